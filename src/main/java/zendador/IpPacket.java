/*
 * Wraps a native IP packet, giving get and set access to its header fields plus a checksum helper,
 * all forwarded through eetJNI with the held native address. Like the other packet wrappers it
 * extends EthernetPacket, upcasting its address for the superclass so the Ethernet fields stay
 * reachable on the same object. An instance built with the public constructor owns its native
 * object and frees it in delete; one built from a borrowed address does not.
 */
package zendador;

public class IpPacket extends EthernetPacket {
  private long swigCPtr;

  protected IpPacket(long cPtr, boolean cMemoryOwn) {
    super(eetJNI.SWIGIpPacketUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IpPacket obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Clearing the shared ownership flag first means the superclass delete calls that follow only
    // zero their addresses.
    if (swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      eetJNI.delete_IpPacket(swigCPtr);
    }
    swigCPtr = 0;
    super.delete();
  }

  public void setVersion(short value) {
    eetJNI.IpPacket_version_set(swigCPtr, this, value);
  }

  public short getVersion() {
    return eetJNI.IpPacket_version_get(swigCPtr, this);
  }

  public void setLength(short value) {
    eetJNI.IpPacket_length_set(swigCPtr, this, value);
  }

  public short getLength() {
    return eetJNI.IpPacket_length_get(swigCPtr, this);
  }

  public void setTypeOfService(short value) {
    eetJNI.IpPacket_typeOfService_set(swigCPtr, this, value);
  }

  public short getTypeOfService() {
    return eetJNI.IpPacket_typeOfService_get(swigCPtr, this);
  }

  public void setTotalLength(int value) {
    eetJNI.IpPacket_totalLength_set(swigCPtr, this, value);
  }

  public int getTotalLength() {
    return eetJNI.IpPacket_totalLength_get(swigCPtr, this);
  }

  public void setIdentification(int value) {
    eetJNI.IpPacket_identification_set(swigCPtr, this, value);
  }

  public int getIdentification() {
    return eetJNI.IpPacket_identification_get(swigCPtr, this);
  }

  public void setFragmentOffset(int value) {
    eetJNI.IpPacket_fragmentOffset_set(swigCPtr, this, value);
  }

  public int getFragmentOffset() {
    return eetJNI.IpPacket_fragmentOffset_get(swigCPtr, this);
  }

  public void setTimeToLive(short value) {
    eetJNI.IpPacket_timeToLive_set(swigCPtr, this, value);
  }

  public short getTimeToLive() {
    return eetJNI.IpPacket_timeToLive_get(swigCPtr, this);
  }

  public void setProtocol(short value) {
    eetJNI.IpPacket_protocol_set(swigCPtr, this, value);
  }

  public short getProtocol() {
    return eetJNI.IpPacket_protocol_get(swigCPtr, this);
  }

  public void setChecksum(int value) {
    eetJNI.IpPacket_checksum_set(swigCPtr, this, value);
  }

  public int getChecksum() {
    return eetJNI.IpPacket_checksum_get(swigCPtr, this);
  }

  /**
   * The address travels as one int, unlike the short arrays that the ARP and Ethernet wrappers use
   * for addresses.
   */
  public void setSourceAddress(int value) {
    eetJNI.IpPacket_sourceAddress_set(swigCPtr, this, value);
  }

  public int getSourceAddress() {
    return eetJNI.IpPacket_sourceAddress_get(swigCPtr, this);
  }

  public void setDestAddress(int value) {
    eetJNI.IpPacket_destAddress_set(swigCPtr, this, value);
  }

  public int getDestAddress() {
    return eetJNI.IpPacket_destAddress_get(swigCPtr, this);
  }

  /**
   * headerLength and buf go straight to the native helper and its result is returned. Nothing on
   * the Java side ties headerLength to buf's length or stores the result, so use setChecksum to
   * keep it in the packet.
   */
  public int calcChecksum(int headerLength, int[] buf) {
    return eetJNI.IpPacket_calcChecksum(swigCPtr, this, headerLength, buf);
  }

  public IpPacket() {
    this(eetJNI.new_IpPacket(), true);
  }

}
