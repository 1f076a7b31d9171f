package de.pririria.pack.emet.em7;

import java.net.URL;

/** stellt Paket-Informationen zur Verfügung. <br>

    Umgebungbindung umgebungsunabhängig!
  */
public class EM7_Info implements EM7_Finals
{
  /** Name des Pakets */
  public static String getPackName () { return PACK_NAME; }
  
  /** Copyright des Pakets */
  public static String getCopyright () { return COPYRIGHT; }

  /** Datum der letzten Erstellung des Pakets */
  public static String getLastbuilt () { return LASTBUILT; }

  /** liefert den Ladepfad der Klassen. */
  public static String getLoadPath ()
  {
    try
    {
      URL urlHlp = (new EM7_Info ()).getClass().getResource ("EM7_Info.class");
      // Cuts "EM7_Info.class" off the resource URL, leaving the directory or archive prefix. If
      // the resource is not found, it uses java.class.path, and any exception gives "?".
      return (urlHlp!=null)
              ? urlHlp.toString ().substring (0, urlHlp.toString ().lastIndexOf ("EM7_Info.class"))
              : System.getProperty ("java.class.path");
    }
    catch (Exception e)
    {
      return "?";
    }
  }

  /** liefert den Namen des Paketes. */
  public static String getJavaName ()
  {
    // Taken from the runtime class, so it follows the actual package name.
    return (new EM7_Info ()).getClass().getPackage ().getName ();
  }

  /** liefert die Lizenz des Paketes, derzeit immer <b>null</b>. */
  public static Object getLicense ()
  {
    return null;
  }

  /** liefert <b>true</b> falls Paket versiegelt gesichert ist. */
  public static boolean isSealed ()
  {
    return (new EM7_Info ()).getClass().getPackage ().isSealed ();
  }
}
