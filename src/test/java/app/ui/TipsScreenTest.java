package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.sixpack.activities.MainScreenTest;
import com.dradatro.android.sixpack.activities.NavigatorActivity;
import com.dradatro.android.sixpack.data.tip.TipMap;

/**
 * The tips list from the drawer: every tip is listed; a lite user opens the first ten, the rows
 * after them lead to the go-pro screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TipsScreenTest {

    @org.junit.After
    public void tearDown() {
        MainScreenTest.resetSingletons();
    }


    @Test
    public void liteUserOpensTheFirstTenTipsAndTheRestLeadToGoPro() {
        NavigatorActivity main = MainScreenTest.startSignedIn();
        MainScreenTest.pickDrawerEntry(main, TipsScreen.class);
        TipsScreen tips = (TipsScreen) MainScreenTest.currentScreen(main);
        ListView list = tips.getView().findViewById(R.id.tip_of_the_day_list);
        assertEquals(TipMap.getInstance().getTipList().size(), list.getAdapter().getCount());

        click(list, 9);
        Intent tip = shadowOf(main).getNextStartedActivity();
        assertEquals(TipOfTheDayActivity.class.getName(), tip.getComponent().getClassName());
        assertEquals(9, tip.getIntExtra("pos", -1));

        click(list, 10);
        Intent locked = shadowOf(main).getNextStartedActivity();
        assertEquals(IntentFactory.class.getName(), locked.getComponent().getClassName());
        assertEquals(FullVersionScreen.class.getName(), locked.getStringExtra("fragment_name"));
    }

    private static void click(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
