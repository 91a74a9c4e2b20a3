/*
 * Shows the tips of the day in a swipeable pager that can be locked to one tip, with a share
 * button and an after-session flow. onCreate takes the starting position and the lock, voice and
 * after-session flags from saved state, else from the launching intent, else from the stored
 * next-tip preference. Only the intent and preference paths post a voice feedback event. The
 * adapter and page indicator are built from those values. After a session, back navigation may
 * route to an upgrade or cross-promotion screen, and onDestroy advances the stored next-tip index,
 * wrapping to 0.
 */
package com.dradatro.android.sixpack.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.common.CommonAppConfig;
import com.dradatro.android.common.sharing.SharingService;
import com.dradatro.android.common.ui.activities.SharingActivity;
import com.dradatro.android.common.ui.activities.base.DradatroBaseActivity;
import com.dradatro.android.sixpack.activities.helper.EditorStateController;
import com.dradatro.android.sixpack.data.tip.TipOfTheDay;
import com.dradatro.android.sixpack.data.tip.TipMap;
import com.dradatro.android.sixpack.events.VoiceFeedbackEvent;
import com.dradatro.android.sixpack.sharing.SharingInfo;
import com.dradatro.android.sixpack.tracking.TrackingManager;
import com.dradatro.android.sixpack.util.PromotionHelper;

import org.greenrobot.eventbus.EventBus;

import app.ui.AppPreferences;
import app.ui.CrossPromoFragment;
import app.ui.FullVersionScreen;
import app.ui.IntentFactory;
import app.ui.PageIndicator;
import app.ui.SharingOptions;
import app.ui.TipFragment;
import app.ui.TipPagerAdapter;
import app.ui.TrainingPlanUtils;
import app.ui.TrainingPrefs;

public class TipOfTheDayViewPagerActivity extends DradatroBaseActivity implements View.OnClickListener, EditorStateController.EditorStateListener
{
    /**
     * These four keys serve both as launch extras and as saved-state keys; onCreate takes values
     * from a source only when all four are present in it.
     */
    private static final String EXTRA_FIRE_VOICE_FEEDBACK_EVENT = "fireVoiceFeedbackEvent";
    private static final String EXTRA_IS_AFTER_SESSION = "isAfterSession";
    /**
     * This flag is read only from the launching intent and is never written to the saved state.
     */
    private static final String EXTRA_LAST_LITE_DAY = "lastLiteDay";
    private static final String EXTRA_LOCK_PAGER = "lockPager";
    private static final String EXTRA_POS = "pos";
    /**
     * Mode name carried by every VoiceFeedbackEvent this activity posts.
     */
    private static final String VOICE_FEEDBACK_MODE_NAME = "tip_of_the_day";
    private PageIndicator indicator;
    private boolean isAfterSession;
    private boolean isPro;
    private boolean lastLiteDay;
    private boolean lockPager;
    private TipPagerAdapter pagerAdapter;
    /**
     * This is the index of the first tip shown and is not updated when the user swipes, so
     * onDestroy advances from this page rather than from the visible one.
     */
    private int position;
    private ViewPager pager;
    private Button shareButton;
    private boolean fireVoiceFeedback;

    /**
     * Editor state changes are ignored here.
     */
    @Override
    public void onStateChanged(int state)
    {
    }

    @Override
    public void onBackPressed()
    {
        // Only the after-session flow routes to other screens; any other visit just closes.
        if (isAfterSession)
        {
            // A non-pro user on the last free day is sent to the full version screen, and the flag
            // is forwarded to it.
            if (!CommonAppConfig.getInstance().getAppConfig().isPro() && lastLiteDay)
            {
                Intent localIntent = IntentFactory.createIntentWithHomeUp(this, FullVersionScreen.class, true);
                localIntent.putExtra(EXTRA_LAST_LITE_DAY, lastLiteDay);
                localIntent.putExtra("tracker_label", "after_session");
                startActivity(localIntent);
                finish();
            }
            else
            {
                // Otherwise the promotion helper decides: GoPro and CrossPromotion each open their
                // screen and finish, and any other value only finishes. In each case this tip
                // screen is closed, so back from the next screen does not return here.
                TrainingPlanUtils.PromotionType promotion = PromotionHelper.getPromotion();
                switch (promotion)
                {
                    case GoPro:
                        Intent localIntent = IntentFactory.createIntentWithHomeUp(this, FullVersionScreen.class, true);
                        localIntent.putExtra("tracker_label", "after_session");
                        startActivity(localIntent);
                        finish();
                    break;
                    case CrossPromotion:
                        Intent localIntent2 = IntentFactory.createIntent(this, CrossPromoFragment.class);
                        localIntent2.putExtra("tracker_label", "after_session");
                        startActivity(localIntent2);
                        finish();
                    break;
                    default:
                        finish();
                }
            }
        }
        else
        {
            finish();
        }
    }

    @Override
    public void onClick(View view)
    {
        // Only the share button is handled; clicks from other views do nothing.
        switch (view.getId())
        {
            case R.id.activity_tip_of_the_day_view_pager_share:
                shareTip();
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_tip_of_the_day_view_pager);
        isPro = CommonAppConfig.getInstance().getAppConfig().isPro();
        lastLiteDay = getIntent().getBooleanExtra(EXTRA_LAST_LITE_DAY, false);
        shareButton = (Button) findViewById(R.id.activity_tip_of_the_day_view_pager_share);
        shareButton.setOnClickListener(this);
        shareButton.setVisibility(View.VISIBLE);
        // This lazily creates the shared preference holder if nothing has set it yet; onDestroy
        // repeats the same guard.
        if (AppPreferences.trainingPrefs == null) AppPreferences.trainingPrefs = new TrainingPrefs();
        final TrainingPrefs settings = AppPreferences.trainingPrefs;

        // On recreation no voice event is posted, so the tip is not announced again after, for
        // example, a rotation.
        if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_POS) && savedInstanceState.containsKey(EXTRA_LOCK_PAGER) && savedInstanceState.containsKey(EXTRA_FIRE_VOICE_FEEDBACK_EVENT) && savedInstanceState.containsKey(EXTRA_IS_AFTER_SESSION))
        {
            position = savedInstanceState.getInt(EXTRA_POS, 0);
            lockPager = savedInstanceState.getBoolean(EXTRA_LOCK_PAGER, false);
            fireVoiceFeedback = savedInstanceState.getBoolean(EXTRA_FIRE_VOICE_FEEDBACK_EVENT, false);
            isAfterSession = savedInstanceState.getBoolean(EXTRA_IS_AFTER_SESSION, false);
        }
        else if (getIntent() != null && getIntent().hasExtra(EXTRA_POS) && getIntent().hasExtra(EXTRA_LOCK_PAGER) && getIntent().hasExtra(EXTRA_FIRE_VOICE_FEEDBACK_EVENT) && getIntent().hasExtra(EXTRA_IS_AFTER_SESSION))
        {
            position = getIntent().getIntExtra(EXTRA_POS, 0);
            lockPager = getIntent().getBooleanExtra(EXTRA_LOCK_PAGER, false);
            fireVoiceFeedback = getIntent().getBooleanExtra(EXTRA_FIRE_VOICE_FEEDBACK_EVENT, false);
            isAfterSession = getIntent().getBooleanExtra(EXTRA_IS_AFTER_SESSION, false);
            if (fireVoiceFeedback)
            {
                EventBus.getDefault().post(new VoiceFeedbackEvent(VOICE_FEEDBACK_MODE_NAME));
            }
        }
        else
        {
            position = settings.nextTipOfTheDay.get().intValue();
            lockPager = true;
            fireVoiceFeedback = true;
            isAfterSession = true;
            EventBus.getDefault().post(new VoiceFeedbackEvent(VOICE_FEEDBACK_MODE_NAME));
        }

        pagerAdapter = new TipPagerAdapter(getSupportFragmentManager(), this, lockPager, isPro, position);
        pager = (ViewPager) findViewById(R.id.activity_tip_of_the_day_view_pager_viewpager);
        pager.setAdapter(pagerAdapter);
        // The current item is set after the adapter is attached so that the page at position
        // exists.
        pager.setCurrentItem(position);

        indicator = (PageIndicator) findViewById(R.id.line);
        indicator.setViewPager(pager);

        // When the pager is locked, the page indicator is hidden.
        if (lockPager)
        {
            indicator.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Only after-session visits move the tip rotation forward.
        if (isAfterSession)
        {
            if (AppPreferences.trainingPrefs == null) AppPreferences.trainingPrefs = new TrainingPrefs();
            final TrainingPrefs settings = AppPreferences.trainingPrefs;

            // Non-pro users wrap after index 9, and pro users wrap after the last tip in TipMap.
            // For example, a non-pro user at 9 stores 0, one at 4 stores 5, and a pro user with 30
            // tips at 29 stores 0.
            if ((position >= 9 && !isPro) || (position >= TipMap.getInstance().getTipList().size() - 1 && isPro))
            {
                settings.nextTipOfTheDay.set(0);
            }
            else
            {
                settings.nextTipOfTheDay.set(position + 1);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // These are the four values onCreate checks, so a recreated activity takes the saved-state
        // branch.
        outState.putInt(EXTRA_POS, position);
        outState.putBoolean(EXTRA_LOCK_PAGER, lockPager);
        outState.putBoolean(EXTRA_FIRE_VOICE_FEEDBACK_EVENT, fireVoiceFeedback);
        outState.putBoolean(EXTRA_IS_AFTER_SESSION, isAfterSession);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        TrackingManager.getInstance().trackScreen(this, "tip_of_the_day_details");
    }

    private void shareTip()
    {
        // The tip comes from the pager's current page, so sharing follows swipes even though
        // position does not; each adapter item is cast to TipFragment.
        TipOfTheDay tipOfTheDay = ((TipFragment) pagerAdapter.getItem(pager.getCurrentItem())).getTipOfTheDay();
        SharingInfo sharingInfo = new SharingInfo(tipOfTheDay.getNumber(), tipOfTheDay.getTitle(), tipOfTheDay.getContent());

        sharingInfo.setIncludeImage(false);

        SharingOptions sharingOptions = new SharingOptions();
        sharingOptions.setTitle("", false);
        sharingOptions.setMessage(getString(R.string.share_a_facebook_message));

        // The sharing service is started with the tip info first, and then SharingActivity opens
        // with the same info plus the options as extras.
        startService(SharingService.createIntent(this, sharingInfo));

        Intent intent = new Intent(this, SharingActivity.class);
        intent.putExtra("extra_landscape_allowed", true);
        intent.putExtra("sharingInfo", sharingInfo);
        intent.putExtra("sharingOptions", sharingOptions);

        startActivity(intent);
    }
}
