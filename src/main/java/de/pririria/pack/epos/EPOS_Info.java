package de.pririria.pack.epos;

import java.net.URL;

/**
* Statische Info Klasse fuer das Package EPOS des EPS FrameWorks
*/
public
class
   EPOS_Info
implements
   EPOS_Finals
{

   /**
   * Liefert den Packagenamen (mit Leerzeichen davor und danach)
   * @return Name des Pakets
   */
   public static String
   getPackName()
   {
      return(" EPOS - EXAMPLECO-PrOtocol-Suite ");
   }/* end getPackName() */

   /**
   * Liefert die Copyright-Eintragung (mit Leerzeichen davor und danach)
   * @return Copyright-Eintragung
   */
   public static String
   getCopyright()
   {
      return(" (C) Example Corp., Sampletown, 2001 ff. ");
   }/* end getCopyright() */

   /**
   * Liefert das letze Generierungsdatum
   * @return Datum als Text
   */
   public static String
   getLastbuilt()
   {
      return(" 02-Januar-2007 ");
   }/* end getLastBuilt() */

   /**
    * Liefert den Lade-Pfad (sofern bekannt)
    * @return Pfad
    */
   public static String
   getLoadPath()
   {
      try
      {
         // A bare resource name resolves within this class's own package, so the URL ends with the
         // package path and the class file name. Cutting at the last occurrence of that name
         // leaves a location that ends in the package directory.
         URL urlHlp = new EPOS_Info().getClass().getResource("EPOS_Info.class");
         if (urlHlp != null)
            return(urlHlp.toString().substring(0, urlHlp.toString().lastIndexOf("EPOS_Info.class")));
         else
            return(System.getProperty("java.class.path"));
      }
      catch(Exception e)
      {
      }
      // This is reached only after the lookup above threw an exception, which is dropped; "?"
      // marks the path as unknown.
      return("?");
   }/* end getLoadPath() */

   /**
    * Liefert den Java-Packagenamen
    * @return Packagename
    */
   public static String
   getJavaName()
   {
      return(new EPOS_Info().getClass().getPackage().getName());
   }/* end getJavaName() */

   /**
    * Liefert das Lizenz-Objekt
    * @return Lizenzobjekt
    */
   public static Object
   getLicense()
   {
      return(null);
   }/* end getLicense() */

   /**
   * Ueberprueft die Versiegelung dieses Packages
   * @return True, wenn versiegelt
   */
   public static boolean
   isSealed()
   {
      return(new EPOS_Info().getClass().getPackage().isSealed());
   }/* end isSealed() */

}/* end class EPOS_Info */
