/*
 * Exposes static native queries about network interfaces. The instance side only manages an owned
 * native object.
 */
package zendador;

public class ZendaDor {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected ZendaDor(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ZendaDor obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      eetJNI.delete_ZendaDor(swigCPtr);
    }
    swigCPtr = 0;
  }

  public static String lookup() {
    return eetJNI.ZendaDor_lookup();
  }

  public static int findAllInterfaceNames() {
    return eetJNI.ZendaDor_findAllInterfaceNames();
  }

  /**
   * The index n is passed to the native side as is.
   */
  public static String getInterfaceName(int n) {
    return eetJNI.ZendaDor_getInterfaceName(n);
  }

  public ZendaDor() {
    this(eetJNI.new_ZendaDor(), true);
  }

}
