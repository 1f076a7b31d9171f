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
 * Ein EGO_Lineal ist eine Markierungslinie auf dem Schirm
 * mit Daten-Anzeige.
 */
public class EGO_Lineal
	extends JPanel
	{


	/* public *****************************************************************/

	/**
	 * Das Rechteck fuer bestimmte, mittig-Darstellende und um diese 
	 * "Fangplatz" definierende Darstellung
	 */
	public transient Rectangle rectFang = null;

	/**
	 * Farbe der Zeichnung
	 */
	public transient Color colView = null;

	/**
	 * Zeichnungsrichtung so:<br>
	 * 1: X, vertikal (Lineal: horizontal), 2: Lineal vertikal
	 */
	public transient int nDir = 1;

	/**
	 * Breite des Schirm-Aufnahmefelds der Maus in X-Richtung
	 */
	public transient int nCapture_X = 50;

	/**
	 * Hoehe des Schirm-Aufnahmefelds der Maus in Y-Richtung
	 */
	public transient int nCapture_Y = 50;

	/**
	 * Breite des Lineal selbst in X-Richtung
	 */
	public transient int nSize_X = 9;

	/**
	 * Hoehe des Lineal selbst in Y-Richtung
	 */
	public transient int nSize_Y = 9;

	/**
	 * Breite des Schirm-Strichs in X-Richtung
	 */
	public transient int nLine_X = 2;

	/**
	 * Hoehe des Schirm-Strichs in Y-Richtung
	 */
	public transient int nLine_Y = 2;

	/**
	 * Breite des Datenanzeige-Felds
	 */
	public transient int nLinDataWidth = 270;

	/**
	 * Hoehe des Datenanzeige-Felds
	 */
	public transient int nLinDataHeight = 90;

	/**
	 * Aktueller Bezug in Realwerten oder Zeit-Daten
	 */
	public transient double dBezug = 0;


	/* private ****************************************************************/

	/**
	 * Die Ressourcen
	 */
	private transient ResourceBundle res;

	/**
	 * Wurzel-Objekt der Grafik (Achsen, Eigenschaften)
	 */
	private transient EGO_RootNat egoRoot = null;

	/**
	 * Host-Panel, das die Datenanzeige aufnimmt
	 */
	private transient JPanel jPanHost = null;

	/**
	 * Referenz-Koordinaten der Darstellung
	 */
	private transient Point ptBase = new Point(0,0);

	/**
	 * Referenz-Koordinaten der Datenanzeige
	 */
	private transient Point ptBaseLinData = new Point(0,0);

	/**
	 * Datenanzeige-Panel zum Lineal
	 */
	private transient EGO_LinealData egoLinData = null;

	/**
	 * Position und Groesse der Datenanzeige
	 */
	private transient Rectangle rectLinData = null;

	/**
	 * Aktuelle Position der Datenanzeige relativ zum Lineal,
	 * per Mausklick umschaltbar
	 */
	private transient int nLinPos = nPOS_NE;


	/**
	 * Position der Datenanzeige: NE
	 */
	private static final int nPOS_NE = 0;

	/**
	 * Position der Datenanzeige: SE
	 */
	private static final int nPOS_SE = 1;

	/**
	 * Position der Datenanzeige: S
	 */
	private static final int nPOS_S = 2;

	/**
	 * Position der Datenanzeige: SW
	 */
	private static final int nPOS_SW = 3;

	/**
	 * Position der Datenanzeige: NW
	 */
	private static final int nPOS_NW = 4;

	/**
	 * Position der Datenanzeige: N
	 */
	private static final int nPOS_N = 5;

	/**
	 * Position der Datenanzeige: SSE
	 */
	private static final int nPOS_SSE = 6;

	/**
	 * Position der Datenanzeige: SSW
	 */
	private static final int nPOS_SSW = 7;

	/**
	 * Position der Datenanzeige: NNW
	 */
	private static final int nPOS_NNW = 8;

	/**
	 * Position der Datenanzeige: NNE
	 */
	private static final int nPOS_NNE = 9;

	/**
	 * Anzahl der per Mausklick durchlaufenen Positionen der Datenanzeige
	 */
	private static final int nPOS_MAX = 6;


	/**
	 * Breite des Schirm-Aufnahmefelds der Maus in X-Richtung
	 */
	private static final int N_LINEAL_CAPTURE_X = 50;

	/**
	 * Hoehe des Schirm-Aufnahmefelds der Maus in Y-Richtung
	 */
	private static final int N_LINEAL_CAPTURE_Y = 50;

	/**
	 * Abstand zwischen Lineal und Datenanzeige in X-Richtung
	 */
	private static final int N_LINEAL_TO_DATA_X = 5;

	/**
	 * Abstand zwischen Lineal und Datenanzeige in Y-Richtung
	 */
	private static final int N_LINEAL_TO_DATA_Y = 5;

	/**
	 * Breite des Lineal selbst in X-Richtung
	 */
	private static final int N_LINEAL_SIZE_X = 9;

	/**
	 * Hoehe des Lineal selbst in Y-Richtung
	 */
	private static final int N_LINEAL_SIZE_Y = 9;

	/**
	 * Breite des Schirm-Strichs in X-Richtung
	 */
	private static final int N_LINEAL_LINE_X = 2;

	/**
	 * Hoehe des Schirm-Strichs in Y-Richtung
	 */
	private static final int N_LINEAL_LINE_Y = 2;


	/**
	 * Breite des Pfeilchens in X-Richtung
	 */
	private static final int N_PFEIL_X_BREITE = 4;

	/**
	 * Hoehe des Pfeilchens in Y-Richtung
	 */
	private static final int N_PFEIL_Y_BREITE = 4;

	/**
	 * Laenge des Pfeilchens in X-Richtung
	 */
	private static final int N_PFEIL_X_LAENGE = 15;

	/**
	 * Laenge des Pfeilchens in Y-Richtung
	 */
	private static final int N_PFEIL_Y_LAENGE = 15;


	/**
	 * Konstruktor
	 * 
	 * @param res_asR Die Ressourcen
	 * @param egoRoot_asR Wurzel-Objekt der Grafik (Achsen, Eigenschaften)
	 * @param jPanHost_asR Host-Panel, das die Datenanzeige aufnimmt
	 * @param rectFang_asR Das Rechteck fuer bestimmte, mittig-Darstellende 
	 *	und um diese "Fangplatz" definierende Darstellung
	 * @param nDir_asV Zeichnungsrichtung so: 1: X, vertikal (Lineal: 
	 *	horizontal) 
	 */
	public EGO_Lineal(
		ResourceBundle res_asR,
		EGO_RootNat egoRoot_asR,
		JPanel jPanHost_asR,
		Rectangle rectFang_asR,
		int nDir_asV)
		{
		super();

		res = res_asR;
		egoRoot = egoRoot_asR;
		jPanHost = jPanHost_asR;
		nDir = nDir_asV;
		rectFang = rectFang_asR;

		// egoRoot must not be null; its properties supply the ruler colour at construction time.
		colView = egoRoot.getProperties().colFgLineal;

		// A click cycles the data display position; see this_mouseClicked.
		addMouseListener(
			new EGO_Lineal_this_mouseClickAdapter(this));
		// Not opaque, so the graph beneath stays visible around the ruler stroke.
		setOpaque(false);

		// Runs the overridden setVisible while egoLinData is still null, so only this panel is
		// hidden. The ruler appears only after an explicit setVisible(true).
		setVisible(false);
		setLayout(null);
		}

	/**
	 * Kopier-Konstruktor
	 * 
	 * @param objSrc Klon-Quelle
	 */
	public EGO_Lineal(EGO_Lineal objSrc)
		{
		// Unlike the main constructor, no click listener is added, and opacity and visibility keep
		// the JPanel defaults. A null source leaves every field at its default.
		super();
		cloneFrom(objSrc);
		}


	/**
	 * "Klon-Methode", es wird lediglich ueber den Referenzen-Uebertrag
	 * die bereits uebergebene Umgebung kopiert.
	 *
	 * @param objSrc Klon-Quelle
	 */
	public void cloneFrom(EGO_Lineal objSrc)
		{
		if (null == objSrc)
			{
			return;
			}

		// References are shared, not copied. Both rulers then move the same rectFang and data
		// panel. The public size fields (capture, size, data width/height) are not taken over and
		// keep their defaults.
		res = objSrc.res;
		egoRoot = objSrc.egoRoot;
		jPanHost = objSrc.jPanHost;
		dBezug = objSrc.dBezug;
		rectFang = objSrc.rectFang;
		nDir = objSrc.nDir;
		colView = objSrc.colView;
		egoLinData = objSrc.egoLinData;
		rectLinData = objSrc.rectLinData;
		nLinPos = objSrc.nLinPos;
		}


	/**
	 * Update der Darstellung: Position des Lineals und der
	 * Datenanzeige werden neu berechnet.
	 */
	public void updateScreen()
		{
		// Needs egoRoot and rectFang set. jPanHost is needed only on the first call, when the data
		// panel is created. With nDir other than 1 or 2, the ruler gets zero size.
		int nPos_X = 0;
		int nPos_Y = 0;
		int nWidth = 0;
		int nHeight = 0;

		boolean bIsTime = false;

		/* ====================================================================*/
		if ( (2 == nDir) )
			{
			/* --------------------------------------------------------------- */
			try
				{
				// A vertical ruler is placed on axis 1 and centred on the stroke. Example: screen
				// x 200, nSize_X 9 gives ptBase.x 196.
				EGO_Axis hlpAxis = egoRoot.getAxis(1);
				ptBase.x = hlpAxis.getSkalScreen(dBezug) - (nSize_X / 2);
				// Only the vertical ruler reads the time flag; a horizontal ruler always shows its
				// value as non-time.
				bIsTime = hlpAxis.bSkalIsTime;
				}
			catch (Exception ee)
				{
				// If the axis fails, the ruler falls back to screen edge 0 instead of aborting the
				// whole update.
				ee.printStackTrace();
				ptBase.x = 0;
				}
			ptBase.y = rectFang.y; 
			}
		/* --------------------------------------------------------------- */
		if ( (1 == nDir) )
			{
			/* --------------------------------------------------------------- */
			try
				{
				EGO_Axis hlpAxis = egoRoot.getAxis(2);
				// Example: screen y 120, nSize_Y 9 gives ptBase.y 116.
				ptBase.y = hlpAxis.getSkalScreen(dBezug) - (nSize_Y / 2);
				}
			catch (Exception ee)
				{
				ee.printStackTrace();
				ptBase.y = 0;
				}
			ptBase.x = rectFang.x; 
			}
		/* ====================================================================*/
		if ( (1 == nDir) )
			{
			// Ueber die Gesamtbreite, horizontal
			rectFang.height = nCapture_Y;
			// ptBase.y must be computed first. rectFang is then recentred on it and written back
			// into the caller's rectangle: ptBase.y 116, nCapture_Y 50 gives rectFang.y 91.
			nPos_X = rectFang.x;
			nPos_Y = ptBase.y;
			// Fangbereich um Punkt
			rectFang.y = nPos_Y - nCapture_Y / 2;

			// A horizontal ruler spans the full capture width but is only nSize_Y high.
			nWidth = rectFang.width;
			nHeight = nSize_Y;
			}
		/* ====================================================================*/
		if ( (2 == nDir) )
			{
			// Senkrecht, bis zum Boden
			rectFang.width = nCapture_X;
			// Same recentring on x: ptBase.x 196, nCapture_X 50 gives rectFang.x 171. The height
			// stays the full capture height.
			nPos_X = ptBase.x;
			nPos_Y = rectFang.y;
			// Fangbereich um Punkt
			rectFang.x = nPos_X - nCapture_X / 2;

			nWidth = nSize_X;
			nHeight = rectFang.height;
			}


		// --------------------------------------------------------------
		// Panel-Allokation und Position des Wertefelds
		if (null == egoLinData)
			{
			// Created once, lazily, and added to the host rather than to this panel, so it can lie
			// outside the ruler's small bounds.
			egoLinData = 
				new EGO_LinealData(
					res, 
					egoRoot,
					nDir);  
			jPanHost.add(egoLinData);
			}

		// All positions are relative to ptBase. Example for NE: ptBase (100,40) gives a 270x90
		// field at (105,40).
		switch (nLinPos)
			{ // per Mausklick auswaehlbar
			/* ----------------------------------------------------------------*/
			case nPOS_SE:
				// The field's bottom is aligned with the capture bottom: y = ptBase.y +
				// rectFang.height - 90.
				rectLinData = new Rectangle(
					ptBase.x + N_LINEAL_TO_DATA_X, 
					ptBase.y + rectFang.height - nLinDataHeight, 
					nLinDataWidth, 
					nLinDataHeight);
				break;
			/* ----------------------------------------------------------------*/
			case nPOS_S:
				rectLinData = new Rectangle(
					ptBase.x - nLinDataWidth / 2, 
					ptBase.y + rectFang.height, 
					nLinDataWidth, 
					nLinDataHeight);
				break;
			/* ----------------------------------------------------------------*/
			case nPOS_SW:
				rectLinData = new Rectangle(
					ptBase.x - N_LINEAL_TO_DATA_X - nLinDataWidth, 
					ptBase.y + rectFang.height - nLinDataHeight, 
					nLinDataWidth, 
					nLinDataHeight);
				break;
			/* ----------------------------------------------------------------*/
			case nPOS_NW:
				rectLinData = new Rectangle(
					ptBase.x - N_LINEAL_TO_DATA_X - nLinDataWidth, 
					ptBase.y, 
					nLinDataWidth, 
					nLinDataHeight);
				break;
			/* ----------------------------------------------------------------*/
			case nPOS_N:
				rectLinData = new Rectangle(
					ptBase.x - nLinDataWidth / 2, 
					ptBase.y - nLinDataHeight, 
					nLinDataWidth, 
					nLinDataHeight);
				break;
			/* ----------------------------------------------------------------*/
			case nPOS_SSE:
				rectLinData = new Rectangle(
					ptBase.x - N_LINEAL_TO_DATA_X, 
					ptBase.y + rectFang.height, 
					nLinDataWidth, 
					nLinDataHeight);
				break;
			/* ----------------------------------------------------------------*/
			case nPOS_SSW:
				rectLinData = new Rectangle(
					ptBase.x - N_LINEAL_TO_DATA_X - nLinDataWidth, 
					ptBase.y + rectFang.height, 
					nLinDataWidth, 
					nLinDataHeight);
				break;
			/* ----------------------------------------------------------------*/
			case nPOS_NNW:
				rectLinData = new Rectangle(
					ptBase.x - N_LINEAL_TO_DATA_X - nLinDataWidth, 
					ptBase.y - nLinDataHeight, 
					nLinDataWidth, 
					nLinDataHeight);
				break;
			/* ----------------------------------------------------------------*/
			case nPOS_NNE:
				rectLinData = new Rectangle(
					ptBase.x + N_LINEAL_TO_DATA_X, 
					ptBase.y - nLinDataHeight, 
					nLinDataWidth, 
					nLinDataHeight);
				break;
			// Covers NE as well as any unknown value, and resets nLinPos so the next click starts
			// from NE.
			default: // fail safe...
			/* ----------------------------------------------------------------*/
				nLinPos = nPOS_NE;
				rectLinData = new Rectangle(
					ptBase.x + N_LINEAL_TO_DATA_X, 
					ptBase.y, 
					nLinDataWidth, 
					nLinDataHeight);
				break;
			/* ----------------------------------------------------------------*/
			} // switch

		// Every switch branch assigns rectLinData, so it is never null below.
		setBounds(nPos_X, nPos_Y, nWidth, nHeight);
		// The value must be handed over before the field's own updateScreen, or it shows the
		// previous value.
		egoLinData.setBezug(dBezug, bIsTime);

		egoLinData.setBounds(rectLinData);
		// Kept for drawLineal with bIntern false, which draws the field at this offset.
		ptBaseLinData.x = rectLinData.x;
		ptBaseLinData.y = rectLinData.y;
		egoLinData.setPreferredSize(
			new Dimension (rectLinData.width, rectLinData.height));

		egoLinData.updateScreen();
		} // updateScreen


	/**
	 * Entfernt die Datenanzeige aus dem Host-Panel.
	 * Mit "reInit()" kann sie wieder eingehaengt werden.
	 */
	public void cleanUp()
		{
		// Only the host reference is dropped. egoLinData is kept so reInit can hang it into a new
		// host. Without a data panel, jPanHost stays set.
		if (null != egoLinData)
			{
			if (null != jPanHost)
				{
				egoLinData.setVisible(false);
				jPanHost.remove(egoLinData);
				jPanHost = null;
				}
			}
		}


	/** 
	 * Haengt die Datenanzeige in einen (evtl. neuen) Host-Parent ein.
	 *
	 * @param jPanHost_asR Der anzuwendende Host-Parent
	 */
	public void reInit(JPanel jPanHost_asR)
		{
		// The host is replaced even when no data panel exists yet. Swing first removes a component
		// from any previous parent, so calling this again does not add it twice.
		jPanHost = jPanHost_asR;
		if (null != egoLinData)
			{
			if (null != jPanHost)
				{
				jPanHost.add(egoLinData);
				egoLinData.setVisible(true);
				}
			}
		}


	/**
	 * Setzt die Sichtbarkeit des Lineals und seiner Datenanzeige.
	 *
	 * @param bNewState Der neue Zeichenstatus des Lineals
	 */
	public void setVisible(final boolean bNewState)
		{
		// Also reached from the constructor before egoLinData exists, hence the null check.
		super.setVisible(bNewState);
		if (null != egoLinData)
			{
			egoLinData.setVisible(bNewState);
			}
		}


	/* private ****************************************************************/


/* ++++++++++ click +++++++++++++++++++++++++++++++++++++++++++++++++++++++++*/

	/**
	 * Wird beim Mausklick auf das Lineal ausgefuehrt und wechselt
	 * die Position der Datenanzeige reihum durch nPOS_MAX
	 * unterschiedliche Positionen.
	 */
	void this_mouseClicked(MouseEvent e)
		{
		// Clicks cycle only positions 0 to 5 (NE to N): 5 becomes 6, which is at least nPOS_MAX
		// and wraps to NE. SSE to NNE are never reached by clicks.
		nLinPos++;
		if (nLinPos >= nPOS_MAX)
			{
			nLinPos = nPOS_NE;
			}
		updateScreen();
		}


/* ++++++++++ graph ++++++++++++++++++++++++++++++++++++++++++++++++++++++++*/

	/**
	 * Die Zeichenmethode, wird von Swing aufgerufen.
	 *
	 * @param g Der Graphics-Context
	 */
	public void paintComponent(Graphics g) 
		{
		// Draws in panel coordinates. Because the panel is not opaque, the super call paints no
		// background over the ruler.
		drawLineal((Graphics2D) g, true);
		super.paintComponent(g);
		}

    /**
     * Eigene Zeichenmethode.
     *
     * @param g2 Graphics2D-Objekt
     * @param bIntern true: Zeichnen im eigenen Panel; false: Zeichnen
     *	an der Position des Lineals samt Datenanzeige
     */
    public void drawLineal (
    	Graphics2D g2,
    	boolean bIntern)
        {
		Point ptBeg = new Point(0, 0);
		Point ptEnd = new Point(0, 0);
		int nPfeil_X = 1;
		int nPfeil_Y = 1;
		int nPos_X = 0;
		int nPos_Y = 0;

		Point ptHlp = null;
		Graphics2D g2Hlp = null;

		// For external drawing, everything is offset by ptBase so it lands where the ruler panel
		// sits.
		if (false == bIntern)
			{
			nPos_X = ptBase.x;
			nPos_Y = ptBase.y;
			}

		//
		// Punkte festlegen
		//
		g2.setColor(colView);
		/* ====================================================================*/
		if ( (1 == nDir) )
			{
			// A horizontal stroke at y = 4 runs across the 9-pixel panel, from 0 to the capture
			// width.
			ptBeg = new Point(0 + nPos_X, N_PFEIL_Y_BREITE + nPos_Y);
			ptEnd = new Point(rectFang.width + nPos_X, N_PFEIL_Y_BREITE + nPos_Y);
			nPfeil_X = N_PFEIL_X_LAENGE;
			nPfeil_Y = N_PFEIL_Y_BREITE;
			
			g2.setStroke(new BasicStroke(2));
			}
		/* ====================================================================*/
		if ( (2 == nDir) )
			{
			ptBeg = new Point(N_PFEIL_X_BREITE + nPos_X, 0 + nPos_Y);
			ptEnd = new Point(N_PFEIL_X_BREITE + nPos_X, rectFang.height + nPos_Y);
			nPfeil_X = N_PFEIL_X_BREITE;
			nPfeil_Y = N_PFEIL_Y_LAENGE;
			
			g2.setStroke(new BasicStroke(2));
			}

		//
		// Pfad erzeugen
		//
		GeneralPath linePath = new GeneralPath();

		// Arrow heads are chevrons around each end. Horizontal: (-15,8) to (0,4) to (15,8) at the
		// start. Parts outside the panel are clipped when drawing internally.
		Point pt = new Point(ptBeg.x - nPfeil_X, ptBeg.y + nPfeil_Y);
		linePath.moveTo(pt.x, pt.y);
		pt = new Point(ptBeg.x, ptBeg.y);
		linePath.lineTo(pt.x, pt.y);
		pt = new Point(ptBeg.x + nPfeil_X, ptBeg.y + nPfeil_Y);
		linePath.lineTo(pt.x, pt.y);

		pt = new Point(ptEnd.x - nPfeil_X, ptEnd.y - nPfeil_Y);
		linePath.moveTo(pt.x, pt.y);
		pt = new Point(ptEnd.x, ptEnd.y);
		linePath.lineTo(pt.x, pt.y);
		pt = new Point(ptEnd.x + nPfeil_X, ptEnd.y - nPfeil_Y);
		linePath.lineTo(pt.x, pt.y);

		pt = new Point(ptBeg.x, ptBeg.y);
		linePath.moveTo(pt.x, pt.y);
		pt = new Point(ptEnd.x, ptEnd.y);
		linePath.lineTo(pt.x, pt.y);

		g2.draw(linePath);

		/* ====================================================================*/
		/* ==================  Sub-Panel fuer Data =======*/

		if (false == bIntern)
			{
			// Datenanzeige an ihrer Position mitzeichnen
			g2Hlp = (Graphics2D) g2.create();
			// A copy of the context is translated so drawLinData draws in its own coordinates
			// while g2's transform stays unchanged. updateScreen must have run first, or
			// egoLinData is null.
			g2Hlp.translate(ptBaseLinData.x, ptBaseLinData.y);
			egoLinData.drawLinData(g2Hlp);
			g2Hlp.dispose(); 
			}
    	} // drawLineal


	} // eo EGO_Lineal
