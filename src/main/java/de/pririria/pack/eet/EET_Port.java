package de.pririria.pack.eet;

import java.io.Serializable;

/**
 * Serializable named port. The setters keep alias and OS name non-null, replacing null with the
 * "not initialized" resource text or "".
 */
public abstract class EET_Port implements Serializable{
    private String strAlias = EET_ResTexte.getStringMw("EET_Port.STR.NameNotInitialized");
    private String strOsName = "";


    public abstract EET_Port getCopy();

    public String getStrAlias(){ return(strAlias); }
    public void setStrAlias(String strNewAlias){
        if( strNewAlias == null ){ strNewAlias = EET_ResTexte.getStringMw("EET_Port.STR.NameNotInitialized"); }
        strAlias = strNewAlias;
    }

    public String getStrOsName(){ return(strOsName); }
    public void setStrOsName(String strNewOsName){
        if( strNewOsName == null ){ strNewOsName = ""; }
        strOsName = strNewOsName;
    }

    /**
     * Fills a subclass instance with copies of alias and OS name, for getCopy implementations.
     */
    protected void getCopy(EET_Port eetPortDst){

        eetPortDst.strAlias = new String(strAlias);
        eetPortDst.strOsName = new String(strOsName);
    }

}
