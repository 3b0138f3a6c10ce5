/*
 * Draws a NetworkImageView's image as a circle by painting it through a BitmapShader, then strokes
 * an optional border ring over its edge. Every image setter, size change and border-width change
 * goes through updateShader. It rebuilds the shader from the current bitmap, recomputes both radii
 * and a center-crop matrix from the view size, and invalidates. onDraw then only draws two circles
 * from those cached values. The superclass constructor may call the image setters before
 * attributes are read, so updateShader defers its work through the initialized and pendingUpdate
 * flags until the attribute-reading constructor has finished.
 */
package com.talvefen.shendeng.morelight.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.talvefen.sdk.volley.toolbox.NetworkImageView;
import com.talvefen.shendeng.morelight.Styleables;

/**
 * NetworkImageView that draws its image cropped to a circle, with an optional border ring.
 */

public class CircleNetworkImageView extends NetworkImageView {

    /**
     * Only this scale type is accepted, because updateShader always builds a center-crop matrix
     * whatever the superclass would do.
     */
    private static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;
    /**
     * Pixel format for bitmaps rasterized from drawables that are not BitmapDrawables.
     */
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    /**
     * The zeros serve as default attribute values, the default style resource and origin
     * coordinates; ONE_VALUE is the side length of the bitmap made for a ColorDrawable.
     */
    private static final int ZERO_VALUE_A = 0, ZERO_VALUE_B = 0, ONE_VALUE = 1;

    /**
     * Area inside the border, in view coordinates; the image circle is fitted into it.
     */
    private final RectF innerRect = new RectF();
    private final RectF bounds = new RectF();

    /**
     * Current image as a bitmap; while null, updateShader leaves the paints and radii untouched.
     */
    private Bitmap bitmap;
    private BitmapShader shader;
    private int bitmapWidth, bitmapHeight;
    /**
     * outerRadius is the radius of the border stroke's center line; innerRadius is the radius of
     * the image circle.
     */
    private float outerRadius, innerRadius;

    private final Matrix shaderMatrix = new Matrix();
    private final Paint imagePaint = new Paint(), borderPaint = new Paint();

    private int borderColor = ZERO_VALUE_A, borderWidth = ZERO_VALUE_B;

    /**
     * initialized turns true at the end of a constructor; pendingUpdate records an updateShader
     * call made before that.
     */
    private boolean initialized, pendingUpdate;

    public CircleNetworkImageView(Context context) {
        super(context);
        super.setScaleType(DEFAULT_SCALE_TYPE);
        // This path reads no attributes, so the border stays 0 wide and transparent.
        initialized = true;
    }

    public CircleNetworkImageView(Context context, AttributeSet attrs) {
        this(context, attrs, ZERO_VALUE_A);
    }

    public CircleNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setScaleType(DEFAULT_SCALE_TYPE);

        // Index 0 holds the border width and index 1 the border color; both default to 0, which
        // means no visible border.
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.ViewStyleables.CircleNetworkImageView, defStyle, ZERO_VALUE_A);
        // Get Attributes
        borderWidth = a.getDimensionPixelSize(0, ZERO_VALUE_A);
        borderColor = a.getColor(1, ZERO_VALUE_A);
        a.recycle();

        // We're safe now
        initialized = true;

        // Replays an update requested while the superclass constructor set an image, now that the
        // border values are known.
        if (pendingUpdate) {
            updateShader();
            pendingUpdate = false;
        }
    }

    @Override
    public ScaleType getScaleType() {
        // Always reports CENTER_CROP, matching what updateShader draws.
        return DEFAULT_SCALE_TYPE;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Any other type throws; passing CENTER_CROP does nothing, since the constructors already
        // set it on the superclass.
        if (scaleType != DEFAULT_SCALE_TYPE) {
            throw new IllegalArgumentException(String.format(
                    "ScaleType %s not supported.", scaleType));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no drawable, neither the image nor the border is drawn.
        if (getDrawable() == null)
            return;

        // The image goes first, so the border stroke covers its edge; integer division places the
        // center at 50 for a width of 101.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, innerRadius, imagePaint);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, outerRadius, borderPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both radii and the crop offsets depend on the view size, so they are recomputed here.
        updateShader();
    }

    /**
     * Return the color of the border.
     * @return the color int
     */
    public int getBorderColor() {
        return borderColor;
    }

    /**
     * Set the color of the border.
     * @param borderColor the color to fill in
     */
    public void setBorderColor(int borderColor) {
        // Color only affects borderPaint, so a change needs a redraw but no shader rebuild.
        if (borderColor == this.borderColor) {
            return;
        }

        this.borderColor = borderColor;
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    /**
     * Return the width of the border.
     * @return the width in pixels
     */
    public int getBorderWidth() {
        return borderWidth;
    }

    /**
     * Set the width of the border
     * @param borderWidth the width in pixels
     */
    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        this.borderWidth = borderWidth;
        // Width changes both radii and the image offset, so everything is recomputed.
        updateShader();
    }

    /**
     * See {@link android.widget.ImageView#setImageBitmap(Bitmap)}.
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        // Stores the bitmap directly, with no conversion through drawableToBitmap.
        this.bitmap = bitmap;
        updateShader();
    }

    /**
     * See {@link android.widget.ImageView#setImageDrawable(android.graphics.drawable.Drawable)}.
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = drawableToBitmap(drawable);
        updateShader();
    }

    /**
     * See {@link android.widget.ImageView#setImageResource(int)}.
     */
    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // The drawable is read back after the superclass has resolved the resource id.
        bitmap = drawableToBitmap(getDrawable());
        updateShader();
    }

    /**
     * Converts a drawable to a bitmap.
     * @param drawable the drawable
     * @return the converted bitmap, or null if there is none or it could not be allocated
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        // A BitmapDrawable's own bitmap is used without drawing it again.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        Bitmap bitmap;
        try{
            if (drawable instanceof ColorDrawable) {
                // A single pixel is enough: the shader matrix scales it up to cover the whole
                // circle.
                bitmap = Bitmap.createBitmap(ONE_VALUE, ONE_VALUE, BITMAP_CONFIG);
            } else {
                // Drawables with no intrinsic size report -1, which makes createBitmap throw
                // IllegalArgumentException; the catch below turns that into null.
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            // Stretches the drawable over the whole new bitmap before drawing it.
            drawable.setBounds(ZERO_VALUE_B, ZERO_VALUE_B, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }catch(OutOfMemoryError | IllegalArgumentException e){
            // Allocation failure or an invalid size yields null, so updateShader returns without
            // rebuilding.
            bitmap = null;
        }

        return bitmap;
    }

    private void updateShader() {
        // Called during the superclass constructor, before the border attributes are read.
        if (!initialized) {
            // Not yet properly initialized? Delay the update keeping state
            pendingUpdate = true;
            return;
        }

        if (bitmap == null) {
            return;
        }

        // CLAMP repeats edge pixels wherever the scaled bitmap does not reach.
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // Initialize paints
        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        // Calculate bounds
        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        bounds.set(ZERO_VALUE_A, ZERO_VALUE_A, getWidth(), getHeight());
        // Half the stroke lies on each side of this radius. For a 100x80 view with border 4:
        // min((80-4)/2, (100-4)/2) = 38, so the stroke spans 36 to 40 and its outer edge meets the
        // view edge.
        outerRadius = Math.min((bounds.height() - borderWidth) / 2, (bounds.width() - borderWidth) / 2);

        // Same example: innerRect is (4, 4, 96, 76), 92 by 72, so innerRadius is 36, exactly the
        // stroke's inner edge.
        innerRect.set(borderWidth, borderWidth, bounds.width() - borderWidth, bounds.height() - borderWidth);
        innerRadius = Math.min(innerRect.height() / 2, innerRect.width() / 2);

        // Scale the bitmap to cover the inner rect and center it (center crop)
        float scale, dx = ZERO_VALUE_A, dy = ZERO_VALUE_A;

        // Scale to fit height
        if (bitmapWidth * innerRect.height() > innerRect.width() * bitmapHeight) {
            // The cross-multiplied test is true when the bitmap is relatively wider than
            // innerRect. For a 200x100 bitmap and a 92x72 rect, 14400 > 9200, so scale = 0.72, the
            // scaled width is 144 and dx = (92-144)/2 = -26, cropping 26 pixels per side.
            scale = innerRect.height() / bitmapHeight;
            dx = (innerRect.width() - bitmapWidth * scale) * 0.5f;
        } else { // Scale to fit width
            // For a relatively taller or equal bitmap, width is fitted and dy is zero or negative,
            // cropping top and bottom.
            scale = innerRect.width() / bitmapWidth;
            dy = (innerRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.set(null);
        shaderMatrix.setScale(scale, scale);
        // Rounds the offsets to whole pixels; the cast truncates toward zero, so dx = -26 gives
        // -25. Adding borderWidth moves the image into innerRect.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);
        // Maps bitmap pixels into view coordinates for the shader.
        shader.setLocalMatrix(shaderMatrix);

        // Apply calculations
        invalidate();
    }

}
