/*
 * Exercises the SQLite layer through DBManager on a database named test.db: creating a season
 * table and its song rows, scores and unlock flags, renaming a song, and the activate and special
 * tables.
 */
package com.TalmeTix.RhythmNicoloid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import android.os.Environment;

import com.TalmeTix.RhythmNicoloid.SQLite.DBHelper;
import com.TalmeTix.RhythmNicoloid.SQLite.DBManager;
import com.TalmeTix.RhythmNicoloid.SQLite.Database;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
	DBManager mgr;

	@Before
	public void openOnExternalStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// A static field, set before the DBManager is built and sethelper runs, so these tests
		// work on test.db.
		DBHelper.DATABASE_NAME = "test.db";
		mgr = new DBManager(RuntimeEnvironment.getApplication());
		mgr.sethelper();
		// The no-argument queries below take their song from this state: season 0, musicID 1,
		// which is "two" in this list.
		PublicData.musicname.clear();
		PublicData.musicname.add(new ArrayList<String>(Arrays.asList("one", "two")));
		PublicData.season = 0;
		PublicData.musicID = 1;
		PublicData.SEASON = "season0";
	}

	@Test
	public void songRowsAreAddedScoredAndUnlockedByName() {
		// getresult reports the season0 table missing until exectable(0) creates it.
		assertFalse(mgr.getresult("season0"));
		mgr.exectable(0);
		assertTrue(mgr.getresult("season0"));
		mgr.add(Arrays.asList(new Database("one", 0, 0, 0, 1, 1, 1), new Database("two", 0, 0, 0, 0, 0, 0)));
		// queryTheCursor counts the two rows just added.
		assertEquals(2, mgr.queryTheCursor());

		Database score = new Database();
		score.name = "two";
		score.hardscore = 123456;
		mgr.updatehardscore(score);
		assertEquals("123456", mgr.queryHardscoreCursor());
		assertEquals("0", mgr.queryEasyscoreCursor());

		// The update is given row 2 and the query season 0, index 1; the before and after values
		// show both reach the same row.
		assertEquals(0, mgr.queryNormalUnlockCursor(0, 1));
		Database unlock = new Database();
		unlock.normalunlock = 1;
		mgr.updatenormalunlock(unlock, 2);
		assertEquals(1, mgr.queryNormalUnlockCursor(0, 1));
		// Only the normal flag changed; the hard flag of that row stays 0.
		assertEquals(0, mgr.queryHardUnlockCursor(0, 1));

		Database name = new Database();
		name.name = "renamed";
		mgr.updatename("0", name, 2);
		assertEquals("renamed", mgr.getname(0, 1));
	}

	@Test
	public void activateAndSpecialTables() {
		mgr.execactivate();
		mgr.execspecial();
		assertEquals(0, mgr.queryActivateCursor());
		mgr.activate(Arrays.asList(new Database("season0", 1), new Database("season4", 0)));
		assertEquals(2, mgr.queryActivateCursor());
		// queryIsActivate takes a season number: season0 was stored with 1 and season4 with 0.
		assertEquals(1, mgr.queryIsActivate(0));
		assertEquals(0, mgr.queryIsActivate(4));

		assertEquals(0, mgr.querySpecialCount());
		mgr.special(Arrays.asList(new Database("easy", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0),
				new Database("hard", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)));
		Database sp = new Database();
		sp.sp_mode = "hard";
		sp.sp3 = 1;
		mgr.updatesp3("hard", sp);
		// updatesp3 changes only the named mode's row: hard reads 1, easy keeps 0.
		assertEquals(1, mgr.querySPECIALCursor("hard", 3));
		assertEquals(0, mgr.querySPECIALCursor("easy", 3));
	}
}
