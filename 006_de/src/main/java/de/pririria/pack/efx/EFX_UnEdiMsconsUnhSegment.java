/*
 * Checks whether a UNH message header, read through the base class's message-reference getters,
 * describes a supported MSCONS message, and classifies its VDEW version. isMsconsMessage compares
 * name, version, release and organisation against the constants in that order and stops at the
 * first mismatch, then accepts 1.5, 1.6 or 1.6a. On rejection it leaves a localized explanation in
 * strLastErrorDetails, and on acceptance it clears that field to null. The version tests swallow
 * exceptions and answer false.
 */
package de.pririria.pack.efx;

/** jede Instanz dieses Objektes kapselt das UNH-Segment einer EDIF-mscons-Datei.
 *
 */

public class EFX_UnEdiMsconsUnhSegment extends EFX_UnEdiUnhSegment implements EFX_UnEdiMscons{
    public boolean isMsconsMessage(){
	try{
	    // A null from any getter throws a NullPointerException here, which the catch below reports
	    // as an exception detail rather than as a mismatch.
	    if(!super.getMsgRefTypeName().equals(STR_EFX_MSCONS_KEY)){
		strLastErrorDetails=EFX_ResTexte.getStringMw("EFX_UnEdiMsconsUnhSegment.STR.ErrorDetailsMsconsKey")+STR_EFX_MSCONS_KEY+EFX_ResTexte.getStringMw("EFX_UnEdiMsconsUnhSegment.STR.ErrorDetailsActualVal")+super.getMsgRefTypeName();
		return false;
	    }
	    if(!super.getMsgRefTypeVersion().equals(STR_EFX_MSCONS_VER)){
		strLastErrorDetails=EFX_ResTexte.getStringMw("EFX_UnEdiMsconsUnhSegment.STR.ErrorDetailsMsconsVer")+STR_EFX_MSCONS_VER+EFX_ResTexte.getStringMw("EFX_UnEdiMsconsUnhSegment.STR.ErrorDetailsActualVal")+super.getMsgRefTypeVersion();
		return false;
	    }
	    if(!super.getMsgRefTypeRelease().equals(STR_EFX_MSCONS_REL)){
		strLastErrorDetails=EFX_ResTexte.getStringMw("EFX_UnEdiMsconsUnhSegment.STR.ErrorDetailsMsconsRel")+STR_EFX_MSCONS_REL+EFX_ResTexte.getStringMw("EFX_UnEdiMsconsUnhSegment.STR.ErrorDetailsActualVal")+super.getMsgRefTypeRelease();
		return false;
	    }
	    if(!super.getMsgRefTypeOrg().equals(STR_EFX_MSCONS_ORG)){
		strLastErrorDetails=EFX_ResTexte.getStringMw("EFX_UnEdiMsconsUnhSegment.STR.ErrorDetailsMsconsOrg")+STR_EFX_MSCONS_ORG+EFX_ResTexte.getStringMw("EFX_UnEdiMsconsUnhSegment.STR.ErrorDetailsActualVal")+super.getMsgRefTypeOrg();
		return false;
	    }
	    // 1.6 and 1.6a are accepted early, so only other values reach the 1.5 check, whose error
	    // text lists all three allowed versions.
	    if(STR_EFX_MSCONS_1V6.equals(super.getMsgRefTypeOrgVersion())){
		strLastErrorDetails=null;
		return true;
	    }
	    if(STR_EFX_MSCONS_1V6_A.equals(super.getMsgRefTypeOrgVersion())){
		strLastErrorDetails=null;
		return true;
	    }
	    if(!STR_EFX_MSCONS_1V5.equals(super.getMsgRefTypeOrgVersion())){
		strLastErrorDetails=EFX_ResTexte.getStringMw("EFX_UnEdiMsconsUnhSegment.STR.ErrorDetailsMsconsVdewVer")+STR_EFX_MSCONS_1V5+", "+STR_EFX_MSCONS_1V6+", "+STR_EFX_MSCONS_1V6_A+EFX_ResTexte.getStringMw("EFX_UnEdiMsconsUnhSegment.STR.ErrorDetailsActualVal")+super.getMsgRefTypeOrgVersion();
		return false;
	    }
	}catch(Exception e){
	    strLastErrorDetails=EFX_ResTexte.getStringMw("EFX_UnEdiMsconsUnhSegment.STR.ErrorDetailsException")+e.getMessage();
	    return false;
	}
	strLastErrorDetails=null;
	return true;
    }

    public boolean isMsconsVer_1_6a(){
	try{
	    if(!STR_EFX_MSCONS_1V6_A.equals(super.getMsgRefTypeOrgVersion()))return false;
	    return true;
	}catch(Exception e){
            return false;
	}
    }
    
    /**
     * liefert auch für Version 1.6a true
     */
    public boolean isMsconsVer_1_6(){
	try{
	    if(STR_EFX_MSCONS_1V6.equals(super.getMsgRefTypeOrgVersion()))return true;
	}catch(Exception e){
	}
	// Exceptions from the first read are ignored so that the 1.6a test still runs.
	return isMsconsVer_1_6a();
    }
    
    public boolean isMsconsVer_1_5(){
	try{
	    if(!STR_EFX_MSCONS_1V5.equals(super.getMsgRefTypeOrgVersion()))return false;
	    return true;
	}catch(Exception e){
            return false;
	}
    }
}
