package skeleton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.tv.xtreamonline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The skeleton stand-in lays its placeholder where the bound view was and puts the view back on hide.
@RunWith(RobolectricTestRunner.class)
public class SkeletonTest {

    @Test
    public void placeholderTakesTheViewsPlaceWhileShown() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);
        View before = new View(context);
        View list = new View(context);
        parent.addView(before);
        parent.addView(list);

        SkeletonBuilder builder = SkeletonBuilder.bind(list);
        builder.load(R.layout.skeleton_vod_categories);
        builder.enableShimmer();
        builder.applyColor();
        builder.applyDuration();
        Skeleton skeleton = builder.build();

        assertTrue(skeleton.isShowing());
        assertTrue(builder.isShimmer());
        assertEquals(2, parent.getChildCount());
        assertSame(before, parent.getChildAt(0));
        assertNotSame(list, parent.getChildAt(1));
        assertEquals(null, list.getParent());

        skeleton.hide();
        assertFalse(skeleton.isShowing());
        assertEquals(2, parent.getChildCount());
        assertSame(list, parent.getChildAt(1));

        skeleton.show();
        assertNotSame(list, parent.getChildAt(1));
        skeleton.hide();
        assertSame(list, parent.getChildAt(1));
    }
}
