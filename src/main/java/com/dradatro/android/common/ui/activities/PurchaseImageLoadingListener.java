/*
 * Puts a loaded avatar image into PurchaseSuccessActivity.avatarView and falls back to the default
 * avatar when loading is cancelled or fails.
 */
package com.dradatro.android.common.ui.activities;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class PurchaseImageLoadingListener extends SimpleImageLoadingListener
{

    final PurchaseSuccessActivity activity;

    PurchaseImageLoadingListener(PurchaseSuccessActivity successActivity)
    {
        super();
        activity = successActivity;
    }

    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap)
    {
        // The view argument is not used; a completed load with a null bitmap changes nothing and
        // does not show the default avatar.
        if (bitmap != null)
        {
            activity.avatarView.setImageBitmap(bitmap);
        }
    }

    public final void onLoadingCancelled(String imageUri, View view)
    {
        activity.showDefaultAvatar();
    }

    public final void onLoadingFailed(String imageUri, View view, FailReason failReason)
    {
        activity.showDefaultAvatar();
    }
}
