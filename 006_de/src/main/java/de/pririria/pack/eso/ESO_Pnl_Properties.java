package de.pririria.pack.eso;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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

/** A panel that displays a {@link ESO_JTree} where each node is associated with a {@link ESO_PropsMeta} object which itself is 
  * associated with a {@link ESO_PropsEditor} object. The panel allows to edit the properties associated with the node
  * selected in the {@link ESO_JTree}. The help text and icon of the parameters are put on top of the graphical editor.
  *
  */
public class ESO_Pnl_Properties extends ESO_JPanel implements ESO_Finals
{
	private JDialog 				jDlgParent             = null;
	private Frame					frParent               = null;
	private Component 				cParent				   = null;
	
	/** The tree of this panel. */
	private ESO_JTree				esoTree                = null;
	private ESO_PropsMeta			ePm                    = null;
	/** Editor of the properties of the selected node. */
	private ESO_PropsEditor			ePedi				   = null;
	
	private ESO_Dlg_Help			esoHelpDlg 		   	   = null;
	private String					strHelpSite			   = null;
	
	private JPanel 					jPanSouth              = null;
	
	private JPanel 					jPanNorth              = null;
	private JPanel 					jPanPropTree           = null;
	private JPanel 					jPanPropArea           = null;
	private JPanel					jPanPropComment        = null;
	private JPanel					jPanPropEditor         = null;
	private JPanel					jPanPropButtons        = null;
	private JSplitPane              jSplitPanTop           = null;
	private JSplitPane              jSplitPanCenter        = null;
	private JScrollPane 			jScrollPanTree         = null;
	private JButton 				jButOk                 = null;
	private boolean                 bButOkVisible          = true;
	private JButton 				jButCancel             = null;
	private boolean                 bButCancelVisible      = true;
	private JButton 				jButApply              = null;
	private boolean                 bButApplyVisible       = true;
	private JButton 				jButDefaults           = null;
	private boolean                 bButDefaultVisible     = true;
	private JButton 				jButDetails            = null;
	private boolean                 bButDetailsVisible     = true;
	private JButton 				jButNoDetails          = null;
	private JButton 				jButLoad               = null;
	private boolean                 bButLoadVisible        = false;
	private JButton 				jButSave               = null;
	private boolean                 bButSaveVisible        = false;
	private JButton 				jButHelp               = null;
	private boolean                 bButHelpVisible        = false;
	
	
	/**
	 * Read once, when the class is loaded, from the resource texts.
	 */
	private static final int N_BUT_GAP_X	= ESO_ResTexte.getIntMw("ESO_Pnl_Properties.INT.ButGapX");
	
	private static final int N_BUT_WIDTH	= ESO_ResTexte.getIntMw("ESO_Pnl_Properties.INT.ButWidth");
	private static final int N_BUT_HEIGHT	= ESO_ResTexte.getIntMw("ESO_Pnl_Properties.INT.ButHeight");
	
	private static final int N_PNL_WIDTH	= ESO_ResTexte.getIntMw("ESO_Pnl_Properties.INT.PnlWidth");
	private static final int N_PNL_HEIGHT	= ESO_ResTexte.getIntMw("ESO_Pnl_Properties.INT.PnlHeight");
	
	/** Divider position of {@link #jSplitPanTop}.
	  */
	private int						nPixelPosAreaRem	   = 0;
	/** Divider position of {@link #jSplitPanCenter}.
	  */
	private int						nPixelPosAreaTree	   = 0;
	
	
	private PropertyChangeListener	esoTreePceListener	   = null;
	private PropertyChangeListener	pnlEditPceListener	   = null;
	
	/** Creates a panel containing an {@link ESO_JTree} and a property editor area.
	  */
	public ESO_Pnl_Properties()
	{
		super();
		
		try
		{
			initialize();
			
			// Must follow initialize(). updateEsoUi dereferences the panels and buttons that
			// initialize() builds.
			updateEsoUi(0, null);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/** Creates a panel containing an {@link ESO_JTree} and a property editor area.
	  * @param jDlgParent Dialog that hosts this component, used as parent for questions.
	  */
	public ESO_Pnl_Properties(JDialog jDlgParent)
	{
		super();
		
		try
		{
			this.jDlgParent = jDlgParent;
			this.cParent    = jDlgParent;
			initialize();
			
			updateEsoUi(0, null);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/** Creates a panel containing an {@link ESO_JTree} and a property editor area.
	  * @param frParent Frame that hosts this component, used as parent for questions.
	  */
	public ESO_Pnl_Properties(Frame frParent)
	{
		super();
		
		try
		{
			this.frParent = frParent;
			this.cParent  = frParent;
			initialize();
			
			updateEsoUi(0, null);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/** Sets the dialog used to show the help.
	  * @param esoDlg Dialog shown to display the help for the parameter. In case this is <CODE>null</CODE>, no help is available
	  * and the help button gets invisible.
	  * @param strKey In case dialog is not <CODE>null</CODE>, this is the location of the help site. If it is <CODE>null</CODE>
	  * while the dialog is not, nothing is changed.
	  * @param bAllowF1 Allows to define a key binding for F1, i.e. one can use F1 to show the help (if {@link #setEsoHelpDlg}
	  * was called with valid parameters).
	  */
	public void setEsoHelpDlg(ESO_Dlg_Help esoDlg, String strKey, boolean bAllowF1)
	{
		// A dialog without a site key is ignored and leaves the previous help settings unchanged.
		if (esoDlg != null && strKey == null) return;
		if (esoDlg == null)
		{
			// Only the button is hidden. A previously stored dialog and site remain set.
			setBButHelpVisible(false);
		}
		else
		{
			esoHelpDlg    = esoDlg;
			strHelpSite   = strKey;
			
			setBButHelpVisible(true);
			if (bAllowF1) 
			{
				// F1 runs the same action as the Help button.
				super.setKeyBinding("F1", new AbstractAction()
				{
					public void actionPerformed(ActionEvent e)
					{
						doActionButHelp();
					}
				});
			}
		}
	}
	
	/** Returns the Dialog used to show the help.
	  */
	public ESO_Dlg_Help getEsoHelpDlg()
	{
		return esoHelpDlg;
	}
	
	/** Returns the site of the help for this panel.
	  */
	public String getStrHelpSite()
	{
		return strHelpSite;
	}
	
	/** Returns the divider position for remarks in pixels.
	  * @return Pixel position of divider.
	  */
	public int getNPixelPosAreaRem()
	{
		return nPixelPosAreaRem;
	}
	
	/** Sets the divider position for remarks in pixels.
	  * @param i New divider position in pixels.
	  */
	public void setNPixelPosAreaRem(int i)
	{
		nPixelPosAreaRem = i;
		// The stored value is also reapplied each time the panel is shown, if it is greater than
		// 0.
		if (jSplitPanTop != null) jSplitPanTop.setDividerLocation(i);
	}
	
	/** Returns the divider position for areas in pixels.
	  * @return Pixel position of divider.
	  */
	public int getNPixelPosAreaTree()
	{
		return nPixelPosAreaTree;
	}
	
	/** Sets the divider position for areas in pixels.
	  * @param i New divider position in pixels.
	  */
	public void setNPixelPosAreaTree(int i)
	{
		nPixelPosAreaTree = i;
		if (jSplitPanCenter != null) jSplitPanCenter.setDividerLocation(i);
	}
	
	/**	Returns the panel on top of the center splitpane, creating it on first call.
	 *	@return A panel.
	 */
	public JPanel getJPanNorth()
	{
		if (jPanNorth == null)
		{
			try
			{
				jPanNorth       = new ESO_Pnl_Comment();
				jPanNorth.setPreferredSize(new Dimension(300, 50));
			}
			catch (Throwable e)
			{
				e.printStackTrace();
			}
		}
		return jPanNorth;
	}
	
	/** This panel is put as top component into the top splitpane, above the {@link ESO_JTree} and the
	  * property area. 
	  * @param jPanNorthNew The panel that displays whatever is needed.
	  */
	public void setJPanNorth(JPanel jPanNorthNew)
	{
		if(jSplitPanTop != null && jPanNorth != null)
		{
			jSplitPanTop.remove(jPanNorth);
		}
		
		jPanNorth    = jPanNorthNew;
		if(jPanNorth != null)
		{
			// Requires the top split pane to exist, which holds once construction has finished.
			jSplitPanTop.setTopComponent(jPanNorth);
		}
	}
	
	/**	This panel appears in the <I>north</I> region of the panel with the {@link ESO_PropsEditor}. It displays the
	  * help and the icon of the selected properties.
	 *	@return A panel.
	 */
	public JPanel getJPanPropComment()
	{
		if (jPanPropComment == null)
		{
			try
			{
				jPanPropComment = new ESO_Pnl_Comment();
				jPanPropComment.setPreferredSize(new Dimension(500, 100));
			}
			catch (Throwable e)
			{
				e.printStackTrace();
			}
		}
		return jPanPropComment;
	}
	
	/** This panel is used to display the comment of a properties object. It's put into the
	  * <I>north</I> of the property area, if any. 
	  * @param jPanPropCommentNew The panel that displays whatever is needed.
	  */
	public void setJPanPropComment(JPanel jPanPropCommentNew)
	{
		if(jPanPropArea != null && jPanPropComment != null)
		{
			jPanPropArea.remove(jPanPropComment);
		}
		
		jPanPropComment = jPanPropCommentNew;
		if(jPanPropComment != null)
		{
			// Requires the property area to exist, which holds once construction has finished.
			jPanPropArea.add(jPanPropComment, BorderLayout.NORTH);
		}
	}
	
	/**	Returns the panel holding the tree, creating it on first call.
	 *	@return A panel.
	 */
	public JPanel getJPanPropTree()
	{
		if (jPanPropTree == null)
		{
			try
			{
				jPanPropTree = new JPanel();
				jPanPropTree.setLayout(new BorderLayout());
				jPanPropTree.add(getEsoTree(), BorderLayout.CENTER);
			}
			catch (java.lang.Throwable e)
			{
				e.printStackTrace();
			}
		}

		return jPanPropTree;
	}

	/**	If the tree not exists, there's an instance created with default
	  * properties.
	  * @return A tree.
	 */
	public ESO_JTree getEsoTree()
	{
		if (esoTree == null)
		{
			try
			{
				esoTree = new ESO_JTree();
				esoTree.setCellRenderer(new ESO_Mtr_TreeCellRenderer());
			}
			catch (Throwable e)
			{
				e.printStackTrace();
			}
		}
		return esoTree;
	}
	
	/** Sets the {@link ESO_JTree} for this properties manager.
	  * @param esoTree New tree.
	  */
	public void setEsoTree(ESO_JTree esoTree)
	{
		// The listener is taken off the old tree so it no longer drives this panel.
		if(esoTreePceListener != null && this.esoTree != null)
		{
			this.esoTree.removePropertyChangeListener(esoTreePceListener);
		}
		this.esoTree = esoTree;
		
		// jPanPropTree sits inside the scroll pane, so the new tree appears in the same scrolled
		// area. The panel must already be built, and esoTree must not be null.
		jPanPropTree.removeAll();
		jPanPropTree.add(this.esoTree, BorderLayout.CENTER);
		
		this.esoTree.addPropertyChangeListener(esoTreePceListener);
	}
	
	/** Returns the visibility of the help button.
	  */
	public boolean getBButHelpVisible()
	{
		return bButHelpVisible;
	}
	
	/** Sets the visibility of the help button.
	  * @param bNew New visibility.
	  */
	public void setBButHelpVisible(boolean bNew)
	{
		bButHelpVisible = bNew;
		// Visibility and enabled state are kept equal. The button must already exist, so this
		// works only after construction.
		jButHelp.setVisible(bNew);
		jButHelp.setEnabled(bNew);
	}
	
	/** Returns the visibility of the load button.
	  */
	public boolean getBButLoadVisible()
	{
		return bButLoadVisible;
	}
	
	/** Sets the visibility of the load button.
	  * @param bNew New visibility.
	  */
	public void setBButLoadVisible(boolean bNew)
	{
		bButLoadVisible = bNew;
		jButLoad.setVisible(bNew);
		jButLoad.setEnabled(bNew);
	}
	
	/** Returns the visibility of the save button.
	  */
	public boolean getBButSaveVisible()
	{
		return bButSaveVisible;
	}
	
	/** Sets the visibility of the save button.
	  * @param bNew New visibility.
	  */
	public void setBButSaveVisible(boolean bNew)
	{
		bButSaveVisible = bNew;
		jButSave.setVisible(bNew);
		jButSave.setEnabled(bNew);
	}
	
	/** Returns the visibility of the Ok button.
	  */
	public boolean getBButOkVisible()
	{
		return bButOkVisible;
	}
	
	/** Sets the visibility of the Ok button.
	  * @param bNew New visibility.
	  */
	public void setBButOkVisible(boolean bNew)
	{
		bButOkVisible = bNew;
		jButOk.setVisible(bNew);
		jButOk.setEnabled(bNew);
	}
	
	/** Returns the visibility of the Cancel button.
	  */
	public boolean getBButCancelVisible()
	{
		return bButCancelVisible;
	}
	
	/** Sets the visibility of the Cancel button.
	  * @param bNew New visibility.
	  */
	public void setBButCancelVisible(boolean bNew)
	{
		bButCancelVisible = bNew;
		jButCancel.setVisible(bNew);
		jButCancel.setEnabled(bNew);
	}
	
	/** Returns the visibility of the Apply button.
	  */
	public boolean getBButApplyVisible()
	{
		return bButApplyVisible;
	}
	
	/** Sets the visibility of the Apply button.
	  * @param bNew New visibility.
	  */
	public void setBButApplyVisible(boolean bNew)
	{
		bButApplyVisible = bNew;
		jButApply.setVisible(bNew);
		jButApply.setEnabled(bNew);
	}
	
	
	public void updateEsoUi(int nIdChanged, Object objNew)
	{
		super.updateEsoUi(nIdChanged, objNew);
		setBackground(ESO_Ui_Controller.getColBgGlobal());
		jPanPropArea.setBackground(ESO_Ui_Controller.getColBgGlobal());
		jPanPropButtons.setBackground(ESO_Ui_Controller.getColBgGlobal());
		jPanPropTree.setBackground(ESO_Ui_Controller.getColBgGlobal());
		jPanSouth.setBackground(ESO_Ui_Controller.getColBgGlobal());
		
		jButOk.setText(ESO_Ui_Controller.getStrButOk());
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
	
	/*
	 * Initializes panel with data gathered from resource file.
	 */
	private void initialize()
	{
	
		// Building the south panel creates Load, Save, Ok and Cancel. Building the top split pane
		// creates the tree and property area with Details, NoDetails, Help, Apply and Defaults.
		// The setters and updateEsoUi rely on all of them existing after this.
		setLayout(new BorderLayout());
		setPreferredSize(new Dimension(N_PNL_WIDTH, N_PNL_HEIGHT));
		
		add(getJPanSouth(), BorderLayout.SOUTH);
		add(getJSplitPaneTop(), BorderLayout.CENTER);
		
		addAncestorListener(new AncestorListener()
		{
			public void ancestorAdded(AncestorEvent e)
			{
				// A position of 0 means none was stored yet. The split panes then keep the sizes
				// from their resize weights.
				if( nPixelPosAreaRem > 0) 
				{
					jSplitPanTop.setDividerLocation(nPixelPosAreaRem);
				}
				if( nPixelPosAreaTree > 0) 
				{
					jSplitPanCenter.setDividerLocation(nPixelPosAreaTree);
				}
				// Clearing the editor first makes the synthetic selection event skip the "store
				// changes?" question. The editor is then rebuilt from the selected object whenever
				// the panel is shown again.
				ePedi = null;
				doActionCalledByEsoTree(new PropertyChangeEvent(
						this, "ESO_JTree.Val.Changed", null, null));
			}
	
			public void ancestorMoved(AncestorEvent e)
			{
			}
	
			public void ancestorRemoved(AncestorEvent e)
			{
				// Saves the divider positions so they are restored when the panel is shown again.
				nPixelPosAreaRem = jSplitPanTop.getDividerLocation();
				nPixelPosAreaTree= jSplitPanCenter.getDividerLocation();
			}
		});
		
		esoTreePceListener	= new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent e)
			{
				doActionCalledByEsoTree(e);
			}
		};
		getEsoTree().addPropertyChangeListener(esoTreePceListener);
		
		pnlEditPceListener	= new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent e)
			{
				doActionCalledByEditorPanel(e);
			}
		};
	}
	
	/*
	 * This method initializes  the button Ok.
	 */
	private JButton getJButOk()
	{
		if (jButOk == null)
		{
			try
			{
				jButOk       = new JButton();
				jButOk.setEnabled(bButOkVisible);
				jButOk.setVisible(bButOkVisible);
				jButOk.setText(ESO_Ui_Controller.getStrButOk());
				jButOk.setToolTipText(jButOk.getText());
				jButOk.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						doActionButOk();
					}
				});
			}
			catch (Throwable e)
			{
				e.printStackTrace();
			}
		}
		return jButOk;
	}
	
	/*
	 * This method initializes  the button Cancel.
	 */
	private JButton getJButCancel()
	{
		if (jButCancel == null)
		{
			try
			{
				jButCancel       = new JButton();
				jButCancel.setEnabled(bButCancelVisible);
				jButCancel.setVisible(bButCancelVisible);
				jButCancel.setText(ESO_Ui_Controller.getStrButCancel());
				jButCancel.setToolTipText(jButCancel.getText());
				jButCancel.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						doActionButCancel();
					}
				});
			}
			catch (Throwable e)
			{
				e.printStackTrace();
			}

		}
		return jButCancel;
	}
	
	/*
	 * This method initializes  the button Apply.
	 */
	private JButton getJButApply()
	{

		if (jButApply == null)
		{
			try
			{
				jButApply       = new JButton();
				jButApply.setEnabled(bButApplyVisible);
				jButApply.setVisible(bButApplyVisible);
				jButApply.setText(ESO_Ui_Controller.getStrButApply());
				jButApply.setToolTipText(jButApply.getText());
				jButApply.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						doActionButApply();
					}
				});
			}
			catch (Throwable e)
			{
				e.printStackTrace();
			}

		}
		return jButApply;
	}
	
	/*
	 * This method initializes  the button Defaults.
	 */
	private JButton getJButDefaults()
	{
		if (jButDefaults == null)
		{
			try
			{
				jButDefaults       = new JButton();
				jButDefaults.setEnabled(bButDefaultVisible);
				jButDefaults.setVisible(bButDefaultVisible);
				jButDefaults.setText(ESO_Ui_Controller.getStrButDefault());
				jButDefaults.setToolTipText(jButDefaults.getText());
				jButDefaults.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						doActionButDefaults();
					}
				});
			}
			catch (Throwable e)
			{
				e.printStackTrace();
			}

		}
		return jButDefaults;
	}
	
	/*
	 * This method initializes  the button Load.
	 */
	private JButton getJButLoad()
	{
		if (jButLoad == null)
		{
			try
			{
				jButLoad       = new JButton();
				jButLoad.setEnabled(bButLoadVisible);
				jButLoad.setVisible(bButLoadVisible);
				jButLoad.setText(ESO_Ui_Controller.getStrButLoad());
				jButLoad.setToolTipText(jButLoad.getText());
				jButLoad.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						doActionButLoad();
					}
				});
			}
			catch (Throwable e)
			{
				e.printStackTrace();
			}
		}
		return jButLoad;
	}
	
	/*
	 * This method initializes  the button Save.
	 */
	private JButton getJButSave()
	{
		if (jButSave == null)
		{
			try
			{
				jButSave       = new JButton();
				jButSave.setEnabled(bButSaveVisible);
				jButSave.setVisible(bButSaveVisible);
				jButSave.setText(ESO_Ui_Controller.getStrButSave());
				jButSave.setToolTipText(jButSave.getText());
				jButSave.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						doActionButSave();
					}
				});
			}
			catch (Throwable e)
			{
				e.printStackTrace();
			}
		}
		return jButSave;
	}
	
	/*
	 * This method initializes  the button Help.
	 */
	private JButton getJButHelp()
	{
		if (jButHelp == null)
		{
			try
			{
				jButHelp       = new JButton();
				jButHelp.setEnabled(bButHelpVisible);
				jButHelp.setVisible(bButHelpVisible);
				jButHelp.setText(ESO_Ui_Controller.getStrButHelp());
				jButHelp.setToolTipText(jButHelp.getText());
				jButHelp.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						doActionButHelp();
					}
				});
			}
			catch (Throwable e)
			{
				e.printStackTrace();
			}
		}
		return jButHelp;
	}
	
	/*
	 * This method initializes  the button Details.
	 */
	private JButton getJButDetails()
	{
		if (jButDetails == null)
		{
			try
			{
				jButDetails       = new JButton();
				jButDetails.setEnabled(bButDetailsVisible);
				jButDetails.setVisible(bButDetailsVisible);
				jButDetails.setText(ESO_Ui_Controller.getStrButDetails());
				jButDetails.setToolTipText(jButDetails.getText());
				jButDetails.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						doActionButDetails();
					}
				});
			}
			catch (Throwable e)
			{
				e.printStackTrace();
			}
		}
		return jButDetails;
	}
	
	/*
	 * This method initializes  the button NoDetails.
	 */
	private JButton getJButNoDetails()
	{
		if (jButNoDetails == null)
		{
			try
			{
				jButNoDetails       = new JButton();
				// Starts hidden and disabled so that only Details shows. The two buttons share the
				// spot and are swapped on each click.
				jButNoDetails.setEnabled(false);
				jButNoDetails.setVisible(false);
				jButNoDetails.setText(ESO_Ui_Controller.getStrButNoDetails());
				jButNoDetails.setToolTipText(jButNoDetails.getText());
				jButNoDetails.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						doActionButNoDetails();
					}
				});
			}
			catch (Throwable e)
			{
				e.printStackTrace();
			}
		}
		return jButNoDetails;
	}
	
	/*
	 * This method initializes  the panel below the splitpane covering the <i>south</i>
	 * of it.
	 */
	private JPanel getJPanSouth()
	{
		if (jPanSouth == null)
		{
			try
			{
				FlowLayout jPanSouthFlowLayout	= new FlowLayout();
				jPanSouth   = new JPanel();
				jPanSouth.setLayout(jPanSouthFlowLayout);
				jPanSouth.setPreferredSize(new Dimension(300, 50));
				jPanSouthFlowLayout.setAlignment(FlowLayout.RIGHT);
				jPanSouthFlowLayout.setHgap(N_BUT_GAP_X);
				
				// Adding order is the left-to-right order of the right-aligned buttons.
				jPanSouth.add(getJButLoad(), null);
				jPanSouth.add(getJButSave(), null);
				jPanSouth.add(getJButOk(), null);
				jPanSouth.add(getJButCancel(), null);
			}
			catch (Throwable e)
			{
				e.printStackTrace();
			}

		}
		return jPanSouth;
	}
	
	/*
	 * This method initializes  the property area with comment, editor and buttons: the right side of the center splitpane.
	 */
	private JPanel getJPanPropArea()
	{
		if (jPanPropArea == null)
		{
			try
			{
				jPanPropArea = new JPanel();
				jPanPropArea.setLayout(new BorderLayout());
				jPanPropArea.add(getJPanPropComment(), BorderLayout.NORTH);
				
				jPanPropArea.add(getJPanPropButtons(), BorderLayout.SOUTH);
			}
			catch (Throwable e)
			{
				e.printStackTrace();
			}
		}
		return jPanPropArea;
	}
	
	/*
	 * This method initializes  the button Panel.
	 */
	private JPanel getJPanPropButtons()
	{
		if (jPanPropButtons == null)
		{
			try
			{
				FlowLayout 	jPanPropButFlowLayout	= new FlowLayout();
				jPanPropButtons 	= new JPanel();
				jPanPropButtons.setLayout(jPanPropButFlowLayout);
				jPanPropButtons.setPreferredSize(new Dimension(200, 50));
				jPanPropButFlowLayout.setAlignment(FlowLayout.RIGHT);
				jPanPropButFlowLayout.setHgap(N_BUT_GAP_X);
				
				jPanPropButtons.add(getJButDetails(), null);
				jPanPropButtons.add(getJButNoDetails(), null);
				jPanPropButtons.add(getJButHelp(), null);
				jPanPropButtons.add(getJButApply(), null);
				jPanPropButtons.add(getJButDefaults(), null);
			}
			catch (Throwable e)
			{
				e.printStackTrace();
			}

		}
		return jPanPropButtons;
	}
	
	/*
	 * This method initializes  the splitpane holding the propery editors and the tree:
	 * the bottom part in the top splitpane.
	 */
	private JSplitPane getJSplitPaneCenter()
	{
		if (jSplitPanCenter == null)
		{
			try
			{
				jSplitPanCenter = new JSplitPane();
				
				jSplitPanCenter.setLeftComponent(getJScrollPane());
				jSplitPanCenter.setRightComponent(getJPanPropArea());
				
				// The resource value is a percentage. For example, 30 becomes a weight of 0.3, so
				// the tree side gets 30 percent of any extra width.
				jSplitPanCenter.setResizeWeight(ESO_ResTexte.getIntMw("ESO_Pnl_Properties.INT.PercentAreaTree")/100.0);
			}
			catch (Throwable e)
			{
				e.printStackTrace();
			}
		}
		return jSplitPanCenter;
	}
	
	/*
	 * This method initializes  the top splitpane with the north panel above the
	 * splitpane around the tree/property area.
	 */
	private JSplitPane getJSplitPaneTop()
	{
		if (jSplitPanTop == null)
		{
			try
			{
				jSplitPanTop = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
				
				jSplitPanTop.setTopComponent(getJPanNorth());
				jSplitPanTop.setBottomComponent(getJSplitPaneCenter());
				
				// Same percentage scheme as the center split. For example, 20 gives the north
				// panel 20 percent of any extra height.
				jSplitPanTop.setResizeWeight(ESO_ResTexte.getIntMw("ESO_Pnl_Properties.INT.PercentAreaRem")/100.0);
			}
			catch (Throwable e)
			{
				e.printStackTrace();
			}

		}
		return jSplitPanTop;
	}
	
	/*
	 * This method initializes  the scrollable wrapper around tree.
	 */
	private JScrollPane getJScrollPane()
	{
		if (jScrollPanTree == null)
		{
			try
			{
				jScrollPanTree = new JScrollPane();
				jScrollPanTree.setViewportView(getJPanPropTree());
			}
			catch (Throwable e)
			{
				e.printStackTrace();
			}

		}
		return jScrollPanTree;
	}
	
	/*
	 * Asks the user whether the changed parameters shall be stored and applies them
	 * if so.
	 */
	private void askAndStore( ESO_PropsMeta ePmeta, ESO_PropsEditor ePeditor)
	{
		Object					objPayload	   = null;
		ESO_PropsChangeListener ePcl		   = null;
		
		// If the user declines, nothing is written back. The callers then drop the editor, so the
		// edits are lost.
		if( ESO_Dlg_ErrorMsg.showQuestion(
				cParent, 
				ESO_ResTexte.getStringMw("ESO_Pnl_Properties.STR.QuestionParameterChanged"),
				ESO_ResTexte.getStringMw("ESO_Pnl_Properties.STR.TitleParameterChanged")))
		{
			try
			{
				// A true result means the object accepted the values. The editor is then reloaded
				// from the object so it shows the stored state. On false, the listener is only
				// told the set call ended and the editor keeps its content.
				if(ePmeta.setPropsIntoObj(ePeditor.getPropsFromPanel()))
				{
					ePcl   = ePmeta.getPropsChangeListener();
					if(ePcl != null)
					{
						ePcl.doneCall_setPropsIntoObj(ePmeta);
						ePcl.prepareCall_getPropsFromObj(ePmeta);
					}
					
					ePeditor.setPropsIntoPanel(ePmeta.getPropsFromObj());
					
					TreePath          	treePath = esoTree.getSelectionPath();
					if( treePath != null)
					{
						ESO_TreeModel eTm	   = (ESO_TreeModel)treePath.getLastPathComponent();
						objPayload          = eTm.getObjPayload();
						
						eTm.setObjPayload(objPayload);
					}
				}
				else
				{
					ePcl   = ePmeta.getPropsChangeListener();
					if(ePcl != null)
					{
						ePcl.doneCall_setPropsIntoObj(ePmeta);
					}
				}
			}
			catch( Exception e)
			{
				ESO_Dlg_ErrorMsg.showError(
					this, 
					ESO_ResTexte.getStringMw("ESO_Pnl_Properties.STR.ErrorDuringApply") +
							" -> "+e.getMessage(),
					ESO_ResTexte.getStringMw("ESO_Pnl_Properties.STR.TitleParameterChanged"));
			}
		}
	}
	
	/** Stores pending changes and notifies listeners about the Ok button.
	  */
	private void doActionButOk()
	{
		Object					objPayload	   = null;
		ESO_PropsChangeListener ePcl		   = null;
		
		// Values are only stored when an editor exists and edits are pending.
		if(ePedi != null && jButApply.isEnabled())
		{
			try
			{
				if(ePm.setPropsIntoObj(ePedi.getPropsFromPanel()))
				{
					ePcl   = ePm.getPropsChangeListener();
					if(ePcl != null)
					{
						ePcl.doneCall_setPropsIntoObj(ePm);
						ePcl.prepareCall_getPropsFromObj(ePm);
					}
					
					ePedi.setPropsIntoPanel(ePm.getPropsFromObj());
					
					TreePath          	treePath = esoTree.getSelectionPath();
					if( treePath != null)
					{
						ESO_TreeModel eTm	   = (ESO_TreeModel)treePath.getLastPathComponent();
						objPayload          = eTm.getObjPayload();
						
						eTm.setObjPayload(objPayload);
					}
				}
				else
				{
					ePcl   = ePm.getPropsChangeListener();
					if(ePcl != null)
					{
						ePcl.doneCall_setPropsIntoObj(ePm);
					}
				}
				// Apply and Cancel enabled means "unapplied edits exist". This is reset only when
				// storing did not throw; after an exception the edits stay pending.
				jButApply.setEnabled(false);
				jButCancel.setEnabled(false);
				jButDefaults.setEnabled(true);
			}
			catch( Exception e)
			{
				ESO_Dlg_ErrorMsg.showError(
					this, 
					ESO_ResTexte.getStringMw("ESO_Pnl_Properties.STR.ErrorDuringOk") +
							" -> "+e.getMessage(),
					ESO_ResTexte.getStringMw("ESO_Pnl_Properties.STR.TitleParameterChanged"));
			}
		}
		// The old and new values differ on purpose: PropertyChangeSupport drops an event whose old
		// and new values are equal and non-null, so false to true makes every button event reach
		// listeners. The Ok event fires even when nothing was stored or storing failed.
		firePropertyChange("ESO_Pnl_Properties.But.Ok", false, true);
	}
	
	/** Notifies listeners about the Cancel button.
	  */
	private void doActionButCancel()
	{
		// Only notifies listeners. The editor content and button states are left as they are.
		firePropertyChange("ESO_Pnl_Properties.But.Cancel", false, true);
	}

	/** Stores the properties of the editor into the selected object.
	  */
	public void doActionButApply()
	{
		Object					objPayload	   = null;
		ESO_PropsChangeListener ePcl		   = null;
		
		if(ePedi != null)
		{
			try
			{
				if(ePm.setPropsIntoObj(ePedi.getPropsFromPanel()))
				{
					ePcl   = ePm.getPropsChangeListener();
					if(ePcl != null)
					{
						ePcl.doneCall_setPropsIntoObj(ePm);
						ePcl.prepareCall_getPropsFromObj(ePm);
					}
					
					ePedi.setPropsIntoPanel(ePm.getPropsFromObj());
					
					TreePath          	treePath = esoTree.getSelectionPath();
					if( treePath != null)
					{
						ESO_TreeModel eTm	   = (ESO_TreeModel)treePath.getLastPathComponent();
						objPayload          = eTm.getObjPayload();
						
						eTm.setObjPayload(objPayload);
					}
				}
				else
				{
					ePcl   = ePm.getPropsChangeListener();
					if(ePcl != null)
					{
						ePcl.doneCall_setPropsIntoObj(ePm);
					}
				}
				jButApply.setEnabled(false);
				jButCancel.setEnabled(false);
				jButDefaults.setEnabled(true);
			}
			catch( Exception e)
			{
				ESO_Dlg_ErrorMsg.showError(
					this, 
					ESO_ResTexte.getStringMw("ESO_Pnl_Properties.STR.ErrorDuringApply") +
							" -> "+e.getMessage(),
					ESO_ResTexte.getStringMw("ESO_Pnl_Properties.STR.TitleParameterChanged"));
			}
		}
		firePropertyChange("ESO_Pnl_Properties.But.Apply", false, true);
	}
	
	/** Puts the default properties into the editor.
	  */
	private void doActionButDefaults()
	{
		if(ePedi != null)
		{
			try
			{
				// The current panel values are passed in, so the defaults are derived from them.
				// Afterwards they count as unapplied edits: Apply and Cancel are on and Defaults
				// is off until the next edit.
				ePedi.setPropsIntoPanel(ePm.getPropsDefault(ePedi.getPropsFromPanel()));
				jPanPropEditor.revalidate();
				jPanPropEditor.repaint();
				
				jButApply.setEnabled(true);
				jButCancel.setEnabled(true);
				jButDefaults.setEnabled(false);
			}
			catch( Exception e)
			{
				ESO_Dlg_ErrorMsg.showError(
					this, 
					ESO_ResTexte.getStringMw("ESO_Pnl_Properties.STR.ErrorDuringDefaults") +
							" -> "+e.getMessage(),
					ESO_ResTexte.getStringMw("ESO_Pnl_Properties.STR.TitleParameterChanged"));
			}
		}
		firePropertyChange("ESO_Pnl_Properties.But.Defaults", false, true);
	}
	
	/** Resets the button states and notifies listeners about the Load button.
	  */
	private void doActionButLoad()
	{
		// Loading is left to listeners of the Load event. Here only the state "no pending edits"
		// is set.
		try
		{
			jButApply.setEnabled(false);
			jButCancel.setEnabled(false);
			jButDefaults.setEnabled(true);
		}
		catch( Exception e)
		{
			ESO_Dlg_ErrorMsg.showError(
				this, 
				ESO_ResTexte.getStringMw("ESO_Pnl_Properties.STR.ErrorDuringLoad") +
						" -> "+e.getMessage(),
				ESO_ResTexte.getStringMw("ESO_Pnl_Properties.STR.TitleParameterChanged"));
		}
		
		firePropertyChange("ESO_Pnl_Properties.But.Load", false, true);
	}
	
	/** Resets the button states and notifies listeners about the Save button.
	  */
	private void doActionButSave()
	{
		// Saving is left to listeners of the Save event. Here only the state "no pending edits" is
		// set.
		try
		{
			jButApply.setEnabled(false);
			jButCancel.setEnabled(false);
			jButDefaults.setEnabled(true);
		}
		catch( Exception e)
		{
			ESO_Dlg_ErrorMsg.showError(
				this, 
				ESO_ResTexte.getStringMw("ESO_Pnl_Properties.STR.ErrorDuringSave") +
						" -> "+e.getMessage(),
				ESO_ResTexte.getStringMw("ESO_Pnl_Properties.STR.TitleParameterChanged"));
		}
		
		firePropertyChange("ESO_Pnl_Properties.But.Save", false, true);
	}
	
	/** Shows the help site, if any.
	  */
	final void doActionButHelp()
	{
		try
		{
			// Without a dialog or site nothing is shown, but the Help event is still fired.
			if(esoHelpDlg != null && strHelpSite != null)
			{
				esoHelpDlg.showHelp(strHelpSite);
			}
		}
		catch( Exception e)
		{
			ESO_Dlg_ErrorMsg.showError(
				this, 
				ESO_ResTexte.getStringMw("ESO_Pnl_Properties.STR.ErrorDuringHelp") +
						" -> "+e.getMessage(),
				ESO_ResTexte.getStringMw("ESO_Pnl_Properties.STR.TitleParameterChanged"));
		}
		
		firePropertyChange("ESO_Pnl_Properties.But.Help", false, true);
	}
	
	/** Switches the editor to detailed view.
	  */
	private void doActionButDetails()
	{
		// Hides Details and shows NoDetails in its place before switching the editor's mode.
		jButDetails.setEnabled(false);
		jButDetails.setVisible(false);
		jButNoDetails.setEnabled(true);
		jButNoDetails.setVisible(true);
		if(ePedi != null)
		{
			ePedi.setDetailed(true);
		}
		
		firePropertyChange("ESO_Pnl_Properties.But.Details", false, true);
	}
	
	/** Switches the editor to non-detailed view.
	  */
	private void doActionButNoDetails()
	{
		jButDetails.setEnabled(true);
		jButDetails.setVisible(true);
		jButNoDetails.setEnabled(false);
		jButNoDetails.setVisible(false);
		if(ePedi != null)
		{
			ePedi.setDetailed(false);
		}
		
		firePropertyChange("ESO_Pnl_Properties.But.NoDetails", false, true);
	}
	
	/** Handles selection changes and popup menu requests of the tree.
	  */
	private void doActionCalledByEsoTree(PropertyChangeEvent e)
	{
		TreePath				treePath	   = null;
		ESO_TreeModel			eTm            = null;
		Object					objPayload	   = null;
		ESO_Pnl_Comment			ePnlRem	   	   = null;
		JPopupMenu				jPopup         = null;
		ESO_PropsChangeListener ePcl		   = null;
		
		if(e.getPropertyName().equals("ESO_JTree.Val.Changed"))
		{
			if(ePedi != null)
			{
				try
				{
					// Pending edits are detected by Apply being enabled. They must be offered for
					// storing here, against the previous ePm and ePedi, before both are cleared
					// for the new selection.
					if(jButApply.isEnabled())
					{
						askAndStore(ePm, ePedi);
					}
				}
				catch( Exception ee)
				{
					ee.printStackTrace();
				}
			}
					
					
			// From here on the panel shows the newly selected node. A payload that is not an
			// ESO_PropsMeta fails the cast below, so ePm and ePedi stay null and the editor area
			// stays empty.
			ePm                	= null;
			ePedi               = null;
			jButApply.setEnabled(false);
			jButCancel.setEnabled(false);
			jButDefaults.setEnabled(true);
			
			treePath          	= esoTree.getSelectionPath();
			if( treePath != null)
			{
				eTm	   = (ESO_TreeModel)treePath.getLastPathComponent();
				objPayload          = eTm.getObjPayload();
			}
			
			if( objPayload != null)
			{
				try
				{
					ePm	   = (ESO_PropsMeta)objPayload;
					ePedi	   = ePm.getPropsEditor();
				}
				catch( Exception ee)
				{
					ee.printStackTrace();
				}
			}
			
			try
			{
				// This cast only succeeds for an ESO_Pnl_Comment. A different panel set through
				// setJPanPropComment leaves ePnlRem null, and the comment area is then left
				// untouched.
				ePnlRem	   = (ESO_Pnl_Comment) jPanPropComment;
			}
			catch( Exception ee)
			{
				ee.printStackTrace();
			}
			
			// The comment panel is shown only when the node has help text. Otherwise it is removed
			// from the property area.
			if( ePnlRem != null)
			{
				if( ePm != null && ePm.getPropsHelp() != null)
				{
					ePnlRem.setStrComment(ePm.getPropsHelp());
					ePnlRem.setIcoComment(ePm.getPropsIcon());
					
					jPanPropArea.remove(ePnlRem);
					jPanPropArea.add(ePnlRem, BorderLayout.NORTH);
				}
				else
				{
					jPanPropArea.remove(ePnlRem);
				}
			}
					
			// The old editor panel is taken out first so that CENTER holds only the editor of the
			// current node.
			if(jPanPropEditor != null)
			{
				jPanPropArea.remove(jPanPropEditor);
				jPanPropEditor = null;
			}
					
			if(ePedi != null)
			{
				try
				{
					ePcl = ePm.getPropsChangeListener();
					if(ePcl != null)
					{
						ePcl.prepareCall_getPropsFromObj(ePm);
					}
					ePedi.setPropsIntoPanel(ePm.getPropsFromObj());
					// Without details, Details stays visible but disabled and NoDetails is hidden.
					// With details, exactly one of the two is shown, depending on the editor's
					// current mode.
					if(! ePedi.areDetailsAvailable())
					{
						jButDetails.setEnabled(false);
						jButDetails.setVisible(true);
						jButNoDetails.setEnabled(false);
						jButNoDetails.setVisible(false);
					}
					else
					{
						jButDetails.setEnabled(! ePedi.isDetailed());
						jButDetails.setVisible(! ePedi.isDetailed());
						jButNoDetails.setEnabled(  ePedi.isDetailed());
						jButNoDetails.setVisible(  ePedi.isDetailed());
					}
				}
				catch( Exception ee)
				{
					ee.printStackTrace();
				}
				
				jPanPropEditor   = ePedi.getEditorPanel();
				if(jPanPropEditor != null)
				{
					// Removing before adding keeps the listener registered at most once when the
					// same editor panel is selected again. Without it, each reselection would add
					// another copy and every edit would be handled several times.
					jPanPropEditor.removePropertyChangeListener(pnlEditPceListener);
					jPanPropEditor.addPropertyChangeListener(pnlEditPceListener);
					jPanPropArea.add(jPanPropEditor, BorderLayout.CENTER);
				}
			}
			else
			{
				// With no editor, every action button is disabled, including Defaults, which was
				// enabled above.
				jButDetails.setEnabled(false);
				jButDetails.setVisible(true);
				jButNoDetails.setEnabled(false);
				jButNoDetails.setVisible(false);
				jButApply.setEnabled(false);
				jButDefaults.setEnabled(false);
				jButCancel.setEnabled(false);
			}
					
			revalidate();
			repaint();
			
			// Forwards the tree's selection event under the same name, with this panel as source.
			firePropertyChange(e.getPropertyName(), false, true);
		}
		else if(e.getPropertyName().equals("ESO_JTree.Menu.Raised"))
		{
			treePath          	= esoTree.getSelectionPath();
			if( treePath != null)
			{
				eTm	   = (ESO_TreeModel)treePath.getLastPathComponent();
				objPayload          = eTm.getObjPayload();
			}
			
			if( objPayload != null)
			{
				try
				{
					ePm	   = (ESO_PropsMeta)objPayload;
					jPopup = ePm.getPropsPopup();
				}
				catch( Exception ee)
				{
					ee.printStackTrace();
				}
			}
			
			if( jPopup != null)
			{
				// The new value of a menu event must be the MouseEvent. The popup opens at its
				// position on its component.
				MouseEvent mE = (MouseEvent) e.getNewValue();
				jPopup.show( mE.getComponent(), mE.getX(), mE.getY());
			}
		}
	}
	
	/** Handles property changes reported by an editor panel.
	  */
	private void doActionCalledByEditorPanel(PropertyChangeEvent e)
	{
		ESO_PropsMeta ePmeta = null;
		ESO_PropsEditor ePeditor = null;
		
		if("ESO_Pnl_Properties.PropChanged".equals(e.getPropertyName()))
		{
			// Only an event whose source is the current ESO_PropsEditor object itself counts as an
			// edit of the shown properties.
			if(ePedi == e.getSource() && ePm != null)
			{
				try
				{
					// The event's old value must itself be a PropertyChangeEvent carrying the
					// changed property's old and new values. A non-null result replaces the whole
					// panel content.
					Vector vHlp = ePm.checkPropChangeConsequences(ePedi.getPropsFromPanel(), 
									((PropertyChangeEvent)e.getOldValue()).getOldValue(), 
									((PropertyChangeEvent)e.getOldValue()).getNewValue());
					if(vHlp != null)
					{
						ePedi.setPropsIntoPanel(vHlp);
						
						// The consequences may change which properties exist, so the Details and
						// NoDetails buttons are recomputed as after a selection change.
						if(! ePedi.areDetailsAvailable())
						{
							jButDetails.setEnabled(false);
							jButDetails.setVisible(true);
							jButNoDetails.setEnabled(false);
							jButNoDetails.setVisible(false);
						}
						else
						{
							jButDetails.setEnabled(! ePedi.isDetailed());
							jButDetails.setVisible(! ePedi.isDetailed());
							jButNoDetails.setEnabled(ePedi.isDetailed());
							jButNoDetails.setVisible(ePedi.isDetailed());
						}
					}
				}
				catch( Exception ee)
				{
					ee.printStackTrace();
				}
			}
			if(ePedi == e.getSource())
			{
				jButApply.setEnabled(true);
				jButCancel.setEnabled(true);
				jButDefaults.setEnabled(true);
			}
			else
			{
				// An event from any other source must carry its ESO_PropsEditor as new value. That
				// editor's own meta object is asked about and stored at once.
				ePeditor = (ESO_PropsEditor) e.getNewValue();
				ePmeta   = ePeditor.getPropsMeta();
				askAndStore(ePmeta, ePeditor);
			}
		}
		
	}
}
