package de.pririria.pack.emet.ecosem;

import de.pririria.pack.eca.ECA_Tools;

import java.util.Vector;

/**
 * Static helpers for logical names, timestamps in ZST notation, unit strings and registers kept in
 * a Vector. Several methods change the vector or register they are given.
 */
public class ECOSEM_Tools
{
    
//------------------------------------------------------------------------------------------------------------------------------------  
    public ECOSEM_Tools ()
    {
    }
//------------------------------------------------------------------------------------------------------------------------------------  
    /**
     *  Makes a copy of logicalname
     */
    public static byte [] copyLogName ( byte [] byArrLogName_ap )
        {
        // Null input gives null.
        if ( byArrLogName_ap == null )
            return null;
        // The result is a new array copied element by element, so changes to one array do not
        // affect the other. An empty array gives an empty array.
        byte [] byArrRes = new byte [byArrLogName_ap.length];
        for ( int i = 0; i < byArrLogName_ap.length; i ++ )
            {
            byArrRes[i] = byArrLogName_ap[i];
            }
        return byArrRes;
        }

//------------------------------------------------------------------------------------------------------------------------------------
    /**
     *  converts timestamp (long) into zst10 notation
     */
    public static String convertLongToZST10 ( long lTimestamp_ap )
        {
        String strTemp = new String ( "" );
        int nTemp = 0;
        // -1 marks "no timestamp" and yields null. convertZSTxxToLong returns the same -1 for null
        // input.
        if ( ( -1 ) == lTimestamp_ap )
            return null;
        // The string is built from right to left: minute, then hour, day and month are each
        // prepended. Every part below 10 gets a leading zero, so each takes two characters.
        nTemp = ECA_Tools.getMinute ( lTimestamp_ap );
        strTemp = Integer.toString ( nTemp ) + strTemp;
        if ( nTemp < 10 )
            strTemp = "0" + strTemp;
        nTemp = ECA_Tools.getHour ( lTimestamp_ap );
        strTemp = Integer.toString ( nTemp ) + strTemp;
        if ( nTemp < 10 )
            strTemp = "0" + strTemp;
        nTemp = ECA_Tools.getDay ( lTimestamp_ap );
        strTemp = Integer.toString ( nTemp ) + strTemp;
        if ( nTemp < 10 )
            strTemp = "0" + strTemp;
        nTemp = ECA_Tools.getMonth ( lTimestamp_ap );
        strTemp = Integer.toString ( nTemp ) + strTemp;
        if ( nTemp < 10 )
            strTemp = "0" + strTemp;
        // The year is prepended unpadded, giving YYYYMMDDhhmm for a four-digit year.
        nTemp = ECA_Tools.getYear ( lTimestamp_ap );
        strTemp = Integer.toString ( nTemp ) + strTemp;
        // The first two characters are dropped, so a four-digit year leaves YYMMDDhhmm, which is
        // 10 characters.
        strTemp = strTemp.substring ( 2, strTemp.length () );
        return strTemp;
        }

//------------------------------------------------------------------------------------------------------------------------------------
    /**
     *  converts timestamp (long) into zst12 notation 
     */
    public static String convertLongToZST12 ( long lTimestamp_ap )
        {
        String strTemp = new String ( "" );
        int nTemp = 0;
        if ( ( -1 ) == lTimestamp_ap )
            return null;
        // Seconds are padded to two digits and placed after the ZST10 string, giving YYMMDDhhmmss,
        // 12 characters.
        nTemp = ECA_Tools.getSecond ( lTimestamp_ap );
        strTemp = Integer.toString ( nTemp ) + strTemp;
        if ( nTemp < 10 )
            strTemp = "0" + strTemp;
        strTemp = convertLongToZST10 ( lTimestamp_ap ) + strTemp;
        return strTemp;
        }
//------------------------------------------------------------------------------------------------------------------------------------
    /**
     *  converts timestamp (String) into long notation
     */
    public static long convertZSTxxToLong ( String strZstxx_ap ) throws Exception
        {
        int nSeconds = 0;
        int nMinutes = 0;
        int nHours = 0;
        int nDay = 0;
        int nMonth = 0;
        int nYear = 0;
        int nSeason = 0;
        if ( strZstxx_ap == null )
            return ( -1 );
        int nZstxxLength = strZstxx_ap.length ();
        // The length alone selects the layout. 10 is YYMMDDhhmm, 11 is a season digit followed by
        // that, 12 adds seconds (ss), and 13 is a season digit followed by the 12-character form.
        switch ( nZstxxLength )
            {
            case 10:   // Zst 10
                   try
                    {
                    nSeason     = 0;
                    // The two-digit year goes through ECA_Tools.convertToYear1900Or2000 before
                    // ECA_Tools.getDate receives it.
                    nYear       = Integer.parseInt ( strZstxx_ap.substring ( 0, 2 ) );
                    nYear       = ECA_Tools.convertToYear1900Or2000 ( nYear );
                    nMonth      = Integer.parseInt ( strZstxx_ap.substring ( 2, 4 ) );
                    nDay        = Integer.parseInt ( strZstxx_ap.substring ( 4, 6 ) );
                    nHours      = Integer.parseInt ( strZstxx_ap.substring ( 6, 8 ) );
                    nMinutes    = Integer.parseInt ( strZstxx_ap.substring ( 8, 10 ) );
                    // Layouts without a seconds field always use 0 seconds.
                    nSeconds    = 0;
                    }
                catch ( NumberFormatException nfe )
                    {
                    // Any non-digit in a field makes Integer.parseInt fail, and that failure is
                    // reported as 024.
                    throw new ECOSEM_Exception ( "024_ECTOOLS_CZST2L_PARSE_ZSTXX" );  
                    }
                break;
            case 11:    // Zst 11, leading season digit
                    try
                        {
                        // The leading season digit must also be numeric, otherwise 024 is thrown.
                        nSeason     = Integer.parseInt ( strZstxx_ap.substring ( 0, 1 ) );
                        nYear       = Integer.parseInt ( strZstxx_ap.substring ( 1, 3 ) );
                        nYear       = ECA_Tools.convertToYear1900Or2000 ( nYear );
                        nMonth      = Integer.parseInt ( strZstxx_ap.substring ( 3, 5 ) );
                        nDay        = Integer.parseInt ( strZstxx_ap.substring ( 5, 7 ) );
                        nHours      = Integer.parseInt ( strZstxx_ap.substring ( 7, 9 ) );
                        nMinutes    = Integer.parseInt ( strZstxx_ap.substring ( 9, 11 ) );
                        nSeconds    = 0;
                        }
                    catch ( NumberFormatException nfe )
                        {
                        throw new ECOSEM_Exception ( "024_ECTOOLS_CZST2L_PARSE_ZSTXX" );  
                        }
                break;

            
            case 12:   // Zst 12
                try
                    {
                    nSeason     = 0;
                    nYear       = Integer.parseInt ( strZstxx_ap.substring ( 0, 2 ) );
                    nYear       = ECA_Tools.convertToYear1900Or2000 ( nYear );
                    nMonth      = Integer.parseInt ( strZstxx_ap.substring ( 2, 4 ) );
                    nDay        = Integer.parseInt ( strZstxx_ap.substring ( 4, 6 ) );
                    nHours      = Integer.parseInt ( strZstxx_ap.substring ( 6, 8 ) );
                    nMinutes    = Integer.parseInt ( strZstxx_ap.substring ( 8, 10 ) );
                    nSeconds    = Integer.parseInt ( strZstxx_ap.substring ( 10, 12 ) );
                    }
                catch ( NumberFormatException nfe )
                    {
                    throw new ECOSEM_Exception ( "024_ECTOOLS_CZST2L_PARSE_ZSTXX" );  
                    }
                break;
            case 13:    // Zst 13, leading season digit
                try
                    {
                    nSeason     = Integer.parseInt ( strZstxx_ap.substring ( 0, 1 ) );
                    nYear       = Integer.parseInt ( strZstxx_ap.substring ( 1, 3 ) );
                    nYear       = ECA_Tools.convertToYear1900Or2000 ( nYear );
                    nMonth      = Integer.parseInt ( strZstxx_ap.substring ( 3, 5 ) );
                    nDay        = Integer.parseInt ( strZstxx_ap.substring ( 5, 7 ) );
                    nHours      = Integer.parseInt ( strZstxx_ap.substring ( 7, 9 ) );
                    nMinutes    = Integer.parseInt ( strZstxx_ap.substring ( 9, 11 ) );
                    nSeconds    = Integer.parseInt ( strZstxx_ap.substring ( 11, 13 ) );
                    }
                catch ( NumberFormatException nfe )
                    {
                    throw new ECOSEM_Exception ( "024_ECTOOLS_CZST2L_PARSE_ZSTXX" );  
                    }
                break;
            // Every other length, including the empty string, throws 024.
            default:
                throw new ECOSEM_Exception ( "024_ECTOOLS_CZST2L_PARSE_ZSTXX" );
            }
        return ECA_Tools.getDate ( nDay, nMonth, nYear, nHours, nMinutes, nSeconds );    
        }
//------------------------------------------------------------------------------------------------------------------------------------
    /**
     *  formats a float value into a fix digit string
     *  
     *  @param  strValue_ap - string value
     *  @param  nLength_ap - length of desired string
     *  @param  chFillChar_ap - character used for filling, if string is too short
     */
    public static String formatValue ( String strValue_ap, int nLength_ap, char chFillChar_ap )
        {
        // A string containing "-" is returned unpadded.
        if ( -1 != strValue_ap.indexOf ( "-" ) )
            {
            return strValue_ap;
            }
        // The dot does not count toward the length. Example: "3.5" with length 4 and fill '0' pads
        // to 5 characters, giving "003.5".
        if ( -1 != strValue_ap.indexOf ( "." ) ) 
            nLength_ap ++;
        // Strings already at or above the length are returned as they are, never cut. A null
        // string throws NullPointerException.
        for ( int i = strValue_ap.length (); i < nLength_ap; i ++ )
            {
            strValue_ap = chFillChar_ap + strValue_ap;   
            }
        return strValue_ap;
        }
//------------------------------------------------------------------------------------------------------------------------------------  
    /**
     *  Searches a cosem object within cosem object vector
     *  
     *  @returns index of cosem object, if found; -1 if logicalname does not exist
     */
    public static int getIdxIfEqualLogName ( Vector vecObjects_ap, byte [] byArrLogName_ap ) throws ECOSEM_Exception
        {
        ECOSEM_Object ecosemObject_InVec = null;
        ECOSEM_LogName ecosemLogName_InVec = null;
        
        // A null or empty vector means "not found", not an error.
        if ( ( vecObjects_ap == null ) || ( vecObjects_ap.size () == 0 ) )   
            return -1;
        try
            {
            // Iterate through cosem objects
            for ( int i = 0; i < vecObjects_ap.size (); i ++ )
                {
                // Each element must be an ECOSEM_Object. Anything else causes a ClassCastException
                // that is reported as 033.
                ecosemObject_InVec = (ECOSEM_Object) vecObjects_ap.elementAt ( i );
                // Only the first element with an equal logical name is found, so a duplicate name
                // later in the vector is never reached.
                ecosemLogName_InVec = new ECOSEM_LogName ( ecosemObject_InVec.getLogicalName () );
                // Compare logical name of cosem object
                if ( ECOSEM_LogName.isEqual ( ecosemLogName_InVec.getByteArray (), byArrLogName_ap ) )
                    return i; 
                }  
            return -1;
            }
        catch ( Exception e )
            {
            throw new ECOSEM_Exception ( "033_ECOSEM_TOOLS_GIIELN_ERROR", e.toString () );
            }
        }
//------------------------------------------------------------------------------------------------------------------------------------    
    /**
     *  Searches and gets a cosem object within cosem object vector
     *  
     *  @returns reference to cosem object if found; null if not found
     */
   public static ECOSEM_Object getCosemObject ( byte [] byArrLogName_ap, Vector vecObjects_ap )
                                                throws ECOSEM_Exception
        {
        try
            {
            if ( ( vecObjects_ap == null ) || ( vecObjects_ap.size () == 0 ) )   
                return null;    
            // Get idx from object in vector
            int nIdx = getIdxIfEqualLogName ( vecObjects_ap, byArrLogName_ap );
            // The element itself is returned, not a copy, so changes to it change the vector's
            // content.
            if ( nIdx >= 0 )
                return (ECOSEM_Object) vecObjects_ap.elementAt ( nIdx );
            return null;
            }
        catch ( Exception e )
            {
            // A failure in the index search arrives here as 033 and is wrapped again as 034.
            throw new ECOSEM_Exception ( "034_ECOSEM_TOOLS_GCO_ERROR", e.toString () );
            }
        }
    //------------------------------------------------------------------------------------------------------------------------------------    
    /**
     *  Searches and deletes a cosem object within cosem object vector
     *  
     *  @returns processed vector
     */
   public static Vector delCosemObject ( byte [] byArrLogName_ap, Vector vecObjects_ap )
                                               throws ECOSEM_Exception
        {
        try
            {
            // A null vector is returned as null, and an empty vector is returned unchanged.
            if ( ( vecObjects_ap == null ) || ( vecObjects_ap.size () == 0 ) )   
                return vecObjects_ap;    
            // Get idx from object in vector
            int nIdx = getIdxIfEqualLogName ( vecObjects_ap, byArrLogName_ap );
            // Only the first matching element is removed. The vector is changed in place and
            // returned.
            if ( nIdx >= 0 )
                vecObjects_ap.removeElementAt ( nIdx );
            return vecObjects_ap;
            }
        catch ( Exception e )
            {
            // The stack trace is printed before the exception is wrapped as 040.
            e.printStackTrace ();
            throw new ECOSEM_Exception ( "040_ECOSEM_TOOLS_DCO_ERROR", e.toString () );
            }
        }
    //------------------------------------------------------------------------------------------------------------------------------------
    /**
     *  Adds an energy value to an energy register by recalculating and building
     *  the optimal scalervalue.
     *  
     *  @param  dVal_ap - value of energy to adjust register with in double notation
     *  @param  strUnit_ap - unit of energy value
     *  @returns resulting register
     */
    public static ECOSEM_Register addEnergy ( double dVal_ap, String strUnit_ap, ECOSEM_Register ecosemReg_ap ) 
                                               throws ECOSEM_Exception
        {
        int nScalToSet = 0;
        long lValToSet = 0;
        int nDiffScal = 0;
        ECOSEM_ScalerUnit ecScalUnit = null;
        ECOSEM_ValScalUnit ecValScalUnit = null;
        try
            {
            // This exception is raised inside the try, so callers see 035 with 036 only in the
            // detail text.
            if ( ecosemReg_ap == null )
                throw new ECOSEM_Exception ( "036_ECOSEM_TOOLS_REG_NULL" );
            // Get unscaled value from original register
            long lRegVal = ecosemReg_ap.getValueLong ();
            // Get original scaler unit from original register
            ecScalUnit = ecosemReg_ap.getScalerUnit ();  
            // Generate a ValScalerUnit element to be set
            ecValScalUnit = new ECOSEM_ValScalUnit ( dVal_ap, strUnit_ap );
            // check scaler values
            if ( ecScalUnit.nScaler != ecValScalUnit.getScalerUnit ().nScaler )
                { // scalers are not equal
                // Both values are aligned to the smaller scaler before adding. Example: register
                // 12 at scaler 3 plus 5 at scaler 0 gives a difference of 3, so the result is 12 *
                // 1000 + 5 = 12005 stored at scaler 0.
                if ( ecScalUnit.nScaler > ecValScalUnit.getScalerUnit ().nScaler )
                    { // scaler difference > 0
                    // Get difference of scalers
                    nDiffScal = ecScalUnit.nScaler - ecValScalUnit.getScalerUnit ().nScaler;
                    // Scaler has to be set: scaler of element to be set
                    nScalToSet = ecValScalUnit.getScalerUnit ().nScaler;
                    // Value has to be set: (Native) value of element to be set + value of original register scaled by difference of scalers
                    lValToSet = ecValScalUnit.getValue () + lRegVal * ( ( long ) Math.pow ( 10, nDiffScal ) );  
                    }
                else
                    { // scaler difference < 0   
                    // Get difference of scalers
                    nDiffScal = ecValScalUnit.getScalerUnit ().nScaler - ecScalUnit.nScaler;
                    // Scaler has to be set: scaler of original register
                    nScalToSet = ecScalUnit.nScaler;
                    // Value has to be set: (Native) value of original register + value of element to be set scaled by difference of scalers
                    lValToSet = lRegVal + ecValScalUnit.getValue () * ( ( long )  Math.pow ( 10, nDiffScal ) );  
                    }
                }
            else
                {// scalers are equal
                // Scaler is equal, thus no new scaler has to be set
                nScalToSet = ecScalUnit.nScaler;  
                // The value has to be set: (Native) value of original register + (native) value of element to be set
                lValToSet = lRegVal + ecValScalUnit.getValue ();  
                }
            // Set value in original register
            ecosemReg_ap.setValue ( lValToSet );
            // Set new scaler and unit in original register
            ecosemReg_ap.setScalerUnit ( nScalToSet, ecScalUnit.nUnit );
            // The same register object is changed and returned. It keeps its own unit; strUnit_ap
            // is only handed to ECOSEM_ValScalUnit.
            return ecosemReg_ap;
            }
        catch ( Exception e )
            {
            // Any failure, including a register lookup or scaler problem, reaches the caller as
            // 035.
            throw new ECOSEM_Exception ( "035_ECOSEM_TOOLS_AE_ERROR", e.toString () );  
            }
        }
    //------------------------------------------------------------------------------------------------------------------------------------
    /**
    *  Updates a maximum register with new value and its capture time,
    *  if maximum is higher than maximum existing
    * 
    *  @param  dVal_ap - value of energy to compare register with in double notation
    *  @param  strUnit_ap - unit of oject to compare with
    *  @param  lZst_ap - time stamp if object will be updated
    *  @param  vecCosemRegs_ap - cosem objects to search object in
    *  @param  nModeBuildMax_ap - determines the tables maximum manipulation to run:
    *                             -   1 = build maximum only in maximum register
    *                             -   2 = update mean peak registers
    *                             -   3 = build up to three maximums  
    */
   public static Vector setIfMaximum ( ECOSEM_LogName ecosemLogName_ap, double dVal_ap, String strUnit_ap, 
                                           long lZst_ap, int nMpLen_ap, int nModeBuildMax_ap, Vector vecCosemRegs_ap )  
                                           throws ECOSEM_Exception
        {
        ECOSEM_Object ecosemObj = null;
        ECOSEM_Object ecosemObj_Tmp = null;
        ECOSEM_DemandRegister ecosemDemReg_Tmp = null;
        ECOSEM_DemandRegister ecosemDemReg_New = null;
        ECOSEM_DemandRegister ecosemDemReg_1 = null;
        ECOSEM_DemandRegister ecosemDemReg_2 = null;
        ECOSEM_DemandRegister ecosemDemReg_3 = null;
        ECOSEM_ScalerUnit ecScalUnit_Max1 = null;
        ECOSEM_ScalerUnit ecScalUnit_Max2 = null;
        ECOSEM_ScalerUnit ecScalUnit_Max3 = null;
        ECOSEM_ValScalUnit ecValScalUnit = null;
        ECOSEM_LogName ecosemLogName_Tmp = null;
        ECOSEM_LogName ecosemLogName_Tmp2 = null;
        boolean bReplM2ByM1 = false;
        boolean bReplM3ByM2 = false;
        long lVal_Old_M1 = -1;
        long lZst_Old_M1 = -1;
        ECOSEM_ScalerUnit ecScalUnit_Old_M1 = null;
        long lVal_Old_M2 = -1;
        long lZst_Old_M2 = -1;
        ECOSEM_ScalerUnit ecScalUnit_Old_M2 = null;
        
        try
            {
            // Search  maximum register 1 within cosem object vector
            ecosemObj = getCosemObject ( ecosemLogName_ap.getByteArray (), vecCosemRegs_ap );
            // The register under the passed name must exist and must be a demand register.
            // Otherwise 038, or a ClassCastException from the cast, ends up wrapped as 037.
            if ( ecosemObj == null )
                throw new ECOSEM_Exception ( "038_ECOSEM_TOOLS_SIM_REG_NULL" );
            ecosemDemReg_1 = (ECOSEM_DemandRegister) ecosemObj;
            // Get unscaled maximun from maximum register 1
            long lVal_Max1 = ecosemDemReg_1.getValueLong ();
            // Get scaler unit from from maximum register 1
            ecScalUnit_Max1 = ecosemDemReg_1.getScalerUnit ();  
            // Generate a ValScalerUnit element to compare with
            ecValScalUnit = new ECOSEM_ValScalUnit ( dVal_ap, strUnit_ap );
            // Get unscaled value to compare with
            long lVal_Param = ecValScalUnit.getValue ();
            // check scaler values
            int nDiffScal = 0;
            int nScalToSet = 0;
            // A register holds unscaled value × 10^scaler. Both sides are brought to the smaller
            // scaler so the comparison loses no digits. Example: a maximum of 7 at scaler 2
            // against 650 at scaler 0 is compared as 700 against 650, and a winner is stored with
            // scaler 0.
            if ( ecScalUnit_Max1.nScaler != ecValScalUnit.getScalerUnit ().nScaler )
                { // scalers are not equal
                // --- Recalculate scaled maxima
                if ( ecScalUnit_Max1.nScaler > ecValScalUnit.getScalerUnit ().nScaler )
                    { // scaler difference > 0
                    // Get difference of scalers
                    nDiffScal = ecScalUnit_Max1.nScaler - ecValScalUnit.getScalerUnit ().nScaler;
                    // Scaler has to be set: scaler of value to compare with
                    nScalToSet = ecValScalUnit.getScalerUnit ().nScaler;
                    // Change maximum value: scale orignal maximum by scaler of value to compare with
                    lVal_Max1 = lVal_Max1 * ( ( long ) Math.pow ( 10, nDiffScal ) );  
                    }
                else
                    { // scaler difference < 0   
                    // Get difference of scalers
                    nDiffScal = ecValScalUnit.getScalerUnit ().nScaler - ecScalUnit_Max1.nScaler;
                    // Scaler has to be set: scaler of original maximum
                    nScalToSet = ecScalUnit_Max1.nScaler;
                    // Change value to compare with: scale value with difference of scalers
                    lVal_Param = ecValScalUnit.getValue () * ( ( long )  Math.pow ( 10, nDiffScal ) );  
                    }
                }
            else
                {// scalers are equal
                // Get scaler
                nScalToSet = ecScalUnit_Max1.nScaler;  
                }
            // Chose action according mode dependent attributes
            switch ( nModeBuildMax_ap )
                {
                // Mode 1 replaces only on a strictly higher value, so an equal value keeps the
                // existing capture time.
                case 1:
                    // Update maximum register if new parameter overtops current maximum
                    if ( lVal_Param > lVal_Max1 )
                        {
                        // Replace maximum by maximum of value to compare with
                        ecosemDemReg_1.setValue ( lVal_Param );
                        // Set new scaler
                        ecosemDemReg_1.setScalerUnit ( nScalToSet, ecScalUnit_Max1.nUnit );
                        // Set capture time to reference token
                        ecosemDemReg_1.setCaptureTime ( lZst_ap );
                        }
                    break;
                // Mode 2 acts only when the value strictly exceeds the register under the passed
                // name. The new register takes that same name and a period of nMpLen_ap * 60 (15
                // gives 900). It is appended at the end of the vector, after the shifted registers
                // have been renamed.
                case 2:
                    // Update peak value register if new parameter overtops maximum lower bound of current peak value register
                    if ( lVal_Param > lVal_Max1 )
                        {
                        // Use a new demand register to be added
                        ecosemDemReg_New = new ECOSEM_DemandRegister ();
                        // Set its logical name
                        ecosemDemReg_New.setLogicalName ( ecosemLogName_ap.getByteArray () );
                        // Set maximum to new demand register
                        ecosemDemReg_New.setValue ( lVal_Param );
                        // Set its scaler
                        ecosemDemReg_New.setScalerUnit ( nScalToSet, ecScalUnit_Max1.nUnit );
                        // Set capture time to reference token
                        ecosemDemReg_New.setCaptureTime ( lZst_ap );
                        // Set period to meter profile len
                        ecosemDemReg_New.setPeriod ( nMpLen_ap * 60 );
                        // Search mean peak register 3 within cosem object vector
                        // Get new logical name with D = 26
                        ecosemLogName_Tmp = new ECOSEM_LogName ( ecosemLogName_ap.getByteArray ());
                        // Mode 2 shifts the mean peak registers by their D group. The object at D
                        // 26 is removed first, then the object at D 16 is renamed to D 26, and the
                        // object at D 6 to D 16. Removing D 26 before the rename keeps two objects
                        // from sharing that name, because every lookup returns only the first
                        // match.
                        ecosemLogName_Tmp.set_D ( 26 );
                        // Delete object from vector
                        vecCosemRegs_ap = delCosemObject ( ecosemLogName_Tmp.getByteArray (), vecCosemRegs_ap );
                        // Get new logical name with D = 16
                        ecosemLogName_Tmp.set_D ( 16 );
                        ecosemObj_Tmp = getCosemObject ( ecosemLogName_Tmp.getByteArray (), vecCosemRegs_ap );
                        if ( ecosemObj_Tmp == null )
                            throw new ECOSEM_Exception ( "038_ECOSEM_TOOLS_SIM_REG_NULL" );
                        // Set D to 26
                        ecosemLogName_Tmp2 = new ECOSEM_LogName ( ecosemObj_Tmp.getLogicalName () );
                        ecosemLogName_Tmp2.set_D ( 26 );
                        // The rename changes the object inside the vector in place, because
                        // getCosemObject returns the element itself. The shifted registers keep
                        // their values and capture times; only their names move.
                        ecosemObj_Tmp.setLogicalName ( ecosemLogName_Tmp2.getByteArray () );
                        // Search mean peak register 2 within cosem object vector
                        // Get new logical name with D = 16
                        ecosemLogName_Tmp = new ECOSEM_LogName ( ecosemLogName_ap.getByteArray ());
                        ecosemLogName_Tmp.set_D ( 16 );
                        // Delete object from vector
                        vecCosemRegs_ap = delCosemObject ( ecosemLogName_Tmp.getByteArray (), vecCosemRegs_ap );
                        // Get new logical name with D = 6
                        ecosemLogName_Tmp.set_D ( 6 );
                        // The D 16 object must already carry D 26 at this point. Otherwise the D
                        // 16 lookup above could find the object that is only now moving up from D
                        // 6.
                        ecosemObj_Tmp = getCosemObject ( ecosemLogName_Tmp.getByteArray (), vecCosemRegs_ap );
                        if ( ecosemObj_Tmp == null )
                            throw new ECOSEM_Exception ( "038_ECOSEM_TOOLS_SIM_REG_NULL" );
                        // Set D to 16
                        ecosemLogName_Tmp2 = new ECOSEM_LogName ( ecosemObj_Tmp.getLogicalName () );
                        ecosemLogName_Tmp2.set_D ( 16 );
                        ecosemObj_Tmp.setLogicalName ( ecosemLogName_Tmp2.getByteArray () );
                        // Set new element at the end of the cosem object vector
                        vecCosemRegs_ap.addElement ( ecosemDemReg_New );
                        }
                    break;
                case 3:
                    /* ---------------------------------------------------------------------
                     * Update maximum 3 if new parameter overtops any maximum:
                     * if new param is larger than maximum 1, update maximum 1, maximum 2, 
                     * maximum 3. Else: if new param is smaller or equal maximum 1 but larger
                     * than maximum 2: update maximum 2 and maximum 3. If new param is smaller
                     * or equal maximum 1 and maximum 2 but larger than maximum 3, update 
                     * maximum 3 else no update is done
                     * --------------------------------------------------------------------- */
                    if ( lVal_Param > lVal_Max1 )   // new value overtops maximum 1
                        {
                        // Mode 3 cascades. If maximum 1 is beaten, the old maximum 1 moves to
                        // maximum 2 and the old maximum 2 moves to maximum 3. These flags carry
                        // that decision into the later steps.
                        bReplM2ByM1 = true;
                        // Get instantaneous maximum 1 values into temporal variables in order to build maximum2 later
                        lVal_Old_M1 = ecosemDemReg_1.getValueLong ();
                        // Scaler and unit are copied into a new object before the register is
                        // overwritten. This keeps the saved values independent of whether
                        // getScalerUnit returns the register's own instance.
                        ecScalUnit_Old_M1 = new ECOSEM_ScalerUnit ( 
                                                ecosemDemReg_1.getScalerUnit ().nScaler,
                                                ecosemDemReg_1.getScalerUnit ().nUnit );
                        lZst_Old_M1 = ecosemDemReg_1.getCaptureTime ();
                        // Replace maximum by maximum of value to compare with
                        ecosemDemReg_1.setValue ( lVal_Param );
                        // Set new scaler
                        ecosemDemReg_1.setScalerUnit ( nScalToSet, ecScalUnit_Max1.nUnit );
                        // Set capture time to reference token
                        ecosemDemReg_1.setCaptureTime ( lZst_ap );
                        }
                        // Search maximum 2 to compare with
                        ecosemLogName_Tmp = new ECOSEM_LogName ( ecosemLogName_ap.getByteArray () );
                        // Mode 3 always looks up D 16 and D 26, even when nothing changes. If
                        // either is missing, 038 is thrown, and the caller receives it wrapped as
                        // 037.
                        ecosemLogName_Tmp.set_D ( 16 );
                        ecosemObj_Tmp = getCosemObject ( ecosemLogName_Tmp.getByteArray (), vecCosemRegs_ap );
                        if ( ecosemObj_Tmp == null )
                            throw new ECOSEM_Exception ( "038_ECOSEM_TOOLS_SIM_REG_NULL" );
                        ecosemDemReg_2 = (ECOSEM_DemandRegister) ecosemObj_Tmp;
                        // Get unscaled maximun from maximum 2
                        long lVal_Max2 = ecosemDemReg_2.getValueLong ();
                        // Get scaler unit from from maximum 2
                        ecScalUnit_Max2 = ecosemDemReg_2.getScalerUnit ();  
                        // The old maximum 1 goes into maximum 2 as it was, with its own scaler,
                        // unit and capture time, and is not compared with maximum 2.
                        if ( bReplM2ByM1 )   // maximum 1 was replaced, so maximum 2 has to be replaced with old values of maximum 1
                            {
                            bReplM3ByM2 = true;
                            // Get instantaneous maximum 2 values into temporal variables in order to build maximum3 later
                            lVal_Old_M2 = ecosemDemReg_2.getValueLong ();
                            ecScalUnit_Old_M2 = new ECOSEM_ScalerUnit ( 
                                                    ecosemDemReg_2.getScalerUnit ().nScaler,
                                                    ecosemDemReg_2.getScalerUnit ().nUnit );
                            lZst_Old_M2 = ecosemDemReg_2.getCaptureTime ();
                            // Replace maximum 2 by old values of maximum 1
                            ecosemDemReg_2.setValue ( lVal_Old_M1 );
                            // Set new scaler
                            ecosemDemReg_2.setScalerUnit ( ecScalUnit_Old_M1.nScaler, ecScalUnit_Old_M1.nUnit );
                            // Set capture time to old capture time of maximum 1
                            ecosemDemReg_2.setCaptureTime ( lZst_Old_M1 );
                            }
                        else
                            {
                            // --- Recalculate maximun 2 if scalers are not equal
                            boolean bParamBelowM1 = lVal_Param < lVal_Max1;
                            lVal_Param = ecValScalUnit.getValue ();
                            if ( ecScalUnit_Max2.nScaler != ecValScalUnit.getScalerUnit ().nScaler )
                                { // scalers are not equal
                                if ( ecScalUnit_Max2.nScaler > ecValScalUnit.getScalerUnit ().nScaler )
                                    { // scaler difference > 0
                                    // Get difference of scalers
                                    nDiffScal = ecScalUnit_Max2.nScaler - ecValScalUnit.getScalerUnit ().nScaler;
                                    // Scaler has to be set: scaler of value to compare with
                                    nScalToSet = ecValScalUnit.getScalerUnit ().nScaler;
                                    // Change maximum value: scale orignal maximum by scaler of value to compare with
                                    lVal_Max2 = lVal_Max2 * ( ( long ) Math.pow ( 10, nDiffScal ) );  
                                    }
                                else
                                    { // scaler difference < 0   
                                    // Get difference of scalers
                                    nDiffScal = ecValScalUnit.getScalerUnit ().nScaler - ecScalUnit_Max2.nScaler;
                                    // Scaler has to be set: scaler of original maximum
                                    nScalToSet = ecScalUnit_Max2.nScaler;
                                    // Change value to compare with: scale value with difference of scalers
                                    lVal_Param = ecValScalUnit.getValue () * ( ( long )  Math.pow ( 10, nDiffScal ) );  
                                    }
                                }
                            else
                                {// scalers are equal
                                // Get scaler
                                nScalToSet = ecScalUnit_Max2.nScaler;  
                                }
                            // Update maximum 2 if new parameter higher than maximum 2 but lower than maximum 1
                            if ( ( lVal_Param > lVal_Max2 ) && bParamBelowM1 )   // new value overtops maximum 2
                                {
                                // The bounds are strict on both sides. A value equal to maximum 1
                                // or to maximum 2 leaves maximum 2 untouched.
                                bReplM3ByM2 = true;
                                // Get instantaneous maximum 2 values into temporal variables in order to build maximum3 later 
                                lVal_Old_M2 = ecosemDemReg_2.getValueLong ();
                                ecScalUnit_Old_M2 = new ECOSEM_ScalerUnit ( 
                                                        ecosemDemReg_2.getScalerUnit ().nScaler,
                                                        ecosemDemReg_2.getScalerUnit ().nUnit );
                                lZst_Old_M2 = ecosemDemReg_2.getCaptureTime ();
                                // Replace maximum 2 by maximum of value to compare with
                                ecosemDemReg_2.setValue ( lVal_Param );
                                // Set new scaler
                                ecosemDemReg_2.setScalerUnit ( nScalToSet, ecScalUnit_Max2.nUnit );
                                // Set capture time to reference token
                                ecosemDemReg_2.setCaptureTime ( lZst_ap );
                                }
                            }
                        // Search maximum 3 to compare with
                        ecosemLogName_Tmp = new ECOSEM_LogName ( ecosemLogName_ap.getByteArray () );
                        ecosemLogName_Tmp.set_D ( 26 );
                        ecosemObj_Tmp = getCosemObject ( ecosemLogName_Tmp.getByteArray (), vecCosemRegs_ap );
                        if ( ecosemObj_Tmp == null )
                            throw new ECOSEM_Exception ( "038_ECOSEM_TOOLS_SIM_REG_NULL" );
                        ecosemDemReg_3 = (ECOSEM_DemandRegister) ecosemObj_Tmp;
                        // Get unscaled maximun from maximum 3
                        long lVal_Max3 = ecosemDemReg_3.getValueLong ();
                        // Get scaler unit from from maximum 3
                        ecScalUnit_Max3 = ecosemDemReg_3.getScalerUnit ();  
                        // The old maximum 2 moves into maximum 3 with its own scaler and unit, so
                        // no rescaling is needed.
                        if ( bReplM3ByM2 )   
                            {   // maximum 2 was replaced, so maximum 3 has to be replaced with old values of maximum 2
                                // --- No recalculation necessary because maximun 3 scalers equal old maximun 2 scalers
                                // Replace maximum 3 by old values of maximum 2
                                ecosemDemReg_3.setValue ( lVal_Old_M2 );
                                // Set new scaler
                                ecosemDemReg_3.setScalerUnit ( ecScalUnit_Old_M2.nScaler, ecScalUnit_Old_M2.nUnit );
                                // Set capture time to old capture time of maximum 2
                                ecosemDemReg_3.setCaptureTime ( lZst_Old_M2 );
                            }
                        else 
                            {   // maximum 2 was not replaced, so corresponding values of maximum 2 are still in parameter to compare
                                // --- Recalculate maximun 3 if scalers are not equal
                                boolean bParamBelowM2 = lVal_Param < lVal_Max2;
                                lVal_Param = ecValScalUnit.getValue ();
                                if ( ecScalUnit_Max3.nScaler != ecValScalUnit.getScalerUnit ().nScaler )
                                    { // scalers are not equal
                                    if ( ecScalUnit_Max3.nScaler > ecValScalUnit.getScalerUnit ().nScaler )
                                        { // scaler difference > 0
                                        // Get difference of scalers
                                        nDiffScal = ecScalUnit_Max3.nScaler - ecValScalUnit.getScalerUnit ().nScaler;
                                        // Scaler has to be set: scaler of value to compare with
                                        nScalToSet = ecValScalUnit.getScalerUnit ().nScaler;
                                        // Change maximum value: scale orignal maximum by scaler of value to compare with
                                        lVal_Max3 = lVal_Max3 * ( ( long ) Math.pow ( 10, nDiffScal ) );  
                                        }
                                    else
                                        { // scaler difference < 0   
                                        // Get difference of scalers
                                        nDiffScal = ecValScalUnit.getScalerUnit ().nScaler - ecScalUnit_Max3.nScaler;
                                        // Scaler has to be set: scaler of original maximum
                                        nScalToSet = ecScalUnit_Max3.nScaler;
                                        // Change value to compare with: scale value with difference of scalers
                                        lVal_Param = ecValScalUnit.getValue () * ( ( long )  Math.pow ( 10, nDiffScal ) );  
                                        }
                                    }
                                else
                                    {// scalers are equal
                                    // Get scaler
                                    nScalToSet = ecScalUnit_Max3.nScaler;  
                                    }
                                // Update maximum 3 if new parameter higher than maximum 3 but lower than maximum 2
                                if ( ( lVal_Param > lVal_Max3 ) && bParamBelowM2 )   // new value overtops maximum 3
                                    {
                                    // Maximum 3 changes only for a value strictly above it and
                                    // strictly below maximum 2. Equal values keep the older
                                    // capture time.
                                    ecosemDemReg_3.setValue ( lVal_Param );
                                    // Set new scaler
                                    ecosemDemReg_3.setScalerUnit ( nScalToSet, ecScalUnit_Max3.nUnit );
                                    // Set capture time to reference token
                                    ecosemDemReg_3.setCaptureTime ( lZst_ap );
                                    }
                            }
                        break;
                default:
                    // An unknown mode throws 039, but the catch below turns it into 037 with 039
                    // in the detail text.
                    throw new ECOSEM_Exception ( "039_ECOSEM_TOOLS_SIM_UNKNWN_BUILDMODE" );    
                }
            // The vector that was passed in is returned, changed in place. In mode 2 it has one
            // element more and one fewer, because D 26 is removed and the new register is
            // appended.
            return vecCosemRegs_ap;
            }
        catch ( Exception e )
            {
            // Every exception in this method, including the ECOSEM_Exceptions thrown above, is
            // printed and rethrown as 037 with the original text as detail.
            e.printStackTrace ();
            throw new ECOSEM_Exception ( "037_ECOSEM_TOOLS_SIM_ERROR", e.toString () );
            } 
        }
    //------------------------------------------------------------------------------------------------------------------------------------
    /**
     *  Adapts an electrical unit to the measuring type: types 8 and 9 need an energy unit,
     *  types 2, 4, 5 and 6 need a power unit; null for other types
     */
    public static String changeElUnit ( String strUnit_ap, int nMessArt_ap )
        {
        String strRes = null;
        boolean isUnitEnergie = false;
        
        if ( ( strUnit_ap == null ) || ( strUnit_ap.length () == 0 ) )
            return null;
        // A unit ending in "h" counts as an energy unit.
        strRes = new String ( strUnit_ap );

        // check wheter unit is energy
        if ( strRes.endsWith ( "h" ) )
            isUnitEnergie = true;
        switch ( nMessArt_ap )
            {
            // Types 8 and 9 need energy. "kW" becomes "kWh", and "kWh" is returned as it is.
            case 8:
            case 9:
                if ( isUnitEnergie )
                    return strRes;
                return strRes + "h";
            // Types 2, 4, 5 and 6 need power. The trailing "h" is removed, so "kWh" becomes "kW",
            // and "kW" is returned as it is.
            case 2:
            case 4:
            case 5:
            case 6:
                if ( !isUnitEnergie )
                    return strRes;
                return strRes.substring ( 0, strRes.length () -1 );  
            }
        // Every other type yields null. A null or empty unit yields null before the type is
        // checked.
        return null;
        }     
    }
