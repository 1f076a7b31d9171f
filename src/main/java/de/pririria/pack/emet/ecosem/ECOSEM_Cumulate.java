/*
 * Applies a cumulation rule to a list of meter objects at a given cumulation time and returns the
 * updated list. The method sorts the input and works out common A and B fields. For rule 1 it then
 * advances or creates the version counter, stores the cumulation time in a history timestamp
 * object for that version, clones registers and demand registers whose F field is 255, and finally
 * writes the version into the F field of the originals. Input objects come first in the result and
 * new objects follow; any failure surfaces as ECOSEM_Exception.
 */
package de.pririria.pack.emet.ecosem;

import java.util.Vector;

public class ECOSEM_Cumulate
{
    /**
     * This is the only rule value that cumulate handles; any other value ends in an exception.
     */
    public static final int N_CUMRULE_00_99_YVV = 1;
    
    /***********************************************************************************************************************
     job:      EDIS-Komponente: Bildet die kumulierten Daten
     in:       Vector    vecObjects_ap: Objekte des 7.64
     long      lZstCum_ap:    Kumulierungszeitstempel
     int       nCumRule_ap:   Kumulierungsregel
     throws:   Exception
     out:      Vector  vecRes:        mit kumulierten Werten
     ***********************************************************************************************************************/
    public static Vector cumulate(Vector vecObjects_ap, long lZstCum_ap, int nCumRule_ap) throws Exception
    {
        Vector          vecRes = null;
        Vector          vecToAdd = null;
        
        ECOSEM_Object           ecosemObject = null;
        ECOSEM_Data             ecosemData = null;
        ECOSEM_Register         ecosemRegister = null;
        ECOSEM_Register         ecosemRegister_Clone = null;
        ECOSEM_DemandRegister   ecosemDemRegister = null;
        ECOSEM_DemandRegister   ecosemDemRegister_Clone = null;
        ECOSEM_LogName          ecosemLogName = null;
        
        byte[]  byArrLogName = (byte[])null;
        
        int     nVv = 0;
        boolean bFound = false;
        
        int     nField_A = 0;
        int     nField_B = 0;
        int     nCompField_A = 0;
        int     nCompField_B = 0;
        boolean bABnotEqual = false;
        
        // Null or empty input is returned as it is, without sorting and without a new counter.
        if (vecObjects_ap == null || vecObjects_ap.size() == 0) return vecObjects_ap;
        
        vecToAdd = new Vector();
        
        try
        {
            // Sorting comes first, so the A/B check, the counter search and all later index
            // positions refer to the sorted vector.
            vecObjects_ap = ECOSEM_SortObj.sortObjects(vecObjects_ap);
            
            // Pruefen, ob alle Objekte gleiche A- und B-Felder haben, sonst A und B mit 0 belegen
            //
            for (int i = 0; i < vecObjects_ap.size(); i++)
            {
                ecosemObject = (ECOSEM_Object)vecObjects_ap.elementAt(i);
                ecosemLogName = new ECOSEM_LogName(ecosemObject.getLogicalName());
                
                nField_A = ecosemLogName.get_A();
                nField_B = ecosemLogName.get_B();
                
                // The first object's A and B become the reference, and the first mismatch sets
                // bABnotEqual and stops the loop. Without a mismatch, nField_A and nField_B still
                // hold the common values when the loop ends.
                if (i == 0)
                {
                    nCompField_A = nField_A;
                    nCompField_B = nField_B;
                }
                else
                {
                    if (nField_A != nCompField_A || nField_B != nCompField_B)
                    {
                        bABnotEqual = true;
                        break;
                    }
                    else bABnotEqual = false;
                }
            }
            
            // For example, if every object has A=1 and B=0, new names get 1 and 0; if one object
            // has A=2, both become 0.
            if (bABnotEqual)
            {
                nField_A = 0;
                nField_B = 0;
            }
            
            switch (nCumRule_ap)
            {
                case N_CUMRULE_00_99_YVV:
                    // ------------------------------------------------------
                    // Kumulierungsregel 00-99 VV
                    // ------------------------------------------------------
                    // - sucht den VV-Zaehler
                    // - wenn gefunden, wird die Versionsziffer um 1 erhoeht (nach 99 wieder 0)
                    // - wenn nicht gefunden, wird ein neuer Zaehler mit VV 01 angelegt
                    // - der Historienzeitstempel zur Version VV bekommt den Kumulierungszeitstempel
                    // - Register und Demand-Register mit F-Feld 255 werden kopiert (Demand-Register-Kopien
                    //   werden zurueckgesetzt), die Originale bekommen die Versionsziffer ins F-Feld
                    // ------------------------------------------------------
                    //
                    bFound = false;
                    
                    // Only bytes C, D and E are compared, so the first object in sorted order with
                    // the counter's C/D/E is taken whatever its A, B and F bytes are. After the
                    // break, ecosemObject still refers to that object.
                    for (int i = 0; i < vecObjects_ap.size(); i++)
                    {
                        ecosemObject = (ECOSEM_Object)vecObjects_ap.elementAt(i);
                        byArrLogName = ecosemObject.getLogicalName();
                        
                        // Felder C, D und E muessen denen des VV-Zaehlers entsprechen
                        //
                        if ((byArrLogName[2] == ECOSEM_Finals.BYARR_EDIS_COUNTER_VV[2])
                            && (byArrLogName[3] == ECOSEM_Finals.BYARR_EDIS_COUNTER_VV[3])
                            && (byArrLogName[4] == ECOSEM_Finals.BYARR_EDIS_COUNTER_VV[4]))
                        {
                            bFound = true;
                            break;
                        }
                    }
                    
                    if (bFound)
                    {
                        // - wenn gefunden, wird die Versionsziffer um 1 erhoeht
                        //
                        ecosemData = (ECOSEM_Data)ecosemObject;
                        
                        // The found object is treated as ECOSEM_Data and its integer value is
                        // advanced in place. For example, 42 becomes 43, while 99 becomes 100 and
                        // wraps to 0, so the version stays within 0 to 99 and fits the signed byte
                        // later written into F.
                        nVv = ecosemData.getValueInt();
                        nVv++;
                        
                        if (nVv > 99) nVv = 0;
                        
                        ecosemData.setValue(nVv);
                    }
                    else
                    {
                        // - wenn nicht gefunden, wird ein neuer Zaehler mit VV 01 angelegt
                        //
                        nVv = 1;
                        // A new counter starts at version 1 from a copy of the VV counter name
                        // with A and B set. It goes to vecToAdd, so it ends up after the existing
                        // objects.
                        ecosemLogName = new ECOSEM_LogName(ECOSEM_Tools.copyLogName(ECOSEM_Finals.BYARR_EDIS_COUNTER_VV));
                        ecosemLogName.set_A(nField_A);
                        ecosemLogName.set_B(nField_B);
                        
                        ecosemData = new ECOSEM_Data(ecosemLogName.getByteArray(), nVv);
                        vecToAdd.addElement(ecosemData);
                    }
                    
                    // Historienzeitstempel zur Version VV bekommt den Kumulierungszeitstempel
                    //
                    ecosemLogName = new ECOSEM_LogName(ECOSEM_Tools.copyLogName(ECOSEM_Finals.BYARR_EDIS_ZST_VV));
                    ecosemLogName.set_A(nField_A);
                    ecosemLogName.set_B(nField_B);
                    // F carries the version, so each version gets its own timestamp object;
                    // version 43, for example, gives a name with F=43.
                    ecosemLogName.set_F(nVv);
                    
                    ecosemData = new ECOSEM_Data(ecosemLogName.getByteArray(), lZstCum_ap);
                    
                    int nIdx = 0;
                    // An existing object with exactly this name is replaced at the same index;
                    // otherwise the timestamp is appended through vecToAdd.
                    if ((nIdx = ECOSEM_Tools.getIdxIfEqualLogName(vecObjects_ap, ecosemLogName.getByteArray())) != -1)
                        vecObjects_ap.set(nIdx, ecosemData);
                    else
                        vecToAdd.addElement(ecosemData);
                    
                    // ggf. Objektkopien machen
                    //
                    for (int i = 0; i < vecObjects_ap.size(); i++)
                    {
                        // Clones are taken before the renaming loop below, so they keep F=255
                        // (stored as byte -1, since 255 cast to byte is -1) while the originals
                        // are versioned afterwards. The clones sit in vecToAdd, which the renaming
                        // loop never visits.
                        ecosemObject = (ECOSEM_Object)vecObjects_ap.elementAt(i);
                        
                        // Das F-Feld des OBIS-Codes muss 255 (-1) sein
                        //
                        if (ecosemObject.getClassId() == 3)
                        {
                            ecosemRegister = (ECOSEM_Register)ecosemObject;
                            byArrLogName = ecosemRegister.getLogicalName();
                            
                            if (byArrLogName[5] == -1)
                            {
                                ecosemRegister_Clone = (ECOSEM_Register)ecosemRegister.getClone();
                                vecToAdd.addElement(ecosemRegister_Clone);
                            }
                        }
            
                        // Das F-Feld des OBIS-Codes muss 255 (-1) sein
                        //
                        if (ecosemObject.getClassId() == 5)
                        {
                            ecosemDemRegister = (ECOSEM_DemandRegister)ecosemObject;
                            byArrLogName = ecosemDemRegister.getLogicalName();
                            
                            if (byArrLogName[5] == -1)
                            {
                                ecosemDemRegister_Clone = (ECOSEM_DemandRegister)ecosemDemRegister.getClone();
                                
                                // Demand register clones restart with value 0 and capture time
                                // L_ZST_NOTSET, while plain register clones keep their values.
                                ecosemDemRegister_Clone.reset();
                                
                                vecToAdd.addElement(ecosemDemRegister_Clone);
                            }
                        }
                    }
            
                    // Versionsnummer im 6. Feld eintragen (ggf. ueberschreiben)
                    //
                    for (int i = 0; i < vecObjects_ap.size(); i++)
                    {
                        ecosemObject = (ECOSEM_Object)vecObjects_ap.elementAt(i);
                        
                        if (ecosemObject.getClassId() == 3
                            || ecosemObject.getClassId() == 5)
                        {
                            // Class 5 objects can be cast to ECOSEM_Register because
                            // ECOSEM_DemandRegister extends it.
                            ecosemRegister = (ECOSEM_Register)ecosemObject;
                            byArrLogName = ecosemRegister.getLogicalName();
                        
                            if (byArrLogName[5] == -1)
                            {
                                // With version 43, for example, the F byte changes from -1 to 43.
                                byArrLogName[5] = (byte)nVv;
                                
                                // An object found under the versioned name is removed. If it stood
                                // at or before position i, i is stepped back so that the next
                                // element is not skipped.
                                if ((nIdx = ECOSEM_Tools.getIdxIfEqualLogName(vecObjects_ap, byArrLogName)) != -1)
                                {
                                    vecObjects_ap.removeElementAt(nIdx);
                                    if (nIdx <= i) i--;
                                }
                                    
                                ecosemRegister.setLogicalName(byArrLogName);
                            }
                        }
                    }
        
                    // The result is a new vector: first the sorted and modified input objects,
                    // then the new counter, timestamp and clones in the order they were added.
                    vecRes = new Vector();
                    for (int i = 0; i < vecObjects_ap.size(); i++) vecRes.addElement(vecObjects_ap.elementAt(i));
                    for (int i = 0; i < vecToAdd.size(); i++) vecRes.addElement(vecToAdd.elementAt(i));
                    
                    break;
                    
                default:
                    // This is thrown inside the try, so the catch below rewraps it under key 032
                    // with this exception's text appended.
                    throw new ECOSEM_Exception("025_ECTOOLS_CUM_UNKNOWNCUMRULE");
            }
        }
        catch(Exception ex)
        {
            // Every exception from the body, ECOSEM_Exception included, is rewrapped with key 032
            // and the cause's toString as extra text; the cause itself is not attached.
            throw new ECOSEM_Exception("032_ECOSEM_CUM_CUM_ERROR",ex.toString());
        }
        
        return vecRes;
    }

}
