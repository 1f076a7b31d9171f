/*
 * Gathers facts about the running Java installation from system properties into an EMU_PackInfo:
 * VM name, vendor, JRE and VM versions joined in one text, home directory and class path, plus a
 * file URL to a license file under the Java home. The public static defaults are what a value
 * keeps when reading its property throws.
 */
package de.pririria.pack.emu;

import java.net.URL;

/**
 * <p>Titel: Collecting system information like version, paths, agents</p>
 *
 */
public class EMU_System  implements EMU_Finals
{
  //---------------------------------------------------------------------------
  // Static Attributes
  //---------------------------------------------------------------------------

  public static final String STR_DEFAULT = "-?-";

  /**
   * Public and non-final, so other code may change these fallbacks before getSysInfoJRE runs.
   */
  public static String strPackNameDef   = EMU_System.STR_DEFAULT;
  public static String strCopyrightDef  = EMU_System.STR_DEFAULT;
  public static String strJREversionDef = EMU_System.STR_DEFAULT;
  public static String strJVMversionDef = EMU_System.STR_DEFAULT;
  public static String strLoadPathDef   = EMU_System.STR_DEFAULT;
  public static String strJavaNameDef   = EMU_System.STR_DEFAULT;

  //---------------------------------------------------------------------------
  // getSysInfoJRE
  //---------------------------------------------------------------------------
  public static EMU_PackInfo getSysInfoJRE()
  //---------------------------------------------------------------------------
  {
    String strPackName   = EMU_System.strPackNameDef;
    String strCopyright  = EMU_System.strCopyrightDef;
    String strJREversion = EMU_System.strJREversionDef;
    String strJVMversion = EMU_System.strJVMversionDef;
    String strLoadPath   = EMU_System.strLoadPathDef;
    String strJavaName   = EMU_System.strJavaNameDef;

    // Each read has its own try, so one refused property keeps only its default; a property that
    // is absent yields null, not the default.
    try {strPackName = System.getProperty("java.vm.name");} catch (Exception e) {}
    try {strCopyright = System.getProperty("java.vendor");}     catch (Exception e) {}
    try {strJVMversion   = System.getProperty("java.vm.version");} catch (Exception e) {}
    try {strJREversion   = System.getProperty("java.version");} catch (Exception e) {}
    try {strLoadPath    = System.getProperty("java.class.path");} catch (Exception e) {}
    try {strJavaName    = System.getProperty("java.home");} catch (Exception e) {}

    try
    {
      // The vendor is compared in upper case, so any case of the substring selects
      // LICENSE_de.html; all other vendors get LICENSE.
      if (strCopyright!=null && -1!=strCopyright.toUpperCase().indexOf("IBM"))
      {
        return (new EMU_PackInfo(
          strPackName
          ,strCopyright
          ,"JRE: " + strJREversion +", "+"VM: "+strJVMversion
          ,strJavaName
          ,strLoadPath
          ,true
          ,new java.net.URL("file","localhost",System.getProperty("java.home")+System.getProperty("file.separator")+"LICENSE_de.html")
          )
        );
      }
      else
      {
        return (new EMU_PackInfo(
          strPackName
          ,strCopyright
          ,"JRE: " + strJREversion +", "+"VM: "+strJVMversion
          ,strJavaName
          ,strLoadPath
          ,true
          ,new java.net.URL("file","localhost",System.getProperty("java.home")+System.getProperty("file.separator")+"LICENSE")
          )
        );
      }
    }
    catch (Exception e)
    {
      // Reached when building the URL fails or when its own java.home read throws; the error text
      // is passed in place of the URL.
      return (new EMU_PackInfo(
        strPackName
        ,strCopyright
        ,"JRE: " + strJREversion +", "+"VM: "+strJVMversion
        ,strJavaName
        ,strLoadPath
        ,true
        ,e.toString()
        )
      );
    }
  } // getSysInfoJRE
} // Class
