package de.pririria.pack.eec;

import java.net.URL;

/** Class:			EEC_Info (package description) <br>
 *  <br>
 *  Description:	Holds constant information about the package. <br>
 */

public class EEC_Info implements EEC_Finals {

  public EEC_Info() { }

  public static String getPackName()       { return " EEC - Sample-Emobility-Classes"; }
  public static String getCopyright()      { return " (C) Sample Systems Ltd, Exampletown, 2009 ff. "; }
  public static String getLastbuilt()      { return new String(" 16-Dez.-2009 "); }
  /**
   * Cuts the class-file name off this class's resource URL, so ".../eec/EEC_Info.class" yields
   * ".../eec/". Without a resource URL the JVM class path is returned, and any exception yields
   * "?".
   */
  public static String getLoadPath()     {
    try {
      URL urlHlp = (new EEC_Info()).getClass().getResource("EEC_Info.class");
      if (urlHlp != null) {
        return urlHlp.toString().substring(0, urlHlp.toString().lastIndexOf("EEC_Info.class"));
      } else {
        return System.getProperty("java.class.path");
      }
    } catch (Exception e) {
      return "?";
    }
  }
  /**
   * Reads the package name from a fresh instance's class.
   */
  public static String getJavaName()     { return (new EEC_Info()).getClass().getPackage().getName(); }

  public static Object getLicense()                 { return null; }
  /**
   * Reports the package's sealed flag from the JAR manifest.
   */
  public static boolean isSealed()      { return new EEC_Info().getClass().getPackage().isSealed(); }

}
