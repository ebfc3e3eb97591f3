/*
 * Builds one AlertDialog that holds a rating bar, a review box, an error line and two buttons.
 * Cancel dismisses it. Submit checks the rating and, when there is at least one star, calls the
 * listener set through the chained setter. Submit itself never closes the dialog; that is left to
 * the listener through the Dialog argument.
 */
package com.gardatec.provider.custom_view;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.gardatec.provider.R;

/**
 * Asks a star rating and an optional comment for the customer of a finished order. Submit needs
 * at least one star and hands rating, comment and the dialog to the listener, which closes it.
 */
public class DialogRideRatingUtil {

    private final AlertDialog dialog;
    private final RatingBar rbRating;
    private final EditText edtReview;
    private final TextView tvError;
    /**
     * Optional. Without a listener, a valid submit does nothing and the dialog stays open.
     */
    private OnRideRatingListener onRideRatingListener;

    public DialogRideRatingUtil(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_ride_rating, null);
        rbRating = view.findViewById(R.id.rb_rideRating);
        edtReview = view.findViewById(R.id.edt_rideRating_review);
        tvError = view.findViewById(R.id.tv_rideRating_error);
        Button btnSubmit = view.findViewById(R.id.btn_rideRating_submit);
        Button btnCancel = view.findViewById(R.id.btn_rideRating_cancel);
        dialog = new AlertDialog.Builder(activity).setView(view).create();

        btnCancel.setOnClickListener(v -> dialog.dismiss());
        btnSubmit.setOnClickListener(v -> {
            float rating = rbRating.getRating();
            // A rating of 0 means no star was chosen. The error line is shown and the dialog stays
            // open.
            if (rating <= 0) {
                tvError.setVisibility(View.VISIBLE);
                return;
            }
            if (onRideRatingListener != null) {
                // The review is trimmed, so "  good " arrives as "good" and a blank box arrives as
                // an empty string.
                onRideRatingListener.onRideRating(rating, edtReview.getText().toString().trim(), dialog);
            }
        });
    }

    /**
     * Returns this so calls can be chained, as in setOnRideRatingListener(l).show().
     */
    public DialogRideRatingUtil setOnRideRatingListener(OnRideRatingListener onRideRatingListener) {
        this.onRideRatingListener = onRideRatingListener;
        return this;
    }

    public void show() {
        dialog.show();
    }

    public interface OnRideRatingListener {
        void onRideRating(float rating, String review, Dialog dialog);
    }
}
