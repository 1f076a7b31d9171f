/*
 * Abstract dialog base that registers with ESO_Ui_Controller and, when shown, centres itself on
 * the parent given to its constructor. showAndLocateLater and disposeLater queue their work on the
 * Swing event thread. The flag bShowAndLocateLaterCalled, guarded by the dialog's monitor, lets a
 * dispose queued after a pending deferred show wait until the dialog is on screen. A modal dialog
 * is published as the controller's current parent while it is open, and the previous parent is
 * restored afterwards.
 */
package de.pririria.pack.eso;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

public abstract class ESO_JDialog extends JDialog implements ESO_Ui_Globals, ESO_Finals {
	
	/**
	 * Size codes for showAndLocate(int,int): 0 picks a fraction of the usable screen area, and any
	 * negative value picks its full extent.
	 */
	public static final int N_USE_OPT_SIZE = 0;
	public static final int N_USE_MAX_SIZE = -1;
	
	/**
	 * Component the dialog is centred on; it stays null with the no-argument constructor, and
	 * setLocationRelativeTo then centres the dialog on the screen.
	 */
	protected Component compParent = null;
	
	private boolean bShowAndLocateLaterCalled = false;
	
	private static final long L_SLEEP = 500;
	
	public ESO_JDialog() {
		super();
		ESO_Ui_Controller.addEsoUiObj( this );
	}
	
	public ESO_JDialog( JDialog dlgParent ) {
		super(dlgParent);
		compParent = dlgParent;
		ESO_Ui_Controller.addEsoUiObj( this );
	}
	
	public ESO_JDialog( Frame frParent ) {
		super(frParent);
		compParent = frParent;
		ESO_Ui_Controller.addEsoUiObj( this );
	}
	
	protected void finalize() throws Throwable {
		ESO_Ui_Controller.removeEsoUiObj( this );
		super.finalize();
	}
	
	public synchronized void disposeLater() {
		final ESO_JDialog dlgToShow = this;
		// The wait below applies only if showAndLocateLater ran earlier on this dialog and its
		// show has not run yet.
		final boolean bDeferred = bShowAndLocateLaterCalled;
		
		bShowAndLocateLaterCalled = false;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// Polls every L_SLEEP milliseconds on the event thread itself, so the event thread
				// is blocked for as long as the dialog stays off screen.
				while ( bDeferred && !dlgToShow.isShowing() ) {
					try {
						Thread.sleep( L_SLEEP );
					} catch (Exception e) {
					}
				}
				dlgToShow.dispose();
			}
		});
	}
	
	public synchronized void showAndLocateLater() {
		final ESO_JDialog dlgToShow = this;
		
		bShowAndLocateLaterCalled = true;		
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				synchronized( dlgToShow ) {
					// Cleared under the dialog's monitor just before showing, so a disposeLater
					// called from this point on no longer waits.
					dlgToShow.bShowAndLocateLaterCalled = false;
				}
				dlgToShow.showAndLocate();
			}
		});
	}

	public void showAndLocate() {
		Component cpHlp;

		setLocationRelativeTo( compParent );
		
		if( isModal() ) {
			// take stock if present CParent:
			cpHlp = ESO_Ui_Controller.getCParent();

			// A modal show blocks until the dialog closes, so the controller's parent refers to
			// this dialog for exactly that time and is then set back to the saved one.
			ESO_Ui_Controller.setCParent( this );
			super.show();
			ESO_Ui_Controller.setCParent( cpHlp );
		} else {
			super.show();
		}	
	}
	
	public void showAndLocate( int nWidth, int nHeight ) {
		
		// On a 1920x1080 usable area, (0,0) gives 640x216 and (-1,0) gives 1920x216; a positive
		// value is kept as given.
		if( nWidth <= 0 || nHeight <= 0 ) {
			// optimal size: a fraction of the maximum window bounds, otherwise the full bounds
			if( nWidth == N_USE_OPT_SIZE ) {
				nWidth = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().width;
				nWidth /= 3;
			} else if( nWidth < 0 ) {
				nWidth = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().width;
			}
			if( nHeight == N_USE_OPT_SIZE ) {
				nHeight = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().height;
				nHeight /= 5;
			} else if( nHeight < 0 ) {
				nHeight = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().height;
			}
		}
		
		setSize( nWidth, nHeight );
		
		showAndLocate();
	}
	
}
