package com.jp.app.mpd.gui;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import dev.kit.hud.HudRootPane;
import dev.kit.hud.MessageFrame;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.nio.file.Files;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** Starts the program as main does. */
class MPDApplicationTest {
	static Component find(Container parent, Class<?> type){
		for(Component child : parent.getComponents()){
			Component found = type.isInstance(child) ? child : child instanceof Container ? find((Container) child, type) : null;
			if(found != null){
				return found;
			}
		}
		return null;
	}

	@Test
	void mainShowsTheMessageFrameWithTitleAndContentPanes() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless());
		if(MPDApplication.getApp() == null){
			System.setProperty("java.util.prefs.userRoot", Files.createTempDirectory("prefs").toString());
			MPDApplication.main(new String[0]);
		}
		final JFrame[] frame = new JFrame[1];
		for(int i = 0; i < 100 && (frame[0] == null || !frame[0].isShowing()); i++){
			Thread.sleep(100);
			SwingUtilities.invokeAndWait(() -> frame[0] = MPDApplication.getApp().getMainFrame());
		}
		assertTrue(frame[0].isShowing());
		assertTrue(frame[0] instanceof MessageFrame);
		assertTrue(((HudRootPane) frame[0].getRootPane()).getContent() instanceof MPDFrameTilePane);
		assertNotNull(find(frame[0].getContentPane(), MPDFrameView$ContentPane.class));
	}
}
