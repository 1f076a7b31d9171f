/*
 * Shows modal error, warning and question messages and reports which button the user pressed.
 * Every public entry point funnels into showMsgInternal. For a non-null message it first appends
 * the full text to a log file. It then cuts the text into pieces at '>' and newline, and for
 * errors swaps each piece for a resource text when one of its words is a known key. Next it
 * inserts line breaks after sentence punctuation and builds an ESO_Pnl_Message inside an
 * ESO_Dlg_Box. The button labels follow the option constant, and isOkay is the result.
 */
package de.pririria.pack.eso;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.ResourceBundle;
import java.util.Vector;

public class ESO_Dlg_ErrorMsg
{

   /**
    * Resourcen der ESO-Message-Texte, String einlesen, splitten, Schlüssel versuchen
    * ersetzen
    */
   public static ResourceBundle resMessages = null;

   /**
    * Log file path from the resource texts; each call with a non-null message appends an entry to
    * it, in the working directory if the name is relative.
    */
   public static String strFileName = ESO_ResTexte.getStringMw("ESO_Dlg_ErrorMsg.STR.ErrorLogfileName");

   public static String strTitleError = ESO_ResTexte.getStringMw("ESO_Dlg_ErrorMsg.STR.TitleError");

   public static String strTitleWarning = ESO_ResTexte.getStringMw("ESO_Dlg_ErrorMsg.STR.TitleWarning");

   public static String strTitleQuestion = ESO_ResTexte.getStringMw("ESO_Dlg_ErrorMsg.STR.TitleQuestion");

   /**
    * The two characters at which a message is cut into pieces for key lookup; each piece keeps its
    * delimiter at its end.
    */
   public static char C_DELIMITER_1 = '>';

   public static char C_DELIMITER_2 = '\n';


   /**
    * Punctuation after which a line break is inserted, but only when a space follows it; these are
    * public and non-final, so callers can reassign them.
    */
   public static char C_SET_LF_1 = ':';

   public static char C_SET_LF_2 = ';';

   public static char C_SET_LF_3 = '!';

   public static char C_SET_LF_4 = '?';

   public static char C_SET_LF_5 = '.';


   /**
    * Message types select the panel title and icon; any value other than warning or question is
    * shown as an error.
    */
   public static final int N_TYPE_ERROR = 0;

   public static final int N_TYPE_WARNING = 1;

   public static final int N_TYPE_QUESTION = 2;

   /**
    * Show only 'OK'-button. Choice is always true.
    */
   public static final int N_OPTION_OK = 0;

   /**
    * Show 'YES' and 'NO/reject' buttons.
    */
   public static final int N_OPTION_YES_NO = 1;

   /**
    * Show 'OK' and 'ABORT' buttons.
    */
   public static final int N_OPTION_OK_ABORT = 2;

   /**
    * Result of 'indexOf' if nothing found.
    */
   private static final int NOT_FOUND = -1;





   /**
    * Uses the default button labels for the given option.
    */
   public static boolean showMessage(Component objParent, 
                                     String strMsg,
                                     String strTitle, 
                                     int nOption,
                                     int nMsgTyp) {
      return showMsgInternal(objParent, strMsg, strTitle, null, null, nOption, nMsgTyp);
   }

   /**
    * strYes and strNo replace the OK and abort labels; a null keeps the default for the option.
    */
   public static boolean showMessage(Component objParent, 
                                     String strMsg, 
                                     String strTitle, 
                                     String strYes,
                                     String strNo,
                                     int nOption, 
                                     int nMsgTyp) {
      return showMsgInternal(objParent, strMsg, strTitle, strYes, strNo, nOption, nMsgTyp);
   }

   /**
    * Shows only one button, labelled strOk, or the default OK text when strOk is null.
    */
   public static boolean showMessage(Component objParent, 
                                     String strMsg,
                                     String strTitle, 
                                     String strOk, 
                                     int nMsgTyp) {
      return showMsgInternal(objParent, strMsg, strTitle, strOk, null, N_OPTION_OK, nMsgTyp);
   }

   /**
    * Error with a single OK button; returns whatever isOkay reports after the dialog closes.
    */
   public static boolean showError(Component objParent, 
                                   String strMsg, 
                                   String strTitle) {
      return showMsgInternal(objParent, strMsg, strTitle, null, null, N_OPTION_OK, N_TYPE_ERROR);
   }

   /**
    * Question with yes and no buttons; the result is true when the dialog reports okay, normally
    * by the yes button.
    */
   public static boolean showQuestion(Component objParent,
                                      String strMsg,
                                      String strTitle) {
      return showMsgInternal(objParent, strMsg, strTitle, null, null, N_OPTION_YES_NO, N_TYPE_QUESTION);
   }


   /**
    * Returns false without logging or showing anything when strMsg is null; otherwise it blocks in
    * a modal dialog and returns its isOkay state.
    */
   private static boolean showMsgInternal(Component objParent, 
                                          String strMsg, 
                                          String strTitle, 
                                          String strYes, 
                                          String strNo,
                                          int nOption, 
                                          int nMsgTyp) {
      int  nN1;
      int  nN2;
      int  nN3;
      int  nN4;
      int  nN5;
      int  nBeg = 0;
      int  nTst;
      int[]  anTst = (int[])null;
      String   strTmp;
      Object[]   objOptions = (Object[])null;
      Object     objInitial = (Object)null;
      Frame      frParent   = (Frame) null;
      Dialog     dlgParent  = (Dialog)null;
      Vector   vTxtParts = new Vector<Object>();
      String   strHlp;
      String[] strKeys;



      /**
       * Nothing to show without a message.
       * 
       */
      if (strMsg == null) return false;
       
       
      /**
       *  Maybe no parent given
       * 
       */
      if (objParent == null) objParent = ESO_Ui_Controller.getCParent();
      else {
         // A failed cast throws ClassCastException, which is swallowed and leaves frParent null;
         // the same holds for dlgParent below.
         try {
            frParent = (Frame)objParent;
         } catch (Exception fhgFrm) {
            // ignore
         }
         try {
            dlgParent = (Dialog)objParent;
         } catch (Exception fhgFrm) {
            // ignore
         }
         // A parent that is neither a Frame nor a Dialog, such as a plain panel, is replaced by
         // the controller's default parent, as a null parent is.
         if (frParent == null && dlgParent == null) objParent = ESO_Ui_Controller.getCParent();
      }
      
      

     /**
      *  Save unshortened message to error file
      * 
      */
       try {
          // Opened in append mode, so earlier entries are kept; any failure here is only printed
          // and the dialog is still shown.
          FileOutputStream  fos = new FileOutputStream(strFileName, true);
          PrintWriter       pwr = new PrintWriter(fos, true);
          GregorianCalendar gregCal = new GregorianCalendar();
          // Date and time fields are zero-padded to two digits, giving a header such as "***>
          // 05.03.2021  09:07:04"; MONTH is zero-based, hence the +1.
          int n = gregCal.get(gregCal.DAY_OF_MONTH);
          strTmp = Integer.toString(n);
          if (n < 10) strTmp = "0" + strTmp;
          pwr.print("***> " + strTmp);
          n = gregCal.get(gregCal.MONTH) + 1;
          strTmp = Integer.toString(n);
          if (n < 10) strTmp = "0" + strTmp;
          pwr.print("." + strTmp + "." + gregCal.get(gregCal.YEAR) + "  ");

          n = gregCal.get(gregCal.HOUR_OF_DAY);
          strTmp = Integer.toString(n);
          if (n < 10) strTmp = "0" + strTmp;
          pwr.print(strTmp);

          n = gregCal.get(gregCal.MINUTE);
          strTmp = Integer.toString(n);
          if (n < 10) strTmp = "0" + strTmp;
          pwr.print(":" + strTmp);

          n = gregCal.get(gregCal.SECOND);
          strTmp = Integer.toString(n);
          if (n < 10) strTmp = "0" + strTmp;
          pwr.print(":" + strTmp);
          pwr.println(" <***********************************************************************");
          pwr.print("-----------------------------------------");
          pwr.println("---------------------------------------------------------");
          pwr.println("-  Title  -: " + strTitle);
          // The log gets the original message, before key replacement and line breaks.
          pwr.println("- Message -: " + strMsg);
          pwr.print("-----------------------------------------");
          pwr.println("---------------------------------------------------------");
          pwr.println();
          pwr.println();
          fos.close();
       } catch (Exception fhgFos) {
          fhgFos.printStackTrace();
       }



      /**
       *  Prepare breaking string into pieces
       * 
       */
      nN1 = strMsg.indexOf(C_DELIMITER_1);
      // The cut point is whichever delimiter comes first; when only one of the two occurs, that
      // one is taken.
      nN2 = strMsg.indexOf(C_DELIMITER_2);
      if (nN1 != NOT_FOUND && (nN2 == NOT_FOUND || nN1 < nN2)) nTst = nN1;
      else nTst = nN2;

      while (NOT_FOUND != nTst) {
         // Each piece includes its delimiter: "A>B\nC" yields "A>", "B\n" and then "C" as the last
         // piece.
         vTxtParts.add(strMsg.substring(nBeg, nTst+1));
         nBeg = nTst + 1;
         nN1 = strMsg.indexOf(C_DELIMITER_1, nBeg);
         nN2 = strMsg.indexOf(C_DELIMITER_2, nBeg);
         if (nN1 != NOT_FOUND && (nN2 == NOT_FOUND || nN1 < nN2)) nTst = nN1;
         else nTst = nN2;
      }
      // Only text after the last delimiter is added, so a message ending in '\n' gets no empty
      // trailing piece.
      if (nBeg < strMsg.length()) vTxtParts.add(strMsg.substring(nBeg)); // last piece



      /**
       *  Put msg string to window
       * 
       */
      String strMsgToShow;
      // Resource replacement happens only for error messages and only once resMessages has been
      // assigned; otherwise the text is shown as given.
      if (resMessages != null && N_TYPE_ERROR == nMsgTyp) {
         for (nN1=0; nN1 < vTxtParts.size(); nN1++) {
            strHlp = (String)vTxtParts.elementAt(nN1);

            // Each space-separated word of a piece is a candidate resource key; the first word
            // that resolves replaces the whole piece.
            strKeys = strHlp.split(" ");
             
            strHlp  = null;
            if (strKeys != null) {
               for (int nN = 0; nN < strKeys.length; nN++) {
                  try {
                     strKeys[nN] = strKeys[nN].trim();
                     // getString throws when the key is missing; the catch moves on to the next
                     // word, and the break stops at the first hit.
                     strHlp      = resMessages.getString(strKeys[nN]);
                     break;
                  } catch (Exception eKey) {
                     // nothing to do, seek for another key
                  }
               }
            }

            // A piece with no known key stays as it was, delimiter included.
            if (strHlp != null) vTxtParts.set(nN1, strHlp);
         }  // for (nN1)

         // rebuild the message from its pieces
         strMsgToShow = new String();
         for (nN1=0; nN1 < vTxtParts.size(); nN1++) {
            strHlp = (String)vTxtParts.elementAt(nN1);
            // Empty pieces are dropped and every kept piece gets a trailing space, so the rebuilt
            // message ends with a space.
            if (strHlp.length() > 0) strMsgToShow = strMsgToShow + (strHlp + " ");
         }
      } else {
         // For non-error types or without resources, the delimiters stay in the text unchanged.
         strMsgToShow = strMsg;
      }


      /**
       *  Analyse message pieces and provide line breaks to avoid to long dialog rows
       * 
       */
      nTst = 0;
      nBeg = 0;
      // Each pass handles one punctuation mark, and the loop stops once none remains after nBeg.
      while (NOT_FOUND != nTst && strMsgToShow != null && nBeg < strMsgToShow.length()) {
         nN1 = strMsgToShow.indexOf(C_SET_LF_1, nBeg);
         nN2 = strMsgToShow.indexOf(C_SET_LF_2, nBeg);
         nN3 = strMsgToShow.indexOf(C_SET_LF_3, nBeg);
         nN4 = strMsgToShow.indexOf(C_SET_LF_4, nBeg);
         nN5 = strMsgToShow.indexOf(C_SET_LF_5, nBeg);
         anTst = new int[5];
         anTst[0] = nN1;
         anTst[1] = nN2;
         anTst[2] = nN3;
         anTst[3] = nN4;
         anTst[4] = nN5;
         // Sorting moves the -1 entries to the front, so the checks below pick the lowest index
         // that was actually found.
         Arrays.sort(anTst);
         nTst = anTst[0];
         if (NOT_FOUND == nTst) nTst = anTst[1];
         if (NOT_FOUND == nTst) nTst = anTst[2];
         if (NOT_FOUND == nTst) nTst = anTst[3];
         if (NOT_FOUND == nTst) nTst = anTst[4];
         // A break goes in only when a space follows: "Error: file missing" becomes "Error:\n file
         // missing", while a final '.' or "3.5" is left alone.
         if (NOT_FOUND != nTst && nTst < strMsgToShow.length()-1 && ' ' == strMsgToShow.charAt(nTst+1)) {
            strMsgToShow = new String(strMsgToShow.substring(0, nTst+1) 
                                   + '\n'
                                   + strMsgToShow.substring(nTst+1));
         }
          
         // Skipping two characters steps past the mark and the inserted newline (or the next
         // character), so the same mark is never processed twice.
         nBeg = nTst + 2;
      }



      /**
       *  Now create correspondent dialog, use options
       * 
       */
      ESO_Pnl_Message esoPnlMsg = null;
      
      // The type fixes the panel's title and icon; strTitle is used separately as the dialog's
      // window title.
      switch (nMsgTyp) {
         case N_TYPE_WARNING:
            esoPnlMsg = new ESO_Pnl_Message(strMsgToShow, strTitleWarning, ESO_Ui_Controller.getIcoWarning());
            break;
            
         case N_TYPE_QUESTION:
            esoPnlMsg = new ESO_Pnl_Message(strMsgToShow, strTitleQuestion, ESO_Ui_Controller.getIcoQuestion());
            break;
            
         case N_TYPE_ERROR:
         default:
            esoPnlMsg = new ESO_Pnl_Message(strMsgToShow, strTitleError, ESO_Ui_Controller.getIcoError());
            break;
      }
      
      
      
      /**
       *  Show correspondent buttons, including texts, if set
       * 
       */
      ESO_Dlg_Box esoDlgBox = ESO_Dlg_Box.createDialogSimpleYesNo(objParent, strTitle, esoPnlMsg);
            
      // Caller-supplied labels take precedence; otherwise yes/no, OK/cancel or a lone OK come from
      // the controller's texts.
      switch (nOption) {
         case N_OPTION_YES_NO:
            if (strYes != null) esoDlgBox.setButOk(strYes);
            else esoDlgBox.setButOk(ESO_Ui_Controller.getStrButYes());
               
            if (strNo != null) esoDlgBox.setButAbort(strNo);
            else esoDlgBox.setButAbort(ESO_Ui_Controller.getStrButNo());
            break;
            
         case N_OPTION_OK_ABORT:         
            if (strYes != null) esoDlgBox.setButOk(strYes);
            else esoDlgBox.setButOk(ESO_Ui_Controller.getStrButOk());
               
            if (strNo != null) esoDlgBox.setButAbort(strNo);
            else esoDlgBox.setButAbort(ESO_Ui_Controller.getStrButCancel());
            break;
            
         case N_OPTION_OK:
         default:
            if (strYes != null) esoDlgBox.setButOk(strYes);
            else esoDlgBox.setButOk(ESO_Ui_Controller.getStrButOk());
            // Passing null to setButAbort leaves only the OK button, so the plain OK variant can
            // only confirm.
            esoDlgBox.setButAbort(null);           // no abort button
            break;
      }
      
      
      
      /**
       * Now display message and return result
       * 
       */
      esoDlgBox.setModal(true);
      // The dialog is made modal before it is shown, and the result is read only after
      // showAndLocate returns.
      esoDlgBox.showAndLocate();
      
      // The returned value is the dialog's OK state, which the OK/yes button sets.
      return esoDlgBox.isOkay();
   }


} // end of ESO_Dlg_ErrorMsg
