package de.aldavel.apps.koala.base;

import java.io.Serializable;

/**
 * Class for all device parameters (for analysis and test tools)
 * 
 */

public class KOB_DevPar implements Serializable
{
    private int         nId                 = KOB_Prop.N_ID_UNDEF;

    /** Constructor.
     * @param nNewId ID des Geräte-Parameters.
     */
    public KOB_DevPar( int nNewId )
    {
        nId             = nNewId;
    }


    public int getNId()
    {
        return nId;
    }
    
    /**
     * Leaves nId at its initial value; used for construction without an explicit id.
     */
    protected KOB_DevPar()
    {
    }
}
