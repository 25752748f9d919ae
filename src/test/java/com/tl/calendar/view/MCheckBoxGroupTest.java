package com.tl.calendar.view;

import android.os.Looper;

import com.tl.calendar.R;
import com.tl.calendar.activity.SettingCalendarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rule the settings screens rest on: the group's boxes always have exactly one checked, the
 * one tapped last, even when the checked box is tapped again.
 */
@RunWith(RobolectricTestRunner.class)
public class MCheckBoxGroupTest {

    @Test
    public void exactlyOneBoxStaysChecked() {
        SettingCalendarActivity screen = Robolectric.buildActivity(SettingCalendarActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MCheckBoxGroup group = screen.findViewById(R.id.checkBoxGroup);
        List<MCheckBox> boxes = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof MCheckBox) {
                boxes.add((MCheckBox) group.getChildAt(i));
            }
        }
        assertEquals(6, boxes.size());
        onlyChecked(boxes);

        for (int tap : new int[]{3, 5, 5, 0, 1, 1}) {
            boxes.get(tap).performClick();
            assertEquals(tap, onlyChecked(boxes));
        }
    }

    /** The index of the one checked box; fails unless exactly one is checked. */
    private static int onlyChecked(List<MCheckBox> boxes) {
        int checked = -1;
        for (int i = 0; i < boxes.size(); i++) {
            if (boxes.get(i).isChecked()) {
                assertEquals("a second box checked", -1, checked);
                checked = i;
            }
        }
        assertEquals("one box checked", true, checked >= 0);
        return checked;
    }
}
