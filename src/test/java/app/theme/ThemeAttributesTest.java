package app.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The code's attr ids read material's elevation overlay attributes of the theme. */
@RunWith(RobolectricTestRunner.class)
public class ThemeAttributesTest {
    @Test
    public void readsElevationOverlayOfDarkTheme() {
        ThemeAttributes a = new ThemeAttributes(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents));
        assertTrue(a.translucent);
        assertEquals(0xFF121212, a.spacing);
    }
}
