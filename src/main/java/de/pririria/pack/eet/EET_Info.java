package de.pririria.pack.eet;

import java.net.URL;

public class EET_Info implements EET_Finals{

    public static String getPackName(){
        return PACK_NAME;
    }

    public static String getCopyright() {
        return COPYRIGHT;
    }

    public static String getLastbuilt(){
        // Returns a new String object, not the constant instance.
        return new String(LASTBUILT);
    }


    /**
     * Returns the location prefix this class was loaded from, for example
     * "jar:file:/x.jar!/de/pririria/pack/eet/". Falls back to java.class.path if the resource is not
     * found, and to "?" on any exception.
     */
    public static String getLoadPath(){
        try{
            EET_Info samocInfo = new EET_Info();
            URL urlHlp = samocInfo.getClass().getResource("EET_Info.class");
            if(urlHlp != null){
                return( urlHlp.toString().substring( 0, urlHlp.toString().lastIndexOf( "EET_Info.class" )));
            }
            return(java.lang.System.getProperty("java.class.path"));
        }
        catch(Exception exc){
            return("?");
        }
    }


    public static String getJavaName() {
        EET_Info samocInfo = new EET_Info();
        return(samocInfo.getClass().getPackage().getName());
    }

    public static Object getLicense(){
        return null;
    }

    public static boolean isSealed(){
        EET_Info samocInfo = new EET_Info();
        return(samocInfo.getClass().getPackage().isSealed());
    }

}
