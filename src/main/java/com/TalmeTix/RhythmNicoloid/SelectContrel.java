/*
 * Lays out, selects and animates the current season's horizontal row of entries, and switches
 * between seasons. setsounds scales each entry by its distance from x 426 and picks the selected
 * entry (PublicData.musicID). It then refreshes the name, size, time, score, star and start-button
 * displays, restacks z-order around that entry and chains the others edge to edge from it.
 * backtocenter glides one entry onto the 426 line at full scale and re-places its neighbours when
 * the glide ends. SeasonChangeNext and SeasonChangeBack slide the old row out, choose another
 * season, reset its first entry and call setsounds; every list is looked up through
 * PublicData.season.
 */
package com.TalmeTix.RhythmNicoloid;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * Holds only static methods; they use no instance and work on static lists and sprites inherited
 * from RNGamePlayActivity, which must already hold the current season's entries before any of them
 * runs.
 */
public class SelectContrel extends RNGamePlayActivity{

	
	/**
	 * Called by both season switchers and whenever the row has moved. For each entry it sets scale
	 * and visibility from the entry's centre value c = x + width/2 + 0.5, then decides which entry
	 * is selected and restacks z-order, then repositions every other entry so it touches its
	 * neighbour's scaled edge. The selected entry's own x is not changed here, so a caller moves
	 * that entry and this method makes the rest of the row follow it.
	 */
	protected static void setsounds(){
		// Each pass rescales entry i and then re-chains the whole row, so later entries are scaled
		// at positions that earlier passes have already moved; the final layout depends on this
		// left-to-right order.
		for(int i =0;i<soundsAA.get(PublicData.season).size();i++){
			// item right of the screen centre: scale shrinks with distance to the right
			if(soundsAA.get(PublicData.season).get(i).getX()+soundsAA.get(PublicData.season).get(i).getWidth()/2f+0.5f>426){
				// Entry i and its soundsBA partner are shown and resume updating before they are
				// given their scale.
				if(426f/(soundsAA.get(PublicData.season).get(i).getX()+soundsAA.get(PublicData.season).get(i).getWidth()/2f+0.5f)>=0){
					soundsAA.get(PublicData.season).get(i).setVisible(true);
					soundsAA.get(PublicData.season).get(i).setIgnoreUpdate(false);
					soundsBA.get(PublicData.season).get(i).setVisible(true);
					soundsBA.get(PublicData.season).get(i).setIgnoreUpdate(false);
					// Right of 426 the scale is 426/c: c 426.5 gives about 0.999, c 639 about
					// 0.667 and c 852 exactly 0.5. soundsBA uses its own x and width, so the two
					// scales match only while both sprites share one centre, which the chaining
					// below gives them.
					soundsAA.get(PublicData.season).get(i).setScale(426f/(soundsAA.get(PublicData.season).get(i).getX()+soundsAA.get(PublicData.season).get(i).getWidth()/2f+0.5f));
					soundsBA.get(PublicData.season).get(i).setScale(426f/(soundsBA.get(PublicData.season).get(i).getX()+soundsBA.get(PublicData.season).get(i).getWidth()/2f+0.5f));
					// Season 11 has its own companion lists (specialicon, specialtext, specialR)
					// indexed by entry only; every other season uses lockicon, indexed by season
					// and then entry.
					if(PublicData.season!=11){
						// The lock sprite is shown only when its user data is the "lock" marker;
						// its scale is set from its own centre either way, so it keeps pace with
						// the entry even while hidden.
						if(lockicon.get(PublicData.season).get(i).getUserData()=="lock"){
							lockicon.get(PublicData.season).get(i).setVisible(true);
							lockicon.get(PublicData.season).get(i).setIgnoreUpdate(false);
						}
						lockicon.get(PublicData.season).get(i).setScale(426f/(lockicon.get(PublicData.season).get(i).getX()+lockicon.get(PublicData.season).get(i).getWidth()/2f+0.5f));
					}else if(PublicData.season==11){
						// temp is the entry's freshly set x scale, so the icon, the text and each
						// specialR item shrink by the entry's factor rather than by a curve on
						// their own centres.
						float temp = soundsAA.get(PublicData.season).get(i).getScaleX();
						if(specialicon.get(i).getUserData()=="lock"){
							specialicon.get(i).setVisible(true);
							specialicon.get(i).setIgnoreUpdate(false);
							specialicon.get(i).setScale(temp);
							specialtext.get(i).setVisible(true);
							specialtext.get(i).setIgnoreUpdate(false);
							// Putting the scale centre at the text's own width keeps its right
							// edge still while it shrinks, which matches the right-aligned
							// position the chaining code gives it.
							specialtext.get(i).setScaleCenterX(specialtext.get(i).getWidth());
							specialtext.get(i).setScale(temp);
							// Every specialR item resumes updating, but only items whose user data
							// is null become visible; each of the three mode branches applies that
							// same null test before the shared scale is applied.
							for(int j =0;j<specialR.get(i).size();j++){
								specialR.get(i).get(j).setIgnoreUpdate(false);
								if(PublicData.mode=="easy"){
									if(specialR.get(i).get(j).getUserData()==null){
							    		specialR.get(i).get(j).setVisible(true);
									}
							    }else if(PublicData.mode=="normal"){
									if(specialR.get(i).get(j).getUserData()==null){
							    		specialR.get(i).get(j).setVisible(true);
									}
							    }else if(PublicData.mode=="hard"){
							    	if(specialR.get(i).get(j).getUserData()==null){
							    		specialR.get(i).get(j).setVisible(true);
									}
							    }
								specialR.get(i).get(j).setScale(temp);
							}
						}
					}
				}else{
					// A negative ratio instead collapses entry i and all its companion sprites to
					// scale 0, hides them and stops their updates.
					soundsAA.get(PublicData.season).get(i).setScale(0);
					soundsBA.get(PublicData.season).get(i).setScale(0);
					soundsAA.get(PublicData.season).get(i).setVisible(false);
					soundsAA.get(PublicData.season).get(i).setIgnoreUpdate(true);
					soundsBA.get(PublicData.season).get(i).setVisible(false);
					soundsBA.get(PublicData.season).get(i).setIgnoreUpdate(true);
					if(PublicData.season!=11){
						lockicon.get(PublicData.season).get(i).setScale(0);
						lockicon.get(PublicData.season).get(i).setVisible(false);
						lockicon.get(PublicData.season).get(i).setIgnoreUpdate(true);
					}else if(PublicData.season==11){
						specialicon.get(i).setScale(0);
						specialicon.get(i).setVisible(false);
						specialicon.get(i).setIgnoreUpdate(true);
						specialtext.get(i).setScale(0);
						specialtext.get(i).setVisible(false);
						specialtext.get(i).setIgnoreUpdate(true);
						for(int j =0;j<specialR.get(i).size();j++){
							specialR.get(i).get(j).setScale(0);
							specialR.get(i).get(j).setVisible(false);
							specialR.get(i).get(j).setIgnoreUpdate(true);
						}
					}
				}
				// Entry i becomes the selected entry only while entry 0's centre value is below
				// 426 and the last entry's is above it, entry i's scale is at least 0.83, and its
				// z-index is below three times the entry count. On the right-hand curve 0.83 is
				// reached at a centre value of about 513, so an entry is picked while its centre
				// is within roughly 87 px right of 426.
				if(soundsAA.get(PublicData.season).get(0).getX()+soundsAA.get(PublicData.season).get(0).getWidth()/2f+0.5f<426&&soundsAA.get(PublicData.season).get(soundsAA.get(PublicData.season).size()-1).getX()+soundsAA.get(PublicData.season).get(soundsAA.get(PublicData.season).size()-1).getWidth()/2f+0.5f>426&&soundsAA.get(PublicData.season).get(i).getScaleX()>=0.83f&&soundsAA.get(PublicData.season).get(i).getZIndex()<soundsAA.get(PublicData.season).size()*3){
					// Both counters start at three z-levels per entry. zNum walks right from i and
					// zvalue walks left, each dropping by one per sprite, so entry i takes the top
					// levels and entries further away on either side draw lower. With 4 entries
					// and i = 1: lock 12, soundsAA 11, soundsBA 10 for entry 1; 9, 8, 7 for
					// entries 0 and 2; 6, 5, 4 for entry 3.
					int zNum=soundsAA.get(PublicData.season).size()*3;
					int zvalue=soundsAA.get(PublicData.season).size()*3;
					// From here musicID names the selected entry; the lookups in this block and
					// the chaining loops after it all index by it.
					PublicData.musicID=i;
					// For season 11 an entry with none of its easy, normal or hard unlock flags
					// set shows "?????" instead of its name.
					if(PublicData.season==11&&!PublicData.easyunlock.get(PublicData.season).get(PublicData.musicID)&&!PublicData.normalunlock.get(PublicData.season).get(PublicData.musicID)&&!PublicData.hardunlock.get(PublicData.season).get(PublicData.musicID)){
						name.setText("?????");
					}else{
						name.setText(PublicData.musicname.get(PublicData.season).get(PublicData.musicID));
					}
					// The name is centred on (426, 250) from its unscaled size and then scaled
					// down to at most 367 wide: a 734-wide name gets scale 0.5, anything 367 or
					// narrower is reset to 1.
					name.setPosition(426-name.getWidth()/2, 250-name.getHeight()/2);
					if(name.getWidth()>367){
						name.setScale(367f/name.getWidth());
					}else{
						name.setScale(1);
					}
					// The qeltext label is the stored figure for this entry plus " MB", centred
					// horizontally on downloadingbackground with its y kept.
					qeltext.setText(PublicData.qelsize.get(PublicData.season).get(PublicData.musicID)+" MB");
					qeltext.setPosition(downloadingbackground.getX()+downloadingbackground.getWidth()/2-qeltext.getWidth()/2, qeltext.getY());
					// level is read from the current mode's per-season table for this entry and
					// the high-score text from the matching mgr query; both are shared fields that
					// the star and score displays below read.
					if(PublicData.mode=="easy"){
						level=PublicData.easy.get(PublicData.season).get(PublicData.musicID);
						highscoretext=mgr.queryEasyscoreCursor();
					}else if(PublicData.mode=="normal"){
						level=PublicData.normal.get(PublicData.season).get(PublicData.musicID);
						highscoretext=mgr.queryNormalscoreCursor();
					}else if(PublicData.mode=="hard"){
						level=PublicData.hard.get(PublicData.season).get(PublicData.musicID);
						highscoretext=mgr.queryHardscoreCursor();
					}
					// Left-pads the high score with zeros to nine characters: "1234" gains a zero
					// at counts 5 to 9 and becomes "000001234"; text already nine or more
					// characters long is unchanged.
					for(int count = 1 ; count < 10 ; count++){
						if(count>highscoretext.length()){
							highscoretext="0"+highscoretext;
						}
					}
					score.setText(highscoretext);
					// Subtracting the width from 186 keeps the score's right edge at x 186
					// whatever its length.
					score.setPosition(186-score.getWidth(), score.getY());
					
					// selectstart shows tile 2 when googlehashmap has no true value for this
					// season, tile 0 when the current mode's unlock flag for this entry is set,
					// and tile 1 otherwise.
					if(googlehashmap.get(PublicData.season)!=null&&googlehashmap.get(PublicData.season)){
						if(PublicData.mode=="easy"&&PublicData.easyunlock.get(PublicData.season).get(PublicData.musicID)||PublicData.mode=="normal"&&PublicData.normalunlock.get(PublicData.season).get(PublicData.musicID)||PublicData.mode=="hard"&&PublicData.hardunlock.get(PublicData.season).get(PublicData.musicID)){
							selectstart.setCurrentTileIndex(0);
						}else{
							selectstart.setCurrentTileIndex(1);
						}
					}else{
						selectstart.setCurrentTileIndex(2);
					}
					
					// Stars with an index below level are shown and the rest hidden and stopped:
					// with level 3 and five stars, indices 0 to 2 show and 3 and 4 hide. Every
					// star is then tinted with the starcolor row for the mode: row 0 easy, 1
					// normal, 2 hard.
					for(int j =0;j<starA.size();j++){
						if(j>=level){
							starA.get(j).setVisible(false);
							starA.get(j).setIgnoreUpdate(true);
						}else{
							starA.get(j).setVisible(true);
						}
						if(PublicData.mode.equals("easy")){
							 starA.get(j).setColor(starcolor[0][0],starcolor[0][1],starcolor[0][2]);
						}else if(PublicData.mode.equals("normal")){
							 starA.get(j).setColor(starcolor[1][0],starcolor[1][1],starcolor[1][2]);
						}else if(PublicData.mode.equals("hard")){
							 starA.get(j).setColor(starcolor[2][0],starcolor[2][1],starcolor[2][2]);
						}
					}
					// The time label is centred on the point (622, 235).
					timetext.setText(PublicData.timetext.get(PublicData.season).get(PublicData.musicID));
					timetext.setPosition(622-timetext.getWidth()/2, 235-timetext.getHeight()/2);
					// Walks right from the selected entry, handing out z-levels three per entry:
					// the companion sprite in front, then soundsAA, then soundsBA behind it.
					for(int j=i;j<soundsAA.get(PublicData.season).size();j++){
						if(PublicData.season==11){
							// In season 11 the text, every specialR item and the icon share one
							// level, so the single decrement afterwards keeps the three-per-entry
							// spacing used by the other seasons.
							if(specialtext.get(j).getZIndex()!=zNum){
								specialtext.get(j).setZIndex(zNum);
							}
							for(int k=0;k<specialR.get(j).size();k++){
								if(specialR.get(j).get(k).getZIndex()!=zNum){
									specialR.get(j).get(k).setZIndex(zNum);
								}
							}
							if(specialicon.get(j).getZIndex()!=zNum){
								specialicon.get(j).setZIndex(zNum);
							}
							zNum--;
						}else{
							if(lockicon.get(PublicData.season).get(j).getZIndex()!=zNum){
								lockicon.get(PublicData.season).get(j).setZIndex(zNum);
							}
							zNum--;
						}
						if(soundsAA.get(PublicData.season).get(j).getZIndex()!=zNum){
							soundsAA.get(PublicData.season).get(j).setZIndex(zNum);
						}
						zNum--;
						if(soundsBA.get(PublicData.season).get(j).getZIndex()!=zNum){
							soundsBA.get(PublicData.season).get(j).setZIndex(zNum);
						}
						zNum--;
					}
					// Starts again at the top value and walks left, so the selected entry receives
					// the same levels once more and each entry to its left mirrors the entry at
					// the same distance on its right.
					for(int j=i;j>-1;j--){
						if(PublicData.season==11){
							if(specialtext.get(j).getZIndex()!=zvalue){
								specialtext.get(j).setZIndex(zvalue);
							}
							for(int k=0;k<specialR.get(j).size();k++){
								if(specialR.get(j).get(k).getZIndex()!=zvalue){
									specialR.get(j).get(k).setZIndex(zvalue);
								}
							}
							if(specialicon.get(j).getZIndex()!=zvalue){
								specialicon.get(j).setZIndex(zvalue);
							}
							zvalue--;
						}else{
							if(lockicon.get(PublicData.season).get(j).getZIndex()!=zvalue){
								lockicon.get(PublicData.season).get(j).setZIndex(zvalue);
							}
							zvalue--;
						}
						if(soundsAA.get(PublicData.season).get(j).getZIndex()!=zvalue){
							soundsAA.get(PublicData.season).get(j).setZIndex(zvalue);
						}
						zvalue--;
						if(soundsBA.get(PublicData.season).get(j).getZIndex()!=zvalue){
							soundsBA.get(PublicData.season).get(j).setZIndex(zvalue);
						}
						zvalue--;
					}
					// setZIndex only records the value; sorting the season container's children is
					// what applies the new stacking.
					soundentity.get(PublicData.season).sortChildren();
				}else if(soundsAA.get(PublicData.season).get(0).getX()+soundsAA.get(PublicData.season).get(0).getWidth()/2f+0.5f>=426){
					int zNum=soundsAA.get(PublicData.season).size()*3;
					// Anchoring on entry 0 means the chaining below only builds the row to the
					// right; the leftward loop does not run for index 0.
					PublicData.musicID=0;
					if(PublicData.season==11&&!PublicData.easyunlock.get(PublicData.season).get(PublicData.musicID)&&!PublicData.normalunlock.get(PublicData.season).get(PublicData.musicID)&&!PublicData.hardunlock.get(PublicData.season).get(PublicData.musicID)){
						name.setText("?????");
					}else{
						name.setText(PublicData.musicname.get(PublicData.season).get(PublicData.musicID));
					}
					name.setPosition(426-name.getWidth()/2, 250-name.getHeight()/2);
					if(name.getWidth()>367){
						name.setScale(367f/name.getWidth());
					}else{
						name.setScale(1);
					}
					qeltext.setText(PublicData.qelsize.get(PublicData.season).get(PublicData.musicID)+" MB");
					qeltext.setPosition(downloadingbackground.getX()+downloadingbackground.getWidth()/2-qeltext.getWidth()/2, qeltext.getY());
					if(PublicData.mode=="easy"){
						level=PublicData.easy.get(PublicData.season).get(PublicData.musicID);
						highscoretext=mgr.queryEasyscoreCursor();
					}else if(PublicData.mode=="normal"){
						level=PublicData.normal.get(PublicData.season).get(PublicData.musicID);
						highscoretext=mgr.queryNormalscoreCursor();
					}else if(PublicData.mode=="hard"){
						level=PublicData.hard.get(PublicData.season).get(PublicData.musicID);
						highscoretext=mgr.queryHardscoreCursor();
					}
					for(int count = 1 ; count < 10 ; count++){
						if(count>highscoretext.length()){
							highscoretext="0"+highscoretext;
						}
					}
					score.setText(highscoretext);
					score.setPosition(186-score.getWidth(), score.getY());
					
					if(googlehashmap.get(PublicData.season)!=null&&googlehashmap.get(PublicData.season)){
						if(PublicData.mode=="easy"&&PublicData.easyunlock.get(PublicData.season).get(PublicData.musicID)||PublicData.mode=="normal"&&PublicData.normalunlock.get(PublicData.season).get(PublicData.musicID)||PublicData.mode=="hard"&&PublicData.hardunlock.get(PublicData.season).get(PublicData.musicID)){
							selectstart.setCurrentTileIndex(0);
						}else{
							selectstart.setCurrentTileIndex(1);
						}
					}else{
						selectstart.setCurrentTileIndex(2);
					}
					
					for(int j =0;j<starA.size();j++){
						if(j>=level){
							starA.get(j).setVisible(false);
							starA.get(j).setIgnoreUpdate(true);
						}else{
							starA.get(j).setVisible(true);
						}
						if(PublicData.mode.equals("easy")){
							 starA.get(j).setColor(starcolor[0][0],starcolor[0][1],starcolor[0][2]);
						}else if(PublicData.mode.equals("normal")){
							 starA.get(j).setColor(starcolor[1][0],starcolor[1][1],starcolor[1][2]);
						}else if(PublicData.mode.equals("hard")){
							 starA.get(j).setColor(starcolor[2][0],starcolor[2][1],starcolor[2][2]);
						}
					}
					timetext.setText(PublicData.timetext.get(PublicData.season).get(PublicData.musicID));
					timetext.setPosition(622-timetext.getWidth()/2, 235-timetext.getHeight()/2);
					// Every entry is visited once from index 0, giving entry 0 levels 3n, 3n-1,
					// 3n-2 and each later entry the next three lower values.
					for(int j=0;j<soundsAA.get(PublicData.season).size();j++){
						if(PublicData.season==11){
							if(specialtext.get(j).getZIndex()!=zNum){
								specialtext.get(j).setZIndex(zNum);
							}
							for(int k=0;k<specialR.get(j).size();k++){
								if(specialR.get(j).get(k).getZIndex()!=zNum){
									specialR.get(j).get(k).setZIndex(zNum);
								}
							}
							if(specialicon.get(j).getZIndex()!=zNum){
								specialicon.get(j).setZIndex(zNum);
							}
							zNum--;
						}else{
							if(lockicon.get(PublicData.season).get(j).getZIndex()!=zNum){
								lockicon.get(PublicData.season).get(j).setZIndex(zNum);
							}
							zNum--;
						}
						if(soundsAA.get(PublicData.season).get(j).getZIndex()!=zNum){
							soundsAA.get(PublicData.season).get(j).setZIndex(zNum);
						}
						zNum--;
						if(soundsBA.get(PublicData.season).get(j).getZIndex()!=zNum){
							soundsBA.get(PublicData.season).get(j).setZIndex(zNum);
						}
						zNum--;
					}
					soundentity.get(PublicData.season).sortChildren();
				}else if(soundsAA.get(PublicData.season).get(soundsAA.get(PublicData.season).size()-1).getX()+soundsAA.get(PublicData.season).get(soundsAA.get(PublicData.season).size()-1).getWidth()/2f+0.5f<=426){
					int zvalue=soundsAA.get(PublicData.season).size()*3;
					PublicData.musicID=soundsAA.get(PublicData.season).size()-1;
					if(PublicData.season==11&&!PublicData.easyunlock.get(PublicData.season).get(PublicData.musicID)&&!PublicData.normalunlock.get(PublicData.season).get(PublicData.musicID)&&!PublicData.hardunlock.get(PublicData.season).get(PublicData.musicID)){
						name.setText("?????");
					}else{
						name.setText(PublicData.musicname.get(PublicData.season).get(PublicData.musicID));
					}
					name.setPosition(426-name.getWidth()/2, 250-name.getHeight()/2);
					if(name.getWidth()>367){
						name.setScale(367f/name.getWidth());
					}else{
						name.setScale(1);
					}
					qeltext.setText(PublicData.qelsize.get(PublicData.season).get(PublicData.musicID)+" MB");
					qeltext.setPosition(downloadingbackground.getX()+downloadingbackground.getWidth()/2-qeltext.getWidth()/2, qeltext.getY());
					if(PublicData.mode=="easy"){
						level=PublicData.easy.get(PublicData.season).get(PublicData.musicID);
						highscoretext=mgr.queryEasyscoreCursor();
					}else if(PublicData.mode=="normal"){
						level=PublicData.normal.get(PublicData.season).get(PublicData.musicID);
						highscoretext=mgr.queryNormalscoreCursor();
					}else if(PublicData.mode=="hard"){
						level=PublicData.hard.get(PublicData.season).get(PublicData.musicID);
						highscoretext=mgr.queryHardscoreCursor();
					}
					for(int count = 1 ; count < 10 ; count++){
						if(count>highscoretext.length()){
							highscoretext="0"+highscoretext;
						}
					}
					score.setText(highscoretext);
					score.setPosition(186-score.getWidth(), score.getY());
					
					if(googlehashmap.get(PublicData.season)!=null&&googlehashmap.get(PublicData.season)){
						if(PublicData.mode=="easy"&&PublicData.easyunlock.get(PublicData.season).get(PublicData.musicID)||PublicData.mode=="normal"&&PublicData.normalunlock.get(PublicData.season).get(PublicData.musicID)||PublicData.mode=="hard"&&PublicData.hardunlock.get(PublicData.season).get(PublicData.musicID)){
							selectstart.setCurrentTileIndex(0);
						}else{
							selectstart.setCurrentTileIndex(1);
						}
					}else{
						selectstart.setCurrentTileIndex(2);
					}
					
					for(int j =0;j<starA.size();j++){
						if(j>=level){
							starA.get(j).setVisible(false);
							starA.get(j).setIgnoreUpdate(true);
						}else{
							starA.get(j).setVisible(true);
						}
						if(PublicData.mode.equals("easy")){
							 starA.get(j).setColor(starcolor[0][0],starcolor[0][1],starcolor[0][2]);
						}else if(PublicData.mode.equals("normal")){
							 starA.get(j).setColor(starcolor[1][0],starcolor[1][1],starcolor[1][2]);
						}else if(PublicData.mode.equals("hard")){
							 starA.get(j).setColor(starcolor[2][0],starcolor[2][1],starcolor[2][2]);
						}
					}
					timetext.setText(PublicData.timetext.get(PublicData.season).get(PublicData.musicID));
					timetext.setPosition(622-timetext.getWidth()/2, 235-timetext.getHeight()/2);
					// Walking down from the last index puts the last entry on top and each earlier
					// entry one three-level step lower.
					for(int j=soundsAA.get(PublicData.season).size()-1;j>-1;j--){
						if(PublicData.season==11){
							if(specialtext.get(j).getZIndex()!=zvalue){
								specialtext.get(j).setZIndex(zvalue);
							}
							for(int k=0;k<specialR.get(j).size();k++){
								if(specialR.get(j).get(k).getZIndex()!=zvalue){
									specialR.get(j).get(k).setZIndex(zvalue);
								}
							}
							if(specialicon.get(j).getZIndex()!=zvalue){
								specialicon.get(j).setZIndex(zvalue);
							}
							zvalue--;
						}else{
							if(lockicon.get(PublicData.season).get(j).getZIndex()!=zvalue){
								lockicon.get(PublicData.season).get(j).setZIndex(zvalue);
							}
							zvalue--;
						}
						if(soundsAA.get(PublicData.season).get(j).getZIndex()!=zvalue){
							soundsAA.get(PublicData.season).get(j).setZIndex(zvalue);
						}
						zvalue--;
						if(soundsBA.get(PublicData.season).get(j).getZIndex()!=zvalue){
							soundsBA.get(PublicData.season).get(j).setZIndex(zvalue);
						}
						zvalue--;
					}
					soundentity.get(PublicData.season).sortChildren();
				}
				// Chains entries to the right of the selected one: each is centred on the scene x
				// of the previous entry's right edge. With entry j unscaled, 200 wide at x 326 and
				// its parents at x 0, that edge is at 526, so a 200-wide entry j+1 goes to x
				// 426.5.
				for(int j=PublicData.musicID;j<soundsAA.get(PublicData.season).size();j++){
					// convertLocalToSceneCoordinates applies the entry's scale and its parents'
					// transforms, so location[j] receives the scaled right edge at half height;
					// only its x, element 0, is read afterwards.
					PublicData.location.get(PublicData.season).set(j, soundsAA.get(PublicData.season).get(j).convertLocalToSceneCoordinates(soundsAA.get(PublicData.season).get(j).getWidth(), soundsAA.get(PublicData.season).get(j).getHeight()/2));
					if(j+1<soundsAA.get(PublicData.season).size()){
						if(PublicData.season!=11){
							// Companion sprites get the same centre x as their entry so they stay
							// stacked on it, and each is centred vertically on y 240.
							lockicon.get(PublicData.season).get(j+1).setPosition(PublicData.location.get(PublicData.season).get(j)[0]-lockicon.get(PublicData.season).get(j+1).getWidth()/2+0.5f, 240-lockicon.get(PublicData.season).get(j+1).getHeight()/2);
						}else if(PublicData.season==11){
							specialicon.get(j+1).setPosition(PublicData.location.get(PublicData.season).get(j)[0]-specialicon.get(j+1).getWidth()/2+0.5f, 240-specialicon.get(j+1).getHeight()/2);
							// specialtext is right-aligned to the icon and drawn inwards as the
							// icon's scale s drops: at s 1 its right edge sits at icon x + 416 and
							// its centre at icon y + 220; at s 0.5 those become icon x + 312 and
							// icon y + 170.
							specialtext.get(j+1).setPosition(416+specialicon.get(j+1).getX()-(416-specialicon.get(j+1).getScaleX()*416)/2-specialtext.get(j+1).getWidth(),220+specialicon.get(j+1).getY()-(220-specialicon.get(j+1).getScaleX()*220)/2.2f-specialtext.get(j+1).getHeight()/2);
							// tempX is the icon's left edge as drawn, taking the icon as scaled
							// about its centre, which trims (width - s × width)/2 from each side:
							// a 400-wide icon at s 0.5 starts 100 in from its x.
							float tempX = specialicon.get(j+1).getX()+(specialicon.get(j+1).getWidth()-specialicon.get(j+1).getScaleX()*specialicon.get(j+1).getWidth())/2;
							for(int k=0;k<specialR.get(j+1).size();k++){
								// Each specialR item is shifted so its own scaled left edge lands
								// on tempX, then tempX advances by the item's width times the
								// icon's scale, so the items sit edge to edge at the icon's size;
								// hidden items still keep their slot.
								specialR.get(j+1).get(k).setPosition(tempX-(specialR.get(j+1).get(k).getWidth()-specialR.get(j+1).get(k).getScaleX()*specialR.get(j+1).get(k).getWidth())/2, specialR.get(j+1).get(k).getY());
								tempX+=specialR.get(j+1).get(k).getWidth()*specialicon.get(j+1).getScaleX();
							}
						}
						// Both sprites of entry j+1 are centred on the same x, so their centre
						// values both become location x + 1 whatever their widths, and the next
						// pass gives them matching scales.
						soundsAA.get(PublicData.season).get(j+1).setPosition(PublicData.location.get(PublicData.season).get(j)[0]-soundsAA.get(PublicData.season).get(j+1).getWidth()/2 +0.5f, 240-soundsAA.get(PublicData.season).get(j+1).getHeight()/2);
						soundsBA.get(PublicData.season).get(j+1).setPosition(PublicData.location.get(PublicData.season).get(j)[0]-soundsBA.get(PublicData.season).get(j+1).getWidth()/2 +0.5f, 240-soundsBA.get(PublicData.season).get(j+1).getHeight()/2);
					}
				}
				// Chains entries to the left: entry j-1 is centred on the scene x of entry j's
				// left edge, working outwards from the selected entry. Writing location[j] here
				// replaces the right edge the loop above stored for that index, so afterwards
				// location holds left edges at indices 1 to musicID and right edges above musicID.
				for(int j=PublicData.musicID;j>0;j-- ){
					if(j-1>-1){
				     	// x 0 in the entry's own space is its left edge, scaled and carried into
				     	// scene space the same way as the right edge above.
				     	PublicData.location.get(PublicData.season).set(j, soundsAA.get(PublicData.season).get(j).convertLocalToSceneCoordinates(0, soundsAA.get(PublicData.season).get(j).getHeight()/2));
				     	if(PublicData.season!=11){
				     		lockicon.get(PublicData.season).get(j-1).setPosition(PublicData.location.get(PublicData.season).get(j)[0]-lockicon.get(PublicData.season).get(j-1).getWidth()/2 +0.5f, 240-lockicon.get(PublicData.season).get(j-1).getHeight()/2);
				     	}else if(PublicData.season==11){
				     		specialicon.get(j-1).setPosition(PublicData.location.get(PublicData.season).get(j)[0]-specialicon.get(j-1).getWidth()/2 +0.5f, 240-specialicon.get(j-1).getHeight()/2);
				     		specialtext.get(j-1).setPosition(416+specialicon.get(j-1).getX()-(416-specialicon.get(j-1).getScaleX()*416)/2-specialtext.get(j-1).getWidth(),220+specialicon.get(j-1).getY()-(220-specialicon.get(j-1).getScaleX()*220)/2.2f-specialtext.get(j-1).getHeight()/2);
				     		float tempX = specialicon.get(j-1).getX()+(specialicon.get(j-1).getWidth()-specialicon.get(j-1).getScaleX()*specialicon.get(j-1).getWidth())/2;
							for(int k=0;k<specialR.get(j-1).size();k++){
								specialR.get(j-1).get(k).setPosition(tempX-(specialR.get(j-1).get(k).getWidth()-specialR.get(j-1).get(k).getScaleX()*specialR.get(j-1).get(k).getWidth())/2, specialR.get(j-1).get(k).getY());
								tempX+=specialR.get(j-1).get(k).getWidth()*specialicon.get(j-1).getScaleX();
							}
						}
				     	soundsAA.get(PublicData.season).get(j-1).setPosition(PublicData.location.get(PublicData.season).get(j)[0]-soundsAA.get(PublicData.season).get(j-1).getWidth()/2 +0.5f, 240-soundsAA.get(PublicData.season).get(j-1).getHeight()/2);
						soundsBA.get(PublicData.season).get(j-1).setPosition(PublicData.location.get(PublicData.season).get(j)[0]-soundsBA.get(PublicData.season).get(j-1).getWidth()/2 +0.5f, 240-soundsBA.get(PublicData.season).get(j-1).getHeight()/2);
					}
				}
			// item left of the screen centre: scale shrinks with distance to the left
			}else if(soundsAA.get(PublicData.season).get(i).getX()+soundsAA.get(PublicData.season).get(i).getWidth()/2f+0.5f<426){
				if(426f/(426-(soundsAA.get(PublicData.season).get(i).getX()+soundsAA.get(PublicData.season).get(i).getWidth()/2f+0.5f)+426)>=0){
					soundsAA.get(PublicData.season).get(i).setVisible(true);
					soundsAA.get(PublicData.season).get(i).setIgnoreUpdate(false);
					soundsBA.get(PublicData.season).get(i).setVisible(true);
					soundsBA.get(PublicData.season).get(i).setIgnoreUpdate(false);
					// Left of 426 the scale is 426/(853 - c), mirroring the right side: c 426
					// gives about 0.998 and c 0 about 0.499. Scale 0.83 is reached at a centre
					// value near 340, about 86 px left of 426.
					soundsAA.get(PublicData.season).get(i).setScale(426f/(853-(soundsAA.get(PublicData.season).get(i).getX()+soundsAA.get(PublicData.season).get(i).getWidth()/2f+0.5f)));
					soundsBA.get(PublicData.season).get(i).setScale(426f/(853-(soundsBA.get(PublicData.season).get(i).getX()+soundsBA.get(PublicData.season).get(i).getWidth()/2f+0.5f)));
					if(PublicData.season!=11){
						if(lockicon.get(PublicData.season).get(i).getUserData()=="lock"){
							lockicon.get(PublicData.season).get(i).setVisible(true);
							lockicon.get(PublicData.season).get(i).setIgnoreUpdate(false);
						}
						// The lock sprite follows the same left-hand curve measured on its own
						// centre, whether or not it is currently shown.
						lockicon.get(PublicData.season).get(i).setScale(426f/(853-(lockicon.get(PublicData.season).get(i).getX()+lockicon.get(PublicData.season).get(i).getWidth()/2f+0.5f)));
					}else if(PublicData.season==11){
						// As on the right side, the season 11 companions copy the entry's scale
						// instead of computing one from their own positions.
						float temp = soundsAA.get(PublicData.season).get(i).getScaleX();
						if(specialicon.get(i).getUserData()=="lock"){
							specialicon.get(i).setIgnoreUpdate(false);
							specialicon.get(i).setVisible(true);
							specialicon.get(i).setScale(temp);
							specialtext.get(i).setVisible(true);
							specialtext.get(i).setIgnoreUpdate(false);
							specialtext.get(i).setScaleCenterX(specialtext.get(i).getWidth());
							specialtext.get(i).setScale(temp);
							for(int j =0;j<specialR.get(i).size();j++){
								specialR.get(i).get(j).setIgnoreUpdate(false);
								if(PublicData.mode=="easy"){
									if(specialR.get(i).get(j).getUserData()==null){
							    		specialR.get(i).get(j).setVisible(true);
									}
							    }else if(PublicData.mode=="normal"){
									if(specialR.get(i).get(j).getUserData()==null){
							    		specialR.get(i).get(j).setVisible(true);
									}
							    }else if(PublicData.mode=="hard"){
							    	if(specialR.get(i).get(j).getUserData()==null){
							    		specialR.get(i).get(j).setVisible(true);
									}
							    }
								specialR.get(i).get(j).setScale(temp);
							}
						}
					}
				}else{
					// A negative ratio collapses entry i and every companion sprite to scale 0,
					// hides them and stops their updates, as in the right-of-centre case.
					soundsAA.get(PublicData.season).get(i).setScale(0);
					soundsBA.get(PublicData.season).get(i).setScale(0);
					soundsAA.get(PublicData.season).get(i).setVisible(false);
					soundsAA.get(PublicData.season).get(i).setIgnoreUpdate(true);
					soundsBA.get(PublicData.season).get(i).setVisible(false);
					soundsBA.get(PublicData.season).get(i).setIgnoreUpdate(true);
					if(PublicData.season!=11){
						lockicon.get(PublicData.season).get(i).setScale(0);
						lockicon.get(PublicData.season).get(i).setVisible(false);
						lockicon.get(PublicData.season).get(i).setIgnoreUpdate(true);
					}else if(PublicData.season==11){
						specialicon.get(i).setScale(0);
						specialicon.get(i).setVisible(false);
						specialicon.get(i).setIgnoreUpdate(true);
						specialtext.get(i).setScale(0);
						specialtext.get(i).setVisible(false);
						specialtext.get(i).setIgnoreUpdate(true);
						for(int j =0;j<specialR.get(i).size();j++){
							specialR.get(i).get(j).setScale(0);
							specialR.get(i).get(j).setVisible(false);
							specialR.get(i).get(j).setIgnoreUpdate(true);
						}
					}
				}
				// The same selection test as for entries right of 426, so an entry slightly left
				// of the line can also become selected, from a centre value near 340 upwards.
				if(soundsAA.get(PublicData.season).get(0).getX()+soundsAA.get(PublicData.season).get(0).getWidth()/2f+0.5f<426&&soundsAA.get(PublicData.season).get(soundsAA.get(PublicData.season).size()-1).getX()+soundsAA.get(PublicData.season).get(soundsAA.get(PublicData.season).size()-1).getWidth()/2f+0.5f>426&&soundsAA.get(PublicData.season).get(i).getScaleX()>=0.83f&&soundsAA.get(PublicData.season).get(i).getZIndex()<soundsAA.get(PublicData.season).size()*3){
					int zNum=soundsAA.get(PublicData.season).size()*3;
					int zvalue=soundsAA.get(PublicData.season).size()*3;
					PublicData.musicID=i;
					if(PublicData.season==11&&!PublicData.easyunlock.get(PublicData.season).get(PublicData.musicID)&&!PublicData.normalunlock.get(PublicData.season).get(PublicData.musicID)&&!PublicData.hardunlock.get(PublicData.season).get(PublicData.musicID)){
						name.setText("?????");
					}else{
						name.setText(PublicData.musicname.get(PublicData.season).get(PublicData.musicID));
					}
					name.setPosition(426-name.getWidth()/2, 250-name.getHeight()/2);
					if(name.getWidth()>367){
						name.setScale(367f/name.getWidth());
					}else{
						name.setScale(1);
					}
					qeltext.setText(PublicData.qelsize.get(PublicData.season).get(PublicData.musicID)+" MB");
					qeltext.setPosition(downloadingbackground.getX()+downloadingbackground.getWidth()/2-qeltext.getWidth()/2, qeltext.getY());
					if(PublicData.mode=="easy"){
						level=PublicData.easy.get(PublicData.season).get(PublicData.musicID);
						highscoretext=mgr.queryEasyscoreCursor();
					}else if(PublicData.mode=="normal"){
						level=PublicData.normal.get(PublicData.season).get(PublicData.musicID);
						highscoretext=mgr.queryNormalscoreCursor();
					}else if(PublicData.mode=="hard"){
						level=PublicData.hard.get(PublicData.season).get(PublicData.musicID);
						highscoretext=mgr.queryHardscoreCursor();
					}
					for(int count = 1 ; count < 10 ; count++){
						if(count>highscoretext.length()){
							highscoretext="0"+highscoretext;
						}
					}
					score.setText(highscoretext);
					score.setPosition(186-score.getWidth(), score.getY());
					
					if(googlehashmap.get(PublicData.season)!=null&&googlehashmap.get(PublicData.season)){
						if(PublicData.mode=="easy"&&PublicData.easyunlock.get(PublicData.season).get(PublicData.musicID)||PublicData.mode=="normal"&&PublicData.normalunlock.get(PublicData.season).get(PublicData.musicID)||PublicData.mode=="hard"&&PublicData.hardunlock.get(PublicData.season).get(PublicData.musicID)){
							selectstart.setCurrentTileIndex(0);
						}else{
							selectstart.setCurrentTileIndex(1);
						}
					}else{
						selectstart.setCurrentTileIndex(2);
					}
					
					for(int j =0;j<starA.size();j++){
						if(j>=level){
							starA.get(j).setVisible(false);
							starA.get(j).setIgnoreUpdate(true);
						}else{
							starA.get(j).setVisible(true);
						}
						if(PublicData.mode.equals("easy")){
							 starA.get(j).setColor(starcolor[0][0],starcolor[0][1],starcolor[0][2]);
						}else if(PublicData.mode.equals("normal")){
							 starA.get(j).setColor(starcolor[1][0],starcolor[1][1],starcolor[1][2]);
						}else if(PublicData.mode.equals("hard")){
							 starA.get(j).setColor(starcolor[2][0],starcolor[2][1],starcolor[2][2]);
						}
					}
					timetext.setText(PublicData.timetext.get(PublicData.season).get(PublicData.musicID));
					timetext.setPosition(622-timetext.getWidth()/2, 235-timetext.getHeight()/2);
					// In this branch the season 11 parts are split within the entry's slot: text
					// at zNum + 2, specialR items at zNum + 1 and the icon at zNum, so text draws
					// over the items and the items over the icon. With 4 entries and i = 1 that is
					// 14, 13 and 12.
					for(int j=i;j<soundsAA.get(PublicData.season).size();j++){
						if(PublicData.season==11){
							if(specialtext.get(j).getZIndex()!=zNum+2){
								specialtext.get(j).setZIndex(zNum+2);
							}
							for(int k=0;k<specialR.get(j).size();k++){
								if(specialR.get(j).get(k).getZIndex()!=zNum+1){
									specialR.get(j).get(k).setZIndex(zNum+1);
								}
							}
							if(specialicon.get(j).getZIndex()!=zNum){
								specialicon.get(j).setZIndex(zNum);
							}
							zNum--;
						}else{
							if(lockicon.get(PublicData.season).get(j).getZIndex()!=zNum){
								lockicon.get(PublicData.season).get(j).setZIndex(zNum);
							}
							zNum--;
						}
						if(soundsAA.get(PublicData.season).get(j).getZIndex()!=zNum){
							soundsAA.get(PublicData.season).get(j).setZIndex(zNum);
						}
						zNum--;
						if(soundsBA.get(PublicData.season).get(j).getZIndex()!=zNum){
							soundsBA.get(PublicData.season).get(j).setZIndex(zNum);
						}
						zNum--;
					}
					// Leftward counterpart with the same +2 and +1 offsets, starting again from
					// the top value so the selected entry is given identical levels.
					for(int j=i;j>-1;j--){
						if(PublicData.season==11){
							if(specialtext.get(j).getZIndex()!=zvalue+2){
								specialtext.get(j).setZIndex(zvalue+2);
							}
							for(int k=0;k<specialR.get(j).size();k++){
								if(specialR.get(j).get(k).getZIndex()!=zvalue+1){
									specialR.get(j).get(k).setZIndex(zvalue+1);
								}
							}
							if(specialicon.get(j).getZIndex()!=zvalue){
								specialicon.get(j).setZIndex(zvalue);
							}
							zvalue--;
						}else{
							if(lockicon.get(PublicData.season).get(j).getZIndex()!=zvalue){
								lockicon.get(PublicData.season).get(j).setZIndex(zvalue);
							}
							zvalue--;
						}
						if(soundsAA.get(PublicData.season).get(j).getZIndex()!=zvalue){
							soundsAA.get(PublicData.season).get(j).setZIndex(zvalue);
						}
						zvalue--;
						if(soundsBA.get(PublicData.season).get(j).getZIndex()!=zvalue){
							soundsBA.get(PublicData.season).get(j).setZIndex(zvalue);
						}
						zvalue--;
					}
					soundentity.get(PublicData.season).sortChildren();
				}else if(soundsAA.get(PublicData.season).get(0).getX()+soundsAA.get(PublicData.season).get(0).getWidth()/2f+0.5f>426){
					int zNum=soundsAA.get(PublicData.season).size()*3;
					PublicData.musicID=0;
					if(PublicData.season==11&&!PublicData.easyunlock.get(PublicData.season).get(PublicData.musicID)&&!PublicData.normalunlock.get(PublicData.season).get(PublicData.musicID)&&!PublicData.hardunlock.get(PublicData.season).get(PublicData.musicID)){
						name.setText("?????");
					}else{
						name.setText(PublicData.musicname.get(PublicData.season).get(PublicData.musicID));
					}
					name.setPosition(426-name.getWidth()/2, 250-name.getHeight()/2);
					if(name.getWidth()>367){
						name.setScale(367f/name.getWidth());
					}else{
						name.setScale(1);
					}
					qeltext.setText(PublicData.qelsize.get(PublicData.season).get(PublicData.musicID)+" MB");
					qeltext.setPosition(downloadingbackground.getX()+downloadingbackground.getWidth()/2-qeltext.getWidth()/2, qeltext.getY());
					if(PublicData.mode=="easy"){
						level=PublicData.easy.get(PublicData.season).get(PublicData.musicID);
						highscoretext=mgr.queryEasyscoreCursor();
					}else if(PublicData.mode=="normal"){
						level=PublicData.normal.get(PublicData.season).get(PublicData.musicID);
						highscoretext=mgr.queryNormalscoreCursor();
					}else if(PublicData.mode=="hard"){
						level=PublicData.hard.get(PublicData.season).get(PublicData.musicID);
						highscoretext=mgr.queryHardscoreCursor();
					}
					for(int count = 1 ; count < 10 ; count++){
						if(count>highscoretext.length()){
							highscoretext="0"+highscoretext;
						}
					}
					score.setText(highscoretext);
					score.setPosition(186-score.getWidth(), score.getY());
					
					if(googlehashmap.get(PublicData.season)!=null&&googlehashmap.get(PublicData.season)){
						if(PublicData.mode=="easy"&&PublicData.easyunlock.get(PublicData.season).get(PublicData.musicID)||PublicData.mode=="normal"&&PublicData.normalunlock.get(PublicData.season).get(PublicData.musicID)||PublicData.mode=="hard"&&PublicData.hardunlock.get(PublicData.season).get(PublicData.musicID)){
							selectstart.setCurrentTileIndex(0);
						}else{
							selectstart.setCurrentTileIndex(1);
						}
					}else{
						selectstart.setCurrentTileIndex(2);
					}
					
					for(int j =0;j<starA.size();j++){
						if(j>=level){
							starA.get(j).setVisible(false);
							starA.get(j).setIgnoreUpdate(true);
						}else{
							starA.get(j).setVisible(true);
						}
						if(PublicData.mode.equals("easy")){
							 starA.get(j).setColor(starcolor[0][0],starcolor[0][1],starcolor[0][2]);
						}else if(PublicData.mode.equals("normal")){
							 starA.get(j).setColor(starcolor[1][0],starcolor[1][1],starcolor[1][2]);
						}else if(PublicData.mode.equals("hard")){
							 starA.get(j).setColor(starcolor[2][0],starcolor[2][1],starcolor[2][2]);
						}
					}
					timetext.setText(PublicData.timetext.get(PublicData.season).get(PublicData.musicID));
					timetext.setPosition(622-timetext.getWidth()/2, 235-timetext.getHeight()/2);
					for(int j=0;j<soundsAA.get(PublicData.season).size();j++){
						if(PublicData.season==11){
							if(specialtext.get(j).getZIndex()!=zNum){
								specialtext.get(j).setZIndex(zNum);
							}
							for(int k=0;k<specialR.get(j).size();k++){
								if(specialR.get(j).get(k).getZIndex()!=zNum){
									specialR.get(j).get(k).setZIndex(zNum);
								}
							}
							if(specialicon.get(j).getZIndex()!=zNum){
								specialicon.get(j).setZIndex(zNum);
							}
							zNum--;
						}else{
							if(lockicon.get(PublicData.season).get(j).getZIndex()!=zNum){
								lockicon.get(PublicData.season).get(j).setZIndex(zNum);
							}
							zNum--;
						}
						if(soundsAA.get(PublicData.season).get(j).getZIndex()!=zNum){
							soundsAA.get(PublicData.season).get(j).setZIndex(zNum);
						}
						zNum--;
						if(soundsBA.get(PublicData.season).get(j).getZIndex()!=zNum){
							soundsBA.get(PublicData.season).get(j).setZIndex(zNum);
						}
						zNum--;
					}
					soundentity.get(PublicData.season).sortChildren();
				}else if(soundsAA.get(PublicData.season).get(soundsAA.get(PublicData.season).size()-1).getX()+soundsAA.get(PublicData.season).get(soundsAA.get(PublicData.season).size()-1).getWidth()/2f+0.5f<426){
					int zvalue=soundsAA.get(PublicData.season).size()*3;
					PublicData.musicID=soundsAA.get(PublicData.season).size()-1;
					if(PublicData.season==11&&!PublicData.easyunlock.get(PublicData.season).get(PublicData.musicID)&&!PublicData.normalunlock.get(PublicData.season).get(PublicData.musicID)&&!PublicData.hardunlock.get(PublicData.season).get(PublicData.musicID)){
						name.setText("?????");
					}else{
						name.setText(PublicData.musicname.get(PublicData.season).get(PublicData.musicID));
					}
					name.setPosition(426-name.getWidth()/2, 250-name.getHeight()/2);
					if(name.getWidth()>367){
						name.setScale(367f/name.getWidth());
					}else{
						name.setScale(1);
					}
					qeltext.setText(PublicData.qelsize.get(PublicData.season).get(PublicData.musicID)+" MB");
					qeltext.setPosition(downloadingbackground.getX()+downloadingbackground.getWidth()/2-qeltext.getWidth()/2, qeltext.getY());
					if(PublicData.mode=="easy"){
						level=PublicData.easy.get(PublicData.season).get(PublicData.musicID);
						highscoretext=mgr.queryEasyscoreCursor();
					}else if(PublicData.mode=="normal"){
						level=PublicData.normal.get(PublicData.season).get(PublicData.musicID);
						highscoretext=mgr.queryNormalscoreCursor();
					}else if(PublicData.mode=="hard"){
						level=PublicData.hard.get(PublicData.season).get(PublicData.musicID);
						highscoretext=mgr.queryHardscoreCursor();
					}
					for(int count = 1 ; count < 10 ; count++){
						if(count>highscoretext.length()){
							highscoretext="0"+highscoretext;
						}
					}
					score.setText(highscoretext);
					score.setPosition(186-score.getWidth(), score.getY());
					
					if(googlehashmap.get(PublicData.season)!=null&&googlehashmap.get(PublicData.season)){
						if(PublicData.mode=="easy"&&PublicData.easyunlock.get(PublicData.season).get(PublicData.musicID)||PublicData.mode=="normal"&&PublicData.normalunlock.get(PublicData.season).get(PublicData.musicID)||PublicData.mode=="hard"&&PublicData.hardunlock.get(PublicData.season).get(PublicData.musicID)){
							selectstart.setCurrentTileIndex(0);
						}else{
							selectstart.setCurrentTileIndex(1);
						}
					}else{
						selectstart.setCurrentTileIndex(2);
					}
					
					for(int j =0;j<starA.size();j++){
						if(j>=level){
							starA.get(j).setVisible(false);
							starA.get(j).setIgnoreUpdate(true);
						}else{
							starA.get(j).setVisible(true);
						}
						if(PublicData.mode.equals("easy")){
							 starA.get(j).setColor(starcolor[0][0],starcolor[0][1],starcolor[0][2]);
						}else if(PublicData.mode.equals("normal")){
							 starA.get(j).setColor(starcolor[1][0],starcolor[1][1],starcolor[1][2]);
						}else if(PublicData.mode.equals("hard")){
							 starA.get(j).setColor(starcolor[2][0],starcolor[2][1],starcolor[2][2]);
						}
					}
					timetext.setText(PublicData.timetext.get(PublicData.season).get(PublicData.musicID));
					timetext.setPosition(622-timetext.getWidth()/2, 235-timetext.getHeight()/2);
					for(int j=soundsAA.get(PublicData.season).size()-1;j>-1;j--){
						if(PublicData.season==11){
							if(specialtext.get(j).getZIndex()!=zvalue){
								specialtext.get(j).setZIndex(zvalue);
							}
							for(int k=0;k<specialR.get(j).size();k++){
								if(specialR.get(j).get(k).getZIndex()!=zvalue){
									specialR.get(j).get(k).setZIndex(zvalue);
								}
							}
							if(specialicon.get(j).getZIndex()!=zvalue){
								specialicon.get(j).setZIndex(zvalue);
							}
							zvalue--;
						}else{
							if(lockicon.get(PublicData.season).get(j).getZIndex()!=zvalue){
								lockicon.get(PublicData.season).get(j).setZIndex(zvalue);
							}
							zvalue--;
						}
						if(soundsAA.get(PublicData.season).get(j).getZIndex()!=zvalue){
							soundsAA.get(PublicData.season).get(j).setZIndex(zvalue);
						}
						zvalue--;
						if(soundsBA.get(PublicData.season).get(j).getZIndex()!=zvalue){
							soundsBA.get(PublicData.season).get(j).setZIndex(zvalue);
						}
						zvalue--;
					}
					soundentity.get(PublicData.season).sortChildren();
				}
				// The same two-way chaining from musicID as for entries right of 426, run after
				// each left-side entry has been rescaled.
				for(int j=PublicData.musicID;j<soundsAA.get(PublicData.season).size();j++){
					PublicData.location.get(PublicData.season).set(j, soundsAA.get(PublicData.season).get(j).convertLocalToSceneCoordinates(soundsAA.get(PublicData.season).get(j).getWidth(), soundsAA.get(PublicData.season).get(j).getHeight()/2));
					if(j+1<soundsAA.get(PublicData.season).size()){
						if(PublicData.season!=11){
							lockicon.get(PublicData.season).get(j+1).setPosition(PublicData.location.get(PublicData.season).get(j)[0]-lockicon.get(PublicData.season).get(j+1).getWidth()/2+0.5f, 240-lockicon.get(PublicData.season).get(j+1).getHeight()/2);
						}else if(PublicData.season==11){
							specialicon.get(j+1).setPosition(PublicData.location.get(PublicData.season).get(j)[0]-specialicon.get(j+1).getWidth()/2+0.5f, 240-specialicon.get(j+1).getHeight()/2);
							specialtext.get(j+1).setPosition(416+specialicon.get(j+1).getX()-(416-specialicon.get(j+1).getScaleX()*416)/2-specialtext.get(j+1).getWidth(),220+specialicon.get(j+1).getY()-(220-specialicon.get(j+1).getScaleX()*220)/2.2f-specialtext.get(j+1).getHeight()/2);
							float tempX = specialicon.get(j+1).getX()+(specialicon.get(j+1).getWidth()-specialicon.get(j+1).getScaleX()*specialicon.get(j+1).getWidth())/2;
							for(int k=0;k<specialR.get(j+1).size();k++){
								specialR.get(j+1).get(k).setPosition(tempX-(specialR.get(j+1).get(k).getWidth()-specialR.get(j+1).get(k).getScaleX()*specialR.get(j+1).get(k).getWidth())/2, specialR.get(j+1).get(k).getY());
								tempX+=specialR.get(j+1).get(k).getWidth()*specialicon.get(j+1).getScaleX();
							}
						}
						soundsAA.get(PublicData.season).get(j+1).setPosition(PublicData.location.get(PublicData.season).get(j)[0]-soundsAA.get(PublicData.season).get(j+1).getWidth()/2 +0.5f, 240-soundsAA.get(PublicData.season).get(j+1).getHeight()/2);
						soundsBA.get(PublicData.season).get(j+1).setPosition(PublicData.location.get(PublicData.season).get(j)[0]-soundsBA.get(PublicData.season).get(j+1).getWidth()/2 +0.5f, 240-soundsBA.get(PublicData.season).get(j+1).getHeight()/2);
					}
				}
				// Leftward chaining; location at indices 1 to musicID ends up holding left edges,
				// as in the right-of-centre case.
				for(int j=PublicData.musicID;j>0;j-- ){
					if(j-1>-1){
				     	PublicData.location.get(PublicData.season).set(j, soundsAA.get(PublicData.season).get(j).convertLocalToSceneCoordinates(0, soundsAA.get(PublicData.season).get(j).getHeight()/2));
				     	if(PublicData.season!=11){
				     		lockicon.get(PublicData.season).get(j-1).setPosition(PublicData.location.get(PublicData.season).get(j)[0]-lockicon.get(PublicData.season).get(j-1).getWidth()/2 +0.5f, 240-lockicon.get(PublicData.season).get(j-1).getHeight()/2);
				     	}else if(PublicData.season==11){
				     		specialicon.get(j-1).setPosition(PublicData.location.get(PublicData.season).get(j)[0]-specialicon.get(j-1).getWidth()/2 +0.5f, 240-specialicon.get(j-1).getHeight()/2);
				     		specialtext.get(j-1).setPosition(416+specialicon.get(j-1).getX()-(416-specialicon.get(j-1).getScaleX()*416)/2-specialtext.get(j-1).getWidth(),220+specialicon.get(j-1).getY()-(220-specialicon.get(j-1).getScaleX()*220)/2.2f-specialtext.get(j-1).getHeight()/2);
				     		float tempX = specialicon.get(j-1).getX()+(specialicon.get(j-1).getWidth()-specialicon.get(j-1).getScaleX()*specialicon.get(j-1).getWidth())/2;
							for(int k=0;k<specialR.get(j-1).size();k++){
								specialR.get(j-1).get(k).setPosition(tempX-(specialR.get(j-1).get(k).getWidth()-specialR.get(j-1).get(k).getScaleX()*specialR.get(j-1).get(k).getWidth())/2, specialR.get(j-1).get(k).getY());
								tempX+=specialR.get(j-1).get(k).getWidth()*specialicon.get(j-1).getScaleX();
							}
						}
				     	soundsAA.get(PublicData.season).get(j-1).setPosition(PublicData.location.get(PublicData.season).get(j)[0]-soundsAA.get(PublicData.season).get(j-1).getWidth()/2 +0.5f, 240-soundsAA.get(PublicData.season).get(j-1).getHeight()/2);
						soundsBA.get(PublicData.season).get(j-1).setPosition(PublicData.location.get(PublicData.season).get(j)[0]-soundsBA.get(PublicData.season).get(j-1).getWidth()/2 +0.5f, 240-soundsBA.get(PublicData.season).get(j-1).getHeight()/2);
					}
				}
			}
		}
	}
	
	
	/**
	 * Glides entry NearObject to the 426 line at scale 1 over 0.25 s, together with its soundsBA
	 * partner and companion sprites, and re-places its immediate neighbours when the soundsAA
	 * glide finishes. NearObject must be a valid index into the current season's lists.
	 */
	protected static void backtocenter(final int NearObject){
		// Clears every running modifier on the row first so earlier glides stop acting on these
		// sprites; soundsAA entries also lose their update handlers.
		for(int i = 0 ; i < soundsAA.get(PublicData.season).size();i++){
			if(PublicData.season!=11){
				lockicon.get(PublicData.season).get(i).clearEntityModifiers();
			}else{
				specialicon.get(i).clearEntityModifiers();
				specialtext.get(i).clearEntityModifiers();
				for(int j = 0 ; j < specialR.get(i).size();j++){
					specialR.get(i).get(j).clearEntityModifiers();
				}
			}
			soundsAA.get(PublicData.season).get(i).clearEntityModifiers();
			soundsAA.get(PublicData.season).get(i).clearUpdateHandlers();
			soundsBA.get(PublicData.season).get(i).clearEntityModifiers();
		}
		// Before the glide starts, season 11's text and specialR items are lined up against the
		// icon's current scale with the same formulas setsounds uses.
		if(PublicData.season==11){
			specialtext.get(NearObject).setPosition(416+specialicon.get(NearObject).getX()-(416-specialicon.get(NearObject).getScaleX()*416)/2-specialtext.get(NearObject).getWidth(),220+specialicon.get(NearObject).getY()-(220-specialicon.get(NearObject).getScaleX()*220)/2.2f-specialtext.get(NearObject).getHeight()/2);
			float tempX = specialicon.get(NearObject).getX()+(specialicon.get(NearObject).getWidth()-specialicon.get(NearObject).getScaleX()*specialicon.get(NearObject).getWidth())/2;
			for(int j=0;j<specialR.get(NearObject).size();j++){
				specialR.get(NearObject).get(j).setPosition(tempX-(specialR.get(NearObject).get(j).getWidth()-specialR.get(NearObject).get(j).getScaleX()*specialR.get(NearObject).get(j).getWidth())/2, specialR.get(NearObject).get(j).getY());
				tempX+=specialR.get(NearObject).get(j).getWidth()*specialicon.get(NearObject).getScaleX();
			}
		}
		// The sequence wraps one parallel move-and-scale whose target x is 426 - width/2 + 0.5 (a
		// 200-wide entry ends at x 326.5, a centre value of 427) and whose target scale is 1. The
		// listener fires once that 0.25 s step ends.
		soundsAA.get(PublicData.season).get(NearObject).registerEntityModifier(new SequenceEntityModifier( new IEntityModifierListener() {
			@Override
			public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
				// Only neighbour NearObject + 1 is moved, centred on location[NearObject] as last
				// stored; that value is not recomputed here, so it is whatever setsounds wrote for
				// that index.
				for(int j=NearObject;j<soundsAA.get(PublicData.season).size();j++){
									if(NearObject+1<soundsAA.get(PublicData.season).size()){
										if(PublicData.season!=11){
											lockicon.get(PublicData.season).get(NearObject+1).setPosition(PublicData.location.get(PublicData.season).get(NearObject)[0]-lockicon.get(PublicData.season).get(NearObject+1).getWidth()/2+0.5f, 240-lockicon.get(PublicData.season).get(NearObject+1).getHeight()/2);
										}else if(PublicData.season==11){
											specialicon.get(NearObject+1).setPosition(PublicData.location.get(PublicData.season).get(NearObject)[0]-specialicon.get(NearObject+1).getWidth()/2+0.5f, 240-specialicon.get(NearObject+1).getHeight()/2);
											specialtext.get(NearObject+1).setPosition(416+specialicon.get(NearObject+1).getX()-(416-specialicon.get(NearObject+1).getScaleX()*416)/2-specialtext.get(NearObject+1).getWidth(),220+specialicon.get(NearObject+1).getY()-(220-specialicon.get(NearObject+1).getScaleX()*220)/2.2f-specialtext.get(NearObject+1).getHeight()/2);
											float tempX = specialicon.get(NearObject+1).getX()+(specialicon.get(NearObject+1).getWidth()-specialicon.get(NearObject+1).getScaleX()*specialicon.get(NearObject+1).getWidth())/2;
											for(int k=0;k<specialR.get(NearObject+1).size();k++){
												specialR.get(NearObject+1).get(k).setPosition(tempX-(specialR.get(NearObject+1).get(k).getWidth()-specialR.get(NearObject+1).get(k).getScaleX()*specialR.get(NearObject+1).get(k).getWidth())/2, specialR.get(NearObject+1).get(k).getY());
												tempX+=specialR.get(NearObject+1).get(k).getWidth()*specialicon.get(NearObject+1).getScaleX();
											}
										}
										soundsAA.get(PublicData.season).get(NearObject+1).setPosition(PublicData.location.get(PublicData.season).get(NearObject)[0]-soundsAA.get(PublicData.season).get(NearObject+1).getWidth()/2+0.5f, 240-soundsAA.get(PublicData.season).get(NearObject+1).getHeight()/2);
										soundsBA.get(PublicData.season).get(NearObject+1).setPosition(PublicData.location.get(PublicData.season).get(NearObject)[0]-soundsBA.get(PublicData.season).get(NearObject+1).getWidth()/2+0.5f, 240-soundsBA.get(PublicData.season).get(NearObject+1).getHeight()/2);
									}
								}
							// Only neighbour NearObject - 1 is moved, and only when NearObject is
							// above 0. location[NearObject] is first refreshed from the entry's
							// left edge at its finished position and scale.
							for(int j=NearObject;j>0;j-- ){
								if(NearObject-1>-1){
						     	PublicData.location.get(PublicData.season).set(NearObject, soundsAA.get(PublicData.season).get(NearObject).convertLocalToSceneCoordinates(0, soundsAA.get(PublicData.season).get(NearObject).getHeight()/2));
						     	if(PublicData.season!=11){
						     		lockicon.get(PublicData.season).get(NearObject-1).setPosition(PublicData.location.get(PublicData.season).get(NearObject)[0]-lockicon.get(PublicData.season).get(NearObject-1).getWidth()/2 +0.5f, 240-lockicon.get(PublicData.season).get(NearObject-1).getHeight()/2);
						     	}else if(PublicData.season==11){
						     		specialicon.get(NearObject-1).setPosition(PublicData.location.get(PublicData.season).get(NearObject)[0]-specialicon.get(NearObject-1).getWidth()/2 +0.5f, 240-specialicon.get(NearObject-1).getHeight()/2);
						     		specialtext.get(NearObject-1).setPosition(416+specialicon.get(NearObject-1).getX()-(416-specialicon.get(NearObject-1).getScaleX()*416)/2-specialtext.get(NearObject-1).getWidth(),220+specialicon.get(NearObject-1).getY()-(220-specialicon.get(NearObject-1).getScaleX()*220)/2.2f-specialtext.get(NearObject-1).getHeight()/2);
						     		float tempX = specialicon.get(NearObject-1).getX()+(specialicon.get(NearObject-1).getWidth()-specialicon.get(NearObject-1).getScaleX()*specialicon.get(NearObject-1).getWidth())/2;
									for(int k=0;k<specialR.get(NearObject-1).size();k++){
										specialR.get(NearObject-1).get(k).setPosition(tempX-(specialR.get(NearObject-1).get(k).getWidth()-specialR.get(NearObject-1).get(k).getScaleX()*specialR.get(NearObject-1).get(k).getWidth())/2, specialR.get(NearObject-1).get(k).getY());
										tempX+=specialR.get(NearObject-1).get(k).getWidth()*specialicon.get(NearObject-1).getScaleX();
									}
								}
						     	soundsAA.get(PublicData.season).get(NearObject-1).setPosition(PublicData.location.get(PublicData.season).get(NearObject)[0]-soundsAA.get(PublicData.season).get(NearObject-1).getWidth()/2 +0.5f, 240-soundsAA.get(PublicData.season).get(NearObject-1).getHeight()/2);
								soundsBA.get(PublicData.season).get(NearObject-1).setPosition(PublicData.location.get(PublicData.season).get(NearObject)[0]-soundsBA.get(PublicData.season).get(NearObject-1).getWidth()/2 +0.5f, 240-soundsBA.get(PublicData.season).get(NearObject-1).getHeight()/2);
								}
							}
			}
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,IEntity pItem) {
				
			}
		  },
		new ParallelEntityModifier(new MoveXModifier(0.25f, soundsAA.get(PublicData.season).get(NearObject).getX(), 426-soundsAA.get(PublicData.season).get(NearObject).getWidth()/2+0.5f),new ScaleModifier(0.25f, soundsAA.get(PublicData.season).get(NearObject).getScaleX(), 1f,soundsAA.get(PublicData.season).get(NearObject).getScaleY(),1f))));
		// The lock sprite glides to the same x and scale as its entry, so it ends centred on the
		// 426 line with it.
		if(PublicData.season!=11){
			lockicon.get(PublicData.season).get(NearObject).registerEntityModifier(new ParallelEntityModifier(new MoveXModifier(0.25f, lockicon.get(PublicData.season).get(NearObject).getX(), 426-lockicon.get(PublicData.season).get(NearObject).getWidth()/2+0.5f),new ScaleModifier(0.25f, lockicon.get(PublicData.season).get(NearObject).getScaleX(), 1f,lockicon.get(PublicData.season).get(NearObject).getScaleY(),1f)));
		}else{
			// The special icon glides like the entry; the text and specialR items are then aimed
			// at their scale-1 layout relative to the icon's end position.
			specialicon.get(NearObject).registerEntityModifier(new ParallelEntityModifier(new MoveXModifier(0.25f, specialicon.get(NearObject).getX(), 426-specialicon.get(NearObject).getWidth()/2+0.5f),new ScaleModifier(0.25f, specialicon.get(NearObject).getScaleX(), 1f,specialicon.get(NearObject).getScaleY(),1f)));
			// The text's target matches the unscaled layout: right edge at the icon's final x +
			// 416, and centre at 220 below the icon's final y, taken as 240 - icon height/2.
			specialtext.get(NearObject).registerEntityModifier(new ParallelEntityModifier(new MoveXModifier(0.25f, specialtext.get(NearObject).getX(), 416+(426-specialicon.get(NearObject).getWidth()/2+0.5f)-specialtext.get(NearObject).getWidth()),new MoveYModifier(0.25f, specialtext.get(NearObject).getY(), 220+(240-specialicon.get(NearObject).getHeight()/2)-specialtext.get(NearObject).getHeight()/2),new ScaleModifier(0.25f, specialtext.get(NearObject).getScaleX(), 1f,specialtext.get(NearObject).getScaleY(),1f)));
			// specialR targets start at the icon's final x and advance by each item's unscaled
			// width, so at scale 1 they sit edge to edge from the icon's left edge.
			float tempX = (426-specialicon.get(NearObject).getWidth()/2+0.5f);
			for(int j=0;j<specialR.get(NearObject).size();j++){
				specialR.get(NearObject).get(j).registerEntityModifier(new ParallelEntityModifier(new MoveXModifier(0.25f, specialR.get(NearObject).get(j).getX(), tempX),new ScaleModifier(0.25f, specialR.get(NearObject).get(j).getScaleX(), 1f,specialR.get(NearObject).get(j).getScaleY(),1f)));
				tempX+=specialR.get(NearObject).get(j).getWidth();
			}
		}
	    // soundsBA glides to the same centre and scale as soundsAA so the two stay aligned; only
	    // the soundsAA glide carries the listener.
	    soundsBA.get(PublicData.season).get(NearObject).registerEntityModifier(new ParallelEntityModifier(new MoveXModifier(0.25f, soundsBA.get(PublicData.season).get(NearObject).getX(), 426-soundsBA.get(PublicData.season).get(NearObject).getWidth()/2 +0.5f),new ScaleModifier(0.25f, soundsBA.get(PublicData.season).get(NearObject).getScaleX(), 1f,soundsBA.get(PublicData.season).get(NearObject).getScaleY(),1f)));
	
	}
	/**
	 * Moves to the next season: the old row slides out, the next season whose first name is not
	 * the text "null" is chosen (wrapping from maxseason to 0), its first entry is reset to the
	 * centre at full scale, setsounds lays out the rest, and the new row slides in while all
	 * labels are refreshed for entry 0.
	 */
	protected static void SeasonChangeNext(){
		// Modifiers and update handlers are cleared while PublicData.season still names the old
		// season, because every lookup here is keyed by that value.
		for(int i = 0 ; i < soundsAA.get(PublicData.season).size();i++){
			soundsAA.get(PublicData.season).get(i).clearUpdateHandlers();
			if(PublicData.season!=11){
				lockicon.get(PublicData.season).get(i).clearEntityModifiers();
			}else{
				specialicon.get(i).clearEntityModifiers();
				specialtext.get(i).clearEntityModifiers();
				for(int j = 0 ; j < specialR.get(i).size();j++){
					specialR.get(i).get(j).clearEntityModifiers();
				}
			}
			soundsAA.get(PublicData.season).get(i).clearEntityModifiers();
			soundsBA.get(PublicData.season).get(i).clearEntityModifiers();
		}
		// soundlight is hidden and its modifiers cleared.
		soundlight.setVisible(false);
		soundlight.clearEntityModifiers();
		PublicData.musicID=0;
		// The old season's choice tiles go to 0; the chosen season's are set to 1 further down.
		seasonchoiceL.get(PublicData.season).setCurrentTileIndex(0);
		seasonchoiceR.get(PublicData.season).setCurrentTileIndex(0);
		soundentity.get(PublicData.season).clearEntityModifiers();
		// The old row slides from its current y to -480 over 0.25 s with SoundHideListener
		// attached.
		soundentity.get(PublicData.season).registerEntityModifier(new SequenceEntityModifier(new SoundHideListener(),
		new MoveYModifier(0.25f, soundentity.get(PublicData.season).getY(), -480)));
		// From maxseason the index wraps to 0 without checking that season's names. Otherwise the
		// first later season whose entry 0 name is not the text "null" is taken; if none
		// qualifies, the season stays unchanged.
		if(PublicData.season==maxseason){
			PublicData.season=0;
		}else{
			if(PublicData.season<maxseason){
				for(int i=PublicData.season+1;i<=maxseason;i++){
					if(!PublicData.musicname.get(i).get(0).equals("null")){
						PublicData.season=i;
						break;
					}
				}
			}
		}
		// SEASON is the text "season" plus the index, for example "season5" for index 5.
		PublicData.SEASON = "season"+PublicData.season;
		seasonchoiceL.get(PublicData.season).setCurrentTileIndex(1);
		seasonchoiceR.get(PublicData.season).setCurrentTileIndex(1);
		// A new-season marker that is currently shown and updating is hidden and stopped once its
		// season is chosen; seasons without a marker have null and are skipped.
		if(newseasoniconL.get(PublicData.season)!=null){
			if(!newseasoniconL.get(PublicData.season).isIgnoreUpdate()&&newseasoniconL.get(PublicData.season).isVisible()){
				newseasoniconL.get(PublicData.season).setVisible(false);
				newseasoniconL.get(PublicData.season).setIgnoreUpdate(true);
			}
		}
		if(newseasoniconR.get(PublicData.season)!=null){
			if(!newseasoniconR.get(PublicData.season).isIgnoreUpdate()&&newseasoniconR.get(PublicData.season).isVisible()){
				newseasoniconR.get(PublicData.season).setVisible(false);
				newseasoniconR.get(PublicData.season).setIgnoreUpdate(true);
			}
		}
		// The new row is re-enabled and parked at y 480 before its entries are reset.
		soundentity.get(PublicData.season).setIgnoreUpdate(false);
		soundentity.get(PublicData.season).setPosition(soundentity.get(PublicData.season).getX(), 480);
		soundsAA.get(PublicData.season).get(PublicData.musicID).setIgnoreUpdate(false);
		soundsAA.get(PublicData.season).get(PublicData.musicID).setVisible(true);
		soundsBA.get(PublicData.season).get(PublicData.musicID).setIgnoreUpdate(false);
		soundsBA.get(PublicData.season).get(PublicData.musicID).setVisible(true);
		// Entry 0 is centred so its centre value is 427 and set to scale 1; setsounds below will
		// then reduce it to 426/427, about 0.998.
		soundsAA.get(PublicData.season).get(PublicData.musicID).setPosition(0.5f+(426-soundsAA.get(PublicData.season).get(PublicData.musicID).getWidth()/2), soundsAA.get(PublicData.season).get(PublicData.musicID).getY());
		soundsAA.get(PublicData.season).get(PublicData.musicID).setScale(1);
		soundsBA.get(PublicData.season).get(PublicData.musicID).setPosition(0.5f+(426-soundsBA.get(PublicData.season).get(PublicData.musicID).getWidth()/2), soundsBA.get(PublicData.season).get(PublicData.musicID).getY());
		soundsBA.get(PublicData.season).get(PublicData.musicID).setScale(1);
		if(PublicData.season!=11){
			// A lock sprite marked "lock" is centred and shown at scale 1, one with null user data
			// is hidden; any other user data leaves it as it was.
			if(lockicon.get(PublicData.season).get(PublicData.musicID).getUserData()=="lock"){
				lockicon.get(PublicData.season).get(PublicData.musicID).setIgnoreUpdate(false);
				lockicon.get(PublicData.season).get(PublicData.musicID).setVisible(true);
				lockicon.get(PublicData.season).get(PublicData.musicID).setPosition(0.5f+(426-lockicon.get(PublicData.season).get(PublicData.musicID).getWidth()/2), lockicon.get(PublicData.season).get(PublicData.musicID).getY());
				lockicon.get(PublicData.season).get(PublicData.musicID).setScale(1);
			}else if(lockicon.get(PublicData.season).get(PublicData.musicID).getUserData()==null){
				lockicon.get(PublicData.season).get(PublicData.musicID).setVisible(false);
				lockicon.get(PublicData.season).get(PublicData.musicID).setIgnoreUpdate(true);
			}
		}else if(PublicData.season==11){
			if(specialicon.get(PublicData.musicID).getUserData()=="lock"){
				specialicon.get(PublicData.musicID).setIgnoreUpdate(false);
				specialicon.get(PublicData.musicID).setPosition(0.5f+(426-specialicon.get(PublicData.musicID).getWidth()/2), specialicon.get(PublicData.musicID).getY());
				specialicon.get(PublicData.musicID).setScale(1);
				specialicon.get(PublicData.musicID).setVisible(true);
				specialtext.get(PublicData.musicID).setIgnoreUpdate(false);
				specialtext.get(PublicData.musicID).setScale(1);
				specialtext.get(PublicData.musicID).setPosition(416+specialicon.get(PublicData.musicID).getX()-specialtext.get(PublicData.musicID).getWidth(), 220+specialicon.get(PublicData.musicID).getY()-specialtext.get(PublicData.musicID).getHeight()/2);
				specialtext.get(PublicData.musicID).setVisible(true);
				// specialR items marked "lock" are hidden; the others are shown at scale 1 from
				// the icon's x. tempX advances by each item's width whether shown or not, so
				// hidden items leave a gap.
				float tempX = specialicon.get(PublicData.musicID).getX();
				for(int j=0;j<specialR.get(PublicData.musicID).size();j++){
					if(specialR.get(PublicData.musicID).get(j).getUserData()=="lock"){
						specialR.get(PublicData.musicID).get(j).setVisible(false);
						specialR.get(PublicData.musicID).get(j).setIgnoreUpdate(true);
					}else{
						specialR.get(PublicData.musicID).get(j).setIgnoreUpdate(false);
						specialR.get(PublicData.musicID).get(j).setScale(1);
						specialR.get(PublicData.musicID).get(j).setPosition(tempX, specialR.get(PublicData.musicID).get(j).getY());
						specialR.get(PublicData.musicID).get(j).setVisible(true);
					}
					tempX+=specialR.get(PublicData.musicID).get(j).getWidth();
				}
			}else if(specialicon.get(PublicData.musicID).getUserData()==null){
				specialicon.get(PublicData.musicID).setVisible(false);
				specialicon.get(PublicData.musicID).setIgnoreUpdate(true);
				specialtext.get(PublicData.musicID).setVisible(false);
				specialtext.get(PublicData.musicID).setIgnoreUpdate(true);
				for(int j=0;j<specialR.get(PublicData.musicID).size();j++){
					specialR.get(PublicData.musicID).get(j).setVisible(false);
					specialR.get(PublicData.musicID).get(j).setIgnoreUpdate(true);
				}
			}
		}
		// With entry 0 at centre value 427 the right-of-centre scale is about 0.998, and the test
		// for entry 0 at or past 426 selects entry 0 and chains every other entry from it.
		setsounds();
		soundentity.get(PublicData.season).setVisible(true);
		// Clearing modifiers here also drops the slide-out registered above when the season did
		// not change, so in that case the same row just slides back in.
		soundentity.get(PublicData.season).clearEntityModifiers();
		soundentity.get(PublicData.season).setPosition(soundentity.get(PublicData.season).getX(), 480);
		// The new row slides from y 480 to 0 over 0.25 s with SlashOneListener attached.
		soundentity.get(PublicData.season).registerEntityModifier(new SequenceEntityModifier(new SlashOneListener(),
		new MoveYModifier(0.25f, 480, 0)));
		// The labels are set again for entry 0 of the new season, now after setsounds has run.
		if(PublicData.season==11&&!PublicData.easyunlock.get(PublicData.season).get(PublicData.musicID)&&!PublicData.normalunlock.get(PublicData.season).get(PublicData.musicID)&&!PublicData.hardunlock.get(PublicData.season).get(PublicData.musicID)){
			name.setText("?????");
		}else{
			name.setText(PublicData.musicname.get(PublicData.season).get(PublicData.musicID));
		}
		name.setPosition(426-name.getWidth()/2, 250-name.getHeight()/2);
		if(name.getWidth()>367){
			name.setScale(367f/name.getWidth());
		}else{
			name.setScale(1);
		}
		qeltext.setText(PublicData.qelsize.get(PublicData.season).get(PublicData.musicID)+" MB");
		qeltext.setPosition(downloadingbackground.getX()+downloadingbackground.getWidth()/2-qeltext.getWidth()/2, qeltext.getY());
		timetext.setText(PublicData.timetext.get(PublicData.season).get(PublicData.musicID));
		timetext.setPosition(622-timetext.getWidth()/2, 235-timetext.getHeight()/2);
		// Seasons 0 to 3 are labelled with the getfree text and their index + 1 (index 2 shows 3);
		// indices other than 11 use the getseason text and index - 3 (index 5 shows 2); index 11
		// uses the getspecial text alone.
		if(PublicData.season<4){
			season.setText(stringtext.getfree()+" "+(PublicData.season+1));
		}else if(PublicData.season!=11){
			season.setText(stringtext.getseason()+" "+(PublicData.season-3));
		}else{
			season.setText(stringtext.getspecial());
		}
		// level and high score are read for entry 0 of the new season under the current mode.
		if(PublicData.mode=="easy"){
			level=PublicData.easy.get(PublicData.season).get(PublicData.musicID);
			highscoretext=mgr.queryEasyscoreCursor();
		}else if(PublicData.mode=="normal"){
			level=PublicData.normal.get(PublicData.season).get(PublicData.musicID);
			highscoretext=mgr.queryNormalscoreCursor();
		}else if(PublicData.mode=="hard"){
			level=PublicData.hard.get(PublicData.season).get(PublicData.musicID);
			highscoretext=mgr.queryHardscoreCursor();
		}
		// Pads the high score with zeros to nine characters, as in setsounds.
		for(int count = 1 ; count < 10 ; count++){
			if(count>highscoretext.length()){
				highscoretext="0"+highscoretext;
			}
		}
		score.setText(highscoretext);
		score.setPosition(186-score.getWidth(), score.getY());
		// The season label is centred on x 426 only after its text is set, since its width depends
		// on the text.
		season.setPosition(426-season.getWidth()/2, season.getY());
		
		// Start-button tile: 2 without a true googlehashmap value, 0 when this mode's unlock flag
		// is set, 1 otherwise.
		if(googlehashmap.get(PublicData.season)!=null&&googlehashmap.get(PublicData.season)){
			if(PublicData.mode=="easy"&&PublicData.easyunlock.get(PublicData.season).get(PublicData.musicID)||PublicData.mode=="normal"&&PublicData.normalunlock.get(PublicData.season).get(PublicData.musicID)||PublicData.mode=="hard"&&PublicData.hardunlock.get(PublicData.season).get(PublicData.musicID)){
				selectstart.setCurrentTileIndex(0);
			}else{
				selectstart.setCurrentTileIndex(1);
			}
		}else{
			selectstart.setCurrentTileIndex(2);
		}
		
		
		// Shows stars below level, hides the rest and tints all of them for the mode.
		for(int j =0;j<starA.size();j++){
			if(j>=level){
				starA.get(j).setVisible(false);
				starA.get(j).setIgnoreUpdate(true);
			}else{
				starA.get(j).setVisible(true);
			}
			if(PublicData.mode.equals("easy")){
				 starA.get(j).setColor(starcolor[0][0],starcolor[0][1],starcolor[0][2]);
			}else if(PublicData.mode.equals("normal")){
				 starA.get(j).setColor(starcolor[1][0],starcolor[1][1],starcolor[1][2]);
			}else if(PublicData.mode.equals("hard")){
				 starA.get(j).setColor(starcolor[2][0],starcolor[2][1],starcolor[2][2]);
			}
		}
	}

	/**
	 * Moves to the previous season: mirrors SeasonChangeNext, but the old row slides towards 480,
	 * the search runs downwards with a wrap from 0 to maxseason, checklock is called for the new
	 * season, and the new row enters from -480. New-season markers are not touched here.
	 */
	protected static void SeasonChangeBack(){
		// Clearing happens while PublicData.season still names the old season, for the same reason
		// as in the forward switch.
		for(int i = 0 ; i < soundsAA.get(PublicData.season).size();i++){
			soundsAA.get(PublicData.season).get(i).clearUpdateHandlers();
			if(PublicData.season!=11){
				lockicon.get(PublicData.season).get(i).clearEntityModifiers();
			}else{
				specialicon.get(i).clearEntityModifiers();
				specialtext.get(i).clearEntityModifiers();
				for(int j = 0 ; j < specialR.get(i).size();j++){
					specialR.get(i).get(j).clearEntityModifiers();
				}
			}
			soundsAA.get(PublicData.season).get(i).clearEntityModifiers();
			soundsBA.get(PublicData.season).get(i).clearEntityModifiers();
		}
		soundlight.setVisible(false);
		soundlight.clearEntityModifiers();
		PublicData.musicID=0;
		seasonchoiceL.get(PublicData.season).setCurrentTileIndex(0);
		seasonchoiceR.get(PublicData.season).setCurrentTileIndex(0);
		soundentity.get(PublicData.season).clearEntityModifiers();
		// The old row slides from its current y towards 480, the opposite direction to the forward
		// switch.
		soundentity.get(PublicData.season).registerEntityModifier(new SequenceEntityModifier(new SoundHideListener(),
		new MoveYModifier(0.25f, soundentity.get(PublicData.season).getY(), 480)));
		// From season 0 the index wraps to maxseason without checking its names. Otherwise the
		// nearest earlier season whose entry 0 name is not the text "null" is taken; if none
		// qualifies, the season stays unchanged.
		if(PublicData.season==0){
			PublicData.season=maxseason;
		}else{
			if(PublicData.season>0){
				for(int i=PublicData.season-1;i>=0;i--){
					if(!PublicData.musicname.get(i).get(0).equals("null")){
						PublicData.season=i;
						break;
					}
				}
			}
		}
		seasonchoiceL.get(PublicData.season).setCurrentTileIndex(1);
		seasonchoiceR.get(PublicData.season).setCurrentTileIndex(1);
		soundentity.get(PublicData.season).setIgnoreUpdate(false);
		// SEASON is set before checklock runs for the new season.
		PublicData.SEASON = "season"+PublicData.season;
		checklock();
		// Entry 0 is set up by index rather than through musicID, which was reset to 0 above; it
		// is centred at centre value 427 and scale 1 before setsounds runs.
		soundsAA.get(PublicData.season).get(0).setIgnoreUpdate(false);
		soundsAA.get(PublicData.season).get(0).setVisible(true);
		soundsBA.get(PublicData.season).get(0).setIgnoreUpdate(false);
		soundsBA.get(PublicData.season).get(0).setVisible(true);
		soundsAA.get(PublicData.season).get(0).setPosition(0.5f+(426-soundsAA.get(PublicData.season).get(0).getWidth()/2), soundsAA.get(PublicData.season).get(0).getY());
		soundsAA.get(PublicData.season).get(0).setScale(1);
		soundsBA.get(PublicData.season).get(0).setPosition(0.5f+(426-soundsBA.get(PublicData.season).get(0).getWidth()/2), soundsBA.get(PublicData.season).get(0).getY());
		soundsBA.get(PublicData.season).get(0).setScale(1);
			
		if(PublicData.season!=11){
			// "lock" shows and centres the lock sprite at scale 1, null hides it; other user data
			// leaves it as it was.
			if(lockicon.get(PublicData.season).get(0).getUserData()=="lock"){
				lockicon.get(PublicData.season).get(0).setIgnoreUpdate(false);
				lockicon.get(PublicData.season).get(0).setVisible(true);
				lockicon.get(PublicData.season).get(0).setPosition(0.5f+(426-lockicon.get(PublicData.season).get(0).getWidth()/2), lockicon.get(PublicData.season).get(0).getY());
				lockicon.get(PublicData.season).get(0).setScale(1);
			}else if(lockicon.get(PublicData.season).get(0).getUserData()==null){
				lockicon.get(PublicData.season).get(0).setVisible(false);
				lockicon.get(PublicData.season).get(0).setIgnoreUpdate(true);
			}
		}else if(PublicData.season==11){
			if(specialicon.get(0).getUserData()=="lock"){
				specialicon.get(0).setIgnoreUpdate(false);
				specialicon.get(0).setPosition(0.5f+(426-specialicon.get(0).getWidth()/2), specialicon.get(0).getY());
				specialicon.get(0).setScale(1);
				specialicon.get(0).setVisible(true);
				specialtext.get(0).setIgnoreUpdate(false);
				specialtext.get(0).setScale(1);
				specialtext.get(0).setPosition(416+specialicon.get(0).getX()-specialtext.get(0).getWidth(),220+specialicon.get(0).getY()-specialtext.get(0).getHeight()/2);
				specialtext.get(0).setVisible(true);
				// Unmarked specialR items are laid out at scale 1 from the icon's x; tempX still
				// advances past "lock" items, leaving their gaps.
				float tempX = specialicon.get(0).getX();
				for(int j=0;j<specialR.get(0).size();j++){
					if(specialR.get(0).get(j).getUserData()=="lock"){
						specialR.get(0).get(j).setVisible(false);
						specialR.get(0).get(j).setIgnoreUpdate(true);
					}else{
						specialR.get(0).get(j).setIgnoreUpdate(false);
						specialR.get(0).get(j).setScale(1);
						specialR.get(0).get(j).setPosition(tempX, specialR.get(0).get(j).getY());
						specialR.get(0).get(j).setVisible(true);
					}
					tempX+=specialR.get(0).get(j).getWidth();
				}
			}else if(specialicon.get(0).getUserData()==null){
				specialicon.get(0).setVisible(false);
				specialicon.get(0).setIgnoreUpdate(true);
				specialtext.get(0).setVisible(false);
				specialtext.get(0).setIgnoreUpdate(true);
				for(int j=0;j<specialR.get(0).size();j++){
					specialR.get(0).get(j).setVisible(false);
					specialR.get(0).get(j).setIgnoreUpdate(true);
				}
			}
		}
		// setsounds selects entry 0 and chains the rest of the row from it, as in the forward
		// switch.
		setsounds();
		soundentity.get(PublicData.season).setVisible(true);
		// When the season did not change, this also cancels the slide-out registered above on the
		// same row.
		soundentity.get(PublicData.season).clearEntityModifiers();
		soundentity.get(PublicData.season).setPosition(soundentity.get(PublicData.season).getX(), 480);
		// Although the row was parked at 480, the modifier starts it at -480, so it enters from
		// the side opposite to where the old row left.
		soundentity.get(PublicData.season).registerEntityModifier(new SequenceEntityModifier(new SlashOneListener(),
		new MoveYModifier(0.25f, -480, 0)));
		if(PublicData.season==11&&!PublicData.easyunlock.get(PublicData.season).get(PublicData.musicID)&&!PublicData.normalunlock.get(PublicData.season).get(PublicData.musicID)&&!PublicData.hardunlock.get(PublicData.season).get(PublicData.musicID)){
			name.setText("?????");
		}else{
			name.setText(PublicData.musicname.get(PublicData.season).get(PublicData.musicID));
		}
		name.setPosition(426-name.getWidth()/2, 250-name.getHeight()/2);
		if(name.getWidth()>367){
			name.setScale(367f/name.getWidth());
		}else{
			name.setScale(1);
		}
		qeltext.setText(PublicData.qelsize.get(PublicData.season).get(PublicData.musicID)+" MB");
		qeltext.setPosition(downloadingbackground.getX()+downloadingbackground.getWidth()/2-qeltext.getWidth()/2, qeltext.getY());
		timetext.setText(PublicData.timetext.get(PublicData.season).get(PublicData.musicID));
		timetext.setPosition(622-timetext.getWidth()/2, 235-timetext.getHeight()/2);
		// Same label mapping as the forward switch: getfree plus index + 1 below 4, getseason plus
		// index - 3 for indices other than 11, getspecial for 11.
		if(PublicData.season<4){
			season.setText(stringtext.getfree()+" "+(PublicData.season+1));
		}else if(PublicData.season!=11){
			season.setText(stringtext.getseason()+" "+(PublicData.season-3));
		}else{
			season.setText(stringtext.getspecial());
		}
		if(PublicData.mode=="easy"){
			level=PublicData.easy.get(PublicData.season).get(PublicData.musicID);
			highscoretext=mgr.queryEasyscoreCursor();
		}else if(PublicData.mode=="normal"){
			level=PublicData.normal.get(PublicData.season).get(PublicData.musicID);
			highscoretext=mgr.queryNormalscoreCursor();
		}else if(PublicData.mode=="hard"){
			level=PublicData.hard.get(PublicData.season).get(PublicData.musicID);
			highscoretext=mgr.queryHardscoreCursor();
		}
		// Zero-pads the high score to nine characters.
		for(int count = 1 ; count < 10 ; count++){
			if(count>highscoretext.length()){
				highscoretext="0"+highscoretext;
			}
		}
		score.setText(highscoretext);
		score.setPosition(186-score.getWidth(), score.getY());
		// Centres the season label on x 426 after its text is set.
		season.setPosition(426-season.getWidth()/2, season.getY());
		
		if(googlehashmap.get(PublicData.season)!=null&&googlehashmap.get(PublicData.season)){
			if(PublicData.mode=="easy"&&PublicData.easyunlock.get(PublicData.season).get(PublicData.musicID)||PublicData.mode=="normal"&&PublicData.normalunlock.get(PublicData.season).get(PublicData.musicID)||PublicData.mode=="hard"&&PublicData.hardunlock.get(PublicData.season).get(PublicData.musicID)){
				selectstart.setCurrentTileIndex(0);
			}else{
				selectstart.setCurrentTileIndex(1);
			}
		}else{
			selectstart.setCurrentTileIndex(2);
		}
		
		
		// Shows stars below level, hides the rest and tints all of them with the mode's starcolor
		// row.
		for(int j =0;j<starA.size();j++){
			if(j>=level){
				starA.get(j).setVisible(false);
				starA.get(j).setIgnoreUpdate(true);
			}else{
				starA.get(j).setVisible(true);
			}
			if(PublicData.mode.equals("easy")){
				 starA.get(j).setColor(starcolor[0][0],starcolor[0][1],starcolor[0][2]);
			}else if(PublicData.mode.equals("normal")){
				 starA.get(j).setColor(starcolor[1][0],starcolor[1][1],starcolor[1][2]);
			}else if(PublicData.mode.equals("hard")){
				 starA.get(j).setColor(starcolor[2][0],starcolor[2][1],starcolor[2][2]);
			}
		}
	}
	

}
