package de.aldavel.apps.alg.appserv;

/**
 * Definition der Konstanten im ALG- (Taurus-) Server<br>
 *
 */

public interface A4A_Finals
{
    public static final String LASTBUILT = " 05-Aug.-2010 ";

    /**
     * Programm-Name:
     */
    public static final String PACK_NAME = " ALG- (TAURUS-) Server";

    /**
     * Copyright:
     */
    public static final String COPYRIGHT = " (C) Beispiel Software GmbH, Musterstadt, 2001 ff ";

    /**
     * Version:
     */
    public static final String VERSION = " 2.04 ";

    /**
     * Name des Grundbestand-Resource-File:
     * @see de.aldavel.apps.alg.appserv.A4A_ResTexte#resDefA4a
     */
    public static final String RES_DEFAULT = "de.aldavel.apps.alg.appserv.A4A_Texte";

    //*** RETURN-CODEs *** RETURN-CODEs *** RETURN-CODEs *** RETURN-CODEs *** RETURN-CODE

    /**
     * Exit-Code: OK / Return-Code: 0<br>
     */
    public static final int EXIT_OKAY                   = 0;
    /**
     * Exit-Code: FAIL / Return-Code: 1<br>
     */
    public static final int EXIT_FAIL                   = 1;

    /**
     * Debug-Messages beim Ablauf des Programms:<br/><b>IMMER</b>:
     * Aufrufparameter, Programm-Laufzeitumgebung, nicht fangbare Exceptions
     */
    public static final int N_DEBUG_LEV_0               = 0;
    /**
     * Debug-Messages beim Ablauf des Programms:<br/>Normal + <b>Errors</b>
     * - Abfrage-Fehler<br/>- Nicht brauchbare Auftrags-Komponenten<br/>- Exceptions
     */
    public static final int N_DEBUG_LEV_1               = 1;
    /**
     * Debug-Messages beim Ablauf des Programms:<br/>Level-1 + <b>Warnings</b>
     */
    public static final int N_DEBUG_LEV_2               = 2;
    /**
     * Debug-Messages beim Ablauf des Programms:<br/>Level-2 + <b>Steuerung</b>
     * - Einleitungs-Call; Klassen- und Objekt-Instanzierungen; Handle-bezogene Info
     */
    public static final int N_DEBUG_LEV_3               = 3;
    /**
     * Debug-Messages beim Ablauf des Programms:<br/>Level-3 + <b>Status</b>
     * - Status-Messages
     */
    public static final int N_DEBUG_LEV_4               = 4;
    /**
     * Debug-Messages beim Ablauf des Programms:<br/>Level-4 + <b>Details-%</b>
     * - Prozess-Details
     */
    public static final int N_DEBUG_LEV_5               = 5;
    /**
     * Debug-Messages beim Ablauf des Programms:<br/>Level-5 + <b>Details-+</b>
     * - Ablauf-Details
     */
    public static final int N_DEBUG_LEV_6               = 6;

    /**
     * Log-File-Name fuer <b>Debug-Info</b>:
     */
    public static final String STR_FNAME_DEBUG_IMPORT   = "LAST_IMPORTED_LPROF.TXT";

    /**
     * Antwort, Datei-Pfad ist unbekannt<br>
     */
    public static final String STR_PATH_UNKNOWN         = "./???";

    /**
     * DEFAULT-Debug-Level
     */
    public static final int N_DEF_DEBUG_LEVEL           = N_DEBUG_LEV_0;

    /**
     * DEFAULT-Parameter: Max. zu bediendende Clients<br>
     */
    public static final int N_DEF_AS_MAX_CLIENTS        = 3;
    /**
     * DEFAULT-Parameter: Idle-Intervall in Min<br>
     */
    public static final int N_DEF_AS_MAX_IDLE           = 10;
    /**
     * DEFAULT-Parameter: App-Server-Host<br>
     */
    public static final String STR_DEF_AS_HOST          = "localhost";
    /**
     * DEFAULT-Parameter: App-Server-Port<br>
     */
    public static final int N_DEF_AS_PORT               = 21099;
    /**
     * DEFAULT-Parameter: App-Server-Timeout-Wait in Millisek.<br>
     */
    public static final int N_DEF_AS_TOUT               = 5000;

    /**
     * DEFAULT-Parameter: CFUZZ-Server-Host<br>
     */
    public static final String STR_DEF_CS_HOST          = "localhost";
    /**
     * DEFAULT-Parameter: CFUZZ-Server-Port<br>
     */
    public static final int N_DEF_CS_PORT               = 21100;
    /**
     * DEFAULT-Parameter: CFUZZ-Server-Timeout-Wait in Millisek.<br>
     */
    public static final int N_DEF_CS_TOUT               = 5000;


}
