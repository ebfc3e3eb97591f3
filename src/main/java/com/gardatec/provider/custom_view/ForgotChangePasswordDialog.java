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

/**
 * Second step of a forgotten password: asks the code that was sent and a new password typed
 * twice. Submit checks the fields here and hands the code and the new password to the listener
 * with true; cancel calls it with empty strings and false. The caller reports back through
 * progressVisibility.
 */
public class ForgotChangePasswordDialog {

    private final Activity activity;
    private final AlertDialog dialog;
    private final EditText edtOtp;
    private final EditText edtNewPassword;
    private final EditText edtConfirmPassword;
    private final TextView tvError;
    private final ProgressBar pbProgress;
    private final Button btnSubmit;
    private final Button btnCancel;
    private DialogActionListener dialogActionListener;

    public ForgotChangePasswordDialog(Activity activity) {
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_forgot_change_password, null);
        edtOtp = view.findViewById(R.id.edt_forgotChangePass_otp);
        edtNewPassword = view.findViewById(R.id.edt_forgotChangePass_newPassword);
        edtConfirmPassword = view.findViewById(R.id.edt_forgotChangePass_confirmPassword);
        tvError = view.findViewById(R.id.tv_forgotChangePass_error);
        pbProgress = view.findViewById(R.id.pb_forgotChangePass);
        btnSubmit = view.findViewById(R.id.btn_forgotChangePass_submit);
        btnCancel = view.findViewById(R.id.btn_forgotChangePass_cancel);
        dialog = new AlertDialog.Builder(activity).setView(view).create();

        btnSubmit.setOnClickListener(v -> submit());
        btnCancel.setOnClickListener(v -> {
            if (dialogActionListener != null) {
                dialogActionListener.onDialogAction(this, "", "", false);
            } else {
                showDialog(false);
            }
        });
    }

    public ForgotChangePasswordDialog setDialogActionListener(DialogActionListener dialogActionListener) {
        this.dialogActionListener = dialogActionListener;
        return this;
    }

    public void showDialog(boolean show) {
        if (show) {
            edtOtp.setText("");
            edtNewPassword.setText("");
            edtConfirmPassword.setText("");
            progressVisibility(false, true, null);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } else if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * While showProgress is true the buttons are disabled. When it turns false, a non-empty error
     * is shown and keeps the dialog open; an empty or null one means success and closes the
     * dialog, unless keepOpen is true.
     */
    public void progressVisibility(boolean showProgress, boolean keepOpen, String error) {
        pbProgress.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        btnSubmit.setEnabled(!showProgress);
        btnCancel.setEnabled(!showProgress);
        if (showProgress || TextUtils.isEmpty(error)) {
            tvError.setVisibility(View.GONE);
            if (!showProgress && !keepOpen) {
                showDialog(false);
            }
        } else {
            tvError.setText(error);
            tvError.setVisibility(View.VISIBLE);
        }
    }

    private void submit() {
        String otp = ValidateText.getText(edtOtp, activity.getString(R.string.reset_pass_enter_otp)).trim();
        if (TextUtils.isEmpty(otp)) {
            return;
        }
        String newPassword = ValidateText.getText(edtNewPassword, activity.getString(R.string.enterNewPassword));
        if (TextUtils.isEmpty(newPassword)) {
            return;
        }
        String confirmPassword = ValidateText.getText(edtConfirmPassword, activity.getString(R.string.confirmYourPassword));
        if (TextUtils.isEmpty(confirmPassword)) {
            return;
        }
        if (!newPassword.equals(confirmPassword)) {
            edtConfirmPassword.requestFocus();
            edtConfirmPassword.setError(activity.getString(R.string.check_pass_confirmPass));
            return;
        }
        if (dialogActionListener != null) {
            dialogActionListener.onDialogAction(this, otp, newPassword, true);
        }
    }

    public interface DialogActionListener {
        void onDialogAction(ForgotChangePasswordDialog dialog, String otp, String newPassword, boolean isPositive);
    }
}
