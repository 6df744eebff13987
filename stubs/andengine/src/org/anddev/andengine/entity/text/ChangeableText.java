// Plain stand-in for AndEngine GLES1's ChangeableText: a shape the size of its text as the font
// measures it; setText resizes it at once and cuts the text to the maximum length.

package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

public class ChangeableText extends RectangularShape {

	private final Font mFont;
	private final int mMaximumLength;
	private String mText;

	// The alignment only places lines within the text, so it does not change the size here.
	public ChangeableText(float pX, float pY, Font pFont, String pText, HorizontalAlign pHorizontalAlign,
			int pMaximumLength) {
		super(pX, pY, 0, 0);
		mFont = pFont;
		mMaximumLength = pMaximumLength;
		setText(pText);
		setScaleCenter(getWidth() / 2, getHeight() / 2);
		setRotationCenter(getWidth() / 2, getHeight() / 2);
	}

	// Width of the widest line, one line height per line. The scale and rotation centres are not
	// moved; callers set them again when they need to.
	public void setText(String pText) {
		final String text = pText.length() > mMaximumLength ? pText.substring(0, mMaximumLength) : pText;
		mText = text;
		final String[] lines = text.split("\n", -1);
		float width = 0;
		for (String line : lines) {
			width = Math.max(width, mFont.getStringWidth(line));
		}
		setSize(width, lines.length * mFont.getLineHeight());
	}

	public String getText() {
		return mText;
	}
}
