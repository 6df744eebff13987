/*
 * Handles the same modifier callbacks as SlashOneListener, with the same preview request, light
 * animation, threaded slash1sound and checklock. At the end it clears lockscoll before lockstart.
 */
package com.TalmeTix.RhythmNicoloid;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.util.modifier.IModifier;

class SlashOneLockListener implements IEntityModifier.IEntityModifierListener {
	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		SelectContrel.lockscoll = true;
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		// A season 11 song gets a preview message only if at least one difficulty is unlocked for
		// it.
		if (PublicData.season != 11)
			Selecthandler.sendMessage(0);
		else if (PublicData.easyunlock.get(PublicData.season).get(PublicData.musicID) == true
				|| PublicData.normalunlock.get(PublicData.season).get(
						PublicData.musicID) == true
				|| PublicData.hardunlock.get(PublicData.season).get(
						PublicData.musicID) == true)
			Selecthandler.sendMessage(0);
		SelectContrel.soundlight.clearEntityModifiers();
		SelectContrel.soundlight.registerEntityModifier(new ScaleModifier(0.25f,
				0, 1, 1, 1));
		SelectContrel.soundlight.setVisible(true);
		new Thread(new SlashOneLockRunnable()).start();
		SelectContrel.checklock();
		// Both flags are cleared only after checklock has run.
		SelectContrel.lockscoll = false;
		SelectContrel.lockstart = false;
	}
}
