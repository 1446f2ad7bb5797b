// Stands in for LibVLC's AbstractVLCEvent: the base of MediaPlayer.Event, holding its type.
package org.videolan.libvlc.interfaces;

public abstract class AbstractVLCEvent {
    public final int type;

    protected AbstractVLCEvent(int type) {
        this.type = type;
    }
}
