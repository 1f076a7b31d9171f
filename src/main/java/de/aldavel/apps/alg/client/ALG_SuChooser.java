/*
 * Feeds a chooser dialog the aliases of the entries in algKtxt.clKtxt.vSuProgs as a flat list of
 * leaves, so one of them can be picked. getSubTree rebuilds that list from the current vSuProgs on
 * each call. The navigation methods return no parent, no roots and a current node with an empty
 * name. objChoosed holds the node last passed to getSubTree, getParent, getSeparator or
 * setChoosed, and getChoosed defaults it to the platform separator.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.emu.EMU_IfaChooser;
import de.pririria.pack.emu.EMU_ObjChooser;
import de.aldavel.apps.alg.base.ABA_ClKtxt;
import de.aldavel.apps.alg.base.ABA_ResLink;

import java.io.File;
import java.util.Vector;

public class ALG_SuChooser implements EMU_IfaChooser {

	/***************************************************************************
	 *                             Interne Konstante ALG_SuChooser             *
	 ***************************************************************************
	 */
	public final static String STR_ERR_NULL  = "0002_ALG_SuChooser" ;

	/***************************************************************************
	 *                             Interne Variable ALG_SuChooser              *
	 ***************************************************************************
	 */
	private ALG_MainKtxt algKtxt = null ;
	/**
	 * Node last passed in; it is null until then, and getChoosed replaces null by a separator
	 * node.
	 */
	private EMU_ObjChooser objChoosed = null ;

	/***************************************************************************
	 *                              Konstruktor Eintrag  ALG_SuChooser         *
	 ***************************************************************************
	 */
	public ALG_SuChooser( ALG_MainKtxt algKtxt_asR
	) {
		algKtxt = algKtxt_asR ;
	}

	/***************************************************************************
	 *                                 getSubTree ALG_SuChooser                *
	 ***************************************************************************
	 */
	public Vector getSubTree ( EMU_ObjChooser objStart
	) throws Exception {
		Vector     vecResult  = new Vector() ;
		ABA_ClKtxt  clKtxt    = algKtxt.clKtxt ;
		// Read live from the shared client context, so the list reflects vSuProgs at the time of
		// the call.
		int      nN         = clKtxt.vSuProgs.size() ;

		if ( 1 <= nN ) {
			// Counts 1 to nN and reads index n-1, e.g. three entries give indices 0, 1 and 2; each
			// alias becomes a leaf entry.
			for ( int n = 1 ; n <= nN ; n++ ) {
				vecResult.add( new EMU_ObjChooser( (( ABA_ResLink )clKtxt.vSuProgs.get( n-1 ) ).strResAlias, true ) ) ;
			}
		}
		// The start node is stored as the selection even when the list is empty.
		objChoosed = objStart ;
		return vecResult ;
	}

	/***************************************************************************
	 *                              getParent ALG_SuChooser                    *
	 ***************************************************************************
	 */
	public EMU_ObjChooser getParent( EMU_ObjChooser objStart
	) throws Exception {
		// Records the node and returns null, so there is no level above.
		objChoosed = objStart ;
		return null ;
	}

	/***************************************************************************
	 *                              getRootList ALG_SuChooser                  *
	 ***************************************************************************
	 */
	public Vector getRootList(
	) throws Exception {
		return new Vector() ;
	}

	/***************************************************************************
	 *                              getSeparator ALG_SuChooser                 *
	 ***************************************************************************
	 */
	public String getSeparator( EMU_ObjChooser objStart
	) throws Exception {
		// Besides returning the separator, this also makes the node the current selection.
		objChoosed = objStart ;
		return File.separator ;
	}

	/***************************************************************************
	 *                       getChoosed / setChoosed ALG_SuChooser             *
	 ***************************************************************************
	 * - Setzt den markierten Resultatsbaum fest.
	 */
	public EMU_ObjChooser getChoosed(
	) {
		// Lazy default to the platform separator, so callers never receive null.
		if ( objChoosed == null ) {
			objChoosed = new EMU_ObjChooser( File.separator ) ;
		}
		return  objChoosed ;
	}

	public void setChoosed( EMU_ObjChooser objChoosed
	) throws Exception {
		if ( objChoosed == null ) {
			// The selection keeps its previous value when null is passed.
			throw new Exception( STR_ERR_NULL ) ;
		}
		this.objChoosed = objChoosed ;
	}

	/***************************************************************************
	 *                               is............. ALG_SuChooser             *
	 ***************************************************************************
	 */
	public boolean isLeaf( EMU_ObjChooser obj
	) throws Exception {
		// All entries are leaves, matching the flat list from getSubTree.
		return true ;
	}
	public boolean isParentPointer( EMU_ObjChooser obj
	) throws Exception {
		return false ;
	}
	public boolean isSubTreeEditable( EMU_ObjChooser obj
	) {
		return false ;
	}

	/***************************************************************************
	 *                               getCurrent  ALG_SuChooser                 *
	 ***************************************************************************
	 */
	public EMU_ObjChooser getCurrent(
	) throws Exception {
		// The current node has an empty name, because the list does not depend on any path.
		return new EMU_ObjChooser( "" ) ;
	}
}
