/** Klasse: <code>ASS_Finals</code>.
  * <br>
  * Enthält die allgemeinen Konstanten für das Beenden des AS4ALG-Servers.
  */

public class ASS_Finals
{
	// Allgemeine Angaben:
	//
	public static final String LASTBUILT  = " 16-March-2002 ";
	public static final String PACK_NAME  = " ALG-Server-Stop ";
	public static final String COPYRIGHT  = " (C) Beispielfirma GmbH, Musterstadt, 2001 ff ";
	public static final String VERSION    = " 1.01 ";
	
	// Name der Resource-Bundle, die die Texte enthält:
	//
	public static final String RES_TEXTE  = "ASS_Texte";
	
	// Standard-Argumente:
	//
	public static final String AS_HOST    = "localhost";
	/**
	 * Defaults used when no arguments are given; AS_TIME is in milliseconds and also bounds
	 * sending the QUIT packet.
	 */
	public static final int    AS_PORT    = 21099;
	public static final int    AS_TIME    = 2000;
}
