package com.tv.xtreamonline.activitys;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.widget.EditText;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.host.StubServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The F9 search on the stub portal: Enter on an empty query neither searches nor adds to the history. */
@RunWith(RobolectricTestRunner.class)
public class EmptySearchTest {
    @After
    public void stop() {
        StubServer.stop();
    }

    @Test
    public void anEmptySearchDoesNothing() throws Exception {
        MenuMainActivity a = new LiveChannelTest().loggedIn();
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F9));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_F9));
        LiveChannelTest.run(300);
        EditText query = a.dataStore.dialog.getWindow().getDecorView().findViewById(R.id.search1);
        String[] history = PagerController.getSearchHistory();
        String results = MenuMainActivity.searchResultLists.toString(); // the lists are static: earlier tests' results stay
        query.setText("  ");
        query.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        LiveChannelTest.run(500);
        assertEquals(0, a.dataStore.mainPager.getCurrentItem()); // still the query page: no results page
        assertEquals(results, MenuMainActivity.searchResultLists.toString());
        assertArrayEquals(history, PagerController.getSearchHistory());
    }
}
