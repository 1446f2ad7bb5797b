/*
 * Drives a drag helper for swipe-to-dismiss. It decides which pointer may capture the view, keeps
 * the drag within a horizontal band around the view's left edge at capture, and fades the view as
 * it moves. On release it settles the view either back at its start or a full width off to one
 * side. startX, recorded in onCaptured, is the reference for clamping, fading and the release
 * decision, so capture must happen before the other callbacks. activePointer holds the capturing
 * pointer id, or -1 when none, and release resets it.
 */
package app.listener;

import android.view.View;
import android.view.ViewParent;


import com.google.android.material.behavior.SwipeDismissBehavior;

import drag.DragCallback;


import tasks.LoadTask;

public final class SwipeDismissDragCallback extends DragCallback
{
    public int activePointer;
    public final SwipeDismissBehavior swipeBehavior;
    public int startX;

    public SwipeDismissDragCallback(SwipeDismissBehavior swipedismissbehavior)
    {
        super();
        swipeBehavior = swipedismissbehavior;
        activePointer = -1;
    }

    @Override
    public final int clampHorizontal(View view, int left)
    {
        // Layout direction 1 is View.LAYOUT_DIRECTION_RTL; in that layout the allowed sides of
        // directions 0 and 1 swap.
        boolean isRtl = view.getLayoutDirection() == 1;
        SwipeDismissBehavior swipedismissbehavior = swipeBehavior;
        int start = startX;
        int max;
        int min;
        // Direction 0 allows motion toward the end side only. In LTR, left ranges from startX to
        // startX + width; e.g. startX 10 and width 200 give 10..210.
        if (swipedismissbehavior.swipeDirection == 0)
        {
            if (isRtl)
            {
                min = start - view.getWidth();
                max = start;
            } else
            {
                min = start;
                max = view.getWidth() + start;
            }
        } else
        if (swipedismissbehavior.swipeDirection == 1)
        {
            if (isRtl)
            {
                min = start;
                max = view.getWidth() + start;
            } else
            {
                min = start - view.getWidth();
                max = start;
            }
        } else
        {
            // Any other direction allows a full width to either side of startX.
            min = start - view.getWidth();
            max = view.getWidth() + start;
        }
        // Clamps left into [min, max]; e.g. min 10, max 210 and left 250 return 210.
        return Math.min(Math.max(min, left), max);
    }

    @Override
    public final int clampVertical(View view, int top)
    {
        // Returning the current top pins the view vertically for the whole drag.
        return view.getTop();
    }

    @Override
    public final int horizontalDragRange(View view)
    {
        return view.getWidth();
    }

    @Override
    public final void onCaptured(View view, int pointerId)
    {
        activePointer = pointerId;
        startX = view.getLeft();
        ViewParent viewparent = view.getParent();
        if (viewparent != null)
        {
            // Stops ancestor views from intercepting the rest of this gesture while the view is
            // being dragged.
            viewparent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public final void onDragStateChanged(int state)
    {
        swipeBehavior.getClass();
    }

    @Override
    public final void onPositionChanged(View view, int left, int top)
    {
        float edge = startX;
        // Alpha stays 1 until the view passes startX + width*alphaStartSwipeDistance
        // and reaches 0 at startX + width*alphaEndSwipeDistance;
        // e.g. width 200, start 0.1, end 0.6, startX 0, left 70: alpha 1 - 50/100 = 0.5.
        float alphaStart = (float)view.getWidth() * swipeBehavior.alphaStartSwipeDistance + edge;
        edge = startX;
        edge = (float)view.getWidth() * swipeBehavior.alphaEndSwipeDistance + edge;
        float position = left;
        if (position <= alphaStart)
        {
            view.setAlpha(1.0F);
        } else
        {
            if (position >= edge)
            {
                view.setAlpha(0.0F);
                return;
            }
            view.setAlpha(Math.min(Math.max(0.0F, 1.0F - (position - alphaStart) / (edge - alphaStart)), 1.0F));
        }
    }

    @Override
    public final void onReleased(View view, float xVelocity, float yVelocity)
    {
        // Releasing frees the capture slot, so any pointer may capture next.
        activePointer = -1;
        int width = view.getWidth();
        boolean dismiss;
        // A nonzero fling decides by the sign of the velocity; with zero velocity, the distance
        // dragged decides.
        if (xVelocity != 0.0F)
        {
            boolean isRtl;
            if (view.getLayoutDirection() == 1)
            {
                isRtl = true;
            } else
            {
                isRtl = false;
            }
            int direction = swipeBehavior.swipeDirection;
            // Direction 2 dismisses on any nonzero fling. Direction 0 needs a fling toward the end
            // side (positive x in LTR, negative in RTL), direction 1 needs the opposite, and other
            // values never dismiss by fling.
            if (direction != 2)
            {
                if (direction == 0)
                {
                    if (isRtl)
                    {
                        dismiss = xVelocity < 0.0F;
                    } else
                    {
                        dismiss = xVelocity > 0.0F;
                    }
                } else
                if (direction != 1)
                {
                    dismiss = false;
                } else
                if (isRtl)
                {
                    dismiss = xVelocity > 0.0F;
                } else
                {
                    dismiss = xVelocity < 0.0F;
                }
            } else
            {
                dismiss = true;
            }
        } else
        {
            // Without velocity, the view must move at least half its width. Width 200 gives a
            // threshold of 100, so a distance of -120 dismisses and 99 does not.
            int distance = view.getLeft() - startX;
            float viewWidth = view.getWidth();
            swipeBehavior.getClass();
            int threshold = Math.round(viewWidth * 0.5F);
            if (Math.abs(distance) < threshold)
            {
                dismiss = false;
            } else
            {
                dismiss = true;
            }
        }
        // a dismissed view slides a full width off on the side it was dragged to
        int targetLeft;
        if (dismiss)
        {
            // A view exactly at startX counts as right-hand and would settle at startX + width.
            if (view.getLeft() < startX)
            {
                targetLeft = startX - width;
            } else
            {
                targetLeft = startX + width;
            }
        } else
        {
            targetLeft = startX;
        }
        // settleCapturedViewAt returns true while motion remains. In that case a LoadTask carrying
        // the behavior, the view and the dismiss result is posted to run on the next animation
        // frame.
        if (swipeBehavior.viewDragHelper.settleCapturedViewAt(targetLeft, view.getTop()))
        {
            LoadTask settleTask = new LoadTask(swipeBehavior, view, dismiss);
            view.postOnAnimation(settleTask);
        }
    }

    @Override
    public final boolean canCapture(View view, int pointerId)
    {
        // A pointer may capture only when none is active or when it is the active one, and the
        // behavior must also allow swiping this view.
        return (activePointer == -1 || activePointer == pointerId) && swipeBehavior.canSwipeDismissView(view);
    }
}
