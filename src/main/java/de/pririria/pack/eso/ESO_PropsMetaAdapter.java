package de.pririria.pack.eso;

import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;

public class ESO_PropsMetaAdapter
    extends ESO_PropertySetAdapter {
    private Object objRelating = null;

    /**
     * keeps a reference to the relating object together with name, icon,
     * help and popup
     *
     * @param objBezug_asR relating object; its toString() is the initial name
     */
    public ESO_PropsMetaAdapter(Object objBezug_asR, String strName_asR,
                              ImageIcon icoName_asR, String strHelp_asR, JPopupMenu jPopup_asR) {
        // objBezug_asR must not be null, because its toString() supplies the initial name.
        super(objBezug_asR.toString(), icoName_asR, strHelp_asR);
        objRelating = objBezug_asR;
        if (strName_asR != null) {
            /*
            * a given name replaces the initial one; resetting a name to
            * null would be NONSENSE
            */
            setPropsName(strName_asR);
        }
        // Set unconditionally, so a null popup leaves the object without a popup.
        setPropsPopup(jPopup_asR);
    }

    public Object getObjRelating() {
        return (objRelating);
    }

}
