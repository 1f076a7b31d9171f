package de.pririria.pack.efx;

import java.net.URL;

/**
 * Pack Infotype
 */
public class EFX_Info
implements EFX_Finals
{
    /**
     * Prefix-Name writable
     * @return name
     */
    public static String getPackName()                   { return PACK_NAME; }

    /**
     * Copyright text
     * @return string
     */
    public static String getCopyright()                   { return COPYRIGHT; }

    /**
     * Build date
     * @return string
     */
    public static String getLastbuilt()                  { return LASTBUILT; }

    /**
     * Path of the Loadclass
     *
     * @return      String : complete Path of current JAR-File
     */
    public static String getLoadPath()
    {
    	// Any exception here is swallowed, and the caller gets "?" instead.
    	try
    	{
			// The resource name is resolved relative to this class's package, so the URL points at
			// the class file inside its directory or JAR.
			URL	urlHlp = new EFX_Info().getClass().getResource("EFX_Info.class");

			// The class file name is cut off, so the result ends at the package folder with a
			// trailing separator. With no resource URL, the whole class path is returned instead.
			return ( urlHlp != null ?
					urlHlp.toString().substring(0,urlHlp.toString().lastIndexOf("EFX_Info.class")) :
					System.getProperty("java.class.path")
			);
    	}
    	catch (Exception eUnknown)
    	{

    	}

    	return "?";
    }

    /**
     * Name of the Javaclass-package
     *
     * @return      String : Name of Java-Package
     */
    public static String getJavaName()
    {
    	// Builds a throwaway instance only to reach the class, and returns this package's dotted
    	// name.
    	return new EFX_Info().getClass().getPackage().getName();
    }

    /**
     * getLicense
     *
     * @return Object
     */
    public static Object getLicense()
    {
    	// Lizenz nicht nötig
        return null;
    }

    /**
     * isSealed
     */
    public static boolean isSealed()
    {
       // Reports the sealed flag of this package as declared by its defining class loader.
       return new EFX_Info().getClass().getPackage().isSealed();
    }
}
