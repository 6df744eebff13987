// Plain stand-in for AndEngine GLES1's FileBitmapTextureAtlasSource: an image file whose pixel
// size is read (bounds only) when it is created; a file that cannot be decoded is an error.

package org.anddev.andengine.opengl.texture.atlas.bitmap.source;

import java.io.File;

import android.graphics.BitmapFactory;

public class FileBitmapTextureAtlasSource {

	private final int mWidth;
	private final int mHeight;

	public FileBitmapTextureAtlasSource(File pFile) {
		if (!pFile.isFile()) {
			throw new IllegalArgumentException("No such image file: " + pFile.getPath());
		}
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pFile.getPath(), options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IllegalArgumentException("Cannot decode image file: " + pFile.getPath());
		}
		mWidth = options.outWidth;
		mHeight = options.outHeight;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}
}
