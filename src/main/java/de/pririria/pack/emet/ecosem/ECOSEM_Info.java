package de.pririria.pack.emet.ecosem;

import java.net.URL;

////////////////////////////////////////////////////////////////////////////////
/**
* Purpose:  Methodenaufsammlung zum Auslesen von Systeminformationen für ECOSEM.
* Comment:  Implementiert mit Ausnahme der Methode getLoadPath
*            kein Wissen über ECOSEM, so dass es relativ einfach auf andere
*           Applikationen portiert werden kann.
*/
public class ECOSEM_Info
{
    ////////////////////////////////////////////////////////////////////////////
    /**
    * Method:    getPackName
    * Purpose:   Paketname feststellen
    */
    public static String getPackName()
    {
        return ECOSEM_Finals.PACK_NAME;
    }
    ////////////////////////////////////////////////////////////////////////////
    /**
    * Method:    getCopyright
    * Purpose:   Copyright lesen
    */
    public static String getCopyright()
    {
        return ECOSEM_Finals.COPYRIGHT;
    }
    ////////////////////////////////////////////////////////////////////////////
    /**
    * Method:    getLastbuilt
    * Purpose:   Build-Datum lesen
    */
    public static String getLastbuilt()
    {
        return ECOSEM_Finals.LASTBUILT;
    }
    ////////////////////////////////////////////////////////////////////////////
    /**
    * Method:    getLoadPath
    * Purpose:   Einen Pfad zur ClassPath dieses Pakets auslesen
    */
    public static String getLoadPath()
    {
        try
        {
            // A relative name resolves against this class's package, so the file name alone is
            // enough.
            URL urlHlp= new ECOSEM_Info().getClass().getResource( "ECOSEM_Info.class");
            if (urlHlp != null)
            {
                // This cuts the URL just before the class file name and keeps the trailing slash,
                // so "…/ecosem/ECOSEM_Info.class" gives "…/ecosem/". Inside a jar the result is a
                // jar: URL ending in the package folder.
                return urlHlp.toString().substring( 0, urlHlp.toString().lastIndexOf("ECOSEM_Info.class"));
            }
            else
            {
                // This fallback returns the raw class path with its separators, not a URL, so
                // callers can get two different formats.
                return System.getProperty( "java.class.path");
            }
        }
        catch( Exception e)
        {
            // Any failure yields "?" instead of an exception.
            return "?";
        }
    }
    ////////////////////////////////////////////////////////////////////////////
    /**
    * Method:    getJavaName
    * Purpose:   Java-Paketnamen auslesen
    */
    public static String getJavaName()
    {
        return new ECOSEM_Info().getClass().getPackage().getName();
    }
    ////////////////////////////////////////////////////////////////////////////
    /**
    * Method:    getLicense
    * Purpose:   Lizenz auslesen
    */
    public static Object getLicense()
    {
        // This always returns null, and callers must handle that.
        return null;
    }
    ////////////////////////////////////////////////////////////////////////////
    /**
    * Method:    isSealed
    * Purpose:   Sealed Status ermitteln.
    */
    public static boolean isSealed()
    {
        // This is true only if the jar manifest seals this package.
        return new ECOSEM_Info().getClass().getPackage().isSealed();
    }
}// Ende Klasse ECOSEM_Info
