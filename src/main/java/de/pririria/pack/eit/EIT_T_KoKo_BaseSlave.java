/*
 * Extends the base configuration with one slave process, which stays null until setEitSlave is
 * called.
 */
package de.pririria.pack.eit;

public class EIT_T_KoKo_BaseSlave extends EIT_T_KoKo_Base
{
    protected EIT_P_Slave eitSlave = null;    

    public EIT_P_Slave getEitSlave() {
        return eitSlave;
    }

    public void setEitSlave(EIT_P_Slave eitSlave) {
        this.eitSlave = eitSlave;
    }
    
}
