package de.aldavel.apps.koala.base;

import java.io.Serializable;
import java.net.URI;

/**
 * Linkverwaltung f&uuml;r diverse Koala-Daten. Via Object-bzw.Node-Properties (KOB_Object,
 * KOB_Tree), Node-Attributes (KOB_Node), Actions, ...
 */
public class KOB_ResLink implements Comparable, Serializable, KOB_Finals {

	/** Konstanten: */
	static public final int N_NOT_FOUND = (-1);

	/** Beschreibung des Ressource-Links */
	private String strAlias = "Undefined Name";
	/** Beschreibung des Icon-Links */
	private String strUriIco = null;
	/** Identifikation der verlinkten Ressource */
	private String strUriRes = "UndefinedResUri";
	/** korrespondiert mit strUriRes */
	private URI uriRes = null;
	/** korrespondiert mit strUriIco */
	private URI uriIco = null;

	// //////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * KOB_ResLink - Konstruktor.
	 * 
	 * @param strAlias_asR
	 *            Name/Beschreibung der Reslinks, z.B. fuer Navigator o.ae.
	 * @param strUriIco_asR
	 *            Name des Icons - oder null, wenn keines gewuenscht ist.
	 * @throws Exception
	 *             Unzulaessige/ungueltige Parameter
	 */
	public KOB_ResLink(String strAlias_asR, String strUriIco_asR) throws Exception {

		// The alias must not be null. Copying a null string throws NullPointerException before any
		// field is set.
		strAlias = new String(strAlias_asR);
		// The icon is parsed before the resource URI, so an invalid icon string ends construction
		// with URISyntaxException.
		setStrUriIco(strUriIco_asR);
		// Re-parses the field default, so once construction succeeds uriRes is non-null and
		// matches strUriRes.
		setName(strUriRes);

	} // KOB_ResLink - Konstruktor
	// ///////
	// ! //////////////////////////////////////////////////////////////////////////////////////
	/**
	 * KOB_ResLink - Konstruktor.
	 * 
	 * @param strAlias_asR
	 *            Name/Beschreibung der Reslinks, z.B. fuer Navigator o.ae.
	 * @param strUriIco_asR
	 *            Name des Icons - oder null, wenn keines gewuenscht ist.
	 * @param strUriRes_asR
	 *            URI der verlinkten Ressource.
	 * @throws Exception
	 *             Unzulaessige/ungueltige Parameter
	 */
	public KOB_ResLink(String strAlias_asR, String strUriIco_asR, String strUriRes_asR) throws Exception {

		// The resource URI is parsed first. An invalid string ends construction before the alias
		// and icon are read.
		setName(strUriRes_asR);
		strAlias = new String(strAlias_asR);
		setStrUriIco(strUriIco_asR);

	} // KOB_ResLink - Konstruktor
	// ///////
	// ! //////////////////////////////////////////////////////////////////////////////////////

	// ////////////////////////////////////////////////////////////////////////////////////////////
	/** Getter: */
	public String getAlias() {

		return strAlias;

	} // getAlias
	// ///////
	// ! //////////////////////////////////////////////////////////////////////////////////////
	/** Setter: */
	public void setAlias(String strNew_asR) throws Exception {

		// A null alias throws NullPointerException and the previous alias is kept.
		strAlias = new String(strNew_asR);

	} // setAlias
	// ///////
	// ! //////////////////////////////////////////////////////////////////////////////////////
	// //////////////////////////////////////////////////////////////////////////////////////////
	// URIs komfortabel manipulieren:
	// ////////////////////////////////////////////////////////////////////////////////////////////
	/** Hostnamen/IP aus Ressourcen-URI retournieren */
	public String getHost() {

		// Returns null when the URI has no host, and also when uriRes is null, for example after a
		// failed setName.
		try {

			return uriRes.getHost();

		} catch (Exception except) {

			/** Es ist kein Host-Property definiert */
			return null;

		} // try
	} // getHost
	// ///////
	// ! //////////////////////////////////////////////////////////////////////////////////////
	/** Host in Ressourcen-URI setzen */
	public void setHost(String strNewHost_asR) throws Exception {

		// If there is no resource URI, an empty relative one is created so the components below
		// can be read.
		if (uriRes == null) {
			setName("");
		}

		uriRes = new URI(uriRes.getScheme(), uriRes.getUserInfo(), strNewHost_asR, uriRes.getPort(), uriRes.getPath(), uriRes.getQuery(), uriRes
		        .getFragment());
		strUriRes = uriRes.toString();

	} // setHost
	// ///////
	// ! //////////////////////////////////////////////////////////////////////////////////////
	/** Port aus Ressourcen-URI retournieren */
	public int getPort() {

		// Returns N_NOT_FOUND both for a URI without a port and for a null uriRes, because URI
		// also reports a missing port as -1.
		try {

			return uriRes.getPort();

		} catch (Exception except) {

			/** Es ist kein Port-Property definiert */
			return N_NOT_FOUND;

		} // try
	} // getPort
	// ///////
	// ! //////////////////////////////////////////////////////////////////////////////////////
	/** Port in Ressourcen-URI setzen */
	public void setPort(int nNewPort_asR) throws Exception {

		if (uriRes == null) {
			setName("");
		}

		uriRes = new URI(uriRes.getScheme(), uriRes.getUserInfo(), uriRes.getHost(), nNewPort_asR, uriRes.getPath(), uriRes.getQuery(), uriRes
		        .getFragment());

		strUriRes = uriRes.toString();

	} // setPort
	// ///////
	// ! //////////////////////////////////////////////////////////////////////////////////////
	// //////////////////////////////////////////////////////////////////////////////////////////
	// Getter/Setter der GeruestVariablen:
	// ////////////////////////////////////////////////////////////////////////////////////////////
	/** Getter: */
	public String getName() {

		return strUriRes;

	} // getName
	// ///////
	// ! //////////////////////////////////////////////////////////////////////////////////////
	/** Setter: */
	public void setName(String strNewName_asR) throws Exception {

		if (strNewName_asR == null) {
			throw new NullPointerException();
		}

		// Both fields are cleared before parsing. After an invalid name, getName returns null and
		// the URI getters fall back to null or N_NOT_FOUND.
		strUriRes = null;
		uriRes = null;

		uriRes = new URI(strNewName_asR);
		strUriRes = new String(strNewName_asR);

	} // setName
	// ///////
	// ! //////////////////////////////////////////////////////////////////////////////////////
	/** Getter: */
	public String getFilename() {

		try {

			// getPath returns null for opaque URIs such as "mailto:x", and the catch covers a null
			// uriRes.
			return uriRes.getPath();

		} catch (Exception except) {

			/** Es ist kein Fileproperty definiert */
			return null;

		} // try

	} // getFilename
	// ///////
	// ! //////////////////////////////////////////////////////////////////////////////////////
	/** Setter: */
	public void setFilename(String strNewName_asR) throws Exception {

		// Replaces the whole resource URI, not only its path. Unlike setName, an invalid name
		// keeps the previous values.
		if (strNewName_asR == null) {
			throw new NullPointerException();
		}

		uriRes = new URI(strNewName_asR);
		strUriRes = uriRes.toString();

	} // setFilename
	// ///////
	// ! //////////////////////////////////////////////////////////////////////////////////////

	// ////////////////////////////////////////////////////////////////////////////////////////////
	/** Controller-Variablen */

	/** Getter: */
	public String getStrUriIco() {

		return strUriIco;

	} // getStrUriIco
	// ///////
	// ! //////////////////////////////////////////////////////////////////////////////////////
	/** Setter: */
	public void setStrUriIco(String strNew_asR) throws Exception {

		// null means no icon, so both icon fields are cleared.
		if (strNew_asR == null) {

			strUriIco = null;
			uriIco = null;

			return;
		}

		// Cleared before parsing, so an invalid icon string leaves no icon rather than the
		// previous one.
		strUriIco = null;
		uriIco = null;

		uriIco = new URI(strNew_asR);
		strUriIco = strNew_asR;

	} // setStrUriIco
	// ///////
	// ! //////////////////////////////////////////////////////////////////////////////////////

	// ////////////////////////////////////////////////////////////////////////////////////////////
	// Vergleichsmethoden:
	// ////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Gleichheitsvergleich mit Alias und Ressourcen-URI.
	 * 
	 * @param objToCompare
	 *            KOB_ResLink-Objekt, mit dem der Vergleich durchzufuehren ist.
	 * @return TRUE=> Gleich, Else FALSE.
	 */
	public boolean equals(KOB_ResLink objToCompare) {

		// Compares alias and resource URI but not the icon. This overloads equals(Object), so it
		// is only chosen when the argument's static type is KOB_ResLink. A null argument throws
		// NullPointerException.
		if (!strAlias.equals(objToCompare.getAlias())) {
			return false;
		}

		if (!strUriRes.equals(objToCompare.getName())) {
			return false;
		}

		return true;

	} // equals
	// ///////
	// ! //////////////////////////////////////////////////////////////////////////////////////
	/**
	 * KOB_ResLink - Vergleichsoperator (nach Alias).
	 * 
	 * @param objToCompare
	 *            Objekt, mit dem der Vergleich durchzufuehren ist.
	 * @return int Vergleichsergebnis.
	 */
	public int compareTo(Object objToCompare) {

		// Orders by alias only, so links with the same alias and different resources compare as 0
		// while equals returns false.
		if (objToCompare == null) {
			throw new NullPointerException();
		}

		// An argument of any other type throws ClassCastException.
		KOB_ResLink resLinkToCompare = (KOB_ResLink) objToCompare;
		return getAlias().compareTo(resLinkToCompare.getAlias());

	} // compareTo
	// ///////
	// ! //////////////////////////////////////////////////////////////////////////////////////

	// ////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Standardisierte toString-Implementation.
	 */
	public String toString() {

		return strAlias;

	} // toString
	// ///////
	// ! //////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Ausfuehrliche Informationen ueber das Objekt, fuer Debugging-Taetigkeiten o.ae.
	 */
	public String toStringDebug() {

		// append(this) adds the alias through toString. The hash code shown is the identity one
		// because this class does not override hashCode.
		String strResult = new StringBuilder("###> KOB_ResLink, Objekt: ").append(this).append(", ").append(getClass().getName()).append('@')
		        .append(Integer.toHexString(hashCode())).append("\n---------------------------------------------------------------------------")
		        .append("\n").append("\n                strAlias: ").append(strAlias).append("\n                 strName: ").append(strUriRes)
		        .append("\n               strUriIco: ").append(strUriIco).toString();

		return strResult;

	} // toStringDebug
	// ///////
	// ! //////////////////////////////////////////////////////////////////////////////////////

	// ////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Serialisierungsmethoden.
	 */
	protected KOB_ResLink() {
	} // KOB_ResLink - Default-Konstruktor
	// ///////
	// ! //////////////////////////////////////////////////////////////////////////////////////

} // KOB_ResLink
// //////////////////////////////////////////////////////////////////////////////////////////////
// Datei- Ende
// //////////////////////////////////////////////////////////////////////////////////////////////
