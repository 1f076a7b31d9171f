package de.pririria.pack.exe;

import de.pririria.pack.eao.EAO_Abort;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eao.EAO_Tree;
import de.pririria.pack.eao.EAO_TreeHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.net.URL;
import java.util.Vector;

/** This class represents the reflection of a field of any object. Instances of
* this class can also be used to transport the complete reflection of a complex object.
 **/
public class EXE_FieldContainer extends    EAO_TreeHelper
                                implements EXE_Finals {

// constants
  //
  /** Generated serial version UID for the interface Serializable.
   * (Generiete ID für Serialisierung.)
   **/
  public static final long   serialVersionUID = 794385687661205357L;
  /** String to be used to mark the reference as referencing a class type.
   * (String, der verwendet wird, um eine Referenz als eine Klasse zu markieren.)
   **/
  public static final String STR_OBJREF_INTRO_CLASSNAME = ":";
  /** String to be used to mark the reference content as an attribute.
   * (String, der verwendet wird, um den Inhalt einer Referenz als ein Attribut
   * zu markieren.)
   **/
  public static final String STR_OBJREF_INTRO_ATTRNAME  = "*";
  /** String to be used to mark the reference as an index of an array.
   * (String, der verwendet wird, um eine Referenz als ein Index eines Arrays
   * zu markieren.)
   **/
  public static final String STR_OBJREF_INTRO_ARRINDEX  = "-";

// attributes
  //
  /** Initial capacity of vectors to store objects and their references
   * during the recursive process of creating objects from fields and vice versa.
   * (Anfangskapazität der Vektoren, die genutzt werden, um Objekte und
   * ihre Referenzen während der rekursiven Verarbeitung zu speichern.)
   **/
  private static final int N_INITIAL_CAPACITY = 1000;
  /** Capacity increment of vectors to store objects and their references
   * during the recursive process of creating objects from fields and vice versa.
   * (Kapazitätsinkrement der Vektoren, die genutzt werden, um Objekte und
   * ihre Referenzen während der rekursiven Verarbeitung zu speichern.)
   **/
  private static final int N_CAPACITY_INCREMENT = 1000;
  /** Initial capacity of vectors to store objects and their references
   * during the recursive process of creating objects from fields and vice versa.
   * (Anfangskapazität der Vektoren, die genutzt werden, um Objekte und
   * ihre Referenzen während der rekursiven Verarbeitung zu speichern.)
   **/
  private transient int nInitialCapacity   = N_INITIAL_CAPACITY;
  /** Capacity increment of vectors to store objects and their references
   * during the recursive process of creating objects from fields and vice versa.
   * (Kapazitätsinkrement der Vektoren, die genutzt werden, um Objekte und
   * ihre Referenzen während der rekursiven Verarbeitung zu speichern.)
   **/
  private transient int nCapacityIncrement = N_CAPACITY_INCREMENT;


  /** Name of the class to provide reflection. It is appended to the
   * reference path in order to identify any class even by a reference
   * without possibility of confusion.
   * (Name der zu repräsentierenden Klasse. Dieser wird an den Referenzpfad
   * angehangen, um auch per Referenz Klassen eindeutig identifzieren zu können.)
   * @see #strObjRef
   **/
  private String strAlienClassType = null;
  /** Name of the shadowed attribute. This is null if no such attribute exists.
   * If this instance is created from an array element this is also null.
   * (Name des Attributs, das diese Instanz belegt. Ist null, wenn
   * dieses Attribut nicht existiert. Bei Transport eines Array-Elements
   * ist dieses ebenfalls null.)
   **/
  private String strAlienAttrName = null;
  /** Type of the shadowed attribute or of the simple value (or array element)
   * it holds. It is null if it is not known.
   * (Typ des Attributs bzw. des einfachen Wertes (oder Array-Elements),
   * den es enthält. Ist null, wenn er nicht bekannt ist.)
   * @see #strObjRef
   **/
  private String strAlienAttrType = null;
  /** Path of the shadowed attribute, consisting of class names, field names
   * and array indices, introduced by STR_OBJREF_INTRO_CLASSNAME,
   * STR_OBJREF_INTRO_ATTRNAME and STR_OBJREF_INTRO_ARRINDEX.
   * (Pfad des Attributs, bestehend aus Klassennamen, Feldbezeichnern und
   * Array-Indizes, eingeleitet durch STR_OBJREF_INTRO_CLASSNAME,
   * STR_OBJREF_INTRO_ATTRNAME und STR_OBJREF_INTRO_ARRINDEX.)
   * @see EXE_FieldContainer#STR_OBJREF_INTRO_CLASSNAME
   **/
  private String strAlienAttrPath = null;
  /** Content of the shadowed attribute, if it is a simple type (or String),
   * or the hex string of a serialized array of such types.
   * It is null if there is no such content.
   * (Inhalt des Attributs, wenn es ein einfacher Typ ist (oder ein String),
   * bzw. der Hex-String eines serialisierten Arrays solcher Typen. Ist
   * null, wenn kein solcher Inhalt existiert.)
   * @see #strAlienAttrType
   **/
  private String strAlienAttrContent = null;

  /** Path of an already converted object this container refers to,
   * starting from the root of the tree. It is null if this container
   * does not refer to another one.
   * Attention! This reference is not identical with the implicit link to
   * the parent of this tree.
   * (Pfad eines bereits umgewandelten Objekts, auf das dieser Container
   * verweist, beginnend an der Wurzel des Baumes. Ist null, wenn dieser
   * Container auf kein anderes Objekt verweist.
   * Achtung! Diese Referenz ist nicht identisch mit dem immanenten Verweis
   * auf den Elternteil dieses Baumes.)
   * @see #strAlienAttrPath
   **/
   private String strObjRef = null;


// temporarily used
  //
  /** Vector to keep top level objects that have been analyzed during the
   * recursive process of reading the complete tree at once.
   * (Vektor zur Speicherung der Wurzelobjekte, die analysiert wurden,
   * während des rekursive Prozesses des Einlesens eines kompletten Baums.)
   **/
  private transient Vector vObjRef     = null;
  /** Vector to keep the instances of EXE_FieldContainer belonging to the
   * objects  that have been analyzed during the recursive process of
   * reading the complete tree at once.
   * (Vektor, in dem die Repräsentationen, die zu den bereits untersuchten
   * Wurzel gehören, während des rekursive Prozesses des Einlesens eines kompletten Baums.)
   **/
  private transient Vector vObjRefFc   = null;
  /** Vector to keep the path to top level objects that have been analyzed
   * during the recursive process of reading the complete tree at once.
   * (Vektor zur Speicherung der Pfade der Wurzelobjekte, die analysiert wurden,
   * während des rekursive Prozesses des Einlesens eines kompletten Baums.)
   **/
  private transient Vector vObjRefPath = null;
  /** The current path of the top level object being processed during the
   * recursive process of reading the complete tree at once.
   * (Aktueller Pfad der Wurzel, der innerhalb einer rekursiven Erzeugung
   * eines oder aus einem Objekt niedergelegt wird.)
   **/
  private transient String strPathObjRef  = null;
  /** Last error that appeared during the process of creating objects from
   * trees and vice versa.
   * (Name des letzten Fehlers, der während einer Erzeugung eines Objekts
   * aus einem Feld bzw. bei der Erzeugung des Feldes aus einem Objekt auftrat.)
   **/
  private transient String strLastError  = null;

  /** Number of recursions being done during creation of fields from a Java type.
   * This is used to create the necessary vectors and as control value.
   * (Anzahl der rekursiven Erzeugungen von Feldern für ein Java-Objekt.
   * Dies wird verwendet, um die dafür benötigten Vektoren zu erzeugen
   * und als Steuergröße.)
   **/
  private transient int nRekursionenFfromO = 0;
  /** Number of recursions being done during creation of Java objects from fields.
   * This is used to create the necessary vectors and as control value.
   * (Anzahl der rekursiven Erzeugungen von Java-Objekten aus Feldern.
   * Dies wird verwendet, um die dafür benötigten Vektoren zu erzeugen
   * und als Steuergröße.)
   **/
  private transient int nRekursionenOfromF = 0;
  /** Maximum number of recursions acceptable for creation of objects and
   * to allow only a gracious failure. (This is retrieved from the resources.)
   * (Maximale Anzahl von Rekursionen, die erlaubt ist, bei der Erzeugung
   * von Objekten und Feldern, um lediglich ein geordnetes Scheitern
   * durch Abbruch zu erzielen. (Dies wird aus den Ressourcen gewonnen.)
   **/
  private static final int N_MAX_REKURSIONEN = EXE_ResTexte.getIntMw("EXE_FieldContainer.INT.MaxAnzahlRekursionen");

  /** Number of recursion steps already done within the recursive
   * generation of fields from a Java type or vice versa.
   * (Anzahl der erledigten Rekursionen innerhalb der rekursiven
   * Generierung von Feldern für ein Java-Objekt oder umgekehrt.)
   **/
  private transient int nActDone = 0;
  /** Maximum number of recursion steps to be done within the recursive
   * process of creating the container EXE_FieldContainer or a Java object
   * from a container.
   * (Maximale Anzahl der rekursiven Schleifenlevel innerhalb der Erzeugung
   * eines EXE_FieldContainer aus einem Java-Objekt oder umgekehrt.)
   **/
  private transient int nMaxDone = 1;

  /**
   * Returns the path of an already converted object this container refers to.
   * (Liefert den Pfad eines bereits umgewandelten Objekts, auf das dieser
   * Container verweist.)
   * @return path of the referenced object or <tt>null</tt>
   **/
  public String getStrObjRef() {
    return strObjRef;
  }

  /**
   * Sets the path of an already converted object this container refers to.
   * (Setzt den Pfad eines bereits umgewandelten Objekts, auf das dieser
   * Container verweist.)
   * @param strNewObjRef path of the referenced object
   **/
  public void setStrObjRef(String strNewObjRef) {
    strObjRef = strNewObjRef;

    return;
  }

  /**
   * Returns the alien attribute path of this field container.
   * (Liefert den <i>alien</i> Attributpfad des Feldcontainers.)
   * @return the alien attribute path of this field container
   **/
  public String getStrAlienAttrPath() {
    return strAlienAttrPath;
  }

  /**
   * Sets the alien attribute path of this field container.
   * (Setzt den <i>alien</i> Attributpfad des Feldcontainers.)
   * @param strNewPath the new alien attribute path
   **/
  public void setStrAlienAttrPath(String strNewPath) {
    strAlienAttrPath = strNewPath;

    return;
  }

  /**
   * Returns the alien attribute content.
   * (Liefert den <i>alien</i> Attributinhalt.)
   * @return the alien attribute content
   * @see #setStrAlienAttrContent(String)
   **/
  public String getStrAlienAttrContent() {
    return strAlienAttrContent;
  }

  /**
   * Sets the alien attribute content.
   * (Setzt den <i>alien</i> Attributinhalt.)
   * @param strAlienAttrContent the new alien attribute content
   **/
  public void setStrAlienAttrContent(String strAlienAttrContent) {
    this.strAlienAttrContent = strAlienAttrContent;
    return;
  }

  /**
   * Returns a vector of children trees of this container representing the
   * contents of this attribute.
   * (Liefert eine Liste von Kindbäumen dieses Containers. Diese Kinder
   * enthalten die Inhalte und Attribute dieses Objekts dieses Feldes.)
   * @return a vector of container trees of type EXE_FieldContainer related to
   * (the contens of) this field container.
   * @see #setVecAlienAttrContent(Vector vecNew)
   **/
  public Vector getVecAlienAttrContent() {
    return super.getTreeChildren();
  }

  /**
   * Sets a vector of children trees of this container representing the
   * contents of this attribute.
   * (Setzt eine Liste von Kindbäumen dieses Containers. Diese Kinder
   * enthalten die Inhalte und Attribute dieses Objekts dieses Feldes.)
   * @param vecNew a vector of container trees of type EXE_FieldContainer related to
   * (the contens of) this field container.
   * @see #getVecAlienAttrContent()
   **/
  public void setVecAlienAttrContent(Vector vecNew) {

    // remove all children from container
    super.removeTreeChild(null);
    // add all new children to container
    if (vecNew != null) {
      for (int n = 0; n < vecNew.size(); n++) {
        super.addTreeChild((EAO_Tree)vecNew.elementAt(n));
      }
    }

    return;
  }

  /**
   * Returns the name of the attribute which is represented by this object of
   * {@link EXE_FieldContainer}.
   * (Liefert den Namen des Attributs, das dieses Objekt der Klasse
   * {@link EXE_FieldContainer} repräsentiert.)
   * @return the name of the shadowed attribute or <tt>null</tt> if neither the
   * attribute nor the array (as the owner of the object) exists.
   * @see #setStrAlienAttrName(String strAlienAttrName)
   * @see #getStrAlienAttrType()
   **/
  public String getStrAlienAttrName() {
    return strAlienAttrName;
  }

  /**
   * Sets the name of the attribute which is represented by this object of
   * {@link EXE_FieldContainer}.
   * (Setzt den Namen des Attributs, das dieses Objekt der Klasse
   * {@link EXE_FieldContainer} repräsentiert.)
   * @param strAlienAttrName the name of the shadowed attribute
   * @see #getStrAlienAttrName()
   **/
  public void setStrAlienAttrName(String strAlienAttrName) {
    this.strAlienAttrName = strAlienAttrName;

    return;
  }

  /**
   * Returns the name of the type of the shadowed attribute.
   * (Liefert den Namen des Typs des Attributs, das dieses Objekt der Klasse
   * {@link EXE_FieldContainer} repräsentiert.)
   * @return the name of the shadowed attribute type
   * @see #setStrAlienAttrType(String strAlienAttrType)
   **/
  public String getStrAlienAttrType() {
    return strAlienAttrType;
  }

  /**
   * Sets the name of the type of the shadowed attribute.
   * (Setzt den Namen des Typs des Attributs, das dieses Objekt der Klasse
   * {@link EXE_FieldContainer} repräsentiert.)
   * @param strAlienAttrType the name of the shadowed attribute type.
   * @see #getStrAlienAttrType()
   **/
  public void setStrAlienAttrType(String strAlienAttrType) {
    this.strAlienAttrType = strAlienAttrType;

    return;
  }

  /**
   * Returns the alien class type of this field container.
   * (Liefert den <i>alien</i> Klassentyp des Feldcontainers.)
   * @return the alien class type of this field container
   * @see #setStrAlienClassType(String strAlienClassType)
   **/
  public String getStrAlienClassType() {
    return strAlienClassType;
  }

  /**
   * Sets the alien class type of this field container.
   * (Setzt den <i>alien</i> Klassentyp des Feldcontainers.)
   * @param strAlienClassType the new alien class type of this field container
   * @see #getStrAlienClassType()
   **/
  public void setStrAlienClassType(String strAlienClassType) {
    this.strAlienClassType = strAlienClassType;
    return;
  }

  // methods

  /**
   * Creates a complete field container structure from an object.
   * Objects occurring more than once are stored only once and referenced
   * by their path afterwards.
   * (Erzeugt eine komplette Struktur von Feldcontainer-Objekten,
   * ausgehend von einem Java-Objekt.)
   * @param obj the object to create the field container structure from.
   * @param eaoToInform an object to inform about the progress of the process and to abort the
   * reading process
   * @param nMinProgress the minimum progress value from which to start informing
   * @param nMaxProgress the maximum progress value at which inform will stop
   * @return the container filled with the data of <code>obj</code>
   * @throws Exception if the container cannot be created during the reading process.
   **/
  public EXE_FieldContainer createFieldsFromObj(Serializable      obj,
                                                EAO_Abort         eaoToInform,
                                                int               nMinProgress,
                                                int               nMaxProgress) throws Exception{
    EXE_FieldContainer    fcResult  = null;
    Class                 classFieldType  = null;
    EXE_FieldContainer    fcChild   = null;
    String                strHlp    = null;
    int                   n         = 0;
    Serializable          objContent= null;
    Class                 classHlp  = null;
    Field                 field     = null;
    Field[]               hlpFields = null;
    Field[]               newFields = null;
    Field[]               allFields = new Field[0];
    int                   nModifier = -1;
    boolean               bBlocked  = false;
    int                   nArrayDim = 0;
    Object[]              objArray  = (Object[])null;
    ByteArrayOutputStream bos       = null;
    ObjectOutputStream    oos       = null;
    String                strLocalObjRef = null;
    int                   nProgress = -1;

    // initialize
    if (nRekursionenFfromO == 0) {
      strPathObjRef = new String();
      vObjRef       = new Vector(nInitialCapacity, nCapacityIncrement);
      vObjRefPath   = new Vector(nInitialCapacity, nCapacityIncrement);
      vObjRefFc     = new Vector(nInitialCapacity, nCapacityIncrement);
      nActDone      = 0;
      nMaxDone      = 1;
    }
    else {
      //------------------------------------------------------
      // let the system do other work
      Thread.yield();
      //------------------------------------------------------
      // inform the user about the progress and allow abortion
      if (eaoToInform != null) {
        nProgress = nMinProgress + (int)(((double)nMaxProgress - nMinProgress) * ((double)nActDone / (double)nMaxDone) + 0.5);
        if ( eaoToInform.getAbort(this,
                                  nProgress,
                                  EXE_ResTexte.getStringMw("EXE_FieldContainer.STR.InfoJustDone")) ) {
          throw new Exception(EXE_ResTexte.getStringMw("EXE_FieldContainer.STR.ErrAbortedByUser"));
        }
      }
    }
    //---------------------------------------------------------
    nRekursionenFfromO++;
    if (N_MAX_REKURSIONEN < nRekursionenFfromO) {
      strLastError = EXE_ResTexte.getStringMw("EXE_FieldContainer.STR.ErrNestingFieldFromObj") + nRekursionenFfromO;
      nRekursionenFfromO = 0;
      throw new Exception(strLastError);
    }
    //---------------------------------------------------------
    // test for null object
    if (obj == null) {
      fcResult           = new EXE_FieldContainer();
      fcResult.strAlienAttrPath = strPathObjRef;
      nRekursionenFfromO--;
      return fcResult;
    }
    //---------------------------------------------------------
    // create new field container
    fcResult          = new EXE_FieldContainer();
    // get class of object
    classFieldType    = obj.getClass();
    // use name of type to identify reference
    fcResult.strAlienClassType  = classFieldType.getName();
    //---------------------------------------------------------
    // update path of objects and check for occurrence
    fcResult.strAlienAttrPath  = strPathObjRef;
    strPathObjRef      = strPathObjRef + STR_OBJREF_INTRO_CLASSNAME + fcResult.strAlienClassType;
    //---------------------------------------------------------
    // check for reference to already analyzed object
    for (n=0; n<vObjRef.size(); n++) {
      if (obj == vObjRef.elementAt(n)) {
        strHlp     = (String)vObjRefPath.elementAt(n);
        fcResult.setStrObjRef(strHlp);
        nRekursionenFfromO--;
        return fcResult;
      }
    }
    // append class descriptor to vector of objects and their path to check for recursivity
    vObjRef.add(obj);
    vObjRefPath.add(strPathObjRef);
    vObjRefFc.add(fcResult);

    try {
      //---------------------------------------------------------
      // create node for simple Java objects, e.g. Boolean or Integer
      if (     Boolean.class   == classFieldType
            || Byte.class      == classFieldType
            || Character.class == classFieldType
            || Double.class    == classFieldType
            || Float.class     == classFieldType
            || Integer.class   == classFieldType
            || Long.class      == classFieldType
            || Short.class     == classFieldType
            || Void.class      == classFieldType
            || String.class    == classFieldType
            || URL.class       == classFieldType
            || URI.class       == classFieldType
         ) {
        fcResult.strAlienAttrContent = obj.toString();
        fcResult.strAlienAttrType           = classFieldType.getName();
        nRekursionenFfromO--;
        return fcResult;
      }
      //---------------------------------------------------------
      // create node for arrays of primitive types, strings, URLs and URIs
      if (classFieldType.isArray()) {
        // dissect next arrays of specified length to find base type
        nArrayDim = getArrayDimension(classFieldType);
        classHlp  = classFieldType.getComponentType();
        n = nArrayDim;
        while (1 < n--) {
          classHlp = classHlp.getComponentType();
        }
        if (  classHlp.isPrimitive()
            ||URL.class     == classHlp
            ||URI.class     == classHlp
            ||String.class  == classHlp) {
          bos = new ByteArrayOutputStream();
          oos = new ObjectOutputStream(bos);
          oos.writeObject(obj);
          oos.close();
          fcResult.setBytAlienAttrContent(bos.toByteArray());
          fcResult.strAlienAttrType       = classHlp.getName();
          nRekursionenFfromO--;
          return fcResult;
        }
      }
      //---------------------------------------------------------
      // create child fields from attributes or array content
      // (use reflection to get all attributes of all super classes)
      if (classFieldType.isArray() || Vector.class == classFieldType) {
        // get all array elements
        if (Vector.class == classFieldType) {
          objArray = ((Vector)obj).toArray();
        }
        else {
          objArray = (Object[])obj;
        }
        // use local backup of object reference to restore between loop steps
        strLocalObjRef = strPathObjRef;
        // get all elements of array
        nMaxDone += objArray.length;
        for (n=0; n<objArray.length; n++) {
          //---------------------------------------------------------
          nActDone++;
          //---------------------------------------------------------
          // restore reference chain
          strPathObjRef = strLocalObjRef;
          // append array index to reference chain
          strPathObjRef = strPathObjRef + STR_OBJREF_INTRO_ARRINDEX + n;
          // build child container from array element
          objContent  = (Serializable)objArray[n];
          fcChild     = createFieldsFromObj(objContent, eaoToInform, nMinProgress, nMaxProgress);
          fcChild.setTreeParent(fcResult);
          // add child container to container
          fcResult.addTreeChild(fcChild);
        }
      }
      else {
        // collect all attributes (also from superclasses)
        classHlp = classFieldType;
        while (classHlp != null) {
          newFields = classHlp.getDeclaredFields();
          n         = allFields.length + newFields.length;
          hlpFields = new Field[n];
          System.arraycopy((Object)allFields, 0, (Object)hlpFields, 0, allFields.length);
          System.arraycopy((Object)newFields, 0, (Object)hlpFields, allFields.length, newFields.length);
          allFields = hlpFields;
          classHlp = classHlp.getSuperclass();
        }
        // use local backup of object reference to restore between loop steps
        strLocalObjRef = strPathObjRef;
        // get all attributes of the reflected object
        nMaxDone += allFields.length;
        for (n=0; n<allFields.length; n++) {
          //---------------------------------------------------------
          nActDone++;
          //---------------------------------------------------------
          // restore reference chain
          strPathObjRef = strLocalObjRef;
          field         = allFields[n];
          // get access rights to the attribute
          field.setAccessible(true);
          // get modifiers to detect if it is marked "transient" or "final"
          nModifier = field.getModifiers();
          // never serialize java.lang.Class !
          bBlocked      = false;
          if (Class.class == field.getType()) {
            bBlocked    = true;
          }
          // create child fields only for not transient, not final and not static attributes
          if (  !Modifier.isTransient(nModifier)
             && !Modifier.isFinal(nModifier)
             && !Modifier.isStatic(nModifier)
             && !bBlocked) {
            //---------------------------------------------------------
            // create node for attribute of any type and call this method recursively
            try {
              objContent = (Serializable)field.get(obj);
            }
            catch (Exception e) {
              strLastError = EXE_ResTexte.getStringMw("EXE_FieldContainer.STR.ErrFieldTransformer");
              strLastError+= field.getName() + ", " + field.getType() + ", " + e.toString() + ": " + e.getMessage();
              System.out.println(strLastError);
              objContent   = null;
            }
            // update child container path from attribute
            strPathObjRef = strPathObjRef + STR_OBJREF_INTRO_ATTRNAME + field.getName();
            // build child container from attribute
            fcChild       = createFieldsFromObj(objContent, eaoToInform, nMinProgress, nMaxProgress);
            //--
            // insert attribute data into child container
            fcChild.setStrAlienAttrName(field.getName());
            if (fcChild.getStrAlienAttrType() == null) {
              fcChild.setStrAlienAttrType(field.getType().getName());
            }
            //--
            fcChild.setTreeParent(fcResult);
            // add child container to container
            fcResult.addTreeChild(fcChild);
          }
        }
      }
      //---------------------------------------------------------
    }
    catch (Exception e) {
      e.printStackTrace();
      nRekursionenFfromO = 0;
      throw new Exception(EXE_ResTexte.getStringMw("EXE_FieldContainer.STR.ErrCreateTree") + e.getMessage());
    }
    //---------------------------------------------------------
    nRekursionenFfromO--;
    return fcResult;
  }

  /**
   * Creates an object from a container structure.
   * Objects referenced by their path are restored only once.
   * (Erzeugt ein Java-Objekt ausgehend von einer Struktur
   * von Feldcontainer-Objekten.)
   * @param fc Feldcontainer, von dem das Objekt erzeugt wird.
   * @param eaoToInform an object to inform about the progress of the process and to abort the
   * reading process
   * @param nMinProgress the minimum progress value from which to start informing
   * @param nMaxProgress the maximum progress value at which inform will stop
   * @return new object from this container or <tt>null</tt> if the container
   * has no class type.
   * @throws Exception if the object cannot be created during the reading process.
   **/
  public Object createObjFromFields(EXE_FieldContainer  fc,
                                    EAO_Abort            eaoToInform,
                                    int                  nMinProgress,
                                    int                  nMaxProgress) throws Exception {
    Object                objResult       = null;
    Object                objContent      = null;
    String                strName         = null;
    EXE_FieldContainer    fcChild         = null;
    int                   n               = 0;
    Field                 field           = null;
    Field[]               hlpFields       = null;
    Field[]               newFields       = null;
    Field[]               allFields       = new Field[0];
    int                   nModifier       = -1;
    boolean               bBlocked        = false;
    int                   nArrayDim       = 0;
    Class                 classHlp        = null;
    Class                 classFieldType  = null;
    ByteArrayInputStream  bis             = null;
    ObjectInputStream     ois             = null;
    Vector                vElements       = null;
    String                strLocalObjRef  = null;
    String                strObjRefToAdd  = null;
    String                strPath         = null;
    int                   nProgress       = -1;

    // initialize
    if (fc == null) throw new NullPointerException();
    if (nRekursionenOfromF == 0) {
      strPathObjRef = new String();
      vObjRef       = new Vector(nInitialCapacity, nCapacityIncrement);
      vObjRefPath   = new Vector(nInitialCapacity, nCapacityIncrement);
      vObjRefFc     = new Vector(nInitialCapacity, nCapacityIncrement);
      nActDone      = 0;
      nMaxDone      = 1;
    }
    else {
      //------------------------------------------------------
      // let the system do other work
      Thread.yield();
      //------------------------------------------------------
      // inform the user about the progress and allow abortion
      if (eaoToInform != null) {
        nProgress = nMinProgress + (int)(((double)nMaxProgress - nMinProgress) * ((double)nActDone / (double)nMaxDone) + 0.5);
        if ( eaoToInform.getAbort(this,
                                  nProgress,
                                  EXE_ResTexte.getStringMw("EXE_FieldContainer.STR.InfoJustDone")) ) {
          nRekursionenOfromF = 0;
          throw new Exception(EXE_ResTexte.getStringMw("EXE_FieldContainer.STR.ErrAbortedByUser"));
        }
      }
    }
    nRekursionenOfromF++;
    if (N_MAX_REKURSIONEN < nRekursionenOfromF) {
      strLastError = EXE_ResTexte.getStringMw("EXE_FieldContainer.STR.ErrNestingObjFromField") + nRekursionenOfromF;
      nRekursionenOfromF = 0;
      throw new Exception(strLastError);
    }
    try {
    //---------------------------------------------------------
    // test for null object
    if (fc.getStrAlienClassType() == null) {
      nRekursionenOfromF--;
      return (Object)null;
    }
    // append class name to reference chain
    strPathObjRef           = strPathObjRef + STR_OBJREF_INTRO_CLASSNAME + fc.strAlienClassType;
    strObjRefToAdd   = new String(strPathObjRef);

    //---------------------------------------------------------
    // check for reference to an already restored object
    strPath = fc.getStrObjRef();
    if (strPath != null) {
      try {
        for (n=0; n<vObjRefPath.size(); n++) {
          if (strPath.equals((String)vObjRefPath.elementAt(n))) {
            objResult = vObjRef.elementAt(n);
            nRekursionenOfromF--;
            return objResult;
          }
        }
        throw new Exception();
      }
      catch (Exception e) {
        strLastError = EXE_ResTexte.getStringMw("EXE_FieldContainer.STR.ErrReferencedObjNotFound") + strPath;
        nRekursionenOfromF = 0;
        throw new Exception(strLastError);
      }
    }
    //---------------------------------------------------------
    // create node for any accepted Java object with type from class name
    if (!isClassAccepted(fc.getStrAlienClassType())) {
      throw new InvalidClassException(fc.getStrAlienClassType());
    }
    classFieldType          = Class.forName(fc.getStrAlienClassType());
    if (  Object.class == classFieldType
        && fc.getTreeChildren() == null
      ) {
      // get Java base objects of specified type from this field
      objResult = getObjForSimpleType(fc.getStrAlienAttrContent(), fc.getStrAlienAttrType());
      nRekursionenOfromF--;
      vObjRef.add(objResult);
      vObjRefFc.add(fc);
      vObjRefPath.add(strObjRefToAdd);
      return objResult;
    }
    //---------------------------------------------------------
    // get Java base objects of specified type from this field
    objResult               = getObjForSimpleType(fc.getStrAlienAttrContent(), fc.getStrAlienClassType());
    if (objResult != null) {
      nRekursionenOfromF--;
      vObjRef.add(objResult);
      vObjRefFc.add(fc);
      vObjRefPath.add(strObjRefToAdd);
      return objResult;
    }
    //---------------------------------------------------------
    // restore serialized arrays of primitive types, strings, URLs and URIs
    // get type of array elements
    strName = fc.getStrAlienAttrType();
    if (    ("boolean".equals(strName) ||
             "byte".equals(strName)    ||
             "char".equals(strName)    ||
             "double".equals(strName)  ||
             "float".equals(strName)   ||
             "int".equals(strName)     ||
             "long".equals(strName)    ||
             "short".equals(strName)   ||
             "java.lang.String".equals(strName) ||
             "java.net.URL".equals(strName)     ||
             "java.net.URI".equals(strName) )
         &&
            classFieldType.isArray()) {
      bis = new ByteArrayInputStream(fc.getBytAlienAttrContent());
      ois = createArrayInputStream(bis);
      objResult = ois.readObject();
      ois.close();
      if (objResult != null && !classFieldType.isInstance(objResult)) {
        throw new InvalidClassException(objResult.getClass().getName());
      }

      nRekursionenOfromF--;
      vObjRef.add(objResult);
      vObjRefFc.add(fc);
      vObjRefPath.add(strObjRefToAdd);
      return objResult;
    }
    //---------------------------------------------------------
    // create array or vector of any type and call this method recursively
    else if (classFieldType.isArray() || Vector.class == classFieldType) {
      vElements = fc.getTreeChildren();
      if (vElements != null) {
        objResult = new Vector(vElements.size());
      }
      else {
        objResult = new Vector();
      }
      // extract array elements
      if (Vector.class != classFieldType) {
        // replace base class by array
        nArrayDim = getArrayDimension(classFieldType);
        switch(nArrayDim) {
          case 1:
            objResult = Array.newInstance(classFieldType.getComponentType(), (vElements != null ? vElements.size() : 0));
            break;
          default:
            throw new Exception(EXE_ResTexte.getStringMw("EXE_FieldContainer.STR.ErrUnsuppDimAtArrayRestore")
                                + classFieldType.getName()
                               );
        }
      }
      //---------------------------------------------------------
      // append object (not only the container!) to list of known objects
      vObjRef.add(objResult);
      vObjRefFc.add(fc);
      vObjRefPath.add(strObjRefToAdd);
      // use local backup of object reference to restore between loop steps
      strLocalObjRef = strPathObjRef;
      // extract array elements
      if (vElements != null) {
        nMaxDone += vElements.size();
        for (n=0; n<vElements.size(); n++) {
          //---------------------------------------------------------
          nActDone++;
          //---------------------------------------------------------
          // restore reference chain
          strPathObjRef = strLocalObjRef;
          // append array index to reference chain
          strPathObjRef = strPathObjRef + STR_OBJREF_INTRO_ARRINDEX + n;
          // build object from array element container
          fcChild       = (EXE_FieldContainer)vElements.elementAt(n);
          if (Vector.class != classFieldType) {
            // insert all array element into base object
            ((Object[])objResult)[n] = createObjFromFields(fcChild, eaoToInform, nMinProgress, nMaxProgress);
          }
          else {
            ((Vector)objResult).add(createObjFromFields(fcChild, eaoToInform, nMinProgress, nMaxProgress));
          }
        }
      }
    }
    //---------------------------------------------------------
    // create any other object by its default constructor and fill its attributes recursively
    else {
      // invoke default contructor with any type of access permission for Java object to be created
      Constructor[] allConstructors = classFieldType.getDeclaredConstructors();
      for (n=0; n<allConstructors.length; n++) {
        Constructor constructor     = allConstructors[n];
        // get all parameters of contructor
        Class[] allParameterTypes   = constructor.getParameterTypes();
        // use the default contructor
        if (allParameterTypes.length == 0) {
          constructor.setAccessible(true);
          objResult = constructor.newInstance(null);
          break;
        }
      }
      if (objResult == null) {
        nRekursionenOfromF = 0;
        throw new Exception(EXE_ResTexte.getStringMw("EXE_FieldContainer.STR.ErrObjWithoutDefConstructor")
                            + classFieldType.getName());
      }
      //---------------------------------------------------------
      // append object (not only the container!) to list of known objects
      vObjRef.add(objResult);
      vObjRefFc.add(fc);
      vObjRefPath.add(strObjRefToAdd);

      // collect all attributes (also from superclasses)
      classHlp = classFieldType;
      while (classHlp != null) {
        newFields = classHlp.getDeclaredFields();
        n         = allFields.length + newFields.length;
        hlpFields = new Field[n];
        System.arraycopy((Object)allFields, 0, (Object)hlpFields, 0, allFields.length);
        System.arraycopy((Object)newFields, 0, (Object)hlpFields, allFields.length, newFields.length);
        allFields = hlpFields;
        classHlp  = classHlp.getSuperclass();
      }
      // use local backup of object reference to restore between loop steps
      strLocalObjRef = strPathObjRef;
      //---------------------------------------------------------
      // restore Java object by inserting a value to all attributes
      vElements = fc.getTreeChildren();
      if (vElements != null) {
        nMaxDone += vElements.size();
        for (n=0; n<vElements.size(); n++) {
          //---------------------------------------------------------
          nActDone++;
          //---------------------------------------------------------
          // restore reference chain
          strPathObjRef = strLocalObjRef;
          // get attribute from field and retrieve a value from field
          fcChild   = (EXE_FieldContainer)vElements.elementAt(n);
          field     = getFieldByFc(fcChild, allFields);
          if (field == null) {
            continue;
          }
          field.setAccessible(true);
          // get modifiers to detect if it is marked "transient" or "final"
          nModifier = field.getModifiers();
          // never serialize java.lang.Class !
          bBlocked = false;
          if (Class.class == field.getType()) {
            bBlocked = true;
          }
          // create value from attribute for non-transient, non-final, non-static attributes only
          if (  !Modifier.isTransient(nModifier)
             && !Modifier.isFinal(nModifier)
             && !Modifier.isStatic(nModifier)
             && !bBlocked) {
            // append attribute name to reference chain
            strPathObjRef     = strPathObjRef + STR_OBJREF_INTRO_ATTRNAME + field.getName();
            // insert value into instance's field
            objContent        = createObjFromFields(fcChild, eaoToInform, nMinProgress, nMaxProgress);
            if (objContent != null) {
              try {
                field.set(objResult, objContent);
              }
              catch (Exception e) {
                e.printStackTrace();
                throw e;
              }
            }
          }
        }
      }
    }
    //---------------------------------------------------------
    nRekursionenOfromF--;
    return objResult;
    }
    catch (Exception e) {
      nRekursionenOfromF = 0;
      throw e;
    }
  }

  /**
   * Checks whether objects of a class named in a container may be created: classes of
   * java.lang, java.util, java.math and java.sql, URL and URI, and the program's own
   * classes (de.pririria, de.aldavel), as in the filter of EAO_ExchangeByJavaSer.
   * Arrays are checked by their element type; arrays of primitive types are accepted.
   * (Prüft, ob Objekte einer im Container genannten Klasse erzeugt werden dürfen.)
   * @param strName class name as given by Class.getName()
   * @return true if the class is accepted
   **/
  private static boolean isClassAccepted(String strName) {
    int nDim = 0;
    while (nDim < strName.length() && '[' == strName.charAt(nDim)) {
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

  /**
   * Gets the dimension of an array by counting the number of successive
   * left brackets ('['). If the class passed as parameter does
   * not represent an array, the dimension is 0.
   * (Liefert die Dimension eines Arrays, gemessen an der Anzahl der
   * öffnenden Klammern ('['). Handelt es sich bei der Klasse, die dem
   * Methodenaufruf übergeben wurde, nicht um ein Array, so ist die Dimension
   * 0.)
   *
   * @param clazz class of object to get array dimension from.
   * @return the dimension of the array, represented by clazz,
   * or 0 if clazz is not representing an array at all.
   **/
  private static ObjectInputStream createArrayInputStream(ByteArrayInputStream bis) throws IOException {
    return new ObjectInputStream(bis) {
      protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
        String strName = desc.getName();
        int    nDim    = 0;
        while (nDim < strName.length() && '[' == strName.charAt(nDim)) {
          nDim++;
        }
        String strBase = strName.substring(nDim);
        boolean bAccepted;
        if (nDim == 0) {
          bAccepted = "java.net.URL".equals(strBase) || "java.net.URI".equals(strBase)
                      || "java.lang.String".equals(strBase);
        }
        else {
          bAccepted = (strBase.length() == 1 && "ZBCDFIJS".indexOf(strBase.charAt(0)) >= 0)
                      || "Ljava.lang.String;".equals(strBase)
                      || "Ljava.net.URL;".equals(strBase)
                      || "Ljava.net.URI;".equals(strBase);
        }
        if (!bAccepted) {
          throw new InvalidClassException(strName);
        }
        return super.resolveClass(desc);
      }
    };
  }

  public static int getArrayDimension(Class clazz) {
    int    nResult  = 0;
    String strName  = null;

    if (clazz == null) {
      return nResult;
    }

    strName = clazz.getName();

    while (nResult < strName.length()
           &&
           '[' == strName.charAt(nResult))
    {
      nResult++;
    }

    return nResult;
  }

  /**
   * Extracts a Java object from this tree by searching for a distinct field
   * name towards the children.
   * (Extrahiert von dem Feld der ersten Ebene dieses Baums eines Java-Objektes
   * unter dem angegebenen Feldnamen, sofern der Typ des Objekts vom Typ strAttrType
   * ist.)
   * @param fc the field instance to retrieve the object from. This instance
   * is generally a child from a parent tree, identified by strAttrName and strAttrType.
   * The parent tree is not considered while creating the Java object.
   * @param strAttrName name of the attribute to extract
   * @param strAttrType type of the attribute to extract, or "java.lang.Object"
   * to match any type.
   * @return Java object that can be instantiated from the tree <tt>fc</tt>
   * @throws Exception generating of object not possible.
   **/
  public Object getObjFromFcByName( EXE_FieldContainer  fc,
                                    String              strAttrName,
                                    String              strAttrType)
                                 throws Exception
  {
    Object          objResult   = null;
    Vector          vElements   = null;
    EXE_FieldContainer  fcChild     = null;

    if (fc == null || strAttrName == null || strAttrType == null) {
      throw new NullPointerException();
    }

    vElements = fc.getTreeChildren();
    if (vElements == null) {
      // no value available to insert
      return null;
    }
    // find attribute in this object's vector of properties
    for (int n=0; n<vElements.size(); n++) {
      fcChild = (EXE_FieldContainer)vElements.elementAt(n);
      if (strAttrType.equals("java.lang.Object")) {
        if (strAttrName.equals(fcChild.getStrAlienAttrName())) {
          objResult = createObjFromFields(fcChild, null, 0, 1);
          return objResult;
        }
      }
      else if (strAttrName.equals(fcChild.getStrAlienAttrName())
         &&
         strAttrType.equals(fcChild.getStrAlienAttrType()))
      {
        objResult = createObjFromFields(fcChild, null, 0, 1);
        return objResult;
      }
    }

    return null;
  }

  /** Gets the field's link from a vector of fields that represents the same
   * field as the tree {@link EXE_FieldContainer}.
   * This is done by comparing the tree's attribute name and attribute type
   * (or class type) with all elements of the field's vector.
   * The paramenter <tt>allFields</tt> is not modified.
   * (Liefert den Feldverweis, der dem übergebenen {@link EXE_FieldContainer}
   * zugeordnet ist aus einem Feldvektor gemäß seinem Namen und Typ
   * herausgesucht.
   * Der Parameter <tt>allFields</tt> wird nicht verändert.)
   * @param fc the tree to find the field for
   * @param allFields the vector to search for the field
   * @return link found by searching the vector with the tree parameters or <tt>null</tt>, if not found.
   **/
  public Field getFieldByFc(EXE_FieldContainer fc, Field[] allFields) throws Exception {
    Field   fieldResult   = null;
    String  strAttrName   = null;
    String  strAttrType   = null;
    String  strSarrType   = null;
    String  strFieldType  = null;
    Class   classFieldType= null;

    if (fc == null || allFields == null) {
      throw new NullPointerException();
    }

    strAttrName = fc.getStrAlienAttrName();
    strAttrType = fc.getStrAlienAttrType();
    strSarrType = fc.getStrAlienClassType();

    // retrieve the field from the vector of fields
    for (int n=0; n<allFields.length; n++) {
      fieldResult = allFields[n];
      classFieldType = getWrapperClassForPrimitiveType(fieldResult.getType());
      if (classFieldType != null) {
        strFieldType   = classFieldType.getName();
      }
      else {
        strFieldType  = fieldResult.getType().getName();
      }
      if (strFieldType.equals("java.lang.Object")) {
        if (strAttrName.equals(fieldResult.getName())) {
          return fieldResult;
        }
      }
      else if (strAttrName.equals(fieldResult.getName())
                 && strAttrType.equals(strFieldType)) {
        return fieldResult;
      }
      else if (strAttrName.equals(fieldResult.getName())
                 && strSarrType.equals(strFieldType)) {
        return fieldResult;
      }
    }

    return null;
  }

  /**
   * Tries to get a wrapper class for a primitive class. The following
   * mapping is done: (? - no wrapper exists)
   * <ul>
   * <li> "boolean" => java.lang.Boolean</li>
   * <li> "byte"    => java.lang.Byte</li>
   * <li> "char"    => java.lang.Character</li>
   * <li> "double"  => java.lang.Double</li>
   * <li> "float"   => java.lang.Float</li>
   * <li> "int"     => java.lang.Integer</li>
   * <li> "long"    => java.lang.Long</li>
   * <li> "short"   => java.lang.Short</li>
   * <li> "void"    => ?</li>
   * </ul>
   * (Fordert für einen primitiven Typ die passende Wrapper-Klasse an.)
   * @param clazz class to get a wrapper class for
   * @return the wrapper class or <tt>null</tt> if <tt>clazz</tt> is null,
   * not primitive or the wrapper class cannot be determined.
   **/
  public static Class getWrapperClassForPrimitiveType(Class clazz) {
    String strClass = null;

    if (clazz == null || !clazz.isPrimitive()) {
      return null;
    }

    strClass = clazz.getName();

    if (       "boolean".equals(strClass)) {
      return Boolean.class;
    }
    else if ("byte".equals(strClass)) {
      return Byte.class;
    }
    else if ("char".equals(strClass)) {
      return Character.class;
    }
    else if ("double".equals(strClass)) {
      return Double.class;
    }
    else if ("float".equals(strClass)) {
      return Float.class;
    }
    else if ("int".equals(strClass)) {
      return Integer.class;
    }
    else if ("long".equals(strClass)) {
      return Long.class;
    }
    else if ("short".equals(strClass)) {
      return Short.class;
    }

    return null;
  }

  /**
   * Creates a simple object from a given String.
   * (Erzeugt ein einfaches Objekt aus einem String.)
   * @param strContent to create the object from
   * @param strType type of the object to be created
   * @return created object from content string or <tt>null</tt> if a parameter
   * is null or the type is not supported.
   * @throws Exception if a void type is specified from which no object can be created.
   **/
  public static Object getObjForSimpleType(String strContent,
                                           String strType) throws Exception
  {
    Object objResult = null;

    if (strContent != null && strType != null) {
      if ( "boolean".equals(strType) || "java.lang.Boolean".equals(strType)) {
        objResult = new Boolean(strContent);
      }
      else if ( "byte".equals(strType) || "java.lang.Byte".equals(strType)) {
        objResult = new Byte(strContent);
      }
      else if ( "char".equals(strType) || "java.lang.Character".equals(strType)) {
        objResult = new Character(strContent.charAt(0));
      }
      else if ( "double".equals(strType) || "java.lang.Double".equals(strType)) {
        objResult = new Double(strContent);
      }
      else if ( "float".equals(strType) || "java.lang.Float".equals(strType)) {
        objResult = new Float(strContent);
      }
      else if ( "int".equals(strType) || "java.lang.Integer".equals(strType)) {
        objResult = new Integer(strContent);
      }
      else if ( "long".equals(strType) || "java.lang.Long".equals(strType)) {
        objResult = new Long(strContent);
      }
      else if ( "short".equals(strType) || "java.lang.Short".equals(strType)) {
        objResult = new Short(strContent);
      }
      else if ( "void".equals(strType) || "java.lang.Void".equals(strType)) {
        throw new Exception(EXE_ResTexte.getStringMw("EXE_FieldContainer.STR.ErrVoidTypeNotRestorable"));
      }
      else if ( "java.lang.String".equals(strType)) {
        objResult = new String(strContent);
      }
      else if ( "java.net.URL".equals(strType)) {
        objResult = new URL(strContent);
      }
      else if ( "java.net.URI".equals(strType)) {
        objResult = new URI(strContent);
      }
    }

    return objResult;
  }

  /**
   * Sets the alien attribute content as hex string from a Java
   * byte array.
   * (Setzt den <i>alien</i> Attributinhalt als Hex-String aus einem
   * Java-Feld bestehend aus Bytes.)
   * @param bytNew new byte array to assign to this field container.
   * @see #strAlienAttrContent
   **/
  private void setBytAlienAttrContent(byte[] bytNew) {
    String strResult = null;

    if (bytNew == null) {
      strAlienAttrContent = null;
      return;
    }

    strResult = EAO_String.toHexString(bytNew);

    strAlienAttrContent = strResult;

    return;
  }

  /**
   * Returns the alien attribute content (a hex string) as a Java
   * byte array.
   * (Liefert den <i>alien</i> Attributinhalt (einen Hex-String) als
   * Java-Feld bestehend aus Bytes.)
   * @return byte array created from hex value string, or <tt>null</tt> if there is no content.
   * @see #strAlienAttrContent
   * @throws Exception if content cannot be converted.
   **/
  private byte[] getBytAlienAttrContent() throws Exception{
    byte[] bytResult = (byte[])null;

    if (strAlienAttrContent == null) {
      return null;
    }

    bytResult = EAO_String.toBytArray(strAlienAttrContent);

    return bytResult;
  }

}
