// Stand-in for android-pdf-viewer (com.github.barteksc.pdfviewer.PDFView, barteksc/AndroidPdfViewer; not served
// here). fromAsset(name)...load() shows every page of that asset PDF one under another, each as wide as the view,
// scrolling vertically (drag and fling). Apache PDFBox reads and renders the pages, on a background thread, into
// Bitmaps; only the pages near the visible ones are kept. A missing or unreadable asset leaves the view empty and
// is logged. Options honoured: enableSwipe, password, enableAnnotationRendering, enableAntialiasing, spacing (dp).
// Not done by the stand-in: horizontal paging (swipeHorizontal), double-tap zoom, a scroll handle.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.interactive.annotation.AnnotationFilter;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class PDFView extends View {
    private static final String TAG = "PDFView";
    /** Pages kept rendered on each side of the visible ones. */
    private static final int KEEP = 2;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final RectF dst = new RectF();
    private final OverScroller scroller;
    private final int touchSlop, minFling, maxFling;
    private Configurator config;
    private ExecutorService worker;
    /** Used on the worker thread only. */
    private PDDocument document;
    private PDFRenderer renderer;
    /** Page sizes in points, as shown (rotation applied); null until the document is open. */
    private float[][] pageSizes;
    private final Map<Integer, Bitmap> bitmaps = new HashMap<>();
    private final Set<Integer> rendering = new HashSet<>();
    /** Width the bitmaps were rendered for. */
    private int renderedWidth;
    /** Counts loads, so that results of an earlier load are dropped. */
    private int generation;
    private float downY, lastY;
    private boolean dragging;
    private VelocityTracker tracker;
    /** Scrolls along the scroller's fling, one frame at a time. */
    private final Runnable fling = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                scrollTo(0, scroller.getCurrY());
                postOnAnimation(this);
            }
        }
    };

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFling = vc.getScaledMinimumFlingVelocity();
        maxFling = vc.getScaledMaximumFlingVelocity();
        paint.setColor(Color.WHITE);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    public class Configurator {
        private final String assetName;
        private boolean swipe = true;
        private boolean annotations = true;
        private boolean antialiasing = true;
        private String password;
        private int spacingDp;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        public Configurator enableSwipe(boolean enable) {
            swipe = enable;
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            annotations = enable;
            return this;
        }

        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            return this;
        }

        public Configurator enableAntialiasing(boolean enable) {
            antialiasing = enable;
            return this;
        }

        public Configurator spacing(int spacingDp) {
            this.spacingDp = spacingDp;
            return this;
        }

        public void load() {
            close();
            config = this;
            scrollTo(0, 0);
            if (isAttachedToWindow()) {
                open();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (config != null && worker == null) {
            open();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        close();
        super.onDetachedFromWindow();
    }

    /** Opens the configured asset on a new worker thread; the page sizes come back to the main thread. */
    private void open() {
        final Configurator c = config;
        final int gen = ++generation;
        final Context context = getContext();
        worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "PDFView");
                t.setDaemon(true);
                return t;
            }
        });
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = context.getAssets().open(c.assetName)) {
                    document = PDDocument.load(in, c.password == null ? "" : c.password);
                    renderer = new PDFRenderer(document);
                    if (!c.annotations) {
                        renderer.setAnnotationsFilter(new AnnotationFilter() {
                            @Override
                            public boolean accept(PDAnnotation annotation) {
                                return false;
                            }
                        });
                    }
                    if (!c.antialiasing) {
                        renderer.setRenderingHints(new RenderingHints(RenderingHints.KEY_ANTIALIASING,
                                RenderingHints.VALUE_ANTIALIAS_OFF));
                    }
                    final float[][] sizes = new float[document.getNumberOfPages()][];
                    for (int i = 0; i < sizes.length; i++) {
                        PDPage page = document.getPage(i);
                        PDRectangle box = page.getCropBox();
                        boolean turned = page.getRotation() % 180 != 0;
                        sizes[i] = turned ? new float[]{box.getHeight(), box.getWidth()}
                                : new float[]{box.getWidth(), box.getHeight()};
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (gen == generation) {
                                pageSizes = sizes;
                                invalidate();
                            }
                        }
                    });
                } catch (Exception | LinkageError e) {
                    Log.e(TAG, "cannot show " + c.assetName, e);
                }
            }
        });
    }

    private void close() {
        generation++;
        pageSizes = null;
        bitmaps.clear();
        rendering.clear();
        if (worker != null) {
            worker.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (document != null) {
                            document.close();
                        }
                    } catch (Exception e) {
                        Log.w(TAG, "closing", e);
                    }
                    document = null;
                    renderer = null;
                }
            });
            worker.shutdown();
            worker = null;
        }
    }

    private float spacing() {
        return config == null ? 0 : config.spacingDp * getResources().getDisplayMetrics().density;
    }

    private float pageHeight(int i) {
        return getWidth() * pageSizes[i][1] / pageSizes[i][0];
    }

    private int maxScroll() {
        if (pageSizes == null) {
            return 0;
        }
        float total = 0;
        for (int i = 0; i < pageSizes.length; i++) {
            total += pageHeight(i) + (i > 0 ? spacing() : 0);
        }
        return Math.max(0, (int) total - getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageSizes == null || getWidth() == 0) {
            return;
        }
        if (renderedWidth != getWidth()) {
            renderedWidth = getWidth();
            bitmaps.clear();
            rendering.clear();
        }
        int top = getScrollY(), bottom = top + getHeight();
        int first = -1, last = -1;
        float y = 0;
        for (int i = 0; i < pageSizes.length && y < bottom; i++) {
            float h = pageHeight(i);
            if (y + h > top) {
                if (first < 0) {
                    first = i;
                }
                last = i;
                dst.set(0, y, getWidth(), y + h);
                Bitmap bitmap = bitmaps.get(i);
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, null, dst, paint);
                } else {
                    canvas.drawRect(dst, paint);
                    render(i);
                }
            }
            y += h + spacing();
        }
        for (Iterator<Integer> it = bitmaps.keySet().iterator(); it.hasNext(); ) {
            int page = it.next();
            if (page < first - KEEP || page > last + KEEP) {
                it.remove();
            }
        }
    }

    /** Renders page i as wide as the view, on the worker, then draws again. */
    private void render(final int i) {
        if (worker == null || !rendering.add(i)) {
            return;
        }
        final int gen = generation;
        final int width = getWidth();
        final float scale = width / pageSizes[i][0];
        worker.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    BufferedImage image = renderer.renderImage(i, scale);
                    int w = image.getWidth(), h = image.getHeight();
                    bitmap = Bitmap.createBitmap(image.getRGB(0, 0, w, h, null, 0, w), w, h, Bitmap.Config.ARGB_8888);
                } catch (Exception | LinkageError e) {
                    Log.e(TAG, "cannot render page " + i, e);
                }
                final Bitmap result = bitmap;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // a later load or a new width has dropped this page's request already;
                        // a page that failed stays requested, so it is not tried again
                        if (gen == generation && width == renderedWidth && result != null) {
                            rendering.remove(i);
                            bitmaps.put(i, result);
                            invalidate();
                        }
                    }
                });
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (config == null || !config.swipe) {
            return false;
        }
        if (tracker == null) {
            tracker = VelocityTracker.obtain();
        }
        tracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                downY = lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    scrollTo(0, Math.max(0, Math.min(maxScroll(), getScrollY() + (int) (lastY - event.getY()))));
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracker.computeCurrentVelocity(1000, maxFling);
                int velocity = (int) tracker.getYVelocity();
                tracker.recycle();
                tracker = null;
                if (dragging && Math.abs(velocity) > minFling) {
                    scroller.fling(0, getScrollY(), 0, -velocity, 0, 0, 0, maxScroll());
                    postOnAnimation(fling);
                }
                break;
        }
        return true;
    }
}
