package de.pririria.pack.emet.eprof;

import java.net.URL;

/**
 * Info about the Package...
 */
public class EPROF_Info
{

    /**
     * Java Implementation Title
     */
    public static String getPackName()
    {
        // Padded with one space on each side, like the other strings here.
        return " " + "EPROF" + " ";
    }

    /**
     * Java Implementation Copyright
     */
    public static String getCopyright()
    {

        return " (C) " + "Sample Vendor, Sampletown, 2002 ff" + " ";
    }

    /**
     * Java Implementation Build date...
     */
    public static String getLastbuilt()
    {
        return " " + "09-March-2007" + " ";
    }

    /**
     * Location the class was loaded from, or the class path if unknown
     */
    public static String getLoadPath()
    {
        try
        {
            // The instance is created only to reach its Class.
            URL urlHlp = new EPROF_Info().getClass().getResource("EPROF_Info.class");
            if (urlHlp != null)
            {
                // Strips the class file name and keeps the location prefix it was loaded from.
                return urlHlp.toString().substring(0, urlHlp.toString().lastIndexOf("EPROF_Info.class"));
            } else
            {
                // If the class file resource is not found, the whole class path is returned.
                return System.getProperty("java.class.path");
            }
        } catch (Exception e)
        {
            return "?";
        }

    }

    /**
     * Java package name
     */
    public static String getJavaName()
    {
        return new EPROF_Info().getClass().getPackage().getName();
    }

    /**
     * Always returns null.
     */
    public static Object getLicense()
    {
        return null;
    }

    /**
     * JAR attribute, sealed?
     */
    public static boolean isSealed()
    {
        return (new EPROF_Info().getClass().getPackage()).isSealed();
    }
}
