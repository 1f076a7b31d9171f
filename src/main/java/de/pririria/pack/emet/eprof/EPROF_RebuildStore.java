/*
 * Recomputes the derived flags and summary values of a load profile store from its timestamp
 * column and its hex status column, then writes them back into the same store object. Day-change
 * flags from date comparison feed the header flags, and both feed the new-day header flags. Start
 * and end times, backward clock jumps and the union of status bits used by header rows are then
 * set on the store. Finally, profile slots 2 and 3 are replaced and the cached calculation store
 * is cleared.
 */
package de.pririria.pack.emet.eprof;

import de.pririria.pack.eca.ECA_Tools;

import java.util.Vector;

 public class EPROF_RebuildStore {

    public EPROF_RebuildStore() {
    }

    /**
     * Geht den vecProfile im übergebenen Lastgangspeicher einmal durch und ermittelt
     * <br>- bIsHeader Array von boolean
     * <br>- bArrHeaderNewDay Array von boolean
     * <br>- dArrRollOverValue (auf 0 gesetzt)
     * <br>- lZstStart
     * <br>- lZstEnd
     * <br>- Zeitsprünge zurück: lArrZstNew_ClockBack[], nArrIdxNew_ClockBack[], lArrZstOld_ClockBack[], nArrIdxOld_ClockBack[]
     * <br>- bArrUsedStatusBits[] von boolean
     * <br>
     */
    public static EPROF_Store rebuildStore( EPROF_Store eprofStore_ap ) throws Exception {
        long[] lArrZst = null;                  // Abarbeiten der einzelnen ZSt-Arrays
        boolean[] bArrDayChange = null;
        long lPrevZst = 0;                        // Temporär gespeichert
        String[] strArrEvent = null;             // Abarbeiten der einzelnen Event
        String strPrevEvent = null;
        boolean[] bArrHeaderNewDay = null;
        boolean[] bArrIsHeader = null;
        int nHour = 0;
        int nMinute = 0;
        int nSecond = 0;

        // The jump pairs are collected in vectors because their count is only known after the
        // scan; they are copied into arrays afterwards.
        Vector vecZstNew_ClockBack = null;
        Vector vecIdxNew_ClockBack = null;
        Vector vecZstOld_ClockBack = null;
        Vector vecIdxOld_ClockBack = null;

        // A null store returns null, while a store without profile data throws instead.
        if( eprofStore_ap == null ) return null;

        //==================================================================
        // Vorbereitungen
        //==================================================================

        if( eprofStore_ap.vecProfile == null || eprofStore_ap.vecProfile.size() == 0 ){
            throw new Exception( "Keine Daten im Lastgangspeicher vorhanden" );
        }


        int i;
        // Slot 0 must hold a long[] of timestamps and slot 1 a String[] of hex status values. The
        // event array must be at least as long as the timestamp array, because later loops index
        // it by timestamp position.
        lArrZst = (long[]) eprofStore_ap.vecProfile.elementAt(0);
        strArrEvent = (String[]) eprofStore_ap.vecProfile.elementAt(1);


        //==================================================================
        // Speichern von bArrDayChange
        //==================================================================

        // 1. Build Boolean ArrDaychange
        // Tag-Wechsel durch Datumswechsel erkennen
        bArrDayChange = new boolean[lArrZst.length];

        for( i = 0; i < bArrDayChange.length; i++ ){
            bArrDayChange[i] = false;
        };

        // With a previous value of 0, index 0 is compared against the date derived from 0, so it
        // is flagged as a day change unless both dates match.
        lPrevZst = 0;

        for( i = 0; i < lArrZst.length; i++ ){
            // Day, month and year are all compared, so the same day number in a different month or
            // year still counts as a change.
            if(
                // Datum anders als beim vorherigen Zeitstempel
                    ( ECA_Tools.getDay(lArrZst[i]) != ECA_Tools.getDay(lPrevZst) ) ||
                    ( ECA_Tools.getMonth(lArrZst[i]) != ECA_Tools.getMonth(lPrevZst) ) ||
                    ( ECA_Tools.getYear(lArrZst[i]) != ECA_Tools.getYear(lPrevZst) )
              ){
                bArrDayChange[i] = true;
            };
            lPrevZst = lArrZst[i];
        };


        //==================================================================
        // Speichern von bArrIsHeader
        //==================================================================

        bArrIsHeader = new boolean[lArrZst.length];	 // Zunächst alles FALSE

        for( i = 0; i < bArrIsHeader.length; i++ ){
            bArrIsHeader[i] = false;
        };

        // Starting from an empty previous event makes index 0 a header whenever its event is
        // non-empty. A null event would throw on equals.
        strPrevEvent = new String();

        for( i = 0; i < strArrEvent.length; i++ ){
            // Header, wenn Ereignis anders als das vorherige
            if( !strArrEvent[i].equals(strPrevEvent) ){
                bArrIsHeader[i] = true;
            };
            strPrevEvent = strArrEvent[i];
        };

        // Bei neuem Tag: Header setzen, wenn Std, Min oder Sek ungleich 0
        for( i = 0; i < lArrZst.length; i++ ){
            if( bArrDayChange[i] ){
                nHour = ECA_Tools.getHour( lArrZst[i] );
                nMinute = ECA_Tools.getMinute( lArrZst[i] );
                nSecond = ECA_Tools.getSecond( lArrZst[i] );
                // A new day whose first entry is not at 00:00:00 is itself a header. For a
                // midnight entry that is not already a header, the mark moves to the following
                // entry. Example: a day change at index 5 at 00:00:00 sets bArrIsHeader[6] when
                // index 6 exists.
                if( !(nHour == 0) || !(nMinute == 0) || !(nSecond == 0) ){ // Nur wenn Stunden, Min oder Sek ungleich 0 Header setzen
                    bArrIsHeader[i] = true;
                }
                else{
                    if( !bArrIsHeader[i] ){
                        if( i < lArrZst.length - 1 ){
                            bArrIsHeader[i+1] = true;	// vorwärts kopieren, um mitten im neuen Block, Daten-Sprung anzuzeigen
                        };
                    };
                }
            };
        };


        //==================================================================
        // Speichern von bArrHeaderNewDay
        //==================================================================

        // 1. Build Boolean ArrDaychange mit bArrHeaderNewDay
        bArrHeaderNewDay = new boolean[lArrZst.length];

        for( i = 0; i < bArrDayChange.length; i++ ){
            bArrHeaderNewDay[i] = false;
        };

        for( i = 0; i < lArrZst.length; i++ ){
            if( bArrDayChange[i] ){
                // The new-day mark goes on the day-change entry if it is a header, otherwise on
                // the next entry if that one is a header. This matches the forward-copied header
                // from the previous loop.
                if( bArrIsHeader[i] ){
                    bArrHeaderNewDay[i] = true;
                }
                else{
                    if( !(i + 1 >= lArrZst.length) ){	// nicht am ende
                        if( bArrIsHeader[i + 1] ){
                            bArrHeaderNewDay[i + 1] = true;
                        };
                    };
                };
            };
        };

        //==================================================================
        // Speichern von RollOverValues
        //==================================================================

        // RollOverValues-Clearen
        for( i = 0; i < eprofStore_ap.nCountMes; i++ ){
            // dArrRollOverValue must have at least nCountMes entries.
            eprofStore_ap.dArrRollOverValue[i] = 0;
        };
        // If status bit 2, 5, 6 or 7 is set in the first event, the profile starts at the first
        // timestamp. Otherwise it starts one period earlier: with a 15-minute period, 15*60*1000 =
        // 900000 ms before. An empty or non-hex first event makes isStatusBitTrue throw.
        if( EPROF_Status.isStatusBitTrue(strArrEvent[0], 2)
            || EPROF_Status.isStatusBitTrue(strArrEvent[0], 5)
            || EPROF_Status.isStatusBitTrue(strArrEvent[0], 7)
            || EPROF_Status.isStatusBitTrue(strArrEvent[0], 6)
           ){
            eprofStore_ap.lZstStart = lArrZst[0];
        }else{
            eprofStore_ap.lZstStart = (lArrZst[0] - (eprofStore_ap.nMinutesPeriodLength * 60 * 1000));
        };
        eprofStore_ap.lZstEnd = lArrZst[lArrZst.length - 1];			// Ende des Zst-Profils
        // Nur bei TLZ
        if( eprofStore_ap.bIsTlz ){
            // Start = erster Eintrag, in Sonder-Timestamps
            eprofStore_ap.lZstStart = lArrZst[0];
            // For TLZ the start is always the first timestamp, overriding the choice above. lSiEnd
            // reads vecTLZSpecial slot 0 at the last timestamp index, so that array needs at least
            // as many entries as lArrZst.
            eprofStore_ap.lSiStart = ((long[])eprofStore_ap.vecTLZSpecial.elementAt(0))[0];
            eprofStore_ap.lSiEnd = ((long[])eprofStore_ap.vecTLZSpecial.elementAt(0))[lArrZst.length-1];
        };

        // ============================= Behandlung Zeitsprung zurück =============================================================
        vecZstNew_ClockBack = new Vector();
        vecIdxNew_ClockBack = new Vector();
        vecZstOld_ClockBack = new Vector();
        vecIdxOld_ClockBack = new Vector();
        // Only non-TLZ profiles are scanned. For TLZ profiles, and for profiles without jumps, the
        // four clock-back arrays keep whatever they held before.
        if( !eprofStore_ap.bIsTlz ){
            // Behandlung von Zeitsprüngen zurück
            for( i = 0; i < lArrZst.length; i++ ){
                if( i > 0 ){
                    // Example: timestamps t, t+15min, t+5min give new = t+5min at index 2 and old
                    // = t+15min at index 1.
                    if( lArrZst[i] < lArrZst[i-1] ){
                        // Zeitstempel kleiner als der vorherige: neuer Wert nach dem Sprung
                        vecZstNew_ClockBack.addElement( new Long(lArrZst[i]) );
                        vecIdxNew_ClockBack.addElement( new Integer(i) );
                        // alter Wert vor dem Sprung
                        vecZstOld_ClockBack.addElement( new Long(lArrZst[i-1]) );
                        vecIdxOld_ClockBack.addElement(  new Integer(i-1) );
                    };
                };
            };
            if( vecZstNew_ClockBack.size() > 0 ){
                // The four vectors grow together, so all four arrays get the same length.
                eprofStore_ap.lArrZstNew_ClockBack = new long[vecZstNew_ClockBack.size()];
                eprofStore_ap.nArrIdxNew_ClockBack = new int[vecIdxNew_ClockBack.size()];
                eprofStore_ap.lArrZstOld_ClockBack = new long[vecZstOld_ClockBack.size()];
                eprofStore_ap.nArrIdxOld_ClockBack = new int[vecIdxOld_ClockBack.size()];
                for( i = 0; i < vecZstNew_ClockBack.size(); i++ ){
                    eprofStore_ap.lArrZstNew_ClockBack[i] = ((Long)vecZstNew_ClockBack.elementAt(i)).longValue();
                    eprofStore_ap.nArrIdxNew_ClockBack[i] = ((Integer)vecIdxNew_ClockBack.elementAt(i)).intValue();
                    eprofStore_ap.lArrZstOld_ClockBack[i] = ((Long)vecZstOld_ClockBack.elementAt(i)).longValue();
                    eprofStore_ap.nArrIdxOld_ClockBack[i] = ((Integer)vecIdxOld_ClockBack.elementAt(i)).intValue();
                };
            };
        };


        //==================================================================
        // Speichern von bArrUsedStatusBits
        //==================================================================
        eprofStore_ap.bArrUsedStatusBits = new boolean[EPROF_Finals.INT_MAXEVENTBITS];
        // Every non-header row repeats its predecessor's event, so OR-ing the bits of header rows
        // covers every distinct event run. bArrUsedStatusBits starts all false on each rebuild.
        for( int nIdxMp = 0; nIdxMp < strArrEvent.length; nIdxMp++ ){
            if( bArrIsHeader[nIdxMp] ){
                for( i=0; i<eprofStore_ap.bArrUsedStatusBits.length; i++ ){
                    eprofStore_ap.bArrUsedStatusBits[i] = eprofStore_ap.bArrUsedStatusBits[i] | EPROF_Status.getStatusBits( strArrEvent[nIdxMp] )[i] ;
                };//for
            };//if
        };//for

        //==================================================================
        // Speichern in den Store
        //==================================================================

        // Store aktualisieren
        eprofStore_ap.vecProfile.setElementAt( bArrIsHeader, 2 );
        eprofStore_ap.vecProfile.setElementAt( bArrHeaderNewDay, 3 );

        // Clearing the calculation store means no buffer built from the old flags stays attached
        // to the store.
        eprofStore_ap.eprofCalcStore = null;	// Puffer initialisieren
        eprofStore_ap.nTest = 33;

        // The same instance is returned, modified in place.
        return eprofStore_ap;
    }

}
