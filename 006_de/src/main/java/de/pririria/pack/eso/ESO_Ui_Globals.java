/*
 * Declares integer ids for global UI settings, grouped by hundreds: colors below 100, fonts from
 * 100, icons from 200, strings from 300 and integers from 400. Id 0 marks that something changed.
 * Implementers get each setting through updateEsoUi, where the id tells which setting the passed
 * value belongs to. Because all ids share one int space, a new constant has to stay inside its
 * block's range so it does not collide with another block.
 */
package de.pririria.pack.eso;

/**
* Diese (simple) Schnittstelle bietet Interface-Definitionen fuer die Nachrichten
* uns die 'globalen' Ui-relevanten Einstellungen.
*/
public interface ESO_Ui_Globals extends ESO_Finals
{
    //markiere eine Aenderung an den Globalen
    static final public int N_UI_SOMETHING_CHANGED = 0;
    //Background-Color von UI-Element X
    static final public int N_UI_COL_BG_GLOBAL = 1;
    /**
     * From here on, colors come in background/foreground pairs: each background id is even and its
     * foreground partner is the next odd id. For example, 4 and 5 belong to the focused state.
     */
    static final public int N_UI_COL_BG_REMTEXT = 2;
    static final public int N_UI_COL_FG_REMTEXT = 3;
    static final public int N_UI_COL_BG_HASFOCUS = 4;
    static final public int N_UI_COL_FG_HASFOCUS = 5;
    static final public int N_UI_COL_BG_ISSELECTED = 6;
    static final public int N_UI_COL_FG_ISSELECTED = 7;
    static final public int N_UI_COL_BG_EDITABLE = 8;
    static final public int N_UI_COL_FG_EDITABLE = 9;
    static final public int N_UI_COL_BG_NOTEDITABLE = 10;
    static final public int N_UI_COL_FG_NOTEDITABLE = 11;
    static final public int N_UI_COL_BG_HEADLINE = 12;
    static final public int N_UI_COL_FG_HEADLINE = 13;
    static final public int N_UI_COL_BG_ENABLED = 14;
    static final public int N_UI_COL_FG_ENABLED = 15;
    static final public int N_UI_COL_BG_DISABLED = 16;
    /**
     * The last color id is 17, well below the font block that starts at 100.
     */
    static final public int N_UI_COL_FG_DISABLED = 17;
    //Font von UI-Element X
    static final public int N_UI_FNT_LABEL = 100;
    /**
     * Font ids run consecutively from 100 to 102.
     */
    static final public int N_UI_FNT_BUTTON = 101;
    static final public int N_UI_FNT_HEADLINE = 102;
    //Icons
    static final public int N_UI_ICO_DISABLED = 200;
    /**
     * Icon ids run without gaps from 200 to 214.
     */
    static final public int N_UI_ICO_ENABLED = 201;
    static final public int N_UI_ICO_FSYS_ROOT = 202;
    static final public int N_UI_ICO_FSYS_NODE = 203;
    static final public int N_UI_ICO_FSYS_LEAF = 204;
    static final public int N_UI_ICO_FSYS_UP = 205;
    static final public int N_UI_ICO_FSYS_NEWDIR = 206;
    static final public int N_UI_ICO_QUESTION = 207;
    static final public int N_UI_ICO_WARNING = 208;
    static final public int N_UI_ICO_ERROR = 209;
    static final public int N_UI_ICO_PROPERTIES = 210;
    static final public int N_UI_ICO_TREE_OKAY_16 = 211;
    static final public int N_UI_ICO_TREE_WARNING_16 = 212;
    static final public int N_UI_ICO_TREE_ERROR_16 = 213;
    static final public int N_UI_ICO_TREE_COMPORT_16 = 214;
    
    //Strings
    static final public int N_UI_STR_BUT_OK = 300;
    /**
     * Button text ids run from 300 to 316 without gaps.
     */
    static final public int N_UI_STR_BUT_CANCEL = 301;
    static final public int N_UI_STR_BUT_CLOSE = 302;
    static final public int N_UI_STR_BUT_APPLY = 303;
    static final public int N_UI_STR_BUT_REJECT = 304;
    static final public int N_UI_STR_BUT_DEFAULT = 305;
    static final public int N_UI_STR_BUT_YES = 306;
    static final public int N_UI_STR_BUT_NO = 307;
    static final public int N_UI_STR_BUT_HELP = 308;
    static final public int N_UI_STR_BUT_LOAD = 309;
    static final public int N_UI_STR_BUT_SAVE = 310;
    static final public int N_UI_STR_BUT_RESAVE = 311;
    static final public int N_UI_STR_BUT_NEW = 312;
    static final public int N_UI_STR_BUT_DEL = 313;
    static final public int N_UI_STR_BUT_PRINT = 314;
    static final public int N_UI_STR_BUT_DETAILS = 315;
    static final public int N_UI_STR_BUT_NODETAILS = 316;
    //int
    static final public int N_UI_INT_VIEWSIZE_X = 400;
    /**
     * The two view size ids form an x/y pair, 400 and 401.
     */
    static final public int N_UI_INT_VIEWSIZE_Y = 401;
    
	//impl
	void updateEsoUi(int nUiId, Object objValue);
}
