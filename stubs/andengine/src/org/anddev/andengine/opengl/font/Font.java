// Plain stand-in for AndEngine GLES1's Font: measures text with a Paint set to the typeface and
// size; where the host does not really measure (a test host), 0.6 x size per character instead.

package org.anddev.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class Font {

	private final float mSize;
	private final Paint mPaint = new Paint();
	// A real Paint measures "M" at a good part of the text size; a test host may give 0, or 1 per
	// character whatever the size.
	private final boolean mPaintMeasures;

	public Font(BitmapTextureAtlas pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor) {
		mSize = pSize;
		mPaint.setTypeface(pTypeface);
		mPaint.setTextSize(pSize);
		mPaint.setAntiAlias(pAntiAlias);
		mPaint.setColor(pColor);
		mPaintMeasures = mPaint.measureText("M") >= 0.2f * pSize;
	}

	public synchronized float getStringWidth(String pText) {
		if (pText.isEmpty()) {
			return 0;
		}
		return mPaintMeasures ? mPaint.measureText(pText) : 0.6f * mSize * pText.length();
	}

	public synchronized float getLineHeight() {
		if (!mPaintMeasures) {
			return mSize;
		}
		final Paint.FontMetrics metrics = mPaint.getFontMetrics();
		return metrics.descent - metrics.ascent;
	}
}
