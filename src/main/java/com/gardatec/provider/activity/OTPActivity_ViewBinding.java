/*
 * Binds OTPActivity's three view fields and gives the back button, verify button and resend link
 * debouncing listeners that forward to its onClick. It keeps each clickable view so unbind can
 * detach it. unbind clears the activity's fields and listeners, and throws if called a second
 * time.
 */
package com.gardatec.provider.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardatec.provider.R;

/**
 * Binds OTPActivity's views and routes its three clickable views to the single onClick switch.
 */
public class OTPActivity_ViewBinding implements Unbinder
{
	private OTPActivity target;

	private View viewIvToolbarBack;
	private View viewBtnVerifyOtp;
	private View viewTvResendOtp;

	public OTPActivity_ViewBinding(final OTPActivity target, View source)
	{
		this.target = target;

		View view;
		target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
		target.edtOtp = Utils.findRequiredViewAsType(source, R.id.edt_otp, "field 'edtOtp'", EditText.class);
		target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
		// These three views are only wired to onClick. The activity has no field for them, so this
		// binder holds the only reference used to detach their listeners.
		view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClick'");
		viewIvToolbarBack = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_verify_otp, "method 'onClick'");
		viewBtnVerifyOtp = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_resend_otp, "method 'onClick'");
		viewTvResendOtp = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind()
	{
		OTPActivity target = this.target;
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Clearing this.target first makes any later call reach the exception above.
		this.target = null;

		target.tvToolbarTitle = null;
		target.edtOtp = null;
		target.rlProgressbarFull = null;

		// Detaching each listener drops the anonymous class's reference to target from the view.
		viewIvToolbarBack.setOnClickListener(null);
		viewIvToolbarBack = null;
		viewBtnVerifyOtp.setOnClickListener(null);
		viewBtnVerifyOtp = null;
		viewTvResendOtp.setOnClickListener(null);
		viewTvResendOtp = null;
	}
}
