package de.pririria.pack.efx;

import de.pririria.pack.eao.EAO_ObisHelper;

/** jede Instanz dieses Objektes kapselt das PIA-Segment einer EDIF-mscons-Datei.
 *
 */
public class EFX_UnEdiMsconsPiaSegment extends EFX_UnEdiPiaSegment implements EFX_UnEdiMscons{
    private EFX_UnEdiMsconsUnhSegment efxUnh=null;
    
    public String getStrObis(){
	// Only qualifier "5" can yield an OBIS; any other qualifier returns the no-OBIS marker.
	if(!STR_EFX_MSCONS_CONTENT_PIA_ID.equals(super.getQualifier()))return "FFFFFFFFFFFF"; // wenn wir dieses Element nicht haben, können wir unsere Suche auch gleich erledigen

	// With a UNH that is neither 1.6 nor 1.6a, only 1.5 with coding MP passes; with 1.6, 1.6a or
	// no UNH, SWR or MP passes.
	if(null!=efxUnh && !efxUnh.isMsconsVer_1_6()){
	    if(!efxUnh.isMsconsVer_1_5())return "FFFFFFFFFFFF";
	    if(!STR_EFX_MSCONS_CONTENT_PIA_CODE_MP.equals(super.getProductIdCoding()))return "FFFFFFFFFFFF";	
	}else if(!(STR_EFX_MSCONS_CONTENT_PIA_CODE_OBIS.equals(super.getProductIdCoding()) || STR_EFX_MSCONS_CONTENT_PIA_CODE_MP.equals(super.getProductIdCoding())))return "FFFFFFFFFFFF";
	
	try{
	    // this can throw an exception
	    return EAO_ObisHelper.getStrObisNibbles(super.getProductId());
	}catch(Exception e){
	    // Conversion failures give the same marker as a rejected coding.
	    return "FFFFFFFFFFFF";
	}
    }

    /**
     * übergibt den UNH-Header, damit die zulässigen PIA-Codierungen von der MSCONS-Version abhängen:
     * bei 1.5 nur MP, sonst SWR oder MP.
     * Ohne Header werden SWR und MP akzeptiert.
     */
    public void setEfxUnh(EFX_UnEdiMsconsUnhSegment efxUnh){
	this.efxUnh=efxUnh;
    }
    public EFX_UnEdiMsconsUnhSegment getEfxUnh(){
	return efxUnh;
    }
}
