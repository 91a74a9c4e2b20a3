package com.dsi.ant.plugins.antplus.legacycommon;

import static org.junit.Assert.assertEquals;

import com.dsi.ant.message.fromant.MessageFromAntType;
import com.dsi.ant.message.ipc.AntMessageParcel;
import com.dsi.ant.plugins.AntPluginEvent;
import com.dsi.ant.plugins.antplus.AntPlusDataPage;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * A legacy device's data messages: byte 1 is relabelled as the default page until its top bit is
 * seen to toggle; from then on only the toggle bit is cleared. Other messages pass unchanged.
 */
public class AntPluginAntPlusLegacyReceiverTest {

    private final AntPluginAntPlusLegacyReceiver receiver = new AntPluginAntPlusLegacyReceiver(1, "4Hz", null) {
        @Override
        public void addNonLegacyPages(List<AntPlusDataPage> dpList, AntPlusDataPage defaultPage) {
        }

        @Override
        public AntPlusDataPage getDefaultPage() {
            return new AntPlusDataPage() {
                @Override
                public List<Integer> getPageNumbers() {
                    return Collections.singletonList(16);
                }

                @Override
                public void decodePage(int pageNumber, AntMessageParcel outputBundle) {
                }

                @Override
                public List<AntPluginEvent> getEventList() {
                    return Collections.emptyList();
                }
            };
        }
    };

    private int receive(MessageFromAntType type, int byte1) {
        byte[] content = {0, (byte) byte1, 0x01, 0, 0, 0, 0, 0, 0};
        receiver.onReceiveMessage(type, new AntMessageParcel(content));
        return content[1] & 0xFF;
    }

    @Test
    public void byteOneIsTheDefaultPageUntilTheToggleBitFlipsThenThePageWithoutIt() {
        assertEquals(4, receiver.getPageList().size());
        assertEquals(16, receive(MessageFromAntType.BROADCAST_DATA, 0x05));
        assertEquals(16, receive(MessageFromAntType.ACKNOWLEDGED_DATA, 0x02));
        assertEquals(0x01, receive(MessageFromAntType.CHANNEL_EVENT, 0x01));
        assertEquals(0x05, receive(MessageFromAntType.BROADCAST_DATA, 0x85));
        assertEquals(0x02, receive(MessageFromAntType.BROADCAST_DATA, 0x02));
        assertEquals(0x02, receive(MessageFromAntType.BROADCAST_DATA, 0x82));
    }
}
