package de.pririria.pack.epr;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Stellt eine Linie dar. Kann auf dem <code>Graphics2D</code>
 * Objekt gezeichnet werden.
 *
 */
public class EPR_ObjLine implements EPR_Obj {
  private int nObjType;
  private int nStart_X_gl = 0;
  private int nStart_Y_gl = 0;
  /**
   * Integer.MAX_VALUE means no end point was given. In that case calcPos replaces the end with the
   * edge of the imageable area.
   */
  private int nEnd_X_gl = Integer.MAX_VALUE;
  private int nEnd_Y_gl = Integer.MAX_VALUE;
  private int nOffs_X_gl = 0;
  private int nOffs_Y_gl = 0;
  private boolean bPosInPercent = false;
  private Color color = Color.black;
  private int nDrawPage = 0;
  private int nStart_X;
  private int nStart_Y;
  private int nEnd_X;
  private int nEnd_Y;
  private boolean bErrorCalcPos = false;
  private int nPageOrientation = -1;
  private Color colorSave = null;

  public EPR_ObjLine(int nStart_X_ap, int nStart_Y_ap,
                     int nEnd_X_ap, int nEnd_Y_ap, boolean bPosInPercent_ap,
                     Color color_ap, int nPageOrientation_ap)
  {
    // Objekttyp Linie
    nObjType = 3;
    nStart_X_gl = nStart_X_ap;
    nStart_Y_gl = nStart_Y_ap;
    nEnd_X_gl = nEnd_X_ap;
    nEnd_Y_gl = nEnd_Y_ap;
    nOffs_X_gl = 0;
    nOffs_Y_gl = 0;
    bPosInPercent = bPosInPercent_ap;
    color = color_ap;
    nPageOrientation = nPageOrientation_ap;
  }

  public EPR_ObjLine(int nStart_X_ap, int nStart_Y_ap,
                     int nEnd_X_ap, int nEnd_Y_ap, boolean bPosInPercent_ap,
                     int nOffs_X_ap, int nOffs_Y_ap,
                     Color color_ap, int nPageOrientation_ap)
  {
    // Objekttyp Linie
    nObjType = 3;
    nStart_X_gl = nStart_X_ap;
    nStart_Y_gl = nStart_Y_ap;
    nEnd_X_gl = nEnd_X_ap;
    nEnd_Y_gl = nEnd_Y_ap;
    nOffs_X_gl = nOffs_X_ap;
    nOffs_Y_gl = nOffs_Y_ap;
    bPosInPercent = bPosInPercent_ap;
    color = color_ap;
    nPageOrientation = nPageOrientation_ap;
  }

  /**
    * Berechnet die Koordinaten der Linie. Die Koordinaten werden dann dem
    * Objekt <code>eprKtxt</code> zurückgegeben
    * @param eprKtxt Objekt, das die Koordinaten zurückbekommt.
    * @return  Objekt <code>EPR_Ktxt</code>, wird später an das nächste
    * Objekt weitergereicht.
    */
  public EPR_Ktxt calcPos(EPR_Ktxt eprKtxt) {
    bErrorCalcPos = false;

    nStart_X = nStart_X_gl;
    nStart_Y = nStart_Y_gl;
    nEnd_X = nEnd_X_gl;
    nEnd_Y = nEnd_Y_gl;
    // Berechnung der Koordinaten bei Prozentangabe
    if(bPosInPercent)
    {
      // Percent values are scaled to the imageable area and truncated. For example, 20 on a width
      // of 500 gives 100.
      nStart_X = (int)(eprKtxt.dImageableWidth * nStart_X_gl / 100.0);
      nStart_Y = (int)(eprKtxt.dImageableHeight * nStart_Y_gl / 100.0);
      nEnd_X = (int)(eprKtxt.dImageableWidth * nEnd_X_gl / 100.0);
      nEnd_Y = (int)(eprKtxt.dImageableHeight * nEnd_Y_gl / 100.0);
    }
    // The marker checks test the raw input, so they apply in percent mode too. -2 takes the
    // previous start X, -3 the previous start Y, -4 the previous end X and -5 the previous end Y.
    if(nStart_X_gl == -2)
      nStart_X = eprKtxt.nLastStartPos_X;
    if(nStart_Y_gl == -3)
      nStart_Y = eprKtxt.nLastStartPos_Y;
    if(nStart_X_gl == -4)
      nStart_X = eprKtxt.nLastEndPos_X;
    if(nStart_Y_gl == -5)
      nStart_Y = eprKtxt.nLastEndPos_Y;
    // Wenn keine Koordinaten angegeben sind: Fehler
    if(nStart_X == -1  ||  nStart_Y == -1)
    {
      // -1 means no coordinate. The line is marked as faulty and the context is returned
      // untouched, so the chain of objects continues.
      bErrorCalcPos = true;
      return eprKtxt;
    }
    // Sind die Endkoordinaten angegeben??
    if(nEnd_X_gl == -2)
      nEnd_X = eprKtxt.nLastStartPos_X;
    if(nEnd_Y_gl == -3)
      nEnd_Y = eprKtxt.nLastStartPos_Y;
    if(nEnd_X_gl == -4)
      nEnd_X = eprKtxt.nLastEndPos_X;
    if(nEnd_Y_gl == -5)
      nEnd_Y = eprKtxt.nLastEndPos_Y;
    // Sind nur die Startkoordinaten angegeben??
    if(nEnd_X == -1  ||  nEnd_Y == -1)
    {
      bErrorCalcPos = true;
      return eprKtxt;
    }

    // The offset is added after the markers are resolved, so a line tied to the previous object
    // can still be shifted. For example, a previous end X of 200 with offset 10 gives 210.
    nStart_X += nOffs_X_gl;
    nStart_Y += nOffs_Y_gl;
    nEnd_X += nOffs_X_gl;
    nEnd_Y += nOffs_Y_gl;

    // Coordinates are capped only from above at the imageable size. Values below zero stay as they
    // are.
    if(nStart_X > (int)eprKtxt.dImageableWidth)
      nStart_X = (int)eprKtxt.dImageableWidth;
    if(nStart_Y > (int)eprKtxt.dImageableHeight)
      nStart_Y = (int)eprKtxt.dImageableHeight;
    if(nEnd_X > (int)eprKtxt.dImageableWidth)
      nEnd_X = (int)eprKtxt.dImageableWidth;
    if(nEnd_Y > (int)eprKtxt.dImageableHeight)
      nEnd_Y = (int)eprKtxt.dImageableHeight;
    // Ohne Endangabe endet die Linie am Rand des Druckbereiches
    if(nEnd_X_gl == Integer.MAX_VALUE)
      nEnd_X = (int)eprKtxt.dImageableWidth;
    if(nEnd_Y_gl == Integer.MAX_VALUE)
      nEnd_Y = (int)eprKtxt.dImageableHeight;

    // These values are written back so the next object can attach to this line through the markers
    // -2 to -5. On error they are skipped, and the previous values stay.
    eprKtxt.nLastStartPos_X = nStart_X;
    eprKtxt.nLastStartPos_Y = nStart_Y;
    eprKtxt.nLastEndPos_X = nEnd_X;
    eprKtxt.nLastEndPos_Y = nEnd_Y;
    return eprKtxt;
  }

  private void saveGraphicProps(Graphics2D g2_ap) {
    colorSave = g2_ap.getColor();
  }

  private void restoreGraphicProps(Graphics2D g2_ap) {
    g2_ap.setColor(colorSave);
  }

  //--- Abfrage des JPrintObjektes ---

  /**
   * Liefert den Objekttyp des gedruckten Objekts.
   */
  public int getPrintObjType() {
    return nObjType;
  }

  /**
   * Liefert den für die Seite benötigte Orientierung des
   * Paper-Objektes.
   */
  public int getPageOrientation() {
    return nPageOrientation;
  }

  /**
   * Holt den Seitenoffset und reicht ihn an das nächste
   * Druckobjekt weiter.
   *
   * @param nStartPage_ap Seitenoffset
   * @param eprKtxt_ap Vorheriges Ktxt Objekt
   */
  public EPR_Ktxt layoutPages(int nStartPage_ap, EPR_Ktxt eprKtxt_ap) {
    // Sollte hier nie passieren...
    if(eprKtxt_ap == null)
      return null;

    // Wenn eprDraw auf dem Objekt ausgeführt wird, wird es auf diese
    // Seite gelegt
    eprKtxt_ap = calcPos(eprKtxt_ap);
    if(bErrorCalcPos)
    {
      // On error nDrawPage keeps its earlier value. With the initial 0, eprDraw draws nothing for
      // any page index of 0 or more, but the page number is still passed on.
      eprKtxt_ap.nLastPage = nStartPage_ap;
      return eprKtxt_ap;
    }
    nDrawPage = nStartPage_ap;
    eprKtxt_ap.nLastPage = nStartPage_ap;
    return eprKtxt_ap;
  }

    /**
     * Führt die Malanweisungen für dieses Objekt aus
     * und liefert das <code>Graphics2D</code> Object mit
     * den nötigen Malanweisungen zurück.
     */
  public Graphics2D eprDraw(Graphics2D g2_ap, int nPage_ap) {
    // Sollte hier nie passieren...
    if(g2_ap == null)
      return null;

    // The page index passed in is one lower than the page number stored by layoutPages. For
    // example, layout page 1 is drawn when nPage_ap is 0.
    if(nDrawPage != nPage_ap + 1)
      return g2_ap;

    // The colour is saved and restored so later objects drawn on the same Graphics2D are not
    // affected by it.
    saveGraphicProps(g2_ap);

    g2_ap.setColor(color);
    g2_ap.drawLine(nStart_X, nStart_Y, nEnd_X, nEnd_Y);

    restoreGraphicProps(g2_ap);
    return g2_ap;
  }
}
