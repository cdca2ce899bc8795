package app.ui.lobby;

import app.game.Config;
import app.game.GameData;
import app.game.Navigator;
import app.ui.Popup;
import app.util.ScreenScale;
import app.util.SoundPlayer;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Options: music, sound, vibrate and the phone/pad layout, each switched by a tap on its line and
 * kept in the settings.
 */
final class OptionsClickListener extends ClickListener {
	final LobbyScreen owner;
	private Popup options;
	private Label[] lines;

	OptionsClickListener(LobbyScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(owner.resources.clickSound);
		if (options == null) {
			options = new Popup(owner.stage, owner.contentGroup, "", true, false);
			lines = new Label[4];
			for (int i = 0; i < lines.length; i++) {
				lines[i] = new Label("", new Label.LabelStyle(owner.resources.font, Color.WHITE));
				lines[i].setPosition(GameData.screenWidth / 2 - ScreenScale.scaleX(150),
						GameData.screenHeight / 2 + ScreenScale.scaleY(60 - 32 * i));
				final int option = i;
				lines[i].addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						toggle(option);
					}
				});
				options.root.addActor(lines[i]);
			}
		}
		show();
		options.setShown(true);
	}

	final void toggle(int option) {
		switch (option) {
		case 0:
			GameData.volume = GameData.volume > 0 ? 0 : 1;
			break;
		case 1:
			GameData.soundEnabled = !GameData.soundEnabled;
			SoundPlayer.setEnabled(GameData.soundEnabled);
			break;
		case 2:
			Config.vibrate = !Config.vibrate;
			break;
		case 3:
			Config.padMode = !Config.padMode;
		}
		Navigator.savePreferences();
		SoundPlayer.play(owner.resources.clickSound);
		show();
	}

	private void show() {
		String[] text = owner.resources.optionLabels;
		lines[0].setText(text[GameData.volume > 0 ? 0 : 1]);
		lines[1].setText(text[GameData.soundEnabled ? 2 : 3]);
		lines[2].setText(text[Config.vibrate ? 4 : 5]);
		lines[3].setText(text[Config.padMode ? 7 : 6] + text[8]);
		for (Label line : lines) {
			line.setSize(line.getPrefWidth(), line.getPrefHeight());
		}
	}
}
