/*
 * Runs once PlayUpdate.jindu equals 3: it loads one note with 4 as the second argument and moves
 * jindu to 4. The note type comes from the constructor values. A set pline1 gives a drag, no line
 * and a zero phit1 give a tap, and a nonzero phit1 gives a hit or tap that PlayUpdate.hitsnum may
 * cancel. Afterwards a runnable clears updateentity1's handlers.
 */
package com.TalmeTix.RhythmNicoloid;

import org.anddev.andengine.engine.handler.IUpdateHandler;

class PlayUpdateHandler33 implements IUpdateHandler
{
	private final int pm1;
	private final int pline1;
	private final int phit1;
    
	PlayUpdateHandler33(int m1,int line1,int hit1){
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
		if(PlayUpdate.jindu==3){
        	// The check passes for any pm1 except -1, and a pm1 of 99 becomes -1 in every call
        	// below.
        	if(pm1!=-1){
        		if(pline1==-1&&phit1==0){
        			if(pm1!=99)
        				PlayUpdate.onloadtap(0,4,pm1);
        			else
        				PlayUpdate.onloadtap(0,4,-1);
        		}
        		else if(pline1!=-1){
        			if(pm1!=99)
        				PlayUpdate.loaddragfirst(pline1,4,pm1);
        			else
        				PlayUpdate.loaddragfirst(pline1,4,-1);
        		}
        		else if(phit1!=0){
        			if(pm1!=99&&phit1>1){
        				// With phit1 above 1, a zero or negative hitsnum loads a hit, e.g.
        				// loadhit(5,4,pm1) for phit1 5. Otherwise one pending count is used up
        				// instead.
        				if(PlayUpdate.hitsnum<=0){	
        					PlayUpdate.loadhit(phit1,4,pm1);
        				}
        				else{
        					PlayUpdate.hitsnum--;
        				}
        			}
        			else if(pm1!=99&&phit1<=1){
        				if(PlayUpdate.hitsnum<=0){
        					PlayUpdate.onloadtap(0,4,pm1);
        				}
        				else{
        					PlayUpdate.hitsnum--;
        				}
        			}
        			else{
        				PlayUpdate.onloadtap(1,4,-1);
        			}
        		}
        		else{
        			if(pm1!=99)
        				PlayUpdate.onloadtap(0,4,pm1);
        			else
        				PlayUpdate.onloadtap(0,4,-1);
        		}
        	}
        	
        	PlayUpdate.jindu=4;	
            // The queued runnable clears the handlers after this onUpdate call rather than during
            // it.
            PlayUpdate.Engine.runOnUpdateThread(new PlayUpdateHandler33Clear(this));
		}
	}

}
