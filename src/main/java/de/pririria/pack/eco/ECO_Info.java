package de.pririria.pack.eco;

import de.pririria.pack.emu.EMU_BinFile;

import java.net.URL;

/**
 * Info fuer das ECO-Paket
 */
public class ECO_Info implements ECO_Finals {

  /**
   * Gibt den Paketnamen zurueck
   * @return Der Paketname
   */
  public static String getPackName() {
    return ECO_Finals.PACK_NAME;
  }

  //------------------------------------------------------------------------------

  /**
   * Gibt Copyright-Informationen zurueck
   * @return Copyright-Informationen
   */
  public static String getCopyright() {
    return ECO_Finals.COPYRIGHT;
  }

  //------------------------------------------------------------------------------

  /**
   * Gibt die letzte Compilationszeit zurueck
   * @return Die letzte Compilationszeit
   */
  public static String getLastbuilt() {
    return ECO_Finals.LASTBUILT;
  }

  //------------------------------------------------------------------------------

  /**
   * Gibt das Pfadverzeichnis zurueck, aus dem das Paket geladen wurde.
   * @return Das Pfadverzeichnis der Pakets
   */
  public static String getLoadPath() {

    try  {
      // A relative name resolves inside this class's package, so the URL points at the class file,
      // whether in a jar or a directory. Cutting at the last "ECO_Info.class" keeps the directory
      // part with its trailing slash, e.g. ".../de/pririria/pack/eco/".
      URL urlHlp = (new ECO_Info()).getClass().getResource("ECO_Info.class");
      if (urlHlp != null) {
        return urlHlp.toString().substring(0, urlHlp.toString().lastIndexOf("ECO_Info.class"));
      }
      else {
        // Without a URL, the whole class path is returned, which can list several entries.
        return System.getProperty("java.class.path");
      }
    }
    catch(Exception e) {
      return "?";
    }
  }

  //------------------------------------------------------------------------------

  /**
   * Liefert den Namen des Java-Pakets
   * @return Der Name des Java-Pakets
   */
  public static String getJavaName() {
    return (new ECO_Info()).getClass().getPackage().getName();
  }

  //------------------------------------------------------------------------------

  /**
   * Liefert den Inhalt der Lizenz-Datei des Pakets
   * @return Der Inhalt der Lizenz-Datei als String oder null bei Fehler
   */
  public static Object getLicense() {

    String[] strResult = new String[1];

    try {

      URL urlName   = (new ECO_Info()).getClass().getResource("ECO_License.txt");
      byte[] bytLicense = EMU_BinFile.load(strResult, urlName);
      // This decodes with the platform default charset, not DEFMODEM_CHR_ENC.
      return new String(bytLicense);
    }
    catch (Exception e) {
      // Any exception ends in null after the stack trace is printed.
      e.printStackTrace();
      return null;
    }
  }

  //------------------------------------------------------------------------------

  /**
   * Gibt an, ob das Paket versiegelt ist oder nicht
   * @return Information ueber die Versiegelung des Pakets
   */
  public static boolean isSealed() {

    return (new ECO_Info()).getClass().getPackage().isSealed();
  }
}
