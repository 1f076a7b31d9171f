package de.aldavel.apps.alg.client;

import de.pririria.pack.eao.EAO_TimeBase;
import de.pririria.pack.eao.EAO_Timestamp;
import de.pririria.pack.eca.ECA_Tools;
import de.pririria.pack.eso.ESO_Dlg_ErrorMsg;
import de.pririria.pack.eso.ESO_JPanel;
import de.pririria.pack.eso.ESO_Tf_Timestamp;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;
import javax.swing.event.AncestorEvent;

/**
 * <strong>Description:</strong><br>
 * This panel is able to enter and display a time base (zero stamp Zst and
 * relative time stamp T).
 */
public class ALG_Pnl_TlzSiZstRefInput extends ESO_JPanel {
  TitledBorder titledBorder2;
  TitledBorder titledBorder3;
  TitledBorder titledBorder4;
  GridLayout gridLayout1 = new GridLayout();
  FlowLayout flowLayout1 = new FlowLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  FlowLayout flowLayout3 = new FlowLayout();
  FlowLayout flowLayout4 = new FlowLayout();
  FlowLayout flowLayout5 = new FlowLayout();
  ESO_JPanel pnl_Tf_SI = new ESO_JPanel();
  ESO_JPanel pnl_Tf_ZST = new ESO_JPanel();
  ESO_JPanel pnlRadBut = new ESO_JPanel();
  ESO_JPanel pnlRadButAuto = new ESO_JPanel();
  ESO_JPanel pnlRadButMan = new ESO_JPanel();
  ButtonGroup radGroup = new ButtonGroup();
  JRadioButton jRadButAuto = new JRadioButton();
  JRadioButton jRadButMan = new JRadioButton();
  GridLayout gridLayout2 = new GridLayout();

  // resource for strings
  private ResourceBundle res = null;

  // reference to the main context
  private ALG_MainKtxt alg_Ktxt = null;

  // time format field for SI.
  private ESO_Tf_Timestamp esoTfTs_SI = null;

  // time format field for ZST.
  private ESO_Tf_Timestamp esoTfTs_ZST = null;

  private String strZstFormat = null;

  private EAO_Timestamp eaoTs_SI_Save = null;
  private EAO_Timestamp eaoTs_ZST_Save = null;

  /**
   * SI and ZST fields only accept values between these two bounds.
   */
  private static final long L_ZST_LOWERLIMIT = ECA_Tools.getDate(1, 1, 1970, 0, 0, 0);
  private static final long L_ZST_UPPERLIMIT = ECA_Tools.getDate(1, 1, 2200, 0, 0, 0);
  /**
   * Written with 10L so the product is computed as a long: 10 * 365 * 24 * 60 * 60 * 1000 =
   * 315,360,000,000 ms, which would overflow an int. Leap days are not counted.
   */
  private static final long L_10_YEARS = 10L * 365 * 24 * 60 * 60 * 1000; // 10 Y

  // property change listener to controll changes of ESO_Tf_Timstamp
  private PropertyChangeListener thisPCL;

  private ECA_Tools ecaTools = null;

  // is TRUE iff AUTOMATICALLY must override.
  private boolean bAutoNotMan = false;

  // needed for property STR_PCE__TIMEBASE_CHANGED
  private EAO_TimeBase eaoTimeBase = null;

  // ------------------------------------------------------------
  // final part 1: ResourceBundle keys
  // ------------------------------------------------------------

  private static final String RESKEY_STR_ZST_FORMAT = "ALG_PNL_TLZ_REFSIZSTINPUT.STR.ZST_FORMAT";
  private static final String RESKEY_SI = "ALG_PNL_TLZ_REFSIZSTINPUT.STR.SI";
  private static final String RESKEY_ZST = "ALG_PNL_TLZ_REFSIZSTINPUT.STR.ZST";
  private static final String RESKEY_MANUELL =
    "ALG_PNL_TLZ_REFSIZSTINPUT.STR.MANUELL";
  private static final String RESKEY_AUTO = "ALG_PNL_TLZ_REFSIZSTINPUT.STR.AUTO";
  private static final String RESKEY_NOTE = "ALG_PNL_TLZ_REFSIZSTINPUT.STR.NOTE";
  private static final String RESKEY_WARN_10YEARS =
    "ALG_PNL_TLZ_REFSIZSTINPUT.STR.WARN_10YEARS";

  // ------------------------------------------------------------
  // final part 2: property change events
  // ------------------------------------------------------------

  public static final String STR_PCE__BUT_MAN_PRESSED =
    "ALG_Pnl_TlzRefSiZstInput.Pce.ButManPressed";
  public static final String STR_PCE__BUT_AUTO_PRESSED =
    "ALG_Pnl_TlzSiZstRefInput.Pce.ButAutoPressed";
  public static final String STR_PCE__TIMEBASE_CHANGED =
    "ALG_Pnl_TlzSiZstRefInput.Pce.TimeBaseChanged";

  // ------------------------------------------------------------
  // Construction
  // ------------------------------------------------------------

  /**
   * Constructs the panel.
   *
   * @param alg_Ktxt_ap the main context
   */
  public ALG_Pnl_TlzSiZstRefInput(ALG_MainKtxt alg_Ktxt_ap) {

    // Exceptions from building the panel are only printed and not rethrown, so a failure leaves a
    // partly built panel.
    try {
      alg_Ktxt = alg_Ktxt_ap;
      res = alg_Ktxt.res_na;
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Builds the whole panel. Both time fields start at their initial values with Automatic
   * selected; the final doClick applies that state, so it must stay after all fields, listeners
   * and layout are set up.
   */
  void jbInit() throws Exception {

    titledBorder2 =
        new TitledBorder(BorderFactory.createEtchedBorder(
            Color.white, new Color(134, 134, 134)),
            new StringBuffer(String.valueOf(
                getResText(RESKEY_SI, res, "SI"))).append(":").toString());
    titledBorder3 =
        new TitledBorder(BorderFactory.createEtchedBorder(
            Color.white, new Color(134, 134, 134)),
          new StringBuffer(String.valueOf(
              getResText(RESKEY_ZST, res, "ZST"))).append(":")
            .toString());
    pnl_Tf_SI.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    pnl_Tf_ZST.setLayout(flowLayout2);
    flowLayout2.setAlignment(FlowLayout.LEFT);
    pnl_Tf_SI.setBorder(titledBorder2);
    pnl_Tf_ZST.setBorder(titledBorder3);
    addAncestorListener(new ALG_Pnl_TlzSiZstRefInput_this_ancestorAdapter(this));

    // (a) init times
    eaoTs_SI_Save = new EAO_Timestamp(0); // used to store data.
    eaoTs_SI_Save.setBEmptyAllowed(false);
    ecaTools = new ECA_Tools(ECA_Tools.getSystemZst());
    // The initial ZST is built from the current system time's day-to-second fields.
    eaoTs_ZST_Save = new EAO_Timestamp(ECA_Tools.getDate(ecaTools.getDay(),
        ecaTools.getMonth(), ecaTools.getYear(), ecaTools.getHour(),
        ecaTools.getMinute(), ecaTools.getSecond()));
    eaoTs_ZST_Save.setBEmptyAllowed(false);

    // SI
    esoTfTs_SI = new ESO_Tf_Timestamp("", true, eaoTs_SI_Save,
            new EAO_Timestamp(L_ZST_LOWERLIMIT),
            new EAO_Timestamp(L_ZST_UPPERLIMIT));
    esoTfTs_SI.setStrReplacement(
    		new StringBuffer("[").append(
        getResText(RESKEY_AUTO, res, "Automatisch"))
        .append("]").toString()
    		);
    strZstFormat = getResText(RESKEY_STR_ZST_FORMAT, res, "%D.%M.%Y  %h:%m:%s");

    // ZST
    esoTfTs_ZST = new ESO_Tf_Timestamp(strZstFormat, true, eaoTs_ZST_Save,
            new EAO_Timestamp(L_ZST_LOWERLIMIT),
            new EAO_Timestamp(L_ZST_UPPERLIMIT));
    esoTfTs_ZST.setStrReplacement(
    		new StringBuffer("[").append(
        getResText(RESKEY_AUTO, res, "Automatisch"))
        .append("]").toString()
    );

    pnl_Tf_SI.add(esoTfTs_SI, null);
    pnl_Tf_ZST.add(esoTfTs_ZST, null);

    // add property change listener
    thisPCL = new ALG_Pnl_TlzSiZstRefInput_this_propertyChangeAdapter(this);
    esoTfTs_SI.addPropertyChangeListener(thisPCL);
    esoTfTs_ZST.addPropertyChangeListener(thisPCL);

    // set preferred size of time formatting
    esoTfTs_SI.setPreferredSize(new Dimension(200, 27));
    esoTfTs_ZST.setPreferredSize(new Dimension(200, 27));

    radGroup.add(jRadButAuto);
    radGroup.add(jRadButMan);
    jRadButAuto.setText(getResText(RESKEY_AUTO, res, "Automatisch")
        );
    jRadButMan.setText(getResText(RESKEY_MANUELL, res,
        "Manuell"));
    jRadButAuto.addActionListener(new ALG_Pnl_TlzSiZstRefInput_RadBut_Auto_actionAdapter(this));
    jRadButMan.addActionListener(new ALG_Pnl_TlzSiZstRefInput_RadBut_Man_actionAdapter(this));
    pnlRadButAuto.add(jRadButAuto, null);
    pnlRadButAuto.setLayout(flowLayout4);
    flowLayout4.setAlignment(FlowLayout.LEFT);
    flowLayout4.setHgap(20);
    pnlRadButMan.add(jRadButMan, null);
    pnlRadButMan.setLayout(flowLayout5);
    flowLayout5.setAlignment(FlowLayout.LEFT);
    flowLayout5.setHgap(20);
    pnlRadBut.setLayout(gridLayout2);
    gridLayout2.setRows(2);
    pnlRadBut.add(pnlRadButAuto, null);
    pnlRadBut.add(pnlRadButMan, null);
    // GridLayout keeps its default single row, so the radio buttons, SI and ZST sit side by side
    // in three cells.
    gridLayout1.setColumns(3);
    this.setLayout(gridLayout1);
    this.add(pnlRadBut, null);
    this.add(pnl_Tf_SI, null);
    this.add(pnl_Tf_ZST, null);

    // update screen.
    jRadButAuto.doClick();

  }
  // jbInit()

  // ------------------------------------------------------------
  // methods : property listener
  // ------------------------------------------------------------

  void this_propertyChange(PropertyChangeEvent e) {

    // show possible error.
    if (e.getPropertyName().equals("ESO_Tf_Timestamp.Val.Changed")) {

      // reconstruct EAO_TimeBase.
      if (e.getSource() == esoTfTs_SI) {
        // Constructor arguments go ZST first, then SI. setTimes uses the same pairing:
        // getEaoTsTime feeds ZST and getEaoTsRef feeds SI.
        eaoTimeBase = new EAO_TimeBase(new EAO_Timestamp(esoTfTs_ZST
            .getTimestamp()), new EAO_Timestamp(esoTfTs_SI.getTimestamp()));
      }
      if (e.getSource() == esoTfTs_ZST) {
        eaoTimeBase = new EAO_TimeBase(new EAO_Timestamp(esoTfTs_ZST
            .getTimestamp()), new EAO_Timestamp(esoTfTs_SI.getTimestamp()));
      }
      // With old and new both null, PropertyChangeSupport still fires, so listeners are notified
      // on every edit. They must call getTimes to read the values.
      firePropertyChange(STR_PCE__TIMEBASE_CHANGED, null, null);

      // test for 10 years area around now.
      ecaTools = new ECA_Tools(ECA_Tools.getSystemZst());
      if ((esoTfTs_ZST.getLTimestamp() > (ecaTools.getTimestamp() + L_10_YEARS))
          || (esoTfTs_ZST.getLTimestamp() < (ecaTools.getTimestamp() - L_10_YEARS))) {

        ESO_Dlg_ErrorMsg.showMessage(
            this,
    getResText(RESKEY_WARN_10YEARS, res, "Das angegebene Datum liegt au\u00dferhalb der " +
    		"plausiblen Grenzen von +/- 10 Jahren vom aktuellen Datum entfernt."),
          getResText(RESKEY_NOTE, res, "Hinweis"),
              0,
              1);
      }
    }
  }
  // this_propertyChange(...)

  // ------------------------------------------------------------
  // methods : returns if AUTOMATIC is selected.
  // ------------------------------------------------------------

  /**
   * @return TRUEiff automatic override is selected; return FALSE iff manual is
   *         selected.
   */
  public boolean isAutoSelected() {
    // This returns the flag set by the radio handlers, not the button state. Before the first
    // handler runs it is false.
    return bAutoNotMan;
  }

  // isAutoSelected()

  // ------------------------------------------------------------
  // methods : time base
  // ------------------------------------------------------------

  /**
   * Sets the time base. Select <b>automatic</b> override iff EAO_TimeBase is
   * NULL; select <b>manual</b> use otherwise (using the values in EAO_TimeBase).
   *
   * @param eaoTimeBase_ap the time base or null
   */
  public void setTimes(EAO_TimeBase eaoTimeBase_ap) {

    // Local declarations
    EAO_Timestamp eaoTsHlp = null;

    // Algo
    // ------------------
    if (eaoTimeBase_ap == null) {
      // Selected and handled directly, as update() does, because doClick has no effect while
      // the button is disabled.
      jRadButAuto.setSelected(true); // automatic.
      radBut_Auto_actionPerformed(null);
    }
    else {

      // test for valid data of timestamps
      if (!(EAO_Timestamp.isValid(eaoTimeBase_ap.getEaoTsTime())) ||
          !(EAO_Timestamp.isValid(eaoTimeBase_ap.getEaoTsRef()))) {
        // If either timestamp is invalid, this throws before any field is changed.
        throw new NullPointerException();
      }

      // okay - use data (manual).
      eaoTsHlp = new EAO_Timestamp(eaoTimeBase_ap.getEaoTsRef());
      // Copies are given to the fields, so later edits do not touch the caller's time base.
      eaoTsHlp.setBEmptyAllowed(false);
      esoTfTs_SI.setTimestamp(eaoTsHlp);

      // Fields are filled before Manual is selected, so the Manual handler builds the time base
      // from these new values.
      eaoTsHlp = new EAO_Timestamp(eaoTimeBase_ap.getEaoTsTime());
      eaoTsHlp.setBEmptyAllowed(false);
      esoTfTs_ZST.setTimestamp(eaoTsHlp);

      // data set. now set display.
      jRadButMan.setSelected(true);
      radBut_Man_actionPerformed(null);
    }

  }
  // setTimes(...)

  /**
   * Returns <b>null</b> iff automatic was selected;
   * returns <b>timebase</b> iff manual(=editing) is set.
   *
   * @return null or timebase.
   */
  public EAO_TimeBase getTimes() {

    // Local declarations

    // Algo
    // ------------------
    if (jRadButAuto.isSelected()) {
      // In Automatic mode the fields are ignored. Otherwise a new time base is built from the
      // fields on each call and kept in eaoTimeBase.
      return null;
    }
    else {
      eaoTimeBase = new EAO_TimeBase(new EAO_Timestamp(esoTfTs_ZST.getTimestamp()),
          new EAO_Timestamp(esoTfTs_SI.getTimestamp()));
    }
    return eaoTimeBase;
  }
  // getTimes()

  // ------------------------------------------------------------
  // methods : ACTION listeners for radio buttons.
  // ------------------------------------------------------------

  // Action-Listener des Radio-Buttons Automatisch.
  void radBut_Auto_actionPerformed(ActionEvent e) {

    // set flag auf automatisch
    bAutoNotMan = true;

    // disable edit fields
    esoTfTs_ZST.setEnabled(false);
    // Fields are disabled and their timestamps hidden while Automatic is selected.
    esoTfTs_SI.setEnabled(false);
    esoTfTs_ZST.setBShowTimestamp(false);
    esoTfTs_SI.setBShowTimestamp(false);

    // reset variable.
    eaoTimeBase = null;

    // inform auto button press.
    firePropertyChange(STR_PCE__BUT_AUTO_PRESSED, null, null);

  }
  // radBut_Auto_actionPerformed(...)

  // Action-Listener des Radio-Buttons Manuell.
  void radBut_Man_actionPerformed(ActionEvent e) {

    // set flag auf manuell.
    bAutoNotMan = false;

    // enabel edit fields
    esoTfTs_ZST.setEnabled(true);
    // The fields show and edit the values they held before Automatic was chosen.
    esoTfTs_SI.setEnabled(true);
    esoTfTs_ZST.setBShowTimestamp(true);
    esoTfTs_SI.setBShowTimestamp(true);

    // set timebase
    eaoTimeBase = new EAO_TimeBase(new EAO_Timestamp(esoTfTs_ZST.getTimestamp()),
        new EAO_Timestamp(esoTfTs_SI.getTimestamp()));

    // inform man button press.
    firePropertyChange("ALG_Pnl_TlzRefSiZstInput.Pce.ButManPressed", null, null);

  }
  // radBut_Man_actionPerformed(...)

  // ------------------------------------------------------------
  // methods : ancestor listener for enable-states listeners.
  // ------------------------------------------------------------

  void this_ancestorAdded(AncestorEvent e) {
    // init state of enable status.
    update();
  }
  // this_ancestorAdded(...)

  // ------------------------------------------------------------
  // methods : aux. getResText
  // ------------------------------------------------------------

  private String getResText(String strKey_ap, ResourceBundle res_ap,
      String strDefault_ap) {

    // Local declarations
    String strResult;

    // Algo
    // ------------------
    try {
      // Any failure falls back to the default: a missing key, or a null bundle when the context
      // has none. With a null default, the key itself is returned.
      strResult = res_ap.getString(strKey_ap);
    }
    catch (Exception e) {
      if (strDefault_ap != null) {
        strResult = strDefault_ap; // default.
      }
      else {
        strResult = strKey_ap; // key.
      }
    }
    return strResult;
  }
  // getResText(...)

  // ------------------------------------------------------------
  // methods : enabel/disable states
  // ------------------------------------------------------------

  /*
   * (non-Javadoc)
   *
   * @see javax.swing.JPanel#setEnabled(boolean)
   */
  public void setEnabled(boolean bEnabled_ap) {

    // Local declarations

    // Algo
    // ------------------
    super.setEnabled(bEnabled_ap);
    // The radio buttons follow the panel. The time fields are enabled only if the panel is enabled
    // and Manual is selected.
    jRadButAuto.setEnabled(bEnabled_ap);
    jRadButMan.setEnabled(bEnabled_ap);

    if (bEnabled_ap) {
      // de/enable sub fields. MANUAL: depends on sub fields...
      if (jRadButMan.isSelected()) {
        esoTfTs_SI.setEnabled(true);
        esoTfTs_ZST.setEnabled(true);
      }
      else {
        esoTfTs_SI.setEnabled(false);
        esoTfTs_ZST.setEnabled(false);
      }
    }
    else { // set subfields disabled.
      esoTfTs_SI.setEnabled(false);
      esoTfTs_ZST.setEnabled(false);
    }

  }
  // setEnabled(...)

  /**
   * Used to update status as prescribed. DOES NOT CHECK THE COMPONENT STATES!
   */
  public void update() {

    // Local declarations

    // Algo
    // ------------------
    jRadButAuto.setSelected(bAutoNotMan);
    // Bypasses doClick and calls the handlers directly with a null event, so the state is restored
    // even while the buttons are disabled. The handlers do not read the event.
    jRadButMan.setSelected(!bAutoNotMan);

    // use action handler to disable or enable others.
    if (bAutoNotMan) {
      // The handlers fire their property change events again here. This runs on every
      // ancestorAdded.
      radBut_Auto_actionPerformed(null);
    }
    else {
      radBut_Man_actionPerformed(null);
    }

  }
  // update()

  // ------------------------------------------------------------
  // methods : check
  // ------------------------------------------------------------

  /**
   * This method checks the <b>data input</b>. Nothing is checked here.
   */
  public boolean checkData() {
    // There are no input rules to enforce, so this always returns true.
    return true;
  }
  // checkData(...)

}
// ALG_Pnl_TlzSiZstRefInput
