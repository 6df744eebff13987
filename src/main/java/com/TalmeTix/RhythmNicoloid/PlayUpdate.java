/*
 * Runs one play of a five-column, sixteen-row note grid. Static lists hold every sprite per
 * [row][column]. Loader methods place tap, drag and hold notes, touch buttons judge them against
 * two sweeping line sprites, and perfect, great, good, bad and miss update score, combo and hp and
 * put the sprites back. timecontrel registers a per-frame handler that, while the video plays,
 * sends a ready line through linemove0 to linemove18, a chain of MoveXModifiers whose finish
 * listeners read the next beat record from Playhandler.buttoncontacts, hand each quarter to an
 * update handler and clear the rows the line has passed. The chain keeps its own millisecond
 * timeline and shortens the next quarter moves by the gap to the video position, and clear() must
 * run between plays because all of this state is shared.
 */
package com.TalmeTix.RhythmNicoloid;

import java.util.ArrayList;
import java.util.Random;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.ColorModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseCircularIn;
import org.anddev.andengine.util.modifier.ease.EaseCircularOut;
import org.anddev.andengine.util.modifier.ease.EaseCubicIn;
import org.anddev.andengine.util.modifier.ease.EaseCubicOut;

/**
 * All state is static, so every instance and every game share the same lists and counters; only
 * clear() resets the counters and the per-row note queues, after a play.
 */
public class PlayUpdate extends RNGamePlayActivity {

    /**
     * One generator serves every random column choice, so the draws in onloadtap, loaddragfirst
     * and clear all advance the same sequence.
     */
    private static final Random random = new Random();

    /**
     * Index of the next record in Playhandler.buttoncontacts. The finish listeners of linemove0,
     * linemove4, linemove8 and linemove12 each read one record and then add one, and timecontrel
     * ends the play once it reaches PublicData.ttb.
     */
    private static int beat = 0;//拍数
    /**
     * Row count of the hold note being loaded, after loadhit caps it so the hold ends by row 15;
     * loadhit lowers it by one at its end, after its handler has already copied the value.
     */
    static int hitsnum = 0;//every game hitnum
    /**
     * Only clear() touches it in this class, setting it back to 7.
     */
    static int jindu = 7;//every game note num
    /**
     * Milliseconds per beat, set by timecontrel as (int)(60 / PublicData.beat × 1000); at 120
     * beats per minute it is 500. Every resyncing linemove finish adds it to timeline.
     */
    private static int beatint = 0;//第几小节
    /**
     * Millisecond position the sweep expects the video to be at. It is set to PublicData.start
     * plus delay on the first trigger of a play, then moved by beatint at each resync and by one
     * millisecond per paid timeplus step.
     */
    private static int timeline = 0;
    /**
     * Rounding leftover of a four-beat span, in milliseconds, paid into timeline one millisecond
     * per resync. At 140 beats per minute four beats truncate to 1714 ms while four single beats
     * truncate to 4 × 428 = 1712, leaving 2.
     */
    private static int timeplus = 0;
    /**
     * revise of the last finished sweep, in seconds; linemove18 stores it and linemove0 shortens
     * the next lead-in move by it.
     */
    private static float localresice = 0;
    /**
     * True from the first sweep timecontrel fires until the play ends or clear() runs; the
     * resyncing listeners read a new beat record only while it is set.
     */
    private static boolean inplay = false;
    /**
     * Column onloadtap avoids for the next note, unless that note's type is 3; -1 means none is
     * avoided. Type 1 sets it only while it is -1, type 3 sets it every time, type 0 resets it to
     * -1.
     */
    private static int hitcuowei = -1;//允许误差
    /**
     * Nine digits, zero padded; rebuilt from PublicData.score on every perfect, great and good.
     */
    private static String scorestring = "000000000";//成绩
    /**
     * Column of the last tap-family note, 0 to 4. onloadtap moves it from its old value, so each
     * random note starts its search next to the previous one rather than from scratch.
     */
    private static int qishi = random.nextInt(5);
    /**
     * Shared by every call. Anything created here that needs the column copies it into a final
     * field, because the next call overwrites this value.
     * Same range and lifetime as qishi, but drawn separately, so the two values can differ.
     */
    private static int dragqishi = random.nextInt(5);//随机生成拖动音符类型

    // 血条
    //部分绘制用的对象合集(避免新建对象)
    protected static ArrayList<Sprite> hp = new ArrayList<Sprite>();//氧气瓶

    /*
     第一位<>代表机台 
     */
    protected static ArrayList<ArrayList<AnimatedSpriteR>> tA = new ArrayList<ArrayList<AnimatedSpriteR>>();//tap音符AnimatedSprite
    /**
     * Same [row][column] layout as tA. The loaders and judges centre the dA sprite on the button,
     * and every effect, judge text and combo text is placed from dA's position, so dA must sit on
     * the note even for taps and holds.
     */
    protected static ArrayList<ArrayList<AnimatedSpriteR>> dA = new ArrayList<ArrayList<AnimatedSpriteR>>();//drag音符AnimatedSprite
    /**
     * Each hold row keeps its own copy of the hold's count, total, first row, current line and
     * last row, set through the setters loadhit calls; the touch code and removehits read these
     * copies.
     */
    protected static ArrayList<ArrayList<AnimatedSpriteR>> hA = new ArrayList<ArrayList<AnimatedSpriteR>>();//hit音符AnimatedSprite

    /** Mask精灵 */
    protected static ArrayList<ArrayList<Sprite>> maskA = new ArrayList<ArrayList<Sprite>>();//音符遮罩
    /** 光效 第一层*/
    protected static ArrayList<ArrayList<Sprite>> light0A = new ArrayList<ArrayList<Sprite>>();//light0
    /** 光效 第二层*/
    protected static ArrayList<ArrayList<Sprite>> light1A = new ArrayList<ArrayList<Sprite>>();//light1
    /** 长条 */
    protected static ArrayList<ArrayList<Sprite>> extensionA = new ArrayList<ArrayList<Sprite>>();//extension
    /** 提示向上 */
    protected static ArrayList<ArrayList<Sprite>> pointupA = new ArrayList<ArrayList<Sprite>>();//pointup
    /** 提示向下 */
    protected static ArrayList<ArrayList<Sprite>> pointdownA = new ArrayList<ArrayList<Sprite>>();//pointdown

    /** 按钮*/
    protected static ArrayList<ArrayList<ButtonR>> button = new ArrayList<ArrayList<ButtonR>>();//按钮
    /** 已经按下的Tap编号 */
    protected static ArrayList<ArrayList<Integer>> tapbutton = new ArrayList<ArrayList<Integer>>();//按钮状态
    /** 已经按下的Drag编号 */
    protected static ArrayList<ArrayList<Integer>> dragbutton = new ArrayList<ArrayList<Integer>>();//按钮状态
    /** 已经按下的Hit编号 */
    protected static ArrayList<ArrayList<Integer>> hitbutton = new ArrayList<ArrayList<Integer>>();//按钮状态

    // 移动精灵
    protected static ArrayList<ArrayList<Sprite>> movelineA = new ArrayList<ArrayList<Sprite>>();//drag线条
    /**
     * A visible moveringA cell two rows after a drag's start marks the end of a segment; the touch
     * and drag handlers test its visibility to decide when a drag is finished.
     */
    protected static ArrayList<ArrayList<Sprite>> movepointA = new ArrayList<ArrayList<Sprite>>();//drag图标
    protected static ArrayList<ArrayList<Sprite>> moveringA = new ArrayList<ArrayList<Sprite>>();//drag图标组成

    /**
     * Scene point per [row][column] where the button sits on its move line. setlocation and the
     * drag code store movelineA's local point (0, height / 2) converted to scene coordinates, and
     * the button is centred on it.
     */
    protected static ArrayList<ArrayList<float[]>> linelocation = new ArrayList<ArrayList<float[]>>();//linelocation

    // 评分文字
    protected static ArrayList<ArrayList<ChangeableText>> combotext = new ArrayList<ArrayList<ChangeableText>>();//combotext
    // 判定文字与Bad动画精灵
    protected static ArrayList<ArrayList<ChangeableText>> hittext = new ArrayList<ArrayList<ChangeableText>>();//hittext

    /**
     * Per-cell effect sprites that bad, good, great and perfect play once at 50 ms per frame from
     * dA's position and park back on the tA cell when the animation ends.
     */
    protected static ArrayList<ArrayList<AnimatedSprite>> badA = new ArrayList<ArrayList<AnimatedSprite>>();
    protected static ArrayList<ArrayList<AnimatedSprite>> goodA = new ArrayList<ArrayList<AnimatedSprite>>();
    // GREAT动画
    protected static ArrayList<ArrayList<AnimatedSprite>> greatA = new ArrayList<ArrayList<AnimatedSprite>>();
    protected static ArrayList<ArrayList<AnimatedSprite>> perfectA = new ArrayList<ArrayList<AnimatedSprite>>();
    //用于检测bug
    protected static ArrayList<Integer> buillianxian = new ArrayList<Integer>();//buillianxian

    /**
     * Appends in order, so the nth sprite added becomes hp icon n, which timecontrel lights in
     * 50-point bands; the first sixteen added are the ones it addresses.
     */
    protected void sethp(Sprite sp) {
        hp.add(sp);
    }

    /**
     * Each setter appends to an existing row list, so the outer list must already hold the row and
     * sprites must be added in column order, 0 to 4, for get(column) to reach the right one later.
     */
    protected static void settA(int id, AnimatedSpriteR sp) {
        tA.get(id).add(sp);
    }

    protected static void setdA(int id, AnimatedSpriteR sp) {
        dA.get(id).add(sp);
    }

    protected static void sethA(int id, AnimatedSpriteR sp) {
        hA.get(id).add(sp);
    }

    protected static void setmaskA(int id, Sprite sp) {
        maskA.get(id).add(sp);
    }

    protected static void setlight0A(int id, Sprite sp) {
        light0A.get(id).add(sp);
    }

    protected static void setlight1A(int id, Sprite sp) {
        light1A.get(id).add(sp);
    }

    protected static void setextensionA(int id, Sprite sp) {
        extensionA.get(id).add(sp);
    }

    protected static void setpointupA(int id, Sprite sp) {
        pointupA.get(id).add(sp);
    }

    protected static void setpointdownA(int id, Sprite sp) {
        pointdownA.get(id).add(sp);
    }

    protected static void setmovelineA(int id, Sprite sp) {
        movelineA.get(id).add(sp);
    }

    protected static void setmovepointA(int id, Sprite sp) {
        movepointA.get(id).add(sp);
    }

    protected static void setmoveringA(int id, Sprite sp) {
        moveringA.get(id).add(sp);
    }

    /**
     * Stores the scene position of the sprite's left edge at mid-height, the same point the drag
     * code later recomputes from movelineA as the line scales, so the button can be centred on it.
     */
    protected static void setlocation(int id, Sprite sp) {
        linelocation.get(id).add(sp.convertLocalToSceneCoordinates(0, sp.getHeight() / 2));
    }

    protected static void setcombotext(int id,ChangeableText sp) {
        combotext.get(id).add(sp);
    }

    protected static void sethittext(int id, ChangeableText sp) {
        hittext.get(id).add(sp);
    }

    protected static void setbadA(int id, AnimatedSprite sp) {
        badA.get(id).add(sp);
    }

    protected static void setgoodA(int id, AnimatedSprite sp) {
        goodA.get(id).add(sp);
    }

    protected static void setgreatA(int id, AnimatedSprite sp) {
        greatA.get(id).add(sp);
    }

    protected static void setperfectA(int id, AnimatedSprite sp) {
        perfectA.get(id).add(sp);
    }


	/**
	 * Builds the touch area for one [lane][slot] cell and appends it to button's row, so cells
	 * must be created in column order. Its handler acts on whichever note kind the button's
	 * userdata names: tap and hold notes are judged on ACTION_DOWN, while a drag is rated on
	 * ACTION_DOWN, shortened along its line on ACTION_MOVE and snapped back to the line point on
	 * ACTION_UP.
	 */
	protected static void setbutton (Sprite bg , final int lane , final int slot){

		// The first two arguments are bg's centre minus 44 on each axis, so an 88 by 88 box placed
		// there is centred on bg.
		final ButtonR bt = new ButtonR(bg.getX() + bg.getWidth()/2 - 44 , bg.getY() + bg.getHeight()/2 - 44, 88, 88, lane ,slot, bg.getX() - 5, bg.getY() - 5){

			// Scene x and y of the previous drag event; each ACTION_MOVE measures its movement
			// from here and then overwrites them, so the line shrinks by each event's own
			// distance.
			float xx = 0;
			float yy = 0;
			// Move line scale after the previous event; the new scale is this minus the shrink for
			// the latest movement only.
			float scalex = 0;
			// Line scale at the start of the current segment, used as the multiplier, so any
			// starting scale empties after 67 px of movement: with 1.56 the shrink over 67 px is
			// 67 / 67 × 1.56 = 1.56.
			float scalepoint = 0;
			// True between an ACTION_DOWN on a judgeable drag and the next ACTION_UP; only then do
			// MOVE and UP change anything.
			boolean intouch = false;

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {



				// The method returns true for every action, including ones with no case below, so
				// the scene treats each touch on this area as handled.
				switch(pSceneTouchEvent.getAction()){



				case TouchEvent.ACTION_DOWN:

					// In autoplay a touch judges nothing; the update handlers registered by the
					// loaders score the notes instead.
					if(!PublicData.autoplay){

						// Userdata strings are compared with ==, which matches because every place
						// in this file stores the same string literals and Java interns them. The
						// button becomes "tap" only when the note's mask fade in onloadtap ends.
						if(this.getUserData() == "tap"){


							// The note must be showing, have its update flag on and not be locked,
							// so a second press on the same cell does nothing.
							if(tA.get(lane).get(slot).isVisible() && tA.get(lane).get(slot).isChildrenIgnoreUpdate() == false && tA.get(lane).get(slot).islock() == false ){

								// Userdata is cleared and the note locked before it is judged, so
								// a later event on this button and removetap, which tests
								// islock(), both leave it alone.
								this.setUserData(null);
								tA.get(lane).get(slot).lock();

								// Compares the horizontal centre of each line with the note's
								// centre; either line may be the one sweeping at that moment.
								// With, say, a note centre of 400 and perfectrange 10, a line
								// centre anywhere from 390 to 410 is perfect, while 412 falls
								// through to the great test with its wider range.
								if(

										light0.getX() + light0.getWidth()/2>= (tA.get(lane).get(slot).getX() + tA.get(lane).get(slot).getWidth()/2) - PublicData.perfectrange 
										&& 
										light0.getX() + light0.getWidth()/2 <= (tA.get(lane).get(slot).getX() + tA.get(lane).get(slot).getWidth()/2) + PublicData.perfectrange 
										
										||

										light1.getX() + light1.getWidth()/2>= (tA.get(lane).get(slot).getX() + tA.get(lane).get(slot).getWidth()/2) - PublicData.perfectrange 
										&& 
										light1.getX() + light1.getWidth()/2 <= (tA.get(lane).get(slot).getX() + tA.get(lane).get(slot).getWidth()/2) + PublicData.perfectrange 
										
								){

									// Type 0 tells the judge this is a tap, so it removes the
									// column from tapbutton and resets the tap's sprites.
									perfect( 0, lane, slot);

								}

								else if( 

										light0.getX() + light0.getWidth()/2 >= (tA.get(lane).get(slot).getX() + tA.get(lane).get(slot).getWidth()/2) - PublicData.greatrange 
										&& 
										light0.getX() + light0.getWidth()/2 <= (tA.get(lane).get(slot).getX() + tA.get(lane).get(slot).getWidth()/2) + PublicData.greatrange 
										
										
										||

										light1.getX() + light1.getWidth()/2 >= (tA.get(lane).get(slot).getX() + tA.get(lane).get(slot).getWidth()/2) - PublicData.greatrange 
										&& 
										light1.getX() + light1.getWidth()/2 <= (tA.get(lane).get(slot).getX() + tA.get(lane).get(slot).getWidth()/2) + PublicData.greatrange 
								){

									great( 0, lane, slot);
								}

								else if(

										light0.getX() + light0.getWidth()/2 >= (tA.get(lane).get(slot).getX() + tA.get(lane).get(slot).getWidth()/2) - PublicData.goodrange 
										&& 
										light0.getX() + light0.getWidth()/2 <= (tA.get(lane).get(slot).getX() + tA.get(lane).get(slot).getWidth()/2) + PublicData.goodrange 
										
										||

										light1.getX() + light1.getWidth()/2 >= (tA.get(lane).get(slot).getX() + tA.get(lane).get(slot).getWidth()/2) - PublicData.goodrange 
										&& 
										light1.getX() + light1.getWidth()/2 <= (tA.get(lane).get(slot).getX() + tA.get(lane).get(slot).getWidth()/2) + PublicData.goodrange 
										
								){

									good( 0, lane, slot);
								}else{

									// Outside the good window the press still counts, as bad
									// rather than miss, and bad takes badblood from hp.
									bad(0, lane, slot);

								}

								// After any rating the note and its arrows and lights are stopped
								// and hidden, the frame is set back to 0 and the area is
								// unregistered, so the next note loaded on this cell starts clean.
								tA.get(lane).get(slot).stopAnimation();

								tA.get(lane).get(slot).setVisible(false);
								tA.get(lane).get(slot).setCurrentTileIndex(0);
								tA.get(lane).get(slot).clearUpdateHandlers();
								tA.get(lane).get(slot).setIgnoreUpdate(true);
								light0A.get(lane).get(slot).setVisible(false);
								light0A.get(lane).get(slot).setIgnoreUpdate(true);
								light1A.get(lane).get(slot).setVisible(false);
								light1A.get(lane).get(slot).setIgnoreUpdate(true);
								pointupA.get(lane).get(slot).setVisible(false);
								pointupA.get(lane).get(slot).setIgnoreUpdate(true);
								pointdownA.get(lane).get(slot).setVisible(false);
								pointdownA.get(lane).get(slot).setIgnoreUpdate(true);
								// Unregistering here means a tap can be judged by a press only
								// once.
								scene.unregisterTouchArea(this);
							}
						}else if(this.getUserData() == "drag"){


							// Drag start: the line position only produces a rating passed to
							// setdrag, 3 for perfect, 2 great, 1 good and 0 otherwise; no score is
							// given yet. The finish code later compares getdraglevel() with the
							// same numbers.
							if(dA.get(lane).get(slot).isVisible() && dA.get(lane).get(slot).isIgnoreUpdate() == false && dA.get(lane).get(slot).islock() == false ){
								if(

										light0.getX() + light0.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.perfectrange 
										&& 
										light0.getX() + light0.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.perfectrange 
										
										
										||

										light1.getX() + light1.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.perfectrange 
										&& 
										light1.getX() + light1.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.perfectrange 
										
								){

									setdrag(3);

								}

								else if( 

										light0.getX() + light0.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.greatrange 
										&& 
										light0.getX() + light0.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.greatrange 
										
										
										||

										light1.getX() + light1.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.greatrange 
										&& 
										light1.getX() + light1.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.greatrange 
								){

									setdrag(2);
								}

								else if(

										light0.getX() + light0.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.goodrange 
										&& 
										light0.getX() + light0.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.goodrange 
										
										||

										light1.getX() + light1.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.goodrange 
										&& 
										light1.getX() + light1.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.goodrange 
										
								){

									setdrag(1);
								}else{

									setdrag(0);

								}

								// Remembers where the drag began and the line's scale then; scalex
								// changes with every move while scalepoint stays for the whole
								// segment.
								intouch = true;
								xx = pSceneTouchEvent.getX();
								yy = pSceneTouchEvent.getY();
								scalex = movelineA.get(lane).get(slot).getScaleX();
								scalepoint =  movelineA.get(lane).get(slot).getScaleX();


							}

						}else if(this.getUserData() == "hit"){

							// getline() gives the hold row expected next, and the count and lock
							// are read from that row rather than the pressed one, so pressing any
							// row of the hold advances the same counter. For a three-row hold on
							// rows 5 to 7, the first press judges row 5 and leaves 2, the second
							// judges row 6 and leaves 1, the third judges row 7 and ends the hold.
							int hitline = hA.get(lane).get(slot).getline();
							int hitnum = hA.get(hitline).get(slot).gethitnum();
							// hitnum now counts the hits left after this one; the stored count is
							// still the old value while the judge below runs.
							--hitnum;

							if(hA.get(hitline).get(slot).islock() == false){


								// Locking that row stops its own press being judged twice; the
								// following rows were unlocked by loadhit and wait for the next
								// presses.
								hA.get(hitline).get(slot).lock();

								// Hold window: from the right edge of the first row's light0A
								// minus the range up to light1A's x plus the range. loadhit puts
								// light1A at the far end of the stretched extension, so a press
								// anywhere along the lit bar can score, not only near a note
								// centre.
								if(

										light0.getX() + light0.getWidth()/2 >= (light0A.get(hA.get(lane).get(slot).getfirstnum()).get(slot).getX() + light0A.get(hA.get(lane).get(slot).getfirstnum()).get(slot).getWidth()) - PublicData.perfectrange
										&&
										light0.getX() + light0.getWidth()/2 <= (light1A.get(hA.get(lane).get(slot).getfirstnum()).get(slot).getX() + PublicData.perfectrange)
										
										
										||

										light1.getX() + light1.getWidth()/2 >= (light0A.get(hA.get(lane).get(slot).getfirstnum()).get(slot).getX() + light0A.get(hA.get(lane).get(slot).getfirstnum()).get(slot).getWidth()) - PublicData.perfectrange
										&&
										light1.getX() + light1.getWidth()/2 <= (light1A.get(hA.get(lane).get(slot).getfirstnum()).get(slot).getX() + PublicData.perfectrange)
										
								){

									// Type 2 judges the expected row, hitline, whichever row's
									// button was pressed.
									perfect( 2, hitline, slot);

								}

								else if( 

										light0.getX() + light0.getWidth()/2 >= (light0A.get(hA.get(lane).get(slot).getfirstnum()).get(slot).getX() + light0A.get(hA.get(lane).get(slot).getfirstnum()).get(slot).getWidth()) - PublicData.greatrange
										&&
										light0.getX() + light0.getWidth()/2 <= (light1A.get(hA.get(lane).get(slot).getfirstnum()).get(slot).getX() + PublicData.greatrange)
										
										
										||

										light1.getX() + light1.getWidth()/2 >= (light0A.get(hA.get(lane).get(slot).getfirstnum()).get(slot).getX() + light0A.get(hA.get(lane).get(slot).getfirstnum()).get(slot).getWidth()) - PublicData.greatrange
										&&
										light1.getX() + light1.getWidth()/2 <= (light1A.get(hA.get(lane).get(slot).getfirstnum()).get(slot).getX() + PublicData.greatrange)
								){

									great( 2, hitline, slot);
								}

								else if(

										light0.getX() + light0.getWidth()/2 >= (light0A.get(hA.get(lane).get(slot).getfirstnum()).get(slot).getX() + light0A.get(hA.get(lane).get(slot).getfirstnum()).get(slot).getWidth()) - PublicData.goodrange
										&&
										light0.getX() + light0.getWidth()/2 <= (light1A.get(hA.get(lane).get(slot).getfirstnum()).get(slot).getX() + PublicData.goodrange)
										
										||

										light1.getX() + light1.getWidth()/2 >= (light0A.get(hA.get(lane).get(slot).getfirstnum()).get(slot).getX() + light0A.get(hA.get(lane).get(slot).getfirstnum()).get(slot).getWidth()) - PublicData.goodrange
										&&
										light1.getX() + light1.getWidth()/2 <= (light1A.get(hA.get(lane).get(slot).getfirstnum()).get(slot).getX() + PublicData.goodrange)
								){

									good( 2, hitline, slot);

								}else{

									// A hold press outside every window is still a bad, which also
									// resets the combo.
									bad(2, hitline, slot);

								}


								// While hits remain, every row from firstnum to firstnum +
								// totalnum - 1 gets the new count. setline is skipped once hitline
								// + 1 reaches 16, so the line index never passes 15.
								if(hitnum > 0){

									int total = hA.get(lane).get(slot).gettotalnum();
									int first = hA.get(lane).get(slot).getfirstnum();
									for(int o=0;o<total;++o){


										if(hitline + 1 < 16){

											hA.get(first+o).get(slot).setline( hitline + 1 );

										}
										hA.get(first+o).get(slot).sethitnum(hitnum);
									}
									// Lights the next row at full colour; loadhit drew every row
									// after the first at half colour and half alpha.
									hA.get(hitline + 1).get(slot).setColor(1.0f, 1.0f, 1.0f, 1.0f);

								}else if(hitnum <= 0){


									// Last hit done: every row from firstnum on is hidden, its
									// counters reset and its area unregistered, and the hold's
									// lights, extension and arrows are put back, so removehits
									// later finds no visible unlocked row to miss.
									this.setUserData(null);
									int number = hA.get(lane).get(slot).gettotalnum();
									int line = hA.get(lane).get(slot).getfirstnum();
									for(int i =0;i<number;++i){
										hA.get(line + i).get(slot).setVisible(false);
										hA.get(line + i).get(slot).resetnum();
										hA.get(line + i).get(slot).setUserData(null);
										hA.get(line + i).get(slot).setIgnoreUpdate(true);
										// Clearing the button's userdata means a further press on
										// any of these cells falls through every branch.
										button.get(line + i).get(slot).setUserData(null);
										// The contains test keeps unregisterTouchArea from being
										// called for an area that was never registered, such as in
										// autoplay.
										if( scene.getTouchAreas().contains(button.get(line + i).get(slot))){
											scene.unregisterTouchArea(button.get(line + i).get(slot));
										}
										light0A.get(line + i).get(slot).clearUpdateHandlers();
										light0A.get(line + i).get(slot).setVisible(false);
										light0A.get(line + i).get(slot).setUserData(null);
										light0A.get(line + i).get(slot).setIgnoreUpdate(true);
										light1A.get(line + i).get(slot).setVisible(false);
										light1A.get(line + i).get(slot).setUserData(null);
										// light1A goes back to the tA centre minus 0.01, undoing
										// the extension offset loadhit added so the next note
										// starts from the plain position.
										light1A.get(line + i).get(slot).setPosition(tA.get(line + i).get(slot).getX() + tA.get(line + i).get(slot).getWidth()/2 - 0.01f , tA.get(line + i).get(slot).getY() + tA.get(line + i).get(slot).getHeight()/2 - light1A.get(line + i).get(slot).getHeight()/2);
										light1A.get(line + i).get(slot).setIgnoreUpdate(true);
										extensionA.get(line + i).get(slot).setVisible(false);
										// The extension's scale goes back to 1 for the next hold,
										// which sets its own factor.
										extensionA.get(line + i).get(slot).setScaleX(1);
										extensionA.get(line + i).get(slot).setIgnoreUpdate(true);
										pointupA.get(line + i).get(slot).setVisible(false);
										pointupA.get(line + i).get(slot).setIgnoreUpdate(true);
										pointdownA.get(line + i).get(slot).setVisible(false);
										pointdownA.get(line + i).get(slot).setIgnoreUpdate(true);
									}
								}
							}
						}
					}
					// Every branch ends here, so one ACTION_DOWN judges at most one note.
					break;

				// Releasing a drag does not score it. The button and its sprites go back to the
				// stored line point, so a new press resumes from there, and removedrag rates
				// whatever is left of the line when the sweep passes.
				case TouchEvent.ACTION_UP:

					if(intouch == true){


						intouch = false;
						this.setPosition(linelocation.get(lane).get(slot)[0] - this.getWidth() / 2,linelocation.get(lane).get(slot)[1] - this.getHeight() / 2);
						dA.get(lane).get(slot).setPosition(this.getX() + this.getWidth() / 2 - dA.get(lane).get(slot).getWidth() / 2,this.getY() + this.getHeight() / 2 - dA.get(lane).get(slot).getHeight() / 2);
						// light0A ends at the button centre and light1A starts 0.01 to the left of
						// light0A's right edge, so the two halves overlap by a hair and show no
						// gap.
						light0A.get(lane).get(slot).setPosition(this.getX() + this.getWidth() / 2 - light0A.get(lane).get(slot).getWidth() ,this.getY() + this.getHeight() / 2 - light0A.get(lane).get(slot).getHeight() / 2);
						light1A.get(lane).get(slot).setPosition(light0A.get(lane).get(slot).getX() + light0A.get(lane).get(slot).getWidth() - 0.01f,light0A.get(lane).get(slot).getY());
						pointupA.get(lane).get(slot).setPosition(this.getX() + this.getWidth() / 2 - pointupA.get(lane).get(slot).getWidth() / 2,this.getY() + this.getHeight() / 2 - pointupA.get(lane).get(slot).getHeight() / 2);
						pointdownA.get(lane).get(slot).setPosition(this.getX() + this.getWidth() / 2 - pointdownA.get(lane).get(slot).getWidth() / 2,this.getY() + this.getHeight() / 2 - pointdownA.get(lane).get(slot).getHeight() / 2);
						maskA.get(lane).get(slot).setPosition(this.getX() + this.getWidth() / 2 - maskA.get(lane).get(slot).getWidth() / 2,this.getY() + this.getHeight() / 2 - maskA.get(lane).get(slot).getHeight() / 2);

					}

					break;

				// Moves count only during a drag the button still holds as "drag"; the direction
				// comes from dA's userdata, set by loaddragfirst or by the previous segment's end
				// below.
				case TouchEvent.ACTION_MOVE:

					if(intouch == true && this.getUserData() == "drag"){


						// "left" is a straight segment: only rightward motion shrinks the line, by
						// (dx / 67) × scalepoint. With scalepoint 1 and scalex 0.8, a 13.4 px move
						// gives 0.8 - 0.2 = 0.6; leftward motion leaves it unchanged.
						if(dA.get(lane).get(slot).getUserData() == "left"){


							if(pSceneTouchEvent.getX() > xx){


								// While the scale is above 0 the line shrinks; the first event
								// that finds it at 0 or below ends the segment instead, so the
								// segment end is handled one event after the line empties.
								if(movelineA.get(getlistnum()).get(getbuttonnum()).getScaleX() > 0){

									movelineA.get(getlistnum()).get(getbuttonnum()).setScaleX(scalex - ((pSceneTouchEvent.getX() - xx) / 67 ) * scalepoint);

								}else{

									// Segment end: dA's userdata is cleared first, so no further
									// shrinking happens until a new direction is set below.
									System.out.println("LEFT");
									dA.get(lane).get(slot).setUserData(null);

									// The line is pinned at scale 0 at the button's stored
									// location, the stored point is recomputed from it and the
									// button, note, lights and mask move there.
									movelineA.get(getlistnum()).get(getbuttonnum()).setScaleX(0);
									movelineA.get(getlistnum()).get(getbuttonnum()).setPosition(getXlucation() + this.getWidth()/2,getYlucation() + this.getHeight()/2);
									linelocation.get(getlistnum()).set(getbuttonnum(), movelineA.get(getlistnum()).get(getbuttonnum()).convertLocalToSceneCoordinates(0 , movelineA.get(getlistnum()).get(getbuttonnum()).getHeight()/2));
									this.setPosition(linelocation.get(getlistnum()).get(getbuttonnum())[0] - this.getWidth() / 2,linelocation.get(getlistnum()).get(getbuttonnum())[1] - this.getHeight() / 2);
									dA.get(lane).get(slot).setPosition(this.getX() + this.getWidth() / 2 - dA.get(lane).get(slot).getWidth() / 2,this.getY() + this.getHeight() / 2 - dA.get(lane).get(slot).getHeight() / 2);
									light0A.get(lane).get(slot).setPosition(this.getX() + this.getWidth() / 2 - light0A.get(lane).get(slot).getWidth() ,this.getY() + this.getHeight() / 2 - light0A.get(lane).get(slot).getHeight() / 2);
									light1A.get(lane).get(slot).setPosition(light0A.get(lane).get(slot).getX() + light0A.get(lane).get(slot).getWidth() - 0.01f,light0A.get(lane).get(slot).getY());
									maskA.get(lane).get(slot).setPosition(this.getX() + this.getWidth() / 2 - maskA.get(lane).get(slot).getWidth() / 2,this.getY() + this.getHeight() / 2 - maskA.get(lane).get(slot).getHeight() / 2);

									// From here getlistnum() and getbuttonnum() point at the
									// segment's end cell, and every check below looks at that
									// cell.
									setlistnumNext();

									// A visible ring at the end cell ends the drag, and it is
									// scored here; the lock test keeps a drag already rated by
									// removedrag from scoring again.
									if(moveringA.get(getlistnum()).get(getbuttonnum()).isVisible() && dA.get(lane).get(slot).islock() == false){

										// Unregistering and locking before the judge keeps later
										// moves and removedrag, which tests islock(), from rating
										// it a second time.
										this.setUserData(null);
										scene.unregisterTouchArea(this);
										dA.get(lane).get(slot).clearUpdateHandlers();
										dA.get(lane).get(slot).lock();

										// the rating reached when the drag started is kept as a minimum
										if(
												light0.getX() + light0.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.perfectrange 
												&& 
												light0.getX() + light0.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.perfectrange 


												||

												light1.getX() + light1.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.perfectrange 
												&& 
												light1.getX() + light1.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.perfectrange 

												||

												getdraglevel() == 3

										){

											// Type 1 makes the judge move the button to the target
											// cell and hide the whole drag chain.
											perfect( 1, lane, slot);

										}

										else if( 

												light0.getX() + light0.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.greatrange 
												&& 
												light0.getX() + light0.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.greatrange 


												||

												light1.getX() + light1.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.greatrange 
												&& 
												light1.getX() + light1.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.greatrange 

												||

												getdraglevel() == 2
										){

											great( 1, lane, slot);
										}

										else if(

												light0.getX() + light0.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.goodrange 
												&& 
												light0.getX() + light0.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.goodrange 

												||

												light1.getX() + light1.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.goodrange 
												&& 
												light1.getX() + light1.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.goodrange 

												||

												getdraglevel() == 1

										){

											good( 1, lane, slot);
										}else{

											bad(1, lane, slot);

										}

									}

									// The end cell's point and ring are hidden whether or not the
									// drag finished, so the same marker cannot end a segment
									// twice.
									movepointA.get(getlistnum()).get(getbuttonnum()).setVisible(false);
									movepointA.get(getlistnum()).get(getbuttonnum()).setIgnoreUpdate(true);
									moveringA.get(getlistnum()).get(getbuttonnum()).setVisible(false);
									moveringA.get(getlistnum()).get(getbuttonnum()).setIgnoreUpdate(true);

									// The end cell's button position becomes the base the next
									// segment's line is pinned to when it empties.
									setXlucation(button.get(getlistnum()).get(getbuttonnum()).getX());
									setYlucation(button.get(getlistnum()).get(getbuttonnum()).getY());

									 // The next segment's line scale becomes the new multiplier.
									 // Straight lines start at 1 and diagonal ones at 1.56 in
									 // loaddragfirst, and either empties after 67 px of counted
									 // movement.
									 scalepoint = movelineA.get(getlistnum()).get(getbuttonnum()).getScaleX();

									 // Picks the next direction from what shows two rows on: the
									 // same column means left, column + 1 means down at 45°,
									 // column - 1 means up at -45°. getlistnum() < 14 keeps row +
									 // 2 at most 15, and the != 4 and != 0 tests keep the
									 // neighbouring column inside 0 to 4. If nothing matches, dA's
									 // userdata stays null and later moves only re-place the
									 // sprites.
									 if( getlistnum() < 14 && (movepointA.get( getlistnum() + 2 ).get(getbuttonnum()).isVisible() || moveringA.get(getlistnum() + 2).get( getbuttonnum()) .isVisible()) ){

										 dA.get(lane).get(slot).setUserData("left");
										 dA.get(lane).get(slot).setRotation(0);


									 }else if( getlistnum() < 14 && getbuttonnum() != 4 && (movepointA.get( getlistnum() + 2 ).get(getbuttonnum() + 1).isVisible() || moveringA.get(getlistnum() + 2).get( getbuttonnum() + 1) .isVisible()) ){

										 dA.get(lane).get(slot).setUserData("down");
										 dA.get(lane).get(slot).setRotation(45);

									 }else if ( getlistnum() < 14 && getbuttonnum() != 0 && (movepointA.get( getlistnum() + 2 ).get(getbuttonnum() - 1).isVisible() || moveringA.get(getlistnum() + 2).get( getbuttonnum() - 1) .isVisible()) ){

										 dA.get(lane).get(slot).setUserData("up");
										 dA.get(lane).get(slot).setRotation(-45);

									 }
								}
							}

						} else if (dA.get(lane).get(slot).getUserData() == "up"){


							// "up" counts only motion that is both rightward and upward. Each
							// event compares the two parts and shrinks by the smaller: with dx 20
							// and an upward dy of 10 this branch shrinks by 10 / 67 × scalepoint,
							// while equal parts change nothing.
							if(pSceneTouchEvent.getX() > xx){
								if(pSceneTouchEvent.getY() < yy){

									if(pSceneTouchEvent.getX() - xx > yy - pSceneTouchEvent.getY()){

										if(movelineA.get(getlistnum()).get(getbuttonnum()).getScaleX() > 0){


											movelineA.get(getlistnum()).get(getbuttonnum()).setScaleX(scalex - ((yy - pSceneTouchEvent.getY()) / 67 ) * scalepoint);

										}else{

											// Same segment end as the straight case, except
											// setbuttonnum_up() also moves the column index before
											// the end cell is checked.
											System.out.println("UP");
											dA.get(lane).get(slot).setUserData(null);

											movelineA.get(getlistnum()).get(getbuttonnum()).setScaleX(0);
											movelineA.get(getlistnum()).get(getbuttonnum()).setPosition(getXlucation() + this.getWidth()/2,getYlucation() + this.getHeight()/2);
											linelocation.get(getlistnum()).set(getbuttonnum(), movelineA.get(getlistnum()).get(getbuttonnum()).convertLocalToSceneCoordinates(0 , movelineA.get(getlistnum()).get(getbuttonnum()).getHeight()/2));
											this.setPosition(linelocation.get(getlistnum()).get(getbuttonnum())[0] - this.getWidth() / 2,linelocation.get(getlistnum()).get(getbuttonnum())[1] - this.getHeight() / 2);
											dA.get(lane).get(slot).setPosition(this.getX() + this.getWidth() / 2 - dA.get(lane).get(slot).getWidth() / 2,this.getY() + this.getHeight() / 2 - dA.get(lane).get(slot).getHeight() / 2);
											light0A.get(lane).get(slot).setPosition(this.getX() + this.getWidth() / 2 - light0A.get(lane).get(slot).getWidth() ,this.getY() + this.getHeight() / 2 - light0A.get(lane).get(slot).getHeight() / 2);
											light1A.get(lane).get(slot).setPosition(light0A.get(lane).get(slot).getX() + light0A.get(lane).get(slot).getWidth() - 0.01f,light0A.get(lane).get(slot).getY());
											maskA.get(lane).get(slot).setPosition(this.getX() + this.getWidth() / 2 - maskA.get(lane).get(slot).getWidth() / 2,this.getY() + this.getHeight() / 2 - maskA.get(lane).get(slot).getHeight() / 2);

											setlistnumNext();
											setbuttonnum_up();

											// As in the straight case, a visible ring at the new
											// end cell finishes and scores the drag; otherwise the
											// next direction is chosen below.
											if(moveringA.get(getlistnum()).get(getbuttonnum()).isVisible() && dA.get(lane).get(slot).islock() == false){

												this.setUserData(null);
												scene.unregisterTouchArea(this);
												dA.get(lane).get(slot).clearUpdateHandlers();
												dA.get(lane).get(slot).lock();

												if(
														light0.getX() + light0.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.perfectrange 
														&& 
														light0.getX() + light0.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.perfectrange 


														||

														light1.getX() + light1.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.perfectrange 
														&& 
														light1.getX() + light1.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.perfectrange 

														||

														getdraglevel() == 3

												){

													perfect( 1, lane, slot);

												}

												else if( 

														light0.getX() + light0.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.greatrange 
														&& 
														light0.getX() + light0.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.greatrange 


														||

														light1.getX() + light1.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.greatrange 
														&& 
														light1.getX() + light1.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.greatrange 

														||

														getdraglevel() == 2
												){

													great( 1, lane, slot);
												}

												else if(

														light0.getX() + light0.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.goodrange 
														&& 
														light0.getX() + light0.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.goodrange 

														||

														light1.getX() + light1.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.goodrange 
														&& 
														light1.getX() + light1.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.goodrange 

														||

														getdraglevel() == 1

												){

													good( 1, lane, slot);
												}else{

													bad(1, lane, slot);

												}

											}

											movepointA.get(getlistnum()).get(getbuttonnum()).setVisible(false);
											movepointA.get(getlistnum()).get(getbuttonnum()).setIgnoreUpdate(true);
											moveringA.get(getlistnum()).get(getbuttonnum()).setVisible(false);
											moveringA.get(getlistnum()).get(getbuttonnum()).setIgnoreUpdate(true);

											setXlucation(button.get(getlistnum()).get(getbuttonnum()).getX());
											setYlucation(button.get(getlistnum()).get(getbuttonnum()).getY());

											 // The new segment's starting scale becomes the
											 // multiplier for the moves that follow.
											 scalepoint = movelineA.get(getlistnum()).get(getbuttonnum()).getScaleX();

											 if( getlistnum() < 14 && (movepointA.get( getlistnum() + 2 ).get(getbuttonnum()).isVisible() || moveringA.get(getlistnum() + 2).get( getbuttonnum()) .isVisible()) ){

												 dA.get(lane).get(slot).setUserData("left");
												 dA.get(lane).get(slot).setRotation(0);



											 }else if( getlistnum() < 14 && getbuttonnum() != 4 && (movepointA.get( getlistnum() + 2 ).get(getbuttonnum() + 1).isVisible() || moveringA.get(getlistnum() + 2).get( getbuttonnum() + 1) .isVisible()) ){

												 dA.get(lane).get(slot).setUserData("down");
												 dA.get(lane).get(slot).setRotation(45);

											 }else if ( getlistnum() < 14 && getbuttonnum() != 0 && (movepointA.get( getlistnum() + 2 ).get(getbuttonnum() - 1).isVisible() || moveringA.get(getlistnum() + 2).get( getbuttonnum() - 1) .isVisible()) ){

												 dA.get(lane).get(slot).setUserData("up");
												 dA.get(lane).get(slot).setRotation(-45);

											 }
										}

									}
									else if(yy - pSceneTouchEvent.getY() > pSceneTouchEvent.getX() - xx){

										if( movelineA.get(getlistnum()).get(getbuttonnum()).getScaleX() > 0){

											movelineA.get(getlistnum()).get(getbuttonnum()).setScaleX(scalex - ((pSceneTouchEvent.getX() - xx) / 67 ) * scalepoint);

										}else{

											// Same segment end as above, reached through the other
											// ratio of the two motion parts.
											System.out.println("UP");

											dA.get(lane).get(slot).setUserData(null);

											movelineA.get(getlistnum()).get(getbuttonnum()).setScaleX(0);
											movelineA.get(getlistnum()).get(getbuttonnum()).setPosition(getXlucation() + this.getWidth()/2,getYlucation() + this.getHeight()/2);
											linelocation.get(getlistnum()).set(getbuttonnum(), movelineA.get(getlistnum()).get(getbuttonnum()).convertLocalToSceneCoordinates(0 , movelineA.get(getlistnum()).get(getbuttonnum()).getHeight()/2));
											this.setPosition(linelocation.get(getlistnum()).get(getbuttonnum())[0] - this.getWidth() / 2,linelocation.get(getlistnum()).get(getbuttonnum())[1] - this.getHeight() / 2);
											dA.get(lane).get(slot).setPosition(this.getX() + this.getWidth() / 2 - dA.get(lane).get(slot).getWidth() / 2,this.getY() + this.getHeight() / 2 - dA.get(lane).get(slot).getHeight() / 2);
											light0A.get(lane).get(slot).setPosition(this.getX() + this.getWidth() / 2 - light0A.get(lane).get(slot).getWidth() ,this.getY() + this.getHeight() / 2 - light0A.get(lane).get(slot).getHeight() / 2);
											light1A.get(lane).get(slot).setPosition(light0A.get(lane).get(slot).getX() + light0A.get(lane).get(slot).getWidth() - 0.01f,light0A.get(lane).get(slot).getY());
											maskA.get(lane).get(slot).setPosition(this.getX() + this.getWidth() / 2 - maskA.get(lane).get(slot).getWidth() / 2,this.getY() + this.getHeight() / 2 - maskA.get(lane).get(slot).getHeight() / 2);

											setlistnumNext();
											// setbuttonnum_up() moves the column one step for the
											// diagonal, before the end cell is looked up.
											setbuttonnum_up();

											if(moveringA.get(getlistnum()).get(getbuttonnum()).isVisible() && dA.get(lane).get(slot).islock() == false){

												this.setUserData(null);
												scene.unregisterTouchArea(this);
												dA.get(lane).get(slot).clearUpdateHandlers();
												dA.get(lane).get(slot).lock();

												if(
														light0.getX() + light0.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.perfectrange 
														&& 
														light0.getX() + light0.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.perfectrange 

														||

														light1.getX() + light1.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.perfectrange 
														&& 
														light1.getX() + light1.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.perfectrange 

														||

														getdraglevel() == 3

												){

													perfect( 1, lane, slot);

												}

												else if( 

														light0.getX() + light0.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.greatrange 
														&& 
														light0.getX() + light0.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.greatrange 


														||

														light1.getX() + light1.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.greatrange 
														&& 
														light1.getX() + light1.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.greatrange 

														||

														getdraglevel() == 2
												){

													great( 1, lane, slot);
												}

												else if(

														light0.getX() + light0.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.goodrange 
														&& 
														light0.getX() + light0.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.goodrange 

														||

														light1.getX() + light1.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.goodrange 
														&& 
														light1.getX() + light1.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.goodrange 

														||

														getdraglevel() == 1

												){

													good( 1, lane, slot);
												}else{

													bad(1, lane, slot);

												}

											}

											movepointA.get(getlistnum()).get(getbuttonnum()).setVisible(false);
											movepointA.get(getlistnum()).get(getbuttonnum()).setIgnoreUpdate(true);
											moveringA.get(getlistnum()).get(getbuttonnum()).setVisible(false);
											moveringA.get(getlistnum()).get(getbuttonnum()).setIgnoreUpdate(true);

											setXlucation(button.get(getlistnum()).get(getbuttonnum()).getX());
											setYlucation(button.get(getlistnum()).get(getbuttonnum()).getY());

											 scalepoint = movelineA.get(getlistnum()).get(getbuttonnum()).getScaleX();

											 if( getlistnum() < 14 && (movepointA.get( getlistnum() + 2 ).get(getbuttonnum()).isVisible() || moveringA.get(getlistnum() + 2).get( getbuttonnum()) .isVisible()) ){

												 dA.get(lane).get(slot).setUserData("left");
												 dA.get(lane).get(slot).setRotation(0);



											 }else if( getlistnum() < 14 && getbuttonnum() != 4 && (movepointA.get( getlistnum() + 2 ).get(getbuttonnum() + 1).isVisible() || moveringA.get(getlistnum() + 2).get( getbuttonnum() + 1) .isVisible()) ){

												 dA.get(lane).get(slot).setUserData("down");
												 dA.get(lane).get(slot).setRotation(45);

											 }else if ( getlistnum() < 14 && getbuttonnum() != 0 && (movepointA.get( getlistnum() + 2 ).get(getbuttonnum() - 1).isVisible() || moveringA.get(getlistnum() + 2).get( getbuttonnum() - 1) .isVisible()) ){

												 dA.get(lane).get(slot).setUserData("up");
												 dA.get(lane).get(slot).setRotation(-45);

											 }
										}
									}
								}
							}

						}else if (dA.get(lane).get(slot).getUserData() == "down"){


							// "down" mirrors "up" with y growing: only rightward and downward
							// motion counts, and the smaller of the two parts shrinks the line.
							if(pSceneTouchEvent.getX() > xx){
								if(pSceneTouchEvent.getY() > yy){
									if(pSceneTouchEvent.getX() - xx > pSceneTouchEvent.getY() - yy){

										if( movelineA.get(getlistnum()).get(getbuttonnum()).getScaleX() > 0){

											// Here the downward part is the smaller one, so it
											// sets the shrink.
											movelineA.get(getlistnum()).get(getbuttonnum()).setScaleX(scalex - ((pSceneTouchEvent.getY() - yy) / 67 ) * scalepoint);

										}else{

											// Segment end for a downward diagonal;
											// setbuttonnum_down() below moves the column the other
											// way from the up case.
											System.out.println("DOWN");

											dA.get(lane).get(slot).setUserData(null);

											movelineA.get(getlistnum()).get(getbuttonnum()).setScaleX(0);
											movelineA.get(getlistnum()).get(getbuttonnum()).setPosition(getXlucation() + this.getWidth()/2,getYlucation() + this.getHeight()/2);
											linelocation.get(getlistnum()).set(getbuttonnum(), movelineA.get(getlistnum()).get(getbuttonnum()).convertLocalToSceneCoordinates(0 , movelineA.get(getlistnum()).get(getbuttonnum()).getHeight()/2));
											this.setPosition(linelocation.get(getlistnum()).get(getbuttonnum())[0] - this.getWidth() / 2,linelocation.get(getlistnum()).get(getbuttonnum())[1] - this.getHeight() / 2);
											dA.get(lane).get(slot).setPosition(this.getX() + this.getWidth() / 2 - dA.get(lane).get(slot).getWidth() / 2,this.getY() + this.getHeight() / 2 - dA.get(lane).get(slot).getHeight() / 2);
											light0A.get(lane).get(slot).setPosition(this.getX() + this.getWidth() / 2 - light0A.get(lane).get(slot).getWidth() ,this.getY() + this.getHeight() / 2 - light0A.get(lane).get(slot).getHeight() / 2);
											light1A.get(lane).get(slot).setPosition(light0A.get(lane).get(slot).getX() + light0A.get(lane).get(slot).getWidth() - 0.01f,light0A.get(lane).get(slot).getY());
											maskA.get(lane).get(slot).setPosition(this.getX() + this.getWidth() / 2 - maskA.get(lane).get(slot).getWidth() / 2,this.getY() + this.getHeight() / 2 - maskA.get(lane).get(slot).getHeight() / 2);

											setlistnumNext();
											// The column index moves before the end cell is
											// checked, so the ring test looks at the diagonal's
											// target.
											setbuttonnum_down();

											if(moveringA.get(getlistnum()).get(getbuttonnum()).isVisible() && dA.get(lane).get(slot).islock() == false){

												this.setUserData(null);
												scene.unregisterTouchArea(this);
												dA.get(lane).get(slot).clearUpdateHandlers();
												dA.get(lane).get(slot).lock();

												if(
														light0.getX() + light0.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.perfectrange 
														&& 
														light0.getX() + light0.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.perfectrange 

														||

														light1.getX() + light1.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.perfectrange 
														&& 
														light1.getX() + light1.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.perfectrange 

														||

														getdraglevel() == 3

												){

													perfect( 1, lane, slot);

												}

												else if( 

														light0.getX() + light0.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.greatrange 
														&& 
														light0.getX() + light0.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.greatrange 


														||

														light1.getX() + light1.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.greatrange 
														&& 
														light1.getX() + light1.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.greatrange 

														||

														getdraglevel() == 2
												){

													great( 1, lane, slot);
												}

												else if(

														light0.getX() + light0.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.goodrange 
														&& 
														light0.getX() + light0.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.goodrange 

														||

														light1.getX() + light1.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.goodrange 
														&& 
														light1.getX() + light1.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.goodrange 

														||

														getdraglevel() == 1

												){

													good( 1, lane, slot);
												}else{

													bad(1, lane, slot);

												}

											}

											movepointA.get(getlistnum()).get(getbuttonnum()).setVisible(false);
											movepointA.get(getlistnum()).get(getbuttonnum()).setIgnoreUpdate(true);
											moveringA.get(getlistnum()).get(getbuttonnum()).setVisible(false);
											moveringA.get(getlistnum()).get(getbuttonnum()).setIgnoreUpdate(true);

											setXlucation(button.get(getlistnum()).get(getbuttonnum()).getX());
											setYlucation(button.get(getlistnum()).get(getbuttonnum()).getY());

											 scalepoint = movelineA.get(getlistnum()).get(getbuttonnum()).getScaleX();

											 if( getlistnum() < 14 && (movepointA.get( getlistnum() + 2 ).get(getbuttonnum()).isVisible() || moveringA.get(getlistnum() + 2).get( getbuttonnum()) .isVisible()) ){

												 dA.get(lane).get(slot).setUserData("left");
												 dA.get(lane).get(slot).setRotation(0);



											 }else if( getlistnum() < 14 && getbuttonnum() != 4 && (movepointA.get( getlistnum() + 2 ).get(getbuttonnum() + 1).isVisible() || moveringA.get(getlistnum() + 2).get( getbuttonnum() + 1) .isVisible()) ){

												 dA.get(lane).get(slot).setUserData("down");
												 dA.get(lane).get(slot).setRotation(45);

											 }else if ( getlistnum() < 14 && getbuttonnum() != 0 && (movepointA.get( getlistnum() + 2 ).get(getbuttonnum() - 1).isVisible() || moveringA.get(getlistnum() + 2).get( getbuttonnum() - 1) .isVisible()) ){

												 dA.get(lane).get(slot).setUserData("up");
												 dA.get(lane).get(slot).setRotation(-45);

											 }
										}

									}else if(pSceneTouchEvent.getY()- yy > pSceneTouchEvent.getX() - xx){


										// Mirror case where the downward part is larger and the
										// horizontal part drives the shrink.
										if( movelineA.get(getlistnum()).get(getbuttonnum()).getScaleX() > 0){

											movelineA.get(getlistnum()).get(getbuttonnum()).setScaleX(scalex - ((pSceneTouchEvent.getX() - xx) / 67 ) * scalepoint);

										}else{

											System.out.println("DOWN");

											dA.get(lane).get(slot).setUserData(null);

											movelineA.get(getlistnum()).get(getbuttonnum()).setScaleX(0);
											movelineA.get(getlistnum()).get(getbuttonnum()).setPosition(getXlucation() + this.getWidth()/2,getYlucation() + this.getHeight()/2);
											linelocation.get(getlistnum()).set(getbuttonnum(), movelineA.get(getlistnum()).get(getbuttonnum()).convertLocalToSceneCoordinates(0 , movelineA.get(getlistnum()).get(getbuttonnum()).getHeight()/2));
											this.setPosition(linelocation.get(getlistnum()).get(getbuttonnum())[0] - this.getWidth() / 2,linelocation.get(getlistnum()).get(getbuttonnum())[1] - this.getHeight() / 2);
											dA.get(lane).get(slot).setPosition(this.getX() + this.getWidth() / 2 - dA.get(lane).get(slot).getWidth() / 2,this.getY() + this.getHeight() / 2 - dA.get(lane).get(slot).getHeight() / 2);
											light0A.get(lane).get(slot).setPosition(this.getX() + this.getWidth() / 2 - light0A.get(lane).get(slot).getWidth() ,this.getY() + this.getHeight() / 2 - light0A.get(lane).get(slot).getHeight() / 2);
											light1A.get(lane).get(slot).setPosition(light0A.get(lane).get(slot).getX() + light0A.get(lane).get(slot).getWidth() - 0.01f,light0A.get(lane).get(slot).getY());
											maskA.get(lane).get(slot).setPosition(this.getX() + this.getWidth() / 2 - maskA.get(lane).get(slot).getWidth() / 2,this.getY() + this.getHeight() / 2 - maskA.get(lane).get(slot).getHeight() / 2);

											setlistnumNext();
											// Same column step as the first downward branch.
											setbuttonnum_down();

											if(moveringA.get(getlistnum()).get(getbuttonnum()).isVisible() && dA.get(lane).get(slot).islock() == false){

												this.setUserData(null);
												scene.unregisterTouchArea(this);
												dA.get(lane).get(slot).clearUpdateHandlers();
												dA.get(lane).get(slot).lock();

												if(
														light0.getX() + light0.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.perfectrange 
														&& 
														light0.getX() + light0.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.perfectrange 

														||

														light1.getX() + light1.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.perfectrange 
														&& 
														light1.getX() + light1.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.perfectrange 

														||

														getdraglevel() == 3

												){

													perfect( 1, lane, slot);

												}

												else if( 

														light0.getX() + light0.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.greatrange 
														&& 
														light0.getX() + light0.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.greatrange 


														||

														light1.getX() + light1.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.greatrange 
														&& 
														light1.getX() + light1.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.greatrange 

														||

														getdraglevel() == 2
												){

													great( 1, lane, slot);
												}

												else if(

														light0.getX() + light0.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.goodrange 
														&& 
														light0.getX() + light0.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.goodrange 

														||

														light1.getX() + light1.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.goodrange 
														&& 
														light1.getX() + light1.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.goodrange 

														||

														getdraglevel() == 1

												){

													good( 1, lane, slot);
												}else{

													bad(1, lane, slot);

												}

											}

											movepointA.get(getlistnum()).get(getbuttonnum()).setVisible(false);
											movepointA.get(getlistnum()).get(getbuttonnum()).setIgnoreUpdate(true);
											moveringA.get(getlistnum()).get(getbuttonnum()).setVisible(false);
											moveringA.get(getlistnum()).get(getbuttonnum()).setIgnoreUpdate(true);

											setXlucation(button.get(getlistnum()).get(getbuttonnum()).getX());
											setYlucation(button.get(getlistnum()).get(getbuttonnum()).getY());

											 scalepoint = movelineA.get(getlistnum()).get(getbuttonnum()).getScaleX();

											 if( getlistnum() < 14 && (movepointA.get( getlistnum() + 2 ).get(getbuttonnum()).isVisible() || moveringA.get(getlistnum() + 2).get( getbuttonnum()) .isVisible()) ){

												 dA.get(lane).get(slot).setUserData("left");
												 dA.get(lane).get(slot).setRotation(0);



											 }else if( getlistnum() < 14 && getbuttonnum() != 4 && (movepointA.get( getlistnum() + 2 ).get(getbuttonnum() + 1).isVisible() || moveringA.get(getlistnum() + 2).get( getbuttonnum() + 1) .isVisible()) ){

												 dA.get(lane).get(slot).setUserData("down");
												 dA.get(lane).get(slot).setRotation(45);

											 }else if ( getlistnum() < 14 && getbuttonnum() != 0 && (movepointA.get( getlistnum() + 2 ).get(getbuttonnum() - 1).isVisible() || moveringA.get(getlistnum() + 2).get( getbuttonnum() - 1) .isVisible()) ){

												 dA.get(lane).get(slot).setUserData("up");
												 dA.get(lane).get(slot).setRotation(-45);

											 }
										}

									}
								}
							}
						}

						// Stores this event's position and the new scale, so the next event
						// shrinks only by its own movement; the button, note, lights and mask then
						// follow the line's start point at its new scale.
						scalex = movelineA.get(getlistnum()).get(getbuttonnum()).getScaleX();
						xx = pSceneTouchEvent.getX();
						yy = pSceneTouchEvent.getY();

						// The stored point is recomputed from the line after every move, so an
						// ACTION_UP snaps the button to where the line now begins.
						linelocation.get(getlistnum()).set(getbuttonnum(), movelineA.get(getlistnum()).get(getbuttonnum()).convertLocalToSceneCoordinates(0 , movelineA.get(getlistnum()).get(getbuttonnum()).getHeight()/2));
						this.setPosition(linelocation.get(getlistnum()).get(getbuttonnum())[0] - this.getWidth() / 2,linelocation.get(getlistnum()).get(getbuttonnum())[1] - this.getHeight() / 2);
						dA.get(lane).get(slot).setPosition(this.getX() + this.getWidth() / 2 - dA.get(lane).get(slot).getWidth() / 2,this.getY() + this.getHeight() / 2 - dA.get(lane).get(slot).getHeight() / 2);
						light0A.get(lane).get(slot).setPosition(this.getX() + this.getWidth() / 2 - light0A.get(lane).get(slot).getWidth() ,this.getY() + this.getHeight() / 2 - light0A.get(lane).get(slot).getHeight() / 2);
						light1A.get(lane).get(slot).setPosition(light0A.get(lane).get(slot).getX() + light0A.get(lane).get(slot).getWidth() - 0.01f,light0A.get(lane).get(slot).getY());
						maskA.get(lane).get(slot).setPosition(this.getX() + this.getWidth() / 2 - maskA.get(lane).get(slot).getWidth() / 2,this.getY() + this.getHeight() / 2 - maskA.get(lane).get(slot).getHeight() / 2);
					}
					
					break;
				}
				// Returning true keeps the event from being passed on.
				return true;
			}
		};


		// Appended to the lane's row, so setbutton must be called for slots 0 to 4 in order for
		// get(slot) to reach this button.
		button.get(lane).add(bt);

	}

	/**
	 * Shows a fixed drag on row 2, column 2 whose ring sits two rows later at row 4, column 2,
	 * starts the note animation at 100 ms per frame and registers its button as a drag. It adds
	 * nothing to dragbutton and does not place the move line.
	 */
	protected void testdrag() {
		dA.get(2).get(2).setUserData("left");
		dA.get(2).get(2).setIgnoreUpdate(false);
		dA.get(2).get(2).setVisible(true);

		dA.get(2).get(2).animate(100L);

		scene.registerTouchArea(button.get(2).get(2));
		button.get(2).get(2).setUserData("drag");

		movelineA.get(2).get(2).setIgnoreUpdate(false);
		movelineA.get(2).get(2).setVisible(true);

		moveringA.get(4).get(2).setIgnoreUpdate(false);
		moveringA.get(4).get(2).setVisible(true);

	}
	/**
	 * Moves PublicData.start three beats earlier and registers the scene handler that drives a
	 * play. Each frame while the video plays, once the video reaches start - beatint + delay, a
	 * sweep starts and start moves four beats on, so sweeps begin one per four beats. Example at
	 * 120 beats per minute: start 10,000 becomes 8,500, beatint is 500, and with delay 0 the first
	 * sweep fires at 8,000 ms and the next at 10,000 ms.
	 */
	protected static void timecontrel() {
		PublicData.start = (int) (PublicData.start - 60.0f/ PublicData.beat * 3000.0f);//3 * 1000  *(60s / PublicData.beat)
		beatint = (int) ((60.0f/ PublicData.beat)*1000.0f);//each beat duration
		scene.registerUpdateHandler(new IUpdateHandler(){
			@Override
			public void onUpdate(float pSecondsElapsed) {
				// Triggers and hp updates run only while the video plays and beat has not passed
				// ttb; the end check further down runs every frame.
				if(videoView.isPlaying() && beat <= PublicData.ttb){
					if(videoView.getCurrentPosition() >= PublicData.start - beatint + PublicData.delay){
						// timeline is set only on the first trigger of a play; later sweeps keep
						// it moving through the beatint steps in the linemove listeners.
						if(!inplay){timeline = PublicData.start + PublicData.delay;}
						inplay = true;
						PublicData.start += (int) ((60.0f/ PublicData.beat)*4000.0f);//advance by 4 beats
						// The leftover is recomputed on every trigger, so steps still unpaid from
						// the previous sweep are replaced, not added to.
						timeplus = (int) ((60.0f/ PublicData.beat)*4000.0f) - ((int) ((60.0f/ PublicData.beat)*1000.0f) * 4);
						// Uses whichever line is parked as "ready". linemove0 marks it "move" and
						// linemove18 puts "ready" back, so one line can still be finishing its run
						// while the other starts. If neither is ready, start has still moved on
						// and no sweep runs for this trigger.
						if (light0.getUserData() == "ready") {
							linemove0(light0);
						} else if (light1.getUserData() == "ready") {
							linemove0(light1);
						}
					}
					// hp icons are not updated in autoplay.
					if(!PublicData.autoplay){
					// Picks the hp icon from 50-point bands: hp 120 falls in 100 to 149 and
					// selects icon 2. The null-userdata test lets sethp run only when the band
					// changes, since sethp marks the chosen icon "warning"; hp 0 or less hides
					// every icon.
					if(PublicData.hp>0 && PublicData.hp<50 && hp.get(0).getUserData()==null){
						sethp(0);
					}else if(PublicData.hp>=50 && PublicData.hp<100 && hp.get(1).getUserData()==null){
						sethp(1);
					}else if(PublicData.hp>=100 && PublicData.hp<150 && hp.get(2).getUserData()==null){
						sethp(2);
					}else if(PublicData.hp>=150 && PublicData.hp<200 && hp.get(3).getUserData()==null){
						sethp(3);
					}else if(PublicData.hp>=200 && PublicData.hp<250 && hp.get(4).getUserData()==null){
						sethp(4);
					}else if(PublicData.hp>=250 && PublicData.hp<300 && hp.get(5).getUserData()==null){
						sethp(5);
					}else if(PublicData.hp>=300 && PublicData.hp<350 && hp.get(6).getUserData()==null){
						sethp(6);
					}else if(PublicData.hp>=350 && PublicData.hp<400 && hp.get(7).getUserData()==null){
						sethp(7);
					}else if(PublicData.hp>=400 && PublicData.hp<450 && hp.get(8).getUserData()==null){
						sethp(8);
					}else if(PublicData.hp>=450 && PublicData.hp<500 && hp.get(9).getUserData()==null){
						sethp(9);
					}else if(PublicData.hp>=500 && PublicData.hp<550 && hp.get(10).getUserData()==null){
						sethp(10);
					}else if(PublicData.hp>=550 && PublicData.hp<600 && hp.get(11).getUserData()==null){
						sethp(11);
					}else if(PublicData.hp>=600 && PublicData.hp<650 && hp.get(12).getUserData()==null){
						sethp(12);
					}else if(PublicData.hp>=650 && PublicData.hp<700 && hp.get(13).getUserData()==null){
						sethp(13);
					}else if(PublicData.hp>=700 && PublicData.hp<750 && hp.get(14).getUserData()==null){
						sethp(14);
					}else if(PublicData.hp>=750 && hp.get(15).getUserData()==null){
						sethp(15);
					}else if(PublicData.hp<=0){
						sethp(-1);
					}
				}
				}
				// Ends the play when beat has reached ttb or the current record's getdelay() is
				// 799999 or more; the beat test comes first, so get(beat) is read only while beat
				// is below ttb. canshowmenu lets this happen once, and clearing the scene's
				// handlers also removes this handler.
				if(beat >= PublicData.ttb || Playhandler.buttoncontacts.get(beat).getdelay() >=799999) {
					if(canshowmenu) {
					inplay = false;
					canshowmenu = false;
					normalfinish = true;
					scene.clearUpdateHandlers();
				}
				}
					
			}
			@Override
			public void reset() {}});
	}
	/**
	 * Icons below pint show solid, icon pint blinks through looping 0.25 s alpha fades and is
	 * marked "warning", and icons above are hidden and idle; pint -1 hides every icon.
	 */
	private static void sethp(int pint){
		for(int i=0;i<hp.size();i++){
			if(i==pint){
				hp.get(i).setIgnoreUpdate(false);
				hp.get(i).setVisible(true);
				hp.get(i).setUserData("warning");
				// The blink loops until sethp clears the icon's modifiers on a later band change
				// or clear() runs.
				hp.get(i).registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.25f, 1.0f, 0.0f), new AlphaModifier(0.25f, 0.0f, 1.0f))));
			}else if(i<pint){
				hp.get(i).setIgnoreUpdate(false);
				hp.get(i).setVisible(true);
				hp.get(i).clearEntityModifiers();
				hp.get(i).setAlpha(1.0f);
				hp.get(i).setUserData(null);
			}else if(i>pint){
				hp.get(i).setVisible(false);
				hp.get(i).clearEntityModifiers();
				hp.get(i).setAlpha(1.0f);
				hp.get(i).setUserData(null);
				hp.get(i).setIgnoreUpdate(true);
			}
		}
	}

	/**
	 * Places a tap-family note on row pint. With buttonnum -1 the column moves from the previous
	 * qishi: a random num picks which way to try first, and a candidate is passed over if it
	 * equals hitcuowei (except for type 3), leaves 0 to 4, or touches a drag's columns or visible
	 * rings on this or the previous row. Otherwise buttonnum is used as given. It then records the
	 * column, fades the mask for 0.25 s before the note can be pressed, and starts a 40-frame
	 * animation and an update handler for the arrows and autoplay.
	 */
	static void onloadtap(int type, final int pint, int buttonnum) {
		if(buttonnum==-1){
			int num=random.nextInt(3);
			// Previous row, wrapping row 0 round to 15, used by the num 1 test for a tap in the
			// same column just before this one.
			int ppint=pint-1;
			if(ppint==-1){
				ppint=15;
			}
        // num 0 tries one column down first, then one up, then jumps of +2, -2, -3, +3, -4 and +4.
        // Each test puts its range check before the list lookups that use the shifted column, so
        // || and && stop before an index outside 0 to 4 is read.
        if(num==0){
            if(type!=3&&qishi-1==hitcuowei||qishi-1<0||dragbutton.get(pint).contains(qishi-1)||dragbutton.get(pint).contains(qishi+1)||dragbutton.get(pint).contains(qishi)||pint-1>=0&&dragbutton.get(pint-1).contains(qishi)||pint-1>=0&&(moveringA.get(pint-1).get(qishi-1).isVisible()||moveringA.get(pint-1).get(qishi).isVisible())||moveringA.get(pint).get(qishi-1).isVisible()||moveringA.get(pint).get(qishi).isVisible()){
                if(type!=3&&qishi+1==hitcuowei||qishi+1>4||dragbutton.get(pint).contains(qishi-1)||dragbutton.get(pint).contains(qishi+1)||dragbutton.get(pint).contains(qishi)||pint-1>=0&&dragbutton.get(pint-1).contains(qishi)||pint-1>=0&&(moveringA.get(pint-1).get(qishi+1).isVisible()||moveringA.get(pint-1).get(qishi).isVisible())||moveringA.get(pint).get(qishi+1).isVisible()||moveringA.get(pint).get(qishi).isVisible()){
                    // When neither neighbour is free the wider jumps are tried in order; a jump
                    // must be in range, free of a drag on this row at the new column, and clear of
                    // rings on the new column and the one between. If none passes, qishi keeps its
                    // old column.
                    if(qishi+2<=4&&!dragbutton.get(pint).contains(qishi+2)&&(pint-1<0||!dragbutton.get(pint-1).contains(qishi))&&(pint-1<0||(!moveringA.get(pint-1).get(qishi+2).isVisible()&&!moveringA.get(pint-1).get(qishi+1).isVisible()))&&!moveringA.get(pint).get(qishi+2).isVisible()&&!moveringA.get(pint).get(qishi+1).isVisible()){//+2
                        qishi+=2;
                    }else if(qishi-2>=0&&!dragbutton.get(pint).contains(qishi-2)&&(pint-1<0||!dragbutton.get(pint-1).contains(qishi))&&(pint-1<0||(!moveringA.get(pint-1).get(qishi-2).isVisible()&&!moveringA.get(pint-1).get(qishi-1).isVisible()))&&!moveringA.get(pint).get(qishi-2).isVisible()&&!moveringA.get(pint).get(qishi-1).isVisible()){//-2
                        qishi-=2;
                    }else if(qishi-3>=0&&!dragbutton.get(pint).contains(qishi-3)&&(pint-1<0||!dragbutton.get(pint-1).contains(qishi))&&(pint-1<0||(!moveringA.get(pint-1).get(qishi-3).isVisible()&&!moveringA.get(pint-1).get(qishi-2).isVisible()))&&!moveringA.get(pint).get(qishi-3).isVisible()&&!moveringA.get(pint).get(qishi-2).isVisible()){//-3
                        qishi-=3;
                    }else if(qishi+3<=4&&!dragbutton.get(pint).contains(qishi+3)&&(pint-1<0||!dragbutton.get(pint-1).contains(qishi))&&(pint-1<0||(!moveringA.get(pint-1).get(qishi+3).isVisible()&&!moveringA.get(pint-1).get(qishi+2).isVisible()))&&!moveringA.get(pint).get(qishi+3).isVisible()&&!moveringA.get(pint).get(qishi+2).isVisible()){//+3
                        qishi+=3;
                    }else if(qishi-4>=0&&!dragbutton.get(pint).contains(qishi-4)&&(pint-1<0||!dragbutton.get(pint-1).contains(qishi))&&(pint-1<0||(!moveringA.get(pint-1).get(qishi-4).isVisible()&&!moveringA.get(pint-1).get(qishi-3).isVisible()))&&!moveringA.get(pint).get(qishi-4).isVisible()&&!moveringA.get(pint).get(qishi-3).isVisible()){//-4
                        qishi-=4;
                    }else if(qishi+4<=4&&!dragbutton.get(pint).contains(qishi+4)&&(pint-1<0||!dragbutton.get(pint-1).contains(qishi))&&(pint-1<0||(!moveringA.get(pint-1).get(qishi+4).isVisible()&&!moveringA.get(pint-1).get(qishi+3).isVisible()))&&!moveringA.get(pint).get(qishi+4).isVisible()&&!moveringA.get(pint).get(qishi+3).isVisible()){//+4
                        qishi+=4;
                    }
                }else{
                    // Reached when one down is blocked but one up is free.
                    qishi++;
                }
            }else{
                // One down is free, so the note goes there.
                qishi--;
            }
        }else if(num==1){
            // num 1 keeps the column only for type 0 when no tap sat on it in the previous row and
            // no drag or ring is on or beside it; otherwise it tries one up, then one down, then
            // the wider jumps.
            if(type!=0||tapbutton.get(ppint).contains(qishi)||dragbutton.get(pint).contains(qishi-1)||dragbutton.get(pint).contains(qishi+1)||dragbutton.get(pint).contains(qishi)||pint-1>=0&&dragbutton.get(pint-1).contains(qishi)||pint-1>=0&&(qishi-1>=0&&moveringA.get(pint-1).get(qishi-1).isVisible()||qishi+1<=4&&moveringA.get(pint-1).get(qishi+1).isVisible()||moveringA.get(pint-1).get(qishi).isVisible())||qishi-1>=0&&moveringA.get(pint).get(qishi-1).isVisible()||qishi+1<=4&&moveringA.get(pint).get(qishi+1).isVisible()||moveringA.get(pint).get(qishi).isVisible()){
                if(type!=3&&qishi+1==hitcuowei||qishi+1>4||dragbutton.get(pint).contains(qishi-1)||dragbutton.get(pint).contains(qishi+1)||dragbutton.get(pint).contains(qishi)||pint-1>=0&&dragbutton.get(pint-1).contains(qishi)||pint-1>=0&&(moveringA.get(pint-1).get(qishi+1).isVisible()||moveringA.get(pint-1).get(qishi).isVisible())||moveringA.get(pint).get(qishi+1).isVisible()||moveringA.get(pint).get(qishi).isVisible()){
                    if(type!=3&&qishi-1==hitcuowei||qishi-1<0||dragbutton.get(pint).contains(qishi-1)||dragbutton.get(pint).contains(qishi+1)||dragbutton.get(pint).contains(qishi)||pint-1>=0&&dragbutton.get(pint-1).contains(qishi)||pint-1>=0&&(moveringA.get(pint-1).get(qishi-1).isVisible()||moveringA.get(pint-1).get(qishi).isVisible())||moveringA.get(pint).get(qishi-1).isVisible()||moveringA.get(pint).get(qishi).isVisible()){
                        if(qishi+2<=4&&!dragbutton.get(pint).contains(qishi+2)&&(pint-1<0||!dragbutton.get(pint-1).contains(qishi))&&(pint-1<0||(!moveringA.get(pint-1).get(qishi+2).isVisible()&&!moveringA.get(pint-1).get(qishi+1).isVisible()))&&!moveringA.get(pint).get(qishi+2).isVisible()&&!moveringA.get(pint).get(qishi+1).isVisible()){//+2
                            qishi+=2;
                        }else if(qishi-2>=0&&!dragbutton.get(pint).contains(qishi-2)&&(pint-1<0||!dragbutton.get(pint-1).contains(qishi))&&(pint-1<0||(!moveringA.get(pint-1).get(qishi-2).isVisible()&&!moveringA.get(pint-1).get(qishi-1).isVisible()))&&!moveringA.get(pint).get(qishi-2).isVisible()&&!moveringA.get(pint).get(qishi-1).isVisible()){//-2
                            qishi-=2;
                        }else if(qishi-3>=0&&!dragbutton.get(pint).contains(qishi-3)&&(pint-1<0||!dragbutton.get(pint-1).contains(qishi))&&(pint-1<0||(!moveringA.get(pint-1).get(qishi-3).isVisible()&&!moveringA.get(pint-1).get(qishi-2).isVisible()))&&!moveringA.get(pint).get(qishi-3).isVisible()&&!moveringA.get(pint).get(qishi-2).isVisible()){//-3
                            qishi-=3;
                        }else if(qishi+3<=4&&!dragbutton.get(pint).contains(qishi+3)&&(pint-1<0||!dragbutton.get(pint-1).contains(qishi))&&(pint-1<0||(!moveringA.get(pint-1).get(qishi+3).isVisible()&&!moveringA.get(pint-1).get(qishi+2).isVisible()))&&!moveringA.get(pint).get(qishi+3).isVisible()&&!moveringA.get(pint).get(qishi+2).isVisible()){//+3
                            qishi+=3;
                        }else if(qishi-4>=0&&!dragbutton.get(pint).contains(qishi-4)&&(pint-1<0||!dragbutton.get(pint-1).contains(qishi))&&(pint-1<0||(!moveringA.get(pint-1).get(qishi-4).isVisible()&&!moveringA.get(pint-1).get(qishi-3).isVisible()))&&!moveringA.get(pint).get(qishi-4).isVisible()&&!moveringA.get(pint).get(qishi-3).isVisible()){//-4
                            qishi-=4;
                        }else if(qishi+4<=4&&!dragbutton.get(pint).contains(qishi+4)&&(pint-1<0||!dragbutton.get(pint-1).contains(qishi))&&(pint-1<0||(!moveringA.get(pint-1).get(qishi+4).isVisible()&&!moveringA.get(pint-1).get(qishi+3).isVisible()))&&!moveringA.get(pint).get(qishi+4).isVisible()&&!moveringA.get(pint).get(qishi+3).isVisible()){//+4
                            qishi+=4;
                        }
                    }else{
                        qishi--;
                    }
                }else{
                    qishi++;
                }
            }
        }else if(num==2){
            // num 2 tries one up first, then one down, then the same wider jumps.
            if(type!=3&&qishi+1==hitcuowei||qishi+1>4||dragbutton.get(pint).contains(qishi-1)||dragbutton.get(pint).contains(qishi+1)||dragbutton.get(pint).contains(qishi)||pint-1>=0&&dragbutton.get(pint-1).contains(qishi)||pint-1>=0&&(moveringA.get(pint-1).get(qishi+1).isVisible()||moveringA.get(pint-1).get(qishi).isVisible())||moveringA.get(pint).get(qishi+1).isVisible()||moveringA.get(pint).get(qishi).isVisible()){
                if(type!=3&&qishi-1==hitcuowei||qishi-1<0||dragbutton.get(pint).contains(qishi-1)||dragbutton.get(pint).contains(qishi+1)||dragbutton.get(pint).contains(qishi)||pint-1>=0&&dragbutton.get(pint-1).contains(qishi)||pint-1>=0&&(moveringA.get(pint-1).get(qishi-1).isVisible()||moveringA.get(pint-1).get(qishi).isVisible())||moveringA.get(pint).get(qishi-1).isVisible()||moveringA.get(pint).get(qishi).isVisible()){
                    if(qishi+2<=4&&!dragbutton.get(pint).contains(qishi+2)&&(pint-1<0||!dragbutton.get(pint-1).contains(qishi))&&(pint-1<0||(!moveringA.get(pint-1).get(qishi+2).isVisible()&&!moveringA.get(pint-1).get(qishi+1).isVisible()))&&!moveringA.get(pint).get(qishi+2).isVisible()&&!moveringA.get(pint).get(qishi+1).isVisible()){//+2
                        qishi+=2;
                    }else if(qishi-2>=0&&!dragbutton.get(pint).contains(qishi-2)&&(pint-1<0||!dragbutton.get(pint-1).contains(qishi))&&(pint-1<0||(!moveringA.get(pint-1).get(qishi-2).isVisible()&&!moveringA.get(pint-1).get(qishi-1).isVisible()))&&!moveringA.get(pint).get(qishi-2).isVisible()&&!moveringA.get(pint).get(qishi-1).isVisible()){//-2
                        qishi-=2;
                    }else if(qishi-3>=0&&!dragbutton.get(pint).contains(qishi-3)&&(pint-1<0||!dragbutton.get(pint-1).contains(qishi))&&(pint-1<0||(!moveringA.get(pint-1).get(qishi-3).isVisible()&&!moveringA.get(pint-1).get(qishi-2).isVisible()))&&!moveringA.get(pint).get(qishi-3).isVisible()&&!moveringA.get(pint).get(qishi-2).isVisible()){//-3
                        qishi-=3;
                    }else if(qishi+3<=4&&!dragbutton.get(pint).contains(qishi+3)&&(pint-1<0||!dragbutton.get(pint-1).contains(qishi))&&(pint-1<0||(!moveringA.get(pint-1).get(qishi+3).isVisible()&&!moveringA.get(pint-1).get(qishi+2).isVisible()))&&!moveringA.get(pint).get(qishi+3).isVisible()&&!moveringA.get(pint).get(qishi+2).isVisible()){//+3
                        qishi+=3;
                    }else if(qishi-4>=0&&!dragbutton.get(pint).contains(qishi-4)&&(pint-1<0||!dragbutton.get(pint-1).contains(qishi))&&(pint-1<0||(!moveringA.get(pint-1).get(qishi-4).isVisible()&&!moveringA.get(pint-1).get(qishi-3).isVisible()))&&!moveringA.get(pint).get(qishi-4).isVisible()&&!moveringA.get(pint).get(qishi-3).isVisible()){//-4
                        qishi-=4;
                    }else if(qishi+4<=4&&!dragbutton.get(pint).contains(qishi+4)&&(pint-1<0||!dragbutton.get(pint-1).contains(qishi))&&(pint-1<0||(!moveringA.get(pint-1).get(qishi+4).isVisible()&&!moveringA.get(pint-1).get(qishi+3).isVisible()))&&!moveringA.get(pint).get(qishi+4).isVisible()&&!moveringA.get(pint).get(qishi+3).isVisible()){//+4
                        qishi+=4;
                    }
                }else{
                    qishi--;
                }
            }else{
                qishi++;
            }
        }
		}else{
			// A chart-given column is used as is, with none of the checks above.
			qishi=buttonnum;
		}

		// Updates hitcuowei for the next pick: type 1 keeps the first column it set until a type 0
		// note clears it, while type 3 takes the new column every time.
		if (type == 1&&hitcuowei==-1) {
			hitcuowei=qishi;
		} else if(type == 0){
			hitcuowei=-1;
		}else if(type == 3){
			hitcuowei=qishi;
		}

		// Recorded in this row's tapbutton so removetap and the judges can find the pending note
		// and loaddragfirst can keep drags off its column.
		tapbutton.get(pint).add(qishi);
		// p keeps this note's column for the mask listener, which runs 0.25 s later when qishi may
		// already hold another column.
		final int p = qishi;
		// With buttoncheck on, each chosen column is printed.
		if(PublicData.buttoncheck){
			System.out.println(qishi);
		}
		pointupA.get(pint).get(qishi).setIgnoreUpdate(false);
		pointupA.get(pint).get(qishi).setIgnoreUpdate(false);
		// The arrows start centred on the note; its update handler moves them once a line is over
		// it.
		pointupA.get(pint).get(qishi).setPosition(
						tA.get(pint).get(qishi).getX()
								+ tA.get(pint).get(qishi).getWidth() / 2
								- pointupA.get(pint).get(qishi).getWidth() / 2,
						tA.get(pint).get(qishi).getY()
								+ tA.get(pint).get(qishi).getHeight() / 2
								- pointupA.get(pint).get(qishi).getHeight()
								/ 2);
		pointdownA.get(pint).get(qishi).setPosition(
						tA.get(pint).get(qishi).getX()
								+ tA.get(pint).get(qishi).getWidth() / 2
								- pointdownA.get(pint).get(qishi).getWidth()
								/ 2,
						tA.get(pint).get(qishi).getY()
								+ tA.get(pint).get(qishi).getHeight() / 2
								- pointdownA.get(pint).get(qishi).getHeight()
								/ 2);
		button.get(pint).get(qishi).resetlucation();
		button.get(pint).get(qishi).setPosition(
				button.get(pint).get(qishi).getXlucation(),
				button.get(pint).get(qishi).getYlucation());

		// The mask fades from white and opaque to black and clear in 0.25 s. Only when it ends is
		// the note unlocked, the button marked "tap" and its area registered, so a press during
		// the fade finds no "tap" userdata and does nothing.
		maskA.get(pint).get(qishi).setIgnoreUpdate(false);
		maskA.get(pint).get(qishi).setUserData(null);
		// Old modifiers are cleared so a fade left from a previous note on this cell cannot end
		// early and unlock this one.
		maskA.get(pint).get(qishi).clearEntityModifiers();
		maskA.get(pint).get(qishi).setColor(1, 1, 1, 1);
		maskA.get(pint).get(qishi).setPosition(
						tA.get(pint).get(qishi).getX()
								+ tA.get(pint).get(qishi).getWidth() / 2
								- maskA.get(pint).get(qishi).getWidth() / 2,
						tA.get(pint).get(qishi).getY()
								+ tA.get(pint).get(qishi).getHeight() / 2
								- maskA.get(pint).get(qishi).getHeight() / 2);

		maskA.get(pint).get(qishi).setVisible(true);
		maskA.get(pint).get(qishi).registerEntityModifier(
				new SequenceEntityModifier(
						new IEntityModifier.IEntityModifierListener() {

							@Override
							public void onModifierStarted(
									IModifier<IEntity> pModifier,
									final IEntity pItem) {

							}

							@Override
							public void onModifierFinished(
									IModifier<IEntity> pModifier,
									final IEntity pItem) {
								maskA.get(pint).get(p).setVisible(false);
								maskA.get(pint).get(p).setColor(1, 1, 1, 1);
								maskA.get(pint).get(p).setIgnoreUpdate(true);
								tA.get(pint).get(p).unlock();
								button.get(pint).get(p).setUserData("tap");
								// Registration is skipped in autoplay and when the area is already
								// registered, so a cell reused before its area was removed is not
								// added twice.
								if (!PublicData.autoplay&&!scene.getTouchAreas().contains(
										button.get(pint).get(p))) {
									scene.registerTouchArea(button
											.get(pint).get(p));
								}
							}
						},
						new ParallelEntityModifier(new ColorModifier(0.25f, 1,
								0, 1, 0, 1, 0), new AlphaModifier(0.25f, 1, 0))));

		// The note is made active and visible at once, while the mask still covers it.
		tA.get(pint).get(qishi).setIgnoreUpdate(false);
		tA.get(pint).get(qishi).setVisible(true);
		// dA is centred on the tap cell but left idle and unshown, because the judges place their
		// effects and text from dA's position.
		dA.get(pint).get(qishi).setIgnoreUpdate(false);
		dA.get(pint).get(qishi).setPosition(
						tA.get(pint).get(qishi).getX()
								+ tA.get(pint).get(qishi).getWidth() / 2
								- dA.get(pint).get(qishi).getWidth() / 2,
						tA.get(pint).get(qishi).getY()
								+ tA.get(pint).get(qishi).getHeight() / 2
								- dA.get(pint).get(qishi).getHeight() / 2);
		dA.get(pint).get(qishi).setIgnoreUpdate(true);
		// duration of one of the 40 animation frames, in milliseconds
		final long singleframeeffectduration = (long) (60f / PublicData.beat * 2 * 1000f / 25);

		// At 120 beats per minute each frame lasts 60 / 120 × 2 × 1000 / 25 = 40 ms, so frames 0
		// to 39 play once, without looping, in 1.6 s.
		tA.get(pint)
				.get(qishi)
				.animate(new long[] { singleframeeffectduration,
						singleframeeffectduration, singleframeeffectduration,
						singleframeeffectduration, singleframeeffectduration,
						singleframeeffectduration, singleframeeffectduration,
						singleframeeffectduration, singleframeeffectduration,
						singleframeeffectduration, singleframeeffectduration,
						singleframeeffectduration, singleframeeffectduration,
						singleframeeffectduration, singleframeeffectduration,
						singleframeeffectduration, singleframeeffectduration,
						singleframeeffectduration, singleframeeffectduration,
						singleframeeffectduration, singleframeeffectduration,
						singleframeeffectduration, singleframeeffectduration,
						singleframeeffectduration, singleframeeffectduration,
						singleframeeffectduration, singleframeeffectduration,
						singleframeeffectduration, singleframeeffectduration,
						singleframeeffectduration, singleframeeffectduration,
						singleframeeffectduration, singleframeeffectduration,
						singleframeeffectduration, singleframeeffectduration,
						singleframeeffectduration, singleframeeffectduration,
						singleframeeffectduration, singleframeeffectduration,
						singleframeeffectduration },
						0, 39, false);
		// Per-frame handler for this note: while a line's centre is over the note the up and down
		// arrows follow that line, and in autoplay the note is scored perfect once a line centre
		// comes within 10 px of the note centre.
		tA.get(pint).get(qishi).registerUpdateHandler(new IUpdateHandler() {
			// p and n copy the row and column, so the handler keeps addressing this cell after
			// pint and qishi change.
			final int p = pint;
			final int n = qishi;
			float location = 0;

			public void onUpdate(float pSecondsElapsed) {
				// light0 is tested first; light1 is used only when light0 is hidden or not over
				// the note.
				if (light0.isVisible() && light0.getX() + light0.getWidth() / 2 >= tA.get(p).get(n).getX() && light0.getX()+light0.getWidth() / 2 <= tA.get(p).get(n).getX()
						+ tA.get(p).get(n).getWidth()) {
					pointupA.get(p).get(n).setIgnoreUpdate(false);
					pointupA.get(p).get(n).setVisible(true);
					pointdownA.get(p).get(n).setIgnoreUpdate(false);
					pointdownA.get(p).get(n).setVisible(true);
					// location is the horizontal gap between the note centre and the up arrow's
					// centre as placed last frame. Each arrow sits 19 + 20 × |location| / 39 px
					// inside light0A's top or bottom edge, so 39 px at a gap of 39 and 19 px with
					// no gap, closing in as the line nears the centre.
					location = tA.get(p).get(n).getX()
							+ tA.get(p).get(n).getWidth()
							/ 2
							- (pointupA.get(p).get(n).getX() + pointupA.get(p)
									.get(n).getWidth() / 2);
					pointupA.get(p).get(n).setPosition(
							light0.getX()
									+ light0.getWidth()
									/ 2
									- pointupA.get(p).get(n).getWidth()
									/ 2,
							(20f * (Math.abs(location) / 39f))
									+ light0A.get(p).get(n).getY()
									- pointdownA.get(p).get(n).getHeight()
									/ 2 + 19);
					 pointdownA.get(p).get(n).setPosition(
					light0.getX()+light0.getWidth()/2-pointdownA.get(p).get(n).getWidth()/2,
					light0A.get(p).get(n).getY()+light0A.get(p).get(n).getHeight()-pointdownA.get(p).get(n).getHeight()/2-19-Math.abs(location)/39f*20);
				} else if (light1.isVisible()
						&& light1.getX() + light1.getWidth() / 2 >= tA.get(p)
								.get(n).getX()
						&& light1.getX()+light1.getWidth() / 2 <= tA.get(p).get(n).getX()
								+ tA.get(p).get(n).getWidth()) {
					// Same placement for light1, still measured from light0A's edges.
					pointupA.get(p).get(n).setIgnoreUpdate(false);
					pointupA.get(p).get(n).setVisible(true);
					pointdownA.get(p).get(n).setIgnoreUpdate(false);
					pointdownA.get(p).get(n).setVisible(true);
					location = tA.get(p).get(n).getX()
							+ tA.get(p).get(n).getWidth()
							/ 2
							- (pointupA.get(p).get(n).getX() + pointupA.get(p)
									.get(n).getWidth() / 2);
					pointupA.get(p).get(n).setPosition(light1.getX()
							+ light1.getWidth() / 2
							- pointupA.get(p).get(n).getWidth() / 2,
							(20f * (Math.abs(location) / 39f))
									+ light0A.get(p).get(n).getY()
									- pointdownA.get(p).get(n).getHeight()
									/ 2 + 19);
					 pointdownA.get(p).get(n).setPosition(light1.getX()+light1.getWidth()/2-pointdownA.get(p).get(n).getWidth()/2,
					light0A.get(p).get(n).getY()+light0A.get(p).get(n).getHeight()-pointdownA.get(p).get(n).getHeight()/2-19-Math.abs(location)/39f*20);
				} else {
					// With no line over the note the arrows hide, park 39 px left of the note
					// centre and 39 px inside the light's top and bottom, and stop updating.
					pointupA.get(p).get(n).setVisible(false);
					pointdownA.get(p).get(n).setVisible(false);
					pointupA.get(p).get(n).setPosition(tA.get(p).get(n).getX()+tA.get(p).get(n).getWidth()/2-pointupA.get(p).get(n).getWidth()/2-39,
							light0A.get(p).get(n).getY()-pointupA.get(p).get(n).getHeight()/2+39);
					pointdownA.get(p).get(n).setPosition(tA.get(p).get(n).getX()+tA.get(p).get(n).getWidth()/2-pointdownA.get(p).get(n).getWidth()/2-39,
							light0A.get(p).get(n).getY()+light0A.get(p).get(n).getHeight()-pointdownA.get(p).get(n).getHeight()/2-39);
					pointupA.get(p).get(n).setIgnoreUpdate(true);
					pointdownA.get(p).get(n).setIgnoreUpdate(true);
				}
				if(PublicData.autoplay){
					// The autoplay window is a fixed 10 px each side of the note centre, not
					// PublicData.perfectrange, and the only result is perfect.
					if((light0.getX() + light0.getWidth()/2>=tA.get(p).get(n).getX()+tA.get(p).get(n).getWidth()/2-10f&&light0.getX() + light0.getWidth()/2<=tA.get(p).get(n).getX()+tA.get(p).get(n).getWidth()/2+10f)||(light1.getX() + light1.getWidth()/2>=tA.get(p).get(n).getX()+tA.get(p).get(n).getWidth()/2-10f&&light1.getX() + light1.getWidth()/2<=tA.get(p).get(n).getX()+tA.get(p).get(n).getWidth()/2+10f)){
							// Clearing the handlers first means this handler does not run again
							// after the note is scored.
							tA.get(p).get(n).clearUpdateHandlers();
							tA.get(p).get(n).stopAnimation();
							tA.get(p).get(n).setVisible(false);
							tA.get(p).get(n).setCurrentTileIndex(0);
							tA.get(p).get(n).lock();
							tA.get(p).get(n).setIgnoreUpdate(true);
						light0A.get(p).get(n).setVisible(false);
						light0A.get(p).get(n).setIgnoreUpdate(true);
						light1A.get(p).get(n).setVisible(false);
						light1A.get(p).get(n).setIgnoreUpdate(true);
						pointupA.get(p).get(n).setVisible(false);
						// -55 and 55 are the arrow angles clear() also restores.
						pointupA.get(p).get(n).setRotation(-33f-22f);
						pointupA.get(p).get(n).setIgnoreUpdate(true);
						pointdownA.get(p).get(n).setVisible(false);
						pointdownA.get(p).get(n).setRotation(33f+22f);
						pointdownA.get(p).get(n).setIgnoreUpdate(true);
						// perfect removes the column from tapbutton and resets the lights and
						// button.
						perfect(0, p, n);
					}
				}
			}

			@Override
			public void reset() {
			}
		});

		// light0A ends at the note centre and light1A starts 0.01 left of that point, so for a tap
		// the two halves meet with no extension between them.
		light0A.get(pint).get(qishi).setIgnoreUpdate(false);
		light1A.get(pint).get(qishi).setIgnoreUpdate(false);
		light0A.get(pint).get(qishi).setPosition(tA.get(pint).get(qishi).getX()+tA.get(pint).get(qishi).getWidth()/2-light0A.get(pint).get(qishi).getWidth(), tA.get(pint).get(qishi).getY()+tA.get(pint).get(qishi).getHeight()/2-light0A.get(pint).get(qishi).getHeight()/2);
		light0A.get(pint).get(qishi).setVisible(true);
		light1A.get(pint).get(qishi).setPosition(light0A.get(pint).get(qishi).getX()+light0A.get(pint).get(qishi).getWidth()-0.01f, light0A.get(pint).get(qishi).getY());
		light1A.get(pint).get(qishi).setVisible(true);

	}

	/**
	 * Places a hold of hits rows starting at row pint in column num. Rows stop at 15; each row's
	 * button becomes a "hit" area and its hA sprite gets the hold's count, total, first row and
	 * current line, and only the first row is drawn at full colour. One handler on the first row's
	 * light0A moves the arrows with the line and, in autoplay, scores each row perfect as the line
	 * reaches its centre.
	 */
	static void loadhit(final int hits ,final int pint , final int num){
		final int pointRow=pint;//指定行为出现音符起始行
		final int column=num;//指定列
		//长音最多延伸到第16行
		if(pointRow+hits<=16){
			hitsnum=hits;
		}else {
			// Caps the hold at row 15: starting at row 13 with 5 hits gives 5 - (13 + 5 - 16) = 3
			// rows, 13 to 15.
			hitsnum=hits-(pointRow+hits-16);
		}
		int buttonRow=pointRow;//当前处理的button行
		
		// The hold's arrows, lights and extension all live on the first row; later rows hold only
		// their hA sprite and button.
		pointupA.get(pointRow).get(column).setIgnoreUpdate(false);
		pointdownA.get(pointRow).get(column).setIgnoreUpdate(false);
		
		pointupA.get(pointRow).get(column).setPosition(tA.get(pointRow).get(column).getX()+
				tA.get(pointRow).get(column).getWidth()/2-pointupA.get(pointRow).get(column).getWidth()/2,
				tA.get(pointRow).get(column).getY()+tA.get(pointRow).get(column).getHeight()/2-
				pointupA.get(pointRow).get(column).getHeight()/2);
		pointdownA.get(pointRow).get(column).setPosition(tA.get(pointRow).get(column).getX()+
				tA.get(pointRow).get(column).getWidth()/2-pointdownA.get(pointRow).get(column).getWidth()/2,
				tA.get(pointRow).get(column).getY()+tA.get(pointRow).get(column).getHeight()/2-
				pointdownA.get(pointRow).get(column).getHeight()/2-1);
		
		//按长音数量拉伸延长条
		extensionA.get(pointRow).get(column).setIgnoreUpdate(false);
		// The extension stretches by (rows - 1) / 15: a 3-row hold gives 2 / 15, about 0.13, and a
		// 1-row hold gives 0, so nothing shows between the lights.
		extensionA.get(pointRow).get(column).setScaleX((hitsnum-1)/(float)(15));
		extensionA.get(pointRow).get(column).setVisible(true);
		
		light0A.get(pointRow).get(column).setIgnoreUpdate(false);
		light0A.get(pointRow).get(column).setPosition(tA.get(pointRow).get(column).getX()+
				tA.get(pointRow).get(column).getWidth()/2-light0A.get(pointRow).get(column).getWidth(),
				tA.get(pointRow).get(column).getY()+tA.get(pointRow).get(column).getHeight()/2-
				light0A.get(pointRow).get(column).getHeight()/2);
		light0A.get(pointRow).get(column).setVisible(true);
		
		light1A.get(pointRow).get(column).setIgnoreUpdate(false);
		// light1A moves right by the extension's width times the same factor, so it sits at the
		// far end of the stretched bar and the touch window spans it.
		light1A.get(pointRow).get(column).setPosition(light0A.get(pointRow).get(column).getX()+
				light0A.get(pointRow).get(column).getWidth()-0.01f+
				extensionA.get(pointRow).get(column).getWidth()*((hitsnum-1)/(float)(15)),
				light0A.get(pointRow).get(column).getY());
		light1A.get(pointRow).get(column).setVisible(true);
		
		// Rows are filled from the first down; buttonRow grows once per row, so after the loop
		// lastRow is the final row.
		for (int i = 0; i < hitsnum; i++) {
			button.get(buttonRow) .get(column).resetlucation();
			button.get(buttonRow).get(column).setUserData("hit");
							
			// Areas are registered only for manual play, and not twice.
			if(!PublicData.autoplay){
				if(!scene.getTouchAreas().contains(button.get(buttonRow).get(column))){
					scene.registerTouchArea(button.get(buttonRow).get(column));
				}
			}
			
			hA.get(buttonRow).get(column).setIgnoreUpdate(false);
			// Each row's counters and lock are reset before the hold's values are written, so a
			// row reused from an earlier hold carries nothing over.
			hA.get(buttonRow).get(column).resetnum();
			hA.get(buttonRow).get(column).unlock();
			hA.get(buttonRow).get(column).setColor(1, 1, 1, 1);
			hA.get(buttonRow).get(column).animate(50);
			// Every row gets the full count; the touch code and autoplay lower all rows together
			// as hits land.
			hA.get(buttonRow).get(column).sethitnum(hitsnum);
			hA.get(buttonRow).get(column).settotalnum(hitsnum);
			hA.get(buttonRow).get(column).setfirstnum(pointRow);
			hA.get(buttonRow).get(column).setline(pointRow);
			// Only the final row records lastnum, which removehits compares with the passed row to
			// know when to release the hold.
			if(i>=hitsnum-1)
				hA.get(buttonRow).get(column).setlastnum(buttonRow);
			// Rows after the first start at half colour and alpha until the previous hit lights
			// them.
			if(i!=0){
				hA.get(buttonRow).get(column).setColor(0.5f, 0.5f, 0.5f,0.5f);
			}
			hA.get(buttonRow).get(column).setVisible(true);
				
			// hitbutton lets removetap and removehits find the hold column on each row.
			hitbutton.get(buttonRow).add(column);
			buttonRow++;
		}
		final int lastRow=buttonRow-1;//长音的最后一行
		// The handler lives on the first row's light0A, which the hold's final judge or cleanup
		// clears.
		light0A.get(pointRow).get(column).registerUpdateHandler(new IUpdateHandler() {
			final int pointRow=pint;
			final int column=num;
			// nextp is the row autoplay waits for next; hitnum copies hitsnum now, before loadhit
			// lowers it by one at its end.
			int nextp=pint;
			int hitnum=hitsnum;
			float location=0;

			@Override
			public void onUpdate(float pSecondsElapsed) {
				// While a line's centre is anywhere from the first row's left edge to the last
				// row's right edge the arrows ride with it. Before the first row's centre they
				// close in from light0A's right edge, past the last row's centre they spread
				// toward light1A, and in between they stay 19 px inside the light.
				if(light0.isVisible()&&
						light0.getX()+light0.getWidth()/2>=hA.get(pointRow).get(column).getX()&&
						light0.getX()+light0.getWidth()/2<=
						hA.get(lastRow).get(column).getX()+hA.get(lastRow).get(column).getWidth()){
					
					pointupA.get(pointRow).get(column).setIgnoreUpdate(false);
					pointupA.get(pointRow).get(column).setVisible(true);
					pointdownA.get(pointRow).get(column).setIgnoreUpdate(false);
					pointdownA.get(pointRow).get(column).setVisible(true);
					if(light0.getX()+light0.getWidth()/2<=
							hA.get(pointRow).get(column).getX()+hA.get(pointRow).get(column).getWidth()/2){
						
						// Same 19 + 20 × |gap| / 39 offset as a tap, with the gap measured from
						// light0A's right edge.
						location=light0A.get(pointRow).get(column).getX()+
								light0A.get(pointRow).get(column).getWidth()-
								(pointupA.get(pointRow).get(column).getX()+pointupA.get(pointRow).get(column).getWidth()/2);
						
						pointupA.get(pointRow).get(column).setPosition(light0.getX()+light0.getWidth()/2-
								pointupA.get(pointRow).get(column).getWidth()/2,
								light0A.get(pointRow).get(column).getY()+19-
								pointdownA.get(pointRow).get(column).getHeight()/2+
								20*(Math.abs(location)/39));

						pointdownA.get(pointRow).get(column).setPosition(light0.getX()+light0.getWidth()/2-
								pointdownA.get(pointRow).get(column).getWidth()/2,
							light0A.get(pointRow).get(column).getY()-19+light0A.get(pointRow).get(column).getHeight()-
								pointdownA.get(pointRow).get(column).getHeight()/2-
								20*(Math.abs(location)/39));
						
						
					}else if(light0.getX()+light0.getWidth()/2>=
							hA.get(lastRow).get(column).getX()+hA.get(lastRow).get(column).getWidth()/2){
						
						// Past the last row's centre the gap is measured from light1A's left edge
						// instead.
						location=light1A.get(pointRow).get(column).getX()-
								(pointupA.get(pointRow).get(column).getX()+pointupA.get(pointRow).get(column).getWidth()/2);
						
						pointupA.get(pointRow).get(column).setPosition(light0.getX()+light0.getWidth()/2-
								pointupA.get(pointRow).get(column).getWidth()/2,
								light0A.get(pointRow).get(column).getY()+19-
								pointdownA.get(pointRow).get(column).getHeight()/2+
								20*(Math.abs(location)/39));

						pointdownA.get(pointRow).get(column).setPosition(light0.getX()+light0.getWidth()/2-
								pointdownA.get(pointRow).get(column).getWidth()/2,
								light0A.get(pointRow).get(column).getY()-19+light0A.get(pointRow).get(column).getHeight()-
								pointdownA.get(pointRow).get(column).getHeight()/2-
								20*(Math.abs(location)/39));
				
					}else {
						// Between the first and last row centres the arrows hold the minimum 19 px
						// offset.
						pointupA.get(pointRow).get(column).setPosition(light0.getX()+light0.getWidth()/2-
								pointupA.get(pointRow).get(column).getHeight()/2,
								light0A.get(pointRow).get(column).getY()+19-pointupA.get(pointRow).get(column).getHeight()/2);
						
						pointdownA.get(pointRow).get(column).setPosition(
								light0.getX()+light0.getWidth()/2-pointdownA.get(pointRow).get(column).getHeight()/2,
								light0A.get(pointRow).get(column).getY()+light0A.get(pointRow).get(column).getHeight()-
								19-pointupA.get(pointRow).get(column).getHeight()/2);
						
					}
				}else if (light1.isVisible()&&
						light1.getX()+light1.getWidth()/2>=hA.get(pointRow).get(column).getX()&&
						light1.getX()+light1.getWidth()/2<=
						hA.get(lastRow).get(column).getX()+hA.get(lastRow).get(column).getWidth()) {
					
					pointupA.get(pointRow).get(column).setIgnoreUpdate(false);
					pointupA.get(pointRow).get(column).setVisible(true);
					pointdownA.get(pointRow).get(column).setIgnoreUpdate(false);
					pointdownA.get(pointRow).get(column).setVisible(true);
					if(light1.getX()+light1.getWidth()/2<=
							hA.get(pointRow).get(column).getX()+hA.get(pointRow).get(column).getWidth()/2){
						
						// Before the first row's centre this case measures the gap from that row's
						// centre rather than from light0A's edge.
						location=hA.get(pointRow).get(column).getX()+hA.get(pointRow).get(column).getWidth()/2-
								(pointupA.get(pointRow).get(column).getX()+pointupA.get(pointRow).get(column).getWidth()/2);
						
						pointupA.get(pointRow).get(column).setPosition(light1.getX()+light1.getWidth()/2-
								pointupA.get(pointRow).get(column).getWidth()/2,
								light0A.get(pointRow).get(column).getY()+19-
								pointdownA.get(pointRow).get(column).getHeight()/2+
								20*(Math.abs(location)/39));

						pointdownA.get(pointRow).get(column).setPosition(light1.getX()+light1.getWidth()/2-
								pointdownA.get(pointRow).get(column).getWidth()/2,
							light0A.get(pointRow).get(column).getY()-19+light0A.get(pointRow).get(column).getHeight()-
								pointdownA.get(pointRow).get(column).getHeight()/2-
								20*(Math.abs(location)/39));
						
						
					}else if(light1.getX()+light1.getWidth()/2>=
							hA.get(lastRow).get(column).getX()+hA.get(lastRow).get(column).getWidth()/2){
						
						location=light1A.get(pointRow).get(column).getX()-
								(pointupA.get(pointRow).get(column).getX()+pointupA.get(pointRow).get(column).getWidth()/2);
						
						pointupA.get(pointRow).get(column).setPosition(light1.getX()+light1.getWidth()/2-
								pointupA.get(pointRow).get(column).getWidth()/2,
								light0A.get(pointRow).get(column).getY()+19-
								pointdownA.get(pointRow).get(column).getHeight()/2+
								20*(Math.abs(location)/39));

						pointdownA.get(pointRow).get(column).setPosition(light1.getX()+light1.getWidth()/2-
								pointdownA.get(pointRow).get(column).getWidth()/2,
								light0A.get(pointRow).get(column).getY()-19+light0A.get(pointRow).get(column).getHeight()-
								pointdownA.get(pointRow).get(column).getHeight()/2-
								20*(Math.abs(location)/39));
				
					}else {
						pointupA.get(pointRow).get(column).setPosition(light1.getX()+light1.getWidth()/2-
								pointupA.get(pointRow).get(column).getHeight()/2,
								light0A.get(pointRow).get(column).getY()+19-pointupA.get(pointRow).get(column).getHeight()/2);
						
						pointdownA.get(pointRow).get(column).setPosition(
								light1.getX()+light1.getWidth()/2-pointdownA.get(pointRow).get(column).getHeight()/2,
								light0A.get(pointRow).get(column).getY()+light0A.get(pointRow).get(column).getHeight()-
								19-pointupA.get(pointRow).get(column).getHeight()/2);
						
					}
				}else {
					// No line over the hold: the arrows hide and park as for a tap, from the first
					// row's tA cell.
					pointupA.get(pointRow).get(column).setVisible(false);
					pointdownA.get(pointRow).get(column).setVisible(false);
					pointupA.get(pointRow).get(column).setPosition(tA.get(pointRow).get(column).getX()+
							tA.get(pointRow).get(column).getWidth()/2-pointupA.get(pointRow).get(column).getWidth()/2-39,
							light0A.get(pointRow).get(column).getY()-pointupA.get(pointRow).get(column).getHeight()/2+39);
					pointdownA.get(pointRow).get(column).setPosition(tA.get(pointRow).get(column).getX()+
							tA.get(pointRow).get(column).getWidth()/2-pointdownA.get(pointRow).get(column).getWidth()/2-39,
							light0A.get(pointRow).get(column).getY()+light0A.get(pointRow).get(column).getHeight()-
							pointdownA.get(pointRow).get(column).getHeight()/2-39);
					
					pointupA.get(pointRow).get(column).setIgnoreUpdate(true);
					pointdownA.get(pointRow).get(column).setIgnoreUpdate(true);
				}
				
				// In autoplay the empty branches mean carry on: only when a line centre is within
				// 10 px of row nextp's centre does the code below run, and any other frame
				// returns.
				if(PublicData.autoplay){
					if(light0.getX()+light0.getWidth()/2>=hA.get(nextp).get(column).getX()+
							hA.get(nextp).get(column).getWidth()/2-10&&
							light0.getX()+light0.getWidth()/2<=hA.get(nextp).get(column).getX()
							+hA.get(nextp).get(column).getWidth()/2+10){
					}else if(light1.getX()+light1.getWidth()/2>=hA.get(nextp).get(column).getX()+
							hA.get(nextp).get(column).getWidth()/2-10&&
							light1.getX()+light1.getWidth()/2<=hA.get(nextp).get(column).getX()
							+hA.get(nextp).get(column).getWidth()/2+10){
					}else {
						return;
					}
					
					// A count of 0 ends the work; each accepted frame takes one hit, locks and
					// scores row nextp, then moves to the next row.
					if(hitnum>0){
						hitnum--;
					}else {
						return;
					}
					hA.get(nextp).get(column).lock();
					// perfect is called before the later rows receive the lowered count, so
					// reading 1 inside it marks the final hit.
					perfect(2, nextp, column);
					nextp++;
					if (hitnum!=0) {//更新剩余音符的击打数并点亮下一个音符
						// Rows nextp onward get the new count, and row nextp is lit at full
						// colour.
						for (int i = 0; i < hitnum; i++) {
							hA.get(nextp+i).get(column).sethitnum(hitnum);
						}
						hA.get(nextp).get(column).setColor(1, 1, 1, 1);
					}else if (hitnum==0) {//全部击打完毕，重置音符并隐藏线条
						// After the last hit every row is locked, reset and unregistered; the
						// handler then removes itself by clearing light0A's handlers, and the
						// light, extension and arrows are hidden.
						int number=hA.get(pointRow).get(column).gettotalnum();
						int line=hA.get(pointRow).get(column).getfirstnum();
						for (int i = 0; i < number; i++) {
							hA.get(line+i).get(column).lock();
							hA.get(line+i).get(column).resetnum();
							hA.get(line+i).get(column).setIgnoreUpdate(true);
							button.get(line+i).get(column).setUserData(null);
							if(scene.getTouchAreas().contains(button.get(line+i).get(column))){
								scene.unregisterTouchArea(button.get(line+i).get(column));
							}
						}	
						//隐藏线条
						PlayUpdate.light0A.get(pint).get(num).clearUpdateHandlers();
						light0A.get(pointRow).get(column).setVisible(false);
						light0A.get(pointRow).get(column).setUserData(null);
						light0A.get(pointRow).get(column).setIgnoreUpdate(true);
						
						light1A.get(pointRow).get(column).setVisible(false);
						light1A.get(pointRow).get(column).setUserData(null);
						light1A.get(pointRow).get(column).setIgnoreUpdate(true);
						
						extensionA.get(pointRow).get(column).setVisible(false);
						extensionA.get(pointRow).get(column).setScaleX(1);
						extensionA.get(pointRow).get(column).setIgnoreUpdate(true);
						
						pointupA.get(pointRow).get(column).setVisible(false);
						pointupA.get(pointRow).get(column).setRotation(-55);
						pointupA.get(pointRow).get(column).setIgnoreUpdate(true);
						
						pointdownA.get(pointRow).get(column).setVisible(false);
						pointdownA.get(pointRow).get(column).setRotation(55);
						pointdownA.get(pointRow).get(column).setIgnoreUpdate(true);
					}
				}
			}

			@Override
			public void reset() {
			}
		});
		// Runs after the handler above has copied hitsnum, so lowering it here does not change the
		// handler's count.
		hitsnum--;
	}

	/**
	 * Every per-note list is indexed [row][column]. tA, dA, moveringA and movelineA are also read
	 * at row lie + 2, so those rows must exist when a note is loaded near the end.
	 */
	//按住
	static void loaddragfirst(int nextnum, int lie, int pnum)
	{
		//如果pnum是-1，则为随机按住
		if (pnum == -1) {
			// Rerolls while the column meets a tap on this row, or the same column on the row
			// before or after, or a tap beside it on this row or the next; lie - 1 >= 0 and lie +
			// 1 <= 15 keep the lookups inside the 16 rows.
			dragqishi = random.nextInt(5);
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
			// A chart-given column skips those checks.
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
		// The button goes to its resetlucation() position and dA, both lights and the mask are
		// centred on it, so the drag starts exactly where its touch area is.
		button.get(lie)
				.get(dragqishi)
				.setPosition(
						button.get(lie).get(dragqishi).getXlucation(),
						button.get(lie).get(dragqishi).getYlucation());

		// 定位dA
		dA.get(lie).get(dragqishi).setIgnoreUpdate(false);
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
		// Drag notes animate at 50 ms per frame instead of the beat-based tap timing.
		dA.get(lie).get(dragqishi).animate(50);

		// 定位light0
		// setVisible
		light0A.get(lie).get(dragqishi).setIgnoreUpdate(false);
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
		light1A.get(lie).get(dragqishi)
				.setPosition((light0A.get(lie).get(dragqishi).getX() + light0A.get(lie).get(dragqishi).getWidth()) - 0.01f, 
						light0A.get(lie).get(dragqishi).getY());
		light1A.get(lie).get(dragqishi).setVisible(true);

		// 定位mask
		maskA.get(lie).get(dragqishi).setIgnoreUpdate(false);
		// Same 0.25 s mask fade as a tap; when it ends the note is unlocked and the button becomes
		// a "drag" area, so touches during the fade are ignored.
		maskA.get(lie).get(dragqishi).setUserData(null);
		// Clearing old modifiers keeps a fade left from a previous note on this cell from ending
		// early.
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
		maskA
				.get(lie)
				.get(dragqishi)
				.registerEntityModifier(
						new SequenceEntityModifier(
								new IEntityModifier.IEntityModifierListener() {
									// buttonIndex copies dragqishi when the listener is built,
									// because the static field may hold another column by the time
									// the fade ends.
									final int buttonIndex = dragqishi;

									public void onModifierStarted(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
									}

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

										// As for taps, nothing is registered in autoplay, where
										// the handler below plays the drag.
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
		// Arrows start at -55 and 55 degrees, the angles clear() restores.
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

			// Per-frame drag handler: it moves the arrows with any line over the note, drives the
			// move line in autoplay, and in manual play scores the drag once the line has emptied
			// and the end ring shows.
			final int lineIndex = lie;
			final int buttonIndex = dragqishi;
			// xx starts at dA's left edge, but autoplay overwrites it every frame with dA's
			// centre, so the shrink is measured from the note's current centre.
			float xx = dA.get(lineIndex).get(buttonIndex).getX();
			// These fields are read when the handler is created, which is before movelineA's scale
			// is set further below for this note, so scalepoint takes the note's own scale on the
			// first autoplay frame instead.
			float scalex = movelineA.get(lineIndex).get(buttonIndex).getScaleX();
			float scalepoint = -1;
			float location = 0;

			public void reset() {
			}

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
					// Arrow placement uses the same 19 + 20 × |gap| / 39 offset as taps and holds.
					pointdownA.get(lineIndex).get(buttonIndex).setVisible(true);
					// 设置小箭头定位

					location = (dA.get(lineIndex).get(buttonIndex).getX()
							+ dA.get(lineIndex).get(buttonIndex).getWidth() / 2.0f)
							- (pointupA.get(lineIndex).get(buttonIndex).getX() + pointupA
									.get(lineIndex).get(buttonIndex).getWidth() / 2.0f);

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
					// No line over the note: the arrows only hide here, without the parking the
					// tap handler does.
					pointupA.get(lineIndex).get(buttonIndex).setVisible(false);
					pointdownA.get(lineIndex).get(buttonIndex)
							.setVisible(false);
				}

				// Autoplay: while a line centre is between dA's centre and right edge the line
				// shrinks by the distance past the centre, over 67 px for light0 or 105 px for
				// light1, times scalepoint. With scalepoint 1, scalex 1 and light0 10 px past the
				// centre, the scale becomes 1 - 10 / 67, about 0.85, and because scalex is reread
				// each frame the shrink compounds.
				if (PublicData.autoplay) {
					xx = dA.get(lineIndex).get(buttonIndex).getX()
							+ dA.get(lineIndex).get(buttonIndex).getWidth()
							/ 2.0f;
					scalex = movelineA.get(lineIndex).get(buttonIndex)
							.getScaleX();
					// On the first autoplay frame scalepoint takes the line's current scale,
					// replacing the -1 it starts with.
					if (scalepoint < 0)
						scalepoint = scalex;
					// The labelled block lets a light0 match skip the light1 test through break
					// judge.
					judge: {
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
							if (movelineA.get(lineIndex).get(buttonIndex)
									.getScaleX() > 0) {
								if (dA.get(lineIndex).get(buttonIndex)
										.getUserData() == "left")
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
								// When the line has emptied, the handlers are cleared and the note
								// locked before perfect, so this handler stops and removedrag
								// leaves the note alone.
								dA.get(lineIndex).get(buttonIndex).lock();
								// 触发完美判定
								perfect(1, lineIndex, buttonIndex);
								break judge;
							}
							break judge;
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
					// Every autoplay frame the stored point is refreshed from the line's start and
					// the button, dA, lights and mask follow it, so the note rides the shrinking
					// line.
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
					// Without autoplay the handler only watches for the end: once the line scale
					// is 0 or below and the ring two rows on, in the target column held at
					// dragbutton index 1, is visible, it pins the line at 0, moves everything to
					// the button's getlistnum() and getbuttonnum() cell and judges by where the
					// lines are now.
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

					// Unregisters and locks before judging so that neither a touch nor removedrag
					// rates the note again.
					scene.unregisterTouchArea(button.get(lineIndex).get(buttonIndex));
					
					// 使dA不再触发判定
					dA.get(lineIndex).get(buttonIndex).clearUpdateHandlers();
					// Clearing dA's handlers also removes this handler, so the judge below runs
					// once.
					dA.get(lineIndex).get(buttonIndex).lock();

					// Unlike the touch finish, no getdraglevel() floor applies here; only the
					// lines' current positions decide the rating.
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
			// nextnum 88 asks for a random target; any other value is the target column two rows
			// on. A larger column means "down" at 45°, a smaller one "up" at -45°, and the same
			// column "left" at 0°.
			if (nextnum > dragqishi) {
				dA.get(lie).get(dragqishi).setRotation(45);
				dA.get(lie).get(dragqishi).setUserData("down");
				movelineA.get(lie).get(dragqishi).setIgnoreUpdate(false);
				// The diagonal line is positioned from the target cell two rows on, offset by its
				// own width and by 14 px on each axis, then scaled to 1.56 and turned 45°.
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
				// Diagonal lines start at scale 1.56 and straight ones at 1; removedrag grades
				// diagonals with limits 0.05 higher.
				movelineA.get(lie).get(dragqishi).setScaleX(1.56f);
				movelineA.get(lie).get(dragqishi).setRotation(45);
				movelineA.get(lie).get(dragqishi).setVisible(true);
				// The ring at the target cell is what the touch and drag handlers test to know the
				// drag has reached its end.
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
				// Straight segment: the line starts at this cell's centre at scale 1, with the
				// ring in the same column two rows on.
				dA.get(lie).get(dragqishi).setRotation(0);
				dA.get(lie).get(dragqishi).setUserData("left");
				movelineA.get(lie).get(dragqishi).setIgnoreUpdate(false);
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
			// The target is appended after the start column, so dragbutton row lie holds the start
			// at index 0 and the target at index 1; perfect, great, good and bad read get(1) with
			// row lie + 2 to place a finished drag.
			dragbutton.get(lie).add(nextnum);
		} else {
			// randombutton -1 tries up before down, 1 tries down before up, and 0 goes straight; a
			// side is usable only if it is inside 0 to 4 and free of taps and drags on this row.
			if (randombutton == -1) {
				if (dragqishi - 1 >= 0
						&& !tapbutton.get(lie).contains(dragqishi - 1)
						&& !dragbutton.get(lie).contains(dragqishi - 1)) {
					// nextnum is overwritten with the chosen side, so the value appended to
					// dragbutton below is a real column.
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
				// The straight case needs no free-side test because it keeps the start column.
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
			// Same order as the chart-given case: start at index 0, target at index 1.
			dragbutton.get(lie).add(nextnum);
		}
	}

	/****************************************************************************************/

	// Moves the line up to the first segment, resyncs the timeline with the video
	// and starts the next beat's chain of segment moves.
	private static void linemove0(final Sprite pline) {

		// The line is woken and shown for its run; linemove18 hides it and stops its updates again
		// at the end.
		pline.setIgnoreUpdate(false);
		pline.setVisible(true);
		// "move" marks the line busy, so timecontrel picks the other line for the next sweep until
		// linemove18 sets "ready" again.
		pline.setUserData("move");
		// Old modifiers are dropped so only this run moves the line.
		pline.clearEntityModifiers();

		// The lead-in run goes from x -115 to ROWX[0], lines centred by half their width, in one
		// beat less the previous sweep's revise; its finish resyncs and starts the quarter steps.
		pline.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {

			float revise = 0;

			@Override
			public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {

				// Pays one millisecond of timeplus into timeline per resync, so a 2 ms leftover is
				// spread over two resyncs.
				if (timeplus > 0) {

					timeline = timeline + 1;
					timeplus = timeplus - 1;

				} else if (timeplus < 0) {

					timeline = timeline - 1;
					timeplus = timeplus + 1;

				}

				// revise is how far the video is ahead of timeline, in seconds: position 10,050
				// against timeline 10,000 gives 0.05, and each of the next four quarter moves is
				// shortened by 0.05 / 4 = 0.0125 s. A video behind the timeline gives a negative
				// revise and longer moves.
				if (videoView.getCurrentPosition() - timeline != 0) {
					revise = ((float) videoView.getCurrentPosition() - timeline) / 1000;
				} else {
					revise = 0;
				}
				// timeline then moves on by one beat, the time the next four quarter moves should
				// take.
				timeline = timeline + beatint;

				// Each record holds four quarter slots; the first goes to linemove1's handler and
				// the rest travel down the chain. Without a record the chain still runs with -1
				// markers and zero rows and hits, so the line finishes its sweep.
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

					// beat advances only when a record was used.
					beat = beat + 1;

				} else {

					linemove1(pline, 0, 0, 0, 0, 0, 0, 0, 0, -1, -1, -1, -1, 0);

				}

			}

		}, new MoveXModifier((60f / PublicData.beat) - localresice,
				-115 - (pline.getWidth() / 2f), ROWX[0] - ((pline.getWidth() / 2f)))

		));

	}

	/****************************************************************************************/

	private static void linemove1(final Sprite pline, final int pline1,
			final int pline2, final int pline3, final int pline4,
			final int phit1, final int phit2, final int phit3, final int phit4,
			final int pm1, final int pm2, final int pm3, final int pm4,
			final float revise) {

		// Hands the first quarter's values to a PlayUpdateHandler9 on updateentity1, flashes both
		// side lights with a 0.25 s fade to black and clear, and moves the line one quarter beat,
		// less revise / 4, from ROWX[0] to ROWX[1]. At 120 beats per minute with revise 0.05 that
		// is 0.125 - 0.0125 = 0.1125 s.
		updateentity1.registerUpdateHandler(new PlayUpdateHandler9(pm1, pline1, phit1));

		// The side lights are woken and shown each beat; the fade leaves them clear until the next
		// beat starts a new one.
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

				// The remaining three quarters and the same revise are passed on, so every quarter
				// of this beat is shortened equally.
				linemove2(pline, pline2, pline3, pline4, phit2, phit3, phit4,
						pm2, pm3, pm4, revise);

			}

		}, new MoveXModifier((60f / PublicData.beat) / 4 - revise / 4,
				ROWX[0] - ((pline.getWidth() / 2f)), ROWX[1] - ((pline.getWidth() / 2f)))

		));

	}

	/****************************************************************************************/

	private static void linemove2(final Sprite pline, final int pline2,
			final int pline3, final int pline4, final int phit2,
			final int phit3, final int phit4, final int pm2, final int pm3,
			final int pm4, final float revise) {

		// Second quarter goes to updateentity2; when the line reaches ROWX[2] the taps and holds
		// of row 0 are cleared.
		updateentity2.registerUpdateHandler(new PlayUpdateHandler11(pm2, pline2, phit2));

		pline.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {

				linemove3(pline, pline3, pline4, phit3, phit4, pm3, pm4, revise);
				// Taps and holds are cleared two row marks behind the line: row 0 after the move
				// to ROWX[2], and row k after the move that ends at ROWX[k + 2].
				removetap(0);
				removehits(0);

			}

		}, new MoveXModifier((60f / PublicData.beat) / 4 - revise / 4,
				ROWX[1] - ((pline.getWidth() / 2f)), ROWX[2] - ((pline.getWidth() / 2f)))

		));

	}

	/****************************************************************************************/

	private static void linemove3(final Sprite pline, final int pline3,
			final int pline4, final int phit3, final int phit4, final int pm3,
			final int pm4, final float revise) {

		// Third quarter goes to updateentity3; its finish clears row 1's taps and holds.
		updateentity3.registerUpdateHandler(new PlayUpdateHandler13(pm3, pline3, phit3));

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
				ROWX[2] - ((pline.getWidth() / 2f)), ROWX[3] - ((pline.getWidth() / 2f)))

		));

	}

	/****************************************************************************************/

	private static void linemove4(final Sprite pline, final int pline4,
			final int phit4, final int pm4, final float revise) {

		// Last quarter of the first beat. Its finish resyncs like linemove0, feeds the next record
		// to linemove5 and starts drag clean-up.
		updateentity4.registerUpdateHandler(new PlayUpdateHandler15(pm4, pline4, phit4));

		pline.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {

			// This listener field shadows the parameter: the move below still uses the parameter,
			// while the finish computes a fresh value into the field and passes that on.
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

				removetap(2);
				// Drags are cleared four row marks behind the line, two later than taps: row 0
				// here after ROWX[4], row k after the move ending at ROWX[k + 4].
				removedrag(0);
				removehits(2);

			}

		}, new MoveXModifier((60f / PublicData.beat) / 4 - revise / 4,
				ROWX[3] - ((pline.getWidth() / 2f)), ROWX[4] - ((pline.getWidth() / 2f)))

		));

	}

	/****************************************************************************************/

	// Releases a hold note once the line reaches its last segment; unfinished parts count as a miss.
	private static void removehits(int pint) {

		// Looks only at the first hold column recorded on this row.
		if (hitbutton.get(pint).size() > 0) {

			// A firstnum of -1 is passed over.
			if (hA.get(pint).get(hitbutton.get(pint).get(0)).getfirstnum() != -1) {

				// The hold is released only at its last row, by comparing the passed row with
				// lastnum.
				if (pint == hA.get(pint).get(hitbutton.get(pint).get(0))
						.getlastnum()) {

					int num = hitbutton.get(pint).get(0);
					int lie = hA.get(pint).get(num).getfirstnum();

					// Walks from the last row back to the first, clearing each button and
					// hitbutton entry and missing every row still visible, unlocked and with a
					// count other than -1, so each unfinished row costs one miss.
					for (int i = pint; i >= lie; i--) {

						button.get(i).get(num).setUserData(null);
						// Integer.valueOf makes remove drop the column value rather than the
						// element at index num.
						hitbutton.get(i).remove(Integer.valueOf(num));

						if (scene.getTouchAreas().contains(
								button.get(i).get(num))) {
							scene.unregisterTouchArea(button.get(i).get(num));
						}

						if (hA.get(i).get(num).gethitnum() != -1
								&& hA.get(i).get(num).isVisible() == true
								&& hA.get(i).get(num).islock() == false) {
							// Locked before the miss so no later press or autoplay frame can also
							// score the row.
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

		// Only the first drag column of the row, the start column, is rated.
		if (dragbutton.get(pint).size() != 0) {

			int newline = pint;

			int num = dragbutton.get(pint).get(0);

			// Straight segments start at scale 1 and rate 0.1 or less as perfect, 0.15 great, 0.2
			// good; diagonal ones start at 1.56 and rate 0.15, 0.2 and 0.25. A line left at 0.18
			// is good when straight but great when diagonal, and anything above the last limit is
			// a miss.
			if (dA.get(pint).get(num).getUserData() == "left"
					&& dA.get(pint).get(num).islock() == false) {

				if (scene.getTouchAreas().contains(
						button.get(pint).get(num))) {
					scene.unregisterTouchArea(button.get(pint).get(num));
				}

				// Locked before rating so the touch finish, which tests islock(), skips the note.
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

		if (pint >= 0 && pint <= 16) {

			for (int i = 0; i < 5; i++) {

				// A hold row still visible whose button has lost its userdata is reset: its sprite
				// hidden and counters cleared, and the lights and extension on the hold's first
				// row put back.
				if (hA.get(pint).get(i).isVisible() == true
						&& button.get(pint).get(i).getUserData()
								== null) {

					hA.get(pint).get(i).setVisible(false);
					hA.get(pint).get(i).clearUpdateHandlers();
					hA.get(pint).get(i).setUserData(null);
					hA.get(pint).get(i).setColor(1f, 1f, 1f, 1f);
					hA.get(pint).get(i).resetnum();
					hA.get(pint).get(i).setIgnoreUpdate(true);

					// The first row's light0A is looked up through this row's firstnum, which is
					// read again for every step before resetnum could change it.
					light0A.get(hA.get(pint).get(i).getfirstnum()).get(i)
							.setIgnoreUpdate(false);
					light0A.get(hA.get(pint).get(i).getfirstnum()).get(i)
							.setVisible(false);
					light0A.get(hA.get(pint).get(i).getfirstnum()).get(i)
							.clearUpdateHandlers();
					light0A.get(hA.get(pint).get(i).getfirstnum()).get(i)
							.setPosition(
									hA.get(hA.get(pint).get(i).getfirstnum()).get(i).getX()
											+ hA.get(hA.get(pint).get(i).getfirstnum()).get(i).getWidth()
											- light0A.get(hA.get(pint).get(i).getfirstnum()).get(i).getWidth(),
									hA.get(hA.get(pint).get(i).getfirstnum()).get(i).getY()
											+ hA.get(hA.get(pint).get(i).getfirstnum()).get(i).getHeight()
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

					light1A.get(hA.get(pint).get(i).getfirstnum()).get(i)
							.setPosition(
									light0A.get(hA.get(pint).get(i).getfirstnum()).get(i).getX()
											+ light0A.get(hA.get(pint).get(i).getfirstnum()).get(i).getWidth()
											- 0.01f,
									light0A.get(hA.get(pint).get(i).getfirstnum()).get(i).getY());

					light1A.get(hA.get(pint).get(i).getfirstnum()).get(i)
							.setIgnoreUpdate(true);

					// The mask on this row is also hidden and reset.
					maskA.get(pint).get(i).setVisible(false);
					maskA.get(pint).get(i).setUserData(null);
					maskA.get(pint).get(i).setColor(1f, 1f, 1f, 1f);
					maskA.get(pint).get(i).setIgnoreUpdate(true);

					// Integer.valueOf removes column i by value, not by index.
					hitbutton.get(pint).remove(Integer.valueOf(i));

				}

			}

			// Only the first pending tap of the row is checked; if it is still showing and
			// unlocked, its area is unregistered and it is missed.
			if (tapbutton.get(pint).size() != 0
					&& tA.get(pint)
							.get(tapbutton.get(pint).get(0)).isVisible() == true
					&& !tA.get(pint).get(tapbutton.get(pint).get(0))
							.islock()) {

				int o = tapbutton.get(pint).get(0);

				if (scene.getTouchAreas().contains(
						button.get(pint).get(o))) {
					scene.unregisterTouchArea(button.get(pint).get(o));
				}

				miss(0, pint, o);

			}

		}

	}

	/****************************************************************************************/

private static void linemove5(final Sprite pline,final int pline1,final int pline2,final int pline3,final int pline4
			,final int phit1,final int phit2,final int phit3,final int phit4,
			final int pm1,final int pm2,final int pm3,final int pm4,final float revise){
		// Second beat, first quarter: like linemove1 but with a PlayUpdateHandler17, moving from
		// ROWX[4] to ROWX[5]; its finish clears row 3's taps and holds and row 1's drag.
		updateentity1.registerUpdateHandler(new PlayUpdateHandler17(pm1, pline1, phit1));			
		
		// Both side lights flash again at the start of each beat.
		leftlight1.setIgnoreUpdate(false);
		leftlight1.registerEntityModifier(new ParallelEntityModifier(
                new ColorModifier(0.25f, 1, 0,1, 0, 1, 0),                
                new AlphaModifier(0.25f, 1, 0)));
		leftlight1.setVisible(true);
		
		rightlight1.setIgnoreUpdate(false);
		rightlight1.registerEntityModifier(new ParallelEntityModifier(
                new ColorModifier(0.25f, 1, 0,1, 0, 1, 0),                
                new AlphaModifier(0.25f, 1, 0)));
		rightlight1.setVisible(true);
		 
		pline.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				linemove6(pline, pline2, pline3, pline4, phit2, phit3, phit4, pm2, pm3, pm4,revise);
				
				removetap(3);
				removedrag(1);
				removehits(3);
			}
			
		}, new MoveXModifier((60f/PublicData.beat/4)-(revise/4), (ROWX[4]-(pline.getWidth()/2)), (ROWX[5]-(pline.getWidth()/2)))));
		
		
	}
	
	private static void linemove6(final Sprite pline,final int pline2,final int pline3,final int pline4
			,final int phit2,final int phit3,final int phit4,
			final int pm2,final int pm3,final int pm4,final float revise){
		
		
		// Second beat, second quarter: ROWX[5] to ROWX[6]; its finish clears row 4's taps and
		// holds and row 2's drag.
		updateentity2.registerUpdateHandler(new PlayUpdateHandler19(pm2, pline2, phit2));
		pline.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
				linemove7(pline, pline3, pline4, phit3, phit4, pm3, pm4,revise);
				
				removetap(4);
				removedrag(2);
				removehits(4);
			}
			
		}, new MoveXModifier((60f/PublicData.beat/4)-(revise/4), (ROWX[5]-(pline.getWidth()/2)), (ROWX[6]-(pline.getWidth()/2)))));     
		
		
	}

	private static void linemove7(final Sprite pline,final int pline3,final int pline4
			,final int phit3,final int phit4,final int pm3,final int pm4,final float revise){
		// Second beat, third quarter goes to updateentity3 through a PlayUpdateHandler21, moving
		// ROWX[6] to ROWX[7]; its finish clears row 5 and row 3's drag.
		updateentity3.registerUpdateHandler(new PlayUpdateHandler21(pm3, phit3, pline3));
		pline.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
				linemove8(pline,pline4,phit4,pm4,revise);
				removetap(5);
				removedrag(3);
				removehits(5);
			}
			
		}, new MoveXModifier((60f/PublicData.beat/4)-(revise/4), (ROWX[6]-(pline.getWidth()/2)), (ROWX[7]-(pline.getWidth()/2)))));
		
	}

	


	private static void linemove8(final Sprite pline,final int pline4
			,final int phit4,final int pm4,final float revise){
		// Second beat, last quarter, ROWX[7] to ROWX[8]; its finish resyncs, reads the third
		// record for linemove9 and clears row 6 and row 4's drag.
		updateentity4.registerUpdateHandler(new PlayUpdateHandler23(pm4, phit4, pline4));
		pline.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
				// A local revise is computed and passed on; the move below uses the parameter from
				// the previous resync.
				float revise=0; 
				// step the timeline one unit toward any pending correction
				if (timeplus>0){
					timeline=timeline+1;
					timeplus=timeplus-1;
				}
				else if (timeplus<0){
					timeline=timeline-1;
					timeplus=timeplus+1;
				}
				
				// drift between video position and timeline, in seconds
				if (videoView.getCurrentPosition() - timeline != 0){
				revise = ((float)videoView.getCurrentPosition() - timeline)/1000;
				}
				else
					revise=0;
				// One beat is added after the drift is measured, so the next drift compares
				// against the end of the coming beat.
				timeline=timeline+beatint;
				
				if (beat <= PublicData.ttb && inplay==true && (Playhandler.buttoncontacts.size() > 0)){
				int m1=  Playhandler.buttoncontacts.get(beat).getmatter1();
				int m2 = Playhandler.buttoncontacts.get(beat).getmatter2();
				int m3 = Playhandler.buttoncontacts.get(beat).getmatter3();
				int m4 = Playhandler.buttoncontacts.get(beat).getmatter4();
				
				int line1=  Playhandler.buttoncontacts.get(beat).getline1();
				int line2 = Playhandler.buttoncontacts.get(beat).getline2();
				int line3 = Playhandler.buttoncontacts.get(beat).getline3();
				int line4 = Playhandler.buttoncontacts.get(beat).getline4();
				
				int hit1=  Playhandler.buttoncontacts.get(beat).gethit1();
				int hit2 = Playhandler.buttoncontacts.get(beat).gethit2();
				int hit3 = Playhandler.buttoncontacts.get(beat).gethit3();
				int hit4 = Playhandler.buttoncontacts.get(beat).gethit4();
				linemove9(pline, line1, line2, line3, line4, hit1, hit2, hit3, hit4,
						m1, m2, m3, m4,revise);
				// beat moves on only when a record was read.
				beat=beat+1;
				}
				else{
					linemove9(pline, 0, 0, 0, 0, 0, 0, 0, 0,-1, -1, -1, -1,0);
				}
				
				removetap(6);
				removedrag(4);
				removehits(6);
			}
			
		}, new MoveXModifier((60f/PublicData.beat/4)-(revise/4), (ROWX[7]-(pline.getWidth()/2)), (ROWX[8]-(pline.getWidth()/2)))));
		
	}
	
	
	private static void linemove9(final Sprite pline,final int pline1,final int pline2,final int pline3,final int pline4
			,final int phit1,final int phit2,final int phit3,final int phit4,
			final int pm1,final int pm2,final int pm3,final int pm4,final float revise){
		// Third beat, first quarter, with a PlayUpdateHandler25: ROWX[8] to ROWX[9], then row 7
		// and row 5's drag are cleared.
		updateentity1.registerUpdateHandler(new PlayUpdateHandler25(pm1, pline1, phit1));				
		leftlight1.setIgnoreUpdate(false);
		leftlight1.registerEntityModifier(new ParallelEntityModifier(
                new ColorModifier(0.25f, 1, 0,1, 0, 1, 0),                
                new AlphaModifier(0.25f, 1, 0)));
		leftlight1.setVisible(true);
		
		rightlight1.setIgnoreUpdate(false);
		rightlight1.registerEntityModifier(new ParallelEntityModifier(
                new ColorModifier(0.25f, 1, 0,1, 0, 1, 0),                
                new AlphaModifier(0.25f, 1, 0)));
		rightlight1.setVisible(true);
		 
		pline.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				linemove10(pline, pline2, pline3, pline4, phit2, phit3, phit4, pm2, pm3, pm4,revise);
				removetap(7);
				removedrag(5);
				removehits(7);
			}
			
		}, new MoveXModifier((60f/PublicData.beat/4)-(revise/4), (ROWX[8]-(pline.getWidth()/2)), (ROWX[9]-(pline.getWidth()/2)))));
		
		
	}
	
	private static void linemove10(final Sprite pline,final int pline2,final int pline3,final int pline4
			,final int phit2,final int phit3,final int phit4,
			final int pm2,final int pm3,final int pm4,final float revise){
		
		 
		// Third beat, second quarter: ROWX[9] to ROWX[10], then row 8 and row 6's drag are
		// cleared.
		updateentity2.registerUpdateHandler(new PlayUpdateHandler27(pm2, pline2, phit2));
		pline.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
				linemove11(pline,pline3,pline4,phit3,phit4,pm3,pm4,revise);
				
				removetap(8);
				removedrag(6);
				removehits(8);
			}
			
		}, new MoveXModifier((60f/PublicData.beat/4)-(revise/4), (ROWX[9]-(pline.getWidth()/2)), (ROWX[10]-(pline.getWidth()/2)))));     
		
		
	}
	
	private static void linemove11(final Sprite pline,final int pline3,final int pline4
			,final int phit3,final int phit4,final int pm3,final int pm4,final float revise){
		// Third beat, third quarter: ROWX[10] to ROWX[11], then row 9 and row 7's drag are
		// cleared.
		updateentity3.registerUpdateHandler(new PlayUpdateHandler29(pm3, pline3, phit3));
		pline.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
				linemove12(pline,pline4,phit4,pm4,revise);
				removetap(9);
				removedrag(7);
				removehits(9);
			}
			
		}, new MoveXModifier((60f/PublicData.beat/4)-(revise/4), (ROWX[10]-(pline.getWidth()/2)), (ROWX[11]-(pline.getWidth()/2)))));
		
		
	}

	private static void linemove12(final Sprite pline,final int pline4
			,final int phit4,final int pm4,final float revise){
		// Third beat, last quarter: ROWX[11] to ROWX[12]; its finish resyncs for the fourth record
		// and clears row 10 and row 8's drag.
		updateentity4.registerUpdateHandler(new PlayUpdateHandler31(pm4, pline4, phit4));
		pline.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
				float revise=0;  
				// step the timeline one unit toward any pending correction
				if (timeplus>0){
					timeline=timeline+1;
					timeplus=timeplus-1;
				}
				else if (timeplus<0){
					timeline=timeline-1;
					timeplus=timeplus+1;
				}
				
				// drift between video position and timeline, in seconds
				if (videoView.getCurrentPosition() - timeline != 0){
				revise = ((float)videoView.getCurrentPosition() - timeline)/1000;
				}
				else
					revise=0;
				
				timeline=timeline+beatint;
				// With no record left the last beat still runs with -1 markers, so the line
				// completes its sweep.
				if (beat <= PublicData.ttb && inplay==true && (Playhandler.buttoncontacts.size() > 0)){
				int m1=  Playhandler.buttoncontacts.get(beat).getmatter1();
				int m2 = Playhandler.buttoncontacts.get(beat).getmatter2();
				int m3 = Playhandler.buttoncontacts.get(beat).getmatter3();
				int m4 = Playhandler.buttoncontacts.get(beat).getmatter4();
				
				int line1=  Playhandler.buttoncontacts.get(beat).getline1();
				int line2 = Playhandler.buttoncontacts.get(beat).getline2();
				int line3 = Playhandler.buttoncontacts.get(beat).getline3();
				int line4 = Playhandler.buttoncontacts.get(beat).getline4();
				
				int hit1=  Playhandler.buttoncontacts.get(beat).gethit1();
				int hit2 = Playhandler.buttoncontacts.get(beat).gethit2();
				int hit3 = Playhandler.buttoncontacts.get(beat).gethit3();
				int hit4 = Playhandler.buttoncontacts.get(beat).gethit4();
				linemove13(pline, line1, line2, line3, line4, hit1, hit2, hit3, hit4,
						m1, m2, m3, m4,revise);
				beat=beat+1;
				}
				else{
					linemove13(pline, 0, 0, 0, 0, 0, 0, 0, 0,-1, -1, -1, -1,0);
				}
				
				removetap(10);
				removedrag(8);
				removehits(10);
			}
			
		}, new MoveXModifier((60f/PublicData.beat/4)-(revise/4), (ROWX[11]-(pline.getWidth()/2)), (ROWX[12]-(pline.getWidth()/2)))));
		
	}


	
	
	private static void linemove13(final Sprite pline,final int pline1,final int pline2,final int pline3,final int pline4
			,final int phit1,final int phit2,final int phit3,final int phit4,
			final int pm1,final int pm2,final int pm3,final int pm4,final float revise){
		// Fourth beat, first quarter, with a PlayUpdateHandler33: ROWX[12] to ROWX[13], then row
		// 11 and row 9's drag are cleared.
		updateentity1.registerUpdateHandler(new PlayUpdateHandler33(pm1, pline1, phit1));

		leftlight1.setIgnoreUpdate(false);
		leftlight1.registerEntityModifier(new ParallelEntityModifier(
                new ColorModifier(0.25f, 1, 0,1, 0, 1, 0),                
                new AlphaModifier(0.25f, 1, 0)));
		leftlight1.setVisible(true);
		
		rightlight1.setIgnoreUpdate(false);
		rightlight1.registerEntityModifier(new ParallelEntityModifier(
                new ColorModifier(0.25f, 1, 0,1, 0, 1, 0),                
                new AlphaModifier(0.25f, 1, 0)));
		rightlight1.setVisible(true);
		 
		pline.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				linemove14(pline, pline2, pline3, pline4, phit2, phit3, phit4, pm2, pm3, pm4,revise);
				
				removetap(11);
				removedrag(9);
				removehits(11);
			}
			
		}, new MoveXModifier((60f/PublicData.beat/4)-(revise/4), (ROWX[12]-(pline.getWidth()/2)), (ROWX[13]-(pline.getWidth()/2)))));
		
		
	}
	
	private static void linemove14(final Sprite pline,final int pline2,final int pline3,final int pline4
			,final int phit2,final int phit3,final int phit4,
			final int pm2,final int pm3,final int pm4,final float revise){
		
		// Fourth beat, second quarter: ROWX[13] to ROWX[14], then row 12 and row 10's drag are
		// cleared.
		updateentity2.registerUpdateHandler(new PlayUpdateHandler35(pm2, pline2, phit2));
		pline.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
				linemove15(pline, pline3, pline4, phit3, phit4, pm3, pm4,revise);
				
				removetap(12);
				removedrag(10);
				removehits(12);
			}
			
		}, new MoveXModifier((60f/PublicData.beat/4)-(revise/4), (ROWX[13]-(pline.getWidth()/2)), (ROWX[14]-(pline.getWidth()/2)))));     
		
		
	}

	// Moves the beat line one segment further, then chains to the next segment.
	private static void linemove15(final Sprite pline,final int pline3,final int pline4,final int phit3,final int phit4,final int pm3,final int pm4,final float revise){
		// The third quarter's values go to updateentity3; its finish clears row 13 and row 11's
		// drag.
		updateentity3.registerUpdateHandler(new PlayUpdateHandler37(pm3, pline3, phit3));
		pline.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {	}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
				linemove16(pline,pline4,phit4,pm4,revise);
				removetap(13);removedrag(11);removehits(13);
			}
		}, 
				new MoveXModifier(60f/PublicData.beat/4f-revise/4,ROWX[14]-pline.getWidth()/2,ROWX[15]-pline.getWidth()/2)));
	}
	private static void linemove16(final Sprite pline,final int pline4,final int phit4,final int pm4,final float revise){
		// Last quarter of the fourth beat goes to updateentity4 and moves past the last row mark,
		// from ROWX[15] to x 752; no record is read here.
		updateentity4.registerUpdateHandler(new PlayUpdateHandler39(pm4, pline4, phit4));
		pline.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {	}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
				linemove17(pline,revise);
				removetap(14);removedrag(12);removehits(14);
			}
		}, 
				new MoveXModifier(60f/PublicData.beat/4f-revise/4,ROWX[15]-pline.getWidth()/2,752-pline.getWidth()/2)));
	}
	/**
	 * One more quarter from 752 to 796, after which row 15's taps and holds and row 13's drag are
	 * cleared.
	 */
	private static void linemove17(final Sprite pline,final float revise){
		pline.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {	}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
				linemove18(pline,revise);
				removetap(15);removedrag(13);removehits(15);
			}
		}, 
				new MoveXModifier(60f/PublicData.beat/4f-revise/4, 752 - pline.getWidth() / 2, 796 - pline.getWidth() / 2)));
	}
	// Last segment: once it ends, the line is hidden and parked off screen until reused.
	private static void linemove18(final Sprite pline, final float revise) {
		// The last stretch, 796 to 925, takes three quarters less three times revise / 4. After
		// the one-beat lead-in the run lasts 16 + 1 + 3 = 20 quarters, five beats, so the line is
		// still moving when timecontrel starts the next sweep four beats later, on the other line.
		pline.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {	}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
				// This sweep's revise shortens the next lead-in in linemove0.
				localresice=revise;
				pline.setVisible(false);
				// The line parks at the lead-in start, x -115 minus half its width.
				pline.setPosition(-115-pline.getWidth()/2, 0);
				// "ready" lets timecontrel pick this line again.
				pline.setUserData("ready");
				pline.setIgnoreUpdate(true);
			}
		}, 
				new MoveXModifier(60f/PublicData.beat/4f*3-revise/4*3, 796 - pline.getWidth() / 2, 925 - pline.getWidth() / 2)));
	}

	/**
	 * Queues the reset on the update thread with Engine.runOnUpdateThread, then resets the
	 * counters, both lines, every cell's sprites, the touch areas, the per-row queues and the hp
	 * icons, and draws fresh start columns.
	 */
	protected static void clear(){
		Engine.runOnUpdateThread(new Runnable(){
			@Override
			public void run() {
				// buillianxian is emptied too, so the next play starts with no recorded entries.
				timecube.clearUpdateHandlers();scene.clearUpdateHandlers();buillianxian.clear();beat=0;timeplus=0;localresice=0;timeline=0;hitsnum=0;beatint=0;jindu=7;hitcuowei=-1;inplay=false;canshowmenu=true;
				normalfinish=false;scorestring="000000000";
				// Each quarter entity loses the handler the sweep gave it, so nothing from this
				// play runs into the next.
				updateentity1.clearUpdateHandlers();updateentity2.clearUpdateHandlers();
				updateentity3.clearUpdateHandlers();updateentity4.clearUpdateHandlers();
				light0.setIgnoreUpdate(false);light1.setIgnoreUpdate(false);
				light0.clearEntityModifiers();light1.clearEntityModifiers();
				// Both lines park at x -290 + 53 minus half their width and are marked "ready",
				// since timecontrel starts a sweep only on a ready line.
				light0.setPosition(-290+53 - light0.getWidth() / 2, 0);light1.setPosition(-290+53 - light1.getWidth() / 2, 0);
				light0.setUserData("ready");light1.setUserData("ready");
				light0.setVisible(false);light1.setVisible(false);light0.setIgnoreUpdate(true);light1.setIgnoreUpdate(true);
				// Fresh random start columns for the next play.
				qishi=random.nextInt(5);dragqishi=random.nextInt(5);
					// Every registered button area is removed before the cells are reset.
					for (int n = 0; n < button.size(); n++) {
						for (int m = 0; m < button.get(n).size(); m++) {
							if(scene.getTouchAreas().contains(button.get(n).get(m)))
							{scene.unregisterTouchArea(button.get(n).get(m));}
						}
					}
				// Rows 0 to 15 are reset, each across as many columns as tA has.
				for(int n=0;n<16;n++){
					for(int m=0;m<tA.get(n).size();m++){
						tA.get(n).get(m).stopAnimation();tA.get(n).get(m).clearUpdateHandlers();
						tA.get(n).get(m).setCurrentTileIndex(0);tA.get(n).get(m).setVisible(false);tA.get(n).get(m).resetnum();tA.get(n).get(m).setIgnoreUpdate(true);
						dA.get(n).get(m).stopAnimation();dA.get(n).get(m).clearUpdateHandlers();
						dA.get(n).get(m).setVisible(false);dA.get(n).get(m).setPosition(tA.get(n).get(m).getX(), tA.get(n).get(m).getY());dA.get(n).get(m).resetnum();dA.get(n).get(m).setIgnoreUpdate(true);
						hA.get(n).get(m).setVisible(false);hA.get(n).get(m).setColor(1f,1f,1f,1f);
						hA.get(n).get(m).stopAnimation();hA.get(n).get(m).setUserData(null);
						hA.get(n).get(m).clearUpdateHandlers();hA.get(n).get(m).setCurrentTileIndex(0);hA.get(n).get(m).resetnum();hA.get(n).get(m).setIgnoreUpdate(true);
						extensionA.get(n).get(m).setVisible(false);extensionA.get(n).get(m).setIgnoreUpdate(true);
						// The mask is left black and clear; the loaders set it back to white
						// before fading.
						maskA.get(n).get(m).setColor(0f,0f,0f,0f);maskA.get(n).get(m).setVisible(false);maskA.get(n).get(m).setUserData(null);maskA.get(n).get(m).setIgnoreUpdate(true);
						light0A.get(n).get(m).setVisible(false);light0A.get(n).get(m).setUserData(null);light0A.get(n).get(m).clearUpdateHandlers();light0A.get(n).get(m).setPosition(tA.get(n).get(m).getX() + tA.get(n).get(m).getWidth() / 2-light0A.get(n).get(m).getWidth(), tA.get(n).get(m).getY() + tA.get(n).get(m).getHeight() / 2 - light0A.get(n).get(m).getHeight() / 2);light0A.get(n).get(m).setIgnoreUpdate(true);
						light1A.get(n).get(m).setVisible(false);light1A.get(n).get(m).setUserData(null);light1A.get(n).get(m).setPosition(light0A.get(n).get(m).getX()+light0A.get(n).get(m).getWidth()-0.01f,light0A.get(n).get(m).getY());light1A.get(n).get(m).setIgnoreUpdate(true);
						pointupA.get(n).get(m).setRotation(-55);pointupA.get(n).get(m).setVisible(false);pointupA.get(n).get(m).setIgnoreUpdate(true);
						pointdownA.get(n).get(m).setRotation(55);pointdownA.get(n).get(m).setVisible(false);pointdownA.get(n).get(m).setIgnoreUpdate(true);
						movelineA.get(n).get(m).setPosition(tA.get(n).get(m).getX() + tA.get(n).get(m).getWidth() / 2,tA.get(n).get(m).getY() + tA.get(n).get(m).getHeight() / 2- movelineA.get(n).get(m).getHeight() / 2);movelineA.get(n).get(m).setRotation(0);movelineA.get(n).get(m).setScale(1);movelineA.get(n).get(m).setVisible(false);movelineA.get(n).get(m).setIgnoreUpdate(true);
						movepointA.get(n).get(m).setVisible(false);movepointA.get(n).get(m).setIgnoreUpdate(true);
						moveringA.get(n).get(m).setVisible(false);moveringA.get(n).get(m).setIgnoreUpdate(true);
						// The button is centred on its tA cell again before reset().
						button.get(n).get(m).setPosition(tA.get(n).get(m).getX() + tA.get(n).get(m).getWidth() / 2 - button.get(n).get(m).getWidth() / 2, tA.get(n).get(m).getY() + tA.get(n).get(m).getHeight() / 2 - button.get(n).get(m).getHeight() / 2);button.get(n).get(m).reset();
						perfectA.get(n).get(m).stopAnimation();perfectA.get(n).get(m).setCurrentTileIndex(0);perfectA.get(n).get(m).setVisible(false);perfectA.get(n).get(m).setIgnoreUpdate(true);
						greatA.get(n).get(m).stopAnimation();greatA.get(n).get(m).setCurrentTileIndex(0);greatA.get(n).get(m).setVisible(false);greatA.get(n).get(m).setIgnoreUpdate(true);
						goodA.get(n).get(m).stopAnimation();goodA.get(n).get(m).setCurrentTileIndex(0);goodA.get(n).get(m).setVisible(false);goodA.get(n).get(m).setIgnoreUpdate(true);
						badA.get(n).get(m).stopAnimation();badA.get(n).get(m).setCurrentTileIndex(0);badA.get(n).get(m).setVisible(false);badA.get(n).get(m).setIgnoreUpdate(true);
					}
						// Per-row queues are emptied so the next play starts with no pending
						// notes.
						tapbutton.get(n).clear();
						dragbutton.get(n).clear();
						hitbutton.get(n).clear();
						if(dragbutton.get(n).size()!=0){dragbutton.get(n).clear();}
				}
				// Every hp icon stops blinking, is made opaque and hidden, and loses its "warning"
				// mark so sethp can select it again.
				for(int m=0;m<hp.size();m++){hp.get(m).clearEntityModifiers();hp.get(m).setAlpha(1f);hp.get(m).setVisible(false);hp.get(m).setUserData(null);hp.get(m).setIgnoreUpdate(true);}
			}
		});
	}

	/**
	 * Shows MISS over the note, unregisters its area and puts the arrows back, then releases the
	 * note by type: 0 tap, 1 drag, 2 hold. hp then drops by missblood, ending the play at zero
	 * unless debug or autoplay is on, and the combo resets.
	 */
	private static void miss(final int type ,final int pint ,final int num)
	{
		hittext.get(pint).get(num).setIgnoreUpdate(false);
		hittext.get(pint).get(num).setText("MISS");
		// The text starts black and clear, fades in to (0.34, 0.17, 0.5) while scaling from 0 to 1
		// in 0.25 s, then fades out in another 0.25 s.
		hittext.get(pint).get(num).setColor(0, 0, 0, 0);
		// Drag text goes on dA, which sits on the button, and other types on the tA cell.
		if(type == 1)
		{
			hittext.get(pint).get(num).setPosition(dA.get(pint).get(num).getX() + dA.get(pint).get(num).getWidth() / 2 - hittext.get(pint).get(num).getWidth() / 2,dA.get(pint).get(num).getY() + dA.get(pint).get(num).getHeight() / 2 - hittext.get(pint).get(num).getHeight() / 2);
		}
		else
		{
			hittext.get(pint).get(num).setPosition(tA.get(pint).get(num).getX() + tA.get(pint).get(num).getWidth() / 2 - hittext.get(pint).get(num).getWidth() / 2,tA.get(pint).get(num).getY() + tA.get(pint).get(num).getHeight() / 2 - hittext.get(pint).get(num).getHeight() / 2);
		}
		hittext.get(pint).get(num).setVisible(true);
		hittext.get(pint).get(num).registerEntityModifier(
				new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener()
				{
					@Override
					public void onModifierFinished(IModifier<IEntity> arg0,IEntity arg1)
					{
						hittext.get(pint).get(num).setVisible(false);
						hittext.get(pint).get(num).setIgnoreUpdate(true);
					}

					@Override
					public void onModifierStarted(IModifier<IEntity> arg0,IEntity arg1)
					{
					}

				}, new ParallelEntityModifier(new ColorModifier(0.25f,0f,0.34f,0f,0.17f,0f,0.5f,EaseCubicOut.getInstance()),new AlphaModifier(0.25f,0f,1f,EaseCubicOut.getInstance()),new ScaleModifier(0.25f,0f,1f,EaseCubicOut.getInstance())),new ParallelEntityModifier(new ColorModifier(0.25f,0.34f,0f,0.17f,0f,0.5f,0f,EaseCubicIn.getInstance()),new AlphaModifier(0.25f,1f,0f,EaseCubicIn.getInstance()))));
			
		if(scene.getTouchAreas().contains(button.get(pint).get(num)))scene.unregisterTouchArea(button.get(pint).get(num));
		pointupA.get(pint).get(num).setVisible(false);
		pointdownA.get(pint).get(num).setVisible(false);
		pointupA.get(pint).get(num).setPosition(tA.get(pint).get(num).getX() + tA.get(pint).get(num).getWidth() / 2 - pointupA.get(pint).get(num).getWidth() / 2,tA.get(pint).get(num).getY() + tA.get(pint).get(num).getHeight() / 2 - pointupA.get(pint).get(num).getHeight() / 2);
		pointdownA.get(pint).get(num).setPosition(tA.get(pint).get(num).getX() + tA.get(pint).get(num).getWidth() / 2 - pointdownA.get(pint).get(num).getWidth() / 2,tA.get(pint).get(num).getY() + tA.get(pint).get(num).getHeight() / 2 - pointdownA.get(pint).get(num).getHeight() / 2);
		pointupA.get(pint).get(num).setIgnoreUpdate(true);
		pointdownA.get(pint).get(num).setIgnoreUpdate(true);
		// The button's userdata is cleared, so any later press on this cell does nothing.
		button.get(pint).get(num).resetlucation();
		button.get(pint).get(num).setUserData(null);
		if(type == 0)
		{
			// (Integer) makes remove drop the value num rather than the element at index num.
			tapbutton.get(pint).remove((Integer)num);
			tA.get(pint).get(num).lock();
			tA.get(pint).get(num).clearUpdateHandlers();
			tA.get(pint).get(num).setVisible(false);
			tA.get(pint).get(num).setIgnoreUpdate(true);
			pointupA.get(pint).get(num).setVisible(false);
			pointdownA.get(pint).get(num).setVisible(false);
			pointupA.get(pint).get(num).setRotation(-50);
			pointdownA.get(pint).get(num).setRotation(50);
			pointupA.get(pint).get(num).setIgnoreUpdate(true);
			pointdownA.get(pint).get(num).setIgnoreUpdate(true);


			// Tap miss: the mask is centred on the button and fades for 0.25 s, after which both
			// lights hide.
			maskA.get(pint).get(num).setIgnoreUpdate(false);
			maskA.get(pint).get(num).setPosition(button.get(pint).get(num).getX() + button.get(pint).get(num).getWidth() / 2 - maskA.get(pint).get(num).getWidth() / 2,button.get(pint).get(num).getY() + button.get(pint).get(num).getHeight() / 2 - maskA.get(pint).get(num).getHeight() / 2);
			maskA.get(pint).get(num).setUserData(null);
			maskA.get(pint).get(num).setVisible(true);
			maskA.get(pint).get(num).registerEntityModifier(
					new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener()
					{
						@Override
						public void onModifierFinished(IModifier<IEntity> arg0,IEntity arg1)
						{
							light0A.get(pint).get(num).setVisible(false);
							light0A.get(pint).get(num).setUserData(null);
							light0A.get(pint).get(num).setIgnoreUpdate(true);
							light1A.get(pint).get(num).setVisible(false);
							light1A.get(pint).get(num).setUserData(null);
							light1A.get(pint).get(num).setIgnoreUpdate(true);
							maskA.get(pint).get(num).setVisible(false);
							maskA.get(pint).get(num).setPosition(button.get(pint).get(num).getX() + button.get(pint).get(num).getWidth() / 2 - maskA.get(pint).get(num).getWidth() / 2,button.get(pint).get(num).getY() + button.get(pint).get(num).getHeight() / 2 - maskA.get(pint).get(num).getHeight() / 2);
							maskA.get(pint).get(num).setColor(1, 1, 1, 1);
							maskA.get(pint).get(num).setIgnoreUpdate(true);
						}

						@Override
						public void onModifierStarted(IModifier<IEntity> arg0,IEntity arg1)
						{
						}

					}, new ParallelEntityModifier(new ColorModifier(0.25f,1,0,1,0,1,0),new AlphaModifier(0.25f,1,0))));
		}
		else if(type == 1)
		{
			// Drag miss: dA is hidden and every line, point and ring of the chain is hidden before
			// the row's list is cleared.
			if(dragbutton.get(pint).size() != 0)
			{
				int newline = pint;
				int buttonnum = dragbutton.get(pint).get(0);
				if(dA.get(pint).get(buttonnum).isVisible() == true)
				{
					dA.get(pint).get(buttonnum).setVisible(false);
					dA.get(pint).get(buttonnum).clearUpdateHandlers();
					dA.get(pint).get(buttonnum).setRotation(0);
					dA.get(pint).get(buttonnum).setUserData(null);
					dA.get(pint).get(buttonnum).setPosition(tA.get(pint).get(num).getX(),tA.get(pint).get(num).getY());
					dA.get(pint).get(buttonnum).setIgnoreUpdate(true);

					maskA.get(pint).get(num).setIgnoreUpdate(false);
					maskA.get(pint).get(num).clearEntityModifiers();
					maskA.get(pint).get(num).setUserData(null);
					maskA.get(pint).get(num).setVisible(true);
					maskA.get(pint).get(num).registerEntityModifier(
							new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener()
							{
								@Override
								public void onModifierFinished(IModifier<IEntity> arg0,IEntity arg1)
								{
									light0A.get(pint).get(num).setVisible(false);
									light0A.get(pint).get(num).setUserData(null);
									light0A.get(pint).get(num).setPosition(dA.get(pint).get(num).getX() + dA.get(pint).get(num).getWidth() / 2 - light0A.get(pint).get(num).getWidth(),dA.get(pint).get(num).getY() + dA.get(pint).get(num).getHeight() / 2 - light0A.get(pint).get(num).getHeight() / 2);
									light0A.get(pint).get(num).setIgnoreUpdate(true);
									light1A.get(pint).get(num).setVisible(false);
									light1A.get(pint).get(num).setUserData(null);
									light1A.get(pint).get(num).setPosition(light0A.get(pint).get(num).getX() + light0A.get(pint).get(num).getWidth() - 0.01f,light0A.get(pint).get(num).getY());
									light1A.get(pint).get(num).setIgnoreUpdate(true);
									maskA.get(pint).get(num).setVisible(false);
									maskA.get(pint).get(num).setColor(1, 1, 1, 1);
									maskA.get(pint).get(num).setIgnoreUpdate(true);
								}
								@Override
								public void onModifierStarted(IModifier<IEntity> arg0,IEntity arg1)
								{}
								
							}, new ParallelEntityModifier(new ColorModifier(0.25f,1,0,1,0,1,0),new AlphaModifier(0.25f,1,0))));
				}
				// Entry 0 is the start at row pint and entry 1 the target at pint + 2; newline
				// steps by 2 to follow.
				if(dragbutton.get(pint).size() > 0)
					for(int i = 0 ; i < dragbutton.get(pint).size() ; i++)
					{
							movelineA.get(newline).get(dragbutton.get(pint).get(i)).setVisible(false);
							movelineA.get(newline).get(dragbutton.get(pint).get(i)).setScaleX(1f);
							movelineA.get(newline).get(dragbutton.get(pint).get(i)).setRotation(0);
							movelineA.get(newline).get(dragbutton.get(pint).get(i)).setPosition(dA.get(newline).get(dragbutton.get(pint).get(i)).getX() + dA.get(newline).get(dragbutton.get(pint).get(i)).getWidth() / 2,dA.get(newline).get(dragbutton.get(pint).get(i)).getY() + dA.get(newline).get(dragbutton.get(pint).get(i)).getHeight() / 2 - movelineA.get(newline).get(dragbutton.get(pint).get(i)).getHeight() / 2);
							movelineA.get(newline).get(dragbutton.get(pint).get(i)).setIgnoreUpdate(true);
							movepointA.get(newline).get(dragbutton.get(pint).get(i)).setVisible(false);
							movepointA.get(newline).get(dragbutton.get(pint).get(i)).setIgnoreUpdate(true);
							moveringA.get(newline).get(dragbutton.get(pint).get(i)).setVisible(false);
							moveringA.get(newline).get(dragbutton.get(pint).get(i)).setIgnoreUpdate(true);
							newline = newline + 2;
					}
				dragbutton.get(pint).clear();
			}
		}
		else if(type == 2)
		{
			// Hold miss hides only this row at once; the hold's shared lights and extension on the
			// first row are reset after the 0.25 s mask fade.
			hA.get(pint).get(num).setIgnoreUpdate(false);
			hA.get(pint).get(num).setVisible(false);
			hA.get(pint).get(num).clearUpdateHandlers();
			hA.get(pint).get(num).setUserData(null);
			hA.get(pint).get(num).setColor(1, 1, 1, 1);
			hA.get(pint).get(num).setIgnoreUpdate(true);
			

			maskA.get(pint).get(num).setIgnoreUpdate(false);
			maskA.get(pint).get(num).setPosition(button.get(pint).get(num).getX() + button.get(pint).get(num).getWidth() / 2 - maskA.get(pint).get(num).getWidth() / 2,button.get(pint).get(num).getY() + button.get(pint).get(num).getHeight() / 2 - maskA.get(pint).get(num).getHeight() / 2);
			maskA.get(pint).get(num).clearEntityModifiers();
			maskA.get(pint).get(num).setVisible(true);
			
			maskA.get(pint).get(num).registerEntityModifier(
					new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener()
					{
						@Override
						public void onModifierFinished(IModifier<IEntity> arg0,IEntity arg1)
						{
							light0A.get(hA.get(pint).get(num).getfirstnum()).get(num).setIgnoreUpdate(false);
							light0A.get(hA.get(pint).get(num).getfirstnum()).get(num).setVisible(false);
							light0A.get(hA.get(pint).get(num).getfirstnum()).get(num).clearUpdateHandlers();
							light0A.get(hA.get(pint).get(num).getfirstnum()).get(num).setPosition(hA.get(hA.get(pint).get(num).getfirstnum()).get(num).getX() + hA.get(hA.get(pint).get(num).getfirstnum()).get(num).getWidth() - light0A.get(hA.get(pint).get(num).getfirstnum()).get(num).getWidth(),hA.get(hA.get(pint).get(num).getfirstnum()).get(num).getY() + hA.get(hA.get(pint).get(num).getfirstnum()).get(num).getHeight() / 2 - light0A.get(hA.get(pint).get(num).getfirstnum()).get(num).getHeight() / 2);
							light0A.get(hA.get(pint).get(num).getfirstnum()).get(num).setUserData(null);
							light0A.get(hA.get(pint).get(num).getfirstnum()).get(num).setIgnoreUpdate(true);
							extensionA.get(hA.get(pint).get(num).getfirstnum()).get(num).setVisible(false);
							extensionA.get(hA.get(pint).get(num).getfirstnum()).get(num).setScaleX(1f);
							extensionA.get(hA.get(pint).get(num).getfirstnum()).get(num).setIgnoreUpdate(true);
							light1A.get(hA.get(pint).get(num).getfirstnum()).get(num).setVisible(false);
							light1A.get(hA.get(pint).get(num).getfirstnum()).get(num).setPosition(light0A.get(hA.get(pint).get(num).getfirstnum()).get(num).getX() + light0A.get(hA.get(pint).get(num).getfirstnum()).get(num).getWidth() - 0.01f,light0A.get(hA.get(pint).get(num).getfirstnum()).get(num).getY());
							light1A.get(hA.get(pint).get(num).getfirstnum()).get(num).setIgnoreUpdate(true);
							maskA.get(pint).get(num).setVisible(false);
							maskA.get(pint).get(num).setUserData(null);
							maskA.get(pint).get(num).setColor(1, 1, 1, 1);
							maskA.get(pint).get(num).setIgnoreUpdate(true);
							hA.get(pint).get(num).resetnum();
							hA.get(pint).get(num).setIgnoreUpdate(true);
						}
						@Override
						public void onModifierStarted(IModifier<IEntity> arg0,IEntity arg1)
						{}
						
					}, new ParallelEntityModifier(new ColorModifier(0.25f,1,0,1,0,1,0),new AlphaModifier(0.25f,1,0))));
			// (Integer) removes column num by value from the row's hold list.
			hitbutton.get(pint).remove((Integer)num);
		}
		// hp stops at 0: with hp 30 and missblood 50 it becomes 0 and the game-over path below
		// runs.
		if((PublicData.hp - PublicData.missblood) > 0)
		{
			PublicData.hp = PublicData.hp - PublicData.missblood;
		}
		else
		{
			PublicData.hp = 0;
			// At zero the first icon is hidden here, since timecontrel's first band starts above
			// 0.
			hp.get(0).clearEntityModifiers();
			hp.get(0).setVisible(false);
			hp.get(0).setIgnoreUpdate(true);
			if(PublicData.debug == false && PublicData.autoplay == false)
			{
				PublicData.gameover = true;
				canshowmenu = false;
				// The handler lists are cleared in a task queued with Engine.runOnUpdateThread
				// rather than inline here.
				Engine.runOnUpdateThread(new Runnable()
				{

					@Override
					public void run()
					{
						scene.clearUpdateHandlers();
						playentity.clearUpdateHandlers();
						timecube.clearUpdateHandlers();
					}
				});
				
				EntityMode=OVERIN;
				Screen_Play_in_out.PlayOut();
			}
		}
		// The combo resets even when the play goes on.
		PublicData.combo = 0;
		PublicData.miss++;
	}

	/**
	 * Scores a perfect for a note of type 0 tap, 1 drag or 2 hold at [pint][num]: the combo rises,
	 * the score gains combo × (perfectscore + scorefix), the effect, PERFECT text and combo text
	 * play, and the note's sprites and queues are put back. hp rises by perfectblood + plus up to
	 * hpmax.
	 */
	protected static void perfect(int type, final int pint, final int num){
		
		maskA.get(pint).get(num).setIgnoreUpdate(false);
		// A drag ends at its target, so the button moves to the tA cell two rows on in the column
		// held at dragbutton index 1, and dA, lights, arrows and mask follow; the effect and text
		// below are placed from dA.
		if(type == 1){
			button.get(pint).get(num).setPosition(tA.get(pint+2).get(dragbutton.get(pint).get(1)).getX()+tA.get(pint+2).get(dragbutton.get(pint).get(1)).getWidth()/2-button.get(pint).get(num).getWidth()/2, tA.get(pint+2).get(dragbutton.get(pint).get(1)).getY()+tA.get(pint+2).get(dragbutton.get(pint).get(1)).getHeight()/2-button.get(pint).get(num).getHeight()/2);
			dA.get(pint).get(num).setPosition(button.get(pint).get(num).getX()+button.get(pint).get(num).getWidth()/2-dA.get(pint).get(num).getWidth()/2, button.get(pint).get(num).getY()+button.get(pint).get(num).getHeight()/2-dA.get(pint).get(num).getHeight()/2);
			light0A.get(pint).get(num).setPosition(button.get(pint).get(num).getX()+button.get(pint).get(num).getWidth()/2-light0A.get(pint).get(num).getWidth(), button.get(pint).get(num).getY()+button.get(pint).get(num).getHeight()/2-light0A.get(pint).get(num).getHeight()/2);
			light1A.get(pint).get(num).setPosition(light0A.get(pint).get(num).getX()+light0A.get(pint).get(num).getWidth()-0.01f, light0A.get(pint).get(num).getY());
			pointupA.get(pint).get(num).setPosition(button.get(pint).get(num).getX()+button.get(pint).get(num).getWidth()/2-pointupA.get(pint).get(num).getWidth()/2, button.get(pint).get(num).getY()+button.get(pint).get(num).getHeight()/2-pointupA.get(pint).get(num).getHeight()/2);
			pointdownA.get(pint).get(num).setPosition(button.get(pint).get(num).getX()+button.get(pint).get(num).getWidth()/2-pointdownA.get(pint).get(num).getWidth()/2, button.get(pint).get(num).getY()+button.get(pint).get(num).getHeight()/2-pointdownA.get(pint).get(num).getHeight()/2);
			maskA.get(pint).get(num).setPosition(button.get(pint).get(num).getX()+button.get(pint).get(num).getWidth()/2-maskA.get(pint).get(num).getWidth()/2, button.get(pint).get(num).getY()+button.get(pint).get(num).getHeight()/2-maskA.get(pint).get(num).getHeight()/2);
		}else{
			// For taps and holds dA is centred on the button, only so the effect and text below
			// appear over the note.
			button.get(pint).get(num).resetlucation();
			dA.get(pint).get(num).setPosition(button.get(pint).get(num).getX()+button.get(pint).get(num).getWidth()/2-dA.get(pint).get(num).getWidth()/2, button.get(pint).get(num).getY()+button.get(pint).get(num).getHeight()/2-dA.get(pint).get(num).getHeight()/2);
			maskA.get(pint).get(num).setPosition(button.get(pint).get(num).getX()+button.get(pint).get(num).getWidth()/2-maskA.get(pint).get(num).getWidth()/2, button.get(pint).get(num).getY()+button.get(pint).get(num).getHeight()/2-maskA.get(pint).get(num).getHeight()/2);
		}
		// The combo rises first, so with combo 3 before the hit, perfectscore 10 and scorefix 0
		// this note adds 4 × 10 = 40.
		PublicData.combo++;
		// The score is held at 999999999: once there it is not added to, and a gain that would
		// pass it stops at it.
		if(PublicData.score >= 999999999){
			PublicData.score = 999999999;
		}else{
			PublicData.score = Math.min(999999999, PublicData.score + PublicData.combo * (PublicData.perfectscore + PublicData.scorefix));
		}
		if(PublicData.combo >  PublicData.maxcombo){
			PublicData.maxcombo = PublicData.combo;
		}
		perfectA.get(pint).get(num).setIgnoreUpdate(false);
		perfectA.get(pint).get(num).setPosition(dA.get(pint).get(num).getX()+dA.get(pint).get(num).getWidth()/2-perfectA.get(pint).get(num).getWidth()/2,dA.get(pint).get(num).getY()+dA.get(pint).get(num).getHeight()/2-perfectA.get(pint).get(num).getHeight()/2);
		perfectA.get(pint).get(num).setVisible(true);
		
		// The effect plays once at 50 ms per frame and parks back on the tA cell when it ends.
		perfectA.get(pint).get(num).animate(50, false,new AnimatedSprite.IAnimationListener(){
			@Override
			public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
				perfectA.get(pint).get(num).setVisible(false);
				perfectA.get(pint).get(num).setCurrentTileIndex(0);
				
				perfectA.get(pint).get(num).setPosition(tA.get(pint).get(num).getX()+tA.get(pint).get(num).getWidth()/2-perfectA.get(pint).get(num).getWidth()/2,tA.get(pint).get(num).getY()+tA.get(pint).get(num).getHeight()/2-perfectA.get(pint).get(num).getHeight()/2);
				perfectA.get(pint).get(num).setIgnoreUpdate(true);
			}
		});
		// Pads to nine digits: the loop adds one zero for each i from length + 1 to 9, so 4500
		// becomes 000004500, and a score of nine digits is left as is.
		scorestring = String.valueOf(PublicData.score);
		for(int i = 0 ; i < 10 ; i++){
			if(i > scorestring.length()){
				scorestring = "0" + scorestring;
			}
		}
		scoretext.reset();
		scoretext.setColor(0, 0, 0);
		scoretext.setText(scorestring);
		// The text's right edge stays at x 829 whatever its width.
		scoretext.setPosition(829-scoretext.getWidth(), 215);
		
		hittext.get(pint).get(num).setIgnoreUpdate(false);
		hittext.get(pint).get(num).reset();
		hittext.get(pint).get(num).setText("PERFECT");
		hittext.get(pint).get(num).setColor(0, 0, 0, 0);
		hittext.get(pint).get(num).setPosition(dA.get(pint).get(num).getX()+dA.get(pint).get(num).getWidth()/2-hittext.get(pint).get(num).getWidth()/2,dA.get(pint).get(num).getY()+dA.get(pint).get(num).getHeight()/2-hittext.get(pint).get(num).getHeight()/2); 
		hittext.get(pint).get(num).setVisible(true);
		hittext.get(pint).get(num).registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener(){
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				hittext.get(pint).get(num).setVisible(false);
				hittext.get(pint).get(num).setPosition(tA.get(pint).get(num).getX()+tA.get(pint).get(num).getWidth()/2-hittext.get(pint).get(num).getWidth()/2,tA.get(pint).get(num).getY()+tA.get(pint).get(num).getHeight()/2-hittext.get(pint).get(num).getHeight()/2); 
				hittext.get(pint).get(num).setIgnoreUpdate(true);
			}
		},new ParallelEntityModifier(new ColorModifier(0.5f,0,1,0F,0.9F,0F,0.60F,EaseCubicOut.getInstance()),new AlphaModifier(0.5f,0,1,EaseCubicOut.getInstance()),new ScaleModifier(0.5f,0F,1F,EaseCubicOut.getInstance())),new ParallelEntityModifier(new ColorModifier(0.5f,1,0,0.90F, 0F, 0.60F,0F,EaseCubicIn.getInstance()),new AlphaModifier(0.5f,1,0,EaseCubicIn.getInstance()))));
		// Combo text shows from the second hit in a row. Every 50th count grows from 0 to 4 times
		// its size while fading; other counts rise 14 px and then 13 more.
		if(PublicData.combo >= 2){
			combotext.get(pint).get(num).reset();
			combotext.get(pint).get(num).setText("COMBO " + String.valueOf(PublicData.combo));
			// Scaling about the text's centre keeps it centred while it grows.
			combotext.get(pint).get(num).setScaleCenter(combotext.get(pint).get(num).getWidth()/2, combotext.get(pint).get(num).getHeight()/2);
			combotext.get(pint).get(num).setColor(0, 0, 0,0);
			combotext.get(pint).get(num).setPosition(dA.get(pint).get(num).getX()+dA.get(pint).get(num).getWidth()/2-combotext.get(pint).get(num).getWidth()/2, dA.get(pint).get(num).getY()+7); 
			combotext.get(pint).get(num).setIgnoreUpdate(false);
			combotext.get(pint).get(num).setVisible(true);
			if(PublicData.combo % 50 == 0){
				combotext.get(pint).get(num).registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener(){
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					}
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						combotext.get(pint).get(num).setVisible(false);
						combotext.get(pint).get(num).setIgnoreUpdate(true);
					}
				},new ParallelEntityModifier(new ColorModifier(0.5f,0,1,0F,0.5F,0F,0F,EaseCircularOut.getInstance()),new AlphaModifier(0.5f,0,1,EaseCircularOut.getInstance()),new ScaleModifier(0.5f,0F,2F,EaseCircularOut.getInstance())),new ParallelEntityModifier(new ColorModifier(0.5f,1,0,0.50F, 0F, 0F,0F,EaseCircularIn.getInstance()),new AlphaModifier(0.5f,1,0,EaseCircularIn.getInstance()),new ScaleModifier(0.5f,2F,4F,EaseCircularIn.getInstance()))));
			}else{
				combotext.get(pint).get(num).registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener(){
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					}
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						combotext.get(pint).get(num).setVisible(false);
						combotext.get(pint).get(num).setIgnoreUpdate(true);
					}
				},new ParallelEntityModifier(new ColorModifier(0.5f,0,1,0F,0.5F,0F,0F,EaseCircularOut.getInstance()),new AlphaModifier(0.5f,0,1,EaseCircularOut.getInstance()),new MoveYModifier(0.5f, combotext.get(pint).get(num).getY(), combotext.get(pint).get(num).getY()-14,EaseCircularOut.getInstance())),new ParallelEntityModifier(new ColorModifier(0.5f,1,0,0.50F, 0F, 0F,0F,EaseCircularIn.getInstance()),new AlphaModifier(0.5f,1,0,EaseCircularIn.getInstance()),new MoveYModifier(0.5f, combotext.get(pint).get(num).getY()-14, combotext.get(pint).get(num).getY()-14-13,EaseCircularIn.getInstance()))));
			}
		}
		// The button returns to its stored spot and the mask to the tA cell, undoing the drag
		// placement above.
		button.get(pint).get(num).resetlucation();
		button.get(pint).get(num).setPosition(button.get(pint).get(num).getXlucation(),button.get(pint).get(num).getYlucation());
		maskA.get(pint).get(num).clearEntityModifiers();
		maskA.get(pint).get(num).setPosition(tA.get(pint).get(num).getX()+tA.get(pint).get(num).getWidth()/2-maskA.get(pint).get(num).getWidth()/2,tA.get(pint).get(num).getY()+tA.get(pint).get(num).getHeight()/2-maskA.get(pint).get(num).getHeight()/2);
		maskA.get(pint).get(num).setVisible(false);
		maskA.get(pint).get(num).setColor(1,1,1,1);
		// Tap and drag clean-up; holds are handled in the last branch.
		if(type != 2){
			button.get(pint).get(num).setUserData(null);
			if(type == 0){
				// (Object) removes the value num, not the element at index num.
				tapbutton.get(pint).remove((Object)num);
			}else if(type == 1){
				int newline, buttonnum;
				// An empty drag list means the chain was already cleared, and only the common
				// resets below run.
				if(dragbutton.get(pint).size() != 0){
					newline = pint;
					buttonnum = dragbutton.get(pint).get(0);
					if(dA.get(pint).get(buttonnum).isVisible()){
						dA.get(pint).get(buttonnum).setVisible(false);
						dA.get(pint).get(buttonnum).clearUpdateHandlers();
						dA.get(pint).get(buttonnum).setRotation(0);
						dA.get(pint).get(buttonnum).setUserData(null);
						dA.get(pint).get(buttonnum).setPosition(tA.get(pint).get(num).getX(),tA.get(pint).get(num).getY());
						dA.get(pint).get(buttonnum).setIgnoreUpdate(true);
					}
					if(dragbutton.get(pint).size() > 0){
						// Hides each segment's line, point and ring, stepping newline by 2 because
						// the chain moves two rows per entry.
						for(int i = 0 ;i  < dragbutton.get(pint).size()  ; i++){
							movelineA.get(newline).get(dragbutton.get(pint).get(i)).setVisible(false);
							movelineA.get(newline).get(dragbutton.get(pint).get(i)).setScaleX(1f);
							movelineA.get(newline).get(dragbutton.get(pint).get(i)).setRotation(0);
							movelineA.get(newline).get(dragbutton.get(pint).get(i)).setPosition(dA.get(newline).get(dragbutton.get(pint).get(i)).getX()+dA.get(newline).get(dragbutton.get(pint).get(i)).getWidth()/2,dA.get(newline).get(dragbutton.get(pint).get(i)).getY()+dA.get(newline).get(dragbutton.get(pint).get(i)).getHeight()/2 - movelineA.get(newline).get(dragbutton.get(pint).get(i)).getHeight()/2);
							movelineA.get(newline).get(dragbutton.get(pint).get(i)).setIgnoreUpdate(true);
							movepointA.get(newline).get(dragbutton.get(pint).get(i)).setVisible(false);
							movepointA.get(newline).get(dragbutton.get(pint).get(i)).setIgnoreUpdate(true);
							moveringA.get(newline).get(dragbutton.get(pint).get(i)).setVisible(false);
							moveringA.get(newline).get(dragbutton.get(pint).get(i)).setIgnoreUpdate(true);
							newline = newline + 2;
						}
						dragbutton.get(pint).clear();
					}
				}
			}
			
			maskA.get(pint).get(num).setUserData(null);
			maskA.get(pint).get(num).setIgnoreUpdate(true);
			// Unregistered only if still registered, which autoplay notes never are.
			if(scene.getTouchAreas().contains(button.get(pint).get(num))){
				scene.unregisterTouchArea(button.get(pint).get(num));
			}
			
			pointupA.get(pint).get(num).setVisible(false);
			pointdownA.get(pint).get(num).setVisible(false);
			pointupA.get(pint).get(num).setPosition(tA.get(pint).get(num).getX()+tA.get(pint).get(num).getWidth()/2-pointupA.get(pint).get(num).getWidth()/2, tA.get(pint).get(num).getY()+tA.get(pint).get(num).getHeight()/2-pointupA.get(pint).get(num).getHeight()/2);
			pointdownA.get(pint).get(num).setPosition(tA.get(pint).get(num).getX()+tA.get(pint).get(num).getWidth()/2-pointdownA.get(pint).get(num).getWidth()/2, tA.get(pint).get(num).getY()+tA.get(pint).get(num).getHeight()/2-pointdownA.get(pint).get(num).getHeight()/2);
			pointupA.get(pint).get(num).setIgnoreUpdate(true);
			pointdownA.get(pint).get(num).setIgnoreUpdate(true);
			light0A.get(pint).get(num).setVisible(false);
			light0A.get(pint).get(num).setUserData(null);
			light0A.get(pint).get(num).setPosition(tA.get(pint).get(num).getX()+tA.get(pint).get(num).getWidth()/2-light0A.get(pint).get(num).getWidth()/2, tA.get(pint).get(num).getY()+tA.get(pint).get(num).getHeight()/2-light0A.get(pint).get(num).getHeight()/2);
			light0A.get(pint).get(num).setIgnoreUpdate(true);
			light1A.get(pint).get(num).setVisible(false);
			light1A.get(pint).get(num).setUserData(null);
			light1A.get(pint).get(num).setPosition(light0A.get(pint).get(num).getX()+light0A.get(pint).get(num).getWidth()-0.01f, light0A.get(pint).get(num).getY());
			light1A.get(pint).get(num).setIgnoreUpdate(true);
		}else if(type == 2){
			// Both callers store the lowered count only after this call, so a count of 1 means the
			// hold's final hit; only then are the shared arrows, lights and extension on the first
			// row put back, and earlier hits leave them for the rest of the hold.
			if(hA.get(pint).get(num).gethitnum() == 1){
				pointupA.get(hA.get(pint).get(num).getfirstnum()).get(num).setVisible(false);
				pointdownA.get(hA.get(pint).get(num).getfirstnum()).get(num).setVisible(false);
				pointupA.get(hA.get(pint).get(num).getfirstnum()).get(num).setRotation(-50);
				pointdownA.get(hA.get(pint).get(num).getfirstnum()).get(num).setRotation(50);
				pointupA.get(hA.get(pint).get(num).getfirstnum()).get(num).setPosition(tA.get(hA.get(pint).get(num).getfirstnum()).get(num).getX()+tA.get(hA.get(pint).get(num).getfirstnum()).get(num).getWidth()/2-pointupA.get(hA.get(pint).get(num).getfirstnum()).get(num).getWidth()/2, tA.get(hA.get(pint).get(num).getfirstnum()).get(num).getY()+tA.get(hA.get(pint).get(num).getfirstnum()).get(num).getHeight()/2-pointupA.get(hA.get(pint).get(num).getfirstnum()).get(num).getHeight()/2);
				pointdownA.get(hA.get(pint).get(num).getfirstnum()).get(num).setPosition(tA.get(hA.get(pint).get(num).getfirstnum()).get(num).getX()+tA.get(hA.get(pint).get(num).getfirstnum()).get(num).getWidth()/2-pointdownA.get(hA.get(pint).get(num).getfirstnum()).get(num).getWidth()/2, tA.get(hA.get(pint).get(num).getfirstnum()).get(num).getY()+tA.get(hA.get(pint).get(num).getfirstnum()).get(num).getHeight()/2-pointdownA.get(hA.get(pint).get(num).getfirstnum()).get(num).getHeight()/2);
				pointupA.get(hA.get(pint).get(num).getfirstnum()).get(num).setIgnoreUpdate(true);
				pointdownA.get(hA.get(pint).get(num).getfirstnum()).get(num).setIgnoreUpdate(true);
				light0A.get(hA.get(pint).get(num).getfirstnum()).get(num).setVisible(false);
				light0A.get(hA.get(pint).get(num).getfirstnum()).get(num).setUserData(null);
				light0A.get(hA.get(pint).get(num).getfirstnum()).get(num).clearUpdateHandlers();
				light0A.get(hA.get(pint).get(num).getfirstnum()).get(num).setPosition(tA.get(hA.get(pint).get(num).getfirstnum()).get(num).getX()+tA.get(hA.get(pint).get(num).getfirstnum()).get(num).getWidth()/2-light0A.get(hA.get(pint).get(num).getfirstnum()).get(num).getWidth()/2, tA.get(hA.get(pint).get(num).getfirstnum()).get(num).getY()+tA.get(hA.get(pint).get(num).getfirstnum()).get(num).getHeight()/2-light0A.get(hA.get(pint).get(num).getfirstnum()).get(num).getHeight()/2);
				light0A.get(hA.get(pint).get(num).getfirstnum()).get(num).setIgnoreUpdate(true);
				light1A.get(hA.get(pint).get(num).getfirstnum()).get(num).setVisible(false);
				light1A.get(hA.get(pint).get(num).getfirstnum()).get(num).setUserData(null);
				light1A.get(hA.get(pint).get(num).getfirstnum()).get(num).setPosition(light0A.get(hA.get(pint).get(num).getfirstnum()).get(num).getX()+light0A.get(hA.get(pint).get(num).getfirstnum()).get(num).getWidth()-0.01f, light0A.get(hA.get(pint).get(num).getfirstnum()).get(num).getY());
				light1A.get(hA.get(pint).get(num).getfirstnum()).get(num).setIgnoreUpdate(true);
				extensionA.get(hA.get(pint).get(num).getfirstnum()).get(num).setVisible(false);
				extensionA.get(hA.get(pint).get(num).getfirstnum()).get(num).setScaleX(1f);
				extensionA.get(hA.get(pint).get(num).getfirstnum()).get(num).setIgnoreUpdate(true);
			}
			light1A.get(pint).get(num).setIgnoreUpdate(true);
			hA.get(pint).get(num).stopAnimation();
			hA.get(pint).get(num).setVisible(false);
			hA.get(pint).get(num).setCurrentTileIndex(0);
			hA.get(pint).get(num).setIgnoreUpdate(true);
			// (Object) removes column num by value.
			hitbutton.get(pint).remove((Object)num);
		}
		// hp is capped: hp 990 with perfectblood 20, plus 0 and hpmax 1000 becomes 1000 rather
		// than 1010.
		if(PublicData.hp + PublicData.perfectblood + PublicData.plus <= PublicData.hpmax){
			PublicData.hp =  PublicData.hp +  PublicData.perfectblood + PublicData.plus ;
		}else{
			PublicData.hp = PublicData.hpmax;
		}
		PublicData.perfect++;
		
	}

	/**
	 * GREAT
	 * @param type TAP=0,DRAG=1,TREM=2
	 * @param line 轨道
	 * @param num 按钮号
	 */
	protected static void great(final int type, final int line, final int num) {

		maskA.get(line).get(num).setIgnoreUpdate(false);
		/************* 触摸区域 *************************/
		if (type == 1) {
			// Drag: the button moves to the target cell at line + 2, in the column held at
			// dragbutton index 1.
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
			// Both branches centre dA on the button; the effect and text below are placed from dA.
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

			// For drags the lights, arrows and mask follow the button to the target cell.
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
		// The score is held at 999999999: once there it is not added to, and a gain that would
		// pass it stops at it.
		if (PublicData.score >= 999999999) {
			PublicData.score = 999999999;
		} else {
			// With combo 5 after the rise, greattscore 8 and scorefix 2, the hit adds 5 × 10 = 50.
			PublicData.score = Math.min(999999999, PublicData.score + PublicData.combo * (PublicData.greattscore + PublicData.scorefix));
		}
		// 更改最高连击number值
		if (PublicData.combo > PublicData.maxcombo) {
			PublicData.maxcombo = PublicData.combo;
		}
		/*************** GREAT动画 ********************/
		greatA.get(line).get(num).setIgnoreUpdate(false);
		// Same 50 ms one-shot effect as perfect, using the great sprite.
		greatA.get(line).get(num)
				.setPosition(
						dA.get(line).get(num).getX()
								+ dA.get(line).get(num).getWidth() / 2
								- greatA.get(line).get(num).getWidth() / 2,
						dA.get(line).get(num).getY()
								+ dA.get(line).get(num).getHeight() / 2
								- greatA.get(line).get(num).getHeight() / 2);
		greatA.get(line).get(num).setVisible(true);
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
		// Same nine-digit padding as in perfect.
		for (int i = 0; i < 10; i++) {
			if (i > scorestring.length()) {
				scorestring = "0" + scorestring;
			}
		}
		scoretext.reset();
		scoretext.setColor(0, 0, 0);
		scoretext.setText(scorestring);
		scoretext.setPosition(829 - scoretext.getWidth(), 215);

		/***************** 文字跳动提示 *********************/
		hittext.get(line).get(num).setIgnoreUpdate(false);
		hittext.get(line).get(num).reset();
		hittext.get(line).get(num).setText("GREAT");
		// GREAT fades in to (0, 0.68, 1) while growing from 0 to 1 in 0.5 s, then fades out in 0.5
		// s.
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
			// Same combo display as perfect: from the second hit, with a grow effect on every
			// 50th.
			combotext.get(line).get(num).reset();
			combotext.get(line).get(num).setText("COMBO " + String.valueOf(PublicData.combo));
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
		// The button returns to its stored spot before the cell is reused.
		button.get(line)
				.get(num)
				.setPosition(
						button.get(line).get(num).getXlucation(),
						button.get(line).get(num).getYlucation());
		// 标记，点
		maskA.get(line).get(num).setVisible(false);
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
			button.get(line).get(num).setUserData(null);// 用户数据清除
			// (Object) below removes the column by value.
			if (type == 0) {
				tapbutton.get(line).remove((Object) num);// 列表移除
			} else if (type == 1 && dragbutton.get(line).size() != 0) {
				// 恢复数据
				int newline = line;
				// 恢复点，线，圈
				int buttonnum = dragbutton.get(line).get(0);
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
					// Steps two rows per dragbutton entry, as in perfect.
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
					dragbutton.get(line).clear();
				}
			}
			maskA.get(line).get(num).setUserData(null);// 用户数据清除
			maskA.get(line).get(num).setIgnoreUpdate(true);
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
				// Runs only for the hold's final hit, when the count still reads 1.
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
			light1A.get(line).get(num).setIgnoreUpdate(true);
			hA.get(line).get(num).stopAnimation();// 停止
			hA.get(line).get(num).setVisible(false);// 隐藏
			hA.get(line).get(num).setCurrentTileIndex(0);
			hA.get(line).get(num).setIgnoreUpdate(true);
			// (Object) removes column num by value.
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

	/**
	 * Same steps as perfect and great, with goodscore, goodblood and the good effect; the combo
	 * text starts 10 px below dA's top instead of 7.
	 */
	protected static void good(int type,int pint,int num){
		
				maskA.get(pint).get(num).setIgnoreUpdate(false);
				
		
					
					// Drag: the button moves to the target cell two rows on, in the column held at
					// dragbutton index 1.
					if(type==1){
						button.get(pint).get(num).setPosition(
								tA.get(pint+2).get(dragbutton.get(pint).get(1)).getX()+((tA.get(pint+2).get(dragbutton.get(pint).get(1)).getWidth()/2f))-button.get(pint).get(num).getWidth()/2f,
								tA.get(pint+2).get(dragbutton.get(pint).get(1)).getY()+((tA.get(pint+2).get(dragbutton.get(pint).get(1)).getHeight()/2f))-button.get(pint).get(num).getHeight()/2f);
						

						dA.get(pint).get(num).setPosition(button.get(pint).get(num).getX()+button.get(pint).get(num).getWidth()/2f-dA.get(pint).get(num).getWidth()/2f, 
								button.get(pint).get(num).getY()+button.get(pint).get(num).getHeight()/2f-dA.get(pint).get(num).getHeight()/2f);

						
						light0A.get(pint).get(num).setPosition(button.get(pint).get(num).getX()+button.get(pint).get(num).getWidth()/2f-light0A.get(pint).get(num).getWidth(), 
								button.get(pint).get(num).getY()+button.get(pint).get(num).getHeight()/2f-light0A.get(pint).get(num).getHeight()/2f);
						
						light1A.get(pint).get(num).setPosition(light0A.get(pint).get(num).getX()+light0A.get(pint).get(num).getWidth()-0.01f, 
								light0A.get(pint).get(num).getY());

						
						pointupA.get(pint).get(num).setPosition(button.get(pint).get(num).getX()+button.get(pint).get(num).getWidth()/2f-pointupA.get(pint).get(num).getWidth()/2f, 
								button.get(pint).get(num).getY()+button.get(pint).get(num).getHeight()/2f-pointupA.get(pint).get(num).getHeight()/2f);
						
						pointdownA.get(pint).get(num).setPosition(button.get(pint).get(num).getX()+button.get(pint).get(num).getWidth()/2f-pointdownA.get(pint).get(num).getWidth()/2f, 
								button.get(pint).get(num).getY()+button.get(pint).get(num).getHeight()/2f-pointdownA.get(pint).get(num).getHeight()/2f);
						
						maskA.get(pint).get(num).setPosition(button.get(pint).get(num).getX()+button.get(pint).get(num).getWidth()/2f-maskA.get(pint).get(num).getWidth()/2f, 
								button.get(pint).get(num).getY()+button.get(pint).get(num).getHeight()/2f-maskA.get(pint).get(num).getHeight()/2f);
						
					}else{
						
						// Taps and holds only need dA on the button, for placing the effect and
						// text.
						button.get(pint).get(num).resetlucation();
						
						dA.get(pint).get(num).setPosition(button.get(pint).get(num).getX()+button.get(pint).get(num).getWidth()/2f-dA.get(pint).get(num).getWidth()/2f, 
								button.get(pint).get(num).getY()+button.get(pint).get(num).getHeight()/2f-dA.get(pint).get(num).getHeight()/2f);
						
						maskA.get(pint).get(num).setPosition(button.get(pint).get(num).getX()+button.get(pint).get(num).getWidth()/2f-maskA.get(pint).get(num).getWidth()/2f, 
								button.get(pint).get(num).getY()+button.get(pint).get(num).getHeight()/2f-maskA.get(pint).get(num).getHeight()/2f);
						
						
					}
					
					
					
					//good动画区
					
					
					
					PublicData.combo++;
					// combo goes up first, so this hit scores with the new combo. For example,
					// combo 3, goodscore 6 and scorefix 3 add 3 × 9 = 27. Once score has reached
					// 999999999 it is held there instead of being added to, and a gain stops at it.
					if(PublicData.score>=999999999)PublicData.score=999999999;
					else PublicData.score=Math.min(999999999,PublicData.score+PublicData.combo*(PublicData.goodscore+PublicData.scorefix));
					if(PublicData.combo>PublicData.maxcombo)PublicData.maxcombo=PublicData.combo;
					// The good effect plays once at 50 ms per frame from dA's position and parks
					// on the tA cell.
					goodA.get(pint).get(num).setIgnoreUpdate(false);
					goodA.get(pint).get(num).setPosition(dA.get(pint).get(num).getX()+dA.get(pint).get(num).getWidth()/2f-goodA.get(pint).get(num).getWidth()/2f, 
									dA.get(pint).get(num).getY()+dA.get(pint).get(num).getHeight()/2f-goodA.get(pint).get(num).getHeight()/2f);
					goodA.get(pint).get(num).setVisible(true);
					goodA.get(pint).get(num).animate(50, false, new AnimatedSprite.IAnimationListener() {
						
						@Override
						public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
							goodA.get(pint).get(num).setVisible(false);
							goodA.get(pint).get(num).setCurrentTileIndex(0);
							
							goodA.get(pint).get(num).setPosition(
									tA.get(pint).get(num).getX()+
									(tA.get(pint).get(num).getWidth())/2f-goodA.get(pint).get(num).getWidth()/2f,
									tA.get(pint).get(num).getY()+
									(tA.get(pint).get(num).getHeight()/2f)-goodA.get(pint).get(num).getHeight()/2f);
							
							
							
							
							goodA.get(pint).get(num).setIgnoreUpdate(true);
						}
					});

						// Same nine-digit padding as in perfect: 72 becomes 000000072.
						scorestring=String.valueOf(PublicData.score);
						for(int i=0;i<10;i++){
							if(i>scorestring.length()){
								scorestring="0"+scorestring;
							}
						}
						scoretext.reset();
						scoretext.setColor(0,0,0);
						scoretext.setText(scorestring);
						scoretext.setPosition(829-scoretext.getWidth(), 215);
						
						
						hittext.get(pint).get(num).setIgnoreUpdate(false);
						hittext.get(pint).get(num).reset();
						hittext.get(pint).get(num).setText("GOOD");
						// GOOD fades in to (0, 1, 0.68) while growing from 0 to 1 in 0.5 s, then
						// fades out.
						hittext.get(pint).get(num).setColor(0,0,0,0);
						hittext.get(pint).get(num).setPosition(dA.get(pint).get(num).getX()+(dA.get(pint).get(num).getWidth()/2f)-hittext.get(pint).get(num).getWidth()/2f, 
								dA.get(pint).get(num).getY()+(dA.get(pint).get(num).getHeight()/2f)-hittext.get(pint).get(num).getHeight()/2f);
						hittext.get(pint).get(num).setVisible(true);
						hittext.get(pint).get(num).registerEntityModifier(
						new SequenceEntityModifier(
						new IEntityModifier.IEntityModifierListener(){

									@Override
									public void onModifierStarted(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
										
									}

									@Override
									public void onModifierFinished(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
										
										hittext.get(pint).get(num).setVisible(false);
										hittext.get(pint).get(num).setPosition(
												tA.get(pint).get(num).getX()+
												(tA.get(pint).get(num).getWidth()/2f)-hittext.get(pint).get(num).getWidth()/2f,
												tA.get(pint).get(num).getY()+
												(tA.get(pint).get(num).getHeight()/2f)-hittext.get(pint).get(num).getHeight()/2f);
										hittext.get(pint).get(num).setIgnoreUpdate(true);

									}}
						,
						new ParallelEntityModifier(new ColorModifier(0.5f, 0, 0,0,1, 0, 0.68f,EaseCubicOut.getInstance()),
	                            new AlphaModifier(0.5f,  0,1,EaseCubicOut.getInstance()),
	                            new ScaleModifier(0.5f,  0,1,EaseCubicOut.getInstance())
	                    ),
	                    new ParallelEntityModifier(new ColorModifier(0.5f, 0, 0,1,0, 0.68f, 0,EaseCubicIn.getInstance()),
	                            new AlphaModifier(0.5f, 1, 0,EaseCubicIn.getInstance())
	                    )
	                    ));
						
								// Combo text from the second hit in a row; every 50th grows to 4
								// times size, others rise 14 px and then 13 more.
								if(PublicData.combo>=2)
								{
									combotext.get(pint).get(num).reset();
									combotext.get(pint).get(num).setText("COMBO "+String.valueOf(PublicData.combo));
									combotext.get(pint).get(num).setScaleCenter(combotext.get(pint).get(num).getWidth()/2f, combotext.get(pint).get(num).getHeight()/2f);
									combotext.get(pint).get(num).setColor(0,0,0,0);
									combotext.get(pint).get(num).setPosition(
											dA.get(pint).get(num).getX()+(dA.get(pint).get(num).getWidth()/2f)-combotext.get(pint).get(num).getWidth()/2f, 
											dA.get(pint).get(num).getY()+10);
									
									combotext.get(pint).get(num).setIgnoreUpdate(false);
									combotext.get(pint).get(num).setVisible(true);
									if(PublicData.combo%50==0){
										combotext.get(pint).get(num).registerEntityModifier(
												new SequenceEntityModifier(
												new IEntityModifier.IEntityModifierListener(){

															@Override
															public void onModifierStarted(
																	IModifier<IEntity> pModifier,
																	IEntity pItem) {
																
															}

															@Override
															public void onModifierFinished(
																	IModifier<IEntity> pModifier,
																	IEntity pItem) {
																
																combotext.get(pint).get(num).setVisible(false);
																
																combotext.get(pint).get(num).setIgnoreUpdate(true);

															}}
												,
												new ParallelEntityModifier(new ColorModifier(0.5f, 0, 1,0,0.5f, 0, 0,EaseCircularOut.getInstance()),
							                            new AlphaModifier(0.5f,  0,1,EaseCircularOut.getInstance()),
							                            new ScaleModifier(0.5f,  0,2,EaseCircularOut.getInstance())
							                    ),
							                    new ParallelEntityModifier(new ColorModifier(0.5f, 1, 0,0.5f,0, 0,0,EaseCircularIn.getInstance()),
							                            new AlphaModifier(0.5f, 1, 0,EaseCircularIn.getInstance()),
							                            new ScaleModifier(0.5f, 2, 4,EaseCircularIn.getInstance())
							                    )
							                    ));
									}
									else{
										combotext.get(pint).get(num).registerEntityModifier(
												new SequenceEntityModifier(
												new IEntityModifier.IEntityModifierListener(){

															@Override
															public void onModifierStarted(
																	IModifier<IEntity> pModifier,
																	IEntity pItem) {
																
															}

															@Override
															public void onModifierFinished(
																	IModifier<IEntity> pModifier,
																	IEntity pItem) {
																
																combotext.get(pint).get(num).setVisible(false);
																
																combotext.get(pint).get(num).setIgnoreUpdate(true);

															}}
												,
												new ParallelEntityModifier(new ColorModifier(0.5f, 0, 1,0,0.5f, 0, 0,EaseCircularOut.getInstance()),
							                            new AlphaModifier(0.5f,  0,1,EaseCircularOut.getInstance()),
							                            new MoveYModifier(0.5f,  combotext.get(pint).get(num).getY(),combotext.get(pint).get(num).getY()-14,EaseCircularOut.getInstance())
							                    ),
							                    new ParallelEntityModifier(new ColorModifier(0.5f, 1, 0,0.5f,0, 0,0,EaseCircularIn.getInstance()),
							                            new AlphaModifier(0.5f, 1, 0,EaseCircularIn.getInstance()),
							                            new MoveYModifier(0.5f, combotext.get(pint).get(num).getY()-14,combotext.get(pint).get(num).getY()-27,EaseCircularIn.getInstance())
							                    )
							                    ));
									}
								}
								
								
								// The button returns to its stored spot and the mask is parked on
								// the tA cell.
								button.get(pint).get(num).resetlucation();
								button.get(pint).get(num).setPosition(button.get(pint).get(num).getXlucation(),button.get(pint).get(num).getYlucation());
								maskA.get(pint).get(num).clearEntityModifiers();
								maskA.get(pint).get(num).setVisible(false);
								maskA.get(pint).get(num).setPosition(tA.get(pint).get(num).getX()+(tA.get(pint).get(num).getWidth()/2f)-maskA.get(pint).get(num).getWidth()/2f, 
										tA.get(pint).get(num).getY()+(tA.get(pint).get(num).getHeight()/2f)-maskA.get(pint).get(num).getHeight()/2f);
								maskA.get(pint).get(num).setColor(1, 1, 1, 1);

								// Tap and drag clean-up; holds follow below.
								if(type!=2){
								
									button.get(pint).get(num).setUserData(null);
									//回收点归零
									 if(type==0){
											// (Integer) removes the column value, not index num.
											tapbutton.get(pint).remove((Integer)num);
									 }
									 else if(type==1){
										 if(dragbutton.get(pint).size()!=0){
											 int newline = pint;
											 int buttonnum=dragbutton.get(pint).get(0);
											 
										if(dA.get(pint).get(buttonnum).isVisible()){
										dA.get(pint).get(buttonnum).setVisible(false);
										dA.get(pint).get(buttonnum).clearUpdateHandlers();
										dA.get(pint).get(buttonnum).setRotation(0);
										dA.get(pint).get(buttonnum).setUserData(null);
										dA.get(pint).get(buttonnum).setPosition(tA.get(pint).get(num).getX(),tA.get(pint).get(num).getY());
										dA.get(pint).get(buttonnum).setIgnoreUpdate(true);
										}
										
										if(dragbutton.get(pint).size()>0)
										{
											// 每个滑动音符占用间隔为2的机台
											for(int i=0;i<dragbutton.get(pint).size();i++){
												
												movelineA.get(newline).get(dragbutton.get(pint).get(i)).setVisible(false);
												movelineA.get(newline).get(dragbutton.get(pint).get(i)).setScaleX(1.0f);
												movelineA.get(newline).get(dragbutton.get(pint).get(i)).setRotation(0);
												movelineA.get(newline).get(dragbutton.get(pint).get(i)).setPosition(
														dA.get(newline).get(dragbutton.get(pint).get(i)).getX()+
														dA.get(newline).get(dragbutton.get(pint).get(i)).getWidth()/2f,
														dA.get(newline).get(dragbutton.get(pint).get(i)).getY()+
														(dA.get(newline).get(dragbutton.get(pint).get(i)).getHeight()/2f)-
														movelineA.get(newline).get(dragbutton.get(pint).get(i)).getHeight()/2f);
												movelineA.get(newline).get(dragbutton.get(pint).get(i)).setIgnoreUpdate(true);

												
												movepointA.get(newline).get(dragbutton.get(pint).get(i)).setVisible(false);
												movepointA.get(newline).get(dragbutton.get(pint).get(i)).setIgnoreUpdate(true);
												moveringA.get(newline).get(dragbutton.get(pint).get(i)).setVisible(false);
												moveringA.get(newline).get(dragbutton.get(pint).get(i)).setIgnoreUpdate(true);
												newline=newline+2;
												
											}
											dragbutton.get(pint).clear();
										}
										}
									}
									
									maskA.get(pint).get(num).setUserData(null);
									maskA.get(pint).get(num).setIgnoreUpdate(true);
									// Unregistered only if still registered.
									if(scene.getTouchAreas().contains(button.get(pint).get(num)))scene.unregisterTouchArea(button.get(pint).get(num));

										//txpointup
										pointupA.get(pint).get(num).setVisible(false);
										pointdownA.get(pint).get(num).setVisible(false);
										  
										pointupA.get(pint).get(num).setPosition(tA.get(pint).get(num).getX()+tA.get(pint).get(num).getWidth()/2f-pointupA.get(pint).get(num).getWidth()/2f, tA.get(pint).get(num).getY()+tA.get(pint).get(num).getHeight()/2f-pointupA.get(pint).get(num).getHeight()/2f);
										pointdownA.get(pint).get(num).setPosition(tA.get(pint).get(num).getX()+tA.get(pint).get(num).getWidth()/2f-pointdownA.get(pint).get(num).getWidth()/2f, tA.get(pint).get(num).getY()+tA.get(pint).get(num).getHeight()/2f-pointdownA.get(pint).get(num).getHeight()/2f);
										  
										pointupA.get(pint).get(num).setIgnoreUpdate(true);
										pointdownA.get(pint).get(num).setIgnoreUpdate(true);


										//txlight0
										light0A.get(pint).get(num).setVisible(false);
										
										light0A.get(pint).get(num).setUserData(null);
										  
										light0A.get(pint).get(num).setPosition(tA.get(pint).get(num).getX()+tA.get(pint).get(num).getWidth()/2f-light0A.get(pint).get(num).getWidth()/2f, 
												tA.get(pint).get(num).getY()+tA.get(pint).get(num).getHeight()/2f-light0A.get(pint).get(num).getHeight()/2f);
										  
										light0A.get(pint).get(num).setIgnoreUpdate(true);

										//txlight1
										light1A.get(pint).get(num).setVisible(false);
										light1A.get(pint).get(num).setUserData(null);
										  
										light1A.get(pint).get(num).setPosition(light0A.get(pint).get(num).getX()+light0A.get(pint).get(num).getWidth()-0.01f, 
												light0A.get(pint).get(num).getY());
										  
										light1A.get(pint).get(num).setIgnoreUpdate(true);
										

										
								}
								else if(type==2){
									// The count still reads 1 only on the hold's final hit, when
									// the shared first-row sprites are put back.
									if(hA.get(pint).get(num).gethitnum()==1){
										pointupA.get(hA.get(pint).get(num).getfirstnum()).get(num).setVisible(false);
										pointdownA.get(hA.get(pint).get(num).getfirstnum()).get(num).setVisible(false);
										pointupA.get(hA.get(pint).get(num).getfirstnum()).get(num).setRotation(-50);
										pointdownA.get(hA.get(pint).get(num).getfirstnum()).get(num).setRotation(50);
										
										pointupA.get(hA.get(pint).get(num).getfirstnum()).get(num).setPosition(
												tA.get(hA.get(pint).get(num).getfirstnum()).get(num).getX()+tA.get(hA.get(pint).get(num).getfirstnum()).get(num).getWidth()/2f-pointupA.get(hA.get(pint).get(num).getfirstnum()).get(num).getWidth()/2f, 
												tA.get(hA.get(pint).get(num).getfirstnum()).get(num).getY()+tA.get(hA.get(pint).get(num).getfirstnum()).get(num).getHeight()/2f-pointupA.get(hA.get(pint).get(num).getfirstnum()).get(num).getHeight()/2f);
										
										pointdownA.get(hA.get(pint).get(num).getfirstnum()).get(num).setPosition(
												tA.get(hA.get(pint).get(num).getfirstnum()).get(num).getX()+tA.get(hA.get(pint).get(num).getfirstnum()).get(num).getWidth()/2f-pointdownA.get(hA.get(pint).get(num).getfirstnum()).get(num).getWidth()/2f, 
												tA.get(hA.get(pint).get(num).getfirstnum()).get(num).getY()+tA.get(hA.get(pint).get(num).getfirstnum()).get(num).getHeight()/2f-pointdownA.get(hA.get(pint).get(num).getfirstnum()).get(num).getHeight()/2f);
										
										pointupA.get(hA.get(pint).get(num).getfirstnum()).get(num).setIgnoreUpdate(true);
										pointdownA.get(hA.get(pint).get(num).getfirstnum()).get(num).setIgnoreUpdate(true);
										
										
										light0A.get(hA.get(pint).get(num).getfirstnum()).get(num).setVisible(false);
										
										light0A.get(hA.get(pint).get(num).getfirstnum()).get(num).setUserData(null);
										  
										light0A.get(hA.get(pint).get(num).getfirstnum()).get(num).clearUpdateHandlers();
										
										light0A.get(hA.get(pint).get(num).getfirstnum()).get(num).setPosition(
												tA.get(hA.get(pint).get(num).getfirstnum()).get(num).getX()+tA.get(hA.get(pint).get(num).getfirstnum()).get(num).getWidth()/2f-light0A.get(hA.get(pint).get(num).getfirstnum()).get(num).getWidth()/2f, 
												tA.get(hA.get(pint).get(num).getfirstnum()).get(num).getY()+tA.get(hA.get(pint).get(num).getfirstnum()).get(num).getHeight()/2f-light0A.get(hA.get(pint).get(num).getfirstnum()).get(num).getHeight()/2f);
										  
										light0A.get(hA.get(pint).get(num).getfirstnum()).get(num).setIgnoreUpdate(true);

										//txlight1
										light1A.get(hA.get(pint).get(num).getfirstnum()).get(num).setVisible(false);
										light1A.get(hA.get(pint).get(num).getfirstnum()).get(num).setUserData(null);
										  
										light1A.get(hA.get(pint).get(num).getfirstnum()).get(num).setPosition(
												light0A.get(hA.get(pint).get(num).getfirstnum()).get(num).getX()+light0A.get(hA.get(pint).get(num).getfirstnum()).get(num).getWidth()-0.01f, 
												light0A.get(hA.get(pint).get(num).getfirstnum()).get(num).getY());
										  
										light1A.get(hA.get(pint).get(num).getfirstnum()).get(num).setIgnoreUpdate(true);
										
										extensionA.get(hA.get(pint).get(num).getfirstnum()).get(num).setVisible(false);
										extensionA.get(hA.get(pint).get(num).getfirstnum()).get(num).setScaleX(1.0f);
										extensionA.get(hA.get(pint).get(num).getfirstnum()).get(num).setIgnoreUpdate(true);

										
										
									}
									light1A.get(pint).get(num).setIgnoreUpdate(true);
									hA.get(pint).get(num).stopAnimation();
									hA.get(pint).get(num).setVisible(false);
									hA.get(pint).get(num).setCurrentTileIndex(0);
									hA.get(pint).get(num).setIgnoreUpdate(true);

									// (Integer) removes column num by value.
									hitbutton.get(pint).remove((Integer)num);
								}
								 // hp is capped at hpmax, as in perfect and great.
								 if(PublicData.hp+PublicData.goodblood+PublicData.plus<=PublicData.hpmax){
									 PublicData.hp+=PublicData.goodblood+PublicData.plus;
								 }
								 else{
									 PublicData.hp=PublicData.hpmax;
								 }
								// good counts the hit but, unlike bad and miss, keeps the combo.
								PublicData.good++;
								
				
	}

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
		// Drag: the button moves to the target cell two rows on, in the column held at dragbutton
		// index 1, and the other sprites follow it.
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
		badA.get(pint)
				.get(num)
				.setPosition(
						dA.get(pint).get(num).getX()
								+ dA.get(pint).get(num).getWidth() / 2
								- badA.get(pint).get(num).getWidth() / 2,
						dA.get(pint).get(num).getY()
								+ dA.get(pint).get(num).getHeight() / 2
								- badA.get(pint).get(num).getHeight() / 2);
		// The bad effect plays once at 50 ms per frame and parks on the tA cell when it ends.
		badA.get(pint).get(num).setVisible(true);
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
		hittext.get(pint).get(num).reset();
		// BAD fades in to red while growing from 0 to 1 in 0.5 s, then fades out; no combo text is
		// shown.
		hittext.get(pint).get(num).setText("BAD");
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
		// The button returns to its stored spot, as in the other judges.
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
		maskA.get(pint).get(num).setColor(1, 1, 1, 1);
		// Tap and drag clean-up; holds follow in the last branch.
		if(type != 2){
			// 取消Cache
			button.get(pint).get(num).setUserData(null);
			if (type == 0) {
				// 移除已按下的Tap
				tapbutton.get(pint).remove((Integer) num);
			} else if (type == 1) {
				// 复位Drag并清空dragbutton
				if (dragbutton.get(pint).size() != 0) {
					int newline = pint;
					int buttonnum = dragbutton.get(pint).get(0);
					// dA is reset only if it still shows, so a chain already hidden is not
					// touched.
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
						// Steps two rows per dragbutton entry, start then target.
						for (int i = 0; i < dragbutton.get(pint).size(); i++) {
							movelineA.get(newline)
									.get(dragbutton.get(pint).get(i))
									.setVisible(false);
							movelineA.get(newline)
									.get(dragbutton.get(pint).get(i)).setScaleX(1);
							movelineA.get(newline)
							.get(dragbutton.get(pint).get(i)).setRotation(0);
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
							newline += 2;
						}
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
			// Runs only for the hold's final hit, when the count still reads 1.
			if(hA.get(pint).get(num).gethitnum() == 1){
				// 取消提示
				pointupA.get(hA.get(pint).get(num).getfirstnum()).get(num).setVisible(false);
				pointdownA.get(hA.get(pint).get(num).getfirstnum()).get(num).setVisible(false);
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
			// hp 30 with badblood 50 goes to 0 and, outside debug and autoplay, ends the play;
			// unlike miss, the first hp icon is not hidden here.
			PublicData.hp -= PublicData.badblood;
		} else {
			PublicData.hp = 0;
			if(PublicData.debug == false && PublicData.autoplay == false){
				PublicData.gameover = true;
				canshowmenu = false;
				// As in miss, the handler lists are cleared in a task queued on the update thread.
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
		// A bad breaks the combo just as a miss does.
		PublicData.combo = 0;
		PublicData.bad++;
	}

}
