package de.pririria.pack.emet.eprof;

import de.pririria.pack.emu.EMU_Tools;

import java.util.Vector;

/**
 * This class generates a Vector of clean Bytearrays, which are reduced to a aceptable minimum of bytes.
 * Line endings (CRLF) are kept, so the Byter-arrays can be stored line by line. 
 */
public class EPROF_Clean {
    /**
     *Cleans the bytes by looking for CRLF etc.
     *Returns a Vector with two elements: the Vector of clean Bytearrays (header and data lines, line by line)
     *and the Vector of EPROF_CleanWaste objects (null if no waste was found).<br>
     *
     *This method may throw an EPROF_Exception:
     *If the byteArray is null or empty an EPROF_Exception is thrown.
     *If no CRLF can be found, "ERROR" is found, less than two lines remain, the BCC is wrong
     *or an STX has no ETX, an EPROF_Exception is thrown.
     */
    public static Vector cleanProf (byte [] barrProf) throws EPROF_Exception{
        byte [] abBytes = null;
        byte [] abBytesCheck = null;
        int i = 0;
        int j = 0;
        boolean bFoundCRLF = false;
        String strTemp = null;
        String strHeader = null;
        String strData = null;
        String strCheck = null;
        Vector vReturn = null;
        Vector vDatarows = null;
        Vector vWaste = null;

        // -1 means no header has been read yet; cleanIfData returns null while it is -1, so data
        // lines before a header are dropped.
        Integer inMessageCount = new Integer(-1);			//Message count read from the header
        // Stays -1 until the first data line sets it; after that it is passed back in unchanged.
        Integer inDataLength = new Integer(-1);			//Length of the first profile data value
        Integer inDataPointPos = new Integer(-1);		//Position of the dot in the first profile data value

        Vector vTemp = null;				//Lines might be split up into header, data etc. => will put it in here!
        boolean bSTXfound = false;
        boolean bETXfound = false;
        boolean bDatafound = false;
        boolean bHeaderfound = false;
        boolean bBCCFound = false;			//Will check for a BCC too, if STX & ETX found
        byte bCheckSum = (byte) 0;
        byte bExpectedCheckSum = (byte) 0;
        boolean bLineEnd = false;
        int iLineLength = 0;				//Length of each single line.
        boolean bBCCwithCRLF = false;		//Want to know if there is CRLF before the BCC-line.
        // 1-based count of raw lines, stored in each waste object to locate the line.
        int iProfLineCounter = 0;			//Number of the current line
        String strOriginalLine = null;

        EPROF_CleanWaste ocWaste = null;	//The waste objects are put into a vector, and later returned to the caller

        if(barrProf == null){
            throw new EPROF_Exception("0033_PTO_CLEANPROF_NULL_BARRAY");
        }
        if(barrProf.length == 0){
            throw new EPROF_Exception("0034_PTO_CLEANPROF_EMTY_BARRAY");
        }
        bFoundCRLF = false;

        //First check if a CRLF is in the bArray (if not => throw exception)
        for(i = 0; i < barrProf.length; i++){
            if(i > 0){
                if((13 == barrProf[i-1]) && (10 == barrProf[i ]) ){
                    bFoundCRLF = true;
                    break;
                }
            }
        }

        //Cant find a CRLF => will produce an error
        if(!bFoundCRLF){
            //But before producing an error we will have a look at the first bytes for "ERROR" or "B0"
            if(barrProf.length >= 200){
                abBytesCheck = new byte [200];
            }
            else{
                abBytesCheck = new byte [barrProf.length];
            }

            for(i = 0; i < abBytesCheck.length; i++){
                abBytesCheck[i] = barrProf[i];
            }


            // Decoded with the platform default charset, so the check is only reliable for ASCII
            // text.
            strCheck = new String(abBytesCheck);
            strCheck = strCheck.toUpperCase();
            if(strCheck.indexOf("ERROR") > -1){
                throw new EPROF_Exception("0037_PTO_CLEANPROF_ERROR_FOUND");		
            }

            // "B0" counts only if it starts within the first 10 characters.
            if(strCheck.indexOf("B0") > -1  &&  strCheck.indexOf("B0") < 10){
                throw new EPROF_Exception("0040_PTO_CLEANPROF_B0_FOUND");	
            }

            throw new EPROF_Exception("0035_PTO_CLEANPROF_NO_CRLF");
        }

        vDatarows = new Vector();
        //Construct return Vector

        int lastStop = -1;
        //We have a CRLF => do clean up
        for(i = 0; i < barrProf.length; i++){
            bLineEnd = false;

            //Line end found
            if(i > 0){
                if(13 == barrProf[i-1] && 10 == barrProf[i]){
                    bLineEnd = true;
                }
            }

            //Might be a BCC ETX?
            if(i > 0){
                // The previous byte is an ETX, so byte i is the BCC and the line ends with ETX and
                // BCC.
                if(3 == barrProf[i-1]  ){
                    bLineEnd = true;
                    //BCC with CR LF?
                    if(13 == barrProf[i-3] && 10 == barrProf[i-2] ){
                        bBCCwithCRLF = true;
                    }
                    else{
                        bBCCwithCRLF = false;
                    }

                }
            }

            //The last i also will be a line end!
            if(i == barrProf.length-1){
                bLineEnd = true;
            }


            if(bLineEnd){
                iProfLineCounter += 1;
                iLineLength = (i-lastStop);

                abBytes = new byte [iLineLength];

                //Collect current line => CRLFs included!!!!
                for(j = 0; j < iLineLength; j++){
                    abBytes[j] = barrProf[lastStop+1  +j];
                }

                lastStop = i;

                strData = new String(abBytes);

                //Check for ERROR here too.
                strCheck = new String(abBytes);
                strCheck = strCheck.toUpperCase();
                if(strCheck.indexOf("ERROR") > -1){
                    throw new EPROF_Exception("0037_PTO_CLEANPROF_ERROR_FOUND");		
                }


                //Check if Line is Empty => don't use this line!!!! (will NOT add to vector)
                if(strData.length() == 0){
                    continue;
                }

                //STX in a header line
                if(-1 != strData.indexOf(2) && mayBeHeader(strData)){
                    bSTXfound = true;
                }

                //Keep the raw line for the ETX check behind the data
                strTemp = strData;

                /* - Collect the different parts of a profile. 
                 * - All these methods return null, if not applicable !!!!!!! 
                 * - Additionally they write informations back, as they MUST remember previous line data.
                 * */

                //Check if this line is maybe a header
                if(mayBeHeader(strData) ){   
                    strOriginalLine = new String(strData);


                    // Integer is immutable, so the new message count comes back only through
                    // element 1 of the result.
                    vTemp = EPROF_Clean.cleanIfHeader(strData, inMessageCount);

                    if (vTemp != null){
                        strHeader = (String) (vTemp.elementAt(0)); 
                        inMessageCount = (Integer) vTemp.elementAt(1);

                        //Rest of the line behind the header
                        if(((String) vTemp.elementAt(2)) != null){
                            strData = (String) (vTemp.elementAt(2));
                        }

                        if(strHeader != null){
                            vDatarows.addElement(strHeader.getBytes());

                            //Now need to check if waste at beginning and end
                            if(((String) vTemp.elementAt(3)) != null || ((String) vTemp.elementAt(4)) != null){
                                //Waste was found => must construct an object for it
                                ocWaste = new EPROF_CleanWaste(iProfLineCounter, strOriginalLine, strHeader, (String) vTemp.elementAt(3), (String) vTemp.elementAt(4));
                                if(vWaste == null){
                                    vWaste = new Vector();
                                }
                                vWaste.add(ocWaste);
                            }
                            bHeaderfound = true;
                        }
                    }
                }

                //Check for data
                if(-1 == strData.indexOf('P')  &&  -1 != strData.indexOf('(') && bHeaderfound){			//Might be a profile data line
                    strOriginalLine = new String(strData);
                    vTemp = EPROF_Clean.cleanIfData(strData, inMessageCount, inDataLength, inDataPointPos);

                    if (vTemp != null){

                        strData = (String) (vTemp.elementAt(0)); 
                        inMessageCount = (Integer) vTemp.elementAt(1);
                        inDataLength = (Integer) vTemp.elementAt(2);
                        inDataPointPos = (Integer) vTemp.elementAt(3);


                        if(strData != null){
                            vDatarows.addElement(strData.getBytes());

                            //Now need to check if waste at beginning and end
                            if(((String) vTemp.elementAt(4)) != null || ((String) vTemp.elementAt(5)) != null){
                                //Waste was found => must construct an object for it

                                ocWaste = new EPROF_CleanWaste(iProfLineCounter, strOriginalLine, strData, (String) vTemp.elementAt(4), (String) vTemp.elementAt(5));
                                if(vWaste == null){
                                    vWaste = new Vector();
                                }
                                vWaste.add(ocWaste);
                            }
                            bDatafound = true;
                        }
                    }
                }

                //ETX after STX and data => the byte behind the ETX is the BCC
                if(-1 != strTemp.indexOf(3) && bSTXfound && bDatafound){
                    bETXfound = true;
                    bExpectedCheckSum = (byte) strTemp.charAt(strTemp.indexOf(3) + 1);
                    bBCCFound = true;
                }

            }



        }

        // At least a header and one data row are required.
        if(vDatarows.size() < 2){
            throw new EPROF_Exception("0036_PTO_CLEANPROF_PROFILE_NOT_OK");
        }


        //Check BCC: XOR of all clean lines, the CRLFs between them (and in front of the BCC, if present) and the ETX
        if(bBCCFound){
            bCheckSum = (byte) 0;	//Check sum that will have the same value as bExpectedCheckSum

            // XOR does not depend on order, so each row can be folded in separately.
            for (i = 0; i < vDatarows.size(); i++){
                abBytes = (byte []) vDatarows.elementAt(i);

                bCheckSum ^= EMU_Tools.calcBCC(0, abBytes, false);

                //Clean rows already end with CRLF; take it out of the last row if there was no CRLF in front of the ETX
                if(i == vDatarows.size() - 1 && !bBCCwithCRLF){
                    bCheckSum ^= ((byte) (0x0D));		//CR
                    bCheckSum ^= ((byte) (0x0A));		//LF
                }

            }


            // The ETX is part of the sum; the STX never is.
            bCheckSum ^= ((byte) (0x03));		//ETX

            //NOW check CHECKSUM and expected checksum
            if(bCheckSum != bExpectedCheckSum){
                throw new EPROF_Exception("0061_EPROF_CLEANPROF_BCC_ERROR");
            }
        }


        //STX without ETX!
        if(bSTXfound && !bETXfound){
            throw new EPROF_Exception("0062_EPROF_CLEANPROF_NO_ETX");
        }

        vReturn = new Vector();
        vReturn.addElement(vDatarows);
        // vWaste stays null when no line had waste.
        vReturn.addElement(vWaste);

        return vReturn;
    }


    /**
     * Returns null if the line holds no complete header, otherwise a Vector with:
     * the cleaned header (with CRLF), the message count, the rest of the line behind the header (or null),
     * the waste in front and the waste behind the header.
     */
    private static Vector cleanIfHeader(String strData, Integer intPrevMessageCount){
        String strReturn = null;
        String [] astrInfo = null;
        String strTemp = null;

        int i =- 1;

        int inMessageCount = -1;
        int inExpectedOpeningParenthesis = 0;
        int inExpectedClosingParenthesis = 0;

        int inOpeningParenthesis = 0;
        int inClosingParenthesis = 0;
        int inLastOpeningParenthesis = -1;
        int inLastClosingParenthesis = -1;


        Vector vReturn = null;

        String strRest = null;
        String strWasteBefore = null;
        String strWasteAfter = null;


        vReturn = new Vector();


        inMessageCount = -1;


        //Check if header may be in this line
        if(-1 == strData.indexOf("P.")){
            return null;
        }



        //Check if to many bytes are at the beginning
        if(strData.indexOf("P.") > 0){
            // Everything in front of the first "P." is waste. It is dropped if it holds STX or
            // ETX, so those bytes are not reported as waste.
            strWasteBefore = strData.substring(0, strData.indexOf("P.") );

            //Reset waste to null if field contains STX or ETX => Must be detected later
            if(strWasteBefore != null){
                if(-1 != strWasteBefore.indexOf(3) || -1 != strWasteBefore.indexOf(2)){
                    strWasteBefore = null;
                }
            }
        }


        strData = strData.substring(strData.indexOf("P."));
        astrInfo = EPROF_Tools.tokenizeLine(strData);

        //At least five tokens, the fifth one is the message count
        if(astrInfo != null && astrInfo.length >= 5){
            //Check if there are enough brackets in data!
            //	1. Set expected parantheses check values!
            try{
                // A fifth token that is not a number means this is not a header.
                inMessageCount = Integer.parseInt(astrInfo[4]);
            }catch(Exception e){
                return null;
            }
            // Example: message count 3 expects 10 '(' and 10 ')'.
            inExpectedOpeningParenthesis = 4  +  inMessageCount*2;		//opening and closing
            inExpectedClosingParenthesis = inExpectedOpeningParenthesis;

            i = 0;

            inOpeningParenthesis = 0;
            inClosingParenthesis = 0;
            inLastOpeningParenthesis = -1;
            inLastClosingParenthesis = -1;

            //Go over the whole string to find out how often closing or opening parantheses are in the string
            for (i=0; i < strData.length(); i++){
                

                //Check for closing parantheses first. And only check for openings if it wasn't closing
                if (strData.charAt(i) == ')'){
                    inClosingParenthesis += 1;


                    if(inClosingParenthesis == inExpectedClosingParenthesis){
                        // Keeps the index of the expected-th ')', not the last one, so the header
                        // ends there even if more groups follow.
                        inLastClosingParenthesis = i;
                    }
                }
                else{					//=> Not a closing parenthesis: Will check for openings
                    if (strData.charAt(i) == '(' ){
                        inOpeningParenthesis += 1;

                        if(inOpeningParenthesis == inExpectedOpeningParenthesis){
                            inLastOpeningParenthesis = i;
                        }
                    }
                }
            }




            if((inOpeningParenthesis < inExpectedOpeningParenthesis) || (inClosingParenthesis < inExpectedClosingParenthesis) ){
                //Header is NOT full - there is no full header within this line
                return null;
            }
        }
        else{
            return null;
        }


        //Assemble the cut header back to a string
        strReturn = strData.substring(0,inLastClosingParenthesis+1);
        strReturn = strReturn+"\r\n";



        //Construct the rest or a waste string at the back
        if(inOpeningParenthesis > inExpectedOpeningParenthesis){		//Found more parantheses than expected => return what is behind!

            strRest = strData.substring(inLastClosingParenthesis+1);
        }
        else{
            strWasteAfter = null;

            if( (inLastClosingParenthesis+1) < strData.length() ){
                strWasteAfter = strData.substring(inLastClosingParenthesis+1);

                if(strWasteAfter != null && strWasteAfter.length() != 0){
                    //Throw away the CRLF's at the end
                    if(strWasteAfter.indexOf(EPROF_Finals.STR_CRLF) > 0){
                        strWasteAfter = strWasteAfter.substring(0,strWasteAfter.indexOf(EPROF_Finals.STR_CRLF) );
                    }
                    if(strWasteAfter.indexOf(EPROF_Finals.STR_CRLF) == 0){
                        strWasteAfter = null;
                    }

                    //Do NOT use rest of Data if it contains ETX or STX
                    if(strWasteAfter != null){
                        if(-1 != strWasteAfter.indexOf(3) || -1 != strWasteAfter.indexOf(2)){
                            strWasteAfter = null;
                        }
                    }

                }
            }
        }


        intPrevMessageCount = new Integer(inMessageCount);

        vReturn.addElement(strReturn);
        vReturn.addElement(intPrevMessageCount );
        vReturn.addElement(strRest );
        vReturn.addElement(strWasteBefore );
        vReturn.addElement(strWasteAfter );

        return vReturn;
    }


    /**
     * Returns null if the line holds no complete data line, otherwise a Vector with:
     * the cleaned data line (with CRLF), the message count, the data length, the data point position,
     * the waste in front and the waste behind the data.
     */
    private static Vector cleanIfData(String strData, Integer intPrevMessageCount, Integer intDataLength, Integer intDataPointPos) throws EPROF_Exception{
        String strReturn = null;

        int i =- 1;

        int iDataLength = -1;
        int iDataPointPos = -1;
        int inExpectedOpeningParenthesis = 0;
        int inExpectedClosingParenthesis = 0;

        int inOpeningParenthesis = 0;
        int inClosingParenthesis = 0;
        int inLastClosingParenthesis = -1;
        int inExpectedLastClosingParenthesis = -1;


        String strNewTemp = null;

        Vector vReturn = null;

        String strWasteBefore = null;
        String strWasteAfter = null;


        vReturn = new Vector();

        //Check if data is available in this line
        if(-1 == strData.indexOf('(')){
            return null;
        }

        //Check if header was read BEFORE
        if(-1 == intPrevMessageCount.intValue() ){
            return null;
        }


        //Check if to many bytes are at the beginning
        if(strData.indexOf('(') > 0){
            // Everything in front of the first '(' is waste, unless it holds STX or ETX.
            strWasteBefore = strData.substring(0, strData.indexOf('(') );

            //Reset waste to null if field contains STX or ETX => Must be detected later
            if(strWasteBefore != null){
                if(-1 != strWasteBefore.indexOf(3) || -1 != strWasteBefore.indexOf(2)){
                    strWasteBefore = null;
                }
            }
        }

        strData = strData.substring(strData.indexOf('('));
        //Check if there are enough brackets in data!
        //	1. Set expected parantheses check values!

        inExpectedOpeningParenthesis = intPrevMessageCount.intValue();		//opening and closing
        inExpectedClosingParenthesis = inExpectedOpeningParenthesis;


        inOpeningParenthesis = 0;
        inClosingParenthesis = 0;

        //Count the parantheses and remember the position of the expected last closing one
        for (i=0; i < strData.length(); i++){

            if (strData.charAt(i) == '('){
                inOpeningParenthesis += 1;
            }

            if (strData.charAt(i) == ')'){
                inClosingParenthesis += 1;
                inLastClosingParenthesis = i;

                if(inClosingParenthesis == inExpectedClosingParenthesis){
                    // The ')' matching the message count marks the end of the data line. Later
                    // groups are cut off as waste.
                    inExpectedLastClosingParenthesis = i;
                }
            }

        }


        //Not enough parantheses in this line
        if(inOpeningParenthesis < inExpectedOpeningParenthesis ||
           inClosingParenthesis < inExpectedClosingParenthesis){
            return null;
        }


        // Measures the first value between the first '(' and the first ')'. Example: "(12.345)"
        // gives length 6 and dot position 2; no dot gives -1.
        if(-1 != strData.indexOf('(')  &&  -1 != strData.indexOf(')')){

            strNewTemp = strData.substring(strData.indexOf('(')+1, strData.indexOf(')') );

            iDataLength = strNewTemp.length();
            iDataPointPos = strNewTemp.indexOf('.');

            // Only the first data line sets these; later lines get the stored values passed back
            // unchanged.
            if(intDataLength.intValue() == -1){			//Set the values for checking this file from now on!
                intDataLength = new Integer(iDataLength);
                intDataPointPos = new Integer(iDataPointPos);
            }
        }


        //Assemble the cut data line back to a string
        if (inExpectedLastClosingParenthesis != -1){
            strReturn = strData.substring(0,inExpectedLastClosingParenthesis+1);
            strReturn = strReturn+"\r\n";

            //Construct a waste string at the back
            if( (inExpectedLastClosingParenthesis+1) < strData.length() ){
                strWasteAfter = strData.substring(inExpectedLastClosingParenthesis+1);
                if(strWasteAfter != null && strWasteAfter.length() != 0){
                    //Throw away the CRLF's at the end
                    if(strWasteAfter.indexOf(EPROF_Finals.STR_CRLF) > 0){
                        strWasteAfter = strWasteAfter.substring(0,strWasteAfter.indexOf(EPROF_Finals.STR_CRLF) );
                    }
                    if(strWasteAfter.indexOf(EPROF_Finals.STR_CRLF) == 0){
                        strWasteAfter = null;
                    }

                    //Do NOT use rest of Data if it contains ETX or STX
                    if(strWasteAfter != null){
                        if(-1 != strWasteAfter.indexOf(3) || -1 != strWasteAfter.indexOf(2)){
                            strWasteAfter = null;
                        }
                    }
                }
            }
        }



        vReturn.addElement(strReturn);
        vReturn.addElement(intPrevMessageCount );
        vReturn.addElement(intDataLength  );
        vReturn.addElement(intDataPointPos  );
        vReturn.addElement(strWasteBefore );
        vReturn.addElement(strWasteAfter );

        return vReturn;
    }


    /**
     * True if the line contains "P.01", "P.1", "P.02" or "P.2". "P.1" also matches e.g. "P.10".
     */
    private static boolean mayBeHeader(String strTest){
        if(strTest == null || strTest.length() == 0){
            return false;
        }

        if(-1 != strTest.indexOf("P.01")){
            return true;
        }
        if(-1 != strTest.indexOf("P.1")){
            return true;
        }
        if(-1 != strTest.indexOf("P.02")){
            return true;
        }
        if(-1 != strTest.indexOf("P.2")){
            return true;
        }


        return false;
    }


}
