package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_PropEntry;

import java.beans.PropertyChangeSupport;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;

public abstract class ESO_PropertySet
		implements ESO_PropsMeta
{
    /**
     * This name comes from the resource text and is kept when a null name is given.
     */
    protected String             strName        = ESO_ResTexte.getStringMw("ESO_PropertySet.STR.NoName");
	protected ImageIcon          icoName        = null;
    protected String             strHelp        = null;
    protected ESO_PropsEditor    esoPropsEditor = null;
    protected JPopupMenu         esoPropsPopup  = null;
    protected ESO_PropsChangeListener esoPropsChangeListener = null;
    protected ESO_JPanel         ePnlViewer     = null;
	protected PropertyChangeSupport pcSource    = null;
	protected Object             objProps       = null;

    public ESO_PropertySet() {
    	super();
    }

    /**
     * ueblicher Konstruktor
     *
     */
    public ESO_PropertySet(String strName_asR, ImageIcon icoName_asR, String strHelp_asR)
    {
        super();
        icoName = icoName_asR;
		// Name and help change only when the argument is non-null. The icon is taken as given,
		// including null.
		if (strName_asR != null) {
			strName = new String(strName_asR);
		}
		if (strHelp_asR != null) {
			strHelp = new String(strHelp_asR);
		}
    }

    /**
     * returns help if available
     */
    public String getPropsHelp() {
        return (strHelp);
    }

    /**
     * A null argument is ignored, so once help is set it cannot be cleared through this method.
     */
    public void setPropsHelp(String strNew) {
        if (strNew != null) {
            strHelp = strNew;
        }
    }

    /**
     * returns an icon (a kind of symbolic representation) if available
     */
    public ImageIcon getPropsIcon() {
        return (icoName);
    }

    public void setPropsIcon(ImageIcon icoNew) {
        icoName = icoNew;
    }

    public String getPropsName() {
        return (strName);
    }

    /**
     * A null name is ignored, so the name is never reset to null.
     */
    public void setPropsName(String strNew) {
        if (strNew != null) {
            this.strName = strNew;
        }
    }

    public ESO_PropsEditor getPropsEditor() {
    	return (esoPropsEditor);
    }

    public JPopupMenu getPropsPopup() {
        return (esoPropsPopup);
    }

    public void setPropsPopup(JPopupMenu newMenu) {
        esoPropsPopup = newMenu;// can also be a null if you intend to remove a popup;
    }

    public ESO_PropsChangeListener getPropsChangeListener() {
        return (esoPropsChangeListener);
    }

    public void setPropsChangeListener(ESO_PropsChangeListener newListener) {
        esoPropsChangeListener = newListener;// can also be a null if you intend to remove a listener;
    }

    /**
     * returns true (standard implementation is just returning true, until you
     * have implemented checker-logic in your derived class)
     */
    public boolean checkPropsDependencies(Vector vNewProps)
            throws Exception
    {
        return (true);
    }

    /**
     * returns a <code>Vector</code> containing messages about consequences
     * of a property change (standard implementation returns null)
     */
    public Vector checkPropChangeConsequences(Vector vProps, Object objItemOld, Object objItemNew)
            throws Exception
    {
        return (null);
    }

    /**
     * returns a <code>Vector</code> containing the given properties, each
     * <code>EAO_PropEntry</code> reset to its default; other entries
     * are taken over unchanged
     */
    public Vector getPropsDefault(Vector vProps)
            throws Exception
    {
        Vector vRes = new Vector();
        EAO_PropEntry eaoPe = null;


        if (vProps == null) {
            return (null);
        }

        // The result has the same size and order as the input.
        for (int n = 0; n < vProps.size(); n++) {
            try {
                // Each entry is reset in place. The objects in the result are the same objects as
                // in vProps, so the caller's vector sees the defaults too.
                eaoPe = (EAO_PropEntry) vProps.elementAt(n);
                eaoPe.setDefault();
                vRes.add(eaoPe);
            } catch (Exception e) {
                vRes.add(vProps.elementAt(n));
            }
        }

        return (vRes);
    }

    public ESO_JPanel getEPnlViewer() {
        return (ePnlViewer);
    }

    public void setEPnlViewer(ESO_JPanel ePnlViewer) {
        this.ePnlViewer = ePnlViewer;
    }

	public PropertyChangeSupport getPropsPceSource() {
		return pcSource;
	}

	public void setPropsPceSource(PropertyChangeSupport pcNewSource) {
		this.pcSource = pcNewSource;
	}

	public Object getProps() {
		return objProps;
	}

	public void setProps(Object objProps) {
		this.objProps = objProps;
	}

	/**
	 * Has no children by default. Callers must handle null.
	 */
	public Vector getPropsChildren()
	{
		return(null);
	}

	public void setPropsChildren(Vector vNewListOfChildren)
	{
		return;
	}

	/**
	 * Reports back the requested flag, so subclasses decide what applying means.
	 */
	public boolean apply(boolean bApply)
	{
		return(bApply);
	}
}
