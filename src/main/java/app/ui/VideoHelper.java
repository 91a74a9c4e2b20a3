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
    private static boolean              isPro = ProjectConfiguration.getInstance().isPro();
    private static String               thumbnailSuffix = null;
    private static String               videosDirectory;

    private VideoHelper(Context paramContext)
    {
        videosDirectory = paramContext.getFilesDir().getPath() + "/videos/";
        assetVideos = new HashSet<>();

        try
        {
            assetVideos.addAll(Arrays.asList(paramContext.getAssets().list("videos")));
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

    public static VideoHelper getInstance(Context context)
    {
        if (instance == null) {
            instance = new VideoHelper(context);
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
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

    public static Uri getMuscleVideoUri(VideoFile paramVideoFile)
    {
        return findVideoUri(paramVideoFile, true);
    }

    public static Uri getSkinVideoUri(VideoFile paramVideoFile)
    {
        return findVideoUri(paramVideoFile, false);
    }

    public static void setProMode(Context context, boolean pro)
    {
        if (pro != isPro) {
            isPro = pro;
            Glide.get(context).clearMemory();
        }
    }

    private static Uri findVideoUri(VideoFile paramVideoFile, boolean muscle)
    {
        String videoName = new StringBuilder(String.format("%02d", Integer.valueOf(paramVideoFile.exercise))).append(paramVideoFile.female ? "_male_" : "_female_").append(muscle ? "muscle" : "skin").append(".mp4").toString();

        if (assetVideos.contains(videoName))
            return Uri.parse("assets://videos/" + videoName);

        File videoFile = new File(videosDirectory + videoName);

        if (videoFile.exists())
            return Uri.fromFile(videoFile);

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

        public final int maxDimension;
        final String resolutionLabel;

        ThumbnailDensity(int paramInt2, String paramString2)
        {
            this.maxDimension = paramInt2;
            this.resolutionLabel = paramString2;
        }

        public static final Uri getArchiveUri(int paramInt, boolean paramBoolean)
        {
            return Uri.parse(getS3DirectoryHash(paramInt).concat(buildArchiveName(paramInt, paramBoolean)));
        }

        public static final Uri getRemoteArchiveUri(int paramInt, boolean paramBoolean)
        {
            return Uri.parse(VideoHelper.getVideosDirectory() + buildArchiveName(paramInt, paramBoolean));
        }

        private static final String buildArchiveName(int paramInt, boolean paramBoolean)
        {
            StringBuffer localStringBuffer = new StringBuffer(String.format("%02d", new Object[] { Integer.valueOf(paramInt) })).append("_");

            localStringBuffer.append(paramBoolean ? "male" : "female").append("_");
            localStringBuffer.append(VideoHelper.getThumbnailSuffix()).append(".zip");

            return localStringBuffer.toString();
        }

        private static final String getS3DirectoryHash(int paramInt)
        {
            try {
                StringBuffer buf = new StringBuffer("--").append(String.format("%02d", Integer.valueOf(paramInt))).append("--<S3_DIRECTORY_SALT>--");
                MessageDigest localMessageDigest = MessageDigest.getInstance("MD5");

                localMessageDigest.update(buf.toString().getBytes(), 0, buf.length());

                byte[] arrayOfByte = localMessageDigest.digest();
                StringBuffer localStringBuffer = new StringBuffer();

                for (int i = 0; i < arrayOfByte.length; i++) {
                    String j = Integer.toHexString(0xFF & arrayOfByte[i]);

                    if (j.length() < 2)
                        j = "0".concat(String.valueOf(j));
                    localStringBuffer.append(j);
                }

                buf = localStringBuffer.append("/");

                return buf.toString();
            } catch (Exception e) {
                Logger.forTag("VideoHelper").error(e, "getS3DirectoryHash");
            }

            return "";
        }
    }
}
