package com.TalmeTix.RhythmNicoloid;

import java.util.ArrayList;
import java.util.Random;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.util.modifier.IModifier;

public class PlayUpdate extends RNGamePlayActivity{
	private static final Random random=new Random();
	private static int beat=0;
	static int hitsnum=0;
	static int jindu=7;
	private static int beatint=0;
	private static int timeline=0;
	private static int timeplus=0;
	private static float localresice=0f;
	private static boolean inplay=false;
	private static int hitcuowei=-1;
	private static String scorestring="000000000";
	private static int qishi=random.nextInt(5);
	private static int dragqishi=random.nextInt(5);
	protected static ArrayList<Sprite> hp=new ArrayList<Sprite>();
	protected static ArrayList<ArrayList<AnimatedSpriteR>> tA=new ArrayList<ArrayList<AnimatedSpriteR>>();
	protected static ArrayList<ArrayList<AnimatedSpriteR>> dA=new ArrayList<ArrayList<AnimatedSpriteR>>();
	protected static ArrayList<ArrayList<AnimatedSpriteR>> hA=new ArrayList<ArrayList<AnimatedSpriteR>>();
	protected static ArrayList<ArrayList<Sprite>> maskA=new ArrayList<ArrayList<Sprite>>();
	protected static ArrayList<ArrayList<Sprite>> light0A=new ArrayList<ArrayList<Sprite>>();
	protected static ArrayList<ArrayList<Sprite>> light1A=new ArrayList<ArrayList<Sprite>>();
	protected static ArrayList<ArrayList<Sprite>> extensionA=new ArrayList<ArrayList<Sprite>>();
	protected static ArrayList<ArrayList<Sprite>> pointupA=new ArrayList<ArrayList<Sprite>>();
	protected static ArrayList<ArrayList<Sprite>> pointdownA=new ArrayList<ArrayList<Sprite>>();
	protected static ArrayList<ArrayList<ButtonR>> button=new ArrayList<ArrayList<ButtonR>>();
	protected static ArrayList<ArrayList<Integer>> tapbutton=new ArrayList<ArrayList<Integer>>();
	protected static ArrayList<ArrayList<Integer>> dragbutton=new ArrayList<ArrayList<Integer>>();
	protected static ArrayList<ArrayList<Integer>> hitbutton=new ArrayList<ArrayList<Integer>>();
	protected static ArrayList<ArrayList<Sprite>> movelineA=new ArrayList<ArrayList<Sprite>>();
	protected static ArrayList<ArrayList<Sprite>> movepointA=new ArrayList<ArrayList<Sprite>>();
	protected static ArrayList<ArrayList<Sprite>> moveringA=new ArrayList<ArrayList<Sprite>>();
	protected static ArrayList<ArrayList<AnimatedSprite>> badA=new ArrayList<ArrayList<AnimatedSprite>>();
	protected static ArrayList<ArrayList<AnimatedSprite>> goodA=new ArrayList<ArrayList<AnimatedSprite>>();
	protected static ArrayList<ArrayList<AnimatedSprite>> greatA=new ArrayList<ArrayList<AnimatedSprite>>();
	protected static ArrayList<ArrayList<AnimatedSprite>> perfectA=new ArrayList<ArrayList<AnimatedSprite>>();
	protected static ArrayList<Integer> buillianxian=new ArrayList<Integer>();
	// Moves the beat line one segment further, then chains to the next segment.
	private static void linemove15(final Sprite pline,final int pline3,final int pline4,final int phit3,final int phit4,final int pm3,final int pm4,final float revise){
		updateentity3.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				// buillianxian records which pm values have already been seen. The first run for a
				// pm adds it and, when phit3 is even, shows that move point. Any later run for the
				// same pm, from this handler or another, hides the point again. An odd phit3 never
				// touches it. The handler stays registered until clear() removes it.
				if(!buillianxian.contains(pm3)){
					buillianxian.add(pm3);
					if(phit3%2==0&&movepointA.get(pm3).get(pline3).isIgnoreUpdate()){
						movepointA.get(pm3).get(pline3).setIgnoreUpdate(false);
						movepointA.get(pm3).get(pline3).setVisible(true);
					}
				}else{
					if(phit3%2==0&&!movepointA.get(pm3).get(pline3).isIgnoreUpdate()){
						movepointA.get(pm3).get(pline3).setIgnoreUpdate(true);
						movepointA.get(pm3).get(pline3).setVisible(false);
					}
				}
			}

			@Override
			public void reset() {}
		});
		pline.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {	}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
				// The next segment starts before the remove calls, so the line keeps moving
				// without a frame's gap. The indices grow by one per segment: tap and hits use 13,
				// 14, 15, and drag uses 11, 12, 13.
				linemove16(pline,pline4,phit4,pm4,revise);
				removetap(13);removedrag(11);removehits(13);
			}
		}, 
				new MoveXModifier(60f/PublicData.beat/4f-revise/4,666-pline.getWidth()/2,709-pline.getWidth()/2)));
	}
	private static void linemove16(final Sprite pline,final int pline4,final int phit4,final int pm4,final float revise){
		updateentity4.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				if(!buillianxian.contains(pm4)){
					buillianxian.add(pm4);
					if(phit4%2==0&&movepointA.get(pm4).get(pline4).isIgnoreUpdate()){
						movepointA.get(pm4).get(pline4).setIgnoreUpdate(false);
						movepointA.get(pm4).get(pline4).setVisible(true);
					}
				}else{
					if(phit4%2==0&&!movepointA.get(pm4).get(pline4).isIgnoreUpdate()){
						movepointA.get(pm4).get(pline4).setIgnoreUpdate(true);
						movepointA.get(pm4).get(pline4).setVisible(false);
					}
				}
			}

			@Override
			public void reset() {}
		});
		pline.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {	}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
				linemove17(pline,revise);
				removetap(14);removedrag(12);removehits(14);
			}
		}, 
				new MoveXModifier(60f/PublicData.beat/4f-revise/4,709-pline.getWidth()/2,752-pline.getWidth()/2)));
	}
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
		pline.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {	}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
				// The last revise used is kept in localresice after the line finishes.
				localresice=revise;
				pline.setVisible(false);
				pline.setPosition(-115-pline.getWidth()/2, 0);
				// "ready" in the user data marks the line as free to be reused. clear() puts the
				// same marker on light0 and light1.
				pline.setUserData("ready");
				pline.setIgnoreUpdate(true);
			}
		}, 
				new MoveXModifier(60f/PublicData.beat/4f*3-revise/4*3, 796 - pline.getWidth() / 2, 925 - pline.getWidth() / 2)));
	}

	protected static void clear(){
		// The reset runs on the update thread, so it never interleaves with a frame's update
		// handlers and modifiers.
		Engine.runOnUpdateThread(new Runnable(){
			@Override
			public void run() {
				// Emptying buillianxian lets every pm show its move point again in the next play.
				timecube.clearUpdateHandlers();scene.clearUpdateHandlers();buillianxian.clear();beat=0;timeplus=0;localresice=0;timeline=0;hitsnum=0;beatint=0;jindu=7;hitcuowei=-1;inplay=false;canshowmenu=true;
				normalfinish=false;scorestring="000000000";
				updateentity1.clearUpdateHandlers();updateentity2.clearUpdateHandlers();
				updateentity3.clearUpdateHandlers();updateentity4.clearUpdateHandlers();
				light0.setIgnoreUpdate(false);light1.setIgnoreUpdate(false);
				light0.clearEntityModifiers();light1.clearEntityModifiers();
				// Both lights are parked off screen, centred on x -237.
				light0.setPosition(-290+53 - light0.getWidth() / 2, 0);light1.setPosition(-290+53 - light1.getWidth() / 2, 0);
				light0.setUserData("ready");light1.setUserData("ready");
				light0.setVisible(false);light1.setVisible(false);light0.setIgnoreUpdate(true);light1.setIgnoreUpdate(true);
				// The starting offsets are drawn again, each from 0 to 4.
				qishi=random.nextInt(5);dragqishi=random.nextInt(5);
					for (int n = 0; n < button.size(); n++) {
						for (int m = 0; m < button.get(n).size(); m++) {
							// Only buttons that are still registered as touch areas are
							// unregistered.
							if(scene.getTouchAreas().contains(button.get(n).get(m)))
							{scene.unregisterTouchArea(button.get(n).get(m));}
						}
					}
				// This loop expects 16 rows. Every parallel list needs at least 16 rows, and for
				// each row at least as many entries as tA.
				for(int n=0;n<16;n++){
					for(int m=0;m<tA.get(n).size();m++){
						tA.get(n).get(m).stopAnimation();tA.get(n).get(m).clearUpdateHandlers();
						tA.get(n).get(m).setCurrentTileIndex(0);tA.get(n).get(m).setVisible(false);tA.get(n).get(m).resetnum();tA.get(n).get(m).setIgnoreUpdate(true);
						dA.get(n).get(m).stopAnimation();dA.get(n).get(m).clearUpdateHandlers();
						// dA goes back to the same position as its tA.
						dA.get(n).get(m).setVisible(false);dA.get(n).get(m).setPosition(tA.get(n).get(m).getX(), tA.get(n).get(m).getY());dA.get(n).get(m).resetnum();dA.get(n).get(m).setIgnoreUpdate(true);
						hA.get(n).get(m).setVisible(false);hA.get(n).get(m).setColor(1f,1f,1f,1f);
						hA.get(n).get(m).stopAnimation();hA.get(n).get(m).setUserData(null);
						hA.get(n).get(m).clearUpdateHandlers();hA.get(n).get(m).setCurrentTileIndex(0);hA.get(n).get(m).resetnum();hA.get(n).get(m).setIgnoreUpdate(true);
						extensionA.get(n).get(m).setVisible(false);extensionA.get(n).get(m).setIgnoreUpdate(true);
						maskA.get(n).get(m).setColor(0f,0f,0f,0f);maskA.get(n).get(m).setVisible(false);maskA.get(n).get(m).setUserData(null);maskA.get(n).get(m).setIgnoreUpdate(true);
						// The right edge of light0A is placed at the centre of tA. light1A is
						// positioned from light0A on the next line, so light0A must be placed
						// first. The two overlap by 0.01 px.
						light0A.get(n).get(m).setVisible(false);light0A.get(n).get(m).setUserData(null);light0A.get(n).get(m).clearUpdateHandlers();light0A.get(n).get(m).setPosition(tA.get(n).get(m).getX() + tA.get(n).get(m).getWidth() / 2-light0A.get(n).get(m).getWidth(), tA.get(n).get(m).getY() + tA.get(n).get(m).getHeight() / 2 - light0A.get(n).get(m).getHeight() / 2);light0A.get(n).get(m).setIgnoreUpdate(true);
						light1A.get(n).get(m).setVisible(false);light1A.get(n).get(m).setUserData(null);light1A.get(n).get(m).setPosition(light0A.get(n).get(m).getX()+light0A.get(n).get(m).getWidth()-0.01f,light0A.get(n).get(m).getY());light1A.get(n).get(m).setIgnoreUpdate(true);
						pointupA.get(n).get(m).setRotation(-55);pointupA.get(n).get(m).setVisible(false);pointupA.get(n).get(m).setIgnoreUpdate(true);
						pointdownA.get(n).get(m).setRotation(55);pointdownA.get(n).get(m).setVisible(false);pointdownA.get(n).get(m).setIgnoreUpdate(true);
						// The left end of moveline sits at tA's centre and is vertically centred
						// on it. Rotation and scale are restored to the defaults.
						movelineA.get(n).get(m).setPosition(tA.get(n).get(m).getX() + tA.get(n).get(m).getWidth() / 2,tA.get(n).get(m).getY() + tA.get(n).get(m).getHeight() / 2- movelineA.get(n).get(m).getHeight() / 2);movelineA.get(n).get(m).setRotation(0);movelineA.get(n).get(m).setScale(1);movelineA.get(n).get(m).setVisible(false);movelineA.get(n).get(m).setIgnoreUpdate(true);
						movepointA.get(n).get(m).setVisible(false);movepointA.get(n).get(m).setIgnoreUpdate(true);
						moveringA.get(n).get(m).setVisible(false);moveringA.get(n).get(m).setIgnoreUpdate(true);
						// The button is centred on its tA.
						button.get(n).get(m).setPosition(tA.get(n).get(m).getX() + tA.get(n).get(m).getWidth() / 2 - button.get(n).get(m).getWidth() / 2, tA.get(n).get(m).getY() + tA.get(n).get(m).getHeight() / 2 - button.get(n).get(m).getHeight() / 2);button.get(n).get(m).reset();
						perfectA.get(n).get(m).stopAnimation();perfectA.get(n).get(m).setCurrentTileIndex(0);perfectA.get(n).get(m).setVisible(false);perfectA.get(n).get(m).setIgnoreUpdate(true);
						greatA.get(n).get(m).stopAnimation();greatA.get(n).get(m).setCurrentTileIndex(0);greatA.get(n).get(m).setVisible(false);greatA.get(n).get(m).setIgnoreUpdate(true);
						goodA.get(n).get(m).stopAnimation();goodA.get(n).get(m).setCurrentTileIndex(0);goodA.get(n).get(m).setVisible(false);goodA.get(n).get(m).setIgnoreUpdate(true);
						badA.get(n).get(m).stopAnimation();badA.get(n).get(m).setCurrentTileIndex(0);badA.get(n).get(m).setVisible(false);badA.get(n).get(m).setIgnoreUpdate(true);
					}
						// The per-row tap, drag and hit queues are emptied only after that row's
						// sprites are reset.
						tapbutton.get(n).clear();
						dragbutton.get(n).clear();
						hitbutton.get(n).clear();
						if(dragbutton.get(n).size()!=0){dragbutton.get(n).clear();}
				}
				// The modifiers are cleared before alpha is set to 1, so none of them can change
				// the alpha afterwards.
				for(int m=0;m<hp.size();m++){hp.get(m).clearEntityModifiers();hp.get(m).setAlpha(1f);hp.get(m).setVisible(false);hp.get(m).setUserData(null);hp.get(m).setIgnoreUpdate(true);}
			}
		});
	}
}
