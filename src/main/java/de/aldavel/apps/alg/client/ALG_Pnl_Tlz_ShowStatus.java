package de.aldavel.apps.alg.client;

import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eao.EAO_TimeBase;
import de.pririria.pack.eao.EAO_Timestamp;
import de.pririria.pack.eca.ECA_Sprintf;
import de.pririria.pack.eca.ECA_Tools;
import de.pririria.pack.emet.eprof.EPROF_BuildStore_Tlz;
import de.pririria.pack.emet.eprof.EPROF_Check_TlzSpecTupl;
import de.pririria.pack.emet.eprof.EPROF_Store;
import de.pririria.pack.eso.ESO_Dlg_ErrorMsg;
import de.pririria.pack.eso.ESO_JLabel;
import de.pririria.pack.eso.ESO_JPanel;
import de.pririria.pack.eso.ESO_JTextField;
import de.pririria.pack.eso.ESO_Tf_Timestamp;
import de.aldavel.apps.alg.base.ABA_ResLink;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JDialog;
import javax.swing.SwingConstants;
import javax.swing.event.AncestorEvent;

/**
 *	Klasse {@link ALG_Pnl_Tlz_ShowStatus}: 
 * Panel, welches die aktuellen Tlz-Verhältnisse einer Ressource von Lastprofil anzeigt.
 */
public class ALG_Pnl_Tlz_ShowStatus
// Vererbung:
	extends
		ESO_JPanel
// Interface-Implementation:
	implements
		ALG_Ifc_Ticker 
	{

  /**
   * Referenz auf das Programmfenster im KommentarTool.
   */
  ALG_MainKtxt
    algKtxt = null;
  
  /**
   * Referenz auf das EPROF_Store, welches für dieses Panel gerade angezeigt wird.
   */
  private EPROF_Store
  	eprofStore = null;
  
  /**
   * Resource-Bundle.
   */
  private ResourceBundle
  	res = null;

  /**
   * Referenz auf einen übergebenen JDialog, welchem das Panel angehört. (Soll <code>null</code> sein,
   * wenn dieses Panel in diesem Komponenten Tree den Root bildet.
   */
  private JDialog
  	dialogParent = null;
  
  /**
   * Der ABA-Ressourcenlink, welcher für die Verwaltung der die Ressourcen der Lastprofile steht.
   */
  private ABA_ResLink
  	abaResLink = null;
  
  /**
   * Hier werden die bisher gefundenen Fehler als Bitmaske (N_ERR_CHECK_*) eingetragen.
   * Ist die Variable auf 0, so sind alle Prüfungen OK.
   */
  private int
  	nErrorInCheck = 0;
  
  /**
   * Der Ticker-Thread, welcher das Panel regelmäßig aktualisiert (nämlich das Feld SiNow, welches hier
   * zeitlich weiterläuft). - Der Thread hat selbst eine Referenz auf dieses Panel und läuft auch nur,
   * so lange das Panel Teil des GUIs ist.
   */
  private ALG_Thread_Ticker
  	threadTicker = null;

  /**
   * EAO-TimeBase aus Manager-Post (falls vorhanden), ansonsten <code>null</code>-Referenz.
   */
  private EAO_TimeBase
  	eaoTB_Man = null;

  /**
   * EAO-TimeBase aus dem Lastprofil (falls vorhanden), ansonsten <code>null</code>-Referenz.
   */
  private EAO_TimeBase
  	eaoTB_Prof = null;

  /**
   * Der Public-Key aus dem Manager-Post (falls vorhanden), ansonsten <code>null</code>-Referenz.
   */
  private String
  	strPubKey_Man = null;

  /**
   * Der Public-Key aus dem Lastprofil (falls vorhanden), ansonsten <code>null</code>-Referenz.
   */
  private String
	  strPubKey_Prof = null;

  /**
   * Hauptpanel in dieser Dialogbox.
   */
  private ESO_JPanel jPnlMain = null;
 
// Hauptbereich: Dialog-PubKey:
  private ESO_JPanel jPnlPubKey = null;
  private ESO_JPanel jPnlCheck = null;  
  private ESO_JPanel jPnlPubKey_Man = null;
  private ESO_JTextField etfPubKey_Man = null;
  private ESO_JLabel elblPubKey_Man = null;
  private ESO_JPanel jPnlPubKey_Prof = null;
  private ESO_JTextField etfPubKey_Prof = null;
  private ESO_JLabel elblPubKey_Prof = null;
  private ESO_JPanel jPnlPubKey_Status = null;
  private ESO_JTextField etfPubKey_Status = null;
  private ESO_JLabel elblPubKey_Status = null;
  private ESO_JLabel elblPubKey_OK_Status = null;
  private ESO_JPanel jPnlSignat_Status = null;
  private ESO_JTextField etfSignat_Status = null;
  private ESO_JLabel elblSignat_Status = null;
  private ESO_JLabel elblSignat_OK_Status = null;

// Hauptbereich: Dialog-RefSiZst:
  private ESO_JPanel jPnlRefSiZst = null;
  private ESO_JPanel jPnlRefSiZst_Man = null;
  private ESO_JLabel elblRefSiZst_Man = null;
  private ESO_JLabel elblRefSiZst_SI_Man = null;
  private ESO_JLabel elblRefSiZst_ZST_Man = null;
  private ESO_JTextField esoTfTs_SI_Man = null;
  private ESO_JTextField esoTfTs_ZST_Man = null;
  private ESO_JPanel jPnlRefSiZst_Prof = null;
  private ESO_JLabel elblRefSiZst_Prof = null;
  private ESO_JLabel elblRefSiZst_SI_Prof = null;
  private ESO_JLabel elblRefSiZst_ZST_Prof = null;
  private ESO_JTextField esoTfTs_SI_Prof = null;
  private ESO_JTextField esoTfTs_ZST_Prof = null;
  
  private ESO_JPanel jPnlRefSiZst_Status = null;
  private ESO_JTextField etfRefSiZst_Status = null;
  private ESO_JLabel elblRefSiZst_Status = null;
  private ESO_JLabel elblRefSiZst_OK_Status = null;
  
//  Hauptbereich: Dialog-SiZstNow:
  private ESO_JPanel jPnlSiZstNow = null;
  private ESO_JPanel jPnlSiZstNow_Show = null;
  private ESO_JLabel elblSiZstNow_Show = null;
  private ESO_JTextField esoTfTsSiNow_Show = null;
  private ESO_JTextField esoTfTsZstNow_Show = null;
  private ESO_JPanel jPnlSiZstNow_Test = null;
  private ESO_JLabel elblSiZstNow_Test = null;
  private ESO_Tf_Timestamp esoTfTsSiNow_Test = null;
  private ESO_JTextField esoTfTsZstNow_Test = null;
  private ESO_JPanel jPnlSiZstNow_OffsUtc = null;
  private ESO_JLabel elblSiZstNow_OffsUtc = null;
  private ESO_JTextField esoTfNow_OffsUtc = null;

//  Hauptbereich: Dialog-Check:
  private ESO_JPanel jPnlCheck_SpecTupl = null;
  private ESO_JTextField etfCheck_SpecTupl = null;
  private ESO_JLabel elblCheck_SpecTupl = null;
  private ESO_JLabel elblCheck_OK_SpecTupl = null;
  
  // Hauptbereich: Dialog-Prof:
  private ESO_JPanel jPnlProf = null;
  private ESO_JPanel jPnlProf_BillRange = null;
  private ESO_JLabel elblProf_BillRange = null;
  private ESO_JTextField esoTfTsProf_BillRange_von = null;
  private ESO_JTextField esoTfTsProf_BillRange_bis = null;
  private ESO_JPanel jPnlProf_Status = null;
  private ESO_JTextField etfProf_Status = null;
  private ESO_JLabel elblProf_Status = null;
  private ESO_JLabel elblProf_OK_Status = null;
  
  /**
   * Dieses Flag wird dann gesetzt, wenn beim Anlisten des Panels mindestens eine Tlz-Nicht-Übereinstimmung
   * gefunden wurde. 
   */
  private boolean
  	bShowIfError = false;
  
  /**
   * Der Fehlertext aus der Spez-Tupel-Prüfung, falls diese Prüfung negativ verlief. Ansonsten ist diese Strg-Referenz
   * <code>null</code>.
   */
  private String
   
	strChekTlzSpecTupl = null;
  
  // Konstanten für dieses GUI:
  public static final int
  	N_LABEL_SIZE_X = 150,
  	N_LABEL_SIZE_Y = 15,
  	N_SIZE_TF_TS_X = 200,
  	N_SIZE_TF_TS_Y = 25;
  
  /**
   * Wie weit dürfen die Ref-SiZst-Werte im Man und im Prof im äußersten Fall auseinander liegen, bis
   * eine Fehlermeldung ausgegeben wird?
   */
  public static final long
  	L_MAX_DIFF_REF_ZSTS = 9;
  
  /**
   * Fehler-Bits für {@link #nErrorInCheck}.
   */
  public static final int
  	N_ERR_CHECK_PUBKEY = 1,
	N_ERR_CHECK_REFSIZST_NOREF = 2,
 	N_ERR_CHECK_REFSIZST_DIFFERS = 4,
 	N_ERR_CHECK_SIGNAT_SOME_FAIL = 8,
 	N_ERR_CHECK_SIGNAT_NO_PUB_KEY = 16,
 	N_ERR_CHECK_PROF_NO_ZST = 32,
 	N_ERR_CHECK_PROF_GAPS = 64,
 	N_ERR_CHECK_SPECTUPL_FAIL = 128;
	

	/**
	 * Konstruktor ohne JDialog-Angabe. Hierbei soll dieses Panel bereits den Root des Components-Tree bilden.
	 *  
	 * @param algKtxt_ap Referenz auf das KommentarTool.
	 */
public ALG_Pnl_Tlz_ShowStatus(ALG_MainKtxt algKtxt_ap) {
	
	// A null dialog parent makes this panel the root of its component tree.
	this(algKtxt_ap, null);
}


/**
 * Standard-Konstruktor. Der Übergabe-Parameter <code>algKtxt_ap</code> muss ungleich der 
 * <code>null</code> - Referenz sein und muss sich auf eine existierende Instanz des 
 * KommentarToolk beziehen. Das Attribut <code>ALG_MainKtxt.clKtxt.objLoadProf</code> muss
 * ungleich der <code>null</code> - Referenz sein und auf ein initialisiertes EPROF_Store
 * verweisen.
 * 
 * @param algKtxt_ap	Referenz auf das KommentarTool.
 * @param dialogParent_ap Der parent-JDialog, in den das Panel eingehängt sein soll. 
 * Soll <code>null</code> sein, wenn dieses Panel der Root des Componentes Tree 
 * sein soll.
 */
public ALG_Pnl_Tlz_ShowStatus(ALG_MainKtxt algKtxt_ap, JDialog dialogParent_ap) {
  super();
  
  try {
  	algKtxt = algKtxt_ap;
  	dialogParent = dialogParent_ap;
  	// An exception in initialize() is only printed, so the constructor may return a panel without
  	// content.
  	this.initialize();
  } catch (Exception ex) {
  	ex.printStackTrace();
  }
}

  /**
   * Hierbei nur GUI-Inhalte aufbauen und Referenzen füllen. Aktualisiert wird das Dialog sobalds 
   * der Ancestor-Added-Event gefeuert wird.
   */
private void initialize() {
	// initialize() runs inside the constructor's try, so these exceptions are printed there, not
	// passed to the caller.
	if (algKtxt == null)						throw new NullPointerException();
	if (algKtxt.clKtxt.objLoadProf == null)		throw new NullPointerException();

	// res must be set before getJPnlMain(), since every getter reads its texts from it.
	res = algKtxt.res_na;

	this.setLayout(new BorderLayout());
	this.add(getJPnlMain(), BorderLayout.CENTER);

	// Ancestor-Listener und KeyBinding aktivieren...
	this.addAncestorListener(new ALG_Pnl_Tlz_ShowStatus_this_ancestorAdapter(this));

	super.setKeyBinding("F1", new AbstractAction() {
		public void actionPerformed(ActionEvent e) {
			// Help is shown only when emuDlgHelp exists; otherwise F1 does nothing.
			if (algKtxt.emuDlgHelp != null)
				algKtxt.emuDlgHelp.showHelp("STR_HLP_ALG_Dlg_Tlz_ShowStatus");
		}
	});
}

/**
 * Das Panel zum Leben erwecken.
 */
private void update() {
	EAO_Timestamp 
		eaoTs_SI_Man = null,
  		eaoTs_ZST_Man = null,
  		eaoTs_SI_Prof = null,
  		eaoTs_ZST_Prof = null;
	
	EPROF_Store
		eprofStoreHlp = null; // Hilfs-Store: NUR für die Anzeige des Abrechnungszeitraums.
	long 
	  lTimeDiff = 0,
	  lTimeNormed_Man = 0,
	  lTimeNormed_Prof = 0;
	
	EPROF_Check_TlzSpecTupl
		eprofCheckTlzSpecTupl = null; // Verifier für die spezielllen Tupel bzgl. der temporären Zeitreferenz.
	
	// These are the same preconditions as in initialize(). They are checked again because update()
	// runs on every ancestorAdded, not only once.
	if (algKtxt == null)						throw new NullPointerException();
	if (algKtxt.clKtxt.objLoadProf == null)		throw new NullPointerException();
	
	// The store is read anew on every update, so the panel shows the profile loaded at the moment
	// it is added.
	eprofStore = algKtxt.clKtxt.objLoadProf;
	// The panel works only on Tlz profiles. A store without bIsTlz ends update() with a
	// NullPointerException before any field is filled.
	if (!eprofStore.bIsTlz)						throw new NullPointerException();
	
	// The resource link is the entry of vLdProfs at index nLdRead. The cast fails with a
	// ClassCastException if that entry is not an ABA_ResLink.
	abaResLink = (ABA_ResLink)algKtxt.clKtxt.vLdProfs.get(algKtxt.nLdRead);
	
	// A new ticker is created on every update with the value 1000 and this panel.
	// ancestorRemoved() kills only the one held in threadTicker at that time.
	threadTicker = new ALG_Thread_Ticker(1000, this);
		// The four labels are reset to their base texts on every update, because the code below
		// appends the POST_IS_USED suffix to them. Without this reset, each further ancestorAdded
		// would append the suffix again.
		elblPubKey_Man.setText(res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.PUBKEY_MAN"));
	elblPubKey_Prof.setText(res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.PUBKEY_PROF"));
	elblRefSiZst_Man.setText(res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.REFSIZST_MAN"));
	elblRefSiZst_Prof.setText(res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.REFSIZST_PROF"));

	// The error state is rebuilt from scratch on each update, so results from an earlier profile
	// never carry over.
	nErrorInCheck = 0;
	bShowIfError = false;
	
	// Dialog PubKey:
		// 1) Public-Keys eintragen:
		if (abaResLink.bytPubKeyForTlz != null) {
		// The manager post takes precedence. Its label gets the POST_IS_USED suffix, and the
		// profile label gets it only when no manager key exists. The time bases below follow the
		// same rule.
		strPubKey_Man = EAO_String.toHexString(abaResLink.bytPubKeyForTlz);
		elblPubKey_Man.setText(elblPubKey_Man.getText() + "  " + res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.POST_IS_USED"));
		} 
		else strPubKey_Man = null;
		if (algKtxt.clKtxt.objLoadProf.byArrTlzPublicKey_Prof != null){
		strPubKey_Prof = EAO_String.toHexString(algKtxt.clKtxt.objLoadProf.byArrTlzPublicKey_Prof);
		if (strPubKey_Man == null)
			  elblPubKey_Prof.setText(elblPubKey_Prof.getText() + "  " + res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.POST_IS_USED"));
		} else strPubKey_Prof = null;
		if (strPubKey_Man != null) etfPubKey_Man.setText(strPubKey_Man);
		else etfPubKey_Man.setText(res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.NO_PUBKEY_MAN"));
		if (strPubKey_Prof != null) etfPubKey_Prof.setText(strPubKey_Prof);
		else etfPubKey_Prof.setText(res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.NO_PUBKEY_PROF"));
		
		//  2) PubKey-Match-Status prüfen:
		etfPubKey_Status.setText(""); // Default-Setting nullen und dann konkrete Eintragungen machen:
		// Gray with empty text remains when neither key exists. Case c) below overrides a) and b)
		// only when exactly one key exists, and then counts as OK without setting an error bit.
		elblPubKey_OK_Status.setBackground(Color.GRAY);
		if (strPubKey_Man != null && strPubKey_Prof != null) {
		
		// a) Sind Public-Keys nicht gleich:
		if (strPubKey_Man.compareTo(strPubKey_Prof) != 0) {
		  etfPubKey_Status.setText(res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.PUBKEY_NOT_EQUAL"));
		  elblPubKey_OK_Status.setBackground(Color.RED);
		  nErrorInCheck |= N_ERR_CHECK_PUBKEY;
		}
		// b) Sind Public-Keys gleich:
		else {
		  etfPubKey_Status.setText(res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.PUBKEY_EQUAL"));
		  elblPubKey_OK_Status.setBackground(Color.GREEN);
		}
		}
		// c) Public-Key fehlt in einem der Modulen, aber ist in anderem vorhanden:
		if ((strPubKey_Man != null && strPubKey_Prof == null) || 
						 (strPubKey_Man == null && strPubKey_Prof != null)) {
		etfPubKey_Status.setText(res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.PUBKEY_ERR_OK"));
		elblPubKey_OK_Status.setBackground(Color.GREEN);
		}
	
	// Dialog RefSiZst:
		eaoTB_Man = abaResLink.eaoTbForTlz;
	if (eaoTB_Man != null) {
		eaoTs_SI_Man = eaoTB_Man.getEaoTsRef();
		eaoTs_ZST_Man = eaoTB_Man.getEaoTsTime();
		// Masking with 0x7fffffffL keeps the low 31 bits, so the int cast never gives a negative
		// number; 0x80000005 shows as 5. The Prof row and tick() mask the same way.
		esoTfTs_SI_Man.setText(Integer.toString((int)(0x7fffffffL & eaoTs_SI_Man.getLTimestamp())));
		esoTfTs_ZST_Man.setText(ECA_Sprintf.toString(eaoTs_ZST_Man.getLTimestamp(), "%D.%M.%y %h:%m:%s"));
		elblRefSiZst_Man.setText(elblRefSiZst_Man.getText() + "  " + res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.POST_IS_USED"));
	}
	else {
		esoTfTs_SI_Man.setText("---");
		esoTfTs_ZST_Man.setText("---");
	}
	eaoTB_Prof = algKtxt.clKtxt.objLoadProf.eaoTbTlz_Prof;
	if (eaoTB_Prof != null) {
		eaoTs_SI_Prof = eaoTB_Prof.getEaoTsRef();
		eaoTs_ZST_Prof = eaoTB_Prof.getEaoTsTime();
		esoTfTs_SI_Prof.setText(Integer.toString((int)(0x7fffffffL & eaoTs_SI_Prof.getLTimestamp())));
		esoTfTs_ZST_Prof.setText(ECA_Sprintf.toString(eaoTs_ZST_Prof.getLTimestamp(), "%D.%M.%y %h:%m:%s"));
		if (eaoTB_Man == null) elblRefSiZst_Prof.setText(elblRefSiZst_Prof.getText() + "  " + 
											  res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.POST_IS_USED"));
	}
	else {
		esoTfTs_SI_Prof.setText("---");
		esoTfTs_ZST_Prof.setText("---");
	}
	
	// Dialog SiZstNow:
	if (eaoTB_Man == null && eaoTB_Prof == null) {
		// The test input is usable only if at least one reference time base exists. Enabled and
		// editable are switched together.
		esoTfTsSiNow_Test.setEnabled(false);
		esoTfTsSiNow_Test.setEditable(false);
	}
	else {
		esoTfTsSiNow_Test.setEnabled(true);
		esoTfTsSiNow_Test.setEditable(true);
	}
	// + Anzeige OffsUTC unabh. Zeit-Base:
	if (abaResLink.lOffsUtcLocForTlz != -1) 
		 	esoTfNow_OffsUtc.setText(Long.toString(abaResLink.lOffsUtcLocForTlz / 3600000));
	else esoTfNow_OffsUtc.setText("k.A.");
	
	// Dialog RefSiZst-Status:
		etfRefSiZst_Status.setText(""); // Default-Setting nullen und dann konkrete Eintragungen machen:
		elblRefSiZst_OK_Status.setBackground(Color.GRAY);
		if (eaoTB_Man == null && eaoTB_Prof == null) {
		etfRefSiZst_Status.setText(res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.ERR_REFSIZST_NO_REFS_AVAIL"));
		elblRefSiZst_OK_Status.setBackground(Color.RED);
		nErrorInCheck |= N_ERR_CHECK_REFSIZST_NOREF;
	}
	else {
		etfRefSiZst_Status.setText(res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.ERR_REFSIZST_ERR_OK"));
		elblRefSiZst_OK_Status.setBackground(Color.GREEN);
	}
	// The time difference is only computed when both time bases exist. With only one of them there
	// is nothing to compare, and b) below reports OK.
	if (eaoTB_Man != null && eaoTB_Prof != null) {
		// a) Sind Werte bzw. Tupel nicht gleich:
		lTimeNormed_Man = (eaoTs_ZST_Man.getLTimestamp() / 1000) - eaoTs_SI_Man.getLTimestamp();
		lTimeNormed_Prof = (eaoTs_ZST_Prof.getLTimestamp() / 1000) - eaoTs_SI_Prof.getLTimestamp();
		// With the numbers above the difference is 10, which is above L_MAX_DIFF_REF_ZSTS and sets
		// N_ERR_CHECK_REFSIZST_DIFFERS. A difference of exactly 9 still passes, because the test
		// below is strictly greater.
		lTimeDiff = lTimeNormed_Man - lTimeNormed_Prof;
		// The sign is dropped so either side may run ahead. The status text then shows the
		// absolute number of seconds.
		if (lTimeDiff < 0) lTimeDiff *= -1;
		if (lTimeDiff > L_MAX_DIFF_REF_ZSTS) {
		  etfRefSiZst_Status.setText(res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.ERR_REFSIZST_DIFFERENCE") +
									   "  " + Long.toString(lTimeDiff) + " Sekunden");
		  elblRefSiZst_OK_Status.setBackground(Color.RED);
		  nErrorInCheck |= N_ERR_CHECK_REFSIZST_DIFFERS;
		}
	}
		else if (eaoTB_Man != null || eaoTB_Prof != null) {
		  etfRefSiZst_Status.setText(res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.ERR_REFSIZST_ERR_OK"));
		  elblRefSiZst_OK_Status.setBackground(Color.GREEN);
		}
	// b) WENN Referenzen nur in EINEM der beiden vorhanden sind, dann ist das OK:
	if ((eaoTB_Man == null && eaoTB_Prof != null) ||
	(eaoTB_Man != null && eaoTB_Prof == null)) {
	  etfRefSiZst_Status.setText(res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.ERR_REFSIZST_ERR_OK"));
	  elblRefSiZst_OK_Status.setBackground(Color.GREEN);
	}
	
	// Dialog Check / Prüf-Ergebnisse:
	  // Signatur-Status:
	  etfSignat_Status.setText(res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.ERR_SIGNAT_OK"));
	  // The three signature checks below run in this order and each may overwrite text and color,
	  // so the last matching one is displayed. Their bits still accumulate in nErrorInCheck.
	  elblSignat_OK_Status.setBackground(Color.GREEN);
	  // a) Public-Keys nicht verfügbar.
	  if (strPubKey_Man == null && strPubKey_Prof == null) {
		etfSignat_Status.setText(res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.ERR_SIGNAT_NO_PUB_KEY"));
		elblSignat_OK_Status.setBackground(Color.RED);
		nErrorInCheck |= N_ERR_CHECK_SIGNAT_NO_PUB_KEY;
	  }
	  // b) Signaturprüfung bei mind. 1 Tupel fehlgeschlagen:
	  if (checkTlzSignatOnFail(algKtxt.clKtxt.objLoadProf) != null) {
		// checkTlzSignatOnFail() returns null when no tuple failed, and also when the store has no
		// vecTLZSpecial.
		etfSignat_Status.setText(res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.ERR_SIGNAT_SOME_FAIL"));
		elblSignat_OK_Status.setBackground(Color.RED);
		nErrorInCheck |= N_ERR_CHECK_SIGNAT_SOME_FAIL;
	  }
	  // c) Signatur deaktiviert:
	  if (!abaResLink.bUsePubKeyTlz) {
		// A disabled signature check sets the same bit, N_ERR_CHECK_SIGNAT_SOME_FAIL, as failed
		// tuples, so nErrorInCheck does not tell these two cases apart.
		etfSignat_Status.setText(res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.ERR_SIGNAT_CHECK_DISABLED"));
		elblSignat_OK_Status.setBackground(Color.RED);
		nErrorInCheck |= N_ERR_CHECK_SIGNAT_SOME_FAIL;
	  }
	  // Prüf-Status Sonderhandlung/Tupel:
	  etfCheck_SpecTupl.setText(res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.ERR_SPECTUPL_OK"));
	  elblCheck_OK_SpecTupl.setBackground(Color.GREEN);
	  // a) Keine Sondertupel vorhanden:
	  if (eprofStore == null || eprofStore.vecTLZSonderTupel == null) {
		// Without special tuples the status turns gray and no error bit is set.
		etfCheck_SpecTupl.setText(res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.NO_SPECTUPL"));
		elblCheck_OK_SpecTupl.setBackground(Color.GRAY);
	  }
	  if (eprofStore != null && eprofStore.vecTLZSonderTupel != null) {
		eprofCheckTlzSpecTupl = new EPROF_Check_TlzSpecTupl(eprofStore);
		try {
		  // The returned text is kept in strChekTlzSpecTupl; showError() displays it as detail
		  // when N_ERR_CHECK_SPECTUPL_FAIL is set.
		  strChekTlzSpecTupl = eprofCheckTlzSpecTupl.check();
		  if (strChekTlzSpecTupl != null) {
			etfCheck_SpecTupl.setText(res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.ERR_SPECTUPL_FAIL"));
			elblCheck_OK_SpecTupl.setBackground(Color.RED);
			nErrorInCheck |= N_ERR_CHECK_SPECTUPL_FAIL;
		  }
		  else {
			etfCheck_SpecTupl.setText(res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.ERR_SPECTUPL_OK"));
			elblCheck_OK_SpecTupl.setBackground(Color.GREEN);
		  }
		} catch (Exception eee) {
		  // An exception from check() is only printed. Text and color keep the OK values set
		  // above, and no bit is set.
		  eee.printStackTrace();
		}
	  }

	// Dialog Prof-Status:
	// + Abrechnungszeitraum anzeigen:
	if (eprofStore.bTlzHasRefTimeBase) { // Nur, wenn eine Referenzzeit vorhanden ist, kann der Abrech.-Zeitraum angezeigt werden.
		try {
		// The bill range is read from the result of delRpWithNoZST applied to getClone(), while
		// the checks below read eprofStore itself.
		eprofStoreHlp = EPROF_BuildStore_Tlz.delRpWithNoZST(eprofStore.getClone());
		} catch (Exception ee) {
		  // Any exception here ends update() with a NullPointerException. The Prof status below
		  // and the error flag are then not set in this run.
		  throw new NullPointerException(); // Normalerweise sollte das nie passieren.
		}
		esoTfTsProf_BillRange_von.setText(
		  ECA_Sprintf.toString(eprofStoreHlp.lZstStart, "%D.%M.%y %h:%m:%s"));
		esoTfTsProf_BillRange_bis.setText(
		  ECA_Sprintf.toString(eprofStoreHlp.lZstEnd, "%D.%M.%y %h:%m:%s"));
	}
	else {
	  esoTfTsProf_BillRange_von.setText("-----");
	  esoTfTsProf_BillRange_bis.setText("-----");
	}

	// + Prüfung "ob Fehler":
	etfProf_Status.setText(res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.ERR_PROF_OK"));
	elblProf_OK_Status.setBackground(Color.GREEN);
	// a) ZST ist nie dagewesen:
	if (!eprofStore.bTlzHasRefTimeBase) {
	  // "No ZST" and "gaps" exclude each other: gaps are only reported when a reference time base
	  // exists.
	  etfProf_Status.setText(res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.ERR_PROF_NO_ZST"));
	  elblProf_OK_Status.setBackground(Color.RED);
	  nErrorInCheck |= N_ERR_CHECK_PROF_NO_ZST;
	}
	// b) ZST-Lücken vorhanden:
	if (eprofStore.bTlzHasRefTimeBase && eprofStore.bTlzMissingZsts) {
	  etfProf_Status.setText(res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.ERR_PROF_GAPS"));
	  elblProf_OK_Status.setBackground(Color.RED);
	  nErrorInCheck |= N_ERR_CHECK_PROF_GAPS;
	}
	  
	// Bei Fehlern wird die Meldung beim nächsten Tick angezeigt:
	if (nErrorInCheck > 0) bShowIfError = true;
}

/**
 * Zeigt eine Meldung an, dass bei der Prüfung Fehler aufgetreten sind, und bei
 * fehlgeschlagener Sondertupel-Prüfung zusätzlich deren Details.
 */
private void showError() {
  
  ESO_Dlg_ErrorMsg.showMessage(this, res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.CALL_BILLCENTER"),
								 res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.ATTENTION"), 
								 0, 1);
  // The detail dialog follows the general message only when the special-tuple check failed.
  if ((nErrorInCheck & N_ERR_CHECK_SPECTUPL_FAIL) == N_ERR_CHECK_SPECTUPL_FAIL) {
	ESO_Dlg_ErrorMsg.showMessage(this, strChekTlzSpecTupl,
				   res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.DETAIL_FAIL"),
				   0, 0);
  }
}


public void ancestorAdded(AncestorEvent e) {
	// Every time the panel is added to a visible hierarchy, all statuses are recomputed.
	update();
}

public void ancestorRemoved(AncestorEvent e) {
	// The ticker is stopped when the panel leaves the hierarchy, so it does not keep updating a
	// hidden panel.
	if (threadTicker != null) threadTicker.kill();
}



public void this_propertyChange(PropertyChangeEvent e) {

	EAO_Timestamp
		eaoTsZst = null;
	EAO_TimeBase
		eaoTbHlp = null;
	
	// Only value changes of the test SI field trigger a conversion; other property events are
	// ignored.
	if (e.getPropertyName().equals("ESO_Tf_Timestamp.Val.Changed") &&
		e.getSource() == esoTfTsSiNow_Test) {
		eaoTbHlp = algKtxt.clKtxt.objLoadProf.eaoTbTlz;
		// The conversion uses objLoadProf.eaoTbTlz. If that or one of the fields is null, the
		// input is ignored and the ZST field keeps its text.
		if ((esoTfTsSiNow_Test == null) || (esoTfTsZstNow_Test == null) || (eaoTbHlp == null)) return;
		try {
			eaoTsZst = eaoTbHlp.getEaoTsTimeForRef(esoTfTsSiNow_Test.getTimestamp());
		} catch (Exception ee) {
			// A failed conversion leaves as a NullPointerException, and the ZST field keeps its
			// old text.
			throw new NullPointerException();
		}
		esoTfTsZstNow_Test.setText(
			ECA_Sprintf.toString(
				eaoTsZst.getLTimestamp(),
				"%D.%M.%y %h:%m:%s"));
	}
}


/**
 * Aktualisiert die einzelnen Watch-Werte in den Feldern für SiNow / Now und zeigt
 * ggf. die Fehlermeldung an. Wird durch den Ticker-Thread regelmäßig aufgerufen.
 */
public synchronized void tick() {
  long
  	lZstNow = 0,
  	lSi = 0;
  String
  	strZstNow = null;
  EAO_TimeBase
  	eaoTb_Hlp = null;
  EAO_Timestamp
  	eaoTs_SI = null,
  	eaoTs_ZST = null;

  // 1.) Jetzige Zeit (ZST) abholen:
  lZstNow = ECA_Tools.getSystemZst();
  strZstNow = ECA_Sprintf.toString(lZstNow, "%D.%M.%y %h:%m:%s");
  // The null checks cover a panel whose build stopped early.
  if (esoTfTsZstNow_Show != null) esoTfTsZstNow_Show.setText(strZstNow);
  // 2.) Jetzige SI pot. berechnen:
  if (algKtxt.clKtxt.objLoadProf == null) return;
  eaoTb_Hlp = algKtxt.clKtxt.objLoadProf.eaoTbTlz;
  if (eaoTb_Hlp != null) {
  	eaoTs_SI = eaoTb_Hlp.getEaoTsRef();
  	eaoTs_ZST = eaoTb_Hlp.getEaoTsTime();
  	// The current SI is the reference SI plus the whole seconds elapsed since the reference ZST.
  	// Example: reference SI 1000, reference ZST 10,000 ms and now 70,500 ms give 1000 + 60 = 1060.
  	// Integer division drops the remaining 500 ms.
  	lSi = eaoTs_SI.getLTimestamp() + ((lZstNow - eaoTs_ZST.getLTimestamp()) / 1000);
  	if (esoTfTsSiNow_Show != null)
	 		esoTfTsSiNow_Show.setText(Integer.toString((int)(0x7fffffffL & lSi)));
  }
  
  if (bShowIfError) {
	// The flag is cleared before showError(), so the message appears once per update() and not on
	// every tick. update() sets the flag whenever nErrorInCheck has any bit.
	bShowIfError = false;
	showError();
  }
}


/**
 * Hauptpanel in dieser Dialogbox.
 * 
 * @return the jPnlMain
 */
private ESO_JPanel getJPnlMain() {
	// Each getter builds its component only once; later calls return the same instance.
	if (jPnlMain == null) {
		try {
			GridLayout gridLayoutPnlWest = new GridLayout();
			// Five rows, one per section, in the order added below.
			gridLayoutPnlWest.setRows(5);
			jPnlMain = new ESO_JPanel();
			jPnlMain.setLayout(gridLayoutPnlWest);
			jPnlMain.add(getJPnlPubKey(), null);
			jPnlMain.add(getJPnlCheck(), null);
			jPnlMain.add(getJPnlRefSiZst(), null);
			jPnlMain.add(getJPnlSiZstNow(), null);
			jPnlMain.add(getJPnlProf(), null);
		} catch (java.lang.Throwable e) {
			e.printStackTrace();
		}
	}
	return jPnlMain;
}
private ESO_JPanel getJPnlPubKey() {
	if (jPnlPubKey == null) {
		try {
			GridLayout gridLayoutPnlWest = new GridLayout();
			gridLayoutPnlWest.setRows(3);
			javax.swing.border.TitledBorder titledBorder = new javax.swing.border.TitledBorder(javax.swing.BorderFactory.createEtchedBorder(java.awt.Color.white, new java.awt.Color(178, 178, 178)), res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.PUBKEY") + ":");
			jPnlPubKey = new ESO_JPanel();
			jPnlPubKey.setLayout(gridLayoutPnlWest);
			jPnlPubKey.setBorder(titledBorder);
			jPnlPubKey.add(getJPnlPubKey_Man(), null);
			jPnlPubKey.add(getJPnlPubKey_Prof(), null);
			jPnlPubKey.add(getJPnlPubKey_Status(), null);
		} catch (java.lang.Throwable e) {
			e.printStackTrace();
		}
	}
	return jPnlPubKey;
}


/**
 * Liefert das Panel mit dem Public-Key aus dem Manager-Post. Ist dieser vorhanden, wird er
 * verwendet, ansonsten der Public-Key aus dem Lastprofil.
 * 
 * @return the jPnlPubKey_Man
 */
private ESO_JPanel getJPnlPubKey_Man() {
	if (jPnlPubKey_Man == null) {
		try {
			BorderLayout borderLayoutPnlPubKey_Man = new BorderLayout();
			jPnlPubKey_Man = new ESO_JPanel();
			jPnlPubKey_Man.setLayout(borderLayoutPnlPubKey_Man);
			jPnlPubKey_Man.add(getLblPubKey_Man(), BorderLayout.WEST);
			jPnlPubKey_Man.add(getTfPubKey_Man(), BorderLayout.CENTER);
		} catch (java.lang.Throwable e) {
			e.printStackTrace();
		}
	}
	return jPnlPubKey_Man;
}
/**
 * Liefert das ESO-Label, welches in {@link #jPnlPubKey_Man} einsortiert wird.
 * 
 * @return the elblPubKey_Man
 */
private ESO_JLabel getLblPubKey_Man() {
	if (elblPubKey_Man == null) {
		try {
			elblPubKey_Man = new ESO_JLabel();
			elblPubKey_Man.setText(res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.PUBKEY_MAN"));
			elblPubKey_Man.setPreferredSize(new java.awt.Dimension(N_LABEL_SIZE_X, N_LABEL_SIZE_Y));
			} catch (java.lang.Throwable e) {
			e.printStackTrace();
		}
	}
	return elblPubKey_Man;
}
/**
 * Liefert das ESO-Textfield, welches in {@link #jPnlPubKey_Man} einsortiert wird.
 * 
 * @return the etfPubKey_Man
 */
private ESO_JTextField getTfPubKey_Man() {
	if (etfPubKey_Man == null) {
		try {
			etfPubKey_Man = new ESO_JTextField();
			etfPubKey_Man.setText("");
			etfPubKey_Man.setHorizontalAlignment(SwingConstants.CENTER);
			} catch (java.lang.Throwable e) {
			e.printStackTrace();
		}
	}
	return etfPubKey_Man;
}
/**
 * Liefert das Panel mit dem Public-Key aus dem Lastprofil.
 * 
 * @return the jPnlPubKey_Prof
 */
private ESO_JPanel getJPnlPubKey_Prof() {
	if (jPnlPubKey_Prof == null) {
		try {
			BorderLayout borderLayoutPnlPubKey_Prof = new BorderLayout();
			jPnlPubKey_Prof = new ESO_JPanel();
			jPnlPubKey_Prof.setLayout(borderLayoutPnlPubKey_Prof);
			jPnlPubKey_Prof.add(getLblPubKey_Prof(), BorderLayout.WEST);
			jPnlPubKey_Prof.add(getTfPubKey_Prof(), BorderLayout.CENTER);
		} catch (java.lang.Throwable e) {
			e.printStackTrace();
		}
	}
	return jPnlPubKey_Prof;
}
/**
 * Liefert das ESO-Label, welches in {@link #jPnlPubKey_Prof} einsortiert wird.
 * 
 * @return the elblPubKey_Prof
 */
private ESO_JLabel getLblPubKey_Prof() {
	if (elblPubKey_Prof == null) {
		try {
			elblPubKey_Prof = new ESO_JLabel();
			elblPubKey_Prof.setText(res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.PUBKEY_PROF"));
			elblPubKey_Prof.setPreferredSize(new java.awt.Dimension(N_LABEL_SIZE_X, N_LABEL_SIZE_Y));
			} catch (java.lang.Throwable e) {
			e.printStackTrace();
		}
	}
	return elblPubKey_Prof;
}
/**
 * Liefert das ESO-Textfield, welches in {@link #jPnlPubKey_Prof} einsortiert wird.
 * 
 * @return the etfPubKey_Prof
 */
private ESO_JTextField getTfPubKey_Prof() {
	if (etfPubKey_Prof == null) {
		try {
			etfPubKey_Prof = new ESO_JTextField();
			etfPubKey_Prof.setText("");
			etfPubKey_Prof.setHorizontalAlignment(SwingConstants.CENTER);
			} catch (java.lang.Throwable e) {
			e.printStackTrace();
		}
	}
	return etfPubKey_Prof;
}

/**	
 * Zeigt das Prüfergebnis des Public Keys an. --> Die Statusanzeige bezieht sich auf
 * den Vergleich:	Pubkey-Manager-Post		/		Pubkey-Profil (falls beide vorhanden sind).
 * 
 * @return the jPnlPubKey_Status
 */
private ESO_JPanel getJPnlPubKey_Status() {
	if (jPnlPubKey_Status == null) {
		try {
			BorderLayout borderLayoutPnlPubKey_Status = new BorderLayout();
			jPnlPubKey_Status = new ESO_JPanel();
			jPnlPubKey_Status.setLayout(borderLayoutPnlPubKey_Status);
			jPnlPubKey_Status.add(getLblPubKey_Status(), BorderLayout.WEST);
			jPnlPubKey_Status.add(getTfPubKey_Status(), BorderLayout.CENTER);
			jPnlPubKey_Status.add(getLblPubKey_OK_Status(), BorderLayout.EAST);
		} catch (java.lang.Throwable e) {
			e.printStackTrace();
		}
	}
	return jPnlPubKey_Status;
}
/**
 * Liefert das ESO-Label, welches in {@link #jPnlPubKey_Status} einsortiert wird.
 * 
 * @return the elblPubKey_Status
 */
private ESO_JLabel getLblPubKey_Status() {
	if (elblPubKey_Status == null) {
		try {
			elblPubKey_Status = new ESO_JLabel();
			elblPubKey_Status.setText(res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.PUBKEY_STATUS"));
			elblPubKey_Status.setPreferredSize(new java.awt.Dimension(N_LABEL_SIZE_X, N_LABEL_SIZE_Y));
			} catch (java.lang.Throwable e) {
			e.printStackTrace();
		}
	}
	return elblPubKey_Status;
}
/**
 * Liefert das ESO-Textfield, welches in {@link #jPnlPubKey_Status} einsortiert wird.
 * 
 * @return the etfPubKey_Status
 */
private ESO_JTextField getTfPubKey_Status() {
	if (etfPubKey_Status == null) {
		try {
			etfPubKey_Status = new ESO_JTextField();
			etfPubKey_Status.setText("");
			etfPubKey_Status.setHorizontalAlignment(SwingConstants.CENTER);
			etfPubKey_Status.setEditable(false);
			} catch (java.lang.Throwable e) {
			e.printStackTrace();
		}
	}
	return etfPubKey_Status;
}
/**
 * Liefert das ESO-Label, welches in {@link #jPnlPubKey_Status} einsortiert wird. Es zeigt den
 * Status als Farbe an: "alles OK" = grün, "keine Aussage" = grau und Fehler = rot.
 * 
 * @return the elblPubKey_OK_Status
 */
private ESO_JLabel getLblPubKey_OK_Status() {
	if (elblPubKey_OK_Status == null) {
		try {
			elblPubKey_OK_Status = new ESO_JLabel();
			// The spaces give the label its width. setOpaque(true) is needed for a JLabel to paint
			// its background color, which carries the status.
			elblPubKey_OK_Status.setText("    ");
			elblPubKey_OK_Status.setOpaque(true);
		} catch (java.lang.Throwable e) {
			e.printStackTrace();
		}
	}
	return elblPubKey_OK_Status;
}

/**
 * Liefert das Panel mit den Prüfergebnissen (Signatur und Sondertupel).
 * 
 * @return the jPnlCheck
 */
private ESO_JPanel getJPnlCheck() {
	if (jPnlCheck == null) {
		try {
			GridLayout gridLayout = new GridLayout();
			  // Three rows hold only two panels, so the third row stays empty. The same applies in
			  // getJPnlProf().
			  gridLayout.setRows(3);
			javax.swing.border.TitledBorder titledBorder = new 
			  javax.swing.border.TitledBorder(javax.swing.BorderFactory.createEtchedBorder(java.awt.Color.white, 
			  new java.awt.Color(178, 178, 178)), res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.CHECK") + ":");
			jPnlCheck = new ESO_JPanel();
			jPnlCheck.setLayout(gridLayout);
			jPnlCheck.setBorder(titledBorder);
			jPnlCheck.add(getJPnlSignat_Status(), null);
			jPnlCheck.add(getJPnlCheck_SpecTupl(), null);
		} catch (java.lang.Throwable e) {
			e.printStackTrace();
		}
	}
	return jPnlCheck;
}
/**
 * Liefert das Panel mit dem Status der Signaturprüfung.
 * 
 * @return the jPnlSignat_Status
 */
private ESO_JPanel getJPnlSignat_Status() {
	if (jPnlSignat_Status == null) {
		try {
			BorderLayout borderLayout = new BorderLayout();
			jPnlSignat_Status = new ESO_JPanel();
			jPnlSignat_Status.setLayout(borderLayout);
			elblSignat_Status = new ESO_JLabel();
			elblSignat_Status.setText(res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.SIGNAT_STATUS"));
			elblSignat_Status.setPreferredSize(new java.awt.Dimension(N_LABEL_SIZE_X, N_LABEL_SIZE_Y));
			etfSignat_Status = new ESO_JTextField();
			etfSignat_Status.setText("");
			etfSignat_Status.setHorizontalAlignment(SwingConstants.CENTER);
			etfSignat_Status.setEditable(false);
			elblSignat_OK_Status = new ESO_JLabel();
			elblSignat_OK_Status.setText("    ");
			elblSignat_OK_Status.setOpaque(true);
			jPnlSignat_Status.add(elblSignat_Status, BorderLayout.WEST);
			jPnlSignat_Status.add(etfSignat_Status, BorderLayout.CENTER);
			jPnlSignat_Status.add(elblSignat_OK_Status, BorderLayout.EAST);
		} catch (java.lang.Throwable e) {
			e.printStackTrace();
		}
	}
	return jPnlSignat_Status;
}
/**
 * Liefert das Panel mit dem Status der Sondertupel-Prüfung.
 * 
 * @return the jPnlCheck_SpecTupl
 */
private ESO_JPanel getJPnlCheck_SpecTupl() {
	if (jPnlCheck_SpecTupl == null) {
		try {
			BorderLayout borderLayout = new BorderLayout();
			jPnlCheck_SpecTupl = new ESO_JPanel();
			jPnlCheck_SpecTupl.setLayout(borderLayout);
			elblCheck_SpecTupl = new ESO_JLabel();
			elblCheck_SpecTupl.setText(res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.SPECTUPL"));
			elblCheck_SpecTupl.setPreferredSize(new java.awt.Dimension(N_LABEL_SIZE_X, N_LABEL_SIZE_Y));
			etfCheck_SpecTupl = new ESO_JTextField();
			etfCheck_SpecTupl.setText("");
			etfCheck_SpecTupl.setHorizontalAlignment(SwingConstants.CENTER);
			etfCheck_SpecTupl.setEditable(false);
			elblCheck_OK_SpecTupl = new ESO_JLabel();
			elblCheck_OK_SpecTupl.setText("    ");
			elblCheck_OK_SpecTupl.setOpaque(true);
			jPnlCheck_SpecTupl.add(elblCheck_SpecTupl, BorderLayout.WEST);
			jPnlCheck_SpecTupl.add(etfCheck_SpecTupl, BorderLayout.CENTER);
			jPnlCheck_SpecTupl.add(elblCheck_OK_SpecTupl, BorderLayout.EAST);
		} catch (java.lang.Throwable e) {
			e.printStackTrace();
		}
	}
	return jPnlCheck_SpecTupl;
}

private ESO_JPanel getJPnlRefSiZst() {
	if (jPnlRefSiZst == null) {
		try {
			GridLayout gridLayout = new GridLayout();
			  gridLayout.setRows(3);
			javax.swing.border.TitledBorder titledBorder = new 
			  javax.swing.border.TitledBorder(javax.swing.BorderFactory.createEtchedBorder(java.awt.Color.white, 
			  new java.awt.Color(178, 178, 178)), res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.REFSIZST") + ":");
			jPnlRefSiZst = new ESO_JPanel();
			jPnlRefSiZst.setLayout(gridLayout);
			jPnlRefSiZst.setBorder(titledBorder);
			jPnlRefSiZst.add(getJPnlRefSiZst_Man(), null);
			jPnlRefSiZst.add(getJPnlRefSiZst_Prof(), null);
			jPnlRefSiZst.add(getJPnlRefSiZst_Status(), null);
		} catch (java.lang.Throwable e) {
			e.printStackTrace();
		}
	}
	return jPnlRefSiZst;
}
/**
 * Liefert das ESO-Panel zur Anzeige der Referenzzeit des Managerpostens.
 * 
 * @return the jPnlRefSiZst_Man
 */
private ESO_JPanel getJPnlRefSiZst_Man() {
	if (jPnlRefSiZst_Man == null) {
		try {
			GridLayout gridLayout = new GridLayout();
			  // GridLayout keeps its default of one row, which takes precedence over the column
			  // count. The three components added below therefore form three columns.
			  gridLayout.setColumns(3);
			jPnlRefSiZst_Man = new ESO_JPanel();
			jPnlRefSiZst_Man.setLayout(gridLayout);
			elblRefSiZst_Man = new ESO_JLabel();
			elblRefSiZst_Man.setText(res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.REFSIZST_MAN"));
			elblRefSiZst_Man.setPreferredSize(new Dimension(N_LABEL_SIZE_X, N_LABEL_SIZE_Y));
			elblRefSiZst_SI_Man = new ESO_JLabel();
			elblRefSiZst_SI_Man.setText(res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.SI") + ":  ");
			esoTfTs_SI_Man = new ESO_JTextField();
			esoTfTs_SI_Man.setPreferredSize(new Dimension(N_SIZE_TF_TS_X, N_SIZE_TF_TS_Y));
			esoTfTs_SI_Man.setHorizontalAlignment(SwingConstants.CENTER);
			esoTfTs_SI_Man.setEditable(false);
			elblRefSiZst_ZST_Man = new ESO_JLabel();
			elblRefSiZst_ZST_Man.setText(res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.ZST") + ":  ");
			esoTfTs_ZST_Man = new ESO_JTextField();
			esoTfTs_ZST_Man.setPreferredSize(new Dimension(N_SIZE_TF_TS_X, N_SIZE_TF_TS_Y));
			esoTfTs_ZST_Man.setHorizontalAlignment(SwingConstants.CENTER);
			esoTfTs_ZST_Man.setEditable(false);
			  ESO_JPanel esoPnl_Hlp1 = new ESO_JPanel();
			  FlowLayout flowLayout_1 = new FlowLayout();
			  flowLayout_1.setAlignment(FlowLayout.LEFT);
			  esoPnl_Hlp1.add(elblRefSiZst_SI_Man, null);
			  esoPnl_Hlp1.add(esoTfTs_SI_Man, null);
			  ESO_JPanel esoPnl_Hlp2 = new ESO_JPanel();
			  FlowLayout flowLayout_2 = new FlowLayout();
			  flowLayout_2.setAlignment(FlowLayout.LEFT);
			  esoPnl_Hlp2.add(elblRefSiZst_ZST_Man, null);
			  esoPnl_Hlp2.add(esoTfTs_ZST_Man, null);
			jPnlRefSiZst_Man.add(elblRefSiZst_Man, null);
			jPnlRefSiZst_Man.add(esoPnl_Hlp1, null);
			jPnlRefSiZst_Man.add(esoPnl_Hlp2, null);
		} catch (java.lang.Throwable e) {
			e.printStackTrace();
		}
	}
	return jPnlRefSiZst_Man;
}
/**
 * Liefert das ESO-Panel zur Anzeige der Referenzzeit des Profils.
 * 
 * @return the jPnlRefSiZst_Prof
 */
private ESO_JPanel getJPnlRefSiZst_Prof() {
	if (jPnlRefSiZst_Prof == null) {
		try {
			GridLayout gridLayout = new GridLayout();
			  gridLayout.setColumns(3);
			jPnlRefSiZst_Prof = new ESO_JPanel();
			jPnlRefSiZst_Prof.setLayout(gridLayout);
			elblRefSiZst_Prof = new ESO_JLabel();
			elblRefSiZst_Prof.setText(res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.REFSIZST_PROF"));
			elblRefSiZst_Prof.setPreferredSize(new Dimension(N_LABEL_SIZE_X, N_LABEL_SIZE_Y));
			elblRefSiZst_SI_Prof = new ESO_JLabel();
			elblRefSiZst_SI_Prof.setText(res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.SI") + ":  ");
			esoTfTs_SI_Prof = new ESO_JTextField();
			esoTfTs_SI_Prof.setPreferredSize(new Dimension(N_SIZE_TF_TS_X, N_SIZE_TF_TS_Y));
			esoTfTs_SI_Prof.setHorizontalAlignment(SwingConstants.CENTER);
			esoTfTs_SI_Prof.setEditable(false);
			elblRefSiZst_ZST_Prof = new ESO_JLabel();
			elblRefSiZst_ZST_Prof.setText(res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.ZST") + ":  ");
			esoTfTs_ZST_Prof = new ESO_JTextField();
			esoTfTs_ZST_Prof.setPreferredSize(new Dimension(N_SIZE_TF_TS_X, N_SIZE_TF_TS_Y));
			esoTfTs_ZST_Prof.setHorizontalAlignment(SwingConstants.CENTER);
			esoTfTs_ZST_Prof.setEditable(false);
			  ESO_JPanel esoPnl_Hlp1 = new ESO_JPanel();
			  FlowLayout flowLayout_1 = new FlowLayout();
			  flowLayout_1.setAlignment(FlowLayout.LEFT);
			  esoPnl_Hlp1.add(elblRefSiZst_SI_Prof, null);
			  esoPnl_Hlp1.add(esoTfTs_SI_Prof, null);
			  ESO_JPanel esoPnl_Hlp2 = new ESO_JPanel();
			  FlowLayout flowLayout_2 = new FlowLayout();
			  flowLayout_2.setAlignment(FlowLayout.LEFT);
			  esoPnl_Hlp2.add(elblRefSiZst_ZST_Prof, null);
			  esoPnl_Hlp2.add(esoTfTs_ZST_Prof, null);
			jPnlRefSiZst_Prof.add(elblRefSiZst_Prof, null);
			jPnlRefSiZst_Prof.add(esoPnl_Hlp1, null);
			jPnlRefSiZst_Prof.add(esoPnl_Hlp2, null);
		} catch (java.lang.Throwable e) {
			e.printStackTrace();
		}
	}
	return jPnlRefSiZst_Prof;
}

/**	
 * Zeigt das Prüfergebnis der Referenzzeiten an. --> Die Prüfung bezieht sich auf die Referenztimestamps des Managerpostens
 * sowie des Lastprofils selbst. --> Erlaubt ist eine Abweichung von bis zu {@link #L_MAX_DIFF_REF_ZSTS} Sekunden.
 * 
 * @return the jPnlRefSiZst_Status
 */
private ESO_JPanel getJPnlRefSiZst_Status() {
	if (jPnlRefSiZst_Status == null) {
		try {
			BorderLayout borderLayout = new BorderLayout();
			jPnlRefSiZst_Status = new ESO_JPanel();
			jPnlRefSiZst_Status.setLayout(borderLayout);
			elblRefSiZst_Status = new ESO_JLabel();
			elblRefSiZst_Status.setText(res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.REFSIZST_STATUS"));
			elblRefSiZst_Status.setPreferredSize(new java.awt.Dimension(N_LABEL_SIZE_X, N_LABEL_SIZE_Y));
			etfRefSiZst_Status = new ESO_JTextField();
			etfRefSiZst_Status.setText("");
			etfRefSiZst_Status.setHorizontalAlignment(SwingConstants.CENTER);
			etfRefSiZst_Status.setEditable(false);
			elblRefSiZst_OK_Status = new ESO_JLabel();
			elblRefSiZst_OK_Status.setText("    ");
			elblRefSiZst_OK_Status.setOpaque(true);
			jPnlRefSiZst_Status.add(elblRefSiZst_Status, BorderLayout.WEST);
			jPnlRefSiZst_Status.add(etfRefSiZst_Status, BorderLayout.CENTER);
			jPnlRefSiZst_Status.add(elblRefSiZst_OK_Status, BorderLayout.EAST);
		} catch (java.lang.Throwable e) {
			e.printStackTrace();
		}
	}
	return jPnlRefSiZst_Status;
}

/**
 * Hier werden die "Watch" SI-Werte (akt. SI und manuelle Testung) eingetragen.
 * 
 * @return the jPnlSiZstNow
 */
private ESO_JPanel getJPnlSiZstNow() {
	if (jPnlSiZstNow == null) {
		try {
			GridLayout gridLayout = new GridLayout();
			  gridLayout.setRows(3);
			javax.swing.border.TitledBorder titledBorder = new 
			  javax.swing.border.TitledBorder(javax.swing.BorderFactory.createEtchedBorder(java.awt.Color.white, 
			  new java.awt.Color(178, 178, 178)), res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.SIZSTNOW") + ":");
			jPnlSiZstNow = new ESO_JPanel();
			jPnlSiZstNow.setLayout(gridLayout);
			jPnlSiZstNow.setBorder(titledBorder);
			jPnlSiZstNow.add(getJPnlSiZstNow_Show(), null);
			jPnlSiZstNow.add(getJPnlSiZstNow_Test(), null);
			jPnlSiZstNow.add(getJPnlNow_OffsUtc(), null);
		} catch (java.lang.Throwable e) {
			e.printStackTrace();
		}
	}
	return jPnlSiZstNow;
}
/**
 * Liefert SiNow sowie Now-Locale der komplett aktuellen Systemzeit.
 * 
 * @return the jPnlSiZstNow_Show
 */
private ESO_JPanel getJPnlSiZstNow_Show() {
	if (jPnlSiZstNow_Show == null) {
		try {
			GridLayout gridLayout = new GridLayout();
			  gridLayout.setColumns(3);
			jPnlSiZstNow_Show = new ESO_JPanel();
			jPnlSiZstNow_Show.setLayout(gridLayout);
			elblSiZstNow_Show = new ESO_JLabel();
			elblSiZstNow_Show.setText(res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.SIZSTNOW_ACT"));
			elblSiZstNow_Show.setPreferredSize(new Dimension(N_LABEL_SIZE_X, N_LABEL_SIZE_Y));
			ESO_JLabel elblHlp1 = new ESO_JLabel();
			elblHlp1.setText(res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.SI") + ":  ");
			esoTfTsSiNow_Show = new ESO_JTextField();
			esoTfTsSiNow_Show.setPreferredSize(new Dimension(N_SIZE_TF_TS_X, N_SIZE_TF_TS_Y));
			esoTfTsSiNow_Show.setHorizontalAlignment(SwingConstants.CENTER);
			esoTfTsSiNow_Show.setEditable(false);
			ESO_JLabel elblHlp2 = new ESO_JLabel();
			elblHlp2.setText(res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.ZST") + ":  ");
			esoTfTsZstNow_Show = new ESO_JTextField();
			esoTfTsZstNow_Show.setPreferredSize(new Dimension(N_SIZE_TF_TS_X, N_SIZE_TF_TS_Y));
			esoTfTsZstNow_Show.setHorizontalAlignment(SwingConstants.CENTER);
			esoTfTsZstNow_Show.setEditable(false);
			  ESO_JPanel esoPnl_Hlp1 = new ESO_JPanel();
			  FlowLayout flowLayout_1 = new FlowLayout();
			  flowLayout_1.setAlignment(FlowLayout.LEFT);
			  esoPnl_Hlp1.add(elblHlp1, null);
			  esoPnl_Hlp1.add(esoTfTsSiNow_Show, null);
			  ESO_JPanel esoPnl_Hlp2 = new ESO_JPanel();
			  FlowLayout flowLayout_2 = new FlowLayout();
			  flowLayout_2.setAlignment(FlowLayout.LEFT);
			  esoPnl_Hlp2.add(elblHlp2, null);
			  esoPnl_Hlp2.add(esoTfTsZstNow_Show, null);
			jPnlSiZstNow_Show.add(elblSiZstNow_Show, null);
			jPnlSiZstNow_Show.add(esoPnl_Hlp1, null);
			jPnlSiZstNow_Show.add(esoPnl_Hlp2, null);
		} catch (java.lang.Throwable e) {
			e.printStackTrace();
		}
	}
	return jPnlSiZstNow_Show;
}
/**
 * Liefert das Panel zur Eingabe eines Test-SI-Werts sowie der daraus berechneten Zeit.
 * 
 * @return the jPnlSiZstNow_Test
 */
private ESO_JPanel getJPnlSiZstNow_Test() {
	if (jPnlSiZstNow_Test == null) {
		try {
			GridLayout gridLayout = new GridLayout();
			  gridLayout.setColumns(3);
			jPnlSiZstNow_Test = new ESO_JPanel();
			jPnlSiZstNow_Test.setLayout(gridLayout);
			elblSiZstNow_Test = new ESO_JLabel();
			elblSiZstNow_Test.setText(res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.SIZSTTEST_INPUT"));
			elblSiZstNow_Test.setPreferredSize(new java.awt.Dimension(N_LABEL_SIZE_X, N_LABEL_SIZE_Y));
			ESO_JLabel elblHlp1 = new ESO_JLabel();
			elblHlp1.setText(res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.SI") + ":  ");
			// Timestamp-Feld zur Eingabe des Test-SI-Werts:
			esoTfTsSiNow_Test = new ESO_Tf_Timestamp();
			esoTfTsSiNow_Test.setEditable(true);
			esoTfTsSiNow_Test.setPreferredSize(new java.awt.Dimension(N_SIZE_TF_TS_X, N_SIZE_TF_TS_Y));
			// Startwert vorgeben; leeres Format, da hier ein SI-Wert statt eines Datums eingegeben wird:
			EAO_Timestamp eaoTsHlp = new EAO_Timestamp(0);
			  eaoTsHlp.setBEmptyAllowed(false);
			esoTfTsSiNow_Test.setTimestamp(eaoTsHlp);
			esoTfTsSiNow_Test.setStrFormat("");
			esoTfTsSiNow_Test.updateView();
			// Every property change is forwarded; this_propertyChange() itself filters by source
			// and property name.
			esoTfTsSiNow_Test.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent e) {
					this_propertyChange(e);
				}
			});
			ESO_JLabel elblHlp2 = new ESO_JLabel();
			elblHlp2.setText(res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.ZST") + ":  ");
			esoTfTsZstNow_Test = new ESO_JTextField();
			esoTfTsZstNow_Test.setPreferredSize(new Dimension(N_SIZE_TF_TS_X, N_SIZE_TF_TS_Y));
			esoTfTsZstNow_Test.setHorizontalAlignment(SwingConstants.CENTER);
			esoTfTsZstNow_Test.setEditable(false);
			  ESO_JPanel esoPnl_Hlp1 = new ESO_JPanel();
			  FlowLayout flowLayout_1 = new FlowLayout();
			  flowLayout_1.setAlignment(FlowLayout.LEFT);
			  esoPnl_Hlp1.add(elblHlp1, null);
			  esoPnl_Hlp1.add(esoTfTsSiNow_Test, null);
			  ESO_JPanel esoPnl_Hlp2 = new ESO_JPanel();
			  FlowLayout flowLayout_2 = new FlowLayout();
			  flowLayout_2.setAlignment(FlowLayout.LEFT);
			  esoPnl_Hlp2.add(elblHlp2, null);
			  esoPnl_Hlp2.add(esoTfTsZstNow_Test, null);
			jPnlSiZstNow_Test.add(elblSiZstNow_Test, null);
			jPnlSiZstNow_Test.add(esoPnl_Hlp1, null);
			jPnlSiZstNow_Test.add(esoPnl_Hlp2, null);
		} catch (java.lang.Throwable e) {
			e.printStackTrace();
		}
	}
	return jPnlSiZstNow_Test;
}

private ESO_JPanel getJPnlNow_OffsUtc() {
	if (jPnlSiZstNow_OffsUtc == null) {
		try {
			GridLayout gridLayout = new GridLayout();
			  gridLayout.setColumns(3);
			jPnlSiZstNow_OffsUtc = new ESO_JPanel();
			jPnlSiZstNow_OffsUtc.setLayout(gridLayout);
			elblSiZstNow_OffsUtc = new ESO_JLabel();
			elblSiZstNow_OffsUtc.setText(res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.OFFS_UTC"));
			elblSiZstNow_OffsUtc.setPreferredSize(new Dimension(N_LABEL_SIZE_X, N_LABEL_SIZE_Y));
			  ESO_JLabel elblHlpDummy = new ESO_JLabel();
			  elblHlpDummy.setText("     ");
			// update() fills this field with lOffsUtcLocForTlz divided by 3,600,000, i.e. whole
			// hours. 7,200,000 shows 2, and 19,800,000 shows 5 because the half hour is truncated.
			// The value -1 shows "k.A." instead.
			esoTfNow_OffsUtc = new ESO_JTextField();
			esoTfNow_OffsUtc.setPreferredSize(new Dimension(N_SIZE_TF_TS_X, N_SIZE_TF_TS_Y));
			esoTfNow_OffsUtc.setHorizontalAlignment(SwingConstants.CENTER);
			esoTfNow_OffsUtc.setEditable(false);
			  ESO_JPanel esoPnl_Hlp1 = new ESO_JPanel();
			  FlowLayout flowLayout_1 = new FlowLayout();
			  flowLayout_1.setAlignment(FlowLayout.LEFT);
			  esoPnl_Hlp1.add(elblHlpDummy, null);
			  esoPnl_Hlp1.add(esoTfNow_OffsUtc, null);
			  // The empty panel fills the third column, so this row keeps the same three-column
			  // layout as the others.
			  ESO_JPanel esoPnl_Hlp2 = new ESO_JPanel();
			jPnlSiZstNow_OffsUtc.add(elblSiZstNow_OffsUtc, null);
			jPnlSiZstNow_OffsUtc.add(esoPnl_Hlp1, null);
			jPnlSiZstNow_OffsUtc.add(esoPnl_Hlp2, null);
		} catch (java.lang.Throwable e) {
			e.printStackTrace();
		}
	}
	return jPnlSiZstNow_OffsUtc;
}

private ESO_JPanel getJPnlProf() {
	if (jPnlProf == null) {
		try {
			GridLayout gridLayout = new GridLayout();
			  gridLayout.setRows(3);
			javax.swing.border.TitledBorder titledBorder = new 
			  javax.swing.border.TitledBorder(javax.swing.BorderFactory.createEtchedBorder(java.awt.Color.white, 
			  new java.awt.Color(178, 178, 178)), res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.PROF") + ":");
			jPnlProf = new ESO_JPanel();
			jPnlProf.setLayout(gridLayout);
			jPnlProf.setBorder(titledBorder);
			jPnlProf.add(getJPnlProf_BillRange(), null);
			jPnlProf.add(getJPnlProf_Status(), null);
		} catch (java.lang.Throwable e) {
			e.printStackTrace();
		}
	}
	return jPnlProf;
}
/**
 * Liefert das ESO_JPanel für die Anzeige des Abrechnungszeitraums.
 * 
 * @return the jPnlProf_BillRange
 */
private ESO_JPanel getJPnlProf_BillRange() {
	if (jPnlProf_BillRange == null) {
		try {
			GridLayout gridLayout = new GridLayout();
			  gridLayout.setColumns(3);
			jPnlProf_BillRange = new ESO_JPanel();
			jPnlProf_BillRange.setLayout(gridLayout);
			elblProf_BillRange = new ESO_JLabel();
			elblProf_BillRange.setText(res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.PROF_BILLRANGE"));
			elblProf_BillRange.setPreferredSize(new Dimension(N_LABEL_SIZE_X, N_LABEL_SIZE_Y));
			ESO_JLabel esoLblHlp1 = new ESO_JLabel();
  			  esoLblHlp1.setText(res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.VON") + ":  ");
			esoTfTsProf_BillRange_von = new ESO_JTextField();
			esoTfTsProf_BillRange_von.setPreferredSize(new Dimension(N_SIZE_TF_TS_X, N_SIZE_TF_TS_Y));
			esoTfTsProf_BillRange_von.setHorizontalAlignment(SwingConstants.CENTER);
			esoTfTsProf_BillRange_von.setEditable(false);
			ESO_JLabel esoLblHlp2 = new ESO_JLabel();
			  esoLblHlp2.setText(res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.BIS") + ":  ");
			esoTfTsProf_BillRange_bis = new ESO_JTextField();
			esoTfTsProf_BillRange_bis.setPreferredSize(new Dimension(N_SIZE_TF_TS_X, N_SIZE_TF_TS_Y));
			esoTfTsProf_BillRange_bis.setHorizontalAlignment(SwingConstants.CENTER);
			esoTfTsProf_BillRange_bis.setEditable(false);
			  ESO_JPanel esoPnl_Hlp1 = new ESO_JPanel();
			  FlowLayout flowLayout_1 = new FlowLayout();
			  flowLayout_1.setAlignment(FlowLayout.LEFT);
			  esoPnl_Hlp1.add(esoLblHlp1, null);
			  esoPnl_Hlp1.add(esoTfTsProf_BillRange_von, null);
			  ESO_JPanel esoPnl_Hlp2 = new ESO_JPanel();
			  FlowLayout flowLayout_2 = new FlowLayout();
			  flowLayout_2.setAlignment(FlowLayout.LEFT);
			  esoPnl_Hlp2.add(esoLblHlp2, null);
			  esoPnl_Hlp2.add(esoTfTsProf_BillRange_bis, null);
			jPnlProf_BillRange.add(elblProf_BillRange, null);
			jPnlProf_BillRange.add(esoPnl_Hlp1, null);
			jPnlProf_BillRange.add(esoPnl_Hlp2, null);
		} catch (java.lang.Throwable e) {
			e.printStackTrace();
		}
	}
	return jPnlProf_BillRange;
}
/**
 * Liefert das ESO_JPanel zur Darstellung des Prüfergebnisses des Profils.
 * 
 * @return the jPnlProf_Status
 */
private ESO_JPanel getJPnlProf_Status() {
	if (jPnlProf_Status == null) {
		try {
			BorderLayout borderLayout = new BorderLayout();
			jPnlProf_Status = new ESO_JPanel();
			jPnlProf_Status.setLayout(borderLayout);
			elblProf_Status = new ESO_JLabel();
			elblProf_Status.setText(res.getString("ALG_PNL_TLZ_SHOWSTATUS.STR.PROF_STATUS"));
			elblProf_Status.setPreferredSize(new Dimension(N_LABEL_SIZE_X, N_LABEL_SIZE_Y));
			etfProf_Status = new ESO_JTextField();
			etfProf_Status.setText("");
			etfProf_Status.setHorizontalAlignment(SwingConstants.CENTER);
			etfProf_Status.setEditable(false);
			elblProf_OK_Status = new ESO_JLabel();
			elblProf_OK_Status.setText("    ");
			elblProf_OK_Status.setOpaque(true);
			jPnlProf_Status.add(elblProf_Status, BorderLayout.WEST);
			jPnlProf_Status.add(etfProf_Status, BorderLayout.CENTER);
			jPnlProf_Status.add(elblProf_OK_Status, BorderLayout.EAST);
		} catch (java.lang.Throwable e) {
			e.printStackTrace();
		}
	}
	return jPnlProf_Status;
}

/**
 * Geht den kompletten Store durch und stellt fest, wo es bzgl. der Signaturtests Fehler gibt.
 * Wird vom Check verwendet, um zu ermitteln, ob etwas nicht gestimmt hat.
 * <br><br>
 * Je Rp gibt es 2 Signaturtests (Einträge 2 und 4 in <code>vecTLZSpecial</code>); ein Wert von 1
 * gilt als Fehlschlag. Beispiele für ein Vector-Element:
 * <ul>
 * <li>
 * [0, 1, 191023]	=> bei Rp Nr. 0 schlug der 1. Signaturtest fehl; 191023 ist der zugehörige Wert aus Eintrag 0.
 * </li>
 * <li>
 * [7, 2, 185959]	=> bei Rp Nr. 7 schlug der 2. Signaturtest fehl; 185959 ist der zugehörige Wert aus Eintrag 0.
 * </li>
 * </ul>
 * 
 * @param eprofStore_ap Geladenes und dekodiertes Profil mit allen Informationen zur temporären Zeitbasis.
 * 
 * @return Bei fehlerfreiem TLZ-Inhalt (+Signatur) wird <code>null</code> zurückgegeben. Ansonsten wird hier <b>je Fehler 1
 * Element</b> gespeichert.
 */
private Vector checkTlzSignatOnFail (EPROF_Store eprofStore_ap) {
  Vector
  	vecRes = null;
  long[]
  	lVecElement = null,
  	lArrSecIdx = null;
  int[]
  	nArrSignatOK_1 = null,
  	nArrSignatOK_2 = null;
  
  // A missing store or missing special data counts as "no failure", and update() then shows no
  // signature error from this check.
  if (eprofStore_ap == null) return null;
  if (eprofStore_ap.vecTLZSpecial == null) return null;
  // Entries 0, 2 and 4 of vecTLZSpecial are cast to long[], int[] and int[]. Any other type at
  // these positions throws a ClassCastException.
  lArrSecIdx = (long[])eprofStore_ap.vecTLZSpecial.elementAt(0);
  nArrSignatOK_1 = (int[])eprofStore_ap.vecTLZSpecial.elementAt(2);
  nArrSignatOK_2 = (int[])eprofStore_ap.vecTLZSpecial.elementAt(4);
  
  // The loop length comes from entry 2. Entries 0 and 4 must be at least as long, or the indexing
  // below throws an ArrayIndexOutOfBoundsException.
  for (int i=0; i<nArrSignatOK_1.length; i++) {
	// Only the value 1 counts as a failure; every other value passes.
	if (nArrSignatOK_1[i] == 1) {
		  // Each failure gets its own element {Rp index, test number 1 or 2, value of entry 0}. An
		  // Rp failing both tests yields two elements.
		  lVecElement = new long[3];
		  lVecElement[0] = i; // Bei welchem RP
		  lVecElement[1] = 1; // Welcher Signaturtest
		  lVecElement[2] = lArrSecIdx[i]; // Welcher Idx hatte
		  // The vector is created lazily, so the result is null, never empty, when nothing failed.
		  if (vecRes == null) vecRes = new Vector();
		  vecRes.addElement(lVecElement);		  
	  }
	if (nArrSignatOK_2[i] == 1) {
		  lVecElement = new long[3];
		  lVecElement[0] = i; // Bei welchem RP
		  lVecElement[1] = 2; // Welcher Signaturtest
		  lVecElement[2] = lArrSecIdx[i]; // Welcher Idx hatte
		  if (vecRes == null) vecRes = new Vector();
		  vecRes.addElement(lVecElement);		  
	}
  }
  return vecRes;
}
}
