package de.pririria.pack.eao;

import java.net.URL;

// ====================================================
/** EAO_Info ... distribute package info and versioning <br>
 *  <br>
 */
public class EAO_Info implements EAO_Finals {
// ...................................................
	public EAO_Info () {
	}
// ...................................................
	static public String getPackName ()
	{
		return (EAO_Finals.PACK_NAME);
	}
// ...................................................
	static public String getCopyright ()
	{
		return (EAO_Finals.COPYRIGHT);
	}
// ...................................................
	static public String getLastbuilt ()
	{
		return (new String (EAO_Finals.LASTBUILT));
	}
// ...................................................
	static public String getLoadPath ()
	{
		try {

			// Cuts this class's own file name off its resource URL, leaving the location of the
			// package folder. If the resource is not found, the class path is returned instead,
			// and any exception yields "?".
			URL urlHlp = new EAO_Info ().getClass ().getResource (
				new EAO_Info ().getClass ().getSimpleName () + ".class");

			if (null != urlHlp)
				return (urlHlp.toString ().substring (0, urlHlp.toString ().lastIndexOf (
					new EAO_Info ().getClass ().getSimpleName () + ".class")));
			else
				return (java.lang.System.getProperty ("java.class.path"));
		}
		catch (Exception e) {return ("?");}
	}
// ...................................................
	static public String getJavaName ()
	{
		return (new EAO_Info ().getClass ().getPackage ().getName ());
	}
// ...................................................
	static public Object getLicense ()
	{
		return (null);
	}
// ...................................................
	static public boolean isSealed ()
	{
		return (new EAO_Info ().getClass ().getPackage ().isSealed ());
	}
// ===================================================
}
