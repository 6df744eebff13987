package com.TalmeTix.RhythmNicoloid;

import java.util.ArrayList;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.ColorModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseCircularIn;
import org.anddev.andengine.util.modifier.ease.EaseCircularOut;
import org.anddev.andengine.util.modifier.ease.EaseCubicIn;
import org.anddev.andengine.util.modifier.ease.EaseCubicOut;

/**
 * Static per-track pools of sprites and texts, indexed first by track (line) and then by button
 * number (num). great() reads them with plain get calls, so an out-of-range line or num throws
 * IndexOutOfBoundsException.
 */
public class PlayUpdate extends RNGamePlayActivity {

	/**
	 * Nine zeros, the same width that great() pads the score to.
	 */
	private static String scorestring = "000000000";
	// 血条
	protected static ArrayList<Sprite> hp = new ArrayList<Sprite>();
	/**
	 * tA entries serve as home positions: idle pieces of slot [line][num] are parked centered over
	 * tA[line][num].
	 */
	protected static ArrayList<ArrayList<AnimatedSpriteR>> tA = new ArrayList<ArrayList<AnimatedSpriteR>>();
	protected static ArrayList<ArrayList<AnimatedSpriteR>> dA = new ArrayList<ArrayList<AnimatedSpriteR>>();
	protected static ArrayList<ArrayList<AnimatedSpriteR>> hA = new ArrayList<ArrayList<AnimatedSpriteR>>();
	protected static ArrayList<ArrayList<Sprite>> maskA = new ArrayList<ArrayList<Sprite>>();
	protected static ArrayList<ArrayList<Sprite>> light0A = new ArrayList<ArrayList<Sprite>>();
	protected static ArrayList<ArrayList<Sprite>> light1A = new ArrayList<ArrayList<Sprite>>();
	protected static ArrayList<ArrayList<Sprite>> extensionA = new ArrayList<ArrayList<Sprite>>();
	protected static ArrayList<ArrayList<Sprite>> pointupA = new ArrayList<ArrayList<Sprite>>();
	protected static ArrayList<ArrayList<Sprite>> pointdownA = new ArrayList<ArrayList<Sprite>>();
	protected static ArrayList<ArrayList<ButtonR>> button = new ArrayList<ArrayList<ButtonR>>();// 点击的按钮
	/**
	 * Each track's list holds button numbers as Integer values; entries are removed by value,
	 * never by position.
	 */
	protected static ArrayList<ArrayList<Integer>> tapbutton = new ArrayList<ArrayList<Integer>>();
	/**
	 * For a drag, one track's list is a chain whose entry i belongs to track line + 2·i.
	 */
	protected static ArrayList<ArrayList<Integer>> dragbutton = new ArrayList<ArrayList<Integer>>();
	protected static ArrayList<ArrayList<Integer>> hitbutton = new ArrayList<ArrayList<Integer>>();
	protected static ArrayList<ArrayList<Sprite>> movelineA = new ArrayList<ArrayList<Sprite>>();// 跑的线
	protected static ArrayList<ArrayList<Sprite>> movepointA = new ArrayList<ArrayList<Sprite>>();// 跑的点
	protected static ArrayList<ArrayList<Sprite>> moveringA = new ArrayList<ArrayList<Sprite>>();// 跑的圈
	// 评分文字
	protected static ArrayList<ArrayList<ChangeableText>> combotext = new ArrayList<ArrayList<ChangeableText>>();
	protected static ArrayList<ArrayList<ChangeableText>> hittext = new ArrayList<ArrayList<ChangeableText>>();
	// GREAT动画
	protected static ArrayList<ArrayList<AnimatedSprite>> greatA = new ArrayList<ArrayList<AnimatedSprite>>();

	
	/**
	 * GREAT
	 * @param type TAP=0,DRAG=1,TREM=2
	 * @param line 轨道
	 * @param num 按钮号
	 */
	protected static void great(final int type, final int line, final int num) {

		// The mask takes updates again while it is repositioned. On the TAP and DRAG paths it is
		// frozen again further down.
		maskA.get(line).get(num).setIgnoreUpdate(false);
		/************* 触摸区域 *************************/
		if (type == 1) {
			// A drag hit moves the touch area onto the center of the tA sprite on track line + 2
			// that dragbutton[line][1] names. So dragbutton[line] must hold at least two entries
			// here, and tA must have track line + 2.
			button.get(line).get(num)
					.setPosition(
							tA.get(line + 2).get(
									dragbutton.get(line).get(1)).getX()
									+ tA.get(line + 2)
											.get(dragbutton.get(line).get(1)).getWidth()
									/ 2 - button.get(line).get(num).getWidth()
									/ 2,
							tA.get(line + 2).get(
									dragbutton.get(line).get(1)).getY()
									+ tA.get(line + 2)
											.get(dragbutton.get(line).get(1)).getHeight()
									/ 2 - button.get(line).get(num).getHeight()
									/ 2);
		} else {
			button.get(line).get(num).resetlucation();
		}
		/********* 按钮居中定位 ******************/
		if (type == 1) {
			// Both types center dA on the button's current position, which for DRAG is the spot
			// set just above.
			dA.get(line)
					.get(num)
					.setPosition(
							button.get(line).get(num).getX()
									+ button.get(line).get(num).getWidth() / 2
									- dA.get(line).get(num).getWidth() / 2,
							button.get(line).get(num).getY()
									+ button.get(line).get(num).getHeight() / 2
									- dA.get(line).get(num).getHeight() / 2);
		} else {
			dA.get(line)
					.get(num)
					.setPosition(
							button.get(line).get(num).getX()
									+ button.get(line).get(num).getWidth() / 2
									- dA.get(line).get(num).getWidth() / 2,
							button.get(line).get(num).getY()
									+ button.get(line).get(num).getHeight() / 2
									- dA.get(line).get(num).getHeight() / 2);
		}
		if (type == 1) {

			// light0A is offset by its full width, so its right edge lands on the button's center.
			// light1A then starts 0.01 left of that edge, so the pair meet at the center with a
			// hairline overlap.
			light0A.get(line)
					.get(num)
					.setPosition(
							button.get(line).get(num).getX()
									+ button.get(line).get(num).getWidth() / 2
									- light0A.get(line).get(num).getWidth(),
							button.get(line).get(num).getY()
									+ button.get(line).get(num).getHeight() / 2
									- light0A.get(line).get(num).getHeight()
									/ 2);
			light1A.get(line)
					.get(num)
					.setPosition(
							light0A.get(line).get(num).getX()
									+ light0A.get(line).get(num).getWidth()
									- 0.01f, light0A.get(line).get(num).getY());
			/********* 划动按钮上下点 ******************/
			pointupA.get(line).get(num).setPosition(
					button.get(line).get(num).getX()
							+ button.get(line).get(num).getWidth() / 2
							- pointupA.get(line).get(num).getWidth() / 2,

					button.get(line).get(num).getY()
							+ button.get(line).get(num).getHeight() / 2
							- pointupA.get(line).get(num).getHeight() / 2);

			// Both drag end points start stacked on the button's center.
			pointdownA.get(line).get(num).setPosition(
					button.get(line).get(num).getX()
							+ button.get(line).get(num).getWidth() / 2
							- pointdownA.get(line).get(num).getWidth() / 2,

					button.get(line).get(num).getY()
							+ button.get(line).get(num).getHeight() / 2
							- pointdownA.get(line).get(num).getHeight() / 2);
			
		}
		maskA.get(line)
				.get(num)
				.setPosition(
						button.get(line).get(num).getX()
								+ button.get(line).get(num).getWidth() / 2
								- maskA.get(line).get(num).getWidth() / 2,
						button.get(line).get(num).getY()
								+ button.get(line).get(num).getHeight() / 2
								- maskA.get(line).get(num).getHeight() / 2);

		/************** 连击数、得分、血量改变 *******************/
		PublicData.combo++;
		// The cap is checked before adding, so one hit can carry the score past 999999999, and
		// only the following hit pins it back.
		if (PublicData.score >= 999999999) {
			PublicData.score = 999999999;
		} else {
			// combo is already incremented, so the first GREAT of a run scores 1 × (greattscore +
			// scorefix). With greattscore 100 and scorefix 0, the fifth hit in a row adds 500.
			PublicData.score += PublicData.combo * (PublicData.greattscore + PublicData.scorefix);
		}
		// 更改最高连击number值
		if (PublicData.combo > PublicData.maxcombo) {
			PublicData.maxcombo = PublicData.combo;
		}
		/*************** GREAT动画 ********************/
		greatA.get(line).get(num).setIgnoreUpdate(false);
		// Centered on dA, which was itself just centered on the button.
		greatA.get(line).get(num)
				.setPosition(
						dA.get(line).get(num).getX()
								+ dA.get(line).get(num).getWidth() / 2
								- greatA.get(line).get(num).getWidth() / 2,
						dA.get(line).get(num).getY()
								+ dA.get(line).get(num).getHeight() / 2
								- greatA.get(line).get(num).getHeight() / 2);
		greatA.get(line).get(num).setVisible(true);
		// 50 ms per frame, played once. The listener hides the sprite, rewinds it to frame 0,
		// parks it over tA[line][num] and stops its updates, so the next GREAT on this slot starts
		// from frame 0.
		greatA.get(line).get(num).animate(50L, false, new AnimatedSprite.IAnimationListener() {
			@Override
			public void onAnimationEnd(final AnimatedSprite animatedSprite) {
				greatA.get(line).get(num).setVisible(false);
				greatA.get(line).get(num).setCurrentTileIndex(0);
				greatA.get(line)
						.get(num)
						.setPosition(
								tA.get(line).get(num).getX()
										+ tA.get(line).get(num).getWidth() / 2
										- greatA.get(line).get(num).getWidth()
										/ 2,
								tA.get(line).get(num).getY()
										+ tA.get(line).get(num).getHeight() / 2
										- greatA.get(line).get(num).getHeight()
										/ 2);
				greatA.get(line).get(num).setIgnoreUpdate(true);
			}
		});
		/***************** 分数更新 *********************/
		scorestring = String.valueOf(PublicData.score);
		// Left-pads with zeros to nine digits. The length grows with each prepend, so the test i >
		// length keeps firing until i reaches 9: 1234 becomes "000001234". A score of nine or more
		// digits is left as it is.
		for (int i = 0; i < 10; i++) {
			if (i > scorestring.length()) {
				scorestring = "0" + scorestring;
			}
		}
		scoretext.reset();
		scoretext.setColor(0, 0, 0);
		scoretext.setText(scorestring);
		// Placed after setText so getWidth reflects the new digits; the text's right edge stays at
		// x = 829.
		scoretext.setPosition((float) (829 - scoretext.getWidth()), 215);

		/***************** 文字跳动提示 *********************/
		hittext.get(line).get(num).setIgnoreUpdate(false);
		hittext.get(line).get(num).reset();
		hittext.get(line).get(num).setText("GREAT");
		// Fully transparent until the modifier fades it in. It is positioned after setText so the
		// centering uses the width of "GREAT".
		hittext.get(line).get(num).setColor(0f, 0f, 0f, 0f);
		hittext.get(line)
				.get(num)
				.setPosition(
						dA.get(line).get(num).getX()
								+ dA.get(line).get(num).getWidth() / 2
								- hittext.get(line).get(num).getWidth() / 2,
						dA.get(line).get(num).getY()
								+ dA.get(line).get(num).getHeight() / 2
								- hittext.get(line).get(num).getHeight() / 2);
		hittext.get(line).get(num).setVisible(true);
		// One second in all. For 0.5 s it fades in, turns from black to (0, 0.68, 1) and grows
		// from scale 0 to 1; for the next 0.5 s it fades out back to black. The listener fires
		// only after both halves, then hides the text and parks it over tA[line][num].
		hittext.get(line)
				.get(num)
				.registerEntityModifier(
						new SequenceEntityModifier(
								new IEntityModifier.IEntityModifierListener() {
									@Override
									public void onModifierStarted(
											final IModifier<IEntity> pModifier,
											final IEntity pItem) {
									}

									@Override
									public void onModifierFinished(
											final IModifier<IEntity> pModifier,
											final IEntity pItem) {
										hittext.get(line).get(num).setVisible(
												false);
										hittext
												.get(line)
												.get(num)
												.setPosition(
														tA.get(line).get(num)
																.getX()
																+ tA
																		.get(
																				line)
																		.get(
																				num)
																		.getWidth()
																/ 2
																- hittext
																		.get(
																				line)
																		.get(
																				num)
																		.getWidth()
																/ 2,
														tA.get(line).get(num)
																.getY()
																+ tA
																		.get(
																				line)
																		.get(
																				num)
																		.getHeight()
																/ 2
																- hittext
																		.get(
																				line)
																		.get(
																				num)
																		.getHeight()
																/ 2);
										hittext.get(line).get(num)
												.setIgnoreUpdate(true);
									}
								},
								new ParallelEntityModifier(
										new ColorModifier(0.5f, 0f, 0f, 0f,
												0.68f, 0f, 1f,
												EaseCubicOut.getInstance()),
										new AlphaModifier(0.5f, 0, 1,
												EaseCubicOut.getInstance()),
										new ScaleModifier(0.5f, 0f, 1f,
												EaseCubicOut.getInstance())),
								new ParallelEntityModifier(
										new ColorModifier(0.5f, 0f, 0f, 0.68f,
												0f, 1f, 0f,
												EaseCubicIn.getInstance()),
										new AlphaModifier(0.5f, 1, 0,
												EaseCubicIn.getInstance()))));

		/***************** 连击提示 *********************/
		if (PublicData.combo >= 2) {
			// A single hit shows no combo text; the count appears from the second GREAT in a row.
			combotext.get(line).get(num).reset();
			combotext.get(line).get(num).setText("COMBO " + String.valueOf(PublicData.combo));
			// The scale center is set after setText, so the 50-combo burst grows around the middle
			// of the current text.
			combotext.get(line)
					.get(num)
					.setScaleCenter(combotext.get(line).get(num).getWidth() / 2,
							combotext.get(line).get(num).getHeight() / 2);
			combotext.get(line).get(num).setColor(0f, 0f, 0f, 0f);
			combotext.get(line)
					.get(num)
					.setPosition(
							dA.get(line).get(num).getX()
									+ dA.get(line).get(num).getWidth() / 2
									- combotext.get(line).get(num).getWidth()
									/ 2, dA.get(line).get(num).getY() + 7);
			combotext.get(line).get(num).setIgnoreUpdate(false);
			combotext.get(line).get(num).setVisible(true);
			// 每50连击放大显示，否则上移
			if (PublicData.combo % 50 == 0) {
				// Milestone burst, 1 s in all. While fading in, red goes 0→1, green 0→0.5 and
				// scale 0→2; while fading out, it goes back to black and scale 2→4.
				combotext.get(line).get(num)
						.registerEntityModifier(
								new SequenceEntityModifier(
										new IEntityModifier.IEntityModifierListener() {
											@Override
											public void onModifierStarted(
													final IModifier<IEntity> pModifier,
													final IEntity pItem) {
											}

											@Override
											public void onModifierFinished(
													final IModifier<IEntity> pModifier,
													final IEntity pItem) {
												combotext.get(line).get(num)
														.setVisible(false);
												combotext.get(line).get(num)
														.setIgnoreUpdate(true);
											}
										},
										new ParallelEntityModifier(
												new ColorModifier(0.5f, 0f, 1f,
														0f, 0.5f, 0f, 0f,
														EaseCircularOut
																.getInstance()),
												new AlphaModifier(
														0.5f,
														0,
														1,
														EaseCircularOut
																.getInstance()),
												new ScaleModifier(
														0.5f,
														0f,
														2f,
														EaseCircularOut
																.getInstance())),
										new ParallelEntityModifier(
												new ColorModifier(
														0.5f,
														1f,
														0f,
														0.5f,
														0f,
														0f,
														0f,
														EaseCircularIn
																.getInstance()),
												new AlphaModifier(
														0.5f,
														1,
														0,
														EaseCircularIn
																.getInstance()),
												new ScaleModifier(
														0.5f,
														2f,
														4f,
														EaseCircularIn
																.getInstance()))));
			} else {
				// The Y targets are read when the modifier is built, just after the text was
				// placed at dA's top + 7. It rises 14 px while fading in and 13 px more, to −27,
				// while fading out.
				combotext
						.get(line)
						.get(num)
						.registerEntityModifier(
								new SequenceEntityModifier(
										new IEntityModifier.IEntityModifierListener() {
											@Override
											public void onModifierStarted(
													final IModifier<IEntity> pModifier,
													final IEntity pItem) {
											}

											@Override
											public void onModifierFinished(
													final IModifier<IEntity> pModifier,
													final IEntity pItem) {
												combotext.get(line).get(num)
														.setVisible(false);
												combotext.get(line).get(num)
														.setIgnoreUpdate(true);
											}
										},
										new ParallelEntityModifier(
												new ColorModifier(0.5f, 0f, 1f,
														0f, 0.5f, 0f, 0f,
														EaseCircularOut
																.getInstance()),
												new AlphaModifier(
														0.5f,
														0,
														1,
														EaseCircularOut
																.getInstance()),
												new MoveYModifier(0.5f,
														combotext.get(line).get(num).getY(),
														combotext.get(line).get(num).getY() - 14,
														EaseCircularOut.getInstance())),
										new ParallelEntityModifier(
												new ColorModifier(
														0.5f,
														1f,
														0f,
														0.5f,
														0f,
														0f,
														0f,
														EaseCircularIn
																.getInstance()),
												new AlphaModifier(
														0.5f,
														1,
														0,
														EaseCircularIn
																.getInstance()),
												new MoveYModifier(
														0.5f,
														combotext.get(line).get(num).getY() - 14,
														combotext.get(line).get(num).getY() - 27,
														EaseCircularIn
																.getInstance()))));
			}
		}
		/*************************** 恢复子集 ******************/
		button.get(line).get(num).resetlucation();// 按钮
		// Every effect above was centered on the moved button, so putting the button back at its
		// stored location has to come after those placements.
		button.get(line)
				.get(num)
				.setPosition(
						button.get(line).get(num).getXlucation(),
						button.get(line).get(num).getYlucation());
		// 标记，点
		maskA.get(line).get(num).setVisible(false);
		// Modifiers are cleared before the reset, so no leftover one changes the restored position
		// or the white, opaque color on a later update.
		maskA.get(line).get(num).clearEntityModifiers();
		maskA.get(line)
				.get(num)
				.setPosition(
						tA.get(line).get(num).getX()
								+ tA.get(line).get(num).getWidth() / 2
								- maskA.get(line).get(num).getWidth() / 2,
						tA.get(line).get(num).getY()
								+ tA.get(line).get(num).getHeight() / 2
								- maskA.get(line).get(num).getHeight() / 2);
		maskA.get(line).get(num).setColor(1, 1, 1, 1);
		//精灵恢复
		if (type != 2) {
			// TAP and DRAG share this teardown; type 2 tears down its hA sprite in the branch
			// below.
			button.get(line).get(num).setUserData(null);// 用户数据清除
			if (type == 0) {
				// The (Object) cast selects remove(Object), so the button number num is removed as
				// a value; without it remove(int) would drop whatever entry sits at index num.
				tapbutton.get(line).remove((Object) num);// 列表移除
			} else if (type == 1 && dragbutton.get(line).size() != 0) {
				// 恢复数据
				int newline = line;
				// 恢复点，线，圈
				int buttonnum = dragbutton.get(line).get(0);
				// Only the first drag sprite of the chain is hidden and reset. It is parked with
				// its top-left corner at tA[line][num], not centered like the other pieces.
				if (dA.get(line).get(buttonnum).isVisible()) {
					dA.get(line).get(buttonnum).setVisible(false);
					dA.get(line).get(buttonnum).clearUpdateHandlers();
					dA.get(line).get(buttonnum).setRotation(0);
					dA.get(line).get(buttonnum).setUserData(null);
					dA.get(line)
							.get(buttonnum)
							.setPosition(tA.get(line).get(num).getX(),
									tA.get(line).get(num).getY());
					dA.get(line).get(buttonnum).setIgnoreUpdate(true);
				}
				if (dragbutton.get(line).size() > 0) {
					// Entry i of dragbutton[line] lives on track line + 2·i, since newline steps
					// by 2. A chain of three covers tracks line, line + 2 and line + 4, and those
					// tracks must exist in movelineA, movepointA, moveringA and dA.
					for (int i = 0; i < dragbutton.get(line).size(); i++) {
						movelineA.get(newline)
								.get(dragbutton.get(line).get(i))
								.setVisible(false);
						movelineA.get(newline)
								.get(dragbutton.get(line).get(i))
								.setScaleX(1);
						movelineA.get(newline)
								.get(dragbutton.get(line).get(i))
								.setRotation(0);
						movelineA
								.get(newline)
								.get(dragbutton.get(line).get(i))
								.setPosition(
										dA.get(newline)
												.get(dragbutton.get(line).get(i))
												.getX()
												+ dA.get(newline)
														.get(dragbutton.get(line).get(i))
														.getWidth()
												/ 2,
										dA.get(newline)
												.get(dragbutton.get(line).get(i))
												.getY()
												+ dA.get(newline)
														.get(dragbutton.get(line).get(i))
														.getHeight()
												/ 2
												- movelineA.get(newline)
														.get(dragbutton.get(line).get(i))
														.getHeight() / 2);
						movelineA.get(newline).get(dragbutton.get(line).get(i))
								.setIgnoreUpdate(true);

						movepointA.get(newline)
								.get(dragbutton.get(line).get(i))
								.setVisible(false);
						movepointA.get(newline)
								.get(dragbutton.get(line).get(i))
								.setIgnoreUpdate(true);
						moveringA.get(newline)
								.get(dragbutton.get(line).get(i))
								.setVisible(false);
						moveringA.get(newline)
								.get(dragbutton.get(line).get(i))
								.setIgnoreUpdate(true);
						newline += 2;
					}
					// One GREAT consumes the whole drag chain, so the next drag on this track
					// starts from an empty list.
					dragbutton.get(line).clear();
				}
			}
			maskA.get(line).get(num).setUserData(null);// 用户数据清除
			maskA.get(line).get(num).setIgnoreUpdate(true);
			// Only a button that is currently a touch area is unregistered.
			if (scene.getTouchAreas().contains(button.get(line).get(num))) {
				scene.unregisterTouchArea(button.get(line).get(num));
			}
			pointupA.get(line).get(num).setVisible(false);
			pointdownA.get(line).get(num).setVisible(false);
			pointupA.get(line).get(num).setPosition(
					tA.get(line).get(num).getX()
							+ tA.get(line).get(num).getWidth() / 2
							- pointupA.get(line).get(num).getWidth() / 2,
					tA.get(line).get(num).getY()
							+ tA.get(line).get(num).getHeight() / 2
							- pointupA.get(line).get(num).getHeight() / 2);
			pointdownA.get(line).get(num).setPosition(
					tA.get(line).get(num).getX()
							+ tA.get(line).get(num).getWidth() / 2
							- pointdownA.get(line).get(num).getWidth() / 2,
					tA.get(line).get(num).getY()
							+ tA.get(line).get(num).getHeight() / 2
							- pointdownA.get(line).get(num).getHeight() / 2);
			pointupA.get(line).get(num).setIgnoreUpdate(true);
			pointdownA.get(line).get(num).setIgnoreUpdate(true);
			light0A.get(line).get(num).setVisible(false);
			light0A.get(line).get(num).setUserData(null);
			// Idle pieces are parked centered over tA[line][num]. light1A is then re-chained to
			// light0A's new spot with the same 0.01 overlap.
			light0A.get(line).get(num).setPosition(
					tA.get(line).get(num).getX()
							+ tA.get(line).get(num).getWidth() / 2
							- light0A.get(line).get(num).getWidth() / 2,
					tA.get(line).get(num).getY()
							+ tA.get(line).get(num).getHeight() / 2
							- light0A.get(line).get(num).getHeight() / 2);
			light0A.get(line).get(num).setIgnoreUpdate(true);
			light1A.get(line).get(num).setVisible(false);
			light1A.get(line).get(num).setUserData(null);
			light1A.get(line).get(num).setPosition(
					light0A.get(line).get(num).getX()
							+ light0A.get(line).get(num).getWidth()
							- 0.01f,
					light0A.get(line).get(num).getY());
			light1A.get(line).get(num).setIgnoreUpdate(true);
		} else if (type == 2) {// 移除处理
			// 恢复数据
			if (hA.get(line).get(num).gethitnum() == 1) {// HIT
				// When hitnum is 1, the light, point and extension pieces sit on track
				// getfirstnum(), not on line, so they are reset there at index num. The points get
				// their resting rotations of -50 and 50 back.
				pointupA.get(hA.get(line).get(num).getfirstnum()).get(num).setVisible(false);
				pointdownA.get(hA.get(line).get(num).getfirstnum()).get(num).setVisible(false);
				pointupA.get(hA.get(line).get(num).getfirstnum()).get(num).setRotation(-50);
				pointdownA.get(hA.get(line).get(num).getfirstnum()).get(num).setRotation(50);
				pointupA.get(hA.get(line).get(num).getfirstnum())
						.get(num).setPosition(tA.get(hA.get(line).get(num).getfirstnum())
							.get(num).getX()
						+ tA.get(hA.get(line).get(num).getfirstnum())
								.get(num).getWidth()
						/ 2
						- pointupA.get(hA.get(line).get(num).getfirstnum()).get(num).getWidth()
						/ 2,
						tA.get(hA.get(line).get(num).getfirstnum())
								.get(num).getY()
						+ tA.get(hA.get(line).get(num).getfirstnum())
								.get(num).getHeight()
						/ 2
						- pointupA.get(hA.get(line).get(num).getfirstnum()).get(num).getHeight()
						/ 2);
				pointdownA.get(hA.get(line).get(num).getfirstnum())
						.get(num).setPosition(tA.get(hA.get(line).get(num).getfirstnum())
						.get(num).getX()
						+ tA.get(hA.get(line).get(num).getfirstnum())
								.get(num).getWidth()
						/ 2
						- pointdownA.get(hA.get(line).get(num).getfirstnum()).get(num)
								.getWidth()
						/ 2,
						tA.get(hA.get(line).get(num).getfirstnum())
								.get(num).getY()
						+ tA.get(hA.get(line).get(num).getfirstnum())
								.get(num).getHeight()
						/ 2
						- pointdownA.get(hA.get(line).get(num).getfirstnum()).get(num).getHeight()
						/ 2);
				pointupA.get(hA.get(line).get(num).getfirstnum()).get(num).setIgnoreUpdate(true);
				pointdownA.get(hA.get(line).get(num).getfirstnum()).get(num).setIgnoreUpdate(true);
				light0A.get(hA.get(line).get(num).getfirstnum()).get(num).setVisible(false);
				light0A.get(hA.get(line).get(num).getfirstnum()).get(num).setUserData(null);
				light0A.get(hA.get(line).get(num).getfirstnum()).get(num).clearUpdateHandlers();
				light0A.get(hA.get(line).get(num).getfirstnum()).get(num).setPosition(
						tA.get(hA.get(line).get(num).getfirstnum())
								.get(num).getX()
								+ tA.get(
										hA.get(line).get(num).getfirstnum())
										.get(num)
										.getWidth()
								/ 2
								- light0A.get(hA.get(line).get(num).getfirstnum()).get(num).getWidth()
								/ 2,
						tA.get(hA.get(line).get(num).getfirstnum()).get(num).getY()
								+ tA.get(hA.get(line).get(num).getfirstnum()).get(num).getHeight()
								/ 2
								- light0A.get(hA.get(line).get(num).getfirstnum()).get(num).getHeight()
								/ 2);
				light0A.get(hA.get(line).get(num).getfirstnum()).get(num).setIgnoreUpdate(true);
				light1A.get(hA.get(line).get(num).getfirstnum()).get(num).setVisible(false);
				light1A.get(hA.get(line).get(num).getfirstnum()).get(num).setUserData(null);
				light1A.get(hA.get(line).get(num).getfirstnum()).get(num).setPosition(
						light0A.get(hA.get(line).get(num).getfirstnum()).get(num).getX()
								+ light0A.get(hA.get(line).get(num).getfirstnum())
										.get(num).getWidth()
								- 0.01f,
						light0A.get(hA.get(line).get(num).getfirstnum()).get(num).getY());

				light1A.get(hA.get(line).get(num).getfirstnum()).get(num).setIgnoreUpdate(true);
				extensionA.get(hA.get(line).get(num).getfirstnum()).get(num).setVisible(false);
				extensionA.get(hA.get(line).get(num).getfirstnum()).get(num).setScaleX(1);
				extensionA.get(hA.get(line).get(num).getfirstnum()).get(num).setIgnoreUpdate(true);
			}
			// Runs for every type 2 hit, whatever hitnum is.
			light1A.get(line).get(num).setIgnoreUpdate(true);
			hA.get(line).get(num).stopAnimation();// 停止
			hA.get(line).get(num).setVisible(false);// 隐藏
			hA.get(line).get(num).setCurrentTileIndex(0);
			hA.get(line).get(num).setIgnoreUpdate(true);
			// Same cast as for tapbutton: this removes the value num, not the element at index
			// num.
			hitbutton.get(line).remove((Object) num);// 列表移除
		}
		// 血条变化

		if (PublicData.hp + PublicData.greatblood + PublicData.plus <= PublicData.hpmax) {
			PublicData.hp += PublicData.greatblood + PublicData.plus;
		} else {
			PublicData.hp = PublicData.hpmax;
		}
		// 完美数增加
		PublicData.great++;
	}
}
