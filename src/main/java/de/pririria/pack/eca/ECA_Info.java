package de.pririria.pack.eca;

import java.net.URL;



public class ECA_Info
                 implements ECA_Finals
{


  public static String getPackName()
   { return PACK_NAME; }


  public static String getCopyright()
  { return COPYRIGHT; }


  public static String getLastbuilt()
  { return LASTBUILT; }


  public static String getJavaName()
   { return new ECA_Info().getClass().getPackage().getName(); }


   public static boolean isSealed()
   { return new ECA_Info().getClass().getPackage().isSealed(); }


  static public String getLoadPath()
  {
   try
   {
    // Cuts the class file name off its resource URL, leaving the URL of the containing directory
    // or archive; the class path is the fallback, and "?" marks a failure.
    URL urlHlp = new ECA_Info().getClass().getResource( "ECA_Info.class" );
    if( urlHlp != null )
     return urlHlp.toString().substring(
      0, urlHlp.toString().lastIndexOf( "ECA_Info.class" ) );
    else
     return System.getProperty( "java.class.path" );
   }
   catch(Exception e){ return "?"; }
  }



  public static Object getLicense()
   { return null; }

}
