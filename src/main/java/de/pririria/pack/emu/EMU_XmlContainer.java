package de.pririria.pack.emu;

import de.pririria.pack.eao.EAO_PropEntry;

import java.io.ByteArrayOutputStream;
import java.util.Date;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Container Klasse zum Erzeugen von DOM-XML-Dokumenten.
 * Der Inhalt wird als Vector-Struktur im Container
 * gehalten.
 * 
 * Jeder EAO_PropEntry im Vector wird zu einem Blatt-Knoten,
 * jeder enthaltene Vector zu einem Zweig-Knoten.
 *
 */
public class EMU_XmlContainer
{
   /********************************
    * Klassenvariable
    ********************************/
	// Konstanten zum Verwalten des gespeicherten Typs
   public static final String  STR_TYP_INT = "TYPE_INT";
   /**
    * These names serve as attribute names. Each header element stores its value in an attribute
    * named after its type, e.g. <AppName TYPE_STRING="EMU_XmlContainer"/>.
    */
   public static final String  STR_TYP_STR = "TYPE_STRING";
   public static final String  STR_TYP_TISTAMP = "TYPE_TIMESTAMP";

   
   /********************************
    * Instanzvariable
    ********************************/
   private  String            strAppName     = "EMU_XmlContainer";
   private  String            strAppVersion  = "15.07.2004";
   /**
    * Each element is either an EAO_PropEntry (leaf) or a Vector (branch). Null means only the
    * header elements are written.
    */
   private  Vector            vContent       = null;

   /********************************
    * Methoden
    ********************************/   
   /**
     * Erzeugt ein DOM-XML und gibt es auf der Konsole aus
     * 
     */
    public void xmlWriter(String strFile)throws Exception
    {
       // Builds <Properties> with AppName, AppVersion and Timestamp first, then the content, and
       // prints the resulting XML to the console.
       Document              xmlDoc       = null;
       Transformer           xmlTrafo     = null;
       ByteArrayOutputStream bytOs        = new ByteArrayOutputStream();
       Element               eleProps     = null;
       Element               eleAppName   = null;
       Element               eleAppVersion = null;
       Element               eleTimestamp = null;
       Element               elePropEntry = null;

       System.out.println("xmlWriter (" +
           strFile + "): ");


       DocumentBuilder       docBuilder   =  
           DocumentBuilderFactory.newInstance().newDocumentBuilder();
       
       // Neues Dokument erzeugen
       xmlDoc = docBuilder.newDocument();
       eleProps = xmlDoc.createElement("Properties");


       // Allgemeine Attribute einfügen:
       //    * AppName
       //    * AppVersion
       //    * Timestamp

       // Name der App
       eleAppName = xmlDoc.createElement("AppName");

       // Version der App
       eleAppVersion = xmlDoc.createElement("AppVersion");

       // Erzeugungszeitpunkt des XML
       eleTimestamp = xmlDoc.createElement("Timestamp");
          
       // Timestamp erzeugen
       String strTimestamp = new Date(System.currentTimeMillis()).toString();
       
       
       // Die Attribute dem jeweiligen element anhaengen
       eleTimestamp.setAttribute(STR_TYP_TISTAMP,strTimestamp);
       eleAppName.setAttribute(STR_TYP_STR,strAppName);
       eleAppVersion.setAttribute(STR_TYP_STR,strAppVersion);
       
       
       // Kinder anhaengen
       xmlDoc.appendChild(eleProps);
       eleProps.appendChild(eleAppName);
       eleProps.appendChild(eleAppVersion);
       eleProps.appendChild(eleTimestamp);

                    
       // The content follows the three header elements inside Properties and keeps the Vector's
       // order.
       xmlLoadWriter(xmlDoc,eleProps,vContent);
       
       // Trafo erzeugen, ins XML umwandeln
        xmlTrafo = TransformerFactory.
            newInstance().newTransformer();
        // The transformer's default settings apply. The output is buffered and decoded as
        // UTF-8, the transformer's default encoding.
        xmlTrafo.transform( new DOMSource(xmlDoc),new StreamResult( bytOs ) );

        // Ausgabe
        System.out.println(bytOs.toString("UTF-8"));
    }
    /**
     * @return Returns the strAppName.
     */
    public String getStrAppName() {
        return strAppName;
    }
    /**
     * @param strAppName The strAppName to set.
     */
    public void setStrAppName(String strAppName) {
        this.strAppName = strAppName;
    }
    /**
     * @return Returns the strAppVersion.
     */
    public String getStrAppVersion() {
        return strAppVersion;
    }
    /**
     * @param strAppVersion The strAppVersion to set.
     */
    public void setStrAppVersion(String strAppVersion) {
        this.strAppVersion = strAppVersion;
    }
    /**
     * @return Returns the vContent.
     */
    public Vector getVContent() {
        return this.vContent;
    }
    /**
     * @param content The vContent to set.
     */
    public void setVContent(Vector content) {
        this.vContent = content;
    }
    
    /*************************************
     * 
     * Demo-Aufruf
     *************************************/
    public static void main(String[] args)
    {
       // Demo: yields three BLATT, one ZWEIG holding two BLATT, then one more BLATT, in that
       // order.
       EMU_XmlContainer    emuXml = null;
       Vector              vDemo  = new Vector();
       Vector              vChild = new Vector();

       // Werte einfügen...
       vDemo.add(new EAO_PropEntry( "Ein_Boolean-Attribut",true  )  );
       vDemo.add(new EAO_PropEntry( "Ein_String-Attribut", "TEST TEST TEST" )  );
       vDemo.add( new EAO_PropEntry(  "Ein_Int-Attribut",1234567 )   );
       
       vChild.add(new EAO_PropEntry( "Child_1_A_Boolean-Attribut",false  )  );
       vChild.add(new EAO_PropEntry( "Child_1_B_Boolean-Attribut",false  )  );
       vDemo.add(vChild);
       
       vDemo.add( new EAO_PropEntry(  "Zwei_Int-Attribut",890123 )   );
       
       
       emuXml = new EMU_XmlContainer();
       emuXml.setVContent(vDemo);

       // XML rausfeuern
       try
       {
           emuXml.xmlWriter("test.xml");

       }
       catch (Exception e)
       {
           e.printStackTrace();
       }
    }
    
    /*********************************
     * 
     * Rekursiven Aufruf machen
     *
     *********************************/
    private void xmlLoadWriter(Document xmlDoc,Element eleProps,Vector vContent)throws Exception
    {
      // Recursive. Each Vector becomes a ZWEIG filled by a nested call. Each EAO_PropEntry becomes
      // a BLATT whose single attribute is named by getStrId and holds getStrValue. An empty or
      // null vContent adds nothing.
      Vector       vChildren = null;
      if (vContent != null && vContent.size() > 0)
      {
         // Alle Eintraege unterhalb von <Properties></Properties>
         // durchlaufen.
         //
         // vContent hat die Struktur:
         // - EAO_PropEntry - EAO_PropEntry - EAO_PropEntry - Vector - EAO_PropEntry
         // - Alles was keinen vChildren enthält wird den Hauptknoten angehängt!
         for (int n = 0; n < vContent.size(); n++)
         {
            // Greift nur, wenn das Element ein EAO_PropEntry ist
            try
            {
               EAO_PropEntry   eaoPropEntry = null;
               // The type is decided by trying both casts. The failing cast throws and is
               // swallowed, and elements of any other type are dropped silently.
               eaoPropEntry = (EAO_PropEntry)vContent.elementAt(n);
   
               // Element erzeugen & Attribute anhängen <BLATT></BLATT>
               Element       elePropEntry = xmlDoc.createElement("BLATT");
               // If setting the attribute throws, the BLATT is not appended.
               elePropEntry.setAttribute(eaoPropEntry.getStrId(),eaoPropEntry.getStrValue());
               eleProps.appendChild(elePropEntry);
            }
            catch (Exception E)
            {
            }

            // Greift nur, wenn das Element ein Vector ist
            try
            {
               // A null element passes both casts: the BLATT attempt fails, and an empty ZWEIG is
               // appended.
               vChildren = (Vector)vContent.elementAt(n);

               // Element erzeugen
               Element elePropEntryDoc = xmlDoc.createElement("ZWEIG");

               xmlLoadWriter(xmlDoc,elePropEntryDoc ,vChildren );
               // An empty Vector still gives an empty ZWEIG.
               eleProps.appendChild(elePropEntryDoc);
            }
            catch (Exception E)
          {
          }
      }
    }
    }
}
