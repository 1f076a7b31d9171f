package de.pririria.pack.emet.etarif;

import de.pririria.pack.emet.eacal.EACAL_State;

import java.io.Serializable;
import java.util.Vector;

/**
 * All fields are public and start empty. Being serializable, every object placed in its fields and
 * vectors must be serializable too for writing to succeed.
 */
public class ETARIF_Ktxt implements Serializable
{
	/**
	 * Times start at LONG_EMPTY, meaning not set.
	 */
	public long lSuStart        = ETARIF_Finals.LONG_EMPTY;
	public long lSuStop         = ETARIF_Finals.LONG_EMPTY;
	public long lProfStart      = ETARIF_Finals.LONG_EMPTY;
	public long lProfStop       = ETARIF_Finals.LONG_EMPTY;

			/**
			 * Stores the state of static cosem objects.
			 */
	public Vector vecStateSU    = null;

			/**
			 * The eacal state before billing.
			 */
	public EACAL_State eacalStateBevoreBill = null;


			/**
			 * Sorted lists of the used tariff numbers.
			 */
	public Vector vecUsedTarifs_E = null;  // Energy tariffs
	public Vector vecUsedTarifs_P = null;  // Power tariffs

			/**
			 * Tariff numbers for energy and power.
			 */
	public int[] nArrTarif_E = null;
	public int[] nArrTarif_P = null;


			/*******
			 * Flag to indicate KUM Style.
			 * If an index means this measure must KUM
			 *******/
	public boolean[] bArrKUM = null;






			/**
			 * Store lists for Messgroups and Messart
			 */

	public ETARIF_MT_Store etarifMtStore = null;




			/**
			 * Store list for cross cut of messups and tariffs
			 */
	public ETARIF_Cross_Store etarifCrossStore = null;



    /**
     * Keeps vecUsedTarifs_E ascending without duplicates. The list is created on the first call.
     * For example, [2, 5] plus 3 gives [2, 3, 5], and plus 5 leaves it unchanged.
     */
    public void updateUsedtarifs_E(int nTarifE_ap)
    {
        if (vecUsedTarifs_E == null)
        {
            vecUsedTarifs_E = new Vector<Object> ();
            vecUsedTarifs_E.addElement(new Integer(nTarifE_ap));
            return;
        }
        for (int i = 0; i < vecUsedTarifs_E.size(); i++)
        {
            if (nTarifE_ap == ((Integer)vecUsedTarifs_E.elementAt(i)).intValue())
                return;
            if (nTarifE_ap < ((Integer)vecUsedTarifs_E.elementAt(i)).intValue())
            {
                vecUsedTarifs_E.insertElementAt(new Integer(nTarifE_ap), i);
                return;
            }
        }
        vecUsedTarifs_E.addElement(new Integer(nTarifE_ap));
    }



    /**
     * Same ordering rule as updateUsedtarifs_E, applied to vecUsedTarifs_P.
     */
    public void updateUsedtarifs_P(int nTarifP_ap)
    {
        if (vecUsedTarifs_P == null)
        {
            vecUsedTarifs_P = new Vector<Object> ();
            vecUsedTarifs_P.addElement(new Integer(nTarifP_ap));
            return;
        }
        for (int i = 0; i < vecUsedTarifs_P.size(); i++)
        {
            if (nTarifP_ap == ((Integer)vecUsedTarifs_P.elementAt(i)).intValue())
                return;
            if (nTarifP_ap < ((Integer)vecUsedTarifs_P.elementAt(i)).intValue())
            {
                vecUsedTarifs_P.insertElementAt(new Integer(nTarifP_ap), i);
                return;
            }
        }
        vecUsedTarifs_P.addElement(new Integer(nTarifP_ap));
    }


}
