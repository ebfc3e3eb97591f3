/*
 * Builds one AlertDialog from a layout in the constructor and reuses it. Both buttons close it
 * first; upload then starts DocumentActivity from the activity given at construction. Calling
 * show(boolean) repeatedly with the same value has no further effect.
 */
package com.gardatec.provider.custom_view;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.gardatec.provider.R;
import com.gardatec.provider.activity.DocumentActivity;

/**
 * Tells the provider that the account still awaits approval, with a way to the documents screen
 * where the required documents are uploaded.
 */
public class ApprovalPendingDialog {

    private final AlertDialog dialog;

    public ApprovalPendingDialog(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_approval_pending, null);
        dialog = new AlertDialog.Builder(activity).setView(view).create();

        view.findViewById(R.id.btn_approvalPending_close).setOnClickListener(v -> show(false));
        view.findViewById(R.id.btn_approvalPending_upload).setOnClickListener(v -> {
            // The dialog is closed before the documents screen starts, so it is no longer showing
            // when that screen opens.
            show(false);
            activity.startActivity(new Intent(activity, DocumentActivity.class));
        });
    }

    /**
     * Checking isShowing means showing an open dialog, or hiding a closed one, does nothing.
     */
    public void show(boolean show) {
        if (show) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } else if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
