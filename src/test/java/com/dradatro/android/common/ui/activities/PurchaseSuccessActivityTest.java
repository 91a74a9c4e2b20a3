package com.dradatro.android.common.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.sixpack.activities.MainScreenTest;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The purchase confirmation: it shows the title and text it is started with, keeps its content
 * hidden for its entrance, and its close button closes it (no entrance is played after that).
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseSuccessActivityTest {

    @After
    public void tearDown() {
        MainScreenTest.resetSingletons();
    }

    @Test
    public void showsTheConfirmationItIsStartedWithAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchaseSuccessActivity.class)
                .putExtra("title", "Thank you!")
                .putExtra("description", "Your purchase is confirmed.")
                .putExtra("showMoreButton", true);
        PurchaseSuccessActivity screen = Robolectric.buildActivity(PurchaseSuccessActivity.class, intent).setup().get();

        assertEquals("Thank you!", ((TextView) screen.findViewById(R.id.purchase_success_title)).getText().toString());
        assertEquals("Your purchase is confirmed.", ((TextView) screen.findViewById(R.id.purchase_success_description)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.purchase_success_more).getVisibility());
        View content = screen.findViewById(R.id.purchase_success_content);
        assertEquals(View.INVISIBLE, content.getVisibility());

        screen.findViewById(R.id.purchase_success_close).performClick();
        assertTrue(screen.isFinishing());
        // closed before its entrance delay ran out, the screen plays no entrance
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.INVISIBLE, content.getVisibility());
    }
}
