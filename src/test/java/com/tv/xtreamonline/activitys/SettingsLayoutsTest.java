package com.tv.xtreamonline.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import com.tv.xtreamonline.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The layouts of the settings, favourites, add-channel and group-manager screens inflate and hold
 * the views those screens look up, under the ids (named or numeric) the code uses.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsLayoutsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private View inflate(int layout) {
        return LayoutInflater.from(activity).inflate(layout, null);
    }

    private static void has(View root, Class<?> type, int... ids) {
        for (int id : ids) {
            View v = root.findViewById(id);
            assertNotNull(root.getResources().getResourceName(id), v);
            assertTrue(root.getResources().getResourceName(id) + " is " + v.getClass().getName(), type.isInstance(v));
        }
    }

    @Test
    public void settingsScreenHasItsRowsSwitchesLabelsAndIcons() {
        View v = inflate(R.layout.setting_main_activity);
        has(v, LinearLayout.class, R.id.account_row, R.id.cc_row, R.id.osd_time_row, R.id.record_parent_row,
                R.id.record_mode_row, R.id.autostart_row, R.id.sex_row, R.id.ui_language_row, R.id.theme_row,
                R.id.sort_row, R.id.about_row, R.id.update_row, R.id.subtitle_row, R.id.audio_row);
        has(v, Switch.class, R.id.boot_switch, R.id.permission_switch, R.id.cc_switch);
        has(v, TextView.class, R.id.label_title, R.id.label_description, R.id.osd_label, R.id.ui_language_label,
                R.id.theme_label, R.id.recordmode_label, R.id.recordpath_label, R.id.subtitle_label, R.id.autdio_label,
                R.id.menu_refresh);
        has(v, android.widget.ImageView.class, R.id.acc_pp, R.id.sync_btn, R.id.np, R.id.mp, R.id.popup, R.id.notify,
                R.id.pin_icon, R.id.theme, R.id.bt, R.id.loc, R.id.edi, R.id.cc, R.id.it_sort, R.id.language_icon,
                R.id.folder, R.id.theme1, R.id.theme2);
        assertTrue(v.findViewById(R.id.autostart_row).isFocusable());
    }

    @Test
    public void settingsDialogsAndSubtitleScreenInflate() {
        has(inflate(R.layout.activity_list_style), View.class, R.id.title, R.id.mainlist, R.id.dialog_cancel);
        has(inflate(R.layout.menu_list_item_sett), TextView.class, R.id.textView);
        has(inflate(R.layout.option_text), TextView.class, R.id.sub_option);
        has(inflate(R.layout.custom_button), TextView.class, R.id.alert_title, R.id.message, R.id.ok_button);
        has(inflate(R.layout.custom_2button), TextView.class, R.id.alert_message, R.id.negativeButton, R.id.positiveButton);
        View theme = inflate(R.layout.custom_dialog_themelistview);
        has(theme, MyListView.class, R.id.listview);
        has(theme, TextView.class, R.id.theme_title, R.id.custom_button);
        View sub = inflate(R.layout.setting_subtitle);
        has(sub, LinearLayout.class, R.id.ll_font_option, R.id.ll_color_option);
        has(sub, TextView.class, R.id.tv_panel_header, R.id.tv_primary_label, R.id.tv_secondary_label, R.id.btn_back);
        has(sub, android.widget.ImageView.class, R.id.img_preview_image, R.id.img_icon_back);
    }

    @Test
    public void groupManagersHaveTheirTabsPagerAndSharedPageViews() {
        View vod = inflate(R.layout.grouptabs);
        has(vod, LinearLayout.class, R.id.ll_focus, R.id.ll_focus_pinned, R.id.ll_focus_all);
        has(vod, TextView.class, R.id.tv_title, R.id.tv_subtitle, R.id.tv_info, R.id.btn);
        has(vod, NoScrollViewPager.class, R.id.vpPager);
        View series = inflate(R.layout.serieslive_group_manger);
        has(series, LinearLayout.class, R.id.main_category_parent, R.id.hidden_category_parent, R.id.pin_category_parent);
        has(series, TextView.class, R.id.category_item_txt, R.id.category_desc_text, R.id.category_hint_text,
                R.id.add_new_button);
        has(series, NoScrollViewPager.class, R.id.edit_category_main_pager);
        // The three pages the VOD and series managers inflate by number
        for (int page : new int[] {2131492967, 2131492968, 2131492969}) {
            View p = inflate(page);
            has(p, LinearLayout.class, R.id.group_manager_listLayout);
            has(p, TextView.class, R.id.group_manager_action_speak, R.id.group_manager_key_speak);
            has(p, ScrollView.class, R.id.hide_scrollView);
        }
        has(inflate(R.layout.category_item), View.class, R.id.category_text, R.id.image_left_dpad, R.id.image_right_dpad);
    }

    @Test
    public void favouritesAndAddChannelScreensHaveTheNumberedViews() {
        assertEquals(R.layout.favorites_activity, 2131492954);
        View fav = inflate(2131492954);
        has(fav, android.widget.Button.class, 2131296289);
        has(fav, LinearLayout.class, 2131296434);
        has(fav, MyListView.class, 2131296440);
        has(fav, NoScrollViewPager.class, 2131297851);
        inflate(2131492902);
        View groups = inflate(2131492899);
        has(groups, LinearLayout.class, 2131296689, 2131296754, 2131296437);
        has(groups, TextView.class, 2131296753);
        has(groups, MyListView.class, 2131296311);
        View rename = inflate(2131492901);
        has(rename, TextView.class, 2131297754, 2131296538, 2131296477);
        has(rename, android.widget.EditText.class, 2131297173);
        has(inflate(2131493133), LinearLayout.class, 0x7f090117, 0x7f09011d, 0x7f090115);
        View add = inflate(2131492898);
        has(add, android.widget.Button.class, 2131296289);
        has(add, android.widget.ImageView.class, 2131297508);
        has(add, LinearLayout.class, 2131296945, 2131297515, 2131296623);
        has(add, TextView.class, 2131296944, 2131296941, 2131296863, 2131296581, 2131297514, 2131296622);
        has(add, MyListView.class, 2131296932, 2131296859);
        assertEquals("Search", activity.getString(2131755039));
        assertEquals("Grid", activity.getString(2131755736));
    }
}
