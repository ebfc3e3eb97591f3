/*
 * Drives the provider's account flows through the real activities under Robolectric: launch
 * routing, language and currency choice, sign-up, login by phone, Google or Facebook, password
 * reset by OTP, OTP checks, required information, suspension, password change and logout. The
 * later tests cover refused input, server refusals and the offline case. Each test types into
 * views, clicks, and follows the chain of started activities with next(). It then checks the
 * session stored in MyApp.myPref against the provider records in backend.store().
 */
package com.gardatec.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.VideoView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.gardatec.provider.activity.ApprovalActivity;
import com.gardatec.provider.activity.ChangePasswordActivity;
import com.gardatec.provider.activity.DocumentActivity;
import com.gardatec.provider.activity.LoginActivity;
import com.gardatec.provider.activity.LoginSignUpActivity;
import com.gardatec.provider.activity.MainActivity;
import com.gardatec.provider.activity.OTPActivity;
import com.gardatec.provider.activity.RequiredInformationActivity;
import com.gardatec.provider.activity.SelectLanguageAndCurrency;
import com.gardatec.provider.activity.SignUpActivity;
import com.gardatec.provider.activity.SplashActivity;
import com.gardatec.provider.activity.SplashVideoActivity;
import com.gardatec.provider.util.CommonUtil;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.hbb20.CountryCodePicker;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import backend.BackendStore.Provider;
import facebook.GraphMe;

/**
 * The account jobs run as a provider runs them, against the backend stand-in, and the
 * field checks, refusals, status routes and offline case they rest on.
 */
public class AccountJobsTest extends AppTest
{
	/**
	 * The application context, used to build every intent and to read the activities it started.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	// ---- jobs ----

	@Test
	public void loggedInStartOpensMainOrAsksMissingEmail() throws Exception
	{
		// A logged-in provider whose email is stored goes from the launcher straight to
		// MainActivity.
		logIn();
		launch();
		next(MainActivity.class);

		// Clearing only the email sends the next launch to RequiredInformationActivity, which
		// shows the email field and hides the contact row.
		MyApp.myPref.setEmail("");
		launch();
		RequiredInformationActivity info = next(RequiredInformationActivity.class);
		assertEquals(View.VISIBLE, info.findViewById(R.id.edt_required_email).getVisibility());
		assertEquals(View.GONE, info.findViewById(R.id.ll_required_contact).getVisibility());
	}

	@Test
	public void firstRunStoresLanguageAndCurrencyAndShowsSwedish()
	{
		// Without a login, the first launch opens the language and currency screen.
		launch();
		SelectLanguageAndCurrency screen = next(SelectLanguageAndCurrency.class);
		Spinner currency = screen.findViewById(R.id.spn_selectCurrency);
		// The currency spinner fills from a server reply, so the test waits for its five entries
		// before choosing one.
		waitFor(() -> currency.getCount() == 5);
		((Spinner) screen.findViewById(R.id.spn_selectLanguage)).setSelection(2);
		// Language position 2 and currency position 1 are saved as "sv" and "kr".
		currency.setSelection(1);
		click(screen, R.id.btn_selectLanAndCountry);

		assertEquals("sv", MyApp.myPref.getLanguageCode());
		assertEquals("kr", MyApp.myPref.getCurrency());
		// The video screen plays the bundled video (Robolectric's VideoView takes the address; no MediaPlayer needed).
		SplashVideoActivity video = next(SplashVideoActivity.class);
		// The expected URI is the app package followed by the raw resource id of the video.
		assertEquals("android.resource://com.gardatec.provider/" + R.raw.splash_video,
				shadowOf((VideoView) video.findViewById(R.id.tvv)).getVideoURIString());
		LoginSignUpActivity login = next(LoginSignUpActivity.class);
		// The Swedish labels on the login choice screen show that the saved language took effect.
		assertTrue(visibleTexts(login).containsAll(Arrays.asList("Logga in", "Registrera dig")));
	}

	@Test
	public void preferencesFromTheDrawerAreStoredAtTheServer() throws Exception
	{
		// The same choice made from the drawer must also reach the server record of provider 1.
		logIn();
		MainActivity main = startMain();
		click(main, R.id.ll_nav_pref);
		SelectLanguageAndCurrency screen = next(SelectLanguageAndCurrency.class);
		Spinner currency = screen.findViewById(R.id.spn_selectCurrency);
		waitFor(() -> currency.getCount() == 5);
		((Spinner) screen.findViewById(R.id.spn_selectLanguage)).setSelection(2);
		currency.setSelection(1);
		click(screen, R.id.btn_selectLanAndCountry);

		// After saving, the app reopens MainActivity, and its Swedish heading is checked at 998.
		MainActivity again = next(MainActivity.class);
		Provider p = backend.store().provider(1);
		assertEquals("sv", p.selectLanguage);
		assertEquals("kr", p.selectCurrency);
		assertEquals("sv", MyApp.myPref.getLanguageCode());
		assertTrue(shows(again, "Aktuella beställningar"));
	}

	@Test
	public void signUpRegistersAndAsksTheOtp()
	{
		// Sign-up starts from the login or sign-up choice screen, as a new user reaches it.
		LoginSignUpActivity choice = start(new Intent(app, LoginSignUpActivity.class));
		click(choice, R.id.tv_signup_foxjek);
		SignUpActivity signUp = next(SignUpActivity.class);
		fillSignUp(signUp);
		click(signUp, R.id.tv_sign_up);

		// Registration leads to the OTP screen, not to MainActivity.
		next(OTPActivity.class);
		Provider p = backend.store().providerByEmail("sam.signer@provider.test");
		assertNotNull(p);
		// The country code 66 set in fillSignUp is joined to the typed digits 899000111, giving
		// +66899000111.
		assertEquals("+66899000111", p.contactNumber);
		// The female radio button is stored as gender 2.
		assertEquals(2, p.gender);
		// A new account stays unverified until its OTP is confirmed.
		assertEquals(0, p.providerVerified);
		// The id and token saved on the device must match the server record that sign-up created.
		assertEquals(p.providerId, MyApp.myPref.getproviderId());
		assertEquals(p.accessToken, MyApp.myPref.getAccessToken());
	}

	@Test
	public void logInByPhoneAndPassword()
	{
		LoginSignUpActivity choice = start(new Intent(app, LoginSignUpActivity.class));
		click(choice, R.id.tv_login_foxjek);
		LoginActivity login = next(LoginActivity.class);
		// The phone is typed without its country code; the stored form +66812345678 is checked at
		// 1033.
		typeLogin(login, "812345678", "demo1234");
		click(login, R.id.tv_login);

		next(MainActivity.class);
		assertEquals(1, MyApp.myPref.getproviderId());
		assertEquals(backend.store().provider(1).accessToken, MyApp.myPref.getAccessToken());
		assertEquals("Demo Provider", MyApp.myPref.getproviderName());
		assertEquals("+66812345678", MyApp.myPref.getcontactNumber());
		// A phone and password login is still recorded with login type "email".
		assertEquals("email", MyApp.myPref.getloginType());
	}

	@Test
	public void googleAndFacebookSignIn() throws Exception
	{
		// Google: the app starts the sign-in screen; the answer it gets back is an account.
		LoginActivity login = start(new Intent(app, LoginActivity.class));
		click(login, R.id.ll_google_login);
		// The Google button starts Google's sign-in activity for a result with request code 9001.
		Intent google = startedForResult(login, "com.google.android.gms.auth.api.signin.internal.SignInHubActivity", 9001);
		// Builds the account that Google's sign-in screen would return, from JSON.
		GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"g-7001\",\"email\":\"gina@provider.test\","
				+ "\"displayName\":\"Gina Google\",\"expirationTime\":\"4102444800\",\"obfuscatedIdentifier\":\"g\","
				+ "\"grantedScopes\":[\"email\"]}");
		// The account travels back in the result intent under the "googleSignInAccount" extra.
		shadowOf(login).receiveResult(google, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));

		// A new social account has no phone number yet: the app asks for it.
		RequiredInformationActivity info = next(RequiredInformationActivity.class);
		// The first Google login creates a provider keyed by the Google id, with the account's
		// email.
		Provider gina = backend.store().providerBySocialId("google", "g-7001");
		assertEquals("gina@provider.test", gina.email);
		assertEquals(gina.providerId, MyApp.myPref.getproviderId());
		assertEquals("google", MyApp.myPref.getloginType());
		assertEquals(View.VISIBLE, info.findViewById(R.id.ll_required_contact).getVisibility());

		// Facebook: the app starts FacebookActivity; its answer is a token, then the app asks Graph for "me", which
		// this host answers itself (GraphMe), as nothing may leave the machine.
		MyApp.myPref.cleanPref();
		// The session was cleared just above, so the Facebook login starts as a fresh user from
		// the sign-up screen.
		SignUpActivity signUp = start(new Intent(app, SignUpActivity.class));
		click(signUp, R.id.card_loginFb);
		// Facebook's own activity is started for a result with request code 64206.
		Intent facebook = startedForResult(signUp, "com.facebook.FacebookActivity", 64206);
		// Reads back the login request the SDK packed into the intent; the class loader must be
		// set before the parcelable LoginClient.Request can be read from the bundle.
		Bundle asked = facebook.getBundleExtra(LoginFragment.REQUEST_KEY);
		asked.setClassLoader(LoginClient.Request.class.getClassLoader());
		LoginClient.Request request = asked.getParcelable(LoginFragment.EXTRA_REQUEST);
		// The token grants exactly the permissions the request asked for.
		AccessToken token = new AccessToken("fb-token", FacebookSdk.getApplicationId(), "fb-8001", request.getPermissions(),
				null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
		// Installed before the result is delivered, because the "me" request follows the token at
		// once.
		GraphMe.install();
		shadowOf(signUp).receiveResult(facebook, Activity.RESULT_OK,
				new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token)));

		next(RequiredInformationActivity.class);
		Provider fay = backend.store().providerBySocialId("facebook", "fb-8001");
		// This email comes from the Graph "me" answer, not from the token.
		assertEquals("fay@provider.test", fay.email);
		assertEquals(fay.providerId, MyApp.myPref.getproviderId());
		assertEquals("facebook", MyApp.myPref.getloginType());
	}

	@Test
	public void forgotPasswordResetsByOtpAndLogsIn() throws Exception
	{
		LoginActivity login = start(new Intent(app, LoginActivity.class));
		click(login, R.id.tv_loginForgotPass);
		// Tapping "forgot password" opens a dialog that asks for the phone number.
		Dialog ask = ShadowDialog.getLatestDialog();
		((CountryCodePicker) ask.findViewById(R.id.ccp_forgotPass)).setCountryForPhoneCode(66);
		((EditText) ask.findViewById(R.id.edt_forgotPass_phone)).setText("812345678");
		ask.findViewById(R.id.btn_forgotPass_submit).performClick();

		// The code dialog is a second dialog, so the test waits for a latest dialog that differs
		// from the first one and is showing.
		waitFor(() -> ShadowDialog.getLatestDialog() != ask && ShadowDialog.getLatestDialog().isShowing());
		Dialog change = ShadowDialog.getLatestDialog();
		((EditText) change.findViewById(R.id.edt_forgotChangePass_otp)).setText(backend.otpOf(1));
		((EditText) change.findViewById(R.id.edt_forgotChangePass_newPassword)).setText("fresh5678");
		((EditText) change.findViewById(R.id.edt_forgotChangePass_confirmPassword)).setText("fresh5678");
		change.findViewById(R.id.btn_forgotChangePass_submit).performClick();
		// For ten steps of 100 ms, one second in all, the new password must not appear in any
		// visible text on the login screen.
		for (int turn = 0; turn < 10; turn++)
		{
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			assertFalse(String.valueOf(visibleTexts(login)).contains("fresh5678"));
		}

		next(MainActivity.class);
		assertEquals(1, MyApp.myPref.getproviderId());
		// The server now accepts the new password, so a fresh API login returns status 1.
		assertEquals(1, apiLogIn("+66812345678", "fresh5678").getStatus());
	}

	@Test
	public void otpResendWrongCodeThenVerify() throws Exception
	{
		// Provider 4, who is still unverified, logs in with its own phone and password.
		logIn("+66812345681", "verify123");
		OTPActivity otp = start(new Intent(app, OTPActivity.class));
		click(otp, R.id.tv_resend_otp);
		// Resending the code shows the api_msg_10 message.
		waitFor(() -> shows(otp, otp.getString(R.string.api_msg_10)));

		String code = backend.otpOf(4);
		// Picks a wrong code that always differs from the real one.
		type(otp, R.id.edt_otp, code.equals("0000") ? "1111" : "0000");
		click(otp, R.id.btn_verify_otp);
		waitFor(() -> shows(otp, otp.getString(R.string.api_msg_9)));
		// After the wrong code the server still has the provider unverified.
		assertEquals(0, backend.store().provider(4).providerVerified);

		type(otp, R.id.edt_otp, code);
		click(otp, R.id.btn_verify_otp);
		// The right code then opens MainActivity and marks the provider verified.
		next(MainActivity.class);
		assertEquals(1, backend.store().provider(4).providerVerified);
	}

	@Test
	public void requiredInformationStoresEmailOrPhone() throws Exception
	{
		logIn();
		// A missing email is asked for at launch; the new email is saved both on the device and on
		// the server.
		MyApp.myPref.setEmail("");
		launch();
		RequiredInformationActivity info = next(RequiredInformationActivity.class);
		type(info, R.id.edt_required_email, "demo.new@provider.test");
		click(info, R.id.btn_required_submit);
		next(MainActivity.class);
		assertEquals("demo.new@provider.test", MyApp.myPref.getEmail());
		assertEquals("demo.new@provider.test", backend.store().provider(1).email);

		// A new phone number is saved too, but must be verified first (API status 2 routes to the OTP screen).
		MyApp.myPref.setcontactNumber("");
		// With the contact number cleared, the next launch asks for a phone number instead.
		launch();
		info = next(RequiredInformationActivity.class);
		((CountryCodePicker) info.findViewById(R.id.ccp_required_info)).setCountryForPhoneCode(66);
		type(info, R.id.edt_required_contact_num, "899000222");
		click(info, R.id.btn_required_submit);
		next(OTPActivity.class);
		assertEquals("+66899000222", MyApp.myPref.getcontactNumber());
		assertEquals("+66899000222", backend.store().provider(1).contactNumber);
		// Changing the number leaves the provider unverified until its new OTP is confirmed.
		assertEquals(0, backend.store().provider(1).providerVerified);
	}

	@Test
	public void suspendedAccountSeesApprovalScreenAndPendingOneTheUploadDialog() throws Exception
	{
		// The administrator suspends a logged-in provider: the next call answers status 7.
		logIn();
		// Sets account status 7 on the server record of the logged-in provider.
		backend.store().provider(1).accountStatus = 7;
		startMain();
		next(ApprovalActivity.class);
		// NewOrderFragment's online switch sends its own call at start; its status 7 opens the screen once more.
		ApprovalActivity approval = next(ApprovalActivity.class);
		assertTrue(shows(approval, approval.getString(R.string.api_msg_66)));
		// The logout button on the approval screen clears the session and returns to the splash
		// screen.
		click(approval, R.id.btn_approval_logout);
		next(SplashActivity.class);
		assertFalse(MyApp.myPref.isProviderLogin());

		// Provider 4's sibling account, which is waiting for approval, logs in next.
		logIn("+66812345679", "pending123");
		startMain();
		Dialog[] pending = new Dialog[1];
		// Other dialogs can be showing too, so the test scans every shown dialog for the one
		// holding the upload button; the one-element array lets the lambda store what it finds.
		waitFor(() -> (pending[0] = ShadowDialog.getShownDialogs().stream()
				.filter(d -> d.isShowing() && d.findViewById(R.id.btn_approvalPending_upload) != null)
				.findFirst().orElse(null)) != null);
		// The upload button opens the documents screen.
		pending[0].findViewById(R.id.btn_approvalPending_upload).performClick();
		next(DocumentActivity.class);
	}

	@Test
	public void changePasswordFromTheDrawer() throws Exception
	{
		logIn();
		MainActivity main = startMain();
		// Password change starts from the drawer item and needs the old password.
		click(main, R.id.ll_nav_changePassword);
		ChangePasswordActivity change = next(ChangePasswordActivity.class);
		type(change, R.id.edt_oldPassword, "demo1234");
		type(change, R.id.edt_newPassword, "other5678");
		type(change, R.id.edt_confirmPassword, "other5678");
		click(change, R.id.tv_changePassword);

		waitFor(() -> shows(change, change.getString(R.string.change_pass_success)));
		// The server record holds the new password after the success message.
		assertEquals("other5678", backend.store().provider(1).password);
	}

	@Test
	public void logOutFromTheDrawer() throws Exception
	{
		logIn();
		MainActivity main = startMain();
		click(main, R.id.ll_nav_logOut);
		// The logout confirmation uses the SimpleDialog layout, so its positive button confirms.
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.btn_simpleDialog_positive).performClick();

		next(SplashActivity.class);
		assertFalse(MyApp.myPref.isProviderLogin());
		// Logout empties the stored token rather than leaving the old one.
		assertEquals("", MyApp.myPref.getAccessToken());
		// Logout also signs the user out of Firebase.
		assertNull(FirebaseAuth.getInstance().getCurrentUser());
	}

	// ---- rules and error paths ----

	@Test
	public void emptyOrWrongFieldsAreRefusedBeforeAnyRequest()
	{
		// The provider count is taken first, so the check at 1240 proves that no sign-up reached
		// the server.
		int providers = backend.store().providers.size();
		SignUpActivity signUp = start(new Intent(app, SignUpActivity.class));
		// An empty form is stopped at its first field, the first name.
		click(signUp, R.id.tv_sign_up);
		assertEquals(signUp.getString(R.string.enterFirstName), error(signUp, R.id.edt_first_name));
		fillSignUp(signUp);
		// An email without a dot after the domain is refused.
		type(signUp, R.id.edt_email, "sam.signer@provider");
		click(signUp, R.id.tv_sign_up);
		assertEquals(signUp.getString(R.string.valid_email), error(signUp, R.id.edt_email));
		type(signUp, R.id.edt_email, "sam.signer@provider.test");
		// A confirmation that differs from the password is refused on the confirmation field.
		type(signUp, R.id.edt_confirm_pass, "other");
		click(signUp, R.id.tv_sign_up);
		assertEquals(signUp.getString(R.string.check_pass_confirmPass), error(signUp, R.id.edt_confirm_pass));
		type(signUp, R.id.edt_confirm_pass, "sign1234");
		// A number with a leading 0 is refused, even though its digits match the valid 899000111.
		type(signUp, R.id.edt_contact_num, "0899000111");
		click(signUp, R.id.tv_sign_up);
		assertEquals(signUp.getString(R.string.valid_mobileno), error(signUp, R.id.edt_contact_num));
		type(signUp, R.id.edt_contact_num, "899000111");
		((CheckBox) signUp.findViewById(R.id.checkbox_terms_condi_sign_up)).setChecked(false);
		click(signUp, R.id.tv_sign_up);
		// A form that is valid except for the unchecked terms box shows the term_condition
		// message.
		waitFor(() -> shows(signUp, signUp.getString(R.string.term_condition)));

		LoginActivity login = start(new Intent(app, LoginActivity.class));
		// A login without a password is stopped on the password field.
		typeLogin(login, "812345678", "");
		click(login, R.id.tv_login);
		assertEquals(login.getString(R.string.empty_password), error(login, R.id.edt_pass_login));

		// Lets any pending work finish, so the checks below are not read too early.
		settle();
		assertEquals(providers, backend.store().providers.size());
		// The unchanged token shows that no login request reached the server.
		assertEquals("demo-access-token-1", backend.store().provider(1).accessToken);
		assertFalse(MyApp.myPref.isProviderLogin());
	}

	@Test
	public void wrongPasswordIsAnsweredByTheServer()
	{
		LoginActivity login = start(new Intent(app, LoginActivity.class));
		typeLogin(login, "812345678", "wrong999");
		click(login, R.id.tv_login);
		// The server's refusal appears as api_msg_5, and nothing is stored.
		waitFor(() -> shows(login, login.getString(R.string.api_msg_5)));
		assertFalse(MyApp.myPref.isProviderLogin());
		// No activity was started after the refused login.
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void statusFourLogsOutWhenTheTokenIsReplaced() throws Exception
	{
		logIn();
		// A second API login for the same provider, after the app has stored its session.
		apiLogIn("+66812345678", "demo1234");
		startMain();
		// Opening MainActivity then ends on the splash screen with the session cleared.
		next(SplashActivity.class);
		assertFalse(MyApp.myPref.isProviderLogin());
	}

	@Test
	public void noNetworkSendsNothing()
	{
		LoginActivity login = start(new Intent(app, LoginActivity.class));
		// Removing the active network makes CommonUtil.isInternetConnected report false.
		shadowOf((ConnectivityManager) login.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		assertFalse(CommonUtil.isInternetConnected(login));
		typeLogin(login, "812345678", "demo1234");
		click(login, R.id.tv_login);
		// The login attempt shows no_internet; the unchanged token at 1277 shows that nothing was
		// sent.
		waitFor(() -> shows(login, login.getString(R.string.no_internet)));
		settle();
		assertFalse(MyApp.myPref.isProviderLogin());
		assertEquals("demo-access-token-1", backend.store().provider(1).accessToken);

		// The first start's language screen, offline: the message, and no overlay left over the form.
		SelectLanguageAndCurrency language = start(new Intent(app, SelectLanguageAndCurrency.class));
		waitFor(() -> shows(language, language.getString(R.string.no_internet)));
		// The full-screen progress overlay must be hidden after the offline message, or it would
		// cover the form.
		assertEquals(View.GONE, language.findViewById(R.id.rl_progressbar_full).getVisibility());
	}

	/** A server with no currencies: the button goes on with the default symbol. */
	@Test
	public void emptyCurrencyListKeepsTheDefaultSymbol()
	{
		// With no currencies at the server, the spinner never fills, so at 1292 the test waits for
		// the overlay to hide instead.
		backend.store().currencies.clear();
		launch();
		SelectLanguageAndCurrency screen = next(SelectLanguageAndCurrency.class);
		waitFor(() -> screen.findViewById(R.id.rl_progressbar_full).getVisibility() == View.GONE);
		click(screen, R.id.btn_selectLanAndCountry);
		next(SplashVideoActivity.class);
		// The saved symbol is the default one that the screen started with.
		assertEquals("฿", MyApp.myPref.getCurrency());
	}

	// ---- helpers ----

	private void launch()
	{
		// Starts the app as the home screen does, through its launcher intent.
		start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/** The activity a screen started for a result, as the system records it (taken off the list next() reads). */
	private Intent startedForResult(Activity activity, String className, int requestCode)
	{
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		// Checks both the target activity and the request code that its result must come back
		// with.
		assertEquals(className, started.intent.getComponent().getClassName());
		assertEquals(requestCode, started.requestCode);
		assertEquals(started.intent, shadowOf(app).getNextStartedActivity());
		return started.intent;
	}

	private MainActivity startMain()
	{
		return start(new Intent(app, MainActivity.class));
	}

	/**
	 * Returns the error text set on the field, or null when it has none.
	 */
	private static String error(Activity activity, int id)
	{
		CharSequence error = ((EditText) activity.findViewById(id)).getError();
		return error == null ? null : error.toString();
	}

	/**
	 * Sets the country code 66 first, so the typed digits are stored as +66 followed by the
	 * number.
	 */
	private static void typeLogin(LoginActivity login, String phone, String password)
	{
		((CountryCodePicker) login.findViewById(R.id.ccp_login)).setCountryForPhoneCode(66);
		type(login, R.id.edt_email_login, phone);
		type(login, R.id.edt_pass_login, password);
	}

	/**
	 * Fills a complete, valid sign-up form, so tests can break one field at a time and see which
	 * check refuses it.
	 */
	private static void fillSignUp(SignUpActivity signUp)
	{
		type(signUp, R.id.edt_first_name, "Sam");
		type(signUp, R.id.edt_last_name, "Signer");
		type(signUp, R.id.edt_email, "sam.signer@provider.test");
		type(signUp, R.id.edt_password, "sign1234");
		type(signUp, R.id.edt_confirm_pass, "sign1234");
		((CountryCodePicker) signUp.findViewById(R.id.ccp_signup)).setCountryForPhoneCode(66);
		type(signUp, R.id.edt_contact_num, "899000111");
		// Chooses female, which the server stores as gender 2.
		signUp.findViewById(R.id.rBtn_female).performClick();
		((CheckBox) signUp.findViewById(R.id.checkbox_terms_condi_sign_up)).setChecked(true);
	}
}
