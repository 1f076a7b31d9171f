/*
 * Scrambled-login response that takes its encoding and processing from EIT_C_LoginRes and adds
 * only a clone returning its own type.
 */
package de.pririria.pack.eit;

public class EIT_C_ScrambleLoginRes extends EIT_C_LoginRes {
    
    public EIT_C_ScrambleLoginRes() {
        super("Scrambled-Login-Response",
                16386);
    }
    
    @Override
    public Object clone() throws CloneNotSupportedException {
        EIT_C_ScrambleLoginRes eitClone = new EIT_C_ScrambleLoginRes();
        
        eitClone.bExported = this.bExported;
        eitClone.bImported = this.bImported;

        eitClone.bytRawData = this.bytRawData;
        eitClone.lLen = this.lLen;
        eitClone.nCmd = this.nCmd;
        eitClone.nResCmd = this.nResCmd;
        eitClone.nSeqNumber = this.nSeqNumber;
        eitClone.strCmd = this.strCmd;
        
        // Only these fields are copied; other EIT_C_LoginRes fields stay as the constructor leaves
        // them.
        eitClone.nResponse = this.nResponse;
        
        return eitClone;
    }
}
