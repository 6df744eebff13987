/*
 * Listens to the modifier that brings entry pint of the current season into focus. Unlike the hide
 * listeners, it reads PublicData.season at each callback rather than capturing it. While the
 * modifier runs, lockscoll is set and a per-frame handler keeps calling setsounds. On finish, the
 * entry's sprites are enabled, centred and set to scale 1. Its lock art is shown, the handler is
 * removed and setsounds runs once more. If no preview is playing, the slash sound, light and
 * preview request follow. Both lock flags are then cleared.
 */
package com.TalmeTix.RhythmNicoloid;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.util.modifier.IModifier;

class SoundPressListener implements IEntityModifier.IEntityModifierListener {
	/**
	 * Index of the entry inside each season list: soundsAA, soundsBA, lockicon, specialicon,
	 * specialtext, specialR and the unlock lists.
	 */
	private final int pint;
	SoundPressListener(int pin) {
		pint = pin;
	}
	
	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		SelectContrel.lockscoll = true;
		// This handler is added at start and removed at finish, so setsounds runs every engine
		// frame only while the modifier is active.
		SelectContrel.soundsAA.get(PublicData.season).get(pint).registerUpdateHandler(
				new SoundPressUpdateHandler(SoundPressListener.this));		
	}
	
	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		// Updates and visibility are turned back on before positioning, undoing what the hide
		// listeners set on their entry.
		SelectContrel.soundsAA.get(PublicData.season).get(pint).setIgnoreUpdate(false);
		SelectContrel.soundsAA.get(PublicData.season).get(pint).setVisible(true);
		SelectContrel.soundsBA.get(PublicData.season).get(pint).setIgnoreUpdate(false);
		SelectContrel.soundsBA.get(PublicData.season).get(pint).setVisible(true);
		SelectContrel.soundsAA.get(PublicData.season).get(pint).setPosition(426 - SelectContrel.soundsAA
				.get(PublicData.season).get(pint).getWidth() / 2 + 0.5f
				, SelectContrel.soundsAA.get(PublicData.season).get(pint).getY());
		SelectContrel.soundsAA.get(PublicData.season).get(pint).setScale(1);
		SelectContrel.soundsBA.get(PublicData.season).get(pint).setPosition(426 - SelectContrel.soundsBA
				.get(PublicData.season).get(pint).getWidth() / 2 + 0.5f
				, SelectContrel.soundsBA.get(PublicData.season).get(pint).getY());
		SelectContrel.soundsBA.get(PublicData.season).get(pint).setScale(1);
		// clearUpdateHandlers removes every update handler on this sprite, not only the one added
		// in onModifierStarted.
		SelectContrel.soundsAA.get(PublicData.season).get(pint).clearUpdateHandlers();
		// In a season other than 11, the lock icon is shown at scale 1 and centred only when its
		// user data is "lock".
		if (PublicData.season != 11) {
			if (SelectContrel.lockicon.get(PublicData.season).get(pint).getUserData() == "lock") {
				SelectContrel.lockicon.get(PublicData.season).get(pint).setIgnoreUpdate(false);				
				SelectContrel.lockicon.get(PublicData.season).get(pint).setScale(1);
				SelectContrel.lockicon.get(PublicData.season).get(pint).setPosition(426 - SelectContrel.lockicon
						.get(PublicData.season).get(pint).getWidth() / 2 + 0.5f
						, SelectContrel.lockicon.get(PublicData.season).get(pint).getY());				
				SelectContrel.lockicon.get(PublicData.season).get(pint).setVisible(true);
			}
		} else {
			// For season 11 the icon and its text are shown as well. The text is placed from the
			// icon's position after the icon has been moved.
			if (SelectContrel.specialicon.get(pint).getUserData() == "lock") {
				SelectContrel.specialicon.get(pint).setIgnoreUpdate(false);				
				SelectContrel.specialicon.get(pint).setScale(1);
				SelectContrel.specialicon.get(pint).setPosition(426 - SelectContrel.specialicon
						.get(pint).getWidth() / 2 + 0.5f, SelectContrel.specialicon
						.get(pint).getY());								
				SelectContrel.specialicon.get(pint).setVisible(true);
				SelectContrel.specialtext.get(pint).setIgnoreUpdate(false);			
				SelectContrel.specialtext.get(pint).setScale(1);
				SelectContrel.specialtext.get(pint).setPosition(416f + SelectContrel.specialicon.get(pint).getX() 
						- SelectContrel.specialtext.get(pint).getWidth(), 220f + SelectContrel.specialicon
						.get(pint).getY() - SelectContrel.specialtext.get(pint).getHeight() / 2);								
				SelectContrel.specialtext.get(pint).setVisible(true);
				// The parts are laid out left to right from the icon's x. Locked parts are hidden
				// but still take up their width. Widths 25 and 35 from x 100 put the parts at 100
				// and 125.
				float l = SelectContrel.specialicon.get(pint).getX();
				for(int i = 0; i < SelectContrel.specialR.get(pint).size(); i++) {
					if (SelectContrel.specialR.get(pint).get(i).getUserData() == "lock") {
						SelectContrel.specialR.get(pint).get(i).setVisible(false);	//Visible
						SelectContrel.specialR.get(pint).get(i).setIgnoreUpdate(true);  //Update
					} else {
						SelectContrel.specialR.get(pint).get(i).setIgnoreUpdate(false);
						SelectContrel.specialR.get(pint).get(i).setScale(1);
						SelectContrel.specialR.get(pint).get(i).setPosition(l, SelectContrel.specialR
								.get(pint).get(i).getY());						
						SelectContrel.specialR.get(pint).get(i).setVisible(true);
					}
					l += SelectContrel.specialR.get(pint).get(i).getWidth();
				}
			} 
		}		
		// This extra call runs after the final positions and scale are set, because the per-frame
		// handler is gone.
		SelectContrel.setsounds();
		// When the preview is already playing, the sound, light and preview request are skipped,
		// but the lock flags below are still cleared.
		if (!SelectContrel.samplevideo.isPlaying()) {
			SelectContrel.slash1sound.play();
			SelectContrel.soundlight.clearEntityModifiers();
			SelectContrel.soundlight.registerEntityModifier(new ScaleModifier(0.25f, 0, 1, 1, 1));
			SelectContrel.soundlight.setVisible(true);			
			// For season 11 the unlock flags are checked at index pint, where the slash listeners
			// use PublicData.musicID.
			if (PublicData.season != 11)
				Selecthandler.sendMessage(0);
			else if (PublicData.easyunlock.get(PublicData.season).get(pint) == true ||
					PublicData.normalunlock.get(PublicData.season).get(pint) == true ||
					PublicData.hardunlock.get(PublicData.season).get(pint) == true)
				Selecthandler.sendMessage(0);
		}
		// Clearing both flags is the last step of the finish callback.
		SelectContrel.lockstart = false;	
		SelectContrel.lockscoll = false;
	}
}
