/*
 * Wraps a native ICMP header: type and code travel as shorts and the checksum as an int. getUn
 * returns a borrowed view of the nested part, from which getFrag and getEcho reach further nested
 * parts.
 */
package zendador;

public class icmp_header {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected icmp_header(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(icmp_header obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      eetJNI.delete_icmp_header(swigCPtr);
    }
    swigCPtr = 0;
  }

  public void setType(short value) {
    eetJNI.icmp_header_type_set(swigCPtr, this, value);
  }

  public short getType() {
    return eetJNI.icmp_header_type_get(swigCPtr, this);
  }

  public void setCode(short value) {
    eetJNI.icmp_header_code_set(swigCPtr, this, value);
  }

  public short getCode() {
    return eetJNI.icmp_header_code_get(swigCPtr, this);
  }

  public void setChecksum(int value) {
    eetJNI.icmp_header_checksum_set(swigCPtr, this, value);
  }

  public int getChecksum() {
    return eetJNI.icmp_header_checksum_get(swigCPtr, this);
  }

  public icmp_header_un getUn() {
    // The nested wrapper is built with ownership off, so its delete never frees native memory, and
    // a zero address gives null.
    long cPtr = eetJNI.icmp_header_un_get(swigCPtr, this);
    return (cPtr == 0) ? null : new icmp_header_un(cPtr, false);
  }

  public icmp_header() {
    this(eetJNI.new_icmp_header(), true);
  }

}
