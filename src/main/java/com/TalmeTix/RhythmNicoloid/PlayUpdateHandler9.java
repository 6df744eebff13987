/*
 * Handles stage 7 of PlayUpdate.jindu. It loads one note with 8 as the second argument, then sets
 * jindu to 8 and queues a clear of updateentity1's handlers. The note kind follows from pline1 and
 * phit1. PlayUpdate.hitsnum can cancel hits and single taps, one per note, while it is positive.
 */
package com.TalmeTix.RhythmNicoloid;

import org.anddev.andengine.engine.handler.IUpdateHandler;

class PlayUpdateHandler9 implements IUpdateHandler
{
	private final int pm1;
	private final int pline1;
	private final int phit1;
    
	PlayUpdateHandler9(int m1,int line1,int hit1){
    	pm1 = m1;
    	pline1 = line1;
    	phit1 = hit1;
    }

	@Override
	public void reset()
	{
		
	}

	@Override
	public void onUpdate(float pSecondsElapsed)
	{
		// Acts once at this stage, then advances the stage and clears the entity's handlers
		if(PlayUpdate.jindu==7){
        	// A pm1 of -1 loads nothing; 99 becomes -1 below.
        	if(pm1!=-1){
        		if(pline1==-1&&phit1==0){
        			if(pm1!=99)
        				PlayUpdate.onloadtap(0,8,pm1);
        			else
        				PlayUpdate.onloadtap(0,8,-1);
        		}
        		else if(pline1!=-1){
        			if(pm1!=99)
        				PlayUpdate.loaddragfirst(pline1,8,pm1);
        			else
        				PlayUpdate.loaddragfirst(pline1,8,-1);
        		}
        		else if(phit1>0){
        			if(pm1!=99&&phit1>1){
        				if(PlayUpdate.hitsnum<=0){
        					PlayUpdate.loadhit(phit1,8,pm1);
        				}
        				else{
        					PlayUpdate.hitsnum--;
        				}
        			}
        			else if(pm1!=99&&phit1<=1){
        				if(PlayUpdate.hitsnum<=0){
        					PlayUpdate.onloadtap(0,8,pm1);
        				}
        				else{
        					PlayUpdate.hitsnum--;
        				}
        			}
        			else{
        				PlayUpdate.onloadtap(1,8,-1);
        			}
        		}
        		else{
        			if(pm1!=99)
        				PlayUpdate.onloadtap(0,8,pm1);
        			else
        				PlayUpdate.onloadtap(0,8,-1);
        		}
        	}
        	PlayUpdate.jindu=8;	
            // Queued so the handlers are cleared outside this onUpdate call.
            PlayUpdate.Engine.runOnUpdateThread(new PlayUpdateHandler9Clear(this));
		}
	}

}
