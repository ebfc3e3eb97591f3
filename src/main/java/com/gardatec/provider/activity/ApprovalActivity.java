package com.gardatec.provider.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardatec.provider.R;
import com.gardatec.provider.util.CommonUtil;
import com.gardatec.provider.util.Constant;

/**
 * Shown by CommonUtil.apiStatus for statuses 3, 6, 7 and 8 (account not approved, blocked or
 * rejected) with the server's message. The way on is logging out.
 */
public class ApprovalActivity extends BaseActivity
{
	@BindView(R.id.tv_toolbar_title)
	TextView tvToolbarTitle;
	@BindView(R.id.tv_approval_message)
	TextView tvApprovalMessage;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_approval);
		ButterKnife.bind(this);
		tvToolbarTitle.setText(getString(R.string.approval_title));
		tvApprovalMessage.setText(getIntent().getStringExtra(Constant.STATUS_MESSAGE));
	}

	@OnClick({R.id.iv_toolbar_back, R.id.btn_approval_logout})
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.iv_toolbar_back:
				onBackPressed();
				break;
			case R.id.btn_approval_logout:
				// Clears the stored login and restarts from SplashActivity with a cleared task.
				CommonUtil.logOutFromApp(ApprovalActivity.this);
				break;
		}
	}
}
