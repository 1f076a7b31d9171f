/*
 * Keeps one table, indexed by nMgr_ap, of boolean flag arrays of length nCntMp, each keyed by an
 * int nMt_ap. getMtArray finds, creates or grows entries, and isMtArray, isMessgr and getMtNumbers
 * read them. getMtNumbersByMp combines getMtNumbers and getMtArray to list the keys whose flag at
 * a given index is set.
 */
package de.pririria.pack.emet.etarif;

import java.io.Serializable;
import java.util.Vector;

public class ETARIF_MT_Store implements Serializable
{

	/**
	 * Element i of vecArrBool[n] is the flag array for the key at element i of vecArrIdx[n]; both
	 * are null until the first entry is built.
	 */
	private Vector[] vecArrBool = null;
	private Vector[] vecArrIdx = null;

	/**
	 * Length of each flag array; nIdxMp_ap must lie in 0 to nCntMp - 1.
	 */
	private int nCntMp = 0;


	public ETARIF_MT_Store(int nCntMp_ap)
	{
		super();
		nCntMp = nCntMp_ap;
	}




		// --------------------------------------
		// Helper Fkt for mes group / mes art tabel



	public boolean [] getMtArray(int nMgr_ap, int nMt_ap, boolean bBuildNew_ap)
	{
		boolean bArrRes [] = (boolean[]) null;
		int i = 0;
		Vector[] vecArrBool_Tmp = (Vector[]) null;
		Vector[] vecArrIdx_Tmp = (Vector[]) null;

		// With bBuildNew_ap false, a missing key, slot or table gives null and nothing is created.
		if ((bBuildNew_ap == false) && (isMtArray(nMgr_ap, nMt_ap) == false))
			return null;


		if (vecArrBool == null)
		{
			// Slot nMgr_ap must exist, so the outer arrays get nMgr_ap + 1 slots, each starting
			// empty.
			vecArrBool = new Vector[nMgr_ap + 1];
			vecArrIdx = new Vector[nMgr_ap + 1];
			for (i = 0; i < vecArrBool.length; i++)
			{
				vecArrBool[i] = new Vector<Object> ();
				vecArrIdx[i] = new Vector<Object> ();
			}

			bArrRes = new boolean[nCntMp];
				// Initialize
			for (i = 0; i < bArrRes.length; i++)
				bArrRes[i] = false;
			vecArrBool[nMgr_ap].addElement(bArrRes);
			vecArrIdx[nMgr_ap].addElement(new Integer(nMt_ap));
			return bArrRes;
		}
		else
		{
			// If needed cleate a new table
			//  Fill back.
			if (nMgr_ap > (vecArrBool.length - 1))
			{
					// Write back
				vecArrBool_Tmp = new Vector[vecArrBool.length];
				vecArrIdx_Tmp = new Vector[vecArrIdx.length];
				// Growing keeps the old slots: with 2 slots and nMgr_ap 4, slots 0 and 1 are
				// carried over and slots 2 to 4 start empty before the new entry goes into slot 4.
				for (i = 0; i < vecArrBool_Tmp.length; i++)
				{
					vecArrBool_Tmp[i] = vecArrBool[i];
					vecArrIdx_Tmp[i] = vecArrIdx[i];
				}

				// Expand
				vecArrBool = new Vector[nMgr_ap + 1];
				vecArrIdx = new Vector[nMgr_ap + 1];
				for (i = 0; i < vecArrBool.length; i++)
				{
					vecArrBool[i] = new Vector<Object> ();
					vecArrIdx[i] = new Vector<Object> ();
				}

				// Fill back
				for (i = 0; i < vecArrBool_Tmp.length; i++)
				{
					vecArrBool[i] = vecArrBool_Tmp[i];
					vecArrIdx[i] = vecArrIdx_Tmp[i];
				}

				// Add new entry
				bArrRes = new boolean[nCntMp];
					// Initialize
				for (i = 0; i < bArrRes.length; i++)
					bArrRes[i] = false;
				vecArrBool[nMgr_ap].addElement(bArrRes);
				vecArrIdx[nMgr_ap].addElement(new Integer(nMt_ap));
				return bArrRes;

			}
			else // Search the corresponding entry
			{
				int nCont = 0;
				// Linear search on the key list; keys are stored in insertion order and a found
				// key returns its existing array.
				for (i = 0; i < vecArrIdx[nMgr_ap].size(); i++)
				{
					nCont = ((Integer)vecArrIdx[nMgr_ap].elementAt(i)).intValue();
					if (nCont == nMt_ap)
					{
						return (boolean[])vecArrBool[nMgr_ap].elementAt(i);
					}
				}

				// If entry was not found
				bArrRes = new boolean[nCntMp];
					// Initialize
				for (i = 0; i < bArrRes.length; i++)
					bArrRes[i] = false;
				// Appending to both Vectors together keeps each key at the same position as its
				// flag array.
				vecArrBool[nMgr_ap].addElement(bArrRes);
				vecArrIdx[nMgr_ap].addElement(new Integer(nMt_ap));
				return bArrRes;

			}
		}
	}   // End getMtArray()


	public boolean isMtArray(int nMgr_ap, int nMt_ap)
	{
		try
		{
			int i = 0;
			int nCont = 0;
			// A null table or an nMgr_ap out of range throws, and the catch reports false.
			for (i = 0; i < vecArrIdx[nMgr_ap].size(); i++)
			{
				nCont = ((Integer)vecArrIdx[nMgr_ap].elementAt(i)).intValue();
				if (nCont == nMt_ap)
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


	public boolean isMessgr(int nMgr_ap)
	{
		try
		{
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



	public int[] getMtNumbers(int nMgr_ap)
	{
		int [] nArr = (int[]) null;
		int i = 0;

		try
		{
			if (vecArrIdx[nMgr_ap].size() == 0)
				return null;

			nArr = new int[vecArrIdx[nMgr_ap].size()];
			for (i = 0; i < vecArrIdx[nMgr_ap].size(); i++)
				nArr[i] = ((Integer)vecArrIdx[nMgr_ap].elementAt(i)).intValue();
		}
		catch (Exception e)
		{
			return null;
		}
		return nArr;
	}



	public int[] getMtNumbersByMp(int nMgr_ap, int nIdxMp_ap)
	{
		int [] nArrRes = (int[]) null;
		int [] nArrTmp = (int[]) null;
		Vector vecMtsInMp = null;
		boolean [] bArrFlags = (boolean[]) null;

		// Keys come only from existing entries, so the getMtArray call below never builds anything
		// and does not return null.
		nArrTmp = getMtNumbers(nMgr_ap);
		if (nArrTmp == null)
			return null;

		for (int i = 0; i < nArrTmp.length; i++)
		{
			bArrFlags = getMtArray(nMgr_ap, nArrTmp[i], false);
			// nIdxMp_ap outside 0 to nCntMp - 1 throws here.
			if (bArrFlags[nIdxMp_ap] == true)
			{
				if (vecMtsInMp == null)
				vecMtsInMp = new Vector<Object> ();
				vecMtsInMp.addElement(new Integer(nArrTmp[i]));
			}
		}
		// For keys [3, 7] where only the array of key 3 has its flag at nIdxMp_ap set, the result
		// is [3]; null means no key matched.
		if ((vecMtsInMp == null) || (vecMtsInMp.size() == 0))
			return null;

		nArrRes = new int[vecMtsInMp.size()];
		for (int i = 0; i < vecMtsInMp.size(); i++)
		{
			nArrRes[i] = ((Integer)vecMtsInMp.elementAt(i)).intValue();
		}

		return nArrRes;
	}

}
