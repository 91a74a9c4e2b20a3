/*
 * Runs one ANT device search on a slave channel and hands the outcome to a SearchResultReceiver.
 * Subclasses call initSearch once to assign and configure the channel, then
 * setPerSearchParamsAndOpenSearch for each search, then wait on searchFinishedLatch. Their message
 * handler, or handleInterruptRequest, counts that latch down. The cancelled flag is shared between
 * the waiting thread and the thread that delivers messages or interrupts. Once it is set, the open
 * and init steps return false and reportResult drops every later result.
 */
package com.dsi.ant.plugins.utility.search;

import android.os.RemoteException;
import android.util.Log;

import com.dsi.ant.channel.AntCommandFailedException;
import com.dsi.ant.message.ChannelId;
import com.dsi.ant.message.ChannelType;
import com.dsi.ant.message.LowPrioritySearchTimeout;
import com.dsi.ant.plugins.utility.executor.AntChannelTask;

import java.util.concurrent.CountDownLatch;

public abstract class AbstractSearchControllerTask extends AntChannelTask
{
    /**
     * Serializes delivery, so the cancelled check and the receiver callback never interleave with
     * another reporter's.
     */
    private final Object sendResultLock = new Object();
    
    private SearchResultReceiver resultReceiver;
    protected int mRfFreq;
    protected int mPeriod;
    protected int mProximityThreshold;
    protected ChannelId mChanId;
    
    protected boolean cancelled = false;
    /**
     * Starts at count zero, so an await before any search is opened returns at once. Each opened
     * search replaces it with a count-one latch.
     */
    protected CountDownLatch searchFinishedLatch = new CountDownLatch(0);

    public AbstractSearchControllerTask(int rfFreq, int period, int proximityThreshold, ChannelId chanId, SearchResultReceiver resultReceiver)
    {
        mPeriod = period;
        mRfFreq = rfFreq;
        mProximityThreshold = proximityThreshold;
        
        if(null == chanId) throw new NullPointerException("ChannelId is null");
        mChanId = chanId;
        
        if(null == resultReceiver) throw new NullPointerException("ResultReceiver is null");
        this.resultReceiver = resultReceiver;
    }
    
    @Override
    public boolean handleInterruptRequest(int requestId)
    {
        // Setting cancelled before counting down means the waiting doWork sees the cancellation as
        // soon as await returns, and reports nothing.
        cancelled = true;
        disableMessageProcessing();
        searchFinishedLatch.countDown();
        return true;
    }
    
    protected boolean initSearch() throws RemoteException
    {
        // Each call starts uncancelled, so an interrupt from an earlier run does not block this
        // one.
        cancelled = false;
        
        try
        {
            flushAndEnsureUnassignedChannel();
        }
        catch (InterruptedException e)
        {
            // An interrupt caused by cancellation is swallowed here and falls through to the
            // cancelled check below, which returns false without reporting.
            if(!cancelled)
            {
                //Interrupted failure
                reportFailure(-22);
                return false;
            }
        }
        
        if(!cancelled)
        {
            try
            {
                channel.assign(ChannelType.BIDIRECTIONAL_SLAVE);
                channel.setRfFrequency(mRfFreq);
                channel.setPeriod(mPeriod);
                // Sets the list size to zero, so a new search starts with no listed IDs.
                channel.configureInclusionExclusionList(0, true);
            }
            catch (AntCommandFailedException e)
            {
                Log.e("AbstractSearchController", "ACFE initializing channel: " + e.toString());
                // The command failure is only logged; callers see a plain RemoteException without
                // its details.
                throw new RemoteException();
            }
        }
        else
        {
            return false;
        }
        
        // Returns false if a cancel arrived while the channel commands were running.
        return !cancelled;
    }
    
    protected boolean setPerSearchParamsAndOpenSearch(LowPrioritySearchTimeout timeout) throws RemoteException
    {
        if(!cancelled)
        {
            try
            {
                channel.setChannelId(mChanId);
                channel.setProximityThreshold(mProximityThreshold);
                channel.setSearchTimeout(timeout);
                // The new latch is created before open. A message that arrives right after open
                // then releases this search's latch and not an already spent one.
                searchFinishedLatch = new CountDownLatch(1);
                
                channel.open();
            }
            catch (AntCommandFailedException e)
            {
                Log.e("AbstractSearchController", "ACFE opening channel " + e.toString());
                throw new RemoteException();
            }
        }
        else
        {
            return false;
        }
        
        return !cancelled;
    }
    
    /**
     * A failure is a result with a null device ID.
     */
    protected void reportFailure(int resultCode)
    {
        reportResult(resultCode, null);
    }
    
    protected void reportResult(int resultCode, ChannelId foundDeviceId)
    {
        synchronized(sendResultLock)
        {
            // After a cancel, results are dropped silently, so the receiver hears nothing further.
            if(!cancelled)
            {
                resultReceiver.onSearchResult(resultCode, foundDeviceId);
            }
        }
    }
    
    /**
     * Object for notifying the search result
     */
    public static interface SearchResultReceiver
    {
        /**
         * @param resultCode the value indicating the type of result
         * @param deviceId null if not found, the id of the found device otherwise
         */
        public void onSearchResult(int resultCode, ChannelId deviceId);
    }
}
