/*
 * Runs the whole game as one AndEngine activity. onCreate loads the saved hosts, the localized
 * strings and the score database. onLoadResources and onLoadScene then build every screen's
 * sprites once, each hidden and frozen, into a single scene, and onLoadComplete opens the title.
 * From then on, the static fields are the state the screen classes share, and EntityMode together
 * with lockscene decides what a touch or the back key does. To leave play, playend clears the
 * song's update handlers on the update thread before PlayOut runs. The lock, name and activation
 * helpers keep the select screen in step with PublicData and the database.
 */
package com.TalmeTix.RhythmNicoloid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.Scene.IOnAreaTouchListener;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup.LayoutParams;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.WindowManager;
import android.widget.VideoView;

import com.TalmeTix.RhythmNicoloid.SQLite.DBHelper;
import com.TalmeTix.RhythmNicoloid.SQLite.DBManager;
import com.TalmeTix.RhythmNicoloid.SQLite.Database;
import com.google.android.gms.games.GamesClient;

/**
 * The game activity: holds the engine, the scene and all state the screens share.
 */
public class RNGamePlayActivity extends BaseGameActivity implements IOnAreaTouchListener {
	// screen size the coordinates of every screen assume
	static final int CAMERA_WIDTH = 853;
	static final int CAMERA_HEIGHT = 480;
	/**
	 * One song list, side list and lock list per season is made from this count. Season index 11,
	 * the last, is treated as the special season by checklock and carousel.
	 */
	static final int SEASONS = 12;
	/**
	 * Sets both the tile count of the how-to-play sprite and the bound the page arrows stop at, so
	 * with 3 pages the last page is index 2.
	 */
	static final int HOWTOPLAY_PAGES = 3;
	// x of the play grid's rows: the stops of the scan line
	static final float[] ROWX = { 59, 102, 146, 189, 232, 276, 319, 362, 406, 449, 492, 536, 579, 622, 666, 709 };

	// EntityMode values
	static final int TITLEIN = 0, TITLEUNLOCK = 1, SELECTIN = 2, CHECKIN = 3,
			DOWNLOADIN = 4, PLAYIN = 5, OVERIN = 6;

	// shared
	static Engine Engine;
	static Scene scene;
	static Activity gameactivity;
	static WindowManager wm;
	static Random random = new Random();
	static DBManager mgr;
	static SharedPreferences.Editor editor;
	static SharedPreferences mapsinformation;
	static StringText stringtext;
	/**
	 * Holds one of the EntityMode values. onAreaTouched and onKeyDown test it to decide what an
	 * input means, and playend and the result buttons set it before a screen's out animation.
	 */
	static int EntityMode;
	/**
	 * While true, every area touch is refused and the back key is swallowed. It starts true, so
	 * nothing answers before a screen has come in.
	 */
	static boolean lockscene = true;
	/**
	 * These serve as templates: modechange registers deep copies of them, not the shared
	 * instances.
	 */
	static IEntityModifier flash, flash2;
	static Sound openScreensound, closeScreensound;
	static Entity up_action, down_action, leftmenu, rightmenu;
	static boolean stop;
	static ArrayList<ArrayList<TextureRegion>> siconTextures = new ArrayList<ArrayList<TextureRegion>>();
	static ArrayList<BitmapTextureAtlas> iconbitmap = new ArrayList<BitmapTextureAtlas>();
	// title
	static Entity titleentity, centerentity;
	static Sprite ring0, ring1, titlestart, background;
	static AnimatedSprite luka, IA, gumi, kaito, rin, len, musicicon;
	/**
	 * The title music; the music icon on the title pauses and resumes it.
	 */
	static Music sound;
	static ArrayList<Entity> soundentity = new ArrayList<Entity>();
	static boolean only1season = true;
	static int maxseason;
	/**
	 * Indexed by season and then by song. onLoadScene makes the SEASONS outer lists empty. The
	 * carousel moves the centred song's entries in soundsAA and soundsBA together.
	 */
	static ArrayList<ArrayList<Sprite>> soundsAA = new ArrayList<ArrayList<Sprite>>();
	static ArrayList<ArrayList<Sprite>> soundsBA = new ArrayList<ArrayList<Sprite>>();
	/**
	 * Indexed by SP song, one list of pieces for each; checklock tags the pieces that are not yet
	 * opened.
	 */
	static ArrayList<ArrayList<Sprite>> specialR = new ArrayList<ArrayList<Sprite>>();
	static ArrayList<ArrayList<AnimatedSprite>> lockicon = new ArrayList<ArrayList<AnimatedSprite>>();
	static ArrayList<Sprite> specialicon = new ArrayList<Sprite>();
	static ArrayList<ChangeableText> specialtext = new ArrayList<ChangeableText>();
	static ArrayList<TextureRegion> specialiconT = new ArrayList<TextureRegion>();
	static TextureRegion w37cTextureRegion, w39cTextureRegion, w53cTextureRegion, w56cTextureRegion,
			newsoundcodeTextureRegion, soundbackgroundTextureRegion;
	static TiledTextureRegion lockiconTextureRegion, seasonchoiceTextureRegion;
	static Font oversmallfont;
	private static Font smallfont, midfont, hudfont, resultfont, bigfont;
	static ArrayList<AnimatedSprite> seasonchoiceL = new ArrayList<AnimatedSprite>();
	static ArrayList<AnimatedSprite> seasonchoiceR = new ArrayList<AnimatedSprite>();
	static ArrayList<Sprite> newseasoniconL = new ArrayList<Sprite>();
	static ArrayList<Sprite> newseasoniconR = new ArrayList<Sprite>();
	static ArrayList<Sprite> lockSP = new ArrayList<Sprite>();
	/**
	 * Maps a season index to whether the activate table marks that season active; check() fills
	 * it.
	 */
	static HashMap<Integer, Boolean> googlehashmap = new HashMap<Integer, Boolean>();
	// unlock panel
	static ChangeableText over_title, unlockmode, unlocksoundname;
	static Sprite ets, unlockicon, unlockiconbackground;
	static Sound unlocksound;
	// select
	static Entity selectentity, backgroundentity;
	static Sprite selectbackground, namebackground, soundlight, uparrow, downarrow;
	static AnimatedSprite selectstart, howtoplay;
	static Sprite selectmode, auto, button1, button2, selectcenter, htpleftarrow, htprightarrow,
			lockcheck, buttoncheck, md5check;
	static Sprite scoreline, nameline1, nameline2, nameline3, nameline4, button1text, button2text,
			rankingline, yinfubackground, startline, on, off, highscore;
	static ChangeableText mode, score, season, name, timetext;
	static int level;
	static String highscoretext;
	static ArrayList<Sprite> starA = new ArrayList<Sprite>();
	static float[][] starcolor;
	/**
	 * Sum of horizontal movement in pixels since the last press on the carousel. Under 10 pixels,
	 * the release counts as a tap.
	 */
	static int touchandmove;
	/**
	 * lockscoll makes the carousel refuse every touch. lockstart is set by any press on the
	 * carousel and keeps the start button from firing.
	 */
	static boolean lockscoll, lockstart;
	/**
	 * Press point and last x of the current carousel gesture. Moves are measured from lastx and
	 * swipes from touchx and touchy.
	 */
	private static float touchx, touchy, lastx;
	static Sound slash1sound, slash2sound;
	static VideoView samplevideo;
	// check / download overlay
	static Entity check_and_download;
	static Sprite checking, downloading, downloadingbackground, bar, barbackground;
	static AnimatedSprite loadingmiku;
	static ChangeableText downloadtext, qeltext;
	// play
	static Sprite light0, light1, leftlight1, rightlight1, timecube, st, playnamebackground,
			playnameline0, playnameline1, hide, upbackground;
	static Entity updateentity1, updateentity2, updateentity3, updateentity4, playentity,
			hideentity, upbackground_action;
	static AnimatedSprite playline;
	static ChangeableText scoretext, playname;
	/**
	 * The back key leaves play only while canshowmenu is set, and playend clears it. normalfinish
	 * is raised when a song ends without game over and is consumed once by the handler from
	 * onLoadComplete.
	 */
	static boolean canshowmenu, normalfinish;
	static VideoView videoView;
	// results
	static Sprite perfecttext, greattext, goodtext, badtext, misstext, maxcombotext, over_scoretext,
			informationline, maxcomboline, highscoreline, newicon, retry;
	static ChangeableText perfectnum, greatnum, goodnum, badnum, missnum, maxcombonum, over_score;
	static ArrayList<AnimatedSprite> rankfontleft = new ArrayList<AnimatedSprite>();
	static ArrayList<AnimatedSprite> rankfontright = new ArrayList<AnimatedSprite>();
	/**
	 * When set, the result screen's retry and ets buttons open the unlock panel instead of leaving
	 * the results.
	 */
	static boolean showunlock;
	static GamesClient gamesclient = new GamesClient();

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		// gameactivity and the downloader's context are set before super.onCreate, so anything
		// that runs from there on can already reach them.
		gameactivity = this;
		wm = getWindowManager();
		CheckAndDownload.setContext(this);
		super.onCreate(pSavedInstanceState);

		// All saved settings live in one preferences file named RN. The editor is kept in a static
		// field so other classes can write to the same file.
		SharedPreferences rn = getSharedPreferences("RN", Context.MODE_WORLD_READABLE);
		mapsinformation = rn;
		editor = rn.edit();
		// checkdata saves the data version and the hosts here; they are read back on every start
		CheckAndDownload.version = rn.getInt("version", 0);
		// Keys host0, host1 and so on are read until the first missing index, so a gap ends the
		// list. For example, with host0 and host2 saved, only one host is loaded.
		for (int i = 0; rn.contains("host" + i); i++) CheckAndDownload.host.add(rn.getString("host" + i, null));
		for (int i = 0; rn.contains("freehost" + i); i++) CheckAndDownload.freehost.add(rn.getString("freehost" + i, null));
		for (int i = 0; rn.contains("payhost" + i); i++) CheckAndDownload.payhost.add(rn.getString("payhost" + i, null));

		// The localized labels and error messages are copied into the shared stringtext, where the
		// other classes read them.
		stringtext = new StringText();
		stringtext.setmod(getString(R.string.mode));
		stringtext.setunlock(getString(R.string.unlock));
		stringtext.setgameover(getString(R.string.gameover));
		stringtext.setfree(getString(R.string.free));
		stringtext.setseason(getString(R.string.season));
		stringtext.setspecial(getString(R.string.special));
		stringtext.setcongratulations(getString(R.string.congratulations));
		stringtext.setnetwork(getString(R.string.ERROR_NETWORK));
		stringtext.setsdcard(getString(R.string.ERROR_SDCARD));
		stringtext.setdownload(getString(R.string.ERROR_DOWNLOAD_FAILED));
		stringtext.setcheck(getString(R.string.ERROR_CHECK_FAILED));
		stringtext.setdata(getString(R.string.ERROR_DATA));
		stringtext.setcommunication(getString(R.string.ERROR_COMMUNICATION));

		// The name is set before the manager is built, so its helper opens the right file.
		DBHelper.DATABASE_NAME = "RN.db";
		mgr = new DBManager(this);
		mgr.sethelper();
		mgr.execactivate();
		mgr.execspecial();
		// Seeds the special table with one zeroed row per mode, named like the mode strings. This
		// runs only when the table is empty, so rows that already exist survive later starts.
		if (mgr.querySpecialCount() == 0) {
			ArrayList<Database> special = new ArrayList<Database>();
			special.add(new Database("easy", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0));
			special.add(new Database("normal", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0));
			special.add(new Database("hard", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0));
			mgr.special(special);
		}
	}

	@Override
	protected void onSetContentView() {
		// The layout supplies the two video views. The GL surface is added after it at full size,
		// so it lies over the videos, and each video handler gets its view before play or select
		// uses it.
		setContentView(R.layout.main_h);
		videoView = findViewById(R.id.videoview1);
		samplevideo = findViewById(R.id.videoview2);
		Playhandler.setvideoview(videoView);
		Selecthandler.setvideoview(samplevideo);
		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine);
		addContentView(mRenderSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	public Engine onLoadEngine() {
		// The first EngineOptions argument asks for full screen. Every coordinate in the screens
		// assumes this 853 by 480 camera in landscape.
		Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new Engine(new EngineOptions(true, ScreenOrientation.LANDSCAPE, camera));
	}

	@Override
	public void onLoadResources() {
		// Every asset below is read from the gfx folder of the app's assets.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		w37cTextureRegion = region("w37c.png");
		w39cTextureRegion = region("w39c.png");
		w53cTextureRegion = region("w53c.png");
		w56cTextureRegion = region("w56c.png");
		newsoundcodeTextureRegion = region("newsoundcode.png");
		soundbackgroundTextureRegion = region("soundbackground.png");
		lockiconTextureRegion = tiled("lockicon.png", 2, 1);
		seasonchoiceTextureRegion = tiled("seasonchoice.png", 2, 1);
		// All SEASONS entries share one region, so specialiconT.get(i) is the same texture for
		// every i.
		TextureRegion special = region("specialicon.png");
		for (int i = 0; i < SEASONS; i++) specialiconT.add(special);

		smallfont = font(16);
		midfont = font(18);
		hudfont = font(14);
		resultfont = font(26);
		bigfont = font(40);
		// The same font object under a second name, not a separate texture.
		oversmallfont = smallfont;

		sound = new Music();
		openScreensound = new Sound();
		closeScreensound = new Sound();
		unlocksound = new Sound();
		slash1sound = new Sound();
		slash2sound = new Sound();
	}

	@Override
	public Scene onLoadScene() {
		// Builds every screen at once. hidden() creates each entity invisible and ignoring
		// updates, so the screen classes only switch visibility and updates on and off.
		scene = new Scene();
		Engine = mEngine;
		// These inner lists must exist before anything calls soundsAA.get(season),
		// lockicon.get(season) and the like.
		for (int i = 0; i < SEASONS; i++) {
			soundsAA.add(new ArrayList<Sprite>());
			soundsBA.add(new ArrayList<Sprite>());
			lockicon.add(new ArrayList<AnimatedSprite>());
		}
		// Each template blinks for 9 steps of 0.05 s, 0.45 s in all. flash ends fully opaque and
		// flash2 ends at alpha 0.4.
		flash = blink(1f);
		flash2 = blink(0.4f);
		// Three RGB triples with each channel in the range 0 to 1.
		starcolor = new float[][] { { 0.4f, 1f, 0.4f }, { 1f, 0.85f, 0.2f }, { 1f, 0.3f, 0.3f } };

		// title
		titleentity = entity(scene);
		// Set visible and updating, but it stays unseen until its parent titleentity is shown, as
		// with every child here.
		background = sprite(titleentity, 0, 0, region("background.png"));
		background.setUserData("0");
		background.setVisible(true);
		background.setIgnoreUpdate(false);
		ring0 = sprite(titleentity, 376, 190, region("ring0.png"));
		ring1 = sprite(titleentity, 376, 190, region("ring1.png"));
		// The three left characters start at x -120, just past the left edge. The right ones start
		// at x 853, just past the right edge.
		luka = animated(titleentity, -120, 30, tiled("luka.png", 5, 2));
		rin = animated(titleentity, -120, 150, tiled("rin.png", 5, 2));
		gumi = animated(titleentity, -120, 270, tiled("gumi.png", 5, 2));
		IA = animated(titleentity, CAMERA_WIDTH, 30, tiled("ia.png", 5, 2));
		len = animated(titleentity, CAMERA_WIDTH, 150, tiled("len.png", 5, 2));
		kaito = animated(titleentity, CAMERA_WIDTH, 270, tiled("kaito.png", 5, 2));
		// Starts at y 480, just below the bottom edge.
		titlestart = sprite(titleentity, 326, CAMERA_HEIGHT, region("titlestart.png"));
		musicicon = animated(titleentity, 795, 10, tiled("musicicon.png", 2, 1));

		// select
		backgroundentity = entity(scene);
		selectbackground = sprite(backgroundentity, 320, 180, region("selectbackground.png"));
		soundlight = sprite(backgroundentity, 203, 110, region("soundlight.png"));
		centerentity = entity(scene);
		selectentity = entity(scene);
		selectcenter = sprite(selectentity, 0, 120, region("selectcenter.png"));
		selectcenter.setVisible(true);
		uparrow = sprite(selectentity, 406, 44, region("uparrow.png"));
		downarrow = sprite(selectentity, 406, 418, region("downarrow.png"));
		selectstart = animated(selectentity, 366, 372, tiled("selectstart.png", 3, 1));
		startline = sprite(selectentity, 346, 368, region("startline.png"));
		selectmode = sprite(selectentity, 80, 378, region("selectmode.png"));
		auto = sprite(selectentity, 673, 378, region("auto.png"));
		on = sprite(selectentity, 617, 384, region("on.png"));
		off = sprite(selectentity, 617, 384, region("off.png"));
		howtoplay = animated(selectentity, 176, 110, tiled("howtoplay.png", HOWTOPLAY_PAGES, 1));
		lockcheck = sprite(selectentity, 50, 46, region("lockcheck.png"));
		buttoncheck = sprite(selectentity, 114, 46, region("buttoncheck.png"));
		md5check = sprite(selectentity, 178, 46, region("md5check.png"));
		// The three debug toggles show only when PublicData.debug is set, and selecttouch likewise
		// answers them only then.
		lockcheck.setVisible(PublicData.debug);
		buttoncheck.setVisible(PublicData.debug);
		md5check.setVisible(PublicData.debug);

		// play
		playentity = entity(scene);
		// The overlay starts one screen height down, outside the view.
		check_and_download = entity(scene);
		check_and_download.setPosition(0, CAMERA_HEIGHT);
		upbackground_action = entity(scene);

		// shutters and side menus
		up_action = entity(scene);
		// The shutters and side menus start outside the view: up_action 280 above the top,
		// down_action at y 760 below, and both menus 434 up.
		up_action.setPosition(0, -280);
		sprite(up_action, 0, 0, region("upshutter.png")).setVisible(true);
		down_action = entity(scene);
		down_action.setPosition(0, 760);
		sprite(down_action, 0, 225, region("downshutter.png")).setVisible(true);
		leftmenu = entity(scene);
		leftmenu.setPosition(0, -434);
		rightmenu = entity(scene);
		rightmenu.setPosition(0, -434);

		// text() centres each text on its x. For example, season is centred on 426, half of the
		// 853 width. The last argument is the most characters the text can later hold, such as 64
		// for a song name.
		season = text(up_action, 426, 224, smallfont, "SEASON 1", 16);
		season.setZIndex(1);
		unlockiconbackground = sprite(up_action, 309, 53, region("unlockiconbackground.png"));
		unlockiconbackground.setZIndex(1);
		namebackground = sprite(down_action, 246, 236, region("namebackground.png"));
		TextureRegion lineh = region("nameline_h.png");
		TextureRegion linev = region("nameline_v.png");
		nameline1 = sprite(down_action, 246, 233, lineh);
		nameline2 = sprite(down_action, 246, 264, lineh);
		nameline3 = sprite(down_action, 243, 233, linev);
		nameline4 = sprite(down_action, 607, 233, linev);
		name = text(down_action, 426, 250, midfont, "RHYTHM NICOLOID", 64);
		mode = text(down_action, -100, 244, midfont, "NORMAL", 8);
		score = text(down_action, 186, 270, midfont, "000000000", 10);
		scoreline = sprite(down_action, 0, 241, region("scoreline.png"));
		highscore = sprite(down_action, 162, 248, region("highscore.png"));
		timetext = text(down_action, 622, 235, midfont, "00.00", 8);
		yinfubackground = sprite(down_action, 656, 245, region("yinfubackground.png"));
		TextureRegion star = region("star.png");
		// Ten stars, 16 apart, at x 660, 676 and so on up to 804.
		for (int i = 0; i < 10; i++) starA.add(sprite(down_action, 660 + 16 * i, 248, star));
		playline = animated(down_action, 265, 204, tiled("playline.png", 2, 1));
		timecube = sprite(down_action, 270, 200, region("timecube.png"));
		st = sprite(down_action, 650, 244, region("st.png"));
		scoretext = text(down_action, 829, 249, hudfont, "000000000", 10);
		button1 = sprite(leftmenu, 4, 370, region("button1.png"));
		button1.setVisible(true);
		button1text = sprite(leftmenu, 56, 379, region("button1text.png"));
		htpleftarrow = sprite(leftmenu, 162, 372, region("htpleftarrow.png"));
		htpleftarrow.setVisible(true);
		htprightarrow = sprite(leftmenu, 198, 372, region("htprightarrow.png"));
		htprightarrow.setVisible(true);
		button2 = sprite(rightmenu, 769, 370, region("button2.png"));
		button2.setVisible(true);
		button2text = sprite(rightmenu, 675, 379, region("button2text.png"));
		rankingline = sprite(rightmenu, 675, 386, region("rankingline.png"));

		// check / download overlay
		downloadingbackground = sprite(check_and_download, 227, 360, region("downloadingbackground.png"));
		downloadingbackground.setVisible(true);
		downloadingbackground.setIgnoreUpdate(false);
		loadingmiku = animated(check_and_download, 397, 388, tiled("loadingmiku.png", 4, 1));
		loadingmiku.setVisible(true);
		loadingmiku.setIgnoreUpdate(false);
		checking = sprite(check_and_download, 394, 40, region("checking.png"));
		downloading = sprite(check_and_download, 394, 40, region("downloading.png"));
		barbackground = sprite(check_and_download, 274, 440, region("barbackground.png"));
		bar = sprite(check_and_download, 276, 442, region("bar.png"));
		// Scaling about the left middle with scale 0 makes the bar grow to the right from empty as
		// its x scale rises toward 1.
		bar.setScaleCenter(0, bar.getHeight() / 2);
		bar.setScaleX(0f);
		downloadtext = text(check_and_download, 426, 458, smallfont, "0%", 5);
		qeltext = text(check_and_download, 426, 418, smallfont, "0 MB", 16);

		// play screen
		TextureRegion sidelight = region("sidelight.png");
		upbackground = sprite(upbackground_action, 0, 250, region("upbackground.png"));
		upbackground.setVisible(true);
		PlayUpdate playupdate = new PlayUpdate();
		TextureRegion hpregion = region("hp.png");
		// Sixteen hp pieces at x 10, 25 and so on up to 235, handed to PlayUpdate one by one
		// through sethp.
		for (int i = 0; i < 16; i++) playupdate.sethp(sprite(upbackground_action, 10 + 15 * i, 258, hpregion));
		playnamebackground = sprite(upbackground_action, 266, 254, region("playnamebackground.png"));
		TextureRegion nameline = region("playnameline.png");
		playnameline0 = sprite(upbackground_action, 266, 252, nameline);
		playnameline1 = sprite(upbackground_action, 266, 286, nameline);
		playname = text(upbackground_action, 426, 259, midfont, "RHYTHM NICOLOID", 64);
		hide = sprite(upbackground_action, 785, 254, region("hide.png"));
		// the play overlay over the video: the notes and the scan lines, which an autoplay viewer
		// hides and shows; it stays updating while hidden, so the song goes on
		hideentity = entity(playentity);
		hideentity.setVisible(true);
		hideentity.setIgnoreUpdate(false);
		playgrid();
		// Both scan lights start left of the view at x -245, tagged "ready".
		light0 = sprite(hideentity, -245, 0, region("light0.png"));
		light0.setUserData("ready");
		light1 = sprite(hideentity, -245, 0, region("light1.png"));
		light1.setUserData("ready");
		leftlight1 = sprite(hideentity, 0, 40, sidelight);
		rightlight1 = sprite(hideentity, 829, 40, sidelight);
		// Unlike the rest, these four are attached without hidden(), so they start visible and
		// updating.
		updateentity1 = new Entity();
		updateentity2 = new Entity();
		updateentity3 = new Entity();
		updateentity4 = new Entity();
		scene.attachChild(updateentity1);
		scene.attachChild(updateentity2);
		scene.attachChild(updateentity3);
		scene.attachChild(updateentity4);

		// results and unlock panels
		over_title = text(scene, 426, 240, bigfont, "CONGRATULATIONS", 20);
		unlockmode = text(scene, 426, 316, resultfont, "NORMAL MODE", 20);
		unlocksoundname = text(scene, 426, 8, resultfont, "RHYTHM NICOLOID", 64);
		// ets and retry start at y 480, below the bottom edge.
		ets = sprite(scene, 493, CAMERA_HEIGHT, region("ets.png"));
		retry = sprite(scene, 219, CAMERA_HEIGHT, region("retry.png"));
		perfecttext = sprite(scene, 259, 30, region("perfecttext.png"));
		greattext = sprite(scene, 259, 66, region("greattext.png"));
		goodtext = sprite(scene, 259, 102, region("goodtext.png"));
		badtext = sprite(scene, 259, 138, region("badtext.png"));
		misstext = sprite(scene, 259, 174, region("misstext.png"));
		perfectnum = text(scene, 592, 30, resultfont, "0", 6);
		greatnum = text(scene, 592, 66, resultfont, "0", 6);
		goodnum = text(scene, 592, 102, resultfont, "0", 6);
		badnum = text(scene, 592, 138, resultfont, "0", 6);
		missnum = text(scene, 592, 174, resultfont, "0", 6);
		informationline = sprite(scene, 200, 208, region("informationline.png"));
		maxcombotext = sprite(scene, 249, 302, region("maxcombotext.png"));
		maxcombonum = text(scene, 534, 302, resultfont, "0", 6);
		maxcomboline = sprite(scene, 200, 336, region("maxcomboline.png"));
		over_scoretext = sprite(scene, 269, 349, region("over_scoretext.png"));
		over_score = text(scene, 576, 349, resultfont, "000000000", 10);
		highscoreline = sprite(scene, 200, 384, region("highscoreline.png"));
		newicon = sprite(scene, 660, 380, region("newicon.png"));
		// Eight left and eight right rank sprites, each from its own rankL or rankR asset split
		// into 4 tiles.
		for (int k = 0; k < 8; k++) {
			rankfontleft.add(animated(scene, 680, 40, tiled("rankL" + k + ".png", 4, 1)));
			rankfontright.add(animated(scene, 750, 40, tiled("rankR" + k + ".png", 4, 1)));
		}

		// Every registered touch area reports to onAreaTouched. Binding keeps sending moves and
		// the release to the area that got the press, which the carousel needs when a finger
		// leaves selectcenter.
		scene.setOnAreaTouchListener(this);
		scene.setTouchAreaBindingEnabled(true);
		return scene;
	}

	/**
	 * The play grid: 16 rows (the scan line's stops) by 5 columns, each cell with its note
	 * sprites and its touch button.
	 */
	private void playgrid() {
		TiledTextureRegion tap = tiled("tA.png", 8, 5), drag = tiled("dA.png", 4, 1), hit = tiled("hA.png", 4, 1);
		TiledTextureRegion perfect = tiled("perfectA.png", 5, 1), great = tiled("greatA.png", 5, 1),
				good = tiled("goodA.png", 5, 1), bad = tiled("badA.png", 5, 1);
		TextureRegion mask = region("maskA.png"), left = region("light0A.png"), right = region("light1A.png"),
				extension = region("extensionA.png"), up = region("pointupA.png"), down = region("pointdownA.png"),
				line = region("movelineA.png"), point = region("movepointA.png"), ring = region("moveringA.png");
		// For each row, a new inner list is first added to every PlayUpdate per-row list, so that
		// index r exists when the five columns' setters fill it.
		for (int r = 0; r < 16; r++) {
			for (ArrayList<?> rows : new ArrayList<?>[] { PlayUpdate.tA, PlayUpdate.dA, PlayUpdate.hA, PlayUpdate.maskA,
					PlayUpdate.light0A, PlayUpdate.light1A, PlayUpdate.extensionA, PlayUpdate.pointupA,
					PlayUpdate.pointdownA, PlayUpdate.movelineA, PlayUpdate.movepointA, PlayUpdate.moveringA,
					PlayUpdate.button, PlayUpdate.linelocation, PlayUpdate.combotext, PlayUpdate.hittext,
					PlayUpdate.perfectA, PlayUpdate.greatA, PlayUpdate.goodA, PlayUpdate.badA, PlayUpdate.tapbutton,
					PlayUpdate.dragbutton, PlayUpdate.hitbutton }) {
				addrow(rows);
			}
			// Row r sits at x ROWX[r]. Column c is centred at y = 80 + 80c, so columns 0 to 4 are
			// at 80, 160, 240, 320 and 400.
			float x = ROWX[r];
			for (int c = 0; c < 5; c++) {
				float y = 80 + 80 * c;
				// The extension starts at the note's x and its scale centre is its left edge, so
				// stretching it with setScaleX grows it to the right.
				PlayUpdate.setextensionA(r, sprite(hideentity, x, y - 39, extension));
				PlayUpdate.extensionA.get(r).get(c).setScaleCenter(0, 39);
				PlayUpdate.setlight0A(r, sprite(hideentity, x - 39, y - 39, left));
				PlayUpdate.setlight1A(r, sprite(hideentity, x - 0.01f, y - 39, right));
				// Attach order sets draw order inside hideentity: hit notes, then tap notes, then
				// drag notes, with the mask above them.
				PlayUpdate.sethA(r, cell(x, y, hit));
				PlayUpdate.settA(r, cell(x, y, tap));
				PlayUpdate.setdA(r, cell(x, y, drag));
				Sprite shade = sprite(hideentity, x - 39, y - 39, mask);
				// Fully transparent, so the mask draws nothing even while shown.
				shade.setColor(0, 0, 0, 0);
				PlayUpdate.setmaskA(r, shade);
				// the mask has the note's place and size, so the button is centred on the note
				PlayUpdate.setbutton(shade, r, c);
				Sprite moveline = sprite(hideentity, x, y - 5, line);
				// Both centres sit at the right middle, so rotating or stretching the move line
				// pivots on its right end.
				moveline.setRotationCenter(moveline.getWidth(), moveline.getHeight() / 2);
				moveline.setScaleCenter(moveline.getWidth(), moveline.getHeight() / 2);
				PlayUpdate.setmovelineA(r, moveline);
				PlayUpdate.setlocation(r, moveline);
				PlayUpdate.setmovepointA(r, sprite(hideentity, x - 15, y - 15, point));
				PlayUpdate.setmoveringA(r, sprite(hideentity, x - 39, y - 39, ring));
				Sprite pointup = sprite(hideentity, x - 12, y - 6, up);
				// The up and down pointers are the same offset turned 55 degrees in opposite
				// directions.
				pointup.setRotation(-55);
				PlayUpdate.setpointupA(r, pointup);
				Sprite pointdown = sprite(hideentity, x - 12, y - 6, down);
				pointdown.setRotation(55);
				PlayUpdate.setpointdownA(r, pointdown);
				PlayUpdate.setperfectA(r, animated(hideentity, x - 50, y - 50, perfect));
				PlayUpdate.setgreatA(r, animated(hideentity, x - 50, y - 50, great));
				PlayUpdate.setgoodA(r, animated(hideentity, x - 50, y - 50, good));
				PlayUpdate.setbadA(r, animated(hideentity, x - 50, y - 50, bad));
				PlayUpdate.sethittext(r, text(hideentity, x, y, midfont, "PERFECT", 8));
				PlayUpdate.setcombotext(r, text(hideentity, x, y - 32, smallfont, "COMBO 0", 12));
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static <T> void addrow(ArrayList<T> rows) {
		// The element type is unknown here. Because generics are erased, the unchecked cast always
		// succeeds, and the setters later fill the list with their own type.
		rows.add((T) new ArrayList<Object>());
	}

	private AnimatedSpriteR cell(float x, float y, TiledTextureRegion region) {
		// Centres the tile on (x, y) using its tile size; a 78-wide tile at x 59, for example,
		// starts at x 20. Each cell gets its own deep copy of the region, so its tile index
		// changes alone.
		AnimatedSpriteR sprite = new AnimatedSpriteR(x - region.getTileWidth() / 2, y - region.getTileHeight() / 2, region.deepCopy());
		hidden(hideentity, sprite);
		return sprite;
	}

	@Override
	public void onLoadComplete() {
		// a song that ends without game over takes the game to the results; autoplay goes back
		// to select, since its score is not the player's
		mEngine.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				// The flag is cleared before playend, so the handler, which runs every frame, acts
				// only once per finished song.
				if (normalfinish) {
					normalfinish = false;
					playend(PublicData.autoplay ? SELECTIN : OVERIN);
				}
			}

			@Override
			public void reset() {
			}
		});
		// The title comes last, once the whole scene and its entities exist.
		Screen_Title_in_out.TitleIn();
	}

	private TextureRegion region(String pAsset) {
		// Each image gets its own 1024 by 512 atlas, loaded at once, with the image placed at 0,0,
		// so every asset must fit in that size.
		BitmapTextureAtlas atlas = new BitmapTextureAtlas(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mEngine.getTextureManager().loadTexture(atlas);
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, this, pAsset, 0, 0);
	}

	private TiledTextureRegion tiled(String pAsset, int pColumns, int pRows) {
		BitmapTextureAtlas atlas = new BitmapTextureAtlas(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mEngine.getTextureManager().loadTexture(atlas);
		// Same as region, with the image then split into pColumns by pRows equal tiles.
		return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, this, pAsset, 0, 0, pColumns, pRows);
	}

	private Font font(float pSize) {
		BitmapTextureAtlas atlas = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mEngine.getTextureManager().loadTexture(atlas);
		// A bold default typeface, antialiased and white, on its own 512 by 512 atlas. The texture
		// and the font are each loaded into the engine's managers.
		Font font = new Font(atlas, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), pSize, true, Color.WHITE);
		mEngine.getFontManager().loadFont(font);
		return font;
	}

	/**
	 * Nine 0.05 s alpha steps, on and off, ending at the given alpha.
	 */
	private static IEntityModifier blink(float pEnd) {
		// Each step has equal start and end alpha, so the alpha jumps rather than fades.
		return new SequenceEntityModifier(new AlphaModifier(0.05f, 1, 1), new AlphaModifier(0.05f, 0, 0),
				new AlphaModifier(0.05f, 1, 1), new AlphaModifier(0.05f, 0, 0), new AlphaModifier(0.05f, 1, 1),
				new AlphaModifier(0.05f, 0, 0), new AlphaModifier(0.05f, 1, 1), new AlphaModifier(0.05f, 0, 0),
				new AlphaModifier(0.05f, pEnd, pEnd));
	}

	/**
	 * Containers and screen items start hidden and frozen; the screens show them.
	 */
	private static <T extends Entity> T hidden(Entity pParent, T pEntity) {
		pEntity.setVisible(false);
		pEntity.setIgnoreUpdate(true);
		pParent.attachChild(pEntity);
		return pEntity;
	}

	private static Entity entity(Entity pParent) {
		return hidden(pParent, new Entity());
	}

	private static Sprite sprite(Entity pParent, float pX, float pY, TextureRegion pRegion) {
		return hidden(pParent, new Sprite(pX, pY, pRegion));
	}

	private static AnimatedSprite animated(Entity pParent, float pX, float pY, TiledTextureRegion pRegion) {
		// The deep copy gives each sprite its own tile state, so sprites made from one region
		// animate separately.
		return hidden(pParent, new AnimatedSprite(pX, pY, pRegion.deepCopy()));
	}

	/**
	 * Texts are centred on x.
	 */
	private static ChangeableText text(Entity pParent, float pX, float pY, Font pFont, String pText, int pMax) {
		ChangeableText text = new ChangeableText(pX, pY, pFont, pText, HorizontalAlign.LEFT, pMax);
		// The text is built left-aligned at pX and then moved left by half its width, so pX
		// becomes the centre of the initial text. A 100-wide text at 426, for example, starts at
		// 376. The centring happens only once, for this first text.
		text.setPosition(pX - text.getWidth() / 2, pY);
		return hidden(pParent, text);
	}

	/**
	 * The screens' buttons. Each answers only on its own screen and while no screen animates.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// A refused touch returns false, so the event is not marked handled.
		if (lockscene) return false;
		// The carousel handles press, move and release, so it is checked before the press-only
		// filter below.
		if (EntityMode == SELECTIN && pTouchArea == selectcenter) return carousel(pSceneTouchEvent);
		// Every other button acts on the press alone.
		if (pSceneTouchEvent.getAction() != TouchEvent.ACTION_DOWN) return false;
		if (EntityMode == TITLEIN && pTouchArea == titlestart) {
			Screen_Title_check_download.CheckIn();
		} else if (EntityMode == TITLEIN && pTouchArea == musicicon) {
			// The music icon shows tile 1 while the music is paused and tile 0 while it plays.
			if (sound.isPlaying()) {
				sound.pause();
				musicicon.setCurrentTileIndex(1);
			} else {
				sound.resume();
				musicicon.setCurrentTileIndex(0);
			}
		} else if (EntityMode == TITLEUNLOCK && pTouchArea == ets) {
			Screen_Title_in_out.UnlockTitleOut();
		} else if (EntityMode == SELECTIN) {
			return selecttouch(pTouchArea);
		} else if (EntityMode == OVERIN && (pTouchArea == retry || pTouchArea == ets)) {
			if (showunlock) {
				Screen_Over_in_out.Unlockin();
			} else {
				EntityMode = pTouchArea == retry ? PLAYIN : SELECTIN;
				Screen_Over_in_out.OverOut();
			}
		} else if (EntityMode == PLAYIN && PublicData.autoplay && pTouchArea == hide) {
			hideentity.setVisible(false);
		} else if (EntityMode == PLAYIN && PublicData.autoplay && pTouchArea == upbackground && !hideentity.isVisible()) {
			// the top bar brings the overlay back; while it shows, the touch goes on to hide
			hideentity.setVisible(true);
		} else {
			return false;
		}
		// true marks the touch as handled.
		return true;
	}

	/**
	 * Handles the select screen's buttons other than the carousel. It returns false for any area
	 * it doesn't know, so the touch is left unhandled.
	 */
	private static boolean selecttouch(ITouchArea pTouchArea) {
		if (pTouchArea == selectstart) {
			// tile 1: locked in this mode, tile 2: season not activated
			if (lockstart || selectstart.getCurrentTileIndex() != 0) return false;
			Screen_Select_check_download.CheckIn();
		} else if (pTouchArea == selectmode) {
			// Cycles easy to normal, normal to hard, and hard back to easy.
			PublicData.mode = PublicData.mode == "easy" ? "normal" : PublicData.mode == "normal" ? "hard" : "easy";
			modechange();
		} else if (pTouchArea == auto) {
			PublicData.autoplay = !PublicData.autoplay;
			// on and off are always switched together, so exactly one of them shows and updates.
			on.setIgnoreUpdate(!PublicData.autoplay);
			on.setVisible(PublicData.autoplay);
			off.setIgnoreUpdate(PublicData.autoplay);
			off.setVisible(!PublicData.autoplay);
		} else if (pTouchArea == button1) {
			// how to play: the pages open or close, the arrows turn them
			boolean open = !howtoplay.isVisible();
			// Each open starts again at page 0. The arrows are registered only once, and the check
			// against the scene's touch areas keeps repeated opens from adding them twice.
			howtoplay.setCurrentTileIndex(0);
			howtoplay.setIgnoreUpdate(!open);
			howtoplay.setVisible(open);
			if (open && !scene.getTouchAreas().contains(htpleftarrow)) scene.registerTouchArea(htpleftarrow);
			if (open && !scene.getTouchAreas().contains(htprightarrow)) scene.registerTouchArea(htprightarrow);
		} else if (howtoplay.isVisible() && (pTouchArea == htpleftarrow || pTouchArea == htprightarrow)) {
			// The page moves by one and stops at the ends: on page 0 the left arrow does nothing,
			// and on page 2 the right one does nothing.
			int page = howtoplay.getCurrentTileIndex() + (pTouchArea == htprightarrow ? 1 : -1);
			if (page >= 0 && page < HOWTOPLAY_PAGES) howtoplay.setCurrentTileIndex(page);
		} else if (pTouchArea == button2 && PublicData.mode == "hard") {
			// the song's leaderboard; the ranking is kept for hard mode alone
			GamesClient client = getGamesClient();
			// If the client is not connected, the tap only starts connecting, and a later tap
			// opens the board.
			if (client.isConnected()) {
				// The leaderboard id is found by season and then by "music" followed by the song
				// id, for example music3.
				gameactivity.startActivity(client.getLeaderboardIntent(PublicData.googleid.get(PublicData.season).get("music" + PublicData.musicID)));
			} else {
				client.connect();
			}
		} else if (PublicData.debug && pTouchArea == lockcheck) {
			PublicData.lockcheck = !PublicData.lockcheck;
		} else if (PublicData.debug && pTouchArea == buttoncheck) {
			PublicData.buttoncheck = !PublicData.buttoncheck;
		} else if (PublicData.debug && pTouchArea == md5check) {
			PublicData.MD5CHECK = !PublicData.MD5CHECK;
		} else {
			return false;
		}
		return true;
	}

	/**
	 * After a change of difficulty: the mode label, locks, stars, best score and start tile of
	 * the centred song follow.
	 */
	private static void modechange() {
		mode.setText(PublicData.mode.toUpperCase());
		checklock();
		// setsounds refreshes the centred song's stars, best score and start tile when that song
		// newly takes the top z layer, so it is put below it first
		soundsAA.get(PublicData.season).get(PublicData.musicID).setZIndex(0);
		SelectContrel.setsounds();
		// Outside hard, the ranking line shows and the label blinks down to alpha 0.4 with flash2;
		// in hard it ends fully opaque with flash.
		rankingline.setVisible(PublicData.mode != "hard");
		// Old modifiers are cleared first, so repeated mode changes don't stack their blinks.
		button2text.clearEntityModifiers();
		button2text.registerEntityModifier(PublicData.mode != "hard" ? flash2.deepCopy() : flash.deepCopy());
	}

	/**
	 * The song carousel: a drag moves the centred song and setsounds lays out the others, a
	 * release snaps the nearest song to the centre, a tap on a side song brings it there, and a
	 * vertical swipe changes the season.
	 */
	private static boolean carousel(TouchEvent pSceneTouchEvent) {
		// While the carousel is locked, the touch is ignored and left unhandled.
		if (lockscoll) return false;
		int s = PublicData.season;
		ArrayList<Sprite> songs = soundsAA.get(s);
		switch (pSceneTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			// Every press sets lockstart, so start can't fire during a gesture, and resets the
			// motion count for the new gesture.
			lockstart = true;
			touchandmove = 0;
			touchx = lastx = pSceneTouchEvent.getX();
			touchy = pSceneTouchEvent.getY();
			Selecthandler.sendMessage(1);
			soundlight.setVisible(false);
			return true;
		case TouchEvent.ACTION_MOVE:
			// Each move uses the change since the last event, not since the press, so the centred
			// song follows the finger. touchandmove adds up the sizes: moves of +6 and then -5 add
			// up to 11.
			float dx = pSceneTouchEvent.getX() - lastx;
			lastx = pSceneTouchEvent.getX();
			touchandmove += (int) Math.abs(dx);
			int id = PublicData.musicID;
			ArrayList<IEntity> moving = new ArrayList<IEntity>();
			moving.add(songs.get(id));
			moving.add(soundsBA.get(s).get(id));
			// Season 11 has no lock icons, so its centred song moves with its special icon, its
			// text and its pieces instead.
			if (s != 11) {
				moving.add(lockicon.get(s).get(id));
			} else {
				moving.add(specialicon.get(id));
				moving.add(specialtext.get(id));
				moving.addAll(specialR.get(id));
			}
			for (IEntity e : moving) {
				((Entity) e).setPosition(((Entity) e).getX() + dx, ((Entity) e).getY());
			}
			SelectContrel.setsounds();
			return true;
		case TouchEvent.ACTION_UP:
			float dy = pSceneTouchEvent.getY() - touchy;
			// A release is a season swipe when it moved more than 100 vertically and less across
			// than down. For example, dy -150 with dx 40 is a swipe up.
			if (Math.abs(dy) > 100 && Math.abs(pSceneTouchEvent.getX() - touchx) < Math.abs(dy)) {
				// swipe up: the next season comes from below; swipe down: the previous one
				if (dy < 0) SelectContrel.SeasonChangeNext();
				else SelectContrel.SeasonChangeBack();
				return true;
			}
			// With under 10 pixels of total horizontal motion, the release is checked as a tap on
			// a side song.
			if (touchandmove < 10) {
				for (int i = 0; i < songs.size(); i++) {
					Sprite song = songs.get(i);
					// A tap hits a visible side song when it lands within half the song's scaled
					// width of its centre.
					float half = song.getWidth() * song.getScaleX() / 2;
					float centre = song.getX() + song.getWidth() / 2;
					if (i != PublicData.musicID && song.isVisible() && Math.abs(pSceneTouchEvent.getX() - centre) < half) {
						// setsounds lays the others out from PublicData.musicID, so the carousel first
						// moves as a drag would until the tapped song leads, then it comes to the centre
						while (PublicData.musicID != i) {
							Sprite lead = songs.get(PublicData.musicID);
							// The lead song moves one pixel at a time toward the tapped song. The
							// loop relies on setsounds changing PublicData.musicID until it equals
							// i.
							lead.setPosition(lead.getX() + (i > PublicData.musicID ? -1 : 1), lead.getY());
							SelectContrel.setsounds();
						}
						// The tapped song then slides for 0.25 s until its left edge is at 426
						// minus half its width, plus 0.5, which centres it in the 853-wide view.
						song.registerEntityModifier(new SequenceEntityModifier(new SoundPressListener(i),
								new MoveXModifier(0.25f, song.getX(), 426 - song.getWidth() / 2 + 0.5f)));
						return true;
					}
				}
			}
			// Otherwise the current song snaps back to the centre. The MoveYModifier keeps y
			// unchanged and only gives SlashOneListener a 0.25 s sequence to run in.
			SelectContrel.backtocenter(PublicData.musicID);
			Sprite centred = songs.get(PublicData.musicID);
			centred.registerEntityModifier(new SequenceEntityModifier(new SlashOneListener(),
					new MoveYModifier(0.25f, centred.getY(), centred.getY())));
			return true;
		}
		return false;
	}

	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		// On the title the key goes to the default handling, which leaves the activity. On every
		// other screen it is consumed.
		if (pKeyCode == KeyEvent.KEYCODE_BACK && EntityMode != TITLEIN) {
			// like the screen buttons, the back key waits while a screen animates
			if (lockscene) return true;
			if (EntityMode == SELECTIN) {
				Screen_Select_in_out.SelectOut();
			} else if (EntityMode == CHECKIN || EntityMode == DOWNLOADIN) {
				// the partial video stays for the next resume
				boolean downloading = EntityMode == DOWNLOADIN;
				// stop() aborts the transfer first, and EntityMode returns to select before the
				// out animation for the overlay that was showing.
				stop();
				EntityMode = SELECTIN;
				if (downloading) Screen_Select_check_download.DownloadOut();
				else Screen_Select_check_download.CheckOut();
			} else if (EntityMode == PLAYIN && canshowmenu) {
				playend(SELECTIN);
			}
			return true;
		}
		return super.onKeyDown(pKeyCode, pEvent);
	}

	/**
	 * Leaves the play screen as game over does: the song's handlers stop, then PlayOut opens
	 * the screen that mode names.
	 */
	static void playend(int mode) {
		canshowmenu = false;
		// an autoplay viewer may have hidden the overlay; the next play shows it
		hideentity.setVisible(true);
		// The handlers are cleared on the update thread, so none is removed while the engine is
		// running them.
		Engine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				scene.clearUpdateHandlers();
				playentity.clearUpdateHandlers();
				timecube.clearUpdateHandlers();
			}
		});
		EntityMode = mode;
		Screen_Play_in_out.PlayOut();
	}

	/**
	 * Gives a title character its idle blink, checked every 0.1 s.
	 */
	static void updateanime(AnimatedSprite sprite) {
		sprite.registerUpdateHandler(new TimerHandler(0.1f, true, new BlinkTimerCallback(sprite)));
	}

	/**
	 * Keeps each season table's song names equal to the downloaded list, since the score and
	 * unlock queries select rows by name.
	 */
	static void update() {
		for (int a = 0; a < PublicData.musicname.size(); a++) {
			for (int b = 0; b < PublicData.musicname.get(a).size(); b++) {
				// updatename gets the season index as text and the row b + 1, so song 0 goes to
				// row 1.
				if (!PublicData.musicname.get(a).get(b).equals(mgr.getname(a, b))) {
					Database data = new Database();
					data.name = PublicData.musicname.get(a).get(b);
					mgr.updatename(String.valueOf(a), data, b + 1);
				}
			}
		}
	}

	/**
	 * Reads which seasons are activated from the activate table.
	 */
	static void check() {
		for (int a = 0; a < PublicData.RNseason.size(); a++) {
			// Covers one entry per element of PublicData.RNseason. A query result of 1 means
			// active, and any other value means inactive.
			googlehashmap.put(a, mgr.queryIsActivate(a) == 1);
		}
	}

	/**
	 * Tags the current season's lock sprites "lock" for the songs not unlocked in the current
	 * mode, and clears the tag of the others.
	 */
	static void checklock() {
		ArrayList<ArrayList<Boolean>> unlock;
		ArrayList<Boolean> spunlock;
		// The mode selects both the per-season unlock table and the SP unlock list.
		if (PublicData.mode == "easy") {
			unlock = PublicData.easyunlock;
			spunlock = PublicData.speasyunlock;
		} else if (PublicData.mode == "normal") {
			unlock = PublicData.normalunlock;
			spunlock = PublicData.spnormalunlock;
		} else {
			unlock = PublicData.hardunlock;
			spunlock = PublicData.sphardunlock;
		}
		if (PublicData.season != 11) {
			for (int i = 0; i < lockicon.get(PublicData.season).size(); i++) {
				lock(lockicon.get(PublicData.season).get(i), !unlock.get(PublicData.season).get(i));
			}
		} else {
			for (int i = 0; i < specialicon.size(); i++) {
				lock(specialicon.get(i), !unlock.get(11).get(i));
				// The pieces under an SP song count what opens it: the songs of its season, or
				// for the last SP song the other SP songs.
				ArrayList<Boolean> opened = i < 11 ? unlock.get(i) : spunlock;
				for (int k = 0; k < specialR.get(i).size(); k++) {
					// a piece shows what is opened: setsounds shows the untagged ones
					boolean open = k < opened.size() && opened.get(k);
					specialR.get(i).get(k).setUserData(open ? null : "lock");
					if (!open) specialR.get(i).get(k).setVisible(false);
				}
			}
		}
	}

	/**
	 * The readers compare the tag with the literal "lock"; setsounds shows a tagged lock, so an
	 * untagged one is hidden here.
	 */
	private static void lock(Entity pEntity, boolean pLocked) {
		pEntity.setUserData(pLocked ? "lock" : null);
		if (!pLocked) pEntity.setVisible(false);
	}

	static boolean checkNetWorkStatus() {
		ConnectivityManager cm = (ConnectivityManager) gameactivity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// True only when an active network exists and reports itself connected; with no active
		// network, the result is false.
		return info != null && info.isConnected();
	}

	/**
	 * Aborts the running check or download.
	 */
	static void stop() {
		// Raises the stop flag, interrupts the download thread and forgets it, and shuts down the
		// connection managers of both clients. Any of these that is null is skipped.
		CheckAndDownload.stop = true;
		if (CheckAndDownload.downloadthread != null) {
			CheckAndDownload.downloadthread.interrupt();
			CheckAndDownload.downloadthread = null;
		}
		if (CheckAndDownload.client != null) CheckAndDownload.client.getConnectionManager().shutdown();
		if (CheckAndDownload.client_test != null) CheckAndDownload.client_test.getConnectionManager().shutdown();
	}

	static GamesClient getGamesClient() {
		return gamesclient;
	}

	static void updateTopScoreLeaderboard(String leaderboardId, int score) {
		getGamesClient().submitScore(leaderboardId, score);
	}

	/**
	 * Shows an error to the player; the callers recover by themselves.
	 */
	static void error(String title, String message) {
		// The dialog is built on gameactivity. OK has no listener, so it only dismisses the
		// dialog.
		new AlertDialog.Builder(gameactivity).setTitle(title).setMessage(message)
				.setPositiveButton(R.string.OK, null).show();
	}
}
