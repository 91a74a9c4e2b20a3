/*
 * Decodes data page 2. It first passes the message to the wrapped default page. Then, when the
 * event has subscribers, it reads content bytes 2 and 3 as unsigned single-byte values and fires
 * them as manufacturer ID and serial number, along with the message count.
 */
package com.dsi.ant.plugins.antplus.legacycommon.pages;

import android.os.Bundle;

import com.dsi.ant.message.ipc.AntMessageParcel;
import com.dsi.ant.plugins.AntPluginEvent;
import com.dsi.ant.plugins.BitManipulation;
import com.dsi.ant.plugins.antplus.AntPlusDataPage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class P2_ManufacturerId extends AntPlusDataPage{
	
	AntPluginEvent mfEvt;
	AntPlusDataPage defaultPage;

	public P2_ManufacturerId(AntPlusDataPage defaultPage){
		mfEvt = new AntPluginEvent(205);
		this.defaultPage = defaultPage;
	}
	
	@Override
	public List<AntPluginEvent> getEventList() {
		List<AntPluginEvent> eventList = new ArrayList<AntPluginEvent>();
		eventList.add(mfEvt);
		return eventList;
	}

	@Override
	public List<Integer> getPageNumbers() {
		return Arrays.asList(2);
	}

	@Override
	public void decodePage(int currentMessageCount, AntMessageParcel b) {
		defaultPage.decodePage(currentMessageCount, b);
	
		// Without subscribers, no Bundle is built and nothing is fired, though the default page
		// still decoded the message.
		if(mfEvt.hasSubscribers()){
			Bundle fireBundle = new Bundle();
	        fireBundle.putInt("int_CurrentMessageCount", currentMessageCount);
	        // Each field is a single byte read as unsigned, so both values range from 0 to 255.
	        fireBundle.putInt("int_manufacturerID", BitManipulation.UnsignedNumFrom1LeByte(b.getMessageContent()[2]));
	        fireBundle.putInt("int_serialNumber", BitManipulation.UnsignedNumFrom1LeByte(b.getMessageContent()[3]));
	        mfEvt.fireEvent(fireBundle);
		}
	}

}
