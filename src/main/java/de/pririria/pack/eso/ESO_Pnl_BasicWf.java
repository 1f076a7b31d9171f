/*
 * Abstract Swing panel that arranges up to seven content panels (North, South, Center and a
 * top/bottom pair in a west and an east column) in a tree of nested JSplitPanes, keeping each
 * divider position as a whole-number percentage. After initialize sets a BorderLayout and the init
 * flag, every revalidate tears down the previous tree with unloadAll and rebuilds it from
 * getJspNorth downwards, placing the top component in the center region. Six int fields hold the
 * percentages and are shared by the getters, the setters, the resize listeners and ESO_ResTexte.
 * readDivPositions loads them, each pane's resize listener applies them, and writeDivPositions
 * samples the live dividers and stores them under a prefixed key. This class never writes the
 * default-prefix keys; they serve only as fallbacks for non-positive values.
 */
package de.pririria.pack.eso;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JComponent;
import javax.swing.JSplitPane;

/**
 * Das ESO_Pnl_BasicWf ist ein abstraktes JPanel das mehrere andere JPanels
 * ueber verschachtelte JSplitPanes in seinem Innern unterbringt:
 * North oben, South unten und dazwischen eine Gruppe aus West-Spalte
 * (TopWest/BottomWest), Center und Ost-Spalte (TopEast/BottomEast).
 * Die prozentualen Divider-Positionen werden ueber ESO_ResTexte gelesen und
 * geschrieben.
 */
public abstract class ESO_Pnl_BasicWf extends ESO_JPanel {
	/** Das Standard-Pr"fix f"r die Angabe der Prozentualen Aufteilung auf Splitters */
	public final String STR_DIVKEY_PREFIX 		= "ESO_Pnl_BasicWf.INT.";
	
	/** Nord - Sub-Key f"r die prozentuale Aufteilung */
	public final String STR_DIVKEY_JSP_NORTH 	= "PercentWeightNorth";
	
	/** Süd - Sub-Key f"r die prozentuale Aufteilung */
	public final String STR_DIVKEY_JSP_SOUTH 	= "PercentWeightSouth";
	
	/** Horiziontal West - Sub-Key f"r die prozentuale Aufteilung */
	public final String STR_DIVKEY_JSP_HORWEST 	= "PercentWeightHorWest";
	
	/** Horiziontal Ost - Sub-Key f"r die prozentuale Aufteilung */
	public final String STR_DIVKEY_JSP_HOREAST 	= "PercentWeightHorEast";
	
	/** Vertikal West - Sub-Key f"r die prozentuale Aufteilung */
	public final String STR_DIVKEY_JSP_VERWEST 	= "PercentWeightVerWest";
	
	/** Vertikal Ost - Sub-Key f"r die prozentuale Aufteilung */
	public final String STR_DIVKEY_JSP_VEREAST 	= "PercentWeightVerEast";
	
	// Generell Anzeigepan
	private ESO_JPanel ePnlNorth = null;
	/**
	 * Content panels are only stored by the setters; they enter the layout the next time
	 * revalidate rebuilds the split-pane tree.
	 */
	private ESO_JPanel ePnlCenter = null;
	private ESO_JPanel ePnlSouth = null;
	
	/**
	 * West column: when both panels are set they share a top/bottom split; when only one is set it
	 * is used directly without a split.
	 */
	private ESO_JPanel ePnlTopWest = null;
	private ESO_JPanel ePnlBottomWest = null;
	
	/**
	 * East column counterpart of the west pair; replacing a non-null top panel through its setter
	 * also tears down the current tree.
	 */
	private ESO_JPanel ePnlTopEast = null;
	private ESO_JPanel ePnlBottomEast = null;
	
	// JSplitPanes die die Anzeigepan erweitern
	private JSplitPane jSpNorth 	= null;
	/**
	 * Split panes are rebuilt on each revalidate after init; a field stays null when its split was
	 * not needed, and unloadAll only detaches panes referenced here.
	 */
	private JSplitPane jSpSouth 	= null;
	
	/**
	 * Top/bottom splits of the west and east columns; their percentages are measured against the
	 * pane height.
	 */
	private JSplitPane jSpHorWest	= null;
	private JSplitPane jSpHorEast 	= null;
	
	/**
	 * Left/right splits: the west one separates the west column from the rest, the east one
	 * separates Center from the east column; their percentages are measured against the pane
	 * width.
	 */
	private JSplitPane jSpVerWest 	= null;
	private JSplitPane jSpVerEast 	= null;
	
	/** Das Standard-Pr"fix f"r die Angabe der Prozentualen Aufteilung auf Splitters */
	private String strDivKeyPrefix 	= "ESO_Pnl_BasicWf.INT.";
	
	// Prozentuale Aufteilung der Splitters anhand ihrer Position und der 
	// H"he/Breite der jeweiligen Container-JSplitPane.
	private int nDivJspNorth 	= ESO_ResTexte.getIntMw(this.strDivKeyPrefix + STR_DIVKEY_JSP_NORTH);
	/**
	 * Field initializers run in declaration order, so these reads use the default prefix already
	 * assigned above; a prefix set later only takes effect through readDivPositions or the
	 * getters.
	 */
	private int nDivJspSouth 	= ESO_ResTexte.getIntMw(this.strDivKeyPrefix + STR_DIVKEY_JSP_SOUTH);
	private int nDivJspHorWest 	= ESO_ResTexte.getIntMw(this.strDivKeyPrefix + STR_DIVKEY_JSP_HORWEST);
	private int nDivJspHorEast 	= ESO_ResTexte.getIntMw(this.strDivKeyPrefix + STR_DIVKEY_JSP_HOREAST);
	private int nDivJspVerWest 	= ESO_ResTexte.getIntMw(this.strDivKeyPrefix + STR_DIVKEY_JSP_VERWEST);
	private int nDivJspVerEast 	= ESO_ResTexte.getIntMw(this.strDivKeyPrefix + STR_DIVKEY_JSP_VEREAST);
	
	/** Setzt beim Zuweisen eines Panels dessen Minimal- und Vorzugsgroesse auf 0. */
	private boolean bPnlAutoSize = true;
	
	// Interne Flags
	private JComponent jCmpLastAdded = null;
	/**
	 * Stays false until initialize runs, so revalidate calls made earlier build no split tree.
	 */
	private boolean bLocalInitDone = false;
	
	/**
	 * Erzeugt ein ESO_Pnl_BasicWf.
	 */
	public ESO_Pnl_BasicWf() {
		// The split-pane tree is not built here; it appears only after initialize has run.
		super(true);
	}
	
	/**
	 * When true, each panel setter shrinks a non-null panel's minimum and preferred size to 0x0,
	 * so no panel's own size limits how far a divider can move; it only affects panels set
	 * afterwards.
	 */
	public boolean 	isBPnlAutoSize()		{ return bPnlAutoSize; }
	public void		setBPnlAutoSize(boolean pBPnlAutoSize) {
		bPnlAutoSize = pBPnlAutoSize;
	}
	
		// GET - SETs
		public int getNDivJspHorEast() {
			// With a visible pane the percentage is measured live as divider location over pane
			// height, rounded half up: location 150 and height 400 give 0.375, then 37.5 + 0.5 =
			// 38. A ratio outside 0..1, such as one from a negative location, keeps the previous
			// value.
			if (jSpHorEast != null && jSpHorEast.isVisible() == true) {
				int nHlp = jSpHorEast.getDividerLocation();
				double dHlp = nHlp / (double) (jSpHorEast.getHeight());
				if (0.0 <= dHlp && 1.0 >= dHlp) nDivJspHorEast = (int) (dHlp * 100 + 0.5);
			} else {
				// Without a visible pane the stored value is read under the current prefix,
				// replacing any value given to the setter, and a non-positive result falls back to
				// the default-prefix key.
				nDivJspHorEast = ESO_ResTexte.getIntMw(strDivKeyPrefix + STR_DIVKEY_JSP_HOREAST);
				if (nDivJspHorEast <= 0) nDivJspHorEast = ESO_ResTexte.getIntMw("ESO_Pnl_BasicWf.INT." + STR_DIVKEY_JSP_HOREAST);
			} return nDivJspHorEast;
		}
		
		public void setNDivJspHorEast(int pNDivJspHorEast) {
			// Zero is stored but not applied to the pane; any other value is applied as a
			// proportion of the pane's current size, so 38 becomes 0.38.
			nDivJspHorEast = pNDivJspHorEast;
			if (jSpHorEast != null && nDivJspHorEast != 0) {
				double dHlp = nDivJspHorEast / 100.0;
				jSpHorEast.setDividerLocation(dHlp);
			}
		}
		
		/**
		 * Same measurement as the east column: height-based, rounded half up, with the previous
		 * value kept when the ratio leaves 0..1.
		 */
		public int getNDivJspHorWest() {
			if (jSpHorWest != null && jSpHorWest.isVisible() == true) {
				int nHlp = jSpHorWest.getDividerLocation();
				double dHlp = nHlp / (double) (jSpHorWest.getHeight());
				if (0.0 <= dHlp && 1.0 >= dHlp) nDivJspHorWest = (int) (dHlp * 100 + 0.5);
			} else {
				nDivJspHorWest = ESO_ResTexte.getIntMw(strDivKeyPrefix + STR_DIVKEY_JSP_HORWEST);
				if (nDivJspHorWest <= 0) nDivJspHorWest = ESO_ResTexte.getIntMw("ESO_Pnl_BasicWf.INT." + STR_DIVKEY_JSP_HORWEST);
	  		} return nDivJspHorWest;
		}
		
		/**
		 * Stores the percentage and, when the west column split exists and the value is non-zero,
		 * moves its divider proportionally.
		 */
		public void setNDivJspHorWest(int pNDivJspHorWest) {
			nDivJspHorWest = pNDivJspHorWest;
			if (jSpHorWest != null && nDivJspHorWest != 0) {
				double dHlp = nDivJspHorWest / 100.0;
				jSpHorWest.setDividerLocation(dHlp);
	  		}
		}
		
		/**
		 * The north split separates the North panel from everything below it; its ratio is divider
		 * location over height, so 100 pixels of a 300 pixel pane give 33.3 + 0.5, truncated to
		 * 33.
		 */
		public int getNDivJspNorth() {
			if (jSpNorth != null && jSpNorth.isVisible() == true) {
				int nHlp = jSpNorth.getDividerLocation();
				double dHlp = nHlp / (double) (jSpNorth.getHeight());
				if (0.0 <= dHlp && 1.0 >= dHlp) nDivJspNorth = (int) (dHlp * 100 + 0.5);
			} else {
				nDivJspNorth = ESO_ResTexte.getIntMw(strDivKeyPrefix + STR_DIVKEY_JSP_NORTH);
				if (nDivJspNorth <= 0) nDivJspNorth = ESO_ResTexte.getIntMw("ESO_Pnl_BasicWf.INT." + STR_DIVKEY_JSP_NORTH);
			} return nDivJspNorth;
		}
		
		/**
		 * Also invoked by the north pane's resize listener with the current field value, so every
		 * resize re-applies this percentage.
		 */
		public void setNDivJspNorth(int pNDivJspNorth) {
			nDivJspNorth = pNDivJspNorth;
			if (jSpNorth != null && nDivJspNorth != 0) {
				double dHlp = nDivJspNorth / 100.0;
				jSpNorth.setDividerLocation(dHlp);
			}
		}
		
		/**
		 * Measured the same way as North, against the height of the split between the center group
		 * and the South panel.
		 */
		public int getNDivJspSouth() {
			if (jSpSouth != null && jSpSouth.isVisible() == true) {
				int nHlp = jSpSouth.getDividerLocation();
				double dHlp = nHlp / (double) (jSpSouth.getHeight());
				if (0.0 <= dHlp && 1.0 >= dHlp) nDivJspSouth = (int) (dHlp * 100 + 0.5);
			} else {
				nDivJspSouth = ESO_ResTexte.getIntMw(strDivKeyPrefix + STR_DIVKEY_JSP_SOUTH);
	  			if (nDivJspSouth <= 0) nDivJspSouth = ESO_ResTexte.getIntMw("ESO_Pnl_BasicWf.INT." + STR_DIVKEY_JSP_SOUTH);
	  		} return nDivJspSouth;
		}
		
		/**
		 * Called from the south pane's resize listener; a value of 0 leaves the divider unchanged.
		 */
		public void setNDivJspSouth(int pNDivJspSouth) {
			nDivJspSouth = pNDivJspSouth;
			if (jSpSouth != null && nDivJspSouth != 0) {
				double dHlp = nDivJspSouth / 100.0;
				jSpSouth.setDividerLocation(dHlp);
	  		}
		}
		
		/**
		 * This is a left/right split, so the ratio uses width: a divider at 600 in an 800 pixel
		 * wide pane gives 0.75, and thus 75.
		 */
		public int getNDivJspVerEast() {
			if (jSpVerEast != null && jSpVerEast.isVisible() == true) {
				int nHlp = jSpVerEast.getDividerLocation();
				double dHlp = nHlp / (double) (jSpVerEast.getWidth());
				if (0.0 <= dHlp && 1.0 >= dHlp) nDivJspVerEast = (int) (dHlp * 100 + 0.5);
			} else {
				nDivJspVerEast = ESO_ResTexte.getIntMw(strDivKeyPrefix + STR_DIVKEY_JSP_VEREAST);
				if (nDivJspVerEast <= 0) nDivJspVerEast = ESO_ResTexte.getIntMw("ESO_Pnl_BasicWf.INT." + STR_DIVKEY_JSP_VEREAST);
			} return nDivJspVerEast;
		}
		
		/**
		 * Applied on every resize of the pane between Center and the east column.
		 */
		public void setNDivJspVerEast(int pNDivJspVerEast) {
			nDivJspVerEast = pNDivJspVerEast;
			if (jSpVerEast != null && nDivJspVerEast != 0) {
				double dHlp = nDivJspVerEast / 100.0;
				jSpVerEast.setDividerLocation(dHlp);
			}
		}
		
		/**
		 * Width-based like the east counterpart; this pane separates the west column from Center
		 * and the east column.
		 */
		public int getNDivJspVerWest() {
			if (jSpVerWest != null && jSpVerWest.isVisible() == true) {
				int nHlp = jSpVerWest.getDividerLocation();
				double dHlp = nHlp / (double) (jSpVerWest.getWidth());
				if (0.0 <= dHlp && 1.0 >= dHlp) nDivJspVerWest = (int) (dHlp * 100 + 0.5);
			} else {
				nDivJspVerWest = ESO_ResTexte.getIntMw(strDivKeyPrefix + STR_DIVKEY_JSP_VERWEST);
				if (nDivJspVerWest <= 0) nDivJspVerWest = ESO_ResTexte.getIntMw("ESO_Pnl_BasicWf.INT." + STR_DIVKEY_JSP_VERWEST);
			} return nDivJspVerWest;
		}
		
		/**
		 * Non-zero values move the west column divider proportionally.
		 */
		public void setNDivJspVerWest(int pNDivJspVerWest) {
			nDivJspVerWest = pNDivJspVerWest;
			if (jSpVerWest != null && nDivJspVerWest != 0) {
				double dHlp = nDivJspVerWest / 100.0;
				jSpVerWest.setDividerLocation(dHlp);
			}
		}
		
		/**
		 * Changing the prefix reloads nothing by itself; readDivPositions, the getters' fallback
		 * and writeDivPositions use it afterwards, and only a prefix that differs from the default
		 * leads to writes.
		 */
		public String getStrDivKeyPrefix() { return strDivKeyPrefix; }
		public void	  setStrDivKeyPrefix(String pStrDivKeyPrefix) { strDivKeyPrefix = pStrDivKeyPrefix; }
		
		/**
		 * Liefert das ESO_JPanel unten in der Ost-Spalte.
		 */
		public ESO_JPanel getEPnlBottomEast() { return ePnlBottomEast; }
		
		/**
		 * Only stores the panel; it is placed on the next revalidate after init.
		 */
		public void setEPnlBottomEast(ESO_JPanel pEltPnlBottomEast) {
			ePnlBottomEast = pEltPnlBottomEast;
    		if (bPnlAutoSize == true && pEltPnlBottomEast != null) {
    			Dimension dimHlp = new Dimension(0, 0);
    			ePnlBottomEast.setMinimumSize(dimHlp);
    			ePnlBottomEast.setPreferredSize(dimHlp);
    		}
		}

		/**
		 * Liefert das ESO_JPanel unten in der West-Spalte.
		 */
		public ESO_JPanel getEPnlBottomWest() { return ePnlBottomWest; }
		
		/**
		 * Like the other plain setters, this neither unloads the current tree nor rebuilds it.
		 */
		public void setEPnlBottomWest(ESO_JPanel pEltPnlBottomWest) {
			ePnlBottomWest = pEltPnlBottomWest;
    		if (bPnlAutoSize == true && pEltPnlBottomWest != null) {
    			Dimension dimHlp = new Dimension(0, 0);
    			ePnlBottomWest.setMinimumSize(dimHlp);
    			ePnlBottomWest.setPreferredSize(dimHlp);
    		}
		}
		
		/**
		 * Liefert das ESO_JPanel im Center.
		 */
		public ESO_JPanel getEPnlCenter() { return ePnlCenter; }
		
		/**
		 * The Center panel may stay null; adjustWf only creates one when no panel at all is set.
		 */
		public void setEPnlCenter(ESO_JPanel pEltPnlCenter) {
			ePnlCenter = pEltPnlCenter;
    		if (bPnlAutoSize == true && pEltPnlCenter != null) {
    			Dimension dimHlp = new Dimension(0, 0);
    			ePnlCenter.setMinimumSize(dimHlp);
    			ePnlCenter.setPreferredSize(dimHlp);
    		}
		}

		/**
		 * Liefert das ESO_JPanel im North-Bereich.
		 */
		public ESO_JPanel getEPnlNorth() { return ePnlNorth; }
		
		/**
		 * Only the field changes; the panel appears after the next revalidate rebuilds the tree.
		 */
		public void setEPnlNorth(ESO_JPanel pEltPnlNorth) {
			ePnlNorth = pEltPnlNorth;
    		if (bPnlAutoSize == true && pEltPnlNorth != null) {
    			Dimension dimHlp = new Dimension(0, 0);
    			ePnlNorth.setMinimumSize(dimHlp);
    			ePnlNorth.setPreferredSize(dimHlp);
    		}
		}

		/**
		 * Liefert das ESO_JPanel im South-Bereich.
		 */
		public ESO_JPanel getEPnlSouth() { return ePnlSouth; }
		
		/**
		 * Null is accepted and removes the South split from the next rebuilt tree, which then uses
		 * the center group alone.
		 */
		public void setEPnlSouth(ESO_JPanel pEltPnlSouth) {
			ePnlSouth = pEltPnlSouth;
    		if (bPnlAutoSize == true && pEltPnlSouth != null) {
    			Dimension dimHlp = new Dimension(0, 0);
    			ePnlSouth.setMinimumSize(dimHlp);
    			ePnlSouth.setPreferredSize(dimHlp);
    		}
		}

		/**
		 * Liefert das ESO_JPanel oben in der Ost-Spalte.
		 * Wird beim Setzen ein bestehendes Panel durch ein anderes ersetzt,
		 * wird der bisherige Aufbau entladen.
		 */
		public ESO_JPanel getEPnlTopEast() { return ePnlTopEast; }
		
		/**
		 * Unlike the other setters, replacing an existing top-east panel with a different one
		 * first calls unloadAll. That saves the percentages and dismantles all split panes while
		 * the field still holds the old panel, so unloadAll can detach it. Setting the same panel
		 * again, or setting the first one, skips this.
		 */
		public void setEPnlTopEast(ESO_JPanel pEltPnlTopEast) {
			if (ePnlTopEast != null) {
				if (pEltPnlTopEast != ePnlTopEast) unloadAll();
			} ePnlTopEast = pEltPnlTopEast;
    		if (bPnlAutoSize == true && pEltPnlTopEast != null) {
    			Dimension dimHlp = new Dimension(0, 0);
    			ePnlTopEast.setMinimumSize(dimHlp);
    			ePnlTopEast.setPreferredSize(dimHlp);
    		}
		}
		
		/**
		 * Liefert das ESO_JPanel oben in der West-Spalte.
		 */
		public ESO_JPanel getEPnlTopWest() { return ePnlTopWest; }
		
		/**
		 * Plain store; the west column becomes a split only when TopWest and BottomWest are both
		 * non-null.
		 */
		public void setEPnlTopWest(ESO_JPanel pEltPnlTopWest) {
			ePnlTopWest = pEltPnlTopWest;
    		if (bPnlAutoSize == true && pEltPnlTopWest != null) {
    			Dimension dimHlp = new Dimension(0, 0);
    			ePnlTopWest.setMinimumSize(dimHlp);
    			ePnlTopWest.setPreferredSize(dimHlp);
    		}
		}
				
		// PUBLIC WORKINGS
		/**
		 * Liest die Prozente der Divider der einzelnen Splitter 
		 * anhand der entsprechenden Keys aus ESO_ResTexte. 
		 */
		public void readDivPositions() {
			// Aktualisiere die Werte der Divider - falls ein anderer PrefixKey
			// als der Default gesetzt wurde.
			if ("ESO_Pnl_BasicWf.INT.".equals(strDivKeyPrefix) == false) {
				// A custom prefix reloads all six values from its own keys, overwriting values
				// measured earlier; with the default prefix the fields are left as they are.
				nDivJspNorth = ESO_ResTexte.getIntMw(strDivKeyPrefix + STR_DIVKEY_JSP_NORTH);
				nDivJspSouth = ESO_ResTexte.getIntMw(strDivKeyPrefix + STR_DIVKEY_JSP_SOUTH);
				nDivJspHorEast = ESO_ResTexte.getIntMw(strDivKeyPrefix + STR_DIVKEY_JSP_HOREAST);
				nDivJspHorWest = ESO_ResTexte.getIntMw(strDivKeyPrefix + STR_DIVKEY_JSP_HORWEST);
				nDivJspVerEast = ESO_ResTexte.getIntMw(strDivKeyPrefix + STR_DIVKEY_JSP_VEREAST);
				nDivJspVerWest = ESO_ResTexte.getIntMw(strDivKeyPrefix + STR_DIVKEY_JSP_VERWEST);
	  		}
			
			// Ergäzne ggf. bei fehlenden Werten die Defaultwerte
			if (nDivJspNorth <= 0) nDivJspNorth = ESO_ResTexte.getIntMw("ESO_Pnl_BasicWf.INT." + STR_DIVKEY_JSP_NORTH);
			if (nDivJspSouth <= 0) nDivJspSouth = ESO_ResTexte.getIntMw("ESO_Pnl_BasicWf.INT." + STR_DIVKEY_JSP_SOUTH);
			if (nDivJspHorEast <= 0) nDivJspHorEast = ESO_ResTexte.getIntMw("ESO_Pnl_BasicWf.INT." + STR_DIVKEY_JSP_HOREAST);
			if (nDivJspHorWest <= 0) nDivJspHorWest = ESO_ResTexte.getIntMw("ESO_Pnl_BasicWf.INT." + STR_DIVKEY_JSP_HORWEST);
			if (nDivJspVerEast <= 0) nDivJspVerEast = ESO_ResTexte.getIntMw("ESO_Pnl_BasicWf.INT." + STR_DIVKEY_JSP_VEREAST);
			if (nDivJspVerWest <= 0) nDivJspVerWest = ESO_ResTexte.getIntMw("ESO_Pnl_BasicWf.INT." + STR_DIVKEY_JSP_VERWEST);
		}
		
		/**
		 * Schreibt die Prozente der Divider der einzelnen Splitter 
		 * anhand der entsprechenden Keys nach ESO_ResTexte. 
		 */
		public void writeDivPositions() {
			// Erneuere die Prozentangaben anhand der JSplitPane-Stellungen.
			getNDivJspNorth();
			getNDivJspSouth();
			getNDivJspVerEast();
			getNDivJspVerWest();
			getNDivJspHorEast();
			getNDivJspHorWest();
			
			// Aktualisiere die Werte der Divider - falls ein anderer PrefixKey
			// als der Default gesetzt wurde.
			if ("ESO_Pnl_BasicWf.INT.".equals(strDivKeyPrefix) == false) { 
				// Writing happens only under a custom prefix, so the default keys keep serving as
				// fallbacks; under the default prefix this method only refreshes the fields.
				ESO_ResTexte.updateResDyn(strDivKeyPrefix + STR_DIVKEY_JSP_NORTH, new Integer(nDivJspNorth));
				ESO_ResTexte.updateResDyn(strDivKeyPrefix + STR_DIVKEY_JSP_SOUTH, new Integer(nDivJspSouth));
				ESO_ResTexte.updateResDyn(strDivKeyPrefix + STR_DIVKEY_JSP_HOREAST, new Integer(nDivJspHorEast));
				ESO_ResTexte.updateResDyn(strDivKeyPrefix + STR_DIVKEY_JSP_HORWEST, new Integer(nDivJspHorWest));
				ESO_ResTexte.updateResDyn(strDivKeyPrefix + STR_DIVKEY_JSP_VEREAST, new Integer(nDivJspVerEast));
				ESO_ResTexte.updateResDyn(strDivKeyPrefix + STR_DIVKEY_JSP_VERWEST, new Integer(nDivJspVerWest));
	  		}
		}
		
		/** 
		 * Baut nach der Initialisierung die Splitpane-Hierarchie neu auf und
		 * setzt sie in den Center-Bereich des BorderLayouts. 
		 */
		public void revalidate() {
			// Before initialize the method only passes through to Swing, so no split tree exists
			// yet.
			if (bLocalInitDone == false) {
				super.revalidate();
				return;
			} else {
				if (jCmpLastAdded != null) {
					// The previous top component must leave this panel, and unloadAll must save
					// the percentages and free the content panels from their old split panes,
					// before a new tree can take them as children.
					remove(jCmpLastAdded);
					jCmpLastAdded = null;
					unloadAll();
				}
				// Laden
				jCmpLastAdded = getJspNorth();
				if (jCmpLastAdded != null) {
					// Reloads the percentages before the tree is shown, so the resize listeners
					// apply the stored values when the panes first get a size.
					readDivPositions();
					add(jCmpLastAdded, BorderLayout.CENTER);
				}				
			} super.revalidate();
		}
		
		/** 
		 * Standard Initialisierung. Immer Panel-neu!
		 */
		protected void initialize() {
			// Creates an empty Center panel if no panel is set, so the first build yields a
			// component.
			adjustWf();
			setLayout(new BorderLayout());
			// The flag must be set before revalidate; otherwise no tree would be built.
			bLocalInitDone = true;
			revalidate();
		}
		
		/** Schreibt die aktuellen Divider-Positionen. 
		 */
		protected void finalCallBack() { 
			// Persists the current divider percentages; nothing is stored while the default prefix
			// is in use.
			writeDivPositions();
		}
		
		// INTERNAL WORKING
		/** Erzeuge die Komponente für den North. Teilt North und den
		 * Rest vertikal.
		 */
		private JComponent getJspNorth() {
			// Each nested get call builds new split panes and reassigns the matching fields, so
			// the checks here create trees that are thrown away; the returned component comes from
			// the last call, which is the tree that is shown.
			if (getEPnlNorth() == null 
				&& getJspSouth() == null) {
				return null;
			} else if (getEPnlNorth() == null) {
				return getJspSouth();
			} else {
				jSpNorth = new JSplitPane(JSplitPane.VERTICAL_SPLIT, getEPnlNorth(), getJspSouth());
				// Resize weight 0.5 shares extra or lost space evenly between both sides; the
				// listener then re-applies the stored percentage at the pane's new size, since a
				// proportional divider location depends on a known size.
				jSpNorth.setResizeWeight(0.5);
				jSpNorth.setOneTouchExpandable(true);
				jSpNorth.addComponentListener(new ComponentListener() {
						public void componentResized(ComponentEvent e) {
							setNDivJspNorth(nDivJspNorth);
						}
						public void componentHidden(ComponentEvent e) {}
						public void componentShown(ComponentEvent e) {}
						public void componentMoved(ComponentEvent e) {}
				});
			} return jSpNorth;			
		}
		
		/** Erzeuge die Komponente für den South. Teilt die Center-Gruppe
		 * und South vertikal.
		 */
		private JComponent getJspSouth() {
			// Center group on top, South below; without South the group is returned unsplit.
			if (getJCmpGroupCenter() == null 
				&& getEPnlSouth() == null) {
				return null;
			} else if (getEPnlSouth() == null) {
				return getJCmpGroupCenter();
			} else {
				jSpSouth = new JSplitPane(JSplitPane.VERTICAL_SPLIT, getJCmpGroupCenter(), getEPnlSouth());
				jSpSouth.setResizeWeight(0.5);
				jSpSouth.setOneTouchExpandable(true);
				jSpSouth.addComponentListener(new ComponentListener() {
					public void componentResized(ComponentEvent e) {
						setNDivJspSouth(nDivJspSouth);
					}
					public void componentHidden(ComponentEvent e) {}
					public void componentShown(ComponentEvent e) {}
					public void componentMoved(ComponentEvent e) {}
				});
			} return jSpSouth;			
		} 

		/** Erzeuge die Komponente für die West-Spalte aus TopWest und BottomWest.
		 */
		private JComponent getJspHorWest() {
			// West column: a split only when both panels exist, otherwise the single panel, or
			// null.
			if (getEPnlTopWest() == null 
				&& getEPnlBottomWest() == null) {
				return null;
			} else if (getEPnlTopWest() == null) {
				return getEPnlBottomWest();
			} else if (getEPnlBottomWest() == null) {
				return getEPnlTopWest();
			} else {
				jSpHorWest = new JSplitPane(JSplitPane.VERTICAL_SPLIT, getEPnlTopWest(), getEPnlBottomWest());
				jSpHorWest.setResizeWeight(0.5);
				jSpHorWest.setOneTouchExpandable(true);
				jSpHorWest.addComponentListener(new ComponentListener() {
					public void componentResized(ComponentEvent e) {
						setNDivJspHorWest(nDivJspHorWest);
					}
					public void componentHidden(ComponentEvent e) {}
					public void componentShown(ComponentEvent e) {}
					public void componentMoved(ComponentEvent e) {}
				});
			} return jSpHorWest;			
		}

		/** Erzeuge die Komponente für die Ost-Spalte aus TopEast und BottomEast.
		 */
		private JComponent getJspHorEast() {
			// East column, built like the west one; its percentage is applied through
			// setNDivJspHorEast on resize.
			if (getEPnlTopEast() == null 
				&& getEPnlBottomEast() == null) {
				return null;
    		} else if (getEPnlTopEast() == null){
        		return getEPnlBottomEast();
			} else if (getEPnlBottomEast() == null) {
				return getEPnlTopEast();
			} else {
				jSpHorEast = new JSplitPane(JSplitPane.VERTICAL_SPLIT, getEPnlTopEast(), getEPnlBottomEast());
				jSpHorEast.setResizeWeight(0.5);
				jSpHorEast.setOneTouchExpandable(true);
				jSpHorEast.addComponentListener(new ComponentListener() {
					public void componentResized(ComponentEvent e) {
						setNDivJspHorEast(nDivJspHorEast);
					}
					public void componentHidden(ComponentEvent e) {}
					public void componentShown(ComponentEvent e) {}
					public void componentMoved(ComponentEvent e) {}
				});
			} return jSpHorEast;			
		}

		/** Erzeuge die Komponente für den Vertikal West. Teilt die West-Spalte
		 * und den Vertikal Ost horizontal.
		 */
		private JComponent getJspVerWest() {
			// The left side holds the west column and the right side the Center/east-column
			// component; without a west column the right part is returned alone.
			if (getJspHorWest() == null 
				&& getJspVerEast() == null) {
				return null;
			} else if (getJspHorWest() == null){
				return getJspVerEast();
			} else {
				jSpVerWest = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, getJspHorWest(), getJspVerEast());
				jSpVerWest.setResizeWeight(0.5);
				jSpVerWest.setOneTouchExpandable(true);
				jSpVerWest.addComponentListener(new ComponentListener() {
					public void componentResized(ComponentEvent e) {
						setNDivJspVerWest(nDivJspVerWest);
					}
					public void componentHidden(ComponentEvent e) {}
					public void componentShown(ComponentEvent e) {}
					public void componentMoved(ComponentEvent e) {}
				});
			} return jSpVerWest;			
		} 

		/** Erzeuge die Komponente für den Vertikal Ost. Teilt Center und
		 * die Ost-Spalte horizontal.
		 */
		private JComponent getJspVerEast() {
			// Center on the left and the east column on the right; with no east column the Center
			// panel is returned as it is.
			if (getEPnlCenter() == null
				&& getJspHorEast() == null) {
				return null;
    		} else if (getJspHorEast() == null){
        		return getEPnlCenter();
			} else {
				jSpVerEast = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, getEPnlCenter(), getJspHorEast());
				jSpVerEast.setResizeWeight(0.5);
				jSpVerEast.setOneTouchExpandable(true);
				jSpVerEast.addComponentListener(new ComponentListener() {
					public void componentResized(ComponentEvent e) {
						setNDivJspVerEast(nDivJspVerEast);
					}
					public void componentHidden(ComponentEvent e) {}
					public void componentShown(ComponentEvent e) {}
					public void componentMoved(ComponentEvent e) {}
				});
			} return jSpVerEast;			
		}
		
		/** Liefert die oberste Komponente der Center-Gruppe zwischen North und South. 
		 */
		private JComponent getJCmpGroupCenter() {
			// Prefers the west split tree, then the Center/east split, then the bare Center panel;
			// the first two calls are repeated for the return value, which builds their panes
			// again.
			if (getJspVerWest() != null) {
  				return getJspVerWest();
  			} else if (getJspVerEast() != null) {
  				return getJspVerEast();
  			} else {
				return getEPnlCenter();
  			}

		}

		/** Legt ein leeres Center-Panel an, falls kein einziges Panel gesetzt ist.
		 */
		protected void adjustWf() {
			// An empty Center panel is created only when all seven panel fields are null; it is
			// assigned directly, so the auto-size setting is not applied to it.
			if (ePnlNorth == null) { 
				if (ePnlTopWest == null) { 
					if (ePnlBottomWest == null) { 
						if (ePnlCenter == null) { 
							if (ePnlTopEast == null) { 
								if (ePnlBottomEast == null) {
									if (ePnlSouth == null) {
										ePnlCenter = new ESO_JPanel();
									}
								}
							}
						}
					}
				}
			}
		}
		
		/** Sichert die Divider-Positionen und loest alle JSplitPanes samt
		 * ihrer Listener und Inhalte auf. 
		 */
		protected void unloadAll() {
			// Percentages are saved first, while the panes still exist, so the getters read the
			// live divider locations instead of falling back to ESO_ResTexte.
			if (	jSpNorth != null 
				|| jSpSouth != null 
				|| jSpVerWest != null 
				|| jSpVerEast != null 
				|| jSpHorWest != null 
				|| jSpHorEast != null) {
				writeDivPositions();
			} 
			if (jSpNorth != null) {
				// Removing every component listener, the resize listener included, keeps a
				// discarded pane from calling the setters again.
				ComponentListener[] cmpListeners = jSpNorth.getComponentListeners();
				for (int n = 0; n < cmpListeners.length; n++) {
					jSpNorth.removeComponentListener(cmpListeners[n]);
				} jSpNorth.remove(jSpNorth.getBottomComponent()); 
				jSpNorth.remove(ePnlNorth); 
				jSpNorth = null;
			} if (jSpSouth != null) {
				ComponentListener[] cmpListeners = jSpSouth.getComponentListeners();
				for (int n = 0; n < cmpListeners.length; n++) {
					jSpSouth.removeComponentListener(cmpListeners[n]);
				} jSpSouth.remove(jSpSouth.getTopComponent());
				jSpSouth.remove(ePnlSouth);
				jSpSouth = null;			
			} if (jSpVerWest != null) {
				ComponentListener[] cmpListeners = jSpVerWest.getComponentListeners();
				for (int n = 0; n < cmpListeners.length; n++) {
					jSpVerWest.removeComponentListener(cmpListeners[n]);
				} 
				jSpVerWest.remove(jSpVerWest.getLeftComponent());
				jSpVerWest.remove(jSpVerWest.getRightComponent());
				jSpVerWest = null;
			} if (jSpVerEast != null) {
				ComponentListener[] cmpListeners = jSpVerEast.getComponentListeners();
				for (int n = 0; n < cmpListeners.length; n++) {
					jSpVerEast.removeComponentListener(cmpListeners[n]);
				} jSpVerEast.remove(getEPnlCenter());
				jSpVerEast.remove(jSpVerEast.getRightComponent());
				jSpVerEast = null;
			} if (jSpHorEast != null) {
				ComponentListener[] cmpListeners = jSpHorEast.getComponentListeners();
				for (int n = 0; n < cmpListeners.length; n++) {
					jSpHorEast.removeComponentListener(cmpListeners[n]);
				} jSpHorEast.remove(ePnlTopEast); 
				jSpHorEast.remove(ePnlBottomEast); 
				jSpHorEast = null;
			} if (jSpHorWest != null) {
				ComponentListener[] cmpListeners = jSpHorWest.getComponentListeners();
				for (int n = 0; n < cmpListeners.length; n++) {
					jSpHorWest.removeComponentListener(cmpListeners[n]);
				} jSpHorWest.remove(ePnlTopWest); 
				jSpHorWest.remove(ePnlBottomWest); 
				jSpHorWest = null;
	  		}
		}
}
