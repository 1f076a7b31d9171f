/*
 * Holds the state of one SML exchange on top of EST_MetaBox and fills it from raw request and
 * response bytes. importReqFile and importResFile each parse their bytes with an
 * EST_DefaultSmlFile that uses the coder from EST_SmlTools. Each hands the parsed file to the
 * superclass through setReqOrResFile, then checks that the message list starts with an Open
 * message and ends with a Close message. Only the request import copies identifiers out of the
 * messages into the public fields, converting each with EAO_String.toHexString. getRootAddr later
 * reads the request file back from the superclass and returns the first tree path entry of its
 * first command, or null. The static constants are fixed codes plus OBIS texts that EEC_ResTexte
 * looks up once, when the class is initialised.
 */
package de.pririria.pack.eec;

import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eco.ECO_PropSML;
import de.pririria.pack.est.EST_DefaultSmlFile;
import de.pririria.pack.est.EST_MetaBox;
import de.pririria.pack.est.EST_SmlAttention;
import de.pririria.pack.est.EST_SmlClose;
import de.pririria.pack.est.EST_SmlMsg;
import de.pririria.pack.est.EST_SmlOpen;
import de.pririria.pack.est.EST_SmlProcParameter;
import de.pririria.pack.est.EST_SmlTools;

import java.util.Vector;

/**
 * Instances are mutable, and callers read and write the public fields directly. The three
 * constructors differ in where the subclass fields come from: their declared defaults, or another
 * box.
 */
public class EEC_MetaBox extends EST_MetaBox {
    public static final long L_PROTOCOL_VERSION = 1L;
    /**
     * Six distinct session type codes, numbered 0 through 5. Each value appears once, so a stored
     * code maps back to exactly one constant.
     */
    public static final long L_SESSION_TYPE_NOLOAD = 0L;
    public static final long L_SESSION_TYPE_AUTO = 1L;
    public static final long L_SESSION_TYPE_BERLIN = 2L;
    public static final long L_SESSION_TYPE_HOTLINE = 3L;
    public static final long L_SESSION_TYPE_LOCAL = 4L;
    public static final long L_SESSION_TYPE_THIRD = 5L;
    /**
     * Default status codes, all 0. lVehicleStatus and lStationStatus below start from the vehicle
     * and station values.
     */
    public static final long L_VEHICLE_STATUS = 0L;
    public static final long L_STATION_STATUS = 0L;
    public static final long L_METER_STATUS = 0L;
    /**
     * Fixed at 1 and typed int, unlike the long-valued codes around it.
     */
    public static final int N_ACT_TARIFF = 1;
    /**
     * Fixed tag byte arrays. final only fixes the reference, not the contents, so any code that
     * writes into one of these arrays changes it for every user of the constant.
     */
    public static final byte[] BYT_VEHICLE_ID = {86, 69, 72, 73, 67, 76, 69, 95, 73, 68};
    public static final byte[] BYT_VEHICLE_PK = {86, 69, 72, 73, 67, 76, 69, 95, 80, 75};
    public static final byte[] BYT_CONTRACT_ID = {67, 79, 78, 84, 82, 65, 67, 84, 95, 73, 68};
    public static final byte[] BYT_CONTRACT_PK = {67, 79, 78, 84, 82, 65, 67, 84, 95, 80, 75};
    public static final byte[] BYT_CONTRACT_SIG = {67, 79, 78, 84, 82, 65, 67, 84, 95, 83, 73, 71};
    public static final byte[] BYT_METER_ID = {77, 69, 84, 69, 82, 95, 73, 68};
    public static final byte[] BYT_METER_PK = {77, 69, 84, 69, 82, 95, 80, 75};
    public static final byte[] BYT_METER_SIG = {77, 69, 84, 69, 82, 95, 83, 73, 71};
    public static final byte[] BYT_STATION_ID = {83, 84, 65, 84, 73, 79, 78, 95, 73, 68};
    /**
     * BYT_SESSION_ID is also the initial value of bytSessionId on every new box.
     */
    public static final byte[] BYT_SESSION_ID = {83, 69, 83, 83, 73, 79, 78, 95, 73, 68};
    /**
     * Each OBIS text below is looked up with EEC_ResTexte.getStringMw under a fixed key, once and
     * in declaration order, during class initialisation. The values come from the resource texts,
     * so changing one means editing the resource entry for that key, not this class.
     */
    public static final String STR_OBIS_ACTIVE_ENERGY = EEC_ResTexte.getStringMw("EEC_Obis.STR.ActiveEnergy");
    public static final String STR_OBIS_ACTIVE_POWER = EEC_ResTexte.getStringMw("EEC_Obis.STR.ActivePower");
    public static final String STR_OBIS_ACTIVE_MAXPOWER = EEC_ResTexte.getStringMw("EEC_Obis.STR.ActiveMaxPower");
    public static final String STR_OBIS_NOM_VOLTAGE = EEC_ResTexte.getStringMw("EEC_Obis.STR.NomVoltage");
    public static final String STR_OBIS_MAX_CURRENT = EEC_ResTexte.getStringMw("EEC_Obis.STR.MaxCurrent");
    /**
     * Keys come in groups, each with a _Root key followed by related _Child and, for lists, _Node
     * keys. The Java field names follow the key names only loosely.
     */
    public static final String STR_OBIS_IDENTIFICATION_ROOT = EEC_ResTexte.getStringMw("EEC_Obis.STR.Identification_Root");
    public static final String STR_OBIS_ID_CHILD_VERSION = EEC_ResTexte.getStringMw("EEC_Obis.STR.Id_Child_Version");
    public static final String STR_OBIS_ID_CHILD_SESSION_ID = EEC_ResTexte.getStringMw("EEC_Obis.STR.Id_Child_Session");
    public static final String STR_OBIS_ID_CHILD_VEHICLE_ID = EEC_ResTexte.getStringMw("EEC_Obis.STR.Id_Child_VehicleId");
    public static final String STR_OBIS_ID_CHILD_VEHICLE_PK = EEC_ResTexte.getStringMw("EEC_Obis.STR.Id_Child_VehiclePk");
    public static final String STR_OBIS_ID_CHILD_VEHICLE_ST = EEC_ResTexte.getStringMw("EEC_Obis.STR.Id_Child_VehicleSt");
    public static final String STR_OBIS_ID_CHILD_STATION_ID = EEC_ResTexte.getStringMw("EEC_Obis.STR.Id_Child_StationId");
    public static final String STR_OBIS_ID_CHILD_STATION_PK = EEC_ResTexte.getStringMw("EEC_Obis.STR.Id_Child_StationPk");
    public static final String STR_OBIS_ID_CHILD_STATION_ST = EEC_ResTexte.getStringMw("EEC_Obis.STR.Id_Child_StationSt");
    public static final String STR_OBIS_ID_CHILD_UTC_TIME = EEC_ResTexte.getStringMw("EEC_Obis.STR.Id_Child_UtcTime");
    public static final String STR_OBIS_ID_CHILD_UTC_OFFSET = EEC_ResTexte.getStringMw("EEC_Obis.STR.Id_Child_UtcOffset");
    public static final String STR_OBIS_SERV_DISC_ROOT = EEC_ResTexte.getStringMw("EEC_Obis.STR.ServiceDiscovery_Root");
    public static final String STR_OBIS_SD_CHILD_SESSION_ID = EEC_ResTexte.getStringMw("EEC_Obis.STR.Sd_Child_Session");
    public static final String STR_OBIS_SD_CHILD_SERV_L_ROOT = EEC_ResTexte.getStringMw("EEC_Obis.STR.Sd_Child_ServListRoot");
    public static final String STR_OBIS_SD_CHILD_SERV_L_NODE = EEC_ResTexte.getStringMw("EEC_Obis.STR.Sd_Child_ServListNode");
    public static final String STR_OBIS_SERVICE_LOAD_BY_CONTRACT = EEC_ResTexte.getStringMw("EEC_Obis.STR.Sd_Child_ServiceLoadByContract");
    public static final String STR_OBIS_SD_CHILD_SERV_LIST_NAME = EEC_ResTexte.getStringMw("EEC_Obis.STR.Sd_Child_ServListName");
    public static final String STR_OBIS_SD_CHILD_SERV_LIST_PAR1 = EEC_ResTexte.getStringMw("EEC_Obis.STR.Sd_Child_ServListPar1");
    public static final String STR_OBIS_SD_CHILD_SERV_LIST_PAR2 = EEC_ResTexte.getStringMw("EEC_Obis.STR.Sd_Child_ServListPar2");
    public static final String STR_OBIS_POWER_DISC_ROOT = EEC_ResTexte.getStringMw("EEC_Obis.STR.PowerDiscovery_Root");
    public static final String STR_OBIS_PD_CHILD_SESSION_ID = EEC_ResTexte.getStringMw("EEC_Obis.STR.Pd_Child_Session");
    public static final String STR_OBIS_PD_CHILD_VEHICLE_ST = EEC_ResTexte.getStringMw("EEC_Obis.STR.Pd_Child_VehicleSt");
    public static final String STR_OBIS_PD_CHILD_STATION_ST = EEC_ResTexte.getStringMw("EEC_Obis.STR.Pd_Child_StationSt");
    public static final String STR_OBIS_PD_CHILD_ENDTIME = EEC_ResTexte.getStringMw("EEC_Obis.STR.Pd_Child_EndTime");
    public static final String STR_OBIS_PD_CHILD_ENERGY = EEC_ResTexte.getStringMw("EEC_Obis.STR.Pd_Child_MaxEnergy");
    public static final String STR_OBIS_PD_CHILD_POWER = EEC_ResTexte.getStringMw("EEC_Obis.STR.Pd_Child_MaxPower");
    public static final String STR_OBIS_PD_CHILD_VOLTAGE = EEC_ResTexte.getStringMw("EEC_Obis.STR.Pd_Child_NomVoltage");
    public static final String STR_OBIS_PD_CHILD_CURRENT = EEC_ResTexte.getStringMw("EEC_Obis.STR.Pd_Child_MaxCurrent");
    public static final String STR_OBIS_PD_CHILD_CONTRACT_ID = EEC_ResTexte.getStringMw("EEC_Obis.STR.Pd_Child_ContractId");
    public static final String STR_OBIS_PD_CHILD_CONTRACT_PK = EEC_ResTexte.getStringMw("EEC_Obis.STR.Pd_Child_ContractPk");
    public static final String STR_OBIS_PD_CHILD_PROVIDER = EEC_ResTexte.getStringMw("EEC_Obis.STR.Pd_Child_Provider");
    public static final String STR_OBIS_PD_CHILD_CONTRACT_SIG = EEC_ResTexte.getStringMw("EEC_Obis.STR.Pd_Child_ContractSig");
    public static final String STR_OBIS_PD_CHILD_CURRENCY = EEC_ResTexte.getStringMw("EEC_Obis.STR.Pd_Child_Currency");
    public static final String STR_OBIS_PD_CHILD_TM_ROOT = EEC_ResTexte.getStringMw("EEC_Obis.STR.Pd_Child_TariffModelRoot");
    public static final String STR_OBIS_PD_CHILD_TM_NODE = EEC_ResTexte.getStringMw("EEC_Obis.STR.Pd_Child_TariffModelNode");
    public static final String STR_OBIS_PD_CHILD_TM_SP_ROOT = EEC_ResTexte.getStringMw("EEC_Obis.STR.Pd_Child_TM_SwitchPointsRoot");
    public static final String STR_OBIS_PD_CHILD_TM_SP_NODE = EEC_ResTexte.getStringMw("EEC_Obis.STR.Pd_Child_TM_SwitchPointsNode");
    public static final String STR_OBIS_PD_CHILD_TM_SP_TIME = EEC_ResTexte.getStringMw("EEC_Obis.STR.Pd_Child_TM_SP_BegTime");
    public static final String STR_OBIS_PD_CHILD_TM_SP_PRICE = EEC_ResTexte.getStringMw("EEC_Obis.STR.Pd_Child_TM_SP_PricePerKWh");
    public static final String STR_OBIS_METER_STAT_ROOT = EEC_ResTexte.getStringMw("EEC_Obis.STR.MeterStatus_Root");
    public static final String STR_OBIS_MS_CHILD_SESSION_ID = EEC_ResTexte.getStringMw("EEC_Obis.STR.Ms_Child_Session");
    public static final String STR_OBIS_MS_CHILD_STATION_ID = EEC_ResTexte.getStringMw("EEC_Obis.STR.Ms_Child_StationId");
    public static final String STR_OBIS_MS_CHILD_STATION_ST = EEC_ResTexte.getStringMw("EEC_Obis.STR.Ms_Child_StationSt");
    public static final String STR_OBIS_MS_CHILD_UTC_TIME = EEC_ResTexte.getStringMw("EEC_Obis.STR.Ms_Child_UtcTime");
    public static final String STR_OBIS_MS_CHILD_ENERGY = EEC_ResTexte.getStringMw("EEC_Obis.STR.Ms_Child_ActiveEnergy");
    public static final String STR_OBIS_MS_CHILD_POWER = EEC_ResTexte.getStringMw("EEC_Obis.STR.Ms_Child_ActivePower");
    public static final String STR_OBIS_MS_CHILD_MAXPOWER = EEC_ResTexte.getStringMw("EEC_Obis.STR.Ms_Child_MaxActivePower");
    public static final String STR_OBIS_MS_CHILD_METER_ID = EEC_ResTexte.getStringMw("EEC_Obis.STR.Ms_Child_MeterId");
    public static final String STR_OBIS_MS_CHILD_METER_PK = EEC_ResTexte.getStringMw("EEC_Obis.STR.Ms_Child_MeterPk");
    public static final String STR_OBIS_MS_CHILD_METER_STATUS = EEC_ResTexte.getStringMw("EEC_Obis.STR.Ms_Child_MeterStatus");
    public static final String STR_OBIS_MS_CHILD_METER_TIME = EEC_ResTexte.getStringMw("EEC_Obis.STR.Ms_Child_MeterTime");
    public static final String STR_OBIS_METER_RECEIPT_ROOT = EEC_ResTexte.getStringMw("EEC_Obis.STR.MeterReceipt_Root");
    public static final String STR_OBIS_MR_CHILD_SESSION_ID = EEC_ResTexte.getStringMw("EEC_Obis.STR.Mr_Child_Session");
    public static final String STR_OBIS_MR_CHILD_VEHICLE_ID = EEC_ResTexte.getStringMw("EEC_Obis.STR.Mr_Child_VehicleId");
    public static final String STR_OBIS_MR_CHILD_VEHICLE_PK = EEC_ResTexte.getStringMw("EEC_Obis.STR.Mr_Child_VehiclePk");
    public static final String STR_OBIS_MR_CHILD_VEHICLE_ST = EEC_ResTexte.getStringMw("EEC_Obis.STR.Mr_Child_VehicleSt");
    public static final String STR_OBIS_MR_CHILD_STATION_ST = EEC_ResTexte.getStringMw("EEC_Obis.STR.Mr_Child_StationSt");
    public static final String STR_OBIS_MR_CHILD_VEHICLE_SIG = EEC_ResTexte.getStringMw("EEC_Obis.STR.Mr_Child_VehicleSig");
    public static final String STR_OBIS_MR_CHILD_METER_ID = EEC_ResTexte.getStringMw("EEC_Obis.STR.Mr_Child_MeterId");
    public static final String STR_OBIS_MR_CHILD_METER_PK = EEC_ResTexte.getStringMw("EEC_Obis.STR.Mr_Child_MeterPk");
    public static final String STR_OBIS_MR_CHILD_METER_STATUS = EEC_ResTexte.getStringMw("EEC_Obis.STR.Mr_Child_MeterStatus");
    public static final String STR_OBIS_MR_CHILD_METER_TIME = EEC_ResTexte.getStringMw("EEC_Obis.STR.Mr_Child_MeterTime");
    public static final String STR_OBIS_MR_CHILD_CONTRACT_SIG = EEC_ResTexte.getStringMw("EEC_Obis.STR.Mr_Child_ContractSig");
    public static final String STR_OBIS_MR_CHILD_ENERGY = EEC_ResTexte.getStringMw("EEC_Obis.STR.Mr_Child_Energy");
    public static final String STR_OBIS_MR_CHILD_UTC_OFFSET = EEC_ResTexte.getStringMw("EEC_Obis.STR.Mr_Child_VehicleUtcOffset");
    public static final String STR_OBIS_MR_CHILD_UTC_TIME = EEC_ResTexte.getStringMw("EEC_Obis.STR.Mr_Child_VehicleTime");
    public static final String STR_OBIS_MR_CHILD_ACT_TARIF = EEC_ResTexte.getStringMw("EEC_Obis.STR.Mr_Child_ActTarif");
    public static final String STR_OBIS_LINE_LOCK_ROOT = EEC_ResTexte.getStringMw("EEC_Obis.STR.LineLock_Root");
    public static final String STR_OBIS_LINE_LOCK_RES_ROOT = EEC_ResTexte.getStringMw("EEC_Obis.STR.LineLockRes_Root");
    public static final String STR_OBIS_LL_CHILD_SESSION_ID = EEC_ResTexte.getStringMw("EEC_Obis.STR.Ll_Child_Session");
    public static final String STR_OBIS_LL_CHILD_VEHICLE_ST = EEC_ResTexte.getStringMw("EEC_Obis.STR.Ll_Child_VehicleStatus");
    public static final String STR_OBIS_LL_CHILD_STATION_ST = EEC_ResTexte.getStringMw("EEC_Obis.STR.Ll_Child_StationStatus");
    public static final String STR_OBIS_LL_CHILD_PLUG_STATE = EEC_ResTexte.getStringMw("EEC_Obis.STR.Ll_Child_PlugState");
    public static final String STR_OBIS_PWR_DELIVERY_ROOT = EEC_ResTexte.getStringMw("EEC_Obis.STR.PwrDelivery_Root");
    public static final String STR_OBIS_PW_CHILD_SESSION_ID = EEC_ResTexte.getStringMw("EEC_Obis.STR.Pw_Child_Session");
    public static final String STR_OBIS_PW_CHILD_VEHICLE_ST = EEC_ResTexte.getStringMw("EEC_Obis.STR.Pw_Child_VehicleStatus");
    public static final String STR_OBIS_PW_CHILD_STATION_ST = EEC_ResTexte.getStringMw("EEC_Obis.STR.Pw_Child_StationStatus");
    public static final String STR_OBIS_PW_CHILD_PWR_STATE = EEC_ResTexte.getStringMw("EEC_Obis.STR.Pw_Child_PowerState");
    public static final String STR_OBIS_PW_CHILD_ACT_TARIFF = EEC_ResTexte.getStringMw("EEC_Obis.STR.Pw_Child_ActTariff");
    public static final String STR_OBIS_PW_CHILD_LP_ROOT = EEC_ResTexte.getStringMw("EEC_Obis.STR.Pw_Child_PowerPlanRoot");
    public static final String STR_OBIS_PW_CHILD_LP_NODE = EEC_ResTexte.getStringMw("EEC_Obis.STR.Pw_Child_PowerPlanNode");
    public static final String STR_OBIS_PW_CHILD_LP_BEGTIME = EEC_ResTexte.getStringMw("EEC_Obis.STR.Pw_Child_PwrPlanStartOfUse");
    public static final String STR_OBIS_WAN_DEVID_ROOT = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_DevId_Root");
    public static final String STR_OBIS_WAN_DEVID_CHILD_CLASS = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_DevId_Child_Class");
    public static final String STR_OBIS_WAN_DEVID_CHILD_FLAG = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_DevId_Child_Flag");
    public static final String STR_OBIS_WAN_DEVID_CHILD_SRVID = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_DevId_Child_SrvId");
    public static final String STR_OBIS_WAN_DEVID_CHILD_PUBKEY = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_DevId_Child_PubKey");
    public static final String STR_OBIS_WAN_DEVID_ROOT_FW_LIST = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_DevId_Root_FwVersions");
    public static final String STR_OBIS_WAN_DEVID_NODE_FW_ENTRY = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_DevId_Node_FwVerEntry");
    public static final String STR_OBIS_WAN_DEVID_CHILD_FW_NAME = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_DevId_Child_FwNameEntry");
    public static final String STR_OBIS_WAN_DEVID_CHILD_FW_VER = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_DevId_Child_FwVerEntry");
    public static final String STR_OBIS_WAN_DEVID_CHILD_FW_ACTIVE = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_DevId_Child_FwIsActiv");
    /**
     * This field and the next use _Child_ keys although their names say ROOT and NODE. The lookup
     * goes by the key string, not by the field name.
     */
    public static final String STR_OBIS_WAN_DEVID_ROOT_HW_LIST = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_DevId_Child_HwList");
    public static final String STR_OBIS_WAN_DEVID_NODE_HW_NAME = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_DevId_Child_HwNameEntry");
    public static final String STR_OBIS_WAN_CT_ROOT = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_Contract_Root");
    public static final String STR_OBIS_WAN_CT_CHILD_PROTVER = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_Ct_Child_ProtVersion");
    public static final String STR_OBIS_WAN_CT_CHILD_SESSION_TYPE = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_Ct_Child_SessionType");
    public static final String STR_OBIS_WAN_CT_CHILD_ENDTIME = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_Ct_Child_EndTime");
    public static final String STR_OBIS_WAN_CT_CHILD_ENERGY = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_Ct_Child_Energy");
    public static final String STR_OBIS_WAN_CT_CHILD_POWER = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_Ct_Child_Power");
    public static final String STR_OBIS_WAN_CT_CHILD_CURRENT = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_Ct_Child_Current");
    public static final String STR_OBIS_WAN_CT_CHILD_CONTRACT_ID = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_Ct_Child_ContractId");
    public static final String STR_OBIS_WAN_CT_CHILD_CONTRACT_PK = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_Ct_Child_ContractPk");
    public static final String STR_OBIS_WAN_CT_CHILD_CONTRACT_SIG = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_Ct_Child_ContractSig");
    public static final String STR_OBIS_WAN_CT_CHILD_VEHICLE_PK = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_Ct_Child_VehiclePk");
    public static final String STR_OBIS_WAN_CT_CHILD_PROVIDER = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_Ct_Child_Provider");
    public static final String STR_OBIS_WAN_CT_CHILD_PROVIDER_USED = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_Ct_Child_ProviderUsed");
    public static final String STR_OBIS_WAN_CT_CHILD_CURRENCY_USED = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_Ct_Child_CurrencyUsed");
    public static final String STR_OBIS_WAN_CT_NODE_TARIFF_LIST = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_Ct_Node_ListOfTariffs");
    public static final String STR_OBIS_WAN_CT_CHILD_TARIFF_ID = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_Ct_Child_TariffId");
    public static final String STR_OBIS_WAN_CT_NODE_TARIFF_SW_LIST = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_Ct_Node_ListOfSwPts");
    public static final String STR_OBIS_WAN_CT_NODE_TARIFF_SW_POINT = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_Ct_Child_SwitchPoint");
    public static final String STR_OBIS_WAN_CT_CHILD_TARIFF_BEG = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_Ct_Child_StartTime");
    public static final String STR_OBIS_WAN_CT_CHILD_TARIFF_PWR = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_Ct_Child_MaxPower");
    public static final String STR_OBIS_WAN_CT_CHILD_TARIFF_PRICE = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_Ct_Child_Price");
    public static final String STR_OBIS_WAN_VALCONT_ROOT = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_ValueContainer_Root");
    public static final String STR_OBIS_WAN_VC_CHILD_SESSION_TYPE = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_VC_Child_SessionType");
    public static final String STR_OBIS_WAN_VC_NODE_SESSION_BEG = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_VC_Node_SessionBeg");
    public static final String STR_OBIS_WAN_VC_NODE_SESSION_END = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_VC_Node_SessionEnd");
    public static final String STR_OBIS_WAN_VC_CHILD_STATION_ST = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_VC_Child_GwStatus");
    public static final String STR_OBIS_WAN_VC_CHILD_STATION_TIME = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_VC_Child_GwTime");
    public static final String STR_OBIS_WAN_VC_CHILD_STATION_TOFS = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_VC_Child_GwTimeOffset");
    public static final String STR_OBIS_WAN_VC_CHILD_ACT_ENERGY = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_VC_Child_CounterTrain");
    public static final String STR_OBIS_WAN_VC_CHILD_ACT_TARIFF = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_VC_Child_Tariff");
    public static final String STR_OBIS_WAN_VC_CHILD_METER_ID = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_VC_Child_MeterId");
    public static final String STR_OBIS_WAN_VC_CHILD_METER_PK = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_VC_Child_MeterPk");
    public static final String STR_OBIS_WAN_VC_CHILD_METER_ST = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_VC_Child_MeterStatus");
    public static final String STR_OBIS_WAN_VC_CHILD_METER_TIME = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_VC_Child_MeterTime");
    public static final String STR_OBIS_WAN_VC_CHILD_CONTRACT_ID = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_VC_Child_ContractId");
    public static final String STR_OBIS_WAN_VC_CHILD_CONTRACT_SIG = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_VC_Child_ContractSig");
    public static final String STR_OBIS_WAN_VC_CHILD_VEHICLE_PK = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_VC_Child_VehiclePk");
    public static final String STR_OBIS_WAN_VC_CHILD_VEHICLE_SIG = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_VC_Child_VehicleSig");
    public static final String STR_OBIS_WAN_FI_ROOT = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_FI_OnOff_Root");
    public static final String STR_OBIS_WAN_FI_CHILD_STATE = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_FI_Child_State");
    public static final String STR_OBIS_WAN_SWITCH_ROOT = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_Switch_Root");
    public static final String STR_OBIS_WAN_SW_CHILD_STATE = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_SW_Child_State");
    public static final String STR_OBIS_WAN_SW_CHILD_PLUG_LOCK = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_SW_Child_PlugLock");
    public static final String STR_OBIS_WAN_SW_CHILD_CONTRACT_ID = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_SW_Child_ContractId");
    public static final String STR_OBIS_WAN_SW_CHILD_MAX_CURRENT = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_SW_Child_MaxCurrent");
    public static final String STR_OBIS_WAN_SW_CHILD_PILOTSIGNAL = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_SW_Child_PilotSignal");
    public static final String STR_OBIS_WAN_SW_CHILD_STARTDELAY = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_SW_Child_StartDelay");
    public static final String STR_OBIS_WAN_AVAIL_ROOT = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_Avail_Root");
    public static final String STR_OBIS_WAN_AV_CHILD_SESSION_TYPE = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_AV_Child_SessionType");
    public static final String STR_OBIS_WAN_AV_CHILD_CONTRACT_ID = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_AV_Child_ContractId");
    public static final String STR_OBIS_WAN_AV_CHILD_STATION_ST = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_AV_Child_GwStatus");
    public static final String STR_OBIS_WAN_AV_CHILD_STATION_TIME = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_AV_Child_GwTime");
    public static final String STR_OBIS_WAN_AV_CHILD_STATION_TOFS = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_AV_Child_GwTimeOffset");
    public static final String STR_OBIS_WAN_AV_ROOT_LOAD_PLAN = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_AV_Node_ListOfLoadPlan");
    public static final String STR_OBIS_WAN_AV_NODE_LOAD_PAR = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_AV_Node_ListOfLoadPar");
    public static final String STR_OBIS_WAN_AV_CHILD_LOAD_BEG = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_AV_Child_LoadParBegTime");
    public static final String STR_OBIS_WAN_AV_CHILD_LOAD_PWR = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_AV_Child_LoadParPower");
    public static final String STR_OBIS_WAN_SLB_ROOT = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_SessionLogBook_Root");
    public static final String STR_OBIS_WAN_SLB_CHILD_TYPE = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_SL_Child_Type");
    public static final String STR_OBIS_WAN_SLB_CHILD_CONTRACT_ID = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_SL_Child_ContractId");
    public static final String STR_OBIS_WAN_SLB_CHILD_CONTRACT_SIG = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_SL_Child_ContractSig");
    public static final String STR_OBIS_WAN_SLB_CHILD_SESSION_TYPE = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_SL_Child_SessionType");
    public static final String STR_OBIS_WAN_SLB_CHILD_VEHICLE_PK = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_SL_Child_VehiclePk");
    public static final String STR_OBIS_WAN_SLB_CHILD_VEHICLE_SIG = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_SL_Child_VehicleSig");
    public static final String STR_OBIS_WAN_SLB_CHILD_STATION_ST = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_SL_Child_GwStatus");
    public static final String STR_OBIS_WAN_SLB_CHILD_ACT_ENERGY = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_SL_Child_ActEnergy");
    public static final String STR_OBIS_WAN_SLB_CHILD_ACT_TARIFF = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_SL_Child_ActTariff");
    public static final String STR_OBIS_WAN_SLB_CHILD_METER_ID = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_SL_Child_MeterId");
    public static final String STR_OBIS_WAN_SLB_CHILD_METER_PK = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_SL_Child_MeterPk");
    public static final String STR_OBIS_WAN_SLB_CHILD_METER_ST = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_SL_Child_MeterStatus");
    public static final String STR_OBIS_WAN_SLB_CHILD_METER_TIME = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_SL_Child_MeterTime");
    public static final String STR_OBIS_WAN_SLB_CHILD_TYPE_TIME = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_SL_Child_TypeOfTime");
    public static final String STR_OBIS_WAN_SLB_TYPE_SI = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_SL_Type_SI");
    public static final String STR_OBIS_WAN_SLB_TYPE_UTC = EEC_ResTexte.getStringMw("EEC_Obis.STR.Wan_SL_Type_UTC");
    /**
     * Starts as the same array object as BYT_SESSION_ID, not a copy. The copy constructor replaces
     * the reference, and neither import method here changes it.
     */
    public byte[] bytSessionId = BYT_SESSION_ID;
    /**
     * Each new box gets its own boxed Long holding the default status 0. The copy constructor
     * replaces both with the source box's objects.
     */
    public Long lStationStatus = new Long(L_STATION_STATUS);
    public Long lVehicleStatus = new Long(L_VEHICLE_STATUS);
    /**
     * These identifiers are set by importReqFile from the Open, Close and command messages. They
     * stay null until a request has been imported or copied in from another box.
     */
    public String strOpenTransId = null;
    public String strOpenReqFileId = null;
    public String strCloseTransId = null;
    public String strCloseSrvId = null;
    public String strCmdTransId = null;
    /**
     * Application error as bytes and as text. Neither constructor nor import method here sets
     * them, and the copy constructor does not carry them over, so a copied box starts with both
     * null.
     */
    public byte[] bytApplError = null;
    public String strApplError = null;
    /**
     * Marked transient, so default Java serialization skips it if the box is serialized. The copy
     * constructor carries it over like the public fields.
     */
    protected transient String strErrReqFile = null;

    /**
     * Leaves every field at its declared default, with no request or response imported.
     */
    public EEC_MetaBox() {
    }

    /**
     * Runs the EST_MetaBox copy first, then copies the subclass fields. The copy is shallow:
     * arrays and Long objects are shared with the source, so writing into the bytSessionId array
     * affects both boxes.
     */
    public EEC_MetaBox(EST_MetaBox estMetaBox) {
        super(estMetaBox);

        // The extra fields are only copied when the source is an EEC_MetaBox
        try {
            // A failed cast lands in the empty catch, so the caller never sees it. Because the
            // cast comes before every assignment, a source of another type leaves all nine fields
            // at their defaults rather than half-copied.
            EEC_MetaBox eecMbox = (EEC_MetaBox)estMetaBox;
            this.bytSessionId = eecMbox.bytSessionId;
            this.lStationStatus = eecMbox.lStationStatus;
            this.lVehicleStatus = eecMbox.lVehicleStatus;
            this.strErrReqFile = eecMbox.strErrReqFile;
            this.strCloseSrvId = eecMbox.strCloseSrvId;
            this.strCloseTransId = eecMbox.strCloseTransId;
            this.strCmdTransId = eecMbox.strCmdTransId;
            this.strOpenReqFileId = eecMbox.strOpenReqFileId;
            this.strOpenTransId = eecMbox.strOpenTransId;
        } catch(Exception err) {

        }

    }

    /**
     * Builds the box from SML properties through the superclass only, so the subclass fields keep
     * their declared defaults.
     */
    public EEC_MetaBox(ECO_PropSML ecoSmlPar) {
        super(ecoSmlPar);
    }

    /**
     * Parses raw request bytes and records identifiers. Throws NullPointerException for null
     * input. Throws Exception with a resource text when there are fewer than two messages, when
     * the first is not an Open or the last not a Close, or when no command is found.
     */
    public void importReqFile(byte[] bytReqFile) throws Exception {
        EST_DefaultSmlFile estSmlFile = null;
        EST_SmlMsg estSmlMsg = null;
        EST_SmlOpen estSmlOpen = null;
        EST_SmlClose estSmlClose = null;
        EST_SmlProcParameter estSmlProcPar = null;
        final int N_IDX_CMD_MSG = 1;
        if (bytReqFile != null) {
            // The skip test compares references, not contents. Passing the very array that
            // bytRawRequest holds returns without parsing once strOpenSrvId is set, while an equal
            // copy is parsed again. A null strOpenSrvId forces parsing even for the same array.
            if (bytReqFile != this.bytRawRequest || this.strOpenSrvId == null) {
                estSmlFile = new EST_DefaultSmlFile();
                estSmlFile.setCoder(EST_SmlTools.getEstSmlCoder());
                // Parsing happens before any check on the message layout. The parsed file goes to
                // setReqOrResFile straight away, so the superclass holds it even if a later check
                // throws.
                estSmlFile.importReqOrRes(bytReqFile);
                super.setReqOrResFile(estSmlFile);
                // getReqList(true) supplies the messages checked below. The expected layout is an
                // Open first, a Close last, and the command at index 1.
                Vector vMessages = estSmlFile.getReqList(true);
                // Example: a list of size 1 fails here with the MinMsgSize text plus "1". Size 2
                // passes this test but later fails for lack of a command, and size 3 or more goes
                // on to the command lookup.
                if (2 <= vMessages.size()) {
                    try {
                        // If the first entry is some other type, the cast throws
                        // ClassCastException. The catch wraps it with the NoOpen text via
                        // EAO_String.getStrErrorMsg.
                        estSmlMsg = (EST_SmlMsg)vMessages.firstElement();
                        estSmlOpen = (EST_SmlOpen)estSmlMsg;
                    } catch (Exception errOpen) {
                        throw new Exception(EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw("EEC_MetaBox.STR.ErrImportReqFileNoOpen"), errOpen));
                    }

                    try {
                        // Same check for the last entry, which must be an EST_SmlClose. With
                        // exactly two messages this entry is index 1.
                        estSmlMsg = (EST_SmlMsg)vMessages.lastElement();
                        estSmlClose = (EST_SmlClose)estSmlMsg;
                    } catch (Exception errClose) {
                        throw new Exception(EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw("EEC_MetaBox.STR.ErrImportReqFileNoClose"), errClose));
                    }

                    // Index 1 is distinct from the Close only when there is a third message. With
                    // exactly two messages the lookup is skipped and estSmlProcPar stays null.
                    if (2 < vMessages.size()) {
                        try {
                            // An entry at index 1 that is not an EST_SmlProcParameter is ignored
                            // silently here. The null it leaves behind is reported further down as
                            // a missing command.
                            estSmlMsg = (EST_SmlMsg)vMessages.elementAt(1);
                            estSmlProcPar = (EST_SmlProcParameter)estSmlMsg;
                        } catch (Exception errCmd) {
                        }
                    }

                    // These six fields are written before the command check. A request without a
                    // command therefore still updates the Open and Close identifiers before the
                    // exception leaves the method.
                    this.strOpenClnId = EAO_String.toHexString(estSmlOpen.getBytClientId());
                    this.strOpenSrvId = EAO_String.toHexString(estSmlOpen.getBytServerId());
                    this.strOpenTransId = EAO_String.toHexString(estSmlOpen.getBytTransactionId());
                    this.strOpenReqFileId = EAO_String.toHexString(estSmlOpen.getBytReqFileId());
                    this.strCloseSrvId = EAO_String.toHexString(estSmlClose.getBytServerId());
                    this.strCloseTransId = EAO_String.toHexString(estSmlClose.getBytTransactionId());
                    // Example: a list holding only Open and Close gives the MissingCommand text
                    // followed by 2. Open, X, Close, where X is not an EST_SmlProcParameter, gives
                    // the same text followed by 3, because the cast at index 1 failed.
                    if (estSmlProcPar == null) {
                        throw new Exception(EEC_ResTexte.getStringMw("EEC_MetaBox.STR.ErrImportReqFileMissingCommand") + vMessages.size());
                    } else {
                        // The command's server and transaction identifiers are the last fields
                        // written. strCmdSrvId is inherited from the superclass.
                        this.strCmdSrvId = EAO_String.toHexString(estSmlProcPar.getBytServerId());
                        this.strCmdTransId = EAO_String.toHexString(estSmlProcPar.getBytTransactionId());
                    }
                } else {
                    throw new Exception(EEC_ResTexte.getStringMw("EEC_MetaBox.STR.ErrImportReqFileMinMsgSize") + vMessages.size());
                }
            }
        } else {
            // A null argument is rejected before any parsing and without touching any field.
            throw new NullPointerException();
        }
    }

    /**
     * Parses raw response bytes and checks their Open and Close framing. Unlike importReqFile it
     * copies no identifier into the box's fields, so its lasting effect is the setReqOrResFile
     * call.
     */
    public void importResFile(byte[] bytResFile) throws Exception {
        EST_DefaultSmlFile estSmlFile = null;
        EST_SmlMsg estSmlMsg = null;
        EST_SmlOpen estSmlOpen = null;
        EST_SmlClose estSmlClose = null;
        EST_SmlProcParameter estSmlProcPar = null;
        EST_SmlAttention estSmlAtt = null;
        if (bytResFile != null) {
            // The reparse is skipped only when the same array object as bytRawResponse is passed
            // again. There is no second condition like the strOpenSrvId test in importReqFile.
            if (bytResFile != this.bytRawResponse) {
                estSmlFile = new EST_DefaultSmlFile();
                estSmlFile.setCoder(EST_SmlTools.getEstSmlCoder());
                // As in importReqFile, the parsed file reaches the superclass before validation,
                // so it stays set when a later check throws.
                estSmlFile.importReqOrRes(bytResFile);
                super.setReqOrResFile(estSmlFile);
                // Responses are read through getResList(true), not getReqList.
                Vector vMessages = estSmlFile.getResList(true);
                // Fewer than two messages ends with the MinMsgSize text and the count; an empty
                // list gives the text followed by 0.
                if (2 <= vMessages.size()) {
                    try {
                        estSmlMsg = (EST_SmlMsg)vMessages.firstElement();
                        estSmlOpen = (EST_SmlOpen)estSmlMsg;
                    } catch (Exception errOpen) {
                        throw new Exception(EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw("EEC_MetaBox.STR.ErrImportResFileNoOpen"), errOpen));
                    }

                    try {
                        estSmlMsg = (EST_SmlMsg)vMessages.lastElement();
                        estSmlClose = (EST_SmlClose)estSmlMsg;
                    } catch (Exception errClose) {
                        throw new Exception(EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw("EEC_MetaBox.STR.ErrImportResFileNoClose"), errClose));
                    }

                    // Exactly two messages, an Open and a Close, are accepted as a complete
                    // response, and the method returns normally.
                    if (2 >= vMessages.size()) {
                        return;
                    }

                    // With more than two messages, each cast failure below is swallowed, so
                    // nothing past this point throws.
                    try {
                        estSmlMsg = (EST_SmlMsg)vMessages.lastElement();
                        estSmlProcPar = (EST_SmlProcParameter)estSmlMsg;
                    } catch (Exception errCmd) {
                    }

                    try {
                        estSmlMsg = (EST_SmlMsg)vMessages.lastElement();
                        estSmlAtt = (EST_SmlAttention)estSmlMsg;
                    } catch (Exception errAtt) {
                    }


                } else {
                    // Example: a response holding only an Open gives the text followed by 1.
                    throw new Exception(EEC_ResTexte.getStringMw("EEC_MetaBox.STR.ErrImportResFileMinMsgSize") + vMessages.size());
                }
            }
        } else {
            // Null input throws before any parsing, as in importReqFile.
            throw new NullPointerException();
        }
    }

    /**
     * Returns the first element of the tree path of the first message in the request list. Any
     * failure along the way yields null.
     */
    public byte[] getRootAddr() {
        byte[] bytAddr = (byte[])null;

        try {
            // This uses getReqList(false), not the getReqList(true) call in importReqFile, and
            // expects the first entry to be the command rather than an Open. If getReqFile returns
            // null, the resulting NullPointerException is caught like every other failure.
            Vector vMessages = super.getReqFile().getReqList(false);
            EST_SmlProcParameter estPpar = (EST_SmlProcParameter)vMessages.firstElement();
            // An empty list or empty path, or an entry of the wrong type, throws here. The empty
            // catch turns that into a null result.
            bytAddr = (byte[])estPpar.getVTreePath().firstElement();
        } catch (Exception err) {
        }

        // Null means no address was found, and callers cannot tell which step failed.
        return bytAddr;
    }
}
