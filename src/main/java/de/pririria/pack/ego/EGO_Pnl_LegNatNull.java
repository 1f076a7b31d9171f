/*
 * Lays out a split pane with the origin panel on the left and the legend graph panel on the right.
 * Each side sits in its own panel with an etched titled border whose title comes from the resource
 * bundle. The constructor stores the root, bundle and both panels, then jbInit builds the layout.
 * Later, revalidateContent may swap in a new root and moves the divider back to the fixed share
 * kept in D_PART_OF_ORIGIN.
 */
package de.pririria.pack.ego;

import de.pririria.pack.eso.ESO_JPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.border.TitledBorder;

public class EGO_Pnl_LegNatNull extends ESO_JPanel
{
//-------------------------------------------------------------------------
//Translations for the displayed texts
	ResourceBundle	res              = null;
//-------------------------------------------------------------------------
	EGO_RootNat		egoRoot			 = null;
	JPanel			pnlLegGraph		 = null;
	JPanel			pnlLegOri		 = null;

	/**
	 * Keys read from res; jbInit needs the ORIGIN and CAPTION keys, or getString throws and the
	 * constructor only prints the stack trace, leaving the panel partly built.
	 */
	private static final String		RESKEY_ORIGIN              = "STR_EGO_PNL_LGNA_ORIGIN";
	private static final String		RESKEY_CAPTION             = "STR_EGO_PNL_LGNA_CAPTIO";
	private static final String		RESKEY_AXIS_X              = "STR_EGO_PNL_LGNA_X";
	private static final String		RESKEY_AXIS_Y              = "STR_EGO_PNL_LGNA_Y";
	private static final String		RESKEY_AXIS_Z              = "STR_EGO_PNL_LGNA_Z";    

	// Const
	private static final double		D_PART_OF_ORIGIN			= 0.4;
	
	BorderLayout borderLayout1 = new BorderLayout();
	TitledBorder titledBorder1;
	JSplitPane jSplPan = new JSplitPane();
	JPanel jPanUrsprung = new JPanel();
	JPanel jPanMessage = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	TitledBorder titledBorder2;
	JPanel jPanLegende = new JPanel();
	BorderLayout borderLayout3 = new BorderLayout();
	BorderLayout borderLayout4 = new BorderLayout();
	BorderLayout borderLayout5 = new BorderLayout();

	/**
	 * res must be non-null before jbInit runs, because the border titles are read from it; both
	 * passed panels are added as-is, not copied.
	 */
	public EGO_Pnl_LegNatNull( EGO_RootNat egoRoot_asR, JPanel pnlLegGraph_asR, JPanel pnlLegOri_asR, ResourceBundle res_asR )
	{
		egoRoot					= egoRoot_asR;
		res						= res_asR;
		pnlLegGraph				= pnlLegGraph_asR;
		pnlLegOri				= pnlLegOri_asR;
	    
		try
		{
			jbInit();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}	// public EGO_Pnl_LegNatNull(EGO_RootNat, JPanel, JPanel, ResourceBundle) end

	/**
	 * A null root keeps the current one. The 0.4 divider is a proportion: on a 500 px wide split
	 * pane the origin side gets about 200 px. Swing ignores a proportional location while the pane
	 * is not yet shown and sized.
	 */
	public void revalidateContent(EGO_RootNat egoRoot_asR)
	{
		if (egoRoot_asR != null)
			egoRoot = egoRoot_asR;
		updateScreen( );
		// Re-adjust the divider to the optimum
		jSplPan.setDividerLocation( D_PART_OF_ORIGIN);
	}												// public void revalidateContent(EGO_RootNat egoRoot) end

	private void jbInit() throws Exception {
		titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140)),res.getString(RESKEY_ORIGIN));
		titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140)),res.getString(RESKEY_CAPTION));
		this.setLayout(borderLayout1);
		jPanLegende.setBorder(titledBorder2);
		jPanLegende.setLayout(borderLayout3);
		jPanLegende.add(pnlLegGraph, BorderLayout.CENTER);
		jPanUrsprung.setBorder(titledBorder1);
		jPanUrsprung.setLayout(borderLayout4);
		jPanUrsprung.add(pnlLegOri, BorderLayout.CENTER);

		// The origin panel goes left and the legend goes right, so the 0.4 share set in
		// revalidateContent applies to the origin panel.
		jSplPan.setLeftComponent(jPanUrsprung);
		jSplPan.setRightComponent(jPanLegende);
		this.add(jSplPan, BorderLayout.CENTER);

		updateScreen( );
	}	// private void jbInit() throws Exception end

	private void updateScreen( )
	{
	}	// private void updateScreen( ) end
}	// public class EGO_Pnl_LegNatNull extends ESO_JPanel end
