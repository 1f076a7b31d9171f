package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_Tree;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.tree.TreePath;

/**
 * This component displays a JTree. 
 *
 */
public class ESO_Pnl_TreeNavigator extends ESO_JPanel {
	/**
	 * esoTree and ePanPropTree are created by initialize through getJScrollPane. ePm and
	 * tPselected cache the selection of the last handled tree event, not the live selection.
	 */
	private ESO_JTree esoTree = null;
	private ESO_TreeModel esoTm = null;
	private String strHeadline = null;
	
	private ESO_PropsMeta ePm = null;
	private TreePath tPselected = null;

	private ESO_Dlg_Help esoHelpDlg = null; 
	private String strHelpSite = null;
	
	/**
	 * propagate value events from ESO_JTree to PropertyChangeListener by PropertyChangeEvent
	 */	
	private PropertyChangeListener esoTreePceListener = null;

	private ESO_JPanel ePanPropTree = null;
	private JScrollPane jScrollPanTree = null;  
	private JLabel jLabHeadline = null;

	/**
	 * static minimum component dimensions
	 */
	private static final int N_PNL_WIDTH = ESO_ResTexte.getIntMw("ESO_Pnl_TreeNavigator.INT.PnlWidth");
	/**
	 * Both sizes are read from resources once, when the class loads.
	 */
	private static final int N_PNL_HEIGHT = ESO_ResTexte.getIntMw("ESO_Pnl_TreeNavigator.INT.PnlHeight");

	/**
	 * init without tree model
	 */
	public ESO_Pnl_TreeNavigator() {
		super();
		try {
			// handled area(s)
			initialize();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param eTm
	 */
	public ESO_Pnl_TreeNavigator(ESO_TreeModel eTm) {
		super();
		// initialize must run first because setEsoTreeModel needs the tree and its holder panel.
		// Exceptions are only printed, leaving the panel partly set up.
		try {
			// handled area(s)
			initialize();
			setEsoTreeModel(eTm);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param eTm
	 * @param eDlgHlp
	 * @param strHlpKey
	 */
	public ESO_Pnl_TreeNavigator(ESO_TreeModel eTm, ESO_Dlg_Help eDlgHlp, String strHlpKey) {
		super();
		try {
			// set help by site switch
			if ((eDlgHlp != null) && (strHlpKey != null)) {
				// Help is kept only when dialog and key are both given; setEsoHelpDlg stores
				// them and binds F1.
				setEsoHelpDlg(eDlgHlp, strHlpKey);
			}
			
			// handled area(s)
			initialize();
			setEsoTreeModel(eTm);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param eaoTree
	 */
	public ESO_Pnl_TreeNavigator(EAO_Tree eaoTree) {
		super();
		try {
			// handled area(s)
			initialize();
			setEsoTreeModel(new ESO_TreeModel(eaoTree));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* (non-Javadoc)
	 * @see java.awt.Component#setEnabled(boolean)
	 */
	public void setEnabled(boolean bNewState) {
		super.setEnabled(bNewState);
		// Forwarded because disabling a container does not disable its children.
		esoTree.setEnabled(bNewState);
	}

	/**
	 * get Headline
	 * @return strHeadline
	 */
	public String getStrHeadline() {
		return strHeadline;
	}

	/**
	 * set new Headline
	 * @param strNew
	 */
	public void setStrHeadline(String strNew) {
		strHeadline = strNew;
		
		// The previous label is removed first, so at most one headline sits at the north edge;
		// null leaves none.
		if (jLabHeadline != null) {
			remove(jLabHeadline);
			jLabHeadline = null;
		}
		if (strHeadline != null) {
			// label aligned in the center, opaque
			jLabHeadline = new JLabel(" " + strHeadline + " ");
	        jLabHeadline.setBackground(ESO_Ui_Controller.getColBgRemText());	    	
	        jLabHeadline.setForeground(ESO_Ui_Controller.getColFgRemText());
	        jLabHeadline.setFont(ESO_Ui_Controller.getFntHeadline());
			jLabHeadline.setOpaque(true);
			jLabHeadline.setHorizontalAlignment(SwingConstants.CENTER);

			// append as header to north edge
			add(jLabHeadline, BorderLayout.NORTH);
		}
		
		// force relayout
		revalidate();
	}

	/**
	 * set or unset esoHelpDlg, signal by site key
	 * @param esoDlg
	 * @param strKey
	 */
	public void setEsoHelpDlg(ESO_Dlg_Help esoDlg, String strKey) {
		// A dialog without a key is ignored and keeps the current pair. A null dialog clears both;
		// an F1 binding made earlier stays but then does nothing.
		if ((esoDlg != null) && (strKey == null))
			// cannot help
			return;
		
		if (esoDlg == null) {
			// delete
			esoHelpDlg = null;
			strHelpSite = null;
		}
		else {
			// show help on press F1
			esoHelpDlg = esoDlg;
			strHelpSite = strKey;
			
			// bind F1 on panel
			super.setKeyBinding("F1", new AbstractAction() {
				
				/* (non-Javadoc)
				 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
				 */
				public void actionPerformed(ActionEvent e) {
					// The fields are read at key press, so later calls take effect without
					// rebinding.
					if ((esoHelpDlg != null) && (strHelpSite != null)) {
						esoHelpDlg.showHelp(strHelpSite);
					}
				}
			});
		}
	}

	/**
	 * @return ESO_Dlg_Help
	 */
	public ESO_Dlg_Help getEsoHelpDlg() {
		return esoHelpDlg;
	}

	/**
	 * @return strHelpSite
	 */
	public String getStrHelpSite() {
		return strHelpSite;
	}

	/**
	 * @return ePm
	 */
	public ESO_PropsMeta getSelectedElement() {
		return ePm;
	}

	/**
	 * @return TreePath
	 */
	public TreePath getSelectedPath() {
		return tPselected;
	}

	/**
	 * @return ESO_TreeModel
	 */
	public ESO_TreeModel getEsoTreeModel() {
		return esoTm;
	}

	/**
	 * set tree navigator's tree root and set corresponding tree
	 * @param eTm
	 */
	public void setEsoTreeModel(ESO_TreeModel eTm) {
		// setEsoTree is called with the same tree to rebuild the holder panel and re-register the
		// listener; its remove-then-add keeps a single registration.
		esoTm = eTm;
		esoTree.setEsoTmRoot(esoTm);
		setEsoTree(esoTree);
	}

	/**
	 * @return ESO_JTree
	 */
	public ESO_JTree getEsoTree() {
		if(esoTree == null) {
			try {
				esoTree = new ESO_JTree();
				esoTree.setCellRenderer(new ESO_Mtr_TreeCellRenderer());
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return esoTree;
	}

	/**
	 * reset PropertyChangeListener 
	 * @param esoTree
	 */
	public void setEsoTree(ESO_JTree esoTree) {
		// remove from old
		if ((esoTreePceListener != null) && (this.esoTree != null))
			this.esoTree.removePropertyChangeListener(esoTreePceListener);
		
		// The listener was detached from the old tree first, so it stops relaying that tree's
		// events.
		this.esoTree = esoTree;

		// reset in panel
		ePanPropTree.removeAll();
		ePanPropTree.add(this.esoTree, BorderLayout.CENTER);

		// reset by provisioned PropertyChangeListener
		this.esoTree.addPropertyChangeListener(esoTreePceListener);
	}

	/**
	 * @return JPanel
	 */
	protected JPanel getEPanPropTree() {
		if(ePanPropTree == null) {
			try {
				ePanPropTree = new ESO_JPanel();
				ePanPropTree.setLayout(new BorderLayout());
				ePanPropTree.add(getEsoTree(), BorderLayout.CENTER);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return ePanPropTree;
	}

	/**
	 * The arguments are not used; the current global colors and headline font are reapplied.
	 */
	public void updateEsoUi(int nIdChanged, Object objNew) {
        // colors for background
        setBackground(ESO_Ui_Controller.getColBgGlobal());

        if (jLabHeadline != null) {
            jLabHeadline.setBackground(ESO_Ui_Controller.getColBgRemText());	    	
            jLabHeadline.setForeground(ESO_Ui_Controller.getColFgRemText());
            jLabHeadline.setFont(ESO_Ui_Controller.getFntHeadline());
        }
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {

		this.setLayout(new BorderLayout());
		this.setMinimumSize(new Dimension(N_PNL_WIDTH, N_PNL_HEIGHT));
		// Creating the scroll pane also builds the holder panel and the tree, which
		// setEsoTreeModel relies on afterwards.
		this.add(getJScrollPane(), BorderLayout.CENTER);

		// accomodate listener
		esoTreePceListener = new PropertyChangeListener() {

			/* (non-Javadoc)
			 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
			 */
			public void propertyChange(PropertyChangeEvent e) {
				doActionCalledByEsoTree(e);
			}
		};
	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if(jScrollPanTree == null) {
			try {
				jScrollPanTree = new JScrollPane();
				jScrollPanTree.setViewportView(getEPanPropTree());
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return jScrollPanTree;
	}

	/**
	 * @param e
	 */
	private void doActionCalledByEsoTree(PropertyChangeEvent e) {
		// init
		Object objPayload = null;
		JPopupMenu jPopup = null;
		ESO_PropsChangeListener ePcl = null;

		// Click and value change re-derive the selection. A payload that is not an ESO_PropsMeta
		// leaves ePm null. The event is fired with old value null, so listeners get it on every
		// click, even for the same element.
		if ((e.getPropertyName().equals("ESO_JTree.Val.Changed")) || 
				(e.getPropertyName().equals("ESO_JTree.Val.Clicked"))) {
			// allow new properties instance by clicked/changed event
				
			// reset selection, derived below
			ePm = null;
			tPselected = null;

			// derive properties and leaf by payload
			TreePath treePath = esoTree.getSelectionPath();
			tPselected = treePath;
			if (treePath != null) {
				ESO_TreeModel eTm = (ESO_TreeModel)treePath.getLastPathComponent();
				objPayload = eTm.getObjPayload();
			}

			// here should be a payload
			if (objPayload != null) {
				try {
					// update properties instance ...
					ePm = (ESO_PropsMeta)objPayload;
				} catch (Exception ee) {
					ee.printStackTrace();
				}
			}

			// ... and propagate property change (ev. null and null)
			firePropertyChange(e.getPropertyName(), null, ePm);
		}
		else if ((e.getPropertyName().equals("ESO_JTree.Node.Changed")) ||
				(e.getPropertyName().equals("ESO_JTree.Node.Inserted")) ||
				(e.getPropertyName().equals("ESO_JTree.Node.Removed")) || 
				(e.getPropertyName().equals("ESO_JTree.Struct.Changed"))) {
			// reset instance only
			esoTree.clearSelection();
			
			// and of course it's deselected here
			ePm = null;
			// After structural changes the cached element and path are dropped, so the getters
			// return null until the next click.
			tPselected = null;

			// also propagate event
			firePropertyChange(e.getPropertyName(), null, null);
		}
		else if (e.getPropertyName().equals("ESO_JTree.Menu.Raised")) {
			// show the popup menu of the selected element

			// reset selection, derived below
			ePm = null;
			tPselected = null;

			// derive properties and leaf by payload
			TreePath treePath = esoTree.getSelectionPath();
			// A raised menu only shows the element's popup; no property change is fired.
			tPselected = treePath;
			if (treePath != null) {
				ESO_TreeModel eTm = (ESO_TreeModel)treePath.getLastPathComponent();
				objPayload = eTm.getObjPayload();
			}

			// here should be a payload
			if (objPayload != null) {
				try {
					// update properties instance
					ePm = (ESO_PropsMeta)objPayload;

					// ask for popup
					jPopup = ePm.getPropsPopup();
				} catch (Exception ee) {
					ee.printStackTrace();
				}					
			}

			// show popup menu if ok
			if (jPopup != null) {
				// The new value of this event is expected to be the triggering MouseEvent, and the
				// popup opens at its position.
				MouseEvent mE = (MouseEvent)e.getNewValue();
				jPopup.show(mE.getComponent(), mE.getX(), mE.getY());
			}
		}
	}
}
