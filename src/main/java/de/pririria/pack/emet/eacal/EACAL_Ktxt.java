package de.pririria.pack.emet.eacal;

// Not Serializable
public class EACAL_Ktxt
{
	// Enthaelt Zeit des zuletzt durch das Tarifprogramm ausgefuehrten Programmschrittes, also der
	// zuletzt programmierten Tarifaktion.
	public long lLastActionTimeStamp;
	public int[] nArrIndexAction;

	public int nIndexTP;
	public int nIndexTPElement;
	public int nIndexWP;
	public int nIndexJP;
	public int nIndexJPElement;
	public int nIndexVT;
	public int nIndexVTJ;
	public int[] nArrIndexSA;
	public int nIndexWeekDay;
	
	//wird True gesetzt, wenn bei der aktuellen Jahresuhr bzgl. der ausgewählten Konfiguration keine weiteren
	//Tarifaktionen mehr anstehen (sowohl 1. als auch 2. Jahr)
	public boolean bEndOfActions;
	
	public EACAL_State etarifState;

	public EACAL_Ktxt()
	{
		// The state object is created first, so etarifState is never null right after
		// construction.
		this.etarifState = new EACAL_State();

		lLastActionTimeStamp = -1; 
		nArrIndexAction = null;

		// Every position index starts at -1, meaning nothing has been reached yet; the two index
		// arrays stay null until assigned.
		nIndexTP = -1;
		nIndexTPElement = -1;
		nIndexWP = -1;
		nIndexJP = -1;
		nIndexJPElement = -1;
		nIndexVT = -1;
		nIndexVTJ = -1;
		nArrIndexSA = null;
		nIndexWeekDay = -1;
		bEndOfActions = false;
	}
}
