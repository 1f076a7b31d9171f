package de.pririria.pack.eso;

import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * Default adapter: every hook below does nothing and reports "no data" or "not applied".
 */
public class ESO_PropertySetAdapter
    extends ESO_PropertySet {
    public ESO_PropertySetAdapter(String strName_asR, ImageIcon icoName_asR, String strHelp_asR)
    {
      super(strName_asR, icoName_asR, strHelp_asR);
    }

    /**
     * returns a <code>Vector</code> containing all propertyitems if any exist
     * inside the relating item (standard implementation returns null)
     */
    public Vector getPropsFromObj()
            throws Exception
    {
        return (null);
    }

    /**
     * returns true if the given properties have been applied to the
     * relating item (standard implementation returns false)
     */
    public boolean setPropsIntoObj(Vector vNewProps)
            throws Exception

    {
        return (false);
    }

    /**
     * returns a <code>Vector</code> containing all defaults
     * (standard implementation returns null)
     */
    public Vector getPropsDefault()
            throws Exception
    {
        return (null);
    }
}
