package app.vlc.menu;

/** The player a VideControllerVLC drives (VlcMainActivity); callers cast to it, so it has no members. */
public interface MediaPlayerControl {
}
