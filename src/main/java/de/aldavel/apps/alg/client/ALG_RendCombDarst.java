/*
 * Draws the entries of a combo box list with one reused label. Each ALG_Cont_Grf_Darst value is
 * shown with its combo text and tooltip, and is marked with an enabled or disabled icon and green
 * or red selection colour depending on whether it is showable.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.eso.ESO_Ui_Controller;

import java.awt.Color;
import java.awt.Component;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

class ALG_RendCombDarst extends JLabel implements ListCellRenderer {

	/***************************************************************************
	 *                              Interne Variable f. ALG_RendCombDarst      *
	 ***************************************************************************
	 */
	private Vector vec           = null ;
	private ImageIcon icoRed         = null ;
	private ImageIcon icoGreen       = null ;

	/***************************************************************************
	 *                              Konstruktor Eintrag                        *
	 ***************************************************************************
	 */
	public ALG_RendCombDarst( Vector vec_ap
	) {
		vec = vec_ap ;
		try
		{
			// If the icons cannot be fetched, both stay null and cells are drawn without setting
			// an icon.
			icoRed = ESO_Ui_Controller.getIcoDisabled() ;
			icoGreen = ESO_Ui_Controller.getIcoEnabled() ;
		}
		catch (Exception e)
		{
			icoRed = null ;
			icoGreen = null ;
		}
		// JLabel is not opaque by default, so without this the per-cell backgrounds would not be
		// painted.
		setOpaque( true ) ;
	}

	/***************************************************************************
	 *                                   getListCellRendererComponent          *
	 ***************************************************************************
	 */
	public Component getListCellRendererComponent( JList list_ap
	,   Object value_ap
	,   int index_ap
	,   boolean isSelected_ap
	,   boolean cellHasFocus_ap
	) {
		// A null value, such as an empty combo selection, leaves the label as it was last
		// configured.
		if ( value_ap == null ) {
			return this ;
		}
		// Values must be ALG_Cont_Grf_Darst; any other type fails with a ClassCastException.
		this.setToolTipText( ((ALG_Cont_Grf_Darst)value_ap).getToolTipText() ) ;
		if ( ((ALG_Cont_Grf_Darst)value_ap).isShowable()) {
			if (icoGreen != null)
			{
				setIcon( icoGreen ) ;
			}
			// Selected showable entries are white on green and unselected ones black on white;
			// non-showable entries use red in place of green.
			if ( isSelected_ap ) {
				setBackground( Color.green ) ;
				setForeground( Color.white ) ;
			} else {
				setBackground( Color.white ) ;
				setForeground( Color.black ) ;
			}
		}
		else
		{
			if (icoRed != null)
			{
				setIcon(icoRed) ;
			}
			if ( isSelected_ap ) {
				setBackground( Color.red ) ;
				setForeground( Color.white ) ;
			}
			else
			{
				setBackground( Color.white ) ;
				setForeground( Color.black ) ;
			}
		}
		setText( ((ALG_Cont_Grf_Darst)value_ap).getComboText() ) ;
		return this ;
	}
}
