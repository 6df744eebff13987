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
 * All state is static and shared, so qishi and hitcuowei carry over from one onloadtap call to the
 * next and decide where the following tap may go.
 */
public class PlayUpdate extends RNGamePlayActivity {
	private static final Random random = new Random();
	private static int beat = 0;
	private static int hitcuowei=-1;//自动游戏容错机制
	private static int qishi=random.nextInt(5);//自动游戏启示位
	/**
	 * Outer lists are indexed by pint and inner lists by column; the bound checks on qishi keep
	 * columns in the range 0 to 4.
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
	protected static ArrayList<ArrayList<Sprite>> moveringA = new ArrayList<ArrayList<Sprite>>();

	/**
	 * Places one tap at column qishi on row pint. A buttonnum of -1 moves qishi from its last
	 * value by a random choice; any other value is used as the column directly.
	 */
	static void onloadtap(int type, final int pint, int buttonnum) {
		if(buttonnum==-1){
			int num=random.nextInt(3);
			// ppint is the previous row, wrapping 0 to 15, so tapbutton must hold at least 16
			// rows.
			int ppint=pint-1;
			if(ppint==-1){
				ppint=15;
			}
        // num 0 tries qishi-1 first, then qishi+1; num 1 tries staying put, then +1, then -1; num
        // 2 tries +1, then -1. If every option is rejected, a jump of +2, -2, -3, +3, -4, +4 is
        // tried in that order, and if none fits qishi stays where it is.
        if(num==0){
            // A step is rejected if it lands on hitcuowei (ignored for type 3) or leaves 0..4, if
            // a drag sits at qishi-1, qishi or qishi+1 on this row or at qishi on the previous
            // row, or if a move ring is visible at the old or new column on this or the previous
            // row. The range test has to come before the moveringA lookups, because
            // short-circuiting is what keeps get(-1) and get(5) from running.
            if(type!=3&&qishi-1==hitcuowei||qishi-1<0||dragbutton.get(pint).contains(qishi-1)||dragbutton.get(pint).contains(qishi+1)||dragbutton.get(pint).contains(qishi)||pint-1>=0&&dragbutton.get(pint-1).contains(qishi)||pint-1>=0&&(moveringA.get(pint-1).get(qishi-1).isVisible()||moveringA.get(pint-1).get(qishi).isVisible())||moveringA.get(pint).get(qishi-1).isVisible()||moveringA.get(pint).get(qishi).isVisible()){
                if(type!=3&&qishi+1==hitcuowei||qishi+1>4||dragbutton.get(pint).contains(qishi-1)||dragbutton.get(pint).contains(qishi+1)||dragbutton.get(pint).contains(qishi)||pint-1>=0&&dragbutton.get(pint-1).contains(qishi)||pint-1>=0&&(moveringA.get(pint-1).get(qishi+1).isVisible()||moveringA.get(pint-1).get(qishi).isVisible())||moveringA.get(pint).get(qishi+1).isVisible()||moveringA.get(pint).get(qishi).isVisible()){
                    // Each jump checks the target column and its neighbour toward the current
                    // column for visible move rings, and the old column for a drag on the previous
                    // row.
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
                    qishi++;
                }
            }else{
                qishi--;
            }
        }else if(num==1){
            // Staying on the same column is only allowed for type 0, and only if the previous row
            // did not already place a tap there.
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
            // Same rejection rules as in the other branches, with +1 preferred.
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
			qishi=buttonnum;
		}

		// Type 1 sets hitcuowei only when it is unset (-1), type 0 clears it, and type 3 always
		// overwrites it; other types leave it unchanged.
		if (type == 1&&hitcuowei==-1) {
			hitcuowei=qishi;
		} else if(type == 0){
			hitcuowei=-1;
		}else if(type == 3){
			hitcuowei=qishi;
		}

		// Records the column for this row; the num 1 branch of a later call reads it through
		// ppint.
		tapbutton.get(pint).add(qishi);
		// Copied into a final local because the fade listener runs later, after further calls may
		// have changed the static qishi.
		final int p = qishi;
		if(PublicData.buttoncheck){
			System.out.println(qishi);
		}
		// The pointers, mask, light sprites and dA are all centred on tA for the chosen column.
		pointupA.get(pint).get(qishi).setIgnoreUpdate(false);
		pointupA.get(pint).get(qishi).setIgnoreUpdate(false);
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

		// Clearing earlier modifiers and resetting colour keeps a reused mask from running two
		// fades at once.
		maskA.get(pint).get(qishi).setIgnoreUpdate(false);
		maskA.get(pint).get(qishi).setUserData(null);
		maskA.get(pint).get(qishi).clearEntityModifiers();
		maskA.get(pint).get(qishi).setColor(1, 1, 1, 1);
		maskA.get(pint).get(qishi).setPosition(
						tA.get(pint).get(qishi).getX()
								+ tA.get(pint).get(qishi).getWidth() / 2
								- maskA.get(pint).get(qishi).getWidth() / 2,
						tA.get(pint).get(qishi).getY()
								+ dA.get(pint).get(qishi).getHeight() / 2
								- maskA.get(pint).get(qishi).getHeight() / 2);

		maskA.get(pint).get(qishi).setVisible(true);
		// Over 0.25 s the mask shifts from white to green while fading from opaque to transparent;
		// when that finishes the tap becomes hittable.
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
								// The contains check keeps the button from being registered twice
								// when the same cell is reused; under autoplay the button is not
								// registered at all.
								if (!PublicData.autoplay&&!scene.getTouchAreas().contains(
										button.get(pint).get(p))) {
									scene.registerTouchArea(button
											.get(pint).get(p));
								}
							}
						},
						new ParallelEntityModifier(new ColorModifier(0.25f, 1,
								0, 1, 0, 1, 0), new AlphaModifier(0.25f, 1, 0))));

		tA.get(pint).get(qishi).setIgnoreUpdate(false);
		tA.get(pint).get(qishi).setVisible(true);
		dA.get(pint).get(qishi).setIgnoreUpdate(false);
		dA.get(pint).get(qishi).setPosition(
						tA.get(pint).get(qishi).getX()
								+ tA.get(pint).get(qishi).getWidth() / 2
								- dA.get(pint).get(qishi).getWidth() / 2,
						tA.get(pint).get(qishi).getY()
								+ tA.get(pint).get(qishi).getHeight() / 2
								- dA.get(pint).get(qishi).getHeight() / 2);
		// dA is positioned here but then stops updating.
		dA.get(pint).get(qishi).setIgnoreUpdate(true);
		// duration of one of the 40 animation frames, in milliseconds
		final long singleframeeffectduration = (long) (60f / PublicData.beat * 2 * 1000f / 25);

		// With PublicData.beat at 120, each frame lasts 60/120*2*1000/25 = 40 ms, so frames 0 to
		// 39 take 1600 ms and the animation does not loop.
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
		// Inside this handler p is the row and n the column, unlike the outer p, which holds the
		// column.
		tA.get(pint).get(qishi).registerUpdateHandler(new IUpdateHandler() {
			final int p = pint;
			final int n = qishi;
			float location = 0;

			public void onUpdate(float pSecondsElapsed) {
				// The pointers show only while the centre of light0 or light1 lies within tA's
				// horizontal span; light0 is tested first and takes precedence.
				if (light0.isVisible() && light0.getX() + light0.getWidth() / 2 >= tA.get(p).get(n).getX() && light0.getX()+light0.getWidth() / 2 <= tA.get(p).get(n).getX()
						+ tA.get(p).get(n).getWidth()) {
					pointupA.get(p).get(n).setIgnoreUpdate(false);
					pointupA.get(p).get(n).setVisible(true);
					pointdownA.get(p).get(n).setIgnoreUpdate(false);
					pointdownA.get(p).get(n).setVisible(true);
					// location is measured from pointupA's position before it is moved this frame,
					// so it holds last frame's horizontal distance between pointer and tA centre.
					location = tA.get(p).get(n).getX()
							+ tA.get(p).get(n).getWidth()
							/ 2
							- (pointupA.get(p).get(n).getX() + pointupA.get(p)
									.get(n).getWidth() / 2);
					// The vertical offset grows as 20*|location|/39: at |location| 39 the pointers
					// sit 20 units further in, at 19.5 they sit 10 units in.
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
					pointupA.get(p).get(n).setVisible(false);
					pointdownA.get(p).get(n).setVisible(false);
					// The parked spot is 39 units left of tA's centre, so the first frame in range
					// sees location 39 and applies the full 20-unit offset.
					pointupA.get(p).get(n).setPosition(tA.get(p).get(n).getX()+tA.get(p).get(n).getWidth()/2-pointupA.get(p).get(n).getWidth()/2-39,
							light0A.get(p).get(n).getY()-pointupA.get(p).get(n).getHeight()/2+39);
					pointdownA.get(p).get(n).setPosition(tA.get(p).get(n).getX()+tA.get(p).get(n).getWidth()/2-pointdownA.get(p).get(n).getWidth()/2-39,
							light0A.get(p).get(n).getY()+light0A.get(p).get(n).getHeight()-pointdownA.get(p).get(n).getHeight()/2-39);
					pointupA.get(p).get(n).setIgnoreUpdate(true);
					pointdownA.get(p).get(n).setIgnoreUpdate(true);
				}
				if(PublicData.autoplay){
					// Autoplay scores the tap once a light's centre is within 10 units either side
					// of tA's centre.
					if((light0.getX() + light0.getWidth()/2>=tA.get(p).get(n).getX()+tA.get(p).get(n).getWidth()/2-10f&&light0.getX() + light0.getWidth()/2<=tA.get(p).get(n).getX()+tA.get(p).get(n).getWidth()/2+10f)||(light1.getX() + light1.getWidth()/2>=tA.get(p).get(n).getX()+tA.get(p).get(n).getWidth()/2-10f&&light1.getX() + light1.getWidth()/2<=tA.get(p).get(n).getX()+tA.get(p).get(n).getWidth()/2+10f)){
							// clearUpdateHandlers also removes this handler, so the scoring runs
							// at most once per tap.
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
						// The pointers are left rotated to -55 and 55 degrees while hidden.
						pointupA.get(p).get(n).setRotation(-33f-22f);
						pointupA.get(p).get(n).setIgnoreUpdate(true);
						pointdownA.get(p).get(n).setVisible(false);
						pointdownA.get(p).get(n).setRotation(33f+22f);
						pointdownA.get(p).get(n).setIgnoreUpdate(true);
						perfect(0, p, n);
					}
				}
			}

			@Override
			public void reset() {
			}
		});

		light0A.get(pint).get(qishi).setIgnoreUpdate(false);
		light1A.get(pint).get(qishi).setIgnoreUpdate(false);
		// light0A's right edge is placed on tA's centre and light1A starts just right of it. For
		// tA at x 100 with width 80 and light0A width 40, light0A sits at x 100 and light1A at
		// 139.99.
		light0A.get(pint).get(qishi).setPosition(tA.get(pint).get(qishi).getX()+tA.get(pint).get(qishi).getWidth()/2-light0A.get(pint).get(qishi).getWidth(), tA.get(pint).get(qishi).getY()+tA.get(pint).get(qishi).getHeight()/2-light0A.get(pint).get(qishi).getHeight()/2);
		light0A.get(pint).get(qishi).setVisible(true);
		light1A.get(pint).get(qishi).setPosition(light0A.get(pint).get(qishi).getX()+light0A.get(pint).get(qishi).getWidth()-0.01f, light0A.get(pint).get(qishi).getY());
		light1A.get(pint).get(qishi).setVisible(true);

	}

}
