// Stand-in for skin-support's skin.support.constraint.app.SkinConstraintViewInflater (library not served here).
// The stand-in has no skin-aware ConstraintLayout: it leaves every tag to the normal inflation.
package skin.support.constraint.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import skin.support.app.SkinLayoutInflater;

public class SkinConstraintViewInflater implements SkinLayoutInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        return null;
    }
}
