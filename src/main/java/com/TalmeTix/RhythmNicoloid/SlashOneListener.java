/*
 * Listens to an entity modifier on the song selection screen. While it runs, lockscoll is set.
 * When it ends, the listener may request the preview video, restarts the soundlight grow-in, plays
 * slash1sound on a new thread, calls checklock and then clears lockstart and lockscoll.
 */
package com.TalmeTix.RhythmNicoloid;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.util.modifier.IModifier;

class SlashOneListener implements IEntityModifier.IEntityModifierListener {
	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem){
		SelectContrel.lockscoll = true;
	}
	
	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem){
		// Outside season 11 the preview is always requested. In season 11 it is requested only
		// when the easy, normal or hard unlock flag for PublicData.musicID is true.
		if (PublicData.season != 11)
			Selecthandler.sendMessage(0);
		else if (PublicData.easyunlock.get(PublicData.season).get(PublicData.musicID) == true ||
				PublicData.normalunlock.get(PublicData.season).get(PublicData.musicID) == true ||
				PublicData.hardunlock.get(PublicData.season).get(PublicData.musicID) == true)
			Selecthandler.sendMessage(0);
		SelectContrel.soundlight.clearEntityModifiers();
		// The ScaleModifier arguments are duration, from-x, to-x, from-y and to-y. The light
		// therefore widens from scale 0 to 1 over 0.25 seconds while its height stays at scale 1.
		SelectContrel.soundlight.registerEntityModifier(new ScaleModifier(0.25f, 0, 1, 1, 1));
		SelectContrel.soundlight.setVisible(true);		
		new Thread(new SlashOneRunnable()).start();
		SelectContrel.checklock();
		SelectContrel.lockstart = false;			
		SelectContrel.lockscoll = false;
	}
}
