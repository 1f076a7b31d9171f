package de.pririria.pack.exe;

import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eao.EAO_Tree;
import de.pririria.pack.eao.EAO_TreeHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Vector;

/** Klasse zum Ermitteln oder Setzen des kompletten Inhaltes eines Objektes in einem Objekt
  * gleichen Typs. Diese Klasse ermittelt den Inhalt der Attribute eines Objektes oder eine
  * komplette Objektstruktur und wandelt diesen Inhalt in ein anderes Objekt (gleichen Typs) 
  * um.<BR>
  * Bei dem umzuwandelnden Objekt darf es sich nur um ein konkretes Objekt handeln.<BR>
  * Zum Restaurieren wird ein Standardkonstruktor benötigt.<BR>
  * Der Wert von primitiven Attributen eines Objektes wird im String strAlienAttrContent
  * gespeichert.<BR>
  * Der Typ primitiver Attribute eines Objektes wird in einem String gespeichert.<BR>
  * Der Name primitiver Attribute eines Objektes wird in einem String gespeichert.<BR>
  * Der ganze Klassenpfad eines Objektes wird in einem String gespeichert.<BR>
  * Die so gespeicherten Inhalte dienen zum Rekonstruieren des umzuwandelnden Objektes 
  * bzw. einer kompletten Objektstruktur in unabhängig erzeugten Objekten.
  */
public class EXE_FieldContainer
  extends EAO_TreeHelper    // insbesondere wg. setVecAlienAttrContent/getVecAlienAttrContent
  implements EXE_Finals
{
// --- Konstanten (static final) ----------
    public static final String STR_OBJREF_INTRO_CLASSNAME = ":";
    public static final String STR_OBJREF_INTRO_ATTRNAME = "*";
    public static final String STR_OBJREF_INTRO_ARRINDEX = "-";

// --- Konstanten (static) ----------------
    private static final int N_INITIAL_CAPACITY = 1000;
    private static final int N_CAPACITY_INCREMENT = 1000;

// --- Attribute (transient) --------------
    private transient int nInitialCapacity = N_INITIAL_CAPACITY;
    private transient int nCapacityIncrement = N_CAPACITY_INCREMENT;

// --- Attribute (instance, serializable)
    /** Classname des umzuwandelnden Objektes.
      */
    private String strAlienClassType = null;
    /** Name eines Attributes eines Objektes.
      */
    private String strAlienAttrName = null;
    /** Typ eines primitiven Attributes eines Objektes in lesbarem Format.
      */
    private String strAlienAttrType = null;
    /** Klassenname mit Objektpfad eines Attributes eines Objektes.
      */
    private String strAlienAttrPath = null;
    /** Inhalt eines primitiven Attributes eines Objektes in lesbarem Format.
      */
    private String strAlienAttrContent = null;
    /** Referenzierungspfad eines Attributes eines Objektes. Enthält nur gesetzt, wenn das 
      * Attribut eine Referenz auf ein Objekt enthält, das bereits an andere Stelle in der
      * Objektstruktur vorkommt (evtl. auch Referenz auf das Objekt selbst). Dient dem Wieder-
      * herstellen von Referenzen in Objektstrukturen innerhalb von Objekten.
      */
    private String strObjRef = null;
    /** Bereits bearbeitete Objekte, zum Erkennen mehrfacher Referenzen.
      */
    private transient Vector vObjRef = null;  // enthält Objekt
    private transient Vector vObjRefPath = null;  // enthält Objektpfad
    private transient Vector vObjRefFc = null;  // enthält EXE_FieldContainer
    /** Enthält den Classpath des aktuell zu bearbeitenden Objektes. Dient dem Restaurieren
      * der Objektreferenzen. Die Objektreferenzen innerhalb des Ojbektes werden als Pfad
      * zum Objekt selbst oder einem Objekt auf das die Refenz innerhalb der Objektstruktur
      * verweist gespeichert.
      */
    private transient String strPathObjRef = null;
    /** zuletzt aufgetretener Exception-Text
      */
    private transient String strLastError = null;
    /** Zähler für Rekursionen beim Erstellen der Attributestruktur aus einem Objekt.
      */
    private transient int nRekursionenFfromO = 0;
    /** Zähler für Rekursionen beim Erstellen der Objektstruktur aus der Index-Struktur.
      */
    private transient int nRekursionenOfromF = 0;
// --- "private final static int" Zeiger auf die Reskource -----------------------------------
   /** Maximale Anzahl von Rekursionen beim Erstellen von Objektstrukturen aus Objekten
      * und rekursiv.
      */
  private static final int N_MAX_REKURSIONEN = EXE_ResTexte.getIntMw(
    "EXE_FieldContainer.INT.MaxAnzahlRekursionen");

// --- Properties (instance) -------------------------------------------------------------------
    /** Liefert den Pfad eines Objektes innerhalb einer Objektstruktur in der das Objekt
      * referenziert wurde (d.h. der verweisende Klassenname). Dient dem Restaurieren
      * der Objektreferenzen.
      */
    public String getStrObjRef() {
		return this.strObjRef;
	}
    /** Setzt den Pfad eines Objektes innerhalb einer Objektstruktur in der das Objekt
      * referenziert wurde (d.h. der verweisende Klassenname). Dient dem Restaurieren
      * der Objektreferenzen.
      */
    public void setStrObjRef(String strNewObjRef) {
		this.strObjRef = strNewObjRef;
        return;
	}
    /** Liefert den Objektpfad eines Attributes.
      */
    public String getStrAlienAttrPath() {
        return strAlienAttrPath;
  }
    /** Setzt den Objektpfad eines Attributes.
      */
    public void setStrAlienAttrPath(String strNewPath) {
        strAlienAttrPath = strNewPath;
        return;
  }
    /** Liefert den Wert/Inhalt eines primitiven Objektes
      */
    public String getStrAlienAttrContent() {
		return this.strAlienAttrContent;
	}
    /** Setzt den Wert/Inhalt eines primitiven Objektes
      */
    public void setStrAlienAttrContent(String strAlienAttrContent) {
		this.strAlienAttrContent = strAlienAttrContent;
        return;
	}

  /** Liefert den Inhalt eines primitiven Attributes oder eines komplexen Objektes als Baum.
    */
  public Vector getVecAlienAttrContent() {
    return super.getTreeChildren();
  }
  /** Setzt den Inhalt eines primitiven Attributes oder eines komplexen Objektes als Baum.
    */
  public void setVecAlienAttrContent(Vector vecNew) {
    // lösche bestehende Elemente
    super.removeTreeChild(null);
    if (vecNew != null) {
      for (int n = 0; n < vecNew.size(); n++) {
        super.addTreeChild((EAO_Tree) vecNew.elementAt(n));
      }
    }
    return;
  }
    /** Liefert den Namen eines primitiven Attributes eines Objektes. Nur für Objekt mit
      * Referenzen auf sich selbst oder auf bereits in einem anderen Objekt enthaltene
      * Referenzen.
      */
    public String getStrAlienAttrName() {
		return this.strAlienAttrName;
	}
    /** Setzt den Namen eines primitiven Attributes eines Objektes. Nur für Objekt mit
      * Referenzen auf sich selbst oder auf bereits in einem anderen Objekt enthaltene
      * Referenzen.
      */
    public void setStrAlienAttrName(String strAlienAttrName) {
		this.strAlienAttrName = strAlienAttrName;
        return;
	}
    /** Liefert den Typen eines primitiven Attributes eines Objektes in lesbarem Format.
      */
    public String getStrAlienAttrType() {
		return this.strAlienAttrType;
	}
    /** Setzt den Typen eines primitiven Attributes eines Objektes in lesbarem Format.
      */
    public void setStrAlienAttrType(String strAlienAttrType) {
		this.strAlienAttrType = strAlienAttrType;
        return;
	}
  /** Liefert den Klassennamen des Objektes.
    */
  public String getStrAlienClassType() {
    return this.strAlienClassType;
  }
  /** Setzt den Klassennamen des Objektes.
    */
  public void setStrAlienClassType(String strAlienClassType) {
    this.strAlienClassType = strAlienClassType;
    return;
  }

// --- Methoden (Transformation) ---------------------------------------------------------------
  /** Erstellt aus beliebigem Object eine Struktur aus EXE_FieldContainer, die den
    * Ojekschlüssel
    * enthält.
    */
  public EXE_FieldContainer createFieldsFromObj(Serializable obj)
    throws Exception
  {
    Field[] aField = new Field[0];
    int i = 0;  // variabel zum Schleifen
    int n = 0;  // variabel zum Schleifen
    int nArrayDim = 0;
    Object objAttr = null;
    String strLocalObjRef = null;
    
    // beim äußersten Aufruf Referenzlisten neu anlegen
    if (nRekursionenFfromO == 0) {
      this.strPathObjRef = new String();
      this.vObjRef = new Vector(this.nInitialCapacity, this.nCapacityIncrement);
      this.vObjRefPath = new Vector(this.nInitialCapacity, this.nCapacityIncrement);
      this.vObjRefFc = new Vector(this.nInitialCapacity, this.nCapacityIncrement);
    } else {
      Thread.yield();
    }
    
    nRekursionenFfromO++;
    if (this.N_MAX_REKURSIONEN < this.nRekursionenFfromO) {
      this.strLastError = EXE_ResTexte.getStringMw("EXE_FieldContainer.STR.ErrNestingFieldFromObj") 
          + this.nRekursionenFfromO;
      this.nRekursionenFfromO = 0;
      throw new Exception(this.strLastError);
    }
    
    if (obj == null) {
      // Null-Pointer werden ohne Inhalt zurückgegeben
      EXE_FieldContainer fcResult = new EXE_FieldContainer();
      fcResult.setStrAlienAttrPath(this.strPathObjRef);
      this.nRekursionenFfromO--;
      return fcResult;
    }
  
    EXE_FieldContainer fcResult = new EXE_FieldContainer();
    Class classFieldType = obj.getClass();  // Bestimme Klassennamen aus Objekt
    fcResult.setStrAlienClassType(classFieldType.getName());
    fcResult.setStrAlienAttrPath(this.strPathObjRef);
    this.strPathObjRef += STR_OBJREF_INTRO_CLASSNAME + fcResult.getStrAlienClassType();
    
    // Prüfe auf Referenzen (was den Effekt haben kann, dass Elemente gar nicht behandelt 
    // werden, da nur Referenzen weiter gegeben werden)
    for (i = 0; i < this.vObjRef.size(); i++)  {
      if (obj == this.vObjRef.elementAt(i)) {
        String strHlp = (String) this.vObjRefPath.elementAt(i);
        fcResult.setStrObjRef(strHlp);
        this.nRekursionenFfromO--;
        return fcResult;
      }
    }
    this.vObjRef.add(obj);
    this.vObjRefPath.add(this.strPathObjRef);  // z.B. ":Klasse1*feld:Klasse2-3"
    this.vObjRefFc.add(fcResult);
    
    createTree:
    try { 
      if (java.lang.Boolean.class != classFieldType) {  // prüfe: einfacher Typ?
        if (java.lang.Byte.class != classFieldType) {
          if (java.lang.Character.class != classFieldType) {
            if (java.lang.Double.class != classFieldType) {
              if (java.lang.Float.class != classFieldType) {
                if (java.lang.Integer.class != classFieldType) {
                  if (java.lang.Long.class != classFieldType) {
                    if (java.lang.Short.class != classFieldType) {
                      if (java.lang.Void.class != classFieldType) {
                        if (java.lang.String.class != classFieldType) {
                          if (java.net.URL.class != classFieldType) {
                            if (java.net.URI.class != classFieldType) { 
                              arrayOfSimpleTypes:
                              if (classFieldType.isArray()) {
                                // bestimme Dimension der Array-Deklaration
                                nArrayDim = getArrayDimension(classFieldType);
                                // bestimme Elementtyp
                                Class cClasstype = classFieldType.getComponentType();
                                for (i = nArrayDim; 1 < i--; ) {  // i-- setzt Wert um 1 herab
                                  cClasstype = cClasstype.getComponentType();
                                }
                                if (   (!cClasstype.isPrimitive())
                                    && (java.net.URL.class != cClasstype)
                                    && (java.net.URI.class != cClasstype)
                                    && (java.lang.String.class != cClasstype)) {
                                  break arrayOfSimpleTypes;  // springe zum Behandeln von Array; enthält Objekte
                                }
                                // Array enthält einfache Typen, serialisieren
                                ByteArrayOutputStream bosHlp = new ByteArrayOutputStream();
                                ObjectOutputStream osHlp = null;
                                osHlp = new ObjectOutputStream(bosHlp);
                                osHlp.writeObject(obj);
                                osHlp.close();
                                fcResult.setBytAlienAttrContent(bosHlp.toByteArray());
                                fcResult.setStrAlienAttrType(cClasstype.getName());
                                this.nRekursionenFfromO--;
                                return fcResult;
                              }
                              if (!classFieldType.isArray()) {
                                if (java.util.Vector.class != classFieldType) {
                                  // klassischer Fall, Objekt
                                  // bestimme Attribute, die Variablen dieses Objektes sind; das super
                                  // dieser Klasse wird ebenfalls bestimmt, bis keine Oberklasse mehr da
                                  // ist. (super(java.lang.Object)==null)
                                  while (classFieldType != null) {
                                    // Ermittle Attribute, die als Variablen in diesem Objekt enthalten sind
                                    Field[] aFieldHlp = classFieldType.getDeclaredFields();
                                    // bestimme anzahl der Elemente dieses Objektes
                                    n = aField.length + aFieldHlp.length;
                                    Field[] aResultsHlp = new Field[n];
                                    System.arraycopy(aField, 0, aResultsHlp, 0, aField.length);
                                    System.arraycopy(aFieldHlp, 0, aResultsHlp, aField.length, aFieldHlp.length);
                                    aField = aResultsHlp;
                                    classFieldType = classFieldType.getSuperclass();
                                  }
                                  strLocalObjRef = this.strPathObjRef;
                                  for (i = 0; i < aField.length; i++) {
                                    this.strPathObjRef = strLocalObjRef;
                                    Field fieldAttr = aField[i];
                                    fieldAttr.setAccessible(true);  // erlaube Prüfung/Bearbeitung eines privaten Objektes
                                    // Ermittle den Modifikator des Feldes (static, private, final?)
                                    int nModifier = fieldAttr.getModifiers();
                                    // unterdrücke Felder vom Typ Class
                                    boolean bBlockField = false;
                                    if (java.lang.Class.class == fieldAttr.getType()) { 
                                      bBlockField = true;
                                    }
                                    // ignoriere transiente und finale Attribute
                                    if (    (!Modifier.isTransient(nModifier))
                                        &&  (!Modifier.isFinal(nModifier))
                                        &&  (!Modifier.isStatic(nModifier))
                                        &&  (!bBlockField)) {
                                      try {
                                        // Inhalt des Feldes lesen
                                        objAttr = (Serializable) fieldAttr.get(obj);
                                      } catch (Exception e) {
                                        // Feld vorhanden, aber kein Zugriff oder nicht serialisierbar
                                        this.strLastError = EXE_ResTexte.getStringMw("EXE_FieldContainer.STR.ErrFieldTransformer")
                                            + fieldAttr.getName() + ", "
                                            + fieldAttr.getType() + ", " + e.toString() + ": "
                                            + e.getMessage();
                                        System.out.println(this.strLastError);
                                        objAttr = null;
                                      }
                                      // Feldinhalt rekursiv zerlegen; bereits behandelte Objekte werden
                                      // in createFieldsFromObj nur als Referenz eingetragen.
                                      this.strPathObjRef += STR_OBJREF_INTRO_ATTRNAME + fieldAttr.getName(); 
                                      EXE_FieldContainer fcChild = createFieldsFromObj((Serializable) objAttr);
                                      fcChild.setStrAlienAttrName(fieldAttr.getName());
                                      if (fcChild.getStrAlienAttrType() == null) {
                                        fcChild.setStrAlienAttrType(fieldAttr.getType().getName());
                                      }
                                      fcChild.setTreeParent(fcResult);
                                      fcResult.addTreeChild(fcChild);
                                    }  // if nModifier ...
                                  }  // for (i = 0...
                                  break createTree;  // fertig
                                }
                              }
                              // Vector wird wie Array behandelt
                              if (java.util.Vector.class != classFieldType) {
                                objAttr = (Object) obj;
                              } else {
                                objAttr = ((Vector) obj).toArray();
                              }
                                // Alle Elemente des Arrays werden einzeln zerlegt.
                                strLocalObjRef = this.strPathObjRef;
                                for (i = 0; i < ((Object[]) objAttr).length; i++) {
                                  this.strPathObjRef = strLocalObjRef;
                                  this.strPathObjRef += STR_OBJREF_INTRO_ARRINDEX + i;
                                  Serializable serialObjetExAttr = (Serializable) ((Object[]) objAttr)[i];
                                  EXE_FieldContainer fcChild = createFieldsFromObj(serialObjetExAttr);
                                  fcChild.setTreeParent(fcResult);
                                  fcResult.addTreeChild(fcChild);
                                }  // for (i = 0...
                              break createTree;  // fertig
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // einfacher Typ: Inhalt als Text
      fcResult.setStrAlienAttrContent(obj.toString());
      fcResult.setStrAlienAttrType(classFieldType.getName());
      this.nRekursionenFfromO--;
      return fcResult;
    } catch (Exception e) {
      e.printStackTrace();
      this.nRekursionenFfromO = 0;
      throw new Exception(EXE_ResTexte.getStringMw("EXE_FieldContainer.STR.ErrCreateTree") 
          + e.getMessage());
    }
    this.nRekursionenFfromO--;
    return fcResult;
  }

  /** Erstellt aus dem EXE_FieldContainer ein Object, das gleichen Inhalt 
    * enthält.
    */
  public Object createObjFromFields(EXE_FieldContainer fc)
    throws Exception
  {
    Object objObjet = null;
    Field[] aField = new Field[0];
    int i = 0;  // variabel zum Schleifen
    int n = 0;  // variabel zum Schleifen
    int nArrayDim = 0;
    Object objAttr = null;
    Vector vElements = null;
    String strLocalObjRef = null;
    String strObjRefToAdd = null;
    String strPath = null;

    if (fc == null) {
      throw new NullPointerException();
    }

    // beim äußersten Aufruf Referenzlisten neu anlegen
    if (nRekursionenOfromF == 0) {
      this.strPathObjRef = new String();
      this.vObjRef = new Vector(this.nInitialCapacity, this.nCapacityIncrement);
      this.vObjRefPath = new Vector(this.nInitialCapacity, this.nCapacityIncrement);
      this.vObjRefFc = new Vector(this.nInitialCapacity, this.nCapacityIncrement);
    } else {
      Thread.yield();
    }

    nRekursionenOfromF++;
    if (this.N_MAX_REKURSIONEN < this.nRekursionenOfromF) {
      this.strLastError = EXE_ResTexte.getStringMw("EXE_FieldContainer.STR.ErrNestingObjFromField") 
          + this.nRekursionenOfromF;
      this.nRekursionenOfromF = 0;
      throw new Exception(this.strLastError);
    }

    if (fc.getStrAlienClassType() == null) {
      // kein Klassenname eingetragen
      // Leerknoten, also kein Objekt
      this.nRekursionenOfromF--;
      return null;
    }
    
    this.strPathObjRef += STR_OBJREF_INTRO_CLASSNAME + fc.getStrAlienClassType();

    strObjRefToAdd = new String(this.strPathObjRef);

    // Prüfe, ob Referenzen auf ein Elememt bestehen und wiederverwende (auch Selbstreferenz
    // wird so behandelt) ...
    strPath = fc.getStrObjRef();
    if (strPath != null) {
      try {
        for (n = 0; n < this.vObjRefPath.size(); n++)
        {
          if (strPath.equals(this.vObjRefPath.elementAt(n))) {
            objObjet = this.vObjRef.elementAt(n);
            this.nRekursionenOfromF--;
            return objObjet;
          }
        }
        // throw, da Referenz nicht gefunden wurde
        throw new Exception();
      } catch (Exception e) {
        this.strLastError = EXE_ResTexte.getStringMw("EXE_FieldContainer.STR.ErrReferencedObjNotFound") 
            + strPath;
        this.nRekursionenOfromF = 0;
        throw new Exception(this.strLastError);
      }
    }

    // Beginne Erstellen des Objektes ----
    try {
    // nur Klassen aus Standard-Datenpaketen, URL, URI und dem eigenen Paketbaum zulassen
    if (!isClassAccepted(fc.getStrAlienClassType())) {
      throw new InvalidClassException(fc.getStrAlienClassType());
    }
    Class classFieldType = Class.forName(fc.getStrAlienClassType());  // Bestimme Klasse vom String
    // Sonderfall: Klasse Object ohne Unterelemente; Inhalt wird anhand des Attributtyps
    // als einfacher Typ erzeugt
    if (java.lang.Object.class == classFieldType) {
      if (fc.getTreeChildren() == null) {
        objObjet = getObjForSimpleType(fc.getStrAlienAttrContent(), fc.getStrAlienAttrType());
        this.nRekursionenOfromF--;
        this.vObjRef.add(objObjet);
        this.vObjRefFc.add(fc);
        this.vObjRefPath.add(strObjRefToAdd);
        return objObjet;
      }
    }
    // Einfache Typen (Wrapper, String, URL, URI) direkt aus dem Inhalt erzeugen
    objObjet = getObjForSimpleType(fc.getStrAlienAttrContent(), fc.getStrAlienClassType());
    if (objObjet != null) {
      this.nRekursionenOfromF--;
      this.vObjRef.add(objObjet);
      this.vObjRefFc.add(fc);
      this.vObjRefPath.add(strObjRefToAdd);
      return objObjet;
    }
    
    // Prüfe, ob Objekt ein Array einfacher Typen ist
    String strAttrType = fc.getStrAlienAttrType();
    if (   ("boolean".equals(strAttrType))
        || ("byte".equals(strAttrType))
        || ("char".equals(strAttrType))
        || ("double".equals(strAttrType))
        || ("float".equals(strAttrType))
        || ("int".equals(strAttrType))
        || ("long".equals(strAttrType))
        || ("short".equals(strAttrType))
        || ("java.lang.String".equals(strAttrType))
        || ("java.net.URL".equals(strAttrType))
        || ("java.net.URI".equals(strAttrType))) {
      if (classFieldType.isArray()) {           // Array, das einfache Typen enthält
        ByteArrayInputStream bisHlp = new ByteArrayInputStream(fc.getBytAlienAttrContent());
        ObjectInputStream oisHlp = new ObjectInputStream(bisHlp) {
          // nur Arrays einfacher Typen zulassen
          protected Class resolveClass(ObjectStreamClass desc)
            throws IOException, ClassNotFoundException
          {
            Class classResolved = super.resolveClass(desc);
            Class classBase = classResolved;
            while (classBase.isArray()) {
              classBase = classBase.getComponentType();
            }
            if (   (   (!classResolved.isArray())
                    && (java.net.URL.class != classResolved)
                    && (java.net.URI.class != classResolved))
                || (   (!classBase.isPrimitive())
                    && (java.lang.String.class != classBase)
                    && (java.net.URL.class != classBase)
                    && (java.net.URI.class != classBase))) {
              throw new InvalidClassException(desc.getName());
            }
            return classResolved;
          }
        };
        objObjet = (Object) oisHlp.readObject();
        oisHlp.close();
        this.nRekursionenOfromF--;
        this.vObjRef.add(objObjet);
        this.vObjRefFc.add(fc);
        this.vObjRefPath.add(strObjRefToAdd);
        return objObjet;
      }
    }

    // Vector wird wie ein Array behandelt
    if (!classFieldType.isArray()) {
      if (java.util.Vector.class != classFieldType) { 
        // klassisches Objekt

        // Ermittle alle Konstruktoren; benötigt wird der Standardkonstruktor.
        Constructor[] aConst = classFieldType.getDeclaredConstructors();

        for (n = 0; n < aConst.length; n++ ) {
          // suche Standardkonstruktor
          Constructor conMyConst = aConst[n];
          Class[] clazzes = conMyConst.getParameterTypes();
          if (clazzes.length == 0) {  // Standardkonstruktor?
            conMyConst.setAccessible(true);
            objObjet = conMyConst.newInstance(null);
            break;  // verlasse for
          }
        }
        
        if (objObjet == null) {
          this.nRekursionenOfromF = 0;
          throw new Exception(EXE_ResTexte.getStringMw(
              "EXE_FieldContainer.STR.ErrObjWithoutDefConstructor") + classFieldType.getName());
        }
        
        this.vObjRef.add(objObjet);
        this.vObjRefFc.add(fc);
        this.vObjRefPath.add(strObjRefToAdd);

        // Ermittle Attribute, die als Variablen in diesem Objekt enthalten sind
        while (classFieldType != null) {
          // Ermittle Attribute, die als Variablen in diesem Objekt enthalten sind
          Field[] aFieldHlp = classFieldType.getDeclaredFields();
          // bestimme anzahl der Elemente dieses Objektes 
          n = aField.length + aFieldHlp.length;
          Field[] aResultsHlp = new Field[n];
          System.arraycopy(aField, 0, aResultsHlp, 0, aField.length);
          System.arraycopy(aFieldHlp, 0, aResultsHlp, aField.length, aFieldHlp.length);
          aField = aResultsHlp;
          classFieldType = classFieldType.getSuperclass();
        }
        strLocalObjRef = this.strPathObjRef;

        vElements = fc.getTreeChildren();
        
        // durchsuche Attribute aller Objektfelder bis keine Felder mehr gelesen werden können...
        if (vElements != null) {
          for (n = 0; n < vElements.size(); n++) {
            this.strPathObjRef = strLocalObjRef;
            fc = (EXE_FieldContainer) vElements.elementAt(n);
            // versuche, Feld anzusprechen
            Field fieldAttr = getFieldByFc(fc, aField);
            if (fieldAttr != null) {
              fieldAttr.setAccessible(true);  // erlaube Prüfung/Bearbeitung eines eigentlich privaten Felder
              // Ermittle den Modifikator des Feldes (static, private, final?)
              int nModifier = fieldAttr.getModifiers();
              // unterdrücke Felder vom Typ Class
              boolean bBlockField = false;
              if (java.lang.Class.class == fieldAttr.getType()) { 
                bBlockField = true;
              }
              // ignoriere transiente und finale Attribute
              if (    (!Modifier.isTransient(nModifier))
                  &&  (!Modifier.isFinal(nModifier))
                  &&  (!Modifier.isStatic(nModifier))
                  &&  (!bBlockField)) {
                // erlaubt, diesem Feld Objekt zuzuordnen
                this.strPathObjRef += STR_OBJREF_INTRO_ATTRNAME + fieldAttr.getName();
                objAttr = createObjFromFields(fc);
                if (objAttr != null) {
                  try {
                    fieldAttr.set(objObjet, objAttr);
                  } catch (Exception e) {
                    e.printStackTrace();
                    throw e;
                  }
                }  // if (objAttr != null)
              }  // if nModifier ...
            }  // if (... != null)
          }  // for (n = 0; n < vElements.size() ; n++)
        }  // if (vElements != null ...
        this.nRekursionenOfromF--;
        return objObjet;
      }
    }
        
    // Vector oder Objekt-Array: Elemente rekursiv erzeugen und in einem Vector sammeln
    vElements = fc.getTreeChildren();
    if (vElements != null) {
      objObjet = new Vector(vElements.size());
    } else {
      objObjet = new Vector();
    }

    strLocalObjRef = this.strPathObjRef;

    if (vElements != null) {
      for (i = 0; i < vElements.size(); i++) {
        this.strPathObjRef = strLocalObjRef;
        this.strPathObjRef += STR_OBJREF_INTRO_ARRINDEX + i;
        // Ermittle Inhalt, der als Element in diesem Array enthalten ist
        EXE_FieldContainer fcChild = (EXE_FieldContainer) vElements.elementAt(i);
        objAttr = (Object) createObjFromFields(fcChild);
        ((Vector) objObjet).add(objAttr);
      }
    }
      
    if (java.util.Vector.class != classFieldType) {
      nArrayDim = getArrayDimension(classFieldType);
      // Falls notwendig, Vektor in Array wandeln
      vElements = (Vector) objObjet;
      switch(nArrayDim) {
        case 1 :
					objObjet = (Object) vElements.toArray((Object[]) Array.newInstance(
					    classFieldType.getComponentType(), vElements.size()));
					break;
        default:
          throw new Exception(EXE_ResTexte.getStringMw(
              "EXE_FieldContainer.STR.ErrUnsuppDimAtArrayRestore") + classFieldType.getName());
        }
      }
    this.nRekursionenOfromF--;
    this.vObjRef.add(objObjet);
    this.vObjRefFc.add(fc);
    this.vObjRefPath.add(strObjRefToAdd);
    return objObjet;
    } catch (Exception e) {
      this.nRekursionenOfromF = 0;
      throw e;
    }
  }
            
  /** Prüft, ob Objekte der im Container genannten Klasse erzeugt werden dürfen: Klassen aus
    * java.lang, java.util, java.math und java.sql, URL, URI und dem eigenen Paketbaum
    * (wie der Filter von EAO_ExchangeByJavaSer). Arrays werden nach ihrem Elementtyp geprüft,
    * Arrays einfacher Typen sind zulässig.
    */
  private static boolean isClassAccepted(String strName) {
    int nDim = 0;
    while ((nDim < strName.length()) && ('[' == strName.charAt(nDim))) {
      nDim++;
    }
    String strBase = strName.substring(nDim);
    if (nDim > 0) {
      if (strBase.length() == 1) {
        return "ZBCDFIJS".indexOf(strBase.charAt(0)) >= 0;
      }
      if (!strBase.startsWith("L") || !strBase.endsWith(";")) {
        return false;
      }
      strBase = strBase.substring(1, strBase.length() - 1);
    }
    String strPackage = strBase.substring(0, Math.max(0, strBase.lastIndexOf('.')));
    return "java.lang".equals(strPackage) || "java.util".equals(strPackage)
        || "java.math".equals(strPackage) || "java.sql".equals(strPackage)
        || "java.net.URL".equals(strBase) || "java.net.URI".equals(strBase)
        || strBase.startsWith("de.pririria.") || strBase.startsWith("de.aldavel.");
  }

  /** Bestimmt die Dimension des übergebenen Arrays.
    */
  public static int getArrayDimension(Class castedElementType) {
    int nResult = 0;  // Ergebnisvariable
    if (castedElementType == null) {
      return nResult;
    }
    String strName = castedElementType.getName();
    while(   (nResult < strName.length())
          && ('[' == strName.charAt(nResult))) {
      nResult++;
    }
    return nResult;
  }

  /** Erzeugt das Objekt des Unterelementes mit passendem Attributnamen und -typ
    * (bei Typ java.lang.Object genügt der Name).
    */
  public Object getObjFromFcByName(EXE_FieldContainer fc, String strAttrName, String strAttrType)
      throws Exception
{
    if (   (fc == null)
        || (strAttrName == null)
        || (strAttrType == null)) {
      throw new NullPointerException();
    }
    Vector vElements = fc.getTreeChildren();
    if (vElements == null) {
      return null;
    }
    for (int i = 0; i < vElements.size(); i++) {
      fc = (EXE_FieldContainer) vElements.elementAt(i);
      if (strAttrType.equals("java.lang.Object")) {
        if (strAttrName.equals(fc.getStrAlienAttrName())) {
          // Feld des Objektes gefunden
          return createObjFromFields(fc);
        }
      } else {
        if (    (strAttrName.equals(fc.getStrAlienAttrName()))
            &&  (strAttrType.equals(fc.getStrAlienAttrType()))) {
          // Feld des Objektes gefunden
          return createObjFromFields(fc);
        }      
      }
    }
    return null;
  }
      
  /** Bestimmt das Feld mit passendem Attributnamen und -typ
    * (bei Feldtyp java.lang.Object genügt der Name).
    */
  public Field getFieldByFc(EXE_FieldContainer fc, Field[] aField)
      throws Exception
  {
    if (   (fc == null)
        || (aField == null)) {
      throw new NullPointerException();
    }
    String strAttrType = fc.getStrAlienAttrType();
    String strAttrName = fc.getStrAlienAttrName();
    for (int i = 0; i < aField.length; i++) {
      Field fieldResult = aField[i];
      String strFieldType = null;
      Class classFieldType = getWrapperClassForPrimitiveType(fieldResult.getType());
      if (classFieldType != null) {
        strFieldType = classFieldType.getName();
      } else {
        strFieldType = ((Field)fieldResult).getType().getName();
      }
      if (strFieldType.equals("java.lang.Object")) {
        if (strAttrName.equals(fieldResult.getName())) {
          // Feld des Objektes gefunden
          return fieldResult;
        }
      } else {
        if (    (strAttrName.equals(fieldResult.getName()))
            &&  (   (strAttrType.equals(strFieldType))
                 || (strAttrType.equals(getArrayElementTypeName(fieldResult.getType()))))) {
          // Feld des Objektes gefunden
          return fieldResult;
        }      
      }
    }
    return null;
  }
      
  /** Liefert die Wrapperklasse zum übergebenen primitiven Typen (sonst null).
    */
  public static Class getWrapperClassForPrimitiveType(Class castedPrimitiveType) {
    if (   (castedPrimitiveType == null)
        || (!castedPrimitiveType.isPrimitive())) {
      return null;
    }
    String strClass = castedPrimitiveType.getName();
    if ("boolean".equals(strClass)) {
      return java.lang.Boolean.class;
    } else if ("byte".equals(strClass)) {
      return java.lang.Byte.class;
    } else if ("char".equals(strClass)) {
      return java.lang.Character.class;
    } else if ("double".equals(strClass)) {
      return java.lang.Double.class;
    } else if ("float".equals(strClass)) {  
      return java.lang.Float.class;
    } else if ("int".equals(strClass)) {
      return java.lang.Integer.class;
    } else if ("long".equals(strClass)) {
      return java.lang.Long.class;
    } else if ("short".equals(strClass)) {
      return java.lang.Short.class;
    } else
    return null;
  }
  
  /** Erzeugt aus Inhalt und Typname ein Objekt einfachen Typs (sonst null).
    */
  public static Object getObjForSimpleType(String strContent, String strType)
    throws Exception
  {
    Object objResult = null;
    if (   (strContent == null)
        || (strType == null)) {
      return null;
    }
    if ( (   ("boolean".equals(strType))
        ||  ("java.lang.Boolean".equals(strType)))) {
      objResult = new Boolean(strContent);
    } else if (   ("byte".equals(strType))
               || ("java.lang.Byte".equals(strType))) {
      objResult = new Byte(strContent);
    } else if (   ("char".equals(strType))
             || ("java.lang.Character".equals(strType))) {
      objResult = new Character(strContent.charAt(0));
    } else if (   ("double".equals(strType))
               || ("java.lang.Double".equals(strType))) {
      objResult = new Double(strContent);
    } else if (   ("float".equals(strType))
               || ("java.lang.Float".equals(strType))) {
      objResult = new Float(strContent);
    } else if (   ("int".equals(strType))
               || ("java.lang.Integer".equals(strType))) {
      objResult = new Integer(strContent);
    } else if (   ("long".equals(strType))
               || ("java.lang.Long".equals(strType))) {
      objResult = new Long(strContent);
    } else if (   ("short".equals(strType))
               || ("java.lang.Short".equals(strType))) {
      objResult = new Short(strContent);
    } else if (   ("void".equals(strType))
               || ("java.lang.Void".equals(strType))) {
      throw new Exception(
        EXE_ResTexte.getStringMw("EXE_FieldContainer.STR.ErrVoidTypeNotRestorable"));
    } else if ("java.lang.String".equals(strType)) {
      objResult = new String(strContent);
    } else if ("java.net.URL".equals(strType)) {
      objResult = new java.net.URL(strContent);
    } else if ("java.net.URI".equals(strType)) {
      objResult = new java.net.URI(strContent);
    } else {
      // kein einfacher Typ
      objResult = null;
    }
    return objResult;
  }

// --- Methoden (instance, private) ------------------------------------------------------------
  /** Liefert den Namen des Elementtyps eines Arrays (sonst null).
    */
  private static String getArrayElementTypeName(Class castedArrayType) {
    if (!castedArrayType.isArray()) {
      return null;
    }
    Class classElement = castedArrayType;
    while (classElement.isArray()) {
      classElement = classElement.getComponentType();
    }
    return classElement.getName();
  }
  /** Speichert das übergebene Byte-Array als Hex-String in strAlienAttrContent.
    */
  private void setBytAlienAttrContent(byte[] bytNew) {
    if (bytNew == null) {
      this.strAlienAttrContent = null;
      return;
    }
    String strResult = EAO_String.toHexString(bytNew);
    this.strAlienAttrContent = strResult;
    return;
  }
 /** Liefert den Hex-String aus strAlienAttrContent als Byte-Array.
    */
  private byte[] getBytAlienAttrContent()
    throws Exception
  {
    byte[] bytResult = (byte[]) null;
    if (this.strAlienAttrContent == null) {
      return null;
    }
    bytResult = EAO_String.toBytArray(this.strAlienAttrContent);
    return bytResult;
  }
}
