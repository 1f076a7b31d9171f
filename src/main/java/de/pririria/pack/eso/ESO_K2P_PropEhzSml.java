package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_PropConstraints;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eco.ECO_PropEhzSml;
import de.pririria.pack.eco.ECO_ProtoSuite;

import java.util.Vector;

import javax.swing.JCheckBox;

//##################################################
/// Property Container for ECO_PropEhzSml data set, incl. property editor
/**
 * Name: ESO_K2P_PropEhzSml.java<br>
 * <br>
 * The clase ESO_K2P_PropEhzSml is a subclass of ESO_PropertySet.<br>
 */
// ============================================================================================

public class ESO_K2P_PropEhzSml extends ESO_PropertySet {

  /** list with resolutions { Vector } */
  private Vector vResList = null;

  /** anz. of elements for the set property set { int } */
  private int nAnzEleLocal = 0;

  // ==============================================================
  /// empty constructor
  public ESO_K2P_PropEhzSml() {
    super();
    // get a new data container
    try {
      // Any failure here is suppressed, leaving the container, name and icon as the base class set
      // them.
      super.setProps(new ECO_PropEhzSml());
      super.setPropsName(ESO_ResTexte.getStringMw("ESO_K2P_PropEhzSml.STR.NewDevParName"));
      super.setPropsIcon(ESO_ResTexte.getIconMw("ESO_Ui_Global.STR.Icon16ComPort"));
    } catch (Exception e) {
      // Error Output is suppressed!
    }
    // view editor
    try {
      // If creating the editor fails, the trace is printed and esoPropsEditor keeps its previous
      // value.
      this.esoPropsEditor = new ESO_Pnl_PropEditor();
    } catch (Exception e) {
      e.printStackTrace();
    }

  } // [end] empty constructor ------------------------------------

  // ==============================================================
  /**
   * Set specific parameters to receive the calling applications.
   * 
   * @param ecoProp
   *          the property container to use
   * @param vResList
   *          list of all alternate available resolutions, may be null if no
   *          resolutions are available
   * @param strKeyIcon
   *          icon resource string for representation
   * @param strKeyHelp
   *          key of help text to use
   */
  public ESO_K2P_PropEhzSml(ECO_PropEhzSml ecoProp, Vector vResList,
      String strKeyIcon, String strKeyHelp) {

    // Display name is alias, two spaces, then the OS name in parentheses, e.g. "Meter1  (COM3)". A
    // null ecoProp throws before the superclass constructor runs.
    super(ecoProp.strAlias + "  (" + ecoProp.strOsName + ")",
        ESO_ResTexte.getIconMw(strKeyIcon),
        ESO_ResTexte.getStringMw(strKeyHelp));

    super.setProps(ecoProp);
    this.vResList = vResList;

    // view editor
    try {
      this.esoPropsEditor = new ESO_Pnl_PropEditor();
    } catch (Exception e) {
      e.printStackTrace();
    }

  } // [end] constructor with parameters -------------------------

  // ==============================================================
  /**
   * Set specific parameters to receive the calling applications.
   * 
   * @param ecoProtoSuite
   *          container with all parameters to use
   * @param vResList
   *          list of all alternate available protocol suites, may be null if no
   *          resolutions are available
   * @param strKeyIcon
   *          icon resource string for representation
   * @param strKeyHelp
   *          key of help text to use
   */
  public ESO_K2P_PropEhzSml(ECO_ProtoSuite ecoProtoSuite, Vector vResList,
      String strKeyIcon, String strKeyHelp) {

    // The display name comes from the suite's serial properties, while the container set below is
    // the suite's EhzSml part.
    super(ecoProtoSuite.getPropsSerial().strAlias + "  ("
        + ecoProtoSuite.getPropsSerial().strOsName + ")",
        ESO_ResTexte.getIconMw(strKeyIcon),
        ESO_ResTexte.getStringMw(strKeyHelp));

    // collect the EhzSml properties of the given protocol suites
    // ----------------------------------------------------------------
    Vector vResEhzSml = null;
    // A null list leaves the resolution list null. Every element must be an ECO_ProtoSuite. Suites
    // without EhzSml properties are skipped, so the result may be shorter than the input or empty.
    if (vResList != null) {
      vResEhzSml = new Vector();
      for (int n = 0; n < vResList.size(); n++) {
        ECO_PropEhzSml ecoProp = ((ECO_ProtoSuite) vResList.elementAt(n)).getPropsEhzSml();
        if (ecoProp != null)
          vResEhzSml.add(ecoProp);
      }
    }

    ECO_PropEhzSml ecoProp = ecoProtoSuite.getPropsEhzSml();
    super.setProps(ecoProp);
    this.vResList = vResEhzSml;

    // view editor
    try {
      this.esoPropsEditor = new ESO_Pnl_PropEditor();
    } catch (Exception e) {
      e.printStackTrace();
    }

  } // [end] constructor with parameters -------------------------

  // ==============================================================
  /**
   * forwarding of the required scalar property values for representation.<br>
   * Remembers the number of local entries for setPropsIntoObj().
   * <p>
   * 
   * @return all properties as Vector with EAO_PropEntry elements
   * @throws Exception
   *           property replanning for representation and further processing not
   *           fulfilled
   */
  // Vector getPropsFromObj throws Exception
  @Override
  public Vector getPropsFromObj() throws Exception {
    // Entry order is request window, infinite run, receive count. setPropsIntoObj reads them back
    // by this position, so both methods must change together. nAnzEleLocal becomes 3.
    Vector vRes = new Vector();

    // indiv. entries
    ECO_PropEhzSml ecoProp = (ECO_PropEhzSml) super.getProps();

    // required window in [ms]
    vRes.add(new EAO_PropEntry(ESO_ResTexte
        .getStringMw("ESO_K2P_PropEhzSml.STR.RemarkToutReqWindow"),
        ecoProp.nReqWindow, 100, false));

    // infinite run, not shown as detail
    EAO_PropEntry eaoPe = new EAO_PropEntry(ESO_ResTexte
        .getStringMw("ESO_K2P_PropEhzSml.STR.RemarkInfiniteRun"), new JCheckBox("",
        ecoProp.bInfiniteRun), new JCheckBox("", true), false);
    // Marks the infinite run entry as not being a detail.
    EAO_PropConstraints eaoPc = new EAO_PropConstraints();
    eaoPc.setBIsDetail(false);
    eaoPe.setEaoConstraints(eaoPc);
    vRes.add(eaoPe);

    // anz. jobs/recevie polling
    vRes.add(new EAO_PropEntry(ESO_ResTexte
        .getStringMw("ESO_K2P_PropEhzSml.STR.RemarkReceiveCount"),
        ecoProp.nReceiveCount, 1, false));

    // anz. elements in local set of properties
    nAnzEleLocal = vRes.size();

    return (vRes);

  } // [end] getPropsFromObj -------------------------------------

  // ==============================================================
  /**
   * forwarding of the scalar property values into the data container.<br>
   * Makes the parameters accessible via getProps().<p>
   * 
   * @param vNewProps
   *          current and valid properties
   * @return true if assignment succeeded without error
   */
  // boolean setPropsIntoObj
  @Override
  public boolean setPropsIntoObj(Vector vNewProps) throws Exception {
    int n = 0;
    // Before getPropsFromObj has run, nAnzEleLocal is 0, so only a null list is rejected. Entries
    // beyond the first three are ignored.
    if (vNewProps == null || n + nAnzEleLocal > vNewProps.size())
      return (false);

    // All three values are read before any is written, so a failing cast or index throws with the
    // container left unchanged.
    ECO_PropEhzSml ecoProp = (ECO_PropEhzSml) super.getProps();

    // Values from Custom Propertys
    // ----------------------------------------------------------------
    // amount of time to scan depending on the meter
    int nReqWindow = ((EAO_PropEntry) vNewProps.elementAt(n++)).getIntValue();
    // if the device runs continuously necessary
    boolean bInfiniteRun = ((JCheckBox) (((EAO_PropEntry) vNewProps.elementAt(n++))
        .getObjValue())).isSelected();
    // amount of jobs
    int nReceiveCount = ((EAO_PropEntry) vNewProps.elementAt(n++)).getIntValue();

    // Assign values to the data container
    // ----------------------------------------------------------------
    ecoProp.nReqWindow = nReqWindow;
    ecoProp.bInfiniteRun = bInfiniteRun;
    ecoProp.nReceiveCount = nReceiveCount;

    return (true);
  } // [end] setPropsIntoObj ------------------------------------

} // [end] ====================================================================
