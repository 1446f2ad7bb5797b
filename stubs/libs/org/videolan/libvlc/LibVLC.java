// Stands in for LibVLC's LibVLC (the native library instance): it keeps only the http user
// agent, which the stand-in Media sends when it opens an http(s) stream.
package org.videolan.libvlc;

import android.content.Context;

import java.util.List;

public class LibVLC {
    String userAgent = "LibVLC/3.0";

    /**
     * options are dropped here, while LibVLC hands them to its native instance.
     */
    public LibVLC(Context context, List<String> options) {
    }

    public void setUserAgent(String name, String http) {
        userAgent = http;
    }

    public void release() {
    }
}
