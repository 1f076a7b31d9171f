/*
 * Two callbacks, each handed the ESO_PropsMeta they concern.
 */
package de.pririria.pack.eso;

public interface ESO_PropsChangeListener
{
	public void prepareCall_getPropsFromObj(ESO_PropsMeta esoPropsMeta);

	public void doneCall_setPropsIntoObj(ESO_PropsMeta esoPropsMeta);
}
