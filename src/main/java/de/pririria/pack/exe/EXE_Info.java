/*
 * Static accessors report the exchange package's constants, where its classes were loaded from,
 * its package name and whether it is sealed.
 */
package de.pririria.pack.exe;

import java.net.URL;



public class EXE_Info
	implements EXE_Finals
{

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
		return new String(LASTBUILT);
	}


	public static String getLoadPath ()
	{
		URL urlHlp = null;
	
		try
		{
			urlHlp = new EXE_Info().getClass().getResource("EXE_Info.class");

			if (urlHlp != null)
			{
				// Strips the class file name from the resource URL, leaving the directory or
				// archive location; otherwise the class path property is returned, or a question
				// mark on any exception.
				return urlHlp.toString().substring(0, urlHlp.toString().lastIndexOf("EXE_Info.class"));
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
		return new EXE_Info().getClass().getPackage().getName();
	}
	

	public static Object getLicense ()
	{

		return null;
	}


	public static boolean isSealed ()
	{
		return new EXE_Info().getClass().getPackage().isSealed();
	}
}
