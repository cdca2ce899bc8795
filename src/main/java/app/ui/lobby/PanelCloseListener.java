package app.ui.lobby;

import app.game.UiAssets;
import app.util.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Close button handler: plays the click sound and hides the panel, which also deactivates the
 * Bluetooth panel.
 */
final class PanelCloseListener extends ClickListener {
   final DeviceSearchPanel owner;

   PanelCloseListener( DeviceSearchPanel panel ) {
      this.owner = panel;
   }

   @Override
   public final void clicked( InputEvent event, float x, float y ) {
      SoundPlayer.play( UiAssets.getInstance().clickSound );
      this.owner.hide();
   }
}
