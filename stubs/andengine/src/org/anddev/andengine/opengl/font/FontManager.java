// Plain stand-in for AndEngine GLES1's FontManager: nothing is uploaded; it only remembers which
// fonts were loaded.

package org.anddev.andengine.opengl.font;

import java.util.HashSet;
import java.util.Set;

public class FontManager {

	private final Set<Font> mFontsLoaded = new HashSet<Font>();

	public synchronized void loadFont(Font pFont) {
		mFontsLoaded.add(pFont);
	}
}
