// Stand-in for the ANT+ plugin library (com.dsi.ant.plugins, not served by any registry here):
// legacy common page 3, which, like pages 1 and 2, passes its message on to the default page; it
// names no event of its own.
package com.dsi.ant.plugins.antplus.legacycommon.pages;

import com.dsi.ant.message.ipc.AntMessageParcel;
import com.dsi.ant.plugins.AntPluginEvent;
import com.dsi.ant.plugins.antplus.AntPlusDataPage;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class P3_ProductId extends AntPlusDataPage {
    private final AntPlusDataPage defaultPage;

    public P3_ProductId(AntPlusDataPage defaultPage) {
        this.defaultPage = defaultPage;
    }

    @Override
    public List<Integer> getPageNumbers() {
        return Arrays.asList(3);
    }

    @Override
    public void decodePage(int currentMessageCount, AntMessageParcel b) {
        defaultPage.decodePage(currentMessageCount, b);
    }

    @Override
    public List<AntPluginEvent> getEventList() {
        return Collections.emptyList();
    }
}
