package de.pririria.pack.emet.eacal;

import java.util.ResourceBundle;

/**
 * Convert data of eACal - struct into a ASCII - format.
 *
 */
public class EACAL_BuildAscii {
      
/**
 * Resource bundle key to get a unique translated text for error ocurrence.
 */
   private static final String RESKEY_BA_ACTIONERROR = "STR_BA_ACTIONERROR";

/**
 * Build the ASCII-array from the EACAL_Store.
 *
 * @param <CODE>EACAL_Store</CODE> eacalStore_ap
 *    The EACAL_Store to convert.
 *
 * @param <CODE>boolean</CODE> bHandleTransfRatio_ap
 *    A flag that indicates if the CT/VT ratios will be handled (= true) or not (= false).
 * 
 * @param <CODE>ResourceBundle</CODE> res_ap
 *    A resource bundle.
 *
 * @return <CODE>byte[]</CODE>
 *    Array of bytes that contains the struct-content.
 */   
   public static byte[] convertStorageToAscii(EACAL_Store eacalStore_ap,
	                                          boolean bHandleTransfRatio_ap,
	                                          ResourceBundle res_ap) {
      
      // handle input
   if(eacalStore_ap == null)
      return null;
         
      // initialize local variables
   String strEvuDat = new String();
   String strTempString = new String();
   String strManuf;
   // A missing manufacturer is written as "000", so the header always has a three-part shape, e.g.
   // "HERDAT 000 ".
   if(eacalStore_ap.strManuf == null) {
      strManuf = new String("000");
   } else {
      strManuf = new String(eacalStore_ap.strManuf);
   }
   // Every output line starts with this header. For manufacturer "ABC" a TP line reads "HERDAT ABC
   // TP1 (Name) : ...", followed by CRLF.
   String strHeader = new String("HERDAT "+strManuf+" ");
      
    
   /**
    * First handle TP, eACAL_BuildAscii.convertTPToAscii()
    */ 	
   for(int i = 0 ; i < eacalStore_ap.getTPCount() ; i++) {
	   // convert
  	  strTempString = convertTPToAscii(eacalStore_ap.ptrTP[i], res_ap);
	  // A null result means the entry or its element data is missing. That entry gets no line at
	  // all, not even a header.
	  if(strTempString != null) {
		 strEvuDat = strEvuDat.concat(strHeader);
		 strEvuDat = strEvuDat.concat(strTempString+"\r\n");
	  }
   }
   
  /**
   * Handle WP, eACAL_BuildAscii.convertWPToAscii()
   */
   for(int i = 0 ; i < eacalStore_ap.getWPCount() ; i++) {
      // convert
	  strTempString = convertWPToAscii(eacalStore_ap.ptrWP[i]);
	  if(strTempString != null) {
         strEvuDat = strEvuDat.concat(strHeader);
         strEvuDat = strEvuDat.concat(strTempString+"\r\n");
      }	   
   }
	  
 /**
  * Handle JP, eACAL_BuildAscii.convertJPToAscii()
  */
   for(int i = 0 ; i < eacalStore_ap.getJPCount() ; i++) {
	   // convert
       strTempString = convertJPToAscii(eacalStore_ap.ptrJP[i]);
       if(strTempString != null) {
          strEvuDat = strEvuDat.concat(strHeader);
          strEvuDat = strEvuDat.concat(strTempString+"\r\n");
       }	   
    }

 /**
  * Handle VT, eACAL_BuildAscii.convertVTToAscii()
  */ 	
    for(int i = 0 ; i < eacalStore_ap.getVTCount() ; i++) {
       // convert
	   strTempString = convertVTToAscii(eacalStore_ap.ptrVT[i]);
 	   if(strTempString != null) {
          strEvuDat = strEvuDat.concat(strHeader);
 	      strEvuDat = strEvuDat.concat(strTempString+"\r\n");
 	   }
    }

  /**
   * Handle VTJ, eACAL_BuildAscii.convertVTJToAscii()
   */ 	
    for(int i = 0 ; i < eacalStore_ap.getVTJCount() ; i++) {
       // convert
	   strTempString = convertVTJToAscii(eacalStore_ap.ptrVTJ[i]);
       if(strTempString != null) {
          strEvuDat = strEvuDat.concat(strHeader);
          strEvuDat = strEvuDat.concat(strTempString+"\r\n");
       }
    }

  /**
   * Handle SA, eACAL_BuildAscii.convertSAToAscii()
   */ 	
    for(int i = 0 ; i < eacalStore_ap.getSACount() ; i++) {
       // convert
	   strTempString = convertSAToAscii(eacalStore_ap.ptrSA[i], res_ap);
       if(strTempString != null) {
          strEvuDat = strEvuDat.concat(strHeader);
          strEvuDat = strEvuDat.concat(strTempString+"\r\n");
       }
    }

    
  /**
   * Handle MT, eACAL_BuildAscii.convertMTToAscii()
   */ 	
    for(int i = 0 ; i < eacalStore_ap.getMTCount() ; i++) {
       // convert
	   strTempString = convertMTToAscii(eacalStore_ap.ptrMT[i]);
       if(strTempString != null) {
         strEvuDat = strEvuDat.concat(strHeader);
         strEvuDat = strEvuDat.concat(strTempString+"\r\n");
       }
    }

  /**
   * Handle Cross-Table, eACAL_BuildAscii.convertCrossToAscii()
   */ 	
    for(int i = 0 ; i < eacalStore_ap.getCrossCount() ; i++) {
       // convert
	   strTempString = convertCrossToAscii(eacalStore_ap.ptrCross[i]);
       if(strTempString != null) {
         strEvuDat = strEvuDat.concat(strHeader);
         strEvuDat = strEvuDat.concat(strTempString+"\r\n");
       }
    }

  /**
   * Handle CT-Ratio, eACAL_BuildAscii.convertCtRatioToAscii()
   */ 	
    if(bHandleTransfRatio_ap) {
       // convert
	   strTempString = convertCtRatioToAscii(eacalStore_ap.nRatioCT);
       // convertCtRatioToAscii never returns null, so this line is always written when the flag is
       // set. The same holds for the VT ratio below.
       if(strTempString != null) {
          strEvuDat = strEvuDat.concat(strHeader);
          strEvuDat = strEvuDat.concat(strTempString+"\r\n");
       }
    }

  /**
   * Handle VT-Ratio, eACAL_BuildAscii.convertVtRatioToAscii()
   */ 	
    if(bHandleTransfRatio_ap) {
       // convert
	   strTempString = convertVtRatioToAscii(eacalStore_ap.nRatioVT);
       if(strTempString != null) {
          strEvuDat = strEvuDat.concat(strHeader);
          strEvuDat = strEvuDat.concat(strTempString+"\r\n");
       }
    }

  /**
   * Handle IDENT, eACAL_BuildAscii.convertIDENTToAscii()
   */ 	

       // convert
	   strTempString = convertIDENTToAscii(eacalStore_ap.strName);
 	   // IDENT and CHARSET lines are always written. They fall back to "()" and "(Cp850)" when
 	   // their value is null or empty.
 	   if(strTempString != null) {
          strEvuDat = strEvuDat.concat(strHeader);
          strEvuDat = strEvuDat.concat(strTempString+"\r\n");
       }

  /**
   * Handle CHARSET, eACAL_BuildAscii.convertCHARSETToAscii()
   */ 	

       // convert
	   strTempString = convertCHARSETToAscii(eacalStore_ap.strCharSet);
 	   if(strTempString != null) {
          strEvuDat = strEvuDat.concat(strHeader);
          strEvuDat = strEvuDat.concat(strTempString+"\r\n");
       }

    // getBytes() encodes with the JVM default charset, not with the charset named in the CHARSET
    // line.
    return strEvuDat.getBytes();
}

/**
 * Convert one TP to ASCII.
 *
 * @param <CODE>eacalTP_ap</CODE>
 *    The input TP-parameter that will converted by this method.
 *
 * @param <CODE>ResourceBundle</CODE> res_ap
 *    A resource bundle.
 *
 * @return <CODE>String</CODE>
 *    The TP as a line of text.
 */   
    private static String convertTPToAscii(EACAL_TP eacalTP_ap, ResourceBundle res_ap) {
      // Result for two elements: "TP3 (Name) : (06:00 <action>) (22:30 <action>)". A null name
      // prints as "(null)". An empty element array leaves only "TP3 (Name) :".
      String strAction = "";
      
      if(eacalTP_ap == null)
    	  return null;
      if(eacalTP_ap.ptrTPElement == null)
    	  return null;
      
      String strLine = new String();
      
      strLine = strLine.concat("TP"+
      	                        eacalTP_ap.nTPPrgNr+" "+
      	                        "("+eacalTP_ap.strTPPrgName+")"+
      	                        " "+
      	                        ":");
      
      // Every element must be non-null. nAction must be -1 or a valid index into
      // STR_ARRAY_ALL_ACTION.
      for(int i = 0 ; i < eacalTP_ap.ptrTPElement.length ; i++) {
    	  // action set ?
    	  if(-1 == eacalTP_ap.ptrTPElement[i].nAction) {
    	     // -1 marks an unset action and is shown as the translated error text. res_ap must
    	     // then be non-null and contain the key.
    	     strAction = res_ap.getString(RESKEY_BA_ACTIONERROR);
    	  } else {
    	     strAction = EACAL_Finals.STR_ARRAY_ALL_ACTION[eacalTP_ap.ptrTPElement[i].nAction];
    	  }
          strLine = strLine.concat(" "+
                                   "("+
                                   formatInt2String(eacalTP_ap.ptrTPElement[i].nHour, 2, '0')+
                                   ":"+
                                   formatInt2String(eacalTP_ap.ptrTPElement[i].nMinute, 2, '0')+
                                   " "+
                                   strAction+
                                   ")");  
      }

    	return strLine;
    }
    
/**
 * Convert one WP to ASCII.
 *
 * @param <CODE>eacalWP_ap</CODE>
 *    The input WP-parameter that will converted by this method.
 *
 * @return <CODE>String</CODE>
 *    The WP as a line of text.
 */   
    private static String convertWPToAscii(EACAL_WP eacalWP_ap) {
    	if(eacalWP_ap == null)
      	  return null;
    	if(eacalWP_ap.ptrWPElement == null)
      	  return null;
        
        String strLine = new String();
        
        strLine = strLine.concat("WP"+
        	                       eacalWP_ap.nWPPrgNr+" "+
        	                       "("+eacalWP_ap.strWPPrgName+")"+" "+
        	                       ":");
         
        // one TP per weekday
        for(int i = 0 ; i < 7 ; i++) {
           strLine = strLine.concat(" (TP"+
        		                    eacalWP_ap.ptrWPElement.nTPNr[i]+")");  
        }

      return strLine;
    }
    
/**
 * Convert one JP to ASCII.
 *
 * @param <CODE>eacalJP_ap</CODE>
 *    The input JP-parameter that will converted by this method.
 *
 * @return <CODE>String</CODE>
 *    The JP as a line of text.
 */       
    private static String convertJPToAscii(EACAL_JP eacalJP_ap) {
    	if(eacalJP_ap == null)
      	  return null;
    	
    	if(eacalJP_ap.ptrJPElement == null)
      	  return null;
         
        String strLine = new String();
        
        // Unlike the other sections, the JP prefix has no program number: "JP (Name) :".
        strLine = strLine.concat("JP"+" "+
                                 "("+eacalJP_ap.strJPPrgName+")"+" "+
                                 ":");
         
        for(int i = 0 ; i < eacalJP_ap.ptrJPElement.length ; i++) {
           // Day comes before month, both padded to two digits. Day 1, month 4, WP 2 gives "
           // (01-04 WP2)".
           strLine = strLine.concat(" ("+
        		                    formatInt2String(eacalJP_ap.ptrJPElement[i].nDay, 2, '0')+
        		                    "-"+
        		                    formatInt2String(eacalJP_ap.ptrJPElement[i].nMonth, 2, '0')+
        		                    " "+
        		                    "WP"+eacalJP_ap.ptrJPElement[i].nWPNr+")");  
        }

      return strLine;
    }
    
/**
 * Convert one VT to ASCII.
 *
 * @param <CODE>eacalVT_ap</CODE>
 *    The input VT-parameter that will converted by this method.
 *
 * @return <CODE>String</CODE>
 *    The VT as a line of text.
 */   
    private static String convertVTToAscii(EACAL_VT eacalVT_ap) {
  	  if(eacalVT_ap == null)
  	    return null;
      if(eacalVT_ap.ptrVTElement == null)
        return null;
       
      String strLine = new String();
      
      strLine = strLine.concat("VT"+eacalVT_ap.nVTPrgNr+" "+
    		                   "("+eacalVT_ap.strVTPrgName+")"+
    		                   " "+":");
      
      // A VT holds exactly one element, e.g. "VT2 (Name) : (24-12 TP3)".
      strLine = strLine.concat(" ("+
    		                   formatInt2String(eacalVT_ap.ptrVTElement.nDay, 2, '0')+
    		                   "-"+
    		                   formatInt2String(eacalVT_ap.ptrVTElement.nMonth, 2, '0')+
    		                   " "+
    		                   "TP"+eacalVT_ap.ptrVTElement.nTPNr+")");  
   
      return strLine;
    }   
    
/**
 * Convert one VTJ to ASCII.
 *
 * @param <CODE>eacalVTJ_ap</CODE>
 *    The input VTJ-parameter that will converted by this method.
 *
 * @return <CODE>String</CODE>
 *    The VTJ as a line of text.
 */   
    private static String convertVTJToAscii(EACAL_VTJ eacalVTJ_ap) {
  	  if(eacalVTJ_ap == null)
  	    return null;
      if(eacalVTJ_ap.ptrVTJElement == null)
        return null;
       
      String strLine = new String();
      
      strLine = strLine.concat("VTJ"+eacalVTJ_ap.nVTJPrgNr+" "+
    		                   "("+eacalVTJ_ap.strVTJPrgName+")"+
    		                   " "+":");
      
      // The year is padded to four digits, so day 5, month 6, year 2010 gives "(05-06-2010 TP1)".
      // Year 5 would give "0005".
      strLine = strLine.concat(" ("+
    		                   formatInt2String(eacalVTJ_ap.ptrVTJElement.nDay, 2, '0')+
    		                   "-"+
    		                   formatInt2String(eacalVTJ_ap.ptrVTJElement.nMonth, 2, '0')+
    		                   "-"+
    		                   formatInt2String(eacalVTJ_ap.ptrVTJElement.nYear, 4, '0')+
    		                   " "+
    		                   "TP"+eacalVTJ_ap.ptrVTJElement.nTPNr+")"); 

      return strLine;
    }   
    
/**
 * Convert one SA to ASCII.
 *
 * @param <CODE>eacalSA_ap</CODE>
 *    The SA-parameter that will converted by this method.
 *
 * @param <CODE>ResourceBundle</CODE> res_ap
 *    A resource bundle.
 *
 * @return <CODE>String</CODE>
 *    The SA as a line of text.
 */       
    private static String convertSAToAscii(EACAL_SA eacalSA_ap, ResourceBundle res_ap) {
      String strAction = "";

  	  if(eacalSA_ap == null)
  	    return null;
      if(eacalSA_ap.ptrSAElement == null)
        return null;
       
      String strLine = new String();
 
      strLine = strLine.concat("SA"+eacalSA_ap.nSAPrgNr+" "+
    		                   "("+eacalSA_ap.strSAPrgName+")"+
    		                   " "+
    		                   ":"+
    		                   " ");
      
      // nIndexPeriodicalArray selects both the period text and which parts follow. It must be a
      // valid index into STR_ARR_SA_PERIODICAL.
      strLine = strLine.concat(EACAL_Finals.STR_ARR_SA_PERIODICAL[eacalSA_ap.ptrSAElement.nIndexPeriodicalArray]);
      
      // Only period index 1 gets no " ON " after the period text.
      if(1 != eacalSA_ap.ptrSAElement.nIndexPeriodicalArray) {
         strLine = strLine.concat(" ON ");
      } else {
         strLine = strLine.concat(" ");
      }
      
      // single date: dd-mm-yyyy
      if(0 == eacalSA_ap.ptrSAElement.nIndexPeriodicalArray) {
         strLine = strLine.concat("("+formatInt2String(eacalSA_ap.ptrSAElement.nDay, 2, '0')+
                                  "-"+formatInt2String(eacalSA_ap.ptrSAElement.nMonth, 2, '0')+
                                  "-"+formatInt2String(eacalSA_ap.ptrSAElement.nYear, 4, '0')+")"+
                                  " ");
      }
      
      // Indices 3 and 4 add the first/last text. nIndexFirstLastArray must then be a valid index.
      if(3 == eacalSA_ap.ptrSAElement.nIndexPeriodicalArray ||
    	 4 == eacalSA_ap.ptrSAElement.nIndexPeriodicalArray) {
    	   strLine = strLine.concat(EACAL_Finals.STR_ARR_SA_FIRST_LAST[eacalSA_ap.ptrSAElement.nIndexFirstLastArray]);
    	   strLine = strLine.concat(" ");
      }
      
      if(2 == eacalSA_ap.ptrSAElement.nIndexPeriodicalArray ||
    	 3 == eacalSA_ap.ptrSAElement.nIndexPeriodicalArray ||
    	 4 == eacalSA_ap.ptrSAElement.nIndexPeriodicalArray) {
    	 // For indices 2, 3 and 4 the weekday is added only when nIndexFirstLastArray is not 0.
    	 // Index 2 therefore also depends on that field.
    	 if(0 != eacalSA_ap.ptrSAElement.nIndexFirstLastArray) {
           strLine = strLine.concat(EACAL_Finals.STR_ARR_SA_WEEKDAY[eacalSA_ap.ptrSAElement.nIndexWeekdayArray]);
           strLine = strLine.concat(" ");
    	 }
      }

      // Index 3 with first/last index 0 adds the day only, e.g. "(07) ".
      if(3 == eacalSA_ap.ptrSAElement.nIndexPeriodicalArray && 0 == eacalSA_ap.ptrSAElement.nIndexFirstLastArray) {
    	   strLine = strLine.concat("("+formatInt2String(eacalSA_ap.ptrSAElement.nDay, 2, '0')+
    		                        ")"+
    		                        " ");
      }
      
      
      // Index 4 with first/last index 0 adds day and month, e.g. "(07-03) ".
      if(4 == eacalSA_ap.ptrSAElement.nIndexPeriodicalArray && 0 == eacalSA_ap.ptrSAElement.nIndexFirstLastArray) {
   	    strLine = strLine.concat("("+formatInt2String(eacalSA_ap.ptrSAElement.nDay, 2, '0')+
   		                         "-"+formatInt2String(eacalSA_ap.ptrSAElement.nMonth, 2, '0')+")"+
   		                         " ");
      }
      
      strLine = strLine.concat("AT"+" ");
      
      // The line ends with the time and action, e.g. "AT (08:05) : <action>". The action follows
      // the same -1 rule as TP.
      strLine = strLine.concat("("+
                               formatInt2String(eacalSA_ap.ptrSAElement.nHour, 2, '0')+":"+
                               formatInt2String(eacalSA_ap.ptrSAElement.nMinute, 2, '0')+")"+
                               " "+
                               ":"+
                               " ");
      
      // action set ?
  	  if(-1 == eacalSA_ap.ptrSAElement.nAction) {
  	     strAction = res_ap.getString(RESKEY_BA_ACTIONERROR);
  	  } else {
  	     strAction = EACAL_Finals.STR_ARRAY_ALL_ACTION[eacalSA_ap.ptrSAElement.nAction];
  	  }
      
      strLine = strLine.concat(strAction);

      return strLine;
    }
    
/**
 * Convert one MT to ASCII.
 *
 * @param <CODE>eacalMT_ap</CODE>
 *    The MT-parameter that will converted by this method.
 *
 * @return <CODE>String</CODE>
 *    The MT as a line of text.
 */       
    private static String convertMTToAscii(EACAL_MT_P eacalMT_ap) {
    	if(eacalMT_ap == null)
      	  return null;
    	
    	if(eacalMT_ap.mtpElement == null)
      	  return null;
       
        String strLine = new String();
        
        strLine = strLine.concat("MT"+eacalMT_ap.nMTP_PrgNr+" "+
      	                       "("+eacalMT_ap.strMTP_Name+")"+" "+
      	                       ":");

        // only 1 MT-element
        if(2 == eacalMT_ap.mtpElement.nIdxAndOr) {
           // Only column 0 of the measure-group row is written. dblValMin prints in Java double
           // form, e.g. 5 becomes "5.0".
           strLine = strLine.concat(" "+
                                    "("+EACAL_Finals.STRARR_MT_P_MESSGR[eacalMT_ap.mtpElement.nIdxMessGr][0]+";"+
                                    " "+                                                                  		     						     // no and/or -> position 1
			                        EACAL_Finals.STRARR_MT_GRTRSMLR[eacalMT_ap.mtpElement.nIdxGrtrSmlr_1]+";"+
			                        " "+
			                        eacalMT_ap.mtpElement.dblValMin+";"+
			                        ";"+
			                        ";"+
			                        ";"+
			                        " "+
			                        eacalMT_ap.mtpElement.strUnit+")");
         } else {
        // 2 MT-elements  
        strLine = strLine.concat(" "+
         	                     "("+EACAL_Finals.STRARR_MT_P_MESSGR[eacalMT_ap.mtpElement.nIdxMessGr][0]+";"+
         	                     " "+
         	                     EACAL_Finals.STRARR_MT_GRTRSMLR[eacalMT_ap.mtpElement.nIdxGrtrSmlr_1]+";"+
         	                     " "+
         	                     eacalMT_ap.mtpElement.dblValMin+";"+
         	                     " "+
         	                     EACAL_Finals.STRARR_MT_ANDOR[eacalMT_ap.mtpElement.nIdxAndOr]+";"+
         	                     " "+
         	                     EACAL_Finals.STRARR_MT_GRTRSMLR[eacalMT_ap.mtpElement.nIdxGrtrSmlr_2]+";"+
         	                     " "+
         	                     eacalMT_ap.mtpElement.dblValMax+";"+
         	                     " "+
         	                     eacalMT_ap.mtpElement.strUnit+")");
         }
        
      return strLine;
    }

    
	/*
	 * TARIF-CROSSTABLE () : (ALL_MO; MT1; RT1; ) (ALL_MO; MT2; RT2; )
	 */
    /**
     * Convert the CrossTable to a String
     * 
     * @param eacalCross_ap - The EACAL_Cross including the cross-elements,
     *                        to "transfer" into a String.
     * 
     * @return The CrossTable as a string.
     */
	private static String convertCrossToAscii(EACAL_Cross eacalCross_ap) {
		if(null == eacalCross_ap)
		   return null;
		
		if(null == eacalCross_ap.eacalCrossElementArr)
		   return null;
		
		// An empty cross array returns null, so no cross-table line is written. TP, by contrast,
		// writes a bare header for an empty array.
		if(0 == eacalCross_ap.eacalCrossElementArr.length)
		   return null;
        
        String strLine = new String();
               
        strLine = strLine.concat("TARIF-CROSSTABLE"+" ()"+" "+":");
         
        // Each element gives four fields separated by "; ". A field whose value is -1 or null
        // stays empty, e.g. " (; MT2; RT1; )".
        for(int i = 0 ; i < eacalCross_ap.eacalCrossElementArr.length ; i++) {
           strLine = strLine.concat(" (");
           if(-1 != eacalCross_ap.eacalCrossElementArr[i].nIdxAllTarifs) {
        	   // The time-tariff prefix is written only when it is defined. The action name must
        	   // be a valid index whenever nIdxAllTarifs is not -1.
        	   if(null != EACAL_Finals.STR_CROSSTBL_PRFX_TIMETAR)
    	          strLine = strLine.concat(EACAL_Finals.STR_CROSSTBL_PRFX_TIMETAR);
  	           strLine = strLine.concat(EACAL_Finals.STR_ARRAY_ALL_ACTION[eacalCross_ap.eacalCrossElementArr[i].nIdxAllTarifs]);
           }               
           strLine = strLine.concat("; "); 
           if(-1 != eacalCross_ap.eacalCrossElementArr[i].nTarif_Amount) {
        	   if(null != "MT")
    	          strLine = strLine.concat("MT");
  	           strLine = strLine.concat(Integer.toString(eacalCross_ap.eacalCrossElementArr[i].nTarif_Amount));
           }               
           strLine = strLine.concat("; ");         
           if(-1 != eacalCross_ap.eacalCrossElementArr[i].nTarif_Target) {
        	   if(null != "RT")
    	          strLine = strLine.concat("RT");
  	           strLine = strLine.concat(Integer.toString(eacalCross_ap.eacalCrossElementArr[i].nTarif_Target));
           }                
           strLine = strLine.concat("; ");        
           if(null != eacalCross_ap.eacalCrossElementArr[i].strTarif_Target) {
  	           strLine = strLine.concat(eacalCross_ap.eacalCrossElementArr[i].strTarif_Target+")");
           } else {
           strLine = strLine.concat(")");      	  
           }           	
        }
        
      return strLine;
    }
	
	
	/**
	 * Convert the Ident to a String
	 * 
	 * @param strIdent_ap - The Ident-string,
	 *                     to "transfer" into a String.
	 * 
	 * @return The Ident as a string.
	 */
	private static String convertIDENTToAscii(String strIdent_ap) {
		
        String strLine = new String();
               
        strLine = strLine.concat("IDENT"+" : ");
        strLine = strLine.concat("(");
        
        // first check strIdent
        if(null == strIdent_ap) {
           strLine = strLine.concat(")");
           return strLine;
        }
        // second check if Ident-length is zero
        if(0 == strIdent_ap.length()) {
           strLine = strLine.concat(")");
           return strLine;
        }
        
        // else
        strLine = strLine.concat(strIdent_ap+")");
        
        return strLine;
		
	}
	
	/**
	 * Convert the Char-Set to a String
	 * 
	 * @param strCharSet_ap - The Char-Set string,
	 *                             to "transfer" into a String.
	 * 
	 * @return The Char-Set String as a string.
	 */
	private static String convertCHARSETToAscii(String strCharSet_ap) {
		
        String strLine = new String();
               
        strLine = strLine.concat("CHARSET"+" : ");
        strLine = strLine.concat("(");
        
        // first check strCharSet
        if(null == strCharSet_ap) {
           strLine = strLine.concat("Cp850)");
           return strLine;
        }
        // second check if CharSet-length is zero
        if(0 == strCharSet_ap.length()) {
           strLine = strLine.concat("Cp850)");
           return strLine;
        }
        
        // else
        strLine = strLine.concat(strCharSet_ap+")");
        
        return strLine;
		
	}
	
	/**
	 * Convert the CT-transformer ratio to a string.
	 * 
	 * @param nCtRatio_ap - CT-ratio,
	 *                       to "transfer" into a String.
	 * 
	 * @return The CT-ratio as a string.
	 */
	private static String convertCtRatioToAscii(int nCtRatio_ap) {
		
        String strLine = new String();
               
        strLine = strLine.concat("CT-RATIO"+" : ");
        strLine = strLine.concat("(");
        
        // Written as a plain decimal; a negative ratio keeps its minus sign, e.g. "CT-RATIO :
        // (-1)".
        strLine = strLine.concat(Integer.toString(nCtRatio_ap)+")");
        
        return strLine;
		
	}
	
	/**
	 * Convert the VT-transformer ratio to a string.
	 * 
	 * @param nVtRatio_ap - VT-ratio,
	 *                       to "transfer" into a String.
	 * 
	 * @return The VT-ratio as a string.
	 */
	private static String convertVtRatioToAscii(int nVtRatio_ap) {
		
        String strLine = new String();
               
        strLine = strLine.concat("VT-RATIO"+" : ");
        strLine = strLine.concat("(");
        
        strLine = strLine.concat(Integer.toString(nVtRatio_ap)+")");
        
        return strLine;
		
	}
	
    /**
     * Converts a int-digit to a String with a lenth fits to
     * nLength and the position "add" chars to the beginning.
     *
     * @param <CODE>int</CODE> nValue_ap
     *    The value that will converted to a String.
     *
     * @param <CODE>int</CODE> nLength_ap
     *    The length of the converted String.
     *
     * @param <CODE>char</CODE> chFillChar_ap
     *    The fill character to use by conversion.
     */
    private static String formatInt2String(int nValue_ap, int nLength_ap, char chFillChar_ap) {
 	  String strResult = new String(String.valueOf(nValue_ap));	
 
 	  // Pads on the left up to nLength_ap and never truncates. 7 to length 2 gives "07"; 123 to
 	  // length 2 stays "123".
 	  for(int i = strResult.length() ; i < nLength_ap ; i++) {
 		strResult = String.valueOf(chFillChar_ap)+strResult;  
 	  }
 	  
 	return strResult;  	
    }
    
}
