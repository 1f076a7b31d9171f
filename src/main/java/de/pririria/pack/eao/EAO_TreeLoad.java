package de.pririria.pack.eao;

import java.util.Vector;


/**
 * A tree node that carries one arbitrary payload object.
 */
public class EAO_TreeLoad extends EAO_TreeElement{


protected Object objPayload = null;





public Object getObjPayload(){
		return objPayload;
		}

public void setObjPayload(Object objPayload_)  throws Exception{
		objPayload = objPayload_;
		}

/**
 * Finds the first child whose payload is the same reference, not merely equal, removes it and
 * returns it, or returns null. Each child is cast to EAO_TreeLoad, so a child of another type
 * throws ClassCastException. The removed child keeps its parent link.
 */
public EAO_TreeLoad removeChildWithPayload(Object objPayload_){
	Vector vChildlist = getTreeChildren();
	EAO_TreeLoad etResult;
	if(vChildlist==null || objPayload_==null) return null;    

	for(int n=0;n<vChildlist.size();n++) {
		etResult=(EAO_TreeLoad)(vChildlist.elementAt(n));
		if(objPayload_== etResult.getObjPayload() ) {
			vChildlist.removeElementAt(n);
			return etResult;
			}
		}
	return null;
	}


}
