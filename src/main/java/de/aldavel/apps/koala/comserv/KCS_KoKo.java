/*
 * Shared runtime context of the COM server that command objects read and write through one
 * instance. It holds one slot group per kind of job (IPT, EEU, ETT, TCP, UDP), each with a server
 * or runner and the object that started it. The IPT command treats non-null runner slots as "job
 * active" and clears them when the job ends. It also owns the EPOS application and link layers,
 * the connection defaults and a table of package version entries. The constructor leaves entry 1
 * empty, and updateEPL fills it from getJavaName and getLoadPath.
 */
package de.aldavel.apps.koala.comserv;

import de.pririria.pack.eao.EAO_Info;
import de.pririria.pack.eco.ECO_Info;
import de.pririria.pack.eeu.EEU_Info;
import de.pririria.pack.eeu.EEU_Io_Basics;
import de.pririria.pack.eit.EIT_Info;
import de.pririria.pack.emet.em7.EM7_Info;
import de.pririria.pack.emu.EMU_Info;
import de.pririria.pack.emu.EMU_PackInfo;
import de.pririria.pack.emu.EMU_System;
import de.pririria.pack.epos.EPOS_AL;
import de.pririria.pack.epos.EPOS_AppLayer04;
import de.pririria.pack.epos.EPOS_Info;
import de.pririria.pack.epos.EPOS_LL;
import de.pririria.pack.epos.EPOS_LinkLayer;
import de.pririria.pack.epos.EPOS_ServerTcp;
import de.pririria.pack.est.EST_Info;
import de.pririria.pack.etc.ETC_Info;
import de.pririria.pack.ett.ETT_Info;
import de.pririria.pack.ett.ETT_Io_Basics;
import de.aldavel.apps.koala.base.KOB_Finals;
import de.aldavel.apps.koala.base.KOB_Info;

import java.net.URL;

/**KoaLa-COM-Server => KoKo ... */
public class KCS_KoKo 
implements 
    KCS_Finals
{

	
	// Globale Settings *****************************************************************************************
	/** Laufzeitobjekt: {@link KCS_Thr_IptServer} für <b>einen IP-Translation-Vorgang</b> */
	public transient KCS_Thr_IptServer			iptServer		=null;
	/** Laufzeitobjekt: {@link KCS_Thr_BasicRunner} für <b>einen IP-Translation-Vorgang</b> */
	public transient KCS_Thr_BasicRunner		iptRunner		=null;
	/** auslösendes IPT-Steuerbefehls-Objekt ({@link KCS_ComServCmd_Ipt}) */
	public transient Object					iptInitiator	=null;
	/** Laufzeitobjekt für <b>einen EEU-Vorgang</b> */
	public transient EEU_Io_Basics				eeuServer		=null;
	/** Initiator des EEU-Vorgangs */
	public transient Object					eeuInitiator	=null;
	/** Laufzeitobjekt für <b>einen ETT-Vorgang</b> */
	public transient ETT_Io_Basics				ettServer		=null;
	/** Initiator des ETT-Vorgangs */
	public transient Object					ettInitiator	=null;
    /** globaler EPOS-{@link EPOS_ServerTcp} */
    public transient EPOS_ServerTcp			tcpServer		=null;
	/** Initiator des TCP-Servers */
	public transient Object					tcpInitiator	=null;
	/** Laufzeitobjekt: {@link KCS_Thr_UdpServer} für <b>einen VL-UDP-Empfangsvorgang</b> */
	public transient KCS_Thr_UdpServer			udpServer		=null;
	/** Laufzeitobjekt: {@link KCS_Thr_BasicRunner} für <b>einen UDP-Vorgang</b> */
	public transient KCS_Thr_BasicRunner		udpRunner		=null;
	/** auslösendes UDP-Befehls-Objekt */
	public transient Object					udpInitiator	=null;
	/** EPOS Application-Layer */
	public transient EPOS_AL					eposAL			=new EPOS_AppLayer04(true);
	/** EPOS Link-Layer */
	public transient EPOS_LL					eposLL			=new EPOS_LinkLayer();
	/**
	 * Connection and debug defaults; like every field here they are transient, so default Java
	 * serialization skips them.
	 */
	public transient String					strHost			="localhost";
	public transient int						nPort			=KOB_Finals.N_SRV_PORT_CS;
	public transient int						nTime			=5000;
	public transient int						nMaxClients		=10;    
	/**
	 * Taken from KCS_Finals, giving 2 unless set otherwise.
	 */
	public transient int						nDebug			=N_DEF_DEBUG_LEVEL;
	public transient boolean					bTestMode		=false;
	
	
	/** Versions-Informationen */
	public transient EMU_PackInfo 				eplAS[];

//------ init ---
	public KCS_KoKo() {
		
		//Packages
		eplAS =new EMU_PackInfo[] {
			 			EMU_System      .getSysInfoJRE(),
			null, //wird in updateEPL() gesetzt
            new EMU_PackInfo(KOB_Info.getPackName(),        KOB_Info.getCopyright(),      KOB_Info.getLastbuilt(),       KOB_Info.getJavaName(),    KOB_Info.getLoadPath(),    KOB_Info.isSealed(),    KOB_Info.getLicense()),
            new EMU_PackInfo(EAO_Info.getPackName(),        EAO_Info.getCopyright(),      EAO_Info.getLastbuilt(),       EAO_Info.getJavaName(),    EAO_Info.getLoadPath(),    EAO_Info.isSealed(),    EAO_Info.getLicense()),
            new EMU_PackInfo(EMU_Info.getPackName(),        EMU_Info.getCopyright(),      EMU_Info.getLastbuilt(),       EMU_Info.getJavaName(),    EMU_Info.getLoadPath(),    EMU_Info.isSealed(),    EMU_Info.getLicense()),
            new EMU_PackInfo(EPOS_Info.getPackName(),       EPOS_Info.getCopyright(),     EPOS_Info.getLastbuilt(),      EPOS_Info.getJavaName(),   EPOS_Info.getLoadPath(),   EPOS_Info.isSealed(),   EPOS_Info.getLicense()),
            new EMU_PackInfo(ECO_Info.getPackName(),        ECO_Info.getCopyright(),      ECO_Info.getLastbuilt(),       ECO_Info.getJavaName(),    ECO_Info.getLoadPath(),    ECO_Info.isSealed(),    ECO_Info.getLicense()),
            new EMU_PackInfo(EM7_Info.getPackName(),        EM7_Info.getCopyright(),      EM7_Info.getLastbuilt(),       EM7_Info.getJavaName(),    EM7_Info.getLoadPath(),    EM7_Info.isSealed(),    EM7_Info.getLicense()),
            new EMU_PackInfo(ETC_Info.getPackName(),        ETC_Info.getCopyright(),      ETC_Info.getLastbuilt(),       ETC_Info.getJavaName(),    ETC_Info.getLoadPath(),    ETC_Info.isSealed(),    ETC_Info.getLicense()),
            new EMU_PackInfo(EIT_Info.getPackName(),        EIT_Info.getCopyright(),      EIT_Info.getLastbuilt(),       EIT_Info.getJavaName(),    EIT_Info.getLoadPath(),    EIT_Info.isSealed(),    EIT_Info.getLicense()),
            new EMU_PackInfo(EST_Info.getPackName(),        EST_Info.getCopyright(),      EST_Info.getLastbuilt(),       EST_Info.getJavaName(),    EST_Info.getLoadPath(),    EST_Info.isSealed(),    EST_Info.getLicense()),
            new EMU_PackInfo(ETT_Info.getPackName(),        ETT_Info.getCopyright(),      ETT_Info.getLastbuilt(),       ETT_Info.getJavaName(),    ETT_Info.getLoadPath(),    ETT_Info.isSealed(),    ETT_Info.getLicense()),
            new EMU_PackInfo(EEU_Info.getPackName(),        EEU_Info.getCopyright(),      EEU_Info.getLastbuilt(),       EEU_Info.getJavaName(),    EEU_Info.getLoadPath(),    EEU_Info.isSealed(),    EEU_Info.getLicense())
		};
	} //init()

	
	/** setzt den Versions-Eintrag des KoaLa-COM-Servers */
	public void updateEPL() {
		//neu bauen bzw. veränderbare Werte setzen ...
		eplAS[1] =new EMU_PackInfo(PACK_NAME, COPYRIGHT,          LASTBUILT,      getJavaName(),  getLoadPath(),false       );
	}


	// - - - - - - - Meldungen & Strings - - - - - - 
	/**
	 * Laufverzeichnis bzw. Pfad der JAR
	 * @return Pfad der Klassen-Ressource, sonst der Klassenpfad, bei Fehler "./???"
	 */
	public String getLoadPath() {
		// Resolves the class file relative to this class's package and cuts the string before the
		// file name. For example ".../de/aldavel/apps/koala/comserv/KCS_KoKo.class" becomes
		// ".../de/aldavel/apps/koala/comserv/".
		try {
			URL urlHlp =getClass().getResource("KCS_KoKo.class");
			if (urlHlp!=null)
				return  urlHlp.toString().substring(0, urlHlp.toString().lastIndexOf("KCS_KoKo.class"));
			// When the resource cannot be found, the whole class path property is returned
			// instead.
			return  System.getProperty("java.class.path");
				
		} catch(Exception e) {
			// Any failure while resolving the path gives a fixed placeholder, so updateEPL always
			// gets a string.
			return  "./???";
		}
	} //getLoadPath()
	
    /** Package-Name */
    public String getJavaName() {
    	try {
    		// getPackage can return null, which throws NullPointerException here. The catch then
    		// returns the full class name instead of the package name.
    		return getClass().getPackage().getName();
    	} catch(Exception e) {
    		return getClass().getName();
    	}
    } //getJavaName()
    

} // class KCS_KoKo
