/*
 * Checks that BookActivity's list shows three rows, that each row starts PdfActivity with the
 * row's name as the "book" extra, and that the PDF view then paints dark pixels; a name with no
 * book must paint none. drawsInk draws the view into an off-screen bitmap over and over, scans it
 * for ink, and runs the main looper between tries so that page rendering posted by the view can
 * finish.
 */
package com.tl.calendar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tl.calendar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Books: each row of the list opens its PDF, whose pages PDFView draws; a missing book stays empty. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class BookActivityTest {

    @Test
    public void tappingABookShowsItsPages() throws Exception {
        BookActivity books = Robolectric.buildActivity(BookActivity.class).setup().get();
        RecyclerView list = books.findViewById(R.id.listView);
        // The loop below reads exactly these three children, so this count must hold for
        // getChildAt(i) to find each row.
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            row.performClick();
            // getNextStartedActivity consumes the recorded intent, so each click's intent must be
            // read here before the next click.
            Intent intent = shadowOf(books).getNextStartedActivity();
            assertEquals(PdfActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(((TextView) row.findViewById(R.id.tv_name)).getText().toString(), intent.getStringExtra("book"));
            // The intent is only recorded, not launched, so building PdfActivity from it plays the
            // part of the launch.
            PdfActivity pdf = Robolectric.buildActivity(PdfActivity.class, intent).setup().get();
            // 200 tries with a 50 ms sleep each allow about ten seconds of rendering before the
            // page counts as blank.
            assertTrue("page of book " + i, drawsInk(pdf.findViewById(R.id.PDFView), 200));
        }
        PdfActivity missing = Robolectric.buildActivity(PdfActivity.class,
                new Intent().putExtra("book", "no such book")).setup().get();
        // Ten tries keep the negative case short, since a missing book is expected never to paint.
        assertFalse(drawsInk(missing.findViewById(R.id.PDFView), 10));
    }

    /** Draws the view (which asks for its pages), lets the main looper run, until a dark pixel shows. */
    private static boolean drawsInk(View view, int tries) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        for (int t = 0; t < tries; t++) {
            // Clearing to fully transparent on each try means only ink from this draw is counted.
            bitmap.eraseColor(0);
            view.draw(new Canvas(bitmap));
            // Every second row and column is sampled, a quarter of the pixels, which is still
            // enough to catch text or lines.
            for (int y = 0; y < bitmap.getHeight(); y += 2) {
                for (int x = 0; x < bitmap.getWidth(); x += 2) {
                    int p = bitmap.getPixel(x, y);
                    // A pixel counts as ink when it is fully opaque (top byte 0xff) and its low
                    // byte, the blue channel in ARGB, is under 0x80. For example, 0xFF202020
                    // passes, 0x80000000 fails on alpha, and 0xFFFFFFFF fails on blue.
                    if ((p >>> 24) == 0xff && (p & 0xff) < 0x80) {
                        return true;
                    }
                }
            }
            // The sleep lets rendering threads make progress, then idle runs whatever they posted
            // to the main thread before the next draw.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return false;
    }
}
