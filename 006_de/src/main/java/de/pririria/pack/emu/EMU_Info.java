package de.pririria.pack.emu;

import java.net.URL;

public class EMU_Info implements EMU_Finals  {

  /**************************************************************************************************************************************************************************************************************/
  /************                                     I N F O R M A T I O N S     S E C T I O N                                  ************/
  /**************************************************************************************************************************************************************************************************************/
  /**************************************************************************************************************************************************************************************************************/
  /************                                              P A C K Ä G E    .                                              ******************************************************/
  /**************************************************************************************************************************************************************************************************************/
  public static String getPackName() {
    return EMU_Finals.PACK_NAME;
  }

  public static String getCopyright() {
    return EMU_Finals.COPYRIGHT;
  }

  public static String getLastbuilt() {
    return EMU_Finals.LASTBUILT;
  }


  public static String getLoadPath() {
    try {
      // A throwaway instance is created only to reach its Class object.
      URL urlHlp = (new EMU_Info()).getClass().getResource("EMU_Info.class");

      if ( urlHlp != null ) {
        // Cuts off the class file name and keeps the prefix up to the package directory, e.g.
        // ".../de/pririria/pack/emu/EMU_Info.class" gives ".../de/pririria/pack/emu/".
        return urlHlp.toString().substring(0, urlHlp.toString().lastIndexOf("EMU_Info.class"));
      }
      else {
        // When the class file is not found as a resource, the whole class path is returned
        // instead.
        return System.getProperty("java.class.path");
      }
    }
    catch (Exception e) {
      return "?";
    }
  }


  public static String getJavaName() {
    return (new EMU_Info()).getClass().getPackage().getName();
  }

  public static Object getLicense() {
    return null;
  }

  public static boolean isSealed() {
    return (new EMU_Info()).getClass().getPackage().isSealed();
  }

}  // class EMU_Info
