/*
 * Serializable holder of one meter's load profile: meter data, the time range, per-measurement
 * settings, clock-back records and vecProfile. vecProfile holds at the N_VECPOS_* positions the
 * timestamps, status strings, header flags, new-day flags and a two-dimensional data array.
 * rebuildStore fills the derived fields. getClone builds a copy in which arrays, strings and the
 * profile vector are duplicated element by element. The calculation store is left null in the
 * copy, and the cleanup entries are shared.
 */
package de.pririria.pack.emet.eprof;

import java.io.Serializable;
import java.util.Vector;

public class EPROF_Store implements Serializable
{
    /**
     * rebuildStore sets this to the first timestamp, or to one period before it, depending on the
     * first entry's status bits.
     */
    public long         		lZstStart  		    		= 0;
    /**
     * rebuildStore sets this to the last timestamp.
     */
    public long         		lZstEnd    		    		= 0;
    public long         		lZstReadOut 					= 0;
    public String       		strMeterManuf       	= null;
    public String       		strMeterIdent	      	= null;
    public String       		strMeterNumber    		= null;
    public String       		strProfSignature  		= null;
    public byte[]              	byArrProfSignature				= null;
    public byte[]                 byArrProfRawData        = null;

    /**
     * rebuildStore zeroes this many entries of dArrRollOverValue, so that array needs at least
     * this length.
     */
    public int          		nCountMes	    				= 0;
    /**
     * rebuildStore multiplies this by 60*1000 to get the period in milliseconds.
     */
    public int          		nMinutesPeriodLength 		= 0;
    /**
     * One flag per status bit; rebuildStore sets a flag when any header entry's status has that
     * bit.
     */
    public boolean[]    		bArrUsedStatusBits  		= null;
    /**
     * rebuildStore and getClone read five elements at the N_VECPOS_* positions. The four flat
     * arrays have one element per profile entry.
     */
    public Vector     				vecProfile        			= null;
    public String[]        		strArrEDIS    		  	= null;
    public String[]        		strArrUnit    		  	= null;
    public int[][]          	nArrDigAroundDp   		= null;
    public double[]          	dArrRollOverValue 		= null;
    /**
     * The four clock-back arrays are filled together by rebuildStore, and element k of each
     * describes the same backward step. An old index is always one less than the matching new
     * index.
     */
    public long[]               lArrZstNew_ClockBack      = null;
    public int[]                nArrIdxOld_ClockBack      = null;
    public long[]               lArrZstOld_ClockBack      = null;
    public int[]                nArrIdxNew_ClockBack      = null;
    
    /**
     * Set to null by rebuildStore and left null by getClone.
     */
    public EPROF_CalcStore			eprofCalcStore						= null;

    public int                  nKzSystem         = -1;
    public int               		nObis_A           = 0;
    public int               		nObis_B           = 0;

    public Vector               vecCleanWaste     = null;

    /**
     * getClone appends the profile arrays in this order, so the positions must stay 0 to 4 in
     * sequence with the types cast below.
     */
    public static final int N_VECPOS_ZST 							 	  = 0;
    public static final int N_VECPOS_STATUS 					 	= 1;
    public static final int N_VECPOS_ISHEADER 				  = 2;
    public static final int N_VECPOS_ISNEWDAY 				  = 3;
    public static final int N_VECPOS_DATA 							= 4;

    /**
     * rebuildStore sets 33; getClone does not copy it, so a clone keeps -1.
     */
    public int                  nTest             = -1;





    /**
     * Returns a new store whose arrays and strings are copied element by element, so changing the
     * clone's arrays leaves this store unchanged. A field that is null here stays null in the
     * clone.
     */
    public EPROF_Store
    getClone ()
    {
        EPROF_Store             	eprofStore          	= null;

        long[]                    lArrTmp             	= null;
        double[][]                dbl2ArrTmp          	= null;
        String[]                strArrTmp           	= null;
        boolean[]               bArrTmp             	= null;

        long[]                    lArrStore           	= null;
        double[][]                dbl2ArrStore        	= null;
        String[]                strArrStore         	= null;
        boolean[]               bArrStore           	= null;

        EPROF_CleanWaste        eprofClWast         	= null;

        // Starting from a fresh instance means any field not assigned below keeps its initializer
        // in the clone.
        eprofStore = new EPROF_Store();

        eprofStore.bArrUsedStatusBits = null;
        if (this.bArrUsedStatusBits != null)
        {
            eprofStore.bArrUsedStatusBits  = new boolean[this.bArrUsedStatusBits.length];
            for (int i=0; i<this.bArrUsedStatusBits.length; i++)
                eprofStore.bArrUsedStatusBits[i] = this.bArrUsedStatusBits[i];
        }

        eprofStore.byArrProfRawData = null;
        if (this.byArrProfRawData != null)
        {
            eprofStore.byArrProfRawData = new byte[this.byArrProfRawData.length];
            for (int i=0; i<this.byArrProfRawData.length; i++)
                eprofStore.byArrProfRawData[i] = this.byArrProfRawData[i];
        }

        eprofStore.byArrProfSignature = null;
        if (this.byArrProfSignature != null)
        {
            eprofStore.byArrProfSignature = new byte[this.byArrProfSignature.length];
            for (int i=0; i<this.byArrProfSignature.length; i++)
                eprofStore.byArrProfSignature[i] = this.byArrProfSignature[i];
        }

        eprofStore.dArrRollOverValue = null;
        if (this.dArrRollOverValue != null)
        {
            eprofStore.dArrRollOverValue = new double[this.dArrRollOverValue.length];
            for (int i=0; i<this.dArrRollOverValue.length; i++)
                eprofStore.dArrRollOverValue[i] = this.dArrRollOverValue[i];
        }

        // the calculation store is not cloned
        eprofStore.eprofCalcStore = null;

        eprofStore.lArrZstNew_ClockBack = null;
        if (this.lArrZstNew_ClockBack != null)
        {
            eprofStore.lArrZstNew_ClockBack = new long[this.lArrZstNew_ClockBack.length];
            for (int i=0; i<this.lArrZstNew_ClockBack.length; i++)
                eprofStore.lArrZstNew_ClockBack[i] = this.lArrZstNew_ClockBack[i];
        }

        eprofStore.lArrZstOld_ClockBack = null;
        if (this.lArrZstOld_ClockBack != null)
        {
            eprofStore.lArrZstOld_ClockBack = new long[this.lArrZstOld_ClockBack.length];
            for (int i=0; i<this.lArrZstOld_ClockBack.length; i++)
                eprofStore.lArrZstOld_ClockBack[i] = this.lArrZstOld_ClockBack[i];
        }

        eprofStore.lZstEnd = this.lZstEnd;
        eprofStore.lZstReadOut = this.lZstReadOut;
        eprofStore.lZstStart = this.lZstStart;

        eprofStore.nArrDigAroundDp = null;
        if (this.nArrDigAroundDp != null)
        {
            // Every row is allocated with row 0's length, so the array must have at least one row
            // and all rows as long as row 0.
            eprofStore.nArrDigAroundDp = new int[this.nArrDigAroundDp.length][this.nArrDigAroundDp[0].length];
            for (int i=0; i<this.nArrDigAroundDp.length; i++)
                for (int j=0; j<this.nArrDigAroundDp[0].length; j++)
                    eprofStore.nArrDigAroundDp[i][j] = this.nArrDigAroundDp[i][j];
        }

        eprofStore.nArrIdxNew_ClockBack = null;
        if (this.nArrIdxNew_ClockBack != null)
        {
            eprofStore.nArrIdxNew_ClockBack = new int[this.nArrIdxNew_ClockBack.length];
            for (int i=0; i<this.nArrIdxNew_ClockBack.length; i++)
                eprofStore.nArrIdxNew_ClockBack[i] = this.nArrIdxNew_ClockBack[i];
        }

        eprofStore.nArrIdxOld_ClockBack = null;
        if (this.nArrIdxOld_ClockBack != null)
        {
            eprofStore.nArrIdxOld_ClockBack = new int[this.nArrIdxOld_ClockBack.length];
            for (int i=0;i<this.nArrIdxOld_ClockBack.length; i++)
                eprofStore.nArrIdxOld_ClockBack[i] = this.nArrIdxOld_ClockBack[i];
        }

        eprofStore.nCountMes = this.nCountMes;
        eprofStore.nKzSystem = this.nKzSystem;
        eprofStore.nKzSystem = this.nKzSystem;
        eprofStore.nMinutesPeriodLength  = this.nMinutesPeriodLength;
        eprofStore.nObis_A = this.nObis_A;
        eprofStore.nObis_B = this.nObis_B;

        eprofStore.strArrEDIS = null;
        if (this.strArrEDIS != null)
        {
            eprofStore.strArrEDIS = new String[this.strArrEDIS.length];
            for (int i=0; i<this.strArrEDIS.length; i++)
                eprofStore.strArrEDIS[i] = new String(this.strArrEDIS[i]);
        }

        eprofStore.strArrUnit = null;
        if (this.strArrUnit != null)
        {
            eprofStore.strArrUnit = new String[this.strArrUnit.length];
            for (int i=0; i<this.strArrUnit.length; i++)
                eprofStore.strArrUnit[i] = new String(this.strArrUnit[i]);
        }

        eprofStore.strMeterIdent = null;
        if(this.strMeterIdent != null)
            eprofStore.strMeterIdent = new String(this.strMeterIdent);

        eprofStore.strMeterManuf = null;
        if (this.strMeterManuf != null)
            eprofStore.strMeterManuf = new String(this.strMeterManuf);

        eprofStore.strMeterNumber = null;
        if (this.strMeterNumber != null)
            eprofStore.strMeterNumber = new String(this.strMeterNumber);

        eprofStore.strProfSignature = null;
        if (this.strProfSignature != null)
            eprofStore.strProfSignature = new String(this.strProfSignature);

        eprofStore.vecProfile = null;
        if (this.vecProfile != null)
        {
            // Elements are appended in position order 0 to 4, so the clone's vecProfile indexes
            // match the N_VECPOS_* constants. This needs all five elements present with the types
            // cast here.
            eprofStore.vecProfile = new Vector();

            lArrStore = (long[]) this.vecProfile.elementAt(this.N_VECPOS_ZST);
            lArrTmp = new long[lArrStore.length];
            for (int i=0; i<lArrStore.length; i++)
                lArrTmp[i] = lArrStore[i];
            eprofStore.vecProfile.addElement(lArrTmp);

            strArrStore = (String[]) this.vecProfile.elementAt(this.N_VECPOS_STATUS);
            strArrTmp = new String[strArrStore.length];
            for (int i=0; i<strArrStore.length; i++)
                strArrTmp[i] = new String(strArrStore[i]);
            eprofStore.vecProfile.addElement(strArrTmp);

            bArrStore = (boolean[]) this.vecProfile.elementAt(this.N_VECPOS_ISHEADER);
            bArrTmp = new boolean[bArrStore.length];
            for (int i=0; i<bArrStore.length; i++)
                bArrTmp[i] = bArrStore[i];
            eprofStore.vecProfile.addElement(bArrTmp);

            bArrStore = (boolean[]) this.vecProfile.elementAt(this.N_VECPOS_ISNEWDAY);
            bArrTmp = new boolean[bArrStore.length];
            for (int i=0; i<bArrStore.length; i++)
                bArrTmp[i] = bArrStore[i];
            eprofStore.vecProfile.addElement(bArrTmp);

            dbl2ArrStore = (double[][]) this.vecProfile.elementAt(this.N_VECPOS_DATA);
            // Like nArrDigAroundDp, the data array is copied as rectangular with the width of row
            // 0.
            dbl2ArrTmp = new double[dbl2ArrStore.length][dbl2ArrStore[0].length];
            for (int i=0; i<dbl2ArrStore.length; i++)
                for (int j=0; j<dbl2ArrStore[0].length; j++)
                    dbl2ArrTmp[i][j] = dbl2ArrStore[i][j];
            eprofStore.vecProfile.addElement(dbl2ArrTmp);
        }



        // the waste entries themselves are shared, only the list is copied
        if (this.vecCleanWaste != null)
        {
            // The clone gets its own Vector, so adding or removing entries in one store does not
            // affect the other.
            eprofStore.vecCleanWaste = new Vector();
            for (int i=0; i<this.vecCleanWaste.size(); i++)
            {
                eprofClWast = (EPROF_CleanWaste) this.vecCleanWaste.elementAt(i);
                eprofStore.vecCleanWaste.addElement(eprofClWast);
            }
        }

        // The caller owns the returned store; nothing here links it back to this one.
        return eprofStore;
    }



}
