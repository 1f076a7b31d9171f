/*
 * Specialises EPOS_ShKtxt with the KOB_Finals constants, and adds Serializable. Construction and
 * content copying are passed straight to the superclass.
 */
package de.aldavel.apps.koala.base;

import de.pririria.pack.epos.EPOS_ShKtxt;

import java.io.Serializable;

/**
 * Basisklasse fuer Dialogworker.
 */
public class KOB_ShKtxt extends EPOS_ShKtxt implements Serializable, KOB_Finals {
	
	/**
	 * Both arguments go unchanged to the EPOS_ShKtxt constructor.
	 */
	public KOB_ShKtxt(String strName, String strServId) {
		super(strName, strServId);
	}
	
	/**
	 * copyContent.
	 * @param shKtxtSrc_asR
	 * @param shKtxtDst_asR
	 */
	public void copyContent(EPOS_ShKtxt shKtxtSrc_asR, EPOS_ShKtxt shKtxtDst_asR) {
		
		super.copyContent(shKtxtSrc_asR, shKtxtDst_asR);
	
	} // copyContent


} // KOB_ShKtxt
// //////////////////////////////////////////////////////////////////////////////////////////////
// Datei-Ende
// //////////////////////////////////////////////////////////////////////////////////////////////
