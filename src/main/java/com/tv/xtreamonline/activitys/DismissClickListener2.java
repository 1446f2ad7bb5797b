/*
 * Closes its dialog on click. The kind only picks a switch branch; values 0 to 28 are listed and
 * anything else, including a negative value, falls to the default. Every branch ends in the same
 * dismiss call, so the kind never changes the outcome, and most branches first check that the
 * dialog is not null. A caller can pass any kind without changing what a click does.
 */
package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.view.View;

public final class DismissClickListener2 implements View.OnClickListener {
	public final AlertDialog dialog;
	public final int kind;
		
	
	public DismissClickListener2(AlertDialog alertDialog, int value) {
		this.kind = value;
		this.dialog = alertDialog;
	}
	
	
	@Override
	public final void onClick(View v) {
		switch (this.kind) {
		case 0:
			if(dialog !=null)
				dialog.dismiss();
			break;
		case 1:
			if(dialog !=null)
				dialog.dismiss();
			break;
		case 2:
			if(dialog !=null)
				dialog.dismiss();
			break;
		case 3:
			if(dialog !=null)
				dialog.dismiss();
			break;
		case 4:
			if(dialog !=null)
				dialog.dismiss();
			break;
		case 5:
			dialog.dismiss();
			break;
		case 6:
			if(dialog !=null)
				dialog.dismiss();
			break;
		case 7:
			if(dialog !=null)
				dialog.dismiss();
			break;
		case 8:
			if(dialog !=null)
				dialog.dismiss();
			break;
		case 9:
			if(dialog !=null)
				dialog.dismiss();
			break;
		case 10:
			if(dialog !=null)
				dialog.dismiss();
			break;
		case 11:
			if(dialog !=null)
				dialog.dismiss();
			break;
		case 12:
			if(dialog !=null)
				dialog.dismiss();
			break;
		case 13:
			dialog.dismiss();
			break;
		case 14:
			if(dialog !=null)
				dialog.dismiss();
			break;
		case 15:
			if(dialog !=null)
				dialog.dismiss();
			break;
		case 16:
			if(dialog !=null)
				dialog.dismiss();
			break;
		case 17:
			if(dialog !=null)
				dialog.dismiss();
			break;
			
		case 18:
			if(dialog !=null)
				dialog.dismiss();
			break;
			
		case 19:
			if(dialog !=null)
				dialog.dismiss();
			break;
		case 20:
			if(dialog !=null)
				dialog.dismiss();
			break;
		case 21:
			if(dialog !=null)
				dialog.dismiss();
			break;
		case 22:
			if(dialog !=null)
				dialog.dismiss();
			break;
		case 23:
			if(dialog !=null)
				dialog.dismiss();
			break;
		case 24:
			if(dialog !=null)
				dialog.dismiss();
			break;
		case 25:
			if(dialog !=null) {
				dialog.dismiss();
			}
			break;
		case 26:
			if(dialog !=null) {
				dialog.dismiss();
			}
			break;
		case 27:
			if(dialog !=null) {
				dialog.dismiss();
			}
			break;
		case 28:
		default:
			if(dialog !=null) {
				dialog.dismiss();
			}
			break;
		}
	}
}
