package com.tl.calendar.activity;

/**
 * The image pager of Tools.showZoomImage: the same extras ("path", an ArrayList of URLs or file
 * paths, and "position") and the same screen as ImagesShowActivity.
 */
public class ImagesShowZoomActivity extends ImagesShowActivity {
}
