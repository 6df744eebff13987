package com.TalmeTix.RhythmNicoloid;

import java.util.ArrayList;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class PlayUpdate extends RNGamePlayActivity {


	/**
	 * These tables are static, indexed [lane][slot] and shared by every button. The bounds checks
	 * below rely on lanes 0..15 and slots 0..4.
	 */
	protected static ArrayList< ArrayList< AnimatedSpriteR > > tA = new ArrayList< ArrayList< AnimatedSpriteR > >();
	protected static ArrayList< ArrayList< AnimatedSpriteR > > dA = new ArrayList< ArrayList< AnimatedSpriteR > >();
	protected static ArrayList< ArrayList< AnimatedSpriteR > > hA = new ArrayList< ArrayList< AnimatedSpriteR > >();
	protected static ArrayList< ArrayList< Sprite > > maskA = new ArrayList< ArrayList< Sprite > >();
	protected static ArrayList< ArrayList< Sprite > > light0A = new ArrayList< ArrayList< Sprite > >();
	protected static ArrayList< ArrayList< Sprite > > light1A = new ArrayList< ArrayList< Sprite > >();
	protected static ArrayList< ArrayList< Sprite > > extensionA = new ArrayList< ArrayList< Sprite > >();
	protected static ArrayList< ArrayList< Sprite > > pointupA = new ArrayList< ArrayList< Sprite > >();
	protected static ArrayList< ArrayList< Sprite > > pointdownA = new ArrayList< ArrayList< Sprite > >();
	protected static ArrayList< ArrayList< ButtonR > > button = new ArrayList< ArrayList< ButtonR > >();
	protected static ArrayList< ArrayList< Sprite > > movelineA = new ArrayList< ArrayList< Sprite > >();
	protected static ArrayList< ArrayList< Sprite > > movepointA = new ArrayList< ArrayList< Sprite > >();
	protected static ArrayList< ArrayList< Sprite > > moveringA = new ArrayList< ArrayList< Sprite > >();
	/**
	 * Each entry is an {x, y} pair in scene coordinates.
	 */
	protected static ArrayList< ArrayList< float[] > > linelocation = new ArrayList< ArrayList< float[] > >();

	/**
	 * Creates the touch button for one cell (lane, slot) and adds it to button. What a press does
	 * depends on the button's user data: "tap", "drag" or "hit"; any other value makes a press do
	 * nothing.
	 */
	protected static void setbutton (Sprite bg , final int lane , final int slot){

		// The button is 88 by 88 and centred on bg. With bg at x 100 and width 60, its x is 100 +
		// 30 - 44 = 86.
		final ButtonR bt = new ButtonR(bg.getX() + bg.getWidth()/2 - 44 , bg.getY() + bg.getHeight()/2 - 44, 88, 88, lane ,slot, bg.getX() - 5, bg.getY() - 5){

			// Drag state for each button. xx and yy hold the previous event's touch point, scalex
			// the line scale at that event, and scalepoint the full scale of the current segment.
			float xx = 0;
			float yy = 0;
			float scalex = 0;
			float scalepoint = 0;
			boolean intouch = false;

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {



				switch(pSceneTouchEvent.getAction()){



				case TouchEvent.ACTION_DOWN:

					// In autoplay a press does nothing. intouch is set only by a press, so
					// ACTION_UP and ACTION_MOVE then do nothing either.
					if(!PublicData.autoplay){

						// == compares references. It matches only when the user data was set from
						// the same literal "tap", which Java interns, and not from an equal string
						// built at runtime. The same holds for "drag", "hit", "left", "up" and
						// "down".
						if(this.getUserData() == "tap"){


							if(tA.get(lane).get(slot).isVisible() && tA.get(lane).get(slot).isChildrenIgnoreUpdate() == false && tA.get(lane).get(slot).islock() == false ){

								// Clearing the user data and locking before judging stop a second
								// press from scoring the same note.
								this.setUserData(null);
								tA.get(lane).get(slot).lock();

								// Perfect, great and good are tried in that order, so each range
								// must be at least as wide as the one before it for every grade to
								// be reachable. Either light counts. Its centre must lie within
								// range of the note's centre, ends included. Example: with the
								// note centre at 200 and perfectrange 10, a light centre from 190
								// to 210 is perfect.
								if(

										light0.getX() + light0.getWidth()/2>= (tA.get(lane).get(slot).getX() + tA.get(lane).get(slot).getWidth()/2) - PublicData.perfectrange 
										&& 
										light0.getX() + light0.getWidth()/2 <= (tA.get(lane).get(slot).getX() + tA.get(lane).get(slot).getWidth()/2) + PublicData.perfectrange 
										
										||

										light1.getX() + light1.getWidth()/2>= (tA.get(lane).get(slot).getX() + tA.get(lane).get(slot).getWidth()/2) - PublicData.perfectrange 
										&& 
										light1.getX() + light1.getWidth()/2 <= (tA.get(lane).get(slot).getX() + tA.get(lane).get(slot).getWidth()/2) + PublicData.perfectrange 
										
								){

									// The first argument gives the note kind: 0 for tap, 1 for
									// drag, 2 for hit.
									perfect( 0, lane, slot);

								}

								else if( 

										light0.getX() + light0.getWidth()/2 >= (tA.get(lane).get(slot).getX() + tA.get(lane).get(slot).getWidth()/2) - PublicData.greatrange 
										&& 
										light0.getX() + light0.getWidth()/2 <= (tA.get(lane).get(slot).getX() + tA.get(lane).get(slot).getWidth()/2) + PublicData.greatrange 
										
										
										||

										light1.getX() + light1.getWidth()/2 >= (tA.get(lane).get(slot).getX() + tA.get(lane).get(slot).getWidth()/2) - PublicData.greatrange 
										&& 
										light1.getX() + light1.getWidth()/2 <= (tA.get(lane).get(slot).getX() + tA.get(lane).get(slot).getWidth()/2) + PublicData.greatrange 
								){

									great( 0, lane, slot);
								}

								else if(

										light0.getX() + light0.getWidth()/2 >= (tA.get(lane).get(slot).getX() + tA.get(lane).get(slot).getWidth()/2) - PublicData.goodrange 
										&& 
										light0.getX() + light0.getWidth()/2 <= (tA.get(lane).get(slot).getX() + tA.get(lane).get(slot).getWidth()/2) + PublicData.goodrange 
										
										||

										light1.getX() + light1.getWidth()/2 >= (tA.get(lane).get(slot).getX() + tA.get(lane).get(slot).getWidth()/2) - PublicData.goodrange 
										&& 
										light1.getX() + light1.getWidth()/2 <= (tA.get(lane).get(slot).getX() + tA.get(lane).get(slot).getWidth()/2) + PublicData.goodrange 
										
								){

									good( 0, lane, slot);
								}else{

									bad(0, lane, slot);

								}

								// After any grade, the note, its lights and its arrows are hidden
								// and stop updating, and the button leaves the touch areas.
								tA.get(lane).get(slot).stopAnimation();

								tA.get(lane).get(slot).setVisible(false);
								tA.get(lane).get(slot).setCurrentTileIndex(0);
								tA.get(lane).get(slot).clearUpdateHandlers();
								tA.get(lane).get(slot).setIgnoreUpdate(true);
								light0A.get(lane).get(slot).setVisible(false);
								light0A.get(lane).get(slot).setIgnoreUpdate(true);
								light1A.get(lane).get(slot).setVisible(false);
								light1A.get(lane).get(slot).setIgnoreUpdate(true);
								pointupA.get(lane).get(slot).setVisible(false);
								pointupA.get(lane).get(slot).setIgnoreUpdate(true);
								pointdownA.get(lane).get(slot).setVisible(false);
								pointdownA.get(lane).get(slot).setIgnoreUpdate(true);
								scene.unregisterTouchArea(this);
							}
						}else if(this.getUserData() == "drag"){


							if(dA.get(lane).get(slot).isVisible() && dA.get(lane).get(slot).isIgnoreUpdate() == false && dA.get(lane).get(slot).islock() == false ){
								// Uses the same ladder of windows as a tap, but nothing is scored
								// here. setdrag stores 3 for perfect down to 0 for bad, and the
								// score is given when the drag reaches its ring. Nothing locks at
								// this point, so a second press rates again and resets the
								// baseline.
								if(

										light0.getX() + light0.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.perfectrange 
										&& 
										light0.getX() + light0.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.perfectrange 
										
										
										||

										light1.getX() + light1.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.perfectrange 
										&& 
										light1.getX() + light1.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.perfectrange 
										
								){

									setdrag(3);

								}

								else if( 

										light0.getX() + light0.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.greatrange 
										&& 
										light0.getX() + light0.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.greatrange 
										
										
										||

										light1.getX() + light1.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.greatrange 
										&& 
										light1.getX() + light1.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.greatrange 
								){

									setdrag(2);
								}

								else if(

										light0.getX() + light0.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.goodrange 
										&& 
										light0.getX() + light0.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.goodrange 
										
										||

										light1.getX() + light1.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.goodrange 
										&& 
										light1.getX() + light1.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.goodrange 
										
								){

									setdrag(1);
								}else{

									setdrag(0);

								}

								// The start point and the line scale become the baseline for
								// ACTION_MOVE. scalex and scalepoint start equal, so 67 px of
								// travel empties the first line.
								intouch = true;
								xx = pSceneTouchEvent.getX();
								yy = pSceneTouchEvent.getY();
								scalex = movelineA.get(lane).get(slot).getScaleX();
								scalepoint =  movelineA.get(lane).get(slot).getScaleX();


							}

						}else if(this.getUserData() == "hit"){

							// getline() is the row currently due in this chain. The lock check,
							// the counter and the judged row all use that row rather than the
							// touched lane, so a press on any row's button counts against the
							// current one.
							int hitpine = hA.get(lane).get(slot).getline();
							int hitnum = hA.get(hitpine).get(slot).gethitnum();
							// hitnum is the count before this hit. It is only written back to the
							// chain when hits remain.
							--hitnum;

							if(hA.get(hitpine).get(slot).islock() == false){


								hA.get(hitpine).get(slot).lock();

								// A hit is judged against the span from light0A's right edge to
								// light1A's left edge on the chain's first row, widened by the
								// range at both ends. Example: light0A at x 100 with width 40,
								// light1A at x 240 and perfectrange 10 make a light centre from
								// 130 to 250 perfect.
								if(

										light0.getX() + light0.getWidth()/2 >= (light0A.get(hA.get(lane).get(slot).getfirstnum()).get(slot).getX() + light0A.get(hA.get(lane).get(slot).getfirstnum()).get(slot).getWidth()) - PublicData.perfectrange
										&&
										light0.getX() + light0.getWidth()/2 <= (light1A.get(hA.get(lane).get(slot).getfirstnum()).get(slot).getX() + PublicData.perfectrange)
										
										
										||

										light1.getX() + light1.getWidth()/2 >= (light0A.get(hA.get(lane).get(slot).getfirstnum()).get(slot).getX() + light0A.get(hA.get(lane).get(slot).getfirstnum()).get(slot).getWidth()) - PublicData.perfectrange
										&&
										light1.getX() + light1.getWidth()/2 <= (light1A.get(hA.get(lane).get(slot).getfirstnum()).get(slot).getX() + PublicData.perfectrange)
										
								){

									perfect( 2, hitpine, slot);

								}

								else if( 

										light0.getX() + light0.getWidth()/2 >= (light0A.get(hA.get(lane).get(slot).getfirstnum()).get(slot).getX() + light0A.get(hA.get(lane).get(slot).getfirstnum()).get(slot).getWidth()) - PublicData.greatrange
										&&
										light0.getX() + light0.getWidth()/2 <= (light1A.get(hA.get(lane).get(slot).getfirstnum()).get(slot).getX() + PublicData.greatrange)
										
										
										||

										light1.getX() + light1.getWidth()/2 >= (light0A.get(hA.get(lane).get(slot).getfirstnum()).get(slot).getX() + light0A.get(hA.get(lane).get(slot).getfirstnum()).get(slot).getWidth()) - PublicData.greatrange
										&&
										light1.getX() + light1.getWidth()/2 <= (light1A.get(hA.get(lane).get(slot).getfirstnum()).get(slot).getX() + PublicData.greatrange)
								){

									great( 2, hitpine, slot);
								}

								else if(

										light0.getX() + light0.getWidth()/2 >= (light0A.get(hA.get(lane).get(slot).getfirstnum()).get(slot).getX() + light0A.get(hA.get(lane).get(slot).getfirstnum()).get(slot).getWidth()) - PublicData.goodrange
										&&
										light0.getX() + light0.getWidth()/2 <= (light1A.get(hA.get(lane).get(slot).getfirstnum()).get(slot).getX() + PublicData.goodrange)
										
										||

										light1.getX() + light1.getWidth()/2 >= (light0A.get(hA.get(lane).get(slot).getfirstnum()).get(slot).getX() + light0A.get(hA.get(lane).get(slot).getfirstnum()).get(slot).getWidth()) - PublicData.goodrange
										&&
										light1.getX() + light1.getWidth()/2 <= (light1A.get(hA.get(lane).get(slot).getfirstnum()).get(slot).getX() + PublicData.goodrange)
								){

									good( 2, hitpine, slot);

								}else{

									bad(2, hitpine, slot);

								}


								// While hits remain, every row from firstnum to firstnum +
								// totalnum - 1 gets the new count. setline is skipped once hitpine
								// + 1 reaches 16, so the line index never passes 15.
								if(hitnum > 0){

									int aa = hA.get(lane).get(slot).gettotalnum();
									int bb = hA.get(lane).get(slot).getfirstnum();
									for(int o=0;o<aa;++o){


										if(hitpine + 1 < 16){

											hA.get(bb+o).get(slot).setline( hitpine + 1 );

										}
										hA.get(bb+o).get(slot).sethitnum(hitnum);
									}
									// Sets the next row to opaque white.
									hA.get(hitpine + 1).get(slot).setColor(1.0f, 1.0f, 1.0f, 1.0f);

								}else if(hitnum <= 0){


									// This is the last hit. The whole chain is hidden, reset and
									// removed from touch handling in one pass.
									this.setUserData(null);
									int number = hA.get(lane).get(slot).gettotalnum();
									int line = hA.get(lane).get(slot).getfirstnum();
									for(int i =0;i<number;++i){
										hA.get(line + i).get(slot).setVisible(false);
										hA.get(line + i).get(slot).resetnum();
										hA.get(line + i).get(slot).setUserData(null);
										hA.get(line + i).get(slot).setIgnoreUpdate(true);
										button.get(line + i).get(slot).setUserData(null);
										// Unregisters only buttons that are still registered,
										// since rows of the chain may already be out of the
										// scene's touch areas.
										if( scene.getTouchAreas().contains(button.get(line + i).get(slot))){
											scene.unregisterTouchArea(button.get(line + i).get(slot));
										}
										light0A.get(line + i).get(slot).clearUpdateHandlers();
										light0A.get(line + i).get(slot).setVisible(false);
										light0A.get(line + i).get(slot).setUserData(null);
										light0A.get(line + i).get(slot).setIgnoreUpdate(true);
										light1A.get(line + i).get(slot).setVisible(false);
										light1A.get(line + i).get(slot).setUserData(null);
										// light1A is parked 0.01 left of the tap note's centre and
										// vertically centred on it.
										light1A.get(line + i).get(slot).setPosition(tA.get(line + i).get(slot).getX() + tA.get(line + i).get(slot).getWidth()/2 - 0.01f , tA.get(line + i).get(slot).getY() + tA.get(line + i).get(slot).getHeight()/2 - light1A.get(line + i).get(slot).getHeight()/2);
										light1A.get(line + i).get(slot).setIgnoreUpdate(true);
										extensionA.get(line + i).get(slot).setVisible(false);
										extensionA.get(line + i).get(slot).setScaleX(1);
										extensionA.get(line + i).get(slot).setIgnoreUpdate(true);
										pointupA.get(line + i).get(slot).setVisible(false);
										pointupA.get(line + i).get(slot).setIgnoreUpdate(true);
										pointdownA.get(line + i).get(slot).setVisible(false);
										pointdownA.get(line + i).get(slot).setIgnoreUpdate(true);
									}
								}
							}
						}
					}
					break;

				case TouchEvent.ACTION_UP:

					// Only a drag started by a press sets intouch, so lifting after a tap or a hit
					// changes nothing. On lift, the button and its sprites snap back to the stored
					// line point for lane and slot.
					if(intouch == true){


						intouch = false;
						this.setPosition(linelocation.get(lane).get(slot)[0] - this.getWidth() / 2,linelocation.get(lane).get(slot)[1] - this.getHeight() / 2);
						dA.get(lane).get(slot).setPosition(this.getX() + this.getWidth() / 2 - dA.get(lane).get(slot).getWidth() / 2,this.getY() + this.getHeight() / 2 - dA.get(lane).get(slot).getHeight() / 2);
						// light0A ends at the button centre. light1A starts 0.01 before light0A's
						// right edge, so the two overlap slightly.
						light0A.get(lane).get(slot).setPosition(this.getX() + this.getWidth() / 2 - light0A.get(lane).get(slot).getWidth() ,this.getY() + this.getHeight() / 2 - light0A.get(lane).get(slot).getHeight() / 2);
						light1A.get(lane).get(slot).setPosition(light0A.get(lane).get(slot).getX() + light0A.get(lane).get(slot).getWidth() - 0.01f,light0A.get(lane).get(slot).getY());
						pointupA.get(lane).get(slot).setPosition(this.getX() + this.getWidth() / 2 - pointupA.get(lane).get(slot).getWidth() / 2,this.getY() + this.getHeight() / 2 - pointupA.get(lane).get(slot).getHeight() / 2);
						pointdownA.get(lane).get(slot).setPosition(this.getX() + this.getWidth() / 2 - pointdownA.get(lane).get(slot).getWidth() / 2,this.getY() + this.getHeight() / 2 - pointdownA.get(lane).get(slot).getHeight() / 2);
						maskA.get(lane).get(slot).setPosition(this.getX() + this.getWidth() / 2 - maskA.get(lane).get(slot).getWidth() / 2,this.getY() + this.getHeight() / 2 - maskA.get(lane).get(slot).getHeight() / 2);

					}

					break;

				case TouchEvent.ACTION_MOVE:

					// Moves count only while a drag started on this button and the button still
					// holds "drag"; the final ring judgment clears it.
					if(intouch == true && this.getUserData() == "drag"){


						// dA's user data holds the current drag direction: "left", "up", "down" or
						// null.
						if(dA.get(lane).get(slot).getUserData() == "left"){


							if(pSceneTouchEvent.getX() > xx){


								// The scale can only drop to zero or below on an earlier event.
								// The completion step therefore runs on the next rightward move
								// after the line is used up, not on the move that empties it.
								if(movelineA.get(getlistnum()).get(getbuttonnum()).getScaleX() > 0){

									// Each 67 px of travel since the previous move event removes
									// one whole scalepoint. Example: scalepoint 1.2, scalex 1.2
									// and a 33.5 px move right leave 1.2 - 0.5 * 1.2 = 0.6. Only a
									// move to the right enters here, so moving back never grows
									// the line again.
									movelineA.get(getlistnum()).get(getbuttonnum()).setScaleX(scalex - ((pSceneTouchEvent.getX() - xx) / 67 ) * scalepoint);

								}else{

									System.out.println("LEFT");
									dA.get(lane).get(slot).setUserData(null);

									movelineA.get(getlistnum()).get(getbuttonnum()).setScaleX(0);
									movelineA.get(getlistnum()).get(getbuttonnum()).setPosition(getXlucation() + this.getWidth()/2,getYlucation() + this.getHeight()/2);
									// linelocation takes the scene position of the line's local
									// point (0, height/2), the middle of its left edge. The button
									// and its sprites are centred on this point.
									linelocation.get(getlistnum()).set(getbuttonnum(), movelineA.get(getlistnum()).get(getbuttonnum()).convertLocalToSceneCoordinates(0 , movelineA.get(getlistnum()).get(getbuttonnum()).getHeight()/2));
									this.setPosition(linelocation.get(getlistnum()).get(getbuttonnum())[0] - this.getWidth() / 2,linelocation.get(getlistnum()).get(getbuttonnum())[1] - this.getHeight() / 2);
									dA.get(lane).get(slot).setPosition(this.getX() + this.getWidth() / 2 - dA.get(lane).get(slot).getWidth() / 2,this.getY() + this.getHeight() / 2 - dA.get(lane).get(slot).getHeight() / 2);
									light0A.get(lane).get(slot).setPosition(this.getX() + this.getWidth() / 2 - light0A.get(lane).get(slot).getWidth() ,this.getY() + this.getHeight() / 2 - light0A.get(lane).get(slot).getHeight() / 2);
									light1A.get(lane).get(slot).setPosition(light0A.get(lane).get(slot).getX() + light0A.get(lane).get(slot).getWidth() - 0.01f,light0A.get(lane).get(slot).getY());
									maskA.get(lane).get(slot).setPosition(this.getX() + this.getWidth() / 2 - maskA.get(lane).get(slot).getWidth() / 2,this.getY() + this.getHeight() / 2 - maskA.get(lane).get(slot).getHeight() / 2);

									setlistnumNext();

									// The drag is judged only when the cell just reached shows a
									// ring and dA is still unlocked. A cell that shows only a
									// point continues the path instead.
									if(moveringA.get(getlistnum()).get(getbuttonnum()).isVisible() && dA.get(lane).get(slot).islock() == false){

										// Clearing the user data also ends the ACTION_MOVE branch,
										// which requires "drag". Unregistering and locking keep a
										// later event from judging this drag again.
										this.setUserData(null);
										scene.unregisterTouchArea(this);
										dA.get(lane).get(slot).clearUpdateHandlers();
										dA.get(lane).get(slot).lock();

										// the rating reached when the drag started is kept as a minimum
										if(
												light0.getX() + light0.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.perfectrange 
												&& 
												light0.getX() + light0.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.perfectrange 


												||

												light1.getX() + light1.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.perfectrange 
												&& 
												light1.getX() + light1.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.perfectrange 

												||

												getdraglevel() == 3

										){

											perfect( 1, lane, slot);

										}

										else if( 

												light0.getX() + light0.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.greatrange 
												&& 
												light0.getX() + light0.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.greatrange 


												||

												light1.getX() + light1.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.greatrange 
												&& 
												light1.getX() + light1.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.greatrange 

												||

												getdraglevel() == 2
										){

											great( 1, lane, slot);
										}

										else if(

												light0.getX() + light0.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.goodrange 
												&& 
												light0.getX() + light0.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.goodrange 

												||

												light1.getX() + light1.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.goodrange 
												&& 
												light1.getX() + light1.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.goodrange 

												||

												getdraglevel() == 1

										){

											good( 1, lane, slot);
										}else{

											bad(1, lane, slot);

										}

									}

									movepointA.get(getlistnum()).get(getbuttonnum()).setVisible(false);
									movepointA.get(getlistnum()).get(getbuttonnum()).setIgnoreUpdate(true);
									moveringA.get(getlistnum()).get(getbuttonnum()).setVisible(false);
									moveringA.get(getlistnum()).get(getbuttonnum()).setIgnoreUpdate(true);

									// The reached button's position becomes the anchor where the
									// next line is placed once it is used up.
									setXlucation(button.get(getlistnum()).get(getbuttonnum()).getX());
									setYlucation(button.get(getlistnum()).get(getbuttonnum()).getY());

									 // scalepoint takes the new segment's full scale, so 67 px of
									 // travel empties any segment whatever its starting scale.
									 scalepoint = movelineA.get(getlistnum()).get(getbuttonnum()).getScaleX();

									 // Looks two rows ahead (getlistnum() + 2) for a visible point
									 // or ring to pick the next direction. The same column gives
									 // "left" at rotation 0, column + 1 gives "down" at 45, and
									 // column - 1 gives "up" at -45, tried in that order. The < 14
									 // test keeps getlistnum() + 2 at 15 or below, and the != 4
									 // and != 0 tests keep the neighbouring column inside 0..4. If
									 // nothing matches, the direction stays null and later moves
									 // no longer shrink any line.
									 if( getlistnum() < 14 && (movepointA.get( getlistnum() + 2 ).get(getbuttonnum()).isVisible() || moveringA.get(getlistnum() + 2).get( getbuttonnum()) .isVisible()) ){

										 dA.get(lane).get(slot).setUserData("left");
										 dA.get(lane).get(slot).setRotation(0);


									 }else if( getlistnum() < 14 && getbuttonnum() != 4 && (movepointA.get( getlistnum() + 2 ).get(getbuttonnum() + 1).isVisible() || moveringA.get(getlistnum() + 2).get( getbuttonnum() + 1) .isVisible()) ){

										 dA.get(lane).get(slot).setUserData("down");
										 dA.get(lane).get(slot).setRotation(45);

									 }else if ( getlistnum() < 14 && getbuttonnum() != 0 && (movepointA.get( getlistnum() + 2 ).get(getbuttonnum() - 1).isVisible() || moveringA.get(getlistnum() + 2).get( getbuttonnum() - 1) .isVisible()) ){

										 dA.get(lane).get(slot).setUserData("up");
										 dA.get(lane).get(slot).setRotation(-45);

									 }
								}
							}

						} else if (dA.get(lane).get(slot).getUserData() == "up"){


							if(pSceneTouchEvent.getX() > xx){
								if(pSceneTouchEvent.getY() < yy){

									// A diagonal drag shrinks the line by the smaller of its two
									// components. With dx = 20 and an upward dy of 10, the
									// vertical 10 is used; with dx = 10 and dy = 20, the branch
									// below uses the horizontal 10. When both components are
									// equal, neither branch runs and the line keeps its scale.
									if(pSceneTouchEvent.getX() - xx > yy - pSceneTouchEvent.getY()){

										if(movelineA.get(getlistnum()).get(getbuttonnum()).getScaleX() > 0){


											movelineA.get(getlistnum()).get(getbuttonnum()).setScaleX(scalex - ((yy - pSceneTouchEvent.getY()) / 67 ) * scalepoint);

										}else{

											System.out.println("UP");
											dA.get(lane).get(slot).setUserData(null);

											movelineA.get(getlistnum()).get(getbuttonnum()).setScaleX(0);
											movelineA.get(getlistnum()).get(getbuttonnum()).setPosition(getXlucation() + this.getWidth()/2,getYlucation() + this.getHeight()/2);
											linelocation.get(getlistnum()).set(getbuttonnum(), movelineA.get(getlistnum()).get(getbuttonnum()).convertLocalToSceneCoordinates(0 , movelineA.get(getlistnum()).get(getbuttonnum()).getHeight()/2));
											this.setPosition(linelocation.get(getlistnum()).get(getbuttonnum())[0] - this.getWidth() / 2,linelocation.get(getlistnum()).get(getbuttonnum())[1] - this.getHeight() / 2);
											dA.get(lane).get(slot).setPosition(this.getX() + this.getWidth() / 2 - dA.get(lane).get(slot).getWidth() / 2,this.getY() + this.getHeight() / 2 - dA.get(lane).get(slot).getHeight() / 2);
											light0A.get(lane).get(slot).setPosition(this.getX() + this.getWidth() / 2 - light0A.get(lane).get(slot).getWidth() ,this.getY() + this.getHeight() / 2 - light0A.get(lane).get(slot).getHeight() / 2);
											light1A.get(lane).get(slot).setPosition(light0A.get(lane).get(slot).getX() + light0A.get(lane).get(slot).getWidth() - 0.01f,light0A.get(lane).get(slot).getY());
											maskA.get(lane).get(slot).setPosition(this.getX() + this.getWidth() / 2 - maskA.get(lane).get(slot).getWidth() / 2,this.getY() + this.getHeight() / 2 - maskA.get(lane).get(slot).getHeight() / 2);

											setlistnumNext();
											setbuttonnum_up();

											if(moveringA.get(getlistnum()).get(getbuttonnum()).isVisible() && dA.get(lane).get(slot).islock() == false){

												this.setUserData(null);
												scene.unregisterTouchArea(this);
												dA.get(lane).get(slot).clearUpdateHandlers();
												dA.get(lane).get(slot).lock();

												if(
														light0.getX() + light0.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.perfectrange 
														&& 
														light0.getX() + light0.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.perfectrange 


														||

														light1.getX() + light1.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.perfectrange 
														&& 
														light1.getX() + light1.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.perfectrange 

														||

														getdraglevel() == 3

												){

													perfect( 1, lane, slot);

												}

												else if( 

														light0.getX() + light0.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.greatrange 
														&& 
														light0.getX() + light0.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.greatrange 


														||

														light1.getX() + light1.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.greatrange 
														&& 
														light1.getX() + light1.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.greatrange 

														||

														getdraglevel() == 2
												){

													great( 1, lane, slot);
												}

												else if(

														light0.getX() + light0.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.goodrange 
														&& 
														light0.getX() + light0.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.goodrange 

														||

														light1.getX() + light1.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.goodrange 
														&& 
														light1.getX() + light1.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.goodrange 

														||

														getdraglevel() == 1

												){

													good( 1, lane, slot);
												}else{

													bad(1, lane, slot);

												}

											}

											movepointA.get(getlistnum()).get(getbuttonnum()).setVisible(false);
											movepointA.get(getlistnum()).get(getbuttonnum()).setIgnoreUpdate(true);
											moveringA.get(getlistnum()).get(getbuttonnum()).setVisible(false);
											moveringA.get(getlistnum()).get(getbuttonnum()).setIgnoreUpdate(true);

											setXlucation(button.get(getlistnum()).get(getbuttonnum()).getX());
											setYlucation(button.get(getlistnum()).get(getbuttonnum()).getY());

											 scalepoint = movelineA.get(getlistnum()).get(getbuttonnum()).getScaleX();

											 if( getlistnum() < 14 && (movepointA.get( getlistnum() + 2 ).get(getbuttonnum()).isVisible() || moveringA.get(getlistnum() + 2).get( getbuttonnum()) .isVisible()) ){

												 dA.get(lane).get(slot).setUserData("left");
												 dA.get(lane).get(slot).setRotation(0);



											 }else if( getlistnum() < 14 && getbuttonnum() != 4 && (movepointA.get( getlistnum() + 2 ).get(getbuttonnum() + 1).isVisible() || moveringA.get(getlistnum() + 2).get( getbuttonnum() + 1) .isVisible()) ){

												 dA.get(lane).get(slot).setUserData("down");
												 dA.get(lane).get(slot).setRotation(45);

											 }else if ( getlistnum() < 14 && getbuttonnum() != 0 && (movepointA.get( getlistnum() + 2 ).get(getbuttonnum() - 1).isVisible() || moveringA.get(getlistnum() + 2).get( getbuttonnum() - 1) .isVisible()) ){

												 dA.get(lane).get(slot).setUserData("up");
												 dA.get(lane).get(slot).setRotation(-45);

											 }
										}

									}
									else if(yy - pSceneTouchEvent.getY() > pSceneTouchEvent.getX() - xx){

										if( movelineA.get(getlistnum()).get(getbuttonnum()).getScaleX() > 0){

											movelineA.get(getlistnum()).get(getbuttonnum()).setScaleX(scalex - ((pSceneTouchEvent.getX() - xx) / 67 ) * scalepoint);

										}else{

											System.out.println("UP");

											dA.get(lane).get(slot).setUserData(null);

											movelineA.get(getlistnum()).get(getbuttonnum()).setScaleX(0);
											movelineA.get(getlistnum()).get(getbuttonnum()).setPosition(getXlucation() + this.getWidth()/2,getYlucation() + this.getHeight()/2);
											linelocation.get(getlistnum()).set(getbuttonnum(), movelineA.get(getlistnum()).get(getbuttonnum()).convertLocalToSceneCoordinates(0 , movelineA.get(getlistnum()).get(getbuttonnum()).getHeight()/2));
											this.setPosition(linelocation.get(getlistnum()).get(getbuttonnum())[0] - this.getWidth() / 2,linelocation.get(getlistnum()).get(getbuttonnum())[1] - this.getHeight() / 2);
											dA.get(lane).get(slot).setPosition(this.getX() + this.getWidth() / 2 - dA.get(lane).get(slot).getWidth() / 2,this.getY() + this.getHeight() / 2 - dA.get(lane).get(slot).getHeight() / 2);
											light0A.get(lane).get(slot).setPosition(this.getX() + this.getWidth() / 2 - light0A.get(lane).get(slot).getWidth() ,this.getY() + this.getHeight() / 2 - light0A.get(lane).get(slot).getHeight() / 2);
											light1A.get(lane).get(slot).setPosition(light0A.get(lane).get(slot).getX() + light0A.get(lane).get(slot).getWidth() - 0.01f,light0A.get(lane).get(slot).getY());
											maskA.get(lane).get(slot).setPosition(this.getX() + this.getWidth() / 2 - maskA.get(lane).get(slot).getWidth() / 2,this.getY() + this.getHeight() / 2 - maskA.get(lane).get(slot).getHeight() / 2);

											setlistnumNext();
											setbuttonnum_up();

											if(moveringA.get(getlistnum()).get(getbuttonnum()).isVisible() && dA.get(lane).get(slot).islock() == false){

												this.setUserData(null);
												scene.unregisterTouchArea(this);
												dA.get(lane).get(slot).clearUpdateHandlers();
												dA.get(lane).get(slot).lock();

												if(
														light0.getX() + light0.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.perfectrange 
														&& 
														light0.getX() + light0.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.perfectrange 

														||

														light1.getX() + light1.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.perfectrange 
														&& 
														light1.getX() + light1.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.perfectrange 

														||

														getdraglevel() == 3

												){

													perfect( 1, lane, slot);

												}

												else if( 

														light0.getX() + light0.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.greatrange 
														&& 
														light0.getX() + light0.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.greatrange 


														||

														light1.getX() + light1.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.greatrange 
														&& 
														light1.getX() + light1.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.greatrange 

														||

														getdraglevel() == 2
												){

													great( 1, lane, slot);
												}

												else if(

														light0.getX() + light0.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.goodrange 
														&& 
														light0.getX() + light0.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.goodrange 

														||

														light1.getX() + light1.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.goodrange 
														&& 
														light1.getX() + light1.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.goodrange 

														||

														getdraglevel() == 1

												){

													good( 1, lane, slot);
												}else{

													bad(1, lane, slot);

												}

											}

											movepointA.get(getlistnum()).get(getbuttonnum()).setVisible(false);
											movepointA.get(getlistnum()).get(getbuttonnum()).setIgnoreUpdate(true);
											moveringA.get(getlistnum()).get(getbuttonnum()).setVisible(false);
											moveringA.get(getlistnum()).get(getbuttonnum()).setIgnoreUpdate(true);

											setXlucation(button.get(getlistnum()).get(getbuttonnum()).getX());
											setYlucation(button.get(getlistnum()).get(getbuttonnum()).getY());

											 scalepoint = movelineA.get(getlistnum()).get(getbuttonnum()).getScaleX();

											 if( getlistnum() < 14 && (movepointA.get( getlistnum() + 2 ).get(getbuttonnum()).isVisible() || moveringA.get(getlistnum() + 2).get( getbuttonnum()) .isVisible()) ){

												 dA.get(lane).get(slot).setUserData("left");
												 dA.get(lane).get(slot).setRotation(0);



											 }else if( getlistnum() < 14 && getbuttonnum() != 4 && (movepointA.get( getlistnum() + 2 ).get(getbuttonnum() + 1).isVisible() || moveringA.get(getlistnum() + 2).get( getbuttonnum() + 1) .isVisible()) ){

												 dA.get(lane).get(slot).setUserData("down");
												 dA.get(lane).get(slot).setRotation(45);

											 }else if ( getlistnum() < 14 && getbuttonnum() != 0 && (movepointA.get( getlistnum() + 2 ).get(getbuttonnum() - 1).isVisible() || moveringA.get(getlistnum() + 2).get( getbuttonnum() - 1) .isVisible()) ){

												 dA.get(lane).get(slot).setUserData("up");
												 dA.get(lane).get(slot).setRotation(-45);

											 }
										}
									}
								}
							}

						}else if (dA.get(lane).get(slot).getUserData() == "down"){


							if(pSceneTouchEvent.getX() > xx){
								if(pSceneTouchEvent.getY() > yy){
									// Same rule as the "up" case, mirrored downwards: the smaller
									// of the right and downward components shrinks the line, and
									// equal components shrink nothing.
									if(pSceneTouchEvent.getX() - xx > pSceneTouchEvent.getY() - yy){

										if( movelineA.get(getlistnum()).get(getbuttonnum()).getScaleX() > 0){

											movelineA.get(getlistnum()).get(getbuttonnum()).setScaleX(scalex - ((pSceneTouchEvent.getY() - yy) / 67 ) * scalepoint);

										}else{

											System.out.println("DOWN");

											dA.get(lane).get(slot).setUserData(null);

											movelineA.get(getlistnum()).get(getbuttonnum()).setScaleX(0);
											movelineA.get(getlistnum()).get(getbuttonnum()).setPosition(getXlucation() + this.getWidth()/2,getYlucation() + this.getHeight()/2);
											linelocation.get(getlistnum()).set(getbuttonnum(), movelineA.get(getlistnum()).get(getbuttonnum()).convertLocalToSceneCoordinates(0 , movelineA.get(getlistnum()).get(getbuttonnum()).getHeight()/2));
											this.setPosition(linelocation.get(getlistnum()).get(getbuttonnum())[0] - this.getWidth() / 2,linelocation.get(getlistnum()).get(getbuttonnum())[1] - this.getHeight() / 2);
											dA.get(lane).get(slot).setPosition(this.getX() + this.getWidth() / 2 - dA.get(lane).get(slot).getWidth() / 2,this.getY() + this.getHeight() / 2 - dA.get(lane).get(slot).getHeight() / 2);
											light0A.get(lane).get(slot).setPosition(this.getX() + this.getWidth() / 2 - light0A.get(lane).get(slot).getWidth() ,this.getY() + this.getHeight() / 2 - light0A.get(lane).get(slot).getHeight() / 2);
											light1A.get(lane).get(slot).setPosition(light0A.get(lane).get(slot).getX() + light0A.get(lane).get(slot).getWidth() - 0.01f,light0A.get(lane).get(slot).getY());
											maskA.get(lane).get(slot).setPosition(this.getX() + this.getWidth() / 2 - maskA.get(lane).get(slot).getWidth() / 2,this.getY() + this.getHeight() / 2 - maskA.get(lane).get(slot).getHeight() / 2);

											setlistnumNext();
											setbuttonnum_down();

											if(moveringA.get(getlistnum()).get(getbuttonnum()).isVisible() && dA.get(lane).get(slot).islock() == false){

												this.setUserData(null);
												scene.unregisterTouchArea(this);
												dA.get(lane).get(slot).clearUpdateHandlers();
												dA.get(lane).get(slot).lock();

												if(
														light0.getX() + light0.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.perfectrange 
														&& 
														light0.getX() + light0.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.perfectrange 

														||

														light1.getX() + light1.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.perfectrange 
														&& 
														light1.getX() + light1.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.perfectrange 

														||

														getdraglevel() == 3

												){

													perfect( 1, lane, slot);

												}

												else if( 

														light0.getX() + light0.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.greatrange 
														&& 
														light0.getX() + light0.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.greatrange 


														||

														light1.getX() + light1.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.greatrange 
														&& 
														light1.getX() + light1.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.greatrange 

														||

														getdraglevel() == 2
												){

													great( 1, lane, slot);
												}

												else if(

														light0.getX() + light0.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.goodrange 
														&& 
														light0.getX() + light0.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.goodrange 

														||

														light1.getX() + light1.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.goodrange 
														&& 
														light1.getX() + light1.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.goodrange 

														||

														getdraglevel() == 1

												){

													good( 1, lane, slot);
												}else{

													bad(1, lane, slot);

												}

											}

											movepointA.get(getlistnum()).get(getbuttonnum()).setVisible(false);
											movepointA.get(getlistnum()).get(getbuttonnum()).setIgnoreUpdate(true);
											moveringA.get(getlistnum()).get(getbuttonnum()).setVisible(false);
											moveringA.get(getlistnum()).get(getbuttonnum()).setIgnoreUpdate(true);

											setXlucation(button.get(getlistnum()).get(getbuttonnum()).getX());
											setYlucation(button.get(getlistnum()).get(getbuttonnum()).getY());

											 scalepoint = movelineA.get(getlistnum()).get(getbuttonnum()).getScaleX();

											 if( getlistnum() < 14 && (movepointA.get( getlistnum() + 2 ).get(getbuttonnum()).isVisible() || moveringA.get(getlistnum() + 2).get( getbuttonnum()) .isVisible()) ){

												 dA.get(lane).get(slot).setUserData("left");
												 dA.get(lane).get(slot).setRotation(0);



											 }else if( getlistnum() < 14 && getbuttonnum() != 4 && (movepointA.get( getlistnum() + 2 ).get(getbuttonnum() + 1).isVisible() || moveringA.get(getlistnum() + 2).get( getbuttonnum() + 1) .isVisible()) ){

												 dA.get(lane).get(slot).setUserData("down");
												 dA.get(lane).get(slot).setRotation(45);

											 }else if ( getlistnum() < 14 && getbuttonnum() != 0 && (movepointA.get( getlistnum() + 2 ).get(getbuttonnum() - 1).isVisible() || moveringA.get(getlistnum() + 2).get( getbuttonnum() - 1) .isVisible()) ){

												 dA.get(lane).get(slot).setUserData("up");
												 dA.get(lane).get(slot).setRotation(-45);

											 }
										}

									}else if(pSceneTouchEvent.getY()- yy > pSceneTouchEvent.getX() - xx){


										if( movelineA.get(getlistnum()).get(getbuttonnum()).getScaleX() > 0){

											movelineA.get(getlistnum()).get(getbuttonnum()).setScaleX(scalex - ((pSceneTouchEvent.getX() - xx) / 67 ) * scalepoint);

										}else{

											System.out.println("DOWN");

											dA.get(lane).get(slot).setUserData(null);

											movelineA.get(getlistnum()).get(getbuttonnum()).setScaleX(0);
											movelineA.get(getlistnum()).get(getbuttonnum()).setPosition(getXlucation() + this.getWidth()/2,getYlucation() + this.getHeight()/2);
											linelocation.get(getlistnum()).set(getbuttonnum(), movelineA.get(getlistnum()).get(getbuttonnum()).convertLocalToSceneCoordinates(0 , movelineA.get(getlistnum()).get(getbuttonnum()).getHeight()/2));
											this.setPosition(linelocation.get(getlistnum()).get(getbuttonnum())[0] - this.getWidth() / 2,linelocation.get(getlistnum()).get(getbuttonnum())[1] - this.getHeight() / 2);
											dA.get(lane).get(slot).setPosition(this.getX() + this.getWidth() / 2 - dA.get(lane).get(slot).getWidth() / 2,this.getY() + this.getHeight() / 2 - dA.get(lane).get(slot).getHeight() / 2);
											light0A.get(lane).get(slot).setPosition(this.getX() + this.getWidth() / 2 - light0A.get(lane).get(slot).getWidth() ,this.getY() + this.getHeight() / 2 - light0A.get(lane).get(slot).getHeight() / 2);
											light1A.get(lane).get(slot).setPosition(light0A.get(lane).get(slot).getX() + light0A.get(lane).get(slot).getWidth() - 0.01f,light0A.get(lane).get(slot).getY());
											maskA.get(lane).get(slot).setPosition(this.getX() + this.getWidth() / 2 - maskA.get(lane).get(slot).getWidth() / 2,this.getY() + this.getHeight() / 2 - maskA.get(lane).get(slot).getHeight() / 2);

											setlistnumNext();
											setbuttonnum_down();

											if(moveringA.get(getlistnum()).get(getbuttonnum()).isVisible() && dA.get(lane).get(slot).islock() == false){

												this.setUserData(null);
												scene.unregisterTouchArea(this);
												dA.get(lane).get(slot).clearUpdateHandlers();
												dA.get(lane).get(slot).lock();

												if(
														light0.getX() + light0.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.perfectrange 
														&& 
														light0.getX() + light0.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.perfectrange 

														||

														light1.getX() + light1.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.perfectrange 
														&& 
														light1.getX() + light1.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.perfectrange 

														||

														getdraglevel() == 3

												){

													perfect( 1, lane, slot);

												}

												else if( 

														light0.getX() + light0.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.greatrange 
														&& 
														light0.getX() + light0.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.greatrange 


														||

														light1.getX() + light1.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.greatrange 
														&& 
														light1.getX() + light1.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.greatrange 

														||

														getdraglevel() == 2
												){

													great( 1, lane, slot);
												}

												else if(

														light0.getX() + light0.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.goodrange 
														&& 
														light0.getX() + light0.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.goodrange 

														||

														light1.getX() + light1.getWidth()/2 >= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) - PublicData.goodrange 
														&& 
														light1.getX() + light1.getWidth()/2 <= (dA.get(lane).get(slot).getX() + dA.get(lane).get(slot).getWidth()/2) + PublicData.goodrange 

														||

														getdraglevel() == 1

												){

													good( 1, lane, slot);
												}else{

													bad(1, lane, slot);

												}

											}

											movepointA.get(getlistnum()).get(getbuttonnum()).setVisible(false);
											movepointA.get(getlistnum()).get(getbuttonnum()).setIgnoreUpdate(true);
											moveringA.get(getlistnum()).get(getbuttonnum()).setVisible(false);
											moveringA.get(getlistnum()).get(getbuttonnum()).setIgnoreUpdate(true);

											setXlucation(button.get(getlistnum()).get(getbuttonnum()).getX());
											setYlucation(button.get(getlistnum()).get(getbuttonnum()).getY());

											 scalepoint = movelineA.get(getlistnum()).get(getbuttonnum()).getScaleX();

											 if( getlistnum() < 14 && (movepointA.get( getlistnum() + 2 ).get(getbuttonnum()).isVisible() || moveringA.get(getlistnum() + 2).get( getbuttonnum()) .isVisible()) ){

												 dA.get(lane).get(slot).setUserData("left");
												 dA.get(lane).get(slot).setRotation(0);



											 }else if( getlistnum() < 14 && getbuttonnum() != 4 && (movepointA.get( getlistnum() + 2 ).get(getbuttonnum() + 1).isVisible() || moveringA.get(getlistnum() + 2).get( getbuttonnum() + 1) .isVisible()) ){

												 dA.get(lane).get(slot).setUserData("down");
												 dA.get(lane).get(slot).setRotation(45);

											 }else if ( getlistnum() < 14 && getbuttonnum() != 0 && (movepointA.get( getlistnum() + 2 ).get(getbuttonnum() - 1).isVisible() || moveringA.get(getlistnum() + 2).get( getbuttonnum() - 1) .isVisible()) ){

												 dA.get(lane).get(slot).setUserData("up");
												 dA.get(lane).get(slot).setRotation(-45);

											 }
										}

									}
								}
							}
						}

						// Every move resets the baseline to this event, so the next shrink uses
						// only the new delta. The button is then re-centred on the line's
						// left-middle point, so it follows the end of the line rather than the
						// finger. This block also runs after the direction has been cleared.
						scalex = movelineA.get(getlistnum()).get(getbuttonnum()).getScaleX();
						xx = pSceneTouchEvent.getX();
						yy = pSceneTouchEvent.getY();

						linelocation.get(getlistnum()).set(getbuttonnum(), movelineA.get(getlistnum()).get(getbuttonnum()).convertLocalToSceneCoordinates(0 , movelineA.get(getlistnum()).get(getbuttonnum()).getHeight()/2));
						this.setPosition(linelocation.get(getlistnum()).get(getbuttonnum())[0] - this.getWidth() / 2,linelocation.get(getlistnum()).get(getbuttonnum())[1] - this.getHeight() / 2);
						dA.get(lane).get(slot).setPosition(this.getX() + this.getWidth() / 2 - dA.get(lane).get(slot).getWidth() / 2,this.getY() + this.getHeight() / 2 - dA.get(lane).get(slot).getHeight() / 2);
						light0A.get(lane).get(slot).setPosition(this.getX() + this.getWidth() / 2 - light0A.get(lane).get(slot).getWidth() ,this.getY() + this.getHeight() / 2 - light0A.get(lane).get(slot).getHeight() / 2);
						light1A.get(lane).get(slot).setPosition(light0A.get(lane).get(slot).getX() + light0A.get(lane).get(slot).getWidth() - 0.01f,light0A.get(lane).get(slot).getY());
						maskA.get(lane).get(slot).setPosition(this.getX() + this.getWidth() / 2 - maskA.get(lane).get(slot).getWidth() / 2,this.getY() + this.getHeight() / 2 - maskA.get(lane).get(slot).getHeight() / 2);
					}
					
					break;
				}
				// Every event is reported as handled, including in autoplay and when no branch
				// matched.
				return true;
			}
		};


		// The button is appended to its lane's list. Calls for a lane must therefore come in slot
		// order, with slot equal to the list's current size, for button.get(lane).get(slot) to
		// find it, and button.get(lane) must already exist.
		button.get(lane).add(bt);

	}

}
