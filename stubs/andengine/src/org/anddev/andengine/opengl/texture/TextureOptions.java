// Plain stand-in for AndEngine GLES1's TextureOptions: named filtering choices; nothing is
// drawn, so they only tell atlases apart for the reader.

package org.anddev.andengine.opengl.texture;

public class TextureOptions {

	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();

	private TextureOptions() {
	}
}
