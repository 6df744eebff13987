/*
 * Handles stage 4 of PlayUpdate.jindu: it loads one note with 5 as the second argument, then sets
 * jindu to 5 and queues a clear of updateentity2's handlers. Drag takes precedence over hit,
 * because the line test comes before the hit test. Hits and single taps are gated by
 * PlayUpdate.hitsnum, which, while positive, is decremented instead of loading.
 */
package com.TalmeTix.RhythmNicoloid;

import org.anddev.andengine.engine.handler.IUpdateHandler;

class PlayUpdateHandler35 implements IUpdateHandler
{
	private final int pm2;
	private final int pline2;
	private final int phit2;
    
	PlayUpdateHandler35(int m2,int line2,int hit2){
    	pm2 = m2;
    	pline2 = line2;
    	phit2 = hit2;
    }

	@Override
	public void reset()
	{
		
	}

	@Override
	public void onUpdate(float pSecondsElapsed)
	{
		// Acts once at this stage, then advances the stage and clears the entity's handlers
		if(PlayUpdate.jindu==4){
        	// A pm2 of -1 skips every load; 99 maps to -1.
        	if(pm2!=-1){
        		if(pline2==-1&&phit2==0){
        			if(pm2!=99)
        				PlayUpdate.onloadtap(0,5,pm2);
        			else
        				PlayUpdate.onloadtap(0,5,-1);
        		}
        		else if(pline2!=-1){
        			if(pm2!=99)
        				PlayUpdate.loaddragfirst(pline2,5,pm2);
        			else
        				PlayUpdate.loaddragfirst(pline2,5,-1);
        		}
        		else if(phit2!=0){
        			// For example, with phit2 4 and hitsnum 1, the counter drops to 0 and nothing
        			// loads. The next such note with hitsnum 0 then calls loadhit.
        			if(pm2!=99&&phit2>1){
        				if(PlayUpdate.hitsnum<=0){
        					PlayUpdate.loadhit(phit2,5,pm2);
        				}
        				else
        					PlayUpdate.hitsnum--;
        			}
        			else if(pm2!=99&&phit2<=1){
        				if(PlayUpdate.hitsnum<=0){
        					PlayUpdate.onloadtap(0,5,pm2);
        				}
        				else
        					PlayUpdate.hitsnum--;
        			}
        			else{
        				// When pm2 is 99 and phit2 is nonzero, this tap with first argument 1
        				// ignores hitsnum.
        				PlayUpdate.onloadtap(1,5,-1);
        			}
        		}
        		else{
        			if(pm2!=99)
        				PlayUpdate.onloadtap(0,5,pm2);
        			else 
        				PlayUpdate.onloadtap(0,5,-1);
        		}
        	}
        	PlayUpdate.jindu=5;
        	// Deferred through the update thread queue, so the clear happens outside this
        	// handler's own onUpdate.
        	PlayUpdate.Engine.runOnUpdateThread(new PlayUpdateHandler35Clear(this));
		}

	}
}
