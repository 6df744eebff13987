package com.TalmeTix.RhythmNicoloid;

import java.util.ArrayList;
import java.util.Random;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.ColorModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * Spawns hold (drag) notes for the play scene. All state lives in static lists shared with the
 * rest of the game, indexed as [row][column], with columns 0 to 4.
 */
public class PlayUpdate extends RNGamePlayActivity {
	private static final Random random = new Random();
	/**
	 * Shared by every call. Anything created here that needs the column copies it into a final
	 * field, because the next call overwrites this value.
	 */
	private static int dragqishi = random.nextInt(5);
	/**
	 * Every per-note list is indexed [row][column]. tA, dA, moveringA and movelineA are also read
	 * at row lie + 2, so those rows must exist when a note is loaded near the end.
	 */
	protected static ArrayList<ArrayList<AnimatedSpriteR>> tA = new ArrayList<ArrayList<AnimatedSpriteR>>();
	protected static ArrayList<ArrayList<AnimatedSpriteR>> dA = new ArrayList<ArrayList<AnimatedSpriteR>>();
	protected static ArrayList<ArrayList<Sprite>> maskA = new ArrayList<ArrayList<Sprite>>();
	protected static ArrayList<ArrayList<Sprite>> light0A = new ArrayList<ArrayList<Sprite>>();
	protected static ArrayList<ArrayList<Sprite>> light1A = new ArrayList<ArrayList<Sprite>>();
	protected static ArrayList<ArrayList<Sprite>> pointupA = new ArrayList<ArrayList<Sprite>>();
	protected static ArrayList<ArrayList<Sprite>> pointdownA = new ArrayList<ArrayList<Sprite>>();
	protected static ArrayList<ArrayList<ButtonR>> button = new ArrayList<ArrayList<ButtonR>>();
	protected static ArrayList<ArrayList<Integer>> tapbutton = new ArrayList<ArrayList<Integer>>();
	protected static ArrayList<ArrayList<Integer>> dragbutton = new ArrayList<ArrayList<Integer>>();
	protected static ArrayList<ArrayList<Sprite>> movelineA = new ArrayList<ArrayList<Sprite>>();
	protected static ArrayList<ArrayList<Sprite>> moveringA = new ArrayList<ArrayList<Sprite>>();
	protected static ArrayList<ArrayList<float[]>> linelocation = new ArrayList<ArrayList<float[]>>();
	
	//用于检测bug
	protected static ArrayList<Integer> buillianxian = new ArrayList<Integer>();
	
	//按住
	static void loaddragfirst(int nextnum, int lie, int pnum)
	{
		//如果pnum是-1，则为随机按住
		if (pnum == -1) {
			// Picks a candidate start column, 0 to 4 inclusive.
			dragqishi = random.nextInt(5);
			// && binds tighter than ||, so each "bound check && contains" pair is one unit and the
			// bound check guards the get(). The loop only runs once tap rows exist; with no rows
			// the first pick stands. It keeps rerolling while a tap note sits in the column on
			// this row or the rows next to it, beside it on this row, or diagonally in the next
			// row.
			while (tapbutton.size() != 0
					&& (tapbutton.get(lie).contains(dragqishi)
							//这一行判断前一排是否有音符
							|| lie - 1 >= 0
							&& tapbutton.get(lie - 1).contains(dragqishi)
							//这一行判断后一排是否有音符
							|| lie + 1 <= 15
							&& tapbutton.get(lie + 1).contains(dragqishi)
							//这一行判断该音符的直线是否穿过别的音符
							|| tapbutton.get(lie).contains(dragqishi + 1)
							|| tapbutton.get(lie).contains(dragqishi - 1)
							|| lie + 1 <= 15
							&& tapbutton.get(lie + 1).contains(dragqishi - 1)
							|| lie + 1 <= 15
							&& tapbutton.get(lie + 1).contains(dragqishi + 1))) {
				dragqishi = random.nextInt(5);
			}
		}
		//直接载入第几个按钮
		else
		{
			// A given column is used as is, with no clash check.
			dragqishi = pnum;
		}

		// 记录按住的第几排与几
		dragbutton.get(lie).add(dragqishi);
		//随机移动
		int randombutton = random.nextInt(3)-1;

		// 调试输出
		if (PublicData.buttoncheck)
			System.out.println(dragqishi);

		// 定位按钮
		button.get(lie).get(dragqishi).resetlucation();
		// Reset before positioning, so a reused button starts from its stored home location and
		// not where the last drag left it.
		button.get(lie)
				.get(dragqishi)
				.setPosition(
						button.get(lie).get(dragqishi).getXlucation(),
						button.get(lie).get(dragqishi).getYlucation());

		// 定位dA
		dA.get(lie).get(dragqishi).setIgnoreUpdate(false);
		// Centres dA on the button: x = bx + bw/2 - dw/2. A button at 100 with width 80 and a dA
		// of width 60 gives 100 + 40 - 30 = 110.
		dA.get(lie)
				.get(dragqishi)
				.setPosition(
						button.get(lie).get(dragqishi).getX()
								+ button.get(lie).get(dragqishi).getWidth()
								/ 2.0f - dA.get(lie).get(dragqishi).getWidth()
								/ 2.0f,
						button.get(lie).get(dragqishi).getY()
								+ button.get(lie).get(dragqishi).getHeight()
								/ 2.0f - dA.get(lie).get(dragqishi).getHeight()
								/ 2.0f);
		// 载入按钮动画
		dA.get(lie).get(dragqishi).setVisible(true);
		// 50 ms per frame.
		dA.get(lie).get(dragqishi).animate(50);

		// 定位light0
		// setVisible
		light0A.get(lie).get(dragqishi).setIgnoreUpdate(false);
		// Subtracts the full light0 width, so light0's right edge lands on dA's centre. With dA at
		// 110, width 60 (centre 140), and light0 width 50, x is 90 and the right edge is 140.
		light0A.get(lie)
				.get(dragqishi)
				.setPosition(
						dA.get(lie).get(dragqishi).getX()
								+ dA.get(lie).get(dragqishi).getWidth() / 2.0f
								- light0A.get(lie).get(dragqishi).getWidth(),
						dA.get(lie).get(dragqishi).getY()
								+ dA.get(lie).get(dragqishi).getHeight() / 2.0f
								- light0A.get(lie).get(dragqishi).getHeight()
								/ 2.0f);
		light0A.get(lie).get(dragqishi).setVisible(true);

		// 定位light1
		// setVisible
		light1A.get(lie).get(dragqishi).setIgnoreUpdate(false);
		// light1 starts at light0's right edge minus 0.01, so the two halves overlap slightly at
		// the centre with no visible gap. Continuing the example, that is 139.99.
		light1A.get(lie).get(dragqishi)
				.setPosition((light0A.get(lie).get(dragqishi).getX() + light0A.get(lie).get(dragqishi).getWidth()) - 0.01f, 
						light0A.get(lie).get(dragqishi).getY());
		light1A.get(lie).get(dragqishi).setVisible(true);

		// 定位mask
		maskA.get(lie).get(dragqishi).setIgnoreUpdate(false);
		// Clears what a previous use left behind (user data, running modifiers, tint). Without
		// this, the fade below would start from a half-faded state.
		maskA.get(lie).get(dragqishi).setUserData(null);
		maskA.get(lie).get(dragqishi).clearEntityModifiers();
		maskA.get(lie).get(dragqishi).setColor(1, 1, 1, 1);
		maskA.get(lie)
				.get(dragqishi)
				.setPosition(
						dA.get(lie).get(dragqishi).getX()
								+ dA.get(lie).get(dragqishi).getWidth() / 2.0f
								- maskA.get(lie).get(dragqishi).getWidth()
								/ 2.0f,
						dA.get(lie).get(dragqishi).getY()
								+ dA.get(lie).get(dragqishi).getHeight() / 2.0f
								- maskA.get(lie).get(dragqishi).getHeight()
								/ 2.0f);
		maskA.get(lie).get(dragqishi).setVisible(true);
		// Fades the mask to black and transparent over 0.25 s. The listener runs once the fade
		// ends.
		maskA
				.get(lie)
				.get(dragqishi)
				.registerEntityModifier(
						new SequenceEntityModifier(
								new IEntityModifier.IEntityModifierListener() {
									// Copied now because dragqishi may change before the fade
									// finishes.
									final int buttonIndex = dragqishi;

									public void onModifierStarted(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
									}

									// Only after the fade does the note become active: mask hidden
									// and reset to white, dA unlocked, button tagged "drag".
									public void onModifierFinished(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
										maskA.get(lie).get(buttonIndex)
												.setVisible(false);
										maskA.get(lie).get(buttonIndex)
												.setColor(1, 1, 1, 1);
										dA.get(lie).get(buttonIndex).unlock();
										// 设置按钮的UserData为drag
										button.get(lie).get(buttonIndex)
												.setUserData("drag");

										// Touch input is only wired up for manual play. The
										// contains check keeps the same button from being
										// registered twice.
										if (!PublicData.autoplay) {
											if (!scene.getTouchAreas().contains(
													button.get(lie).get(
															buttonIndex)))
												scene.registerTouchArea(button
														.get(lie).get(
																buttonIndex));
										}
									}

								},
								new ParallelEntityModifier(
										new ColorModifier(0.25f, 1, 0, 1, 0, 1,
												0), new AlphaModifier(0.25f, 1,
												0))));

		// 小箭头定位
		pointupA.get(lie).get(dragqishi).setIgnoreUpdate(false);
		pointdownA.get(lie).get(dragqishi).setIgnoreUpdate(false);
		// The arrows are tilted in opposite directions, 55 degrees each way.
		pointupA.get(lie).get(dragqishi).setRotation(-55);
		pointdownA.get(lie).get(dragqishi).setRotation(55);
		pointupA
				.get(lie)
				.get(dragqishi)
				.setPosition(
						dA.get(lie).get(dragqishi).getX()
								+ dA.get(lie).get(dragqishi).getWidth() / 2.0f
								- (pointupA.get(lie).get(dragqishi).getWidth() / 2.0f),
						dA.get(lie).get(dragqishi).getY()
								+ dA.get(lie).get(dragqishi).getHeight() / 2.0f
								- (pointupA.get(lie).get(dragqishi).getHeight() / 2.0f));
		pointdownA
				.get(lie)
				.get(dragqishi)
				.setPosition(
						dA.get(lie).get(dragqishi).getX()
								+ dA.get(lie).get(dragqishi).getWidth() / 2.0f
								- (pointdownA.get(lie).get(dragqishi).getWidth() / 2.0f),
						dA.get(lie).get(dragqishi).getY()
								+ dA.get(lie).get(dragqishi).getHeight() / 2.0f
								- (pointdownA.get(lie).get(dragqishi).getHeight() / 2.0f));

		// 绑定update事件,用于不断检测dA的位置
		dA.get(lie).get(dragqishi).registerUpdateHandler(new IUpdateHandler() {

			// The row and column are captured so this handler keeps tracking its own note after
			// later calls change dragqishi.
			final int lineIndex = lie;
			final int buttonIndex = dragqishi;
			float xx = dA.get(lineIndex).get(buttonIndex).getX();
			// These fields are read when the handler is created, which is before movelineA's scale
			// is set further below for this note.
			float scalex = movelineA.get(lineIndex).get(buttonIndex).getScaleX();
			float scalepoint = movelineA.get(lineIndex).get(buttonIndex)
					.getScaleX();
			float location = 0;

			public void reset() {
			}

			// Runs every frame until the handler clears itself on judgement.
			public void onUpdate(float x) {

				// 小箭头定位
				if (light0.isVisible()
						&& light0.getX() + light0.getWidth() / 2.0f >= dA.get(
								lineIndex).get(buttonIndex).getX()
						&& light0.getX() + light0.getWidth() / 2.0f <= dA.get(
								lineIndex).get(buttonIndex).getX()
								+ dA.get(lineIndex).get(buttonIndex).getWidth()) {
					// 设置显示小箭头
					pointupA.get(lineIndex).get(buttonIndex).setVisible(true);
					pointdownA.get(lineIndex).get(buttonIndex).setVisible(true);
					// 设置小箭头定位

					location = (dA.get(lineIndex).get(buttonIndex).getX()
							+ dA.get(lineIndex).get(buttonIndex).getWidth() / 2.0f)
							- (pointupA.get(lineIndex).get(buttonIndex).getX() + pointupA
									.get(lineIndex).get(buttonIndex).getWidth() / 2.0f);

					// The arrows close in as the scan line nears dA's centre. Both are offset 19
					// px into light0A's height, plus 20 px for every 39 px of distance. At a
					// distance of 39, the up arrow sits 39 px below its base and the down arrow 39
					// px above its base.
					pointupA
							.get(lineIndex)
							.get(buttonIndex)
							.setPosition(
									light0.getX()
											+ light0.getWidth() / 2.0f
											- pointupA.get(lineIndex).get(
													buttonIndex).getWidth()
											/ 2.0f,
									((Math.abs(location) / 39) * 20)
											+ light0A.get(lineIndex).get(
													buttonIndex).getY()
											- (pointdownA.get(lineIndex).get(
													buttonIndex).getHeight() / 2.0f)
											+ 19);
					pointdownA
							.get(lineIndex)
							.get(buttonIndex)
							.setPosition(
									light0.getX()
											+ light0.getWidth() / 2.0f
											- pointdownA.get(lineIndex).get(
													buttonIndex).getWidth()
											/ 2.0f,
									light0A.get(lineIndex).get(buttonIndex)
											.getY()
											+ light0A.get(lineIndex).get(
													buttonIndex).getHeight()
											- (pointdownA.get(lineIndex).get(
													buttonIndex).getHeight() / 2.0f)
											- 19
											- ((Math.abs(location) / 39) * 20));
				} else if (light1.isVisible()
						&& light1.getX() + light1.getWidth() / 2.0f >= dA.get(
								lineIndex).get(buttonIndex).getX()
						&& light1.getX() + light1.getWidth() / 2.0f <= dA.get(
								lineIndex).get(buttonIndex).getX()
								+ dA.get(lineIndex).get(buttonIndex).getWidth()) {
					// 设置显示小箭头
					pointupA.get(lineIndex).get(buttonIndex).setVisible(true);
					pointdownA.get(lineIndex).get(buttonIndex).setVisible(true);
					// 设置小箭头定位

					location = (dA.get(lineIndex).get(buttonIndex).getX()
							+ dA.get(lineIndex).get(buttonIndex).getWidth() / 2.0f)
							- (pointupA.get(lineIndex).get(buttonIndex).getX() + pointupA
									.get(lineIndex).get(buttonIndex).getWidth() / 2.0f);

					// light0A's y is still used here, because light1A always takes light0A's y.
					pointupA
							.get(lineIndex)
							.get(buttonIndex)
							.setPosition(
									light1.getX()
											+ light1.getWidth() / 2.0f
											- pointupA.get(lineIndex).get(
													buttonIndex).getWidth()
											/ 2.0f,
									((Math.abs(location) / 39) * 20)
											+ light0A.get(lineIndex).get(
													buttonIndex).getY()
											- (pointdownA.get(lineIndex).get(
													buttonIndex).getHeight() / 2.0f)
											+ 19);
					pointdownA.get(lineIndex).get(buttonIndex)
							.setPosition(
									light1.getX()
											+ light1.getWidth() / 2.0f
											- pointdownA.get(lineIndex).get(
													buttonIndex).getWidth()
											/ 2.0f,
									light0A.get(lineIndex).get(buttonIndex)
											.getY()
											+ light0A.get(lineIndex).get(
													buttonIndex).getHeight()
											- (pointdownA.get(lineIndex).get(
													buttonIndex).getHeight() / 2.0f)
											- 19
											- ((Math.abs(location) / 39) * 20));

				} else {
					// Arrows show only while a scan line's centre is over dA.
					pointupA.get(lineIndex).get(buttonIndex).setVisible(false);
					pointdownA.get(lineIndex).get(buttonIndex)
							.setVisible(false);
				}

				// Autoplay shrinks the line itself as the scan line passes dA's centre. Manual
				// play only waits below for the line to reach zero.
				if (PublicData.autoplay) {
					xx = dA.get(lineIndex).get(buttonIndex).getX()
							+ dA.get(lineIndex).get(buttonIndex).getWidth()
							/ 2.0f;
					// Re-read every frame, so each frame's shrink is applied on top of the current
					// scale.
					scalex = movelineA.get(lineIndex).get(buttonIndex)
							.getScaleX();
					mm: {
						if (light0.isVisible()
								&& light0.getX() + light0.getWidth() / 2.0f >= dA
										.get(lineIndex).get(buttonIndex)
										.getX()
										+ dA.get(lineIndex).get(buttonIndex)
												.getWidth() / 2.0f
								&& light0.getX() + light0.getWidth() / 2.0f <= dA
										.get(lineIndex).get(buttonIndex)
										.getX()
										+ dA.get(lineIndex).get(buttonIndex)
												.getWidth()) {
							// The scan line's centre must lie between dA's centre and its right
							// edge. Once the scale is no longer positive, the note is judged
							// perfect.
							if (movelineA.get(lineIndex).get(buttonIndex)
									.getScaleX() > 0) {
								if (dA.get(lineIndex).get(buttonIndex)
										.getUserData() == "left")
								{
									// The shrink is the distance past the centre over 67, times
									// scalepoint. With scalepoint at 1.56, a distance of 33.5
									// takes off 0.5 × 1.56 = 0.78.
									movelineA
											.get(lineIndex)
											.get(buttonIndex)
											.setScaleX(
													scalex
															- ((light0.getX()
																	+ light0.getWidth() / 2.0f - xx) / 67)
															* scalepoint);
								}
								else
								{
									movelineA
									.get(lineIndex)
									.get(buttonIndex)
									.setScaleX(
											scalex
													- ((light0.getX()
															+ light0.getWidth() / 2.0f - xx) / 67)
													* scalepoint);
								}
							} else {
								// 使dA不再触发判定
								dA.get(lineIndex).get(buttonIndex)
										.clearUpdateHandlers();
								// Handlers are cleared and dA locked before judging, so perfect
								// fires only once for this note.
								dA.get(lineIndex).get(buttonIndex).lock();
								// 触发完美判定
								perfect(1, lineIndex, buttonIndex);
								// Leaves the labelled block so the light1 test below is not also
								// evaluated this frame.
								break mm;
							}
							// Same: light0 took priority this frame.
							break mm;
						} else if ((light1.isVisible()
								&& light1.getX() + light1.getWidth() / 2.0f >= dA
										.get(lineIndex).get(buttonIndex)
										.getX()
										+ dA.get(lineIndex).get(buttonIndex)
												.getWidth() / 2.0f
								&& light1.getX() + light1.getWidth() / 2.0f <= dA
										.get(lineIndex).get(buttonIndex)
										.getX()
										+ dA.get(lineIndex).get(buttonIndex)
												.getWidth())) {
							// Same shrink rule for light1, but with a divisor of 105.
							if (movelineA.get(lineIndex).get(buttonIndex)
									.getScaleX() > 0) {
								if (dA.get(lineIndex).get(buttonIndex)
										.getUserData() == "left")
									movelineA
											.get(lineIndex)
											.get(buttonIndex)
											.setScaleX(
													scalex
															- ((light1.getX()
																	+ light1.getWidth() / 2.0f - xx) / 105)
															* scalepoint);
								else
									movelineA
											.get(lineIndex)
											.get(buttonIndex)
											.setScaleX(
													scalex
															- ((light1.getX()
																	+ light1.getWidth() / 2.0f - xx) / 105)
															* scalepoint);
							} else {
								// 使dA不再触发判定
								dA.get(lineIndex).get(buttonIndex)
										.clearUpdateHandlers();
								dA.get(lineIndex).get(buttonIndex).lock();
								// 触发完美判定
								perfect(1, lineIndex, buttonIndex);
							}
						}
					}

					// 直线不断更新，按钮才能跟着直线动
					linelocation.get(lineIndex).set(
							buttonIndex,
							movelineA
									.get(lineIndex)
									.get(buttonIndex)
									.convertLocalToSceneCoordinates(
											0,
											movelineA.get(lineIndex).get(
													buttonIndex).getHeight() / 2.0f));
					// The button is centred on the line's scene point at local (0, height/2). The
					// remaining sprites are centred on the button so the whole note follows the
					// shrinking line.
					button.get(lineIndex)
							.get(buttonIndex)
							.setPosition(
									linelocation.get(lineIndex).get(buttonIndex)[0]
											- button.get(lineIndex)
													.get(buttonIndex)
													.getWidth() / 2.0f,
									linelocation.get(lineIndex).get(
											buttonIndex)[1]
											- button.get(lineIndex).get(
													buttonIndex).getHeight()
											/ 2.0f);

					// 定位dA
					dA.get(lineIndex)
							.get(buttonIndex)
							.setPosition(
									button.get(lineIndex).get(buttonIndex)
											.getX()
											+ button.get(lineIndex).get(
													buttonIndex).getWidth()
											/ 2.0f
											- dA.get(lineIndex)
													.get(buttonIndex)
													.getWidth() / 2.0f,
									button.get(lineIndex).get(buttonIndex)
											.getY()
											+ button.get(lineIndex).get(
													buttonIndex).getHeight()
											/ 2.0f
											- dA.get(lineIndex).get(buttonIndex)
													.getHeight() / 2.0f);
					// 定位light0
					light0A.get(lineIndex)
							.get(buttonIndex)
							.setPosition(
									button.get(lineIndex).get(buttonIndex)
											.getX()
											+ button.get(lineIndex).get(
													buttonIndex).getWidth()
											/ 2.0f
											- light0A.get(lineIndex).get(
													buttonIndex).getWidth(),
									button.get(lineIndex).get(buttonIndex)
											.getY()
											+ button.get(lineIndex).get(
													buttonIndex).getHeight()
											/ 2.0f
											- light0A.get(lineIndex)
													.get(buttonIndex)
													.getHeight() / 2.0f);

					// 定位light1
					light1A.get(lineIndex)
							.get(buttonIndex)
							.setPosition(
									(light0A.get(lineIndex).get(buttonIndex)
											.getX() + light0A.get(lineIndex)
											.get(buttonIndex).getWidth()) - 0.01f,
									light0A.get(lineIndex).get(buttonIndex)
											.getY());
					// 定位mask
					maskA.get(lineIndex)
							.get(buttonIndex)
							.setPosition(
									button.get(lineIndex).get(buttonIndex)
											.getX()
											+ button.get(lineIndex).get(
													buttonIndex).getWidth()
											/ 2.0f
											- maskA.get(lineIndex)
													.get(buttonIndex)
													.getWidth() / 2.0f,
									button.get(lineIndex).get(buttonIndex)
											.getY()
											+ button.get(lineIndex).get(
													buttonIndex).getHeight()
											/ 2.0f
											- maskA.get(lineIndex)
													.get(buttonIndex)
													.getHeight() / 2.0f);

				} else if (movelineA.get(lineIndex).get(buttonIndex)
						.getScaleX() <= 0
						&& moveringA.get(lineIndex + 2)
								.get(dragbutton.get(lineIndex).get(1))
								.isVisible()) {
					// Clamps a negative scale to 0 before the final positions are taken. get(1)
					// above is the second column recorded for this row, which needs at least two
					// entries in dragbutton for lineIndex.
					movelineA.get(lineIndex).get(buttonIndex).setScaleX(0);

					// 直线不断更新，按钮才能跟着直线动
					linelocation.get(button.get(lineIndex).get(buttonIndex)
							.getlistnum()).set(button.get(lineIndex).get(buttonIndex)
							.getbuttonnum(),
							movelineA
									.get(button.get(lineIndex).get(
											buttonIndex).getlistnum())
									.get(button.get(lineIndex).get(
											buttonIndex).getbuttonnum())
									.convertLocalToSceneCoordinates(
											0,
											movelineA.get(button.get(lineIndex).get(
													buttonIndex).getlistnum())
													.get(button.get(lineIndex).get(
															buttonIndex).getbuttonnum())
													.getHeight() / 2.0f));
					button.get(lineIndex)
							.get(buttonIndex)
							.setPosition(
									linelocation.get(button.get(lineIndex).get(
											buttonIndex).getlistnum())
											.get(button.get(lineIndex).get(
													buttonIndex).getbuttonnum())[0]
											- button.get(lineIndex)
													.get(buttonIndex)
													.getWidth() / 2.0f,
											linelocation.get(button.get(lineIndex).get(
													buttonIndex).getlistnum())
													.get(button.get(lineIndex).get(
															buttonIndex).getbuttonnum())[1]
											- button.get(lineIndex).get(
													buttonIndex).getHeight()
											/ 2.0f);

					// 定位dA
					dA.get(lineIndex)
							.get(buttonIndex)
							.setPosition(
									button.get(lineIndex).get(buttonIndex)
											.getX()
											+ button.get(lineIndex).get(
													buttonIndex).getWidth()
											/ 2.0f
											- dA.get(lineIndex)
													.get(buttonIndex)
													.getWidth() / 2.0f,
									button.get(lineIndex).get(buttonIndex)
											.getY()
											+ button.get(lineIndex).get(
													buttonIndex).getHeight()
											/ 2.0f
											- dA.get(lineIndex).get(buttonIndex)
													.getHeight() / 2.0f);
					// 定位light0
					light0A.get(lineIndex)
							.get(buttonIndex)
							.setPosition(
									button.get(lineIndex).get(buttonIndex)
											.getX()
											+ button.get(lineIndex).get(
													buttonIndex).getWidth()
											/ 2.0f
											- light0A.get(lineIndex).get(
													buttonIndex).getWidth(),
									button.get(lineIndex).get(buttonIndex)
											.getY()
											+ button.get(lineIndex).get(
													buttonIndex).getHeight()
											/ 2.0f
											- light0A.get(lineIndex)
													.get(buttonIndex)
													.getHeight() / 2.0f);

					// 定位light1
					light1A.get(lineIndex)
							.get(buttonIndex)
							.setPosition(
									(light0A.get(lineIndex).get(buttonIndex)
											.getX() + light0A.get(lineIndex)
											.get(buttonIndex).getWidth()) - 0.01f,
									light0A.get(lineIndex).get(buttonIndex)
											.getY());
					// 定位mask
					maskA.get(lineIndex)
							.get(buttonIndex)
							.setPosition(
									button.get(lineIndex).get(buttonIndex)
											.getX()
											+ button.get(lineIndex).get(
													buttonIndex).getWidth()
											/ 2.0f
											- maskA.get(lineIndex)
													.get(buttonIndex)
													.getWidth() / 2.0f,
									button.get(lineIndex).get(buttonIndex)
											.getY()
											+ button.get(lineIndex).get(
													buttonIndex).getHeight()
											/ 2.0f
											- maskA.get(lineIndex)
													.get(buttonIndex)
													.getHeight() / 2.0f);

					// Touch is removed, handlers are cleared and dA is locked before judging, so
					// exactly one judgement is made per note.
					scene.unregisterTouchArea(button.get(lineIndex).get(buttonIndex));
					
					// 使dA不再触发判定
					dA.get(lineIndex).get(buttonIndex).clearUpdateHandlers();
					dA.get(lineIndex).get(buttonIndex).lock();

					// The scan line's centre is tested against dA's centre ± perfectrange, then
					// greatrange, then goodrange, and the first window that holds it wins. This
					// only gives nested windows if perfectrange ≤ greatrange ≤ goodrange. Either
					// scan line may count.
					if (light0.getX() + light0.getWidth() / 2.0f >= dA.get(lineIndex).get(buttonIndex).getX()
							+ dA.get(lineIndex).get(buttonIndex).getWidth() / 2.0f
									- PublicData.perfectrange
							&& light0.getX() + light0.getWidth() / 2.0f <= dA
									.get(lineIndex).get(buttonIndex).getX()
									+ dA.get(lineIndex).get(buttonIndex).getWidth()
									/ 2.0f + PublicData.perfectrange
							|| light1.getX() + light1.getWidth() / 2.0f >= dA
									.get(lineIndex).get(buttonIndex).getX()
									+ dA.get(lineIndex).get(buttonIndex).getWidth()
									/ 2.0f - PublicData.perfectrange
							&& light1.getX() + light1.getWidth() / 2.0f <= dA
									.get(lineIndex).get(buttonIndex).getX()
									+ dA.get(lineIndex).get(buttonIndex).getWidth()
									/ 2.0f + PublicData.perfectrange) {
						// 触发完美判定
						perfect(1, lineIndex, buttonIndex);
					} else if (light0.getX() + light0.getWidth() / 2.0f >= dA
							.get(lineIndex).get(buttonIndex).getX()
							+ dA.get(lineIndex).get(buttonIndex).getWidth()
							/ 2.0f - PublicData.greatrange
							&& light0.getX() + light0.getWidth() / 2.0f <= dA
									.get(lineIndex).get(buttonIndex).getX()
									+ dA.get(lineIndex).get(buttonIndex)
											.getWidth() / 2.0f
									+ PublicData.greatrange
							|| light1.getX() + light1.getWidth() / 2.0f >= dA
									.get(lineIndex).get(buttonIndex).getX()
									+ dA.get(lineIndex).get(buttonIndex)
											.getWidth()
									/ 2.0f - PublicData.greatrange
							&& light1.getX() + light1.getWidth() / 2.0f <= dA
									.get(lineIndex).get(buttonIndex).getX()
									+ dA.get(lineIndex).get(buttonIndex)
											.getWidth()
									/ 2.0f + PublicData.greatrange) {
						// 触发great判定
						great(1, lineIndex, buttonIndex);
					} else if (light0.getX() + light0.getWidth() / 2.0f >= dA
							.get(lineIndex).get(buttonIndex).getX()
							+ dA.get(lineIndex).get(buttonIndex).getWidth()
							/ 2.0f - PublicData.goodrange
							&& light0.getX() + light0.getWidth() / 2.0f <= dA
									.get(lineIndex).get(buttonIndex).getX()
									+ dA.get(lineIndex).get(buttonIndex)
											.getWidth() / 2.0f
									+ PublicData.goodrange
							|| light1.getX() + light1.getWidth() / 2.0f >= dA
									.get(lineIndex).get(buttonIndex).getX()
									+ dA.get(lineIndex).get(buttonIndex)
											.getWidth()
									/ 2.0f - PublicData.goodrange
							&& light1.getX() + light1.getWidth() / 2.0f <= dA
									.get(lineIndex).get(buttonIndex).getX()
									+ dA.get(lineIndex).get(buttonIndex)
											.getWidth()
									/ 2.0f + PublicData.goodrange) {
						// 触发good判定
						good(1, lineIndex, buttonIndex);
					} else {
						// 触发bad判定
						bad(1, lineIndex, buttonIndex);
					}
				}
			}
		});

		// 定位movelineA并设置其方位
		if (nextnum != 88) {
			// 88 means "pick the end column at random" (below). Any other value is the end column,
			// read at row lie + 2.
			if (nextnum > dragqishi) {
				dA.get(lie).get(dragqishi).setRotation(45);
				dA.get(lie).get(dragqishi).setUserData("down");
				movelineA.get(lie).get(dragqishi).setIgnoreUpdate(false);
				// The line's right end is set 14 px diagonally from the centre of the target note
				// two rows ahead. For a line going down, both x and y are moved back by 14.
				movelineA
						.get(lie)
						.get(dragqishi)
						.setPosition(
								tA.get(lie + 2).get(nextnum).getX()
										+ tA.get(lie + 2).get(nextnum)
												.getWidth() / 2.0f
										- movelineA.get(lie).get(dragqishi)
												.getWidth() - 14.0f,
								tA.get(lie + 2).get(nextnum).getY()
										+ tA.get(lie + 2).get(nextnum)
												.getHeight() / 2.0f
										- movelineA.get(lie).get(dragqishi)
												.getHeight() / 2.0f - 14.0f);
				// 1.56 is the stretch used for every diagonal line. Straight lines use 1.0.
				movelineA.get(lie).get(dragqishi).setScaleX(1.56f);
				movelineA.get(lie).get(dragqishi).setRotation(45);
				movelineA.get(lie).get(dragqishi).setVisible(true);
				moveringA.get(lie + 2).get(nextnum).setIgnoreUpdate(false);
				moveringA.get(lie + 2).get(nextnum).setVisible(true);
			} else if (nextnum < dragqishi) {
				dA.get(lie).get(dragqishi).setRotation(-45);
				dA.get(lie).get(dragqishi).setUserData("up");
				movelineA.get(lie).get(dragqishi).setIgnoreUpdate(false);
				movelineA
						.get(lie)
						.get(dragqishi)
						.setPosition(
								tA.get(lie + 2).get(nextnum).getX()
										+ tA.get(lie + 2).get(nextnum)
												.getWidth() / 2.0f
										- movelineA.get(lie).get(dragqishi)
												.getWidth() - 14.0f,
								tA.get(lie + 2).get(nextnum).getY()
										+ tA.get(lie + 2).get(nextnum)
												.getHeight() / 2.0f
										- movelineA.get(lie).get(dragqishi)
												.getHeight() / 2.0f + 14.0f);
				movelineA.get(lie).get(dragqishi).setScaleX(1.56f);
				movelineA.get(lie).get(dragqishi).setRotation(-45);
				movelineA.get(lie).get(dragqishi).setVisible(true);
				moveringA.get(lie + 2).get(nextnum).setIgnoreUpdate(false);
				moveringA.get(lie + 2).get(nextnum).setVisible(true);
			} else {
				dA.get(lie).get(dragqishi).setRotation(0);
				dA.get(lie).get(dragqishi).setUserData("left");
				movelineA.get(lie).get(dragqishi).setIgnoreUpdate(false);
				// A straight line starts at the centre of this note's own tA and keeps its
				// unscaled length.
				movelineA
						.get(lie)
						.get(dragqishi)
						.setPosition(
								tA.get(lie).get(dragqishi).getX()
										+ tA.get(lie).get(dragqishi).getWidth()
										/ 2.0f,
								tA.get(lie).get(dragqishi).getY()
										+ tA.get(lie).get(dragqishi)
												.getHeight() / 2.0f
										- movelineA.get(lie).get(dragqishi)
												.getHeight() / 2.0f);
				movelineA.get(lie).get(dragqishi).setScaleX(1.0f);
				movelineA.get(lie).get(dragqishi).setRotation(0);
				movelineA.get(lie).get(dragqishi).setVisible(true);
				moveringA.get(lie + 2).get(nextnum).setIgnoreUpdate(false);
				moveringA.get(lie + 2).get(nextnum).setVisible(true);
			}
			dragbutton.get(lie).add(nextnum);
		} else {
			// -1 tries the column to the left first and falls back to the right. The neighbour
			// must be within 0 to 4 and not already used by a tap or a drag on this row. If
			// neither side is free, nextnum stays 88 and no line or ring is set up.
			if (randombutton == -1) {
				if (dragqishi - 1 >= 0
						&& !tapbutton.get(lie).contains(dragqishi - 1)
						&& !dragbutton.get(lie).contains(dragqishi - 1)) {
					// The end is placed relative to dA (not tA) two rows ahead.
					nextnum = dragqishi - 1;

					dA.get(lie).get(dragqishi).setRotation(-45);
					dA.get(lie).get(dragqishi).setUserData("up");
					movelineA.get(lie).get(dragqishi).setIgnoreUpdate(false);
					movelineA
							.get(lie)
							.get(dragqishi)
							.setPosition(
									dA.get(lie + 2).get(nextnum).getX()
											+ dA.get(lie + 2).get(nextnum)
													.getWidth() / 2.0f
											- movelineA.get(lie).get(dragqishi)
													.getWidth() - 14.0f,
									dA.get(lie + 2).get(nextnum).getY()
											+ dA.get(lie + 2).get(nextnum)
													.getHeight() / 2.0f
											- movelineA.get(lie).get(dragqishi)
													.getHeight() / 2.0f + 14.0f);
					movelineA.get(lie).get(dragqishi).setScaleX(1.56f);
					movelineA.get(lie).get(dragqishi).setRotation(-45);
					movelineA.get(lie).get(dragqishi).setVisible(true);
					moveringA.get(lie + 2).get(nextnum).setIgnoreUpdate(false);
					moveringA.get(lie + 2).get(nextnum).setVisible(true);
				} else if (dragqishi + 1 <= 4
						&& !tapbutton.get(lie).contains(dragqishi + 1)
						&& !dragbutton.get(lie).contains(dragqishi + 1)) {
					nextnum = dragqishi + 1;

					dA.get(lie).get(dragqishi).setRotation(45);
					dA.get(lie).get(dragqishi).setUserData("down");
					movelineA.get(lie).get(dragqishi).setIgnoreUpdate(false);
					movelineA
							.get(lie)
							.get(dragqishi)
							.setPosition(
									dA.get(lie + 2).get(nextnum).getX()
											+ dA.get(lie + 2).get(nextnum)
													.getWidth() / 2.0f
											- movelineA.get(lie).get(dragqishi)
													.getWidth() - 14.0f,
									dA.get(lie + 2).get(nextnum).getY()
											+ dA.get(lie + 2).get(nextnum)
													.getHeight() / 2.0f
											- movelineA.get(lie).get(dragqishi)
													.getHeight() / 2.0f - 14.0f);
					movelineA.get(lie).get(dragqishi).setScaleX(1.56f);
					movelineA.get(lie).get(dragqishi).setRotation(45);
					movelineA.get(lie).get(dragqishi).setVisible(true);
					moveringA.get(lie + 2).get(nextnum).setIgnoreUpdate(false);
					moveringA.get(lie + 2).get(nextnum).setVisible(true);
				}
			} else if (randombutton == 1) {
				// 1 is the mirror of -1: right first, then left.
				if (dragqishi + 1 <= 4
						&& !tapbutton.get(lie).contains(dragqishi + 1)
						&& !dragbutton.get(lie).contains(dragqishi + 1)) {
					nextnum = dragqishi + 1;

					dA.get(lie).get(dragqishi).setRotation(45);
					dA.get(lie).get(dragqishi).setUserData("down");
					movelineA.get(lie).get(dragqishi).setIgnoreUpdate(false);
					movelineA
							.get(lie)
							.get(dragqishi)
							.setPosition(
									dA.get(lie + 2).get(nextnum).getX()
											+ dA.get(lie + 2).get(nextnum)
													.getWidth() / 2.0f
											- movelineA.get(lie).get(dragqishi)
													.getWidth() - 14.0f,
									dA.get(lie + 2).get(nextnum).getY()
											+ dA.get(lie + 2).get(nextnum)
													.getHeight() / 2.0f
											- movelineA.get(lie).get(dragqishi)
													.getHeight() / 2.0f - 14.0f);
					movelineA.get(lie).get(dragqishi).setScaleX(1.56f);
					movelineA.get(lie).get(dragqishi).setRotation(45);
					movelineA.get(lie).get(dragqishi).setVisible(true);
					moveringA.get(lie + 2).get(nextnum).setIgnoreUpdate(false);
					moveringA.get(lie + 2).get(nextnum).setVisible(true);
				} else if (dragqishi - 1 >= 0
						&& !tapbutton.get(lie).contains(dragqishi - 1)
						&& !dragbutton.get(lie).contains(dragqishi - 1)) {
					nextnum = dragqishi - 1;

					dA.get(lie).get(dragqishi).setRotation(-45);
					dA.get(lie).get(dragqishi).setUserData("up");
					movelineA.get(lie).get(dragqishi).setIgnoreUpdate(false);
					movelineA
							.get(lie)
							.get(dragqishi)
							.setPosition(
									dA.get(lie + 2).get(nextnum).getX()
											+ dA.get(lie + 2).get(nextnum)
													.getWidth() / 2.0f
											- movelineA.get(lie).get(dragqishi)
													.getWidth() - 14.0f,
									dA.get(lie + 2).get(nextnum).getY()
											+ dA.get(lie + 2).get(nextnum)
													.getHeight() / 2.0f
											- movelineA.get(lie).get(dragqishi)
													.getHeight() / 2.0f + 14.0f);
					movelineA.get(lie).get(dragqishi).setScaleX(1.56f);
					movelineA.get(lie).get(dragqishi).setRotation(-45);
					movelineA.get(lie).get(dragqishi).setVisible(true);
					moveringA.get(lie + 2).get(nextnum).setIgnoreUpdate(false);
					moveringA.get(lie + 2).get(nextnum).setVisible(true);
				}
			} else {
				// 0 keeps the same column, so the line is straight, as in the explicit case above.
				nextnum = dragqishi;
				dA.get(lie).get(dragqishi).setRotation(0);
				dA.get(lie).get(dragqishi).setUserData("left");
				movelineA.get(lie).get(dragqishi).setIgnoreUpdate(false);
				movelineA
						.get(lie)
						.get(dragqishi)
						.setPosition(
								dA.get(lie).get(dragqishi).getX()
										+ dA.get(lie).get(dragqishi).getWidth()
										/ 2.0f,
								dA.get(lie).get(dragqishi).getY()
										+ dA.get(lie).get(dragqishi)
												.getHeight() / 2.0f
										- movelineA.get(lie).get(dragqishi)
												.getHeight() / 2.0f);
				movelineA.get(lie).get(dragqishi).setScaleX(1.0f);
				movelineA.get(lie).get(dragqishi).setRotation(0);
				movelineA.get(lie).get(dragqishi).setVisible(true);
				moveringA.get(lie + 2).get(nextnum).setIgnoreUpdate(false);
				moveringA.get(lie + 2).get(nextnum).setVisible(true);
			}
			// 用于检测bug
			if (PublicData.buttoncheck)
				buillianxian.add(nextnum);
			// The end column is recorded right after the start (added at the top), which is the
			// order the handler's get(1) relies on.
			dragbutton.get(lie).add(nextnum);
		}
	}
}
