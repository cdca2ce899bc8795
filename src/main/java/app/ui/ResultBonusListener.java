/*
 * Handles the result screen's share button. The first click while the bonus hint is visible hides
 * the hint, clears the pending flag, saves that and adds 500 coins. Every click then reports to
 * the notifier.
 */
package app.ui;

import app.game.Config;
import app.game.Navigator;
import app.game.SaveStore;
import app.util.AppUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ResultBonusListener extends ClickListener {
    ResultBonusListener(final RoundResultScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        if (screen.bonusHint != null && screen.bonusHint.isVisible()) {
            screen.bonusHint.setVisible(false);
            Config.bonusPending = false;
            Navigator.saveBonusTaken();
            // Because the hint is hidden first, later clicks fail the check and cannot pay the 500
            // coins twice.
            SaveStore.saveCoins(SaveStore.coinCount += 500);
        }

        AppUtils.notifier.onBonusClick();
    }

    final RoundResultScreen screen;
}
