/*
 * Panel with a titled border around a tabbed pane. The pane holds one EGO_Pnl_TabVL tab for each
 * non-null EGO_Values entry that egoRoot.getAllValues returns. The tabs are rebuilt from scratch
 * on construction, each time the panel is shown, on revalidateContent, and on a property change
 * named "EGO_PanNat_Done" that arrives through the listener the panel registers on itself.
 */
package de.pririria.pack.ego;

import de.pririria.pack.eso.ESO_JPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.TitledBorder;
import javax.swing.event.AncestorEvent;

public class EGO_Pnl_Tab extends ESO_JPanel 
{
  
  ResourceBundle res = null;
   
  EGO_RootNat egoRoot = null;
   
  boolean bIsLife = false;
  
  private static final String RESKEY_TITLE = "STR_EGO_PNL_TAB_TITLE";

  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  TitledBorder titledBorder1;

  JPanel jPanContent = new JPanel();
  JTabbedPane jTabPaneAllViews = new JTabbedPane();
    
  public EGO_Pnl_Tab(EGO_RootNat egoRoot_asR,ResourceBundle res_asR) {
    egoRoot   = egoRoot_asR;
    res       = res_asR;
    bIsLife   = true;

  	try {
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  };

  //
  // BEGIN
  // Hier werden ALLE Panels nachgeladen.
  public void revalidateContent(EGO_RootNat egoRoot_asR)
  {
  	// A null argument keeps the current root, which is how the property-change handler triggers a
  	// plain rebuild.
  	if (egoRoot_asR!=null) egoRoot=egoRoot_asR;	
    updateScreen();
  };

  void this_ancestorAdded(AncestorEvent e)
  {
  	updateScreen();
  };
  
  void this_propertyChange(PropertyChangeEvent e)
  {
    String strTyp = e.getPropertyName();
    if ("EGO_PanNat_Done".equals(strTyp))
       revalidateContent(null);
  };
  /**
   * Returns a new adapter on each call, separate from the one jbInit registers on this panel;
   * wherever it is attached, an "EGO_PanNat_Done" event rebuilds the tabs.
   */
  public PropertyChangeListener getPropertyChangeListener()
  {
  	return new EGO_Pnl_Tab_this_propertyChangeAdapter(this);
  };
    
  //
  // END revalidate

  //-------------------------------------------------------------------------
  void jbInit() throws Exception 
  {
    titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140)),"Tabellarische Ansicht:");
    this.setLayout(borderLayout1);
    
    jPanContent.setLayout(borderLayout2);
    jPanContent.setBorder(titledBorder1);

   
	this.addAncestorListener(new EGO_Pnl_Tab_this_ancestorAdapter(this));
	this.addPropertyChangeListener(new EGO_Pnl_Tab_this_propertyChangeAdapter(this));
	
    this.add(jPanContent,  BorderLayout.CENTER);
    jPanContent.add(jTabPaneAllViews, BorderLayout.CENTER);

    // nur weil wir die Resource brauchen ist eine if Beding. noetig
	if (bIsLife) titledBorder1.setTitle(res.getString(RESKEY_TITLE));

	
	// immer alles neu setzen
	updateScreen();
  };

  //-------------------------------------------------------------------------
  private void updateScreen()
  {
	// All tabs are removed first so repeated rebuilds do not duplicate them; a null vector leaves
	// the pane empty, and null entries are skipped.
	jTabPaneAllViews.removeAll();
	EGO_Pnl_TabVal pnlValues;
	
	EGO_Values egoData;
	Vector     vAllData=null;

	// Hole Datenreferenzen
	vAllData=egoRoot.getAllValues();
	
	if (vAllData!=null)
	{
	  for (int n=0; n<vAllData.size(); n++)
	  {
		egoData=(EGO_Values) vAllData.elementAt(n);
		if (egoData!=null)
		{
	      pnlValues=new EGO_Pnl_TabVL(egoRoot,egoData,res);
  	      jTabPaneAllViews.add(pnlValues);
		};
	  };
    };	
  }

}
