/*
 * Draws a row of password slots over an EditText: one underline segment per slot along the bottom
 * edge and each typed character centred in its slot. onTextChanged caches the text and its length
 * and invalidates, and onDraw paints from that cache. onDraw never calls super, so the EditText's
 * own text and cursor are not painted. The setters update the matching paint and redraw.
 */
package com.galnera.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

import com.galnera.R;
import com.galnera.utils.ColorUtils;

/**
 * 密码输入框
 */
public class PasswordInputView extends AppCompatEditText {

	private int   borderColor    = Color.LTGRAY;
	private float borderWidth    = 5;
	private int   passwordLength = 6;
	private int   passwordColor  = Color.LTGRAY;
	private float textSize       = 44;
	private Paint textPaint;
	private Paint borderPaint;
	private String text;
	private int textLength;

	public PasswordInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		DisplayMetrics metrics;
		metrics = this.getResources().getDisplayMetrics();

		// borderWidth and textSize start as sp values and become px here, truncated to whole
		// pixels: 44 sp at a scaled density of 2 gives 88. The attributes read next may replace
		// them.
		this.borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this.borderWidth, metrics);
		this.textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this.textSize, metrics);

		// Each read falls back to the value computed above when the attribute is absent.
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PasswordInputView, 0, 0);
		this.borderColor = a.getColor(
				0,
				this.borderColor);
		this.borderWidth = a.getDimension(
				1,
				this.borderWidth);
		this.passwordLength = a.getInt(
				3,
				this.passwordLength);
		this.passwordColor = a.getColor(
				2,
				this.passwordColor);
		this.textSize = a.getDimension(
				4,
				this.textSize);
		a.recycle();
	
		// drawLine takes its thickness from the stroke width whatever the style.
		this.borderPaint.setStrokeWidth(this.borderWidth);
		this.borderPaint.setColor(ColorUtils.getColor(getContext(), R.color.pro_standard_gray_ffffff_dark));
		this.borderPaint.setStyle(Paint.Style.FILL);
		
		this.textPaint.setStyle(Paint.Style.FILL);
		this.textPaint.setColor(ColorUtils.getColor(getContext(), R.color.pro_standard_gray_e2e2e2_dark));
		this.textPaint.setTextSize(this.textSize);
		this.textPaint.setAntiAlias(true);
		this.textPaint.setTextAlign(Paint.Align.CENTER);
	}

	public int getBorderColor() {
		return borderColor;
	}

	public float getBorderWidth() {
		return borderWidth;
	}

	public int getPasswordColor() {
		return passwordColor;
	}

	public int getPasswordLength() {
		return passwordLength;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int viewWidth  = this.getWidth();
		int viewHeight = this.getHeight();

		for (int idx = 0; idx < this.passwordLength; idx++) {
			// Slot width is integer-divided first: a 600 px view with 6 slots gives 100 px slots,
			// and segment 1 runs from 120 to 180, 20 px in from each slot edge. The line sits on y
			// = height, so half its thickness falls below the view.
			float startX = viewWidth / this.passwordLength * idx + 20;
			float stopX  = viewWidth / this.passwordLength * (idx + 1) - 20;
			
			canvas.drawLine(
				startX, viewHeight,
				stopX,  viewHeight,
				this.borderPaint
			);
		}
		
		// Half a slot, also integer-divided: 50 for 100 px slots. Since the paint centres text,
		// character 2 is centred at 600 * 2 / 6 + 50 = 250.
		float textDx  = viewWidth / this.passwordLength / 2;
		char[] chars  = this.text.toCharArray();
		
		for (int idx = 0; idx < this.textLength; idx++) {
			float textDx0 = viewWidth * idx / this.passwordLength;
			
			// The baseline is three quarters down the view in whole px: height 120 gives 90.
			canvas.drawText(
					String.valueOf(chars[idx]),
					textDx0 + textDx,
					viewHeight - viewHeight / 4,
					this.textPaint
			);
		}
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// Cached for onDraw, which walks textLength characters.
		this.text = text.toString();
		this.textLength = text.toString().length();
		this.invalidate();
	}

	public void setBorderColor(int borderColor) {
		this.borderColor = borderColor;
		this.borderPaint.setColor(borderColor);
		this.invalidate();
	}

	public void setBorderWidth(float borderWidth) {
		this.borderWidth = borderWidth;
		this.borderPaint.setStrokeWidth(borderWidth);
		this.invalidate();
	}

	public void setPasswordColor(int passwordColor) {
		this.passwordColor = passwordColor;
		this.textPaint.setColor(passwordColor);
		this.invalidate();
	}

	/**
	 * Changes only how many slots are drawn; the number of characters accepted is not limited
	 * here.
	 */
	public void setPasswordLength(int passwordLength) {
		this.passwordLength = passwordLength;
		this.invalidate();
	}
}
