package de.pririria.pack.emu;

import de.pririria.pack.eao.EAO_Finals;

/**
 *<li> Interface with public finals
 *<p>
 */
public interface EMU_Finals extends EAO_Finals {

//..... Constants

	// meta data

  /** last build date */
  static final public String    LASTBUILT                    = " 20-Jan.-2010 ";

  // Finals

	static final public String    PACK_NAME                    = " EMU - Examplesoft-Utilities ";
  /**
   * The leading and trailing blanks are part of the value; trimming them changes any text built
   * from it.
   */
  static final public String    COPYRIGHT                    = " (C) Examplesoft GmbH, Exampletown, 2001 ff. ";

  /** Package for my own resources */
	static final public String    RES_DEFAULT                  = "de/pririria/pack/emu/EMU_Default";

  /** Serial Version identificator */
  static final public long      L_SERIAL_VERSION_UID         = 22022003001430L;

  /** insert symbolizer */
  static final public int       EXT_ADD                      = 0;
  /** if file-name has a extension and is not empty, then nothing to do */
  static final public int       EXT_ADD_IF_EMPTY             = 1;

  /** file for error messages (EMU_ErrorMsg) */
  static final public String    ERR_FILENAME                 = "ERRORTXT.LOG";

  /** standard variant of progbar */
  static final public int       PROGBAR_MODE_STD             = 0;

  /** extension of backup files */
  static final public String    STR_EXT_BAK_FILES            = ".BAK";
  /** extension of csv files */
  static final public String    STR_EXT_CSV_FILES            = ".CSV";
  /** extension of pdf files */
  static final public String    STR_EXT_PDF_FILES            = ".PDF";

  /** value if result is 'UNDEFINED' */
  static final public int       NOT_FOUND                    = -1;
  /** value if search result is 'NOT FOUND' */
  static final public int       N_NOT_FOUND                  = -1;

  /** message delimiter character */
  static final public char      CHR_MSG_DELIMITER            = '\n';
  /** message delimiter string */
  static final public String    STR_MSG_DELIMITER            = "\n";

  /** message head in lack of info if no message head is delivered */
  static final public String    STR_MSG_DUMMY_HEAD           = "Hinweis:";
  /** message body in lack of info if no message body is delivered */
  static final public String    STR_MSG_DUMMY_BODY           = "...";

  // PropertyChangeListener

  /** ProgBar "action done" PCListener command */
  static final public String    PCL_PNLPROGBAR_DONE          = "EMU_Pnl_ProgBar_Done";
  /** ProgBar "action reset" PCListener command */
  static final public String    PCL_PNLPROGBAR_RESET         = "EMU_Pnl_ProgBar_Reset";
  /** ProgBar "action set" PCListener command */
  static final public String    PCL_PNLPROGBAR_SET           = "EMU_Pnl_ProgBar_Set";

  /** EMU_TreeView "send node" PCListener command */
  static final public String    PCL_EMUTREEVIEW_NODEINFO     = "EMU_TreeView_NodeInfo";
  /** EMU_TreeView "send user object" PCListener command */
  static final public String    PCL_EMUTREEVIEW_USEROBJECT   = "EMU_TreeView_UserObject";

  /** EMU_Pnl_List element selected" PCListener command */
  static final public String    PCL_PNLLIST_ELEMENTSELECTED  = "EMU_PnlList_ElementSelected";

  /** EMU_TreeView "PopUp requested" PCListener command */
  static final public String    PCL_EMUTREE_MOUSE_POPUP      = "EMU_Tree_Mouse_PopUp";
  /** EMU_TreeView "node deleted" PCListener command */
  static final public String    PCL_EMUTREE_NODE_DEL         = "EMU_Tree_Node_Deleted";
  /** EMU_TreeView "node added" PCListener command */
  static final public String    PCL_EMUTREE_NODE_ADD         = "EMU_Tree_Node_Added";
  /** EMU_TreeView "open PopUp" PCListener command */
  static final public String    PCL_EMUTREEVIEW_OPEN_POPUP   = "EMU_TreeView_Open_PopUp";

  /**
   * The predefined colour ids run without gaps from 0 to 12, with COLID_BGROUND last.
   */
  static final public int       COLID_CYAN                   = 0;
  static final public int			  COLID_YELLOW                 = 1;
  static final public int	 	    COLID_LIGHT_RED              = 2;
  static final public int       COLID_GREEN                  = 3;
  static final public int       COLID_LIGHT_BLUE             = 4;
  static final public int       COLID_RED                    = 5;
  static final public int       COLID_MAGENTA                = 6;
  static final public int       COLID_BLUE                   = 7;
  static final public int       COLID_WHITE                  = 8;
  static final public int       COLID_LIGHT_GRAY             = 9;
  static final public int       COLID_DARK_GRAY              = 10;
  static final public int       COLID_BLACK                  = 11;
  static final public int       COLID_BGROUND                = 12;
  /**
   * User colour ids start at 0x8000 (32768), far above the predefined range, so both sets can grow
   * without clashing.
   */
  static final public int       COLID_BEG_USR_RANGE          = 0x8000;

  /**
   * 0 marks an undefined chooser type, the same as an unset int field.
   */
  static final public int       CHOTYP_UNDEF                 = 0;
	static final public int       CHOTYP_FILE                  = 1;
	static final public int       CHOTYP_AS                    = 2;

} // interface EMU_Finals  -   End
