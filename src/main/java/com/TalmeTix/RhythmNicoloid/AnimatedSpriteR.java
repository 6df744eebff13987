/*
 * An animated sprite that also carries five integer tags and a lock flag for the caller to set and
 * read. Each tag starts at -1 and the lock starts engaged. resetnum puts all six values back to
 * those starting values, so one sprite can be reused.
 */
package com.TalmeTix.RhythmNicoloid;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSpriteR extends AnimatedSprite {

	/**
	 * -1 is the starting value for this and the next four tags, and resetnum puts it back; a
	 * caller can treat -1 as "not yet assigned".
	 */
	private int hitnum = -1;
	private int firstnum = -1;
	private int line = -1;
	private int lastnum = -1;
	private int totalnum = -1;

	/**
	 * Starts locked, so a new sprite stays locked until unlock is called.
	 */
	private boolean lock = true;

	public AnimatedSpriteR(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}

	public void sethitnum(int pint){
		hitnum = pint;	
	}

	public void setfirstnum(int pint){
		firstnum = pint;	
	}

	public void setline(int pint){
		line = pint;		
	}

	public void setlastnum(int pint){
		lastnum = pint;		
	}

	public void settotalnum(int pint){
		totalnum = pint;	
	}

	public int gethitnum(){
		return hitnum;
	}

	public int getfirstnum(){
		return firstnum;
	}

	public int getline(){
		return line;
	}

	public int getlastnum(){
		return lastnum;
	}

	public int gettotalnum(){
		return totalnum;
	}

	public void lock() {
		lock = true;
	}

	public void unlock() {
		lock = false;
	}

	public boolean islock() {
		return lock;
	}	

	/**
	 * Restores the same values the fields get at construction, including re-locking, so a recycled
	 * sprite looks like a fresh one.
	 */
	public void resetnum(){
		lock = true;
		hitnum = -1;
		firstnum = -1;
		line = -1;
		lastnum = -1;
		totalnum = -1;
	}    

}
