package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_PropEntry;

import java.awt.Font;
import java.util.Vector;

/**
 * Property Module fuer die Verwaltung und Bearbeitung der
 * Porgrammweiten Schriftarten.
 *
 * @see ESO_PropertySet
 */

public class ESO_K2P_Ui_PropFonts extends ESO_PropertySet {

	// ==========
	/**
	 *
	 * Instanzvariablen
	 */
	// ==========

	/**
	 *         Vector fuer die Darstellung und Bearbeitung im abgeleiteten Editor
	 */
	private Vector	vUiFont		= new Vector( );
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
	public ESO_K2P_Ui_PropFonts( ) {
		// The base constructor gets this module's tree label, tree icon and message text from
		// resource keys.
		super(ESO_ResTexte.getStringMw("ESO_K2P_Ui_PropFonts.STR.TreeTextFont"),
				ESO_ResTexte.getIconMw("ESO_K2P_Ui_PropFonts.STR.TreeIconFont"),
				ESO_ResTexte.getStringMw("ESO_K2P_Ui_PropFonts.STR.MsgTextFont") );

		// A failure here is only printed, and the module is constructed anyway.
		try {
//			Instanz des abgeleiteten Editors anlegen und einsetzen
			esoPropsEditor = new ESO_Pnl_PropEditor( );
		} catch( Exception e ) {
//			Wenn das Einsetzen des Editors fehlschlaegt natuerlich Stacktrace
//										ausgeben.
			e.printStackTrace( );
		}

	}	// end: ESO_K2P_Ui_PropFonts( ...


	// ==========
	/**
	 * 
	 * methods
	 */
	// ==========
	
	@Override
	public Vector getPropsFromObj( ) throws Exception {

		// Unlike the colour and text modules, the defaults here come from controller getters
		// rather than fixed constants, so they are read anew on each call.
		vUiFont = new Vector( );
		
//		Nun alle aussern
		vUiFont.add( new EAO_PropEntry( ESO_ResTexte.getStringMw( "ESO_K2P_Ui_PropFonts.STR.Font4text" ), // String title
							  	  ESO_Ui_Controller.getFntLabel( ), // Object
							  								// objValue
							  	  ESO_Ui_Controller.getFntLabelDefault( ), // Object
							  								// objDefValue
							  	  false) // boolean omitWarning
						);
		vUiFont.add( new EAO_PropEntry( ESO_ResTexte.getStringMw( "ESO_K2P_Ui_PropFonts.STR.Font4button" ), // String title
		 	  ESO_Ui_Controller.getFntButton( ), // Object
		 								// objValue
		 	  ESO_Ui_Controller.getFntButtonDefault( ), // Object
		 								// objDefValue
		 	  false) // boolean omitWarning
				);
		vUiFont.add( new EAO_PropEntry( ESO_ResTexte.getStringMw( "ESO_K2P_Ui_PropFonts.STR.Font4headline" ), // String title
		 	  ESO_Ui_Controller.getFntHeadline( ), // Object
		 								// objValue
		 	  ESO_Ui_Controller.getFntHeadlineDefault( ), // Object
		 								// objDefValue
		 	  false) // boolean omitWarning
				);
		
		// Three entries. setPropsIntoObj accepts only a vector of exactly this size, and before
		// the first call the size is 0.
		nVecSize = vUiFont.size( );		// erledigt darf aktualisiert werden
		return vUiFont;
		
	}	// end: getPropsFromObj( )
	
	
	/**
	 * Writes the fonts back by position: 0 label, 1 button, 2 headline. Each element must be an
	 * EAO_PropEntry holding a Font. A wrong type throws ClassCastException after the earlier fonts
	 * have already been applied.
	 */
	@Override
	public boolean setPropsIntoObj( Vector vNewProps ) throws Exception {
		
//		Ersteinmal sicherstellen, dass was zum uebernehmen da ist
		if( (vNewProps == null)
				|| (nVecSize != vNewProps.size( )) ) return false;
		
//			Nun alle uebernehmen
		ESO_Ui_Controller.setFntLabel( (Font)((EAO_PropEntry)vNewProps.
															elementAt( 0 )).
															getObjValue( ) );
		ESO_Ui_Controller.setFntButton( (Font)((EAO_PropEntry)vNewProps.
											elementAt( 1 )).getObjValue( ) );
		ESO_Ui_Controller.setFntHeadline( (Font)((EAO_PropEntry)vNewProps.
											elementAt( 2 )).getObjValue( ) );
		
		return true;
		
	}	// end: setPropsIntoObj( )

}	// end: class ESO_K2P_Ui_PropFonts
