/*
 * Checks whether a parsed UNH segment announces an MSCONS message of an accepted version, reading
 * the message identifier through the getters inherited from the UNH segment class. isMsconsMessage
 * tests type, version, release, agency and association code in that order, stops at the first
 * mismatch and leaves a localized explanation in the inherited strLastErrorDetails. The
 * isMsconsVer_* methods let callers branch on the association code alone, without an
 * isMsconsMessage call first.
 */
package de.pririria.pack.efx;

/**
 *  Baut darauf auf zu prüfen inwiefern der Unh eine Meter-Konsumpsionsauflistungs-Referenz enthält.
 */
public class EFX_UnEdiMsconsUnhSegment extends EFX_UnEdiUnhSegment implements EFX_UnEdiMscons {
/**
 *  Prüft Nachrichtentyp, Version, Release, Organisation und VDEW-Version des UNH-Segments.
 *  Bei einem gescheiterten Test wird strLastErrorDetails gesetzt und false geliefert.
 */
	public boolean isMsconsMessage() {
		//this.strLastErrorDetails steht nach dem gescheiterten Test noch zur Verfügung
		try {
			// The inherited getters return null when reading fails; calling equals on such a null
			// throws NullPointerException, which lands in the catch block below instead of in a
			// mismatch branch.
			if ( !super.getMsgRefTypeName().equals("MSCONS") ) {
				// Every mismatch text is built as localized prefix, expected value, localized
				// separator, actual value; for example a type of ORDERS yields prefix + MSCONS +
				// separator + ORDERS.
				strLastErrorDetails = new StringBuffer( String.valueOf( EFX_ResTexte.getStringMw("EFX_UnEdiMsconsUnhSegment.STR.ErrorDetailsMsconsKey") ) ).
													append( "MSCONS" ).
													append( EFX_ResTexte.getStringMw("EFX_UnEdiMsconsUnhSegment.STR.ErrorDetailsActualVal") ).
													append( super.getMsgRefTypeName() ).toString();
				return false;
			}
			if ( !super.getMsgRefTypeVersion().equals("D") ) {
				strLastErrorDetails = new StringBuffer( String.valueOf( EFX_ResTexte.getStringMw("EFX_UnEdiMsconsUnhSegment.STR.ErrorDetailsMsconsVer") ) ).
													append( "D" ).
													append( EFX_ResTexte.getStringMw("EFX_UnEdiMsconsUnhSegment.STR.ErrorDetailsActualVal") ).
													append( super.getMsgRefTypeVersion() ).toString();
				return false;
			}
			// The check fails only when the release matches neither accepted value: 96A fails,
			// while 99A and 04B both pass.
			if ( !super.getMsgRefTypeRelease().equals("99A") && 
				 !super.getMsgRefTypeRelease().equals("04B") ) {
				strLastErrorDetails = new StringBuffer( String.valueOf( EFX_ResTexte.getStringMw("EFX_UnEdiMsconsUnhSegment.STR.ErrorDetailsMsconsRel") ) ).
													append( "99A" ).
													append(" / ").
													append( "04B" ).
													append( EFX_ResTexte.getStringMw("EFX_UnEdiMsconsUnhSegment.STR.ErrorDetailsActualVal") ).
													append( super.getMsgRefTypeRelease() ).toString();
				return false;
			}

			if ( !super.getMsgRefTypeOrg().equals( "UN" ) ) {
				strLastErrorDetails = new StringBuffer( String.valueOf( EFX_ResTexte.getStringMw("EFX_UnEdiMsconsUnhSegment.STR.ErrorDetailsMsconsOrg") ) ).
													append( "UN" ).
													append( EFX_ResTexte.getStringMw("EFX_UnEdiMsconsUnhSegment.STR.ErrorDetailsActualVal") ).
													append( super.getMsgRefTypeOrg() ).toString();
				return false;
			}
			//    defybat-standard 1.6
			if ( "1.6".equals( super.getMsgRefTypeOrgVersion() ) ) {
				// Clearing the field on success keeps the text from an earlier failed call from
				// being read as belonging to this one.
				strLastErrorDetails = null;
				return true;
			}
			//    defybat-standard 1.6a
			if ( "1.6a".equals( super.getMsgRefTypeOrgVersion() ) ) {
				strLastErrorDetails = null;
				return true;
			}
			//    defybat-standard 2.0
			if ( "2.0d".equals( super.getMsgRefTypeOrgVersion() ) ) {
				strLastErrorDetails = null;
				return true;
			}
			//    defybat-standard 2.1
			if ( "2.1".equals( super.getMsgRefTypeOrgVersion() ) ) {
				strLastErrorDetails = null;
				return true;
			}
			//    defybat-standard 2.1-a
			if ( "2.1a".equals( super.getMsgRefTypeOrgVersion() ) ) {
				strLastErrorDetails = null;
				return true;
			}
			//   defybat-standard vor 1.6
			if ( "1.5".equals( super.getMsgRefTypeOrgVersion() ) ) {
				strLastErrorDetails = null;
				return true;
			}
			else {
				strLastErrorDetails = new StringBuffer( String.valueOf( EFX_ResTexte.getStringMw("EFX_UnEdiMsconsUnhSegment.STR.ErrorDetailsMsconsVdewVer") ) ).
													append( "1.5" ).
													append(", ").
													append( "1.6" ).
													append(", ").
													append( "1.6a" ).
													append( EFX_ResTexte.getStringMw("EFX_UnEdiMsconsUnhSegment.STR.ErrorDetailsActualVal") ).
													append( super.getMsgRefTypeOrgVersion() ).toString();
				return false;
			}
		}
		catch (Exception e) {
			// A null exception message is appended by StringBuffer as the text null.
			strLastErrorDetails = new StringBuffer( String.valueOf( EFX_ResTexte.getStringMw("EFX_UnEdiMsconsUnhSegment.STR.ErrorDetailsException") ) ).
													append( e.getMessage() ).toString();
			return false;
		}
	}
	/**
	 * Returns true for 2.1 and 2.1a only; a failed read yields null or an exception, and both end
	 * in false.
	 */
	public boolean isMsconsVer_2_1() {
		try {
			//  defybat-standard 2.1
			if ( "2.1".equals( super.getMsgRefTypeOrgVersion() ) ) return true;
			//  defybat-standard 2.1-a
			if ( "2.1a".equals( super.getMsgRefTypeOrgVersion() ) ) return true;
			return false;
		}
		catch (Exception e) {return false;}
	}
	public boolean isMsconsVer_2_0() {
		try {
			//  defybat-standard 2.0
			if ( "2.0d".equals( super.getMsgRefTypeOrgVersion() ) ) return true;
			return false;
		}
		catch (Exception e) {return false;}
	}
	public boolean isMsconsVer_1_6a() {
		try {
			//  defybat-standard 1.6a
			if ( "1.6a".equals( super.getMsgRefTypeOrgVersion() ) ) return true;
			return false;
		}
		catch (Exception e) {return false;}
	}
	/**
	 * Unlike the other probes this one is inclusive: 1.6 returns true directly, and anything else,
	 * including a failed read, is passed on to isMsconsVer_1_6a, so a code of 1.6a also counts as
	 * 1.6.
	 */
	public boolean isMsconsVer_1_6() {
		try {
			//  defybat-standard 1.6
			if ( "1.6".equals( super.getMsgRefTypeOrgVersion() ) ) return true;
		}
		catch (Exception e) {}
		return isMsconsVer_1_6a();
	}
	public boolean isMsconsVer_1_5() {
		try {
			//  defybat-standard 1.5, also vor 1.6
			if ( "1.5".equals( super.getMsgRefTypeOrgVersion() ) ) return true;
			return false;
		}
		catch (Exception e) {return false;}
	}
}
