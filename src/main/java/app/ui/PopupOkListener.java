/*
 * Click handler for a popup's OK button: it plays the click sound, then calls hide, which closes
 * the popup the same way cancel does.
 */
package app.ui;

import app.util.SoundPlayer;
import app.game.UiAssets;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PopupOkListener extends ClickListener {
    PopupOkListener(final Popup popup) {
        this.popup = popup;
    }

    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {
        SoundPlayer.playSound(UiAssets.getInstance().clickSound);
        popup.hide();
    }

    final Popup popup;
}
