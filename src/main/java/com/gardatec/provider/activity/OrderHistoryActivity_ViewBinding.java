/*
 * Wires an OrderHistoryActivity to its inflated layout. The constructor looks up four views by id
 * and type, stores them in the activity's fields, and puts a debounced listener on the back icon
 * that forwards to the activity's onClick. unbind undoes this: it clears the fields and detaches
 * the listener. The stored target and back-icon view are shared by the two methods, so unbind must
 * come after construction and may run only once.
 */
package com.gardatec.provider.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardatec.provider.R;

/**
 * Binds OrderHistoryActivity's views and routes the back icon to its onClick.
 */
public class OrderHistoryActivity_ViewBinding implements Unbinder
{
	private OrderHistoryActivity target;

	/**
	 * Kept only so unbind can detach the listener set here, since the activity has no field for
	 * the back icon.
	 */
	private View viewIvToolbarBack;

	public OrderHistoryActivity_ViewBinding(final OrderHistoryActivity target, View source)
	{
		this.target = target;

		View view;
		target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
		target.rvOrderHistory = Utils.findRequiredViewAsType(source, R.id.rv_order_history, "field 'rvOrderHistory'", RecyclerView.class);
		target.tvOrderHistoryEmpty = Utils.findRequiredViewAsType(source, R.id.tv_order_history_empty, "field 'tvOrderHistoryEmpty'", TextView.class);
		target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
		// findRequiredView throws if the id is missing from the layout, and the quoted text names
		// the method in that error.
		view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClick'");
		viewIvToolbarBack = view;
		// ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before calling
		// doClick, so a quick double tap on back reaches onClick once.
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
		OrderHistoryActivity target = this.target;
		// target is nulled below, so a second call lands here and throws instead of clearing
		// twice.
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.tvToolbarTitle = null;
		target.rvOrderHistory = null;
		target.tvOrderHistoryEmpty = null;
		target.rlProgressbarFull = null;

		viewIvToolbarBack.setOnClickListener(null);
		viewIvToolbarBack = null;
	}
}
