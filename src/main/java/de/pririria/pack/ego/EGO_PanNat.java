/*
 * Shows a diagram held by an EGO_RootNat in a Swing panel, prints it as a single page, and lets
 * the user zoom by dragging a rectangle and place or move lineals with the mouse. Mouse adapters
 * forward events to the this_mouse* methods: moving selects a mode and cursor, pressing starts a
 * gesture, dragging draws XOR feedback, and releasing commits a zoom or lineal or opens the popup
 * menu. Those methods share the mode flags and the screen rectangles that drawDiag recomputes on
 * each paint. actionPerformed handles every menu choice and rebuilds the drawing when needed. Zoom
 * requests go to a user EGO_Zoom when one is set, otherwise to an internal adapter, and the
 * boolean array returned sets which zoom menus are enabled.
 */
package de.pririria.pack.ego;

import de.pririria.pack.eso.ESO_JPanel;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.net.URL;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;

/**
* Workhorse: the panel to display anything.
*/
public class EGO_PanNat extends ESO_JPanel implements ActionListener, Printable {
  /**  true  -> zoom in is done by mouse grabbing, false-> only menu */
  public boolean bZoomByMouse = true;
  /**  true  -> lineal is done by mouse grabbing, false-> only menu */
  public boolean bLinealByMouse = true;
  /**  true -> lineal that is out of screen will be dropped */
  public boolean bLinealsAutoDrop = true;
  /**  default for display of values grid */
  public boolean bMenGridEnabled = false;
  /**  default for values clim to its axis */
  public boolean bMenClipEnabled = false;
  /**  default for axis to fitted to max values */
  public boolean bMenSkalEnabled = false;
  /**  true  -> 'zoom fit' is supported (perhaps self computed by clip) */
  public boolean bMenZoomFitEnabled = bZoomByMouse;
  /**  true  -> 'zoom in' & 'zoom out' is supported */
  public boolean bMenZoomFixEnabled = false;
  /**  true  -> properties dialog is supported */
  public boolean bMenPropEnabled = false;
  /**
   * Source of every menu text and of the text painted behind the diagram; the constructor calls
   * getString on it, so it must not be null.
   */
  private ResourceBundle resMsg;
  /**
   * Owner of the properties dialog and its centering reference; when null, the dialog is centered
   * on this panel's content pane.
   */
  private Frame frParent;
  /**  resins, here: error message */
  private String strError = null;
  /**  nativ root with all properties */
  private EGO_RootNat rootNat;
  /**  zoom handler */
  private EGO_Zoom egoZoom;
  /**  zoom handler, internal */
  private EGO_ZoomAdapter egoZoomAdapter;
  /**  export handler */
  private EGO_Export objExportHandler;
  /**  properties handler */
  private EGO_PublishProperties egoPubProps;
  /**  user properties  reflector */
  private Vector vecUsrProp;
  /**
   * Parallel to vecUsrProp: index n holds the menu item for handler n, or null where a separator
   * was added. actionPerformed maps a clicked item back to its handler by this index.
   */
  private Vector vecUsrMenus;
  /**  lineals that are to display */
  private Vector vecLineale = new Vector();
  /**
   * Lineal being created or moved by the current gesture; set on press and either kept or removed
   * on release, then cleared.
   */
  private EGO_Lineal egoLineal = null;
  /**
   * Lineal whose capture rectangle rectFang the pointer is over, recorded by this_mouseMoved so
   * that a following press grabs it.
   */
  private EGO_Lineal egoGetLineal = null;
  /**
   * The bMouseIs* flags record the mode that this_mouseMoved chose from the pointer position;
   * this_mousePressed starts only the gesture whose flag is set.
   */
  private boolean bMouseIsNewLineal = false;
  private boolean bMouseIsRunLineal = false;
  private boolean bMouseIsGetLineal = false;
  private boolean bMouseIsBegZoom = false;
  private boolean bMouseIsRunZoom = false;
  /**
   * Strip left of the plot (x from 0 to nScreenLeft) where a press creates a lineal; it starts
   * empty, so nothing triggers before the first draw.
   */
  private Rectangle rectMouseNewLineal = new Rectangle(0, 0, 0, 0);
  /**
   * Plot area: a lineal released inside it is kept. drawDiag compares its old and new bounds to
   * decide whether lineals need relayout.
   */
  private Rectangle rectRunLineal = new Rectangle(0, 0, 0, 0);
  /**
   * Plot area where a press starts a zoom rectangle; recomputed by drawDiag.
   */
  private Rectangle rectMouseBegZoom = new Rectangle(0, 0, 0, 0);
  /**  color of rectangle to zoom in */
  private Color colZoomRect = Color.black;
  /**
   * XOR color actually used for the zoom rectangle, chosen on each press from the background
   * alpha.
   */
  private Color colZoomRectUsed = colZoomRect;
  /**  color of lineal to drag */
  private Color colLinDragged = Color.black;
  /**
   * XOR color actually used for the dragged lineal line, chosen when a new lineal is pressed.
   */
  private Color colLinDraggedUsed = colLinDragged;
  /**
   * A zoom rectangle narrower or lower than these pixel sizes is discarded on release; for
   * example, a 9 by 40 drag only erases its feedback.
   */
  private static final int N_MIN_ZOOM_SIZE_X = 10;
  private static final int N_MIN_ZOOM_SIZE_Y = 10;
  /**
   * Cursor saved when this_mouseMoved first switches to a special cursor; non-null means a special
   * cursor is showing, and leaving the active areas restores it and sets this back to null.
   */
  private Cursor curMouseBak = null;
  private Cursor curNewLineal;
  /**
   * Cursor images are loaded relative to this class with getResource; if building a cursor fails,
   * the constructor uses a predefined cursor instead.
   */
  private static final String STR_NEWLINEAL = "CURSOR_NEWLINEAL.GIF";
  private Cursor curGetLineal;
  private static final String STR_GETLINEAL = "CURSOR_GETLINEAL.GIF";
  private Cursor curRunLineal;
  private static final String STR_RUNLINEAL = "CURSOR_RUNLINEAL.GIF";
  private Cursor curSetLineal;
  private static final String STR_SETLINEAL = "CURSOR_SETLINEAL.GIF";
  private Cursor curBegZoom;
  private static final String STR_BEGZOOM = "CURSOR_BEGZOOM.GIF";
  private Cursor curRunZoom;
  private static final String STR_RUNZOOM = "CURSOR_RUNZOOM.GIF";
  /**
   * At construction the popup holds only a separator. The standard items are inserted above it on
   * each popup trigger, and user items are appended below it.
   */
  private JPopupMenu pupStandard;
  /**
   * Number of standard items inserted at the popup top. The next popup trigger removes that many
   * before inserting again, and setExportHandler uses it as the fallback insert index.
   */
  private int nPupStandardInserted = 0;
  /**
   * Selection state of these radio items is resynced from the axes and root properties in drawDiag
   * and before each popup.
   */
  private JRadioButtonMenuItem menButGrid;
  private JRadioButtonMenuItem menButClip;
  private JRadioButtonMenuItem menButSkal;
  private JMenuItem menZoomOut;
  private JMenuItem menZoomFit;
  private JMenuItem menZoomIn;
  private JMenuItem menProp;
  private JMenu menExportIntern;
  private Vector vMenExportIntern;
  private JMenu menExportExtern;
  private Vector vMenExportExtern;
  /**
   * Created when the properties item is chosen and discarded after the modal dialog closes.
   */
  private EGO_Dlg_Properties egoDlgProp;
  private Rectangle2D rectClipToDraw = null;
  /**  true -> zoom is active (changed by mouse) */
  private boolean bZoomInAktiv = false;
  /**  true -> mouse did pull zoom rect (changed by mouse) */
  private boolean bZoomDragged = false;
  /**  (changed by mouse) */
  private int nZoomInBegX = 0;
  /**  (changed by mouse) */
  private int nZoomInBegY = 0;
  /**  (changed by mouse) */
  private int nZoomInEndX = 0;
  /**  (changed by mouse) */
  private int nZoomInEndY = 0;
  /**  (changed by mouse) */
  private int nZoomInOldW = -1;
  /**  (changed by mouse) */
  private int nZoomInOldH = -1;
  /**  true -> lineal is active (changed by mouse) */
  private boolean bLinealAktiv = false;
  /**  true -> mouse did drag lineal (changed by mouse) */
  private boolean bLinealDragged = false;
  /**  beg of old juss displayd lineal (changed by mouse) */
  private int nLinealBegX = 0;
  /**  beg of old juss displayd lineal (changed by mouse) */
  private int nLinealBegY = 0;
  /**  end of old juss displayd lineal (changed by mouse) */
  private int nLinealEndX = 0;
  /**  end of old juss displayd lineal (changed by mouse) */
  private int nLinealEndY = 0;
  /**  old juss displayd lineal (changed by mouse) */
  private int nLinealOldX = 0;
  /**  old juss displayd lineal (changed by mouse) */
  private int nLinealOldY = 0;


  /**
   * Order matters here: rootNat must exist before setZoomHandler writes rootNat.bInternZoom, and
   * the zoom menu items must exist before setZoomHandler enables or disables them.
   */
  public EGO_PanNat(String strTitle_asRef, Frame frParent_asRef, ResourceBundle resProp_asRef, ResourceBundle resMsg_asRef) {
    Image imgCursor = null;
    URL urlCursor = null;
    Toolkit tk = null;
    Point ptHotSpot = null;

    resMsg = resMsg_asRef;
    frParent = frParent_asRef;
    // The root gets the property bundle, so diagram settings come from resProp while menu and
    // message texts come from resMsg.
    rootNat = new EGO_RootNat(resProp_asRef, resMsg);
    rootNat.getProperties().strTitle = strTitle_asRef;

    tk = Toolkit.getDefaultToolkit();
    // Each cursor block is wrapped on its own, so an exception while loading one image only swaps
    // that cursor for a predefined one and construction goes on.
    try {
      urlCursor = this.getClass().getResource(STR_NEWLINEAL);
      imgCursor = tk.getImage(urlCursor);
      // Hot spot at x 16, y 0 of the image, the point that Swing reports as the mouse position.
      ptHotSpot = new Point(16, 0);
      curNewLineal = tk.createCustomCursor(imgCursor, ptHotSpot, STR_NEWLINEAL);
    } catch (Exception e) {
      curNewLineal = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
    }
    try {
      urlCursor = this.getClass().getResource(STR_RUNLINEAL);
      imgCursor = tk.getImage(urlCursor);
      ptHotSpot = new Point(16, 0);
      curRunLineal = tk.createCustomCursor(imgCursor, ptHotSpot, STR_RUNLINEAL);
    } catch (Exception e) {
      curRunLineal = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
    }
    try {
      urlCursor = this.getClass().getResource(STR_GETLINEAL);
      imgCursor = tk.getImage(urlCursor);
      ptHotSpot = new Point(16, 0);
      curGetLineal = tk.createCustomCursor(imgCursor, ptHotSpot, STR_GETLINEAL);
    } catch (Exception e) {
      curGetLineal = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
    }
    try {
      urlCursor = this.getClass().getResource(STR_SETLINEAL);
      imgCursor = tk.getImage(urlCursor);
      ptHotSpot = new Point(16, 0);
      curSetLineal = tk.createCustomCursor(imgCursor, ptHotSpot, STR_SETLINEAL);
    } catch (Exception e) {
      curSetLineal = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
    }
    try {
      // The zoom cursors are built with createImage rather than getImage; the start cursor's hot
      // spot is pixel (31,31), while the running cursor's is its top-left corner.
      urlCursor = this.getClass().getResource(STR_BEGZOOM);
      imgCursor = tk.createImage(urlCursor);
      ptHotSpot = new Point(31, 31);
      curBegZoom = tk.createCustomCursor(imgCursor, ptHotSpot, STR_BEGZOOM);
    } catch (Exception e) {
      curBegZoom = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
    }
    try {
      urlCursor = this.getClass().getResource(STR_RUNZOOM);
      imgCursor = tk.createImage(urlCursor);
      ptHotSpot = new Point(0, 0);
      curRunZoom = tk.createCustomCursor(imgCursor, ptHotSpot, STR_RUNZOOM);
    } catch (Exception e) {
      curRunZoom = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
    }
    // No layout manager, so child components such as lineals are not repositioned by Swing layout.
    this.setLayout(null);

    pupStandard = new JPopupMenu();
    // Created selected; the true state is set later from the diagram before the menu is shown.
    menButGrid = new JRadioButtonMenuItem(resMsg.getString("STR_EGO_PAN_PUPSTD_GRID"), true);
    menButGrid.addActionListener(this);
    menButClip = new JRadioButtonMenuItem(resMsg.getString("STR_EGO_PAN_PUPSTD_CLIP"), true);
    menButClip.addActionListener(this);
    menButSkal = new JRadioButtonMenuItem(resMsg.getString("STR_EGO_PAN_PUPSTD_SKAL"), true);
    menButSkal.addActionListener(this);
    menZoomOut = new JMenuItem(resMsg.getString("STR_EGO_PAN_PUPSTD_ZOUT"));
    menZoomOut.addActionListener(this);
    menZoomFit = new JMenuItem(resMsg.getString("STR_EGO_PAN_PUPSTD_ZFIT"));
    menZoomFit.addActionListener(this);
    menZoomIn = new JMenuItem(resMsg.getString("STR_EGO_PAN_PUPSTD_ZIN"));
    menZoomIn.addActionListener(this);
    menProp = new JMenuItem(resMsg.getString("STR_EGO_PAN_PUPSTD_PROP"));
    menProp.addActionListener(this);

    // The separator marks the boundary: standard items are inserted at index 0 above it, and user
    // property items are appended after it.
    pupStandard.addSeparator();
    this.addMouseListener(new EGO_PanNat_this_mouseClickAdapter(this));
    this.addMouseMotionListener(new EGO_PanNat_this_mouseMotionAdapter(this));
    egoZoomAdapter = new EGO_ZoomAdapter();
    // Passing nulls selects the internal zoom adapter and the default zoom menu state: only zoom
    // in enabled, zoom by mouse on.
    setZoomHandler(null, null);
  }


  /**
   * Fills the background with the diagram color, draws a bold text centered on the panel, then
   * draws the diagram over it unless print preparation is on. Exceptions are stored in strError
   * instead of being thrown out of painting.
   */
  public void paintComponent(Graphics g) {
    Font defFont = null;
    Color defFgCol = null;

    super.paintComponent(g);
    Graphics2D g2 = (Graphics2D)g;
    try {

      // While bPrnPrep is set, the component background is left unchanged, although the Graphics
      // background is still set.
      if (!rootNat.getProperties().bPrnPrep)
        setBackground(rootNat.getProperties().colDiag);
      g2.setBackground(rootNat.getProperties().colDiag);
      String strText = resMsg.getString("STR_EGO_DLG_PB_TITLE") +
          " " + resMsg.getString("STR_EGO_DLG_PB_TEXT");

      defFont = g2.getFont();
      defFgCol = g2.getColor();
      g2.setFont(new Font("Dialog", Font.BOLD, 18));
      g2.setColor(new Color(255, 255, 64));
      // Centering: x is half the width minus half the text width, and y is half the height plus
      // the maximum ascent. For a 400 pixel wide panel and 200 pixel text, x is 200 - 100 = 100.
      int nPosX = this.getWidth() / 2;
      int nPosY = this.getHeight() / 2;
      FontMetrics foMet = g2.getFontMetrics();
      nPosY += foMet.getMaxAscent();
      nPosX -= foMet.stringWidth(strText) / 2;
      g2.drawString(strText, nPosX, nPosY);

      // Font and color are restored so drawDiag starts with the Graphics defaults.
      g2.setFont(defFont);
      g2.setColor(defFgCol);

      if (!rootNat.getProperties().bPrnPrep)
        this.drawDiag(g2);

    } catch (Exception e) {
      strError = e.toString();
    }
  }


  //----------------------------------------------------------------------- inplements Printable
  public int print(Graphics g, PageFormat pf, int p) throws PrinterException {
    // Prints exactly one page. Index 0 returns PAGE_EXISTS only if drawDiag finishes without an
    // exception; any higher index, a converting root, a root error or a missing drawing gives
    // NO_SUCH_PAGE.
    int nErgeb = Printable.NO_SUCH_PAGE;

    if (p >= 1)
      return Printable.NO_SUCH_PAGE;

    Graphics2D g2 = (Graphics2D)g;
    // Shifts the origin to the printable area's corner, so the diagram is drawn inside the page
    // margins.
    g2.translate(pf.getImageableX(), pf.getImageableY());
    try {

      if (rootNat.isConverting() || (rootNat.getError() != null) || (rootNat.getDrawing() == null))
        return Printable.NO_SUCH_PAGE;
      this.drawDiag(g2);
      nErgeb = Printable.PAGE_EXISTS;

    } catch (Exception e) {
      strError = e.toString();
    }

    return nErgeb;
  }


  // -------------------------------------------------------------------------- Gets & Sets
  public String getError() { return strError; }

  public EGO_RootNat getRoot() { return rootNat; }

  /**
    *   return current lineals and thir properties
    */
  public Vector getLineals() {
    // Returns a new Vector holding the same lineal objects, or null when there are none, so
    // callers must check for null rather than for an empty vector.
    Vector vecResult = null;

    if ((vecLineale != null) && (vecLineale.size() > 0)) {
      vecResult = new Vector();
      for (int n = 0; (n < vecLineale.size()); n++) {
        vecResult.add(vecLineale.elementAt(n));
      }
      return vecResult;
    }

    return vecResult;
  }


  /**
   * Replaces all lineals. With null, the current ones are only removed; new ones are re-bound to
   * this panel through addLineal.
   */
  public void setLineals(Vector vecLinNew) {
    int n;
    EGO_Lineal egoLin;

    // remove the current lineals
    if (vecLineale != null) {
      // Walks backwards because removeLineal deletes from vecLineale during the loop.
      for (n = vecLineale.size() - 1; (n >= 0); n--) {
        egoLin = (EGO_Lineal)vecLineale.elementAt(n);
        this.removeLineal(egoLin);
      }
    }
    // add the new lineals
    if (vecLinNew != null) {
      for (n = 0; (n < vecLinNew.size()); n++) {
        egoLin = (EGO_Lineal)vecLinNew.elementAt(n);
        this.addLineal(egoLin);
      }
    }
  }


  /** use 'null' to run internal or instance for user defined zoom handler;
    * get observed the menu value 'menZoomOut' and 'menZoomIn'
    */
  public void setZoomHandler(EGO_Zoom egoZoom_asR, boolean[] bZoomMenu) {

    // A non-null egoZoom routes every zoom request to the user handler; null routes it to
    // egoZoomAdapter. rootNat.bInternZoom mirrors the choice.
    egoZoom = egoZoom_asR;
    if (egoZoom == null)
      rootNat.bInternZoom = true;
    else
      rootNat.bInternZoom = false;

    // Array layout used across this class: [1] zoom in, [2] zoom out, [3] zoom fit, [4] zoom by
    // mouse, which also sets whether zoom fit is offered. Index 0, the repaint flag, is ignored
    // here, and the array needs at least five entries.
    if (bZoomMenu != null) {
      menZoomOut.setEnabled(bZoomMenu[2]);
      menZoomIn.setEnabled(bZoomMenu[1]);
      menZoomFit.setEnabled(bZoomMenu[3]);
      bZoomByMouse = bZoomMenu[4];
      bMenZoomFitEnabled = bZoomByMouse;
    }
    else {
      menZoomOut.setEnabled(false);
      menZoomIn.setEnabled(true);
      menZoomFit.setEnabled(false);
      bZoomByMouse = true;
      bMenZoomFitEnabled = bZoomByMouse;
    }
  }


  public void setUsrPropHandler(Vector vecHandler) {
    int n;
    EGO_UsrProperties egoUsrProp = null;
    JMenuItem jMenuItem = null;
    String strName = null;
    // Index of the popup's last component; the removal loop walks it down together with
    // vecUsrMenus, which assumes the user entries are the last components of the popup.
    int nHlp = pupStandard.getComponentCount() - 1;

    // zurrücksetzen
    vecUsrProp = vecHandler;
    // Old user items are removed backwards: a real item is removed by identity after its listener
    // is detached, while a null entry (a separator) is removed by its position nHlp.
    if (vecUsrMenus != null) {
      for (n = vecUsrMenus.size() - 1; n >= 0; n--) {
        jMenuItem = (JMenuItem)vecUsrMenus.elementAt(n);
        if (jMenuItem != null) {
          jMenuItem.removeActionListener(this);
          pupStandard.remove(jMenuItem);
        }
        else {
          pupStandard.remove(nHlp);
        }
        nHlp--;
      }
    }

    // One entry per handler, in order: a null handler or a null menu text becomes a separator, and
    // anything else becomes an item labeled with getMenuText(rootNat) and heard by this panel.
    if ((vecUsrProp != null) && (vecUsrProp.size() > 0)) {
      vecUsrMenus = new Vector();
      for (n = 0; n < vecUsrProp.size(); n++) {
        if (vecUsrProp.elementAt(n) == null)
          vecUsrMenus.add(null);
        else {
          egoUsrProp = (EGO_UsrProperties)vecUsrProp.elementAt(n);
          strName = egoUsrProp.getMenuText(rootNat);
          if (strName != null)
            vecUsrMenus.add(new JMenuItem(strName));
          else
            vecUsrMenus.add(null);
        }
        // ~Linien oder Menu einführen
        jMenuItem = (JMenuItem)vecUsrMenus.elementAt(n);
        if (jMenuItem == null)
          pupStandard.addSeparator();
        else {
          jMenuItem.addActionListener(this);
          pupStandard.add(jMenuItem);
        }
      }
    }
    else {
      // No handlers leaves vecUsrMenus null, so the next call has nothing to remove and
      // actionPerformed skips user items.
      vecUsrMenus = null;
    }
  }


  /** receiver for visual change of properties */
  public void setPublishPropHandler(EGO_PublishProperties objHandler_asR) {
    // Notified after the properties dialog closes, with the root, so outside code can pick up the
    // edited settings.
    egoPubProps = objHandler_asR;
  }

  /** set to use an internal export menu */
  public void setExportHandler(EGO_Export objExportHandler_asR) {
    // Any previous export submenu is removed first, so repeated calls never leave two in the
    // popup; passing null just removes it. The submenu's items are filled in on each popup trigger
    // by calcExportMenuTree.
    int n = 0;
    objExportHandler = objExportHandler_asR;

    if (menExportIntern != null) {
      pupStandard.remove(menExportIntern);
      menExportIntern = null;
    }
    if (objExportHandler != null) {
      // The export submenu goes just above the properties item, or just above the separator when
      // that item is not shown.
      n = pupStandard.getComponentIndex(menProp);
      if (n < 0)
        n = nPupStandardInserted;
      menExportIntern = new JMenu(resMsg.getString("STR_EGO_PAN_PUPSTD_EXPO"));
      pupStandard.insert(menExportIntern, n);
    }
  }

  public EGO_Export getExportHandler() { return objExportHandler; }


  /** get a menu tree to use in external export nenu */
  public JMenu getExportMenuTree() {

    // The submenu is created once and its items are rebuilt on every call from the current values.
    // Item clicks reach actionPerformed, because each item has this panel as its listener.
    if (menExportExtern == null) {
      menExportExtern = new JMenu(resMsg.getString("STR_EGO_PAN_PUPSTD_EXPO"));
    }
    vMenExportExtern = this.calcExportMenuTree(menExportExtern, vMenExportExtern);

    return menExportExtern;
  }




  // -------------------------------------------------------------- Internal/Private
  public void actionPerformed(ActionEvent e) {
    // Each source test is an independent if, so one event can set several effects; every branch
    // only sets bRepaint and bZoom, and the redraw and menu update happen once at the end.
    boolean bRepaint = false;
    boolean bHlp = false;
    boolean[] bZoom = (boolean[])null;
    EGO_UsrProperties egoUsrProp = null;
    JMenuItem jMenuItem = null;

    Object quelle = e.getSource();

    // Grid applies to places and values of every values object alike; an exception stops the loop
    // silently, leaving earlier objects changed.
    if (quelle == menButGrid) {
      bHlp = menButGrid.isSelected();
      try {
        Vector vecHlp = rootNat.getAllValues();
        for (int n = 0; n < vecHlp.size(); n++) {
          EGO_Values dstValues = (EGO_Values)vecHlp.elementAt(n);
          dstValues.setGridEnabledPlaces(bHlp);
          dstValues.setGridEnabledValues(bHlp);
        }
      } catch (Exception ee) {
      }
      bRepaint = true;
    }
    if (quelle == menButClip) {
      bHlp = menButClip.isSelected();
      rootNat.setClip(bHlp);
      bRepaint = true;
    }
    // Values always follow the scale choice; places do so only with the internal zoom, since a
    // user zoom handler controls the x range itself.
    if (quelle == menButSkal) {
      bHlp = menButSkal.isSelected();
      try {
        Vector vecHlp = rootNat.getAllValues();
        for (int n = 0; n < vecHlp.size(); n++) {
          EGO_Values dstValues = (EGO_Values)vecHlp.elementAt(n);
          dstValues.setFitValues(bHlp);
          if (egoZoom == null) {
            dstValues.setFitPlaces(bHlp);
          }
        }
      } catch (Exception ee) {
      }
      bRepaint = true;
    }
    // The zoom branches differ only in the handler they call; element 0 of the returned array
    // decides the repaint, and a null array leaves the menus and the drawing unchanged.
    if (quelle == menZoomOut) {
      if (egoZoom == null) {
        bZoom = egoZoomAdapter.prepZoomOut(rootNat);
        if (bZoom != null)
          bRepaint = bZoom[0];
      }
      else {
        bZoom = egoZoom.prepZoomOut(rootNat);
        if (bZoom != null)
          bRepaint = bZoom[0];
      }
    }
    if (quelle == menZoomFit) {
      if (egoZoom == null) {
        bZoom = egoZoomAdapter.prepZoomAuto(rootNat);
        if (bZoom != null)
          bRepaint = bZoom[0];
      }
      else {
        bZoom = egoZoom.prepZoomAuto(rootNat);
        if (bZoom != null)
          bRepaint = bZoom[0];
      }
    }
    if (quelle == menZoomIn) {
      if (egoZoom == null) {
        bZoom = egoZoomAdapter.prepZoomIn(rootNat);
        if (bZoom != null)
          bRepaint = bZoom[0];
      }
      else {
        bZoom = egoZoom.prepZoomIn(rootNat);
        if (bZoom != null)
          bRepaint = bZoom[0];
      }
    }
    // setModal(true) makes show block until the dialog closes, so the publish handler sees the
    // edited root; the dialog is then dropped, and a fresh one is built next time.
    if (quelle == menProp) {
      if (egoDlgProp == null) {
        egoDlgProp = new EGO_Dlg_Properties(frParent, rootNat, resMsg);
      }
      egoDlgProp.setModal(true);
      egoDlgProp.setSize(750, 550);
      if (frParent != null)
        egoDlgProp.setLocationRelativeTo(frParent);
      else
        egoDlgProp.setLocationRelativeTo(this.getRootPane().getContentPane());
      egoDlgProp.show();
      if (egoPubProps != null)
        egoPubProps.setPropsFromEgo(rootNat);
      egoDlgProp = null;
      bRepaint = true;
    }
    // Export items carry the values name as their text: every source is cast to JMenuItem and
    // looked up by that text. A match exports a one-element vector; a non-item source throws a
    // cast exception, which is ignored.
    if (objExportHandler != null) {
      try {
        jMenuItem = (JMenuItem)quelle;
        EGO_Values dstValues = rootNat.getValues(jMenuItem.getText());
        if (dstValues != null) {
          Vector vecHlp = new Vector();
          vecHlp.add(dstValues);
          objExportHandler.runExport(jMenuItem.getText(), vecHlp);
        }
      } catch (Exception ee) {}
    }
    // User items are matched by identity, and the position n selects the handler in vecUsrProp;
    // the handler's return value requests a repaint.
    if (vecUsrMenus != null) {
      for (int n = 0; n < vecUsrMenus.size(); n++) {
        jMenuItem = (JMenuItem)vecUsrMenus.elementAt(n);
        if ((jMenuItem != null) && (quelle == jMenuItem)) {
          egoUsrProp = (EGO_UsrProperties)vecUsrProp.elementAt(n);
          if (egoUsrProp.runUsrCallBack(rootNat))
            bRepaint = true;
        }
      }
    }
    // Same index mapping as setZoomHandler, applied only when a zoom branch returned an array.
    if (bZoom != null) {
      menZoomOut.setEnabled(bZoom[2]);
      menZoomIn.setEnabled(bZoom[1]);
      menZoomFit.setEnabled(bZoom[3]);
      bZoomByMouse = bZoom[4];
      bMenZoomFitEnabled = bZoomByMouse;
    }

    if (bRepaint) {
      try {
        // The drawing is rebuilt for the current panel size before repainting, so paint draws the
        // updated state.
        rootNat.setDrawing(this.getWidth(), this.getHeight());
      } catch (Exception ee) {}
      this.repaint();
    }
  }


  /**
   * Checks in order: a converting root draws nothing; a root error is copied to strError and fires
   * EGO_PanNat_Done; a missing drawing is built, and this pass draws nothing. Only then is the
   * existing drawing drawn.
   */
  private void drawDiag(Graphics2D g2) throws EGO_Exception {
    EGO_Axis dstAxis = null;
    boolean bHlp = true;

    if (rootNat.isConverting())
      return;

    strError = rootNat.getError();
    if (strError != null) {
      this.firePropertyChange("EGO_PanNat_Done", null, null);
      return;
    }

    if (rootNat.getDrawing() == null) {
      rootNat.setDrawing(this.getWidth(), this.getHeight());
      return;
    }

    // Vergrösserungen checken
    EGO_Base egoBase = rootNat.getProperties();
    boolean bDoSetDrawing = false;
    // Relative size change per axis. For example, a last width of 800 and a current width of 900
    // give 0.125, which only resizes; a current width of 950 gives 0.1875 > 0.15, so the drawing
    // is rebuilt and nothing is drawn this pass.
    double dHlp = ((double)egoBase.nViewLast_X - this.getWidth()) / egoBase.nViewLast_X;
    dHlp = Math.abs(dHlp);
    if (.15 < dHlp)
      bDoSetDrawing = true;
    dHlp = ((double)egoBase.nViewLast_Y - this.getHeight()) / egoBase.nViewLast_Y;
    dHlp = Math.abs(dHlp);
    if (.15 < dHlp)
      bDoSetDrawing = true;

    if (!bDoSetDrawing) {
      rootNat.setSize(this.getWidth(), this.getHeight());
      // Clip is shown selected only when x, y and z clipping are all on.
      menButClip.setSelected((rootNat.getProperties().bXclip && rootNat.getProperties().bYclip && rootNat.getProperties().bZclip));
      try {
        // Grid is shown selected only if every axis has bGrid; an exception shows it unselected.
        Vector vecHlp = rootNat.getAllAxis();
        for (int n = 0; (n < vecHlp.size()); n++) {
          dstAxis = (EGO_Axis)vecHlp.elementAt(n);
          bHlp = bHlp && dstAxis.bGrid;
        }
      } catch (Exception ee) {
        bHlp = false;
      }
      menButGrid.setSelected(bHlp);
      g2.clearRect(0, 0, this.getWidth(), this.getHeight());
      rootNat.getDrawing().draw(g2);
      // Mouse areas follow the plot: zoom and the lineal release area cover the plot itself, and
      // the new-lineal strip runs from x 0 to the plot's left edge over the plot's height.
      rectMouseBegZoom = new Rectangle(egoBase.nScreenLeft, egoBase.nScreenTop,
                                       egoBase.nScreenWidth, egoBase.nScreenHeigth);
      rectMouseNewLineal = new Rectangle(0, egoBase.nScreenTop,
                                         egoBase.nScreenLeft, egoBase.nScreenHeigth);
      // The old bounds are kept to detect a moved or resized plot below.
      Rectangle rectHlp = rectRunLineal;
      rectRunLineal = new Rectangle(egoBase.nScreenLeft, egoBase.nScreenTop,
                                         egoBase.nScreenWidth, egoBase.nScreenHeigth);
      if (rootNat.bNewDrawing)
        this.firePropertyChange("EGO_PanNat_Done", null, null);
      // On a new drawing or a changed plot area, lineals out of scale range are dropped, the rest
      // are stretched to the plot height and updated, and each is shown only if it lies wholly
      // within the plot's horizontal range.
      if ((!rectRunLineal.equals(rectHlp)) || rootNat.bNewDrawing) {
        this.delLinOutOfBounds();
        for (int n = 0; (n < vecLineale.size()); n++) {
          EGO_Lineal egoLinHlp = (EGO_Lineal)vecLineale.elementAt(n);
          egoLinHlp.rectFang.y = rectRunLineal.y;
          egoLinHlp.rectFang.height = rectRunLineal.height;
          egoLinHlp.updateScreen();
          if ((egoLinHlp.getLocation().x >= egoBase.nScreenLeft) &&
                ((egoLinHlp.getLocation().x + egoLinHlp.getWidth()) <= (egoBase.nScreenLeft + egoBase.nScreenWidth)))
            egoLinHlp.setVisible(true);
          else
            egoLinHlp.setVisible(false);
        }
      }
      // Cleared so the next paint neither fires EGO_PanNat_Done again nor relays lineals without a
      // change.
      rootNat.bNewDrawing = false;
    }
    else {
      // A large size change rebuilds the drawing; this pass draws nothing.
      rootNat.setDrawing(this.getWidth(), this.getHeight());
    }
  }


  void this_mouseClicked(MouseEvent e) {
  }


  /**
   * Three branches checked in priority order (zoom, new lineal, grab existing lineal); each needs
   * the mode flag set by this_mouseMoved and returns at once, so only one gesture starts.
   */
  void this_mousePressed(MouseEvent e) {
    if (bZoomByMouse && (!bZoomInAktiv) && bMouseIsBegZoom) {
      nZoomInBegX = e.getX();
      nZoomInBegY = e.getY();
      bZoomInAktiv = true;
      bZoomDragged = false;
      // -1 marks that no rectangle has been drawn yet, so the first drag has nothing to erase.
      nZoomInOldW = -1;
      nZoomInOldH = -1;
      this.setCursor(curRunZoom);
      bMouseIsBegZoom = false;
      bMouseIsRunZoom = true;
      // A background alpha below 128 uses the configured color, otherwise its bitwise complement,
      // which new Color makes opaque. For black, ~0xFF000000 is 0x00FFFFFF, which gives white.
      if (128 > this.getBackground().getAlpha())
        colZoomRectUsed = colZoomRect;
      else
        colZoomRectUsed = new Color(~colZoomRect.getRGB());
      return;
    }

    if (bLinealByMouse && (!bLinealAktiv) && bMouseIsNewLineal) {
      bLinealAktiv = true;
      bLinealDragged = false;
      nLinealOldX = 0;
      nLinealBegX = 0;
      nLinealOldY = 0;
      nLinealBegY = 0;
      // The feedback line spans the strip's height from its top. nLinealOldX stays 0, so dragging
      // draws only the vertical line.
      nLinealOldY = rectMouseNewLineal.height;
      nLinealBegY = rectMouseNewLineal.y;
      if (128 > this.getBackground().getAlpha())
        colLinDraggedUsed = colLinDragged;
      else
        colLinDraggedUsed = new Color(~colLinDragged.getRGB());
      // Draws the first XOR line at the press position at once; bLinealAktiv is already set, so
      // the drag handler takes this branch.
      this.this_mouseDragged(e);
      this.setCursor(curRunLineal);
      bMouseIsNewLineal = false;
      bMouseIsRunLineal = true;
      // New lineal of direction 2 with a zero-width rectangle over the strip's vertical span; it
      // is listed and added as a child now, and release either keeps it with a scale value or
      // removes it.
      egoLineal = new EGO_Lineal(resMsg, rootNat, this, new Rectangle(0, nLinealBegY, 0, nLinealOldY), 2);
      egoLineal.setCursor(curSetLineal);
      vecLineale.add(egoLineal);
      this.add(egoLineal);
      return;
    }

    if (bLinealByMouse && (!bLinealAktiv) && bMouseIsGetLineal) {
      bLinealAktiv = true;
      bLinealDragged = false;
      nLinealOldX = 0;
      nLinealBegX = 0;
      nLinealOldY = 0;
      nLinealBegY = 0;
      nLinealOldY = rectMouseNewLineal.height;
      nLinealBegY = rectMouseNewLineal.y;
      this.this_mouseDragged(e);
      this.setCursor(curRunLineal);
      bMouseIsGetLineal = false;
      bMouseIsRunLineal = true;
      // Grabbing reuses the hovered lineal, so the release code repositions this existing lineal
      // instead of creating one.
      egoLineal = egoGetLineal;
      return;
    }
  }


  void this_mouseDragged(MouseEvent e) {
    int nX = 0;
    int nY = 0;
    Graphics gHlp = null;

    // XOR drawing: redrawing the previous rectangle erases it, then the new one is drawn. Only
    // drags right and down are accepted; moving left of or above the start cancels the zoom after
    // the erase, leaving the screen clean.
    if (bZoomInAktiv) {
      bZoomDragged = true;
      gHlp = this.getGraphics();
      gHlp.setXORMode(colZoomRectUsed);
      if ((nZoomInOldW >= 0) && (nZoomInOldH >= 0))
        gHlp.drawRect(nZoomInBegX, nZoomInBegY, nZoomInOldW, nZoomInOldH);
      if ((e.getX() >= nZoomInBegX) && (e.getY() >= nZoomInBegY)) {
        nZoomInOldW = Math.abs(nZoomInBegX - e.getX());
        nZoomInOldH = Math.abs(nZoomInBegY - e.getY());
        gHlp.drawRect(nZoomInBegX, nZoomInBegY, nZoomInOldW, nZoomInOldH);
      }
      else {
        bZoomInAktiv = false;
        bZoomDragged = false;
      }
      gHlp.dispose();
      return;
    }

    // Erases the previous line, then draws the new one at the pointer and stores its position. The
    // erase conditions need nonzero coordinates, so the first call, with nLinealBegX still 0, only
    // draws.
    if (bLinealAktiv) {
      bLinealDragged = true;
      nX = e.getX();
      nY = e.getY();
      gHlp = this.getGraphics();
      gHlp.setXORMode(colLinDraggedUsed);
      if ((nLinealOldX != 0) && (nLinealBegY != 0))
        gHlp.drawLine(nLinealBegX, nLinealBegY,
                      nLinealBegX + nLinealOldX, nLinealBegY);
      if ((nLinealOldY != 0) && (nLinealBegX != 0))
        gHlp.drawLine(nLinealBegX, nLinealBegY,
                      nLinealBegX, nLinealBegY + nLinealOldY);
      if (nLinealOldX != 0) {
        gHlp.drawLine(nLinealBegX, nY,
                      nLinealBegX + nLinealOldX, nY);
        nLinealBegY = nY;
      }
      if (nLinealOldY != 0) {
        gHlp.drawLine(nX, nLinealBegY,
                      nX, nLinealBegY + nLinealOldY);
        nLinealBegX = nX;
      }
      gHlp.dispose();
      return;
    }
  }


  /**
   * A release ends at most one of: a zoom commit or discard, a lineal placement, or, for any other
   * release, a gesture reset and possibly the popup menu.
   */
  void this_mouseReleased(MouseEvent e) {
    boolean bRepaint = false;
    int nX = 0;
    int nY = 0;
    boolean[] bZoom = (boolean[])null;
    boolean bHlp = false;
    EGO_Axis dstAxis = null;
    Vector vecHlp = null;
    Graphics gHlp = null;
    int n = 0;

    if (bZoomInAktiv && bZoomDragged) {
      nZoomInEndX = e.getX();
      nZoomInEndY = e.getY();
      bZoomInAktiv = false;
      // The cursor is restored only if one was saved; curMouseBak stays set, so this_mouseMoved
      // can restore again later.
      if (curMouseBak != null) {
        this.setCursor(curMouseBak);
        bMouseIsBegZoom = false;
        bMouseIsRunZoom = false;
      }
      // Both extents must reach the minimum. For example, start (100,50) and end (105,200) give a
      // width of 5 < 10, so the else branch only erases the feedback.
      if ((N_MIN_ZOOM_SIZE_X <= (nZoomInEndX - nZoomInBegX)) &&
            (N_MIN_ZOOM_SIZE_Y <= (nZoomInEndY - nZoomInBegY))) {
        EGO_Base egoBase = rootNat.getProperties();
        EGO_ZoomData zoomData = new EGO_ZoomData();
        zoomData.nZoomLeft = nZoomInBegX;
        zoomData.nZoomRight = nZoomInEndX;
        zoomData.nZoomTop = nZoomInBegY;
        zoomData.nZoomBottom = nZoomInEndY;
        zoomData.nScreenLeft = egoBase.nScreenLeft;
        zoomData.nScreenRight = egoBase.nScreenWidth + egoBase.nScreenLeft;
        zoomData.nScreenTop = egoBase.nScreenTop;
        zoomData.nScreenBottom = egoBase.nScreenHeigth + egoBase.nScreenTop;
        try {
          // Axis 1 provides the x scale and axis 2 the y scale. For y, the top takes the maximum
          // and the bottom the minimum, because screen y grows downward.
          EGO_Axis hlpAxis = rootNat.getAxis(1);
          zoomData.bTimeOnX = hlpAxis.bSkalIsTime;
          zoomData.dXaxisLeft = hlpAxis.getSkalMin();
          zoomData.dXaxisRight = hlpAxis.getSkalMax();
          zoomData.nGrobAnzX = hlpAxis.nGrobSkalAnz;
          hlpAxis = rootNat.getAxis(2);
          zoomData.bTimeOnY = hlpAxis.bSkalIsTime;
          zoomData.dYaxisTop = hlpAxis.getSkalMax();
          zoomData.dYaxisBottom = hlpAxis.getSkalMin();
          zoomData.nGrobAnzY = hlpAxis.nGrobSkalAnz;
          // Linear pixel to scale mapping: value = left + span * (pixel - screenLeft) /
          // screenWidth. For a screen from 50 to 450, an axis from 0 to 100 and a zoom left of
          // 150, the result is 100 * 100 / 400 = 25.
          n = zoomData.nScreenRight - zoomData.nScreenLeft;
          double d = zoomData.dXaxisRight - zoomData.dXaxisLeft;
          zoomData.dZoomLeft = zoomData.dXaxisLeft + (d * ((double)(zoomData.nZoomLeft - zoomData.nScreenLeft) / n));
          zoomData.dZoomRight = zoomData.dXaxisLeft + (d * ((double)(zoomData.nZoomRight - zoomData.nScreenLeft) / n));;
          n = zoomData.nScreenBottom - zoomData.nScreenTop;
          // For y the span is bottom minus top, so it is negative: with top 20, height 200, axis
          // top 10 and bottom 0, pixel 70 maps to 10 + (-10) * 50 / 200 = 7.5.
          d = zoomData.dYaxisBottom - zoomData.dYaxisTop;
          zoomData.dZoomTop = zoomData.dYaxisTop + (d * ((double)(zoomData.nZoomTop - zoomData.nScreenTop) / n));
          zoomData.dZoomBottom = zoomData.dYaxisTop + (d * ((double)(zoomData.nZoomBottom - zoomData.nScreenTop) / n));;
          // A null result from the zoom handler still repaints; any exception in this block leaves
          // bZoom null and bRepaint false, so nothing changes.
          if (egoZoom == null) {
            bZoom = egoZoomAdapter.prepZoomManu(rootNat, zoomData);
            if (bZoom != null)
              bRepaint = bZoom[0];
            else
              bRepaint = true;
          }
          else {
            bZoom = egoZoom.prepZoomManu(rootNat, zoomData);
            if (bZoom != null)
              bRepaint = bZoom[0];
            else
              bRepaint = true;
          }
        } catch (Exception ee) {
          ;
        }
        if (bZoom != null) {
          // The result is discarded; at the next popup trigger the same call decides whether the
          // zoom menus are reset to defaults, so calling it here keeps the state this zoom
          // produced.
          rootNat.getAndClrSrcIsNew();
          menZoomOut.setEnabled(bZoom[2]);
          menZoomIn.setEnabled(bZoom[1]);
          menZoomFit.setEnabled(bZoom[3]);
          bZoomByMouse = bZoom[4];
          bMenZoomFitEnabled = bZoomByMouse;
        }
        if (bRepaint) {
          try {
            rootNat.setDrawing(this.getWidth(), this.getHeight());
          } catch (Exception ee) {
          }
          this.repaint();
        }
        return;
      }
      else {
        // A too small rectangle is erased by one more XOR draw of its last outline.
        gHlp = this.getGraphics();
        gHlp.setXORMode(colZoomRectUsed);
        if ((nZoomInOldW >= 0) && (nZoomInOldH >= 0))
          gHlp.drawRect(nZoomInBegX, nZoomInBegY, nZoomInOldW, nZoomInOldH);
        gHlp.dispose();
        return;
      }
    }

    // Erases the last XOR line, then keeps the lineal only if the release point is inside the
    // plot. Its dBezug becomes the x axis scale value at the release x, or 1 if that lookup
    // throws.
    if (bLinealAktiv && bLinealDragged) {
      bLinealAktiv = false;
      nX = e.getX();
      nY = e.getY();
      gHlp = this.getGraphics();
      gHlp.setXORMode(colLinDraggedUsed);
      if ((nLinealOldX != 0) && (nLinealBegY != 0))
        gHlp.drawLine(nLinealBegX, nLinealBegY,
                      nLinealBegX + nLinealOldX, nLinealBegY);
      if ((nLinealOldY != 0) && (nLinealBegX != 0))
        gHlp.drawLine(nLinealBegX, nLinealBegY,
                      nLinealBegX, nLinealBegY + nLinealOldY);
      gHlp.dispose();
      if (curMouseBak != null) {
        this.setCursor(curMouseBak);
        bMouseIsNewLineal = false;
        bMouseIsRunLineal = false;
      }
      if (egoLineal != null) {
        boolean bShowLineal = true;
        if (!rectRunLineal.contains(nX, nY))
          bShowLineal = false;
        if (bShowLineal) {
          rootNat.getProperties();
          double d = 0;
          try {
            EGO_Axis hlpAxis = rootNat.getAxis(1);
            d = hlpAxis.getSkalVal(nX);
          } catch (Exception ee) {
            ee.printStackTrace();
            d = 1;
          }
          egoLineal.dBezug = d;
          egoLineal.setVisible(true);
          egoLineal.updateScreen();
        }
        else
          this.removeLineal(egoLineal);
      }
      egoLineal = null;
      return;
    }

    // Any other release, such as a press without drag, resets every gesture flag and hides a
    // pending lineal.
    bZoomInAktiv = false;
    bZoomDragged = false;
    bLinealAktiv = false;
    bLinealDragged = false;
    if (egoLineal != null)
      egoLineal.setVisible(false);
    egoLineal = null;

    // The popup is opened on a release that the platform reports as a popup trigger.
    if (e.isPopupTrigger()) {
      if (rootNat.getAndClrSrcIsNew())
        if (rootNat.bInternZoom)
          setZoomHandler(null, null);

      try {
        bHlp = true;
        // Scale is shown selected when every axis is automatic; with a user zoom handler,
        // x-direction axes are ignored, matching the fit-places rule in actionPerformed.
        vecHlp = rootNat.getAllAxis();
        for (n = 0; (n < vecHlp.size()); n++) {
          dstAxis = (EGO_Axis)vecHlp.elementAt(n);
          if (egoZoom == null)
            bHlp &= dstAxis.bAuto;
          else {
            if (EGO_Finals.AXISDIR_X != dstAxis.nDirProp)
              bHlp &= dstAxis.bAuto;
          }
        }
        menButSkal.setSelected(bHlp);
      } catch (Exception ee) {}
      try {
        bHlp = true;
        vecHlp = rootNat.getAllAxis();
        for (n = 0; (n < vecHlp.size()); n++) {
          dstAxis = (EGO_Axis)vecHlp.elementAt(n);
          bHlp &= dstAxis.bGrid;
        }
        menButGrid.setSelected(bHlp);
      } catch (Exception ee) {}
      try {
        // Export items are rebuilt from the current values; with no export handler the submenu is
        // null and the call returns null.
        vMenExportIntern = calcExportMenuTree(menExportIntern, vMenExportIntern);
      } catch (Exception ee) {}
      // Previously inserted standard items are removed from the top, stepping over the export
      // submenu when it sits at index 0.
      while (nPupStandardInserted-- > 0)
        pupStandard.remove((pupStandard.getComponent(0) == menExportIntern) ? 1 : 0);
      // Each item is inserted at index 0, so the final order from the top is grid, clip, scale,
      // zoom in, zoom fit, zoom out, properties, each only if its flag is set.
      if (bMenPropEnabled) {
        pupStandard.insert(menProp, 0); nPupStandardInserted++;
      }
      if (bMenZoomFixEnabled) {
        pupStandard.insert(menZoomOut, 0); nPupStandardInserted++;
      }
      if (bMenZoomFitEnabled) {
        pupStandard.insert(menZoomFit, 0); nPupStandardInserted++;
      }
      if (bMenZoomFixEnabled) {
        pupStandard.insert(menZoomIn, 0); nPupStandardInserted++;
      }
      if (bMenSkalEnabled) {
        pupStandard.insert(menButSkal, 0); nPupStandardInserted++;
      }
      if (bMenClipEnabled) {
        pupStandard.insert(menButClip, 0); nPupStandardInserted++;
      }
      if (bMenGridEnabled) {
        pupStandard.insert(menButGrid, 0); nPupStandardInserted++;
      }
      pupStandard.show(e.getComponent(), e.getX(), e.getY());
      return;
    }
  }


  /** Invoked when the mouse cursor has been moved onto a component.
  * but no buttons have been pushed. change mouse cursor to special shape
  */
  void this_mouseMoved(MouseEvent e) {
    // Picks the cursor and mode from the pointer position, checking in turn the new-lineal strip,
    // the zoom area with its lineal capture rectangles, and a grabbed lineal, and restores the
    // saved cursor when none applies.
    int nX = e.getX();
    int nY = e.getY();

    // The cursor is saved only when no special cursor is showing, so the original cursor is never
    // overwritten by a special one.
    if ((curMouseBak == null) && (!bMouseIsNewLineal) && rectMouseNewLineal.contains(nX, nY)) {
      curMouseBak = this.getCursor();
      this.setCursor(curNewLineal);
      bMouseIsNewLineal = true;
      return;
    }
    if (bMouseIsNewLineal && rectMouseNewLineal.contains(nX, nY)) {
      return;
    }

    if ((curMouseBak == null) && (!bMouseIsBegZoom) && rectMouseBegZoom.contains(nX, nY)) {
      curMouseBak = this.getCursor();
      this.setCursor(curBegZoom);
      bMouseIsBegZoom = true;
      return;
    }
    // Inside the zoom area, hovering a lineal's capture rectangle switches to grab mode and clears
    // the zoom mode, so a press moves that lineal instead of starting a zoom.
    if (bMouseIsBegZoom && rectMouseBegZoom.contains(nX, nY)) {
      EGO_Lineal egoLinHlp = null;
      for (int n = 0; (n < vecLineale.size()); n++) {
        egoLinHlp = (EGO_Lineal)vecLineale.elementAt(n);
        if (egoLinHlp.rectFang.contains(nX, nY)) {
          this.setCursor(curGetLineal);
          bMouseIsGetLineal = true;
          bMouseIsBegZoom = false;
          egoGetLineal = egoLinHlp;
          return;
        }
      }
      return;
    }
    // Grab mode holds while the pointer stays inside the grabbed lineal's capture rectangle;
    // leaving it falls through to the cursor restore.
    if (bMouseIsGetLineal && egoGetLineal.rectFang.contains(nX, nY)) {
      return;
    }
    // Restores the saved cursor and clears every mode, so the next move can enter an area afresh.
    if (curMouseBak != null) {
      this.setCursor(curMouseBak);
      curMouseBak = null;
      bMouseIsNewLineal = false;
      bMouseIsRunLineal = false;
      bMouseIsGetLineal = false;
      bMouseIsBegZoom = false;
      bMouseIsRunZoom = false;
      egoLineal = null;
      return;
    }
  }


  /**
   * Lineals of direction 1 are checked against the y scale range and those of direction 2 against
   * the x range; any dBezug outside [min, max] is removed. Disabled when bLinealsAutoDrop is
   * false.
   */
  private void delLinOutOfBounds() {
    EGO_Axis egoAxis = null;
    EGO_Lineal egoLinHlp = null;
    double dBegSkal_X = 0;
    double dEndSkal_X = 0;
    double dBegSkal_Y = 0;
    double dEndSkal_Y = 0;

    if (!bLinealsAutoDrop)
      return;

    try {
      egoAxis = rootNat.getAxis(1);
      if (egoAxis != null) {
        dBegSkal_X = egoAxis.getSkalMin();
        dEndSkal_X = egoAxis.getSkalMax();
      }
      egoAxis = rootNat.getAxis(2);
      if (egoAxis != null) {
        dBegSkal_Y = egoAxis.getSkalMin();
        dEndSkal_Y = egoAxis.getSkalMax();
      }
    } catch (Exception e) {
    }
    // backwards, as lineals are removed from the vector while looping
    for (int n = vecLineale.size() - 1; (n >= 0); n--) {
      egoLinHlp = (EGO_Lineal)vecLineale.elementAt(n);
      // Example: with an x range of 0 to 100, a direction-2 lineal with dBezug 120 is removed,
      // while one at 100 stays.
      if (1 == egoLinHlp.nDir) {
        if ((dBegSkal_Y > egoLinHlp.dBezug) || (dEndSkal_Y < egoLinHlp.dBezug)) {
          this.removeLineal(egoLinHlp);
        }
      }
      else if (2 == egoLinHlp.nDir) {
        if ((dBegSkal_X > egoLinHlp.dBezug) || (dEndSkal_X < egoLinHlp.dBezug)) {
          this.removeLineal(egoLinHlp);
        }
      }
    }
  }


  /**
   * Null is ignored; reInit binds the lineal to this panel before it is listed, added as a child
   * and shown.
   */
  private void addLineal(EGO_Lineal linToAdd) {
    if (linToAdd == null)
      return;
    linToAdd.reInit(this);
    vecLineale.add(linToAdd);
    this.add(linToAdd);
    linToAdd.setVisible(true);
  }


  /**
   * Reverse of addLineal: hides it, lets it clean up, then drops it from the list and from the
   * panel.
   */
  private void removeLineal(EGO_Lineal linToRemove) {
    if (linToRemove == null)
      return;
    linToRemove.setVisible(false);
    linToRemove.cleanUp();
    vecLineale.remove(linToRemove);
    this.remove(linToRemove);
  }


  /**
    *   checked graph and correct the menu tree with titles
    */
  private Vector calcExportMenuTree(JMenu menExport, Vector vMenExport) {
    // Detaches this panel from the old items and empties the vector, or creates one when it is
    // null. For a null menu it returns null. Otherwise it refills the menu with one item per
    // values object, labeled with its name, and returns the vector for the caller to store.
    EGO_Values egoGraph = null;
    JMenuItem menItem = null;
    Vector vAllGraphs = null;

    if (vMenExport != null) {
      for (int n = 0; (n < vMenExport.size()); n++) {
        menItem = (JMenuItem)vMenExport.elementAt(n);
        if (menItem != null)
          menItem.removeActionListener(this);
      }
      vMenExport.removeAllElements();
    }
    else {
      vMenExport = new Vector();
    }
    if (menExport == null)
      return null;

    // The menu is emptied before refilling, so repeated calls never show duplicate items.
    menExport.removeAll();

    vAllGraphs = rootNat.getAllValues();
    if (vAllGraphs != null) {
      for (int n = 0; (n < vAllGraphs.size()); n++) {
        egoGraph = (EGO_Values)vAllGraphs.elementAt(n);
        menItem = new JMenuItem(egoGraph.getName());
        vMenExport.add(menItem);
      }
    }

    for (int n = 0; (n < vMenExport.size()); n++) {
      menItem = (JMenuItem)vMenExport.elementAt(n);
      menItem.addActionListener(this);
      menExport.add(menItem);
    }
    return vMenExport;
  }

}
