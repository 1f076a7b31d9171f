/*
 * Static accessors report the package constants plus runtime facts: where the class was loaded
 * from, its Java package name and whether that package is sealed.
 */
package de.pririria.pack.esm;

import java.net.URL;


public class ESM_Info
	implements ESM_Finals
{

	public ESM_Info ()
	{
	}


	public static String getPackName ()
	{
		return PACK_NAME;
	}


	public static String getCopyright ()
	{
		return COPYRIGHT;
	}


	public static String getLastbuilt ()
	{
		return LASTBUILT;
	}


	public static String getLoadPath ()
	{
		URL urlHlp = null;
	
		try
		{
			urlHlp = (new ESM_Info()).getClass().getResource("ESM_Info.class");

			if (urlHlp != null)
			{
				// Cuts the class file name off the resource URL, so
				// file:/x/de/pririria/pack/esm/ESM_Info.class yields
				// file:/x/de/pririria/pack/esm/; with no URL the class path property is returned
				// instead.
				return urlHlp.toString().substring(0, urlHlp.toString().lastIndexOf("ESM_Info.class"));
			}

			return System.getProperty("java.class.path");
		}
		catch (Exception e)
		{
			return "?";
		}
	}


	public static String getJavaName ()
	{
		return (new ESM_Info()).getClass().getPackage().getName();
	}
	

	public static Object getLicense ()
	{

		return null;
	}


	public static boolean isSealed ()
	{
		return (new ESM_Info()).getClass().getPackage().isSealed();
	}
}
