package de.pririria.pack.epr;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.ImageObserver;

import javax.swing.ImageIcon;

/**
 * OBJECT: Print-Image-Objekt für beliebige Ausdrucke.<br>
 * -----<br>
 * == Undokumentierte Methoden am besten nur durch Beachtung ihrer Signatur beurteilen! ==
 *
 * @see de.pririria.pack.epr.EPR_Obj
 *
 */
public class EPR_ObjImg implements EPR_Obj {

  // UC: Use class and OBJECT variables

  /** Image to print */
  private Image imgPrintObj;

  /**  Data object type for type identification... ;-) */
  private int nObjType = N_PRINTTYP_UNKNOWN;

  /** start X position global  - see PRINTPAINT_HALIGN-params */
  private int nStart_X_gl = 0;

  /** start Y position global as of PRINTPAINT_VALIGN-params */
  private int nStart_Y_gl = 0;

  /** Ist die übergebene Position als Prozentwerte übergeben worden? */
  private boolean bPosInPercent = B_POS_IN_ABS;

  /** Page number IMG is drawn on.  */
  private int nDrawPage = 0;

  /** Final start X position - calced drum  PRINTPAINT_HALIGN-param. */
  private int nStart_X = 0;

  /** Final start Y position - calced drum  PRINTPAINT_VALIGN-param. */
  private int nStart_Y = 0;

  /** Final end X position of proposed rectangle area */
  private int nEnd_X = 0;

  /** Final end Y position of proposed rectangle area */
  private int nEnd_Y = 0;

  /**  If error occurs do stay on current page. */
  private boolean bErrorCalcPos = false;

  /**  Page orientation for current page.  Default is N_EMPTY and therefore undefined */
  private int nPageOrientation = N_EMPTY;

  // UC: !!! IMMER eigene Konstanten für den Objekttyp vergeben !!!

  /**
   * CTOR for image - handling of standard start position.
   *
   * @param imgPrintObj_ap Bild zum Ausdruck.
   * @param nStart_X_ap X Ausgabeposition links oder prozentual zur Bildbreite.
   * @param nStart_Y_ap Y Ausgabeposition oben  oder prozentual zur Bildhöhe.
   * @param bPosInPercent_ap Flag ob die X/Y-Startposition als Prozentwert angegebene ist.
   * @param nPageOrientation_ap gewünschte Ausgabeseitenausrichtung als PF_... Konstanten.
   */
  public EPR_ObjImg(Image imgPrintObj_ap, 
                    final int nStart_X_ap, final int nStart_Y_ap, 
                    final boolean bPosInPercent_ap,
                    final int nPageOrientation_ap) {
    // CTOR
    imgPrintObj = imgPrintObj_ap;
    nObjType = N_PRINTTYP_IMAGE;
    nStart_X_gl = nStart_X_ap;
    nStart_Y_gl = nStart_Y_ap;
    bPosInPercent = bPosInPercent_ap;
    nPageOrientation = nPageOrientation_ap;

  } // EPR_ObjImg()


  /**
   * Calculate a fair position for current object on page.<br>
   * -----<br>
   * Resolves percent values, references to the last positions and the border / center constants
   * into absolute start and end coordinates of the image.
   *
   * @param eprKtxt_ap EPR_Ktxt Objekt mit den bisherigen Analyseergebnissenen.
   */
  public EPR_Ktxt calcPos(EPR_Ktxt eprKtxt_ap) {
    bErrorCalcPos = false; // ahead set okay
    // Starts from the raw values. The later steps override them.
    nStart_X = nStart_X_gl;
    nStart_Y = nStart_Y_gl;

    // ohne Bild nichts zu berechnen
    if (imgPrintObj == null) {
      // Without an image, the last positions in eprKtxt_ap stay untouched and no error is flagged.
      return eprKtxt_ap;
    }

    ImageIcon ico = new ImageIcon(imgPrintObj);

    // Übergebene Prozentwerte zuerst konvertieren
    if (bPosInPercent) {
      // Percent of the imageable size. For example 50 of a width of 468 gives 234.
      nStart_X = (int)((eprKtxt_ap.dImageableWidth * nStart_X_gl) / 100);
      nStart_Y = (int)((eprKtxt_ap.dImageableHeight * nStart_Y_gl) / 100);
    }

    // Übernahme der Werte vom letzten Ausdruck, falls gewünscht
    if (nStart_X_gl == N_LAST_STARTPOS_X) {
      nStart_X = eprKtxt_ap.nLastStartPos_X;
    }
    if (nStart_Y_gl == N_LAST_STARTPOS_Y) {
      nStart_Y = eprKtxt_ap.nLastStartPos_Y;
    }
    if (nStart_X_gl == N_LAST_ENDPOS_X) {
      nStart_X = eprKtxt_ap.nLastEndPos_X;
    }
    if (nStart_Y_gl == N_LAST_ENDPOS_Y) {
      nStart_Y = eprKtxt_ap.nLastEndPos_Y;
    }

    // An unset last position (N_EMPTY) leaves the position undetermined, and bErrorCalcPos is set.
    if ((nStart_X != N_EMPTY) && (nStart_Y != N_EMPTY)) {
      // Interpretation der Rand- und Zentrierungs-Konstanten
      if (nStart_X_gl == N_LEFT_X) {
        nStart_X = N_LEFT_X;
      }

      if (nStart_X_gl == N_CENTER_X) { // horizontal
        // Centered horizontally. For example, a width of 468 and an icon 100 wide gives (468 -
        // 100) / 2 = 184.
        nStart_X = ((int)eprKtxt_ap.dImageableWidth - ico.getIconWidth()) / 2;
      }

      if (nStart_X_gl == N_RIGHT_X) {
        // Right-aligned. The result is negative if the image is wider than the page.
        nStart_X = (int)eprKtxt_ap.dImageableWidth - ico.getIconWidth();
      }

      if (nStart_Y_gl == N_TOP_Y) {
        nStart_Y = N_TOP_Y;
      }

      if (nStart_Y_gl == N_CENTER_Y) { // vertical
        nStart_Y = ((int)eprKtxt_ap.dImageableHeight - ico.getIconHeight()) / 2;
      }

      if (nStart_Y_gl == N_BOTTOM_Y) {
        nStart_Y = (int)eprKtxt_ap.dImageableHeight - ico.getIconHeight();
      }


      // Randbetrachtungen
      if (nStart_X > (int)eprKtxt_ap.dImageableWidth) {
        nStart_X = (int)eprKtxt_ap.dImageableWidth;
      }

      if (nStart_Y > (int)eprKtxt_ap.dImageableHeight) {
        nStart_Y = (int)eprKtxt_ap.dImageableHeight;
      }

      nEnd_X = nStart_X + ico.getIconWidth();
      nEnd_Y = nStart_Y + ico.getIconHeight();

      // Stored so following objects can refer to this image through the N_LAST_... markers.
      eprKtxt_ap.nLastStartPos_X = nStart_X;
      eprKtxt_ap.nLastStartPos_Y = nStart_Y;
      eprKtxt_ap.nLastEndPos_X = nEnd_X;
      eprKtxt_ap.nLastEndPos_Y = nEnd_Y;

      return eprKtxt_ap;
    } // if (error while complete position setting... )
    bErrorCalcPos = true;
    return eprKtxt_ap;
  } // calcPos()

  /** Liefert Typ des Druckobjekts, siehe N_Print-Konstanten. */
  public int getPrintObjType() { return  nObjType; } // getPrintObjType()

  /** Liefert Papierformatangabe bzw. Dummy wert */
  public int getPageOrientation() { return nPageOrientation; } //getPageOrientation()

  /**
   * Calculate the image position and keep the start page as the page to draw on.<br>
   * -----<br>
   *
   * @param nStartPage_ap Startseite des Ausdrucks.
   * @param eprKtxt_ap EPR_Ktxt Objekt mit den bisherigen Analyseergebnissenen zum Drucksystem.
   */
  public EPR_Ktxt layoutPages(final int nStartPage_ap, EPR_Ktxt eprKtxt_ap) {
    if (eprKtxt_ap == null) {
      return null;
    }
    // The position is computed during layout, so eprDraw() draws at the resolved coordinates.
    eprKtxt_ap = calcPos(eprKtxt_ap);
    // calcPos() setzt bErrorCalcPos, wenn die Position nicht bestimmt werden konnte
    if (bErrorCalcPos) {
      // nDrawPage is not updated here, so the image keeps its previous draw page.
      eprKtxt_ap.nLastPage = nStartPage_ap; // gewünschte Seite muss rückgemeldet werden!
      return eprKtxt_ap;
    }
    nDrawPage = nStartPage_ap;
    eprKtxt_ap.nLastPage = nStartPage_ap;
    return eprKtxt_ap;
  } // layoutPages()

  /**
   * Draw the image if the given page matches the page from layoutPages().
   *
   * @param nPageIn_ap page number to draw on (zero based, compared to nDrawPage - 1)
   */
  public Graphics2D eprDraw(Graphics2D g2D_apIO, final int nPageIn_ap) {
    if (g2D_apIO == null) {
      return null;
    }
    // Get img starter from calc position should be initialized before
    if (nDrawPage != (nPageIn_ap+1) )
      return g2D_apIO;
    // ohne Bild nichts zu zeichnen
    if (imgPrintObj == null) {
      return g2D_apIO;
    }

    // Get & print image  on page
    ImageIcon ico = new ImageIcon(imgPrintObj);
    ImageObserver imgObserver = ico.getImageObserver();
    // ImageIcon waits for loading, so an image that did not load completely is skipped
    if (ico.getImageLoadStatus() != MediaTracker.COMPLETE) {
      return g2D_apIO;
    }
    boolean bImgLoaded;
    // The image is already loaded, so a single drawing call suffices.
    bImgLoaded = g2D_apIO.drawImage(
      imgPrintObj,
      nStart_X,
      nStart_Y,
      imgObserver
    );
    return g2D_apIO;
  } // eprDraw()

}  // EPR_ObjImg
