/*
 * Shows the bubble's bullseye and annotation and plays the annotation's entrance. The entrance is
 * a 500 ms fade-in while the annotation rises by 7.5% of its own height. Through
 * RestartAnimationListener, an endless 750 ms bob between that raised spot and the resting place
 * follows.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

final class StartAnimationTask implements Runnable {
    final OnboardingBubble bubble;

    StartAnimationTask(OnboardingBubble bubble) {
        super();
        this.bubble = bubble;
    }

    @Override
    public final void run() {
        Context context = this.bubble.getContext();
        View bullseye = this.bubble.bullseyeView;
        View annotation = this.bubble.annotationView;
        AnimationSet appearURL = new AnimationSet(true);
        appearURL.setInterpolator(new LinearInterpolator());
        Animation fadeInAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
        appearURL.addAnimation(fadeInAnimation);
        // Type 0 is Animation.ABSOLUTE and type 1 is RELATIVE_TO_SELF, so x never moves and y
        // values are fractions of the annotation's height. A 400 px tall annotation rises 30 px.
        int type = 0;
        int type2 = 1;
        float yFrom = 0.0f;
        float yTo = -0.075f;
        TranslateAnimation anim = new TranslateAnimation(type,
            0.0f, type, 0.0f, type2, yFrom, type2, yTo);
        appearURL.addAnimation(anim);
        appearURL.setDuration(500L);
        // Starts at -7.5%, where the entrance ended, so the switch between the two animations has
        // no jump.
        Animation repeatingTranslate = new TranslateAnimation(type, 0.0f, type, 0.0f, type2,
            -0.075f, type2, 0.0f);
        repeatingTranslate.setInterpolator(new LinearInterpolator());
        repeatingTranslate.setDuration(750L);
        repeatingTranslate.setRepeatCount(-1);
        // Repeat count -1 is Animation.INFINITE and mode 2 is REVERSE, so the annotation moves
        // down to rest and back up without end.
        repeatingTranslate.setRepeatMode(2);
        RestartAnimationListener listener = new RestartAnimationListener(annotation, repeatingTranslate);
        appearURL.setAnimationListener(listener);

        bullseye.setVisibility(View.VISIBLE);
        annotation.setVisibility(View.VISIBLE);
        annotation.startAnimation(appearURL);
    }
}
