package de.pririria.pack.eao;

/**
 * An interface for a proxy class used to center some frequently used strings.
 */
public interface EAO_ResTexteProxy {

    /**
     * Get a String that may be constant resource. In any case though, you shall NOT change the value of the obtained string.
     *
     * If found, give it the meaning of not modifiable.
     *
     * @return  a string that may be interpreted as constant text in certain contexts, or that is defined to be so by intent.
     */
    public String getStr (String strId);

    /**
     * The numeric counterpart of getStr; how an unknown id is answered is left to each
     * implementation.
     */
    public int getInt (String strId);

} // interface EAO_ResTexteProxy
