/*
 * Wraps a native Ethernet packet, exposing destination and source MAC arrays and a frame type. It
 * is the middle layer for ArpPacket, IpPacket and EthernetFrame. Its constructor upcasts the given
 * address once more for DatalinkPacket, so each level of the chain holds the address it uses.
 */
package zendador;

public class EthernetPacket extends DatalinkPacket {
  private long swigCPtr;

  protected EthernetPacket(long cPtr, boolean cMemoryOwn) {
    super(eetJNI.SWIGEthernetPacketUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(EthernetPacket obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // When a subclass delete has already cleared the ownership flag, this native delete is skipped
    // and only the address is zeroed.
    if (swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      eetJNI.delete_EthernetPacket(swigCPtr);
    }
    swigCPtr = 0;
    super.delete();
  }

  public void setDstMac(short[] value) {
    eetJNI.EthernetPacket_dstMac_set(swigCPtr, this, value);
  }

  public short[] getDstMac() {
    return eetJNI.EthernetPacket_dstMac_get(swigCPtr, this);
  }

  public void setSrcMac(short[] value) {
    eetJNI.EthernetPacket_srcMac_set(swigCPtr, this, value);
  }

  public short[] getSrcMac() {
    return eetJNI.EthernetPacket_srcMac_get(swigCPtr, this);
  }

  public void setFrametype(int value) {
    eetJNI.EthernetPacket_frametype_set(swigCPtr, this, value);
  }

  public int getFrametype() {
    return eetJNI.EthernetPacket_frametype_get(swigCPtr, this);
  }

  public EthernetPacket() {
    this(eetJNI.new_EthernetPacket(), true);
  }

}
