package de.pririria.pack.emet.eprof;

// Wrapperklasse für Strings, die eine Fehlermeldung enthalten:
// den kompletten Text in der toString()-Methode
// und den Fehlercode optional

public class EPROF_SYM2_ErrBox {
    private String strToString = null;
    private String strErrCode = null;
    public EPROF_SYM2_ErrBox( String strToString_ap, String strErrCode_ap ) {
        strToString = strToString_ap;
        strErrCode = strErrCode_ap;
    }
    public String toString() { return strToString; }
    /**
     * Returns null when the box was built without an error code.
     */
    public String getErrCode() { return strErrCode; }
}
