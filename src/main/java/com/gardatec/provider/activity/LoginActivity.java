/*
 * Runs the provider login screen: a phone/password form, Facebook and Google sign-in, and a
 * two-step forgotten-password flow. Every login path ends in sendData, which posts to loginUser
 * and hands a non-null AuthModel to CommonUtil.authResponse. The social paths reach sendData
 * through async callbacks: the Facebook Graph request, or onActivityResult for Google. The forgot
 * flow calls forgotPass from ForgotPasswordDialog and stores the returned provider id in
 * forgotPassId. It then opens ForgotChangePasswordDialog, whose confirm action sends that id with
 * the new password.
 */
package com.gardatec.provider.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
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
import com.gardatec.provider.custom_view.ForgotChangePasswordDialog;
import com.gardatec.provider.custom_view.ForgotPasswordDialog;
import com.gardatec.provider.models.ForgotPassword;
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

public class LoginActivity extends BaseActivity {

    private static final String TAG = "LoginActivity";
    @BindView(R.id.tv_title)
    TextView tvToolbarTitle;
    @BindView(R.id.edt_email_login)
    EditText edtEmailLogin;
    @BindView(R.id.ccp_login)
    CountryCodePicker ccpLogin;
    @BindView(R.id.edt_pass_login)
    EditText edtPassLogin;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;
    @BindView(R.id.btn_fb_login)
    LoginButton loginButton;
    /**
     * Created fresh on each Facebook attempt and null until the first one, so onActivityResult
     * forwards results to it only after the Facebook button has been pressed.
     */
    private CallbackManager mCallbackManager;

    private ForgotChangePasswordDialog forgotChangePasswordDialog;
    private ForgotPasswordDialog forgotPasswordDialog;
    /**
     * Provider id from a successful forgotPass response, sent later by changePasswordApiCall; it
     * stays 0 until a forgot request succeeds.
     */
    private int forgotPassId;
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Request code for the Google sign-in intent; onActivityResult compares against it to pick out
     * the Google result.
     */
    private static final int RC_SIGN_IN = 9001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initialization();

    }

    /**
     * Must run after ButterKnife.bind because it writes to tvToolbarTitle; both forgot-password
     * dialogs are built once here and reused by later flows.
     */
    private void initialization() {
        googleLoginInitialization();

        tvToolbarTitle.setText(getString(R.string.login));
        // The dialog's action listener receives the entered email and starts forgotPassReqCall.
        forgotPasswordDialog = new ForgotPasswordDialog(this)
                .setActionListener(this::forgotPassReqCall);
        forgotChangePasswordDialog = new ForgotChangePasswordDialog(this);
    }

    /**
     * The error shown starts as the generic failure text and becomes the server's text for the
     * returned message code. It is cleared only when status is 1. For example, status 0 with a
     * known code shows that code's text, while an HTTP error or a null body keeps the generic
     * text.
     */
    private void forgotPassReqCall(String email) {
        forgotPasswordDialog.showProgress(true, null);
        ApiClient.getApiInterface().forgotPass(email).enqueue(new Callback<ForgotPassword>() {
            @Override
            public void onResponse(Call<ForgotPassword> call, Response<ForgotPassword> response) {
                String errorMsg = getString(R.string.api_fail_error);
                if (response.isSuccessful()) {
                    ForgotPassword forgotPassword = response.body();
                    if (forgotPassword != null) {
                        int status = forgotPassword.getStatus();
                        int msg = forgotPassword.getMessageCode();
                        errorMsg = CommonUtil.getApiMsg(LoginActivity.this, msg);
                        if (status == 1) {
                            // An empty string tells the dialog there is no error; the id is stored
                            // before the change dialog opens so its confirm action can send it.
                            errorMsg = "";
                            forgotPassId = forgotPassword.getProviderId();
                            showChangePassDialog();
                        }
                    }
                }
                // Runs in every response case, so the dialog's progress always stops, even after
                // the change dialog has been opened.
                forgotPasswordDialog.showProgress(false, errorMsg);
            }

            @Override
            public void onFailure(Call<ForgotPassword> call, Throwable t) {
                forgotPasswordDialog.showProgress(false, getString(R.string.api_fail_error));

            }
        });
    }

    /**
     * The listener is set again on each open; a true button flag submits the passwords, and false
     * only closes the dialog.
     */
    private void showChangePassDialog() {
        forgotChangePasswordDialog.setDialogActionListener((dialog, newPassword, confirmPassword, button) ->
                {
                    if (button) {
                        changePasswordApiCall(newPassword, confirmPassword);
                    } else {
                        forgotChangePasswordDialog.showDialog(false);
                    }
                })
                .showDialog(true);
    }

    /**
     * The dialog does not supply the provider id, so the one saved in forgotPassId is sent. Any
     * non-null body goes to CommonUtil.authResponse whatever its status, and the error passed back
     * is null only when status is 1.
     */
    private void changePasswordApiCall(String newPassword, String confirmPassword) {

        forgotChangePasswordDialog.progressVisibility(true, false, null);

        ApiClient.getApiInterface().forgotPassChange(forgotPassId, newPassword, confirmPassword, 1).enqueue(new Callback<AuthModel>() {
            @Override
            public void onResponse(Call<AuthModel> call, Response<AuthModel> response) {
                String errorMsg = getString(R.string.api_fail_error);

                if (response.isSuccessful()) {
                    AuthModel authModel = response.body();
                    if (authModel != null) {
                        errorMsg = CommonUtil.getApiMsg(LoginActivity.this, authModel.getMessageCode());
                        int status = authModel.getStatus();
                        if (status == 1) {
                            errorMsg = null;
                        }
                        CommonUtil.authResponse(LoginActivity.this, edtEmailLogin, authModel);
                    }
                }

                // Stops the dialog's progress in every response case, passing null on success.
                forgotChangePasswordDialog.progressVisibility(false, false, errorMsg);
            }

            @Override
            public void onFailure(Call<AuthModel> call, Throwable t) {
                forgotChangePasswordDialog.progressVisibility(false, false, getString(R.string.api_fail_error));

            }
        });


    }

    /**
     * The email scope is requested so authWithGoogle can read the account's email.
     */
    private void googleLoginInitialization() {
        // Configure Google Sign In
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

    }

    @OnClick({R.id.tv_login, R.id.tv_login_here_signup, R.id.tv_loginForgotPass, R.id.rl_facebook_login,
            R.id.ll_google_login, R.id.ll_toolbar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_toolbar:
                onBackPressed();
                break;
            case R.id.tv_loginForgotPass:
                forgotPasswordDialog.showDialog(true);
                break;
            case R.id.tv_login:
                // The "email" value is really the phone number with the picker's code and plus
                // prefixed. For example, code +62 and 8123 give "+628123", sent with no name or
                // social id.
                if (checkDataEntered()) {
                    String phoneNo = getValue(edtEmailLogin);
                    String pass = getValue(edtPassLogin);
                    String countryCode = ccpLogin.getSelectedCountryCodeWithPlus();
                    sendData("email", countryCode + phoneNo, pass, null, null);
                }
                break;
            case R.id.rl_facebook_login:
                authWithFacebook();
                break;
            case R.id.ll_google_login:
                googleLogin();
                break;
            case R.id.tv_login_here_signup:
                Intent intent = new Intent(LoginActivity.this, SignUpActivity.class);
                // NEW_TASK with CLEAR_TASK empties the task before sign-up starts, so this login
                // screen is not left in the back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * The shared end point of every login path. loginType names the path ("email", "facebook" or
     * "google"), and either pass or name and socialId are null depending on the path. When
     * offline, it shows the no-internet message and sends nothing. Language, currency and the
     * Firebase token are read from MyApp.myPref at call time.
     */
    private void sendData(String loginType, String email, String pass, String name, String socialId) {
        if (CommonUtil.isInternetConnected(this)) {
            String langCode = MyApp.myPref.getLanguageCode();
            String currency = MyApp.myPref.getCurrency();
            showProgress(true);
            ApiClient.getApiInterface().loginUser(loginType, MyApp.myPref.getFirebaseToken(), email, pass, name, socialId, 1, langCode, "0", currency).enqueue(new Callback<AuthModel>() {
                @Override
                public void onResponse(Call<AuthModel> call, Response<AuthModel> response) {
                    Log.d(TAG, "onResponse: " + response);
                    // Progress is hidden in each branch; a successful HTTP response with a null
                    // body still shows the generic error.
                    if (response.isSuccessful()) {
                        AuthModel authModel = response.body();
                        if (authModel != null) {
                            Log.d(TAG, "onResponse: " + authModel.toString());
                            CommonUtil.authResponse(LoginActivity.this, edtEmailLogin, authModel);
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
                    Log.d(TAG, "onFailure: " + t);
                    showProgress(false);
                    showToast(getString(R.string.api_fail_error));
                }
            });
        } else
            showToast(getString(R.string.no_internet));
    }

    /**
     * Returns "" for a null field so callers never get null.
     */
    private String getValue(EditText editText) {
        return editText != null ? editText.getText().toString() : "";
    }


    //method will check whether data entered is correct or not
    private boolean checkDataEntered() {
        // The phone field is checked before the password, so at most one field is reported per
        // attempt; for the password the error text is also set on the field here.
        if (TextUtils.isEmpty(ValidateText.getText(edtEmailLogin, getString(R.string.enter_phone_num)))) {
            return false;
        } else {
            if (TextUtils.isEmpty(ValidateText.getText(edtPassLogin, getString(R.string.empty_password)))) {
                edtPassLogin.setError(getString(R.string.empty_password));
                return false;
            }
        }
        return true;


    }

    /**
     * Logs out first so each press starts a new Facebook login, then starts it with the email
     * permission and registers a callback on loginButton with a fresh CallbackManager. The result
     * arrives through onActivityResult, which forwards it to that manager. onSuccess passes the
     * token to getFacebookDataLoginData; a cancel is only logged.
     */
    private void authWithFacebook() {
        Log.d(TAG, "authWithFacebook: ");
        mCallbackManager = CallbackManager.Factory.create();
        LoginManager manager =  LoginManager.getInstance();
        if(manager!=null){
            manager.logOut();
            manager.logInWithReadPermissions(this, Arrays.asList("email"));
            // Initialize facebook login button
            loginButton.setReadPermissions(Arrays.asList("email"));
            loginButton.registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    getFacebookDataLoginData(loginResult.getAccessToken());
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

    /**
     * Asks the Graph "me" request for id, name and email, reading each field in its own try so a
     * missing one leaves only that value null. Login goes ahead only when both id and name are
     * present; email may still be null and is sent as such.
     */
    private void getFacebookDataLoginData(AccessToken accessToken) {
        // Facebook Email address
        GraphRequest request = GraphRequest.newMeRequest(accessToken, (object, response) -> {

            if (response != null) {
                Log.d(TAG, "onCompleted:facebook json response==> " + response);
                String email = null, id = null, name = null;
                try {
                    email = object.getString("email");
                } catch (JSONException e) {
                    Log.d(TAG, "JSONException: " + e.toString());
                }
                try {
                    id = object.getString("id");

                } catch (JSONException e) {
                    Log.d(TAG, "JSONException: " + e.toString());
                }
                try {
                    name = object.getString("name");

                } catch (JSONException e) {
                    Log.d(TAG, "JSONException: " + e.toString());
                }
                if (id != null && name != null) {
                    sendData("facebook", email, null, name, id);
                }


            }
        });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,email");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Signs out of any cached Google account first so the account chooser appears again; the
     * result arrives in onActivityResult under RC_SIGN_IN.
     */
    private void googleLogin() {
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
        // Facebook results are forwarded only once a Facebook attempt has created the manager; the
        // Google check below runs regardless.
        if (mCallbackManager != null && data != null) {
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            // getResult throws ApiException when sign-in failed or was cancelled; that case is
            // only logged, so the user sees no message.
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                authWithGoogle(account);
            } catch (ApiException e) {
                Log.w(TAG, "Google sign in failed", e);
            }
        }
    }

    /**
     * Sends display name, email and account id with login type "google" and a null password; the
     * photo URL is only logged.
     */
    private void authWithGoogle(GoogleSignInAccount acct) {
        if (acct != null) {
            String personName = acct.getDisplayName();
            String email = acct.getEmail();
            String id = acct.getId();
            Uri personPhoto = acct.getPhotoUrl();
            sendData("google", email, null, personName, id);
            Log.d(TAG, "authWithGoogle:email " + email);
            Log.d(TAG, "authWithGoogle:id " + id);
            Log.d(TAG, "authWithGoogle:img " + personPhoto);
        }

    }

    /**
     * GONE rather than INVISIBLE, so the overlay takes no layout space while hidden.
     */
    private void showProgress(boolean show) {
        if (show) {
            rlProgressbarFull.setVisibility(View.VISIBLE);
        } else {
            rlProgressbarFull.setVisibility(View.GONE);
        }
    }

    /**
     * Messages appear as a snackbar anchored on the phone field.
     */
    private void showToast(String msg) {
        CommonUtil.snackBarToast(edtEmailLogin, msg);
    }
}
