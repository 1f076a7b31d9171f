package de.pririria.pack.est;

import java.net.URL;

/************************************************************************************
 * Only a container to store all system-static infos about the program to run.
 **************************************************************************************/

public class EST_Info implements EST_Finals {

	/********************************************************************************
	 * @return the program description.
	 ********************************************************************************/

	public static String getPackName () {
		return " Examplecorp-SML-Transformer ";
	} // getPackName

	/********************************************************************************
	 * @return the copyright message.
	 ********************************************************************************/

	public static String getCopyright () {
		return " (C) Examplecorp Ltd., Sampletown, 2006 ff. ";
	} // getCopyright

	/********************************************************************************
	 * @return the last-built-date.
	 ********************************************************************************/

	public static String getLastbuilt () {
		// Fixed text, returned as a new String instance on every call.
		return new String(" 15-Juli-2010 ");
	} // getLastbuilt

	/********************************************************************************
	 * @return the path of the application's load-location.
	 ********************************************************************************/

	public static String getLoadPath () {
		try {
			// The resource is looked up relative to this class's package. Cutting the class-file
			// name off the URL gives the load location, e.g.
			// ".../de/pririria/pack/est/EST_Info.class" becomes ".../de/pririria/pack/est/".
			URL urlHlp = new EST_Info().getClass().getResource("EST_Info.class");
			if (urlHlp != null) { // class found
				return urlHlp.toString().substring(0, urlHlp.toString().lastIndexOf("EST_Info.class"));
			} // if class found
			// Fallback when the class file is not found as a resource. Any exception gives "?".
			return System.getProperty("java.class.path"); 
		} // try
		catch (Exception e) {
			return "?";
		} // catch
	} // getLoadPath

	/********************************************************************************
	 * @return the java-packet-name.
	 ********************************************************************************/

	public static String getJavaName () {
		return new EST_Info().getClass().getPackage().getName();
	} // getJavaName

	/********************************************************************************
	 * @return the java-package-license, always null.
	 ********************************************************************************/

	public static Object getLicense () {
		// No license object is kept.
		return null;
	} // getLicense

	/********************************************************************************
	 * @return TRUE, if the package is sealed, otherwise FALSE.
	 ********************************************************************************/

	public static boolean isSealed () {
		return new EST_Info().getClass().getPackage().isSealed();
	} // isSealed

} // class EST_Info
