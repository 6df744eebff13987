/*
 * Runs the play screen's opening and closing transitions using AndEngine modifiers on static
 * entities shared with the parent activity. PlayIn slides the shutter panels open and then chains
 * listener callbacks: the title banner unfolds, the title and lines flash, and the progress cube
 * blinks. After that the HP icons and score appear, the chart is loaded through readXML, and a
 * per-frame handler waits for the video to start before unlocking the scene. PlayOut clears play
 * state, hides and resets those entities, closes the shutters, and then opens the over or select
 * screen according to EntityMode.
 */
package com.TalmeTix.RhythmNicoloid;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.ColorModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public class Screen_Play_in_out extends RNGamePlayActivity{	
	/**************************************************************************************************************
	 * 下面是播放键铺内容
	 * ***********************************************************************************************************
	 */
	/** 给播放键铺的打击判定读取的xml，使用方法static List<ButtonContact> buttoncontacts = Screen_Play_in_out.readXML(inStream)**/
	static List<ButtonContact> readXML(InputStream inStream) throws Exception {
		// 使用这个SAXParserFactory可以获得安卓默认的解析器
		SAXParserFactory spf = SAXParserFactory.newInstance();
		// 不解析外部实体（解析器不支持时忽略）
		try{
			// If the parser does not support these features, the exception is swallowed and
			// parsing continues with its defaults.
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		}catch (Exception e) {
		}
		// 通过解析工厂获得一个实际的解析器
		SAXParser saxparser = spf.newSAXParser();
		// 得到Handler
		XMLContentHandler xmlhandler = new XMLContentHandler();
		// 开始做解析
		try {
			// The finally block closes the stream whether or not parsing throws; any parse
			// exception still reaches the caller.
			saxparser.parse(inStream, xmlhandler);
		} finally {
			inStream.close();
		}
		// The handler built this list from its SAX callbacks during parse.
		return xmlhandler.getButtonContacts();
	}
	/**播放键铺的进条**/
	protected static void PlayIn(){
		// This flag stays true until the onUpdate handler below sees the video playing.
		lockscene = true;
		EntityMode = PLAYIN;
		upbackground_action.setIgnoreUpdate(false);
		upbackground_action.setPosition(0, 0);
		upbackground_action.setVisible(true);
		upbackground_action.clearEntityModifiers();
		// Both top panels move from y 0 to -250 over 0.25 s while the bottom panel moves from 0 to
		// 250, so the shutter opens in both directions.
		upbackground_action.registerEntityModifier(new MoveYModifier(0.25f, 0,-250));
		up_action.clearEntityModifiers();
		up_action.registerEntityModifier(new MoveYModifier(0.25f, 0,-250));
		// The rest of the entrance hangs off this sequence's listener: the sound plays when the
		// slide starts, and everything else begins once the 0.25 s slide finishes.
		down_action.registerEntityModifier(new SequenceEntityModifier(
				new IEntityModifier.IEntityModifierListener(){
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity arg1) {
						RNGamePlayActivity.openScreensound.play();
					}
					@Override
					public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
						playnamebackground.setIgnoreUpdate(false);
						// The x scale starts at 0 so that ScaleModifier(0.25f,0,1,1,1) unfolds the
						// banner horizontally to full width while y stays at 1.
						playnamebackground.setScaleX(0);
						playnamebackground.clearEntityModifiers();
						playnamebackground.registerEntityModifier(new SequenceEntityModifier(
								new IEntityModifier.IEntityModifierListener(){
									@Override public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
									@Override public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
										playnameline0.setIgnoreUpdate(false);
										playnameline0.clearEntityModifiers();
										// Each entity gets its own deepCopy because a modifier
										// tracks its own elapsed time and cannot be shared between
										// entities.
										playnameline0.registerEntityModifier(flash.deepCopy());
										playnameline1.setIgnoreUpdate(false);
										playnameline1.clearEntityModifiers();
										playnameline1.registerEntityModifier(flash.deepCopy());
										
										playnameline0.setVisible(true);
										playnameline1.setVisible(true);
										playname.setIgnoreUpdate(false);
										playname.clearEntityModifiers();
										// The title is looked up by season, then by musicID.
										playname.setText(PublicData.musicname.get(PublicData.season).get(PublicData.musicID));
										// Centres the text on x 426 using its unscaled width.
										playname.setPosition(426 - playname.getWidth()/2, playname.getY());
										// Titles wider than 284 px are shrunk to fit; for example,
										// a 355 px title gets scale 0.8. Shorter titles are reset
										// to 1 because the scale left over from the previous song
										// would otherwise remain.
										if(playname.getWidth() > 284){
											playname.setScale(284/playname.getWidth());
										}else{
											playname.setScale(1);
										}
										playname.registerEntityModifier(flash.deepCopy());
										playname.setVisible(true);
									}
								}, new ScaleModifier(0.25f,0,1,1,1)
								)
								);						
						playnamebackground.setVisible(true);
						playline.setIgnoreUpdate(false);
						// In autoplay, tile 1 and the hide button are shown. The contains check
						// keeps repeated entries from registering the touch area twice; PlayOut
						// unregisters it.
						if(PublicData.autoplay){
							playline.setCurrentTileIndex(1);
							hide.setIgnoreUpdate(false);
							hide.clearEntityModifiers();
							hide.registerEntityModifier(flash.deepCopy());
							hide.setVisible(true);
							if(!scene.getTouchAreas().contains(hide)){
								scene.registerTouchArea(hide);
							}
						}else{
							playline.setCurrentTileIndex(0);
						}
						playline.clearEntityModifiers();
						playline.registerEntityModifier(flash.deepCopy());
						playline.setVisible(true);
						timecube.setIgnoreUpdate(false);
						timecube.clearEntityModifiers();
						// The cube blinks through nine 0.05 s steps that alternate opaque white
						// and transparent black, 0.45 s in total, and it ends opaque white; the
						// listener then starts play.
						timecube.registerEntityModifier(new SequenceEntityModifier(
							 	new IEntityModifier.IEntityModifierListener(){
							 		@Override
							 		public void onModifierStarted(IModifier<IEntity> arg0,IEntity arg1) {
							 		}
							 		@Override
							 		public void onModifierFinished(IModifier<IEntity> arg0,IEntity arg1) {
							 			if(PublicData.autoplay == false){
								 			// Shows one HP sprite per 60 points of hp. For
								 			// example, hp 300 gives i = 0, 60, 120, 180, 240,
								 			// which shows sprites 0 to 4; hp 0 shows none.
								 			for(int i = 0; i < PublicData.hp; i += 60){
								 				PlayUpdate.hp.get(i/60).setIgnoreUpdate(false);
								 				PlayUpdate.hp.get(i/60).clearEntityModifiers();
								 				PlayUpdate.hp.get(i/60).registerEntityModifier(new AlphaModifier(0.25f,0,1));
								 				PlayUpdate.hp.get(i/60).setVisible(true);
								 			}
							 			}
							 			st.setIgnoreUpdate(false);
						 				st.clearEntityModifiers();
						 				st.registerEntityModifier(new MoveYModifier(0.25f,244,209.5f));
							 			st.setVisible(true);
							 			scoretext.setIgnoreUpdate(false);
						 				scoretext.clearEntityModifiers();
						 				scoretext.registerEntityModifier(new MoveYModifier(0.25f,249,215));
							 			scoretext.setVisible(true);
							 			// Message 0 goes out here before the chart is read;
							 			// PlayOut sends message 1.
							 			Playhandler.sendMessage(0);
							 			// The chart file lives in the app's external files
							 			// directory at folder<season>/<musicID>/<mode>.btm.
							 			File xmlFile = new File(gameactivity.getExternalFilesDir(null).getPath() + "/folder"+PublicData.season+"/"+PublicData.musicID+"/"+PublicData.mode+".btm");
										// A missing or unparsable chart is swallowed, so
										// Playhandler.buttoncontacts keeps whatever it held
										// before.
										try{
											FileInputStream inStream = new FileInputStream(xmlFile);
	    									Playhandler.buttoncontacts = readXML(inStream);
										}catch (Exception e) {
										}
										PlayUpdate.timecontrel();
							 			playentity.setIgnoreUpdate(false);
							 			playentity.setVisible(true);
							 			// This handler is polled every frame until the video
							 			// reports it is playing. It then removes itself with
							 			// clearUpdateHandlers, so the setup below runs only once.
							 			playentity.registerUpdateHandler(new IUpdateHandler(){
											@Override
											public void reset() {
											}
											@Override
											public void onUpdate(float arg0) {
												if(videoView.isPlaying()){
													canshowmenu = true;
													playentity.clearUpdateHandlers();
													if(PublicData.autoplay){
														hideentity.setIgnoreUpdate(false);
														hideentity.setVisible(true);
														// Registers the touch area only once, for the same
														// reason as hide above.
														if(!scene.getTouchAreas().contains(upbackground)){
															scene.registerTouchArea(upbackground);
														}
													}else{
											    	}
													lockscene = false;
													// Every 0.1 s, moves the cube along a 305 px track
													// that starts at x 275, centring it on the playback
													// fraction. For example, at half the duration the
													// centre sits at 275 + 152.5 = 427.5.
													timecube.registerUpdateHandler(
														    new TimerHandler(0.1f, true,new ITimerCallback(){
												    		float jiacheng = 0;
												    		float postion = 275 - timecube.getWidth()/2;
												    		public void onTimePassed(final TimerHandler pTimerHandler) { 
												    			jiacheng =(float) videoView.getCurrentPosition()/videoView.getDuration();
												    			postion = 275 + 305*jiacheng - timecube.getWidth()/2;
												    			timecube.setPosition(postion, timecube.getY());
												    		} 
														  }));
												}
											}
							 			});
							 		}
							 	},new ParallelEntityModifier(new ColorModifier(0.05f, 1,1,1,1,1,1),new AlphaModifier(0.05f,1,1)),
							 	new ParallelEntityModifier(new ColorModifier(0.05f, 0,0,0,0,0,0),new AlphaModifier(0.05f,0,0)),
							 	new ParallelEntityModifier(new ColorModifier(0.05f, 1,1,1,1,1,1),new AlphaModifier(0.05f,1,1)),
    							new ParallelEntityModifier(new ColorModifier(0.05f, 0,0,0,0,0,0),new AlphaModifier(0.05f,0,0)),
    							new ParallelEntityModifier(new ColorModifier(0.05f, 1,1,1,1,1,1),new AlphaModifier(0.05f,1,1)),
    							new ParallelEntityModifier(new ColorModifier(0.05f, 0,0,0,0,0,0),new AlphaModifier(0.05f,0,0)),
    							new ParallelEntityModifier(new ColorModifier(0.05f, 1,1,1,1,1,1),new AlphaModifier(0.05f,1,1)),
    							new ParallelEntityModifier(new ColorModifier(0.05f, 0,0,0,0,0,0),new AlphaModifier(0.05f,0,0)),
    							new ParallelEntityModifier(new ColorModifier(0.05f, 1,1,1,1,1,1),new AlphaModifier(0.05f,1,1)))
							);
						timecube.setVisible(true);
					}
				}, new MoveYModifier(0.25f, 0, 250)));
	}
	/**播放键铺的退条**/
	protected static void PlayOut(){
		// The shutters must be visible before they slide back to y 0 below.
		up_action.setVisible(true);
		upbackground_action.setVisible(true);
		down_action.setVisible(true);
		scene.setOnSceneTouchListener(null);
		lockscene = true;
		stop = false;
		//类清空
		PlayUpdate.clear();
		Playhandler.sendMessage(1);
		//从这里开始下为清场
		for(int i = 0; i < PlayUpdate.hp.size(); i++){
			PlayUpdate.hp.get(i).clearEntityModifiers();
			PlayUpdate.hp.get(i).setVisible(false);
			PlayUpdate.hp.get(i).setIgnoreUpdate(true);
		}
		playname.setVisible(false);
		playname.setIgnoreUpdate(true);
		playnamebackground.setVisible(false);
		playnamebackground.setScaleX(0);
		playnamebackground.setIgnoreUpdate(true);
		playnameline0.setVisible(false);
		playnameline0.setIgnoreUpdate(true);
		playnameline1.setVisible(false);
		playnameline1.setIgnoreUpdate(true);
		playname.setVisible(false);
		playname.setIgnoreUpdate(true);
		scene.unregisterTouchArea(hide);
		hide.setVisible(false);
		hide.setIgnoreUpdate(true);
		playline.setVisible(false);
		playline.setIgnoreUpdate(true);
		timecube.clearUpdateHandlers();
		timecube.setVisible(false);
		// Removing the progress timer and returning the cube to x 275 restores the start position
		// PlayIn's timer assumes.
		timecube.setPosition(275 - timecube.getWidth()/2, timecube.getY());
		timecube.setIgnoreUpdate(true);
		st.setVisible(false);
		// Puts st and scoretext back at y 244 and 249, the start values of PlayIn's
		// MoveYModifiers.
		st.setPosition(st.getX(), 244);
		st.setIgnoreUpdate(true);
		scoretext.setVisible(false);
		// Right-aligns the score at x 829.
		scoretext.setPosition(829 - scoretext.getWidth(), 249);
		scoretext.setIgnoreUpdate(true);
		upbackground_action.clearEntityModifiers();
		// Each panel slides from its current y rather than a fixed value, so closing works even if
		// the opening slide was cut short.
		upbackground_action.registerEntityModifier(new MoveYModifier(0.25f, upbackground_action.getY(),0));
		up_action.clearEntityModifiers();
		up_action.registerEntityModifier(new MoveYModifier(0.25f, up_action.getY(),0));
		down_action.clearEntityModifiers();
		// The bottom panel closes over 0.25 s, then MoveYModifier(1,0,0) holds it at 0 for one
		// second before the listener runs.
		down_action.registerEntityModifier(new SequenceEntityModifier(
				new IEntityModifier.IEntityModifierListener(){
					@Override
					public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {
						RNGamePlayActivity.closeScreensound.play();
					}
					@Override public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
						soundentity.get(PublicData.season).setIgnoreUpdate(false);
						soundentity.get(PublicData.season).setVisible(true);
						upbackground_action.setVisible(false);
						upbackground_action.setIgnoreUpdate(true);
						leftmenu.setIgnoreUpdate(false);
						leftmenu.setPosition(0, -154);
						leftmenu.setVisible(true);
						rightmenu.setIgnoreUpdate(false);
						rightmenu.setPosition(0, -154);
						rightmenu.setVisible(true);
						// After resetting to nine zeros, the text is realigned because its width
						// may have changed.
						scoretext.setText("000000000");
						scoretext.setPosition(829 - scoretext.getWidth(), 249);
						playentity.setVisible(false);
						playentity.setIgnoreUpdate(true);
						// EntityMode must be set before PlayOut runs to choose the next screen;
						// any other value opens neither screen.
						if(EntityMode == OVERIN){
							Screen_Over_in_out.OverIn();
						}else if(EntityMode == SELECTIN){
							// PublicData is reset only when returning to selection.
							PublicData.reset();
							Screen_Select_in_out.SelectIn();
						}
					}
		  }, new MoveYModifier(0.25f, down_action.getY(),0),new MoveYModifier(1,0,0)));
	}
}
