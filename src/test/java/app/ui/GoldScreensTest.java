package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import com.dradatro.android.login.LoginScreens;
import com.dradatro.android.sixpack.activities.MainScreenTest;
import com.dradatro.android.sixpack.activities.NavigatorActivity;

/**
 * The go-pro screen from the drawer: its buy button starts the purchase at the store's billing
 * service, which refuses it; the user stays lite and keeps the upgrade screen. The gold welcome dialog leads to the gold paywall; the paywall opens with its plan buttons and
 * a tap buys nothing: the user stays a free member. The gold profile shows the free-member state.
 */
@RunWith(RobolectricTestRunner.class)
public class GoldScreensTest {

    @After
    public void tearDown() {
        MainScreenTest.resetSingletons();
    }

    @Test
    public void buyButtonOfTheUpgradeScreenIsRefusedByTheStoreAndTheUserStaysLite() throws Exception {
        NavigatorActivity main = MainScreenTest.startSignedIn();
        waitForTheStore(main);
        // the store offers the pro product, and the user owns nothing
        PurchaseHelper purchases = new PurchaseHelper(main);
        assertNotNull(purchases.getPriceString("com.dradatro.android.butttrainer.lite.pro"));
        MainScreenTest.pickDrawerEntry(main, FullVersionScreen.class);
        FullVersionScreen screen = (FullVersionScreen) MainScreenTest.currentScreen(main);

        MainScreenTest.whileTimePasses(screen.getView().findViewById(
                com.dradatro.android.butttrainer.lite.R.id.fragment_go_pro_upgrade)::performClick);

        assertPurchaseRefusedByTheStore();
        assertFalse(purchases.isPurchased("com.dradatro.android.butttrainer.lite.pro"));
        assertTrue(MainScreenTest.currentScreen(main) instanceof FullVersionScreen);
    }

    /** Waits until the screen has bound the store's billing service and has the store's inventory. */
    public static void waitForTheStore(Activity screen) throws Exception {
        Field field = (screen instanceof IntentFactory ? IntentFactory.class : BaseDrawerActivity.class)
                .getDeclaredField("licenseChecker");
        field.setAccessible(true);
        ScreenState billing = (ScreenState) field.get(screen);
        LoginScreens.waitFor("the store's inventory",
                () -> billing.helper != null && billing.helper.setupDone && !billing.helper.asyncInProgress);
    }

    /** The store refused the buy: the app logs its answer, shows no message, and stays lite. */
    public static void assertPurchaseRefusedByTheStore() {
        shadowOf(Looper.getMainLooper()).idle();
        boolean refused = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("IabHelper")) {
            refused |= item.type == Log.ERROR && item.msg.contains("Unable to buy item, Error response: Error");
        }
        assertTrue("the store refused the buy", refused);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(com.dradatro.android.sixpack.config.ThreeDAppsConfiguration.getInstance().isPro());
    }

    @Test
    public void welcomeDialogOpensThePaywallAndTheUserStaysFree() {
        NavigatorActivity main = MainScreenTest.startSignedIn();
        UserResponseHandler.showDialog(main, "Welcome", "Gold", false);
        Intent dialogIntent = MainScreenTest.startedScreen(main, GoldWelcomeActivity.class);
        GoldWelcomeActivity dialog = Robolectric.buildActivity(GoldWelcomeActivity.class, dialogIntent).setup().get();
        dialog.primaryButton.performClick();
        Intent paywallIntent = MainScreenTest.startedScreen(dialog, GoldActivity.class);
        assertTrue(dialog.isFinishing());

        GoldActivity paywall = Robolectric.buildActivity(GoldActivity.class, paywallIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("gold_welcome_existing", GoldSession.instance().pageState().previousScreen.get());
        List<Button> buttons = new ArrayList<>();
        collectButtons(paywall.getWindow().getDecorView(), buttons);
        List<String> labels = new ArrayList<>();
        for (Button b : buttons) {
            labels.add(b.getText().toString());
        }
        assertTrue(labels.toString(), labels.contains(paywall.getString(com.dradatro.android.butttrainer.lite.R.string.year)));
        for (Button b : buttons) {
            if (b.getText().toString().equals(paywall.getString(com.dradatro.android.butttrainer.lite.R.string.year))) {
                b.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(paywall).getNextStartedActivity());
        assertFalse(UserSettings2.getInstance().premiumSubject.getValue());

        paywall.findViewById(com.dradatro.android.butttrainer.lite.R.id.activity_gold_back).performClick();
        assertTrue(paywall.isFinishing());
    }

    @Test
    public void goldProfileShowsTheFreeMemberState() {
        NavigatorActivity main = MainScreenTest.startSignedIn();
        GoldProfileActivity profile = Robolectric.buildActivity(GoldProfileActivity.class,
                new Intent(main, GoldProfileActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Gold membership", String.valueOf(profile.getSupportActionBar().getTitle()));
        assertTrue(profile.getSupportFragmentManager().findFragmentById(
                com.dradatro.android.butttrainer.lite.R.id.activity_gold_profile_container) instanceof GoldProfileFragment);
        assertEquals(View.GONE, profile.findViewById(com.dradatro.android.butttrainer.lite.R.id.view_gold_overview_header_sub_title_1).getVisibility());
        assertEquals(profile.getString(com.dradatro.android.butttrainer.lite.R.string.gold_sub_title_features_2),
                ((TextView) profile.findViewById(com.dradatro.android.butttrainer.lite.R.id.view_gold_overview_header_sub_title_2)).getText().toString());
        assertFalse(UserSettings2.getInstance().premiumStatus.getValue());
    }

    private static void collectButtons(View view, List<Button> out) {
        if (view instanceof Button) {
            out.add((Button) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectButtons(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
