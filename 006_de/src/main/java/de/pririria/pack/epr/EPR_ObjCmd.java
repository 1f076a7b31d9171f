package de.pririria.pack.epr;

import java.awt.Graphics2D;

/**
 * OBJECT: Print-Command-Objekt für beliebige Ausdrucke.<br>
 * -----<br>
 * == Undokumentierte Methoden am besten nur durch Beachtung ihrer Signatur beurteilen! ==
 *
 * @see de.pririria.pack.epr.EPR_Obj
 *
 */
public class EPR_ObjCmd implements EPR_Obj {

  // UC: Use class and OBJECT variables

  /**  Command to do a line visible line break. */
  public static final int N_CMD_NEWLINE = 1;

  /**  Command to do a page break. */
  public static final int N_CMD_NEWPAGE = 2;

  /**  Command to shift the last end position by the given offset. */
  public static final int N_CMD_ADDOFFSET_XY = 3;

  /**  Data object type for type identification... ;-) */
  private int nObjType = N_PRINTTYP_UNKNOWN;

  /** Command for method layoutPages dependend on N_CMD_...   */
  private int nCommand = 0;

  // Zeilenabstand steuert die Druckroutine abhängig von der nFontSize
  /** Zeilenabstand wird über die Fontgröße des letzten (ggf. Default-)Strings bestimmt */
  private double dFontFactor = 1.5;

  // Ist immer die gleiche Seite
  /** Start page of object. */
  private int nStartPage = 0;

  /**  End page of object - set within method layoutPages()  */
  private int nEndPage = 0;

  // Normal nur übergeben
  /** X offset parameter used within method layoutPages(). */
  private int nParam_X_gl = 0;

  /** Y offset parameter used within method layoutPages(). */
  private int nParam_Y_gl = 0;
 
  // UC: !!! IMMER eigene Konstanten für den Objekttyp vergeben !!!

  /**
   * CTOR for handling of command without offset parameters.
   *
   * @param nCommand_ap Command to handle with.
   */
  public EPR_ObjCmd(final int nCommand_ap) {
    // Marks the object as a command, so getPrintObjType() reports N_PRINTTYP_COMMAND.
    nObjType = N_PRINTTYP_COMMAND;
    nCommand = nCommand_ap;
    dFontFactor = 1.5;
    nParam_X_gl = 0;
    nParam_Y_gl = 0;
  } //EPR_ObjCmd()


  /**
   * CTOR for handling complete parameter.
   *
   * @param nCommand_ap Command to handle with
   * @param nParam_X_ap X offset parameter.
   * @param nParam_Y_ap Y offset parameter.
   */
  public EPR_ObjCmd(final int nCommand_ap, final int nParam_X_ap, final int nParam_Y_ap) {
    nObjType = N_PRINTTYP_COMMAND;
    nCommand = nCommand_ap;
    dFontFactor = 1.5;
    nParam_X_gl = nParam_X_ap;
    nParam_Y_gl = nParam_Y_ap;
  } //EPR_ObjCmd()


  /** Liefert Typ des Druckobjekts, siehe N_Print-Konstanten. */
  public int getPrintObjType() { return  nObjType; } // getPrintObjType()


  /** Liefert Papierformatangabe bzw. Dummy wert */
  public int getPageOrientation() { return PF_DUMMY; } //getPageOrientation()


  /**
   * Calculates position an and sets last position of writen text area.
   *
   * @return object EPR_Ktxt with new layout KTXT
   */
  public EPR_Ktxt layoutPages(final int nStartPage_ap, EPR_Ktxt eprKtxt_ar) {
    nStartPage = nStartPage_ap;
    // The end page starts equal to the start page. Only a line or page overflow increments it.
    nEndPage   = nStartPage_ap;

    switch (nCommand) {
      case (N_CMD_NEWLINE): {
        // Without a previous font there is no line height, so no position moves.
        if (eprKtxt_ar.fontLastFont == null) { // kein Text? Dann keinen Zeilenumbruch durchführen
           eprKtxt_ar.nLastPage = nStartPage_ap;
           return eprKtxt_ar;
        }
        int nNewLineDist;
        eprKtxt_ar.nLastEndPos_X = 0;
        // The line distance is font size times dFontFactor. For example 12 * 1.5 = 18.
        nNewLineDist = (int)(eprKtxt_ar.fontLastFont.getSize() * dFontFactor);
        eprKtxt_ar.nLastEndPos_Y += nNewLineDist;
        // Past the imageable height, the next line starts at the top of the following page.
        if (eprKtxt_ar.nLastEndPos_Y > (int)eprKtxt_ar.dImageableHeight) {
          eprKtxt_ar.nLastEndPos_Y = 0;
          nEndPage++;
        }
        eprKtxt_ar.nLastPage = nEndPage;
        return eprKtxt_ar;
      }
      case (N_CMD_NEWPAGE): {
        // A page break always moves to the next page and resets both positions to the top left.
        eprKtxt_ar.nLastEndPos_X = 0;
        eprKtxt_ar.nLastEndPos_Y = 0;
        nEndPage++;
        eprKtxt_ar.nLastPage = nEndPage;
        return eprKtxt_ar;
      }
      case (N_CMD_ADDOFFSET_XY): {
        // Verschiebt die letzte Endposition um die übergebenen Werte
        // ==> Wird genutzt um z.B. eine Tabelle zu drucken:
        // Spaltenbreite festlegen, aber nun in der Routine oder Schleife
        // jeweils vor einem Druck die Startposition fest geben, dann drucken
        // dann nach dem Newline() eine Spaltenbreite weiter rücken, dann noch
        // mal drucken, usw...
        eprKtxt_ar.nLastEndPos_X += nParam_X_gl;
        // X is clamped to the right edge and never wraps to a new line.
        if (eprKtxt_ar.nLastEndPos_X > (int)eprKtxt_ar.dImageableWidth) {
           eprKtxt_ar.nLastEndPos_X = (int)eprKtxt_ar.dImageableWidth;
        }
        eprKtxt_ar.nLastEndPos_Y += nParam_Y_gl;
        // A Y overflow starts a new page at the top. X keeps its shifted value.
        if (eprKtxt_ar.nLastEndPos_Y > (int)eprKtxt_ar.dImageableHeight) {
          eprKtxt_ar.nLastEndPos_Y = 0;
          nEndPage++;
        }
        eprKtxt_ar.nLastPage = nEndPage;
        return eprKtxt_ar;
      }
      default: {
        // Unknown commands leave all positions unchanged and stay on the start page.
        eprKtxt_ar.nLastPage = nStartPage_ap;
        return eprKtxt_ar;
      }
    }

  } // layoutPages()

  /**
   * Setzt den Multiplikator, mit dem der Zeilenumbruch durchgeführt wird.
   *
   * @param dFontFactor_ap Faktor für den Abstand zur nächsten Zeile
   *
   */
  public void setDistFactor(final double dFontFactor_ap) { dFontFactor = dFontFactor_ap; }  // setDistFactor()


  /**
   * Draw current command on current page.<br>
   * -----<br>
   * <b>Special Case</b>
   * Of course there is nothing to do with an command - the only important work is done within layout pages.
   *
   */
  public Graphics2D eprDraw(Graphics2D g2D_apIO, final int nPageIn_ap) {
    // Nothing is drawn. All of a command's work happens in layoutPages().
    return g2D_apIO;
  } //eprDraw()

}  //EPR_ObjCmd
