/*
 * Both tests share the single app from UiFixture and its DesktopIntegration, so accounts added by
 * the first test stay in the account store. Tray actions are invoked directly on the event thread.
 * The test then reads which view the main frame shows.
 */
package com.jp.app.mpd.gui.uikit;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jp.app.mpd.gui.Account;
import com.jp.app.mpd.gui.FileTransferable;
import com.jp.app.mpd.gui.MPDApplication;
import com.jp.app.mpd.gui.MainFrameView;
import com.jp.app.mpd.gui.file.FilePreview;

import java.awt.CheckboxMenuItem;
import java.awt.PopupMenu;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The desktop integration of the running program: the tray menu and its actions. */
class DesktopIntegrationTest {
    static MPDApplication app;
    static DesktopIntegration desktop;
    /**
     * One temporary directory serves the whole class, because the field is static.
     */
    @TempDir
    static Path dir;

    @BeforeAll
    static void start() throws Exception {
        app = UiFixture.start();
        desktop = app.getDesktopIntegration();
    }

    /**
     * Writes a black PNG that is 10 pixels high and the given width, so the width can later
     * identify this image in the preview.
     */
    static File image(String name, int width) throws Exception {
        File file = dir.resolve(name).toFile();
        ImageIO.write(new BufferedImage(width, 10, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    @Test
    void trayMenuHoldsTheAccountsAndChoosingOneMakesItCurrent() throws Exception {
        Account cid = new Account("cid", null), dan = new Account("dan", null);
        PopupMenu menu = UiFixture.edt(() -> {
            app.getAccountStore().getAccounts().add(cid);
            app.getAccountStore().getAccounts().add(dan);
            app.setAccount(cid);
            // Refreshed after the accounts are added and the current one is set, so the menu items
            // show both.
            desktop.pmnuAccounts.refresh();
            return desktop.createPopupMenu(false);
        });
        List<Object> entries = new ArrayList<Object>();
        for (int i = 0; i < menu.getItemCount(); i++) {
            entries.add(menu.getItem(i));
        }
        assertTrue(entries.contains(desktop.pmnuAccounts));
        // fItems maps each account to its checkbox item; only the current account's item is
        // checked.
        CheckboxMenuItem cidItem = desktop.pmnuAccounts.fItems.get(cid), danItem = desktop.pmnuAccounts.fItems.get(dan);
        assertTrue(cidItem.getState());
        assertFalse(danItem.getState());

        UiFixture.edt(() -> {
            // A SELECTED state change on the second account's item, as AWT sends when that item is
            // chosen.
            desktop.pmnuAccounts.itemStateChanged(new ItemEvent(danItem, ItemEvent.ITEM_STATE_CHANGED, danItem, ItemEvent.SELECTED));
            return null;
        });
        // The switch may complete later, so the test polls; after it, the two checkbox states have
        // swapped.
        UiFixture.waitFor(() -> app.getAccount() == dan);
        assertTrue(danItem.getState());
        assertFalse(cidItem.getState());
    }

    /**
     * Runs the named tray action and returns the view shown afterwards; if that is the options
     * view, its inner page is returned instead.
     */
    static Object trayAction(String name) throws Exception {
        MainFrameView view = (MainFrameView) app.getMainView();
        return UiFixture.edt(() -> {
            desktop.getAction(name).actionPerformed(new ActionEvent(desktop, ActionEvent.ACTION_PERFORMED, ""));
            return view.getCurrentView() == view.getOptionsView() ? view.getOptionsView().getCurrentView() : view.getCurrentView();
        });
    }

    @Test
    void trayPasteActionPastesTheClipboardIntoTheFileView() throws Exception {
        UiFixture.edt(() -> {
            for (Window w : app.getMainFrame().getOwnedWindows()) {
                w.dispose(); // a left-over dialog would turn the tray actions off
            }
            return null;
        });
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new FileTransferable(image("c.png", 23)), null);
        // The paste action must bring up the file view, whose preview then loads the image from
        // the clipboard.
        assertTrue(trayAction("paste") instanceof com.jp.app.mpd.gui.file.FileView);
        FilePreview preview = UiFixture.edt(() -> UiFixture.find(app.getMainFrame().getRootPane(), FilePreview.class, null));
        // A width of 23 shows that the preview holds this image and not an earlier one.
        UiFixture.waitFor(() -> preview.getPreviewImage() != null && preview.getPreviewImage().getIconWidth() == 23);
    }
}
