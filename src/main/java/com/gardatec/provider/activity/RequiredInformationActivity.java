package com.gardatec.provider.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardatec.provider.MyApp;
import com.gardatec.provider.R;
import com.gardatec.provider.models.socialRequiredInfo.RequiredInfoPojo;
import com.gardatec.provider.retrofit.ApiClient;
import com.gardatec.provider.util.CommonUtil;
import com.gardatec.provider.util.Constant;
import com.gardatec.provider.util.ValidateText;
import com.hbb20.CountryCodePicker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks a logged-in provider for the e-mail and/or contact number the account lacks (extras "email"
 * and "contactNumber"; only the empty ones are asked for) and sends both with callSocialReqApi.
 */
public class RequiredInformationActivity extends BaseActivity
{
	private static final String TAG = "===RequiredInfo";
	@BindView(R.id.tv_toolbar_title)
	TextView tvToolbarTitle;
	@BindView(R.id.edt_required_email)
	EditText edtRequiredEmail;
	@BindView(R.id.ll_required_contact)
	LinearLayout llRequiredContact;
	@BindView(R.id.ccp_required_info)
	CountryCodePicker ccpRequiredInfo;
	@BindView(R.id.edt_required_contact_num)
	EditText edtRequiredContactNum;
	@BindView(R.id.rl_progressbar_full)
	RelativeLayout rlProgressbarFull;

	/**
	 * The values the screen was started with; either may be null or empty.
	 */
	private String email, contactNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_required_information);
		ButterKnife.bind(this);
		initialization();
	}

	private void initialization()
	{
		tvToolbarTitle.setText(getString(R.string.required_info_title));
		Bundle bundle = getIntent().getExtras();
		if (bundle != null)
		{
			email = bundle.getString(Constant.KEY_EMAIL);
			contactNumber = bundle.getString(Constant.KEY_CONTACT_NUMBER);
		}
		edtRequiredEmail.setVisibility(TextUtils.isEmpty(email) ? View.VISIBLE : View.GONE);
		llRequiredContact.setVisibility(TextUtils.isEmpty(contactNumber) ? View.VISIBLE : View.GONE);
	}

	@OnClick({R.id.iv_toolbar_back, R.id.btn_required_submit})
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.iv_toolbar_back:
				onBackPressed();
				break;
			case R.id.btn_required_submit:
				submit();
				break;
		}
	}

	/**
	 * Checks only the fields shown; a value the provider already has is sent back unchanged.
	 * The phone checks are the sign-up ones, and the number is sent with the picked country code.
	 */
	private void submit()
	{
		String newEmail = email;
		String newContactNumber = contactNumber;

		if (TextUtils.isEmpty(email))
		{
			if (!ValidateText.isValidEmail(edtRequiredEmail))
			{
				return;
			}
			newEmail = edtRequiredEmail.getText().toString();
		}

		if (TextUtils.isEmpty(contactNumber))
		{
			String mobileNo = ValidateText.getText(edtRequiredContactNum, getString(R.string.empty_mobileno));
			if (TextUtils.isEmpty(mobileNo))
			{
				return;
			}
			else if (mobileNo.startsWith("0") || mobileNo.length() < 9)
			{
				edtRequiredContactNum.setError(getString(R.string.valid_mobileno));
				return;
			}
			newContactNumber = ccpRequiredInfo.getSelectedCountryCodeWithPlus() + mobileNo;
		}

		callSocialReqApi(newEmail, newContactNumber);
	}

	private void callSocialReqApi(String newEmail, String newContactNumber)
	{
		if (CommonUtil.isInternetConnected(RequiredInformationActivity.this))
		{
			loadingVisibility(true, "");
			Call<RequiredInfoPojo> call = ApiClient.getApiInterface().callSocialReqApi(MyApp.myPref.getproviderId(), MyApp.myPref.getAccessToken(), newEmail, newContactNumber);
			call.enqueue(new Callback<RequiredInfoPojo>()
			{
				@Override
				public void onResponse(Call<RequiredInfoPojo> call, Response<RequiredInfoPojo> response)
				{
					Log.d(TAG, "onResponse: " + response.body());
					RequiredInfoPojo requiredInfoPojo = response.body();
					if (response.isSuccessful() && requiredInfoPojo != null)
					{
						int status = requiredInfoPojo.getStatus();
						String apiMsg = CommonUtil.getApiMsg(RequiredInformationActivity.this, requiredInfoPojo.getMessageCode());
						// The reply has no verified flag, so the status routes as everywhere else:
						// 1 = saved -> MainActivity; 2 = saved but the phone is unverified -> apiStatus
						// opens OTPActivity. Both store the values, so SplashActivity stops asking.
						if (status == 1 || status == 2)
						{
							MyApp.myPref.setEmail(requiredInfoPojo.getEmail());
							MyApp.myPref.setcontactNumber(requiredInfoPojo.getContactNumber());
						}
						if (CommonUtil.apiStatus(RequiredInformationActivity.this, status, apiMsg, true))
						{
							loadingVisibility(false, "");
							CommonUtil.gotToMainActivity(RequiredInformationActivity.this);
						}
						else
						{
							loadingVisibility(false, apiMsg);
						}
					}
					else
					{
						loadingVisibility(false, getString(R.string.api_fail_error));
					}
				}

				@Override
				public void onFailure(Call<RequiredInfoPojo> call, Throwable t)
				{
					Log.d(TAG, "onFailure: " + t.getMessage());
					loadingVisibility(false, getString(R.string.api_fail_error));
				}
			});
		}
		else
		{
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
