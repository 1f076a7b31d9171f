package zendador;

/**
 * STAND-IN (stubs/): the SWIG pointer type for the native u_int32_t of the capture library
 * "zendador", which cannot be had here. Holds the address eetJNI (stand-in) hands out.
 */
public class SWIGTYPE_p_u_int32_t {
  private long swigCPtr;

  protected SWIGTYPE_p_u_int32_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_u_int32_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_u_int32_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
