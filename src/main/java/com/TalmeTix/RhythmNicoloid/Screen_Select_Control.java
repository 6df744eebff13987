/*
 * Declares season, activate and skin transition hooks for the select screen, each with an empty
 * body.
 */
package com.TalmeTix.RhythmNicoloid;

public class Screen_Select_Control extends RNGamePlayActivity{

	protected void SeasonOut(){
	}

	protected void SeasonIn(){
	}

	protected void ActivateIn(){
	}

	protected static void ActivateOut(){
	}
	
	protected void ActivateGoBack(){
	}
	
	protected void SkinIn(){
	}

	protected static void SkinOut(){
	}
}
