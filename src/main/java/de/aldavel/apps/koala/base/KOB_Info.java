package de.aldavel.apps.koala.base;

import java.net.URL;

/******************************************************************************
*
* Title:  KoaLa-Base
*
* Description: KoaLa-Base - Package-Info Class
*
*/
public class KOB_Info implements KOB_Finals
{

public static String getPackName()
 {return(PACK_NAME);}

public static String getCopyright()
 {return(COPYRIGHT);}

public static String getLastbuilt()
 {return(LASTBUILT);}

/**
 * Returns the URL of the directory or archive entry holding KOB_Info.class, with the file name cut
 * off. It uses the class path when the resource is not found and returns "?" on any exception.
 */
public static String getLoadPath()
 { try
    { URL urlHlp;
      urlHlp=(new KOB_Info()).getClass().getResource("KOB_Info.class");
      if(null!=urlHlp)
       return(urlHlp.toString().substring(0,urlHlp.toString().lastIndexOf("KOB_Info.class")));/*Real Code*/
      return(System.getProperty("java.class.path"));/*JAR-Code*/
    }
   catch(Exception e)
    {}
   return("?");
 }

public static String getJavaName()
 {return((new KOB_Info()).getClass().getPackage().getName());}

public static Object getLicense()
 {return(null);}

public static boolean isSealed()
 {return((new KOB_Info()).getClass().getPackage().isSealed());}

}/*Ende der Klasse KOB_Info*/
