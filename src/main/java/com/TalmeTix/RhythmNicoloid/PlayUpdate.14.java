package com.TalmeTix.RhythmNicoloid;

import java.util.ArrayList;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.ColorModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseCubicIn;
import org.anddev.andengine.util.modifier.ease.EaseCubicOut;

/**
 * Holds the per-line, per-note sprite tables as static lists indexed [line][note]. Once reset,
 * every effect is parked at the centre of the matching tA sprite with its updates disabled.
 */
public class PlayUpdate extends RNGamePlayActivity{
	protected static ArrayList<Sprite> hp = new ArrayList<Sprite>();
	
	/**
	 * Indexed [line][note] like every table here. The tA sprite centres are where the other
	 * effects are parked when idle.
	 */
	protected static ArrayList<ArrayList<AnimatedSpriteR>> tA = new ArrayList<ArrayList<AnimatedSpriteR>>();
	protected static ArrayList<ArrayList<AnimatedSpriteR>> dA = new ArrayList<ArrayList<AnimatedSpriteR>>();
	protected static ArrayList<ArrayList<AnimatedSpriteR>> hA = new ArrayList<ArrayList<AnimatedSpriteR>>();
	/** Mask精灵 */
	protected static ArrayList<ArrayList<Sprite>> maskA = new ArrayList<ArrayList<Sprite>>();
	/** 光效 第一层*/
	protected static ArrayList<ArrayList<Sprite>> light0A = new ArrayList<ArrayList<Sprite>>();
	/** 光效 第二层*/
	protected static ArrayList<ArrayList<Sprite>> light1A = new ArrayList<ArrayList<Sprite>>();
	/** 长条 */
	protected static ArrayList<ArrayList<Sprite>> extensionA = new ArrayList<ArrayList<Sprite>>();
	/** 提示向上 */
	protected static ArrayList<ArrayList<Sprite>> pointupA = new ArrayList<ArrayList<Sprite>>();
	/** 提示向下 */
	protected static ArrayList<ArrayList<Sprite>> pointdownA = new ArrayList<ArrayList<Sprite>>();
	/** 按钮*/
	protected static ArrayList<ArrayList<ButtonR>> button = new ArrayList<ArrayList<ButtonR>>();
	/** 已经按下的Tap编号 */
	protected static ArrayList<ArrayList<Integer>> tapbutton = new ArrayList<ArrayList<Integer>>();
	/** 已经按下的Drag编号 */
	protected static ArrayList<ArrayList<Integer>> dragbutton = new ArrayList<ArrayList<Integer>>();
	/** 已经按下的Hit编号 */
	protected static ArrayList<ArrayList<Integer>> hitbutton = new ArrayList<ArrayList<Integer>>();
	// 移动精灵
	protected static ArrayList<ArrayList<Sprite>> movelineA = new ArrayList<ArrayList<Sprite>>();
	protected static ArrayList<ArrayList<Sprite>> movepointA = new ArrayList<ArrayList<Sprite>>();
	protected static ArrayList<ArrayList<Sprite>> moveringA = new ArrayList<ArrayList<Sprite>>();
	// 判定文字与Bad动画精灵
	protected static ArrayList<ArrayList<ChangeableText>> hittext = new ArrayList<ArrayList<ChangeableText>>();
	protected static ArrayList<ArrayList<AnimatedSprite>> badA = new ArrayList<ArrayList<AnimatedSprite>>();
	
	/**
	 * 处理Bad判定
	 * 
	 * @param type
	 *            BAD类型
	 * @param pint
	 *            line号
	 * @param num
	 *            Tap号
	 */
	protected static void bad(final int type, final int pint, final int num) {
		// 启用Mask更新
		maskA.get(pint).get(num).setIgnoreUpdate(false);
		// A drag BAD needs dragbutton[pint] to hold at least two entries and tA to have line pint
		// + 2. The button is moved to the centre of the second drag note so the effects below are
		// laid out at that point.
		if (type == 1) {
			// 如果Drag的话
			button.get(pint).get(num).setPosition(
					tA.get(pint + 2).get(dragbutton.get(pint).get(1))
							.getX()
							+ tA.get(pint + 2).get(dragbutton.get(pint).get(1))
									.getWidth()
							/ 2 - button.get(pint).get(num).getWidth() / 2,
					tA.get(pint + 2)
							.get(dragbutton.get(pint).get(1)).getY()
							+ tA.get(pint + 2)
									.get(dragbutton.get(pint).get(1))
									.getHeight()
							/ 2
							- button.get(pint).get(num).getHeight() / 2);
			dA.get(pint).get(num).setPosition(
					button.get(pint).get(num).getX()
							+ button.get(pint).get(num).getWidth() / 2
							- dA.get(pint).get(num).getWidth() / 2,
					button.get(pint).get(num).getY()
							+ button.get(pint).get(num).getHeight() / 2
							- dA.get(pint).get(num).getHeight() / 2);

			// light0A's right edge is put at the button centre. light1A then starts 0.01 left of
			// that edge, so the two halves meet with a slight overlap.
			light0A.get(pint).get(num)
					.setPosition(
							button.get(pint).get(num).getX()
									+ button.get(pint).get(num).getWidth()
									/ 2
									- light0A.get(pint).get(num).getWidth(),
							button.get(pint).get(num).getY()
									+ button.get(pint).get(num).getHeight()
									/ 2
									- light0A.get(pint).get(num).getHeight()
									/ 2);
			light1A.get(pint).get(num).setPosition(
					light0A.get(pint).get(num).getX()
							+ light0A.get(pint).get(num).getWidth() - 0.01f,
					light0A.get(pint).get(num).getY());
			pointupA
					.get(pint)
					.get(num)
					.setPosition(
							button.get(pint).get(num).getX()
									+ button.get(pint).get(num).getWidth()
									/ 2
									- pointupA.get(pint).get(num).getWidth()
									/ 2,
							button.get(pint).get(num).getY()
									+ button.get(pint).get(num).getHeight()
									/ 2
									- pointupA.get(pint).get(num).getHeight()
									/ 2);
			pointdownA
					.get(pint)
					.get(num)
					.setPosition(
							button.get(pint).get(num).getX()
									+ button.get(pint).get(num).getWidth()
									/ 2
									- pointdownA.get(pint).get(num).getWidth()
									/ 2,
							button.get(pint).get(num).getY()
									+ button.get(pint).get(num).getHeight()
									/ 2
									- pointdownA.get(pint).get(num).getHeight()
									/ 2);
			// Mask移至按钮中心
			maskA.get(pint).get(num)
					.setPosition(
							button.get(pint).get(num).getX()
									+ button.get(pint).get(num).getWidth()
									/ 2
									- maskA.get(pint).get(num).getWidth()
									/ 2,
							button.get(pint).get(num).getY()
									+ button.get(pint).get(num).getHeight()
									/ 2
									- maskA.get(pint).get(num).getHeight() / 2);
		} else {
			// 非Drag BAD
			button.get(pint).get(num).resetlucation();
			dA.get(pint).get(num).setPosition(
					button.get(pint).get(num).getX()
							+ button.get(pint).get(num).getWidth() / 2
							- dA.get(pint).get(num).getWidth() / 2,
					button.get(pint).get(num).getY()
							+ button.get(pint).get(num).getHeight() / 2
							- dA.get(pint).get(num).getHeight() / 2);

			maskA.get(pint).get(num)
					.setPosition(
							button.get(pint).get(num).getX()
									+ button.get(pint).get(num).getWidth()
									/ 2
									- maskA.get(pint).get(num).getWidth()
									/ 2,
							button.get(pint).get(num).getY()
									+ button.get(pint).get(num).getHeight()
									/ 2
									- maskA.get(pint).get(num).getHeight() / 2);

		}
		// Bad动画
		badA.get(pint).get(num).setIgnoreUpdate(false);
		// Centred on dA, which both branches above have just moved, so this must come after them.
		badA.get(pint)
				.get(num)
				.setPosition(
						dA.get(pint).get(num).getX()
								+ dA.get(pint).get(num).getWidth() / 2
								- badA.get(pint).get(num).getWidth() / 2,
						dA.get(pint).get(num).getY()
								+ dA.get(pint).get(num).getHeight() / 2
								- badA.get(pint).get(num).getHeight() / 2);
		badA.get(pint).get(num).setVisible(true);
		// Plays once at 50 ms per frame. The listener hides the sprite, rewinds it to frame 0,
		// parks it at the tA centre and stops its updates until the next BAD.
		badA.get(pint).get(num)
		.animate(50, false, new AnimatedSprite.IAnimationListener() {
	
			@Override
			public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
				badA.get(pint).get(num).setVisible(false);
				badA.get(pint).get(num).setCurrentTileIndex(0);
				badA.get(pint)
						.get(num)
						.setPosition(
								tA.get(pint).get(
										num).getX()
										+ tA.get(pint).get(num)
												.getWidth() / 2
										- badA.get(pint).get(
												num)
												.getWidth() / 2,
								tA.get(pint).get(
										num).getY()
										+ tA.get(pint).get(num)
												.getHeight() / 2
										- badA.get(pint).get(
												num)
												.getHeight() / 2);
				badA.get(pint).get(num).setIgnoreUpdate(true);
			}
	
		});
		// Bad字样
		hittext.get(pint).get(num).setIgnoreUpdate(false);
		// reset() puts scale and colour back to their defaults from the previous judgement before
		// the text is reused.
		hittext.get(pint).get(num).reset();
		hittext.get(pint).get(num).setText("BAD");
		// The text starts black and fully transparent so nothing shows before the modifier's first
		// step. The sequence below runs 1 second: 0.5 s fading in to red while scaling from 0 to
		// 1, then 0.5 s fading back to black and transparent.
		hittext.get(pint).get(num).setColor(0, 0, 0, 0);
		hittext
				.get(pint)
				.get(num)
				.setPosition(
						dA.get(pint).get(num).getX()
								+ dA.get(pint).get(num).getWidth() / 2
								- hittext.get(pint).get(num)
										.getWidth() / 2,
						dA.get(pint).get(num).getY()
								+ dA.get(pint).get(num).getHeight() / 2
								- hittext.get(pint).get(num)
										.getHeight() / 2);
		hittext.get(pint).get(num).setVisible(true);
		hittext
				.get(pint)
				.get(num)
				.registerEntityModifier(
						new SequenceEntityModifier(
								new IEntityModifier.IEntityModifierListener() {
									@Override
									public void onModifierStarted(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
									}
	
									// When the 1-second sequence ends, the text is hidden, parked
									// at the tA centre and excluded from updates.
									@Override
									public void onModifierFinished(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
										hittext.get(pint).get(num).setVisible(false);
										hittext
												.get(pint)
												.get(num)
												.setPosition(
														tA.get(pint).get(
																num).getX()
																+ tA.get(pint).get(num)
																		.getWidth() / 2
																- hittext.get(pint).get(
																		num)
																		.getWidth() / 2,
														tA.get(pint).get(
																num).getY()
																+ tA.get(pint).get(num)
																		.getHeight() / 2
																- hittext.get(pint).get(
																		num)
																		.getHeight() / 2);
										hittext.get(pint).get(num).setIgnoreUpdate(true);
									}
								},
								new ParallelEntityModifier(
										new ColorModifier(0.5f, 0, 1, 0, 0, 0,
												0, EaseCubicOut.getInstance()),
										new AlphaModifier(0.5f, 0, 1,
												EaseCubicOut.getInstance()),
										new ScaleModifier(0.5f,
												0,
												1,
												EaseCubicOut.getInstance())),
								new ParallelEntityModifier(
										new ColorModifier(0.5f, 1, 0, 0, 0, 0,
												0, EaseCubicIn.getInstance()),
										new AlphaModifier(0.5f, 1, 0,
												EaseCubicIn.getInstance())
										)));
		// 复位Button
		button.get(pint).get(num).resetlucation();
		// The button goes home only after dA, the lights, the pointers and the mask have been
		// placed relative to its temporary drag position. Moving it earlier would shift them all.
		button.get(pint).get(num).setPosition(
				button.get(pint).get(num).getXlucation(),
				button.get(pint).get(num).getYlucation());
		// 取消Mask
		maskA.get(pint).get(num).clearEntityModifiers();
		maskA.get(pint).get(num).setVisible(false);
		maskA.get(pint).get(num).setPosition(
				tA.get(pint).get(num).getX()
				+ tA.get(pint).get(num).getWidth() / 2
				- maskA.get(pint).get(num).getWidth() / 2,
				tA.get(pint).get(num).getY()
				+ tA.get(pint).get(num).getHeight() / 2
				- maskA.get(pint).get(num).getHeight() / 2);
		// Clearing the modifiers leaves the colour at whatever value they had reached, so it is
		// set back to opaque white.
		maskA.get(pint).get(num).setColor(1, 1, 1, 1);
		// Tap (0), drag (1) and any value other than 2 take this branch; only 2 goes to the hit
		// cleanup.
		if(type != 2){
			// 取消Cache
			button.get(pint).get(num).setUserData(null);
			// The remove((Integer) num) calls below remove by value. Without the cast, remove(int)
			// would take num as an index.
			if (type == 0) {
				// 移除已按下的Tap
				tapbutton.get(pint).remove((Integer) num);
			} else if (type == 1) {
				// 复位Drag并清空dragbutton
				if (dragbutton.get(pint).size() != 0) {
					int newline = pint;
					int buttonnum = dragbutton.get(pint).get(0);
					// dA is cleaned up only if it is still visible. It is then parked at the
					// top-left of tA[pint][num], not at its centre.
					if (dA.get(pint).get(buttonnum).isVisible() == true) {
						dA.get(pint).get(buttonnum).setVisible(false);
						dA.get(pint).get(buttonnum).clearUpdateHandlers();
						dA.get(pint).get(buttonnum).setRotation(0);
						dA.get(pint).get(buttonnum).setUserData(null);
						dA.get(pint).get(buttonnum).setPosition(
								tA.get(pint).get(num).getX(),
								tA.get(pint).get(num).getY());
						dA.get(pint).get(buttonnum).setIgnoreUpdate(true);
					}
					if (dragbutton.get(pint).size() > 0) {
						for (int i = 0; i < dragbutton.get(pint).size(); i++) {
							movelineA.get(newline)
									.get(dragbutton.get(pint).get(i))
									.setVisible(false);
							movelineA.get(newline)
									.get(dragbutton.get(pint).get(i)).setScaleX(1);
							movelineA.get(newline)
							.get(dragbutton.get(pint).get(i)).setRotation(0);
							// The line's left end is put at the drag note's horizontal centre and
							// the line is centred vertically; its scale and rotation were reset
							// just above.
							movelineA.get(newline)
									.get(dragbutton.get(pint).get(i))
									.setPosition(
											dA
													.get(newline)
													.get(dragbutton.get(pint)
															.get(i)).getX()
													+ dA
															.get(newline)
															.get(dragbutton
																	.get(pint)
																	.get(i))
															.getWidth() / 2,
											dA
													.get(newline)
													.get(dragbutton.get(pint)
															.get(i)).getY()
													+ dA
															.get(newline)
															.get(dragbutton
																	.get(pint)
																	.get(i))
															.getHeight() / 2
													- movelineA
															.get(newline)
															.get(dragbutton
																	.get(pint)
																	.get(i))
															.getHeight() / 2);
							movelineA.get(newline)
									.get(dragbutton.get(pint).get(i))
									.setIgnoreUpdate(true);
							movepointA.get(newline)
									.get(dragbutton.get(pint).get(i))
									.setVisible(false);
							movepointA.get(newline)
									.get(dragbutton.get(pint).get(i))
									.setIgnoreUpdate(true);
							moveringA.get(newline)
									.get(dragbutton.get(pint).get(i))
									.setVisible(false);
							moveringA.get(newline)
									.get(dragbutton.get(pint).get(i))
									.setIgnoreUpdate(true);
							// Each entry of dragbutton[pint] belongs to a line two above the
							// previous one, so entry i sits on line pint + 2*i. With pint = 1 and
							// entries [4, 7], the loop resets movelineA[1][4] and then
							// movelineA[3][7].
							newline += 2;
						}
						// Cleared only after the loop, because the loop reads dragbutton[pint] on
						// every pass.
						dragbutton.get(pint).clear();
					}
				}

			}
			// 取消Cache
			maskA.get(pint).get(num).setUserData(null);
			maskA.get(pint).get(num).setIgnoreUpdate(true);
			// 取消触屏
			if (scene.getTouchAreas().contains(button.get(pint).get(num))) {
				scene.unregisterTouchArea(button.get(pint).get(num));
			}
			// 取消提示
			pointupA.get(pint).get(num).setVisible(false);
			pointdownA.get(pint).get(num).setVisible(false);
			pointupA
					.get(pint)
					.get(num)
					.setPosition(
							tA.get(pint).get(num).getX()
									+ tA.get(pint).get(num).getWidth()
									/ 2
									- pointupA.get(pint).get(num).getWidth()
									/ 2,
							tA.get(pint).get(num).getY()
									+ tA.get(pint).get(num).getHeight()
									/ 2
									- pointupA.get(pint).get(num).getHeight()
									/ 2);
			pointdownA
					.get(pint)
					.get(num)
					.setPosition(
							tA.get(pint).get(num).getX()
									+ tA.get(pint).get(num).getWidth()
									/ 2
									- pointdownA.get(pint).get(num).getWidth()
									/ 2,
							tA.get(pint).get(num).getY()
									+ tA.get(pint).get(num).getHeight()
									/ 2
									- pointdownA.get(pint).get(num).getHeight()
									/ 2);
			pointupA.get(pint).get(num).setIgnoreUpdate(true);
			pointdownA.get(pint).get(num).setIgnoreUpdate(true);
			// 取消光
			light0A.get(pint).get(num).setVisible(false);
			light0A.get(pint).get(num).setUserData(null);
			light0A
					.get(pint)
					.get(num)
					.setPosition(
							tA.get(pint).get(num).getX()
									+ tA.get(pint).get(num).getWidth()
									/ 2
									- light0A.get(pint).get(num).getWidth() / 2,
							tA.get(pint).get(num).getY()
									+ tA.get(pint).get(num).getHeight()
									/ 2
									- light0A.get(pint).get(num).getHeight() / 2);
			light0A.get(pint).get(num).setIgnoreUpdate(true);
			light1A.get(pint).get(num).setVisible(false);
			light1A.get(pint).get(num).setUserData(null);
			light1A.get(pint).get(num).setPosition(
					light0A.get(pint).get(num).getX()
							+ light0A.get(pint).get(num).getWidth() - 0.01f,
					light0A.get(pint).get(num).getY());
			light1A.get(pint).get(num).setIgnoreUpdate(true);
		} else if(type == 2){
			// When gethitnum() is 1, this note's pointers, lights and extension are reset on line
			// getfirstnum() with the same note index, not on line pint.
			if(hA.get(pint).get(num).gethitnum() == 1){
				// 取消提示
				pointupA.get(hA.get(pint).get(num).getfirstnum()).get(num).setVisible(false);
				pointdownA.get(hA.get(pint).get(num).getfirstnum()).get(num).setVisible(false);
				// The pointers are turned back to -50 and 50 degrees as they are parked.
				pointupA.get(hA.get(pint).get(num).getfirstnum()).get(num).setRotation(-50);
				pointdownA.get(hA.get(pint).get(num).getfirstnum()).get(num).setRotation(50);
				pointupA
				.get(hA.get(pint).get(num).getfirstnum())
				.get(num)
				.setPosition(
						tA.get(hA.get(pint).get(num).getfirstnum()).get(num).getX()
								+ tA.get(hA.get(pint).get(num).getfirstnum()).get(num).getWidth()
								/ 2
								- pointupA.get(hA.get(pint).get(num).getfirstnum()).get(num).getWidth()
								/ 2,
						tA.get(hA.get(pint).get(num).getfirstnum()).get(num).getY()
								+ tA.get(hA.get(pint).get(num).getfirstnum()).get(num).getHeight()
								/ 2
								- pointupA.get(hA.get(pint).get(num).getfirstnum()).get(num).getHeight()
								/ 2);
				pointdownA
						.get(hA.get(pint).get(num).getfirstnum())
						.get(num)
						.setPosition(
								tA.get(hA.get(pint).get(num).getfirstnum()).get(num).getX()
										+ tA.get(hA.get(pint).get(num).getfirstnum()).get(num).getWidth()
										/ 2
										- pointdownA.get(hA.get(pint).get(num).getfirstnum()).get(num).getWidth()
										/ 2,
								tA.get(hA.get(pint).get(num).getfirstnum()).get(num).getY()
										+ tA.get(hA.get(pint).get(num).getfirstnum()).get(num).getHeight()
										/ 2
										- pointdownA.get(hA.get(pint).get(num).getfirstnum()).get(num).getHeight()
										/ 2);
				pointupA.get(hA.get(pint).get(num).getfirstnum()).get(num).setIgnoreUpdate(true);
				pointdownA.get(hA.get(pint).get(num).getfirstnum()).get(num).setIgnoreUpdate(true);
				// 取消光
				light0A.get(hA.get(pint).get(num).getfirstnum()).get(num).setVisible(false);
				light0A.get(hA.get(pint).get(num).getfirstnum()).get(num).setUserData(null);
				light0A.get(hA.get(pint).get(num).getfirstnum()).get(num).clearUpdateHandlers();
				light0A
				.get(hA.get(pint).get(num).getfirstnum())
				.get(num)
				.setPosition(
						tA.get(hA.get(pint).get(num).getfirstnum()).get(num).getX()
								+ tA.get(hA.get(pint).get(num).getfirstnum()).get(num).getWidth()
								/ 2
								- light0A.get(hA.get(pint).get(num).getfirstnum()).get(num).getWidth() / 2,
						tA.get(hA.get(pint).get(num).getfirstnum()).get(num).getY()
								+ tA.get(hA.get(pint).get(num).getfirstnum()).get(num).getHeight()
								/ 2
								- light0A.get(hA.get(pint).get(num).getfirstnum()).get(num).getHeight() / 2);
				light0A.get(hA.get(pint).get(num).getfirstnum()).get(num).setIgnoreUpdate(true);
				light1A.get(hA.get(pint).get(num).getfirstnum()).get(num).setVisible(false);
				light1A.get(hA.get(pint).get(num).getfirstnum()).get(num).setUserData(null);
				light1A.get(hA.get(pint).get(num).getfirstnum()).get(num).setPosition(
						light0A.get(hA.get(pint).get(num).getfirstnum()).get(num).getX()
								+ light0A.get(hA.get(pint).get(num).getfirstnum()).get(num).getWidth() - 0.01f,
						light0A.get(hA.get(pint).get(num).getfirstnum()).get(num).getY());
				light1A.get(hA.get(pint).get(num).getfirstnum()).get(num).setIgnoreUpdate(true);
				// 取消延长线
				extensionA.get(hA.get(pint).get(num).getfirstnum()).get(num).setVisible(false);
				extensionA.get(hA.get(pint).get(num).getfirstnum()).get(num).setScaleX(1);
				extensionA.get(hA.get(pint).get(num).getfirstnum()).get(num).setIgnoreUpdate(true);
			}
			// light1A on line pint has its updates stopped even when gethitnum() is not 1.
			light1A.get(pint).get(num).setIgnoreUpdate(true);
			hA.get(pint).get(num).stopAnimation();
			hA.get(pint).get(num).setVisible(false);
			hA.get(pint).get(num).setCurrentTileIndex(0);
			hA.get(pint).get(num).setIgnoreUpdate(true);
			// 取消HitCache
			hitbutton.get(pint).remove((Integer) num);
		}
		
		// 扣血，血量归零时结束游戏
		if (PublicData.hp - PublicData.badblood > 0) {
			PublicData.hp -= PublicData.badblood;
		} else {
			PublicData.hp = 0;
			// In debug or autoplay the game never ends here, and hp just stays at 0 on later BADs.
			if(PublicData.debug == false && PublicData.autoplay == false){
				PublicData.gameover = true;
				canshowmenu = false;
				// Clearing the handlers is posted to the update thread so the lists are not
				// changed while the engine is running them.
				Engine.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						scene.clearUpdateHandlers();
						playentity.clearUpdateHandlers();
						timecube.clearUpdateHandlers();
					}
				});
	    		EntityMode = OVERIN;
	    		Screen_Play_in_out.PlayOut();
			}
		}
		// The combo reset and the BAD count happen on every call, including in debug and autoplay.
		PublicData.combo = 0;
		PublicData.bad++;
	}
}
