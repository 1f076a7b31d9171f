/*
 * Dialog that places an ECA_Pnl_CalInput in the centre and an OK button below it; the button
 * disposes the dialog through ECA_Dlg_CalInput_pub_Exit_actionAdapter. The constructor stores the
 * format, mode, view, result array and bundle before calling jbInit, because jbInit hands them to
 * the panel.
 */
package de.pririria.pack.eca;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;


public class ECA_Dlg_CalInput
                     extends JDialog
{

 private ResourceBundle res;

 private static final String RESKEY_OK = "STR_ECA_DLG_CI_OK";

 private String strFormat=null;

 private int nMode=-1;

 private int nView=-1;

 /**
  * Passed to the panel as the same array reference.
  */
 private int[] nArrRes=null;

 private ECA_Pnl_CalInput ecaPnlCalInput;

 BorderLayout borderLayout1 = new BorderLayout();

 JPanel pnl_Input = new JPanel();

 JButton pub_Exit = new JButton();


   public ECA_Dlg_CalInput( Frame frParent_ap,
                            String strTitle_ap,
                            String strFormat_ap,
                            int nMode_ap, int nView_ap,
                            int[] nArrRes_ar,
                            ResourceBundle res_ap
                          )
   {
    super( frParent_ap );
     setTitle( strTitle_ap );

      strFormat = strFormat_ap;
      nMode     = nMode_ap;
      nView     = nView_ap;
      nArrRes   = nArrRes_ar;
      res       = res_ap;

    // A failure in jbInit is printed, and the dialog is left partly built.
    try
    {
      jbInit();
    }
    catch( Exception e )
    {
      e.printStackTrace();
    }
  }


   public ECA_Dlg_CalInput( Frame frParent_ap,
                            String strTitle_ap,
                            String strFormat_ap,
                            int nMode_ap, int nView_ap,
                            int[] nArrRes_ar
                          )
   {
     // With no bundle, getResText falls back to its default, so the button reads "OK".
     this( frParent_ap, strTitle_ap,
           strFormat_ap, nMode_ap,
           nView_ap, nArrRes_ar, null
         );
   }


 private String getResText( String strKey_ap, ResourceBundle res_ap, String strDefault_ap )
 {
   String strResult;

   // A missing key and a null bundle both throw and land in the fallback: the default, or else the
   // key itself.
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
   this.getContentPane().setLayout(borderLayout1);

   pub_Exit.setText( getResText( RESKEY_OK, res, "OK" ) );
   pub_Exit.addActionListener(new ECA_Dlg_CalInput_pub_Exit_actionAdapter(this));
   this.getContentPane().add(pub_Exit,  BorderLayout.SOUTH);

   ecaPnlCalInput = new ECA_Pnl_CalInput( strFormat,
                                                 nMode, nView,
                                                 nArrRes,
                                                 res );
   this.getContentPane().add(ecaPnlCalInput, BorderLayout.CENTER);

   // Sizes the dialog to the preferred sizes of the button and the panel.
   pack();
 }


   void pub_Exit_actionPerformed(ActionEvent e)
   {
     // Only closes the dialog; nothing else is written here.
     dispose();
   }

}
