/*
 * Models a register with class ID 3 and version 0 that carries a long value and a scaler/unit
 * pair. The shorter constructors chain to the full one with value 0 and a fresh ScalerUnit.
 * getClone builds an independent copy with its own ScalerUnit and name array.
 */
package de.pririria.pack.emet.ecosem;

import java.io.Serializable;

public class ECOSEM_Register extends ECOSEM_Object implements Serializable, Cloneable
{
	//Items members
	private ECOSEM_ScalerUnit scalerUnit = null;

	//constructor
	public ECOSEM_Register(byte[] byArrLogicalName_ap, long lValue_ap, ECOSEM_ScalerUnit scalerUnit_ap)
	{
		//set classID and version
		this.nClassID = 0x0003;
		this.nVersion = 0x0000;

		//set logical name
		setLogicalName(byArrLogicalName_ap);

		//set own value
		setValue(lValue_ap);

		//set scalerUnit
		this.scalerUnit = scalerUnit_ap;
	}
	//constructor
	public ECOSEM_Register(byte[] byArrLogicalName_ap)
	{
		// Each register gets its own ScalerUnit, which matters because setScalerUnit(int, int)
		// writes into that object in place.
		this(byArrLogicalName_ap, 0L, new ECOSEM_ScalerUnit());
	}

	//constructor
	public ECOSEM_Register()
	{
		this(null, 0L, new ECOSEM_ScalerUnit());
	}

	/**
	 * Changes the held ScalerUnit in place, so an object passed earlier to
	 * setScalerUnit(ECOSEM_ScalerUnit) changes for its other holders too. With a null scaler unit
	 * this throws NullPointerException.
	 */
	public void setScalerUnit(int nScaler_ap, int nUnit_ap)
	{
		this.scalerUnit.nScaler = nScaler_ap;
		this.scalerUnit.nUnit = nUnit_ap;
	}

	public void setScalerUnit(ECOSEM_ScalerUnit scalerUnit_ap)
	{
		this.scalerUnit = scalerUnit_ap;
	}

	public ECOSEM_ScalerUnit getScalerUnit()
	{
		return scalerUnit;
	}

	public int getUnit() throws Exception
	{
		if(scalerUnit == null)
		{
			throw new ECOSEM_Exception("0002_COS_REG_SCALERUNIT_NOTEXIST");
		}
		return scalerUnit.nUnit;
	}

	public int getScaler() throws Exception
	{
		if(scalerUnit == null)
		{
			throw new ECOSEM_Exception("0002_COS_REG_SCALERUNIT_NOTEXIST");
		}
		return scalerUnit.nScaler;
	}

	/**
	 * Only the value becomes Long 0; the name and scaler unit are kept.
	 */
	public void reset()
	{
		setValue(0L);
	}

	public Object getClone() throws ECOSEM_Exception
	{
		ECOSEM_Register ecosemRegister = new ECOSEM_Register();
		ecosemRegister.nClassID = this.nClassID;
		ecosemRegister.nVersion = this.nVersion;
		try
		{
			// getValueLong throws if the value is missing or not a Long, for example after
			// setValue(Object). That failure is rewrapped with this code.
			ecosemRegister.setValue(this.getValueLong());
		}
		catch(Exception e)
		{
			throw new ECOSEM_Exception("029_ECOSEM_REGISTER_GC_ERROR", e.toString());
		}
		ecosemRegister.setScalerUnit(new ECOSEM_ScalerUnit(this.getScalerUnit()));
		// Requires a logical name; with none set, as after the no-argument constructor, reading
		// the length throws NullPointerException.
		byte[] byArrLogName_Tmp = new byte[this.getLogicalName().length];
		for(int i = 0; i < this.getLogicalName().length; i++)
		{
			byArrLogName_Tmp[i] = this.getLogicalName()[i];
		}

		ecosemRegister.setLogicalName(byArrLogName_Tmp);

		return (Object)ecosemRegister;
	}

}//class
