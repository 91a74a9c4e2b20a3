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

    PurchaseImageLoadingListener(PurchaseSuccessActivity purchasesuccessactivity)
    {
        super();
        activity = purchasesuccessactivity;
    }

    public final void onLoadingComplete(String s, View view, Bitmap bitmap)
    {
        // The view argument is not used; a completed load with a null bitmap changes nothing and
        // does not show the default avatar.
        if (bitmap != null)
        {
            activity.avatarView.setImageBitmap(bitmap);
        }
    }

    public final void onLoadingCancelled(String s, View view)
    {
        activity.showDefaultAvatar();
    }

    public final void onLoadingFailed(String s, View view, FailReason failreason)
    {
        activity.showDefaultAvatar();
    }
}
