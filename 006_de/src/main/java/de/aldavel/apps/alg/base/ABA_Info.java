/*
 * Static accessors for the package's identification strings and for the location its classes were
 * loaded from.
 */
package de.aldavel.apps.alg.base;

import java.net.URL;

public class ABA_Info implements ABA_Finals
	{
	public static String getPackName()
		{
		return ABA_Finals.PACK_NAME;
		}

	public static String getCopyright()
		{
		return ABA_Finals.COPYRIGHT;
		}

	public static String getLastbuilt()
		{
		return ABA_Finals.LASTBUILT;
		}

	/**
	 * Cuts the class file name off this class's URL, e.g.
	 * "jar:file:/x.jar!/de/aldavel/apps/alg/base/ABA_Info.class" gives
	 * "jar:file:/x.jar!/de/aldavel/apps/alg/base/". Falls back to java.class.path, or to "?" on an
	 * exception.
	 */
	public static String getLoadPath()
		{
		try 	{
					URL urlHlp = new ABA_Info().getClass().
							                   getResource("ABA_Info.class");

					if ( urlHlp != null ) return urlHlp.toString().substring(
									0,urlHlp.toString().lastIndexOf("ABA_Info.class") );
					else return System.getProperty("java.class.path");
				}
	    catch (Exception e) {}
	    return "?";
		}

	public static String getJavaName()
		{
		return new ABA_Info().getClass().getPackage().getName();
		}

	/**
	 * Always returns null.
	 */
	public static Object getLicense()
		{
		return null;
		}

	public static boolean isSealed()
		{
		return new ABA_Info().getClass().getPackage().isSealed();
		}
	}
