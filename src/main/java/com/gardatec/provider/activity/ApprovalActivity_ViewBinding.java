/*
 * Fills ApprovalActivity's title and message fields from the given root and gives both clickable
 * views a debounced listener that forwards to one handler; unbind undoes this once, and a second
 * call throws.
 */
package com.gardatec.provider.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardatec.provider.R;

/**
 * Binds ApprovalActivity's views and routes the back icon and the log-out button to its onClick
 * switch.
 */
public class ApprovalActivity_ViewBinding implements Unbinder
{
	/**
	 * Non-null while bound; unbind clears it and throws if it is already null.
	 */
	private ApprovalActivity target;

	private View viewIvToolbarBack;
	/**
	 * Kept so that unbind can detach this listener too.
	 */
	private View viewBtnApprovalLogout;

	public ApprovalActivity_ViewBinding(final ApprovalActivity target, View source)
	{
		this.target = target;

		View view;
		// The constructor fails if the layout lacks this view.
		target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
		target.tvApprovalMessage = Utils.findRequiredViewAsType(source, R.id.tv_approval_message, "field 'tvApprovalMessage'", TextView.class);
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
		view = Utils.findRequiredView(source, R.id.btn_approval_logout, "method 'onClick'");
		viewBtnApprovalLogout = view;
		// Debouncing keeps a double tap from starting the log-out twice.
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
		ApprovalActivity target = this.target;
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.tvToolbarTitle = null;
		target.tvApprovalMessage = null;

		// Detaching the listeners drops their hold on the activity, whose fields were just nulled.
		viewIvToolbarBack.setOnClickListener(null);
		viewIvToolbarBack = null;
		viewBtnApprovalLogout.setOnClickListener(null);
		viewBtnApprovalLogout = null;
	}
}
