/*
 * Runs the app-start login checks in the background. Each time an intent is handled, it asks the
 * application to configure itself, queues the login checks and starts the first one. Each check
 * answers through onLoggedIn or onLoginRequired, and either answer starts the next queued check,
 * so the checks run one after another until the queue is empty.
 */
package com.dradatro.android.appstart.action;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import app.ui.AppStartConfigProvider;
import app.ui.DefaultLoginCheck;
import app.ui.LoginCheck;
import app.ui.LoginCheckCallback;
import app.ui.RtApplicationConfig;

public class AppStartActionService extends IntentService implements LoginCheckCallback
{

    /**
     * Filled by onHandleIntent; both callbacks read it, so they need that method to have run
     * first.
     */
    private Queue<LoginCheck> pendingActions;

    public AppStartActionService()
    {
        super("AppStartActionService");
    }

    @Override
    protected void onHandleIntent(@Nullable final Intent intent)
    {
        final Application application = (Application)getApplicationContext();
        if (!(application instanceof AppStartConfigProvider))
        {
            throw new RuntimeException("Application does not implement AppStartConfigProvider interface");
        }

        ((RtApplicationConfig)application).configure();

        //configure which actions should be done
        final List<LoginCheck> pendingActions = new ArrayList<>(1);
        // With only one check queued, the first poll empties the queue, so the callbacks find
        // nothing more to start.
        pendingActions.add(DefaultLoginCheck.loginGate);

        this.pendingActions = new LinkedBlockingQueue<>();
        this.pendingActions.addAll(pendingActions);

        if (!this.pendingActions.isEmpty())
        {
            final LoginCheck pendingAction = this.pendingActions.poll();
            pendingAction.checkLogin(this);
        }
    }

    @Override
    public final void onLoggedIn()
    {
        // Whether the user is logged in or not, the chain moves on to the next queued check in the
        // same way.
        if (!pendingActions.isEmpty())
        {
            final LoginCheck pendingAction = pendingActions.poll();
            pendingAction.checkLogin(this);
        }
    }

    @Override
    public final void onLoginRequired()
    {
        if (!pendingActions.isEmpty())
        {
            final LoginCheck pendingAction = pendingActions.poll();
            pendingAction.checkLogin(this);
        }
    }

}
