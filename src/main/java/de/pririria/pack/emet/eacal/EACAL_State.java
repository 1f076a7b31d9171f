/*
 * Holds an energy tariff, a demand tariff, a flag and a long value, which setTarif updates from
 * one index code. Each known code changes one tariff or sets the flag and leaves the other fields
 * as they were; resetKum clears only the flag, and getClone copies all four fields.
 */
package de.pririria.pack.emet.eacal;

import java.io.Serializable;

public class EACAL_State	implements Serializable
{
	public static final int N_ZST_NOTSET = -1;
	public static final int N_TARIF_NOTSET = -1;
	private int nStateEnergyTarif;
	private int nStateDemandTarif;
	private boolean bKum;
	private long lZst;
	
	public EACAL_State()
	{	
		this.resetAll( );	
	}

	/**
	 * Passes N_ZST_NOTSET so that the long value stays -1 after the tariff is set from the index.
	 */
	public EACAL_State( int nIndexTarif_ap )
	{ 
		this.resetAll( );
		this.setTarif( nIndexTarif_ap, N_ZST_NOTSET );
	}
	
	public void setTarif( int nIndexTarif_ap, long lZst_ap )
	{ 
		// lZst is stored before the switch, so the default branch, whose resetAll sets it back to
		// -1, discards the value passed in: setTarif(0x16, 500) leaves getZst() at -1, while
		// setTarif(0xC, 500) sets the demand tariff to 3 and getZst() to 500.
		this.lZst = lZst_ap;
		
		// Codes 0x0 to 0x9 give energy tariffs 1 to 10, codes 0xA to 0x13 give demand tariffs 1 to
		// 10, and 0x14 gives demand tariff 0.
		switch ( nIndexTarif_ap )
		{	case 0x0: this.nStateEnergyTarif = 1; break;								
			case 0x1: this.nStateEnergyTarif = 2; break;					
			case 0x2: this.nStateEnergyTarif = 3; break;				
			case 0x3: this.nStateEnergyTarif = 4; break; 			
			case 0x4: this.nStateEnergyTarif = 5; break;					
			case 0x5: this.nStateEnergyTarif = 6; break;	
			case 0x6: this.nStateEnergyTarif = 7; break;	
			case 0x7: this.nStateEnergyTarif = 8; break;	
			case 0x8: this.nStateEnergyTarif = 9; break;	
			case 0x9: this.nStateEnergyTarif = 10; break;	
			case 0xA: this.nStateDemandTarif = 1; break;	
			case 0xB: this.nStateDemandTarif = 2; break;	
			case 0xC: this.nStateDemandTarif = 3; break;	
			case 0xD: this.nStateDemandTarif = 4; break;	
			case 0xE: this.nStateDemandTarif = 5; break;	
			case 0xF: this.nStateDemandTarif = 6; break;	
			case 0x10: this.nStateDemandTarif = 7; break;	
			case 0x11: this.nStateDemandTarif = 8; break;	
			case 0x12: this.nStateDemandTarif = 9; break;	
			case 0x13: this.nStateDemandTarif = 10; break;	
			case 0x14: this.nStateDemandTarif = 0; break;	
			case 0x15: this.bKum = true; break;	
			default: this.resetAll(); break;
		}
	}
		
	public int getEnergyTarif( )
	{   return ( this.nStateEnergyTarif );
	}
	
	public int getDemandTarif( )
	{   return ( this.nStateDemandTarif );
	}
	
	public boolean isKum( )
	{   return ( this.bKum );
	}
	
	public long getZst( )
	{   return ( this.lZst );
	}
		
	public void resetKum( )
	{   this.bKum = false;
	}
	
	public void resetAll( )
	{
		this.nStateEnergyTarif = EACAL_State.N_TARIF_NOTSET;	//1-10
		this.nStateDemandTarif = EACAL_State.N_TARIF_NOTSET;	//0-10
		this.bKum = false;
		this.lZst = EACAL_State.N_ZST_NOTSET;						//vollst. Z-Wert, Default = -1
	}
	
	public EACAL_State getClone( )
	{
		EACAL_State tmpRes;
		tmpRes =  new EACAL_State( );
		tmpRes.nStateEnergyTarif =  this.nStateEnergyTarif;
		tmpRes.nStateDemandTarif =  this.nStateDemandTarif;
		tmpRes.bKum =  this.bKum;
		tmpRes.lZst = this.lZst;
		return ( tmpRes );
	}
}
