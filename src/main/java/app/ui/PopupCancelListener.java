/*
 * Click handler for a popup's cancel button: it plays the click sound, then dismisses the popup,
 * which hides it and gives touch back to the group beneath.
 */
package app.ui;

import app.util.SoundPlayer;
import app.game.UiAssets;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PopupCancelListener extends ClickListener {
    PopupCancelListener(final Popup popup) {
        this.popup = popup;
    }

    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {
        SoundPlayer.playSound(UiAssets.getInstance().clickSound);
        popup.dismiss();
    }

    final Popup popup;
}
