package zendador;

import java.util.Vector;

/**
 * STAND-IN (stubs/): the packet injector of the native capture library "zendador", which cannot
 * be had here (no network card, no root). It opens nothing and sends NOTHING onto a network:
 * each frame handed to sendEtherPacket is only kept in a list and counted as sent (result 0).
 */
public class PacketSender {
  private String strDevice = null;
  private Vector vSent = new Vector();

  public PacketSender(String strDevice) {
    this.strDevice = strDevice;
  }

  /** @return 0 = sent (here: kept only), -1 = no frame or sender deleted */
  public synchronized int sendEtherPacket(EthernetPacket ethPacket) {
    if (ethPacket == null || vSent == null) {
      return -1;
    }
    vSent.add(ethPacket);
    return 0;
  }

  public synchronized void delete() {
    vSent = null;
  }
}
