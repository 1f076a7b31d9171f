package de.pririria.pack.epr;

import java.awt.Color;
import java.awt.Graphics2D;

/**
  * Stellt ein Rechteck dar. Kann auf dem <code>Graphics2D</code>
  * Objekt gezeichnet werden.
  *
  */
public class EPR_ObjRect implements EPR_Obj {
  private int nObjType;
  private int nStart_X_gl = 0;
  private int nStart_Y_gl = 0;
  private boolean bPosInPercent = false;
  private Color color = Color.black;
  /**
   * Integer.MAX_VALUE means no end point was given. calcPos then extends the rectangle to the edge
   * of the imageable area.
   */
  private int nEnd_X_gl = Integer.MAX_VALUE;
  private int nEnd_Y_gl = Integer.MAX_VALUE;
  private int nDrawPage = 0;
  private int nStart_X;
  private int nStart_Y;
  private int nEnd_X;
  private int nEnd_Y;
  private int nWidth;
  private int nHeight;
  private boolean bErrorCalcPos = false;
  private int nPageOrientation = -1;
  private Color colorSave = null;

  public EPR_ObjRect(int nStart_X_ap, int nStart_Y_ap,
                     int nEnd_X_ap, int nEnd_Y_ap, boolean bPosInPercent_ap,
                     Color color_ap, int nPageOrientation_ap)
  {
    // Objekttyp Rechteck
    nObjType = 4;
    nStart_X_gl = nStart_X_ap;
    nStart_Y_gl = nStart_Y_ap;
    nEnd_X_gl = nEnd_X_ap;
    nEnd_Y_gl = nEnd_Y_ap;
    bPosInPercent = bPosInPercent_ap;
    color = color_ap;
    nPageOrientation = nPageOrientation_ap;
  }

  /**
    * Berechnet die Koordinaten des Rechtecks. Die Koordinaten werden dann dem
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
      // Percent values are scaled to the imageable area and truncated. For example, 50 on a height
      // of 700 gives 350.
      nStart_X = (int)(eprKtxt.dImageableWidth * nStart_X_gl / 100.0);
      nStart_Y = (int)(eprKtxt.dImageableHeight * nStart_Y_gl / 100.0);
      nEnd_X = (int)(eprKtxt.dImageableWidth * nEnd_X_gl / 100.0);
      nEnd_Y = (int)(eprKtxt.dImageableHeight * nEnd_Y_gl / 100.0);
    }
    // Sind die Startkoordinaten angegeben??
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
    // Der Startpunkt darf nicht hinter dem Endpunkt liegen
    if(nStart_X > nEnd_X  ||  nStart_Y > nEnd_Y)
    {
      // This check runs before the default end is replaced. In absolute mode an end still at
      // Integer.MAX_VALUE therefore always passes.
      bErrorCalcPos = true;
      return eprKtxt;
    }
    // Ohne Endangabe endet das Rechteck am Rand des Druckbereiches
    if(nEnd_X_gl == Integer.MAX_VALUE)
      nEnd_X = (int)eprKtxt.dImageableWidth;
    if(nEnd_Y_gl == Integer.MAX_VALUE)
      nEnd_Y = (int)eprKtxt.dImageableHeight;

    // Explicit end values are used as given, and only the default end is set to the imageable
    // size. For example, start (10,20) and end (110,70) give 100 by 50.
    nWidth = nEnd_X - nStart_X;
    nHeight = nEnd_Y - nStart_Y;

    // Written back only on success, so the next object can attach to this rectangle.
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
    // Wenn eprDraw auf dem Objekt ausgeführt wird, wird es auf diese
    // Seite gelegt
    eprKtxt_ap = calcPos(eprKtxt_ap);
    if(bErrorCalcPos)
    {
      // On error nDrawPage is left unchanged, and the page number is still passed on.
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

    // The page index passed in is one lower than the page number stored by layoutPages.
    if(nDrawPage != nPage_ap + 1)
      return g2_ap;

    saveGraphicProps(g2_ap);

    g2_ap.setColor(color);
    // drawRect places the right and bottom edges at start plus width and start plus height.
    g2_ap.drawRect(nStart_X, nStart_Y, nWidth, nHeight);

    restoreGraphicProps(g2_ap);
    return g2_ap;
  }
}
