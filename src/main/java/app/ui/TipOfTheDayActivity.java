/*
 * Shows tips of the day in a pager and records which tip comes next. onCreate takes the start
 * position and three mode flags from saved state, then from intent extras, and otherwise from
 * stored preferences; onSaveInstanceState writes the same four keys back, so a recreated activity
 * takes the first branch. After a training session, onDestroy stores the following tip index, and
 * onBackPressed may open an upgrade or cross-promotion screen before finishing.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;
import com.dradatro.android.sixpack.data.tip.TipMap;
import com.dradatro.android.sixpack.events.VoiceFeedbackEvent;
import com.dradatro.android.sixpack.util.PromotionHelper;

import org.greenrobot.eventbus.EventBus;

public class TipOfTheDayActivity extends ActionBarHostActivity implements TipFragment.PageSelectionListener {
    private TipPagerAdapter adapter;
    private PageIndicator indicator;
    private boolean isAfterSession;
    private boolean isPro;
    private boolean lastLiteDay;
    private boolean lockPager;
    private boolean fireVoiceFeedbackEvent;
    private int pos;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(LayoutInflater.from(this).inflate(com.dradatro.android.butttrainer.lite.R.layout.activity_tip_of_the_day_view_pager, this.contentContainer, true));
        this.isPro = ThreeDAppsConfiguration.getInstance().isPro();
        this.lastLiteDay = getIntent().getBooleanExtra("lastLiteDay", false);
        // The shared preferences holder is created lazily by whichever screen first reads it.
        if (AppPreferences.trainingPrefs == null) {
            AppPreferences.trainingPrefs = new TrainingPrefs();
        }
        TrainingPrefs trainingPrefs = AppPreferences.trainingPrefs;
        // Saved state is used only when all four keys exist, and restoring posts no voice event,
        // so a rotation does not repeat the announcement.
        if (savedInstanceState != null && savedInstanceState.containsKey("pos") && savedInstanceState.containsKey("lockPager") && savedInstanceState.containsKey("fireVoiceFeedbackEvent") && savedInstanceState.containsKey("isAfterSession")) {
            this.pos = savedInstanceState.getInt("pos", 0);
            this.lockPager = savedInstanceState.getBoolean("lockPager", false);
            this.fireVoiceFeedbackEvent = savedInstanceState.getBoolean("fireVoiceFeedbackEvent", false);
            this.isAfterSession = savedInstanceState.getBoolean("isAfterSession", false);
        } else if (getIntent() == null || !getIntent().hasExtra("pos") || !getIntent().hasExtra("lockPager") || !getIntent().hasExtra("fireVoiceFeedbackEvent") || !getIntent().hasExtra("isAfterSession")) {
            this.pos = trainingPrefs.nextTipOfTheDay.get().intValue();
            this.lockPager = true;
            this.fireVoiceFeedbackEvent = true;
            this.isAfterSession = true;
            EventBus.getDefault().post(new VoiceFeedbackEvent("tip_of_the_day"));
        } else {
            this.pos = getIntent().getIntExtra("pos", 0);
            this.lockPager = getIntent().getBooleanExtra("lockPager", false);
            this.fireVoiceFeedbackEvent = getIntent().getBooleanExtra("fireVoiceFeedbackEvent", false);
            this.isAfterSession = getIntent().getBooleanExtra("isAfterSession", false);
            // With explicit extras the voice event is posted only when the caller asked for it.
            if (this.fireVoiceFeedbackEvent) {
                EventBus.getDefault().post(new VoiceFeedbackEvent("tip_of_the_day"));
            }
        }
        this.adapter = new TipPagerAdapter(getSupportFragmentManager(), this, this.lockPager, this.isPro, this.pos);
        this.viewPager = (ViewPager) findViewById(com.dradatro.android.butttrainer.lite.R.id.activity_tip_of_the_day_view_pager_viewpager);
        this.viewPager.setAdapter(this.adapter);
        this.viewPager.setCurrentItem(this.pos);
        this.indicator = (PageIndicator) findViewById(com.dradatro.android.butttrainer.lite.R.id.line);
        this.indicator.setViewPager(this.viewPager);
        if (this.lockPager) {
            this.indicator.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putInt("pos", this.pos);
        savedInstanceState.putBoolean("lockPager", this.lockPager);
        savedInstanceState.putBoolean("fireVoiceFeedbackEvent", this.fireVoiceFeedbackEvent);
        savedInstanceState.putBoolean("isAfterSession", this.isAfterSession);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only post-session views move the stored tip on; a tip opened with isAfterSession false
        // leaves it unchanged.
        if (this.isAfterSession) {
            if (AppPreferences.trainingPrefs == null) {
                AppPreferences.trainingPrefs = new TrainingPrefs();
            }
            TrainingPrefs trainingPrefs = AppPreferences.trainingPrefs;
            // Advance to the next tip, wrapping around at the end of the available tips
            if ((this.pos < 9 || this.isPro) && (this.pos < TipMap.getInstance().getTipList().size() - 1 || !this.isPro)) {
                // For a non-pro user the index cycles from 0 to 9, so pos 4 stores 5 and pos 9
                // stores 0; for a pro user with, say, 20 tips, pos 18 stores 19 and pos 19 stores
                // 0.
                trainingPrefs.nextTipOfTheDay.set(Integer.valueOf(this.pos + 1));
                return;
            } else {
                trainingPrefs.nextTipOfTheDay.set(Integer.valueOf(0));
                return;
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (this.isAfterSession) {
            Intent intent;
            // Pro users, and lite users not on their last lite day, get whichever promotion
            // PromotionHelper chooses, or none for other types; lite users on their last lite day
            // always go to the full-version screen with that flag passed on.
            if (ThreeDAppsConfiguration.getInstance().isPro() || !this.lastLiteDay) {
                TrainingPlanUtils.PromotionType promotion = PromotionHelper.getPromotion();
                switch (promotion) {
                    case GoPro:
                        intent = IntentFactory.createIntentWithHomeUp(this, FullVersionScreen.class, true);
                        intent.putExtra("tracker_label", "after_session");
                        startActivity(intent);
                        break;
                    case CrossPromotion:
                        intent = IntentFactory.createIntent(this, CrossPromoFragment.class);
                        intent.putExtra("tracker_label", "after_session");
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
                // This branch returns after finishing, so the shared finish below is not reached a
                // second time.
                finish();
                return;
            }
            intent = IntentFactory.createIntentWithHomeUp(this, FullVersionScreen.class, true);
            intent.putExtra("lastLiteDay", this.lastLiteDay);
            intent.putExtra("tracker_label", "after_session");
            startActivity(intent);
        }
        // Back always closes this screen, and super.onBackPressed is never called.
        finish();
    }

    @Override
    protected void onStart() {
        // A screen view is reported on every start of this activity.
        super.onStart();
        ((ThreeDAppsConfiguration) ThreeDAppsConfiguration.getInstance()).getSixpackTracker().reportScreenView(this, "tip_of_the_day_details");
    }

    @Override
    public final void onPageSelected(int position) {
    }
}
