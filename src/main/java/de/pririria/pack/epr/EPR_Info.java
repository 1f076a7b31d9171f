package de.pririria.pack.epr;

import java.net.URL;

/**
 * OBJECT: Provide package information like name, copyright, build date and load path.
 *
 */
public class EPR_Info implements EPR_Finals {

  /** Return package name. */
  public static String getPackName() {  return PACK_NAME; } // getPackName()

  /** Return package copyright. */
  public static String getCopyright() {  return COPYRIGHT; } // getCopyright()

  /** Return build date of the application / file - state.  */
  public static String getLastbuilt() {  return LASTBUILT; } // getLastbuilt()

  /** Return path from where the library was loaded - or the class path, or "?" on error. */
  public static String getLoadPath() {
    try {
      URL urlHlp = (new EPR_Info()).getClass().getResource("EPR_Info.class");
      if (urlHlp != null) {
        // Cuts the class file name off the resource URL, leaving the location it was loaded from.
        // For example "file:/app/de/pririria/pack/epr/EPR_Info.class" gives
        // "file:/app/de/pririria/pack/epr/".
        return (urlHlp.toString().substring(0, urlHlp.toString().lastIndexOf("EPR_Info.class")));
      } // if (urlHlp)
      else {
        // Fallback when the resource lookup finds nothing.
        return System.getProperty("java.class.path");
      }
    } catch (Exception e) {
      return "?";
    } // try
  } // getLoadPath();

    /** Return current java package name from where the library was actually loaded. */
    public static String getJavaName() {
      return (new EPR_Info()).getClass().getPackage().getName();
    }

  /**
   * Void dummy for getting known which license classe to use.
   *
   * Currently always returns null.
   */
  public static Object getLicense() {
    return null;
  } // getLicense()

  /**
   * Return whether the package is sealed or unsealed.
   *
   * NOTE:
   * Delivered packages should be sealed.
   * Nevertheless, delivering a package unsealed is possible (especially for debugging).
   */
  public static boolean isSealed() {
     // Sealing is declared in the manifest of the jar that holds this package.
     return (new EPR_Info()).getClass().getPackage().isSealed();
  } // isSealed()

  // end of PUB

} // class
