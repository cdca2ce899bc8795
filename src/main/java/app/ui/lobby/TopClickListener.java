package app.ui.lobby;

import app.game.GameData;
import app.ui.Popup;
import app.util.AppUtils;
import app.util.SoundPlayer;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The online battle's leaderboard: the game centre's answer (GameData.myRecord, then rankList) for
 * today, this week or all time, one tab each.
 */
final class TopClickListener extends ClickListener {
	final LobbyScreen owner;
	private Popup board;
	private Image[] tabs;

	TopClickListener(LobbyScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(owner.resources.clickSound);
		if (board == null) {
			board = new Popup(owner.stage, owner.contentGroup, "", true, false);
			TextureRegion[] art = { owner.resources.btnDaily, owner.resources.btnWeekly, owner.resources.btnTotal };
			tabs = new Image[art.length];
			float left = GameData.screenWidth / 2 - art.length * art[0].getRegionWidth() / 2;
			for (int i = 0; i < art.length; i++) {
				final int flag = i + 1;
				tabs[i] = new Image(art[i]);
				tabs[i].setPosition(left + i * art[i].getRegionWidth(), GameData.screenHeight - art[i].getRegionHeight());
				tabs[i].addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						SoundPlayer.play(owner.resources.clickSound);
						open(flag);
					}
				});
				board.root.addActor(tabs[i]);
			}
			board.root.addAction(Actions.forever(Actions.run(new Runnable() {
				public void run() {
					if (board.root.isVisible()) {
						board.setMessage(rows());
					}
				}
			})));
		}
		open(1);
		board.setShown(true);
	}

	private void open(int flag) {
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setColor(i + 1 == flag ? Color.WHITE : Color.GRAY);
		}
		GameData.myRecord = null;
		GameData.rankList = null;
		AppUtils.notifier.requestTopScale(String.valueOf(flag));
	}

	/** Place, name, wins/losses and win rate: the player's own line first. */
	private static String rows() {
		if (GameData.myRecord == null || GameData.rankList == null) {
			return "";
		}
		String text = GameData.myRecord[4] + ". " + GameData.myRecord[0] + "  " + GameData.myRecord[1] + "/"
				+ GameData.myRecord[2] + "  " + GameData.myRecord[3] + "\n";
		for (String[] row : GameData.rankList) {
			if (row[0] != null) {
				text += "\n" + row[4] + ". " + row[0] + "  " + row[1] + "/" + row[2] + "  " + row[3];
			}
		}
		return text;
	}
}
