package de.pririria.pack.eet;

import java.util.Vector;

/**
 * Synchronized log buffer; nNextEleAtVlog is the index where the next extraction starts.
 */
public class EET_JpcHook {
    private Vector vLog = null;
    private int nNextEleAtVlog = 0;

    public EET_JpcHook(EET_JpcPort pJpcPort) throws Exception{
        if( pJpcPort == null ){ throw new NullPointerException(); }
        
        throw new Exception("Hallo Tom, hier kommst nu wieder Du!");
    }

    /**
     * Drops the first nIndex elements, capped at the size, and returns the count left; 0 when
     * there is no log.
     */
    public synchronized int removeElementsFromVlog(int nIndex){
        if( vLog != null ){ return(removeElementsFromV(nIndex, vLog)); }
        return(0);
    }

    /**
     * Returns the elements from the cursor to the end, or null if there are none. It then removes
     * everything up to the end of that copy, so the cursor becomes the count left. Example: size
     * 5, cursor 2 gives elements 2..4, all 5 are removed, cursor 0.
     */
    public synchronized Vector xtractNextElementsFromVlog(){
        Vector vResult = null;

        if( vLog == null ){ return(null); }
        vResult = getNextElementsFromV(vLog, nNextEleAtVlog);
        if( vResult != null ){
            nNextEleAtVlog = removeElementsFromVlog(
                                    nNextEleAtVlog + vResult.size());
        }
        return(vResult);
    }

    private synchronized int removeElementsFromV(int nIndex, Vector vToUse){
        if( vToUse == null ){ return(0); }
        if( nIndex > vToUse.size() ){ nIndex = vToUse.size(); }
        // Removes from the back so lower indices stay valid during the loop.
        for( int n = nIndex - 1 ; n >= 0 ; n-- ){ vToUse.removeElementAt(n); }
        return( vToUse.size());
    }

    private synchronized Vector getNextElementsFromV(Vector vToUse, int nNextEleAtV){
        Vector vResult = null;
        int nLastEle = -1;

        if( vToUse == null ){ return(null); }
        nLastEle = vToUse.size() - 1;
        // Nothing new yields null, not an empty Vector.
        if( nLastEle < nNextEleAtV ){ return(vResult); }

        vResult = new Vector();
        for(int n = nNextEleAtV; n <= nLastEle; n++){
            vResult.add(vToUse.elementAt(n));
        }
        return(vResult);
    }

}
