/*
 * Handles hover for rows of several list adapters, with kind choosing the adapter class and the
 * focus styling. On hover enter, while the parent list is idle, the row takes focus and gets its
 * styling if the pointer's raw x lies within the list's horizontal span on screen. Outside that
 * span the event is consumed. On hover exit the styling is undone. Every path except that consumed
 * case returns false, so the view's own hover handling still runs.
 */
package app.tv.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tv.xtreamonline.activitys.ProgramListAdapter;
import com.tv.xtreamonline.activitys.MovieAdapter;
import com.tv.xtreamonline.activitys.ScheduledTaskAdapter;

public final class FocusHoverListener implements View.OnHoverListener {
    /**
     * Picks the branch. 0, 2, 3 and 4 serve ContentAdapter; 1, 5, 7, 10 and any unlisted value
     * serve BaseItemAdapter; 6 serves MovieAdapter, 8 ProgramListAdapter and 9
     * ScheduledTaskAdapter. The kind must match the class of owner, because each branch casts
     * owner without a check.
     */
    public final int kind;
    public final RecyclerView.Adapter owner;
    /**
     * On hover enter, this row's itemView parent is cast to RecyclerView for the bounds check, so
     * the row must be attached directly to the list.
     */
    public final RecyclerView.ViewHolder holder;

    public FocusHoverListener(RecyclerView.Adapter owner, RecyclerView.ViewHolder holder, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.holder = holder;
    }

    // On hover enter the item takes focus unless the pointer lies outside the list's horizontal bounds,
    // in which case the event is consumed; on hover exit the focus styling is removed.
    @Override
    public final boolean onHover(View v, MotionEvent event) {
        // The branches differ only in owner's type and the styling calls. The hover-enter and
        // hover-exit logic is the same in each.
        switch (this.kind) {
            case 0:
                ContentAdapter adapter = (ContentAdapter) this.owner;
                // Dereferences owner, so a null owner throws here before the event is examined.
                adapter.getClass();
                switch (event.getAction()) {
                    // 9 is MotionEvent.ACTION_HOVER_ENTER and 10 is ACTION_HOVER_EXIT. Hover move
                    // and other actions do nothing and return false.
                    case 9:
                        RecyclerView recyclerView = (RecyclerView) this.holder.itemView.getParent();
                        int[] location = new int[2];
                        recyclerView.getLocationOnScreen(location);
                        int locationX = location[0];
                        // Scroll state 0 is SCROLL_STATE_IDLE. During a scroll the enter is
                        // skipped and returns false, so rows sliding under a still pointer take no
                        // focus.
                        if (recyclerView.getScrollState() == 0) {
                            // The bounds are inclusive. With the list at screen x 100 and width
                            // 800, raw x from 100 to 900 focuses the row, while 50 or 950 returns
                            // true and consumes the event.
                            if (!(event.getRawX() > locationX + recyclerView.getWidth()) && !(event.getRawX() < locationX)) {
                                // requestFocusFromTouch lets a view take focus even if it is not
                                // focusable in touch mode, and requestFocus follows. Styling is
                                // applied only after both calls.
                                v.requestFocusFromTouch();
                                v.requestFocus();
                                ContentAdapter.focusScaleIn(v);
                            } else {
                                return true;
                            }
                        }
                        break;
                    case 10:
                        // releaseFocus returns early on a null view, so no guard is needed here.
                        ContentAdapter.releaseFocus(v);
                        break;
                    default:
                        break;
                }

                return false;

            case 1:
                // The BaseItemAdapter kinds call the instance methods applyFocus and clearFocus on
                // owner, not static helpers.
                BaseItemAdapter adapter1 = (BaseItemAdapter) this.owner;
                adapter1.getClass();
                switch (event.getAction()) {
                    case 9:
                        RecyclerView recyclerView = (RecyclerView) this.holder.itemView.getParent();
                        int[] location = new int[2];
                        recyclerView.getLocationOnScreen(location);
                        int locationX = location[0];
                        if (recyclerView.getScrollState() == 0) {
                            if (!(event.getRawX() > locationX + recyclerView.getWidth()) && !(event.getRawX() < locationX)) {
                                v.requestFocusFromTouch();
                                v.requestFocus();
                                adapter1.applyFocus(v);
                            } else {
                                return true;
                            }
                        }
                        break;
                    case 10:
                        // Exit styling is cleared only for a non-null view.
                        if (v != null) {
                            adapter1.clearFocus(v);
                        }
                        break;
                    default:
                        break;
                }

                return false;

            case 2:
                ContentAdapter adapter2 = (ContentAdapter) this.owner;
                adapter2.getClass();
                switch (event.getAction()) {
                    case 9:
                        RecyclerView recyclerView = (RecyclerView) this.holder.itemView.getParent();
                        int[] location = new int[2];
                        recyclerView.getLocationOnScreen(location);
                        int locationX = location[0];
                        if (recyclerView.getScrollState() == 0) {
                            if (!(event.getRawX() > locationX + recyclerView.getWidth()) && !(event.getRawX() < locationX)) {
                                v.requestFocusFromTouch();
                                v.requestFocus();
                                // Kind 2 is ContentAdapter layout 1. focusHighlightIn animates
                                // through ViewCompat directly, and unhighlightFocus reverses it on
                                // exit.
                                ContentAdapter.focusHighlightIn(v);
                            } else {
                                return true;
                            }
                        }
                        break;
                    case 10:
                        ContentAdapter.unhighlightFocus(v);
                        break;
                    default:
                        break;
                }

                return false;

            case 3:
                ContentAdapter adapter3 = (ContentAdapter) this.owner;
                adapter3.getClass();
                switch (event.getAction()) {
                    case 9:
                        RecyclerView recyclerView = (RecyclerView) this.holder.itemView.getParent();
                        int[] location = new int[2];
                        recyclerView.getLocationOnScreen(location);
                        int locationX = location[0];
                        if (recyclerView.getScrollState() == 0) {
                            if (!(event.getRawX() > locationX + recyclerView.getWidth()) && !(event.getRawX() < locationX)) {
                                v.requestFocusFromTouch();
                                v.requestFocus();
                                // Kind 3 is ContentAdapter layout 2, styled with focusScaleOut on
                                // enter and focusScaleFade on exit.
                                ContentAdapter.focusScaleOut(v);
                            } else {
                                return true;
                            }
                        }
                        break;
                    case 10:
                        ContentAdapter.focusScaleFade(v);
                        break;
                    default:
                        break;
                }

                return false;

            case 4:
                ContentAdapter adapter4 = (ContentAdapter) this.owner;
                adapter4.getClass();
                switch (event.getAction()) {
                    case 9:
                        RecyclerView recyclerView = (RecyclerView) this.holder.itemView.getParent();
                        int[] location = new int[2];
                        recyclerView.getLocationOnScreen(location);
                        int locationX = location[0];
                        if (recyclerView.getScrollState() == 0) {
                            if (!(event.getRawX() > locationX + recyclerView.getWidth()) && !(event.getRawX() < locationX)) {
                                v.requestFocusFromTouch();
                                v.requestFocus();
                                // Kind 4 is ContentAdapter's default layout. Its enter and exit
                                // helpers make the same calls as those of kind 3.
                                ContentAdapter.focusScaleRestore(v);
                            } else {
                                return true;
                            }
                        }
                        break;
                    case 10:
                        ContentAdapter.focusScaleFadeAlt(v);
                        break;
                    default:
                        break;
                }

                return false;

            // Kind 5 handles events exactly as kinds 1, 7, 10 and the default do.
            case 5:
                BaseItemAdapter adapter5 = (BaseItemAdapter) this.owner;
                adapter5.getClass();
                switch (event.getAction()) {
                    case 9:
                        RecyclerView recyclerView = (RecyclerView) this.holder.itemView.getParent();
                        int[] location = new int[2];
                        recyclerView.getLocationOnScreen(location);
                        int locationX = location[0];
                        if (recyclerView.getScrollState() == 0) {
                            if (!(event.getRawX() > locationX + recyclerView.getWidth()) && !(event.getRawX() < locationX)) {
                                v.requestFocusFromTouch();
                                v.requestFocus();
                                adapter5.applyFocus(v);
                            } else {
                                return true;
                            }
                        }
                        break;
                    case 10:
                        if (v != null) {
                            adapter5.clearFocus(v);
                        }
                        break;
                    default:
                        break;
                }

                return false;

            case 6:
                MovieAdapter movieAdapter = (MovieAdapter) this.owner;
                movieAdapter.getClass();
                switch (event.getAction()) {
                    case 9:
                        RecyclerView recyclerView = (RecyclerView) this.holder.itemView.getParent();
                        int[] location = new int[2];
                        recyclerView.getLocationOnScreen(location);
                        int locationX = location[0];
                        if (recyclerView.getScrollState() == 0) {
                            if (!(event.getRawX() > locationX + recyclerView.getWidth()) && !(event.getRawX() < locationX)) {
                                v.requestFocusFromTouch();
                                v.requestFocus();
                                // MovieAdapter supplies its own static helpers for scaling up on
                                // enter and down on exit.
                                MovieAdapter.scaleUpFocus(v);
                            } else {
                                return true;
                            }
                        }
                        break;
                    case 10:
                        MovieAdapter.scaleDownFocus(v);
                        break;
                    default:
                        break;
                }

                return false;

            case 7:
                BaseItemAdapter adapter7 = (BaseItemAdapter) this.owner;
                adapter7.getClass();
                switch (event.getAction()) {
                    case 9:
                        RecyclerView recyclerView = (RecyclerView) this.holder.itemView.getParent();
                        int[] location = new int[2];
                        recyclerView.getLocationOnScreen(location);
                        int locationX = location[0];
                        if (recyclerView.getScrollState() == 0) {
                            if (!(event.getRawX() > locationX + recyclerView.getWidth()) && !(event.getRawX() < locationX)) {
                                v.requestFocusFromTouch();
                                v.requestFocus();
                                adapter7.applyFocus(v);
                            } else {
                                return true;
                            }
                        }
                        break;
                    case 10:
                        if (v != null) {
                            adapter7.clearFocus(v);
                        }
                        break;
                    default:
                        break;
                }

                return false;

            case 8:
                // Kind 8 only focuses the row on enter, with no styling call.
                ProgramListAdapter mainActivity = (ProgramListAdapter) this.owner;
                mainActivity.getClass();
                switch (event.getAction()) {
                    case 9:
                        RecyclerView recyclerView = (RecyclerView) this.holder.itemView.getParent();
                        int[] location = new int[2];
                        recyclerView.getLocationOnScreen(location);
                        int locationX = location[0];
                        if (recyclerView.getScrollState() == 0) {
                            if (!(event.getRawX() > locationX + recyclerView.getWidth()) && !(event.getRawX() < locationX)) {
                                v.requestFocusFromTouch();
                                v.requestFocus();
                                // This break leaves the inner switch and reaches the same return
                                // false as a styled enter.
                                break;
                            } else {
                                return true;
                            }
                        }
                        break;
                    // On exit, the FrameLayout with ID 2131297832 is set to visibility 8
                    // (View.GONE), so it takes no layout space. Nothing in this branch makes it
                    // visible again.
                    case 10:
                        if (v != null) {
                            ((FrameLayout) v.findViewById(2131297832)).setVisibility(8);
                        }
                        break;
                    default:
                        break;
                }

                return false;

            case 9:
                // Kind 9 styles the row without helpers. Enter selects three child views and exit
                // deselects the same three, so the two ID lists must stay matched.
                ScheduledTaskAdapter taskAdapter = (ScheduledTaskAdapter) this.owner;
                taskAdapter.getClass();
                switch (event.getAction()) {
                    case 9:
                        RecyclerView recyclerView = (RecyclerView) this.holder.itemView.getParent();
                        int[] location = new int[2];
                        recyclerView.getLocationOnScreen(location);
                        int locationX = location[0];
                        if (recyclerView.getScrollState() == 0) {
                            if (!(event.getRawX() > locationX + recyclerView.getWidth()) && !(event.getRawX() < locationX)) {
                                v.requestFocusFromTouch();
                                v.requestFocus();
                                v.findViewById(2131297390).setSelected(true);
                                v.findViewById(2131297656).setSelected(true);
                                // The three selections happen only after the focus requests. They
                                // are skipped entirely when the pointer is out of bounds or the
                                // list is scrolling.
                                v.findViewById(2131297525).setSelected(true);
                            } else {
                                return true;
                            }
                        }
                        break;
                    case 10:
                        if (v != null) {
                            // Exit clears the selection even if enter skipped it during a scroll,
                            // so a hover exit always leaves these views unselected.
                            v.findViewById(2131297390).setSelected(false);
                            v.findViewById(2131297656).setSelected(false);
                            v.findViewById(2131297525).setSelected(false);
                        }
                        break;
                    default:
                        break;
                }

                return false;

            case 10:
                // Kind 10 follows the same BaseItemAdapter path as kind 1.
                BaseItemAdapter adapter10 = (BaseItemAdapter) this.owner;
                adapter10.getClass();
                switch (event.getAction()) {
                    case 9:
                        RecyclerView recyclerView = (RecyclerView) this.holder.itemView.getParent();
                        int[] location = new int[2];
                        recyclerView.getLocationOnScreen(location);
                        int locationX = location[0];
                        if (recyclerView.getScrollState() == 0) {
                            if (!(event.getRawX() > locationX + recyclerView.getWidth()) && !(event.getRawX() < locationX)) {
                                v.requestFocusFromTouch();
                                v.requestFocus();
                                adapter10.applyFocus(v);
                            } else {
                                return true;
                            }
                        }
                        break;
                    case 10:
                        if (v != null) {
                            adapter10.clearFocus(v);
                        }
                        break;
                    default:
                        break;
                }

                return false;

            default:
                // Any kind not listed, including values above 10 or below 0, is treated as
                // BaseItemAdapter.
                BaseItemAdapter adapter11 = (BaseItemAdapter) this.owner;
                adapter11.getClass();
                switch (event.getAction()) {
                    case 9:
                        RecyclerView recyclerView = (RecyclerView) this.holder.itemView.getParent();
                        int[] location = new int[2];
                        recyclerView.getLocationOnScreen(location);
                        int locationX = location[0];
                        if (recyclerView.getScrollState() == 0) {
                            if (!(event.getRawX() > locationX + recyclerView.getWidth()) && !(event.getRawX() < locationX)) {
                                v.requestFocusFromTouch();
                                v.requestFocus();
                                adapter11.applyFocus(v);
                            } else {
                                return true;
                            }
                        }
                        break;
                    case 10:
                        if (v != null) {
                            adapter11.clearFocus(v);
                        }
                        break;
                    default:
                        break;
                }
        }
        // Only the default kind reaches this line. It falls out of the outer switch after its
        // inner break and returns false like the other kinds.
        return false;
    }
}
