/*
 * Holds the game's global state as static fields that every class in the package shares: tuning
 * numbers for health, score and judging windows, server addresses, the current selection and play
 * counters, and lists filled from server JSON. No field is private, so any caller may read or
 * write them at any time. Three methods clear state at growing scopes: retry wipes one play's
 * results, reset also drops selection and download progress, and redownload empties the
 * server-derived lists and version numbers.
 */
package com.TalmeTix.RhythmNicoloid;

import java.util.ArrayList;
import java.util.HashMap;

public class PublicData {
	//debug switch
	protected static boolean debug = false;
	/**
	 * No method in this class changes these switches, so each keeps its initial value unless
	 * another class writes it.
	 */
	protected static boolean pay = true;
	protected static boolean lockcheck = true;
	protected static boolean buttoncheck = false;
	protected static boolean MD5CHECK = true;
	//health point data
	protected static int hp = 375;
	/**
	 * This is computed once when the class loads, so hpmax is 375 * 2 = 750 and does not follow
	 * later changes to hp. Retry and reset restore hp to the literal 375, so a new starting health
	 * must be written in all three places.
	 */
	protected static int hpmax = hp * 2;
	/**
	 * Health amounts per judgement grade; no method in this class applies them to hp.
	 */
	protected static int perfectblood = 4;
	protected static int greatblood = 3;
	protected static int goodblood = 2;
	protected static int badblood = 20;
	protected static int missblood = 30;
	protected static int plus = 0;
	//combo score data
	protected static int perfectscore = 10;
	protected static int greattscore = 8;
	protected static int goodscore = 6;
	protected static int scorefix = 3;
	//judge timing range
	protected static float perfectrange = 25;
	/**
	 * The windows nest and are computed once at class load: perfect is 25, great is 25 + 20 = 45,
	 * and good is 45 + 15 = 60. Assigning perfectrange later does not move the other two.
	 */
	protected static float greatrange = perfectrange + 20;
	protected static float goodrange = greatrange + 15;
	//version file download link
	protected static String[] versionurl = {"https://od.lk/s/MV8xNDEyMjYxMTVf/RN_ver.json","http://rn-mirror1.example/RN/RN_ver.json",
		"http://rn-mirror2.example/RN/RN_ver.json","http://rn-mirror3.example/RN/RN_ver.json","http://rn-mirror4.example/RN/RN_ver.json",
		"http://rn-server.example/RN/RN_ver.json","http://rn-mirror5.example/RN/RN_ver.json"};
	
	
	/**
	 * Redownload zeroes all four of these counters, including hostnumber. downloadbarfloat is
	 * zeroed only by reset.
	 */
	protected static int versionnum = 0;//server:music ver
	protected static int detailnum = 0;//server:RNgameDetail ver
	protected static int downloadnum = 0;//server:download ver
	protected static int hostnumber = 0;//server:connect host number
	protected static float downloadbarfloat = 0;//download progress
	public static String SEASON = "season0";//server:RN season number
	protected static int skin = 0;
	protected static int point = 0;
	protected static int pl = 0;//if whos login
	protected static int badp = 0;//choose bad music
	protected static int goodp = 0;//choose good music
	protected static int evaluate = 0;//record best evaluate
	/**
	 * Each entry is a map. Redownload empties every map before emptying the list, so any other
	 * holder of one of these maps also sees it empty.
	 */
	protected static ArrayList<HashMap<String, String>> googleid = new ArrayList<HashMap<String, String>>();//google identity
	protected static ArrayList<Boolean> newsoundcode = new ArrayList<Boolean>();
	
	
	protected static float beat = 0;
	protected static int matter = 0;// music folder number
	protected static int ttb = 0;//timing to bar height
	protected static int start = 0;//start music number
	protected static int delay = 0;//judge timing delay count
	protected static float percent = 0;//percent at scrollview
	protected static boolean autoplay = false;//autoplay check
	protected static String soundname = "";//select music name
	/**
	 * Retry, reset and redownload never restore HD, so its value survives all three.
	 */
	protected static String HD = "720";
	
	/*==selectbackground==*/
	public static int musicID = 0;//music id
	/**
	 * Only redownload sets mode back to "normal", as it does musicID and version; retry and reset
	 * keep the current difficulty.
	 */
	protected static String mode = "normal";//music difficulty
	protected static int version = 0;//choose music version number
	
	/*==in play==*/
	/*==judge parameter==*/
	protected static int combo = 0;
	/**
	 * Judge counters for the current play. Retry and reset both zero them, together with combo,
	 * score and maxcombo.
	 */
	protected static int perfect = 0;
	protected static int great = 0;
	protected static int good = 0;
	protected static int bad = 0;
	protected static int miss = 0;
	protected static int score = 0;
	protected static int maxcombo = 0;
	
	
	/**
	 * Retry and reset clear gameover, only reset sets showsp back to true, and none of the three
	 * methods touch signin.
	 */
	protected static boolean gameover = false;
	protected static boolean signin = false;
	protected static boolean showsp = true;
	
	/**
	 * Paired with SEASON, which starts as "season0"; redownload resets both together, to 0 and
	 * "season0", so keep them in step when changing either.
	 */
	public static int season = 0;
	
/*==json array list==*/
	protected static ArrayList<String> gamedetail = new ArrayList<String>();
	protected static ArrayList<String> host = new ArrayList<String>();
	protected static ArrayList<String> freehost = new ArrayList<String>();
	protected static ArrayList<String> payhost = new ArrayList<String>();
	protected static ArrayList<String> RNseason = new ArrayList<String>();
	public static ArrayList<ArrayList<String>> musicname = new ArrayList<ArrayList<String>>();
	protected static ArrayList<String> url = new ArrayList<String>();
	protected static ArrayList<String> folder = new ArrayList<String>();
	protected static ArrayList<ArrayList<Integer>> easy = new ArrayList<ArrayList<Integer>>();
	protected static ArrayList<ArrayList<Integer>> normal = new ArrayList<ArrayList<Integer>>();
	protected static ArrayList<ArrayList<Integer>> hard = new ArrayList<ArrayList<Integer>>();
	protected static ArrayList<Integer> Timer = new ArrayList<Integer>();
	protected static ArrayList<Float> time = new ArrayList<Float>();
	protected static ArrayList<Integer> Hits = new ArrayList<Integer>();
	protected static ArrayList<Integer> hit = new ArrayList<Integer>();
	protected static ArrayList<ArrayList<String>> mv480_md5 = new ArrayList<ArrayList<String>>();
	protected static ArrayList<ArrayList<String>> mv720_md5 = new ArrayList<ArrayList<String>>();
	protected static ArrayList<ArrayList<String>> easy_xml_md5 = new ArrayList<ArrayList<String>>();
	protected static ArrayList<ArrayList<String>> normal_xml_md5 = new ArrayList<ArrayList<String>>();
	protected static ArrayList<ArrayList<String>> hard_xml_md5 = new ArrayList<ArrayList<String>>();
	protected static ArrayList<String> data_md5 = new ArrayList<String>();


	protected static ArrayList<ArrayList<String>> timetext = new ArrayList<ArrayList<String>>();
	protected static ArrayList<ArrayList<String>> sblsize = new ArrayList<ArrayList<String>>();
	protected static ArrayList<ArrayList<String>> qelsize = new ArrayList<ArrayList<String>>();
	protected static ArrayList<ArrayList<Boolean>> easyunlock = new ArrayList<ArrayList<Boolean>>();
	protected static ArrayList<ArrayList<Boolean>> normalunlock = new ArrayList<ArrayList<Boolean>>();
	protected static ArrayList<ArrayList<Boolean>> hardunlock = new ArrayList<ArrayList<Boolean>>();
	protected static ArrayList<Boolean> speasyunlock = new ArrayList<Boolean>();
	protected static ArrayList<Boolean> spnormalunlock = new ArrayList<Boolean>();
	protected static ArrayList<Boolean> sphardunlock = new ArrayList<Boolean>();
	protected static ArrayList<ArrayList<float[]>> location = new ArrayList<ArrayList<float[]>>();
	
	/**
	 * Unlike the rest, these are instance fields, so each PublicData object has its own copy and
	 * the static reset methods never touch them.
	 */
	protected int hpmin = 30;
	
	//random mode
	protected boolean randommode = false;
	
/*==json parameter==*/
	//json parser
	public static JSONParser jsonParser = new JSONParser();
	
	//device uuid
	protected static String deviceUuid;
	protected static String olddeviceUuid;
	//check temp file url
	public static String checkurl = "https://rn-server.example/RhythmNicoloid/check.php";
	//put new data to server url
	public static String inserturl = "https://rn-server.example/RhythmNicoloid/create.php";
	//update data to server url
	public static String updateurl = "https://rn-server.example/RhythmNicoloid/update.php";
	
	
	/**
	 * Prepares a replay of the same song. It zeroes the judge counters, score, combo and evaluate,
	 * empties Timer, time, Hits and hit, and restores hp and gameover. It leaves soundname,
	 * musicID, mode and the server lists untouched.
	 */
	protected static void retry(){//play retry
		combo = 0;
		perfect = 0;
		great = 0;
		good = 0;
		bad = 0;
		miss = 0;
		score = 0;
		maxcombo = 0;
		evaluate = 0;
		time.clear();
		Timer.clear();
		Hits.clear();
		hit.clear();
		hp = 375;
		gameover = false;
	}
	/**
	 * Does everything retry does, and also zeroes selection and progress values such as soundname,
	 * start, matter, beat, delay and downloadbarfloat, and sets showsp to true. It keeps musicID,
	 * mode, version and the server lists.
	 */
	protected static void reset(){//reset some parameter
		gameover = false;
		showsp = true;
		point = 0;
		pl = 0;
		badp = 0;
		goodp = 0;
		evaluate = 0;
		downloadbarfloat = 0;
		delay = 0;
		beat = 0;
		matter = 0;
		ttb = 0;
		start = 0;
		soundname = "";
		combo = 0;
		perfect = 0;
		great = 0;
		good = 0;
		bad = 0;
		miss = 0;
		score = 0;
		maxcombo = 0;
		time.clear();
		Timer.clear();
		Hits.clear();
		hit.clear();
		hp = 375;
	}
	/**
	 * Returns the server-derived data to its starting values. It zeroes the version counters and
	 * season and empties the host and detail lists. Then it clears the inner lists it loops over
	 * before clearing their outer lists.
	 */
	protected static void redownload(){
		
		PublicData.scorefix = 3;
		//season number
		SEASON = "season0";
		PublicData.season = 0;
		//version number
		versionnum = 0;
		//other detail number
		detailnum = 0;
		downloadnum = 0;
		hostnumber = 0;
		
		PublicData.gamedetail.clear();
		PublicData.host.clear();
		PublicData.freehost.clear();
		PublicData.payhost.clear();
		//difficulty mode
		PublicData.mode = "normal";
		
		/*ArrayList , String*/
		PublicData.RNseason.clear();
		/*ArrayList<ArrayList, String>*/
		for(int i = 0;i < PublicData.musicname.size();i++){
			// Clearing an inner list empties the list object itself, so a reference to it kept
			// elsewhere also sees it empty; clearing only the outer list would leave such
			// references filled.
			PublicData.musicname.get(i).clear();
		}
		//480 video size (MB)
		for(int i = 0;i < PublicData.sblsize.size();i++){
			PublicData.sblsize.get(i).clear();
		}
		for(int i = 0;i < PublicData.timetext.size();i++){
			PublicData.timetext.get(i).clear();
		}
		//720 video size (MB)
		for(int a = 0;a < PublicData.qelsize.size();a++){
			PublicData.qelsize.get(a).clear();
		}
		//md5 file authentication
		for(int i = 0;i < PublicData.mv480_md5.size();i++){
			PublicData.mv480_md5.get(i).clear();
		}
		for(int i = 0;i < PublicData.mv720_md5.size();i++){
			PublicData.mv720_md5.get(i).clear();
		}
		for(int i = 0;i < PublicData.easyunlock.size();i++){
			PublicData.easyunlock.get(i).clear();
		}
		for(int i = 0;i < PublicData.normalunlock.size();i++){
			PublicData.normalunlock.get(i).clear();
		}
		for(int i = 0;i < PublicData.hardunlock.size();i++){
			PublicData.hardunlock.get(i).clear();
		}
		for(int i = 0;i < PublicData.easy_xml_md5.size();i++){
			PublicData.easy_xml_md5.get(i).clear();
		}
		for(int i = 0;i < PublicData.normal_xml_md5.size();i++){
			PublicData.normal_xml_md5.get(i).clear();
		}
		for(int i = 0;i < PublicData.hard_xml_md5.size();i++){
			PublicData.hard_xml_md5.get(i).clear();
		}
		for(int i = 0;i < PublicData.googleid.size();i++){
			PublicData.googleid.get(i).clear();
		}
		for(int i = 0;i < location.size();i++){
			location.get(i).clear();
		}
		
		/*ArrayList, Boolean*/
		speasyunlock.clear();
		spnormalunlock.clear();
		sphardunlock.clear();
		
		// Location is emptied only after its inner lists were cleared; reversing these two steps
		// would leave the loop above nothing to visit.
		location.clear();
		
		//sign in data clear
		PublicData.googleid.clear();
		PublicData.easyunlock.clear();
		PublicData.normalunlock.clear();
		PublicData.hardunlock.clear();
		//music list Wipe
		PublicData.musicname.clear();
		//480 video size (MB)
		PublicData.sblsize.clear();
		//time data Wipe
		PublicData.timetext.clear();
		//720 video size (MB)
		PublicData.qelsize.clear();
		//clear play game line list
		PublicData.url.clear();
		PublicData.folder.clear();
		PublicData.easy.clear();
		PublicData.normal.clear();
		PublicData.hard.clear();
		//clear md5
		PublicData.mv480_md5.clear();
		PublicData.mv720_md5.clear();
		PublicData.easy_xml_md5.clear();
		PublicData.normal_xml_md5.clear();
		PublicData.hard_xml_md5.clear();
		PublicData.data_md5.clear();

		//local version
		version = 0;
		//select music id
		musicID = 0;
	}
	
}
