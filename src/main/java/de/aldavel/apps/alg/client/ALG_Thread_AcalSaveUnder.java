package de.aldavel.apps.alg.client;

import de.pririria.pack.emet.eacal.EACAL_Store;
import de.pririria.pack.epos.EPOS_Response;
import de.aldavel.apps.alg.base.ABA_NewRes;
import de.aldavel.apps.alg.base.ABA_ResLink;

import java.util.ResourceBundle;

import javax.swing.JButton;

/**
 * Speichert eine Kalenderdatei unter einem als Parameter mitgegebenen Namen.
 */
public class ALG_Thread_AcalSaveUnder extends ALG_Thread_AppServAccess
{
	/** Resourcebundle */
	ResourceBundle	res = null;
	
	//-- member --------------------------------------------------------------

	/** Storage, der gespeichert werden soll */
	EACAL_Store eacalStore = null;
	/** Name, unter dem die Kalenderdatei gesichert werden soll */
	String strAcal1Name = null;
	/** Rückgabeparameter, dessen erstes Element zurückgesetzt wird. */
	String [] strArrError = null;
	/** Knopf, der gedrückt wird, sobald die Methode fertig ist */
	JButton PUB_ThreadDummy = null;
	
	/** Bestimmt, ob bei gleichem Ressourcennamen eine Warnung ausgegeben wird,
	 * die zu einer Bestätigung des Users führt, oder ob dieser Fall einfach
	 * ignoriert wird, so dass die Datei auf dem Server einfach überschrieben
	 * wird.
	 */
	boolean	bOverwrite = false;
	/** Antwort des Servers: Kalender gespeichert oder Name vorhanden. */
	boolean	bServerOk = false;
	
	//-- c'tor ---------------------------------------------------------------
	
	/**
	 * Konstruktor.
	 * @param algKtxt_ap Context, in den die Daten gelegt werden müssen
	 * @param eacalStore_ap Storage, der gespeichert werden soll
	 * @param strAcal1Name_ap Name, unter dem die Kalenderdatei gesichert 
	 * werden soll
	 * @param strArrError_ap Rückgabeparameter, dessen erstes Element
	 * zurückgesetzt wird.
	 * @param PUB_ThreadDummy_ap Knopf, der gedrückt wird, sobald die Methode
	 * fertig ist
	 * @param bOverwrite_ap Bestimmt, ob bei gleichem Ressourcennamen eine 
	 * Warnung ausgegeben wird, die zu einer Bestätigung des Users führt,
	 * oder ob dieser Fall einfach ignoriert wird, so dass die Datei auf dem 
	 * Server einfach überschrieben wird.
	 */
	ALG_Thread_AcalSaveUnder (
			ALG_MainKtxt	algKtxt_ap, 
			EACAL_Store		eacalStore_ap,
			String			strAcal1Name_ap,
			String []		strArrError_ap,
			JButton			PUB_ThreadDummy_ap,
			boolean			bOverwrite_ap)
	{
		super(algKtxt_ap);
		this.strAcal1Name	= strAcal1Name_ap;
		this.eacalStore		= eacalStore_ap;
		this.strArrError	= strArrError_ap;
		this.PUB_ThreadDummy= PUB_ThreadDummy_ap;
		this.bOverwrite		= bOverwrite_ap;
		
		this.res = algKtxt.res_na;
		
		// The thread starts from the constructor, so all fields must be set before this call.
		this.start();
	}//ALG_Thread_AcalSaveUnder
	
	//-- public --------------------------------------------------------------
	
	/**
	 * Speichert die Daten im Speicher, der über den Namen identifiziert wird 
	 * und trägt den Kalender in die Liste der gelinkten Kalender ein.
	 */
	@Override
	public void run()
	{
		if (null != this.strArrError)
		{
			this.strArrError[0] = null;
		}//if
		else
		{
			// A fresh array is used when none is passed. Its entries are already null, so nothing
			// needs clearing.
			this.strArrError = new String [2];
		}//else
		
		//** Daten im Speicher ablegen **
		String strResult = this.newACALStore(this.strAcal1Name, this.eacalStore, 
				 													this.bOverwrite);
		// Slot 0: error text or null; slot 1: "OK" when the server took the
		// request (also for an existing name, see bServerOk), else "FAIL".
		this.strArrError[0] = ("OK".equals(strResult)) ? null : strResult;
		if (this.strArrError.length > 1)
		{
			this.strArrError[1] = (this.bServerOk) ? "OK" : "FAIL";
		}//if
		
		/* Dummy-Button klicken, um durch dessen ActionListener den Eingang der
		 * Daten anzuzeigen.
		 */
		this.PUB_ThreadDummy.doClick();
	}//run

	//-- private -------------------------------------------------------------
	
	/**
	 * Fordert den Server auf, eine Kalender-Datei in einem entfernten
	 * Speicherbereich abzulegen.
	 * Die Kalenderressource bekommt dabei als Speicherort den Datenpfad
	 * der Applikation zugewiesen.
	 * Ist über den Namen bereits eine Ressource im Speicher, so wird der
	 * Server angewiesen, diese zu ersetzen, falls bReplace gesetzt ist.
	 * @param strProgAliasName Alias, unter dem der Kalender im Remote-
	 * Server abgelegt werden soll.
	 * @param eacalToStore Objekt der Kalender-Klasse, das gespeichert
	 * werden soll
	 * @param bReplace Bei gleichem Namen ohne Warnung überschreiben
	 * @return Fehlermeldungs-String oder "OK".
	 */
	private String newACALStore (	
									String strProgAliasName,
									EACAL_Store eacalToStore,
									boolean		bReplace)
	{
		
									
		/** Für Service-Aufruf */
		EPOS_Response	eposResult = null;
		/** Beschreibung der neuen Ressource */
		ABA_NewRes		abaNewResource = null;
		/** Für Zugriff auf das Service-Ergebnis */
		String			strResult = null;
		
		// Both are required. A null throws before any server call is made.
		if ((null == strProgAliasName) || (null == eacalToStore))
		{
			throw new NullPointerException();
		}//if
		
		try
		{
			// The file path is the application's data path plus alias plus ".SUP". For example,
			// data path "/data/" and alias "Cal1" give "/data/Cal1.SUP".
			abaNewResource = new ABA_NewRes (
					/* Beschreibe, unter welchem Namen man das gelinkte Profil
					 * kennen will und welche Ressource man da speichern will
					 */
					new ABA_ResLink (	strProgAliasName,
										true,
										algKtxt.strPathData + strProgAliasName 
																+ ".SUP",
										0),
					/* Bei Gleichheit nicht warnen, sondern einfach überschreiben */
					bReplace,
					/* Der Kalender */
					eacalToStore );
			// bReplace travels inside ABA_NewRes. The command's own reset option is always true
			// here.
			eposResult = super.runServerCmd(	
					-2097151484,
					true,
					abaNewResource,
					null);
			strResult = eposResult.getStrText();
			// The server answers TRUE when it saved, or when the name exists and
			// may be overwritten after asking the user.
			this.bServerOk = Boolean.TRUE.equals(eposResult.getObjLoad());
		}//try
		catch (Exception e)
		{
			// Exceptions without a message fall back to toString, so the result never stays null
			// after a failure.
			String strHlp = e.getMessage();
			if ((null==strHlp) || (strHlp.length()<=0))
			{
				strHlp = e.toString();
			}//if
			strResult = strHlp;			
		}//catch

		/* Falls das Ablegen ok war, den neuen Kalender auf dem Client als
		 * gewählte Ressource definieren.
		 */
		if (null == strResult) 
		{
			/* Request wurde akzeptiert und durchgeführt, jetzt
			 * ggf. Vektor mit Ressourcennamen ergänzen
			 */
			algKtxt.clKtxt.newResEntry(
				new ABA_ResLink (	strProgAliasName,
									true,
									algKtxt.strPathData + strProgAliasName 
											+ ".SUP",
									0),
				algKtxt.clKtxt.vSuProgs);
			
			// Only reached when the server returned no text, which is taken as success.
			algKtxt.clKtxt.strCalendar = strProgAliasName;
			// The search runs after newResEntry so that the link just added can be found. The
			// first match wins, and without a match nSuChoosed keeps its old value.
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
			// On success null is replaced by "OK", so a null return never happens. Any other value
			// is error text; run hands it on in strArrError.
			strResult = new String("OK");
			
		}//if
		
		return strResult;
		
	}//newACALStore
	
}//ALG_Thread_AcalSaveUnder
