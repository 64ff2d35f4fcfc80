/*
 * Starts the program through UiFixture and checks the main frame's type and panes, then checks
 * that version strings compare part by part.
 */
package com.jp.app.mpd.gui;

import static org.junit.jupiter.api.Assertions.assertFalse;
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

	@Test
	void versionsCompareByTheNumbersOfTheirParts() {
		// Parts compare as numbers, not text: 10 beats 9 although "1.10" sorts before "1.9" as a
		// string. Equal versions are not newer, and the first differing part decides that 2.0 is
		// newer than 1.12.3.
		assertTrue(MPDApplication.isNewerVersion("1.10", "1.9"));
		assertFalse(MPDApplication.isNewerVersion("1.9", "1.10"));
		assertFalse(MPDApplication.isNewerVersion("1.0", "1.0"));
		assertTrue(MPDApplication.isNewerVersion("2.0", "1.12.3"));
	}
}
