package de.pririria.pack.eso;

import java.util.Vector;

import javax.swing.JPanel;

/**
 * Edits properties as a Vector: setPropsIntoPanel fills the panel and getPropsFromPanel reads it
 * back.
 */
public interface ESO_PropsEditor
        extends ESO_Finals
{
	public JPanel getEditorPanel();

    public void setPropsIntoPanel(Vector vProps);

	/**
	 * this method returns a value greater Null, when changes were made
	 */
	public Vector getPropsFromPanel();

    public void setPropsMeta(ESO_PropsMeta esoPropsMeta);

    public ESO_PropsMeta getPropsMeta();

    public void setDetailed(boolean bNew);

    public boolean isDetailed();

    public boolean areDetailsAvailable();
}
