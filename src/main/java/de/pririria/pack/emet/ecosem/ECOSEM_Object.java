/*
 * Holds a logical name as a byte array plus one value stored as an Object. The typed setters box a
 * primitive or keep a String, and the typed getters cast it back. Each getter throws
 * ECOSEM_Exception when no value is set. A getter also throws ClassCastException when the stored
 * type differs from the one asked for, so it must match the setter last used. The class ID and
 * version fields are left for subclasses to assign and stay 0 in this class.
 */
package de.pririria.pack.emet.ecosem;

import java.io.Serializable;

public class ECOSEM_Object implements Serializable
{
	// Items members
	private byte[] byArrLogicalName = null;
	private Object objValue = null;
	protected int nClassID;
	protected int nVersion;

	public ECOSEM_Object()
	{
	}

	public ECOSEM_Object(byte[] byArrLogicalName_ap)
	{
		this(byArrLogicalName_ap, null);
	}

	public ECOSEM_Object(byte[] byArrLogicalName_ap, Object objValue_ap)
	{
		this.byArrLogicalName = byArrLogicalName_ap;
		this.objValue = objValue_ap;
	}

	public void setLogicalName(byte[] byArrLogicalName_ap)
	{
		this.byArrLogicalName = byArrLogicalName_ap;
	}

	/**
	 * Returns an element-by-element copy, so a caller changing the result does not alter the
	 * stored name. setLogicalName and the constructor store the given array itself, so later edits
	 * by that caller do show through.
	 */
	public byte[] getLogicalName()
	{
		if(byArrLogicalName == null)
		{
			return null;
		}
		else
		{
			byte[] byArrRes = new byte[byArrLogicalName.length];
			for(int i = 0; i < byArrLogicalName.length; i++)
			{
				byArrRes[i] = byArrLogicalName[i];
			}
			return byArrRes;
		}
	}

	public void setValue(Object objValue_ap)
	{
		this.objValue = objValue_ap;
	}

	public Object getValueObject()
	{
		return objValue;
	}

	public void setValue(float fValue_ap)
	{
		Float fobjValue = new Float(fValue_ap);
		this.objValue = fobjValue;
	}

	public float getValueFloat() throws Exception
	{
		if(objValue == null)
		{
			throw new ECOSEM_Exception("0001_COS_OBJ_VALUEOBJECT_NOTEXIST");
		}
		// The cast depends on the overload last used: setValue(5) stores an Integer, so
		// getValueFloat then fails with ClassCastException. The same holds for the other typed
		// getters.
		Float fobjValue = (Float)objValue;
		return fobjValue.floatValue();
	}

	public void setValue(double dValue_ap)
	{
		Double dobjValue = new Double(dValue_ap);
		this.objValue = dobjValue;
	}

	public double getValueDouble() throws Exception
	{
		if(objValue == null)
		{
			throw new ECOSEM_Exception("0001_COS_OBJ_VALUEOBJECT_NOTEXIST");
		}
		Double dobjValue = (Double)objValue;
		return dobjValue.doubleValue();
	}

	/**
	 * An int argument picks this overload rather than the long one, so getValueLong on such a
	 * value fails its cast.
	 */
	public void setValue(int nValue_ap)
	{
		Integer nobjValue = new Integer(nValue_ap);
		objValue = nobjValue;
	}

	public int getValueInt() throws Exception
	{
		if(objValue == null)
		{
			throw new ECOSEM_Exception("0001_COS_OBJ_VALUEOBJECT_NOTEXIST");
		}
		Integer nobjValue = (Integer)objValue;
		return nobjValue.intValue();
	}

	public void setValue(long lValue_ap)
	{
		Long lobjValue = new Long(lValue_ap);
		objValue = lobjValue;
	}

	public long getValueLong() throws Exception
	{
		if(objValue == null)
		{
			throw new ECOSEM_Exception("0001_COS_OBJ_VALUEOBJECT_NOTEXIST");
		}
		Long lobjValue = (Long)objValue;
		return lobjValue.longValue();
	}

	public void setValue(String strValue_ap)
	{
		objValue = strValue_ap;
	}

	public String getValueString() throws Exception
	{
		if(objValue == null)
		{
			throw new ECOSEM_Exception("0001_COS_OBJ_VALUEOBJECT_NOTEXIST");
		}
		return new String((String)objValue);
	}

	public int getClassId()
	{
		return nClassID;
	}

	public int getVersion()
	{
		return nVersion;
	}

}//class
