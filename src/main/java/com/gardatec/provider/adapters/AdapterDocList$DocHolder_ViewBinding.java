/*
 * Fills a document row holder's five view fields from the row layout when the holder is created,
 * and clears them again in unbind. No listeners are attached here; the holder sets its own click
 * listener on the row container after this binding runs.
 */
package com.gardatec.provider.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardatec.provider.R;

/**
 * Binds the five document row views by id and expected type.
 */
public class AdapterDocList$DocHolder_ViewBinding implements Unbinder {
  private AdapterDocList.DocHolder target;

  @UiThread
  public AdapterDocList$DocHolder_ViewBinding(AdapterDocList.DocHolder target, View source) {
    this.target = target;

    target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_document_serviceName, "field 'tvServiceName'", TextView.class);
    target.tvDocumentName = Utils.findRequiredViewAsType(source, R.id.tv_document_name, "field 'tvDocumentName'", TextView.class);
    target.tvDocumentStatus = Utils.findRequiredViewAsType(source, R.id.tv_document_status, "field 'tvDocumentStatus'", TextView.class);
    target.ivDocument = Utils.findRequiredViewAsType(source, R.id.iv_document, "field 'ivDocument'", ImageView.class);
    // The row container is looked up with findRequiredView and no type check, since the holder
    // declares it as a plain View.
    target.llDocumentRow = Utils.findRequiredView(source, R.id.ll_document_row, "field 'llDocumentRow'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterDocList.DocHolder target = this.target;
    // target is nulled on the next line, so a second unbind throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvServiceName = null;
    target.tvDocumentName = null;
    target.tvDocumentStatus = null;
    target.ivDocument = null;
    target.llDocumentRow = null;
  }
}
