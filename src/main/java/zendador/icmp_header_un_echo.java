/*
 * Wraps the native echo part returned by icmp_header_un.getEcho, with id and sequence reached
 * through SWIGTYPE_p_u_int16_t wrappers. Setters pass the wrapper's address, and getters wrap the
 * returned value.
 */
package zendador;

public class icmp_header_un_echo {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected icmp_header_un_echo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(icmp_header_un_echo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      eetJNI.delete_icmp_header_un_echo(swigCPtr);
    }
    swigCPtr = 0;
  }

  public void setId(SWIGTYPE_p_u_int16_t value) {
    eetJNI.icmp_header_un_echo_id_set(swigCPtr, this, SWIGTYPE_p_u_int16_t.getCPtr(value));
  }

  public SWIGTYPE_p_u_int16_t getId() {
    // Builds a new wrapper on each call with no zero check, so the result is never null and two
    // calls give distinct Java objects.
    return new SWIGTYPE_p_u_int16_t(eetJNI.icmp_header_un_echo_id_get(swigCPtr, this), true);
  }

  public void setSequence(SWIGTYPE_p_u_int16_t value) {
    eetJNI.icmp_header_un_echo_sequence_set(swigCPtr, this, SWIGTYPE_p_u_int16_t.getCPtr(value));
  }

  public SWIGTYPE_p_u_int16_t getSequence() {
    return new SWIGTYPE_p_u_int16_t(eetJNI.icmp_header_un_echo_sequence_get(swigCPtr, this), true);
  }

  public icmp_header_un_echo() {
    this(eetJNI.new_icmp_header_un_echo(), true);
  }

}
