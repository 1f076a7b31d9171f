package de.pririria.pack.ego;

import de.pririria.pack.emu.EMU_Tools_Format;

/**
 * Klasse zur Nachbildung eines C-Sprintf-Befehls
 * für Skalen-Strings
 */

public class EGO_Sprintf {

    /**
     * Formats a scale value with a C-style pattern; it falls back to a rounded integer and then to
     * "?".
     */
    public static String asSkal(double dSrc, String strFrm){

        // Ergebnis:
        String strErgeb = null;
        EMU_Tools_Format frmType  = null;

        // Sonderfälle:
        if(Double.POSITIVE_INFINITY == dSrc) return new String("Pos.-Infinity");
        if(Double.NEGATIVE_INFINITY == dSrc) return new String("Neg.-Infinity");


        // Format-Fehler abfangen:
        try{
            frmType = new EMU_Tools_Format(strFrm);
            strErgeb          = frmType.format(dSrc);

        }catch(Exception e){
            // wenn nur ein Integer-Format klappt...
            try{
                // dann eben einen Integer-Wert:
                strErgeb = frmType.format((int)(dSrc + 0.5));
            }catch(Exception ee){
                // Hilfe:
                strErgeb = new String("?");
            }
        }


        // aufräumen: abschließende Nullen bei Format "%f" entfernen
        if("%f".equals(strFrm)){

               // Keeps at least one digit after the point and at least three characters, e.g.
               // "1.500000" becomes "1.5" and "10.000" becomes "10.0".
               while(null != strErgeb && 3 < strErgeb.length() && strErgeb.endsWith("0")
                     && strErgeb.length() > 2 + strErgeb.lastIndexOf('.')){
                    strErgeb = strErgeb.substring(0, strErgeb.length() - 1);
               }
        }

        return strErgeb;
    }

}
