/*
 * Adds master-process bookkeeping to the shared base configuration. Every poolOfMasters_ method is
 * synchronized on this object and forwards to one private EIT_T_PoolOfProcesses, so callers on
 * different threads don't interleave pool changes. The single eitMaster field is kept apart from
 * that pool and is read and written without synchronization; adding a master to the pool does not
 * set it.
 */
package de.pririria.pack.eit;

public class EIT_T_KoKo_BaseMaster extends EIT_T_KoKo_Base
{
    public EIT_T_PoolOfAccounts eitPoolOfAccounts = null;        
    /**
     * Created with the object and never replaced here, so the wrapper methods never see a null
     * pool.
     */
    private EIT_T_PoolOfProcesses eitPoolOfProcesses      = new EIT_T_PoolOfProcesses();
    protected EIT_P_Master eitMaster = null;

    public synchronized void poolOfMasters_add(EIT_P_Master eitMaster)
    {
        this.eitPoolOfProcesses.add(eitMaster);
    }
    
    public synchronized void poolOfMasters_clear()
    {
        this.eitPoolOfProcesses.clear();
    }
    
    public synchronized EIT_P_Master poolOfMasters_get(EIT_P_Master eitMaster)
    {        
        return this.eitPoolOfProcesses.get(eitMaster);
    }
    
    public synchronized EIT_P_Master poolOfMasters_get(int idx)
    {        
        return this.eitPoolOfProcesses.get(idx);
    }
    
    public synchronized EIT_P_Master poolOfMasters_get(String deviceKz)
    {        
        return this.eitPoolOfProcesses.get(deviceKz);
    }
    
    public synchronized boolean poolOfMasters_remove(EIT_P_Master eitMaster)
    {        
        return this.eitPoolOfProcesses.remove(eitMaster);
    }
    
    public synchronized int poolOfMasters_size()
    {        
        return this.eitPoolOfProcesses.size();
    }

    public EIT_P_Master getEitMaster() {
        return eitMaster;
    }

    /**
     * setzt es den Dienst="Master"-Prozess
     * @param eitMaster
     */
    public void setEitMaster(EIT_P_Master eitMaster) {
        // Replaces only the current master; the pool is left unchanged.
        this.eitMaster = eitMaster;
    }
    
}
