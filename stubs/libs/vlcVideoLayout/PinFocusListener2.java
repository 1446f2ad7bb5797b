// Stand-in for a library's error type under the short name the decompiled code imports (its library is not
// in the tree): app.network.LibraryLoader's library constructor keeps it as its payload. Only the type.
package vlcVideoLayout;

public class PinFocusListener2 {
}
