/*
 * Static loaders fill this class's public fields with the settings of the next stage: a random
 * test stage, six training drills, the tutorial, a chosen or random AI battle, or one of sixteen
 * challenge levels. Each loader sets mode flags, opponent profiles, item and weapon options, and
 * the two-string title and description. Each then calls buildStageMap, which fills the layout id,
 * spawn list, weather, name and music for one of eight layouts, and stores the PathFinder result
 * for that layout's distance matrix in mapGraph. Nothing resets the fields between loads, so a
 * stage sees whatever the most recent loaders left. Some loaders also write GameData.levelIndex,
 * rankLocked or enemyCount, and loadChallengeLevel notifies Navigator.
 */
package game.level;

import app.game.Config;
import app.game.GameData;
import app.game.Navigator;
import app.game.path.PathFinder;
import app.util.AppUtils;

import java.util.ArrayList;

/**
 * Holds the settings for the stage about to be played as static fields. Each loader overwrites
 * only the fields it lists, so any field it skips keeps the value from the previous load. For
 * example, grenadeAllowed and timeThresholds are set only by the training loader, and healthValues
 * only by the battle loaders.
 */
public final class LevelConfig
{
  /**
   * False for the random stage, the training drills and the tutorial. True for both battle loaders
   * and for every numbered challenge case.
   */
  public static boolean aiMode = false;
  /**
   * Set true only by loadTutorial. Every other loader clears it as its first step, so a tutorial
   * flag cannot carry into the next stage.
   */
  public static boolean tutorialMode = false;
  /**
   * Holds the layout number last passed to buildStageMap, even one that matches no case. It is 0
   * until the first load.
   */
  public static int stageId;
  public static int weatherKind;
  /**
   * Always four entries, written together with baseHealth. A chosen battle stage gets {50, 50, 50,
   * 60} with base 50, and a random battle gets {100, 100, 100, 110} with base 100. In both, the
   * last entry is the base plus 10.
   */
  public static int[] healthValues = null;
  public static int baseHealth = 0;
  /**
   * Used by training only. It is an outer list of groups, and each group lists two-int entries.
   * Group counts differ by drill, from 5 in drill 1 to 11 in drill 2.
   */
  public static int[][][] targetPositions = null;
  /**
   * Every loader stores exactly two strings: a title, then a description. The battle loaders leave
   * the description empty and take the title from the stageName that buildStageMap has just set.
   */
  public static String[] levelText = null;
  /**
   * Holds one five-int row per opponent, laid out as randomBotProfile builds them. Most fixed
   * levels use one row; challenges 3 and 16 use two, and challenge 10 uses three.
   */
  public static int[][] botProfiles = null;
  public static int[] spawnItemTypes = null;
  /**
   * Either null or a one-entry array. It holds {GameData.defaultWeapon} for the random stage, the
   * drill's own number in training drills 2, 4, 5 and 6, {3} in the tutorial, and {11} in
   * challenge 4.
   */
  public static int[] crateWeapons = null;
  /**
   * Three second counts in falling order, for one, two and three stars as the drill text lists
   * them. For example, drill 1 uses {38, 33, 28}.
   */
  public static int[] timeThresholds = null;
  public static boolean grenadeAllowed = true;
  /**
   * File name chosen by buildStageMap from three shared tracks. Layouts 1, 5, 7 and 8 use
   * stage1.mp3, layouts 2 and 4 use stage2.mp3, and layouts 3 and 6 use stage3.mp3.
   */
  public static String musicFile = "";
  /**
   * Written only by the challenge cases. It never falls from one case to the next, running from
   * 100 in case 1 to 1000 in case 16, and other loaders leave the last challenge's value in place.
   */
  public static int timeLimit = 0;
  /**
   * Small ints per layout from buildStageMap, each below that layout's node count. For example,
   * layout 2 has seven nodes and spawns {0, 1, 2}.
   */
  public static int[] stageSpawns = null;
  /**
   * False in training drills 1 and 3, in the tutorial, and in challenges 7 and 14. True in every
   * other loader.
   */
  public static boolean itemsEnabled;
  /**
   * Localized layout name from buildStageMap. Both battle loaders copy it into levelText[0].
   */
  public static String stageName;
  /**
   * Raw list returned by PathFinder.findPaths. It is replaced on every buildStageMap call,
   * including one with an unmatched layout number.
   */
  public static ArrayList mapGraph = null;
  // Distance used in the stage matrices for nodes that are not directly connected
  public static int unreachable = Integer.MAX_VALUE;
  /**
   * Written only by training. Drill 3 is the only drill that sets it false, and it is also the
   * only drill that turns grenadeAllowed on.
   */
  public static boolean gunAllowed = true;

  /**
   * Builds a test stage with no AI on a layout drawn by AppUtils.randomInRange(1, 7). Unlike
   * loadRandomBattle, it leaves GameData.levelIndex and the health fields untouched.
   */
  public static void initRandomStage() {
    tutorialMode = false;
    // Two identical rows, with slots 2 and 4 at -1, the same values most fixed profiles hold in
    // those slots.
    botProfiles = new int[][] { { -1, 0, -1, 0, -1 }, { -1, 0, -1, 0, -1 } };
    aiMode = false;
    spawnItemTypes = null;
    itemsEnabled = true;
    crateWeapons = new int[] { GameData.defaultWeapon };
    buildStageMap(AppUtils.randomInRange(1, 7));
    // Any language value other than "en" selects the Chinese strings, and every localized string
    // in this class makes the same two-way choice. If Config.language were null, this equals call
    // would throw a NullPointerException.
    if (Config.language.equals("en"))
      levelText = new String[] { "test", "test" };
    else
      levelText = new String[] { "测试", "测试" };
  }

  /**
   * The index picks one of six drills. GameData.levelIndex is written before the switch, so an
   * index outside 1 to 6 still changes levelIndex and tutorialMode but leaves every other field as
   * the last load set it.
   */
  public static void loadTrainingLevel(int index)
  {
    tutorialMode = false;
    GameData.levelIndex = index;
    switch (index) {
    case 1:
      grenadeAllowed = false;
      gunAllowed = true;
      botProfiles = new int[][] { { 0, 0, -1, 0, -1 } };
      aiMode = false;
      spawnItemTypes = null;
      itemsEnabled = false;
      crateWeapons = null;
      buildStageMap(7);
      // The thresholds must be assigned before levelText, because the description splices them in.
      // With {38, 33, 28}, the English text lists 38s for one star down to 28s for three.
      timeThresholds = new int[] { 38, 33, 28 };
      if (Config.language.equals("en"))
        levelText = new String[] { "Pistol", "Destroy all the targets as fast as possible using only the provided pistol\n-" + timeThresholds[0] + "s 1star Good\n-" + timeThresholds[1] + "s 2star Skilled\n-" + timeThresholds[2] + "s 3star Professional" };
      else
        levelText = new String[] { "手枪训练", "使用提供的手枪以最快的速度打爆所有的标靶\n-" + timeThresholds[0] + "秒 1星 好\n-" + timeThresholds[1] + "秒 2星 熟练\n-" + timeThresholds[2] + "秒 3星 专家" };
      // Five groups of 2, 2, 3, 4 and 5 entries, which is 16 in all.
      targetPositions = new int[][][] { { { 290, 345 }, { 690, 345 } }, { { 180, 185 }, { 580, 185 } }, { { 348, 265 }, { 166, 430 }, { 603, 430 } }, { { 97, 265 }, { 540, 265 }, { 166, 185 }, { 550, 185 } }, { { 264, 430 }, { 622, 185 }, { 142, 100 }, { 690, 345 }, { 97, 265 } } };
      break;
    case 2:
      grenadeAllowed = false;
      gunAllowed = true;
      // Slot 4 of the profile and the single crate weapon are both 7 here, and drills 4, 5 and 6
      // pair them the same way with 11, 14 and 3. Drills 1 and 3 leave slot 4 at -1 and have no
      // crates.
      botProfiles = new int[][] { { 0, 0, -1, 0, 7 } };
      aiMode = false;
      spawnItemTypes = null;
      itemsEnabled = true;
      crateWeapons = new int[] { 7 };
      buildStageMap(1);
      timeThresholds = new int[] { 39, 36, 33 };
      if (Config.language.equals("en"))
        levelText = new String[] { "MP5", "Destroy all the targets as fast as possible using only the provided MP5\n-" + timeThresholds[0] + "s 1star Good\n-" + timeThresholds[1] + "s 2star Skilled\n-" + timeThresholds[2] + "s 3star Professional" };
      else
        levelText = new String[] { "MP5训练", "使用提供的MP5冲锋枪以最快的速度打爆所有的标靶\n-" + timeThresholds[0] + "秒 1星 好\n-" + timeThresholds[1] + "秒 2星 熟练\n-" + timeThresholds[2] + "秒 3星 专家" };
      targetPositions = new int[][][] { { { 290, 345 }, { 690, 345 } }, { { 180, 185 }, { 580, 185 } }, { { 348, 265 }, { 166, 425 }, { 630, 425 } }, { { 145, 425 }, { 300, 345 } }, { { 300, 185 }, { 145, 100 } }, { { 580, 185 }, { 580, 345 } }, { { 145, 425 }, { 235, 425 }, { 575, 425 }, { 665, 425 } }, { { 180, 185 }, { 580, 185 }, { 395, 100 } }, { { 220, 345 } }, { { 670, 345 } }, { { 120, 185 }, { 700, 185 }, { 415, 265 }, { 100, 345 }, { 720, 345 } } };
      break;
    case 3:
      // This drill inverts the weapon flags of the other drills, with grenades on and guns off.
      // Items and crates are also off.
      grenadeAllowed = true;
      gunAllowed = false;
      botProfiles = new int[][] { { 0, 0, -1, 0, -1 } };
      aiMode = false;
      spawnItemTypes = null;
      itemsEnabled = false;
      crateWeapons = null;
      buildStageMap(3);
      timeThresholds = new int[] { 21, 18, 15 };
      if (Config.language.equals("en"))
        levelText = new String[] { "Bomb", "Destroy all the targets as fast as possible using only the provided bomb\n-" + timeThresholds[0] + "s 1star Good\n-" + timeThresholds[1] + "s 2star Skilled\n-" + timeThresholds[2] + "s 3star Professional" };
      else
        levelText = new String[] { "手雷训练", "使用手雷以最快的速度炸掉所有的标靶\n-" + timeThresholds[0] + "秒 1星 好\n-" + timeThresholds[1] + "秒 2星 熟练\n-" + timeThresholds[2] + "秒 3星 专家" };
      targetPositions = new int[][][] { { { 399, 440 }, { 148, 360 }, { 645, 360 } }, { { 237, 275 }, { 576, 275 } }, { { 152, 200 }, { 633, 200 }, { 359, 440 } }, { { 270, 125 }, { 553, 125 }, { 378, 360 } }, { { 298, 440 }, { 500, 440 }, { 143, 360 }, { 615, 360 } }, { { 251, 275 } }, { { 541, 200 } }, { { 335, 125 }, { 173, 275 }, { 557, 275 } } };
      break;
    case 4:
      grenadeAllowed = false;
      gunAllowed = true;
      botProfiles = new int[][] { { 0, 0, -1, 0, 11 } };
      aiMode = false;
      spawnItemTypes = null;
      itemsEnabled = true;
      crateWeapons = new int[] { 11 };
      buildStageMap(2);
      timeThresholds = new int[] { 30, 27, 24 };
      if (Config.language.equals("en"))
        levelText = new String[] { "Sniper rifle", "Destroy all the targets as fast as possible using only the provided AWP\n-" + timeThresholds[0] + "s 1star Good\n-" + timeThresholds[1] + "s 2star Skilled\n-" + timeThresholds[2] + "s 3star Professional" };
      else
        levelText = new String[] { "狙击训练", "使用提供的AWP狙击步枪以最快的速度打爆所有的标靶\n-" + timeThresholds[0] + "秒 1星 好\n-" + timeThresholds[1] + "秒 2星 熟练\n-" + timeThresholds[2] + "秒 3星 专家" };
      targetPositions = new int[][][] { { { 496, 355 }, { 164, 275 } }, { { 300, 355 }, { 154, 275 }, { 632, 275 } }, { { 600, 275 }, { 434, 355 }, { 282, 195 } }, { { 262, 195 }, { 499, 195 } }, { { 692, 115 } }, { { 374, 275 }, { 541, 355 } }, { { 387, 195 }, { 302, 355 } }, { { 555, 115 } } };
      break;
    case 5:
      grenadeAllowed = false;
      gunAllowed = true;
      botProfiles = new int[][] { { 0, 0, -1, 0, 14 } };
      aiMode = false;
      spawnItemTypes = null;
      itemsEnabled = true;
      crateWeapons = new int[] { 14 };
      buildStageMap(6);
      timeThresholds = new int[] { 31, 28, 25 };
      if (Config.language.equals("en"))
        levelText = new String[] { "SHOTGUN", "Destroy all the targets as fast as possible using only the provided SG\n-" + timeThresholds[0] + "s 1star Good\n-" + timeThresholds[1] + "s 2star Skilled\n-" + timeThresholds[2] + "s 3star Professional" };
      else
        levelText = new String[] { "猎枪训练", "使用提供的猎枪以最快的速度打爆所有的标靶\n-" + timeThresholds[0] + "秒 1星 好\n-" + timeThresholds[1] + "秒 2星 熟练\n-" + timeThresholds[2] + "秒 3星 专家" };
      targetPositions = new int[][][] { { { 244, 412 }, { 588, 412 }, { 489, 250 }, { 412, 169 } }, { { 276, 85 }, { 569, 85 } }, { { 204, 334 }, { 482, 250 }, { 557, 412 } }, { { 334, 169 }, { 556, 85 } }, { { 309, 250 }, { 226, 412 }, { 232, 169 } }, { { 156, 412 }, { 671, 412 } }, { { 403, 250 } }, { { 222, 334 }, { 606, 334 } } };
      break;
    case 6:
      grenadeAllowed = false;
      gunAllowed = true;
      botProfiles = new int[][] { { 0, 0, -1, 0, 3 } };
      aiMode = false;
      spawnItemTypes = null;
      itemsEnabled = true;
      crateWeapons = new int[] { 3 };
      buildStageMap(4);
      timeThresholds = new int[] { 26, 23, 20 };
      if (Config.language.equals("en"))
        levelText = new String[] { "M4", "Destroy all the targets as fast as possible using only the provided M4\n-" + timeThresholds[0] + "s 1star Good\n-" + timeThresholds[1] + "s 2star Skilled\n-" + timeThresholds[2] + "s 3star Professional" };
      else
        levelText = new String[] { "M4训练", "使用提供的M4警用冲锋枪以最快的速度打爆所有的标靶\n-" + timeThresholds[0] + "秒 1星 好\n-" + timeThresholds[1] + "秒 2星 熟练\n-" + timeThresholds[2] + "秒 3星 专家" };
      targetPositions = new int[][][] { { { 198, 435 }, { 609, 435 }, { 396, 363 } }, { { 150, 280 }, { 673, 280 } }, { { 204, 200 }, { 605, 200 }, { 382, 280 }, { 311, 363 }, { 450, 363 } }, { { 172, 280 }, { 554, 280 }, { 380, 130 } }, { { 131, 200 } }, { { 504, 280 }, { 409, 363 } }, { { 261, 130 }, { 509, 130 } } };
      break;
    default:
      break;
    }
  }

  /**
   * Unlike the other loaders, it leaves GameData.levelIndex unset. It uses one opponent row with
   * no AI, and supplies crateWeapons {3} while itemsEnabled is false.
   */
  public static void loadTutorial() {
    tutorialMode = true;
    // The tutorial's win is no campaign stage won.
    GameData.rankLocked = true;
    botProfiles = new int[][] { { 0, 0, -1, 0, -1 } };
    aiMode = false;
    spawnItemTypes = null;
    itemsEnabled = false;
    crateWeapons = new int[] { 3 };
    buildStageMap(7);
    if (Config.language.equals("en"))
      levelText = new String[] { "Tutorial", "sasdfasdfasdf" };
    else
      levelText = new String[] { "新手教学", "作为一名初出茅庐的士兵，你必须学会最基础的操作和作战技巧以及枪战世界的规则，不要担心，只要按照提示一步一步操作，相信很快就能掌握各种基础操作啦！" };
  }

  /**
   * Plays the given layout against AI. It does not write botProfiles, timeLimit or
   * GameData.levelIndex, so those keep whatever an earlier load stored.
   */
  public static void loadBattleStage(int stageNumber) {
    tutorialMode = false;
    aiMode = true;
    spawnItemTypes = null;
    itemsEnabled = true;
    crateWeapons = null;
    // Must run before levelText is built, because the title is read from stageName. For a number
    // outside 1 to 8, stageName keeps the previous layout's name.
    buildStageMap(stageNumber);
    healthValues = new int[] { 50, 50, 50, 60 };
    baseHealth = 50;
    levelText = new String[] { stageName, "" };
  }

  /**
   * Draws the opponent count, one random profile per opponent and a random layout, then uses full
   * health values of 100.
   */
  public static void loadRandomBattle() {
    tutorialMode = false;
    // A roll below 80 gives one opponent and any other roll gives two, so 79 gives 1 and 80 gives
    // 2. The resulting share depends on which bounds randomInRange includes.
    if (AppUtils.randomInRange(0, 100) < 80)
      GameData.enemyCount = 1;
    else {
      GameData.enemyCount = 2;
    }
    // Rows are first allocated at the drawn count, then each is replaced by a fresh array from
    // randomBotProfile. As a result, botProfiles.length equals GameData.enemyCount.
    botProfiles = new int[GameData.enemyCount][5];
    for (int i = 0; i < botProfiles.length; i++) {
      botProfiles[i] = randomBotProfile();
    }
    aiMode = true;
    spawnItemTypes = null;
    itemsEnabled = true;
    crateWeapons = null;
    // The drawn layout is stored in GameData.levelIndex before the build, so levelIndex and
    // stageId hold the same number afterwards.
    GameData.levelIndex = AppUtils.randomInRange(1, 7);
    buildStageMap(GameData.levelIndex);
    // Each entry is double the chosen-battle value, and again the last entry is the base plus 10.
    healthValues = new int[] { 100, 100, 100, 110 };
    baseHealth = 100;
    levelText = new String[] { stageName, "" };
  }

  /**
   * The three shared writes come before the switch. Even an index that matches no case clears
   * tutorialMode, unlocks rank and records levelIndex, while all other fields keep their old
   * values.
   */
  public static void loadChallengeLevel(int index) {
    tutorialMode = false;
    GameData.rankLocked = false;
    GameData.levelIndex = index;
    // Runs for every positive index, including ones above 16 that match no case. It runs before
    // the switch writes this level's fields.
    if (index > 0) {
      Navigator.onChallengeStart();
    }
    switch (index) {
    case 1:
      botProfiles = new int[][] { { 0, 0, -1, 0, -1 } };
      aiMode = true;
      spawnItemTypes = null;
      itemsEnabled = true;
      crateWeapons = null;
      buildStageMap(7);
      timeLimit = 100;
      if (Config.language.equals("en"))
        levelText = new String[] { "Easy AI", "As a new recruits,just try to match against the opponent with lower IQs.Arm yourself and prepare for action!Wish you speedy success!" };
      else
        levelText = new String[] { "简单敌人", "作为一名首次进入实战的新兵，先试着和一名智商较低的敌人进行较量，拿起你的武器出发吧，祝你旗开得胜！" };
      break;
    case 2:
      botProfiles = new int[][] { { 1, 0, -1, 0, -1 } };
      aiMode = true;
      spawnItemTypes = null;
      itemsEnabled = true;
      crateWeapons = null;
      buildStageMap(1);
      timeLimit = 200;
      if (Config.language.equals("en"))
        levelText = new String[] { "Middle AI ", "Be careful,you faced with a medium IQs and never underestimate the enemy,he is not easy to deal with." };
      else
        levelText = new String[] { "中级敌人", "这次你需要战胜的一个拥有中级智商的敌人，不要轻敌，他可能没有之前的敌人那么容易对付！" };
      break;
    case 3:
      // Two rows: the first matches case 2's profile and the second matches case 1's.
      botProfiles = new int[][] { { 1, 0, -1, 0, -1 }, { 0, 0, -1, 0, -1 } };
      aiMode = true;
      spawnItemTypes = null;
      itemsEnabled = true;
      crateWeapons = null;
      buildStageMap(3);
      timeLimit = 300;
      if (Config.language.equals("en"))
        levelText = new String[] { "1 VS 2", "Big challenge! you need fight with two opponents.As the saying goes,Many hands make light work.Now you need defeat the opponents when you are outnumbered" };
      else
        levelText = new String[] { "一挑二", "本关卡你需要挑战两个敌人，俗话说双拳难敌四手，英雄也怕菜菜刀，出击吧，战士！" };
      break;
    case 4:
      botProfiles = new int[][] { { 2, 0, -1, 1, -1 } };
      aiMode = true;
      spawnItemTypes = null;
      itemsEnabled = true;
      // The only challenge that lists crate weapons. Training drill 4, the AWP drill, also uses
      // {11}.
      crateWeapons = new int[] { 11 };
      buildStageMap(2);
      timeLimit = 350;
      if (Config.language.equals("en"))
        levelText = new String[] { "Sniper", "You only can pick up AWP sniper rifle in this scene.Heavy sniper rifle with slow shooting but more powerful.Are you the one who will be get shot right in the head?" };
      else
        levelText = new String[] { "狙击对决", "本关只允许拾取AWP狙击步枪，狙击步枪威力大，射速慢，枪身重量大，是一枪爆头敌人，还是被爆头？" };
      break;
    case 5:
      botProfiles = new int[][] { { 2, 0, -1, 3, -1 } };
      aiMode = true;
      spawnItemTypes = null;
      itemsEnabled = true;
      crateWeapons = null;
      buildStageMap(4);
      timeLimit = 380;
      if (Config.language.equals("en"))
        levelText = new String[] { "Hard AI", "Crafty enemy have tactical ability in this stage, as well as ability to respond quickly.this will get you into trouble.it's sink or swim!" };
      else
        levelText = new String[] { "高级敌人", "这次你需要面对的是智商更高的敌人，敌人拥有运用战术的能力和快速的反应能力，胜利或者失败就看你的表现了！" };
      break;
    case 6:
      botProfiles = new int[][] { { 2, 1, 2, 1, -1 } };
      aiMode = true;
      spawnItemTypes = null;
      itemsEnabled = true;
      crateWeapons = null;
      buildStageMap(6);
      timeLimit = 400;
      if (Config.language.equals("en"))
        levelText = new String[] { "Jetpack", "Your opponent well-equipped with jetpack which can help him fly back platform after knocked-out.this jetpack will automatically discarded when fuel using out." };
      else
        levelText = new String[] { "火箭飞人", "你的对手拥有火箭喷射器这种装备，当人物被打出平台时，可以再次飞回平台，燃料使用完之后会自动丢弃。" };
      break;
    case 7:
      botProfiles = new int[][] { { 3, 0, -1, 3, -1 } };
      aiMode = true;
      // This is the only level that sets spawnItemTypes. It also turns items off.
      spawnItemTypes = new int[] { 7 };
      itemsEnabled = false;
      crateWeapons = null;
      buildStageMap(5);
      timeLimit = 420;
      if (Config.language.equals("en"))
        levelText = new String[] { "Boom", "you can't use any other props except grenade,moreover,just only can use pistol as regular weapon.Seeking a way to blow off enemy.Boom! Boom! Boom! " };
      else
        levelText = new String[] { "手雷战", "本关卡只提供手雷道具供应，无法使用除手枪以外的枪械。想办法将敌人炸飞吧，轰~轰~轰~轰~" };
      break;
    case 8:
      botProfiles = new int[][] { { 2, 0, 4, 0, -1 } };
      aiMode = true;
      spawnItemTypes = null;
      itemsEnabled = true;
      crateWeapons = null;
      buildStageMap(7);
      timeLimit = 420;
      if (Config.language.equals("en"))
        levelText = new String[] { "Invisible", "You may cannot see any enemy when start games coz he equipped with invisibility cloak.be cautious of surprise attack from back.Tips:you can trace him from bullet direction." };
      else
        levelText = new String[] { "隐身人", "开场时你可能找不到你的对手在哪儿，因为他装备可以隐身一定时间的隐身衣，你必须小心敌人在后面发起突然袭击，不过通过子弹打来的方向可以判断出敌人的大概位置。" };
      break;
    case 9:
      botProfiles = new int[][] { { 2, 0, -1, 0, 15 } };
      aiMode = true;
      spawnItemTypes = null;
      itemsEnabled = true;
      crateWeapons = null;
      buildStageMap(3);
      timeLimit = 420;
      if (Config.language.equals("en"))
        levelText = new String[] { "Shotguns", "Take great care that your opponent hold greater range and high-powered LEONE SHOTGUN!" };
      else
        levelText = new String[] { "狩猎者", "这次你的对手是手持莱昂猎枪的“狩猎者“,杀伤范围广，威力大，你要小心！" };
      break;
    case 10:
      // Three rows, the second and third matching the single profiles of cases 1 and 2.
      botProfiles = new int[][] { { 2, 0, -1, 0, -1 }, { 0, 0, -1, 0, -1 }, { 1, 0, -1, 0, -1 } };
      aiMode = true;
      spawnItemTypes = null;
      itemsEnabled = true;
      crateWeapons = null;
      buildStageMap(1);
      timeLimit = 450;
      if (Config.language.equals("en"))
        levelText = new String[] { "1 VS 3", "You must rise to the challenge of triple enemies.Dying or live,depends on your equipment and skill." };
      else
        levelText = new String[] { "一挑三", "你将接受三个敌人的挑战，混战中生存下来的机会能有多大，那取决于你的装备和技巧。" };
      break;
    case 11:
      botProfiles = new int[][] { { 3, 0, 5, 3, -1 } };
      aiMode = true;
      spawnItemTypes = null;
      itemsEnabled = true;
      crateWeapons = null;
      buildStageMap(2);
      timeLimit = 450;
      if (Config.language.equals("en"))
        levelText = new String[] { "Master AI", "Your opponent become highly responsive now,moreover,he is a master of shooting who have plenty of combat rience.Do you have confidence to beat him?" };
      else
        levelText = new String[] { "大师级敌人", "你的对手这次是作战经验及其丰富，反应十分灵敏，而且十分狡猾的高手中的高手，你有信心战胜他吗？" };
      break;
    case 12:
      // The same profile as case 11, except slot 4 holds 16 instead of -1.
      botProfiles = new int[][] { { 3, 0, 5, 3, 16 } };
      aiMode = true;
      spawnItemTypes = null;
      itemsEnabled = true;
      crateWeapons = null;
      buildStageMap(3);
      timeLimit = 450;
      if (Config.language.equals("en"))
        levelText = new String[] { "Destroyer", "Not only with high IQs as in the pass,but aslo hold powerful ”Destroyer“ sniper rifle.you should fear a momentary attack all the time because any hit will shoot off you." };
      else
        levelText = new String[] { "毁灭者", "本关的敌人不但智商一如既往的高，而且还拥有强大的武器装备：毁灭者狙击步枪，如果被击中，你可能被炸飞。" };
      break;
    case 13:
      botProfiles = new int[][] { { 3, 0, 3, 3, 4 } };
      aiMode = true;
      spawnItemTypes = null;
      itemsEnabled = true;
      crateWeapons = null;
      buildStageMap(6);
      timeLimit = 450;
      if (Config.language.equals("en"))
        levelText = new String[] { "Speed Boost", "Your opponent have capability to quickness move  in this stage.Sharpen your reflexes to grab weapons and boxes or else you will get nothing." };
      else
        levelText = new String[] { "加速", "这次的对手拥有快速的移动能力，掉落的武器和箱子你能否抢到就看你的反应速度了。" };
      break;
    case 14:
      botProfiles = new int[][] { { 3, 0, 5, 4, -1 } };
      aiMode = true;
      spawnItemTypes = null;
      // Items are off here as in case 7, but spawnItemTypes stays null.
      itemsEnabled = false;
      crateWeapons = null;
      buildStageMap(5);
      timeLimit = 500;
      if (Config.language.equals("en"))
        levelText = new String[] { "Pistol Duel", "It is a case of diamond cut diamond!!Get rid of all kinds of machine-guns! battle it out with pistol!" };
      else
        levelText = new String[] { "手枪对决", "放下所有威力巨大的机关枪，男人之间需要一场只有手枪的对决。" };
      break;
    case 15:
      botProfiles = new int[][] { { 3, 1, 8, 4, 17 } };
      aiMode = true;
      spawnItemTypes = null;
      itemsEnabled = true;
      crateWeapons = null;
      buildStageMap(4);
      timeLimit = 550;
      if (Config.language.equals("en"))
        levelText = new String[] { "Triple Jump", "Your opponent have triple jump skill,this means he have chance to jump back to platform. It is the superior firepower that ensures the destruction of the enemy." };
      else
        levelText = new String[] { "跳跃能手", "本关的敌人拥有三级跳能力，可能你将他打飞出平台之外后能顽强的跳回来，你需要更强大的火来来进行压制。" };
      break;
    case 16:
      // Two profiles whose slot 4 values differ (18 and 12), and the largest time limit of any
      // case.
      botProfiles = new int[][] { { 2, 0, -1, 3, 18 }, { 3, 0, 2, 4, 12 } };
      aiMode = true;
      spawnItemTypes = null;
      itemsEnabled = true;
      crateWeapons = null;
      buildStageMap(7);
      timeLimit = 1000;
      if (Config.language.equals("en"))
        levelText = new String[] { "Final Duel", "Time to struggle for mastery!! Whether you can be eventual winner or not? God bless you!!" };
      else
        levelText = new String[] { "终极挑战", "到了决战的时候，你能否成为最终的胜利者，我只能说：愿上帝保佑你！" };
      break;
    default:
      break;
    }
  }

  // Sets up the stage's distance graph, spawn points, name and music
  private static void buildStageMap(int stageId)
  {
    // The parameter shadows the field, hence the class prefix. Because this write comes before the
    // switch, an unmatched number still updates stageId while spawns, weather, name and music keep
    // the old layout's values.
    LevelConfig.stageId = stageId;
    // Boxed Integer rows, the form passed to PathFinder.findPaths. It stays null when no case
    // matches.
    Integer[][] distanceMatrix = null;
    switch (stageId) {
    case 1:
      // A square matrix over seven nodes: 0 on the diagonal, 1 where two nodes link directly, and
      // unreachable elsewhere. Layout 1 links 0-1, 0-2, 1-3, 2-3, 3-4, 3-5, 4-6 and 5-6.
      distanceMatrix = new Integer[][] { { Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable) }, { Integer.valueOf(1), Integer.valueOf(0), Integer.valueOf(unreachable), Integer.valueOf(1), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable) }, { Integer.valueOf(1), Integer.valueOf(unreachable), Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable) }, { Integer.valueOf(unreachable), Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(unreachable) }, { Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(1), Integer.valueOf(0), Integer.valueOf(unreachable), Integer.valueOf(1) }, { Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(1), Integer.valueOf(unreachable), Integer.valueOf(0), Integer.valueOf(1) }, { Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(0) } };

      stageSpawns = new int[] { 0 };
      weatherKind = -1;
      if (Config.language.equals("en"))
        stageName = "Freighter ";
      else
        stageName = "货轮";
      musicFile = "stage1.mp3";
      break;
    case 2:
      distanceMatrix = new Integer[][] { { Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable) }, { Integer.valueOf(1), Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable) }, { Integer.valueOf(unreachable), Integer.valueOf(1), Integer.valueOf(0), Integer.valueOf(unreachable), Integer.valueOf(1), Integer.valueOf(unreachable), Integer.valueOf(unreachable) }, { Integer.valueOf(unreachable), Integer.valueOf(1), Integer.valueOf(unreachable), Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(unreachable), Integer.valueOf(unreachable) }, { Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(1) }, { Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(1), Integer.valueOf(0), Integer.valueOf(unreachable) }, { Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(1), Integer.valueOf(unreachable), Integer.valueOf(0) } };

      stageSpawns = new int[] { 0, 1, 2 };
      weatherKind = -1;
      if (Config.language.equals("en"))
        stageName = "Persia";
      else
        stageName = "西域";
      musicFile = "stage2.mp3";
      break;
    case 3:
      // Six nodes. Most layouts have seven, layout 5 has five and layout 8 has eight.
      distanceMatrix = new Integer[][] { { Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable) }, { Integer.valueOf(1), Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(unreachable), Integer.valueOf(unreachable) }, { Integer.valueOf(unreachable), Integer.valueOf(1), Integer.valueOf(0), Integer.valueOf(unreachable), Integer.valueOf(1), Integer.valueOf(unreachable) }, { Integer.valueOf(unreachable), Integer.valueOf(1), Integer.valueOf(unreachable), Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(unreachable) }, { Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(0), Integer.valueOf(1) }, { Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(1), Integer.valueOf(0) } };

      stageSpawns = new int[] { 0 };
      // This is the only stage that sets weatherKind to something other than -1.
      weatherKind = 2;
      if (Config.language.equals("en"))
        stageName = "Snowfield";
      else
        stageName = "雪地";
      musicFile = "stage3.mp3";
      break;
    case 4:
      distanceMatrix = new Integer[][] { { Integer.valueOf(0), Integer.valueOf(unreachable), Integer.valueOf(1), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable) }, { Integer.valueOf(unreachable), Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable) }, { Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable) }, { Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(1), Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(unreachable) }, { Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(1), Integer.valueOf(0), Integer.valueOf(unreachable), Integer.valueOf(1) }, { Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(1), Integer.valueOf(unreachable), Integer.valueOf(0), Integer.valueOf(1) }, { Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(0) } };

      stageSpawns = new int[] { 0, 1, 2 };
      weatherKind = -1;
      if (Config.language.equals("en"))
        stageName = "Relic ";
      else
        stageName = "遗迹";
      musicFile = "stage2.mp3";
      break;
    case 5:
      distanceMatrix = new Integer[][] { { Integer.valueOf(0), Integer.valueOf(unreachable), Integer.valueOf(1), Integer.valueOf(unreachable), Integer.valueOf(unreachable) }, { Integer.valueOf(unreachable), Integer.valueOf(0), Integer.valueOf(unreachable), Integer.valueOf(1), Integer.valueOf(unreachable) }, { Integer.valueOf(1), Integer.valueOf(unreachable), Integer.valueOf(0), Integer.valueOf(unreachable), Integer.valueOf(1) }, { Integer.valueOf(unreachable), Integer.valueOf(1), Integer.valueOf(unreachable), Integer.valueOf(0), Integer.valueOf(1) }, { Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(0) } };

      stageSpawns = new int[] { 0, 1 };
      weatherKind = -1;
      if (Config.language.equals("en"))
        stageName = "Great Wall";
      else
        stageName = "长城";
      musicFile = "stage1.mp3";
      break;
    case 6:
      distanceMatrix = new Integer[][] { { Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable) }, { Integer.valueOf(1), Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable) }, { Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable) }, { Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(1), Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(unreachable), Integer.valueOf(unreachable) }, { Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(1), Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(1) }, { Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(1), Integer.valueOf(0), Integer.valueOf(1) }, { Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(0) } };

      stageSpawns = new int[] { 0, 1 };
      weatherKind = -1;
      if (Config.language.equals("en"))
        stageName = "Bamboo";
      else
        stageName = "竹林";
      musicFile = "stage3.mp3";
      break;
    case 7:
      distanceMatrix = new Integer[][] { { Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable) }, { Integer.valueOf(unreachable), Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable) }, { Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable) }, { Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(1), Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(unreachable) }, { Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(1), Integer.valueOf(0), Integer.valueOf(unreachable), Integer.valueOf(1) }, { Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(1), Integer.valueOf(unreachable), Integer.valueOf(0), Integer.valueOf(1) }, { Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(0) } };

      stageSpawns = new int[] { 0, 1 };
      weatherKind = -1;
      if (Config.language.equals("en"))
        stageName = "Dust";
      else
        stageName = "沙漠";
      musicFile = "stage1.mp3";
      break;
    case 8:
      distanceMatrix = new Integer[][] { { Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable) }, { Integer.valueOf(1), Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable) }, { Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable) }, { Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(1), Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(unreachable), Integer.valueOf(unreachable) }, { Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(unreachable), Integer.valueOf(unreachable) }, { Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(1) }, { Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(1), Integer.valueOf(0), Integer.valueOf(unreachable) }, { Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(unreachable), Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(0) } };

      stageSpawns = new int[] { 0 };
      weatherKind = -1;
      if (Config.language.equals("en"))
        stageName = "---";
      else
        stageName = "---";
      musicFile = "stage1.mp3";
      break;
    default:
      break;
    }

    // Runs on every call, including an unmatched number, when it receives the null matrix. Its
    // result replaces the previous layout's mapGraph.
    mapGraph = PathFinder.findPaths(distanceMatrix);
  }

  /**
   * Builds one five-slot profile from independent AppUtils.randomInRange rolls. Slot 0 comes from
   * a 0-100 roll mapped to 3, 2, 1 or 0, and slot 1 from a 0-1 roll. Slots 2, 3 and 4 each take
   * either a second roll or a fixed default.
   */
  public static int[] randomBotProfile() {
    int[] profile = new int[5];
    int iq = AppUtils.randomInRange(0, 100);
    // Higher rolls give lower values: 70 gives 3, 85 gives 2, 93 gives 1 and 96 gives 0.
    if (iq <= 70)
      profile[0] = 3;
    else if ((iq > 70) && (iq <= 90))
      profile[0] = 2;
    else if ((iq > 90) && (iq <= 95))
      profile[0] = 1;
    else {
      profile[0] = 0;
    }
    profile[1] = AppUtils.randomInRange(0, 1);
    // A roll of 40 or less takes a value from randomInRange(1, 8). Otherwise the slot gets -1,
    // which most fixed profiles also hold in this slot.
    if (AppUtils.randomInRange(0, 100) <= 40)
      profile[2] = AppUtils.randomInRange(1, 8);
    else {
      profile[2] = -1;
    }
    // Defaults to 0 rather than -1, matching the 0 the training and tutorial profiles hold here.
    if (AppUtils.randomInRange(0, 100) <= 40)
      profile[3] = AppUtils.randomInRange(0, 5);
    else {
      profile[3] = 0;
    }
    // A roll of 50 or less takes a value from the widest range, randomInRange(0, 19). Otherwise
    // the slot falls back to -1.
    if (AppUtils.randomInRange(0, 100) <= 50)
      profile[4] = AppUtils.randomInRange(0, 19);
    else {
      profile[4] = -1;
    }
    return profile;
  }
}
