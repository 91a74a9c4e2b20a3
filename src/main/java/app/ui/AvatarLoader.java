/*
 * Loads the current user's avatar into an ImageView as a circle-cropped image. It reads the avatar
 * URL, gender and premium flag from the UserSettings2 singleton and builds a new
 * ImageRequestBuilder on each call.
 */
package app.ui;

import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.widget.ImageView;

public final class AvatarLoader {
    public static void loadAvatar(ImageView imageView) {
        if(imageView == null) return;

        UserSettings2 settings = UserSettings2.getInstance();
        String avatarUrl = settings.avatar.get();
        // Only a gender of "M", in either case, picks the male image; every other value gets the
        // female one.
        @DrawableRes final int placeholderResource = settings.gender.get().equalsIgnoreCase("M") ? R.drawable.img_user_male : R.drawable.img_user_female;
        // The remote URL is used only for premium users with a non-empty URL; every other case
        // sends a request that carries just the placeholder and no URL.
        if(settings.isPremium() && android.text.TextUtils.isEmpty(avatarUrl) == false) {
            ImageRequestBuilder requestBuilder = ImageRequestBuilder.from(imageView.getContext());
            requestBuilder.url = avatarUrl;
            CircleCropTransformation transformation = new CircleCropTransformation();
            requestBuilder.transformations.add(transformation);
            ImageLoader.load(requestBuilder).into(imageView);
        } else {
            ImageRequestBuilder requestBuilder = ImageRequestBuilder.from(imageView.getContext());
            requestBuilder.placeholderId = placeholderResource;
            CircleCropTransformation transformation = new CircleCropTransformation();
            requestBuilder.transformations.add(transformation);
            ImageLoader.load(requestBuilder).into(imageView);
        }
    }
}
