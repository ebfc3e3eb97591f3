/*
 * Receives the bitmap Glide decodes from the gallery pick. Through the activity it writes the
 * bitmap to a fresh cache-directory JPEG, records that file in photoFile for upload, and shows the
 * bitmap in the profile image view.
 */
package com.gardatec.provider.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

class ProfileImageTarget extends CustomTarget<Bitmap> {

    final EditProfileActivity profileActivity;

    ProfileImageTarget(EditProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // Save the picked image to a temp file and show it
        profileActivity.photoFile = profileActivity.createImageFile();
        profileActivity.saveBitmapToFile(profileActivity.photoFile, resource);
        profileActivity.iv_editProfilePic.setImageBitmap(resource);

    }

    /**
     * No cleanup is done when Glide clears this load.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
