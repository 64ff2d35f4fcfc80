package com.jp.app.mpd.gui;

import com.jp.app.mpd.gui.file.FileView;
import com.jp.app.mpd.gui.options.OptionsView;
import com.jp.app.mpd.gui.phone.PhoneView;
import com.jp.app.mpd.gui.uikit.ActionItem;
import com.jp.app.mpd.gui.uikit.ContentView;
import com.jp.app.mpd.gui.uikit.ListenerList;
import com.jp.app.mpd.gui.uikit.ValueListener;

import dev.kit.hud.HudRootPane;
import dev.kit.hud.MessageFrame;
import dev.kit.hud.TransparentPane;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

import org.jdesktop.application.FrameView;

/**
 * The main window: a HUD frame with the title pane (MPDFrameTilePane) over the content pane
 * (MPDFrameView$ContentPane, the tool bar of views) and the current view below it. It switches between
 * the home (file) view and the options view with its about, account and notes pages, and hands every
 * incoming transfer to the file view.
 */
public class MainFrameView extends FrameView implements MainView, ValueListener<ActionItem> {
	/**
	 * The frame starts at minSize, 420 by 520; maxSize allows twice the width at the same height.
	 */
	public static Dimension minSize = new Dimension(420, 520), maxSize = new Dimension(840, 520);

	protected final MPDApplication app;
	protected MPDFrameTilePane titlePane;
	protected MPDFrameView$ContentPane contentPane;
	protected TransparentPane pnlView = new TransparentPane(new BorderLayout());
	protected FileView fileView;
	protected OptionsView optionsView;
	protected PhoneView phoneView;
	protected ContentView currentView;

	public MainFrameView(MPDApplication app){
		super(app);
		this.app = app;
	}

	/**
	 * Order matters: the tool bar must exist and hold the views before showHome selects the file
	 * view in it.
	 */
	public void build(){
		MessageFrame frame = new MessageFrame();
		frame.setTitle(app.getAppName());
		frame.setMinimumSize(minSize);
		frame.setSize(minSize);
		setFrame(frame);

		titlePane = new MPDFrameTilePane();
		((HudRootPane) frame.getRootPane()).setContent(titlePane);

		contentPane = new MPDFrameView$ContentPane(this);
		// This view follows the tool bar's selection; selecting in showView calls back here.
		contentPane.getSelectionListeners().addListener(this);
		TransparentPane pnlContent = new TransparentPane(new BorderLayout());
		pnlContent.add(contentPane, BorderLayout.NORTH);
		pnlContent.add(pnlView, BorderLayout.CENTER);
		setComponent(pnlContent);

		fileView = new FileView();
		optionsView = new OptionsView();
		phoneView = new PhoneView();
		addView(fileView);
		addView(phoneView);
		addView(optionsView);
		showHome();
	}

	/**
	 * Only ActionItem views get a tool bar entry; others can be shown only through showView.
	 */
	protected void addView(ContentView view){
		if(view instanceof ActionItem){
			contentPane.addItem((ActionItem) view);
		}
	}

	public void valueChanged(ListenerList<ActionItem> list, Object source, ActionItem value){
		// Choosing the options entry again while it is shown goes back to its main page.
		if(value == optionsView && currentView == optionsView){
			optionsView.showMain();
		}else if(value instanceof ContentView){
			showView((ContentView) value);
		}
	}

	public ContentView getCurrentView(){
		return currentView;
	}

	public OptionsView getOptionsView(){
		return optionsView;
	}

	/** Makes the view the shown one, below the tool bar. */
	public void showView(ContentView view){
		// A view already shown is neither rebuilt nor told onActivate again.
		if(view == currentView){
			return;
		}
		pnlView.removeAll();
		// Set before selectItem, so the selection event coming back to valueChanged finds the view
		// current and stops.
		currentView = view;
		pnlView.add(view.getComponent(), BorderLayout.CENTER);
		if(view instanceof ActionItem && contentPane.getSelectedItem() != view){
			contentPane.selectItem((ActionItem) view);
		}
		layoutContent();
		// Called after layout, once the view is in place.
		view.onActivate();
	}

	public void showHome(){
		showView(fileView);
	}

	public void showPreferences(){
		showView(optionsView);
		// Goes to the main page even when the options view was already shown.
		optionsView.showMain();
	}

	public void showAbout(){
		showView(optionsView);
		optionsView.showAbout();
	}

	public void showAccount(){
		showView(optionsView);
		optionsView.showAccountSetup(false);
	}

	public void showNotes(){
		showView(optionsView);
		optionsView.showUpdates();
	}

	/** Shows the current account in the title pane and updates the current page. */
	public void refresh(){
		titlePane.setDefaultAccount(app.getAccount());
		titlePane.updateAccountButton();
		MPDView page = getSidePanel();
		if(page != null){
			page.update();
			page.repaint();
		}
	}

	public MPDView getSidePanel(){
		// Null when no view is shown or the shown one is not an MPDView.
		JComponent component = currentView != null ? currentView.getComponent() : null;
		return component instanceof MPDView ? (MPDView) component : null;
	}

	public void layoutContent(){
		pnlView.revalidate();
		pnlView.repaint();
	}

	/** Shows the avatar on the account button; without one the button keeps its icon. */
	public void setAvatar(ImageIcon avatar){
		if(avatar != null){
			titlePane.btnAccount.setIcon(avatar);
		}
	}

	/**
	 * Takes a transfer (the clipboard when it is null) into the file view: the first file of a file list, or the
	 * text, becomes the file view's source; then the file view acts for the source (e.g. sends on Run).
	 */
	public void handleTransfer(DocumentSource source, Transferable transferable){
		// The file view is shown first, even if the transfer turns out empty or fails.
		showView(fileView);
		try {
			// Without a transferable, the system clipboard is read.
			Transferable contents = transferable != null ? transferable : Toolkit.getDefaultToolkit().getSystemClipboard().getContents(this);
			if(contents != null && contents.isDataFlavorSupported(DataFlavor.javaFileListFlavor)){
				List<?> files = (List<?>) contents.getTransferData(DataFlavor.javaFileListFlavor);
				if(!files.isEmpty()){
					// Only the first file is used; an empty list leaves the source unchanged.
					fileView.setSource(((File) files.get(0)).getPath());
				}
			}else if(contents != null && contents.isDataFlavorSupported(DataFlavor.stringFlavor)){
				// A file list wins over text when both are offered; the text is trimmed.
				fileView.setSource(((String) contents.getTransferData(DataFlavor.stringFlavor)).trim());
			}
		} catch(Exception e){
			// Failures are only printed; selectDocument still runs with the earlier source.
			e.printStackTrace();
		}
		fileView.selectDocument(source);
	}
}
