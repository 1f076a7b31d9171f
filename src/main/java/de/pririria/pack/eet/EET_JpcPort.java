package de.pririria.pack.eet;

/**
 * Port with a capture filter. The setter keeps it non-null, and an empty filter means none.
 */
public class EET_JpcPort extends EET_Port {
   private String strFilter = "";


    /**
     * Copies alias, OS name and filter into new String objects.
     */
    public EET_Port getCopy(){
        EET_JpcPort eetJpcPort = new EET_JpcPort();

        super.getCopy(eetJpcPort);
        if( strFilter != null ){ eetJpcPort.strFilter = new String(strFilter); }
        else{ eetJpcPort.strFilter = null; }
        return(eetJpcPort);
    }

    public String getStrFilter(){ return(strFilter); }
    public void setStrFilter(String strNewFilter){
        if( strNewFilter == null ){ strNewFilter = ""; }
        strFilter = strNewFilter;
    }

}
