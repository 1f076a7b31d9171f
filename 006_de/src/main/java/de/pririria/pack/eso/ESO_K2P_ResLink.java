/*
 * Adapts one resource link to the generic property editor. It turns the link's alias, source and,
 * for hosts, port into a vector of property entries, and writes edited entries back into the link.
 * The vector takes one of two layouts: file (alias, filename, file checkbox) or host (alias, host,
 * checkbox, port). getPropsFromObj chooses the layout from the link's file flag, and
 * checkPropChangeConsequences rebuilds it when the checkbox at index 2 changes. The field nVecSend
 * records which full layout was built last, which tells setPropsIntoObj whether a port entry sits
 * at index 3. In N_SHOW_FILE mode the file layout stops after the filename entry, and only alias
 * and source are saved.
 */
package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_PropConstraints;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.emu.EMU_IfaChooser;
import de.pririria.pack.emu.EMU_ObjChooser;
import de.pririria.pack.emu.EMU_ResLink;

import java.util.Vector;

import javax.swing.JCheckBox;

// ---------------------------------------------------------------------------
/**
* Klasse 2 PropEditor Verbindung der ResourcenListe.<br />
*
*/
// ---------------------------------------------------------------------------

public class ESO_K2P_ResLink extends ESO_PropertySet {

   // -- referenced extern
   public static final int    N_SHOW_ALL             = 0;
   /**
    * Modes passed to the constructors: N_SHOW_ALL adds the file/host checkbox to the vector, while
    * N_SHOW_FILE leaves it out and limits saving to alias and source.
    */
   public static final int    N_SHOW_FILE            = 1;
   // -- private
   private EMU_ResLink        emuRl                  = null;
   /**
    * Resource list shared with the caller; it is only read here, to test a changed alias for
    * uniqueness through the link.
    */
   private Vector             vResList               = null;
   private int                nMode                  = N_SHOW_ALL;
   /**
    * Optional file chooser; when present it replaces the plain filename entry in the file layout,
    * and getPropsDefault gives it a new chooser object before defaults are filled.
    */
   private EMU_IfaChooser     emuChooser             = null;
   /**
    * Last vector built by either setSendPropsFromObj method; its size is the minimum
    * setPropsIntoObj accepts, so one of those builders must have run before saving.
    */
   private Vector             vSendPropsFromObj      = null;
   /**
    * Checkbox state seen in the last change event; it is kept only here and does not reach the
    * link, which setPropsIntoObj updates from the checkbox itself.
    */
   private boolean            bResIsFile             = false;
   /**
    * Stays -1 until a full layout is built, then holds N_VEC_SEND_FILE or N_VEC_SEND_HOST; the
    * N_SHOW_FILE early return in setSendPropsFromObjForFile leaves it unchanged.
    */
   private int                nVecSend               = -1;
   // -- private constants
   private static final int   N_IDX_RES_IS_FILE      = 2;
   /**
    * Layout tags for nVecSend; only the host layout carries a port entry at index 3.
    */
   private static final int   N_VEC_SEND_FILE        = 0;
   private static final int   N_VEC_SEND_HOST        = 1;

   // ---------------------------------------------------------------------------
   /**
    * Konst, Default, ohne Chooser.
    * 
    * @param      _emuRl      EMU_ResLink Referenz.
    * @param      _vResList   Vector Referenz Resourcen Liste.
    * @param      _nMode      Mode: Zeige Alles oder keine Verbindungen zu Hosts.
    * @param      _strKeyIcon passender Key fuer Icon.
    * @param      _strKeyHelp passender Key fuer Helptext.
    */
   // ---------------------------------------------------------------------------

   public ESO_K2P_ResLink( EMU_ResLink _emuRl,
                           Vector      _vResList,
                           int         _nMode,
                           String      _strKeyIcon,
                           String      _strKeyHelp ) {

      // The link's current alias becomes the set's display name, so _emuRl must not be null, since
      // its field is read before anything else.
      super( _emuRl.strResAlias,
             ESO_ResTexte.getIconMw( _strKeyIcon ),
             ESO_ResTexte.getStringMw( _strKeyHelp ) );

      emuRl          = _emuRl;
      vResList       = _vResList;
      nMode          = _nMode;
      // A failing editor construction is only printed, so the object is still created but
      // esoPropsEditor is left unassigned by this constructor.
      try {
         esoPropsEditor = new ESO_Pnl_PropEditor();
      } catch( Exception eArg ) {
         eArg.printStackTrace();
      }
   }

   // ---------------------------------------------------------------------------
   /**
    * Konst, nimmt Chooser Referenz fuer Belegung.
    * 
    * @param      _emuRl      EMU_ResLink Referenz.
    * @param      _vResList   Vector Referenz Resourcen Liste.
    * @param      _nMode      Mode: Zeige Alles oder keine Verbindungen zu Hosts.
    * @param      _strKeyIcon passender Key fuer Icon.
    * @param      _strKeyHelp passender Key fuer Helptext.
    * @param      _emuChooser Chooser Referenz
    */
   // ---------------------------------------------------------------------------

   public ESO_K2P_ResLink( EMU_ResLink _emuRl,
                           Vector      _vResList,
                           int         _nMode,
                           String      _strKeyIcon,
                           String      _strKeyHelp,
                           EMU_IfaChooser _emuChooser ) {

      super( _emuRl.strResAlias,
             ESO_ResTexte.getIconMw( _strKeyIcon ),
             ESO_ResTexte.getStringMw( _strKeyHelp ) );

      emuRl          = _emuRl;
      vResList       = _vResList;
      nMode          = _nMode;
      // Same as the default constructor plus the chooser, which setSendPropsFromObjForFile then
      // offers instead of a plain filename entry.
      emuChooser     = _emuChooser;
      try {
         esoPropsEditor = new ESO_Pnl_PropEditor();
      } catch( Exception eArg ) {
         eArg.printStackTrace();
      }
   }

   // ---------------------------------------------------------------------------
   /**
    * Liefert Referenz auf das EMU_ResLink Objekt.
    *
    * @return      EMU_ResLink Referenz
    */
   // ---------------------------------------------------------------------------

   public EMU_ResLink getEmuResLink() {
      return emuRl;
   }

   // ---------------------------------------------------------------------------
   /**
    * Vector fuellen.<br />
    *
    * @return      Vector
    */
   // ---------------------------------------------------------------------------

   public Vector getPropsFromObj() throws Exception {
      // The layout follows the flag stored in the link, not the field bResIsFile, so a checkbox
      // change that was never saved is lost when the vector is rebuilt from the object.
      if( emuRl.bResIsFile ){
         setSendPropsFromObjForFile();
      } else {
         setSendPropsFromObjForHost();
      }
      return vSendPropsFromObj;
   }

   // ---------------------------------------------------------------------------
   /**
    * aktualisiere Objekt.<br />
    *
    * @param      vNewProps   Vector Referenz
    * @return          boolean si, da ist was zu tun gewesen
    */
   // ---------------------------------------------------------------------------

   public boolean setPropsIntoObj( Vector vNewProps ) throws Exception {
      String   strAlias    = null,
               strSrc      = null;
      JCheckBox   jChkBox     = null;
      int         nPort       = 0,
                  n           = 0;

      // Accepts only a vector at least as long as the last layout built, e.g. 4 entries after a
      // host layout or 3 after a file layout in N_SHOW_ALL mode; a null or shorter vector returns
      // false with nothing written.
      if( vNewProps != null && vNewProps.size() >= vSendPropsFromObj.size() ){
         strAlias = ((EAO_PropEntry)vNewProps.elementAt(0)).getStrValue();
         strSrc   = ((EAO_PropEntry)vNewProps.elementAt(1)).getStrValue();
         // Checks run in order: null alias or source, then empty text, then an alias already used
         // elsewhere, then a missing checkbox. Each failure throws with a localized message before
         // any field of the link is changed.
         if( strAlias != null && strSrc != null ){
            // An alias equal to the current one skips the uniqueness test, so re-saving a link
            // without renaming it does not collide with its own entry in vResList.
            if( strAlias.length() > 0 && strSrc.length() > 0 ){
               // Check unique alias
               if(   !strAlias.equals( emuRl.strResAlias )
                  && !emuRl.isAliasUnique( strAlias, vResList ) )
               {
                  throw new Exception( ESO_ResTexte.getStringMw( "ESO_K2P_ResLink.STR.ErrorAliasInUse" ) );
               }
               // Check nMode
               if( N_SHOW_FILE == nMode ){
                  // update Props
                  emuRl.strResAlias = strAlias;
                  emuRl.setStrResName( strSrc );
                  // Keeps the inherited display name in step with the new alias.
                  strName = strAlias;
                  return true;
               }
               // else
               jChkBox = (JCheckBox)((EAO_PropEntry)vNewProps.elementAt(2)).getObjValue();
               // The port is read only when the last layout was the host one; in the file layout
               // index 3 does not exist.
               if( N_VEC_SEND_HOST == nVecSend ){
                  nPort   = ((EAO_PropEntry)vNewProps.elementAt(3)).getIntValue();
               }
               if( jChkBox != null ){
                  emuRl.strResAlias = strAlias;
                  emuRl.setStrResName( strSrc );
                  // The checkbox decides whether the link is stored as file or host, so ticking it
                  // in the host layout turns the link into a file link on save.
                  emuRl.bResIsFile = jChkBox.isSelected();
                  strName = strAlias;
                  if( N_VEC_SEND_HOST == nVecSend ){
                     // Reached only for the host layout, so saving a file link leaves its stored
                     // port as it was.
                     emuRl.nResPort = nPort;
                  }
                  return true;
               } else {
                  throw new Exception( ESO_ResTexte.getStringMw( "ESO_K2P_ResLink.STR.ErrorCheckBoxNull" ) );
               }
            } else {
               throw new Exception( ESO_ResTexte.getStringMw( "ESO_K2P_ResLink.STR.ErrorAliasOrSourceToShort" ) );
            }
         }
         // Reached when alias or source is null; the empty-text case throws inside the branch
         // above.
         throw new Exception( ESO_ResTexte.getStringMw( "ESO_K2P_ResLink.STR.ErrorAliasOrSourceNull" ) );
      }
      return false;
   }

   // ---------------------------------------------------------------------------
   /**
    * WrapperMethode, fuellt den Vector nun mit Defaultwerten.<br />
    * Setzt als Root dann '..\data\'.<br />
    *
    * @param      vProps      Vector Referenz
    * @return          Vector Referenz
    */
   // ---------------------------------------------------------------------------

   public Vector getPropsDefault( Vector vProps ) throws Exception {
      // Before defaults are filled, a present chooser gets a new chooser object rooted at the data
      // folder.
      if( emuChooser != null ){
         emuChooser.setChoosed( new EMU_ObjChooser( "..\\data\\" ) );
      }
      // The filling itself is left to the base class; this override only adds the chooser step.
      return super.getPropsDefault( vProps );
   }

   // ---------------------------------------------------------------------------
   /**
    * ueberladen
    *
    * @param      vProps      Vector Referenz
    * @param   objItemOld     auslosendes Objekt alt
    * @param   objItemNew     auslosendes Objekt neu
    * @return                 Vector
    */
   // ---------------------------------------------------------------------------

   public Vector checkPropChangeConsequences(   Vector vProps,
                                                Object objItemOld,
                                                Object objItemNew ) throws Exception
   {
      // Reacts only when all arguments are set and the vector has an entry at index 2; anything
      // else returns null. In N_SHOW_FILE mode the vector has just 2 entries, so this always
      // returns null there.
      if(   vProps != null && objItemOld != null
         && objItemNew != null && N_IDX_RES_IS_FILE < vProps.size() )
      {
         // Identity, not equality, is compared: only an event whose old item is the very checkbox
         // object at index 2 switches the layout, and edits to alias, source or port return null.
         if( objItemOld != ((EAO_PropEntry)vProps.elementAt( N_IDX_RES_IS_FILE ) ).getObjValue() ){
            return null;
         }
         // else
         bResIsFile = ((JCheckBox)objItemNew).isSelected();
         // Either branch rebuilds the layout from the link's stored alias, name and port, then
         // passes it through getPropsDefault, which also resets the chooser when one is present.
         if( bResIsFile ){
            setSendPropsFromObjForFile();
            vSendPropsFromObj = getPropsDefault( vSendPropsFromObj );
         } else {
            setSendPropsFromObjForHost();
            vSendPropsFromObj = getPropsDefault( vSendPropsFromObj );
         }
         // Returns the rebuilt vector; nVecSend now names this layout, which setPropsIntoObj reads
         // to decide on the port entry.
         return vSendPropsFromObj;
      }
      // else
      return null;
   }

   // ---------------------------------------------------------------------------
   /**
    * Belegt den EAO_Vector mit Daten fuer einen File Resourcen.<br />
    */
   // ---------------------------------------------------------------------------

   private void setSendPropsFromObjForFile(){
      // Index order is fixed at 0 alias, 1 filename or chooser, 2 file checkbox; setPropsIntoObj
      // and N_IDX_RES_IS_FILE rely on it.
      Vector vRes = new Vector();

      // REMARK
      vRes.add(   new EAO_PropEntry(   ESO_ResTexte.getStringMw( "ESO_K2P_ResLink.STR.RemarkResAlias" ),
                                       emuRl.strResAlias,
                                       false ) );

      // FN
      if( null == emuChooser )
         vRes.add(   new EAO_PropEntry(   ESO_ResTexte.getStringMw( "ESO_K2P_ResLink.STR.RemarkResFilename" ),
                                          emuRl.getStrResName(),
                                          "..\\data\\",
                                          false ) );
      else
         vRes.add(   new EAO_PropEntry(   ESO_ResTexte.getStringMw( "ESO_K2P_ResLink.STR.RemarkResFilename" ),
                                          emuChooser,
                                          false ) );
      // Check nMode
      if( N_SHOW_FILE == nMode ){
         // N_SHOW_FILE stops at two entries and leaves nVecSend untouched; setPropsIntoObj returns
         // in that mode before reading index 2.
         vSendPropsFromObj = vRes;
         return;
      }
      // else
      // Flag show/hide host props
      vRes.add(   new EAO_PropEntry(   ESO_ResTexte.getStringMw(   "ESO_K2P_ResLink.STR.RemarkResIsFile" ),
                                       new JCheckBox( "", true ),
                                       new JCheckBox( "", true ),
                                       false ) );
      // The checkbox starts ticked, matching a file link, so unticking it makes
      // checkPropChangeConsequences switch to the host layout.
      vSendPropsFromObj = vRes;
      nVecSend       = N_VEC_SEND_FILE;
   }


   // ---------------------------------------------------------------------------
   /**
    * Belegt den EAO_Vector mit Daten fuer einen Host Resourcen.<br />
    */
   // ---------------------------------------------------------------------------

   private void setSendPropsFromObjForHost(){
      // Host layout with a fixed index order: 0 alias, 1 host name, 2 checkbox, 3 port.
      // setPropsIntoObj reads index 3 only after this method has set nVecSend.
      Vector vRes = new Vector();

      // REMARK
      vRes.add(   new EAO_PropEntry(   ESO_ResTexte.getStringMw( "ESO_K2P_ResLink.STR.RemarkResAlias" ),
                                       emuRl.strResAlias,
                                       false ) );
      // HOST
      vRes.add(   new EAO_PropEntry(   ESO_ResTexte.getStringMw( "ESO_K2P_ResLink.STR.RemarkResHost" ),
                                       emuRl.getStrResName(),
                                       "localhost",
                                       false) );
      // New Flag define new source (file on host)
      vRes.add(   new EAO_PropEntry(   ESO_ResTexte.getStringMw(   "ESO_K2P_ResLink.STR.RemarkResIsHost" ),
                                       new JCheckBox( "", false ),
                                       false ) );
      // Port
      EAO_PropEntry eaoPe = new EAO_PropEntry(   ESO_ResTexte.getStringMw( "ESO_K2P_ResLink.STR.RemarkResPort" ),
                                                 emuRl.nResPort,
                                                 21100,
                                                 false );
      // Only the port entry gets a constraint object, and that object is marked as detail.
      EAO_PropConstraints eaoPc = new EAO_PropConstraints();
      eaoPc.setBIsDetail( true );
      eaoPe.setEaoConstraints( eaoPc );
      vRes.add( eaoPe );
      // The checkbox at index 2 starts unticked here, so ticking it makes
      // checkPropChangeConsequences switch to the file layout.
      vSendPropsFromObj = vRes;
      nVecSend          = N_VEC_SEND_HOST;
   }
}
