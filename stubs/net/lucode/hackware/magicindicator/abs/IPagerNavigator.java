// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator; not served here):
// what MagicIndicator shows and forwards the pager's callbacks to.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    /** Called when set on a MagicIndicator: build the titles. */
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
