/*
 * A square view for picking a color in HSV. It has a hue and saturation disc in the middle, a half
 * ring on the left filled with the current color, and a half ring on the right shaded from black
 * to that color, where an arrow and a triangle mark the value. onSizeChanged works out every
 * radius from the width, draws the disc into a bitmap once and builds the ring paths, and onDraw
 * relies on all of that. Touches, setColor and instance-state restore all write into the one hsv
 * array that onDraw and getColor read.
 */
package com.valrevan.photo.collage.creator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPicker extends View {
	// Fields -----------------------------------------------------------------
	// Settings Options
	private final int shadowOffset = 5, clickRadius = 10, arrowSize = 4, strokeCount = 2;
	/**
	 * Set in onSizeChanged as percentages of the width: gap 5%, border 2%, ring 4%, inner margin
	 * 10%.
	 */
	private int gapSize, borderWidth, ringWidth, innerMargin,
			outerRadius, innerRadius, wheelRadius;
	// Resources
	private Paint knobStrokePaint, linePaint, ringPaint, sweepPaint, colorPaint, trianglePaint;
	private Path hueRingPath, valueRingPath, trianglePath;
	private RectF outerRect, innerRect, knobRect;
	// Pre-created Objects
	private Matrix rotationMatrix;
	/**
	 * The pre-rendered disc of side 2 * wheelRadius, so onDraw only has to blit it rather than
	 * rebuild the shaders on every frame.
	 */
	private Bitmap wheelBitmap;

	// Color Attributes
	private float[] hsv = { 0, 0, 1 };

	// Constructors -----------------------------------------------------------
	public ColorPicker(Context context) {
		super(context);
		initPaints();
	}

	public ColorPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public ColorPicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints();
	}

	private void initPaints() {
		knobStrokePaint = new Paint();
		knobStrokePaint.setStyle(Paint.Style.STROKE);
		knobStrokePaint.setStrokeWidth(strokeCount);
		knobStrokePaint.setARGB(128, 0, 0, 0);

		linePaint = new Paint();
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(strokeCount);

		trianglePaint = new Paint();

		ringPaint = new Paint();
		ringPaint.setAntiAlias(true);
		ringPaint.setDither(true);

		sweepPaint = new Paint();
		sweepPaint.setAntiAlias(true);
		sweepPaint.setDither(true);

		colorPaint = new Paint();
		colorPaint.setAntiAlias(true);

		valueRingPath = new Path();
		hueRingPath = new Path();
		trianglePath = new Path();
		outerRect = new RectF();
		innerRect = new RectF();
		knobRect = new RectF();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec), height = MeasureSpec
				.getSize(heightMeasureSpec),
		realSize = Math.min(width, height);
		// Keeps the view square by taking the smaller spec size whatever the spec mode, so a
		// 600x800 offer becomes 600x600; onSizeChanged relies on this by sizing everything from
		// the width alone.
		setMeasuredDimension(realSize, realSize);
	}

	@Override
	@SuppressLint("DrawAllocation")
	protected void onDraw(Canvas canvas) {
		int halfWidth = getWidth() / 2, halfHeight = getHeight() / 2;
		// Color Wheel
		canvas.drawBitmap(wheelBitmap, halfWidth - wheelRadius, halfHeight - wheelRadius,
				null);

		// Fill Bars
		colorPaint.setColor(Color.HSVToColor(hsv));
		// valueRingPath is the left half of the band between innerRadius and outerRadius, shown
		// here as a plain swatch of the picked color.
		canvas.drawPath(valueRingPath, colorPaint);
		// The three stops are spread evenly over 360 degrees, and the rotation moves black from
		// three o'clock to twelve o'clock, so the right half ring runs clockwise from black at the
		// top to the full-brightness color at the bottom.
		sweepPaint.setShader(new SweepGradient(halfWidth, halfHeight, new int[] {
				Color.BLACK, Color.HSVToColor(new float[] { hsv[0], hsv[1], 1 }),
				Color.WHITE }, null));
		sweepPaint.getShader().setLocalMatrix(rotationMatrix);
		canvas.drawPath(hueRingPath, sweepPaint);

		// Draw the Knob
		float knobAngle = (float) Math.toRadians(hsv[0]), knobSize = 0.075f * wheelRadius;
		// Hue is the angle and saturation is the distance, both measured from the left of center;
		// hue 90 with saturation 0.5 and wheelRadius 100 puts the knob at cos 0, -sin 50, that is
		// 50 px straight above the center.
		int knobCenterX = (int) (-Math.cos(knobAngle) * hsv[1] * wheelRadius) + halfWidth, knobCenterY = (int) (-Math
				.sin(knobAngle) * hsv[1] * wheelRadius) + halfHeight;
		// The knob is 7.5% of wheelRadius wide and is centered by taking off half its size; the
		// corner is truncated to whole pixels.
		int knobX = (int) (knobCenterX - knobSize / 2), knobY = (int) (knobCenterY - knobSize / 2);
		knobRect.set(knobX, knobY, knobX + knobSize, knobY + knobSize);
		canvas.drawOval(knobRect, knobStrokePaint);

		// Draw the Arrow
		linePaint.setColor(Color.HSVToColor(new float[] { 0, 0, 1 - hsv[2] }));
		// Maps value 0..1 to -90..+90 degrees, so value 0 points to the top, 0.5 to the right and
		// 1 to the bottom, matching the gradient on the right half ring; the line's gray is the
		// inverse of the value, so it stays visible against the band.
		double lineAngle = (hsv[2] - .5f) * Math.PI;
		float lineCos = (float) Math.cos(lineAngle), lineSin = (float) Math
				.sin(lineAngle);
		canvas.drawLine(innerRadius * lineCos + halfWidth, innerRadius * lineSin
				+ halfHeight, outerRadius * lineCos + halfWidth, outerRadius
				* lineSin + halfHeight, linePaint);
		// Draw the triangle.
		if (ringWidth > 0) {
			// Half of the triangle's apex angle, 1.875 degrees: the tip sits on outerRadius and
			// the base lies ringWidth further out.
			double triangleAngle = (Math.PI / 96);
			double x1 = Math.cos(lineAngle) * outerRadius;
			double y1 = Math.sin(lineAngle) * outerRadius;
			double x2 = Math.cos(lineAngle + triangleAngle) * (outerRadius + ringWidth);
			double y2 = Math.sin(lineAngle + triangleAngle) * (outerRadius + ringWidth);
			double x3 = Math.cos(lineAngle - triangleAngle)
					* (outerRadius + ringWidth);
			double y3 = Math.sin(lineAngle - triangleAngle)
					* (outerRadius + ringWidth);

			// The path is reused each frame, so it is reset before the new triangle is added.
			trianglePath.reset();
			trianglePath.moveTo((float) x1 + halfWidth, (float) y1 + halfHeight);
			trianglePath.lineTo((float) x2 + halfWidth, (float) y2 + halfHeight);
			trianglePath.lineTo((float) x3 + halfWidth, (float) y3 + halfHeight);
			trianglePath.lineTo((float) x1 + halfWidth, (float) y1 + halfHeight);

			trianglePaint.setColor(Color.HSVToColor(hsv));
			trianglePaint.setStyle(Paint.Style.FILL);

			// The triangle is drawn twice with the same paint: first filled with the picked color,
			// then outlined in black.
			canvas.drawPath(trianglePath, trianglePaint);
			trianglePaint.setStyle(Paint.Style.STROKE);
			trianglePaint.setStrokeJoin(Paint.Join.ROUND);
			trianglePaint.setColor(Color.BLACK);
			canvas.drawPath(trianglePath, trianglePaint);
		}

	}

	@Override
	protected void onSizeChanged(int width, int height, int oldw, int oldh) {
		int halfWidth = width / 2, halfHeight = height / 2;
		// Rings
		gapSize = width * 5 / 100;
		borderWidth = width * 2 / 100;
		ringWidth = width * 4 / 100;
		innerMargin = width * 10 / 100;

		outerRadius = halfWidth - borderWidth - ringWidth;
		innerRadius = outerRadius - innerMargin;
		wheelRadius = innerRadius - gapSize;

		outerRect.set(halfWidth - outerRadius, halfHeight - outerRadius, halfWidth
				+ outerRadius, halfHeight + outerRadius);
		innerRect.set(halfWidth - innerRadius, halfHeight - innerRadius, halfWidth
				+ innerRadius, halfHeight + innerRadius);

		// Pre-generate Color Wheel
			int diameter = wheelRadius * 2;
			Bitmap b = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
			int[] colors = new int[13];
			float[] hsv = { 0, 1f, 1f };
			for (int i = 0; i < colors.length; i++) {
				// Hue stops every 30 degrees starting at 180, so the disc shows cyan at three
				// o'clock; this matches the knob and touch mappings, which both add 180 degrees.
				hsv[0] = (30 * i + 180) % 360;
				colors[i] = Color.HSVToColor(hsv);
			}
			// The last stop repeats the first, so the sweep closes without a seam.
			colors[12] = colors[0];
			Shader sweepGradient = new SweepGradient(diameter / 2, diameter / 2, colors,
					null);
			// Opaque white at the center fading to transparent at the rim, drawn over the hues, so
			// saturation rises from 0 at the center to 1 at the edge.
			Shader radialGradient = new RadialGradient(diameter / 2, diameter / 2,
					wheelRadius, 0xFFFFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP);
			Shader composeShader = new ComposeShader(sweepGradient, radialGradient,
					PorterDuff.Mode.SRC_OVER);
			ringPaint.setShader(composeShader);
			Canvas c = new Canvas(b);
			c.drawCircle(diameter / 2, diameter / 2, wheelRadius, ringPaint);
			wheelBitmap = b;

		// Pre-Create the Rotation Matrix
		rotationMatrix = new Matrix();
		// Rotated about the view center, because the SweepGradient in onDraw is centered in view
		// coordinates.
		rotationMatrix.preRotate(270f, halfWidth, halfHeight);

		// Pre-Create the Cursor Rings, dropping those of an earlier size
		valueRingPath.reset();
		hueRingPath.reset();
		// The signs of the sweeps make valueRingPath the left half of the band (top, through the
		// left, to the bottom) and hueRingPath the right half.
		valueRingPath.arcTo(outerRect, 270f, -180f);
		valueRingPath.arcTo(innerRect, 90f, 180f);
		hueRingPath.arcTo(outerRect, 270f, 180f);
		hueRingPath.arcTo(innerRect, 90f, -180f);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			int x = (int) event.getX(), y = (int) event.getY();
			int cx = x - (getWidth() / 2), cy = y - (getHeight() / 2);
			double t = Math.sqrt(cx * cx + cy * cy);
			// Inside the disc, the angle of the touch plus 180 degrees gives the hue, and distance
			// over radius gives the saturation; a touch 50 px above the center on a 116 px disc
			// gives hue 90 and saturation about 0.43.
			if (t <= wheelRadius) {
				hsv[0] = (float) (Math.toDegrees(Math.atan2(cy, cx)) + 180);
				hsv[1] = Math.max(0f, Math.min(1f, (float) (t / wheelRadius)));
				this.invalidate();
			} else if (x >= getWidth() / 2) {
				if (t >= innerRadius) {
					hsv[2] = (float) Math.max(
							0f,
							Math.min(1f, (float) (Math.atan2(cy, cx) / Math.PI + 0.5)));
					this.invalidate();
				} 
			}
			// Returning true for down and move keeps the following moves of the gesture coming to
			// this view.
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}

	public final void setColor(int newColor) {
		// Writes the components into the existing hsv array in place.
		Color.colorToHSV(newColor, hsv);
	}

	public final int getColor() {
		// HSVToColor returns a fully opaque color; hsv holds no alpha.
		return Color.HSVToColor(hsv);
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Bundle state = new Bundle();
		// The keys "color" and "super" must match those that onRestoreInstanceState reads back.
		state.putFloatArray("color", hsv);
		state.putParcelable("super", super.onSaveInstanceState());
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if (state instanceof Bundle) {
			Bundle bundle = (Bundle) state;
			hsv = bundle.getFloatArray("color");
			super.onRestoreInstanceState(bundle.getParcelable("super"));
		} else {
			super.onRestoreInstanceState(state);
		}
	}

}
