/*
 * Loads one note through PlayUpdate, passing 3 as the second argument, once PlayUpdate.jindu
 * reaches 2, and then sets jindu to 3. The stored values decide the call: a drag when pline4 is
 * not -1, a tap when there is neither line nor hit, and otherwise a hit or tap counted against
 * PlayUpdate.hitsnum. A runnable then clears updateentity4's handlers.
 */
package com.TalmeTix.RhythmNicoloid;

import org.anddev.andengine.engine.handler.IUpdateHandler;

class PlayUpdateHandler31 implements IUpdateHandler
{
	private final int pm4;
	private final int pline4;
	private final int phit4;
    
	PlayUpdateHandler31(int m4,int line4,int hit4){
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
		if(PlayUpdate.jindu==2){
        	// A pm4 of -1 loads nothing; 99 is sent on as -1.
        	if(pm4!=-1){
        		if(pline4==-1&&phit4==0){
        			if(pm4!=99)
        				PlayUpdate.onloadtap(0,3,pm4);
        			else
        				PlayUpdate.onloadtap(0,3,-1);
        		}
        		else if(pline4!=-1){
        			if(pm4!=99)
        				PlayUpdate.loaddragfirst(pline4,3,pm4);
        			else
        				PlayUpdate.loaddragfirst(pline4,3,-1);
        		}
        		else if(phit4!=0){
        			if(pm4!=99&&phit4>1){
        				if(PlayUpdate.hitsnum<=0){
        					PlayUpdate.loadhit(phit4,3,pm4);
        				}
        				else{
        					PlayUpdate.hitsnum--;
        				}
        			}
        			else if(pm4!=99&&phit4<=1){
        				if(PlayUpdate.hitsnum<=0){
        					PlayUpdate.onloadtap(0,3,pm4);
        				}
        				else
        					PlayUpdate.hitsnum--;
        			}
        			else{
        				// Reached only when pm4 is 99, this passes 1 as the first argument and
        				// leaves hitsnum unchanged.
        				PlayUpdate.onloadtap(1,3,-1);
        			}
        		}
        		else{
        			if(pm4!=99)
        				PlayUpdate.onloadtap(0,3,pm4);
        			else
        				PlayUpdate.onloadtap(0,3,-1);
        		}
        	}
        	PlayUpdate.jindu=3;
        	// The clear is deferred to the update thread's queue instead of running inside this
        	// onUpdate call.
        	PlayUpdate.Engine.runOnUpdateThread(new PlayUpdateHandler31Clear(this));
		}
	}

}
