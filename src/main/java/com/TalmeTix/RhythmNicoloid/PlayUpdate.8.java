package com.TalmeTix.RhythmNicoloid;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.ColorModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * Moves the play line across the lane in quarter-beat steps. Each step's listener starts the next
 * step when it finishes, so one sprite runs the whole chain and no two MoveXModifiers from it
 * overlap.
 */
public class PlayUpdate extends RNGamePlayActivity {
	
	/**
	 * Milliseconds the timeline advances for each group of four steps.
	 */
	private static int beatint=0;
	/**
	 * Expected video position in milliseconds, compared against videoView.getCurrentPosition()
	 * once per group.
	 */
	private static int timeline=0;
	/**
	 * Pending correction in milliseconds, applied one millisecond per group until it reaches zero,
	 * so a large shift is spread over many groups.
	 */
	private static int timeplus=0;
	
	/**
	 * Index of the next buttoncontacts entry; it advances only when an entry is read.
	 */
	private static int beat=0;
	
	/**
	 * While false, groups are still scheduled but carry no chart data.
	 */
	private static boolean inplay=false;
	
/**
 * Starts a group: the slot-1 effect, a flash of both lights, and the first step from centre x 232
 * to 276. revise is passed unchanged through the four steps of the group.
 */
private static void linemove5(final Sprite pline,final int pline1,final int pline2,final int pline3,final int pline4
			,final int phit1,final int phit2,final int phit3,final int phit4,
			final int pm1,final int pm2,final int pm3,final int pm4,final float revise){
		updateentity1.registerUpdateHandler(new Effect(pm1, pline1, phit1));			
		
		leftlight1.setIgnoreUpdate(false);
		// Fades red, green and blue from 1 to 0 while alpha falls from 1 to 0 over 0.25 s.
		// setIgnoreUpdate(false) comes first so the modifier is actually ticked.
		leftlight1.registerEntityModifier(new ParallelEntityModifier(
                new ColorModifier(0.25f, 1, 0,1, 0, 1, 0),                
                new AlphaModifier(0.25f, 1, 0)));
		leftlight1.setVisible(true);
		
		rightlight1.setIgnoreUpdate(false);
		rightlight1.registerEntityModifier(new ParallelEntityModifier(
                new ColorModifier(0.25f, 1, 0,1, 0, 1, 0),                
                new AlphaModifier(0.25f, 1, 0)));
		rightlight1.setVisible(true);
		 
		// Step duration is a quarter beat minus a quarter of revise, so the four steps of a group
		// absorb the whole drift. At PublicData.beat 120: 60/120/4 = 0.125 s, and with revise 0.04
		// s each step lasts 0.115 s. Subtracting half the width keeps the sprite's centre on 232
		// and then 276.
		pline.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				// The next step is registered before the removals, so the line keeps moving
				// without a gap.
				linemove6(pline, pline2, pline3, pline4, phit2, phit3, phit4, pm2, pm3, pm4,revise);
				
				removetap(3);
				removedrag(1);
				removehits(3);
			}
			
		}, new MoveXModifier((((float)60/PublicData.beat)/4)-(revise/4), (232-(pline.getWidth()/2)), (276-(pline.getWidth()/2)))));
		
		
	}
	
	private static void linemove6(final Sprite pline,final int pline2,final int pline3,final int pline4
			,final int phit2,final int phit3,final int phit4,
			final int pm2,final int pm3,final int pm4,final float revise){
		
		
		updateentity2.registerUpdateHandler(new Effect(pm2, pline2, phit2));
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
			
		}, new MoveXModifier((((float)60/PublicData.beat)/4)-(revise/4), (276-(pline.getWidth()/2)), (319-(pline.getWidth()/2)))));     
		
		
	}

	private static void linemove7(final Sprite pline,final int pline3,final int pline4
			,final int phit3,final int phit4,final int pm3,final int pm4,final float revise){
		updateentity3.registerUpdateHandler(new Effect(pm3, phit3, pline3));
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
			
		}, new MoveXModifier((((float)60/PublicData.beat)/4)-(revise/4), (319-(pline.getWidth()/2)), (362-(pline.getWidth()/2)))));
		
	}

	


	/**
	 * Last step of a group; its finish measures drift and loads the next beat.
	 */
	private static void linemove8(final Sprite pline,final int pline4
			,final int phit4,final int pm4,final float revise){
		updateentity4.registerUpdateHandler(new Effect(pm4, phit4, pline4));
		pline.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
				// This local shadows the parameter. The drift measured here drives the next group,
				// while this step has already used the previous group's value.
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
				// Example: video at 10,040 ms and timeline at 10,000 ms gives 0.04 s. A positive
				// value means the video is ahead, so the next steps get shorter.
				revise = ((float)videoView.getCurrentPosition() - timeline)/1000;
				}
				else
					revise=0;
				// The timeline advances only after the measurement, so the next group is compared
				// against the next expected beat time.
				timeline=timeline+beatint;
				
				// Chart data is read only while in play and while beat has not passed
				// PublicData.ttb.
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
				beat=beat+1;
				}
				else{
					// Outside play or past the chart, the effects get -1 and zeros and no drift
					// correction, so the line keeps moving at the plain quarter-beat speed.
					linemove9(pline, 0, 0, 0, 0, 0, 0, 0, 0,-1, -1, -1, -1,0);
				}
				
				// The tap and hit indices run from 3 at the first step upward, and the drag index
				// runs from 1. Each step raises all three by one.
				removetap(6);
				removedrag(4);
				removehits(6);
			}
			
		}, new MoveXModifier((((float)60/PublicData.beat)/4)-(revise/4), (362-(pline.getWidth()/2)), (406-(pline.getWidth()/2)))));
		
	}
	
	
	/**
	 * Second group, the same as linemove5, moving the centre from 406 to 449.
	 */
	private static void linemove9(final Sprite pline,final int pline1,final int pline2,final int pline3,final int pline4
			,final int phit1,final int phit2,final int phit3,final int phit4,
			final int pm1,final int pm2,final int pm3,final int pm4,final float revise){
		updateentity1.registerUpdateHandler(new Effect(pm1, pline1, phit1));				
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
			
		}, new MoveXModifier((((float)60/PublicData.beat)/4)-(revise/4), (406-(pline.getWidth()/2)), (449-(pline.getWidth()/2)))));
		
		
	}
	
	private static void linemove10(final Sprite pline,final int pline2,final int pline3,final int pline4
			,final int phit2,final int phit3,final int phit4,
			final int pm2,final int pm3,final int pm4,final float revise){
		
		 
		updateentity2.registerUpdateHandler(new Effect(pm2, pline2, phit2));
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
			
		}, new MoveXModifier((((float)60/PublicData.beat)/4)-(revise/4), (449-(pline.getWidth()/2)), (492-(pline.getWidth()/2)))));     
		
		
	}
	
	private static void linemove11(final Sprite pline,final int pline3,final int pline4
			,final int phit3,final int phit4,final int pm3,final int pm4,final float revise){
		updateentity3.registerUpdateHandler(new Effect(pm3, pline3, phit3));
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
			
		}, new MoveXModifier((((float)60/PublicData.beat)/4)-(revise/4), (492-(pline.getWidth()/2)), (536-(pline.getWidth()/2)))));
		
		
	}

	/**
	 * Ends the second group with the same timeline correction and chart read as linemove8.
	 */
	private static void linemove12(final Sprite pline,final int pline4
			,final int phit4,final int pm4,final float revise){
		updateentity4.registerUpdateHandler(new Effect(pm4, pline4, phit4));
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
			
		}, new MoveXModifier((((float)60/PublicData.beat)/4)-(revise/4), (536-(pline.getWidth()/2)), (579-(pline.getWidth()/2)))));
		
	}


	
	
	/**
	 * Third group, the same as linemove5, moving the centre from 579 to 622.
	 */
	private static void linemove13(final Sprite pline,final int pline1,final int pline2,final int pline3,final int pline4
			,final int phit1,final int phit2,final int phit3,final int phit4,
			final int pm1,final int pm2,final int pm3,final int pm4,final float revise){
		updateentity1.registerUpdateHandler(new Effect(pm1, pline1, phit1));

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
			
		}, new MoveXModifier((((float)60/PublicData.beat)/4)-(revise/4), (579-(pline.getWidth()/2)), (622-(pline.getWidth()/2)))));
		
		
	}
	
	private static void linemove14(final Sprite pline,final int pline2,final int pline3,final int pline4
			,final int phit2,final int phit3,final int phit4,
			final int pm2,final int pm3,final int pm4,final float revise){
		
		updateentity2.registerUpdateHandler(new Effect(pm2, pline2, phit2));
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
			
		}, new MoveXModifier((((float)60/PublicData.beat)/4)-(revise/4), (622-(pline.getWidth()/2)), (666-(pline.getWidth()/2)))));     
		
		
	}
	

}
