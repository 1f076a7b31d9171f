package de.pririria.pack.eit;

import de.pririria.pack.eao.EAO_UsrPass;

import java.util.Arrays;
import java.util.Vector;

/**
 *
 *  Pool aller verfuegbaren Logins
 *
 *  - pflegt ALLE LoginInformationen und ueberprueft zu testen Benutzername/Passwort Kombinationen
 *
 *
 */

public class EIT_T_PoolOfAccounts {

    // Pool verfuegbarer Informationen zu Login/Benutzern/Passwort
    protected Vector vecAccount = new Vector();

    /**
     * sucht ein Eao-Object im Vector.
     * Als Kritereum steht Benutzername und Passwort.
     */
    protected EAO_UsrPass getObj ( EAO_UsrPass eaoAccount ) {
	// Delegates with both byte arrays, so the argument must carry a user name; its password
	// decides whether the entry counts as a match.
	return getObj ( eaoAccount.getBytUsr(), eaoAccount.getBytPass() );
    }

    /**
     * sucht ein Eao-Object im Vector.
     * Als Kritereum steht Benutzername und Passwort.
     *
     * @return gefundenes Eao-Object bzw. null
     */
    protected EAO_UsrPass getObj ( byte[] bytUser, byte[] bytPassword ) {

	EAO_UsrPass eaoAccount = null;

	rem: { // Passwort vergleichen

	    // The password is checked against every entry with this user name, in pool order.
	    for ( int idx = 0; idx < vecAccount.size(); idx++ ) {
		eaoAccount = ((EAO_UsrPass)vecAccount.elementAt( idx ) );

		if ( Arrays.equals( eaoAccount.getBytUsr(), bytUser )
			&& ( eaoAccount.isPassOkay ( bytPassword ) ) )
		    break rem;
	    }

	    // Reached when no user matched or the password was rejected; the caller gets null in both
	    // cases and cannot tell them apart.
	    eaoAccount = null;
	}

	return eaoAccount;
    }

    /**
     * Suche Acount auf Basis des Users
     */
    protected EAO_UsrPass getObj ( byte[] bytUser ) {

	EAO_UsrPass eaoAccount = null;
	int refIdx;
	int idx;
	int idxMax;
	idxMax = vecAccount.size();

	rem2search: {
	    for ( idx = 0; idx < idxMax; idx++ ) {

		refIdx = idx;
		eaoAccount = ((EAO_UsrPass)vecAccount.elementAt( refIdx ) );

		// Arrays.equals compares contents, so a different array with the same bytes matches; two
		// null user names also match.
		if ( Arrays.equals( eaoAccount.getBytUsr(), bytUser ) )
		    break rem2search;
	    }

	    // Reached only when the loop finds no match, which includes an empty pool.
	    eaoAccount = null;
	}

	return eaoAccount;
    }

    /**
     * Hinzunahme eines neuen Logins
     */
    public void add ( String strAccount, String strPassword ) throws Exception {

	EAO_UsrPass eaoAccount = new EAO_UsrPass();
	// getBytes uses the platform default charset, so checkAccount(String, String) must run with
	// the same charset for the bytes to compare equal.
	eaoAccount.setBytUsr( strAccount.getBytes() );
	eaoAccount.setBytPass( strPassword.getBytes() );
	add ( eaoAccount );
    }

    /**
     * Erweitern der Pool Bestand
     */
    public void add ( EAO_UsrPass eaoAccount ) {

	EAO_UsrPass refAccount = null;

	rem2add: {

	    // Duplicates are judged on user and password together, so the same user with another
	    // password is still appended.
	    refAccount = getObj( eaoAccount );

	    if ( refAccount != null )
		break rem2add; // bereits vorhanden

	    // Hinzunahme
	    vecAccount.add( eaoAccount );
	}
    }

    /**
     * Erweitern Auflisten verfuegbarerer Accounts
     *
     * @param vEaoAccount Vector mit EAO_UsrPass Objekten (Benutzername/Passwort)
     */
    public void add  ( Vector vEaoAccount ) {

	int idx;
	Object objAccount;
	Class wrkClass;

	if  ( vEaoAccount == null )
	    return;

	for  ( idx = 0; idx < vEaoAccount.size(); idx++ ) {

	    objAccount = vEaoAccount.get( idx );
	    if  ( objAccount != null ) {

		wrkClass = objAccount.getClass();

		// Exact class comparison: subclasses of EAO_UsrPass and null elements are skipped without
		// notice.
		if  ( wrkClass.equals( EAO_UsrPass.class ) )
		    add  ( (EAO_UsrPass)objAccount );
	    }
	}
    }

    /**
     * Ueberpruefen einer Benutzername/Passwort Kombination
     *
     * @param strAccount Benutzername
     * @param strPassword Passwort
     */
    public boolean checkAccount( String strAccount, String strPassword ) {
	// Null arguments throw NullPointerException here; only the byte[] overload accepts them.
	return checkAccount( strAccount.getBytes(), strPassword.getBytes() );
    }

    /**
     * Ueberpruefen ob als Benutzername Passwort Kombination freigegeben ist.
     */
    public boolean checkAccount( byte[] bytUser, byte[] bytPassword ) {

	EAO_UsrPass refAccount = null;

	rem2check: {

	    refAccount = getObj(bytUser,bytPassword);

	    if  ( refAccount == null )
		break rem2check; //  nicht vorhanden

	    // bestehenden Eintrag entdeckt
	    return true;
	}

	return false;
    }

    /**
     * Entscheidung ueber den Freigabe eines bestimmten AccountsUser
     */
    public boolean existAccount(String strAccount) {
	return existAccount(strAccount.getBytes());
    }

    /**
     * Entscheidung ueber den Freigabe eines bestimmten AccountsUser
     */
    public boolean existAccount(byte[] bytUser) {

	rem2check: {
	    if  ( getObj(bytUser) == null )
		break rem2check; //  nicht vorhanden

	    // bestehenden Eintrag entdeckt
	    return true;
	}

	return false;
    }

    /**
     * retourniert die Dimension im Pool
     */
    public int size() {
	return vecAccount.size();
    }

}
