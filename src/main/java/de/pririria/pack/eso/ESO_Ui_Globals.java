/*
 * Declares integer ids for UI elements (colours, fonts, icons, button texts and view sizes) and
 * one method, updateEsoUi, which takes one of these ids and a value to apply to that element.
 * Implementers inherit the ids together with everything in ESO_Finals. The value is typed Object,
 * so the caller must pass whatever type the element behind the id expects. Each kind of element
 * gets its own block of ids, so no two constants share a value.
 */
package de.pririria.pack.eso;

public interface ESO_Ui_Globals extends

ESO_Finals {

    /**
     * Zero is the only id outside the element blocks and names no single element. Colour ids
     * follow, running contiguously from 0x01 to 0x11 (1 to 17).
     */
    public static final int N_UI_SOMETHING_CHANGED = 0x00000000;
    public static final int N_UI_COL_BG_GLOBAL = 0x00000001;
    /**
     * After the global background, colours come in background/foreground pairs: each background id
     * is even and its foreground is the next odd id, e.g. BG_REMTEXT 2 and FG_REMTEXT 3.
     */
    public static final int N_UI_COL_BG_REMTEXT = 0x00000002;
    public static final int N_UI_COL_FG_REMTEXT = 0x00000003;
    public static final int N_UI_COL_BG_HASFOCUS = 0x00000004;
    public static final int N_UI_COL_FG_HASFOCUS = 0x00000005;
    public static final int N_UI_COL_BG_ISSELECTED = 0x00000006;
    public static final int N_UI_COL_FG_ISSELECTED = 0x00000007;
    public static final int N_UI_COL_BG_EDITABLE = 0x00000008;
    public static final int N_UI_COL_FG_EDITABLE = 0x00000009;
    public static final int N_UI_COL_BG_NOTEDITABLE = 0x0000000a;
    public static final int N_UI_COL_FG_NOTEDITABLE = 0x0000000b;
    public static final int N_UI_COL_BG_HEADLINE = 0x0000000c;
    public static final int N_UI_COL_FG_HEADLINE = 0x0000000d;
    public static final int N_UI_COL_BG_ENABLED = 0x0000000e;
    public static final int N_UI_COL_FG_ENABLED = 0x0000000f;
    public static final int N_UI_COL_BG_DISABLED = 0x00000010;
    public static final int N_UI_COL_FG_DISABLED = 0x00000011;
    /**
     * Fonts start a new block at 0x64 (100), leaving a gap after the colours so that more colours
     * can be added without clashing.
     */
    public static final int N_UI_FNT_LABEL = 0x00000064;
    public static final int N_UI_FNT_BUTTON = 0x00000065;
    public static final int N_UI_FNT_HEADLINE = 0x00000066;
    /**
     * Icons take the block from 0xc8 (200); the last icon id, 0xd8, is 216.
     */
    public static final int N_UI_ICO_DISABLED = 0x000000c8;
    public static final int N_UI_ICO_ENABLED = 0x000000c9;
    public static final int N_UI_ICO_FSYS_ROOT = 0x000000ca;
    public static final int N_UI_ICO_FSYS_NODE = 0x000000cb;
    public static final int N_UI_ICO_FSYS_LEAF = 0x000000cc;
    public static final int N_UI_ICO_FSYS_UP = 0x000000cd;
    public static final int N_UI_ICO_FSYS_NEWDIR = 0x000000ce;
    public static final int N_UI_ICO_QUESTION = 0x000000cf;
    public static final int N_UI_ICO_WARNING = 0x000000d0;
    public static final int N_UI_ICO_ERROR = 0x000000d1;
    public static final int N_UI_ICO_PROPERTIES = 0x000000d2;
    public static final int N_UI_ICO_TREE_OKAY_16 = 0x000000d3;
    public static final int N_UI_ICO_TREE_WARNING_16 = 0x000000d4;
    public static final int N_UI_ICO_TREE_ERROR_16 = 0x000000d5;
    public static final int N_UI_ICO_TREE_COMPORT_16 = 0x000000d6;
    public static final int N_UI_ICO_TREE_OKAY_CAUTION_16 = 0x000000d7;
    public static final int N_UI_ICO_TREE_REMARK_16 = 0x000000d8;
    /**
     * Button texts take the block from 0x12c (300) to 0x13c (316).
     */
    public static final int N_UI_STR_BUT_OK = 0x0000012c;
    public static final int N_UI_STR_BUT_CANCEL = 0x0000012d;
    public static final int N_UI_STR_BUT_CLOSE = 0x0000012e;
    public static final int N_UI_STR_BUT_APPLY = 0x0000012f;
    public static final int N_UI_STR_BUT_REJECT = 0x00000130;
    public static final int N_UI_STR_BUT_DEFAULT = 0x00000131;
    public static final int N_UI_STR_BUT_YES = 0x00000132;
    public static final int N_UI_STR_BUT_NO = 0x00000133;
    public static final int N_UI_STR_BUT_HELP = 0x00000134;
    public static final int N_UI_STR_BUT_LOAD = 0x00000135;
    public static final int N_UI_STR_BUT_SAVE = 0x00000136;
    public static final int N_UI_STR_BUT_RESAVE = 0x00000137;
    public static final int N_UI_STR_BUT_NEW = 0x00000138;
    public static final int N_UI_STR_BUT_DEL = 0x00000139;
    public static final int N_UI_STR_BUT_PRINT = 0x0000013a;
    public static final int N_UI_STR_BUT_DETAILS = 0x0000013b;
    public static final int N_UI_STR_BUT_NODETAILS = 0x0000013c;
    /**
     * View sizes start at 0x190 (400), with one id for X and one for Y.
     */
    public static final int N_UI_INT_VIEWSIZE_X = 0x00000190;
    public static final int N_UI_INT_VIEWSIZE_Y = 0x00000191;

    /** <SUMMARY>[EN : Updates the UI element with the given id (N_UI_...) using the given value.] [DE : Aktualisiert das UI-Element mit der gegebenen Id (N_UI_...) mit dem gegebenen Wert.]</SUMMARY>
    ** @param nElementId
    ** @param objValue
    **/
    public abstract void updateEsoUi (int nElementId, Object objValue);

}
