/*
 * Connects BankDetailActivity's annotated fields and click handlers to views found under a root
 * view, and undoes this in unbind. The one-argument constructor uses the window's decor view as
 * the root, so the activity's layout must already be set. Each lookup is a ButterKnife required
 * find, which throws if the id is absent or the view has another type. The back arrow carries one
 * listener that calls onClick and then onViewClicked, and the submit button calls onViewClicked
 * only; both use DebouncingOnClickListener, which drops rapid repeat clicks.
 */
package com.gardatec.provider.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.gardatec.provider.R;

public class BankDetailActivity_ViewBinding implements Unbinder
{
	/**
	 * Set to null by unbind, and that null is how a second unbind is detected.
	 */
	private BankDetailActivity target;
	
	/**
	 * Kept only so that unbind can remove the listeners from these views.
	 */
	private View ivToolbarBackView;
	private View btnSubmitBankDetailsView;
	
	public BankDetailActivity_ViewBinding(BankDetailActivity target)
	{
		this(target, target.getWindow().getDecorView());
	}
	
	public BankDetailActivity_ViewBinding(final BankDetailActivity target, View source)
	{
		this.target = target;
		
		View view;
		target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
		target.edtAccountNumBankDetails = Utils.findRequiredViewAsType(source, R.id.edt_account_num_bankDetails, "field 'edtAccountNumBankDetails'", EditText.class);
		target.edtAccountHolderNameBankDetails = Utils.findRequiredViewAsType(source, R.id.edt_account_holder_name_bankDetails, "field 'edtAccountHolderNameBankDetails'", EditText.class);
		target.edtBankNameBankDetails = Utils.findRequiredViewAsType(source, R.id.edt_bank_name_bankDetails, "field 'edtBankNameBankDetails'", EditText.class);
		target.edtBankLocationBankDetails = Utils.findRequiredViewAsType(source, R.id.edt_bank_location_bankDetails, "field 'edtBankLocationBankDetails'", EditText.class);
		target.edtPaymentEmailBankDetails = Utils.findRequiredViewAsType(source, R.id.edt_payment_email_bankDetails, "field 'edtPaymentEmailBankDetails'", EditText.class);
		target.edtSwiftCodeBankDetails = Utils.findRequiredViewAsType(source, R.id.edt_swift_code_bankDetails, "field 'edtSwiftCodeBankDetails'", EditText.class);
		target.clMain = Utils.findRequiredViewAsType(source, R.id.cl_main_bankDetails, "field 'clMain'", ConstraintLayout.class);
		target.shimmerView = Utils.findRequiredViewAsType(source, R.id.shimmer_view, "field 'shimmerView'", ShimmerFrameLayout.class);
		target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
		// The description names both handler methods so that a missing back arrow produces an
		// error pointing at both.
		view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClick' and method 'onViewClicked'");
		ivToolbarBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_submit_bankDetails, "method 'onViewClicked'");
		btnSubmitBankDetailsView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onViewClicked(p0);
			}
		});
	}
	
	@Override
	public void unbind()
	{
		BankDetailActivity target = this.target;
		// A second call to unbind throws instead of silently doing nothing.
		if(target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		
		target.tvToolbarTitle = null;
		target.edtAccountNumBankDetails = null;
		target.edtAccountHolderNameBankDetails = null;
		target.edtBankNameBankDetails = null;
		target.edtBankLocationBankDetails = null;
		target.edtPaymentEmailBankDetails = null;
		target.edtSwiftCodeBankDetails = null;
		target.clMain = null;
		target.shimmerView = null;
		target.rlProgressbarFull = null;
		
		// Removing the listeners drops their references to the activity held through the captured
		// target.
		ivToolbarBackView.setOnClickListener(null);
		ivToolbarBackView = null;
		btnSubmitBankDetailsView.setOnClickListener(null);
		btnSubmitBankDetailsView = null;
	}
}
