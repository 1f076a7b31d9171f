/*
 * Defines the int ids that label property sets: ids for the undefined, test and analysis types,
 * plus protocol ids for the application, transport and link layers. All values are negative and no
 * two are equal, so an id from one group never matches one from another. KOB_Properties implements
 * this interface, and its setNIdType accepts only N_ID_TYPE_TEST and N_ID_TYPE_ANALYSE as types.
 */
package de.aldavel.apps.koala.base;

/******************************************************************************
*
* Title:  KOB_Prop
*
* Description: Interface zur Durchfuehrung von Konsistenzmassnahmen
*              fuer verschiedene Eigenschaftsmengen
*
*/
public interface KOB_Prop
{
//*************************************************************
//************* ID-Konstanten fuer CConnection-Eigenschaften **
//*************************************************************
public static final int N_ID_UNDEF     =-33422592;
/**
 * N_ID_UNDEF is declared with the type ids, but setNIdType rejects it with an exception.
 */
public static final int N_ID_TYPE_TEST =-33422591;
public static final int N_ID_TYPE_ANALYSE=-33422590;

//*************************************************************
//************* ID-Konstanten fuer AL-Eigenschaften ***********
//*************************************************************
public static final int N_ID_AL_1107            =-33422543;
public static final int N_ID_AL_DLMS_COSEM      =-33422542;
public static final int N_ID_AL_SML_MSGS        =-33422541;
public static final int N_ID_AL_SML_BYTE        =-33422540;
public static final int N_ID_AL_1107_EHZ        =-33422539;
public static final int N_ID_AL_SML_EHZ         =-33422538;

//*************************************************************
//************* ID-Konstanten fuer TL-Eigenschaften ***********
//*************************************************************
public static final int N_ID_TL_IP              =-33422559;/*IPv4 - Modus*/
/**
 * IPT is -33422557 and DLMS_HDLC is -33422558, so declaration order says nothing about value order
 * within this group.
 */
public static final int N_ID_TL_IPT             =-33422557;
public static final int N_ID_TL_DLMS_HDLC       =-33422558;

//*************************************************************
//************* ID-Konstanten fuer LL-Eigenschaften ***********
//*************************************************************
public static final int N_ID_LL_URI             =-33422575;
public static final int N_ID_LL_SERIAL          =-33422574;/*UART - Mode*/
public static final int N_ID_LL_ETHER           =-33422573;/*Eth - Mode*/

}// ende public interface KOB_Prop
