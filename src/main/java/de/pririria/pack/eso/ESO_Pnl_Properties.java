package de.pririria.pack.eso;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.tree.TreePath;

/**
 * Special object that display editable SO properties to the user within a
 * Dialog.
 */

public class ESO_Pnl_Properties extends ESO_JPanel implements ESO_Finals {
	/*
	 * Needed for modal window
	 */
	private JDialog jDlgParent = null;
	private Frame frParent = null;
	private Component cParent = null; // Parent of the tabbed panel

	/**
	 * The single tree. Might be more than the visible tree. Must be free from
	 * any panel. Must be abled to remove itself from the panel. This allows to
	 * pass a common tree to various panels in a programmatic context.
	 * 
	 */
	private ESO_JTree esoTree = null;

	/**
	 * A flag. If set true any PCE (that might change) must be ignored. Must be
	 * set false in GUI mode
	 */
	private boolean bBlockAnyPCE = false;

	/**
	 * The current PropsMeta
	 */
	private ESO_PropsMeta ePm = null;

	/**
	 * The current editor
	 */
	private ESO_PropsEditor ePedi = null;

	/**
	 * Help dialog shown by the help button
	 */
	private ESO_Dlg_Help esoHelpDlg = null;

	/**
	 * String assoc. with esoHelpDlg
	 */
	private String strHelpSite = null;

	/* GUI stuff */
	private JPanel jPanSouth = null; // Panel for button: bottom
	private JPanel jPanNorth = null; // Panel for remark: top
	private JPanel jPanPropTree = null; // Panel for tree
	private JPanel jPanPropArea = null; // Panel for details: right
	private JPanel jPanPropComment = null; // Panel for comment
	private JPanel jPanPropEditor = null; // Panel for editor
	private JPanel jPanPropButtons = null; // Panel for buttons
	private JSplitPane jSplitPanTop = null; // SplitPane Top: Remark / All
	// others
	private JSplitPane jSplitPanCenter = null; // SplitPane Center: Tree/Details
	private JScrollPane jScrollPanTree = null; // ScrollPane for tree

	private JButton jButOk = null;
	private boolean bButOkVisible = true;
	private JButton jButCancel = null;
	private boolean bButCancelVisible = true;
	private JButton jButApply = null;
	private boolean bButApplyVisible = true;
	private JButton jButDefaults = null;
	private boolean bButDefaultVisible = true;

	private JButton jButDetails = null;
	private boolean bButDetailsVisible = true;
	private JButton jButNoDetails = null;
	private JButton jButLoad = null;
	private boolean bButLoadVisible = false;
	private JButton jButSave = null;
	private boolean bButSaveVisible = false;
	private JButton jButHelp = null;
	private boolean bButHelpVisible = false;

	/*
	 * Constants for this instance
	 */
	private static final int N_BUT_GAP_X = ESO_ResTexte
			.getIntMw("ESO_Pnl_Properties.INT.ButGapX");
	/**
	 * All size and gap constants are read from resources once per class load. A changed resource
	 * takes effect only after a restart.
	 */
	private static final int N_BUT_WIDTH = ESO_ResTexte
			.getIntMw("ESO_Pnl_Properties.INT.ButWidth");
	private static final int N_BUT_HEIGHT = ESO_ResTexte
			.getIntMw("ESO_Pnl_Properties.INT.ButHeight");
	private static final int N_PNL_WIDTH = ESO_ResTexte
			.getIntMw("ESO_Pnl_Properties.INT.PnlWidth");
	private static final int N_PNL_HEIGHT = ESO_ResTexte
			.getIntMw("ESO_Pnl_Properties.INT.PnlHeight");

	/*
	 * Divider location of remark/other area
	 */
	private int nPixelPosAreaRem = 0;
	/*
	 * Divider location of tree/details area
	 */
	private int nPixelPosAreaTree = 0;

	private PropertyChangeListener esoTreePceListener = null;
	private PropertyChangeListener pnlEditPceListener = null;

	// -------------------------------------------------------------------------------
	/**
	 * Standard Constructor. GUI Init
	 * 
	 * @initMeth
	 */
	public ESO_Pnl_Properties() {
		try {
			initialize();
			// A failure anywhere in building the UI is only printed. The instance then exists with
			// some fields still null.
			updateEsoUi(0, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// -------------------------------------------------------------------------------
	/**
	 * Standard Constructor for modal window JDialog Does NOT show the window
	 * 
	 * @initMeth
	 */
	public ESO_Pnl_Properties(JDialog jDlgParent) {
		try {
			// The parent is stored before initialize, so cParent is available as the owner of the
			// question dialog.
			this.jDlgParent = jDlgParent;
			cParent = jDlgParent;
			initialize();
			updateEsoUi(0, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// -------------------------------------------------------------------------------
	/**
	 * Standard Constructor for modal window with Frame Does NOT show the window
	 * 
	 * @initMeth
	 */
	public ESO_Pnl_Properties(Frame frParent) {
		try {
			this.frParent = frParent;
			cParent = frParent;
			initialize();
			updateEsoUi(0, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// -------------------------------------------------------------------------------
	/**
	 * Accessor for {@link #esoHelpDlg} and {@link #strHelpSite}
	 */
	public void setEsoHelpDlg(ESO_Dlg_Help esoDlg, String strKey,
			boolean bAllowF1) {
		// ----------------------------------------------------------------------

		if (esoDlg == null || strKey != null) {
			// A null dialog hides the Help button but keeps the previous dialog and key. A
			// non-null dialog with a null key changes nothing.
			if (esoDlg == null) {
				setBButHelpVisible(false);
			} else {
				esoHelpDlg = esoDlg;
				strHelpSite = strKey;

				setBButHelpVisible(true);

				if (bAllowF1) {
					// Each call with bAllowF1 binds F1 anew. The action always opens the dialog
					// and key stored at the time of the key press.
					super.setKeyBinding("F1", new AbstractAction() {
						public void actionPerformed(ActionEvent e) {
							doActionButHelp();
						}
					});
				}
			}
		}
	}

	// -------------------------------------------------------------------------------
	/**
	 * Returns the instance of the help dialog
	 */
	public ESO_Dlg_Help getEsoHelpDlg() {
		// ----------------------------------------------------------------------
		return esoHelpDlg;
	}

	// -------------------------------------------------------------------------------
	/**
	 * Returns the string of the help index
	 */
	public String getStrHelpSite() {
		// ----------------------------------------------------------------------
		return strHelpSite;
	}

	// -------------------------------------------------------------------------------
	/**
	 * Getter for {@link #nPixelPosAreaRem}
	 */
	public int getNPixelPosAreaRem() {
		// ----------------------------------------------------------------------

		return nPixelPosAreaRem;
	}

	// -------------------------------------------------------------------------------
	/**
	 * Setter for {@link #nPixelPosAreaRem}
	 */
	public void setNPixelPosAreaRem(int nPixelPosAreaRem) {
		// ----------------------------------------------------------------------

		this.nPixelPosAreaRem = nPixelPosAreaRem;

		// Before the split pane exists the value is only stored. It is then applied by
		// ancestorAdded, which also skips values of 0.
		if (jSplitPanTop != null) {
			jSplitPanTop.setDividerLocation(nPixelPosAreaRem);
		}
	}

	// -------------------------------------------------------------------------------
	/**
	 * Getter for {@link #nPixelPosAreaTree}
	 */
	public int getNPixelPosAreaTree() {
		// ----------------------------------------------------------------------

		return nPixelPosAreaTree;
	}

	// -------------------------------------------------------------------------------
	/*
	 * Setter for {@link #nPixelPosAreaTree}
	 */
	public void setNPixelPosAreaTree(int nPixelPosAreaTree) {
		// ----------------------------------------------------------------------

		this.nPixelPosAreaTree = nPixelPosAreaTree;

		// Same rule as the remark divider: the value is applied at once if the split pane exists,
		// and again when the panel is added to an ancestor.
		if (jSplitPanCenter != null) {
			jSplitPanCenter.setDividerLocation(nPixelPosAreaTree);
		}
	}

	// -------------------------------------------------------------------------------
	/**
	 * This method initializes jPanNorth
	 * 
	 * @return javax.swing.JPanel
	 */
	public JPanel getJPanNorth() {
		// ----------------------------------------------------------------------

		if (jPanNorth == null) {
			try {
				jPanNorth = new ESO_Pnl_Comment();

				jPanNorth.setPreferredSize(new java.awt.Dimension(300, 50));
			} catch (java.lang.Throwable e) {
				e.printStackTrace();
			}
		}
		return jPanNorth;
	}

	// -------------------------------------------------------------------------------
	/**
	 * Sets (and updates) Panel jPanNorth
	 * 
	 * @param jPanNorth_
	 *            New Panel
	 */
	public void setJPanNorth(JPanel jPanNorth_) {
		// ----------------------------------------------------------------------

		if (jSplitPanTop != null && jPanNorth != null) {
			// The old panel is removed only if the split pane exists. A new panel must not be
			// passed before that, since the call below needs the split pane.
			jSplitPanTop.remove(jPanNorth);
		}

		jPanNorth = jPanNorth_;

		if (jPanNorth != null) {
			// A null panel leaves the top area of the split pane empty.
			jSplitPanTop.setTopComponent(jPanNorth);
		}
	}

	// -------------------------------------------------------------------------------
	/**
	 * This method initializes jPanPropComment
	 * 
	 * @return JPanel
	 */
	public JPanel getJPanPropComment() {
		// ----------------------------------------------------------------------

		if (jPanPropComment == null) {
			try {
				jPanPropComment = new ESO_Pnl_Comment();

				jPanPropComment
						.setPreferredSize(new java.awt.Dimension(500, 100));
			} catch (java.lang.Throwable e) {
				e.printStackTrace();
			}
		}
		return jPanPropComment;
	}

	// -------------------------------------------------------------------------------
	/**
	 * Sets (and updates) Panel jPanPropComment
	 * 
	 * @param jPanPropComment_
	 *            New Panel
	 */
	public void setJPanPropComment(JPanel jPanPropComment_) {
		// ----------------------------------------------------------------------

		// Swap out the previous Comment panel if necessary
		if (jPanPropArea != null && jPanPropComment != null) {
			// Passing null removes the comment area entirely. The tree handler then skips comment
			// updates because its cast yields null.
			jPanPropArea.remove(jPanPropComment);
		}

		// Insert the new comment panel if necessary
		jPanPropComment = jPanPropComment_;

		if (jPanPropComment != null) {
			// The new panel takes the NORTH slot; jPanPropArea must already exist.
			jPanPropArea.add(jPanPropComment, BorderLayout.NORTH);
		}
	}

	// -------------------------------------------------------------------------------
	/**
	 * This method initializes jPanPropTree
	 * 
	 * @return javax.swing.JPanel
	 */
	public JPanel getJPanPropTree() {
		// ----------------------------------------------------------------------

		if (jPanPropTree == null) {
			try {
				jPanPropTree = new JPanel();

				jPanPropTree.setLayout(new BorderLayout());
				jPanPropTree.add(getEsoTree(), BorderLayout.CENTER);
			} catch (java.lang.Throwable e) {
				e.printStackTrace();
			}
		}
		return jPanPropTree;
	}

	// -------------------------------------------------------------------------------
	/**
	 * This method initializes the ESO_JTree
	 * 
	 * @return ESO_JTree
	 */
	public ESO_JTree getEsoTree() {
		// ----------------------------------------------------------------------

		if (esoTree == null) {
			try {
				esoTree = new ESO_JTree();
				// Special cell renderer for the tree
				esoTree
						.setCellRenderer(new ESO_Mtr_TreeCellRenderer());
			} catch (java.lang.Throwable e) {
				e.printStackTrace();
			}
		}
		return esoTree;
	}

	// -------------------------------------------------------------------------------
	/**
	 * Sets (and updates) Panel esoTree
	 * 
	 * @param esoTree
	 *            New ESO_JTree
	 */
	public void setEsoTree(ESO_JTree esoTree) {
		// ----------------------------------------------------------------------

		if (esoTreePceListener != null && this.esoTree != null) {
			// The listener is moved from the old tree to the new one, so events of the replaced
			// tree no longer reach this panel.
			this.esoTree.removePropertyChangeListener(esoTreePceListener);
		}

		this.esoTree = esoTree;

		// The tree panel is cleared completely, so it holds only the new tree. The argument must
		// not be null.
		jPanPropTree.removeAll();
		jPanPropTree.add(this.esoTree, java.awt.BorderLayout.CENTER);

		// This registers the listener on the new tree.
		this.esoTree.addPropertyChangeListener(esoTreePceListener);
	}

	// -------------------------------------------------------------------------------
	/**
	 * Getter for {@link #bButHelpVisible}
	 */
	public boolean getBButHelpVisible() {
		// ----------------------------------------------------------------------
		return bButHelpVisible;
	}

	// -------------------------------------------------------------------------------
	/**
	 * Setter for {@link #bButHelpVisible}
	 */
	public void setBButHelpVisible(boolean bNew) {
		// ----------------------------------------------------------------------

		bButHelpVisible = bNew;
		// Visibility and enabled state are always set together, so a hidden button can't be
		// triggered by a mnemonic or a key binding.
		jButHelp.setVisible(bNew);
		jButHelp.setEnabled(bNew);
	}

	// -------------------------------------------------------------------------------
	/**
	 * Getter for {@link #bButLoadVisible}
	 */
	public boolean getBButLoadVisible() {
		// ----------------------------------------------------------------------
		return bButLoadVisible;
	}

	// -------------------------------------------------------------------------------
	/**
	 * Setter for {@link #bButLoadVisible}
	 */
	public void setBButLoadVisible(boolean bNew) {
		// ----------------------------------------------------------------------

		bButLoadVisible = bNew;
		jButLoad.setVisible(bNew);
		jButLoad.setEnabled(bNew);
	}

	// -------------------------------------------------------------------------------
	/**
	 * Getter for {@link #bButSaveVisible}
	 */
	public boolean getBButSaveVisible() {
		// ----------------------------------------------------------------------
		return bButSaveVisible;
	}

	// -------------------------------------------------------------------------------
	/**
	 * Setter for {@link #bButSaveVisible}
	 */
	public void setBButSaveVisible(boolean bNew) {
		// ----------------------------------------------------------------------

		bButSaveVisible = bNew;
		jButSave.setVisible(bNew);
		jButSave.setEnabled(bNew);
	}

	// -------------------------------------------------------------------------------
	/**
	 * Getter for {@link #bButOkVisible}
	 */
	public boolean getBButOkVisible() {
		// ----------------------------------------------------------------------
		return bButOkVisible;
	}

	// -------------------------------------------------------------------------------
	/**
	 * Setter for {@link #bButOkVisible}
	 */
	public void setBButOkVisible(boolean bNew) {
		// ----------------------------------------------------------------------

		bButOkVisible = bNew;
		jButOk.setVisible(bNew);
		jButOk.setEnabled(bNew);
	}

	// -------------------------------------------------------------------------------
	/**
	 * Getter for {@link #bButCancelVisible}
	 */
	public boolean getBButCancelVisible() {
		// ----------------------------------------------------------------------
		return bButCancelVisible;
	}

	// -------------------------------------------------------------------------------
	/**
	 * Setter for {@link #bButCancelVisible}
	 */
	public void setBButCancelVisible(boolean bNew) {
		// ----------------------------------------------------------------------

		bButCancelVisible = bNew;
		jButCancel.setVisible(bNew);
		jButCancel.setEnabled(bNew);
	}

	// -------------------------------------------------------------------------------
	/**
	 * Getter for {@link #bButApplyVisible}
	 */
	public boolean getBButApplyVisible() {
		// ----------------------------------------------------------------------
		return bButApplyVisible;
	}

	// -------------------------------------------------------------------------------
	/**
	 * Setter for {@link #bButApplyVisible}
	 */
	public void setBButApplyVisible(boolean bNew) {
		// ----------------------------------------------------------------------

		bButApplyVisible = bNew;
		jButApply.setVisible(bNew);
		jButApply.setEnabled(bNew);
	}

	// -------------------------------------------------------------------------------
	/**
	 * Updates all GUI Parts
	 * 
	 * @param nIdChanged
	 *            Specifies the source of change (numeric)
	 * @param objNew
	 *            New object, if any, or null in most causes; check controller
	 * @updateMeth
	 */
	public void updateEsoUi(int nIdChanged, Object objNew) {
		// ----------------------------------------------------------------------
		super.updateEsoUi(nIdChanged, objNew);

		/* Update object data - always enabled */
		this.setBackground(ESO_Ui_Controller.getColBgGlobal());

		// Colors and button texts are read from the controller again on every update, so a change
		// of theme or language there is applied here.
		jPanPropArea.setBackground(ESO_Ui_Controller.getColBgGlobal());
		jPanPropButtons.setBackground(ESO_Ui_Controller.getColBgGlobal());
		jPanPropTree.setBackground(ESO_Ui_Controller.getColBgGlobal());
		jPanSouth.setBackground(ESO_Ui_Controller.getColBgGlobal());

		/* Update buttons */
		jButOk.setText(ESO_Ui_Controller.getStrButOk());
		// The tooltip always repeats the button text.
		jButOk.setToolTipText(jButOk.getText());

		jButCancel.setText(ESO_Ui_Controller.getStrButCancel());
		jButCancel.setToolTipText(jButCancel.getText());

		jButApply.setText(ESO_Ui_Controller.getStrButApply());
		jButApply.setToolTipText(jButApply.getText());

		jButDefaults.setText(ESO_Ui_Controller.getStrButDefault());
		jButDefaults.setToolTipText(jButDefaults.getText());

		jButLoad.setText(ESO_Ui_Controller.getStrButLoad());
		jButLoad.setToolTipText(jButLoad.getText());

		jButSave.setText(ESO_Ui_Controller.getStrButSave());
		jButSave.setToolTipText(jButSave.getText());

		jButHelp.setText(ESO_Ui_Controller.getStrButHelp());
		jButHelp.setToolTipText(jButHelp.getText());

		jButDetails.setText(ESO_Ui_Controller.getStrButDetails());
		jButDetails.setToolTipText(jButDetails.getText());

		jButNoDetails.setText(ESO_Ui_Controller.getStrButNoDetails());
		jButNoDetails.setToolTipText(jButNoDetails.getText());
	}

	// -------------------------------------------------------------------------------
	/**
	 * Initializes the panel
	 */
	private void initialize() {
		// ----------------------------------------------------------------------

		this.setLayout(new BorderLayout());
		// The preferred size comes from resource integers read once when the class is loaded.
		this.setPreferredSize(new java.awt.Dimension(N_PNL_WIDTH,
				N_PNL_HEIGHT));

		// The south button panel must be built before updateEsoUi runs. That method uses all
		// button and panel fields directly and would fail on a null field.
		this.add(getJPanSouth(), BorderLayout.SOUTH);
		this.add(getJSplitPaneTop(), BorderLayout.CENTER);

		this.addAncestorListener(new AncestorListener() {
			public void ancestorAdded(AncestorEvent e) {
				// A stored position of 0 is treated as never set, so the split panes keep the
				// position from their resize weights.
				if (nPixelPosAreaRem > 0) {
					jSplitPanTop.setDividerLocation(nPixelPosAreaRem);
				}

				if (nPixelPosAreaTree > 0) {
					jSplitPanCenter.setDividerLocation(nPixelPosAreaTree);
				}

				// ePedi is cleared before the synthetic Val.Changed event. This skips the
				// pending-change question and rebuilds the editor from the current selection each
				// time the panel is shown.
				ePedi = null;
				doActionCalledByEsoTree(new PropertyChangeEvent(this,
						"ESO_JTree.Val.Changed", null, null));
			}

			public void ancestorMoved(AncestorEvent e) {
			}

			public void ancestorRemoved(AncestorEvent e) {
				// Divider positions are saved when the panel leaves its ancestor and reapplied
				// when it is added again.
				nPixelPosAreaRem = jSplitPanTop.getDividerLocation();
				nPixelPosAreaTree = jSplitPanCenter.getDividerLocation();
			}
		});

		// These listeners are created once and reused, so removing and re-adding them works by
		// identity.
		esoTreePceListener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				doActionCalledByEsoTree(e);
			}
		};

		pnlEditPceListener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				doActionCalledByEditorPanel(e);
			}
		};

		getEsoTree().addPropertyChangeListener(esoTreePceListener);
	}

	// -------------------------------------------------------------------------------
	/**
	 * This method initializes jButOk
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButOk() {
		// ----------------------------------------------------------------------

		if (jButOk == null) {
			try {
				jButOk = new JButton();

				jButOk.setEnabled(bButOkVisible);
				jButOk.setVisible(bButOkVisible);

				jButOk.setText(ESO_Ui_Controller.getStrButOk());
				jButOk.setToolTipText(jButOk.getText());

				jButOk.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						doActionButOk();
					}
				});
			} catch (java.lang.Throwable e) {
				e.printStackTrace();
			}
		}
		return jButOk;
	}

	// -------------------------------------------------------------------------------
	/**
	 * This method initializes jButCancel
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButCancel() {
		// ----------------------------------------------------------------------

		if (jButCancel == null) {
			try {
				jButCancel = new JButton();

				jButCancel.setEnabled(bButCancelVisible);
				jButCancel.setVisible(bButCancelVisible);

				jButCancel.setText(ESO_Ui_Controller.getStrButCancel());
				jButCancel.setToolTipText(jButCancel.getText());

				jButCancel
						.addActionListener(new java.awt.event.ActionListener() {
							public void actionPerformed(
									java.awt.event.ActionEvent e) {
								doActionButCancel();
							}
						});
			} catch (java.lang.Throwable e) {
				e.printStackTrace();
			}
		}
		return jButCancel;
	}

	// -------------------------------------------------------------------------------
	/**
	 * This method initializes jButApply
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButApply() {
		// ----------------------------------------------------------------------

		if (jButApply == null) {
			try {
				jButApply = new JButton();

				jButApply.setEnabled(bButApplyVisible);
				jButApply.setVisible(bButApplyVisible);

				jButApply.setText(ESO_Ui_Controller.getStrButApply());
				jButApply.setToolTipText(jButApply.getText());

				jButApply
						.addActionListener(new java.awt.event.ActionListener() {
							public void actionPerformed(
									java.awt.event.ActionEvent e) {
								doActionButApply();
							}
						});
			} catch (java.lang.Throwable e) {
				e.printStackTrace();
			}
		}
		return jButApply;
	}

	// -------------------------------------------------------------------------------
	/**
	 * This method initializes jButDefaults
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButDefaults() {
		// ----------------------------------------------------------------------

		if (jButDefaults == null) {
			try {
				jButDefaults = new JButton();

				jButDefaults.setEnabled(bButDefaultVisible);
				jButDefaults.setVisible(bButDefaultVisible);

				jButDefaults.setText(ESO_Ui_Controller.getStrButDefault());
				jButDefaults.setToolTipText(jButDefaults.getText());

				jButDefaults
						.addActionListener(new java.awt.event.ActionListener() {
							public void actionPerformed(
									java.awt.event.ActionEvent e) {
								doActionButDefaults();
							}
						});
			} catch (java.lang.Throwable e) {
				e.printStackTrace();
			}
		}
		return jButDefaults;
	}

	// -------------------------------------------------------------------------------
	/**
	 * This method initializes jButLoad
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButLoad() {
		// ----------------------------------------------------------------------

		if (jButLoad == null) {
			try {
				jButLoad = new JButton();

				jButLoad.setEnabled(bButLoadVisible);
				jButLoad.setVisible(bButLoadVisible);

				jButLoad.setText(ESO_Ui_Controller.getStrButLoad());
				jButLoad.setToolTipText(jButLoad.getText());

				jButLoad.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						doActionButLoad();
					}
				});
			} catch (java.lang.Throwable e) {
				e.printStackTrace();
			}
		}
		return jButLoad;
	}

	// -------------------------------------------------------------------------------
	/**
	 * This method initializes jButSave
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButSave() {
		// ----------------------------------------------------------------------

		if (jButSave == null) {
			try {
				jButSave = new JButton();

				jButSave.setEnabled(bButSaveVisible);
				jButSave.setVisible(bButSaveVisible);

				jButSave.setText(ESO_Ui_Controller.getStrButSave());
				jButSave.setToolTipText(jButSave.getText());

				jButSave.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						doActionButSave();
					}
				});
			} catch (java.lang.Throwable e) {
				e.printStackTrace();
			}
		}
		return jButSave;
	}

	// -------------------------------------------------------------------------------
	/**
	 * This method initializes jButHelp
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButHelp() {
		// ----------------------------------------------------------------------

		if (jButHelp == null) {
			try {
				jButHelp = new JButton();

				jButHelp.setEnabled(bButHelpVisible);
				jButHelp.setVisible(bButHelpVisible);

				jButHelp.setText(ESO_Ui_Controller.getStrButHelp());
				jButHelp.setToolTipText(jButHelp.getText());

				jButHelp.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						doActionButHelp();
					}
				});
			} catch (java.lang.Throwable e) {
				e.printStackTrace();
			}
		}
		return jButHelp;
	}

	// -------------------------------------------------------------------------------
	/**
	 * This method initializes jButDetails
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButDetails() {
		// ----------------------------------------------------------------------

		if (jButDetails == null) {
			try {
				jButDetails = new JButton();

				jButDetails.setEnabled(bButDetailsVisible);
				jButDetails.setVisible(bButDetailsVisible);

				jButDetails.setText(ESO_Ui_Controller.getStrButDetails());
				jButDetails.setToolTipText(jButDetails.getText());

				jButDetails
						.addActionListener(new java.awt.event.ActionListener() {
							public void actionPerformed(
									java.awt.event.ActionEvent e) {
								doActionButDetails();
							}
						});
			} catch (java.lang.Throwable e) {
				e.printStackTrace();
			}
		}
		return jButDetails;
	}

	// -------------------------------------------------------------------------------
	/**
	 * This method initializes jButNoDetails
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButNoDetails() {
		// ----------------------------------------------------------------------

		if (jButNoDetails == null) {
			try {
				jButNoDetails = new JButton();

				// NoDetails starts hidden and disabled. Details and NoDetails are shown
				// alternately by their handlers and by the tree handler.
				jButNoDetails.setEnabled(false);
				jButNoDetails.setVisible(false);

				jButNoDetails.setText(ESO_Ui_Controller.getStrButNoDetails());
				jButNoDetails.setToolTipText(jButNoDetails.getText());

				jButNoDetails
						.addActionListener(new java.awt.event.ActionListener() {
							public void actionPerformed(
									java.awt.event.ActionEvent e) {
								doActionButNoDetails();
							}
						});
			} catch (java.lang.Throwable e) {
				e.printStackTrace();
			}
		}
		return jButNoDetails;
	}

	// -------------------------------------------------------------------------------
	/**
	 * This method initializes jPanSouth
	 * 
	 * Buttons are right-aligned with a common gap
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanSouth() {
		// ----------------------------------------------------------------------

		if (jPanSouth == null) {
			try {
				java.awt.FlowLayout jPanSouthFlowLayout = new java.awt.FlowLayout();

				jPanSouth = new JPanel();

				jPanSouth.setLayout(jPanSouthFlowLayout);
				jPanSouth.setPreferredSize(new java.awt.Dimension(300, 50));

				jPanSouthFlowLayout
						.setAlignment(java.awt.FlowLayout.RIGHT);
				jPanSouthFlowLayout.setHgap(N_BUT_GAP_X);

				// The dialog buttons are added in this order, right-aligned, and separated by
				// N_BUT_GAP_X.
				jPanSouth.add(getJButLoad(), null);
				jPanSouth.add(getJButSave(), null);
				jPanSouth.add(getJButOk(), null);
				jPanSouth.add(getJButCancel(), null);
			} catch (java.lang.Throwable e) {
				e.printStackTrace();
			}
		}
		return jPanSouth;
	}

	// -------------------------------------------------------------------------------
	/**
	 * This method initializes jPanPropArea - This is the panel on the right of
	 * the splitpane - Does NOT hold the tree!
	 * 
	 * @return JPanel
	 */
	private JPanel getJPanPropArea() {
		// ----------------------------------------------------------------------

		if (jPanPropArea == null) {
			try {
				jPanPropArea = new JPanel();

				jPanPropArea.setLayout(new BorderLayout());
				jPanPropArea.add(getJPanPropComment(), BorderLayout.NORTH);
				jPanPropArea.add(getJPanPropButtons(), BorderLayout.SOUTH);
			} catch (java.lang.Throwable e) {
				e.printStackTrace();
			}
		}
		return jPanPropArea;
	}

	// -------------------------------------------------------------------------------
	/**
	 * This method initializes jPanPropButtons
	 * 
	 * Buttons are right-aligned with a common gap
	 * 
	 * @return JPanel
	 */
	private JPanel getJPanPropButtons() {
		// ----------------------------------------------------------------------

		if (jPanPropButtons == null) {
			try {
				java.awt.FlowLayout jPanPropButFlowLayout = new java.awt.FlowLayout();

				jPanPropButtons = new JPanel();

				jPanPropButtons.setLayout(jPanPropButFlowLayout);
				jPanPropButtons.setPreferredSize(new Dimension(200, 50));

				jPanPropButFlowLayout
						.setAlignment(java.awt.FlowLayout.RIGHT);
				jPanPropButFlowLayout.setHgap(N_BUT_GAP_X);

				// These buttons sit below the editor in the property area, in this order,
				// right-aligned.
				jPanPropButtons.add(getJButDetails(), null);
				jPanPropButtons.add(getJButNoDetails(), null);
				jPanPropButtons.add(getJButHelp(), null);
				jPanPropButtons.add(getJButApply(), null);
				jPanPropButtons.add(getJButDefaults(), null);
			} catch (java.lang.Throwable e) {
				e.printStackTrace();
			}
		}
		return jPanPropButtons;
	}

	// -------------------------------------------------------------------------------
	/**
	 * This method initializes jSplitPanCenter
	 * 
	 * @return JSplitPane
	 */
	private JSplitPane getJSplitPaneCenter() {
		// ----------------------------------------------------------------------

		if (jSplitPanCenter == null) {
			try {
				jSplitPanCenter = new JSplitPane();

				jSplitPanCenter.setLeftComponent(getJScrollPane());
				// The resource value is a percentage divided by 100.0 to get a weight. For
				// example, 30 gives 0.3, so the tree side receives 30 % of any extra width.
				// Integer division would give 0.
				jSplitPanCenter.setRightComponent(getJPanPropArea());

				// Set new Weight
				jSplitPanCenter.setResizeWeight(ESO_ResTexte
						.getIntMw("ESO_Pnl_Properties.INT.PercentAreaTree") / 100.0d);
			} catch (java.lang.Throwable e) {
				e.printStackTrace();
			}
		}
		return jSplitPanCenter;
	}

	// -------------------------------------------------------------------------------
	/**
	 * This method initializes jSplitPanTop
	 * 
	 * @return JSplitPane
	 */
	private JSplitPane getJSplitPaneTop() {
		// ----------------------------------------------------------------------

		if (jSplitPanTop == null) {
			try {
				jSplitPanTop = new JSplitPane(JSplitPane.VERTICAL_SPLIT);

				// The remark panel gets the percentage share of extra height the same way: 20
				// becomes a weight of 0.2.
				jSplitPanTop.setTopComponent(getJPanNorth());
				jSplitPanTop.setBottomComponent(getJSplitPaneCenter());

				// Set new Weight
				jSplitPanTop.setResizeWeight(ESO_ResTexte
						.getIntMw("ESO_Pnl_Properties.INT.PercentAreaRem") / 100.0d);
			} catch (java.lang.Throwable e) {
				e.printStackTrace();
			}
		}
		return jSplitPanTop;
	}

	// -------------------------------------------------------------------------------
	/**
	 * This method initializes jScrollPanTree
	 * 
	 * @return JScrollPane holding the tree panel
	 */
	private JScrollPane getJScrollPane() {
		// ----------------------------------------------------------------------

		if (jScrollPanTree == null) {
			try {
				jScrollPanTree = new JScrollPane();
				// The tree panel is the viewport, so a large tree scrolls instead of growing the
				// split pane.
				jScrollPanTree.setViewportView(getJPanPropTree());
			} catch (java.lang.Throwable e) {
				e.printStackTrace();
			}
		}
		return jScrollPanTree;
	}

	// -------------------------------------------------------------------------------
	/**
	 * Asks the user whether the changed properties of the editor shall be
	 * stored; if yes, writes them into the object of the meta and updates the
	 * editor and the selected tree node.
	 * 
	 * @param ePmeta
	 *            Meta object receiving the properties
	 * @param ePeditor
	 *            Editor holding the changed properties
	 */
	private void askAndStore(ESO_PropsMeta ePmeta, ESO_PropsEditor ePeditor) {
		// ----------------------------------------------------------------------

		Object objPayload = null;
		ESO_PropsChangeListener ePcl = null;

		// Prompt the question...
		if (ESO_Dlg_ErrorMsg
				.showQuestion(
						cParent,
						ESO_ResTexte
								.getStringMw("ESO_Pnl_Properties.STR.QuestionParameterChanged"),
						ESO_ResTexte
								.getStringMw("ESO_Pnl_Properties.STR.TitleParameterChanged"))) {
			// ...and if yes put back data to the object --> must be valid!!!...
			try {
				// The question is shown with cParent, which is null for the no-argument
				// constructor. Data is written back only on yes. setPropsIntoObj returning false
				// still triggers doneCall_setPropsIntoObj, but not the read-back into the editor.
				if (ePmeta.setPropsIntoObj(ePeditor.getPropsFromPanel())) {
					// >>> Action to taken on success

					// Let the PropsChangeListener update the properties
					// right now...
					ePcl = ePmeta.getPropsChangeListener();

					// On success the order is done, then prepare, then read back, so the editor
					// shows the object as the listener left it. For example, a value adjusted by
					// the listener appears in the panel.
					if (ePcl != null) {
						ePcl.doneCall_setPropsIntoObj(ePmeta);
						ePcl.prepareCall_getPropsFromObj(ePmeta);
					}

					// Update the editor if necessary (may have changed)
					ePeditor.setPropsIntoPanel(ePmeta.getPropsFromObj());

					// Update the UI...
					// ---Set changed node...
					javax.swing.tree.TreePath treePath = esoTree
							.getSelectionPath();
					ESO_TreeModel eTm = null;

					// The payload of the selected tree node is written back unchanged. The node
					// taken is the current selection, which need not be the node of ePmeta.
					if (treePath != null) {
						eTm = (ESO_TreeModel) treePath
								.getLastPathComponent();
						objPayload = eTm.getObjPayload(); // Look if there's
						// additional payload
						// (the lower
						// controller)
						eTm.setObjPayload(objPayload);
					}
				} else {
					// >>> Action to take on failure
					ePcl = ePmeta.getPropsChangeListener();
					// On failure only the done call is made; the editor keeps the user's unsaved
					// input.
					if (ePcl != null) {
						ePcl.doneCall_setPropsIntoObj(ePmeta);
					}
				}
			} catch (Exception e) {
				// --- ...or get the errors!
				ESO_Dlg_ErrorMsg
						.showError(
								ESO_Pnl_Properties.this,
								ESO_ResTexte
										.getStringMw("ESO_Pnl_Properties.STR.ErrorDuringApply")
										+ " -> " + e.getMessage(),
								ESO_ResTexte
										.getStringMw("ESO_Pnl_Properties.STR.TitleParameterChanged"));
			}
		}
	}

	// -------------------------------------------------------------------------------
	/**
	 * Internal event handling
	 */
	private void doActionButOk() {
		// ----------------------------------------------------------------------

		Object objPayload = null;
		ESO_PropsChangeListener ePcl = null;

		// OK stores only while Apply is enabled, which is the sign of unsaved edits in the editor.
		// The But.Ok event below is fired in every case, even when nothing was stored or storing
		// failed.
		if (ePedi != null && jButApply.isEnabled()) {
			try {
				// Take over the data without warning
				bBlockAnyPCE = true;

				// bBlockAnyPCE is set first, so the events raised by setPropsIntoPanel and by the
				// listener calls are dropped by both event handlers. Without it, writing back
				// would enable Apply again or start the pending-change question.
				if (ePm.setPropsIntoObj(ePedi.getPropsFromPanel())) {
					// >>> Action to taken on success

					// Let the PropsChangeListener update the properties
					// right now...
					ePcl = ePm.getPropsChangeListener();

					if (ePcl != null) {
						ePcl.doneCall_setPropsIntoObj(ePm);
						ePcl.prepareCall_getPropsFromObj(ePm);
					}

					ePedi.setPropsIntoPanel(ePm.getPropsFromObj());
					// Update the UI...
					// ---Set changed node...
					javax.swing.tree.TreePath treePath = esoTree
							.getSelectionPath();
					ESO_TreeModel eTm = null;

					if (treePath != null) {
						eTm = (ESO_TreeModel) treePath
								.getLastPathComponent();
						objPayload = eTm.getObjPayload(); // Look if there's
						// additional payload
						// (the lower
						// controller)
						eTm.setObjPayload(objPayload);
					}
				} else {
					// >>> Action to taken on failure

					ePcl = ePm.getPropsChangeListener();
					if (ePcl != null) {
						ePcl.doneCall_setPropsIntoObj(ePm);
					}
				}

				// ButApply detect change
				jButApply.setEnabled(false);
				jButCancel.setEnabled(false);
				jButDefaults.setEnabled(true);

				// Restore safety status
				bBlockAnyPCE = false;

			} catch (Exception e) {
				// The flag must be cleared on the error path too. Otherwise every later tree and
				// editor event would be ignored for the rest of the panel's life.
				bBlockAnyPCE = false;

				ESO_Dlg_ErrorMsg
						.showError(
								this,
								ESO_ResTexte
										.getStringMw("ESO_Pnl_Properties.STR.ErrorDuringOk")
										+ " -> " + e.getMessage(),
								ESO_ResTexte
										.getStringMw("ESO_Pnl_Properties.STR.TitleParameterChanged"));
			}
		}

		firePropertyChange("ESO_Pnl_Properties.But.Ok", false, true);
	}

	// -------------------------------------------------------------------------------
	/**
	 * Internal event handling
	 */
	private void doActionButCancel() {
		// ----------------------------------------------------------------------

		firePropertyChange("ESO_Pnl_Properties.But.Cancel", false, true);
	}

	// -------------------------------------------------------------------------------
	/**
	 * Internal event handling
	 */
	public void doActionButApply() {
		// ----------------------------------------------------------------------

		Object objPayload = null;
		ESO_PropsChangeListener ePcl = null;

		// Unlike OK, Apply stores whenever an editor exists, even with no pending change. It fires
		// But.Apply either way.
		if (ePedi != null) {
			try {
				// Take over the data without warning
				bBlockAnyPCE = true;

				if (ePm.setPropsIntoObj(ePedi.getPropsFromPanel())) {
					// >>> Action to taken on success

					// Let the PropsChangeListener update the properties
					// right now...
					ePcl = ePm.getPropsChangeListener();

					if (ePcl != null) {
						ePcl.doneCall_setPropsIntoObj(ePm);
						ePcl.prepareCall_getPropsFromObj(ePm);
					}

					// Update the editor if necessary (may have changed)
					ePedi.setPropsIntoPanel(ePm.getPropsFromObj());

					// Update the UI...
					// ---Set changed node...
					javax.swing.tree.TreePath treePath = esoTree
							.getSelectionPath();
					ESO_TreeModel eTm = null;

					if (treePath != null) {
						eTm = (ESO_TreeModel) treePath
								.getLastPathComponent();
						objPayload = eTm.getObjPayload(); // Look if there's
						// additional payload
						// (the lower
						// controller)
						eTm.setObjPayload(objPayload);
					}
				} else {
					// >>> Action to taken on failure

					ePcl = ePm.getPropsChangeListener();
					if (ePcl != null) {
						ePcl.doneCall_setPropsIntoObj(ePm);
					}
				}

				// ButApply detect change
				jButApply.setEnabled(false);
				// Apply and Cancel are disabled and Defaults enabled after a failed store as well.
				// The panel is then treated as matching the object.
				jButCancel.setEnabled(false);
				jButDefaults.setEnabled(true);

				// Restore safety status
				bBlockAnyPCE = false;

			} catch (Exception e) {
				bBlockAnyPCE = false;

				ESO_Dlg_ErrorMsg
						.showError(
								this,
								ESO_ResTexte
										.getStringMw("ESO_Pnl_Properties.STR.ErrorDuringApply")
										+ " -> " + e.getMessage(),
								ESO_ResTexte
										.getStringMw("ESO_Pnl_Properties.STR.TitleParameterChanged"));
			}
		}

		firePropertyChange("ESO_Pnl_Properties.But.Apply", false, true);
	}

	// -------------------------------------------------------------------------------
	/**
	 * Internal event handling
	 */
	private void doActionButDefaults() {
		// ----------------------------------------------------------------------

		if (ePedi != null) {
			try {
				// Take over the data without warning
				bBlockAnyPCE = true;

				// The defaults are computed from the current panel contents and written only into
				// the panel, not into the object. Apply and Cancel are therefore enabled so the
				// user can store or drop them.
				ePedi.setPropsIntoPanel(ePm.getPropsDefault(ePedi
						.getPropsFromPanel()));

				jPanPropEditor.revalidate();
				jPanPropEditor.repaint();

				// ButApply detect change
				jButApply.setEnabled(true);
				// Defaults stays disabled until a store or a new selection enables it again.
				jButCancel.setEnabled(true);
				jButDefaults.setEnabled(false);

				// Restore safety status
				bBlockAnyPCE = false;

			} catch (Exception e) {
				bBlockAnyPCE = false;

				ESO_Dlg_ErrorMsg
						.showError(
								this,
								ESO_ResTexte
										.getStringMw("ESO_Pnl_Properties.STR.ErrorDuringDefaults")
										+ " -> " + e.getMessage(),
								ESO_ResTexte
										.getStringMw("ESO_Pnl_Properties.STR.TitleParameterChanged"));
			}
		}

		firePropertyChange("ESO_Pnl_Properties.But.Defaults", false, true);
	}

	// -------------------------------------------------------------------------------
	/**
	 * Internal event handling
	 */
	private void doActionButLoad() {
		// ----------------------------------------------------------------------

		try {
			// ButApply detect change
			jButApply.setEnabled(false);
			jButCancel.setEnabled(false);
			jButDefaults.setEnabled(true);

		} catch (Exception e) {
			ESO_Dlg_ErrorMsg
					.showError(
							this,
							ESO_ResTexte
									.getStringMw("ESO_Pnl_Properties.STR.ErrorDuringLoad")
									+ " -> " + e.getMessage(),
							ESO_ResTexte
									.getStringMw("ESO_Pnl_Properties.STR.TitleParameterChanged"));
		}

		// Load and Save only reset the button states here. The actual work is done by listeners of
		// the But.Load and But.Save events.
		firePropertyChange("ESO_Pnl_Properties.But.Load", false, true);
	}

	// -------------------------------------------------------------------------------
	/**
	 * Internal event handling
	 */
	private void doActionButSave() {
		// ----------------------------------------------------------------------

		try {
			// ButApply detect change
			jButApply.setEnabled(false);
			jButCancel.setEnabled(false);
			jButDefaults.setEnabled(true);

		} catch (Exception e) {
			ESO_Dlg_ErrorMsg
					.showError(
							this,
							ESO_ResTexte
									.getStringMw("ESO_Pnl_Properties.STR.ErrorDuringSave")
									+ " -> " + e.getMessage(),
							ESO_ResTexte
									.getStringMw("ESO_Pnl_Properties.STR.TitleParameterChanged"));
		}

		firePropertyChange("ESO_Pnl_Properties.But.Save", false, true);
	}

	// -------------------------------------------------------------------------------
	/**
	 * Internal event handling
	 */
	private void doActionButHelp() {
		// ----------------------------------------------------------------------

		try {
			// Help is shown only when both dialog and key are set. The But.Help event is fired
			// regardless.
			if (esoHelpDlg != null && strHelpSite != null) {
				esoHelpDlg.showHelp(strHelpSite);
			}
		} catch (Exception e) {
			ESO_Dlg_ErrorMsg
					.showError(
							this,
							ESO_ResTexte
									.getStringMw("ESO_Pnl_Properties.STR.ErrorDuringHelp")
									+ " -> " + e.getMessage(),
							ESO_ResTexte
									.getStringMw("ESO_Pnl_Properties.STR.TitleParameterChanged"));
		}

		firePropertyChange("ESO_Pnl_Properties.But.Help", false, true);
	}

	// -------------------------------------------------------------------------------
	/**
	 * Internal event handling
	 */
	private void doActionButDetails() {
		// ----------------------------------------------------------------------

		jButDetails.setEnabled(false);
		jButDetails.setVisible(false);
		jButNoDetails.setEnabled(true);
		jButNoDetails.setVisible(true);

		/*
		 * Update editor
		 */
		if (ePedi != null) {
			// The editor switches its detail mode only if one is present; the buttons are toggled
			// in every case.
			ePedi.setDetailed(true);
		}

		firePropertyChange("ESO_Pnl_Properties.But.Details", false, true);
	}

	// -------------------------------------------------------------------------------
	/**
	 * Internal event handling
	 */
	private void doActionButNoDetails() {
		// ----------------------------------------------------------------------

		jButDetails.setEnabled(true);
		jButDetails.setVisible(true);
		jButNoDetails.setEnabled(false);
		jButNoDetails.setVisible(false);

		/*
		 * Update editor
		 */
		if (ePedi != null) {
			ePedi.setDetailed(false);
		}

		firePropertyChange("ESO_Pnl_Properties.But.NoDetails", false, true);
	}

	// -------------------------------------------------------------------------------
	/**
	 * Method to controll ESO_Pnl_Properties called from tree listener <ul>
	 * <li>Case "ESO_JTree.Val.Changed" Selection in tree has changed, update
	 * <b>ePm and ePedi</b> <li>Case "ESO_JTree.Menu.Raised" Popup menu was
	 * requested, fire needed action
	 * 
	 * @param e
	 *            The PropertyChangeEvent from the tree
	 * @see #doActionCalledByEditorPanel(PropertyChangeEvent)
	 */
	private void doActionCalledByEsoTree(PropertyChangeEvent e) {
		// ----------------------------------------------------------------------
		Object objPayload = null;
		ESO_Pnl_Comment ePnlRem = null;
		TreePath treePath = null;
		ESO_TreeModel eTm = null;
		JPopupMenu jPopup = null;
		ESO_PropsChangeListener ePcl = null;

		// Do nothing if flag is set for this instance
		if (bBlockAnyPCE)
			return;

		// If called for nodechanged or valuechanged during edit
		if (e.getPropertyName().equals("ESO_JTree.Val.Changed")) {
			// Store pending changes of the previous editor
			if (ePedi != null) {
				// A pending change of the previous editor is offered for storing before ePm and
				// ePedi are replaced. Apply being enabled is the only sign of such a change.
				try {
					// Necessary if changed from one instance of the editor to
					// the other!
					if (jButApply.isEnabled())
						askAndStore(ePm, ePedi);
				} catch (Exception ee) {
					ee.printStackTrace();
				}
			}

			// Do remove any previous instance if necessary
			ePm = null;
			// ePm and ePedi are cleared before the new node is read. A node without a usable
			// payload then leaves no editor at all.
			ePedi = null;

			// ButApply detect change
			jButApply.setEnabled(false);
			jButCancel.setEnabled(false);
			jButDefaults.setEnabled(true);

			// ---Get changed node...
			treePath = esoTree.getSelectionPath();

			if (treePath != null) {
				eTm = (ESO_TreeModel) treePath
						.getLastPathComponent();
				objPayload = eTm.getObjPayload(); // Look if there's additional
				// payload (the lower
				// controller)
			}

			try {
				if (objPayload != null) {
					// The payload must be an ESO_PropsMeta. Any other type throws here, the
					// exception is printed, and ePm and ePedi stay null, which leads to the
					// no-editor branch below.
					ePm = (ESO_PropsMeta) objPayload;
					ePedi = ePm.getPropsEditor();
				}
			} catch (Exception ee) {
				ee.printStackTrace();
			}

			// Clear and set the comment panel...
			// Fetch the panel
			try {
				// The comment panel is updated only if it is an ESO_Pnl_Comment. Any other panel
				// set through setJPanPropComment fails this cast and is left untouched.
				ePnlRem = (ESO_Pnl_Comment) jPanPropComment;
			} catch (Exception ee) {
				ee.printStackTrace();
			}

			// If no previous instance, do nothing...
			if (ePnlRem != null) {
				// The comment area is shown only when the meta supplies help text. Otherwise it is
				// removed, so no text from the previous node stays visible.
				if (ePm != null && ePm.getPropsHelp() != null) {
					// Apply the new settings
					ePnlRem.setStrComment(ePm.getPropsHelp());
					ePnlRem.setIcoComment(ePm.getPropsIcon());

					// Removing before adding keeps the panel in the NORTH slot exactly once,
					// whether or not it was already there.
					jPanPropArea.remove(ePnlRem); // Even if it's not infront
					jPanPropArea.add(ePnlRem, java.awt.BorderLayout.NORTH);
				} else {
					jPanPropArea.remove(ePnlRem);
				}
			}

			// --- Clear previous editor instances
			if (jPanPropEditor != null) {
				// The previous editor panel is always taken out of the CENTER slot before a new
				// one is added.
				jPanPropArea.remove(jPanPropEditor);
				jPanPropEditor = null;
			}

			// If tree editor is null leave at the before init status
			if (ePedi != null) {
				try {
					// prepareCall_getPropsFromObj runs before getPropsFromObj, so the listener can
					// bring the object up to date before the editor reads it.
					ePcl = ePm.getPropsChangeListener();

					if (ePcl != null) {
						ePcl.prepareCall_getPropsFromObj(ePm);
					}

					ePedi.setPropsIntoPanel(ePm.getPropsFromObj());

					// Without details the Details button stays visible but disabled. With details,
					// exactly one of Details or NoDetails is shown, matching the editor's current
					// mode.
					if (!ePedi.areDetailsAvailable()) {
						jButDetails.setEnabled(false);
						jButDetails.setVisible(true);

						jButNoDetails.setEnabled(false);
						jButNoDetails.setVisible(false);
					} else {
						jButDetails.setEnabled(!ePedi.isDetailed());
						jButDetails.setVisible(!ePedi.isDetailed());

						jButNoDetails.setEnabled(ePedi.isDetailed());
						jButNoDetails.setVisible(ePedi.isDetailed());
					}
				} catch (Exception ee) {
					ee.printStackTrace();
				}

				// Reference GUI editor
				jPanPropEditor = ePedi.getEditorPanel();

				// Insert GUI editor
				if (jPanPropEditor != null) {
					// Reset listener so it is registered only once
					jPanPropEditor.removePropertyChangeListener(pnlEditPceListener);
					// Removing first keeps the listener registered once, even when a meta returns the
					// same editor panel on every selection.
					jPanPropEditor.addPropertyChangeListener(pnlEditPceListener);

					jPanPropArea.add(jPanPropEditor,
							java.awt.BorderLayout.CENTER);
				}
			} else {
				// With no editor, every action button in the property area is disabled.
				jButDetails.setEnabled(false);
				jButDetails.setVisible(true);

				jButNoDetails.setEnabled(false);
				jButNoDetails.setVisible(false);

				// ButApply detect change
				jButApply.setEnabled(false);
				jButDefaults.setEnabled(false);
				jButCancel.setEnabled(false);
			}

			// Show (new) panel
			this.revalidate();
			// The Val.Changed event is passed on to this panel's own listeners with old false and
			// new true. PropertyChangeSupport drops events whose old and new values are equal and
			// not null.
			this.repaint();

			// Pass event to superclasses (propertyChangeListeners for Pnl)
			firePropertyChange(e.getPropertyName(), false, true);

		}
		// If menu must be raised
		else if (e.getPropertyName().equals("ESO_JTree.Menu.Raised")) {

			// ---Get changed node...
			treePath = esoTree.getSelectionPath();

			if (treePath != null) {
				eTm = (ESO_TreeModel) treePath
						.getLastPathComponent();
				objPayload = eTm.getObjPayload(); // Look if there's additional
				// payload (the lower
				// controller)
			}

			if (objPayload != null) {
				try {
					ePm = (ESO_PropsMeta) objPayload;
					jPopup = ePm.getPropsPopup();
				} catch (Exception ee) {
					ee.printStackTrace();
				}
			}

			// Raise the menu if necessary

			if (jPopup != null) {
				// For Menu.Raised the event's new value must be the MouseEvent; the popup opens at
				// its component and coordinates. Any other value throws here uncaught.
				MouseEvent mE = (MouseEvent) e.getNewValue();
				jPopup.show(mE.getComponent(), mE.getX(), mE.getY());

			}
		}
	}

	// -------------------------------------------------------------------------------
	/**
	 * Method to control ESO_Pnl_Properties called from Editor panel listener
	 * <ul>
	 * <li>Case source is the current ePedi: the meta checks the consequences
	 * of the changed property; if oldValue contains a PropertyChangeEvent of a
	 * JTable the buttons are enabled (the user has possibly typed something in
	 * the table)
	 * <li>Case source isn't the current ePedi: newValue holds another editor
	 * => ask to confirm and store its data
	 * 
	 * @param e
	 *            The PropertyChangeEvent from the editor
	 * @see #doActionCalledByEsoTree(PropertyChangeEvent)
	 */
	private void doActionCalledByEditorPanel(PropertyChangeEvent e) {
		// ----------------------------------------------------------------------
		ESO_PropsMeta ePmeta = null;
		ESO_PropsEditor ePeditor = null;
		PropertyChangeEvent pce = null;
		Vector vHlp = null;

		// Do nothing if flag is set for this instance
		if (bBlockAnyPCE)
			return;

		// If message from editor
		if ("ESO_Pnl_Properties.PropChanged".equals(e.getPropertyName())) {
			// ---Event comes from the current ePedi
			if (ePedi == e.getSource() && ePm != null) {
				// Let the meta check the consequences of the changed
				// property, given the previous and the new value

				try {
					// The editor's event carries the original PropertyChangeEvent as its old
					// value. The inner old and new values are handed to the meta, so an outer old
					// value of another type throws and is printed.
					vHlp = ePm.checkPropChangeConsequences(ePedi
							.getPropsFromPanel(),
							((PropertyChangeEvent) e.getOldValue()).getOldValue(),
							((PropertyChangeEvent) e.getOldValue()).getNewValue());

					// A non-null result from the meta replaces the editor contents, which may
					// change whether details are available. So the Details buttons are recomputed
					// here.
					if (vHlp != null) {
						ePedi.setPropsIntoPanel(vHlp);

						// Update also the Details button status:
						if (!ePedi.areDetailsAvailable()) {
							jButDetails.setEnabled(false);
							jButDetails.setVisible(true);

							jButNoDetails.setEnabled(false);
							jButNoDetails.setVisible(false);
						} else {
							jButDetails.setEnabled(!ePedi.isDetailed());
							jButDetails.setVisible(!ePedi.isDetailed());

							jButNoDetails.setEnabled(ePedi.isDetailed());
							jButNoDetails.setVisible(ePedi.isDetailed());
						}
					}
				} catch (Exception ee) {
					ee.printStackTrace();
				}
			}

			// ---Event comes straight from current ePedi
			if (ePedi == e.getSource()) {
				// Check for tables, only (for now)
				if (e.getOldValue() != null
						&& PropertyChangeEvent.class == e.getOldValue()
								.getClass()) {
					// Only an old value whose class is exactly PropertyChangeEvent gets here;
					// subclasses do not. Of those, only a "ESO_JTable.Val.Changed" event marks the
					// editor as changed.
					pce = (PropertyChangeEvent) e.getOldValue();

					if ("ESO_JTable.Val.Changed".equals(pce
							.getPropertyName())) {
						// ButApply detect change
						jButApply.setEnabled(true);
						jButCancel.setEnabled(true);
						jButDefaults.setEnabled(true);
					}
				}
			}
			// ---Event comes from a different editor: ask if its data has to
			// be written
			else {
				// Get the other editor
				ePeditor = (ESO_PropsEditor) e.getNewValue();

				// For an event from another editor, the new value is that editor. Its data is
				// offered for its own meta, not for ePm.
				if (ePeditor != null) {
					ePmeta = ePeditor.getPropsMeta();

					// Ask if we're allowed to take the editor's data for its
					// meta; if yes store it (setPropsIntoObj()) and inform
					// the PropsChangeListener (doneCall_setPropsIntoObj())
					askAndStore(ePmeta, ePeditor);
				}
			}
		}
	}
}
