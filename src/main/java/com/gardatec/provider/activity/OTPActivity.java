/*
 * Verifies the one-time code the provider types and can ask the server to send a new one. onClick
 * dispatches the three clickable views. Both API calls send the stored provider id and access
 * token, show the full-screen progress overlay while in flight, and hide it in every callback path
 * through loadingVisibility. A successful verify moves on to the main screen, while a resend only
 * reports the server's mapped message.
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
import com.gardatec.provider.models.resendOtp.ResendOtpPojo;
import com.gardatec.provider.models.verifyOtp.VerifyOtpPojo;
import com.gardatec.provider.retrofit.ApiClient;
import com.gardatec.provider.util.CommonUtil;
import com.gardatec.provider.util.ValidateText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks for the code sent to the provider's phone. A verified provider goes on to MainActivity; the
 * code can be sent again.
 */
public class OTPActivity extends BaseActivity
{
	private static final String TAG = "===OTPActivity";
	@BindView(R.id.tv_toolbar_title)
	TextView tvToolbarTitle;
	@BindView(R.id.edt_otp)
	EditText edtOtp;
	@BindView(R.id.rl_progressbar_full)
	RelativeLayout rlProgressbarFull;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_otp);
		// Binding has to follow setContentView so the annotated fields find their views before the
		// title is set.
		ButterKnife.bind(this);
		tvToolbarTitle.setText(getString(R.string.otp_title));
	}

	@OnClick({R.id.iv_toolbar_back, R.id.btn_verify_otp, R.id.tv_resend_otp})
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.iv_toolbar_back:
				onBackPressed();
				break;
			case R.id.btn_verify_otp:
				String otp = ValidateText.getText(edtOtp, getString(R.string.otp_empty));
				// isEmpty treats both null and empty text as no code, and in that case nothing is
				// sent.
				if (!TextUtils.isEmpty(otp))
				{
					// Spaces around the code are stripped before it is sent.
					callVerifyOtpApi(otp.trim());
				}
				break;
			case R.id.tv_resend_otp:
				callResendOtpApi();
				break;
		}
	}

	private void callVerifyOtpApi(String otp)
	{
		// When offline, no request is made and the overlay never shows; only the no-internet
		// snackbar appears.
		if (CommonUtil.isInternetConnected(OTPActivity.this))
		{
			loadingVisibility(true, "");
			Call<VerifyOtpPojo> call = ApiClient.getApiInterface().callVerifyOtpApi(MyApp.myPref.getproviderId(), MyApp.myPref.getAccessToken(), otp);
			call.enqueue(new Callback<VerifyOtpPojo>()
			{
				@Override
				public void onResponse(Call<VerifyOtpPojo> call, Response<VerifyOtpPojo> response)
				{
					Log.d(TAG, "onResponse: verify::" + response.body());
					VerifyOtpPojo verifyOtpPojo = response.body();
					if (response.isSuccessful() && verifyOtpPojo != null)
					{
						// status is an Integer; a reply without it counts as a failure.
						Integer status = verifyOtpPojo.getStatus();
						String apiMsg = CommonUtil.getApiMsg(OTPActivity.this, verifyOtpPojo.getMessageCode());
						if (CommonUtil.apiStatus(OTPActivity.this, status != null ? status : 0, apiMsg, true))
						{
							// The overlay is hidden before the navigation call.
							loadingVisibility(false, "");
							CommonUtil.gotToMainActivity(OTPActivity.this);
						}
						else
						{
							loadingVisibility(false, apiMsg);
						}
					}
					else
					{
						// An HTTP error or an empty body gets the generic failure text rather than
						// a mapped message.
						loadingVisibility(false, getString(R.string.api_fail_error));
					}
				}

				@Override
				public void onFailure(Call<VerifyOtpPojo> call, Throwable t)
				{
					Log.d(TAG, "onFailure: verify::" + t.getMessage());
					loadingVisibility(false, getString(R.string.api_fail_error));
				}
			});
		}
		else
		{
			CommonUtil.snackBarToast(tvToolbarTitle, getString(R.string.no_internet));
		}
	}

	private void callResendOtpApi()
	{
		if (CommonUtil.isInternetConnected(OTPActivity.this))
		{
			loadingVisibility(true, "");
			Call<ResendOtpPojo> call = ApiClient.getApiInterface().callResendOtp(MyApp.myPref.getproviderId(), MyApp.myPref.getAccessToken());
			call.enqueue(new Callback<ResendOtpPojo>()
			{
				@Override
				public void onResponse(Call<ResendOtpPojo> call, Response<ResendOtpPojo> response)
				{
					Log.d(TAG, "onResponse: resend::" + response.body());
					ResendOtpPojo resendOtpPojo = response.body();
					if (response.isSuccessful() && resendOtpPojo != null)
					{
						Integer status = resendOtpPojo.getStatus();
						String apiMsg = CommonUtil.getApiMsg(OTPActivity.this, resendOtpPojo.getMessageCode());
						// The mapped message is shown whether the code was sent or not.
						CommonUtil.apiStatus(OTPActivity.this, status != null ? status : 0, apiMsg, true);
						loadingVisibility(false, apiMsg);
					}
					else
					{
						loadingVisibility(false, getString(R.string.api_fail_error));
					}
				}

				@Override
				public void onFailure(Call<ResendOtpPojo> call, Throwable t)
				{
					Log.d(TAG, "onFailure: resend::" + t.getMessage());
					loadingVisibility(false, getString(R.string.api_fail_error));
				}
			});
		}
		else
		{
			// Resend follows the same offline path as verify: no overlay, only the snackbar.
			CommonUtil.snackBarToast(tvToolbarTitle, getString(R.string.no_internet));
		}
	}

	/**
	 * Hiding with a non-empty message also shows it in a snackbar.
	 */
	private void loadingVisibility(boolean show, String message)
	{
		rlProgressbarFull.setVisibility(show ? View.VISIBLE : View.GONE);
		if (!show)
		{
			CommonUtil.snackBarToast(tvToolbarTitle, message);
		}
	}
}
