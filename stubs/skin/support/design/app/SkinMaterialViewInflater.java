// Stand-in for skin-support's skin.support.design.app.SkinMaterialViewInflater (library not served here).
// The stand-in has no skin-aware design widgets: it leaves every tag to the normal inflation.
package skin.support.design.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import skin.support.app.SkinLayoutInflater;

public class SkinMaterialViewInflater implements SkinLayoutInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        return null;
    }
}
