/*
 * Static helpers that open the ISNav image picker, either the gallery list or the camera, for an
 * Activity or a Fragment passed in as a plain Object. The list entry points all funnel into
 * Multiselect, which builds an ISListConfig and picks a request code. The camera entry points all
 * funnel into the eight-argument Camera, which builds an ISCameraConfig. In both paths, the
 * request code handed to ISNav records whether compression was asked for.
 */
package com.tl.calendar.tools;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.app.Fragment;

import com.tl.calendar.R;
import com.tl.calendar.RequestCode;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

public class ImageSelectorTool {

    /**
     * 多选照片
     */
    public static void MultiSelect(Object activity, int num, int tag) {
        // Always passes no crop and no compression, so multi-selection always ends up with the
        // selectImage request code.
        Multiselect(activity, false, true, num, false, tag);
    }

    /**
     * 单选照片
     *
     * @param activity 来自activity或fragment传递过来参数
     * @param isCrop   是否需要剪辑
     * @param compress 是否压缩
     */
    public static void Single(Object activity, boolean isCrop, boolean compress) {
        // Forces single selection with a count of 1 and tag 0; with compress true this yields
        // selectImageCompress.
        Multiselect(activity, isCrop, false, 1, compress, 0);
    }

    public static void Single(Object activity, boolean isCrop, boolean compress, int tag) {
        Multiselect(activity, isCrop, false, 1, compress, tag);
    }

    /**
     * 多选图片选择器
     *
     * @param activity    来自activity或fragment传递过来参数
     * @param isCrop      是否需要剪辑
     * @param MultiSelect 是否多选
     * @param num         多选数量
     * @param compress    是否压缩
     */
    public static void Multiselect(Object activity, boolean isCrop, boolean MultiSelect, int num, boolean compress, int tag) {
        if (activity instanceof Activity) {
            ((Activity) activity).getBaseContext();
        } else if (activity instanceof Fragment) {
            ((Fragment) activity).getActivity();
        }

        int rcode;
        // The crop size is fixed at 1, 1, 200, 200 here, unlike Camera where the caller supplies
        // it; tag is passed through unchanged.
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(MultiSelect)
                .maxNum(num)
                // 是否记住上次选中记录
                .rememberSelected(false)
                // "确定"按钮文字颜色
                .btnTextColor(Color.WHITE)
                // 状态栏颜色
                .statusBarColor(R.color.actionBarColor)
                // 返回图标ResId
                .backResId(R.mipmap.back)
                // 标题
                .title("图片选择")
                .titleColor(Color.WHITE)
                .titleImgBg(R.mipmap.title)
                // TitleBar背景色
                .titleBgColor(R.color.actionBarColor)
                // 全部图片
                .allImagesText("所有图片")
                .needCrop(isCrop)
                // 裁剪大小。needCrop为true的时候配置
                .cropSize(1, 1, 200, 200)
                // 第一个是否显示相机
                .needCamera(true)
                .tag(tag)
                .build();
        // Compression has its own request code only in single mode: Multiselect(a, false, true, 9,
        // true, 0) still gets selectImage, while Single(a, false, true) gets selectImageCompress.
        if (MultiSelect == false && compress) {
            // 图片压缩后上传
            rcode = RequestCode.Activity.selectImageCompress;
        } else {
            rcode = RequestCode.Activity.selectImage;
        }
        // The original Object, not a cast value, goes to ISNav, so an Activity or a Fragment both
        // reach it as given.
        ISNav.getInstance().toListActivity(activity, config, rcode);
    }

    /**
     * 相机拍照
     *
     * @param activity 来自activity或fragment传递过来参数
     * @param isCrop   是否需要剪辑
     */
    public static void Camera(Object activity, boolean isCrop, int x, int y, int outx, int outy, boolean compress, int tag) {
        // The four crop values go straight to cropSize in the order received, and take effect
        // together with needCrop.
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(isCrop)
                .cropSize(x, y, outx, outy)
                .tag(tag)
                .build();
        // The compressed code is the default and is replaced only when compress is false.
        int rcode = RequestCode.Activity.selectImageCameraCompress;
        if (!compress) {
            rcode = RequestCode.Activity.selectImageCamera;
        }
        ISNav.getInstance().toCameraActivity(activity, config, rcode);
    }

    /**
     * 仅拍照
     */
    public static void Camera(Object activity) {
        // Defaults are no crop, crop values 1, 1, 200, 200, compression on and tag 0, so this
        // launches with selectImageCameraCompress.
        Camera(activity, false, 1, 1, 200, 200, true, 0);
    }

    public static void Camera(Object activity, int tag) {
        Camera(activity, false, 1, 1, 200, 200, true, tag);
    }
}
