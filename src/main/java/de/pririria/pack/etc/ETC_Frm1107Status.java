package de.pririria.pack.etc;

/**
 * Objekt verwaltet 32 bit des Statusbereiches (einer Loginformation)<br>
 */
public class ETC_Frm1107Status {
   
   /** Gibt die Anzahl der Flags an, sinnvoll, damit der Long eingegrenzt werden kann */
   public static final long N_VDEW_BITANZ = 32;
   
   private long lStatus = 0;
   private String[] strStatus = null;

   /**
    * Two passes are used: the first counts set bits, so the array length equals that count. The
    * second fills texts from the lowest bit upward. For example, 0x05 gives the keys MsgBit_0 and
    * MsgBit_2.
    */
   public ETC_Frm1107Status (long lNewStatus) {
      long lHlp = 0x1;
      int n     = 0;
      int nAnzBitSet = 0;
      
      this.lStatus = lNewStatus;
      
      //erst mal auszählen, wieviele Bit insgesamt gesetzt sind ...
      for (n=0; n<ETC_Frm1107Status.N_VDEW_BITANZ; n++) { 
         
         if (0 != (lNewStatus & lHlp)) {
            nAnzBitSet += 1;
         }
         
         lHlp <<= 1; 
      }
      
      // nun in strings die Texte abspeichern, um von außen jederzeit auf die Bit-Status zugreifen zu können
      strStatus = new String [nAnzBitSet];
      
      lHlp = 0x1;
      nAnzBitSet = 0;
      
      for (n=0; n<ETC_Frm1107Status.N_VDEW_BITANZ; n++) { 

         if (0 != (lNewStatus & lHlp)) {
            strStatus[nAnzBitSet] = ETC_ResTexte.getStringMw("ETC_Frm1107Status.STR.MsgBit_" + n);
            nAnzBitSet += 1;
         }
         
         lHlp <<= 1; 
      }
      
   }
   
   
   //******************************************************************************************
   //*** Zugriffsmethoden
   //****************************************************************************************** 
   
   /**
    * Liefert die Texte der gesetzten Statusbits
    */
   public String[] getStrStatus () {
      return strStatus;
   }
   
   /**
    * Liefert den Text des niedrigsten gesetzten Bits oder einen Hinweis, wenn kein Bit gesetzt ist
    */
   public String getStrPrimaryStatus () {    
      // The first entry belongs to the lowest set bit.
      if (strStatus != null && strStatus.length > 0) {
         return strStatus[0];
      }

      return ETC_ResTexte.getStringMw("ETC_Frm1107Status.STR.NoStatusBitSet");
   }
      
   
   
   //******************************************************************************************
   //*** Overrides
   //******************************************************************************************
   
   
   public String toString () {
      
      return getStrPrimaryStatus();
   }
   
   
   
}
