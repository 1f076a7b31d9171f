package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_String;

import java.util.ResourceBundle;
import java.util.Vector;

/**
 * a class for encapsulating linguistic phrases
 * <br>
 * trying to enable replacements of a _Keyword_ by
 * a _Replacement_
 * <br>
 * (method <code>getStrReplacement()</code> then returns a
 * _Replacement_)
 */

public class ESO_PropKeyList
{
	/**
	 * defining the sign which has to be appended to the strPrefix of
	 * ESO_PropKeyList to have keywords
	 *
	 * @see ESO_PropKeyList
	 * @see #STR_POSTFIX_TXT
	 */
	public static final String STR_POSTFIX_KEY = "KEY";

	/**
	 * defining the sign which has to be appended to the strPrefix of
	 * ESO_PropKeyList to have replacements
	 *
	 * @see ESO_PropKeyList
	 * @see #STR_POSTFIX_KEY
	 */
	public static final String STR_POSTFIX_TXT = "TXT";

	/**
	 * delimiter between the parts of a property key
	 */
	public static final String STR_DELIMITER = "_";
	
	/**
	 * when a tag starts with this String an exact matching is
	 * requested instead of trying to use as regular expression
	 */
	public static final String STR_TAG_EXACT = "!";

	/**
	 * Holds ESO_PropKeyPair entries in ascending index order, which is the order in which
	 * getStrReplacement tests them.
	 */
	private Vector vPKP_List = new Vector();

	/**
	 * constructor creating an object instance referencing a special layout of
	 * properties and their references
	 * <br>
	 * (needed for creating special substitutions-list that are dependent
	 *  from a special language content)
	 *
	 * @param strPrefix            prefix of the keywords which shall
	 *                             be listed within this ESO_PropKeyList
	 * @param strResBundle         fully qualified name of the resourcebundle
	 *                             which shall be accessed
	 * @exception Exception
	 */
	public ESO_PropKeyList(String strPrefix, String strResBundle)
			throws Exception
	{
		ResourceBundle    res=null;
	
		int nLfdNum = 0;

		String     strKeyword          = null;
		String     strKeyForKeyword    = null;
		String     strReplacement      = null;
		String     strKeyForReplacement= null;
		boolean    bNext               = true;



		// Both names are needed to build the bundle lookup and the key names.
		if ((strResBundle == null) || (strPrefix == null)) {
			throw (new NullPointerException());
		}

		// A bundle that cannot be found throws here, and the constructor fails.
		res = ResourceBundle.getBundle(strResBundle);

		// Reads pairs 0, 1, 2 and so on until an index lacks the KEY or the TXT entry. A gap ends
		// the list, so later entries are never read. If index 0 is missing, the list stays empty.
		while (bNext) {
			// Keys are built as prefix + "_" + EAO_String.toDezString(nLfdNum, 4) + "_" + KEY or
			// TXT.
			strKeyForKeyword     = strPrefix + "_" + EAO_String.toDezString(nLfdNum, 4) +
			                       "_" + STR_POSTFIX_KEY;
			strKeyForReplacement = strPrefix + "_" + EAO_String.toDezString(nLfdNum, 4) +
			                       "_" + STR_POSTFIX_TXT;
			try {
				strKeyword          = res.getString(strKeyForKeyword);
				strReplacement      = res.getString(strKeyForReplacement);
			} catch (Exception e) {
				strKeyword          = null;
				strReplacement      = null;
			}
			if ((strKeyword != null) && (strReplacement != null)) {
				ESO_PropKeyPair esoPKP = new ESO_PropKeyPair();

				esoPKP.setStrKeyForReplacement(strKeyForReplacement);
				esoPKP.setStrReplacement(strReplacement);
				esoPKP.setStrKeyForKeyword(strKeyForKeyword);
				esoPKP.setStrKeyword(strKeyword);

				vPKP_List.add(esoPKP);

				nLfdNum++;
			} else {
				bNext = false;
			}
		}// while (bNext)
	}

	/**
	 * returning the <b>Replacement</b> of a given <b>Keyword</b>
	 * and returning a specific one
	 * <br>
	 * (returns <b>null</b> if no Replacement was found)
	 * <br>
	 * <br>
	 * <b>Example</b>:
	 * <br>
	 *    keyword    : TXT
	 *    replacement: Inhalt
	 * <br>
	 * so if you're calling <i>getStrReplacement(TXT)</i>, the method
	 * returns <i>Inhalt</i>
	 *
	 * @param strToBeSearched      string that represents the keyvalue
	 * @see  #vPKP_List
	 */
	public String getStrReplacement(String strToBeSearched) {
		ESO_PropKeyPair esoPKP     = null;
		String          strKey     = null;


		if (strToBeSearched == null) {
			return (null);
		}

		// The first matching entry wins, so the order of entries in the bundle decides which one
		// wins on overlaps.
		for (int n = 0; n < vPKP_List.size(); n++) {
			esoPKP = (ESO_PropKeyPair) vPKP_List.elementAt(n);

			strKey = esoPKP.getStrKeyword();
			// A keyword that starts with "!" is tested as a plain substring. With "!abc", the
			// input "xabcx" matches.
			if (strKey.startsWith(STR_TAG_EXACT)) {
				strKey = strKey.substring(STR_TAG_EXACT.length());
				if (-1 < strToBeSearched.indexOf(strKey)) {
					return (esoPKP.getStrReplacement());
				}
			} else {
				// Otherwise the keyword is a regular expression that must match the whole input.
				// "a.c" matches "abc" but not "abcd", and an invalid pattern throws here.
				if (strToBeSearched.matches(strKey)) {
					return (esoPKP.getStrReplacement());
				}
			}
		}

		return (null);
	}
}
