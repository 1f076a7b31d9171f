/*
 * Builds a panel whose content depends on the string id of the request entry held by the
 * EAO_ReqInput: a read-only chooser list for the StrList id, or a property tree for the Prop1107
 * and Properties ids. The constructor stores the request and the listener, then initialize picks
 * the matching component and adds it to the centre. getResponse later reads the same id again and
 * packs either the chooser's selected file or the properties held by esoPropsMeta into a new
 * EAO_PropEntry under a paired "_Result" resource key. Ids are matched case-insensitively against
 * resource texts, so initialize and getResponse agree only while the request id does not change in
 * between.
 */
package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_ReqInput;
import de.pririria.pack.eao.EAO_ResTexte;
import de.pririria.pack.emu.EMU_IfaChooserAdapter;

import java.awt.BorderLayout;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;

/**
 *	Anzeige des in EAO_PropEntry objRequest abgelegten Wertes.
 *  Qualifikatoren für den Request: _getobjRequest, _getStrId:
 *  EAO_ResTexte.EAO_Obis.STR.ReqInputFromStrList, ...
 */

public class ESO_Pnl_ReqInput extends ESO_JPanel {

        /**
         * Source of the request entry; getRequest(null) is called again each time rather than
         * cached.
         */
        private EAO_ReqInput   eaoRiReq                   = null;
        /**
         * Created lazily and only for the StrList id; getResponse reads its selection.
         */
        private ESO_Pnl_Chooser ePnlStrListChooser        = null;
        /**
         * Created lazily for both property ids; it stays null for the StrList id.
         */
        private ESO_Pnl_Properties ePnlProperties         = null;
		/**
		 * Set inside getEPnlProperties by reflection; getResponse takes the result properties from
		 * it.
		 */
		private ESO_PropsMeta esoPropsMeta                = null;
        
		/**
		 * May be null; it is attached only to the chooser panel, never to the properties panel.
		 */
		private PropertyChangeListener pceListener        = null;
        
		public ESO_Pnl_ReqInput(EAO_ReqInput requestView_arg, PropertyChangeListener pceListener_arg) {
			super();

			// The request is rejected here because initialize dereferences it at once.
			if (requestView_arg == null)
              throw(new NullPointerException());
            
            eaoRiReq = requestView_arg;
			this.pceListener = pceListener_arg;

			initialize();
		}
        
        /**
          Antwort abfragen und als EAO_PropEntry verpackt (EAO) bereitstellen
          (NullPointerException, wenn fehlerhafte Zusammenstellung !!)
          Vor Rückgabe des Ergebnisobjektes sollen implizit noch einmal die entspr.
          Aktionen der GUI-Objekte ausgelöst werden, um eventuelle Veränderungen
          der Daten zum Zeitpunkt des Verlassens zu überprüfen.
         */
        public EAO_PropEntry getResponse(){
		  try {
            // The id is read again instead of stored, so the branch chosen here must match the
            // component initialize created for it.
            String requestId = eaoRiReq.getRequest(null).getStrId();
            if (requestId.equalsIgnoreCase( EAO_ResTexte.getStringMw("EAO_Obis.STR.ReqInputFromStrList")) ) {
				EAO_PropEntry eaoPeResult = new EAO_PropEntry( EAO_ResTexte.getStringMw("EAO_Obis.STR.ReqInputFromStrList_Result"),
															   ePnlStrListChooser.getChoosedFile() );
				return eaoPeResult;
            } 
            else if (requestId.equalsIgnoreCase( EAO_ResTexte.getStringMw("EAO_Obis.STR.ReqInputForEcoProp1107")) ) {
				// Runs the panel's apply action first, so values still pending in the GUI reach
				// esoPropsMeta before getProps is read, as the doc comment above asks.
				ePnlProperties.doActionButApply();  // implicit call only
				EAO_PropEntry eaoPeResult = new EAO_PropEntry( EAO_ResTexte.getStringMw("EAO_Obis.STR.ReqInputForEcoProp1107_Result"),
															   esoPropsMeta.getProps() );
				return eaoPeResult;
			} 
            else if (requestId.equalsIgnoreCase( EAO_ResTexte.getStringMw("EAO_Obis.STR.ReqInputForProperties")) ) {
				ePnlProperties.doActionButApply();  // implicit call only
				EAO_PropEntry eaoPeResult = new EAO_PropEntry( EAO_ResTexte.getStringMw("EAO_Obis.STR.ReqInputForProperties_Result"),
															   esoPropsMeta.getProps() );
				return eaoPeResult;
			}
		  }
          catch ( Exception ee) {
            // Any failure, such as a component left null because initialize failed, is only
            // printed, and control falls through to the throw below.
            ee.printStackTrace();
          }
          // Also reached when the id matches none of the three keys, so callers get either an
          // entry or a NullPointerException, never null.
          throw(new NullPointerException());
        }

		/**
		  This method initializes this
		  */
		protected void initialize() {
			try {
				this.setLayout(new BorderLayout());

				// When the id matches no key, the panel stays empty.
				String requestId = eaoRiReq.getRequest(null).getStrId();
				if (requestId.equalsIgnoreCase( EAO_ResTexte.getStringMw("EAO_Obis.STR.ReqInputFromStrList")) ) {
					this.add(getEPnlStrListChooser(), BorderLayout.CENTER);
				} 
                else if (requestId.equalsIgnoreCase( EAO_ResTexte.getStringMw("EAO_Obis.STR.ReqInputForEcoProp1107")) ) {
					EAO_PropEntry eaoPe = eaoRiReq.getRequest(null);
                    Object xx_obj  = eaoPe.getObjValue();
                    Object defobj = eaoPe.getObjValueDefault();
					// The Prop1107 id always uses the fixed meta class ESO_K2P_Prop1107.
					this.add(getEPnlProperties(xx_obj, defobj, ESO_K2P_Prop1107.class.getName() ), BorderLayout.CENTER);
				}
                else if (requestId.equalsIgnoreCase( EAO_ResTexte.getStringMw("EAO_Obis.STR.ReqInputForProperties")) ) {
					EAO_PropEntry eaoPe = eaoRiReq.getRequest(null);
					// Here the meta class name comes from the constraints' formatter. It must be a
					// String naming an ESO_PropsMeta type that has a no-argument constructor.
					this.add(getEPnlProperties( eaoPe.getObjValue(), eaoPe.getObjValueDefault(),
                                                                    (String) eaoPe.getEaoConstraints().getObjFormatter() ), BorderLayout.CENTER);
				}
			} catch (Throwable t) {
				// Failures are only printed, so the panel may remain empty.
				t.printStackTrace();
			}
		}

        /**
          Anzeige einer Selektier-Liste (Read only)
         */
        private JPanel getEPnlStrListChooser() {
            if (ePnlStrListChooser == null) {
				try {
                    // The adapter wraps the request entry; the alias of its chosen item becomes
                    // the chooser's starting value.
                    EMU_IfaChooserAdapter emuChooser = new EMU_IfaChooserAdapter(eaoRiReq.getRequest(null));
                    ePnlStrListChooser = new ESO_Pnl_Chooser( emuChooser.getChoosed().strAlias, emuChooser);
                    ePnlStrListChooser.setShowStart(false); // NO StartFile file button
                    ePnlStrListChooser.setManualEdit(false);// NO Text input field
                    if (pceListener != null)
						ePnlStrListChooser.addPropertyChangeListener(pceListener);
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
			return ePnlStrListChooser;
		}

		/**
		  Anzeige eines Properties-Panels 
		  */
		private JPanel getEPnlProperties(Object eaoProperties_arg, Object eaoPropDefaults_arg, String esoPropsMetaClassName_arg) {
			// Only the first call's arguments count; later calls return the existing panel
			// unchanged.
			if (ePnlProperties == null) {
				try {
                    ePnlProperties = new ESO_Pnl_Properties();
                    // Removes the north area, the comment area and all three buttons; applying is
                    // triggered from getResponse instead.
                    ePnlProperties.setJPanNorth(null);
                    ePnlProperties.setJPanPropComment(null);
                    ePnlProperties.setBButOkVisible(false);
                    ePnlProperties.setBButApplyVisible(false);
                    ePnlProperties.setBButCancelVisible(false);
                    
                    // Class lookup, instantiation and the cast can all fail. The catch below then
                    // leaves a partly set-up panel and possibly a null esoPropsMeta.
                    Class classPropsMeta = Class.forName( esoPropsMetaClassName_arg );
                    Object objPropsMeta = classPropsMeta.newInstance();
                    esoPropsMeta = (ESO_PropsMeta) objPropsMeta;
                    // The properties are handed to the meta object before it becomes the payload
                    // of the root tree model.
                    esoPropsMeta.setProps(eaoProperties_arg);
                    ESO_TreeModel eTm = new ESO_TreeModel();
                    eTm.setEsoTreeParent(null);
                    eTm.setObjPayload(esoPropsMeta);
                    ESO_JTree eTree = new ESO_JTree();
                    eTree.setCellRenderer(new ESO_Mtr_TreeCellRenderer());
                    eTree.setEsoTmRoot(eTm);
                    ePnlProperties.setEsoTree(eTree);
                }
                catch (Throwable t) {
                    t.printStackTrace();
                }
			}
			return ePnlProperties;
		}


}
