/*
 * Panel base that registers with ESO_Ui_Controller and keeps window listeners attached to
 * whichever window currently contains it. Listeners passed to addWindowListener are recorded and
 * attached to that window, and setTopLevelWindow moves them when the containing window changes,
 * appears or disappears. A panel built with useFinalCallBack set listens to its own ancestor
 * events and calls the finalCallBack hook when its window is deactivated or the panel leaves its
 * hierarchy. Property change listeners are recorded so that a null removal detaches them all.
 */
package de.pririria.pack.eso;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.LayoutManager;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

public class ESO_JPanel extends JPanel implements ESO_Ui_Globals, ESO_Finals, AncestorListener {

	/**
	 * Only stored and returned here; nothing else in this class reads it.
	 */
	private Component cParent = null;
	private Vector vPceListener = new Vector();
	/**
	 * Internal listener that calls finalCallBack on window deactivation; it is created only by
	 * ancestorAdded.
	 */
	private WindowListener wndListener = null;
	/**
	 * Window that currently holds every listener managed here, or null while the panel is outside
	 * any window.
	 */
	private Window wndTopLevel = null;
	private boolean bUseFinalCallBack = false;
	/**
	 * Only listeners that were actually attached to a window are kept, so each can be moved or
	 * detached later.
	 */
	private Vector vWndListener = new Vector();
	
	public ESO_JPanel() {
		super();
		ESO_Ui_Controller.addEsoUiObj( this );
	}
	
	public ESO_JPanel( boolean useFinalCallBack ) {
		super();
		ESO_Ui_Controller.addEsoUiObj( this );
		bUseFinalCallBack = useFinalCallBack;
		if( bUseFinalCallBack )
			addAncestorListener( this );
	}

    public ESO_JPanel( LayoutManager lO ) {
        super( lO );
        ESO_Ui_Controller.addEsoUiObj( this );
	}
	
	public Component getCParent() {
		return cParent;
	}
	
	public void setCParent( Component cParent ) {
		this.cParent = cParent; 
	}
	
	public void addPropertyChangeListener( PropertyChangeListener objPceListener ) {
		// Null and already recorded listeners are ignored; the Vector records only listeners added
		// through this method after construction. Listeners added while the superclass constructor
		// runs are attached but not recorded.
		if( objPceListener == null ) {
			return;
		} else if( vPceListener == null ) {
			super.addPropertyChangeListener( objPceListener );
			return;
		} else if( vPceListener.contains( objPceListener ) ) {
			return;
		}
		super.addPropertyChangeListener( objPceListener );
		vPceListener.add( objPceListener );
	}

	/**
	 * A null argument walks the recorded listeners from the end and detaches each; listeners
	 * attached during superclass construction were never recorded and stay.
	 */
	public void removePropertyChangeListener( PropertyChangeListener objPceListener ) {
		if( objPceListener != null ) {
			vPceListener.remove( objPceListener );
			super.removePropertyChangeListener( objPceListener );
		} else {
			for( int n = vPceListener.size() - 1; n >= 0; n-- ) {
				objPceListener = (PropertyChangeListener) vPceListener.elementAt( n );
				vPceListener.remove( objPceListener );
				super.removePropertyChangeListener( objPceListener );
			}
		}
	}
	
	/**
	 * Null and duplicate listeners are ignored. If the panel is not yet inside a window, the
	 * listener is neither attached nor recorded, so it is dropped.
	 */
	public void addWindowListener( WindowListener objWinListener ) {
		if( objWinListener == null ) {
			return;
		} else if( vWndListener.contains( objWinListener ) ) {
			return;
		}
		// Refreshes the window first so that recorded listeners follow a move before the new one
		// is attached.
		setTopLevelWindow( getTopLevelWindow( this ) );
		if( wndTopLevel != null ) {
			wndTopLevel.addWindowListener( objWinListener );
			vWndListener.add( objWinListener );
		}
	}

	public void removeWindowListener( WindowListener objWinListener ) {
		if( objWinListener != null ) {
			vWndListener.remove( objWinListener );
			if( wndTopLevel != null )
				wndTopLevel.removeWindowListener( objWinListener );
		} else {
			// A null argument detaches every recorded window listener from the current window and
			// forgets it.
			for( int n = vWndListener.size() - 1; n >= 0; n-- ) {
				objWinListener = (WindowListener) vWndListener.elementAt( n );
				vWndListener.remove( objWinListener );
				if( wndTopLevel != null )
					wndTopLevel.removeWindowListener( objWinListener );
			}
		}
	}
	
	public void setKeyBinding( String strKey, Action action ) {
		// The action key joins the key text and the current time, for example "ctrl S_<millis>".
		// Binding the same key again points the input map at a new entry, and the earlier action
		// remains in the action map.
		String strLocalId =
			strKey +
			"_" + System.currentTimeMillis();
		
		getInputMap( WHEN_IN_FOCUSED_WINDOW ).put(
			KeyStroke.getKeyStroke( strKey ),
			strLocalId
		);
		getActionMap().put(
			strLocalId,
			action
		);
	}
	
	public void setKeyBinding( int  nKeyEvent, Action action ) {
		String strLocalId =
			Integer.toString( nKeyEvent ) +
			"_" + System.currentTimeMillis();
		
		// Modifiers are 0, so only the bare key, with no Shift or Ctrl, triggers the action.
		getInputMap( WHEN_IN_FOCUSED_WINDOW ).put(
			KeyStroke.getKeyStroke( nKeyEvent, 0 ),
			strLocalId
		);
		getActionMap().put(
			strLocalId,
			action
		);
	}

	public void updateEsoUi( int nIdChanged, Object objNew ) {
		// 1: background colour changed
		if( 1 == nIdChanged ) {
			// For id 1, objNew has to be a Color or the cast throws; all other ids are ignored.
			setBackground( (Color)objNew );
		}
		return;
	}
	
	/**
	 * Reached only for panels built with useFinalCallBack set, since only that constructor adds
	 * the panel as its own ancestor listener.
	 */
	public void ancestorAdded( AncestorEvent e ) {
		Window wnd = getTopLevelWindow( this );
		
		setTopLevelWindow( wnd );
		
		if( wndTopLevel != null ) {
			// setTopLevelWindow has just moved any old internal listener to the new window; it is
			// removed there and replaced, so at most one internal listener stays attached.
			if( wndListener != null )
				wndTopLevel.removeWindowListener( wndListener );
			wndListener = new WindowListener() {
				public void windowActivated(WindowEvent ee) { }
				public void windowClosed(WindowEvent ee) { }
				public void windowClosing(WindowEvent ee) { }
				public void windowDeactivated(WindowEvent ee) {
					finalCallBack();
				}
				public void windowDeiconified(WindowEvent ee) { }
				public void windowIconified(WindowEvent ee) { }
				public void windowOpened(WindowEvent ee) { }
			};
			wndTopLevel.addWindowListener( wndListener );
		}
	}
	
	public void ancestorRemoved( AncestorEvent e ) {
		if( wndTopLevel != null && wndListener != null ) {
			// The hook fires before the internal listener is detached, so leaving the hierarchy
			// counts as a final event just like deactivation.
			finalCallBack();
			wndTopLevel.removeWindowListener( wndListener );
		}
		wndListener = null;
		setTopLevelWindow( getTopLevelWindow( this ) );
	}
	
	public void ancestorMoved( AncestorEvent e ) { }
	
	public static Window getTopLevelWindow( Container cnt ) {
		Window wnd = null;
		
		if( cnt != null ) {
			try {
				// A null parent casts without error and ends the walk with null; only a non-window
				// parent throws ClassCastException and continues one level up.
				wnd = (Window) cnt.getParent();
				return wnd;
			} catch (Exception e) {
				// parent is no window: continue upwards
			}
			return getTopLevelWindow( cnt.getParent() );
		} else {
			return null;
		}
	}
	
	private void setTopLevelWindow( Window wnd ) {
		// If the window changed, the internal and recorded listeners move from the old window to
		// the new one; if it was lost, they are detached; if one appeared, they are attached. Same
		// window or both null: nothing changes.
		if( wnd != null && wndTopLevel != null && wnd != wndTopLevel ) {
			if( wndListener != null ) {
				wndTopLevel.removeWindowListener( wndListener );
				wnd.addWindowListener( wndListener );
			}
			for( int n = 0; n < vWndListener.size(); n++ ) {
				wndTopLevel.removeWindowListener( (WindowListener)vWndListener.elementAt( n ) );
				wnd.addWindowListener( (WindowListener)vWndListener.elementAt( n ) );
			}
			wndTopLevel = wnd;
		} else if( wndTopLevel != null && wnd == null ) {
			if( wndListener != null )
				wndTopLevel.removeWindowListener( wndListener );
			for( int n = 0; n < vWndListener.size(); n++ ) {
				wndTopLevel.removeWindowListener( (WindowListener)vWndListener.elementAt( n ) );
			}
			wndTopLevel = wnd;
		} else if( wndTopLevel == null && wnd != null ) {
			if( wndListener != null )
				wnd.addWindowListener( wndListener );
			for( int n = 0; n < vWndListener.size(); n++ ) {
				wnd.addWindowListener( (WindowListener)vWndListener.elementAt( n ) );
			}
			wndTopLevel = wnd;
		}		
	}
	
	/**
	 * Empty hook for subclasses, called on window deactivation and on removal from the hierarchy
	 * when useFinalCallBack was set.
	 */
	protected void finalCallBack() { }
    
}
