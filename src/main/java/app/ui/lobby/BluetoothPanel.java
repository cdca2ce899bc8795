package app.ui.lobby;

import app.game.GameData;
import app.game.UiAssets;
import app.ui.scene.RoomScreen;
import app.util.ScreenScale;
import app.util.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The two-player host/join panel over the lobby.
 */
final class BluetoothPanel {
	static BluetoothPanel instance;
	/** The device search opened by Join. */
	static DeviceSearchPanel searchPanel;

	Stage stage;
	Group rootGroup;
	LobbyScreen lobby;
	private Group parentGroup;

	BluetoothPanel(LobbyScreen lobby, Stage stage, Group parentGroup) {
		this.lobby = lobby;
		this.stage = stage;
		this.parentGroup = parentGroup;
		UiAssets res = UiAssets.getInstance();
		rootGroup = new Group();
		rootGroup.setVisible(false);
		stage.addActor(rootGroup);
		float midX = GameData.screenWidth / 2;
		float midY = GameData.screenHeight / 2;
		float width = res.dialogBox.getRegionWidth() * 0.9f;
		float height = res.dialogBox.getRegionHeight() * 0.5f;
		Image background = new Image(res.dialogBox);
		background.setPosition(midX - width / 2, midY - height / 2);
		background.setScale(0.9f, 0.5f);
		rootGroup.addActor(background);

		Image host = new Image(res.btnHost);
		host.setPosition(midX - ScreenScale.scaleX(20) - res.btnHost.getRegionWidth(), midY);
		host.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundPlayer.play(UiAssets.getInstance().clickSound);
				GameData.mode = 0;
				BluetoothPanel.this.lobby.transitionTo(new RoomScreen(BluetoothPanel.this.lobby.getGame()),
						Actions.fadeOut(0.2f));
			}
		});
		rootGroup.addActor(host);
		Image join = new Image(res.btnGuest);
		join.setPosition(midX + ScreenScale.scaleX(20), midY);
		join.addListener(new JoinClickListener(this));
		rootGroup.addActor(join);
		Image close = new Image(res.btnCancel);
		close.setPosition(midX + width / 2 - ScreenScale.scaleX(5) - res.btnCancel.getRegionWidth(),
				midY - height / 2);
		close.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundPlayer.play(UiAssets.getInstance().clickSound);
				setActive(false);
			}
		});
		rootGroup.addActor(close);
	}

	/** Called every frame while the lobby shows. */
	final void update() {
		if (searchPanel != null && searchPanel.root.isVisible()) {
			searchPanel.updateAnimation();
		}
	}

	/** While shown, the lobby underneath takes no touches. */
	final void setActive(boolean active) {
		rootGroup.setVisible(active);
		rootGroup.setTouchable(active ? Touchable.enabled : Touchable.disabled);
		parentGroup.setTouchable(active ? Touchable.disabled : Touchable.enabled);
	}
}
