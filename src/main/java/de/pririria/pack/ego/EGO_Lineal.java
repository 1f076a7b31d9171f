package de.pririria.pack.ego;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.GeneralPath;
import java.util.ResourceBundle;

import javax.swing.JPanel;

/**
 * Klasse zur Darstellung eines Lineals mit zugehoeriger Daten-Tabelle, die
 * Funktionen bleiben zum Druck zum Beispiel auch offen.
 */
public class EGO_Lineal extends JPanel
{
    /**
     * Public-Attribute
     */
    public transient Rectangle rectFang = null; // Fangbereich des Lineals
    /**
     * Ruler colour, taken from the root properties at construction.
     */
    public transient Color colView = null;
    /**
     * 1 is a horizontal ruler and 2 a vertical one; any other value leaves position and size at 0.
     */
    public transient int nDir = 1;
    public transient int nCapture_X = 50;
    public transient int nCapture_Y = 50;
    public transient int nSize_X = 9;                // Symbol-Breite in Dot
    public transient int nSize_Y = 9;                // Symbol-Hoehe  in Dot
    public transient int nLine_X = 2;                // Symbol-Linienbreite in Dot
    public transient int nLine_Y = 2;                // Symbol-Linienbreite in Dot
    public transient int nLinDataWidth = 270;        // Standard-Breite des Tabellendatenfeldes
    public transient int nLinDataHeight = 90;       // Standard-Hoehe  des Tabellendatenfeldes
    /**
     * Reference value in axis units; updateScreen converts it to a screen position.
     */
    public transient double dBezug = 0;

    /**
     * Private-Attribute
     */
    private transient ResourceBundle res;
    private transient EGO_RootNat egoRoot = null;
    private transient JPanel jPanHost = null;
    private transient Point ptBase = new Point(0, 0);
    private transient Point ptBaseLinData = new Point(0, 0);
    private transient EGO_LinealData egoLinData = null;
    private transient Rectangle rectLinData = null;
    private transient int nLinPos = 0;
    private static final int N_POS_NE = 0;           // Tabellen-Position NE
    private static final int N_POS_SE = 1;           // Tabellen-Position SE
    private static final int N_POS_S = 2;            // Tabellen-Position S
    private static final int N_POS_SW = 3;           // Tabellen-Position SW
    private static final int N_POS_NW = 4;           // Tabellen-Position NW
    private static final int N_POS_N = 5;            // Tabellen-Position N
    private static final int N_POS_SSE = 6;          // Tabellen-Position SSE
    private static final int N_POS_SSW = 7;          // Tabellen-Position SSW
    private static final int N_POS_NNW = 8;          // Tabellen-Position NNW
    private static final int N_POS_NNE = 9;          // Tabellen-Position NNE
    /**
     * Clicks cycle nLinPos from 0 to N_POS_MAX - 1, that is NE through N.
     */
    private static final int N_POS_MAX = 6;          // Anzahl der per Klick durchlaufenen Positionen

    /**
     * Konstanten der Klasse
     */
    private static final int N_LINEAL_CAPTURE_X = 50; // Fangbereich in pixeln
    private static final int N_LINEAL_CAPTURE_Y = 50; // Fangbereich in pixeln
    private static final int N_LINEAL_TO_DATA_X = 5; // Abstand Lineal zur Tabelle in pixeln
    private static final int N_LINEAL_TO_DATA_Y = 5; // Abstand Lineal zur Tabelle in pixeln
    private static final int N_LINEAL_SIZE_X = 9; // Symbol-Breite in pixeln
    private static final int N_LINEAL_SIZE_Y = 9; // Symbol-Hoehe in pixeln
    private static final int N_LINEAL_LINE_X = 2; // Symbol-Linienbreite in pixeln
    private static final int N_LINEAL_LINE_Y = 2; // Symbol-Linienbreite in pixeln
    private static final int N_PFEIL_X_BREITE = 4; // Breite des Pfeils in Pixeln
    private static final int N_PFEIL_Y_BREITE = 4; // Breite des Pfeils in Pixeln
    private static final int N_PFEIL_X_LAENGE = 15; // Laenge des Pfeils in Pixeln
    private static final int N_PFEIL_Y_LAENGE = 15; // Laenge des Pfeils in Pixeln

    /**
     * egoRoot must not be null, because its properties are read at once. The ruler starts hidden
     * and lays out without a layout manager.
     */
    public EGO_Lineal(ResourceBundle res_asR, EGO_RootNat egoRoot_asR, JPanel jPanHost_asR, Rectangle rectFang_asR, int nDir_asV)
    {
        // Rest-Objekt-Refas
        this.res = res_asR;
        this.egoRoot = egoRoot_asR;
        this.jPanHost = jPanHost_asR;
        this.nDir = nDir_asV;
        this.rectFang = rectFang_asR;

        // Daten-Objekt-Quasi-Werte-Refas
        this.colView = egoRoot.getProperties().colFgLineal;

        // Clicks
        this.addMouseListener(new EGO_Lineal_this_mouseClickAdapter(this));

        // Ende, default-initialisierung ...
        this.setOpaque(false);
        this.setVisible(false);
        this.setLayout(null);
    }

    /**
     * Clone-Konstruktor
     * @param objSrc object
     */
    public EGO_Lineal(EGO_Lineal objSrc)
    {
        // Shares rectFang, egoLinData and the host with the source, so updates on either ruler
        // move the same rectangle and table.
        cloneFrom(objSrc);

        // Clicks
        this.addMouseListener(new EGO_Lineal_this_mouseClickAdapter(this));
        this.setOpaque(false);
    }

    public void cloneFrom(EGO_Lineal objSrc)
    {
        if (objSrc == null)
            return;

        // Roots
        this.res = objSrc.res;
        this.egoRoot = objSrc.egoRoot;
        this.jPanHost = objSrc.jPanHost;

        // Daten-Objekt-Werte
        this.dBezug = objSrc.dBezug;
        this.rectFang = objSrc.rectFang;
        this.nDir = objSrc.nDir;
        this.colView = objSrc.colView;

        // Rest, extra
        this.egoLinData = objSrc.egoLinData;
        this.rectLinData = objSrc.rectLinData;
        this.nLinPos = objSrc.nLinPos;
    }

    /**
     * Erzwingt Render mit Parameter in pixel-bezogener Richtung und die positions-
     * bezogenen Modifikationen werden eingehalten.
     */
    public void updateScreen()
    {
        // Deklaration und Updateing zu Anfang
        int nPos_X = 0;                          // wegen evtl. Verschiebung nach Move-Vorgang
        int nPos_Y = 0;                          // wegen evtl. Verschiebung nach Move-Vorgang
        int nWidth = 0;                          // Rechteck-Ausmaße in Pixeln
        int nHeight = 0;                         // Rechteck-Ausmaße in Pixeln
        boolean bIsTime = false;

        // Senkrechtes Lineal
        if (2 == nDir)
        {
            try
            {
                // Aktuelle Position in X-Richtung, errechnet Anfragen bei Axis
                EGO_Axis hlpAxis = this.egoRoot.getAxis(1);
                // Centres the symbol on the axis position: screen 120 with nSize_X 9 gives x 116.
                this.ptBase.x = hlpAxis.getSkalScreen(dBezug) - nSize_X / 2;
                // Only the vertical ruler reads the time flag; horizontal ones pass false to the
                // table.
                bIsTime = hlpAxis.bSkalIsTime;
            }
            catch (Exception ee)
            {
                // A failed axis lookup puts the ruler at 0 instead of stopping the update.
                ee.printStackTrace();
                this.ptBase.x = 0;
            }

            // Aktuelle Position in Y-Richtung, vom Fang-Rechteck
            this.ptBase.y = this.rectFang.y;
        }

        // Waagerechtes Lineal
        if (1 == nDir)
        {
            try
            {
                // Aktuelle Position in Y-Richtung, errechnet Anfragen bei Axis
                EGO_Axis hlpAxis = this.egoRoot.getAxis(2);
                this.ptBase.y = hlpAxis.getSkalScreen(this.dBezug) - nSize_Y / 2;
            }
            catch (Exception ee)
            {
                ee.printStackTrace();
                this.ptBase.y = 0;
            }

            // Aktuelle Position in X-Richtung, vom Fang-Rechteck
            this.ptBase.x = this.rectFang.x;
        }

        // Setzen der Rechteck-Fang-Flaeche, standard-behaftet
        if (1 == this.nDir)
        {
            // Default-Hoehe
            this.rectFang.height = this.nCapture_Y;

            // X-Richtung, Position beibehalten
            nPos_X = this.rectFang.x;

            // Y-Richtung, Update an Axis-Screen-Position mit Mittelpunkt, Fang-Rechteck
            nPos_Y = this.ptBase.y;
            // rectFang is changed in place, so the caller's rectangle follows the ruler: y 116
            // with nCapture_Y 50 gives rectFang.y 91.
            this.rectFang.y = nPos_Y - this.nCapture_Y / 2;

            nWidth = this.rectFang.width;
            nHeight = nSize_Y;
        }

        // Setzen der Rechteck-Fang-Flaeche, standard-behaftet
        if (2 == this.nDir)
        {
            // Default-Breite
            this.rectFang.width = this.nCapture_X;

            // X-Richtung, Update an Axis-Screen-Position mit Mittelpunkt, Fang-Rechteck
            nPos_X = this.ptBase.x;
            this.rectFang.x = nPos_X - this.nCapture_X / 2;

            // Y-Richtung, Position beibehalten
            nPos_Y = this.rectFang.y;

            nWidth = nSize_X;
            nHeight = this.rectFang.height;
        }

        // Create LinData if not yet
        if (null == this.egoLinData)
        {
            // Built once and added to the host, so jPanHost must be set here. After cleanUp the
            // table still exists and is not added again here.
            this.egoLinData = new EGO_LinealData(this.res, this.egoRoot, this.nDir);
            this.jPanHost.add(this.egoLinData);
        }

        // Dateninfo platzieren an ZentralPos.Syst
        switch (nLinPos)
        {
        case N_POS_NE:                    //  Ecke
        default:
            // Unknown positions fall back to NE and are stored as NE.
            this.nLinPos = N_POS_NE;
            // With ptBase (100, 40), width 270 and height 90, NE gives (105, 40), NW gives (-175,
            // 40) and S gives (-35, 40 + rectFang.height).
            this.rectLinData = new Rectangle(this.ptBase.x + N_LINEAL_TO_DATA_X, this.ptBase.y, this.nLinDataWidth, this.nLinDataHeight);
            break;

        case N_POS_SE:                    //  Ecke
            this.rectLinData = new Rectangle(this.ptBase.x + N_LINEAL_TO_DATA_X, this.ptBase.y + this.rectFang.height - this.nLinDataHeight, this.nLinDataWidth, this.nLinDataHeight);
            break;

        case N_POS_S:                     //  Seite
            this.rectLinData = new Rectangle(this.ptBase.x - this.nLinDataWidth / 2, this.ptBase.y + this.rectFang.height, this.nLinDataWidth, this.nLinDataHeight);
            break;

        case N_POS_SW:                    //  Ecke
            this.rectLinData = new Rectangle(this.ptBase.x - N_LINEAL_TO_DATA_X - this.nLinDataWidth, this.ptBase.y + this.rectFang.height - this.nLinDataHeight, this.nLinDataWidth, this.nLinDataHeight);
            break;

        case N_POS_NW:                    //  Ecke
            this.rectLinData = new Rectangle(this.ptBase.x - N_LINEAL_TO_DATA_X - this.nLinDataWidth, this.ptBase.y, this.nLinDataWidth, this.nLinDataHeight);
            break;

        case N_POS_N:                     //  Seite
            this.rectLinData = new Rectangle(this.ptBase.x - this.nLinDataWidth / 2, this.ptBase.y - this.nLinDataHeight, this.nLinDataWidth, this.nLinDataHeight);
            break;

        case N_POS_SSE:                   //  Seiten
            this.rectLinData = new Rectangle(this.ptBase.x - N_LINEAL_TO_DATA_X, this.ptBase.y + this.rectFang.height, this.nLinDataWidth, this.nLinDataHeight);
            break;

        case N_POS_SSW:                   //  Seiten
            this.rectLinData = new Rectangle(this.ptBase.x - N_LINEAL_TO_DATA_X - this.nLinDataWidth, this.ptBase.y + this.rectFang.height, this.nLinDataWidth, this.nLinDataHeight);
            break;

        case N_POS_NNW:                   //  Seiten
            this.rectLinData = new Rectangle(this.ptBase.x - N_LINEAL_TO_DATA_X - this.nLinDataWidth, this.ptBase.y - this.nLinDataHeight, this.nLinDataWidth, this.nLinDataHeight);
            break;

        case N_POS_NNE:                   //  Seiten
            this.rectLinData = new Rectangle(this.ptBase.x + N_LINEAL_TO_DATA_X, this.ptBase.y - this.nLinDataHeight, this.nLinDataWidth, this.nLinDataHeight);
            break;
        }

        // Update aktuell über pixel-relative Größe versehen ...
        this.setBounds(nPos_X, nPos_Y, nWidth, nHeight);
        // Set before bounds and redraw so that the table paints the new reference.
        this.egoLinData.setBezug(this.dBezug, bIsTime);
        this.egoLinData.setBounds(this.rectLinData);
        // Kept for drawLineal, which places the table here when drawing outside this panel.
        this.ptBaseLinData.x = this.rectLinData.x;
        this.ptBaseLinData.y = this.rectLinData.y;
        this.egoLinData.setPreferredSize(new Dimension(this.rectLinData.width, this.rectLinData.height));
        this.egoLinData.updateScreen();
    }

    /**
     * Detach interfaces.
     */
    public void cleanUp()
    {
        // Detaches only when a table exists; reInit must follow before the table is shown again.
        if (null != this.egoLinData && null != this.jPanHost)
        {
            this.egoLinData.setVisible(false);
            this.jPanHost.remove(this.egoLinData);
            this.jPanHost = null;           // Referenz gezielt freigeben
        }
    }

    /**
     * Haengt die Lineal-Daten an ein neues Host-Panel an.
     */
    public void reInit(JPanel jPanHost_asR)
    {
        this.jPanHost = jPanHost_asR;
        if (null != this.egoLinData && null != this.jPanHost)
        {
            this.jPanHost.add(this.egoLinData);
            this.egoLinData.setVisible(true);
        }
    }

    /**
     * The table's visibility follows the ruler. The null check covers the call from the
     * constructor, which runs before any table exists.
     */
    public void setVisible(boolean bNewState)
    {
        super.setVisible(bNewState);
        if (null != this.egoLinData)
            this.egoLinData.setVisible(bNewState);
    }

    void this_mouseClicked(MouseEvent e)
    {
        // Rotiert die Tabellen-Position durch die ersten N_POS_MAX Positionen
        this.nLinPos++;
        // Wraps from N back to NE.
        if (this.nLinPos >= N_POS_MAX)
            this.nLinPos = N_POS_NE;

        // Neudarstellung
        this.updateScreen();
    }

    public void paintComponent(Graphics g)
    {
        // Zeichnet das Lineal
        this.drawLineal((Graphics2D)g, true);
        // Runs after the ruler is drawn; since the panel is not opaque, it fills no background
        // over the ruler.
        super.paintComponent(g);
    }

    /**
     * Methode zum Zeichnen des digitalen Lineals.
     * @param g2 Graphics2D
     * @param bIntern boolean, für intern = true nutzen, wenn irgendwo anders
     *   zeichnen (Export) = false, dann wird auch die Daten-Tabelle gezeichnet
     */
    public void drawLineal(Graphics2D g2, boolean bIntern)
    {
        Point ptBeg = new Point(0, 0);
        Point ptEnd = new Point(0, 0);
        int nPfeil_X = 1;
        int nPfeil_Y = 1;
        // Offset 0 draws relative to this component; drawing outside it adds ptBase.
        int nPos_X = 0;
        int nPos_Y = 0;
        Point ptHlp = null;

        // Hilfs-Graphics2D mit verschobenem Origin fuer die Daten-Tabelle
        Graphics2D g2Hlp = null;

        // Wenn nicht interne Darstellung
        if (!bIntern)
        {
            // Startpositionen in pixeln
            nPos_X = this.ptBase.x;
            nPos_Y = this.ptBase.y;
        }

        // Setzen der Farbe fuer das Lineal
        g2.setColor(this.colView);

        // Waagerechte Linie
        if (1 == this.nDir)
        {
            // Horizontal, internal, rectFang.width 200: the line runs from (0, 4) to (200, 4). The
            // tips go from (15, 0) via (0, 4) to (15, 8) and from (185, 0) via (200, 4) to (185,
            // 8).
            ptBeg = new Point(0 + nPos_X, N_LINEAL_SIZE_Y / 2 + nPos_Y);
            ptEnd = new Point(this.rectFang.width + nPos_X, N_LINEAL_SIZE_Y / 2 + nPos_Y);
            nPfeil_X = N_PFEIL_Y_LAENGE;
            nPfeil_Y = N_PFEIL_X_BREITE;
            g2.setStroke(new BasicStroke(N_LINEAL_LINE_Y));
        }

        // Senkrechte Linie
        if (2 == this.nDir)
        {
            ptBeg = new Point(nPos_X + N_LINEAL_SIZE_X / 2, nPos_Y + 0);
            ptEnd = new Point(nPos_X + N_LINEAL_SIZE_X / 2, nPos_Y + this.rectFang.height);
            nPfeil_X = N_PFEIL_X_BREITE;
            nPfeil_Y = N_PFEIL_Y_LAENGE;
            g2.setStroke(new BasicStroke(N_LINEAL_LINE_X));
        }

        //-- Zeichnen des Lineals mit Pfeilspitzen an beiden Enden
        GeneralPath linePath = new GeneralPath();
        // Knoten 1, Spitze
        Point pt = (1 == this.nDir) ? new Point(ptBeg.x + nPfeil_X, ptBeg.y - nPfeil_Y) : new Point(ptBeg.x - nPfeil_X, ptBeg.y + nPfeil_Y);
        // Each tip is its own subpath; moveTo keeps the tips and the connecting line from joining.
        linePath.moveTo(pt.x, pt.y);
        pt = new Point(ptBeg.x, ptBeg.y);
        linePath.lineTo(pt.x, pt.y);
        pt = new Point(ptBeg.x + nPfeil_X, ptBeg.y + nPfeil_Y);
        linePath.lineTo(pt.x, pt.y);
        // Knoten 2, Spitze
        pt = new Point(ptEnd.x - nPfeil_X, ptEnd.y - nPfeil_Y);
        linePath.moveTo(pt.x, pt.y);
        pt = new Point(ptEnd.x, ptEnd.y);
        linePath.lineTo(pt.x, pt.y);
        pt = (1 == this.nDir) ? new Point(ptEnd.x - nPfeil_X, ptEnd.y + nPfeil_Y) : new Point(ptEnd.x + nPfeil_X, ptEnd.y - nPfeil_Y);
        linePath.lineTo(pt.x, pt.y);
        // Verbindung
        pt = new Point(ptBeg.x, ptBeg.y);
        linePath.moveTo(pt.x, pt.y);
        pt = new Point(ptEnd.x, ptEnd.y);
        linePath.lineTo(pt.x, pt.y);
        // Zeichnen
        g2.draw(linePath);

        // Zeichnet die Daten-Tabelle mit, wenn nicht intern
        if (!bIntern)
        {
            // A copy, so the translation does not reach the caller's Graphics. updateScreen must
            // have run first so that egoLinData and ptBaseLinData are set.
            g2Hlp = (Graphics2D)g2.create();
            g2Hlp.translate(this.ptBaseLinData.x, this.ptBaseLinData.y); // Origin auf die Position der Daten-Tabelle setzen
            this.egoLinData.drawLinData(g2Hlp);
            g2Hlp.dispose();
        }
    }
}
