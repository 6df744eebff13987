package com.TalmeTix.RhythmNicoloid;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.sprite.Sprite;

/**
 * Builds and animates long notes on shared static grids indexed [row][column]. Every row list must
 * hold at least 16 rows, because a note may reach row 15.
 */
public class PlayUpdate extends RNGamePlayActivity {
	static int hitsnum=0;
	protected static ArrayList<ArrayList<AnimatedSpriteR>> tA=new ArrayList<ArrayList<AnimatedSpriteR>>();//线条集合数组
	protected static ArrayList<ArrayList<AnimatedSpriteR>> hA=new ArrayList<ArrayList<AnimatedSpriteR>>();//音符集合数组
	
	protected static ArrayList<ArrayList<Sprite>> light0A=new ArrayList<ArrayList<Sprite>>();
	protected static ArrayList<ArrayList<Sprite>> light1A=new ArrayList<ArrayList<Sprite>>();
	protected static ArrayList<ArrayList<Sprite>> extensionA=new ArrayList<ArrayList<Sprite>>();
	protected static ArrayList<ArrayList<Sprite>> pointupA=new ArrayList<ArrayList<Sprite>>();
	protected static ArrayList<ArrayList<Sprite>> pointdownA=new ArrayList<ArrayList<Sprite>>();
	
	protected static ArrayList<ArrayList<ButtonR>> button=new ArrayList<ArrayList<ButtonR>>();
	protected static ArrayList<ArrayList<Integer>> hitbutton=new ArrayList<ArrayList<Integer>>();

	/**
	 * Lays out one long note of `hits` notes starting at row `pint`, column `num`. It expects
	 * `hits` >= 1 and `pint` < 16; otherwise hitsnum ends up zero or negative and lastRow falls
	 * before the start row.
	 */
	static void loadhit(final int hits ,final int pint , final int num){
		final int pointRow=pint;//指定行为出现音符起始行
		final int column=num;//指定列
		//长音最多延伸到第16行
		if(pointRow+hits<=16){
			hitsnum=hits;
		}else {
			hitsnum=hits-(pointRow+hits-16);
		}
		int buttonRow=pointRow;//当前处理的button行
		
		pointupA.get(pointRow).get(column).setIgnoreUpdate(false);
		pointdownA.get(pointRow).get(column).setIgnoreUpdate(false);
		
		pointupA.get(pointRow).get(column).setPosition(tA.get(pointRow).get(column).getX()+
				tA.get(pointRow).get(column).getWidth()/2-pointupA.get(pointRow).get(column).getWidth()/2,
				tA.get(pointRow).get(column).getY()+tA.get(pointRow).get(column).getHeight()/2-
				pointupA.get(pointRow).get(column).getHeight()/2);
		pointdownA.get(pointRow).get(column).setPosition(tA.get(pointRow).get(column).getX()+
				tA.get(pointRow).get(column).getWidth()/2-pointdownA.get(pointRow).get(column).getWidth()/2,
				tA.get(pointRow).get(column).getY()+tA.get(pointRow).get(column).getHeight()/2-
				pointdownA.get(pointRow).get(column).getHeight()/2-1);
		
		//按长音数量拉伸延长条
		extensionA.get(pointRow).get(column).setIgnoreUpdate(false);
		// The stretch grows with the note length: 16 notes give scale 1, 1 note gives scale 0, and
		// 5 notes give 4/15.
		extensionA.get(pointRow).get(column).setScaleX((hitsnum-1)/(float)(15));
		extensionA.get(pointRow).get(column).setVisible(true);
		
		light0A.get(pointRow).get(column).setIgnoreUpdate(false);
		light0A.get(pointRow).get(column).setPosition(tA.get(pointRow).get(column).getX()+
				tA.get(pointRow).get(column).getWidth()/2-light0A.get(pointRow).get(column).getWidth(),
				tA.get(pointRow).get(column).getY()+tA.get(pointRow).get(column).getHeight()/2-
				light0A.get(pointRow).get(column).getHeight()/2);
		light0A.get(pointRow).get(column).setVisible(true);
		
		light1A.get(pointRow).get(column).setIgnoreUpdate(false);
		// light1 starts where light0 ends, pulled back by 0.01 so no gap shows, and shifted by the
		// stretched width of the extension.
		light1A.get(pointRow).get(column).setPosition(light0A.get(pointRow).get(column).getX()+
				light0A.get(pointRow).get(column).getWidth()-0.01f+
				extensionA.get(pointRow).get(column).getWidth()*((hitsnum-1)/(float)(15)),
				light0A.get(pointRow).get(column).getY());
		light1A.get(pointRow).get(column).setVisible(true);
		
		// buttonRow advances one row per note, so rows pointRow..pointRow+hitsnum-1 are filled.
		for (int i = 0; i < hitsnum; i++) {
			button.get(buttonRow) .get(column).resetlucation();
			button.get(buttonRow).get(column).setUserData("hit");
							
			if(!PublicData.autoplay){
				// Rows can be reused by later notes, so the contains check keeps the same button
				// from being registered as a touch area twice.
				if(!scene.getTouchAreas().contains(button.get(buttonRow).get(column))){
					scene.registerTouchArea(button.get(buttonRow).get(column));
				}
			}
			
			hA.get(buttonRow).get(column).setIgnoreUpdate(false);
			hA.get(buttonRow).get(column).resetnum();
			hA.get(buttonRow).get(column).unlock();
			hA.get(buttonRow).get(column).setColor(1, 1, 1, 1);
			hA.get(buttonRow).get(column).animate(50);
			hA.get(buttonRow).get(column).sethitnum(hitsnum);
			hA.get(buttonRow).get(column).settotalnum(hitsnum);
			hA.get(buttonRow).get(column).setfirstnum(pointRow);
			hA.get(buttonRow).get(column).setline(pointRow);
			// Only the final note records where the long note ends.
			if(i>=hitsnum-1)
				hA.get(buttonRow).get(column).setlastnum(buttonRow);
			// Only the head note starts at full colour; the rest stay dimmed until they become
			// next in line.
			if(i!=0){
				hA.get(buttonRow).get(column).setColor(0.5f, 0.5f, 0.5f,0.5f);
			}
			hA.get(buttonRow).get(column).setVisible(true);
				
			hitbutton.get(buttonRow).add(column);
			buttonRow++;
		}
		// With no notes in the loop, this would be pointRow-1.
		final int lastRow=buttonRow-1;//长音的最后一行
		light0A.get(pointRow).get(column).registerUpdateHandler(new IUpdateHandler() {
			final int pointRow=pint;
			final int column=num;
			int nextp=pint;
			// This copies the static hitsnum when the handler is created, so later loadhit calls
			// and the decrement at the end do not affect this handler's count.
			int hitnum=hitsnum;
			float location=0;

			@Override
			public void onUpdate(float pSecondsElapsed) {
				// The pointers follow whichever light centre lies between the first note's left
				// edge and the last note's right edge, checking light0 before light1.
				if(light0.isVisible()&&
						light0.getX()+light0.getWidth()/2>=hA.get(pointRow).get(column).getX()&&
						light0.getX()+light0.getWidth()/2<=
						hA.get(lastRow).get(column).getX()+hA.get(lastRow).get(column).getWidth()){
					
					pointupA.get(pointRow).get(column).setIgnoreUpdate(false);
					pointupA.get(pointRow).get(column).setVisible(true);
					pointdownA.get(pointRow).get(column).setIgnoreUpdate(false);
					pointdownA.get(pointRow).get(column).setVisible(true);
					if(light0.getX()+light0.getWidth()/2<=
							hA.get(pointRow).get(column).getX()+hA.get(pointRow).get(column).getWidth()/2){
						
						location=light0A.get(pointRow).get(column).getX()+
								light0A.get(pointRow).get(column).getWidth()-
								(pointupA.get(pointRow).get(column).getX()+pointupA.get(pointRow).get(column).getWidth()/2);
						
						// The vertical offset grows with the distance from the edge. A location of
						// 39 moves each pointer 20 away from the fixed 19 inset, and a location of
						// 19.5 moves it 10.
						pointupA.get(pointRow).get(column).setPosition(light0.getX()+light0.getWidth()/2-
								pointupA.get(pointRow).get(column).getWidth()/2,
								light0A.get(pointRow).get(column).getY()+19-
								pointdownA.get(pointRow).get(column).getHeight()/2+
								20*(Math.abs(location)/39));

						pointdownA.get(pointRow).get(column).setPosition(light0.getX()+light0.getWidth()/2-
								pointdownA.get(pointRow).get(column).getWidth()/2,
							light0A.get(pointRow).get(column).getY()-19+light0A.get(pointRow).get(column).getHeight()-
								pointdownA.get(pointRow).get(column).getHeight()/2-
								20*(Math.abs(location)/39));
						
						
					}else if(light0.getX()+light0.getWidth()/2>=
							hA.get(lastRow).get(column).getX()+hA.get(lastRow).get(column).getWidth()/2){
						
						location=light1A.get(pointRow).get(column).getX()-
								(pointupA.get(pointRow).get(column).getX()+pointupA.get(pointRow).get(column).getWidth()/2);
						
						pointupA.get(pointRow).get(column).setPosition(light0.getX()+light0.getWidth()/2-
								pointupA.get(pointRow).get(column).getWidth()/2,
								light0A.get(pointRow).get(column).getY()+19-
								pointdownA.get(pointRow).get(column).getHeight()/2+
								20*(Math.abs(location)/39));

						pointdownA.get(pointRow).get(column).setPosition(light0.getX()+light0.getWidth()/2-
								pointdownA.get(pointRow).get(column).getWidth()/2,
								light0A.get(pointRow).get(column).getY()-19+light0A.get(pointRow).get(column).getHeight()-
								pointdownA.get(pointRow).get(column).getHeight()/2-
								20*(Math.abs(location)/39));
				
					}else {
						pointupA.get(pointRow).get(column).setPosition(light0.getX()+light0.getWidth()/2-
								pointupA.get(pointRow).get(column).getHeight()/2,
								light0A.get(pointRow).get(column).getY()+19-pointupA.get(pointRow).get(column).getHeight()/2);
						
						pointdownA.get(pointRow).get(column).setPosition(
								light0.getX()+light0.getWidth()/2-pointdownA.get(pointRow).get(column).getHeight()/2,
								light0A.get(pointRow).get(column).getY()+light0A.get(pointRow).get(column).getHeight()-
								19-pointupA.get(pointRow).get(column).getHeight()/2);
						
					}
				}else if (light1.isVisible()&&
						light1.getX()+light1.getWidth()/2>=hA.get(pointRow).get(column).getX()&&
						light1.getX()+light1.getWidth()/2<=
						hA.get(lastRow).get(column).getX()+hA.get(lastRow).get(column).getWidth()) {
					
					pointupA.get(pointRow).get(column).setIgnoreUpdate(false);
					pointupA.get(pointRow).get(column).setVisible(true);
					pointdownA.get(pointRow).get(column).setIgnoreUpdate(false);
					pointdownA.get(pointRow).get(column).setVisible(true);
					if(light1.getX()+light1.getWidth()/2<=
							hA.get(pointRow).get(column).getX()+hA.get(pointRow).get(column).getWidth()/2){
						
						location=hA.get(pointRow).get(column).getX()+hA.get(pointRow).get(column).getWidth()/2-
								(pointupA.get(pointRow).get(column).getX()+pointupA.get(pointRow).get(column).getWidth()/2);
						
						pointupA.get(pointRow).get(column).setPosition(light1.getX()+light1.getWidth()/2-
								pointupA.get(pointRow).get(column).getWidth()/2,
								light0A.get(pointRow).get(column).getY()+19-
								pointdownA.get(pointRow).get(column).getHeight()/2+
								20*(Math.abs(location)/39));

						pointdownA.get(pointRow).get(column).setPosition(light1.getX()+light1.getWidth()/2-
								pointdownA.get(pointRow).get(column).getWidth()/2,
							light0A.get(pointRow).get(column).getY()-19+light0A.get(pointRow).get(column).getHeight()-
								pointdownA.get(pointRow).get(column).getHeight()/2-
								20*(Math.abs(location)/39));
						
						
					}else if(light1.getX()+light1.getWidth()/2>=
							hA.get(lastRow).get(column).getX()+hA.get(lastRow).get(column).getWidth()/2){
						
						location=light1A.get(pointRow).get(column).getX()-
								(pointupA.get(pointRow).get(column).getX()+pointupA.get(pointRow).get(column).getWidth()/2);
						
						pointupA.get(pointRow).get(column).setPosition(light1.getX()+light1.getWidth()/2-
								pointupA.get(pointRow).get(column).getWidth()/2,
								light0A.get(pointRow).get(column).getY()+19-
								pointdownA.get(pointRow).get(column).getHeight()/2+
								20*(Math.abs(location)/39));

						pointdownA.get(pointRow).get(column).setPosition(light1.getX()+light1.getWidth()/2-
								pointdownA.get(pointRow).get(column).getWidth()/2,
								light0A.get(pointRow).get(column).getY()-19+light0A.get(pointRow).get(column).getHeight()-
								pointdownA.get(pointRow).get(column).getHeight()/2-
								20*(Math.abs(location)/39));
				
					}else {
						pointupA.get(pointRow).get(column).setPosition(light1.getX()+light1.getWidth()/2-
								pointupA.get(pointRow).get(column).getHeight()/2,
								light0A.get(pointRow).get(column).getY()+19-pointupA.get(pointRow).get(column).getHeight()/2);
						
						pointdownA.get(pointRow).get(column).setPosition(
								light1.getX()+light1.getWidth()/2-pointdownA.get(pointRow).get(column).getHeight()/2,
								light0A.get(pointRow).get(column).getY()+light0A.get(pointRow).get(column).getHeight()-
								19-pointupA.get(pointRow).get(column).getHeight()/2);
						
					}
				}else {
					// When neither light is over the note, the pointers are hidden, parked 39 off
					// the line's centre, and frozen until a light comes back.
					pointupA.get(pointRow).get(column).setVisible(false);
					pointdownA.get(pointRow).get(column).setVisible(false);
					pointupA.get(pointRow).get(column).setPosition(tA.get(pointRow).get(column).getX()+
							tA.get(pointRow).get(column).getWidth()/2-pointupA.get(pointRow).get(column).getWidth()/2-39,
							light0A.get(pointRow).get(column).getY()-pointupA.get(pointRow).get(column).getHeight()/2+39);
					pointdownA.get(pointRow).get(column).setPosition(tA.get(pointRow).get(column).getX()+
							tA.get(pointRow).get(column).getWidth()/2-pointdownA.get(pointRow).get(column).getWidth()/2-39,
							light0A.get(pointRow).get(column).getY()+light0A.get(pointRow).get(column).getHeight()-
							pointdownA.get(pointRow).get(column).getHeight()/2-39);
					
					pointupA.get(pointRow).get(column).setIgnoreUpdate(true);
					pointdownA.get(pointRow).get(column).setIgnoreUpdate(true);
				}
				
				if(PublicData.autoplay){
					// Autoplay only acts when a light centre is within ±10 of the next note's
					// centre. Both inner branches are empty on purpose, so that only the final
					// else returns.
					if(light0.getX()+light0.getWidth()/2>=hA.get(nextp).get(column).getX()+
							hA.get(nextp).get(column).getWidth()/2-10&&
							light0.getX()+light0.getWidth()/2<=hA.get(nextp).get(column).getX()
							+hA.get(nextp).get(column).getWidth()/2+10){
					}else if(light1.getX()+light1.getWidth()/2>=hA.get(nextp).get(column).getX()+
							hA.get(nextp).get(column).getWidth()/2-10&&
							light1.getX()+light1.getWidth()/2<=hA.get(nextp).get(column).getX()
							+hA.get(nextp).get(column).getWidth()/2+10){
					}else {
						return;
					}
					
					// The guard stops a late frame from hitting beyond the last note.
					if(hitnum>0){
						hitnum--;
					}else {
						return;
					}
					hA.get(nextp).get(column).lock();
					perfect(2, nextp, column);
					nextp++;
					if (hitnum!=0) {//更新剩余音符的击打数并点亮下一个音符
						// nextp+hitnum-1 equals lastRow, so this covers exactly the notes still
						// left.
						for (int i = 0; i < hitnum; i++) {
							hA.get(nextp+i).get(column).sethitnum(hitnum);
						}
						hA.get(nextp).get(column).setColor(1, 1, 1, 1);
					}else if (hitnum==0) {//全部击打完毕，重置音符并隐藏线条
						// Both values are read from the head note, which holds the totals set by
						// the loop above.
						int number=hA.get(pointRow).get(column).gettotalnum();
						int line=hA.get(pointRow).get(column).getfirstnum();
						for (int i = 0; i < number; i++) {
							hA.get(line+i).get(column).lock();
							hA.get(line+i).get(column).resetnum();
							hA.get(line+i).get(column).setIgnoreUpdate(true);
							button.get(line+i).get(column).setUserData(null);
							if(scene.getTouchAreas().contains(button.get(line+i).get(column))){
								scene.unregisterTouchArea(button.get(line+i).get(column));
							}
						}	
						//隐藏线条
						PlayUpdate.light0A.get(pint).get(num).clearUpdateHandlers();
						light0A.get(pointRow).get(column).setVisible(false);
						light0A.get(pointRow).get(column).setUserData(null);
						light0A.get(pointRow).get(column).setIgnoreUpdate(true);
						
						light1A.get(pointRow).get(column).setVisible(false);
						light1A.get(pointRow).get(column).setUserData(null);
						light1A.get(pointRow).get(column).setIgnoreUpdate(true);
						
						extensionA.get(pointRow).get(column).setVisible(false);
						extensionA.get(pointRow).get(column).setScaleX(1);
						extensionA.get(pointRow).get(column).setIgnoreUpdate(true);
						
						pointupA.get(pointRow).get(column).setVisible(false);
						// The pointers get their starting rotations back so the sprites can be
						// reused by the next long note.
						pointupA.get(pointRow).get(column).setRotation(-55);
						pointupA.get(pointRow).get(column).setIgnoreUpdate(true);
						
						pointdownA.get(pointRow).get(column).setVisible(false);
						pointdownA.get(pointRow).get(column).setRotation(55);
						pointdownA.get(pointRow).get(column).setIgnoreUpdate(true);
					}
				}
			}

			@Override
			public void reset() {
			}
		});
		// The handler has already copied hitsnum, so this only changes the static value.
		hitsnum--;
	}
}
