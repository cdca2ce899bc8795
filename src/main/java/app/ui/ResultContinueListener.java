package app.ui;

import app.game.Config;
import app.game.Navigator;
import app.util.AppUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * On OK it goes on to the next scene. It also drops any pending bonus, so the bonus button is not
 * offered again.
 */
final class ResultContinueListener extends ClickListener {
    ResultContinueListener(final RoundResultScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {
        final RoundResultScreen roundResultScreen = screen;
        // The sound and scene change happen before the bonus state is cleared, whether or not a
        // bonus button exists.
        AppUtils.notifier.playRoundSound();
        roundResultScreen.game.goToNextScene();
        if (screen.continueButton != null && screen.continueButton.isVisible()) {
            screen.continueButton.setVisible(false);
            Config.bonusPending = false;
            Navigator.saveBonusTaken();
        }
    }

    final RoundResultScreen screen;
}
