/*
 * Checks a remote XML manifest for a newer app build, shows full-screen dialogs about it,
 * downloads the APK into external storage and hands it to the package installer. Background
 * threads fetch the manifest from the first of three mirrors that does not throw, store the parsed
 * map in mHashMap and related fields, and post message codes to mHandler. The handler then opens
 * dialogs, starts download threads, redraws progress and launches the install. mHashMap, progress,
 * cancelUpdate and mSavePath are shared between those threads and the handler, and the progress
 * views are set by whichever dialog opened last. A check must have filled mHashMap before any
 * download or install message is handled.
 */
package com.tv.xtreamonline;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.tv.xtreamonline.activitys.MenuMainActivity;
import com.tv.xtreamonline.commonClass.notifications;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * Holds every step of the update flow in one instance, so fields written by one thread are read
 * later by another or by the handler.
 */
public class UpdateManager {
	private Context mContext;
	private TextView progressTv;
	
	//下载更新
	private static final int DOWNLOAD_APK = 2;
	//安装APK
	private static final int INSTALL_APP = 3;
	//更新提示
	private static final int OPEN_AUTO_UPDATE_DIALOG = 4;

	/**
	 * Sent by both manual check threads; the handler reads isNewVersionApp to pick which of the
	 * two manual dialogs to open.
	 */
	private static final int OPEN_MANUAL_UPDATE_DIALOG = 5;
	//下载更新
	private static final int DOWNLOAD_APK_MANUAL = 6;
	
	/**
	 * Written only by checkIsNewVersionApkThread from the manifest's "version2" key.
	 */
	private String appVersionOnServer;
	
	/**
	 * Download percentage written by a download thread and drawn by the handler on
	 * DOWNLOAD_PROGRESS.
	 */
	private int  progress;
	/**
	 * Server version from the "version" key; the ignore button stores this value so a later check
	 * can skip it.
	 */
	private String autoUpdateAppVersion;
	private static  final  int  DOWNLOAD_PROGRESS = 1;
	/**
	 * Last percentage posted, so the handler gets one message per percent change instead of one
	 * per 1 KB chunk.
	 */
	private int progress_last=0;
	private ProgressBar mProgress;
	private String description = "";
	private String  descriptionManual = "";
	
	/**
	 * Set to true by any dialog's back, ignore or dismiss action; it stops the read loop of a
	 * running download and blocks INSTALL_APP.
	 */
	private  boolean cancelUpdate = false;
	/**
	 * Result of checkApkThread, read through isEnableToUpgrade().
	 */
	private  boolean isEnableUpgrade = false;
	/**
	 * Set by the manual checks when "version2" compares greater than the running version.
	 */
	private  boolean  isNewVersionApp = false;
	/**
	 * Stops repeated presses of the update button from starting more than one download thread for
	 * the same dialog.
	 */
	private boolean isDownloadingAppOnce = false;
	
	/**
	 * Registration mode taken from the manifest's "isEnableReg" key; it stays "disenable" until a
	 * fetched value of "enable" or "force" replaces it.
	 */
	private  String isEnableOnlineReg = "disenable";
	/**
	 * Parsed manifest shared by the check threads, both download threads and installApk; each
	 * check overwrites it.
	 */
	HashMap<String, String> mHashMap;
	/**
	 * Download folder chosen by the download thread and read again by installApk to find the saved
	 * file.
	 */
	private  String mSavePath;
	
	/**
	 * Mirrors tried in this order; the next one is used only when the previous attempt throws.
	 */
	String UpdateLink = "https://update1.example/XTVmaxpro/max.xml";
	String UpdateLink2 = "https://update2.example/XTVmaxpro/max.xml";
	String UpdateLink3 = "https://update3.example/XTVmaxpro/max.xml";
		
	
	/**
	 * The context is used to build dialogs, inflate their layouts and start the installer
	 * activity.
	 */
	public UpdateManager(Context context){
        this.mContext = context;
    }
	 /**
	  * Created without a Looper argument, so it runs on the thread that constructs UpdateManager;
	  * that thread needs a Looper, and all view work in the dialogs happens here.
	  */
	 private  Handler  mHandler =new Handler(){
		public  void  handleMessage(Message msg){
		    switch  (msg.what){

				case  OPEN_AUTO_UPDATE_DIALOG:
					autoUpdateDialog(description);
					break;
			case  OPEN_MANUAL_UPDATE_DIALOG:
				// When a newer build exists, the manual dialog opens and the download starts at
				// once, with no confirm step.
				if(isNewVersionApp) {
					manualUpdateDialog(descriptionManual);
					mHandler.sendEmptyMessage(DOWNLOAD_APK_MANUAL);
				}else{
					manualUpdateDialog2(descriptionManual);
				}
				break;
			case  DOWNLOAD_APK_MANUAL:
				new downloadApkManualThread().start();
				break;
				case  DOWNLOAD_APK:
				     new downloadApkThread().start();
				     break;
				case  INSTALL_APP:
					// A download that ended after the user dismissed the dialog is not installed.
					if(!cancelUpdate) {
						 installApk();
					}
					break;
				case  DOWNLOAD_PROGRESS:      
		        // Uses the progress views from the most recently opened dialog.
		        mProgress.setProgress(progress);
		        progressTv.setText(progress+"%");
		        break;
		    }
		}
	};
	
  /**
   * Runs the automatic check off the UI thread and records the result in fields; it posts no
   * message, so the caller decides later whether to open the dialog.
   */
  private  class  checkApkThread extends  Thread{
	public  void run(){
		// Cleared first so that a check where every mirror fails reports no upgrade.
		isEnableUpgrade = false;
	    try{
	    	URL url = new URL(UpdateLink);  
	        HttpURLConnection conn = (HttpURLConnection)url.openConnection();  
	        conn.connect();  
	        InputStream inputstream = conn.getInputStream();  
		    ParseXmlService service = new ParseXmlService();
		    mHashMap = service.parseXmlRag(inputstream);
		    if(null != mHashMap){
		    	// String.valueOf turns a missing key into the text "null" rather than a null
		    	// reference, so later string calls on these values do not throw.
		    	autoUpdateAppVersion = String.valueOf(mHashMap.get("version"));
				description = String.valueOf(mHashMap.get("description"));

		    	try{
		    		// Values other than the three known modes leave isEnableOnlineReg as it was.
		    		if( (String.valueOf(mHashMap.get("isEnableReg")).equals("enable")) ){
		    			isEnableOnlineReg = "enable";
		    		}else if( (String.valueOf(mHashMap.get("isEnableReg")).equals("disenable"))){
		    			isEnableOnlineReg = "disenable";
		    		}else if( (String.valueOf(mHashMap.get("isEnableReg")).equals("force"))){	    			
		    			isEnableOnlineReg = "force";
		    		}
		    	}catch (Exception e){
		    		isEnableOnlineReg = "disenable";
		    	}

				// An upgrade is offered only if the user has not ignored this exact version and it
				// sorts after Xtv.AppVersion as text, ignoring case. For example, "1.2" vs "1.10"
				// compares '2' with '1', so "1.2" counts as newer.
				if( (!isIgnoreVersion(autoUpdateAppVersion.toString())) && (autoUpdateAppVersion.compareToIgnoreCase(Xtv.AppVersion) > 0) ){
					isEnableUpgrade = true;
				}

				String title = "Software Update available";
				String textline3 = "Press OK update your app";
				String ver = String.valueOf(mHashMap.get("ver2"));
				String time1 = String.valueOf(mHashMap.get("time1"));
				String time2 = String.valueOf(mHashMap.get("time2"));

				// A missing "ver2" key yields the non-empty text "null", so the notification is
				// still built in that case.
				if(!ver.isEmpty()) {
					Xtv.updateAppNotifications = new notifications(2, 0, title, textline3, ver,time1,time2);
				}
			   }

		   }catch(Exception ex){
		   		// Any exception from the first mirror, including one thrown after mHashMap was
		   		// already assigned, repeats the same steps against the second mirror.
		   		try{
			    	URL url = new URL(UpdateLink2);  
			        HttpURLConnection conn = (HttpURLConnection)url.openConnection();  
			        conn.connect();  
			        InputStream inputstream = conn.getInputStream();  
				    ParseXmlService service = new ParseXmlService();
				    mHashMap = service.parseXmlRag(inputstream);
				    if(null != mHashMap){
				    	autoUpdateAppVersion = String.valueOf(mHashMap.get("version"));
						description = String.valueOf(mHashMap.get("description"));

				    	try{
				    		// Tests the modes in a different order from the first mirror, but
				    		// gives the same mapping.
				    		if( (String.valueOf(mHashMap.get("isEnableReg")).equals("disenable")) ){
				    			isEnableOnlineReg = "disenable";
				    		}else if( (String.valueOf(mHashMap.get("isEnableReg")).equals("enable"))){
				    			isEnableOnlineReg = "enable";
				    		}else if( (String.valueOf(mHashMap.get("isEnableReg")).equals("force"))){	    			
				    			isEnableOnlineReg = "force";
				    		}
				    	}catch (Exception e){
				    		isEnableOnlineReg = "disenable";
				    	}

						if( (!isIgnoreVersion(autoUpdateAppVersion.toString())) && (autoUpdateAppVersion.compareToIgnoreCase(Xtv.AppVersion) > 0) ){
							isEnableUpgrade = true;
						}

						String title = "Software Update available";
						String textline3 = "Press OK update your app";
						String ver = String.valueOf(mHashMap.get("ver2"));

						String time1 = String.valueOf(mHashMap.get("time1"));
						String time2 = String.valueOf(mHashMap.get("time2"));

						if(!ver.isEmpty()) {Xtv.updateAppNotifications = new notifications(2, 0, title, textline3, ver,time1,time2);}

				   }
		   }catch(Exception ex2){
				// The third mirror is the last attempt; if it fails too, nothing is reported and
				// isEnableUpgrade stays false.
				try{
					URL url = new URL(UpdateLink3);
					HttpURLConnection conn = (HttpURLConnection)url.openConnection();
					conn.connect();
					InputStream inputstream = conn.getInputStream();
					ParseXmlService service = new ParseXmlService();
					mHashMap = service.parseXmlRag(inputstream);
					if(null != mHashMap){
						autoUpdateAppVersion = String.valueOf(mHashMap.get("version"));
						description = String.valueOf(mHashMap.get("description"));

						try{
							if( (String.valueOf(mHashMap.get("isEnableReg")).equals("disenable")) ){
								isEnableOnlineReg = "disenable";
							}else if( (String.valueOf(mHashMap.get("isEnableReg")).equals("enable"))){
								isEnableOnlineReg = "enable";
							}else if( (String.valueOf(mHashMap.get("isEnableReg")).equals("force"))){
								isEnableOnlineReg = "force";
							}
						}catch (Exception e){
							isEnableOnlineReg = "disenable";
						}

						if( (!isIgnoreVersion(autoUpdateAppVersion.toString())) && (autoUpdateAppVersion.compareToIgnoreCase(Xtv.AppVersion) > 0) ){
							isEnableUpgrade = true;
						}

						String title = "Software Update available";
						String textline3 = "Press OK update your app";
						String ver = String.valueOf(mHashMap.get("ver2"));

						String time1 = String.valueOf(mHashMap.get("time1"));
						String time2 = String.valueOf(mHashMap.get("time2"));

						if(!ver.isEmpty()) {Xtv.updateAppNotifications = new notifications(2, 0, title, textline3, ver,time1,time2);}

					}

				}catch( Exception ex3 ){
	   		    }
		   }
	    }
   }
  }

  /**
   * Reads the "version2" and "description2" keys and posts the manual dialog only when a manifest
   * was parsed; isNewVersionApp is not cleared first.
   */
  private  class  manualUpdateApkThread extends  Thread{
		public  void run(){ 
		    try{
		    	URL url = new URL(UpdateLink);  
		        HttpURLConnection conn = (HttpURLConnection)url.openConnection();  
		        conn.connect();  
		        InputStream inputstream = conn.getInputStream();  
			    ParseXmlService service = new ParseXmlService();
			    mHashMap = service.parseXmlRag(inputstream);
			    if(null != mHashMap){
			    	descriptionManual = String.valueOf(mHashMap.get("description2"));
			    	// Same case-insensitive text comparison as the automatic check, but no ignored
			    	// version is consulted here.
			    	isNewVersionApp = String.valueOf(mHashMap.get("version2")).compareToIgnoreCase(Xtv.AppVersion) > 0;
			    	mHandler.sendEmptyMessage(OPEN_MANUAL_UPDATE_DIALOG);
			      }
			   }catch(Exception ex){
			   		try{
				    	URL url = new URL(UpdateLink2);  
				        HttpURLConnection conn = (HttpURLConnection)url.openConnection();  
				        conn.connect();  
				        InputStream inputstream = conn.getInputStream();  
					    ParseXmlService service = new ParseXmlService();
					    mHashMap = service.parseXmlRag(inputstream);
					    if(null != mHashMap){
					    	descriptionManual = String.valueOf(mHashMap.get("description2"));
					    	isNewVersionApp = String.valueOf(mHashMap.get("version2")).compareToIgnoreCase(Xtv.AppVersion) > 0;
					    	mHandler.sendEmptyMessage(OPEN_MANUAL_UPDATE_DIALOG);
					     }
			   		  }catch(Exception ex2){
							try{
								URL url = new URL(UpdateLink3);
								HttpURLConnection conn = (HttpURLConnection)url.openConnection();
								conn.connect();
								InputStream inputstream = conn.getInputStream();
								ParseXmlService service = new ParseXmlService();
								mHashMap = service.parseXmlRag(inputstream);
								if(null != mHashMap){
									descriptionManual = String.valueOf(mHashMap.get("description2"));
									isNewVersionApp = String.valueOf(mHashMap.get("version2")).compareToIgnoreCase(Xtv.AppVersion) > 0;
									mHandler.sendEmptyMessage(OPEN_MANUAL_UPDATE_DIALOG);
								}
							}catch( Exception ex3 ){
							}
					   }
			    }
		  }
	}

	/**
	 * Same manual check as manualUpdateApkThread, but it also keeps the server version and resets
	 * isNewVersionApp first; both outcomes post the dialog, which then picks the layout.
	 */
	private class checkIsNewVersionApkThread extends Thread{
		public void run(){
			// Reset so that a failed fetch leaves the flag saying no new version.
			isNewVersionApp = false;
			try{
				URL url = new URL(UpdateLink);
				HttpURLConnection conn = (HttpURLConnection)url.openConnection();
				conn.connect();
				InputStream inputstream = conn.getInputStream();
				ParseXmlService service = new ParseXmlService();
				mHashMap = service.parseXmlRag(inputstream);
				if(null != mHashMap){
					appVersionOnServer = String.valueOf(mHashMap.get("version2"));
					descriptionManual = String.valueOf(mHashMap.get("description2"));

					if(appVersionOnServer.compareToIgnoreCase(Xtv.AppVersion) > 0){
						isNewVersionApp = true;
						mHandler.sendEmptyMessage(OPEN_MANUAL_UPDATE_DIALOG);
					}else{
						isNewVersionApp = false;
						mHandler.sendEmptyMessage(OPEN_MANUAL_UPDATE_DIALOG);
					}
				}
			}catch(Exception ex){
				try{
					URL url = new URL(UpdateLink2);
					HttpURLConnection conn = (HttpURLConnection)url.openConnection();
					conn.connect();
					InputStream inputstream = conn.getInputStream();
					ParseXmlService service = new ParseXmlService();
					mHashMap = service.parseXmlRag(inputstream);
					if(null != mHashMap){
						appVersionOnServer = String.valueOf(mHashMap.get("version2"));
						descriptionManual = String.valueOf(mHashMap.get("description2"));

						if(appVersionOnServer.compareToIgnoreCase(Xtv.AppVersion) > 0){
							isNewVersionApp = true;
							mHandler.sendEmptyMessage(OPEN_MANUAL_UPDATE_DIALOG);
						}else{
							isNewVersionApp = false;
							mHandler.sendEmptyMessage(OPEN_MANUAL_UPDATE_DIALOG);
						}
					}
				}catch(Exception ex2){
					try{
						URL url = new URL(UpdateLink3);
						HttpURLConnection conn = (HttpURLConnection)url.openConnection();
						conn.connect();
						InputStream inputstream = conn.getInputStream();
						ParseXmlService service = new ParseXmlService();
						mHashMap = service.parseXmlRag(inputstream);
						if(null != mHashMap){
							appVersionOnServer = String.valueOf(mHashMap.get("version2"));
							descriptionManual = String.valueOf(mHashMap.get("description2"));

							if(appVersionOnServer.compareToIgnoreCase(Xtv.AppVersion) > 0){
								isNewVersionApp = true;
								mHandler.sendEmptyMessage(OPEN_MANUAL_UPDATE_DIALOG);
							}else{
								isNewVersionApp = false;
								mHandler.sendEmptyMessage(OPEN_MANUAL_UPDATE_DIALOG);
							}
						}
					}catch( Exception ex3 ){
					}
				}
			}
		}
	}

	/**
	 * Downloads the APK named by the manifest's "url" key into a "download" folder on external
	 * storage, under the manifest's "name" key, and posts progress and install messages.
	 */
	private  class  downloadApkThread extends  Thread{
		public  void run(){
			try{
				// Nothing is fetched when external storage is not mounted, so installApk later
				// finds no file and returns.
				if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
					mSavePath = Environment.getExternalStorageDirectory()+"/download";
					URL url = new URL(mHashMap.get("url"));
					HttpURLConnection conn = (HttpURLConnection)url.openConnection();
					conn.connect();

					// Only a single 302 hop is followed here; the second connection's result is
					// used as it is.
					if(conn.getResponseCode()==302){
						String location = conn.getHeaderField("Location");
						conn = (HttpURLConnection)new URL(location).openConnection();
						conn.connect();
					}
				
					int length = conn.getContentLength();
					InputStream is = conn.getInputStream();
					File file = new File(mSavePath);
					if(!file.exists()){
						// mkdir creates only the last folder level, which is enough when the
						// external storage root already exists.
						file.mkdir();
					}
					File apkFile = new File(mSavePath,mHashMap.get("name"));
					FileOutputStream fos = new FileOutputStream(apkFile);
					int count = 0;
					byte buf[] = new  byte[1024];
					do{
						int  numread = is.read(buf);
						count+=numread;
						// For example, 512000 bytes read of a 1024000-byte body gives
						// (512000/1024000)*100 = 50.
						progress =(int)(((float)count/length)*100);
						if(progress_last != progress){
							mHandler.sendEmptyMessage(DOWNLOAD_PROGRESS);
							progress_last=progress;
						}
						// read() returns -1 at end of stream; the bar is then forced to 100 and
						// the install is posted after the progress update.
						if(numread <= 0){   
					        progress=100;
					        mHandler.sendEmptyMessage(DOWNLOAD_PROGRESS);
					        mHandler.sendEmptyMessage(INSTALL_APP);
							break;
						}
						fos.write(buf,0,numread);
					}while(!cancelUpdate);
					fos.close();
					is.close();
				}
			}catch(Exception e){ 

			};
		}

	}

	/**
	 * Same download as downloadApkThread, used by the manual path; it reads the URL from "url2"
	 * but saves under the same "name" key.
	 */
	private  class  downloadApkManualThread extends  Thread{
		public  void run(){
			try{
				if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
					mSavePath = Environment.getExternalStorageDirectory()+"/download";
					URL url = new URL(mHashMap.get("url2"));
					HttpURLConnection conn = (HttpURLConnection)url.openConnection();
					conn.connect();

					if(conn.getResponseCode()==302){
						String location = conn.getHeaderField("Location");
						conn = (HttpURLConnection)new URL(location).openConnection();
						conn.connect();
					}

					int length = conn.getContentLength();
					InputStream is = conn.getInputStream();
					File file = new File(mSavePath);
					if(!file.exists()){
						file.mkdir();
					}
					File apkFile = new File(mSavePath,mHashMap.get("name"));
					FileOutputStream fos = new FileOutputStream(apkFile);
					int count = 0;
					byte buf[] = new  byte[1024];
					do{
						int  numread = is.read(buf);
						count+=numread;
						progress =(int)(((float)count/length)*100);
						if(progress_last != progress){
							mHandler.sendEmptyMessage(DOWNLOAD_PROGRESS);
							progress_last=progress;
						}
						if(numread <= 0){
							progress=100;
							mHandler.sendEmptyMessage(DOWNLOAD_PROGRESS);
							mHandler.sendEmptyMessage(INSTALL_APP);
							break;
						}
						fos.write(buf,0,numread);
					}while(!cancelUpdate);
					fos.close();
					is.close();
				}
			}catch(Exception e){

			};
		}

	}
	
	/**
	 * Returns true only when the given version equals the one saved by the ignore button; any
	 * exception while reading it counts as not ignored.
	 */
	private  boolean  isIgnoreVersion(String autoUpdateAppVersion){
	boolean  ret = false; 
		try{
			ret = autoUpdateAppVersion.equals((MenuMainActivity.xtv.readIgnoreAppVersion()));
		}catch( Exception ex){};
	return(ret);
	}
	
	/**
	 * Builds the full-screen automatic update dialog. The dialog is shown first and its window
	 * content is then replaced by the inflated layout, and it is shown again after resizing.
	 */
	private  void autoUpdateDialog(String description){
		final  AlertDialog dialog = new AlertDialog.Builder(mContext,R.style.CustomDialog1).create();
		dialog.show();
		View view =  LayoutInflater.from(mContext).inflate(R.layout.update_dialog, null);
		Xtv.setViewBackgroundResource(view, Xtv.positionTheme);
		TextView textView = (TextView) view.findViewById(R.id.description);
		// Stored in fields so the handler's DOWNLOAD_PROGRESS case can update this dialog's bar
		// and label.
		mProgress = (ProgressBar) view.findViewById(R.id.update_progress);
		progressTv = (TextView)view.findViewById(R.id.progressTv);
		textView.setText(description);

		final Button backBtn = (Button) view.findViewById(R.id.backButton);
		final Button updWidget = (Button)view.findViewById(R.id.bt_update);
		final Button igWidget = (Button)view.findViewById(R.id.bt_ignore);

		// Cleared per dialog so each new auto dialog allows one download.
		isDownloadingAppOnce = false;
		updWidget.setOnClickListener((v)->{
			if(!isDownloadingAppOnce) {
				isDownloadingAppOnce = true;
				mHandler.sendEmptyMessage(DOWNLOAD_APK);
			}
		});

		igWidget.setOnClickListener((v)->{
			// Saves the offered version so isIgnoreVersion skips it next time, then leaves the app
			// as the back button does.
			MenuMainActivity.xtv.setIgnoreUpdateAppVersion(autoUpdateAppVersion);
			cancelUpdate = true;	        
	        if(null != dialog){
	        	dialog.dismiss();
	        }
	        Xtv.closeApplication();
		});

		// Back from the automatic dialog cancels any download and closes the whole application,
		// not just the dialog.
		backBtn.setOnClickListener(v -> {
			cancelUpdate = true;
			if(null != dialog){
				dialog.dismiss();
			}
			Xtv.closeApplication();
		});

		// Themes 0 and 1 get the black back-button drawable; every other theme gets the default
		// one.
		if( (Xtv.positionTheme == 0) || (Xtv.positionTheme == 1) ){
			backBtn.setBackgroundResource(R.drawable.back_button_fouces_black);
		}else{
			backBtn.setBackgroundResource(R.drawable.back_button_fouces);
		}

		// The hardware back key does the same as the back button; returning true consumes the key
		// so the dialog does not handle it again.
		dialog.setOnKeyListener((dialog1, keyCode, event) -> {
			if(keyCode == KeyEvent.KEYCODE_BACK){
				cancelUpdate = true;
				if(null != dialog){
					dialog.dismiss();
				}
				Xtv.closeApplication();
				return  true;
			}
			return  false;
		});
		// Gives initial focus to the update button so a remote's OK key starts the download.
		updWidget.requestFocus();

		Window dw = dialog.getWindow();
		dw.setContentView(view);
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		// Matches the parent in both dimensions, and the decor padding is cleared so the layout
		// fills the screen.
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height= WindowManager.LayoutParams.MATCH_PARENT;
		dialog.getWindow().setAttributes(lp);
		dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
		dialog.show();
	}



	/**
	 * Manual progress dialog; it has no update button because the handler posts
	 * DOWNLOAD_APK_MANUAL right after opening it. Back only dismisses it and sets cancelUpdate,
	 * which stops the download.
	 */
	private  void manualUpdateDialog(String description) {
		final AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.CustomDialog1).create();
		dialog.show();
		View view = LayoutInflater.from(mContext).inflate(R.layout.manual_update_dialog, null);
		Xtv.setViewBackgroundResource(view, Xtv.positionTheme);
		TextView textView = (TextView) view.findViewById(R.id.description);
		mProgress = (ProgressBar) view.findViewById(R.id.update_progress);
		progressTv = (TextView) view.findViewById(R.id.progressTv);
		textView.setText(description);

		final Button backBtn = (Button) view.findViewById(R.id.backButton);

		backBtn.setOnClickListener(v -> {
			cancelUpdate = true;
			if (null != dialog) {
				dialog.dismiss();
			}
		});

		if ((Xtv.positionTheme == 0) || (Xtv.positionTheme == 1)) {
			backBtn.setBackgroundResource(R.drawable.back_button_fouces_black);
		} else {
			backBtn.setBackgroundResource(R.drawable.back_button_fouces);
		}

		dialog.setOnKeyListener((dialog1, keyCode, event) -> {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				cancelUpdate = true;
				if (null != dialog) {
					dialog.dismiss();
				}
				return true;
			}
			return false;
		});

		Window dw = dialog.getWindow();
		dw.setContentView(view);
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		dialog.getWindow().setAttributes(lp);
		dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
		dialog.show();

	   }

	/**
	 * Posts rather than calls directly so it can be used from any thread; it opens the dialog
	 * whether or not an upgrade was found.
	 */
	public void openAutoUpdateAppDialog(){
		mHandler.sendEmptyMessage(OPEN_AUTO_UPDATE_DIALOG);
	  }
  
    /**
     * Returns false until a checkApk thread has set it, and the read is not synchronised with that
     * thread.
     */
    public  boolean isEnableToUpgrade(){
	    return(this.isEnableUpgrade);
     }
   
    /**
     * Returns at once; the result appears in isEnableToUpgrade and isEnableOnlineRegistration
     * after the thread ends.
     */
    public  void checkApk(){
       new checkApkThread().start();
      }

	/**
	 * Starts a manual check; the handler later opens the progress dialog or the up-to-date dialog.
	 */
	public  void manualUpdateApk(){
		new manualUpdateApkThread().start();
	}

	private  void  installApk(){
			// Rebuilds the path the download thread used from mSavePath and the manifest's "name"
			// key; a missing file means nothing was saved, so nothing is launched.
			File apkfile = new File(mSavePath,mHashMap.get("name"));
			if(!apkfile.exists()){
				return;
			}

			Intent intent  = new  Intent(Intent.ACTION_VIEW);
			// setFlags replaces any earlier flags; this one lets the installer read the content
			// URI that FileProvider returns.
			intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			// The authority string has to match a FileProvider declared for this app, or
			// getUriForFile throws.
			intent.setDataAndType(FileProvider.getUriForFile(mContext, "com.tv.xtreamonline.fileProvider",new File(apkfile.toString())), "application/vnd.android.package-archive");
			mContext.startActivity(intent);

		   }

	/**
	 * Returns "enable", "disenable" or "force", as last read by a checkApk thread.
	 */
	public  String  isEnableOnlineRegistration(){
		return(this.isEnableOnlineReg);
	}

	/**
	 * Asynchronous; the handler opens one of the two manual dialogs once a mirror answers.
	 */
	public void checkIsNewVersionApk(){
		new checkIsNewVersionApkThread().start();
	}

	/**
	 * Up-to-date dialog with a fixed message; back only dismisses it and does not close the app.
	 */
	private  void manualUpdateDialog2(String description) {
		final AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.CustomDialog1).create();
		dialog.show();
		View view = LayoutInflater.from(mContext).inflate(R.layout.no_new_update_dialog, null);
		Xtv.setViewBackgroundResource(view, Xtv.positionTheme);
		TextView textView = (TextView) view.findViewById(R.id.tv);
		textView.setText("Current Version is Latest.");

		final Button backBtn = (Button) view.findViewById(R.id.backButton);

		backBtn.setOnClickListener(v -> {
			cancelUpdate = true;
			if (null != dialog) {
				dialog.dismiss();
			}
		});

		if ((Xtv.positionTheme == 0) || (Xtv.positionTheme == 1)) {
			backBtn.setBackgroundResource(R.drawable.back_button_fouces_black);
		} else {
			backBtn.setBackgroundResource(R.drawable.back_button_fouces);
		}

		dialog.setOnKeyListener((dialog1, keyCode, event) -> {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				cancelUpdate = true;
				if (null != dialog) {
					dialog.dismiss();
				}
				return true;
			}
			return false;
		});

		Window dw = dialog.getWindow();
		dw.setContentView(view);
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		dialog.getWindow().setAttributes(lp);
		dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
		dialog.show();

	}
  }
