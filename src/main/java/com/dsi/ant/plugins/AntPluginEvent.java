/*
 * Holds the subscribers of one event id, each a client token mapped to the Messenger that receives
 * its data, and delivers fired data to all of them. Map changes and delivery all happen under the
 * map's lock, so subscribe and unsubscribe wait for any fireEvent in progress.
 */
package com.dsi.ant.plugins;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public class AntPluginEvent
{
	public final Integer mEvent_Id;
	private final HashMap<UUID, Messenger> mEventSubscribers;

	public AntPluginEvent(Integer id)
	{
		mEventSubscribers = new HashMap<UUID, Messenger>();
		mEvent_Id = id;
	}
	
	public void subscribeToEvent(UUID clientToken, Messenger responseMessenger)
	{
		//Synchronize access to the list of subscribers
		synchronized (mEventSubscribers)
		{
			// A repeat subscription keeps the first Messenger and ignores the new one.
			if(!mEventSubscribers.containsKey(clientToken))
				mEventSubscribers.put(clientToken, responseMessenger);
		}
	}
	
	public void unsubscribeFromEvent(UUID clientToken)
	{
		//Synchronize access to the list of subscribers
		synchronized (mEventSubscribers)
		{
			mEventSubscribers.remove(clientToken);
		}
	}
	
	public void fireEvent(Bundle data)
	{
		//Synchronize access to the list of subscribers
		synchronized (mEventSubscribers)
		{
			Iterator<Map.Entry<UUID, Messenger>> subscribers = mEventSubscribers.entrySet().iterator();
			while(subscribers.hasNext())
			{
				Map.Entry<UUID, Messenger> entry = subscribers.next();
				Message stateMsg = Message.obtain();
	            stateMsg.what = 1;
	            stateMsg.arg1 = this.mEvent_Id;
	            // Each message carries what 1, the event id in arg1 and the same Bundle instance.
	            stateMsg.setData(data);
	            try
	            {
	                entry.getValue().send(stateMsg);
	            }
	            catch (RemoteException e)
	            {
	                Log.e("PluginEventID_" + this.mEvent_Id, "Remote Exception sending HR data to remote response messenger with token " + entry.getKey() + ", removed from subscription");
	                // Removing through the iterator drops a dead subscriber without breaking the
	                // loop over the map.
	                subscribers.remove();
	            }
			}
		}
	}
	
	public boolean hasSubscribers()
	{
		return mEventSubscribers.size() > 0;
	}
}
