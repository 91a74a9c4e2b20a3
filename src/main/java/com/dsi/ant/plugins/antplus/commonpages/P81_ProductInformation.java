/*
 * Decodes common data page 81 (product information) and publishes it to subscribers as a Bundle
 * through a single plugin event. The cached decoder reads the software revision from content byte
 * 4 and the serial number from the four bytes starting at byte 5, and keeps both in public fields.
 * decodePage on the outer class refreshes those fields before reading them. When nobody
 * subscribes, nothing is decoded.
 */
package com.dsi.ant.plugins.antplus.commonpages;

import android.os.Bundle;

import com.dsi.ant.message.ipc.AntMessageParcel;
import com.dsi.ant.plugins.AntPluginEvent;
import com.dsi.ant.plugins.BitManipulation;
import com.dsi.ant.plugins.antplus.AntPlusDataPage;

import java.util.Arrays;
import java.util.List;

/**
 * Common data page 81 (0x51): Product Information
 */
public class P81_ProductInformation extends AntPlusDataPage
{
    private P81_ProductInformation_CachedDecoder decoder = new P81_ProductInformation_CachedDecoder();
    /**
     * The only event this page fires; getEventList exposes it so callers can subscribe, and
     * decodePage checks its subscribers.
     */
    private AntPluginEvent prodEvt = new AntPluginEvent(101);
    
    @Override
    public List<AntPluginEvent> getEventList()
    {
        return Arrays.asList(prodEvt);
    }

    @Override
    public List<Integer> getPageNumbers()
    {
        return Arrays.asList(81);
    }
    
    @Override
    public void decodePage(int _CurrentMessageCount, AntMessageParcel _antMessage)
    {
        // Decoding is skipped without subscribers, so the decoder fields can hold values from an
        // earlier message.
        if (prodEvt.hasSubscribers())
        {
            decoder.decodePage(_antMessage);
            
            Bundle prodData = new Bundle();
            prodData.putInt("int_CurrentMessageCount", _CurrentMessageCount);
            prodData.putInt("int_softwareRevision", decoder.softwareRevision);
            // Stored as a long because four unsigned bytes reach 4294967295, beyond the int range.
            prodData.putLong("long_serialNumber", decoder.serialNumber);
            
            prodEvt.fireEvent(prodData);
        }
    }

    public static class P81_ProductInformation_CachedDecoder
    {
        /** Soft Version - Supplemental: Software revision number of the Product Information */
        public int softwareRevision;

        /** Serial number - Supplemental: Serial number of the Product Information */
        public long serialNumber;
        
        /**
         * Decodes the message parcel and caches the resulting data.
         * @param _antMessage Message from ANT
         */
        public void decodePage(AntMessageParcel _antMessage)
        {
            // The content must have at least nine bytes, since index 8 is read; a shorter array
            // throws ArrayIndexOutOfBoundsException.
            byte[] acCont = _antMessage.getMessageContent();
            
            // result = byte[4] part of message
            //////////////////////////////////////////////////////////////////////

            softwareRevision = BitManipulation.UnsignedNumFrom1LeByte(acCont[4]);

            // result = byte[5-8] part of message
            /////////////////////////////////////////////////////////////////////

            serialNumber = BitManipulation.UnsignedNumFrom4LeBytes(acCont, 5);
        }
    }
}
