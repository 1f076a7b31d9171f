package de.pririria.pack.eet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import jpcap.JpcapCaptor;

import org.junit.Test;

/**
 * Inverse ARP through EET_ARPHandler as EET_Toolkit drives it, on the jpcap stand-in
 * (this machine's interfaces, nothing is sent, no reply comes).
 */
public class EET_ToolkitTest {

    @Test(timeout = 20000)
    public void inverseArpWithoutReplyGivesZeroAddress() throws Exception {
        EET_ARPHandler arp = new EET_ARPHandler();
        arp.devices = JpcapCaptor.getDeviceList();
        assertTrue(arp.devices.length > 0);
        for (arp.indexInterface = 0; arp.devices[arp.indexInterface].addresses.length == 0; arp.indexInterface++) {
        }
        arp.setupInterface("arp");
        arp.setMacAdr(new byte[] { 0, 0x0f, (byte) 0x93, 2, 0, 1 });
        arp.sendARP(true);
        assertArrayEquals(new byte[4], arp.waitForARPReply(true));
    }

    @Test
    public void wrongMacAddressIsRejected() throws Exception {
        new EET_ResTexte();
        for (byte[] bytMac : new byte[][] { null, new byte[5], new byte[7] }) {
            try {
                EET_Toolkit.getIpAdrByMac(bytMac);
                fail();
            } catch (Exception e) {
                assertTrue(e.getMessage(), e.getMessage().startsWith("Fehler: Die MAC-Adresse muss 6 Bytes"));
            }
        }
    }
}
