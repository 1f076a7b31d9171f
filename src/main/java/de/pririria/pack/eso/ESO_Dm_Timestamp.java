/*
 * Long document model that rejects minus signs and keeps input within the given limits. It also
 * carries a separate stored long value.
 */
package de.pririria.pack.eso;

public class ESO_Dm_Timestamp extends ESO_Dm_Long {
  private long lValue = 0;

  public ESO_Dm_Timestamp(long lValue, long lLowerLimit, long lUpperLimit){
  	super(ESO_Dm_Long.N_POS_VAL,lLowerLimit,lUpperLimit);
  	this.lValue = lValue;
  }

  public long getLValue(){
  	return(lValue);
  }

  public void setLValue(long value){
  	lValue = value;
  }
}
