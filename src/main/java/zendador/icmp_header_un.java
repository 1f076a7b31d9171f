/*
 * Wraps the nested part of an ICMP header returned by icmp_header.getUn. It offers the gateway
 * through a SWIGTYPE_p_u_int32_t wrapper and the frag and echo parts as borrowed wrappers.
 */
package zendador;

public class icmp_header_un {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected icmp_header_un(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(icmp_header_un obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      eetJNI.delete_icmp_header_un(swigCPtr);
    }
    swigCPtr = 0;
  }

  public void setGateway(SWIGTYPE_p_u_int32_t value) {
    eetJNI.icmp_header_un_gateway_set(swigCPtr, this, SWIGTYPE_p_u_int32_t.getCPtr(value));
  }

  public SWIGTYPE_p_u_int32_t getGateway() {
    // No zero check here, so this getter never returns null, unlike getFrag and getEcho.
    return new SWIGTYPE_p_u_int32_t(eetJNI.icmp_header_un_gateway_get(swigCPtr, this), true);
  }

  public icmp_header_un_frag getFrag() {
    long cPtr = eetJNI.icmp_header_un_frag_get(swigCPtr, this);
    // Wrappers from getFrag and getEcho are built with ownership off, so their delete never frees
    // memory.
    return (cPtr == 0) ? null : new icmp_header_un_frag(cPtr, false);
  }

  public icmp_header_un_echo getEcho() {
    long cPtr = eetJNI.icmp_header_un_echo_get(swigCPtr, this);
    return (cPtr == 0) ? null : new icmp_header_un_echo(cPtr, false);
  }

  public icmp_header_un() {
    this(eetJNI.new_icmp_header_un(), true);
  }

}
