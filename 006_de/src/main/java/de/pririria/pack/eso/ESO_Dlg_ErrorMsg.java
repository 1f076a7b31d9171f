/*
 * Shows program messages in a modal box and appends each one to a log file first. All public show
 * methods pass to showMsgInternal, which picks a parent window, writes a timestamped log entry,
 * and splits the text at '>' and newline. For errors it swaps parts for entries from resMessages.
 * It then inserts line breaks after punctuation that is followed by a space. Finally it builds an
 * ESO_Pnl_Message with the type's icon, sets the button labels for the option mode, shows the box
 * modally and returns its isOkay state.
 */
package de.pririria.pack.eso;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.ResourceBundle;
import java.util.Vector;

/**
  * Klasse, durch die die Anzeige der Programmmeldungen vorgenommen wird.
  * <p>
  * Diese Klasse nimmt mit ihren statischen Methoden alle Strings in Empfang,
  * die als Meldungen im Programm ausgegeben werden sollen. Jede Meldung wird
  * zusaetzlich in eine Logdatei geschrieben.
  * <p>
  * Die Meldung wird an den Positionen, an denen bestimmte Zeichen als Trenner
  * gefunden werden, in Teile zerlegt. Definiert werden diese mit den Konstanten
  * C_DELIMITER_??.
  * <p>
  * Bei Fehlermeldungen wird fuer jeden Teil das erste Wort gesucht, zu dem
  * 'resMessages' einen Eintrag enthaelt; dieser Eintrag ersetzt den Teil.
  * Nach den Zeichen C_SET_LF_?? mit folgendem Leerzeichen werden Zeilen-
  * umbrueche eingefuegt.
  */
public class ESO_Dlg_ErrorMsg
{
  // variable Members ==================================
  public static ResourceBundle         resMessages       = null;

  /**
   * Name of the log file; showMsgInternal opens it in append mode for every message, so entries
   * pile up across runs.
   */
  public static String strFileName      = ESO_ResTexte.getStringMw("ESO_Dlg_ErrorMsg.STR.ErrorLogfileName");
  /**
   * These three titles label the message panel by type; the dialog's own title is the caller's
   * strTitle_asR.
   */
  public static String strTitleError    = ESO_ResTexte.getStringMw("ESO_Dlg_ErrorMsg.STR.TitleError");
  public static String strTitleWarning  = ESO_ResTexte.getStringMw("ESO_Dlg_ErrorMsg.STR.TitleWarning");
  public static String strTitleQuestion = ESO_ResTexte.getStringMw("ESO_Dlg_ErrorMsg.STR.TitleQuestion");

  /**
   * A message is cut into parts after each of these two characters, and the delimiter stays at the
   * end of its part.
   */
  public static char C_DELIMITER_1 = '>';
  public static char C_DELIMITER_2 = '\n';
  /**
   * A line break is inserted after any of these five characters, but only when a space directly
   * follows it.
   */
  public static char C_SET_LF_1    = ':';
  public static char C_SET_LF_2    = ';';
  public static char C_SET_LF_3    = '!';
  public static char C_SET_LF_4    = '?';
  public static char C_SET_LF_5    = '.';

  // final Members =====================================
  public static final int N_TYPE_ERROR    = 0;
  /**
   * Any ntyp other than warning or question is handled like N_TYPE_ERROR when the panel is built.
   */
  public static final int N_TYPE_WARNING  = 1;
  public static final int N_TYPE_QUESTION = 2;

  /**
   * Selects the button set: YES_NO defaults to Yes/No, OK_ABORT to OK/Cancel, and any other value
   * gives a single OK button.
   */
  public static final int N_OPTION_OK       = 0;
  public static final int N_OPTION_YES_NO   = 1;
  public static final int N_OPTION_OK_ABORT = 2;

  /**
   * Matches the -1 that String.indexOf returns when a character is absent.
   */
  private static final int NOT_FOUND = -1;

// ***************************************************************************

  public static boolean showMessage (Component objParent   ,
                                     String    strMsg_asR  ,
                                     String    strTitle_asR,
                                     int       nOptions    ,
                                     int       ntyp        )
  {
    // No button texts are given, so the default labels for nOptions are used.
    return showMsgInternal(objParent   ,
                           strMsg_asR  ,
                           strTitle_asR,
                           null        ,
                           null        ,
                           nOptions    ,
                           ntyp     );
  }

// ***************************************************************************

  public static boolean showMessage (Component objParent   ,
                                     String    strMsg_asR  ,
                                     String    strTitle_asR,
                                     String    strYes_asR  ,
                                     String    strNo_asR   ,
                                     int       nOptions    ,
                                     int       ntyp        )
  {
    // strYes_asR and strNo_asR replace the default labels for the first and second button; null
    // keeps the default.
    return showMsgInternal(objParent   ,
                           strMsg_asR  ,
                           strTitle_asR,
                           strYes_asR  ,
                           strNo_asR   ,
                           nOptions    ,
                           ntyp     );
  }

// ***************************************************************************

  public static boolean showMessage (Component objParent   ,
                                     String    strMsg_asR  ,
                                     String    strTitle_asR,
                                     String    strOK_asR   ,
                                     int       ntyp        )
  {
    // N_OPTION_OK is forced, so strOK_asR labels the only button and no second button is set.
    return showMsgInternal(objParent   ,
                           strMsg_asR  ,
                           strTitle_asR,
                           strOK_asR   ,
                           null        ,
                           N_OPTION_OK ,
                           ntyp      );
  }

// ***************************************************************************

  public static boolean showError (Component objParent   , // [IN] Frame, das zur Anzeige verwendet werden soll (falls vorhanden)
                                   String    strMsg_asR  , // [IN] String, der ausgegeben werden soll
                                   String    strTitle_asR)
  {
    // Error type with a single OK button; the result is true when the box was confirmed.
    return showMsgInternal(objParent   ,
                           strMsg_asR  ,
                           strTitle_asR,
                           null        ,
                           null        ,
                           N_OPTION_OK ,
                           N_TYPE_ERROR);
  }

// ***************************************************************************

  public static boolean showQuestion (Component objParent   , // [IN] Frame, das zur Anzeige verwendet werden soll (falls vorhanden)
                                      String    strMsg_asR  , // [IN] String, der ausgegeben werden soll
                                      String    strTitle_asR)
  {
    // Yes/No question with default labels; true means the user chose Yes.
    return showMsgInternal(objParent       ,
                           strMsg_asR      ,
                           strTitle_asR    ,
                           null            ,
                           null            ,
                           N_OPTION_YES_NO ,
                           N_TYPE_QUESTION);
  }

// ***************************************************************************

  private static boolean showMsgInternal (Component      objParent   ,
                                          String         strMsg_asR  ,
                                          String         strTitle_asR,
                                          String         strYes_asR  ,
                                          String         strNo_asR   ,
                                          int            nOptions    ,
                                          int            ntyp        )
  {
    Object[]                objOptions = (Object[])null;
    Object                  objInitial = null;
    Frame                   frParent   = null;
    Dialog                  dlgParent  = null;
    Vector                  vTxtParts  = new Vector();
    
    // A null message returns false before anything is logged or shown.
    if (strMsg_asR == null)
    {
      return false;
    }

    // wenn uebergebene Frame-Objekt nicht stimmt, vertretungsweise
    // Frame-Objekt auf dem Desktop selektieren
    if (objParent == null)
    {
      // Without a caller-supplied parent the controller's parent component is used.
      objParent = ESO_Ui_Controller.getCParent();
    }
    else
    {
      try
      {
        // Only one of these two casts can succeed, and a failed cast leaves its variable null.
        frParent = (Frame)objParent;
      }
      catch (Exception exF)
      {
      }

      try
      {
        dlgParent = (Dialog)objParent;
      }
      catch (Exception exD)
      {
      }

      // A parent that is neither a Frame nor a Dialog is replaced by the controller's parent.
      if ( dlgParent == null && frParent == null)
      {
        objParent = ESO_Ui_Controller.getCParent();
      }
    }
    // Anlegen eines Eintrages in dem Logfile
    try
    {
      // The second argument appends to the file, and the PrintWriter is created with auto-flush,
      // so each println is written through.
      FileOutputStream fos = new FileOutputStream(strFileName, true);
      PrintWriter      pwr = new PrintWriter(fos, true);

      if (fos != null)
      {
        GregorianCalendar gregCal = new GregorianCalendar();
        int               n       = 0;
        String            strTmp  = null;

        // Every date and time field is padded to two digits; on day 5 of month 3 the header begins
        // "***> 05.03." and is followed by the year.
        n = gregCal.get(Calendar.DAY_OF_MONTH);
        strTmp = Integer.toString(n);
        if (n<10)
        {
          strTmp = "0" + strTmp;
        }
        pwr.print("***> " + strTmp);

        n = gregCal.get(Calendar.MONTH) + 1;
        strTmp = Integer.toString(n);
        if (n<10)
        {
          strTmp = "0" + strTmp;
        }
        pwr.print("." + strTmp +
                  "." + gregCal.get(Calendar.YEAR) + "  ");

        n = gregCal.get(Calendar.HOUR_OF_DAY);
        strTmp = Integer.toString(n);
        if (n<10)
        {
          strTmp = "0" + strTmp;
        }
        pwr.print(strTmp);

        n = gregCal.get(Calendar.MINUTE);
        strTmp = Integer.toString(n);
        if (n<10)
        {
          strTmp = "0" + strTmp;
        }
        pwr.print(":" + strTmp);

        n = gregCal.get(Calendar.SECOND);
        strTmp = Integer.toString(n);
        if (n<10)
        {
          strTmp = "0" + strTmp;
        }
        pwr.print(":" + strTmp);

        pwr.println(" <***********************************************************************");

        pwr.print("-----------------------------------------");
        pwr.println("---------------------------------------------------------");

        // The raw title and message are logged before any translation or line-break processing.
        pwr.println("-  Title  -: " + strTitle_asR);
        pwr.println("- Message -: " + strMsg_asR);

        pwr.print("-----------------------------------------");
        pwr.println("---------------------------------------------------------");

        pwr.println();
        pwr.println();

        fos.close();
      }
    }
    catch (Exception exE)
    {
      // A logging failure only prints its stack trace; the message is still shown.
      exE.printStackTrace();
    }

    int nBeg = 0;
    int n1   = strMsg_asR.indexOf(C_DELIMITER_1);
    int n2   = strMsg_asR.indexOf(C_DELIMITER_2);
    // Takes the earlier of the two delimiter positions, or the one that was found, and -1 when
    // neither occurs.
    int n    = ((n1 != NOT_FOUND) && ((n2 == NOT_FOUND) || (n1 < n2)))?n1:n2;

    while (NOT_FOUND != n)
    {
      // Each part keeps its delimiter: "A>B\nC" yields the parts "A>", "B\n" and "C".
      vTxtParts.add(strMsg_asR.substring(nBeg, n + 1));
      nBeg = n + 1;

      n1 = strMsg_asR.indexOf(C_DELIMITER_1, nBeg);
      n2 = strMsg_asR.indexOf(C_DELIMITER_2, nBeg);
      n  = ((n1 != NOT_FOUND) && ((n2 == NOT_FOUND) || (n1 < n2)))?n1:n2;
    }

    // Text after the last delimiter becomes the final part; a message ending on a delimiter adds
    // no empty part.
    if (nBeg < strMsg_asR.length())
    {
      vTxtParts.add(strMsg_asR.substring(nBeg));
    }

    String strMsgToShow = null;

    // wenn das Ressourcebundle vorliegt, Ressourceschluessel suchen
    if ((resMessages != null) && (ntyp == N_TYPE_ERROR))
    {
      // Waehlbare Ressourcebegriffe erst aus der Vektor heraussuchen
      for (n=0; n<vTxtParts.size(); n++)
      {
        String   strHlp      = (String)vTxtParts.elementAt(n);
        // The words of the part are tried in order, and the first word that has a resource entry
        // replaces the whole part.
        String[] strKeys = strHlp.split(" ");

        strHlp = null;

        if (strKeys != null)
        {
          for (int nN=0; nN<strKeys.length; nN++)
          {
            try
            {
              // trim strips whitespace such as a trailing newline, but a '>' stays attached to its
              // word.
              strKeys[nN] = strKeys[nN].trim();

              // For a key it does not contain, ResourceBundle.getString throws
              // MissingResourceException, so the catch below moves on to the next word.
              strHlp = resMessages.getString(strKeys[nN]);

              break;
            }
            catch (Exception exRes)
            {
              strHlp = null;
            }
          }
        }

        if (strHlp != null)
        {
          vTxtParts.set(n, strHlp);
        }
      }

      // die einzelnen Textteile wieder zusammenfuehren
      strMsgToShow = new String();
      // Non-empty parts are joined with one trailing space each, so the rebuilt text always ends
      // in a space.
      for (n=0; n<vTxtParts.size(); n++)
      {
        String strHlp = (String)vTxtParts.elementAt(n);

        if (strHlp.length() > 0)
        {
          strMsgToShow = strMsgToShow + strHlp + " ";
        }
      }
    }
    else
    {
      // Warnings, questions, and messages sent while no bundle is set are shown as given, without
      // any lookup.
      strMsgToShow = strMsg_asR;
    }

    // Die String-Nachricht muss nun noch nach Zeilenumbruechen untersucht werden.
    // Diese werden dann in das Nachrichtenfenster uebernommen..
    nBeg = 0;
    n1   = 0;
    n2   = 0;
    n    = 0;

    while ( (NOT_FOUND != n) &&
            (nBeg < strMsgToShow.length()) )
    {
      n1 = strMsgToShow.indexOf(C_SET_LF_1, nBeg);
      n2 = strMsgToShow.indexOf(C_SET_LF_2, nBeg);
      int n3 = strMsgToShow.indexOf(C_SET_LF_3, nBeg);
      int n4 = strMsgToShow.indexOf(C_SET_LF_4, nBeg);
      int n5 = strMsgToShow.indexOf(C_SET_LF_5, nBeg);
      int[] nArr = new int[5];
          nArr[0] = n1;
          nArr[1] = n2;
          nArr[2] = n3;
          nArr[3] = n4;
          nArr[4] = n5;

      // After sorting, the -1 entries for absent characters come first; the checks below skip them
      // to reach the smallest real position.
      Arrays.sort(nArr);

      n = nArr[0];
      if (NOT_FOUND == n) { n = nArr[1]; }
      if (NOT_FOUND == n) { n = nArr[2]; }
      if (NOT_FOUND == n) { n = nArr[3]; }
      if (NOT_FOUND == n) { n = nArr[4]; }

      // The last character is never split. For "Fehler: Datei." only the colon is followed by a
      // space, so the text becomes "Fehler:\n Datei.".
      if ( (NOT_FOUND != n) &&
           (n < (strMsgToShow.length() - 1)) &&
           ( ' ' == strMsgToShow.charAt(n + 1)) )
      {
        strMsgToShow = new String(strMsgToShow.substring(0, n + 1) + '\n' + strMsgToShow.substring(n + 1));
      }

      // The search resumes after the mark and the following character. When no mark was found, n
      // is -1 and the loop ends.
      nBeg = n + 2;
    }

    ESO_Pnl_Message esoPnlMsg     = null;

    switch (ntyp)
    {
      case N_TYPE_WARNING:
        esoPnlMsg = new ESO_Pnl_Message( strMsgToShow ,
                                         strTitleWarning,
                                         ESO_Ui_Controller.getIcoWarning());
      break;

      case N_TYPE_QUESTION:
        esoPnlMsg = new ESO_Pnl_Message( strMsgToShow ,
                                         strTitleQuestion,
                                         ESO_Ui_Controller.getIcoQuestion());
      break;

      default:
        esoPnlMsg = new ESO_Pnl_Message( strMsgToShow ,
                                         strTitleError,
                                         ESO_Ui_Controller.getIcoError());
    }

    // The panel and the caller's title go into a yes/no box, whose buttons the switch below
    // relabels.
    ESO_Dlg_Box esoDlgBox = ESO_Dlg_Box.createDialogSimpleYesNo(objParent   ,
                                                                strTitle_asR,
                                                                esoPnlMsg);
    
    switch (nOptions)
    {
      case N_OPTION_YES_NO:
        if (strYes_asR != null)
        {
          esoDlgBox.setButOk(strYes_asR);
        }
        else
        {
          esoDlgBox.setButOk(ESO_Ui_Controller.getStrButYes());
        }
        
        if (strNo_asR != null)
        {
          esoDlgBox.setButAbort(strNo_asR);
        }
        else
        {
          esoDlgBox.setButAbort(ESO_Ui_Controller.getStrButNo());
        }
      break;
      
      case N_OPTION_OK_ABORT:
        if (strYes_asR != null)
        {
          esoDlgBox.setButOk(strYes_asR);
        }
        else
        {
          esoDlgBox.setButOk(ESO_Ui_Controller.getStrButOk());
        }
        
        if (strNo_asR != null)
        {
          esoDlgBox.setButAbort(strNo_asR);
        }
        else
        {
          esoDlgBox.setButAbort(ESO_Ui_Controller.getStrButCancel());
        }
      break;
      
      default:
        if (strYes_asR != null)
        {
          esoDlgBox.setButOk(strYes_asR);
        }
        else
        {
          esoDlgBox.setButOk(ESO_Ui_Controller.getStrButOk());
        }
        
        // In single-button mode the second button is given null.
        esoDlgBox.setButAbort(null);
    }
    
    // The box is modal, and its isOkay state is read once showAndLocate returns.
    esoDlgBox.setModal(true);
    esoDlgBox.showAndLocate();
    
    return esoDlgBox.isOkay();
  }
} // end class ESO_Dlg_ErrorMsg
