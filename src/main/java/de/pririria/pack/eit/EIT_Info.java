package de.pririria.pack.eit;

import java.net.URL;

/**
 * library info
 */
public class EIT_Info implements EIT_Finals
{

  /**
   * get pack name
   * @return pack name
   */
  public static String getPackName( )
  {
    return PACK_NAME;
  }


  /**
   * get copyright statement
   * @return copyright statement
   */
  public static String getCopyright( )
  {
    return COPYRIGHT;
  }


  /**
   * last build date as string
   * @return string
   */
  public static String getLastbuilt( )
  {
    return new String( LASTBUILT );
  }


  /**
   * path the library was loaded from
   * @return string
   */
  public static String getLoadPath( )
  {
    try
    {
      EIT_Info dao = new EIT_Info();
      
      URL urlHlp = dao.getClass().getResource( "EIT_Info.class" );
      
      if( null != urlHlp )
      {
        // This strips the class file name and keeps the URL of its folder, e.g.
        // "file:/x/de/pririria/pack/eit/EIT_Info.class" becomes "file:/x/de/pririria/pack/eit/".
        return urlHlp.toString().substring( 0, urlHlp.toString().lastIndexOf( "EIT_Info.class" ) );
      }
      else
      {
        // If the class file cannot be located as a resource, the whole class path is returned
        // instead.
        return System.getProperty( "java.class.path" );
      }
    }
    catch( Exception e )
    {
    }
      
    // Any exception while locating the class gives "?".
    return "?";
  }


  /**
   * java package name as string
   * @return string
   */
  public static String getJavaName( )
  {
    EIT_Info dao = new EIT_Info();
    
    return dao.getClass().getPackage().getName();
  }


  /**
   * license info (none)
   * @return null
   */
  public static Object getLicense( )
  {
  
    return null;
  }


  /**
   * check for sealed pack
   * @return bool
   */
  public static boolean isSealed( )
  {
    EIT_Info dao = new EIT_Info();

    return dao.getClass().getPackage().isSealed();
  }

}
