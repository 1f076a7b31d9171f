package de.aldavel.apps.alg.client;

import de.pririria.pack.epos.EPOS_IpretCmdAdapter;
import de.pririria.pack.epos.EPOS_Response;
import de.pririria.pack.eso.ESO_Hk_Logger;
import de.aldavel.apps.alg.base.ABA_ClKtxt;

import java.beans.PropertyChangeListener;

/**
 * Eltern-Thread für abgeleitete Threads der Applikation und übernimmt 
 * Funktionalität, die für mehrere Threads benötigt wird, wie z.B. das
 * Ausführen von Befehlen auf dem Server und die Ausgabe der geloggten
 * Objekte.
 */
public abstract class ALG_Thread_AppServAccess extends Thread 
								implements 	ALG_MainFinals, 
											ESO_Hk_Logger
{
	
	//-- constants -----------------------------------------------------------
	
	protected static final long	L_SLEEP				= 500;
	
	//-- member --------------------------------------------------------------
	
	/** Application-Context */
	protected ALG_MainKtxt		algKtxt		= null;
	/** Client-Context, der zum Arbeiten mit dem geschickten Kontext und dessen
	 * Antwort da ist. */
	protected ABA_ClKtxt		clKtxt		= null;
	/** Zu informierender Listener */
	protected PropertyChangeListener pclToInform = null;
	/** Wartezeit in ms */
	protected long				lSleep = ALG_Thread_AppServAccess.L_SLEEP;
	
	//-- c'tor ---------------------------------------------------------------
	
	/**
	 * Konstruktor
	 * @param algKtxt Applikationskontext
	 */
	public ALG_Thread_AppServAccess(ALG_MainKtxt algKtxt)
	{
		this.algKtxt = algKtxt;
		// The client context reference is taken once. runServerCmd always works on this captured
		// reference, not on a later value of algKtxt.clKtxt.
		this.clKtxt = algKtxt.clKtxt;
		
	}//ALG_Thread_AppServAccess
	
	//-- public --------------------------------------------------------------
	
	/**
	 * Gibt das für den Logger anzuzeigende Objekt zurück. Für Spalte 1
	 * entscheidet die abgeleitete Klasse.
	 */
	public Object getObjToShow(Object objToLog, int nCol)
	{
		// A null object gives null for every column.
		if (null == objToLog)
		{
			return null;
		}//if
		
		// Only column 1 is delegated to subclasses. All other columns show the object unchanged.
		if (1 == nCol)
		{
			return this.getObjCmdToShowFromChildClass(objToLog);
		}//if
		else
		{
			return objToLog;
		}///else
		
	}//getObjToShow

	/**
	 * Führt Applikations-Befehl auf dem Server aus
	 * @param nCmd Enum-Wert einer Server-Operation
	 * @param bCmdResetOption Wert für die Reset-Option des Befehls
	 * @param objLoad Last-Feld, z.B. Objekt mit Nutzdaten
	 * @param strText Text-Feld, wo z.B. Information zu einer Ressource steht
	 * @return Ergebnis des Befehls, samt entsprechenden
	 * Feldbelegungen, z.B. Nutzdaten-Objekt.
	 * @throws Exception Falls die Ausführung des Kommandos fehlschlug
	 */
	public EPOS_Response  runServerCmd	(
							int nCmd,
							boolean bCmdResetOption,
							Object objLoad,
							String strText) throws Exception
	{
		EPOS_IpretCmdAdapter	eposCmd = null;
		
		// A new adapter is made for every call, so no command state carries over between calls.
		eposCmd = new EPOS_IpretCmdAdapter(nCmd);
		eposCmd.setObjLoad(objLoad);
		eposCmd.setStrNameOrRemark(strText);
		eposCmd.setBResetOrDone(bCmdResetOption);
		// Exceptions from the command are not caught here. Every caller in this package turns them
		// into error text.
		eposCmd.runCmd(clKtxt, true);
		
		return eposCmd.getCmdResult();
	}//runServerCmd
	
	//-- protected -----------------------------------------------------------
	
	/**
	 * Gibt das Objekt zurück, das für den geloggten Befehl angezeigt werden
	 * soll. Abgeleitete Klassen können dies überschreiben.
	 * @param objToLog Geloggtes Objekt
	 * @return Anzuzeigendes Objekt
	 */
	protected Object getObjCmdToShowFromChildClass (Object objToLog)
	{
		// The default shows the logged object itself.
		return objToLog;
	}//getObjCmdToShowFromChildClass
	
}//ALG_Thread_AppServAccess
