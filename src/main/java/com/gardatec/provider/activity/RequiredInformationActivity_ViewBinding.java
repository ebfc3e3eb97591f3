/*
 * Attaches a RequiredInformationActivity to its inflated layout. Six views are found by id and
 * expected type and written into the activity's fields. The back icon and the submit button each
 * get a debounced listener that calls the same onClick, which then switches on the view id. The
 * two clicked views are kept here because the activity has no fields for them, so unbind can
 * detach their listeners. unbind clears everything and may run only once after construction.
 */
package com.gardatec.provider.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardatec.provider.R;
import com.hbb20.CountryCodePicker;

/**
 * Binds RequiredInformationActivity's views and routes the back icon and the submit button to its
 * onClick switch.
 */
public class RequiredInformationActivity_ViewBinding implements Unbinder
{
	private RequiredInformationActivity target;

	private View viewIvToolbarBack;
	private View viewBtnRequiredSubmit;

	public RequiredInformationActivity_ViewBinding(final RequiredInformationActivity target, View source)
	{
		this.target = target;

		View view;
		// findRequiredViewAsType throws, naming the field, if a view is missing or of another
		// type. A layout change that drops or retypes one of these ids therefore fails at bind
		// time rather than as a null later.
		target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
		target.edtRequiredEmail = Utils.findRequiredViewAsType(source, R.id.edt_required_email, "field 'edtRequiredEmail'", EditText.class);
		target.llRequiredContact = Utils.findRequiredViewAsType(source, R.id.ll_required_contact, "field 'llRequiredContact'", LinearLayout.class);
		target.ccpRequiredInfo = Utils.findRequiredViewAsType(source, R.id.ccp_required_info, "field 'ccpRequiredInfo'", CountryCodePicker.class);
		target.edtRequiredContactNum = Utils.findRequiredViewAsType(source, R.id.edt_required_contact_num, "field 'edtRequiredContactNum'", EditText.class);
		target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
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
		view = Utils.findRequiredView(source, R.id.btn_required_submit, "method 'onClick'");
		viewBtnRequiredSubmit = view;
		// Both listeners pass the clicked view itself, so the switch on getId in onClick can tell
		// back from submit.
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
		RequiredInformationActivity target = this.target;
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Clearing target before the field resets means any later unbind call hits the check above
		// and throws.
		this.target = null;

		target.tvToolbarTitle = null;
		target.edtRequiredEmail = null;
		target.llRequiredContact = null;
		target.ccpRequiredInfo = null;
		target.edtRequiredContactNum = null;
		target.rlProgressbarFull = null;

		// The listeners reach the activity through the final constructor parameter, not through
		// this.target. They are removed here so a later tap cannot reach an activity whose views
		// are already cleared.
		viewIvToolbarBack.setOnClickListener(null);
		viewIvToolbarBack = null;
		viewBtnRequiredSubmit.setOnClickListener(null);
		viewBtnRequiredSubmit = null;
	}
}
