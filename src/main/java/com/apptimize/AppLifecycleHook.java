/*
 * Installs activity lifecycle callbacks on the host Application and relays events to an
 * EventBridge built from the app's class loader. Callers go through install, which turns away
 * pre-API-14 devices and contexts whose application context is not an Application, and then runs
 * the private constructor. The constructor registers ActivityCallbacks wrapping this object before
 * checking FeatureGate, so the callbacks exist even when no bridge is created. In that case
 * dispatch drops events.
 */
package com.apptimize;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Registers activity lifecycle callbacks on the application and forwards lifecycle events
 * to an {@link EventBridge}.
 */
public class AppLifecycleHook implements LifecycleHandler {

    private static final String[] strings = {decode(""), decode("")};

    private static final String tag = AppLifecycleHook.class.getSimpleName();

    //A reference to the event bridge.
    private EventBridge bridge;

    /**
     * Decodes an obfuscated string constant.
     */
    private static String decode(String encoded) {
        // Each character is XORed with one of five keys chosen by its index modulo 5, so the same
        // routine both encodes and decodes. The result is interned.
        char[] chars = encoded.toCharArray();
        int i = 0;
        do {
            int key;
            switch (i % 5) {
                case 0:
                    key = 83;
                    break;
                case 1:
                    key = 105;
                    break;
                case 2:
                    key = 9;
                    break;
                case 3:
                    key = 117;
                    break;
                default:
                    key = 62;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }

    @Override
    public synchronized void addListener(ChangeListener listener) {
        // The synchronized add is serialized, while the copy-on-write list lets readers iterate
        // without locking.
        listeners.add(listener);
    }

    /**
     * @param app An application instance.
     * @param loader Application's class loader.
     */
    private AppLifecycleHook(Application app, ClassLoader loader) {
        // Registration comes before the feature check, so the callbacks stay registered even when
        // the constructor returns early without a bridge.
        ApplicationHooks.registerCallbacks(app, new ActivityCallbacks(this));
        if(!FeatureGate.isEnabled()) {
            Logger.warn(tag, String.format(strings[0]));
            return;
        }
        bridge = new EventBridge(loader);
    }

    /**
     * Field initializers run before the constructor body wherever they appear, so this list
     * already exists when the callbacks are registered.
     */
    List<ChangeListener> listeners = new CopyOnWriteArrayList<ChangeListener>();

    /**
     * Install lifecycle hooks
     *
     * @param context Application context
     * @return AppLifecycleHook instance if hooks were
     *         successfully installed, null otherwise.
     */
    public static AppLifecycleHook install(Context context) {
        // ICE_CREAM_SANDWICH is API level 14; older devices get null and no hooks.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return null;
        }

        Context appContext = context.getApplicationContext();
        if (appContext instanceof Application) {
            return new AppLifecycleHook((Application) appContext,
                                        context.getClassLoader());
        } else {
            Logger.error(tag,
                        strings[1]);
            return null;
        }
    }

    @Override
    public void dispatch(Event event) {
        // bridge is null when FeatureGate was disabled at construction, and then the event is
        // dropped.
        if(bridge != null) {
            bridge.dispatch(event);
        }
    }

    @Override
    public void onActivity(Activity activity) {
    }
}
