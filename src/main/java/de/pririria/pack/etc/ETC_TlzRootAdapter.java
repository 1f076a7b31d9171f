package de.pririria.pack.etc;

import java.io.Serializable;

/**
 * works as the very basic implementation of all interfaces ETC_Tlz*.
 */
public class ETC_TlzRootAdapter implements ETC_TlzRoot, Serializable {
}
