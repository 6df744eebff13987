/*
 * Acts when PlayUpdate.jindu is 5. It loads one note through PlayUpdate with 6 as the second
 * argument, then moves jindu to 6 and queues a clear of updateentity3's handlers. The constructor
 * values select a tap, a drag or a hit. A positive PlayUpdate.hitsnum is spent, one per note, in
 * place of loading a hit or single tap.
 */
package com.TalmeTix.RhythmNicoloid;

import org.anddev.andengine.engine.handler.IUpdateHandler;

class PlayUpdateHandler37 implements IUpdateHandler
{
	private final int pm3;
	private final int pline3;
	private final int phit3;
    
	PlayUpdateHandler37(int m3,int line3,int hit3){
    	pm3 = m3;
    	pline3 = line3;
    	phit3 = hit3;
    }

	@Override
	public void reset()
	{
		
	}

	@Override
	public void onUpdate(float pSecondsElapsed)
	{
		// Acts once at this stage, then advances the stage and clears the entity's handlers
		if(PlayUpdate.jindu==5){
        	// A pm3 of -1 means no note, but the stage still advances; 99 is sent as -1.
        	if(pm3!=-1){
        		if(pline3==-1&&phit3==0){
        			if(pm3!=99)
        				PlayUpdate.onloadtap(0,6,pm3);
        			else
        				PlayUpdate.onloadtap(0,6,-1);
        		}
        		else if(pline3!=-1){
        			// A drag passes pline3 as the first argument. For example, pline3 2 with pm3 7
        			// calls loaddragfirst(2,6,7).
        			if(pm3!=99)
        				PlayUpdate.loaddragfirst(pline3,6,pm3);
        			else
        				PlayUpdate.loaddragfirst(pline3,6,-1);
        		}
        		else if(phit3!=0){
        			if(pm3!=99&&phit3>1){
        				if(PlayUpdate.hitsnum<=0){
        					PlayUpdate.loadhit(phit3,6,pm3);
        				}
        				else{
        					PlayUpdate.hitsnum--;
        				}
        			}
        			else if(pm3!=99&&phit3<=1){
        				if(PlayUpdate.hitsnum<=0){
        					PlayUpdate.onloadtap(0,6,pm3);
        				}
        				else{
        					PlayUpdate.hitsnum--;
        				}
        			}
        			else{
        				PlayUpdate.onloadtap(1,6,-1);
        			}
        		}
        		else{
        			if(pm3!=99)
        				PlayUpdate.onloadtap(0,6,pm3);
        			else
        				PlayUpdate.onloadtap(0,6,-1);
        		}
        	}
        	PlayUpdate.jindu=6;
        	// Queued so the clear runs outside this onUpdate call.
        	PlayUpdate.Engine.runOnUpdateThread(new PlayUpdateHandler37Clear(this));
		}

	}
}
