package de.pririria.pack.etc;

import java.net.URL;

/**
 * Die Klasse stellt Informationen über das ETC-Paket zur Verfügung<br>
 * (Name, Build-Datum, Ladepfad ...)<br>
 */
public class ETC_Info implements ETC_Finals {

   
   /**
    * @return Name des Paketes<br>
    */
   public static String getPackName() {return new String (" ETC - SAMPLESYS-Transfer-Container"); }
   
   /**
    * @return Copyright-Vermerk<br>
    */
   public static String getCopyright() {return new String (" (C) SAMPLESYS AG, Sampletown, 2005 ff. "); }
   
   /**
    * @return Datum des letzten Builds<br>
    */
   public static String getLastbuilt() {return new String (" 23-September-2007 "); }
   
   
   /**
    * Wo liegt dieses Objekt physikalisch?<br>
    * Liefert die URL des Verzeichnisses der Klasse bzw. den Klassenpfad.
    */
   public static String getLoadPath () {
      try {
         URL urlHlp = new ETC_Info ().
         getClass ().
         getResource ("ETC_Info.class");
         
         if (urlHlp != null) {
            // The class file name is cut off, which leaves the URL of the package directory inside
            // a directory or jar.
            return urlHlp.toString().substring (0, urlHlp.toString().lastIndexOf("ETC_Info.class"));
         }
         
         // The class path is used when the class file cannot be found as a resource.
         return System.getProperty("java.class.path");
      } catch (Exception e) {
         // Any failure is reported as "?".
         return "?";
      }
   }
   
   
   /**
    * @return Java-Paketname<br>
    */
   public static String getJavaName() {return new ETC_Info ().getClass ().getPackage ().getName (); }
   
   
   /**
    * @return immer null<br>
    */
   public static Object getLicense() {
      // This always returns null.
      return null;
   }
   
   
   /**
    * @return sealed flag<br>
    */
   public static boolean isSealed() {return new ETC_Info ().getClass ().getPackage ().isSealed (); }
   
   
}
