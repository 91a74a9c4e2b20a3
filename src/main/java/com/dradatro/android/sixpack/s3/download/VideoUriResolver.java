/*
 * Maps exercise videos and thumbnails to URIs, using static state that the first getInstance call
 * sets up: the videos directory under private files, the names bundled under assets/videos, and a
 * resolution label chosen from the screen size. Video files are looked up among the bundled assets
 * first, then in the files directory. Thumbnails come from a blurred folder unless the app is pro
 * or the exercise is a lite one. getInstance must run before the URI methods, because the asset
 * name set and the directory exist only after it.
 */
package com.dradatro.android.sixpack.s3.download;

import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;
import com.dradatro.android.sixpack.viewmodel.SixpackViewModel;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;

public final class VideoUriResolver {

    private static String                resolutionLabel = null;
    private static String                videosDir;
    private static VideoUriResolver      instance;
    private static HashSet<String>       cachedAssetNames;
    /**
     * Read from the project configuration when the class loads; setPro replaces it later.
     */
    private static boolean               isPro           = ApplicationStatus.getInstance().getProjectConfiguration().isPro();

    private VideoUriResolver(Context context) {

        VideoUriResolver.videosDir = context.getFilesDir().getPath() + "/videos/";
        cachedAssetNames = new HashSet<String>();
        try {
            // If listing the assets fails, the set stays empty and every lookup falls through to
            // the files directory.
            cachedAssetNames.addAll(Arrays.asList(context.getAssets().list("videos")));
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static final String getResolutionLabel() {
        return resolutionLabel;
    }
    
    public static final String getVideosDir() {
        return videosDir;
    }

    public static VideoUriResolver getInstance(Context context) {

        if (VideoUriResolver.instance == null) {

            VideoUriResolver.instance = new VideoUriResolver(context);

            // pick the video resolution from the larger screen dimension
            final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // For example, a 1080x1920 screen gives 1920, which is at least XHDPI's 1280, so the
            // label is 720p. A 480x800 screen gives 800 and 480p, and a 480x640 screen falls to
            // 320p.
            final int maxDimension = Math.max(metrics.widthPixels, metrics.heightPixels);

            if (VideoUriResolver.resolutionLabel == null) {

                if (maxDimension >= VideoQuality.XHDPI.maxDimension)
                    VideoUriResolver.resolutionLabel = VideoQuality.XHDPI.getLabel();
                else if (maxDimension >= VideoQuality.HDPI.maxDimension)
                    VideoUriResolver.resolutionLabel = VideoQuality.HDPI.getLabel();
                else {
                    VideoUriResolver.resolutionLabel = VideoQuality.MDPI.getLabel();
                }

            }

        }
        
        return VideoUriResolver.instance;

    }

    public static Uri getMuscleUri(VideoFile video) {
        return resolveUri(video, true);
    }

    public static Uri getSkinUri(VideoFile video) {
        return resolveUri(video, false);
    }
    
    public static void setPro(boolean isPro) {
        // The memory cache is cleared only on an actual change, so thumbnails are loaded again
        // from the blurred or unblurred path.
        if (isPro != VideoUriResolver.isPro) {
            VideoUriResolver.isPro = isPro;
            // config changed, reload images from new source
            ImageLoader.getInstance().clearMemoryCache();
        }
    }

    private static Uri resolveUri(VideoFile video, boolean isMuscle) {

        // Exercise 5, male, muscle becomes 05_male_muscle.mp4, with the id zero-padded to two
        // digits.
        final String fileName = new StringBuilder(String.format("%02d", video.getExerciseId())).append(video.isMale() ? "_male_" : "_female_").append(isMuscle ? "muscle" : "skin").append(".mp4").toString();

        final Uri uri;
        
        if (cachedAssetNames.contains(fileName)) {
            uri = Uri.parse("assets://videos/" + fileName);
        } else {
        
            final File file = new File(videosDir + fileName);
            
            if (file.exists()) {
    
                uri = Uri.fromFile(file);
    
            } else {
                // A null here makes isAvailable on the owning VideoFile report false.
                uri = null;
            }
        }
        
        return uri;
    }
    
    public static String getThumbnailUrl(int exerciseId) {

        final boolean male = SixpackViewModel.getInstance().getSettingsViewModel().getTrainingStatusSettings().isAvatarMale.get();
        final StringBuffer sb = new StringBuffer("assets://thumbnails/");
        final String avatarName = male ? "daniel" : "angie";
        final ThreeDAppsConfiguration configuration = (ThreeDAppsConfiguration)ApplicationStatus.getInstance().getProjectConfiguration();

        sb.append(avatarName);
        // A pro app or a lite exercise uses the plain folder; any other exercise gets the folder
        // with the _blur suffix.
        sb.append(isPro || configuration.getLiteExercises().contains(Integer.valueOf(exerciseId)) ? "/" : "_blur/");
        sb.append(avatarName).append("_").append(String.format("%02d", exerciseId)).append(".jpg");

        return sb.toString();
    }

}
