/*
 * Static helpers that report package constants and runtime facts about the loaded package, such as
 * its name, where it loaded from and whether it is sealed.
 */
package de.pririria.pack.emet.etarif;

import java.net.URL;

public class ETARIF_Info
{
	public static String getPackName()
	{
		return ETARIF_Finals.PACK_NAME;
	}


	public static String getCopyright()
	{
		return ETARIF_Finals.COPYRIGHT;
	}


	public static String getLastbuilt()
	{
		return ETARIF_Finals.LASTBUILT;
	}


	public static String getLoadPath()
	{
		try
		{
			// Removes the class file name from its own resource URL, so
			// ".../etarif/ETARIF_Info.class" yields ".../etarif/". Without that URL the class path
			// is returned, and any exception yields "?".
			URL urlHlp = new ETARIF_Info().getClass().getResource("ETARIF_Info.class");
			if (urlHlp != null)
				return urlHlp.toString().substring(0, urlHlp.toString().lastIndexOf("ETARIF_Info.class"));
			return System.getProperty("java.class.path");
		}
		catch (Exception e)
		{
			return "?";
		}
	}


	public static String getJavaName()
	{
		return new ETARIF_Info().getClass().getPackage().getName();
	}


	public static Object getLicense()
	{
                return null;
	}


	public static boolean isSealed()
	{
		return new ETARIF_Info().getClass().getPackage().isSealed();
	}


}
