package de.pririria.pack.emu;

import java.net.URL;

/**
 * This is a simple class to hold the naming of the package.
 */
public class EMU_Info implements EMU_Finals
{
  /** Getter for package name
   *
   *@return PackageName
   */
  public static String getPackName()
  {
    return " EMU - Examplecorp-Utilities ";
  }

  /** Getter for copyright
   *
   *@return Copyright
   */
  public static String getCopyright()
  {
    return " (C) Examplecorp GmbH, Exampletown, 2001 ff. ";
  }

  /**
   * Getter for the date of the last build<br>
   * This should strictly be treated as literal: Do *not expect this string to be convertible to a Date.
   *
   *@return Date of the last binding
   */
  public static String getLastbuilt()
  {
    return " 20-Jan.-2010 ";
  }

  /**
   * Return something that is able to ask for owning of a license if given.<br>
   *
   *@return <code>null</code> for no license to be needed
   */
  public static Object getLicense()
  {
    return null;
  }

  /** Getter for complete loadpath
   *
   *@return Loadpath (=Classpath if there is a dedicated one)
   */
  public static String getLoadPath()
  {
    //Try to get the loadpath by using some imprecises. Do not expect too much out of that method ...
    try
    {
      // The URL of this class file with the file name cut off leaves the location it was loaded
      // from.
      URL urlHlp = new EMU_Info().getClass().getResource("EMU_Info.class");
      if (urlHlp != null)
      {
        return urlHlp.toString().substring(0, urlHlp.toString().lastIndexOf(
            "EMU_Info.class"));
      }
      else
      {
        // The class path property is used only when the class resource cannot be found.
        return System.getProperty("java.class.path");
      }
    } catch (Exception exc)
    {
      // Any failure yields "?" instead of an exception.
      return "?";
    }

  }

  /** Getter for Java naming string (Package)
   *
   *@return Java Package naming string
   */
  public static String getJavaName()
  {
    return new EMU_Info().getClass().getPackage().getName();
  }

  /** Check for sealed package
   *
   *@return true for sealed
   */
  public static boolean isSealed()
  {
    return new EMU_Info().getClass().getPackage().isSealed();
  }

}
