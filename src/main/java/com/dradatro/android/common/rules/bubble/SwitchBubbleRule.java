/*
 * Bubble rule tied to two Switch widgets. It shows a hint bubble with a title and text when the
 * behaviour with the required id has been counted exactly twice and neither switch is on. The id
 * returned by getRequiredBehaviours is the same one checkConditions reads, so the behaviour array
 * passed in must hold it. The other id goes to BubbleController together with the window, view and
 * context.
 */
package com.dradatro.android.common.rules.bubble;

import com.dradatro.android.butttrainer.lite.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.util.LongSparseArray;
import android.view.View;
import android.view.Window;
import android.widget.Switch;

import com.dradatro.android.common.rules.Behaviour;
import com.dradatro.android.common.ui.bubble.BubbleController;
import com.dradatro.android.common.ui.view.bubble.BubbleView;
import com.dradatro.android.common.ui.view.bubble.BubbleViewBuilder;

@SuppressLint("NewApi")
public final class SwitchBubbleRule extends BubbleController
{
    private final Switch primarySwitch;
    private final Switch secondarySwitch;

    public SwitchBubbleRule(Window window, View view, Context context, Switch primarySwitch, Switch secondarySwitch)
    {
        super(window, view, context, 17213424642L);
        this.primarySwitch = primarySwitch;
        this.secondarySwitch = secondarySwitch;
    }

    @Override
    public final boolean checkConditions(LongSparseArray<Behaviour> behaviours)
    {
        // This needs a count of exactly 2, so a third occurrence no longer matches. The switch
        // states are read live at each check, not when the rule is built.
        boolean result = behaviours
                .get(17196647425L)
                    .getCount() == 2L && !this.primarySwitch
                        .isChecked() && !this.secondarySwitch
                            .isChecked() ? true : false;

        return result;
    }

    @Override
    public final BubbleView createBubble(BubbleViewBuilder builder)
    {
        return builder.setTitle(R.string.bubble_switch_title)
                .setText(R.string.bubble_switch_text)
                    .build();
    }

    @Override
    public final Long[] getRequiredBehaviours()
    {
        // Must stay equal to the id read in checkConditions.
        return new Long[] { Long.valueOf(17196647425L) };
    }
}
