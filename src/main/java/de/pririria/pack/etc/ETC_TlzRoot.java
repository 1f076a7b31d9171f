/*
 * Empty marker interface that ties the Tlz response types to ETC_Finals.
 */
package de.pririria.pack.etc;

public interface ETC_TlzRoot extends ETC_Finals {
}
