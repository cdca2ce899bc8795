/*
 * Runs one match on its own Stage: show builds the shared actor groups, stage art, HUD and
 * players, update advances game logic according to the state byte, and render draws the stage plus
 * whichever overlay that state calls for. Each logic tick in updateFrame first judges whether the
 * round is over, then tests bullets, items, grenades and decoys against actors, updates every
 * group, and moves the camera last. The groups and pools live in static GameData fields and level
 * settings in LevelConfig, which show replaces and dispose clears, so show must run before update,
 * render or dispose. Network bytes reach handlePacket, which picks a packet reader from the
 * leading opcode.
 */
package app.game;

import app.game.fx.Particle;
import app.game.fx.Weather;
import game.level.LevelConfig;
import game.level.RoleConfig;
import app.game.net.ActorPacket;
import app.net.packet.DropPacket;
import app.game.net.ItemPacket;
import app.net.packet.Packet;
import app.net.packet.PositionPacket;
import app.game.net.ScorePacket;
import app.net.packet.SnapshotPacket;
import app.sprite.AnimatedActor;
import app.sprite.Rect;
import game.player.BulletEntry;
import game.player.CasingEffect;
import game.player.BaseEffect;
import game.player.Grenade;
import game.player.Gun;
import game.player.ItemEntry;
import game.player.PlayerActor;
import game.player.SmokeEffect;
import app.ui.FloatingText;
import app.game.ui.Hud;
import app.game.ui.ResultOverlay;
import app.ui.RoundResultScreen;
import app.game.ui.input.PauseOverlay;
import app.game.ui.input.PauseMenu;
import app.ui.levelselect.LevelSelectScreen;
import app.ui.lobby.LobbyScreen;
import app.game.ui.modeselect.ModeSelectScreen;
import app.ui.scene.RoomScreen;
import app.util.AppUtils;
import app.util.Assets;
import app.util.ScreenScale;
import app.util.SoundPlayer;
import main.game.platform.GameMain;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * Screen for a single match; the byte field state holds one of the STATE_ values 0 to 6, and
 * update and render switch on those literal numbers.
 */
public final class PlayScene extends BaseScreen
{
    /**
     * Set by shake and cleared by updateCamera once shakeStrength has run down; while it is set,
     * each camera update may move the stage root.
     */
    public boolean shaking;
    /**
     * Number of shake cycles still to run; each cycle takes three camera updates and lowers it by
     * one, and the shake stops when a cycle ends with it at 1.
     */
    public int shakeStrength;
    /**
     * Magnitude last passed to shake; the offset actually applied each tick is kept and
     * sign-flipped in shakeOffset.
     */
    public int shakeMagnitude;
    /**
     * Built in show only on desktop, or on Android with a width of at least 480 and a dpi of at
     * least 512, and only when the level sets a weather kind, so it can be null; dispose releases
     * it only when present.
     */
    private Weather weather;
    /**
     * Atlas of the stage background, loaded in show from the stage folder and disposed in dispose.
     */
    private TextureAtlas backgroundAtlas;
    /**
     * Atlas holding the middle, platform and optional front layers of the stage, loaded in show
     * and disposed in dispose.
     */
    private TextureAtlas layerAtlas;
    /**
     * Width of the layer2 region, used by updateCamera to keep the camera inside the stage art.
     */
    private int layerWidth;
    /**
     * Height of the layer2 region, used by updateCamera for the vertical camera clamp.
     */
    private int layerHeight;
    /**
     * When true the camera follows mainPlayer instead of framing every actor; spawnRoles sets it
     * in mode 1 and setCameraLocked can change it.
     */
    private boolean cameraLocked;
    /**
     * Length in milliseconds of the STATE_CONNECTING wait; updateFrame picks 1000 to 2000 or 3000
     * to 3500, and update opens the menu when it is over 2000.
     */
    private int delayTime;
    /**
     * Ticks since the last AI item spawn in updateDrops; it resets once it passes 700.
     */
    private int spawnTimer;
    /**
     * Position 0, 1 or 2 within the current shake cycle.
     */
    private int shakeStep;
    /**
     * Signed offset applied to the stage root on the next shaking tick; its sign flips after each
     * use so two moves cancel out.
     */
    private int shakeOffset;
    /**
     * Current STATE_ value; update and render branch on it, and updateFrame, openMenu, pauseGame
     * and pause change it.
     */
    public byte state;
    public Hud hud;
    public PauseOverlay pauseOverlay;
    public RoundResultScreen roundResult;
    public ResultOverlay trainingResult;
    public PauseMenu pauseMenu;
    /**
     * Actor of the local human player; show creates it in modes 0, 1, 3, 4 and 5 but not in
     * tutorial mode, and the locked camera follows it.
     */
    public PlayerActor mainPlayer;
    /**
     * The layer3 actor whose hitboxes are the platforms; show derives minBound and maxBound from
     * them and updateDrops places items on them.
     */
    public AnimatedActor platformLayer;
    public TutorialController tutorial;
    /**
     * Time of the last mode 4 event roll, which is also the start of the STATE_CONNECTING wait
     * measured in update.
     */
    public long lastEventTime;
    /**
     * Reference time from which updateTeam and updateEnemies measure the mode 4 round-end
     * dropouts.
     */
    public long lastRoleTime;
    /**
     * Set when a mode 1 round starts in spawnRoles.
     */
    public long startTime;
    /**
     * Grows by 0.031 for each mode 1 tick; for example 100 ticks add 3.1.
     */
    public float trainingTime;
    /**
     * Index of the current wave in LevelConfig.targetPositions; mode 1 advances it when a wave is
     * cleared.
     */
    public int waveIndex;
    /**
     * Leftmost hitbox edge of platformLayer, found in show; maxBound is the rightmost right edge.
     */
    public int minBound;
    public int maxBound;
    /**
     * Set to true by checkCollisions when an ally touches a decoy; this class never clears it.
     */
    public boolean changed;
    /**
     * Assigned in the constructor; update, render and spawnRoles use the same numbers as literals,
     * so a change here must be made there too.
     */
    public final byte STATE_PLAYING;
    public final byte STATE_PAUSED;
    public final byte STATE_PAUSED_LIVE;
    public final byte STATE_ROUND_OVER;
    public final byte STATE_TRAINING_OVER;
    public final byte STATE_CONNECTING;
    public final byte STATE_MENU;
    /**
     * Camera centre worked out by updateCamera, kept between ticks and clamped to the stage before
     * it is applied.
     */
    float cameraX;
    float cameraY;
    /**
     * Ticks since the last timed falling drop; starting at 200 makes the first drop come sooner,
     * after 301 ticks when the interval is 500 or 1301 when it is 1500.
     */
    private int spawnCounter;

    /**
     * Creates the scene's own Stage at GameData's screen size; the groups, art and players are
     * built later in show.
     */
    public PlayScene(GameMain game) {
        super(new Stage(GameData.screenWidth, GameData.screenHeight, false), game, new Assets());

        STATE_PLAYING = 0;
        STATE_PAUSED = 1;
        STATE_PAUSED_LIVE = 2;
        STATE_ROUND_OVER = 3;
        STATE_TRAINING_OVER = 4;
        STATE_CONNECTING = 5;
        STATE_MENU = 6;

        cameraX = 0.0F;
        cameraY = 0.0F;
        spawnCounter = 200;

        enableBackKey();
    }

    /**
     * Adds a copy of the first item template at x, starting two screen heights up, using the same
     * start height and facing rule as the timed drop in updateDrops.
     */
    public static void dropItemAt(int x) {
        ItemEntry item = new ItemEntry(GameData.itemList.get(0));

        item.moveTo(x, GameData.screenHeight * 2);
        // Items right of screen centre get flip mode 2 and the rest get 0; with a width of 800, x
        // of 500 gives 2 and x of 400 gives 0.
        if (item.getX() > GameData.screenWidth / 2)
            item.setFlipMode(2);
        else
            item.setFlipMode(0);

        GameData.itemGroup.addActor(item);
    }

    /**
     * Builds a copy of each template in list order until one has the requested typeId, then
     * places, activates and adds that copy; a type matching no template adds nothing.
     */
    public static void spawnItemOfType(int type, int x, int y) {
        for (int i = 0; i < GameData.itemList.size(); i++) {
            ItemEntry temp = new ItemEntry(GameData.itemList.get(i));
            if (temp.typeId == type) {
                temp.moveTo(x, y);
                temp.activate();
                GameData.itemGroup.addActor(temp);
                break;
            }
        }
    }

    /**
     * Knocks the target back only while the grenade's animation index is 4 and the target is
     * enabled and touching it; an unarmed grenade can hit either side, while an armed one hits
     * only actors on the side opposite its owner.
     */
    private static void checkGrenadeHit(Grenade grenade, PlayerActor target) {
        if (grenade.getAnimIndex() == 4
                && (!grenade.armed || grenade.armed && grenade.ownerIsAlly != target.isAlly)
                && target.isEnabled()
                && target.collidesBase(grenade)) {
            target.knockBack(grenade.getX(), grenade.getY(), target.getX(), target.getY(), grenade.source);
        }
    }

    /**
     * On a hit the bullet is marked dead before it detonates and damages the target, so later
     * targets in checkCollisions see isAlive false and each bullet hits at most one actor; the
     * damage is scaled with ScreenScale.scaleX.
     */
    private void checkProjectileHit(BulletEntry bullet, PlayerActor target) {
        if (bullet.isAlive() && target.isEnabled() && bullet.collides(target, 1)) {
            // Active targets bleed outside modes 5 and 1; inactive targets and those two modes get
            // sparks.
            if (target.active && GameData.gameMode != 5 && GameData.gameMode != 1)
                addEffect("blood", target.getX(), target.getY(), target.direction);
            else
                addEffect("spark", target.getX(), target.getY(), target.direction);

            bullet.setAlive(false);
            bullet.detonate(this, bullet.x, bullet.y);
            target.takeHit(ScreenScale.scaleX(bullet.weapon.damage), bullet.direction, bullet.shooter, bullet.weapon);
        }
    }

    /**
     * An item can be picked up only once, because pickable is cleared before its effect is
     * applied. Weapon boxes (type 0) only arm active collectors; they use crateWeapons when the
     * level provides them, and otherwise a 1–100 roll matched against dropRanges.
     */
    private void applyPickup(ItemEntry item, PlayerActor collector) {
        if (item.isAlive() && collector.isEnabled() && item.pickable && collector.collidesBase(item)) {
            item.setPickable(false);
            switch (item.typeId) {
                case 0:
                    if (collector.active) {
                        if (LevelConfig.crateWeapons == null) {
                            // The roll picks the first range containing it; with ranges [1,30] and
                            // [31,60], a roll of 37 gives weapon index 1, and a roll in no range
                            // leaves the weapon unchanged although the sound still plays.
                            int slot = AppUtils.randomInRange(1, 100);
                            for (int i = 0; i < GameData.dropRanges.size(); i++) {
                                int[] range = GameData.dropRanges.get(i);
                                if (slot >= range[0]  && slot <= range[1]) {
                                    collector.setWeapon(false, i);
                                    break;
                                }
                            }
                        } else {
                            // Each weapon listed for the level's crates has the same chance.
                            int choice = AppUtils.randomInRange(0, LevelConfig.crateWeapons.length - 1);
                            collector.setWeapon(false, LevelConfig.crateWeapons[choice]);
                        }
                        SoundPlayer.play(GameData.sounds.get("getGun.mp3"));
                    }
                    break;

                case 1:
                    collector.shield.activate(true, true);
                    break;

                case 2:
                    collector.thruster.setActive(true);
                    break;

                case 3:
                    collector.setFastSlide(true);
                    break;

                case 4:
                    collector.setInvisible(true);
                    break;

                case 5:
                    // One more life, with no upper limit.
                    ++collector.lives;
                    break;

                case 6:
                    // Adds a copy of the collector only when the collector's side has at most one
                    // enabled actor, as checked in respawnRole.
                    respawnRole(collector);
                    break;

                case 7:
                    // Ammo is capped at 3, so 2 plus 3 gives 3, not 5.
                    collector.ammo += 3;
                    if (collector.ammo > 3)
                        collector.ammo = 3;
                    break;
            }

            // The text appears for every pickup, including a weapon box taken by an inactive
            // collector that received no weapon.
            float textX = collector.getX();
            float textY = collector.getY();
            if (Config.showText) {
                String message;
                // names[2] is used for English and names[3] for any other language, and the text
                // is placed 60 scaled units above the collector.
                if (Config.language.equals("en"))
                    message = item.names[2];
                else
                    message = item.names[3];

                GameData.textGroup.addActor(new FloatingText(message, textX, textY + ScreenScale.scaleY(60.0F)));
            }
        }
    }

    /**
     * Wraps BaseEffect.create and adds the result to the shared effect group so updateEffects will
     * tick and remove it.
     */
    private static void addEffect(String type, float x, float y, int direction) {
        GameData.effectGroup.addActor(BaseEffect.create(type, x, y, direction));
    }

    /**
     * Counts enabled actors in the group and returns true for zero or one; every child must be a
     * PlayerActor or the cast fails.
     */
    private static boolean hasAtMostOneAlive(Group group) {
        boolean result = false;
        int count = 0;

        for (int k = 0; k < group.getChildren().size; ++k) {
            PlayerActor role = (PlayerActor) group.getChildren().get(k);
            if (role.isEnabled())
                ++count;
        }

        if (count <= 1)
            result = true;

        return result;
    }

    /**
     * Each entry whose x is -1 is skipped; every other entry becomes a target with health 2 at
     * scaled coordinates, with a disappear effect at the same spot.
     */
    private void spawnTargets(int wave) {
        for (int i = 0; i < LevelConfig.targetPositions[wave].length; i++) {
            if (LevelConfig.targetPositions[wave][i][0] != -1) {
                PlayerActor target = new PlayerActor(RoleConfig.atlas, GameData.roleDir, "role-target");
                target.init(this, false, false, 0, false, "", 0, 0, 0, 0, -1);
                target.moveTo(
                        ScreenScale.scaleX(LevelConfig.targetPositions[wave][i][0]),
                        ScreenScale.scaleY(LevelConfig.targetPositions[wave][i][1]));
                target.setHealth(2);
                GameData.enemyGroup.addActor(target);
                GameData.effectGroup.addActor(BaseEffect.create("disappear", target.getX(), target.getY(), 0));
            }
        }
    }

    /**
     * Bots join the side opposite the player's team: team 0 gives team index 1 with role-t
     * sprites, team 1 gives index 0 with role-ct sprites, and any other team gives index 0 with
     * role-ct.
     */
    private void spawnRoles() {
        int teamIndex = 0;
        String botPrefix;
        switch (GameData.team) {
            case 0:
                teamIndex = 1;
                botPrefix = "role-t";
                break;

            case 1:
                teamIndex = 0;
                botPrefix = "role-ct";
                break;

            default:
                botPrefix = "role-ct";
                break;
        }

        switch (GameData.gameMode) {
            default:
                break;

            case 0:
                for (int i = 0; i < LevelConfig.botProfiles.length; i++) {
                    // One bot per botProfiles row, with a random sprite number from 1 to half the
                    // role list size; with 8 roles the number is 1 to 4.
                    PlayerActor enemy = new PlayerActor(RoleConfig.atlas, GameData.roleDir,
                            botPrefix + AppUtils.randomInRange(1, GameData.roleList.size() / 2));
                    // Mode 0 names bots with namePrefix and a 1-based index, while mode 4 uses
                    // random player names.
                    enemy.init(this, true, false, teamIndex, false, GameData.namePrefix + (i + 1),
                            LevelConfig.botProfiles[i][0], LevelConfig.botProfiles[i][1],
                            LevelConfig.botProfiles[i][2], LevelConfig.botProfiles[i][3],
                            LevelConfig.botProfiles[i][4]);
                    GameData.enemyGroup.addActor(enemy);
                }
                break;

            case 1:
                // Mode 1 locks the camera onto the player, starts its clock and timer sound, and
                // spawns wave 0 of the targets.
                cameraLocked = true;
                startTime = System.currentTimeMillis();
                SoundPlayer.play(GameData.sounds.get("timer.mp3"));
                // A locked button: the gun unless guns are allowed, the bomb unless grenades are.
                hud.controls.fireButton.locked = !LevelConfig.gunAllowed;
                hud.controls.grenadeButton.locked = !LevelConfig.grenadeAllowed;
                spawnTargets(0);
                break;

            case 4:
                for (int i = 0; i < LevelConfig.botProfiles.length; i++) {
                    PlayerActor enemy = new PlayerActor(RoleConfig.atlas, GameData.roleDir,
                            botPrefix + AppUtils.randomInRange(1, GameData.roleList.size() / 2));
                    enemy.init(this, true, false, teamIndex, false, UiAssets.getInstance().randomPlayerName(),
                            LevelConfig.botProfiles[i][0], LevelConfig.botProfiles[i][1],
                            LevelConfig.botProfiles[i][2], LevelConfig.botProfiles[i][3],
                            LevelConfig.botProfiles[i][4]);
                    GameData.enemyGroup.addActor(enemy);
                }
                break;

            // Mode 5 fills the enemy side with target sprites driven by the bot profiles; modes
            // without a case, such as 3, add no enemies here.
            case 5:
                for (int i = 0; i < LevelConfig.botProfiles.length; i++) {
                    PlayerActor target = new PlayerActor(RoleConfig.atlas, GameData.roleDir, "role-target");
                    target.init(this, true, false, teamIndex, false, "", LevelConfig.botProfiles[i][0],
                            LevelConfig.botProfiles[i][1], LevelConfig.botProfiles[i][2], LevelConfig.botProfiles[i][3],
                            LevelConfig.botProfiles[i][4]);
                    GameData.enemyGroup.addActor(target);
                }
                break;
        }
    }

    /**
     * One logic tick. It first decides whether the round is over, then runs every actor group, and
     * moves the camera last so it sees this tick's positions. The ally side ends the round when no
     * player has respawns left. Mode 1 then advances through target waves, while other modes end
     * the round when no enemy has respawns left (in a Bluetooth round, once the other phone's
     * player is on the stage). Tutorial mode never ends the round this way.
     */
    private void updateFrame() {
        // Players with lives left; when none remain the ally side has lost.
        int playersWithLives = 0;

        for (int i = 0; i < GameData.playerGroup.getChildren().size; i++) {
            PlayerActor player = (PlayerActor) GameData.playerGroup.getChildren().get(i);
            if (player.lives > 0)
                ++playersWithLives;
        }

        boolean playersOut = playersWithLives <= 0;

        // The round-result screen is built only once, because this check is repeated on every tick
        // while the state stays at round over.
        if (playersOut && !LevelConfig.tutorialMode) {
            state = STATE_ROUND_OVER;
            if (roundResult == null)
                roundResult = new RoundResultScreen(this, GameData.team, false);
        } else {
            for (int i = 0; i < GameData.playerGroup.getChildren().size; i++) {
                PlayerActor player = (PlayerActor) GameData.playerGroup.getChildren().get(i);
                // While the round goes on each player gets its death check; once it is over these
                // checks stop.
                player.checkDeath();
            }
        }

        if (GameData.gameMode == 1) {
            // 0.031 is added once per tick, so trainingTime counts ticks rather than measured
            // time.
            trainingTime += 0.031F;

            if (allClear()) {
                // With three waves, clearing waves 0 and 1 spawns waves 1 and 2, and clearing wave
                // 2 ends the training round.
                if (waveIndex < LevelConfig.targetPositions.length - 1) {
                    ++waveIndex;
                    spawnTargets(waveIndex);
                } else {
                    state = STATE_TRAINING_OVER;
                    if (trainingResult == null) {
                        trainingResult = new ResultOverlay(this);
                    }
                }
            }
        } else {
            // A Bluetooth round is judged on the enemy side only once the other phone's player has come.
            boolean enemiesOut = allClear() && (GameData.gameMode != 3 || GameData.enemyGroup.getChildren().size > 0);

            if (enemiesOut && !LevelConfig.tutorialMode) {
                state = STATE_ROUND_OVER;
                if (roundResult == null)
                    roundResult = new RoundResultScreen(this, GameData.team, true);
            } else {
                for (int i = 0; i < GameData.enemyGroup.getChildren().size; i++) {
                    PlayerActor enemy = (PlayerActor) GameData.enemyGroup.getChildren().get(i);
                    enemy.checkDeath();
                }
            }
        }

        // Mode 4 events are rolled at most once every 10000 ms, and never once the round is over.
        if (state != STATE_ROUND_OVER) {
            switch (GameData.gameMode) {
                case 4:
                    if (AppUtils.notifier.isEnabled()) {
                        if (System.currentTimeMillis() - lastEventTime > 10000L) {
                            lastEventTime = System.currentTimeMillis();

                            // A roll from 0 to 100 below 6 when the notifier reports players, or
                            // below 4 otherwise, starts a connection wait unless the game is in
                            // STATE_PAUSED_LIVE.
                            int roll = AppUtils.randomInRange(0, 100);
                            if (roll < (AppUtils.notifier.hasPlayers() ? 6 : 4)
                                    && state != STATE_PAUSED_LIVE) {
                                state = STATE_CONNECTING;

                                AppUtils.notifier.showMessage(UiAssets.getInstance().connectionMessages[5]);
                                // About 12 percent of waits are long ones of 3000 to 3500 ms,
                                // which update turns into the menu; the rest are 1000 to 2000 ms
                                // and return to play.
                                if (AppUtils.randomInRange(0, 100) < 12)
                                    delayTime = AppUtils.randomInRange(3000, 3500);
                                else
                                    delayTime = AppUtils.randomInRange(1000, 2000);
                            }

                            // Rolls of 97 to 100 remove a random enemy with a message, and only
                            // when at least one enemy exists.
                            if (roll > 96 && GameData.enemyGroup.getChildren().size > 0) {
                                PlayerActor target = (PlayerActor) GameData.enemyGroup.getChildren()
                                        .get(AppUtils.randomInRange(0, GameData.enemyGroup.getChildren().size - 1));
                                AppUtils.notifier.showMessage(target.name +
                                        UiAssets.getInstance().connectionMessages[6]);
                                target.removeFromStage();
                            }
                        }
                    } else {
                        // With the notifier disabled the menu opens, and STATE_MENU stops update
                        // from running further ticks.
                        openMenu();
                    }
                    break;
            }

        }

        // The tutorial step runs before collisions, so it sees the positions left by the previous
        // tick.
        if (tutorial != null)
            tutorial.updateStep();

        // Collisions are tested before any group moves this tick; the groups are then updated in a
        // fixed order with the camera last.
        checkCollisions();
        updateTeam();
        updateEnemies();
        updateDecoys();
        updateDroppedGuns();
        updateBullets();
        updateHazards();
        updateDrops();
        updateEffects();
        updateParticles();
        updateCamera();
    }

    /**
     * Picks a centre that frames all players and enemies, or follows mainPlayer when locked,
     * clamps it to the stage art, moves the two back layers for parallax, and runs one step of any
     * shake.
     */
    private void updateCamera() {
        // With no players or enemies the camera, parallax and shake are all left untouched.
        if (GameData.playerGroup.getChildren().size + GameData.enemyGroup.getChildren().size > 0) {
            float oldX = stage.getCamera().position.x;
            float oldY = stage.getCamera().position.y;
            float cx;
            float cy;
            if (!cameraLocked) {
                // One slot per actor, players first and enemies after, so the sorted arrays give
                // the extremes of both sides together.
                float[] xs = new float[(GameData.playerGroup.getChildren().size + GameData.enemyGroup.getChildren().size)];
                float[] ys = new float[(GameData.playerGroup.getChildren().size + GameData.enemyGroup.getChildren().size)];

                for (int i = 0; i < GameData.playerGroup.getChildren().size; i++) {
                    PlayerActor player = (PlayerActor) GameData.playerGroup.getChildren().get(i);
                    xs[i] = player.getX();
                    ys[i] = player.getY();
                }
                for (int i = 0; i < GameData.enemyGroup.getChildren().size; i++) {
                    PlayerActor target = (PlayerActor) GameData.enemyGroup.getChildren().get(i);
                    xs[GameData.playerGroup.getChildren().size + i] = target.getX();
                    ys[GameData.playerGroup.getChildren().size + i] = target.getY();
                }
                // Only the first and last entries of each sorted array are used, which give the
                // smallest and largest coordinate.
                float[] xLevels = AppUtils.sortAscending(xs);
                float[] yLevels = AppUtils.sortAscending(ys);
                float leftEdge = xLevels[0];
                float rightEdge = xLevels[xLevels.length - 1];
                float topEdge = yLevels[0];
                float bottomEdge = yLevels[yLevels.length - 1];
                // The centre is the midpoint of the extremes; actors at x 100, 300 and 700 give
                // (700 - 100) / 2 + 100 = 400.
                cameraX = (rightEdge - leftEdge) / 2.0F + leftEdge;
                cameraY = (bottomEdge - topEdge) / 2.0F + topEdge;
                cx = cameraX;
                int k;
                // the first actor found outside the view decides the shift; enemies are only checked if no player is outside
                findX:
                {
                    for (k = 0; k < GameData.playerGroup.getChildren().size; ++k) {
                        PlayerActor player = (PlayerActor) GameData.playerGroup.getChildren().get(k);
                        // With a width of 800 and a centre of 400, a player at -50 lies left of 0,
                        // so the centre moves to -50 + 400 = 350 to bring that player to the left
                        // edge.
                        if (player.getX() < cameraX - GameData.screenWidth / 2) {
                            cx = player.getX() + GameData.screenWidth / 2;
                            break findX;
                        }

                        if (player.getX() > cameraX + GameData.screenWidth / 2) {
                            cx = player.getX() - GameData.screenWidth / 2;
                            break findX;
                        }
                    }
                    for (k = 0; k < GameData.enemyGroup.getChildren().size; ++k) {
                        PlayerActor enemy = (PlayerActor) GameData.enemyGroup.getChildren().get(k);
                        if (enemy.getX() < cameraX - GameData.screenWidth / 2) {
                            cx = enemy.getX() + GameData.screenWidth / 2;
                            break findX;
                        }

                        if (enemy.getX() > cameraX + GameData.screenWidth / 2) {
                            cx = enemy.getX() - GameData.screenWidth / 2;
                            break findX;
                        }
                    }
                }

                cameraX = cx;
                cy = cameraY;

                findY:
                {
                    for (k = 0; k < GameData.playerGroup.getChildren().size; ++k) {
                        PlayerActor player = (PlayerActor) GameData.playerGroup.getChildren().get(k);
                        if (player.getY() < cameraY - GameData.screenHeight / 2) {
                            cy = player.getY() + GameData.screenHeight / 2;
                            break findY;
                        }
                        // Players near the top keep a margin of 90 scaled units, while enemies are
                        // only kept inside the plain half height.
                        if (player.getY() > cameraY + GameData.screenHeight / 2 - ScreenScale.scaleY(90.0F)) {
                            cy = player.getY() - GameData.screenHeight / 2 + ScreenScale.scaleY(90.0F);
                            break findY;
                        }
                    }
                    for (k = 0; k < GameData.enemyGroup.getChildren().size; ++k) {
                        PlayerActor enemy = (PlayerActor) GameData.enemyGroup.getChildren().get(k);
                        if (enemy.getY() < cameraY - GameData.screenHeight / 2) {
                            cy = enemy.getY() + GameData.screenHeight / 2;
                            break findY;
                        }

                        if (enemy.getY() > cameraY + GameData.screenHeight / 2) {
                            cy = enemy.getY() - GameData.screenHeight / 2;
                            break findY;
                        }
                    }
                }
            } else {
                // A locked camera follows mainPlayer, so mainPlayer must exist whenever
                // cameraLocked is true.
                cx = mainPlayer.getX();
                cy = mainPlayer.getY();
                cameraX = cx;
            }

            cameraY = cy;

            // The layer is centred on the screen, so the centre is kept 270 scaled units inside
            // its sides; with a width of 800 and a layer width of 2000 the range is 400 - 1000 +
            // 270 = -330 to 400 + 1000 - 270 = 1130 before scaling.
            if (cameraX < GameData.screenWidth / 2 - layerWidth / 2 + ScreenScale.scaleX(270.0F))
                cameraX = GameData.screenWidth / 2 - layerWidth / 2 + ScreenScale.scaleX(270.0F);
            if (cameraX > GameData.screenWidth / 2 + layerWidth / 2 - ScreenScale.scaleX(270.0F))
                cameraX = GameData.screenWidth / 2 + layerWidth / 2 - ScreenScale.scaleX(270.0F);
            if (cameraY < GameData.screenHeight / 2 - layerHeight / 2 + ScreenScale.scaleY(200.0F))
                cameraY = GameData.screenHeight / 2 - layerHeight / 2 + ScreenScale.scaleY(200.0F);
            if (cameraY > GameData.screenHeight / 2 + layerHeight / 2 - ScreenScale.scaleY(100.0F))
                cameraY = GameData.screenHeight / 2 + layerHeight / 2 - ScreenScale.scaleY(100.0F);

            // The back layers move with the camera by part of its step, so on screen they drift
            // less than the actors; a 36-unit camera step moves the background 30 and the middle
            // layer 20, so the background looks farther away.
            stage.getCamera().position.set(cameraX, cameraY, 0.0F);
            (GameData.bgGroup.getChildren().get(0)).translate((stage.getCamera().position.x - oldX) / 1.2F, (stage
                    .getCamera().position.y - oldY) / 1.2F);
            (GameData.midGroup.getChildren().get(0)).translate((stage.getCamera().position.x - oldX) / 1.8F, (stage
                    .getCamera().position.y - oldY) / 1.8F);

            // A cycle moves the root by shakeOffset and then back, then rests one tick; strength 2
            // with magnitude 5 gives +5, -5, rest, +5, -5, then stops with the root back where it
            // started.
            if (shaking) {
                if (shakeStep < 2) {
                    stage.getRoot().translate( (float) 0, shakeOffset);
                    shakeOffset = -shakeOffset;
                    ++shakeStep;
                } else {
                    shakeStep = 0;
                    if (shakeStrength > 1) {
                        --shakeStrength;
                    } else {
                        shakeOffset = 0;
                        shaking = false;
                    }
                }
            }
        }
    }

    /**
     * True when no enemy has lives left, which is also the case for an empty enemy group, so mode
     * 3 checks separately that the group is not empty.
     */
    private static boolean allClear() {
        boolean result = false;
        int aliveCount = 0;

        for (int i = 0; i < GameData.enemyGroup.getChildren().size; ++i)
            if (((PlayerActor) GameData.enemyGroup.getChildren().get(i)).lives > 0)
                ++aliveCount;

        if (aliveCount <= 0)
            result = true;

        return result;
    }

    /**
     * A new PauseMenu is built on each call and input is routed to its stage, so the game's stage
     * stops receiving input.
     */
    private void openMenu() {
        state = STATE_MENU;
        pauseMenu = new PauseMenu(this);
        Gdx.input.setInputProcessor(pauseMenu.stage);
    }

    /**
     * Updates each enabled ally, and during a mode 4 round end takes non-human allies out in turn
     * as described below.
     */
    private void updateTeam() {
        for (int i = 0; i < GameData.playerGroup.getChildren().size; ++i) {
            PlayerActor ally = (PlayerActor) GameData.playerGroup.getChildren().get(i);
            if (ally.isEnabled())
                ally.update(this);
            // During the mode 4 round end, each non-human ally drops out once more than 500 ms ×
            // its respawn count has passed since lastRoleTime. Allies with more respawns therefore
            // stay longer.
            if (!ally.isHuman && ally.isEnabled() && GameData
                    .gameMode == 4 && state == STATE_ROUND_OVER && System.currentTimeMillis() -
                    lastRoleTime > 500 * ally.lives) {
                AppUtils.notifier.showMessage(ally.name + UiAssets.getInstance().connectionMessages[6]);
                ally.active = false;
                ally.nameLabel.setVisible(false);
            }
        }
    }

    /**
     * Works like updateTeam, but the mode 4 round-end dropout applies to every enabled enemy,
     * human or not; an enemy with 3 lives drops once more than 1500 ms have passed since
     * lastRoleTime.
     */
    private void updateEnemies() {
        for (int i = 0; i < GameData.enemyGroup.getChildren().size; ++i) {
            PlayerActor enemy = (PlayerActor) GameData.enemyGroup.getChildren().get(i);
            if (enemy.isEnabled())
                enemy.update(this);
            if (enemy.isEnabled() && GameData
                    .gameMode == 4 && state == STATE_ROUND_OVER && System.currentTimeMillis() -
                    lastRoleTime > 500 * enemy.lives) {
                AppUtils.notifier.showMessage(enemy.name + UiAssets.getInstance().connectionMessages[6]);
                enemy.active = false;
                enemy.nameLabel.setVisible(false);
            }
        }
    }

    /**
     * Decoys only update while enabled; allies remove them by touch in checkCollisions.
     */
    private void updateDecoys() {
        for (int i = 0; i < GameData.decoyGroup.getChildren().size; ++i) {
            PlayerActor target = (PlayerActor) GameData.decoyGroup.getChildren().get(i);
            if (target.isEnabled())
                target.update(this);
        }
    }

    /**
     * Updates each dropped gun and removes any that are no longer alive.
     */
    private static void updateDroppedGuns() {
        for (int i = 0; i < GameData.droppedGunGroup.getChildren().size; ++i) {
            Gun weapon = (Gun) GameData.droppedGunGroup.getChildren().get(i);
            weapon.update();
            if (!weapon.isAlive())
                GameData.droppedGunGroup.removeActor(weapon);
        }
    }

    /**
     * Walking each list from the end means removing a dead bullet never shifts a bullet that is
     * still to be visited.
     */
    private void updateBullets() {
        for (int i = GameData.playerBulletGroup.getChildren().size - 1; i >= 0; --i) {
            BulletEntry bullet = (BulletEntry) GameData.playerBulletGroup.getChildren().get(i);
            bullet.update(this);
            if (!bullet.isAlive()) {
                GameData.playerBulletGroup.removeActor(bullet);
            }
        }
        for (int i = GameData.enemyBulletGroup.getChildren().size - 1; i >= 0; --i) {
            BulletEntry bullet = (BulletEntry) GameData.enemyBulletGroup.getChildren().get(i);
            bullet.update(this);
            if (!bullet.isAlive()) {
                GameData.enemyBulletGroup.removeActor(bullet);
            }
        }
    }

    /**
     * Updates each grenade and removes any that are no longer alive.
     */
    private static void updateHazards() {
        for (int i = 0; i < GameData.hazardGroup.getChildren().size; ++i) {
            Grenade hazard = (Grenade) GameData.hazardGroup.getChildren().get(i);
            hazard.update();
            if (!hazard.isAlive())
                GameData.hazardGroup.removeActor(hazard);
        }
    }

    /**
     * Spawns timed falling drops and AI items, then updates every item; in mode 3 only the side
     * with netRole 0 spawns, and it sends a packet for each spawn while every side still updates
     * its items.
     */
    private void updateDrops() {
        int i = 0;
        if (GameData.gameMode != 3 || GameData.netRole == 0) {
            if (LevelConfig.itemsEnabled) {
                // Mode 4 drops come every 1500 ticks and other modes every 500.
                int interval = GameData.gameMode == 4 ? 1500 : 500;
                if (++spawnCounter > interval) {
                    spawnCounter = 0;

                    ItemEntry item = new ItemEntry(GameData.itemList.get(0));

                    // The zone is chosen between the value in stageSpawns[0] and the last index of
                    // stageSpawns, and is then used as a hitbox index of platformLayer. The falling
                    // drop is placed inside that hitbox, inset by 30 on the left and 26 on the
                    // right, both scaled.
                    int zone = AppUtils.randomInRange(LevelConfig.stageSpawns[0], LevelConfig.stageSpawns.length - 1);

                    int px = AppUtils.randomInRange(
                            platformLayer.getHitbox(zone).getLeft() + (int) ScreenScale.scaleX(30.0F),
                            platformLayer.getHitbox(zone).getRight() - (int) ScreenScale.scaleX(26.0F));

                    item.moveTo(px, GameData.screenHeight * 2);
                    if (item.getX() > GameData.screenWidth / 2)
                        item.setFlipMode(2);
                    else
                        item.setFlipMode(0);

                    GameData.itemGroup.addActor(item);
                    // Only x is sent, since the start height and facing are derived from x in the
                    // same way as in dropItemAt.
                    if (GameData.gameMode == 3 && GameData.netRole == 0) {
                        AppUtils.NetClient.send(new DropPacket(px));
                    }
                }
            }
            // AI item spawns happen every 700 ticks. When spawnItemTypes is set, the type is picked
            // from that list. Otherwise a 1–100 roll is matched against spawnRanges, whose index
            // is also the template index.
            if (LevelConfig.aiMode && ++spawnTimer > 700) {
                spawnTimer = 0;
                int type;
                int roll;
                // Items from spawnItemTypes are placed on the top edge of a random platform
                // hitbox, inset 20 unscaled units from each side; a type with no template spawns
                // nothing.
                if (LevelConfig.spawnItemTypes != null) {
                    int choice = AppUtils.randomInRange(0, LevelConfig.spawnItemTypes.length - 1);
                    type = LevelConfig.spawnItemTypes[choice];
                    for (roll = 0; roll < GameData.itemList.size(); roll++) {
                        ItemEntry item = new ItemEntry(GameData.itemList.get(roll));
                        if (item.typeId == type) {
                            Rect area = platformLayer.getHitbox(
                                    AppUtils.randomInRange(0, platformLayer.getHitboxCount() - 1));
                            item.moveTo(
                                    AppUtils.randomInRange(area.getLeft() + 20, area.getRight() - 20),
                                    area.getTop());
                            item.activate();
                            GameData.itemGroup.addActor(item);
                            if (GameData.gameMode == 3 && GameData.netRole == 0) {
                                AppUtils.NetClient.send(new ItemPacket(item.typeId, (int) item.getX(), (int) item.getY()));
                            }
                            break;
                        }
                    }
                } else {
                    // With ranges [1,40] and [41,70], a roll of 55 spawns item template 1; a roll
                    // in no range spawns nothing this cycle.
                    roll = AppUtils.randomInRange(1, 100);
                    for (int k = 0; k < GameData.spawnRanges.size(); k++) {
                        int[] range = GameData.spawnRanges.get(k);
                        if (roll >= range[0]  && roll <= range[1]) {
                            ItemEntry item = new ItemEntry(GameData.itemList.get(k));
                            Rect area = platformLayer.getHitbox(
                                    AppUtils.randomInRange(0, platformLayer.getHitboxCount() - 1));
                            int px = AppUtils.randomInRange(area.getLeft() + 20, area.getRight() - 20);
                            int py = area.getTop();
                            item.moveTo(px, py);
                            item.activate();
                            GameData.itemGroup.addActor(item);
                            if (GameData.gameMode == 3 && GameData.netRole == 0) {
                                AppUtils.NetClient.send(new ItemPacket(item.typeId, px, py));
                            }

                            break;
                        }
                    }

                }

            }

        }

        // Runs on every side and in every mode, so items spawned here or elsewhere all tick and
        // are removed once they are no longer alive.
        for (; i < GameData.itemGroup.getChildren().size; ++i) {
            ItemEntry item = (ItemEntry) GameData.itemGroup.getChildren().get(i);
            item.update(this);
            if (!item.isAlive()) {
                GameData.itemGroup.removeActor(item);
            }
        }
    }

    private static void updateEffects() {
        for (int i = 0; i < GameData.effectGroup.getChildren().size; ++i) {
            BaseEffect effect = (BaseEffect) GameData.effectGroup.getChildren().get(i);
            effect.update();
            if (!effect.isAlive())
                GameData.effectGroup.removeActor(effect);
        }
    }

    private static void updateParticles() {
        for (int i = 0; i < GameData.particleGroup.getChildren().size; ++i) {
            Particle particle = (Particle) GameData.particleGroup.getChildren().get(i);
            particle.update();
            if (!particle.isAlive())
                GameData.particleGroup.removeActor(particle);
        }
    }

    private void checkCollisions() {
        for (int i = 0; i < GameData.enemyGroup.getChildren().size; ++i) {
            PlayerActor enemy = (PlayerActor) GameData.enemyGroup.getChildren().get(i);
            for (int k = 0; k < GameData.playerBulletGroup.getChildren().size; k++) {
                BulletEntry bullet = (BulletEntry) GameData.playerBulletGroup.getChildren().get(k);
                checkProjectileHit(bullet, enemy);
            }

            for (int k = 0; k < GameData.itemGroup.getChildren().size; k++) {
                ItemEntry item = (ItemEntry) GameData.itemGroup.getChildren().get(k);
                // Enemies cannot pick up items in modes 5 and 1, while allies always can.
                if (GameData.gameMode != 5 && GameData.gameMode != 1) {
                    applyPickup(item, enemy);
                }
            }

            for (int k = 0; k < GameData.hazardGroup.getChildren().size; k++) {
                Grenade hazard = (Grenade) GameData.hazardGroup.getChildren().get(k);
                checkGrenadeHit(hazard, enemy);
            }
        }

        // Allies are checked after enemies, so when an enemy and an ally touch the same item on
        // one tick, the enemy takes it because pickable is already cleared.
        for (int i = 0; i < GameData.playerGroup.getChildren().size; i++) {
            PlayerActor ally = (PlayerActor) GameData.playerGroup.getChildren().get(i);
            for (int k = 0; k < GameData.enemyBulletGroup.getChildren().size; k++) {
                BulletEntry bullet = (BulletEntry) GameData.enemyBulletGroup.getChildren().get(k);
                checkProjectileHit(bullet, ally);
            }

            for (int k = 0; k < GameData.itemGroup.getChildren().size; k++) {
                ItemEntry item = (ItemEntry) GameData.itemGroup.getChildren().get(k);
                applyPickup(item, ally);
            }

            for (int k = 0; k < GameData.hazardGroup.getChildren().size; k++) {
                Grenade hazard = (Grenade) GameData.hazardGroup.getChildren().get(k);
                checkGrenadeHit(hazard, ally);
            }

            for (int k = 0; k < GameData.decoyGroup.getChildren().size; k++) {
                PlayerActor decoy = (PlayerActor) GameData.decoyGroup.getChildren().get(k);
                // An ally touching an enabled decoy removes it, leaves a disappear effect and sets
                // changed.
                if (decoy.isEnabled() && ally.isEnabled() && decoy.collides(ally, 1)) {
                    decoy.remove();
                    GameData.effectGroup.addActor(BaseEffect.create("disappear", decoy.getX(), decoy.getY(), decoy
                            .direction));
                    changed = true;
                }
            }

        }
    }

    /**
     * Groups are added to the stage in draw order, from background to particles, so a later group
     * draws over an earlier one. The platform layer's hitboxes give minBound and maxBound, the playable
     * horizontal span.
     */
    @Override
    public final void show() {
        GameData.renderer.setBatch(stage.getSpriteBatch());
        state = STATE_PLAYING;
        GameData.bgGroup = new Group();
        GameData.midGroup = new Group();
        GameData.farGroup = new Group();
        GameData.itemGroup = new Group();
        GameData.enemyGroup = new Group();
        GameData.playerGroup = new Group();
        GameData.decoyGroup = new Group();
        GameData.droppedGunGroup = new Group();
        GameData.enemyBulletGroup = new Group();
        GameData.playerBulletGroup = new Group();
        GameData.hazardGroup = new Group();
        GameData.effectGroup = new Group();
        GameData.frontGroup = new Group();
        GameData.textGroup = new Group();
        GameData.particleGroup = new Group();
        stage.addActor(GameData.bgGroup);
        stage.addActor(GameData.midGroup);
        stage.addActor(GameData.farGroup);
        stage.addActor(GameData.itemGroup);
        stage.addActor(GameData.enemyGroup);
        stage.addActor(GameData.playerGroup);
        stage.addActor(GameData.decoyGroup);
        stage.addActor(GameData.droppedGunGroup);
        stage.addActor(GameData.enemyBulletGroup);
        stage.addActor(GameData.playerBulletGroup);
        stage.addActor(GameData.hazardGroup);
        stage.addActor(GameData.effectGroup);
        stage.addActor(GameData.frontGroup);
        stage.addActor(GameData.textGroup);
        stage.addActor(GameData.particleGroup);
        // team0Group and team1Group map team indexes to whichever group holds that team, so team 1
        // makes enemyGroup team 0.
        GameData.team0Group = GameData.team == 0 ? GameData.playerGroup : GameData.enemyGroup;
        GameData.team1Group = GameData.team == 0 ? GameData.enemyGroup : GameData.playerGroup;
        // Fresh fixed-size pools for each match; dispose only clears their entries.
        GameData.bulletPool = new BulletEntry[128];
        GameData.smokePool = new SmokeEffect[16];
        GameData.animPool = new BaseEffect[8];
        GameData.casingPool = new CasingEffect[8];
        GameData.effectPool = new BaseEffect[16];
        // Both atlases come from the folder named stage plus the level's stage id under assetRoot,
        // which must hold the atlas files named here.
        backgroundAtlas = AppUtils.loadAtlas(GameData.assetRoot + "stage" + LevelConfig.stageId + "/",
                "stageBg" + LevelConfig.stageId, false);
        layerAtlas = AppUtils.loadAtlas(GameData.assetRoot + "stage" + LevelConfig.stageId + "/",
                "stage" + LevelConfig.stageId, false);
        // layer1 is drawn from the background atlas and layer2 from the layer atlas, and layer2's
        // size sets the camera clamp.
        TextureRegion bgRegion = backgroundAtlas.findRegion("layer1");
        TextureRegion midRegion = layerAtlas.findRegion("layer2");
        layerWidth = midRegion.getRegionWidth();
        layerHeight = midRegion.getRegionHeight();
        Image bg = new Image(bgRegion);
        // Both back layers are centred on the screen, which the clamp in updateCamera relies on.
        bg.setX( (GameData.screenWidth - bgRegion.getRegionWidth()) / 2);
        bg.setY( (GameData.screenHeight - bgRegion.getRegionHeight()) / 2);
        GameData.bgGroup.addActor(bg);

        Image mid = new Image(midRegion);
        mid.setX( (GameData.screenWidth - midRegion.getRegionWidth()) / 2);
        mid.setY( (GameData.screenHeight - midRegion.getRegionHeight()) / 2);
        GameData.midGroup.addActor(mid);

        // The platform layer is also centred, so its hitboxes sit in the same space as the two
        // back layers.
        platformLayer = new AnimatedActor(layerAtlas, GameData.assetRoot + "stage" + LevelConfig.stageId + "/", "layer3");
        platformLayer.moveTo(GameData.screenWidth / 2, GameData.screenHeight / 2);
        GameData.farGroup.addActor(platformLayer);

        // Only stage 5 has a front layer, placed in frontGroup so it draws over actors and
        // effects.
        if (LevelConfig.stageId == 5) {
            AnimatedActor extraLayer = new AnimatedActor(layerAtlas, GameData.assetRoot + "stage" + LevelConfig.stageId + "/", "layer4");
            extraLayer.moveTo(GameData.screenWidth / 2, GameData.screenHeight / 2);
            GameData.frontGroup.addActor(extraLayer);
        }
        // The start values lie outside any edge, so the first hitbox always sets both; hitboxes
        // [100,400] and [350,900] give minBound 100 and maxBound 900.
        minBound = 999999;
        maxBound = 0;
        for (int i = 0; i < platformLayer.getHitboxCount(); i++) {
            if (platformLayer.getHitbox(i).getLeft() <= minBound)
                minBound = platformLayer.getHitbox(i).getLeft();
            if (platformLayer.getHitbox(i).getRight() >= maxBound)
                maxBound = platformLayer.getHitbox(i).getRight();
        }

        pauseOverlay = new PauseOverlay(this);
        // The HUD must exist before spawnRoles, which locks its fire and grenade buttons in mode
        // 1.
        hud = new Hud(this);
        // Weather needs either desktop or an Android screen at least 480 wide with a dpi of at
        // least 512, plus a level weather kind other than -1.
        if ((Gdx.app.getType() == Application.ApplicationType.Desktop || (
                Gdx.app.getType() == Application.ApplicationType.Android
                && Gdx.graphics.getWidth() >= 480 && AppUtils.notifier
                .getScreenDpi() >= 512.0D)) && LevelConfig.weatherKind != -1)
            weather = new Weather(LevelConfig.weatherKind);
        // The network client is started here, before the guest sends its ActorPacket below.
        if (GameData.gameMode == 3) {
            AppUtils.NetClient.start(this);
        }
        if (LevelConfig.tutorialMode) {
            tutorial = new TutorialController(this);
        } else {
            switch (GameData.gameMode) {
                case 0:
                case 1:
                case 5:
                    // Modes 0, 1 and 5 use a single human player built from the chosen role and
                    // the equipped item, pistol and rifle.
                    mainPlayer = new PlayerActor(RoleConfig.atlas, GameData.roleDir, GameData.roleList.get(GameData.playerRoleId).getName());
                    mainPlayer.init(this, true, true, GameData.team, true, GameData.playerName, 0, 0, GameData.equippedItem, GameData.equippedPistol, GameData.equippedRifle);
                    GameData.playerGroup.addActor(mainPlayer);
                    break;

                case 3:
                    mainPlayer = new PlayerActor(RoleConfig.atlas, GameData.roleDir, GameData.roleList.get(GameData.playerRoleId).getName());
                    mainPlayer.init(this, true, true, GameData.team, true, GameData.playerName, 0, 0, GameData.equippedItem, GameData.equippedPistol, GameData.equippedRifle);
                    // Each device keeps its own actor; the guest sends it to the host, which
                    // answers with its own.
                    GameData.playerGroup.addActor(mainPlayer);
                    if (GameData.netRole != 0)
                        AppUtils.NetClient.send(new ActorPacket(mainPlayer));
                    break;

                case 4:
                    mainPlayer = new PlayerActor(RoleConfig.atlas, GameData.roleDir, GameData.roleList.get(GameData.playerRoleId).getName());
                    mainPlayer.init(this, true, true, GameData.team, true, GameData.playerName, 0, 0, GameData.equippedItem, GameData.equippedPistol, GameData.equippedRifle);
                    GameData.playerGroup.addActor(mainPlayer);

                    // Bonus mode 2 adds a bot teammate with the player's own sprite and a random
                    // bot profile.
                    switch (GameData.bonusMode) {
                        case 2:
                            int[] attributes = LevelConfig.randomBotProfile();
                            PlayerActor teammate = new PlayerActor(RoleConfig.atlas, GameData.roleDir, GameData.roleList.get(GameData.playerRoleId).getName());
                            teammate.init(this, true, true, GameData.team, false, UiAssets.getInstance()
                                            .randomPlayerName(), attributes[0],
                                    attributes[1], attributes[2], attributes[3], attributes[4]);
                            GameData.playerGroup.addActor(teammate);
                            break;
                    }
            }
            // Bots come after mainPlayer and the HUD, since mode 1 here locks the camera onto
            // mainPlayer and locks HUD buttons.
            spawnRoles();
        }
        SoundPlayer.playMusic(LevelConfig.musicFile);
        SoundPlayer.startMusic();
        // Requests collection once the stage art and groups are built, before play starts.
        System.gc();
    }

    public final void setState(byte state) {
        this.state = state;
    }

    @Override
    public final void render(float delta) {
        // Drawing before acting means each frame shows positions from the previous act; the logic
        // tick itself runs in update.
        stage.draw();
        stage.act(Gdx.graphics.getDeltaTime());
        hud.update();
        // Overlays are drawn after the game stage so they appear on top; states 0 and 5 draw no
        // overlay.
        switch (state) {
            default:
                break;

            case 1:
                pauseOverlay.update();
                break;

            case 2:
                pauseOverlay.update();
                break;

            case 3:
                if (roundResult != null) {
                    roundResult.stage.draw();
                    roundResult.stage.act(Gdx.graphics.getDeltaTime());
                }
                break;

            case 4:
                if (trainingResult != null) {
                    trainingResult.stage.draw();
                    trainingResult.stage.act(Gdx.graphics.getDeltaTime());
                }
                break;

            case 6:
                if (pauseMenu != null) {
                    pauseMenu.stage.draw();
                    pauseMenu.stage.act(Gdx.graphics.getDeltaTime());
                }
                break;
        }
    }

    public final void shake(int strength, int magnitude) {
        // A shake already in progress is not restarted or changed; shake(2, 5) then gives two
        // cycles of five-unit moves.
        if (!shaking) {
            shakeStrength = strength;
            shakeMagnitude = magnitude;
            shakeOffset = magnitude;
            shaking = true;
        }
    }

    public final void respawnRole(PlayerActor role) {
        if (role.isAlly) {
            // The stored copy is reused only when the ally side has at most one enabled actor; its
            // name gets a trailing asterisk and it keeps the original's level, variant and
            // equipment.
            if (hasAtMostOneAlive(GameData.playerGroup)) {
                PlayerActor copy = role.copy;
                copy.init(this, true, true, role.team, false, role.name + "*", role.botLevel, role.variant, role
                        .itemIndex, role.pistolIndex, role.rifleIndex);
                copy.attachTo(role);
                GameData.playerGroup.addActor(copy);
            }
        } else if (hasAtMostOneAlive(GameData.enemyGroup)) {
            PlayerActor copy = role.copy;
            copy.init(this, true, false, role.team, false, role.name + "*", role.botLevel, role.variant, role.itemIndex, role.pistolIndex, role.rifleIndex);
            copy.attachTo(role);
            GameData.enemyGroup.addActor(copy);
        }
    }

    public final void setCameraLocked(boolean enabled) {
        cameraLocked = enabled;
    }

    public final void handlePacket(byte[] payload, int size) {
        ByteArrayInputStream byteStream = new ByteArrayInputStream(payload, 0, size);
        DataInputStream reader = new DataInputStream(byteStream);
        int opcode = 0;

        try {
            // readInt takes the first four bytes as a big-endian int; if fewer are available,
            // opcode stays 0 and no packet is read.
            opcode = reader.readInt();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Packet packet = null;

        // Opcodes 10 to 15 select the actor, item, drop, score, snapshot and position readers; any
        // other opcode is ignored.
        switch (opcode) {
            case 10:
                packet = new ActorPacket(this);
                break;

            case 11:
                packet = new ItemPacket(this);
                break;

            case 12:
                packet = new DropPacket(this);
                break;

            case 13:
                packet = new ScorePacket(this);
                break;

            case 14:
                packet = new SnapshotPacket(this);
                break;

            case 15:
                packet = new PositionPacket(this);
                break;
        }

        // The packet reads the rest of the payload from the same stream, right after the opcode.
        if (packet != null)
            packet.read(reader);
    }

    /**
     * This game advances its logic here rather than in render. State 1 (paused) and state 6
     * (menu) do not call updateFrame, so the world is frozen while in them. State 5 waits
     * delayTime ms after lastEventTime. Delays of 2000 ms or less return to the playing state, and
     * longer ones open the menu.
     */
    @Override
    public final void update() {
        switch (state) {
            case 0:
                updateFrame();
                break;

            case 2:
                updateFrame();
                break;

            case 3:
                updateFrame();
                break;

            case 4:
                updateFrame();
                break;

            case 5:
                // A delay of 1500 returns to play 1.5 s after lastEventTime, while 3200 opens the
                // menu after 3.2 s.
                if (System.currentTimeMillis() - lastEventTime > delayTime) {
                    if (delayTime <= 2000)
                        state = STATE_PLAYING;
                    else
                        openMenu();
                }
                break;
        }
    }

    /**
     * Nothing is reset here; each match's groups and pools are rebuilt in show.
     */
    @Override
    public final void reset() { }

    /**
     * Online modes 3 and 4 pause to state 2, where the world keeps updating. The other modes
     * pause to the paused state. The volume is cut to a fifth here.
     */
    public final void pauseGame() {
        switch (GameData.gameMode) {
            case 0:
            case 1:
            case 5:
                state = STATE_PAUSED;
                break;

            case 4:
            case 3:
                state = STATE_PAUSED_LIVE;
                break;
        }

        pauseOverlay.show();
        // A volume of 1.0 becomes 0.2, and a volume of 0 is left unchanged.
        if (SoundPlayer.volume > 0.0F)
            SoundPlayer.setVolume(SoundPlayer.volume / 5.0F);
    }

    /**
     * Restores music and volume, plays the change sound and opens the screen that comes after the
     * current mode.
     */
    public final void goToNextScene() {
        SoundPlayer.stopMusic();
        if (SoundPlayer.volume > 0.0F)
            SoundPlayer.setVolume(0.8F);
        SoundPlayer.setVolume(GameData.volume);
        SoundPlayer.startMusic();
        SoundPlayer.play(GameData.sounds.get("change.mp3"));
        // Mode 0 goes to level select, mode 1 to mode select, modes 4 and 5 to the lobby and mode
        // 3 to the room; other mode values change no screen.
        switch (GameData.gameMode) {
            case 0:
                getGame().setScreen(new LevelSelectScreen(getGame()));
                break;

            case 1:
                getGame().setScreen(new ModeSelectScreen(getGame()));
                break;

            case 4:
                getGame().setScreen(new LobbyScreen(getGame()));
                break;

            case 3:
                getGame().setScreen(new RoomScreen(getGame()));
                break;

            case 5:
                getGame().setScreen(new LobbyScreen(getGame()));
                break;
        }
    }

    /**
     * Outside the online modes, pausing from the playing state with no result screen puts the game
     * into the paused state. In that state update() stops updating the world.
     */
    @Override
    public final void pause() {
        if (GameData.gameMode != 4 && GameData.gameMode != 3) {
            if (state == STATE_PLAYING && roundResult == null) {
                state = STATE_PAUSED;
                pauseOverlay.show();
            }
        }
    }

    @Override
    public final void resume() {
        // Returning to a mode 4 match always opens the menu; other modes keep whatever state pause
        // left.
        if (GameData.gameMode == 4) {
            openMenu();
        }
    }

    /**
     * Assumes show has run, since the groups, pools and atlases it uses are not null-checked.
     */
    @Override
    public final void dispose() {
        int i = 0;
        GameData.bgGroup.clear();
        GameData.midGroup.clear();
        GameData.farGroup.clear();
        GameData.frontGroup.clear();
        GameData.itemGroup.clear();
        GameData.enemyGroup.clear();
        GameData.playerGroup.clear();
        GameData.decoyGroup.clear();
        GameData.droppedGunGroup.clear();
        GameData.enemyBulletGroup.clear();
        GameData.playerBulletGroup.clear();
        GameData.hazardGroup.clear();
        GameData.effectGroup.clear();
        GameData.textGroup.clear();
        GameData.particleGroup.clear();

        // Pool entries are nulled so their objects can be collected, while the pool arrays
        // themselves stay in GameData until the next show replaces them.
        for (int k = 0; k < GameData.bulletPool.length; k++) {
            if (GameData.bulletPool[k] != null) {
                GameData.bulletPool[k] = null;
            }
        }
        for (int k = 0; k < GameData.animPool.length; k++) {
            if (GameData.animPool[k] != null) {
                GameData.animPool[k] = null;
            }
        }

        for (int k = 0; k < GameData.smokePool.length; k++) {
            if (GameData.smokePool[k] != null) {
                GameData.smokePool[k] = null;
            }
        }
        for (int k = 0; k < GameData.casingPool.length; k++) {
            if (GameData.casingPool[k] != null) {
                GameData.casingPool[k] = null;
            }
        }

        for (; i < GameData.effectPool.length; i++) {
            if (GameData.effectPool[i] != null) {
                GameData.effectPool[i] = null;
            }
        }
        // The atlases were loaded in show for this match only, so they are disposed and dropped
        // here.
        layerAtlas.dispose();
        backgroundAtlas.dispose();
        layerAtlas = null;
        backgroundAtlas = null;
        if (weather != null) {
            weather.release();
        }
        System.gc();
        AppUtils.logDebug("dispose gameScene>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
    }
}
