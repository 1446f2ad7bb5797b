/*
 * Fetches http and https requests through the downloader a and marks each result DISK or NETWORK
 * from response.b. It rejects zero-length disk responses and reports network byte counts to the
 * dispatcher's handler.
 */
package com.squareup.picasso;

import android.net.NetworkInfo;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;

import result.LoadResult;

public final class q_2 extends z_2 {

    public final l a;
    public final A_2 b;

    public q_2(l downloader, A_2 dispatcher) {
        this.a = downloader;
        this.b = dispatcher;
    }


    @Override public final boolean b(x_2 rq) {
        String scheme = rq.b.getScheme();
        return ("http".equals(scheme) || "https".equals(scheme));
    }

    @Override public final int d() {
        return 2;
    }

    @Override public final LoadResult e(x_2 request) throws IOException {
        k response = a.g(request.b, request.a);
        final Picasso$LoadedFrom loadedFrom = response.b ? Picasso$LoadedFrom.DISK : Picasso$LoadedFrom.NETWORK;
        InputStream stream = response.a;
        if (stream == null) {
            // A missing body yields null instead of a LoadResult.
            return null;
        }
        // The stream is closed before throwing, so the empty response is not left open.
        if (loadedFrom == Picasso$LoadedFrom.DISK && response.c == 0) {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
            throw new NetworkRequestHandler$ContentLengthException("Received response with 0 content-length header.");
        }
        if (loadedFrom == Picasso$LoadedFrom.NETWORK && response.c > 0) {
            // A positive network length is posted as message 4, with the length boxed as a Long.
            Handler handler = b.b;
            handler.sendMessage(handler.obtainMessage(4, Long.valueOf(response.c)));
        }
        return new LoadResult(null, stream, loadedFrom, 0);
    }

    @Override public final boolean f(NetworkInfo info) {
        // A null NetworkInfo is treated as connected.
        return info == null || info.isConnected();
    }
}
