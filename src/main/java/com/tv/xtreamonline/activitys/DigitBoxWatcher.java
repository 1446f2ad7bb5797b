/*
 * Styles and advances a chain of single-character input boxes: after each edit the box switches
 * between a filled border and the default selector, and once it holds exactly one character focus
 * jumps to its successor. Only afterTextChanged acts, and only for modes 0 to 21, which all run
 * the same steps with target and next cast to EditText. Any other mode, including the 22 set by
 * the SearchBar constructor, reaches only do-nothing default branches. The length comes from the
 * Editable passed in while target is the view restyled, so a watcher belongs on the EditText it
 * was given as current.
 */
package com.tv.xtreamonline.activitys;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.leanback.widget.SearchBar;

import com.tv.xtreamonline.R;

/**
 * One watcher class serves two uses, chosen by mode. Modes 0 to 21 are digit boxes, where target
 * is the box being typed into and next is the box that receives focus. The search constructor sets
 * mode 22, where next is the SearchBar and target is the SearchBar's text-changed runnable. Any
 * mode above 21 goes through the search branch and casts next and target to those types, so the
 * digit constructor must only be given modes 0 to 21.
 */
public final class DigitBoxWatcher implements TextWatcher {
    /**
     * For modes 0 to 21 this is the box being typed into, cast back to EditText and restyled in
     * afterTextChanged. The SearchBar constructor stores a Runnable here instead, which is why the
     * type is Object. None of the three callbacks reads it in mode 22.
     */
    public final Object target;
    /**
     * For modes 0 to 21 this is the box asked for focus once target holds one character. The
     * SearchBar constructor stores the SearchBar here, which the View type allows.
     */
    public final View next;
    /**
     * Chooses the switch branch in every callback. Modes 0 to 21 behave identically, so the value
     * matters only as inside or outside that range. It is not checked, so a value such as -1 or 30
     * leaves every callback doing nothing.
     */
    public final int mode;

    // Digit box: highlights the box once filled and moves focus to the next one
    public DigitBoxWatcher(EditText current, EditText nextBox, int mode) {
        // Neither view is checked. A null current fails with a NullPointerException on the first
        // afterTextChanged, while a null nextBox fails only once the box reaches exactly one
        // character.
        this.mode = mode;
        this.target = current;
        this.next = nextBox;
    }

    // Search bar: reposts the search runnable whenever the text changes
    public DigitBoxWatcher(SearchBar searchBar, Runnable runnable) {
        // 22 matches no case in any callback, so this watcher's callbacks all take their default
        // branches and neither the SearchBar nor the Runnable is touched.
        this.mode = 22;
        this.next = searchBar;
        // target is declared Object so it can carry this Runnable as well as an EditText.
        this.target = runnable;
    }


    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Every branch, default included, breaks at once, so this callback has no effect in any
        // mode.
        switch (mode) {
            case 0: break;
            case 1: break;
            case 2: break;
            case 3: break;
            case 4: break;
            case 5: break;
            case 6: break;
            case 7: break;
            case 8: break;
            case 9: break;
            case 10: break;
            case 11: break;
            case 12: break;
            case 13: break;
            case 14: break;
            case 15: break;
            case 16: break;
            case 17: break;
            case 18: break;
            case 19: break;
            case 20: break;
            case 21: break;
            default: break;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // No case acts here either, so start, before and count are discarded and the box logic
        // depends only on the final length seen in afterTextChanged.
        switch (mode) {
            case 0: break;
            case 1: break;
            case 2: break;
            case 3: break;
            case 4: break;
            case 5: break;
            case 6: break;
            case 7: break;
            case 8: break;
            case 9: break;
            case 10: break;
            case 11: break;
            case 12: break;
            case 13: break;
            case 14: break;
            case 15: break;
            case 16: break;
            case 17: break;
            case 18: break;
            case 19: break;
            case 20: break;
            case 21: break;
            default:
                // SearchBar's own watcher, merged in by the shrinker: the real leanback SearchBar runs it
                break;
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Called once the edit has been applied, so editable already holds the box's new text.
        // Modes 0 to 21 restyle the box and may move focus; other modes fall to default and return
        // with nothing done.
        switch (mode) {
            case 0: {
                // The test is for exactly 1, not at least 1. Typing a digit into an empty box
                // gives 1, so the box gets the filled border and focus moves. Deleting that digit
                // gives 0, so the selector comes back and focus stays. Pasting "12" gives 2, so
                // the box gets the selector background and focus stays here.
                int length0 = editable.length();
                // This cast holds only because the digit constructor stored an EditText. A
                // SearchBar-built watcher never gets here, since 22 matches no case.
                EditText current0 = (EditText) this.target;
                if (length0 == 1) {
                    current0.setBackgroundResource(R.drawable.purple_edittext_24notround_border_selected);
                } else {
                    // Reached for 0 characters or for 2 and more, so clearing a box undoes its
                    // highlight.
                    current0.setBackgroundResource(R.drawable.purple_edittext_24_borderless_selector);
                }
                // The length is read a second time rather than reusing length0. Setting a
                // background does not edit the text, so both reads agree.
                if (editable.length() == 1) {
                    EditText next0 = (EditText) this.next;
                    // Moving focus edits no text, so it does not re-enter this watcher or fire the
                    // next box's watcher. That box reacts only once something is typed into it.
                    next0.requestFocus();
                }
                // return ends the call here. Every digit case exits the same way, so no case falls
                // through into the next.
                return;
            }
            // Mode 1, like every case up to 21, repeats mode 0 step for step. The order of the
            // boxes comes from which EditText each watcher got as nextBox, not from the mode
            // number.
            case 1: {
                int length1 = editable.length();
                EditText current1 = (EditText) this.target;
                if (length1 == 1) {
                    current1.setBackgroundResource(R.drawable.purple_edittext_24notround_border_selected);
                } else {
                    current1.setBackgroundResource(R.drawable.purple_edittext_24_borderless_selector);
                }
                if (editable.length() == 1) {
                    EditText next1 = (EditText) this.next;
                    next1.requestFocus();
                }
                return;
            }
            case 2: {
                int length2 = editable.length();
                EditText current2 = (EditText) this.target;
                if (length2 == 1) {
                    current2.setBackgroundResource(R.drawable.purple_edittext_24notround_border_selected);
                } else {
                    current2.setBackgroundResource(R.drawable.purple_edittext_24_borderless_selector);
                }
                if (editable.length() == 1) {
                    EditText next2 = (EditText) this.next;
                    next2.requestFocus();
                }
                return;
            }
            // Focus moves to the next box even when it is already filled. Typing there then makes
            // its length 2, which switches it back to the selector background and keeps focus on
            // it.
            case 3: {
                int length3 = editable.length();
                EditText current3 = (EditText) this.target;
                if (length3 == 1) {
                    current3.setBackgroundResource(R.drawable.purple_edittext_24notround_border_selected);
                } else {
                    current3.setBackgroundResource(R.drawable.purple_edittext_24_borderless_selector);
                }
                if (editable.length() == 1) {
                    EditText next3 = (EditText) this.next;
                    next3.requestFocus();
                }
                return;
            }
            // Both background drawables are the same in every case, so changing the filled or
            // empty look means editing all 22 cases alike.
            case 4: {
                int length4 = editable.length();
                EditText current4 = (EditText) this.target;
                if (length4 == 1) {
                    current4.setBackgroundResource(R.drawable.purple_edittext_24notround_border_selected);
                } else {
                    current4.setBackgroundResource(R.drawable.purple_edittext_24_borderless_selector);
                }
                if (editable.length() == 1) {
                    EditText next4 = (EditText) this.next;
                    next4.requestFocus();
                }
                return;
            }
            case 5: {
                int length5 = editable.length();
                EditText current5 = (EditText) this.target;
                if (length5 == 1) {
                    current5.setBackgroundResource(R.drawable.purple_edittext_24notround_border_selected);
                } else {
                    current5.setBackgroundResource(R.drawable.purple_edittext_24_borderless_selector);
                }
                if (editable.length() == 1) {
                    EditText next5 = (EditText) this.next;
                    next5.requestFocus();
                }
                return;
            }
            // Typing over a selected digit replaces it in one edit. The length stays 1, so the
            // filled border is set again and focus moves on once more.
            case 6: {
                int length6 = editable.length();
                EditText current6 = (EditText) this.target;
                if (length6 == 1) {
                    current6.setBackgroundResource(R.drawable.purple_edittext_24notround_border_selected);
                } else {
                    current6.setBackgroundResource(R.drawable.purple_edittext_24_borderless_selector);
                }
                if (editable.length() == 1) {
                    EditText next6 = (EditText) this.next;
                    next6.requestFocus();
                }
                return;
            }
            case 7: {
                int length7 = editable.length();
                EditText current7 = (EditText) this.target;
                if (length7 == 1) {
                    current7.setBackgroundResource(R.drawable.purple_edittext_24notround_border_selected);
                } else {
                    current7.setBackgroundResource(R.drawable.purple_edittext_24_borderless_selector);
                }
                if (editable.length() == 1) {
                    EditText next7 = (EditText) this.next;
                    next7.requestFocus();
                }
                return;
            }
            case 8: {
                int length8 = editable.length();
                EditText current8 = (EditText) this.target;
                if (length8 == 1) {
                    current8.setBackgroundResource(R.drawable.purple_edittext_24notround_border_selected);
                } else {
                    current8.setBackgroundResource(R.drawable.purple_edittext_24_borderless_selector);
                }
                if (editable.length() == 1) {
                    EditText next8 = (EditText) this.next;
                    next8.requestFocus();
                }
                return;
            }
            // No mode has an end-of-chain case. The last box still needs a non-null nextBox,
            // because reaching one character always calls requestFocus on it.
            case 9: {
                int length9 = editable.length();
                EditText current9 = (EditText) this.target;
                if (length9 == 1) {
                    current9.setBackgroundResource(R.drawable.purple_edittext_24notround_border_selected);
                } else {
                    current9.setBackgroundResource(R.drawable.purple_edittext_24_borderless_selector);
                }
                if (editable.length() == 1) {
                    EditText next9 = (EditText) this.next;
                    next9.requestFocus();
                }
                return;
            }
            // Nothing here filters the input, so the check counts characters of any kind: a letter
            // fills a box the same way a digit does.
            case 10: {
                int length10 = editable.length();
                EditText current10 = (EditText) this.target;
                if (length10 == 1) {
                    current10.setBackgroundResource(R.drawable.purple_edittext_24notround_border_selected);
                } else {
                    current10.setBackgroundResource(R.drawable.purple_edittext_24_borderless_selector);
                }
                if (editable.length() == 1) {
                    EditText next10 = (EditText) this.next;
                    next10.requestFocus();
                }
                return;
            }
            case 11: {
                int length11 = editable.length();
                EditText current11 = (EditText) this.target;
                if (length11 == 1) {
                    current11.setBackgroundResource(R.drawable.purple_edittext_24notround_border_selected);
                } else {
                    current11.setBackgroundResource(R.drawable.purple_edittext_24_borderless_selector);
                }
                if (editable.length() == 1) {
                    EditText next11 = (EditText) this.next;
                    next11.requestFocus();
                }
                return;
            }
            // Text set from code fires this callback too, so filling boxes programmatically also
            // highlights them and walks focus along the chain.
            case 12: {
                int length12 = editable.length();
                EditText current12 = (EditText) this.target;
                if (length12 == 1) {
                    current12.setBackgroundResource(R.drawable.purple_edittext_24notround_border_selected);
                } else {
                    current12.setBackgroundResource(R.drawable.purple_edittext_24_borderless_selector);
                }
                if (editable.length() == 1) {
                    EditText next12 = (EditText) this.next;
                    next12.requestFocus();
                }
                return;
            }
            case 13: {
                int length13 = editable.length();
                EditText current13 = (EditText) this.target;
                if (length13 == 1) {
                    current13.setBackgroundResource(R.drawable.purple_edittext_24notround_border_selected);
                } else {
                    current13.setBackgroundResource(R.drawable.purple_edittext_24_borderless_selector);
                }
                if (editable.length() == 1) {
                    EditText next13 = (EditText) this.next;
                    next13.requestFocus();
                }
                return;
            }
            // The watcher keeps no state beyond its three final fields, so it cannot tell whether
            // every box in the chain is filled. It sees only the length of its own box.
            case 14: {
                int length14 = editable.length();
                EditText current14 = (EditText) this.target;
                if (length14 == 1) {
                    current14.setBackgroundResource(R.drawable.purple_edittext_24notround_border_selected);
                } else {
                    current14.setBackgroundResource(R.drawable.purple_edittext_24_borderless_selector);
                }
                if (editable.length() == 1) {
                    EditText next14 = (EditText) this.next;
                    next14.requestFocus();
                }
                return;
            }
            // Deleting a digit never moves focus back to the previous box. That box keeps its
            // border until its own text changes.
            case 15: {
                int length15 = editable.length();
                EditText current15 = (EditText) this.target;
                if (length15 == 1) {
                    current15.setBackgroundResource(R.drawable.purple_edittext_24notround_border_selected);
                } else {
                    current15.setBackgroundResource(R.drawable.purple_edittext_24_borderless_selector);
                }
                if (editable.length() == 1) {
                    EditText next15 = (EditText) this.next;
                    next15.requestFocus();
                }
                return;
            }
            case 16: {
                int length16 = editable.length();
                EditText current16 = (EditText) this.target;
                if (length16 == 1) {
                    current16.setBackgroundResource(R.drawable.purple_edittext_24notround_border_selected);
                } else {
                    current16.setBackgroundResource(R.drawable.purple_edittext_24_borderless_selector);
                }
                if (editable.length() == 1) {
                    EditText next16 = (EditText) this.next;
                    next16.requestFocus();
                }
                return;
            }
            case 17: {
                int length17 = editable.length();
                EditText current17 = (EditText) this.target;
                if (length17 == 1) {
                    current17.setBackgroundResource(R.drawable.purple_edittext_24notround_border_selected);
                } else {
                    current17.setBackgroundResource(R.drawable.purple_edittext_24_borderless_selector);
                }
                if (editable.length() == 1) {
                    EditText next17 = (EditText) this.next;
                    next17.requestFocus();
                }
                return;
            }
            // The return value of requestFocus is ignored. If the next box cannot take focus,
            // focus stays where it is and no error is raised.
            case 18: {
                int length18 = editable.length();
                EditText current18 = (EditText) this.target;
                if (length18 == 1) {
                    current18.setBackgroundResource(R.drawable.purple_edittext_24notround_border_selected);
                } else {
                    current18.setBackgroundResource(R.drawable.purple_edittext_24_borderless_selector);
                }
                if (editable.length() == 1) {
                    EditText next18 = (EditText) this.next;
                    next18.requestFocus();
                }
                return;
            }
            case 19: {
                int length19 = editable.length();
                EditText current19 = (EditText) this.target;
                if (length19 == 1) {
                    current19.setBackgroundResource(R.drawable.purple_edittext_24notround_border_selected);
                } else {
                    current19.setBackgroundResource(R.drawable.purple_edittext_24_borderless_selector);
                }
                if (editable.length() == 1) {
                    EditText next19 = (EditText) this.next;
                    next19.requestFocus();
                }
                return;
            }
            case 20: {
                int length20 = editable.length();
                EditText current20 = (EditText) this.target;
                if (length20 == 1) {
                    current20.setBackgroundResource(R.drawable.purple_edittext_24notround_border_selected);
                } else {
                    current20.setBackgroundResource(R.drawable.purple_edittext_24_borderless_selector);
                }
                if (editable.length() == 1) {
                    EditText next20 = (EditText) this.next;
                    next20.requestFocus();
                }
                return;
            }
            // Mode 21 is the highest handled value. The SearchBar constructor's 22 is the first
            // value past it and therefore reaches default.
            case 21: {
                int length21 = editable.length();
                EditText current21 = (EditText) this.target;
                if (length21 == 1) {
                    current21.setBackgroundResource(R.drawable.purple_edittext_24notround_border_selected);
                } else {
                    current21.setBackgroundResource(R.drawable.purple_edittext_24_borderless_selector);
                }
                if (editable.length() == 1) {
                    EditText next21 = (EditText) this.next;
                    next21.requestFocus();
                }
                return;
            }
            // Modes outside 0 to 21 end here without reading editable, target or next.
            default: break;
        }
    }

    // No-op text callbacks
    private final void beforeBox0TextChanged(int start, int before, int count, CharSequence charSequence) { }
    private final void onBox0TextChanged(int start, int before, int count, CharSequence charSequence) { }
    private final void beforeBox1TextChanged(int start, int before, int count, CharSequence charSequence) { }
    private final void onBox1TextChanged(int start, int before, int count, CharSequence charSequence) { }
    private final void beforeBox2TextChanged(int start, int before, int count, CharSequence charSequence) { }
    private final void onBox2TextChanged(int start, int before, int count, CharSequence charSequence) { }
    private final void beforeBox3TextChanged(int start, int before, int count, CharSequence charSequence) { }
    private final void onBox3TextChanged(int start, int before, int count, CharSequence charSequence) { }
    private final void beforeBox4TextChanged(int start, int before, int count, CharSequence charSequence) { }
    private final void onBox4TextChanged(int start, int before, int count, CharSequence charSequence) { }
    private final void beforeBox5TextChanged(int start, int before, int count, CharSequence charSequence) { }
    private final void onBox5TextChanged(int start, int before, int count, CharSequence charSequence) { }
    private final void beforeBox6TextChanged(int start, int before, int count, CharSequence charSequence) { }
    private final void onBox6TextChanged(int start, int before, int count, CharSequence charSequence) { }
    private final void beforeBox7TextChanged(int start, int before, int count, CharSequence charSequence) { }
    private final void onBox7TextChanged(int start, int before, int count, CharSequence charSequence) { }
    private final void beforeBox8TextChanged(int start, int before, int count, CharSequence charSequence) { }
    private final void onBox8TextChanged(int start, int before, int count, CharSequence charSequence) { }
    private final void beforeBox9TextChanged(int start, int before, int count, CharSequence charSequence) { }
    private final void onBox9TextChanged(int start, int before, int count, CharSequence charSequence) { }
    private final void beforeBox10TextChanged(int start, int before, int count, CharSequence charSequence) { }
    private final void onBox10TextChanged(int start, int before, int count, CharSequence charSequence) { }
    private final void beforeBox11TextChanged(int start, int before, int count, CharSequence charSequence) { }
    private final void onBox11TextChanged(int start, int before, int count, CharSequence charSequence) { }
    private final void beforeBox12TextChanged(int start, int before, int count, CharSequence charSequence) { }
    private final void onBox12TextChanged(int start, int before, int count, CharSequence charSequence) { }
    private final void beforeBox13TextChanged(int start, int before, int count, CharSequence charSequence) { }
    private final void onBox13TextChanged(int start, int before, int count, CharSequence charSequence) { }
    private final void beforeBox14TextChanged(int start, int before, int count, CharSequence charSequence) { }
    private final void onBox14TextChanged(int start, int before, int count, CharSequence charSequence) { }
    private final void beforeBox15TextChanged(int start, int before, int count, CharSequence charSequence) { }
    private final void onBox15TextChanged(int start, int before, int count, CharSequence charSequence) { }
    private final void beforeBox16TextChanged(int start, int before, int count, CharSequence charSequence) { }
    private final void onBox16TextChanged(int start, int before, int count, CharSequence charSequence) { }
    private final void beforeBox17TextChanged(int start, int before, int count, CharSequence charSequence) { }
    private final void onBox17TextChanged(int start, int before, int count, CharSequence charSequence) { }
    private final void beforeBox18TextChanged(int start, int before, int count, CharSequence charSequence) { }
    private final void onBox18TextChanged(int start, int before, int count, CharSequence charSequence) { }
    private final void beforeBox19TextChanged(int start, int before, int count, CharSequence charSequence) { }
    private final void onBox19TextChanged(int start, int before, int count, CharSequence charSequence) { }
    private final void beforeBox20TextChanged(int start, int before, int count, CharSequence charSequence) { }
    private final void onBox20TextChanged(int start, int before, int count, CharSequence charSequence) { }
    private final void beforeBox21TextChanged(int start, int before, int count, CharSequence charSequence) { }
    private final void onBox21TextChanged(int start, int before, int count, CharSequence charSequence) { }
    private final void afterSearchTextChanged(Editable editable) { }
    private final void beforeSearchTextChanged(int start, int before, int count, CharSequence charSequence) { }
}
