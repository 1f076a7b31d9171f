package de.pririria.pack.ett;

import java.net.URL;

/********************************************************************************************/
/* ETT-Informationsklasse */
/******************************/

public class ETT_Info implements ETT_Finals {
//Methods
 public static String getPackName() {
    return (" ETT - Examplesoft-tLZ-Tools");
 }

 public static String getCopyright() {
    return (" (C) Examplesoft Ltd., Sampletown, 2007 ff. ");
 }

 public static String getLastbuilt() {
    return (new String(" 25-Feb.-2010 "));
 }

 /**
  * Falls back to the java.class.path property when the class resource cannot be found, and returns
  * "?" if any step throws.
  */
 public static String getLoadPath() {
    try {
       ETT_Info toHlp = new ETT_Info();  //erstmal Objekt holen :)
       URL urlHlp = toHlp.getClass().getResource("ETT_Info.class");
       if(urlHlp!=null) {
         // Cutting off the class file name leaves the URL prefix, e.g.
         // "file:/app/de/pririria/pack/ett/".
         return (urlHlp.toString().substring(0,urlHlp.toString().lastIndexOf("ETT_Info.class")));
       }
       else {return (System.getProperty("java.class.path"));}
    }
    catch(Exception einf) {return ("?");}
 }

 public static String getJavaName() {
    ETT_Info hInf = new ETT_Info();
    return (hInf.getClass().getPackage().getName());
 }

 public static Object getLicense() {
    return (null);
 }

 public static boolean isSealed() {
    ETT_Info hInf = new ETT_Info();
    return (hInf.getClass().getPackage().isSealed());
 }

}//end ETT_Info
