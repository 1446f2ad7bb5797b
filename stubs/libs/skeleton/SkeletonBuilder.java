// Stand-in for a skeleton-screen library's builder (not served): binds a view, takes the placeholder layout and
// the shimmer/colour/duration settings (stored only; the stand-in draws no shimmer), and build() shows it.
package skeleton;

import android.view.View;

public class SkeletonBuilder {
    private final View view;
    private int layoutId;
    private boolean shimmer;
    private int color = 0xFFDDDDDD;
    private int duration = 1000;

    private SkeletonBuilder(View view) {
        this.view = view;
    }

    public static SkeletonBuilder bind(View view) {
        return new SkeletonBuilder(view);
    }

    public SkeletonBuilder load(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public SkeletonBuilder enableShimmer() {
        this.shimmer = true;
        return this;
    }

    public SkeletonBuilder applyColor() {
        this.color = 0xFFDDDDDD;
        return this;
    }

    public SkeletonBuilder applyDuration() {
        this.duration = 1000;
        return this;
    }

    public boolean isShimmer() {
        return this.shimmer;
    }

    public int getColor() {
        return this.color;
    }

    public int getDuration() {
        return this.duration;
    }

    public Skeleton build() {
        Skeleton skeleton = new Skeleton(this.view, this.layoutId);
        skeleton.show();
        return skeleton;
    }
}
