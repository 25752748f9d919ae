// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator; not served here):
// the indicator of CommonNavigator, a View laid over the titles.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.RectF;

import java.util.List;

public interface IPagerIndicator {
    /**
     * Each title's bounds, and its content (its text, else the whole title), in the navigator's coordinates.
     */
    void onPositionDataProvide(List<RectF> titles, List<RectF> contents);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
