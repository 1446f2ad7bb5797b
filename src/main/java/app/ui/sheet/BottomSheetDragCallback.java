/*
 * Drives a BottomSheetBehavior's sheet through ViewDragHelper callbacks. It decides whether a
 * touch may capture the sheet, keeps movement vertical between the expanded offset and the
 * collapsed or hidden position, forwards each move to the behavior's slide dispatch, and on
 * release picks a target state and offset and starts the settling animation. Every read and write
 * goes to fields of the behavior given to the constructor, so that behavior must already hold its
 * offsets and view references.
 */
package app.ui.sheet;

import log.VerifyUtil;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.Reference;

import dragging.DragCallback;

public final class BottomSheetDragCallback extends DragCallback {

    public final BottomSheetBehavior sheet;

    public BottomSheetDragCallback(BottomSheetBehavior sheet) {
        this.sheet = sheet;
    }

    @Override
    public boolean tryCaptureView(View drawer, int instance) {
        BottomSheetBehavior sheet = this.sheet;
        // State 1 is STATE_DRAGGING, so a sheet that is already being dragged is not captured
        // again.
        if (sheet.state == 1) {
            return false;
        }
        // A touch that started on the nested scrolling child belongs to that child, not the sheet.
        if (sheet.touchingScrollingChild) {
            return false;
        }
        // When expanded (3) and this is the active pointer, an inner view that can still scroll up
        // keeps the gesture, so its content scrolls before the sheet moves.
        if (sheet.state == 3 && sheet.activePointerId == instance) {
            Reference tracker = sheet.nestedScrollingChildRef;
            View view = tracker != null ? (View) tracker.get() : null;
            if (view != null && view.canScrollVertically(-1)) {
                return false;
            }
        }
        // Only the view the behavior is attached to, compared by identity, can be captured.
        Reference tracker = sheet.viewRef;
        return tracker != null && tracker.get() == drawer;
    }

    @Override
    public void onViewPositionChanged(View drawer, int left, int top) {
        sheet.dispatchOnSlide(top);
    }

    @Override
    public int getViewVerticalDragRange() {
        BottomSheetBehavior sheet = this.sheet;
        // Hideable sheets can travel the whole parent height; others only down to the collapsed
        // offset.
        return sheet.hideable ? sheet.parentHeight : sheet.collapsedOffset;
    }

    @Override
    public int clampViewPositionHorizontal(View drawer, int left) {
        // Returning the current left blocks all horizontal movement.
        return drawer.getLeft();
    }

    @Override
    public int clampViewPositionVertical(View drawer, int top) {
        BottomSheetBehavior sheet = this.sheet;
        // Uses the same lower bound as getViewVerticalDragRange; e.g. expanded 0, collapsed 600
        // and not hideable, a drag to 800 is held at 600.
        return VerifyUtil.clamp(top, sheet.getExpandedOffset(), sheet.hideable ? sheet.parentHeight : sheet.collapsedOffset);
    }

    @Override
    public void onViewDragStateChanged(int index) {
        // Helper state 1 means dragging; the behavior enters its own dragging state only if
        // draggable is set.
        if (index == 1) {
            BottomSheetBehavior sheet = this.sheet;
            if (sheet.draggable) {
                sheet.setStateInternal(1);
            }
        }
    }

    @Override
    public void onViewReleased(View drawer, float xVelocity, float yVelocity) {
        int targetState;
        int top;
        BottomSheetBehavior sheet = this.sheet;
        // Defaults to 4 (collapsed); the branches below may switch to 3 (expanded), 6
        // (half-expanded) or 5 (hidden).
        int stateType = 4;
        // Negative yVelocity is an upward fling: fit-to-contents sheets expand, others stop at
        // half-expanded unless already at or above it, in which case they expand fully.
        if (yVelocity < 0.0F) {
            if (sheet.fitToContents) {
                top = sheet.fitToContentsOffset;
                stateType = 3;
            } else {
                int currentTop = drawer.getTop();
                top = sheet.halfExpandedOffset;
                stateType = 6;
                if (currentTop <= top) {
                    top = sheet.getExpandedOffset();
                    stateType = 3;
                }
            }
        } else {
            // A fast (over 500) mostly vertical fling hides at once; otherwise the sheet hides
            // only if its top is below the midpoint of expanded offset and parent height, e.g.
            // expanded 0 and parent 1000 give 500, so top 400 reopens and top 600 hides.
            if (sheet.hideable && sheet.shouldHide(drawer, yVelocity)) {
                if (!(Math.abs(xVelocity) < Math.abs(yVelocity)) || !(yVelocity > 500.0F)) {
                    int currentTop = drawer.getTop();
                    int expandedTop = sheet.parentHeight;
                    if (currentTop <= (sheet.getExpandedOffset() + expandedTop) / 2) {
                        if (sheet.fitToContents) {
                            top = sheet.fitToContentsOffset;
                            stateType = 3;
                        } else if (Math.abs(drawer.getTop() - sheet.getExpandedOffset()) < Math.abs(drawer.getTop() - sheet.halfExpandedOffset)) {
                            top = sheet.getExpandedOffset();
                            stateType = 3;
                        } else {
                            top = sheet.halfExpandedOffset;
                            stateType = 6;
                        }
                    } else {
                        top = sheet.parentHeight;
                        stateType = 5;
                    }
                } else {
                    top = sheet.parentHeight;
                    stateType = 5;
                }
            } else if (yVelocity != 0.0F && !(Math.abs(xVelocity) > Math.abs(yVelocity))) {
                if (sheet.fitToContents) {
                    top = sheet.collapsedOffset;
                } else {
                    targetState = drawer.getTop();
                    if (Math.abs(targetState - sheet.halfExpandedOffset) < Math.abs(targetState - sheet.collapsedOffset)) {
                        top = sheet.halfExpandedOffset;
                        stateType = 6;
                    } else {
                        top = sheet.collapsedOffset;
                    }
                }
            } else {
                // With no vertical fling, or a mostly horizontal one, the sheet snaps to the
                // resting offset nearest its current top.
                targetState = drawer.getTop();
                if (sheet.fitToContents) {
                    if (Math.abs(targetState - sheet.fitToContentsOffset) < Math.abs(targetState - sheet.collapsedOffset)) {
                        top = sheet.fitToContentsOffset;
                        stateType = 3;
                    } else {
                        top = sheet.collapsedOffset;
                    }
                } else {
                    int collapsedTop = sheet.halfExpandedOffset;
                    if (targetState < collapsedTop) {
                        // Above half-expanded, the top itself stands for its distance from 0 and
                        // is compared with its distance to collapsed; e.g. top 100, collapsed 600
                        // gives 100 < 500, so it expands.
                        if (targetState < Math.abs(targetState - sheet.collapsedOffset)) {
                            top = sheet.getExpandedOffset();
                            stateType = 3;
                        } else {
                            top = sheet.halfExpandedOffset;
                            stateType = 6;
                        }
                    } else if (Math.abs(targetState - collapsedTop) < Math.abs(targetState - sheet.collapsedOffset)) {
                        top = sheet.halfExpandedOffset;
                        stateType = 6;
                    } else {
                        top = sheet.collapsedOffset;
                    }
                }
            }
        }
        targetState = stateType;
        // The behavior animates the sheet to top and sets targetState.
        sheet.startSettlingAnimation(drawer, targetState, top, true);
    }
}
