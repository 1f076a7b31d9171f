/*
 * Constants shared by the server classes: texts for the banner, the resource bundle name, exit
 * codes, command-line defaults, wait and poll times, debug levels, and defaults for communication
 * options. A4A_Main implements the interface to use them unqualified; the other classes refer to
 * them as A4A_MainFinals.X.
 */
package de.aldavel.apps.alg.appserv;

public interface A4A_MainFinals
{
  /**
   * Printed in the start banner between the two heading texts.
   */
  static final String LASTBUILT = " 12-M\u00e4rz-2007 ";
  static final String PACK_NAME = " ALG- (TAURUS-) Server ";
  static final String COPYRIGHT = " (C) Beispielfirma GmbH, Musterstadt, 2001 ff ";
  static final String VERSION   = " 1.59 ";

  /**
   * Base name of the resource bundle from which both the main class and the listener load their
   * message texts.
   */
  static final String   RES_TEXTE         = "de.aldavel.apps.alg.appserv.A4A_Texte";

  static final int EXIT_OKAY              = (0);
  static final int EXIT_FAIL              = (1);

  // Konfigurationen:
  static final String AS_HOST             = "localhost";    //$NON-NLS-1$
  /**
   * Default listening port, overridden by the second command-line argument.
   */
  static final int    AS_PORT             = 21099;
  /**
   * Default for the fourth argument, stored in the context as nTime.
   */
  static final int    AS_TIME             = 2000;           // Timeout
  static final int    AS_IDLE             = 10;             // MilliSekunden
  /**
   * Default client limit; the listener stops accepting while this many clients are counted.
   */
  static final int    AS_MAX_CL           = 2;              // "Defaultwert"
  /**
   * Accept timeout in ms; it bounds how long the listener waits before it checks bQuit again.
   */
  static final int    AS_TIME2ACCEPT      = 2500;           // Warte-Loop auf Anfrage
  static final int    AS_STD_SLEEP        = 100;            // Sleep 0.1 Sekunde
  /**
   * Poll interval of the communication observer in ms.
   */
  static final int    AS_REP_TIME         = 500;            // Ueberwachungs-Intervall
  /**
   * Debug levels count up from 0; the listener prints when the level is above 1, the observer
   * compares against DEBUG_LEV_5.
   */
  static final int    DEBUG_LEV_OFF       = (0);            // kein Debug
  static final int    DEBUG_LEV_0         = (1);            // geringe Debug
  static final int    DEBUG_LEV_1         = (2);            // Debug/Fehlerprog
  static final int    DEBUG_LEV_2         = (3);            // umfangreiche Debug
  static final int    DEBUG_LEV_3         = (4);            // umfangreiche Debug
  static final int    DEBUG_LEV_4         = (5);            // umfangreiche Debug
  static final int    DEBUG_LEV_5         = (6);            // umfangreiche Debug

  static final String CS_ID_DUMMY         = "COM_SERVER_ID_DUMMY";
  /**
   * Defaults for the communication options follow; the line comments give their meaning.
   */
  static final String CS_PROTO            = "IEC-62056-21";
  static final boolean  CS_MODE             = false;          // Mode-A
  static final boolean  CS_DTR              = false;          // kein Opt. DTR-Handshake
  static final int    CS_DTR_TI               = 250;            // 1/4 Sekunde
  static final boolean  CS_ECHO             = true;           // echo abwarten
  static final int    CS_ECHO_TI              = 15;             // 15 MilliSekunden Pause
  static final boolean  CS_BCC              = true;           // Block-Check-Char
  static final boolean  CS_PWX              = true;           // Pass-Word-Exchange (ISKRA)
  static final boolean  CS_B0             = true;           // Break (optional)
  static final boolean  CS_ACK              = false;          // kein Opt. 0x06
  static final boolean  CS_BREAK            = true;           // Break mit Responce
}
