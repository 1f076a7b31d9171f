package de.pririria.pack.efx;

/**
 * Konstanten für den Import von MSCONS-Nachrichten
 * (UN/EDIFACT D 99A, VDEW-Versionen 1.5, 1.6 und 1.6a).
 */

public interface EFX_UnEdiMscons {
    /**
     * Column indexes into each row of STR_EFX_MSCONS_UNIT_LIST.
     */
    public final int
	N_EFX_MSCONS_UNIT_LIST_COL_CODE            =0,
	N_EFX_MSCONS_UNIT_LIST_COL_UNIT            =1
    ;

    /**
     * Each row is {unit code, unit text}: match on column 0 and read column 1, e.g. "KWH" gives
     * "kWh".
     */
    public final String[][] // EDIFACT-Einheitencode -> Einheit
    STR_EFX_MSCONS_UNIT_LIST={
	{"KWT","kW"   },
	{"KWH","kWh"  },
	{"KAH","kvarh"},
	{"KVR","kvar" }
    };

    /**
     * isMsconsMessage checks KEY, VER, REL and ORG against the UNH and accepts only the three VDEW
     * versions 1.5, 1.6 and 1.6a.
     */
    public final String
	// admin data
	STR_EFX_MSCONS_KEY      ="MSCONS",     // der Schlüssel
	STR_EFX_MSCONS_VER      ="D",          // Version
	STR_EFX_MSCONS_REL      ="99A",        // Release
	STR_EFX_MSCONS_ORG      ="UN"          // United Nations
	,STR_EFX_MSCONS_1V5      ="1.5"         // Mscons Datei der VDEW 1V5
	,STR_EFX_MSCONS_1V6      ="1.6"         // Mscons Datei der VDEW 1V6
	,STR_EFX_MSCONS_1V6_A    ="1.6a"        // Mscons Datei der VDEW 1V6a
    ,STR_EFX_MSCONS_SYNTAX   ="UNOC"        // im UNB zu finden, vorgeschriebene Konstante
    ,STR_EFX_MSCONS_SYNTAX_VER="3"          // im UNB zu finden, vorgeschriebene Konstante
    ,STR_EFX_MSCONS_LOCATION_ORG  ="87"
	
	// spezifische Daten
	,STR_EFX_MSCONS_CONTENT_LG="LG"
	,STR_EFX_MSCONS_CONTENT_TL="TL"
	,STR_EFX_MSCONS_CONTENT_VL="VL"

	,STR_EFX_MSCONS_CONTENT_BEGTIME="163"   // DTM-Qualifier Beginn
	,STR_EFX_MSCONS_CONTENT_ENDTIME="164"   // DTM-Qualifier Ende
	,STR_EFX_MSCONS_CONTENT_TIMEPERIOD="672" // DTM-Qualifier Zeitraum

	,STR_EFX_MSCONS_CONTENT_CCI_10="10"
	,STR_EFX_MSCONS_CONTENT_CCI_WS="WS"     // Umstellung Winter- auf Sommerzeit
	,STR_EFX_MSCONS_CONTENT_CCI_SW="SW"     // Umstellung Sommer- auf Winterzeit

	,STR_EFX_MSCONS_CONTENT_PIA_ID="5"      // PIA-Qualifier für die Produktidentifikation (OBIS)
	,STR_EFX_MSCONS_CONTENT_PIA_CODE_MP="MP" // PIA-Codierung MP
	,STR_EFX_MSCONS_CONTENT_PIA_CODE_OBIS="SWR"  // PIA-Codierung OBIS

    ;
}
