/*
 * Lays out a tree navigator and a viewer panel side by side in a JSplitPane, with an optional
 * title panel above. The navigator's property events drive it. A value change swaps in the viewer
 * supplied by the selected node's ESO_PropsMetaAdapter, and structural changes fall back to the
 * default content panel. Each case ends in getJSplitPane, which re-places both children and
 * restores the divider. The divider position is kept as a percentage of the width, saved when the
 * panel leaves its ancestor, reapplied on resize and optionally stored under a resource key.
 */
package de.pririria.pack.eso;

import java.awt.BorderLayout;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ImageIcon;
import javax.swing.JSplitPane;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

public class ESO_Pnl_Explorer extends ESO_JPanel implements PropertyChangeListener, AncestorListener, ComponentListener {
  protected ESO_Pnl_TreeNavigator ePnlNavi = null;
  protected ESO_JPanel ePnlContent = null;
  protected ESO_JPanel ePnlViewer = null;
  protected String strTitle = null;
  protected ImageIcon icoTitle = null;
  protected ESO_JPanel ePnlTitle = null;
  protected JSplitPane jSplitPane = null;
  /**
   * Divider position as a percentage of the split pane width; only values strictly between 0 and
   * 100 are applied, so 0 leaves the divider where it is.
   */
  protected int nPercentDivLoc = 0;
  protected String strKeyNPercentDivLoc = null;
  /**
   * The navigator's share of the width in percent, used for the first divider placement once the
   * pane has a real width.
   */
  protected int nNaviWeight = ESO_ResTexte.getIntMw("ESO_Pnl_Explorer.INT.PercentualNavigatorWidth");
  protected boolean bNaviIsLeft = true;
  /**
   * Stays true until getJSplitPane places the divider for the first time with both children
   * present and a non-zero width.
   */
  protected boolean bPnlIsVirgin = true;
  protected boolean bNaviIsNew = true;

  public ESO_Pnl_Explorer() {
    super();
    initialize();
  }

  public ESO_Pnl_Explorer(ESO_Pnl_TreeNavigator ePnlTreeNavi, ESO_JPanel ePnlDefaultContent, String strTitle) {
    super();
    this.ePnlNavi = ePnlTreeNavi;
    this.ePnlContent = ePnlDefaultContent;
    this.strTitle = strTitle;
    this.initialize();
  }

  public synchronized void propertyChange(PropertyChangeEvent e) {
    ESO_PropsMetaAdapter ePm = null;

    if ( "ESO_JTree.Val.Changed".equals(e.getPropertyName()) ) {
      try {
        ePm = (ESO_PropsMetaAdapter) e.getNewValue();
        if ( ePnlViewer != null ) {
          // The current viewer is removed first so that a new one, or the default content, can
          // take its side of the split.
          if ( bNaviIsLeft )
            this.jSplitPane.remove( ePnlViewer );
          else
            this.jSplitPane.remove( ePnlViewer );
          ePnlViewer = null;
        }
        // A null adapter leaves the viewer side empty and skips the rebuild; the default content
        // comes back only on the next getJSplitPane call.
        if ( ePm != null ) {
          ePnlViewer = ePm.getEPnlViewer();
          try{
          // A viewer implementing ESO_ViewerApi receives the node's related object before it is
          // shown; if that fails, the exception is printed and the viewer is still installed.
          if ( ePnlViewer instanceof ESO_ViewerApi ) {
          ESO_ViewerApi esoViewer = (ESO_ViewerApi)ePnlViewer;
          esoViewer.initializeViewer( ePm.getObjRelating() );
          }
          }catch(Exception ez){ ez.printStackTrace(); }
          this.getJSplitPane();
          this.revalidate();
        }
      }
      catch ( Exception ee ) {
        ee.printStackTrace();
      }
    }

    if ( "ESO_JTree.Node.Changed".equals( e.getPropertyName() ) ||
         "ESO_JTree.Node.Removed".equals( e.getPropertyName() ) ||
         "ESO_JTree.Node.Inserted".equals( e.getPropertyName() ) ||
         "ESO_JTree.Struct.Changed".equals( e.getPropertyName() ) ) {
      if ( ePnlViewer != null ) {
        if ( bNaviIsLeft )
          this.jSplitPane.remove( ePnlViewer );
        else
          this.jSplitPane.remove( ePnlViewer );
        ePnlViewer = null;
      }
      // With ePnlViewer null, getJSplitPane falls back to ePnlContent, so any tree structure
      // change shows the default content again.
      bNaviIsNew = true;
      this.getJSplitPane();
      this.revalidate();
    }
  }

  public int getNPercentDivLoc() {
    // While the panel is visible, the divider is measured again first, so the returned percentage
    // matches the screen.
    if ( this.isVisible() )
      this.ancestorRemoved( null );
    return this.nPercentDivLoc;
  }

  public void setNPercentDivLoc( int nNewVal ) {
    // Out-of-range values become 0, which componentResized treats as no preset; for example, 150
    // is stored as 0.
    if ( nNewVal < 0 || 100 < nNewVal )
      nNewVal = 0;
    this.nPercentDivLoc = nNewVal;
    if ( this.isVisible() )
      this.componentResized( null );
  }
  
  public String getStrKeyNPercentDivLoc() {
    return strKeyNPercentDivLoc;
  }

  public void setStrKeyNPercentDivLoc(String strKeyNPercentDivLoc) {
    this.strKeyNPercentDivLoc = strKeyNPercentDivLoc;
  }

  public String getStrTitle() {
    return strTitle;
  }

  public void setStrTitle( String strTitle ) {
    this.strTitle = strTitle;
    
    // A null title removes the title panel, a title with an existing panel updates it, and a first
    // title creates and adds one. A panel set through setEPnlTitle that is not an ESO_Pnl_Comment
    // makes the cast fail, and its text stays unchanged.
    if ( this.ePnlTitle != null && strTitle == null ) {
      this.remove( this.ePnlTitle );
      this.ePnlTitle = null;
      return;
    }

    if ( this.ePnlTitle != null && strTitle != null ) {
      try {
        ((ESO_Pnl_Comment)this.ePnlTitle).setIcoComment( this.icoTitle );
        ((ESO_Pnl_Comment)this.ePnlTitle).setStrComment( this.strTitle );
      }
      catch ( Exception e ) {}
      return;
    }

    if ( this.ePnlTitle == null && strTitle != null ) {
      this.add( this.getEPnlTitle(), BorderLayout.NORTH );
    }
  }

  public ImageIcon getIcoTitle() {
    return this.icoTitle;
  }

  public void setIcoTitle( ImageIcon icoTitle ) {
    this.icoTitle = icoTitle;
    
    if ( this.ePnlTitle != null && this.strTitle != null ) {
      try {
        ((ESO_Pnl_Comment)this.ePnlTitle).setIcoComment( this.icoTitle );
      }
      catch ( Exception e ) {}
    }
  }

  public boolean getBNaviIsLeft() {
    return this.bNaviIsLeft;
  }
  
  public void setBNaviIsLeft( boolean bNewNaviIsLeft ) {
    if ( bNewNaviIsLeft != this.bNaviIsLeft ) {
      if ( ePnlViewer != null ) {
        if ( bNaviIsLeft )
          this.jSplitPane.remove( ePnlViewer );
        else
          this.jSplitPane.remove( ePnlViewer );
      }
      // Both children are removed before the flag flips, so getJSplitPane can put them back on the
      // swapped sides.
      this.jSplitPane.remove(this.ePnlNavi);
      this.bNaviIsLeft = bNewNaviIsLeft;
      this.bNaviIsNew = true;
      this.getJSplitPane();
      this.revalidate();
    }
  }

  public void ancestorAdded( AncestorEvent e ) {}

  /**
   * Records the divider as a percentage. For example, a divider at 300 px in a 1000 px pane gives
   * 0.3, so 30 is stored, and with a key set it is also written through ESO_ResTexte.updateResDyn.
   */
  public void ancestorRemoved( AncestorEvent e ) {
    int nHlp = this.jSplitPane.getDividerLocation();
    double dHlp = (double)nHlp/this.jSplitPane.getWidth();
    nHlp = (int)(dHlp*100);
    this.nPercentDivLoc = nHlp;
    if ( this.strKeyNPercentDivLoc != null )
      ESO_ResTexte.updateResDyn( this.strKeyNPercentDivLoc, new Integer( nHlp ) );
  }

  public void ancestorMoved( AncestorEvent e ) {}
  public void componentShown( ComponentEvent e ) {}
  public void componentMoved( ComponentEvent e ) {}
  
  public void componentResized( ComponentEvent e ) {
    // Retries the first divider placement until the pane has a non-zero width.
    if ( this.bPnlIsVirgin )
      this.getJSplitPane();
    // A configured key takes precedence over the field, so the stored resource value is what gets
    // applied.
    if ( this.strKeyNPercentDivLoc != null )
      this.nPercentDivLoc = ESO_ResTexte.getIntMw( this.strKeyNPercentDivLoc );
    if ( 0 < this.nPercentDivLoc && 100 > this.nPercentDivLoc ) {
      double dHlp = this.nPercentDivLoc / 100.0;
      this.jSplitPane.setDividerLocation( dHlp );
    }
  }
  
  public void componentHidden( ComponentEvent e ) {}
  
  public ESO_JPanel getEPnlTitle() {
    if ( this.strTitle != null && this.ePnlTitle == null ) {
      try {
        this.ePnlTitle = new ESO_Pnl_Comment();
        ((ESO_Pnl_Comment)this.ePnlTitle).setIcoComment( this.icoTitle );
        ((ESO_Pnl_Comment)this.ePnlTitle).setStrComment( this.strTitle );
      }
      catch ( Throwable e ) {
        e.printStackTrace();
      }
    }
    return this.ePnlTitle;
  }
  
  /**
   * Passing null rebuilds the default comment panel from strTitle, or leaves no title panel when
   * the title is null.
   */
  public void setEPnlTitle( ESO_JPanel ePnlNewTitle ) {
    if ( this.ePnlTitle != null )
      this.remove( this.ePnlTitle );
    this.ePnlTitle = ePnlNewTitle;
    if ( this.ePnlTitle == null )
      this.ePnlTitle = getEPnlTitle();
    if ( this.ePnlTitle != null )
      this.add( this.ePnlTitle, BorderLayout.NORTH );
    this.revalidate();
  }

  private void initialize() {
    try {
      this.setLayout( new BorderLayout() );
      if ( strTitle != null )
        this.add( getEPnlTitle(), BorderLayout.NORTH );
      this.add( getJSplitPane(),BorderLayout.CENTER );
      // These listeners drive saving (ancestorRemoved) and restoring (componentResized) of the
      // divider percentage.
      this.addAncestorListener( this );
      this.addComponentListener( this );
    }
    catch ( Throwable e ) {
      e.printStackTrace();
    }
  }

  private JSplitPane getJSplitPane() {
    int nChildren = 0;
    int nDivider = 0;

    if ( this.jSplitPane == null ) {
      try {
          this.jSplitPane = new JSplitPane( JSplitPane.HORIZONTAL_SPLIT );
      }
      catch ( Throwable e ) {
        e.printStackTrace();
      }
    }
    else
      nDivider = jSplitPane.getDividerLocation();

    if ( this.ePnlNavi != null ) {
      	// Removing before adding keeps a single registration, because this method runs on every
      	// rebuild.
      	this.ePnlNavi.removePropertyChangeListener( this );
      	this.ePnlNavi.addPropertyChangeListener( this );
      if ( this.bNaviIsLeft )
        this.jSplitPane.setLeftComponent( this.ePnlNavi );
      else
        this.jSplitPane.setRightComponent( this.ePnlNavi );
      nChildren ++;
    }

    // Without a node-specific viewer, the default content panel is shown.
    if ( this.ePnlViewer == null )
      this.ePnlViewer = this.ePnlContent;
   	if ( this.ePnlViewer != null ) {
      if ( this.bNaviIsLeft )
        this.jSplitPane.setRightComponent( this.ePnlViewer );
      else
        this.jSplitPane.setLeftComponent( this.ePnlViewer );
      nChildren ++;
    }

    // The divider logic applies only when both sides are filled.
    if ( 2 == nChildren ) {
      // The resize weight gives extra width to the viewer: 0.0 when the viewer is on the right,
      // 1.0 when it is on the left.
      if ( this.bNaviIsLeft )
        this.jSplitPane.setResizeWeight( 0.0 );
      else
        this.jSplitPane.setResizeWeight( 1.0 );
      
      // The first placement uses nNaviWeight: 25, for example, puts the divider at 0.25 with the
      // navigator on the left or at 0.75 with it on the right. Later rebuilds restore the saved
      // pixel location.
      if ( this.bPnlIsVirgin && this.jSplitPane.getWidth() > 0 ) {
        this.bPnlIsVirgin = false;
        if ( this.bNaviIsLeft )
          this.jSplitPane.setDividerLocation( this.nNaviWeight/100.0 );
        else
          this.jSplitPane.setDividerLocation( (100-this.nNaviWeight)/100.0 );
      }
      else {
        if ( nDivider > 0 )
          this.jSplitPane.setDividerLocation( nDivider );
      }
    }
    return this.jSplitPane;
  }
}
