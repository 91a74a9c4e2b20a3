/*
 * Scans repeatedly for any device with the configured device type and transmission type, using
 * device number 0, within one ten-second overall window. Each scan picks a timeout from the
 * remaining time and opens the channel. The scan then blocks on the latch until onReceiveMessage
 * sees data or a search timeout. Each found device is reported, its sighting count is updated, and
 * the channel is closed and reopened for the next scan. The four-slot inclusion/exclusion list is
 * filled with the devices seen most often. The loop ends on a search timeout, less than one second
 * remaining, cancellation or interruption, and the list is always emptied on exit.
 */
package com.dsi.ant.plugins.utility.search;

import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseIntArray;

import com.dsi.ant.channel.AntCommandFailedException;
import com.dsi.ant.message.ChannelId;
import com.dsi.ant.message.EventCode;
import com.dsi.ant.message.LowPrioritySearchTimeout;
import com.dsi.ant.message.fromant.ChannelEventMessage;
import com.dsi.ant.message.fromant.MessageFromAntType;
import com.dsi.ant.message.ipc.AntMessageParcel;

public class ScanSearchControllerTask extends AbstractSearchControllerTask
{
    /**
     * Cleared only in the message handler, on a search timeout event or a command failure; the
     * doWork loop reads it.
     */
    private boolean keepSearching;
    /**
     * Keyed by device number alone. Device type and transmission type come from mChanId whenever
     * list entries are rebuilt.
     */
    private SparseIntArray mDeviceFoundCount; //Space efficient collection, using <deviceNumber,count>
    private int mExclusionListCutoff; //The minimum scan count an ID needs to have to be added to the exclusion list
    private ChannelId searchResult;
    
    private long targetEndTime_ms;
    /**
     * Returns the smallest step that covers the remaining time, capped at ten seconds. For
     * example, 6000 ms gives 7.5 s, exactly 7500 ms also gives 7.5 s, 9000 ms gives 10 s, and 2000
     * ms gives 2.5 s.
     */
    private LowPrioritySearchTimeout getLowestSatisfyingTimeoutMaxTen(long remainingSearchTime_ms)
    {
        if(remainingSearchTime_ms > 7500)
        {
            return LowPrioritySearchTimeout.TEN_SECONDS;
        }
        else if(remainingSearchTime_ms > 5000)
        {
            return LowPrioritySearchTimeout.SEVEN_AND_A_HALF_SECONDS;
        }
        else if(remainingSearchTime_ms > 2500)
        {
            return LowPrioritySearchTimeout.FIVE_SECONDS;
        }
        else
        {
            return LowPrioritySearchTimeout.TWO_AND_A_HALF_SECONDS;
        }
    }
    
    /**
     * Counts one sighting of the device and keeps the four list slots filled with frequently seen
     * device numbers.
     */
    private void updateExclusionList(ChannelId foundDeviceId) throws RemoteException, AntCommandFailedException
    {
        int scanCount = mDeviceFoundCount.get(foundDeviceId.getDeviceNumber(), -1);
        
        if(scanCount == -1)
        {
            //New device id found
            mDeviceFoundCount.put(foundDeviceId.getDeviceNumber(), 1);
            
            // Each of the first four distinct devices takes the next slot, and the list size grows
            // to match. For example, the third new device goes into slot 2 and the size becomes 3.
            // A fifth or later new device is only counted.
            if(mDeviceFoundCount.size() <= 4)
            {
                //Add to the exclusion list right away while there is still room
                channel.addIdToInclusionExclusionList(foundDeviceId, mDeviceFoundCount.size() - 1);
                channel.configureInclusionExclusionList(mDeviceFoundCount.size(), true);
            }
        }
        else
        {
            mDeviceFoundCount.put(foundDeviceId.getDeviceNumber(), scanCount + 1);
            
            if(mDeviceFoundCount.size() > 4)
            {
                // A rebuild happens only when a device's new count equals cutoff + 1. The cutoff
                // is raised, and up to four devices whose count meets it are written into slots 0
                // and up. The list size set earlier stays at four.
                if(scanCount + 1 == mExclusionListCutoff + 1)
                {
                    //Need to check if we should add this ID
                    mExclusionListCutoff++;
                    
                    int idsAdded = 0;
                    for(int i = 0;i < mDeviceFoundCount.size();i++)
                    {
                        if(mDeviceFoundCount.valueAt(i) >= mExclusionListCutoff)
                        {
                            //Add to the list
                            channel.addIdToInclusionExclusionList(new ChannelId(mDeviceFoundCount.keyAt(i), mChanId.getDeviceType(), mChanId.getTransmissionType()), idsAdded);
                            idsAdded++;
                            
                            if(idsAdded >= 4)
                            {
                                break;
                            }
                        }
                    }
                    
                    // If too few devices meet the raised cutoff, it drops back and devices at
                    // exactly the old value fill the remaining slots. For example, with cutoff 3
                    // and two devices at count 3 or more, the cutoff returns to 2 and devices with
                    // count 2 take slots 2 and 3.
                    if(idsAdded < 4) //Did not get enough IDs off the list at the current cut off
                    {
                        mExclusionListCutoff--;
                        
                        for(int i = 0;i < mDeviceFoundCount.size();i++)
                        {
                            if(mDeviceFoundCount.valueAt(i) == mExclusionListCutoff)
                            {
                                //Add to the list
                                channel.addIdToInclusionExclusionList(new ChannelId(mDeviceFoundCount.keyAt(i), mChanId.getDeviceType(), mChanId.getTransmissionType()), idsAdded);
                                idsAdded++;
                                
                                if(idsAdded >= 4)
                                {
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    
    @Override
    public void doWork() throws RemoteException
    {
        //Set up overall search
        mDeviceFoundCount = new SparseIntArray();
        mExclusionListCutoff = 1;
        // The overall deadline is fixed once; every scan's timeout is chosen from the time left
        // before it.
        targetEndTime_ms = SystemClock.elapsedRealtime() + 10000;
        
        if(!initSearch())
        {
            return;
        }
        
        keepSearching = true;
        
        //Scan wrapper
        try
        {
            while(keepSearching)
            {
                // Reset, so a scan that ends by timeout leaves null here.
                searchResult = null;
                long currentTime_ms = SystemClock.elapsedRealtime();
                long remainingSearchTime_ms = targetEndTime_ms - currentTime_ms;
                
                // With under a second left, no further scan is opened.
                if(remainingSearchTime_ms < 1000)
                {
                    //Search timeout failure
                    reportFailure(-4);
                    return;
                }
                else
                {
                    //Need to set up channel stuff here
                    LowPrioritySearchTimeout currentTimeout = getLowestSatisfyingTimeoutMaxTen(remainingSearchTime_ms);
                    
                    //Start controlling the channel
                    enableMessageProcessing();
                    
                    // Message processing is enabled before open, so the first data message after
                    // open is handled.
                    if(!setPerSearchParamsAndOpenSearch(currentTimeout))
                    {
                        return;
                    }
                    
                    //Wait until this search times out or finds a device
                    try
                    {
                        searchFinishedLatch.await();
                        
                        if(cancelled)
                        {
                            return;
                        }
                        
                        // Null means a search timeout event released the latch. That handler also
                        // cleared keepSearching, so the loop ends after this report.
                        if(searchResult == null)
                        {
                            //Search timed out, done searching
                            reportFailure(-4);
                        }
                        else
                        {
                            //Found a device, report the found result and loop to start a new scan
                            reportResult(9, searchResult);
                            // The channel is closed before the next iteration reopens it with a
                            // new timeout and the updated list.
                            flushAndEnsureClosedChannel();
                        }
                    }
                    catch (InterruptedException e)
                    {
                        // If the interrupt came from cancellation, execution continues to the
                        // cancelled check below and returns without reporting.
                        disableMessageProcessing();
                        if(!cancelled)
                        {
                            //Interrupted failure
                            reportFailure(-22);
                            return;
                        }
                    }
                    
                    if(cancelled)
                    {
                        return;
                    }
                }
            }
        }
        finally
        {
            //Clear the inclusion/exclusion list
            try
            {
                // Runs on every exit, including the early returns, and empties the list. A failure
                // here replaces any exception already in flight with a RemoteException.
                channel.configureInclusionExclusionList(0, true);
            }
            catch (AntCommandFailedException e)
            {
                Log.e("ScanSearchControllerTask", "ACFE resetting inclusion/exclusion list" + e.toString());
                throw new RemoteException();
            }
        }
    }
    
    public ScanSearchControllerTask(int rfFreq, int period, int deviceType, int transmissionType, int proximityThreshold, SearchResultReceiver resultReceiver)
    {
        // Unlike setProximityThreshold, this constructor does not range-check the threshold.
        super(rfFreq, period, proximityThreshold, new ChannelId(0, deviceType, transmissionType), resultReceiver);
    }
    
    @Override
    public String getTaskName()
    {
        return "Scan Search Controller";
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
                        //Found a new device, update the found devices data and disable message processing
                        searchResult = channel.requestChannelId().getChannelId();
                        disableMessageProcessing();
                        
                        //Count this scan
                        updateExclusionList(searchResult);
                        
                        searchFinishedLatch.countDown();
                    }
                    break;
                case CHANNEL_EVENT:
                    ChannelEventMessage eventMessage = new ChannelEventMessage(antParcel);
                    // Only a search timeout ends scanning; other channel events are ignored.
                    if(eventMessage.getEventCode() == EventCode.RX_SEARCH_TIMEOUT)
                    {
                        //Search timed out, stop scanning
                        keepSearching = false;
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
            Log.e("ScanSearchController", "ACFE handling message " + e.toString());
            // On a failure the loop is told to stop, further messages are ignored and the channel
            // is released.
            keepSearching = false;
            disableMessageProcessing();
            channel.release();
            searchFinishedLatch.countDown();
        }
    }

    /**
     * Accepts 0 through 10 inclusive. The new value is sent to the channel when the next scan
     * opens.
     */
    public void setProximityThreshold(int proximityThreshold)
    {
        if(proximityThreshold > 10 || proximityThreshold < 0)
        {
            throw new IllegalArgumentException("Threshold value outside of range 0-10: " + proximityThreshold);
        }
        
        mProximityThreshold = proximityThreshold;
    }
}
