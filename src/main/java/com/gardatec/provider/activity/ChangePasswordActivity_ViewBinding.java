/*
 * Wires ChangePasswordActivity's five view fields and its click handler to views under a root
 * view, and clears them in unbind. The back arrow and the change button each get a debouncing
 * listener that forwards to onClick, which tells them apart by view id. The one-argument
 * constructor roots the lookups at the window's decor view, so the content view must be set before
 * binding.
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

public class ChangePasswordActivity_ViewBinding implements Unbinder
{
	/**
	 * Becomes null after unbind, which is what makes a repeated unbind throw.
	 */
	private ChangePasswordActivity target;
	
	/**
	 * Both clickable views are held so unbind can detach their listeners.
	 */
	private View ivToolbarBackView;
	private View tvChangePasswordView;
	
	public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target)
	{
		this(target, target.getWindow().getDecorView());
	}
	
	public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source)
	{
		this.target = target;
		
		View view;
		target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
		target.edtOldPassword = Utils.findRequiredViewAsType(source, R.id.edt_oldPassword, "field 'edtOldPassword'", EditText.class);
		target.edtNewPassword = Utils.findRequiredViewAsType(source, R.id.edt_newPassword, "field 'edtNewPassword'", EditText.class);
		target.edtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edt_confirmPassword, "field 'edtConfirmPassword'", EditText.class);
		target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
		// Each required lookup throws if the id is missing from the layout, naming the handler
		// method in the message.
		view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClick'");
		ivToolbarBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_changePassword, "method 'onClick'");
		tvChangePasswordView = view;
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
		ChangePasswordActivity target = this.target;
		if(target == null)
		{
			// Guards against clearing the bindings twice.
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		
		target.tvToolbarTitle = null;
		target.edtOldPassword = null;
		target.edtNewPassword = null;
		target.edtConfirmPassword = null;
		target.rlProgressbarFull = null;
		
		// Detaching the listeners stops the views from keeping the activity reachable through the
		// captured target.
		ivToolbarBackView.setOnClickListener(null);
		ivToolbarBackView = null;
		tvChangePasswordView.setOnClickListener(null);
		tvChangePasswordView = null;
	}
}
