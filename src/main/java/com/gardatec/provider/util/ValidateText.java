/*
 * Reads and checks EditText input: getText returns the text, or "" when blank or shorter than
 * minLength, and isValidEmail returns a boolean; on failure both focus the field and set an error.
 * An empty result signals failure, since accepted input is never empty.
 */
package com.gardatec.provider.util;

import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;

import com.gardatec.provider.R;

public class ValidateText {
    public static String getText(EditText editText) {
        return getText(editText, "");
    }

    public static String getText(EditText editText, String errorMessage) {
        return getText(editText, errorMessage, 0);
    }

    public static String getText(EditText editText, String errorMessage, int minLength) {
        if (editText == null) return "";
        String text = editText.getText().toString();
        // Whitespace-only counts as blank; a null field returns "" without any error.
        if (TextUtils.isEmpty(text.trim())) {
            setErrorToEditText(editText, errorMessage);
            return "";
        }
        if (minLength == 0) return text;

        // Length is measured on trimmed text but the untrimmed text is returned: "  ab " passes
        // minLength 2 and comes back with its spaces, yet fails minLength 3.
        if (text.trim().length() >= minLength) return text;
        setErrorToEditText(editText, "Required minimum " + minLength + " Character");
        return "";
    }

    public static boolean isValidEmail(EditText editText) {
        if (editText == null) return false;
        String value = editText.getText().toString();

        // Only an empty string gets enter_email; whitespace reaches the pattern check and gets
        // valid_email.
        if (TextUtils.isEmpty(value)) {
            setErrorToEditText(editText, editText.getContext().getString(R.string.enter_email));
            return false;
        } else if (!validEmail(value)) {
            setErrorToEditText(editText, editText.getContext().getString(R.string.valid_email));
            return false;
        }
        return true;
    }

    public static boolean validEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private static void setErrorToEditText(EditText editText, String errorMessage) {
        if (editText != null) {
            editText.requestFocusFromTouch();
            editText.setError(errorMessage);
        }
    }
}
