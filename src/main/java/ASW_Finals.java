//######################################################################
/**
 * Globale Konstanten.
 */
public class ASW_Finals
{
  public static final String  LASTBUILT = " 16-March-2002 ";

  public static final String  PACK_NAME = " ALG-Server-Wait ";
  public static final String  COPYRIGHT = " (C) Acme GmbH, Musterstadt, 2002 ff ";
  public static final String  VERSION   = " 1.01 ";

  /**
   * Base name of the resource bundle that supplies ASW_MainWait's status messages.
   */
  public static final String  RES_TEXTE = "ASW_Texte";

  /**
   * Defaults for ASW_MainWait when no arguments are given; AS_TIME is the connection and send
   * timeout in milliseconds.
   */
  public static final String  AS_HOST = "localhost";
  public static final int     AS_PORT = 21099;
  public static final int     AS_TIME = 2000;
}
