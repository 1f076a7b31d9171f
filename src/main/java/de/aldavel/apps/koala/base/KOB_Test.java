/*
 * Joins one test run's pieces on top of KOB_Result: a test case tree, a test device and a
 * KOB_TestData container. Both public constructors create the data container named after the
 * alias. Case and device stay null until their setters are called, and those setters reject null.
 * mergeProperties first runs the KOB_Result merge, then walks the test case tree depth first and
 * writes the SML properties found for each node into that node.
 */
package de.aldavel.apps.koala.base;

import de.pririria.pack.est.EST_MetaBox;

import java.util.Vector;

/**
 * KOB_Test.
 */
public class KOB_Test extends KOB_Result {
	   
	   private KOB_TestCase tstCase = null;    
	   private KOB_TestDevice tstDevice = null;
	   private KOB_TestData tstData = null;
	   
	   //#######################################################################
	   /**
	    *  Standard Konstruktor.
	    */
	   public KOB_Test( String strAlias, String strUriIco, String strUriRes ) throws Exception {        
	   	   // Alias, icon URI and resource URI go to KOB_Result; the data container then takes the
	   	   // alias as its id.
	   	   super( strAlias, strUriIco, strUriRes);
	   	   tstData = new KOB_TestData(strAlias);
	   } //KOB_Test
	   
	   //#########################################################################################
	   /**
	    * Konstruktor fuer Result-Knoten
	    * @param strAlias
	    * @param strUriIco
	    * @throws Exception
	    */
	   public KOB_Test( String strAlias, String strUriIco) throws Exception {
		   // Constructor without a resource URI; the data container is still created and named
		   // after the alias.
		   super(strAlias, strUriIco);
		   tstData = new KOB_TestData(strAlias);
	   }
	   
	   //#######################################################################
	   /**
	    *  getTstCase
	    * @return
	    */
	   public KOB_TestCase getTstCase() {
	   	   return tstCase;     
	   } //getTstCase
	   //#######################################################################
	   /**
	    *  setTstCase.
	    * @param tstCase
	    * @throws Exception
	    */
	   public void setTstCase( KOB_TestCase tstCase ) throws Exception {
	   	   // A null argument throws before the assignment, so the previously set test case is
	   	   // kept.
	   	   if( tstCase == null ) throw new NullPointerException();
	   	   this.tstCase = tstCase;
	   } //setTstCase
	   
	   //#######################################################################
	   /**
	    *  getTstDevice.
	    * @return KOB_TestDevice
	    */
	   public KOB_TestDevice getTstDevice() {
	   	   return tstDevice;
	   } // getTstDevice
	   //#######################################################################
	   /**
	    *  setTstDevice.
	    * @param tstDevice
	    * @throws Exception
	    */
	   public void setTstDevice( KOB_TestDevice tstDevice ) throws Exception {
	   	   if( tstDevice == null ) throw new NullPointerException();
	   	   this.tstDevice = tstDevice;
	   } //setTstDevice
	   
	   //#######################################################################
	   /**
	    * Ueberladen, Antwort mit Device-Referenz.
	    * @return A KOB_Device.
	    * @see de.aldavel.apps.koala.base.KOB_Result#getDevice()
	    */
	   public KOB_Device getDevice( ) {
		   // tstDevice is passed as a KOB_Device to the private mergeProperties, so this cast
		   // always succeeds; the result is null until setTstDevice has been called.
		   return (KOB_Device) tstDevice;
	   } // getDevice
	   
	   //#######################################################################
	   //	   Data(Container)
	   //#######################################################################
	   public KOB_TestData getTstData() {
		   return tstData;
	   }

	   //#########################################################################################
	   /** 
	    * setTstData(); bei null wird ein neuer Datencontainer angelegt.
	    * @param tstData
	    */
	   public void setTstData(KOB_TestData tstData) {
		   if (tstData != null){
			   
			   this.tstData = tstData;
		   }
		   else {
			   // A null argument gets a fresh container named after getAlias(), so after this call
			   // getTstData never returns null.
			   this.tstData =new KOB_TestData(this.getAlias());
		   }
	   }
	   
	   //#######################################################################
	   //   Properties
	   //#######################################################################
	   public void mergeProperties(KOB_Properties kobPropLastUsed, KOB_Properties kobPropGlobal) throws Exception {
		// The KOB_Result merge runs first with both property sets, the device and the case; an
		// exception from it propagates unchanged.
		super.mergeProperties(kobPropLastUsed, kobPropGlobal, tstDevice, tstCase); 

		try {
			mergeProperties(kobPropGlobal, tstDevice, tstCase);
		}
		catch (Exception e) {
			// Any exception from the recursive pass is replaced by this resource text, and the
			// original message is not kept.
			throw new Exception(KOB_ResTexte.getStringMw( "KOB_Test.STR.ErrProps_Inkonsistent" ));
		}
		
	} // mergeProperties	   
	   
	// ///////
	//      ! //////////////////////////////////////////////////////////////////////////////
    /**
     * Serialisierungsmethoden.
     */
    protected KOB_Test() {
    } // KOB_Test
	
	
	   //#########################################################################################
	   // private methods
	   //#########################################################################################
	   /** 
	    * mergeProperties(), rekursiv ueber alle Unterknoten des Testfalls.
	    * @param kobPropGlobal
	    * @param kobDevice
	    * @param kobTool
	    * @throws Exception
	    */
	   private void mergeProperties(KOB_Properties kobPropGlobal, KOB_Device kobDevice, KOB_TestCase kobTool) throws Exception {
		   
		   //look for da properties
		   EST_MetaBox estMbox = super.getSmlProperties(kobPropGlobal, kobDevice, kobTool);
		   
		   // A null result from getSmlProperties leaves the node's existing SML properties as they
		   // are.
		   if (estMbox != null) {
			   kobTool.getKobProp().setAlSmlProps(estMbox);
		   }
		   // Preorder walk: a root with children A (child A1) and B (child B1) is visited as root,
		   // A, A1, B, B1.
		   Vector vChildren = kobTool.getVecSub(); // go down the tester tree
		   
		   if ( vChildren != null ) {
			    for ( int n = 0; n < vChildren.size( ) ; n++ ) {
			        // Each child must be a KOB_TestCase, otherwise the cast throws a
			        // ClassCastException; the parameter is reused as the loop variable, which is
			        // harmless because it is not read after the loop.
			        kobTool = (KOB_TestCase) vChildren.elementAt( n );
			        mergeProperties(kobPropGlobal, kobDevice, kobTool);
			    }
		   } // if (vChildren 
	   } // mergeProperties	   
	   
} // KOB_Test
////////////////////////////////////////////////////////////////////////////////////////////
// Dateiende
////////////////////////////////////////////////////////////////////////////////////////////
