// Plain stand-in for AndEngine GLES1's TextureManager: nothing is uploaded; it only remembers
// which atlases are loaded.

package org.anddev.andengine.opengl.texture;

import java.util.HashSet;
import java.util.Set;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureManager {

	private final Set<BitmapTextureAtlas> mTexturesLoaded = new HashSet<BitmapTextureAtlas>();

	public synchronized void loadTexture(BitmapTextureAtlas pTexture) {
		mTexturesLoaded.add(pTexture);
	}

	public synchronized void unloadTexture(BitmapTextureAtlas pTexture) {
		mTexturesLoaded.remove(pTexture);
	}
}
