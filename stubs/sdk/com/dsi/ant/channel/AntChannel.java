// Stand-in for the ANT radio service library (com.dsi.ant, not served by any registry here). There
// is no ANT radio here: no channel is ever handed out, and every radio command fails with
// AntCommandFailedException.
package com.dsi.ant.channel;

import android.os.RemoteException;

import com.dsi.ant.message.ChannelId;
import com.dsi.ant.message.ChannelType;
import com.dsi.ant.message.LowPrioritySearchTimeout;
import com.dsi.ant.message.fromant.ChannelIdMessage;

public final class AntChannel {
    private AntChannel() {
    }

    private static AntCommandFailedException noRadio() {
        return new AntCommandFailedException("no ANT radio");
    }

    public void setChannelEventHandler(IAntChannelEventHandler handler) throws RemoteException {
    }

    public void clearChannelEventHandler() {
    }

    public void release() {
    }

    public void assign(ChannelType type) throws RemoteException, AntCommandFailedException {
        throw noRadio();
    }

    public void setRfFrequency(int rfFrequency) throws RemoteException, AntCommandFailedException {
        throw noRadio();
    }

    public void setPeriod(int period) throws RemoteException, AntCommandFailedException {
        throw noRadio();
    }

    public void setChannelId(ChannelId id) throws RemoteException, AntCommandFailedException {
        throw noRadio();
    }

    public void setProximityThreshold(int threshold) throws RemoteException, AntCommandFailedException {
        throw noRadio();
    }

    public void setSearchTimeout(LowPrioritySearchTimeout timeout)
            throws RemoteException, AntCommandFailedException {
        throw noRadio();
    }

    public void configureInclusionExclusionList(int listSize, boolean exclude)
            throws RemoteException, AntCommandFailedException {
        throw noRadio();
    }

    public void addIdToInclusionExclusionList(ChannelId id, int listIndex)
            throws RemoteException, AntCommandFailedException {
        throw noRadio();
    }

    public void open() throws RemoteException, AntCommandFailedException {
        throw noRadio();
    }

    public ChannelIdMessage requestChannelId() throws RemoteException, AntCommandFailedException {
        throw noRadio();
    }
}
