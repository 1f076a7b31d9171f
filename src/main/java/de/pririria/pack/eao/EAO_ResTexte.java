/*
 * Resolves text and integer resources by key for three groups (Na, Mw, Pd), each with a primary
 * bundle and a default bundle. getString first checks the dynamic key/value overrides in vResDyn,
 * then the group's primary bundle, then its default, then each bundle registered through addBundle
 * in the order added. If none of these has the key, the key itself comes back. The integer getters
 * parse that resolved string. The override table and the added-bundle list are static state shared
 * by all callers.
 */
package de.pririria.pack.eao;

import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Interface to constant Strings and related ...
 *
 *
 */
public class EAO_ResTexte implements EAO_Finals {

    public static ResourceBundle resNa = null;
    /**
     * All three default bundles are loaded from the same base name when the class initialises.
     */
    public static ResourceBundle resDefaultNa = ResourceBundle.getBundle ("de/pririria/pack/eao/EAO_Default");
    public static ResourceBundle resMw = null;
    public static ResourceBundle resDefaultMw = ResourceBundle.getBundle ("de/pririria/pack/eao/EAO_Default");
    public static ResourceBundle resPd = null;
    public static ResourceBundle resDefaultPd = ResourceBundle.getBundle ("de/pririria/pack/eao/EAO_Default");

    /**
     * Two parallel vectors: element 0 holds keys and element 1 holds values, and entries at the
     * same index belong together. The array stays null until the first non-null value is stored.
     */
    public static Vector [] vResDyn = null;

    // added ResourceBundles
    private static Vector resAdded = new Vector();


    private static final String STR_NULL_KEY = "NULL-KEY";
    private static final String STR_NO_KEY = "NO-KEY";
    private static final int N_NULL_KEY = -1;
    private static final int N_NO_KEY = 0;


    /**
     * Returns the bundle only when it is newly registered; a null bundle or one already contained
     * in the list yields null.
     */
    public static synchronized ResourceBundle addBundle (final ResourceBundle resToAdd) {

        // nothing
        if (resToAdd == null) {
            return null;
        }

        // considered added
        if (resAdded.contains (resToAdd)) {
            return null;
        }

        resAdded.add (resToAdd);

        return resToAdd;

    } // addBundle


    /**
     * A null value removes the key, and an existing key gets its value replaced. A new key is
     * appended. For example, ("A","x") then ("A","y") leaves one entry A→y, and ("A",null) then
     * removes it. Null or empty keys are ignored.
     */
    public static synchronized void updateResDyn (final String strKey, final String strVal) {

        // check beforehand
        if ((strKey == null) || (strKey.length() <= 0)) {
            return;
        }

        // check if we have to create
        if (vResDyn == null) {

            // still nothing
            if (strVal == null) {
                return;
            }

            // create
            vResDyn = new Vector[2];
            vResDyn [0] = new Vector ();
            vResDyn [1] = new Vector ();

        } // have to create


        // look for key
        int n = 0;
        // The loop stops with n at the matching index, or at size() when the key is absent.
        for ( ; (n < vResDyn [0].size()) && !(strKey.equals (vResDyn [0].elementAt (n))); n++) {
            // do nothing
        }

        if (strVal == null) {

            // remove, if present
            if (n < vResDyn [0].size()) {
                // Both vectors lose the same index so keys and values stay paired.
                vResDyn [0].remove (n);
                vResDyn [1].remove (n);
            }

        // is there
        } else if (n < vResDyn [0].size()) {

            // replace
            vResDyn [1].setElementAt (strVal, n);

        } else {

            // add
            vResDyn [0].add (strKey);
            vResDyn [1].add (strVal);

        } // if

    } // updateResDyn


    public static synchronized void updateResDyn (final String strKey, final Integer nVal) {

        if (nVal == null) {
            // The cast selects the String overload, so a null Integer removes the key.
            updateResDyn (strKey, (String)null);
        } else {
            updateResDyn (strKey, nVal.toString());
        }

    } // updateResDyn


    public static String getStringNa (final String strKey) {
        return getString (strKey, resNa, resDefaultNa);
    } // getStringNa


    public static String getStringMw (final String strKey) {
        return getString (strKey, resMw, resDefaultMw);
    } // getStringMw


    public static String getStringPd (final String strKey) {
        return getString (strKey, resPd, resDefaultPd);
    } // getStringPd


    public static int getIntNa (final String strKey) {
        return getInt (strKey, resNa, resDefaultNa);
    } // getIntNa


    public static int getIntMw (final String strKey) {
        return getInt (strKey, resMw, resDefaultMw);
    } // getIntMw


    public static int getIntPd (final String strKey) {
        return getInt (strKey, resPd, resDefaultPd);
    } // getIntPd


    protected static String getString (final String strKey, final ResourceBundle res, final ResourceBundle resDef) {

        // Null and empty keys return fixed markers without consulting any source.
        if (strKey == null) {
            return STR_NULL_KEY;
        }
        if (strKey.length() <= 0) {
            return STR_NO_KEY;
        }

        try {

            synchronized (EAO_ResTexte.class) {
            // Dynamic overrides win over every bundle.
            if ((vResDyn != null) && (vResDyn[0].size() > 0)) {

                for (int n=0; n < vResDyn [0].size(); n++) {

                    if (strKey.equals (vResDyn [0].elementAt (n))) {
                        return (String)vResDyn [1].elementAt (n);
                    }
                } // for

            } // if vResDyn
            } // synchronized

        } catch (final Exception e) {
            // nothing
        } // try


        // While the primary bundle field is still null, this call throws, and the default bundle
        // answers.
        try {
            return res.getString (strKey);

        } catch (final Exception e) {

            try {
                return resDef.getString (strKey);

            } catch (final Exception eDef) {

                // Added bundles are tried only after the default misses, and the first one holding
                // the key wins.
                for (int n=0; n < resAdded.size( ); n++) {

                    try {
                        return ((ResourceBundle)resAdded.elementAt (n)) .getString (strKey);
                    } catch (final Exception eAdded) {
                    }

                } // for
            } // try

            // A key found nowhere is returned unchanged.
            return strKey;

        } // try

    } // getString


    private static int getInt (final String strKey, final ResourceBundle res, final ResourceBundle resDef) {

        if (strKey == null) {
            return N_NULL_KEY;
        }
        if (strKey.length() <= 0) {
            return N_NO_KEY;
        }

        try {

            // A missing key resolves to the key text itself, so parsing fails and 0 is returned.
            // An override set through updateResDyn(key, Integer 5) parses to 5.
            return Integer.parseInt (getString (strKey, res, resDef));

        } catch (final Exception e) {
            return 0;
        }

    } // getInt


} // class EAO_ResTexte
