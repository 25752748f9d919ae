// Stand-in for skin-support's skin.support.app.SkinLayoutInflater (library not served here):
// an inflater SkinCompatManager consults, in the order added, while layouts inflate.
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface SkinLayoutInflater {
    /** The view for the layout tag {@code name}, or null to leave it to the next inflater. */
    View createView(Context context, String name, AttributeSet attrs);
}
