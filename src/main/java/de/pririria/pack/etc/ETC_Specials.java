package de.pririria.pack.etc;

//=================================================================================================

/**
* Sonderzeichen der IEC-1107-Rahmen (Steuerzeichen als Bytes).
*/
public class ETC_Specials 
{
/** Start of Text: beginnt den Datenblock eines 1107-Rahmens */
public final static byte EN_BYT_STX = 0x02;

/** End of Text: schliesst den Datenblock ab, danach folgt das BCC */
public final static byte EN_BYT_ETX = 0x03;

//=================================================================================================
}
