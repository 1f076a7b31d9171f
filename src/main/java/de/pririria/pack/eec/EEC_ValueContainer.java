/*
 * Collects the values of a WAN value container (station and meter status, gateway and meter time,
 * UTC offset, active energy, tariff, meter id and key, contract and vehicle signatures) and turns
 * them into one SML tree. The fields start with defaults, can be set directly, or are copied from
 * an EEC_MeterReceiptBox by the second constructor. getSmlTreeOfContent then adds a child under
 * the container root for each field that is not null, so a null field drops its entry.
 */
package de.pririria.pack.eec;

import de.pririria.pack.est.EST_Finals;
import de.pririria.pack.est.EST_SmlPeriodEntry;
import de.pririria.pack.est.EST_SmlProcParValue;
import de.pririria.pack.est.EST_SmlTime;
import de.pririria.pack.est.EST_SmlTree;

/**
 * The OBIS constants are looked up through EEC_ResTexte when the class loads, so the codes come
 * from resource entries rather than from literals.
 */
public class EEC_ValueContainer
{
  // ---------------------------------------------------------------------------
  // Constants
  // ---------------------------------------------------------------------------

  /** Wan response file content ValueContainer */
  public static final String STR_OBIS_WAN_VC_ROOT = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_ValueContainer_Root");

  /** Station Status by WAN */
  public static final String STR_OBIS_WAN_VC_CHILD_GWSTATUS = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_VC_Child_GwStatus");

  /** Gateway time */
  public static final String STR_OBIS_WAN_VC_CHILD_GWTIME = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_VC_Child_GwTime");

  /** Gateway time offset */
  public static final String STR_OBIS_WAN_VC_CHILD_GWTIMEOFFSET = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_VC_Child_GwTimeOffset");

  /** Meter counter register */
  public static final String STR_OBIS_WAN_VC_CHILD_COUNTERTRAIN = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_VC_Child_CounterTrain");

  /** Meter Act Tariff */
  public static final String STR_OBIS_WAN_VC_CHILD_TARIFF = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_VC_Child_Tariff");

  /** Obis for Meter id */
  public static final String STR_OBIS_WAN_VC_CHILD_METERID = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_VC_Child_MeterId");

  /** Obis for Meter public key */
  public static final String STR_OBIS_WAN_VC_CHILD_METERPK = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_VC_Child_MeterPk");

  /** Obis for Meter status */
  public static final String STR_OBIS_WAN_VC_CHILD_METERST = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_VC_Child_MeterStatus");

  /** Obis for Meter time */
  public static final String STR_OBIS_WAN_VC_CHILD_METERTI = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_VC_Child_MeterTime");
  
  /** contract signature */
  public static final String STR_OBIS_WAN_VC_CHILD_CONTRACTSIG = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_VC_Child_ContractSig");
  
  /** car signature */
  public static final String STR_OBIS_WAN_VC_CHILD_VEHICLESIG = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_VC_Child_VehicleSig");


  // ---------------------------------------------------------------------------
  // Member-Variables
  // ---------------------------------------------------------------------------

  /** Station state */
  public Long lStationStatus = new Long(0);

  /** gateway time to station */
  public EST_SmlTime estUtcTime = null;

  /**
   * The UTC offset, active energy and both times start as null and are left out of the tree until
   * set.
   */
  public Integer nUtcOffset = null;

  public EST_SmlPeriodEntry estPeActEnergy = null;

  /**
   * The tariff defaults to 1, so a default container reports tariff 1.
   */
  public Integer nActTariff = new Integer(1);

  /**
   * The meter id, key and contract signature default to EEC_MetaBox arrays, which are shared by
   * reference with every container that keeps the default.
   */
  public byte[] bytMeterId = EEC_MetaBox.BYT_METER_ID;

  public byte[] bytMeterPk = EEC_MetaBox.BYT_METER_PK;

  /** meter status */
  public Long lMeterStatus = new Long(0);

  /** meter time */
  public EST_SmlTime estMeterTime = null;

  /** contract signature */
  public byte[] bytContractSig = EEC_MetaBox.BYT_CONTRACT_SIG;

  /** vehicle signature */
  public byte[] bytVehicleSig = null;


  // ---------------------------------------------------------------------------
  // constructors
  // ---------------------------------------------------------------------------
  public EEC_ValueContainer()
  {}

  public EEC_ValueContainer(EEC_MeterReceiptBox eecMRB)
  {
    if (null == eecMRB)
    {
      // With a null receipt box the container keeps its defaults.
      return;
    }
    // Overtake newest results
    bytContractSig = eecMRB.bytContractSig;
    // Fields are copied by reference, so arrays and time objects are shared with the receipt box.
    // A null field there replaces the default here and removes that child from the tree.
    bytMeterId = eecMRB.bytMeterId;
    bytMeterPk = eecMRB.bytMeterPk;
    bytVehicleSig = eecMRB.bytVehicleSig;
    estMeterTime = eecMRB.estMeterTime;
    estUtcTime = eecMRB.estUtcTime;
    nUtcOffset = eecMRB.nUtcOffset;
    estPeActEnergy = eecMRB.estPeActEnergy;
    lMeterStatus = eecMRB.lMeterStatus;
    lStationStatus = eecMRB.lStationStatus;
    nActTariff = eecMRB.nActTariff;

  }



  // ---------------------------------------------------------------------------
  // public methods
  // ---------------------------------------------------------------------------
  /***********************************************************************
   * getSmlTreeOfContent()
   *
   * Builds an SML tree holding all set values of the container.
   *
   * @return EST_SmlTree
   *
   * @exception Exception
   **********************************************************************/
  public EST_SmlTree getSmlTreeOfContent() throws Exception
  {

    // The root carries no value. Children follow the order of the checks below.
    EST_SmlTree etLoad = new EST_SmlTree(STR_OBIS_WAN_VC_ROOT, null);
    EST_SmlTree etHlp = null;

    if (null != lStationStatus)
    {
      // The station status, tariff and meter status are typed explicitly as SML unsigned. The
      // offset and the byte arrays are passed without an explicit type.
      etHlp = new EST_SmlTree(STR_OBIS_WAN_VC_CHILD_GWSTATUS, lStationStatus, EST_Finals.N_VALTYP_SML_UNSIGNED);
      etLoad.addTreeChild(etHlp);
    }

    if (null != estUtcTime)
    {
      // Times and the energy entry are wrapped in EST_SmlProcParValue before they become tree
      // values.
      EST_SmlProcParValue estSmlPpValue = new EST_SmlProcParValue(estUtcTime);
      etHlp = new EST_SmlTree(STR_OBIS_WAN_VC_CHILD_GWTIME, estSmlPpValue);
      etLoad.addTreeChild(etHlp);
    }

    if (null != nUtcOffset)
    {
      etHlp = new EST_SmlTree(STR_OBIS_WAN_VC_CHILD_GWTIMEOFFSET, nUtcOffset);
      etLoad.addTreeChild(etHlp);
    }

    if (null != estPeActEnergy)
    {
      EST_SmlProcParValue estSmlPpValue = new EST_SmlProcParValue(estPeActEnergy);
      etHlp = new EST_SmlTree(STR_OBIS_WAN_VC_CHILD_COUNTERTRAIN, estSmlPpValue);
      etLoad.addTreeChild(etHlp);
    }

    if (null != nActTariff)
    {
      etHlp = new EST_SmlTree(STR_OBIS_WAN_VC_CHILD_TARIFF, nActTariff, EST_Finals.N_VALTYP_SML_UNSIGNED);
      etLoad.addTreeChild(etHlp);
    }

    if (null != bytMeterId)
    {
      etHlp = new EST_SmlTree(STR_OBIS_WAN_VC_CHILD_METERID, bytMeterId);
      etLoad.addTreeChild(etHlp);
    }
    if (null != bytMeterPk)
    {
      etHlp = new EST_SmlTree(STR_OBIS_WAN_VC_CHILD_METERPK, bytMeterPk);
      etLoad.addTreeChild(etHlp);
    }


    if (null != lMeterStatus)
    {
      etHlp = new EST_SmlTree(STR_OBIS_WAN_VC_CHILD_METERST, lMeterStatus, EST_Finals.N_VALTYP_SML_UNSIGNED);
      etLoad.addTreeChild(etHlp);
    }

    if (null != estMeterTime)
    {
      EST_SmlProcParValue estSmlPpValue = new EST_SmlProcParValue(estMeterTime);
      etHlp = new EST_SmlTree(STR_OBIS_WAN_VC_CHILD_METERTI, estSmlPpValue);
      etLoad.addTreeChild(etHlp);
    }

      if (null != bytContractSig)
      {
        etHlp = new EST_SmlTree(STR_OBIS_WAN_VC_CHILD_CONTRACTSIG, bytContractSig);
        etLoad.addTreeChild(etHlp);
      }


      if (null != bytVehicleSig)
      {
        etHlp = new EST_SmlTree(STR_OBIS_WAN_VC_CHILD_VEHICLESIG, bytVehicleSig);
        etLoad.addTreeChild(etHlp);
      }
    // If every field is null the root is returned with no children.
    return etLoad;
  }



} // class EEC_ValueContainer
