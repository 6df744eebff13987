package com.TalmeTix.RhythmNicoloid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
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
import android.view.ViewGroup.LayoutParams;
import android.content.SharedPreferences;
import android.view.WindowManager;
import android.widget.VideoView;

import com.TalmeTix.RhythmNicoloid.SQLite.DBHelper;
import com.TalmeTix.RhythmNicoloid.SQLite.DBManager;
import com.TalmeTix.RhythmNicoloid.SQLite.Database;
import com.google.android.gms.games.GamesClient;

/**
 * The game activity: holds the engine, the scene and all state the screens share.
 */
public class RNGamePlayActivity extends BaseGameActivity {
	// screen size the coordinates of every screen assume
	static final int CAMERA_WIDTH = 853;
	static final int CAMERA_HEIGHT = 480;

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
	static int EntityMode;
	static boolean lockscene = true;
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
	static Music sound;
	static ArrayList<Entity> soundentity = new ArrayList<Entity>();
	static boolean only1season = true;
	static int maxseason;
	static ArrayList<ArrayList<Sprite>> soundsAA = new ArrayList<ArrayList<Sprite>>();
	static ArrayList<ArrayList<Sprite>> soundsBA = new ArrayList<ArrayList<Sprite>>();
	static ArrayList<ArrayList<Sprite>> specialR = new ArrayList<ArrayList<Sprite>>();
	static ArrayList<ArrayList<AnimatedSprite>> lockicon = new ArrayList<ArrayList<AnimatedSprite>>();
	static ArrayList<Sprite> specialicon = new ArrayList<Sprite>();
	static ArrayList<ChangeableText> specialtext = new ArrayList<ChangeableText>();
	static ArrayList<TextureRegion> specialiconT = new ArrayList<TextureRegion>();
	static TextureRegion w37cTextureRegion, w39cTextureRegion, w53cTextureRegion, w56cTextureRegion,
			newsoundcodeTextureRegion, soundbackgroundTextureRegion;
	static TiledTextureRegion lockiconTextureRegion, seasonchoiceTextureRegion;
	static Font oversmallfont;
	static ArrayList<AnimatedSprite> seasonchoiceL = new ArrayList<AnimatedSprite>();
	static ArrayList<AnimatedSprite> seasonchoiceR = new ArrayList<AnimatedSprite>();
	static ArrayList<Sprite> newseasoniconL = new ArrayList<Sprite>();
	static ArrayList<Sprite> newseasoniconR = new ArrayList<Sprite>();
	static ArrayList<Sprite> lockSP = new ArrayList<Sprite>();
	static HashMap<Integer, Boolean> googlehashmap = new HashMap<Integer, Boolean>();
	// unlock panel
	static ChangeableText over_title, unlockmode, unlocksoundname;
	static Sprite ets, unlockicon, unlockiconbackground;
	static Sound unlocksound;
	// select
	static Entity selectentity, backgroundentity;
	static Sprite selectbackground, namebackground, soundlight, uparrow, downarrow;
	static AnimatedSprite selectstart;
	static Sprite selectmode, auto, button1, button2, selectcenter, htpleftarrow, htprightarrow,
			lockcheck, buttoncheck, md5check;
	static Sprite scoreline, nameline1, nameline2, nameline3, nameline4, button1text, button2text,
			rankingline, yinfubackground, startline, on, off, highscore;
	static ChangeableText mode, score, season, name, timetext;
	static int level;
	static String highscoretext;
	static ArrayList<Sprite> starA = new ArrayList<Sprite>();
	static float[][] starcolor;
	static int touchandmove;
	static boolean lockscoll, lockstart;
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
	static boolean canshowmenu, normalfinish;
	static VideoView videoView;
	// results
	static Sprite perfecttext, greattext, goodtext, badtext, misstext, maxcombotext, over_scoretext,
			informationline, maxcomboline, highscoreline, newicon, retry;
	static ChangeableText perfectnum, greatnum, goodnum, badnum, missnum, maxcombonum, over_score;
	static ArrayList<AnimatedSprite> rankfontleft = new ArrayList<AnimatedSprite>();
	static ArrayList<AnimatedSprite> rankfontright = new ArrayList<AnimatedSprite>();
	static boolean showunlock;
	static GamesClient gamesclient = new GamesClient();

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		gameactivity = this;
		wm = getWindowManager();
		CheckAndDownload.setContext(this);
		super.onCreate(pSavedInstanceState);

		SharedPreferences rn = getSharedPreferences("RN", Context.MODE_WORLD_READABLE);
		mapsinformation = rn;
		editor = rn.edit();
		// checkdata saves the data version and the hosts here; they are read back on every start
		CheckAndDownload.version = rn.getInt("version", 0);
		for (int i = 0; rn.contains("host" + i); i++) CheckAndDownload.host.add(rn.getString("host" + i, null));
		for (int i = 0; rn.contains("freehost" + i); i++) CheckAndDownload.freehost.add(rn.getString("freehost" + i, null));
		for (int i = 0; rn.contains("payhost" + i); i++) CheckAndDownload.payhost.add(rn.getString("payhost" + i, null));

		stringtext = new StringText();
		stringtext.setrank(getString(R.string.rank));
		stringtext.setlocktitle(getString(R.string.locktitle));
		stringtext.setmod(getString(R.string.mode));
		stringtext.setunlock(getString(R.string.unlock));
		stringtext.setgameover(getString(R.string.gameover));
		stringtext.setfree(getString(R.string.free));
		stringtext.setseason(getString(R.string.season));
		stringtext.setspecial(getString(R.string.special));
		stringtext.setscore(getString(R.string.score));
		stringtext.setmaxcombo(getString(R.string.maxcombo));
		stringtext.setperfect(getString(R.string.perfect));
		stringtext.setgreat(getString(R.string.great));
		stringtext.setgood(getString(R.string.good));
		stringtext.setbad(getString(R.string.bad));
		stringtext.setmiss(getString(R.string.miss));
		stringtext.setcongratulations(getString(R.string.congratulations));
		stringtext.setranking(getString(R.string.ranking));
		stringtext.sethowtoplay(getString(R.string.howtoplay));
		stringtext.setnetwork(getString(R.string.ERROR_NETWORK));
		stringtext.setsdcard(getString(R.string.ERROR_SDCARD));
		stringtext.setdownload(getString(R.string.ERROR_DOWNLOAD_FAILED));
		stringtext.setcheck(getString(R.string.ERROR_CHECK_FAILED));
		stringtext.setdata(getString(R.string.ERROR_DATA));
		stringtext.setcommunication(getString(R.string.ERROR_COMMUNICATION));

		DBHelper.DATABASE_NAME = "RN.db";
		mgr = new DBManager(this);
		mgr.sethelper();
		mgr.execactivate();
		mgr.execdata();
		mgr.execspecial();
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
		setContentView(R.layout.main_h);
		videoView = (VideoView) findViewById(R.id.videoview1);
		samplevideo = (VideoView) findViewById(R.id.videoview2);
		Playhandler.setvideoview(videoView);
		Selecthandler.setvideoview(samplevideo);
		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine);
		addContentView(mRenderSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	public Engine onLoadEngine() {
		Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new Engine(new EngineOptions(true, ScreenOrientation.LANDSCAPE, camera));
	}

	@Override
	public void onLoadResources() {
	}

	@Override
	public Scene onLoadScene() {
		scene = new Scene();
		return scene;
	}

	@Override
	public void onLoadComplete() {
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
				lockicon.get(PublicData.season).get(i).setUserData(unlock.get(PublicData.season).get(i) ? null : "lock");
			}
		} else {
			for (int i = 0; i < specialicon.size(); i++) {
				specialicon.get(i).setUserData(unlock.get(11).get(i) ? null : "lock");
				// The pieces under an SP song count what opens it: the songs of its season, or
				// for the last SP song the other SP songs.
				ArrayList<Boolean> opened = i < 11 ? unlock.get(i) : spunlock;
				for (int k = 0; k < specialR.get(i).size(); k++) {
					if (k < opened.size() && opened.get(k)) {
						specialR.get(i).get(k).setUserData(null);
					} else {
						specialR.get(i).get(k).setUserData("lock");
						specialR.get(i).get(k).setVisible(false);
					}
				}
			}
		}
	}

	static boolean checkNetWorkStatus() {
		ConnectivityManager cm = (ConnectivityManager) gameactivity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Aborts the running check or download.
	 */
	static void stop() {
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
		new AlertDialog.Builder(gameactivity).setTitle(title).setMessage(message)
				.setPositiveButton(R.string.OK, null).show();
	}
}
