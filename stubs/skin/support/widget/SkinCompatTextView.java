// Stand-in for skin-support's skin.support.widget.SkinCompatTextView (library not served here):
// an AppCompatTextView whose android:textColor, when it names a colour resource, follows the skin
// (read through SkinCompatResources when created and again on applySkin()).
package skin.support.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import skin.support.content.res.SkinCompatResources;

public class SkinCompatTextView extends AppCompatTextView implements SkinCompatSupportable {
    private int textColorResId;

    public SkinCompatTextView(Context context) {
        this(context, null);
    }

    public SkinCompatTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SkinCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            textColorResId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "textColor", 0);
        }
        applySkin();
    }

    @Override
    public void applySkin() {
        if (textColorResId != 0) {
            setTextColor(SkinCompatResources.getColorStateList(getContext(), textColorResId));
        }
    }
}
