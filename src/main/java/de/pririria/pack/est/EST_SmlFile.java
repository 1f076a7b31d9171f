package de.pririria.pack.est;

import de.pririria.pack.eao.EAO_CryptoCb;
import de.pririria.pack.eao.EAO_LogEntry;

import java.util.Vector;

/**
 * Interface für smlFile
 * <p>
 * Container Klasse für Nutzbotschaften
 */
public interface EST_SmlFile extends EST_SmlIO {
  // ////////////////////////////////////////////////////////
  // KONSTANTEN
  // ////////////////////////////////////////////////////////
  /** Mindestanzahl der Botschaften einer SmlList */
  public static final int N_MIN_ANZ_MESSAGES = 2;
  /** kein Frame */
  public static final int N_NO_FRAME         = 0;
  /** Frame 1 */
  public static final int N_USE_FRAME_1      = 1;
  /** Frame 2 */
  public static final int N_USE_FRAME_2      = 2;

  // ////////////////////////////////////////////////////////
  // INFO SERVICES
  // ////////////////////////////////////////////////////////
  /**
   * prüft, ob die SML-Listen Inhalte gültig sind oder nicht
   * 
   * @return Validierungstext
   */
  public String isValid();

  /**
   * checkt ob Export von Botschaften überhaupt aktiv ist (also Anfrage ODER
   * Antwort)
   * 
   * @return <b>true</b> Export aktiv<br>
   *         <b>false</b> Export inaktiv
   */
  public boolean isExportActive();

  /**
   * checkt ob Export für ReQuest-Botschaften aktiv ist
   * 
   * @return <b>true</b> ReQuestexport aktiv<br>
   *         <b>false</b> ReQuestexport inaktiv
   */
  public boolean isExportReqActive();

  /**
   * checkt ob Export für ReSponse-Botschaften aktiv ist
   * 
   * @return <b>true</b> ReSponseexport aktiv<br>
   *         <b>false</b> ReSponseexport inaktiv
   */
  public boolean isExportResActive();

  // ////////////////////////////////////////////////////////
  // GETTER SETTER
  // ////////////////////////////////////////////////////////
  /**
   * liefert letzten Fehler
   * 
   * @return letzter Fehler
   */
  public EAO_LogEntry getLastErrorLog();

  // ////////////////////////////////////////////////////////
  // DATEN MANIPULATION
  // ////////////////////////////////////////////////////////
  /**
   * fügt eine Botschaft der Messageliste zu
   * 
   * @param smlMsg
   *          Botschaft
   */
  public void addMessage(EST_SmlMsg smlMsg);

  /**
   * ersetzt die vorhandene Messageliste
   * 
   * @param vtrMessageList
   *          Messageliste
   */
  public void replaceMsgs(Vector vtrMessageList);

  // ////////////////////////////////////////////////////////
  // TREE und KODERSTRUKTUR
  // ////////////////////////////////////////////////////////
  /**
   * liefert die Crypto Callback
   * 
   * @return Interface der Crypto Callback
   */
  public EAO_CryptoCb getCryptoCb();

  /**
   * setzt Crypto CallBack Instanz.
   * 
   * @param eaoCryptoCb
   *          CallBack objekt
   */
  public void setCryptoCb(EAO_CryptoCb eaoCryptoCb);

  // ////////////////////////////////////////////////////////
  // SML FRAMES
  // ////////////////////////////////////////////////////////

  /**
   * liefert die zu nutzende Frame-Art
   * 
   * @return siehe N_NO_FRAME, N_USE_FRAME_1 und N_USE_FRAME_2
   */
  public int getNFrameToUse();

  // ////////////////////////////////////////////////////////
  // DEBUG UND KONVERTIERZEUG
  // ////////////////////////////////////////////////////////
  /**
   * erzeugt einen Vector mit Requests
   * 
   * @param bWithCrypt
   *          Verarbeitung verschlüsselter Botschaften
   * @return Vector mit Requestobjekten
   */
  public Vector getReqList(boolean bWithCrypt);

  /**
   * erzeugt einen Vector mit Responses
   * 
   * @param bWithCrypt
   *          Verarbeitung verschlüsselter Botschaften
   * @return Vector mit Responseobjekten
   */
  public Vector getResList(boolean bWithCrypt);

  /**
   * liefert die Messageliste
   * 
   * @return Messageliste als Vector
   */
  public Vector getMsgList();

  /**
   * liefert das Raw Array der Einzelmessages
   * 
   * @return bytes
   */
  public byte[] getRawData();

  /**
   * ermittelt Raw Daten
   * 
   * @param bWHeader
   *          <b>true</b> Header wird gesetzt <br>
   *          <b>false</b> kein Header
   * @return Array von Rohbytes als kodierte SML-Botschaftsgruppe
   */
  public byte[] getRawData(boolean bWHeader) throws Exception;

}
