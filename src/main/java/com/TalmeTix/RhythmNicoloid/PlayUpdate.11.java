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

// Holds the shared sprite, button and text lists and the routine that handles a scored hit:
// it positions the sprites and text, updates combo and score, plays the effects and resets
// the lane state.
public class PlayUpdate extends RNGamePlayActivity{
	protected static ArrayList<Sprite> hp = new ArrayList<Sprite>();
	protected static ArrayList<ArrayList<AnimatedSpriteR>> tA = new ArrayList<ArrayList<AnimatedSpriteR>>();//被触摸到图形图片
	protected static ArrayList<ArrayList<AnimatedSpriteR>> dA = new ArrayList<ArrayList<AnimatedSpriteR>>();//被拖动对象图形
	protected static ArrayList<ArrayList<AnimatedSpriteR>> hA = new ArrayList<ArrayList<AnimatedSpriteR>>();//被长掩按对象图形
	protected static ArrayList<ArrayList<Sprite>> maskA = new ArrayList<ArrayList<Sprite>>();//被触摸到图形mask
	protected static ArrayList<ArrayList<Sprite>> light0A = new ArrayList<ArrayList<Sprite>>();//被hold对象图形mask外灯圈
	protected static ArrayList<ArrayList<Sprite>> light1A = new ArrayList<ArrayList<Sprite>>();//被hold对象图形mask内灯圈
	protected static ArrayList<ArrayList<Sprite>> extensionA = new ArrayList<ArrayList<Sprite>>();//被hold对象图形
	protected static ArrayList<ArrayList<Sprite>> pointupA = new ArrayList<ArrayList<Sprite>>();//被hold对象图形
	protected static ArrayList<ArrayList<Sprite>> pointdownA = new ArrayList<ArrayList<Sprite>>();//被hold对象图形
	protected static ArrayList<ArrayList<ButtonR>> button = new ArrayList<ArrayList<ButtonR>>();//触摸感应对象图形
	protected static ArrayList<ArrayList<Integer>> tapbutton = new ArrayList<ArrayList<Integer>>();//触摸感应对象缓存
	protected static ArrayList<ArrayList<Integer>> dragbutton = new ArrayList<ArrayList<Integer>>();//dragbutton缓存
	protected static ArrayList<ArrayList<Integer>> hitbutton = new ArrayList<ArrayList<Integer>>();//holdbutton缓存
	protected static ArrayList<ArrayList<Sprite>> movelineA = new ArrayList<ArrayList<Sprite>>();//被拖动对象补间对象连贯轨迹图形
	protected static ArrayList<ArrayList<Sprite>> movepointA = new ArrayList<ArrayList<Sprite>>();//被拖动对象补间对象边点图形
	protected static ArrayList<ArrayList<Sprite>> moveringA = new ArrayList<ArrayList<Sprite>>();//被拖动对象补间对象圆圈
	protected static ArrayList<ArrayList<ChangeableText>> combotext = new ArrayList<ArrayList<ChangeableText>>();
	protected static ArrayList<ArrayList<ChangeableText>> hittext = new ArrayList<ArrayList<ChangeableText>>();
	protected static ArrayList<ArrayList<AnimatedSprite>> perfectA = new ArrayList<ArrayList<AnimatedSprite>>();
	/**
	 * Holds the last formatted score, which is rebuilt on every perfect hit.
	 */
	private static String scorestring = "000000000";
	/**
	 * Scores a perfect hit on object num of list pint. type 0 releases a tap entry, 1 clears the
	 * drag chain, and 2 releases a hold (hA/hitbutton). Every type adds to combo, score, hp and
	 * the perfect count.
	 */
	protected static void perfect(int type, final int pint, final int num){
		
		maskA.get(pint).get(num).setIgnoreUpdate(false);
		if(type == 1){
			// The drag case needs dragbutton.get(pint) to hold at least two entries and tA to have
			// a list at pint+2. The button is centred on the sprite of the second drag entry.
			button.get(pint).get(num).setPosition(tA.get(pint+2).get(dragbutton.get(pint).get(1)).getX()+tA.get(pint+2).get(dragbutton.get(pint).get(1)).getWidth()/2-button.get(pint).get(num).getWidth()/2, tA.get(pint+2).get(dragbutton.get(pint).get(1)).getY()+tA.get(pint+2).get(dragbutton.get(pint).get(1)).getHeight()/2-button.get(pint).get(num).getHeight()/2);
			dA.get(pint).get(num).setPosition(button.get(pint).get(num).getX()+button.get(pint).get(num).getWidth()/2-dA.get(pint).get(num).getWidth()/2, button.get(pint).get(num).getY()+button.get(pint).get(num).getHeight()/2-dA.get(pint).get(num).getHeight()/2);
			// light0A's right edge is placed on the button's centre, because the full width is
			// subtracted rather than half.
			light0A.get(pint).get(num).setPosition(button.get(pint).get(num).getX()+button.get(pint).get(num).getWidth()/2-light0A.get(pint).get(num).getWidth(), button.get(pint).get(num).getY()+button.get(pint).get(num).getHeight()/2-light0A.get(pint).get(num).getHeight()/2);
			// light1A starts 0.01 left of light0A's right edge, so the two halves overlap slightly
			// on the centre line.
			light1A.get(pint).get(num).setPosition(light0A.get(pint).get(num).getX()+light0A.get(pint).get(num).getWidth()-0.01f, light0A.get(pint).get(num).getY());
			pointupA.get(pint).get(num).setPosition(button.get(pint).get(num).getX()+button.get(pint).get(num).getWidth()/2-pointupA.get(pint).get(num).getWidth()/2, button.get(pint).get(num).getY()+button.get(pint).get(num).getHeight()/2-pointupA.get(pint).get(num).getHeight()/2);
			pointdownA.get(pint).get(num).setPosition(button.get(pint).get(num).getX()+button.get(pint).get(num).getWidth()/2-pointdownA.get(pint).get(num).getWidth()/2, button.get(pint).get(num).getY()+button.get(pint).get(num).getHeight()/2-pointdownA.get(pint).get(num).getHeight()/2);
			maskA.get(pint).get(num).setPosition(button.get(pint).get(num).getX()+button.get(pint).get(num).getWidth()/2-maskA.get(pint).get(num).getWidth()/2, button.get(pint).get(num).getY()+button.get(pint).get(num).getHeight()/2-maskA.get(pint).get(num).getHeight()/2);
		}else{
			button.get(pint).get(num).resetlucation();
			dA.get(pint).get(num).setPosition(button.get(pint).get(num).getX()+button.get(pint).get(num).getWidth()/2-dA.get(pint).get(num).getWidth()/2, button.get(pint).get(num).getY()+button.get(pint).get(num).getHeight()/2-dA.get(pint).get(num).getHeight()/2);
			maskA.get(pint).get(num).setPosition(button.get(pint).get(num).getX()+button.get(pint).get(num).getWidth()/2-maskA.get(pint).get(num).getWidth()/2, button.get(pint).get(num).getY()+button.get(pint).get(num).getHeight()/2-maskA.get(pint).get(num).getHeight()/2);
		}
		PublicData.combo++;
		// The cap is checked before adding, so the score can pass 999999999 by one hit's gain
		// before it is clamped on the next call.
		if(PublicData.score >= 999999999){
			PublicData.score = 999999999;
		}else{
			// The gain grows with the combo. With combo 3 and perfectscore + scorefix = 100, this
			// hit adds 300.
			PublicData.score = PublicData.score + PublicData.combo * (PublicData.perfectscore + PublicData.scorefix);
		}
		if(PublicData.combo >  PublicData.maxcombo){
			PublicData.maxcombo = PublicData.combo;
		}
		// Updates must be re-enabled before animate(), or the frames would not advance; the end
		// listener turns them off again.
		perfectA.get(pint).get(num).setIgnoreUpdate(false);
		perfectA.get(pint).get(num).setPosition(dA.get(pint).get(num).getX()+dA.get(pint).get(num).getWidth()/2-perfectA.get(pint).get(num).getWidth()/2,dA.get(pint).get(num).getY()+dA.get(pint).get(num).getHeight()/2-perfectA.get(pint).get(num).getHeight()/2);
		perfectA.get(pint).get(num).setVisible(true);
		
		// Plays once at 50 ms per frame. When it ends, the sprite is hidden, rewound to tile 0 and
		// parked back on its tA sprite.
		perfectA.get(pint).get(num).animate(50, false,new AnimatedSprite.IAnimationListener(){
			@Override
			public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
				perfectA.get(pint).get(num).setVisible(false);
				perfectA.get(pint).get(num).setCurrentTileIndex(0);
				
				perfectA.get(pint).get(num).setPosition(tA.get(pint).get(num).getX()+tA.get(pint).get(num).getWidth()/2-perfectA.get(pint).get(num).getWidth()/2,tA.get(pint).get(num).getY()+tA.get(pint).get(num).getHeight()/2-perfectA.get(pint).get(num).getHeight()/2);
				perfectA.get(pint).get(num).setIgnoreUpdate(true);
			}
		});
		scorestring = String.valueOf(PublicData.score);
		// Pads the score to nine digits. Each pass where i exceeds the current length adds one
		// zero, so "1234" reaches length 9 by i = 9, and "0" gets eight zeros. Scores already nine
		// digits or longer are left as they are.
		for(int i = 0 ; i < 10 ; i++){
			if(i > scorestring.length()){
				scorestring = "0" + scorestring;
			}
		}
		scoretext.reset();
		scoretext.setColor(0, 0, 0);
		scoretext.setText(scorestring);
		// Right-aligns the score so its last digit ends at x = 829 whatever the width.
		scoretext.setPosition(829-scoretext.getWidth(), 215);
		
		hittext.get(pint).get(num).setIgnoreUpdate(false);
		hittext.get(pint).get(num).reset();
		hittext.get(pint).get(num).setText("PERFECT");
		// Starts fully transparent so the first modifier can fade the text in.
		hittext.get(pint).get(num).setColor(0, 0, 0, 0);
		hittext.get(pint).get(num).setPosition(dA.get(pint).get(num).getX()+dA.get(pint).get(num).getWidth()/2-hittext.get(pint).get(num).getWidth()/2,dA.get(pint).get(num).getY()+dA.get(pint).get(num).getHeight()/2-hittext.get(pint).get(num).getHeight()/2); 
		hittext.get(pint).get(num).setVisible(true);
		// Runs 0.5 s of fade-in with scale 0 to 1, then 0.5 s of fade-out. On finish the text is
		// hidden, re-parked on tA and stops updating.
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
		// Combo text appears only from the second consecutive hit.
		if(PublicData.combo >= 2){
			combotext.get(pint).get(num).reset();
			combotext.get(pint).get(num).setText("COMBO " + String.valueOf(PublicData.combo));
			combotext.get(pint).get(num).setScaleCenter(combotext.get(pint).get(num).getWidth()/2, combotext.get(pint).get(num).getHeight()/2);
			combotext.get(pint).get(num).setColor(0, 0, 0,0);
			combotext.get(pint).get(num).setPosition(dA.get(pint).get(num).getX()+dA.get(pint).get(num).getWidth()/2-combotext.get(pint).get(num).getWidth()/2, dA.get(pint).get(num).getY()+7); 
			combotext.get(pint).get(num).setIgnoreUpdate(false);
			combotext.get(pint).get(num).setVisible(true);
			// Every 50th combo grows from scale 0 to 2 to 4 instead of rising.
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
		// Both the type 1 and type 0/2 branches moved the button, so it is put back at its stored
		// location before the lane is reset.
		button.get(pint).get(num).resetlucation();
		button.get(pint).get(num).setPosition(button.get(pint).get(num).getXlucation(),button.get(pint).get(num).getYlucation());
		// Clears any running mask modifiers so they cannot move the mask again after it is hidden
		// and parked.
		maskA.get(pint).get(num).clearEntityModifiers();
		maskA.get(pint).get(num).setPosition(tA.get(pint).get(num).getX()+tA.get(pint).get(num).getWidth()/2-maskA.get(pint).get(num).getWidth()/2,tA.get(pint).get(num).getY()+tA.get(pint).get(num).getHeight()/2-maskA.get(pint).get(num).getHeight()/2);
		maskA.get(pint).get(num).setVisible(false);
		maskA.get(pint).get(num).setColor(1,1,1,1);
		// Types 0 and 1 free the object fully. Type 2 instead resets the hold sprites below and
		// keeps the touch area.
		if(type != 2){
			button.get(pint).get(num).setUserData(null);
			if(type == 0){
				// The cast to Object makes remove() drop the element equal to num rather than the
				// element at index num.
				tapbutton.get(pint).remove((Object)num);
			}else if(type == 1){
				int newline, buttonnum;
				if(dragbutton.get(pint).size() != 0){
					newline = pint;
					buttonnum = dragbutton.get(pint).get(0);
					// Only the first chain entry's dA is hidden and reset. The loop below handles
					// the line, point and ring sprites of every entry.
					if(dA.get(pint).get(buttonnum).isVisible()){
						dA.get(pint).get(buttonnum).setVisible(false);
						dA.get(pint).get(buttonnum).clearUpdateHandlers();
						dA.get(pint).get(buttonnum).setRotation(0);
						dA.get(pint).get(buttonnum).setUserData(null);
						dA.get(pint).get(buttonnum).setPosition(tA.get(pint).get(num).getX(),tA.get(pint).get(num).getY());
						dA.get(pint).get(buttonnum).setIgnoreUpdate(true);
					}
					if(dragbutton.get(pint).size() > 0){
						// Entry i of dragbutton lives in list pint + 2*i, so newline steps by 2
						// each pass. This matches the pint+2 lookup used for entry 1 at the top of
						// the method.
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
						// Emptying the list ends the drag chain, so the next drag for this lane
						// starts fresh.
						dragbutton.get(pint).clear();
					}
				}
			}
			
			maskA.get(pint).get(num).setUserData(null);
			maskA.get(pint).get(num).setIgnoreUpdate(true);
			// Unregisters only when registered, so a second call for the same button leaves the
			// scene unchanged.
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
			// When gethitnum() is 1, the sprites at index num of list getfirstnum() are reset as
			// well.
			if(hA.get(pint).get(num).gethitnum() == 1){
				pointupA.get(hA.get(pint).get(num).getfirstnum()).get(num).setVisible(false);
				pointdownA.get(hA.get(pint).get(num).getfirstnum()).get(num).setVisible(false);
				// Restores the rest angles of -50 and 50 for the pointer pair.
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
			hitbutton.get(pint).remove((Object)num);
		}
		// hp rises by perfectblood + plus but is clamped to hpmax.
		if(PublicData.hp + PublicData.perfectblood + PublicData.plus <= PublicData.hpmax){
			PublicData.hp =  PublicData.hp +  PublicData.perfectblood + PublicData.plus ;
		}else{
			PublicData.hp = PublicData.hpmax;
		}
		PublicData.perfect++;
		
	}
}
