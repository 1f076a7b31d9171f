/*
 * Static accessors report descriptive data about this package: fixed text strings, the location
 * this class was loaded from, the package name and whether the package is sealed. Each reflective
 * method creates a throwaway instance only to reach its Class object.
 */
package de.pririria.pack.eso;

import java.net.URL;

public class ESO_Info implements ESO_Finals {
		
	public static String getPackName() {
		return " ESO - ACMESOFT-Swing-Objects";
	}
	
	public static String getCopyright() {
		return " (C) ACMESOFT Ltd., Sampletown, 2004 ff. ";
	}
	
	public static String getLastbuilt() {
		return new String(" 05-Aug.-2010 ");
	}
	
	public static String getLoadPath() {
		URL urlHlp;
		
		try {
			urlHlp = new ESO_Info().getClass().getResource("ESO_Info.class");
			if( urlHlp != null ) {
				// Cuts the class file name off the resource URL, so a URL ending in
				// .../eso/ESO_Info.class yields everything up to and including .../eso/; with no
				// resource the JVM class path is returned, and any exception yields "?".
				return urlHlp.toString().substring( 0, urlHlp.toString().lastIndexOf("ESO_Info.class") );
			} else {
				return System.getProperty("java.class.path"); 
			}
		} catch (Exception e) {
			return "?";
		}
	}
	
	public static String getJavaName() {
		return new ESO_Info().getClass().getPackage().getName();
	}
	
	public static Object getLicense() {
		return null;
	}
	
	public static boolean isSealed() {
		return new ESO_Info().getClass().getPackage().isSealed();
	}
	
}
