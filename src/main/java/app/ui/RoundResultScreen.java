/*
 * Builds the end-of-round results overlay on its own stage. It rates the main player with zero to
 * three stars, applies mode-specific rewards and saves, and plays the winning side's sound. It
 * then lays out the dialog, team headers, result banner, stars, per-player score rows, OK button
 * and optional bonus hint. All of this happens in the constructor, which also makes the stage the
 * input processor, so stars, winner and roundPoints must be set before showStars and addPlayerRows
 * read them. The share and OK buttons hand clicks to ResultBonusListener and
 * ResultContinueListener, which read scene and bonusHint back from this object.
 */
package app.ui;

import app.game.Ammo;
import app.game.Config;
import app.game.GameData;
import app.game.HintBubble;
import app.game.Navigator;
import app.game.PlayScene;
import app.game.SaveStore;
import app.game.UiAssets;
import game.player.PlayerActor;
import game.level.LevelConfig;
import app.util.AppUtils;
import app.util.ScreenScale;
import app.util.SoundPlayer;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class RoundResultScreen {
    public PlayScene scene;
    /**
     * Package-private so the result listeners can check and hide it; it stays null unless a bonus
     * was pending outside tutorial mode.
     */
    HintBubble bonusHint;
    public Stage stage;
    private Group content;
    private int team;
    private int stars;
    private boolean won;
    /**
     * 0 when the team-0 side won and 1 when the other side won; it stays 0 in modes without a
     * result sound and for teams other than 0 and 1.
     */
    private int winner;
    /**
     * Coins earned this round, shown in the player's rows; it is 0 unless a mode-0 stage unlock or
     * a mode-4 win set it.
     */
    private int roundPoints;
    private float boxWidth;
    private float boxHeight;
    private float boxScaleX;
    private float boxScaleY;

    public RoundResultScreen(PlayScene scene, int team, boolean won) {
        content = new Group();
        stars = 0;
        boxScaleX = 1.0F;
        boxScaleY = 1.0F;
        this.scene = scene;
        this.team = team;
        this.won = won;
        stage = new ResultStage(this, GameData.screenWidth, GameData.screenHeight);
        scene.lastRoleTime = System.currentTimeMillis();
        // The whole stage starts transparent, then fades in over 0.8 seconds after a 0.4 second
        // delay.
        stage.getRoot().getColor().a = 0.0F;
        stage.addAction(Actions.sequence(Actions.delay(0.4F), Actions.fadeIn(0.8F)));
        // From here on, input goes to this stage, so keys and clicks reach ResultStage and the
        // result listeners.
        Gdx.input.setInputProcessor(stage);
        // Star rating from the player's kills and deaths
        int kills = scene.mainPlayer.kills;
        // The thresholds scale with the size of team0Group. With 5 members, three stars need at
        // least 25 kills and no deaths, and two stars need 12 kills (25 / 2 in integer division)
        // and at most 2 deaths. One star needs any kill and at most 4 deaths; otherwise stars
        // stays 0.
        if (kills >= GameData.team0Group.getChildren().size * 5 && scene.mainPlayer.deaths <= 0) {
            stars = 3;
        } else {
            kills = scene.mainPlayer.kills;
            if (kills >= GameData.team0Group.getChildren().size * 5 / 2 && scene.mainPlayer.deaths <= 2) {
                stars = 2;
            } else if (scene.mainPlayer.kills > 0 && scene.mainPlayer.deaths <= 4) {
                stars = 1;
            }
        }

        // Only modes 0 and 4 change progress or coins; mode 3 and unlisted modes change nothing
        // here.
        switch (GameData.gameMode) {
            case 0:
                System.out.println(GameData.levelIndex);
                System.out.println(GameData.unlockedStages);
                System.out.println(GameData.slotCount);
                // Only a won stage at or beyond unlockedStages advances unlockedStages, and only
                // while unlockedStages has not passed slotCount and rankLocked is false. That win
                // pays LevelConfig.timeLimit coins; replaying an earlier stage pays nothing.
                if (!GameData.rankLocked && this.won && GameData.levelIndex >= GameData.unlockedStages && GameData.unlockedStages <= GameData.slotCount) {
                    ++GameData.unlockedStages;
                    Navigator.saveStageProgress();
                    // roundPoints keeps this payout so the player's rows can show it.
                    roundPoints = LevelConfig.timeLimit;
                    SaveStore.saveCoins(SaveStore.coinCount += LevelConfig.timeLimit);
                    AppUtils.notifier.showMessage(UiAssets.getInstance().levelRewardText + LevelConfig.timeLimit);
                    AppUtils.notifier.trackEvent("finishRank" + GameData.levelIndex);
                }
                break;
            case 3:
            default:
                break;
            case 4:
                if (won) {
                    ++GameData.onlineWins;
                    // stars is 0 to 3 here, so healthValues needs at least four entries; with 2
                    // stars the reward is healthValues[2].
                    roundPoints = LevelConfig.healthValues[stars];
                    SaveStore.saveCoins(SaveStore.coinCount += LevelConfig.healthValues[stars]);
                } else {
                    SaveStore.saveCoins(SaveStore.coinCount -= LevelConfig.baseHealth);
                    ++GameData.onlineLosses;
                }

                // Both the win and the loss path save the tallies, then upload the rounded win and
                // loss counts as integer strings.
                Navigator.saveOnlineScore();
                AppUtils.session.uploadScores(GameData.topGameId, GameData.topListId, String.valueOf((int) Ammo.roundedScore(GameData.onlineWins)), String.valueOf((int) Ammo.roundedScore(GameData.onlineLosses)));
                break;
        }

        AppUtils.notifier.playRoundSound();
        // Team 0 winning, or team 1 losing, counts as a win for side 0 and plays ctwin.mp3. The
        // opposite cases break only the inner switch and fall to side 1 with terwin.mp3. A team
        // other than 0 or 1 leaves the labelled switch with no sound.
        resultSound:
        switch (GameData.gameMode) {
            case 0:
            case 3:
            case 4:
                switch (this.team) {
                    case 0:
                        if (this.won) {
                            winner = 0;
                            SoundPlayer.playSound(GameData.sounds.get("ctwin.mp3"));
                            break resultSound;
                        }
                        break;
                    case 1:
                        if (!this.won) {
                            winner = 0;
                            SoundPlayer.playSound(GameData.sounds.get("ctwin.mp3"));
                            break resultSound;
                        }
                        break;
                    default:
                        break resultSound;
                }
                winner = 1;
                SoundPlayer.playSound(GameData.sounds.get("terwin.mp3"));
                break;
            default:
                break;
        }

        // boxScaleX and boxScaleY stay 1, so the box has the dialog region's full size.
        boxWidth = UiAssets.getInstance().dialogBox.getRegionWidth() * boxScaleX;
        boxHeight = UiAssets.getInstance().dialogBox.getRegionHeight() * boxScaleY;
        // The tinted shade is added before content, so it draws behind the dialog.
        Image shade = new Image(UiAssets.getInstance().loadingRegion);
        shade.getColor().set(0.0F, 0.0F, 0.0F, 0.3F);
        stage.addActor(shade);
        stage.addActor(content);

        Image image = new Image(UiAssets.getInstance().dialogBox);
        // Centring uses the scaled size computed above, and setScale grows from the image's
        // bottom-left origin, so both must use the same factors.
        image.setPosition(stage.getWidth() / 2.0F - boxWidth / 2.0F, stage.getHeight() / 2.0F - boxHeight / 2.0F);
        image.getColor().a = 0.75F;
        image.setScale(boxScaleX, boxScaleY);
        content.addActor(image);

        image = new Image(UiAssets.getInstance().btnShare);
        // The share button sits in the box's bottom-right corner, inset 8 horizontally and 5
        // vertically.
        image.setPosition(stage.getWidth() / 2.0F + boxWidth / 2.0F - UiAssets.getInstance().btnShare.getRegionWidth() - ScreenScale.scaleX(8.0F), stage.getHeight() / 2.0F - boxHeight / 2.0F + ScreenScale.scaleY(5.0F));
        image.addListener(new ResultBonusListener(this));
        content.addActor(image);
        // Modes 0, 3 and 4 add the two team headers and then fall through, with no break, into the
        // part that every mode runs.
        switch (GameData.gameMode) {
            case 0:
            case 3:
            case 4:
                image = new Image(UiAssets.getInstance().labelCt);
                image.setPosition(stage.getWidth() / 2.0F - UiAssets.getInstance().labelCt.getRegionWidth() / 2, stage.getHeight() / 2.0F + ScreenScale.scaleY(120.0F));
                content.addActor(image);
                image = new Image(UiAssets.getInstance().labelT);
                image.setPosition(stage.getWidth() / 2.0F - UiAssets.getInstance().labelT.getRegionWidth() / 2, stage.getHeight() / 2.0F - ScreenScale.scaleY(10.0F));
                content.addActor(image);
            case 1:
            case 2:
            default:
                TextureRegion region = null;
                regionSelect:
                switch (GameData.gameMode) {
                    case 0:
                        TextureRegion chosen;
                        if (this.won) {
                            chosen = UiAssets.getInstance().labelCompleted;
                        } else {
                            chosen = UiAssets.getInstance().labelFailed;
                        }

                        region = chosen;
                        break;
                    case 1:
                    case 2:
                    default:
                        break;
                    case 3:
                    case 4:
                        // The banner follows the same team/win rule as the sound: labelCtWin
                        // when winner is 0, labelTWin otherwise.
                        switch (this.team) {
                            case 0:
                                if (this.won) {
                                    region = UiAssets.getInstance().labelCtWin;
                                    break regionSelect;
                                }
                                break;
                            case 1:
                                if (!this.won) {
                                    region = UiAssets.getInstance().labelCtWin;
                                    break regionSelect;
                                }
                                break;
                            default:
                                break regionSelect;
                        }
                        region = UiAssets.getInstance().labelTWin;
                        break;
                }

                Image resultImage = new Image(region);
                // The banner is centred horizontally, 50 units below the box's top edge.
                resultImage.setPosition(stage.getWidth() / 2.0F - resultImage.getWidth() / 2.0F, stage.getHeight() / 2.0F + boxHeight / 2.0F - ScreenScale.scaleY(50.0F));
                content.addActor(resultImage);
                // Both calls read stars, winner and roundPoints, which the steps above have
                // already set.
                showStars();
                addPlayerRows();
                final Image okButton = new Image(UiAssets.getInstance().btnOk);
                okButton.addListener(new ResultContinueListener(this));
                okButton.setPosition(stage.getWidth() / 2.0F - okButton.getWidth() / 2.0F, stage.getHeight() / 2.0F - ScreenScale.scaleY(220.0F));
                content.addActor(okButton);
                // The hint is created only while a bonus is pending outside tutorial mode; both
                // result listeners treat a null or hidden hint as no bonus left.
                if (Config.bonusPending && !LevelConfig.tutorialMode) {
                    bonusHint = new HintBubble(UiAssets.getInstance().shareRewardText, 0.95F, 1.25F, false, false, 2, ScreenScale.scaleX(580.0F), ScreenScale.scaleY(70.0F), Color.BLACK);
                    content.addActor(bonusHint);
                }
        }
    }

    /**
     * Team 0 goes on the upper list and team 1 on the lower, under their headers. An unknown team
     * leaves both groups null and throws on the loops below.
     */
    private void addPlayerRows() {
        Group topGroup;
        Group bottomGroup;
        switch (team) {
            case 0:
                bottomGroup = GameData.team1Group;
                topGroup = GameData.team0Group;
                break;
            case 1:
                bottomGroup = GameData.team1Group;
                topGroup = GameData.team0Group;
                break;
            default:
                bottomGroup = null;
                topGroup = null;
        }

        // The upper list starts at topY and the lower at bottomY, and each row is one rowHeight
        // lower than the last, so row 2 sits two row heights below its start.
        float x = ScreenScale.scaleX(190.0F);
        float topY = ScreenScale.scaleY(330.0F);
        float bottomY = ScreenScale.scaleY(200.0F);
        float rowHeight = ScreenScale.scaleY(32.0F);

        int row;
        PlayerActor player;
        Label killsLabel;
        int points;
        Label nameLabel;
        for (row = 0; row < topGroup.getChildren().size; ++row) {
            player = (PlayerActor) topGroup.getChildren().get(row);
            // Only players with a negative copyLifetime get a row, but row still advances past
            // skipped players, so each one leaves a gap.
            if (player.copyLifetime < 0) {
                nameLabel = new Label(player.name, new Label.LabelStyle(UiAssets.getInstance().font, Color.WHITE));
                nameLabel.setPosition(x, topY - row * rowHeight);
                // The human player's name and numbers are drawn in yellow.
                if (player.isHuman) {
                    nameLabel.setColor(Color.YELLOW);
                }

                content.addActor(nameLabel);
                killsLabel = new Label("" + player.kills, new Label.LabelStyle(UiAssets.getInstance().font, Color.WHITE));
                // English uses wider columns: kills at 210 and deaths at 300 from x, against 190
                // and 290 for other languages.
                if (Config.language.equals("en")) {
                    killsLabel.setPosition(x + ScreenScale.scaleX(210.0F), topY - row * rowHeight);
                } else {
                    killsLabel.setPosition(x + ScreenScale.scaleX(190.0F), topY - row * rowHeight);
                }

                if (player.isHuman) {
                    killsLabel.setColor(Color.YELLOW);
                }

                content.addActor(killsLabel);
                Label deathsLabel = new Label("" + player.deaths, new Label.LabelStyle(UiAssets.getInstance().font, Color.WHITE));
                if (Config.language.equals("en")) {
                    deathsLabel.setPosition(x + ScreenScale.scaleX(300.0F), topY - row * rowHeight);
                } else {
                    deathsLabel.setPosition(x + ScreenScale.scaleX(290.0F), topY - row * rowHeight);
                }

                if (player.isHuman) {
                    deathsLabel.setColor(Color.YELLOW);
                }

                content.addActor(deathsLabel);
                // Rows default to minus baseHealth. In mode 0 the upper rows show roundPoints when
                // team is 0. In mode 4, if side 0 won, each upper row gets roundPoints when team
                // is 0, or a random healthValues entry when it is not.
                points = -LevelConfig.baseHealth;
                switch (GameData.gameMode) {
                    case 0:
                        if (team == 0) {
                            points = roundPoints;
                        }
                        break;
                    case 1:
                    case 2:
                    case 3:
                    default:
                        break;
                    case 4:
                        if (winner == 0) {
                            if (team == 0) {
                                points = roundPoints;
                            } else {
                                points = LevelConfig.healthValues[AppUtils.randomInRange(0, LevelConfig.healthValues.length - 1)];
                            }
                        }
                }

                Label pointsLabel = new Label("" + points, new Label.LabelStyle(UiAssets.getInstance().font, Color.WHITE));

                // Subtracting half the text width centres the number on the column 390 units right
                // of x; a 40-wide number starts at 370.
                pointsLabel.setPosition(x + ScreenScale.scaleX(390.0F) - pointsLabel.getTextBounds().width / 2.0F, topY - row * rowHeight);
                if (player.isHuman) {
                    pointsLabel.setColor(Color.YELLOW);
                }

                content.addActor(pointsLabel);
            }
        }

        // The lower list mirrors the upper one but uses bottomY, pays roundPoints in mode 0 when
        // team is 1, and in mode 4 checks for winner 1.
        for (row = 0; row < bottomGroup.getChildren().size; ++row) {
            player = (PlayerActor) bottomGroup.getChildren().get(row);
            if (player.copyLifetime < 0) {
                nameLabel = new Label(player.name, new Label.LabelStyle(UiAssets.getInstance().font, Color.WHITE));
                nameLabel.setPosition(x, bottomY - row * rowHeight);
                if (player.isHuman) {
                    nameLabel.setColor(Color.YELLOW);
                }

                content.addActor(nameLabel);
                killsLabel = new Label("" + player.kills, new Label.LabelStyle(UiAssets.getInstance().font, Color.WHITE));
                if (Config.language.equals("en")) {
                    killsLabel.setPosition(x + ScreenScale.scaleX(210.0F), bottomY - row * rowHeight);
                } else {
                    killsLabel.setPosition(x + ScreenScale.scaleX(190.0F), bottomY - row * rowHeight);
                }

                if (player.isHuman) {
                    killsLabel.setColor(Color.YELLOW);
                }

                content.addActor(killsLabel);
                Label deathsLabel = new Label("" + player.deaths, new Label.LabelStyle(UiAssets.getInstance().font, Color.WHITE));
                if (Config.language.equals("en")) {
                    deathsLabel.setPosition(x + ScreenScale.scaleX(300.0F), bottomY - row * rowHeight);
                } else {
                    deathsLabel.setPosition(x + ScreenScale.scaleX(290.0F), bottomY - row * rowHeight);
                }

                if (player.isHuman) {
                    deathsLabel.setColor(Color.YELLOW);
                }

                content.addActor(deathsLabel);
                points = -LevelConfig.baseHealth;
                switch (GameData.gameMode) {
                    case 0:
                        if (team == 1) {
                            points = roundPoints;
                        }
                        break;
                    case 1:
                    case 2:
                    case 3:
                    default:
                        break;
                    case 4:
                        if (winner == 1) {
                            if (team == 1) {
                                points = roundPoints;
                            } else {
                                points = LevelConfig.healthValues[AppUtils.randomInRange(0, LevelConfig.healthValues.length - 1)];
                            }
                        }
                }

                Label pointsLabel = new Label("" + points, new Label.LabelStyle(UiAssets.getInstance().font, Color.WHITE));

                pointsLabel.setPosition(x + ScreenScale.scaleX(390.0F) - pointsLabel.getTextBounds().width / 2.0F, bottomY - row * rowHeight);
                if (player.isHuman) {
                    pointsLabel.setColor(Color.YELLOW);
                }

                content.addActor(pointsLabel);
            }
        }
    }

    /**
     * Draws the star frame centred below the middle of the stage, then one star per earned star in
     * a row from startX, each spacing apart.
     */
    private void showStars() {
        final Image starFrame = new Image(UiAssets.getInstance().starBg);
        starFrame.setPosition(stage.getWidth() / 2.0F - UiAssets.getInstance().starBg.getRegionWidth() / 2, stage.getHeight() / 2.0F - ScreenScale.scaleY(160.0F));
        content.addActor(starFrame);
        float startX = ScreenScale.scaleX(314.0F);
        float starY = ScreenScale.scaleY(90.0F);
        float spacing = ScreenScale.scaleX(69.0F);

        for (int index = 0; index < stars; ++index) {
            final Image star = new Image(UiAssets.getInstance().star);
            star.setPosition(index * spacing + startX, starY);
            star.getColor().a = 0.0F;
            // Each star waits 1.5 seconds, then fades in over 0.5 × index seconds: the first
            // appears at once, the second over 0.5 s and the third over 1 s.
            star.addAction(Actions.sequence(Actions.delay(1.5F), Actions.fadeIn(0.5F * index)));
            content.addActor(star);
        }
    }
}
