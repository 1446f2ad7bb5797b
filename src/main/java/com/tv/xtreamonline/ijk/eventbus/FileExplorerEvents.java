/*
 * Keeps one private EventBus, separate from EventBus.getDefault(), on which OnClickFile events
 * carry a clicked file as a File.
 */
package com.tv.xtreamonline.ijk.eventbus;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

public class FileExplorerEvents {

    private static final EventBus BUS = new EventBus();

    private FileExplorerEvents() {
		
    }

    public static EventBus getBus() {
        return BUS;
    }

    public static class OnClickFile {

        public OnClickFile(String file) {
            // Converts the path into a File; a null path throws NullPointerException.
            this(new File(file));
        }

        public OnClickFile(File file) {
            mFile = file;
        }

        public File mFile;
    }

}
