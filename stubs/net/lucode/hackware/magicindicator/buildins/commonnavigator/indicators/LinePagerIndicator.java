// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator; not served here):
// a line at the bottom under the selected title that slides with the pager's scroll.
// Modes: 0 (MATCH_EDGE) as wide as the title, 1 (WRAP_CONTENT) as wide as its text; both less 2 * xOffset.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private List<RectF> titles = new ArrayList<>();
    private List<RectF> contents = new ArrayList<>();
    private List<Integer> colors = Arrays.asList(Color.BLACK);
    private int mode;
    private float lineHeight;
    private float xOffset;
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        // Mode 2 (EXACTLY, a fixed line width) is rejected here; the library accepts it.
        if (mode != 0 && mode != 1) {
            throw new IllegalArgumentException("mode " + mode + " not supported");
        }
        this.mode = mode;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
        invalidate();
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<RectF> titles, List<RectF> contents) {
        this.titles = titles;
        this.contents = contents;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<RectF> rects = mode == 1 ? contents : titles;
        if (rects.isEmpty() || colors.isEmpty()) {
            return;
        }
        RectF from = rects.get(Math.max(0, Math.min(position, rects.size() - 1)));
        RectF to = rects.get(Math.max(0, Math.min(position + 1, rects.size() - 1)));
        line.left = from.left + (to.left - from.left) * positionOffset + xOffset;
        line.right = from.right + (to.right - from.right) * positionOffset - xOffset;
        line.bottom = getHeight();
        line.top = getHeight() - lineHeight;
        // Takes the colour of position, clamped to the last; the library cycles colours by modulo
        // and blends toward the next page's colour by positionOffset.
        paint.setColor(colors.get(Math.max(0, Math.min(position, colors.size() - 1))));
        canvas.drawRect(line, paint);
    }
}
