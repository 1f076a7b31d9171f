package de.aldavel.apps.koala.base;

import de.pririria.pack.eco.ECO_PropIPT;

import java.util.Vector;

/**
 * Diese Klasse erhält die spezifischen Parameter einer IP-Verbindung in
 * 'Classic' Konfiguration, d.h. statisch konfiguriert und über TCP oder UDP verbunden.
 * IP-Interface wird dabei vom BS verwaltet.<br>
 *
 * Klasse: KOB_DevParIptM<br>
 * <br>
 */
public class KOB_DevParIptM extends KOB_DevPar {

  /** default für den Kommunikationswatchdog */
  public static final int N_DEFAULT_WATCHDOG_TIME = 20;

  /** Minimal für den Kommunikationswatchdog */
  public static final int N_MIN_WATCHDOG_TIME = 0;

  /** Maximal für den Kommunikationswatchdog */
  public static final int N_MAX_WATCHDOG_TIME = 65525;

  /** Liste aller Accounts */
  private Vector vAccounts = new Vector();

  /**
   * Kommunikationswatchdog.<br>
   * Die ist die maximale Zeit ohne einen erfolgreichen Datenaustausch, bevor die
   * Regelung entscheidet, dass der ausgewählte physikalische Link
   * außer Betrieb ist.<br>
   * 0 Sekunden und kein Watchdog sind äquivalent
   */
  private int nWatchdogTime = N_DEFAULT_WATCHDOG_TIME;

  /**
   * der Schlüssel mit dem durch eine XOR-Verknüpfung die IPT-Threads
   * Verschleiern oder Entschleiern
   */
  private byte[] bytScrambleKey = ECO_PropIPT.getDefaultScrambleKey();

  /**
   * Flag, ob die Regelung abfragen soll, welcher Link benutzt werden soll oder immer
   * Benutzung des Linklisteneintrages mit Index 0
   */
  private boolean bFixLine = true;

  /** Klassenkonstruktor */
  public KOB_DevParIptM() {
    super(KOB_Prop.N_ID_TL_IPT);
  }

  /**
   * Liefert den Kommunikationswatchdog
   *
   * @return Kommunikationswatchdog
   */
  public int getNWatchdogTime() {
    return nWatchdogTime;
  }

  /**
   * Setzt den KommunikationsWatchdog
   *
   * @param nNewWatchdogTime der neue Kommunikationswatchdog
   * @throws Exception wenn der Wert außerhalb von N_MIN_WATCHDOG_TIME bis
   *            N_MAX_WATCHDOG_TIME liegt
   */
  public void setNWatchdogTime(int nNewWatchdogTime) throws Exception {
    // Both bounds are inclusive: 0 and 65525 are accepted, while -1 or 65526 throw.
    if (N_MIN_WATCHDOG_TIME > nNewWatchdogTime || nNewWatchdogTime > N_MAX_WATCHDOG_TIME) {
      // The check comes before the assignment, so a rejected value leaves the stored time
      // unchanged.
      throw new Exception(KOB_ResTexte.getStringMw("KOB_DevParIptM.STR.ErrNewWatchdogTime"));
    }
    nWatchdogTime = nNewWatchdogTime;
  }

  /**
   * Liefert den Schlüssel für das Verschleiern / Entschleiern
   *
   * @return Der aktuelle Schlüssel mit dem IPT-Pakete Verschleiert und Entschleiert
   *   werden.
   */
  public byte[] getBytScrambleKey()  {
    // Returns the stored array itself, not a copy; changing its bytes changes the key this object
    // uses.
    return bytScrambleKey;
  }

  /**
   * Setzt den Schlüssel für das Verschleiern / Entschleiern
   * @param bytNewScrambleKey Schlüssel, bei null der Standardschlüssel
   */
  public void setBytScrambleKey(byte[] bytNewScrambleKey) {
    // Null restores the default key, so the field is never null.
    if(bytNewScrambleKey==null) bytNewScrambleKey = ECO_PropIPT.getDefaultScrambleKey();
    // The caller's array is kept without copying; later changes to it change this key.
    bytScrambleKey = bytNewScrambleKey;
  }

  /**
   * Liefert den Account-Vector
   * @return Account-Vector
   */
  public Vector getVAccounts() {
    // Returns the live Vector; adding or removing entries changes the stored account list
    // directly.
    return vAccounts;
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

} // PUBLIC KOB_DevParIptM.java
