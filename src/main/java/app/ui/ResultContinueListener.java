/*
 * Handles the result screen's OK button: it plays the round sound and moves the scene on. If the
 * bonus hint is still showing, it also drops the pending bonus and saves that without paying any
 * coins.
 */
package app.ui;

import app.game.Config;
import app.game.Navigator;
import app.util.AppUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ResultContinueListener extends ClickListener {
    ResultContinueListener(final RoundResultScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {
        AppUtils.notifier.playRoundSound();
        screen.scene.goToNextScene();
        if (screen.bonusHint != null && screen.bonusHint.isVisible()) {
            screen.bonusHint.setVisible(false);
            Config.bonusPending = false;
            Navigator.saveBonusTaken();
        }
    }

    final RoundResultScreen screen;
}
