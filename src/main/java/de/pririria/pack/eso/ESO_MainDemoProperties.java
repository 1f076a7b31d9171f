/*
 * Demo property set with a boolean, a string and an integer, exchanged as a Vector of
 * EAO_PropEntry objects in that fixed order. getPropsFromObj exports the current values,
 * setPropsIntoObj reads them back by position, and getPropsDefault offers replacement values under
 * the same ids. When help is enabled, the constructor builds an ESO_Pnl_PropEditor from the
 * current values and registers this set with it.
 */
package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_PropEntry;

import java.util.Vector;

import javax.swing.ImageIcon;

public class ESO_MainDemoProperties extends ESO_PropertySet {

	private boolean bHasHelp = true;
	private String strEsoDemo = "Ein Beispiel für einen String.";
	private boolean bEsoDemo = true;
	private int nEsoDemo = 37;
	
	public ESO_MainDemoProperties (String strName, ImageIcon icoName, boolean bHasHelp) {
		super (strName, icoName, null);
		// Field initializers have run by now, so instance Eins yields "Ein Beispiel für einen
		// String., Instanz: Eins".
		this.strEsoDemo += ", Instanz: " + strName;
		this.bHasHelp = bHasHelp;
		if (bHasHelp) {
			try {
				// A failure here is only printed, and esoPropsEditor is left unassigned by this
				// constructor.
				esoPropsEditor = new ESO_Pnl_PropEditor (getPropsFromObj ());
				esoPropsEditor.setPropsMeta (this);
			} catch (Exception e) { e.printStackTrace (); }
		}
	}

	public String getPropsHelp () {
		if (bHasHelp) {
			return ("Bedienungshinweis zu 'ESO_MainDemoProperties', Instanz: " + strName + ".");
		} else {
			return null;
		}
	}

	public Vector getPropsFromObj () throws Exception {
		Vector vResult = new Vector ();
		System.out.println ("ESO_MainDemoProp, 'getPropsFromObj ()' called!");
		vResult.add (new EAO_PropEntry ("Ein Boolean-Attribut", bEsoDemo, false));
		vResult.add (new EAO_PropEntry ("Ein String-Attribut", strEsoDemo, false));
		vResult.add (new EAO_PropEntry ("Ein Integer-Attribut", nEsoDemo));
		return vResult;
	}

	public boolean setPropsIntoObj (Vector vNewProps) throws Exception {
		System.out.println ("ESO_MainDemoProp, 'setPropsIntoObj ()' called!");
		// Anything but exactly three entries is refused and leaves all fields unchanged.
		if ((vNewProps == null) || (3 != vNewProps.size ())) {
			return false;
		}
		// Fields are written one by one, so a failing cast on a later entry leaves the earlier
		// fields already updated.
		EAO_PropEntry emuPe = (EAO_PropEntry) vNewProps.elementAt (0);
		bEsoDemo = emuPe.getBooleanValue ();
		emuPe = (EAO_PropEntry) vNewProps.elementAt (1);
		strEsoDemo = emuPe.getStrValue ();
		emuPe = (EAO_PropEntry) vNewProps.elementAt (2);
		nEsoDemo = emuPe.getIntValue ();
		return true;
	}

	/**
	 * liefert die Normalwerte aller enthaltenen Attribute
	 */
	public Vector getPropsDefault () throws Exception {
		Vector vResult = new Vector ();
		System.out.println ("MainDemoProp: getPropsDefault ()");
		vResult.add (new EAO_PropEntry ("Ein Boolean-Attribut", false));
		vResult.add (new EAO_PropEntry ("Ein String-Attribut", "Set to Default"));
		vResult.add (new EAO_PropEntry ("Ein Integer-Attribut", 21099));
		return vResult;
	}

}
