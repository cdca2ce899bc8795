package app.ui.lobby;

import app.game.GameData;
import app.game.UiAssets;
import app.util.AppUtils;
import app.util.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Opens a new TutorialPanel over the lobby overlay each click; the previous active panel is simply
 * replaced in Overlay.activePanel.
 */
final class StartButtonListener extends ClickListener {
   final Overlay owner;

   StartButtonListener( Overlay overlay ) {
      this.owner = overlay;
   }

   @Override
   public final void clicked( InputEvent event, float x, float y ) {
      SoundPlayer.play( UiAssets.getInstance().clickSound );
      // Mode is set before the panel is built so anything reading GameData.mode during setup sees
      // 1.
      GameData.mode = 1;
      Overlay.activePanel = new TutorialPanel( this.owner.stage, this.owner.rootGroup, this.owner.lobby, this.owner );
      Overlay.activePanel.setActive( true );
      AppUtils.deviceSearch.prepare();
   }
}
