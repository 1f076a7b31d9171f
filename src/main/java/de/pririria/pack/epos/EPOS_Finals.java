package de.pririria.pack.epos;

/**
* Konstanten des EPOS-Protokolls (Application-Layer 04 und Link-Layer-Pakete)
*/
public
interface
   EPOS_Finals
{

   /** A.L.-04-PDU: Sitzung beenden (Typ 04, Kommando 0x00) */
   public static final byte[] STD_PDU_AL_04_BYE = { 0x04, 0x00 };

   /** A.L.-04-PDU: Server beenden (Typ 04, Kommando 0x7F) */
   public static final byte[] STD_PDU_AL_04_QUIT = { 0x04, 0x7F };

   /** Kleines L.L.-Paket mit STD_PDU_AL_04_BYE: [1][Laenge 5][04][00][Summe 1+5+4+0] */
   public static final byte[] ALG_LL_PACKET_BYE = { 0x01, 0x05, 0x04, 0x00, 0x0A };

   /** Kleines L.L.-Paket mit STD_PDU_AL_04_QUIT: [1][Laenge 5][04][7F][Summe (1+5+4+127)&0xFF] */
   public static final byte[] ALG_LL_PACKET_QUIT = { 0x01, 0x05, 0x04, 0x7F, (byte) 0x89 };

}/* end interface EPOS_Finals */
