/*
 * Runs the results screen after a song ends, in three phases. OverIn turns the hit counts into a
 * rank index in PublicData.evaluate and records any unlock or new high score, both in the database
 * and in PublicData. It then starts a chain of flash, slide and fade animations that ends by
 * enabling the retry and ets touch areas. Unlockin fades those results out and shows the unlocked
 * song, and OverOut hides everything and then goes on to select or play. All three share static
 * entities and the lockscene, showunlock and unlockicon flags, and they expect OverIn to have set
 * PublicData.evaluate first.
 */
package com.TalmeTix.RhythmNicoloid;

import android.annotation.SuppressLint;

import com.TalmeTix.RhythmNicoloid.SQLite.Database;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.ColorModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * Holds only static methods. Every entity and flag they use is named without qualification, so
 * each is a static member reached through RNGamePlayActivity.
 */
public class Screen_Over_in_out extends RNGamePlayActivity{
	/**
	 * Builds the results screen. It scores the run, writes unlocks and the high score, and sets
	 * off the reveal animation. Most of the visible work happens later, in modifier listeners and
	 * timer callbacks, so this method returns long before the screen is complete.
	 */
	protected static void OverIn(){
    	// Stays true for the whole reveal. It is cleared only in the listener that runs once the
    	// final score has slid into place.
    	lockscene = true;
    	// Total judged notes across all five grades. It is the base that the rank slices below are
    	// cut from.
    	PublicData.point = PublicData.perfect + PublicData.great + PublicData.good + PublicData.bad + PublicData.miss;
    	// Integer slice size, one seventh of all notes. For example, 100 notes give a slice of 14
    	// and a half slice of 7. Fewer than 7 notes give a slice of 0.
    	PublicData.pl = PublicData.point/7;
    	
        // Bad and miss hits are added with equal weight. The float multiply and int cast give back
        // the same count.
        PublicData.badp = PublicData.miss + (int) (PublicData.bad*1f);   	
        // Great and good hits are pooled with equal weight to count full slices. Perfect hits are
        // not counted here.
        PublicData.goodp = (int) (PublicData.great*1f) + PublicData.good;     	
    	// Any bad or miss hit at all adds one step before the slice counting starts.
    	if(PublicData.badp != 0) PublicData.evaluate++;
    	
    	// rank steps: one per half slice of bad/miss hits and one per full slice of great/good hits, capped at 7
        for(int i = 0; i < 7; i++){
        	// Traced example: perfect 60, great 20, good 10, bad 5, miss 5 give slice 14, badp 10
        	// and goodp 30. Pass one takes 7 from badp and 14 from goodp, pass two takes 14 more
        	// from goodp, and no later pass matches. That is four steps in all, counting the one
        	// above. When the half slice is 0 (fewer than 14 notes), this test passes on every one
        	// of the seven passes.
        	if(PublicData.badp >= PublicData.pl/2){
        		if(PublicData.evaluate < 7) PublicData.evaluate++;
        		PublicData.badp -= PublicData.pl/2;
        	}
        	// Each whole slice of great and good hits adds one step. The cap of 7 also applies
        	// here, and the seven passes limit this to seven slices.
        	if(PublicData.goodp >= PublicData.pl){
        		if(PublicData.evaluate < 7) PublicData.evaluate++;
        		PublicData.goodp -= PublicData.pl;
        	}
        }
    	// Removes one step when nothing is left in badp after the loop. That happens with no bad
    	// or miss hits at all, or when they split exactly into half slices. It never takes
    	// evaluate below 0.
    	if(PublicData.badp == 0){
    		if(PublicData.evaluate > 0) PublicData.evaluate--;
    	}
    	// The title must update again, or the flash modifier registered below would never advance.
    	over_title.setIgnoreUpdate(false);
        // Unlocks are only written for a finished song. A game over only changes the title text.
        if(!PublicData.gameover){
        	over_title.setText(stringtext.getcongratulations());
        	// An evaluate above 2 unlocks nothing while lockcheck is set. Otherwise one of the
        	// three unlock paths below is chosen by season and song position.
        	if((PublicData.evaluate > 2)&&PublicData.lockcheck){
        		;
        	}else{
        		// unlock the next song, the season's SP song after its last song, or the final SP song once every SP song is cleared
	        	if(((PublicData.musicID + 1) < PublicData.musicname.get(PublicData.season).size())&&(PublicData.season != 11)){
	        		// First path: a following song exists in the same season, and the season is
	        		// not 11. For the current mode, the next song is unlocked only if its flag is
	        		// still false, so a repeat clear writes nothing.
	        		if(((PublicData.mode == "easy")&&(!PublicData.easyunlock.get(PublicData.season).get(PublicData.musicID + 1)))){
	        			// A song named "null" is still unlocked in the database and in memory. It
	        			// just does not trigger the unlock screen.
	        			if(!PublicData.musicname.get(PublicData.season).get(PublicData.musicID + 1).equals("null")) showunlock = true;
	        			Database d = new Database();
	            		d.name = String.valueOf(PublicData.musicname.get(PublicData.season).get(PublicData.musicID + 1));
	            		d.easyunlock = 1;
	            		// musicID + 1 is the zero-based index of the next song, so musicID + 2 is
	            		// its one-based position passed to the database update.
	            		mgr.updateeasyunlock(d, PublicData.musicID+2);
	            		// Updates the in-memory flag to match the database, so the check above
	            		// skips this song on the next clear.
	            		PublicData.easyunlock.get(PublicData.season).set(PublicData.musicID + 1, true);
	        		}else if(((PublicData.mode == "normal")&&(!PublicData.normalunlock.get(PublicData.season).get(PublicData.musicID + 1)))){
	        			if(!PublicData.musicname.get(PublicData.season).get(PublicData.musicID + 1).equals("null")) showunlock = true;
	        			Database d = new Database();
	            		d.name = String.valueOf(PublicData.musicname.get(PublicData.season).get(PublicData.musicID + 1));
	            		d.normalunlock = 1;
	            		mgr.updatenormalunlock(d, PublicData.musicID+2);
	            		PublicData.normalunlock.get(PublicData.season).set(PublicData.musicID + 1, true);
	        		}else if((PublicData.mode == "hard")&&(!PublicData.hardunlock.get(PublicData.season).get(PublicData.musicID + 1))){
	        			if(!PublicData.musicname.get(PublicData.season).get(PublicData.musicID + 1).equals("null")) showunlock = true;
	        			Database d = new Database();
	            		d.name = String.valueOf(PublicData.musicname.get(PublicData.season).get(PublicData.musicID + 1));
	            		d.hardunlock = 1;
	            		mgr.updatehardunlock(d, PublicData.musicID+2);
	            		PublicData.hardunlock.get(PublicData.season).set(PublicData.musicID + 1, true);
	        		}
	        	}else if((PublicData.musicID != 0)&&((PublicData.musicID+1) == PublicData.musicname.get(PublicData.season).size())&&(PublicData.season != 11)){
	        		// Second path: the last song of a season other than 11 was cleared, and
	        		// musicID is not 0. This unlocks the season 11 entry whose index equals the
	        		// current season number.
	        		if(((PublicData.mode == "easy")&&(!PublicData.easyunlock.get(11).get(PublicData.season)))){
	        			if(!PublicData.musicname.get(11).get(PublicData.season).equals("null")){
	        				showunlock = true;
	            			// Stores the unlock in shared preferences too, under a key built from
	            			// the season and mode. This happens only for a real song name. commit
	            			// writes it synchronously.
	            			editor.putBoolean("season11music"+String.valueOf(PublicData.season)+PublicData.mode, true);
	            			editor.commit();
	        			}
	        			Database d = new Database();
	            		d.name = String.valueOf(PublicData.musicname.get(11).get(PublicData.season));
	            		d.easyunlock = 1;
	            		// The season 11 table is addressed one-based, so entry index season is row
	            		// season + 1.
	            		mgr.updateeasyunlock("season11",d, PublicData.season+1);
	            		PublicData.easyunlock.get(11).set(PublicData.season, true);
	        		}else if(((PublicData.mode == "normal")&&(!PublicData.normalunlock.get(11).get(PublicData.season)))){
	        			if(!PublicData.musicname.get(11).get(PublicData.season).equals("null")){
	        				showunlock = true;
	            			editor.putBoolean("season11music"+String.valueOf(PublicData.season)+PublicData.mode, true);
	            			editor.commit();
	        			}
	        			Database d = new Database();
	            		d.name = String.valueOf(PublicData.musicname.get(11).get(PublicData.season));
	            		d.normalunlock = 1;
	            		mgr.updatenormalunlock("season11",d, PublicData.season+1);
	            		PublicData.normalunlock.get(11).set(PublicData.season,true);
	        		}else if((PublicData.mode == "hard")&&(!PublicData.hardunlock.get(11).get(PublicData.season))){
	        			if(!PublicData.musicname.get(11).get(PublicData.season).equals("null")){
	        				showunlock = true;
	            			editor.putBoolean("season11music"+String.valueOf(PublicData.season)+PublicData.mode, true);
	            			editor.commit();
	        			}
	        			Database d = new Database();
	            		d.name = String.valueOf(PublicData.musicname.get(11).get(PublicData.season));
	            		d.hardunlock = 1;
	            		mgr.updatehardunlock("season11",d, PublicData.season+1);
	            		PublicData.hardunlock.get(11).set(PublicData.season,true);
	        		}
	        	}else if((PublicData.season == 11)&&((PublicData.musicID + 1) < PublicData.musicname.get(PublicData.season).size())){
        			// The three sp*unlock lists are indexed by musicID, one flag per SP song and
        			// mode.
        			if(PublicData.mode == "easy") PublicData.speasyunlock.set(PublicData.musicID,true);
        			else if(PublicData.mode == "normal") PublicData.spnormalunlock.set(PublicData.musicID,true);
        			else if(PublicData.mode == "hard") PublicData.sphardunlock.set(PublicData.musicID,true);
        			// Only the pass where i equals musicID does anything, so at most one sp column
        			// is written. A musicID of 11 or more matches no pass and writes nothing.
        			for(int i=0; i<11; i++){
	        			// Writes only when the query returns 0 for this mode and index, so an SP
	        			// song already marked is not written again.
	        			if((i == PublicData.musicID)&&(mgr.querySPECIALCursor(PublicData.mode, i)==0)){
	        				Database c = new Database();
	            			c.sp_mode = PublicData.mode;
	            			if(i==0){
	            				c.sp0 = 1;
	            				mgr.updatesp0(PublicData.mode,c);
	            			}else if(i==1){
	            				c.sp1 = 1;
	            				mgr.updatesp1(PublicData.mode,c);
	            			}else if(i==2){
	            				c.sp2 = 1;
	            				mgr.updatesp2(PublicData.mode,c);
	            			}else if(i==3){
	            				c.sp3 = 1;
	            				mgr.updatesp3(PublicData.mode,c);
	            			}else if(i==4){
	            				c.sp4 = 1;
	            				mgr.updatesp4(PublicData.mode,c);
	            			}else if(i==5){
	            				c.sp5 = 1;
	            				mgr.updatesp5(PublicData.mode,c);
	            			}else if(i==6){
	            				c.sp6 = 1;
	            				mgr.updatesp6(PublicData.mode,c);
	            			}else if(i==7){
	            				c.sp7 = 1;
	            				mgr.updatesp7(PublicData.mode,c);
	            			}else if(i==8){
	            				c.sp8 = 1;
	            				mgr.updatesp8(PublicData.mode,c);
	            			}else if(i==9){
	            				c.sp9 = 1;
	            				mgr.updatesp9(PublicData.mode,c);
	            			}else if(i==10){
	            				c.sp10 = 1;
	            				mgr.updatesp10(PublicData.mode,c);
	            			} 
	        			}
        			}
        			// Once the mode's SP list holds no false entry, the last season 11 song is
        			// unlocked, but only if it is not already unlocked. Its index is size - 1 and
        			// its one-based database row is size.
        			if((PublicData.mode == "easy")&&(!PublicData.speasyunlock.contains(false))&&(!PublicData.easyunlock.get(11).get(PublicData.musicname.get(11).size() - 1))){
	        			if(!PublicData.musicname.get(11).get(PublicData.musicname.get(11).size() - 1).equals("null")) showunlock = true;
	        			Database d = new Database();
	            		d.name = String.valueOf(PublicData.musicname.get(11).get(PublicData.musicname.get(11).size() - 1));
	            		d.easyunlock = 1;
	            		mgr.updateeasyunlock("season11",d, PublicData.musicname.get(11).size());
	            		PublicData.easyunlock.get(11).set(PublicData.musicname.get(11).size() - 1, true);
	        		}else if((PublicData.mode == "normal")&&(!PublicData.spnormalunlock.contains(false))&&(!PublicData.normalunlock.get(11).get(PublicData.musicname.get(11).size() - 1))){
	        			if(!PublicData.musicname.get(11).get(PublicData.musicname.get(11).size() - 1).equals("null")) showunlock = true;
	        			Database d = new Database();
	            		d.name = String.valueOf(PublicData.musicname.get(11).get(PublicData.musicname.get(11).size() - 1));
	            		d.normalunlock = 1;
	            		mgr.updatenormalunlock("season11",d, PublicData.musicname.get(11).size());
	            		PublicData.normalunlock.get(11).set(PublicData.musicname.get(11).size()-1, true);
	        		}else if((PublicData.mode == "hard")&&(!PublicData.sphardunlock.contains(false))&&(!PublicData.hardunlock.get(11).get(PublicData.musicname.get(11).size() - 1))){
	        			if(!PublicData.musicname.get(11).get(PublicData.musicname.get(11).size() - 1).equals("null")) showunlock = true;
	        			Database d = new Database();
	            		d.name = String.valueOf(PublicData.musicname.get(11).get(PublicData.musicname.get(11).size() - 1));
	            		d.hardunlock = 1;
	            		mgr.updatehardunlock("season11",d, PublicData.musicname.get(11).size());
	            		PublicData.hardunlock.get(11).set(PublicData.musicname.get(11).size()-1, true);
	        		}
	        	}
        	}
        }else over_title.setText(stringtext.getgameover());
    	// Centres the title on the point (426, 240) using its current measured size. That is why
    	// it is set after setText.
    	over_title.setPosition(426 - over_title.getWidth()/2,240 - over_title.getHeight()/2);
        // Each entity gets its own deep copy of flash. A modifier keeps its own elapsed time, so
        // one instance cannot drive several entities.
        over_title.registerEntityModifier(flash.deepCopy());
        over_title.setVisible(true);
    	// The high score is per mode. A mode other than easy, normal or hard leaves the stored
    	// score and its text untouched.
    	if(PublicData.mode == "easy"){
    		// highscoretext must parse as a decimal int, leading zeros allowed, or Integer.valueOf
    		// throws. Only a strictly greater score replaces it, so a tie is not written.
    		if(PublicData.score > Integer.valueOf(highscoretext)){
    			// Clearing ignoreUpdate on newicon also acts as the "new record" marker. The end
    			// of the reveal checks it to decide whether to show the icon.
    			newicon.setIgnoreUpdate(false);
        		Database d = new Database();
        		d.name = String.valueOf(PublicData.musicname.get(PublicData.season).get(PublicData.musicID));
        		d.easyscore = PublicData.score;
        		mgr.updateeasyscore(d);
        		highscoretext = String.valueOf(PublicData.score);
            	// Left-pads to nine digits. For "12345" the first zero is added when i is 6, and
            	// one more on each pass up to 9, giving "000012345". Text of nine or more
            	// characters is unchanged.
            	for(int i=0; i<10; i++){
                	if(i > highscoretext.length()) highscoretext = "0" + highscoretext;
                }
        	}
        	// Shown whether or not a new record was set. The right edge is kept at x 278 by
        	// subtracting the width after the text changes.
        	score.setText(highscoretext);
            score.setPosition(278 - score.getWidth(),score.getY());
    	}else if(PublicData.mode == "normal"){
    		if(PublicData.score > Integer.valueOf(highscoretext)){
    			newicon.setIgnoreUpdate(false);
        		Database d = new Database();
        		d.name = String.valueOf(PublicData.musicname.get(PublicData.season).get(PublicData.musicID));
        		d.normalscore = PublicData.score;
        		mgr.updatenormalscore(d);
        		highscoretext = String.valueOf(PublicData.score);
    	    	for(int i=0; i<10; i++){
                	if(i > highscoretext.length()) highscoretext = "0" + highscoretext;
                }
        	}
        	score.setText(highscoretext);
            score.setPosition(278 - score.getWidth(),score.getY());
    	}else if(PublicData.mode == "hard"){
    		if(PublicData.score > Integer.valueOf(highscoretext)){
    			newicon.setIgnoreUpdate(false);
        		Database d = new Database();
        		d.name = String.valueOf(PublicData.musicname.get(PublicData.season).get(PublicData.musicID));
        		d.hardscore = PublicData.score;
        		mgr.updatehardscore(d);
        		highscoretext = String.valueOf(PublicData.score);
    	    	for(int i=0; i<10; i++){
                	if(i > highscoretext.length()) highscoretext = "0" + highscoretext;
                }
        		// Hard mode also submits the new best to the games service leaderboard, but only
        		// while the client is connected. The leaderboard id comes from the season's
        		// googleid map under the key "music" plus musicID.
        		if(getGamesClient().isConnected()){
					updateTopScoreLeaderboard(PublicData.googleid.get(PublicData.season).get("music"+PublicData.musicID), PublicData.score);
        		}
        	}
        	score.setText(highscoretext);
            // The hard score is right aligned at x 186 instead of 278.
            score.setPosition(186 - score.getWidth(),score.getY());
    	}
    	// The information and max combo lines flash in at once. The high score line runs its own
    	// blink and then drives the rest of the reveal.
    	informationline.setIgnoreUpdate(false);
    	informationline.registerEntityModifier(flash.deepCopy());
        informationline.setVisible(true);
        maxcomboline.setIgnoreUpdate(false);
        maxcomboline.registerEntityModifier(flash.deepCopy());
        maxcomboline.setVisible(true);
        highscoreline.setIgnoreUpdate(false);
    	// Nine 0.05 s steps alternate full white and opaque with black and transparent, so the
    	// line blinks for 0.45 s. The listener then reveals the rank and the grade rows.
    	highscoreline.registerEntityModifier(new SequenceEntityModifier(new IEntityModifierListener(){
            @Override
            public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {}
            @Override
            public void onModifierFinished(final IModifier<IEntity> pModifier,final IEntity pItem){
                // The rank sprite pair is chosen by evaluate, so evaluate must be a valid index
                // into rankfontleft and rankfontright. No rank is shown after a game over.
                if(!PublicData.gameover){
	                rankfontleft.get(PublicData.evaluate).setIgnoreUpdate(false);
	                rankfontright.get(PublicData.evaluate).setIgnoreUpdate(false);
	                rankfontleft.get(PublicData.evaluate).clearEntityModifiers();
	                rankfontright.get(PublicData.evaluate).clearEntityModifiers();
	                // Rewinds to frame 0 and plays each frame once at 100 ms without looping. Old
	                // modifiers are cleared first so a replay starts fresh.
	                rankfontleft.get(PublicData.evaluate).setCurrentTileIndex(0);
	                rankfontleft.get(PublicData.evaluate).animate(100,false);
					rankfontright.get(PublicData.evaluate).setCurrentTileIndex(0);
					rankfontright.get(PublicData.evaluate).animate(100,false);
	                rankfontleft.get(PublicData.evaluate).setVisible(true);
	                rankfontright.get(PublicData.evaluate).setVisible(true);
                }
                perfecttext.setIgnoreUpdate(false);
                greattext.setIgnoreUpdate(false);
                goodtext.setIgnoreUpdate(false);
                badtext.setIgnoreUpdate(false);
                misstext.setIgnoreUpdate(false);
                
                // Counts are written before their positions are computed, because the centring
                // uses each text's width.
                perfectnum.setIgnoreUpdate(false);
                greatnum.setIgnoreUpdate(false);
                goodnum.setIgnoreUpdate(false);
                badnum.setIgnoreUpdate(false);
                missnum.setIgnoreUpdate(false);
                perfectnum.setText(String.valueOf(PublicData.perfect));
                // Each count is centred on x 592 on its label's row. The MoveX below then
                // overrides the x value.
                perfectnum.setPosition(592 - perfectnum.getWidth()/2,perfecttext.getY());
                greatnum.setText(String.valueOf(PublicData.great));
                greatnum.setPosition(592 - greatnum.getWidth()/2,greattext.getY());
                goodnum.setText(String.valueOf(PublicData.good));
                goodnum.setPosition(592 - goodnum.getWidth()/2,goodtext.getY());
                badnum.setText(String.valueOf(PublicData.bad));
                badnum.setPosition(592 - badnum.getWidth()/2,badtext.getY());
                missnum.setText(String.valueOf(PublicData.miss));
                missnum.setPosition(592 - missnum.getWidth()/2,misstext.getY());
                
                // Each row fades in over 0.25 s. Its label moves right by 100 px, from a centre of
                // 229 to 329, while the count moves left from 625 to 525.
                perfecttext.registerEntityModifier(new ParallelEntityModifier(new AlphaModifier(0.25f,0f,1f),new MoveXModifier(0.25f,229 - perfecttext.getWidth()/2,329 - perfecttext.getWidth()/2)));
                perfectnum.registerEntityModifier(new ParallelEntityModifier(new AlphaModifier(0.25f,0f,1f),new MoveXModifier(0.25f,625 - perfectnum.getWidth()/2,525 - perfectnum.getWidth()/2)));
                perfecttext.setVisible(true);
                perfectnum.setVisible(true);
                // A 0.1 s timer on each label starts the next row, so the five rows begin 0.1 s
                // apart and overlap. Unlockin clears these handlers to stop a chain that is still
                // running.
                perfecttext.registerUpdateHandler(new TimerHandler(0.1f ,new ITimerCallback(){
            		@Override
            		public void onTimePassed(TimerHandler pTimerHandler) {
        				greattext.registerEntityModifier(new ParallelEntityModifier(new AlphaModifier(0.25f,0f,1f),new MoveXModifier(0.25f,229 - greattext.getWidth()/2,329 - greattext.getWidth()/2)));
                        greatnum.registerEntityModifier(new ParallelEntityModifier(new AlphaModifier(0.25f,0f,1f),new MoveXModifier(0.25f,625 - greatnum.getWidth()/2,525 - greatnum.getWidth()/2)));
                        greattext.setVisible(true);
                        greatnum.setVisible(true);                  	    	
        	    		greattext.registerUpdateHandler(new TimerHandler(0.1f ,new ITimerCallback(){
                    		@Override
                    		public void onTimePassed(TimerHandler pTimerHandler) {
		                		goodtext.registerEntityModifier(new ParallelEntityModifier(new AlphaModifier(0.25f,0f,1f),new MoveXModifier(0.25f,229 - goodtext.getWidth()/2,329 - goodtext.getWidth()/2)));
		                        goodnum.registerEntityModifier(new ParallelEntityModifier(new AlphaModifier(0.25f,0f,1f),new MoveXModifier(0.25f,625 - goodnum.getWidth()/2,525 - goodnum.getWidth()/2)));
		                        goodtext.setVisible(true);
		                        goodnum.setVisible(true); 
        	                	goodtext.registerUpdateHandler(new TimerHandler(0.1f ,new ITimerCallback(){
                            		@Override
                            		public void onTimePassed(TimerHandler pTimerHandler) {
			                			badtext.registerEntityModifier(new ParallelEntityModifier(new AlphaModifier(0.25f,0f,1f),new MoveXModifier(0.25f,229 - badtext.getWidth()/2,329 - badtext.getWidth()/2)));
			                            badnum.registerEntityModifier(new ParallelEntityModifier(new AlphaModifier(0.25f,0f,1f),new MoveXModifier(0.25f,625 - badnum.getWidth()/2,525 - badnum.getWidth()/2)));
			                            badtext.setVisible(true);
			                            badnum.setVisible(true); 
                	                	badtext.registerUpdateHandler(new TimerHandler(0.1f ,new ITimerCallback(){
                                    		@Override
                                    		public void onTimePassed(TimerHandler pTimerHandler) {
        			                			// The miss row is the last one. Its sequence
        			                			// listener starts the score, max combo and button
        			                			// step once the miss fade finishes.
        			                			misstext.registerEntityModifier(new SequenceEntityModifier(new IEntityModifierListener(){
        				                            @Override
        				                            public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {}
        				                            @Override
        				                            public void onModifierFinished(final IModifier<IEntity> pModifier,final IEntity pItem){
        				                                over_score.setIgnoreUpdate(false);
        				                                maxcombotext.setIgnoreUpdate(false);
        				                                over_scoretext.setIgnoreUpdate(false);
        				                                maxcombonum.setIgnoreUpdate(false);
        				                                // Same nine-digit left padding as the high score
        				                                // text, applied to this run's score.
        				                                String highscore = String.valueOf(PublicData.score);  
        				                            	for(int i=0; i<10; i++){
        				                                	if(i > highscore.length()) highscore = "0" + highscore;
        				                                }
        				                                over_score.setText(highscore);
        				                                // The score is placed 40 px below its final spot and
        				                                // slides up to it. The max combo and score labels
        				                                // below do the same, from 356 to 316 and from 403 to
        				                                // 363.
        				                                over_score.setPosition(576 - over_score.getWidth()/2, 403 - over_score.getHeight()/2);
        				                                maxcombotext.setPosition(maxcombotext.getX(), 356 - maxcombotext.getHeight()/2);
        				                                maxcombotext.registerEntityModifier(new MoveYModifier(0.25f,356 - maxcombotext.getHeight()/2,316 - maxcombotext.getHeight()/2));
        				                                maxcombonum.setText(String.valueOf(PublicData.maxcombo));
        				                                maxcombonum.setPosition(534 - maxcombonum.getWidth()/2, 356 - maxcombonum.getHeight()/2);
        				                                maxcombonum.registerEntityModifier(new MoveYModifier(0.25f,356 - maxcombonum.getHeight()/2,316 - maxcombonum.getHeight()/2));
        				                                over_scoretext.setPosition(over_scoretext.getX(), 403 - over_scoretext.getHeight()/2);
        				                                over_scoretext.registerEntityModifier(new MoveYModifier(0.25f,403 - over_scoretext.getHeight()/2,363 - over_scoretext.getHeight()/2));
        				                                // The score slide is the last one to finish. Its
        				                                // listener ends the reveal.
        				                                over_score.registerEntityModifier(new SequenceEntityModifier(new IEntityModifierListener(){
        				                		            @Override
        				                		            public void onModifierStarted(final IModifier<IEntity> pModifier,final IEntity pItem) {}
        				                		            @Override
        				                		            public void onModifierFinished(final IModifier<IEntity> pModifier,final IEntity pItem){
        				                		            	// Clears the flag only now, after the screen is
        				                		            	// complete.
        				                		            	lockscene = false;
        				                		            	// The contains checks stop the same button from
        				                		            	// being added twice to the scene's touch areas.
        				                		            	if(!scene.getTouchAreas().contains(retry))
        				                                            scene.registerTouchArea(retry);
        				                                        if(!scene.getTouchAreas().contains(ets))
        				                                            scene.registerTouchArea(ets);
        				                		            }
        				                		        }
        				                                ,new MoveYModifier(0.25f,403 - over_score.getHeight()/2,363 - over_score.getHeight()/2)));
        				                                over_score.setVisible(true);
        				                                maxcombotext.setVisible(true);
        				                                maxcombonum.setVisible(true);
        				                                over_scoretext.setVisible(true);
        				                                retry.setIgnoreUpdate(false);
        				                                // The buttons start at y 480 and rise until their
        				                                // bottom edge sits 7 px above it.
        				                                retry.setPosition(retry.getX(),480);
        				                                retry.registerEntityModifier(new MoveYModifier(0.25f,480,480 - retry.getHeight() - 7));
        				                                retry.setVisible(true);
        				                                ets.setIgnoreUpdate(false);
        				                                // ets is placed at the fixed x 493. retry keeps its
        				                                // current x.
        				                                ets.setPosition(493,480);
        				                                ets.registerEntityModifier(new MoveYModifier(0.25f,480,480 - ets.getHeight() - 7));
        				                                ets.setVisible(true);
        				                            	// Shown only when the high score check cleared its
        				                            	// ignoreUpdate, which means only on a new record. It
        				                            	// rises from y 380 to 347.
        				                            	if(!newicon.isIgnoreUpdate()){
        				                            	newicon.setPosition(newicon.getX(),380);
        				                                newicon.registerEntityModifier(new MoveYModifier(0.25f,380,347));
        				                                newicon.setVisible(true);
        				                            	}
        				                            }
        				                        }
        				                        ,new ParallelEntityModifier(new AlphaModifier(0.25f,0f,1f),new MoveXModifier(0.25f,229 - misstext.getWidth()/2,329 - misstext.getWidth()/2))));
        			                            missnum.registerEntityModifier(new ParallelEntityModifier(new AlphaModifier(0.25f,0f,1f),new MoveXModifier(0.25f,625 - missnum.getWidth()/2,525 - missnum.getWidth()/2)));
        			                            misstext.setVisible(true);
        			                            missnum.setVisible(true); 
                                    		}
                    	                }));
                            		}
                	            }));
                    		}
        	            }));
            		}
                }));
            }
        },
        new ParallelEntityModifier((new ColorModifier(0.05f,1f,1f,1f,1f,1f,1f)),(new AlphaModifier(0.05f,1f,1f))),
        new ParallelEntityModifier((new ColorModifier(0.05f,0f,0f,0f,0f,0f,0f)),(new AlphaModifier(0.05f,0f,0f))),
        new ParallelEntityModifier((new ColorModifier(0.05f,1f,1f,1f,1f,1f,1f)),(new AlphaModifier(0.05f,1f,1f))),
        new ParallelEntityModifier((new ColorModifier(0.05f,0f,0f,0f,0f,0f,0f)),(new AlphaModifier(0.05f,0f,0f))),
        new ParallelEntityModifier((new ColorModifier(0.05f,1f,1f,1f,1f,1f,1f)),(new AlphaModifier(0.05f,1f,1f))),
        new ParallelEntityModifier((new ColorModifier(0.05f,0f,0f,0f,0f,0f,0f)),(new AlphaModifier(0.05f,0f,0f))),
        new ParallelEntityModifier((new ColorModifier(0.05f,1f,1f,1f,1f,1f,1f)),(new AlphaModifier(0.05f,1f,1f))),
        new ParallelEntityModifier((new ColorModifier(0.05f,0f,0f,0f,0f,0f,0f)),(new AlphaModifier(0.05f,0f,0f))),
        new ParallelEntityModifier((new ColorModifier(0.05f,1f,1f,1f,1f,1f,1f)),(new AlphaModifier(0.05f,1f,1f)))));
        highscoreline.setVisible(true);
    }
	
	/**
	 * Swaps the results for the unlock display. It reverses the reveal animations, hides the
	 * result entities, then shows the unlocked song's icon, name and mode. It reads the same
	 * season, musicID and evaluate values that OverIn used.
	 */
	protected static void Unlockin(){
		lockscene = true;
		showunlock = false;
    	// Clears the modifiers and timers left by OverIn first. This stops a reveal chain that is
    	// still running from fighting the reverse slides.
    	perfecttext.clearEntityModifiers();
        perfecttext.clearUpdateHandlers();
        greattext.clearEntityModifiers();
        greattext.clearUpdateHandlers();
        goodtext.clearEntityModifiers();
        goodtext.clearUpdateHandlers();
        badtext.clearEntityModifiers();
        badtext.clearUpdateHandlers();
        misstext.clearEntityModifiers();
        misstext.clearUpdateHandlers();
        over_score.clearEntityModifiers();
        // The score and max combo entities move back down 40 px, the reverse of their reveal
        // slide.
        over_score.registerEntityModifier(new MoveYModifier(0.25f,363 - over_score.getHeight()/2,403 - over_score.getHeight()/2));
        over_scoretext.clearEntityModifiers();
        over_scoretext.registerEntityModifier(new MoveYModifier(0.25f,363 - over_scoretext.getHeight()/2,403 - over_scoretext.getHeight()/2));
        // Moves the record icon back down only if it was shown for this run.
        if(!newicon.isIgnoreUpdate()) newicon.registerEntityModifier(new MoveYModifier(0.25f,347,380));
        maxcombotext.clearEntityModifiers();
        maxcombotext.registerEntityModifier(new MoveYModifier(0.25f,316 - maxcombotext.getHeight()/2,356 - maxcombotext.getHeight()/2));
        maxcombonum.clearEntityModifiers();
        maxcombonum.registerEntityModifier(new MoveYModifier(0.25f,316 - maxcombonum.getHeight()/2,356 - maxcombonum.getHeight()/2));
        // The mirror of the reveal. Labels move left from 329 to 229 and counts move right from
        // 525 to 625 while both fade to 0, with rows again 0.1 s apart.
        perfecttext.registerEntityModifier(new ParallelEntityModifier(new AlphaModifier(0.25f,1f,0f),new MoveXModifier(0.25f,329 - perfecttext.getWidth()/2,229 - perfecttext.getWidth()/2)));
        perfectnum.registerEntityModifier(new ParallelEntityModifier(new AlphaModifier(0.25f,1f,0f),new MoveXModifier(0.25f,525 - perfectnum.getWidth()/2,625 - perfectnum.getWidth()/2)));
        // The timers only start later rows. The count modifiers are not cleared first, so the
        // reverse slides are added to any still registered.
        perfecttext.registerUpdateHandler(new TimerHandler(0.1f ,new ITimerCallback(){
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				greattext.registerEntityModifier(new ParallelEntityModifier(new AlphaModifier(0.25f,1f,0f),new MoveXModifier(0.25f,329 - greattext.getWidth()/2,229 - greattext.getWidth()/2)));
				greatnum.registerEntityModifier(new ParallelEntityModifier(new AlphaModifier(0.25f,1f,0f),new MoveXModifier(0.25f,525 - greatnum.getWidth()/2,625 - greatnum.getWidth()/2)));
				greattext.registerUpdateHandler(new TimerHandler(0.1f ,new ITimerCallback(){
	        		@Override
	        		public void onTimePassed(TimerHandler pTimerHandler) {
	        			goodtext.registerEntityModifier(new ParallelEntityModifier(new AlphaModifier(0.25f,1f,0f),new MoveXModifier(0.25f,329 - goodtext.getWidth()/2,229 - goodtext.getWidth()/2)));
	        			goodnum.registerEntityModifier(new ParallelEntityModifier(new AlphaModifier(0.25f,1f,0f),new MoveXModifier(0.25f,525 - goodnum.getWidth()/2,625 - goodnum.getWidth()/2)));
	        			goodtext.registerUpdateHandler(new TimerHandler(0.1f ,new ITimerCallback(){
	        				@Override
	        				public void onTimePassed(TimerHandler pTimerHandler) {
	        					badtext.registerEntityModifier(new ParallelEntityModifier(new AlphaModifier(0.25f,1f,0f),new MoveXModifier(0.25f,329 - badtext.getWidth()/2,229 - badtext.getWidth()/2)));
	        					badnum.registerEntityModifier(new ParallelEntityModifier(new AlphaModifier(0.25f,1f,0f),new MoveXModifier(0.25f,525 - badnum.getWidth()/2,625 - badnum.getWidth()/2)));
	        					badtext.registerUpdateHandler(new TimerHandler(0.1f ,new ITimerCallback(){
	        						@Override
	        						public void onTimePassed(TimerHandler pTimerHandler) {
	        							// Once the miss row has faded out, its listener hides
	        							// everything and fades out the two lines.
	        							misstext.registerEntityModifier(new SequenceEntityModifier(new IEntityModifierListener(){
	        								@Override
	        								public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {}
	        								@Override
	        								public void onModifierFinished(final IModifier<IEntity> pModifier,final IEntity pItem){
	        									// Sets every result entity invisible and not
	        									// updating, so none of them costs update time while
	        									// the unlock screen is shown.
	        									perfecttext.setVisible(false);
	        									perfecttext.setIgnoreUpdate(true);
	        									perfectnum.setVisible(false);
	        									perfectnum.setIgnoreUpdate(true);
	        									greattext.setVisible(false);
	        									greattext.setIgnoreUpdate(true);
	        									greatnum.setVisible(false);
	        									greatnum.setIgnoreUpdate(true);
	        									goodtext.setVisible(false);
	        									goodtext.setIgnoreUpdate(true);
	        									goodnum.setVisible(false);
	        									goodnum.setIgnoreUpdate(true);
	        									badtext.setVisible(false);
	        									badtext.setIgnoreUpdate(true);
	        									badnum.setVisible(false);
	        									badnum.setIgnoreUpdate(true);
	        									misstext.setVisible(false);
	        									misstext.setIgnoreUpdate(true);
	        									missnum.setVisible(false);
	        									missnum.setIgnoreUpdate(true);
	        									over_score.setVisible(false);
	        									over_score.setIgnoreUpdate(true);
	        									over_scoretext.setVisible(false);
	        									over_scoretext.setIgnoreUpdate(true);
	        									newicon.setVisible(false);
	        									newicon.setIgnoreUpdate(true);
	        									maxcombotext.setVisible(false);
	        									maxcombotext.setIgnoreUpdate(true);
	        									maxcombonum.setVisible(false);
	        									maxcombonum.setIgnoreUpdate(true);
	        									// Uses evaluate as OverIn left it, to hide the same
	        									// rank pair that was shown.
	        									rankfontleft.get(PublicData.evaluate).setVisible(false);
	        									rankfontright.get(PublicData.evaluate).setVisible(false);
	        									rankfontleft.get(PublicData.evaluate).clearEntityModifiers();
	        									rankfontright.get(PublicData.evaluate).clearEntityModifiers();
	        									rankfontleft.get(PublicData.evaluate).setIgnoreUpdate(true);
	        									rankfontright.get(PublicData.evaluate).setIgnoreUpdate(true);
	        									// The high score line fades out on its own. The
	        									// information line fade below carries the listener
	        									// for the next step.
	        									highscoreline.registerEntityModifier(new AlphaModifier(0.25f,1f,0f));
	        									// Its listener switches to the unlock content after
	        									// the 0.25 s fade.
	        									informationline.registerEntityModifier(new SequenceEntityModifier(new IEntityModifierListener(){
	        										@Override
	        										public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {}
	        										@Override
	        										@SuppressLint("DefaultLocale")
	        										public void onModifierFinished(final IModifier<IEntity> pModifier,final IEntity pItem){
	        											// The unlock sound plays when the results are gone
	        											// and the unlock content appears.
	        											unlocksound.play();
	        											informationline.setVisible(false);
	        											informationline.setIgnoreUpdate(true);
	        											highscoreline.setVisible(false);
	        											highscoreline.setIgnoreUpdate(true);
	        											unlocksoundname.setIgnoreUpdate(false);
	        											// These three conditions match OverIn's unlock
	        											// paths: next song in the season, the season's SP
	        											// song, or the last season 11 song. Which mode was
	        											// unlocked is not checked again here.
	        											if(((PublicData.musicID + 1) < PublicData.musicname.get(PublicData.season).size())&&(PublicData.season != 11)){
	        												over_title.setText(stringtext.getunlock());
	        												unlocksoundname.setText(PublicData.musicname.get(PublicData.season).get(PublicData.musicID + 1));
	        												// A new sprite on a deep copy of the song icon's
	        												// texture region, centred on x 426 with its centre
	        												// at y 120. It is kept in unlockicon so that OverOut
	        												// can detach it.
	        												unlockicon = new Sprite(426 - siconTextures.get(PublicData.season).get(PublicData.musicID + 1).getWidth()/2,
	        														120f - siconTextures.get(PublicData.season).get(PublicData.musicID + 1).getHeight()/2,
	        														siconTextures.get(PublicData.season).get(PublicData.musicID + 1).deepCopy());
	        												unlockicon.setScaleCenter(unlockicon.getWidth()/2, unlockicon.getHeight()/2);
	        												unlockicon.setScale(0.5f);
	        												unlockicon.setZIndex(2);
	        												// Starts black and transparent, then fades to full
	        												// white and opaque over 0.25 s.
	        												unlockicon.setColor(0f, 0f, 0f, 0f);
	        												unlockicon.registerEntityModifier(new ParallelEntityModifier(new ColorModifier(0.25f,0f,1f,0f,1f,0f,1f),new AlphaModifier(0.25f,0f,1f)));
	        												// The z index of 2 only affects draw order after
	        												// sortChildren runs.
	        												up_action.attachChild(unlockicon);
	        												up_action.sortChildren();
	        											}else if(((PublicData.musicID + 1) == PublicData.musicname.get(PublicData.season).size())&&(PublicData.season != 11)){
	        												// The SP unlock for this season is the season 11
	        												// entry at the current season's index, as recorded
	        												// in OverIn.
	        												over_title.setText("SP " + stringtext.getunlock());
	        												unlocksoundname.setText(PublicData.musicname.get(11).get(PublicData.season));
	        												unlockicon = new Sprite(426 - siconTextures.get(11).get(PublicData.season).getWidth()/2,
	        														120f - siconTextures.get(11).get(PublicData.season).getHeight()/2,
	        														siconTextures.get(11).get(PublicData.season).deepCopy());
	        												unlockicon.setScaleCenter(unlockicon.getWidth()/2, unlockicon.getHeight()/2);
	        												unlockicon.setScale(0.5f);
	        												unlockicon.setZIndex(2);
	        												unlockicon.setColor(0f, 0f, 0f, 0f);
	        												unlockicon.registerEntityModifier(new ParallelEntityModifier(new ColorModifier(0.25f,0f,1f,0f,1f,0f,1f),new AlphaModifier(0.25f,0f,1f)));
	        												up_action.attachChild(unlockicon);
	        												up_action.sortChildren();
	        											}else if(((PublicData.musicID + 1) < PublicData.musicname.get(PublicData.season).size())&&(PublicData.season == 11)){
	        												over_title.setText("SP " + stringtext.getunlock());
	        												// Clearing an SP song shows the last season 11
	        												// entry, the song that OverIn unlocks once all SP
	        												// flags are set.
	        												unlocksoundname.setText(PublicData.musicname.get(PublicData.season).get(PublicData.musicname.get(PublicData.season).size() - 1));
	        												unlockicon = new Sprite(426 - siconTextures.get(PublicData.season).get(PublicData.musicname.get(PublicData.season).size() - 1).getWidth()/2,
	        														120f - siconTextures.get(PublicData.season).get(PublicData.musicname.get(PublicData.season).size() - 1).getHeight()/2,
	        														siconTextures.get(PublicData.season).get(PublicData.musicname.get(PublicData.season).size() - 1).deepCopy());
	        												unlockicon.setScaleCenter(unlockicon.getWidth()/2, unlockicon.getHeight()/2);
	        												unlockicon.setScale(0.5f);
	        												unlockicon.setZIndex(2);
	        												unlockicon.setColor(0f, 0f, 0f, 0f);
	        												unlockicon.registerEntityModifier(new ParallelEntityModifier(new ColorModifier(0.25f,0f,1f,0f,1f,0f,1f),new AlphaModifier(0.25f,0f,1f)));
	        												up_action.attachChild(unlockicon);
	        												up_action.sortChildren();
	        											}
	        											// Text changed above, so the title and the song name
	        											// are centred again using their new widths.
	        											over_title.setPosition(426 - over_title.getWidth()/2, 240 - over_title.getHeight()/2);
	        											// Centred before the width test below. A name 734 px
	        											// wide gets a scale of 367 / 734 = 0.5. Any name up
	        											// to 367 px is reset to a scale of 1, so an earlier
	        											// shrink does not carry over.
	        											unlocksoundname.setPosition(426 - unlocksoundname.getWidth()/2, 8f);
	        											// shrink long song names to fit
	        											if(unlocksoundname.getWidth() > 367f) unlocksoundname.setScale(367f/unlocksoundname.getWidth());
	        											else unlocksoundname.setScale(1f);
	        											// Nine 0.05 s alpha steps make the song name blink,
	        											// on the same pattern as the high score line blink.
	        											unlocksoundname.registerEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.05f,1f,1f),new AlphaModifier(0.05f,0f,0f),
	        													new AlphaModifier(0.05f,1f,1f),new AlphaModifier(0.05f,0f,0f),new AlphaModifier(0.05f,1f,1f),
	        													new AlphaModifier(0.05f,0f,0f),new AlphaModifier(0.05f,1f,1f),new AlphaModifier(0.05f,0f,0f),
	        													new AlphaModifier(0.05f,1f,1f)));
	        											unlocksoundname.setVisible(true);
	        											// The icon background fades in from alpha 0. Its
	        											// listener ends the unlock transition.
	        											unlockiconbackground.setIgnoreUpdate(false);
	        											unlockiconbackground.setAlpha(0f);
	        											unlockiconbackground.registerEntityModifier(new SequenceEntityModifier(new IEntityModifierListener(){
	        												@Override
	        												public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {}
	        												@Override
	        												public void onModifierFinished(final IModifier<IEntity> pModifier,final IEntity pItem){
	        													// Clears the flag only once the background fade is
	        													// done.
	        													lockscene = false;
	        												}
	        											},new AlphaModifier(0.25f,0f,1f)));
	        											unlockiconbackground.setVisible(true);
	        											unlockmode.setIgnoreUpdate(false);
	        											// toUpperCase uses the default locale. The
	        											// annotation on this method silences the lint
	        											// warning about that.
	        											unlockmode.setText(PublicData.mode.toUpperCase() + " " + stringtext.getmode());
	        											unlockmode.setPosition(426 - unlockmode.getWidth()/2, 356 - unlockmode.getHeight()/2);
	        											// The mode label rises 40 px, from 356 to 316, as
	        											// the max combo label did during the reveal.
	        											unlockmode.registerEntityModifier(new MoveYModifier(0.25f,356 - unlockmode.getHeight()/2,316 - unlockmode.getHeight()/2));
	        											unlockmode.setVisible(true);
	        										}
	        									},new AlphaModifier(0.25f,1f,0f)));
	        								}
	        							},new ParallelEntityModifier(new AlphaModifier(0.25f,1f,0f),new MoveXModifier(0.25f,329 - misstext.getWidth()/2,229 - misstext.getWidth()/2))));
	        							missnum.registerEntityModifier(new ParallelEntityModifier(new AlphaModifier(0.25f,1f,0f),new MoveXModifier(0.25f,525 - missnum.getWidth()/2,625 - missnum.getWidth()/2)));
	        						}
	        					}));
	        				}
	        			}));
	        		}
        		}));
			}
        }));
    }
	/**
	 * Leaves the results or unlock screen from either state. It hides and freezes every entity
	 * those screens use, then, on the update thread, removes the unlock icon and starts the screen
	 * named by EntityMode.
	 */
	protected static void OverOut(){
		// Clears any pending unlock display so it is not shown after leaving.
		showunlock = false;
		lockscene = true;
		// Disables the buttons before hiding them, using contains so that an unregister is only
		// tried for a registered area.
		if(scene.getTouchAreas().contains(retry))
	        scene.unregisterTouchArea(retry);
	    if(scene.getTouchAreas().contains(ets))
	        scene.unregisterTouchArea(ets);
	    // Uses evaluate as OverIn left it, to hide the rank pair that was shown.
	    rankfontleft.get(PublicData.evaluate).setVisible(false);
	    rankfontright.get(PublicData.evaluate).setVisible(false);
		rankfontleft.get(PublicData.evaluate).clearEntityModifiers();
        rankfontright.get(PublicData.evaluate).clearEntityModifiers();
        rankfontleft.get(PublicData.evaluate).setIgnoreUpdate(true);
        rankfontright.get(PublicData.evaluate).setIgnoreUpdate(true);
        // Alpha is reset to 0 on the entities that OverIn shows by fading or flashing, so the next
        // reveal starts from transparent.
        over_title.setAlpha(0f);
        over_title.setVisible(false);
		over_title.setIgnoreUpdate(true);
        informationline.setAlpha(0f);
		informationline.setVisible(false);
		informationline.setIgnoreUpdate(true);
		perfecttext.setAlpha(0f);
		perfecttext.setVisible(false);
		perfecttext.setIgnoreUpdate(true);
		greattext.setAlpha(0f);
		greattext.setVisible(false);
		greattext.setIgnoreUpdate(true);
		goodtext.setAlpha(0f);
		goodtext.setVisible(false);
		goodtext.setIgnoreUpdate(true);
		badtext.setAlpha(0f);
		badtext.setVisible(false);
		badtext.setIgnoreUpdate(true);
		misstext.setAlpha(0f);
		misstext.setVisible(false);
		misstext.setIgnoreUpdate(true);
		perfectnum.setAlpha(0f);
		perfectnum.setVisible(false);
		perfectnum.setIgnoreUpdate(true);
		greatnum.setAlpha(0f);
		greatnum.setVisible(false);
		greatnum.setIgnoreUpdate(true);
		goodnum.setAlpha(0f);
		goodnum.setVisible(false);
		goodnum.setIgnoreUpdate(true);
		badnum.setAlpha(0f);
		badnum.setVisible(false);
		badnum.setIgnoreUpdate(true);
		missnum.setAlpha(0f);
		missnum.setVisible(false);
		missnum.setIgnoreUpdate(true);
		// The max combo line flashed in, so its alpha is reset. The max combo, score and button
		// entities only slide, so they are just hidden.
		maxcomboline.setAlpha(0f);
		maxcomboline.setVisible(false);
		maxcomboline.setIgnoreUpdate(true);
		maxcombotext.setVisible(false);
		maxcombotext.setIgnoreUpdate(true);
		maxcombonum.setVisible(false);
		maxcombonum.setIgnoreUpdate(true);
	    highscoreline.setAlpha(0f);
	    highscoreline.setVisible(false);
	    highscoreline.setIgnoreUpdate(true);
		over_scoretext.setVisible(false);
		over_scoretext.setIgnoreUpdate(true);
		over_score.setVisible(false);
	    over_score.setIgnoreUpdate(true);
	    newicon.setVisible(false);
	    newicon.setIgnoreUpdate(true);
	    retry.setVisible(false);
	    retry.setIgnoreUpdate(true);
	    ets.setVisible(false);
	    ets.setIgnoreUpdate(true);
	    unlockmode.setVisible(false);
	    unlockmode.setIgnoreUpdate(true);
	    unlocksoundname.setVisible(false);
		unlocksoundname.setIgnoreUpdate(true);
		unlockiconbackground.setVisible(false);
		unlockiconbackground.setIgnoreUpdate(true);
	    // Removing a child and starting the next screen runs on the engine's update thread, not
	    // during a draw or update pass in progress.
	    Engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
            	// unlockicon exists only after Unlockin created it. It is set to null so a later
            	// OverOut finds nothing to detach.
            	if(unlockicon != null){
            		up_action.detachChild(unlockicon);
            		unlockicon.detachSelf();
            		unlockicon.setIgnoreUpdate(true);
            		unlockicon = null;
            	}
        	    // SELECTIN resets PublicData before the select screen. PLAYIN calls
        	    // PublicData.retry before play starts again. Any other EntityMode starts no
        	    // screen, and lockscene stays true.
        	    if(EntityMode == SELECTIN){
        	    	PublicData.reset();
        	    	Screen_Select_in_out.SelectIn();
        	    }else if(EntityMode == PLAYIN){
        	    	PublicData.retry();
	            	Screen_Play_in_out.PlayIn();
        	    }
            }
        });
	}
}
