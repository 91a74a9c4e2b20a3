package app.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;

import com.dradatro.android.amazon.notification.ProgressBarNotification;
import com.dradatro.android.butttrainer.lite.R;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.dradatro.android.amazon.download.AmazonDownload;
import com.dradatro.android.amazon.files.DownloadFile;
import com.dradatro.android.sixpack.s3.download.VideoFile;

import java.util.ArrayList;

/**
 * Shown before a workout whose exercise videos are not on the device. The activity's intent
 * carries "exercise_id_list" (the exercises whose videos are missing) and "training_day_id". The
 * videos are handed to the download service one file per exercise, the row of items shows them in
 * order, and when all are done the workout of the training day starts.
 */
public class VideoDownloadFragment extends BaseFragment implements DownloadListener {

    private VideoDownloadListView downloadListView;
    private final ArrayList<Integer> exerciseIds = new ArrayList<Integer>();
    private int trainingDayId;
    private AmazonDownload.DownloadBinder downloadBinder;
    private volatile boolean failed;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadBinder = (AmazonDownload.DownloadBinder) service;
            downloadBinder.setListener(VideoDownloadFragment.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            downloadBinder = null;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getActivity().getIntent();
        // The same exercise may be listed once per set; each video is downloaded once.
        ArrayList<Integer> ids = intent.getIntegerArrayListExtra("exercise_id_list");
        if (ids != null) {
            for (Integer id : ids) {
                if (!exerciseIds.contains(id)) {
                    exerciseIds.add(id);
                }
            }
        }
        trainingDayId = intent.getIntExtra("training_day_id", -1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout rootView = new FrameLayout(getActivity());
        downloadListView = new VideoDownloadListView(getActivity());
        rootView.addView(downloadListView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER_VERTICAL));
        downloadListView.setVideoFiles(exerciseIds);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (AppPreferences.trainingPrefs == null) {
            AppPreferences.trainingPrefs = new TrainingPrefs();
        }
        boolean trainingAvatar = AppPreferences.trainingPrefs.trainingAvatar.get().booleanValue();
        ArrayList<VideoFile> videoFiles = new ArrayList<VideoFile>();
        for (Integer id : exerciseIds) {
            videoFiles.add(new VideoFile(id, trainingAvatar));
        }
        Context context = getActivity();
        ProgressBarNotification.ProgressBarNotificationTexts texts = new ProgressBarNotification.ProgressBarNotificationTexts();
        texts.startTitle = texts.progressTitle = getString(R.string.downloading);
        texts.completionTitle = getString(R.string.unpacking);
        Intent serviceIntent = AmazonDownload.createStartIntent(context,
                getString(R.string.video_storage_access_key), getString(R.string.video_storage_secret),
                getString(R.string.video_storage_bucket), texts, IntentFactory.class);
        serviceIntent.putParcelableArrayListExtra("currentDownloadList", videoFiles);
        context.startService(serviceIntent);
        context.bindService(new Intent(context, AmazonDownload.class), connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onStop() {
        if (downloadBinder != null) {
            downloadBinder.setListener(null);
            downloadBinder = null;
        }
        getActivity().unbindService(connection);
        super.onStop();
    }

    private void startWorkout() {
        Intent intent = new Intent(getActivity(), WorkoutActivity.class);
        intent.putExtra("training_day_id", trainingDayId);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void onDownloadStarted() {
    }

    @Override
    public void onDownloadFailed(final Exception ex) {
        failed = true;
        Logger.forTag("VideoDownloadFragment").error(ex, "video download failed");
        // The service reports a failure from its download thread.
        final Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, String.valueOf(ex.getMessage()), Toast.LENGTH_LONG).show();
                    activity.finish();
                }
            });
        }
    }

    @Override
    public void onDownloadFinished(DownloadFile file) {
        if (downloadListView != null) {
            downloadListView.setCurrentDownloadCompleted();
        }
    }

    @Override
    public void onDownloadComplete() {
        // the service also ends its queue this way after a failure: then no workout starts
        if (getActivity() != null && !failed) {
            startWorkout();
        }
    }

    @Override
    public void onDownloadResumed() {
    }

    @Override
    public void onDownloadPaused() {
    }

    @Override
    public void onFileDownloaded(DownloadFile file) {
    }

    @Override
    public void onFileStarted(DownloadFile file) {
        if (downloadListView != null) {
            downloadListView.setCurrentDownloadProgress(0.0F);
        }
    }

    @Override
    public void onDownloadProgress(DownloadFile file) {
        if (downloadListView != null) {
            downloadListView.setCurrentDownloadProgress(file.downloadProgress / 100.0F);
        }
    }

    @Override
    public void onDownloadCancelled() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
