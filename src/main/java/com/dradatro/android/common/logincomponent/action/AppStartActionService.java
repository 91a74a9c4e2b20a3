/*
 * Runs the app's start-up action on an IntentService worker thread. Each incoming intent reads the
 * AppStartConfig from the application object, puts its one appStartAction into a fresh queue and
 * starts it with this service as the callback. The action can then call continueQueue or
 * startQueue, which both take and start the next queued action, if there is one.
 */
package com.dradatro.android.common.logincomponent.action;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.Log;

import com.dradatro.android.common.util.DradatroBaseApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import shared.ActionServiceCallback;
import shared.AppStartAction;
import app.ui.AppStartConfig;
import app.ui.AppStartConfigProvider;

public class AppStartActionService
        extends IntentService
        implements ActionServiceCallback
{
    /**
     * Null until onHandleIntent first runs and replaced on each intent, so continueQueue and
     * startQueue must not be called before then.
     */
    private Queue<AppStartAction> pendingActions;

    public AppStartActionService()
    {
        super("AppStartActionService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent)
    {
        // The application object must implement AppStartConfigProvider; otherwise the intent is
        // dropped after logging and nothing is queued.
        if (!(DradatroBaseApplication.getInstance() instanceof AppStartConfigProvider))
        {
            Log.e("AppStartActionService", "No AppStartConfig present - stopping " + "AppStartActionService");
            return;
        }
        AppStartConfig appStartConfig = ((AppStartConfigProvider) DradatroBaseApplication.getInstance()).getAppStartConfig();
        List actions = new ArrayList(1);
        actions.add(appStartConfig.appStartAction);
        // LinkedBlockingQueue rejects null elements, so a null appStartAction makes addAll throw
        // NullPointerException.
        pendingActions = new LinkedBlockingQueue();
        pendingActions.addAll(actions);
        // poll removes the action before start runs, so a continueQueue call made from inside
        // start sees only the actions after it.
        if (!pendingActions.isEmpty()) pendingActions.poll().start(this);
    }

    @Override
    public final void continueQueue()
    {
        if (!pendingActions.isEmpty()) pendingActions.poll().start(this);
    }

    @Override
    public final void startQueue()
    {
        if (!pendingActions.isEmpty()) pendingActions.poll().start(this);
    }
}
