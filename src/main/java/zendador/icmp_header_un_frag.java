/*
 * Wraps a native record holding an unused field and an MTU, both passed as pointer wrappers. Every
 * accessor forwards the stored native address and this object to eetJNI. delete, also reached
 * through finalize, releases the native memory at most once, and only when this wrapper owns it.
 */
package zendador;

public class icmp_header_un_frag {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected icmp_header_un_frag(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(icmp_header_un_frag obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native delete and the address is zeroed afterwards, so a
   * second call, including the one from finalize, frees nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      eetJNI.delete_icmp_header_un_frag(swigCPtr);
    }
    swigCPtr = 0;
  }

  public void set__unused(SWIGTYPE_p_u_int16_t value) {
    eetJNI.icmp_header_un_frag___unused_set(swigCPtr, this,SWIGTYPE_p_u_int16_t.getCPtr(value));
  }

  public SWIGTYPE_p_u_int16_t get__unused() {
    return new SWIGTYPE_p_u_int16_t(eetJNI.icmp_header_un_frag___unused_get(swigCPtr, this), true);
  }

  public void setMtu(SWIGTYPE_p_u_int16_t value) {
    eetJNI.icmp_header_un_frag_mtu_set(swigCPtr, this,SWIGTYPE_p_u_int16_t.getCPtr(value));
  }

  public SWIGTYPE_p_u_int16_t getMtu() {
    return new SWIGTYPE_p_u_int16_t(eetJNI.icmp_header_un_frag_mtu_get(swigCPtr, this), true);
  }

  public icmp_header_un_frag() {
    this(eetJNI.new_icmp_header_un_frag(), true);
  }

}
