/*
 * Holds a set of display strings, each in a private String field with its own setter and getter.
 * The class sets nothing itself, so each getter returns null until its setter has been called.
 * After that, it returns the last value passed in, unchecked.
 */
package com.TalmeTix.RhythmNicoloid;

public class StringText {

	/**
	 * rank and ranking are separate fields with separate setters, so setting one leaves the other
	 * unchanged.
	 */
	private String rank;
	public void setrank(String rank){this.rank = rank;}
	public String getrank(){return rank;}
	private String locktitle;
	public void setlocktitle(String locktitle){this.locktitle = locktitle;}
	public String getlocktitle(){return locktitle;}
	private String mode;
	/**
	 * The setter for mode is setmod, not setmode; getmode reads the same field.
	 */
	public void setmod(String mode){this.mode = mode;}
	public String getmode(){return mode;}
	private String unlock;
	public void setunlock(String unlock){this.unlock = unlock;}
	public String getunlock(){return unlock;}
	private String gameover;
	public void setgameover(String gameover){this.gameover = gameover;}
	public String getgameover(){return gameover;}
	private String free;//free
	public void setfree(String free){this.free = free;}
	public String getfree(){return free;}
	private String season;
	public void setseason(String season){this.season = season;}
	public String getseason(){return season;}
	private String special;//special
	public void setspecial(String special){this.special = special;}
	public String getspecial(){return special;}
	private String score;
	public void setscore(String score){this.score = score;}
	public String getscore(){return score;}
	private String maxcombo;
	public void setmaxcombo(String maxcombo){this.maxcombo = maxcombo;}
	public String getmaxcombo(){return maxcombo;}
	private String perfect;
	public void setperfect(String perfect){this.perfect = perfect;}
	public String getperfect(){return perfect;}
	private String great;
	public void setgreat(String great){this.great = great;}
	public String getgreat(){return great;}
	private String good;
	public void setgood(String good){this.good = good;}
	public String getgood(){return good;}
	private String bad;
	public void setbad(String bad){this.bad = bad;}
	public String getbad(){return bad;}
	private String miss;
	public void setmiss(String miss){this.miss = miss;}
	public String getmiss(){return miss;}
	private String congratulations;
	public void setcongratulations(String congratulations){this.congratulations = congratulations;}
	public String getcongratulations(){return congratulations;}
	private String ranking;
	public void setranking(String ranking){this.ranking = ranking;}
	public String getranking(){return ranking;}
	private String howtoplay;
	public void sethowtoplay(String howtoplay){this.howtoplay = howtoplay;}
	public String gethowtoplay(){return howtoplay;}//how to play
	
	/**
	 * From here the setters are named differently from their getters: setnetwork pairs with
	 * getErrorNetwork, setsdcard with getErrorSdcard, setdownload with getErrorDownloadFailed,
	 * setcheck with getErrorCheckFailed, setdata with getErrorData and setcommunication with
	 * getErrorCommunication.
	 */
	private String error_network;
    public void setnetwork(String error_network){this.error_network = error_network;}
    public String getErrorNetwork(){return error_network;}
    private String error_sdcard;
    public void setsdcard(String error_sdcard){this.error_sdcard = error_sdcard;}
    public String getErrorSdcard(){return error_sdcard;}
    private String error_download_failed;
    public void setdownload(String error_download_failed){this.error_download_failed = error_download_failed;}
    public String getErrorDownloadFailed(){return error_download_failed;}
    private String error_check_failed;
    public void setcheck(String error_check_failed){this.error_check_failed = error_check_failed;}
    public String getErrorCheckFailed(){return error_check_failed;}
    private String error_data;
    public void setdata(String error_data){this.error_data = error_data;}
    public String getErrorData(){return error_data;}
    private String error_communication;
    public void setcommunication(String error_communication){this.error_communication = error_communication;}
    public String getErrorCommunication(){return error_communication;}//画面 error message
}
