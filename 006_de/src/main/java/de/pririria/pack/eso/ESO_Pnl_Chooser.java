/*
 * Swing panel for browsing a hierarchical source of entries and picking a node or leaf. The source
 * is an EMU_IfaChooser, or an EMU_LocFileChooser when none is given, and the choice is written as
 * text into a type-1 EAO_PropEntry. Input from the text field, the list, Enter and Escape, the
 * filter combo box and the optional new button goes first through parseAndSetNewInput, which
 * splits it into the directory strDir and the name strName. setListBoxToDir then loads, filters
 * and decorates that directory's subtree into vList, and updateScreen re-applies widget state and
 * passes getResult to the source via setChoosed. These three methods return at once while
 * winListener is null, so the panel only works between the ancestor-added and ancestor-removed
 * events. A final choice is stored in the edited entry and announced with the MSG_DISPOSE property
 * change, while Escape fires MSG_CANCEL.
 */
package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.emu.EMU_IfaChooser;
import de.pririria.pack.emu.EMU_IfaChooserFilter;
import de.pririria.pack.emu.EMU_IfaChooserNew;
import de.pririria.pack.emu.EMU_LocFileChooser;
import de.pririria.pack.emu.EMU_ObjChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.Timer;
import javax.swing.event.AncestorEvent;

/**
 * Only entries whose getNType() is 1 can be edited; setEaoPeToEdit rejects all others and
 * getEaoPeToEdit leaves them untouched.
 */
public class ESO_Pnl_Chooser extends ESO_Pnl_Editor {

  /**
   * Property name fired with null old and new values when a choice is final; because both values
   * are null the event is not dropped as unchanged, and listeners must act on the name alone.
   */
  public static final String MSG_DISPOSE="ESO_Pnl_Chooser.Choosed";
  /**
   * Property name fired the same way when Escape is pressed; no result is written to the edited
   * entry before it.
   */
  public static final String MSG_CANCEL="ESO_Pnl_Chooser.Cancelled";
  /**
   * Shared by all instances: it gives each new panel's path check box its initial state and is
   * overwritten with the current state whenever a panel is removed from its ancestor, so the last
   * removed panel sets the default for the next.
   */
  public static boolean bChkBoxUsePath=true;
  /**
   * Directory the list was last loaded for; setListBoxToDir skips a reload when asked for the same
   * directory without bForce.
   */
  private String strLastDir=null;                   // last absolut driectory viewed
  private String strDir="";                         // actual absolut directory viewed
  private String strName="";                        // actual name selected
  private boolean bIsAbsolut=false;                 // is last selected name absolut
  /**
   * Fetched from the source on the first non-empty parse and then reused; it is null before that.
   */
  private String strPathSep=null;                   // data source path separator
  private EMU_IfaChooserFilter objFilter=null;      // actual filter
  /**
   * Order matters: the combo box is filled in this order and its last entry is selected after each
   * rebuild.
   */
  private Vector vFilter=new Vector();              // filter resp. file extension filter
  /**
   * When false, only leaves pass through objFilter and nodes are kept in front; when true the
   * whole list is filtered, nodes included.
   */
  private boolean bFilterAll=false;                 // are files and dirs or dirs only filtered
  /**
   * Loaded from the source once, on the first non-empty parse, and replaced by an empty vector
   * when the source returns null.
   */
  private Vector vRoots=null;                       // actual list of roots
  private Vector vList=null;                        // actual list of items for listbox
  private EMU_IfaChooser objSrc=null;               // data source
  private EMU_IfaChooserNew objNew=null;            // data source for new subtree		
  /**
   * Reassigned from the source's isSubTreeEditable on each list load while bUseSubTreeEditable is
   * true.
   */
  private boolean bManualEdit=true;                 // is editing field editable(when no reload lists resp. filters are active)
  /**
   * Cleared by setManualEdit, after which list loads no longer overwrite bManualEdit.
   */
  private boolean bUseSubTreeEditable=true;         // default is editable edit if content list changes
  /**
   * Set by parseAndSetNewInput when the source throws; while set, updateScreen disables list, text
   * field and new button and clears directory and name. Only setBlockedByError resets it.
   */
  private boolean bBlockedByError=false;            // is list and edit disabled because of error
  /**
   * Gate for the list selection listener: set to false just before a programmatic selection so the
   * resulting event does not parse the entry again; the listener sets it back to true after each
   * non-empty selection.
   */
  private boolean bFollowChooser=true;
  /**
   * Decides whether the block with the start comment, the start directory label and the path check
   * box is shown.
   */
  private boolean bShowStart=true;
  /**
   * A null text hides the start comment, and with it the start directory label and the path check
   * box.
   */
  private String strKotaZuSu=ESO_ResTexte.getStringMw("ESO_Pnl_Chooser.STR.StartSearchAt");
  /**
   * A null text hides this label and the text field below it.
   */
  private String strKotaGewa=ESO_ResTexte.getStringMw("ESO_Pnl_Chooser.STR.JustChoosed");
  /**
   * A null text hides the label above the filter combo box.
   */
  private String strKotaFilter=ESO_ResTexte.getStringMw("ESO_Pnl_Chooser.STR.SelectFilter");
  /**
   * strMsgE and strErrT are the body prefix and the title of the error dialogs shown for source
   * failures.
   */
  private String strMsgE=ESO_ResTexte.getStringMw("ESO_Pnl_Chooser.STR.MsgExternalError");
  private String strErrT=ESO_ResTexte.getStringMw("ESO_Pnl_Chooser.STR.MsgExternalTitle");
  /**
   * Offered as the preset name when the new button asks objNew for input.
   */
  private String strDefaultNewDirName=ESO_ResTexte.getStringMw("ESO_Pnl_Chooser.STR.NewDirName");
  private String strDefaultButNew=ESO_ResTexte.getStringMw("ESO_Pnl_Chooser.STR.ButNew");
  private Icon icoUp=ESO_Ui_Controller.getIcoFsysUp();
  private Icon icoRoot=ESO_Ui_Controller.getIcoFsysRoot();
  private Icon icoNode=ESO_Ui_Controller.getIcoFsysNode();
  private Icon icoLeaf=ESO_Ui_Controller.getIcoFsysLeaf();
  private Color colFgNorm=ESO_ResTexte.getColorMw("ESO_Pnl_Chooser.COL.FgNormal");
  private Color colBgNorm=ESO_ResTexte.getColorMw("ESO_Pnl_Chooser.COL.BgNormal");
  private Color colFgSel=ESO_ResTexte.getColorMw("ESO_Pnl_Chooser.COL.FgSelected");
  private Color colBgSel=ESO_ResTexte.getColorMw("ESO_Pnl_Chooser.COL.BgSelected");
  private Color colFgSelNode=ESO_ResTexte.getColorMw("ESO_Pnl_Chooser.COL.FgSelectedNode");
  private Color colBgSelNode=ESO_ResTexte.getColorMw("ESO_Pnl_Chooser.COL.BgSelectedNode");
  /**
   * Layout gaps come from resources; the inner panels use a quarter of N_GAP_Y as their vertical
   * gap.
   */
  private static final int N_GAP_X=ESO_ResTexte.getIntMw("ESO_Pnl_Chooser.INT.BorderLayoutGapX");
  private static final int N_GAP_Y=ESO_ResTexte.getIntMw("ESO_Pnl_Chooser.INT.BorderLayoutGapY");
  private static final int N_PNL_WIDTH=ESO_ResTexte.getIntMw("ESO_Pnl_Chooser.INT.PnlWidth");
  private static final int N_PNL_HEIGHT=ESO_ResTexte.getIntMw("ESO_Pnl_Chooser.INT.PnlHeight");
  private ESO_JPanel ePnlList=null;
  JList jLstList=null;
  private JScrollPane jSpList=null;
  private ESO_JPanel ePnlTop=null;
  private ESO_JPanel ePnlBottom=null;
  private ESO_JPanel ePnlStart=null;
  private ESO_JTextField eTfChoosed=null;
  private ESO_JLabel eLabStart=null;
  private ESO_JLabel eLabStartComment=null;
  private javax.swing.JCheckBox jChkBoxUsePath = null ;
  private ESO_JLabel eLabChoosed=null;
  private ESO_JPanel ePnlButNew=null;
  private JButton jButNew=null;
  private ESO_JPanel ePnlFilter=null;
  private JComboBox jCbFilter=null;
  /**
   * Starts true so the first refresh fills the combo box; addFilter and removeFilter set it and
   * getEPnlFilter clears it after rebuilding.
   */
  private boolean bCbFilterChanged=true;
  private ESO_JLabel eLabFilter=null;
  /**
   * Non-null only between the ancestor-added and ancestor-removed events; parseAndSetNewInput,
   * setListBoxToDir and updateScreen treat null as not shown and return at once.
   */
  private WindowListener winListener=null;


  /**
   * The start location is only put into the text field here; it is parsed and listed once the
   * ancestor-added event arrives, because parsing does nothing before then.
   */
  public ESO_Pnl_Chooser(String strStartOrt,EMU_IfaChooser objSrc_asRef) {
    super();
    if(objSrc_asRef!=null) objSrc=objSrc_asRef; else objSrc=new EMU_LocFileChooser();
    // A null or empty start location falls back to the source's current entry, whose objToStore is
    // cast to String; any failure there leaves an empty start.
    if(strStartOrt==null||strStartOrt.length()<=0) {
      try { strStartOrt=(String)objSrc.getCurrent().objToStore; }
      catch(Exception ex) {
        ex.printStackTrace();
        strStartOrt="";
      }
    }
    // Must run before the text is set, as initialize creates eTfChoosed through getEPnlBottom.
    initialize();
    eTfChoosed.setText(strStartOrt);
  }


  public ESO_Pnl_Chooser() {
    this(null,null);
  }


  public void setEaoPeToEdit(EAO_PropEntry eaoPe2Edit) throws Exception {
    if(eaoPe2Edit==null||1!=eaoPe2Edit.getNType()) throw new Exception(ESO_ResTexte.getStringMw("ESO_Pnl_Chooser.STR.ErrObj2EditNotAllowed"));
    super.setEaoPeToEdit(eaoPe2Edit);
    // While shown, the new value is parsed and its directory listed by force at once; before that
    // it is only placed in the text field for the ancestor-added handler to parse.
    if(winListener!=null) {
      setListBoxToDir(parseAndSetNewInput(eaoPe2Edit.getStrValue()),true);
      updateScreen();
    }
    else
      eTfChoosed.setText(eaoPe2Edit.getStrValue());
  }

  public EAO_PropEntry getEaoPeToEdit() throws Exception {
    // Copies getResult into the entry, which can be null when neither directory nor name is set;
    // the commit handlers call this just before firing MSG_DISPOSE so the entry holds the final
    // choice.
    EAO_PropEntry eaoPe=super.getEaoPeToEdit();
    if(eaoPe!=null&&1==eaoPe.getNType()) {
      eaoPe.setStrValue(getResult());
    }
    return eaoPe;
  }


  public void setObjEditorProps(Object objNewEdiProps) throws Exception {
    super.setObjEditorProps(objNewEdiProps);
    // The props must be ESO_BasicProperties; each of its filters goes through addFilter in order,
    // so no filter appears twice. Any exception here, a wrong type included, is ignored after the
    // superclass has taken the props.
    try {
      ESO_BasicProperties esoBP=(ESO_BasicProperties)objNewEdiProps;
      Vector vHlp=esoBP.getVFilter();
      if(vHlp!=null) {
        for(int n=0;n<vHlp.size();n++) {
          addFilter((EMU_IfaChooserFilter)vHlp.elementAt(n));
        }
      }
    }
    catch(Exception e) {;}
  }



  /**
   * @return Returns the objNew.
   */
  public EMU_IfaChooserNew getNewDirChooser() {
    return objNew;
  }


  /**
   * @param objNew_asR The objNew_asR to set.
   */
  public void setNewDirChooser(EMU_IfaChooserNew objNew_asR) {
    // A non-null objNew makes the new button visible on the next refresh; null hides it.
    objNew=objNew_asR;
    updateScreen();
  }


  /**
   * @return Returns the objFilter.
   */
  public EMU_IfaChooserFilter getFilter() {
    return objFilter;
  }

  /**
   * @param objNew_asR The objFilter to add.
   */
  public void addFilter(EMU_IfaChooserFilter objNew_asR) {
    // The given filter becomes current at once; a null one clears the current filter without
    // touching the list.
    objFilter=objNew_asR;
    if(objNew_asR!=null) {
      // Any equal entry is taken out first, so the filter ends up once, at the end. Example: [A,B]
      // plus A gives [B,A], and the rebuilt combo box then selects A as the last entry.
      removeFilter(objNew_asR);
      vFilter.add(objNew_asR);
    }
    bCbFilterChanged=true;
    updateScreen();
  }

  /**
   * Remove a filter from list and clear the actual filter if the deleted one was the selected.
   * @param objToDel_asR The objFilter to delete or all if null.
   */
  public void removeFilter(EMU_IfaChooserFilter objToDel_asR) {
    // With null, every filter goes and the combo box block is hidden on the next refresh.
    if(objToDel_asR==null) {
      objFilter=null;
      vFilter.removeAllElements();
      bCbFilterChanged=true;
      updateScreen();	
      return;
    }
    // Removes only the first equal entry, since addFilter keeps entries unique. If nothing
    // matches, neither the list nor the screen changes.
    for(int n=0;n<vFilter.size();n++) {
      EMU_IfaChooserFilter emuFilter=(EMU_IfaChooserFilter)vFilter.elementAt(n);
      if(emuFilter.equals(objToDel_asR)) {
        vFilter.remove(n);
        if(emuFilter.equals(objFilter)) objFilter=null;
        bCbFilterChanged=true;
        updateScreen();
        return;
      }
    }
  }

  public Vector getVFilter() {
    // Returns the internal vector itself; changes made through it do not set bCbFilterChanged, so
    // they do not cause a combo box rebuild.
    return vFilter;
  }


  /**
   * @return Returns the bFilterAll.
   */
  public boolean isFilterAll() {
    return bFilterAll;
  }

  /**
   * @param bNew_asV The bFilterAll to set.
   */
  public void setFilterAll(boolean bNew_asV) {
    // Takes effect on the list content only at the next setListBoxToDir, since updateScreen does
    // not reload the list.
    bFilterAll = bNew_asV;
    if(isVisible()) updateScreen();
  }

  /**
   * @return Returns the objSrc.
   */
  public EMU_IfaChooser getChooser() {
    return objSrc;
  }


  /**
   * @return Returns the strDefaultNewDirName.
   */
  public String getDefaultNewDirName() {
    return strDefaultNewDirName;
  }
  /**
   * @param strNew_asR The strDefaultNewDirName to set.
   */
  public void setDefaultNewDirName(String strNew_asR) {
    strDefaultNewDirName = strNew_asR;
  }
  /**
   * @return Returns the bManualEdit.
   */
  public boolean isManualEdit() {
    return bManualEdit;
  }
  /**
   * @param bNew_asV The bManualEdit to set.
   */
  public void setManualEdit(boolean bNew_asV) {
    // Fixes the editable state chosen here: clearing bUseSubTreeEditable stops later list loads
    // from replacing it with the source's answer.
    bManualEdit = bNew_asV;
    bUseSubTreeEditable=false;
    if(isVisible()) updateScreen();
  }


  public boolean isShowStart() {
    return bShowStart;
  }


  public void setShowStart(boolean bNew_asV) {
    bShowStart = bNew_asV;
    if(isVisible()) updateScreen();
  }


  /**
   * @return Returns the icoRoot.
   */
  public Icon getIcoRoot() {
    return icoRoot;
  }
  /**
   * @param icoNew_asR The icoRoot to set.
   */
  public void setIcoRoot(Icon icoNew_asR) {
    icoRoot = icoNew_asR;
    updateScreen();
  }
  /**
   * @return Returns the icoUp.
   */
  public Icon getIcoUp() {
    return icoUp;
  }
  /**
   * @param icoNew_asR The icoUp to set.
   */
  public void setIcoUp(Icon icoNew_asR) {
    icoUp = icoNew_asR;
    updateScreen();
  }
  /**
   * @return Returns the icoNode.
   */
  public Icon getIcoNode() {
    return icoNode;
  }
  /**
   * @param icoNew_asR The icoNode to set.
   */
  public void setIcoNode(Icon icoNew_asR) {
    icoNode = icoNew_asR;
    updateScreen();
  }
  /**
   * @return Returns the icoLeaf.
   */
  public Icon getIcoLeaf() {
    return icoLeaf;
  }
  /**
   * @param icoNew_asR The icoLeaf to set.
   */
  public void setIcoLeaf(Icon icoNew_asR) {
    icoLeaf = icoNew_asR;
    updateScreen();
  }
  /**
   * @return Returns the colFgNorm.
   */
  public Color getColFgNorm() {
    return colFgNorm;
  }
  /**
   * @param colNew_asR The colFgNorm to set.
   */
  public void setColFgNorm(Color colNew_asR) {
    colFgNorm = colNew_asR;
    updateScreen();
  }
  /**
   * @return Returns the colBgNorm.
   */
  public Color getColBgNorm() {
    return colBgNorm;
  }
  /**
   * @param colNew_asR The colBgNorm to set.
   */
  public void setColBgNorm(Color colNew_asR) {
    colBgNorm = colNew_asR;
    updateScreen();
  }
  /**
   * @return Returns the colFgSel.
   */
  public Color getColFgSel() {
    return colFgSel;
  }
  /**
   * @param colNew_asR The colFgSel to set.
   */
  public void setColFgSel(Color colNew_asR) {
    colFgSel = colNew_asR;
    updateScreen();
  }
  /**
   * @return Returns the colBgSel.
   */
  public Color getColBgSel() {
    return colBgSel;
  }
  /**
   * @param colNew_asR The colBgSel to set.
   */
  public void setColBgSel(Color colNew_asR) {
    colBgSel = colNew_asR;
    updateScreen();
  }
  /**
   * @return Returns the colFgSelNode.
   */
  public Color getColFgSelNode() {
    return colFgSelNode;
  }
  /**
   * @param colNew_asR The colFgSelNode to set.
   */
  public void setColFgSelNode(Color colNew_asR) {
    colFgSelNode = colNew_asR;
    updateScreen();
  }
  /**
   * @return Returns the colBgSelNode.
   */
  public Color getColBgSelNode() {
    return colBgSelNode;
  }
  /**
   * @param colNew_asR The colBgSelNode to set.
   */
  public void setColBgSelNode(Color colNew_asR) {
    colBgSelNode = colNew_asR;
    updateScreen();
  }


  /**
   * @return Returns the bBlockedByError.
   */
  public boolean isBlockedByError() {
    return bBlockedByError;
  }

  /**
   * @param bNew_asV The bBlockedByError to set.
   */
  public void setBlockedByError(boolean bNew_asV) {
    // No refresh happens here; the new state is applied at the next updateScreen.
    bBlockedByError = bNew_asV;
  }



  /**
   * Joins directory and name according to the path check box. Both empty gives null. With the box
   * checked and a name that does not already start with the directory, the separator is inserted
   * only if missing: strDir "/home/" and strName "a.txt" give "/home/a.txt". A name that already
   * starts with the directory is returned as it is. With the box checked and an empty name, the
   * directory alone is returned; with the box unchecked only the name is returned, which may be
   * empty.
   */
  public String getResult() {
    if((strDir!=null&&strDir.length()>0)||(strName!=null&&strName.length()>0)) {
      if((strName!=null&&strName.length()>0)||jChkBoxUsePath.isSelected()==false) {
        if(strDir!=null&&strDir.length()>0) {
          if(jChkBoxUsePath.isSelected()&&strName.startsWith(strDir)==false) {
            if(strDir.endsWith(strPathSep)) return strDir+strName;
            else return strDir+strPathSep+strName;
          }
          else return strName;
        }
        else return strName;
      }
      else return strDir;
    }
    return null;
  }


  public String getChoosedDir() {
    return strDir; 
  }


  public String getChoosedFile() {
    return strName; 
  }


  /**
   * Puts start and filter on top, the list in the centre, and label, text field and new button
   * below. The ancestor listener ties the panel's working life to being shown; moves are ignored.
   */
  private void initialize() {
    final BorderLayout bl=new BorderLayout();
    bl.setHgap(N_GAP_X);bl.setVgap(N_GAP_Y);
    this.setLayout(bl);
    this.setPreferredSize(new Dimension(N_PNL_WIDTH,N_PNL_HEIGHT));
    this.add(this.getEPnlTop(),BorderLayout.NORTH);
    this.add(this.getEPnlList(), BorderLayout.CENTER);
    this.add(this.getEPnlBottom(),BorderLayout.SOUTH);
    this.addAncestorListener(new javax.swing.event.AncestorListener() {

      public void ancestorAdded(javax.swing.event.AncestorEvent e) {
        doActionAncestorAdded(e);
      }

      public void ancestorMoved(javax.swing.event.AncestorEvent e) {
        ;
      }

      public void ancestorRemoved(javax.swing.event.AncestorEvent e) {
        doActionAncestorRemoved(e);
      }
    });
  }

  /**
   * A user selection that lands on a leaf is parsed into directory and name at once; selecting a
   * node only moves the highlight, and entering it needs a double click or Enter. Resetting the
   * flag afterwards limits the suppression to a single event.
   */
  private void doActionListValChanged(javax.swing.event.ListSelectionEvent e) {
    if(jLstList.getSelectedValue()!=null) {
      EMU_ObjChooser objChooser=(EMU_ObjChooser)jLstList.getSelectedValue();
      if(bFollowChooser&&objChooser.bLeaf) {       // do show only if drill down (false) is selected
        parseAndSetNewInput(objChooser.toString());
        updateScreen();
      }
      bFollowChooser=true;
    }
  }


  /**
   * A double click enters the clicked entry: it is parsed and its directory listed unless already
   * shown. For a leaf with non-empty text in the field, the result is stored and MSG_DISPOSE
   * fired; a storing error is ignored so the event still fires.
   */
  final void doActionListMouseClicked(java.awt.event.MouseEvent e) {
    JList lstSrc=null;
    if(2==e.getClickCount()) {
      lstSrc=(JList)e.getSource();
      EMU_ObjChooser objChooser=(EMU_ObjChooser)lstSrc.getSelectedValue();
      if(objChooser==null) return;
      setListBoxToDir(parseAndSetNewInput(objChooser.toString()),false);
      updateScreen();
      if(eTfChoosed.getText()!=null&&eTfChoosed.getText().length()>0&&objChooser.bLeaf) {
        try { getEaoPeToEdit(); }catch(Exception eee) {;}
        firePropertyChange(MSG_DISPOSE,null,null);
      }
    }
  }

  /**
   * Parses the typed text whenever the pointer leaves the field, keeping directory and name in
   * step without reloading the list.
   */
  final void doActionEtfMouseExited(MouseEvent e) {
    parseAndSetNewInput(eTfChoosed.getText());
    updateScreen();
  }

  private void doActionEtfChoosed(ActionEvent e) {
    // Enter in the text field commits only when entries are listed and no error blocks the panel;
    // otherwise it parses the text and, when nothing is listed, loads the parsed directory so the
    // user can browse on. A null vList, left by a failed load, counts as empty.
    if(bBlockedByError||vList==null||vList.size()==0) {
      parseAndSetNewInput(eTfChoosed.getText());
      if(vList==null||vList.size()==0) setListBoxToDir(strDir,true);
      updateScreen();
    }
    else {
      // Commit path: parse the final text, store the result in the edited entry and announce the
      // choice.
      parseAndSetNewInput(eTfChoosed.getText());
      try { getEaoPeToEdit(); }catch(Exception eee) {;}
      firePropertyChange(MSG_DISPOSE,null,null);
    }
  }


  final void doActionEtfFocusLost(FocusEvent e) {
    // Temporary focus losses, such as switching to another window, leave the text unparsed; only a
    // permanent loss parses it.
    if(e.isTemporary()) {;}
    else {
      parseAndSetNewInput(eTfChoosed.getText());
      updateScreen();
    }
  }


  private void doActionAncestorAdded(AncestorEvent e) {            
    // Any listener left from an earlier add is removed first so only one stays registered.
    if(winListener!=null) super.removeWindowListener(winListener);
    winListener=new WindowAdapter() {
      // Each time the window is activated, a one-shot 500 ms timer moves keyboard focus to the
      // list.
      public void windowActivated(WindowEvent ee) {
        ActionListener doTimerAction=new ActionListener() {
          public void actionPerformed(ActionEvent eee) {
            jLstList.requestFocusInWindow();
          }
        };
        Timer timer = new Timer(500, doTimerAction);
        timer.setRepeats(false);
        timer.start();
      }
    };
    super.addWindowListener(winListener);
    // winListener must already be set here, since parsing and listing return at once while it is
    // null; the text now in the field, from the constructor or an edited entry, is parsed and its
    // directory loaded by force.
    setListBoxToDir(parseAndSetNewInput(eTfChoosed.getText()),true);
    updateScreen();
  }


  private void doActionAncestorRemoved(AncestorEvent e) {
    // A null winListener makes parsing, listing and refreshing inert again until the next add; the
    // check box state is saved into the shared default.
    if(winListener!=null) super.removeWindowListener(winListener);
    winListener=null;
    bChkBoxUsePath=jChkBoxUsePath.isSelected();
  }


  private void doActionButNew(ActionEvent e) {
    // Asks objNew for a name preset with strDefaultNewDirName; a null answer changes nothing.
    // Otherwise setNewPart gets the current directory and the roots and returns a path that is
    // parsed and listed by force. A failure shows the error dialog, with the exception message
    // used as the lookup key for the shown text.
    if(objNew!=null) {
      try {
        String strHlp=objNew.getInputText(strDefaultNewDirName);
        if(strHlp!=null) {
          strHlp=objNew.setNewPart(strDir,strHlp,vRoots);
          setListBoxToDir(parseAndSetNewInput(strHlp),true);
          updateScreen();
        }
      }
      catch(Exception ee) {
        String strHlp=ESO_ResTexte.getStringMw(ee.getMessage());
        ESO_Dlg_ErrorMsg.showError(this,strMsgE+"\n"+strHlp,strErrT);
      }
    }
  }

  private void doActionFilterValChanged(ActionEvent e) {
    // A null combo selection, which can occur while getEPnlFilter empties and refills the box,
    // keeps the previous filter. Directory and name are joined, parsed again and the list reloaded
    // by force so the new filter applies.
    if(jCbFilter.getSelectedItem()!=null) {
      objFilter=(EMU_IfaChooserFilter)jCbFilter.getSelectedItem();
    }
    setListBoxToDir(parseAndSetNewInput(strDir+strName),true);
    updateScreen();
  }


  final void doActionRetPressed(ActionEvent e) {
    // Bound window-wide on the list: a selected leaf commits and fires MSG_DISPOSE, a selected
    // node is entered like a double click; with no selection nothing happens.
    EMU_ObjChooser objChoosed=(EMU_ObjChooser)jLstList.getSelectedValue();
    if(objChoosed==null) return;
    if(objChoosed.bLeaf) {
      try { getEaoPeToEdit(); }catch(Exception eee) {;}
      firePropertyChange(MSG_DISPOSE,null,null);
    }
    else {
      setListBoxToDir(parseAndSetNewInput(objChoosed.toString()),false);
      updateScreen();
    }
  }


  final void doActionEscPressed(ActionEvent e) {
    // Only the event is fired; the edited entry is not updated.
    firePropertyChange(MSG_CANCEL,null,null);
  }


  /**
   * This method initializes ePnlButNew   
   *  
   * @return ESO_JPanel  
   */
  private ESO_JPanel getEPnlButNew() {
    if(ePnlButNew==null) {
      final BorderLayout bl=new BorderLayout();
      bl.setHgap(N_GAP_X);bl.setVgap(N_GAP_Y);
      ePnlButNew=new ESO_JPanel(bl);
      // Empty labels on all four sides pad the button, which sits in the centre.
      ePnlButNew.add(new ESO_JLabel(""),BorderLayout.NORTH);
      ePnlButNew.add(new ESO_JLabel(""),BorderLayout.SOUTH);
      ePnlButNew.add(new ESO_JLabel(""),BorderLayout.EAST);
      ePnlButNew.add(new ESO_JLabel(""),BorderLayout.WEST);
      ePnlButNew.add(getJButNew(),BorderLayout.CENTER);
    }
    return ePnlButNew;
  }


  /**
   * This method initializes jButNew 
   *  
   * @return javax.swing.JButton  
   */
  private JButton getJButNew() {
    if(jButNew==null) {
      jButNew=new JButton();
      jButNew.addActionListener(new java.awt.event.ActionListener() {

        public void actionPerformed(java.awt.event.ActionEvent e) {
          doActionButNew(e);
        }
      });
    }
    // Visibility is applied on every call, not only at creation; updateScreen calls this getter so
    // the button shows only while objNew is set.
    if(objNew!=null) {
      jButNew.setText(strDefaultButNew);
      jButNew.setVisible(true);
    }
    else
      jButNew.setVisible(false);
    return jButNew;
  }


  /**
   * This method initializes ePnlTop   
   *  
   * @return ESO_JPanel  
   */
  private ESO_JPanel getEPnlTop() {
    if(ePnlTop==null) {
      final BorderLayout bl=new BorderLayout();
      bl.setHgap(N_GAP_X);bl.setVgap(N_GAP_Y/4);
      ePnlTop=new ESO_JPanel(bl);
      ePnlTop.add(getEPnlStart(),BorderLayout.WEST);
      ePnlTop.add(getEPnlFilter(),BorderLayout.EAST);
    }
    return ePnlTop;
  }


  /**
   * This method initializes ePnlStart   
   *  
   * @return ESO_JPanel  
   */
  private ESO_JPanel getEPnlStart() {
    if(ePnlStart==null) {
      final BorderLayout bl=new BorderLayout();
      bl.setHgap(N_GAP_X);bl.setVgap(N_GAP_Y/4);
      ePnlStart=new ESO_JPanel(bl);
      ePnlStart.add(getELabStartComment(),BorderLayout.NORTH);
      ePnlStart.add(getELabStart(),BorderLayout.CENTER);
      ePnlStart.add(getChkBoxUsePath(),BorderLayout.SOUTH);
    }
    return ePnlStart;
  }


  /**
   * This method initializes eLabStartComment   
   *  
   * @return ESO_JLabel  
   */
  private ESO_JLabel getELabStartComment() {
    if(eLabStartComment==null) {
      eLabStartComment=new ESO_JLabel();
    }
    // Checked on every call; this label's visibility also decides that of the start directory
    // label and the path check box.
    if(strKotaZuSu!=null) {
      eLabStartComment.setText(strKotaZuSu);
      eLabStartComment.setVisible(true);
    }
    else eLabStartComment.setVisible(false);
    return eLabStartComment;
  }


  /**
   * This method initializes eLabStart   
   *  
   * @return ESO_JLabel  
   */
  private ESO_JLabel getELabStart() {
    if(eLabStart==null) {
      eLabStart=new ESO_JLabel();
    }
    // Refreshed with the current directory on each updateScreen.
    if(strDir!=null) {
      eLabStart.setText(strDir);
    }
    else eLabStart.setText("");
    eLabStart.setVisible(getELabStartComment().isVisible());
    return eLabStart;
  }


  /**
   * This method initializes jChkBoxUsePath 	
   * 	
   * @return javax.swing.JCheckBox 	
   */
  private JCheckBox getChkBoxUsePath() {
    if(jChkBoxUsePath == null) {
      // Created once with the shared default; getResult reads its state on every refresh and the
      // ancestor-removed handler saves it back.
      jChkBoxUsePath = new JCheckBox(ESO_ResTexte.getStringMw("ESO_Pnl_Chooser.STR.RemCboxUsePath"),bChkBoxUsePath);
    }
    jChkBoxUsePath.setVisible(getELabStartComment().isVisible());
    return jChkBoxUsePath;
  }  


  /**
   * This method initializes ePnlBottom   
   *  
   * @return ESO_JPanel  
   */
  private ESO_JPanel getEPnlBottom() {
    if(ePnlBottom==null) {
      final BorderLayout bl=new BorderLayout();
      bl.setHgap(N_GAP_X);bl.setVgap(N_GAP_Y/4);
      ePnlBottom=new ESO_JPanel(bl);
      ePnlBottom.add(getELabChoosed(),BorderLayout.NORTH);
      ePnlBottom.add(getETfChoosed(),BorderLayout.CENTER);
      ePnlBottom.add(getEPnlButNew(),BorderLayout.SOUTH);
    }
    return ePnlBottom;
  }


  /**
   * This method initializes eLabChoosed   
   *  
   * @return ESO_JLabel  
   */
  private ESO_JLabel getELabChoosed() {
    if(eLabChoosed==null) {
      eLabChoosed=new ESO_JLabel();
    }
    if(this.strKotaGewa!=null) {
      eLabChoosed.setText(strKotaGewa);
      eLabChoosed.setVisible(true);
    }
    else {
      eLabChoosed.setText("");
      eLabChoosed.setVisible(false);
    }
    return eLabChoosed;
  }


  /**
   * This method initializes eTfChoosed   
   *  
   * @return ESO_JTextField  
   */
  private ESO_JTextField getETfChoosed() {
    if(eTfChoosed==null) {
      eTfChoosed=new ESO_JTextField();
      eTfChoosed.setBackground(java.awt.SystemColor.activeCaptionBorder);
      eTfChoosed.addActionListener(new java.awt.event.ActionListener() {

        public void actionPerformed(java.awt.event.ActionEvent e) {
          doActionEtfChoosed(e);
        }
      });
      eTfChoosed.addFocusListener(new java.awt.event.FocusAdapter() {

        public void focusLost(java.awt.event.FocusEvent e) {
          doActionEtfFocusLost(e);
        }
      });
      eTfChoosed.addMouseListener(new java.awt.event.MouseAdapter() {

        public void mouseExited(java.awt.event.MouseEvent e) {
          doActionEtfMouseExited(e);
        }
      });
      eTfChoosed.setCaretPosition(0);
    }
    // Each refresh overwrites the field with strName, so typed text is kept only once parsed; the
    // input handlers parse the field before they refresh.
    if(strName!=null) {
      eTfChoosed.setText(strName);
    }
    else eTfChoosed.setText("");
    // Enabled state and colours follow bManualEdit, which a list load may have taken from the
    // source.
    if(bManualEdit) {
      eTfChoosed.setEnabled(true);
      eTfChoosed.setBackground(ESO_Ui_Controller.getColBgEditable());
      eTfChoosed.setForeground(ESO_Ui_Controller.getColFgEditable());
    }
    else {
      eTfChoosed.setEnabled(false);
      eTfChoosed.setBackground(ESO_Ui_Controller.getColBgNotEditable());
      eTfChoosed.setForeground(ESO_Ui_Controller.getColFgNotEditable());
    }
    // The field is hidden whenever its label is, that is when strKotaGewa is null.
    eTfChoosed.setVisible(getELabChoosed().isVisible());
    return eTfChoosed;
  }


  /**
   * This method initializes ePnlList   
   *  
   * @return ESO_JPanel  
   */
  private ESO_JPanel getEPnlList() {
    if(ePnlList==null) {
      final BorderLayout bl=new BorderLayout();
      bl.setHgap(N_GAP_X);bl.setVgap(N_GAP_Y);
      ePnlList=new ESO_JPanel(bl);
      ePnlList.add(getJSpList(),BorderLayout.CENTER);
    }
    return ePnlList;
  }


  /**
   * This method initializes jSpList   
   *  
   * @return javax.swing.JScrollPane  
   */
  private JScrollPane getJSpList() {
    if(jSpList==null) {
      jSpList=new JScrollPane();
      jSpList.setAutoscrolls(true);
      jSpList.getViewport().add(getJLstList(),null);
    }
    return jSpList;
  }


  /**
   * This method initializes jLstList   
   *  
   * @return javax.swing.JList  
   */
  private JList getJLstList() {
    if(jLstList==null) {
      jLstList=new JList();
      jLstList.addMouseListener(new java.awt.event.MouseAdapter() {

        public void mouseClicked(java.awt.event.MouseEvent e) {
          doActionListMouseClicked(e);
        }
      });
      jLstList.addListSelectionListener(new javax.swing.event.ListSelectionListener() {

        public void valueChanged(javax.swing.event.ListSelectionEvent e) {
          doActionListValChanged(e);
        }
      });
      // put keys
      String strLocalId="ENTER_"+System.currentTimeMillis();
      jLstList.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("ENTER"),strLocalId);
      jLstList.getActionMap().put(strLocalId,new AbstractAction() {

        public void actionPerformed(ActionEvent e) {
          doActionRetPressed(e);
        }
      });
      strLocalId="ESCAPE_"+System.currentTimeMillis();
      jLstList.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("ESCAPE"),strLocalId);
      jLstList.getActionMap().put(strLocalId,new AbstractAction() {

        public void actionPerformed(ActionEvent e) {
          doActionEscPressed(e);
        }
      });
    }
    return jLstList;
  }


  /**
   * This method initializes ePnlFilter   
   *  
   * @return ESO_JPanel  
   */
  private ESO_JPanel getEPnlFilter() {
    if(ePnlFilter==null) {
      final BorderLayout bl=new BorderLayout();
      bl.setHgap(N_GAP_X);bl.setVgap(N_GAP_Y/4);
      ePnlFilter=new ESO_JPanel(bl);
      ePnlFilter.add(getELabFilter(),BorderLayout.NORTH);
      ePnlFilter.add(getJCbFilter(),BorderLayout.SOUTH);
    }
    // The combo box is rebuilt only after a filter was added or removed, and its last entry is
    // selected; the selection changes made while rebuilding can reach doActionFilterValChanged.
    // With no filters the block is hidden and the current filter dropped.
    if(vFilter!=null&&vFilter.size()>0) {
      if(bCbFilterChanged) {
        bCbFilterChanged=false;
        jCbFilter.removeAllItems();
        int n=0;
        for(n=0;n<vFilter.size();n++) {
          jCbFilter.addItem(vFilter.elementAt(n));
        }
        if(n>0) jCbFilter.setSelectedIndex(n-1);
      }
      ePnlFilter.setVisible(true);
    }
    else {
      ePnlFilter.setVisible(false);
      objFilter=null;
    }
    return ePnlFilter;
  }


  /**
   * This method initializes jCbFilter   
   *  
   * @return javax.swing.JComboBox  
   */
  private JComboBox getJCbFilter() {
    if(jCbFilter==null) {
      jCbFilter=new JComboBox();
      jCbFilter.addActionListener(new java.awt.event.ActionListener() {

        public void actionPerformed(java.awt.event.ActionEvent e) {
          doActionFilterValChanged(e);
        }
      });
    }
    return jCbFilter;
  }


  /**
   * This method initializes eLabFilter   
   *  
   * @return ESO_JLabel  
   */
  private ESO_JLabel getELabFilter() {
    if(eLabFilter==null) {
      eLabFilter=new ESO_JLabel();
    }
    if(strKotaFilter!=null) {
      eLabFilter.setText(strKotaFilter);
      eLabFilter.setVisible(true);
    }
    else {
      eLabFilter.setText("");
      eLabFilter.setVisible(false);
    }
    return eLabFilter;
  }


  /**
   * Correct display of all elements.
   */
  private void updateScreen() {
    // Does nothing until shown. Each getter called below re-applies its widget's state, so this
    // method is where the fields are mirrored onto the screen.
    if(winListener==null) return;
    // In the error state the panel is disabled and emptied; getResult is then null since both
    // parts are empty, and a source failure on that is ignored.
    if(bBlockedByError) {
      this.jButNew.setEnabled(false);
      this.jLstList.setEnabled(false);
      this.eTfChoosed.setEnabled(false);
      strDir="";
      strName="";
      try {
        objSrc.setChoosed(new EMU_ObjChooser(getResult()));
      }
      catch(Exception e2) {;}
      return;
    }
    getJButNew();
    getEPnlFilter();
    // The entry whose alias equals strName is selected with bFollowChooser false, so the selection
    // listener does not parse it again; the flag is set back to true afterwards even when nothing
    // was selected.
    if(vList!=null) {
      EMU_ObjChooser objToSelect=null;
      for(int n=0;n<vList.size();n++) {
        EMU_ObjChooser objChooser=(EMU_ObjChooser)vList.elementAt(n);
        if(strName!=null&&strName.equals(objChooser.strAlias)) {
          objToSelect=objChooser;
          break;
        }
      }
      if(objToSelect!=null) {
        bFollowChooser=false;
        jLstList.setSelectedValue(objToSelect,true);
        jLstList.ensureIndexIsVisible(jLstList.getSelectedIndex());
      }
    }
    bFollowChooser=true;
    getELabStart();
    // The start block is shown or hidden as a whole here, after getELabStart has updated its
    // label.
    this.getEPnlStart().setVisible(bShowStart);
    getETfChoosed();
    try {
      // Every refresh passes the current result to the source; failures are ignored.
      objSrc.setChoosed(new EMU_ObjChooser(getResult()));
    }
    catch(Exception e2) {;}
  }


  /**
   * Parse the input and try to determine root,dir and file name.
   * Trim input, append path seperator to nodes and try to determine if leaf or node.
   * @param strNew New input to parse.
   * @return Path name of choosed dir (maybe empty). 
   */
  private String parseAndSetNewInput(String strNew) {
    String strNewDir=null;
    String strNewName=null;
    boolean bIsLeaf=false;
    boolean bIsRoot=false;
    // Inert until shown; null or blank input returns the empty string and leaves directory and
    // name as they were.
    if(winListener==null) return "";
    bFollowChooser=true;
    bIsAbsolut=false;
    if(strNew==null) return "";
    strNew=strNew.trim();
    if(strNew!=null&&strNew.length()>0) {
      try {
        // Roots and separator are fetched here, once each, and then kept.
        if(vRoots==null) {
          if(vRoots==null) vRoots=objSrc.getRootList();
          if(vRoots==null) vRoots=new Vector();
        }
        EMU_ObjChooser objChooser=new EMU_ObjChooser(strNew);
        if(strPathSep==null) strPathSep=objSrc.getSeparator(objChooser);
        // A parent pointer clears the name and is returned unchanged, for setListBoxToDir to
        // resolve against strDir.
        if(objSrc.isParentPointer(objChooser)) {
          strName="";
          return strNew;
        }
        int nN,n;
        // The input is absolute if it starts with the text of any root, and is a root itself if it
        // equals one ignoring case; every root is checked.
        for(nN=0;nN<vRoots.size();nN++) {
          String strTst=((EMU_ObjChooser)vRoots.elementAt(nN)).toString();
          if(strNew.startsWith(strTst)) bIsAbsolut=true;
          if(strTst.equalsIgnoreCase(strNew)) bIsRoot=true;
        }
        if(!bIsAbsolut) {
          // Relative input holding a separator is not resolved: the directory is cleared, the
          // whole text becomes the name, and the empty string is returned so the source's current
          // entry gets listed.
          n=strNew.lastIndexOf(this.strPathSep);
          if(-1!=n) {
            bIsAbsolut=false;
            strDir="";
            strName=strNew;
            bFollowChooser=false;
            return strDir;
          }
          // A plain relative name is joined to the current directory, adding the separator only if
          // missing: strDir "/home/" and "a.txt" give "/home/a.txt". The joined path is then
          // tested for leaf and for absoluteness again.
          if(this.strDir.endsWith(this.strPathSep)) strNew=strDir+strNew;
          else strNew=strDir+this.strPathSep+strNew;
          objChooser=new EMU_ObjChooser(strNew);
          bIsLeaf=objSrc.isLeaf(objChooser);
          for(nN=0;nN<vRoots.size();nN++) {
            String strTst=((EMU_ObjChooser)vRoots.elementAt(nN)).toString();
            if(strNew.startsWith(strTst)) {
              bIsAbsolut=true;
              break;
            }
          }
        }
        else {
          bIsLeaf=objSrc.isLeaf(objChooser);
        }
      }
      catch(Exception e) {
        // Any source failure blocks the panel until setBlockedByError(false), and the exception
        // message serves as the lookup key for the shown text.
        String strErr=ESO_ResTexte.getStringMw(e.getMessage());
        bBlockedByError=true;
        ESO_Dlg_ErrorMsg.showError(this,strMsgE+"\n"+strErr,strErrT);
        return "";
      }
      // Nodes get a trailing separator so the split below puts the whole path into the directory.
      // Example: node "/home/docs" becomes "/home/docs/", its last separator is the final
      // character, so strDir becomes "/home/docs/" and strName keeps its previous value; leaf
      // "/home/a.txt" splits into "/home/" and "a.txt".
      if(!bIsLeaf&&!strNew.endsWith(this.strPathSep)) strNew=strNew+this.strPathSep;
      int n=strNew.lastIndexOf(this.strPathSep);
      if(!bIsRoot) {
        // Without any separator the whole input becomes the name.
        if(-1==n) {
          strNewName=strNew;
          bFollowChooser=false;
        }
        else  {
          // A separator at index 0 does not update the directory: "/a.txt" only sets the name
          // "a.txt".
          if(1<=n) {
            strNewDir=strNew.substring(0,n+1);
          }
          if(n+1<strNew.length()) {
            strNewName=strNew.substring(n+1);
            bFollowChooser=false;
          }
        }
      }
      else {
        // A root becomes the directory as a whole; the name is left as it was and bFollowChooser
        // stays true.
        strNewName=null;
        strNewDir=strNew;
        bFollowChooser=true;
      }
      // Only the parts found overwrite the fields, and the directory after this update is
      // returned, ready for setListBoxToDir.
      if(strNewDir!=null) strDir=strNewDir;
      if(strNewName!=null) strName=strNewName;
      return strDir;
    }
    return "";
  }


  /**
   * Set list box to actual directory. Input must set pathname as necessary.
   * @param strNewStart Next start directory for select. Null = empty list.
   * @param bForce Must be set to reload list box. 
   * Normally it is only done if the directory is not the actual.
   */
  private void setListBoxToDir(String strNewStart,boolean bForce) {
    EMU_ObjChooser objChooser=null;
    boolean bIsRoot=false;
    Vector vDir=null;
    Vector vFile=null;
    // Inert until shown, without even updating strLastDir; a null start shows an empty list.
    if(winListener==null) return;
    if(strNewStart!=null) {
      try {
        // Without bForce, asking for the directory already listed keeps the list as it is.
        if(!bForce&&strNewStart.equals(strLastDir)) return;
        // vList is cleared before loading, so a failure below leaves it null.
        vList=null;
        // An empty start lists the source's current entry and takes its text as the directory.
        if(strNewStart.length()==0) {
          vList=objSrc.getSubTree(objSrc.getCurrent());
          strDir=objSrc.getCurrent().toString();
        }
        else {
          objChooser=new EMU_ObjChooser(strNewStart);
          // A parent pointer moves to the parent of strDir; when there is none, the roots are
          // listed and the directory becomes the separator itself.
          if(objSrc.isParentPointer(objChooser)) {
            objChooser=objSrc.getParent(new EMU_ObjChooser(this.strDir));
            if(objChooser==null) {
              vList=vRoots;
              this.strDir=this.strPathSep;
            }
            else {
              vList=objSrc.getSubTree(objChooser);
              this.strDir=objChooser.toString();
            }
          }
          else {
            // The bare separator lists the roots.
            if(strNewStart.equals(this.strPathSep)) {
              strDir=this.strPathSep;
              vList=vRoots;
              bIsRoot=true;
              bIsAbsolut=true;
            }
            // A relative start is not listed: any directory is folded into the name, both
            // directory fields are cleared and an empty list is shown. bIsAbsolut here comes from
            // the last parseAndSetNewInput call.
            if(!bIsRoot&&!bIsAbsolut) {       // not absolut and not root
              if(strDir.length()>0) strName=strDir+strName;
              strDir="";
              strLastDir="";
              vList=new Vector();
              this.jLstList.setListData(vList);
              return;
            }
            vList=objSrc.getSubTree(objChooser);
          }
        }
        // The editable state is taken from the source for the entry just loaded, unless
        // setManualEdit fixed it.
        if(bUseSubTreeEditable) bManualEdit=objSrc.isSubTreeEditable(objChooser);
        if(objFilter!=null) {
          // With bFilterAll false, nodes are set aside and only leaves are filtered, then nodes go
          // back in front in their original order, since inserting at 0 runs backwards. Example:
          // [d1,f1,d2,f2] with a filter keeping f2 gives [d1,d2,f2].
          if(!bFilterAll) {
            vDir=new Vector();
            vFile=new Vector();
            for(int n=0;n<this.vList.size();n++) {
              EMU_ObjChooser objHlp=(EMU_ObjChooser)vList.elementAt(n);
              if(objHlp.bLeaf) vFile.add(objHlp);
              else vDir.add(objHlp);
            }
            vList=vFile;
          }
          vList=objFilter.getVFiltered(vList);
          if(vDir!=null) {
            for(int n=vDir.size()-1;n>=0;n--) {
              vList.insertElementAt(vDir.elementAt(n),0);
            }
          }
        }
        // Entries without an icon get one: the root icon, else leaf or node, with the up icon
        // taking over for a parent pointer. A failing entry is skipped so the rest still get
        // icons.
        for(int n=0;n<vList.size();n++) {
          try {
            objChooser=(EMU_ObjChooser)vList.elementAt(n);
            if(objChooser.toIcon()==null) {
              if(objChooser.bRoot) objChooser.objIcon=icoRoot;
              else {
                if(objChooser.bLeaf) objChooser.objIcon=icoLeaf;
                else objChooser.objIcon=icoNode;
                if(objSrc.isParentPointer(objChooser)) objChooser.objIcon=icoUp;
              }
            }
          }
          catch(Exception eee) {;}
        }
        // The flag is cleared before setting the data and again before selecting the first entry,
        // so the selection events these calls cause do not parse that entry as if the user had
        // picked it.
        bFollowChooser=false;
        this.jLstList.setListData(vList);
        this.jLstList.setCellRenderer(new ESO_Mtr_ListCellRenderer());
        if(vList.size()>0) {
          bFollowChooser=false;
          this.jLstList.setSelectedIndex(0);
          this.jLstList.ensureIndexIsVisible(jLstList.getSelectedIndex());
        }                  
      }
      catch(Exception e) {
        // Failures are only printed, with vList possibly left null from the clearing above.
        e.printStackTrace();
      }
    }
    else {
      vList=new Vector();
      this.jLstList.setListData(vList);
    }
    // Remembered for the no-reload check; on the relative early return strLastDir was already
    // cleared above.
    strLastDir=strDir;
  }

}
