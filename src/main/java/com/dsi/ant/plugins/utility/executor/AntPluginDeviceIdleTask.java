/*
 * Builds an executor whose idle task forwards every ANT message to the plugin device and reports
 * executor death back to it through onChannelDeath. createPluginDeviceExecutor clears the
 * channel's event handler, then gives the channel and the task's death handler to a new executor
 * and installs the task as its idle task. While idle, doWork checks channel state, enables message
 * processing and blocks on a one-count latch until an interrupt request releases it.
 */
package com.dsi.ant.plugins.utility.executor;

import android.os.RemoteException;
import android.util.Log;

import com.dsi.ant.message.fromant.MessageFromAntType;
import com.dsi.ant.message.ipc.AntMessageParcel;
import com.dsi.ant.plugins.AntPluginAntDevice;

import java.util.concurrent.CountDownLatch;

/**
 * The default IdleTask used by an {@link AntChannelExecutor} to provide default message processing.
 */
public final class AntPluginDeviceIdleTask extends AntChannelTask
{
    /**
     * Forms a new AntChannelExecutor that clears the provided plugin device's channel event
     * handler, and provides default message handling.
     * @param pluginAntDevice the plugin ANT device whose channel this Executor will own
     * @return The new executor
     */
    public static AntChannelExecutor createPluginDeviceExecutor(
            AntPluginAntDevice pluginAntDevice)
    {
        AntPluginDeviceIdleTask idleTask = new AntPluginDeviceIdleTask(pluginAntDevice);
        pluginAntDevice.mAntChannel.clearChannelEventHandler();
        // The death handler already exists here because the private constructor builds it.
        AntChannelExecutor executor = new AntChannelExecutor(pluginAntDevice.mAntChannel,
                idleTask.deathHandler);
        executor.setIdleTask(idleTask);
        return executor;
    }

    AntPluginAntDevice pluginAntDevice;

    private AntChannelExecutor.IDeathHandler deathHandler;

    /**
     * Replaced on every doWork call, so handleInterruptRequest relies on doWork having run at
     * least once.
     */
    private CountDownLatch taskCancelledLatch;

    private AntPluginDeviceIdleTask(
            AntPluginAntDevice pluginAntDevice)
    {
        this.pluginAntDevice = pluginAntDevice;

        deathHandler = new AntChannelExecutor.IDeathHandler()
        {
            @Override
            public void onExecutorDeath()
            {
                AntPluginDeviceIdleTask.this.pluginAntDevice.onChannelDeath();
            }
        };
    }

    @Override
    public final boolean handleInterruptRequest(int messageId)
    {
        // Counting down ends the await in doWork, letting the idle task return.
        taskCancelledLatch.countDown();
        //Don't bother propagating the interrupt upwards, since we're never leaving this task.
        return true;
    }

    @Override
    public final void onReceiveMessage(MessageFromAntType messageType, AntMessageParcel antParcel)
    {
        pluginAntDevice.onReceiveMessage(messageType, antParcel);
    }


    @Override
    public final void doWork() throws RemoteException
    {
        pluginAntDevice.checkChannelState();

        // A fresh latch is needed per run, since a latch already at zero would let await return at
        // once.
        taskCancelledLatch = new CountDownLatch(1);
        enableMessageProcessing();
        try
        {
            taskCancelledLatch.await();
        } catch (InterruptedException e)
        {
            Log.d("AntPluginDeviceIdleTask", "Interrupted while idling"); //$NON-NLS-1$
            //Keep the interrupted bit and just exit
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public final String getTaskName()
    {
        return "AntPluginAntDevice Default Processing"; //$NON-NLS-1$
    }
}
