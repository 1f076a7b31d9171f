package de.pririria.pack.esm;

/**
 * Ausnahmebehandlung im Paket ESM.
 */
class ESM_Exception extends java.lang.Exception
{
   private String strMessage = "ESM-Dummy: 27-11-03 / AB"; 

   /**
    * Konstruktor.
    */
   public ESM_Exception()
   {
      super();
   } 


   /**
    * Konstruktor.
    * @param strError Message
    */
   public ESM_Exception(String strError)
   {
      super(strError);
      // getMessage returns this field rather than the superclass message; the no-argument
      // constructor leaves it at its preset text.
      this.strMessage = strError;
   } 


   /**
    * Message für Ausnahme.
    * @return Message bzw. Ressourcen-Key
    */
   public String getMessage()
   {
      return strMessage;
   }
}
