// Plain stand-in for AndEngine GLES1's IEntityModifier: something that changes an entity over
// time; its entity calls onUpdate once per tick until it is finished.

package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;

public interface IEntityModifier extends IModifier<IEntity> {

	// Advances by up to pSecondsElapsed and returns the seconds actually used (less than given
	// only when the modifier finishes during this call).
	float onUpdate(float pSecondsElapsed, Entity pEntity);

	boolean isFinished();

	// Starts over: the next onUpdate behaves like the first one.
	void reset();

	// An independent modifier with the same timeline and fresh elapsed state.
	IEntityModifier deepCopy();

	interface IEntityModifierListener {

		void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem);

		void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem);
	}
}
