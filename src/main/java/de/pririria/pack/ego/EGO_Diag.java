package de.pririria.pack.ego;

import de.pririria.pack.epr.EPR_Ktxt;
import de.pririria.pack.epr.EPR_Obj;
import de.pririria.pack.eso.ESO_Dlg_ErrorMsg;
import de.pririria.pack.eso.ESO_JDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JPanel;

/**
* A easy to use Dialog profive Single Curve and Multi Image Visualisation<br>
* Add a EGO_Panel within to the Dialog and configure to level of choice
*/
public class EGO_Diag extends ESO_JDialog
												implements ActionListener, EPR_Obj {
	/** Demo mode: load dummy data and show the dialog modal*/
	public boolean bDemoMode = true;
	/** Resource Bundle for messages*/
	private ResourceBundle resMsg;
	/** Title*/
	private String strDlgTitel;
	/** Root Panel*/
	private EGO_Panel panRoot;
	/** Right Panel*/
	private EGO_Pnl_Tab panTab;
	/** Center Panel*/
	private EGO_PanNat panNat;
	/** Legend Panel*/
	private EGO_PanLegNat panLegNat;
	/** Origin Panel*/
	private EGO_PanLegOri panLegOri;
	/** Bottom Panel*/
	private EGO_Pnl_LegNatNull panLegNat0;
	/** Encapsulates the tree as well as the panNat*/
	private EGO_Pnl_Doc panDoc;

	/** The current page number for printing*/
	private int nEprPrnPage = NOT_INIT;
	/** The max page width for printing*/
	private int nEprPrnWidth = 0;
	/** The max page heigth for printing*/
	private int nEprPrnHeight = 0;
	/** The start position on the page to begin in Y*/
	private int nEprPrnStart_Y = 0;
	/** Flag : the diagram uses colors. If false the foreground will be black on the backgount color*/
	private boolean bPrnUsesColor = false;
	/** Flag : Set the text-color*/
	private boolean bPrnSetTxtCol = false;
	/** Flag : Set the foreground Background color via colFgroundBw*/
	private boolean bPrnFgroundXor = true;
	/** The foreground color if no color is used*/
	private Color colPrnFgroundBw = Color.black;
	/** The used background color*/
	private Color colPrnBgroundCol = Color.white;
	/** The color of text*/
	private Color colPrnFgroundTxt = Color.black;
	/** Flag : Show the orinport and legend panel*/
	private boolean bPrnShowsLeg = true;
	/** Flag : Show the lineals*/
	private boolean bPrnShowsLin = true;
	
	/** Gaps of the content pane layout*/
	private static final int GAP_X = 2;
	private static final int GAP_Y = 2;
	/** Marks a page number not set yet*/
	private static final int NOT_INIT = -1;

	static private final String RESKEY_HEADLINE = "STR_EGO_PRN_LEGHEADLINE";

	/**
	* @param frParent	Parent of this Dialog
	* @param nSizeX	Initial horizontal Size
	* @param nSizeY	Initial vertical Size
	*/
	public EGO_Diag(Frame frParent, String strTitel_asRef,
										int nSizeX_asPar, int nSizeY_asPar,
										ResourceBundle resMsg_asRef) {
		// The title is also kept in strDlgTitel, because getDiagTitle and the error dialog in
		// showDiag read it from there.
		super(frParent);
		setTitle(strTitel_asRef);
		strDlgTitel = strTitel_asRef;
		setResizable(true);
		setSize(nSizeX_asPar, nSizeY_asPar);
		resMsg = resMsg_asRef;
		//
		getContentPane().setLayout(new BorderLayout(GAP_X, GAP_Y));
		//
		panNat = new EGO_PanNat(strTitel_asRef, frParent, resMsg, resMsg);
		//
		EGO_RootNat rootNat = panNat.getRoot();
		// All side panels are built on the root of panNat, so panNat must exist first. panRoot is
		// assembled last because it takes every sub panel.
		panLegNat = new EGO_PanLegNat(rootNat, this, resMsg);
		panLegOri = new EGO_PanLegOri(rootNat, this, resMsg);
		panLegNat0 = new EGO_Pnl_LegNatNull(rootNat, panLegNat, panLegOri, resMsg);
		panDoc = new EGO_Pnl_Doc(rootNat, panNat, resMsg);
		panTab = new EGO_Pnl_Tab(rootNat, resMsg);
		//Assamble the sub panel
		panRoot = new EGO_Panel(rootNat, this, panNat, panLegNat0, panDoc, panTab, resMsg);
		//Two way link of property changes events
		rootNat.setPropHandler(panRoot.getPropertyChangeListener());	//Root <--> PanRoot
		panDoc.addPropertyChangeListener(panRoot.getPropertyChangeListener());	//Pan --> PanRoot
		//
		panNat.addPropertyChangeListener(panTab.getPropertyChangeListener());	//PanNat --> PanTab
		//
		getContentPane().add(panRoot, BorderLayout.CENTER);
		// Routes the closing of the window to this_windowClosing.
		addWindowListener(new EGO_Diag_this_windowAdapter(this));
	}

	/**
	* @param nSizeX	Initial horizontal Size
	* @param nSizeY	Initial vertical Size
	*/
	public EGO_Diag(String strTitel_asRef,
										int nSizeX_asPar, int nSizeY_asPar,
										ResourceBundle resMsg_asRef) {
		// The dialog is created without an owner frame.
		this(null, strTitel_asRef, nSizeX_asPar, nSizeY_asPar, resMsg_asRef);
	}

	/**
	* Get the panel of this Diag
	* @return panRoot	The root panel
	*/
	public EGO_Panel getPanel() {
		return panRoot;
	}

	/**
	* Get the panel showing the diagram for info
	* @return panNat	The panel with the large diagram
	*/
	public JPanel getPanelDrawing() {
		return panNat;
	}

	/**
	* Add a property change listener to the internal sub document panel
	* @param pcl	The listener to be added
	*/
	public void addPnlDocPropertyChangeListener(PropertyChangeListener pcl) {
		panDoc.addPropertyChangeListener(pcl);
	}

	/**
	* Add a property change listener to the internal large drawing panel
	* @param pcl	The listener to be added
	*/
	public void addPnlNatPropertyChangeListener(PropertyChangeListener pcl) {
		panNat.addPropertyChangeListener(pcl);
	}

	/**
	* Remove a property change listener from the internal sub document panel
	* @param pcl	The listener to be removed
	*/
	public void removePnlDocPropertyChangeListener(PropertyChangeListener pcl) {
		panDoc.removePropertyChangeListener(pcl);
	}

	/**
	* Remove a property change listener from the internal large drawing panel
	* @param pcl	The listener to be removed
	*/
	public void removePnlNatPropertyChangeListener(PropertyChangeListener pcl) {
		panNat.removePropertyChangeListener(pcl);
	}

	/**
	* Get the vector of used lineal
	* @return vecLin	The Vector of or null
	*/
	public Vector getLineals() {
		return panNat.getLineals();
	}

	/**
	* Set the vector of used lineal
	* @param vecLin	The Vector of or null
	*/
	public void setLineals(Vector vecLin) {
		panNat.setLineals(vecLin);
	}

	/**
	* Get the flag if lineals will be dropped automaticly
	* @return	The flag
	*/
	public boolean getLinealsAutoDrop() {
		return panNat.bLinealsAutoDrop;
	}

	/**
	* Set the flag if lineals will be dropped automaticly
	* @param bNewDrop	The new value of the bDrop automaticly flag
	*/
	public void setLinealsAutoDrop(boolean bNewDrop) {
		panNat.bLinealsAutoDrop = bNewDrop;
	}

	/**
	* Set the enable state of the right botton
	* @param bState	The new enable state
	*/
	public void setButNextEnabled(boolean bState) {
		panDoc.jButRight.setEnabled(bState);
	}

	/**
	* Set the enable state of the left botton
	* @param bState	The new enable state
	*/
	public void setButBackEnabled(boolean bState) {
		panDoc.jButLeft.setEnabled(bState);
	}

	/**
	* Set the label of the right botton
	* @param strText	The new label text
	*/
	public void setButNextText(String strText) {
		panDoc.jButRight.setText(strText);
	}

	/**
	* Set the label of the left botton
	* @param strText	The new label text
	*/
	public void setButBackText(String strText) {
		panDoc.jButLeft.setText(strText);
	}

	/**
	* Get the current mininmal slider value
	* @return	The current value
	*/
	public double getSliderMinValue() {
		return panDoc.getSliderMinValue();
	}

	/**
	* Set the current mininmal slider value
	* @param dValue_asV	The new value
	*/
	public void setSliderMinValue(double dValue_asV) {
		panDoc.setSliderMinValue(dValue_asV);
	}

	/**
	* Get the current maximal slider value
	* @return	The current value
	*/
	public double getSliderMaxValue() {
		return panDoc.getSliderMaxValue();
	}

	/**
	* Set the current maximal slider value
	* @param dValue_asV	The new value
	*/
	public void setSliderMaxValue(double dValue_asV) {
		panDoc.setSliderMaxValue(dValue_asV);
	}

	/**
	* Set both extremal slider value
	* @param dMaxValue_asV	The new maximal value
	* @param dMinValue_asV	The new minimal value
	*/
	public void setSliderBounds(double dMaxValue_asV, double dMinValue_asV) {
		panDoc.setSliderBounds(dMaxValue_asV, dMinValue_asV);
	}

	/**
	* Set the tool tip text of the slider's short decrement steps
	* @param strNewTTT_asR	The string to set as tool tip
	*/
	public void setTTTshortStepL(String strNewTTT_asR) {
		panDoc.setTTTshortStepL(strNewTTT_asR);
	}

	/**
	* Get the tool tip text of the slider's short decrement steps
	* @return	The actual string as tool tip
	*/
	public String getTTTshortStepL() {
		return panDoc.getTTTshortStepL();
	}

	/**
	* Set the tool tip text of the slider's short increment steps
	* @param strNewTTT_asR	The string to set as tool tip
	*/
	public void setTTTshortStepR(String strNewTTT_asR) {
		panDoc.setTTTshortStepR(strNewTTT_asR);
	}

	/**
	* Get the tool tip text of the slider's short increment steps
	* @return	The actual string as tool tip
	*/
	public String getTTTshortStepR() {
		return panDoc.getTTTshortStepR();
	}

	/**
	* Set the tool tip text of the slider's increment steps
	* @param strNewTTT_asR	The string to set as tool tip
	*/
	public void setTTTbutRight(String strNewTTT_asR) {
		panDoc.setTTTbutRight(strNewTTT_asR);
	}

	/**
	* Get the tool tip text of the slider's increment steps
	* @return	The actual string as tool tip
	*/
	public String getTTTbutRight() {
		return panDoc.getTTTbutRight();
	}

	/**
	* Set the tool tip text of the slider's decrement steps
	* @param strNewTTT_asR	The string to set as tool tip
	*/
	public void setTTTbutLeft(String strNewTTT_asR) {
		panDoc.setTTTbutLeft(strNewTTT_asR);
	}

	/**
	* Get the tool tip text of the slider's decrement steps
	* @return	The actual string as tool tip
	*/
	public String getTTTbutLeft() {
		return panDoc.getTTTbutLeft();
	}

	/**
	* Set the tool tip text of the slider
	* @param strNewTTT_asR	The string to set as tool tip
	*/
	public void setTTTslider(String strNewTTT_asR) {
		panDoc.setTTTslider(strNewTTT_asR);
	}

	/**
	* Get the tool tip text of the slider
	* @return	The actual string as tool tip
	*/
	public String getTTTslider() {
		return panDoc.getTTTslider();
	}

	/**
	* Get the current short step value of the slider
	* @return	The current value
	*/
	public double getSliderShortStep() {
		return panDoc.getSliderShortStep();
	}

	/**
	* Set the current short step value of the slider
	* @param dValue_asV	The new value
	*/
	public void setSliderShortStep(double dValue_asV) {
		panDoc.setSliderShortStep(dValue_asV);
	}

	/**
	* Get the current block step value of the slider
	* @return	The current value
	*/
	public double getSliderBlockStep() {
		return panDoc.getSliderBlockStep();
	}

	/**
	* Set the current block step value of the slider
	* @param dValue_asV	The new value
	*/
	public void setSliderBlockStep(double dValue_asV) {
		panDoc.setSliderBlockStep(dValue_asV);
	}

	/**
	* Sets the background color of the info panel
	* @param colNew_asR	The new background color
	*/
	public void setColBgInfoPnl(Color colNew_asR) {
		panDoc.setSliderColBground(colNew_asR);
		// The slider background and the stored root property are both set so they agree. The
		// getter reads only the stored property.
		panNat.getRoot().getProperties().colBgInfoPnl = colNew_asR;
	}

	/**
	* Gets the background color of the info panel
	* @return	The current background color
	*/
	public Color getColBgInfoPnl() {
		return panNat.getRoot().getProperties().colBgInfoPnl;
	}

	/**
	* Gets a text for the Diag's headline
	* @return	The text 
	*/
	public String getDiagTitle() {
		return strDlgTitel;
	}

	/**
	* Sets the text for the Diag's headline
	* @param strNewText	The text 
	*/
	public void setDiagTitle(String strNewText) {
		strDlgTitel = strNewText;
		// The window title follows the headline text.
		setTitle(strDlgTitel);
	}

	/**
	* Flag: The diagram uses multi color
	* @return	flag
	*/
	public boolean getPrnUsesColor() {
		return bPrnUsesColor;
	}

	/**
	* Set flag: The diagram uses multi color
	* @param bUseColor	Use colors
	*/
	public void setPrnUsesColor(boolean bUseColor) {
		bPrnUsesColor = bUseColor;
	}

	/**
	* Flag: Set the text color
	* @return	flag
	*/
	public boolean getPrnSetTxtCol() {
		return bPrnSetTxtCol;
	}

	/**
	* Set flag: Set the text color
	* @param bSetColor	Use new text color
	*/
	public void setPrnSetTxtCol(boolean bSetColor) {
		bPrnSetTxtCol = bSetColor;
	}

	/**
	* Flag: Set the BW image print foreground via Xor rule
	* @return	flag
	*/
	public boolean getPrnFgroundXor() {
		return bPrnFgroundXor;
	}

	/**
	* Set flag: Set the BW image print foreground via Xor rule
	* @param bSetColXor	Use Xor rule for BW images
	*/
	public void setPrnFgroundXor(boolean bSetColXor) {
		bPrnFgroundXor = bSetColXor;
	}

	/**
	* Get the foreround color if no product color used
	* @return	col
	*/
	public Color getPrnFgroundBw() {
		return colPrnFgroundBw;
	}

	/**
	* Set the foreround color if no product color used
	* @param newColor	The new color
	*/
	public void setPrnFgroundBw(Color newColor) {
		colPrnFgroundBw = newColor;
	}

	/**
	* Get the text color if user has defined its own text color
	* @return	col
	*/
	public Color getPrnFgroundTxt() {
		return colPrnFgroundTxt;
	}

	/**
	* Set the text color used if the user defines its own text color
	* @param newColor	The new color
	*/
	public void setPrnFgroundTxt(Color newColor) {
		colPrnFgroundTxt = newColor;
	}

	/**
	* Get the background color to print
	* @return	col
	*/
	public Color getPrnBgroundCol() {
		return colPrnBgroundCol;
	}

	/**
	* Set the background color to print
	* @param newColor	The new color
	*/
	public void setPrnBgroundCol(Color newColor) {
		colPrnBgroundCol = newColor;
	}

	/**
	* Get flag, if the captions shows currently.
	* @return	true if visible otherwise false
	*/
	public boolean getPrnShowsLeg() {
		return bPrnShowsLeg;
	}

	/**
	* Shows/Hide Legend and Origin panels
	* @param bShowLeg	If true show the panels
	*/
	public void setPrnShowsLeg(boolean bShowLeg) {
		bPrnShowsLeg = bShowLeg;
	}

	/**
	* Get flag, if the lineals shows currently.
	* @return	true if visible otherwise false
	*/
	public boolean getPrnShowsLin() {
		return bPrnShowsLin;
	}

	/**
	* Shows/Hide Lineal
	* @param bShowLin	If true show the lineals
	*/
	public void setPrnShowsLin(boolean bShowLin) {
		bPrnShowsLin = bShowLin;
	}

	/**
	* Assigns a zoom ui handler
	* @param egoZoom	The zoom handler
	* @param bZoomMenu	The zoom menu flags
	*/
	public void setZoomHandler(EGO_Zoom egoZoom, boolean[] bZoomMenu) {
		panNat.setZoomHandler(egoZoom, bZoomMenu);
	}

	/**
	* Set a user property ui handler
	* @param vecHandler	The properties
	*/
	public void setUsrPropHandler(Vector vecHandler) {
		panNat.setUsrPropHandler(vecHandler);
	}

	/**
	* Set a post publish property ui handler
	* @param objHandler	The properties
	*/
	public void setPublishPropHandler(EGO_PublishProperties objHandler) {
		panNat.setPublishPropHandler(objHandler);
	}

	/**
	* Get the Menu-Tree of export supported formats.
	* @return	the pointer to or null
	*/
	public JMenu getExportMenuTree() {
		return panNat.getExportMenuTree();
	}

	/**
	* Is export supported. Check the internal components for null pointer.
	* @return	true if export handler is set
	*/
	public boolean isExportEnabled() {
		if( panNat.getExportHandler() == null)
			return false;
		return true;
	}

	/**
	* Set the export handler of the diagram
	* @param objExportHandler_asR	The exporter
	*/
	public void setExportHandler(EGO_Export objExportHandler_asR) {
		panNat.setExportHandler(objExportHandler_asR);
	}

	/**
	* The callback handler
	* @param e	The event
	*/
	public void actionPerformed(ActionEvent e) {
		// No action is taken for any event.
		e.getSource();
	}
	
	/**
	* Shows the dialog; in demo mode modal with dummy data
	*/
	public void showDiag() {
		// In demo mode the dialog is modal, so show() blocks until it is closed and getError is
		// read afterwards. Otherwise show() returns at once. Any error, whether returned by
		// getError or thrown, is shown to the user and the dialog is then disposed.
		String strError = null;
		try {
			//Load test data
			if( bDemoMode) {
				// setDummy clears the values of the root before the dialog is shown.
				setDummy(panNat.getRoot());
				setModal(true);
			}
			//Show dlg
			show();
			strError = panNat.getError();
		} catch( Exception e) {
			strError = e.toString();
		}
		if( strError != null) {
			ESO_Dlg_ErrorMsg.showMessage(this, strError, strDlgTitel,
																	null, 0);
			dispose();
		}
	}

	/**
	* React on close. Handle the drawing dimention.
	* @param e	The event
	*/
	void this_windowClosing(WindowEvent e) {
		// On closing, the root revalidates its internal drawing dimensions.
		panNat.getRoot().revalidateInternal();
	}

	/***************************************/
	/******* EUI Routiens for Printer ******/
	/***************************************/

	/**
	* Draw the diagram on screen, memory or printer
	* @param g2_asR	The used grafic context
	* @param nPage_asV	The user pages. Starting with 0.
	* @return a new Grafics
	*/
	public Graphics2D eprDraw(Graphics2D g2_asR, int nPage_asV) {
		// Lays out the printable area from top to bottom: the diagram, a headline strip of
		// nRemHeight, then the origin (left 40%) and the legend (right 60%) side by side. View
		// size, diagram color and font are saved first and put back at the end, so printing leaves
		// the screen view as it was.
		Graphics2D g2Hlp;
		Font defFont = null;
		double d_Anteil_Origin = 0.4;
		double d_Anteil_Diag;
		int nOriHeight;
		int nOriWidth;
		int nOriStart_Y;
		int nDiaHeight;
		int nDiaWidth;
		int nDiaStart_Y;
		int nLegHeight;
		int nLegWidth;
		int nLegStart_Y;
		// Height of the headline strip between the diagram and the legend.
		int nRemHeight = 20;
		int nRemWidth;
		int nRemStart_Y;
		int nX_bak;
		int nLinesOri;
		int nLinesLeg;
		int n;
		int nY_bak;
		Color colDiag;
		Color colRem = null;
		// Print height reserved per legend or axis line.
		int nLegLineHeight  = 25;
		//Lineals
		Vector vecLin = null;
		EGO_Lineal egoLin = null;
		Rectangle rectHlp = null;
		EGO_Base egoBaseLin = null;
		//
		if( nEprPrnPage == nPage_asV + 1) {
			// Drawing happens only when nPage_asV + 1 equals the page stored by layoutPages. For
			// any other page the context is returned untouched. Before layoutPages has run
			// (NOT_INIT), no page of 0 or more is drawn.
			try {
				//Root
				EGO_RootNat rootNat = panNat.getRoot();
				EGO_Base egoBase = rootNat.getProperties();
				//Calc the usage of remaining height. Use so less space for the rest of the size
				if( bPrnShowsLeg) {
					nLinesLeg = rootNat.getAllValues().size();
					nLinesOri = rootNat.getAllAxis().size();
					if( nLinesLeg > nLinesOri)
						nLinesOri = nLinesLeg;
					// The legend area is sized by the longer of the value list and the axis list.
					// Example: 4 values and 3 axes give 25 * 4 + 10 = 110.
					nOriHeight = nLegLineHeight * nLinesOri + 10;
					// Example: with 110 and a print height of 550, the diagram gets 1 - 0.2 = 0.8
					// of the height. With the legend off it gets the whole height.
					d_Anteil_Diag = 1 - (double)nOriHeight / (double)nEprPrnHeight;
				} else
					d_Anteil_Diag = 1;
				//Origin stat down left
				//Axis... and legend on right 60%
				nOriWidth = (int)(nEprPrnWidth * d_Anteil_Origin);
				// Example: a width of 500 gives origin 200 and legend 300. Diagram and headline
				// use the full width.
				nLegWidth = nEprPrnWidth - nOriWidth;
				nDiaWidth = nEprPrnWidth;
				nRemWidth = nEprPrnWidth;
				//Calc heights of the panels
				nDiaHeight = (int)(nEprPrnHeight * d_Anteil_Diag);
				// The headline strip is taken out of the legend share. Example: 550 - 440 - 20 =
				// 90, so legend and origin get 90 rather than the estimated 110. With the legend
				// off this value is negative, but it is never used because that block is skipped.
				nLegHeight = nEprPrnHeight - nDiaHeight - nRemHeight;
				// The origin always has the same height as the legend.
				nOriHeight = nLegHeight;
				//Calc start coords of the panels
				nDiaStart_Y = nEprPrnStart_Y;
				// The legend and origin start below the diagram and the headline strip. Example:
				// with a start of 150, the headline sits at 590 and the legend at 610.
				nLegStart_Y = nEprPrnStart_Y + nDiaHeight + nRemHeight;
				nOriStart_Y = nLegStart_Y;
				nRemStart_Y = nEprPrnStart_Y + nDiaHeight;
				//Save the current dimensions
				nX_bak = egoBase.nViewLast_X;
				nY_bak = egoBase.nViewLast_Y;
				colDiag = egoBase.colDiag;
				//
				egoBase.bPrnPrep = true;
				//
				defFont = g2_asR.getFont();
				// All printed parts use a 9 point Dialog font. The caller's font is restored
				// afterwards.
				g2_asR.setFont(new Font("Dialog", Font.PLAIN, 9));
				//Diagramm
				if( bPrnUsesColor) { //Use diag product colors
					egoBase.colDiag = colPrnBgroundCol;
					colRem = Color.white;
			  } else { //Classicly
					egoBase.colDiag = Color.white;
					colRem = Color.black;
				}
				// Later rules win: the xor rule overrides the custom text color, which overrides
				// the color mode default. Xor flips the RGB bits of the diagram background and
				// drops alpha, e.g. white gives black and 0x3366CC gives 0xCC9933.
				if( bPrnSetTxtCol)
					colRem = colPrnFgroundTxt;
				//!!Special option: use xor for background
				if( bPrnFgroundXor)
					colRem = new Color(0x00ffffff ^ egoBase.colDiag.getRGB(), false);
				g2_asR.setColor(egoBase.colDiag);
				// The whole printable area, legend region included, is filled with the diagram
				// background.
				g2_asR.fillRect(0, nEprPrnStart_Y, nEprPrnWidth, nEprPrnHeight);
				//Set to view/draw
				g2Hlp = (Graphics2D)g2_asR.create(0, nDiaStart_Y, nDiaWidth, nDiaHeight);
				// The drawing is laid out at print size before painting.
				rootNat.setDrawing(nDiaWidth, nDiaHeight);
				while( rootNat.getDrawing() == null) // Wait for !!
					;
				// The print color overrides are bracketed by saveCol and restoreCol, so the screen
				// colors survive the print.
				rootNat.getDrawing().saveCol(); //Save the standard colors
				if( !bPrnUsesColor)
					rootNat.getDrawing().setColOfAll(colPrnFgroundBw);
				if( bPrnSetTxtCol)
					rootNat.getDrawing().setColOfAllText(colPrnFgroundTxt);
				if( bPrnFgroundXor)
					rootNat.getDrawing().setColOfAllXorIfEqual(colPrnBgroundCol);
	    	rootNat.getDrawing().draw(g2Hlp);
				rootNat.getDrawing().restoreCol(); //Restore colors
				//Lineals
				if( bPrnShowsLin) {
					vecLin = panNat.getLineals();
					if( vecLin != null) {
						egoBaseLin = rootNat.getProperties();
						for( n = 0; n < vecLin.size(); n++) {
							egoLin = (EGO_Lineal)vecLin.elementAt(n);
							if( egoLin.isVisible()) {
								// Each visible lineal gets a temporary copy of its rectangle
								// stretched to the screen top and height, so it spans the full
								// diagram in print. The original rectangle is then put back and
								// the screen updated again.
								rectHlp = egoLin.rectFang;
								egoLin.rectFang = new Rectangle(rectHlp);
								egoLin.rectFang.y = egoBaseLin.nScreenTop;
								egoLin.rectFang.height = egoBaseLin.nScreenHeigth;
								egoLin.updateScreen();
								egoLin.drawLineal(g2Hlp, false);
								egoLin.rectFang = rectHlp;
								egoLin.updateScreen();
							} 
						}
					} 
				}
				//
				g2Hlp.dispose();
				//
				if( bPrnShowsLeg) {
					//Headline
					g2Hlp = (Graphics2D)g2_asR.create(0, nRemStart_Y, nRemWidth, nRemHeight);
					g2Hlp.setColor(colRem);
					// Baseline at two thirds of the strip: 20 * 2 / 3 = 13.
					g2Hlp.drawString(resMsg.getString(RESKEY_HEADLINE),
																	0, nRemHeight * 2 / 3);
					//
					g2Hlp.dispose();
					//
					//Legend top/right
					g2Hlp = (Graphics2D)g2_asR.create(nOriWidth, nLegStart_Y,
																						nLegWidth, nLegHeight);
					// The caption is laid out at the print legend size before it is drawn.
					rootNat.setCaptionSize(nLegWidth, nLegHeight);
					rootNat.getCaption().saveCol(); //Save the standard colors
					if( !bPrnUsesColor)
						rootNat.getCaption().setColOfAll(colPrnFgroundBw);
					if( bPrnSetTxtCol)
						rootNat.getCaption().setColOfAllText(colPrnFgroundTxt);
					if( bPrnFgroundXor)
						rootNat.getCaption().setColOfAllXorIfEqual(colPrnBgroundCol);
			    rootNat.getCaption().draw(g2Hlp);
					rootNat.getCaption().restoreCol(); //Restore color
					//Origin
					g2Hlp.dispose();
					g2Hlp = (Graphics2D)g2_asR.create(0, nOriStart_Y,
																						nOriWidth, nOriHeight);
					// The origin is likewise laid out at the print size before drawing.
					rootNat.setOriginSize(nOriWidth, nOriHeight);
					rootNat.getOrigin().saveCol(); //Save the standard colors
					if( !bPrnUsesColor)
						rootNat.getOrigin().setColOfAll(colPrnFgroundBw);
					if( bPrnSetTxtCol)
						rootNat.getOrigin().setColOfAllText(colPrnFgroundTxt);
					if( bPrnFgroundXor)
						rootNat.getOrigin().setColOfAllXorIfEqual(colPrnBgroundCol);
			    rootNat.getOrigin().draw(g2Hlp);
					rootNat.getOrigin().restoreCol(); //Restore color
					//
					g2Hlp.dispose();
 				}
				//Restore the font
				g2_asR.setFont(defFont);
				//Restore dimensions
				egoBase.nViewLast_X = 0;
				egoBase.nViewLast_Y = 0;
				egoBase.bPrnPrep = false;
				egoBase.colDiag = colDiag;
				rootNat.setDrawing(nX_bak, nY_bak);
			} catch( Exception e) {
				// An exception is printed and swallowed; the context is still returned.
				e.printStackTrace();
			}
		}
		//
		return g2_asR;
	}

	/**
	* The type of this printable Object
	* @return	The print object type
	*/
	public int getPrintObjType() {
		return 0;
	}

	/**
	* Definition of Portrait or Landscape
	* @return	Integer.MIN_VALUE, no orientation set
	*/
	public int getPageOrientation() {
		return Integer.MIN_VALUE;
	}

	/**
	* Do the ui - layout. Get some informations about size oh pages
	* and the start position on a page.
	* At no the position is the terminal ui size...
	* To get more information on Pagebreak save eprKtxt.nLastEndPos_X.
	* !!! sequences of this calls is undefined !!!
	* @param nStartPage_asV	The first 0-relative page number to print
	* @param eprKtxt_asR	The i/o parameterset
	* @return 		The changed parameter set in eprKtxt_asR
	*/
	public EPR_Ktxt layoutPages(int nStartPage_asV, EPR_Ktxt eprKtxt_asR) {
			// The start page is stored so that eprDraw later draws only that page.
			nEprPrnPage = nStartPage_asV;
			eprKtxt_asR.nLastPage = nEprPrnPage;
			//Determin the length of allowed page
			nEprPrnWidth = (int)eprKtxt_asR.dImageableWidth;
			// The diagram uses what remains below the previous object. Example: imageable height
			// 700 with the last end at 150 gives 550, starting at 150.
			nEprPrnHeight = (int)eprKtxt_asR.dImageableHeight - eprKtxt_asR.nLastEndPos_Y;
			eprKtxt_asR.nLastStartPos_X = 0;
			eprKtxt_asR.nLastStartPos_Y = eprKtxt_asR.nLastEndPos_Y;
			nEprPrnStart_Y = eprKtxt_asR.nLastEndPos_Y;
			//In any case it is one page
			eprKtxt_asR.nLastEndPos_X = Integer.MAX_VALUE;
			eprKtxt_asR.nLastEndPos_Y = Integer.MAX_VALUE;
		return eprKtxt_asR;
	}

	/**
	* Called after a transfer from pasteboard. Nothing to do here.
	* @param nIdChanged	The id of the change
	* @param objNew	The new object
	*/
	public void updateEsoUi(int nIdChanged, Object objNew){}
	
	private int N_ANZVAL = 100;
	/**
	* Gives the rootNat object a set of dummy value
	* @param rootNat	The root to work on
	*/
	private void setDummy(EGO_RootNat rootNat) throws Exception {
  	int[] nValues = new int[N_ANZVAL];
  	double[] dValues = new double[N_ANZVAL];
  	for( int n = 0; n < N_ANZVAL; n++) {
			nValues[n] = (int)(10.0 * Math.sin(2*Math.PI / (double)N_ANZVAL * (double)n));
			dValues[n] = 20.0 * Math.sin(4*Math.PI / (double)N_ANZVAL * (double)n);
		}
		//clear
		rootNat.clrValues();
	}
	
}
