/*
 * Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting), which no registry
 * serves: a View that draws a plain line chart of the LineData it is given (the y range from the
 * left axis, or from the data for an end left unset; one x label per index; each data set as
 * joined points). The app's names: D() the x axis, B() the left and C() the right y axis, an() the
 * legend, a(text) the description written at the bottom right, j(boolean) a grey plot background.
 * q, e, f and l switch touch, drag, scale and pinch zoom; this view has no gestures, so it only
 * keeps them.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LineChart extends View {
    private static final int TEXT_COLOR = Color.DKGRAY;
    private static final int LINE_COLOR = Color.LTGRAY;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat valueFormat = new DecimalFormat("0.##");
    private LineData data;
    /**
     * MPAndroidChart's charts start with a placeholder description text drawn at the bottom right;
     * this view starts empty and draws none until a(text) sets one.
     */
    private String description = "";
    private boolean drawGridBackground = true;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;

    /* the plot area and y range of the current onDraw */
    private float plotLeft, plotTop, plotRight, plotBottom, yMin, yMax;
    private int xCount;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void j(boolean drawGridBackground) {
        this.drawGridBackground = drawGridBackground;
        invalidate();
    }

    public void a(String description) {
        this.description = description;
        invalidate();
    }

    public void q(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void e(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    public void f(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    public void l(boolean pinchZoom) {
        this.pinchZoom = pinchZoom;
    }

    public XAxis D() {
        return xAxis;
    }

    public YAxis B() {
        return axisLeft;
    }

    public YAxis C() {
        return axisRight;
    }

    public Legend an() {
        return legend;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float pad = 8 * density;
        paint.setTextSize(10 * density);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;

        computeRange();
        float step = niceStep((yMax - yMin) / 5);
        List<Float> ticks = new ArrayList<Float>();
        float labelWidth = 0;
        for (float v = (float) Math.ceil(yMin / step) * step; v <= yMax + step / 1000; v += step) {
            ticks.add(v);
            labelWidth = Math.max(labelWidth, paint.measureText(valueFormat.format(v)));
        }

        boolean showLegend = false;
        if (legend.isEnabled()) {
            for (ILineDataSet set : data.getDataSets()) {
                showLegend |= !TextUtils.isEmpty(set.getLabel());
            }
        }
        plotLeft = pad + (axisLeft.isEnabled() ? labelWidth + pad : 0);
        plotRight = getWidth() - pad - (axisRight.isEnabled() ? labelWidth + pad : 0);
        plotTop = pad;
        plotBottom = getHeight() - pad;
        if (showLegend || !TextUtils.isEmpty(description)) {
            plotBottom -= textHeight + pad;
        }
        if (xAxis.isEnabled()) {
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                plotBottom -= textHeight + pad / 2;
            } else {
                plotTop += textHeight + pad / 2;
            }
        }
        if (plotRight <= plotLeft || plotBottom <= plotTop) {
            return;
        }
        List<String> xVals = data.getXVals();
        xCount = xVals == null ? 0 : xVals.size();

        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(plotLeft, plotTop, plotRight, plotBottom, paint);
        }

        // y axes: a grid line and a label per tick
        paint.setStrokeWidth(1);
        for (float v : ticks) {
            if (!axisLeft.isEnabled() && !axisRight.isEnabled()) {
                break;
            }
            float y = yAt(v);
            float baseline = y + textHeight / 2 - fm.descent;
            paint.setColor(LINE_COLOR);
            canvas.drawLine(plotLeft, y, plotRight, y, paint);
            paint.setColor(TEXT_COLOR);
            if (axisLeft.isEnabled()) {
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(valueFormat.format(v), plotLeft - pad / 2, baseline, paint);
            }
            if (axisRight.isEnabled()) {
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(valueFormat.format(v), plotRight + pad / 2, baseline, paint);
            }
        }
        paint.setColor(TEXT_COLOR);
        if (axisLeft.isEnabled()) {
            canvas.drawLine(plotLeft, plotTop, plotLeft, plotBottom, paint);
        }
        if (axisRight.isEnabled()) {
            canvas.drawLine(plotRight, plotTop, plotRight, plotBottom, paint);
        }

        // x axis: its line and one label per index
        if (xAxis.isEnabled()) {
            boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
            float lineY = bottom ? plotBottom : plotTop;
            float baseline = bottom ? plotBottom + pad / 2 - fm.ascent : plotTop - pad / 2 - fm.descent;
            canvas.drawLine(plotLeft, lineY, plotRight, lineY, paint);
            paint.setTextAlign(Paint.Align.LEFT);
            for (int i = 0; i < xCount; i++) {
                String label = String.valueOf(xVals.get(i));
                float w = paint.measureText(label);
                float x = xAt(i) - w / 2;
                if (xAxis.isAvoidFirstLastClippingEnabled()) {
                    x = Math.max(0, Math.min(x, getWidth() - w));
                }
                canvas.drawText(label, x, baseline, paint);
            }
        }

        // the data sets
        for (ILineDataSet set : data.getDataSets()) {
            drawDataSet(canvas, set, density, pad);
        }

        // the legend at the bottom left, the description at the bottom right
        float footBaseline = getHeight() - pad - fm.descent;
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.LEFT);
        if (showLegend) {
            float x = pad;
            for (ILineDataSet set : data.getDataSets()) {
                if (TextUtils.isEmpty(set.getLabel())) {
                    continue;
                }
                paint.setColor(set.getColor());
                canvas.drawRect(x, footBaseline - textHeight / 2, x + textHeight / 2, footBaseline, paint);
                x += textHeight / 2 + pad / 2;
                paint.setColor(TEXT_COLOR);
                canvas.drawText(set.getLabel(), x, footBaseline, paint);
                x += paint.measureText(set.getLabel()) + pad;
            }
        }
        if (!TextUtils.isEmpty(description)) {
            paint.setColor(TEXT_COLOR);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - pad, footBaseline, paint);
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set, float density, float pad) {
        List<Entry> entries = set.getEntries();
        if (entries == null || entries.isEmpty()) {
            return;
        }
        Path path = new Path();
        for (int k = 0; k < entries.size(); k++) {
            Entry e = entries.get(k);
            if (k == 0) {
                path.moveTo(xAt(e.getXIndex()), yAt(e.getVal()));
            } else {
                path.lineTo(xAt(e.getXIndex()), yAt(e.getVal()));
            }
        }
        paint.setColor(set.getColor());
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            fill.lineTo(xAt(entries.get(entries.size() - 1).getXIndex()), plotBottom);
            fill.lineTo(xAt(entries.get(0).getXIndex()), plotBottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(85);
            canvas.drawPath(fill, paint);
            paint.setAlpha(255);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(set.getLineWidth() * density);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);
        paint.setTextAlign(Paint.Align.CENTER);
        float radius = set.getCircleRadius() * density;
        for (Entry e : entries) {
            float x = xAt(e.getXIndex());
            float y = yAt(e.getVal());
            paint.setColor(set.getColor());
            canvas.drawCircle(x, y, radius, paint);
            if (set.isDrawValuesEnabled()) {
                paint.setColor(TEXT_COLOR);
                canvas.drawText(valueFormat.format(e.getVal()), x, y - radius - pad / 2, paint);
            }
        }
    }

    /** The y range: the left axis's fixed ends, the data's extremes for the others. */
    private void computeRange() {
        // The right axis shows the left axis's range and its own fixed ends are ignored, and the
        // data's extremes get no extra space above or below; in MPAndroidChart each y axis keeps
        // its own range, and by default a share of the span is added as space at the top and
        // bottom.
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                min = Math.min(min, e.getVal());
                max = Math.max(max, e.getVal());
            }
        }
        if (axisLeft.getAxisMinimum() != null) {
            min = axisLeft.getAxisMinimum();
        } else if (min == Float.MAX_VALUE) {
            min = 0;
        }
        if (axisLeft.getAxisMaximum() != null) {
            max = axisLeft.getAxisMaximum();
        }
        if (max <= min) {
            max = min + 1;
        }
        yMin = min;
        yMax = max;
    }

    /** 1, 2 or 5 times a power of ten, at least raw. */
    private static float niceStep(float raw) {
        float magnitude = (float) Math.pow(10, Math.floor(Math.log10(raw)));
        float n = raw / magnitude;
        return (n <= 1 ? 1 : n <= 2 ? 2 : n <= 5 ? 5 : 10) * magnitude;
    }

    private float xAt(int index) {
        if (xCount < 2) {
            return (plotLeft + plotRight) / 2;
        }
        return plotLeft + index * (plotRight - plotLeft) / (xCount - 1);
    }

    private float yAt(float value) {
        return plotBottom - (value - yMin) / (yMax - yMin) * (plotBottom - plotTop);
    }
}
