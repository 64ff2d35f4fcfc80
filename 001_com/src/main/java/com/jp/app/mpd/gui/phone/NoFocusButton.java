package com.jp.app.mpd.gui.phone;

import com.jp.app.mpd.gui.uikit.UIButton;

import java.awt.Insets;

/**
 * Button that is not focusable and is marked as borderless.
 */
class NoFocusButton extends UIButton {
    public NoFocusButton() {
        setBorderless( true );
        setFocusable( false );
    }
    @Override
    public boolean isFocusTraversable() {
        return false;
    }
    @Override
    public void updateUI() {
        super.updateUI();
        setMargin( new Insets( 1, 1, 1, 1 ) );
    }
}
