/*
 * Loads one note through PlayUpdate, passing 2 as the second argument, on the first frame where
 * the shared stage PlayUpdate.jindu is 1. It then sets jindu to 2 so later frames skip the body,
 * and queues a task built from this handler on the update thread. The three constructor values
 * pick the loader: no line and no hit means a tap, a line means a drag, and otherwise a hit or tap
 * gated by PlayUpdate.hitsnum.
 */
package com.TalmeTix.RhythmNicoloid;

import org.anddev.andengine.engine.handler.IUpdateHandler;

class PlayUpdateHandler29 implements IUpdateHandler
{
	private final int pm3;
	private final int pline3;
	private final int phit3;
    
	PlayUpdateHandler29(int m3,int line3,int hit3){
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
		if(PlayUpdate.jindu==1){
        	// A pm3 of -1 loads nothing but still advances the stage, and 99 is forwarded as -1.
        	if(pm3!=-1){
        		if(pline3==-1&&phit3==0){
        			if(pm3!=99)
        				PlayUpdate.onloadtap(0,2,pm3);
        			else
        				PlayUpdate.onloadtap(0,2,-1);
        		}
        		else if(pline3!=-1){
        			if(pm3!=99)
        				PlayUpdate.loaddragfirst(pline3,2,pm3);
        			else
        				PlayUpdate.loaddragfirst(pline3,2,-1);
        		}
        		else if(phit3!=0){
        			// A positive hitsnum skips this note and lowers the counter by one. For
        			// example, hitsnum 2 becomes 1 and nothing loads, while hitsnum 0 with phit3 3
        			// calls loadhit(3,2,pm3).
        			if(pm3!=99&&phit3>1){
        				if(PlayUpdate.hitsnum<=0){
        					PlayUpdate.loadhit(phit3,2,pm3);
        				}
        				else{
        					PlayUpdate.hitsnum--;
        				}
        			}
        			else if(pm3!=99&&phit3<=1){
        				if(PlayUpdate.hitsnum<=0){
        					PlayUpdate.onloadtap(0,2,pm3);
        				}
        				else{
        					PlayUpdate.hitsnum--;
        				}
        			}
        			else{
        				PlayUpdate.onloadtap(1,2,-1);
        			}
        		}
        		else{
        			if(pm3!=99)
        				PlayUpdate.onloadtap(0,2,pm3);
        			else
        				PlayUpdate.onloadtap(0,2,-1);
        		}
        	}      	
        	PlayUpdate.jindu=2;
        	PlayUpdate.Engine.runOnUpdateThread(new PlayUpdateHandler29Task(this));
        }
	}
}
