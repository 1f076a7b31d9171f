/*
 * Cross-checks the day values of the special TLZ tuples against the load profile and collects
 * readable discrepancy text. The constructor keeps the store and loads the EPROF_Texte bundle.
 * check() then walks each tuple row and locates its second index in the SI array at position 0 of
 * vecTLZSpecial. It finds each of the tuple's measurements in strArrEDIS and compares the tuple
 * value with the profile value at that position, writing one header per affected tuple followed by
 * one line per failing measurement.
 */
package de.pririria.pack.emet.eprof;

import java.util.ResourceBundle;
import java.util.Vector;

//Pruefung der Tageswerte im TLZ (Nutzung der Sondertupel)
public class EPROF_Check_TlzSpecTupl
{

    /**
     * Every text key read from the bundle starts with this prefix, including the key built from
     * each tuple's name.
     */
    public static final String RESKEY_PRE="EPROF_Check_TlzSpecTupl.STR.";
    public static final String STR_CRLF="\r\n";

    private EPROF_Store eprofStore;

    private ResourceBundle res;


    public EPROF_Check_TlzSpecTupl (EPROF_Store eprofStore_ap)
    {
        eprofStore=eprofStore_ap;

        this.res=ResourceBundle.getBundle("de/pririria/pack/emet/eprof/EPROF_Texte");
    }


    /**
     * Layout read here: vecTLZSonderTupel holds the OBIS codes at 0 and a data vector at 2. In the
     * data vector, 0 holds the tuple names and 1 their second indices. Slots 3 to 8 each hold one
     * double array per measurement, or null when that measurement is absent, and the same slots of
     * the OBIS array name it.
     */
    public String check()
        throws EPROF_Exception
    {
        String strRes=null;

        String
            strHeader=null;

        Vector
            vecSondTupl=null,
            vecData=null;

        String[]
            strArrObisSpecTupl=(String[])null;

        int
            nRows=0,
            nRowsLp=0,
            nCountMess=0,
            nIdx=0;

        long
            lSiSpecTupl=0,
            lArrSiLp[]=(long[])null;

        int
            nIdxSpecTupl=0,
            nIdxFound=0;

        boolean
            bIsEqual=false,
            bIsLess=false;

        double
            dArrHlpSpecTupl[]=(double[])null,
            dValSpecTupl=0,
            d2ArrHlpLp[][]=(double[][])null,
            dValLp=0;

        int
            nIdxMessgr=-1;

        boolean
            bHeaderIsSet=false;


        if(eprofStore==null||eprofStore.vecTLZSonderTupel==null)
            return null;

        vecSondTupl=eprofStore.vecTLZSonderTupel;

        strArrObisSpecTupl=(String[])vecSondTupl.elementAt(0);
        vecData=(Vector)vecSondTupl.elementAt(2);

        nRows=((String[])vecData.elementAt(0)).length;


        nCountMess=0;
        if (vecData.elementAt(3)!=null)
            nCountMess++;
        if (vecData.elementAt(4)!=null)
            nCountMess++;
        if (vecData.elementAt(5)!=null)
            nCountMess++;
        if (vecData.elementAt(6)!=null)
            nCountMess++;
        if (vecData.elementAt(7)!=null)
            nCountMess++;
        if (vecData.elementAt(8)!=null)
            nCountMess++;



        for (nIdxSpecTupl=0; nIdxSpecTupl<nRows; nIdxSpecTupl++)
        {
            lSiSpecTupl=((long[])vecData.elementAt(1))[nIdxSpecTupl];

            // The header is built for every tuple but appended only once, before that tuple's
            // first mismatch, guarded by bHeaderIsSet. The tuple name is also used as a key suffix
            // to fetch its description, so each name needs a bundle entry.
            strHeader=new String(STR_CRLF+STR_CRLF+

                                 res.getString(RESKEY_PRE+"Sondertupel")+": "+
                                 ((String[])vecData.elementAt(0))[nIdxSpecTupl]+" ("+
                                 res.getString(RESKEY_PRE+((String[])vecData.elementAt(0))[nIdxSpecTupl])+
                                 ")"+
                                 STR_CRLF+

                                 res.getString(RESKEY_PRE+"Sekundenindex")+" (SI) = "+
                                 lSiSpecTupl+

                                 STR_CRLF+
                                 "==============================="+
                                 STR_CRLF);

            bHeaderIsSet=false;


            //Such-Si beim LP...
            lArrSiLp=(long[])eprofStore.vecTLZSpecial.elementAt(0);
            nRowsLp=lArrSiLp.length;
            nIdxFound=-1;
            bIsEqual=false;
            bIsLess=false;

            // Linear search for the first profile row whose SI equals or exceeds the tuple's SI,
            // which is meaningful for SIs in ascending order. With profile SIs 900, 1800, 2700: SI
            // 1800 gives row 1 and bIsEqual, SI 2000 gives row 2 and bIsLess, and SI 3000 finds
            // nothing and falls back to row 2 below.
            for (nIdx=0; nIdx<nRowsLp; nIdx++)
            {
                if (lArrSiLp[nIdx]==lSiSpecTupl)
                {
                    nIdxFound=nIdx;
                    bIsEqual=true;
                    break;
                }
                if (lArrSiLp[nIdx]>lSiSpecTupl)
                {
                    nIdxFound=nIdx;
                    bIsLess=true;
                    break;
                }
            }

            // No row at or after the tuple means the tuple lies after the whole profile, so the
            // last row is compared as the preceding value.
            if (nIdxFound==-1)
            {
                nIdxFound=nRowsLp-1;    //(kann nur weniger(<) bedeuten)
                bIsLess=false;
            }


            // Null slots are skipped, so only measurements present in the tuple are compared.
            for (int i=3; i<=8; i++)
            {
                if (vecData.elementAt(i)!=null)
                {
                    dArrHlpSpecTupl=(double[])vecData.elementAt(i);
                    dValSpecTupl=dArrHlpSpecTupl[nIdxSpecTupl];

                    //-2-Aufsuchen
                    nIdxMessgr=-1;                   //wo steht gesuchte Messgroesse im EDIS...
                    // Only the first nCountMes EDIS entries are searched, and the first exact
                    // string match wins.
                    for (int k=0; k<eprofStore.nCountMes; k++)
                    {
                        if (eprofStore.strArrEDIS[k].equals(strArrObisSpecTupl[i]))
                        {
                            nIdxMessgr=k;
                            break;
                        }
                    }
                    if (nIdxMessgr==-1)    //kann nicht passieren, wenn jemals der EPROF-
                        throw new EPROF_Exception();    //Decoder findet, dass das ST-Tupl genau

                    //aus den Messgroessen im LP besteht, die im EDIS stehen.


                    d2ArrHlpLp=(double[][])eprofStore.vecProfile.elementAt(4);

                    // Same layout as in EPROF_Check: the row is the measurement and the column is
                    // the profile row found above.
                    dValLp=d2ArrHlpLp[nIdxMessgr][nIdxFound];


                    //-3-Vergleich mit LP-Messgr., Ausgabe

                    if (bIsEqual)                               //genau..
                    {
                        // At an equal SI the values must be identical under double !=, so any
                        // rounding difference is reported.
                        if (dValSpecTupl!=dValLp)
                        {
                            if (strRes==null)
                                strRes=new String();

                            if(!bHeaderIsSet)
                            {
                                strRes+=strHeader;
                                bHeaderIsSet=true;
                            }

                            strRes+=
                                    "- "+
                                    "["+strArrObisSpecTupl[i]+"] "+
                                    res.getString(RESKEY_PRE+"MessImLP")+" "+
                                    "("+dValLp+") "+
                                    res.getString(RESKEY_PRE+"NichtIdentMitSond")+" "+
                                    "("+dValSpecTupl+")"+
                                    STR_CRLF;
                        }
                    }
                    else if (!bIsLess)
                    {
                        // Here the tuple lies after the last profile row, whose value must not
                        // exceed the tuple value; for example, 102 against 100 is reported.
                        if (dValLp>dValSpecTupl)
                        {
                            if (strRes==null)
                                strRes=new String();

                            if(!bHeaderIsSet)
                            {
                                strRes+=strHeader;
                                bHeaderIsSet=true;
                            }

                            strRes+=
                                    "- "+
                                    "["+strArrObisSpecTupl[i]+"] "+
                                    res.getString(RESKEY_PRE+"VoranMessImLP")+" "+
                                    "("+dValLp+") "+
                                    res.getString(RESKEY_PRE+"GroesAlsSond")+" "+
                                    "("+dValSpecTupl+")"+
                                    STR_CRLF;
                        }
                    }
                    else
                    {
                        // Here the found row follows the tuple, and its value must not be below
                        // the tuple value; for example, 98 against 100 is reported and 102 is not.
                        if (dValLp<dValSpecTupl)
                        {
                            if (strRes==null)
                                strRes=new String();

                            if(!bHeaderIsSet)
                            {
                                strRes+=strHeader;
                                bHeaderIsSet=true;
                            }

                            strRes+=
                                    "- "+
                                    "["+strArrObisSpecTupl[i]+"] "+
                                    res.getString(RESKEY_PRE+"FolgMessImLP")+" "+
                                    "("+dValLp+") "+
                                    res.getString(RESKEY_PRE+"KleinerAlsSond")+" "+
                                    "("+dValSpecTupl+")"+
                                    STR_CRLF;
                        }
                    }
                }
            }
        }


        // Null means there were no tuples or no mismatches; otherwise the text begins with the two
        // line breaks of the first header.
        return strRes;
    }


}
