package de.pririria.pack.eso;

public class ESO_Tf_Double extends ESO_JTextField {

		/**
		 * Sign modes passed to ESO_Dm_Double to choose whether positive values, negative values or
		 * both are accepted.
		 */
		public static final int N_POSNEG_VAL = 0;   //  pos and neg values (default)
    public static final int N_POS_VAL = 1;   //  values are > zero
    public static final int N_NEG_VAL = 2;   //  values are < zero

    /**
     * This document replaces the field's default document in every constructor. All limit and sign
     * accessors act on it.
     */
    private ESO_Dm_Double  esoDm = null;


    /**
     * creates an instance of ESO_Tf_Double with defaults, where
     * positive and negative double-values between plus-and-minus infinity
     * are allowed
     *
     * @see javax.swing.JTextField
     */
    public ESO_Tf_Double()
    {
        super();

        // With infinite limits, only the sign mode restricts the input.
        esoDm = new ESO_Dm_Double(N_POSNEG_VAL, Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY);
        super.setDocument(esoDm);
    }

    /**
     * creates an instance of ESO_Tf_Double allowing values of the
     * given sign between plus-and-minus infinity
     *
     * @see javax.swing.JTextField
     */
    public ESO_Tf_Double(int nSign)
    {
        super();

        esoDm = new ESO_Dm_Double(nSign, Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY);
        super.setDocument(esoDm);
    }

    /**
     * creates an instance of ESO_Tf_Double allowing values of the
     * given sign between the given lower and upper limit
     *
     * @see javax.swing.JTextField
     */
    public ESO_Tf_Double(int nSign, double dLowerLimit, double dUpperLimit)
    {
        super();

        // The sign mode and both limits are handed to ESO_Dm_Double, which applies them.
        esoDm = new ESO_Dm_Double(nSign, dLowerLimit, dUpperLimit);
        super.setDocument(esoDm);
    }

    public ESO_Dm_Double getEsoDm() {
        return (esoDm);
    }

    public double getLowerLimit() {
        return (esoDm.getDLowerLimit());
    }

    /**
     * Changes the live document, so the new limit applies to later edits.
     */
    public void setLowerLimit(double dNew) {
        esoDm.setDLowerLimit(dNew);
    }

    public double getUpperLimit() {
        return (esoDm.getDUpperLimit());
    }

    public void setUpperLimit(double dNew) {
        esoDm.setDUpperLimit(dNew);
    }

    public int getAllowedSign() {
        return (esoDm.getNAllowedSign());
    }

    public void setAllowedSign(int nNew) {
        esoDm.setNAllowedSign(nNew);
    }
}
