package app.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.MediaRouteActionProvider;
import android.view.Menu;
import android.view.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The custom workout screen wires its cast button to the cast route selector; with no cast device
 * around, the button stays hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class CastButtonTest {

    @org.junit.After
    public void resetApp() {
        com.dradatro.android.login.LoginScreens.resetApp();
    }

    @Test
    public void castButtonIsWiredAndHiddenWithoutADevice() {
        Application app = RuntimeEnvironment.getApplication();
        IntentFactory host = Robolectric.buildActivity(IntentFactory.class,
                IntentFactory.createIntent(app, CustomWorkoutScreen.class)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = shadowOf(host).getOptionsMenu();
        assertNotNull(menu);
        MenuItem cast = menu.findItem(R.id.menu_media_route);
        MediaRouteActionProvider provider = (MediaRouteActionProvider) MenuItemCompat.getActionProvider(cast);

        assertNotNull("the screen hands its cast route selector to the button", provider.getRouteSelector());
        assertFalse("no cast device: the button is hidden", provider.isVisible());
    }
}
