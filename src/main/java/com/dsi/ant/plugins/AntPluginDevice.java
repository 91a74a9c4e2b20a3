/*
 * Base for a plugin device shared by several remote clients. It tracks clients both in a list and
 * by access token, and groups the subclass's events by event id. It answers client commands to
 * subscribe, unsubscribe or disconnect. State changes are pushed to every connected client as what
 * 3, while each AntPluginEvent delivers data to its own subscribers. Removing the last client
 * closes the device, which sets state -100 and clears the open flag.
 */
package com.dsi.ant.plugins;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public abstract class AntPluginDevice
{
    private int currentStateCode;
    public final ArrayList<ClientInfo> connectedClients;
    public HashMap<UUID, ClientInfo> token_ClientMap;
    public final String mDeviceName;
    public final Integer mChan_DeviceId;
	/**
	 * Maps an event id to every event that declared it, so one subscribe command reaches all of
	 * them.
	 */
	private SparseArray<ArrayList<AntPluginEvent>> eventList;

	boolean mIsOpen = false;

    
    public AntPluginDevice(Integer deviceNumber, String deviceName, int initalStateCode)
    {
        connectedClients = new ArrayList<ClientInfo>();
        token_ClientMap = new HashMap<UUID, ClientInfo>();
        eventList = new SparseArray<ArrayList<AntPluginEvent>>();
        
        mChan_DeviceId = deviceNumber;
        mDeviceName = deviceName;
        mIsOpen = true;
        
        currentStateCode = initalStateCode;
        
        // Initialize our event list
        for(AntPluginEvent event : getEventList())
        {
        	ArrayList<AntPluginEvent> eventListItem = eventList.get(event.mEvent_Id);
        	if(eventListItem == null)
        	{
        		eventListItem = new ArrayList<AntPluginEvent>();
        		eventList.put(event.mEvent_Id, eventListItem);
        	}
        	eventListItem.add(event);
        }
    }
    
    
    public static class ClientInfo
    {
        public UUID accessToken;
        public String appNameLabel;
        public String appNamePkg;
        public Messenger responseMessenger;
    }
    
    /**Kill client connection and remove it from plugin*/
    public void removeClient(ClientInfo clientToRemove)
    {
    	 // Unsubscribe the client from all events
    	for(int i = 0; i < eventList.size(); i++)
    	{
    		// The client is dropped from every event, not only those it joined; removing an absent
    		// token from a HashMap changes nothing.
    		for(AntPluginEvent event : eventList.valueAt(i))
    		{
    			event.unsubscribeFromEvent(clientToRemove.accessToken);
    		}
    	}
    	
        // Remove the client from tracked listsy
        synchronized (connectedClients) 
        {
            connectedClients.remove(clientToRemove);
            token_ClientMap.remove(clientToRemove.accessToken);
        }
        
        // If no more clients, close plugin
        if (connectedClients.size() == 0)
            closeDevice();
    }
    
    /** Remove client by application name, assuming duplicate app names do not exist*/
    public void removeClient(String clientAppNamePkg)
    {
        synchronized (connectedClients) 
        {
            for (ClientInfo client : connectedClients)
            {
                if (client.appNamePkg.equals(clientAppNamePkg))
                {
                    // The lock is reentrant, so the nested removeClient can take it again.
                    // Breaking right after the removal stops the loop before it reads the list it
                    // just changed.
                    removeClient(client);
                    break;
                }
            }
        }
    }
    
    /**Standard handling of client request messages for PCC*/
    public void HandleCmdFromPcc(UUID clientInternalId, Message cmdMsg)
    {
        // Codes 10000, 10001 and 10002 subscribe, unsubscribe and disconnect, with cmdMsg.arg1
        // carrying the event id. The reply echoes the command's what, with arg1 0 on success or -3
        // when no event has that id.
        ClientInfo client = token_ClientMap.get(clientInternalId);
        Message clientMsg = Message.obtain();
        clientMsg.what = cmdMsg.what;
        
        switch (cmdMsg.what)
        {
            case 10000:
                if (subscribeClientToEvent(cmdMsg.arg1, client))
                    clientMsg.arg1 = 0;
                else
                    clientMsg.arg1 = -3;
                break;
            case 10001:
                if(unsubscribeClientToEvent(cmdMsg.arg1, client))
                	clientMsg.arg1 = 0;
                else
                	clientMsg.arg1 = -3;
                break;
            case 10002:
                // The ClientInfo is still held here, so the reply below reaches the client even
                // after it has been removed.
                removeClient(client);
                clientMsg.arg1 = 0;
                break;
                
            default:
                // An unknown command is still answered, with arg1 left as obtained.
                Log.e("AntPluginDevice", "Received unhandled command from PCC: " + cmdMsg.what);
        }
        sendClientMessage(client, clientMsg);
    }

    public abstract List<AntPluginEvent> getEventList();

    public boolean subscribeClientToEvent(int event_Id, ClientInfo client)
    {
    	ArrayList<AntPluginEvent> eventListItem = eventList.get(event_Id);
    	if(eventListItem != null)
    	{
	    	for(AntPluginEvent event : eventListItem)
	        {
	    		event.subscribeToEvent(client.accessToken, client.responseMessenger);
	        }
	    	// Returns true whenever the id is known, even if the client was already subscribed,
	    	// since each event ignores duplicate tokens.
	    	return true;
    	}
    	return false;
    }
    
    private boolean unsubscribeClientToEvent(int event_Id, ClientInfo client)
    {
    	ArrayList<AntPluginEvent> eventListItem = eventList.get(event_Id);
    	if(eventListItem != null)
    	{
    		for(AntPluginEvent event : eventListItem)
    			event.unsubscribeFromEvent(client.accessToken);
    		return true;
    	}
    	return false;
    }
    
    /**Sends a message to client with a remote messenger*/
    public boolean sendClientMessage(ClientInfo client, Message msg)
    {
        try
        {
            client.responseMessenger.send(msg);
        }
        catch (RemoteException e)
        {
            Log.e("AntPluginDevice", "Remote Exception sending client message: " + msg.what);
            // The failing client stays connected; callers only see false.
            return false;
        }
        return true;
    }

    public boolean isDeviceClosed()
    {
        return !mIsOpen;
    }
    
    public boolean addClient(ClientInfo client)
    {
        synchronized (connectedClients) 
        {
            connectedClients.add(client);
            token_ClientMap.put(client.accessToken, client);
        }
        return true;
    }
    
    public void closeDevice()
    {
        setCurrentState(-100);
        mIsOpen = false;
    }
    
    public int getCurrentState()
    {
        return currentStateCode;
    }

    public void setCurrentState(int newStateCode)
    {
        // Repeats are silent, so onChannelDeath followed by closeDevice sends state -100 to
        // clients only once.
        if (newStateCode == currentStateCode)
        {
            Log.d("AntPluginDevice", "Ignoring plugin attempt to set current state to existing state: " + newStateCode);
            return;
        }
        
        currentStateCode = newStateCode;
        // Push state out to clients if changed
        synchronized (connectedClients) 
        {
            for(ClientInfo client : connectedClients)
            {
                Message stateMsg = Message.obtain();
                stateMsg.what = 3;
                stateMsg.arg1 = newStateCode;
                sendClientMessage(client, stateMsg);
            }
        }
    }
    
    public boolean hasAccess(String appNamePkg)
    {
        synchronized (connectedClients) 
        {
            for(ClientInfo i : connectedClients)
            {
                // Matches on package name, so any connected client from that package grants
                // access.
                if (i.appNamePkg.equals(appNamePkg))
                    return true;
            }
        }
        return false;
    }
}
