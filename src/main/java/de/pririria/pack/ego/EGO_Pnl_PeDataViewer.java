package de.pririria.pack.ego;

import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_ResTexteProxy;
import de.pririria.pack.eso.ESO_JLabel;
import de.pririria.pack.eso.ESO_JPanel;
import de.pririria.pack.eso.ESO_Pnl_TableEditor;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.SwingConstants;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

public class EGO_Pnl_PeDataViewer extends ESO_JPanel  implements EGO_Finals {

  private EAO_PropEntry eaoPeData = null;

  private EAO_ResTexteProxy eaoRes = null;

  private ESO_JPanel ePnlDetails = null;

  private boolean bVirgin = true;

  public EGO_Pnl_PeDataViewer() {
    super();
  }


  /**
   *  Constructor
   *
   *@param  eaoPeData  The EAO_PropEntry to show
   *@param  eaoRes The EAO_ResTexteProxy to translate the data
   */
  public EGO_Pnl_PeDataViewer( EAO_PropEntry eaoPeData,
      EAO_ResTexteProxy eaoRes ){
    super();
    this.eaoPeData = eaoPeData;
    this.eaoRes = eaoRes;

    initialize();

  }

  
  /**
   * Builds the layout on the first call, otherwise replaces the details panel.
   */
  private void initialize() {
      try {
          // The first call builds the layout and the listener; later calls only swap the details
          // panel.
          if(bVirgin) {
              bVirgin = false;
              this.setLayout(new BorderLayout());
              this.add(getEPnlDetails(), BorderLayout.CENTER);
              this.addAncestorListener(new AncestorListener() {
                  public void ancestorAdded(AncestorEvent e) {
                  }
                  public void ancestorMoved(AncestorEvent e) {
                  }
                  public void ancestorRemoved(AncestorEvent e) {
                  }
              });                
          } else {
              // Removed before getEPnlDetails may replace the field, so the old panel does not
              // stay in the layout.
              if(ePnlDetails != null) {
                  this.remove(ePnlDetails);
              }
              this.add(getEPnlDetails(), BorderLayout.CENTER);
              this.revalidate();
          }
      } catch (Throwable e) {
          e.printStackTrace();
      }
  }
  
  /**
   * Creates the details panel: a table editor if the data contains strings,
   * otherwise a panel with a message.
   * 	
   * @return the details panel
   */
  private ESO_JPanel getEPnlDetails() {
      if (ePnlDetails == null) {
          ePnlDetails = new ESO_JPanel();
      }
      String strDummyMsg = getStrRes("EGO_Pnl_PeDataViewer.STR.DefaultMessage");
      if(eaoPeData != null) {
          boolean bHasStrings = false;
          try {
              int n;
              Vector vEle = eaoPeData.getVectorValue();
              for(n = 0; n < vEle.size(); n++) {
                  String strEle = ((EAO_PropEntry)vEle.elementAt(n)).getStrId();
                  // If an entry with this id exists, element 1 of its vector value becomes the
                  // list scanned below; otherwise the top-level list is scanned.
                  if("0-128:129.0.2*0".equals(strEle)) {
                      vEle = (Vector)((EAO_PropEntry)vEle.elementAt(n)).getVectorValue().elementAt(1);
                      break;
                  }
              }
              for(n = 0; n < vEle.size(); n++) {
                  // Every scanned element must be a String. Any other type fails the cast and
                  // leads to the error message.
                  String strEle = (String)vEle.elementAt(n);
                  // A single element equal to "1" is enough to switch to the table editor.
                  if(Integer.toString(1).equals(strEle)) {
                      bHasStrings = true;
                      break;
                  }
              }
              // Without such an element the current panel is returned unchanged. The message label
              // is built only when there is no data or reading failed.
              if(bHasStrings == true) {
                  ePnlDetails = new ESO_Pnl_TableEditor(eaoPeData, false);
              }
              return ePnlDetails;
          } catch (Exception e) {
              e.printStackTrace();
              strDummyMsg = getStrRes("EGO_Pnl_PeDataViewer.STR.ErrorIntro") + e.getMessage();
          }
      }
      ePnlDetails = new ESO_JPanel();
      ePnlDetails.setLayout(new BorderLayout());
      ESO_JLabel eLabHlp = new ESO_JLabel(strDummyMsg);
      eLabHlp.setHorizontalAlignment(SwingConstants.CENTER);
      ePnlDetails.add(eLabHlp, BorderLayout.CENTER);
      return ePnlDetails;
  }

  /**
   * This method returns the value for 'strKey' from the EAO_ResTexteProxy or,
   * if there is none or it does not know the key, the value from EGO_ResTexte.
   *
   * @param strKey the resource key
   * @return the text for the key
   */
  private String getStrRes(String strKey) {
      String strResult = null;
      if(strKey == null) {
          return EGO_ResTexte.getStringMw("EGO_Pnl_PeDataViewer.STR.ErrResTexteKeyIsNull");
      }
      if (eaoRes == null) {
          return EGO_ResTexte.getStringMw(strKey);
      }
      strResult = eaoRes.getStr(strKey);
      // A result equal to the key counts as unknown, and the text then comes from EGO_ResTexte.
      if(strKey.equals(strResult)) {
          return EGO_ResTexte.getStringMw(strKey);
      } else {
          return strResult;
      }
  }
}
