/*
 * Lets the provider change the account password. A tap on the change button runs checkDataEntered,
 * and only when all three fields are filled and the new and confirm values match are the old and
 * new passwords read and sent with the provider id and access token. The Retrofit callback clears
 * the fields on success and always ends with showProgress, which sets the progress layout's
 * visibility and passes a message to a snackbar anchored on the toolbar title.
 */
package com.gardatec.provider.activity;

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

import com.gardatec.provider.MyApp;
import com.gardatec.provider.R;
import com.gardatec.provider.models.change_password.ChangePasswordResponse;
import com.gardatec.provider.retrofit.ApiClient;
import com.gardatec.provider.util.CommonUtil;
import com.gardatec.provider.util.ValidateText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends BaseActivity
{
	String TAG = "ChangePassword";
	@BindView(R.id.tv_toolbar_title)
	TextView tvToolbarTitle;
	@BindView(R.id.edt_oldPassword)
	EditText edtOldPassword;
	@BindView(R.id.edt_newPassword)
	EditText edtNewPassword;
	@BindView(R.id.edt_confirmPassword)
	EditText edtConfirmPassword;
	@BindView(R.id.rl_progressbar_full)
	RelativeLayout rlProgressbarFull;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		ButterKnife.bind(this);
		initialization();
	}

	private void initialization()
	{
		tvToolbarTitle.setText(getString(R.string.change_password));
	}

	@OnClick({R.id.iv_toolbar_back, R.id.tv_changePassword})
	public void onClick(View v)
	{
		switch(v.getId())
		{
			case R.id.iv_toolbar_back:
				onBackPressed();
				break;
			case R.id.tv_changePassword:
				// The request is sent only when every entry check passes; otherwise the tap does
				// nothing beyond what the checks show.
				if(checkDataEntered())
				{
					storeValueInString();
				}
				break;
		}
	}

	private void storeValueInString()
	{
		String oldPass = ValidateText.getText(edtOldPassword);
		String newPass = ValidateText.getText(edtNewPassword);

		changepass(oldPass, newPass);
	}

	private void changepass(String oldPass, final String newPass)
	{
		// The loader is shown with a null message, which is passed on to CommonUtil.snackBarToast
		// unchanged.
		showProgress(true, null);

		Call<ChangePasswordResponse>call = ApiClient.getApiInterface().changePasswordResponse(MyApp.myPref.getproviderId(),
				MyApp.myPref.getAccessToken(), oldPass, newPass);

		call.enqueue(new Callback<ChangePasswordResponse>()
		{
			@Override
			public void onResponse(Call<ChangePasswordResponse>call, Response<ChangePasswordResponse> response)
			{
				// Starts as the generic failure text and is overwritten along the way. For
				// example, an HTTP 500 keeps the generic text, a rejected status shows the mapped
				// API message, and an accepted status shows the success string.
				String msg = getString(R.string.api_fail_error);

				if(response.isSuccessful())
				{
					ChangePasswordResponse changePassResponse = response.body();

					if(changePassResponse != null)
					{
						Log.d(TAG, "password : " + changePassResponse);
						int status = changePassResponse.getStatus();

						msg = CommonUtil.getApiMsg(ChangePasswordActivity.this, changePassResponse.getMessageCode());

						if(CommonUtil.apiStatus(ChangePasswordActivity.this, status, msg, true))
						{
							// The fields are cleared only on success, so after a failure the user
							// can correct them and retry without retyping.
							edtConfirmPassword.setText("");
							edtNewPassword.setText("");
							edtOldPassword.setText("");
							msg = getString(R.string.change_pass_success);
						}
					}
				}

				showProgress(false, msg);
			}

			@Override
			public void onFailure(Call<ChangePasswordResponse>call, Throwable t)
			{
				Log.d(TAG, "onFailure: " + t.toString());
				showProgress(false, getString(R.string.api_fail_error));
			}
		});
	}

	/**
	 * Every call, whether showing or hiding, passes msg to the snackbar helper.
	 */
	private void showProgress(boolean show, String msg)
	{
		rlProgressbarFull.setVisibility(show ? View.VISIBLE : View.GONE);
		CommonUtil.snackBarToast(tvToolbarTitle, msg);
	}

	/**
	 * The first three checks pass each field with its prompt string to ValidateText.getText and
	 * fail on empty text. A mismatch between new and confirm sets an error on the confirm field;
	 * for example, "abc1" against "abc2" flags confirm and returns false.
	 */
	private boolean checkDataEntered()
	{
		if(TextUtils.isEmpty(ValidateText.getText(edtOldPassword, getString(R.string.enterOldPassword))))
		{
			return false;
		}

		if(TextUtils.isEmpty(ValidateText.getText(edtNewPassword, getString(R.string.enterNewPassword))))
		{
			return false;
		}else if(TextUtils.isEmpty(ValidateText.getText(edtConfirmPassword, getString(R.string.confirmYourPassword))))
		{
			return false;
		}else if(!ValidateText.getText(edtNewPassword).equals(ValidateText.getText(edtConfirmPassword)))
		{
			edtConfirmPassword.setError(getString(R.string.check_pass_confirmPass));
			return false;
		}
		return true;
	}
}
