package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_PropEntry;

import java.util.Vector;

/**
 * Property Module fuer die Verwaltung und Bearbeitung der
 * Porgrammweiten Texte.
 *
 * @see ESO_PropertySet
 */

public class ESO_K2P_Ui_PropText extends ESO_PropertySet {

	// ==========
	/**
	 *
	 * Instanzvariablen
	 */
	// ==========

	
	/**
	 *         Vector fuer die Darstellung und Bearbeitung im abgeleiteten Editor
	 */
	private Vector	vUiText		= new Vector( );
	/**
	 *         Groesse der Properties, wird beim Auslesen aktualisiert
	 */
	private int		nVecSize		= 0;

	// ==========
	/**
	 * 
	 * Constructor
	 */
	// ==========
	public ESO_K2P_Ui_PropText( ) {
		// The base constructor gets this module's tree label, tree icon and message text from
		// resource keys.
		super(ESO_ResTexte.getStringMw("ESO_K2P_Ui_PropText.STR.TreeTextStrings"),
				ESO_ResTexte.getIconMw("ESO_K2P_Ui_PropText.STR.TreeIconStrings"),
				ESO_ResTexte.getStringMw("ESO_K2P_Ui_PropText.STR.MsgTextStrings") );
		
		// If editor creation fails, only the stack trace is printed and construction continues.
		try {
//			Instanz des abgeleiteten Editors anlegen und einsetzen
			esoPropsEditor = new ESO_Pnl_PropEditor( );
		} catch( Exception e ) {
//			Wenn das Einsetzen des Editors fehlschlaegt natuerlich Stacktrace
//										ausgeben.
			e.printStackTrace( );
		}
		
	}	// end: ESO_K2P_Ui_PropText( )


	// ==========
	/**
	 * 
	 * methods
	 */
	// ==========
	
	@Override
	public Vector getPropsFromObj( ) throws Exception {
		
		// The entry order fixes the indices used in setPropsIntoObj: 0 OK, 1 Cancel, 2 Apply, 3
		// Default, 4 Yes, 5 No, 6 Help, 7 Load, 8 Save. Any change to this list needs the matching
		// change there. A fresh vector is built on each call.
		vUiText = new Vector( );
		
//			Nun alle aussern
		vUiText.add( new EAO_PropEntry( ESO_ResTexte.getStringMw( "ESO_K2P_Ui_PropText.STR.OK_Button" ), // String title
							  	  ESO_Ui_Controller.getStrButOk( ), // Object
							  								// objValue
							  	  ESO_Finals.STR_BUT_OK_DEFAULT, // Object
							  								// objDefValue
							  	  false) // boolean omitWarning
						);
		vUiText.add( new EAO_PropEntry( ESO_ResTexte.getStringMw( "ESO_K2P_Ui_PropText.STR.CANCEL_Button" ), // String title
		 	  ESO_Ui_Controller.getStrButCancel( ), // Object
		 								// objValue
		 	  ESO_Finals.STR_BUT_CANCEL_DEFAULT, // Object
		 								// objDefValue
		 	  false) // boolean omitWarning
				);
		vUiText.add( new EAO_PropEntry( ESO_ResTexte.getStringMw( "ESO_K2P_Ui_PropText.STR.APPLY_Button" ), // String title
		 	  ESO_Ui_Controller.getStrButApply( ), // Object
		 								// objValue
		 	  ESO_Finals.STR_BUT_APPLY_DEFAULT, // Object
		 								// objDefValue
		 	  false) // boolean omitWarning
				);
		vUiText.add( new EAO_PropEntry( ESO_ResTexte.getStringMw( "ESO_K2P_Ui_PropText.STR.SET_DEFAULT_Button" ), // String title
		 	  ESO_Ui_Controller.getStrButDefault( ), // Object
		 								// objValue
		 	  ESO_Finals.STR_BUT_DEFAULT_DEFAULT, // Object
		 								// objDefValue
		 	  false) // boolean omitWarning
				);
		vUiText.add( new EAO_PropEntry( ESO_ResTexte.getStringMw( "ESO_K2P_Ui_PropText.STR.YES_Button" ), // String title
		 	  ESO_Ui_Controller.getStrButYes( ), // Object
		 								// objValue
		 	  ESO_Finals.STR_BUT_YES_DEFAULT, // Object
		 								// objDefValue
		 	  false) // boolean omitWarning
				);
		vUiText.add( new EAO_PropEntry( ESO_ResTexte.getStringMw( "ESO_K2P_Ui_PropText.STR.NO_Button" ), // String title
		 	  ESO_Ui_Controller.getStrButNo( ), // Object
		 								// objValue
		 	  ESO_Finals.STR_BUT_NO_DEFAULT, // Object
		 								// objDefValue
		 	  false) // boolean omitWarning
				);
		vUiText.add( new EAO_PropEntry( ESO_ResTexte.getStringMw( "ESO_K2P_Ui_PropText.STR.HELP_Button" ), // String title
		 	  ESO_Ui_Controller.getStrButHelp( ), // Object
		 								// objValue
		 	  ESO_Finals.STR_BUT_HELP_DEFAULT, // Object
		 								// objDefValue
		 	  false) // boolean omitWarning
				);
		vUiText.add( new EAO_PropEntry( ESO_ResTexte.getStringMw( "ESO_K2P_Ui_PropText.STR.LOAD_Button" ), // String title
		 	  ESO_Ui_Controller.getStrButLoad( ), // Object
		 								// objValue
		 	  ESO_Finals.STR_BUT_LOAD_DEFAULT, // Object
		 								// objDefValue
		 	  false) // boolean omitWarning
				);
		vUiText.add( new EAO_PropEntry( ESO_ResTexte.getStringMw( "ESO_K2P_Ui_PropText.STR.SAVE_Button" ), // String title
		 	  ESO_Ui_Controller.getStrButSave( ), // Object
		 								// objValue
		 	  ESO_Finals.STR_BUT_SAVE_DEFAULT, // Object
		 								// objDefValue
		 	  false) // boolean omitWarning
				);
		
		// Nine entries. This is the count setPropsIntoObj compares against, and it stays 0 until
		// this method has run once.
		nVecSize = vUiText.size( );		// erledigt darf aktualisiert werden
		return vUiText;
		
	}	// end: getPropsFromObj( )
	
	
	/**
	 * Applies edited button labels by position. A null vector, or a size other than the last read,
	 * returns false and changes nothing. Each value is cast to String, so a value of another type
	 * throws ClassCastException, leaving the labels before it already applied.
	 */
	@Override
	public boolean setPropsIntoObj( Vector vNewProps ) throws Exception {

		
//		Ersteinmal sicherstellen, dass was zum uebernehmen da ist
		if( (vNewProps == null)
				|| (nVecSize != vNewProps.size( )) ) return false;
		
//		Nun alle uebernehmen
		ESO_Ui_Controller.setStrButOk( (String)((EAO_PropEntry)vNewProps.
															elementAt( 0 )).
															getObjValue( ) );
		ESO_Ui_Controller.setStrButCancel( (String)((EAO_PropEntry)vNewProps.
											elementAt( 1 )).getObjValue( ) );
		ESO_Ui_Controller.setStrButApply( (String)((EAO_PropEntry)vNewProps.
											elementAt( 2 )).getObjValue( ) );
		ESO_Ui_Controller.setStrButDefault( (String)((EAO_PropEntry)vNewProps.
											elementAt( 3 )).getObjValue( ) );
		ESO_Ui_Controller.setStrButYes( (String)((EAO_PropEntry)vNewProps.
											elementAt( 4 )).getObjValue( ) );
		ESO_Ui_Controller.setStrButNo( (String)((EAO_PropEntry)vNewProps.
										elementAt( 5 )).getObjValue( ) );
		ESO_Ui_Controller.setStrButHelp( (String)((EAO_PropEntry)vNewProps.
										elementAt( 6 )).getObjValue( ) );
		ESO_Ui_Controller.setStrButLoad( (String)((EAO_PropEntry)vNewProps.
										elementAt( 7 )).getObjValue( ) );
		ESO_Ui_Controller.setStrButSave( (String)((EAO_PropEntry)vNewProps.
										elementAt( 8 )).getObjValue( ) );

		return true;

	}	// end: setPropsIntoObj( )

}	// end: class ESO_K2P_Ui_PropText
