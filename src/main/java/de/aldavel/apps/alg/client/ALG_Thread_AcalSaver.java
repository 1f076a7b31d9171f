package de.aldavel.apps.alg.client;

import de.pririria.pack.emet.eacal.EACAL_Store;
import de.pririria.pack.epos.EPOS_Response;
import de.aldavel.apps.alg.base.ABA_ResLink;

import java.util.ResourceBundle;

import javax.swing.JButton;

/**
 * Speichert eine Kalenderdatei im Speicher des Rechners, mit dem der
 * Client-Context des Client (in der Applikation) verbunden ist.
 */
public class ALG_Thread_AcalSaver extends ALG_Thread_AppServAccess
{
	/** Resourcebundle */
	ResourceBundle	res = null;
	
	//-- member --------------------------------------------------------------

	/** Storage, der gespeichert werden soll */
	EACAL_Store eacalStore = null;
	/** Name, unter dem der Store gesichert werden soll */
	String strAcal1Name = null;
	/** Rückgabeparameter: 1 Element, wird mit Fehlertext belegt, falls einer
	 * aufgetreten ist. */
	String [] strArrError = null;
	/** Knopf, der gedrückt wird, sobald die Methode fertig ist */
	JButton PUB_ThreadDummy = null;
	
	//-- c'tor ---------------------------------------------------------------
	
	/**
	 * Konstruktor.
	 * @param algKtxt_ap Context, in den die Daten im Server gelegt werden
	 * müssen
	 * @param eacalStore_ap Storage, der gespeichert werden soll
	 * @param strAcal1Name_ap Name, unter dem die Daten gesichert werden sollen
	 * @param strArrError_ap Rückgabeparameter: 1 Element, wird mit Fehlertext 
	 * belegt, falls einer aufgetreten ist.
	 * @param PUB_ThreadDummy_ap Knopf, der gedrückt wird, sobald die Methode
	 * fertig ist
	 */
	ALG_Thread_AcalSaver (
			ALG_MainKtxt	algKtxt_ap, 
			EACAL_Store		eacalStore_ap,
			String			strAcal1Name_ap,
			String []		strArrError_ap,
			JButton			PUB_ThreadDummy_ap)
	{
		super(algKtxt_ap);
		this.strAcal1Name	= strAcal1Name_ap;
		this.eacalStore		= eacalStore_ap;
		this.strArrError	= strArrError_ap;
		this.PUB_ThreadDummy= PUB_ThreadDummy_ap;		
		
		this.res = algKtxt.res_na;
		
		// The thread starts from the constructor, so all fields must be set before this call.
		this.start();
	}//ALG_Thread_AcalSaver
	
	//-- public --------------------------------------------------------------
	
	/**
	 * Speichert die Daten im Speicher, der über den Namen identifiziert wird 
	 * und setzt den Kalender als gewählte Ressource.
	 */
	@Override
	public void run()
	{
		String		strError = null; 
		
		// A null array is not replaced here, unlike in the loaders. Errors are then dropped.
		if (null != this.strArrError)
		{
			this.strArrError[0] = null;
		}//if
		
		//** Daten im Speicher ablegen **
		strError = this.setACALStore(this.strAcal1Name, this.eacalStore);
		// Error text is only stored when the caller supplied an array.
		if ((null != strError) && (null != this.strArrError))
		{
			this.strArrError[0] = new String (strError);
		}//if 
		
		/* Dummy-Button klicken, um durch dessen ActionListener den Eingang der
		 * Daten anzuzeigen.
		 */
		this.PUB_ThreadDummy.doClick();
	}//run

	//-- private -------------------------------------------------------------
	
	/**
	 * Fordert den Server auf, eine Kalender-Datei im bisherigen
	 * Speicherort abzulegen.
	 * @param strProgAliasName Ein Alias, unter dem der Server dieses Objekt
	 * vorfindet und abspeichert.
	 * @param eacalToStore Objekt der Kalender-Klasse, das gespeichert
	 * werden soll
	 * @return Fehlermeldungs-String oder null, wenn kein Fehler auftrat.
	 */
	private String setACALStore( 
									String strProgAliasName,
									EACAL_Store eacalToStore)
	{
		
									
		/** Für Service-Aufruf */
		EPOS_Response	eposResult = null;
		/** Für Zugriff auf das Service-Ergebnis */
		String			strResult = null;
		
		if ((null == strProgAliasName) || (null == eacalToStore))
		{
			throw new NullPointerException();
		}//if
		
		try
		{
			// The store goes as the load and the alias as the text. No new resource link is
			// created.
			eposResult = super.runServerCmd(	
					-2097151483,
					true,
					eacalToStore,
					strProgAliasName);
			// Null text from the server means success.
			strResult = eposResult.getStrText();
		}//try
		catch (Exception e)
		{
			String strHlp = e.getMessage();
			if ((null==strHlp) || (strHlp.length()<=0))
			{
				strHlp = e.toString();
			}//if
			strResult = strHlp;			
		}//catch

		/* Falls das Set ok war, den neuen Kalender auf dem Client als
		 * gewählte Ressource definieren.
		 */
		if (null == strResult) 
		{
			// The client context is updated only on success.
			algKtxt.clKtxt.strCalendar = strProgAliasName;
			// The first matching alias wins. If the alias is not listed, nSuChoosed keeps its old
			// value.
			for(int n=0;n<algKtxt.clKtxt.vSuProgs.size();n++)
			{
				if (strProgAliasName.equals(
						((ABA_ResLink) algKtxt.clKtxt.vSuProgs.elementAt(n)).
				                                            strResAlias))
				{
					algKtxt.nSuChoosed = n;
					break;
				}//if
			}
		}//if
		
		// Null means success here, whereas newACALStore returns "OK" in that case.
		return strResult;
		
	}//setACALStore
	
}//ALG_Thread_AcalSaver
