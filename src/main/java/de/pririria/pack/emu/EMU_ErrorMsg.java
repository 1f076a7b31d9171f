/*
 * Logs an error message to a file and then shows it in a confirmation dialog. showMessage appends
 * a timestamped block with the title and the full message to strFileName. It then shows only the
 * text after the last C_DELIMITER and returns the JOptionPane result.
 */
package de.pririria.pack.emu;

import java.awt.Component;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JOptionPane;

public class EMU_ErrorMsg {
  /**
   * Static and public, so a change applies to every later call from any caller; a relative name is
   * resolved against the working directory.
   */
  public static String strFileName = EMU_Finals.ERR_FILENAME;
  public static char C_DELIMITER = '>';
  private static final int NOT_FOUND = EMU_Finals.NOT_FOUND;

  public EMU_ErrorMsg() {}


  public static int showMessage(Component parentComponent, String strErrMsg_asRef, String strErrTitle_asRef, int intErrOpt, int intErrMsg) { 

    int  nRet = NOT_FOUND;
    int  nIndx = NOT_FOUND;

    // A null message logs nothing, shows nothing and returns -1, the same value JOptionPane
    // returns for a dialog closed without a choice.
    if(null == strErrMsg_asRef) {

      return NOT_FOUND;
    }

    String strErrMsg = strErrMsg_asRef; 

    FileOutputStream FOS_Errors = null;

    // Any exception while writing is swallowed by the empty catch below, so the dialog is still
    // shown when the log cannot be written.
    try {

      // The true flag opens the file for appending, so each call adds its block at the end of the
      // file.
      FOS_Errors = new FileOutputStream(strFileName, true);
      PrintWriter PWR_Errors = new PrintWriter(FOS_Errors, true);

      if(null != FOS_Errors) {

        Calendar CAL_Time = new GregorianCalendar();
        int nVal = CAL_Time.get(Calendar.DAY_OF_MONTH);
        String strVal = Integer.toString(nVal);

        if(nVal < 10) {

          strVal = "0" + strVal;
        }

        PWR_Errors.print("***> " + strVal);
        // Calendar.MONTH counts from 0, hence the +1: a value of 2 is written as 03.
        nVal = CAL_Time.get(Calendar.MONTH);
        strVal = Integer.toString(nVal + 1);

        if(nVal + 1 < 10) {

          strVal = "0" + strVal;
        }

        PWR_Errors.print("." + strVal + "." + CAL_Time.get(Calendar.YEAR) + "  ");
        nVal = CAL_Time.get(Calendar.HOUR_OF_DAY);
        strVal = Integer.toString(nVal);

        if(nVal < 10) {

          strVal = "0" + strVal;
        }

        PWR_Errors.print(strVal);
        nVal = CAL_Time.get(Calendar.MINUTE);
        strVal = Integer.toString(nVal);

        if(nVal < 10) {

          strVal = "0" + strVal;
        }

        PWR_Errors.print(":" + strVal);
        nVal = CAL_Time.get(Calendar.SECOND);
        strVal = Integer.toString(nVal);

        if(nVal < 10) {

          strVal = "0" + strVal;
        }

        PWR_Errors.print(":" + strVal);
        PWR_Errors.println(" <***********************************************************************");
        PWR_Errors.print("-----------------------------------------");
        PWR_Errors.println("---------------------------------------------------------");
        PWR_Errors.println("- MsgTime -: " + CAL_Time);
        PWR_Errors.println("-  Title  -: " + strErrTitle_asRef);
        PWR_Errors.println("- Message -: " + strErrMsg_asRef);
        PWR_Errors.print("-----------------------------------------");
        PWR_Errors.println("---------------------------------------------------------");
        PWR_Errors.println();
        PWR_Errors.println();
        FOS_Errors.close();
      }
    }

    catch (Exception txErrors) {}

    // show only the text behind the last delimiter
    nIndx = strErrMsg_asRef.lastIndexOf(C_DELIMITER);

    // For a message such as "Db>Open>file missing" only "file missing" is shown; without a
    // delimiter the whole message is shown.
    if(NOT_FOUND != nIndx) {

      strErrMsg = strErrMsg_asRef.substring(nIndx+1);
    }

    nRet = JOptionPane.showConfirmDialog(parentComponent, strErrMsg, strErrTitle_asRef, intErrOpt, intErrMsg); 

    return nRet;
  }
}
