/*
 * Connects ServiceProvideActivity's annotated fields to views in its layout and routes clicks on
 * the add-service button and the toolbar back icon to the activity's onClick. The constructor
 * looks each view up under the given root, assigns the fields, and keeps the two clickable views
 * so unbind can remove their listeners. unbind clears the fields and listeners and may run only
 * once; a second call throws IllegalStateException because target is already null.
 */
package com.gardatec.provider.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardatec.provider.R;

public class ServiceProvideActivity_ViewBinding implements Unbinder {
    private ServiceProvideActivity target;

    /**
     * Kept only so unbind can detach the click listeners; the back icon has no matching field in
     * the activity.
     */
    private View btnAddServiceView;
    private View ivToolbarBackView;

    @UiThread
    public ServiceProvideActivity_ViewBinding(ServiceProvideActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceProvideActivity_ViewBinding(final ServiceProvideActivity target, View source) {
        this.target = target;

        target.rvServiceProviding = Utils.findRequiredViewAsType(source, R.id.rv_serviceProviding, "field 'rvServiceProviding'", RecyclerView.class);
        View view;
        // One lookup serves both the field and the click listener.
        view = Utils.findRequiredView(source, R.id.btn_add_service, "field 'btnAddService' and method 'onClick'");
        target.btnAddService = Utils.castView(view, R.id.btn_add_service, "field 'btnAddService'", Button.class);
        btnAddServiceView = view;
        // ButterKnife's debouncing listener passes the clicked view on, so onClick can switch on
        // its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);

        view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClick'");
        ivToolbarBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceProvideActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a repeated unbind hits the check above.
        this.target = null;

        target.rvServiceProviding = null;
        target.btnAddService = null;
        target.tvToolbarTitle = null;
        target.rlProgressbarFull = null;

        // Removing the listeners drops the views' references to the anonymous classes that hold
        // the activity.
        btnAddServiceView.setOnClickListener(null);
        btnAddServiceView = null;
        ivToolbarBackView.setOnClickListener(null);
        ivToolbarBackView = null;
    }
}
