package zendador;

import java.util.HashMap;
import java.util.Map;

/**
 * STAND-IN (stubs/): replaces the SWIG/JNI class of the native capture library "zendador"
 * (libpcap wrapper), which cannot be had here. It holds the members the zendador wrapper
 * classes call. The native structs are kept as field maps in this JVM (a "pointer" is a key);
 * interface names come from java.net.NetworkInterface; a capture session receives nothing
 * (no network card, no root), and nothing is ever sent onto a network.
 */
public class eetJNI {

  private static final Map<Long, Map<String, Object>> mapObjects = new HashMap<Long, Map<String, Object>>();
  private static long lNextPtr = 0x1000L;

  private static synchronized long newObject(String strType) {
    long lPtr = lNextPtr;
    lNextPtr += 0x100L;
    Map<String, Object> mapFields = new HashMap<String, Object>();
    mapFields.put("#type", strType);
    mapObjects.put(Long.valueOf(lPtr), mapFields);
    return lPtr;
  }

  private static synchronized void deleteObject(long lPtr) {
    mapObjects.remove(Long.valueOf(lPtr));
  }

  private static synchronized void setField(long lPtr, String strField, Object objValue) {
    Map<String, Object> mapFields = mapObjects.get(Long.valueOf(lPtr));
    if (mapFields == null) {
      throw new NullPointerException("zendador stand-in: no object at " + lPtr);
    }
    mapFields.put(strField, objValue);
  }

  private static synchronized Object getField(long lPtr, String strField) {
    Map<String, Object> mapFields = mapObjects.get(Long.valueOf(lPtr));
    if (mapFields == null) {
      throw new NullPointerException("zendador stand-in: no object at " + lPtr);
    }
    return mapFields.get(strField);
  }

  private static long getNum(long lPtr, String strField) {
    Object obj = getField(lPtr, strField);
    return (obj == null) ? 0L : ((Number) obj).longValue();
  }

  private static synchronized String describe(long lPtr) {
    Map<String, Object> mapFields = mapObjects.get(Long.valueOf(lPtr));
    if (mapFields == null) {
      return "";
    }
    StringBuffer sb = new StringBuffer(String.valueOf(mapFields.get("#type")));
    for (Map.Entry<String, Object> e : new java.util.TreeMap<String, Object>(mapFields).entrySet()) {
      if (!e.getKey().startsWith("#")) {
        Object v = e.getValue();
        sb.append(' ').append(e.getKey()).append('=').append(v instanceof short[] ? java.util.Arrays.toString((short[]) v) : String.valueOf(v));
      }
    }
    return sb.toString();
  }

  private static java.util.List<String> listInterfaceNames() {
    java.util.List<String> lst = new java.util.ArrayList<String>();
    try {
      java.util.Enumeration<java.net.NetworkInterface> en = java.net.NetworkInterface.getNetworkInterfaces();
      while (en != null && en.hasMoreElements()) {
        lst.add(en.nextElement().getName());
      }
    } catch (java.net.SocketException e) {
      // no interfaces to list
    }
    java.util.Collections.sort(lst);
    return lst;
  }

  public static String ZendaDor_lookup() {
    // like pcap_lookupdev: the first interface that is not a loopback
    for (String strName : listInterfaceNames()) {
      if (!strName.startsWith("lo")) {
        return strName;
      }
    }
    return null;
  }

  public static int ZendaDor_findAllInterfaceNames() {
    return listInterfaceNames().size();
  }

  public static String ZendaDor_getInterfaceName(int n) {
    java.util.List<String> lst = listInterfaceNames();
    return (n >= 0 && n < lst.size()) ? lst.get(n) : null;
  }

  public static long new_CaptureSession__SWIG_0(String device, boolean promisc) {
    long lPtr = newObject("CaptureSession");
    setField(lPtr, "device", device);
    setField(lPtr, "promisc", Boolean.valueOf(promisc));
    return lPtr;
  }

  public static long new_CaptureSession__SWIG_1(String device) {
    return new_CaptureSession__SWIG_0(device, false);
  }

  public static int CaptureSession_setFilter(long swigCPtr, CaptureSession jarg2_, String filterExp) {
    setField(swigCPtr, "filter", filterExp);
    return 0;
  }

  // No capture is possible here: every read finds no packet (address 0).
  public static long CaptureSession_getNextEtherFrame(long swigCPtr, CaptureSession jarg2_) {
    return 0L;
  }

  public static long CaptureSession_getNextEtherPacket(long swigCPtr, CaptureSession jarg2_) {
    return 0L;
  }

  public static long CaptureSession_getNextArpPacket(long swigCPtr, CaptureSession jarg2_) {
    return 0L;
  }

  public static String Packet_toString(long swigCPtr, Packet jarg2_) {
    return describe(swigCPtr);
  }

  public static String DatalinkPacket_toString(long swigCPtr, DatalinkPacket jarg2_) {
    return describe(swigCPtr);
  }

  /** Internet checksum (one's complement sum of 16-bit words) over headerLength bytes of buf. */
  public static int IpPacket_calcChecksum(long swigCPtr, IpPacket jarg2_, int headerLength, int[] buf) {
    long lSum = 0;
    for (int i = 0; i < headerLength / 2 && i < buf.length; i++) {
      lSum += buf[i] & 0xFFFF;
    }
    while ((lSum >> 16) != 0) {
      lSum = (lSum & 0xFFFF) + (lSum >> 16);
    }
    return (int) (~lSum & 0xFFFF);
  }

  public static short ArpPacket_hwAddressLength_get(long swigCPtr, ArpPacket jarg2_) {
    return (short) getNum(swigCPtr, "ArpPacket_hwAddressLength");
  }

  public static void ArpPacket_hwAddressLength_set(long swigCPtr, ArpPacket jarg2_, short value) {
    setField(swigCPtr, "ArpPacket_hwAddressLength", Short.valueOf(value));
  }

  public static int ArpPacket_hwType_get(long swigCPtr, ArpPacket jarg2_) {
    return (int) getNum(swigCPtr, "ArpPacket_hwType");
  }

  public static void ArpPacket_hwType_set(long swigCPtr, ArpPacket jarg2_, int value) {
    setField(swigCPtr, "ArpPacket_hwType", Integer.valueOf(value));
  }

  public static int ArpPacket_operation_get(long swigCPtr, ArpPacket jarg2_) {
    return (int) getNum(swigCPtr, "ArpPacket_operation");
  }

  public static void ArpPacket_operation_set(long swigCPtr, ArpPacket jarg2_, int value) {
    setField(swigCPtr, "ArpPacket_operation", Integer.valueOf(value));
  }

  public static short ArpPacket_protocolAddressLength_get(long swigCPtr, ArpPacket jarg2_) {
    return (short) getNum(swigCPtr, "ArpPacket_protocolAddressLength");
  }

  public static void ArpPacket_protocolAddressLength_set(long swigCPtr, ArpPacket jarg2_, short value) {
    setField(swigCPtr, "ArpPacket_protocolAddressLength", Short.valueOf(value));
  }

  public static int ArpPacket_protocolType_get(long swigCPtr, ArpPacket jarg2_) {
    return (int) getNum(swigCPtr, "ArpPacket_protocolType");
  }

  public static void ArpPacket_protocolType_set(long swigCPtr, ArpPacket jarg2_, int value) {
    setField(swigCPtr, "ArpPacket_protocolType", Integer.valueOf(value));
  }

  public static short[] ArpPacket_senderIP_get(long swigCPtr, ArpPacket jarg2_) {
    return (short[]) getField(swigCPtr, "ArpPacket_senderIP");
  }

  public static void ArpPacket_senderIP_set(long swigCPtr, ArpPacket jarg2_, short[] value) {
    setField(swigCPtr, "ArpPacket_senderIP", value);
  }

  public static short[] ArpPacket_senderMac_get(long swigCPtr, ArpPacket jarg2_) {
    return (short[]) getField(swigCPtr, "ArpPacket_senderMac");
  }

  public static void ArpPacket_senderMac_set(long swigCPtr, ArpPacket jarg2_, short[] value) {
    setField(swigCPtr, "ArpPacket_senderMac", value);
  }

  public static short[] ArpPacket_targetIP_get(long swigCPtr, ArpPacket jarg2_) {
    return (short[]) getField(swigCPtr, "ArpPacket_targetIP");
  }

  public static void ArpPacket_targetIP_set(long swigCPtr, ArpPacket jarg2_, short[] value) {
    setField(swigCPtr, "ArpPacket_targetIP", value);
  }

  public static short[] ArpPacket_targetMac_get(long swigCPtr, ArpPacket jarg2_) {
    return (short[]) getField(swigCPtr, "ArpPacket_targetMac");
  }

  public static void ArpPacket_targetMac_set(long swigCPtr, ArpPacket jarg2_, short[] value) {
    setField(swigCPtr, "ArpPacket_targetMac", value);
  }

  public static int EthernetFrame_length_get(long swigCPtr, EthernetFrame jarg2_) {
    return (int) getNum(swigCPtr, "EthernetFrame_length");
  }

  public static void EthernetFrame_length_set(long swigCPtr, EthernetFrame jarg2_, int value) {
    setField(swigCPtr, "EthernetFrame_length", Integer.valueOf(value));
  }

  public static short[] EthernetFrame_payload_get(long swigCPtr, EthernetFrame jarg2_) {
    return (short[]) getField(swigCPtr, "EthernetFrame_payload");
  }

  public static void EthernetFrame_payload_set(long swigCPtr, EthernetFrame jarg2_, short[] value) {
    setField(swigCPtr, "EthernetFrame_payload", value);
  }

  public static short[] EthernetPacket_dstMac_get(long swigCPtr, EthernetPacket jarg2_) {
    return (short[]) getField(swigCPtr, "EthernetPacket_dstMac");
  }

  public static void EthernetPacket_dstMac_set(long swigCPtr, EthernetPacket jarg2_, short[] value) {
    setField(swigCPtr, "EthernetPacket_dstMac", value);
  }

  public static int EthernetPacket_frametype_get(long swigCPtr, EthernetPacket jarg2_) {
    return (int) getNum(swigCPtr, "EthernetPacket_frametype");
  }

  public static void EthernetPacket_frametype_set(long swigCPtr, EthernetPacket jarg2_, int value) {
    setField(swigCPtr, "EthernetPacket_frametype", Integer.valueOf(value));
  }

  public static short[] EthernetPacket_srcMac_get(long swigCPtr, EthernetPacket jarg2_) {
    return (short[]) getField(swigCPtr, "EthernetPacket_srcMac");
  }

  public static void EthernetPacket_srcMac_set(long swigCPtr, EthernetPacket jarg2_, short[] value) {
    setField(swigCPtr, "EthernetPacket_srcMac", value);
  }

  public static int IpPacket_checksum_get(long swigCPtr, IpPacket jarg2_) {
    return (int) getNum(swigCPtr, "IpPacket_checksum");
  }

  public static void IpPacket_checksum_set(long swigCPtr, IpPacket jarg2_, int value) {
    setField(swigCPtr, "IpPacket_checksum", Integer.valueOf(value));
  }

  public static int IpPacket_destAddress_get(long swigCPtr, IpPacket jarg2_) {
    return (int) getNum(swigCPtr, "IpPacket_destAddress");
  }

  public static void IpPacket_destAddress_set(long swigCPtr, IpPacket jarg2_, int value) {
    setField(swigCPtr, "IpPacket_destAddress", Integer.valueOf(value));
  }

  public static int IpPacket_fragmentOffset_get(long swigCPtr, IpPacket jarg2_) {
    return (int) getNum(swigCPtr, "IpPacket_fragmentOffset");
  }

  public static void IpPacket_fragmentOffset_set(long swigCPtr, IpPacket jarg2_, int value) {
    setField(swigCPtr, "IpPacket_fragmentOffset", Integer.valueOf(value));
  }

  public static int IpPacket_identification_get(long swigCPtr, IpPacket jarg2_) {
    return (int) getNum(swigCPtr, "IpPacket_identification");
  }

  public static void IpPacket_identification_set(long swigCPtr, IpPacket jarg2_, int value) {
    setField(swigCPtr, "IpPacket_identification", Integer.valueOf(value));
  }

  public static short IpPacket_length_get(long swigCPtr, IpPacket jarg2_) {
    return (short) getNum(swigCPtr, "IpPacket_length");
  }

  public static void IpPacket_length_set(long swigCPtr, IpPacket jarg2_, short value) {
    setField(swigCPtr, "IpPacket_length", Short.valueOf(value));
  }

  public static short IpPacket_protocol_get(long swigCPtr, IpPacket jarg2_) {
    return (short) getNum(swigCPtr, "IpPacket_protocol");
  }

  public static void IpPacket_protocol_set(long swigCPtr, IpPacket jarg2_, short value) {
    setField(swigCPtr, "IpPacket_protocol", Short.valueOf(value));
  }

  public static int IpPacket_sourceAddress_get(long swigCPtr, IpPacket jarg2_) {
    return (int) getNum(swigCPtr, "IpPacket_sourceAddress");
  }

  public static void IpPacket_sourceAddress_set(long swigCPtr, IpPacket jarg2_, int value) {
    setField(swigCPtr, "IpPacket_sourceAddress", Integer.valueOf(value));
  }

  public static short IpPacket_timeToLive_get(long swigCPtr, IpPacket jarg2_) {
    return (short) getNum(swigCPtr, "IpPacket_timeToLive");
  }

  public static void IpPacket_timeToLive_set(long swigCPtr, IpPacket jarg2_, short value) {
    setField(swigCPtr, "IpPacket_timeToLive", Short.valueOf(value));
  }

  public static int IpPacket_totalLength_get(long swigCPtr, IpPacket jarg2_) {
    return (int) getNum(swigCPtr, "IpPacket_totalLength");
  }

  public static void IpPacket_totalLength_set(long swigCPtr, IpPacket jarg2_, int value) {
    setField(swigCPtr, "IpPacket_totalLength", Integer.valueOf(value));
  }

  public static short IpPacket_typeOfService_get(long swigCPtr, IpPacket jarg2_) {
    return (short) getNum(swigCPtr, "IpPacket_typeOfService");
  }

  public static void IpPacket_typeOfService_set(long swigCPtr, IpPacket jarg2_, short value) {
    setField(swigCPtr, "IpPacket_typeOfService", Short.valueOf(value));
  }

  public static short IpPacket_version_get(long swigCPtr, IpPacket jarg2_) {
    return (short) getNum(swigCPtr, "IpPacket_version");
  }

  public static void IpPacket_version_set(long swigCPtr, IpPacket jarg2_, short value) {
    setField(swigCPtr, "IpPacket_version", Short.valueOf(value));
  }

  public static int Packet_caplen_get(long swigCPtr, Packet jarg2_) {
    return (int) getNum(swigCPtr, "Packet_caplen");
  }

  public static void Packet_caplen_set(long swigCPtr, Packet jarg2_, int value) {
    setField(swigCPtr, "Packet_caplen", Integer.valueOf(value));
  }

  public static long Packet_datalink_get(long swigCPtr, Packet jarg2_) {
    return getNum(swigCPtr, "Packet_datalink");
  }

  public static void Packet_datalink_set(long swigCPtr, Packet jarg2_, long lPtrValue, DatalinkPacket value) {
    setField(swigCPtr, "Packet_datalink", Long.valueOf(lPtrValue));
  }

  public static int Packet_delay_get(long swigCPtr, Packet jarg2_) {
    return (int) getNum(swigCPtr, "Packet_delay");
  }

  public static void Packet_delay_set(long swigCPtr, Packet jarg2_, int value) {
    setField(swigCPtr, "Packet_delay", Integer.valueOf(value));
  }

  public static int Packet_len_get(long swigCPtr, Packet jarg2_) {
    return (int) getNum(swigCPtr, "Packet_len");
  }

  public static void Packet_len_set(long swigCPtr, Packet jarg2_, int value) {
    setField(swigCPtr, "Packet_len", Integer.valueOf(value));
  }

  public static int Packet_n_repeat_get(long swigCPtr, Packet jarg2_) {
    return (int) getNum(swigCPtr, "Packet_n_repeat");
  }

  public static void Packet_n_repeat_set(long swigCPtr, Packet jarg2_, int value) {
    setField(swigCPtr, "Packet_n_repeat", Integer.valueOf(value));
  }

  public static int Packet_sec_get(long swigCPtr, Packet jarg2_) {
    return (int) getNum(swigCPtr, "Packet_sec");
  }

  public static void Packet_sec_set(long swigCPtr, Packet jarg2_, int value) {
    setField(swigCPtr, "Packet_sec", Integer.valueOf(value));
  }

  public static int Packet_usec_get(long swigCPtr, Packet jarg2_) {
    return (int) getNum(swigCPtr, "Packet_usec");
  }

  public static void Packet_usec_set(long swigCPtr, Packet jarg2_, int value) {
    setField(swigCPtr, "Packet_usec", Integer.valueOf(value));
  }

  public static long SWIGArpPacketUpcast(long cPtr) {
    // base and derived parts share one field map
    return cPtr;
  }

  public static long SWIGEthernetFrameUpcast(long cPtr) {
    // base and derived parts share one field map
    return cPtr;
  }

  public static long SWIGEthernetPacketUpcast(long cPtr) {
    // base and derived parts share one field map
    return cPtr;
  }

  public static long SWIGIpPacketUpcast(long cPtr) {
    // base and derived parts share one field map
    return cPtr;
  }

  public static void delete_ArpPacket(long swigCPtr) {
    deleteObject(swigCPtr);
  }

  public static void delete_CaptureSession(long swigCPtr) {
    deleteObject(swigCPtr);
  }

  public static void delete_DatalinkPacket(long swigCPtr) {
    deleteObject(swigCPtr);
  }

  public static void delete_EthernetFrame(long swigCPtr) {
    deleteObject(swigCPtr);
  }

  public static void delete_EthernetPacket(long swigCPtr) {
    deleteObject(swigCPtr);
  }

  public static void delete_IpPacket(long swigCPtr) {
    deleteObject(swigCPtr);
  }

  public static void delete_Packet(long swigCPtr) {
    deleteObject(swigCPtr);
  }

  public static void delete_ZendaDor(long swigCPtr) {
    deleteObject(swigCPtr);
  }

  public static void delete_ether_header(long swigCPtr) {
    deleteObject(swigCPtr);
  }

  public static void delete_icmp_header(long swigCPtr) {
    deleteObject(swigCPtr);
  }

  public static void delete_icmp_header_un(long swigCPtr) {
    deleteObject(swigCPtr);
  }

  public static void delete_icmp_header_un_echo(long swigCPtr) {
    deleteObject(swigCPtr);
  }

  public static void delete_icmp_header_un_frag(long swigCPtr) {
    deleteObject(swigCPtr);
  }

  public static void delete_ip_header(long swigCPtr) {
    deleteObject(swigCPtr);
  }

  public static long ether_header_ether_dhost_get(long swigCPtr, ether_header jarg2_) {
    return getNum(swigCPtr, "ether_header_ether_dhost");
  }

  public static void ether_header_ether_dhost_set(long swigCPtr, ether_header jarg2_, long lPtrValue) {
    setField(swigCPtr, "ether_header_ether_dhost", Long.valueOf(lPtrValue));
  }

  public static long ether_header_ether_shost_get(long swigCPtr, ether_header jarg2_) {
    return getNum(swigCPtr, "ether_header_ether_shost");
  }

  public static void ether_header_ether_shost_set(long swigCPtr, ether_header jarg2_, long lPtrValue) {
    setField(swigCPtr, "ether_header_ether_shost", Long.valueOf(lPtrValue));
  }

  public static long ether_header_ether_type_get(long swigCPtr, ether_header jarg2_) {
    return getNum(swigCPtr, "ether_header_ether_type");
  }

  public static void ether_header_ether_type_set(long swigCPtr, ether_header jarg2_, long lPtrValue) {
    setField(swigCPtr, "ether_header_ether_type", Long.valueOf(lPtrValue));
  }

  public static int icmp_header_checksum_get(long swigCPtr, icmp_header jarg2_) {
    return (int) getNum(swigCPtr, "icmp_header_checksum");
  }

  public static void icmp_header_checksum_set(long swigCPtr, icmp_header jarg2_, int value) {
    setField(swigCPtr, "icmp_header_checksum", Integer.valueOf(value));
  }

  public static short icmp_header_code_get(long swigCPtr, icmp_header jarg2_) {
    return (short) getNum(swigCPtr, "icmp_header_code");
  }

  public static void icmp_header_code_set(long swigCPtr, icmp_header jarg2_, short value) {
    setField(swigCPtr, "icmp_header_code", Short.valueOf(value));
  }

  public static short icmp_header_type_get(long swigCPtr, icmp_header jarg2_) {
    return (short) getNum(swigCPtr, "icmp_header_type");
  }

  public static void icmp_header_type_set(long swigCPtr, icmp_header jarg2_, short value) {
    setField(swigCPtr, "icmp_header_type", Short.valueOf(value));
  }

  public static long icmp_header_un_echo_get(long swigCPtr, icmp_header_un jarg2_) {
    return getNum(swigCPtr, "icmp_header_un_echo");
  }

  public static long icmp_header_un_echo_id_get(long swigCPtr, icmp_header_un_echo jarg2_) {
    return getNum(swigCPtr, "icmp_header_un_echo_id");
  }

  public static void icmp_header_un_echo_id_set(long swigCPtr, icmp_header_un_echo jarg2_, long lPtrValue) {
    setField(swigCPtr, "icmp_header_un_echo_id", Long.valueOf(lPtrValue));
  }

  public static long icmp_header_un_echo_sequence_get(long swigCPtr, icmp_header_un_echo jarg2_) {
    return getNum(swigCPtr, "icmp_header_un_echo_sequence");
  }

  public static void icmp_header_un_echo_sequence_set(long swigCPtr, icmp_header_un_echo jarg2_, long lPtrValue) {
    setField(swigCPtr, "icmp_header_un_echo_sequence", Long.valueOf(lPtrValue));
  }

  public static long icmp_header_un_frag___unused_get(long swigCPtr, icmp_header_un_frag jarg2_) {
    return getNum(swigCPtr, "icmp_header_un_frag___unused");
  }

  public static void icmp_header_un_frag___unused_set(long swigCPtr, icmp_header_un_frag jarg2_, long lPtrValue) {
    setField(swigCPtr, "icmp_header_un_frag___unused", Long.valueOf(lPtrValue));
  }

  public static long icmp_header_un_frag_get(long swigCPtr, icmp_header_un jarg2_) {
    return getNum(swigCPtr, "icmp_header_un_frag");
  }

  public static long icmp_header_un_frag_mtu_get(long swigCPtr, icmp_header_un_frag jarg2_) {
    return getNum(swigCPtr, "icmp_header_un_frag_mtu");
  }

  public static void icmp_header_un_frag_mtu_set(long swigCPtr, icmp_header_un_frag jarg2_, long lPtrValue) {
    setField(swigCPtr, "icmp_header_un_frag_mtu", Long.valueOf(lPtrValue));
  }

  public static long icmp_header_un_gateway_get(long swigCPtr, icmp_header_un jarg2_) {
    return getNum(swigCPtr, "icmp_header_un_gateway");
  }

  public static void icmp_header_un_gateway_set(long swigCPtr, icmp_header_un jarg2_, long lPtrValue) {
    setField(swigCPtr, "icmp_header_un_gateway", Long.valueOf(lPtrValue));
  }

  public static long icmp_header_un_get(long swigCPtr, icmp_header jarg2_) {
    return getNum(swigCPtr, "icmp_header_un");
  }

  public static long ip_header_check_get(long swigCPtr, ip_header jarg2_) {
    return getNum(swigCPtr, "ip_header_check");
  }

  public static void ip_header_check_set(long swigCPtr, ip_header jarg2_, long lPtrValue) {
    setField(swigCPtr, "ip_header_check", Long.valueOf(lPtrValue));
  }

  public static long ip_header_daddr_get(long swigCPtr, ip_header jarg2_) {
    return getNum(swigCPtr, "ip_header_daddr");
  }

  public static void ip_header_daddr_set(long swigCPtr, ip_header jarg2_, long lPtrValue) {
    setField(swigCPtr, "ip_header_daddr", Long.valueOf(lPtrValue));
  }

  public static long ip_header_frag_off_get(long swigCPtr, ip_header jarg2_) {
    return getNum(swigCPtr, "ip_header_frag_off");
  }

  public static void ip_header_frag_off_set(long swigCPtr, ip_header jarg2_, long lPtrValue) {
    setField(swigCPtr, "ip_header_frag_off", Long.valueOf(lPtrValue));
  }

  public static long ip_header_id_get(long swigCPtr, ip_header jarg2_) {
    return getNum(swigCPtr, "ip_header_id");
  }

  public static void ip_header_id_set(long swigCPtr, ip_header jarg2_, long lPtrValue) {
    setField(swigCPtr, "ip_header_id", Long.valueOf(lPtrValue));
  }

  public static short ip_header_ihl_get(long swigCPtr, ip_header jarg2_) {
    return (short) getNum(swigCPtr, "ip_header_ihl");
  }

  public static void ip_header_ihl_set(long swigCPtr, ip_header jarg2_, short value) {
    setField(swigCPtr, "ip_header_ihl", Short.valueOf(value));
  }

  public static short ip_header_protocol_get(long swigCPtr, ip_header jarg2_) {
    return (short) getNum(swigCPtr, "ip_header_protocol");
  }

  public static void ip_header_protocol_set(long swigCPtr, ip_header jarg2_, short value) {
    setField(swigCPtr, "ip_header_protocol", Short.valueOf(value));
  }

  public static long ip_header_saddr_get(long swigCPtr, ip_header jarg2_) {
    return getNum(swigCPtr, "ip_header_saddr");
  }

  public static void ip_header_saddr_set(long swigCPtr, ip_header jarg2_, long lPtrValue) {
    setField(swigCPtr, "ip_header_saddr", Long.valueOf(lPtrValue));
  }

  public static short ip_header_tos_get(long swigCPtr, ip_header jarg2_) {
    return (short) getNum(swigCPtr, "ip_header_tos");
  }

  public static void ip_header_tos_set(long swigCPtr, ip_header jarg2_, short value) {
    setField(swigCPtr, "ip_header_tos", Short.valueOf(value));
  }

  public static long ip_header_tot_len_get(long swigCPtr, ip_header jarg2_) {
    return getNum(swigCPtr, "ip_header_tot_len");
  }

  public static void ip_header_tot_len_set(long swigCPtr, ip_header jarg2_, long lPtrValue) {
    setField(swigCPtr, "ip_header_tot_len", Long.valueOf(lPtrValue));
  }

  public static short ip_header_ttl_get(long swigCPtr, ip_header jarg2_) {
    return (short) getNum(swigCPtr, "ip_header_ttl");
  }

  public static void ip_header_ttl_set(long swigCPtr, ip_header jarg2_, short value) {
    setField(swigCPtr, "ip_header_ttl", Short.valueOf(value));
  }

  public static short ip_header_version_get(long swigCPtr, ip_header jarg2_) {
    return (short) getNum(swigCPtr, "ip_header_version");
  }

  public static void ip_header_version_set(long swigCPtr, ip_header jarg2_, short value) {
    setField(swigCPtr, "ip_header_version", Short.valueOf(value));
  }

  public static long new_ArpPacket() {
    return newObject("ArpPacket");
  }

  public static long new_DatalinkPacket() {
    return newObject("DatalinkPacket");
  }

  public static long new_EthernetFrame() {
    return newObject("EthernetFrame");
  }

  public static long new_EthernetPacket() {
    return newObject("EthernetPacket");
  }

  public static long new_IpPacket() {
    return newObject("IpPacket");
  }

  public static long new_Packet() {
    return newObject("Packet");
  }

  public static long new_ZendaDor() {
    return newObject("ZendaDor");
  }

  public static long new_ether_header() {
    return newObject("ether_header");
  }

  public static long new_icmp_header() {
    return newObject("icmp_header");
  }

  public static long new_icmp_header_un() {
    return newObject("icmp_header_un");
  }

  public static long new_icmp_header_un_echo() {
    return newObject("icmp_header_un_echo");
  }

  public static long new_icmp_header_un_frag() {
    return newObject("icmp_header_un_frag");
  }

  public static long new_ip_header() {
    return newObject("ip_header");
  }

}
