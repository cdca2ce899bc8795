/*
 * Result-screen stage that passes every key release to normal stage handling and also reports the
 * back key to the notifier. keyUp always returns false, whatever the superclass handled.
 */
package app.ui;

import app.util.AppUtils;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Stage;

final class ResultStage extends Stage {
    ResultStage(final RoundResultScreen owner, float width, float height) {
        super(width, height, false);
        this.owner = owner;
    }

    @Override
    public final boolean keyUp(final int keyCode) {
        super.keyUp(keyCode);
        switch (keyCode) {
            case Keys.BACK:
                // The back key reaches the notifier; the fall-through into default does nothing
                // more.
                AppUtils.notifier.onBackPressed();
            default:
                break;
        }
        return false;
    }

    final RoundResultScreen owner;
}
