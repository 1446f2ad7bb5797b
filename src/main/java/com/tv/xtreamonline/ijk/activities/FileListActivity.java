/*
 * Lists one folder in a plain ListView and lets the user walk the tree. show fills files and the
 * adapter's labels in step, so a clicked position indexes both; a folder click calls show again,
 * and a file click returns its path to the caller.
 */
package com.tv.xtreamonline.ijk.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * File browser: opens the folder in the extra "path"; a folder item opens it, ".." goes up, and
 * a file ends the activity with RESULT_OK and its absolute "path".
 */
public class FileListActivity extends Activity {
    public File dir;
    /**
     * Same order as the adapter's rows: the parent first when there is one, then the sorted
     * entries.
     */
    public final ArrayList<File> files = new ArrayList<>();
    public ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            File f = files.get(position);
            // The ".." row holds the parent File, so it goes through this same branch.
            if (f.isDirectory()) show(f);
            else {
                setResult(RESULT_OK, new Intent().putExtra("path", f.getAbsolutePath()));
                finish();
            }
        });
        setContentView(list);
        // Without the extra, the browser starts at the filesystem root.
        String path = getIntent().getStringExtra("path");
        show(new File(path == null ? "/" : path));
    }

    public void show(File d) {
        dir = d;
        files.clear();
        adapter.clear();
        // listFiles returns null for a folder that can't be read or for a plain file, which leaves
        // only the ".." row.
        File[] list = d.listFiles();
        // The root has no parent, so it gets no ".." row.
        if (d.getParentFile() != null) {
            files.add(d.getParentFile());
            adapter.add("..");
        }
        if (list != null) {
            // Files sort by path name, so folders and files are mixed, not grouped.
            Arrays.sort(list);
            for (File f : list) {
                files.add(f);
                // The trailing slash marks folders in the label only; files keeps the File itself.
                adapter.add(f.isDirectory() ? f.getName() + "/" : f.getName());
            }
        }
    }
}
