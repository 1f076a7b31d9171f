/*
 * Answers static queries about this package: fixed name and build texts, the location the class
 * was loaded from, the package name and its sealed flag, each reaching the Class through a
 * throwaway instance.
 */
package de.pririria.pack.ego;

import java.net.URL;

/**
 * Info-Klasse zur Versionsinfo
 */
public class EGO_Info implements EGO_Finals
{
    public EGO_Info()
    {
    }

    public static String getPackName()
    {
        return " EXAMPLECORP-Graphic-Objects ";
    }

    public static String getCopyright()
    {
        return " (C) EXAMPLECORP, Musterstadt, 2002 ff. ";
    }

    public static String getLastbuilt()
    {
        return " 20-Oktober-2005 ";
    }

    public static String getLoadPath()
    {
        try
        {
            URL urlHlp = (new EGO_Info()).getClass().getResource("EGO_Info.class");
            // Cutting at the last "EGO_Info.class" leaves the directory or jar prefix, e.g.
            // "file:/app/de/pririria/pack/ego/"; when no resource is found the class path is
            // returned instead.
            if (urlHlp != null)
                return urlHlp.toString().substring(0, urlHlp.toString().lastIndexOf("EGO_Info.class"));
            else
                return System.getProperty("java.class.path");
        }
        catch (Exception e)
        {
            return "?";
        }
    }

    public static String getJavaName()
    {
        return (new EGO_Info()).getClass().getPackage().getName();
    }

    public static Object getLicense()
    {
        return null;
    }

    public static boolean isSealed()
    {
        return (new EGO_Info()).getClass().getPackage().isSealed();
    }
}
