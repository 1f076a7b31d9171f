/*
 * Orders ECOSEM objects by logical name. Each name's first six bytes are folded into one long key.
 * A selection sort then repeatedly takes the smallest remaining key, appends its object, and marks
 * that key used with Long.MAX_VALUE. The result is a new Vector, except that null yields null and
 * a Vector of size 1 or less is returned as is.
 */
package de.pririria.pack.emet.ecosem;

import java.util.Vector;

public class ECOSEM_SortObj
{
	public static Vector sortObjects(Vector vecEcosemObj_ap)
	{
		long lComp;
		int nIdx;
		
		//parameter checking
		if(vecEcosemObj_ap == null)
			return null;
		//number of objects <= 1
		if(vecEcosemObj_ap.size() <= 1)
			return vecEcosemObj_ap;
		
		Vector vecRes = new Vector();
		
		//building array with sortable values
		long[] lArrVal = new long[vecEcosemObj_ap.size()];
		for(int i = 0; i < vecEcosemObj_ap.size(); i++)
		{
			ECOSEM_Object ecosemObject = (ECOSEM_Object)vecEcosemObj_ap.elementAt(i);
			byte[] byArrLogName = ecosemObject.getLogicalName();
			
			// Names need at least six bytes. Bytes 5 to 0 are weighted 1, 10^3, 10^6, 10^9, 10^12
			// and 10^15, each with an offset added. A wildcard byte adds only its offset, the same
			// key as a zero byte; for byte 5, a value of 7 adds 107, while 0xFF adds 100.
			if(byArrLogName[5] != (byte)0xFF)
				lArrVal[i] += (long)(byArrLogName[5] + 100);
			else
				lArrVal[i] += (long)(100);
			
			if(byArrLogName[4] != (byte)0xFE)
				lArrVal[i] += (long)(byArrLogName[4] * 1000 + 10000);
			else
				lArrVal[i] += (long)(10000);
			
			if(byArrLogName[3] != (byte)0xFE)
				lArrVal[i] += (long)(byArrLogName[3] * 1000000 + 100000000);
			else
				lArrVal[i] += (long)(100000000);
			
			if(byArrLogName[2] != (byte)0xFE)
				lArrVal[i] += (byArrLogName[2] * 1000000000L + 1000000000000L);
			else
				lArrVal[i] += 1000000000000L;
			
			if(byArrLogName[1] != 0)
				lArrVal[i] += ((long)byArrLogName[1] * 1000000000000L +100000000000000L);
			else
				lArrVal[i] += 100000000000000L;
			
			if(byArrLogName[0] != 0)
				lArrVal[i] += (byArrLogName[0] * 1000000000000000L + 100000000000000000L);
			else
				lArrVal[i] += 100000000000000000L;
		}
			
		//Sort value array		
		for(int i = 0; i < lArrVal.length; i++)
		{
			lComp = Long.MAX_VALUE;
			nIdx = -1;
			for(int j = 0; j < lArrVal.length; j++)
			{
				// The strict comparison means the earliest index wins among equal keys, so ties
				// keep their input order.
				if(lArrVal[j] < lComp)
				{
					lComp = lArrVal[j];
					nIdx = j;
				}
			}
			if(nIdx != -1)
			{
				vecRes.addElement(vecEcosemObj_ap.elementAt(nIdx));
				lArrVal[nIdx] = Long.MAX_VALUE;
			}
		}
		
		return vecRes;
	}
}
