/*
 * Binds a plugin device to one ANT channel and starts it in state 1. It installs a channel event
 * handler that counts every incoming message, hands each one to the subclass's onReceiveMessage,
 * and routes channel death to onChannelDeath. Subclasses then get checkChannelState to set up
 * device-specific state. A RemoteException there or during handler setup marks the device dead and
 * is rethrown as ClosedChannelException.
 */
package com.dsi.ant.plugins;

import android.os.RemoteException;
import android.util.Log;

import com.dsi.ant.channel.AntChannel;
import com.dsi.ant.channel.IAntChannelEventHandler;
import com.dsi.ant.message.fromant.MessageFromAntType;
import com.dsi.ant.message.ipc.AntMessageParcel;

import java.nio.channels.ClosedChannelException;

public abstract class AntPluginAntDevice extends AntPluginDevice
{
    public final AntChannel mAntChannel;
    IAntChannelEventHandler mMsgHandler;
    int msgsReceivedCounter = 0;

    public AntPluginAntDevice(Integer channel_DeviceId, String deviceName, AntChannel channel) throws ClosedChannelException
    {
        super(channel_DeviceId, deviceName, 1);
        mAntChannel = channel;
        beginHandleMessage(); // throws ClosedChannelExcpetion
    }

    private void beginHandleMessage() throws ClosedChannelException
    {
		try
        {
        	mAntChannel.setChannelEventHandler(new IAntChannelEventHandler(){

				@Override
				public void onChannelDeath() {
					AntPluginAntDevice.this.onChannelDeath();
				}

				@Override
				public void onReceiveMessage(MessageFromAntType messageType,
						AntMessageParcel antParcel) {
					// Counted before forwarding, so getMessageReceivedCount includes messages the
					// subclass ignores.
					msgsReceivedCounter++;
					AntPluginAntDevice.this.onReceiveMessage(messageType, antParcel);
					
				}});
			//Give the sub-classes a chance to initialize any device specific stuff
			checkChannelState(); // throws RemoteException
        } 
        catch (RemoteException e)
        {
            Log.e("AntPluginAntDevice", "RemoteException during initizalization");
            onChannelDeath();
            throw new ClosedChannelException();
        }
    }
    
    
    @Override
    public void closeDevice()
    {
        mAntChannel.release();
        super.closeDevice();
    }

    public int getMessageReceivedCount()
    {
        return msgsReceivedCounter;
    }

    public void onChannelDeath()
    {
        // Only reports state -100 to clients; the channel is not released and isDeviceClosed stays
        // false.
        setCurrentState(-100);
    }

    /******************************************************************
     * Methods that the device will need to implement
     *****************************************************************/
	// throws RemoteException, which should be handled as outlined in onChannelDeath()
    public abstract void checkChannelState() throws RemoteException;
    
    public abstract void onReceiveMessage(MessageFromAntType messageType, AntMessageParcel antParcel);

}
