package de.pririria.pack.eso;

import java.util.Vector;

/**
 * Property Module fuer die Verwaltung und Bearbeitung der
 * Porgrammweiten Schriftarten, Farben, Texte und was noch alles dazu gehoert.
 *
 * Die eigentlichen Informationen sind in den untergeordneten Property-Modulen
 * (Farben, Schriftarten, Texte) enthalten.
 *
 * Hauptklasse = ESO-Kategorie 2 Property (ESO_K2P_...
 *
 * @see ESO_PropertySet
 */
public class ESO_K2P_Ui_Properties extends ESO_PropertySet {

	// ==========
	/**
	 *
	 * Instanzvariablen
	 */
	// ==========

	
	/**
	 *         Untergeordnete Property-Module fuer den Tree
	 */
	private ESO_K2P_Ui_PropColors	esoEdiCol	= new ESO_K2P_Ui_PropColors( );
	/**
	 * All three child modules are created as field initialisers. These run after the super call
	 * and before the constructor body, so each child builds its own editor before this module
	 * builds its own.
	 */
	private ESO_K2P_Ui_PropFonts	esoEdiFnt	= new ESO_K2P_Ui_PropFonts( );
	private ESO_K2P_Ui_PropText		esoEdiStr	= new ESO_K2P_Ui_PropText( );


	// ==========
	/**
	 * 
	 * Constructor
	 */
	// ==========
	public ESO_K2P_Ui_Properties( ) {
		super( ESO_ResTexte.
				getStringMw( "ESO_K2P_Ui_Properties.STR.TreeTextColorAndMore" ),
				ESO_ResTexte.
				getIconMw( "ESO_K2P_Ui_Properties.STR.TreeIconColorAndMore" ),
				ESO_ResTexte.
				getStringMw( "ESO_K2P_Ui_Properties.STR.MessageColorAndMore" ) );
		
		try {
//			Instanz des abgeleiteten Editors anlegen und einsetzen
			esoPropsEditor = new ESO_Pnl_PropEditor( );
			// Only this grouping module registers itself as metadata of its editor; the colour,
			// font and text modules do not.
			esoPropsEditor.setPropsMeta( this );
		} catch( Exception e ) {
//			Wenn das Einsetzen des Editors fehlschlaegt natuerlich Stacktrace
//										ausgeben.
			e.printStackTrace( );
		}
		
	}	// end: ESO_K2P_Ui_Properties( ...


	// ==========
	/**
	 * 
	 * Methods
	 */
	// ==========

	@Override
	public Vector getPropsFromObj( ) throws Exception {
		
//		Nicht erforderlich
		return null;
	}
	

	@Override
	public boolean setPropsIntoObj( Vector vNewProps ) throws Exception {

//		Nicht erforderlich
		return false;
	}
	

	public Vector getPropsDefault( ) throws Exception {
		
//		nicht erforderlich
		return null;
	}


	/**
	 * Gibt einen mit dem vorgegebenen Parent fuer den Tree aufgebauten
	 * TreeModel - Eintrag zurueck; wird genutzt, um die untergeordneten
	 * Property-Module in den eigenen Baum weiterreichen zu koennen.
	 *
	 * @param eTmParent Vorgegebener Parent bezogen auf den Caller.
	 * @return Aufgebauter TreeModel - Eintrag
	 */
	public ESO_TreeModel getEsoTreeModel( ESO_TreeModel eTmParent ) {
		
		// Every call builds new tree nodes, but the payloads are always the same three child
		// instances. Edits made through any tree built here therefore act on shared state.
		ESO_TreeModel	eTmResult		= new ESO_TreeModel( );
		Vector vHlp = new Vector( );
		ESO_TreeModel	eTmHlp	= new ESO_TreeModel( );
		
		eTmHlp.setObjPayload( esoEdiCol );
		eTmHlp.setEsoTreeParent( eTmResult );
		vHlp.add( eTmHlp );
		eTmHlp = new ESO_TreeModel( );
		eTmHlp.setObjPayload( esoEdiFnt );
		eTmHlp.setEsoTreeParent( eTmResult );
		vHlp.add( eTmHlp );
		eTmHlp = new ESO_TreeModel( );
		eTmHlp.setObjPayload( esoEdiStr );
		eTmHlp.setEsoTreeParent( eTmResult );
		vHlp.add( eTmHlp );
		
		// The children point to eTmResult and eTmResult to the caller's parent. This gives a
		// two-level subtree with this module as its payload.
		eTmResult.setEsoTreeParent( eTmParent );
		eTmResult.setVChildren( vHlp );
		eTmResult.setObjPayload( this );
		return eTmResult;
		
	}	// end: getEsoTreeModel( ...
	
}
