package com.TalmeTix.RhythmNicoloid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game as its users do, with the content stand-in serving on this machine, lets it
 * run to the title and prints what the screen shows. Run: see README.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		Host.serve();
		Host.launch();
		Host.run(6);
		System.out.println(Host.screen());
		System.out.println("title music playing: " + RNGamePlayActivity.sound.isPlaying());
	}
}
