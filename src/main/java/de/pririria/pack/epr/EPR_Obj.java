package de.pririria.pack.epr;

import java.awt.Graphics2D;
import java.awt.print.PageFormat;

/**
 * OBJECT: Print-Objekt-Basisklasse für beliebige Ausdrucke.<br>
 * -----<br>
 */
public interface EPR_Obj {

  // PUB: Konstanten für spezielle Druckzwecke als negativer Zahlenbereich

  /** Marker for empty values. */
  int N_EMPTY = -1;

  /** Last X start position of given object / string. */
  static final int N_LAST_STARTPOS_X = -2;

  /** Last Y start position of given object / string. */
  static final int N_LAST_STARTPOS_Y = -3;

  /** Last X end position of given object / string. */
  static final int N_LAST_ENDPOS_X = -4;

  /** Last Y end position of given object / string. */
  static final int N_LAST_ENDPOS_Y = -5;


  // PUB: Konstanten für absolute Druckausdehnungen

  /** Maximum X position. */
  static final int N_MAX_POS_X   = Integer.MAX_VALUE;

  /** Maximum Y position. */
  static final int N_MAX_POS_Y   = Integer.MAX_VALUE;

  /** Left border. */
  static final int N_LEFT_X      = 0;

  /** Right border. */
  static final int N_RIGHT_X     = N_MAX_POS_X - 1;

  /** Center position horicontally. */
  static final int N_CENTER_X    = N_MAX_POS_X - 2;

  /** Top border. */
  static final int N_TOP_Y       = 0;

  /** Bottom border. */
  static final int N_BOTTOM_Y    = N_MAX_POS_Y - 3;

  /** Middle / centered line. */
  static final int N_CENTER_Y    = N_MAX_POS_Y - 4;

  // PUB: Primitiv-Typen der Druckobjekte

  /** No specic type. */
  static final int N_PRINTTYP_UNKNOWN = 0;

  /** String text. */
  static final int N_PRINTTYP_STRING  = 1;

  /** 2D table of strings. */
  static final int N_PRINTTYP_2D_STRINGTABLE = 2;

  /** Graphical type - line. */
  static final int N_PRINTTYP_LINE    = 3;

  /** Graphical type - rectangle. */
  static final int N_PRINTTYP_RECTANGLE = 4;

  /** Graphical type - image. */
  static final int N_PRINTTYP_IMAGE   = 5;

  /** Command - see EPR_ObjCmd */
  static final int N_PRINTTYP_COMMAND = 6;


  // Sonstige Konstanten

  /** Koordinaten als Prozentangaben */
  static final boolean B_POS_IN_PERCENT = true;

  /** Koordinaten als absolute = Pixel */
  static final boolean B_POS_IN_ABS = false;


  // Papierformat-Angabe -Konstanten

  /** Querformat */
  public static final int PF_LANDSCAPE = PageFormat.LANDSCAPE;

  /** Hochformat */
  public static final int PF_PORTRAIT = PageFormat.PORTRAIT;

  /** Dummy-Angabe um festzustellen das man keine Angabe gemacht hat */
  public static final int PF_DUMMY = Integer.MIN_VALUE;

  // PUB: Methodenvorgaben

  /** Liefert Typ des Druckobjekts, siehe N_Print-Konstanten. */
  int getPrintObjType();

  /** Liefert Papierformatangabe bzw. Dummy wert */
  int getPageOrientation();

  /**
   * Calculate a fair position for current object on page.<br>
   * -----<br>
   * Initialised with start page the method tries to match current object on a free position.
   * In case we stay on page matching the given object, page number stays unchanged. Some commands however
   * may cause a page increment.
   * 
   * @param nStartPageIn_ap number of page to start layout on - often the rising of numbers is relative to this one.
   * @param eprKtxtIn_ar text object with leth, width and orientation for page.
   * 
   * @return object EPR_Ktxt with new layout KTXT
   */
  EPR_Ktxt layoutPages(final int nStartPageIn_ap, final EPR_Ktxt eprKtxtIn_ar);

  /**
   * Actual draw current object on grphics context.<br>
   * -----<br>
   * Print a specific object onto the page - providing a defined position and other requirements for printing
   * as of current object type, like fontsize or forecolour, etc.
   * In most cases the page is already identified within layoutPages() returning the last page -
   * thus a print command may be ommited if it does not fit to current page.
   * 
   * @param g2D_apIO graphics to draw on.
   * @param nPageIn_ap page number to print on.
   * 
   * @return updated page for further usage...
   */
  Graphics2D eprDraw(Graphics2D g2D_apIO, final int nPageIn_ap);

}  //EPR_Obj
