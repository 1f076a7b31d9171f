package de.pririria.pack.efx;

import de.pririria.pack.eao.EAO_ObisHelper;
import de.pririria.pack.eao.EAO_UnitHelper;

import java.util.Vector;

/**
 * Diese Klasse parst einen Lastgang (LG) aus der Segmentliste einer MSCONS-Nachricht
 * und stellt Werte, Stati und Zeitstempel für den Import bereit.
 */

public class EFX_UnEdiMsconsLG implements EFX_UnEdiMsconsImport, EFX_UnEdi{
    /**
     * These replace the numeric QTY status in getStatusAsArray.
     */
    public final static String STR_VDEW_STATUS_MW_OK        ="00000000"; // Element "Werte OK"
    public final static String STR_VDEW_STATUS_MW_GESTOERT  ="00000002"; // Element "Wert(e) gestört"
    public final static String STR_VDEW_STATUS_MW_SAISON    ="00000028"; // Element "Zeitumstellung Sommer-/Winterzeit"
    public final static String STR_VDEW_STATUS_MW_ERSATZWERT="80000000"; // Element "Ersatzwert"
    
    /**
     * Returned by getUnit when the profile has no single consistent unit; getScaler then returns
     * Integer.MIN_VALUE.
     */
    public final static int N_NO_UNIT=-1
    ;
    
    /**
     * vStatus, vValues and vUnits run in parallel: index n in each belongs to the same QTY
     * segment.
     */
    private Vector 
        vSeg    =null,  // the original input vector

        vStatus =null,  // raw status of the QTY segments
        vValues =null,
        vUnits  =null
    ;

    private int
        nBegIdx=0,
        nEndIdx=0
    ;
	
    /**
     * lRp is compared with multiples of 3600*1000, so it is in milliseconds; lStartTime keeps
     * Long.MIN_VALUE when no begin DTM was found.
     */
    private long
	lRp       =0,
	lStartTime=Long.MIN_VALUE
    ;
	
    /**
     * "FFFFFFFFFFFF" marks "no OBIS", the same marker the PIA segment returns on rejection.
     */
    private String
        strObis ="FFFFFFFFFFFF",
        strZpunkt=null,
        strUnit  =null
    ;
   
    private boolean
        bHasWs=false,
        bHasSw=false
    ;

    private EFX_UnEdiMsconsUnhSegment efxUnh=null;
    
    /**
     * Segment classes are loaded by name on first use and shared by all instances.
     */
    static Class    
	clsLinSegment=null,
	clsLocSegment=null,
	clsDtmSegment=null,  
	clsCciSegment=null,
	clsPiaSegment=null,
	clsQtySegment=null
    ;
    
    /**
     * Parses one profile from nStartIdx. The order is LOC, begin DTM, period DTM and an optional
     * CCI (or header data copied from efxLastProf), then LIN, PIA and adjacent QTY segments.
     * Throws when a required segment is missing or out of order.
     */
    public EFX_UnEdiMsconsLG(Vector vSeg,int nStartIdx,EFX_UnEdiMsconsUnhSegment efxUnh,EFX_UnEdiMsconsLG efxLastProf)throws Exception{ 
	int nPrev=0,nIdx=nStartIdx;

	if(null==vSeg)throw new Exception(EFX_ResTexte.getStringMw("EFX_UnEdiMsconsLG.STR.parseLG_noInput"));
	if(0>nStartIdx)throw new Exception(EFX_ResTexte.getStringMw("EFX_UnEdiMsconsLG.STR.parseLG_inputIdxNegative"));
	
	// hold references
	
	this.vSeg=vSeg;

	// detect where this parser can start

	nBegIdx=nIdx;
	// If the constructor returns early, nEndIdx stays at the start index.
	nEndIdx=nIdx;

        // this parser assumes, that the segments must be sequential!
	
	if(null==clsLinSegment)try{clsLinSegment=Class.forName("de.pririria.pack.efx.EFX_UnEdiMsconsLinSegment");}catch(ClassNotFoundException e){throw new NoClassDefFoundError(e.getMessage());}
	// Here nPrev holds the position of the next LIN, and it is used only to test whether that LIN
	// directly follows the start.
	nPrev=EFX_UnEdiHelper.getNextSegIdx(clsLinSegment,nIdx+1,vSeg);

	// if a LIN segment follows directly, the header data of the last profile is taken over

	if(-1!=nPrev && 1==nPrev-nIdx && efxLastProf!=null){
	    strZpunkt=efxLastProf.getStrZpunkt();
	    lStartTime=efxLastProf.getLStartTime();
	    lRp       =efxLastProf.getLRp();
	    bHasWs    =efxLastProf.hasWs();
	    bHasSw    =efxLastProf.hasSw();
	}else{
	    // das erste Profil: LOC, DTM und optional CCI werden geprüft

	    if(null==clsLocSegment)try{clsLocSegment=Class.forName("de.pririria.pack.efx.EFX_UnEdiMsconsLocSegment");}catch(ClassNotFoundException e){throw new NoClassDefFoundError(e.getMessage());}
	    // LOC is searched for and need not sit right after the start index.
	    nIdx=EFX_UnEdiHelper.getNextSegIdx(clsLocSegment,nIdx+1,vSeg);
	    if(-1==nIdx)throw new Exception(EFX_ResTexte.getStringMw("EFX_UnEdiMsconsLG.STR.parseLG_noLocSegment"));
	    final EFX_UnEdiMsconsLocSegment efxLoc=(EFX_UnEdiMsconsLocSegment)vSeg.elementAt(nIdx);
	    strZpunkt=efxLoc.getZaehlpunkt();

	    // this is the start segment

	    nPrev=nIdx;
	    if(null==clsDtmSegment)try{clsDtmSegment=Class.forName("de.pririria.pack.efx.EFX_UnEdiMsconsDtmSegment");}catch(ClassNotFoundException e){throw new NoClassDefFoundError(e.getMessage());}
	    nIdx =EFX_UnEdiHelper.getNextSegIdx(clsDtmSegment,nIdx+1,vSeg);
	    // Without a begin DTM the profile ends here with no values, so hasData() is false and
	    // getNextIdx() returns -1.
	    if(-1==nIdx)return;
	    // From here on each segment must sit directly after the previous one.
	    if(nIdx!=nPrev+1)throw new Exception(EFX_ResTexte.getStringMw("EFX_UnEdiMsconsLG.STR.parseLG_LOC_SequenceError"));	    
	    final EFX_UnEdiMsconsDtmSegment efxDtm=(EFX_UnEdiMsconsDtmSegment)vSeg.elementAt(nIdx);
	    lStartTime=efxDtm.getBegTimeLocal();
	    if(Long.MIN_VALUE==lStartTime)throw new Exception(EFX_ResTexte.getStringMw("EFX_UnEdiMsconsLG.STR.parseLG_DTM_noStartTime"));

	    // next segment contains the time period
	    
	    nPrev=nIdx;
	    if(null==clsDtmSegment)try{clsDtmSegment=Class.forName("de.pririria.pack.efx.EFX_UnEdiMsconsDtmSegment");}catch(ClassNotFoundException e){throw new NoClassDefFoundError(e.getMessage());}
	    nIdx =EFX_UnEdiHelper.getNextSegIdx(clsDtmSegment,nIdx+1,vSeg);
	    if(-1==nIdx)throw new Exception(EFX_ResTexte.getStringMw("EFX_UnEdiMsconsLG.STR.parseLG_DTM_with_RP_mising"));
	    if(nIdx!=nPrev+1)throw new Exception(EFX_ResTexte.getStringMw("EFX_UnEdiMsconsLG.STR.parseLG_DTM_SequenceError"));	    
	    final EFX_UnEdiMsconsDtmSegment efxDtmRp=(EFX_UnEdiMsconsDtmSegment)vSeg.elementAt(nIdx);
	    lRp=efxDtmRp.getTimePeriod();
	    if(Long.MIN_VALUE==lRp)throw new Exception(EFX_ResTexte.getStringMw("EFX_UnEdiMsconsLG.STR.parseLG_DTM_noRp"));

	    // the next segment says something about the time change (this is optional, so no error check!)
	    
	    nPrev=nIdx;
	    if(null==clsCciSegment)try{clsCciSegment=Class.forName("de.pririria.pack.efx.EFX_UnEdiMsconsCciSegment");}catch(ClassNotFoundException e){throw new NoClassDefFoundError(e.getMessage());}
	    nIdx =EFX_UnEdiHelper.getNextSegIdx(clsCciSegment,nIdx+1,vSeg);
	    // A CCI that is not adjacent is ignored, not treated as an error.
	    if(nIdx!=nPrev+1)nIdx=-1; // just reset. not our problem!
	    if(-1!=nIdx){
		final EFX_UnEdiMsconsCciSegment efxCci=(EFX_UnEdiMsconsCciSegment)vSeg.elementAt(nIdx);
		bHasWs=efxCci.hasWS();
		bHasSw=efxCci.hasSW();
	    }else{
		// The LIN check below then has to be adjacent to the period DTM.
		nIdx=nPrev;     // reset last successfully parsed index
	    }
	}

	// LIN followed by PIA, which describes my OBIS (nibbles) 

	nPrev=nIdx;
	if(null==clsLinSegment)try{clsLinSegment=Class.forName("de.pririria.pack.efx.EFX_UnEdiMsconsLinSegment");}catch(ClassNotFoundException e){throw new NoClassDefFoundError(e.getMessage());}
	nIdx =EFX_UnEdiHelper.getNextSegIdx(clsLinSegment,nIdx+1,vSeg);
	if(-1==nIdx)throw new Exception(EFX_ResTexte.getStringMw("EFX_UnEdiMsconsLG.STR.parseLG_LIN_missing"));
	if(nIdx!=nPrev+1)throw new Exception(EFX_ResTexte.getStringMw("EFX_UnEdiMsconsLG.STR.parseLG_LIN_SequenceError"));
	nPrev=nIdx;
	if(null==clsPiaSegment)try{clsPiaSegment=Class.forName("de.pririria.pack.efx.EFX_UnEdiMsconsPiaSegment");}catch(ClassNotFoundException e){throw new NoClassDefFoundError(e.getMessage());}
	nIdx =EFX_UnEdiHelper.getNextSegIdx(clsPiaSegment,nIdx+1,vSeg);
	if(-1==nIdx)throw new Exception(EFX_ResTexte.getStringMw("EFX_UnEdiMsconsLG.STR.parseLG_PIA_missing"));
	if(nIdx!=nPrev+1)throw new Exception(EFX_ResTexte.getStringMw("EFX_UnEdiMsconsLG.STR.parseLG_PIA_SequenceError"));	    
	final EFX_UnEdiMsconsPiaSegment efxPia=(EFX_UnEdiMsconsPiaSegment)vSeg.elementAt(nIdx);
	efxPia.setEfxUnh(efxUnh);
	strObis=efxPia.getStrObis();
	// The marker means the PIA qualifier, coding or product id was rejected.
	if("FFFFFFFFFFFF".equals(strObis))throw new Exception(EFX_ResTexte.getStringMw("EFX_UnEdiMsconsLG.STR.parseLG_PIA_noObis"));
	// The profile unit comes from the OBIS code, not from the QTY segments.
	strUnit=getUnitFromObis(strObis); 

	// the rest consists of one or more sequential QTY segments

	vStatus =new Vector();
	vValues =new Vector();
	vUnits  =new Vector();
	// Collects QTY segments until the next one is absent or not adjacent.
	while(true){
	    nPrev=nIdx;
	    if(null==clsQtySegment)try{clsQtySegment=Class.forName("de.pririria.pack.efx.EFX_UnEdiMsconsQtySegment");}catch(ClassNotFoundException e){throw new NoClassDefFoundError(e.getMessage());}
	    nIdx =EFX_UnEdiHelper.getNextSegIdx(clsQtySegment,nIdx+1,vSeg);
	    if(-1==nIdx){
		// When no further QTY exists anywhere, nEndIdx becomes -1.
		nEndIdx=nIdx;
		return;
	    }
	    if(nIdx!=nPrev+1){
		// nEndIdx is the index of the last QTY consumed, not the one after it.
		nEndIdx=nPrev; // return last successful position
		return;
	    }

	    final EFX_UnEdiMsconsQtySegment efxQty=(EFX_UnEdiMsconsQtySegment)vSeg.elementAt(nIdx);
	    String strStatus=efxQty.getStatus();
	    double dValue   =efxQty.getEnergy();
	    String strHlp   =efxQty.getUnit();

	    // add !

	    vStatus.add(strStatus);
	    // Vector holds objects, so the value is boxed; getValuesAsArray unboxes it.
	    vValues.add(new Double(dValue));
            vUnits.add(strHlp);

	    if(nIdx>=vSeg.size())break; // end of the segment list reached
	}
    }

    // the interface to the user
    
    /**
     * die Funktion liefert zurück, ob sich überhaupt irgendwelche konkreten Werte in diesem Profil befinden
     */
    public boolean hasData(){
	if(null==vValues || vValues.size()<=0)return false;
	return true;
    }

    public boolean hasWs(){
	return bHasWs;
    }
    
    public boolean hasSw(){
	return bHasSw;
    }
    
    /**
     * liefert den Endindex dieses Profils, -1 wenn keine Daten vorhanden sind
     */
    public int getNextIdx(){
	// This is the last segment index consumed by this profile.
	if(hasData())return nEndIdx;
	else         return -1;
    }

    /**
     * liefert nur dann objektiv vernünftige Werte wenn hasData() == true
     */
    public String getStrObis(){
	return strObis;
    }
    public String getStrZpunkt(){
	return strZpunkt;
    }
    public String getStrUnit(){
	return strUnit;
    }
    public int getUnit(){
        if(null==strUnit && null==vUnits)return N_NO_UNIT;
        // Any QTY unit that is set and differs from the OBIS-derived unit makes the profile
        // unit-less; null entries are skipped.
        for(int n=0;n<vUnits.size();n++){
            if(vUnits.elementAt(n)!=null && !strUnit.equals((String)vUnits.elementAt(n)))return N_NO_UNIT;
        }
	return EAO_UnitHelper.getUnit(strUnit);
    }
    public int getScaler(){
        if(N_NO_UNIT==getUnit())return Integer.MIN_VALUE;
        return EAO_UnitHelper.getScaler(strUnit);
    }
    public long getLRp(){
	return lRp;
    }
    public long getLStartTime(){
	return lStartTime;
    }
    public Vector getVValues(){
	return vValues;
    }
    public Vector getVStatus(){
	return vStatus;
    }
    public Vector getVUnits(){
        return vUnits;
    }
    /**
     * liefert die Werte als double-Array
     */
    public double[] getValuesAsArray(){
	if(null==vValues)return null;
	final double[] dResult=new double[vValues.size()];
	for(int n=0;n<dResult.length;n++){
	    dResult[n]=((Double)vValues.elementAt(n)).doubleValue();
	}
	return dResult;
    }
    public String[] getStatusAsArray(){
        boolean bWsSwMentioned=false; // must be mentioned only once (first instance valid)
	if(null==vStatus)return null;
	final String[] strResult=new String[vStatus.size()];
	for(int n=0;n<strResult.length;n++){
            int nMsconsStatus;
            String strStatus;
            try{
                // A missing or non-numeric status becomes 0 and so maps to "gestört".
                nMsconsStatus=Integer.parseInt((String)vStatus.elementAt(n));
            }catch(Exception e){nMsconsStatus=0;}
            switch(nMsconsStatus){
                // Ersatzwerte
                case 67:
                case 99:
                case 427:
                    strStatus=STR_VDEW_STATUS_MW_ERSATZWERT;
                break;

                // OK-Werte
                case 46:
                case 49:
                case 69:
                case 88:
                case 68:
                case 86:
                    strStatus=STR_VDEW_STATUS_MW_OK;
                    break;
                default:
                    // alle übrigen Stati gelten als gestört
                    strStatus=STR_VDEW_STATUS_MW_GESTOERT;
            }

            // the first value after the time change is marked

            if(!bWsSwMentioned){
                // This is the end of interval n after the start; e.g. lRp 900000 (15 min) reaches
                // 2 h at n=7. Only the first value at or beyond 2 h (WS) or 3 h (SW) is marked.
                final long lHlp=(1+n)*lRp;
                if(bHasWs && lHlp>=(2*3600*1000)){
                    strStatus=STR_VDEW_STATUS_MW_SAISON;
                    bWsSwMentioned=true;
                }if(bHasSw && lHlp>=(3*3600*1000)){
                    strStatus=STR_VDEW_STATUS_MW_SAISON;
                    bWsSwMentioned=true;
                }
            }

            strResult[n]=strStatus;
        }
	return strResult;
    }
    public long[] getTimestampsAsArray(){
	if(null==vValues)return null;
	final long[] lResult=new long[vValues.size()];
	for(int n=0;n<lResult.length;n++){
            // Timestamps mark interval ends: start + (n+1)*lRp, e.g. lRp 900000 puts the first
            // value at start+15 min.
            long lHlp=(1+n)*lRp;
            // With lRp 3600000 and WS, n=1 gives 2 h and becomes 3 h; with both flags, offsets of
            // 3 h or more get +1 h and then -1 h.
            if(bHasWs && lHlp>=(2*3600*1000))lHlp+=3600*1000; // ws und sw verarbeiten
            if(bHasSw && lHlp>=(3*3600*1000))lHlp-=3600*1000; // ws und sw verarbeiten
            lResult[n]=lStartTime+lHlp;
	}
	return lResult;
    }

    private String getUnitFromObis(final String strIn){
        if(null==strIn)return null;
        // The helper's unit gets a "k" prefix, e.g. "Wh" would give "kWh".
        final StringBuffer sbHlp=new StringBuffer("k");
        sbHlp.append(EAO_ObisHelper.getUnitForCodeNf(strIn));
        return sbHlp.toString();
    }
}
