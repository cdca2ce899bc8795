/*
 * Runs a tutorial of steps 0 through 8 inside a PlayScene, advanced by calling updateStep
 * repeatedly. Each step has a starting phase that spawns actors, shows that step's HintBubble and
 * locks or unlocks HUD buttons. After that it enters a waiting phase that checks the step's
 * completion condition and calls advanceStep. Hint bubbles are built once from a per-language
 * layout table. The last step removes its hint when no enemies remain and creates a single
 * RoundResultScreen.
 */
package app.game;

import app.ui.RoundResultScreen;
import app.util.ScreenScale;
import com.badlogic.gdx.graphics.Color;
import game.level.RoleConfig;
import game.player.BaseEffect;
import game.player.ItemEntry;
import game.player.PlayerActor;

public final class TutorialController {
    /**
     * Index of the current step; it indexes both stepActors and stepLayout.
     */
    private int step;
    /**
     * True while the current step's setup still has to run; advanceStep sets it and updateStep
     * clears it once setup completes.
     */
    private boolean stepStarting = true;
    private HintBubble[] stepActors;
    private float[][] stepLayout;
    private PlayScene owner;
    /**
     * Counts calls made during step 8's starting phase; it is never reset.
     */
    private int waitFrames;

    public TutorialController(PlayScene playScene) {
        this.owner = playScene;
        this.initLayout();
        // Step 0's setup runs at construction, so owner.hud must already exist and the player and
        // first hint appear at once.
        this.updateStep();
    }

    private void addStepActor(HintBubble hint, boolean onHud) {
        // HUD hints go on the HUD layer; other hints go into GameData.textGroup with the game
        // objects.
        if (onHud) {
            this.owner.hud.hudLayer.addActor(hint);
        } else {
            GameData.textGroup.addActor(hint);
        }
    }

    private void initLayout() {
        // The two language tables have the same positions and flags and differ only in the last
        // two values of some rows.
        if (Config.language.equals("en")) {
            // Row layout: x, y, two sign flags turned into booleans by "< 0", then the two values
            // passed as the HintBubble's second and third arguments.
            float[] layout0 = new float[]{130.0f, 180.0f, 1.0f, 1.0f, 1.0f, 1.0f};
            float[] layout1 = new float[]{560.0f, 220.0f, -1.0f, 1.0f, 0.9f, 0.8f};
            float[] layout2 = new float[]{170.0f, 570.0f, 1.0f, 1.0f, 0.9f, 0.9f};
            // Row 3 has negative x and both flags at -1, so both flags become true; scaleX(-30)
            // places it left of x zero.
            float[] layout3 = new float[]{-30.0f, 530.0f, -1.0f, -1.0f, 1.0f, 1.0f};
            float[] layout4 = new float[]{360.0f, 310.0f, 1.0f, 1.0f, 1.0f, 0.9f};
            float[] layout5 = new float[]{520.0f, 120.0f, -1.0f, 1.0f, 0.8f, 0.8f};
            float[] layout6 = new float[]{420.0f, 100.0f, -1.0f, 1.0f, 1.0f, 1.0f};
            float[] layout7 = new float[]{300.0f, 480.0f, 1.0f, 1.0f, 0.7f, 0.7f};
            float[] layout8 = new float[]{450.0f, 520.0f, 1.0f, 1.0f, 1.2f, 1.0f};
            float[][] layouts = new float[][]{layout0, layout1, layout2, layout3, layout4, layout5, layout6, layout7, layout8};
            this.stepLayout = layouts;
        } else {
            float[] layout0 = new float[]{130.0f, 180.0f, 1.0f, 1.0f, 1.0f, 1.0f};
            float[] layout1 = new float[]{560.0f, 220.0f, -1.0f, 1.0f, 1.0f, 1.0f};
            float[] layout2 = new float[]{170.0f, 570.0f, 1.0f, 1.0f, 1.0f, 1.0f};
            float[] layout3 = new float[]{-30.0f, 530.0f, -1.0f, -1.0f, 1.0f, 1.0f};
            float[] layout4 = new float[]{360.0f, 310.0f, 1.0f, 1.0f, 1.0f, 1.0f};
            float[] layout5 = new float[]{520.0f, 120.0f, -1.0f, 1.0f, 1.0f, 1.0f};
            float[] layout6 = new float[]{420.0f, 100.0f, -1.0f, 1.0f, 1.0f, 1.0f};
            float[] layout7 = new float[]{300.0f, 480.0f, 1.0f, 1.0f, 1.0f, 1.0f};
            float[] layout8 = new float[]{450.0f, 520.0f, 1.0f, 1.0f, 1.0f, 1.0f};
            float[][] layouts = new float[][]{layout0, layout1, layout2, layout3, layout4, layout5, layout6, layout7, layout8};
            this.stepLayout = layouts;
        }
        // Creates one bubble per tutorialSteps entry, so there must be no more than nine entries,
        // because each index also reads stepLayout[n].
        this.stepActors = new HintBubble[UiAssets.getInstance().tutorialSteps.length];
        int n = 0;
        while (n < this.stepActors.length) {
            // Example: English row 1 gives second and third arguments 0.9 and 0.8, flags true
            // (since -1 < 0) and false, at scaleX(560), scaleY(220).
            this.stepActors[n] = new HintBubble(UiAssets.getInstance().tutorialSteps[n], this.stepLayout[n][4], this.stepLayout[n][5], this.stepLayout[n][2] < 0.0f, this.stepLayout[n][3] < 0.0f, 0, ScreenScale.scaleX(this.stepLayout[n][0]), ScreenScale.scaleY(this.stepLayout[n][1]), Color.BLACK);
            ++n;
        }
    }

    private void advanceStep() {
        ++this.step;
        this.stepStarting = true;
        // Clearing changed makes steps 2–4 wait for a new change instead of reacting to an earlier
        // one.
        this.owner.changed = false;
    }

    public final void updateStep() {
        PlayerActor actor;
        if (this.stepStarting) {
            switch (this.step) {
                case 0: {
                    this.owner.setCameraLocked(true);
                    this.owner.mainPlayer = new PlayerActor(RoleConfig.atlas, GameData.roleDir, "role-ct1");
                    this.owner.mainPlayer.init(this.owner, true, true, 0, true, GameData.playerName, 0, 0, 0, 4, -1);
                    // Only the player is added before the first hint, and the bomb button starts
                    // locked.
                    this.owner.mainPlayer.moveTo(ScreenScale.scaleX(360.0f), GameData.unitSize * 2);
                    GameData.playerGroup.addActor(this.owner.mainPlayer);
                    this.addStepActor(this.stepActors[this.step], true);
                    // The grenade button stays locked until step 6.
                    this.owner.hud.controls.grenadeButton.locked = true;
                    break;
                }
                case 1: {
                    this.addStepActor(this.stepActors[this.step], true);
                    break;
                }
                case 2: {
                    // Steps 2–4 each add one "object" actor to decoyGroup at a different spot,
                    // with the hint placed outside the HUD.
                    actor = new PlayerActor(RoleConfig.atlas, GameData.roleDir, "object");
                    actor.init(this.owner, false, false, 0, false, "", -1, 0, -1, 0, -1);
                    actor.moveTo(ScreenScale.scaleX(200.0f), ScreenScale.scaleY(520.0f));
                    GameData.decoyGroup.addActor(actor);
                    this.addStepActor(this.stepActors[this.step], false);
                    break;
                }
                case 3: {
                    actor = new PlayerActor(RoleConfig.atlas, GameData.roleDir, "object");
                    actor.init(this.owner, false, false, 0, false, "", -1, 0, -1, 0, -1);
                    actor.moveTo(ScreenScale.scaleX(200.0f), ScreenScale.scaleY(620.0f));
                    GameData.decoyGroup.addActor(actor);
                    this.addStepActor(this.stepActors[this.step], false);
                    break;
                }
                case 4: {
                    actor = new PlayerActor(RoleConfig.atlas, GameData.roleDir, "object");
                    actor.init(this.owner, false, false, 0, false, "", -1, 0, -1, 0, -1);
                    actor.moveTo(ScreenScale.scaleX(340.0f), ScreenScale.scaleY(280.0f));
                    GameData.decoyGroup.addActor(actor);
                    this.addStepActor(this.stepActors[this.step], false);
                    break;
                }
                case 5: {
                    actor = new PlayerActor(RoleConfig.atlas, GameData.roleDir, "role-target");
                    actor.init(this.owner, false, false, 0, false, "", -1, 0, -1, 0, -1);
                    actor.moveTo(ScreenScale.scaleX(630.0f), ScreenScale.scaleY(345.0f));
                    // The step 5 target gets health 2 and the step 6 target gets 0; each appears
                    // with a "disappear" effect at about its position.
                    actor.setHealth(2);
                    GameData.enemyGroup.addActor(actor);
                    GameData.effectGroup.addActor(BaseEffect.create("disappear", ScreenScale.scaleX(630.0f), ScreenScale.scaleY(350.0f), 0));
                    this.addStepActor(this.stepActors[this.step], true);
                    break;
                }
                case 6: {
                    actor = new PlayerActor(RoleConfig.atlas, GameData.roleDir, "role-target");
                    actor.init(this.owner, false, false, 0, false, "", -1, 0, -1, 0, -1);
                    actor.moveTo(ScreenScale.scaleX(150.0f), ScreenScale.scaleY(260.0f));
                    actor.setHealth(0);
                    GameData.enemyGroup.addActor(actor);
                    GameData.effectGroup.addActor(BaseEffect.create("disappear", ScreenScale.scaleX(150.0f), ScreenScale.scaleY(260.0f), 0));
                    this.addStepActor(this.stepActors[this.step], true);
                    // Step 6 swaps which control is usable: fire is locked and grenade unlocked;
                    // step 7 unlocks fire again.
                    this.owner.hud.controls.fireButton.locked = true;
                    this.owner.hud.controls.grenadeButton.locked = false;
                    break;
                }
                case 7: {
                    ItemEntry itemEntry = new ItemEntry(GameData.itemList.get(0));
                    itemEntry.moveTo(ScreenScale.scaleX(290.0f), GameData.unitSize * 1.5f);
                    itemEntry.snapToGround();
                    // The item's flip mode depends on its side: mode 2 when its x is past half the
                    // screen width, otherwise 0.
                    if (itemEntry.getX() > GameData.screenWidth / 2) {
                        itemEntry.setFlipMode(2);
                    } else {
                        itemEntry.setFlipMode(0);
                    }
                    GameData.itemGroup.addActor(itemEntry);
                    this.addStepActor(this.stepActors[this.step], false);
                    this.owner.hud.controls.fireButton.locked = false;
                    break;
                }
                case 8: {
                    // The hint is added only on the first call of step 8's setup.
                    if (this.waitFrames == 0) {
                        this.addStepActor(this.stepActors[this.step], false);
                    }
                    ++this.waitFrames;
                    // The step stays in its starting phase until 100 frames have passed.
                    if (this.waitFrames >= 100) {
                        // On the 100th call, the camera is unlocked and one enemy spawns; break
                        // then falls through to clearing stepStarting.
                        this.owner.setCameraLocked(false);
                        actor = new PlayerActor(RoleConfig.atlas, GameData.roleDir, "role-t3");
                        actor.init(this.owner, true, false, 1, false, "", 0, 0, 0, 0, -1);
                        actor.moveTo(ScreenScale.scaleX(550.0f), GameData.unitSize * 2);
                        GameData.enemyGroup.addActor(actor);
                        break;
                    }
                    // Returning skips the stepStarting reset, so the next call enters this setup
                    // again and counts once more.
                    return;
                }
            }
            this.stepStarting = false;
        } else {
            switch (this.step) {
                case 0: {
                    // Advances only when the player is not falling and the joystick is held left
                    // or right.
                    if (this.owner.mainPlayer.falling || !this.owner.hud.controls.joystick.isLeft() && !this.owner.hud.controls.joystick.isRight()) break;
                    this.stepActors[this.step].remove();
                    this.advanceStep();
                    break;
                }
                case 1: {
                    if (!this.owner.hud.controls.jumpButton.isPressed()) break;
                    this.stepActors[this.step].remove();
                    this.advanceStep();
                    break;
                }
                case 2: {
                    // Steps 2–4 each wait for the scene's changed flag, which advanceStep then
                    // clears.
                    if (!this.owner.changed) break;
                    this.stepActors[this.step].remove();
                    this.advanceStep();
                    break;
                }
                case 3: {
                    if (!this.owner.changed) break;
                    this.stepActors[this.step].remove();
                    this.advanceStep();
                    break;
                }
                case 4: {
                    if (!this.owner.changed) break;
                    this.stepActors[this.step].remove();
                    this.advanceStep();
                    break;
                }
                case 5: {
                    // The hint is hidden as soon as fire is pressed, but the step advances only
                    // after enemyGroup is empty; calling remove again on a detached actor just
                    // returns false.
                    if (this.owner.hud.controls.fireButton.isPressed()) {
                        this.stepActors[this.step].remove();
                    }
                    if (GameData.enemyGroup.getChildren().size > 0) break;
                    this.advanceStep();
                    break;
                }
                case 6: {
                    // Same pattern as step 5, triggered by the grenade button.
                    if (this.owner.hud.controls.grenadeButton.isPressed()) {
                        this.stepActors[this.step].remove();
                    }
                    if (GameData.enemyGroup.getChildren().size > 0) break;
                    this.advanceStep();
                    break;
                }
                case 7: {
                    // Advances once itemGroup has no children, meaning the placed item has left
                    // the group.
                    if (GameData.itemGroup.getChildren().size > 0) break;
                    this.stepActors[this.step].remove();
                    this.advanceStep();
                    break;
                }
                case 8: {
                    if (GameData.enemyGroup.getChildren().size > 0) break;
                    this.stepActors[this.step].remove();
                    // Step 8 never advances, so this condition is checked on every call; the null
                    // check makes sure only one result screen is created.
                    if (this.owner.roundResult != null) break;
                    this.owner.setState(this.owner.STATE_ROUND_OVER);
                    this.owner.roundResult = new RoundResultScreen(this.owner, GameData.team, true);
                }
            }
        }
    }
}
