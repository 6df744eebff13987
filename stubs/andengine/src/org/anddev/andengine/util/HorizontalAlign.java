// Plain stand-in for AndEngine GLES1's HorizontalAlign: how a text's lines line up; a text's
// size does not depend on it.

package org.anddev.andengine.util;

public enum HorizontalAlign {
	LEFT, CENTER, RIGHT
}
