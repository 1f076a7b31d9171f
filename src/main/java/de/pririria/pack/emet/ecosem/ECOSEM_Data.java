/*
 * Represents a class 1 object with class ID 1, version 0, a logical name and one value. Each
 * constructor sets these fields and passes name and value to setLogicalName and setValue inherited
 * from ECOSEM_Object, so the value's type chooses the setValue overload.
 */
package de.pririria.pack.emet.ecosem;

import java.io.Serializable;

// Job :        Die Klasse ECOSEM_Data
//              beschreibt ein 1er Objekt laut "Blue Book"
//
// Konstruktor: ECOSEM_Data()
//              Default-Konstruktor
//
//              ECOSEM_Data(byArrLogicalName_ap)
//              wobei byte[] byArrLogicalName_ap -> logical name
//
public class ECOSEM_Data extends ECOSEM_Object implements Serializable
{
    public ECOSEM_Data() throws Exception
    {
        // With null as the second argument, Java picks the String constructor, because String is
        // the most specific reference overload; int, long and float cannot take null.
        this(null, null);
    }
    
    public ECOSEM_Data(byte[] byArrLogicalName_ap)
    {
        this(byArrLogicalName_ap, null);
    }
    
    /**
     * An int value, as used for the version counter in ECOSEM_Cumulate.
     */
    public ECOSEM_Data(byte[] byArrLogicalName_ap, int nValue_ap)
    {
        nClassID = 1;
        nVersion = 0;
        
        setLogicalName(byArrLogicalName_ap);
        
        setValue(nValue_ap);
    }
    
    public ECOSEM_Data(byte[] byArrLogicalName_ap, long lValue_ap)
    {
        nClassID = 1;
        nVersion = 0;
        
        setLogicalName(byArrLogicalName_ap);
        
        setValue(lValue_ap);
    }
    
    public ECOSEM_Data(byte[] byArrLogicalName_ap, float fValue_ap)
    {
        nClassID = 1;
        nVersion = 0;
        
        setLogicalName(byArrLogicalName_ap);
        
        setValue(fValue_ap);
    }
    
    public ECOSEM_Data(byte[] byArrLogicalName_ap, String strValue_ap)
    {
        nClassID = 1;
        nVersion = 0;
        
        setLogicalName(byArrLogicalName_ap);
        
        setValue(strValue_ap);
    }
    
    public ECOSEM_Data(byte[] byArrLogicalName_ap, Object objValue_ap)
    {
        nClassID = 1;
        nVersion = 0;
        
        setLogicalName(byArrLogicalName_ap);
        
        setValue(objValue_ap);
    }
}
