package de.pririria.pack.etc;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ETC_FrmRootAdapter implements ETC_FrmRoot, Serializable {
   private ETC_Result etcResult     = null;
   
   /**
    * Sollen alle Details angezeigt werden?<br>
    */
   private boolean bShowAllDetails  = false;
   
   protected String strDefaultMsgOk = ETC_ResTexte.getStringMw("ETC_FrmRootAdapter.STR.MsgOk");
   
   /**
    * Importpfad<br>
    */
   protected String strImportPath   = null;
   
   
   //******************************************************************************************
   //*** Konstruktoren und Variablen
   //******************************************************************************************
   
   public ETC_FrmRootAdapter () {
      super();
   }

   public ETC_FrmRootAdapter (ETC_FrmRootAdapter objRef) {
      super();

      if (objRef == null) {
         return;
      }
      
      // Only the result reference is carried over; the details flag and import path keep their
      // defaults.
      etcResult = objRef.etcResult;
   }
   
   //*****************************************************************************************************
   //*** Zugriffsfunktionen
   //*****************************************************************************************************

   public String getStrImportPath() {
      return strImportPath;
   }

   public void setStrImportPath(String strImportPath) {
      this.strImportPath = strImportPath;
   }
   
   //*****************************************************************************************************
   //*** Implementationen des Root-Interfaces 
   //*****************************************************************************************************
   
   /* 
    * muss überschrieben werden
    */
   public void validate(Object objToValidate) throws Exception {
      // Subclasses must override this; the base always throws.
      throw new Exception ((ETC_ResTexte.getStringMw("ETC_FrmRootAdapter.STR.ErrValidateNotImplemented")));
   }
   
   public boolean getBShowAllDetails () {
      return bShowAllDetails;}
   
   public void setBShowAllDetails (boolean bNewState) {
      bShowAllDetails = bNewState;}

   
   public ETC_Result getEtcResult () {
      return etcResult;
   }
   
   /**
    * Setzt per Reflection das nicht-finale Feld mit dem Namen strAttrName (auch aus Oberklassen)
    * und invalidiert danach das Ergebnis.<br>
    * Long-Werte werden für int-Felder nach Integer umgewandelt.<br>
    */
   public void setAttribute(String strAttrName, Object obj2set) throws Exception {
	      // Nothing happens for a null name or a null value, and an unknown name also passes
	      // silently.
	      java.lang.reflect.Field[] allFields = new java.lang.reflect.Field[0];

	      if (strAttrName == null || obj2set == null) {return;}
	      
	      // erst mal alle Fields aller Ebenen ziehen
	      Class thisClass = this.getClass();
	      // Fields are gathered from the runtime class up to Object, subclass fields first.
	      for (Class superClass = thisClass; superClass != null; superClass = superClass.getSuperclass()) {
	         Field[] newFields = superClass.getDeclaredFields();
	         int n = allFields.length + newFields.length;
	         java.lang.reflect.Field[] hlpFields = new java.lang.reflect.Field[n];
	         System.arraycopy(allFields, 0, hlpFields, 0, allFields.length);
	         System.arraycopy(newFields, 0, hlpFields, allFields.length, newFields.length);
	         allFields = hlpFields;
	      }

	      try {
	         for (int n=0; n<allFields.length; n++) {
	            Field field = allFields[n];
	            
	            if (Modifier.isFinal(field.getModifiers()))
	               continue;  // skip all "final" fields
	            
	            String strHlp = field.getName();
	            
	            // There is no break: every non-final field with this name at any level is set, and
	            // the result is invalidated each time.
	            if  (strAttrName.equals(strHlp)) {

	               field.setAccessible(true);
	               
	               /*
	                * Passt type, wo nötig, noch an, im Falle von int kommen long's
	                */
	               if ("int".equals(field.getType().getName())) {
                     // The Long class is looked up once and kept in a static field.
                     Class longClass = longClassCache;
                     if (longClass == null) {
                        try {
                           longClass = Class.forName("java.lang.Long");
                        } catch (ClassNotFoundException e) {
                           throw new NoClassDefFoundError(e.getMessage());
                        }
                        longClassCache = longClass;
                     }
                     // A Long for an int field is narrowed with intValue, which keeps the low 32
                     // bits; 4294967297L becomes 1.
                     if (longClass == obj2set.getClass()) {
	                     obj2set = new Integer(((Long)obj2set).intValue());}
	               }
	               
	               // A value of the wrong type throws here; the trace is printed and the exception
	               // is passed on.
	               field.set(this, obj2set);
	               
	               // A changed attribute makes any earlier validation result stale.
	               invalidate();

	            }
	            
	         }
	         
	         return;
	      } catch (Exception e) {
	         e.printStackTrace();
	         throw e;
	      }
	   }
	   
	private static Class longClassCache;

   
   //*****************************************************************************************************
   //*** eigene Methoden 
   //*****************************************************************************************************
   
   /** 
    * Verwirft das Ergebnis; wenn etcResult == null, gilt das Objekt als nicht validiert <br>
    */
   protected void invalidate () {
      etcResult = null;}
   
   protected void setEtcResult (ETC_Result etcNewResult) {
      etcResult = etcNewResult;}
   
   /** 
    * Nimmt Fehler auf, unterscheidet nicht in direkten Fehler o. Bemerkung.<br>
    * Ohne etcResObj wird ein neues ETC_Result erzeugt, sonst wird ein Kind an etcResObj gehängt.<br>
    * 
    * @param strErr
    * @param nErrType
    * @param etcResObj null oder bestehendes Ergebnis
    * @return
    */
   protected ETC_Result addError (String strErr, int nErrType, ETC_Result etcResObj) {
      
      // A null text always becomes the default OK text with type 2, whatever type was passed.
      if (strErr == null) {
         strErr      = strDefaultMsgOk;
         nErrType    = 2;
      }
      
      // Without a parent, the new result is returned. With a parent, the parent itself is
      // returned, not the child.
      if (etcResObj == null) {
         etcResObj = new ETC_Result ();
         etcResObj.setNResult(nErrType);
         etcResObj.setStrResult(strErr);
         
         return etcResObj;
      }
      
      
      ETC_Result etcResHlp = new ETC_Result ();
      etcResHlp.setNResult(nErrType);
      etcResHlp.setStrResult(strErr);
      
      
      etcResObj.addTreeChild(etcResHlp);
      ETC_Result.takeBadOne(etcResObj, etcResHlp);

      
      return etcResObj;
      
   }

   /**
    * Funktion holt, je nach Index und Type dynamisch den Wert 
    * @param strType
    * @param objArrSrc
    * @param nRow
    * @return
    */
   protected Object getObjFromContent (String strType, Object objArrSrc, int nRow) throws Exception {

      Object objResult = null;
      
      if (null == objArrSrc) {
         throw new NullPointerException ();
      }
      
      // The type code is decimal: 1 reads String[], 2 reads long[], 19 reads int[], and any other
      // code gives null. A non-matching array type or an out-of-range row throws.
      int nType = Integer.parseInt(strType);
      
      //entsprechenden Casten ...
      switch (nType) {
      case 1: // String
         objResult = ((String [])objArrSrc)[nRow];
         break;
         
      case 2: // long
         objResult = new Long (((long []) objArrSrc)[nRow]);
         break;
   
         
      case 19: // int
         objResult = new Integer (((int []) objArrSrc)[nRow]);
         break;
         
         
      default:
         break;
      }
      
    
      return objResult;
   }
}
