package com.jp.app.mpd.gui;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jp.app.mpd.gui.uikit.UiFixture;

import dev.kit.hud.HudRootPane;
import dev.kit.hud.MessageFrame;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

/** Starts the program as main does. */
class MPDApplicationTest {
	@Test
	void mainShowsTheHudFrameWithTitleAndContentPanes() throws Exception {
		JFrame frame = UiFixture.start().getMainFrame();
		assertTrue(frame instanceof MessageFrame);
		assertTrue(((HudRootPane) frame.getRootPane()).getContent() instanceof MPDFrameTilePane);
		assertNotNull(UiFixture.find(frame.getContentPane(), MPDFrameView$ContentPane.class, null));
	}
}
