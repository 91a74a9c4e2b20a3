/*
 * Shows a horizontal, snapping gallery with one card per level of the current training plan group,
 * and turns a tap on a card into either the start of that level or a purchase flow. Level data
 * comes from ContentProviderManager and the shared AppPreferences.trainingPrefs. onActivityCreated
 * builds the cards and collects their lock icons, and setFullVersion later toggles those same
 * icons. Choosing an unlocked level writes the level's first training day into the shared training
 * state and replaces this screen with NavigatorActivity.
 */
package app.ui;

import com.dradatro.android.sixpack.activities.NavigatorActivity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.common.ProjectConfiguration;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;
import com.dradatro.android.sixpack.contentprovider.ContentProviderManager;
import com.dradatro.android.sixpack.data.container.LevelItem;
import com.dradatro.android.sixpack.data.trainingplan.TrainingDay;
import com.dradatro.android.sixpack.fragments.AvatarChooserFragment;

import java.util.List;
import java.util.Vector;

public class LevelChooserFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    private SnappingScrollView gallery;
    private LayoutInflater inflater;
    /**
     * Holds the lock icon of each card built in onActivityCreated, so that setFullVersion can
     * update all of them without rebuilding the gallery.
     */
    private Vector<View> lockIcons = new Vector<View>();
    private TrainingPrefs trainingState;
    /**
     * Read once per build from trainingState.trainingAvatar; it picks one of two sets of level
     * images.
     */
    private Boolean danielMode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        this.rootView = inflater.inflate(R.layout.fragment_level_chooser, container, false);
        // Card layouts are inflated with this activity-based inflater rather than the one passed
        // in, and that must happen after onCreateView has run.
        this.inflater = LayoutInflater.from(getActivity());
        gallery = (SnappingScrollView) rootView.findViewById(R.id.fragment_level_chooser_gallery);

        // The gallery spacing reuses a text size dimension from the voicefeedback resources.
        gallery.setSpacing(getResources().getDimension(com.dradatro.android.voicefeedback.R.dimen.text_size_large));

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActivity() != null) {
            ((ActionBarHostActivity) getActivity()).getSupportActionBar().hide();
        }

        // Creates the shared training preferences the first time they are needed; the instance is
        // then used for both reading and writing.
        if (AppPreferences.trainingPrefs == null) {
            AppPreferences.trainingPrefs = new TrainingPrefs();
        }
        trainingState = AppPreferences.trainingPrefs;

        danielMode = trainingState.trainingAvatar.get();

        final int planGroup = trainingState.trainingPlanGroup.get();
        // Levels are numbered from 1 to this count. A count of 0 leaves the gallery empty.
        final int numberOfLevels = ContentProviderManager.getInstance(getActivity()).getLevelsInPlanGroup(planGroup);

        lockIcons.clear();

        // Each pass builds one card from the training days of level i and appends it to the
        // gallery.
        for (int i = 1; i <= numberOfLevels; i++) {
            SnappingScrollView container = gallery;
            List<TrainingDay> days = ContentProviderManager.getInstance(getActivity()).getTrainingDays(planGroup, i);

            // The activity count sums the training sets of every day of the level. For example,
            // days with 3, 4 and 5 sets give 12.
            int activityCount = 0;
            for (TrainingDay day : days) {
                activityCount += day.getTrainingSetCount();
            }
            LevelItem item = new LevelItem();
            item.setActivityCount(activityCount);
            item.setDayCount(days.size());

            int imageResource = 0;
            // Only levels 1 and 2 have their own image and description. Level 3 and every higher
            // level share the level 3 assets.
            switch (i) {
                case 1:
                    imageResource = danielMode ? R.drawable.daniel_level_1 : R.drawable.angie_level_1;
                    item.setDescription(getString(R.string.description_level_1));
                    break;
                case 2:
                    imageResource = danielMode ? R.drawable.daniel_level_2 : R.drawable.angie_level_2;
                    item.setDescription(getString(R.string.description_level_2));
                    break;
                default:
                    imageResource = danielMode ? R.drawable.daniel_level_3 : R.drawable.angie_level_3;
                    item.setDescription(getString(R.string.description_level_3));
                    break;
            }

            @SuppressWarnings("deprecation")
            Drawable drawable = getResources().getDrawable(imageResource);
            item.setImageDrawable(drawable);
            item.setNumber(i);

            View galleryItem = inflater.inflate(R.layout.fragment_level_chooser_item, gallery, false);
            ImageView image = (ImageView) galleryItem.findViewById(R.id.fragment_level_chooser_item_image);
            TextView level = (TextView) galleryItem.findViewById(R.id.fragment_level_chooser_item_level);
            TextView description = (TextView) galleryItem.findViewById(R.id.fragment_level_chooser_item_description);
            TextView summary = (TextView) galleryItem.findViewById(R.id.fragment_level_chooser_item_summary);
            ImageView lockIcon = (ImageView) galleryItem.findViewById(R.id.fragment_level_chooser_locked);
            // The lock is hidden for the first level and for every level once the pro check
            // passes. It matches the rule that onClick enforces.
            lockIcon.setVisibility(isPro() || item.getNumber() == 1 ? View.GONE : View.VISIBLE);
            lockIcons.add(lockIcon);

            // The LevelItem stored as the tag is the only way onClick learns which level was
            // tapped.
            galleryItem.setTag(item);
            galleryItem.setOnClickListener(this);

            image.setImageDrawable(item.getImageDrawable());
            level.setText(Integer.toString(item.getNumber()));
            description.setText(item.getDescription());
            // For example, a level with 5 days and 12 sets fills the summary string with 5 and 12,
            // in that order.
            summary.setText(getString(R.string.level_summary, item.getDayCount(), item.getActivityCount()));

            container.addItem(galleryItem);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        ((ThreeDAppsConfiguration) ThreeDAppsConfiguration.getInstance()).getSixpackTracker().trackView(getActivity(), "level_chooser");
    }

    @Override
    public void onClick(View view) {
        // Only clicks on views with the card id are handled. Clicks from any other view are
        // ignored.
        if (view.getId() == R.id.fragment_level_chooser_item) {
            int level = ((LevelItem) view.getTag()).getNumber();

            // The same unlock rule as the lock icons: level 1 is always playable, and other levels
            // need the pro version.
            if (isPro() || level == 1) {
                List<TrainingDay> days = ContentProviderManager.getInstance(getActivity()).getTrainingDays(trainingState.trainingPlanGroup.get(), level);
                // Training restarts at the first day of the chosen level. The level must have at
                // least one training day, because get(0) on an empty list throws.
                trainingState.nextTrainingDayId.set(days.get(0).getTrainingDayId());
                trainingState.userSelectedTrainingDay.set(true);

                // The plan is updated only after the new day id and the user-selected flag are
                // stored, so it can read them.
                TrainingPlanUtils.updateTrainingPlan(getActivity());

                Intent intent = new Intent(getActivity(), NavigatorActivity.class);
                // clear the activities above MainActivity and start it in a new task
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // Finishing this activity keeps the level chooser off the back stack of the
                // freshly started navigator.
                getActivity().finish();
            } else {
                // track clicks on locked levels
                ProjectConfiguration.getInstance().getTrackingReporter().trackLegacyEvent(getActivity(), "level_chooser.level" + level);
                // A tap on a locked level does not change the training state. It only records the
                // event and opens the purchase flow.
                launchPurchase();
            }
        }
    }

    @Override
    public void setFullVersion(boolean isFullVersion) {
        // Overrides the visibility set during the build for every card, including level 1, so a
        // false value shows the lock on the first card too.
        for (View lockIcon : lockIcons) {
            lockIcon.setVisibility(isFullVersion ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public boolean onBackPressed() {
        // With more than one avatar, going back also opens the avatar chooser. The extra asks it
        // to return to the level chooser.
        if (((ThreeDAppsConfiguration) ThreeDAppsConfiguration.getInstance()).getAvatarCount() > 1) {
            Intent intent = IntentFactory.createIntent(getActivity(), AvatarChooserFragment.class);
            intent.putExtra("open_level_chooser", true);
            startActivity(intent);
        }

        // The base class's back handling runs in both cases.
        return super.onBackPressed();
    }
}
