/*
 * Builds and paints the title strip of a frame: close and minimize buttons on the left, an account
 * button on the right, and a centred group of a label, a run button and a second label across the
 * full width. The constructor lays these out, links the run button to the annotated run action,
 * listens to the application's account store and the current default account, and binds
 * window-wide account keystrokes. Account changes reach propertyChange, which swaps the watched
 * account through setDefaultAccount and refreshes the button and label. Texts and resource keys
 * come from a static string table built by XOR-ing character arrays when the class loads.
 */
package com.jp.app.mpd.gui;

import com.jp.app.mpd.gui.uikit.AccountAction;
import com.jp.app.mpd.gui.uikit.ColorTheme;
import com.jp.app.mpd.gui.uikit.DesktopIntegration;
import com.jp.app.mpd.gui.uikit.ShadowLabel;
import com.jp.app.mpd.gui.uikit.UIButton;

import dev.BitUtils;
import dev.kit.hud.OsVersion;
import dev.kit.hud.TransparentPane;
import dev.kit.hud.WindowFocusTracker;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.jdesktop.application.Action;
import org.jdesktop.application.ActionGroup;
import org.jdesktop.application.ActionPopupMenu;
import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

/**
 * 窗口标题面板
 */
public class MPDFrameTilePane extends TransparentPane implements ActionListener, PropertyChangeListener {
	/**
	 * Centred row holding lblMyPhone, btnRun and lblDesktop in that order; buildLayout stretches
	 * it over all four grid columns.
	 */
	TransparentPane pnlTitle = new TransparentPane(new FlowLayout(FlowLayout.CENTER,1,0));
	TransparentPane pnlFillX = new TransparentPane();
	/**
	 * The grid constraints given in buildLayout are read by this ContentLayout, which is built
	 * with a reference to this pane.
	 */
	GridBagLayout fLayout = new ContentLayout( this );
	
	protected static final String _shortcutText;
	
	static {
		// Computed once when the class loads, from a Ctrl keystroke that has no key code.
		_shortcutText = DesktopIntegration.formatKeyStroke( KeyStroke.getKeyStroke( KeyEvent.VK_UNDEFINED, InputEvent.CTRL_MASK ));
	}
	
	ShadowLabel lblMyPhone = new ShadowLabel();
	UIButton btnRun = new RunButton( this );
	ShadowLabel lblDesktop = new ShadowLabel();
	
	// Obfuscated string table; must be initialized before the static block below uses it
	private final static String[] encodedStrings = {
		toDecodedString( toXorChars( "" ) ), toDecodedString( toXorChars( "" ) ), toDecodedString( toXorChars( "" ) ), toDecodedString( toXorChars( "" ) ), toDecodedString( toXorChars( "" ) ),
		toDecodedString( toXorChars( "" ) ), toDecodedString( toXorChars( "" ) ), toDecodedString( toXorChars( "" ) ), toDecodedString( toXorChars( "" ) ), toDecodedString( toXorChars( "" ) ),
		toDecodedString( toXorChars( "" ) ), toDecodedString( toXorChars( "" ) ), toDecodedString( toXorChars( "" ) ), toDecodedString( toXorChars( "" ) ), toDecodedString( toXorChars( "" ) ),
		toDecodedString( toXorChars( "" ) ), toDecodedString( toXorChars( "" ) ), toDecodedString( toXorChars( "" ) ), toDecodedString( toXorChars( "" ) ), toDecodedString( toXorChars( "" ) ),
		toDecodedString( toXorChars( "" ) ), toDecodedString( toXorChars( "" ) ), toDecodedString( toXorChars( "" ) ), toDecodedString( toXorChars( "" ) ), toDecodedString( toXorChars( "" ) )
	};
	
	/**
	 * Maps an account protocol to the text refreshAccountLabel shows; protocols with no entry show
	 * as the raw protocol.
	 */
	final static Map<String, String> displayNames;
	
	static {
		displayNames = new HashMap<String, String>();
		
		displayNames.put( toDecodedString( toXorChars( "" ) ), encodedStrings[ 23 ] );
		displayNames.put( toDecodedString( toXorChars( "" ) ), toDecodedString( toXorChars( "" ) ) );
		displayNames.put( toDecodedString( toXorChars( "" ) ), toDecodedString( toXorChars( "" ) ) );
	}
	
	JButton btnClose = new WindowButton( this );
	JButton btnMinimize = new WindowButton( this );
	UIButton btnAccount = new AccountButton( this );
	/**
	 * Reused on every menu opening; showAccountMenu replaces its action group each time.
	 */
	protected ActionPopupMenu pmnuChangeAccount = new ActionPopupMenu();
	
	/**
	 * The only account whose property changes this pane receives; setDefaultAccount keeps the
	 * listener registration in step with this field.
	 */
	protected Account fDefaultAccount;
	
	static final long serialVersionUID = -555796912235178256L;

	/**
	 * Any exception during setup is printed and swallowed, so a failure part way through leaves a
	 * pane that is only partly wired.
	 */
	public MPDFrameTilePane(  ) {
		super();
		
		try {
			buildLayout(  );
			
			updateUI();
			
			final MPDApplication app = MPDApplication.getApp();
			
			// On macOS a shadow offset of -1 is set on both labels and the account button, and the
			// button's shadow is switched on.
			if ( MPDApplication.isMacOs() ) {
				lblDesktop.setShadowOffset( -1 );
				lblMyPhone.setShadowOffset( -1 );
				btnAccount.setShadowOffset( -1 );
				btnAccount.setShadowEnabled( true );
			}
			
			setBackground( ColorTheme.getColor( encodedStrings[ 8 ] ) );
			
			// Looks up the action by name in the application action map built for this object,
			// which is where the @Action run method is exposed; the text is then cleared so only
			// the default icon shows.
			btnRun.setAction( Application.getInstance().getContext().getActionMap( this ).get( encodedStrings[ 7 ] ) );
			btnRun.setIcon( MPDApplication.getApp().getDefaultIcon() );
			btnRun.setText( null );
			
			// When OsVersion reports major version 6 or above, the minimize button is hidden;
			// closeWindow also changes behaviour at that version.
			if ( OsVersion.getMajorVersion() >= 6 ) {
				btnMinimize.setVisible( false );
			}
			
			// Needed so processMouseEvent receives clicks on the pane even if no mouse listener is
			// added.
			enableEvents( AWTEvent.MOUSE_EVENT_MASK );
			
			new WindowFocusTracker( this );
			
			app.getAccountStore().addPropertyChangeListener( this );
			
			// Runs after the store listener is added, so the pane observes the initial account and
			// also hears later default-account changes.
			setDefaultAccount( app.getAccount() );
			
			// Binds account shortcuts 1 to 9 to list positions 0 to 8; when MPDView.argSet is true
			// the loop stops after the first binding.
			for ( int i = 1; i <= 9; ++ i ) {
				bindKeyStroke( accountKeyStroke( i ), new AccountShortcutAction( this, i - 1 ) );
				
				if ( MPDView.argSet ) break;
			}
			
			// Index -1 gives a keystroke with no digit appended, bound to the shortcut action with
			// index -1.
			bindKeyStroke( accountKeyStroke( -1 ), new AccountShortcutAction( this, -1 ) );
			
		} catch ( Exception ex ) {
			ex.printStackTrace();
		}
	}

	@Override
	public void updateUI() {
		super.updateUI();
		
		MPDApplication.updateComponentUI( this );
	}
	
	/**
	 * Refreshes the account display name.
	 */
	public void refreshAccountLabel() {
		// Falls back in three steps: mapped display name, then the protocol itself, then table
		// entry 23 when there is no account or no protocol.
		final Account account = fDefaultAccount;
		final String key = account == null ? null : account.getProtocol();
		final String strDisplayName = key != null ? displayNames.get( key ) : null;
		
		lblMyPhone.setText( strDisplayName != null ? strDisplayName : (key != null ? key : encodedStrings[ 23 ]) );
	}
	
	/**
	 * Icons and pressed states depend on the look and feel: the Mac variant turns off border
	 * painting and adds a pressed icon, the other uses separate icon keys.
	 */
	private void buildLayout() throws Exception {
		ResourceMap resMap = Application.getInstance().getContext().getResourceMap();
		final boolean isMacLookAndFeel = isMacLookAndFeel();
		
		btnClose.setIcon( resMap.getImageIcon( isMacLookAndFeel ? encodedStrings[ 12 ] : encodedStrings[ 20 ] ) );
		btnClose.setRolloverIcon( resMap.getImageIcon( isMacLookAndFeel ? encodedStrings[ 11 ] : encodedStrings[ 13 ] ) );
		if ( isMacLookAndFeel ) {
			btnClose.setBorderPainted( false );
			btnClose.setPressedIcon( resMap.getImageIcon( encodedStrings[ 9 ] ) );
		}
		btnClose.setToolTipText( encodedStrings[ 22 ] );
		
		btnMinimize.setIcon( resMap.getImageIcon( isMacLookAndFeel ? encodedStrings[ 15 ] : encodedStrings[ 16 ] ) );
		btnMinimize.setRolloverIcon( resMap.getImageIcon( isMacLookAndFeel ? encodedStrings[ 18 ] : encodedStrings[ 10 ] ) );
		btnMinimize.setToolTipText( encodedStrings[ 17 ] );		
		if ( isMacLookAndFeel ) {
			btnMinimize.setBorderPainted( false );
			btnMinimize.setPressedIcon( resMap.getImageIcon( encodedStrings[ 21 ] ) );
		}
		
		setLayout( fLayout );
		
		lblMyPhone.setHorizontalAlignment( SwingConstants.TRAILING );
		lblMyPhone.setText( encodedStrings[ 23 ] );
		lblMyPhone.setShadowSize( 1 );
		
		btnRun.setMargin( new Insets(2,2,2,2) );
		btnRun.setFocusable( false );
		btnRun.setShadowEnabled( true );
		btnRun.setFocusCycleRoot( false );
		
		lblDesktop.setText( encodedStrings[ 14 ] );
		lblDesktop.setShadowSize( 1 );
		
		// Text sits before the icon; the placeholder text is replaced by the account's toString in
		// updateAccountButton.
		btnAccount.setHorizontalTextPosition( SwingConstants.LEADING );
		btnAccount.setShadowEnabled( true );
		btnAccount.setText( " " );
		btnAccount.setIcon( resMap.getImageIcon( encodedStrings[ 19 ] ) );
		btnAccount.setFocusCycleRoot( false );
		btnAccount.setFocusable( false );
		btnAccount.addActionListener( this );
		btnAccount.setToolTipText( "" );
		
		pnlTitle.add( lblMyPhone );
		pnlTitle.add( btnRun );
		pnlTitle.add( lblDesktop );
	  
    // The buttons use columns 0, 1 and 3, while pnlTitle spans columns 0 to 3 with all horizontal
    // weight, so it overlaps them; being added last it gets the highest index and Swing paints it
    // beneath the buttons.
    this.add( btnClose, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
          , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 4, 0, 0), 0, 0) );
	  this.add( btnMinimize, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
	          , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 0, 0, 0), 0, 0) );
	  
		this.add( btnAccount, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
	          , GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(2, 0, 2, 4), 0, 0) );
	 this.add( pnlTitle, new GridBagConstraints(0, 0, 4, 1, 1.0, 0.0
	          , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 2, 0), 0, 0) );
	
	}

	@Override
	protected void paintComponent(Graphics g) {
		final boolean argSet = MPDView.argSet;
		
		// The offsets are zero, so every translate in this method leaves the origin where it was.
		Window w = SwingUtilities.getWindowAncestor( this );
		int x_offset = 0;
		int y_offset = 0;
		
		g.translate( x_offset, y_offset );
		
		final int width = getWidth();
		final int height = getHeight();
		// Active windows get the gradient styling; inactive ones, or active ones when
		// MPDView.argSet is true, get the flat fill and bottom line further down.
		if ( w.isActive() ) {
			final Graphics2D g2 = (Graphics2D)g;
			// Old hints are saved here and restored after drawing, so the Graphics passed on to
			// children paints with its original settings.
			final Object oldAntialiasValue = g2.getRenderingHint( RenderingHints.KEY_ANTIALIASING);
			final Object oldRenderingValue = g2.getRenderingHint( RenderingHints.KEY_RENDERING);
			
			g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
			g2.setRenderingHint( RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY );
			
			g2.translate( x_offset, y_offset );
			
			background: {
				if ( isMacLookAndFeel() ) {
					// Mac styling: a vertical grey gradient ending two pixels above the bottom, a
					// light top line and two dark bottom lines; the translucent layer below runs
					// only when argSet is true.
					g2.setPaint( new GradientPaint( 0, 0, new Color( 237, 237, 237 ), 0, height - 2, new Color( 158, 162, 164 ), false ) );
					g2.fillRect( 0, 0, width, height );
					
					g2.setColor( new Color( 245, 245, 245 ) );
					g2.drawLine( 0, 0, width - 1, 0 );
					
					g.setColor( new Color( 100, 100, 100 ) );
					g.drawLine( 0, height - 2, width - 1, height - 2 );
					
					g.setColor( new Color( 184, 184, 184 ) );
					g.drawLine( 0, height - 1, width - 1, height - 1 );
					
					if (!argSet) break background;
				}
				
				// Translucent white-to-black gradient over the whole height, then a white sheen
				// over the top half, then a near-opaque white top edge, white side and bottom
				// edges, and a faint dark line one pixel above the bottom.
				g2.setPaint( new GradientPaint( 0, 0, new Color( 255, 255, 255, 64 ), 0, height - 1, new Color( 0, 0, 0, 64 ), false ) );
				g2.fillRect( 0, 0, width, height );
				
				g2.setPaint( new GradientPaint( 0, 0, new Color( 255, 255, 255, 96 ), 0, height / 2, new Color( 255, 255, 255, 48 ) ) );
				g2.fillRect( 0, 0, width, height/2 );
				
				g2.setColor( new Color( 255, 255, 255, 252 ) );
				g2.drawLine( 0, 0, width - 1, 0 );
				
				g2.setColor( new Color( 255, 255, 255, 200 ) );
				g2.drawLine( 0, 1, 0, height - 1 );
				g2.drawLine( width - 1, 1, width - 1, height - 1 );
				g2.drawLine( 0, height - 1, width - 1, height - 1 );
				
				g2.setColor( new Color( 0, 0, 0, 24 ) );
				g2.drawLine( 0, height - 2, width - 1, height - 2 );
			}
			
			g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING, oldAntialiasValue );
			g2.setRenderingHint( RenderingHints.KEY_RENDERING, oldRenderingValue );
			
			if (!argSet) {
				g.translate( -x_offset, -y_offset );
				return;
			}
		} 
		g.setColor( getBackground() );
		g.fillRect( 0, 0, width, height );
		
		// Flat style draws a one-pixel line in a theme colour along the bottom edge.
		g.setColor( ColorTheme.getColor( encodedStrings[ 24 ] ) );
		g.drawLine( 0, height - 1, width - 1, height - 1 );
		
		g.translate( -x_offset, -y_offset );
	}

	protected boolean isMacLookAndFeel() {
		return MPDApplication.getApp().getDesktopIntegration().isMacOSXLookAndFeel();
	}
	
	/**
	 * Closes the window.
	 */
	public void closeWindow() {
		// At major version 6 and above closing only hides the frame; below it a WINDOW_CLOSING
		// event goes to the enclosing window so its own close handling runs, and nothing happens
		// if there is no ancestor window.
		if ( OsVersion.getMajorVersion() >= 6 ) {
			MPDApplication.setFrameVisible( false );
			
			if ( !MPDView.argSet ) return;
		}
		
		Window w = SwingUtilities.getWindowAncestor( this );
		if ( w != null ) {
			w.dispatchEvent( new WindowEvent( w, WindowEvent.WINDOW_CLOSING ) );
		}
	}
	
	/**
	 * 最小化窗口
	 */
	public void minimizeWindow() {
		MPDApplication.setFrameVisible( false );
	}
	
	/**
	 * Handles button clicks.
	 */
  public void actionPerformed( ActionEvent e ) {
  	// Each branch compares the event source by identity; when argSet is true a matched branch does
  	// not return, so the later checks also run.
  	final boolean argSet = MPDView.argSet;
  	
  	if ( e.getSource() == btnClose ) {
  		//关闭
  		closeWindow();
  		if (!argSet) return;
  	}
  	
  	if ( e.getSource() == btnMinimize ) {
  		//最小化
  		minimizeWindow();
  		if (!argSet) return;
  	}

  	if ( e.getSource() == btnAccount ) {
  		showAccountMenu();
  	}
  }
  
	/**
	 * 运行键点击事件
	 * @param e
	 */
	@Action
	public void run( ActionEvent e ) {
    final MPDApplication app = (MPDApplication)Application.getInstance();
    
    // Holding Ctrl while running sends RUN_ALT instead of RUN; the plain RUN call is skipped
    // unless argSet is true.
    if ( BitUtils.hasBits( e.getModifiers(), ActionEvent.CTRL_MASK ) ) {
      app.handleTransfer( DocumentSource.RUN_ALT, null );
      if ( !MPDView.argSet ) return;
    }
    
  	app.handleTransfer( DocumentSource.RUN, null );
	}
  
  /*
   * (non-Javadoc)
   * @see java.awt.Component#processMouseEvent(java.awt.event.MouseEvent)
   */
  @Override
  protected void processMouseEvent(MouseEvent e) {
  	super.processMouseEvent( e );
  	
  	// A left-button double click anywhere on the pane hides the frame through minimizeWindow.
  	if ( e.getID() == MouseEvent.MOUSE_CLICKED ) {
  		if ( SwingUtilities.isLeftMouseButton( e ) ) {
	  		if ( e.getClickCount() == 2 ) {
	  			minimizeWindow();
	  		}
  		}
  	}
  }
  
	protected void updateAccountButton(  ) {
		// With no account the button is hidden and its text is cleared; revalidate is needed
		// because the text width changes the layout.
		btnAccount.setVisible( fDefaultAccount != null );
		btnAccount.setText( fDefaultAccount != null ? fDefaultAccount.toString() : null );
		revalidate();
		repaint();
	}
	
	/**
	 * Show the menu to allow the user to change their account.
	 */
	protected void showAccountMenu(  ) {
		final boolean argSet = MPDView.argSet;
		
    // Rebuilt on every call, so the menu lists the store's accounts as they are now, numbered from
    // 1 to match the constructor's keystrokes, followed by a separate group with one entry that
    // has a null account and the digitless keystroke.
    ActionGroup actionGroup = new ActionGroup();
  
    ActionGroup accountActionGroup = new ActionGroup();
    
    int i = 1;
    final Iterator<Account> it = MPDApplication.getApp().getAccountStore().getAccounts().iterator();
    while ( it.hasNext() ) {
    	accountActionGroup.add( new AccountAction( it.next(), accountKeyStroke( i ++ ) ) );
    	// With argSet true only the first account is added.
    	if (argSet) break;
    }
    
    actionGroup.add( accountActionGroup );
    
    ActionGroup manageActionGroup = new ActionGroup();

    manageActionGroup.add( new AccountAction( null, accountKeyStroke( -1 ) ) );

    actionGroup.add( manageActionGroup );
      
    pmnuChangeAccount.setActionGroup( actionGroup );
    
    btnAccount.showPopupMenu( pmnuChangeAccount );
	}
	
	protected void setDefaultAccount( Account account ) {
		// Identity check makes repeated calls with the same account a no-op; otherwise the
		// listener moves from the old account to the new one before the button and label refresh.
		if ( fDefaultAccount != account ) {
			if ( fDefaultAccount != null ) {
				fDefaultAccount.removePropertyChangeListener( this );
			}
			
			fDefaultAccount = account;
			
			if ( fDefaultAccount != null ) {
				fDefaultAccount.addPropertyChangeListener( this );
			}
			
			updateAccountButton(  );
			
			refreshAccountLabel();
		}
	}
	
  /*
   * (non-Javadoc)
   * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
   */
  public void propertyChange(PropertyChangeEvent evt) {
  	final boolean argSet = MPDView.argSet;
  	
  	final String propName = evt.getPropertyName();
  		
  	// Events from the account store are filtered by property name and switch the default account;
  	// events from an Account update the button for two property names and the label for a third.
  	if ( evt.getSource() == MPDApplication.getApp().getAccountStore() ) {
  		if ( !propName.equals( encodedStrings[ 4 ] ) ) return;
  		
  		setDefaultAccount( (Account)evt.getNewValue() );
  		if (!argSet) return;
  	}
  	
  	if ( evt.getSource() instanceof Account ) {
	  	if ( propName.equals( encodedStrings[ 3 ] )  || propName.equals( encodedStrings[ 6 ] )) {
	  		updateAccountButton(  );
	  		if (!argSet) return;
	  	}
	  	
	  	if ( propName.equals( encodedStrings[ 5 ] ) ) refreshAccountLabel();
  	}
  }
  
	/**
	 * Binds a keystroke to an action.
	 * @param stroke 
	 * @param action 
	 */
  protected void bindKeyStroke( KeyStroke stroke, javax.swing.Action action ) {
  	// The action's value under table key 0 links the keystroke in the input map to the action in
  	// the action map; binding a second action with the same key replaces the first.
  	final String key = (String)action.getValue( encodedStrings[ 0 ] );
  	
  	// WHEN_IN_FOCUSED_WINDOW makes the shortcut work while any component in the window has focus.
  	getInputMap( JComponent.WHEN_IN_FOCUSED_WINDOW ).put( stroke, key );
  	getActionMap().put( key, action );
  }

  /**
   * Gets the keystroke for the specified index.
   * @param index index of the account
   * @return the keystroke, or {@code null} if none
   */
  protected KeyStroke accountKeyStroke( int index ) {
  	// Joins an OS-dependent prefix with the index, so index 3 gives prefix plus "3" and a negative
  	// index gives the bare prefix; KeyStroke.getKeyStroke returns null if the resulting text
  	// cannot be parsed.
  	return KeyStroke.getKeyStroke( "" + (MPDApplication.getApp().isMacOs() ? encodedStrings[ 1 ] : encodedStrings[ 2 ]) + (index >= 0 ? index : "") );
  }
  
	// Decoding of the obfuscated string table

	private static char[] toXorChars( String s ) {
		char[] chars = s.toCharArray();
		// Only a one-character string is changed here, its single character XOR-ed with 0x7c;
		// empty and longer strings pass through as they are.
		if ( chars.length >= 2 ) return chars;
		if ( chars.length == 0 ) return chars;
		chars[ 0 ] ^= 0x7c;
		return chars;
	}
	
	private static String toDecodedString( char[] chars ) {
		// Each character is XOR-ed with a key chosen by its position modulo 5 (61, 109, 6, 49,
		// 124); for example the character at index 7 gives 7 % 5 = 2 and key 6. The array is
		// changed in place and the resulting string is interned.
		for ( int i = 0, length = chars.length; i < length; ++ i ) {
			int key;
			switch ( i % 5 ) {
			case 0:
				key = 61;
				break;
			case 1:
				key = 109;
				break;
			case 2:
				key = 6;
				break;
			case 3:
				key = 49;
				break;
			default:
				key = 124;
				break;
			}
			chars[ i ] ^= key;
		}
		return new String( chars ).intern();
	}
}
