/*
 * Draws a grey ring, an optional progress arc and a centered text label, all recomputed in every
 * onDraw from the fields. In MODE_SECONDS the arc shows progress over maxProgress and the label is
 * the progress followed by "s". In MODE_CLOCK only the grey ring is drawn, and progress is shown
 * as minutes and seconds, with hours added when above zero. The color and mode setters only store
 * values; only the two progress setters request a redraw.
 */
package com.talvefen.shendeng.morelight.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressBar extends View{
	/**
	 * Display modes for setDisplayMode; any other value draws the ring with an empty label.
	 */
	public static final int MODE_SECONDS = 0 ; 
	public static final int MODE_CLOCK = 1 ;
	private int maxProgress = 60;
	private int progress = 0;//当前进度
	/**
	 * Stroke width in pixels; arcBounds is inset by half of it so the stroke stays inside the
	 * view.
	 */
	private int strokeWidth = 12 ;
	
	Paint trackPaint = new Paint();// 画笔
	Paint textPaint = new Paint();// 画笔
	int displayMode = MODE_SECONDS ;
	
	RectF arcBounds = new RectF();// 定义的圆弧的形状和大小的界限
	private Context context;
	
	public CircleProgressBar(Context context, AttributeSet attrs){
		super(context, attrs);
		this.context = context ;
		textColor = Color.rgb(165, 128, 88);
		progressColor = Color.rgb(165, 128, 88);

	}

	private int textColor, progressColor;// 文字和进度圆弧的颜色

	public void setTextColor(int r, int g, int b) {
		textColor = Color.rgb(r, g, b);
	}
	
	public void setProgressColor(int r, int g, int b) {
		progressColor = Color.rgb(r, g, b);
	}

	@Override
	protected void onDraw(Canvas canvas){
		super.onDraw(canvas);

		int viewWidth = getWidth();
		int viewHeight = getHeight();

		int width , height , diameter ;
		// In a non-square view the shorter side is used for both dimensions, so the ring stays
		// circular, anchored at the top-left.
		if(viewWidth != viewHeight){
			diameter = height = width = Math.min(viewWidth, viewHeight);// 选取最小长度
		}else{
			width = viewWidth;
			height = viewHeight;
			diameter = height;
		}
		textPaint.setAntiAlias(true);// 设置画笔为抗锯齿
		trackPaint.setAntiAlias(true);// 设置画笔为抗锯齿
		trackPaint.setColor(Color.rgb(235, 235, 235));// 设置背景圆环的颜色为灰色

		canvas.drawColor(Color.TRANSPARENT);// 设置背景颜色
		trackPaint.setStrokeWidth(strokeWidth);// 设置圆环的宽度
		trackPaint.setStyle(Paint.Style.STROKE);// 设置空下去的
		// Integer half of the stroke: 12 / 2 = 6.
		arcBounds.left = strokeWidth/2;
		arcBounds.top = strokeWidth/2;
		arcBounds.right = width-strokeWidth/2;
		arcBounds.bottom = height-strokeWidth/2;

		canvas.drawArc(arcBounds, -90f, 360f, false, trackPaint);// 画背景圆环
		textPaint.setColor(textColor);// 设置文字的颜色

		if (displayMode == MODE_SECONDS) {// 根据进度画圆弧
			trackPaint.setColor(progressColor);// 设置进度的颜色
			// The sweep starts at the top (-90°) and runs clockwise; progress 15 of 60 gives 90°.
			canvas.drawArc(arcBounds, -90f, (float) progress / maxProgress * 360f, false, trackPaint);
		}

		Typeface font = Typeface.createFromAsset(context.getAssets(),  "Roboto-Light.ttf" );

		textPaint.setStrokeWidth(0);// 设置字体宽度
		String drawText = "" ;
		switch(displayMode){
			case MODE_SECONDS:
				drawText = progress + "s";
				break;
			case MODE_CLOCK:
				// For 3725 seconds: 1 hour, 2 minutes, 5 seconds, shown as "01:02:05"; under an
				// hour the format is "MM:SS".
				int hours = progress/3600;
				int miniutes = (progress-hours*3600)/60;
				int seconds = progress-(hours)*3600-miniutes*60;
				if(hours > 0){
					drawText = String.format("%02d:%02d:%02d",hours,miniutes,seconds);
				}else{
					drawText = String.format("%02d:%02d",miniutes,seconds);
				}
				break;
		}

		int fontSize = 120;
		// Two integer divisions give diameter / 16 (200 gives 50, then 12); it moves the baseline
		// down so the text sits near the vertical center.
		int voffset = diameter/4 ;
		voffset /= 4;
		textPaint.setTextSize(fontSize);// 设置字体大小
		textPaint.setTypeface(font);
		int textWidth = (int) textPaint.measureText(drawText,0,drawText.length());// 测量字体宽度，我们需要根据字体的宽度设置在圆环中间
		textPaint.setStyle(Paint.Style.FILL);// 设置实心
		// Subtracting half the measured width centers the label horizontally.
		canvas.drawText(drawText, width/2-textWidth/2, height/2+voffset, textPaint);
	}

	public int getMaxProgress() {
		return maxProgress;
	}

	public void setMaxProgress(int maxProgress) {
		this.maxProgress = maxProgress;
	}

	/**
	 * 设置进度并刷新界面，需在UI线程调用
	 */
	public void setProgress(int progress){
		this.progress = progress;
		invalidate();
	}

	/**
	 * 设置进度（不超过最大值时），通过postInvalidate()可在非UI线程刷新
	 */
	public void setProgressSafely(int progress) {
		// Values above maxProgress are ignored; postInvalidate lets this be called from a non-UI
		// thread.
		if(progress <= maxProgress){
			this.progress = progress;
			postInvalidate();
		}
	}
	
	public void setDisplayMode(int mode){
		displayMode = mode ;
	}
}
