package de.pririria.pack.emet.etarif;

import java.io.Serializable;
import java.util.Vector;

/**
 *	Kreuztabelle für (Tarif) Register zu Messgeräte und Messstellen
 *  für Energie- und Leistungsregister
 *  Zu jeder Messarte existiert je ein Array von Vectoren und Integern
 *  Die vecArr-Instanzen enthalten Arrays von Boolean-Feldern bzw.
 * 	 Integer-Objekten.
 *  Die Indizes der Arrays geben die Messnummer der Geräte und die Anzahl
 *  der Zugehörigen Arrayelemente auf die Nummer des Maschinenregisters an.
 *  Die Indizes der Zelleninhalte-Arrays geben die Tarifregister
 *
 */

public class ETARIF_Cross_Store implements Serializable{

	/**
	 * Only N_ENERGY and N_POWER select a table pair. Any other value, including N_NOTSET, makes
	 * the methods return null or false.
	 */
	final public static int  N_ENERGY 	= 8;
	final public static int  N_POWER 	= 6;
	final public static int  N_NOTSET 	= -1;

	//Instanzvariablen
	//für die jeweiligen Zeitblock Tabellen
	private Vector[] 	vecArrRegTarif_E=null;
	/**
	 * For each kind, the two arrays are indexed by device number and their vectors run in
	 * parallel. Element i of the index vector is the register number whose boolean[] is element i
	 * of the register vector.
	 */
	private Vector[] 	vecArrIdx_E=null;

	private Vector[] 	vecArrRegTarif_P=null;
	private Vector[] 	vecArrIdx_P=null;

	private Vector[] 	vecArrTmp=null;

	/**
	 * Length of every flag array, one flag per measuring point. It is fixed at construction.
	 */
	private int nCntMp =0;

	/**
	 * Konstruktor
	 * @param nCntMp_ap Anzahl der Messpunkte
	 */

	public ETARIF_Cross_Store(int nCntMp_ap){
		nCntMp = nCntMp_ap;
	}


	/**
	 * Array einer Messgerät-Register kombination
	 * @param nMart_ap int:Messart ETARIF_Cross_Store.N_ENERGY,ETARIF_Cross_Store.N_POWER
	 * @param nMgr_ap int:Messgeräte-Nr.
	 * @param nRt_ap  int:Register-Nr.
	 * @param bBuildNew_ap boolean: Flag für response null Wert:=> wenn Kombination nicht da
	 *	  						  true => anlegen neue Zelle
	 *							  false=> return null und ignorieren
	 */

	public boolean[] getRtArray(int nMart_ap,int nMgr_ap,int nRt_ap,boolean bBuildNew_ap){
		boolean[] bArrRes=(boolean[])null;
		Vector[] VecArr_Tmp=(Vector[])null;
		Vector[] vecArrIdx_Tmp=(Vector[])null;
		Vector[] vecArrRegTarif=(Vector[])null;
		Vector[] vecArrIdx = (Vector[])null;

		switch(nMart_ap){
			case N_POWER:
				vecArrRegTarif=this.vecArrRegTarif_P;
				vecArrIdx=this.vecArrIdx_P;
			break;
			case N_ENERGY:
				vecArrRegTarif=this.vecArrRegTarif_E;
				vecArrIdx=this.vecArrIdx_E;
			break;

			default:
				return (null);
		}

		// Without building, a missing combination returns null before any storage is created or
		// grown.
		if(!bBuildNew_ap && !isRtArray(nMart_ap,nMgr_ap,nRt_ap))return(null);

		// Messart existiert noch nicht
		if(vecArrRegTarif==null){

				// The first use sizes the arrays to nMgr_ap + 1 so the device index is valid. The
				// lower device slots get empty vectors.
				vecArrRegTarif=new Vector[nMgr_ap+1];
				vecArrIdx= new Vector[nMgr_ap+1];
				for(int i=0;i<vecArrRegTarif.length;i++) vecArrRegTarif[i]=new Vector();
				for(int i=0;i<vecArrRegTarif.length;i++) vecArrIdx[i]=new Vector();
				bArrRes= new boolean[nCntMp];
				for(int i=0;i<bArrRes.length;i++) bArrRes[i]=false;
				vecArrRegTarif[nMgr_ap].addElement(bArrRes);
				vecArrIdx[nMgr_ap].addElement((Integer) new Integer(nRt_ap));

		//Messgerät existiert (noch) nicht
		}else if(nMgr_ap > vecArrRegTarif.length-1){

			// Growth copies the old vectors by reference into arrays of length nMgr_ap + 1. For
			// example, length 3 with nMgr_ap = 5 becomes length 6, with slots 3 to 5 empty.
			// Existing flag arrays keep their identity.
			VecArr_Tmp=new Vector[vecArrRegTarif.length];
			vecArrIdx_Tmp=new Vector[vecArrIdx.length];
			for(int i=0;i<VecArr_Tmp.length;i++) VecArr_Tmp[i]=vecArrRegTarif[i];
			for(int i=0;i<VecArr_Tmp.length;i++) vecArrIdx_Tmp[i]=vecArrIdx[i];
			vecArrRegTarif=new Vector[nMgr_ap+1];
			vecArrIdx= new Vector[nMgr_ap+1];
			for(int i=0;i<vecArrRegTarif.length;i++) vecArrRegTarif[i]=new Vector();
			for(int i=0;i<vecArrRegTarif.length;i++) vecArrIdx[i]=new Vector();
			for(int i=0;i<VecArr_Tmp.length;i++) vecArrRegTarif[i]=VecArr_Tmp[i];
			for(int i=0;i<VecArr_Tmp.length;i++) vecArrIdx[i]=vecArrIdx_Tmp[i];
			bArrRes= new boolean[nCntMp];
			for(int i=0;i<bArrRes.length;i++) bArrRes[i]=false;
			vecArrRegTarif[nMgr_ap].addElement(bArrRes);
			vecArrIdx[nMgr_ap].addElement(new Integer(nRt_ap));

		//Messgeräte-Index ist vorhanden Register-Index kann noch fehlen
		}else{
			//Index vorhanden?
			for(int i=0;i<vecArrIdx[nMgr_ap].size();i++){
					// A linear search by register number. A hit returns the stored array itself,
					// so callers write straight into the table.
					int nCont =((Integer)vecArrIdx[nMgr_ap].elementAt(i)).intValue();
					if(nCont==nRt_ap)return((boolean[])vecArrRegTarif[nMgr_ap].elementAt(i));
			}
			//nicht vorhanden
			bArrRes= new boolean[nCntMp];
			for(int i=0;i<bArrRes.length;i++) bArrRes[i]=false;
			// Appending to both vectors together keeps the same position for a register and its
			// flags.
			vecArrRegTarif[nMgr_ap].addElement(bArrRes);
			vecArrIdx[nMgr_ap].addElement(new Integer(nRt_ap));

		}


		// The locals may now point to newly built arrays. Writing them back to the fields keeps
		// the growth and the new entry.
		switch(nMart_ap){
			case N_POWER:
				this.vecArrRegTarif_P=vecArrRegTarif;
				this.vecArrIdx_P=vecArrIdx;
			break;
			case N_ENERGY:
				this.vecArrRegTarif_E=vecArrRegTarif;
				this.vecArrIdx_E=vecArrIdx;
			break;

			default:
				return (null);
		}
		return(bArrRes);
	}
	/**
	 * ist die Kombination vorhanden?
	 * @param nMart_ap int:Messart ETARIF_Cross_Store.N_ENERGY,ETARIF_Cross_Store.N_POWER
	 * @param nMgr_ap  int:Messgeräte-Nr.
	 * @param nRt_ap   int:Register-Nr.
	 */
	public boolean isRtArray(int nMart_ap,int nMgr_ap,int nRt_ap){
		Vector[] vecArrRegTarif=(Vector[])null;
		Vector[] vecArrIdx = (Vector[])null;

			switch(nMart_ap){
			case N_POWER:
				vecArrRegTarif=this.vecArrRegTarif_P;
				vecArrIdx=this.vecArrIdx_P;
			break;
			case N_ENERGY:
				vecArrRegTarif=this.vecArrRegTarif_E;
				vecArrIdx=this.vecArrIdx_E;
			break;

			default:
				return (false);
		}

		// A table not yet created or a device number out of range throws here, and that is
		// reported as false.
		try{
			//Index vorhanden?
			for(int i=0;i<vecArrIdx[nMgr_ap].size();i++){
					int nCont =((Integer)vecArrIdx[nMgr_ap].elementAt(i)).intValue();
					if(nCont==nRt_ap)return(true);
			}
		//Messgerät noch garnicht vorhanden
		}catch(Exception e){}

		return(false);
	}



	/**
	 * ist eine Kombination auf eine Messstelle gesetzt?
	 * @param nMart_ap int:Messart ETARIF_Cross_Store.N_ENERGY,ETARIF_Cross_Store.N_POWER
	 * @param nMgr_ap  int:Messgeräte-Nr.
	 * @param nRt_ap   int:Register-Nr.
	 * @param nIdxMp_ap  int:Index des Arrayelements dessen Boolean wert
	 *						 Ausschlag gibt
	 *
	 */

	public boolean isRt(int nMart_ap,int nMgr_ap,int nRt_ap,int nIdxMp_ap){
		boolean[] bArr =(boolean[])null;
		bArr=getRtArray(nMart_ap,nMgr_ap,nRt_ap,false);
		if(bArr==null)return(false);
		// nIdxMp_ap must lie in 0 to nCntMp - 1. Beyond that the array access throws, uncaught.
		return(bArr[nIdxMp_ap]);
	}




	/**
	 * ist ein Messgerät bereits vermerkt??
	 * @param nMart_ap int:Messart ETARIF_Cross_Store.N_ENERGY,ETARIF_Cross_Store.N_POWER
	 * @param nMgr_ap  int:Messgeräte-Nr.
	 *
	 */
	public boolean isMessgr(int nMart_ap,int nMgr_ap){
		Vector[] vecArrIdx = (Vector[])null;

		switch(nMart_ap){
		case N_POWER:
			vecArrIdx=this.vecArrIdx_P;
		break;

		case N_ENERGY:
			vecArrIdx=this.vecArrIdx_E;
		break;

		default:
			return (false);
		}

		try{
			// This is true only when the device has at least one register. A slot left empty by
			// growth counts as absent.
			if(vecArrIdx[nMgr_ap].size()>0)return(true);
		}catch(Exception e){}

		return(false);
	}
	/**
	 * ist eine Messart bereit vermerkt?
	 * @param nMart_ap int:Messart ETARIF_Cross_Store.N_ENERGY,ETARIF_Cross_Store.N_POWER
	 *
	 */

	public boolean isMessart(int nMart_ap){
		Vector[] vecArrIdx = (Vector[])null;

		switch(nMart_ap){
		case N_POWER:
			vecArrIdx=this.vecArrIdx_P;
		break;

		case N_ENERGY:
			vecArrIdx=this.vecArrIdx_E;
		break;

		default:
			return (false);
}

		try{
			// This is true once any combination of this kind has been set, since creation always
			// makes at least one slot.
			if(vecArrIdx.length>0)return(true);
		}catch(Exception e){}

		return(false);
	}

	/**
	 * gebe die Indizes  (Register) eines Messgerätes zurück
	 * @param nMart_ap int:Messart ETARIF_Cross_Store.N_ENERGY,ETARIF_Cross_Store.N_POWER
	 * @param nMgr_ap  int:Messgeräte-Nr.
	 *
	 */

	public int[] getRtNumbers(int nMart_ap,int nMgr_ap){
		Vector[] vecArrRegTarif=(Vector[])null;
		Vector[] vecArrIdx = (Vector[])null;
		int[] nArr=(int[])null;

			switch(nMart_ap){
			case N_POWER:
				vecArrRegTarif=this.vecArrRegTarif_P;
				vecArrIdx=this.vecArrIdx_P;
			break;
			case N_ENERGY:
				vecArrRegTarif=this.vecArrRegTarif_E;
				vecArrIdx=this.vecArrIdx_E;
			break;

			default:
				return (null);
		}

		try{
			// Null covers no registers, an unknown device and an uncreated table. Numbers come
			// back in insertion order.
			if(vecArrIdx[nMgr_ap].size()==0)return(null);

			nArr = new int[vecArrIdx[nMgr_ap].size()];

			for(int i=0;i<vecArrIdx[nMgr_ap].size();i++) nArr[i]=((Integer)vecArrIdx[nMgr_ap].elementAt(i)).intValue();
			 return(nArr);
		}catch(Exception e){}

		//Messgerät noch garnicht vorhanden
		return(null);
	}

	/**
	 * setze eine Messgerät-Registerkombination auf eine Messstelle mit Index
	 * @param nMart_ap  	int:Messart ETARIF_Cross_Store.N_ENERGY,ETARIF_Cross_Store.N_POWER
	 * @param nMgr_ap   	int:Messgeräte-Nr.
	 * @param nRt_ap    	int:Register-Nr.
	 * @param nIdxMp_ap  	int:Index der Messstelle auf die gesetzt wird
	 */

	public void setRt(int nMart_ap,int nMgr_ap,int nRt_ap,int nIdxMp_ap){
		boolean[] bArrRtMp=(boolean[])null;
		// A missing combination is created first. This class only ever sets flags and never clears
		// them.
		bArrRtMp=getRtArray(nMart_ap,nMgr_ap,nRt_ap,true);
		bArrRtMp[nIdxMp_ap]=true;
	}
}
