package de.pririria.pack.eso;

import java.net.URL;

public class ESO_Info implements ESO_Finals{

//	static initialization
//		void



//	methods
	public static String getPackName(){
		return " ESO - Example-Swing-Objects";
	}//eof getPackName



	/**
	 * Mit FString getCopyright(void) &auml;ndern<br>
	 *
	 * Gets the copyright-notice<br>
	   <b>Termination:</b><br>
	   never
	 *
	 * @return Input formatted as <String>
	 *
	 */

	public static String getCopyright(){
		return	" (C) Example Ltd, Sampletown, 2004 ff. ";
	}//eof getCopyright



	public static String getLastbuilt(){
		return	(new String(" 12-März-2007 "));
	}//eof getLastbuilt



	public static String getLoadPath(){
		try{
			// The class resource URL ends in "ESO_Info.class". Cutting it there leaves the package
			// folder or jar entry prefix, e.g. "jar:file:/x.jar!/de/pririria/pack/eso/".
			URL	urlHlp = (new ESO_Info()).getClass().getResource("ESO_Info.class");
			if(urlHlp != null){
				return	(urlHlp.toString().substring(0, urlHlp.toString().lastIndexOf("ESO_Info.class")));
			}
			// With no resource URL, the whole class path is returned instead.
			return	(System.getProperty("java.class.path"));
		}catch(Exception e){
		}
		// Any exception gives "?" and is not passed on.
		return	("?");
	}//eof getLoadPath



	/**
	 * Mit String getJavaName(void) &auml;ndern<br>
	 *
	 * Gets the Java-name<br>
	   <b>Termination:</b><br>
	   never
	 *
	 * @return Input formatted as <String>
	 *
	 */

	public static String getJavaName(){
		return new ESO_Info().getClass().getPackage().getName();
	}//eof getJavaName



	/**
	 * external Attributes<br>
	 * Mit Object getLicense(void) &auml;ndern<br>
	 *
	 * @return always null
	 *
	 */

	public static Object getLicense(){

		return	(null);

	}//eof getLicense



	/**
	 * This reads the sealed flag of this class's package.
	 */
	public static boolean isSealed(){
		return	(new ESO_Info()).getClass().getPackage().isSealed();
	}//eof isSealed



}//eoc ESO_Info
