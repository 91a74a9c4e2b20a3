package com.dsi.ant.plugins.antplus;

import com.dsi.ant.message.ipc.AntMessageParcel;
import com.dsi.ant.plugins.AntPluginEvent;

import java.util.List;

/**
 * Subclasses manage the decoding of each data page they contain in regards to
 * starting the correct events and saving data.
 */
public abstract class AntPlusDataPage
{
    /**
     * The page numbers this data page decodes.
     */
    public abstract List<Integer> getPageNumbers();
    
    /**
     * Called when the channel drops to search. Does nothing by default.
     */
    public void onDropToSearch() {};
    
    /**
     * Different data pages are for different functions. Use this function to
     * decode each page.
     */
    public abstract void decodePage(int pageNumber, AntMessageParcel outputBundle);
    
    /**
     * Communicates the page's data and actions that can be performed.
     * @return List of updates and events to run
     */
    public abstract List<AntPluginEvent> getEventList();
}
