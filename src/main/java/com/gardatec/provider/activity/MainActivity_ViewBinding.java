/*
 * Connects MainActivity to its layout. The constructor looks up each required view by id and
 * stores it in the activity's fields. It gives the toolbar back button and eleven drawer rows a
 * debouncing listener that forwards to target.onClick. Each clickable view is also kept in a
 * private field of this binder so unbind can later detach its listener; unbind also clears the
 * activity's fields. The constructor needs the activity's layout already in place, since a missing
 * id makes the lookup throw, and unbind can run only once.
 */
package com.gardatec.provider.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardatec.provider.R;
import com.gardatec.provider.custom_view.CustomTabLayout;

/**
 * Binds MainActivity's views and routes the toolbar button and every drawer row to its single
 * onClick switch.
 */
public class MainActivity_ViewBinding implements Unbinder
{
	/**
	 * Nulled by unbind; a null value marks the bindings as already cleared.
	 */
	private MainActivity target;
	
	/**
	 * These fields exist only so unbind can reach each clickable view again; most drawer rows have
	 * no field on the activity itself.
	 */
	private View ivToolbarBackView;
	private View llNavChangePasswordView;
	private View llNavDocumentView;
	private View llNavProfileView;
	private View llNavBankDetailView;
	private View llNavPrefView;
	private View llNavLogOutView;
	private View llNavEarningOrdersView;
	private View llNavLiveChatView;
	private View llNavServicePckView;
	private View llNavGuideVideoView;
	private View llNavHomeView;
	
	public MainActivity_ViewBinding(final MainActivity target, View source)
	{
		this.target = target;
		
		View view;
		// findRequiredViewAsType throws if the id is missing from source or the view is not of the
		// given class, naming the field in the message.
		target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
		target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", CustomTabLayout.class);
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
		target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
		target.iv_nav_imageView = Utils.findRequiredViewAsType(source, R.id.iv_nav_imageView, "field 'iv_nav_imageView'", ImageView.class);
		target.tvnavname = Utils.findRequiredViewAsType(source, R.id.tv_nav_name, "field 'tvnavname'", TextView.class);
		target.tvNavVersion = Utils.findRequiredViewAsType(source, R.id.tv_nav_version, "field 'tvNavVersion'", TextView.class);
		// All listeners call the same onClick, and the switch there tells them apart by view id.
		view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onClick'");
		// The back button and the change-password row are both stored on the activity and wired to
		// onClick, so they go through findRequiredView and then castView.
		target.ivToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
		ivToolbarBackView = view;
		// DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a quick
		// double tap reaches onClick once.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_nav_changePassword, "field 'llNavChangePassword' and method 'onClick'");
		target.llNavChangePassword = Utils.castView(view, R.id.ll_nav_changePassword, "field 'llNavChangePassword'", LinearLayout.class);
		llNavChangePasswordView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		// From here on, each row is only wired to onClick. The activity keeps no field for it, so
		// this binder holds the only reference.
		view = Utils.findRequiredView(source, R.id.ll_nav_document, "method 'onClick'");
		llNavDocumentView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_nav_profile, "method 'onClick'");
		llNavProfileView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_nav_bank_detail, "method 'onClick'");
		llNavBankDetailView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_nav_pref, "method 'onClick'");
		llNavPrefView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_nav_logOut, "method 'onClick'");
		llNavLogOutView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_nav_earning_orders, "method 'onClick'");
		llNavEarningOrdersView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_nav_live_chat, "method 'onClick'");
		llNavLiveChatView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_nav_service_pck, "method 'onClick'");
		llNavServicePckView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_nav_guide_video, "method 'onClick'");
		llNavGuideVideoView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_nav_home, "method 'onClick'");
		llNavHomeView = view;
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
		// Copying to a local lets this.target be cleared first, so a second call sees null.
		MainActivity target = this.target;
		// Calling unbind twice throws.
		if(target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		
		// Nulling the activity's view fields stops the activity from keeping the old layout's
		// views reachable after unbinding.
		target.tvToolbarTitle = null;
		target.ivToolbarBack = null;
		target.tabLayout = null;
		target.viewPager = null;
		target.drawerLayout = null;
		target.iv_nav_imageView = null;
		target.tvnavname = null;
		target.tvNavVersion = null;
		target.llNavChangePassword = null;
		
		// Clearing the listeners drops their reference to target, so the views no longer hold the
		// activity.
		ivToolbarBackView.setOnClickListener(null);
		ivToolbarBackView = null;
		llNavChangePasswordView.setOnClickListener(null);
		llNavChangePasswordView = null;
		llNavDocumentView.setOnClickListener(null);
		llNavDocumentView = null;
		llNavProfileView.setOnClickListener(null);
		llNavProfileView = null;
		llNavBankDetailView.setOnClickListener(null);
		llNavBankDetailView = null;
		llNavPrefView.setOnClickListener(null);
		llNavPrefView = null;
		llNavLogOutView.setOnClickListener(null);
		llNavLogOutView = null;
		llNavEarningOrdersView.setOnClickListener(null);
		llNavEarningOrdersView = null;
		llNavLiveChatView.setOnClickListener(null);
		llNavLiveChatView = null;
		llNavServicePckView.setOnClickListener(null);
		llNavServicePckView = null;
		llNavGuideVideoView.setOnClickListener(null);
		llNavGuideVideoView = null;
		llNavHomeView.setOnClickListener(null);
		llNavHomeView = null;
	}
}
