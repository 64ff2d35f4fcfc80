/*
 * Runnable that refreshes the options view's favorites panel when it runs.
 */
package com.jp.app.mpd.gui.options;

class FavoritesRefresher implements Runnable {
  final OptionsView view;
  FavoritesRefresher(OptionsView view) {
    this.view = view;
  }
  public void run() {
    view.pnlFavorites.update();
  }
}
