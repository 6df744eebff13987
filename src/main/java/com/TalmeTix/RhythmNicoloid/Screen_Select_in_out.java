/*
 * Animates the song-select panel opening and closing in an AndEngine scene, using static entities
 * and state inherited from RNGamePlayActivity. SelectIn starts a chain of modifiers whose finish
 * listeners nest inside each other: the two action bars part, the select background and buttons
 * grow in, the text lines blink, and the mode, score and title slide or flash in. Only the last
 * stage registers the touch areas and clears lockscene. SelectOut runs the same stages in reverse,
 * closes and reopens the bars, resets PublicData and hands over to Screen_Title_in_out.TitleIn.
 */
package com.TalmeTix.RhythmNicoloid;

import android.annotation.SuppressLint;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.ColorModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * Extends RNGamePlayActivity only to reach its static entities, sounds and flags unqualified; both
 * methods are static and keep no state of their own.
 */
public class Screen_Select_in_out extends RNGamePlayActivity{
	/**
	 * Each stage starts from the finish listener of the stage before it, so the panel becomes
	 * interactive about 0.25 + 0.25 + 0.45 + 0.5 s after the call.
	 */
	protected static void SelectIn(){
		// Runs before any entity is made visible.
		checklock();
		// The loop is bounded by seasonchoiceL, so seasonchoiceR needs at least as many elements.
		// Only the left entry is null-checked, so a non-null left entry needs a non-null right
		// entry at the same index.
		for(int i=0;i < seasonchoiceL.size();i++){
			if(seasonchoiceL.get(i) != null){
			seasonchoiceL.get(i).setVisible(true);
			seasonchoiceR.get(i).setVisible(true);
			}
		}
		backgroundentity.setIgnoreUpdate(false);
		backgroundentity.setVisible(true);
		selectentity.setIgnoreUpdate(false);
		selectentity.setVisible(true);
		centerentity.setIgnoreUpdate(false);
		centerentity.setVisible(true);
		soundlight.setVisible(true);
		// Set here and cleared only at the very end of the chain, after the touch areas are
		// registered.
		lockscene=true;
		// The season arrows are shown and updated only when more than one season is available.
		if(!only1season){
			uparrow.setIgnoreUpdate(false);
			uparrow.setVisible(true);
			downarrow.setIgnoreUpdate(false);
			downarrow.setVisible(true);
		}
		leftmenu.clearEntityModifiers();
		// Both side menus rise from y = -154 to -367, which is 213 px, in the same 0.25 s that the
		// action bars part.
		leftmenu.registerEntityModifier(new MoveYModifier(0.25f,-154,-367));
		rightmenu.clearEntityModifiers();
		rightmenu.registerEntityModifier(new MoveYModifier(0.25f,-154,-367));
		up_action.clearEntityModifiers();
		// up_action moves from 0 to -215 while down_action moves from 0 to +215 in the same 0.25
		// s, so the two bars open symmetrically.
		up_action.registerEntityModifier(new MoveYModifier(0.25f,0,-215));
		// The open sound plays when down_action's sequence starts, and its finish listener drives
		// the rest of the opening.
		down_action.registerEntityModifier(new SequenceEntityModifier(new IEntityModifierListener(){
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				openScreensound.play();
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				// The message goes out for every season except 11. For season 11 it goes out only
				// when the current song is unlocked in at least one mode; for example, a song
				// unlocked only in hard still sends it.
				if(PublicData.season!=11||(PublicData.season==11&&(PublicData.easyunlock.get(PublicData.season).get(PublicData.musicID)||
						PublicData.normalunlock.get(PublicData.season).get(PublicData.musicID)||
						PublicData.hardunlock.get(PublicData.season).get(PublicData.musicID))))Selecthandler.sendMessage(0);
				selectbackground.setIgnoreUpdate(false);
				// Scale is reset to 0 before the modifier is registered, so the background never
				// shows a frame at a leftover scale. It then grows to 4x over 0.25 s.
				selectbackground.setScale(0f);
				selectbackground.clearEntityModifiers();
				selectbackground.setVisible(true);
				selectbackground.registerEntityModifier(new ScaleModifier(0.25f,0,4));
				selectmode.setIgnoreUpdate(false);
				auto.setIgnoreUpdate(false);
				selectstart.setIgnoreUpdate(false);
				// The null check comes first because unboxing a missing map entry would throw.
				// With the flag true, tile 0 means the song is unlocked in the current mode and
				// tile 1 means it is locked there. A missing or false flag gives tile 2.
				if(googlehashmap.get(PublicData.season)!=null&&googlehashmap.get(PublicData.season)){
					if((PublicData.mode=="easy"&&PublicData.easyunlock.get(PublicData.season).get(PublicData.musicID))||
							(PublicData.mode=="normal"&&PublicData.normalunlock.get(PublicData.season).get(PublicData.musicID))||
							(PublicData.mode=="hard"&&PublicData.hardunlock.get(PublicData.season).get(PublicData.musicID))){
						selectstart.setCurrentTileIndex(0);
					}else{
						selectstart.setCurrentTileIndex(1);
					}
				}else{
					selectstart.setCurrentTileIndex(2);
				}
				namebackground.setIgnoreUpdate(false);
				namebackground.clearEntityModifiers();
				// Only X scales from 0 to 1 while Y stays at 1, so the name background widens
				// horizontally from nothing.
				namebackground.registerEntityModifier(new ScaleModifier(0.25f,0,1,1,1));
				selectmode.clearEntityModifiers();
				selectmode.registerEntityModifier(new ScaleModifier(0.25f,0,1));
				selectstart.clearEntityModifiers();
				selectstart.registerEntityModifier(new ScaleModifier(0.25f,0,1));
				auto.clearEntityModifiers();
				// auto grows with the same 0.25 s scale as selectmode and selectstart, so its
				// finish listener fires when all three have grown, and that starts the blinking
				// stage.
				auto.registerEntityModifier(new SequenceEntityModifier(new IEntityModifierListener(){
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						scoreline.setIgnoreUpdate(false);
						nameline1.setIgnoreUpdate(false);
						nameline2.setIgnoreUpdate(false);
						nameline3.setIgnoreUpdate(false);
						nameline4.setIgnoreUpdate(false);
						button1text.setIgnoreUpdate(false);
						button2text.setIgnoreUpdate(false);
						// rankingline is updated, blinked and shown only outside hard mode; the
						// same condition is repeated where it is animated and made visible.
						if(PublicData.mode!="hard")rankingline.setIgnoreUpdate(false);
						yinfubackground.setIgnoreUpdate(false);
						startline.setIgnoreUpdate(false);
						startline.clearEntityModifiers();
						// Each entity gets its own deep copy of flash, because a modifier instance
						// tracks its own elapsed time and can drive only one entity.
						startline.registerEntityModifier(flash.deepCopy());
						yinfubackground.clearEntityModifiers();
						yinfubackground.registerEntityModifier(flash.deepCopy());
						if(!PublicData.autoplay){
							off.setIgnoreUpdate(false);
							off.clearEntityModifiers();
							off.registerEntityModifier(flash.deepCopy());
							off.setVisible(true);
						}else{
							on.setIgnoreUpdate(false);
							on.clearEntityModifiers();
							on.registerEntityModifier(flash.deepCopy());
							on.setVisible(true);
						}
						nameline1.clearEntityModifiers();
						nameline1.registerEntityModifier(flash.deepCopy());
						nameline2.clearEntityModifiers();
						nameline2.registerEntityModifier(flash.deepCopy());
						nameline3.clearEntityModifiers();
						nameline3.registerEntityModifier(flash.deepCopy());
						nameline4.clearEntityModifiers();
						nameline4.registerEntityModifier(flash.deepCopy());
						button1text.clearEntityModifiers();
						button1text.registerEntityModifier(flash.deepCopy());
						button2text.clearEntityModifiers();
						// Outside hard mode, button2text uses the flash2 pattern instead of flash.
						if(PublicData.mode!="hard")button2text.registerEntityModifier(flash2.deepCopy());else button2text.registerEntityModifier(flash.deepCopy());
						if(PublicData.mode!="hard"){
							rankingline.clearEntityModifiers();
							// Nine 0.05 s steps alternate alpha between 1 and 0, giving a 0.45 s
							// blink that ends fully opaque.
							rankingline.registerEntityModifier(new SequenceEntityModifier(
									new AlphaModifier(0.05f,1,1),
									new AlphaModifier(0.05f,0,0),
									new AlphaModifier(0.05f,1,1),
									new AlphaModifier(0.05f,0,0),
									new AlphaModifier(0.05f,1,1),
									new AlphaModifier(0.05f,0,0),
									new AlphaModifier(0.05f,1,1),
									new AlphaModifier(0.05f,0,0),
									new AlphaModifier(0.05f,1,1)
									));
						}
						scoreline.clearEntityModifiers();
						// scoreline blinks nine 0.05 s steps between opaque white and transparent
						// black and ends opaque white. Its finish listener fills in and reveals
						// the score, title and season.
						scoreline.registerEntityModifier(new SequenceEntityModifier(new IEntityModifierListener(){
							@Override
							public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
							}

							@Override
							@SuppressLint("DefaultLocale")
							public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
								mode.setIgnoreUpdate(false);
								score.setIgnoreUpdate(false);
								highscore.setIgnoreUpdate(false);
								season.setIgnoreUpdate(false);
								name.setIgnoreUpdate(false);
								timetext.setIgnoreUpdate(false);
								// The stored high score for the current mode comes from mgr. If
								// the mode matches none of the three names, the previous value of
								// highscoretext is kept.
								if(PublicData.mode=="easy")highscoretext=mgr.queryEasyscoreCursor();
								else if(PublicData.mode=="normal")highscoretext=mgr.queryNormalscoreCursor();
								else if(PublicData.mode=="hard")highscoretext=mgr.queryHardscoreCursor();
								// Pad the high score with leading zeros to nine digits
								for(int i=1;i<10;i++){
									// Only values shorter than nine characters change. For
									// example, "123" gets a zero at i = 4, 5, 6, 7, 8 and 9 and
									// becomes "000000123"; a ten-digit value passes through
									// unchanged.
									if(i>highscoretext.length())highscoretext="0"+highscoretext;
								}
								mode.setText(PublicData.mode.toUpperCase());
								// Starting at x = -100 sets up the 0.5 s slide to x = 0 registered
								// below.
								mode.setPosition(-100, mode.getY());
								score.setText(highscoretext);
								// Right-aligns the score so its right edge sits at x = 186. The
								// starting y of 270 is where the 0.5 s slide up to 244 begins.
								score.setPosition(186-score.getWidth(), 270);
								// Hide the title of a special song that is locked in every mode
								if(PublicData.season==11&&!PublicData.easyunlock.get(PublicData.season).get(PublicData.musicID)&&!PublicData.normalunlock.get(PublicData.season).get(PublicData.musicID)&&
										!PublicData.hardunlock.get(PublicData.season).get(PublicData.musicID)){
									name.setText("?????");
								}else{
									name.setText(PublicData.musicname.get(PublicData.season).get(PublicData.musicID));
								}
								// Centers the title on the point (426, 250).
								name.setPosition(426-name.getWidth()/2, 250-name.getHeight()/2);
								// Titles wider than 367 px are shrunk to fit; a 734 px title gets
								// scale 0.5. Narrower ones are reset to 1 so an earlier shrink
								// does not persist.
								if(name.getWidth()>367){name.setScale(367/name.getWidth());}else{name.setScale(1f);}
								qeltext.setText(PublicData.qelsize.get(PublicData.season).get(PublicData.musicID)+" MB");
								// Centers the size label horizontally on downloadingbackground,
								// keeping its current y.
								qeltext.setPosition(downloadingbackground.getX()+downloadingbackground.getWidth()/2-qeltext.getWidth()/2, qeltext.getY());
								timetext.setText(PublicData.timetext.get(PublicData.season).get(PublicData.musicID));
								// Centers the play time on the point (622, 235).
								timetext.setPosition(622-timetext.getWidth()/2, 235-timetext.getHeight()/2);
								season.clearEntityModifiers();
								// Seasons 0–3 show the free label numbered season+1, so season 2
								// shows 3. Seasons other than 11 show the season label numbered
								// season-3, so season 4 shows 1. Season 11 shows the special
								// label.
								if (PublicData.season<4)season.setText(stringtext.getfree()+" "+String.valueOf(PublicData.season+1));
								else if (PublicData.season!=11)season.setText(stringtext.getseason()+" "+String.valueOf(PublicData.season-3));
								else season.setText(stringtext.getspecial());
								season.setPosition(426-season.getWidth()/2, season.getY());
								// Nine 0.05 s steps alternate between opaque color (1, 0.9, 0.6)
								// and transparent black, ending on the opaque color.
								season.registerEntityModifier(
										new SequenceEntityModifier(
												new ParallelEntityModifier(
														new ColorModifier(0.05f,1,1,0.9f,0.9f,0.6f,0.6f),
														new AlphaModifier(0.05f,1,1)),
												new ParallelEntityModifier(
														new ColorModifier(0.05f,0,0,0f,0f,0f,0f),
														new AlphaModifier(0.05f,0f,0f)),
												new ParallelEntityModifier(
														new ColorModifier(0.05f,1,1,0.9f,0.9f,0.6f,0.6f),
														new AlphaModifier(0.05f,1,1)),
												new ParallelEntityModifier(
														new ColorModifier(0.05f,0,0,0f,0f,0f,0f),
														new AlphaModifier(0.05f,0f,0f)),
												new ParallelEntityModifier(
														new ColorModifier(0.05f,1,1,0.9f,0.9f,0.6f,0.6f),
														new AlphaModifier(0.05f,1,1)),
												new ParallelEntityModifier(
														new ColorModifier(0.05f,0,0,0f,0f,0f,0f),
														new AlphaModifier(0.05f,0f,0f)),
												new ParallelEntityModifier(
														new ColorModifier(0.05f,1,1,0.9f,0.9f,0.6f,0.6f),
														new AlphaModifier(0.05f,1,1)),
												new ParallelEntityModifier(
														new ColorModifier(0.05f,0,0,0f,0f,0f,0f),
														new AlphaModifier(0.05f,0f,0f)),
												new ParallelEntityModifier(
														new ColorModifier(0.05f,1,1,0.9f,0.9f,0.6f,0.6f),
														new AlphaModifier(0.05f,1,1))
										)
								);
								name.clearEntityModifiers();
								name.registerEntityModifier(flash.deepCopy());
								timetext.clearEntityModifiers();
								timetext.registerEntityModifier(flash.deepCopy());
								mode.clearEntityModifiers();
								// These three 0.5 s moves run together: mode slides right from
								// -100 to 0, score rises from 270 to 244, and highscore moves from
								// 162 to 195. The highscore listener is the final stage.
								mode.registerEntityModifier(new MoveXModifier(0.5f,-100,0));
								score.clearEntityModifiers();
								score.registerEntityModifier(new MoveYModifier(0.5f,270,244));
								highscore.clearEntityModifiers();
								highscore.registerEntityModifier(new SequenceEntityModifier(new IEntityModifierListener(){
									@Override
									public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
									@Override
									public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
										// Stars with index below level are shown; the rest are
										// hidden and frozen. For example, level 3 with five stars
										// shows indices 0–2. Every star is tinted from starcolor
										// row 0, 1 or 2 for easy, normal or hard.
										for(int i=0;i <starA.size();i++){
											if(i >=level){
												starA.get(i).setVisible(false);
												starA.get(i).setIgnoreUpdate(true);
											}else{
												starA.get(i).setVisible(true);
											}
											if(PublicData.mode.equals("easy"))starA.get(i).setColor(starcolor[0][0],starcolor[0][1],starcolor[0][2]);
											else if(PublicData.mode.equals("normal"))starA.get(i).setColor(starcolor[1][0],starcolor[1][1],starcolor[1][2]);
											else if(PublicData.mode.equals("hard"))starA.get(i).setColor(starcolor[2][0],starcolor[2][1],starcolor[2][2]);
										}
										// The mode switches to SELECTIN before any select touch
										// area can receive input.
										EntityMode=SELECTIN;
										// Each area is registered only if absent, so repeated
										// openings do not add duplicate touch areas.
										if(!scene.getTouchAreas().contains(selectcenter)){
											scene.registerTouchArea(selectcenter);
										}
										if(!scene.getTouchAreas().contains(selectmode)){
											scene.registerTouchArea(selectmode);
										}
										if(!scene.getTouchAreas().contains(auto)){
											scene.registerTouchArea(auto);
										}
										if(!scene.getTouchAreas().contains(button1)){
											scene.registerTouchArea(button1);
										}
										if(!scene.getTouchAreas().contains(button2)){
											scene.registerTouchArea(button2);
										}
										if(!scene.getTouchAreas().contains(selectstart)){
											scene.registerTouchArea(selectstart);
										}
										// Clearing the flag is the last step, after every touch
										// area is in place.
										lockscene=false;
									}
								},new MoveXModifier(0.5f,162,195)));
								name.setVisible(true);
								timetext.setVisible(true);
								season.setVisible(true);
								mode.setVisible(true);
								score.setVisible(true);
								highscore.setVisible(true);
							}}
						,new ParallelEntityModifier(
								new ColorModifier(0.05f,1,1,1,1,1,1),
								new AlphaModifier(0.05f,1,1)),
								new ParallelEntityModifier(
										new ColorModifier(0.05f,0,0,0,0,0,0),
										new AlphaModifier(0.05f,0f,0f)),
								new ParallelEntityModifier(
										new ColorModifier(0.05f,1,1,1,1,1,1),
										new AlphaModifier(0.05f,1,1)),
								new ParallelEntityModifier(
										new ColorModifier(0.05f,0,0,0,0,0,0),
										new AlphaModifier(0.05f,0f,0f)),
								new ParallelEntityModifier(
										new ColorModifier(0.05f,1,1,1,1,1,1),
										new AlphaModifier(0.05f,1,1)),
								new ParallelEntityModifier(
										new ColorModifier(0.05f,0,0,0,0,0,0),
										new AlphaModifier(0.05f,0f,0f)),
								new ParallelEntityModifier(
										new ColorModifier(0.05f,1,1,1,1,1,1),
										new AlphaModifier(0.05f,1,1)),
								new ParallelEntityModifier(
										new ColorModifier(0.05f,0,0,0,0,0,0),
										new AlphaModifier(0.05f,0f,0f)),
								new ParallelEntityModifier(
										new ColorModifier(0.05f,1,1,1,1,1,1),
										new AlphaModifier(0.05f,1,1))));
						startline.setVisible(true);
						yinfubackground.setVisible(true);
						button1text.setVisible(true);
						button2text.setVisible(true);
						if(PublicData.mode!="hard")rankingline.setVisible(true);
						nameline1.setVisible(true);
						nameline2.setVisible(true);
						nameline3.setVisible(true);
						nameline4.setVisible(true);
						scoreline.setVisible(true);
					}
				}
				,new ScaleModifier(0.25f,0,1)));
				namebackground.setVisible(true);
				selectmode.setVisible(true);
				selectstart.setVisible(true);
				auto.setVisible(true);
			}
		},new MoveYModifier(0.25f,0,215)));
	}
	/**
	 * lockscene is set true here and is not cleared anywhere in this method. Selecthandler
	 * receives message 1 at the start and again at each of the four later stages.
	 */
	protected static void SelectOut(){
		lockscene=true;
		Selecthandler.sendMessage(1);
		// Each area is removed only if present, so calling this when some areas are not registered
		// is harmless.
		if(scene.getTouchAreas().contains(selectcenter)){
			scene.unregisterTouchArea(selectcenter);
		}
		if(scene.getTouchAreas().contains(selectmode)){
			scene.unregisterTouchArea(selectmode);
		}
		if(scene.getTouchAreas().contains(auto)){
			scene.unregisterTouchArea(auto);
		}
		if(scene.getTouchAreas().contains(button1)){
			scene.unregisterTouchArea(button1);
		}
		if(scene.getTouchAreas().contains(button2)){
			scene.unregisterTouchArea(button2);
		}
		if(scene.getTouchAreas().contains(selectstart)){
			scene.unregisterTouchArea(selectstart);
		}
		if(scene.getTouchAreas().contains(htpleftarrow))scene.unregisterTouchArea(htpleftarrow);
		if(scene.getTouchAreas().contains(htprightarrow))scene.unregisterTouchArea(htprightarrow);
		// The lock, button and md5 check areas are removed only when PublicData.debug is set.
		if(PublicData.debug){
			if(scene.getTouchAreas().contains(lockcheck))scene.unregisterTouchArea(lockcheck);
			if(scene.getTouchAreas().contains(buttoncheck))scene.unregisterTouchArea(buttoncheck);
			if(scene.getTouchAreas().contains(md5check))scene.unregisterTouchArea(md5check);
		}
		name.setVisible(false);
		name.setIgnoreUpdate(true);
		season.setVisible(false);
		season.setIgnoreUpdate(true);
		timetext.setVisible(false);
		timetext.setIgnoreUpdate(true);
		for(Sprite sprite:starA){
			sprite.setVisible(false);
			sprite.setIgnoreUpdate(true);
		}
		leftmenu.clearEntityModifiers();
		// Starting from the current y instead of a fixed value avoids a jump if the menus are
		// still moving.
		leftmenu.registerEntityModifier(new MoveYModifier(0.25f,leftmenu.getY(),-367));
		rightmenu.clearEntityModifiers();
		rightmenu.registerEntityModifier(new MoveYModifier(0.25f,rightmenu.getY(),-367));
		leftmenu.setUserData(null);
		rightmenu.setUserData(null);
		highscore.clearEntityModifiers();
		// These reverse the opening moves over 0.5 s: highscore 195 to 162, mode 0 to -100, score
		// 244 to 270. The score listener starts the next stage.
		highscore.registerEntityModifier(new MoveXModifier(0.5f,195,162));
		mode.clearEntityModifiers();
		mode.registerEntityModifier(new MoveXModifier(0.5f,0,-100));
		score.clearEntityModifiers();
		score.registerEntityModifier(new SequenceEntityModifier(new IEntityModifierListener(){
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				Selecthandler.sendMessage(1);
				// Hidden entities are also set to ignore updates, so their blink modifiers stop
				// advancing while invisible.
				on.setVisible(false);on.setIgnoreUpdate(true);
				off.setVisible(false);off.setIgnoreUpdate(true);
				button1text.setVisible(false);button1text.setIgnoreUpdate(true);
				button2text.setVisible(false);button2text.setIgnoreUpdate(true);
				rankingline.setVisible(false);rankingline.setIgnoreUpdate(true);
				highscore.setVisible(false);highscore.setIgnoreUpdate(true);
				mode.setVisible(false);mode.setIgnoreUpdate(true);
				score.setVisible(false);score.setIgnoreUpdate(true);
				scoreline.setVisible(false);scoreline.setIgnoreUpdate(true);
				yinfubackground.setVisible(false);yinfubackground.setIgnoreUpdate(true);
				startline.setVisible(false);startline.setIgnoreUpdate(true);
				namebackground.clearEntityModifiers();
				// Only X shrinks from 1 to 0, so the name background collapses horizontally,
				// mirroring how it opened.
				namebackground.registerEntityModifier(new ScaleModifier(0.25f,1,0,1,1));
				selectmode.clearEntityModifiers();
				selectmode.registerEntityModifier(new ScaleModifier(0.25f,1,0));
				selectstart.clearEntityModifiers();
				selectstart.registerEntityModifier(new ScaleModifier(0.25f,1,0));
				auto.clearEntityModifiers();
				auto.registerEntityModifier(new SequenceEntityModifier(new IEntityModifierListener(){
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					}
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						Selecthandler.sendMessage(1);
						nameline1.setVisible(false);nameline1.setIgnoreUpdate(true);
						nameline2.setVisible(false);nameline2.setIgnoreUpdate(true);
						nameline3.setVisible(false);nameline3.setIgnoreUpdate(true);
						nameline4.setVisible(false);nameline4.setIgnoreUpdate(true);
						namebackground.setVisible(false);namebackground.setIgnoreUpdate(true);
						selectmode.setVisible(false);selectmode.setIgnoreUpdate(true);
						auto.setVisible(false);auto.setIgnoreUpdate(true);
						// The start button's tile is reset to 0 on close; SelectIn picks the real
						// tile again before it is shown.
						selectstart.setVisible(false);selectstart.setCurrentTileIndex(0);selectstart.setIgnoreUpdate(true);
						selectbackground.clearEntityModifiers();
						// The background shrinks from 4x to 0. The menus return to -154, up_action
						// returns to 0 from wherever it is, and down_action does the same below,
						// closing the bars.
						selectbackground.registerEntityModifier(new ScaleModifier(0.25f,4,0));
						leftmenu.clearEntityModifiers();
						leftmenu.registerEntityModifier(new MoveYModifier(0.25f,-367,-154));
						rightmenu.clearEntityModifiers();
						rightmenu.registerEntityModifier(new MoveYModifier(0.25f,-367,-154));
						up_action.clearEntityModifiers();
						up_action.registerEntityModifier(new MoveYModifier(0.25f,up_action.getY(),0));
						// The close sound plays as the bars start closing. The second
						// MoveYModifier keeps down_action at 0 for 1 s, so the screen stays closed
						// briefly before the reset.
						down_action.registerEntityModifier(new SequenceEntityModifier(new IEntityModifierListener(){
							@Override
							public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
								closeScreensound.play();
							}

							@Override
							public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
								Selecthandler.sendMessage(1);
								// These run only once the bars are closed, followed by hiding the
								// select background and entity.
								ClearAll.clear();
								PublicData.redownload();
								PublicData.reset();
								selectbackground.setVisible(false);
								selectbackground.setIgnoreUpdate(true);
								selectentity.setVisible(false);
								selectentity.setIgnoreUpdate(true);
								leftmenu.clearEntityModifiers();
								// This time the bars open wider than on the select screen: the
								// menus go to -432 and the bars part by 280 px each, compared with
								// 213 and 215.
								leftmenu.registerEntityModifier(new MoveYModifier(0.25f,-154,-432));
								rightmenu.clearEntityModifiers();
								rightmenu.registerEntityModifier(new MoveYModifier(0.25f,-154,-432));
								up_action.clearEntityModifiers();
								up_action.registerEntityModifier(new MoveYModifier(0.25f,0,-280));
								down_action.registerEntityModifier(new SequenceEntityModifier(new IEntityModifierListener(){
									@Override
									public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
										openScreensound.play();
									}
									@Override
									public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
										// After the final 0.25 s opening, the menus, bars and
										// their user data are cleared and hidden, and control
										// passes to the title screen.
										Selecthandler.sendMessage(1);
										leftmenu.setVisible(false);
										leftmenu.setUserData(null);
										leftmenu.setIgnoreUpdate(true);
										rightmenu.setVisible(false);
										rightmenu.setUserData(null);
										rightmenu.setIgnoreUpdate(true);
										up_action.setVisible(false);
										up_action.setIgnoreUpdate(true);
										down_action.setVisible(false);
										down_action.setIgnoreUpdate(true);
										Screen_Title_in_out.TitleIn();
									}
								},new MoveYModifier(0.25f,0,280)));
							}
						},new MoveYModifier(0.25f,down_action.getY(),0),new MoveYModifier(1f,0,0)));
					}
				},new ScaleModifier(0.25f,1,0)));
			}
		},new MoveYModifier(0.5f,244,270)));
	}
}
