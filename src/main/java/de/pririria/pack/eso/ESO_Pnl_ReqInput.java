package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_PropConstraints;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_PropEntryTree;
import de.pririria.pack.eao.EAO_ReqInput;
import de.pririria.pack.emu.EMU_IfaChooserAdapter;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.lang.reflect.Constructor;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Panel that picks one input component from the request id and later builds the response for the
 * same id; both switches must list the same ids.
 */
public class ESO_Pnl_ReqInput extends ESO_JPanel
							  implements PropertyChangeListener {
	private EAO_ReqInput eaoRiReq = null;
	private ESO_JPanel ePnlInput = null;
	private JTextArea jTxtComment = null;	// String wird als Kommentar angezeigt
	private int nCommentRows = ESO_ResTexte.getIntMw("ESO_Pnl_ReqInput.INT.NumOfCommentRows");
	private int nCommentCols = ESO_ResTexte.getIntMw("ESO_Pnl_ReqInput.INT.NumOfCommentCols");
	private JTextArea jTxtEditor = null;	// Editor
	private int nEditorRows = ESO_ResTexte.getIntMw("ESO_Pnl_ReqInput.INT.NumOfEditorRows");
	private int nEditorCols = ESO_ResTexte.getIntMw("ESO_Pnl_ReqInput.INT.NumOfEditorCols");

	// Dient zur Stringauswahl
	private ESO_Pnl_Chooser ePnlStrListChooser = null;

	// Dient zum Anzeigen der Properties
	private ESO_Pnl_Properties ePnlProperties = null;

	private ESO_PropsMeta esoPropsMeta = null;

	// Kommt von Aussen und wird bei den Eingabekomponenten angemeldet
	private PropertyChangeListener pceListener = null;

	// Werden nachdem die Eingabe ermittelt wurde gelesen
	private String strButOk = ESO_Ui_Controller.getStrButApply();
	private String strButAbort = ESO_Ui_Controller.getStrButReject();

	/**
	 * A null request is rejected at once; the listener may be null and is then never registered.
	 */
	public ESO_Pnl_ReqInput(EAO_ReqInput eaoRiReq_, PropertyChangeListener pceListener_) {
		if (eaoRiReq_ == null)
			throw(new NullPointerException());
		eaoRiReq = eaoRiReq_;
		pceListener = pceListener_;
		// Field initializers have already run here, so the comment and editor sizes and the
		// default button texts exist before initialize builds the components and overrides the
		// texts.
		initialize();
	}

	/**
	 * Diese Methode liefert die Antwort auf den "Request".
	 * Liefert einen Wert - auch wenn bOk z.B. false ist
	 *
	 */
	public EAO_PropEntry getResponse(boolean bOk) {
		try {
			// Stammt - wie alles andere auch - aus der Initialisierung
			EAO_PropEntry eaoPe = eaoRiReq.getRequest(null);
			String strId = eaoRiReq.getRequest(null).getStrId();

			if (strId.equalsIgnoreCase("008082020101")) {
				// Speicherung per String
				EAO_PropEntry eaoPeResult;
				if (bOk) {
					eaoPeResult = new EAO_PropEntry("008082020101",
													jTxtEditor.getText());
					return(eaoPeResult);
				} else {
					eaoPeResult = new EAO_PropEntry("008082020101",
													"");
					return(eaoPeResult);
				}
			} else if (strId.equalsIgnoreCase("008082020102")) {
				// Bool vorhanden (OK)
				EAO_PropEntry eaoPeResult;
				if (bOk) {
					eaoPeResult = new EAO_PropEntry("008082020102",
													true);
					return(eaoPeResult);
				} else {
					eaoPeResult = new EAO_PropEntry("008082020102",
													false);
					return(eaoPeResult);
				}
			} else if (strId.equalsIgnoreCase("008082020103")) {
				// Bool vorhanden (JA, NEIN)
				EAO_PropEntry eaoPeResult;
				if (bOk) {
					eaoPeResult = new EAO_PropEntry("008082020103",
													true);
					return(eaoPeResult);
				} else {
					eaoPeResult = new EAO_PropEntry("008082020103",
													false);
					return(eaoPeResult);
				}
			} else if (strId.equalsIgnoreCase("008082020104")) {
				// String Auswahl
				EAO_PropEntry eaoPeResult;
				eaoPeResult = new EAO_PropEntry("008082020104",
												ePnlStrListChooser.getChoosedFile());
				return(eaoPeResult);
			} else if (strId.equalsIgnoreCase("008082020107")) {
				// Wir muessen von Hand die Werte ermitteln
				ePnlProperties.doActionButApply();
				EAO_PropEntry eaoPeResult;
				eaoPeResult = new EAO_PropEntry("008082020107",
												esoPropsMeta.getProps());
				return(eaoPeResult);
			} else if (strId.equalsIgnoreCase("008082020105")) {
				ePnlProperties.doActionButApply();
				EAO_PropEntry eaoPeResult;
				// Exact class comparison: a subclass of EAO_PropEntryTree takes the plain-entry
				// branch.
				if (EAO_PropEntryTree.class == eaoPe.getClass()) {
					// Eine Baumstruktur
					eaoPeResult = getResultTree(true, ePnlProperties.getEsoTree().getEsoTmRoot());
				} else {
					// For a plain entry the tree is still applied and read, but only the root
					// value is returned, without children.
					eaoPeResult = getResultTree(true, ePnlProperties.getEsoTree().getEsoTmRoot());
					eaoPeResult = new EAO_PropEntry("008082020105",
													eaoPeResult.getObjValue());
				}
				return(eaoPeResult);
			}
		} catch (Exception e) {
			e.printStackTrace();
			/* Wird ignoriert */
		}
		// Reached for an id not handled above, or after an exception was printed.
		throw(new NullPointerException());
	}

	/**
	 * Liest private PropertyString
	 */
	public String getStrButOk() {
		return(strButOk);
	}

	/**
	 * Liest private PropertyString
	 */
	public String getStrButAbort() {
		return(strButAbort);
	}

	/**
	 * Mit diesem PCE-Listener kommunizieren die Knoten des Baumes.
	 * Wir passen nur auf, dass wir die Elemente, die neu eingefuegt und geloescht
	 * werden, wieder beim Baum an- und abmelden, damit das Mailing funktioniert.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent e) {
		// For AddTreeElement the old value is the parent PropsMeta and the new value the added
		// one; for DelTreeElement the old value is the element to remove.
		boolean bTreeChanged = false;
		String strId = e.getPropertyName();
		if ("ESO_ReqInput_PCE.DelTreeElement".equals(strId))
			bTreeChanged = delElement(ePnlProperties.getEsoTree().getEsoTmRoot(), e.getOldValue());
		if ("ESO_ReqInput_PCE.AddTreeElement".equals(strId))
			bTreeChanged = addElement(ePnlProperties.getEsoTree().getEsoTmRoot(), e.getOldValue(), e.getNewValue());
		// Structure event first, then every node receives its current children.
		if (bTreeChanged) {
			ePnlProperties.getEsoTree().getEsoTmRoot().fireTreeStructureChanged(this);
			mailToAllPropsMeta(ePnlProperties.getEsoTree().getEsoTmRoot());
		}
	}

	/**
	 * initialize the class.
	 */
	protected void initialize() {
		try {
			setLayout(new BorderLayout());
			// Die Art der "Benutzeranfrage" bestimmt, welche Eingabekomponente
			// eingesetzt wird
			String strId = eaoRiReq.getRequest(null).getStrId();

			if (strId.equalsIgnoreCase("008082020101")) {
				// Speicherung per String
				add(this.getEPnlStrInput(), BorderLayout.CENTER);
				// Null abort text for ids 101 and 102; getStrButAbort then returns null.
				strButAbort = null;
			} else if (strId.equalsIgnoreCase("008082020102")) {
				// Bool vorhanden, aber nur ok ...
				add(this.getEPnlOkInput(), BorderLayout.CENTER);
				strButAbort = null;
				strButOk = ESO_Ui_Controller.getStrButOk();
			} else if (strId.equalsIgnoreCase("008082020103")) {
				// Bool vorhanden, aber Ja oder Nein ...
				add(this.getEPnlYesNoInput(), BorderLayout.CENTER);
				strButAbort = ESO_Ui_Controller.getStrButNo();
				strButOk = ESO_Ui_Controller.getStrButYes();
			} else if (strId.equalsIgnoreCase("008082020104")) {
				// String-Auswahl
				add(this.getEPnlStrListChooser(), BorderLayout.CENTER);
			} else if (strId.equalsIgnoreCase("008082020107")) {
				// Nutzung des vorhandenen PropertyEditors
				EAO_PropConstraints eaoPc = new EAO_PropConstraints();
				// No formatter props are set, so getTm uses the no-arg constructor of this class.
				eaoPc.setObjFormatter(ESO_K2P_Prop1107.class.getName());
				EAO_PropEntry eaoPe = eaoRiReq.getRequest(null);
				add(this.getEPnlProperties(eaoPe, eaoPc, null), BorderLayout.CENTER);
			} else if (strId.equalsIgnoreCase("008082020105")) {
				// Eigene PE als baumartige Struktur.
				// Der Sender bestimmt, ob es sich um eine Baumstruktur oder eine normale PropertyEntry
				// handelt und liefert deren Constraints oder auch die Children.
				EAO_PropEntry eaoPe = eaoRiReq.getRequest(null);
				// Only an exact EAO_PropEntryTree passes its children on; otherwise the tree holds
				// only what the PropsMeta itself reports.
				if (EAO_PropEntryTree.class == eaoPe.getClass())
					add(this.getEPnlProperties(eaoPe,
								   			   eaoPe.getEaoConstraints(),
								   			   ((EAO_PropEntryTree) eaoPe).getTreeChildren()),
								   			   BorderLayout.CENTER);
				else
					add(this.getEPnlProperties(eaoPe, eaoPe.getEaoConstraints(), null), BorderLayout.CENTER);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	// Erzeugt ein Panel fuer die Eingabe eines Texts
	private JPanel getEPnlStrInput() {
		// Shared with getEPnlOkInput through ePnlInput; whichever runs first fixes the content.
		if (ePnlInput == null) {
			try {
				ePnlInput = new ESO_JPanel(new BorderLayout());
				ePnlInput.add(BorderLayout.CENTER, this.getJTxtComment());
				ePnlInput.add(BorderLayout.SOUTH, this.getJTxtEditor());
				if (pceListener != null)
					ePnlInput.addPropertyChangeListener(pceListener);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return(ePnlInput);
	}

	// Erzeugt ein Panel fuer die Quittierung eines Textes
	private JPanel getEPnlOkInput() {
		if (ePnlInput == null) {
			try {
				ePnlInput = new ESO_JPanel(new BorderLayout());
				ePnlInput.add(BorderLayout.CENTER, this.getJTxtComment());
				if (pceListener != null)
					ePnlInput.addPropertyChangeListener(pceListener);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return(ePnlInput);
	}

	// Erzeugt ein Panel fuer die Eingabe von Ja, Nein
	private JPanel getEPnlYesNoInput() {
		// Same panel as OK; yes and no differ only in the button texts set in initialize.
		return(this.getEPnlOkInput());
	}

	// Das Kommentarfeld
	private JTextArea getJTxtComment() {
		if (jTxtComment == null) {
			try {
				jTxtComment = new JTextArea(eaoRiReq.getRequest(null).getStrValue(), nCommentRows, nCommentCols);
				jTxtComment.setEditable(false);
				jTxtComment.setBackground(ESO_Ui_Controller.getColBgDisabled());
				if (pceListener != null)
					jTxtComment.addPropertyChangeListener(pceListener);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return(jTxtComment);
	}
	
	// Editor fuer direkte Eingaben
	private JTextArea getJTxtEditor() {
		if (jTxtEditor == null) {
			try {
				jTxtEditor = new JTextArea(nEditorRows, nEditorCols);
				if (pceListener != null)
					jTxtEditor.addPropertyChangeListener(pceListener);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return(jTxtEditor);
	}

	// Erzeugt ein Panel fuer die Auswahl eines Strings
	private JPanel getEPnlStrListChooser() {
		if (ePnlStrListChooser == null) {
			try {
				EMU_IfaChooserAdapter emuChooser = new EMU_IfaChooserAdapter(eaoRiReq.getRequest(null));
				ePnlStrListChooser = new ESO_Pnl_Chooser(emuChooser.getChoosed().strAlias, emuChooser);
				ePnlStrListChooser.setShowStart(false);
				ePnlStrListChooser.setManualEdit(false);
				if (pceListener != null)
					ePnlStrListChooser.addPropertyChangeListener(pceListener);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return(ePnlStrListChooser);
	}

	// Erzeugt ein Panel fuer das Property-Fenster
	private JPanel getEPnlProperties(EAO_PropEntry eaoPe, EAO_PropConstraints eaoPc, Vector vPeChildren) {
		// Created once; on later calls the arguments are ignored.
		if (ePnlProperties == null) {
			try {
				ePnlProperties = new ESO_Pnl_Properties();	// Wir benutzen nur dessen Baummaschine
				ePnlProperties.setJPanNorth(null);
				ePnlProperties.setJPanPropComment(null);
				// The panel's own buttons are hidden; getResponse calls doActionButApply itself.
				ePnlProperties.setBButOkVisible(false);
				ePnlProperties.setBButApplyVisible(false);
				ePnlProperties.setBButCancelVisible(false);
				// Spendieren ein neues, mit eigenem Renderer ausuestattetes Baummodelmuster ...
				ESO_JTree eTree = new ESO_JTree();
				eTree.setCellRenderer(new ESO_Mtr_TreeCellRenderer());
				eTree.setEsoTmRoot(getTm(eaoPe, eaoPc, vPeChildren));
				ePnlProperties.setEsoTree(eTree); 
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return(ePnlProperties);
	}


	// Erzeugt ein TreeModel aus den Inhalten des PropsMeta
	private ESO_TreeModel getTm(EAO_PropEntry eaoPe, EAO_PropConstraints eaoPc, Vector vPeChildren) {
		ESO_TreeModel eTm;
		try {
			String strMetaClass = (String) eaoPc.getObjFormatter();
			Object objMetaClassParams = eaoPc.getObjFormatterProps();
			// Sorgt dafuer, dass die notwendigen Formatierer erzeugt werden
			Class classPropsMeta = Class.forName(strMetaClass);
			if (objMetaClassParams == null) {
				// Der ganz normale Fall .....
				Object objPropsMeta = classPropsMeta.newInstance();
				esoPropsMeta = (ESO_PropsMeta) objPropsMeta;
			} else {
				// Es wird eine Klassenbeschreibung in den Constraints mitgeliefert
				Class[] classParaTypes = new Class[1];
				classParaTypes[0] = objMetaClassParams.getClass();
				Object[] classParaList = new Object[1];
				classParaList[0] = objMetaClassParams;

				// getConstructor matches the runtime class of the params exactly; a constructor
				// declared with a supertype parameter is not found.
				Constructor objConstructor = classPropsMeta.getConstructor(classParaTypes);
				Object objPropsMeta = objConstructor.newInstance(classParaList);
				esoPropsMeta = (ESO_PropsMeta) objPropsMeta;
			}

			esoPropsMeta.setProps(eaoPe.getObjValue());
			Vector vPmChildren = esoPropsMeta.getPropsChildren();
			PropertyChangeSupport pceSrc = esoPropsMeta.getPropsPceSource();
			// Each node with a change source reports add and delete requests to propertyChange.
			if (pceSrc != null)
				pceSrc.addPropertyChangeListener(this);

			eTm = new ESO_TreeModel();
			eTm.setEsoTreeParent(null);
			eTm.setObjPayload(esoPropsMeta);
			ESO_PropsMeta esoPmChild;
			EAO_PropEntryTree eaoPeChild;
			EAO_PropConstraints eaoPcChild;
			// Children reported by the PropsMeta come first, then those from the request tree, in
			// vector order.
			if (vPmChildren != null) {
				for (int n = 0; n < vPmChildren.size(); n++) {
					esoPmChild = (ESO_PropsMeta) vPmChildren.elementAt(n);
					eTm.addChild(this, this.getTm(esoPmChild));
				}
			}
			if (vPeChildren != null) {
				for (int n = 0; n < vPeChildren.size(); n++) {
					eaoPeChild = (EAO_PropEntryTree) vPeChildren.elementAt(n);
					eaoPcChild = eaoPeChild.getEaoConstraints();
					eTm.addChild(this, this.getTm(eaoPeChild, eaoPcChild, eaoPeChild.getTreeChildren()));
				}
				return(eTm);
			}
		} catch (Throwable e) {
			// Any failure in this node yields an empty model in its place.
			e.printStackTrace();
			eTm = new ESO_TreeModel();
		}
		return(eTm);
	}

	// Erzeugt ein TreeModel aus den Inhalten des PropsMeta
	private ESO_TreeModel getTm(ESO_PropsMeta esoPm) {
		ESO_TreeModel eTm;
		try {
			Vector vPmChildren = esoPm.getPropsChildren();
			PropertyChangeSupport pceSrc = esoPm.getPropsPceSource();
			if (pceSrc != null)
				pceSrc.addPropertyChangeListener(this);

			eTm = new ESO_TreeModel();
			eTm.setEsoTreeParent(null);
			eTm.setObjPayload(esoPm);
			ESO_PropsMeta esoPmChild;
			if (vPmChildren != null) {
				for (int n = 0; n < vPmChildren.size(); n++) {
					esoPmChild = (ESO_PropsMeta) vPmChildren.elementAt(n);
					eTm.addChild(this, this.getTm(esoPmChild));
				}
				return (eTm);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			eTm = new ESO_TreeModel();
		}
		return(eTm);
	}

	// Loescht einen entsprechenden Eintrag im Baummodell.
	// Der Wurzelknoten ist ausdruecklich ausgenommen
	// Wir suchen das gewuenschte Element
	private boolean delElement(ESO_TreeModel eTm, Object objToDelete) {
		// Compares payloads by identity and removes only the first match.
		Vector vHlp;	// Zwischenspeicherung des Vaterelements
		vHlp = eTm.getVChildren();
		ESO_PropsMeta ePm;
		if (vHlp != null) {
			for (int n = 0; n < vHlp.size(); n++) {
				ePm = (ESO_PropsMeta) ((ESO_TreeModel) vHlp.elementAt(n)).getObjPayload();
				if (ePm == objToDelete) {
					vHlp.remove(n);
					// Jetzt abmelden
					PropertyChangeSupport pceSrc = ePm.getPropsPceSource();
					if (pceSrc != null)
						pceSrc.removePropertyChangeListener(this);
					return(true);
				}
				// Depth-first; stops as soon as a subtree reports a removal.
				if (delElement((ESO_TreeModel) vHlp.elementAt(n), objToDelete))
					return(true);
			}
			return(false);
		}
		return(false);
	}

	// Fuegt ein Element hinzu
	private boolean addElement(ESO_TreeModel eTm, Object objParent, Object objToAdd) {
		Vector vHlp;	// Zwischenspeicherung des Vaterelements
		ESO_TreeModel eTmParent;
		ESO_PropsMeta ePm = (ESO_PropsMeta) eTm.getObjPayload();
		// Identity match; the root is checked before its children, so the first match in
		// depth-first order gets the new child.
		if (ePm == objParent) {
			// Gefunden
			eTmParent = eTm;
			ESO_PropsMeta ePmChild = (ESO_PropsMeta) objToAdd;
			ESO_TreeModel eTmChild = new ESO_TreeModel();
			eTmChild.setObjPayload(ePmChild);
			eTmParent.addChild(this, eTmChild);
			// Und den PCSource anmelden, damit wir ihn bearbeiten koennen
			PropertyChangeSupport pceSrc = ePmChild.getPropsPceSource();
			if (pceSrc != null)
				pceSrc.addPropertyChangeListener(this);
			return(true);
		}
		// Ansonsten ermitteln wir alle Kinder des aktuellen Knotens ...
		vHlp = eTm.getVChildren();
		if (vHlp != null) {
			for (int n = 0; n < vHlp.size(); n++) {
				if (addElement((ESO_TreeModel) vHlp.elementAt(n), objParent, objToAdd))
					return(true);
			}
			return(false);
		}
		return(false);
	}
	
	// Mailt an alle Knoten (PropsMeta) des Baumes die Kinder dieses Knotens, so dass sich jeder seine
	// Konsistenz selbst pruefen kann.
	private void mailToAllPropsMeta(ESO_TreeModel eTm) {
		ESO_PropsMeta ePm = (ESO_PropsMeta) eTm.getObjPayload();
		Vector vChildren = eTm.getVChildren();
		Vector vEpm = new Vector();
		// Nodes with a null children vector are not updated and keep what they had.
		if (vChildren != null) {
			for (int n = 0; n < vChildren.size(); n++)
				vEpm.add(((ESO_TreeModel) vChildren.elementAt(n)).getObjPayload());
			ePm.setPropsChildren(vEpm);
		}
		if (vChildren != null) {
			for (int n = 0; n < vChildren.size(); n++)
				mailToAllPropsMeta((ESO_TreeModel) vChildren.elementAt(n));
			return;
		}
	}

	// Geht den Baum von der Wurzel aus durch und sammelt alle Werte vom Knoten - unabhaengig davon
	// ob es sich um eine einfache PropertyEntry und EntryTree handelt.
	private EAO_PropEntryTree getResultTree(boolean bApply, ESO_TreeModel eTm) {
		if (eTm == null)
			throw(new NullPointerException());
		ESO_PropsMeta ePm = (ESO_PropsMeta) eTm.getObjPayload();
		// Apply runs before getProps so the value read reflects the committed edits.
		ePm.apply(bApply);
		EAO_PropEntryTree eaoPeResult = new EAO_PropEntryTree("008082020105", ePm.getProps());
		Vector vHlp = eTm.getVChildren();
		if (vHlp != null) {
			// Children are collected recursively in the same order as in the model.
			for (int n = 0; n < vHlp.size(); n++)
				eaoPeResult.addTreeChild(getResultTree(bApply, (ESO_TreeModel) vHlp.elementAt(n)));
			return(eaoPeResult);
		}
		return(eaoPeResult);
	}

}
