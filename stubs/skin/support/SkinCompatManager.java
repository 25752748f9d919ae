// Stand-in for skin-support's skin.support.SkinCompatManager (ximsfei/Android-skin-support; not served here).
// Only what the app calls, written from its callers. Skins, by loader strategy:
//  -1 (or name ""): the default skin, the app's own resources.
//   1 built-in suffix: a resource <entry> reads as the app's resource <entry>_<skinName> of the same type where
//     one exists (the "red" skin), else as itself.
//   0 assets: the skin package assets/skins/<skinName>. Here a skin package is a plain UTF-8 text file, not an APK:
//     one entry a line, "<type>/<entry> = <value>" (e.g. "color/festival_day = #ff9800"); lines starting with '#'
//     are comments; the value is a colour (#RRGGBB or #AARRGGBB) or "@<type>/<name>", one of the app's own
//     resources. Resources the package does not name keep the app's value.
// Loading is synchronous; the skin name and strategy persist (SharedPreferences) and loadSkin() reapplies them.
// withoutActivity installs, in each activity created afterwards, a LayoutInflater factory that asks the added
// SkinLayoutInflaters first and then the AppCompat delegate. After a change every SkinCompatSupportable view of
// the live activities gets applySkin(). The status bar and window background are never skinned.
package skin.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import skin.support.app.SkinLayoutInflater;
import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatSupportable;

public class SkinCompatManager {
    private static final String TAG = "SkinCompatManager";
    private static final String PREFS = "skin_compat_manager";
    private static SkinCompatManager instance;

    private final Application app;
    private final List<SkinLayoutInflater> inflaters = new ArrayList<>();
    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    private String skinName = "";

    private SkinCompatManager(Application app) {
        this.app = app;
        SkinCompatResources.useSkin("", -1, null);
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
                installFactory(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (Build.VERSION.SDK_INT < 29) {
                    installFactory(activity);
                }
                activities.add(new WeakReference<>(activity));
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                for (Iterator<WeakReference<Activity>> it = activities.iterator(); it.hasNext(); ) {
                    Activity a = it.next().get();
                    if (a == null || a == activity) {
                        it.remove();
                    }
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /** The manager of this application (a new Application, as in each Robolectric test, gets a new one). */
    public static SkinCompatManager withoutActivity(Application application) {
        if (instance == null || instance.app != application) {
            instance = new SkinCompatManager(application);
        }
        return instance;
    }

    public static SkinCompatManager getInstance() {
        return instance;
    }

    public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
        inflaters.add(inflater);
        return this;
    }

    public SkinCompatManager setSkinStatusBarColorEnable(boolean enable) {
        return this;
    }

    public SkinCompatManager setSkinWindowBackgroundEnable(boolean enable) {
        return this;
    }

    /** Reapplies the skin chosen last (the default skin if none was). */
    public void loadSkin() {
        SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        loadSkin(prefs.getString("name", ""), prefs.getInt("strategy", -1));
    }

    /** Makes skinName (strategy 1: built-in suffix, 0: assets/skins package) the current skin. */
    public void loadSkin(String name, int strategy) {
        Map<String, String> entries = null;
        if (name == null || name.isEmpty() || strategy == -1) {
            name = "";
            strategy = -1;
        } else if (strategy == 0) {
            entries = readSkinPackage("skins/" + name);
            if (entries == null) {
                return;
            }
        } else if (strategy != 1) {
            Log.w(TAG, "unsupported skin strategy " + strategy + " for " + name);
            return;
        }
        skinName = name;
        SkinCompatResources.useSkin(name, strategy, entries);
        app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("name", name).putInt("strategy", strategy).apply();
        for (WeakReference<Activity> ref : new ArrayList<>(activities)) {
            Activity activity = ref.get();
            if (activity != null && activity.getWindow() != null && activity.getWindow().peekDecorView() != null) {
                applySkin(activity.getWindow().peekDecorView());
            }
        }
    }

    public void restoreDefaultTheme() {
        loadSkin("", -1);
    }

    /** "" for the default skin, else the name last loaded. */
    public String getCurSkinName() {
        return skinName;
    }

    private Map<String, String> readSkinPackage(String asset) {
        Map<String, String> entries = new HashMap<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(app.getAssets().open(asset), "UTF-8"))) {
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                int eq = line.indexOf('=');
                if (line.isEmpty() || line.startsWith("#") || eq < 0) {
                    continue;
                }
                String key = line.substring(0, eq).trim();
                String value = line.substring(eq + 1).trim();
                if (value.startsWith("#")) {
                    try {
                        Color.parseColor(value);
                    } catch (IllegalArgumentException e) {
                        Log.w(TAG, asset + ": not a colour: " + line);
                        continue;
                    }
                }
                entries.put(key, value);
            }
            return entries;
        } catch (IOException e) {
            Log.w(TAG, "cannot read skin package " + asset, e);
            return null;
        }
    }

    private void applySkin(View view) {
        if (view instanceof SkinCompatSupportable) {
            ((SkinCompatSupportable) view).applySkin();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applySkin(group.getChildAt(i));
            }
        }
    }

    private void installFactory(final Activity activity) {
        LayoutInflater inflater = activity.getLayoutInflater();
        if (inflater.getFactory() != null) {
            return;
        }
        inflater.setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                for (SkinLayoutInflater skinInflater : inflaters) {
                    View view = skinInflater.createView(context, name, attrs);
                    if (view != null) {
                        return view;
                    }
                }
                if (activity instanceof AppCompatActivity) {
                    return ((AppCompatActivity) activity).getDelegate().createView(parent, name, context, attrs);
                }
                return null;
            }

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                return onCreateView(null, name, context, attrs);
            }
        });
    }
}
