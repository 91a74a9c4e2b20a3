/*
 * Decodes data page 1. It first passes the message to the wrapped default page. Then, only when
 * the event has subscribers, it reads a three-byte little-endian count starting at content offset
 * 2, doubles it and fires it together with the message count.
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

public class P1_CumulativeOperatingTime extends AntPlusDataPage {
	
	AntPluginEvent ctEvt;
	AntPlusDataPage defaultPage;

	public P1_CumulativeOperatingTime(AntPlusDataPage defaultPage){
		ctEvt = new AntPluginEvent(204);
		this.defaultPage = defaultPage;
	}
	
	@Override
	public List<AntPluginEvent> getEventList() {
		List<AntPluginEvent> eventList = new ArrayList<AntPluginEvent>();
		eventList.add(ctEvt);
		return eventList;
	}

	@Override
	public List<Integer> getPageNumbers() {
		return Arrays.asList(1);
	}

	@Override
	public void decodePage(int currentMessageCount, AntMessageParcel b) {	
		// The default page always decodes first, even when this event has no listeners, so its own
		// handling never depends on this page's subscriber check.
		defaultPage.decodePage(currentMessageCount, b);
		
		if(ctEvt.hasSubscribers()){
			Bundle fireBundle = new Bundle();
	        fireBundle.putInt("int_CurrentMessageCount", currentMessageCount);
			// The unsigned value spans bytes 2 to 4 and is at most 16777215; doubled, it is at
			// most 33554430, which a long holds easily.
			long t = BitManipulation.UnsignedNumFrom3LeBytes(b.getMessageContent(), 2);
			t *= 2;	//Cumulative operating time is recorded in 2s resolution
			fireBundle.putLong("long_cumulativeOperatingTime", t);
			ctEvt.fireEvent(fireBundle);
		}
	}

}
