// Stand-in for skin-support's skin.support.widget.SkinCompatSupportable (library not served here):
// SkinCompatManager calls applySkin() on every such view of the live activities after a skin change.
package skin.support.widget;

public interface SkinCompatSupportable {
    void applySkin();
}
