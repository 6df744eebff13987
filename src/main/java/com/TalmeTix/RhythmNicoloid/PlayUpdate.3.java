package com.TalmeTix.RhythmNicoloid;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.sprite.Sprite;

public class PlayUpdate extends RNGamePlayActivity {
	private static int beat = 0;
	private static int beatint = 0;
	private static int timeline = 0;
	private static int timeplus = 0;
	private static boolean inplay = false;
	protected static ArrayList<Sprite> hp = new ArrayList<Sprite>();
	protected static ArrayList<ArrayList<AnimatedSpriteR>> dA = new ArrayList<ArrayList<AnimatedSpriteR>>();
	protected static ArrayList<ArrayList<ButtonR>> button = new ArrayList<ArrayList<ButtonR>>();
	protected static ArrayList<ArrayList<Sprite>> movelineA = new ArrayList<ArrayList<Sprite>>();
	protected static ArrayList<ArrayList<Sprite>> moveringA = new ArrayList<ArrayList<Sprite>>();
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
	protected static void timecontrel() {
		// Moves the start three beats earlier. At 120 bpm that is 1500 ms.
		PublicData.start = (int) (PublicData.start - 60.0f/ PublicData.beat * 3000.0f);//3 * 1000  *(60s / PublicData.beat)
		// Milliseconds per beat. At 120 bpm that is 500.
		beatint = (int) ((60.0f/ PublicData.beat)*1000.0f);//each beat duration
		scene.registerUpdateHandler(new IUpdateHandler(){
			@Override
			public void onUpdate(float pSecondsElapsed) {
				if(videoView.isPlaying() && beat <= PublicData.ttb){
					// Fires one beat ahead of start, shifted by the delay. Each firing then moves
					// start on by four beats.
					if(videoView.getCurrentPosition() >= PublicData.start - beatint + PublicData.delay){
						// The timeline is fixed only on the first firing of a run.
						if(!inplay){timeline = PublicData.start + PublicData.delay;}
						inplay = true;
						PublicData.start += (int) ((60.0f/ PublicData.beat)*4000.0f);//advance by 4 beats
						// Rounding remainder between four beats truncated as one span and four
						// single beats each truncated. At 140 bpm that is 1714 - 428*4 = 2 ms.
						timeplus = (int) ((60.0f/ PublicData.beat)*4000.0f) - ((int) ((60.0f/ PublicData.beat)*1000.0f) * 4);
						if (light0.getUserData() == "ready") {
							linemove0(light0);
						} else if (light1.getUserData() == "ready") {
							linemove0(light1);
						}
					}
					if(!PublicData.autoplay){
					// Each band of 50 hp picks one segment. The null check skips a segment that
					// sethp has already marked as warning, so each band is set once. hp needs at
					// least 16 entries.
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
					}else if(PublicData.hp>=750){
						sethp(15);
					}else if(PublicData.hp<=0){
						sethp(-1);
					}
				}
				}
				// The short-circuit keeps get(beat) from running once beat reaches ttb.
				// canshowmenu makes the finish step run only once.
				if(beat >= PublicData.ttb || Playhandler.buttoncontacts.get(beat).getdelay() >=799999) {
					if(canshowmenu) {
					inplay = false;
					canshowmenu = false;
					normalfinish = true;
					// This removes this handler as well, so updates stop here.
					scene.clearUpdateHandlers();
				}
				}
					
			}
			@Override
			public void reset() {}});
	}
	/**
	 * Segments below pint stay solid, pint blinks on a 0.5 s cycle, and the rest are hidden. -1
	 * hides all of them.
	 */
	private static void sethp(int pint){
		for(int i=0;i<hp.size();i++){
			if(i==pint){
				hp.get(i).setIgnoreUpdate(false);
				hp.get(i).setVisible(true);
				hp.get(i).setUserData("warning");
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
}
