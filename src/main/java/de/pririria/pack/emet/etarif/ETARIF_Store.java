package de.pririria.pack.emet.etarif;

import java.io.Serializable;
import java.util.Vector;

public class ETARIF_Store implements Serializable
{

			/**
			 * These are the actual objects for this loadprofil.
			 */
	public Vector vecCosemObj = null;


			/**
			 * All the other thing managed by Profil
			 */
	public ETARIF_Ktxt tarifKtxt = null;



	public ETARIF_Store()
	{
		super();
		// tarifKtxt is never null after construction, while vecCosemObj stays null until assigned.
		tarifKtxt = new ETARIF_Ktxt ();

	}
}
