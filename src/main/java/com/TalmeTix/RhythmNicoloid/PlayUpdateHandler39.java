/*
 * Handles stage 6 of PlayUpdate.jindu. It loads one note with 7 as the second argument, sets jindu
 * to 7, and queues a clear of updateentity4's handlers. Taps, drags and hits are chosen from the
 * three constructor values. Hits and single taps are skipped while PlayUpdate.hitsnum stays above
 * zero, with one count consumed per skip.
 */
package com.TalmeTix.RhythmNicoloid;

import org.anddev.andengine.engine.handler.IUpdateHandler;

class PlayUpdateHandler39 implements IUpdateHandler
{
	private final int pm4;
	private final int pline4;
	private final int phit4;
    
	PlayUpdateHandler39(int m4,int line4,int hit4){
    	pm4 = m4;
    	pline4 = line4;
    	phit4 = hit4;
    }

	@Override
	public void reset()
	{
		
	}

	@Override
	public void onUpdate(float pSecondsElapsed)
	{
		// Acts once at this stage, then advances the stage and clears the entity's handlers
		if(PlayUpdate.jindu==6){
        	// A pm4 of -1 loads nothing; 99 is forwarded as -1.
        	if(pm4!=-1){
        		if(pline4==-1&&phit4==0){
        			if(pm4!=99)
        				PlayUpdate.onloadtap(0,7,pm4);
        			else
        				PlayUpdate.onloadtap(0,7,-1);
        		}
        		else if(pline4!=-1){
        			if(pm4!=99)
        				PlayUpdate.loaddragfirst(pline4,7,pm4);
        			else
        				PlayUpdate.loaddragfirst(pline4,7,-1);
        		}
        		else if(phit4!=0){
        			// With phit4 3 and hitsnum 0, this calls loadhit(3,7,pm4); with hitsnum 1, it
        			// sets hitsnum to 0 instead.
        			if(pm4!=99&&phit4>1){
        				if(PlayUpdate.hitsnum<=0){
        					PlayUpdate.loadhit(phit4,7,pm4);
        				}
        				else{
        					PlayUpdate.hitsnum--;
        				}
        			}
        			else if(pm4!=99&&phit4<=1){
        				if(PlayUpdate.hitsnum<=0){
        					PlayUpdate.onloadtap(0,7,pm4);
        				}
        				else{
        					PlayUpdate.hitsnum--;
        				}
        			}
        			else{
        				// Only pm4 99 reaches this branch, which loads a tap with first argument 1
        				// and does not touch hitsnum.
        				PlayUpdate.onloadtap(1,7,-1);
        			}
        		}
        		else{
        			if(pm4!=99)
        				PlayUpdate.onloadtap(0,7,pm4);
        			else
        				PlayUpdate.onloadtap(0,7,-1);
        		}
        	}
        	PlayUpdate.jindu=7;
        	// The clear is queued instead of run inline, so it happens after this onUpdate call.
        	PlayUpdate.Engine.runOnUpdateThread(new PlayUpdateHandler39Clear(this));
		}

	}
}
