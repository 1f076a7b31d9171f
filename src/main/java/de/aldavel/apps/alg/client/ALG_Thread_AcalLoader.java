package de.aldavel.apps.alg.client;

import de.pririria.pack.eao.EAO_Timestamp;
import de.pririria.pack.emet.eacal.EACAL_Store;
import de.pririria.pack.epos.EPOS_Response;
import de.aldavel.apps.alg.base.ABA_ResLink;

import java.util.ResourceBundle;

import javax.swing.JButton;

/**
 * Lädt eine Kalender-Datei über den Server.
 * Dieser Thread muss vom EVENT-Dispatcher-Thread gestartet werden.
 * 
 */
class ALG_Thread_AcalLoader extends ALG_Thread_AppServAccess
{
	/** Resourcebundle */
	ResourceBundle	res = null;
	
	//-- member --------------------------------------------------------------
	
	/** Name der zu ladenden Kalenderdatei ohne Pfad */
	String strSourceName = null;
	/** Rückgabeparameter: 1 Element, wird mit Fehlertext belegt, falls einer
	 * aufgetreten ist 
	 */
	String []	strArrError = null;
	/** Knopf, der gedrückt wird, sobald die Methode fertig ist */
	JButton		PUB_ThreadDummy = null;
	
	//-- c'tor ---------------------------------------------------------------
	
	/**
	 * Konstruktor
	 * @param algKtxt_ap Aplikationskontext mit Infos, z.B. vom Server
	 * @param strSourceName_ap Name der zu ladenden Kalenderdatei ohne Pfad
	 * @param strArrError_ap Rückgabeparameter: 1 Element, wird mit Fehlertext
	 * belegt, falls einer aufgetreten ist
	 * @param PUB_ThreadDummy_ap Knopf, der gedrückt wird, sobald die Methode
	 * fertig ist
	 */
	ALG_Thread_AcalLoader (	ALG_MainKtxt	algKtxt_ap,
							String strSourceName_ap,
							String []	strArrError_ap,
							JButton		PUB_ThreadDummy_ap)
	{
		super(algKtxt_ap);
		this.strSourceName	= strSourceName_ap;
		this.strArrError	= strArrError_ap;
		this.PUB_ThreadDummy= PUB_ThreadDummy_ap;
		
		this.res = algKtxt.res_na;
		
		// The thread starts here in the constructor, so every field that run reads must be
		// assigned above this line.
		this.start();
	}//ALG_Thread_AcalLoader
	
	//-- public --------------------------------------------------------------
	
	/**
	 * Lädt Kalenderdatei und befüllt die notwendigen Felder im Client-Context.
	 */
	@Override
	public void run()
	{
		int				nFound = -1;
		int				n = -1;

		if (null == this.strArrError)
		{
			// Without a caller array a private one is used, and the caller never sees the error
			// text.
			this.strArrError = new String[1];
		}//if
		// Cleared first so that text from an earlier run is not read as this run's result.
		this.strArrError[0] = null;
		
		/* linke den ClientContext im Server mit dem lokalen. */
		this.algKtxt.linkClKtxt(false);

		/* warten, bis der ELTApplKontext im Server das Objekt mit dem Client-
		 * Context des Clients gelinkt hat.
		 */
		while (true == this.algKtxt.clKtxt.bShKtxtLinking)
		{//timeout-Schleife
			// Polls every 100 ms with no upper bound. An interrupt is ignored and the wait goes on
			// until the linking flag drops.
			try {Thread.sleep(ALG_MainFinals.STD_SLEEP);}
			catch (InterruptedException e)
			{}
		}//timeout-Schleife
		
		/* Start-, Ende-Timestamps neu anlegen und Tarifspeicher löschen.
		 */
		this.algKtxt.clKtxt.eaoTsBillStart = new EAO_Timestamp();
		this.algKtxt.clKtxt.eaoTsBillEnd = new EAO_Timestamp();
		// A tariff result computed with the previous calendar no longer fits, so it is dropped
		// before the new calendar arrives.
		this.algKtxt.clKtxt.objTarifStorage = null;
			
		/* Kalenderdatei über den Server einlesen */
		this.algKtxt.clKtxt.objCalendar =
			this.getACALStore(this.strSourceName, this.strArrError);
		// The name is recorded even when loading failed. Only nSuChoosed tells success from
		// failure.
		this.algKtxt.clKtxt.strCalendar = this.strSourceName;
		
		// Falls Set ok war, nun den Index des neuen setzen
		if (null != this.algKtxt.clKtxt.objCalendar)
		{
			nFound = -1;
			for (n=0; n<this.algKtxt.clKtxt.vSuProgs.size(); n++)
			{
				if (this.strSourceName.equals(
						((ABA_ResLink)this.algKtxt.clKtxt.vSuProgs.get(n)).strResAlias) )
				{
					nFound = n;
					// Setting n to the size ends the loop after this pass, so the first matching
					// alias wins.
					n = this.algKtxt.clKtxt.vSuProgs.size();
				}//if
				/* Index des neue gewählten Messwertspeicher für die Anzeige der
				 * gelinkten Ressourcen setzen.
				 */
				this.algKtxt.nSuChoosed = nFound;
			}//for
		}//if
		else
		{
			// -1 marks that no calendar is chosen.
			this.algKtxt.nSuChoosed = ALG_MainFinals.EMPTY;
		}//else
		
		/* Dummy-Button klicken, um durch dessen ActionListener den Eingang der
		 * Daten anzuzeigen.
		 */
		javax.swing.SwingUtilities.invokeLater(this.PUB_ThreadDummy::doClick);
		
	}//run

	//-- private -------------------------------------------------------------
	
	/**
	 * Fordert den Server auf, eine Calendar-Datei aus seinem
	 * Speicherbereich zu holen.
	 * @param strProgAliasName Alias einer Ressource, das gleichzeitig der
	 * Name der Kalenderdatei ohne Pfad und Extension ist. Nur solche sind
	 * möglich, die uns als ResourceLink bekannt sind.
	 * @param strErrResult Parameter zum Rückgeben, falls ein Fehler auftrat
	 * @return Kalenderdatei 
	 */
	private EACAL_Store getACALStore (
									String strProgAliasName,
									String [] strErrResult)
	{
		/** Für Service-Aufruf */
		EPOS_Response	eposResult = null;
		/** Für Zugriff auf das Service-Ergebnis */
		String			strResult = null;
		Object			objResult = null;
		
		if ((null==strProgAliasName) || (null==strErrResult))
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
			eposResult = super.runServerCmd(	
					-2097151486,
					true,
					null,
					strProgAliasName);
			strResult = eposResult.getStrText();
			objResult = eposResult.getObjLoad();
			// Any server text counts as error text. When it is null, index 0 keeps the null that
			// run set.
			if (null != strResult)
			{
				strErrResult[0] = strResult;
			}//if
		}//try
		catch (Exception e)
		{
			// Exceptions without a message fall back to toString, so the error slot never gets an
			// empty string from here.
			String strHlp = e.getMessage();
			if ((null==strHlp) || (strHlp.length()<=0))
			{
				strHlp = e.toString();
			}//if
			strErrResult[0] = strHlp;
		}//catch
		
		// Null on any failure, because objResult is only set by a completed server call.
		return (EACAL_Store)objResult;
		
	}//getACALStore
	
}//ALG_Thread_AcalLoader
