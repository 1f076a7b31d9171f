package de.pririria.pack.epr;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

/**
  * Stellt einen String zum Drucken dar.
  *
  */
public class EPR_ObjStr implements EPR_Obj{
  private String strPrintObj;
  private Font font = null;

  private int nObjType;
  private int nStart_X_gl = 0;
  private int nStart_Y_gl = 0;
  private boolean bPosInPercent = false;
  private Color color = Color.black;
  private int nDrawPage = 0;
  private int nStart_X;
  private int nStart_Y;
  private boolean bErrorCalcPos = false;
  private int nPageOrientation = -1;
  private Font fontSave = null;
  private Color colorSave = null;

  public EPR_ObjStr(String strToPrint_ap, int nStart_X_ap, int nStart_Y_ap, boolean bPosInPercent_ap, Font font_ap, Color color_ap, int nPageOrientation_ap)
  {
    // Objekttyp String
    nObjType = 1;
    strPrintObj = strToPrint_ap;
    font = font_ap;
    color = color_ap;
    nStart_X_gl = nStart_X_ap;
    nStart_Y_gl = nStart_Y_ap;
    bPosInPercent = bPosInPercent_ap;
    nPageOrientation = nPageOrientation_ap;
  }

  /**
    * Berechnet die Koordinaten des Strings.
    * Start- und Endkoordinaten werden an das nächste EPR Objekt
    * weitergereicht.
    * @param eprKtxt Objekt, das die Koordinaten zurückbekommt.
    * @return  Objekt <code>EPR_Ktxt</code>
    */
  private EPR_Ktxt calcPos(EPR_Ktxt eprKtxt) {
    int nStrLen = 0;
    bErrorCalcPos = false;

    // Wenn kein String da ist: Fehler
    if(strPrintObj == null)
    {
      bErrorCalcPos = true;
      return eprKtxt;
    }

    // Breite des Strings herausfinden
    FontRenderContext frc = new FontRenderContext(null, false, false);
    // font must be set here. The width is measured with an identity transform and without
    // antialiasing or fractional metrics, then truncated to int. It is measured before positioning
    // because the alignment values need it.
    Rectangle2D rect2D = font.getStringBounds(strPrintObj, frc);
    nStrLen = (int)rect2D.getWidth();

    nStart_X = nStart_X_gl;
    nStart_Y = nStart_Y_gl;
    // Berechnung der Koordinaten bei Prozentangabe
    if(bPosInPercent)
    {
      // Percent values are scaled to the imageable area. The markers below are tested on the raw
      // input, so they apply in percent mode too.
      nStart_X = (int)(eprKtxt.dImageableWidth * nStart_X_gl / 100.0);
      nStart_Y = (int)(eprKtxt.dImageableHeight * nStart_Y_gl / 100.0);
    }

    // -2 and -4 take the previous start or end X, and -3 and -5 the previous start or end Y. -4
    // places the text directly after the previous object.
    if(nStart_X_gl == -2)
      nStart_X = eprKtxt.nLastStartPos_X;
    if(nStart_Y_gl == -3)
      nStart_Y = eprKtxt.nLastStartPos_Y;
    if(nStart_X_gl == -4)
      nStart_X = eprKtxt.nLastEndPos_X;
    if(nStart_Y_gl == -5)
      nStart_Y = eprKtxt.nLastEndPos_Y;

    // Wenn keine Koordinaten angegeben sind: Fehler
    if(nStart_X_gl == -1  ||  nStart_Y_gl == -1  ||  nStart_X == -1  ||  nStart_Y == -1)
    {
      // -1 means no coordinate. The string is marked as faulty and is not drawn.
      bErrorCalcPos = true;
      return eprKtxt;
    }

    // String linksbündig
    if(nStart_X_gl == 0)
      nStart_X = 0;
    // String zentriert
    if(nStart_X_gl == Integer.MAX_VALUE - 2)
      nStart_X = ((int)eprKtxt.dImageableWidth - nStrLen) / 2;
    // String rechtsbündig
    if(nStart_X_gl == Integer.MAX_VALUE - 1)
      nStart_X = (int)eprKtxt.dImageableWidth - nStrLen;

    // X already includes alignment here. 0 forces the left edge, Integer.MAX_VALUE - 2 centres and
    // Integer.MAX_VALUE - 1 right-aligns. For example, width 500 and a 100-wide string give 200
    // centred or 400 right-aligned.
    eprKtxt.nLastStartPos_X = nStart_X;
    eprKtxt.nLastStartPos_Y = nStart_Y;
    // The end lies at the end of the text on the same Y, so a following object using -4 and -5
    // continues on that line. The font is passed on as well.
    eprKtxt.nLastEndPos_X = nStart_X + nStrLen;
    eprKtxt.nLastEndPos_Y = nStart_Y;
    eprKtxt.fontLastFont = font;
    return eprKtxt;
  }

  private void saveGraphicProps(Graphics2D g2_ap) {
    fontSave = g2_ap.getFont();
    colorSave = g2_ap.getColor();
  }

  private void restoreGraphicProps(Graphics2D g2_ap) {
    g2_ap.setFont(fontSave);
    g2_ap.setColor(colorSave);
  }

  //--- Abfrage der JPrintObjektes ---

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
      // Sollte hier nie passieren..
      if(g2_ap == null)
        return null;

      // Konsistenzprüfung
      if(strPrintObj == null)
        return g2_ap;
      // The page index passed in is one lower than the page number stored by layoutPages.
      if(nDrawPage != nPage_ap + 1)
        return g2_ap;

      // Font and colour are restored after drawing so later objects keep their own settings.
      saveGraphicProps(g2_ap);

      g2_ap.setColor(color);
      g2_ap.setFont(font);
      // drawString treats nStart_Y as the text baseline, not the top edge.
      g2_ap.drawString(strPrintObj, nStart_X, nStart_Y);

      restoreGraphicProps(g2_ap);

      return g2_ap;
    }
}
