/*
 * Opens the app's SQLite database through SQLiteOpenHelper and holds the schemas for its tables:
 * data, activate, special and twelve season tables numbered 0 to 11. onCreate makes only the data
 * table. The other CREATE strings are package-visible, and onUpgrade reuses them here. onUpgrade
 * rebuilds every table when the upgrade range includes version 2: it renames each table, recreates
 * it, copies the rows back and drops the renamed copy, then adds a column to the table named by
 * PublicData.SEASON. DATABASE_NAME must be assigned before the constructor runs, because it is
 * read at construction.
 */
package com.TalmeTix.RhythmNicoloid.SQLite;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.TalmeTix.RhythmNicoloid.PublicData;

public class DBHelper extends SQLiteOpenHelper{

	/**
	 * Static and not final, so it holds whatever was last assigned. The constructor reads it at
	 * that moment, and a null value makes SQLiteOpenHelper use an in-memory database that is not
	 * kept on disk.
	 */
	public static String DATABASE_NAME;
	/**
	 * SQLiteOpenHelper compares this with the version stored in the file. While it stays 1, the
	 * case 2 branch in onUpgrade cannot be reached, because the loop there only visits versions up
	 * to this value; it needs this raised to 2 or more.
	 */
	private static final int DATABASE_VERSION = 1;
	/** The schemas of the tables DBManager creates, which the upgrade recreates the same way. */
	static final String ACTIVATE_TABLE = "CREATE TABLE IF NOT EXISTS activate(_id INTEGER PRIMARY KEY AUTOINCREMENT, season varchar(20), activate INTEGER)";
	/**
	 * A mode plus eleven integer slots, sp0 to sp10. The upgrade's copy query for special lists
	 * these same twelve columns, so a column added here must also be added to that query to be
	 * carried across.
	 */
	static final String SPECIAL_TABLE = "CREATE TABLE IF NOT EXISTS special(_id INTEGER PRIMARY KEY AUTOINCREMENT, mode varchar(20), sp0 INTEGER, sp1 INTEGER, sp2 INTEGER, sp3 INTEGER, sp4 INTEGER, sp5 INTEGER, sp6 INTEGER, sp7 INTEGER, sp8 INTEGER, sp9 INTEGER, sp10 INTEGER)";

	/**
	 * Appends the number to the table name, so seasonTable(3) gives a statement for table season3.
	 * The calls here pass 0 to 11.
	 */
	static String seasonTable(int seasonname) {
		return "CREATE TABLE IF NOT EXISTS season"+String.valueOf(seasonname)+"(_id INTEGER PRIMARY KEY AUTOINCREMENT, name varchar(20), easyscore INTEGER, normalscore INTEGER, hardscore INTEGER, easyunlock INTEGER, normalunlock INTEGER, hardunlock INTEGER)";
	}

	/**
	 * Does not open the database. SQLiteOpenHelper opens it on the first getWritableDatabase or
	 * getReadableDatabase call, and calls onCreate or onUpgrade as needed.
	 */
	public DBHelper(Context context) {
		super(context,DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// A failing statement is printed and swallowed rather than thrown, so SQLiteOpenHelper
		// still records the version and treats the database as created.
		try {
			db.execSQL("CREATE TABLE IF NOT EXISTS data(_id INTEGER PRIMARY KEY AUTOINCREMENT, data_id varchar(20))");

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * SQLiteOpenHelper calls this inside a transaction when the stored version is below
	 * DATABASE_VERSION. An exception from any statement rolls back the whole upgrade and leaves
	 * the old version recorded.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Every version after oldVersion up to newVersion passes through the switch. Only
		// version 2 has steps, and all other values fall to default.
		for (int i = oldVersion + 1; i <= newVersion; i++) {
		// For example, moving from version 1 to 3 runs i = 2, which rebuilds the tables, and then
		// i = 3, which does nothing.
		switch (i) {
		case 2:
			// rename the old tables, recreate, then copy rows back from the renamed tables
			 db.execSQL("alter table data rename to tamp_data");
			 db.execSQL("alter table activate rename to tamp_activate");
			 db.execSQL("alter table special rename to tamp_special");
			 db.execSQL("alter table season0 rename to tamp_season0");
			 db.execSQL("alter table season1 rename to tamp_season1");
			 db.execSQL("alter table season2 rename to tamp_season2");
			 db.execSQL("alter table season3 rename to tamp_season3");
			 db.execSQL("alter table season4 rename to tamp_season4");
			 db.execSQL("alter table season5 rename to tamp_season5");
			 db.execSQL("alter table season6 rename to tamp_season6");
			 db.execSQL("alter table season7 rename to tamp_season7");
			 db.execSQL("alter table season8 rename to tamp_season8");
			 db.execSQL("alter table season9 rename to tamp_season9");
			 db.execSQL("alter table season10 rename to tamp_season10");
			 db.execSQL("alter table season11 rename to tamp_season11");
			 // This runs after all the renames, so the tables it creates do not clash with the old
			 // ones. The copy-back steps below read from the renamed tables.
			 onCreate(db);
			 // These recreate the tables with the same schemas that the copy queries below name
			 // column by column, so the new tables must have at least those columns.
			 db.execSQL(ACTIVATE_TABLE);
			 db.execSQL(SPECIAL_TABLE);
			 // s runs from 0 to 11 inclusive, which gives twelve tables and matches the twelve
			 // renamed season tables.
			 for (int s = 0; s <= 11; s++) {
				 db.execSQL(seasonTable(s));
			 }
			 // Each query builds one INSERT statement per old row from that row's values as SQL
			 // literals (quote() doubles an apostrophe and gives NULL for a null); a row with data_id
			 // abc yields insert into data (data_id)values ('abc'). The loop then runs those
			 // statements against the new table.
			 Cursor datacursor = db.rawQuery("select 'insert into data (data_id)values ('||quote(data_id)||')'  as insertSQL from tamp_data", null);
			  // Every copy leaves _id out of its column list, so the new table gives each copied
			  // row a fresh id instead of the old one. When the old table is empty, moveToFirst
			  // returns false, the loop is skipped, and the table is still dropped.
			  if (datacursor.moveToFirst()) {
			     do {
			         // The query returns just the one aliased column, insertSQL, whose text is the
			         // statement to run.
			         String insertSQL = datacursor.getString(datacursor.getColumnIndex("insertSQL"));
			         db.execSQL(insertSQL);
			     }while (datacursor.moveToNext());
			  }
			  // The cursor is closed before the drop below, so no query on the renamed table is
			  // still open when it is removed.
			  datacursor.close();
			  db.execSQL("drop table if exists tamp_data");
			  // quote() writes text in single quotes and numbers bare. A row with season spring
			  // and activate 1 yields insert into activate (season,activate)values ('spring',1).
			  Cursor activatecursor = db.rawQuery("select 'insert into activate (season,activate)values ('||quote(season)||','||quote(activate)||')'  as insertSQL from tamp_activate", null);
			  if (activatecursor.moveToFirst()) {
			     do {
			         String insertSQL = activatecursor.getString(activatecursor.getColumnIndex("insertSQL"));
			         db.execSQL(insertSQL);
			     }while (activatecursor.moveToNext());
			  }
			  activatecursor.close();
			  db.execSQL("drop table if exists tamp_activate");
			  // A row with mode m and every slot 0 yields insert into special
			  // (mode,sp0,...,sp10)values ('m',0,...,0), with all twelve values in column order.
			  Cursor specialcursor = db.rawQuery("select 'insert into special (mode,sp0,sp1,sp2,sp3,sp4,sp5,sp6,sp7,sp8,sp9,sp10)values ('||quote(mode)||','||quote(sp0)||','||quote(sp1)||','||quote(sp2)||','||quote(sp3)||','||quote(sp4)||','||quote(sp5)||','||quote(sp6)||','||quote(sp7)||','||quote(sp8)||','||quote(sp9)||','||quote(sp10)||')'  as insertSQL from tamp_special", null);
			  if (specialcursor.moveToFirst()) {
			     do {
			         String insertSQL = specialcursor.getString(specialcursor.getColumnIndex("insertSQL"));
			         db.execSQL(insertSQL);
			     }while (specialcursor.moveToNext());
			  }
			  specialcursor.close();
			  db.execSQL("drop table if exists tamp_special");
			  // The twelve season copies repeat one pattern with only the table number changed.
			  // name is written as quoted text, and the three scores and three unlock values as
			  // literals, so a change to the columns in seasonTable must be made in all twelve
			  // queries.
			  Cursor season0cursor = db.rawQuery("select 'insert into season0 (name,easyscore,normalscore,hardscore,easyunlock,normalunlock,hardunlock)values ('||quote(name)||','||quote(easyscore)||','||quote(normalscore)||','||quote(hardscore)||','||quote(easyunlock)||','||quote(normalunlock)||','||quote(hardunlock)||')'  as insertSQL from tamp_season0", null);
			  if (season0cursor.moveToFirst()) {
			     do {
			         String insertSQL = season0cursor.getString(season0cursor.getColumnIndex("insertSQL"));
			         db.execSQL(insertSQL);
			     }while (season0cursor.moveToNext());
			  }
			  season0cursor.close();
			  db.execSQL("drop table if exists tamp_season0");
			  Cursor season1cursor = db.rawQuery("select 'insert into season1 (name,easyscore,normalscore,hardscore,easyunlock,normalunlock,hardunlock)values ('||quote(name)||','||quote(easyscore)||','||quote(normalscore)||','||quote(hardscore)||','||quote(easyunlock)||','||quote(normalunlock)||','||quote(hardunlock)||')'  as insertSQL from tamp_season1", null);
			  if (season1cursor.moveToFirst()) {
			     do {
			         String insertSQL = season1cursor.getString(season1cursor.getColumnIndex("insertSQL"));
			         db.execSQL(insertSQL);
			     }while (season1cursor.moveToNext());
			  }
			  season1cursor.close();
			  db.execSQL("drop table if exists tamp_season1");
			  Cursor season2cursor = db.rawQuery("select 'insert into season2 (name,easyscore,normalscore,hardscore,easyunlock,normalunlock,hardunlock)values ('||quote(name)||','||quote(easyscore)||','||quote(normalscore)||','||quote(hardscore)||','||quote(easyunlock)||','||quote(normalunlock)||','||quote(hardunlock)||')'  as insertSQL from tamp_season2", null);
			  if (season2cursor.moveToFirst()) {
			     do {
			         String insertSQL = season2cursor.getString(season2cursor.getColumnIndex("insertSQL"));
			         db.execSQL(insertSQL);
			     }while (season2cursor.moveToNext());
			  }
			  season2cursor.close();
			  db.execSQL("drop table if exists tamp_season2");
			  Cursor season3cursor = db.rawQuery("select 'insert into season3 (name,easyscore,normalscore,hardscore,easyunlock,normalunlock,hardunlock)values ('||quote(name)||','||quote(easyscore)||','||quote(normalscore)||','||quote(hardscore)||','||quote(easyunlock)||','||quote(normalunlock)||','||quote(hardunlock)||')'  as insertSQL from tamp_season3", null);
			  if (season3cursor.moveToFirst()) {
			     do {
			         String insertSQL = season3cursor.getString(season3cursor.getColumnIndex("insertSQL"));
			         db.execSQL(insertSQL);
			     }while (season3cursor.moveToNext());
			  }
			  season3cursor.close();
			  db.execSQL("drop table if exists tamp_season3");
			  Cursor season4cursor = db.rawQuery("select 'insert into season4 (name,easyscore,normalscore,hardscore,easyunlock,normalunlock,hardunlock)values ('||quote(name)||','||quote(easyscore)||','||quote(normalscore)||','||quote(hardscore)||','||quote(easyunlock)||','||quote(normalunlock)||','||quote(hardunlock)||')'  as insertSQL from tamp_season4", null);
			  if (season4cursor.moveToFirst()) {
			     do {
			         String insertSQL = season4cursor.getString(season4cursor.getColumnIndex("insertSQL"));
			         db.execSQL(insertSQL);
			     }while (season4cursor.moveToNext());
			  }
			  season4cursor.close();
			  db.execSQL("drop table if exists tamp_season4");
			  Cursor season5cursor = db.rawQuery("select 'insert into season5 (name,easyscore,normalscore,hardscore,easyunlock,normalunlock,hardunlock)values ('||quote(name)||','||quote(easyscore)||','||quote(normalscore)||','||quote(hardscore)||','||quote(easyunlock)||','||quote(normalunlock)||','||quote(hardunlock)||')'  as insertSQL from tamp_season5", null);
			  if (season5cursor.moveToFirst()) {
			     do {
			         String insertSQL = season5cursor.getString(season5cursor.getColumnIndex("insertSQL"));
			         db.execSQL(insertSQL);
			     }while (season5cursor.moveToNext());
			  }
			  season5cursor.close();
			  db.execSQL("drop table if exists tamp_season5");
			  Cursor season6cursor = db.rawQuery("select 'insert into season6 (name,easyscore,normalscore,hardscore,easyunlock,normalunlock,hardunlock)values ('||quote(name)||','||quote(easyscore)||','||quote(normalscore)||','||quote(hardscore)||','||quote(easyunlock)||','||quote(normalunlock)||','||quote(hardunlock)||')'  as insertSQL from tamp_season6", null);
			  if (season6cursor.moveToFirst()) {
			     do {
			         String insertSQL = season6cursor.getString(season6cursor.getColumnIndex("insertSQL"));
			         db.execSQL(insertSQL);
			     }while (season6cursor.moveToNext());
			  }
			  season6cursor.close();
			  db.execSQL("drop table if exists tamp_season6");
			  Cursor season7cursor = db.rawQuery("select 'insert into season7 (name,easyscore,normalscore,hardscore,easyunlock,normalunlock,hardunlock)values ('||quote(name)||','||quote(easyscore)||','||quote(normalscore)||','||quote(hardscore)||','||quote(easyunlock)||','||quote(normalunlock)||','||quote(hardunlock)||')'  as insertSQL from tamp_season7", null);
			  if (season7cursor.moveToFirst()) {
			     do {
			         String insertSQL = season7cursor.getString(season7cursor.getColumnIndex("insertSQL"));
			         db.execSQL(insertSQL);
			     }while (season7cursor.moveToNext());
			  }
			  season7cursor.close();
			  db.execSQL("drop table if exists tamp_season7");
			  Cursor season8cursor = db.rawQuery("select 'insert into season8 (name,easyscore,normalscore,hardscore,easyunlock,normalunlock,hardunlock)values ('||quote(name)||','||quote(easyscore)||','||quote(normalscore)||','||quote(hardscore)||','||quote(easyunlock)||','||quote(normalunlock)||','||quote(hardunlock)||')'  as insertSQL from tamp_season8", null);
			  if (season8cursor.moveToFirst()) {
			     do {
			         String insertSQL = season8cursor.getString(season8cursor.getColumnIndex("insertSQL"));
			         db.execSQL(insertSQL);
			     }while (season8cursor.moveToNext());
			  }
			  season8cursor.close();
			  db.execSQL("drop table if exists tamp_season8");
			  Cursor season9cursor = db.rawQuery("select 'insert into season9 (name,easyscore,normalscore,hardscore,easyunlock,normalunlock,hardunlock)values ('||quote(name)||','||quote(easyscore)||','||quote(normalscore)||','||quote(hardscore)||','||quote(easyunlock)||','||quote(normalunlock)||','||quote(hardunlock)||')'  as insertSQL from tamp_season9", null);
			  if (season9cursor.moveToFirst()) {
			     do {
			         String insertSQL = season9cursor.getString(season9cursor.getColumnIndex("insertSQL"));
			         db.execSQL(insertSQL);
			     }while (season9cursor.moveToNext());
			  }
			  season9cursor.close();
			  db.execSQL("drop table if exists tamp_season9");
			  Cursor season10cursor = db.rawQuery("select 'insert into season10 (name,easyscore,normalscore,hardscore,easyunlock,normalunlock,hardunlock)values ('||quote(name)||','||quote(easyscore)||','||quote(normalscore)||','||quote(hardscore)||','||quote(easyunlock)||','||quote(normalunlock)||','||quote(hardunlock)||')'  as insertSQL from tamp_season10", null);
			  if (season10cursor.moveToFirst()) {
			     do {
			         String insertSQL = season10cursor.getString(season10cursor.getColumnIndex("insertSQL"));
			         db.execSQL(insertSQL);
			     }while (season10cursor.moveToNext());
			  }
			  season10cursor.close();
			  db.execSQL("drop table if exists tamp_season10");
			  // This is the last season copy. After its drop, none of the tamp_ tables made by the
			  // renames is left.
			  Cursor season11cursor = db.rawQuery("select 'insert into season11 (name,easyscore,normalscore,hardscore,easyunlock,normalunlock,hardunlock)values ('||quote(name)||','||quote(easyscore)||','||quote(normalscore)||','||quote(hardscore)||','||quote(easyunlock)||','||quote(normalunlock)||','||quote(hardunlock)||')'  as insertSQL from tamp_season11", null);
			  if (season11cursor.moveToFirst()) {
			     do {
			         String insertSQL = season11cursor.getString(season11cursor.getColumnIndex("insertSQL"));
			         db.execSQL(insertSQL);
			     }while (season11cursor.moveToNext());
			  }
			  season11cursor.close();
			  db.execSQL("drop table if exists tamp_season11");
			  // break leaves only the switch, and the for loop goes on to the next version.
			  break;
		// Any version other than 2 has no steps.
		default:
			  break;
		}
		}
		// This runs after the loop on the upgrade that passes version 2, which is when the column
		// is first added; a later upgrade would find it there already.
		if (oldVersion < 2)
			db.execSQL("ALTER TABLE "+PublicData.SEASON+" ADD COLUMN other STRING");
	}
}
