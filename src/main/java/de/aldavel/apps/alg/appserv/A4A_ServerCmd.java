/*
 * Defines the debug and result message texts that server commands use, looking each one up through
 * A4A_ResTexte once, when the interface is initialized. The values never change after that, so the
 * A4A bundle must be registered first, which A4A_Main's static initializer does.
 */
package de.aldavel.apps.alg.appserv;

/**
 * Das Interface fuer die Kommandos des EPOS-Ipretern<br>
 *
 */

public interface A4A_ServerCmd  extends A4A_Finals
{
    public static final String          TXTMSG_INTRO_BEG        = A4A_ResTexte.getStringMw("A4A_ServerCmd.STR.DebugIntroBeg");
    public static final String          TXTMSG_INTRO_END        = A4A_ResTexte.getStringMw("A4A_ServerCmd.STR.DebugIntroEnd");
    public static final String          TXTMSG_INTRO_CMD        = A4A_ResTexte.getStringMw("A4A_ServerCmd.STR.DebugIntroCmd");
    public static final String          TXTMSG_OK               = A4A_ResTexte.getStringMw("A4A_ServerCmd.STR.DebugCmdResOk");
    public static final String          TXTMSG_FAIL             = A4A_ResTexte.getStringMw("A4A_ServerCmd.STR.DebugCmdResFail");
    public static final String          TXTMSG_EXCEPTION        = A4A_ResTexte.getStringMw("A4A_ServerCmd.STR.GotException");

}
