/*
 * Lists the channels of one ChannelGroup, chosen from items by groupIndex. Each row shows name,
 * number, logo, the program airing now with elapsed progress, and favorite, lock and HD icons. The
 * final mode picks one of two near-identical bindings. Mode 0, from the three-argument
 * constructor, uses StreamItemHolder. Mode 1, from the no-argument constructor, uses
 * ProgramHolder2, dims the activity's saved row and casts context to MenuMainActivity. getCount
 * reads the channel count again on each call. setSelectedPosition refreshes the list, while
 * focusedPosition is written directly and shows only after the next redraw.
 */
package adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.activitys.MenuMainActivity;

import java.util.ArrayList;
import com.tv.xtreamonline.activitys.ChannelGroup;
import com.tv.xtreamonline.commonClass.Channel;
import model.Program;

public final class ProgramListAdapter extends BaseAdapter
{
    /**
     * Used to inflate rows, create the condensed typeface and read the no_epg string. Mode 1 casts
     * it to MenuMainActivity.
     */
    public Context context;
    public int columns;
    /**
     * Last channel count found by getCount. If the lookup throws, the previous value is returned
     * again, which starts at 0.
     */
    public int count;
    /**
     * Fallback logos for channels without an http icon URL. The constructor stores one entry, the
     * default poster.
     */
    public int[] iconIds;
    /**
     * List of ChannelGroup, of which only the element at groupIndex is read.
     */
    public ArrayList items;
    /**
     * Row drawn with live_channel_bg, Xtv.lastTvIndex text unless focused, and the selected icon
     * variants under themes 0 and 1.
     */
    public int selectedPosition;
    /**
     * Index into items of the group whose channels fill the list. Mode 1 also compares it with the
     * activity's savedIndex.
     */
    public int groupIndex;
    /**
     * Row whose three texts take the Xtv.lastGroupIndex color. It outranks selectedPosition for
     * text color, but the background still follows selectedPosition only.
     */
    public int focusedPosition;
    public final int mode;

    /**
     * Sets only mode, so context and items must be assigned before the list asks for rows. Until
     * then getCount returns 0.
     */
    public ProgramListAdapter()
    {
        super();
        this.mode = 1;
    }

    /**
     * i is the position in arrayList of the ChannelGroup to show.
     */
    public ProgramListAdapter(int i, Context context, ArrayList arrayList)
    {
        super();
        this.count = 0;
        this.columns = 3;
        this.mode = 0;
        this.iconIds = new int[]{
                R.drawable.default_poster_drawable /* 2131166171 */
        };
        this.context = context;
        this.items = arrayList;
        this.groupIndex = i;
    }

    @Override
    public final int getCount()
    {
        // Both branches count the channels of items at groupIndex. A null list, a bad index or a
        // missing channels list throws inside the try, which keeps the previous count.
        switch(mode)
        {
            case 1:
                try
                {
                    this.count = ((ChannelGroup) this.items.get(this.groupIndex)).channels.size();
                }
                catch(Exception e)
                {
                }
                return this.count;
            default:
                try
                {
                    this.count = ((ChannelGroup) this.items.get(this.groupIndex)).channels.size();
                }
                catch(Exception e)
                {
                }
                return this.count;
        }
    }

    @Override
    public final long getItemId(int pos)
    {
        switch(mode)
        {
            case 1:
                return 0;
            default:
                return 0;
        }
    }

    @Override
    public final Object getItem(int pos)
    {
        switch(mode)
        {
            case 1:
                return null;
            default:
                return null;
        }
    }

    /**
     * Moves the selection and redraws the visible rows, so both the old and the new selected row
     * change their background and colors.
     */
    public void setSelectedPosition(int i)
    {
        this.selectedPosition = i;
        notifyDataSetChanged();
    }

    @Override
    public final android.view.View getView(int i, android.view.View view, android.view.ViewGroup viewgroup)
    {
        // Stays null when the channel lookup fails. Each later try block then throws on its first
        // field access and skips its part, leaving the recycled row's previous content.
        Channel channel = null;
        switch(mode)
        {
            case 0:
                StreamItemHolder viewholder;
                if(view == null)
                {
                    view = View.inflate(context, R.layout.channel_item, null);
                    viewholder = new StreamItemHolder();
                    viewholder.titleView = (TextView)view.findViewById(R.id.channel_name);
                    viewholder.subtitleView = (TextView)view.findViewById(R.id.channel_number);
                    viewholder.logoView = (ImageView)view.findViewById(R.id.channel_icon_preview);
                    viewholder.favoriteIcon = (ImageView)view.findViewById(R.id.favorite_ic);
                    viewholder.hdIcon = (ImageView)view.findViewById(R.id.hd_ic);
                    viewholder.lockIcon = (ImageView)view.findViewById(R.id.lock_ic);
                    viewholder.durationView = (TextView)view.findViewById(R.id.tv_duration);
                    viewholder.progressBar = (ProgressBar)view.findViewById(R.id.pb_duration);
                    // Creates a typeface from the asset at Xtv.condensedFontPath three times, only
                    // when a row is first inflated. Recycled rows keep theirs.
                    viewholder.subtitleView.setTypeface(Typeface.createFromAsset(context.getAssets(), Xtv.condensedFontPath));
                    viewholder.titleView.setTypeface(Typeface.createFromAsset(context.getAssets(), Xtv.condensedFontPath));
                    viewholder.durationView.setTypeface(Typeface.createFromAsset(context.getAssets(), Xtv.condensedFontPath));
                    view.setTag(viewholder);
                } else
                {
                    viewholder = ((StreamItemHolder)view.getTag());
                }
                // The background follows selectedPosition only, independent of focusedPosition.
                if(i == selectedPosition)
                {
                    view.setBackgroundResource(R.drawable.live_channel_bg);
                } else
                {
                    view.setBackgroundResource(R.drawable.channel_item_background);
                }

                try
                {
                    // Channel i of the chosen group, the same list whose size getCount returns.
                    channel = (Channel)((ChannelGroup)items.get(groupIndex)).channels.get(i);
                }
                catch(Exception ex) { }

                // Set EPG information
                try
                {
                    // Cleared first so a recycled row never keeps the previous channel's program
                    // text or progress.
                    viewholder.durationView.setText("");
                    viewholder.progressBar.setProgress(0);
                    // With no program list the duration text stays empty. With one, it shows " -
                    // " plus the no_epg string until a program airing now replaces it.
                    if(channel.programs != null && channel.programs.size() > 0)
                    {
                        String str = " -  ";
                        // Compared directly with each program's startTime and endTime, so all
                        // three must use the same time unit.
                        long l = log.TimeUtils.currentTime();

                        viewholder.durationView.setText(str + context.getString(R.string.no_epg));
                        // Scans in list order and accepts only a program whose interval strictly
                        // contains now. A program starting or ending exactly at now does not
                        // match.
                        for(int programIndex = 0; programIndex < channel.programs.size(); programIndex++)
                        {
                            long l1 = ((Program) channel.programs.get(programIndex)).startTime;
                            long l2 = ((Program) channel.programs.get(programIndex)).endTime;
                            String s = " -  " + ((Program) channel.programs.get(programIndex)).title;

                            if(l1 < l && l < l2)
                            {
                                viewholder.durationView.setText(s);
                                // Percentage elapsed, for example start 1000, end 3000, now 1500
                                // gives 25. The progress bar is reset to 0 before the search, so
                                // it stays at 0 when no program matches.
                                viewholder.progressBar.setProgress((int)(((float)(l - l1) / (float)(l2 - l1)) * 100F));
                                // Stops at the first match, so when programs overlap the earlier
                                // list entry is shown.
                                break;
                            }
                        }

                    }
                } catch(Exception ex) { }

                // Set channel logo
                try
                {
                    String url = channel.iconUrl;
                    // Only a non-empty URL containing "http" is passed to ViewHelper.ImageLoader
                    // with the logo view. An empty or null URL gets the default poster from
                    // iconIds.
                    if(!TextUtils.isEmpty(url) && url.contains("http"))
                    {
                        ViewHelper.ImageLoader.loadImage(viewholder.logoView, url);
                    } else
                    {
                        viewholder.logoView.setImageResource(iconIds[0]);
                    }
                } catch (Exception exception3)
                {
                }

                try
                {

                    viewholder.titleView.setText(channel.title);
                    // When getChannelNum returns 1, the channel's own subtitle is shown. Any other
                    // value numbers rows from 1, e.g. position 0 shows "1" and position 9 shows
                    // "10".
                    if(MenuMainActivity.xtv.getChannelNum() == 1)
                    {
                        viewholder.subtitleView.setText(channel.subtitle);
                    } else
                    {
                        viewholder.subtitleView.setText(Integer.toString(i + 1));
                    }

                    // Focus is checked first, so a row that is both focused and selected gets the
                    // Xtv.lastGroupIndex color on the selected background.
                    if (i == focusedPosition)
                    {
                        viewholder.titleView.setTextColor(Xtv.lastGroupIndex);
                        viewholder.subtitleView.setTextColor(Xtv.lastGroupIndex);
                        viewholder.durationView.setTextColor(Xtv.lastGroupIndex);
                    } else if(i == selectedPosition)
                    {
                        viewholder.titleView.setTextColor(Xtv.lastTvIndex);
                        viewholder.subtitleView.setTextColor(Xtv.lastTvIndex);
                        viewholder.durationView.setTextColor(Xtv.lastTvIndex);
                    } else
                    {
                        viewholder.titleView.setTextColor(Xtv.playCount);
                        viewholder.subtitleView.setTextColor(Xtv.playCount);
                        // On unmarked rows the program text uses a different color,
                        // Xtv.errorCount, from the name and number.
                        viewholder.durationView.setTextColor(Xtv.errorCount);
                    }
                    // On the selected row the selected drawable is set only for themes 0 and 1.
                    // Under other themes the icon keeps whatever image the recycled view last had.
                    if(channel.isFavorite == true)
                    {
                        viewholder.favoriteIcon.setVisibility(View.VISIBLE);
                        if(i == selectedPosition)
                        {
                            if(Xtv.themeIndex == 0 || Xtv.themeIndex == 1)
                            {
                                viewholder.favoriteIcon.setImageResource(R.drawable.favorite_sel_ic);
                            }
                        } else
                        {
                            viewholder.favoriteIcon.setImageResource(R.drawable.favorite_ic);
                        }
                    } else
                    {
                        viewholder.favoriteIcon.setVisibility(View.GONE);
                    }
                    // Only a badge of exactly 1 shows the lock icon. Every other value hides it
                    // with GONE.
                    if(channel.badge == 1)
                    {
                        viewholder.lockIcon.setVisibility(View.VISIBLE);
                        if(i == selectedPosition)
                        {
                            if(Xtv.themeIndex == 0 || Xtv.themeIndex == 1)
                            {
                                viewholder.lockIcon.setImageResource(R.drawable.menu_lock);
                            }
                        } else
                        {
                            viewholder.lockIcon.setImageResource(R.drawable.menu_locked);
                        }
                    } else
                    {
                        viewholder.lockIcon.setVisibility(View.GONE);
                    }
                    // Same pattern as the favorite icon: menu_hd_sel on the selected row under
                    // themes 0 and 1, menu_hd on other rows.
                    if(channel.isHd == true)
                    {
                        viewholder.hdIcon.setVisibility(View.VISIBLE);
                        if(i == selectedPosition)
                        {
                            if(Xtv.themeIndex == 0 || Xtv.themeIndex == 1)
                            {
                                viewholder.hdIcon.setImageResource(R.drawable.menu_hd_sel);
                            }
                        } else
                        {
                            viewholder.hdIcon.setImageResource(R.drawable.menu_hd);
                        }
                    } else
                    {
                        viewholder.hdIcon.setVisibility(View.GONE);
                    }
                }
                catch(Exception ex) { }
                return view;

            // Mode 1, and any other value, binds like mode 0 through ProgramHolder2. It also dims
            // the saved row and picks the fallback logo by Xtv.deviceMode.
            default:
            case 1:
                // Context must be a MenuMainActivity in this mode, for the saved-row check below.
                final MenuMainActivity activity = (MenuMainActivity)context;
                ProgramHolder2 vh;
                if(view == null)
                {
                    view = View.inflate(context, R.layout.channel_item, null);
                    vh = new ProgramHolder2();
                    vh.titleView = (TextView) view.findViewById(R.id.channel_name);
                    vh.subtitleView = (TextView) view.findViewById(R.id.channel_number);
                    vh.posterView = (ImageView) view.findViewById(R.id.channel_icon_preview);
                    vh.favoriteIcon = (ImageView) view.findViewById(R.id.favorite_ic);
                    vh.hdIcon = (ImageView) view.findViewById(R.id.hd_ic);
                    // newIcon holds the lock_ic view and is driven by the channel badge below.
                    vh.newIcon = (ImageView) view.findViewById(R.id.lock_ic);
                    vh.durationView = (TextView) view.findViewById(R.id.tv_duration);
                    vh.progressBar = (ProgressBar) view.findViewById(R.id.pb_duration);

                    vh.subtitleView.setTypeface(Typeface.createFromAsset(context.getAssets(), Xtv.condensedFontPath));
                    vh.titleView.setTypeface(Typeface.createFromAsset(context.getAssets(), Xtv.condensedFontPath));
                    vh.durationView.setTypeface(Typeface.createFromAsset(context.getAssets(), Xtv.condensedFontPath));

                    view.setTag(vh);
                }
                else vh = (ProgramHolder2)view.getTag();


                try
                {
                    // Dims list_item_box to 30% on the activity's saved row of the saved group,
                    // e.g. savedListIndex 4 with savedIndex equal to groupIndex dims only row 4.
                    // Every other row is reset to full opacity, because rows are recycled.
                    LinearLayout background = (LinearLayout)view.findViewById(R.id.list_item_box);
                    if (i == activity.savedListIndex  &&  this.groupIndex == activity.savedIndex)   background.setAlpha(0.3f);
                    else background.setAlpha(1.0f);
                }
                catch(Exception ex) { }
                // Adjust background
                if(i == selectedPosition)
                {
                    view.setBackgroundResource(R.drawable.live_channel_bg);
                } else
                {
                    view.setBackgroundResource(R.drawable.channel_item_background);
                }

                try
                {
                    channel = (Channel)((ChannelGroup)items.get(groupIndex)).channels.get(i);
                }
                catch (Exception ex) { ex.printStackTrace(); }

                // Set EPG information
                try
                {
                    // Same search as mode 0: cleared first, then no_epg, then the first program
                    // strictly containing now sets the text and the elapsed percentage.
                    vh.durationView.setText("");
                    vh.progressBar.setProgress(0);
                    if(channel.programs != null && channel.programs.size() > 0)
                    {
                        String str = " -  ";
                        long l = log.TimeUtils.currentTime();

                        vh.durationView.setText(str + context.getString(R.string.no_epg));
                        for(int programIndex = 0; programIndex < channel.programs.size(); programIndex++)
                        {
                            long l1 = ((Program) channel.programs.get(programIndex)).startTime;
                            long l2 = ((Program) channel.programs.get(programIndex)).endTime;
                            String s = " -  " + ((Program) channel.programs.get(programIndex)).title;

                            if(l1 < l && l < l2)
                            {
                                vh.durationView.setText(s);
                                vh.progressBar.setProgress((int)(((float)(l - l1) / (float)(l2 - l1)) * 100F));
                                break;
                            }
                        }

                    }
                } catch(Exception ex) { }

                // Set channel logo
                try
                {
                    String url = channel.iconUrl;
                    // Without an http URL the fallback depends on Xtv.deviceMode: mode 0 reads
                    // iconIds[1] and any other value reads iconIds[0].
                    if(!TextUtils.isEmpty(url) && url.contains("http"))
                    {
                        ViewHelper.ImageLoader.loadImage(vh.posterView, url);
                    } else if(Xtv.deviceMode == 0)
                    {
                        vh.posterView.setImageResource(iconIds[1]);
                    } else
                    {
                        vh.posterView.setImageResource(iconIds[0]);
                    }
                } catch (Exception ex) { }

                try
                {
                    vh.titleView.setText(channel.title);
                    // Same numbering rule as mode 0: the subtitle when getChannelNum is 1,
                    // otherwise position plus one.
                    if(MenuMainActivity.xtv.getChannelNum() == 1)
                        vh.subtitleView.setText(channel.subtitle);
                    else vh.subtitleView.setText(Integer.toString(i + 1));

                    // Same color order as mode 0: focus first, then selection, then the plain
                    // colors.
                    if(i == focusedPosition)
                    {
                        vh.titleView.setTextColor(Xtv.lastGroupIndex);
                        vh.subtitleView.setTextColor(Xtv.lastGroupIndex);
                        vh.durationView.setTextColor(Xtv.lastGroupIndex);
                    } else if (i == selectedPosition)
                    {
                        vh.titleView.setTextColor(Xtv.lastTvIndex);
                        vh.subtitleView.setTextColor(Xtv.lastTvIndex);
                        vh.durationView.setTextColor(Xtv.lastTvIndex);
                    } else
                    {
                        vh.titleView.setTextColor(Xtv.playCount);
                        vh.subtitleView.setTextColor(Xtv.playCount);
                        vh.durationView.setTextColor(Xtv.errorCount);
                    }
                    if(channel.isFavorite == true)
                    {
                        vh.favoriteIcon.setVisibility(View.VISIBLE);
                        if(i == selectedPosition)
                        {
                            if(Xtv.themeIndex == 0 || Xtv.themeIndex == 1)
                                vh.favoriteIcon.setImageResource(R.drawable.favorite_sel_ic);
                        } else
                        {
                            vh.favoriteIcon.setImageResource(R.drawable.favorite_ic);
                        }
                    } else
                    {
                        vh.favoriteIcon.setVisibility(View.GONE);
                    }
                    // A badge of 1 shows newIcon: menu_lock on the selected row under themes 0 and
                    // 1, menu_locked on other rows.
                    if(channel.badge == 1)
                    {
                        vh.newIcon.setVisibility(View.VISIBLE);
                        if(i == selectedPosition)
                        {

                            if(Xtv.themeIndex == 0 || Xtv.themeIndex == 1)
                                vh.newIcon.setImageResource(R.drawable.menu_lock);

                        } else
                        {
                            vh.newIcon.setImageResource(R.drawable.menu_locked);
                        }
                    } else
                    {
                        vh.newIcon.setVisibility(View.GONE);
                    }
                    // A true isHd shows menu_hd_sel on the selected row under themes 0 and 1, and
                    // menu_hd elsewhere. Otherwise the icon is hidden with GONE.
                    if(channel.isHd == true)
                    {
                        vh.hdIcon.setVisibility(View.VISIBLE);
                        if(i == selectedPosition)
                        {

                            if(Xtv.themeIndex == 0 || Xtv.themeIndex == 1)
                                vh.hdIcon.setImageResource(R.drawable.menu_hd_sel);

                        } else
                        {
                            vh.hdIcon.setImageResource(R.drawable.menu_hd);
                        }
                    } else
                    {
                        vh.hdIcon.setVisibility(View.GONE);
                    }
                }
                catch(Exception ex) { }
                return view;

        }
    }
}
