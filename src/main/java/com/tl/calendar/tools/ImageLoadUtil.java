/*
 * Loads an image into an ImageView with Picasso, from a URL or a local file path, with optional
 * resizing, placeholder, error image, callback and transformation. Each shorter overload fills
 * defaults and forwards to the eight-argument method: -1 for width and height means no resize,
 * ic_default_image is the default drawable, and a drawable given by the caller serves as both
 * error and placeholder image.
 */
package com.tl.calendar.tools;

import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import com.tl.calendar.R;

import java.io.File;

public class ImageLoadUtil {
	public static void loadImage(ImageView img,String url){
		loadImage(img,url, -1,  -1);
	}

	public static void loadImage(ImageView img,String url,int width,int height){
		loadImage(img,url, width, height, R.drawable.ic_default_image, R.drawable.ic_default_image,null,null);
	}

	public static void loadImage(ImageView img,String url, int defaultDrawable,int width, int height){
		loadImage(img,url, width, height, defaultDrawable, defaultDrawable,null,null);
	}

	public static void loadImage(ImageView img,String url, int defaultDrawable,int width, int height,Callback listener){
		loadImage(img,url, width, height, defaultDrawable, defaultDrawable,listener,null);
	}

	public static void loadImage(ImageView img,String url, int defaultDrawable, int width, int height,
								 Transformation transformation) {
		loadImage(img,url, width, height, defaultDrawable, defaultDrawable,null,transformation);

	}

	public static void loadImage(ImageView img,String url,int width,int height,Transformation transformation){
		loadImage(img,url, width, height, R.drawable.ic_default_image, R.drawable.ic_default_image,null,transformation);

	}

	/**
	 * Goes through the width, height and transformation overload, so it also gets the default
	 * drawable.
	 */
	public static void loadImage(ImageView img,String url,Transformation transformation){
		loadImage(img,url, -1, -1,transformation);
	}

	public static void loadImage(ImageView img,String url,int defaultDrawable,int width, int height,Callback listener,Transformation transformation){
		loadImage(img,url, width, height, defaultDrawable, defaultDrawable,listener,transformation);

	}

	public static void loadImage(ImageView img, String url, int width, int height, @DrawableRes int error, @DrawableRes int loadding, Callback listener, Transformation transformation) {
		RequestCreator r = null;
		// url must be non-null; any value containing an http or https scheme loads from the
		// network, and everything else is taken as a local file path.
		if(url.contains("http:")||url.contains("https:")){
		    // 去掉重复拼接的服务器前缀
		    if(url.startsWith("http://api.examplehttp")){
		        // When the server prefix was prepended to an already absolute URL, cutting the
		        // prefix's length leaves the inner absolute URL.
		        url =url.substring("http://api.example".length());
            }
			r = Picasso.with(img.getContext()).load(url);
		}else{
			File file =new File(url);
			r = Picasso.with(img.getContext()).load(file);
		}

		if(width > 0 && height > 0){
			// Width and height are in dp and are converted to pixels by screen density, truncated:
			// 100 x 50 dp at density 2.0 gives 200 x 100 px, center-cropped.
			int widthPx = (int) (width * img.getResources().getDisplayMetrics().density);
			int heightPx = (int) (height * img.getResources().getDisplayMetrics().density);

			// The square branches run only if one side truncates to 0 px, such as 1 dp at density
			// 0.75.
			if(widthPx > 0 && heightPx <= 0){
				r = r.resize(widthPx, widthPx).centerCrop();
			}else if(heightPx > 0 && widthPx <= 0){
				r = r.resize(heightPx, heightPx).centerCrop();
			}else if(widthPx > 0 && heightPx > 0){
				r = r.resize(widthPx, heightPx).centerCrop();
			}
		}
		// Zero or negative drawable ids skip the error or placeholder image.
		if(error > 0){
			r.error(error);
		}
		if(loadding > 0){
			r.placeholder(loadding);
		}
		if(transformation!=null){
		    r.transform(transformation);
        }
		// RGB_565 uses two bytes per pixel and has no alpha channel; listener may be null.
		r.config(Bitmap.Config.RGB_565).into(img,listener);

	}

}
