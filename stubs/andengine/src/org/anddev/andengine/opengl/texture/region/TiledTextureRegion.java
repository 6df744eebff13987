// Plain stand-in for AndEngine GLES1's TiledTextureRegion: an image cut into columns x rows
// equal tiles, with its own current tile (which an AnimatedSprite shows).

package org.anddev.andengine.opengl.texture.region;

public class TiledTextureRegion {

	private final int mWidth;
	private final int mHeight;
	private final int mTileColumns;
	private final int mTileRows;
	// Written from background threads too (ReverseAnimationRunnable), so kept volatile.
	private volatile int mCurrentTileIndex;

	public TiledTextureRegion(int pWidth, int pHeight, int pTileColumns, int pTileRows) {
		if (pTileColumns <= 0 || pTileRows <= 0) {
			throw new IllegalArgumentException("A tiled region needs at least one column and one row.");
		}
		mWidth = pWidth;
		mHeight = pHeight;
		mTileColumns = pTileColumns;
		mTileRows = pTileRows;
	}

	// The whole image's size; one tile is getTileWidth() x getTileHeight().
	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	public int getTileWidth() {
		return mWidth / mTileColumns;
	}

	public int getTileHeight() {
		return mHeight / mTileRows;
	}

	public int getTileCount() {
		return mTileColumns * mTileRows;
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	public void setCurrentTileIndex(int pTileIndex) {
		mCurrentTileIndex = pTileIndex;
	}

	// Same size and tiling, with a current tile of its own (starting where this one is).
	public TiledTextureRegion deepCopy() {
		final TiledTextureRegion copy = new TiledTextureRegion(mWidth, mHeight, mTileColumns, mTileRows);
		copy.mCurrentTileIndex = mCurrentTileIndex;
		return copy;
	}
}
