package de.pririria.pack.ego;

// einfache Schnittstelle für Objekte, um bei EGO-Objekten nachzufragen,
//    welche Properties eingesetzt werden sollen:
public interface EGO_PublishProperties {

	// Funktionen:
	public boolean setPropsFromEgo(EGO_RootNat egoRoot);

}
