package de.pririria.pack.emu;

import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**Standard implementation for a filter in local filechooserdialogs<br>
 * Stores a regular expression used to filter a list, whose elements are compared
 * by their string form, ignoring case.
 */
public class EMU_LocFileChooserFilter implements EMU_IfaChooserFilter
{
  public EMU_LocFileChooserFilter(String strFilter_asR,String strName_asR)
  {
    // Only the name must be non-null. A null filter means nothing is filtered out.
    if(strName_asR==null){throw new NullPointerException();}
    strFilter=strFilter_asR;
    strName=strName_asR;
  }

	public Vector getVFiltered(Vector vToFilter_p)
	{
		Vector vResult = new Vector();
		if(vToFilter_p==null)
		{
			// A null input gives null, not an empty vector.
			return null;
		}
		if(strFilter==null)
		{
			//no filter!
			return vToFilter_p;
		}
		try
		{
			//First of all eliminate case dependencies
			int iFlags = Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE;

			// Compile the regex into a pattern
			Pattern patRegex = Pattern.compile(strFilter, iFlags);
			String strToCheck = null;
			// Use the pattern to get a matcher for each String in the Vector
			for (int n = 0; n < vToFilter_p.size(); n++)
			{
				//Workaround to eliminate cases dependencies
				strToCheck = vToFilter_p.elementAt(n).toString().toUpperCase();
				Matcher matRegex = patRegex.matcher(strToCheck);
				// find() accepts a match anywhere in the text: "TXT" matches "README.TXT.BAK".
				if (matRegex.find())
				{
					vResult.add(vToFilter_p.elementAt(n));
				}
			}
		}catch(Exception exc){exc.printStackTrace();}
		// If the pattern cannot be compiled, the trace is printed and an empty vector is returned.
		return vResult;
	}//method

	public String getStrName()
	{
		return strName;
	}

  public boolean equals(Object obj2cmp)
  {
    try
    {
      EMU_LocFileChooserFilter emuFilter=(EMU_LocFileChooserFilter)obj2cmp;
      // An object of another type throws, and the catch turns that into false.
      if(!strName.equals(emuFilter.strName)
         ||(strFilter==null ? emuFilter.strFilter!=null : !strFilter.equals(emuFilter.strFilter)))
      {return false;}
      return true;
    }catch(Exception exc){return false;}
  }

  public String toString()
	{
		return getStrName();
	}
//********************************************************************
  //*************** P R O T E C T E D  / P R I V A T E *****************
  //********************************************************************
  private String strFilter=null;
  private String strName=null;
}
/**EOF*/
