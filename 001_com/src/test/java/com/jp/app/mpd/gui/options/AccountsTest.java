package com.jp.app.mpd.gui.options;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jp.app.mpd.gui.Account;
import com.jp.app.mpd.gui.AccountStore;
import com.jp.app.mpd.gui.MPDApplication;
import com.jp.app.mpd.gui.MainFrameView;
import com.jp.app.mpd.gui.uikit.UiFixture;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import server.StandInServer;

/** Accounts added, chosen and removed on the options page are kept in the preferences (AccountStore). */
class AccountsTest {
    /** The accounts as a new start reads them from the preferences: their user ids, the current one last. */
    static List<String> stored(MPDApplication app) {
        // A separate store, loaded anew, so only what reached the preferences shows up, not the
        // application's in-memory state.
        AccountStore store = new AccountStore(app);
        store.load();
        List<String> ids = new ArrayList<String>();
        for (Account account : store.getAccounts()) {
            ids.add(account.getUserId());
        }
        // The current account's id is appended last even when it is also in the list, so it may
        // appear twice; callers read it with ids.get(ids.size() - 1).
        ids.add(store.getCurrent().getUserId());
        return ids;
    }

    static Account find(MPDApplication app, String userId) {
        // Looks the account up in the application's live store, which the combo box holds.
        return app.getAccountStore().findAccount(userId);
    }

    @Test
    void addChooseAndRemoveAreKeptInThePreferences() throws Exception {
        StandInServer server = new StandInServer(0);
        // Two accounts with no display name, enough for login to succeed.
        server.addAccount("carol", "t3", null);
        server.addAccount("dave", "t4", null);
        try {
            MPDApplication app = UiFixture.start();
            // The account current before the test, set back at its end.
            Account before = UiFixture.edt(() -> app.getAccount());
            OptionsView view = UiFixture.edt(() -> {
                app.getServerStore().getSelected().setPort(server.getPort());
                ((MainFrameView) app.getMainView()).showPreferences();
                return ((MainFrameView) app.getMainView()).getOptionsView();
            });
            for (String[] account : new String[][] {{"carol", "t3"}, {"dave", "t4"}}) {
                // the "add account" entry, then the account page's Log in
                UiFixture.edt(() -> {
                    view.pnlFavorites.pnlAccount.cbxAccount.setSelectedItem(OptionsView_Main.addAccountEntry);
                    view.edtUserId.setText(account[0]);
                    view.edtToken.setText(account[1]);
                    view.btnLogin.doClick();
                    return null;
                });
                // Each login is awaited before the next starts, so the second one added ends up
                // current.
                UiFixture.waitFor(() -> app.hasPassword());
            }
            List<String> ids = stored(app);
            assertTrue(ids.contains("carol") && ids.contains("dave"));
            assertEquals("dave", ids.get(ids.size() - 1));

            UiFixture.edt(() -> {
                // Choosing an account in the combo box alone must make it current in the
                // preferences.
                view.pnlFavorites.pnlAccount.cbxAccount.setSelectedItem(find(app, "carol"));
                return null;
            });
            ids = stored(app);
            assertEquals("carol", ids.get(ids.size() - 1));

            // removing the current account makes the next one current
            UiFixture.edt(() -> {
                view.pnlFavorites.removeCurrentAccount();
                return null;
            });
            ids = stored(app);
            assertFalse(ids.contains("carol"));
            assertEquals("dave", ids.get(ids.size() - 1));

            // leaves the program as it was for the other tests
            UiFixture.edt(() -> {
                // Logs out first, then removes whatever account is now current, and restores the
                // starting one.
                app.logout();
                view.pnlFavorites.removeCurrentAccount();
                app.setAccount(before);
                return null;
            });
            UiFixture.waitFor(() -> server.getSession("dave") == null);
        } finally {
            server.stop();
        }
    }
}
