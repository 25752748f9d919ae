package com.tl.calendar.activity;

import android.view.View;

import com.tl.calendar.R;
import com.tl.calendar.base.BaseActivity;
import com.tl.calendar.view.NetImageView;

/**
 * Shows the image of the "path" extra (a URL or a file path) on the whole screen; a tap closes it.
 * Tools.showImage also passes the thumbnail's place and size ("locationX", "locationY", "width",
 * "height"); they are not used.
 */
public class ImageShowActivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.item_image_show;
    }

    @Override
    public void initView() {
        NetImageView image = (NetImageView) findViewById(R.id.image);
        image.loadImage(getIntent().getStringExtra("path"));
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Opened without a transition, closed without one.
        overridePendingTransition(0, 0);
    }
}
