/*
 * Root of the packet wrapper chain. It holds the native address and the protected ownership flag
 * that EthernetPacket and its subclasses share through upcast addresses, and it renders the native
 * object as text.
 */
package zendador;

public class DatalinkPacket {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected DatalinkPacket(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DatalinkPacket obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The address is zeroed on every call, so a repeat call or a later finalize does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      eetJNI.delete_DatalinkPacket(swigCPtr);
    }
    swigCPtr = 0;
  }

  public String toString() {
    return eetJNI.DatalinkPacket_toString(swigCPtr, this);
  }

  public DatalinkPacket() {
    this(eetJNI.new_DatalinkPacket(), true);
  }

}
