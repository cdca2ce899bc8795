/*
 * Builds a modal dialog on the given stage: a hidden group holding a semi-transparent box,
 * optional OK and cancel buttons along its bottom edge, and a wrapped, centred message. The box is
 * the dialog region scaled to 0.9 by 0.5 and centred on screen. The popup stays hidden until
 * setShown(true) is called. Showing it switches off touch on parentGroup, and hiding it through
 * hide, dismiss or either button's listener switches that touch back on.
 */
package app.ui;

import app.game.GameData;
import app.game.UiAssets;
import app.util.ScreenScale;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;

public class Popup {
    public Stage stage;
    public Group root;

    /**
     * Group whose touch is switched off while the popup is shown and back on when it hides.
     */
    private Group parentGroup;
    private String message;
    private float boxWidth;
    private float boxHeight;
    private float widthScale = 0.9F;
    private float heightScale = 0.5F;
    private boolean hasOkButton;
    private boolean hasCancelButton;
    private com.badlogic.gdx.scenes.scene2d.ui.Label messageLabel;

    public Popup(Stage stage, Group parentGroup, String message, boolean hasOkButton, boolean hasCancelButton) {
        this.stage = stage;
        this.parentGroup = parentGroup;
        this.message = message;
        this.hasOkButton = hasOkButton;
        this.hasCancelButton = hasCancelButton;
        root = new Group();
        root.setVisible(false);
        stage.addActor(root);
        // For a 500 by 400 region the box is 450 by 200, and on an 800 by 480 screen its
        // bottom-left corner lands at (175, 140).
        boxWidth = UiAssets.getInstance().dialogBox.getRegionWidth() * widthScale;
        boxHeight = UiAssets.getInstance().dialogBox.getRegionHeight() * heightScale;
        float centerX = GameData.screenWidth / 2;
        float centerY = GameData.screenHeight / 2;
        Image background = new Image(UiAssets.getInstance().dialogBox);
        background.setPosition(centerX - boxWidth / 2.0F, centerY - boxHeight / 2.0F);
        // setScale shrinks the image from its bottom-left origin, so the position above, computed
        // from the scaled size, keeps the box centred.
        background.setScale(widthScale, heightScale);
        background.getColor().a = 0.9F;
        root.addActor(background);
        if (this.hasOkButton) {
            Image okButton = new Image(UiAssets.getInstance().btnOk);
            // The OK button sits on the box's bottom edge, 10 units in from the left.
            okButton.setPosition(centerX - boxWidth / 2.0F + ScreenScale.scaleX(10.0F), centerY - boxHeight / 2.0F + ScreenScale.scaleY(0.0F));
            okButton.addListener(new PopupOkListener(this));
            root.addActor(okButton);
        }

        if (this.hasCancelButton) {
            Image cancelButton = new Image(UiAssets.getInstance().btnCancel);
            // The cancel button is placed 5 units in from the box's right edge, measured with the
            // OK button's region width.
            cancelButton.setPosition(boxWidth / 2.0F + centerX - ScreenScale.scaleX(5.0F) - UiAssets.getInstance().btnOk.getRegionWidth(), centerY - boxHeight / 2.0F + ScreenScale.scaleY(0.0F));
            cancelButton.addListener(new PopupCancelListener(this));
            root.addActor(cancelButton);
        }

        messageLabel = new Label(this.message, new Label.LabelStyle(UiAssets.getInstance().font, Color.WHITE));
        messageLabel.setFontScale(1.3F);
        messageLabel.setWrap(true);
        // The message takes two-thirds of the box width, centred on that width, and starts 5 units
        // above the screen centre.
        messageLabel.setWidth(boxWidth - boxWidth / 3.0F);
        messageLabel.setPosition(centerX - (boxWidth - boxWidth / 3.0F) / 2.0F, centerY + ScreenScale.scaleY(5.0F));
        messageLabel.setAlignment(Align.center);
        messageLabel.layout();
        root.addActor(messageLabel);
    }

    public void hide() {
        setShown(false);
    }

    public final void setMessage(String text) {
        this.messageLabel.setText(text);
    }

    /**
     * root and parentGroup are always given opposite touch states, so only one of them takes input
     * at a time.
     */
    public final void setShown(boolean shown) {
        if (shown) {
            this.root.setVisible(true);
            this.root.setTouchable(Touchable.enabled);
            this.parentGroup.setTouchable(Touchable.disabled);
        } else {
            this.root.setVisible(false);
            this.root.setTouchable(Touchable.disabled);
            this.parentGroup.setTouchable(Touchable.enabled);
        }
    }

    public void dismiss() {
        setShown(false);
    }
}
