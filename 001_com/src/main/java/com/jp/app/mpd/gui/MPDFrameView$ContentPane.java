/*
 * Content pane for a frame view: it keeps the FrameView it was built with and applies the
 * application's component UI update whenever the look and feel is refreshed.
 */
package com.jp.app.mpd.gui;

import com.jp.app.mpd.gui.uikit.ToolBarViewController;

import org.jdesktop.application.FrameView;

class MPDFrameView$ContentPane extends ToolBarViewController {

	final FrameView frameView;
	
  static final long serialVersionUID = -4624621586841938585L;
  
  public MPDFrameView$ContentPane( FrameView theFrameView ) {
  	super();
  	
  	this.frameView = theFrameView;
  	
  	updateUI();
  }
  
  @Override
  public void updateUI() {
  	super.updateUI();
  	
  	MPDApplication.updateComponentUI( this );
  }
}
