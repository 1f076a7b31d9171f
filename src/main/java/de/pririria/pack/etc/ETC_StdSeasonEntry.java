package de.pririria.pack.etc;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Stellt die Logiks für den Wechsel der Jahreszeit bei dem mitteleeuropäischen Uhrentyp
 * bereit.
 */
public class ETC_StdSeasonEntry {

	private int nYear;
	private boolean bSu2Wi;
	private int nMonth;
	private int nDay;
	private int nHour;
	private int nAdjust;
	private int nOffset;


	/**
	 * Defaults: year 2000, summer to winter, month 10, day 1, hour 2, adjust 60, offset 0.
	 */
	public ETC_StdSeasonEntry() {
		super();
		//Min Werte
		nYear=2000;
		bSu2Wi=true;
		nMonth=10;
		nDay=1;
		nHour=2;
		nAdjust=60;
		nOffset=0;
	}

	public boolean isBSu2Wi() {
		return bSu2Wi;
	}

	public void setBSu2Wi(boolean b) {
		bSu2Wi = b;
	}

	public int getNAdjust() {
		return nAdjust;
	}

	public void setNAdjust(int i) {
		nAdjust = i;
	}

	public int getNHour() {
		return nHour;
	}

	public void setNHour(int i) {
		nHour = i;
	}

	public int getNMonth() {
		return nMonth;
	}

	public void setNMonth(int i) {
		nMonth = i;
	}

	public int getNDay() {
		return nDay;
	}

	public void setNDay(int i) {
		nDay = i;
	}

	public int getNOffset() {
		return nOffset;
	}

	public void setNOffset(int i) {
		nOffset = i;
	}

	public int getNYear() {
		return nYear;
	}

	public void setNYear(int i) {
		nYear = i;
	}

	/**
	 * Setzt dynamisch ein Attribut. Der wird in allen
	 * Klassen gesucht. Werte werden in den Typ der Klasse
	 * extra konvertiert.
	 *
	 * @param strAttrName String : Name des Attributz
	 * @param obj2set Object
   * @throws Exception wenn das Feld nicht gesetzt werden kann
	 */
	public void setAttribute (String strAttrName, Object obj2set) throws Exception{
		Class thisClass = null;
		Class superClass = null;
		Field[] newFields=null;
		Field[] hlpFields=null;
		Field[] allFields=new Field[0];
		Field attrField;

	  if (strAttrName==null || obj2set==null) {
	  	return;
	  }

	  thisClass = this.getClass();

		//Liste der Fields ermitteln (über alle Superklassen)
		for (superClass=thisClass; superClass != null; superClass=superClass.getSuperclass()) {
	        newFields = superClass.getDeclaredFields(); //Felder der Klasse
	        int n=allFields.length + newFields.length; //Objekte der Klasse plus die Objekte der SuperKlasse
	        hlpFields=new Field[n];
	        System.arraycopy(allFields,0, hlpFields, 0, allFields.length);
	        System.arraycopy(newFields,0, hlpFields, allFields.length, newFields.length);
	        allFields=hlpFields;
		}

	  try{
			//Feld ermitteln
			attrField=null;
			for (int n=0; n< allFields.length; n++){
				// Final fields are skipped, so a final field with a matching name is never set.
				if (Modifier.isFinal(allFields[n].getModifiers())){
					continue; //final fields can not be filled with new values...
				}
				if (strAttrName.equals(allFields[n].getName())){
					attrField=allFields[n];
					break; //for ..n...
				}
			}

			if (attrField!=null){
				//Feld gefunden --> Anpassung des Datenformats
				attrField.setAccessible(true); //Auf alle Attribute zugreifen
				//In Klassen Typ konvertieren wenn nötig
		    if ("int".equals(attrField.getType().getName())){
		    	if (Long.class==obj2set.getClass()){
						obj2set= new Integer(((Long) obj2set).intValue()); //Konvertiere Long in Integer
		    	}
		    }
				if ("boolean".equals(attrField.getType().getName())){
					if (String.class==obj2set.getClass()){
							// Boolean(String) yields true only for "true" ignoring case. Any other
							// string gives false.
							obj2set= new Boolean((String) obj2set); //Konvertiere String in boolean
					}
				}
				//Feld setzen
				attrField.set(this, obj2set);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

}
