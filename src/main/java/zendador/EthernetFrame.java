/*
 * Wraps a native Ethernet frame that adds a payload array and a length to the EthernetPacket
 * header fields, using the same upcast and forwarding scheme as the other packet wrappers.
 */
package zendador;

public class EthernetFrame extends EthernetPacket {
  private long swigCPtr;

  protected EthernetFrame(long cPtr, boolean cMemoryOwn) {
    super(eetJNI.SWIGEthernetFrameUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(EthernetFrame obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Turning off the shared ownership flag first keeps EthernetPacket.delete and
    // DatalinkPacket.delete from issuing second native deletes.
    if (swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      eetJNI.delete_EthernetFrame(swigCPtr);
    }
    swigCPtr = 0;
    super.delete();
  }

  public EthernetFrame() {
    this(eetJNI.new_EthernetFrame(), true);
  }

  public void setPayload(short[] value) {
    eetJNI.EthernetFrame_payload_set(swigCPtr, this, value);
  }

  public short[] getPayload() {
    return eetJNI.EthernetFrame_payload_get(swigCPtr, this);
  }

  public void setLength(int value) {
    eetJNI.EthernetFrame_length_set(swigCPtr, this, value);
  }

  public int getLength() {
    return eetJNI.EthernetFrame_length_get(swigCPtr, this);
  }

}
