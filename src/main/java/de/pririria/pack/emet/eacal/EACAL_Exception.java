/*
 * Exception whose getMessage returns text looked up by id in the EACAL_Texte bundle, optionally
 * followed by detail text, while the superclass keeps the raw id.
 */
package de.pririria.pack.emet.eacal;

import java.util.ResourceBundle;

/**
 * Exception-handling for eACAL.
 */
public class EACAL_Exception extends Exception
{
   /**
    * Static, so every constructor reloads this bundle and overwrites it for all instances.
    */
   static ResourceBundle res;
   private String strMessage;
		
   public EACAL_Exception() {
   	  res = ResourceBundle.getBundle("de/pririria/pack/emet/eacal/EACAL_Texte");
   	  strMessage = "FFFF_EACAL_Error_Unkown";
   }	
   
   public EACAL_Exception(String strId) {
   	  super(strId);
   	  res = ResourceBundle.getBundle("de/pririria/pack/emet/eacal/EACAL_Texte");
   	  strMessage = res.getString(strId);
   }
   
   public EACAL_Exception(String strId, String strTxt) {
 	  super(strId);
 	  res = ResourceBundle.getBundle("de/pririria/pack/emet/eacal/EACAL_Texte"); 
 	  // Bundle text "T" with detail "d" gives the message "T: --> :d".
 	  strMessage = res.getString(strId) + ": --> :" + strTxt;
   }

   public String getMessage() {
   	  return strMessage;
   }
}
