/*
 * An ImageView that loads a String path or an Integer resource through Picasso, optionally cropped
 * to a circle or to rounded corners, with a border and optional width:height sizing. The
 * constructor reads the styled attributes once and fixes the mode: circle, clipped (any radius
 * above 0) or plain. loadImage stores the path and clears load, then calls downloadImage. onLayout
 * calls downloadImage again, so a request that had to wait for a measured size starts once the
 * view is laid out. The load flag keeps each path to a single Picasso request until loadImage is
 * called again.
 */
package com.tl.calendar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import com.tl.calendar.R;
import com.tl.calendar.tools.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

public class NetImageView extends AppCompatImageView {
    /**
     * Each corner radius appears twice (x and y), in the order top-left, top-right, bottom-right,
     * bottom-left.
     */
    private float[] radii;
    Object path;
    /**
     * Set when a request for the current path has been submitted; it stops onLayout from
     * submitting it again.
     */
    private boolean load = false;
    /**
     * True when not in circle mode and radius or any corner radius is above 0.
     */
    private boolean needClip = false;
    private final boolean circle;
    private int radius;
    private int top_left_radius;
    private int top_right_radius;
    private int bottom_left_radius;
    private int bottom_right_radius;
    private Drawable defaultDrawable;
    private int defaultResource;
    private int borderWidth = 0;
    private int borderColor = 0;
    /**
     * Both must be above 0 for onMeasure to size the height from the width.
     */
    int widthProportion = 0, heightProportion = 0;

    public NetImageView(Context context) {
        this(context, null);
    }

    public NetImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NetImageView, defStyleAttr, 0);
        circle = typedArray.getBoolean(R.styleable.NetImageView_circle, false);
        radius = typedArray.getDimensionPixelSize(R.styleable.NetImageView_radius, 0);
        top_left_radius = typedArray.getDimensionPixelSize(R.styleable.NetImageView_top_left_radius, 0);
        top_right_radius = typedArray.getDimensionPixelSize(R.styleable.NetImageView_top_right_radius, 0);
        bottom_left_radius = typedArray.getDimensionPixelSize(R.styleable.NetImageView_bottom_left_radius, 0);
        bottom_right_radius = typedArray.getDimensionPixelSize(R.styleable.NetImageView_bottom_right_radius, 0);
        borderColor = typedArray.getColor(R.styleable.NetImageView_borderColor, Color.WHITE);
        borderWidth = typedArray.getDimensionPixelSize(R.styleable.NetImageView_border_width, 0);
        heightProportion = typedArray.getInteger(R.styleable.NetImageView_heightProportion, 0);
        widthProportion = typedArray.getInteger(R.styleable.NetImageView_widthProportion, 0);
        if (circle) {
            setScaleType(ScaleType.FIT_XY);
            if (borderWidth > 0) {
                GradientDrawable bodyGrad = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                        new int[]{0, 0});
                // A corner radius far beyond any view size fully rounds the transparent
                // background, leaving only a borderWidth ring drawn by the stroke.
                bodyGrad.setCornerRadius(10000);
                bodyGrad.setStroke(borderWidth, borderColor);
                setBackground(bodyGrad);
                // Padding insets the image so the ring drawn by the background stays visible
                // around it.
                setPadding(borderWidth, borderWidth, borderWidth, borderWidth);
            }
        } else {
            // A uniform radius overrides the corner attributes. With only top_left_radius 8, radii
            // is {8,8,0,0,0,0,0,0} and needClip becomes true.
            if (radius == 0) {
                radii = new float[]{top_left_radius, top_left_radius,
                        top_right_radius, top_right_radius,
                        bottom_right_radius, bottom_right_radius,
                        bottom_left_radius, bottom_left_radius};
                if (top_left_radius > 0) {
                    needClip = true;
                }
                if (top_right_radius > 0) {
                    needClip = true;
                }
                if (bottom_left_radius > 0) {
                    needClip = true;
                }
                if (bottom_right_radius > 0) {
                    needClip = true;
                }
            } else {
                needClip = true;
                radii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
            }
            // The padding leaves room for the border that onDraw paints in clip mode.
            if (needClip&&borderWidth > 0) {
                setPadding(borderWidth, borderWidth, borderWidth, borderWidth);
            }
        }
        typedArray.recycle();
        // This goes through the setImageResource override below, so even the initial image is
        // loaded as an Integer path by Picasso.
        setImageResource(R.mipmap.title);
    }
    /**
     * For example, (16, 9) followed by requestLayout makes onMeasure give a height of width*9/16.
     */
    public void setProportion( int widthProportion, int heightProportion) {

        this.widthProportion = widthProportion;
        this.heightProportion = heightProportion;
        requestLayout();
    }


    /**
     * Any other type, or null, is ignored and leaves the previous path and load state unchanged.
     */
    public void loadImage(Object path) {
        if (path instanceof String || path instanceof Integer) {
            this.path = path;
            this.load = false;
            downloadImage();
        }
    }
    /**
     * Routes every resource image through Picasso so it gets the same crop and border handling.
     */
    public void setImageResource(int resId) {
        loadImage(resId);
    }
    /**
     * The default is stored in a field and stays in place for later loads; it is not cleared.
     */
    public void loadImage(Object path,Drawable defaultDrawable) {
        this.defaultDrawable = defaultDrawable;
        loadImage(path);
    }
    /**
     * A defaultResource is applied only when it is above 0.
     */
    public void loadImage(Object path,@DrawableRes int defaultResource) {
        this.defaultResource = defaultResource;
        loadImage(path);
    }

    /**
     * A two-stop gradient of one color serves as a solid-color placeholder and error drawable.
     */
    public void loadImageDefaultColor(Object path,@ColorInt int defaultColor) {
        GradientDrawable bodyGrad = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{defaultColor, defaultColor});
        loadImage(path,bodyGrad);
    }

    private void downloadImage() {
        if (load || path == null) {
            return;
        }
        // The size captured here is passed into MCropTransformation, so it must be the laid-out
        // size.
        int width=getWidth();
        int height=getHeight();
        boolean isFullyWrapContent=false;
        // When both dimensions are WRAP_CONTENT, the view may load before it has a size, because
        // its size comes from the image.
        if(getLayoutParams()!=null&&getLayoutParams().height==ViewGroup.LayoutParams.WRAP_CONTENT&&getLayoutParams().width==ViewGroup.LayoutParams.WRAP_CONTENT){
            isFullyWrapContent=true;
        }
        // A rounded crop waits until layout gives a non-zero size; onLayout then calls again.
        if (needClip&&width == 0 && height== 0&&!isFullyWrapContent) {
            return;
        }
        // An empty string returns without setting load, so nothing is requested.
        if (path instanceof String && TextUtils.isEmpty((String) path)) {
            return;
        }
        // Set before the request is built, so the repeated onLayout calls return at the first
        // check.
        load = true;
        RequestCreator requestCreator = null;
        if (path instanceof String) {
            // Only the http: and https: prefixes are treated as network URLs; any other string,
            // e.g. "/sdcard/a.jpg", is loaded as a File.
            if (((String) path).startsWith("http:") || ((String) path).startsWith("https:")) {
                requestCreator = Picasso.with(getContext()).load((String) path);
            } else {
                requestCreator = Picasso.with(getContext()).load(new File((String) path));
            }
        }
        if (path instanceof Integer) {
            requestCreator = Picasso.with(getContext()).load((int) path);
        }
        if (requestCreator != null) {
            if (defaultResource > 0) {
                requestCreator.placeholder(defaultResource);
                requestCreator.error(defaultResource);
            }
            if (defaultDrawable != null) {
                requestCreator.placeholder(defaultDrawable);
                requestCreator.error(defaultDrawable);
            }
            // Circle mode takes precedence, and the corner radii are not used then.
            if (circle) {
                requestCreator.transform(new CropCircleTransformation());
            } else if (needClip) {
                List<Transformation> transformations = new ArrayList<>();
                float[] radii;
                if (radius == 0) {
                    radii = new float[]{top_left_radius, top_left_radius,
                            top_right_radius, top_right_radius,
                            bottom_right_radius, bottom_right_radius,
                            bottom_left_radius, bottom_left_radius};
                } else {
                    radii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
                }
                transformations.add(new MCropTransformation(width,height,radii));
                requestCreator.transform(transformations);
            }
            // Picasso sets the result on this view.
            requestCreator.into(this);
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        downloadImage();
    }

    /**
     * For example, at a width of 300 with proportions 16:9, the height is 300*9/16 = 168 after
     * integer division, and both specs become EXACTLY. Under an UNSPECIFIED spec,
     * getDefaultSize(0, …) gives 0.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (widthProportion > 0 && heightProportion > 0) {
            setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
            int childWidthSize = getMeasuredWidth();
            int childHeightSize = getMeasuredWidth();
            childHeightSize = childHeightSize * heightProportion / widthProportion;
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeightSize, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The border is drawn before super.onDraw, so the image is painted over it and only the
        // padded ring shows.
        if (needClip&&borderWidth > 0&&getWidth()>0) {

            Paint paint = new Paint();
            paint.setStrokeWidth(borderWidth);
            paint.setColor(borderColor);
            // With no drawable the rectangle is only outlined; with one it is also filled behind
            // the image.
            paint.setStyle(getDrawable()==null?Paint.Style.STROKE: Paint.Style.FILL_AND_STROKE);
            paint.setAntiAlias(true);
            // Insetting by half the stroke keeps the whole stroke inside the bounds. For example,
            // a borderWidth of 5 insets by 2 after integer division. The corners use only the
            // uniform radius.
            RectF r= new RectF(borderWidth/2, borderWidth/2, getWidth()-borderWidth/2, getHeight()-borderWidth/2);
            canvas.drawRoundRect(r, radius, radius, paint);
        }
        super.onDraw(canvas);
    }
}
