/*
 * A RelativeLayout that shows an image resource as its background. setImg stores the resource id,
 * clears the cached height and requests a layout. The next measure pass then applies the image.
 * Below Jelly Bean the resource is set as the background directly. From Jelly Bean on, the
 * resource is decoded, center-cropped by centerSquareScaleBitmap to the view's measured aspect
 * ratio, and set as the background.
 */
package com.yuyh.library.imgsel.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class TitleLayout extends RelativeLayout{

	int img;
	/**
	 * Measured height the current background was built for; 0 forces a rebuild on the next
	 * measure.
	 */
	int height=0;

	public TitleLayout(Context context) {
		super(context);
	}

	public TitleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TitleLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void setImg(int img){
		this.img=img;
		height=0;
		requestLayout();
	}

	/**
	 * 截取宽高缩放图
	 */
	public Bitmap centerSquareScaleBitmap(Bitmap bitmap, int w, int h) {
		int bitwidth=bitmap.getWidth();
		int bitheight=bitmap.getHeight();

		float xscale=(float)bitwidth/w;
		float yscale=(float)bitheight/h;
		try {
			// Takes the largest centered region with the view's aspect ratio, e.g. a 1000x500
			// bitmap with w=h=200 gives scales 5 and 2.5, bl 2.5, and a 500x500 crop starting at
			// (250,0).
			float bl=Math.min(xscale, yscale);
			int lastwidth=(int)(w*bl);
			int lastheight=(int)(h*bl);
			return Bitmap.createBitmap(bitmap,(bitwidth-lastwidth)/2,(bitheight-lastheight)/2, lastwidth,lastheight);
		} catch (Exception e) {
		}
		// Reached only when createBitmap throws; the bitmap is returned uncropped.
		return bitmap;
	}
	
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			if (img!=0) {
				setBackgroundResource(img);
			}
		}else {
			// Rebuilds only when a positive height differs from the cached one, so repeated
			// measures at the same size don't decode the resource again.
			if (getMeasuredHeight()>0&&height!=getMeasuredHeight()&&img!=0) {
				height=getMeasuredHeight();
				Bitmap bit=BitmapFactory.decodeResource(getResources(), img);
				Bitmap bit1=centerSquareScaleBitmap(bit, getMeasuredWidth(), getMeasuredHeight());
				setBackground(new BitmapDrawable(bit1));
			}
		}
	}
	
	
}
