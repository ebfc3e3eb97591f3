package com.gardatec.provider.custom_view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.gardatec.provider.R;
import com.gardatec.provider.util.ValidateText;
import com.hbb20.CountryCodePicker;

/**
 * Asks the phone number of the account whose password was forgotten. Submit hands the number,
 * country code first (as the login screen builds it), to the action listener; the caller then
 * reports back through showProgress.
 */
public class ForgotPasswordDialog {

    private final Activity activity;
    private final AlertDialog dialog;
    private final CountryCodePicker ccpForgotPass;
    private final EditText edtPhone;
    private final TextView tvError;
    private final ProgressBar pbProgress;
    private final Button btnSubmit;
    private final Button btnCancel;
    private ActionListener actionListener;

    public ForgotPasswordDialog(Activity activity) {
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_forgot_password, null);
        ccpForgotPass = view.findViewById(R.id.ccp_forgotPass);
        edtPhone = view.findViewById(R.id.edt_forgotPass_phone);
        tvError = view.findViewById(R.id.tv_forgotPass_error);
        pbProgress = view.findViewById(R.id.pb_forgotPass);
        btnSubmit = view.findViewById(R.id.btn_forgotPass_submit);
        btnCancel = view.findViewById(R.id.btn_forgotPass_cancel);
        dialog = new AlertDialog.Builder(activity).setView(view).create();

        btnCancel.setOnClickListener(v -> showDialog(false));
        btnSubmit.setOnClickListener(v -> submit());
    }

    public ForgotPasswordDialog setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
        return this;
    }

    public void showDialog(boolean show) {
        if (show) {
            showProgress(false, null);
            tvError.setVisibility(View.GONE);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } else if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * While show is true the buttons are disabled. When it turns false, an empty error closes the
     * dialog (the request succeeded) and a non-empty one is shown and keeps it open. A null error
     * only hides the progress.
     */
    public void showProgress(boolean show, String error) {
        pbProgress.setVisibility(show ? View.VISIBLE : View.GONE);
        btnSubmit.setEnabled(!show);
        btnCancel.setEnabled(!show);
        if (show) {
            tvError.setVisibility(View.GONE);
        } else if (error != null) {
            if (TextUtils.isEmpty(error)) {
                showDialog(false);
            } else {
                tvError.setText(error);
                tvError.setVisibility(View.VISIBLE);
            }
        }
    }

    private void submit() {
        String phone = ValidateText.getText(edtPhone, activity.getString(R.string.enter_phone_num)).trim();
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        if (actionListener != null) {
            actionListener.onSubmit(ccpForgotPass.getSelectedCountryCodeWithPlus() + phone);
        }
    }

    public interface ActionListener {
        void onSubmit(String contactNumber);
    }
}
