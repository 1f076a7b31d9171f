package de.pririria.pack.emet.eprof;

import java.util.ResourceBundle;

// legt status-boolarrray an; wandelt dieses in String um
public class EPROF_Status {


    /**
     * Named values for the bIsTlz_ap flag: true selects the TLZ text tables and false the normal
     * ones.
     */
    public final static boolean B_TLZ = true;
    public final static boolean B_LH20 = false;

    /**
     * konvertiert den Hex-String in ein Ereignis-Boolarray
     * @param strStatus_ap
     * @return
     */
    public static boolean[] getStatusBits( String strStatus_ap ) throws EPROF_Exception {
        boolean[] bArrStatus = null;
        String strStatus = null;
        String strStatusBits = null;
        // Parameter Test
        if( strStatus_ap == null || strStatus_ap.length()==0 ){
            throw new EPROF_Exception( "0049_EPROF_STATUS_GSB_NOSTATSTRING");
        }
        // String-Größe überschritten
        if( strStatus_ap.length() > EPROF_Finals.INT_MAXEVENTBITS * (1f/4f) ){
            throw new EPROF_Exception( "0051_EPROF_STATUS_GSB_STRSIZE" );
        };
        // Lokales Clone von status-String
        strStatus = new String(strStatus_ap);

        // array initialisieren und auf false setzen
        bArrStatus = new boolean[EPROF_Finals.INT_MAXEVENTBITS];
        for (int i=0;i<EPROF_Finals.INT_MAXEVENTBITS;i++) bArrStatus[i]=false;

        long lStatus;
        try{
            // String Hex in ein Long wandeln
            lStatus = Long.valueOf(strStatus, 16).longValue();
        }catch(Exception e){
            throw new EPROF_Exception( "0050_EPROF_STATUS_GSB_STAT_NOHEX" );
        }
        // long in binary_str wandeln, der aus einer Reihe von 1en und 0en bestehen wird
        strStatusBits = Long.toBinaryString(lStatus);
        // binary_str interpretieren, wenn filled then true

        int j=0;
        // The rightmost binary digit becomes index 0. For example, "A" gives "1010", which sets
        // bits 1 and 3. Bits above the highest set one stay false.
        for (int i=strStatusBits.length()-1;i>=0;i--) {
            if ((strStatusBits.charAt(i))=='1') bArrStatus[j]=true;
            j++;
        }
        // Ergebnis-Array liefern
        return bArrStatus;
    }

    /**
     * Wandelt ein Boolarray in seine String-Repräsentation um
     * @param bArrStatus_ap
     * @return
     */
    public static String[] getStatusStrings( boolean[] bArrStatus_ap, boolean bIsTlz_ap, ResourceBundle res_ap ) throws EPROF_Exception {

        String[] strArrStatus = null;
        String[] strArrStatus_Hlp = null;

        // Param-Tests
        if(bArrStatus_ap==null || bArrStatus_ap.length==0){
            throw new EPROF_Exception("0052_EPROF_STATUS_GSS_NOSTATBITS");
        }
        if(bArrStatus_ap.length > EPROF_Finals.INT_MAXEVENTBITS){
            throw new EPROF_Exception("0053_EPROF_STATUS_GSS_BITF_LARGE");
        };

        // Prüfen Normaler / Tlz - LH20-Intervall-Profil
        if( !bIsTlz_ap ){
            strArrStatus_Hlp = EPROF_Finals.STR_ARR_EREIGNISSE;
        }else {
            strArrStatus_Hlp = EPROF_Finals.STR_ARR_TLZ_EREIGNISSE;
        }

        // Prüfen, ob überhaupt was gesetzt ist. Ansonsten Standardmeldung liefern
        int nCntStat = 0;
        // Every index up to INT_MAXEVENTBITS is read, so the array must have exactly
        // INT_MAXEVENTBITS entries.
        for( int i=0; i<EPROF_Finals.INT_MAXEVENTBITS; i++){
            if( bArrStatus_ap[i] ) nCntStat++;
        }; // for
        // Ist nix gesetzt: Standardmeldung liefern
        if( nCntStat == 0 ){
            strArrStatus = new String[ 1 ];
            // With no bit set, the result is a single standard text instead of an empty array.
            strArrStatus[0] = res_ap.getString( "STR_PROF_EVENT_UNGEST_BETR" );
            return strArrStatus;
        }; //if 0

        // Dieses Array wird mit den Texten für das Status arbeiten
        strArrStatus = new String[nCntStat];

        // Array filling
        int j=0;
        for(int i=0;i<EPROF_Finals.INT_MAXEVENTBITS;i++){
            if(bArrStatus_ap[i]){
                // j only advances on set bits, so the texts appear in bit order, lowest bit first.
                strArrStatus[j] = res_ap.getString( strArrStatus_Hlp[i] );
                j++;
            } // if
        } // for

        return strArrStatus;
    }; // method

    /**
     * Wandelt ein Boolarray in seine String-Repräsentation um.
     * In diesem Fall: nur XX-Status Bit - Mnemonic zurückgeben, nicht den Text !!!
     * @param bArrStatus_ap
     * @return
     */
    public static String[] getStatusStringsShort( boolean[] bArrStatus_ap, boolean bIsTlz_ap, ResourceBundle res_ap ) throws EPROF_Exception {

        String[] strArrStatus = null;
        String[] strArrStatus_Hlp = null;

        // Param-Tests
        if(bArrStatus_ap==null || bArrStatus_ap.length==0){
            throw new EPROF_Exception("0052_EPROF_STATUS_GSS_NOSTATBITS");
        }
        if(bArrStatus_ap.length > EPROF_Finals.INT_MAXEVENTBITS){
            throw new EPROF_Exception("0053_EPROF_STATUS_GSS_BITF_LARGE");
        };

        // Prüfen Normaler / Tlz - LH20-Intervall-Profil
        if( !bIsTlz_ap ){
            strArrStatus_Hlp = EPROF_Finals.STR_ARR_EREIGNISSE_SHORT;
        }else {
            strArrStatus_Hlp = EPROF_Finals.STR_ARR_EREIGNISSE_TLZ_SHORT;
        }

        // Prüfen, ob überhaupt was gesetzt ist. Ansonsten Standardmeldung liefern
        int nCntStat = 0;
        // Every index up to INT_MAXEVENTBITS is read, so the array must have exactly
        // INT_MAXEVENTBITS entries.
        for( int i=0; i<EPROF_Finals.INT_MAXEVENTBITS; i++){
            if( bArrStatus_ap[i] ) nCntStat++;
        }; // for
        // Ist nix gesetzt: Standardmeldung liefern
        if( nCntStat == 0 ){
            strArrStatus = new String[ 1 ];
            strArrStatus[0] = res_ap.getString( "STR_PROF_EVENT_UNGEST_BETR" );
            return strArrStatus;
        }; //if 0

        // Dieses Array wird mit den Texten für das Status arbeiten
        strArrStatus = new String[nCntStat];

        // Array filling
        int j=0;
        for(int i=0;i<EPROF_Finals.INT_MAXEVENTBITS;i++){
            if(bArrStatus_ap[i]){
                strArrStatus[j] = res_ap.getString( strArrStatus_Hlp[i] );
                j++;
            } // if
        } // for

        return strArrStatus;
    }; // method



    // Wandelt einen Status-String in seine String-Repräsentation um: TLZ-fähig
    public static String[] getStatusStrings( String strStatus_ap, boolean bIsTlz_ap, ResourceBundle res_ap ) throws EPROF_Exception {
        try{
            // Any failure, including an EPROF_Exception from the inner calls, is rethrown as 0080
            // carrying the original text.
            return getStatusStrings( getStatusBits( strStatus_ap ), bIsTlz_ap, res_ap );
        }catch( Exception Err ){
            throw new EPROF_Exception( "0080_EPROF_STATUS_GSS_ERROR", Err.toString() );
        }
    }

    // Wandelt einen Status-String in seine String-Repräsentation um: TLZ-fähig
    // In diesem Fall: nur XX-Status Bit - Mnemonic zurückgeben, nicht den Text !!!
    public static String[] getStatusStringsShort( String strStatus_ap, boolean bIsTlz_ap, ResourceBundle res_ap ) throws EPROF_Exception {
        try{
            return getStatusStringsShort( getStatusBits( strStatus_ap ), bIsTlz_ap, res_ap );
        }catch( Exception Err ){
            throw new EPROF_Exception( "0080_EPROF_STATUS_GSS_ERROR", Err.toString() );
        }
    }

    /**
     * result=true Bit ist true oder=false Bit ist false
     * @param bArrStatus_ap
     * @param nBitToCheck_ap
     * @return
     */
    public static boolean isStatusBitTrue( boolean[] bArrStatus_ap, int nBitToCheck_ap ) throws EPROF_Exception {
        // Param-Test
        if(bArrStatus_ap==null || bArrStatus_ap.length==0){
            throw new EPROF_Exception( "0059_EPROF_STATUS_ISBT_PARAM_EMPTY" );
        }
        // Indices at or beyond the array length are rejected with 0060.
        if(nBitToCheck_ap >= bArrStatus_ap.length){
            throw new EPROF_Exception( "0060_EPROF_STATUS_ISBT_BIT_NOT_EXIST");
        };
        return bArrStatus_ap[nBitToCheck_ap];
    }; // method

    /**
     * result=true Bit ist true, =false Bit ist false
     * @param strStatus_ap
     * @param nBitToCheck_ap
     * @return
     */
    public static boolean isStatusBitTrue( String strStatus_ap, int nBitToCheck_ap ) throws EPROF_Exception {
        if(strStatus_ap==null || strStatus_ap.length()==0){
            throw new EPROF_Exception( "0059_EPROF_STATUS_ISBT_PARAM_EMPTY" );
        }
        try{
            boolean[] bArrStatus = EPROF_Status.getStatusBits( strStatus_ap );
            // A bit index beyond the parsed array surfaces as 0058 rather than 0060.
            return bArrStatus[nBitToCheck_ap];
        }catch( Exception Err ){
            throw new EPROF_Exception( "0058_EPROF_STATUS_ISBT_ERROR", Err.toString() );
        }
    }

    /**
     * Setzt ein Status-Bit; liefert den Status als HEX-String
     * @param strStatus_ap
     * @param bNewCont_ap
     */
    public static String setStatusBit( String strStatus_ap, int nBitPos_ap, boolean bNewCont_ap ) throws Exception {
        boolean[] bArrStatus = null;
        try{
            // Bool-Arr ist nun im Status
            bArrStatus = EPROF_Status.getStatusBits(strStatus_ap);
            // Positions outside the array leave the bits unchanged. The input is
            // still returned, reformatted by getBitArrAsHexString.
            if( nBitPos_ap >= 0 && nBitPos_ap < bArrStatus.length )
                bArrStatus[nBitPos_ap] = bNewCont_ap;
            // HEX-String liefern
            return EPROF_Status.getBitArrAsHexString(bArrStatus);
        }catch( Exception Ex ){
            throw Ex;
        }
    };

    /**
    * Liefert das übergebene bit-Array als Hexadezimal-String
    */
    public static String getBitArrAsHexString( boolean[] bArr_ap ){
        String strRes = null;
        String strTmp = null;

        if( bArr_ap == null || bArr_ap.length == 0 ){
            return null;
        };

        // String speichern
        strTmp = new String();
        // Prepending puts index 0 at the right end, so the string reads most significant bit
        // first.
        for( int i=0; i<bArr_ap.length; i++ ){
            if( bArr_ap[i] )	strTmp = ("1").concat(strTmp);
            else				strTmp = ("0").concat(strTmp);
        };
        long lStatus = Long.valueOf( strTmp, 2 ).longValue();

        strRes = Long.toHexString( lStatus );
        // Pads to one hex digit per four bits. For example, 16 bits with only bit 0 set give "1",
        // which becomes "0001".
        int nCntDigits = bArr_ap.length / 4;
        while( strRes.length() < nCntDigits ){
            strRes = ("0").concat( strRes );
        }
        return strRes;
    }

}
