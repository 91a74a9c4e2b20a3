/*
 * Locates exercise videos and thumbnails and builds names for downloadable video archives.
 * getInstance must run first: it fills the static asset list, the local videos directory and the
 * screen-dependent thumbnail suffix that the static lookups and archive names read. Video lookups
 * prefer a bundled asset, then a downloaded file. Thumbnail paths switch to blurred JPEGs for
 * exercises locked outside pro mode.
 */
package app.ui;

import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;

import com.bumptech.glide.Glide;
import com.dradatro.android.common.ProjectConfiguration;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;
import com.dradatro.android.sixpack.s3.download.VideoFile;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashSet;

public final class VideoHelper
{
    private static HashSet<String>      assetVideos;
    private static VideoHelper          instance;
    /**
     * Initialised from the project configuration and later changed only through setProMode.
     */
    private static boolean              isPro = ProjectConfiguration.getInstance().isPro();
    private static String               thumbnailSuffix = null;
    private static String               videosDirectory;

    private VideoHelper(Context context)
    {
        videosDirectory = context.getFilesDir().getPath() + "/videos/";
        assetVideos = new HashSet<>();

        try
        {
            // If listing fails, the set stays empty, so every lookup falls through to the files
            // directory.
            assetVideos.addAll(Arrays.asList(context.getAssets().list("videos")));
            return;
        }
        catch (IOException e)
        {
            Logger.forTag("VideoHelper").error(e, "VideoHelper::construct");
        }
    }

    public static final String getThumbnailSuffix()
    {
        return thumbnailSuffix;
    }

    public static final String getVideosDirectory()
    {
        return videosDirectory;
    }

    /**
     * Not synchronized; the first context passed decides the directory and suffix, which stay in
     * static fields from then on.
     */
    public static VideoHelper getInstance(Context context)
    {
        if (instance == null) {
            instance = new VideoHelper(context);
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // The larger screen side picks the suffix. For example, 1920x1080 gives 1920 and 720p,
            // 1024x600 gives 480p, and 480x320 gives 320p.
            int i = Math.max(metrics.widthPixels, metrics.heightPixels);
            if (thumbnailSuffix == null) {
                if (i >= ThumbnailDensity.XHDPI.maxDimension) {
                    thumbnailSuffix = ThumbnailDensity.XHDPI.resolutionLabel;
                } else if (i >= ThumbnailDensity.HDPI.maxDimension) {
                    thumbnailSuffix = ThumbnailDensity.HDPI.resolutionLabel;
                } else {
                    thumbnailSuffix = ThumbnailDensity.MDPI.resolutionLabel;
                }
            }
        }
        return instance;
    }

    public static Uri getMuscleVideoUri(VideoFile videoFile)
    {
        return findVideoUri(videoFile, true);
    }

    public static Uri getSkinVideoUri(VideoFile videoFile)
    {
        return findVideoUri(videoFile, false);
    }

    public static void setProMode(Context context, boolean pro)
    {
        // Only a real change clears Glide's memory cache, because thumbnail URIs depend on isPro
        // and images loaded under the old mode must be dropped.
        if (pro != isPro) {
            isPro = pro;
            Glide.get(context).clearMemory();
        }
    }

    private static Uri findVideoUri(VideoFile video, boolean muscle)
    {
        // Example: exercise 7 with female true and muscle true builds 07_male_muscle.mp4.
        String videoName = new StringBuilder(String.format("%02d", Integer.valueOf(video.exercise))).append(video.female ? "_male_" : "_female_").append(muscle ? "muscle" : "skin").append(".mp4").toString();

        if (assetVideos.contains(videoName))
            return Uri.parse("assets://videos/" + videoName);

        File videoFile = new File(videosDirectory + videoName);

        if (videoFile.exists())
            return Uri.fromFile(videoFile);

        // Null when neither the assets nor the videos directory holds the file.
        return null;
    }

    public static String getThumbnailUri(int exerciseId)
    {
        if (AppPreferences.trainingPrefs == null)
            AppPreferences.trainingPrefs = new TrainingPrefs();

        boolean useMaleTrainer = AppPreferences.trainingPrefs.trainingAvatar.get().booleanValue();
        StringBuffer thumbnailUri = new StringBuffer("file:///android_asset/thumbnails/");
        String trainerName = useMaleTrainer ? "oliver" : "emma";

        thumbnailUri.append(trainerName);

        ThreeDAppsConfiguration threeDAppsConfiguration = (ThreeDAppsConfiguration)ThreeDAppsConfiguration.getInstance();

        thumbnailUri.append(!isPro && !threeDAppsConfiguration.getLiteExercises().contains(Integer.valueOf(exerciseId)) ? "_blur/" : "/");

        thumbnailUri.append(trainerName).append("_").append(String.format("%02d", Integer.valueOf(exerciseId)));
        thumbnailUri.append(!isPro && !threeDAppsConfiguration.getLiteExercises().contains(Integer.valueOf(exerciseId)) ? ".jpg" : ".webp");

        return thumbnailUri.toString();
    }

    public static enum ThumbnailDensity
    {
        MDPI(480, "320p"),
        HDPI(800, "480p"),
        XHDPI(1280, "720p");

        /**
         * Used in getInstance as the lowest longer screen side for this density's label.
         */
        public final int maxDimension;
        final String resolutionLabel;

        ThumbnailDensity(int maxDimension, String resolutionLabel)
        {
            this.maxDimension = maxDimension;
            this.resolutionLabel = resolutionLabel;
        }

        public static final Uri getArchiveUri(int exercise, boolean female)
        {
            // Combines the hashed directory with the archive name.
            return Uri.parse(getS3DirectoryHash(exercise).concat(buildArchiveName(exercise, female)));
        }

        public static final Uri getRemoteArchiveUri(int exercise, boolean female)
        {
            // Path of the archive inside the local videos directory; getInstance must have run to
            // set that directory.
            return Uri.parse(VideoHelper.getVideosDirectory() + buildArchiveName(exercise, female));
        }

        private static final String buildArchiveName(int exercise, boolean female)
        {
            // Example: exercise 3, female false and suffix 480p give 03_female_480p.zip.
            StringBuffer archiveName = new StringBuffer(String.format("%02d", new Object[] { Integer.valueOf(exercise) })).append("_");

            archiveName.append(female ? "male" : "female").append("_");
            archiveName.append(VideoHelper.getThumbnailSuffix()).append(".zip");

            return archiveName.toString();
        }

        private static final String getS3DirectoryHash(int exercise)
        {
            try {
                // The two-digit exercise number between dashes, plus a fixed salt, is hashed, so
                // each exercise gets its own stable directory name.
                StringBuffer buf = new StringBuffer("--").append(String.format("%02d", Integer.valueOf(exercise))).append("--<S3_DIRECTORY_SALT>--");
                MessageDigest md5 = MessageDigest.getInstance("MD5");

                md5.update(buf.toString().getBytes(), 0, buf.length());

                byte[] digest = md5.digest();
                StringBuffer hex = new StringBuffer();

                for (int i = 0; i < digest.length; i++) {
                    String hexByte = Integer.toHexString(0xFF & digest[i]);

                    // Pads single hex digits so each byte yields two characters, 32 in all for
                    // MD5.
                    if (hexByte.length() < 2)
                        hexByte = "0".concat(String.valueOf(hexByte));
                    hex.append(hexByte);
                }

                buf = hex.append("/");

                return buf.toString();
            } catch (Exception e) {
                Logger.forTag("VideoHelper").error(e, "getS3DirectoryHash");
            }

            // On failure the error is logged, and getArchiveUri falls back to the bare archive
            // name.
            return "";
        }
    }
}
