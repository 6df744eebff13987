// Plain stand-in for AndEngine GLES1's BitmapTextureAtlas: the texture that regions are cut
// from; nothing is drawn, so it holds no pixels and its size is not checked against them.

package org.anddev.andengine.opengl.texture.atlas.bitmap;

import org.anddev.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas {

	public BitmapTextureAtlas(int pWidth, int pHeight, TextureOptions pTextureOptions) {
	}

	// Nothing is held, so there is nothing to clear.
	public void clearTextureAtlasSources() {
	}
}
