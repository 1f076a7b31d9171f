package de.aldavel.apps.alg.base;

import java.net.URL;

public class ABA_Info implements ABA_Finals {

  public static String getPackName() {
    return PACK_NAME;
  } // end of method getPackName()

  public static String getCopyright() {
    return COPYRIGHT;
  } // end of method getCopyright()

  public static String getLastbuilt() {
    return LASTBUILT;
  } // end of method getLastbuilt()

  public static String getLoadPath() {
    try {
      // Cuts the class file name off its own resource URL, so a jar entry ending in
      // ".../base/ABA_Info.class" yields ".../base/".
      URL urlHlp = (new ABA_Info()).getClass().getResource ("ABA_Info.class");
      if (urlHlp != null) {
        return (urlHlp.toString().substring (0, urlHlp.toString().lastIndexOf ("ABA_Info.class") ));
      } else {
        // Used when the class file is not found as a resource; on any exception the result is "?".
        return (System.getProperty ("java.class.path"));
      }
    } catch (Exception exc) {
      return ("?");
    }

  } // end of method getLoadPath()

  public static String getJavaName() {
    return ( (new ABA_Info()).getClass().getPackage().getName());
  } // end of method getJavaName()

  public static Object getLicense() {
    // es werden keine Lizenzdaten geliefert
    return null;
  } // end of method getLicense()

  public static boolean isSealed() {
    // True only when the package is marked sealed in its jar manifest.
    return ( (new ABA_Info()).getClass().getPackage().isSealed());
  } // end of method isSealed()

// end of class ABA_Info
}
