/*
 * Constants shared across the package, inherited from EAO_Finals and extended here. The extension
 * modes and NOT_FOUND are used by EMU_BinFile.setFilename. The PCL_PNLPROGBAR names are compared
 * by EMU_Dlg_ProgBar against incoming property change names.
 */
package de.pririria.pack.emu;

import de.pririria.pack.eao.EAO_Finals;

public interface EMU_Finals extends EAO_Finals {

  public static final String        LASTBUILT                             = " 25-Februar-2007 ";                                   // => getLastbuilt()

  public static final String        PACK_NAME                             = " EMU - Examplesoft-Utilities ";                       // => getPackName()
  public static final String        COPYRIGHT                             = " (C) Examplesoft GmbH, Musterstadt, 2001 ff. ";       // => getCopyright()

  public static final String        RES_DEFAULT                           = "de/pririria/pack/emu/EMU_Default";                       // Bundle-Rahmenangabe mit Default-Einträgen dieses Paketes

  public static final long          L_SERIAL_VERSION_UID                  = 22022003001430L;

  /**
   * These have the same values as EMU_BinFile.EXT_ADD and EXT_ADD_IF_EMPTY, which setFilename
   * switches on; the two pairs must stay equal.
   */
  public static final int           EXT_ADD                               = 0;
  public static final int           EXT_ADD_IF_EMPTY                      = 1;

  public static final int           PROGBAR_MODE_STD                      = 0;

  /**
   * Both names hold -1. setFilename uses NOT_FOUND as the initial value of its index variables.
   */
  public static final int           NOT_FOUND                             = -1;
  public static final int           N_NOT_FOUND                           = -1;

  /**
   * Character and string forms of the same delimiter; change both together.
   */
  public static final char          CHR_MSG_DELIMITER                     = '\n';
  public static final String        STR_MSG_DELIMITER                     = "\n";
  public static final String        STR_MSG_DUMMY_HEAD                    = "Hinweis:";
  public static final String        STR_MSG_DUMMY_BODY                    = "...";

  /**
   * EMU_Dlg_ProgBar matches event names to these with equals(). DONE hides the dialog; RESET and
   * SET must carry an Integer new value.
   */
  public static final String        PCL_PNLPROGBAR_DONE                   = "EMU_Pnl_ProgBar_Done";
  public static final String        PCL_PNLPROGBAR_RESET                  = "EMU_Pnl_ProgBar_Reset";
  public static final String        PCL_PNLPROGBAR_SET                    = "EMU_Pnl_ProgBar_Set";

  public static final String        PCL_EMUTREEVIEW_NODEINFO              = "EMU_TreeView_NodeInfo";
  public static final String        PCL_EMUTREEVIEW_USEROBJECT            = "EMU_TreeView_UserObject";
  public static final String        PCL_PNLLIST_ELEMENTSELECTED           = "EMU_PnlList_ElementSelected";
  public static final String        PCL_EMUTREE_MOUSE_POPUP               = "EMU_Tree_Mouse_PopUp";
  public static final String        PCL_EMUTREE_NODE_DEL                  = "EMU_Tree_Node_Deleted";
  public static final String        PCL_EMUTREE_NODE_ADD                  = "EMU_Tree_Node_Added";
  public static final String        PCL_EMUTREEVIEW_OPEN_POPUP            = "EMU_TreeView_Open_PopUp";

  /**
   * Predefined colour ids run from 0 to 12 without gaps; ids from 0x8000 upward form a separate
   * user range.
   */
  public static final int           COLID_CYAN                            = 0;
  public static final int           COLID_YELLOW                          = 1;
  public static final int           COLID_LIGHT_RED                       = 2;
  public static final int           COLID_GREEN                           = 3;
  public static final int           COLID_LIGHT_BLUE                      = 4;
  public static final int           COLID_RED                             = 5;
  public static final int           COLID_MAGENTA                         = 6;
  public static final int           COLID_BLUE                            = 7;
  public static final int           COLID_WHITE                           = 8;
  public static final int           COLID_LIGHT_GRAY                      = 9;
  public static final int           COLID_DARK_GRAY                       = 10;
  public static final int           COLID_BLACK                           = 11;
  public static final int           COLID_BGROUND                         = 12;
  public static final int           COLID_BEG_USR_RANGE                   = 0x8000;

  /**
   * Chooser type ids; 0 marks an undefined type.
   */
  public static final int           CHOTYP_UNDEF                          = 0;
  public static final int           CHOTYP_FILE                           = 1;
  public static final int           CHOTYP_AS                             = 2;

}
