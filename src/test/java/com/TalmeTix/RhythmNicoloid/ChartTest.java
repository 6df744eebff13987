/*
 * Feeds a hand-built chart to Screen_Play_in_out.readXML and checks both the PublicData header
 * fields it sets and the ButtonContact list it returns.
 */
package com.TalmeTix.RhythmNicoloid;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChartTest {
	/**
	 * A postion row with -1 in all four columns, which CHART uses five times as padding.
	 */
	static final String EMPTY = "<postion><m1 line=\"-1\" hit=\"0\">-1</m1><m2 line=\"-1\" hit=\"0\">-1</m2>"
			+ "<m3 line=\"-1\" hit=\"0\">-1</m3><m4 line=\"-1\" hit=\"0\">-1</m4></postion>";

	/**
	 * Three note rows plus five EMPTY rows make eight postion elements, matching the size of 8
	 * asserted below.
	 */
	static final String CHART = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><btm>"
			+ "<information><soundname>Test Song</soundname><beat>120</beat><ttb>7</ttb><start>4000</start><delay>0</delay></information>"
			+ "<postion><m1 line=\"-1\" hit=\"0\">2</m1><m2 line=\"-1\" hit=\"0\">-1</m2><m3 line=\"-1\" hit=\"0\">-1</m3><m4 line=\"-1\" hit=\"0\">-1</m4></postion>"
			+ "<postion><m1 line=\"-1\" hit=\"3\">1</m1><m2 line=\"-1\" hit=\"1\">1</m2><m3 line=\"-1\" hit=\"1\">1</m3><m4 line=\"-1\" hit=\"0\">-1</m4></postion>"
			+ "<postion><m1 line=\"4\" hit=\"0\">3</m1><m2 line=\"-1\" hit=\"0\">-1</m2><m3 line=\"-1\" hit=\"0\">-1</m3><m4 line=\"-1\" hit=\"0\">-1</m4></postion>"
			+ EMPTY + EMPTY + EMPTY + EMPTY + EMPTY + "</btm>";

	@Test
	public void readsHeaderAndNotesOfAChart() throws Exception {
		List<ButtonContact> notes = Screen_Play_in_out.readXML(new ByteArrayInputStream(CHART.getBytes(StandardCharsets.UTF_8)));

		assertEquals(8, notes.size());
		assertEquals("Test Song", PublicData.soundname);
		assertEquals(120f, PublicData.beat, 0f);
		assertEquals(4000, PublicData.start);
		assertEquals(7, PublicData.ttb);
		assertEquals(0, PublicData.delay);
		// a tap in column 2
		assertEquals(2, notes.get(0).getmatter1());
		// An unused column reads back as -1, the marker the chart text uses.
		assertEquals(-1, notes.get(0).getmatter2());
		// a hit of three in column 1
		assertEquals(1, notes.get(1).getmatter1());
		assertEquals(3, notes.get(1).gethit1());
		// Hit values map column for column: m1's hit=3 to gethit1 and m3's hit=1 to gethit3.
		assertEquals(1, notes.get(1).gethit3());
		// a drag from column 3 ending in column 4
		assertEquals(3, notes.get(2).getmatter1());
		assertEquals(4, notes.get(2).getline1());
		// The last row is padding, so its fourth column stays -1.
		assertEquals(-1, notes.get(7).getmatter4());
	}
}
