/*
 * Keeps two cross tables, one for N_POWER and one for N_ENERGY. Each table is indexed by nMgr_ap
 * and holds boolean arrays of nCntMp flags, keyed by an int nRt_ap. A table is a pair of parallel
 * Vector arrays, with a flag array and its Integer key at the same position in the same slot.
 * getRtArray finds or creates an entry and grows the outer arrays on demand; setRt uses it to set
 * a flag. The query methods only read, and they answer false or null when a table or slot is
 * missing.
 */
package de.pririria.pack.emet.etarif;

import java.io.Serializable;
import java.util.Vector;

public class ETARIF_Cross_Store implements Serializable
{
	/**
	 * Selector values for nMart_ap, equal to INT_EDIS_ENERGY and INT_EDIS_MAXIMUM_DEMAND in
	 * ETARIF_Finals; with any other value, getRtArray and the query methods return null or false.
	 */
	public static final int N_ENERGY = 8;
	public static final int N_POWER = 6;
	public static final int N_NOTSET = -1;

	/**
	 * Element i of vecArrRegTarif_E[n] is the flag array for the key at element i of
	 * vecArrIdx_E[n]; both stay null until the first N_ENERGY entry is built.
	 */
	private Vector[] vecArrRegTarif_E = null;
	private Vector[] vecArrIdx_E = null;
	private Vector[] vecArrRegTarif_P = null;
	private Vector[] vecArrIdx_P = null;
	private Vector[] vecArrTmp = null;

	/**
	 * Length of every flag array built here, so valid nIdxMp_ap values run from 0 to nCntMp - 1.
	 */
	private int nCntMp = 0;


	public ETARIF_Cross_Store(int nCntMp_ap)
	{
		super();
		nCntMp = nCntMp_ap;
	}




		// --------------------------------------
		// Function for measurement tariffs.
		// --------------------------------------


	public boolean[] getRtArray(int nMart_ap, int nMgr_ap, int nRt_ap, boolean bBuildNew_ap)
	{
		// Works on local copies of the chosen table references, because first use and growth
		// replace the outer arrays; the closing switch writes them back to the fields.
		boolean bArrRes [] = (boolean[]) null;
		int i = 0;
		Vector[] VecArr_Tmp = (Vector[]) null;
		Vector[] vecArrIdx_Tmp = (Vector[]) null;
		Vector[] vecArrRegTarif = (Vector[]) null;
		Vector[] vecArrIdx = (Vector[]) null;

		switch (nMart_ap)
		{
		case N_POWER:
			vecArrRegTarif = vecArrRegTarif_P;
			vecArrIdx      = vecArrIdx_P;
			break;
		case N_ENERGY:
			vecArrRegTarif = vecArrRegTarif_E;
			vecArrIdx      = vecArrIdx_E;
			break;
		default:
			return null;
		}

		// With bBuildNew_ap false nothing is created, so a missing key, slot or table yields null.
		if ((bBuildNew_ap == false) && (isRtArray(nMart_ap, nMgr_ap, nRt_ap) == false))
			return null;

		if (vecArrRegTarif == null) // First run
		{
			// Sizes the outer arrays so that slot nMgr_ap exists; nMgr_ap 3 gives slots 0 to 3,
			// each with an empty key Vector and an empty flag Vector.
			vecArrRegTarif = new Vector[nMgr_ap + 1];
			vecArrIdx      = new Vector[nMgr_ap + 1];
			for (i = 0; i < vecArrRegTarif.length; i++)
			{
				vecArrRegTarif[i] = new Vector<Object>();
				vecArrIdx[i]      = new Vector<Object>();
			}

			bArrRes = new boolean[nCntMp];
			// Initialize
			for (i = 0; i < bArrRes.length; i++) bArrRes[i] = false;
			vecArrRegTarif[nMgr_ap].addElement(bArrRes);
			vecArrIdx[nMgr_ap].addElement(new Integer(nRt_ap));
		}
		else
		{
			// If needed cleate a new table
			//  Fill back.
			if (nMgr_ap > (vecArrRegTarif.length - 1))
			{
					// Write back
				VecArr_Tmp    = new Vector[vecArrRegTarif.length];
				vecArrIdx_Tmp = new Vector[vecArrIdx.length];
				// Growth keeps the existing slots: with 3 slots and nMgr_ap 5, slots 0 to 2 are
				// copied aside, the outer arrays are rebuilt with 6 slots, the old Vectors go back
				// into 0 to 2, and slots 3 to 5 start empty.
				for (i = 0; i < VecArr_Tmp.length; i++)
				{
					VecArr_Tmp[i]    = vecArrRegTarif[i];
					vecArrIdx_Tmp[i] = vecArrIdx[i];
				}

				// Expand
				vecArrRegTarif = new Vector[nMgr_ap + 1];
				vecArrIdx      = new Vector[nMgr_ap + 1];
				for (i = 0; i < vecArrRegTarif.length; i++)
				{
					vecArrRegTarif[i] = new Vector<Object>();
					vecArrIdx[i]      = new Vector<Object>();
				}

				// Fill back
				for (i = 0; i < VecArr_Tmp.length; i++)
				{
					vecArrRegTarif[i] = VecArr_Tmp[i];
					vecArrIdx[i]      = vecArrIdx_Tmp[i];
				}

				// Add new entry
				bArrRes = new boolean[nCntMp];
				// Initialize
				for (i = 0; i < bArrRes.length; i++) bArrRes[i] = false;
				vecArrRegTarif[nMgr_ap].addElement(bArrRes);
				vecArrIdx[nMgr_ap].addElement(new Integer(nRt_ap));
			}
			else // Search the corresponding entry
			{
				int nCont = 0;
				// A hit returns the stored array at once, with no write-back, since the outer
				// arrays were not replaced.
				for (i = 0; i < vecArrIdx[nMgr_ap].size(); i++)
				{
					nCont = ((Integer) vecArrIdx[nMgr_ap].elementAt(i)).intValue();
					if (nCont == nRt_ap)
					{
						return (boolean[]) vecArrRegTarif[nMgr_ap].elementAt(i);
					}
				}

					// If entry was not found
				bArrRes = new boolean[nCntMp];
				// Initialize
				for (i = 0; i < bArrRes.length; i++) bArrRes[i] = false;
				vecArrRegTarif[nMgr_ap].addElement(bArrRes);
				vecArrIdx[nMgr_ap].addElement(new Integer(nRt_ap));
			}
		}

		// Saves the new or grown outer arrays into the fields of the chosen kind, so that later
		// calls see them.
		switch (nMart_ap)
		{
		case N_POWER:
			vecArrRegTarif_P = vecArrRegTarif;
			vecArrIdx_P      = vecArrIdx;
			break;
		case N_ENERGY:
			vecArrRegTarif_E = vecArrRegTarif;
			vecArrIdx_E      = vecArrIdx;
			break;
		default:
			return null;
		}


		return bArrRes;
	}   // End getRtArray()


	public boolean isRtArray(int nMart_ap, int nMgr_ap, int nRt_ap)
	{
		Vector [] vecArrRegTarif = (Vector[]) null;
		Vector [] vecArrIdx = (Vector [])null;

		switch (nMart_ap)
		{
		case N_POWER:
			vecArrRegTarif = vecArrRegTarif_P;
			vecArrIdx      = vecArrIdx_P;
			break;
		case N_ENERGY:
			vecArrRegTarif = vecArrRegTarif_E;
			vecArrIdx      = vecArrIdx_E;
			break;
		default:
			return false;
		}

		try
		{
			int i = 0;
			int nCont = 0;
			// A null table or an nMgr_ap outside the outer array throws, and the catch turns that
			// into false.
			for (i = 0; i < vecArrIdx[nMgr_ap].size(); i++)
			{
				nCont = ((Integer) vecArrIdx[nMgr_ap].elementAt(i)).intValue();
				if (nCont == nRt_ap)
				{
					return true;
				}
			}
		}
		catch (Exception e)
		{
			return false;
		}
		return false;
	}

	public boolean isRt(int nMart_ap, int nMgr_ap, int nRt_ap, int nIdxMp_ap)
	{
		boolean bArr[] = (boolean[]) null;

		bArr = getRtArray(nMart_ap, nMgr_ap, nRt_ap, false);
		if (bArr == null)
			return false;

		// nIdxMp_ap must lie in 0 to nCntMp - 1, or the access throws.
		return bArr[nIdxMp_ap];
	}


	public boolean isMessgr(int nMart_ap, int nMgr_ap)
	{
		Vector [] vecArrIdx = (Vector [])null;

		switch (nMart_ap)
		{
		case N_POWER:
			vecArrIdx      = vecArrIdx_P;
			break;
		case N_ENERGY:
			vecArrIdx      = vecArrIdx_E;
			break;
		default:
			return false;
		}

		try
		{
			// Slots created only by growth stay empty and answer false.
			if (vecArrIdx[nMgr_ap].size() > 0)
			{
				return true;
			}
		}
		catch (Exception e)
		{
			return false;
		}
		return false;
	}


	public boolean isMessart(int nMart_ap)
	{
		Vector [] vecArrIdx = (Vector [])null;

		switch (nMart_ap)
		{
		case N_POWER:
			vecArrIdx      = vecArrIdx_P;
			break;
		case N_ENERGY:
			vecArrIdx      = vecArrIdx_E;
			break;
		default:
			return false;
		}

		try
		{
			// A built table has at least one slot, so this is true once any entry of this kind
			// exists; a null table throws and yields false.
			if (vecArrIdx.length > 0)
			{
				return true;
			}
		}
		catch (Exception e)
		{
			return false;
		}
		return false;
	}



	public int[] getRtNumbers(int nMart_ap, int nMgr_ap)
	{
		Vector [] vecArrRegTarif = (Vector[]) null;
		Vector [] vecArrIdx = (Vector [])null;
		int[] nArr = (int[]) null;
		int i = 0;

		switch (nMart_ap)
		{
		case N_POWER:
			vecArrRegTarif = vecArrRegTarif_P;
			vecArrIdx      = vecArrIdx_P;
			break;
		case N_ENERGY:
			vecArrRegTarif = vecArrRegTarif_E;
			vecArrIdx      = vecArrIdx_E;
			break;
		default:
			return null;
		}

		try
		{
			if (vecArrIdx[nMgr_ap].size() == 0)
				return null;

			nArr = new int[vecArrIdx[nMgr_ap].size()];
			for (i = 0; i < vecArrIdx[nMgr_ap].size(); i++)
				nArr[i] = ((Integer) vecArrIdx[nMgr_ap].elementAt(i)).intValue();
		}
		catch (Exception e)
		{
			return null;
		}
		return nArr;
	}



	public void setRt(int nMart_ap, int nMgr_ap, int nRt_ap, int nIdxMp_ap)
	{
		boolean[] bArrRtMp = (boolean[]) null;

		// Building is forced; nMart_ap must be N_POWER or N_ENERGY, because otherwise the result
		// is null and the assignment throws.
		bArrRtMp = getRtArray(nMart_ap, nMgr_ap, nRt_ap, true);
		bArrRtMp[nIdxMp_ap] = true;
	}


}
