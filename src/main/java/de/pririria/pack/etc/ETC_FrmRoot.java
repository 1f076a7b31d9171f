package de.pririria.pack.etc;

/**
 * Basis-Schnittstelle für validierbare Formatobjekte<br>
 */
public interface ETC_FrmRoot extends ETC_Finals {
   
   /**
    * Pflichtattribut<br> 
    */
   public static final int N_ATTR_IS_MANDATORY     = 0;
   
   /**
    * Attribut ist nicht erlaubt<br>
    */
   public static final int N_ATTR_IS_NOT_ALLOWED   = 1;
   
   /**
    * Optionales Attribut<br> 
    */
   public static final int N_ATTR_IS_OPTIONAL      = 2;
   
   /**
    * komma-separierte Liste<br> 
    */
   public static final int N_ATTR_IS_MULTIPLE      = 3;
   
   
   /**
    * Validiert die Objektstruktur. 
    * Ergebnis (positiv oder negativ) muss über das ETC_Result-Objekt mitgeteilt werden.
    *  
    */
   public abstract void validate(Object objToValidate) throws Exception;
   
   /**
    * This flag says whether all details should be shown; the adapter keeps it false until
    * setBShowAllDetails is called.
    */
   public abstract boolean getBShowAllDetails();
   
   
   /**
    * Gibt das bei der Validierung erzeugte Ergebnis zurück.<br>
    */
   public abstract ETC_Result getEtcResult();

   
   /**
    * Setzt dynamisch ein Member über seinen Namen<br>
    */
   public abstract void setAttribute(String strAttrName, Object obj2set) throws Exception;
}
