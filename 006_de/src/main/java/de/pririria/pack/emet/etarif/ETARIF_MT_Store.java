package de.pririria.pack.emet.etarif;

import java.io.Serializable;
import java.util.Vector;

/**
 *	Kreuztabelle für  Messtellen/Messgeräte 
 *  Die vecArr-Instanzen enthalten Arrays von Boolean-Feldern bzw.
 * 	 Integer-Objekten.
 *  Die Indizes der Arrays geben die Messnummer der Geräte und die Anzahl
 *  der Zugehörigen Arrayelemente auf der Maschinennummer(Bezugsmarkt). 
 *  Die Indizes der Zelleninhalte-Arrays geben die Messstellen.
 *  
 */

public class ETARIF_MT_Store implements Serializable{

	//Instanzvariablen 
	//für die Tabellen
	private Vector[] 	vecArrBool=null;
	/**
	 * Indexed by device number and parallel like the flag vectors. Element i holds the machine
	 * number whose flags are element i of vecArrBool.
	 */
	private Vector[] 	vecArrIdx=null;
	
	/**
	 * Length of every flag array, one flag per measuring point.
	 */
	private int nCntMp =0;
	
	/**
	 * Konstruktor
	 * @param nCntMp_ap Anzahl der Messpunkte
	 */
	 
	public ETARIF_MT_Store(int nCntMp_ap){
		nCntMp = nCntMp_ap;
	}
	
		 
	/**
	 * Array einer Messgerät-Mtmer kombination
	 * @param nMgr_ap  int:Messgeräte-Nr.
	 * @param nMt_ap   int:Maschinen-Nr.
	 * @param bBuildNew_ap boolean: Flag für null Wert: => wenn Kombination nicht da
	 *	  						  true => anlegen neue Zelle
	 *							  false=> return null und ignorieren 
	 */
 
	public boolean[] getMtArray(int nMgr_ap,int nMt_ap,boolean bBuildNew_ap){
		boolean[] bArrRes=(boolean[])null;
		Vector[] vecArrBool_Tmp=(Vector[])null;
		Vector[] vecArrIdx_Tmp=(Vector[])null;
	
		// Without building, a missing combination returns null before the tables are touched.
		if(!bBuildNew_ap && !isMtArray(nMgr_ap,nMt_ap))return(null);
		
		// Maschine existiert noch nicht
		if(vecArrBool==null){
			
				// The first use sizes the arrays to nMgr_ap + 1, and the new entry is returned at
				// once. With only one table, no write-back is needed.
				vecArrBool=new Vector[nMgr_ap+1];
				vecArrIdx= new Vector[nMgr_ap+1];
				for(int i=0;i<vecArrBool.length;i++) vecArrBool[i]=new Vector();
				for(int i=0;i<vecArrBool.length;i++) vecArrIdx[i]=new Vector();
				bArrRes= new boolean[nCntMp];
				for(int i=0;i<bArrRes.length;i++) bArrRes[i]=false;
				vecArrBool[nMgr_ap].addElement(bArrRes);
				vecArrIdx[nMgr_ap].addElement((Integer) new Integer(nMt_ap));
				
				return(bArrRes);
		
		//Messgerät existiert (noch) nicht
		}
		if(nMgr_ap > vecArrBool.length-1){
		
			// Existing vectors move over by reference into arrays of length nMgr_ap + 1. New slots
			// stay empty.
			vecArrBool_Tmp=new Vector[vecArrBool.length];
			vecArrIdx_Tmp=new Vector[vecArrIdx.length];
			for(int i=0;i<vecArrBool_Tmp.length;i++) vecArrBool_Tmp[i]=vecArrBool[i];	
			for(int i=0;i<vecArrBool_Tmp.length;i++) vecArrIdx_Tmp[i]=vecArrIdx[i];
			vecArrBool=new Vector[nMgr_ap+1];
			vecArrIdx= new Vector[nMgr_ap+1];
			for(int i=0;i<vecArrBool.length;i++) vecArrBool[i]=new Vector();
			for(int i=0;i<vecArrBool.length;i++) vecArrIdx[i]=new Vector();
			for(int i=0;i<vecArrBool_Tmp.length;i++) vecArrBool[i]=vecArrBool_Tmp[i];	
			for(int i=0;i<vecArrBool_Tmp.length;i++) vecArrIdx[i]=vecArrIdx_Tmp[i];
			bArrRes= new boolean[nCntMp];
			for(int i=0;i<bArrRes.length;i++) bArrRes[i]=false;
			vecArrBool[nMgr_ap].addElement(bArrRes);
			vecArrIdx[nMgr_ap].addElement(new Integer(nMt_ap));
			
			return(bArrRes);
		
		//Messgeräte-Index ist vorhanden Mtachinen-Index kann noch fehlen
		}
		//Index vorhanden?
		for(int i=0;i<vecArrIdx[nMgr_ap].size();i++){
				int nCont =((Integer)vecArrIdx[nMgr_ap].elementAt(i)).intValue();
				// A hit returns the stored array itself, so a caller's changes land in the table.
				if(nCont==nMt_ap)return((boolean[])vecArrBool[nMgr_ap].elementAt(i));
		}		
		//nicht vorhanden
		bArrRes= new boolean[nCntMp];
		for(int i=0;i<bArrRes.length;i++) bArrRes[i]=false;
		// Appending to both vectors together keeps a machine number and its flags at the same
		// position.
		vecArrBool[nMgr_ap].addElement(bArrRes);
		vecArrIdx[nMgr_ap].addElement(new Integer(nMt_ap));
		return(bArrRes);
	}
	
	/**
	 * ist die Kombination vorhanden? 
	 * @param nMgr_ap  int:Messgeräte-Nr.
	 * @param nMt_ap  int:Maschinen-Nr.
	 */
	public boolean isMtArray(int nMgr_ap,int nMt_ap){
		// A missing table or a device number out of range throws, and that is reported as false.
		try{
			//Index vorhanden?
			for(int i=0;i<vecArrIdx[nMgr_ap].size();i++){
					int nCont =((Integer)vecArrIdx[nMgr_ap].elementAt(i)).intValue();
					if(nCont==nMt_ap) return(true);
			}		
		}catch(Exception e){}
		return(false);
	}
	
	
	/**
	 * ist ein Messgerät bereits vermerkt??
	 * @param nMgr_ap   int:Messgeräte-Nr.
	 * 
	 * 
	 */
	public boolean isMessgr(int nMgr_ap){
		try{
			if(vecArrIdx[nMgr_ap].size()>0) {return(true);}
		}catch(Exception e){}
		
		return(false);
	}
	
	/**
	 * gebe die Indizes  (Maschinen) eines Messgerätes zurück
	 * @param nMgr_ap  int:Messgeräte-Nr.
	 * 
	 */
	
	public int[] getMtNumbers(int nMgr_ap){
		int[] nArr=(int[])null;
		
		try{
			// Null covers no machines, an unknown device and an uncreated table.
			if(vecArrIdx[nMgr_ap].size()==0)return(null);
		
		nArr = new int[vecArrIdx[nMgr_ap].size()];
		
		for(int i=0;i<vecArrIdx[nMgr_ap].size();i++) nArr[i]=((Integer)vecArrIdx[nMgr_ap].elementAt(i)).intValue();
		 return(nArr);
		}catch(Exception e){}
		
		//Messgerät noch garnicht vorhanden
		return(null);
	}

	/**
	 * gibt Machinennmmern einer Messgerät-Messpunkt(Index) kombination zurück
	 * @param nMgr_ap  int:Messgeräte-Nr.
	 * @param nIdxMp_ap   int:Messpunkt-Index
	 * 
	 * 
	 */
	
	public int[] getMtNumbersByMp(int nMgr_ap,int nIdxMp_ap){
		int[] nArrRes=(int[]) null;
		int[] nArrTmp=(int[]) null;
		Vector vecMtsInMp=null;
		
		boolean[] bArrFlags =(boolean[])null;
		
		nArrTmp = this.getMtNumbers(nMgr_ap);
		
		if(nArrTmp==null) return(null);
		
		for(int i=0;i<nArrTmp.length;i++){
			// The machine numbers come from getMtNumbers, so each lookup finds an existing array.
			bArrFlags = getMtArray(nMgr_ap,nArrTmp[i],false);
			// nIdxMp_ap must lie in 0 to nCntMp - 1, or this access throws.
			if(bArrFlags[nIdxMp_ap]==true){
				if(vecMtsInMp==null)vecMtsInMp=new Vector();
				vecMtsInMp.addElement(new Integer(nArrTmp[i]));
			}
		}
		// No match gives null, not an empty array.
		if(vecMtsInMp==null || vecMtsInMp.size()==0)return(null);
		else{
			nArrRes = new int[vecMtsInMp.size()];
			for(int i=0; i<vecMtsInMp.size();i++){
				nArrRes[i]=((Integer)vecMtsInMp.elementAt(i)).intValue();
			}
		}
		return(nArrRes);
	}
}
