// Plain stand-in for AndEngine GLES1's IModifier: only the type under which a modifier is handed
// to its listener; the entity modifiers implement it through IEntityModifier.

package org.anddev.andengine.util.modifier;

public interface IModifier<T> {
}
