/*
 * Shows the detail screen for a movie or series title and keeps that title's favourite and resume
 * state in the shared Xtv and MenuMainActivity data. onCreate reads the title's extras from the
 * launching Intent and binds the layout's views. It then posts handler messages (1, 2 or 3, then
 * 7) to the DispatchHandler, and that handler goes on from there. The static setup methods each
 * turn one horizontal card row (recommendations, cast, backdrop images, trailers) into a
 * RecyclerView backed by one of the activity's item lists. The favourite and history methods read
 * and rewrite JSON stored under the key "Vod" plus Xtv.deviceMode.
 */
package com.tv.xtreamonline.vod;

import ViewHelper.ImageLoader;

import app.support.DispatchHandler;
import app.support.ScrollListener;

import app.scroll.ScrollViewListener;

import app.tv.ui.BaseItemAdapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.util.s_2;
import com.tv.xtreamonline.MyTextView;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.activitys.MenuMainActivity;
import com.tv.xtreamonline.vod.widget.ObservableScrollView;
import com.tv.xtreamonline.vod.widget.RecyclerViewCast;
import com.tv.xtreamonline.vod.widget.RecyclerViewMedia;
import com.tv.xtreamonline.vod.widget.recommendation;
import com.tv.xtreamonline.vod.widget.videosTrailer;

import app.details.ActionClickListener;
import app.tv.ui.ItemData;
import app.details.PlaylistItemClickListener;

import app.vod.adapter.ImageCardAdapter;
import app.vod.adapter.TextCardAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlayerViewActivity extends Activity {
	public TextView titleText,
			subtitleText,
			durationText,
			yearText,
			genreText,
			directorText,
			actorsText,
			timesText,
			ratingText,
			seasonLabel,
			episodeLabel,
			progressText,
			positionText;
			
	public MyTextView descriptionText;
	/**
	 * Values taken from the launching Intent in onCreate; any extra the Intent lacks stays null,
	 * except imdbId and tmdbId, which are set to "".
	 */
	public String playLink,programName,director,actors,releaseDate,genre,rating,times,age,pg,logo,description,seriesArray[],
	lastModified,movieId,tmdbId,imdbId,backdropPath,categoryId;
	public String[] seriesLabels;
	
	public int logoPosition;
	
	public static final int DEFAULT_STATE = 0;
	public boolean isSeasonOrMovie;
	public LinearLayout controlBar,titleContainer,infoContainer,castButton,
	mediaButton,trailerButton,trailerContainer,
	mediaContainer,castContainer,recommendationContainer;
	
	public ObservableScrollView scrollView;
	public ImageButton favoriteButton;
	
	public ImageView playIcon,prevIcon;
	
	/**
	 * Item lists for the four card rows, filled outside this file; the adapters made in the setup
	 * methods hold these same list objects, so an adapter shows whatever its list holds.
	 */
	public final ArrayList trailerItems = new ArrayList<>();
	public final ArrayList castItems = new ArrayList<>();
	public final ArrayList mediaItems = new ArrayList<>();
	public final ArrayList recommendationItems = new ArrayList<>();
	public final ArrayList extraItems = new ArrayList<>();
	public ImageCardAdapter trailerAdapter,mediaAdapter;
	public TextCardAdapter castAdapter,recommendationAdapter;

	public LinearLayout playButton,seasonTab,episodeTab,
	seasonButton,episodeButton;
	public ImageView posterImage,backdropImage,shareIcon,
	leftArrow,rightArrow;

	public videosTrailer trailerView;
	public RecyclerViewCast castView;
	public RecyclerViewMedia mediaView;

	public recommendation recommendationView;

	/**
	 * Receives the step messages that onCreate and onActivityResult post (1, 2, 3, 6 and 7).
	 */
	public final DispatchHandler handler = new DispatchHandler(this,15);
	
	public ProgressBar loadingProgress;
	public LinearLayout loadingContainer;


	/**
	 * Shows the recommendations row and binds recommendationItems to a TextCardAdapter; if any
	 * view is missing, the exception is swallowed and recommendationView may stay null.
	 */
	@SuppressLint("ResourceType")
	public static void setupRecommendations(PlayerViewActivity activity){
		try{
	    	LinearLayout recommendationContainer = activity.findViewById(2131296340);
	    	recommendationContainer.setVisibility(View.VISIBLE);
			activity. recommendationView = activity. findViewById(2131297001);

			activity.recommendationView.setItemAnimator(new DefaultItemAnimator());
			// One span laid out horizontally makes a single row of cards that scrolls sideways;
			// the other three rows are set up the same way.
			RecyclerView.LayoutManager layoutManager =
					new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
			layoutManager.setAutoMeasureEnabled(true);
			activity.recommendationView.setLayoutManager(layoutManager);
			activity.recommendationView.setOnScrollListener(new ScrollListener(5));

			// Setup adapter and listeners
			activity.recommendationAdapter = new TextCardAdapter(activity,activity.recommendationItems,1);
			activity.recommendationAdapter.placeholderIds = new int[]{2131166230}; // Default image
			activity.recommendationView.setAdapter(activity.recommendationAdapter );

			// The two listener fields live on BaseItemAdapter, so they are set through that type;
			// each row passes its own pair of codes (here 3 and 6) so one listener class can tell
			// the rows apart.
			BaseItemAdapter adapter = activity.recommendationAdapter;
			adapter.clickListener = new PlaylistItemClickListener(activity,3);
			adapter.callback = new PlaylistItemClickListener(activity,6);
		}catch(Exception e){

		}
	}




	/**
	 * Same steps as setupRecommendations for the cast row, using castItems and listener codes 0
	 * and 1.
	 */
	@SuppressLint("ResourceType")
	public static void setupCast(PlayerViewActivity activity) {
	    try{
	    	LinearLayout castContainer = activity.findViewById(2131296558);
	    	castContainer.setVisibility(View.VISIBLE);
			activity.castView = activity.findViewById(2131297002);
			activity. castView.setItemAnimator(new DefaultItemAnimator());
			RecyclerView.LayoutManager layoutManager =
					new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
			layoutManager.setAutoMeasureEnabled(true);
			activity.castView.setLayoutManager(layoutManager);
			activity.castView.setOnScrollListener(new ScrollListener(3));

			// Setup adapter and listeners
			activity.castAdapter = new TextCardAdapter(activity,activity.castItems,0);
			activity.castAdapter.placeholderIds = new int[]{2131166230}; // Default image
			activity.castView.setAdapter(activity.castAdapter);

			BaseItemAdapter adapter = activity.castAdapter;
			adapter.clickListener = new PlaylistItemClickListener(activity,0);
			adapter.callback = new PlaylistItemClickListener(activity,1);

	    }catch(Exception e){}
	}

	/**
	 * Same steps for the backdrop-image row, using ImageCardAdapter over mediaItems; its click
	 * listener is an s_2 object rather than a PlaylistItemClickListener.
	 */
	@SuppressLint("ResourceType")
	public static void setupMedia(PlayerViewActivity activity) {
	    try{

	    	LinearLayout mediaContainer = activity.findViewById(2131297211);
	    	mediaContainer.setVisibility(View.VISIBLE);
			activity.mediaView = activity.findViewById(2131297003);
			activity.mediaView.setItemAnimator(new DefaultItemAnimator());
			RecyclerView.LayoutManager layoutManager =
					new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
			layoutManager.setAutoMeasureEnabled(true);
			activity.mediaView.setLayoutManager(layoutManager);
			activity.mediaView.setOnScrollListener(new ScrollListener(4));

			// Setup adapter and listeners
			activity.mediaAdapter = new ImageCardAdapter(activity,activity.mediaItems,0);
			activity.mediaAdapter.placeholderIds = new int[]{2131166229}; // Default image
			activity.mediaView.setAdapter(activity.mediaAdapter);

			BaseItemAdapter adapter = activity.mediaAdapter;
			adapter.clickListener = new s_2(16);
			adapter.callback = new PlaylistItemClickListener(activity,2);

	    }catch(Exception e){}
	}

	/**
	 * Same steps for the trailer row, using ImageCardAdapter over trailerItems and listener codes
	 * 4 and 5.
	 */
	@SuppressLint("ResourceType")
	public static void setupTrailer(PlayerViewActivity activity) {
	    try{
	    	LinearLayout trailerContainer = activity.findViewById(2131297843);
	    	trailerContainer.setVisibility(View.VISIBLE);
		    activity.trailerView = activity.findViewById(2131297005);
		    activity.trailerView.setItemAnimator(new DefaultItemAnimator());
		    RecyclerView.LayoutManager layoutManager =
					new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
			layoutManager.setAutoMeasureEnabled(true);
		    activity.trailerView.setLayoutManager(layoutManager);
		    activity.trailerView.setOnScrollListener(new ScrollListener(6));

		    // Setup adapter and listeners
		    activity.trailerAdapter = new ImageCardAdapter(activity,activity.trailerItems,1);
		    activity.trailerAdapter.placeholderIds = new int[]{2131166229}; // Default image
		    activity.trailerView.setAdapter(activity.trailerAdapter);

		    BaseItemAdapter adapter = activity.trailerAdapter;
		    adapter.clickListener = new PlaylistItemClickListener(activity,4);
		    adapter.callback = new PlaylistItemClickListener(activity,5);

	    }catch(Exception e){}
	}

	/**
	 * Picks the backdrop from the first media item's backdropPath, or from the "backdropPath"
	 * extra when mediaItems is empty; nothing is loaded when the chosen path is null or empty.
	 */
	@SuppressLint("ResourceType")
	public static void loadBackdrop(PlayerViewActivity activity) {
		ArrayList mediaItems = activity.mediaItems;
		try{
			int size = mediaItems.size();
			if(size>0) {
				activity.backdropPath= ((ItemData) mediaItems.get(0)).backdropPath;
			} else {activity.backdropPath =activity.getIntent().getStringExtra("backdropPath");}
			if(!TextUtils.isEmpty(activity.backdropPath)){
                ImageLoader.load(activity.backdropImage,activity.backdropPath);}
		}catch(Exception e){
            e.printStackTrace();
        }
	}
	
	/**
	 * Returns true when the favourites array "servers" holds an entry whose "name" matches
	 * MenuMainActivity.selectedMovie.name, ignoring case; an empty string or a parse error gives
	 * false.
	 */
	public static boolean isServerInList() {
        boolean isServerInList = false;
	String json = MenuMainActivity.xtv.getFavorites("Vod" +Xtv.deviceMode);
	if(!json.isEmpty()){
		try {
			JSONObject jobj = new JSONObject(json);
			JSONArray servers =jobj.getJSONArray("servers");
			int size = servers.length();

			for (int i =0;i<size;++i) {
				JSONObject obj = servers.getJSONObject(i);
				if (obj.getString("name").equalsIgnoreCase(MenuMainActivity.selectedMovie.name)) {
					isServerInList = true;
					break;
				}
			}
		} catch (Exception e) {
		}
	}
	return isServerInList;
	}
	
	/**
	 * Loads the saved resume point of the title called name from the history JSON into Xtv's
	 * static fields.
	 */
	public static void loadServerSettings(String name){
        // Both flags are cleared first, so a title with no history entry, or one whose entry fails
        // to parse, ends with isPlayerReady false.
        Xtv.isSameEpisode = false;
		Xtv.isPlayerReady = false;
		String json = MenuMainActivity.xtv.getHistory("Vod" +Xtv.deviceMode);
		   if(!json.isEmpty()){
		try {
								JSONObject jobj = new JSONObject(json);
								JSONArray servers =jobj.getJSONArray("servers");
								int size = servers.length();

								for (int i =0;i<size;++i) {
									JSONObject obj = servers.getJSONObject(i);
									if (obj.getString("name").equalsIgnoreCase(name)) {
										
										// Only entries marked as a season or movie carry season,
										// episode and episode-position values; for any other entry
										// those Xtv fields keep their earlier values.
										if(obj.getBoolean("isProgramMoveOrSeason")){
											Xtv.isPlaybackStarted = true;
											Xtv.currentSeason=obj.getString("programSeasonNumber");
											Xtv.currentEpisode=obj.getString("programEpisodeNumber");
											Xtv.currentPosition=obj.getInt("programEpisodePosition");
											// the saved episode, as the details' " S E" and the series screen's season and mark read it
											Xtv.seasonNumber=Xtv.currentSeason; Xtv.episodeNumber=Xtv.currentEpisode; Xtv.lastEpisodeIndex=Xtv.currentPosition;
										}else{Xtv.isPlaybackStarted=false;}
										
										Xtv.lastWatchedTime=obj.getLong("programStartPosition");
										Xtv.lastProgressTime=obj.getLong("programDuration");
										Xtv.lastPosition=obj.getInt("programStartWindow");
										
										Xtv.retryCount=obj.getInt("programProgress");
										// Set only after every field of the matching entry has
										// been read, so an exception partway through leaves it
										// false.
										Xtv.isPlayerReady = true;
		
										break;
									}
								}
							
						} catch (Exception e) {
						}    }
	}
	/**
	 * Key action 1 is ACTION_UP, and key codes 4, 19 and 20 are BACK, DPAD_UP and DPAD_DOWN, so
	 * each check acts only when the key is released.
	 */
	@Override
    public boolean dispatchKeyEvent(KeyEvent event) {
	    boolean b = (event.getAction() == 1) && event.getKeyCode() == 4;
	    boolean b1 = false;
	    if (event.getAction() == 1 && event.getKeyCode() == 19) {
		  b1 = true;
		}
        boolean b2 = false;
	    if (event.getAction() == 1 && event.getKeyCode() == 20) {
		  b2 = true;
		}
	    
        // Back sets RESULT_OK with an empty Intent, closes the screen and consumes the event, so
        // super never sees it.
        if (b) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        if(b1 || b2){
        try{
    	// The control bar shows only while one of the four card rows has focus; focus on the
    	// season or episode tab, or anywhere else, hides it. The row views are assigned only by
    	// the setup methods, so before those run the exception is swallowed and the visibility
    	// stays as it was.
    	if(seasonTab.hasFocus() || episodeTab.hasFocus()){
    		controlBar.setVisibility(View.INVISIBLE);
    	}else{
    		if(trailerView.hasFocus() || castView.hasFocus() || mediaView.hasFocus() || recommendationView.hasFocus()){
	    		controlBar.setVisibility(View.VISIBLE);
	    		}else{
	    		controlBar.setVisibility(View.INVISIBLE);
                       
	    		}
    		}  
    	}catch(Exception e){}
        }
        return super.dispatchKeyEvent(event);
     }

    /**
     * Toggles the selected title in the favourites list: an existing entry is removed, otherwise
     * the title is added at the front, and the button background is switched to match. The result
     * is always written back, so if an exception occurs, an empty string is saved.
     */
    public void updateServerList(){
    String json = MenuMainActivity.xtv.getFavorites("Vod" +Xtv.deviceMode);
    boolean isEmpty = json.isEmpty();
    String data = "";
    try{
    	if(!isEmpty){
    		JSONObject jobj = new JSONObject(json);	
    		JSONArray servers =jobj.getJSONArray("servers");
    		int length = servers.length();
    		int i = 0;
    		for(;i<length;i++){
    			JSONObject obj = servers.getJSONObject(i);
    			// Names are compared ignoring case, and only the first match is removed.
    			if(obj.getString("name").equalsIgnoreCase(MenuMainActivity.selectedMovie.name)){
    				servers.remove(i);
					if(Xtv.themeIndex == 0 || Xtv.themeIndex ==1){
    			    	favoriteButton.setBackgroundResource(2131165565);
    			    }else{
    			    	favoriteButton.setBackgroundResource(2131165566);
    			    }
    				break;
					}
    		}
    			// i reaches length only when the loop finished without a match (break leaves i
    			// below length), so this branch is the add case.
    			if(i>=length){
    				String jsonData = MenuMainActivity.xtv.toJson(MenuMainActivity.selectedMovie);
					servers.put(new JSONObject( jsonData));
            int size=servers.length()-1;
            // Appending and then shifting moves the new entry to the front: [A,B,C] plus D becomes
            // [A,B,C,D]; the loop copies to give [A,A,B,C], and put(0, D) gives [D,A,B,C].
            Object temp = servers.get(size);
            
        //_FAVORITES LAST-> FIRST
        for(int j=size;j>=1;j--){
            servers.put(j, servers.get(j-1));
        }
         // first item
        servers.put(0, temp);
      
        
        // Caps the list: 40 saved entries plus the new one make 41, and removing index 40 drops
        // the oldest, leaving 40.
        if(servers.length()>=40){
        	servers.remove(40);
        	}
					if(Xtv.themeIndex == 0 || Xtv.themeIndex ==1){
		        	favoriteButton.setBackgroundResource(2131165567);
		    }else{
		    	favoriteButton.setBackgroundResource(2131165569);
		    }
    			}
        
    		// jobj still holds the servers array that was changed in place, so its string carries
    		// the removal or addition.
    		data=jobj.toString();
    	}else{
    		// With no stored favourites, a new object is built whose "servers" array holds only
    		// the selected title.
    		JSONArray servers = new JSONArray();
    		JSONObject jobj = new JSONObject();
    		String jsonData = MenuMainActivity.xtv.toJson(MenuMainActivity.selectedMovie);
			servers.put(new JSONObject( jsonData));
			jobj.put("servers", servers);
			if(Xtv.themeIndex == 0 || Xtv.themeIndex==1){
        	favoriteButton.setBackgroundResource(2131165567);
    }else{
    	favoriteButton.setBackgroundResource(2131165569);
    }
    			data =jobj.toString();	
    		
    	}
    }catch(Exception e){
    
    }
    MenuMainActivity.xtv.saveFavorites("Vod" +Xtv.deviceMode, data);
            }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
	super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 40 or 70 that come back with result code 60 post message 6; every
        // other result is ignored here.
        if((requestCode == 40 || requestCode==70) && resultCode == 60){
			 handler.sendEmptyMessage(6);
		        }
        }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// vodBgIndex 0 selects background 10, 1 selects 11, and any other value selects 12.
	if(Xtv.vodBgIndex == 0){
		Xtv.setWindowBackground(10,PlayerViewActivity.this.getResources(),PlayerViewActivity.this.getWindow());
	}else if(Xtv.vodBgIndex == 1){
		Xtv.setWindowBackground(11,PlayerViewActivity.this.getResources(),PlayerViewActivity.this.getWindow());
	}else{
		Xtv.setWindowBackground(12, PlayerViewActivity.this.getResources(), PlayerViewActivity.this.getWindow());
	}
	
	
	this.setTheme(Xtv.themeResId);
	 
       
       // requestWindowFeature must run before setContentView; Android rejects it after content is
       // set.
       requestWindowFeature(Window.FEATURE_NO_TITLE);
       
        setContentView(2131493154);
        
         seasonTab =findViewById(2131296642);
        episodeTab= findViewById(2131297457);
        titleText= findViewById(2131297387);
        posterImage= findViewById(2131297753);
        subtitleText =findViewById(2131296665);
        titleContainer= findViewById(2131296674);
        descriptionText= findViewById(2131296909);
        actorsText =findViewById(2131296749);
        timesText= findViewById(2131296661);
        shareIcon= findViewById(2131297758);
        directorText= findViewById(2131297409);
        ratingText =findViewById(2131297741);
        genreText= findViewById(2131296757);
        backdropImage =findViewById(2131296478);
        controlBar =findViewById(2131296462);
           
    scrollView = findViewById(2131297495);
    
    scrollView.setScrollViewListener(new ScrollViewListener(5));

   
    playIcon =findViewById(2131297864);
    prevIcon= findViewById(2131296264);
	
	trailerButton =findViewById(2131297866);
	castButton =findViewById(2131296266);
	mediaButton =findViewById(2131296866);
	trailerContainer= findViewById(2131297843);
	castContainer= findViewById(2131296558);
	mediaContainer= findViewById(2131297211);
	recommendationContainer= findViewById(2131296340);
	infoContainer= findViewById(2131297760);
	playButton= findViewById(2131296755);
    playButton.setFocusable(false);
    playButton.setOnClickListener(new ActionClickListener(this,0));
    durationText= findViewById(2131297865);
	yearText= findViewById(2131296265);
	favoriteButton=findViewById(2131297478);
	favoriteButton.setOnClickListener(new ActionClickListener(this,6)); // the favourite toggle (updateServerList)
	         
   
	// seasonButton and seasonTab come from the same view id, as do episodeButton and episodeTab,
	// so each pair refers to one view.
	seasonButton= findViewById(2131296642);
	episodeButton =findViewById(2131297457);
	leftArrow= findViewById(2131296640);
	rightArrow= findViewById(2131297455);
	seasonLabel= findViewById(2131296641);
	episodeLabel =findViewById(2131297456);

        
    progressText =findViewById(2131297439);
    positionText =findViewById(2131297391);
    
    
    loadingProgress=findViewById(2131297358);
    loadingContainer=findViewById(2131297359);
    
        logoPosition = getIntent().getIntExtra("logoPostion",0);
    playLink = getIntent().getStringExtra("playlink");
    programName= getIntent().getStringExtra("prgname");
    director= getIntent().getStringExtra("director");
    actors= getIntent().getStringExtra("actors");
    releaseDate= getIntent().getStringExtra("date");
    lastModified= getIntent().getStringExtra("lastModified");
    try{
    // Keeps only the year, for example "2019-05-01" becomes "2019"; a null date throws and is
    // caught, leaving releaseDate null.
    if(releaseDate.length()>=4){
    releaseDate=releaseDate.substring(0, 4);
	}
    }catch(Exception e){
    
    }
    genre= getIntent().getStringExtra("genre");
    rating= getIntent().getStringExtra("rating");
     times=getIntent().getStringExtra("times");
    age= getIntent().getStringExtra("age");
    pg= getIntent().getStringExtra("pg");
    isSeasonOrMovie= getIntent().getBooleanExtra("isSeasonOrMovie",false);
    logo= getIntent().getStringExtra("logo");
    description=getIntent().getStringExtra("dsp");
    tmdbId =getIntent().getStringExtra("tmdbId");
    imdbId =getIntent().getStringExtra("imdbId");
    if(imdbId==null){imdbId="";}
    if(tmdbId==null){tmdbId="";}
    // Chooses the first handler step: an empty tmdbId posts 3. Version code 9 or 7 posts 1, and 8
    // or 10 posts 2. Version 6 posts 2 when isSeasonOrMovie is true and 1 when it is false. Any
    // other version posts 3.
    if(TextUtils.isEmpty(tmdbId)) {
        handler.sendEmptyMessage(3);
    } else {
		// Tmdb info by version code
		if(Xtv.deviceVersionCode == 9 || Xtv.deviceVersionCode == 7){
			handler.sendEmptyMessage(1);
		}else if((Xtv.deviceVersionCode == 8 ||Xtv.deviceVersionCode == 10) ) {
			handler.sendEmptyMessage(2);
		} else if(Xtv.deviceVersionCode == 6 && isSeasonOrMovie){
			handler.sendEmptyMessage(2);
		}else if(Xtv.deviceVersionCode == 6  && !isSeasonOrMovie){
			handler.sendEmptyMessage(1);
		}else {
			handler.sendEmptyMessage(3);
		}
	}
   
    try{
    seriesArray=getIntent().getStringArrayExtra("seriesArr");
    movieId=getIntent().getStringExtra("movie_id");   
    categoryId = getIntent().getStringExtra("categoryId");

    }catch (Exception e){
    	
    }
    // The details handler's names for these views, values and lists, and the views only it fills.
    similarRow = recommendationContainer; castRow = castContainer; backdropRow = mediaContainer; videoRow = trailerContainer;
    // Each pair assigns the same object, so changing a view through either name affects the other.
    progressSection = loadingContainer; watchProgress = loadingProgress; remainingText = progressText; episodeText = positionText;
    resumeButton = seasonButton; restartButton = episodeButton; resumeLabel = seasonLabel; restartLabel = episodeLabel;
    episodesButton = castButton; episodesIcon = prevIcon; playLabel = durationText; genreRow = playButton;
    plotText = descriptionText; ratingIcon = shareIcon; runtimeText = timesText; favoriteToggle = favoriteButton;
    episodesLabel = findViewById(com.tv.xtreamonline.R.id.episodes_label); plotView = findViewById(com.tv.xtreamonline.R.id.plot_view);
    releaseText = findViewById(com.tv.xtreamonline.R.id.release_text); badgeText = findViewById(com.tv.xtreamonline.R.id.badge_text);
    externalRow = findViewById(com.tv.xtreamonline.R.id.imdb_row); infoIcon = findViewById(com.tv.xtreamonline.R.id.info_icon); favoriteIcon = findViewById(com.tv.xtreamonline.R.id.favorite_icon);
    title = programName; year = releaseDate; plot = description; directorNames = director; actorNames = actors;
    externalId = imdbId; externalLabel = pg; ageRating = age; runtime = times; isSeries = isSeasonOrMovie;
    //_____ACTIONLISTENERS
      seasonButton.setOnClickListener(new ActionClickListener(this,1));
	 episodeButton.setOnClickListener(new ActionClickListener(this,2));
	 trailerButton.setOnClickListener(new ActionClickListener(this,3));
	 castButton.setOnClickListener(new ActionClickListener(this,4));
	mediaButton.setOnClickListener(new ActionClickListener(this,5));
	 //_____ACTIONLISTENERS
     handler.sendEmptyMessage(7);

   
   }

	/** The details handler's names: the same views, lists and values as above (set in onCreate). */
	public LinearLayout similarRow, castRow, backdropRow, videoRow, progressSection, resumeButton, restartButton,
	episodesButton, genreRow;
	public ProgressBar watchProgress;
	public TextView remainingText, episodeText, resumeLabel, restartLabel, playLabel, runtimeText, episodesLabel,
	releaseText, badgeText;
	public MyTextView plotText;
	public ImageView episodesIcon, ratingIcon, infoIcon, favoriteIcon;
	public ImageButton favoriteToggle;
	public View plotView, externalRow;
	public String title, year, plot, directorNames, actorNames, externalId, externalLabel, ageRating, runtime, backdropUrl;
	public boolean isSeries;
	/**
	 * These reuse the list objects declared earlier in the class; field initializers run in
	 * declaration order, so they must stay below the originals or they would hold null.
	 */
	public final ArrayList castList = castItems, similarItems = recommendationItems, backdrops = mediaItems,
	videos = trailerItems;

	/**
	 * Each bind method only forwards to the setup method of the same row.
	 */
	public static void bindCast(PlayerViewActivity activity) { setupCast(activity); }
	public static void bindSimilar(PlayerViewActivity activity) { setupRecommendations(activity); }
	public static void bindBackdrops(PlayerViewActivity activity) { setupMedia(activity); }
	public static void bindVideos(PlayerViewActivity activity) { setupTrailer(activity); }
	/** After the rows are bound: the backdrop from the first image (or the extra). */
	public static void showContent(PlayerViewActivity activity) { loadBackdrop(activity); }
	/** Reads the resume point of this title from the history. */
	public static void setCurrentTitle(String name) { loadServerSettings(name); }
	/**
	 * Reads the favourites list for MenuMainActivity.selectedMovie.name, not for this activity's
	 * own fields.
	 */
	public static boolean isFavorite() { return isServerInList(); }

	/** A card of the cast, backdrop, recommendation or trailer rows. */
	public static class CastClassData {
		public String name, description, screenshotUri;
	}
}
