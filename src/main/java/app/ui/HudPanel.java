package app.ui;

import app.game.Ammo;
import app.game.GameData;
import app.game.SaveStore;
import app.game.UiAssets;
import app.util.AppUtils;
import app.util.ScreenScale;
import app.util.SoundPlayer;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The gold store, laid over a screen's group: while shown, that group takes no touches.
 */
public final class HudPanel {
    /** The coin packs, products 128 to 131: price in yuan, coins. */
    public static String[][] coinPacks = { { "2", "2000" }, { "4", "4500" }, { "6", "7000" }, { "10", "12000" } };

    public Stage stage;
    public Group root;
    private Group parentGroup;
    private Label goldLabel;

    public HudPanel(Stage stage, Group parentGroup) {
        this.stage = stage;
        this.parentGroup = parentGroup;
        root = new Group();
        root.setVisible(false);
        stage.addActor(root);
        UiAssets res = UiAssets.getInstance();
        float midX = GameData.screenWidth / 2;
        float midY = GameData.screenHeight / 2;
        float width = res.dialogBox.getRegionWidth() * 0.9f;
        float height = res.dialogBox.getRegionHeight() * 0.7f;
        Image background = new Image(res.dialogBox);
        background.setPosition(midX - width / 2, midY - height / 2);
        background.setScale(0.9f, 0.7f);
        root.addActor(background);
        Image title = new Image(res.labelGoldStore);
        title.setPosition(midX - res.labelGoldStore.getRegionWidth() / 2, midY + height / 2 - ScreenScale.scaleY(45));
        root.addActor(title);
        goldLabel = new Label("", new Label.LabelStyle(res.font, Color.YELLOW));
        goldLabel.setPosition(midX - width / 2 + ScreenScale.scaleX(15), midY + height / 2 - ScreenScale.scaleY(40));
        root.addActor(goldLabel);
        com.badlogic.gdx.graphics.g2d.TextureRegion[] prices = { res.btnPrice1, res.btnPrice2, res.btnPrice3, res.btnPrice4 };
        for (int i = 0; i < prices.length; i++) {
            Image price = new Image(prices[i]);
            price.setPosition(midX + (i % 2 == 0 ? -ScreenScale.scaleX(10) - prices[i].getRegionWidth() : ScreenScale.scaleX(10)),
                    midY + ScreenScale.scaleY(30) - i / 2 * ScreenScale.scaleY(65));
            final int pack = i;
            price.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    SoundPlayer.play(UiAssets.getInstance().clickSound);
                    AppUtils.notifier.pay(String.valueOf(128 + pack), "金币×" + coinPacks[pack][1],
                            Integer.parseInt(coinPacks[pack][0]));
                }
            });
            root.addActor(price);
        }
        Image close = new Image(res.btnCancel);
        close.setPosition(midX + width / 2 - ScreenScale.scaleX(5) - res.btnCancel.getRegionWidth(), midY - height / 2);
        close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundPlayer.play(UiAssets.getInstance().clickSound);
                setShown(false);
            }
        });
        root.addActor(close);
    }

    public final void setShown(boolean shown) {
        root.setVisible(shown);
        root.setTouchable(shown ? Touchable.enabled : Touchable.disabled);
        parentGroup.setTouchable(shown ? Touchable.disabled : Touchable.enabled);
    }

    /** Called every frame: shows the gold as the pay center credits it. */
    public final void update() {
        goldLabel.setText(String.valueOf(Ammo.decode(SaveStore.coinCount)));
    }
}
