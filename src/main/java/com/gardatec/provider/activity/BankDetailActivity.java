/*
 * Shows and edits the bank payout details of the provider whose id and access token are stored in
 * MyApp.myPref. On creation it binds the views, sets the toolbar title and fetches the stored
 * details, filling the six EditTexts when the call succeeds. Submitting copies the six field texts
 * into instance fields, checks them in isAllFieldDone and, only if every check passes, sends them
 * to the update endpoint. Both Retrofit calls run asynchronously and share loadingVisibility,
 * which shows the full-screen progress layout while a call is in flight and hides it, with an
 * optional snackbar message, when the call ends.
 */
package com.gardatec.provider.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.JsonObject;
import com.gardatec.provider.MyApp;
import com.gardatec.provider.R;
import com.gardatec.provider.models.getBankDetails.GetBankDetailsPojo;
import com.gardatec.provider.retrofit.ApiClient;
import com.gardatec.provider.util.CommonUtil;
import com.gardatec.provider.util.ValidateText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankDetailActivity extends BaseActivity
{
	@BindView(R.id.tv_toolbar_title)
	TextView tvToolbarTitle;
	@BindView(R.id.shimmer_view)
	ShimmerFrameLayout shimmerView;
	@BindView(R.id.cl_main_bankDetails)
	ConstraintLayout clMain;
	@BindView(R.id.edt_account_num_bankDetails)
	EditText edtAccountNumBankDetails;
	@BindView(R.id.edt_account_holder_name_bankDetails)
	EditText edtAccountHolderNameBankDetails;
	@BindView(R.id.edt_bank_name_bankDetails)
	EditText edtBankNameBankDetails;
	@BindView(R.id.edt_bank_location_bankDetails)
	EditText edtBankLocationBankDetails;
	@BindView(R.id.edt_payment_email_bankDetails)
	EditText edtPaymentEmailBankDetails;
	@BindView(R.id.edt_swift_code_bankDetails)
	EditText edtSwiftCodeBankDetails;
	@BindView(R.id.rl_progressbar_full)
	RelativeLayout rlProgressbarFull;
	
	private static final String TAG = "===bankDetails";
	/**
	 * Snapshot of the field texts taken by submit; isAllFieldDone and callUpdateBankDetailApi read
	 * these fields rather than the views, so submit must fill them before either runs.
	 */
	private String accountNum, accountHolderName, bankName, bankLocation, paymentEmail, swiftCode;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_detail);
		ButterKnife.bind(this);
		// Must follow ButterKnife.bind, because initUI writes to the toolbar title and starts a
		// request whose callbacks touch the bound views.
		initUI();
	}
	
	private void initUI()
	{
		initialization();
		
		callGetBankDetailsApi();
	}
	
	private void callGetBankDetailsApi()
	{
		// When offline no request is made and the progress layout is never shown; the fields stay
		// as laid out and only a snackbar appears.
		if (CommonUtil.isInternetConnected(BankDetailActivity.this))
		{
			loadingVisibility(true, "");
			Log.d(TAG, "callGetBankDetailsApi: dId::" + MyApp.myPref.getproviderId());
			Call<GetBankDetailsPojo> call = ApiClient.getApiInterface().callGetBankDetailsApi(MyApp.myPref.getproviderId(), MyApp.myPref.getAccessToken());
			call.enqueue(new Callback<GetBankDetailsPojo>()
			{
				@Override
				public void onResponse(Call<GetBankDetailsPojo> call, Response<GetBankDetailsPojo> response)
				{
					Log.d(TAG, "onResponse: get::" + String.valueOf(response.body()));
					if (response.isSuccessful())
					{
						GetBankDetailsPojo getBankDetailsPojo = response.body();
						if (getBankDetailsPojo != null)
						{
							int apiStatusCode = getBankDetailsPojo.getStatus();
							String apiMsg = CommonUtil.getApiMsg(BankDetailActivity.this, getBankDetailsPojo.getMessageCode());
							// An accepted status hides the loader before copying the response into
							// the fields, so the loader is gone by the time the form is filled.
							if (CommonUtil.apiStatus(BankDetailActivity.this, apiStatusCode, apiMsg, true))
							{
								loadingVisibility(false, "");
								setData(getBankDetailsPojo);
							}
							else
							{
								// A rejected status of 0 hides the loader without a snackbar,
								// while any other rejected status shows the mapped message; for
								// example, status 0 ends silently and status 2 shows apiMsg.
								if (getBankDetailsPojo.getStatus() == 0)
								{
									loadingVisibility(false, "");
								}
								else
								{
									loadingVisibility(false, apiMsg);
								}
							}
						}
						else
						{
							// The HTTP call succeeded but the body could not be read into
							// GetBankDetailsPojo, so the generic failure text is shown.
							loadingVisibility(false, getString(R.string.api_fail_error));
						}
					}
					else
					{
						// A non-2xx HTTP response lands here and also shows the generic failure
						// text.
						loadingVisibility(false, getString(R.string.api_fail_error));
					}
				}
				
				@Override
				public void onFailure(Call<GetBankDetailsPojo> call, Throwable t)
				{
					Log.d(TAG, "onFailure: getBankDetails::" + t.getMessage());
					loadingVisibility(false, getString(R.string.api_fail_error));
				}
			});
		}
		else
		{
			CommonUtil.snackBarToast(clMain, getString(R.string.no_internet));
		}
	}
	
	/**
	 * Copies each response value into its matching EditText, so the user edits the server's
	 * current values and submits them back through submit.
	 */
	private void setData(GetBankDetailsPojo getBankDetailsPojo)
	{
		edtAccountNumBankDetails.setText(getBankDetailsPojo.getAccountNumber());
		edtAccountHolderNameBankDetails.setText(getBankDetailsPojo.getHolderName());
		edtBankNameBankDetails.setText(getBankDetailsPojo.getBankName());
		edtBankLocationBankDetails.setText(getBankDetailsPojo.getBankLocation());
		edtPaymentEmailBankDetails.setText(getBankDetailsPojo.getPaymentEmail());
		edtSwiftCodeBankDetails.setText(getBankDetailsPojo.getBicSwiftCode());
	}
	
	private void initialization()
	{
		tvToolbarTitle.setText(getString(R.string.bank_detail));
	}
	
	/**
	 * The back arrow is bound to this method and to onViewClicked; the binding calls this one
	 * first, so onBackPressed runs before finish.
	 */
	@OnClick(R.id.iv_toolbar_back)
	public void onClick(View view)
	{
		if (view.getId() == R.id.iv_toolbar_back)
		{
			onBackPressed();
		}
	}
	
	/**
	 * Handles the submit button and, after onClick, the back arrow as well.
	 */
	@OnClick({R.id.btn_submit_bankDetails, R.id.iv_toolbar_back})
	public void onViewClicked(View view)
	{
		switch (view.getId())
		{
			case R.id.btn_submit_bankDetails:
				submit();
				break;
			case R.id.iv_toolbar_back:
				finish();
				break;
		}
	}
	
	/**
	 * Re-reads every field on each tap so validation and the request use the latest edits, and no
	 * request is made unless every check passes.
	 */
	private void submit()
	{
		accountNum = edtAccountNumBankDetails.getText().toString();
		accountHolderName = edtAccountHolderNameBankDetails.getText().toString();
		bankName = edtBankNameBankDetails.getText().toString();
		bankLocation = edtBankLocationBankDetails.getText().toString();
		paymentEmail = edtPaymentEmailBankDetails.getText().toString();
		swiftCode = edtSwiftCodeBankDetails.getText().toString();
		
		if (isAllFieldDone())
		{
			callUpdateBankDetailApi();
		}
	}
	
	private void callUpdateBankDetailApi()
	{
		if (CommonUtil.isInternetConnected(BankDetailActivity.this))
		{
			loadingVisibility(true, "");
			// After the provider id and token, the six values are passed in the order submit read
			// them: account number, holder name, bank name, location, payment email and SWIFT
			// code.
			Call<JsonObject> call = ApiClient.getApiInterface().callUpdateBankDetailsApi(MyApp.myPref.getproviderId(), MyApp.myPref.getAccessToken(), accountNum, accountHolderName, bankName, bankLocation,
					paymentEmail, swiftCode);
			call.enqueue(new Callback<JsonObject>()
			{
				@Override
				public void onResponse(Call<JsonObject> call, Response<JsonObject> response)
				{
					if (response.isSuccessful())
					{
						Log.d(TAG, "onResponse: " + response);
						JsonObject updateResponse = response.body();
						if (updateResponse != null)
						{
							Log.d(TAG, "onResponse: " + updateResponse.toString());
							// This call has no model class, so status and message_code are read
							// straight from the raw JSON body, and the message code is mapped to a
							// local string by CommonUtil.getApiMsg.
							int status = updateResponse.get("status").getAsInt();
							updateResponse.get("message").getAsString();
							int messageCode = updateResponse.get("message_code").getAsInt();
							String apiMsg = CommonUtil.getApiMsg(BankDetailActivity.this, messageCode);
							if (CommonUtil.apiStatus(BankDetailActivity.this, status, apiMsg, true))
							{
								loadingVisibility(false, "");
								// On success a fixed success string is shown instead of apiMsg,
								// and the fields keep what the user typed.
								CommonUtil.snackBarToast(clMain, getString(R.string.update_bank_detail_success_msg));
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
					else
					{
						loadingVisibility(false, getString(R.string.api_fail_error));
					}
				}
				
				@Override
				public void onFailure(Call<JsonObject> call, Throwable t)
				{
					Log.d(TAG, "onFailure: update::" + t.getMessage());
					loadingVisibility(false, getString(R.string.api_fail_error));
				}
			});
		}
		else
		{
			CommonUtil.snackBarToast(clMain, getString(R.string.no_internet));
		}
	}
	
	/**
	 * Checks the fields in screen order and stops at the first failure, setting an error on that
	 * field only. For example, with both the account number and the email empty, only the account
	 * number is flagged. The email must be non-empty before ValidateText.validEmail checks its
	 * form.
	 */
	private boolean isAllFieldDone()
	{
		if (TextUtils.isEmpty(accountNum))
		{
			edtAccountNumBankDetails.setError(getString(R.string.enter_account_num));
			return false;
		}
		if (TextUtils.isEmpty(accountHolderName))
		{
			edtAccountHolderNameBankDetails.setError(getString(R.string.enter_account_holder_num));
			return false;
		}
		if (TextUtils.isEmpty(bankName))
		{
			edtBankNameBankDetails.setError(getString(R.string.enter_bank_name));
			return false;
		}
		if (TextUtils.isEmpty(bankLocation))
		{
			edtBankLocationBankDetails.setError(getString(R.string.enter_bank_location));
			return false;
		}
		if (TextUtils.isEmpty(paymentEmail))
		{
			edtPaymentEmailBankDetails.setError(getString(R.string.enter_payment_email));
			return false;
		}
		if (!ValidateText.validEmail(paymentEmail))
		{
			edtPaymentEmailBankDetails.setError(getString(R.string.valid_email));
			return false;
		}
		if (TextUtils.isEmpty(swiftCode))
		{
			edtSwiftCodeBankDetails.setError(getString(R.string.enter_swift_code));
			return false;
		}
		return true;
	}
	
	/**
	 * When show is true the message is ignored; when hiding, an empty message hides the loader
	 * without a snackbar.
	 */
	private void loadingVisibility(boolean show, String message)
	{
		if (show)
		{
			rlProgressbarFull.setVisibility(View.VISIBLE);
		}
		else
		{
			rlProgressbarFull.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(message))
			{
				CommonUtil.snackBarToast(clMain, message);
			}
		}
	}
}
