/*
 * Routes a click on one of the content manager screen's controls by the action code fixed at
 * construction. Codes 0 to 3 each start another activity from the owning ContentManagerActivity.
 * Any other code ends that activity, handing back the result code it stores.
 */
package com.tv.xtreamonline.activitys;

import android.content.Intent;
import android.view.View;

public final class ContentManagerClickListener implements View.OnClickListener {
   /**
    * Picks the switch branch in onClick; each control gets its own listener instance with its own
    * code.
    */
   public final int action;
   public final ContentManagerActivity activity;

   public ContentManagerClickListener(ContentManagerActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   public final void onClick(View view) {
      int value = this.action;
      ContentManagerActivity activity = this.activity;
      Intent intent;
      switch (value) {
         case 0:
            value = ContentManagerActivity.DEFAULT_MODE;
            activity.getClass();
            intent = new Intent();
            intent.setClass(activity, ContentSourcesActivity.class);
            // Passes the value "isManager" under the key isFromPortalOrPlaylist for the started
            // activity to read.
            intent.putExtra("isFromPortalOrPlaylist", "isManager");
            activity.startActivity(intent);
            break;
         case 1:
            value = ContentManagerActivity.DEFAULT_MODE;
            activity.getClass();
            intent = new Intent();
            intent.setClass(activity, groupManagerActivity.class);
            activity.startActivity(intent);
            break;
         case 2:
            value = ContentManagerActivity.DEFAULT_MODE;
            activity.getClass();
            intent = new Intent(activity, favoritesActivity.class);
            // Started for a result, so the outcome comes back to the activity's result callback
            // tagged with request code 700.
            activity.startActivityForResult(intent, 700);
            break;
         case 3:
            value = ContentManagerActivity.DEFAULT_MODE;
            activity.getClass();
            intent = new Intent();
            intent.setClass(activity, dataSyncActivity.class);
            activity.startActivity(intent);
            break;
         default:
            value = ContentManagerActivity.DEFAULT_MODE;
            activity.getClass();
            intent = new Intent();
            // Reached for every code other than 0 to 3, negatives included; the result carries the
            // activity's resultCode and an empty Intent.
            activity.setResult(activity.resultCode, intent);
            activity.finish();
      }

   }
}
