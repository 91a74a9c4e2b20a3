// Stand-in for the ANT+ plugin library (com.dsi.ant.plugins, not served by any registry here): base
// of an ANT+ device plugin that hands each message to its data pages. Here it only takes the pages'
// list; no radio sends it messages, so onReceiveMessage has nothing further to do.
package com.dsi.ant.plugins.antplus;

import com.dsi.ant.channel.AntChannel;
import com.dsi.ant.message.fromant.MessageFromAntType;
import com.dsi.ant.message.ipc.AntMessageParcel;

import java.util.List;

public abstract class AntPluginAntPlusReceiver {
    public AntPluginAntPlusReceiver(Integer deviceNumber, String dataRate, AntChannel antChannel) {
    }

    public abstract List<AntPlusDataPage> getPageList();

    public void onReceiveMessage(MessageFromAntType resultId, AntMessageParcel antMessage) {
    }
}
