// Plain stand-in for AndEngine GLES1's IEntity: the type the game passes to attachChild and gets
// in modifier listeners. Entity is its only implementation here.

package org.anddev.andengine.entity;

public interface IEntity {
}
