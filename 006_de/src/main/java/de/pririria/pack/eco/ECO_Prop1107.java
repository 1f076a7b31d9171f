package de.pririria.pack.eco;

import java.util.Vector;

public class ECO_Prop1107 implements ECO_Prop, Cloneable {
    public String strAlias = "COM-1";
    public String strRemark = "ECO-Default";
    public String strOsName = "COM1";
    public Integer nProto = ECO_Prop1107.DEF1107_PROTO;
    public Integer nTimeOffsetStandard = ECO_Finals.DEF1107_N_TIME_OFFSET_STANDARD;
    public Integer nTimeOffsetSummer   = ECO_Finals.DEF1107_N_TIME_OFFSET_SUMMER;
    public String strGerAdr = ECO_Prop1107.DEF1107_GERADR;
    public long lReadStart = Long.MIN_VALUE; // indicates, that set bound is not defined!!!
    public long lReadEnde  = Long.MAX_VALUE; // indicates, that set bound is not defined!!!
    public Integer nBaud = ECO_Prop1107.DEF1107_BAUD;
    public String strPw_P0 = "00000000";
    public Boolean bUsePw_P0 = ECO_Prop1107.DEF1107_USE_PW_P0;
    public Boolean bEchoAutomatik = ECO_Prop1107.DEF1107_ECHOAUTO;
    public Boolean bEchoFilter = ECO_Prop1107.DEF1107_ECHOSTATE;
    public Integer nEchoTime = ECO_Prop1107.DEF1107_ECHOTIME;
    public Boolean bDtrState = ECO_Prop1107.DEF1107_DTR;
    public Integer nDtrTime = ECO_Prop1107.DEF1107_DTR_TIME;
    public Boolean bRtsState = ECO_Prop1107.DEF1107_RTS;
    public Integer nHandshake = ECO_Prop1107.DEF1107_HANDSHAKE;
    public Integer nAnzDatBits = ECO_Prop1107.DEF1107_DATBIT;
    public Integer nAnzStoBits = ECO_Prop1107.DEF1107_STOBIT;
    public Integer nTypParity = ECO_Prop1107.DEF1107_PARITY;
    public Boolean bUseBreak = ECO_Prop1107.DEF1107_USE_BREAK;
    public Integer nBreakDuration = ECO_Prop1107.DEF1107_BRK_DURATION;
    public Integer nBreakTrailer = ECO_Prop1107.DEF1107_BRK_TRAILER;
    public Boolean bUseBcc = ECO_Prop1107.DEF1107_USE_BCC;
    public Boolean bUseB0 = ECO_Prop1107.DEF1107_USE_B0;
    public Boolean bAckB0 = ECO_Prop1107.DEF1107_ACK_B0;
    public Integer nToutFirst = ECO_Prop1107.DEF1107_TOUTFIRST;
    public Integer nToutNext = ECO_Prop1107.DEF1107_TOUTNEXT;
    public Integer nToutAbo = ECO_Prop1107.DEF1107_TOUTABO;
    public Integer nWaitBeforeQt = ECO_Prop1107.DEF1107_WAITQT;
    public Integer nWaitBetweenSendChrQt = ECO_Prop1107.DEF1107_WAIT_SENDCHR_QT;
    public Integer nWaitBeforeSb = ECO_Prop1107.DEF1107_WAITSB;
    public Integer nWaitBeforeCmd = ECO_Prop1107.DEF1107_WAITCMD;
    public Integer nToutResp = ECO_Prop1107.DEF1107_TOUTRESP;
    public Boolean bUseWaitBeforeSendChr = ECO_Prop1107.DEF1107_USE_WAIT_SENDCHR;
    public Integer nWaitBeforeSendChr = ECO_Prop1107.DEF1107_WAIT_SENDCHR;
    public Boolean bUseModem = ECO_Prop1107.DEF1107_MOD_USE;
    public String strModemPar = "STANDARD";
    public String strModemTel = "0";
    public Integer nToutCleanUpRecv = ECO_Finals.DEF1107_CLEANUPRECV;
    public Integer nToutCleanUpSend = ECO_Finals.DEF1107_CLEANUPSEND;
    public Boolean bUseCleanUp = ECO_Finals.DEF1107_CLEANUP_USE;
    public String strTestFile = null;

    /**
    **  sets the alias only if <UL>
    **  <LI>there is no other treiber in list
    **  with a similar alias.
    **  <LI>this list functionality is only existing in this class.</UL>
    **  @param strAlias alias, which is tested and compared.
    **  @param vResList list with "ECO_Prop1107" instances.
    **  @return "true" if the alias of this object was overwritten.
    **/
    
    public boolean setAliasIfUnique(String strAlias, Vector vResList) {
      // The alias is left unchanged when it is null or already used in the list.
      if (isAliasUnique(strAlias, vResList)) {
        this.strAlias = strAlias;
        return (true);
      } // if unique, the alias is set
      return (false);
    } // setAliasIfUnique()


    /**  delivers only "true" if <UL>
    **  <LI>there is no other treiber in list
    **  with a similar alias.
    **  <LI>this list functionality is only existing in this class.</UL>
    **  @param strAlias alias, which is tested and compared.
    **  @param vResList list with "ECO_Prop1107" instances.
    **  @return tests, if such an alias exists in the list already
    **/
    
    public boolean isAliasUnique(String strAlias, Vector vResList) {
      boolean bResult = true;
      int nI = 0;

      // A null alias counts as not unique, while a null list counts as unique.
      if (strAlias == null) return (false); // ERROR, unusable name
      if (vResList == null) return (true);  // no list to check
      
      for (nI = 0; nI < vResList.size(); nI++) {
        // Every element must be an ECO_Prop1107, or a ClassCastException is thrown. The comparison
        // is exact and case-sensitive, and an object in the list with the same alias, including
        // this one, makes the alias not unique.
        ECO_Prop1107 ecoRl = (ECO_Prop1107)vResList.elementAt(nI);
        if (strAlias.equals(ecoRl.strAlias)) break;
      } // for every treiber
      if (nI < vResList.size()) bResult = false;
      
      return (bResult);
    } // isAliasUnique

    public String toString() {
      return this.strAlias;

    } // toString()

    
    /**  creates a clone of the internal object for classes,
    **  which implements this interface
    **  @return clone of internal data objects
    **/
    public ECO_Prop getCopy() {

      try {
      	// The clone is shallow, but every field is a primitive, a String or a wrapper, all
      	// immutable. If cloning fails, a fresh set of default values is returned instead of a
      	// copy.
      	return ((ECO_Prop)this.clone());
      } catch (Exception e) {
      	e.printStackTrace();
      }
      return (new ECO_Prop1107()); // maybe not the internal data
    } // getCopy()


    /**  delivers the name (alias) of this property set
    **/
    
    public String getStrPropName() {
      try {
      	// With a null alias, new String throws; the fallback toString() then returns that same
      	// null.
      	return (new String(this.strAlias));
      } catch (Exception e) {}
      return (this.toString());
    }

}
