/*
 * Closes its dialog when any list item is picked, whatever the kind, position or id. All five
 * branches run the same null-checked dismiss, so a null dialog makes the click do nothing.
 */
package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

public final class DismissItemClickListener implements AdapterView.OnItemClickListener {
	public final AlertDialog dialog;
	public final int kind;
		
	
	public DismissItemClickListener(AlertDialog alertDialog, int value) {
		this.kind = value;
		this.dialog = alertDialog;
	}
	
	
	@Override
	public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		AlertDialog alert =this.dialog;
		switch (this.kind) {
		case 0:
			if(alert !=null)
				alert.dismiss();
			break;
		case 1:
			if(alert !=null)
				alert.dismiss();
			break;
		case 2:
			if(alert !=null)
				alert.dismiss();
			break;
		case 3:
			if(alert !=null)
				alert.dismiss();
			break;
		default:
			if(alert !=null)
				alert.dismiss();
			break;
		}
	}
}
