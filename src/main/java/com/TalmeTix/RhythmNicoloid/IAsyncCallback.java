/*
 * Abstract callback pairing a unit of work with a completion hook.
 */
package com.TalmeTix.RhythmNicoloid;

/**異步載入callback
 */
public abstract class IAsyncCallback {
	public abstract void onComplete();

	public abstract void workToDo();
}
