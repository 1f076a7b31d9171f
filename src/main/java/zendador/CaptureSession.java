/*
 * Opens a native capture session on a named device and hands out captured items as Java wrappers.
 * Each getNext call asks the native side for the next item and wraps the returned address without
 * ownership, so deleting that wrapper never frees its memory. A zero address becomes null. Call
 * delete, or leave it to finalization, to free a session built by a public constructor.
 */
package zendador;

public class CaptureSession {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected CaptureSession(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CaptureSession obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      eetJNI.delete_CaptureSession(swigCPtr);
    }
    swigCPtr = 0;
  }

  /**
   * promisc is passed on unchanged; the one-argument form uses a separate native constructor
   * instead.
   */
  public CaptureSession(String device, boolean promisc) {
    this(eetJNI.new_CaptureSession__SWIG_0(device, promisc), true);
  }

  public CaptureSession(String device) {
    this(eetJNI.new_CaptureSession__SWIG_1(device), true);
  }

  public int setFilter(String filterExp) {
    return eetJNI.CaptureSession_setFilter(swigCPtr, this, filterExp);
  }

  public EthernetFrame getNextEtherFrame() {
    long cPtr = eetJNI.CaptureSession_getNextEtherFrame(swigCPtr, this);
    return (cPtr == 0) ? null : new EthernetFrame(cPtr, false);
  }

  public EthernetPacket getNextEtherPacket() {
    long cPtr = eetJNI.CaptureSession_getNextEtherPacket(swigCPtr, this);
    return (cPtr == 0) ? null : new EthernetPacket(cPtr, false);
  }

  public ArpPacket getNextArpPacket() {
    long cPtr = eetJNI.CaptureSession_getNextArpPacket(swigCPtr, this);
    return (cPtr == 0) ? null : new ArpPacket(cPtr, false);
  }

}
