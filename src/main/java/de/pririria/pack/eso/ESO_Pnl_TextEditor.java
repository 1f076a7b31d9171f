/*
 * Places a single text pane in the centre of a BorderLayout panel and passes its text through.
 * setText() turns null into an empty string, and the pane's preferred size comes from resource
 * integers.
 */
package de.pririria.pack.eso;

import java.awt.BorderLayout;
import java.awt.Dimension;

public class ESO_Pnl_TextEditor extends ESO_JPanel
{
  private ESO_JTextPane eTxtPane = null;


  public ESO_Pnl_TextEditor()
  {
    super();
    initialize();
  }


  public ESO_Pnl_TextEditor( String strText )
  {
    super();
    initialize();
    setText( strText );
  }


  public String getText()
  {
    return eTxtPane.getText();
  }


  public void setText( String strNewText_asV )
  {
    if( strNewText_asV == null )
      strNewText_asV = "";
    eTxtPane.setText( strNewText_asV );
  }


  public void updateEsoUi()
  {
    setBackground( ESO_Ui_Controller.getColBgGlobal() );
  }


  private void initialize()
  {
    try
    {
      this.setLayout( new BorderLayout() );
	    this.add( getETxtPane(), BorderLayout.CENTER);
    }
    catch( Exception e )
    {
      e.printStackTrace();
    }
  }


  private ESO_JTextPane getETxtPane()
  {
    // Created on first use; if creation fails, the error is printed and the field stays null.
    if( eTxtPane == null )
    {
      try
      {
        eTxtPane = new ESO_JTextPane();
        // Width and height are read from resources under the INT.Size_X and INT.Size_Y keys.
        eTxtPane.setPreferredSize( new Dimension( ESO_ResTexte.getIntMw( "ESO_Pnl_TextEditor.INT.Size_X" ), ESO_ResTexte.getIntMw( "ESO_Pnl_TextEditor.INT.Size_Y" ) ) );
      }
      catch( Throwable e )
      {
        e.printStackTrace();
      }
    }
    return eTxtPane;
  }
}
