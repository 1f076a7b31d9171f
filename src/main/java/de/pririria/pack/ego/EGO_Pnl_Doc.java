package de.pririria.pack.ego;

import de.pririria.pack.eso.ESO_JPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.SwingConstants;

/**
 * Bottom strip of the document view: back and forward buttons, a zoom scrollbar mapped onto the
 * root's full X range, and a legend/table switch. Every change leaves this panel as a property
 * change event.
 */
public class EGO_Pnl_Doc extends ESO_JPanel 
{
/**
 * Translation to the matching language of the wrapped properties.
 */	
	private transient ResourceBundle	res = null;
/**
 * Reference to the document root object of which the documentation is to be rendered
 */	
	private transient EGO_RootNat		egoRoot;
/**
 * Reference to the panel to render the page information to
 */	
	private transient JPanel			panDraw = new JPanel();
/**
 * Flag to store, if we have to scale values
 */	
	private transient boolean			bScalar = false;
/**
 * total offset of scrollbar to user 1D null position
 */	
	private transient double			dScrOfs = 0.0;
/**
 * Flag to prevent PCE on scrollbar to be fired
 */	
	private transient boolean			bAllowPCE = true;
/**
 * GUI to show scrollbar state
 */	
	private transient EGO_Dlg_SliderInfo dlgInfo = null;
	
	/**
	 * False only after setSliderBounds got two zero bounds; the scrollbar is then disabled and
	 * pinned to 0..1.
	 */
	private transient boolean				bSlider = true;
	private transient String				strTTTshortStepL = null;
	private transient String				strTTTshortStepR = null;
	private transient String				strTTTbutLeft = null;
	private transient String				strTTTbutRight = null;
	private transient String				strTTTslider = null;
	/**
	 * Last settled scrollbar value in X units. The handler writes it only when no drag is in
	 * progress and bAllowPCE is set; updateScreen resets it to the scrollbar position.
	 */
	private transient double				dGlobalScrValue = 0.0;
	/**
	 * Value last announced with "EGO_Pnl_Doc_Slider" or set by updateScreen; a release that
	 * leaves it equal fires nothing.
	 */
	private transient double				dGlobalScrValue_Old = 0.0;
	
	BorderLayout	borderLayout1	= new BorderLayout();
	BorderLayout	borderLayout2	= new BorderLayout();
	BorderLayout	borderLayout3	= new BorderLayout();
	BorderLayout	borderLayout4	= new BorderLayout();
	JPanel			jPanButtons		= new JPanel();
	JPanel			jPanLegende		= new JPanel();
	JButton			jButLeft		= new JButton();
	JButton			jButRight		= new JButton();
	JScrollBar		jScrZoom		= new JScrollBar();
	JPanel			jPanAllSouth	= new JPanel();
	JRadioButton	jRadShowLeg		= new JRadioButton();
	JRadioButton	jRadShowTab		= new JRadioButton();
	ButtonGroup		radGroupLegOrTab = new ButtonGroup();

///////////////////////////////////////////////////////////////////////////////
// Public access
///////////////////////////////////////////////////////////////////////////////

/**
 * Public contructor
 * @param	egoRoot_asRef	Reference to the document root object of which the documentation is to be rendered
 * @param	panDraw_asRef	Reference to the panel to render the page information to
 * @param	res_asRef		Translation to the matching language of the wrapped properties
 */
public EGO_Pnl_Doc(EGO_RootNat egoRoot_asRef, JPanel panDraw_asRef, ResourceBundle res_asRef) 
{
	egoRoot				= egoRoot_asRef;
	res					= res_asRef;
	panDraw				= panDraw_asRef;

	// Buttons start disabled; nothing in this class enables them.
	jButLeft.setEnabled	(false);
	jButRight.setEnabled(false);
	// Must exist before jbInit: updateScreen there calls setValues, whose adjustment event reaches
	// dlgInfo.isVisible().
	dlgInfo = new EGO_Dlg_SliderInfo( null, egoRoot, res);

	// A failure inside jbInit is only printed, and the panel is left partly built.
	try 
	{
	    jbInit();
	}
	catch(Exception ex) 
	{
	    ex.printStackTrace();
	}
}	// public EGO_Pnl_Doc(EGO_RootNat, JPanel, ResourceBundle) end

/**
 * Refreshes the panel from the current zoom state.
 */
void revalidatePnlDoc()
{
	updateScreen();
}	// revalidatePnlDoc end

///////////////////////////////////////////////////////////////////////////////
// Protected EventHandler
///////////////////////////////////////////////////////////////////////////////

/**
 * Usually resulting in an Delegator:
 * forward to update
 */
void jPanLegende_propertyChange(PropertyChangeEvent e) 
{
	// Called for every property change of panDraw (see jbInit); only "EGO_PanNat_Done" refreshes.
	if ( e.getPropertyName().equals("EGO_PanNat_Done") )
	{
		updateScreen();
	}
}	// jPanLegende_propertyChange end

///////////////////////////////////////////////////////////////////////////////
// Protected EventHandler for Buttons
///////////////////////////////////////////////////////////////////////////////

void jButLeft_actionPerformed(ActionEvent e) 
{
	// Old and new are both null, so PropertyChangeSupport never drops the event as unchanged; it
	// fires on every click.
	firePropertyChange( "EGO_Pnl_Doc_Back", null, null);
}

void jButRight_actionPerformed(ActionEvent e) 
{
	firePropertyChange( "EGO_Pnl_Doc_Next", null, null);
}

void jRadShowLeg_actionPerformed(ActionEvent e) 
{
	// The choice is stored in the root properties before the event, so listeners of
	// "EGO_Pnl_Doc_TabOrLeg" read the new value.
	egoRoot.getProperties().bTabInsteadOfLeg = false;
	firePropertyChange( "EGO_Pnl_Doc_TabOrLeg", null, null);
}


void jRadShowTab_actionPerformed(ActionEvent e) 
{
	egoRoot.getProperties().bTabInsteadOfLeg = true;
	firePropertyChange( "EGO_Pnl_Doc_TabOrLeg", null, null);
}

/**
 * Converts the scrollbar int back to X: value times 4.294967294E09 when scaled, plus dScrOfs, the
 * full-range minimum. Unscaled example: offset 100, value 150 gives 250.
 */
void jScrZoom_adjustmentValueChanged(AdjustmentEvent e) 
{
	Double	dNewValue;

	dNewValue = new Double(getXFromScr(e.getValue()));

	// The info dialog follows the thumb live during a drag; the stored value changes only once
	// adjusting ends.
	if (dlgInfo.isVisible())
        dlgInfo.revalidateInfo(dNewValue);
	if (((JScrollBar)e.getSource()).getValueIsAdjusting())
        return;

	// bAllowPCE is false while updateScreen or the step setters change the scrollbar, so those
	// changes never count as user input.
	if (bAllowPCE)
        dGlobalScrValue = dNewValue.doubleValue();
}	// void jScrZoom_adjustmentValueChanged(AdjustmentEvent e) end

void jScrZoom_mousePressed(MouseEvent e) 
{
	// Reposition dialog
	Point	ptHlp1 = e.getComponent().getLocationOnScreen( );
	// The dialog goes 100 px left of and 280 px above the press point, in screen coordinates.
	Point	ptHlp2 =  e.getPoint( );
	ptHlp1.x = ptHlp1.x + ptHlp2.x -100;
	ptHlp1.y = ptHlp1.y + ptHlp2.y -280;
	dlgInfo.setLocation(ptHlp1);
	dlgInfo.setVisible(true);
}	// void jScrZoom_mousePressed(MouseEvent e) end

void jScrZoom_mouseReleased(MouseEvent e)
{
	dlgInfo.setVisible(false);

	// Exact double comparison: only a release after a settled value change is announced.
	if (dGlobalScrValue == dGlobalScrValue_Old)
		return;
	// change ... so inform everybody	
	dGlobalScrValue_Old = dGlobalScrValue;

    final Double dNewValue = new Double(dGlobalScrValue);
	// Queued on the event thread, so listeners run after the current mouse event is dispatched;
	// the value goes in as a final copy.
	EventQueue.invokeLater( new Runnable()
		{
			public void run()
			{
				firePropertyChange( "EGO_Pnl_Doc_Slider", null, dNewValue);
			}
		}
	);
}	// void jScrZoom_mouseReleased(MouseEvent e) end

///////////////////////////////////////////////////////////////////////////////
// Public Access
///////////////////////////////////////////////////////////////////////////////

/**
 * Method to automaticly set TTTs
 */
public void setTTTshortStepL(String strNewTTT_asR)
{
	// Each tooltip setter calls updateScreen, which reapplies all tooltips at once.
	strTTTshortStepL = strNewTTT_asR;
	updateScreen();
}	// public void setTTTshortStepL(String strNewTTT_asR) end

public String getTTTshortStepL()
{
	return strTTTshortStepL;
}	// public String getTTTshortStepL() end

public void setTTTshortStepR(String strNewTTT_asR)
{
	strTTTshortStepR = strNewTTT_asR;
	updateScreen();
}	// public void setTTTshortStepR(String strNewTTT_asR) end

public String getTTTshortStepR()
{
	return strTTTshortStepR;
}	// public String getTTTshortStepR() end

public void setTTTbutRight(String strNewTTT_asR)
{
	strTTTbutRight = strNewTTT_asR;
	updateScreen();
}	// public void setTTTbutRight(String strNewTTT_asR) end

public String getTTTbutRight()
{
	return strTTTbutRight;
}	// public String getTTTbutRight() end

public void setTTTbutLeft(String strNewTTT_asR)
{
	strTTTbutLeft = strNewTTT_asR;
	updateScreen();
}	// public void setTTTbutLeft(String strNewTTT_asR) end

public String getTTTbutLeft()
{
	return strTTTbutLeft;
}	// public String getTTTbutLeft() end

public void setTTTslider(String strNewTTT_asR)
{
	strTTTslider = strNewTTT_asR;
	updateScreen();
}	// public void setTTTslider(String strNewTTT_asR) end

public String getTTTslider()
{
	return strTTTslider;
}	// public String getTTTslider() end

/**
 * Method to set the bounds of slider
 */
public double getSliderMinValue()
{
	return egoRoot.getMinFullX();
}	// public double getSliderMinValue() end

public void setSliderMinValue(double dValue_asV)
{
	// Setting one bound re-enables the slider, even after setSliderBounds(0, 0) disabled it.
	egoRoot.setMinFullX(dValue_asV);
	bSlider = true;
	updateScreen();
}	// public void setSliderMinValue(double dValue_asV) end

public double getSliderMaxValue()
{
	return egoRoot.getMaxFullX();
}	// public double getSliderMaxValue() end

public void setSliderMaxValue(double dValue_asV)
{
	egoRoot.setMaxFullX(dValue_asV);
	bSlider = true;
	updateScreen();
}	// public void setSliderMaxValue(double dValue_asV) end

/**
 * Maximum comes first. Two zero bounds disable the slider and leave the root's bounds untouched.
 */
public void setSliderBounds(double dMaxValue_asV, double dMinValue_asV)
{
	if (	0 == dMinValue_asV
		&&	0 == dMaxValue_asV	)
		bSlider = false;
	else
	{
		egoRoot.setMaxFullX(dMaxValue_asV);
		egoRoot.setMinFullX(dMinValue_asV);
		bSlider = true;
	}
	updateScreen();
}	// public void setSliderBounds(double dMaxValue_asV, double dMinValue_asV) end

public double getSliderShortStep()
{	// We've only have ints, so to have a floating support, we need some more math...
	// bScalar reflects the last updateScreen, so the result matches only the current range.
	if (bScalar)
		return jScrZoom.getUnitIncrement()*4.294967294E09;
	else
		return jScrZoom.getUnitIncrement();
}	// public double getSliderShortStep() end

/**
 * Inverse of getSliderShortStep: divides by 4.294967294E09 when scaled, then truncates to int, so
 * a step below one scaled unit becomes 0. Example: 1E10 scaled becomes 2, read back as
 * 8.589934588E09.
 */
public void setSliderShortStep(double dValue_asV)
{
	// We've only have ints, so to have a floating support, we need some more math...
	if (bScalar)
		dValue_asV /= 2.0*2.147483647E09;
	// Keeps the adjustment handler from storing a value while the increment changes.
	bAllowPCE = false;
		jScrZoom.setUnitIncrement((int) dValue_asV);
	bAllowPCE = true;
}	// public void setSliderShortStep(double dValue_asV) end

public double getSliderBlockStep()
{	// We've only have ints, so to have a floating support, we need some more math...
	if (bScalar)
		return jScrZoom.getBlockIncrement()*4.294967294E09;
	else
		return jScrZoom.getBlockIncrement();
}	// public double getSliderBlockStep() end

/**
 * Same scaling and truncation as setSliderShortStep.
 */
public void setSliderBlockStep(double dValue_asV)
{
	// We've only have ints, so to have a floating support, we need some more math...
	if (bScalar)
		dValue_asV /= 2.0*2.147483647E09;
	bAllowPCE = false;
		jScrZoom.setBlockIncrement((int) dValue_asV);
	bAllowPCE = true;
}	// public void setSliderBlockStep(double dValue_asV) end

void setSliderColBground(Color colNew_asR)
{
	dlgInfo.setColBground(colNew_asR);
}	// void setSliderColBground(Color colNew_asR) end

Color getSliderColBground()
{
	return dlgInfo.getColBground();
}	// Color getSliderColBground() end

///////////////////////////////////////////////////////////////////////////////
// Private helpers
///////////////////////////////////////////////////////////////////////////////

/**
 * Real constructor:
 * Construct and show GUI
 */
private void jbInit() throws Exception 
{
	jScrZoom.setBorder(BorderFactory.createEtchedBorder());
	jScrZoom.addAdjustmentListener(new EGO_Pnl_Doc_jScrZoom_adjustmentAdapter(this));
	jScrZoom.setMinimumSize(new Dimension(5,20));
	jScrZoom.setOrientation(JScrollBar.HORIZONTAL);
	jButLeft.setText("<==  ... zur"+(char)252+"ck");
	jButLeft.addActionListener(new EGO_Pnl_Doc_jButLeft_actionAdapter(this));
	jButRight.setText("vorw"+(char)228+"rts ... ==>");
	jButRight.addActionListener(new EGO_Pnl_Doc_jButRight_actionAdapter(this));
	jPanButtons.setLayout(borderLayout1);
	this.setLayout(borderLayout2);
	borderLayout1.setHgap(20);
	jPanButtons.add(jButRight, BorderLayout.EAST);
	jPanButtons.add(jButLeft, BorderLayout.WEST);
	jPanButtons.add(jScrZoom, BorderLayout.CENTER);

	jPanAllSouth.setLayout(borderLayout4);
	jRadShowLeg.setText("Legende");
	jRadShowLeg.setHorizontalTextPosition(SwingConstants.LEADING);
	jRadShowLeg.setHorizontalAlignment(SwingConstants.CENTER);
	jRadShowTab.setText("Tabelle");
	jRadShowTab.setHorizontalAlignment(SwingConstants.CENTER);
	jRadShowLeg.addActionListener(new EGO_Pnl_Doc_jRadShowLeg_actionAdapter(this));
	jRadShowTab.addActionListener(new EGO_Pnl_Doc_jRadShowTab_actionAdapter(this));
	radGroupLegOrTab.add(jRadShowLeg);
	radGroupLegOrTab.add(jRadShowTab);
	jPanAllSouth.add(jRadShowLeg, BorderLayout.WEST);
	jPanAllSouth.add(jRadShowTab, BorderLayout.EAST);

	jPanAllSouth.add(jPanButtons, BorderLayout.CENTER);
	this.add(jPanAllSouth, BorderLayout.SOUTH);

	jScrZoom.addMouseListener(new EGO_Pnl_Doc_jScrZoom_mouseAdapter(this));
	// Presses on the scrollbar's child components do not reach the scrollbar's own listener, so
	// each child present at this point gets one as well.
	int nComponentCount = jScrZoom.getComponentCount( );
	for ( int n = 0; n < nComponentCount; n++)
	{
		if ( jScrZoom.getComponent( n) != null )
			jScrZoom.getComponent( n).addMouseListener(new EGO_Pnl_Doc_jScrZoom_mouseAdapter(this));
	}
	// The adapter is registered on panDraw.
	panDraw.addPropertyChangeListener		(new EGO_Pnl_Doc_jPanLegende_propertyChangeAdapter(this));

	// Fills the scrollbar from the root's range right after construction.
	updateScreen();
}	// private void jbInit() throws Exception end

/**
 * Method to reflect a changed zoom level
 */
private void updateScreen()
{
	// Maps the root's X range onto the int scrollbar: the full range becomes 0..max, the partial
	// range becomes value and extent.
	double			dMin		= 0,
					dMax		= 1,
					dStart		= 0,
					dWidth		= 1,
					dHlp		= 0;

	jRadShowTab.setSelected(egoRoot.getProperties().bTabInsteadOfLeg);
	jRadShowLeg.setSelected(egoRoot.getProperties().bTabInsteadOfLeg==false);

	// Relies on the scrollbar UI having at least two JComponent children; index 0 takes the right
	// short-step tooltip, index 1 the left one.
	JComponent compArrow = (JComponent)jScrZoom.getComponent(0);
	compArrow.setToolTipText( strTTTshortStepR );

	compArrow = (JComponent)jScrZoom.getComponent(1);
	compArrow.setToolTipText( strTTTshortStepL );

	jButLeft.setToolTipText( strTTTbutLeft);
	jButRight.setToolTipText( strTTTbutRight);
	jScrZoom.setToolTipText( strTTTslider);

	// First catch values as doubles
	dMin		= egoRoot.getMinFullX();
	dMax		= egoRoot.getMaxFullX();
	dStart		= egoRoot.getMinPartX();
	dWidth		= egoRoot.getMaxPartX();

	// Any NaN or infinite bound returns early and leaves the scrollbar as it was; radio buttons
	// and tooltips are already refreshed.
	if (		Double.isNaN(dMin)
			||	Double.isNaN(dMax)
			||	Double.isNaN(dStart)
			||	Double.isNaN(dWidth)							)
		return;
	if (		Double.NEGATIVE_INFINITY	== dMin
			||	Double.NEGATIVE_INFINITY	== dMax
			||	Double.NEGATIVE_INFINITY	== dStart
			||	Double.NEGATIVE_INFINITY	== dWidth							)
		return;
	if (		Double.POSITIVE_INFINITY	== dMin
			||	Double.POSITIVE_INFINITY	== dMax
			||	Double.POSITIVE_INFINITY	== dStart
			||	Double.POSITIVE_INFINITY	== dWidth							)
		return;

	// Clamps the visible part into the full range; dWidth holds the part's right end until it
	// becomes a length.
	if (dStart < dMin)	dStart = dMin;
	if (dWidth > dMax)	dWidth = dMax;
	
	// Example: full 100..600, part 200..300 gives range 500, width 100, start 100, offset 100.
	dHlp		= Math.abs(dMax - dMin);
	dWidth		= Math.abs(dWidth - dStart);
	dStart		= dStart - dMin;
	dScrOfs		= dMin;

	dMin		= 0;
	dMax		= dHlp;

	// If there is no more space in int, scale down with:
	if ( dMax > 2.147483647E09 )
	{
		// Ranges above Integer.MAX_VALUE are divided by twice that value to fit an int; a range of
		// 1E10 gives a max of about 2.33, cast to 2.
		dHlp = 4.294967294E09;

		dMax	= dMax		/ dHlp;
		dMin	= dMin		/ dHlp;
		dStart	= dStart	/ dHlp;
		dWidth	= dWidth	/ dHlp;

		bScalar	= true;
	}
	else
		bScalar = false;
	// Extent drops by one; the earlier example yields setValues(100, 99, 0,
	// 500).
	dWidth		= dWidth - (double)1;

	// setValues fires adjustment events; clearing bAllowPCE keeps them from overwriting
	// dGlobalScrValue.
	bAllowPCE = false;
	// The scrollbar stays disabled while the root's bInternZoom is set.
	if ( bSlider )	{	jScrZoom.setEnabled(!egoRoot.bInternZoom);
						jScrZoom.setValues(  (int) dStart, (int) dWidth, (int) dMin, (int) dMax);
					}
	else			{	jScrZoom.setEnabled(false);
						jScrZoom.setValues(  0, 1, 0, 1);
					}
	bAllowPCE = true;
	dGlobalScrValue = getXFromScr(jScrZoom.getValue());
	dGlobalScrValue_Old = dGlobalScrValue;
}	// private void updateScreen() end

/**
 * Converts a scrollbar int to X: times 4.294967294E09 when scaled, plus dScrOfs.
 */
private double getXFromScr(int nScr)
{
	if (bScalar)
		return (double)nScr*4.294967294E09 + dScrOfs;
	return nScr + dScrOfs;
}
}	// public class EGO_Pnl_Doc extends ESO_JPanel end
