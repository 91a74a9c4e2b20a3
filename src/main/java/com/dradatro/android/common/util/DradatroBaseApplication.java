/*
 * Application base class that, at process start, injects dependencies, registers activity
 * lifecycle observers and subscribes to user and settings update streams. onTerminate unregisters
 * several of those observers and disposes the subscriptions. A static volatile reference exposes
 * the running instance through getInstance2 between onCreate and onTerminate. Subclasses supply
 * the dependency graph and the project configuration. Memory callbacks forward to the image
 * loader, and the background and foreground hooks flip the profile's firstRun flag and send close
 * or open tracking events, creating the profile state if it is absent.
 */
package com.dradatro.android.common.util;

import io.reactivex.disposables.CompositeDisposable;

import android.app.Application;
import android.os.StrictMode;

import com.dradatro.android.appcontextprovider.RtApplication;
import com.dradatro.android.common.ProjectConfiguration;

import app.ui.ActivityTracker;
import app.ui.AppCloseEvent;
import app.ui.AppComponent;
import app.ui.AppDependencies;
import app.ui.AppLog;
import app.ui.AppOpenEvent;
import app.ui.AppState;
import app.ui.ApplicationComponents;
import app.ui.BackgroundScheduler;
import app.ui.BaseApplicationContract;
import app.ui.ComponentProvider;
import app.ui.CrmManager;
import app.ui.BuildEnvironment;
import app.ui.DefaultAppComponent;
import app.ui.GeneralEventSubscriber;
import app.ui.ImageLoader;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.ui.NewRelicCallbacks;
import app.ui.AppStartTracker;
import app.ui.ProfileState;
import app.ui.ProviderLifecycleCallbacks;
import app.ui.SettingsUpdateConsumer;
import app.ui.SsoLifecycleHelper;
import app.ui.UserSettings2;
import app.ui.UserUpdateConsumer;

public abstract class DradatroBaseApplication extends RtApplication implements ComponentProvider, BaseApplicationContract {

    /**
     * Volatile so threads calling getInstance2 see the reference set in onCreate, and null after
     * onTerminate.
     */
    private static volatile DradatroBaseApplication instance;

    private ActivityTracker activityTracker;

    private ProviderLifecycleCallbacks lifecycleObserver;

    private GeneralEventSubscriber appStateTracker;

    private final Application.ActivityLifecycleCallbacks newRelicCallbacks = new NewRelicCallbacks();

    public ApplicationComponents appComponents;

    /**
     * Set by initializeOnce under the instance lock; onCreate resets it before its own call.
     */
    private boolean initialized = false;

    /**
     * Holds both update subscriptions so onTerminate can dispose them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public abstract AppDependencies getDependencies();

    public static DradatroBaseApplication getInstance2() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Start-tracker events bracket the setup work, one before it and one after.
        AppStartTracker.INSTANCE.onEvent( 2 );
        instance = this;

        // The reset makes the following initializeOnce call perform the injection; further calls
        // are then no-ops.
        initialized = false;
        appComponents = new ApplicationComponents( this );
        // Runs synchronously, so dependencies are injected before any lifecycle callback or
        // subscription below is set up.
        Runnable runnable = this::initializeOnce;
        runnable.run();

        // Obtained after injection; per its contract, the first getInstance call goes through
        // createProjectConfiguration.
        final ProjectConfiguration projectConfiguration = ProjectConfiguration.getInstance();

        //ACTIVITY LIFECYCLE CALLBACK HANDLERS
        lifecycleObserver = new ProviderLifecycleCallbacks( projectConfiguration.getLifecycleProvider() );
        registerActivityLifecycleCallbacks( lifecycleObserver );
        registerActivityLifecycleCallbacks( AppStartTracker.INSTANCE );

        activityTracker = new ActivityTracker();
        appStateTracker = new GeneralEventSubscriber();
        registerActivityLifecycleCallbacks(activityTracker);
        registerActivityLifecycleCallbacks( appStateTracker );
        registerActivityLifecycleCallbacks( new SsoLifecycleHelper() );

        // These extra tracking callbacks are registered only when the configuration enables them.
        if ( projectConfiguration.isNewRelicEnabled() ) {
            registerActivityLifecycleCallbacks( newRelicCallbacks );
        }

        // Both streams are subscribed on the background scheduler and delivered on the main
        // thread, so the consumers run on the UI thread; hide() exposes each subject only as an
        // observable.
        disposables.add(UserSettings2.getInstance().userUpdates.hide().subscribeOn(BackgroundScheduler.get()).observeOn(AndroidSchedulers.mainThread()).subscribe( new UserUpdateConsumer( this ) ));
        disposables.add(UserSettings2.getInstance().settingsUpdates.hide().subscribeOn(BackgroundScheduler.get()).observeOn(AndroidSchedulers.mainThread()).subscribe( new SettingsUpdateConsumer( this ) ));

        // Debug builds log every thread and VM policy violation, and also flash the screen for
        // thread violations.
        if (BuildEnvironment.isDebug()) {
            StrictMode.setThreadPolicy(
                    new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().penaltyFlashScreen().build());
            StrictMode.setVmPolicy(
                    new StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build());
        }

        AppStartTracker.INSTANCE.onEvent( 3 );

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ImageLoader.clearMemory( this );
    }

    @Override
    public void onTerminate() {
        instance = null;
        unregisterActivityLifecycleCallbacks( lifecycleObserver );
        if ( !disposables.isDisposed() ) {
            disposables.dispose();
        }
        unregisterActivityLifecycleCallbacks( activityTracker );
        unregisterActivityLifecycleCallbacks( appStateTracker );
        super.onTerminate();
    }

    @Override
    public void onTrimMemory( int level ) {
        super.onTrimMemory( level );
        ImageLoader.trimMemory( this, level );
    }


    /**
     * Locks on the instance so concurrent callers inject at most once while initialized stays
     * true.
     */
    public final void initializeOnce() {
        synchronized ( this ) {
            if ( !initialized ) {
                initialized = true;
                getDependencies().inject( this );
            }
        }
    }

    /**
     * Makes the app's project configuration; ProjectConfiguration.getInstance calls it once.
     */
    public abstract ProjectConfiguration createProjectConfiguration();

    @Override
    public final AppComponent createComponent() {
        return new DefaultAppComponent( this );
    }

    /**
     * Failures are logged rather than rethrown, so a tracking error does not propagate out of this
     * hook.
     */
    public void onAppEntersBackground() {
        try {
            if ( AppState.profileState == null ) {
                AppState.profileState = new ProfileState();
            }
            // firstRun reading false is the state in which the install referrer receiver accepts
            // campaign parameters.
            AppState.profileState.firstRun.set( false );
            CrmManager.track( CrmManager.INSTANCE, new AppCloseEvent() );
        } catch ( Exception e ) {
            AppLog.tag( "DradatroBaseApplicatio" ).logException(e, "onAppEntersBackground" );
        }
    }
    /**
     * Unlike the background hook, exceptions here propagate to the caller.
     */
    public void onAppEntersForeground() {
        if ( AppState.profileState == null ) {
            AppState.profileState = new ProfileState();
        }
        AppState.profileState.firstRun.set( true );
        CrmManager.track( CrmManager.INSTANCE, new AppOpenEvent() );
    }
}
