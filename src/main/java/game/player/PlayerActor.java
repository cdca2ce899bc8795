/*
 * Runs one combatant in a side-scrolling platform fight: each update reads on-screen controls, a
 * bot controller or neither, then applies horizontal slide, gravity with platform landing, recoil
 * and knockback, timed perks, and picks body, weapon and grenade animations from the movement
 * state and the action state. init must run before update, because it sets the scene and creates
 * the label, health bar, bot controller, thruster and shield, then calls respawn. Combat goes
 * through shoot, which spawns bullets into the ally or enemy bullet group, through startCharge and
 * throwGrenade, which build grenade power over held frames, and through takeHit and knockBack,
 * which push and damage. checkDeath handles falling below the screen by updating lives and kill
 * credit, then animating the actor back up to respawn or to the centre. Fields such as fallSpeed,
 * falling, jumpCount, platformIndex and fireTimer carry the physics and combat state from one
 * update to the next.
 */
package game.player;

import app.game.Config;
import app.game.GameData;
import app.game.PlayScene;
import app.game.UiAssets;
import app.game.input.BotController;
import game.level.LevelConfig;
import game.level.RoleConfig;
import app.sprite.AnimatedActor;
import app.sprite.Rect;
import app.ui.FloatingText;
import app.ui.HealthBar;
import app.game.ui.HitFlash;
import app.game.net.ScorePacket;
import app.net.packet.PositionPacket;
import app.util.AppUtils;
import app.util.ScreenScale;
import app.util.SoundPlayer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

/**
 * Two integers drive presentation: state is the movement state (walk sets 1, jump sets 2, falling
 * sets 3, landing sets 0), and animState is the action (1 to 3 for shooting poses, 4 while
 * charging a grenade, 5 while throwing).
 */
public final class PlayerActor extends AnimatedActor {

    public Label nameLabel;
    /**
     * Set by takeHit and knockBack; checkDeath credits this actor with a kill and then clears it.
     */
    public PlayerActor lastAttacker;
    public PlayScene world;
    public Gun weapon;
    private HealthBar healthBar;
    private BotController botController;
    public Shield shield;
    public Thruster thruster;
    public Grenade grenade;
    /**
     * Position at the start of update; if the actor ends the update at the same spot, state drops
     * back to 0.
     */
    public float lastX;
    public float lastY;
    /**
     * Horizontal speed: it ramps by slideStep toward maxSlide while moving and decays toward 0
     * otherwise, so the actor coasts after input stops.
     */
    public float slideSpeed;
    public boolean moving;
    /**
     * Vertical velocity with positive meaning up: jumps set it positive, and each falling update
     * subtracts gravity before moving by it.
     */
    public float fallSpeed;
    /**
     * Jumps used since the last landing: landing resets it to 0, and walking off a ledge sets it
     * to 1, so only the air jumps remain.
     */
    public int jumpCount;
    public boolean falling;
    public boolean firing;
    public int fireTimer;
    /**
     * Set by checkFall so the landing loop ignores the platform being dropped through until the
     * actor lands on another one.
     */
    private boolean fellFromPlatform;
    private int state;
    public int team;
    public int ammo;
    public float maxSlide;
    public int spawnCounter;
    public int direction;
    public int botLevel;
    public int variant;
    /**
     * Horizontal direction of the hit pushback from takeHit, kept apart from direction so a hit
     * can push the actor against the way it faces.
     */
    public int facing;
    /**
     * Counts hits taken while invulnTimer is below 18; cleared only in an update where invulnTimer
     * is already 0.
     */
    public int hitCount;
    public int kills;
    public int deaths;
    /**
     * takeHit sets it to 20 and update lowers it by one per frame. While it is 20, 19 or 18,
     * further hits neither flash nor add to hitCount, but they still push and damage.
     */
    public int invulnTimer;
    public int health;
    public int spawnX;
    public int spawnY;
    public float platformY;
    public boolean isHuman;
    public boolean isAlly;
    public boolean invisible;
    public String displayName;
    private boolean charging;
    private float recoil;
    private float knockback;
    private int knockAngle;
    private float knockbackSpeed;
    private int animState;
    private int invisibleTimer;
    private int fastSlideTimer;
    private boolean started;
    private int sway;
    private boolean swayingRight;
    public final int ANIM_IDLE = 0;
    public final int ANIM_RUN = 1;
    public final int ANIM_JUMP = 2;
    public final int ANIM_FALL = 3;
    public final int ANIM_HIT = 4;
    public final int ANIM_DEAD = 5;
    public final int ANIM_SHOOT = 6;
    public final int ANIM_CHARGE = 7;
    public final int FRAME_8 = 8;
    public final int FRAME_9 = 9;
    public final int FRAME_10 = 10;
    public final int FRAME_11 = 11;
    public final int SPRITE_8 = 8;
    public final int SPRITE_9 = 9;
    public final int SPRITE_10 = 10;
    public final int SPRITE_11 = 11;
    public final int DIR_LEFT = 0;
    public final int DIR_RIGHT = 1;
    public final int DIR_UP = 2;
    public final int DIR_DOWN = 3;
    public final int WEAPON_PISTOL = 0;
    public final int WEAPON_RIFLE = 1;
    public final int WEAPON_SHOTGUN = 2;
    public final int WEAPON_SNIPER = 3;
    public final int WEAPON_MINIGUN = 4;
    public final int WEAPON_CANNON = 5;
    public final int MAX_WEAPON_TYPE = 3;
    public final int MAX_SLOT = 5;
    public final float gridSize = ScreenScale.scaleX(8.0F);
    public final float doubleGridSize = this.gridSize * 2.0F;
    public final int INVISIBLE_FRAMES = 280;
    public final int FAST_SLIDE_FRAMES = 300;
    public final int DEATH_DELAY = 500;
    public final int reloadFrames = 20;
    public final float fastSlideSpeed = 0.6F;
    public final float dimAlpha = 0.02F;
    /**
     * Stays -1 until the first respawn sets it; later respawns keep the running count.
     */
    public int lives = -1;
    private int pendingAssist = -1;
    /**
     * Frame countdown for a temporary copy; -1 disables both the countdown in update and the
     * destroy in checkDeath.
     */
    public int copyLifetime = -1;
    public String name = "player";
    public int pistolIndex;
    public int rifleIndex;
    public int itemIndex;
    public boolean active;
    private float slideStep;
    private final float gravity;
    private final float jumpSpeed;
    public int platformIndex;
    public int previousPlatform;
    /**
     * Grenade throw power: it starts at 2.0, grows while the grenade button is held, and resets
     * after each throw.
     */
    private float chargePower;
    private float maxCharge;
    private final float chargeStep;
    private final float recoilDecay;
    private final float knockbackDistance;
    private final float knockbackDecay;
    public String regionName;
    /**
     * A second actor built through the private constructor; it gets the same atlas data and
     * defaults but has no copy of its own.
     */
    public PlayerActor copy;

    /**
     * Builds the copy from an existing actor with the same physics defaults as the public
     * constructor. It sets no regionName and creates no copy, which stops copies from nesting.
     */
    private PlayerActor(PlayerActor actor) {
        super(actor);
        this.active = true;
        this.slideStep = ScreenScale.scaleX(0.3F);
        this.rifleIndex = -1;
        this.itemIndex = -1;
        this.gravity = ScreenScale.scaleY(0.8F);
        this.jumpSpeed = ScreenScale.scaleY(13.0F);
        this.platformIndex = -1;
        this.previousPlatform = -1;
        this.chargePower = 2.0F;
        this.maxCharge = ScreenScale.scaleX(16.0F);
        this.chargeStep = 0.1F;
        this.recoilDecay = ScreenScale.scaleX(1.1F);
        this.knockbackDistance = ScreenScale.scaleX(20.0F);
        this.knockbackDecay = ScreenScale.scaleX(0.5F);
        this.extraTime = 100;
        this.restart();
    }

    /**
     * Field defaults are assigned in the body after super, so they are all in place before restart
     * runs. regionName and the copy come last.
     */
    public PlayerActor(TextureAtlas textureAtlas, String prefix, String regionName) {
        super(textureAtlas, prefix, regionName);
        this.active = true;
        this.slideStep = ScreenScale.scaleX(0.3F);
        this.rifleIndex = -1;
        this.itemIndex = -1;
        this.gravity = ScreenScale.scaleY(0.8F);
        this.jumpSpeed = ScreenScale.scaleY(13.0F);
        this.platformIndex = -1;
        this.previousPlatform = -1;
        this.chargePower = 2.0F;
        this.maxCharge = ScreenScale.scaleX(16.0F);
        this.chargeStep = 0.1F;
        this.recoilDecay = ScreenScale.scaleX(1.1F);
        this.knockbackDistance = ScreenScale.scaleX(20.0F);
        this.knockbackDecay = ScreenScale.scaleX(0.5F);
        this.extraTime = 100;
        this.restart();
        this.regionName = regionName;
        // The private constructor creates no copy of its own, so this line makes exactly one extra
        // actor and does not recurse.
        this.copy = new PlayerActor(this);
    }

    /**
     * Stores a horizontal push; update moves the actor by knockback toward facing each frame and
     * subtracts recoilDecay until it is no longer positive.
     */
    private void setPushback(float force, int direction) {
        this.knockback = force;
        this.facing = direction;
    }

    /**
     * Angles are given for a left-facing shot, and a right-facing actor subtracts 180, so 270
     * becomes 90. The bullet joins the player bullet group for allies and the enemy bullet group
     * otherwise, which decides whose bullets it counts as.
     */
    private void spawnBullet(String prefix, float x, float y, Gun weapon, int angle, int type) {
        switch (this.direction) {
            case 0:
            default:
                break;
            case 1:
                angle -= 180;
                break;
        }

        if (this.isAlly) {
            GameData.playerBulletGroup.addActor(BulletEntry.create(prefix, x, y, angle, this.direction, weapon, this.isAlly, type, this));
        } else {
            GameData.enemyBulletGroup.addActor(BulletEntry.create(prefix, x, y, angle, this.direction, weapon, this.isAlly, type, this));
        }
    }

    /**
     * The casing effect is purely visual and is skipped when effects are turned off in Config.
     */
    private void spawnMuzzleFlash(float x, float y) {
        if (Config.effectsEnabled) {
            GameData.effectGroup.addActor(CasingEffect.create(x, y, this.direction));
        }
    }

    /**
     * Removal happens only once health goes below zero: at health 1, a damage of 1 leaves 0 and
     * the actor stays, and the next hit removes it with an explosion sound and a disappear effect.
     */
    private void takeDamage(int damage) {
        if (!this.active) {
            this.health -= damage;
            if (this.health < 0) {
                this.remove();
                SoundPlayer.play(GameData.sounds.get("explode.mp3"));
                GameData.effectGroup.addActor(BaseEffect.create("disappear", this.getX(), this.getY(), 0));
            }

        }
    }

    /**
     * Removes the actor from its side's group and removes its separately staged name label.
     * Setting copyLifetime to -1 stops update from counting down and destroying it again.
     */
    private void destroy() {
        GameData.effectGroup.addActor(BaseEffect.create("disappear", this.getX(), this.getY(), this.direction));
        this.copyLifetime = -1;
        if (this.isAlly) {
            GameData.playerGroup.removeActor(this);
        } else {
            GameData.enemyGroup.removeActor(this);
        }

        this.nameLabel.remove();
    }

    /**
     * Order of checks: holding down tries to drop through the platform; left or right walks,
     * otherwise the actor stops; fire shoots; grenade charges while held; jump jumps or thrusts
     * while held.
     */
    private void handleInput() {
        if (this.world.hud.controls.joystick.isDown()) {
            this.checkFall();
        }

        if (this.world.hud.controls.joystick.isLeft()) {
            this.walk(0);
        } else if (this.world.hud.controls.joystick.isRight()) {
            this.walk(1);
        } else {
            this.moving = false;
        }

        if (this.world.hud.controls.fireButton.isPressed()) {
            this.shoot();
        }

        // throwGrenade is called on every frame the button is up, but it acts only when charging
        // is set, so a throw happens once, on the first frame after release.
        if (this.world.hud.controls.grenadeButton.isPressed()) {
            this.startCharge();
        } else {
            this.throwGrenade();
        }

        // jump runs on every held frame, which lets the thruster keep flying once the jumps are
        // used up; releasing the button calls endJump and ends any thruster flight.
        if (this.world.hud.controls.jumpButton.isPressed()) {
            this.jump();
        } else {
            this.endJump();
        }

    }

    /**
     * Resets the actor for a new life: weapon, grenade, mode perks, ammo and motion. lives is set
     * only on the first call (5, or 6 in mode 5), so respawns keep the running count.
     */
    public final void respawn() {
        this.setEnabled(true);
        this.setAnimIndex(this.ANIM_IDLE);
        this.setFrame(0);
        // A rifle index of 0 or more chooses from GameData.rifles. Otherwise pistolIndex chooses
        // from the pistols.
        if (this.rifleIndex >= 0) {
            this.setWeapon(false, this.rifleIndex);
        } else {
            this.setWeapon(true, this.pistolIndex);
        }

        // Each actor gets its own clone of the grenade template, so per-actor animation state is
        // not shared.
        this.grenade = (Grenade) GameData.grenades.get("explode").clone();
        // itemIndex acts as a per-life perk selector; values 2 to 7 are handled below and other
        // values give no perk.
        int mode = this.itemIndex;
        // Each timed perk is switched off first, so a perk from the previous life does not carry
        // over when the mode differs.
        this.thruster.setAvailable(false);
        this.setFastSlide(false);
        this.setInvisible(false);
        if (this.shield != null) {
            this.shield.configure(true, false);
        }

        // Grenade count for the new life; mode 7 raises it to 6.
        this.ammo = 3;
        if (!this.started) {
            this.lives = 5;
        }

        if (mode > 0) {
            switch (mode) {
                case 2:
                    this.thruster.setAvailable(true);
                    break;
                case 3:
                    this.setFastSlide(true);
                    break;
                case 4:
                    this.setInvisible(true);
                    break;
                case 5:
                    if (!this.started) {
                        this.lives = 6;
                    }
                    break;
                case 6:
                    this.pendingAssist = mode;
                    break;
                case 7:
                    this.ammo = 6;
            }
        }

        // The actor starts each life falling slowly from its spawn point, and the landing loop in
        // update puts it on the first platform it crosses.
        this.fallSpeed = ScreenScale.scaleY(-1.0F);
        this.hitCount = 0;
        this.spawnCounter = 0;
        this.copyLifetime = -1;
        this.invisibleTimer = 0;
        this.knockbackSpeed = 0.0F;
        this.knockback = 0.0F;
        this.recoil = 0.0F;
        this.falling = true;
        // After this line, later respawns skip the lives reset, including the mode 5 extra life.
        this.started = true;
    }

    /**
     * The push speed is halved while a shield is active. The angle from target to blast is clamped
     * into 90..270, and update moves by speed*sin horizontally and -speed*cos vertically: at 90
     * that is all horizontal, at 180 all upward, at 270 horizontal the other way, so this push
     * never moves the actor down.
     */
    public final void knockBack(float blastX, float blastY, float targetX, float targetY, PlayerActor attacker) {
        this.lastAttacker = attacker;
        if (this.shield != null && this.shield.isActive()) {
            this.knockbackSpeed = this.knockbackDistance / 2.0F;
        } else {
            this.knockbackSpeed = this.knockbackDistance;
        }

        this.knockAngle = AppUtils.angleBetween(targetX, targetY, blastX, blastY);
        if (this.knockAngle > 270 && this.knockAngle <= 360) {
            this.knockAngle = 270;
        } else if (this.knockAngle >= 0 && this.knockAngle < 90) {
            this.knockAngle = 90;
        }

        // Explosions always deal 3 damage, whether or not a shield is active.
        this.takeDamage(3);
    }

    /**
     * The pushback is halved when a shield is active. Damage is 3 when the weapon's damage is at
     * least scaleX(34), otherwise 1.
     */
    public final void takeHit(float force, int direction, PlayerActor attacker, Gun weapon) {
        this.lastAttacker = attacker;
        SoundPlayer.play(GameData.sounds.get("hit.mp3"));
        if (this.shield != null && this.shield.isActive()) {
            this.setPushback(force / 2.0F, direction);
        } else {
            this.setPushback(force, direction);
        }

        if (this.invulnTimer < 18) {
            new HitFlash(this);
            ++this.hitCount;
            this.invulnTimer = 20;
        }

        if (weapon.damage >= ScreenScale.scaleX(34.0F)) {
            this.takeDamage(3);
        } else {
            this.takeDamage(1);
        }

    }

    /**
     * Turns this actor into a temporary copy: it is placed on the other actor with one life, and
     * after 500 updates it is destroyed. checkDeath also destroys it early if it falls off.
     */
    public final void attachTo(PlayerActor other) {
        this.moveTo(other.getX(), other.getY());
        this.lives = 1;
        this.copyLifetime = 500;
    }

    /**
     * world is refreshed on every call, so handleInput, the landing loop and checkFall read the
     * current scene. An inactive actor skips all movement and only advances its animation frame.
     */
    public final void update(PlayScene scene) {
        this.world = scene;
        this.lastX = this.getX();
        this.lastY = this.getY();
        if (this.active) {
            // In game mode 3, any human reads the on-screen controls. Otherwise only human allies
            // do, and actors with a botLevel other than -1 are driven by their BotController.
            if (GameData.gameMode == 3) {
                if (this.isHuman) {
                    this.handleInput();
                    // Sends this actor's integer position, direction and fire-button state on
                    // every update, so remote peers can mirror it.
                    AppUtils.NetClient.send(new PositionPacket(AppUtils.NetClient.getLocalMac(), (int) getX(), (int) getY(), this.direction, this.world.hud.controls.fireButton.isPressed()));
                }
            } else if (this.isAlly && this.isHuman) {
                this.handleInput();
            } else if (this.botLevel != -1) {
                this.botController.update(scene);
            }

            // Ramp example: with a step of 0.3 and a maximum of 8, a moving actor reaches full
            // speed after 27 updates, and once it stops it slows to 0 over the same number of
            // updates.
            if (!this.moving) {
                if (this.slideSpeed > 0.0F) {
                    this.slideSpeed -= this.slideStep;
                    if (this.slideSpeed < 0.0F) {
                        this.slideSpeed = 0.0F;
                    }
                }
            } else if (this.slideSpeed < this.maxSlide) {
                this.slideSpeed += this.slideStep;
                if (this.slideSpeed > this.maxSlide) {
                    this.slideSpeed = this.maxSlide;
                }
            }

            // The slide is applied even when not moving, so the actor keeps drifting in its last
            // direction until slideSpeed reaches 0.
            switch (this.direction) {
                case 0:
                    this.translate(-this.slideSpeed, 0.0F);
                    break;
                case 1:
                    this.translate(this.slideSpeed, 0.0F);
            }

            // After a shot, fireTimer counts up, and once it passes weapon.fireRate both fields
            // reset so shoot can fire again. With fireRate 5, the reset happens on the sixth
            // update after the shot.
            if (this.firing) {
                ++this.fireTimer;
                if (this.fireTimer > this.weapon.fireRate) {
                    this.fireTimer = 0;
                    this.firing = false;
                }
            }

            // While the thruster is flying, gravity and landing are skipped; jump moves the actor
            // vertically itself during flight.
            if (!this.thruster.flying) {
                if (this.falling) {
                    // Example ignoring scale: a jump of 13 with gravity 0.8 rises for 16 updates,
                    // and fallSpeed first reaches 0 or below on the 17th, when landing checks
                    // begin.
                    this.fallSpeed -= this.gravity;
                    this.translate(0.0F, this.fallSpeed);
                    // Landing is checked only while descending, so platforms crossed on the way up
                    // are passed through.
                    if (this.fallSpeed <= 0.0F) {
                        this.state = 3;

                        // land on the first platform whose top was crossed during this step
                        for (int i = 0; i < this.world.platformLayer.getHitboxCount(); ++i) {
                            // The platform just dropped through by checkFall is excluded;
                            // otherwise the actor would land on it again straight away.
                            if (this.collides(this.world.platformLayer, i) && (!this.fellFromPlatform || i != this.platformIndex)) {
                                float top = this.world.platformLayer.getHitbox(i).getTop();
                                // getY() - fallSpeed is the height before this step. Example:
                                // fallSpeed -5 and Y 98 give 103, so a top at 100 was crossed from
                                // above and the actor snaps to 100.
                                if (this.getY() - this.fallSpeed >= top) {
                                    this.setY(top);
                                    this.platformY = top;
                                    this.previousPlatform = this.platformIndex;
                                    this.platformIndex = i;
                                    this.falling = false;
                                    this.fellFromPlatform = false;
                                    this.jumpCount = 0;
                                    this.fallSpeed = 0.0F;
                                    if (LevelConfig.stageId == 3) {
                                        SoundPlayer.play(GameData.sounds.get("pl-snow.mp3"));
                                    } else {
                                        SoundPlayer.play(GameData.sounds.get("pl-dirt.mp3"));
                                    }

                                    this.state = 0;
                                    break;
                                }
                            }
                        }
                    }
                } else if (!this.collides(this.world.platformLayer, this.platformIndex)) {
                    this.fallSpeed = ScreenScale.scaleY(-1.0F);
                    this.jumpCount = 1;
                    this.falling = true;
                    this.state = 3;
                }
            }

            // Recoil pushes against the facing direction and loses 0.1 per update, so a recoil of
            // 1.0 fades over about ten updates.
            if (this.recoil > 0.0F) {
                switch (this.direction) {
                    case 0:
                        this.translate(this.recoil, 0.0F);
                        break;
                    case 1:
                        this.translate(-this.recoil, 0.0F);
                }

                this.recoil -= 0.1F;
            }

            // The pushback from takeHit moves the actor toward facing and shrinks by recoilDecay
            // each update.
            if (this.knockback > 0.0F) {
                switch (this.facing) {
                    case 0:
                        this.translate(-this.knockback, 0.0F);
                        break;
                    case 1:
                        this.translate(this.knockback, 0.0F);
                }

                this.knockback -= this.recoilDecay;
            }

            // Example: at an angle of 180, sin is 0 and -cos is 1, so the whole knockbackSpeed
            // lifts the actor straight up; each update takes knockbackDecay off the speed.
            if (this.knockbackSpeed > 0.0F) {
                this.translate((float) ((double) this.knockbackSpeed * Math.sin((double) this.knockAngle * Math.PI / 180.0D)), (float) (-((double) this.knockbackSpeed * Math.cos((double) this.knockAngle * Math.PI / 180.0D))));
                this.knockbackSpeed -= this.knockbackDecay;
            }

            if (this.invulnTimer > 0) {
                --this.invulnTimer;
            } else {
                this.hitCount = 0;
            }

            switch (this.grenade.animIndex) {
                // After the throw animation (grenade phase 3) finishes, the action state returns
                // to idle. This ends the throw pose.
                case 3:
                    if (this.grenade.isAtLastFrame()) {
                        this.setAnimState(this.ANIM_IDLE);
                    }
                    break;
                default:
                    break;
            }

            // Grenades that pass beyond minus the screen height in x are disabled and taken off
            // their layer.
            if (this.grenade.getX() <= (float) (-GameData.screenHeight)) {
                this.grenade.setEnabled(false);
                GameData.hazardGroup.removeActor(this.grenade);
            }

            // The weapon is repositioned after all movement this frame, so it is drawn at the
            // final position.
            this.weapon.follow(this);
            if (this.shield != null) {
                this.shield.setFlip(this.flipMode);
            }

            this.thruster.update();
            ++this.invisibleTimer;
            // Invisibility and fast slide are timed effects. They end after 280 and 300 frames,
            // counted by separate timers. setInvisible also resets invisibleTimer.
            if (this.invisibleTimer > this.INVISIBLE_FRAMES) {
                this.invisibleTimer = 0;
                this.setInvisible(false);
            } else if (!this.isHuman && this.getColor().a != 1.0F) {
                float dx = Math.abs(this.getX() - this.world.mainPlayer.getX());
                float dy = Math.abs(this.getY() - this.world.mainPlayer.getY());
                if (dx <= (float) (GameData.screenWidth / 16) && dy <= (float) (GameData.screenWidth / 16)) {
                    this.getColor().a = 0.2F;
                } else {
                    this.getColor().a = 0.02F;
                }
            }

            ++this.fastSlideTimer;
            if (this.fastSlideTimer > this.FAST_SLIDE_FRAMES) {
                this.fastSlideTimer = 0;
                this.setFastSlide(false);
            }

            // copyLifetime counts down once per frame and destroys the actor when it reaches 0. A
            // value of -1 means no countdown. attachTo sets it to 500 frames.
            if (this.copyLifetime > 0) {
                this.copyLifetime--;
            } else if (this.copyLifetime == 0) {
                this.destroy();
            }

            // Mode 6 set in respawn asks for one respawn of the main player's role on the
            // next update. The flag then clears.
            if (this.pendingAssist == this.ANIM_SHOOT) {
                this.world.respawnRole(this.world.mainPlayer);
                this.pendingAssist = -1;
            }

            // The health bar follows only an enabled actor, so it stays put while a dead actor is
            // moved back into place.
            if (this.enabled) {
                this.healthBar.update(this);
            }

            // Flip mode 0 for left and 2 for right is copied to the body, weapon, grenade and
            // thruster together, so every part faces the same way.
            switch (this.direction) {
                case 0:
                    this.flipMode = 0;
                    this.weapon.flipMode = 0;
                    this.grenade.flipMode = 0;
                    this.thruster.flipMode = 0;
                    break;
                case 1:
                    this.flipMode = 2;
                    this.weapon.flipMode = 2;
                    this.grenade.flipMode = 2;
                    this.thruster.flipMode = 2;
            }

            // body, weapon and grenade animations follow the movement state and the current action
            switch (this.state) {
                case 0:
                    switch (this.animState) {
                        case 0:
                            this.playAnimation(0, -1);
                            this.weapon.playAnimation(0, -1);
                            this.grenade.playAnimation(0, -1);
                            break;
                        case 1:
                            this.playAnimation(4, -1);
                            this.weapon.playAnimation(2, 1);
                            this.grenade.playAnimation(0, -1);
                            break;
                        case 2:
                            this.playAnimation(4, -1);
                            this.weapon.playAnimation(3, 1);
                            this.grenade.playAnimation(0, -1);
                            break;
                        case 3:
                            this.playAnimation(4, -1);
                            this.weapon.playAnimation(4, 1);
                            this.grenade.playAnimation(0, -1);
                            break;
                        case 4:
                            this.playAnimation(8, -1);
                            this.weapon.playAnimation(0, -1);
                            this.grenade.playAnimation(1, -1);
                            break;
                        case 5:
                            this.playAnimation(8, 1);
                            this.weapon.playAnimation(0, -1);
                            this.grenade.playAnimation(3, 1);
                            break;
                        default:
                            break;
                    }
                    break;
                case 1:
                    switch (this.animState) {
                        case 0:
                            this.playAnimation(1, -1);
                            this.weapon.playAnimation(1, -1);
                            this.grenade.playAnimation(0, -1);
                            break;
                        case 1:
                            this.playAnimation(5, -1);
                            this.weapon.playAnimation(2, 1);
                            this.grenade.playAnimation(0, -1);
                            break;
                        case 2:
                            this.playAnimation(5, -1);
                            this.weapon.playAnimation(3, 1);
                            this.grenade.playAnimation(0, -1);
                            break;
                        case 3:
                            this.playAnimation(5, -1);
                            this.weapon.playAnimation(4, 1);
                            this.grenade.playAnimation(0, -1);
                            break;
                        case 4:
                            this.playAnimation(9, -1);
                            this.weapon.playAnimation(1, -1);
                            this.grenade.playAnimation(2, -1);
                            break;
                        case 5:
                            this.playAnimation(9, 1);
                            this.weapon.playAnimation(1, -1);
                            this.grenade.playAnimation(3, 1);
                            break;
                        default:
                            break;
                    }
                    break;
                case 2:
                    switch (this.animState) {
                        case 0:
                            this.playAnimation(2, 1);
                            this.weapon.playAnimation(0, -1);
                            this.grenade.playAnimation(0, -1);
                            break;
                        case 1:
                            this.playAnimation(6, 1);
                            this.weapon.playAnimation(2, 1);
                            this.grenade.playAnimation(0, -1);
                            break;
                        case 2:
                            this.playAnimation(6, 1);
                            this.weapon.playAnimation(3, 1);
                            this.grenade.playAnimation(0, -1);
                            break;
                        case 3:
                            this.playAnimation(6, 1);
                            this.weapon.playAnimation(4, 1);
                            this.grenade.playAnimation(0, -1);
                            break;
                        case 4:
                            this.playAnimation(10, 1);
                            this.weapon.playAnimation(0, -1);
                            this.grenade.playAnimation(1, -1);
                            break;
                        case 5:
                            this.playAnimation(10, 1);
                            this.weapon.playAnimation(0, -1);
                            this.grenade.playAnimation(3, 1);
                            break;
                        default:
                            break;
                    }
                    break;
                case 3:
                    switch (this.animState) {
                        case 0:
                            this.playAnimation(3, 1);
                            this.weapon.playAnimation(0, -1);
                            this.grenade.playAnimation(0, -1);
                            break;
                        case 1:
                            this.playAnimation(7, 1);
                            this.weapon.playAnimation(2, 1);
                            this.grenade.playAnimation(0, -1);
                            break;
                        case 2:
                            this.playAnimation(7, 1);
                            this.weapon.playAnimation(3, 1);
                            this.grenade.playAnimation(0, -1);
                            break;
                        case 3:
                            this.playAnimation(7, 1);
                            this.weapon.playAnimation(4, 1);
                            this.grenade.playAnimation(0, -1);
                            break;
                        case 4:
                            this.playAnimation(11, 1);
                            this.weapon.playAnimation(0, -1);
                            this.grenade.playAnimation(1, -1);
                            break;
                        case 5:
                            this.playAnimation(11, 1);
                            this.weapon.playAnimation(0, -1);
                            this.grenade.playAnimation(3, 1);
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }

            // An actor that did not move this update returns to state 0, so a walk or fall state
            // does not linger once motion stops.
            if (this.getX() == this.lastX && this.getY() == this.lastY) {
                this.state = 0;
            }
        }

        // Runs even for inactive actors, so they keep animating.
        this.advanceFrame();
    }

    /**
     * Must run before update. It records roles and loadout, places the actor, builds the name
     * label and health bar, builds a bot controller with its own side's group first and the
     * opposing group second, clones thruster and shield templates, and finishes with respawn.
     */
    public final void init(PlayScene scene, boolean activated, boolean isAlly, int team, boolean isHuman, String name, int botLevel, int variant, int itemIndex, int pistolIndex, int rifleIndex) {
        this.world = scene;
        this.active = activated;
        this.isAlly = isAlly;
        this.team = team;
        this.isHuman = isHuman;
        this.name = name;
        this.botLevel = botLevel;
        this.variant = variant;
        this.itemIndex = itemIndex;
        this.pistolIndex = pistolIndex;
        this.rifleIndex = rifleIndex;
        // Outside tutorials, the spawn point is a random x between minBound+100 and maxBound-100
        // at twice the screen height, so the actor falls into view. spawnX and spawnY keep that
        // point.
        if (scene.tutorial == null) {
            int spawnX = AppUtils.randomInRange(scene.minBound + 100, scene.maxBound - 100);
            int spawnY = GameData.screenHeight * 2;
            this.moveTo((float) spawnX, (float) spawnY);
            this.spawnX = spawnX;
            this.spawnY = spawnY;
        }

        this.nameLabel = new Label(this.name, new LabelStyle(UiAssets.getInstance().font, Color.WHITE));
        this.nameLabel.setPosition(this.getX() + ScreenScale.scaleX(60.0F), this.getY() + ScreenScale.scaleY(55.0F));
        if (isAlly) {
            this.nameLabel.setColor(0.0F, 0.85F, 0.0F, 1.0F);
        } else {
            this.nameLabel.setColor(0.85F, 0.0F, 0.0F, 1.0F);
        }

        scene.stage.addActor(this.nameLabel);
        this.healthBar = new HealthBar(scene.stage);
        if (isAlly) {
            this.botController = new BotController(this, GameData.playerGroup, GameData.enemyGroup);
        } else {
            this.botController = new BotController(this, GameData.enemyGroup, GameData.playerGroup);
        }

        this.thruster = (Thruster) RoleConfig.thrusterTemplate.clone();
        if (activated) {
            // Only activated actors get a shield, which is why other methods check shield for
            // null.
            this.shield = (Shield) RoleConfig.shieldTemplate.clone();
        }

        // respawn comes last because it uses thruster and shield, which are created just above.
        this.respawn();
    }

    public final void setDisplayName(String name) {
        this.displayName = name;
    }

    /**
     * A negative index leaves the current weapon in place; otherwise a new Gun is built from the
     * pistol or rifle entry, and a rifle also shows its name as floating text when effects are on.
     * Inactive actors, and non-humans in mode 5, get a disabled weapon.
     */
    public final void setWeapon(boolean pistol, int index) {
        if (index >= 0) {
            if (pistol) {
                this.weapon = new Gun(GameData.pistols.get(index));
            } else {
                this.weapon = new Gun(GameData.rifles.get(index));
                if (Config.effectsEnabled) {
                    GameData.textGroup.addActor(new FloatingText(this.weapon.name, this.getX(), this.getY() + ScreenScale.scaleY(60.0F)));
                }
            }
        }

        if (!this.active) {
            this.weapon.setEnabled(false);
        } else if (GameData.gameMode == 5) {
            if (!this.isHuman) {
                this.weapon.setEnabled(false);
            }
        }

    }

    /**
     * Only alpha changes here. update's proximity check can later raise a non-human's alpha from
     * 0.02 to 0.2 near the main player.
     */
    public final void setInvisible(boolean on) {
        this.invisible = on;
        // Invisible humans show at 0.6 alpha, others at 0.02, which makes them nearly invisible.
        if (on) {
            if (this.isHuman) {
                this.getColor().a = 0.6F;
            } else {
                this.getColor().a = 0.02F;
            }
        } else {
            this.getColor().a = 1.0F;
        }

        this.invisibleTimer = 0;
    }

    /**
     * Fast slide doubles the top speed to two grid units and the ramp step to 0.6; turning it off
     * restores one grid unit and 0.3.
     */
    public final void setFastSlide(boolean activated) {
        if (activated) {
            this.maxSlide = this.doubleGridSize;
            this.slideStep = 0.6F;
        } else {
            this.maxSlide = this.gridSize;
            this.slideStep = 0.3F;
        }

    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        if (this.enabled) {
            if (this.grenade != null) {
                this.grenade.drawAt(this.getX(), this.getY(), this.getColor().a);
            }

            if (this.thruster != null) {
                Thruster thruster = this.thruster;
                float x = this.getX();
                float y = this.getY();
                float alpha = this.getColor().a;
                thruster.moveTo(x, y);
                thruster.getColor().a = alpha;
                thruster.drawFrame(GameData.renderer, x, y);
            }

            this.drawFrame(GameData.renderer, this.getX(), this.getY());
            if (this.weapon != null) {
                this.weapon.drawAt(this.getX(), this.getY(), this.getColor().a);
            }

            if (this.shield != null) {
                Shield shield = this.shield;
                float x = this.getX();
                float y = this.getY();
                float alpha = this.getColor().a;
                shield.getColor().a = alpha;
                shield.drawFrame(GameData.renderer, x, y);
            }

            if (this.healthBar != null) {
                this.healthBar.render(batch, parentAlpha);
            }

            if (this.nameLabel != null) {
                this.nameLabel.setX(this.getX() - this.nameLabel.getTextBounds().width / 2.0F);
                this.nameLabel.setY(this.getY() + ScreenScale.scaleY(70.0F));
                this.nameLabel.getColor().a = this.getColor().a;
            }
        }

    }

    public final void setAnimState(int state) {
        this.animState = state;
    }

    /**
     * Turning around sets slideSpeed to 0, so the actor ramps up again instead of carrying speed
     * into the new direction. State 1 is set only when the actor is not jumping or falling.
     */
    public final void walk(int direction) {
        this.moving = true;
        if (this.direction != direction) {
            this.slideSpeed = 0.0F;
        }

        this.direction = direction;
        if (this.state != 2 && this.state != 3) {
            this.state = 1;
        }

    }

    public final void setHealth(int health) {
        this.health = health;
    }

    public final void stopWalking() {
        this.moving = false;
    }

    public final void jump() {
        // The jump limit is 2 (one ground jump and one air jump), or 3 when itemIndex is 8. Once
        // the limit is used, holding jump fires the thruster instead, if it has fuel.
        int limit = this.itemIndex == 8 ? 3 : 2;
        if (this.jumpCount < limit) {
            // A jump is allowed only once fallSpeed is at most 0, at the peak or after it, so
            // holding the button cannot stack jumps while still rising.
            if (!(this.fallSpeed > 0.0F)) {
                ++this.jumpCount;
                if (this.jumpCount == 1) {
                    this.fallSpeed = this.jumpSpeed;
                } else {
                    // Air jumps are 3 scaled units weaker and spawn a halo that fades and shrinks
                    // over one second, then removes itself.
                    this.fallSpeed = this.jumpSpeed - ScreenScale.scaleY(3.0F);
                    HaloEffect halo = (HaloEffect) GameData.effectTemplates.get("halo").clone();
                    halo.moveTo(this.getX(), this.getY());
                    halo.getColor().a = 1.0F;
                    halo.addAction(Actions.sequence(Actions.fadeOut(1.0F), Actions.run(new RemoveEffectAction(halo))));
                    halo.addAction(Actions.scaleTo(0.1F, 0.1F, 1.0F));
                    GameData.effectGroup.addActor(halo);
                }

                this.falling = true;
                this.fellFromPlatform = false;
                this.state = 2;
                if (this.isHuman) {
                    this.world.hud.controls.jumpButton.release();
                }
            }
        } else if (!this.thruster.isEmpty()) {
            this.thruster.ignite(this.direction);
            this.falling = false;
            if (this.fallSpeed < ScreenScale.scaleY(10.0F)) {
                this.fallSpeed += this.gravity;
            }

            this.translate(0.0F, this.fallSpeed);
        }

    }

    /**
     * Ending flight starts a slow fall, and update's landing loop then takes over.
     */
    public final void endJump() {
        if (this.thruster.flying) {
            this.thruster.flying = false;
            this.fallSpeed = ScreenScale.scaleY(-1.0F);
            this.falling = true;
        }

    }

    /**
     * Only a standing actor can drop through. A lower platform is any hitbox whose top lies below
     * the current one and whose span covers the actor's x; the current platform fails the height
     * test, so it never counts.
     */
    public final void checkFall() {
        if (!this.falling) {
            Rect current = this.world.platformLayer.getHitbox(this.platformIndex);
            // only drop through when another platform lies below at this x
            boolean hasLowerPlatform = false;

            for (int i = 0; i < this.world.platformLayer.getHitboxCount(); ++i) {
                Rect box = this.world.platformLayer.getHitbox(i);
                if (current.getTop() > box.getTop() && this.getX() >= box.getLeft() && this.getX() <= box.getRight()) {
                    hasLowerPlatform = true;
                    break;
                }
            }

            if (hasLowerPlatform) {
                this.fallSpeed = ScreenScale.scaleY(-1.0F);
                this.falling = true;
                this.fellFromPlatform = true;
                this.state = 3;
            }
        }
    }

    /**
     * Needs at least one grenade. Each held update adds 0.6 power up to maxCharge: ignoring scale,
     * going from 2.0 to 16 takes 24 updates.
     */
    public final void startCharge() {
        if (this.ammo > 0) {
            this.animState = 4;
            this.charging = true;
            this.chargePower += 0.6F;
            if (this.chargePower > this.maxCharge) {
                this.chargePower = this.maxCharge;
            }

        }
    }

    /**
     * Launches a clone of the actor's grenade template with the charged power and facing, sets the
     * throw pose and resets the power. A grenade is used up except in tutorial mode and game mode
     * 1.
     */
    public final void throwGrenade() {
        if (this.charging) {
            Grenade grenade = (Grenade) this.grenade.clone();
            grenade.launch(this.getX(), this.getY(), this.chargePower, this.direction, this.world, this);
            GameData.hazardGroup.addActor(grenade);
            this.animState = 5;
            this.charging = false;
            this.chargePower = 2.0F;
            if (!LevelConfig.tutorialMode && GameData.gameMode != 1) {
                this.ammo--;
            }

            SoundPlayer.play(GameData.sounds.get("ct-fireinhole.mp3"));
        }

    }

    /**
     * The muzzle offset is mirrored on x by direction. A shot needs the cooldown to have finished
     * and at least one round left; it uses one round, picks a bullet pattern from bulletType, then
     * sets recoil from the weapon.
     */
    public final void shoot() {
        float muzzleX;
        float muzzleY;
        switch (this.direction) {
            case 0:
                muzzleX = -ScreenScale.scaleX(this.weapon.muzzleX);
                muzzleY = ScreenScale.scaleY(this.weapon.muzzleY);
                break;
            case 1:
                muzzleX = ScreenScale.scaleX(this.weapon.muzzleX);
                muzzleY = ScreenScale.scaleY(this.weapon.muzzleY);
                break;
            default:
                muzzleY = 0.0F;
                muzzleX = 0.0F;
        }

        if (this.fireTimer == 0 && !this.firing && this.weapon.rounds > 0.0F) {
            this.firing = true;
            Gun weapon = this.weapon;
            if (weapon.rounds > 0.0F) {
                SoundPlayer.play(weapon.fireSound);
                weapon.rounds -= 1.0F;
            }

            // action state 3 is left as is; any other state switches to the basic shooting pose.
            if (this.animState != 3) {
                this.animState = 1;
            }

            switch (this.weapon.bulletType) {
                case 0:
                    this.spawnBullet("bullet2", this.getX() + muzzleX, this.getY() + muzzleY, this.weapon, 270, 0);
                    this.spawnMuzzleFlash(this.getX() + muzzleX, this.getY() + muzzleY);
                    break;
                case 1:
                    // Type 1 alternates a vertical offset between shots. With a step of 4,
                    // starting from 0 and moving down, successive shots sit at -4, -4, 0, 4, 4, 0,
                    // -4: the repeated value is the shot on which the direction flips.
                    if (this.swayingRight) {
                        if (this.sway < ScreenScale.scaleY(4.0F)) {
                            this.sway = (int) ((float) this.sway + ScreenScale.scaleY(4.0F));
                        } else {
                            this.swayingRight = !this.swayingRight;
                        }
                    } else if (this.sway > -ScreenScale.scaleY(4.0F)) {
                        this.sway = (int) ((float) this.sway - ScreenScale.scaleY(4.0F));
                    } else {
                        this.swayingRight = !this.swayingRight;
                    }

                    this.spawnBullet("bullet2", this.getX() + muzzleX, this.getY() + muzzleY + (float) this.sway, this.weapon, 270, 1);
                    this.spawnMuzzleFlash(this.getX() + muzzleX, this.getY() + muzzleY + (float) this.sway);
                    break;
                case 2:
                    // A five-bullet fan from 261 to 279 degrees around 270; facing right,
                    // spawnBullet turns these into 81 to 99.
                    this.spawnBullet("bullet1", this.getX() + muzzleX, this.getY() + muzzleY + 20.0F, this.weapon, 279, 2);
                    this.spawnBullet("bullet1", this.getX() + muzzleX, this.getY() + muzzleY + 20.0F, this.weapon, 273, 2);
                    this.spawnBullet("bullet1", this.getX() + muzzleX, this.getY() + muzzleY + 20.0F, this.weapon, 270, 2);
                    this.spawnBullet("bullet1", this.getX() + muzzleX + 5.0F, this.getY() + muzzleY + 20.0F, this.weapon, 267, 2);
                    this.spawnBullet("bullet1", this.getX() + muzzleX + 5.0F, this.getY() + muzzleY + 20.0F, this.weapon, 261, 2);
                    this.spawnMuzzleFlash(this.getX() + muzzleX, this.getY() + muzzleY + ScreenScale.scaleY(20.0F));
                    break;
                case 3:
                    this.spawnBullet("bullet1", this.getX() + muzzleX, this.getY() + muzzleY + 20.0F, this.weapon, 279, 3);
                    this.spawnBullet("bullet1", this.getX() + muzzleX + 5.0F, this.getY() + muzzleY + 20.0F, this.weapon, 276, 3);
                    this.spawnBullet("bullet1", this.getX() + muzzleX, this.getY() + muzzleY + 20.0F, this.weapon, 273, 3);
                    this.spawnBullet("bullet1", this.getX() + muzzleX, this.getY() + muzzleY + 20.0F, this.weapon, 270, 3);
                    this.spawnBullet("bullet1", this.getX() + muzzleX + 5.0F, this.getY() + muzzleY + 20.0F, this.weapon, 267, 3);
                    this.spawnBullet("bullet1", this.getX() + muzzleX, this.getY() + muzzleY + 20.0F, this.weapon, 264, 3);
                    this.spawnBullet("bullet1", this.getX() + muzzleX + 5.0F, this.getY() + muzzleY + 20.0F, this.weapon, 261, 3);
                    this.spawnMuzzleFlash(this.getX() + muzzleX, this.getY() + muzzleY + ScreenScale.scaleY(20.0F));
                    break;
                case 4:
                    this.spawnBullet("bullet4", this.getX() + muzzleX, this.getY() + muzzleY, this.weapon, 270, 4);
                    this.spawnMuzzleFlash(this.getX() + muzzleX, this.getY() + muzzleY);
                    break;
                case 5:
                    // Type 5 uses the current sway offset without advancing it and spawns no
                    // casing effect.
                    this.spawnBullet("bullet5", this.getX() + muzzleX, this.getY() + muzzleY + (float) this.sway, this.weapon, 270, 5);
                    break;
                case 6:
                    this.spawnBullet("bullet3", this.getX() + muzzleX, this.getY() + muzzleY, this.weapon, 270, 6);
                    this.spawnMuzzleFlash(this.getX() + muzzleX, this.getY() + muzzleY);
                    break;
                case 7:
                    this.spawnBullet("bullet6", this.getX() + muzzleX, this.getY() + muzzleY, this.weapon, 270, 7);
                    this.spawnMuzzleFlash(this.getX() + muzzleX, this.getY() + muzzleY);
                    break;
                default:
                    break;
            }

            this.recoil = ScreenScale.scaleX(this.weapon.recoil);
        }

    }

    /**
     * Triggers when the actor drops below nine tenths of the screen height under zero, for example
     * below -648 on a 720-high screen. It then shakes the screen, vibrates, and plays a death
     * sound.
     */
    public final void checkDeath() {
        if (this.enabled) {
            if (this.getY() < (float) (-GameData.screenHeight * 9 / 10)) {
                // Temporary copies are destroyed on falling; the rest of the death handling still
                // runs for them.
                if (this.copyLifetime >= 0) {
                    this.destroy();
                }

                this.world.shake(4, 10);
                AppUtils.vibrate(200);
                // In the tutorial, no life is lost, and a falling non-human clears the whole enemy
                // group.
                if (LevelConfig.tutorialMode) {
                    SoundPlayer.play(GameData.sounds.get("dead3.mp3"));
                    if (!this.isHuman) {
                        GameData.enemyGroup.clear();
                    }
                } else if (GameData.gameMode != 5 && GameData.gameMode != 1) {
                    --this.lives;
                    ++this.deaths;
                    if (this.lastAttacker != null) {
                        ++this.lastAttacker.kills;
                        this.lastAttacker = null;
                    }
                    if (GameData.gameMode == 3 && GameData.netRole == 0)
                        AppUtils.NetClient.send(new ScorePacket(this.world));

                    SoundPlayer.play(GameData.sounds.get("dead" + AppUtils.randomInRange(1, 3) + ".mp3"));
                } else {
                    SoundPlayer.play(GameData.sounds.get("dead3.mp3"));
                }

                // The actor is disabled and animated over 1.6 seconds: with lives left, to a
                // random x at twice the screen height before RespawnAction runs; otherwise to the
                // screen centre before ReturnToCenterAction runs.
                this.setEnabled(false);
                if (this.lives > 0) {
                    this.addAction(Actions.sequence(Actions.moveTo((float) AppUtils.randomInRange(this.world.minBound + (int) ScreenScale.scaleX(100.0F), this.world.maxBound - (int) ScreenScale.scaleX(100.0F)), (float) (GameData.screenHeight * 2), 1.6F), Actions.run(new RespawnAction(this))));
                } else {
                    this.addAction(Actions.sequence(Actions.moveTo((float) (GameData.screenWidth / 2), (float) (GameData.screenHeight / 2), 1.6F), Actions.run(new ReturnToCenterAction(this))));
                }

                // Counts falls from 0 to 10 and wraps to 0 on the eleventh.
                ++this.spawnCounter;
                if (this.spawnCounter > 10) {
                    this.spawnCounter = 0;
                }
            }

        }
    }

    /**
     * The name label is a separate stage actor, so it is removed along with this actor.
     */
    public final void removeFromStage() {
        this.remove();
        this.nameLabel.remove();
    }
}
