/*
 * Extends the register with a capture time and a period, and fixes class ID 5 and version 0. The
 * full constructor sets every field. The shorter constructors start with value 0, a new default
 * scaler unit, period 0 and capture time L_ZST_NOTSET. ECOSEM_Cumulate copies demand registers
 * with getClone and clears the copies with reset.
 */
package de.pririria.pack.emet.ecosem;

import java.io.Serializable;

public class ECOSEM_DemandRegister extends ECOSEM_Register implements Serializable, Cloneable
{
    public static final long L_EMPTY = -1;
    /**
     * Capture time marker meaning that no capture has been recorded yet.
     */
    public static final long L_ZST_NOTSET = -1;
    
    private long lCaptureTime;
    private long lPeriod;
    
    public ECOSEM_DemandRegister(byte[] byArrLogicalName_ap, long lValue_ap, ECOSEM_ScalerUnit scalerUnit_ap, long lCaptureTime_ap, long lPeriod_ap)
    {
        nClassID = 5;
        nVersion = 0;
        
        setLogicalName(byArrLogicalName_ap);
        setValue(lValue_ap);
        setScalerUnit(scalerUnit_ap);
        
        lCaptureTime = lCaptureTime_ap;
        lPeriod = lPeriod_ap;
    }
    
    public ECOSEM_DemandRegister(byte[] byArrLogicalName_ap)
    {
        this(byArrLogicalName_ap, 0L, new ECOSEM_ScalerUnit(), L_ZST_NOTSET, 0L);
    }
    
    public ECOSEM_DemandRegister()
    {
        this(null, 0L, new ECOSEM_ScalerUnit(), L_ZST_NOTSET, 0L);
    }
    
    public void setCaptureTime(long lCaptureTime_ap)
    {
        lCaptureTime = lCaptureTime_ap;
    }
    
    public long getCaptureTime()
    {
        return lCaptureTime;
    }
    
    public void setPeriod(long lPeriod_ap)
    {
        lPeriod = lPeriod_ap;
    }
    
    public long getPeriod()
    {
        return lPeriod;
    }
    
    /**
     * Clears value and capture time but keeps the logical name, scaler unit and period.
     */
    public void reset()
    {
        setValue(0L);
        setCaptureTime(L_ZST_NOTSET);
    }
    
    public Object getClone()
    {
        // Starts from the no-argument constructor and then copies class ID, version, value, scaler
        // unit, logical name, capture time and period. The name bytes go into a new array and the
        // scaler unit is rebuilt from this one's.
        ECOSEM_DemandRegister  ecosemDemReg = new ECOSEM_DemandRegister();
        ecosemDemReg.nClassID = this.nClassID;
        ecosemDemReg.nVersion = this.nVersion;
        
        ecosemDemReg.setValue(getValueObject());
        ecosemDemReg.setScalerUnit(new ECOSEM_ScalerUnit(this.getScalerUnit()));
        
        byte[]  byArrLogName_Tmp = new byte[(this.getLogicalName()).length];
        for (int i = 0; i < this.getLogicalName().length; i++) byArrLogName_Tmp[i] = this.getLogicalName()[i];
        ecosemDemReg.setLogicalName(byArrLogName_Tmp);
        
        ecosemDemReg.setCaptureTime(this.getCaptureTime());
        ecosemDemReg.setPeriod(this.getPeriod());
        
        return ecosemDemReg;
    }
}
