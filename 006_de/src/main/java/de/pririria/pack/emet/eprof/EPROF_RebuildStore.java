/*
 * Recomputes, in place, the flags derived from a load-profile store's timestamp and status arrays.
 * The steps are: mark day changes, mark header entries (a status change, or a forced header at the
 * start of a day), then mark which headers open a new day. Along the way it zeroes the rollover
 * values, sets the start and end times, records the points where the clock went back, and collects
 * the status bits used by header entries. The header and new-day arrays are written back into
 * vecProfile at their fixed positions, and the cached calculation store is dropped.
 */
package de.pririria.pack.emet.eprof;

import de.pririria.pack.eca.ECA_Tools;

import java.util.Vector;

public class EPROF_RebuildStore
{


/**
 * A null store returns null, while a store with an empty profile throws; the store passed in is
 * changed and returned, not copied.
 */
public static EPROF_Store rebuildStore (
																		EPROF_Store eprofStore_ap) throws Exception
{	
	long[] 			lArrZst;
	boolean[] 	bArrDayChange;
	long				lPrevZst;
	String[] 		strArrEvent;
	String 			strPrevEvent;
	boolean[] 	bArrHeaderNewDay;
	boolean[] 	bArrIsHeader;
	int				nHour, nMinute, nSecond;
	Vector		vecZstNew_ClockBack,
							vecIdxNew_ClockBack,
							vecZstOld_ClockBack,
							vecIdxOld_ClockBack;
	
	lArrZst			= null;
	bArrDayChange = null;
	lPrevZst 		= 0;
	strArrEvent		= null;
	strPrevEvent  = null;
	bArrIsHeader	= null;
	bArrHeaderNewDay = null;
	nHour					= 0;
	nMinute 			= 0;
	nSecond 			= 0;
	vecZstNew_ClockBack = null;
	vecIdxNew_ClockBack = null;
	vecZstOld_ClockBack = null;
	vecIdxOld_ClockBack = null;
	
	if (eprofStore_ap == null) return null;
	
	
	if (eprofStore_ap.vecProfile == null || eprofStore_ap.vecProfile.size() == 0)
		throw new Exception ("Keine Daten im Lastgangspeicher vorhanden");
	
	// Positions 0 and 1 hold the timestamps and status strings; every array built below has one
	// element per timestamp, so the status array is assumed to be as long.
	lArrZst = (long[]) eprofStore_ap.vecProfile.elementAt(0);
	strArrEvent = (String[]) eprofStore_ap.vecProfile.elementAt(1);
	
	// mark every entry whose date differs from the previous entry
	bArrDayChange = new boolean[lArrZst.length];
	for (int i=0; i<bArrDayChange.length; i++) bArrDayChange[i] = false;
	// Starting from 0 makes the first entry a day change unless its date equals the date ECA_Tools
	// reports for 0.
	lPrevZst = 0;
	for (int i=0; i<lArrZst.length; i++)
	{
		if (ECA_Tools.getDay(lArrZst[i]) != ECA_Tools.getDay(lPrevZst) ||
				ECA_Tools.getMonth(lArrZst[i]) != ECA_Tools.getMonth(lPrevZst) ||
				ECA_Tools.getYear(lArrZst[i]) != ECA_Tools.getYear(lPrevZst))
		  bArrDayChange[i] = true;
		lPrevZst=lArrZst[i];
	}
		
	// a header starts wherever the status changes
	bArrIsHeader = new boolean[lArrZst.length];
	for (int i=0; i<bArrIsHeader.length; i++) bArrIsHeader[i] = false;

	// Starting from an empty string makes the first entry a header for any non-empty status.
	strPrevEvent = new String();
	
	for (int i=0; i<strArrEvent.length; i++)
	 {
		if (!strArrEvent[i].equals(strPrevEvent)) bArrIsHeader[i] = true;
		strPrevEvent = strArrEvent[i];
	 }
	
	// on a day change a header is forced; at midnight it goes to the following entry
	for (int i=0; i<lArrZst.length; i++)
	{
		if (bArrDayChange[i]) 
		  {
		  	nHour = ECA_Tools.getHour(lArrZst[i]);
		  	nMinute = ECA_Tools.getMinute(lArrZst[i]);
		  	nSecond = ECA_Tools.getSecond(lArrZst[i]);
		  	// A day-change entry stamped exactly 00:00:00 is not forced to be a header; the next
		  	// entry is, unless the midnight entry already is one. Example: 23:45, 00:00 and 00:15
		  	// with equal status give no header at 00:00 and a header at 00:15.
		  	if (!(nHour == 0 && nMinute == 0 && nSecond == 0))
		  		bArrIsHeader[i] = true;
		  	else
		  		{
		  			if (!bArrIsHeader[i] && i<lArrZst.length-1) 
		  				bArrIsHeader[i+1] = true;
		  		}
		  }
	}
	
																						
	bArrHeaderNewDay = new boolean[lArrZst.length];
	for (int i=0; i<bArrDayChange.length; i++) bArrHeaderNewDay[i] = false;
	
	for (int i=0; i<lArrZst.length; i++)
	{
		if (bArrDayChange[i]) 
		  {
		  	// The new-day header is the day-change entry itself or, failing that, the next entry
		  	// if it is a header; in the example above 00:15 is marked.
		  	if (bArrIsHeader[i]) bArrHeaderNewDay[i] = true;
		  	else
		  	 {
		  	 	if (i+1<lArrZst.length==true)
		  	 		{
		  	 			if (bArrIsHeader[i+1]) bArrHeaderNewDay[i+1] = true;	
		  	 		}
		  	 }
		  }
	}
	 
	
	// Assumes dArrRollOverValue holds at least nCountMes elements.
	for (int i=0; i<eprofStore_ap.nCountMes; i++) 
		eprofStore_ap.dArrRollOverValue[i] = 0d;
	
	// unless one of these status bits is set on the first entry, the profile starts one period earlier
	if (!(	EPROF_Status.isStatusBitTrue(strArrEvent[0],2) ||
			  EPROF_Status.isStatusBitTrue(strArrEvent[0],5) ||
				EPROF_Status.isStatusBitTrue(strArrEvent[0],7) ||
			  EPROF_Status.isStatusBitTrue(strArrEvent[0],6)))
	 {

	  // The period in milliseconds: a 15-minute period moves the start 900000 ms before the first
	  // timestamp.
	  eprofStore_ap.lZstStart = lArrZst[0] - (eprofStore_ap.nMinutesPeriodLength*60*1000); 
	 }
	else eprofStore_ap.lZstStart=lArrZst[0];
	
	eprofStore_ap.lZstEnd = lArrZst[lArrZst.length-1];
	
	// clock set back: a timestamp earlier than its predecessor
	vecZstNew_ClockBack = new Vector();
	vecIdxNew_ClockBack = new Vector();
	vecZstOld_ClockBack = new Vector();
	vecIdxOld_ClockBack = new Vector();
	for (int i=0; i<lArrZst.length; i++)
	 {
	 	// Each backward step adds one element to all four vectors. Example: 10:00, 10:15, 09:30
	 	// records new 09:30 at index 2 and old 10:15 at index 1.
	 	if (i>0 && lArrZst[i]<lArrZst[i-1])
	 	 {
	 	 	vecZstNew_ClockBack.addElement(new Long(lArrZst[i]));
	 	 	vecIdxNew_ClockBack.addElement(new Integer(i));
	 	 	vecZstOld_ClockBack.addElement(new Long(lArrZst[i-1]));
	 	 	vecIdxOld_ClockBack.addElement(new Integer(i-1));
	 	 }
	 }

	// When no backward step is found, the store's clock-back arrays are left untouched rather than
	// reset.
	if (vecZstNew_ClockBack.size()>0)
	 {
	 	eprofStore_ap.lArrZstNew_ClockBack = new long[vecZstNew_ClockBack.size()];
	 	eprofStore_ap.nArrIdxNew_ClockBack = new int[vecIdxNew_ClockBack.size()];
	 	eprofStore_ap.lArrZstOld_ClockBack = new long[vecZstOld_ClockBack.size()];
	 	eprofStore_ap.nArrIdxOld_ClockBack = new int[vecIdxOld_ClockBack.size()];
	 	for (int i=0; i<vecZstNew_ClockBack.size(); i++)
	 	 {
	 	 	eprofStore_ap.lArrZstNew_ClockBack[i] = ((Long) vecZstNew_ClockBack.elementAt(i)).longValue();
	 	 	eprofStore_ap.nArrIdxNew_ClockBack[i] = ((Integer) vecIdxNew_ClockBack.elementAt(i)).intValue();
	 	 	eprofStore_ap.lArrZstOld_ClockBack[i] = ((Long) vecZstOld_ClockBack.elementAt(i)).longValue();
	 	 	eprofStore_ap.nArrIdxOld_ClockBack[i] = ((Integer) vecIdxOld_ClockBack.elementAt(i)).intValue();
	 	 }
	 }
		  
	// A fresh array on each rebuild. Only header entries are ORed in, which is enough because a
	// non-header entry has the same status as its predecessor.
	eprofStore_ap.bArrUsedStatusBits = new boolean[EPROF_Finals.INT_MAXEVENTBITS];
	
	for (int nIdxMp=0; nIdxMp<strArrEvent.length; nIdxMp++)
		 {
		 	if (bArrIsHeader[nIdxMp] == true)
		 		for (int i=0; i<eprofStore_ap.bArrUsedStatusBits.length; i++)		 
		 			eprofStore_ap.bArrUsedStatusBits[i] = eprofStore_ap.bArrUsedStatusBits[i] | 
																							  EPROF_Status.getStatusBits(strArrEvent[nIdxMp])[i];
		 }
	
	 
	 // setElementAt replaces positions 2 and 3, so vecProfile must already hold elements there.
	 eprofStore_ap.vecProfile.setElementAt(bArrIsHeader,EPROF_Store.N_VECPOS_ISHEADER);
	 eprofStore_ap.vecProfile.setElementAt(bArrHeaderNewDay,EPROF_Store.N_VECPOS_ISNEWDAY);
	 
	 eprofStore_ap.eprofCalcStore = null;
	 eprofStore_ap.nTest=33;
	 
	return eprofStore_ap;
	 
}




	
}
