/*
 * Connects AddLocationActivity's annotated fields to views found in the given root and attaches a
 * debounced click listener to the back icon; unbind reverses both. If the layout lacks a required
 * view, the constructor fails, and the target reference doubles as the flag that says the binding
 * is live.
 */
package com.gardatec.provider.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardatec.provider.R;

/**
 * Binds AddLocationActivity's views and routes the back icon to onViewClicked (onClick is the
 * place-row callback).
 */
public class AddLocationActivity_ViewBinding implements Unbinder
{
	/**
	 * Non-null while bound; unbind clears it, and a second unbind call throws.
	 */
	private AddLocationActivity target;

	/**
	 * Kept so that unbind can detach the click listener and drop the view.
	 */
	private View viewIvToolbarBack;

	public AddLocationActivity_ViewBinding(final AddLocationActivity target, View source)
	{
		this.target = target;

		View view;
		target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
		target.edtSearchLocation = Utils.findRequiredViewAsType(source, R.id.edt_search_location, "field 'edtSearchLocation'", EditText.class);
		target.rvPlaces = Utils.findRequiredViewAsType(source, R.id.rv_places, "field 'rvPlaces'", RecyclerView.class);
		target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onViewClicked'");
		viewIvToolbarBack = view;
		// The debouncing listener drops clicks that come too close together, so a double tap
		// reaches onViewClicked once.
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
		AddLocationActivity target = this.target;
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Cleared before the fields so a repeated unbind hits the exception above.
		this.target = null;

		target.tvToolbarTitle = null;
		target.edtSearchLocation = null;
		target.rvPlaces = null;
		target.rlProgressbarFull = null;

		viewIvToolbarBack.setOnClickListener(null);
		viewIvToolbarBack = null;
	}
}
