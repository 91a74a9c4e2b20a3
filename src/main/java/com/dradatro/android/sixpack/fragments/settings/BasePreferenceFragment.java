/*
 * Base of the settings screens: a support fragment that shows a framework preference hierarchy in a
 * list. onCreate creates the preference manager, then lets the subclass add its XML and look its
 * preferences up (injectPreferences) and set their listeners and summaries (initializePreferences).
 * The list is bound once the activity exists. A tap on a preference that names a fragment goes to
 * the hosting activity's onPreferenceStartFragment. The preference manager's package-private hooks
 * (set the screen, tree clicks, stop/destroy/result dispatch) are reached by reflection.
 */
package com.dradatro.android.sixpack.fragments.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import app.ui.Logger;
import app.ui.SettingsActivity;

public abstract class BasePreferenceFragment extends Fragment {

    /**
     * Implemented by the activity that opens the fragment a tapped preference names.
     */
    public interface OnPreferenceStartFragmentCallback {
        boolean onPreferenceStartFragment(Preference preference);
    }

    private static final String TAG = "BasePreferenceFragment";

    /**
     * First request code the preference manager hands to preferences that start activities.
     */
    private static final int FIRST_REQUEST_CODE = 100;

    private PreferenceManager preferenceManager;
    private PreferenceScreen preferenceScreen;

    /**
     * Adds the XML preferences and looks up the ones the screen works with.
     */
    protected abstract void injectPreferences();

    /**
     * Sets listeners, summaries and states of the preferences looked up in injectPreferences.
     */
    protected abstract void initializePreferences();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Constructor<PreferenceManager> constructor =
                    PreferenceManager.class.getDeclaredConstructor(Activity.class, int.class);
            constructor.setAccessible(true);
            preferenceManager = constructor.newInstance(getActivity(), FIRST_REQUEST_CODE);
        } catch (Exception e) {
            Logger.tag(TAG).error(e, "PreferenceManager");
        }
        invokeHidden("setOnPreferenceTreeClickListener",
                new Class<?>[] { PreferenceManager.OnPreferenceTreeClickListener.class },
                new PreferenceManager.OnPreferenceTreeClickListener() {
                    @Override
                    public boolean onPreferenceTreeClick(PreferenceScreen screen, Preference preference) {
                        return onPreferenceTreeClicked(preference);
                    }
                });
        injectPreferences();
        initializePreferences();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        if (preferenceScreen != null && view instanceof ListView) {
            preferenceScreen.bind((ListView) view);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        invokeHidden("dispatchActivityStop", new Class<?>[0]);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        invokeHidden("dispatchActivityDestroy", new Class<?>[0]);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        invokeHidden("dispatchActivityResult", new Class<?>[] { int.class, int.class, Intent.class }, requestCode, resultCode, data);
    }

    /**
     * Inflates the XML into the current screen, creating the screen with the first call.
     */
    public void addPreferencesFromResource(int preferencesResId) {
        try {
            Method method = PreferenceManager.class.getDeclaredMethod("inflateFromResource",
                    Context.class, int.class, PreferenceScreen.class);
            method.setAccessible(true);
            preferenceScreen = (PreferenceScreen) method.invoke(preferenceManager, getActivity(), preferencesResId, preferenceScreen);
        } catch (Exception e) {
            Logger.tag(TAG).error(e, "inflateFromResource");
        }
        invokeHidden("setPreferences", new Class<?>[] { PreferenceScreen.class }, preferenceScreen);
    }

    public PreferenceScreen getPreferenceScreen() {
        return preferenceScreen;
    }

    public PreferenceManager getPreferenceManager() {
        return preferenceManager;
    }

    /**
     * Null when no screen has been added yet or no preference has the key.
     */
    public Preference findPreference(CharSequence key) {
        if (preferenceScreen == null) {
            return null;
        }
        return preferenceScreen.findPreference(key);
    }

    /**
     * The settings activity this screen is shown in.
     */
    public SettingsActivity getSettingsActivity() {
        return (SettingsActivity) getActivity();
    }

    /**
     * A preference naming a fragment is opened by the hosting activity; any other tap is left to
     * the preference (its intent, its own click listener).
     */
    private boolean onPreferenceTreeClicked(Preference preference) {
        Activity activity = getActivity();
        if (preference.getFragment() != null && activity instanceof OnPreferenceStartFragmentCallback) {
            return ((OnPreferenceStartFragmentCallback) activity).onPreferenceStartFragment(preference);
        }
        return false;
    }

    private void invokeHidden(String methodName, Class<?>[] parameterTypes, Object... args) {
        if (preferenceManager == null) {
            return;
        }
        try {
            Method method = PreferenceManager.class.getDeclaredMethod(methodName, parameterTypes);
            method.setAccessible(true);
            method.invoke(preferenceManager, args);
        } catch (Exception e) {
            Logger.tag(TAG).error(e, methodName);
        }
    }
}
