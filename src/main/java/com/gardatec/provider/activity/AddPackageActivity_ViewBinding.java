/*
 * Connects AddPackageActivity's seven annotated fields to views in the given root and sends clicks
 * on the back icon and the save button to the same onClick, which tells them apart by view id.
 * unbind nulls the fields, detaches both listeners and clears target, so it works once and a
 * second call throws. If the layout lacks a required view, the constructor fails.
 */
package com.gardatec.provider.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardatec.provider.R;

/**
 * Binds AddPackageActivity's views and routes the back icon and the save button to its onClick
 * switch.
 */
public class AddPackageActivity_ViewBinding implements Unbinder
{
	/**
	 * Also serves as the bound flag: non-null only between construction and unbind.
	 */
	private AddPackageActivity target;

	/**
	 * Both click views are kept only so that unbind can remove their listeners.
	 */
	private View viewIvToolbarBack;
	private View viewBtnSavePackage;

	public AddPackageActivity_ViewBinding(final AddPackageActivity target, View source)
	{
		this.target = target;

		View view;
		target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
		target.spnPackageCategory = Utils.findRequiredViewAsType(source, R.id.spn_package_category, "field 'spnPackageCategory'", Spinner.class);
		target.edtPackageName = Utils.findRequiredViewAsType(source, R.id.edt_package_name, "field 'edtPackageName'", EditText.class);
		target.edtPackageDescription = Utils.findRequiredViewAsType(source, R.id.edt_package_description, "field 'edtPackageDescription'", EditText.class);
		target.edtPackagePrice = Utils.findRequiredViewAsType(source, R.id.edt_package_price, "field 'edtPackagePrice'", EditText.class);
		target.edtPackageMaxQuantity = Utils.findRequiredViewAsType(source, R.id.edt_package_max_quantity, "field 'edtPackageMaxQuantity'", EditText.class);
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
		view = Utils.findRequiredView(source, R.id.btn_save_package, "method 'onClick'");
		viewBtnSavePackage = view;
		// Debounced, so two taps close together reach onClick once instead of sending two save
		// requests.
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
		AddPackageActivity target = this.target;
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Cleared before the fields so a repeated call fails at the check above.
		this.target = null;

		target.tvToolbarTitle = null;
		target.spnPackageCategory = null;
		target.edtPackageName = null;
		target.edtPackageDescription = null;
		target.edtPackagePrice = null;
		target.edtPackageMaxQuantity = null;
		target.rlProgressbarFull = null;

		// Removing the listeners stops these views from holding the activity through them.
		viewIvToolbarBack.setOnClickListener(null);
		viewIvToolbarBack = null;
		viewBtnSavePackage.setOnClickListener(null);
		viewBtnSavePackage = null;
	}
}
