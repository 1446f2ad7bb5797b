// Stand-in for support-v4's Fragment (com.android.support, not served here): the type Glide 3 names.
// Nothing extends it, so Glide takes its framework-Activity and Context paths.
package android.support.v4.app;

/**
 * Empty, unlike support-v4's Fragment.
 */
public class Fragment {
}
