/*
 * Onboarding prompt that the base class drives through overridden hooks: an eligibility test over
 * stored sessions, a bubble factory, the one session id it watches and a delay of 1000.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.Window;

/**
 * Onboarding a bubble for share success.
 */
@SuppressLint("NewApi")
public final class ShareSuccessPrompt extends BasePrompt {

  private final SwitchCompat shareSwitch;
  private final SwitchCompat friendsSwitch;

  public ShareSuccessPrompt(
      Window window, View content, Context context,
      SwitchCompat shareSwitch, SwitchCompat friendsSwitch) {
    super(window, content, context, 17213424642L);

    this.shareSwitch = shareSwitch;
    this.friendsSwitch = friendsSwitch;
  }

  @Override
  public final boolean isEligible(LongSparseArray<Session> sessions) {
    // Eligible only when the watched session's startMillis equals 2 and neither switch is checked.
    // If no session is stored under that id, get returns null and this line throws.
    return sessions.get(17196647425L).startMillis == 2L
        && !shareSwitch.isChecked()
        && !friendsSwitch.isChecked();
  }

  @Override
  public final OnboardingBubble createCard(OnboardingBubble.Builder builder) {
    // Both resource ids are written onto the builder before setup reads them back, so any position
    // and anchor the caller set are overwritten; only the listener passes through unchanged.
    builder.position = R.string.share_your_sucesss;
    builder.anchorId = R.string.show_friends;
    OnboardingBubble bubble = new OnboardingBubble(builder.context);
    bubble.setup(builder.position, builder.anchorId, builder.listener);
    return bubble;
  }

  @Override
  public final Long[] getIds() {
    return new Long[]{17196647425L};
  }

  @Override
  public final long getDelay() {
    return 1000L;
  }
}
