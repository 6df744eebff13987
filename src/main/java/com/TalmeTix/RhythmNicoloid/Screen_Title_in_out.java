/*
 * Runs the title screen's entrance and exit animations and the special-unlock notices that follow
 * them. All of it is static methods working on scene entities and data lists inherited from
 * RNGamePlayActivity. TitleIn chains modifier listeners and timers: the rings shrink, characters
 * slide in with staggered delays, then the start button and music icon appear. TitleOut builds the
 * per-season song icons and season selector sprites and syncs database rows and unlock flags into
 * PublicData. It then plays the reverse animation chain, which ends in UnlockTitleOut.
 * UnlockTitleOut either shows the next pending season-11 unlock through UnlockTitlein or opens the
 * select screen; lockscene is set while a chain runs and cleared at its end.
 */
package com.TalmeTix.RhythmNicoloid;

import com.TalmeTix.RhythmNicoloid.SQLite.Database;

import java.io.File;
import java.util.ArrayList;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.ColorModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.FileBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * Every member is static and works on static fields and helpers inherited from RNGamePlayActivity.
 */
public class Screen_Title_in_out extends RNGamePlayActivity {

	/**
	 * Starts the title entrance. Each stage is started from the previous stage's
	 * onModifierFinished, so the start button and touch areas only come alive after every slide-in
	 * has ended.
	 */
	protected static void TitleIn() {

		EntityMode = TITLEIN;
		// The title group must be updated and visible for its children's modifiers to run;
		// TitleOut's last stage turns both off again.
		titleentity.setIgnoreUpdate(false);
		titleentity.setVisible(true);
		
		ring0.setIgnoreUpdate(false);
		// Clearing old modifiers first stops a loop left from an earlier TitleIn, or TitleOut's
		// scale-up, from running alongside the new ones. ring0 shrinks from 30 to 3 over 2 s while
		// a looped rotation turns it once every 80 s, without end.
		ring0.clearEntityModifiers();
		ring0.setScale(30f);
		ring0.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(2f,30f, 3f),
				new LoopEntityModifier(new RotationModifier(80f, 0, 360)))));
		ring0.setVisible(true);
		
		ring1.setIgnoreUpdate(false);
		ring1.clearEntityModifiers();
		ring1.setScale(20.2f);
		// ring1 turns the other way, once per 40 s. Its separate 2 s shrink from 20.1 to 2.1
		// carries the listener that starts the character entrance, so ring1 gates the whole chain.
		ring1.registerEntityModifier(new LoopEntityModifier(new RotationModifier(40f, 0, -360)));
		ring1.registerEntityModifier(new SequenceEntityModifier(new IEntityModifierListener()//ANIMATION 1
		{
			@Override
			public void onModifierStarted(final IModifier<IEntity> pModifier,final IEntity pItem) {}
			@Override
			public void onModifierFinished(final IModifier<IEntity> pModifier,final IEntity pItem) 
			{
				luka.setIgnoreUpdate(false);
				luka.setVisible(true);
				
				IA.setIgnoreUpdate(false);
				IA.setVisible(true);
				
				gumi.setIgnoreUpdate(false);
				gumi.setVisible(true);
				
				kaito.setIgnoreUpdate(false);
				kaito.setVisible(true);
				
				rin.setIgnoreUpdate(false);
				rin.setVisible(true);
				
				len.setIgnoreUpdate(false);
				len.setVisible(true);
				
				// luka and IA slide in at once; rin/len and gumi/kaito follow 0.1 s and 0.2 s
				// later through TimerHandlers. Each move takes 0.25 s, so for IA with width 200
				// the end x is 853 - 200 - 89 = 564.
				luka.clearEntityModifiers();
				luka.registerEntityModifier(new MoveXModifier(0.25f,-luka.getWidth(), 57f));
				
				IA.clearEntityModifiers();
				IA.registerEntityModifier(new MoveXModifier(0.25f,853f, 853f-IA.getWidth()-89f));
				
				rin.clearEntityModifiers();
				// This TimerHandler stays registered on rin after it fires; TitleOut clears such
				// handlers before adding its own exit timers.
				rin.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
					
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) 
					{
						rin.registerEntityModifier(new MoveXModifier(0.25f,-rin.getWidth(), 0f));
						len.registerEntityModifier(new MoveXModifier(0.25f,853f, 853f-len.getWidth()-22f));
					}
				}));
				
				gumi.clearEntityModifiers();
				gumi.registerUpdateHandler(new TimerHandler(0.2f, new ITimerCallback() 
				{
					@Override
					public void onTimePassed(TimerHandler pTimerHandler)
					{
						gumi.registerEntityModifier(new MoveXModifier(0.25f,-gumi.getWidth(), 0f));
						// kaito's slide is the last to start, so its finish listener gates the
						// next stage.
						kaito.registerEntityModifier(new SequenceEntityModifier(new IEntityModifierListener() //ANIMATION 2
						{
							@Override
							public void onModifierStarted(final IModifier<IEntity> pModifier,final IEntity pItem) {}
							@Override
							public void onModifierFinished(final IModifier<IEntity> pModifier,final IEntity pItem) 
							{
								updateanime(luka);
								updateanime(IA);
								updateanime(rin);
								updateanime(len);
								updateanime(gumi);
								updateanime(kaito);
								
								titlestart.setIgnoreUpdate(false);
								titlestart.clearEntityModifiers();
								titlestart.setVisible(true);
								// The start button rises from y 480 by its own height over 0.25 s;
								// with a height of 60 it ends at y 420.
								titlestart.registerEntityModifier(new SequenceEntityModifier(new IEntityModifierListener() //ANIMATION 3
								{
									@Override
									public void onModifierStarted(final IModifier<IEntity> pModifier,final IEntity pItem) {}
									@Override
									public void onModifierFinished(final IModifier<IEntity> pModifier,final IEntity pItem) 
									{
										musicicon.setVisible(true);
										musicicon.setCurrentTileIndex(0);
										// The music icon pulses between scale 1 and 0.95, 0.25 s
										// each way, until TitleOut clears its modifiers.
										musicicon.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
														new ScaleModifier(0.25f, 1f, 0.95f), new ScaleModifier(0.25f, 0.95f, 1f))));
										
										sound.play();
										
										// The contains checks keep the same entity from being
										// registered twice when TitleIn runs again after an
										// earlier title.
										if(!scene.getTouchAreas().contains(titlestart))scene.registerTouchArea(titlestart);
										if(!scene.getTouchAreas().contains(musicicon))scene.registerTouchArea(musicicon);
										
										// lockscene is cleared only here, after the last animation
										// of the chain.
										lockscene=false;
									}
								}, new MoveYModifier(0.25f,480f, 480f-titlestart.getHeight())));
							}
						}, new MoveXModifier(0.25f,853f, 853f-kaito.getWidth())));
					}
				}));
			}
		}, new ScaleModifier(2f,20.1f, 2.1f)));
		ring1.setVisible(true);
	}

	/**
	 * Leaves the title screen. It removes the music icon's touch area, builds song and season
	 * sprites, syncs database state into PublicData, then plays the exit chain that ends in
	 * UnlockTitleOut.
	 */
	protected static void TitleOut() {

		if(scene.getTouchAreas().contains(musicicon))scene.unregisterTouchArea(musicicon);
		
		background.setUserData(null);
		// Nothing in this method clears lockscene again; UnlockTitlein clears it after its fade.
		lockscene = true;

		// Removes the TimerHandlers TitleIn registered, so a pending delayed slide-in cannot fire
		// during the exit.
		kaito.clearUpdateHandlers();
		gumi.clearUpdateHandlers();
		luka.clearUpdateHandlers();
		IA.clearUpdateHandlers();
		rin.clearUpdateHandlers();
		len.clearUpdateHandlers();
		
		int zindex=0;
		
		// The sprite building and database sync run only when PublicData.musicname holds at least
		// one season list.
		if(PublicData.musicname.size()!=0)
		{
			for(int a=0;a<PublicData.RNseason.size();a++)
			{
				// Each season gets its own child Entity of centerentity. Season 0 starts at y 0
				// and the others 480 lower. All begin hidden and not updated; season 0 is shown at
				// the end of the exit chain.
				Entity entity=new Entity();
				if(a!=0)entity.setPosition(0f, 480f);
				entity.setZIndex(1);
				centerentity.attachChild(entity);
				soundentity.add(entity);
				entity.setVisible(false);
				entity.setIgnoreUpdate(true);
				
				// siconTextures and PublicData.location get one list per season so they stay
				// indexed by season number a.
				siconTextures.add(new ArrayList<TextureRegion>());
				
				PublicData.location.add(new ArrayList<float []>());
				
				// Z-indices count down from three per song, so each song's lock or panel, icon and
				// backing take the next three lower values and earlier songs draw above later
				// ones. With 4 songs, song 0 gets 12, 11, 10 and song 1 gets 9, 8, 7.
				zindex=PublicData.musicname.get(a).size()*3;
				
				for(int b=0;b<PublicData.musicname.get(a).size();b++)
				{
					// Songs named "null" get no sprites or texture but still get unlock flag
					// entries below.
					if(!PublicData.musicname.get(a).get(b).equals("null"))
					{
						if(a!=0)only1season=false;
						
						// Each icon is read from folder<a>/<b>/icon.01P under the app's external
						// files directory into its own 1024 by 512 atlas, kept in iconbitmap and
						// loaded through the texture manager.
						FileBitmapTextureAtlasSource icon=new FileBitmapTextureAtlasSource(
								 new File(RNGamePlayActivity.gameactivity.getExternalFilesDir(null).getPath()+"/folder"+a+"/"+b+"/icon.01P"));
						BitmapTextureAtlas texture2=new BitmapTextureAtlas(1024, 512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
						siconTextures.get(a).add(BitmapTextureAtlasTextureRegionFactory.createFromSource(texture2, icon, 0, 0));
						
						iconbitmap.add(texture2);
						
						Engine.getTextureManager().loadTexture(texture2);
						
						// Season 11 songs get a large panel with a mode label and a row of segment
						// sprites instead of the animated lock used by other seasons.
						if(a==11)
						{
							specialR.add(new ArrayList<Sprite>());
							
							// The panel is centred on 426, 240 and, like every sprite here, scaled
							// by 426 divided by its centre x.
							Sprite splockbackground = new Sprite(426-specialiconT.get(b).getWidth()/2, 
									240-specialiconT.get(b).getHeight()/2, specialiconT.get(b));
							splockbackground.setScaleCenter(splockbackground.getWidth()/2,splockbackground.getHeight()/2);
							splockbackground.setScale(426f/(splockbackground.getX()+splockbackground.getWidth()/2));
							splockbackground.setUserData("lock");
							splockbackground.setZIndex(zindex);
							specialicon.add(splockbackground);
							soundentity.get(a).attachChild(splockbackground);
							
							// The text is built first so its size can be read, then moved so its
							// right edge sits 10 left of the panel's right edge and its centre 20
							// above the panel's bottom.
							ChangeableText modetext=new ChangeableText(
									splockbackground.getX()+splockbackground.getWidth()-10, 
									splockbackground.getY()+splockbackground.getHeight()-20, 
									oversmallfont, "NORMAL MODE", HorizontalAlign.RIGHT,12);
							modetext.setPosition(splockbackground.getX()+splockbackground.getWidth()-10-modetext.getWidth(), 
									splockbackground.getY()+splockbackground.getHeight()-20-modetext.getHeight()/2);
							modetext.setScaleCenter(modetext.getWidth(), modetext.getHeight()/2);
							modetext.setScale(426f/(modetext.getX()+modetext.getWidth()/2));
							modetext.setZIndex(zindex);
							specialtext.add(modetext);
							soundentity.get(a).attachChild(modetext);
							
							float xx=splockbackground.getX();
							
							// Songs before index 11 get seven segments advanced 53 apart and then
							// one more. Song 11 gets one segment, then ten advanced 39 apart after
							// a first step of 37. Each row starts at the panel's left x, 40 below
							// its top, and is kept in specialR.get(b).
							if(b<11){
								for(int c=0;c<8;c++)
								{
									if(c<7)
									{
										Sprite lr = new Sprite(xx, splockbackground.getY()+40, w53cTextureRegion.deepCopy());
										lr.setScaleCenter(lr.getWidth()/2,lr.getHeight()/2);
										lr.setZIndex(zindex);
										specialR.get(b).add(lr);
										soundentity.get(a).attachChild(lr);
										xx+=53f;
									}
									else if(c==7)
									{
										Sprite lr = new Sprite(xx, splockbackground.getY()+40, w56cTextureRegion.deepCopy());
										lr.setScaleCenter(lr.getWidth()/2,lr.getHeight()/2);
										lr.setZIndex(zindex);
										specialR.get(b).add(lr);
										soundentity.get(a).attachChild(lr);
									}
								}
							}
							else if(b==11){
								for(int c=0;c<11;c++)
								{
									if(c==0)
									{
										Sprite lr = new Sprite(xx, splockbackground.getY()+40, w37cTextureRegion.deepCopy());
										lr.setScaleCenter(lr.getWidth()/2,lr.getHeight()/2);
										lr.setZIndex(zindex);
										specialR.get(b).add(lr);
										soundentity.get(a).attachChild(lr);
										xx+=37f;
									}
									else if(c>0)
									{
										Sprite lr = new Sprite(xx, splockbackground.getY()+40, w39cTextureRegion.deepCopy());
										lr.setScaleCenter(lr.getWidth()/2,lr.getHeight()/2);
										lr.setZIndex(zindex);
										specialR.get(b).add(lr);
										soundentity.get(a).attachChild(lr);
										xx+=39f;
									}
								}
							}
							
							zindex--;
						}
						else{
							// Song 0's lock sits at 213, 120. Each later lock is centred
							// horizontally on the point stored for the previous song and
							// vertically on y 240.
							AnimatedSprite lock = new AnimatedSprite(213f, 120f, lockiconTextureRegion.deepCopy());
							if(b!=0)lock.setPosition(PublicData.location.get(a).get(b-1)[0]-lock.getWidth()/2, 240f-lock.getHeight()/2);
							lock.setScaleCenter(lock.getWidth()/2,lock.getHeight()/2);
							lock.setScale(426f/(lock.getX()+lock.getWidth()/2));
							lock.animate(50);
							lock.setZIndex(zindex);
							lock.setUserData("lock");
							lockicon.get(a).add(lock);
							soundentity.get(a).attachChild(lock);
							
							zindex--;
						}
						
						// The icon uses the same placement as the lock, so both share a centre.
						Sprite sound = new Sprite(213f, 120f, siconTextures.get(a).get(b));
						if(b!=0)sound.setPosition(PublicData.location.get(a).get(b-1)[0]-sound.getWidth()/2, 240f-sound.getHeight()/2);
						sound.setScaleCenter(sound.getWidth()/2,sound.getHeight()/2);
						// Scale grows as the centre nears the left: an icon at x 213 with width
						// 200 has centre 313 and scale 426 / 313, about 1.36.
						sound.setScale(426f/(sound.getX()+sound.getWidth()/2));
						// The scene point at the icon's right edge, mid-height, is stored so the
						// next song's sprites are centred on it, chaining the songs left to right.
						PublicData.location.get(a).add(sound.convertLocalToSceneCoordinates(sound.getWidth(), sound.getHeight()/2));
						sound.setZIndex(zindex);
						soundsAA.get(a).add(sound);
						soundentity.get(a).attachChild(sound);
						
						zindex--;
						
						{
							// The backing is centred on the icon's centre, tinted black and scaled
							// by the same 426-over-centre rule.
							Sprite soundbackground = new Sprite(
									sound.getX()+sound.getWidth()/2-soundbackgroundTextureRegion.getWidth()/2, 
									sound.getY()+sound.getHeight()/2-soundbackgroundTextureRegion.getHeight()/2, 
									soundbackgroundTextureRegion.deepCopy());
							soundbackground.setScaleCenter(soundbackground.getWidth()/2,soundbackground.getHeight()/2);
							soundbackground.setColor(0f, 0f, 0f);
							soundbackground.setZIndex(zindex);
							soundbackground.setScale(426f/(soundbackground.getX()+soundbackground.getWidth()/2));
							
							soundsBA.get(a).add(soundbackground);
							soundentity.get(a).attachChild(soundbackground);
							
							zindex--;
						}
					}
					
					// One false per b is appended here, so the later set(b, ...) calls in the
					// unlock sync have a slot for every song, "null" ones included.
					PublicData.easyunlock.get(a).add(false);
					PublicData.normalunlock.get(a).add(false);
					PublicData.hardunlock.get(a).add(false);
				}
				// Sorting applies the z-indices assigned above.
				soundentity.get(a).sortChildren();
			}
			
			// Season buttons stack down from y 50, and each non-null season adds its height plus
			// 2. A season whose first song is "null" gets null placeholders, so all four lists
			// stay indexed by season.
			float y=50;
			
			for(int a=0;a<PublicData.RNseason.size();a++)
			{
				if(!PublicData.musicname.get(a).get(0).equals("null"))
				{

					AnimatedSprite sc0 = new AnimatedSprite(2, y, seasonchoiceTextureRegion.deepCopy());
					sc0.setZIndex(2);
					seasonchoiceL.add(sc0);
					centerentity.attachChild(sc0);
					
					AnimatedSprite sc1 = new AnimatedSprite(851f-seasonchoiceTextureRegion.getWidth(), y, seasonchoiceTextureRegion.deepCopy());
					sc1.setZIndex(2);
					seasonchoiceR.add(sc1);
					centerentity.attachChild(sc1);
					
					// New-season markers sit just inside each button and are never made for season
					// 0. A null or false newsoundcode entry adds null placeholders instead.
					if(PublicData.newsoundcode.get(a)!=null&&PublicData.newsoundcode.get(a)&&a!=0)
					{
						Sprite niL = new Sprite(sc0.getX()+sc0.getWidth()+2, sc0.getY()+sc0.getHeight()/2-newsoundcodeTextureRegion.getHeight()/2, newsoundcodeTextureRegion.deepCopy());
						niL.setZIndex(2);
						newseasoniconL.add(niL);
						centerentity.attachChild(niL);
						
						Sprite niR = new Sprite(sc1.getX()-newsoundcodeTextureRegion.getWidth()-2, sc1.getY()+sc1.getHeight()/2-newsoundcodeTextureRegion.getHeight()/2, newsoundcodeTextureRegion.deepCopy());
						niR.setZIndex(2);
						newseasoniconR.add(niR);
						centerentity.attachChild(niR);
					}
					else {
						newseasoniconL.add(null);
						newseasoniconR.add(null);
					}
					
					// maxseason ends as the highest non-null season index above 3.
					if(a>3)maxseason=a;
					
					// Seasons 0 to 3 always get the bright tint. Later ones get it only when
					// googlehashmap maps them to true, otherwise the dark tint.
					if(a<=3)
					{
						sc0.setColor(1f, 0.9f, 0.6f);
						sc1.setColor(1f, 0.9f, 0.6f);
					}
					else if(a>3)
					{
						if(googlehashmap.get(a)!=null&&googlehashmap.get(a))
						{
							sc0.setColor(1f, 0.9f, 0.6f);
							sc1.setColor(1f, 0.9f, 0.6f);
						}
						else{
							sc0.setColor(0.45f, 0.4f, 0.22f);
							sc1.setColor(0.45f, 0.4f, 0.22f);
						}
					}
					// Season 0's buttons start on tile 1; the others stay on their default tile.
					if(a==0)
					{
						sc0.setCurrentTileIndex(1);
						sc1.setCurrentTileIndex(1);
					}
					
					y+=sc0.getHeight()+2;
				}
				else{
					newseasoniconL.add(null);
					newseasoniconR.add(null);
					seasonchoiceL.add(null);
					seasonchoiceR.add(null);
				}
			}
			centerentity.sortChildren();
			
			// Rows are built only for season indices at or above mgr.queryActivateCursor().
			// Seasons above 3 other than 11 get 0, all others 1.
			if(mgr.queryActivateCursor()<PublicData.RNseason.size())
			{
				ArrayList<Database> activate = new ArrayList<Database>();
				for(int a=0;a<PublicData.RNseason.size();a++)
				{
					if(a>=mgr.queryActivateCursor())
					{
						if(a>3&&a!=11)
						{
							Database data = new Database("season"+String.valueOf(a), 0);
							activate.add(data);
						}
						else {
							Database data = new Database("season"+String.valueOf(a), 1);
							activate.add(data);
						}
					}
				}
				mgr.activate(activate);
				activate.clear();
			}

			for(int a=0;a<PublicData.musicname.size();a++)
			{
				// PublicData.SEASON is set to "season<a>" before that season's mgr calls and reset
				// to "season0" afterwards. exectable(a) runs when getresult reports false for that
				// name.
				PublicData.SEASON="season"+String.valueOf(a);

				if(!mgr.getresult(PublicData.SEASON))
				{
					mgr.exectable(a);
				}
				// Song rows are built from index queryTheCursor() onward. The first song of every
				// season except 11 gets 0,0,0,1,1,1, and every other song gets all zeros.
				if(mgr.queryTheCursor()<PublicData.musicname.get(a).size())
				{
					ArrayList<Database> datas = new ArrayList<Database>();
					for(int b=0;b<PublicData.musicname.get(a).size();b++)
					{
						if(b>=mgr.queryTheCursor())
						{
							if(b==0&&a!=11){
								Database data = new Database(PublicData.musicname.get(a).get(b), 0,0,0,1,1,1);
								datas.add(data);
							}
							else {
								Database data = new Database(PublicData.musicname.get(a).get(b), 0,0,0,0,0,0);
								datas.add(data);
							}
						}
					}
					mgr.add(datas);
					datas.clear();
				}
			}
		}
		update();
		
		// A mode string other than easy, normal or hard leaves level unchanged.
		if(PublicData.mode.equals("easy"))
		{
			level=PublicData.easy.get(PublicData.season).get(PublicData.musicID);
		}
		else if(PublicData.mode.equals("normal"))
		{
			level=PublicData.normal.get(PublicData.season).get(PublicData.musicID);
		}
		else if(PublicData.mode.equals("hard"))
		{
			level=PublicData.hard.get(PublicData.season).get(PublicData.musicID);
		}
		
		PublicData.SEASON="season0";

		for(int a=0;a<PublicData.musicname.size();a++)
		{
			for(int b=0;b<PublicData.musicname.get(a).size();b++)
			{
				// Each unlock flag becomes true for any nonzero query result and false only for
				// zero.
				if(mgr.queryEasyUnlockCursor(a,b)==0)PublicData.easyunlock.get(a).set(b, false);
				else PublicData.easyunlock.get(a).set(b, true);
				
				if(mgr.queryNormalUnlockCursor(a,b)==0)PublicData.normalunlock.get(a).set(b, false);
				else PublicData.normalunlock.get(a).set(b, true);
				
				if(mgr.queryHardUnlockCursor(a,b)==0)PublicData.hardunlock.get(a).set(b, false);
				else PublicData.hardunlock.get(a).set(b, true);
			}
		}
		
		// Reading index 11 needs at least twelve season lists. The special flags cover every
		// season-11 song but the last, and are appended rather than set.
		if(!PublicData.musicname.get(11).get(0).equals("null"))
		{
			for(int b=0;b<PublicData.musicname.get(11).size()-1;b++)
			{
				if(mgr.querySPECIALCursor("easy",b)==0)PublicData.speasyunlock.add(false);
				else PublicData.speasyunlock.add(true);
				
				if(mgr.querySPECIALCursor("normal",b)==0)PublicData.spnormalunlock.add(false);
				else PublicData.spnormalunlock.add(true);
				
				if(mgr.querySPECIALCursor("hard",b)==0)PublicData.sphardunlock.add(false);
				else PublicData.sphardunlock.add(true);
			}
		}
		
		check();
		
		musicicon.setVisible(false);
		musicicon.clearEntityModifiers();
		musicicon.setCurrentTileIndex(0);
		musicicon.setScale(1f);
		
		// Pausing and seeking to 0 lets the next TitleIn play the track from its start.
		sound.pause();
		sound.seekTo(0);

		// Each fade runs only if its entity is showing. The download text slides right, from
		// centred on 426 to centred on 1279.
		if(barbackground.isVisible())barbackground.registerEntityModifier(new AlphaModifier(0.25f, 1, 0));
		if(bar.isVisible())bar.registerEntityModifier(new ParallelEntityModifier(
				new ColorModifier(0.25f, 1, 0,0.9f,0,0.6f,0),
				new AlphaModifier(0.25f, 1, 0)));
		if(downloadtext.isVisible())downloadtext.registerEntityModifier(new MoveXModifier(0.25f,
				426f-downloadtext.getWidth()/2, 1279f-downloadtext.getWidth()/2));

		// The rings grow back to their TitleIn start scales over 2 s, in parallel with the chain
		// below.
		ring0.registerEntityModifier(new ScaleModifier(2f,3f, 30f));
		ring1.registerEntityModifier(new ScaleModifier(2f,2.1f, 20.1f));
		
		// The exit chain is rooted in loadingmiku's move to the vertical centre of
		// downloadingbackground; when that move ends, the menus are slid in.
		loadingmiku.registerEntityModifier(new SequenceEntityModifier(new IEntityModifierListener()
		{
			@Override
			public void onModifierStarted(final IModifier<IEntity> pModifier,final IEntity pItem) {}
			@Override
			public void onModifierFinished(final IModifier<IEntity> pModifier,final IEntity pItem) 
			{	
				check_and_download.registerEntityModifier(new MoveYModifier(0.25f,check_and_download.getY(),480));

				// Each menu is placed before its slide, so it starts from a fixed point whatever
				// position it was left at.
				leftmenu.setIgnoreUpdate(false);
				leftmenu.setPosition(0, -434f);
				leftmenu.setVisible(true);
				
				rightmenu.setIgnoreUpdate(false);
				rightmenu.setPosition(0, -434f);
				rightmenu.setVisible(true);
				
				up_action.setIgnoreUpdate(false);
				up_action.setPosition(0, -280f);
				up_action.setVisible(true);
				
				down_action.setIgnoreUpdate(false);
				down_action.setPosition(0, 760f);
				down_action.setVisible(true);
				
				leftmenu.registerEntityModifier(new MoveYModifier(0.25f,leftmenu.getY(), -154f));
				rightmenu.registerEntityModifier(new MoveYModifier(0.25f,rightmenu.getY(), -154f));
				up_action.registerEntityModifier(new MoveYModifier(0.25f,up_action.getY(), 0));
				// down_action's 0.25 s slide is followed by a 1 s hold at y 0, so the characters
				// leave one second after it lands. The closing sound plays as the slide starts.
				down_action.registerEntityModifier(new SequenceEntityModifier(new IEntityModifierListener() //ANIMATION 2
				{
					@Override
					public void onModifierStarted(final IModifier<IEntity> pModifier,final IEntity pItem) 
					{
						closeScreensound.play();
					}
					@Override
					public void onModifierFinished(final IModifier<IEntity> pModifier,final IEntity pItem)
					{
						selectentity.setIgnoreUpdate(false);
						selectentity.setVisible(true);
						
						// The characters leave in staggered order: luka and kaito at once, rin and
						// len after 0.1 s, IA and gumi after 0.2 s.
						luka.registerEntityModifier(new MoveXModifier(0.25f,luka.getX(), -luka.getWidth()));
						kaito.registerEntityModifier(new MoveXModifier(0.25f,kaito.getX(), 853f));
						
						rin.clearEntityModifiers();
						rin.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() //rin len
						{
							@Override
							public void onTimePassed(TimerHandler pTimerHandler)
							{
								rin.registerEntityModifier(new MoveXModifier(0.25f,rin.getX(), -rin.getWidth()));
								len.registerEntityModifier(new MoveXModifier(0.15f,len.getX(), 853f));
							}
						}));
						
						IA.clearEntityModifiers();
						IA.registerUpdateHandler(new TimerHandler(0.2f, new ITimerCallback()//IA GUMI
						{
							@Override
							public void onTimePassed(TimerHandler pTimerHandler)
							{
								IA.registerEntityModifier(new MoveXModifier(0.25f, IA.getX(),853f));
								// gumi's slide is the last to start. Its finish resets all six
								// sprites and the download widgets, hides the title, shows season
								// 0's song group and hands over to UnlockTitleOut.
								gumi.registerEntityModifier(new SequenceEntityModifier(new IEntityModifierListener()//ANIMATION 3
								{
									@Override
									public void onModifierStarted(final IModifier<IEntity> pModifier,final IEntity pItem) {}
									@Override
									public void onModifierFinished(final IModifier<IEntity> pModifier,final IEntity pItem)
									{
										luka.setVisible(false);
										luka.stopAnimation();
										luka.setCurrentTileIndex(0);
										luka.setIgnoreUpdate(true);
										
										gumi.setVisible(false);
										gumi.stopAnimation();
										gumi.setCurrentTileIndex(0);
										gumi.setIgnoreUpdate(true);
										
										kaito.setVisible(false);
										kaito.stopAnimation();
										kaito.setCurrentTileIndex(0);
										kaito.setIgnoreUpdate(true);
										
										IA.setVisible(false);
										IA.stopAnimation();
										IA.setCurrentTileIndex(0);
										IA.setIgnoreUpdate(true);
										
										rin.setVisible(false);
										rin.stopAnimation();
										rin.setCurrentTileIndex(0);
										rin.setIgnoreUpdate(true);
										
										len.setVisible(false);
										len.stopAnimation();
										len.setCurrentTileIndex(0);
										len.setIgnoreUpdate(true);
										
										barbackground.setVisible(false);
										
										bar.setVisible(false);
										bar.setScaleX(0f);
										
										checking.clearEntityModifiers();
										downloading.clearEntityModifiers();
										
										loadingmiku.stopAnimation();
										
										downloadtext.setVisible(false);
										downloadtext.setText("0%");
										
										downloading.setVisible(false);
										downloading.setIgnoreUpdate(true);
										
										checking.setVisible(false);
										checking.setIgnoreUpdate(true);
										
										titleentity.setVisible(false);
										titleentity.setIgnoreUpdate(true);
										
										// Only season 0's group is shown; the other groups built
										// above stay hidden.
										soundentity.get(0).setIgnoreUpdate(false);
										soundentity.get(0).setVisible(true);
										
										check_and_download.setVisible(false);
										check_and_download.setIgnoreUpdate(true);
										
										UnlockTitleOut();
									}
								}, new MoveXModifier(0.25f, gumi.getX(),-gumi.getWidth())));
							}
						}));
					}
				}, new MoveYModifier(0.25f, down_action.getY(), 0), new MoveYModifier(1f, 0, 0)));
			}
		},new MoveYModifier(0.25f, loadingmiku.getY(), 
						downloadingbackground.getY()+downloadingbackground.getHeight()/2-loadingmiku.getHeight()/2)));
		
	}

	/**
	 * Shows the unlock notice for season-11 song musicid in mode 0, 1 or 2. It first saves and
	 * commits a flag under season11music<id><mode>, the same key UnlockTitleOut reads from
	 * mapsinformation.
	 */
	protected static void UnlockTitlein(int musicid,int mode) 
	{
		lockscene=true;
		EntityMode = TITLEUNLOCK;
		
		unlocksound.play();
		
		ets.setIgnoreUpdate(false);
		ets.setPosition(426f-ets.getWidth()/2, 480f);
		ets.registerEntityModifier(new MoveYModifier(0.25f, 480f, 480f-ets.getHeight()-7f));
		ets.setVisible(true);
		
		over_title.setIgnoreUpdate(false);
		over_title.clearEntityModifiers();
		over_title.setText("SP "+stringtext.getunlock());
		over_title.setPosition(426f-over_title.getWidth()/2,
				240f-over_title.getHeight()/2);

		over_title.registerEntityModifier(flash.deepCopy());
		over_title.setVisible(true);
		
		unlockmode.setIgnoreUpdate(false);
		// Any other mode writes no flag and leaves the unlockmode text as it was.
		if(mode==0){
			editor.putBoolean("season11music"+String.valueOf(musicid)+"easy", true);
			editor.commit();
			unlockmode.setText("EASY "+stringtext.getmode());
		}
		else if(mode==1){
			editor.putBoolean("season11music"+String.valueOf(musicid)+"normal", true);
			editor.commit();
			unlockmode.setText("NORMAL "+stringtext.getmode());
		}
		else if(mode==2){
			editor.putBoolean("season11music"+String.valueOf(musicid)+"hard", true);
			editor.commit();
			unlockmode.setText("HARD "+stringtext.getmode());
		}
		unlockmode.setPosition(426f-unlockmode.getWidth()/2,
				356f-unlockmode.getHeight()/2);
		unlockmode.registerEntityModifier(new MoveYModifier(0.25f, 
				356f-maxcombotext.getHeight()/2,316f-maxcombotext.getHeight()/2));
		unlockmode.setVisible(true);
		
		unlocksoundname.setIgnoreUpdate(false);
		unlocksoundname.setText(PublicData.musicname.get(11).get(musicid));
		unlocksoundname.registerEntityModifier(flash.deepCopy());
		unlocksoundname.setPosition(426f-unlocksoundname.getWidth()/2,8f);

		// Long names are shrunk to 367 wide: a width of 450 gives scale 367 / 450, about 0.82.
		if(unlocksoundname.getWidth()>367){
			unlocksoundname.setScale(367f/unlocksoundname.getWidth());
		}
		else unlocksoundname.setScale(1);
		unlocksoundname.setVisible(true);

		// A fresh icon sprite is made from the song's texture on each call and attached to
		// up_action; UnlockTitleOut detaches it and drops the reference. It fades from transparent
		// black to full colour over 0.25 s at half scale.
		unlockicon = new Sprite(426-siconTextures.get(11).get(musicid).getWidth()/2, 
				120f-siconTextures.get(11).get(musicid).getHeight()/2, 
				siconTextures.get(11).get(musicid).deepCopy());
		unlockicon.setScaleCenter(unlockicon.getWidth()/2,unlockicon.getHeight()/2);
		unlockicon.setScale(0.5f);
		unlockicon.setZIndex(2);
		unlockicon.setColor(0, 0, 0, 0);
		unlockicon.registerEntityModifier(new ParallelEntityModifier( 
				new ColorModifier(0.25f, 0, 1, 0f, 1, 0f, 1),
				new AlphaModifier(0.25f, 0, 1)));
		up_action.attachChild(unlockicon);
		up_action.sortChildren();
		
		unlockiconbackground.setIgnoreUpdate(false);
		unlockiconbackground.setAlpha(0);
		// ets becomes touchable and lockscene is cleared only after the backing has faded in.
		unlockiconbackground.registerEntityModifier(new SequenceEntityModifier(new IEntityModifierListener()
		{
			@Override
			public void onModifierStarted(final IModifier<IEntity> pModifier,final IEntity pItem) {}
			@Override
			public void onModifierFinished(final IModifier<IEntity> pModifier,final IEntity pItem) 
			{	
				
				if(!scene.getTouchAreas().contains(ets))scene.registerTouchArea(ets);
				
				lockscene=false;
			}
		},
				new AlphaModifier(0.25f, 0, 1)));
		unlockiconbackground.setVisible(true);
	}

	/**
	 * Hides the unlock notice, then on the update thread detaches the icon and scans season 11 for
	 * the next pending unlock. It shows that unlock through UnlockTitlein or, when the scan
	 * reaches the last index with no match, opens the select screen.
	 */
	protected static void UnlockTitleOut() {
		
		lockscene=true;
		
		if(scene.getTouchAreas().contains(ets))scene.unregisterTouchArea(ets);
		
		over_title.setAlpha(0f);
		over_title.setVisible(false);
		over_title.setIgnoreUpdate(true);
		
		ets.setVisible(false);
		ets.setIgnoreUpdate(true);
		
		unlockmode.setVisible(false);
		unlockmode.setIgnoreUpdate(true);
		
		unlocksoundname.setVisible(false);
		unlocksoundname.setIgnoreUpdate(true);
		
		unlockiconbackground.setVisible(false);
		unlockiconbackground.setIgnoreUpdate(true);

		// Detaching the icon and starting the next screen are queued with runOnUpdateThread, so
		// they run on the engine's update thread rather than in the caller.
		Engine.runOnUpdateThread(new Runnable(){
			@Override
			public void run() {
		
				if(unlockicon!=null){
					up_action.detachChild(unlockicon);
					unlockicon.detachSelf();
					unlockicon.setIgnoreUpdate(true);
					unlockicon=null;
				}
	
				if(!PublicData.musicname.get(11).get(0).equals("null"))
				{
					// For each song but the last, easy is checked before normal and normal before
					// hard. The first mode that is unlocked, has its special flag and has no saved
					// flag is shown, and return ends the scan, so one unlock appears per call.
					for(int a=0;a<PublicData.musicname.get(11).size()-1;a++)
					{
						if(PublicData.easyunlock.get(11).get(a)&&PublicData.speasyunlock.get(a)
								&&!mapsinformation.getBoolean("season11music"+String.valueOf(a)+"easy", false))
						{
							UnlockTitlein(a,0);
							return;
						}
						else if(PublicData.normalunlock.get(11).get(a)&&PublicData.spnormalunlock.get(a)
								&&!mapsinformation.getBoolean("season11music"+String.valueOf(a)+"normal", false))
						{
							UnlockTitlein(a,1);
							return;
						}
						else if(PublicData.hardunlock.get(11).get(a)&&PublicData.sphardunlock.get(a)
								&&!mapsinformation.getBoolean("season11music"+String.valueOf(a)+"hard", false))
						{
							UnlockTitlein(a,2);
							return;
						}
						// When the last index is reached with no match, the select screen opens.
						if(a+1==PublicData.musicname.get(11).size()-1)
						{
							Screen_Select_in_out.SelectIn();
							return;
						}
					}
				}
				else Screen_Select_in_out.SelectIn();
			}
		});
	}

}
