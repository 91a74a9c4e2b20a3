/*
 * Searches once, with a fixed ten-second low-priority timeout, for the device named by the full
 * channel ID given to the constructor. doWork configures and opens the channel, then blocks on the
 * latch until onReceiveMessage records a found ID or sees a search timeout. It then reports 10
 * with the found ID, or a failure, unless the task was cancelled.
 */
package com.dsi.ant.plugins.utility.search;

import android.os.RemoteException;
import android.util.Log;

import com.dsi.ant.channel.AntCommandFailedException;
import com.dsi.ant.message.ChannelId;
import com.dsi.ant.message.EventCode;
import com.dsi.ant.message.LowPrioritySearchTimeout;
import com.dsi.ant.message.fromant.ChannelEventMessage;
import com.dsi.ant.message.fromant.MessageFromAntType;
import com.dsi.ant.message.ipc.AntMessageParcel;

public class SingleSearchControllerTask extends AbstractSearchControllerTask
{ 
    /**
     * Written by the message handler before it counts down the latch and read by doWork after
     * await returns. The latch makes the write visible to the waiting thread.
     */
    private ChannelId searchResult;
    
    public SingleSearchControllerTask(int deviceNumber, int rfFreq, int period, int deviceType, int transmissionType, int proximityThreshold, SearchResultReceiver resultReceiver)
    {
        super(rfFreq, period, proximityThreshold, new ChannelId(deviceNumber, deviceType, transmissionType), resultReceiver);
    }
    
    @Override
    public void doWork() throws RemoteException
    {
        //Clear search result and re-init channel
        searchResult = null;
        
        if(!initSearch())
        {
            return;
        }
        
        //Start controlling the channel
        enableMessageProcessing();
        
        // There is no retry loop; each doWork call opens one search and makes at most one report.
        if(!setPerSearchParamsAndOpenSearch(LowPrioritySearchTimeout.TEN_SECONDS))
        {
            return;
        }
        
        //Block until search completes (timeout, found, or interrupted)
        try
        {
            searchFinishedLatch.await();
            
            // If an interrupt released the latch, the receiver is not called.
            if(!cancelled)
            {
                if(searchResult == null)
                {
                    //Search timed out, search controller done
                    reportFailure(-4);
                }
                else
                {
                    //Found a device, search controller done
                    reportResult(10, searchResult);
                }
            }
        }
        catch (InterruptedException e)
        {
            disableMessageProcessing();
            if(!cancelled)
            {
                //Interrupted failure
                reportFailure(-22);
            }
        }
    }

    @Override
    public String getTaskName()
    {
        return "Single Search Controller";
    }

    @Override
    public void onReceiveMessage(MessageFromAntType messageType, AntMessageParcel antParcel) throws RemoteException
    {
        try
        {
            switch(messageType)
            {
                case ACKNOWLEDGED_DATA:
                case BROADCAST_DATA:
                    if(!cancelled)
                    {
                        // Reports the ID the channel returns for the device found, rather than
                        // reusing the requested mChanId.
                        searchResult = channel.requestChannelId().getChannelId();
                        disableMessageProcessing();
                        searchFinishedLatch.countDown();
                    }
                    break;
                case CHANNEL_EVENT:
                    ChannelEventMessage eventMessage = new ChannelEventMessage(antParcel);
                    // Only a search timeout ends the search early; other channel events leave
                    // doWork waiting.
                    if(eventMessage.getEventCode() == EventCode.RX_SEARCH_TIMEOUT)
                    {
                        //Search timed out, end the search
                        disableMessageProcessing();
                        searchFinishedLatch.countDown();
                    }
                    break;
                default:
                    break;
            }
        }
        catch (AntCommandFailedException e)
        {
            // Logs the failure, stops message handling and releases the channel.
            Log.e("ScanSearchController", "ACFE handling message: " + e.toString());
            disableMessageProcessing();
            channel.release();
            searchFinishedLatch.countDown();
        }
    }
}
