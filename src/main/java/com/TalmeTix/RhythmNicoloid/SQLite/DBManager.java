/*
 * Keeps the game's save data in an SQLite file in a hidden folder on external storage, and offers
 * create, insert, update, count and lookup calls on it. sethelper opens one connection and stores
 * it in static fields, so every instance shares it, and sethelper must run before any other
 * method. The season tables hold per-song scores and unlock flags for easy, normal and hard. The
 * activate, data and special tables hold season activation, a data id and per-mode values. Many
 * calls take their table from PublicData.SEASON, which must name an existing table when they run.
 */
package com.TalmeTix.RhythmNicoloid.SQLite;

import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import com.TalmeTix.RhythmNicoloid.PublicData;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DBManager extends ContextWrapper{
	
	/**
	 * Static, so every DBManager shares the helper and connection set by the most recent sethelper
	 * call.
	 */
	private static DBHelper helper;
	private static SQLiteDatabase db;
	
	public DBManager(Context base) {
		super(base);
	}
	
	public void sethelper(){
		// Passing this wrapper as the context means the helper's file lookup can reach the
		// getDatabasePath override below.
		helper = new DBHelper(this);
		db = helper.getWritableDatabase();
	}
	/** 覆写项，指定路径 **/
    @Override
    public File getDatabasePath(String name) {
        /* 判断SD卡是否存在 */
        boolean sdExist = android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState());   
        // Returns null when external storage is not mounted, so no database file can be resolved.
        if (!sdExist) {
            Log.e("SD卡管理：", "SD卡不存在，请加载SD卡");
            return null;
        } else {
			File sdDir = Environment.getExternalStorageDirectory(); // 获取SD卡根目录
            // The folder sits under the storage root, for example
            // <root>/.01GAME_Data/.system/<name>.
            String dbDir = sdDir.getAbsolutePath() + "/.01GAME_Data/.system"; // 数据库所在目录
            String dbPath = dbDir + "/" + name; // 数据库路径
            /* 判断目录是否存在，不存在则创建该目录 */
            File dirFile = new File(dbDir);
            // mkdirs is not checked; if it fails, createNewFile below throws IOException, which is
            // caught, and null is returned.
            if (!dirFile.exists()){
                dirFile.mkdirs();
			}
            /* 判断该数据库文件是否存在，不存在则创建该文件 */
			File dbFile = new File(dbPath);
			boolean isFileCreateSuccess=false;
			// An empty file is created ahead of time; SQLite opens a zero-length file as a new,
			// empty database.
			if (!dbFile.exists())
			{
				try
				{
					isFileCreateSuccess = dbFile.createNewFile();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
			else
			{
				// An existing file is reused as is, so saved data survives restarts.
				isFileCreateSuccess = true;
			}
			// 返回数据库文件对象
			if(isFileCreateSuccess)
				return dbFile;
			else
				return null;
        }   
    }
	/**
	* 覆写openOrCreateDatabase：context的方法，打开SDCard目录上的数据库，
	*/
	@Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode,
											   SQLiteDatabase.CursorFactory factory) {
        // Opens the file resolved by getDatabasePath rather than the app's default database
        // folder, with no cursor factory.
        return SQLiteDatabase.openOrCreateDatabase(
			this.getDatabasePath(name), null);
    }
	/**
	* 覆写openOrCreateDatabase：context的方法，打开SDCard目录上的数据库，
	*/
	@Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode,
											   SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        // Same as the three-argument form; the error handler is not passed on.
        return SQLiteDatabase.openOrCreateDatabase(this.getDatabasePath(name), null);
    }
	public void exectable(int seasonname){
		// The CREATE statement comes from DBHelper.seasonTable, keyed by the season number.
		db.execSQL(DBHelper.seasonTable(seasonname));
	}
	public void execactivate(){
		db.execSQL(DBHelper.ACTIVATE_TABLE);
	}
	public void execdata(){
		// IF NOT EXISTS makes repeat calls do nothing once the table exists.
		db.execSQL("CREATE TABLE IF NOT EXISTS data(_id INTEGER PRIMARY KEY AUTOINCREMENT, data_id varchar(20))");
	}
	public void execspecial(){
		db.execSQL(DBHelper.SPECIAL_TABLE);
	}
	/** 插入所有数据*/
	public void add(List<Database> datas) {
		// One transaction for the whole list: if any insert throws, setTransactionSuccessful is
		// skipped and endTransaction rolls every row back.
		db.beginTransaction();
		try {
			for (Database data : datas) {
				// No column list, so the values must follow the table's column order; the leading
				// null lets SQLite assign _id.
				db.execSQL("INSERT INTO " +PublicData.SEASON+  " VALUES(null, ?, ?, ?, ?, ?, ?, ?)",new Object[]{data.name,
						data.easyscore,
						data.normalscore,
						data.hardscore
						,data.easyunlock,
						data.normalunlock,
						data.hardunlock});
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
	public void activate(List<Database> datas) {
		db.beginTransaction();
		try {
			for (Database data : datas) {
				// Each row is the season name plus its activate value; _id is assigned by SQLite.
				db.execSQL("INSERT INTO activate VALUES(null, ?, ?)",new Object[]{data.season
						,data.activate});
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
	public void data_id(List<Database> datas) {
		db.beginTransaction();
		try {
			for (Database data : datas) {
				db.execSQL("INSERT INTO data VALUES(null, ?)",new Object[]{data.dataID});
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
	public void special(List<Database> datas) {
		db.beginTransaction();
		try {
			for (Database data : datas) {
				// Twelve values: the mode key, then sp0 to sp10 in column order.
				db.execSQL("INSERT INTO special VALUES(null, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",new Object[]{data.sp_mode
						,data.sp0
						,data.sp1
						,data.sp2
						,data.sp3
						,data.sp4
						,data.sp5
						,data.sp6
						,data.sp7
						,data.sp8
						,data.sp9
						,data.sp10});
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
	/** 修改所有数据 */
	public void updateall(String seasontb, Database data,int _id) {
		ContentValues cv = new ContentValues();  
		cv.put("name", data.name);
		cv.put("easyscore", data.easyscore);
		cv.put("normalscore", data.normalscore);
		cv.put("hardscore", data.hardscore);
		cv.put("easyunlock", data.easyunlock);
		cv.put("normalunlock", data.normalunlock);
		cv.put("hardunlock", data.hardunlock);
		// The table name is "season" plus seasontb, and _id is shifted by one to match SQLite's
		// 1-based ids; for example seasontb "2" with _id 0 updates row 1 of season2.
		db.update("season" + seasontb, cv, "_id = ?", new String[]{String.valueOf(_id+1)});
	}
	/** 修改dataid */
	public void updateuuuid(Database data,int _id) {
		ContentValues cv = new ContentValues();  
		cv.put("data_id", data.dataID);
		// Unlike updateall, _id is used as given, with no +1.
		db.update("data", cv, "_id = ?", new String[]{String.valueOf(_id)});
	}
	/** 修改名字 */
	public void updatename(String seasontb, Database data,int _id) {
		ContentValues cv = new ContentValues();  
		cv.put("name", data.name);
		db.update("season" + seasontb, cv, "_id = ?", new String[]{String.valueOf(_id)});
	}
	/** 修改季节激活状态 */
	public void updateactivate(Database data) {
		ContentValues cv = new ContentValues();  
		cv.put("activate", data.activate);
		// Matches on the season text, so every row whose season equals data.season is changed.
		db.update("activate", cv, "season = ?", new String[]{data.season});
	}
	/** 修改分数 */
	public void updateeasyscore(Database data) {
		ContentValues cv = new ContentValues();  
		cv.put("easyscore", data.easyscore);
		// Matches by song name in the current season table; if names repeat, every matching row
		// gets the new score.
		db.update(PublicData.SEASON, cv, "name = ?", new String[]{data.name});
	}
	public void updatenormalscore(Database data) {
		ContentValues cv = new ContentValues();  
		cv.put("normalscore", data.normalscore);
		db.update(PublicData.SEASON, cv, "name = ?", new String[]{data.name});
	}
	public void updatehardscore(Database data) {
		ContentValues cv = new ContentValues();  
		cv.put("hardscore", data.hardscore);
		db.update(PublicData.SEASON, cv, "name = ?", new String[]{data.name});
	}
	/** 修改解锁情况 */
	public void updateeasyunlock(Database data, int id) {
		ContentValues cv = new ContentValues();  
		cv.put("easyunlock", data.easyunlock);
		// id is the row's _id as stored, with no offset.
		db.update(PublicData.SEASON, cv, "_id = ?", new String[]{String.valueOf(id)});
	}
	public void updatenormalunlock(Database data, int id) {
		ContentValues cv = new ContentValues();  
		cv.put("normalunlock", data.normalunlock);
		db.update(PublicData.SEASON, cv, "_id = ?", new String[]{String.valueOf(id)});
	}
	public void updatehardunlock(Database data, int id) {
		ContentValues cv = new ContentValues();  
		cv.put("hardunlock", data.hardunlock);
		db.update(PublicData.SEASON, cv, "_id = ?", new String[]{String.valueOf(id)});
	}
	/** 按指定表名修改解锁情况 */
	public void updateeasyunlock(String seasontb, Database data,int _id) {
		ContentValues cv = new ContentValues();  
		cv.put("easyunlock", data.easyunlock);
		// seasontb is the full table name here, whereas updateall adds the "season" prefix itself.
		db.update(seasontb, cv, "_id = ?", new String[]{String.valueOf(_id)});
	}
	public void updatenormalunlock(String seasontb, Database data,int _id) {
		ContentValues cv = new ContentValues();  
		cv.put("normalunlock", data.normalunlock);
		db.update(seasontb, cv, "_id = ?", new String[]{String.valueOf(_id)});
	}
	public void updatehardunlock(String seasontb, Database data,int _id) {
		ContentValues cv = new ContentValues();  
		cv.put("hardunlock", data.hardunlock);
		db.update(seasontb, cv, "_id = ?", new String[]{String.valueOf(_id)});
	}
	/** 修改SPECIAL*/
	public void updatesp0(String mode, Database data) {
		ContentValues cv = new ContentValues();  
		cv.put("sp0", data.sp0);
		// The row is picked by data.sp_mode; only column sp0 is written.
		db.update("special", cv, "mode = ?", new String[]{data.sp_mode});
	}
	public void updatesp1(String mode, Database data) {
		ContentValues cv = new ContentValues();  
		cv.put("sp1", data.sp1);
		db.update("special", cv, "mode = ?", new String[]{data.sp_mode});
	}
	public void updatesp2(String mode, Database data) {
		ContentValues cv = new ContentValues();  
		cv.put("sp2", data.sp2);
		db.update("special", cv, "mode = ?", new String[]{data.sp_mode});
	}
	public void updatesp3(String mode, Database data) {
		ContentValues cv = new ContentValues();  
		cv.put("sp3", data.sp3);
		db.update("special", cv, "mode = ?", new String[]{data.sp_mode});
	}
	public void updatesp4(String mode, Database data) {
		ContentValues cv = new ContentValues();  
		cv.put("sp4", data.sp4);
		db.update("special", cv, "mode = ?", new String[]{data.sp_mode});
	}
	public void updatesp5(String mode, Database data) {
		ContentValues cv = new ContentValues();  
		cv.put("sp5", data.sp5);
		db.update("special", cv, "mode = ?", new String[]{data.sp_mode});
	}
	public void updatesp6(String mode, Database data) {
		ContentValues cv = new ContentValues();  
		cv.put("sp6", data.sp6);
		db.update("special", cv, "mode = ?", new String[]{data.sp_mode});
	}
	public void updatesp7(String mode, Database data) {
		ContentValues cv = new ContentValues();  
		cv.put("sp7", data.sp7);
		db.update("special", cv, "mode = ?", new String[]{data.sp_mode});
	}
	public void updatesp8(String mode, Database data) {
		ContentValues cv = new ContentValues();  
		cv.put("sp8", data.sp8);
		db.update("special", cv, "mode = ?", new String[]{data.sp_mode});
	}
	public void updatesp9(String mode, Database data) {
		ContentValues cv = new ContentValues();  
		cv.put("sp9", data.sp9);
		db.update("special", cv, "mode = ?", new String[]{data.sp_mode});
	}
	public void updatesp10(String mode, Database data) {
		ContentValues cv = new ContentValues();  
		cv.put("sp10", data.sp10);
		db.update("special", cv, "mode = ?", new String[]{data.sp_mode});
	}
	/**
     * 判断某张表是否存在
     *
     * @param tabName 表名
     * @return 表存在时为true
     */
    public boolean getresult(String tabName) {
		boolean result = false;
        // A null name returns false before any query runs.
        if (tabName == null) {
			return false;
        }
        Cursor cursor = null;
        try {
            // Counts sqlite_master entries of type table with this name; the name is trimmed, so "
            // season1 " checks season1.
            String sql = "select count(*) as c from sqlite_master where type ='table' and name = ? ";
            cursor = db.rawQuery(sql, new String[]{tabName.trim()});
            // A count of zero, or no row at all, leaves result false.
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    result = true;
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
			}
		}
		return result;
	}
	/** 删除旧数据 */
	public void deletaOldData(Database data) {
		// Deletes rows of the current season table whose activate column is at least
		// data.activate.
		db.delete(PublicData.SEASON, "activate >= ?", new String[]{String.valueOf(data.activate)});
	}
	/** 删除所有表 */
	public void deletaAllData() {
		// Drops fifteen tables in order with no IF EXISTS: if one is missing, execSQL throws and
		// the drops after it do not run.
		db.execSQL("DROP TABLE data");
		db.execSQL("DROP TABLE activate");
		db.execSQL("DROP TABLE special");
		db.execSQL("DROP TABLE season0");
		db.execSQL("DROP TABLE season1");
		db.execSQL("DROP TABLE season2");
		db.execSQL("DROP TABLE season3");
		db.execSQL("DROP TABLE season4");
		db.execSQL("DROP TABLE season5");
		db.execSQL("DROP TABLE season6");
		db.execSQL("DROP TABLE season7");
		db.execSQL("DROP TABLE season8");
		db.execSQL("DROP TABLE season9");
		db.execSQL("DROP TABLE season10");
		db.execSQL("DROP TABLE season11");
	}
	/** 查询全表读取数据*/
	public List<Database> query() {
		ArrayList<Database> datas = new ArrayList<Database>();
		Cursor c = db.rawQuery("SELECT * FROM " + PublicData.SEASON, null);
		while (c.moveToNext()) {
			Database data = new Database();
			// Columns are looked up by name, so the read does not depend on column order.
			data._id = c.getInt(c.getColumnIndex("_id"));
			data.name = c.getString(c.getColumnIndex("name"));
			data.easyscore = c.getInt(c.getColumnIndex("easyscore"));
			data.normalscore = c.getInt(c.getColumnIndex("normalscore"));
			data.hardscore = c.getInt(c.getColumnIndex("hardscore"));
			data.easyunlock = c.getInt(c.getColumnIndex("easyunlock"));
			data.normalunlock = c.getInt(c.getColumnIndex("normalunlock"));
			data.hardunlock = c.getInt(c.getColumnIndex("hardunlock"));

			datas.add(data);
		}
		c.close();
		return datas;
	}
	/** 查询data行数*/
	public int getdatacount() {
		int count = 0;
		Cursor data = db.rawQuery("SELECT * FROM data", null);
		// Counts by fetching every row of data.
		count = data.getCount();
		data.close();
		return count;
	}
	/** 查询data_id*/
	public String getdataid() {
		Cursor data = db.rawQuery("SELECT data_id FROM data", null);
		// The data table must hold at least one row; otherwise getString throws. Only the first
		// row's data_id is returned.
		data.moveToFirst();
		String did=data.getString(0);
		data.close();
		return did;
	}
	/** 查询activate行数*/
	public int queryActivateCursor() {
		int count = 0;
		Cursor c = db.rawQuery("SELECT * FROM activate", null);
		c.moveToFirst();
		// getCount gives the number of activate rows; moving to the first row does not change it.
		count = c.getCount();
		c.close();
		return count;
	}
	/** 查询special行数*/
	public int querySpecialCount() {
		Cursor c = db.rawQuery("SELECT * FROM special", null);
		// Returns the number of special rows, zero when empty.
		int count = c.getCount();
		c.close();
		return count;
	}
	/** 查询当前所有歌曲行数*/
	public int queryTheCursor() {
		int count = 0;
		Cursor c = db.rawQuery("SELECT * FROM " + PublicData.SEASON, null);
		c.moveToFirst();
		// Row count of the season table named by PublicData.SEASON.
		count = c.getCount();
		c.close();
		return count;
	}
	//////////*********************------季节数据表------********************//////////
	/** 获取不同组的歌名*/
	public String getname(int tabnum, int name_id) {
		// tabnum picks the table and name_id is zero-based; tabnum 1 with name_id 4 reads the row
		// with _id 5 in season1. The row must exist, or getString throws.
		Cursor namedata = db.rawQuery("SELECT name FROM season"+String.valueOf(tabnum)+" where _id='" + String.valueOf(name_id+1) + "'", null);
		namedata.moveToFirst();
		String name = namedata.getString(0);
		namedata.close();
		return name;
	}
	//////////*********************------季节激活------********************//////////
	/** 查询季节的激活状态*/
	public int queryIsActivate(int seasontab) {
		int IA = 0;
		// The key is built as "season" plus the number, for example 3 gives 'season3'; a row for
		// it must exist, or getInt throws.
		Cursor A = db.rawQuery("SELECT activate FROM activate where season='season" + String.valueOf(seasontab) + "'", null);
		A.moveToFirst();
		IA = A.getInt(0);
		A.close();
		return IA;
	}
    //////////*********************------季节数据表{单元}------********************//////////
	 /** 查询当前歌曲对应的分数*/
	public String queryEasyscoreCursor() {
		String escore = null;
		// The song name comes from PublicData.musicname, indexed by PublicData.season, then
		// PublicData.musicID. The score is read as text from the first matching row.
		Cursor score = db.rawQuery("SELECT easyscore FROM " + PublicData.SEASON + " where name=?", new String[]{PublicData.musicname.get(PublicData.season).get(PublicData.musicID)});
		score.moveToFirst();
		escore = score.getString(0);
		score.close();
		return escore;
	}
	public String queryNormalscoreCursor() {
		String nscore = null;
		Cursor score = db.rawQuery("SELECT normalscore FROM " + PublicData.SEASON + " where name=?", new String[]{PublicData.musicname.get(PublicData.season).get(PublicData.musicID)});
		score.moveToFirst();
		nscore = score.getString(0);
		score.close();
		return nscore;
	}
	public String queryHardscoreCursor() {
		String hscore = null;
		Cursor score = db.rawQuery("SELECT hardscore FROM " + PublicData.SEASON + " where name=?", new String[]{PublicData.musicname.get(PublicData.season).get(PublicData.musicID)});
		score.moveToFirst();
		hscore = score.getString(0);
		score.close();
		return hscore;
	}
	/** 查询指定歌曲对应的解锁情况*/
	public int queryEasyUnlockCursor(int tab, int musicID) {
		int EU = 0;
		// tab selects both the table (season<tab>) and the name list in PublicData.musicname, and
		// musicID indexes that list. A matching row must exist.
		Cursor A = db.rawQuery("SELECT easyunlock FROM season" + String.valueOf(tab) + " where name=?", new String[]{PublicData.musicname.get(tab).get(musicID)});
		A.moveToFirst();
		EU = A.getInt(0);
		A.close();
		return EU;
	}
	public int queryNormalUnlockCursor(int tab, int musicID) {
		int NU = 0;
		Cursor A = db.rawQuery("SELECT normalunlock FROM season" + String.valueOf(tab) + " where name=?", new String[]{PublicData.musicname.get(tab).get(musicID)});
		A.moveToFirst();
		NU = A.getInt(0);
		A.close();
		return NU;
	}
	public int queryHardUnlockCursor(int tab, int musicID) {
		int HU = 0;
		Cursor A = db.rawQuery("SELECT hardunlock FROM season" + String.valueOf(tab) + " where name=?", new String[]{PublicData.musicname.get(tab).get(musicID)});
		A.moveToFirst();
		HU = A.getInt(0);
		A.close();
		return HU;
	}
	/////////*************SPECIAL********************//////////
	/** 查询指定模式对应的特殊数据*/
	public int querySPECIALCursor(String mode, int sp) {
		int A = 0;
		// sp picks the column, for example 4 reads sp4; only the first row for the mode is used.
		Cursor cursor = db.rawQuery("SELECT sp" + String.valueOf(sp) + " FROM special where mode=?", new String[]{mode});
		cursor.moveToFirst();
		A = cursor.getInt(0);
		cursor.close();
		return A;
	}
	/** 关闭*/
	public void closeDB(){
		// Closes the shared static connection, so every instance needs sethelper again before
		// further calls.
		db.close();
	}
}
