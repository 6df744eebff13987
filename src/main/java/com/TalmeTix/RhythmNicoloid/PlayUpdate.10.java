package com.TalmeTix.RhythmNicoloid;

import java.util.ArrayList;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.ColorModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseCubicIn;
import org.anddev.andengine.util.modifier.ease.EaseCubicOut;

/**
 * Holds the shared per-lane lists of sprites, buttons and hit texts, and the routine
 * that handles a missed note.
 */
public class PlayUpdate extends RNGamePlayActivity
{
	/**
	 * Only element 0 is used here.
	 */
	protected static ArrayList<Sprite> hp = new ArrayList<Sprite>();
	protected static ArrayList<ArrayList<AnimatedSpriteR>> tA = new ArrayList<ArrayList<AnimatedSpriteR>>();
	protected static ArrayList<ArrayList<AnimatedSpriteR>> dA = new ArrayList<ArrayList<AnimatedSpriteR>>();
	protected static ArrayList<ArrayList<AnimatedSpriteR>> hA = new ArrayList<ArrayList<AnimatedSpriteR>>();
	protected static ArrayList<ArrayList<Sprite>> maskA = new ArrayList<ArrayList<Sprite>>();
	protected static ArrayList<ArrayList<Sprite>> light0A = new ArrayList<ArrayList<Sprite>>();
	protected static ArrayList<ArrayList<Sprite>> light1A = new ArrayList<ArrayList<Sprite>>();
	protected static ArrayList<ArrayList<Sprite>> extensionA = new ArrayList<ArrayList<Sprite>>();
	protected static ArrayList<ArrayList<Sprite>> pointupA = new ArrayList<ArrayList<Sprite>>();
	protected static ArrayList<ArrayList<Sprite>> pointdownA = new ArrayList<ArrayList<Sprite>>();
	protected static ArrayList<ArrayList<ButtonR>> button = new ArrayList<ArrayList<ButtonR>>();
	protected static ArrayList<ArrayList<Integer>> tapbutton = new ArrayList<ArrayList<Integer>>();
	protected static ArrayList<ArrayList<Integer>> dragbutton = new ArrayList<ArrayList<Integer>>();
	protected static ArrayList<ArrayList<Integer>> hitbutton = new ArrayList<ArrayList<Integer>>();
	protected static ArrayList<ArrayList<Sprite>> movelineA = new ArrayList<ArrayList<Sprite>>();
	protected static ArrayList<ArrayList<Sprite>> movepointA = new ArrayList<ArrayList<Sprite>>();
	protected static ArrayList<ArrayList<Sprite>> moveringA = new ArrayList<ArrayList<Sprite>>();
	protected static ArrayList<ArrayList<ChangeableText>> hittext = new ArrayList<ArrayList<ChangeableText>>();
	
	/**
	 * Handles a missed note: shows "MISS", hides and resets that note's sprites, and takes HP.
	 * pint and num must index every per-lane list. Type 0 uses tA and tapbutton, 1 uses dA and
	 * dragbutton, 2 uses hA and hitbutton. Other types run only the shared steps.
	 */
	private static void miss(final int type ,final int pint ,final int num)
	{
		// Update must be on for the modifier below to run. The finish callback turns it off again.
		hittext.get(pint).get(num).setIgnoreUpdate(false);
		hittext.get(pint).get(num).setText("MISS");
		// The text starts at zero colour and alpha. It eases to (0.34, 0.17, 0.5), alpha 1 and
		// scale 1 over 0.25 s, then fades back out over another 0.25 s.
		hittext.get(pint).get(num).setColor(0, 0, 0, 0);
		if(type == 1)
		{
			// Centres the text on the note. With dA at x 100 and width 80 and text width 40, x =
			// 100 + 40 - 20 = 120.
			hittext.get(pint).get(num).setPosition(dA.get(pint).get(num).getX() + dA.get(pint).get(num).getWidth() / 2 - hittext.get(pint).get(num).getWidth() / 2,dA.get(pint).get(num).getY() + dA.get(pint).get(num).getHeight() / 2 - hittext.get(pint).get(num).getHeight() / 2);
		}
		else
		{
			// Every type other than 1, including 2, centres the text on tA.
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
			
		// Unregisters the button only if it is still among the scene's touch areas.
		if(scene.getTouchAreas().contains(button.get(pint).get(num)))scene.unregisterTouchArea(button.get(pint).get(num));
		pointupA.get(pint).get(num).setVisible(false);
		pointdownA.get(pint).get(num).setVisible(false);
		pointupA.get(pint).get(num).setPosition(tA.get(pint).get(num).getX() + tA.get(pint).get(num).getWidth() / 2 - pointupA.get(pint).get(num).getWidth() / 2,tA.get(pint).get(num).getY() + tA.get(pint).get(num).getHeight() / 2 - pointupA.get(pint).get(num).getHeight() / 2);
		pointdownA.get(pint).get(num).setPosition(tA.get(pint).get(num).getX() + tA.get(pint).get(num).getWidth() / 2 - pointdownA.get(pint).get(num).getWidth() / 2,tA.get(pint).get(num).getY() + tA.get(pint).get(num).getHeight() / 2 - pointdownA.get(pint).get(num).getHeight() / 2);
		pointupA.get(pint).get(num).setIgnoreUpdate(true);
		pointdownA.get(pint).get(num).setIgnoreUpdate(true);
		button.get(pint).get(num).resetlucation();
		button.get(pint).get(num).setUserData(null);
		if(type == 0)
		{
			// The cast to Integer makes this remove(Object), which drops the entry whose value is
			// num; a plain int would remove whatever sits at position num instead.
			tapbutton.get(pint).remove((Integer)num);
			tA.get(pint).get(num).lock();
			tA.get(pint).get(num).clearUpdateHandlers();
			tA.get(pint).get(num).setVisible(false);
			tA.get(pint).get(num).setIgnoreUpdate(true);
			pointupA.get(pint).get(num).setVisible(false);
			pointdownA.get(pint).get(num).setVisible(false);
			// Restores the -50 and 50 degree angles the point sprites start from.
			pointupA.get(pint).get(num).setRotation(-50);
			pointdownA.get(pint).get(num).setRotation(50);
			pointupA.get(pint).get(num).setIgnoreUpdate(true);
			pointdownA.get(pint).get(num).setIgnoreUpdate(true);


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
							// The fade leaves the mask black and transparent, so white and full
							// alpha are restored for the next use.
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
			// A drag miss does nothing when this lane's dragbutton list is empty. Otherwise its
			// first entry chooses the dA sprite.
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
					// Drops any mask animation still running before the new one is registered.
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
									// This puts light0A's right edge at the horizontal centre of
									// dA, vertically centred on it.
									light0A.get(pint).get(num).setPosition(dA.get(pint).get(num).getX() + dA.get(pint).get(num).getWidth() / 2 - light0A.get(pint).get(num).getWidth(),dA.get(pint).get(num).getY() + dA.get(pint).get(num).getHeight() / 2 - light0A.get(pint).get(num).getHeight() / 2);
									light0A.get(pint).get(num).setIgnoreUpdate(true);
									light1A.get(pint).get(num).setVisible(false);
									light1A.get(pint).get(num).setUserData(null);
									// light1A starts where light0A's right edge ends, pulled back
									// by 0.01 so the two sprites overlap slightly.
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
				// Entry i of this lane's dragbutton list indexes list pint + 2*i. For example,
				// pint = 1 with three entries touches lists 1, 3 and 5, so those outer lists must
				// exist.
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
							newline = (int)newline + 2;
					}
				// Clears the whole chain, so a further type 1 miss on this lane does nothing until
				// the list is filled again.
				dragbutton.get(pint).clear();
			}
		}
		else if(type == 2)
		{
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
							// Runs 0.25 s after the miss. light0A, extensionA and light1A use the
							// list chosen by getfirstnum() of this hA entry, not list pint.
							light0A.get(hA.get(pint).get(num).getfirstnum()).get(num).setIgnoreUpdate(false);
							light0A.get(hA.get(pint).get(num).getfirstnum()).get(num).setVisible(false);
							light0A.get(hA.get(pint).get(num).getfirstnum()).get(num).clearUpdateHandlers();
							// Aligns light0A's right edge with the right edge of the matching hA
							// sprite.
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
							// resetnum() must stay after every getfirstnum() lookup above, because
							// those lookups read the value it resets.
							hA.get(pint).get(num).resetnum();
							hA.get(pint).get(num).setIgnoreUpdate(true);
						}
						@Override
						public void onModifierStarted(IModifier<IEntity> arg0,IEntity arg1)
						{}
						
					}, new ParallelEntityModifier(new ColorModifier(0.25f,1,0,1,0,1,0),new AlphaModifier(0.25f,1,0))));
			// As above, the Integer cast removes the value num, not the element at index num.
			hitbutton.get(pint).remove((Integer)num);
		}
		// HP only drops while it stays above zero. If hp equals missblood, the difference is 0 and
		// this takes the game-over path. For example, hp 5 with missblood 10 becomes 0.
		if((PublicData.hp - PublicData.missblood) > 0)
		{
			PublicData.hp = PublicData.hp - PublicData.missblood;
		}
		else
		{
			PublicData.hp = 0;
			hp.get(0).clearEntityModifiers();
			hp.get(0).setVisible(false);
			hp.get(0).setIgnoreUpdate(true);
			// In debug or autoplay the HP sprite is still hidden at zero, but play continues.
			if(PublicData.debug == false && PublicData.autoplay == false)
			{
				PublicData.gameover = true;
				canshowmenu = false;
				// Handler clearing is posted to the update thread rather than done here, so the
				// handler lists are not changed in the middle of an update.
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
		// Combo reset and miss count apply on every call, including an empty drag chain and game
		// over.
		PublicData.combo = 0;
		PublicData.miss++;
	}
}
