/*
 * Plain row holder passed both ways to DBManager, used for four kinds of row: season songs, season
 * activation, the data id and special values. Each constructor fills the fields for one kind; the
 * other fields keep their defaults of null or 0.
 */
package com.TalmeTix.RhythmNicoloid.SQLite;

public class Database {

    public String name;
	
    public String season;
	
	public String dataID;
	
    public int easyscore;

    public int normalscore;

    public int hardscore;

    public int easyunlock;

    public int normalunlock;
	
    public int hardunlock;
	
	public int activate;
	
	public String sp_mode;
	
	public int sp0;
	
	public int sp1;
	
	public int sp2;
	
	public int sp3;
	
	public int sp4;
	
	public int sp5;
	
	public int sp6;
	
	public int sp7;
	
	public int sp8;
	
	public int sp9;
	
	public int sp10;
	
	/**
	 * Filled only by DBManager.query; the insert methods pass null for the id column instead of
	 * this field.
	 */
	public int _id;
	
	public Database(){
		
	}
	
	public Database(String name, int easyscore, int normalscore, int hardscore, int easyunlock, int normalunlock, int hardunlock){
		this.name = name;
		this.easyscore = easyscore;
		this.normalscore = normalscore;
		this.hardscore = hardscore;
		this.easyunlock = easyunlock;
		this.normalunlock = normalunlock;
		this.hardunlock = hardunlock;
	}

	public Database(String season, int activate){
		this.season = season;
		this.activate = activate;
	}
	
	public Database(String data_id){
		this.dataID = data_id;
	}
	
	public Database(String sp_mode, int sp0, int sp1, int sp2, int sp3, int sp4, int sp5, int sp6, int sp7, int sp8, int sp9, int sp10){
		this.sp_mode = sp_mode;
		this.sp0 = sp0;
		this.sp1 = sp1;
		this.sp2 = sp2;
		this.sp3 = sp3;
		this.sp4 = sp4;
		this.sp5 = sp5;
		this.sp6 = sp6;
		this.sp7 = sp7;
		this.sp8 = sp8;
		this.sp9 = sp9;
		this.sp10 = sp10;
	}
	
}
