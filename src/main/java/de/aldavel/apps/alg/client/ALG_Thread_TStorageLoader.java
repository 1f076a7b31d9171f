package de.aldavel.apps.alg.client;

import de.pririria.pack.emet.etarif.ETARIF_Store;
import de.pririria.pack.emu.EMU_Pnl_ProgBar;
import de.pririria.pack.epos.EPOS_Response;
import de.aldavel.apps.alg.base.ABA_BillPar;

import java.util.ResourceBundle;

import javax.swing.JButton;

/**
 * Lädt einen Tarif-Speicher vom Server. Dazu werden Lastprofil, Kalender
 * und Abrechnungszeitraum des Client-Context an den Server übergeben.
 * Dieser Thread muss vom EVENT-Dispatcher-Thread gestartet werden.
 * 
 */
class ALG_Thread_TStorageLoader extends ALG_Thread_AppServAccess
{
	/** Resourcebundle */
	ResourceBundle	res = null;
	
	//-- member --------------------------------------------------------------
	
	/** Speicher, der von der Tarifierung als Return geliefert wird */
	ETARIF_Store etarifStore = null;
	
	/** Rückgabeparameter: 1 Element, wird mit Fehlertext belegt, falls einer
	 * aufgetreten ist 
	 */
	String []	strArrError = null;
	/** Knopf, der gedrückt wird, sobald die Methode fertig ist */
	JButton		PUB_ThreadDummy = null;
	/** Zu benutzender Fortschrittsindikator oder null, wenn keiner. */
	EMU_Pnl_ProgBar progressBar = null;
	
	/** Wird beim Linken des Client-Context weitergegeben */
	boolean bDebug = false;
	
	//-- c'tor ---------------------------------------------------------------
	
	/**
	 * Konstruktor
	 * @param algKtxt_ap Application-Context zum Client-Context, dessen Profil
	 * und Kalender dem Server übergeben werden.
	 * @param strArrError_ap Rückgabeparameter: 1 Element, wird mit Fehlertext 
	 * belegt, falls einer aufgetreten ist. Null ist ok.
	 * @param PUB_ThreadDummy_ap Knopf, der gedrückt wird, sobald die Methode
	 * fertig ist
	 * @param bDebug_ap Wird beim Linken des Client-Context weitergegeben.
	 */
	ALG_Thread_TStorageLoader (	ALG_MainKtxt algKtxt_ap,
								String []	strArrError_ap,
								JButton		PUB_ThreadDummy_ap,
								boolean		bDebug_ap)
	{
		super(algKtxt_ap);
		this.strArrError	= strArrError_ap;
		this.PUB_ThreadDummy= PUB_ThreadDummy_ap;
		// A null progress bar means no progress output.
		this.progressBar	= null;
		this.bDebug			= bDebug_ap;
		
		this.res = algKtxt.res_na;
		
		// The thread starts here, so all fields must be set first.
		this.start();
	}//ALG_Thread_TStorageLoader
	
	/**
	 * Konstruktor
	 * @param algKtxt_ap Application-Context zum Client-Context, dessen Profil
	 * und Kalender dem Server übergeben werden.
	 * @param strArrError_ap Rückgabeparameter: 1 Element, wird mit Fehlertext 
	 * belegt, falls einer aufgetreten ist. Null ist ok.
	 * @param PUB_ThreadDummy_ap Knopf, der gedrückt wird, sobald die Methode
	 * fertig ist
	 * @param progressBar_ap Fortschrittsanzeige, die während des Ladens
	 * aktualisiert wird. Falls null, als Indiz für keine Anzeige.
	 * @param bDebug_ap Wird beim Linken des Client-Context weitergegeben.
	 */
	ALG_Thread_TStorageLoader (	ALG_MainKtxt algKtxt_ap,
								String []	strArrError_ap,
								JButton		PUB_ThreadDummy_ap,
								EMU_Pnl_ProgBar progressBar_ap,
								boolean		bDebug_ap)
	{
		super(algKtxt_ap);
		this.strArrError	= strArrError_ap;
		this.PUB_ThreadDummy= PUB_ThreadDummy_ap;
		this.progressBar	= progressBar_ap;
		this.bDebug			= bDebug_ap;
		
		this.res = algKtxt.res_na;
		
		this.start();
	}//ALG_Thread_TStorageLoader
	
	//-- public --------------------------------------------------------------
	
	@Override
	public void run()
	{
		if (null == this.strArrError)
		{
			// Without a caller array a private one is used, and the caller never sees the error
			// text.
			this.strArrError = new String[1];
		}//if
		this.strArrError[0] = null;
		
		if (null != this.progressBar)
		{
			// 10 marks that the work has started, before linking.
			this.progressBar.setBarStatus(10);
		}//if

		/* linke den ClientContext im Server mit dem lokalen. */
		this.algKtxt.linkClKtxt(this.bDebug);

		/* warten, bis der ELTApplKontext im Server das Objekt mit dem Client-
		 * Context des Clients gelinkt hat.
		 */
		while (true == this.algKtxt.clKtxt.bShKtxtLinking)
		{//timeout-Schleife
			// Polls every 100 ms with no upper bound. Interrupts are ignored.
			try {Thread.sleep(ALG_MainFinals.STD_SLEEP);}
			catch (InterruptedException e)
			{}
		}//timeout-Schleife
		
		// Requested only after linking has finished.
		this.etarifStore = this.getTarifStorage(this.strArrError);

		// Stored even when null, so a failed load also clears the previous tariff storage.
		this.algKtxt.clKtxt.objTarifStorage = this.etarifStore;

		/* Fortschrittsanzeige auf Ende setzen */
		if (null != this.progressBar)
		{
			// Set to 100 whether or not the load succeeded.
			this.progressBar.setBarStatus(100);
		}//if
		
		// Dummy-Button klicken
		this.PUB_ThreadDummy.doClick();

	}//run

	//-- private -------------------------------------------------------------
	
	/**
	 * Lädt Tarifspeicher von Server.
	 * @param strErrResult Result-String, er tragen die Fehler oder null ein
	 * @return ETarif-Store vom Server
	 */
	private ETARIF_Store getTarifStorage (	String [] strErrResult)
	{
		/** Für Service-Aufruf */
		EPOS_Response	eposResult = null;
		/** Für Zugriff auf das Service-Ergebnis */
		String			strResult = null;
		Object			objResult = null;
		
		if (null == strErrResult)
		{
			throw new NullPointerException();
		}//if
		
		// Exactly one element is required because only index 0 is written.
		if (1 != strErrResult.length) 
		{
			throw new ArrayIndexOutOfBoundsException();
		}//if
		
		try
		{
			// The profile and calendar are passed as they are, null included. The server receives
			// whatever the client context holds.
			ABA_BillPar abaBillPar = new ABA_BillPar();
			
			/* Lastprofil, das verrechnet werden soll, falls vorhanden. */
			abaBillPar.eprofStore = this.clKtxt.objLoadProf;
			/* Kalender, falls vorhanden. */
			abaBillPar.eacalStore = this.clKtxt.objCalendar;
			/* Abrechnungszeitraum */
			abaBillPar.eaoTsBillStart = this.clKtxt.eaoTsBillStart;
			// The same timestamp objects as in the client context are assigned, not copies.
			abaBillPar.eaoTsBillEnd = this.clKtxt.eaoTsBillEnd;
				
			/* Alles wird in einem Objekt an den Server übergeben. */
			eposResult = super.runServerCmd(	
					-2097151488,
					true,
					abaBillPar,
					null);
			// A single call with no polling. The result is complete or carries error text.
			strResult = eposResult.getStrText();
			objResult = eposResult.getObjLoad();
			
			if (null != strResult)
			{
				strErrResult[0] = strResult;
			}//if
		}//try
		catch (Exception e)
		{
			String strHlp = e.getMessage();
			if ((null==strHlp) || (strHlp.length()<=0))
			{
				strHlp = e.toString();
			}//if
			strErrResult[0] = strHlp;			
		}//catch
		
		// Null on any failure.
		return (ETARIF_Store) objResult;
		
	}//getTarifStorage
	
}//ALG_Thread_TStorageLoader
