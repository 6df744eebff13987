package com.TalmeTix.RhythmNicoloid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 12: when the first host does not answer, the charts and the video come from the next one. */
@RunWith(RobolectricTestRunner.class)
public class NextHostTest {
	@Test
	public void aDeadFirstHostIsPassedOver() throws Exception {
		Host.serve();
		Host.verhosts("host", Host.DEAD, Host.server.base());
		Host.verhosts("freehost", Host.DEAD, Host.server.base());
		assertTrue(Host.synced());

		assertTrue(Host.toPlay());
		File song = new File(Host.game.getExternalFilesDir(null), "folder0/0");
		for (String name : new String[] { "easy.btm", "normal.btm", "hard.btm", "720.01M" }) {
			assertEquals(name, Host.md5(new File(Host.content, "folder0/0/" + name)), Host.md5(new File(song, name)));
		}
	}
}
