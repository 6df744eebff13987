package com.TalmeTix.RhythmNicoloid;

import java.util.ArrayList;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.ColorModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseCircularIn;
import org.anddev.andengine.util.modifier.ease.EaseCircularOut;
import org.anddev.andengine.util.modifier.ease.EaseCubicIn;
import org.anddev.andengine.util.modifier.ease.EaseCubicOut;

/**
 * Static pools shared by the gameplay screen, reused instead of creating sprites per hit. The
 * outer index of each list is the line (pint), and sprite lists are then indexed by slot (num).
 * Parking a sprite below means centring it on tA at the same indexes, hiding it and setting
 * ignore-update.
 */
public class PlayUpdate extends RNGamePlayActivity{

	/**
	 * Rebuilt from PublicData.score on every good as the padded score text.
	 */
	private static String scorestring="000000000";//包装分数
	
	//部分绘制用的对象合集(避免新建对象)
	protected static ArrayList<Sprite> hp = new ArrayList<Sprite>();//血量

	/*
	 第一位<>代表机台 
	 */
	protected static ArrayList<ArrayList<AnimatedSpriteR>> tA = new ArrayList<ArrayList<AnimatedSpriteR>>();
	/*
	 第一位<>代表机台 
	 */
	protected static ArrayList<ArrayList<AnimatedSpriteR>> dA = new ArrayList<ArrayList<AnimatedSpriteR>>();
	/*
	 第一位<>代表机台 
	 */
	protected static ArrayList<ArrayList<AnimatedSpriteR>> hA = new ArrayList<ArrayList<AnimatedSpriteR>>();
	/*
	 第一位<>代表机台 
	 */
	protected static ArrayList<ArrayList<Sprite>> maskA = new ArrayList<ArrayList<Sprite>>();
	/*
	 第一位<>代表机台 
	 */
	protected static ArrayList<ArrayList<Sprite>> light0A = new ArrayList<ArrayList<Sprite>>();
	/*
	 第一位<>代表机台 
	 */
	protected static ArrayList<ArrayList<Sprite>> light1A = new ArrayList<ArrayList<Sprite>>();
	/*
	 第一位<>代表机台 
	 */
	protected static ArrayList<ArrayList<Sprite>> extensionA = new ArrayList<ArrayList<Sprite>>();
	/*
	 第一位<>代表机台 
	 */
	protected static ArrayList<ArrayList<Sprite>> pointupA = new ArrayList<ArrayList<Sprite>>();
	/*
	 第一位<>代表机台 
	 */
	protected static ArrayList<ArrayList<Sprite>> pointdownA = new ArrayList<ArrayList<Sprite>>();
	
	/*
	 第一位<>代表机台 
	 */
	protected static ArrayList<ArrayList<ButtonR>> button = new ArrayList<ArrayList<ButtonR>>();
	/*
	 第一位<>代表机台 
	 */
	protected static ArrayList<ArrayList<Integer>> tapbutton = new ArrayList<ArrayList<Integer>>();//可点击音符池
	/*
	 第一位<>代表机台 
	 */
	protected static ArrayList<ArrayList<Integer>> dragbutton = new ArrayList<ArrayList<Integer>>();//可滑动音符池
	/*
	 第一位<>代表机台 
	 */
	protected static ArrayList<ArrayList<Integer>> hitbutton = new ArrayList<ArrayList<Integer>>();//可按住音符池
	/*
	 第一位<>代表机台 
	 */
	protected static ArrayList<ArrayList<Sprite>> movelineA = new ArrayList<ArrayList<Sprite>>();
	/*
	 第一位<>代表机台 
	 */
	protected static ArrayList<ArrayList<Sprite>> movepointA = new ArrayList<ArrayList<Sprite>>();
	/*
	 第一位<>代表机台 
	 */
	protected static ArrayList<ArrayList<Sprite>> moveringA = new ArrayList<ArrayList<Sprite>>();

	/*
	 第一位<>代表机台 
	 */
	protected static ArrayList<ArrayList<ChangeableText>> combotext = new ArrayList<ArrayList<ChangeableText>>();
	/*
	 第一位<>代表机台 
	 */
	protected static ArrayList<ArrayList<ChangeableText>> hittext = new ArrayList<ArrayList<ChangeableText>>();
	
	/**
	 * Uses the same [line][slot] indexing as the pools above, with one burst animation per slot.
	 */
	protected static ArrayList<ArrayList<AnimatedSprite>> goodA=new ArrayList<ArrayList<AnimatedSprite>>();
	
	
	/**
	 * Scores one GOOD on slot num of line pint and resets that slot's sprites. Type 0 releases a
	 * tap note from tapbutton, type 1 a drag chain from dragbutton, and type 2 a hold note from
	 * hitbutton. Every pool used must already hold line pint and slot num.
	 */
	protected static void good(int type,int pint,int num){
		
				maskA.get(pint).get(num).setIgnoreUpdate(false);
				
		
					
					if(type==1){
						// This needs at least two entries in dragbutton[pint], because entry 1
						// names the target slot on line pint+2. The button is centred on that slot
						// only so the overlays below are placed there. The button itself returns
						// to its stored spot further down, so only the sprites positioned from it
						// keep this location.
						button.get(pint).get(num).setPosition(
								tA.get(pint+2).get(dragbutton.get(pint).get(1)).getX()+((tA.get(pint+2).get(dragbutton.get(pint).get(1)).getWidth()/2f))-button.get(pint).get(num).getWidth()/2f,
								tA.get(pint+2).get(dragbutton.get(pint).get(1)).getY()+((tA.get(pint+2).get(dragbutton.get(pint).get(1)).getHeight()/2f))-button.get(pint).get(num).getHeight()/2f);
						

						dA.get(pint).get(num).setPosition(button.get(pint).get(num).getX()+button.get(pint).get(num).getWidth()/2f-dA.get(pint).get(num).getWidth()/2f, 
								button.get(pint).get(num).getY()+button.get(pint).get(num).getHeight()/2f-dA.get(pint).get(num).getHeight()/2f);

						
						// The full width is subtracted, not half, so light0A's right edge sits on
						// the button centre.
						light0A.get(pint).get(num).setPosition(button.get(pint).get(num).getX()+button.get(pint).get(num).getWidth()/2f-light0A.get(pint).get(num).getWidth(), 
								button.get(pint).get(num).getY()+button.get(pint).get(num).getHeight()/2f-light0A.get(pint).get(num).getHeight()/2f);
						
						// light1A starts at light0A's right edge, pulled back 0.01 so the two
						// halves overlap rather than leave a gap.
						light1A.get(pint).get(num).setPosition(light0A.get(pint).get(num).getX()+light0A.get(pint).get(num).getWidth()-0.01f, 
								light0A.get(pint).get(num).getY());

						
						pointupA.get(pint).get(num).setPosition(button.get(pint).get(num).getX()+button.get(pint).get(num).getWidth()/2f-pointupA.get(pint).get(num).getWidth()/2f, 
								button.get(pint).get(num).getY()+button.get(pint).get(num).getHeight()/2f-pointupA.get(pint).get(num).getHeight()/2f);
						
						pointdownA.get(pint).get(num).setPosition(button.get(pint).get(num).getX()+button.get(pint).get(num).getWidth()/2f-pointdownA.get(pint).get(num).getWidth()/2f, 
								button.get(pint).get(num).getY()+button.get(pint).get(num).getHeight()/2f-pointdownA.get(pint).get(num).getHeight()/2f);
						
						maskA.get(pint).get(num).setPosition(button.get(pint).get(num).getX()+button.get(pint).get(num).getWidth()/2f-maskA.get(pint).get(num).getWidth()/2f, 
								button.get(pint).get(num).getY()+button.get(pint).get(num).getHeight()/2f-maskA.get(pint).get(num).getHeight()/2f);
						
					}else{
						
						// Other types keep the button where resetlucation puts it and centre dA
						// and the mask on that position.
						button.get(pint).get(num).resetlucation();
						
						dA.get(pint).get(num).setPosition(button.get(pint).get(num).getX()+button.get(pint).get(num).getWidth()/2f-dA.get(pint).get(num).getWidth()/2f, 
								button.get(pint).get(num).getY()+button.get(pint).get(num).getHeight()/2f-dA.get(pint).get(num).getHeight()/2f);
						
						maskA.get(pint).get(num).setPosition(button.get(pint).get(num).getX()+button.get(pint).get(num).getWidth()/2f-maskA.get(pint).get(num).getWidth()/2f, 
								button.get(pint).get(num).getY()+button.get(pint).get(num).getHeight()/2f-maskA.get(pint).get(num).getHeight()/2f);
						
						
					}
					
					
					
					//good动画区
					
					
					
					PublicData.combo++;
					// combo goes up first and PublicData.good only at the very end, so this hit
					// scores with the new combo and the previous good count. For example, combo 3,
					// good 2 and scorefix 100 add 3 × 102 = 306. Once score has reached 999999999
					// it is held there instead of being added to.
					if(PublicData.score>=999999999)PublicData.score=999999999;
					else PublicData.score=PublicData.score+PublicData.combo*(PublicData.good+PublicData.scorefix);
					if(PublicData.combo>PublicData.maxcombo)PublicData.maxcombo=PublicData.combo;
					goodA.get(pint).get(num).setIgnoreUpdate(false);
					goodA.get(pint).get(num).setPosition(dA.get(pint).get(num).getX()+dA.get(pint).get(num).getWidth()/2f-goodA.get(pint).get(num).getWidth()/2f, 
									dA.get(pint).get(num).getY()+dA.get(pint).get(num).getHeight()/2f-goodA.get(pint).get(num).getHeight()/2f);
					goodA.get(pint).get(num).setVisible(true);
					// Runs at 50 ms per frame and plays once. When it ends, the sprite is hidden,
					// rewound to frame 0, parked and frozen until the next good.
					goodA.get(pint).get(num).animate(50, false, new AnimatedSprite.IAnimationListener() {
						
						@Override
						public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
							goodA.get(pint).get(num).setVisible(false);
							goodA.get(pint).get(num).setCurrentTileIndex(0);
							
							goodA.get(pint).get(num).setPosition(
									tA.get(pint).get(num).getX()+
									(tA.get(pint).get(num).getWidth())/2f-goodA.get(pint).get(num).getWidth()/2f,
									tA.get(pint).get(num).getY()+
									(tA.get(pint).get(num).getHeight()/2f)-goodA.get(pint).get(num).getHeight()/2f);
							
							
							
							
							goodA.get(pint).get(num).setIgnoreUpdate(true);
						}
					});

						scorestring=String.valueOf(PublicData.score);
						// This pads with leading zeros to nine digits. The test compares against
						// the growing string, so 306 gets its first zero at i = 4 and its last at
						// i = 9, giving "000000306". Scores of nine or more digits are left
						// unchanged.
						for(int i=0;i<10;i++){
							if(i>scorestring.length()){
								scorestring="0"+scorestring;
							}
						}
						scoretext.reset();
						scoretext.setColor(0,0,0);
						scoretext.setText(scorestring);
						// x is 829 minus the text width, so the right edge stays at 829 whatever
						// the digit count.
						scoretext.setPosition(829-scoretext.getWidth(), 215);
						
						
						hittext.get(pint).get(num).setIgnoreUpdate(false);
						hittext.get(pint).get(num).reset();
						hittext.get(pint).get(num).setText("GOOD");
						// Alpha starts at 0, so the text stays invisible until the fade-in below
						// starts.
						hittext.get(pint).get(num).setColor(0,0,0,0);
						hittext.get(pint).get(num).setPosition(dA.get(pint).get(num).getX()+(dA.get(pint).get(num).getWidth()/2f)-hittext.get(pint).get(num).getWidth()/2f, 
								dA.get(pint).get(num).getY()+(dA.get(pint).get(num).getHeight()/2f)-hittext.get(pint).get(num).getHeight()/2f);
						hittext.get(pint).get(num).setVisible(true);
						// Runs 0.5 s in (alpha and scale 0 to 1, colour to 0, 1, 0.68) and 0.5 s
						// out (back to black, alpha 1 to 0). The listener then hides, parks and
						// freezes the text.
						hittext.get(pint).get(num).registerEntityModifier(
						new SequenceEntityModifier(
						new IEntityModifier.IEntityModifierListener(){

									@Override
									public void onModifierStarted(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
										
									}

									@Override
									public void onModifierFinished(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
										
										hittext.get(pint).get(num).setVisible(false);
										hittext.get(pint).get(num).setPosition(
												tA.get(pint).get(num).getX()+
												(tA.get(pint).get(num).getWidth()/2f)-hittext.get(pint).get(num).getWidth()/2f,
												tA.get(pint).get(num).getY()+
												(tA.get(pint).get(num).getHeight()/2f)-hittext.get(pint).get(num).getHeight()/2f);
										hittext.get(pint).get(num).setIgnoreUpdate(true);

									}}
						,
						new ParallelEntityModifier(new ColorModifier(0.5f, 0, 0,0,1, 0, 0.68f,EaseCubicOut.getInstance()),
	                            new AlphaModifier(0.5f,  0,1,EaseCubicOut.getInstance()),
	                            new ScaleModifier(0.5f,  0,1,EaseCubicOut.getInstance())
	                    ),
	                    new ParallelEntityModifier(new ColorModifier(0.5f, 0, 0,1,0, 0.68f, 0,EaseCubicIn.getInstance()),
	                            new AlphaModifier(0.5f, 1, 0,EaseCubicIn.getInstance())
	                    )
	                    ));
						
								// The combo label appears only from the second consecutive good.
								if(PublicData.combo>=2)
								{
									combotext.get(pint).get(num).reset();
									combotext.get(pint).get(num).setText("COMBO "+String.valueOf(PublicData.combo));
									// This is set after setText because the centre depends on the
									// new width. The 50th-combo scaling below then grows from the
									// middle.
									combotext.get(pint).get(num).setScaleCenter(combotext.get(pint).get(num).getWidth()/2f, combotext.get(pint).get(num).getHeight()/2f);
									combotext.get(pint).get(num).setColor(0,0,0,0);
									// y is dA's top plus 10.
									combotext.get(pint).get(num).setPosition(
											dA.get(pint).get(num).getX()+(dA.get(pint).get(num).getWidth()/2f)-combotext.get(pint).get(num).getWidth()/2f, 
											dA.get(pint).get(num).getY()+10);
									
									combotext.get(pint).get(num).setIgnoreUpdate(false);
									combotext.get(pint).get(num).setVisible(true);
									// On every 50th combo (50, 100, ...) the label scales 0 to 2
									// to 4 over 1 s. Both paths fade in and out and end hidden and
									// frozen.
									if(PublicData.combo%50==0){
										combotext.get(pint).get(num).registerEntityModifier(
												new SequenceEntityModifier(
												new IEntityModifier.IEntityModifierListener(){

															@Override
															public void onModifierStarted(
																	IModifier<IEntity> pModifier,
																	IEntity pItem) {
																
															}

															@Override
															public void onModifierFinished(
																	IModifier<IEntity> pModifier,
																	IEntity pItem) {
																
																combotext.get(pint).get(num).setVisible(false);
																
																combotext.get(pint).get(num).setIgnoreUpdate(true);

															}}
												,
												new ParallelEntityModifier(new ColorModifier(0.5f, 0, 1,0,0.5f, 0, 0,EaseCircularOut.getInstance()),
							                            new AlphaModifier(0.5f,  0,1,EaseCircularOut.getInstance()),
							                            new ScaleModifier(0.5f,  0,2,EaseCircularOut.getInstance())
							                    ),
							                    new ParallelEntityModifier(new ColorModifier(0.5f, 1, 0,0.5f,0, 0,0,EaseCircularIn.getInstance()),
							                            new AlphaModifier(0.5f, 1, 0,EaseCircularIn.getInstance()),
							                            new ScaleModifier(0.5f, 2, 4,EaseCircularIn.getInstance())
							                    )
							                    ));
									}
									else{
										// The MoveYModifier bounds read getY() now, after the
										// position set above. The label therefore rises 14 and
										// then a further 13, ending 27 above dA's top plus 10.
										combotext.get(pint).get(num).registerEntityModifier(
												new SequenceEntityModifier(
												new IEntityModifier.IEntityModifierListener(){

															@Override
															public void onModifierStarted(
																	IModifier<IEntity> pModifier,
																	IEntity pItem) {
																
															}

															@Override
															public void onModifierFinished(
																	IModifier<IEntity> pModifier,
																	IEntity pItem) {
																
																combotext.get(pint).get(num).setVisible(false);
																
																combotext.get(pint).get(num).setIgnoreUpdate(true);

															}}
												,
												new ParallelEntityModifier(new ColorModifier(0.5f, 0, 1,0,0.5f, 0, 0,EaseCircularOut.getInstance()),
							                            new AlphaModifier(0.5f,  0,1,EaseCircularOut.getInstance()),
							                            new MoveYModifier(0.5f,  combotext.get(pint).get(num).getY(),combotext.get(pint).get(num).getY()-14,EaseCircularOut.getInstance())
							                    ),
							                    new ParallelEntityModifier(new ColorModifier(0.5f, 1, 0,0.5f,0, 0,0,EaseCircularIn.getInstance()),
							                            new AlphaModifier(0.5f, 1, 0,EaseCircularIn.getInstance()),
							                            new MoveYModifier(0.5f, combotext.get(pint).get(num).getY()-14,combotext.get(pint).get(num).getY()-27,EaseCircularIn.getInstance())
							                    )
							                    ));
									}
								}
								
								
								// Every type ends with the button back at its stored coordinates.
								button.get(pint).get(num).resetlucation();
								button.get(pint).get(num).setPosition(button.get(pint).get(num).getXlucation(),button.get(pint).get(num).getYlucation());
								// Modifiers are cleared before the colour is reset to opaque
								// white, so a running modifier cannot overwrite that colour on the
								// next update.
								maskA.get(pint).get(num).clearEntityModifiers();
								maskA.get(pint).get(num).setVisible(false);
								maskA.get(pint).get(num).setPosition(tA.get(pint).get(num).getX()+(tA.get(pint).get(num).getWidth()/2f)-maskA.get(pint).get(num).getWidth()/2f, 
										tA.get(pint).get(num).getY()+(tA.get(pint).get(num).getHeight()/2f)-maskA.get(pint).get(num).getHeight()/2f);
								maskA.get(pint).get(num).setColor(1, 1, 1, 1);

								// Tap and drag notes release their slot here, while hold notes
								// (type 2) take the branch further down.
								if(type!=2){
								
									button.get(pint).get(num).setUserData(null);
									//回收点归零
									 if(type==0){
											// The Integer cast makes this remove the value num
											// from the pool. A plain int would remove the entry at
											// position num instead.
											tapbutton.get(pint).remove((Integer)num);
									 }
									 else if(type==1){
										 if(dragbutton.get(pint).size()!=0){
											 // Entry i of dragbutton[pint] is a slot on line pint
											 // + 2*i (pint, pint+2, pint+4, ...), so the move
											 // sprite lists need that many lines. The list is
											 // cleared afterwards, so a later call for the same
											 // chain skips this block.
											 int newline = pint;
											 // Only the first chained slot's dA is hidden and
											 // reset here. It goes to the top-left corner of
											 // tA[pint][num], not to its centre.
											 int buttonnum=dragbutton.get(pint).get(0);
											 
										if(dA.get(pint).get(buttonnum).isVisible()){
										dA.get(pint).get(buttonnum).setVisible(false);
										dA.get(pint).get(buttonnum).clearUpdateHandlers();
										dA.get(pint).get(buttonnum).setRotation(0);
										dA.get(pint).get(buttonnum).setUserData(null);
										dA.get(pint).get(buttonnum).setPosition(tA.get(pint).get(num).getX(),tA.get(pint).get(num).getY());
										dA.get(pint).get(buttonnum).setIgnoreUpdate(true);
										}
										
										if(dragbutton.get(pint).size()>0)
										{
											// 每个滑动音符占用间隔为2的机台
											for(int i=0;i<dragbutton.get(pint).size();i++){
												
												movelineA.get(newline).get(dragbutton.get(pint).get(i)).setVisible(false);
												movelineA.get(newline).get(dragbutton.get(pint).get(i)).setScaleX(1.0f);
												movelineA.get(newline).get(dragbutton.get(pint).get(i)).setRotation(0);
												movelineA.get(newline).get(dragbutton.get(pint).get(i)).setPosition(
														dA.get(newline).get(dragbutton.get(pint).get(i)).getX()+
														(float)((dA.get(newline).get(dragbutton.get(pint).get(i)).getWidth())/2f),
														dA.get(newline).get(dragbutton.get(pint).get(i)).getY()+
														(dA.get(newline).get(dragbutton.get(pint).get(i)).getHeight()/2f)-
														movelineA.get(newline).get(dragbutton.get(pint).get(i)).getHeight()/2f);
												movelineA.get(newline).get(dragbutton.get(pint).get(i)).setIgnoreUpdate(true);

												
												movepointA.get(newline).get(dragbutton.get(pint).get(i)).setVisible(false);
												movepointA.get(newline).get(dragbutton.get(pint).get(i)).setIgnoreUpdate(true);
												moveringA.get(newline).get(dragbutton.get(pint).get(i)).setVisible(false);
												moveringA.get(newline).get(dragbutton.get(pint).get(i)).setIgnoreUpdate(true);
												newline=newline+2;
												
											}
											dragbutton.get(pint).clear();
										}
										}
									}
									
									maskA.get(pint).get(num).setUserData(null);
									maskA.get(pint).get(num).setIgnoreUpdate(true);
									// Unregisters the button only if it is currently a touch area.
									if(scene.getTouchAreas().contains(button.get(pint).get(num)))scene.unregisterTouchArea(button.get(pint).get(num));

										//txpointup
										pointupA.get(pint).get(num).setVisible(false);
										pointdownA.get(pint).get(num).setVisible(false);
										  
										pointupA.get(pint).get(num).setPosition(tA.get(pint).get(num).getX()+tA.get(pint).get(num).getWidth()/2f-pointupA.get(pint).get(num).getWidth()/2f, tA.get(pint).get(num).getY()+tA.get(pint).get(num).getHeight()/2f-pointupA.get(pint).get(num).getHeight()/2f);
										pointdownA.get(pint).get(num).setPosition(tA.get(pint).get(num).getX()+tA.get(pint).get(num).getWidth()/2f-pointdownA.get(pint).get(num).getWidth()/2f, tA.get(pint).get(num).getY()+tA.get(pint).get(num).getHeight()/2f-pointdownA.get(pint).get(num).getHeight()/2f);
										  
										pointupA.get(pint).get(num).setIgnoreUpdate(true);
										pointdownA.get(pint).get(num).setIgnoreUpdate(true);


										//txlight0
										light0A.get(pint).get(num).setVisible(false);
										
										light0A.get(pint).get(num).setUserData(null);
										  
										light0A.get(pint).get(num).setPosition(tA.get(pint).get(num).getX()+tA.get(pint).get(num).getWidth()/2f-light0A.get(pint).get(num).getWidth()/2f, 
												tA.get(pint).get(num).getY()+tA.get(pint).get(num).getHeight()/2f-light0A.get(pint).get(num).getHeight()/2f);
										  
										light0A.get(pint).get(num).setIgnoreUpdate(true);

										//txlight1
										light1A.get(pint).get(num).setVisible(false);
										light1A.get(pint).get(num).setUserData(null);
										  
										light1A.get(pint).get(num).setPosition(light0A.get(pint).get(num).getX()+light0A.get(pint).get(num).getWidth()-0.01f, 
												light0A.get(pint).get(num).getY());
										  
										light1A.get(pint).get(num).setIgnoreUpdate(true);
										

										
								}
								else if(type==2){
									// When gethitnum() is 1, the pointers, lights and extension on
									// line getfirstnum() at the same slot are parked too. The
									// pointers also get back their -50 and 50 rotation.
									if(hA.get(pint).get(num).gethitnum()==1){
										pointupA.get(hA.get(pint).get(num).getfirstnum()).get(num).setVisible(false);
										pointdownA.get(hA.get(pint).get(num).getfirstnum()).get(num).setVisible(false);
										pointupA.get(hA.get(pint).get(num).getfirstnum()).get(num).setRotation(-50);
										pointdownA.get(hA.get(pint).get(num).getfirstnum()).get(num).setRotation(50);
										
										pointupA.get(hA.get(pint).get(num).getfirstnum()).get(num).setPosition(
												tA.get(hA.get(pint).get(num).getfirstnum()).get(num).getX()+tA.get(hA.get(pint).get(num).getfirstnum()).get(num).getWidth()/2f-pointupA.get(hA.get(pint).get(num).getfirstnum()).get(num).getWidth()/2f, 
												tA.get(hA.get(pint).get(num).getfirstnum()).get(num).getY()+tA.get(hA.get(pint).get(num).getfirstnum()).get(num).getHeight()/2f-pointupA.get(hA.get(pint).get(num).getfirstnum()).get(num).getHeight()/2f);
										
										pointdownA.get(hA.get(pint).get(num).getfirstnum()).get(num).setPosition(
												tA.get(hA.get(pint).get(num).getfirstnum()).get(num).getX()+tA.get(hA.get(pint).get(num).getfirstnum()).get(num).getWidth()/2f-pointdownA.get(hA.get(pint).get(num).getfirstnum()).get(num).getWidth()/2f, 
												tA.get(hA.get(pint).get(num).getfirstnum()).get(num).getY()+tA.get(hA.get(pint).get(num).getfirstnum()).get(num).getHeight()/2f-pointdownA.get(hA.get(pint).get(num).getfirstnum()).get(num).getHeight()/2f);
										
										pointupA.get(hA.get(pint).get(num).getfirstnum()).get(num).setIgnoreUpdate(true);
										pointdownA.get(hA.get(pint).get(num).getfirstnum()).get(num).setIgnoreUpdate(true);
										
										
										light0A.get(hA.get(pint).get(num).getfirstnum()).get(num).setVisible(false);
										
										light0A.get(hA.get(pint).get(num).getfirstnum()).get(num).setUserData(null);
										  
										light0A.get(hA.get(pint).get(num).getfirstnum()).get(num).clearUpdateHandlers();
										
										light0A.get(hA.get(pint).get(num).getfirstnum()).get(num).setPosition(
												tA.get(hA.get(pint).get(num).getfirstnum()).get(num).getX()+tA.get(hA.get(pint).get(num).getfirstnum()).get(num).getWidth()/2f-light0A.get(hA.get(pint).get(num).getfirstnum()).get(num).getWidth()/2f, 
												tA.get(hA.get(pint).get(num).getfirstnum()).get(num).getY()+tA.get(hA.get(pint).get(num).getfirstnum()).get(num).getHeight()/2f-light0A.get(hA.get(pint).get(num).getfirstnum()).get(num).getHeight()/2f);
										  
										light0A.get(hA.get(pint).get(num).getfirstnum()).get(num).setIgnoreUpdate(true);

										//txlight1
										light1A.get(hA.get(pint).get(num).getfirstnum()).get(num).setVisible(false);
										light1A.get(hA.get(pint).get(num).getfirstnum()).get(num).setUserData(null);
										  
										light1A.get(hA.get(pint).get(num).getfirstnum()).get(num).setPosition(
												light0A.get(hA.get(pint).get(num).getfirstnum()).get(num).getX()+light0A.get(hA.get(pint).get(num).getfirstnum()).get(num).getWidth()-0.01f, 
												light0A.get(hA.get(pint).get(num).getfirstnum()).get(num).getY());
										  
										light1A.get(hA.get(pint).get(num).getfirstnum()).get(num).setIgnoreUpdate(true);
										
										extensionA.get(hA.get(pint).get(num).getfirstnum()).get(num).setVisible(false);
										extensionA.get(hA.get(pint).get(num).getfirstnum()).get(num).setScaleX(1.0f);
										extensionA.get(hA.get(pint).get(num).getfirstnum()).get(num).setIgnoreUpdate(true);

										
										
									}
									light1A.get(pint).get(num).setIgnoreUpdate(true);
									hA.get(pint).get(num).stopAnimation();
									hA.get(pint).get(num).setVisible(false);
									hA.get(pint).get(num).setCurrentTileIndex(0);
									hA.get(pint).get(num).setIgnoreUpdate(true);

									// The cast again removes the value num, not the entry at that
									// position.
									hitbutton.get(pint).remove((Integer)num);
								}
								 // Heals by goodblood + plus, capped at hpmax. For example, hp 95,
								 // goodblood 3, plus 5 and hpmax 100 give 100.
								 if(PublicData.hp+PublicData.goodblood+PublicData.plus<=PublicData.hpmax){
									 PublicData.hp+=PublicData.goodblood+PublicData.plus;
								 }
								 else{
									 PublicData.hp=PublicData.hpmax;
								 }
								// This is counted last, so the score above already used the count
								// from before this hit.
								PublicData.good++;
								
				
	}
	

}
