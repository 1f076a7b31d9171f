/*
 * Wraps a native ARP packet object for Java. Each accessor passes the held native address and this
 * object to a static eetJNI method, which reads or writes the matching field. The class extends
 * EthernetPacket and hands its constructor an upcast address, so the inherited Ethernet accessors
 * act on the same native object. An instance either owns its native object, when made by the
 * public constructor, or borrows one, as CaptureSession does; only owners free it in delete.
 */
package zendador;

public class ArpPacket extends EthernetPacket {
  /**
   * Native address of the ARP object itself. It is zero once delete has run, so any later accessor
   * call passes zero.
   */
  private long swigCPtr;

  protected ArpPacket(long cPtr, boolean cMemoryOwn) {
    // The upcast address goes to the superclass, which keeps it for the inherited accessors, while
    // this class keeps the original.
    super(eetJNI.SWIGArpPacketUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ArpPacket obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // The inherited ownership flag is cleared before the native delete. The superclass delete
    // calls that follow therefore skip their own native deletes, so the object is freed once.
    if (swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      eetJNI.delete_ArpPacket(swigCPtr);
    }
    swigCPtr = 0;
    super.delete();
  }

  public void setHwType(int value) {
    eetJNI.ArpPacket_hwType_set(swigCPtr, this, value);
  }

  public int getHwType() {
    return eetJNI.ArpPacket_hwType_get(swigCPtr, this);
  }

  public void setProtocolType(int value) {
    eetJNI.ArpPacket_protocolType_set(swigCPtr, this, value);
  }

  public int getProtocolType() {
    return eetJNI.ArpPacket_protocolType_get(swigCPtr, this);
  }

  public void setHwAddressLength(short value) {
    eetJNI.ArpPacket_hwAddressLength_set(swigCPtr, this, value);
  }

  public short getHwAddressLength() {
    return eetJNI.ArpPacket_hwAddressLength_get(swigCPtr, this);
  }

  public void setProtocolAddressLength(short value) {
    eetJNI.ArpPacket_protocolAddressLength_set(swigCPtr, this, value);
  }

  public short getProtocolAddressLength() {
    return eetJNI.ArpPacket_protocolAddressLength_get(swigCPtr, this);
  }

  public void setOperation(int value) {
    eetJNI.ArpPacket_operation_set(swigCPtr, this, value);
  }

  public int getOperation() {
    return eetJNI.ArpPacket_operation_get(swigCPtr, this);
  }

  public void setSenderMac(short[] value) {
    eetJNI.ArpPacket_senderMac_set(swigCPtr, this, value);
  }

  public short[] getSenderMac() {
    return eetJNI.ArpPacket_senderMac_get(swigCPtr, this);
  }

  public void setSenderIP(short[] value) {
    eetJNI.ArpPacket_senderIP_set(swigCPtr, this, value);
  }

  public short[] getSenderIP() {
    return eetJNI.ArpPacket_senderIP_get(swigCPtr, this);
  }

  public void setTargetMac(short[] value) {
    eetJNI.ArpPacket_targetMac_set(swigCPtr, this, value);
  }

  public short[] getTargetMac() {
    return eetJNI.ArpPacket_targetMac_get(swigCPtr, this);
  }

  public void setTargetIP(short[] value) {
    eetJNI.ArpPacket_targetIP_set(swigCPtr, this, value);
  }

  public short[] getTargetIP() {
    return eetJNI.ArpPacket_targetIP_get(swigCPtr, this);
  }

  public ArpPacket() {
    this(eetJNI.new_ArpPacket(), true);
  }

}
