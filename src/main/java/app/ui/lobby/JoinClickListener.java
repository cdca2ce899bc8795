package app.ui.lobby;

import app.game.GameData;
import app.game.UiAssets;
import app.util.AppUtils;
import app.util.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Join: opens a new DeviceSearchPanel over the Bluetooth panel each click; the previous one is
 * simply replaced in BluetoothPanel.searchPanel.
 */
final class JoinClickListener extends ClickListener {
   final BluetoothPanel owner;

   JoinClickListener( BluetoothPanel panel ) {
      this.owner = panel;
   }

   @Override
   public final void clicked( InputEvent event, float x, float y ) {
      SoundPlayer.play( UiAssets.getInstance().clickSound );
      // Mode is set before the panel is built so anything reading GameData.mode during setup sees
      // 1.
      GameData.mode = 1;
      BluetoothPanel.searchPanel = new DeviceSearchPanel( this.owner.stage, this.owner.rootGroup, this.owner.lobby, this.owner );
      BluetoothPanel.searchPanel.setActive( true );
      AppUtils.deviceSearch.prepare();
   }
}
