package de.pririria.pack.eeu;

import java.net.URL;

/**
 * Package info
 * 
 *
 */
public class EEU_Info implements EEU_Finals {


	/**
	 * getting name of package
	 * 
	 * @return name of package
	 */
	public static String getPackName(){

		return PACK_NAME; 
	}
	
	
	/**
	 * getting copyright of package
	 * 
	 * @return copyright of package
	 */
	public static String getCopyright(){

		return COPYRIGHT; 
	}
	
	
	/**
	 * getting date of last build of package
	 * 
	 * @return date of last build
	 */
	public static String getLastbuilt(){

		// A new instance is returned, so comparing it with == against LASTBUILT gives false.
		return new String(LASTBUILT);
	}


	/**
	 * getting directory with classes
	 * 
	 * @return directory
	 */
	public static String getLoadPath(){
		try {
			// The resource is looked up relative to this class's own package directory.
			URL urlHlp = new EEU_Info().getClass().getResource("EEU_Info.class");
			if(null != urlHlp){
				// Cutting at the class file name leaves the URL of the directory holding it, e.g.
				// "file:/app/de/pririria/pack/eeu/".
				return urlHlp.toString().substring(0, urlHlp.toString().lastIndexOf("EEU_Info.class"));
			} else {
				// Without a resource URL, the whole class path is returned instead of one
				// directory.
				return System.getProperty("java.class.path");
			}
		} catch (Exception e) {
			return "?";
		}
	}


	/**
	 * getting internal Java-class-name of package
	 * 
	 * @return internal Java-class-name of package
	 */
	public static String getJavaName(){

		return new EEU_Info().getClass().getPackage().getName();
	}


	/**
	 * getting license information of package
	 * 
	 * @return license information (null at that time)
	 */
	public static Object getLicense(){

		return null; // not in use at that time
	}
	
	
	/**
	 * check if package is sealed
	 * 
	 * @return true, if package is sealed
	 */
	public static boolean isSealed(){

		return new EEU_Info().getClass().getPackage().isSealed();
	}

	
	
}
