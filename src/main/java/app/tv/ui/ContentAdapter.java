/*
 * Binds a RecyclerView in one of four layouts, chosen once by viewType: 0 shows a label and icon
 * from MatchGroup items, 1 shows a title, a formatted date and an image from ItemData, and 2 and
 * the default show standings rows from StandingItem and GroupStanding. onCreateViewHolder inflates
 * the layout for viewType and caches its child views in a holder. onBindViewHolder fills those
 * views from items and attaches focus, hover, click and long-click listeners, each given this
 * adapter, the position and a kind number. The static focus helpers set the selected state on
 * child views and scale a child; FocusHoverListener calls them on hover enter and hover exit. In
 * layout 0 payload holds the Context, and in the other layouts it is read as an int[] of fallback
 * image resources.
 */
package app.tv.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.support.MultiActionClickListener;
import ViewHelper.ImageLoader;
import app.preview.DefaultProvider;

import java.io.PrintStream;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;

public final class ContentAdapter extends RecyclerView.Adapter {
    /**
     * Picks both the layout and the binding branch. The list constructor sets 0, and any value
     * other than 0, 1 or 2 uses the default branch in both switches.
     */
    public final int viewType;
    public LayoutInflater inflater;
    /**
     * Rows to show. The element type depends on viewType, and getItemCount treats a null list as
     * empty.
     */
    public ArrayList items;
    /**
     * In layout 0 this is the Context used to resolve drawable names. Layouts 1, 2 and the default
     * cast it to int[] and use entry 0 as the image when there is no http URL.
     */
    public Object payload;
    public Object extra;
    /**
     * Click target. onBindViewHolder wires click and long-click only when this is non-null, and it
     * casts the field to a different type for each layout before the check.
     */
    public Object clickHandler;

    /**
     * Builds a viewType 0 adapter. The Context is used to obtain the inflater and is also kept as
     * payload for drawable lookups.
     */
    public ContentAdapter(Context context, ArrayList items) {
        viewType = 0;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        payload = context;
    }

    /**
     * Sets only viewType. inflater and items stay null, and onCreateViewHolder dereferences
     * inflater, so both need assigning before the list binds.
     */
    public ContentAdapter(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Hover-enter styling for layout 0 (hover kind 0). It selects the title view (2131297270) and
     * view 2131297013, then passes 1.01, 1.008 and 1.0 to DialogUtils.animateChild. These are the
     * values focusHighlightIn applies as scaleX, scaleY and translationZ. A null view is ignored.
     */
    public static void focusScaleIn(View view2) {
        if (view2 == null) {
            return;
        }
        view2.findViewById(2131297270).setSelected(true);
        view2.findViewById(2131297013).setSelected(true);
        ViewHelper.DialogUtils.animateChild(view2, 2131297013, 1.01f, 1.008f, 1.0f);
    }

    // Marks the item selected and animates its card up.
    public static void focusHighlightIn(View view2) {
        if (view2 == null) {
            return;
        }
        view2.findViewById(2131297783).setSelected(true);
        view2.findViewById(2131297784).setSelected(true);
        view2.findViewById(2131297013).setSelected(true);
        // ViewCompat.animate returns the view's animator. The three targets below are staged and
        // run together once start() is called.
        androidx.core.view.ViewPropertyAnimatorCompat b = androidx.core.view.ViewCompat.animate(view2.findViewById(2131297013));
        b.scaleX(1.01f);
        b.scaleY(1.008f);
        b.translationZ(1.0f);
        b.start();
    }

    /**
     * Hover enter for layout 2 (kind 3). It selects the same two views as focusScaleIn but passes
     * 1.0 as the first value instead of 1.01.
     */
    public static void focusScaleOut(View view2) {
        if (view2 == null) {
            return;
        }
        view2.findViewById(2131297270).setSelected(true);
        view2.findViewById(2131297013).setSelected(true);
        ViewHelper.DialogUtils.animateChild(view2, 2131297013, 1.0f, 1.008f, 1.0f);
    }

    /**
     * Hover enter for the default layout (kind 4). It makes the same calls as focusScaleOut.
     */
    public static void focusScaleRestore(View view2) {
        if (view2 == null) {
            return;
        }
        view2.findViewById(2131297270).setSelected(true);
        view2.findViewById(2131297013).setSelected(true);
        ViewHelper.DialogUtils.animateChild(view2, 2131297013, 1.0f, 1.008f, 1.0f);
    }

    /**
     * Hover exit for layout 0, reversing focusScaleIn. It deselects both views and passes 1.0, 1.0
     * and 0.0, the resting values that unhighlightFocus animates to.
     */
    public static void releaseFocus(View view2) {
        if (view2 == null) {
            return;
        }
        view2.findViewById(2131297270).setSelected(false);
        view2.findViewById(2131297013).setSelected(false);
        ViewHelper.DialogUtils.animateChild(view2, 2131297013, 1.0f, 1.0f, 0.0f);
    }

    // Clears the selection and animates the card back to its resting state.
    public static void unhighlightFocus(View view2) {
        if (view2 == null) {
            return;
        }
        view2.findViewById(2131297783).setSelected(false);
        view2.findViewById(2131297784).setSelected(false);
        view2.findViewById(2131297013).setSelected(false);
        androidx.core.view.ViewPropertyAnimatorCompat b = androidx.core.view.ViewCompat.animate(view2.findViewById(2131297013));
        b.scaleX(1.0f);
        b.scaleY(1.0f);
        b.translationZ(0.0f);
        b.start();
    }

    /**
     * Hover exit for layout 2 (kind 3). It makes the same calls as releaseFocus.
     */
    public static void focusScaleFade(View view2) {
        if (view2 == null) {
            return;
        }
        view2.findViewById(2131297270).setSelected(false);
        view2.findViewById(2131297013).setSelected(false);
        ViewHelper.DialogUtils.animateChild(view2, 2131297013, 1.0f, 1.0f, 0.0f);
    }

    /**
     * Hover exit for the default layout (kind 4). It makes the same calls as releaseFocus and
     * focusScaleFade.
     */
    public static void focusScaleFadeAlt(View view2) {
        if (view2 == null) {
            return;
        }
        view2.findViewById(2131297270).setSelected(false);
        view2.findViewById(2131297013).setSelected(false);
        ViewHelper.DialogUtils.animateChild(view2, 2131297013, 1.0f, 1.0f, 0.0f);
    }

    /**
     * Every branch returns the same result: the size of items, or 0 when items is null, so an
     * unset list shows no rows instead of throwing.
     */
    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return this.items != null ? this.items.size() : 0;
            case 1:
                return this.items != null ? this.items.size() : 0;
            case 2:
                return this.items != null ? this.items.size() : 0;
            default:
                return this.items != null ? this.items.size() : 0;
        }
    }

    /**
     * Each branch casts the holder to the type onCreateViewHolder built for the same viewType, so
     * the two switches must stay in step. Text and images are set in separate try blocks with
     * empty catches. A wrong item type, a null field or a failed parse therefore leaves that part
     * of a recycled row showing its previous content, and binding carries on.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        View view;
        switch (this.viewType) {
            case 0:
                Context context = (Context) this.payload;
                ArrayList items = this.items;
                SimpleItemHolder simpleItemHolder = (SimpleItemHolder) viewHolder;
                try {
                    simpleItemHolder.title.setText(((MatchGroup) items.get(i)).label);
                } catch (Exception e) {
                }
                try {
                    // The icon source is chosen from key. A value containing "http" goes to
                    // ImageLoader, one containing "R.drawable." is resolved by name, and anything
                    // else is parsed as an integer resource ID. A non-numeric or empty key throws
                    // there and leaves the icon unchanged.
                    String str = ((MatchGroup) items.get(i)).key;
                    if (!TextUtils.isEmpty(str) && str.contains("http")) {
                        ImageLoader.load(simpleItemHolder.icon, str);
                    } else if (!TextUtils.isEmpty(str) && str.contains("R.drawable.")) {
                        // Keeps the text after the last '.', character 46, so "R.drawable.logo"
                        // gives "logo". getIdentifier looks that name up among drawables in the
                        // app's own package and returns 0 when there is none, which leaves the
                        // icon unchanged.
                        String substring = str.substring(str.lastIndexOf(46) + 1);
                        int identifier = context.getResources().getIdentifier(substring, "drawable", context.getPackageName());
                        if (identifier != 0) {
                            simpleItemHolder.icon.setImageResource(identifier);
                        }
                    } else {
                        simpleItemHolder.icon.setImageResource(Integer.parseInt(str));
                    }
                } catch (Exception e2) {
                }
                view = viewHolder.itemView;
                view.setFocusable(true);
                // Hover kind 0 makes FocusHoverListener use focusScaleIn and releaseFocus for this
                // layout.
                view.setOnHoverListener(new FocusHoverListener(this, viewHolder, i, 0));
                view.setOnFocusChangeListener(new FocusChangeHandler2(this, i, 0));
                // Both paths end the bind. Click and long-click are wired only when clickHandler
                // is non-null.
                if ((IndexListener) this.clickHandler != null) {
                    view.setOnClickListener(new ClickHandler(this, i, 0));
                    view.setOnLongClickListener(new LongClickDispatcher(this, i, 0));
                    return;
                }
                return;
            case 1:
                ArrayList items2 = this.items;
                DetailViewHolder detailViewHolder = (DetailViewHolder) viewHolder;
                try {
                    detailViewHolder.title.setText(((ItemData) items2.get(i)).title);
                    TextView textView = detailViewHolder.subtitle;
                    // The date text is the separator field of the item's details. Instant.parse
                    // accepts only an ISO-8601 instant ending in Z; anything else throws, so the
                    // subtitle keeps its old text while the title set just above stays.
                    String str2 = ((Joiner) ((ItemData) items2.get(i)).details).separator;
                    Instant parse = Instant.parse(str2);
                    // The instant is converted to the device's default zone before formatting, so
                    // near midnight the day shown can differ from the UTC day.
                    ZoneId systemDefault = ZoneId.systemDefault();
                    ZonedDateTime atZone = parse.atZone(systemDefault);
                    // The pattern gives a short weekday name, the day without padding, a short
                    // month name and a four-digit year, using the default locale's names.
                    DateTimeFormatter ofPattern = DateTimeFormatter.ofPattern("EEE, d MMM yyyy");
                    PrintStream printStream = System.out;
                    printStream.println(ofPattern.format(atZone));
                    textView.setText(ofPattern.format(atZone));
                } catch (Exception e3) {
                }
                try {
                    // An http URL is loaded through Picasso, resized to 480x269 and center-cropped
                    // to fill that box. Any other value, including null or empty, shows payload's
                    // first resource.
                    String str3 = ((ItemData) items2.get(i)).imageUrl;
                    if (!TextUtils.isEmpty(str3) && str3.contains("http")) {
                        ImageView imageView = detailViewHolder.icon;
                        if (!str3.isEmpty() && imageView != null) {
                            com.squareup.picasso.RequestCreator requestCreator = com.squareup.picasso.Picasso.with(imageView.getContext()).load(str3);
                            requestCreator.resize(480, 269);
                            requestCreator.centerCrop();
                            requestCreator.into(imageView);
                        }
                    } else {
                        detailViewHolder.icon.setImageResource(((int[]) this.payload)[0]);
                    }
                } catch (Exception e4) {
                }
                view = viewHolder.itemView;
                view.setFocusable(true);
                // Hover kind 2 pairs this layout with focusHighlightIn and unhighlightFocus. Focus
                // uses 1, while click and long-click use 2.
                view.setOnHoverListener(new FocusHoverListener(this, viewHolder, i, 2));
                view.setOnFocusChangeListener(new FocusChangeHandler2(this, i, 1));
                if ((GamedayItemHandler) this.clickHandler != null) {
                    view.setOnClickListener(new ClickHandler(this, i, 2));
                    view.setOnLongClickListener(new LongClickDispatcher(this, i, 2));
                    return;
                }
                return;
            case 2:
                ArrayList items3 = this.items;
                DetailItemHolder detailItemHolder = (DetailItemHolder) viewHolder;
                try {
                    // Standings columns go into holder fields named for match data: position into
                    // date, teamName into time, and so on down to points into extraInfo. Go by
                    // this mapping, not by the field names.
                    detailItemHolder.date.setText(((StandingItem) items3.get(i)).position);
                    detailItemHolder.time.setText(((StandingItem) items3.get(i)).teamName);
                    detailItemHolder.homeScore.setText(((StandingItem) items3.get(i)).matchesPlayed);
                    detailItemHolder.awayScore.setText(((StandingItem) items3.get(i)).wins);
                    detailItemHolder.league.setText(((StandingItem) items3.get(i)).loses);
                    detailItemHolder.homeName.setText(((StandingItem) items3.get(i)).ties);
                    detailItemHolder.awayName.setText(((StandingItem) items3.get(i)).netRunRate);
                    detailItemHolder.extraInfo.setText(((StandingItem) items3.get(i)).points);
                } catch (Exception e5) {
                }
                try {
                    // A logo with an http URL goes to ImageLoader; otherwise payload's first entry
                    // is shown.
                    String str4 = ((StandingItem) items3.get(i)).logo;
                    if (!TextUtils.isEmpty(str4) && str4.contains("http")) {
                        ImageLoader.load(detailItemHolder.homeLogo, str4);
                    } else {
                        detailItemHolder.homeLogo.setImageResource(((int[]) this.payload)[0]);
                    }
                } catch (Exception e6) {
                }
                view = viewHolder.itemView;
                view.setFocusable(true);
                // Hover kind 3 selects focusScaleOut and focusScaleFade.
                view.setOnHoverListener(new FocusHoverListener(this, viewHolder, i, 3));
                view.setOnFocusChangeListener(new FocusChangeHandler2(this, i, 2));
                if ((DefaultProvider) this.clickHandler != null) {
                    // Clicks in this layout go through MultiActionClickListener with action 1, not
                    // ClickHandler.
                    view.setOnClickListener(new MultiActionClickListener(this, i, 1));
                    view.setOnLongClickListener(new LongClickDispatcher(this, i, 3));
                    return;
                }
                return;
            default:
                ArrayList items4 = this.items;
                FullItemHolder fullItemHolder = (FullItemHolder) viewHolder;
                try {
                    // Nine text columns are set, with points going into venue, before the
                    // goal-difference status that ends the try block.
                    fullItemHolder.date.setText(((GroupStanding) items4.get(i)).position);
                    fullItemHolder.time.setText(((GroupStanding) items4.get(i)).teamName);
                    fullItemHolder.homeScore.setText(((GroupStanding) items4.get(i)).games);
                    fullItemHolder.awayScore.setText(((GroupStanding) items4.get(i)).wins);
                    fullItemHolder.league.setText(((GroupStanding) items4.get(i)).draws);
                    fullItemHolder.homeName.setText(((GroupStanding) items4.get(i)).loses);
                    fullItemHolder.awayName.setText(((GroupStanding) items4.get(i)).scoredGoals);
                    fullItemHolder.extraInfo.setText(((GroupStanding) items4.get(i)).receivedGoals);
                    fullItemHolder.venue.setText(((GroupStanding) items4.get(i)).points);
                    // Status shows the integer difference scoredGoals minus receivedGoals, for example
                    // "3" and "1" give "2". Any non-numeric value throws, which also leaves status
                    // unset. Because status is the last call in the try block, the other fields
                    // are already set by then.
                    fullItemHolder.status.setText(String.valueOf(Integer.parseInt(((GroupStanding) items4.get(i)).scoredGoals) - Integer.parseInt(((GroupStanding) items4.get(i)).receivedGoals)));
                } catch (Exception e7) {
                }
                try {
                    // Same logo rule as layout 2.
                    String str5 = ((GroupStanding) items4.get(i)).logo;
                    if (!TextUtils.isEmpty(str5) && str5.contains("http")) {
                        ImageLoader.load(fullItemHolder.homeLogo, str5);
                    } else {
                        fullItemHolder.homeLogo.setImageResource(((int[]) this.payload)[0]);
                    }
                } catch (Exception e8) {
                }
                view = viewHolder.itemView;
                view.setFocusable(true);
                // Hover kind 4 selects focusScaleRestore and focusScaleFadeAlt, and clicks use
                // MultiActionClickListener with action 2.
                view.setOnHoverListener(new FocusHoverListener(this, viewHolder, i, 4));
                view.setOnFocusChangeListener(new FocusChangeHandler2(this, i, 3));
                if ((EmptyListener) this.clickHandler != null) {
                    view.setOnClickListener(new MultiActionClickListener(this, i, 2));
                    view.setOnLongClickListener(new LongClickDispatcher(this, i, 4));
                    return;
                }
                return;
        }
    }

    /**
     * The i view-type argument is ignored and the adapter's own viewType decides the layout.
     * Inflating with attach set to false leaves adding the row to RecyclerView. Child views are
     * looked up once here, so binding needs no findViewById.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (viewType) {
            case 0:
                View inflate2 = inflater.inflate(2131493205, viewGroup, false);
                SimpleItemHolder simpleItemHolder = new SimpleItemHolder(inflate2);
                // 2131297270 is the title here. It is the same ID that focusScaleIn and its
                // sibling helpers toggle.
                simpleItemHolder.title = (TextView) inflate2.findViewById(2131297270);
                simpleItemHolder.icon = (ImageView) inflate2.findViewById(2131297010);
                return simpleItemHolder;
            case 1:
                View inflate3 = inflater.inflate(2131492970, viewGroup, false);
                DetailViewHolder detailViewHolder = new DetailViewHolder(inflate3);
                // The title and subtitle IDs are the ones focusHighlightIn and unhighlightFocus
                // toggle.
                detailViewHolder.title = (TextView) inflate3.findViewById(2131297783);
                detailViewHolder.subtitle = (TextView) inflate3.findViewById(2131297784);
                detailViewHolder.icon = (ImageView) inflate3.findViewById(2131297011);
                return detailViewHolder;
            case 2:
                View inflate4 = inflater.inflate(2131493206, viewGroup, false);
                DetailItemHolder detailItemHolder = new DetailItemHolder(inflate4);
                // Layout 2 and the default share the IDs for date, time, both scores and homeLogo.
                // league, homeName, awayName and extraInfo map to different IDs in the two
                // layouts.
                detailItemHolder.date = (TextView) inflate4.findViewById(2131297382);
                detailItemHolder.time = (TextView) inflate4.findViewById(2131297270);
                detailItemHolder.homeScore = (TextView) inflate4.findViewById(2131297190);
                detailItemHolder.awayScore = (TextView) inflate4.findViewById(2131297877);
                detailItemHolder.league = (TextView) inflate4.findViewById(2131297168);
                detailItemHolder.homeName = (TextView) inflate4.findViewById(2131297727);
                detailItemHolder.awayName = (TextView) inflate4.findViewById(2131297283);
                detailItemHolder.extraInfo = (TextView) inflate4.findViewById(2131297380);
                detailItemHolder.homeLogo = (ImageView) inflate4.findViewById(2131297163);
                return detailItemHolder;
            default:
                View inflate = inflater.inflate(2131493207, viewGroup, false);
                FullItemHolder fullItemHolder = new FullItemHolder(inflate);
                fullItemHolder.date = (TextView) inflate.findViewById(2131297382);
                fullItemHolder.time = (TextView) inflate.findViewById(2131297270);
                fullItemHolder.homeScore = (TextView) inflate.findViewById(2131297190);
                fullItemHolder.awayScore = (TextView) inflate.findViewById(2131297877);
                fullItemHolder.league = (TextView) inflate.findViewById(2131296741);
                fullItemHolder.homeName = (TextView) inflate.findViewById(2131297168);
                fullItemHolder.awayName = (TextView) inflate.findViewById(2131296923);
                fullItemHolder.extraInfo = (TextView) inflate.findViewById(2131296298);
                // status and venue exist only in the default holder. venue uses the ID that layout
                // 2 gives to extraInfo.
                fullItemHolder.status = (TextView) inflate.findViewById(2131296922);
                fullItemHolder.venue = (TextView) inflate.findViewById(2131297380);
                fullItemHolder.homeLogo = (ImageView) inflate.findViewById(2131297163);
                return fullItemHolder;
        }
    }
}
