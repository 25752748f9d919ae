// Stand-in for skin-support's skin.support.content.res.SkinCompatResources (library not served here).
// Returns a resource as the current skin has it (the skin is set by SkinCompatManager):
// - built-in skin "<name>" (strategy 1): the app's resource "<entry>_<name>" of the same type, where one exists;
// - skin package (strategy 0): the package's value for "<type>/<entry>" (a colour, or another app resource);
// - otherwise, and for anything the skin does not name, the original resource.
package skin.support.content.res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.content.res.AppCompatResources;

import java.util.Collections;
import java.util.Map;

public final class SkinCompatResources {
    private static String skinName = "";
    private static int strategy = -1;
    private static Map<String, String> entries = Collections.emptyMap();

    private SkinCompatResources() {
    }

    /** Used by SkinCompatManager: the skin now in use; entries are the skin package's, for strategy 0. */
    public static void useSkin(String name, int skinStrategy, Map<String, String> skinEntries) {
        skinName = name;
        strategy = skinStrategy;
        entries = skinEntries == null ? Collections.<String, String>emptyMap() : skinEntries;
    }

    public static int getColor(Context context, int resId) {
        String value = packageValue(context.getResources(), resId);
        if (value != null && value.startsWith("#")) {
            return Color.parseColor(value);
        }
        return ContextCompat.getColor(context, target(context.getResources(), resId, value));
    }

    /** Used by SkinCompatTextView for its text colour. */
    public static ColorStateList getColorStateList(Context context, int resId) {
        String value = packageValue(context.getResources(), resId);
        if (value != null && value.startsWith("#")) {
            return ColorStateList.valueOf(Color.parseColor(value));
        }
        return ContextCompat.getColorStateList(context, target(context.getResources(), resId, value));
    }

    /** A bitmap resource comes back as a BitmapDrawable; a colour value of a skin package as a ColorDrawable. */
    public static Drawable getDrawable(Context context, int resId) {
        String value = packageValue(context.getResources(), resId);
        if (value != null && value.startsWith("#")) {
            return new ColorDrawable(Color.parseColor(value));
        }
        return ContextCompat.getDrawable(context, target(context.getResources(), resId, value));
    }

    /** As getDrawable, through AppCompat (vector drawables too). */
    public static Drawable getDrawableCompat(Context context, int resId) {
        String value = packageValue(context.getResources(), resId);
        if (value != null && value.startsWith("#")) {
            return new ColorDrawable(Color.parseColor(value));
        }
        return AppCompatResources.getDrawable(context, target(context.getResources(), resId, value));
    }

    /** The skin package's value for the resource ("#..." or "@type/name"), or null. */
    private static String packageValue(Resources res, int resId) {
        if (strategy != 0 || entries.isEmpty()) {
            return null;
        }
        try {
            return entries.get(res.getResourceTypeName(resId) + "/" + res.getResourceEntryName(resId));
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /** The resource id to read instead of resId: the skin's resource where it names one, else resId. */
    private static int target(Resources res, int resId, String value) {
        try {
            int id = 0;
            if (strategy == 1 && !skinName.isEmpty()) {
                id = res.getIdentifier(res.getResourceEntryName(resId) + "_" + skinName,
                        res.getResourceTypeName(resId), res.getResourcePackageName(resId));
            } else if (value != null && value.startsWith("@") && value.indexOf('/') > 1) {
                int slash = value.indexOf('/');
                id = res.getIdentifier(value.substring(slash + 1), value.substring(1, slash),
                        res.getResourcePackageName(resId));
            }
            return id != 0 ? id : resId;
        } catch (Resources.NotFoundException e) {
            return resId;
        }
    }
}
