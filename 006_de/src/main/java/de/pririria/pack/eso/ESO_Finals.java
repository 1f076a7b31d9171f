package de.pririria.pack.eso;

import java.awt.Color;
import java.awt.Font;

/**
*
* Finals for the PACKAGE ESO.
*
* <br/>
*
*/
public interface ESO_Finals
 {
  /** String containing the LAST_BUILT date.
  */
  public static final String LASTBUILT = " 12-März-2007 ";

  /** Package name as declaring string.
  */
  public static final String PACK_NAME = " ESO - Example-Swing-Objects";

  /** Copyright declaring string.
  */
  public static final String COPYRIGHT = " (C) Example Corp, Sampletown, 2004 ff. ";

  /** Name of the resource-file for the defaulted project-valid messagetranslations.
  */
  public static final String RES_DEFAULT = "de/pririria/pack/eso/ESO_Default";

  /** Index-number for keys in <code>getMessages()</code>-arrays.
  */
  public static final int N_KEY = 0;

  /** Index-number for values in <code>getMessages()</code>-arrays.
  */
  public static final int N_VAL = 1;






  //
  // Defaulted KEYS for messages
  //

  /** Standard-Prop-Change-KEY for 'ActionEvents' of OK-Button.
  */
  public static final String STR_PCE_PNL_ALL_ACTION_OK = "ESO_All_Panels.Action.OK";

  /** Standard-Prop-Change-KEY von <code>ESO_All_...</code>, es wird im <code>OldValue  </code>
      das Event, im <code>NewValue</code> die Action-Command-Zeile mitgereicht (Type:  <code>ESO_All_ViewTypes</code>).
  */
  public static final String STR_PCE_PNL_ALL_FORWARDED_EVENT = "ESO_All_Panels.ForwardedEvent";

  /** Given when some instance stored in an ESO_-object has changed. Usually called  when down deep in the tree-structure something like a method <code>ballBack()</code>  has been
      informed and is now passing this info upwards.
  */
  public static final String STR_PCE_PNL_ALL_CONTENT_CHANGED = "ESO_All_Panels.ContentChanged";

  /** Standard-Prop-Change-KEY for 'ActionEvents' of DLG-Box-OK-Button.
  */
  public static final String STR_PCE_DLG_BOX_BUT_OK = "ESO_Dlg_Box.But.Ok";

  /** Standard-Prop-Change-KEY for 'ActionEvents' of DLG-Box-CANCEL-Button.
  */
  public static final String STR_PCE_DLG_BOX_BUT_CANCEL = "ESO_Dlg_Box.But.Cancel";

  /** Standard-Prop-Change-KEY for 'ActionEvents' of DLG-Box-HELP-Button.
  */
  public static final String STR_PCE_DLG_BOX_BUT_HELP = "ESO_Dlg_Box.But.Help";



  /** Standard-Prop-Change-KEY for 'ActionEvents' of Properties-OK-Button.
  */
  public static final String STR_PCE_PNL_PROPERTIES_BUT_OK = "ESO_Pnl_Properties.But.Ok";

  /** Standard-Prop-Change-KEY for 'ActionEvents' of  Properties-Abbruch-Button.
  */
  public static final String STR_PCE_PNL_PROPERTIES_BUT_CANCEL = "ESO_Pnl_Properties.But.Cancel";

  /** Standard-Prop-Change-KEY for 'ActionEvents' of Properties-APPLY-Button.
  */
  public static final String STR_PCE_PNL_PROPERTIES_BUT_APPLY = "ESO_Pnl_Properties.But.Apply";

  /** Standard-Prop-Change-KEY for 'ActionEvents' of Properties-DEFAULT-Button.
  */
  public static final String STR_PCE_PNL_PROPERTIES_BUT_DEFAULTS =  "ESO_Pnl_Properties.But.Defaults";

  /** Standard-Prop-Change-KEY for 'ActionEvents' of Properties-LOAD-Button.
  */
  public static final String STR_PCE_PNL_PROPERTIES_BUT_LOAD = "ESO_Pnl_Properties.But.Load";

  /** Standard-Prop-Change-KEY for 'ActionEvents' of Properties-SAVE-Button.
  */
  public static final String STR_PCE_PNL_PROPERTIES_BUT_SAVE = "ESO_Pnl_Properties.But.Save";

  /** Standard-Prop-Change-KEY for 'ActionEvents' of Properties-HELP-Button.
  */
  public static final String STR_PCE_PNL_PROPERTIES_BUT_HELP = "ESO_Pnl_Properties.But.Help";

  /** Standard-Prop-Change-KEY for 'ActionEvents' of Properties-Details-Button.
  */
  public static final String STR_PCE_PNL_PROPERTIES_BUT_DETAILS = "ESO_Pnl_Properties.But.Details";

  /** Standard-Prop-Change-KEY for 'ActionEvents' of Properties-No-Details-Button.
  */
  public static final String STR_PCE_PNL_PROPERTIES_BUT_NODETAILS =  "ESO_Pnl_Properties.But.NoDetails";







  /**
   * Is thrown as standard PropertyChangeEvent key by some useful objects derivated  from <code>ESO_JTree</code>.
   * <br>
   * Important Note: You will get both a key and value, but only a new value. In case you need the old data,  look for them in the TreeModel.
  */
  public static final String STR_PCE_TREE_VAL_CHANGED = "ESO_JTree.Val.Changed";


  /** Is thrown as standard PropertyChangeEvent key by some useful objects derivated  from <code>ESO_JTree</code>
  * on pure structure changes.
  */
  public static final String STR_PCE_TREE_STRUCT_CHANGED = "ESO_JTree.Struct.Changed";

  /** Is thrown as standard PropertyChangeEvent key when a tree node has changed.
  */
  public static final String STR_PCE_TREE_NODE_CHANGED = "ESO_JTree.Node.Changed";

  /** Is thrown as standard PropertyChangeEvent key when a tree node has been inserted.
  */
  public static final String STR_PCE_TREE_NODE_INSERTED = "ESO_JTree.Node.Inserted";

  /** Is thrown as standard PropertyChangeEvent key when a tree node has been removed.
  */
  public static final String STR_PCE_TREE_NODE_REMOVED = "ESO_JTree.Node.Removed";





  /**
   * Is thrown as standard PropertyChangeEvent key by some useful objects derivated  from <code>ESO_JTree</code>.
  */
  public static final String STR_PCE_TREE_MENU_RAISED = "ESO_JTree.Menu.Raised";


  /**
  * Is thrown as standard PropertyChangeEvent key by some useful objects derivated  from <code>ESO_JTree</code>.
  */
  public static final String STR_PCE_TREE_VAL_CLICKED = "ESO_JTree.Val.Clicked";




  /** Is thrown as standard PropertyChangeEvent key by some useful objects derivated  from <code>ESO_JTable</code>.
  * <br>Metainfo: See the description at {@link #STR_PCE_TREE_VAL_CHANGED}.
  * <br>Hint: There is a special KEY for clicking on the selected (not empty) cell:  See {@link #STR_PCE_TREE_VAL_CLICKED}
  */
  public static final String STR_PCE_TABLE_VAL_CHANGED = "ESO_JTable.Val.Changed";






  /** Is fired from users of type {@link de.pririria.pack.eso.ESO_Pnl_Properties},  if any entry in the propertylist has changed.
  */
  public static final String STR_PCE_PNL_PROPERTIES_PROPCHANGED = "ESO_Pnl_Properties.PropChanged";



  /** Is fired from users of type {@link de.pririria.pack.eso.ESO_Mte_TableCellEditor},  if any cell in the table has changed.
  */
  public static final String STR_PCE_MTE_TABCELLEDI_PROPCHANGED = "ESO_Mte_TableCellEditor.PropChanged";





  /** Is thrown from derivates of <code>ESO_Pnl_Chooser</code> after the user has  pressed their (overwritten) OK-button.
  */
  public static final String STR_PCE_PNL_CHOOSER_CHOOSED = "ESO_Pnl_Chooser.Choosed";

  /** Is thrown from derivates of <code>ESO_Pnl_Chooser</code> after the user has  pressed their (overwritten) CANCEL-button.
  */
  public static final String STR_PCE_PNL_CHOOSER_CANCELLED =  "ESO_Pnl_Chooser.Cancelled";





  /** Is normally thrown as a (double) int from the current <code>Longrunner  </code> when it has finished the conversion and displayed the result.
  */
  public static final String STR_PCE_PNL_EXPORT_DONE = "ESO_Pnl_Export.Done";




  /** Is normally thrown as a (String) from the current Im/Export-Panel when  it has finished the process and displayed the result.
  */
  public static final String STR_PCE_PNL_EXIMPORT_DONE = "ESO_Pnl_ExImPort.Done";

  /** This data-key is passed after <code>..._EXIMPORT_DONE</code> messages in  order to deliver information about the kind of target.
  * <br>The matching values are just true/false primitives.
  */
  public static final String STR_PCE_PNL_EXIMPORT_CLOSED =  "ESO_Pnl_ExImPort.Closed";









  // ######
  // KEYS for messages, called from ESO components
  // ######










  /** Key for a thrown changeEvent of a switched-ORIENTATION of a ToolBar  in a floatable frame.
  * <br>This is called by {@link de.pririria.pack.eso.ESO_JToolBar}  which contains a fitting wrapping at the invert-orientator-method.
  */
  public static final String STR_PCE_JTB_ORIENTATION = "orientation";



  /** Key for a thrown changeEvent when someone drops a toolbar into a  floating frame (grabbed at the frame inside the handle).
  * <br>This is called by {@link de.pririria.pack.eso.ESO_JToolBar}.
  */
  public static final String STR_PCE_JTB_ANCESTOR = "ancestor";







  /** Is thrown as standard PropertyChangeEvent from derivates of <code>ESO_Tf_Timestamp  </code> when their target-field contains some information.
  * <br>The target-field considers this automatic <u>yes</u> if you program your  derivate just to log/calculates an update that way, that you would use it in <code>ESO_Pnl_Export  </code>.
  */
  public static final String STR_PCE_TF_TIMESTAMP_VAL_CHANGED = "ESO_Tf_Timestamp.Val.Changed";






  /** Is thrown as standard PropertyChangeEvent from derivates of <code>ESO_Pnl_DumpViewer  </code> when you have passed an array of <code>List</code>s with some cells to mark, and  when
   * you still have cells marked.
  */
  public static final String STR_PCE_PNL_DUMPVIEWER_MARK_CELLS = "ESO_Pnl_DumpViewer.Msg.MarkCells";

  /** Is thrown as standard PropertyChangeEvent from derivates of <code>ESO_Pnl_DumpViewer  </code> when you select a <u>cell</u> to mark.
  */
  public static final String STR_PCE_PNL_DUMPVIEWER_CELL_SELECTED = "ESO_Pnl_DumpViewer.Msg.CellSelected";

  /** Is thrown as standard PropertyChangeEvent from derivates of <code>ESO_Pnl_DumpViewer  </code> when you select a <u>byte</u> to mark.
  */
  public static final String STR_PCE_PNL_DUMPVIEWER_BYTE_SELECTED = "ESO_Pnl_DumpViewer.Msg.ByteSelected";





  /** Is thrown as a standard PropertyChangeEvent from derivates of <code>ESO_Progress_PCE  </code>.
  * <br>Done implicitly via <code>showMessage(.)</code>, so you do not need to use  this KEY.
  * <br>The payload is a double-<code>Object[]</code> defining the state of the progress-bar.  It has the signature { int, String }, where int is a <code>JPROGRESSBAR_...</code>  from the <code>ESO_Reactive</code> interface and String the message.
  */
  public static final String STR_PCE_PROGRESS_SET_STATE = "ESO_Progress_PCE.SetBarState";





  /** Is thrown as a standard PropertyChangeEvent from derivates of <code>ESO_Status_PCE  </code>.
  * <br>Done implicitly via <code>showMessage(.)</code>, so you do not need to use  this KEY.
  * <br>The payload is a <code>String[]</code> defining the state of the Status. It has  the signature { String-STATUSTEXT, String-BORDERCOLOR }, where the BORDERCOLOR MUST be  one of
   * the COLOR_...-section of the constant <code>ESO_Reactive.SET_LABEL_HINT  ...</code>
  */
  public static final String STR_PCE_STATUS_SET_STATE = "ESO_Status_PCE.SetState";








  //
  // ACTIONCOMMANDS
  // These commands are used to generate consistent ActionCommand-Data for  ActionCommandListeners
  //

  /** Standard ActionCommand-Text for 'ActionEvents' of all <code>_BUT  </code>-Buttons.
  */
  public static final String STR_BUT_ACMD_OK = "OK";

  /** Standard ActionCommand-Text for 'ActionEvents' of all KEY-  <code>  _BUT_ABBRUCH</code>-Buttons.
  */
  public static final String STR_BUT_ACMD_CANCEL = "CANCEL";

  /** Standard ActionCommand-Text for 'ActionEvents' of all KEY-  <code>  _BUT_APPLY</code>-Buttons.
  */
  public static final String STR_BUT_ACMD_APPLY = "APPLY";

  /** Standard ActionCommand-Text for 'ActionEvents' of all KEY-  <code>_BUT_DEFAULT</code>-Buttons.
  */
  public static final String STR_BUT_ACMD_DEFAULT = "SET-DEFAULT";

  /** Standard ActionCommand-Text for 'ActionEvents' of all KEY-  <code>_BUT_YES</code>-Buttons.
  */
  public static final String STR_BUT_ACMD_YES = "YES";

  /** Standard ActionCommand-Text for 'ActionEvents' of all KEY-  <code>_BUT_NO</code>-Buttons.
  */
  public static final String STR_BUT_ACMD_NO = "NO";

  /** Standard ActionCommand-Text for 'ActionEvents' of all KEY-  <code>_BUT_HELP</code>-Buttons.
  */
  public static final String STR_BUT_ACMD_HELP = "HELP";

  /** Standard ActionCommand-Text for 'ActionEvents' of all KEY-  <code>_BUT_LOAD</code>-Buttons.
  */
  public static final String STR_BUT_ACMD_LOAD = "LOAD";

  /** Standard ActionCommand-Text for 'ActionEvents' of all KEY-  <code>_BUT_SAVE</code>-Buttons.
  */
  public static final String STR_BUT_ACMD_SAVE = "SAVE";

  /** Standard ActionCommand-Text for 'ActionEvents' of all KEY-  <code>  _BUT_REJECT</code>-Buttons.
  */
  public static final String STR_BUT_ACMD_REJECT = "REJECT";

  /** Perhaps often equivalent KEY  {@link #STR_BUT_ACMD_REJECT} to be  used in place.
  */
  public static final String STR_BUT_ACMD_CLOSE = "CLOSE";

  /** Standard ActionCommand-Text for 'ActionEvents' of KEY-  <code>_BUT_RESAVE</code>-Buttons.
  */
  public static final String STR_BUT_ACMD_RESAVE = "RESAVE";

  /** Standard ActionCommand-Text for 'ActionEvents' of KEY-  <code>  _BUT_PRINT</code>-Buttons.
  */
  public static final String STR_BUT_ACMD_PRINT = "PRINT";

  /** Standard ActionCommand-Text for 'ActionEvents' of KEY-  <code>  _BUT_NEW</code>-Buttons.
  */
  public static final String STR_BUT_ACMD_NEW = "NEW";

  /** Standard ActionCommand-Text for 'ActionEvents' of KEY-  <code>  _BUT_DETAILS</code>-Buttons.
  */
  public static final String STR_BUT_ACMD_DETAILS = "DETAILS";

  /** Standard ActionCommand-Text for 'ActionEvents' of KEY-  <code>  _BUT_NODETAILS</code>-Buttons.
  */
  public static final String STR_BUT_ACMD_NODETAILS = "NO-DETAILS";






  //
  // SWING-LNF-STANDARDS
  //

  /** Defines the native LNF of the reigning JVM.
  */
  public static final int LNF_AUTO = 0;

  /** Defines the WindowsXP-LNF.
  */
  public static final int LNF_WIN = 1;

  /** Defines the default-JAVA-LNF (Metal).
  * <br>If you have the Metal-L&F at hand, it is possible to select the Metal-Ocean-Theme
   * by starting your application with <code>-Dswing.metalTheme=ocean  </code> (or change it by program).
  */
  public static final int LNF_MET = 2;

  /** This is the motif-based LNF.
  */
  public static final int LNF_MOT = 3;




  /** Defines the viewing area of the swing-screen. <br>If the value of the  size is 0 or less, the current setting from the OS is taken.
  */
  public static final int SZ_AUTO = 0;

  /** Defines the viewing area of the swing-screen.
  */
  public static final int SZ_0640_0480 = 1;

  /** Ref. to javadoc of {@link #SZ_0640_0480}.
  */
  public static final int SZ_0800_0600 = 2;

  /** Ref. to javadoc of {@link #SZ_0640_0480}.
  */
  public static final int SZ_1024_0768 = 3;

  /** Ref. to javadoc of {@link #SZ_0640_0480}.
  */
  public static final int SZ_1280_0768 = 4;

  /** Ref. to javadoc of {@link #SZ_0640_0480}.
  */
  public static final int SZ_1280_0800 = 5;

  /** Ref. to javadoc of {@link #SZ_0640_0480}.
  */
  public static final int SZ_1280_1024 = 6;

  /** Ref. to javadoc of {@link #SZ_0640_0480}.
  */
  public static final int SZ_1440_0900 = 7;

  /** Ref. to javadoc of {@link #SZ_0640_0480}.
  */
  public static final int SZ_1680_1050 = 8;

  /** Ref. to javadoc of {@link #SZ_0640_0480}.
  */
  public static final int SZ_1920_1200 = 9;







  // ##########
  // ## GLOBALS FOR USER UI ##
  // ######
  //
  //
  //
  // COLORS _COL_
  //

  /** KEY to get the current Color stored global on behalf of the user.
  */
  public static final String KEY_COL_BG_GLOBAL = "ESO_Ui_Global.COL.BgGlobal";

  /** Defaultvalue for {@link #KEY_COL_BG_GLOBAL}.
  */
  public static final Color COL_BG_GLOBAL_DEFAULT = ESO_ResTexte.getColorMw( "ESO_Ui_Global.COL.BgGlobalDefault");



  /** KEY to get the current Color stored global on behalf of the user.
  * <br>BACKGROUND on editable objects.
  */
  public static final String KEY_COL_BG_EDITABLE = "ESO_Ui_Global.COL.BgEditable";

  /** Defaultvalue for {@link #KEY_COL_BG_EDITABLE}.
  * <br>Default-BACKGROUND on editable objects.
  */
  public static final Color COL_BG_EDITABLE_DEFAULT = ESO_ResTexte.getColorMw( "ESO_Ui_Global.COL.BgEditableDefault");



  /** KEY to get the current Color stored global on behalf of the user.
  * <br>FOREGROUND on editable objects.
  */
  public static final String KEY_COL_FG_EDITABLE = "ESO_Ui_Global.COL.FgEditable";

  /** Defaultvalue for {@link #KEY_COL_FG_EDITABLE}.
  */
  public static final Color COL_FG_EDITABLE_DEFAULT = ESO_ResTexte.getColorMw( "ESO_Ui_Global.COL.FgEditableDefault");



  /** KEY to get the current Color stored global on behalf of the user.
  * <br>Default-BACKGROUND on !editable objects.
  */
  public static final String KEY_COL_BG_NOTEDITABLE = "ESO_Ui_Global.COL.BgNotEditable";

  /** Defaultvalue for {@link #KEY_COL_BG_NOTEDITABLE}.
  * <br>Default-BACKGROUND on !editable objects.
  */
  public static final Color COL_BG_NOTEDITABLE_DEFAULT = ESO_ResTexte.getColorMw( "ESO_Ui_Global.COL.BgNotEditableDefault");



  /** KEY to get the current Color stored global on behalf of the user.
  * <br>Default-FOREGROUND on !editable objects.
  */
  public static final String KEY_COL_FG_NOTEDITABLE = "ESO_Ui_Global.COL.FgNotEditable";

  /** Defaultvalue for {@link #KEY_COL_FG_NOTEDITABLE}.
  */
  public static final Color COL_FG_NOTEDITABLE_DEFAULT = ESO_ResTexte.getColorMw( "ESO_Ui_Global.COL.FgNotEditableDefault");



  /** KEY to get the current BACKGROUND-Color stored global on behalf of  the user.
  * <br>The BG-Color for texts clarifying missings/not implemented, like for  example "(n-a)".
  */
  public static final String KEY_COL_BG_REMTEXT = "ESO_Ui_Global.COL.BgRemText";

  /** Defaultvalue for {@link #KEY_COL_BG_REMTEXT}.
  */
  public static final Color COL_BG_REMTEXT_DEFAULT = ESO_ResTexte.getColorMw(  "ESO_Ui_Global.COL.BgRemTextDefault");



  /** KEY to get the current FOREGROUND-Color stored global on behalf of  the user.
  * <br>The FG-Color for texts clarifying missings/not implemented, like for  example "(n-a)".
  */
  public static final String KEY_COL_FG_REMTEXT = "ESO_Ui_Global.COL.FgRemText";

  /** Defaultvalue for {@link #KEY_COL_FG_REMTEXT}.
  */
  public static final Color COL_FG_REMTEXT_DEFAULT = ESO_ResTexte.getColorMw( "ESO_Ui_Global.COL.FgRemTextDefault");



  /** KEY to get the current Color stored global on behalf of the user.
  * <br>Default-BACKGROUND on isSelected-objects (Table-entries, Tree-leaves
   * etc.).
  * <br>For real <code>java.awt.Color</code>-access, see {@link #COL_BG_ISSELECTED_DEFAULT}.
  */
  public static final String KEY_COL_BG_ISSELECTED = "ESO_Ui_Global.COL.BgIsSelected";

  /** Defaultvalue for {@link #KEY_COL_BG_ISSELECTED}.
  * <br>Default-BACKGROUND on isSelected-objects (Table-entries, Tree-leaves
   * etc.).
  */
  public static final Color COL_BG_ISSELECTED_DEFAULT = ESO_ResTexte.getColorMw( "ESO_Ui_Global.COL.BgIsSelectedDefault");



  /** KEY to get the current Color stored global on behalf of the user.
  * <br>Default-FOREGROUND on isSelected-objects (Table-entries, Tree-leaves
   * etc.).
  */
  public static final String KEY_COL_FG_ISSELECTED = "ESO_Ui_Global.COL.FgIsSelected";

  /** Defaultvalue for {@link #KEY_COL_FG_ISSELECTED}.
  * <br>Default-FOREGROUND on isSelected-objects (Table-entries, Tree-leaves
   * etc.).
  */
  public static final Color COL_FG_ISSELECTED_DEFAULT = ESO_ResTexte.getColorMw( "ESO_Ui_Global.COL.FgIsSelectedDefault");



  /** KEY to get the current Color stored global on behalf of the user.
  * <br>Default-BACKGROUND on objects with focus (Table-entries, Tree-leaves,
   * Textfields etc.).
  * <br>For real <code>java.awt.Color</code>-access, see {@link #COL_BG_HASFOCUS_DEFAULT}.
  */
  public static final String KEY_COL_BG_HASFOCUS = "ESO_Ui_Global.COL.BgHasFocus";

  /** Defaultvalue for {@link #KEY_COL_BG_HASFOCUS}.
  */
  public static final Color COL_BG_HASFOCUS_DEFAULT = ESO_ResTexte.getColorMw( "ESO_Ui_Global.COL.BgHasFocusDefault");



  /** KEY to get the current Color stored global on behalf of the user.
  * <br>Default-FOREGROUND on objects with focus (Table-entries, Tree-leaves,
   * Textfields etc.).
  */
  public static final String KEY_COL_FG_HASFOCUS = "ESO_Ui_Global.COL.FgHasFocus";

  /** Defaultvalue for {@link #KEY_COL_FG_HASFOCUS}.
  * <br>Default-FOREGROUND on objects with focus (Table-entries, Tree-leaves
   * etc.).
  */
  public static final Color COL_FG_HASFOCUS_DEFAULT = ESO_ResTexte.getColorMw( "ESO_Ui_Global.COL.FgHasFocusDefault");



  /** KEY to get the current Color stored global on behalf of the user.
  * <br>Default-BACKGROUND on enabled objects.
  * <br>For real <code>java.awt.Color</code>-access, see {@link #COL_BG_ENABLED_DEFAULT}.
  */
  public static final String KEY_COL_BG_ENABLED = "ESO_Ui_Global.COL.BgEnabled";

  /** Defaultvalue for {@link #KEY_COL_BG_ENABLED}.
  * <br>Default-BACKGROUND on enabled objects.
  */
  public static final Color COL_BG_ENABLED_DEFAULT = ESO_ResTexte.getColorMw( "ESO_Ui_Global.COL.BgEnabledDefault");



  /** KEY to get the current Color stored global on behalf of the user.
  * <br>Default-FOREGROUND on enabled objects.
  */
  public static final String KEY_COL_FG_ENABLED = "ESO_Ui_Global.COL.FgEnabled";

  /** Defaultvalue for {@link #KEY_COL_FG_ENABLED}.
  * <br>Default-FOREGROUND on enabled objects.
  */
  public static final Color COL_FG_ENABLED_DEFAULT = ESO_ResTexte.getColorMw( "ESO_Ui_Global.COL.FgEnabledDefault");




  /** KEY to get the current Color stored global on behalf of the user.
  * <br>Default-BACKGROUND on disabled objects.
    * <br>For real <code>java.awt.Color</code>-access, see {@link #COL_BG_DISABLED_DEFAULT}.
  */
  public static final String KEY_COL_BG_DISABLED = "ESO_Ui_Global.COL.BgDisabled";

  /** Defaultvalue for {@link #KEY_COL_BG_DISABLED}.
  * <br>Default-BACKGROUND on disabled objects.
  */
  public static final Color COL_BG_DISABLED_DEFAULT = ESO_ResTexte.getColorMw( "ESO_Ui_Global.COL.BgDisabledDefault");



  /** KEY to get the current Color stored global on behalf of the user.
  * <br>Default-FOREGROUND on disabled objects.
  */
  public static final String KEY_COL_FG_DISABLED = "ESO_Ui_Global.COL.FgDisabled";

  /** Defaultvalue for {@link #KEY_COL_FG_DISABLED}.
  * <br>Default-FOREGROUND on disabled objects.
  */
  public static final Color COL_FG_DISABLED_DEFAULT = ESO_ResTexte.getColorMw( "ESO_Ui_Global.COL.FgDisabledDefault");



  /** KEY to get the current Color stored global on behalf of the user.
  * <br>Default-BACKGROUND on headline-objects (Label, Border).
    * <br>For real <code>java.awt.Color</code>-access, see {@link #COL_BG_HEADLINE_DEFAULT}.
  */
  public static final String KEY_COL_BG_HEADLINE = "ESO_Ui_Global.COL.BgHeadline";

  /** Defaultvalue for {@link #KEY_COL_BG_HEADLINE}.
  * <br>Default-BACKGROUND on headline-objects (Label, Border).
  */
  public static final Color COL_BG_HEADLINE_DEFAULT = ESO_ResTexte.getColorMw( "ESO_Ui_Global.COL.BgHeadlineDefault");



  /** KEY to get the current Color stored global on behalf of the user.
  * <br>Default-FOREGROUND on headline-objects (Label, Border).
  */
  public static final String KEY_COL_FG_HEADLINE = "ESO_Ui_Global.COL.FgHeadline";

  /** Defaultvalue for {@link #KEY_COL_FG_HEADLINE}.
  * <br>Default-FOREGROUND on headline-objects (Label, Border).
  */
  public static final Color COL_FG_HEADLINE_DEFAULT = ESO_ResTexte.getColorMw( "ESO_Ui_Global.COL.FgHeadlineDefault");


  //
  //
  //
  // FONTS _FNT_
  //

  /** The defaulted KEY to get the current Label-Font stored global on behalf  of the user.
  */
  public static final String KEY_FNT_LABEL = "ESO_Ui_Global.FNT.Label";

  /** The defaulted SIZE-2-Value for {@link #KEY_FNT_LABEL}.
  */
  public static final Font FNT_LABEL_DEFAULT_SIZE_2 = ESO_ResTexte.getFontMw( "ESO_Ui_Global.FNT.LabelDefaultSize2");

  /** The defaulted SIZE-4-Value for {@link #KEY_FNT_LABEL}.
  */
  public static final Font FNT_LABEL_DEFAULT_SIZE_4 = ESO_ResTexte.getFontMw( "ESO_Ui_Global.FNT.LabelDefaultSize4");

  /** The defaulted SIZE-6-Value for {@link #KEY_FNT_LABEL}.
  */
  public static final Font FNT_LABEL_DEFAULT_SIZE_6 = ESO_ResTexte.getFontMw( "ESO_Ui_Global.FNT.LabelDefaultSize6");

  /** The defaulted SIZE-8-Value for {@link #KEY_FNT_LABEL}.
  */
  public static final Font FNT_LABEL_DEFAULT_SIZE_8 = ESO_ResTexte.getFontMw( "ESO_Ui_Global.FNT.LabelDefaultSize8");





  /** The defaulted KEY to get the current Button-Font stored global on  behalf of the user.
  */
  public static final String KEY_FNT_BUTTON = "ESO_Ui_Global.FNT.Button";

  /** The defaulted DEFAULT-SIZE-2-Value for {@link #KEY_FNT_BUTTON}.
  */
  public static final Font FNT_BUTTON_DEFAULT_SIZE_2 = ESO_ResTexte.getFontMw(  "ESO_Ui_Global.FNT.ButtonDefaultSize2");

  /** The defaulted DEFAULT-SIZE-4-Value for {@link #KEY_FNT_BUTTON}.
  */
  public static final Font FNT_BUTTON_DEFAULT_SIZE_4 = ESO_ResTexte.getFontMw(  "ESO_Ui_Global.FNT.ButtonDefaultSize4");

  /** The defaulted DEFAULT-SIZE-6-Value for {@link #KEY_FNT_BUTTON}.
  */
  public static final Font FNT_BUTTON_DEFAULT_SIZE_6 = ESO_ResTexte.getFontMw(  "ESO_Ui_Global.FNT.ButtonDefaultSize6");

  /** The defaulted DEFAULT-SIZE-8-Value for {@link #KEY_FNT_BUTTON}.
  */
  public static final Font FNT_BUTTON_DEFAULT_SIZE_8 = ESO_ResTexte.getFontMw(  "ESO_Ui_Global.FNT.ButtonDefaultSize8");




  /** The defaulted KEY to get the current Headline-Font stored global on  behalf of the user.
  */
  public static final String KEY_FNT_HEADLINE = "ESO_Ui_Global.FNT.Headline";

  /** The defaulted DEFAULT-SIZE-2-Value for {@link #KEY_FNT_HEADLINE}.
  */
  public static final Font FNT_HEADLINE_DEFAULT_SIZE_2 = ESO_ResTexte.getFontMw(  "ESO_Ui_Global.FNT.HeadlineDefaultSize2");

  /** The defaulted DEFAULT-SIZE-4-Value for {@link #KEY_FNT_HEADLINE}.
  */
  public static final Font FNT_HEADLINE_DEFAULT_SIZE_4 = ESO_ResTexte.getFontMw(  "ESO_Ui_Global.FNT.HeadlineDefaultSize4");

  /** The defaulted DEFAULT-SIZE-6-Value for {@link #KEY_FNT_HEADLINE}.
  */
  public static final Font FNT_HEADLINE_DEFAULT_SIZE_6 = ESO_ResTexte.getFontMw(  "ESO_Ui_Global.FNT.HeadlineDefaultSize6");

  /** The defaulted DEFAULT-SIZE-8-Value for {@link #KEY_FNT_HEADLINE}.
  */
  public static final Font FNT_HEADLINE_DEFAULT_SIZE_8 = ESO_ResTexte.getFontMw(  "ESO_Ui_Global.FNT.HeadlineDefaultSize8");




  //
  //
  //
  // STRINGS _STR_
  //

  /** KEY to get the current TEXT stored global on behalf of the user for  "OK".
  */
  public static final String KEY_STR_BUT_OK = "ESO_Ui_Global.STR.ButOk";

  /** This is the defaultvalue for {@link #KEY_STR_BUT_OK}.
  */
  public static final String STR_BUT_OK_DEFAULT = ESO_ResTexte.getStringMw( "ESO_Ui_Global.STR.ButOkDefault");



  /** KEY to get the current TEXT stored global on behalf of the user for  "Cancel".
  */
  public static final String KEY_STR_BUT_CANCEL = "ESO_Ui_Global.STR.ButCancel";

  /** This is the defaultvalue for {@link #KEY_STR_BUT_CANCEL}.
  */
  public static final String STR_BUT_CANCEL_DEFAULT = ESO_ResTexte.getStringMw( "ESO_Ui_Global.STR.ButCancelDefault");




  /** KEY to get the current TEXT stored global on behalf of the user for  "Apply".
  */
  public static final String KEY_STR_BUT_APPLY = "ESO_Ui_Global.STR.ButApply";

  /** This is the defaultvalue for {@link #KEY_STR_BUT_APPLY}.
  */
  public static final String STR_BUT_APPLY_DEFAULT = ESO_ResTexte.getStringMw( "ESO_Ui_Global.STR.ButApplyDefault");




  /** KEY to get the current TEXT stored global on behalf of the user for  "Default".
  */
  public static final String KEY_STR_BUT_DEFAULT = "ESO_Ui_Global.STR.ButDefault";

  /** This is the defaultvalue for {@link #KEY_STR_BUT_DEFAULT}.
  */
  public static final String STR_BUT_DEFAULT_DEFAULT = ESO_ResTexte.getStringMw( "ESO_Ui_Global.STR.ButDefaultDefault");




  /** KEY to get the current TEXT stored global on behalf of the user for  "Yes".
  */
  public static final String KEY_STR_BUT_YES = "ESO_Ui_Global.STR.ButYes";

  /** This is the defaultvalue for {@link #KEY_STR_BUT_YES}.
  */
  public static final String STR_BUT_YES_DEFAULT = ESO_ResTexte.getStringMw( "ESO_Ui_Global.STR.ButYesDefault");




  /** KEY to get the current TEXT stored global on behalf of the user for  "No".
  */
  public static final String KEY_STR_BUT_NO = "ESO_Ui_Global.STR.ButNo";

  /** This is the defaultvalue for {@link #KEY_STR_BUT_NO}.
  */
  public static final String STR_BUT_NO_DEFAULT = ESO_ResTexte.getStringMw( "ESO_Ui_Global.STR.ButNoDefault");




  /** KEY to get the current TEXT stored global on behalf of the user for  "Help".
  */
  public static final String KEY_STR_BUT_HELP = "ESO_Ui_Global.STR.ButHelp";

  /** This is the defaultvalue for {@link #KEY_STR_BUT_HELP}.
  */
  public static final String STR_BUT_HELP_DEFAULT = ESO_ResTexte.getStringMw( "ESO_Ui_Global.STR.ButHelpDefault");




  /** KEY to get the current TEXT stored global on behalf of the user for  "Load".
  */
  public static final String KEY_STR_BUT_LOAD = "ESO_Ui_Global.STR.ButLoad";

  /** This is the defaultvalue for {@link #KEY_STR_BUT_LOAD}.
  */
  public static final String STR_BUT_LOAD_DEFAULT = ESO_ResTexte.getStringMw( "ESO_Ui_Global.STR.ButLoadDefault");




  /** KEY to get the current TEXT stored global on behalf of the user for  "Save".
  */
  public static final String KEY_STR_BUT_SAVE = "ESO_Ui_Global.STR.ButSave";

  /** This is the defaultvalue for {@link #KEY_STR_BUT_SAVE}.
  */
  public static final String STR_BUT_SAVE_DEFAULT = ESO_ResTexte.getStringMw( "ESO_Ui_Global.STR.ButSaveDefault");




  /** KEY to get the current TEXT stored global on behalf of the user for  "Close".
  */
  public static final String KEY_STR_BUT_CLOSE = "ESO_Ui_Global.STR.ButClose";

  /** This is the defaultvalue for {@link #KEY_STR_BUT_CLOSE}.
  */
  public static final String STR_BUT_CLOSE_DEFAULT = ESO_ResTexte.getStringMw( "ESO_Ui_Global.STR.ButCloseDefault");




  /** KEY to get the current TEXT stored global on behalf of the user for  "Reject".
  */
  public static final String KEY_STR_BUT_REJECT = "ESO_Ui_Global.STR.ButReject";

  /** This is the defaultvalue for {@link #KEY_STR_BUT_REJECT}.
  */
  public static final String STR_BUT_REJECT_DEFAULT = ESO_ResTexte.getStringMw( "ESO_Ui_Global.STR.ButRejectDefault");




  /** KEY to get the current TEXT stored global on behalf of the user for  "Resave".
  */
  public static final String KEY_STR_BUT_RESAVE = "ESO_Ui_Global.STR.ButResave";

  /** This is the defaultvalue for {@link #KEY_STR_BUT_RESAVE}.
  */
  public static final String STR_BUT_RESAVE_DEFAULT = ESO_ResTexte.getStringMw( "ESO_Ui_Global.STR.ButResaveDefault");




  /** KEY to get the current TEXT stored global on behalf of the user for  "Print".
  */
  public static final String KEY_STR_BUT_PRINT = "ESO_Ui_Global.STR.ButPrint";

  /** This is the defaultvalue for {@link #KEY_STR_BUT_PRINT}.
  */
  public static final String STR_BUT_PRINT_DEFAULT = ESO_ResTexte.getStringMw( "ESO_Ui_Global.STR.ButPrintDefault");




  /** KEY to get the current TEXT stored global on behalf of the user for  "New".
  */
  public static final String KEY_STR_BUT_NEW = "ESO_Ui_Global.STR.ButNew";

  /** This is the defaultvalue for {@link #KEY_STR_BUT_NEW}.
  */
  public static final String STR_BUT_NEW_DEFAULT = ESO_ResTexte.getStringMw( "ESO_Ui_Global.STR.ButNewDefault");




  /** KEY to get the current TEXT stored global on behalf of the user for  "Delete".
  */
  public static final String KEY_STR_BUT_DEL = "ESO_Ui_Global.STR.ButDel";

  /** This is the defaultvalue for {@link #KEY_STR_BUT_DEL}.
  */
  public static final String STR_BUT_DEL_DEFAULT = ESO_ResTexte.getStringMw( "ESO_Ui_Global.STR.ButDelDefault");




  /** KEY to get the current TEXT stored global on behalf of the user for  "Details".
  */
  public static final String KEY_STR_BUT_DETAILS = "ESO_Ui_Global.STR.ButDetails";

  /** This is the defaultvalue for {@link #KEY_STR_BUT_DETAILS}.
  */
  public static final String STR_BUT_DETAILS_DEFAULT = ESO_ResTexte.getStringMw( "ESO_Ui_Global.STR.ButDetailsDefault");




  /** KEY to get the current TEXT stored global on behalf of the user for  "No-Details".
  */
  public static final String KEY_STR_BUT_NODETAILS = "ESO_Ui_Global.STR.ButNoDetails";

  /** This is the defaultvalue for {@link #KEY_STR_BUT_NODETAILS}.
  */
  public static final String STR_BUT_NODETAILS_DEFAULT = ESO_ResTexte.getStringMw( "ESO_Ui_Global.STR.ButNoDetailsDefault");






  //
  //
  // HERE FOLLOW THE PATHS TO STANDARD ICONS
  //
  //

  /** KEY to get the current full-path to a 16x16-Icon stored global on  behalf of the user for showing a disabled-condition.
  * <br>The defaultvalue for {@link #KEY_STR_ICO16_DISABLED} may be supported  to change as every key.
  * @see #KEY_STR_ICO16_DISABLED
  */
  public static final String KEY_STR_ICO16_DISABLED = "ESO_Ui_Global.STR.Icon16Disabled";

  /** This is the defaultvalue for {@link #KEY_STR_ICO16_DISABLED}.
  * <br>Do not use directly!
  */
  public static final String STR_ICO16_DISABLED_DEFAULT = ESO_ResTexte.getStringMw( "ESO_Ui_Global.STR.Icon16DisabledDefault");




  /** KEY to get the current full-path to a 16x16-Icon stored global on  behalf of the user for showing a enabled-condition.
  * <br>The defaultvalue for {@link #KEY_STR_ICO16_ENABLED} may be supported  to change as every key.
  * @see #KEY_STR_ICO16_ENABLED
  */
  public static final String KEY_STR_ICO16_ENABLED = "ESO_Ui_Global.STR.Icon16Enabled";

  /** This is the defaultvalue for {@link #KEY_STR_ICO16_ENABLED}.
  * <br>Do not use directly!
  */
  public static final String STR_ICO16_ENABLED_DEFAULT = ESO_ResTexte.getStringMw( "ESO_Ui_Global.STR.Icon16EnabledDefault");






  /** KEY to get the current full-path to a 16x16-Icon stored global on  behalf of the user for FILE-SYSTEM - ROOT.
  * <br>The defaultvalue for {@link #KEY_STR_ICO16_FSYS_ROOT} may be supported  to change as every key.
  * @see #KEY_STR_ICO16_FSYS_ROOT
  */
  public static final String KEY_STR_ICO16_FSYS_ROOT = "ESO_Ui_Global.STR.Icon16FilesystemRoot";

  /** This is the defaultvalue for {@link #KEY_STR_ICO16_FSYS_ROOT}.
  * <br>Do not use directly!
  */
  public static final String STR_ICO16_FSYS_ROOT_DEFAULT = ESO_ResTexte.getStringMw( "ESO_Ui_Global.STR.Icon16FilesystemRootDefault");




  /** KEY to get the current full-path to a 16x16-Icon stored global on  behalf of the user for FILE-SYSTEM - NODE.
  * <br>The defaultvalue for {@link #KEY_STR_ICO16_FSYS_NODE} may be supported  to change as every key.
  * @see #KEY_STR_ICO16_FSYS_NODE
  */
  public static final String KEY_STR_ICO16_FSYS_NODE = "ESO_Ui_Global.STR.Icon16FilesystemNode";

  /** This is the defaultvalue for {@link #KEY_STR_ICO16_FSYS_NODE}.
  * <br>Do not use directly!
  */
  public static final String STR_ICO16_FSYS_NODE_DEFAULT = ESO_ResTexte.getStringMw( "ESO_Ui_Global.STR.Icon16FilesystemNodeDefault");




  /** KEY to get the current full-path to a 16x16-Icon stored global on  behalf of the user for FILE-SYSTEM - LEAF.
  * <br>The defaultvalue for {@link #KEY_STR_ICO16_FSYS_LEAF} may be supported  to change as every key.
  * @see #KEY_STR_ICO16_FSYS_LEAF
  */
  public static final String KEY_STR_ICO16_FSYS_LEAF = "ESO_Ui_Global.STR.Icon16FilesystemLeaf";

  /** This is the defaultvalue for {@link #KEY_STR_ICO16_FSYS_LEAF}.
  * <br>Do not use directly!
  */
  public static final String STR_ICO16_FSYS_LEAF_DEFAULT = ESO_ResTexte.getStringMw( "ESO_Ui_Global.STR.Icon16FilesystemLeafDefault");




  /** KEY to get the current full-path to a 16x16-Icon stored global on  behalf of the user for FILE-SYSTEM - UP.
  * <br>The defaultvalue for {@link #KEY_STR_ICO16_FSYS_UP} may be supported  to change as every key.
  * @see #KEY_STR_ICO16_FSYS_UP
  */
  public static final String KEY_STR_ICO16_FSYS_UP = "ESO_Ui_Global.STR.Icon16FilesystemUp";

  /** This is the defaultvalue for {@link #KEY_STR_ICO16_FSYS_UP}.
  * <br>Do not use directly!
  */
  public static final String STR_ICO16_FSYS_UP_DEFAULT = ESO_ResTexte.getStringMw( "ESO_Ui_Global.STR.Icon16FilesystemUpDefault");




  /** KEY to get the current full-path to a 16x16-Icon stored global on  behalf of the user for FILE-SYSTEM - NEWDIR.
  * <br>The defaultvalue for {@link #KEY_STR_ICO16_FSYS_NEWDIR} may be supported  to change as every key.
  * @see #KEY_STR_ICO16_FSYS_NEWDIR
  */
  public static final String KEY_STR_ICO16_FSYS_NEWDIR = "ESO_Ui_Global.STR.Icon16FilesystemNewDir";

  /** This is the defaultvalue for {@link #KEY_STR_ICO16_FSYS_NEWDIR}.
  * <br>Do not use directly!
  */
  public static final String STR_ICO16_FSYS_NEWDIR_DEFAULT = ESO_ResTexte.getStringMw( "ESO_Ui_Global.STR.Icon16FilesystemNewDirDefault");






  /** KEY to get the current full-path to a 16x16-Icon stored global on  behalf of the user for some properties.
  * <br>The defaultvalue for {@link #KEY_STR_ICO16_PROPERTY} may be supported  to change as every key.
  * @see #KEY_STR_ICO16_PROPERTY
  */
  public static final String KEY_STR_ICO16_PROPERTY = "ESO_Ui_Global.STR.Icon16Property";

  /** This is the defaultvalue for {@link #KEY_STR_ICO16_PROPERTY}.
  * <br>Do not use directly!
  */
  public static final String STR_ICO16_PROPERTIES_DEFAULT = ESO_ResTexte.getStringMw( "ESO_Ui_Global.STR.Icon16PropertiesDefault");








  /** KEY to get the current absolute file-path to some ICON stored global  on behalf of the user for showing a question as ALERT.
  * <br>The defaultvalue for {@link #KEY_STR_ICO32_QUESTION} may be supported  to change as every key.
  * @see #KEY_STR_ICO32_QUESTION
  */
  public static final String KEY_STR_ICO32_QUESTION = "ESO_Ui_Global.STR.Icon32Question";

  /** This is the defaultvalue for {@link #KEY_STR_ICO32_QUESTION}.
  * <br>Do not use directly!
  */
  public static final String STR_ICO32_QUESTION_DEFAULT = ESO_ResTexte.getStringMw( "ESO_Ui_Global.STR.Icon32QuestionDefault");




  /** KEY to get the current absolute file-path to some ICON stored global  on behalf of the user for showing a WARNING as ALERT.
  * <br>The defaultvalue for {@link #KEY_STR_ICO32_WARNING} may be supported  to change as every key.
  * @see #KEY_STR_ICO32_WARNING
  */
  public static final String KEY_STR_ICO32_WARNING = "ESO_Ui_Global.STR.Icon32Warning";

  /** This is the defaultvalue for {@link #KEY_STR_ICO32_WARNING}.
  * <br>Do not use directly!
  */
  public static final String STR_ICO32_WARNING_DEFAULT = ESO_ResTexte.getStringMw( "ESO_Ui_Global.STR.Icon32WarningDefault");




  /** KEY to get the current absolute file-path to some ICON stored global  on behalf of the user for showing a ERROR as ALERT.
  * <br>The defaultvalue for {@link #KEY_STR_ICO32_ERROR} may be supported  to change as every key.
  * @see #KEY_STR_ICO32_ERROR
  */
  public static final String KEY_STR_ICO32_ERROR = "ESO_Ui_Global.STR.Icon32Error";

  /** This is the defaultvalue for {@link #KEY_STR_ICO32_ERROR}.
  * <br>Do not use directly!
  */
  public static final String STR_ICO32_ERROR_DEFAULT = ESO_ResTexte.getStringMw( "ESO_Ui_Global.STR.Icon32ErrorDefault");




  /** KEY to get the current absolute file-path to some ICON stored global  on behalf of the user for showing some properties.
  * <br>The defaultvalue for {@link #KEY_STR_ICO32_PROPERTIES} may be supported  to change as every key.
  * @see #KEY_STR_ICO32_PROPERTIES
  */
  public static final String KEY_STR_ICO32_PROPERTIES = "ESO_Ui_Global.STR.Icon32Properties";

  /** This is the defaultvalue for {@link #KEY_STR_ICO32_PROPERTIES}.
  * <br>Do not use directly!
  */
  public static final String STR_ICO32_PROPERTIES_DEFAULT = ESO_ResTexte.getStringMw( "ESO_Ui_Global.STR.Icon32PropertiesDefault");




  /** KEY to get the current absolute file-path to some ICON stored global  on behalf of the user for showing a answer with "did what you wished".
  * <br>The defaultvalue for {@link #KEY_STR_ICO16_OKAY} may be supported  to change as every key.
  * @see #KEY_STR_ICO16_OKAY
  */
  public static final String KEY_STR_ICO16_OKAY = "ESO_Ui_Global.STR.Icon16Okay";

  /** This is the defaultvalue for {@link #KEY_STR_ICO16_OKAY}.
  * <br>Do not use directly!
  */
  public static final String STR_ICO16_OKAY_DEFAULT = ESO_ResTexte.getStringMw( "ESO_Ui_Global.STR.Icon16OkayDefault");




  /** KEY to get the current absolute file-path to some ICON stored global  on behalf of the user for showing a questionable answer.
  * <br>The defaultvalue for {@link #KEY_STR_ICO16_WARNING} may be supported  to change as every key.
  * @see #KEY_STR_ICO16_WARNING
  */
  public static final String KEY_STR_ICO16_WARNING = "ESO_Ui_Global.STR.Icon16Warning";

  /** This is the defaultvalue for {@link #KEY_STR_ICO16_WARNING}.
  * <br>Do not use directly!
  */
  public static final String STR_ICO16_WARNING_DEFAULT = ESO_ResTexte.getStringMw( "ESO_Ui_Global.STR.Icon16WarningDefault");




  /** KEY to get the current absolute file-path to some ICON stored global  on behalf of the user for showing a some kind of error.
  * <br>The defaultvalue for {@link #KEY_STR_ICO16_ERROR} may be supported  to change as every key.
  * @see #KEY_STR_ICO16_ERROR
  */
  public static final String KEY_STR_ICO16_ERROR = "ESO_Ui_Global.STR.Icon16Error";

  /** This is the defaultvalue for {@link #KEY_STR_ICO16_ERROR}.
  * <br>Do not use directly!
  */
  public static final String STR_ICO16_ERROR_DEFAULT = ESO_ResTexte.getStringMw( "ESO_Ui_Global.STR.Icon16ErrorDefault");




  /** KEY to get the current absolute file-path to some ICON stored global  on behalf of the user for showing a serial connection.
  * <br>The defaultvalue for {@link #KEY_STR_ICO16_COMPORT} may be supported  to change as every key.
  * @see #KEY_STR_ICO16_COMPORT
  */
  public static final String KEY_STR_ICO16_COMPORT = "ESO_Ui_Global.STR.Icon16ComPort";

  /** This is the defaultvalue for {@link #KEY_STR_ICO16_COMPORT}.
  * <br>Do not use directly!
  */
  public static final String STR_ICO16_COMPORT_DEFAULT = ESO_ResTexte.getStringMw( "ESO_Ui_Global.STR.Icon16ComPortDefault");






  //
  //
  // HERE FOLLOW THE INTEGER VALUES
  //
  //


  /** Key to set the X-Value of the ESO-Screen.
  */
  public static final String KEY_INT_VIEWSIZE_X = "ESO_Ui_Global.INT.MaxViewsize_X";




  /** Defaultvalue for the X-size of the current screen-size.
  */
  public static final int INT_VIEWSIZE_X_DEFAULT = ESO_ResTexte.getIntMw( "ESO_Ui_Global.INT.MaxViewsize_X_Default");






  /** Key to set the Y-Value of the ESO-Screen.
  */
  public static final String KEY_INT_VIEWSIZE_Y = "ESO_Ui_Global.INT.MaxViewsize_Y";




  /** Defaultvalue for the Y-size of the current screen-size.
  */
  public static final int INT_VIEWSIZE_Y_DEFAULT = ESO_ResTexte.getIntMw( "ESO_Ui_Global.INT.MaxViewsize_Y_Default");







 }
