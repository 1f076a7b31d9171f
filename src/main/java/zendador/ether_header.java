/*
 * Wraps a native Ethernet header whose fields are reached through SWIGTYPE_p_u_int8_t and
 * SWIGTYPE_p_u_int16_t wrappers rather than Java arrays or numbers. Setters pass the address taken
 * from the given wrapper. The host getters wrap the returned address with false and map zero to
 * null, while getEther_type wraps its result with true.
 */
package zendador;

public class ether_header {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected ether_header(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ether_header obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      eetJNI.delete_ether_header(swigCPtr);
    }
    swigCPtr = 0;
  }

  public void setEther_dhost(SWIGTYPE_p_u_int8_t value) {
    eetJNI.ether_header_ether_dhost_set(swigCPtr, this, SWIGTYPE_p_u_int8_t.getCPtr(value));
  }

  public SWIGTYPE_p_u_int8_t getEther_dhost() {
    long cPtr = eetJNI.ether_header_ether_dhost_get(swigCPtr, this);
    // A zero address yields null rather than a wrapper.
    return (cPtr == 0) ? null : new SWIGTYPE_p_u_int8_t(cPtr, false);
  }

  public void setEther_shost(SWIGTYPE_p_u_int8_t value) {
    eetJNI.ether_header_ether_shost_set(swigCPtr, this, SWIGTYPE_p_u_int8_t.getCPtr(value));
  }

  public SWIGTYPE_p_u_int8_t getEther_shost() {
    long cPtr = eetJNI.ether_header_ether_shost_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_u_int8_t(cPtr, false);
  }

  public void setEther_type(SWIGTYPE_p_u_int16_t value) {
    eetJNI.ether_header_ether_type_set(swigCPtr, this, SWIGTYPE_p_u_int16_t.getCPtr(value));
  }

  public SWIGTYPE_p_u_int16_t getEther_type() {
    // Unlike the host getters, this wraps whatever the native call returns with no zero check, so
    // it never returns null.
    return new SWIGTYPE_p_u_int16_t(eetJNI.ether_header_ether_type_get(swigCPtr, this), true);
  }

  public ether_header() {
    this(eetJNI.new_ether_header(), true);
  }

}
