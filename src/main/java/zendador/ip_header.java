/*
 * Wraps a native IP header record. The public constructor allocates it through eetJNI and takes
 * ownership, each get/set pair forwards the stored native address plus this object to eetJNI, and
 * delete frees the record at most once. The fields version, ihl, tos, ttl and protocol travel as
 * Java short values. The fields tot_len, id, frag_off, check, saddr and daddr travel as pointer
 * wrapper objects whose native addresses are passed in or returned.
 */
package zendador;

public class ip_header {
  /**
   * Native address of the wrapped record; delete sets it to zero, so any accessor called
   * afterwards hands eetJNI a zero address.
   */
  private long swigCPtr;
  /**
   * When true, delete frees the native record; the protected constructor lets a caller wrap memory
   * without handing over ownership.
   */
  protected boolean swigCMemOwn;

  protected ip_header(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, so a null header reaches native code as a zero address instead
   * of throwing.
   */
  protected static long getCPtr(ip_header obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so two threads cannot both see ownership set and free the record twice; ownership
   * is cleared before the native delete, and the address is zeroed even when nothing was owned.
   */
  public synchronized void delete() {
    if (swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      eetJNI.delete_ip_header(swigCPtr);
    }
    swigCPtr = 0;
  }

  public void setVersion(short value) {
    eetJNI.ip_header_version_set(swigCPtr, this, value);
  }

  public short getVersion() {
    return eetJNI.ip_header_version_get(swigCPtr, this);
  }

  public void setIhl(short value) {
    eetJNI.ip_header_ihl_set(swigCPtr, this, value);
  }

  public short getIhl() {
    return eetJNI.ip_header_ihl_get(swigCPtr, this);
  }

  public void setTos(short value) {
    eetJNI.ip_header_tos_set(swigCPtr, this, value);
  }

  public short getTos() {
    return eetJNI.ip_header_tos_get(swigCPtr, this);
  }

  public void setTot_len(SWIGTYPE_p_u_int16_t value) {
    eetJNI.ip_header_tot_len_set(swigCPtr, this,SWIGTYPE_p_u_int16_t.getCPtr(value));
  }

  /**
   * Each call builds a fresh wrapper around the address eetJNI returns, created with true as its
   * ownership flag, so repeated calls yield distinct objects.
   */
  public SWIGTYPE_p_u_int16_t getTot_len() {
    return new SWIGTYPE_p_u_int16_t(eetJNI.ip_header_tot_len_get(swigCPtr, this), true);
  }

  public void setId(SWIGTYPE_p_u_int16_t value) {
    eetJNI.ip_header_id_set(swigCPtr, this,SWIGTYPE_p_u_int16_t.getCPtr(value));
  }

  public SWIGTYPE_p_u_int16_t getId() {
    return new SWIGTYPE_p_u_int16_t(eetJNI.ip_header_id_get(swigCPtr, this), true);
  }

  public void setFrag_off(SWIGTYPE_p_u_int16_t value) {
    eetJNI.ip_header_frag_off_set(swigCPtr, this,SWIGTYPE_p_u_int16_t.getCPtr(value));
  }

  public SWIGTYPE_p_u_int16_t getFrag_off() {
    return new SWIGTYPE_p_u_int16_t(eetJNI.ip_header_frag_off_get(swigCPtr, this), true);
  }

  public void setTtl(short value) {
    eetJNI.ip_header_ttl_set(swigCPtr, this, value);
  }

  public short getTtl() {
    return eetJNI.ip_header_ttl_get(swigCPtr, this);
  }

  public void setProtocol(short value) {
    eetJNI.ip_header_protocol_set(swigCPtr, this, value);
  }

  public short getProtocol() {
    return eetJNI.ip_header_protocol_get(swigCPtr, this);
  }

  public void setCheck(SWIGTYPE_p_u_int16_t value) {
    eetJNI.ip_header_check_set(swigCPtr, this,SWIGTYPE_p_u_int16_t.getCPtr(value));
  }

  public SWIGTYPE_p_u_int16_t getCheck() {
    return new SWIGTYPE_p_u_int16_t(eetJNI.ip_header_check_get(swigCPtr, this), true);
  }

  public void setSaddr(SWIGTYPE_p_u_int32_t value) {
    eetJNI.ip_header_saddr_set(swigCPtr, this,SWIGTYPE_p_u_int32_t.getCPtr(value));
  }

  public SWIGTYPE_p_u_int32_t getSaddr() {
    return new SWIGTYPE_p_u_int32_t(eetJNI.ip_header_saddr_get(swigCPtr, this), true);
  }

  public void setDaddr(SWIGTYPE_p_u_int32_t value) {
    eetJNI.ip_header_daddr_set(swigCPtr, this,SWIGTYPE_p_u_int32_t.getCPtr(value));
  }

  public SWIGTYPE_p_u_int32_t getDaddr() {
    return new SWIGTYPE_p_u_int32_t(eetJNI.ip_header_daddr_get(swigCPtr, this), true);
  }

  /**
   * Allocates a new native record and owns it, so delete or finalization will free it.
   */
  public ip_header() {
    this(eetJNI.new_ip_header(), true);
  }

}
