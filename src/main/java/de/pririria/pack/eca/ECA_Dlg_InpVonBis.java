/*
 * Dialog that edits a from/to timestamp pair and an auto flag through an embedded
 * ECA_Pnl_InpVonBis, with an OK button that disposes it. A single property-change adapter listens
 * on both the dialog and the panel. this_propertyChange logs each event and re-fires the panel's
 * three value-change events under the dialog's own names, so callers register on the dialog rather
 * than on the panel. The set methods forward to the panel, so they need jbInit to have created it.
 */
package de.pririria.pack.eca;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;




public class ECA_Dlg_InpVonBis
                     extends JDialog
{



 /**
  * Fired with old and new Long values when the panel reports a new from timestamp.
  */
 public static final String STR_PCE_ECA_DLG_INPVONBIS_VALUECHANGED_FROM = "PCE_ECA_DLG_INPVONBIS_VALUECHANGED_FROM";


 public static final String STR_PCE_ECA_DLG_INPVONBIS_VALUECHANGED_TO = "PCE_ECA_DLG_INPVONBIS_VALUECHANGED_TO";


 /**
  * Fired with old and new Boolean values for the auto flag.
  */
 public static final String STR_PCE_ECA_DLG_INPVONBIS_VALUECHANGED_AUTO = "PCE_ECA_DLG_INPVONBIS_VALUECHANGED_AUTO";



  private ResourceBundle res;

 private static final String RESKEY_OK = "STR_ECA_DLG_IVB_OK";

 private ECA_Pnl_InpVonBis ecaPnlInpVonBis;

 private Frame frParent;

 private String strBorder=null;

 private long lVon = 0;

 private long lBis = 0;

 private String strFormat=null;


 private boolean bShowAuto = true;


 /**
  * Shared by the dialog and its panel, so events from both reach this_propertyChange.
  */
 PropertyChangeListener pcl;


 TitledBorder titledBorder1;
  BorderLayout borderLayout1 = new BorderLayout();
 JPanel pnl_Info = new JPanel();
 JPanel pnl_Input = new JPanel();
 JButton pub_Exit = new JButton();
  JLabel lbl_Info = new JLabel();


  public ECA_Dlg_InpVonBis( Frame frParent_ap,
                            String strTitle_ap, String strBorder_ap,
                            long lVon_ap, long lBis_ap,
                            String strFormat_ap, boolean bShowAuto_ap,
                            ResourceBundle res_ap
                          )
  {
   super( frParent_ap );
    setTitle( strTitle_ap );

     frParent  = frParent_ap;
     strBorder = strBorder_ap;
     lVon      = lVon_ap;
     lBis      = lBis_ap;
     strFormat = strFormat_ap;
     bShowAuto = bShowAuto_ap;
     res       = res_ap;

      try
      {
        jbInit();
      }
      catch( Exception e )
      {
        e.printStackTrace();
      }
  }


  public void setZstFrom( long lZst_ap )
   { ecaPnlInpVonBis.setZstFrom( lZst_ap ); }


  public void setZstTo( long lZst_ap )
   { ecaPnlInpVonBis.setZstTo( lZst_ap ); }


  public void setStateAuto( boolean bStateAuto_ap )
   { ecaPnlInpVonBis.setStateAuto( bStateAuto_ap ); }


 private String getResText( String strKey_ap, ResourceBundle res_ap, String strDefault_ap )
 {
   String strResult;

   try
     { strResult = res_ap.getString( strKey_ap ); }
   catch( Exception e )
   {
     if( strDefault_ap != null )
       strResult = strDefault_ap;
     else
       strResult = strKey_ap;
   }

   return strResult;
 }


 private void jbInit() throws Exception
 {
   // An etched border titled with strBorder, later set on the panel.
   titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134))
          ,strBorder);

   pcl = new ECA_Dlg_InpVonBis_this_propertyChangeAdapter(this);
   // The dialog also hears its own re-fired events, but those carry DLG names that match no branch
   // in this_propertyChange, so nothing loops.
   addPropertyChangeListener(pcl);

   this.getContentPane().setLayout(borderLayout1);

   pub_Exit.setText( getResText( RESKEY_OK, res, "OK" ) );
   pub_Exit.addActionListener(new ECA_Dlg_InpVonBis_pub_Exit_actionAdapter(this));
   this.getContentPane().add(pub_Exit,  BorderLayout.SOUTH);

   // The panel gets the start values, format, auto visibility and bundle here; later changes go
   // through the set methods.
   ecaPnlInpVonBis = new ECA_Pnl_InpVonBis(frParent, lVon, lBis, strFormat, bShowAuto, res );
   ecaPnlInpVonBis.setBorder( titledBorder1 );
   ecaPnlInpVonBis.addPropertyChangeListener(pcl);
   this.getContentPane().add(ecaPnlInpVonBis, BorderLayout.CENTER);

 }


   void pub_Exit_actionPerformed(ActionEvent e)
   {
     // Only closes the dialog; values reach callers through the property-change events.
     dispose();
   }

   void this_propertyChange(PropertyChangeEvent e)
   {

    System.out.println( "ECA_Dlg_InpVonBis-->this_propertyChange: "+e.getPropertyName());

    // Names must match the panel's event names exactly; any other event is only logged.
    if( e.getPropertyName().equals( "PCE_ECA_PNL_INPVONBIS_VALUECHANGED_FROM" ) )
    {

      System.out.println( "ECA_Dlg_InpVonBis-->PCE Wert 'von': alter Wert: "+(Long)e.getOldValue() );
      System.out.println( "ECA_Dlg_InpVonBis-->PCE Wert 'von': neuer Wert: "+(Long)e.getNewValue() );


      // Component.firePropertyChange drops the event when the old and new values are equal and
      // non-null.
      firePropertyChange( ECA_Dlg_InpVonBis.STR_PCE_ECA_DLG_INPVONBIS_VALUECHANGED_FROM, (Long)e.getOldValue(), (Long)e.getNewValue() );

    }


    if( e.getPropertyName().equals( "PCE_ECA_PNL_INPVONBIS_VALUECHANGED_TO" ) )
    {

      System.out.println( "ECA_Dlg_InpVonBis-->PCE Wert 'bis': alter Wert: "+(Long)e.getOldValue() );
      System.out.println( "ECA_Dlg_InpVonBis-->PCE Wert 'bis': neuer Wert: "+(Long)e.getNewValue() );


      firePropertyChange( ECA_Dlg_InpVonBis.STR_PCE_ECA_DLG_INPVONBIS_VALUECHANGED_TO, (Long)e.getOldValue(), (Long)e.getNewValue() );

    }

    if( e.getPropertyName().equals( "PCE_ECA_PNL_INPVONBIS_VALUECHANGED_AUTO" ) )
    {

      System.out.println( "ECA_Dlg_InpVonBis-->PCE Wert 'bis': alter Wert: "+(Boolean)e.getOldValue() );
      System.out.println( "ECA_Dlg_InpVonBis-->PCE Wert 'bis': neuer Wert: "+(Boolean)e.getNewValue() );


      // The auto values are cast to Boolean, unlike the Long values of the two timestamp events.
      firePropertyChange( ECA_Dlg_InpVonBis.STR_PCE_ECA_DLG_INPVONBIS_VALUECHANGED_AUTO, (Boolean)e.getOldValue(), (Boolean)e.getNewValue() );

    }

   }

}
