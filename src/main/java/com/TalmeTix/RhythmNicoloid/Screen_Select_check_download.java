/*
 * Runs the song-select screen's transitions into and out of the chart check-and-download panel and
 * back to either song selection or gameplay. CheckIn locks input, fades the other song entries and
 * slides the select menus away through a chain of modifier-finished callbacks, then shows the
 * panel and starts a background check of the easy chart. DownloadIn and DownloadOut switch the
 * panel between its checking look and its progress-bar look. CheckOut and DownloadOut slide the
 * panel away and, depending on EntityMode, either hand over to Screen_Play_in_out.PlayIn or call
 * selectReIn to rebuild the select screen. All state is static and shared with RNGamePlayActivity,
 * and lockscene stays true while these animations run.
 */
package com.TalmeTix.RhythmNicoloid;

import java.io.IOException;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.ColorModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * Holds only static methods, and each one works on scene entities and flags inherited from
 * RNGamePlayActivity, so every caller shares one set of sprites, one EntityMode and one lockscene.
 */
public class Screen_Select_check_download extends RNGamePlayActivity{
	/**
	 * Starts the check stage: three 0.25 s slides run one after another (right menu, then menus
	 * and shutters, then the panel), so about 0.75 s pass before the check thread starts.
	 */
	protected static void CheckIn(){
		EntityMode=CHECKIN;
		Selecthandler.sendMessage(1);
		// Input stays locked until the panel has finished sliding in; the innermost callback
		// clears it.
		lockscene=true;
		// Each removal is guarded by contains, so calling this when an area is already
		// unregistered does nothing for that area; selectReIn registers the same set again.
		if(scene.getTouchAreas().contains(selectcenter))
    		scene.unregisterTouchArea(selectcenter);
    	if(scene.getTouchAreas().contains(selectmode))
    		scene.unregisterTouchArea(selectmode);
    	if(scene.getTouchAreas().contains(auto))
    		scene.unregisterTouchArea(auto);
    	if(scene.getTouchAreas().contains(button1))
    		scene.unregisterTouchArea(button1);
    	if(scene.getTouchAreas().contains(button2))
    		scene.unregisterTouchArea(button2);
    	if(scene.getTouchAreas().contains(selectstart))
    		scene.unregisterTouchArea(selectstart);
    	if(scene.getTouchAreas().contains(htpleftarrow))
    		scene.unregisterTouchArea(htpleftarrow);
    	if(scene.getTouchAreas().contains(htprightarrow))
    		scene.unregisterTouchArea(htprightarrow);
    	// The three check areas exist in the touch list only in debug builds, matching the
    	// registration in selectReIn.
    	if(PublicData.debug){
	    	if(scene.getTouchAreas().contains(lockcheck))
	    		scene.unregisterTouchArea(lockcheck);
	    	if(scene.getTouchAreas().contains(buttoncheck))
	    		scene.unregisterTouchArea(buttoncheck);
	    	if(scene.getTouchAreas().contains(md5check))
	    		scene.unregisterTouchArea(md5check);
    	}
		// Stars are hidden and frozen here; selectReIn decides again from level which ones come
		// back.
		for(Sprite s:starA){
			s.setVisible(false);
			s.setIgnoreUpdate(true);
		}
		// Null slots in seasonchoiceL are skipped, and seasonchoiceR is read at the same index, so
		// it must have an entry wherever seasonchoiceL is non-null.
		for(int i=0;i<seasonchoiceL.size();i++)
		if(seasonchoiceL.get(i)!=null){
			seasonchoiceL.get(i).setVisible(false);
			seasonchoiceR.get(i).setVisible(false);
		}
		// fade out every song entry except the selected one
		for(int a0 =0;a0<soundsAA.get(PublicData.season).size();a0++)
		if(a0!=PublicData.musicID){
			// Season 11 keeps its entries in specialicon, specialtext and specialR, indexed by
			// entry only; every other season uses lockicon indexed by season and entry.
			if(PublicData.season!=11){
				// Clearing first stops any running fade, so the new ColorModifier and
				// AlphaModifier start from the values given here instead of racing an older
				// animation.
				lockicon.get(PublicData.season).get(a0).clearEntityModifiers();
				lockicon.get(PublicData.season).get(a0).registerEntityModifier(new ParallelEntityModifier(
						new ColorModifier(0.25f, 1, 0, 1, 0, 1, 0),new AlphaModifier(0.25f,1,0)));
			}else{
				specialicon.get(a0).clearEntityModifiers();
				specialicon.get(a0).registerEntityModifier(new ParallelEntityModifier(
						new ColorModifier(0.25f, 1, 0, 1, 0, 1, 0),new AlphaModifier(0.25f,1,0)));	
				specialtext.get(a0).clearEntityModifiers();
				specialtext.get(a0).registerEntityModifier(new ParallelEntityModifier(
						new ColorModifier(0.25f, 1, 0, 1, 0, 1, 0),new AlphaModifier(0.25f,1,0)));			
				for(int b=0;b<specialR.get(a0).size();b++){
					specialR.get(a0).get(b).clearEntityModifiers();
					specialR.get(a0).get(b).registerEntityModifier(new ParallelEntityModifier(
							new ColorModifier(0.25f, 1, 0, 1, 0, 1, 0),new AlphaModifier(0.25f,1,0)));		
				}
			}
			
			soundsAA.get(PublicData.season).get(a0).clearEntityModifiers();
			soundsAA.get(PublicData.season).get(a0).registerEntityModifier(new ParallelEntityModifier(
					new ColorModifier(0.25f, 1, 0, 1, 0, 1, 0),new AlphaModifier(0.25f,1,0)));
			// soundsBA is made black at once and only its alpha is animated, while the other
			// pieces fade both colour and alpha to zero.
			soundsBA.get(PublicData.season).get(a0).clearEntityModifiers();
			soundsBA.get(PublicData.season).get(a0).setColor(0, 0, 0);
			soundsBA.get(PublicData.season).get(a0).registerEntityModifier(new AlphaModifier(0.25f,1,0));
		}
		
		leftmenu.clearEntityModifiers();
		rightmenu.clearEntityModifiers();
		leftmenu.setUserData(null);
		rightmenu.setUserData(null);
		// The left menu moves on its own; the right menu's sequence carries the listener that
		// drives the rest of the chain.
		leftmenu.registerEntityModifier(new MoveYModifier(0.25f,leftmenu.getY(),-367f));
		rightmenu.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				// Pending modifiers on these detail widgets are dropped because the next callback
				// hides and freezes them, and a running modifier would keep changing a frozen
				// entity's values.
				highscore.clearEntityModifiers();
				mode.clearEntityModifiers();
				score.clearEntityModifiers();
				namebackground.clearEntityModifiers();
				selectmode.clearEntityModifiers();
				selectstart.clearEntityModifiers();
				auto.clearEntityModifiers();
				// Both menus go from -367 to -432, and the shutters open to -280 and 280, off the
				// panel's area.
				leftmenu.registerEntityModifier(new MoveYModifier(0.25f,leftmenu.getY(),-432f));
				rightmenu.registerEntityModifier(new MoveYModifier(0.25f,rightmenu.getY(),-432f));				
				up_action.registerEntityModifier(new MoveYModifier(0.25f,up_action.getY(),-280f));
				// The down shutter's sequence starts the open sound and, when its 0.25 s slide
				// ends, hides the select widgets and shows the panel.
				down_action.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,
							IEntity pItem) {
						openScreensound.play();
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						// A second message 1 is sent here, after the slides, in addition to the
						// one sent when CheckIn started.
						Selecthandler.sendMessage(1);
				    	name.setVisible(false);
				    	name.setIgnoreUpdate(true);
				    	season.setVisible(false);
						season.setIgnoreUpdate(true);
						timetext.setVisible(false);
						timetext.setIgnoreUpdate(true);
						on.setVisible(false);
						on.setIgnoreUpdate(true);
						off.setVisible(false);
						off.setIgnoreUpdate(true);
						
						button1text.setVisible(false);
						button1text.setIgnoreUpdate(true);
						button2text.setVisible(false);
						button2text.setIgnoreUpdate(true);
						rankingline.setVisible(false);
						rankingline.setIgnoreUpdate(true);
						highscore.setVisible(false);
						highscore.setIgnoreUpdate(true);
						mode.setVisible(false);
						mode.setIgnoreUpdate(true);
						score.setVisible(false);
						score.setIgnoreUpdate(true);
						scoreline.setVisible(false);
						scoreline.setIgnoreUpdate(true);
						yinfubackground.setVisible(false);
						yinfubackground.setIgnoreUpdate(true);
						startline.setVisible(false);
						startline.setIgnoreUpdate(true);
						nameline1.setVisible(false);
						nameline1.setIgnoreUpdate(true);
						nameline2.setVisible(false);
						nameline2.setIgnoreUpdate(true);
						nameline3.setVisible(false);
						nameline3.setIgnoreUpdate(true);
						nameline4.setVisible(false);
						nameline4.setIgnoreUpdate(true);
						namebackground.setVisible(false);
						namebackground.setIgnoreUpdate(true);
						selectmode.setVisible(false);
						selectmode.setIgnoreUpdate(true);
						auto.setVisible(false);
						auto.setIgnoreUpdate(true);
						selectstart.setVisible(false);
						selectstart.setIgnoreUpdate(true);
				    	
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
				    	
				    	// The panel and both spinners are unfrozen before their modifiers are
				    	// registered so the modifiers advance.
				    	check_and_download.setIgnoreUpdate(false);
				    	check_and_download.setVisible(true);
				    	checking.setIgnoreUpdate(false);
				    	// Rotation is reset to 0 so that each loop begins from an upright icon
				    	// even if a previous run stopped mid-turn.
				    	checking.setRotation(0);
				    	checking.setVisible(true);
				    	downloading.setIgnoreUpdate(false);
				    	downloading.setRotation(0);
				    	// The downloading spinner is hidden but still given its loop, so
				    	// DownloadIn only has to swap visibility.
				    	downloading.setVisible(false);
				    	checking.clearEntityModifiers();
				    	// Each loop makes one full turn toward negative angles every 10 s and
				    	// repeats until CheckOut or DownloadOut clears it.
				    	checking.registerEntityModifier(new LoopEntityModifier(new RotationModifier(10f,0f,-360f)));
				    	downloading.clearEntityModifiers();
				    	downloading.registerEntityModifier(new LoopEntityModifier(new RotationModifier(10f,0f,-360f)));
				    	loadingmiku.setCurrentTileIndex(0);
				    	// Frames advance every 70 ms starting from tile 0; CheckOut and
				    	// DownloadOut call stopAnimation.
				    	loadingmiku.animate(70);
				    	// Centres the sprite on downloadingbackground: a background at x 200 and
				    	// 400 wide with a 100-wide sprite gives 200+200-50 = 350.
				    	loadingmiku.setPosition(downloadingbackground.getX()+downloadingbackground.getWidth()/2-loadingmiku.getWidth()/2,
				    			downloadingbackground.getY()+downloadingbackground.getHeight()/2-loadingmiku.getHeight()/2);
				    	
						check_and_download.clearEntityModifiers();
						// The panel slides from y 480 to 0 over 0.25 s; only when that ends is
						// input unlocked and the check begun.
						check_and_download.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {

							@Override
							public void onModifierStarted(
									IModifier<IEntity> pModifier, IEntity pItem) {

							}

							@Override
							public void onModifierFinished(
									IModifier<IEntity> pModifier, IEntity pItem) {

								// Input is unlocked before the check thread starts, so the panel
								// accepts touches while the check runs.
								lockscene=false;
		                		// These CheckAndDownload fields are reset before each check: no
		                		// bytes counted yet, the first host in CheckAndDownload.host, not
		                		// stopped, and the easy chart as the current code.
		                		CheckAndDownload.downLoadFileSize=0;
								PublicData.hostnumber=0;
								CheckAndDownload.stop=false;
								CheckAndDownload.downloadcode="easy";
								// check the easy chart on a background thread
							    new Thread(){public void run(){
							    	try {
										// For season 3, entry 5 this requests host +
										// "folder3/5/easy.btm" and targets <external files
										// dir>/folder3/5/easy.btm, compared against the stored
										// easy MD5.
										CheckAndDownload.Checkfile(
												CheckAndDownload.host.get(PublicData.hostnumber)+"folder"+PublicData.season+"/"+PublicData.musicID+"/easy.btm",
												gameactivity.getExternalFilesDir(null).getPath()+"/folder"+PublicData.season+"/"+PublicData.musicID+"/",
												"easy.btm",PublicData.easy_xml_md5.get(PublicData.season).get(PublicData.musicID),CheckAndDownload.downloadcode);
									} catch (IOException e) {
										// An IOException is only printed; the panel stays shown
										// and nothing here moves the screen on.
										e.printStackTrace();
									}
							    }}.start();
							}
							
						},new MoveYModifier(0.25f,480f,0)));
					}
					
				},new MoveYModifier(0.25f,down_action.getY(),280f)));
			}
			
		},new MoveYModifier(0.25f,rightmenu.getY(),-367f)));
		
		// The season arrows are hidden at once rather than at the end of the chain.
		uparrow.setVisible(false);
		uparrow.setIgnoreUpdate(true);
		downarrow.setVisible(false);
		downarrow.setIgnoreUpdate(true);
	}
	/**
	 * Leaves the check panel: the panel slides from its current y to 480, then the next screen is
	 * chosen from EntityMode.
	 */
	protected static void CheckOut(){
    	// Stops any progress-bar fades left by DownloadIn so the hide below is not undone by a
    	// running modifier.
    	barbackground.clearEntityModifiers();
    	bar.clearEntityModifiers();
    	downloadtext.clearEntityModifiers();
    	loadingmiku.clearEntityModifiers();
		lockscene=true;
		bar.setVisible(false);
		barbackground.setVisible(false);
		downloadtext.setVisible(false);
		check_and_download.clearEntityModifiers();
		
		up_action.setIgnoreUpdate(false);
		up_action.clearEntityModifiers();
		// The up shutter is reset to -280 and the down shutter keeps its current y, so both can
		// run their closing slides from the open positions.
		up_action.setPosition(up_action.getX(),-280f);
		up_action.setVisible(true);
    	down_action.setIgnoreUpdate(false);
    	down_action.clearEntityModifiers();
    	down_action.setVisible(true);

			// Everything below runs only after the panel's 0.25 s slide down to 480 ends.
			check_and_download.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {

				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,
						IEntity pItem) {

				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier,
						IEntity pItem) {
					checking.clearEntityModifiers();
			    	downloading.clearEntityModifiers();
			    	// The spinners lose their rotation loops and the sprite stops animating, so no
			    	// hidden entity keeps running updates.
			    	loadingmiku.stopAnimation();
					qeltext.setVisible(false);
			    	checking.setVisible(false);
			    	checking.setIgnoreUpdate(true);
			    	downloading.setVisible(false);
			    	downloading.setIgnoreUpdate(true);
			    	check_and_download.setVisible(false);
			    	check_and_download.setIgnoreUpdate(true);
					// EntityMode must already be PLAYIN or SELECTIN; with any other value, such as
					// CHECKIN set by CheckIn, the panel is hidden and nothing else follows.
					if(EntityMode==PLAYIN){
						// PublicData.percent is set to 0 before the gameplay screen is entered.
						PublicData.percent=0;
						selectbackground.clearEntityModifiers();
						// The select background shrinks from scale 2 to 0 over 0.25 s while the
						// menus and shutters close over it.
						selectbackground.registerEntityModifier(new ScaleModifier(0.25f,2,0));
						leftmenu.setIgnoreUpdate(false);
						leftmenu.setVisible(true);
						leftmenu.clearEntityModifiers();
						// The menus come back to -154, lower than the -367 used by the select
						// layout, and the shutters close fully to 0.
						leftmenu.registerEntityModifier(new MoveYModifier(0.25f,-432f,-154f));
						rightmenu.setIgnoreUpdate(false);
						rightmenu.setVisible(true);
						rightmenu.clearEntityModifiers();
						rightmenu.registerEntityModifier(new MoveYModifier(0.25f,-432f,-154f));
						up_action.registerEntityModifier(new MoveYModifier(0.25f,-280f,0));
						// After its 0.25 s slide to 0, the second MoveYModifier keeps the shutter
						// at 0 for 1 s, so PlayIn starts about 1.25 s after this sequence begins.
						down_action.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {

							@Override
							public void onModifierStarted(IModifier<IEntity> pModifier,
									IEntity pItem) {
					        	// Each text is centred on a fixed x: a 300-wide name goes to
					        	// 426-150 = 276, and the time text centres on x 622, y 235.
					        	name.setText("RHYTHM NICOLOID");
					        	name.setPosition(426-name.getWidth()/2, 250-name.getHeight()/2);
					        	timetext.setText("00.00");
					        	timetext.setPosition(622-timetext.getWidth()/2, 235-timetext.getHeight()/2);
					        	season.setText("");
					        	season.setPosition(426-season.getWidth()/2, season.getY());
					        	
								closeScreensound.play();
							}

							@Override
							public void onModifierFinished(IModifier<IEntity> pModifier,
									IEntity pItem) {
								// restore the colours faded out during CheckIn
								for(int a0 =0;a0<soundsAA.get(PublicData.season).size();a0++){
									if(PublicData.season!=11)lockicon.get(PublicData.season).get(a0).setColor(1, 1, 1,1);
							    	else {
							    		specialicon.get(a0).setColor(1, 1, 1,1);
							    		specialtext.get(a0).setColor(1, 1, 1,1);			    	
							    		for(int b=0;b<specialR.get(a0).size();b++)
							    			specialR.get(a0).get(b).setColor(1, 1, 1,1);
							    	}
									soundsAA.get(PublicData.season).get(a0).setColor(1, 1, 1,1);
									// soundsBA returns to opaque black rather than white, matching
									// the colour it was given in CheckIn.
									soundsBA.get(PublicData.season).get(a0).setColor(0, 0, 0,1);
								}
								// One soundentity per entry of PublicData.RNseason is hidden, so
								// soundentity must have at least that many items.
								for(int i=0;i<PublicData.RNseason.size();i++){
									soundentity.get(i).setVisible(false);
							    	soundentity.get(i).setIgnoreUpdate(true);
								}
						    	soundlight.clearEntityModifiers();
						    	soundlight.setVisible(false);
						    	// touchandmove is reset to 0 as the select screen is hidden.
						    	touchandmove=0;
						    	centerentity.setVisible(false);
						    	centerentity.setIgnoreUpdate(true);
						    	
						    	leftmenu.setVisible(false);
						    	leftmenu.setUserData(null);
						    	leftmenu.setIgnoreUpdate(true);
						    	rightmenu.setVisible(false);
						    	rightmenu.setUserData(null);
						    	rightmenu.setIgnoreUpdate(true);

						    	selectbackground.setVisible(false);
						    	selectbackground.setIgnoreUpdate(true);
						    	backgroundentity.setVisible(false);
						    	backgroundentity.setIgnoreUpdate(true);
						    	selectentity.setVisible(false);
						    	selectentity.setIgnoreUpdate(true);
								// PlayIn runs only after all select-screen entities are hidden and
								// frozen.
								Screen_Play_in_out.PlayIn();
							}
							
						},new MoveYModifier(0.25f,280f,0),new MoveYModifier(1f,0,0)));
						// The selected entry's soundsBA, which CheckIn left visible, fades out
						// alongside the closing shutters.
						soundsBA.get(PublicData.season).get(PublicData.musicID).clearEntityModifiers();
						soundsBA.get(PublicData.season).get(PublicData.musicID).registerEntityModifier(new AlphaModifier(0.25f,1,0));
					}else if(EntityMode==SELECTIN){
						selectReIn();
					}
				}
				
			},new MoveYModifier(0.25f,check_and_download.getY(),480f)));
		}
	/**
	 * Rebuilds the select screen after the panel is gone: other entries fade back in, widgets are
	 * shown, menus and shutters slide back, and touch areas return when the slide ends.
	 */
	protected static void selectReIn(){
		lockscene=true;
		EntityMode=SELECTIN;
		// The season arrows only come back when more than one season is offered.
		if(!only1season){
			uparrow.setIgnoreUpdate(false);
			uparrow.setVisible(true);
			downarrow.setIgnoreUpdate(false);
			downarrow.setVisible(true);
		}
		// Stars below level are shown and the rest hidden: with level 3 and five stars, indices 0
		// to 2 appear and 3 and 4 stay hidden.
		for(int s=0;s<starA.size();s++){
			Sprite s1=starA.get(s);
			if(s>=level){
				s1.setVisible(false);
				s1.setIgnoreUpdate(true);
			}else{
				s1.setVisible(true);
			}
		}
		for(int i=0;i<seasonchoiceL.size();i++)
		if(seasonchoiceL.get(i)!=null){
			seasonchoiceL.get(i).setVisible(true);
			seasonchoiceR.get(i).setVisible(true);
		}
		// Runs CheckIn's per-entry fade in reverse, colour and alpha going from 0 to 1 over 0.25
		// s, again skipping the selected entry.
		for(int a0 =0;a0<soundsAA.get(PublicData.season).size();a0++)
			if(a0!=PublicData.musicID){
				if(PublicData.season!=11){
					lockicon.get(PublicData.season).get(a0).clearEntityModifiers();
					lockicon.get(PublicData.season).get(a0).registerEntityModifier(new ParallelEntityModifier(
							new ColorModifier(0.25f, 0, 1, 0, 1, 0, 1),new AlphaModifier(0.25f,0,1)));
				}else{
					specialicon.get(a0).clearEntityModifiers();
					specialicon.get(a0).registerEntityModifier(new ParallelEntityModifier(
							new ColorModifier(0.25f, 0, 1, 0, 1, 0, 1),new AlphaModifier(0.25f,0,1)));	
					specialtext.get(a0).clearEntityModifiers();
					specialtext.get(a0).registerEntityModifier(new ParallelEntityModifier(
							new ColorModifier(0.25f, 0, 1, 0, 1, 0, 1),new AlphaModifier(0.25f,0,1)));	
					for(int b=0;b<specialR.get(a0).size();b++){
						specialR.get(a0).get(b).clearEntityModifiers();
						specialR.get(a0).get(b).registerEntityModifier(new ParallelEntityModifier(
								new ColorModifier(0.25f, 0, 1, 0, 1, 0, 1),new AlphaModifier(0.25f,0,1)));			
					}
				}
				soundsAA.get(PublicData.season).get(a0).clearEntityModifiers();
				soundsAA.get(PublicData.season).get(a0).registerEntityModifier(new ParallelEntityModifier(
						new ColorModifier(0.25f, 0, 1, 0, 1, 0, 1),new AlphaModifier(0.25f,0,1)));
				soundsBA.get(PublicData.season).get(a0).clearEntityModifiers();
				// soundsBA is set to black and only its alpha rises, so it reappears as black.
				soundsBA.get(PublicData.season).get(a0).setColor(0, 0, 0);
				soundsBA.get(PublicData.season).get(a0).registerEntityModifier(new AlphaModifier(0.25f,0,1));
			}
		
		leftmenu.setIgnoreUpdate(false);
		leftmenu.setVisible(true);
		rightmenu.setIgnoreUpdate(false);
		rightmenu.setVisible(true);
		
		up_action.setIgnoreUpdate(false);
		up_action.setVisible(true);
    	down_action.setIgnoreUpdate(false);
    	down_action.setVisible(true);
    	
    	name.setIgnoreUpdate(false);
    	name.setVisible(true);
    	season.setIgnoreUpdate(false);
    	season.setVisible(true);
    	timetext.setIgnoreUpdate(false);
    	timetext.setVisible(true);
    	
    	// Only one of the on and off labels is unfrozen and shown, chosen by PublicData.autoplay.
    	if(PublicData.autoplay){
    		on.setIgnoreUpdate(false);
    		on.setVisible(true);
    	}else{
    		off.setIgnoreUpdate(false);
    		off.setVisible(true);
    	}
    	button1text.setIgnoreUpdate(false);
    	button1text.setVisible(true);
    	button2text.setIgnoreUpdate(false);
    	button2text.setVisible(true);

    	// The != test compares the mode string against the "hard" literal by reference; when it
    	// passes, the ranking line is shown.
    	if(PublicData.mode!="hard"){
    		rankingline.setIgnoreUpdate(false);
    		rankingline.setVisible(true);
    	}
    	highscore.setIgnoreUpdate(false);
    	highscore.setVisible(true);
    	mode.setIgnoreUpdate(false);
    	mode.setVisible(true);
    	score.setIgnoreUpdate(false);
    	score.setVisible(true);
    	scoreline.setIgnoreUpdate(false);
    	scoreline.setVisible(true);
    	yinfubackground.setIgnoreUpdate(false);
    	yinfubackground.setVisible(true);
    	startline.setIgnoreUpdate(false);
    	startline.setVisible(true);
    	nameline1.setIgnoreUpdate(false);
    	nameline1.setVisible(true);
    	nameline2.setIgnoreUpdate(false);
    	nameline2.setVisible(true);
    	nameline3.setIgnoreUpdate(false);
    	nameline3.setVisible(true);
    	nameline4.setIgnoreUpdate(false);
    	nameline4.setVisible(true);
    	namebackground.setIgnoreUpdate(false);
    	namebackground.setVisible(true);
    	selectmode.setIgnoreUpdate(false);
    	selectmode.setVisible(true);
    	auto.setIgnoreUpdate(false);
    	auto.setVisible(true);
    	selectstart.setIgnoreUpdate(false);
    	selectstart.setVisible(true);
    	
		leftmenu.clearEntityModifiers();
		// The menus come back from -432 to -367, and the shutters move from -280 and 280 to -215
		// and 215, over the same 0.25 s.
		leftmenu.registerEntityModifier(new MoveYModifier(0.25f,-432f,-367f));
		
		rightmenu.clearEntityModifiers();
		rightmenu.registerEntityModifier(new MoveYModifier(0.25f,-432f,-367f));
		
		up_action.clearEntityModifiers();
		up_action.registerEntityModifier(new MoveYModifier(0.25f,-280f,-215f));
		
		down_action.clearEntityModifiers();
		down_action.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
				// The close sound plays when the down shutter's slide starts.
				closeScreensound.play();
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				// Input is unlocked only after the down shutter's slide ends.
				lockscene=false;
				// Each area is added only if absent, so repeated calls never register one area
				// twice.
				if(!scene.getTouchAreas().contains(selectcenter))
		    		scene.registerTouchArea(selectcenter);
		    	if(!scene.getTouchAreas().contains(selectmode))
		    		scene.registerTouchArea(selectmode);
		    	if(!scene.getTouchAreas().contains(auto))
		    		scene.registerTouchArea(auto);
		    	if(!scene.getTouchAreas().contains(button1))
		    		scene.registerTouchArea(button1);
		    	if(!scene.getTouchAreas().contains(button2))
		    		scene.registerTouchArea(button2);
		    	if(!scene.getTouchAreas().contains(selectstart))
		    		scene.registerTouchArea(selectstart);
		    	if(!scene.getTouchAreas().contains(htpleftarrow))
		    		scene.registerTouchArea(htpleftarrow);
		    	if(!scene.getTouchAreas().contains(htprightarrow))
		    		scene.registerTouchArea(htprightarrow);
		        if(PublicData.debug){
		        	if(!scene.getTouchAreas().contains(lockcheck))
		        		scene.registerTouchArea(lockcheck);
		        	if(!scene.getTouchAreas().contains(buttoncheck))
		        		scene.registerTouchArea(buttoncheck);
		        	if(!scene.getTouchAreas().contains(md5check))
		        		scene.registerTouchArea(md5check);
		        }
		        // Message 0 is sent when the selected entry's lockicon is hidden, or for season 11
		        // when its specialicon is hidden.
		        if((PublicData.season!=11&&!lockicon.get(PublicData.season).get(PublicData.musicID).isVisible())
		    			||(PublicData.season==11&&!specialicon.get(PublicData.musicID).isVisible()))
		        	Selecthandler.sendMessage(0);
			}
			
		},new MoveYModifier(0.25f,280f,215f)));
	}
	/**
	 * Switches the panel from its checking look to its download look and unlocks input after the
	 * sprite has moved up.
	 */
	protected static void DownloadIn(){
		lockscene=true;
		qeltext.setVisible(true);
		checking.setVisible(false);
		downloading.setVisible(true);
		// Starting from fully transparent black lets the fades below bring the bar, its background
		// and the text in from invisible.
		barbackground.setColor(0,0,0,0);
		bar.setColor(0,0,0,0);
		downloadtext.setColor(0,0,0,0);
		bar.setVisible(true);
		barbackground.setVisible(true);
		downloadtext.setVisible(true);
		barbackground.clearEntityModifiers();
		barbackground.registerEntityModifier(new AlphaModifier(0.25f, 0, 1));
		bar.clearEntityModifiers();
		// The bar's colour rises from black to red 1, green 0.9, blue 0.6 while its alpha goes
		// from 0 to 1.
		bar.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(
				new ColorModifier(0.25f, 0, 1, 0, 0.9f, 0, 0.6f),new AlphaModifier(0.25f,0,1))));
		downloadtext.clearEntityModifiers();
		downloadtext.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(
				new ColorModifier(0.25f, 0, 1, 0, 1, 0, 1),new AlphaModifier(0.25f,0,1))));
		loadingmiku.clearEntityModifiers();
		// The sprite moves from the centre of downloadingbackground to 6 units above its top edge
		// over 0.25 s, and input unlocks when it arrives.
		loadingmiku.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				lockscene=false;
			}
			
		},new MoveYModifier(0.25f, downloadingbackground.getY()+downloadingbackground.getHeight()/2-loadingmiku.getHeight()/2,downloadingbackground.getY()-6)));
	}
	/**
	 * Reverses DownloadIn and then leaves the panel the same way CheckOut does, with an extra fade
	 * of the selected entry when going to gameplay.
	 */
	protected static void DownloadOut(){
 	
    	// Any unfinished DownloadIn fades are stopped first, then the next lines set full colours
    	// so the fade out always starts from fully visible.
    	barbackground.clearEntityModifiers();
    	bar.clearEntityModifiers();
    	downloadtext.clearEntityModifiers();
    	loadingmiku.clearEntityModifiers();
		lockscene=true;

		barbackground.setColor(0,0,0,1);
		bar.setColor(1,0.8f,0,1);
		bar.setVisible(true);
		downloadtext.setColor(1,1,1,1);
		barbackground.setVisible(true);
		downloadtext.setVisible(true);
		
		// The shutters are reset to their open positions as in CheckOut, so the closing slides
		// start from the same place.
		up_action.setIgnoreUpdate(false);
		up_action.clearEntityModifiers();
		up_action.setPosition(up_action.getX(),-280f);
		up_action.setVisible(true);
    	down_action.setIgnoreUpdate(false);
    	down_action.clearEntityModifiers();
    	down_action.setVisible(true);
		
		// The sprite is placed at the raised spot DownloadIn moves it to, centred horizontally,
		// before it slides back down.
		loadingmiku.setPosition(downloadingbackground.getX()+downloadingbackground.getWidth()/2-loadingmiku.getWidth()/2,
    			downloadingbackground.getY()-6);
		
		// The bar's colour and alpha fade to zero over 0.25 s, and its background and the text
		// fade to transparent alongside.
		bar.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(
				new ColorModifier(0.25f, 1, 0, 0.9f, 0, 0.6f,0),new AlphaModifier(0.25f,1,0))));
		barbackground.registerEntityModifier(new AlphaModifier(0.25f, 1, 0));
		downloadtext.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(
				new ColorModifier(0.25f, 1, 0, 1, 0, 1,0),new AlphaModifier(0.25f,1,0))));
		// The sprite returns from 6 units above the background to its centre over 0.25 s; only
		// then is the bar hidden and the panel slid away.
		loadingmiku.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
				
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				
				bar.setVisible(false);
				barbackground.setVisible(false);
				downloadtext.setVisible(false);
				
				check_and_download.clearEntityModifiers();
				// The panel slides from its current y to 480, after which the spinners stop and
				// EntityMode picks the next screen.
				check_and_download.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {

					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						
						qeltext.setVisible(false);
						checking.clearEntityModifiers();
				    	downloading.clearEntityModifiers();
				    	loadingmiku.stopAnimation();
				    	checking.setVisible(false);
				    	checking.setIgnoreUpdate(true);
				    	downloading.setVisible(false);
				    	downloading.setIgnoreUpdate(true);
				    	check_and_download.setVisible(false);
				    	check_and_download.setIgnoreUpdate(true);
						// On the gameplay path the selected entry itself first fades to
						// transparent black; the shutter close and the hand-over to PlayIn begin
						// only when that fade ends.
						if(EntityMode==PLAYIN){
							soundsAA.get(PublicData.season).get(PublicData.musicID).clearEntityModifiers();
							soundsAA.get(PublicData.season).get(PublicData.musicID).registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {

								@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifier,
										IEntity pItem) {

								}

								@Override
								public void onModifierFinished(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
									// From here the transition matches CheckOut's gameplay path,
									// except that playentity is unfrozen and shown before PlayIn.
									PublicData.percent=0;
									selectbackground.clearEntityModifiers();
									selectbackground.registerEntityModifier(new ScaleModifier(0.25f,2,0));
									leftmenu.setIgnoreUpdate(false);
									leftmenu.setVisible(true);
									leftmenu.clearEntityModifiers();
									leftmenu.registerEntityModifier(new MoveYModifier(0.25f,-432f,-154f));
									rightmenu.setIgnoreUpdate(false);
									rightmenu.setVisible(true);
									rightmenu.clearEntityModifiers();
									rightmenu.registerEntityModifier(new MoveYModifier(0.25f,-432f,-154f));
									up_action.registerEntityModifier(new MoveYModifier(0.25f,-280f,0));
									down_action.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {

										@Override
										public void onModifierStarted(
												IModifier<IEntity> pModifier,
												IEntity pItem) {
								        	name.setText("RHYTHM NICOLOID");
								        	name.setPosition(426-name.getWidth()/2, 250-name.getHeight()/2);
								        	timetext.setText("00.00");
								        	// Same layout as CheckOut.
								        	timetext.setPosition(622-timetext.getWidth()/2, 235-timetext.getHeight()/2);
								        	season.setText("");
								        	season.setPosition(426-season.getWidth()/2, season.getY());
								        	
											closeScreensound.play();
										}

										@Override
										public void onModifierFinished(
												IModifier<IEntity> pModifier,
												IEntity pItem) {
											// restore the colours faded out during CheckIn
											for(int a0 =0;a0<soundsAA.get(PublicData.season).size();a0++){
												if(PublicData.season!=11)lockicon.get(PublicData.season).get(a0).setColor(1, 1, 1,1);
										    	else {
										    		specialicon.get(a0).setColor(1, 1, 1,1);
										    		specialtext.get(a0).setColor(1, 1, 1,1);			    	
										    		for(int b=0;b<specialR.get(a0).size();b++)
										    			specialR.get(a0).get(b).setColor(1, 1, 1,1);
										    	}
												soundsAA.get(PublicData.season).get(a0).setColor(1, 1, 1,1);
												soundsBA.get(PublicData.season).get(a0).setColor(0, 0, 0,1);
											}
											for(int i=0;i<PublicData.RNseason.size();i++){
												soundentity.get(i).setVisible(false);
										    	soundentity.get(i).setIgnoreUpdate(true);
											}
											// playentity is shown here before PlayIn; CheckOut's
											// matching branch does not touch it.
											playentity.setIgnoreUpdate(false);
											playentity.setVisible(true);
									    	soundlight.clearEntityModifiers();
									    	soundlight.setVisible(false);
									    	touchandmove=0;
									    	centerentity.setVisible(false);
									    	centerentity.setIgnoreUpdate(true);
									    	
									    	leftmenu.setVisible(false);
									    	leftmenu.setUserData(null);
									    	leftmenu.setIgnoreUpdate(true);
									    	rightmenu.setVisible(false);
									    	rightmenu.setUserData(null);
									    	rightmenu.setIgnoreUpdate(true);

									    	selectbackground.setVisible(false);
									    	selectbackground.setIgnoreUpdate(true);
									    	backgroundentity.setVisible(false);
									    	backgroundentity.setIgnoreUpdate(true);
									    	selectentity.setVisible(false);
									    	selectentity.setIgnoreUpdate(true);
											Screen_Play_in_out.PlayIn();
										}
										
									},new MoveYModifier(0.25f,280f,0),new MoveYModifier(1f,0,0)));
								}
								
							},new ParallelEntityModifier(
									new ColorModifier(0.25f, 1, 0, 1, 0, 1, 0),new AlphaModifier(0.25f,1,0))));
							// The selected entry's icons fade together with its soundsAA, using
							// the same season 11 split as the other entries.
							if(PublicData.season!=11){
								lockicon.get(PublicData.season).get(PublicData.musicID).clearEntityModifiers();
								lockicon.get(PublicData.season).get(PublicData.musicID).registerEntityModifier(new ParallelEntityModifier(
										new ColorModifier(0.25f, 1, 0, 1, 0, 1, 0),new AlphaModifier(0.25f,1,0)));
							}else{
								specialicon.get(PublicData.musicID).clearEntityModifiers();
								specialicon.get(PublicData.musicID).registerEntityModifier(new ParallelEntityModifier(
										new ColorModifier(0.25f, 1, 0, 1, 0, 1, 0),new AlphaModifier(0.25f,1,0)));
								specialtext.get(PublicData.musicID).clearEntityModifiers();
								specialtext.get(PublicData.musicID).registerEntityModifier(new ParallelEntityModifier(
										new ColorModifier(0.25f, 1, 0, 1, 0, 1, 0),new AlphaModifier(0.25f,1,0)));			
								for(int c=0;c<specialR.get(PublicData.musicID).size();c++){
									specialR.get(PublicData.musicID).get(c).clearEntityModifiers();
									specialR.get(PublicData.musicID).get(c).registerEntityModifier(new ParallelEntityModifier(
											new ColorModifier(0.25f, 1, 0, 1, 0, 1, 0),new AlphaModifier(0.25f,1,0)));	
								}
							}
							// The selected entry's soundsBA fades its alpha out in parallel with
							// the icon fades.
							soundsBA.get(PublicData.season).get(PublicData.musicID).clearEntityModifiers();
							soundsBA.get(PublicData.season).get(PublicData.musicID).registerEntityModifier(new AlphaModifier(0.25f,1,0));
						}else if(EntityMode==SELECTIN){
							// selectReIn sets EntityMode to SELECTIN again and brings back the
							// select widgets and touch areas.
							selectReIn();
						}
					}
					
				},new MoveYModifier(0.25f,check_and_download.getY(),480f)));
			}
			
		},new MoveYModifier(0.25f, downloadingbackground.getY()-6,downloadingbackground.getY()+downloadingbackground.getHeight()/2-loadingmiku.getHeight()/2)));
	}
    
}
