package com.TalmeTix.RhythmNicoloid;

import java.util.ArrayList;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.ColorModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * Holds all play state in static fields shared by every pass. Each list is indexed first by
 * segment and then by note slot.
 */
public class PlayUpdate extends RNGamePlayActivity {

	private static int beat = 0;
	private static int beatint = 0;
	private static int timeline = 0;
	private static int timeplus = 0;
	private static float localresice = 0;
	private static boolean inplay = false;

	/**
	 * The first argument of miss used in this class is 0 for taps, 1 for drags and 2 for holds.
	 */
	protected static ArrayList<ArrayList<AnimatedSpriteR>> tA = new ArrayList<ArrayList<AnimatedSpriteR>>();
	protected static ArrayList<ArrayList<AnimatedSpriteR>> dA = new ArrayList<ArrayList<AnimatedSpriteR>>();
	protected static ArrayList<ArrayList<AnimatedSpriteR>> hA = new ArrayList<ArrayList<AnimatedSpriteR>>();
	protected static ArrayList<ArrayList<Sprite>> maskA = new ArrayList<ArrayList<Sprite>>();
	protected static ArrayList<ArrayList<Sprite>> light0A = new ArrayList<ArrayList<Sprite>>();
	protected static ArrayList<ArrayList<Sprite>> light1A = new ArrayList<ArrayList<Sprite>>();
	protected static ArrayList<ArrayList<Sprite>> extensionA = new ArrayList<ArrayList<Sprite>>();
	protected static ArrayList<ArrayList<ButtonR>> button = new ArrayList<ArrayList<ButtonR>>();
	protected static ArrayList<ArrayList<Integer>> tapbutton = new ArrayList<ArrayList<Integer>>();
	protected static ArrayList<ArrayList<Integer>> dragbutton = new ArrayList<ArrayList<Integer>>();
	protected static ArrayList<ArrayList<Integer>> hitbutton = new ArrayList<ArrayList<Integer>>();
	protected static ArrayList<ArrayList<Sprite>> movelineA = new ArrayList<ArrayList<Sprite>>();

	/****************************************************************************************/

	// Moves the line up to the first segment, resyncs the timeline with the video
	// and starts the next beat's chain of segment moves.
	private static void linemove0(final Sprite pline) {

		pline.setIgnoreUpdate(false);
		pline.setVisible(true);
		pline.setUserData("move");
		// Clears leftover modifiers so only this chain moves the line.
		pline.clearEntityModifiers();

		pline.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {

			float revise = 0;

			@Override
			public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {

				// Pending timeplus is applied one unit per pass, never all at once. For example,
				// timeplus 3 takes three passes to reach zero.
				if (timeplus > 0) {

					timeline = timeline + 1;
					timeplus = timeplus - 1;

				} else if (timeplus < 0) {

					timeline = timeline - 1;
					timeplus = timeplus + 1;

				}

				if (videoView.getCurrentPosition() - timeline != 0) {
					// Offset between the video clock and the expected position, in seconds. For
					// example, video at 10040 ms against a timeline of 10000 gives 0.04. It is
					// spread over the next bar's four quarter segments.
					revise = ((float) videoView.getCurrentPosition() - timeline) / 1000;
				} else {
					revise = 0;
				}
				// Advances timeline after the comparison, so it holds the expected video position
				// for the next pass.
				timeline = timeline + beatint;

				// beat is only advanced here and in linemove4. When play stops or the list is
				// empty, an empty bar still runs so the line keeps moving.
				if ((beat <= PublicData.ttb) && inplay == true && Playhandler.buttoncontacts.size() > 0) {

					int m1 = Playhandler.buttoncontacts.get(beat).getmatter1();
					int m2 = Playhandler.buttoncontacts.get(beat).getmatter2();
					int m3 = Playhandler.buttoncontacts.get(beat).getmatter3();
					int m4 = Playhandler.buttoncontacts.get(beat).getmatter4();

					int line1 = Playhandler.buttoncontacts.get(beat).getline1();
					int line2 = Playhandler.buttoncontacts.get(beat).getline2();
					int line3 = Playhandler.buttoncontacts.get(beat).getline3();
					int line4 = Playhandler.buttoncontacts.get(beat).getline4();

					int hit1 = Playhandler.buttoncontacts.get(beat).gethit1();
					int hit2 = Playhandler.buttoncontacts.get(beat).gethit2();
					int hit3 = Playhandler.buttoncontacts.get(beat).gethit3();
					int hit4 = Playhandler.buttoncontacts.get(beat).gethit4();

					linemove1(pline, line1, line2, line3, line4, hit1, hit2,
							hit3, hit4, m1, m2, m3, m4, revise);

					beat = beat + 1;

				} else {

					linemove1(pline, 0, 0, 0, 0, 0, 0, 0, 0, -1, -1, -1, -1, 0);

				}

			}

		}, new MoveXModifier((60f / PublicData.beat) - localresice,
				-115 - (pline.getWidth() / 2f), 59 - ((pline.getWidth() / 2f)))

		));

	}

	/****************************************************************************************/

	private static void linemove1(final Sprite pline, final int pline1,
			final int pline2, final int pline3, final int pline4,
			final int phit1, final int phit2, final int phit3, final int phit4,
			final int pm1, final int pm2, final int pm3, final int pm4,
			final float revise) {

		// Checked every frame. Line numbers are stored 1-based with 0 meaning none, hence pline1 -
		// 1.
		updateentity1.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(float arg0) {

				if ((pline1 != 0) && (phit1 == 1)) {

					btmove(pm1, pline1 - 1);

				}
			}

		});

		// Both side lights flash from white to black and fade out over 0.25 s at the start of each
		// bar.
		leftlight1.setIgnoreUpdate(false);
		leftlight1.registerEntityModifier(new ParallelEntityModifier(
				new ColorModifier(0.25f, 1f, 0f, 1f, 0f, 1f, 0f),
				new AlphaModifier(0.25f, 1f, 0f)

		));
		leftlight1.setVisible(true);

		rightlight1.setIgnoreUpdate(false);
		rightlight1.registerEntityModifier(new ParallelEntityModifier(
				new ColorModifier(0.25f, 1f, 0f, 1f, 0f, 1f, 0f),
				new AlphaModifier(0.25f, 1f, 0f)

		));
		rightlight1.setVisible(true);

		pline.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {

				linemove2(pline, pline2, pline3, pline4, phit2, phit3, phit4,
						pm2, pm3, pm4, revise);

			}

		}, new MoveXModifier((60f / PublicData.beat) / 4 - revise / 4,
				59 - ((pline.getWidth() / 2f)), 102 - ((pline.getWidth() / 2f)))

		));

	}

	/****************************************************************************************/

	private static void linemove2(final Sprite pline, final int pline2,
			final int pline3, final int pline4, final int phit2,
			final int phit3, final int phit4, final int pm2, final int pm3,
			final int pm4, final float revise) {

		updateentity2.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(float arg0) {

				if ((pline2 != 0) && (phit2 == 1)) {

					btmove(pm2, pline2 - 1);

				}

			}

		});

		pline.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {

				linemove3(pline, pline3, pline4, phit3, phit4, pm3, pm4, revise);
				// Cleanup of a segment runs one segment after the line has left it, and after the
				// next move is registered.
				removetap(0);
				removehits(0);

			}

		}, new MoveXModifier((60f / PublicData.beat) / 4 - revise / 4,
				102 - ((pline.getWidth() / 2f)), 146 - ((pline.getWidth() / 2f)))

		));

	}

	/****************************************************************************************/

	private static void linemove3(final Sprite pline, final int pline3,
			final int pline4, final int phit3, final int phit4, final int pm3,
			final int pm4, final float revise) {

		updateentity3.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(float arg0) {

				if ((pline3 != 0) && (phit3 == 1)) {

					btmove(pm3, pline3 - 1);

				}

			}

		});

		pline.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {

				linemove4(pline, pline4, phit4, pm4, revise);
				removetap(1);
				removehits(1);

			}

		}, new MoveXModifier((60f / PublicData.beat) / 4 - revise / 4,
				146 - ((pline.getWidth() / 2f)), 189 - ((pline.getWidth() / 2f)))

		));

	}

	/****************************************************************************************/

	private static void linemove4(final Sprite pline, final int pline4,
			final int phit4, final int pm4, final float revise) {

		updateentity4.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(float arg0) {

				if ((pline4 != 0) && (phit4 == 1)) {

					btmove(pm4, pline4 - 1);

				}

			}

		});

		pline.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {

			// This field shadows the revise parameter inside the listener only. The MoveXModifier
			// below still uses the parameter, while onModifierFinished computes a fresh value for
			// the next bar.
			float revise = 0;

			@Override
			public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {

				if (timeplus > 0) {

					timeline = timeline + 1;
					timeplus = timeplus - 1;

				} else if (timeplus < 0) {

					timeline = timeline - 1;
					timeplus = timeplus + 1;

				}

				if (videoView.getCurrentPosition() - timeline != 0) {
					revise = ((float) videoView.getCurrentPosition() - timeline) / 1000;
				} else {
					revise = 0;
				}
				timeline = timeline + beatint;

				if ((beat <= PublicData.ttb) && inplay == true && Playhandler.buttoncontacts.size() > 0) {

					int m1 = Playhandler.buttoncontacts.get(beat).getmatter1();
					int m2 = Playhandler.buttoncontacts.get(beat).getmatter2();
					int m3 = Playhandler.buttoncontacts.get(beat).getmatter3();
					int m4 = Playhandler.buttoncontacts.get(beat).getmatter4();

					int line1 = Playhandler.buttoncontacts.get(beat).getline1();
					int line2 = Playhandler.buttoncontacts.get(beat).getline2();
					int line3 = Playhandler.buttoncontacts.get(beat).getline3();
					int line4 = Playhandler.buttoncontacts.get(beat).getline4();

					int hit1 = Playhandler.buttoncontacts.get(beat).gethit1();
					int hit2 = Playhandler.buttoncontacts.get(beat).gethit2();
					int hit3 = Playhandler.buttoncontacts.get(beat).gethit3();
					int hit4 = Playhandler.buttoncontacts.get(beat).gethit4();

					linemove5(pline, line1, line2, line3, line4, hit1, hit2,
							hit3, hit4, m1, m2, m3, m4, revise);

					beat = beat + 1;

				} else {

					linemove5(pline, 0, 0, 0, 0, 0, 0, 0, 0, -1, -1, -1, -1, 0);

				}

				// Drags are cleared only here, at the end of the bar, after linemove5 has taken
				// the next bar.
				removetap(2);
				removedrag(0);
				removehits(2);

			}

		}, new MoveXModifier((60f / PublicData.beat) / 4 - revise / 4,
				189 - ((pline.getWidth() / 2f)), 232 - ((pline.getWidth() / 2f)))

		));

	}

	/****************************************************************************************/

	// Releases a hold note once the line reaches its last segment; unfinished parts count as a miss.
	private static void removehits(int pint) {

		if (hitbutton.get(pint).size() > 0) {

			if (hA.get(pint).get(hitbutton.get(pint).get(0)).getfirstnum() != -1) {

				// Acts only when this segment is the hold's last one. The loop then walks back to
				// its first segment.
				if (pint == hA.get(pint).get(hitbutton.get(pint).get(0))
						.getlastnum()) {

					int num = hitbutton.get(pint).get(0);
					int lie = hA.get(pint).get(num).getfirstnum();

					// If firstnum is greater than pint the loop body never runs.
					for (int i = pint; i >= lie; i--) {

						button.get(i).get(num).setUserData(null);
						// Integer.valueOf makes this remove(Object), deleting the value num
						// instead of the element at index num.
						hitbutton.get(i).remove(Integer.valueOf(num));

						if (scene.getTouchAreas().contains(
								button.get(i).get(num))) {
							scene.unregisterTouchArea(button.get(i).get(num));
						}

						// Only parts still showing, unlocked and with a hit number become misses.
						// Locking first keeps a later pass from judging them again.
						if (hA.get(i).get(num).gethitnum() != -1
								&& hA.get(i).get(num).isVisible() == true
								&& hA.get(i).get(num).islock() == false) {
							hA.get(i).get(num).lock();

							miss(2, i, num);
						}

					}

				}

			}

		}

	}

	/****************************************************************************************/

	// Judges a passed drag note by the scale of its move line.
	private static void removedrag(int pint) {

		if (dragbutton.get(pint).size() != 0) {

			int newline = pint;

			int num = dragbutton.get(pint).get(0);

			// Drags marked "left" get tighter windows: 0.1/0.15/0.2 against 0.15/0.2/0.25. For
			// example, a scale of 0.18 is good here and great in the other branch.
			if (dA.get(pint).get(num).getUserData() == "left"
					&& dA.get(pint).get(num).islock() == false) {

				if (scene.getTouchAreas().contains(
						button.get(pint).get(num))) {
					scene.unregisterTouchArea(button.get(pint).get(num));
				}

				// Locked before judging so this drag is judged once.
				dA.get(pint).get(num).lock();

				if (movelineA.get(newline)
						.get(dragbutton.get(pint).get(0)).getScaleX() <= 0.1f) {

					perfect(1, pint, num);

				} else if (movelineA.get(newline)
						.get(dragbutton.get(pint).get(0)).getScaleX() <= 0.15f) {

					great(1, pint, num);

				} else if (movelineA.get(newline)
						.get(dragbutton.get(pint).get(0)).getScaleX() <= 0.2f) {

					good(1, pint, num);

				} else {

					miss(1, pint, num);

				}

			} else if (dA.get(pint).get(num).islock() == false) {

				if (scene.getTouchAreas().contains(
						button.get(pint).get(num))) {
					scene.unregisterTouchArea(button.get(pint).get(num));
				}

				dA.get(pint).get(num).lock();

				if (movelineA.get(newline)
						.get(dragbutton.get(pint).get(0)).getScaleX() <= 0.15f) {

					perfect(1, pint, num);

				} else if (movelineA.get(newline)
						.get(dragbutton.get(pint).get(0)).getScaleX() <= 0.2f) {

					great(1, pint, num);

				} else if (movelineA.get(newline)
						.get(dragbutton.get(pint).get(0)).getScaleX() <= 0.25f) {

					good(1, pint, num);

				} else {

					miss(1, pint, num);

				}

			}

		}
	}

	/****************************************************************************************/

	// Resets the hold sprites of a passed segment and counts a still pending tap as a miss.
	protected static void removetap(int pint) {

		// Segments outside 0..16 are ignored.
		if (pint >= 0 && pint <= 16) {

			// Five note slots per segment.
			for (int i = 0; i < 5; i++) {

				if (hA.get(pint).get(i).isVisible() == true
						&& button.get(pint).get(i).getUserData()
								.equals(null)) {

					hA.get(pint).get(i).setVisible(false);
					hA.get(pint).get(i).clearUpdateHandlers();
					hA.get(pint).get(i).setUserData(null);
					hA.get(pint).get(i).setColor(1f, 1f, 1f, 1f);
					hA.get(pint).get(i).resetnum();
					hA.get(pint).get(i).setIgnoreUpdate(true);

					// Resets the head light and extension on the hold's first segment. The head
					// light is placed at the right edge of that segment's hold sprite, centred
					// vertically.
					light0A.get(hA.get(pint).get(i).getfirstnum()).get(i)
							.setIgnoreUpdate(false);
					light0A.get(hA.get(pint).get(i).getfirstnum()).get(i)
							.setVisible(false);
					light0A.get(hA.get(pint).get(i).getfirstnum()).get(i)
							.clearUpdateHandlers();
					light0A.get(hA.get(pint).get(i).getfirstnum()).get(i)
							.setPosition(
									(float) hA.get(hA.get(pint).get(i).getfirstnum()).get(i).getX()
											+ hA.get(hA.get(pint).get(i).getfirstnum()).get(i).getWidth()
											- light0A.get(hA.get(pint).get(i).getfirstnum()).get(i).getWidth(),
									(float) hA.get(hA.get(pint).get(i).getfirstnum()).get(i).getY()
											+ (float) hA.get(hA.get(pint).get(i).getfirstnum()).get(i).getHeight()
											/ 2
											- light0A.get(hA.get(pint).get(i).getfirstnum()).get(i).getHeight()
											/ 2);
					light0A.get(hA.get(pint).get(i).getfirstnum()).get(i)
							.setUserData(null);
					light0A.get(hA.get(pint).get(i).getfirstnum()).get(i)
							.setIgnoreUpdate(true);

					extensionA.get(hA.get(pint).get(i).getfirstnum())
							.get(i).setVisible(false);
					extensionA.get(hA.get(pint).get(i).getfirstnum())
							.get(i).setScaleX(1);
					extensionA.get(hA.get(pint).get(i).getfirstnum())
							.get(i).setIgnoreUpdate(true);

					light1A.get(hA.get(pint).get(i).getfirstnum()).get(i)
							.setVisible(false);

					// Places light1A just right of light0A, overlapping by 0.01.
					light1A.get(hA.get(pint).get(i).getfirstnum()).get(i)
							.setPosition(
									(float) light0A.get(hA.get(pint).get(i).getfirstnum()).get(i).getX()
											+ light0A.get(hA.get(pint).get(i).getfirstnum()).get(i).getWidth()
											- 0.01f,
									(float) light0A.get(hA.get(pint).get(i).getfirstnum()).get(i).getY());

					light1A.get(hA.get(pint).get(i).getfirstnum()).get(i)
							.setIgnoreUpdate(true);

					maskA.get(pint).get(i).setVisible(false);
					maskA.get(pint).get(i).setUserData(null);
					maskA.get(pint).get(i).setColor(1f, 1f, 1f, 1f);
					maskA.get(pint).get(i).setIgnoreUpdate(true);

					hitbutton.get(pint).remove(Integer.valueOf(i));

				}

			}

			// Only the first pending tap of the segment is judged, and only if still visible and
			// unlocked.
			if (tapbutton.get(pint).size() != 0
					&& tA.get(pint)
							.get(tapbutton.get(pint).get(0)).isVisible() == true
					&& !tA.get(pint).get(tapbutton.get(pint).get(0))
							.islock()) {

				int o = tapbutton.get(pint).get(0);

				// Unregistered only if present, so a repeated removal is harmless.
				if (scene.getTouchAreas().contains(
						button.get(pint).get(o))) {
					scene.unregisterTouchArea(button.get(pint).get(o));
				}

				miss(0, pint, o);

			}

		}

	}

	/****************************************************************************************/

}
