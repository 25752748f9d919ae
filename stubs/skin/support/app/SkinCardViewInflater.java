// Stand-in for skin-support's skin.support.app.SkinCardViewInflater (library not served here).
// The stand-in has no skin-aware CardView: it leaves every tag to the normal inflation.
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SkinCardViewInflater implements SkinLayoutInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        return null;
    }
}
