package de.pririria.pack.eit;

import de.pririria.pack.eao.EAO_System;

import java.util.Vector;

/**
 *  Verwaltung einer PoolList (Liste) aller im Einsatz befindlichen Prozesse.
 *
 *
 */

public class EIT_T_PoolOfProcesses {

    // Pool der verwalteten Master-Prozesse
    protected Vector vProcesses = new Vector();

    /**
     * Sucht einen Prozess im Pool, zuerst als Objekt, dann ueber die Geraetekennung.
     *
     * @param eitMaster gesuchter Prozess
     * @return Master der Process-Liste bzw. null
     */
    public EIT_P_Master get ( EIT_P_Master eitMaster ) {

	// indexOf uses equals(), so an equal but different object also counts as found.
	int idx = vProcesses.indexOf ( eitMaster );

	if ( idx >= 0 )
	    return( ( EIT_P_Master )vProcesses.get( idx ) );

	// Falls back to the device identifier; throws NullPointerException if eitMaster or
	// getEitKtxtProc() is null.
	return get  ( eitMaster.getEitKtxtProc().getStrDeviceKz() );
    }

    /**
     * Sucht einen Prozess im Pool ueber die Geraetekennung.
     *
     * @param deviceKz Kennung um aus den Pool diesen abzurufen
     * @return Master der Process-Liste bzw. null
     */
    public EIT_P_Master get ( String deviceKz ) {

	EIT_P_Master  eitMaster = null;
	int idxMax;
	idxMax = vProcesses.size();

	rem2search: {

	    // Suche ueber die Geraetekennung
	    for  ( int idx = 0; idx < idxMax; idx++ ) {

		eitMaster = ((EIT_P_Master)vProcesses.elementAt(idx));
                if  ( eitMaster == null )
                    continue;
		// Entries without a device identifier are skipped; a null deviceKz throws once an entry
		// with an identifier is reached.
		if  ( ( eitMaster.getEitKtxtProc().getStrDeviceKz() != null ) && 
                        ( deviceKz.equals(eitMaster.getEitKtxtProc().getStrDeviceKz())) )
		    break rem2search;
	    }

	    eitMaster = null;
	}

	return eitMaster;
    }

    /**
     * IDX abrufen
     * 
     * @param idx
     * @return Master an der Position bzw. null
     */
    public EIT_P_Master get ( int idx ) {

	EIT_P_Master eitMaster;
	eitMaster = null;

	// An out-of-range index yields null instead of an exception.
	if ( ( idx >= 0 ) && ( vProcesses.size() > idx ) )
	    eitMaster = ( EIT_P_Master )vProcesses.elementAt( idx );

	return eitMaster;
    }
    
    /**
     * Hinzunahme eines neuen Prozess
     *
     * @param eitMaster 
     */
    public void add ( EIT_P_Master eitMaster ) {

	EIT_P_Master refAccount = null;

	rem2add: {

	    // Checks by equality first, then by device identifier, so a second master for the same
	    // device is not added.
	    refAccount = get( eitMaster );

	    if (refAccount != null)
		break rem2add; // bereits vorhanden

	    // Hinzunahme
	    vProcesses.add( eitMaster );
	}
    }

    public int size() {
	return vProcesses.size();
    }

    /**
     * Beenden alles gestarteten Prozesse im LiveBetrieb
     */
    public void clear()  {

	int i;
	EIT_P_Master eitMaster;

	// Element durch Element deactivieren
	for ( i = 0; i < vProcesses.size(); i++ ) {

	    eitMaster = ((EIT_P_Master)vProcesses.elementAt( i ) );

	    if ( eitMaster != null )
		eitMaster.setAbort( false );
	}

	// Per-process wait limit in milliseconds, polled every 100 ms; with three processes that never
	// stop, clear() takes about 7.5 seconds.
	final long tMAXTIME = 2500;

	// Waiting starts only after every process has been signalled, so the signals do not wait on
	// each other.
	for  ( i = 0; i < vProcesses.size(); i++ ) {

	    eitMaster = ((EIT_P_Master)vProcesses.elementAt( i ) );

	    rem2stop : if  ( eitMaster != null ) {

		long lRefTime = System.currentTimeMillis() + tMAXTIME;

		do {
		    // Ueberpruefen ob ProzessAktivitaet eingestellt ist
		    if  (eitMaster.isRunning() == false)
			break rem2stop;

		    try {
			// An interrupt is swallowed and polling continues until the time limit.
			Thread.sleep( 100 );
		    } catch ( java.lang.InterruptedException e ) {
		    }
		} while ( System.currentTimeMillis() <= lRefTime );

		// Prozess laeuft noch trotz anderslautender Aufforderung
		EAO_System.toDebug(2, "**** MESSAGE **** Master-Process '" + eitMaster.getEitKtxtProc().getStrDeviceKz() + "' " +
			    "could not aborted within " + tMAXTIME + " [ms]" );
	    }
	}

	// The list is emptied even for processes that did not stop in time; they can then no longer be
	// reached through this pool.
	vProcesses.clear();
    }

    /**
     * Loeschen aus Pool
     * @param eitMaster zu loeschende Prozess
     */
    public boolean remove ( EIT_P_Master eitMaster ) {
	return vProcesses.remove ( eitMaster );
    }

}
