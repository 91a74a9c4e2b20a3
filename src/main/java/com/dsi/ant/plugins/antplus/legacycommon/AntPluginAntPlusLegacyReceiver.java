/*
 * Adapts legacy ANT+ devices to the page-dispatching base receiver by rewriting byte 1 of each
 * data message before passing it on. On these devices the top bit of byte 1 may flip as a toggle,
 * or byte 1 may carry no page number at all. getPageList must run first, because it sets the
 * default page that onReceiveMessage uses. Until byte 1's top bit is seen to change, every data
 * message is relabelled as the default page. After that, only the toggle bit is cleared and the
 * remaining bits select the page.
 */
package com.dsi.ant.plugins.antplus.legacycommon;

import com.dsi.ant.channel.AntChannel;
import com.dsi.ant.message.fromant.MessageFromAntType;
import com.dsi.ant.message.ipc.AntMessageParcel;
import com.dsi.ant.plugins.antplus.AntPluginAntPlusReceiver;
import com.dsi.ant.plugins.antplus.AntPlusDataPage;
import com.dsi.ant.plugins.antplus.legacycommon.pages.P1_CumulativeOperatingTime;
import com.dsi.ant.plugins.antplus.legacycommon.pages.P2_ManufacturerId;
import com.dsi.ant.plugins.antplus.legacycommon.pages.P3_ProductId;

import java.util.ArrayList;
import java.util.List;

/**
 * This abstract class aids implementation of *legacy* ANT+ device plugins. 
 */
public abstract class AntPluginAntPlusLegacyReceiver extends AntPluginAntPlusReceiver
{
    /**
     * Null until getPageList runs; a data message arriving before that, with no toggle seen,
     * throws NullPointerException.
     */
    private AntPlusDataPage defaultPage;
    /**
     * Once set to true it is never cleared, so toggle mode lasts for the life of this receiver.
     */
    private boolean isToggleSeen = false;
    /**
     * Boxed so that null can mean no data message has been checked yet.
     */
    private Boolean lastToggle = null;

    public AntPluginAntPlusLegacyReceiver(Integer _DeviceNumber, String _DataRate, AntChannel _antChannel)
    {
        super(_DeviceNumber, _DataRate, _antChannel);
    }

    /**
     * Builds the list of this plugin's data pages: the default page, the three legacy
     * common pages and any non-legacy pages added by the subclass.
     * @return A list of this plugin's data pages.
     */
    @Override
    public List<AntPlusDataPage> getPageList()
    {
        List<AntPlusDataPage> returnAdpList = new ArrayList<AntPlusDataPage>();
        
        // Each call creates a new default page and shares that same instance with the three legacy
        // common pages built below.
        defaultPage = getDefaultPage();
        returnAdpList.add(defaultPage);
        returnAdpList.add(new P1_CumulativeOperatingTime(defaultPage));
        returnAdpList.add(new P2_ManufacturerId(defaultPage));
        returnAdpList.add(new P3_ProductId(defaultPage));
        
        addNonLegacyPages(returnAdpList, defaultPage);
        return returnAdpList;
    }
    
    @Override
    public void onReceiveMessage(MessageFromAntType _resultID, AntMessageParcel _antMessage)
    {
        if (_resultID == MessageFromAntType.BROADCAST_DATA || 
                _resultID == MessageFromAntType.ACKNOWLEDGED_DATA)
        {
            // If no toggle bit has been seen, determine if the toggle bit is active.
            if (!isToggleSeen)
            {
                // Bit 7 of byte 1: for example, 0x85 gives true and 0x05 gives false.
                boolean isToggleSet = (_antMessage.getMessageContent()[1] & 0x80) > 0;
                
                // If no last toggle info is available, just save the current toggle bit status.
                if (lastToggle == null)
                {
                    // The first data message only records its state; lastToggle is never updated
                    // afterwards, so later messages are compared against this one.
                    lastToggle = isToggleSet;
                }
                // Else, if these two toggle bit states differ, then we can say 
                // the toggle is active.
                else if (isToggleSet != lastToggle)
                {
                    // For example, a first byte of 0x05 followed by 0x85 sets this, and that
                    // second message is already masked below.
                    isToggleSeen = true;
                }
            }

            // If the toggle bit is in use, clear the toggle bit in order to ignore
            // it for page number determination.
            if (isToggleSeen)
            {
                // For example, 0x85 becomes 0x05, so the message is dispatched as page 5.
                _antMessage.getMessageContent()[1] &= 0x7f;
            }
            // Else, if the toggle bit is not being used, then overwrite byte[1] such 
            // that it contains the default page number.
            else
            {
                // Uses the first page number listed by the default page, narrowed to a byte.
                _antMessage.getMessageContent()[1] = defaultPage.getPageNumbers().get(0).byteValue();
            }                
        }
        
        // Every message type reaches the base receiver; only broadcast and acknowledged data are
        // altered above.
        super.onReceiveMessage(_resultID, _antMessage);
    }
    
    /**
     * This method is used to add ANT+ device data pages to the plugin. These data pages can be individually subscribed to and will
     * supply ANT+ device data to the app when that data is received. 
     * Note: Do <b>not</b> add the 4 predefined ANT+ common pages to the list!
     * @param _dpList A list of this plugin's data pages.
     * @param _defaultPage The default page for this receiver.
     */
    public abstract void addNonLegacyPages(List<AntPlusDataPage> _dpList, AntPlusDataPage _defaultPage);
    
    /**
     * Creates the default page for this receiver.
     * @return The default page for this receiver.
     */
    public abstract AntPlusDataPage getDefaultPage();
    
}
