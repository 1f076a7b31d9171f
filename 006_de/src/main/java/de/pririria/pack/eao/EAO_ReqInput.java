package de.pririria.pack.eao;

import java.io.Serializable;

/**
 * <p>Description: Klasse dient der Weiterleitung von Nachrichten-Objekten
 * (EAO_PropEntry) zwischen Aufrufer und Bearbeiter.<br>
 * Zeiten für die Response sind nicht vorgesehen da der Aufrufer als Client
 * bestimmen soll, wie lange er warten will bzw. kann!</p>
 */

public class EAO_ReqInput implements Serializable {

  // Der Status des Nachrichtenobjektes. Folgende Stadien sind vorgesehen:
  //  - Undefiniert
  //  - Pending
  //  - Running
  //  - Done
  //  - Read
  public static final int N_STATE_UNDEF = 0;
  /**
   * setRequest sets pending, getRequest moves to running, setResponse to done and getResponse to
   * read.
   */
  public static final int N_STATE_REQ_PENDING = 1;
  public static final int N_STATE_REQ_RUNNING = 2;
  public static final int N_STATE_REQ_DONE = 3;
  public static final int N_STATE_REQ_READ = 4;

  /**
   * Set once at construction. Deserialization keeps the stored id, since field initializers do not
   * run then.
   */
  private long lUniqueId = EAO_Toolkit.createUniqueId(this);
  private String strMessage = null;
  /**
   * Holds the request first; setResponse then overwrites it with the response.
   */
  private volatile EAO_PropEntry eaoPeLoad = null;
  private volatile int nState = N_STATE_UNDEF;

  // Prüfschleifenparameter
  private static final long L_SLEEP = 250;

  public EAO_ReqInput() {
  }

  /**
   * Holt den Request ab. Wartet, solange kein Request vorliegt und nicht
   * abgebrochen wurde. Ohne Abbruch-Objekt wird nicht gewartet.
   * @param eaoAboObj EAO_Abort Unterbrechung des Wartens
   * @return EAO_PropEntry Der Request oder null, wenn keiner vorliegt
   * @throws Exception
   */
  public EAO_PropEntry getRequest (EAO_Abort eaoAboObj) throws Exception {
    // Warte, bis ein Request vorliegt oder abgebrochen wird
      while ((null != eaoAboObj) && !eaoAboObj.getAbort(this, 0, EAO_ResTexte.getStringMw("EAO_ReqInput.STR.MsgWaiting")) && ((N_STATE_REQ_PENDING != nState) && (N_STATE_REQ_RUNNING != nState))) {
        // Polls every L_SLEEP ms until the abort object reports true or the state allows a
        // request. An interrupt only ends the current sleep, and the interrupt flag is lost.
        try {
        Thread.sleep(L_SLEEP);
      }
      catch(Exception e) {
      }
    }
    // Running is accepted too, so a repeated call returns the same request again.
    if ((N_STATE_REQ_PENDING != nState) && (N_STATE_REQ_RUNNING != nState)) {return null;}
    if (eaoPeLoad == null) {
      throw new Exception (EAO_ResTexte.getStringMw("EAO_ReqInput.STR.ErrLoadIsNull"));
    }
    nState = N_STATE_REQ_RUNNING;
    return eaoPeLoad;
  }

  /**
   * Setzt den Request, kehrt sofort zurück.
   * @param eaoPeRequest EAO_PropEntry
   * @throws Exception
   */
  public void setRequest (EAO_PropEntry eaoPeRequest) throws Exception {
    if (eaoPeRequest == null) {
      throw new NullPointerException();
    }
    eaoPeLoad = eaoPeRequest;
    nState = N_STATE_REQ_PENDING;
  }

  /**
   * Holt die Response ab. Wartet, solange keine Response vorliegt und nicht
   * abgebrochen wurde. Ohne Abbruch-Objekt wird nicht gewartet.
   * @param eaoAboObj EAO_Abort Unterbrechung des Wartens
   * @return EAO_PropEntry Enthält die Antwort oder null, wenn keine vorliegt
   * @throws Exception
   */
  public EAO_PropEntry getResponse (EAO_Abort eaoAboObj) throws Exception {
    // Warte, bis eine Response vorliegt oder abgebrochen wird
      while ((null != eaoAboObj) && !eaoAboObj.getAbort(this, 0, EAO_ResTexte.getStringMw("EAO_ReqInput.STR.MsgWaiting")) && ((N_STATE_REQ_DONE != nState) && (N_STATE_REQ_READ != nState))) {
        try {
        Thread.sleep(L_SLEEP);
      }
      catch(Exception e) {}
    }
    // Done and read both pass, so the response can be fetched more than once.
    if ((N_STATE_REQ_DONE != nState) && (N_STATE_REQ_READ != nState)) {return null;}
    if (eaoPeLoad == null) {
      throw new Exception (EAO_ResTexte.getStringMw("EAO_ReqInput.STR.ErrLoadIsNull"));
    }
    nState = N_STATE_REQ_READ;
    return eaoPeLoad;
  }

  /**
   * Setzt die erhaltene Response. Sofortige Rückkehr aus der Methode
   * @param eaoPeResponse EAO_PropEntry darf nicht null sein
   */
  public void setResponse (EAO_PropEntry eaoPeResponse) {
    if (eaoPeResponse == null) {
      throw new NullPointerException();
    }
    eaoPeLoad = eaoPeResponse;
    nState = N_STATE_REQ_DONE;
  }

  public String getStrMessage() {
    return strMessage;
  }

  public void setStrMessage(String strMessage) {
    this.strMessage = strMessage;
  }

  public long getLUniqueId() {
    return lUniqueId;
  }

  public int getNState() {
    return nState;
  }
}
