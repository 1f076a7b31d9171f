package de.pririria.pack.eao;

/**
 * Klasse zur Verwaltung der Einheiten von EAO_PropEntry(s) Anmerkung: sieh dir im Zweifelsfall EAO_Unit Interface an, da kann man nämlich die
 * Einheiten finden
 */
public class EAO_UnitHelper implements EAO_Unit {
    /**
     * getStrValUnit rescales only scalers within -18 to 18.
     */
    public static final int N_MIN_SCALER = -18;
    public static final int N_MAX_SCALER = 18;

    /**
     * Retourniert die Einheit eines Einheitenstrings als Listenposition
     * 
     * @param strIn ist der String, für welchen die Einheit rausgesucht werden soll
     * 
     * @return retourt die Einheit (ist eben die Listenposition aus EAO_Unit.STR_EAO_UNIT_LIST), oder N_EAO_UNIT_NO_UNIT wenn die Einheit nicht bekannt ist
     */
    public static int getUnit(String strIn) {
        if (strIn == null)
            return N_EAO_UNIT_NO_UNIT;

        // The prefix is stripped first, so "kWh" is looked up as "Wh". A one-letter text such as
        // "W" is looked up as it is.
        String strHlp = getStrUnitWithoutPrefix(strIn);
        if (strHlp == null)
            strHlp = strIn;

        // The first match wins, so a text shared by two codes gives the lower one.
        for (int n = 0; n < STR_EAO_UNIT_LIST.length; n++) {
            if (strHlp.equals(STR_EAO_UNIT_LIST[n]))
                return n;
        }
        return N_EAO_UNIT_NO_UNIT; // scheinbar eine unbekante Einheit ?
    }

    /**
     * Retourniert die Einheit stripped von einem möglichen SI-Prefix
     * 
     * @param strIn ist der String welcher die Einheit beinhaltet (zb "mWh", "kW")
     * 
     * @return retourt den String ohne prefix (zb "Wh", "W"), null wenn strIn null ist oder höchstens ein Zeichen hat, sonst strIn unverändert
     */
    public static String getStrUnitWithoutPrefix(String strIn) {
        if (strIn == null)
            return null;

        if (1 >= strIn.length())
            return null;

        int n;
        for (n = 0; n < STR_EAO_UNIT_LIST.length; n++) {
            // Only a one-letter prefix is considered.
            if (strIn.substring(1).equals(STR_EAO_UNIT_LIST[n])) // ist einheit ohne ersten Buchstaben eine bekannte Einheit?
            {
                break;
            }
        }

        // Examples: for "kWh" the rest "Wh" is a unit and k scales by 3, giving "Wh". For "Pa" the
        // rest "a" is a unit but P has scaler 0, so "Pa" stays. For "min." the rest "in." is
        // unknown, so it is unchanged.
        if (n >= STR_EAO_UNIT_LIST.length)
            // ohne ersten Buchstaben keine bekannte Einheit
            return strIn;

        if (getScaler(strIn) != 0)
            return strIn.substring(1);

        return strIn; // erster Buchstabe ist kein SI-Prefix ...
    }

    /**
     * Retourniert die Einheit des int Wertes !!! Achtung keine Zahlen, nur die entsprechende Int-Einheit !!!
     * 
     * @param nUnit ist die Zahl des gefragten Units
     * 
     * @return retourt den String der Einheit, oder null wenn nUnit keine Einheit ist
     */
    public static String getStrUnitWithoutPrefix(int nUnit) {
        if (!isUnit(nUnit))
            return null;

        return STR_EAO_UNIT_LIST[nUnit];
    }

    /**
     * Retourniert ein EAO_Unit String, welcher mit nUnit und nScaler gekoppelt wurde.
     * 
     * @param nUnit ist die Zahl des gefragten Units
     * @param nScaler ist der Zehnerexponent der Einheit
     * @return retourt den String der Einheit, inklusive des SI-Prefixes zbsp "kW", oder null wenn nUnit keine Einheit ist.
     */
    public static String getStrUnit(int nUnit, int nScaler) {
        if (!isUnit(nUnit))
            return null;

        String strResult = STR_EAO_UNIT_LIST[nUnit];

        // Maps ranges, not exact powers: up to -18 gives a, -17 to -15 f, -14 to -12 p, -11 to -9
        // n, -8 to -6 u, -5 to -3 m, -2 to 2 no prefix, 3 to 5 k, 6 to 8 M, 9 to 11 G, 12 to 14 T,
        // 15 to 17 P, and 18 and above E. The value is not adjusted here.
        if (-18 >= nScaler)
            return new String("a" + strResult);
        else if (-15 >= nScaler)
            return new String("f" + strResult);
        else if (-12 >= nScaler)
            return new String("p" + strResult);
        else if (-9 >= nScaler)
            return new String("n" + strResult);
        else if (-6 >= nScaler)
            return new String("u" + strResult);
        else if (-3 >= nScaler)
            return new String("m" + strResult);
        else if (2 >= nScaler)
            return strResult;
        else if (5 >= nScaler)
            return new String("k" + strResult);
        else if (8 >= nScaler)
            return new String("M" + strResult);
        else if (11 >= nScaler)
            return new String("G" + strResult);
        else if (14 >= nScaler)
            return new String("T" + strResult);
        else if (17 >= nScaler)
            return new String("P" + strResult);
        else
            return new String("E" + strResult);

    }

    /**
     * Retourniert den Scaler der Einheit anhand des SI-Prefixes
     * 
     * @param strIn ist die gefragte Einheit
     * 
     * @return Zehnerexponent des Prefixes: k 3, M 6, G 9, T 12, m -3, n -9, sonst 0
     */
    public static int getScaler(String strIn) {
        if (strIn == null)
            return 0;

        if (1 >= strIn.length())
            return 0;

        // Only the first character counts, so unit texts starting with a prefix letter, such as
        // "min.", "mo" or "m3", also yield -3. getStrUnitWithoutPrefix calls this only after
        // checking that the rest is a known unit.
        if (strIn.indexOf('k') == 0)
            return 3;
        else if (strIn.indexOf('M') == 0)
            return 6;
        else if (strIn.indexOf('G') == 0)
            return 9;
        else if (strIn.indexOf('T') == 0)
            return 12;
        else if (strIn.indexOf('m') == 0)
            return -3;
        else if (strIn.indexOf('n') == 0)
            return -9;

        return 0;
    }

    /**
     * Retourniert ob true oder false bei Einheitsnummer
     * 
     * @param nUnit ist die Nummer der Einheit
     * 
     * @return true bei valider Einheit, false im gegenteiligen
     */
    public static boolean isUnit(int nUnit) {
        // Rejects both out-of-range codes and null table slots.
        if ((nUnit < 0) || (EAO_Unit.STR_EAO_UNIT_LIST.length <= nUnit))
            return false;
        if (EAO_Unit.STR_EAO_UNIT_LIST[nUnit] == null)
            return false;
        return true;
    }

    /**
     * Liefert einen String in Form value + " " + unit. Der Wert wird so umgerechnet, dass der Scaler ein Vielfaches von 3 wird.
     * 
     * @param eaoPeValue ist die EAO_PropEntry deren Wert zurückgegeben werden soll
     * @param nUnit ist ein Integerwert der Einheit
     * @param nScaler ist der Zehnerexponent des Wertes
     * 
     * @return den umgerechneten Wert der EAO_PropEntry mit dem String der Einheit
     */
    public static String getStrValUnit(EAO_PropEntry eaoPeValue, int nUnit, int nScaler) {
        double dValue = 0D;
        int nPreScaler = 0;

        try {
            // Any failure, including a null eaoPeValue or non-numeric text, shows as 0.0.
            dValue = Double.parseDouble(eaoPeValue.getStrValue());
        } catch (Exception e) {
            dValue = 0D;
        }

        // Scaler auf ein Vielfaches von 3 bringen, der Rest geht in den Wert ein
        if ((N_MIN_SCALER <= nScaler) && (N_MAX_SCALER >= nScaler)) {
            // The remainder moves into the value, toward zero. Example: 1.5 with scaler 5 becomes
            // 150.0 with scaler 3, printed with prefix k. Scaler -4 becomes -3, and the value is
            // multiplied by 0.1.
            if (nScaler > 0 ) {
                // positiv
                while (nScaler % 3 != 0) {
                    nScaler--;
                    nPreScaler++;
                }
            } else {
                // negativ
                while (nScaler % 3 != 0) {
                    nScaler++;
                    nPreScaler--;
                }
            }
            // Scaler 0 and other multiples of 3 leave nPreScaler at 0 and the value unchanged.
            dValue *= Math.pow(10, nPreScaler);
        }

        // Double.toString uses E notation for magnitudes below 1e-3 and from 1e7 up.
        if (
              (N_MIN_SCALER <= nScaler) && (N_MAX_SCALER >= nScaler)     // scaler in ordnung ?
              && isUnit(nUnit) )                                         // unit in Ordnung ?
        {
            return Double.toString(dValue) + " " + getStrUnit(nUnit, nScaler);
        } else if ((N_MIN_SCALER <= nScaler) && (N_MAX_SCALER >= nScaler) )  // nur scaler in Ordnung ...
        {
            return Double.toString(dValue) + " " + getStrUnit(N_EAO_UNIT_NO_UNIT, nScaler);
        }


         // kommen wir hier runter, so taugt Scaler nix, ergo nur Einheit verwenden
         if ( isUnit(nUnit) )                                         // unit in Ordnung ?
         {
           // N_EAO_UNIT_UNKNOWN (0) is passed as the scaler here, which getStrUnit prints with no
           // prefix.
           return Double.toString(dValue) + " " + getStrUnit(nUnit, N_EAO_UNIT_UNKNOWN);
         }


         // weder Scaler noch Einheit brauchbar, nur den Wert liefern
         return Double.toString(dValue);
    }

}
