package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_PropEntry;

import java.awt.Color;
import java.util.Vector;

/**
 * Property Module fuer die Verwaltung und Bearbeitung der
 * Porgrammweiten Farben.
 *
 * @see ESO_PropertySet
 */

public class ESO_K2P_Ui_PropColors extends ESO_PropertySet {

	// ==========
	/**
	 *
	 * Instanzvariablen
	 */
	// ==========

	/**
	 *         Vector fuer die Darstellung und Bearbeitung im abgeleiteten Editor
	 */
	private Vector	vUiColor		= new Vector( );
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
	public ESO_K2P_Ui_PropColors( ) {
		// The base constructor receives this module's tree label, tree icon and message text, all
		// looked up by resource key.
		super(ESO_ResTexte.getStringMw("ESO_K2P_Ui_PropColors.STR.TreeTextColor"),
				ESO_ResTexte.getIconMw("ESO_K2P_Ui_PropColors.STR.TreeIconColor"),
				ESO_ResTexte.getStringMw("ESO_K2P_Ui_PropColors.STR.MsgTextColor") );
		
		// If creating the editor fails, only the stack trace is printed and construction carries
		// on, so esoPropsEditor may not hold a new ESO_Pnl_PropEditor afterwards.
		try {
//			Instanz des abgeleiteten Editors anlegen und einsetzen
			esoPropsEditor = new ESO_Pnl_PropEditor( );
		} catch( Exception e ) {
//			Wenn das Einsetzen des Editors fehlschlaegt natuerlich Stacktrace
//										ausgeben.
			e.printStackTrace( );
		}
		
	}	// end: ESO_K2P_Ui_PropColors( ...
	
	
	// ==========
	/**
	 * 
	 * methods
	 */
	// ==========
	
	@Override
	public Vector getPropsFromObj( ) throws Exception {
		
//		Das Vector anlegen
		vUiColor = new Vector( );
		
// 	Nun alle uebernehmen
		vUiColor.add( new EAO_PropEntry( ESO_ResTexte.getStringMw( "ESO_K2P_Ui_PropColors.STR.BgColGlobal" ), // String title
							  	  ESO_Ui_Controller.getColBgGlobal( ), // Object
							  								// objValue
							  	  ESO_Finals.COL_BG_GLOBAL_DEFAULT, // Object
							  								// objDefValue
							  	  false) // boolean omitWarning
						);
		// The order of these entries is a contract, because setPropsIntoObj reads them back by
		// position: entry 0 is the global background and entry 16 the disabled foreground.
		// Inserting, removing or reordering an entry here needs the same change to the indices
		// there. Each entry pairs the controller's current colour with its fixed default, and
		// omitWarning is false for all seventeen.
		vUiColor.add( new EAO_PropEntry( ESO_ResTexte.getStringMw( "ESO_K2P_Ui_PropColors.STR.BgColHeadline" ), // String title
							  	  ESO_Ui_Controller.getColBgHeadline( ), // Object
							  								// objValue
							  	  ESO_Finals.COL_BG_HEADLINE_DEFAULT, // Object
							  								// objDefValue
							  	  false) // boolean omitWarning
						);
		vUiColor.add( new EAO_PropEntry( ESO_ResTexte.getStringMw( "ESO_K2P_Ui_PropColors.STR.FgColHeadline" ), // String title
							  	  ESO_Ui_Controller.getColFgHeadline( ), // Object
							  								// objValue
							  	  ESO_Finals.COL_FG_HEADLINE_DEFAULT, // Object
							  								// objDefValue
							  	  false) // boolean omitWarning
						);
		vUiColor.add( new EAO_PropEntry( ESO_ResTexte.getStringMw( "ESO_K2P_Ui_PropColors.STR.BgColRemText" ), // String title
							  	  ESO_Ui_Controller.getColBgRemText( ), // Object
							  								// objValue
							  	  ESO_Finals.COL_BG_REMTEXT_DEFAULT, // Object
							  								// objDefValue
							  	  false) // boolean omitWarning
						);
		vUiColor.add( new EAO_PropEntry( ESO_ResTexte.getStringMw( "ESO_K2P_Ui_PropColors.STR.FgColRemText" ), // String title
							  	  ESO_Ui_Controller.getColFgRemText( ), // Object
							  								// objValue
							  	  ESO_Finals.COL_FG_REMTEXT_DEFAULT, // Object
							  								// objDefValue
							  	  false) // boolean omitWarning
						);
		vUiColor.add( new EAO_PropEntry( ESO_ResTexte.getStringMw( "ESO_K2P_Ui_PropColors.STR.BgColEditable" ), // String title
		 	  ESO_Ui_Controller.getColBgEditable( ), // Object
		 								// objValue
		 	  ESO_Finals.COL_BG_EDITABLE_DEFAULT, // Object
		 								// objDefValue
		 	  false) // boolean omitWarning
				);
		vUiColor.add( new EAO_PropEntry( ESO_ResTexte.getStringMw( "ESO_K2P_Ui_PropColors.STR.FgColEditable" ), // String title
		 	  ESO_Ui_Controller.getColFgEditable( ), // Object
		 								// objValue
		 	  ESO_Finals.COL_FG_EDITABLE_DEFAULT, // Object
		 								// objDefValue
		 	  false) // boolean omitWarning
				);
		vUiColor.add( new EAO_PropEntry( ESO_ResTexte.getStringMw( "ESO_K2P_Ui_PropColors.STR.BgColNotEditable" ), // String title
		 	  ESO_Ui_Controller.getColBgNotEditable( ), // Object
		 								// objValue
		 	  ESO_Finals.COL_BG_NOTEDITABLE_DEFAULT, // Object
		 								// objDefValue
		 	  false) // boolean omitWarning
				);
		vUiColor.add( new EAO_PropEntry( ESO_ResTexte.getStringMw( "ESO_K2P_Ui_PropColors.STR.FgColNotEditable" ), // String title
		 	  ESO_Ui_Controller.getColFgNotEditable( ), // Object
		 								// objValue
		 	  ESO_Finals.COL_FG_NOTEDITABLE_DEFAULT, // Object
		 								// objDefValue
		 	  false) // boolean omitWarning
				);
		vUiColor.add( new EAO_PropEntry( ESO_ResTexte.getStringMw( "ESO_K2P_Ui_PropColors.STR.BgColSelected" ), // String title
		 	  ESO_Ui_Controller.getColBgIsSelected( ), // Object
		 								// objValue
		 	  ESO_Finals.COL_BG_ISSELECTED_DEFAULT, // Object
		 								// objDefValue
		 	  false) // boolean omitWarning
				);
		vUiColor.add( new EAO_PropEntry( ESO_ResTexte.getStringMw( "ESO_K2P_Ui_PropColors.STR.FgColSelected" ), // String title
		 	  ESO_Ui_Controller.getColFgIsSelected( ), // Object
		 								// objValue
		 	  ESO_Finals.COL_FG_ISSELECTED_DEFAULT, // Object
		 								// objDefValue
		 	  false) // boolean omitWarning
				);
		vUiColor.add( new EAO_PropEntry( ESO_ResTexte.getStringMw( "ESO_K2P_Ui_PropColors.STR.BgColHasFocus" ), // String title
		 	  ESO_Ui_Controller.getColBgHasFocus( ), // Object
		 								// objValue
		 	  ESO_Finals.COL_BG_HASFOCUS_DEFAULT, // Object
		 								// objDefValue
		 	  false) // boolean omitWarning
				);
		vUiColor.add( new EAO_PropEntry( ESO_ResTexte.getStringMw( "ESO_K2P_Ui_PropColors.STR.FgColHasFocus" ), // String title
		 	  ESO_Ui_Controller.getColFgHasFocus( ), // Object
		 								// objValue
		 	  ESO_Finals.COL_FG_HASFOCUS_DEFAULT, // Object
		 								// objDefValue
		 	  false) // boolean omitWarning
				);
		vUiColor.add( new EAO_PropEntry( ESO_ResTexte.getStringMw( "ESO_K2P_Ui_PropColors.STR.BgColEnabled" ), // String title
		 	  ESO_Ui_Controller.getColBgEnabled( ), // Object
		 								// objValue
		 	  ESO_Finals.COL_BG_ENABLED_DEFAULT, // Object
		 								// objDefValue
		 	  false) // boolean omitWarning
				);
		vUiColor.add( new EAO_PropEntry( ESO_ResTexte.getStringMw( "ESO_K2P_Ui_PropColors.STR.FgColEnabled" ), // String title
		 	  ESO_Ui_Controller.getColFgEnabled( ), // Object
		 								// objValue
		 	  ESO_Finals.COL_FG_ENABLED_DEFAULT, // Object
		 								// objDefValue
		 	  false) // boolean omitWarning
				);
		vUiColor.add( new EAO_PropEntry( ESO_ResTexte.getStringMw( "ESO_K2P_Ui_PropColors.STR.BgColDisabled" ), // String title
		 	  ESO_Ui_Controller.getColBgDisabled( ), // Object
		 								// objValue
		 	  ESO_Finals.COL_BG_DISABLED_DEFAULT, // Object
		 								// objDefValue
		 	  false) // boolean omitWarning
				);
		vUiColor.add( new EAO_PropEntry( ESO_ResTexte.getStringMw( "ESO_K2P_Ui_PropColors.STR.FgColDisabled" ), // String title
		 	  ESO_Ui_Controller.getColFgDisabled( ), // Object
		 								// objValue
		 	  ESO_Finals.COL_FG_DISABLED_DEFAULT, // Object
		 								// objDefValue
		 	  false) // boolean omitWarning
				);
		
		// Records how many entries were handed out, 17 here. setPropsIntoObj rejects any vector of
		// a different length, and until this method has run the stored size is 0.
		nVecSize = vUiColor.size( );	// erledigt darf aktualisiert werden
		// A new vector with new entries is built on every call, so editing the returned vector
		// leaves earlier results untouched.
		return vUiColor;
		
	}	// end: getPropsFromObj( )
	
	
	/**
	 * Writes edited colours back to the controller by position, expecting exactly the layout built
	 * by getPropsFromObj. A null vector, or one whose size differs from the last read, returns
	 * false before any colour is changed. Each element must be an EAO_PropEntry holding a Color.
	 * Otherwise a ClassCastException propagates, and the colours before it stay applied.
	 */
	@Override
	public boolean setPropsIntoObj( Vector vNewProps ) throws Exception {

//		Ersteinmal sicherstellen, dass was zum uebernehmen da ist
		if( (vNewProps == null)
				|| (nVecSize != vNewProps.size( )) ) return false;
		
//			Nun alle uebernehmen
		ESO_Ui_Controller.setColBgGlobal( (Color)((EAO_PropEntry)vNewProps.
															elementAt( 0 )).
															getObjValue( ) );
		ESO_Ui_Controller.setColBgHeadline( (Color)((EAO_PropEntry)vNewProps.
											elementAt( 1 )).getObjValue( ) );
		ESO_Ui_Controller.setColFgHeadline( (Color)((EAO_PropEntry)vNewProps.
											elementAt( 2 )).getObjValue( ) );
		ESO_Ui_Controller.setColBgRemText( (Color)((EAO_PropEntry)vNewProps.
											elementAt( 3 )).getObjValue( ) );
		ESO_Ui_Controller.setColFgRemText( (Color)((EAO_PropEntry)vNewProps.
											elementAt( 4 )).getObjValue( ) );
		ESO_Ui_Controller.setColBgEditable( (Color)((EAO_PropEntry)vNewProps.
											elementAt( 5 )).getObjValue( ) );
		ESO_Ui_Controller.setColFgEditable( (Color)((EAO_PropEntry)vNewProps.
											elementAt( 6 )).getObjValue( ) );
		ESO_Ui_Controller.setColBgNotEditable( (Color)((EAO_PropEntry)vNewProps.
											elementAt( 7 )).getObjValue( ) );
		ESO_Ui_Controller.setColFgNotEditable( (Color)((EAO_PropEntry)vNewProps.
											elementAt( 8 )).getObjValue( ) );
		// Indices 9 and 10 feed the IsSelected setters, while their resource keys read Selected.
		// The pairing is by position only, not by name.
		ESO_Ui_Controller.setColBgIsSelected( (Color)((EAO_PropEntry)vNewProps.
											elementAt( 9 )).getObjValue( ) );
		ESO_Ui_Controller.setColFgIsSelected( (Color)((EAO_PropEntry)vNewProps.
											elementAt( 10 )).getObjValue( ) );
		ESO_Ui_Controller.setColBgHasFocus( (Color)((EAO_PropEntry)vNewProps.
											elementAt( 11 )).getObjValue( ) );
		ESO_Ui_Controller.setColFgHasFocus( (Color)((EAO_PropEntry)vNewProps.
											elementAt( 12 )).getObjValue( ) );
		ESO_Ui_Controller.setColBgEnabled( (Color)((EAO_PropEntry)vNewProps.
											elementAt( 13 )).getObjValue( ) );
		ESO_Ui_Controller.setColFgEnabled( (Color)((EAO_PropEntry)vNewProps.
											elementAt( 14 )).getObjValue( ) );
		ESO_Ui_Controller.setColBgDisabled( (Color)((EAO_PropEntry)vNewProps.
											elementAt( 15 )).getObjValue( ) );
		ESO_Ui_Controller.setColFgDisabled( (Color)((EAO_PropEntry)vNewProps.
											elementAt( 16 )).getObjValue( ) );

		return true;

	}	// end: setPropsIntoObj( )
	
}
