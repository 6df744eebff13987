/*
 * Does the same cleanup as SoundHideListener for the season captured at construction, starting
 * slash2sound on a new thread when the modifier begins. On finish, entry 0 of soundsAA and
 * soundsBA and its lock art are centred, set to scale 1, hidden and frozen. In season 11 the
 * unlocked specialR parts are laid out side by side and shown. The season's soundentity is hidden
 * last.
 */
package com.TalmeTix.RhythmNicoloid;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

class SoundHideSlash2Listener implements IEntityModifier.IEntityModifierListener {
	final int thisseason;
	SoundHideSlash2Listener() {
		thisseason = PublicData.season;
	}
	
	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem){
		new Thread(new SoundHideSlash2ThreadRunnable()).start();
	}
	
	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem){
		// The midpoint lands at 426.5 whatever the width. An 80-wide sprite goes to x 386.5.
		SelectContrel.soundsAA.get(thisseason).get(0).setPosition(426 - SelectContrel.soundsAA
				.get(thisseason).get(0).getWidth() / 2 + 0.5f
				, SelectContrel.soundsAA.get(thisseason).get(0).getY());
		SelectContrel.soundsAA.get(thisseason).get(0).setScale(1);
		SelectContrel.soundsBA.get(thisseason).get(0).setPosition(426 - SelectContrel.soundsBA
				.get(thisseason).get(0).getWidth() / 2 + 0.5f
				, SelectContrel.soundsBA.get(thisseason).get(0).getY());
		SelectContrel.soundsBA.get(thisseason).get(0).setScale(1);
		SelectContrel.soundsAA.get(thisseason).get(0).setVisible(false);
		SelectContrel.soundsAA.get(thisseason).get(0).setIgnoreUpdate(true);
		SelectContrel.soundsBA.get(thisseason).get(0).setVisible(false);
		SelectContrel.soundsBA.get(thisseason).get(0).setIgnoreUpdate(true);
		// Every season except 11 uses the lockicon list for that season, and its icon is touched
		// only when marked "lock".
		if (thisseason != 11) {
			if (SelectContrel.lockicon.get(thisseason).get(0).getUserData() == "lock") {
				SelectContrel.lockicon.get(thisseason).get(0).setPosition(426 - SelectContrel.lockicon
						.get(thisseason).get(0).getWidth() / 2 + 0.5f
						, SelectContrel.lockicon.get(thisseason).get(0).getY());
				SelectContrel.lockicon.get(thisseason).get(0).setScale(1);
				SelectContrel.lockicon.get(thisseason).get(0).setVisible(false);
				SelectContrel.lockicon.get(thisseason).get(0).setIgnoreUpdate(true);
			}
		} else {
			// In season 11 the icon, its text and its part row are reset together, and only when
			// the icon's user data is "lock".
			if (SelectContrel.specialicon.get(0).getUserData() == "lock") {
				SelectContrel.specialicon.get(0).setPosition(426 - SelectContrel.specialicon
						.get(0).getWidth() / 2 + 0.5f, SelectContrel.specialicon
						.get(0).getY());
				SelectContrel.specialicon.get(0).setScale(1);
				SelectContrel.specialicon.get(0).setVisible(false);
				SelectContrel.specialicon.get(0).setIgnoreUpdate(true);
				SelectContrel.specialtext.get(0).setVisible(false); //Visible
				SelectContrel.specialtext.get(0).setScale(1);
				// The text is right-aligned to icon x + 416 and centred on icon y + 220. An icon
				// at (0, 0) with text 60 by 30 gives (356, 205).
				SelectContrel.specialtext.get(0).setPosition(416f + SelectContrel.specialicon.get(0).getX()
						- SelectContrel.specialtext.get(0).getWidth(), 220f + SelectContrel.specialicon
						.get(0).getY() - SelectContrel.specialtext.get(0).getHeight() / 2);
				SelectContrel.specialtext.get(0).setIgnoreUpdate(true);
				// Each part starts where the previous one ended, locked or not. Widths 50, 20 and
				// 30 from x 0 give starts 0, 50 and 70.
				float l = SelectContrel.specialicon.get(0).getX();
				for(int i = 0; i < SelectContrel.specialR.get(0).size(); i++) {
					if (SelectContrel.specialR.get(0).get(i).getUserData() == "lock") {
						SelectContrel.specialR.get(0).get(i).setVisible(false);	//Visible
						SelectContrel.specialR.get(0).get(i).setIgnoreUpdate(true);  //Update
					} else {
						SelectContrel.specialR.get(0).get(i).setIgnoreUpdate(false);
						SelectContrel.specialR.get(0).get(i).setScale(1);
						SelectContrel.specialR.get(0).get(i).setPosition(l, SelectContrel.specialR
								.get(0).get(i).getY());						
						SelectContrel.specialR.get(0).get(i).setVisible(true);
					}
					l += SelectContrel.specialR.get(0).get(i).getWidth();
				}				
			}
		}
		// The group entity for the captured season is hidden and excluded from updates once its
		// sprites are done.
		SelectContrel.soundentity.get(thisseason).setVisible(false);
		SelectContrel.soundentity.get(thisseason).setIgnoreUpdate(true);
	}
}
