// Stand-in for the ANT+ plugin library (com.dsi.ant.plugins, not served by any registry here): a
// task that an AntChannelExecutor runs on its channel. No executor runs one here (there is no ANT
// radio), so the channel helpers do nothing.
package com.dsi.ant.plugins.utility.executor;

import android.os.RemoteException;

import com.dsi.ant.channel.AntChannel;
import com.dsi.ant.message.fromant.MessageFromAntType;
import com.dsi.ant.message.ipc.AntMessageParcel;

public abstract class AntChannelTask {
    protected AntChannel channel;

    public abstract void doWork() throws RemoteException;

    public abstract String getTaskName();

    public abstract boolean handleInterruptRequest(int requestId);

    public abstract void onReceiveMessage(MessageFromAntType messageType, AntMessageParcel antParcel)
            throws RemoteException;

    protected void enableMessageProcessing() {
    }

    protected void disableMessageProcessing() {
    }

    protected void flushAndEnsureUnassignedChannel() throws RemoteException, InterruptedException {
    }

    protected void flushAndEnsureClosedChannel() throws RemoteException {
    }
}
