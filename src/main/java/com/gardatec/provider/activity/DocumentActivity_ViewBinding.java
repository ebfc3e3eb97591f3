/*
 * Connects a DocumentActivity to its layout. It looks up the toolbar title, document list, bottom
 * sheet and progress overlay by id into the activity's fields, and sends clicks on the back,
 * camera and gallery controls to the activity's onClick. unbind undoes both steps and may run only
 * once.
 */
package com.gardatec.provider.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardatec.provider.R;

public class DocumentActivity_ViewBinding implements Unbinder {
  private DocumentActivity target;

  private View ivToolbarBackView;

  private View btnPicSelectFromCameraView;

  private View btnPicSelectFromGalleryView;

  @UiThread
  public DocumentActivity_ViewBinding(DocumentActivity target) {
    // Uses the window's decor view as the root, so lookups search everything the activity has set
    // and need setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocumentActivity_ViewBinding(final DocumentActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if its id is missing from the layout or has another view type;
    // the text names the field for that error.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.rvDocument = Utils.findRequiredViewAsType(source, R.id.rv_document, "field 'rvDocument'", RecyclerView.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", CardView.class);
    target.rlProgressbarFull = Utils.findRequiredViewAsType(source, R.id.rl_progressbar_full, "field 'rlProgressbarFull'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClick'");
    // The view is kept so unbind can remove its listener later.
    ivToolbarBackView = view;
    // The debouncing listener drops a click that arrives right after another one across bound
    // views, so a quick double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPicSelectFromCamera, "method 'onClick'");
    btnPicSelectFromCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPicSelectFromGallery, "method 'onClick'");
    btnPicSelectFromGalleryView = view;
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
    DocumentActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.rvDocument = null;
    target.bottomSheet = null;
    target.rlProgressbarFull = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the activity.
    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
    btnPicSelectFromCameraView.setOnClickListener(null);
    btnPicSelectFromCameraView = null;
    btnPicSelectFromGalleryView.setOnClickListener(null);
    btnPicSelectFromGalleryView = null;
  }
}
