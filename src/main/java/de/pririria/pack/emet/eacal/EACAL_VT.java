/*
 * Pairs a program number and name with at most one EACAL_VT_Element; getClone copies the number
 * and the name and clones the element when one is present.
 */
package de.pririria.pack.emet.eacal;

import java.io.Serializable;

public class EACAL_VT implements Serializable
{
	public int nVTPrgNr;
	public String strVTPrgName;
	public EACAL_VT_Element ptrVTElement;
	
	public EACAL_VT()
	{
		this.nVTPrgNr   = 0;
		this.strVTPrgName = ""; 
		this.ptrVTElement = null;
	}
	
	public EACAL_VT getClone() 
	{
        EACAL_VT tmpEACAL_VT = null;
        tmpEACAL_VT = new EACAL_VT( );
        tmpEACAL_VT.nVTPrgNr = this.nVTPrgNr;
        
        if ( this.strVTPrgName == null )
        {   tmpEACAL_VT.strVTPrgName = null;
        }
        else
        {
        	tmpEACAL_VT.strVTPrgName = new String( this.strVTPrgName );
        }
        
        // Cloning the element still shares its EACAL_TP reference, because
        // EACAL_VT_Element.getClone copies that reference rather than the program it points to.
        if ( this.ptrVTElement == null )
        {	tmpEACAL_VT.ptrVTElement = null;
            return ( tmpEACAL_VT );
        }
        else
        {	tmpEACAL_VT.ptrVTElement = this.ptrVTElement.getClone();
            return ( tmpEACAL_VT );
        }
    }
}
