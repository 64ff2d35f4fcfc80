package com.jp.app.mpd.gui.options;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jp.app.mpd.gui.Account;
import com.jp.app.mpd.gui.MPDApplication;
import com.jp.app.mpd.gui.MPDView;
import com.jp.app.mpd.gui.MainFrameView;
import com.jp.app.mpd.gui.ServerEntry;
import com.jp.app.mpd.gui.uikit.UiFixture;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import server.StandInServer;

/** The options page as the main frame shows it: its accounts and its topics. */
class OptionsViewTest {
    static MPDApplication app;
    static OptionsView view;
    /**
     * One account with a token and one with a null token.
     */
    static Account ann = new Account("ann", "t1"), bob = new Account("bob", null);

    @BeforeAll
    static void start() throws Exception {
        app = UiFixture.start();
        view = UiFixture.edt(() -> {
            // Added straight to the list the store returns, without any login.
            app.getAccountStore().getAccounts().add(ann);
            app.getAccountStore().getAccounts().add(bob);
            app.setAccount(bob);
            ((MainFrameView) app.getMainView()).showPreferences();
            return ((MainFrameView) app.getMainView()).getOptionsView();
        });
    }

    @Test
    void listsTheAccountsWithTheAddEntryLast() throws Exception {
        List<Object> items = UiFixture.edt(() -> {
            List<Object> list = new ArrayList<Object>();
            for (int i = 0; i < view.pnlFavorites.pnlAccount.cbxAccount.getItemCount(); i++) {
                list.add(view.pnlFavorites.pnlAccount.cbxAccount.getItemAt(i));
            }
            return list;
        });
        assertTrue(items.contains(ann) && items.contains(bob));
        // The add-account entry is the shared constant and sits after every account.
        assertSame(OptionsView_Main.addAccountEntry, items.get(items.size() - 1));
        // The selection follows the setAccount call made in start.
        assertSame(bob, UiFixture.edt(() -> view.pnlFavorites.pnlAccount.cbxAccount.getSelectedItem()));
    }

    @Test
    void addAccountEntryOpensTheAccountPageAndBackLeadsToTheTopics() throws Exception {
        assertSame(view.pnlLogin, UiFixture.edt(() -> {
            // Selecting the add entry switches to the login page at once, with an empty user id.
            view.pnlFavorites.pnlAccount.cbxAccount.setSelectedItem(OptionsView_Main.addAccountEntry);
            return view.getCurrentView();
        }));
        assertEquals("", UiFixture.edt(() -> view.edtUserId.getText()));
        assertSame(view.pnlFavorites, UiFixture.edt(() -> {
            view.btnBack.doClick();
            return view.getCurrentView();
        }));
    }

    /**
     * Clicks and reads the current page in the same edt call, so a page switch must happen within
     * the click itself.
     */
    static MPDView click(JButton button) throws Exception {
        return UiFixture.edt(() -> {
            button.doClick();
            return view.getCurrentView();
        });
    }

    @Test
    void topicButtonsLeadToLoginLogoutAboutAndContacts() throws Exception {
        StandInServer server = new StandInServer(0);
        ServerEntry entry = app.getServerStore().getSelected();
        // The entry's own port, restored in finally together with stopping the server.
        int port = entry.getPort();
        try {
            server.addAccount("bob", "t2", "Bob");
            entry.setPort(server.getPort());
            UiFixture.edt(() -> {
                // Sets the account and the main page again, as another test may have changed
                // either.
                app.setAccount(bob);
                view.showMain();
                return null;
            });
            // Without a session, the account topic's button opens the login page prefilled with
            // the account's user id.
            assertSame(view.pnlLogin, click(view.pnlFavorites.pnlAccount.getActionButton()));
            assertEquals("bob", UiFixture.edt(() -> view.edtUserId.getText()));
            UiFixture.edt(() -> {
                view.edtToken.setText("t2");
                return null;
            });
            // Login returns to the topics page at once; the session arrives later, hence the wait
            // that follows.
            assertSame(view.pnlFavorites, click(view.btnLogin));
            UiFixture.waitFor(() -> app.hasPassword() && server.getSession("bob") != null);

            // With a session, the same button logs out and stays on the topics page.
            assertSame(view.pnlFavorites, click(view.pnlFavorites.pnlAccount.getActionButton()));
            assertFalse(app.hasPassword());
            UiFixture.waitFor(() -> server.getSession("bob") == null);
        } finally {
            entry.setPort(port);
            server.stop();
        }
        // About opens the about page; Back returns to the topics before Contacts is tried.
        assertSame(view.pnlAbout, click(view.pnlFavorites.pnlAbout.getActionButton()));
        click(view.btnBack);
        click(view.pnlFavorites.pnlContacts.getActionButton());
        // The contacts topic shows the separate contact window, which is hidden again afterwards.
        assertTrue(UiFixture.edt(() -> app.getContactView().isVisible()));
        UiFixture.edt(() -> {
            app.getContactView().setVisible(false);
            return null;
        });
    }
}
