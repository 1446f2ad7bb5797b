/*
 * Builds FlowView under Robolectric with and without the flowStrokeColor attribute and checks the
 * colour its normalView stores and strokes with.
 */
package com.tv.xtreamonline.metro.flow;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.AttributeSet;
import com.tv.xtreamonline.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlowViewTest {
    @Test
    public void frameTakesItsStrokeColourFromTheStyleable() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.flowStrokeColor, "#FF00FF00").build();
        FlowView view = new FlowView(activity, attrs);
        // The attribute's colour goes into both strokeColor and strokePaint, while fillPaint stays
        // 0, fully transparent.
        assertEquals(0xFF00FF00, view.normalView.strokeColor);
        assertEquals(0xFF00FF00, view.normalView.strokePaint.getColor());
        assertEquals(0, view.normalView.fillPaint.getColor());
    }

    @Test
    public void frameIsWhiteWithoutTheAttribute() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlowView view = new FlowView(activity, Robolectric.buildAttributeSet().build());
        // -1 is 0xFFFFFFFF, opaque white, used both for an empty attribute set and for a null one.
        assertEquals(-1, view.normalView.strokeColor);
        FlowView plain = new FlowView(activity, null);
        assertEquals(-1, plain.normalView.strokePaint.getColor());
    }
}
