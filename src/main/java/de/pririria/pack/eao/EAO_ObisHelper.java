package de.pririria.pack.eao;

/**
 * Converts OBIS codes between dotted display form, 12-hex-digit nibble form and 6-byte arrays; in
 * nibble form a group of FF acts as wildcard in comparisons.
 */
public class EAO_ObisHelper implements EAO_Finals, EAO_Obis, EAO_Unit
{
    //Vorkommende Anordnungen von Separatoren:
    //  Variante 1: M-KK:GG.AA*TT
    //  z. B.:      0-0:1.8.0*255
    //  Variante 2: MM-KK:GG.AA.TT
    //  z. B.:      0-0:1.0.8
    //  Variante 3: MMKKGGAATTFF
    //  z. B.:      0080010800FF

    public static char chrSepMedium  ='-';
    /**
     * These separators are public and not final, so changing one changes parsing and display
     * everywhere; Messgröße, Messart and the dotted tariff share '.', so the parsers depend on the
     * order of their searches.
     */
    public static char chrSepKanal   =':';
    public static char chrSepMessgroesse='.';
    public static char chrSepMessart='.';
    public static char chrSepTarif   ='*';
    public static char chrSepTarifAlt='&';
    public static char chrSepTarifDot ='.';
    //Links/Verlinkung von OBIS-Codes
    public static char chrSepLinker  ='|';//Beispiel: 01-00:0f.00.ff*ff|01-00:01.08.00*ff


    
    public static final int N_ANZ_OBIS_BYTES    =6;
    /**
     * Length of the nibble form: two hex digits per OBIS byte, 6 × 2 = 12.
     */
    public static final int N_ANZ_OBIS_NF       =N_ANZ_OBIS_BYTES*2;

    /**
     * Character offsets into the nibble form (byte index × 2), not group numbers; methods taking
     * nValGroup expect these values.
     */
    public static final int N_IDX_VALGROUP_A= 0;    // A (Medium)
    public static final int N_IDX_VALGROUP_B= 2;    // B (Kanal)
    public static final int N_IDX_VALGROUP_C= 4;    // C (Messgröße)
    public static final int N_IDX_VALGROUP_D= 6;    // D (Messart)
    public static final int N_IDX_VALGROUP_E= 8;    // E (Tarif)
    public static final int N_IDX_VALGROUP_F= 10;   // F (Vorwert)

    /**
     * Zur Umwandlung zwischen (EDIS)-Kürzel (z. B. "F") und dem Display Code (z. B. "97")
     * [i][0] Kürzel
     * [i][1] "Display Code"
     * Achtung: FF als Wildcard ist separat geregelt!
     */
    public static String[][] strDisplayCodes={ {"C", "96"},
                                                {"F", "97"},
                                                {"L", "98"},
                                                {"P", "99"}
                                              };
    
    public final static int N_IDX_DISPLAY_CODE_NUM     = 1;
    public final static int N_IDX_DISPLAY_CODE_CHAR    = 0;

    // Kürzel für EDIS-WILDCARDs:
    public static final String STR_WILDCARD_EDIS_M      ="M";
    public static final String STR_WILDCARD_EDIS_KK     = "KK";
    public static final String STR_WILDCARD_EDIS_GG     = "GG";
    public static final String STR_WILDCARD_EDIS_AA     = "AA";
    public static final String STR_WILDCARD_EDIS_T      = "T";
    public static final String STR_WILDCARD_EDIS_VV     = "VV";

    /**
     * Liefert bei verlinkten OBIS-Codes den OBIS nach dem letzten Link-Separator,
     * sonst die Eingabe unverändert.
     * @param strLinkedObis
     * @return
     */
    public static String getStrObisAtEnd(String strLinkedObis)
    {
        if (null==strLinkedObis)
        {
            return null;
        }
        int nIdx                   =strLinkedObis.lastIndexOf(chrSepLinker);
        // At least two characters must follow the last '|'; "a|b" or a trailing '|' return the
        // whole input.
        if (0<=nIdx && nIdx+2<strLinkedObis.length())
        {
            return strLinkedObis.substring(nIdx+1);
        }
        return strLinkedObis;
    }

    /**
     * Konvertiert eine Form des OBIS-Codes in seine Nibble-Darstellung.
     * Die Art der Eingabe wird anhand der Separatoren erkannt.
     * Var1: Einzelne Separatoren
     *       z. B. 0-0:1.8.0*255
     * Var2: Kombinierte Separatoren
     *       z. B. 0-0:1.0.8        (Achtung, hier nicht trennscharf!)
     * Eingaben ohne '.' werden unverändert zurückgegeben.
     * @param strIn
     * @return
     */
    public static String getStrObisNibbles(String strIn)
    {
        // Example: "0-0:1.8.0*255" gives "0000010800ff"; wildcards come out as upper-case "FF" and
        // converted numbers in lower case, so compare results case-insensitively.
        int nIdx                        =0;
        int nBeg                        =0;
        String strMedium                =null;
        String strKanal                 =null;
        String strMessgroesse           =null;
        String strMessart               =null;
        String strTarif                 =null;
        String strVorwert               =null;
        String strHlp                   =null;

        if (null==strIn)
        {
            return null;
        }
        else if (0>strIn.indexOf('.'))
        {
            //Ohne '.' wird die Eingabe als schon konvertiert angesehen
            return strIn;
        }


        try
        {
            // Medium und Kanal
            nIdx=strIn.indexOf(chrSepMedium,nBeg);
            // Medium and channel are optional together: without '-' both become FF, but a '-'
            // without a following ':' makes the whole input invalid.
            if (0<=nIdx)
            {
                strMedium       =strIn.substring(nBeg,nIdx);
                nBeg            =nIdx+1;
                nIdx            =strIn.indexOf(chrSepKanal,nBeg);
                if (0>nIdx)
                {
                    //Kein Kanal-Separator nach dem Medium
                    return null;
                }
                strKanal        =strIn.substring(nBeg, nIdx);
                nBeg            =nIdx+1;
            }
            //Messgröße
            nIdx                =strIn.indexOf(chrSepMessgroesse,nBeg);
            if (0>nIdx)
            {
                return null;
            }
            strMessgroesse      =strIn.substring(nBeg, nIdx);
            nBeg                =nIdx+1;

            //Messart
            nIdx                =strIn.indexOf(chrSepMessart,nBeg);
            // Without a further '.', the rest is the Messart, so "1.8" gives "FFFF0108FFFF"; a
            // trailing '.' with nothing after it yields null.
            if (0<=nIdx)
            {
                strMessart      =strIn.substring(nBeg, nIdx);
                nBeg            =nIdx+1;
            }
            else
            {
                if (nBeg>=strIn.length())
                {
                    return null;
                }
                strMessart      =strIn.substring(nBeg);
                nBeg            =strIn.length();
            }
            //Tarif und Vorwert
            if (nBeg<strIn.length())
            {
                // The tariff separator is searched as '*', then '&', then '.', so "0-0:1.0.8" has
                // none left: its last number becomes the tariff and F turns FF, giving A=00 B=00
                // C=01 D=00 E=08 F=FF.
                nIdx                =strIn.indexOf(chrSepTarif,nBeg);
                if (0>nIdx)
                {
                    nIdx            =strIn.indexOf(chrSepTarifAlt,nBeg);
                }
                if (0>nIdx)
                {
                    nIdx            =strIn.indexOf(chrSepTarifDot,nBeg);
                }
                if (0<=nIdx)
                {
                    strTarif        =strIn.substring(nBeg, nIdx);
                    nBeg            =nIdx+1;
                }
                else if (nBeg<strIn.length())
                {
                    strTarif        =strIn.substring(nBeg);
                    nBeg            =strIn.length();
                }
            }
            if (nBeg<strIn.length())
            {
                strVorwert      =strIn.substring(nBeg);
            }

            // Prüfen, ob WILDCARD oder numerisches Kürzel vorliegt
            //M und Kanal/KK
            if (null!=strMedium)
            {
                // Wildcard letters match case-sensitively: "m" is no wildcard, is not a display
                // code either, and so makes the whole call return null.
                if (STR_WILDCARD_EDIS_M.equals(strMedium))
                {
                    strHlp  ="FF";
                }
                else
                {
                    // Umsetzen, falls EDIS-Kürzel:
                    strMedium   =getStrNumForDisplayCode(strMedium);
                    // Each field is read as decimal, after mapping the letter codes, and written
                    // as lower-case hex padded to two digits, e.g. "8" gives "08", "255" gives
                    // "ff", "F" gives 97 and so "61"; values above 255 give more than two digits,
                    // and the result is then not 12 characters long.
                    strHlp      =Integer.toHexString(Integer.parseInt(strMedium));
                    if (1==strHlp.length())
                    {
                        strHlp= "0"+strHlp;
                    }
                }
            }
            else
            {
                strHlp="FF";
            }
            strMedium                   =strHlp;
            if (null!=strKanal)
            {
                if (STR_WILDCARD_EDIS_KK.equals(strKanal))
                {
                    strHlp              ="FF";
                }
                else
                {
                    //Umsetzen, falls EDIS-Kürzel:
                    strKanal            =getStrNumForDisplayCode(strKanal);
                    strHlp              =Integer.toHexString(Integer.parseInt(strKanal));
                    if (1==strHlp.length())
                    {
                        strHlp          ="0"+strHlp;
                    }
                }
            }
            else
            {
                strHlp="FF";
            }
            strKanal                    =strHlp;
            if (null!=strMessgroesse)
            {
                if (STR_WILDCARD_EDIS_GG.equals(strMessgroesse))
                {
                    strHlp              ="FF";
                }
                else
                {
                    //Umsetzen, falls EDIS-Kürzel:
                    strMessgroesse      =getStrNumForDisplayCode(strMessgroesse);
                    strHlp              =Integer.toHexString(Integer.parseInt(strMessgroesse));
                    if (1==strHlp.length())
                    {
                        strHlp          ="0"+strHlp;
                    }
                }
            }
            else
            {
                strHlp="FF";
            }
            strMessgroesse                  =strHlp;
            if (null!=strMessart)
            {
                if (STR_WILDCARD_EDIS_AA.equals(strMessart))
                {
                    strHlp                  ="FF";
                }
                else
                {
                    //Umsetzen, falls EDIS-Kürzel:
                    strMessart              =getStrNumForDisplayCode(strMessart);
                    strHlp                  =Integer.toHexString(Integer.parseInt(strMessart));
                    if (1==strHlp.length())
                    {
                        strHlp              ="0"+strHlp;
                    }
                }
            }
            else
            {
                strHlp                      ="FF";
            }
            strMessart                      =strHlp;
            if (null!=strTarif)
            {
                if (STR_WILDCARD_EDIS_T.equals(strTarif))
                {
                    strHlp                  ="FF";
                }
                else
                {
                    //Umsetzen, falls EDIS-Kürzel:
                    strTarif                =getStrNumForDisplayCode(strTarif);
                    strHlp                  =Integer.toHexString(Integer.parseInt(strTarif));
                    if (1==strHlp.length())
                    {
                        strHlp              ="0"+strHlp;
                    }
                }
            }
            else
            {
                strHlp                      ="FF";
            }
            strTarif                        =strHlp;
            if (null!=strVorwert)
            {
                if (STR_WILDCARD_EDIS_VV.equals(strVorwert))
                {
                    strHlp                  ="FF";
                }
                else
                {
                    //Umsetzen, falls EDIS-Kürzel:
                    strVorwert              =getStrNumForDisplayCode(strVorwert);
                    strHlp                  =Integer.toHexString(Integer.parseInt(strVorwert));
                    if (1==strHlp.length())
                    {
                        strHlp              ="0"+strHlp;
                    }
                }
            }
            else
            {
                strHlp                      ="FF";
            }
            strVorwert                      =strHlp;
        }
        catch(Exception e)
        {
            // Any field that is neither a number, a wildcard letter nor a display code, e.g. "x",
            // makes parseInt throw, and the whole result is null.
            return null;
        }
        //                                                                     A          B          C          D          E          F
        return (new StringBuffer(strMedium).append(strKanal).append(strMessgroesse).append(strMessart).append(strTarif).append(strVorwert)).toString();
    }

    /**
     * A and B are fixed; the rest comes from EAO_String.toHexString(nIn), and getNObisFromNibbles
     * skips the same four characters.
     */
    public static String getStrObisNibbles(int nIn)
    {
        //Medium und Kanal fest mit "00" und "80" vorbelegt
        return (new String("0080"+EAO_String.toHexString(nIn)));
    }


    /**
     * Erstellt getStrObisNibbles() aus einem byte-array
     * @param bytIn
     * @return
     */
    public static String getStrObisNibbles(byte[] bytIn)
    {
        if (null==bytIn || N_ANZ_OBIS_BYTES!=bytIn.length)
        {
            // A null or wrong-length array yields the dotted all-255 code, not nibble form;
            // getStrObisDisplay passes it on unchanged, and getStrObisNibbles(String) turns it
            // into "ffffffffffff".
            return "255-255:255.255.255*255";
        }
        return EAO_String.toHexString(bytIn);
    }
   
    /**
     * Summary:
     *  Wrapper um getStrObisNibbles()
     * In:
     *  strIn=Obis zu transformieren
     *  nValGroup= Index des zu tauschenden Bytes
     *  bytNewVal: byte für den Tausch
     * @param strIn
     * @param nValGroup
     * @param bytNewVal
     * @return
     */
    public static String getStrObisNibbles(String strIn, int nValGroup, byte bytNewVal)
    {
        String strBeg;
        String strEnd;
        String strHlp;

        if (null==strIn)
        {
            return null;
        }

        strHlp              =getStrObisNibbles(strIn);

        // nValGroup is a character offset, one of the N_IDX_VALGROUP_* values, not a group number;
        // when conversion fails or the offset lies outside 0..10, the converted string, possibly
        // null, is returned untouched.
        if (null!=strHlp && N_ANZ_OBIS_NF==strHlp.length() && 0<=nValGroup && N_IDX_VALGROUP_F>=nValGroup)
        {
            strBeg      =strHlp.substring(0,nValGroup);
            strEnd      =strHlp.substring(nValGroup+2);
            strHlp      =EAO_String.toHexString(bytNewVal);
            strHlp      =new StringBuffer(strBeg).append(strHlp).append(strEnd).toString();
        }

        return strHlp;
    }

    /**
     * Despite its name this converts nothing: it only adds or strips a leading lower-case "0x",
     * and null stays null.
     */
    public static String getStrObisNibbles(String strIn, boolean bWith0x)
    {
        String strResult=null;

        if (null==strIn)
        {
            strResult   =strIn;
        }
        else if (bWith0x)
        {
            if (strIn.startsWith("0x"))
            {
                strResult   =strIn;
            }
            else
            {
                strResult   ="0x"+strIn;
            }
        }
        else if (strIn.startsWith("0x"))
        {
            strResult       =strIn.substring(2);
        }
        else
        {
            strResult       =strIn;
        }
        return (strResult);
    }

    /**
     * Wertgruppen, die in der Maske mit 'XX' markiert sind, werden durch 'FF' ersetzt,
     * die übrigen aus der Nibble-Form übernommen.
     * Beispiele: mask='XXXXXXXXXXXX', liefert 'FFFFFFFFFFFF'
     *            mask='XXXX00XXXXXX', übernimmt nur die Value Group C
     * @param strIn
     * @param strMask
     * @return
     */
    public static String getStrObisNibblesMasked(String strIn, String strMask)
    {
        if (null==strIn)
        {
            return null;
        }

        String strValGrp_A          ="FF";
        String strValGrp_B          ="FF";
        String strValGrp_C          ="FF";
        String strValGrp_D          ="FF";
        String strValGrp_E          ="FF";
        String strValGrp_F          ="FF";


        String strResult=getStrObisNibbles(strIn);
        // With a null mask or one not 12 characters long the unmasked conversion is returned;
        // otherwise any group the mask keeps needs strIn to convert to 12 characters, or substring
        // throws.
        if (null!=strMask && N_ANZ_OBIS_NF==strMask.length())
        {
            // Any pair other than "XX", compared case-insensitively, keeps the group, e.g. "00".
            if (strMask.substring(0, 2).equalsIgnoreCase("XX"))
            {
                strValGrp_A     ="FF";
            }
            else
            {
                strValGrp_A     =strResult.substring(0, 2);
            }

            if (strMask.substring(N_IDX_VALGROUP_B, N_IDX_VALGROUP_B+2).equalsIgnoreCase("XX"))
            {
                strValGrp_B     ="FF";
            }
            else
            {
                strValGrp_B     =strResult.substring(N_IDX_VALGROUP_B, N_IDX_VALGROUP_B+2);
            }
            if (strMask.substring(N_IDX_VALGROUP_C, N_IDX_VALGROUP_C+2).equalsIgnoreCase("XX"))
            {
                strValGrp_C     ="FF";
            }
            else
            {
                strValGrp_C     =strResult.substring(N_IDX_VALGROUP_C, N_IDX_VALGROUP_C+2);
            }

            if (strMask.substring(N_IDX_VALGROUP_D, N_IDX_VALGROUP_D+2).equalsIgnoreCase("XX"))
            {
                strValGrp_D     ="FF";
            }
            else
            {
                strValGrp_D     =strResult.substring(N_IDX_VALGROUP_D, N_IDX_VALGROUP_D+2);
            }

            if (strMask.substring(N_IDX_VALGROUP_E, N_IDX_VALGROUP_E+2).equalsIgnoreCase("XX"))
            {
                strValGrp_E     ="FF";
            }
            else
            {
                strValGrp_E     =strResult.substring(N_IDX_VALGROUP_E, N_IDX_VALGROUP_E+2);
            }

            if (strMask.substring(N_IDX_VALGROUP_F, N_IDX_VALGROUP_F+2).equalsIgnoreCase("XX"))
            {
                strValGrp_F     ="FF";
            }
            else
            {
                strValGrp_F     =strResult.substring(N_IDX_VALGROUP_F, N_IDX_VALGROUP_F+2);
            }

            strResult=    (new StringBuffer(strValGrp_A).
                          append(strValGrp_B).
                          append(strValGrp_C).
                          append(strValGrp_D).
                          append(strValGrp_E).
                          append(strValGrp_F).toString());
        }
        return strResult;
    }


    /**
     * Liefert die Wertgruppen C bis F eines OBIS in Nibble-Form als int
     * @param strIn OBIS in Nibble-Form
     * @return OBIS als int
     */
    public static int getNObisFromNibbles(String strIn)
    {
        // Null and any length other than 12 both end in NullPointerException; non-hex digits throw
        // NumberFormatException from parseLong.
        if(null==strIn || N_ANZ_OBIS_NF!=strIn.length())
        {
            throw new NullPointerException();
        }
        //Wertgruppen A und B werden übersprungen
        return (int) Long.parseLong(strIn.substring(N_IDX_VALGROUP_B*2),16);
    }

    /**
     * Liefert die Wertgruppen C bis F eines OBIS in Nibble-Form als long
     * @param strIn OBIS in Nibble-Form
     * @return OBIS als long
     */
    public static long getLObisFromNibbles(String strIn)
    {
        if(null==strIn || N_ANZ_OBIS_NF!=strIn.length())
        {
            throw new NullPointerException();
        }
        //Wertgruppen A und B werden übersprungen
        return  Long.parseLong(strIn.substring(N_IDX_VALGROUP_B*2),16);
    }
    /**
     * Liefert den Wert einer Wertgruppe eines OBIS
     * @param strIn
     * @param nValGroup
     * @return
     */
    public static int getNDigitFromObis(String strIn, int nValGroup)
    {
        int nDigit                  =-1;
        
        if (null==strIn)
        {
            return -1;
        }

        String strHlp              =getStrObisNibbles(strIn);

        if (null!=strHlp && N_ANZ_OBIS_NF==strHlp.length() && 0<=nValGroup && N_IDX_VALGROUP_F>=nValGroup)
        {
            strHlp      =strHlp.substring(nValGroup,nValGroup+2);
            nDigit      =Integer.parseInt(strHlp,16);
            return nDigit;
        }
        // A failed conversion or a bad offset gives 0xFF, the same value a wildcard group yields;
        // only null input gives -1.
        return 0xff;
    }

    /**
     * Erzeugt die Anzeigeform eines OBIS aus der Nibble-Form
     * @param strIn
     * @param bSuppressFF
     * @param bUseEdisDisplayCode Bei true wird z. B. 96 als "C" ausgegeben
     * @return
     */
    public static String getStrObisDisplay(String strIn, boolean bSuppressFF, boolean bUseEdisDisplayCode)
    {
        int nBeg                =0;
        int nEnd                =0;
        String strMedium        =null;
        String strKanal         =null;
        String strMessgroesse   =null;
        String strMessart       =null;
        String strTarif         =null;
        String strVorwert       =null;

        int nHlp                =0;

        if (null==strIn)
        {
            return null;
        }

        // Dotted input and anything not exactly 12 characters long is returned as it is, so
        // display form stays display form.
        if (0<=strIn.indexOf('.'))
        {
            return strIn;
        }

        if (N_ANZ_OBIS_NF!=strIn.length())
        {
            return strIn;
        }

        try
        {
            // Ziffern/Nibble; OBIS-Felder bilden

            nEnd        =nBeg+2;
            strMedium   =strIn.substring(nBeg, nEnd);
            nBeg        =nEnd;

            nEnd        =nBeg+2;
            strKanal    =strIn.substring(nBeg, nEnd);
            nBeg        =nEnd;

            nEnd                =nBeg+2;
            strMessgroesse      =strIn.substring(nBeg, nEnd);
            nBeg                =nEnd;

            nEnd                =nBeg+2;
            strMessart          =strIn.substring(nBeg, nEnd);
            nBeg                =nEnd;

            nEnd                =nBeg+2;
            strTarif            =strIn.substring(nBeg, nEnd);
            nBeg                =nEnd;

            nEnd                =nBeg+2;
            strVorwert          =strIn.substring(nBeg, nEnd);
            nBeg                =nEnd;

            // Konvertieren
            nHlp            =Integer.parseInt(strMedium,16);
            // bSuppressFF drops only A, B, E and F when they are 0xFF; C and D are always written,
            // even as 255.
            if (bSuppressFF && 0xFF==nHlp)
            {
                strMedium   ="";
            }
            else
            {
                strMedium   =(new StringBuffer(Integer.toString(nHlp)).append(chrSepMedium)).toString();
            }

            nHlp            =Integer.parseInt(strKanal,16);
            if (bSuppressFF && 0xFF==nHlp)
            {
                strKanal=   "";
            }
            else
            {
                strKanal=(new StringBuffer(Integer.toString(nHlp)).append(chrSepKanal)).toString();
            }

            nHlp=Integer.parseInt(strMessgroesse,16);
            // The display-code lookup expects decimal text, so the hex value is turned into
            // decimal first: 0x61 gives "97" and then "F".
            strMessgroesse=Integer.toString(nHlp);
            if (bUseEdisDisplayCode)
            {
                strMessgroesse=        (new StringBuffer(getStrDisplayCodeForNum(strMessgroesse)).append(chrSepMessgroesse)).toString();
            }
            else
            {
                strMessgroesse=     (new StringBuffer(strMessgroesse).append(chrSepMessgroesse)).toString();
            }




            nHlp=Integer.parseInt(strMessart,16);
            strMessart=Integer.toString(nHlp);
            if (bUseEdisDisplayCode)
            {
                strMessart=getStrDisplayCodeForNum(strMessart);
            }

            nHlp        =Integer.parseInt(strTarif,16);
            if (bSuppressFF && 0xFF==nHlp)
            {
                strTarif=   "";
            }
            else
            {
                strTarif=Integer.toString(nHlp);
                // The '.' after the Messart and the '*' after the tariff are written only when the
                // next group is shown, so "0100010800FF" gives "1-0:1.8.0" with bSuppressFF and
                // "1-0:1.8.0*255" without.
                strMessart=(new StringBuffer(strMessart).append(chrSepMessart)).toString();
            }

            nHlp            =Integer.parseInt(strVorwert,16);
            if (bSuppressFF && 0xFF==nHlp)
            {
                strVorwert  ="";
            }
            else
            {
                strVorwert              =Integer.toString(nHlp);
                // F is written with at least two decimal digits: 5 gives "05", 255 stays "255".
                if (1==strVorwert.length())  
                {
                    strVorwert         =(new StringBuffer("0").append(strVorwert)).toString();
                }

                strTarif=(new StringBuffer(strTarif).append(chrSepTarif)).toString();
            }
        }
        catch(Exception e)
        {
            // Twelve characters that are not all hex make parseInt throw, and the result is null.
            return null;
        }

        return new StringBuffer(strMedium).append(strKanal).append(strMessgroesse).append(strMessart).append(strTarif).append(strVorwert).toString();
    }



    /**
     * Umwandlung von (EDIS)-Kürzel (z. B. "F") in den Display Code (z. B. "97")
     * Achtung: FF als Wildcard ist separat geregelt!
     * @param strIn
     * @return
     */
    public static String getStrNumForDisplayCode(String strIn)
    {
        if (null==strIn)
        {
            return null;
        }

        for (int n=0;n<strDisplayCodes.length;n++)
        {
            // Matching ignores case, so "f" maps to "97" as well; unknown text is returned
            // unchanged and then parsed as a number by the callers.
            if (strIn.equalsIgnoreCase(strDisplayCodes[n][N_IDX_DISPLAY_CODE_CHAR]))
            {
                return strDisplayCodes[n][N_IDX_DISPLAY_CODE_NUM];
            }
        }

        return strIn;
    }

    /**
     * Umwandlung vom Display Code (z. B. "97") in das (EDIS)-Kürzel (z. B. "F")
     * Achtung: FF als Wildcard ist separat geregelt!
     * @param strIn
     * @return
     */
    public static String getStrDisplayCodeForNum(String strIn)
    {
        if (null==strIn)
        {
            return null;
        }
        for (int n=0;n<strDisplayCodes.length;n++)
        {
            // Only the decimal text matches, so "97" maps to "F" but the hex form "61" does not.
            if (strIn.equalsIgnoreCase(strDisplayCodes[n][N_IDX_DISPLAY_CODE_NUM]))
            {
                return strDisplayCodes[n][N_IDX_DISPLAY_CODE_CHAR];
            }
        }
        return strIn;
    }

    /**
     * Liefert die Einheit zu einem OBIS-Code
     * @param strIn
     * @return
     */
    public static String getUnitForCode(String strIn)
    {
        if (null==strIn)
        {
            return null;
        }
        // Nibble form contains no '.', so it passes the conversion unchanged and may be given here
        // as well.
        return getUnitForCodeNf(getStrObisNibbles(strIn));
    }

    /**
     * Liefert die Einheit zu einem OBIS-Code in Nibble-Form;
     * berücksichtigt werden nur die Wertgruppen A, C und D.
     * @param strIn
     * @return
     */
    public static String getUnitForCodeNf(String strIn)
    {
        if (null==strIn)
        {
            return null;
        }
        String strHlp=strIn;

        try
        {
            //Wertgruppen A, C und D übernehmen, Rest als Wildcard
            strHlp  =new StringBuffer(strHlp.substring(0, 2)).append("FF").append(strHlp.substring(4, 8)).append("FFFF").toString();
        }
        catch(Exception e)
        {
            return EAO_Unit.STR_EAO_UNIT_LIST[0];
        }
        for (int n=0;n<STR_EAO_OBIS_UNIT_LIST.length;n++)
        {
            // Hex letters in any case: getStrObisNibbles(String) gives lower case, the table upper case.
            if (strHlp.equalsIgnoreCase(STR_EAO_OBIS_UNIT_LIST[n][0]))
            {
                return STR_EAO_OBIS_UNIT_LIST[n][1];
            }
        }

        return EAO_Unit.STR_EAO_UNIT_LIST[0];
    }

    /**
     * Testet, ob zwei OBIS-Werte, die in NF vorliegen, gleich sind.
     * 'FF' gilt als Wildcard.
     * @param strIn1
     * @param strIn2
     * @return
     */
    public static boolean isEqualNf(String strIn1, String strIn2)
    {
        int n=0;
        String strHlp1=null;
        String strHlp2=null;

        if (null==strIn1 ||
            null==strIn2 ||
            N_ANZ_OBIS_NF!=strIn1.length() ||
            N_ANZ_OBIS_NF!=strIn2.length())
        {
            return false;
        }
        for (n=0; n<N_ANZ_OBIS_NF; n+=2)
        {
            strHlp1=strIn1.substring(n,n+2);
            strHlp2=strIn2.substring(n,n+2);
            // FF in either operand matches any value in that group, case-insensitively;
            // "0100010800FF" equals "01000108FFFF", and "FFFFFFFFFFFF" equals every 12-character
            // input.
            if (!strHlp1.equalsIgnoreCase("FF") && !  strHlp2.equalsIgnoreCase("FF"))
            {
                if (!strHlp1.equalsIgnoreCase(strHlp2))
                {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Testet, ob zwei Arten von Obis-Darstellung gleich sind.
     * ACHTUNG: Maskierung
     * @param strIn1
     * @param strIn2
     * @return
     */
    public static boolean isEqual(String strIn1, String strIn2)
    {
        if (null==strIn1)
        {
            return false;
        }
        if (null==strIn2)
        {
            return false;
        }

        // Only a lower-case "0x" prefix is stripped; "0X..." stays 14 characters long and is not
        // nibble form.
        if (strIn1.startsWith("0x"))
        {
            strIn1=strIn1.substring(2);
        }
        if (strIn2.startsWith("0x"))
        {
            strIn2=strIn2.substring(2);
        }

        // A nibble operand passes getStrObisNibbles unchanged because it has no '.'; the other is
        // converted, and its omitted groups turn FF and so act as wildcards.
        if (isNibbleForm(strIn1)||isNibbleForm(strIn2))
        {
            //Mindestens einer liegt in NF vor:
            return isEqualNf(getStrObisNibbles(strIn1), getStrObisNibbles(strIn2));
        }

        //Sonst zuerst die Masken vergleichen
        if (!isEqualNf(getStrMaskNibbles(strIn1), getStrMaskNibbles(strIn2)))
        {
            return false;
        }
        return isEqualNf(getStrObisNibbles(strIn1), getStrObisNibbles(strIn2));
    }

    /**
     * Testet die Gleichheit zweier OBIS unter Berücksichtigung der Maske
     * @param strIn1
     * @param strIn2
     * @param strMask
     * @return
     */
    public static boolean isEqual(String strIn1, String strIn2, String strMask)
    {
        boolean bIsEqual            =false; //Default value
        
        if (null==strIn1||null==strIn2||null==strMask)
        {
            bIsEqual    =false;
        }
        else
        {
            String strHlp1      =getStrMaskNibbles(strIn1);
            String strHlp2      =null;
            // Reference comparison detects nibble form here: getStrMaskNibbles returns the very
            // same object for input without '.', so identity means the input is taken as nibble
            // form and skips the mask check.
            if(strHlp1!=strIn1)//Eingabe war nicht in Nibble-Form
            {
                // strMask must equal the generated "00"/"XX" mask of each dotted input, e.g.
                // "0000000000XX" for "1-0:1.8.0"; nibble-form inputs skip this check.
                if (!strHlp1.equalsIgnoreCase(strMask))
                {
                    return false;
                }
                strHlp1=getStrObisNibbles(strIn1);
            }

            strHlp2            =getStrMaskNibbles(strIn2);
            if(strHlp2!=strIn2)//Eingabe war nicht in Nibble-Form
            {
                if (!strHlp2.equalsIgnoreCase(strMask))
                {
                    return false;
                }
                strHlp2=getStrObisNibbles(strIn2);
            }
            bIsEqual    =isEqualNf(strHlp1, strHlp2);
        }
        return bIsEqual;
    }

    /**
     * Testet, ob zwei Arten von Obis-Darstellung gleich sind.
     * Im Gegensatz zur 'isEqual(...)' werden Maskierungen nicht als solche behandelt,
     * sobald einer der Werte in Nibble-Form vorliegt.
     * @param strIn1
     * @param strIn2
     * @return
     */
    public static boolean isEqualNoWc(String strIn1, String strIn2)
    {
        if (null==strIn1)
        {
            return false;
        }
        if (null==strIn2)
        {
            return false;
        }

        if (strIn1.startsWith("0x")) {strIn1=strIn1.substring(2);}
        if (strIn2.startsWith("0x")) {strIn2=strIn2.substring(2);}

        if (isNibbleForm(strIn1)||isNibbleForm(strIn2))
        {
            //Mindestens einer liegt in NF vor:
            return null!=getStrObisNibbles(strIn1) && getStrObisNibbles(strIn1).equalsIgnoreCase(getStrObisNibbles(strIn2));
        }

        //Sonst zuerst die Masken vergleichen
        if (!isEqualNf(getStrMaskNibbles(strIn1), getStrMaskNibbles(strIn2)))
        {
            return false;
        }
        return isEqualNf(getStrObisNibbles(strIn1), getStrObisNibbles(strIn2));
    }



    /**
     * Prüft, ob die String Form der Value Group C (aktuell 2 Stellen) gleich mit dem Content ist
     * @param strToTest
     * @param strContent
     * @return
     */
    public static boolean isEqualValGrpC(String strToTest, String strContent)
    {
        if (null==strToTest || null==strContent)
        {
            return false;
        }
        if (!isNibbleForm(strToTest))//OBIS code
        {
            strToTest=getStrObisNibbles(strToTest);
        }
        // strContent is compared as two hex digits, e.g. "08"; dotted input must convert to at
        // least six characters, or a null result or substring throws.
        return strToTest.substring(N_IDX_VALGROUP_C, N_IDX_VALGROUP_C+2).equalsIgnoreCase(strContent);
    }

    /**
     * Prüft, ob die String Form der Value Group D (aktuell 2 Stellen) gleich mit dem Content ist
     * @param strToTest
     * @param strContent
     * @return
     */
    public static boolean isEqualValGrpD(String strToTest, String strContent)
    {
        if (null==strToTest || null==strContent)
        {
            return false;
        }
        if (!isNibbleForm(strToTest))
        {
            if((strToTest=getStrObisNibbles(strToTest))== null)
            {
                return false;
            }
        }

        // Unlike isEqualValGrpC, a failed conversion or a short result gives false instead of
        // throwing.
        if((N_IDX_VALGROUP_D+2)>strToTest.length())
        {
            return false;
        }

        return strToTest.substring(N_IDX_VALGROUP_D, N_IDX_VALGROUP_D+2).equalsIgnoreCase(strContent);
    }

    /**
     * Teste si la Value group C est comprise entre Beg et End (valeurs hexadécimales)
     * @param strToTest
     * @param strBeg
     * @param strEnd
     * @return
     */
    public static boolean isEqualValGrpCRange(String strToTest, String strBeg, String strEnd)
    {
        if (null==strToTest|| null==strBeg||null==strEnd)
        {
            return false;
        }
        if (!isNibbleForm(strToTest))
        {
            strToTest=getStrObisNibbles(strToTest);
        }
        int nIstwert=Integer.parseInt(strToTest.substring(N_IDX_VALGROUP_C, N_IDX_VALGROUP_C+2),16);
        int nBeg=Integer.parseInt(strBeg,16);
        int nEnd=Integer.parseInt(strEnd,16);
        // Both bounds are inclusive and read as hex, e.g. "01".."0A" accepts 1 to 10; non-hex
        // bounds throw NumberFormatException, and strBeg above strEnd never matches.
        if (nBeg<=nIstwert&&nEnd>=nIstwert)
        {
            return true;
        }
        return false;
    }

    
    /**
     * Teste si la Value group D est comprise entre Beg et End (valeurs hexadécimales)
     * @param strToTest
     * @param strBeg
     * @param strEnd
     * @return
     */
    public static boolean isEqualValGrpDRange(String strToTest, String strBeg, String strEnd)
    {
        if (null==strToTest|| null==strBeg||null==strEnd)
        {
            return false;
        }
        if(!isNibbleForm(strToTest))
        {
            strToTest=getStrObisNibbles(strToTest);
        }
        int nIstwert=Integer.parseInt(strToTest.substring(N_IDX_VALGROUP_D, N_IDX_VALGROUP_D+2),16);
        int nBeg=Integer.parseInt(strBeg,16);
        int nEnd=Integer.parseInt(strEnd,16);
        // Same inclusive hex range test as for group C.
        if(nBeg<=nIstwert&&nEnd>=nIstwert)
        {
            return true;
        }
        return false;


    }

    /**
     * Testet, ob die Eingabe in Nibble-Form (12 Hex-Zeichen) vorliegt
     * @param strIn
     * @return
     */
    public static boolean isNibbleForm(String strIn)
    {
        if (null==strIn)
        {
            return false;
        }
        else if (N_ANZ_OBIS_NF==strIn.length())
        {
            // Exactly 12 hex digits; a "0x" prefix or separators fail.
            return strIn.matches("[0-9a-fA-F]*");
        }
        return false;
    }


    /**
     * Testet, ob die Eingabe wie OBIS-Bytes aussieht
     * (6 Bytes, Medium 0..15 oder 0x81)
     * @param bytIn
     * @return
     */
    public static boolean isObisLike(byte[] bytIn)
    {
        if (null==bytIn)
        {
            return false;
        }

        

        if (N_ANZ_OBIS_BYTES==bytIn.length)
        {
            // Java bytes are signed, so 0..15 is tested directly; 0xFFFFFF81 is the int -127,
            // which is (byte)0x81 after sign extension, and every other value from 0x80 upward
            // fails.
            if (0<=bytIn[0] && 15>=bytIn[0])
            {
                return true;
            }
            else if (0xFFFFFF81==bytIn[0])
            {
                return true;
            }
        }
        return false;
    }


    /**
     * Wandelt einen OBIS-String in ein byte-Array um
     * @param strIn string obis representation
     * @return obis byte list or FF FF FF FF FF FF on error
     */
    public static byte[] toBytArray(String strIn)
    {
        byte[] bytResult=new byte[N_ANZ_OBIS_BYTES];

        bytResult[0]    =(byte)0xff;
        bytResult[1]    =(byte)0xff;
        bytResult[2]    =(byte)0xff;
        bytResult[3]    =(byte)0xff;
        bytResult[4]    =(byte)0xff;
        bytResult[5]    =(byte)0xff;


        try
        {
            // The all-0xFF default survives only if this call throws; whatever it returns
            // otherwise replaces it.
            bytResult=EAO_String.toBytArray(strIn, true);
        }
        catch(Exception e){} //Bei Fehler bleibt die Vorbelegung

        return(bytResult);
    }


    /**
     * Maskierung im String-Sinne: für jede vorhandene Wertgruppe wird '00',
     * für jede fehlende 'XX' geschrieben
     * @param strIn
     * @return
     */
    public static String getStrMaskNibbles(String strIn)
    {
        int nIdx                    =0;
        int nBeg                    =0;
        String strMedium            ="XX";
        String strKanal             ="XX";
        String strMessgroesse       ="XX";
        String strMessart           ="XX";
        String strTarif             ="XX";
        String strVorwert           ="XX";

        if (null==strIn)
        {
            return null;
        }
        else if (0>strIn.indexOf('.'))
        {
            // Input without '.' is returned as the same object; isEqual(String,String,String)
            // relies on that identity.
            return strIn;
        }

        try
        {
            // Ziffern/Nibble
            nIdx                    =strIn.indexOf(chrSepMedium,nBeg);
            // Mirrors the split in getStrObisNibbles: "0-0:1.8.0*255" gives "000000000000",
            // "1.8.0" gives "XXXX000000XX"; unlike there, a '-' without ':' is no error but leaves
            // the channel "XX".
            if (0<=nIdx)
            {
                strMedium           ="00";
                nBeg                =nIdx+1;
                nIdx                =strIn.indexOf(chrSepKanal,nBeg);
                if (0<=nIdx)
                {
                    strKanal        ="00";
                    nBeg            =nIdx+1;
                }
            }
            nIdx                    =strIn.indexOf(chrSepMessgroesse,nBeg);
            if (0<=nIdx)
            {
                strMessgroesse      ="00";
                nBeg                =nIdx+1;
            }

            nIdx                    =strIn.indexOf(chrSepMessart,nBeg);
            if (0<=nIdx)
            {
                strMessart          ="00";
                nBeg                =nIdx+1;
            }
            else if (nBeg<strIn.length())
            {
                strMessart          ="00";
                nBeg                =strIn.length();
            }
            if (nBeg<strIn.length())
            {
                nIdx                =strIn.indexOf(chrSepTarif,nBeg);
                if (0>nIdx)
                {
                    nIdx            =strIn.indexOf(chrSepTarifAlt,nBeg);
                }
                if (0>nIdx)
                {
                    nIdx            =strIn.indexOf(chrSepTarifDot,nBeg);
                }
                if(0<=nIdx)
                {
                    strTarif        ="00";
                    nBeg            =nIdx+1;
                }
                else if(nBeg<strIn.length())
                {
                    strTarif        ="00";
                    nBeg            =strIn.length();
                }
            }

            if (nBeg<strIn.length())
            {
                strVorwert          ="00";
            }
        }
        catch(Exception e)
        {
            return null;
        }

        return    (new StringBuffer(strMedium)).append(strKanal).append(strMessgroesse).append(strMessart).append(strTarif).append(strVorwert).toString();
    }


    /**
     * Generate OBIS character chain from byte array OBIS.
     * @param bytObis byte array with OBIS code (6 bytes)
     * @param bNullAllowed if true, null is returned for null input instead of a text
     * @return text chain with value and (Clear description)
     */
    public static String toString(byte[] bytObis, boolean bNullAllowed)
    {        
        if(null==bytObis)
        {
            if(bNullAllowed)
            {
                return null;
            }
            else
            {
                return(EAO_ResTexte.getStringMw("EAO_ObisHelper.STR.IsNull"));
            }
        }

        String strResult="0x"+EAO_String.toHexString(bytObis);
    
        try
        {
            // For a wrong-length array this shows the dotted all-255 code, because
            // getStrObisDisplay leaves dotted input unchanged.
            strResult=strResult+" <=> "+getStrObisDisplay(getStrObisNibbles(bytObis), true, true);
        }
        catch (Exception e)
        {
            strResult=strResult+" <=> "+(EAO_ResTexte.getStringMw("EAO_ObisHelper.STR.NoObisCode"));
        }
        return strResult;
    }


}//EOC EAO_ObisHelper
