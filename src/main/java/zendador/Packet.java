/*
 * Wraps a native record holding the sec, usec, caplen, len, n_repeat and delay fields and an
 * attached datalink packet. It stands apart from the packet class chain and links to it only
 * through setDatalink and getDatalink, which pass a DatalinkPacket's address across. Only
 * instances made by the public constructor free their native object.
 */
package zendador;

public class Packet {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected Packet(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Packet obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      eetJNI.delete_Packet(swigCPtr);
    }
    swigCPtr = 0;
  }

  public String toString() {
    return eetJNI.Packet_toString(swigCPtr, this);
  }

  public void setSec(int value) {
    eetJNI.Packet_sec_set(swigCPtr, this, value);
  }

  public int getSec() {
    return eetJNI.Packet_sec_get(swigCPtr, this);
  }

  public void setUsec(int value) {
    eetJNI.Packet_usec_set(swigCPtr, this, value);
  }

  public int getUsec() {
    return eetJNI.Packet_usec_get(swigCPtr, this);
  }

  public void setCaplen(int value) {
    eetJNI.Packet_caplen_set(swigCPtr, this, value);
  }

  public int getCaplen() {
    return eetJNI.Packet_caplen_get(swigCPtr, this);
  }

  public void setLen(int value) {
    eetJNI.Packet_len_set(swigCPtr, this, value);
  }

  public int getLen() {
    return eetJNI.Packet_len_get(swigCPtr, this);
  }

  public void setN_repeat(int value) {
    eetJNI.Packet_n_repeat_set(swigCPtr, this, value);
  }

  public int getN_repeat() {
    return eetJNI.Packet_n_repeat_get(swigCPtr, this);
  }

  public void setDelay(int value) {
    eetJNI.Packet_delay_set(swigCPtr, this, value);
  }

  public int getDelay() {
    return eetJNI.Packet_delay_get(swigCPtr, this);
  }

  public void setDatalink(DatalinkPacket value) {
    // getCPtr maps a null argument to address zero; the wrapper object is passed along as well.
    eetJNI.Packet_datalink_set(swigCPtr, this, DatalinkPacket.getCPtr(value), value);
  }

  public DatalinkPacket getDatalink() {
    long cPtr = eetJNI.Packet_datalink_get(swigCPtr, this);
    // The result is a plain DatalinkPacket that borrows the address. Its subclass accessors are
    // not reachable from it, and its delete frees nothing.
    return (cPtr == 0) ? null : new DatalinkPacket(cPtr, false);
  }

  public Packet() {
    this(eetJNI.new_Packet(), true);
  }

}
