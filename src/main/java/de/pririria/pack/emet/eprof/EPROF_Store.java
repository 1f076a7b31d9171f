package de.pririria.pack.emet.eprof;

import de.pririria.pack.eao.EAO_TimeBase;
import de.pririria.pack.eao.EAO_Timestamp;

import java.io.Serializable;
import java.util.Vector;

/**
 * This Klasses acts as Datastore for the EPROF
 * Classes.<br>
 * All main Values depending on the data read out
 * as profile.
 */
public class EPROF_Store implements Serializable {
  // where to store the dates ...............................................................
  public boolean bIsEmpty = false;
  public long    lZstStart   = 0;
  public long    lZstEnd     = 0;
  public long    lSiStart    = 0;
  public long    lSiEnd      = 0;
  public long    lZstReadOut = 0;
  
  // some Infos about the meter read out
  public String strMeterManuf  = null;
  public String strMeterIdent  = null;
  public String strMeterNumber = null;
  public String strProfSignature    = null;
  /**
   * getClone copies this array and the other byte arrays element by element into new arrays, and
   * null stays null.
   */
  public byte[] byArrProfSignature  = null;
  public byte[] byArrProfRawData    = null;
  public int    nCountMes           = 0;
  public int    nMinutesPeriodLength= 0;
  public boolean[] bArrUsedStatusBits = null;
    
  // holding all the profile content
  //   Pos0 -> Zst as long[]
  //   Pos1 -> ZST Status as String[]
  //   Pos2 -> isHeader as boolean[]; true = Header
  //   Pos3 -> isNewDay as boolean[]: true if start new day
  //   Pos4 -> data as double[][]
  public Vector vecProfile     = null;
 
  /**
   * Positions follow the N_VECPOS_TLZ_* constants: 0 long[], 1 String[], 2 int[], 3 String[], 4
   * int[], 5 String[], 6 long[]. getClone casts to exactly these types.
   */
  public Vector vecTLZSpecial   = null;
  /**
   * getClone passes this vector to the clone by reference.
   */
  public Vector vecTLZSonderTupel = null;
   
  // this Arrays should be set analog dArrRollOverValue:
  //   EDIS:        60600100600          6100100800
  //   e.g. String: 1-1:P.1.0.0*0;P.1.0*1;...
  public String[] strArrEDIS   = null;
  public String[] strArrUnit   = null;
  // this Array describes, how many Digits there should be
  //   in front and behind the dp.............................
  //   nArrDigAroundDp[0] = AnzCpr;  nArrDigAroundDp[1] = AnzStdBeco;
  //   nArrDigAroundDp[2] = AnzCorre; nArrDigAroundDp[3] = AnzVoltage;
  public int[][] nArrDigAroundDp = null;
  
  // this Value is only for checking 
  //  by S32409/S11410.......................................................
  public double[] dArrRollOverValue     = null;

  // this Values are for special EISC Clockback .....................
  public long[] lArrZstNew_ClockBack = null;
  public int[]  nArrIdxOld_ClockBack = null;
  public long[] lArrZstOld_ClockBack = null;
  public int[]  nArrIdxNew_ClockBack = null;
  
  // Pointer to CalcStore
  public EPROF_CalcStore eprofCalcStore = null;
  
  // KZ EISC-system  ...................................................................
  public int nKzSystem = -1;
  public int nObis_A   = 0;
  public int nObis_B   = 0;
  
  // entry for cleaning up duplicate and old profile entries. This is a vector for all 
  // devices of a group because different devices can have diffent profile periods
  public Vector vecCleanWaste = null;
  
  // TLZ members
  public boolean bIsTlz               =  false;
  public boolean bTlzHasRefTimeBase   =  false;
  public boolean bTlzMissingZsts      =  false;  
  /** Public key read out with the tlz */
  public byte[] byArrTlzPublicKey     = null;
  /** Used public key */
  public byte[] byArrTlzPublicKey_Prof = null;
  /** TimeBase read out with the tlz */
  public EAO_TimeBase eaoTbTlz        = null;
  /** Used TLZ TimeBase */
  public EAO_TimeBase eaoTbTlz_Prof   = null;
  /** TLZ Server Identifier */
  public byte[] byArrTlzServerId 	  = null; 
  /** readout-time of TBP. Necessary for TLZs with missing ZSTs*/
  public EAO_Timestamp eaoTsReadOutTime = null;
  
  // ein Vector, der alle Zeiten aller Profilintervalle enthält in denen das 
  // Profil gesperrt ist (Morgenauslesewochenende, untertägiges Einzelprofil wenn Monatsprof ausgelesen
  // wird und umgekehrt):
  public long[] lArrTlzValidZstStart = null;
  public long[] lArrTlzValidZstEnd   = null;
  
  // holding position for VecProfile field 0; each entry of 
  //   vector has to be appended by adding an element to Vector
  public static final int N_VECPOS_ZST          = 0;
  /**
   * getClone reads vecProfile by the literal indices 0 to 4 rather than these constants, so these
   * values and that code must change together.
   */
  public static final int N_VECPOS_STATUS       = 1;
  public static final int N_VECPOS_ISHEADER     = 2;
  public static final int N_VECPOS_ISNEWDAY     = 3;
  public static final int N_VECPOS_DATA         = 4;
  
  // holding position for TlzSonderTupel-Vector
  public static final int N_VECPOS_TLZ_SONDTUP_HEADER = 0;
  public static final int N_VECPOS_TLZ_SONDTUP_UNIT   = 1;
  public static final int N_VECPOS_TLZ_SONDTUP_DATA   = 2;
    
  // holding position for Array TlzSpecial:
  public static final int N_VECPOS_TLZ_SECIDX         = 0;
  /**
   * getClone reads vecTLZSpecial by the literal indices 0 to 6, so these positions must stay in
   * step with it.
   */
  public static final int N_VECPOS_TLZ_SIGNAT_1       = 1;
  public static final int N_VECPOS_TLZ_SIGNAT_OK_1    = 2;
  public static final int N_VECPOS_TLZ_SIGNAT_2       = 3;
  public static final int N_VECPOS_TLZ_SIGNAT_OK_2    = 4;
  public static final int N_VECPOS_TLZ_ERRORCODE      = 5;

  // added dummy ZST
  public static final int N_VECPOS_TLZ_ZST_DUMMY      = 6;
  
  //****************************************************************************
  /** Replaces the ZST part of the profile by the dummy ZST of the TLZ special vector, if set. */
  public void setTlzDummyZST() {
    long [] lZst_Dummy = null;
    
    try {
      // Requires vecTLZSpecial with at least seven entries and a non-empty vecProfile. Otherwise
      // elementAt or the null vector throws to the caller.
      if (this.vecTLZSpecial.elementAt(EPROF_Store.N_VECPOS_TLZ_ZST_DUMMY) != null) {
        lZst_Dummy = (long [])this.vecTLZSpecial.elementAt(EPROF_Store.N_VECPOS_TLZ_ZST_DUMMY);
        // Only position 0 is replaced. The status, header, new-day and data arrays keep their
        // lengths, and the same long[] instance now sits in both vectors.
        this.vecProfile.setElementAt(lZst_Dummy, EPROF_Store.N_VECPOS_ZST);
      }
    } catch (Exception eX) {
      // The exception reaches the caller unchanged.
      throw eX;
    }
  }
  
  //****************************************************************************
  /** value to indicate that no ZST was set.... (timed changed) */
  public static final long L_ZST_NOT_SET       = -1L;

  // Var for testing only
  public int nTest = -1;
  
  /**
   * Konstruktor.
   * <br>
   */
  public EPROF_Store() { }
 
  //**************************************************************
  //**************************************************************
  /**
   * Method to generate new Instance of Store and copy all date to new Obj.<br>
   * @return      EPROF_Store Clone of Instance.<br> 
   */
  //**************************************************************
  //**************************************************************
  public EPROF_Store getClone() {
    // Builds a new store with fresh arrays for every array member and for vecProfile and
    // vecTLZSpecial. Elements of vecCleanWaste and the whole vecTLZSonderTupel are shared, and
    // eprofCalcStore is left null.
    EPROF_Store eprofStore = null;
    long[]     lArrTmp = (long[])null;
    double[][] dbl2ArrTmp = (double[][])null;
    String[]   strArrTmp = (String[])null;
    boolean[]  bArrTmp = (boolean[])null;
    int[]      nArrStore = (int[])null;
    int[]      nArrTmp = (int[])null;
    long[]     lArrStore = (long[])null;
    double[][] dbl2ArrStore = (double[][])null;
    String[]   strArrStore = (String[])null;
    boolean[]  bArrStore = (boolean[])null;
    EPROF_CleanWaste eprofClWast = (EPROF_CleanWaste)null;

    try {
      // Any field not assigned below keeps its constructor default in the clone.
      eprofStore = new EPROF_Store();
      eprofStore.bIsEmpty = this.bIsEmpty;
      eprofStore.bArrUsedStatusBits = (boolean[])null;
      if (this.bArrUsedStatusBits != null) {
        eprofStore.bArrUsedStatusBits = new boolean[this.bArrUsedStatusBits.length];
        // copy the elements .................
        for (int i=0; i<this.bArrUsedStatusBits.length; i++) {
          eprofStore.bArrUsedStatusBits[i] = this.bArrUsedStatusBits[i];
        }
      }
      eprofStore.byArrProfRawData = (byte[])null;
      if (this.byArrProfRawData != null) {
        eprofStore.byArrProfRawData = new byte[this.byArrProfRawData.length];
        // copy the elements .................
        for (int i=0; i<this.byArrProfRawData.length; i++) {
          eprofStore.byArrProfRawData[i] = this.byArrProfRawData[i];
        }
      }
      eprofStore.byArrProfSignature = (byte[])null;
      if (this.byArrProfSignature != null) {
        eprofStore.byArrProfSignature = new byte[this.byArrProfSignature.length];
        // copy the elements .................
        for (int i=0; i<this.byArrProfSignature.length; i++) {
          eprofStore.byArrProfSignature[i] = this.byArrProfSignature[i];
        }
      }
      eprofStore.dArrRollOverValue = (double[])null;
      if (this.dArrRollOverValue != null) {
        eprofStore.dArrRollOverValue = new double[this.dArrRollOverValue.length];
        // copy the elements .................
        for (int i=0; i<this.dArrRollOverValue.length; i++) {
          eprofStore.dArrRollOverValue[i] = this.dArrRollOverValue[i];
        }
      }
      // The clone never carries the calc store, so a caller needing one has to set it again.
      eprofStore.eprofCalcStore = (EPROF_CalcStore)null;
      eprofStore.lArrZstNew_ClockBack = (long[])null;
      if (this.lArrZstNew_ClockBack != null) {
        eprofStore.lArrZstNew_ClockBack = new long[this.lArrZstNew_ClockBack.length];
        // copy the elements .................
        for (int i=0; i<this.lArrZstNew_ClockBack.length; i++) {
          eprofStore.lArrZstNew_ClockBack[i] = this.lArrZstNew_ClockBack[i];
        }
      }
      eprofStore.lArrZstOld_ClockBack = (long[])null;
      if (this.lArrZstOld_ClockBack != null) {
        eprofStore.lArrZstOld_ClockBack = new long[this.lArrZstOld_ClockBack.length];
        // copy the elements .................
        for (int i=0; i<this.lArrZstOld_ClockBack.length; i++) {
          eprofStore.lArrZstOld_ClockBack[i] = this.lArrZstOld_ClockBack[i];
        }
      }
      eprofStore.lZstEnd = this.lZstEnd;
      eprofStore.lSiEnd = this.lSiEnd;
      eprofStore.lZstReadOut = this.lZstReadOut;
      eprofStore.lZstStart = this.lZstStart;
      eprofStore.lSiStart = this.lSiStart;
      eprofStore.nArrDigAroundDp = (int[][])null;
      if (this.nArrDigAroundDp != null) {
        // Each row is sized and copied with the length of row 0 (none when empty), so all rows
        // are expected to have the same length. A shorter row throws, and a longer row is
        // cut to row 0's length.
        eprofStore.nArrDigAroundDp = new int[this.nArrDigAroundDp.length][(this.nArrDigAroundDp.length == 0) ? 0 : this.nArrDigAroundDp[0].length];
        // copy the elements .................
        for (int i=0; i<this.nArrDigAroundDp.length; i++) {
          for (int ii=0; ii<nArrDigAroundDp[0].length; ii++) {
            eprofStore.nArrDigAroundDp[i][ii] = this.nArrDigAroundDp[i][ii];
          }
        }
      }
      eprofStore.nArrIdxNew_ClockBack = (int[])null;
      if (this.nArrIdxNew_ClockBack != null) {
        eprofStore.nArrIdxNew_ClockBack = new int[this.nArrIdxNew_ClockBack.length];
        // copy the elements .................
        for (int i=0; i<this.nArrIdxNew_ClockBack.length; i++) {
          eprofStore.nArrIdxNew_ClockBack[i] = this.nArrIdxNew_ClockBack[i];
        }
      }
      eprofStore.nArrIdxOld_ClockBack = (int[])null;
      if (this.nArrIdxOld_ClockBack != null) {
        eprofStore.nArrIdxOld_ClockBack = new int[this.nArrIdxOld_ClockBack.length];
        // copy the elements .................
        for (int i=0; i<this.nArrIdxOld_ClockBack.length; i++) {
          eprofStore.nArrIdxOld_ClockBack[i] = this.nArrIdxOld_ClockBack[i];
        }
      }
      eprofStore.nCountMes              = this.nCountMes;
      eprofStore.nKzSystem              = this.nKzSystem;
      // nKzSystem is assigned twice; the second assignment writes the same value again.
      eprofStore.nKzSystem              = this.nKzSystem;
      eprofStore.nMinutesPeriodLength   = this.nMinutesPeriodLength;
      eprofStore.nObis_A                = this.nObis_A;
      eprofStore.nObis_B                = this.nObis_B;
      eprofStore.strArrEDIS = (String[])null;
      if (this.strArrEDIS != null) {
        eprofStore.strArrEDIS = new String[this.strArrEDIS.length];
        for (int i=0; i<this.strArrEDIS.length; i++) {
          // EDIS and unit entries are copied with new String(...), so a null element in either
          // array makes the clone throw.
          eprofStore.strArrEDIS[i] = new String(this.strArrEDIS[i]);
        }
      }
      
      eprofStore.strArrUnit = (String[])null;
      if (this.strArrUnit != null) {
        eprofStore.strArrUnit = new String[this.strArrUnit.length];
        for (int i=0; i<this.strArrUnit.length; i++) {
          eprofStore.strArrUnit[i] = new String(this.strArrUnit[i]);
        }
      }
      
      eprofStore.strMeterIdent = (String)null;
      if (this.strMeterIdent != null) {
        eprofStore.strMeterIdent = new String(this.strMeterIdent);
      }
      eprofStore.strMeterManuf = (String)null;
      if (this.strMeterManuf != null) {
        eprofStore.strMeterManuf = new String(this.strMeterManuf);
      }
      eprofStore.strMeterNumber = (String)null;
      if (this.strMeterNumber != null) {
        eprofStore.strMeterNumber = new String(this.strMeterNumber);
      }
      eprofStore.strProfSignature = (String)null;
      if (this.strProfSignature != null) {
        eprofStore.strProfSignature = new String(this.strProfSignature);
      }

      // holding all the profile content
      // Speicherung auf dem Store angelehnt an Array Ordnung im Vector
      eprofStore.vecProfile = (Vector)null;
      // Positions 0 to 4 must all be present and non-null with the types listed at vecProfile, or
      // the casts and length reads below throw.
      if (this.vecProfile != null) {
        eprofStore.vecProfile = new Vector();

        // Move the Zst part
        lArrStore = (long[])this.vecProfile.elementAt(0);
        lArrTmp = new long[lArrStore.length];
        for (int ii=0; ii<lArrStore.length; ii++) {
          lArrTmp[ii] = lArrStore[ii];
        }
        eprofStore.vecProfile.addElement(lArrTmp);
        // Move the ZstStatus part..................................................
        strArrStore = (String[])this.vecProfile.elementAt(1);
        strArrTmp = new String[strArrStore.length];
        for (int ii=0; ii<strArrStore.length; ii++) {
          // new String(...) throws on a null element, so every ZST status entry must be non-null
          // for the clone to succeed.
          strArrTmp[ii] = new String(strArrStore[ii]);
        }
        eprofStore.vecProfile.addElement(strArrTmp);
        // Move the isHeader part.................................................
        bArrStore = (boolean[])this.vecProfile.elementAt(2);
        bArrTmp = new boolean[bArrStore.length];
        for (int ii=0; ii<bArrStore.length; ii++) {
          bArrTmp[ii] = bArrStore[ii];
        }
        eprofStore.vecProfile.addElement(bArrTmp);
        // Move the isNewDay part.................................................
        bArrStore = (boolean[])this.vecProfile.elementAt(3);
        bArrTmp = new boolean[bArrStore.length];
        for (int ii=0; ii<bArrStore.length; ii++) {
          bArrTmp[ii] = bArrStore[ii];
        }
        eprofStore.vecProfile.addElement(bArrTmp);
        // Move the Data part.................................................
        dbl2ArrStore = (double[][])this.vecProfile.elementAt(4);
        // Like nArrDigAroundDp, the data matrix is copied as a rectangle of row 0's width; an
        // empty data array gives an empty copy.
        dbl2ArrTmp = new double[dbl2ArrStore.length][(dbl2ArrStore.length == 0) ? 0 : dbl2ArrStore[0].length];
        for (int i=0; i<dbl2ArrStore.length; i++) {
          for (int ii=0; ii<dbl2ArrStore[0].length; ii++) {
            dbl2ArrTmp[i][ii] = dbl2ArrStore[i][ii];
          }
        }
        eprofStore.vecProfile.addElement(dbl2ArrTmp);
      }
      // Copy all entries of CleanWatse
      if (this.vecCleanWaste != null) {
        eprofStore.vecCleanWaste = new Vector();
        // Only the vector is new. The EPROF_CleanWaste objects are shared with the source, so
        // changes to an entry show in both stores.
        for (int i=0; i<this.vecCleanWaste.size(); i++) {
          eprofClWast = (EPROF_CleanWaste)this.vecCleanWaste.elementAt(i);
          eprofStore.vecCleanWaste.addElement(eprofClWast);
        }
      }
      // Speicherung auf dem Store angelehnt an Array Ordnung im Vector
      eprofStore.vecTLZSpecial = (Vector)null;  
      // The source vector must hold at least seven entries, positions 0 to 6, or elementAt throws.
      // Null entries are allowed and are kept as null.
      if (this.vecTLZSpecial != null) {
        eprofStore.vecTLZSpecial = new Vector();
        // Move Pos0-> SecIdx as long[]
        if (this.vecTLZSpecial.elementAt(0) != null) {
          lArrStore = (long[])this.vecTLZSpecial.elementAt(0);
          lArrTmp = new long[lArrStore.length];
          for (int i=0; i<lArrStore.length; i++) {
            lArrTmp[i] = lArrStore[i];
          }
          eprofStore.vecTLZSpecial.addElement(lArrTmp);
        } else {
          // A null placeholder is appended so later entries stay at their N_VECPOS_TLZ_* index.
          eprofStore.vecTLZSpecial.addElement(null);
        }
        // Move Pos1-> Signature 1 as String[]
        if (this.vecTLZSpecial.elementAt(1) != null) {
          strArrStore = (String[])this.vecTLZSpecial.elementAt(1);
          strArrTmp = new String[strArrStore.length];
          for (int i=0; i<strArrStore.length; i++) {
            // Signature strings are copied with new String(...), so a null element at position 1
            // or 3 throws.
            strArrTmp[i] = new String(strArrStore[i]);
          }
          eprofStore.vecTLZSpecial.addElement(strArrTmp);
        } else {
          eprofStore.vecTLZSpecial.addElement(null);
        }
        // Move Pos2-> Signature 1 ok as int[]
        if (this.vecTLZSpecial.elementAt(2) != null) {
          nArrStore = (int[])this.vecTLZSpecial.elementAt(2);
          nArrTmp = new int[nArrStore.length];
          for (int i=0; i<nArrStore.length; i++) {
            nArrTmp[i] = nArrStore[i];
          }
          eprofStore.vecTLZSpecial.addElement(nArrTmp);
        } else {
          eprofStore.vecTLZSpecial.addElement(null);
        }
        // Move Pos3-> Signature 2 as String[]
        if (this.vecTLZSpecial.elementAt(3) != null) {
          strArrStore = (String[])this.vecTLZSpecial.elementAt(3);
          strArrTmp = new String[strArrStore.length];
          for (int i=0; i<strArrStore.length; i++) {
            strArrTmp[i] = new String(strArrStore[i]);
          }
          eprofStore.vecTLZSpecial.addElement(strArrTmp);
        } else {
          eprofStore.vecTLZSpecial.addElement(null);
        }
        // Move Pos4-> Signature 2 ok as int[]
        if (this.vecTLZSpecial.elementAt(4) != null) {
          nArrStore = (int[])this.vecTLZSpecial.elementAt(4);
          nArrTmp = new int[nArrStore.length];
          for (int i=0; i<nArrStore.length; i++) {
            nArrTmp[i] = nArrStore[i];
          }
          eprofStore.vecTLZSpecial.addElement(nArrTmp);
        } else {
          eprofStore.vecTLZSpecial.addElement(null);
        }
        // Move Pos5-> ErrorCodes as String[]
        if (this.vecTLZSpecial.elementAt(5) != null) {
          strArrStore = (String[])this.vecTLZSpecial.elementAt(5);
          strArrTmp = new String[strArrStore.length];
          for (int i=0; i<strArrStore.length; i++) {
            // Unlike the signature arrays, error codes are copied by reference, so null entries
            // are allowed here.
            strArrTmp[i] = strArrStore[i];
          }
          eprofStore.vecTLZSpecial.addElement(strArrTmp);
        } else {
          eprofStore.vecTLZSpecial.addElement(null);
        }
        // Move Pos6-> dummy ZST: simple long-array
        if (this.vecTLZSpecial.elementAt(6) != null) {
          lArrStore = (long[])this.vecTLZSpecial.elementAt(6);
          lArrTmp = new long[lArrStore.length];
          for (int i=0; i<lArrStore.length; i++) {
            lArrTmp[i] = lArrStore[i];
          }
          eprofStore.vecTLZSpecial.addElement(lArrTmp);
        } else {
          eprofStore.vecTLZSpecial.addElement(null);
        }
      }
      
      // TLZ Members
      eprofStore.bIsTlz               =  this.bIsTlz;
      eprofStore.bTlzHasRefTimeBase   =  this.bTlzHasRefTimeBase;
      eprofStore.bTlzMissingZsts      =  this.bTlzMissingZsts;
      
      // Var for testing
      eprofStore.nTest = this.nTest;
      {
        // Sondertupel
        eprofStore.vecTLZSonderTupel = this.vecTLZSonderTupel;
      }
      {
        if (this.byArrTlzPublicKey != null) {
          eprofStore.byArrTlzPublicKey = new byte[this.byArrTlzPublicKey.length];
          for (int i=0; i < this.byArrTlzPublicKey.length; i++) {
            eprofStore.byArrTlzPublicKey[i] = this.byArrTlzPublicKey[i];
          }  
        } else {
          eprofStore.byArrTlzPublicKey = null;
        }
        if (this.byArrTlzPublicKey_Prof != null) {
          eprofStore.byArrTlzPublicKey_Prof = new byte[this.byArrTlzPublicKey_Prof.length];
          for (int i=0; i < this.byArrTlzPublicKey_Prof.length; i++) {
            eprofStore.byArrTlzPublicKey_Prof[i] = this.byArrTlzPublicKey_Prof[i];
          }
        } else {
          eprofStore.byArrTlzPublicKey_Prof = null;
        }
            
        if (this.eaoTbTlz == null) {
          eprofStore.eaoTbTlz = null;
        } else {
          // A new EAO_TimeBase is built from the source's time and ref parts, so the two stores
          // don't hold the same TimeBase object.
          eprofStore.eaoTbTlz = new EAO_TimeBase(this.eaoTbTlz.getEaoTsTime(),
                                                 this.eaoTbTlz.getEaoTsRef());
        }
        if (this.eaoTbTlz_Prof == null) {
          eprofStore.eaoTbTlz_Prof = null;
        } else {
          eprofStore.eaoTbTlz_Prof = new EAO_TimeBase(this.eaoTbTlz_Prof.getEaoTsTime(),
                                                 this.eaoTbTlz_Prof.getEaoTsRef());
        }
        if (this.byArrTlzServerId != null) {
          eprofStore.byArrTlzServerId = new byte[this.byArrTlzServerId.length];
          for (int i=0; i < this.byArrTlzServerId.length; i++) {
            eprofStore.byArrTlzServerId[i] = this.byArrTlzServerId[i];
          }
        } else {
          eprofStore.byArrTlzServerId = null;
        }
      }  
      if (this.eaoTsReadOutTime == null) {
        eprofStore.eaoTsReadOutTime = null;
      } else {
        // A new EAO_Timestamp is built from the source one, so the clone doesn't hold the same
        // timestamp object.
        eprofStore.eaoTsReadOutTime = new EAO_Timestamp(this.eaoTsReadOutTime);
      }
      eprofStore.lArrTlzValidZstStart = (long[])null;
      if (this.lArrTlzValidZstStart != null) {
        eprofStore.lArrTlzValidZstStart = new long[this.lArrTlzValidZstStart.length];
        for (int i=0; i < this.lArrTlzValidZstStart.length; i++) {
          eprofStore.lArrTlzValidZstStart[i] = this.lArrTlzValidZstStart[i];
        }
      }
      eprofStore.lArrTlzValidZstEnd = (long[])null;
      if (this.lArrTlzValidZstEnd != null) {
        eprofStore.lArrTlzValidZstEnd = new long[this.lArrTlzValidZstEnd.length];
        for (int i=0; i < this.lArrTlzValidZstEnd.length; i++) {
          eprofStore.lArrTlzValidZstEnd[i] = this.lArrTlzValidZstEnd[i];
        }
      }
      // end of TLZ Members
    } catch (Exception eX) {
      throw eX;
    }
    return eprofStore;
  } // end of getClone()
  
} // end class EPROF_Store
