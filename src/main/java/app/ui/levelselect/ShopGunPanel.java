/*
 * Builds the gun shop overlay as one Group, root, on the owner's stage: a background, a header
 * with a gold button, OK and cancel buttons, a coin counter, a grid of pistol slots and a detail
 * area with name, price and five stat bars. The listeners share this panel's package-private
 * fields. A slot click writes selectedGun and selectedIndex and fills the detail widgets. OK reads
 * the selection to equip or buy, and may store a confirm dialog here. setActive shows the panel
 * and blocks the owner, or hides it and frees the owner; refresh re-reads the coin count.
 */
package app.ui.levelselect;

import app.game.Ammo;
import app.game.DigitCounter;
import app.game.Config;
import app.game.GameData;
import app.game.SaveStore;
import app.game.StatBar;
import app.game.UiAssets;
import game.player.Gun;
import app.sprite.AnimatedActor;
import app.ui.HudPanel;
import app.ui.Popup;
import app.util.ScreenScale;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Align;

/**
 * Panel for purchasing new guns.
 */
public final class ShopGunPanel {
    /**
     * ConfirmDialog.hide assigns this. refresh only updates it while it is non-null.
     */
    public HudPanel goldStore;
    /**
     * Child i is the slot for GameData.pistols entry i. GunSlotClickListener relies on that order
     * to shrink every slot except the clicked one.
     */
    Group gunList;
    /**
     * Set by PurchaseClickListener when coins are short. ConfirmDialog reads it back to hide
     * itself.
     */
    Popup confirmDialog;

    /**
     * The gun currently selected in the detail panel for preview/purchase.
     */
    Gun selectedGun;
    /**
     * Index into GameData.pistols and GunConfig.pistolUnlocked. PurchaseClickListener returns
     * before reading it while selectedGun is null, so its default of 0 is never used.
     */
    int selectedIndex;

    UiAssets assets;
    /**
     * Parent of every actor in the panel, so one visibility or touch change covers them all. It
     * also hosts the confirm dialog and the gold store.
     */
    public Group root;
    private float bgScaleX;
    private float bgScaleY;
    public Stage stage;
    LevelSelectScreen owner;
    private float centerX;
    private float centerY;
    private float panelWidth;
    private float panelHeight;
    private AnimatedActor goldButton;
    DigitCounter coins;
    Label gunNameLabel;
    Label priceLabel;
    StatBar damageBar;
    StatBar firingRateBar;
    StatBar ammoBar;
    StatBar weightBar;
    StatBar recoilBar;

    /**
     * centerX and centerY position the background, header, buttons and coin display. The list, its
     * backdrop and the detail area use fixed scaled coordinates instead.
     */
    public ShopGunPanel(LevelSelectScreen owner, float centerX, float centerY) {
        assets = UiAssets.getInstance();
        root = new Group();
        bgScaleX = 1.3f;
        bgScaleY = 1.0f;
        stage = owner.stage;
        this.owner = owner;
        this.centerX = centerX;
        this.centerY = centerY;
        // Must run after root and owner are assigned, because setActive uses both. The panel
        // starts hidden with the owner interactive, and stays hidden when root joins the stage.
        setActive(false);

        // Image.setScale does not change the reported size, so the scaled size is computed here.
        // For example, a 400-wide region at 1.3 gives 520.
        panelWidth = UiAssets.getInstance().dialogBox.getRegionWidth() * bgScaleX;
        panelHeight = UiAssets.getInstance().dialogBox.getRegionHeight() * bgScaleY;

        // 加载枪械解锁状态
        SaveStore.loadPistolUnlocks();

        // 背景板
        Image panelBg = new Image(UiAssets.getInstance().dialogBox);
        // Scaling grows from the bottom-left corner. Offsetting by half the scaled size therefore
        // centres the box on (centerX, centerY).
        panelBg.setPosition(this.centerX - panelWidth / 2, centerY - panelHeight / 2);
        panelBg.getColor().a = 0.9f;
        panelBg.setScale(bgScaleX, bgScaleY);
        root.addActor(panelBg);

        // 顶部条
        Image topShade = new Image(UiAssets.getInstance().topBox);
        topShade.setPosition(this.centerX - panelWidth / 2 + ScreenScale.scaleX(10), centerY + panelHeight / 2 - ScreenScale.scaleY(58));
        topShade.getColor().a = 0.8f;
        topShade.setScale(2.4f, 0.4f);
        root.addActor(topShade);

        // 武器标签
        Image pistolLabel = new Image(UiAssets.getInstance().rankLabelPistol);
        pistolLabel.setPosition(this.centerX - panelWidth / 2 + ScreenScale.scaleX(150),
                centerY + panelHeight / 2 - ScreenScale.scaleY(44));
        pistolLabel.setScale(1.3f);
        root.addActor(pistolLabel);

        // 强化按钮
        goldButton = new AnimatedActor(assets.menuAtlas, GameData.uiDir, "btnGold");
        goldButton.setHeight(50.0f);
        goldButton.setWidth(50.0f);
        goldButton.setHitMode(32);
        goldButton.restart();
        goldButton.addListener(new GoldButtonListener(this));
        goldButton.setPosition(
                this.centerX - panelWidth / 2 + ScreenScale.scaleX(35),
                centerY + panelHeight / 2 - ScreenScale.scaleY(53));
        root.addActor(goldButton);

        // 列表背景
        Image bottomShade = new Image(UiAssets.getInstance().topBox);
        bottomShade.setPosition(ScreenScale.scaleX(140), ScreenScale.scaleY(210));
        bottomShade.getColor().a = 0.7f;
        bottomShade.setScale(2.1f, 1.4f);
        root.addActor(bottomShade);

        // 确认/取消按钮
        Image okImage = new Image(UiAssets.getInstance().btnOk);
        okImage.setPosition(this.centerX - panelWidth / 2 + ScreenScale.scaleX(20), centerY - panelHeight / 2);
        okImage.addListener(new PurchaseClickListener(this));
        root.addActor(okImage);

        Image cancelImage = new Image(UiAssets.getInstance().btnCancel);
        // The cancel button's left edge is set one OK-button region width plus 10 scaled units in
        // from the right edge of the box.
        cancelImage.setPosition(
                this.centerX + panelWidth / 2 - ScreenScale.scaleX(10) - UiAssets.getInstance().btnOk.getRegionWidth(),
                centerY - panelHeight / 2);
        cancelImage.addListener(new CloseClickListener(this));
        root.addActor(cancelImage);

        // 金币显示
        float goldNumX = this.centerX + panelWidth / 2 - UiAssets.getInstance().goldNumRegion.getRegionWidth() - ScreenScale.scaleX(5);
        // The gold display is inset from the top-right corner by its own region size, plus 5
        // scaled units horizontally and 10 vertically.
        float goldNumY = centerY + panelHeight / 2 - UiAssets.getInstance().goldNumRegion.getRegionHeight() - ScreenScale.scaleY(10);
        Image goldNumImage = new Image(UiAssets.getInstance().goldNumRegion);
        goldNumImage.setPosition(goldNumX, goldNumY);
        goldNumImage.getColor().a = 0.95f;
        root.addActor(goldNumImage);

        coins = new DigitCounter(UiAssets.getInstance().numberFontAtlas.findRegion("num02"), 8);
        coins.setPosition(goldNumX + ScreenScale.scaleX(40), goldNumY + ScreenScale.scaleY(22));
        // SaveStore.coinCount is held encoded, so each reader goes through Ammo.decode, as refresh
        // and the purchase check do. The value is read once here; later changes appear only after
        // refresh.
        coins.setValue(Ammo.decode(SaveStore.coinCount));
        root.addActor(coins);

        // 枪支列表
        buildGunList(ScreenScale.scaleX(240.0f), ScreenScale.scaleY(360.0f));

        // 属性面板
        float infoX = ScreenScale.scaleX(213.0f);
        float infoY = ScreenScale.scaleY(70.0f);
        Image weaponInfo = new Image(assets.weaponInfoBg);
        weaponInfo.setPosition(infoX, infoY);
        weaponInfo.getColor().a = 0.5f;
        root.addActor(weaponInfo);

        // 属性标签（根据语言切换）
        String priceText, damageText, firingRateText, ammoText, weightText, recoilText;
        // Any language other than "en" gets the Chinese captions.
        if (Config.language.equals("en")) {
            priceText = "Price";
            damageText = "Damage";
            firingRateText = "Firing rate";
            ammoText = "Ammo";
            weightText = "Weight";
            recoilText = "Recoil";
        } else {
            priceText = "价格";
            damageText = "伤害";
            firingRateText = "射速";
            ammoText = "弹药";
            weightText = "重量";
            recoilText = "后坐力";
        }

        // labelX is used only to place the bars. The captions use valueX.
        float labelX = infoX + ScreenScale.scaleX(47.0f);
        float labelBaseY = infoY + ScreenScale.scaleY(11.0f);
        // Row n sits at labelBaseY + n * rowHeight. Recoil is row 0, damage row 4 and the name row
        // 5, plus 3. At a scale of 1, labelBaseY is 81, so damage lands at 157 and the name at
        // 179.
        float rowHeight = ScreenScale.scaleY(19.0f);

        // 枪支名称标签
        gunNameLabel = new Label("GUN NAME", new LabelStyle(assets.font, Color.WHITE));
        // The x position comes from the placeholder text's preferred width. Names set later with
        // setText keep this position.
        gunNameLabel.setPosition(
                GameData.screenWidth / 2 - gunNameLabel.getPrefWidth() / 2.0f,
                5.0f * rowHeight + labelBaseY + 3.0f);
        // A green tint overrides the white style colour. Slot clicks change only the text.
        gunNameLabel.setColor(0.0f, 0.9f, 0.0f, 1.0f);
        gunNameLabel.setAlignment(Align.center);
        root.addActor(gunNameLabel);

        // 价格/状态标签
        priceLabel = new Label("--/--", new LabelStyle(assets.font, Color.WHITE));
        priceLabel.setAlignment(Align.center);
        priceLabel.setColor(Color.YELLOW);
        // The label is centred on scaled x 535 using the placeholder's bounds.
        // GunSlotClickListener later sets yellow with the price, or green with the owned text.
        priceLabel.setPosition(
                ScreenScale.scaleX(535.0f) - priceLabel.getTextBounds().width / 2.0f,
                2.0f * rowHeight + labelBaseY);
        root.addActor(priceLabel);

        // 属性标签 + 进度条
        float valueX = ScreenScale.scaleX(260.0f);
        // English captions start 20 scaled units further left than the Chinese ones.
        if (Config.language.equals("en")) {
            valueX = ScreenScale.scaleX(240.0f);
        }

        Label priceCaption = new Label(priceText, new LabelStyle(assets.font, Color.WHITE));
        // The price caption sits in row 3, directly above the price value in row 2, apart from the
        // stat column.
        priceCaption.setPosition(ScreenScale.scaleX(520.0f), 3.0f * rowHeight + labelBaseY);
        priceCaption.setColor(Color.YELLOW);
        root.addActor(priceCaption);

        Label damageLabel = new Label(damageText, new LabelStyle(assets.font, Color.WHITE));
        damageLabel.setPosition(valueX, 4.0f * rowHeight + labelBaseY);
        root.addActor(damageLabel);

        Label firingRateLabel = new Label(firingRateText, new LabelStyle(assets.font, Color.WHITE));
        firingRateLabel.setPosition(valueX, 3.0f * rowHeight + labelBaseY);
        root.addActor(firingRateLabel);

        Label ammoTypeLabel = new Label(ammoText, new LabelStyle(assets.font, Color.WHITE));
        ammoTypeLabel.setPosition(valueX, 2.0f * rowHeight + labelBaseY);
        root.addActor(ammoTypeLabel);

        Label weightLabel = new Label(weightText, new LabelStyle(assets.font, Color.WHITE));
        weightLabel.setPosition(valueX, 1.0f * rowHeight + labelBaseY);
        root.addActor(weightLabel);

        Label recoilLabel = new Label(recoilText, new LabelStyle(assets.font, Color.WHITE));
        recoilLabel.setPosition(valueX, 0.0f * rowHeight + labelBaseY);
        root.addActor(recoilLabel);

        // At a scale of 1, labelX is 260, so the bars start at x 323, 3 units above each caption
        // baseline.
        float barX = ScreenScale.scaleX(63.0f) + labelX;
        float barBaseY = ScreenScale.scaleY(3.0f) + labelBaseY;

        damageBar = new StatBar(root, assets.weaponBar, barX, 4.0f * rowHeight + barBaseY);
        // Every bar shows half until a slot is clicked. The click then sets stat divided by a
        // fixed maximum, for example damage 20 / 40 = 0.5.
        damageBar.setLevel(0.5f);

        firingRateBar = new StatBar(root, assets.weaponBar, barX, 3.0f * rowHeight + barBaseY);
        firingRateBar.setLevel(0.5f);

        ammoBar = new StatBar(root, assets.weaponBar, barX, 2.0f * rowHeight + barBaseY);
        ammoBar.setLevel(0.5f);

        weightBar = new StatBar(root, assets.weaponBar, barX, 1.0f * rowHeight + barBaseY);
        weightBar.setLevel(0.5f);

        recoilBar = new StatBar(root, assets.weaponBar, barX, 0.0f * rowHeight + barBaseY);
        recoilBar.setLevel(0.5f);

        // Added last, so the panel sits above actors already on the stage.
        stage.addActor(root);
    }

    /**
     * Build the gun shop list: iterates through GameData.allGuns and
     * creates a Gun copy for each, six per row.
     */
    private void buildGunList(float startX, float startY) {
        gunList = new Group();
        root.addActor(gunList);
        float spacingX = ScreenScale.scaleX(80.0f);
        int row = 0;
        int col = 0;
        // With no pistols loaded, no slot exists, selectedGun stays null and OK simply closes the
        // panel.
        int totalGuns = GameData.pistols.size(); // 根据实际加载的枪械数量动态构建

        for (int i = 0; i < totalGuns; i++) {
            // Each slot gets its own Gun actor built from the pistol entry. Its listener receives
            // both this actor and index i.
            Gun gunCopy = new Gun(GameData.pistols.elementAt(i));
            // row is incremented at i = 0, so the first row is 1. For example, i = 0 gives row 1,
            // column 0; i = 5 gives row 1, column 5; i = 6 gives row 2, column 0.
            if (i % 6 == 0) {
                row++;
                col = 0;
            } else {
                col++;
            }
            // Columns are 80 scaled units apart from startX. Row r sits r * 65 scaled units below
            // startY, so even the first row is below startY.
            gunCopy.moveTo(col * spacingX + startX, startY - row * ScreenScale.scaleY(65.0f));
            gunCopy.setWidth(ScreenScale.scaleX(100.0f));
            gunCopy.setHeight(ScreenScale.scaleY(50.0f));
            gunCopy.setHitMode(2);
            gunCopy.setAnimIndex(5);
            // i links the slot to GameData.pistols, GunConfig.pistolUnlocked and its position in
            // gunList.
            gunCopy.addListener(new GunSlotClickListener(this, i, gunCopy));
            gunList.addActor(gunCopy);
        }
    }

    /**
     * Refresh the coin display and the open gold store.
     */
    public final void refresh() {
        // Needed after any coin change, such as a purchase, because the counter is not bound to
        // SaveStore.
        coins.setValue(Ammo.decode(SaveStore.coinCount));
        if (goldStore != null) {
            goldStore.update();
        }
        // Each refresh call advances the gold button's animation by one frame.
        goldButton.advanceFrame();
    }

    /**
     * Show or hide the shop panel; the owner screen is made interactive
     * only while the panel is hidden.
     */
    public final void setActive(boolean active) {
        // The panel and the owner screen swap interactivity, so only one of them takes input at a
        // time.
        if (active) {
            root.setVisible(true);
            root.setTouchable(Touchable.enabled);
            owner.setInteractive(false);
        } else {
            root.setVisible(false);
            root.setTouchable(Touchable.disabled);
            owner.setInteractive(true);
        }
    }
}
