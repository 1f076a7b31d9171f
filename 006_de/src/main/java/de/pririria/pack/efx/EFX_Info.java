/*
 * Static accessors report build metadata for the package: fixed text values padded with one space
 * on each side, the location this class was loaded from, the package name and whether the package
 * is sealed.
 */
package de.pririria.pack.efx;

import java.net.URL;

/**
 * this class gives information about the current build version of the EFX_...
 * package
 */
public class EFX_Info implements EFX_Finals{
    public static String getPackName() {
        return " "+"EXAMPLECO-File-Exchange"+" ";
    }
    public static String getCopyright() {
        return " "+"(C) Exampleco GmbH, Sampletown, 2002 ff."+" ";
    }
    public static String getLastbuilt() {
        return " "+"24-Januar-2007"+" ";
    }
    public static String getLoadPath() {
        try {
            URL source=new EFX_Info().getClass().getResource("EFX_Info.class");
            if(null!=source) {
                // Cuts the resource URL just before the class file name, so a URL ending in
                // ".../efx/EFX_Info.class" yields ".../efx/" with its trailing slash kept.
                String strLoadPath=source.toString().substring(0,source.toString().lastIndexOf("EFX_Info.class"));
                return strLoadPath;
            } else {
                /* die Klasse ist nicht lokalisierbar -> stattdessen wird der
                 * komplette Classpath geliefert
                 */
                return System.getProperty("java.class.path");
            }
        } catch(Exception e){
            // Any failure while resolving the location yields the placeholder "?" instead of
            // propagating.
            return "?";
        }
    }
    public static String getJavaName() {
        return new EFX_Info().getClass().getPackage().getName();
    }
    public static Object getLicense() {
        return null;
    }
    public static boolean isSealed() {
        return new EFX_Info().getClass().getPackage().isSealed();
    }
}
