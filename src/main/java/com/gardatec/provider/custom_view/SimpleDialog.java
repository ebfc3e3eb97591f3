package com.gardatec.provider.custom_view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.gardatec.provider.R;

/**
 * A confirm dialog with a title, a message, an optional input box and two buttons. One instance
 * is reused: each setter replaces its part, and the input box shows only when setInputFiled was
 * given a hint since the dialog was last shown. Either button closes the dialog and then calls the
 * listener with the typed text ("" when the box is hidden).
 */
public class SimpleDialog {

    private final AlertDialog dialog;
    private final TextView tvTitle;
    private final TextView tvMessage;
    private final EditText edtInput;
    private final Button btnPositive;
    private final Button btnNegative;
    private ButtonClickListener listener;
    private boolean showInput;

    public SimpleDialog(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_simple, null);
        tvTitle = view.findViewById(R.id.tv_simpleDialog_title);
        tvMessage = view.findViewById(R.id.tv_simpleDialog_message);
        edtInput = view.findViewById(R.id.edt_simpleDialog_input);
        btnPositive = view.findViewById(R.id.btn_simpleDialog_positive);
        btnNegative = view.findViewById(R.id.btn_simpleDialog_negative);
        dialog = new AlertDialog.Builder(activity).setView(view).create();

        btnPositive.setOnClickListener(v -> onButtonClick(true));
        btnNegative.setOnClickListener(v -> onButtonClick(false));
    }

    public SimpleDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public SimpleDialog setMessage(String message) {
        tvMessage.setText(message);
        return this;
    }

    public SimpleDialog setPositiveButton(String text) {
        btnPositive.setText(text);
        return this;
    }

    public SimpleDialog setNegativeButton(String text) {
        btnNegative.setText(text);
        return this;
    }

    /**
     * A hint shows an empty input box with that hint; null hides the box.
     */
    public SimpleDialog setInputFiled(String hint) {
        showInput = hint != null;
        edtInput.setHint(hint);
        edtInput.setText("");
        return this;
    }

    public SimpleDialog setButtonClickListener(ButtonClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Same listener as setButtonClickListener; the one set last is used.
     */
    public SimpleDialog setListener(ButtonClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show(boolean show) {
        if (show) {
            edtInput.setVisibility(showInput ? View.VISIBLE : View.GONE);
            // The box must be asked for again before the next show.
            showInput = false;
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } else if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void onButtonClick(boolean isPositive) {
        String text = edtInput.getVisibility() == View.VISIBLE ? edtInput.getText().toString().trim() : "";
        show(false);
        if (listener != null) {
            listener.onButtonClick(isPositive, text);
        }
    }

    public interface ButtonClickListener {
        void onButtonClick(boolean isPositive, String inputText);
    }
}
