/*
 * Builds a temporary folder holding subs/movie.srt and opens FileListActivity on it through the
 * path extra. Clicking list rows enters the subfolder and then picks the file. The test checks the
 * activity's dir after the first click and, after the second, a RESULT_OK result whose path extra
 * is the file's absolute path.
 */
package com.tv.xtreamonline.player;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import com.tv.xtreamonline.ijk.activities.FileListActivity;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class FileListActivityTest {
    @Test
    public void opensAFolderAndReturnsTheChosenFilesPath() throws Exception {
        // Both files are declared in one statement, and srt's parent folder does not exist until
        // mkdirs runs below.
        File root = Files.createTempDirectory("media").toFile(), srt = new File(root, "subs/movie.srt");
        srt.getParentFile().mkdirs();
        srt.createNewFile();
        FileListActivity a = Robolectric.buildActivity(FileListActivity.class,
                new Intent().putExtra("path", root.getPath())).setup().get();
        click(a, 1); // "..", then "subs/"
        assertEquals(new File(root, "subs"), a.dir);
        click(a, 1); // "..", then "movie.srt"
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(a).getResultCode());
        assertEquals(srt.getAbsolutePath(), Shadows.shadowOf(a).getResultIntent().getStringExtra("path"));
    }

    /**
     * The first child of the content frame is taken as the list, so this relies on the activity
     * using a ListView as its whole content. The position is also passed as the item id, and no
     * row view is given.
     */
    public static void click(FileListActivity a, int position) {
        ListView list = (ListView) ((android.view.ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(null, position, position);
    }
}
