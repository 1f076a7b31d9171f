package de.pririria.pack.emet.eacal;

import java.net.URL;

/**
 * Infos on eACAL
 *
 *
 */
public class EACAL_Info
{
	/**
	 * Returns the component-description
	 */
	public static String getPackName() {
		return " EACAL ";
	}
	/**
	 * Returns the copyright-descritption
	 */
	public static String getCopyright() {
    	return " (C) Sample Metering GmbH, Exampletown, 2002 ff ";
	}
	/**
	 * Returns the last building-time as readable string
	 */
	public static String getLastbuilt() {
    	return " 04-April-2005 ";
	}
	/**
	 * Returns the referenced install-directory
	 */
	public static String getLoadPath() {
        try {
           // The class file's URL, cut before "EACAL_Info.class", gives the directory or archive
           // prefix it was loaded from.
           URL urlHlp = new EACAL_Info().getClass().getResource("EACAL_Info.class");
           
           // Without the resource, the class path is returned instead. Any exception yields "?".
           if(urlHlp != null)
              return urlHlp.toString().substring(0, urlHlp.toString().lastIndexOf("EACAL_Info.class"));
           else 
        	  return System.getProperty("java.class.path"); 
        } catch (Exception e) {
        }
        return "?";
   	
	}
	/**
	 * Returns the package name
	 */
	public static String getJavaName() {
    	return new EACAL_Info().getClass().getPackage().getName();
	}
	/**
	 * Returns the license
	 */
	public static java.lang.Object getLicense() {
		// No license object is provided; callers always get null.
		return null;
	}
	/**
	 * Returns the package-sealed state
	 */
	public static boolean isSealed() {
    	return new EACAL_Info().getClass().getPackage().isSealed();
	}
}
