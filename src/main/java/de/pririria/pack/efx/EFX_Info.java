package de.pririria.pack.efx;

import java.net.URL;

/**
 * Diese Klasse enth&auml;lt Informationen &uuml;ber das
 * EFX-Paket und dessen Herkunft.
 */

public class EFX_Info implements EFX_Finals {

    public static String getPackName ()
    // --------------------------------------------
    {
        return " SAMPLECORP-File-Exchange ";
    }

    public static String getCopyright ()
    // --------------------------------------------
    {
        return " (C) SampleCorp Ltd., Sampletown, 2002 ff. ";
    }

    public static String getLastbuilt ()
    // --------------------------------------------
    {
        return " 05-Aug.-2010 ";
    }

    public static String getLoadPath ()
    // --------------------------------------------
    {
        try
        {
            // The resource is the class's own .class file, so the URL ends in
            // ".../de/pririria/pack/efx/EFX_Info.class"; cutting at the last occurrence of the
            // file name leaves the directory or jar prefix.
            URL urlHlp = (new EFX_Info ()).getClass ().getResource ("EFX_Info.class");
            if (urlHlp != null)
            { return urlHlp.toString ().substring (0, urlHlp.toString ().lastIndexOf ("EFX_Info.class")); }
            // If the resource is not found, the whole classpath is returned instead of one
            // location.
            return System.getProperty ("java.class.path");
        }
        catch (Exception excAll)
        {}

        // Any exception in the lookup ends here, so callers get "?" instead of an exception.
        return "?";
    }

    public static String getJavaName ()
    // --------------------------------------------
    {
        return (new EFX_Info ()).getClass ().getPackage ().getName ();
    }

    public static Object getLicense ()
    // --------------------------------------------
    {
        return null;
    }

    public static boolean isSealed ()
    // --------------------------------------------
    {
        // Reports the sealed flag that the class loader recorded for this package, for example
        // from a jar manifest.
        return (new EFX_Info ()).getClass ().getPackage ().isSealed ();
    }
}
