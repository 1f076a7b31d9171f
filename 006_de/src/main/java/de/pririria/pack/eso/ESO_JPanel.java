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

/**
 * Base "JPanel"<br>
 *
 */

public class ESO_JPanel extends JPanel implements ESO_Ui_Globals, ESO_Finals, AncestorListener{


//	external Attributes
	/**
	 * I-Parent
	 */
	private Component	cParent = null;

	/**
	 * Local data...
	 */
	private Vector	vPceListener = new Vector();
	/**
	 * Internal listener made by ancestorAdded. It calls finalCallBack when the window is
	 * deactivated.
	 */
	private WindowListener	wndListener = null;

	/**
	 * Cached window that wndListener and every entry of vWndListener are registered on.
	 */
	private Window	wndTopLevel = null;

	private boolean	bUseFinalCallBack = false;
	/**
	 * Listeners taken by addWindowListener. setTopLevelWindow moves them along when the window
	 * changes.
	 */
	private Vector	vWndListener = new Vector();

//	constructors
	/**
	 * Base "JPanel"<br>
	 *
	 */

	public ESO_JPanel(){
		ESO_Ui_Controller.addEsoUiObj(this);
	}//eof ESO_JPanel



    /**
     * Base "JPanel"<br>
     *
     * @param useFinalCallBack Parameter formatted as <boolean>
     */

	public ESO_JPanel(boolean useFinalCallBack){
		ESO_Ui_Controller.addEsoUiObj(this);
		bUseFinalCallBack = useFinalCallBack;
		if(bUseFinalCallBack){
			// Only with this flag does the panel track ancestors and call finalCallBack.
			addAncestorListener(this);
		}//endif
	}//eof ESO_JPanel


	/**
	 * Base "JPanel"<br>
	 *
	 * @param lO Parameter formatted as <LayoutManager>
	 */

	public ESO_JPanel(LayoutManager lO){
		super(lO);
		ESO_Ui_Controller.addEsoUiObj(this);
	}//eof ESO_JPanel



	/**
	 * I-Parent
	 * @return  cParent
	 */
	public Component getCParent() {
		return cParent;
	}//eof getCParent



	/**
	 * I-Parent
	 * @param cParent      component to use
	 */
	public void setCParent(Component cParent) {
		this.cParent = cParent;
	}//eof setCParent



	/**
	 * The own list rejects duplicates and lets a null removal clear everything added here.
	 */
	public void addPropertyChangeListener(PropertyChangeListener objPceListener) {
		if(objPceListener == null){
			return;
		}
			/*
			 * double add attempt...
			 */
			if(vPceListener.contains(objPceListener)){
				return;
			}//endif
		super.addPropertyChangeListener(objPceListener);
		vPceListener.add(objPceListener);
	}//eof addPropertyChangeListener


	public void removePropertyChangeListener(final PropertyChangeListener objPceListener) {
		PropertyChangeListener objHlpListener = objPceListener;
		if(objHlpListener != null){
			vPceListener.remove(objHlpListener);
			super.removePropertyChangeListener(objHlpListener);
		}else{
			// Null removes every listener added through this class, last first. Listeners added by
			// other means stay.
			for(int n = vPceListener.size()-1; n >= 0; n--){
				objHlpListener = (PropertyChangeListener)vPceListener.elementAt(n);
				vPceListener.remove(objHlpListener);
				super.removePropertyChangeListener(objHlpListener);
			}//endfor
		}//endif
	}//eof removePropertyChangeListener


	/**
	 * Registers the listener at the top level window of this panel, if there is one.
	 */
	public void addWindowListener(WindowListener objWinListener){
		if(objWinListener == null){
			return;
		}
			/*
			 * double add attempt...
			 */
			if(vWndListener.contains(objWinListener)){
				return;
			}//endif
		// The window is looked up again first. Outside any window, the listener is dropped, not
		// kept for later.
		setTopLevelWindow(getTopLevelWindow(this));
		if(wndTopLevel != null){
			wndTopLevel.addWindowListener(objWinListener);
			vWndListener.add(objWinListener);
		}//endif
	}//eof addWindowListener


	public void removeWindowListener(final WindowListener objWinListener){
		WindowListener objHlpListener = objWinListener;
		if(objHlpListener != null){
			vWndListener.remove(objHlpListener);
			if(wndTopLevel != null){
				wndTopLevel.removeWindowListener(objHlpListener);
			}//endif
		}else{
			// Same null rule as for property-change listeners.
			for(int n = vWndListener.size()-1; n >= 0; n--){
				objHlpListener = (WindowListener)vWndListener.elementAt(n);
				vWndListener.remove(objHlpListener);
				if(wndTopLevel != null){
					wndTopLevel.removeWindowListener(objHlpListener);
				}//endif
			}//endfor
		}//endif
	}//eof removeWindowListener



	/**
	 * Adds a key-binding for input-focus-containment...<br>
	 * <br>
	 * This is what ist generates:<br>
	 * (Key, "Key_Millis"<br>
	 * (Key_Millis", Action)<br>
	 *
	 * @param strKey Parameter formatted as <String>
	 * @param action Parameter formatted as <Action>
	 *
	 */

	public void setKeyBinding(String strKey,
							  Action action){

			// The millisecond suffix makes the action-map key differ per call. Two calls for one
			// key in the same millisecond share it, and the later action wins.
			String strLocalId = strKey + "_" + System.currentTimeMillis();

			getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(strKey), strLocalId);
			getActionMap().put(strLocalId, action);

	}//eof setKeyBinding


	public void setKeyBinding(int nKeyEvent,
							  Action action) {

			String strLocalId = Integer.toString(nKeyEvent) + "_" + System.currentTimeMillis();

			// Modifier 0 binds only the bare key. WHEN_IN_FOCUSED_WINDOW fires while any component
			// in the window has focus.
			getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(nKeyEvent, 0), strLocalId);
			getActionMap().put(strLocalId, action);

	}//eof setKeyBinding



	public void updateEsoUi(int nIdChanged,
							Object objNew){
		/*
		 * 1: background color changed
		 */
		if(1 == nIdChanged){
			setBackground((Color)objNew);
		}//endif
	}//eof updateEsoUi



	public void ancestorAdded(final AncestorEvent e) {
		Window wnd = getTopLevelWindow(this);
		setTopLevelWindow(wnd);
		if(wndTopLevel != null){
			// The old listener is removed first, so a repeated ancestorAdded leaves only one
			// registered.
			if(wndListener != null){
				wndTopLevel.removeWindowListener(wndListener);
			}//endif
			wndListener = new WindowListener(){
				public void windowActivated(WindowEvent ee){
				}
				public void windowClosed(WindowEvent ee){
				}
				public void windowClosing(WindowEvent ee){
				}
				public void windowDeactivated(WindowEvent ee){
					finalCallBack();
				}
				public void windowDeiconified(WindowEvent ee){
				}
				public void windowIconified(WindowEvent ee){
				}
				public void windowOpened(WindowEvent ee){
				}
			};
			wndTopLevel.addWindowListener(wndListener);
		}//endif
	}//eof ancestorAdded


	public void ancestorRemoved(final AncestorEvent e) {
		if(wndTopLevel != null && wndListener != null){
			// finalCallBack runs once on removal, before the listener is detached.
			finalCallBack();
			wndTopLevel.removeWindowListener(wndListener);
		}//endif
		wndListener = null;
		setTopLevelWindow(getTopLevelWindow(this));
	}//eof ancestorRemoved


	public void ancestorMoved(final AncestorEvent e) {
	}//eof ancestorMoved


	/**
	 * Beware: this might be null!!!
	 * @param cnt Parameter formatted as <Container>
	 *
	 * @return the first parent being a <Window>
	 */
	public static Window getTopLevelWindow(Container cnt){
		if(cnt != null){
			try{
				// The direct parent is tried as a Window; a failed cast moves one level up. The
				// nearest Window ancestor is returned. Reaching a null parent returns null.
				Window wnd = (Window)cnt.getParent();
				return	(wnd);
			}catch(Exception e){
				return	(getTopLevelWindow(cnt.getParent()));
			}//endtry
		}else{
			return	(null);
		}//endif
	}//eof getTopLevelWindow



	/**
	 * *P*arent can become null...
	 * Can also switch from non-null to non-null, when combo-box changes parent back and forth...
	 * @param wnd Parameter formatted as <Window>
	 *
	 */

	private void setTopLevelWindow(Window wnd){
		// Three cases. A new window moves all listeners over. Losing the window removes them. A
		// first window adds them. The same window changes nothing.
		if(wndTopLevel != null && wnd != null && wnd != wndTopLevel){
			if(wndListener != null){
				wndTopLevel.removeWindowListener(wndListener);
				wnd.addWindowListener(wndListener);
			}//endif
			for(int n = 0; n < vWndListener.size(); n++){
				wndTopLevel.removeWindowListener((WindowListener)vWndListener.elementAt(n));
				wnd.addWindowListener((WindowListener)vWndListener.elementAt(n));
			}//endfor
			wndTopLevel = wnd;
		}else if(wndTopLevel != null && wnd == null){
			if(wndListener != null){
				wndTopLevel.removeWindowListener(wndListener);
			}//endif
			for(int n = 0; n < vWndListener.size(); n++){
				wndTopLevel.removeWindowListener((WindowListener)vWndListener.elementAt(n));
			}//endfor
			wndTopLevel = wnd;
		}else if(wndTopLevel == null && wnd != null){
			if(wndListener != null){
				wnd.addWindowListener(wndListener);
			}//endif
			for(int n = 0; n < vWndListener.size(); n++){
				wnd.addWindowListener((WindowListener)vWndListener.elementAt(n));
			}//endfor
			wndTopLevel = wnd;
		}//endif
	}//eof setTopLevelWindow



	/**
	 * &Uuml;berladbare Mitteilung an Instanzen, welche ESO_JPanel verwenden,<br>
     * und &uuml;berschreiben:<br>
	 *
	 * protected void finalCallBack(){<br>
     *   ...<br>
	 * }//eof finalCallBack<br>
	 * <br>
     *
     */

    protected void finalCallBack(){
		/*
		 * Overwritable...
		 */
	}//eof finalCallBack








}//eoc ESO_JPanel
