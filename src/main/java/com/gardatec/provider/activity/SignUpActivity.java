/*
 * Registers a new account through one of three routes: a sign-up form whose fields are checked and
 * sent to the register call, or a Facebook or Google sign-in whose profile data go to the
 * loginUser call. Clicks arrive at onClick through the ButterKnife binding. The sign-up button
 * runs checkDataEntered, which also sets the gender field, before storeValueInString reads the
 * fields and calls createuser. Both social results come back through onActivityResult: Facebook's
 * goes to the CallbackManager created for that attempt, and Google's is matched by RC_SIGN_IN.
 * Both network paths show the full-screen progress layout, pass a non-null AuthModel to
 * CommonUtil.authResponse, and report problems through a snackbar.
 */
package com.gardatec.provider.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.gardatec.provider.MyApp;
import com.gardatec.provider.R;
import com.gardatec.provider.models.auth_model.AuthModel;
import com.gardatec.provider.retrofit.ApiClient;
import com.gardatec.provider.util.CommonUtil;
import com.gardatec.provider.util.ValidateText;
import com.hbb20.CountryCodePicker;

import java.util.Arrays;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpActivity extends BaseActivity {

    private final static String TAG = "SignUpActivity";
    /**
     * Request code that googleLogin passes to startActivityForResult and that onActivityResult
     * compares against to pick out the Google result, so no other request from this activity may
     * reuse it.
     */
    private final static int RC_SIGN_IN = 9001;

    /**
     * All the view fields below are filled by ButterKnife.bind in onCreate and are null before
     * that and after unbind.
     */
    @BindView(R.id.tv_title)
    TextView tvToolbarTitle;
    @BindView(R.id.edt_first_name)
    EditText edt_first_name;
    @BindView(R.id.edt_last_name)
    EditText edt_last_name;
    @BindView(R.id.edt_email)
    EditText edt_email;
    @BindView(R.id.edt_password)
    EditText edt_password;
    @BindView(R.id.edt_confirm_pass)
    EditText edt_confirm_password;
    @BindView(R.id.edt_contact_num)
    EditText edt_contact_num;
    @BindView(R.id.rBtn_male)
    RadioButton rBtn_male;
    @BindView(R.id.rBtn_female)
    RadioButton rBtn_female;
    @BindView(R.id.checkbox_terms_condi_sign_up)
    CheckBox checkbox_terms_condi_sign_up;
    @BindView(R.id.tv_sign_up)
    TextView tv_sign_up;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;
    @BindView(R.id.tv_signup_loginHear)
    TextView tv_signup_loginHear;
    @BindView(R.id.ccp_signup)
    CountryCodePicker ccpSignUp;
    @BindView(R.id.tv_terms_condi_sign_up)
    TextView tvTermsCondiSignUp;

    /**
     * The Facebook login itself is started through LoginManager; this button is used only to hold
     * the email permission and to register the result callback.
     */
    @BindView(R.id.buttonFacebookLogin)
    LoginButton loginButton;

    /**
     * Gender code sent to register: 1 when male is checked, 2 when female is checked. It stays 0
     * when neither is checked, because checkGender is skipped in that case.
     */
    int gender;
    /**
     * Replaced with a new instance on each Facebook attempt and null until the first one, which is
     * why onActivityResult checks it before forwarding.
     */
    private CallbackManager mCallbackManager;
    private GoogleSignInClient mGoogleSignInClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the binding looks up required
        // ids in it.
        setContentView(R.layout.activity_sign_up);
        ButterKnife.bind(this);
        // initialization touches bound views, so it has to run after bind.
        initialization();
    }

    /**
     * Called only after checkDataEntered passes, and reads the raw untrimmed text. The name is
     * first and last joined by one space, and the phone number gets the picker's code in front;
     * for example "+91" and "987654321" give "+91987654321".
     */
    private void storeValueInString() {
        String firstName = getValue(edt_first_name), lastName = getValue(edt_last_name), email = getValue(edt_email),
                contactNo = getValue(edt_contact_num), password = getValue(edt_password);
        String mobileNo = ccpSignUp.getSelectedCountryCodeWithPlus() + contactNo;
        // Whatever SplashActivity.getToken stored; that method writes the token only when the FCM
        // fetch succeeds.
        String firebaseToken = MyApp.myPref.getFirebaseToken();
        // The email is passed as the username argument.
        createuser(email, password, firstName + " " + lastName, mobileNo, gender, firebaseToken);

    }

    /**
     * When offline, shows the no-internet message and sends nothing. Otherwise it shows progress,
     * reads language and currency from preferences, and enqueues register asynchronously. Retrofit
     * delivers the callbacks on the main thread, and every outcome hides the progress layout
     * again.
     */
    private void createuser(String username, String password, String name, String mobileNo, int gender, String token) {
        if (CommonUtil.isInternetConnected(this)) {
            showProgress(true);
            String currencyCode = MyApp.myPref.getCurrency();
            String languageCode = MyApp.myPref.getLanguageCode();

            // The argument order differs from this method's parameters: name, then gender, then
            // mobileNo. The literals 1 and "0" are sent exactly as written.
            ApiClient.getApiInterface().register(username, password, name, gender, mobileNo, token, 1, languageCode, "0", currencyCode).enqueue(new Callback<AuthModel>() {
                @Override
                public void onResponse(Call<AuthModel> call, Response<AuthModel> response) {
                    Log.d(TAG, "onResponse: " + response);
                    // A 2xx response with an empty body shows body_null, while a non-2xx response
                    // shows api_fail_error.
                    if (response.isSuccessful()) {
                        AuthModel authModel = response.body();
                        if (authModel != null) {
                            // The toolbar title view is passed as the view argument, the same view
                            // showToast anchors its snackbar to.
                            CommonUtil.authResponse(SignUpActivity.this, tvToolbarTitle, authModel);
                        } else {
                            showToast(getString(R.string.body_null));
                        }
                        // Progress is hidden only after authResponse returns.
                        showProgress(false);
                    } else {
                        showProgress(false);
                        showToast(getString(R.string.api_fail_error));
                    }
                }

                @Override
                public void onFailure(Call<AuthModel> call, Throwable t) {
                    // Network or response-conversion failures end up here.
                    Log.d(TAG, getString(R.string.onFailure) + t);
                    showProgress(false);
                    showToast(getString(R.string.api_fail_error));
                }
            });
        } else {
            showToast(getString(R.string.no_internet));
        }
    }

    private String getValue(EditText editText) {
        // Guards against an unbound view and returns the text untrimmed.
        return editText != null ? editText.getText().toString() : "";
    }

    /**
     * Checks fields in screen order and returns false at the first failure, so only one error is
     * shown at a time. Each ValidateText.getText call is given the message for an empty field, and
     * its result is tested here. It returns true only when every check passes, and it sets gender
     * as a side effect.
     */
    private boolean checkDataEntered() {
        if (TextUtils.isEmpty(ValidateText.getText(edt_first_name, getString(R.string.enterFirstName)))) {
            return false;
        } else if (TextUtils.isEmpty(ValidateText.getText(edt_last_name, getString(R.string.enterLastName)))) {
            return false;
        } else if (TextUtils.isEmpty(ValidateText.getText(edt_email, getString(R.string.empty_email)))) {
            return false;
        } else if (!ValidateText.isValidEmail(edt_email)) {
            return false;
        } else if (TextUtils.isEmpty(ValidateText.getText(edt_password, getString(R.string.empty_password)))) {
            return false;
        } else if (TextUtils.isEmpty(ValidateText.getText(edt_confirm_password, getString(R.string.empty_con_password)))) {
            return false;
        } else if (!edt_password.getText().toString().equals(edt_confirm_password.getText().toString())) {
            edt_confirm_password.setError(getString(R.string.check_pass_confirmPass));
            return false;
        } else {
            // The phone number must be non-empty, must not start with "0" and must be at least 9
            // characters. For example, "012345678" fails on the leading zero, "12345678" (8
            // characters) fails on length, and "123456789" passes.
            String mobileNo = ValidateText.getText(edt_contact_num, getString(R.string.empty_mobileno));
            if (TextUtils.isEmpty(mobileNo)) {
                return false;
            } else if (mobileNo.startsWith("0")) {
                edt_contact_num.setError(getString(R.string.valid_mobileno));
                return false;
            } else if (mobileNo.length() < 9) {
                edt_contact_num.setError(getString(R.string.valid_mobileno));
                return false;
            } else if (!checkbox_terms_condi_sign_up.isChecked()) {
                showToast(getString(R.string.term_condition));
                return false;
            }
            // Gender is optional: with neither button checked this still returns true, and gender
            // keeps its earlier value (0 at first).
            if (rBtn_male.isChecked() || rBtn_female.isChecked()) {
                checkGender();
            }
            return true;
        }
    }

    /**
     * Only called when one of the two buttons is checked, so the else branch means female.
     */
    private void checkGender() {
        if (rBtn_male.isChecked()) {
            gender = 1;
        } else {
            gender = 2;
        }
    }


    private boolean isValidEmail(EditText edt_email) {
        // Trims the text and requires a full match against Android's email pattern.
        String email = edt_email.getText().toString().trim();
        if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return true;
        } else {
            return false;
        }
    }


    private void initialization() {
        // LinkMovementMethod makes links inside the terms text respond to taps.
        tvTermsCondiSignUp.setMovementMethod(LinkMovementMethod.getInstance());
        tvToolbarTitle.setText(getString(R.string.Sign_up));
        tvTermsCondiSignUp.setMovementMethod(LinkMovementMethod.getInstance());

        googleLoginInitialization();
    }

    /**
     * The Google client is built once here and used later by googleLogin.
     */
    private void googleLoginInitialization() {
        // Configure sign-in to request the user's ID, email address, and basic
// profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

// Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);


    }

    /**
     * One handler for the five views wired in the ViewBinding, chosen by view id. The toolbar
     * closes the screen, the sign-up text validates and then submits, the login text opens
     * LoginActivity, and the two cards start the social logins.
     */
    @OnClick({R.id.ll_toolbar, R.id.tv_sign_up, R.id.tv_signup_loginHear, R.id.card_loginFb, R.id.card_loginGoogle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_toolbar:
                finish();
                break;

            case R.id.tv_sign_up:
                // storeValueInString relies on filled fields and on the gender set during
                // validation, so it runs only after checks pass.
                if (checkDataEntered()) {
                    storeValueInString();
                }
                break;
            case R.id.tv_signup_loginHear:
                Intent intentLognIn = new Intent(SignUpActivity.this, LoginActivity.class);
                // These flags start LoginActivity in a new task and clear the old one, and
                // finish() also ends this screen.
                intentLognIn.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intentLognIn);
                finish();
                break;
            case R.id.card_loginFb:
                authWithFacebook();
                break;
            case R.id.card_loginGoogle:
                googleLogin();
                break;
        }
    }

    /**
     * GONE removes the overlay from the layout, not just from view.
     */
    private void showProgress(boolean visibility) {
        if (visibility) {
            rlProgressbarFull.setVisibility(View.VISIBLE);
        } else {
            rlProgressbarFull.setVisibility(View.GONE);
        }
    }

    private void showToast(String message) {
        // Messages appear as a snackbar anchored to the toolbar title.
        CommonUtil.snackBarToast(tvToolbarTitle, message);
    }

    /**
     * Each attempt creates a new CallbackManager, logs out any current Facebook session, starts a
     * login that asks for email, and registers the result callback on loginButton. The manager has
     * to be kept in the field, because onActivityResult forwards the result to it after the login
     * screen returns.
     */
    private void authWithFacebook() {
        Log.d(TAG, "authWithFacebook: ");
        mCallbackManager = CallbackManager.Factory.create();

        LoginManager loginManager = LoginManager.getInstance();
        if (loginManager != null) {
            // Logging out first means a fresh login is always started instead of reusing a cached
            // session.
            loginManager.logOut();
            loginManager.logInWithReadPermissions(this, Arrays.asList("email"));
            loginButton.setReadPermissions(Arrays.asList("email"));

            // Callback registration
            loginButton.registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    // On success, a Graph "me" request runs asynchronously, and its callback
                    // receives the user's fields as a JSON object.
                    GraphRequest request = GraphRequest.newMeRequest(
                            loginResult.getAccessToken(), (object, response) -> {
                                if (response != null) {
                                    Log.d(TAG, "onCompleted:facebook json response==> " + response);
                                    // Each field is read on its own, so a missing email doesn't
                                    // stop id and name from being read. Email may stay null, but
                                    // sendData runs only when both id and name were found, with
                                    // the mobile number passed as null.
                                    String emailId = null;
                                    String userId = null;
                                    String firstName = null;
                                    try {
                                        emailId = object.getString("email");
                                    } catch (JSONException e) {
                                        Log.d(TAG, "JSONException: " + e.toString());
                                    }
                                    try {
                                        userId = object.getString("id");
                                    } catch (JSONException e) {
                                        Log.d(TAG, "JSONException: " + e.toString());
                                    }
                                    try {
                                        firstName = object.getString("name");
                                    } catch (JSONException e) {
                                        Log.d(TAG, "JSONException: " + e.toString());
                                    }
                                    if (userId != null && firstName != null) {
                                        sendData("facebook", emailId, null, firstName, userId);
                                    }
                                }
                            });
                    Bundle parameters = new Bundle();
                    // Picks which profile fields the Graph request returns; it must be set before
                    // executeAsync.
                    parameters.putString("fields", "id,name,email");
                    request.setParameters(parameters);
                    request.executeAsync();
                    Log.d(TAG, "facebook:onSuccess:" + loginResult);
                }

                @Override
                public void onCancel() {
                    Log.d(TAG, "facebook:onCancel");
                }

                @Override
                public void onError(FacebookException error) {
                    Log.d(TAG, "facebook:onError", error);
                    showToast("FaceBook Login Error");
                }
            });
        }
    }

    private void googleLogin() {
        // Signing out of any cached Google account first makes the account chooser appear again.
        // The returned Task is not awaited before the sign-in intent is launched.
        if (mGoogleSignInClient != null) {
            mGoogleSignInClient.signOut();
        }
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: " + requestCode + " ," + resultCode);

        if (mCallbackManager != null && data != null)
            mCallbackManager.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            // getResult throws ApiException when sign-in fails or is cancelled; this is only
            // logged and no message is shown.
            try {
                // Google Sign In was successful
                GoogleSignInAccount account = task.getResult(ApiException.class);
                authWithGoogle(account);
            } catch (ApiException e) {
                // Google Sign In failed
                Log.w(TAG, "Google sign in failed", e);
            }
        }

    }


    /**
     * Does nothing for a null account. Otherwise it sends the display name, email and Google id to
     * loginUser with type "google"; the photo URL is read only for logging.
     */
    private void authWithGoogle(GoogleSignInAccount account) {
        if (account != null) {
            String personName = account.getDisplayName();
            String email = account.getEmail();
            String personId = account.getId();
            Uri personPhoto = account.getPhotoUrl();

            sendData("google", email, null, personName, personId);

            Log.d(TAG, "authWithGoogle:email " + email);
            Log.d(TAG, "authWithGoogle:id " + personId);
            Log.d(TAG, "authWithGoogle:img " + personPhoto);

        }
    }

    //Login User API code
    private void sendData(String loginType, String emailId, String mobileNo,
                          String userName, String socialId) {

        // Shared by both social routes: loginType names the provider and socialId is that
        // provider's user id. Offline, it shows the no-internet message. Otherwise it follows the
        // same callback pattern as createuser, except that an empty body shows api_fail_error and
        // edt_email is the view passed to authResponse.
        if (CommonUtil.isInternetConnected(this)) {

            String language = MyApp.myPref.getLanguageCode();
            String currency = MyApp.myPref.getCurrency();
            showProgress(true);

            ApiClient.getApiInterface().loginUser(loginType, MyApp.myPref.getFirebaseToken(), emailId,
                    mobileNo, userName, socialId, 1,
                    language, "0", currency).enqueue(new Callback<AuthModel>() {
                @Override
                public void onResponse(Call<AuthModel> call, Response<AuthModel> response) {
                    Log.d("LoginActivity", "onResponse: " + response);
                    if (response.isSuccessful()) {
                        AuthModel authModel = response.body();
                        if (authModel != null) {
                            Log.d("LoginActivity", "onResponse: " + authModel.toString());
                            CommonUtil.authResponse(SignUpActivity.this, edt_email, authModel);
                        } else {
                            showToast(getString(R.string.api_fail_error));
                        }
                        showProgress(false);
                    } else {
                        showProgress(false);
                        showToast(getString(R.string.api_fail_error));
                    }
                }

                @Override
                public void onFailure(Call<AuthModel> call, Throwable t) {
                    Log.d("LoginActivity", "onFailure: " + t);
                    showProgress(false);
                    showToast(getString(R.string.api_fail_error));
                }
            });

        } else {
            showToast(getString(R.string.no_internet));
        }
    }

}
