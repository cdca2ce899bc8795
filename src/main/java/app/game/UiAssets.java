/*
 * Holds, as one shared instance, the menu and background texture regions, the click sound and the
 * strings for the chosen language, all in public fields that screens read directly. Callers get
 * the instance and then run loadAllAssets, which first reads regions from the background and menu
 * atlases and then loads the sound, the regions of a second copy of the menu atlas, and the text
 * selected by Config.language. The last loading step fills the nickname pools that
 * randomPlayerName draws from, and only when Config.extendedNames is set. Nothing is loaded when
 * the instance is created, so every field stays null until loading has run.
 */
package app.game;

import app.util.AppUtils;
import app.util.SoundPlayer;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/** UI 和文本资源 */
public final class UiAssets {
  /**
   * Single shared instance, created lazily by getInstance; it stays null until the first call.
   */
  private static UiAssets instance = null;

  /**
   * Creates the instance on the first call and returns that same object on every later call, so
   * all screens read and write one set of fields. The constructor is the implicit empty one, so
   * callers must still run loadAllAssets before reading any region, sound or string.
   */
  public static UiAssets getInstance() {
    if (instance == null) {
      instance = new UiAssets();
    }
    return instance;
  }

  /** background part */
  public TextureRegion backgroundRegion;

  /**
   * Filled by loadAtlasRegions from the "loading" region of backgroundAtlas, the copy of the
   * background atlas loaded with the last loadAtlas argument false.
   */
  public TextureRegion loadingRegion;

  /**
   * Both help images are read from helpAtlas, the second copy of the background atlas, not from
   * backgroundAtlas.
   */
  public TextureRegion help1Region;
  public TextureRegion help2Region;

  /**
   * Second load of the same "background" atlas, made with the last loadAtlas argument true; only
   * help1Region and help2Region are taken from it.
   */
  public TextureAtlas helpAtlas;
  /**
   * First load of the "background" atlas, with the last loadAtlas argument false; it supplies the
   * background, loading and thumbnail regions.
   */
  public TextureAtlas backgroundAtlas;
  public BitmapFont font;

  /** UI part */
  public TextureRegion titleRegion;
  /**
   * titleRegion and titleTop are read from menuAtlasFlipped in loadMenuAssetsAndText, so they are
   * null until that second loading step has run.
   */
  public TextureRegion titleTop;

  /**
   * The four price buttons and the free-gold button are read from menuAtlas by loadAtlasRegions,
   * under the region names btnPrice1 to btnPrice4 and btnFreeGold.
   */
  public TextureRegion btnPrice1;
  public TextureRegion btnPrice2;
  public TextureRegion btnPrice3;
  public TextureRegion btnPrice4;
  public TextureRegion btnFreeGold;

  /**
   * Host and guest buttons are read from menuAtlasFlipped in loadMenuAssetsAndText.
   */
  public TextureRegion btnHost;
  public TextureRegion btnGuest;

  /**
   * btnTop is read from menuAtlas in loadAtlasRegions, while btnTotal, btnMyRecord, btnWeekly and
   * btnDaily are read from menuAtlasFlipped in loadMenuAssetsAndText, so this group is complete
   * only after both loading steps.
   */
  public TextureRegion btnTop;
  public TextureRegion btnTotal;
  public TextureRegion btnMyRecord;
  public TextureRegion btnWeekly;
  public TextureRegion btnDaily;

  /**
   * All three labels come from menuAtlasFlipped, each from the region with the same name as the
   * field.
   */
  public TextureRegion labelItem;
  public TextureRegion labelGoldStore;
  public TextureRegion labelNotenough;

  /**
   * Read from the region "labelReady" of menuAtlasFlipped; readyLabel further down is read from a
   * separately named region of the same atlas, so the two fields can hold different images.
   */
  public TextureRegion labelReady;

  /**
   * Read from the "lock" region of menuAtlas; btnLock below is read from a different region,
   * "btnLocked".
   */
  public TextureRegion lockRegion;

  /**
   * The weapon panel pieces all come from menuAtlas in loadAtlasRegions, under region names equal
   * to the field names.
   */
  public TextureRegion weaponInfoBg;
  public TextureRegion weaponBg;
  public TextureRegion weaponBar;

  /**
   * Read from menuAtlas under the region names rifleShdow and itemShdow, which are spelled
   * differently from the fields; look these up in the atlas by the region name when changing them.
   */
  public TextureRegion rifleShadow;
  public TextureRegion itemShadow;

  /**
   * Read from the "topBox" region of menuAtlas in loadAtlasRegions.
   */
  public TextureRegion topBox;

  /**
   * Main menu mode buttons, all read from menuAtlasFlipped by loadMenuAssetsAndText under region
   * names equal to the field names.
   */
  public TextureRegion btnBluetooth;
  public TextureRegion btnNetwork;
  public TextureRegion btnCampaign;
  public TextureRegion btnWeaponStore;
  public TextureRegion btnChallenges;

  /**
   * Read from menuAtlas in loadAtlasRegions, each from the region with the field's name.
   */
  public TextureRegion btnRole;
  public TextureRegion btnName;
  public TextureRegion btnItem;
  public TextureRegion btnGun;

  /**
   * Small menu buttons read from menuAtlas, set at the start of the menu section of
   * loadAtlasRegions.
   */
  public TextureRegion btnAbout;
  public TextureRegion btnShare;
  public TextureRegion btnHelp;
  public TextureRegion btnOption;

  /**
   * Mixed sources: labelLoading, btnOk, btnCancel, btnStart and btnInvite come from
   * menuAtlasFlipped, while btnRank, btnGold, btnGift, btnMore, btnLock and arrowRegion come from
   * menuAtlas, with btnLock read from the region named btnLocked.
   */
  public TextureRegion labelLoading;
  public TextureRegion btnRank;
  public TextureRegion btnGold;
  public TextureRegion btnGift;
  public TextureRegion btnLock;
  public TextureRegion btnOk;
  public TextureRegion btnMore;
  public TextureRegion btnCancel;
  public TextureRegion btnStart;
  public TextureRegion btnInvite;
  public TextureRegion arrowRegion;

  /**
   * Frame and panel regions read from menuAtlas in loadAtlasRegions, each from the region with the
   * field's name.
   */
  public TextureRegion frameThumbnail;
  public TextureRegion frameDes;
  public TextureRegion frameStage;

  /**
   * Weapon category buttons read from menuAtlas.
   */
  public TextureRegion btnPistol;
  public TextureRegion btnRifle;

  /**
   * Store and navigation buttons read from menuAtlasFlipped in loadMenuAssetsAndText, each from
   * the region with the field's name.
   */
  public TextureRegion btnTest;
  public TextureRegion btnTestBuy;
  public TextureRegion btnAlipay;
  public TextureRegion btnSmspay;
  public TextureRegion btnBuy;
  public TextureRegion btnBack;

  /**
   * Seven regions, thumbnail1 to thumbnail7, taken from backgroundAtlas rather than from a menu
   * atlas; index i holds region thumbnail(i+1).
   */
  public TextureRegion[] thumbnails;
  /**
   * Sixteen regions s1 to s16 from menuAtlas; index i holds region s(i+1), so index 0 is s1 and
   * index 15 is s16.
   */
  public TextureRegion[] spriteFrames;

  /**
   * Rank screen labels read from menuAtlasFlipped; rankLabelRifle reads the region named labelGun,
   * and rankLabelPistol the region labelPistol.
   */
  public TextureRegion rankLabelPistol;
  public TextureRegion rankLabelRifle;
  public TextureRegion rankLabelRole;
  /**
   * Eight regions r1 to r8 from menuAtlas; index 0 holds r1 and index 7 holds r8.
   */
  public TextureRegion[] rankIcons;

  /**
   * Read from menuAtlas under the region names goldNum and nameBg.
   */
  public TextureRegion goldNumRegion;
  public TextureRegion nameBgRegion;

  /**
   * First load of the "menuUI" atlas, with the last loadAtlas argument false; it supplies the
   * panel, frame, shop and most small button regions.
   */
  public TextureAtlas menuAtlas;
  /**
   * Second load of the same "menuUI" atlas, with the last argument true, made in
   * loadMenuAssetsAndText; the title, mode, store, ranking, network, payment and ready regions are
   * taken from this copy.
   */
  public TextureAtlas menuAtlasFlipped;

  /**
   * readyLabel reads the region spelled lableReady and btnReady the region btnReady, both from
   * menuAtlasFlipped; roleBoxRegion comes from menuAtlas.
   */
  public TextureRegion readyLabel;
  public TextureRegion btnReady;
  public TextureRegion roleBoxRegion;

  /**
   * Both are read from menuAtlas in loadAtlasRegions.
   */
  public TextureRegion bubble;
  public TextureRegion dialogBox;

  /**
   * Shop decoration regions read from menuAtlas, under the names rect, bar, limitedTime and sales.
   */
  public TextureRegion rectRegion;
  public TextureRegion barRegion;
  public TextureRegion limitedTimeRegion;
  public TextureRegion salesRegion;

  public TextureAtlas sceneAtlas;
  public TextureAtlas numberFontAtlas;
  public TextureAtlas keyboardAtlas;
  public TextureAtlas sceneAtlasFlipped;
  public TextureRegion menuFrame;
  public TextureRegion hitMark;
  public TextureRegion star;
  public TextureRegion starBg;
  public TextureRegion labelCompleted;
  public TextureRegion labelCt;
  public TextureRegion labelCtWin;
  public TextureRegion labelFailed;
  public TextureRegion labelT;
  public TextureRegion labelTWin;
  public TextureRegionDrawable[] thumbnailDrawables;

  /** sound */
  public Sound clickSound;

  /** text */
  public String buyGoldMessage;

  /**
   * Set per language by loadMenuAssetsAndText, like every string field below.
   */
  public String ratingMessage;
  /**
   * The reward of 500 gold is written into both language versions as literal text, so a change to
   * the amount means editing both strings.
   */
  public String shareRewardText;

  /**
   * Built with Config.unlockRank joined into the sentence at load time, so a later change to that
   * value shows only after loadMenuAssetsAndText runs again.
   */
  public String campaignLockMessage;
  public String tutorialPrompt;
  public String searchingDevicesText;
  /**
   * Three variants of the activation prompt that differ in the stated price; activateMessageAlt2
   * is assigned only in the non-English branch of loadMenuAssetsAndText.
   */
  public String activateMessage;
  public String activateMessageAlt;
  public String activateMessageAlt2;
  /**
   * Four entries in the same order in both languages: empty code, invalid code, a reward prefix
   * ending in × that a number follows, and a waiting message.
   */
  public String[] activationMessages;
  public String purchaseSuccessText;
  public String purchaseFailText;
  public String freeGoldLabel;

  /**
   * Seven hints per language, in the same order in both branches, so an index picks the matching
   * hint whichever language is loaded.
   */
  public String[] helpHints;

  public String onlineRankTip;
  /**
   * Nine tutorial instructions per language, kept in the same order in both branches so a step
   * index maps to the same instruction.
   */
  public String[] tutorialSteps;

  /**
   * Only the message text is held here; the English text states a 10 character limit and the
   * Chinese text a 5 character limit.
   */
  public String nameLengthMessage;
  /**
   * Two names in the order rifles, then pistols, in both languages.
   */
  public String[] weaponNames;
  /**
   * Seven messages in matching order in both languages; the last entry starts with a space because
   * it reads as a sentence only after a player name.
   */
  public String[] connectionMessages;
  /**
   * Nickname pools filled by initNameLists and read by randomPlayerName; both stay null unless
   * Config.extendedNames was true when loading ran.
   */
  public String[] playerNames;
  public String[] playerNamesAlt;
  /**
   * Five column headers in both languages, in the order name, wins, losses, rate, rank.
   */
  public String[] rankTableHeaders;

  public String challengeModeMessage;
  /**
   * Index 0 labels the result of the current run and index 1 the best one.
   */
  public String[] timeLabels;
  /**
   * Nine labels: on/off pairs for music (0, 1), sound (2, 3) and vibration (4, 5), then the phone
   * and pad layout choices (6, 7), then a suffix at 8 saying the layout choice takes effect on the
   * next load.
   */
  public String[] optionLabels;
  /**
   * Both reward texts end in × so that the gold amount can be appended directly, e.g. a count of
   * 50 gives "...gold×50".
   */
  public String levelRewardText;
  public String roundRewardText;
  /**
   * Three fragments of one sentence that reads whole only with an amount between each pair, which
   * is why the English pieces end or begin with spaces: piece0 + 100 + piece1 + 300 + piece2 gives
   * "...You will lose 100 coins when ... get a 300 coins reward...".
   */
  public String[] onlineIntroLines;
  public String roundGoldMessage;
  public String ownedLabel;
  /**
   * Three messages in the same order in both languages: no weapon selected, weapon already owned,
   * and a prefix for the name of the weapon received, which in English ends with a space.
   */
  public String[] weaponSelectMessages;

  /**
   * Two tips per language, same order in both branches.
   */
  public String[] gameTips;
  /**
   * Built once at load time from fixed text plus the game name and version read from
   * AppUtils.notifier, so that notifier must be set before loadMenuAssetsAndText runs.
   */
  public String aboutText;

  /**
   * 随机玩家昵称
   */
  public final String randomPlayerName() {
    // Chooses the pool by language: with "en", a draw below 70 from randomInRange(0, 100) takes
    // playerNames and any other draw takes playerNamesAlt; for any other language the roles swap.
    // For example, with English and a draw of 42, a second draw from 0 to playerNames.length - 1
    // picks the entry. Both arrays must already be filled by initNameLists, which assigns them
    // only when Config.extendedNames is set during loading.
    if (Config.language.equals("en")) {
      // The threshold is 70 against a range from 0 to 100, so if the draw is uniform the
      // language's primary pool wins on most calls.
      if (AppUtils.randomInRange(0, 100) < 70) {
        // The upper bound passed is length - 1, the last valid index of the array.
        return playerNames[AppUtils.randomInRange(0, playerNames.length - 1)];
      } else {
        return playerNamesAlt[AppUtils.randomInRange(0, playerNamesAlt.length - 1)];
      }
    } else {
      // Non-English languages favour playerNamesAlt with the same threshold of 70.
      if (AppUtils.randomInRange(0, 100) < 70) {
        return playerNamesAlt[AppUtils.randomInRange(0, playerNamesAlt.length - 1)];
      } else {
        return playerNames[AppUtils.randomInRange(0, playerNames.length - 1)];
      }
    }
  }

  /**
   * Fills both nickname pools, but only when Config.extendedNames is true; otherwise they keep
   * whatever they held before, which is null on the first load. It runs as the last step of
   * loadMenuAssetsAndText.
   */
  private void initNameLists() {
    if (Config.extendedNames) {
      // Primary pool for English. Entries may repeat, and each copy counts as its own slot: a name
      // listed twice in a pool of n entries is drawn with 2 in n chance instead of 1 in n.
      playerNames =
          new String[] {
            "Joanne",
            "Bassem",
            "aa",
            "xiaoxiao",
            "xxxx",
            "lucy",
            "Smile",
            "Kiss",
            "ulkfzcd",
            "kumo845",
            "Joanne",
            "Mitche",
            "MISS",
            "Grace",
            "Dove",
            "HAPPY WISH",
            "kagarri",
            "Teddy",
            "RAISON",
            "Jeff",
            "R.Rondo",
            "Alice",
            "Wendy",
            "cccccc",
            "Poo chai",
            "skyrunner",
            "linqj",
            "QQ",
            "Andy",
            "Ale",
            "bluefox",
            "wong",
            "BOOG",
            "shun",
            "kai15",
            "jun",
            "Paul power",
            "TEN",
            "flood",
            "retey",
            "Anna",
            "3333338",
            "Wang",
            "hao ren",
            "sailwind",
            "ceebeetree",
            "asxczs",
            "vdsfgds",
            "Angela",
            "Evergreen",
            "lavender",
            "TRACY",
            "McGrad",
            "wing",
            "two",
            "sea-breeze",
            "yoji",
            "CHAN",
            "sadsadsad",
            "Leaf.Green",
            "owpxdk",
            "Radioactive",
            "allen",
            "Nicer",
            "jiamei",
            "adnick",
            "lewis",
            "Jason",
            "Tom",
            "ggggg",
            "banng",
            "lviagyyun",
            "ms",
            "super",
            "abc",
            "youyuang",
            "Ofheart",
            "ReidKING",
            "LoveYou",
            "Tankman",
            "Dictatorship",
            "Rich",
            "huarong",
            "town",
            "jim",
            "aoe",
            "Jessie",
            "da long",
            "LoveYou",
            "Mayba.c",
            "rumi",
            "lily",
            "LOVE",
            "LIKE ME",
            "Red Kite",
            "leehom",
            "mlr6",
            "ICE VIPER",
            "Julie",
            "CruzdelSur",
            "Chopop",
            "Food",
            "Francois",
            "O.D.I.P",
            "kjpus",
            "danny",
            "sing",
            "Nicole",
            "qas",
            "LITTIE NN",
            "alton",
            "Yang",
            "david",
            "Allen",
            "Mei",
            "quietbird",
            "gundam",
            "MUS",
            "paloalto",
            "sharon",
            "CGSZ",
            "Fuck",
            "FUNNYboy",
            "NE",
            "kristina",
            "Jackson",
            "Typhoon",
            "handsomele",
            "stewart",
            "Josette",
            "snowcat",
            "Albert",
            "CEO",
            "WOLF",
            "Troy",
            "Foon",
            "KIAA",
            "PoPPy",
            "Moonpetal",
            "best",
            "szy",
            "Buffett",
            "Janice",
            "CoCoBB",
            "Leonard",
            "salala",
            "Innocent",
            "STORMWIND",
            "",
            "miss sun",
            "steven",
            "star0101",
            "Te amo",
            "Kunlin",
            "only",
            "Michael",
            "Wildrhino",
            "vchcn",
            "Dustin",
            "Taniyama",
            "arcticwolf",
            "vic",
            "stupid",
            "shin areku",
            "Yifan",
            "Zippo",
            "fevgde",
            "mystery",
            "NightOwl",
            "Yolanda",
            "spirit",
            "Ariel",
            "POSE",
            "caiti",
            "Battle",
            "hellothere",
            "Empress",
            "Carson",
            "AMY",
            "Fey",
            "king",
            "kevin",
            "momomo",
            "Kitty Cat",
            "yuyu",
            "BBBB",
            "TuDou",
            "CoCo",
            "ORZ",
            "FoxEye",
            "Jake",
            "kylee",
            "minstop",
            "Giffen",
            "Rex",
            "chivalry",
            "may",
            "riverbank",
            "captain zed",
            "EDWIN",
            "Cherish",
            "cloudy",
            "william",
            "lee",
            "linda",
            "flora",
            "joshua",
            "Ashley",
            "jolie",
            "dawei",
            "Crescent",
            "Patrick",
            "eva",
            "Vin Diesel",
            "zmqt",
            "Just",
            "ROB",
            "stonewall",
            "DJDJDJ",
            "Many",
            "brint",
            "sarah",
            "susu23",
            "PenWay",
            "justME",
            "peter",
            "PRAGUE",
            "shurrik",
            "the killer",
            "!lover!!",
            "lol~",
            "Nobody",
            "Crazy'Pop",
            "?End.",
            "girl",
            "Denver",
            "Crazy'Pop",
            "David",
            "DarkNinja",
            "Provence",
            "HurtOnly",
            "Lullaby",
            "Lena",
            "Liz",
            "Lorraine",
            "Weepies",
            "Oriel",
            "Lamaara",
            "Louise",
            "Lucy",
            "Lydia",
            "Lynn",
            "Mabel",
            "Madeline",
            "Madge",
            "Maggie",
            "Mamie",
            "Mandy",
            "Marcia",
            "Marguerite",
            "Maria",
            "Mary",
            "Nancy",
            "Natalie",
            "blond",
            "Trajectory",
            "sunset",
            "heart1/2",
            "Rain",
            "soul",
            "pugss",
            "Elop",
            "Only",
            "mature",
            "Dulcea",
            "heat",
            "Finlandia",
            "autumn",
            "corrid",
            "Dreamland",
            "Gentle",
            "Enchanter",
            "Curtain",
            "Remnant",
            "Gentle",
            "soul",
            "DITOP",
            "Corina",
            "Superficia",
            "Gorgeous",
            "Ingrid",
            "sink°",
            "Tout-An",
            "alborada",
            "Curse",
            "LareainLa",
            "Noslepums",
            "Layoom",
            "summer°",
            " Cutey。",
            "World1y",
            "Tender",
            "Corina",
            "Print li",
            "mmm",
            "WhiteInte",
            "Curse",
            "Elope",
            "Posion",
            "Content",
            "Melody",
            "Extreme",
            "poison",
            "cowardly",
            "Circular",
            "Triste",
            "AK47",
            "Josephine",
            "Josephine",
            "Nicole",
            "Jocelyn",
            "*Norberta*",
            "Teresa",
            "Christin",
            "Sunni",
            "Lilith",
            "Christin",
            "white night",
            "Miya",
            "Florence",
            "Tiny Time",
            "Burning",
            "Lick Me",
            "elong me",
            "Cecilla",
            "Josephine",
            "The Rest",
            "shut up!",
            "Freedom ",
            "Katrina",
            "Andrea",
            "she",
            "Blind",
            "Hit Girl",
            "Sunni",
            "Reserved",
            "Germany",
            "amnesia",
            "Santiago",
            "Edgar",
            "Sarah",
            "Baron",
            "Dangerous",
            "Zoe",
            "Enzo",
            "Gabrielle",
            "mess",
            "M4",
            "Peyton",
            "Simone",
            "Mario",
            "Percy",
            "Glenna",
            "Sabina",
            "Alberta",
            "Irene",
            "Agonie",
            "Radjf",
            "Finley",
            "Pamina",
            "Josiah",
            "Whitney",
            "Danica",
            "Parker",
            "Layla",
            "Fawn",
            "Giovanni",
            "Brooklyn",
            "I FIND ENGLI",
            "Winona",
            "Provence",
            "Barrett",
            "Jake",
            "Mia",
            "Choose",
            "Mohinder",
            "Finlandia",
            "coastline",
            "Finlandia",
            "heart2",
            "Callous",
            " Provence",
            "destroy",
            "Provence",
            "Fairy",
            "Ladies゜",
            "Ingrid",
            "Enchanting",
            "friendshi",
            "Romantic",
            "Dulcea",
            "(sex7)",
            "tempt",
            "tunesd",
            "Faith",
            "free body",
            "Proven",
            "BlackInte",
            "Calp",
            "BonnenuIt",
            "Extreme",
            "disposi",
            "Don't.",
            "sunset",
            "love",
            "Direct",
            "New",
            "Tender",
            "Sakitam",
            "Full Version",
            "old-dec",
            "belie",
            "(son1)",
            "Triste",
            "sunbeam",
            "Sound|",
            "Calp",
            "Gladys",
            "Hume24",
            "Romantic",
            "amor",
            "seduce",
            "Old days",
            "Composure",
            "Glu TtoNy",
            "Eternally",
            "anesthesia",
            "Capital",
            "Charm",
            "Associate",
            "im Gay!",
            "fuck me!",
            "big brother",
            "trouble maker",
            "User661408",
            "User755520",
            "User963904",
            "User102136",
            "User992147",
            "User703033",
            "User932228",
            "User314485",
            "User433916",
            "User705451",
            "User908725",
            "User848205",
            "User691677",
            "User875030",
            "User445869",
            "User432696",
            "User703775",
            "User853092",
            "User184254",
            "User793962",
            "User830030",
            "User784760",
            "User948825",
            "User412577",
            "User622845",
            "User948878",
            "User822561",
            "User510028",
            "User610618",
            "User855656",
            "User687746",
            "User903760",
            "User282822",
            "User434397",
            "User821674",
            "User214504",
            "User553917",
            "User522182",
            "User883568",
            "User389808",
            "User194738",
            "User285884",
            "User444542",
            "User683143",
            "User711076",
            "User818898",
            "User596521",
            "User238328",
            "User812545",
            "User398368",
            "User484946",
            "User288033",
            "User943790",
            "User371023",
            "User711241",
            "User828363",
            "User226484",
            "User667775",
            "User889158",
            "User839128",
            "User146054",
            "User260837",
            "User286195",
            "User730567",
            "User887906",
            "User815166",
            "User851471",
            "User957496",
            "User736638",
            "User256720",
            "User114086",
            "User464930",
            "User884035",
            "User322689",
            "User796392",
            "User272239",
            "User824068",
            "User186688",
            "User222666",
            "User639087",
            "User772204",
            "User441823",
            "User647102",
            "User768320",
            "User256410",
            "User311017",
            "User910957",
            "User461620",
            "User365748",
            "User816097",
            "User147393",
            "User106494",
            "User987337",
            "User868110",
            "User822957",
            "User569048",
            "User247823",
            "User916394",
            "User179262",
            "User239695",
            "跪舔吧",
            "极品黑木耳",
            "吊丝男",
            "大波妹纸",
            "战神zd",
            "孤与谁共",
            "独守空房",
            "孤与谁共",
            "\u2026\u94e5\u94e5\u62c92",
            "东京蓝调",
            "流泪的天空",
            "思恋已泛黄",
            "未完待续",
            "街角寂寞",
            "故作坚强",
            "空城依旧",
            "纯真发酵",
            "变态倾向％",
            "飓风伤痕",
            "阳光爱恋",
            "\u4e0b\u535f\u8bb8\u54ed",
            "天上灰机灰",
            "醉红颜",
            "流泪的天空",
            "霜花剑上",
            "醉酒思红颜",
            "蓝色羽翅",
            "竹影□清风",
            "User483653",
            "User166558",
            "User983106",
            "User445315",
            "User748379",
            "User361199",
            "User844891",
            "User323622",
            "User653638",
            "User880537",
            "User696109",
            "User203190",
            "User154650",
            "User858141",
            "User433992",
            "User502001",
            "User112147",
            "User622007",
            "User978684",
            "User667359",
            "User401999",
            "User781727",
            "User223886",
            "User487284",
            "User398896",
            "User705482",
            "User722659",
            "User937422",
            "User549248",
            "User399454",
            "User607163",
            "User705527",
            "User486680",
            "User591175",
            "User755895",
            "User497114",
            "User383323",
            "User426291",
            "User707567",
            "User159902",
            "User999346",
            "User620566",
            "User986439",
            "User418140",
            "User499290",
            "User936889",
            "User737157",
            "User431237",
            "User765924",
            "User357813",
            "User161458",
            "User332759",
            "User699030",
            "User356083",
            "User117581",
            "User527583",
            "User891881",
            "User136958",
            "User673703",
            "User192197",
            "User814076",
            "User718401",
            "User658858",
            "User501680",
            "User557378",
            "User909352",
            "User369700",
            "User182116",
            "User912119",
            "User753094",
            "User581238",
            "User401139",
            "User158727",
            "User287946",
            "User468234",
            "User931714",
            "User285482",
            "User746513",
            "User602148",
            "User171790",
            "User950192",
            "User842954",
            "User842270",
            "User113779",
            "User833406",
            "User429564",
            "User408333",
            "User597496",
            "User984864",
            "User160249",
            "User954477",
            "User395343",
            "User930302",
            "User189293",
            "User399311",
            "User824993",
            "User755686",
            "User959754",
            "User711032",
            "User457501"
          };

      // Primary pool for non-English languages and secondary pool for English; many entries also
      // appear in playerNames, so those names can come from either list.
      playerNamesAlt =
          new String[] {
            "爆菊王子",
            "爆头王子",
            "爆头一号",
            "跪舔吧",
            "极品黑木耳",
            "吊丝男",
            "大波妹纸",
            "战神zd",
            "孤与谁共",
            "独守空房",
            "孤与谁共",
            "\u2026\u94e5\u94e5\u62c92",
            "东京蓝调",
            "流泪的天空",
            "思恋已泛黄",
            "未完待续",
            "街角寂寞",
            "故作坚强",
            "空城依旧",
            "纯真发酵",
            "变态倾向％",
            "飓风伤痕",
            "阳光爱恋",
            "\u4e0b\u535f\u8bb8\u54ed",
            "天上灰机灰",
            "醉红颜",
            "流泪的天空",
            "霜花剑上",
            "醉酒思红颜",
            "蓝色羽翅",
            "竹影□清风",
            "上网顾家",
            "失色的天空",
            "求、败",
            "大手哥",
            "意料的结果",
            "孤独公子",
            "随心而乐",
            "挥霍了一切",
            "花吟舞韵",
            "ｘ走的很远。",
            "微笑的蔷薇",
            "\u5497\u5cb8o\u039fo",
            "心随梦动",
            "无极.寂寞",
            "小姐,别.",
            "面具的背后",
            "绝地苍狼",
            "闻香识女人",
            "客串主角",
            "小猪囡",
            "fhgfhkk",
            "asgdsads",
            "qqwwee",
            "zxcvzxc",
            "大发光火飞",
            "云中过客",
            "十指紧扣",
            "丑小鸭",
            "Ｓmile .",
            "放肆的依赖",
            "物是人非",
            "／哭不出来。",
            "千斤拨四两",
            "伤，谁来陪。",
            "猥琐老男人",
            "善解人衣",
            "拒绝、暧昧",
            "丶人生如梦。",
            "哆啦A梦",
            "骑牛撞交警",
            "僧探青楼",
            "貌美如花",
            "Nobody",
            "china Macall",
            "Shaggy",
            "不媚非女人",
            "My love",
            "做贼肾虚",
            "童心未眠",
            "子夜雨2012",
            "屌丝小毛驴",
            "江湖传奇",
            "某某某",
            "-龙魂大哥-",
            "红茶小公主",
            "无风浪子",
            "闷*骚",
            "云游云人",
            "风一般飘",
            "妙因寺",
            "风过无痕ok",
            "山猫1088",
            "101010",
            "greenhill",
            "碧海蓝天",
            "盐城之魂",
            "康必得",
            "万里苍鹰",
            "神的失职",
            "高富帅",
            "钻石王老五",
            "武进黑大帅",
            "喵_你个_咪",
            "=寒冰剑=",
            "颓废",
            "暂别NC",
            "荒唐的失措",
            "木偶的悲伤",
            "ST失恋",
            "水中鱼",
            "堕落天使",
            "KISS—宝贝",
            "醉后的温柔",
            "伤感曲调",
            "仲夏.雨荷",
            "高傲的回眸",
            "成王败寇",
            "吸血鬼",
            "淡定哥",
            "我是流氓",
            "【oO绝色Oo】",
            "坏女孩",
            "自由色彩",
            "嗜血如命",
            "破碎旳爱情",
            "金钱打造",
            "昔日光环",
            "小悍妇",
            "风流无情",
            "超级战士",
            "永不言败",
            "夜灵人",
            "小小战士",
            "完美·果果",
            "神之战士",
            "地狱魔龙",
            "农夫三拳",
            "微笑英雄",
            "舌战群乳",
            "小白免",
            "顶风尿一身",
            "肾虚道长",
            "波比球大",
            "越王够贱",
            "武大娘",
            "温柔一枪",
            "杀神灭佛",
            "美得冒泡",
            "大能猫",
            "烈火点支烟",
            "落年",
            "沙漏",
            "凌乱了",
            "黑丝",
            "黑色柳丁",
            "小三你好毒",
            "风、轻、扬",
            "半世流年",
            "月海听风",
            "楚霸风云",
            "NB射手",
            "狙击手",
            "美国大兵",
            "超级战士",
            "神枪手",
            "AK至尊",
            "王者霸气",
            "骚气外漏",
            "范统",
            "人驴战士",
            "朕射你无罪",
            "鸟狙",
            "M4王者",
            "点射之王",
            "愤怒的射手",
            "哈里波霸",
            "笨女人",
            "骑猪上树",
            "城市负翁",
            "乳来神掌",
            "步穿内酷",
            "露-娜",
            "凯文战士",
            "霸道哥",
            "男人不能惯 ",
            "你是我的",
            "战神天骄",
            "夜雨逐浪",
            "死神来了",
            "娇生惯养",
            "Lillian",
            "445566",
            "15468945",
            ".Zada",
            "未断奶",
            "烟雨夕阳",
            "断线风筝",
            "错爱",
            "坏脾气",
            "残梦白月怜",
            "零度哀伤",
            "孤翼炽天使",
            "卑微了承诺",
            "卑微了承诺",
            "憎恨",
            "农夫三拳",
            "农夫三拳",
            "傀儡de心",
            "八神庵",
            "御姐控",
            "推倒loli",
            "缘难了",
            "俗女",
            "没品92",
            "夜猫子 #",
            "何止是动情",
            "宁缺毋滥",
            "很黄很暴力",
            "归属 感",
            "爱国妹",
            "加我QQ3",
            "任性小姐",
            "真心喂了狗",
            "鸡情先生",
            "伤城",
            "属于狮子座",
            "乱取的名字",
            "试试看看",
            "游戏不错",
            "绊夏",
            "累格",
            "空白格",
            "洋葱",
            "我爱小虎队",
            "驻马店大使",
            "星辰",
            "打断麦克风",
            "一代战神",
            "CF高手",
            "什么B玩意",
            "冷温柔lol",
            "美男控",
            "QQ10000001",
            "qq1000002",
            "求一个妹子",
            "那借口太美 ",
            "你de温柔",
            "大姨夫来了",
            "败给你",
            "FUCK U",
            "性情中人",
            "富士康叼男",
            "潇洒小姐",
            "很快就高潮",
            "KISS ME",
            "醉一场",
            "梦一场",
            "搁浅幸福",
            "干死非主流",
            "80后",
            "90后",
            "00后少爷",
            "科比24",
            "詹姆斯牛逼",
            "我爱韦德",
            "只爱哥哥",
            "QQ100003",
            "miss you",
            "love ZG",
            "lover",
            "rose",
            "caonima",
            "哥哥轻一点",
            "初夜给了谁",
            "esay love",
            "magic",
            "super man",
            "kobe",
            "User699172",
            "User722557",
            "User216807",
            "User356141",
            "User646438",
            "User550773",
            "User848045",
            "User108829",
            "User365648",
            "User996614",
            "User765942",
            "User626186",
            "User970206",
            "User959824",
            "User896699",
            "User986302",
            "User219441",
            "User619979",
            "User217712",
            "User130220",
            "User891738",
            "User337745",
            "User677434",
            "User200189",
            "User178548",
            "User486685",
            "User787382",
            "User867175",
            "User196043",
            "User427532",
            "User778431",
            "User190198",
            "User313729",
            "User846654",
            "User851426",
            "User799710",
            "User322757",
            "User901821",
            "User542018",
            "User204400",
            "User907766",
            "User274674",
            "User957877",
            "User124548",
            "User788172",
            "User881346",
            "User724254",
            "User493858",
            "User830949",
            "User179044",
            "User459067",
            "User694601",
            "User150077",
            "User895969",
            "User725086",
            "User678945",
            "User147912",
            "User377218",
            "User840099",
            "User623687",
            "User179142",
            "User705788",
            "User225855",
            "User899831",
            "User674645",
            "User136104",
            "User109758",
            "User501917",
            "User456898",
            "User647076",
            "User253871",
            "User539772",
            "User292950",
            "User778057",
            "User982128",
            "User181157",
            "User706679",
            "User254180",
            "User344754",
            "User954509",
            "User790244",
            "User492622",
            "User437738",
            "User342425",
            "User716354",
            "User687463",
            "User231354",
            "User701781",
            "User441073",
            "User394949",
            "User874542",
            "User372964",
            "User690018",
            "User852489",
            "User137817",
            "User234304",
            "User947999",
            "User574088",
            "User569837",
            "User253001",
            "the killer",
            "!lover!!",
            "lol~",
            "Nobody",
            "Crazy'Pop",
            "?End.",
            "girl",
            "Denver",
            "Crazy'Pop",
            "David",
            "DarkNinja",
            "Provence",
            "HurtOnly",
            "Lullaby",
            "Lena",
            "Liz",
            "Lorraine",
            "Weepies",
            "Oriel",
            "Lamaara",
            "Louise",
            "Lucy",
            "Lydia",
            "Lynn",
            "Mabel",
            "Madeline",
            "Madge",
            "Maggie",
            "Mamie",
            "Mandy",
            "User483653",
            "User166558",
            "User983106",
            "User445315",
            "User748379",
            "User361199",
            "User844891",
            "User323622",
            "User653638",
            "User880537",
            "User696109",
            "User203190",
            "User154650",
            "User858141",
            "User433992",
            "User502001",
            "User112147",
            "User622007",
            "User978684",
            "User667359",
            "User401999",
            "User781727",
            "User223886",
            "User487284",
            "User398896",
            "User705482",
            "User722659",
            "User937422",
            "User549248",
            "User399454",
            "User607163",
            "User705527",
            "User486680",
            "User591175",
            "User755895",
            "User497114",
            "User383323",
            "User426291",
            "User707567",
            "User159902",
            "User999346",
            "User620566",
            "User986439",
            "User418140",
            "User499290",
            "User936889",
            "User737157",
            "User431237",
            "User765924",
            "User357813",
            "User161458",
            "User332759",
            "User699030",
            "User356083",
            "User117581",
            "User527583",
            "User891881",
            "User136958",
            "User673703",
            "User192197",
            "User814076",
            "User718401",
            "User658858",
            "User501680",
            "User557378",
            "User909352",
            "User369700",
            "User182116",
            "User912119",
            "User753094",
            "User581238",
            "User401139",
            "User158727",
            "User287946",
            "User468234",
            "User931714",
            "User285482",
            "User746513",
            "User602148",
            "User171790",
            "User950192",
            "User842954",
            "User842270",
            "User113779",
            "User833406",
            "User429564",
            "User408333",
            "User597496",
            "User984864",
            "User160249",
            "User954477",
            "User395343",
            "User930302",
            "User189293",
            "User399311",
            "User824993",
            "User755686",
            "User959754",
            "User711032",
            "User457501",
            "蝴蝶为谁开",
            "爱情经纬线",
            "无缘的缘分",
            "开灯光照暖",
            "逆倒尘光",
            "寻找天堂",
            "爱被打了",
            "爱被打了",
            "夺爱水果刀",
            "网名用不完",
            "斑点水玛线",
            "擦干你",
            "为爱留下泪",
            "扯不断红尘",
            "找寻足迹",
            "想你的孤独",
            "冷月妖娆",
            "撕心裂肺",
            "我坚信",
            "不会走远",
            "月光歌夜",
            "美人戏睡",
            "赤木花开",
            "陈年豆蔻",
            "谁许谁",
            "地老天荒",
            "情歌谱成",
            "一曲思念",
            "那抹温柔",
            "酣畅淋漓",
            "没有温度",
            "路灯提醒我",
            "抱的太久",
            "难以承受",
            "一厢情愿",
            "路口分手",
            "如此多娇",
            "我那么爱你",
            "后会无期",
            "我算个",
            "爱后伤了自己",
            "犯贱",
            "烟",
            "火",
            "驱散阴霾",
            "爱自己",
            "-扯蛋-",
            "沵想过我的",
            "只跟自己比",
            "想你。",
            "沵旳高傲",
            "硪旳灵魂",
            "相信你谎言",
            "花落",
            "因为花开过",
            "消失不见",
            "爱到沸腾",
            "痛到冰点。",
            "泪洒黄河畔",
            "情欲消眉上",
            "Grace Junk",
            "\u6ca9\u51ca",
            "\u4e36\u8470\u6d83",
            "为情丶所困",
            "想太多",
            "我会难过",
            "残花冷月情",
            "我的改变",
            "拜您所赐",
            "时间一直去",
            "回忆真美丽",
            "其实说好",
            "只是玩玩",
            "玩玩而已",
            "繁花似锦",
            "青春旳忧伤",
            "承诺很无力",
            "爱旳太多",
            "没有把握",
            "一切送沵",
            "\u9ec4\u660f\u4f59\u6d90",
            "▽",
            "希望",
            "再不碰爱情",
            "绝交-至交",
            "爱你不解释",
            "你，是我的",
            "爱你,成灾.",
            "微笑",
            "掩盖了落寞",
            "醉后知酒浓",
            "爱后知情伤",
            "下一站幸福",
            "卜过是错爱",
            "回到原点",
            "他和她的",
            "怎么继续",
            "ッ深冬",
            "心已死亡",
            "你的离开",
            "想恨不能恨",
            "向日葵",
            "没有太阳",
            "耀眼",
            "爱断了线",
            "优柔寡断",
            "拆散的谎言",
            "重蹈覆辙",
            "天空的灰",
            "霸道自私男",
            "心角一丝念",
            "浅唱那回忆",
            "\u5422\u6b7b",
            "情灭。",
            "☆想要★",
            "§留住你☆",
            "你的笑",
            "奈何心善",
            "狠爱狠爱倪",
            "有来生吗",
            "Wo丶好期待",
            "往事随风",
            "烟消云散",
            "无辜的眼神",
            "感性艺术",
            "无指望的爱",
            "没脾气了",
            "坦诚相对",
            "想要留住你",
            "用尽了力气",
            "世界的喧闹",
            "心却寂寥",
            "梦支离破碎",
            "无奈的看透",
            "迩的味道",
            "甜言蜜语",
            "罂粟毒花",
            "腼腆不是错",
            "小伙稳住架",
            "独唱偏爱",
            "脸庞灿烂",
            "月半小夜曲",
            "情殇。无悔",
            "笑我愚昧",
            "省略了对白",
            "\u6cb5\u8fc7\u561a\u604f\u5b37",
            "童话没有你",
            "扑朔迷离",
            "祢给的警告",
            "即使我在乎",
            "逆光的少年",
            "可悲的小孩",
            "用心去等待",
            "祢爱了玛",
            "记忆°",
            "Blank",
            "只是忘记",
            "谁都不欠谁",
            "小小の妖娆",
            "有你→美梦",
            "抒情的歌曲",
            "拿命爱自己",
            "心淡心碎",
            "才明白",
            "爱情的自私",
            "好像忘了呢",
            "单身不孤单",
            "孤独的路灯",
            "有你的曾经",
            "编辑本段",
            "、短、",
            "遗忘",
            "两两相忘",
            "忆不起",
            "蓦然的升起",
            "敷衍",
            "安心",
            "city",
            "破碎",
            "隐匿",
            "空白。",
            "以后旳以后",
            "受不起",
            "冷漠霸占",
            "荒废流年",
            "撕扯不堪",
            "指甲上",
            "小毛驴",
            "环游世界",
            "‘痛’",
            "黯淡",
            "....",
            "彼此",
            "折子戏",
            "夏天",
            "花言巧语",
            "不言不语",
            "苏格拉",
            "变成氧气",
            "主角",
            "女王大人",
            "女王陛下",
            "女神",
            "必修课",
            "耀眼",
            "伤",
            "空气",
            "放手",
            "黑黑黑",
            "屌丝逆袭",
            "朦胧的回忆",
            "没什么",
            "女生专属",
            "空城",
            "躲",
            "苍老湿",
            "疯疯癫癫",
            "谁",
            "小纠结-",
            "别调戏我",
            "小心非礼你",
            "貌美如花",
            "消逝",
            "风",
            "福",
            "痴心妄想",
            "心",
            "纯纯的爱",
            "歌的旋律",
            "释怀情绪",
            "荒季莫秋",
            "祭奠",
            "眼瞳",
            "习惯",
            "尐爷",
            "尛姐",
            "ωǒ哊点坏",
            "ωǒ哊点乖",
            "-夫-妻",
            "\u6f74\u516c",
            "\u6f74\u5a46",
            "男主角",
            "女主角",
            "伦J伦",
            "海贼王",
            "海贼婆.",
            "他德笑",
            "\u570a\u697c\u5a1a",
            "峩",
            "丘比特",
            "\u7c7b\u8ff2\u4e86?",
            "[潘]",
            "求虐",
            "江湖路人",
            "西瓜太郎",
            "桃太郎",
            "石头",
            "丫头",
            "日本人大爷",
            "爆菊队长",
            "专打爆菊",
            "辛巴达",
            "醉酒狂歌",
            "猪头卡门",
            "猥琐小骚年",
            "番茄炒蛋",
            "肥皂",
            "土豆",
            "90后锐气",
            "蛋淡哥",
            "陌人陌言",
            "圈圈",
            "血色美人",
            "幽灵与未亡人",
            "黑夜之花",
            "恐龙小姐",
            "见B就乐",
            "Money当道",
            "沾边就射",
            "High到底",
            "summer",
            "温瞳Triste",
            "没人性",
            "① ② ③",
            "夕颜",
            "多情必自毙",
            "虫虫",
            "\u72ec\u7279\u4e4b\u855e",
            "灵之舞",
            "爱哭小魔女",
            "冰蓝水蜜桃",
            "幸福科达琳",
            "魔女",
            "≈小鱼≈",
            "左边",
            "迷上摩羯",
            "裙下之臣",
            "单细胞",
            "石子",
            "亮晶晶",
            "云彩",
            "飘",
            "土圆肥",
            "黑丑胖",
            "顺风车",
            "伤心岁月",
            "寄生虫",
            "血色玫瑰",
            "紫色梦幻",
            "毛毛",
            "卯卯",
            "无敌手",
            "枪王之王",
            "左手",
            "轩辕",
            "人在囧途",
            "涅槃",
            "夏天的雨",
            "思春",
            "背包",
            "贝贝",
            "poor",
            "人鱼公主",
            "辉",
            "若冰",
            "地滚龍",
            "嘎嘎嘎",
            "紫龙",
            "小宇宙",
            "**我擦",
            "夕月",
            "香草味咪咪",
            "苹果树",
            "....",
            "白色",
            "青春荷尔蒙",
            "好好珍惜",
            "废物",
            "猪猪侠",
            "完美主义",
            "野蛮小三",
            "黑大帅",
            "汤圆",
            "欢欢",
            "老衲梦遗",
            "你个蛋",
            "AHSA",
            "飞龙在天",
            "kwspod",
            "wvskes",
            "脱光光",
            "一壶酒",
            "干干干",
            "弓虽弓干",
            "刘一刀",
            "小蜜蜂",
            "御龙在天",
            "跪下唱征服",
            "第六感",
            "oshvk",
            "Sunny Vale",
            "发型乱啦",
            "薰衣草",
            "1314",
            "000111",
            "千千问问",
            "zxcvxcv",
            "小小的我",
            "天煞孤星",
            "没老婆",
            "微波炉",
            "凌波微步",
            "天下无敌",
            "我是你爹",
            "望B流泪",
            "雨后",
            "二二五〇",
            "白虎",
            "怎么办",
            "杰克",
            "KEN",
            "核桃",
            "珍爱",
            "木头人",
            "卡卡西",
            "死神",
            "小鱼丸",
            "HI",
            "daawer",
            "med world",
            "reminisce"
          };
    }
  }

  /**
   * Runs the two loading steps in order; the second ends by filling the name pools, so
   * randomPlayerName can be used only after this returns.
   */
  public final void loadAllAssets() {
    loadAtlasRegions();
    loadMenuAssetsAndText();
  }

  /**
   * Loads the first copies of the background and menu atlases and reads each region by name.
   * TextureAtlas.findRegion yields null for a name the atlas lacks, so a renamed region shows up
   * later as a null field rather than as a failure here.
   */
  public final void loadAtlasRegions() {
    // Must be assigned before the region reads below and before the thumbnail loop at the end,
    // which reads from this same atlas.
    backgroundAtlas = AppUtils.loadAtlas(GameData.atlasDir, "background", false);
    backgroundRegion = backgroundAtlas.findRegion("background");
    loadingRegion = backgroundAtlas.findRegion("loading");
    // The same atlas is loaded again with the last argument true; only the two help regions come
    // from this copy.
    helpAtlas = AppUtils.loadAtlas(GameData.atlasDir, "background", true);
    help1Region = helpAtlas.findRegion("help1");
    help2Region = helpAtlas.findRegion("help2");

    // Must be loaded before every menuAtlas read that follows, including the rank icon and sprite
    // frame loops.
    menuAtlas = AppUtils.loadAtlas(GameData.atlasDir, "menuUI", false);
    weaponBg = menuAtlas.findRegion("weaponBg");

    topBox = menuAtlas.findRegion("topBox");
    btnOption = menuAtlas.findRegion("btnOption");
    btnHelp = menuAtlas.findRegion("btnHelp");
    btnShare = menuAtlas.findRegion("btnShare");
    btnAbout = menuAtlas.findRegion("btnAbout");

    btnGift = menuAtlas.findRegion("btnGift");
    btnMore = menuAtlas.findRegion("btnMore");
    btnGold = menuAtlas.findRegion("btnGold");

    // The field name and the region name differ: the region is "btnLocked".
    btnLock = menuAtlas.findRegion("btnLocked");

    btnRank = menuAtlas.findRegion("btnRank");
    frameThumbnail = menuAtlas.findRegion("frameThumbnail");
    frameDes = menuAtlas.findRegion("frameDes");
    frameStage = menuAtlas.findRegion("frameStage");
    dialogBox = menuAtlas.findRegion("dialogBox");
    bubble = menuAtlas.findRegion("bubble");
    btnGun = menuAtlas.findRegion("btnGun");
    btnItem = menuAtlas.findRegion("btnItem");
    btnName = menuAtlas.findRegion("btnName");
    btnRole = menuAtlas.findRegion("btnRole");
    goldNumRegion = menuAtlas.findRegion("goldNum");
    weaponBar = menuAtlas.findRegion("weaponBar");
    weaponInfoBg = menuAtlas.findRegion("weaponInfoBg");
    lockRegion = menuAtlas.findRegion("lock");
    arrowRegion = menuAtlas.findRegion("arrow");

    rifleShadow = menuAtlas.findRegion("rifleShdow");
    itemShadow = menuAtlas.findRegion("itemShdow");

    btnPistol = menuAtlas.findRegion("btnPistol");
    btnRifle = menuAtlas.findRegion("btnRifle");

    btnPrice1 = menuAtlas.findRegion("btnPrice1");
    btnPrice2 = menuAtlas.findRegion("btnPrice2");
    btnPrice3 = menuAtlas.findRegion("btnPrice3");
    btnPrice4 = menuAtlas.findRegion("btnPrice4");
    btnFreeGold = menuAtlas.findRegion("btnFreeGold");
    btnTop = menuAtlas.findRegion("btnTop");
    nameBgRegion = menuAtlas.findRegion("nameBg");
    rectRegion = menuAtlas.findRegion("rect");
    barRegion = menuAtlas.findRegion("bar");
    limitedTimeRegion = menuAtlas.findRegion("limitedTime");
    salesRegion = menuAtlas.findRegion("sales");

    // Region names are built from i + 1, so the loop reads r1 to r8 for indices 0 to 7.
    rankIcons = new TextureRegion[8];
    for (int i = 0; i < rankIcons.length; i++) {
      rankIcons[i] = menuAtlas.findRegion("r" + (i + 1));
    }

    roleBoxRegion = menuAtlas.findRegion("roleBox");
    // Thumbnails come from backgroundAtlas, not menuAtlas: index 0 is thumbnail1 and index 6 is
    // thumbnail7.
    thumbnails = new TextureRegion[7];
    for (int i = 0; i < thumbnails.length; i++) {
      thumbnails[i] = backgroundAtlas.findRegion("thumbnail" + (i + 1));
    }

    // Index i reads region s(i+1); a larger array reads further s regions, each left null when the
    // atlas has no region of that name.
    spriteFrames = new TextureRegion[16];
    for (int i = 0; i < spriteFrames.length; i++) {
      spriteFrames[i] = menuAtlas.findRegion("s" + (i + 1));
    }
  }

  /**
   * Second loading step: passes the sound setting to SoundPlayer, loads the click sound, loads the
   * second menu atlas copy and reads its regions, then assigns the strings for the language and
   * finally the name pools. It reads GameData.soundEnabled, Config.language, Config.unlockRank and
   * AppUtils.notifier, and writes GameData.namePrefix, so those values must be ready before the
   * call.
   */
  public final void loadMenuAssetsAndText() {
    /* load sound */
    SoundPlayer.setEnabled(GameData.soundEnabled);
    // Loaded after SoundPlayer.setEnabled has received GameData.soundEnabled on the line before.
    clickSound = SoundPlayer.loadSound("click01.mp3");

    // Second load of menuUI with the last argument true; every region read in this method comes
    // from this copy, not from menuAtlas.
    menuAtlasFlipped = AppUtils.loadAtlas(GameData.atlasDir, "menuUI", true);
    titleRegion = menuAtlasFlipped.findRegion("title");
    btnBluetooth = menuAtlasFlipped.findRegion("btnBluetooth");
    btnCampaign = menuAtlasFlipped.findRegion("btnCampaign");
    btnChallenges = menuAtlasFlipped.findRegion("btnChallenges");
    btnNetwork = menuAtlasFlipped.findRegion("btnNetwork");
    btnWeaponStore = menuAtlasFlipped.findRegion("btnWeaponStore");
    btnTest = menuAtlasFlipped.findRegion("btnTest");
    btnTestBuy = menuAtlasFlipped.findRegion("btnTestBuy");
    btnBuy = menuAtlasFlipped.findRegion("btnBuy");
    btnOk = menuAtlasFlipped.findRegion("btnOk");
    btnCancel = menuAtlasFlipped.findRegion("btnCancel");
    btnBack = menuAtlasFlipped.findRegion("btnBack");
    btnStart = menuAtlasFlipped.findRegion("btnStart");
    btnInvite = menuAtlasFlipped.findRegion("btnInvite");

    rankLabelPistol = menuAtlasFlipped.findRegion("labelPistol");
    // The rifle label reads the region named labelGun.
    rankLabelRifle = menuAtlasFlipped.findRegion("labelGun");
    rankLabelRole = menuAtlasFlipped.findRegion("labelRole");
    labelItem = menuAtlasFlipped.findRegion("labelItem");
    labelGoldStore = menuAtlasFlipped.findRegion("labelGoldStore");
    labelNotenough = menuAtlasFlipped.findRegion("labelNotenough");

    labelLoading = menuAtlasFlipped.findRegion("labelLoading");
    btnDaily = menuAtlasFlipped.findRegion("btnDaily");
    btnWeekly = menuAtlasFlipped.findRegion("btnWeekly");
    btnTotal = menuAtlasFlipped.findRegion("btnTotal");
    btnMyRecord = menuAtlasFlipped.findRegion("btnMyRecord");
    titleTop = menuAtlasFlipped.findRegion("titleTop");
    btnHost = menuAtlasFlipped.findRegion("btnHost");
    btnGuest = menuAtlasFlipped.findRegion("btnGuest");

    btnReady = menuAtlasFlipped.findRegion("btnReady");
    readyLabel = menuAtlasFlipped.findRegion("lableReady");
    btnAlipay = menuAtlasFlipped.findRegion("btnAlipay");
    btnSmspay = menuAtlasFlipped.findRegion("btnSmspay");

    labelReady = menuAtlasFlipped.findRegion("labelReady");

    // String.equals is an exact, case-sensitive match: only "en" selects the English text, and any
    // other value, such as "EN" or "en_US", selects the Chinese text.
    if (Config.language.equals("en")) {
      // Prefix stored in the shared GameData; each language branch writes its own value, so
      // whichever branch runs last decides it.
      GameData.namePrefix = "AI0";
      weaponNames = new String[] {"RIFLES", "PISTOLS"};
      gameTips =
          new String[] {
            "The goal of the game is to knock your opponents off the stage",
            "Rational use of various props to help you win"
          };
      // The game name and version are read from AppUtils.notifier at this point and fixed into the
      // string once per load.
      aboutText =
          "About"
              + "\nTitle："
              + AppUtils.notifier.getGameName()
              + "\nVersion："
              + "V"
              + AppUtils.notifier.getVersionName()
              + "\nFacebook："
              + "\nTwitter："
              + "\nE-mial：support@studio.example"
              + "\n\nCredits"
              + "\nProducer："
              + "PIXEL CREW"
              + "\nArt："
              + "Painter "
              + "\nProgrammer ："
              + "PIXEL CREW"
              + "\nTranslator："
              + "ALEX";
      buyGoldMessage =
          "There is not enough gold coins,whether to buy more?Not to be missed ,we are running a special offer now!";
      // Config.unlockRank is joined into the sentence now; a value of 5 produces "Cannot unlock
      // this mode until rank 5 of campaign mode finished".
      campaignLockMessage = "Cannot unlock this mode until rank " + Config.unlockRank + " of campaign mode finished";
      tutorialPrompt =
          "Enter the tutorial?You will learn the basic operation and the rules of the game";
      // The activation prompts differ only in the price they state, as in Chinese.
      activateMessage =
          "Activate the game to continue: for only 5.99 yuan you get all stages and game modes, and a free submachine gun. Activate now?";
      activateMessageAlt =
          "Activate the game to continue: for only 6 yuan you get all stages and game modes, and a free submachine gun. Activate now?";
      purchaseSuccessText = "Purchase success：)";
      purchaseFailText = "Purchase failed：(";
      freeGoldLabel = "FREE GOLD";
      helpHints =
          new String[] {
            "Use select buttons to choose challenge levels",
            " Click here to change your character name",
            "Click here to choose your character",
            "Click here to buy pistol",
            "Click here to buy more powerful machine-guns",
            "Click here to buy items",
            "Okay!All the equipment ready and lets go to fight!"
          };
      onlineRankTip = "Tip: click here to see online top scores";
      tutorialSteps =
          new String[] {
            "Press the red rocker sliding left-right to  control characters move left or move right",
            "Click the jump button control characters jump",
            "Stay under target and jump up to touch this target to continue",
            "Try double jumping here(press jump button again while in the air)",
            "Slide red rocker towards down to drop through ground",
            "Press the fire button to shoot",
            "Press bomb button to throw bomb(the longer you hold button,the further the throw)",
            "Collect crates for better weapons",
            "The goal of the game is to knock your opponents off the stage,kill this opponent to finish tutorial"
          };

      nameLengthMessage = "No more than 10 characters in length!";
      // Index 6 starts with a space so it can follow a player name, giving for example name + "
      // has quit the game".
      connectionMessages =
          new String[] {
            "Automatic pairing",
            "Network failure,check your network connection",
            "Network timed out, please try again",
            "Disconnect from the server",
            "Not enough game player,please wait or try again later",
            "connecting to the server...",
            " has quit the game"
          };
      rankTableHeaders = new String[] {"NAME", "WIN", "LOSE", "RATE", "RANK"};
      challengeModeMessage = "Not allowd in challengs mode";
      timeLabels = new String[] {"Time:", "Best time:"};
      optionLabels =
          new String[] {
            "Music on",
            "Music off",
            "Sound on",
            "Sound off",
            "Vibrate on",
            "Vibrate off",
            "Phone mode",
            "Pad mode",
            ":take effect when you restart game"
          };
      // Prefix for a number appended after the ×, as with roundRewardText on the next line.
      levelRewardText = "Level finished reward:gold×";
      roundRewardText = "Round win reward:gold×";
      // Pieces match the Chinese version one to one, so the same joining code works for both
      // languages.
      onlineIntroLines =
          new String[] {
            "Welcome to online multi-play:You will lose ",
            " coins when you defeated while you can get a ",
            " coins reward(based on the star grade)on condition that you are winner."
          };
      roundGoldMessage =
          "There is not enough gold coins for the next round,whether to buy more?";
      ownedLabel = "OWNED";
      weaponSelectMessages =
          new String[] {
            "You must select at least one weapon", "You already have it", "You get the "
          };
      ratingMessage =
          "If you like this game, please give us a five-star rating, thank you very much!";
      shareRewardText =
          "The first time to share the score to Facebook/Twitter and invite your friends , reward 500 gold coins!";
      searchingDevicesText = "Searching devices";
      // Same four-entry order as the Chinese array at the end of the other branch.
      activationMessages = new String[] {"The activation code can not be empty!", "Invalid activation code！", "get money×", "please waiting......"};
    } else {
      // Non-English branch; each array here has the same length and order as its English
      // counterpart, so index-based lookups work in either language.
      GameData.namePrefix = "吊丝0";
      weaponNames = new String[] {"机关枪", "手枪"};
      gameTips =
          new String[] {"游戏的目标就是将敌人打下平台", "合理利用各种道具帮助自己得胜"};
      // Same layout as the English about text, with the game name and version again read from
      // AppUtils.notifier at load time.
      aboutText =
          "关于"
              + "\n游戏名称："
              + AppUtils.notifier.getGameName()
              + "\n版本："
              + "V"
              + AppUtils.notifier.getVersionName()
              + "\n开发商："
              + "示例游戏工作室"
              + "\n客服电话："
              + "010-55550100"
              + "\n客服QQ群："
              + "100000000"
              + "\n客服邮箱："
              + "service@studio.example"
              + "\n官方微博："
              + "http://weibo.example/studio"
              + "\n\n制作团队"
              + "\n策划："
              + "PIXEL CREW"
              + "\n美术："
              + "小画匠"
              + "\n程序："
              + "PIXEL CREW"
              + "\n翻译："
              + "ALEX";

      buyGoldMessage = "没有足够的金币购买,是否购买更多金币？金币购买优惠中，不要错过哦！";
      // Same unlockRank concatenation as the English branch, placed in the middle of the sentence.
      campaignLockMessage = "需完成战役模式第" + Config.unlockRank + "关才能开启此模式！";
      tutorialPrompt = "是否进入教学关卡？你将了解到游戏的基础操作和玩法介绍！";
      activateMessage =
          "需要激活游戏才能继续，激活只需5.99元即可体验所有精彩关卡和游戏模式，激活后再赠送冲锋枪一把，还可参加每日抽奖送话费活动更有机会赢得月度小米iphone5手机大奖，是否立即激活？";
      activateMessageAlt =
          "需要激活游戏才能继续，激活只需6元即可体验所有精彩关卡和游戏模式，激活后再赠送冲锋枪一把，还可参加每日抽奖送话费活动更有机会赢得月度小米iphone5手机大奖，是否立即激活？";
      activateMessageAlt2 =
          "需要激活游戏才能继续，激活只需6元即可体验所有精彩关卡和游戏模式，激活后再赠送冲锋枪一把，还可参加每日抽奖送话费活动更有机会赢得月度小米iphone5手机大奖，是否立即激活？";
      purchaseSuccessText = "购买成功：)";
      purchaseFailText = "购买失败：(";
      freeGoldLabel = "免费金币";
      helpHints =
          new String[] {
            "点击这个区域的按钮选择要挑战的关卡",
            "点击这里可以输入修改你的角色名",
            "点击这里选择要使用的角色形象",
            "点击这里可以购买手枪",
            "点击这里购买威力更强大子弹更多的机关枪",
            "点击这里购买各种实用的辅助道具",
            "好了，整装待发，让我们开始战斗吧！"
          };
      onlineRankTip = "小提示：点这里查看在线成绩排行";
      tutorialSteps =
          new String[] {
            "按住红色摇杆左右滑动控制人物左右移动",
            "点击跳跃按钮控制人物跳起",
            "走到这个目标下面，然后跳起来触碰目标继续游戏",
            "使用二级跳接触这个更高的目标（跳到空中后再按一次跳跃）",
            "滑动摇杆向下控制人物下落到下一层",
            "按开火键对靶标进行射击",
            "按手雷键丢手雷炸掉靶标（按的时间越久丢的越远）",
            "拾取箱子中更好的武器",
            "游戏的胜利条件就是将敌人打下平台，杀死敌人完成教学关卡"
          };
      nameLengthMessage = "最多只允许5个字符长度的名字！";
      connectionMessages =
          new String[] {
            "自动配对中", "联网失败，请检查网络连接", "联网超时，请重试", "已与服务器断开连接", "没有足够多的玩家，请稍后再试", "与服务器通讯中...", " 退出了游戏"
          };
      rankTableHeaders = new String[] {"名字", "胜", "负", "胜率", "排名"};
      challengeModeMessage = "挑战模式下无法购买装备";
      timeLabels = new String[] {"本次成绩:", "最好成绩:"};
      optionLabels =
          new String[] {
            "音乐 开", "音乐 关", "音效 开", "音效 关", "震动 开", "震动 关", "手机界面模式", "平板电脑界面模式", "：下一次载入时设置生效"
          };
      levelRewardText = "过关奖励:金币×";
      roundRewardText = "获胜奖励:金币×";
      // Three pieces, as in English, with the amounts placed between them.
      onlineIntroLines =
          new String[] {"欢迎来到联网对战模式:回合中战败将失去", "个金币，回合获胜后将根据评星等级得到", "金币的奖励"};
      roundGoldMessage = "没有足够的金币进入对战！是否获取更多金币？";
      ownedLabel = "已拥有";
      weaponSelectMessages = new String[] {"你还没有选中一把武器", "你已经拥有该武器", "你获得了"};
      ratingMessage = "如果你喜欢这个游戏，请给我们五星评价，十分感谢!";
      shareRewardText = "晒战绩：首次将战绩分享到微博/微信/QQ空间或者微信好友等，可以获得500金币奖励哦!";
      searchingDevicesText = "搜索设备中";
      activationMessages = new String[] {"激活码不能为空！", "无效的激活码!", "获得金币×", "请稍后......"};
    }

    // Runs after the language strings, so the name pools are filled last; it is the only place the
    // arrays read by randomPlayerName are assigned.
    initNameLists();
  }
}
