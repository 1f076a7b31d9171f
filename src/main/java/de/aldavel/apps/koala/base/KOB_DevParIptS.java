package de.aldavel.apps.koala.base;

import de.pririria.pack.eao.EAO_UsrPass;
import de.pririria.pack.eco.ECO_PropIPT;

/**
 * Diese Klasse erhält die spezifischen Parameter einer IP-Verbindung in
 * 'Classic' Konfiguration, d.h. statisch konfiguriert und über TCP (http) oder UDP verbunden.
 * IP-Interface wird dabei vom BS verwaltet.<br>
 *
 * Klasse: KOB_DevParIptS<br>
 * <br>
 */
public class KOB_DevParIptS extends KOB_DevPar {

  /** Account */
  private EAO_UsrPass eaoUsrPass = new EAO_UsrPass();

  /** der Schlüssel mit dem durch eine XOR-Verknüpfung die IPT-Threads
   * Verschleiern / Entschleiern */
  private byte[] bytScrambleKey = ECO_PropIPT.getDefaultScrambleKey();

  /** Adresse des Zielgerätes */
  private String strDstAddr = null;

  /** Flag, ob die Regelung abfragen soll, welcher Link benutzt werden soll oder immer
   * Benutzung des Linklisteneintrages mit Index 0 */
  private boolean bFixLine = true;

  /** Effektive Absendeadresse des Gerätes */
  private String strSrcAddr = null;

  /** Klassenkonstruktor */
  public KOB_DevParIptS() {
    // Defaults are an empty account, the default scramble key, no source or destination address
    // and the fixed link at index 0.
    super(KOB_Prop.N_ID_TL_IPT);
  }

  /**
   * Liefert die Accountdaten des Slaves
   *
   * @return Daten des Primärgeräts
   */
  public EAO_UsrPass getAccount() {
    return eaoUsrPass;
  }

  /**
   * Liefert den Schlüssel für das Verschleiern / Entschleiern
   *
   * @return Der aktuelle Schlüssel mit dem IPT-Pakete Verschleiert und Entschleiert
   *   werden.
   */
  public byte[] getBytScrambleKey()  {
    return bytScrambleKey;
  }

  /**
   * Setzt den Schlüssel für das Verschleiern / Entschleiern
   * @param bytNewScrambleKey Schlüssel, bei null der Standardschlüssel
   */
  public void setBytScrambleKey(byte[] bytNewScrambleKey) {
    if(bytNewScrambleKey==null) bytNewScrambleKey = ECO_PropIPT.getDefaultScrambleKey();
    // No copy is made, and null is replaced by the default key, so the key is never null.
    bytScrambleKey = bytNewScrambleKey;
  }

  /**
   * Liefert Termserver-Benutzername
   * @return Name
   */
  public byte[] getBytUsr() {
    // Reads through to the account object in eaoUsrPass; getAccount hands out that same object.
    return eaoUsrPass.getBytUsr();
  }

  /**
   * Setzt Termserver-Benutzername
   * @param bytNewUsr neuer Name
   */
  public void setBytUsr(byte[] bytNewUsr) {
    // Null is rejected before the account is touched, so the stored name stays unchanged.
    if(bytNewUsr==null) throw new NullPointerException();
   eaoUsrPass.setBytUsr(bytNewUsr);
  }

  /**
   * Liefert Termserver-Benutzerpasswort
   * @return Passwort
   */
  public byte[] getBytPass() {
    return eaoUsrPass.getBytPass();
  }

  /**
   * Setzt Termserver-Benutzerpasswort
   * @param bytNewPass Passwort
   */
  public void setBytPass(byte[] bytNewPass) {
    if(bytNewPass==null) throw new NullPointerException();
    // Any exception from setBytPass is printed and not passed on; this method returns normally
    // either way.
    try {
      eaoUsrPass.setBytPass(bytNewPass);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Liefert TCP/IP-Name oder IP-Adresse des Zielgerätes
   * @return IP-Name oder Adresse
   */
  public String getStrDstAddr() {
    return strDstAddr;
  }

  /**
   * Setzt TCP/IP-Name oder IP-Adresse des Zielgerätes
   * @param strNewAddr Name oder Adresse
   */
  public void setStrDstAddr(String strNewAddr) {
    // Null is stored as given; the address also starts as null.
    strDstAddr = strNewAddr;
  }

  /**
   * Liefert TCP/IP-Name oder IP-Adresse des Absendeinterface
   * @return IP-Name oder Adresse
   */
  public String getStrSrcAddr() {
    return strSrcAddr;
  }

  /**
   * Setzt TCP/IP-Name oder IP-Adresse des Absendeinterface
   * @param strNewAddr Name oder Adresse
   */
  public void setStrSrcAddr(String strNewAddr) {
    strSrcAddr = strNewAddr;
  }

  /**
   * Liefert, ob nur festgelegte Linkverbindungen benutzt werden sollen.
   *  Das ist dann sinnvoll, wenn die Regelung immer eine ganz bestimmte
   *  Verbindung benutzen soll, z.B. wenn es nur einen  Primary Slave
   *  gibt.
   *
   * @return Flag, true ==> fest auf Index 0, false ==> Auswahl
   */
  public boolean getBFixLine() {
    return bFixLine;
  }

  /**
   * Setzt, ob nur festgelegte Linkverbindungen benutzt werden sollen.
   * Das ist dann sinnvoll, wenn die Regelung immer eine ganz bestimmte
   * Verbindung benutzen soll, z.B. wenn es nur einen Primary Slave gibt.
   *
   * @param bNewMode neuer wert
   */
  public void setBFixLine(boolean bNewMode) {
    bFixLine = bNewMode;
  }

} // PUBLIC KOB_DevParIptS.java
