package app.tv.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ViewHelper.ImageLoader;
import ViewHelper.DialogUtils;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.List;

/**
 * Fixture list adapter running the base class in viewType 1, so clickListener must be an
 * ItemClickListener when set.
 */
public final class ItemAdapter extends BaseItemAdapter {

    // Selects between the schedule layout (0) and the match layout (any other value)
    public final int variant;

    /**
     * items should hold Fixture objects; bindItem casts each element and silently skips rows whose
     * data does not fit.
     */
    public ItemAdapter(Context context, List<?> items, int variant) {
        super(context, items, 1);
        this.variant = variant;
    }

    @Override
    public final int getItemCount() {
        switch (this.variant) {
            case 0:
                if (this.items == null) {
                    return 0;
                }
                return this.items.size();
            default:
                if (this.items == null) {
                    return 0;
                }
                return this.items.size();
            }
    }

    @Override
    public final int getLayoutId() {
        switch (this.variant) {
            case 0:
                return 2131493062;
            default:
                return 2131493061;
            }
    }

    @Override
    public final RecyclerView.ViewHolder createHolder(View view) {
        switch (variant) {
            case 0: {
            		ScheduleItemHolder holder = new ScheduleItemHolder(view);
                    holder.date = (TextView) view.findViewById(2131297783);
                    holder.time = (TextView) view.findViewById(2131297784);
                    // These lookups are not kept on the holder, so their views are never bound.
                    TextView textView = (TextView) view.findViewById(2131297785);
                    holder.homeName = (TextView) view.findViewById(2131297697);
                    holder.awayName = (TextView) view.findViewById(2131297698);
                    holder.league = (TextView) view.findViewById(2131296668);
                    holder.venue = (TextView) view.findViewById(2131296696);
                    holder.status = (TextView) view.findViewById(2131297488);
                    TextView textView2 = (TextView) view.findViewById(2131297336);
                    TextView textView3 = (TextView) view.findViewById(2131296612);
                    holder.homeLogo = (ImageView) view.findViewById(2131297011);
                    holder.awayLogo = (ImageView) view.findViewById(2131297012);
                return holder;
            }
            default: {
                MatchItemHolder holder = new MatchItemHolder(view);
                holder.date = (TextView) view.findViewById(2131297783);
                holder.time = (TextView) view.findViewById(2131297784);
                holder.homeName = (TextView) view.findViewById(2131297697);
                holder.awayName = (TextView) view.findViewById(2131297698);
                holder.league = (TextView) view.findViewById(2131296668);
                holder.scoreText = (TextView) view.findViewById(2131296696);
                holder.teamsText = (TextView) view.findViewById(2131297488);
                holder.homeLogo = (ImageView) view.findViewById(2131297011);
                holder.awayLogo = (ImageView) view.findViewById(2131297012);
                return holder;
            }
            }
    }

    @Override
    public final void bindItem(RecyclerView.ViewHolder viewHolder, int i) {
        List list;
        String str;
        switch (this.variant) {
            case 0:
                list = this.items;
                ScheduleItemHolder holder = (ScheduleItemHolder) viewHolder;
                try {
                    // Date is parsed as an ISO-8601 instant and formatted in UTC, e.g.
                    // "2024-03-02T18:00:00Z" gives "Sat, 2 Mar"; a parse failure leaves the
                    // previous text on a recycled view.
                    holder.league.setText(DateTimeFormatter.ofPattern("EEE, d MMM").withZone(ZoneOffset.UTC).format(Instant.parse(((Fixture) list.get(i)).date)));
                } catch (Exception e) {
                }
                try {
                    holder.venue.setText((String) ((Fixture) list.get(i)).competition.first);
                    holder.status.setText(((Fixture) list.get(i)).status);
                    holder.homeName.setText(((Fixture) list.get(i)).homeTeam.name);
                    holder.awayName.setText(((Fixture) list.get(i)).awayTeam.name);
                    holder.date.setText(((String) ((Fixture) list.get(i)).timeInfo.first) + " " + ((String) ((Fixture) list.get(i)).timeInfo.second) + "   " + ((Fixture) list.get(i)).info);
                    holder.time.setText(((Fixture) list.get(i)).homeTeam.name + " vs. " + ((Fixture) list.get(i)).awayTeam.name);
                } catch (Exception e2) {
                }
                try {
                    str = ((Fixture) list.get(i)).homeTeam.logoUrl;
                    // Logo loads only for a non-empty URL containing "http"; otherwise the view
                    // keeps whatever a recycled row showed.
                    if (!(TextUtils.isEmpty(str) || !str.contains("http"))) {
                        ImageLoader.load(holder.homeLogo, str);
                    }
                } catch (Exception e3) {
                }
                try {
                    str = ((Fixture) list.get(i)).awayTeam.logoUrl;
                    if (!(TextUtils.isEmpty(str) || !str.contains("http"))) {
                        ImageLoader.load(holder.awayLogo, str);
                    }
                } catch (Exception e4) {
                }
                break;
            default:
                list = this.items;
                MatchItemHolder holder2 = (MatchItemHolder) viewHolder;
                try {
                    // This variant reads dateTime, not date, from the fixture.
                    holder2.league.setText(DateTimeFormatter.ofPattern("EEE, d MMM").withZone(ZoneOffset.UTC).format(Instant.parse(((Fixture) list.get(i)).dateTime)));
                } catch (Exception e5) {
                }
                try {
                    holder2.scoreText.setText((String) ((Fixture) list.get(i)).competition.first);
                    // The two Joiner separators are shown as "x - y", assuming competition.second
                    // holds a League whose parts are Joiners.
                    holder2.teamsText.setText(((Joiner) ((League) ((Fixture) list.get(i)).competition.second).first).separator + " - " + ((Joiner) ((League) ((Fixture) list.get(i)).competition.second).second).separator);
                    holder2.homeName.setText(((Fixture) list.get(i)).homeTeam.name);
                    holder2.awayName.setText(((Fixture) list.get(i)).awayTeam.name);
                    holder2.date.setText(((String) ((Fixture) list.get(i)).timeInfo.first) + " " + ((String) ((Fixture) list.get(i)).timeInfo.second));
                    holder2.time.setText(((Fixture) list.get(i)).homeTeam.name + " vs. " + ((Fixture) list.get(i)).awayTeam.name);
                } catch (Exception e6) {
                }
                try {
                    str = ((Fixture) list.get(i)).homeTeam.logoUrl;
                    if (!(TextUtils.isEmpty(str) || !str.contains("http"))) {
                        ImageLoader.load(holder2.homeLogo, str);
                    }
                } catch (Exception e7) {
                }
                try {
                    str = ((Fixture) list.get(i)).awayTeam.logoUrl;
                    if (!(TextUtils.isEmpty(str) || !str.contains("http"))) {
                        ImageLoader.load(holder2.awayLogo, str);
                        return;
                    }
                    return;
                } catch (Exception e8) {
                    return;
                }
        }
    }

    @Override
    public final void applyFocus(View itemView) {
        switch (variant) {
            case 0:
                com.google.android.gms.common.api.a_2.j(itemView, 2131296668, true, 2131297697, true);
                com.google.android.gms.common.api.a_2.j(itemView, 2131297698, true, 2131297013, true);
                DialogUtils.scaleChild(itemView, 2131297013, 1.008f, 1.008f, 1.0f);
                break;
            default:
            	com.google.android.gms.common.api.a_2.j(itemView, 2131296668, true, 2131297697, true);
                com.google.android.gms.common.api.a_2.j(itemView, 2131297698, true, 2131297013, true);
                DialogUtils.scaleChild(itemView, 2131297013, 1.008f, 1.008f, 1.0f);
                break;
            }
    }

    @Override
    public final void clearFocus(View itemView) {
        switch (variant) {
            case 0:
                com.google.android.gms.common.api.a_2.j(itemView, 2131296668, false, 2131297697, false);
                com.google.android.gms.common.api.a_2.j(itemView, 2131297698, false, 2131297013, false);
                DialogUtils.scaleChild(itemView, 2131297013, 1.0f, 1.0f, 0.0f);
                break;
            default:
            	com.google.android.gms.common.api.a_2.j(itemView, 2131296668, false, 2131297697, false);
                com.google.android.gms.common.api.a_2.j(itemView, 2131297698, false, 2131297013, false);
                DialogUtils.scaleChild(itemView, 2131297013, 1.0f, 1.0f, 0.0f);
                break;
        }
    }

}
