package de.aldavel.apps.alg.client;

import de.pririria.pack.eao.EAO_Timestamp;
import de.pririria.pack.emet.eprof.EPROF_Store;
import de.pririria.pack.emu.EMU_Pnl_ProgBar;
import de.pririria.pack.epos.EPOS_Response;
import de.aldavel.apps.alg.base.ABA_BillPar;
import de.aldavel.apps.alg.base.ABA_ResLink;

import java.util.ResourceBundle;

import javax.swing.JButton;

/**
 * Thread, der ein Lastgangprofil bzw. ein Symbolprogramm-/Logbuch-Profil 
 * anfordert.
 * Voraussetzung für die Aufrufe ist, dass für die Ressource im 
 * Applikations-Context auch die Profil-Parameter vorhanden sind. 
 * Dieser Thread muss vom EVENT-Dispatcher-Thread gestartet werden.
 * 
 */
class ALG_Thread_ProfileLoader extends ALG_Thread_AppServAccess
{
	/** Resourcebundle */
	ResourceBundle	res = null;
	
	//-- member --------------------------------------------------------------
	
	/** Name der zu ladenden Profildatei ohne Pfad */
	String strSourceName = null;
	/** Rückgabeparameter: 1 Element, wird mit Fehlertext belegt, falls einer
	 * aufgetreten ist 
	 */
	String []	strArrError = null;
	/** Knopf, der gedrückt wird, sobald die Methode fertig ist */
	JButton		PUB_ThreadDummy = null;
	/** Rückgabeparameter, 2 Einträge: 0 -> true, wenn der Thread abhängige 
	 * Threads abbrechen soll, 1 -> true, wenn der Thread sich selbst beenden
	 * soll.
	 */
	boolean[]	bArrAbort = null;
	/** Zu benutzender Fortschrittsindikator oder null, wenn keiner. */
	EMU_Pnl_ProgBar progressBar = null;
	/** Gibt an, ob Programm-Speicher (Wert 0) oder Symbolprogramm-/
	 * Logbuch-Profil (Wert 1) gewünscht ist.
	 * Enum-Tupel-Member.
	 */
	int nKindOfProf = 0;
	
	//C-- c'tor ---------------------------------------------------------------

	/**
	 * Konstruktor für das Holen von Programmspeicherständen ohne
	 * Fortschrittsanzeige.
	 * @param algKtxt_ap Aplikationskontext mit Infos, z.B. vom Server
	 * @param strSourceName_ap Name der zu ladenden Profildatei ohne Pfad
	 * @param strArrError_ap Rückgabeparameter: 1 Element, wird mit Fehlertext
	 * belegt, falls einer aufgetreten ist
	 * @param PUB_ThreadDummy_ap Knopf, der gedrückt wird, sobald die Methode
	 * fertig ist
	 * @param bArrAbort_ap Rückgabeparameter, 2 Einträge: 0 -> true, wenn der 
	 * Thread abhängige Threads abbrechen soll, 1 -> true, wenn der 
	 * Thread sich selbst beenden soll.
	 */
	ALG_Thread_ProfileLoader (	ALG_MainKtxt	algKtxt_ap,
					String		strSourceName_ap,
					String []	strArrError_ap,
					JButton		PUB_ThreadDummy_ap,
					boolean[]	bArrAbort_ap)
	{
		super(algKtxt_ap);
		this.strSourceName	= strSourceName_ap;
		this.strArrError	= strArrError_ap;
		this.PUB_ThreadDummy= PUB_ThreadDummy_ap;
		this.bArrAbort		= bArrAbort_ap;
		// A null progress bar means no progress output in run or while polling.
		this.progressBar	= null;
		
		this.res = algKtxt.res_na;
		// Constructors without a kind always fetch the program memory profile.
		this.nKindOfProf = ALG_Thread_ProfileLoader.N_KIND_OF_PROF__LOADPROF;
		
		// The thread starts here, so all fields must be set first.
		this.start();
	}//ALG_Thread_ProfileLoader

	/**
	 * Konstruktor mit Fortschrittanzeige für Programmspeicherstand.
	 * @param algKtxt_ap Aplikationskontext mit Infos, z.B. vom Server
	 * @param strSourceName_ap Name der zu ladenden Profildatei ohne Pfad
	 * @param strArrError_ap Rückgabeparameter: 1 Element, wird mit Fehlertext
	 * belegt, falls einer aufgetreten ist
	 * @param PUB_ThreadDummy_ap Knopf, der gedrückt wird, sobald die Methode
	 * fertig ist
	 * @param bArrAbort_ap Rückgabeparameter, 2 Einträge: 0 -> true, wenn der 
	 * Thread abhängige 
	 * Threads abbrechen soll, 1 -> true, wenn der Thread sich selbst beenden
	 * soll.
	 * @param progressBar_ap Fortschrittsanzeige, die während des Ladens
	 * aktualisiert wird
	 */
	ALG_Thread_ProfileLoader (	ALG_MainKtxt	algKtxt_ap,
					String		strSourceName_ap,
					String []	strArrError_ap,
					JButton		PUB_ThreadDummy_ap,
					boolean[]	bArrAbort_ap,
					EMU_Pnl_ProgBar progressBar_ap)
	{
		super(algKtxt_ap);
		this.strSourceName	= strSourceName_ap;
		this.strArrError	= strArrError_ap;
		this.PUB_ThreadDummy= PUB_ThreadDummy_ap;
		this.bArrAbort		= bArrAbort_ap;
		this.progressBar	= progressBar_ap;
		
		this.res = algKtxt.res_na;
		this.nKindOfProf = ALG_Thread_ProfileLoader.N_KIND_OF_PROF__LOADPROF;
		
		this.start();
	}//ALG_Thread_ProfileLoader
	
	/**
	 * Konstruktor für das Holen von Programmspeicherständen oder von Symbol-
	 * programm-Speicherständen.
	 * @param algKtxt_ap Aplikationskontext mit Infos, z.B. vom Server
	 * @param strSourceName_ap Name der zu ladenden Profildatei ohne Pfad
	 * @param strArrError_ap Rückgabeparameter: 1 Element, wird mit Fehlertext
	 * belegt, falls einer aufgetreten ist
	 * @param PUB_ThreadDummy_ap Knopf, der gedrückt wird, sobald die Methode
	 * fertig ist
	 * @param bArrAbort_ap Rückgabeparameter, 2 Einträge: 0 -> true, wenn der 
	 * Thread abhängige Threads abbrechen soll, 1 -> true, wenn der 
	 * Thread sich selbst beenden soll.
	 * @param nKindOfProf_ap Zu holendes Speicherprofil
	 */
	ALG_Thread_ProfileLoader (	ALG_MainKtxt	algKtxt_ap,
					String		strSourceName_ap,
					String []	strArrError_ap,
					JButton		PUB_ThreadDummy_ap,
					boolean[]	bArrAbort_ap,
					int			nKindOfProf_ap)
	{
		super(algKtxt_ap);
		this.strSourceName	= strSourceName_ap;
		this.strArrError	= strArrError_ap;
		this.PUB_ThreadDummy= PUB_ThreadDummy_ap;
		this.bArrAbort		= bArrAbort_ap;
		this.progressBar	= null;
		
		this.res = algKtxt.res_na;
		this.nKindOfProf = nKindOfProf_ap;
		
		this.start();
	}//ALG_Thread_ProfileLoader

	/**
	 * Konstruktor mit Fortschrittanzeige, für das Holen von Programm-
	 * speicherständen oder von Symbolprogramm-Speicherständen.
	 * @param algKtxt_ap Aplikationskontext mit Infos, z.B. vom Server
	 * @param strSourceName_ap Name der zu ladenden Profildatei ohne Pfad
	 * @param strArrError_ap Rückgabeparameter: 1 Element, wird mit Fehlertext
	 * belegt, falls einer aufgetreten ist
	 * @param PUB_ThreadDummy_ap Knopf, der gedrückt wird, sobald die Methode
	 * fertig ist
	 * @param bArrAbort_ap Rückgabeparameter, 2 Einträge: 0 -> true, wenn der 
	 * Thread abhängige Threads abbrechen soll, 1 -> true, wenn der 
	 * Thread sich selbst beenden soll.
	 * @param progressBar_ap Fortschrittsanzeige, die während des Ladens
	 * aktualisiert wird
	 * @param nKindOfProf_ap Zu holendes Speicherprofil
	 */
	ALG_Thread_ProfileLoader (	ALG_MainKtxt	algKtxt_ap,
					String		strSourceName_ap,
					String []	strArrError_ap,
					JButton		PUB_ThreadDummy_ap,
					boolean[]	bArrAbort_ap,
					EMU_Pnl_ProgBar progressBar_ap,
					int			nKindOfProf_ap)
	{
		super(algKtxt_ap);
		this.strSourceName	= strSourceName_ap;
		this.strArrError	= strArrError_ap;
		this.PUB_ThreadDummy= PUB_ThreadDummy_ap;
		this.bArrAbort		= bArrAbort_ap;
		this.progressBar	= progressBar_ap;
		
		this.res = algKtxt.res_na;
		this.nKindOfProf = nKindOfProf_ap;
		
		this.start();
	}//ALG_Thread_ProfileLoader

	//-- public --------------------------------------------------------------
	
	/**
	 * Lädt Profildatei und befüllt die notwendigen Felder im Client-Context.
	 */
	@Override
	public void run()
	{
		if ((null == this.bArrAbort))
		{
			// At least two entries are needed. A private array means the caller cannot request an
			// abort.
			this.bArrAbort = new boolean[2];
		}//if
		this.bArrAbort[0] = false;
		this.bArrAbort[1] = false;
		// The shared abort flag in the client context is reset as well, so an earlier abort does
		// not affect this load.
		this.algKtxt.clKtxt.bActionAbort = false;

		if (null == this.strArrError)
		{
			this.strArrError = new String[1];
		}//if
		this.strArrError[0] = null;
		
		/* Start- und Endzeit für Tarifierung neu gesetzt
		 */
		this.algKtxt.clKtxt.eaoTsBillStart = new EAO_Timestamp();
		this.algKtxt.clKtxt.eaoTsBillEnd = new EAO_Timestamp();
		
		/* Der Tarifstorage ungültig geworden */
		this.algKtxt.clKtxt.objTarifStorage = null;
		
		if (null != this.progressBar)
		{
			// 10 marks that the load has started, before linking.
			this.progressBar.setBarStatus(10);
		}//if
		
		/* linke den ClientContext im Server mit dem lokalen. */
		this.algKtxt.linkClKtxt(false);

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
		
		// Only the value 1 selects the logbook. Every other value is treated as program memory.
		if (this.N_KIND_OF_PROF__SYM2LOG == this.nKindOfProf)
		{
			//** Logbuch-Profil holen **
			this.algKtxt.objLogBook =
				this.getLoadProfile(this.strSourceName, this.strArrError);
			// The name is set before success is known, and it is cleared again below on failure.
			this.algKtxt.strLogName = this.strSourceName;
			
			// Falls das Holen nicht geklappt hat
			if (null == this.algKtxt.objLogBook)
			{
				this.algKtxt.nLogChoosed	= -1;
				this.algKtxt.strLogName		= null;
			}//if
		}//if
		else
		{
			//** Ladeprofil holen **
			this.algKtxt.clKtxt.objLoadProf = (EPROF_Store)
				this.getLoadProfile(this.strSourceName, this.strArrError);
			
			// Falls das Holen nicht geklappt hat
			if (null == this.algKtxt.clKtxt.objLoadProf)
			{
				// -1 and a null name mark that no load profile is available.
				this.algKtxt.nLdRead	= ALG_MainFinals.EMPTY;
				this.algKtxt.clKtxt.strLoadProf	= null;
			}//if
			else
			{
				/* Name des Lastprofils hinterlegen, das zu den tarifierten Daten
				 * gehört.
				 */
				this.algKtxt.clKtxt.strLoadProf = this.strSourceName;
			}//else
		}//else
		
		/* Fortschrittsanzeige auf Ende setzen */
		if (null != this.progressBar)
		{
			// Set to 100 whether or not the load succeeded.
			this.progressBar.setBarStatus(100);
		}//if
		
		// warten, solange bArrAbort[0] gesetzt ist
		while (true == this.bArrAbort[0])
		{
			// Another thread can hold back the completion click by keeping index 0 true. The flag
			// is checked once per second.
			try {Thread.sleep(1000);}
			catch (InterruptedException e)
			{}
		}//while
		
		// Dummy-Button klicken
		this.PUB_ThreadDummy.doClick();
		
		
	}//run

	//-- private -------------------------------------------------------------

	/** Zeit, die zwischen Abfragen nach dem Profil pausiert wird. */
	private static final long L_SLEEP_DURING_LOADPROF = 2000;
	
	/** Für Wert in nKindOfProf, wenn der Programm-Speicher geholt
	 * werden soll
	 */
	public static final int N_KIND_OF_PROF__LOADPROF = 0;
	/** Für Wert in nKindOfProf, wenn der Speicher des Symbolprogramms,
	 * das auch Logbuch genannt wird, geholt werden soll.
	 */
	public static final int N_KIND_OF_PROF__SYM2LOG = 1;
	
	/**
	 * Lädt Profil als Objekt und als Textmeldung von Server.
	 * @param strProfAliasName Name der Ressource, zu der das Profil ermittelt
	 * werden soll
	 * @param strErrResult Result-String, er tragen die Fehler oder null ein
	 * @return Profil als Objekt
	 */
	private Object getLoadProfile (String strProfAliasName, String[] strErrResult)
	{
		/** Für Service-Aufruf */
		EPOS_Response	eposResult = null;
		/** Für Zugriff auf das Service-Ergebnis */
		String			strResult = null;
		Object			objResult = null;
		/** Schrittweite des Fortschrittsbalkens beim Laden */
		int				nProgBarDelta = 1; 
		/** Ressourcen-Link des Profils */
		ABA_ResLink			resLink = null;
		int				nIdx = -1;
		
		if ((null==strProfAliasName) || (null==strErrResult))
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
			// The billing period starts with fresh timestamps. Only the read context below comes
			// from the resource link.
			ABA_BillPar abaBillPar = new ABA_BillPar();
			abaBillPar.eaoTsBillStart = new EAO_Timestamp();
			abaBillPar.eaoTsBillEnd = new EAO_Timestamp();
			// Linear search over the load profile links. The first alias match stops the loop.
			for (nIdx = 0; nIdx < this.algKtxt.clKtxt.vLdProfs.size(); nIdx++)
			{
				/* Ressource zum Profil-Alias suchen, deren Parameter für
				 * das Lesen des Profils benötigt werden.
				 */
				resLink = (ABA_ResLink)
					this.clKtxt.vLdProfs.elementAt(nIdx);
				if (resLink.strResAlias.equals(strProfAliasName))
				{
					break;
				}//if
			}//for
			/* Der Lesekontext der Ressource */
			abaBillPar.bytPubKeyForTlz = resLink.bytPubKeyForTlz;
			// The read context of the link is copied into the billing parameters.
			abaBillPar.eaoTbForTlz = resLink.eaoTbForTlz;
			abaBillPar.eaoTsReadStart = resLink.eaoTsReadStart;
			abaBillPar.eaoTsReadEnd = resLink.eaoTsReadEnd;
			abaBillPar.bUsePubKeyTlz = resLink.bUsePubKeyTlz;
			abaBillPar.lOffsUtcLocForTlz = resLink.lOffsUtcLocForTlz;
			abaBillPar.bUseOffsUtcLocForTlz = resLink.bUseOffsUtcLocForTlz;
			
			// The link itself is sent as the load, so it carries these parameters and the modifier
			// to the server.
			resLink.abaBillPar = abaBillPar;
			
			/* Der Modifier gibt die Art des Aufrufs an: 
			 * Symbolprogramm-Lager (auch als Logbuch bezeichnet) oder
			 * Programm-Speicher
			 */
			if(this.N_KIND_OF_PROF__SYM2LOG == this.nKindOfProf)
			{
				// The modifier matches the kind constants: 1 for the logbook, 0 for program
				// memory.
				resLink.nCmdModifier = 1;
			}//if
			else
			{
				resLink.nCmdModifier = 0;
			}//else
			
			/* Profil anfordern */
			eposResult = super.runServerCmd(	
					-2097151485,
					true,
					resLink,
					strProfAliasName);
			// The first call uses reset option true. The follow-up polls below use false with the
			// same link and alias.
			strResult = eposResult.getStrText();
			objResult = eposResult.getObjLoad();
		
			/* Warten auf das Profil. Kann wegen Speicherlesens recht
			 * lange dauern.
			 */
			while((null== objResult) && (null==strResult))
			{
				Thread.sleep(ALG_Thread_ProfileLoader.
											L_SLEEP_DURING_LOADPROF);
				
				// Polling every 2 s continues until the server returns an object or text. There is
				// no limit on the number of polls.
				eposResult = super.runServerCmd(	
						-2097151485,
						false,
						resLink,
						strProfAliasName);
				strResult = eposResult.getStrText();
				objResult = eposResult.getObjLoad();
				
				/* Abbruch angefordert: laufenden Request abbrechen. */
				if(this.bArrAbort[1])
				{
					// On an abort request, a call with reset option true and no load is sent. Only
					// text in its answer ends the loop. Otherwise polling continues.
					eposResult = super.runServerCmd(	
							-2097151485,
							true,
							null,
							null);
					strResult = eposResult.getStrText();
				}//if
				
				// Fortschrittsbalken animieren
				if (null!= this.progressBar)
				{
					// The bar moves one step per poll. From 10 it climbs to 69, turns back, falls
					// to 31, then climbs again, so it keeps swinging between 31 and 69 until the
					// end.
					int nProgBar = this.progressBar.getBarStatus()+nProgBarDelta; 
					
					if (
							(68 < nProgBar && nProgBarDelta > 0) ||
							(32 > nProgBar && nProgBarDelta < 0)
						)
					{
						nProgBarDelta = -nProgBarDelta;
					}//if
					this.progressBar.setBarStatus(nProgBar);
				}//if
			}//while
			
			// Server text counts as error text, even when an object came with it.
			if (null != strResult)
			{
				strErrResult[0] = strResult;
			}//if
		}//try
		catch (Exception e)
		{
			// Exceptions without a message fall back to toString. An interrupted sleep also ends
			// here.
			String strHlp = e.getMessage();
			if ((null==strHlp) || (strHlp.length()<=0))
			{
				strHlp = e.toString();
			}//if
			strErrResult[0] = strHlp;			
		}//catch

		// Null on failure, or when an abort returned no object.
		return objResult;
		
	}//getLoadProfile
	
}//ALG_Thread_ProfileLoader
