// Stand-in for a skeleton-screen library (not served): a loading placeholder laid over a view. While shown,
// the placeholder layout takes the bound view's place in its parent; hide() puts the bound view back.
package skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Skeleton {
    private final View view;
    private final int layoutId;
    private View placeholder;

    Skeleton(View view, int layoutId) {
        this.view = view;
        this.layoutId = layoutId;
    }

    public void show() {
        ViewGroup parent = (ViewGroup) this.view.getParent();
        if (this.placeholder != null || parent == null) {
            return;
        }
        int index = parent.indexOfChild(this.view);
        ViewGroup.LayoutParams params = this.view.getLayoutParams();
        this.placeholder = LayoutInflater.from(this.view.getContext()).inflate(this.layoutId, parent, false);
        parent.removeViewAt(index);
        parent.addView(this.placeholder, index, params);
    }

    public void hide() {
        if (this.placeholder == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) this.placeholder.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(this.placeholder);
            parent.removeViewAt(index);
            parent.addView(this.view, index, this.view.getLayoutParams());
        }
        this.placeholder = null;
    }

    public boolean isShowing() {
        return this.placeholder != null;
    }
}
