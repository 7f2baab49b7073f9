/*
 * Shows the user's favourite ringtones as a list and lets each row play the tone, set it as
 * ringtone, notification or contact tone, or toggle it as a favourite. The constructor builds the
 * list once by joining the favourites from FavouriteUtility with those from FavouriteUtilityWeb.
 * getView fills each row and calls the three setup methods, which attach click listeners for that
 * row's ringtone. Playback state is held in static fields (mp, ringtoneSelected,
 * imageViewSelected), so one player is shared by every row and every adapter instance until
 * onBackPressed releases it. Each tap first calls
 * ShowInterinstitialAdUtiity.showAddIfNeededOnUserAction, and the tap's own action runs only when
 * that returns false.
 */
package com.talvora.nokialumiaringtones;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talvora.nokialumiaringtones.pojo.Ringtone;
import com.talvora.nokialumiaringtones.util.FavouriteUtility;
import com.talvora.nokialumiaringtones.util.FavouriteUtilityWeb;
import com.talvora.nokialumiaringtones.util.FileSystemUtility;
import com.talvora.nokialumiaringtones.util.ImageUtil;
import com.talvora.nokialumiaringtones.util.MastUtility;
import com.talvora.nokialumiaringtones.util.UtilActivity;

import full.banner.adbaaji.main.SPTNewAdPojo;
import full.banner.adbaaji.main.ShowInterinstitialAdUtiity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

public class FavouriteActivityAdapter extends BaseAdapter{
    private Activity activity;
    private LayoutInflater inflater=null;
    /**
     * Holds the local favourites followed by the web favourites, in that order. It is null only
     * when both sources returned null, and getCount then reports zero rows.
     */
    private List<Ringtone> favouriteRingtones = null;
    private SPTNewAdPojo sptNewAdPojo;        
    /**
     * The ringtone loaded into mp, compared by id on each play tap to choose between pause/resume
     * and switching tones. It is set only when a new player starts and is cleared by
     * onBackPressed.
     */
    private static Ringtone ringtoneSelected;
    /**
     * Static single player, shared by all rows and all adapter instances. It is null before the
     * first play tap and after onBackPressed.
     */
    private static MediaPlayer mp = null;
    /**
     * The play icon of the row currently showing pause, so it can be flipped back to play when
     * another tone starts. Because row views are recycled, setupplaytune re-points it whenever a
     * row bound to the selected ringtone is bound again.
     */
    private static ImageView imageViewSelected;
    
    
    public static final int CONTACT_CHOOSER_ACTIVITY_CODE = 73728;
       
    /**
     * Action ids passed to each ActionItem and compared in onItemClick to choose the ringtone,
     * notification or contact branch.
     */
    private static final int ID_RINGTONE    	= 1;
    private static final int ID_NOTIFICATION 	= 2;
    private static final int ID_CONTACT 		= 3;
    
    
    public FavouriteActivityAdapter(Activity a, SPTNewAdPojo sptNewAdPojo) {
    	activity = a;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        // Local favourites come first. If this call returns a list, the web favourites are added
        // to that same list object rather than to a copy.
        favouriteRingtones = FavouriteUtility.getAllFavouriteSongs(activity.getApplicationContext());
    	this.sptNewAdPojo=sptNewAdPojo;   
    	List<Ringtone> favouriteRingtonesWeb = FavouriteUtilityWeb.getAllFavouriteSongs(activity.getApplicationContext());
    	
    	// A new list is made only when the local call returned null, so the web entries have
    	// somewhere to go. If both calls return null, the field stays null.
    	if(favouriteRingtones == null && favouriteRingtonesWeb != null){
    		
    		favouriteRingtones = new ArrayList<Ringtone>();
    		favouriteRingtones.addAll(favouriteRingtonesWeb);
    		
    	}else if(favouriteRingtonesWeb != null){
    		favouriteRingtones.addAll(favouriteRingtonesWeb);
    	}
    	
    	
    	
    	
    }
 
    @Override
    public int getCount() {
    	int count=0;        
        // A null list is reported as zero rows, so the list view never asks getItem or getView for
        // a position in that case.
        if (favouriteRingtones != null && favouriteRingtones.size() >= 1){
        	count =  favouriteRingtones.size();          
        }               
        return count;
    }
 
    @Override
    public Object getItem(int position) {
    	return favouriteRingtones.get(position);        
    }   
    
    @Override
    public long getItemId(int position) {
    	long id = 0;
    	
    	// Ids are stored as strings and parsed here. A null entry gives id 0, and an id that is
    	// not a decimal number makes Long.parseLong throw NumberFormatException.
    	Ringtone favouriteRingtone = favouriteRingtones.get(position);
    	if (favouriteRingtone != null)
    		id = Long.parseLong(favouriteRingtone.getId());

        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        // A recycled row is reused as it is. Every icon and listener is therefore set again below
        // for the new position, so nothing from the row's previous ringtone is left over.
        if(convertView==null){
            vi = inflater.inflate(R.layout.list_row, null);
        }
            
        TextView title = (TextView)vi.findViewById(R.id.title); 
        ImageView thumb_image=(ImageView)vi.findViewById(R.id.list_image);
        Ringtone ringtone=null;
        

        
        ringtone = favouriteRingtones.get(position);        

        title.setText(ringtone.getTitle());
       
        // The thumbnail is chosen by ringtone id, the same one the ringtone shows in the full list.
        thumb_image.setImageResource(ImageUtil.getImageSmallIdFromId(ringtone.getId()));
        
        ImageView deleteTune=(ImageView)vi.findViewById(R.id.deleteTune);
        // The delete control is hidden in this list. Removal goes through the favourite toggle
        // instead.
        deleteTune.setVisibility(View.INVISIBLE);
                
        // Each setup method reads favouriteRingtones at the same position, so all three controls
        // act on the ringtone whose title was just set.
        setupplaytune(vi, position);
        setupsettune(vi, position);
        setupaddfavvytune(vi, position);    

        return vi;
    }

 

    private void setupaddfavvytune(View vi, int position) {
    	final ImageView addfavvytune=(ImageView)vi.findViewById(R.id.addfavvytune);  
    	final Ringtone ringtone =  favouriteRingtones.get(position);
    	

        // The heart is filled when the id is a favourite in either store.
        boolean isFavourite = FavouriteUtility.isFavouriteSong(ringtone.getId(), activity.getApplicationContext());
        boolean isFavouriteWeb = FavouriteUtilityWeb.isFavouriteSong(ringtone.getId(), activity.getApplicationContext());
       
        if(isFavourite || isFavouriteWeb){
        	addfavvytune.setImageResource(R.drawable.ic_favourite1);
        }else{
        	addfavvytune.setImageResource(R.drawable.ic_favourite0);
        }
        
        addfavvytune.setOnClickListener(new OnClickListener(){
        	public void onClick(View v) {
        		boolean showAdded = ShowInterinstitialAdUtiity.showAddIfNeededOnUserAction(sptNewAdPojo);
        		if(showAdded == false){
        			// Both stores are queried again at click time instead of reusing the values
        			// from bind time, because earlier taps may have changed them since the row was
        			// drawn.
        			boolean isFavourite = FavouriteUtility.isFavouriteSong(ringtone.getId(), activity.getApplicationContext());
        			boolean isFavouriteWeb = FavouriteUtilityWeb.isFavouriteSong(ringtone.getId(), activity.getApplicationContext());
        			
        			// isRingtoneWeb is true exactly when MastUtility returns a web Uri for this id,
        			// that is for a downloaded web ringtone.
        			Uri webUri = MastUtility.getRingtoneWebUriFromRingtone(ringtone.getId(), activity.getApplicationContext());
        			boolean isRingtoneWeb = false;
        			if(webUri != null){
        				isRingtoneWeb = true;
        			}	

        			// The local store is checked first, so an id held in both stores is removed
        			// only from the local one. The screen is then restarted by finishing and
        			// starting FavouriteActivity, because this adapter's list is built only in its
        			// constructor and would still show the removed entry.
        			if(isFavourite){
    					FavouriteUtility.removeFavouriteSong(ringtone.getId(), activity.getApplicationContext());
        				addfavvytune.setImageResource(R.drawable.ic_favourite0);
    					Toast.makeText(activity.getApplicationContext(), ringtone.getTitle()+" : Successfully removed from Favourites", Toast.LENGTH_SHORT).show();
    					
    					Intent favouriteActivity = new Intent(activity.getApplicationContext(), FavouriteActivity.class);
    					activity.finish();
    					activity.startActivity(favouriteActivity);
						
        			}else if(isFavouriteWeb){

    					FavouriteUtilityWeb.removeFavouriteSong(ringtone.getId(), activity.getApplicationContext());
        				addfavvytune.setImageResource(R.drawable.ic_favourite0);
    					Toast.makeText(activity.getApplicationContext(), ringtone.getTitle()+" : Successfully removed from Favourites", Toast.LENGTH_SHORT).show();
    					
    					Intent favouriteActivity = new Intent(activity.getApplicationContext(), FavouriteActivity.class);
    					activity.finish();
    					activity.startActivity(favouriteActivity);
						
        			}else if(isRingtoneWeb){

        				FavouriteUtilityWeb.addFavouriteSong(ringtone.getId(), activity.getApplicationContext());
        				addfavvytune.setImageResource(R.drawable.ic_favourite1); 
            			Toast.makeText(activity.getApplicationContext(), ringtone.getTitle()+" :Successfully added to Favourites", Toast.LENGTH_SHORT).show();
							
					}else{
						FavouriteUtility.addFavouriteSong(ringtone.getId(), activity.getApplicationContext());
		        		addfavvytune.setImageResource(R.drawable.ic_favourite1); 
		    			Toast.makeText(activity.getApplicationContext(), ringtone.getTitle()+" :Successfully added to Favourites", Toast.LENGTH_SHORT).show();
						
					}

        		} 
        	}
        });           	
	}
    
    private void setupsettune(View vi, int position) {
    	ImageView settune=(ImageView)vi.findViewById(R.id.settune);
    	final Ringtone ringtone =  favouriteRingtones.get(position);
    	
       
        // Looks up a raw resource by the song's file name. getIdentifier returns 0 when there is
        // none, and both menu branches and setupplaytune treat 0 as a web tone that must use
        // webUri.
        String fileName = "@raw/"+ringtone.getSongFileName();
        final int resourceId = activity.getResources().getIdentifier(fileName, null, activity.getPackageName());
        
        // A fresh menu with its three items is built on every bind of the row, so its listener
        // always captures this position's ringtone and resourceId.
        final QuickAction mQuickAction 	= new QuickAction(vi.getContext(), QuickAction.HORIZONTAL);
   
        final ActionItem ringtoneItem     	= new ActionItem(ID_RINGTONE, "Ringtone", activity.getResources().getDrawable(R.drawable.phoneringtone));
        final ActionItem notificationItem 	= new ActionItem(ID_NOTIFICATION, "Notification", activity.getResources().getDrawable(R.drawable.notification));
        final ActionItem contactItem 	= new ActionItem(ID_CONTACT, "Contact", activity.getResources().getDrawable(R.drawable.contacts));
        
        mQuickAction.addActionItem(ringtoneItem);
        mQuickAction.addActionItem(notificationItem);
        mQuickAction.addActionItem(contactItem);        
   
        
        mQuickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
			public void onItemClick(QuickAction source, int pos, int actionId) {
				if (actionId == ID_RINGTONE) { 						
					
					// webUri is looked up at tap time, but it is used only when resourceId is 0.
					Uri webUri = MastUtility.getRingtoneWebUriFromRingtone(ringtone.getId(), activity.getApplicationContext());
					File toneFile = null;
					
					// A bundled tone must first be copied to a real file, because the MediaStore
					// row below points to a file path. The file is named after the trimmed title:
					// a title of " Lumia Tune " is written as "…/andre_nokia_lumiaringtones/Lumia
					// Tune" under the directory returned by FileSystemUtility.
					if(resourceId != 0){
						InputStream fIn = activity.getApplicationContext().getResources().openRawResource(resourceId);
						byte[] buffer = null;
						try {
							  buffer = new byte[fIn.available()];
							  fIn.read(buffer);
							  fIn.close();
						    } catch (IOException e2) {
						}
		
					    
						File sdCard = FileSystemUtility.getDirectoryToSaveFile(activity.getApplicationContext());	
						String strMyPath = sdCard.getPath() + "/andre_nokia_lumiaringtones/";
						File myPath = new File(strMyPath);
						// mkdirs creates any missing parent folders as well, so the
						// FileOutputStream below has a folder to write into.
						if (!myPath.exists()) {
							new File(strMyPath).mkdirs();
						}
						
				        try {
				        	FileOutputStream save = new FileOutputStream(strMyPath+ringtone.getTitle().trim());
				        	save.write(buffer);
				        	save.flush();
				        	save.close();
				        	
				        	// Writes a .nomedia file into the same folder. createNewFile leaves an
				        	// existing file untouched and simply returns false.
				        	File noMedia = new File(strMyPath, ".nomedia");
				        	noMedia.createNewFile();
				        	
				        } catch (FileNotFoundException e1) {
				        	Toast.makeText(activity.getApplicationContext(), ringtone.getTitle()+" could not be set as Ringtone", Toast.LENGTH_SHORT).show();
				        	return;
				        } catch (IOException e) {
				        	Toast.makeText(activity.getApplicationContext(), ringtone.getTitle()+" could not be set as Ringtone", Toast.LENGTH_SHORT).show();
				        	return;
				        }
				        
				        // Points at the same path that was just written, built from the same
				        // trimmed title.
				        toneFile = new File(strMyPath, ringtone.getTitle().trim());
					}else{
						// A web tone is used in place from the path inside its Uri, with no copy
						// made.
						toneFile = new File(webUri.getPath());
					}
					
					
					// The row is flagged as ringtone only, with the title also stored as artist.
					ContentValues values = new ContentValues();
					values.put(MediaStore.MediaColumns.DATA, toneFile.getAbsolutePath());
					values.put(MediaStore.MediaColumns.TITLE, ringtone.getTitle());
					values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/ogg");
					values.put(MediaStore.Audio.Media.ARTIST, ringtone.getTitle());
					values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
					values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
					values.put(MediaStore.Audio.Media.IS_ALARM, false);
					values.put(MediaStore.Audio.Media.IS_MUSIC, false);
					
					//Insert it into the database
					Uri uri = MediaStore.Audio.Media.getContentUriForPath(toneFile.getParentFile().getAbsolutePath());				
					
					// Removes any earlier ringtone row for this same path before inserting.
					// Without this, setting the same tone again would add another row for the file
					// each time.
					activity.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA
							+ "=? AND "+ MediaStore.Audio.Media.IS_RINGTONE +" = 1 ", new String[]{toneFile.getAbsolutePath()});
					Uri newUri = activity.getContentResolver().insert(uri, values);
					
					// setActualDefaultRingtoneUri can throw, for example when settings may not be
					// written. Such a failure, or a row that was not inserted, shows the failure toast.
					try{
						// A null Uri from insert is routed to the catch block, so the failure
						// toast is shown and no default ringtone is changed.
						if(newUri == null) throw new IllegalStateException("MediaStore insert failed");
						RingtoneManager.setActualDefaultRingtoneUri(activity.getApplicationContext(), RingtoneManager.TYPE_RINGTONE, newUri);
						Toast.makeText(activity.getApplicationContext(), ringtone.getTitle()+" Successfully Set as Ringtone", Toast.LENGTH_SHORT).show();
					}catch(Throwable t){
						Toast.makeText(activity.getApplicationContext(), ringtone.getTitle()+" could not be set as Ringtone", Toast.LENGTH_SHORT).show();
					}					
					
				} else if (actionId == ID_NOTIFICATION) { 						
					
					// Same steps as the ringtone branch, with IS_NOTIFICATION set and
					// TYPE_NOTIFICATION used. Its delete matches only rows flagged as
					// notification, so a ringtone row for the same file is kept.
					Uri webUri = MastUtility.getRingtoneWebUriFromRingtone(ringtone.getId(), activity.getApplicationContext());
					File toneFile = null;
					
					if(resourceId != 0){
						InputStream fIn = activity.getApplicationContext().getResources().openRawResource(resourceId);
						byte[] buffer = null;
						try {
							  buffer = new byte[fIn.available()];
							  fIn.read(buffer);
							  fIn.close();
						    } catch (IOException e2) {
						}
		
					    
						File sdCard = FileSystemUtility.getDirectoryToSaveFile(activity.getApplicationContext());	
						String strMyPath = sdCard.getPath() + "/andre_nokia_lumiaringtones/";
						File myPath = new File(strMyPath);
						if (!myPath.exists()) {
							new File(strMyPath).mkdirs();
						}
						
				        try {
				        	FileOutputStream save = new FileOutputStream(strMyPath+ringtone.getTitle().trim());
				        	save.write(buffer);
				        	save.flush();
				        	save.close();
				        	
				        	File noMedia = new File(strMyPath, ".nomedia");
				        	noMedia.createNewFile();
				        	
				        } catch (FileNotFoundException e1) {
				        	Toast.makeText(activity.getApplicationContext(), ringtone.getTitle()+" could not be set as Notification", Toast.LENGTH_SHORT).show();
				        	return;
				        } catch (IOException e) {
				        	Toast.makeText(activity.getApplicationContext(), ringtone.getTitle()+" could not be set as Notification", Toast.LENGTH_SHORT).show();
				        	return;
				        }
				        
				        toneFile = new File(strMyPath, ringtone.getTitle().trim());
					}else{
						toneFile = new File(webUri.getPath());
					}
					
					
					ContentValues values = new ContentValues();
					values.put(MediaStore.MediaColumns.DATA, toneFile.getAbsolutePath());
					values.put(MediaStore.MediaColumns.TITLE, ringtone.getTitle());
					values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
					values.put(MediaStore.Audio.Media.ARTIST, ringtone.getTitle());
					values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
					values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
					values.put(MediaStore.Audio.Media.IS_ALARM, false);
					values.put(MediaStore.Audio.Media.IS_MUSIC, false);
					
					//Insert it into the database
					Uri uri = MediaStore.Audio.Media.getContentUriForPath(toneFile.getParentFile().getAbsolutePath());
					
					// Only earlier notification rows for this path are removed before the new one
					// is inserted.
					activity.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA
							+ "=? AND "+ MediaStore.Audio.Media.IS_NOTIFICATION +" = 1 ", new String[]{toneFile.getAbsolutePath()});
					Uri newUri = activity.getContentResolver().insert(uri, values);
					
					
					try{
						if(newUri == null) throw new IllegalStateException("MediaStore insert failed");
						RingtoneManager.setActualDefaultRingtoneUri(activity.getApplicationContext(), RingtoneManager.TYPE_NOTIFICATION, newUri);
						Toast.makeText(activity.getApplicationContext(), ringtone.getTitle()+" Successfully Set as Notification", Toast.LENGTH_SHORT).show();
					}catch(Throwable t){
						Toast.makeText(activity.getApplicationContext(), ringtone.getTitle()+" could not be set as Notification", Toast.LENGTH_SHORT).show();
					}	
					
				} else if (actionId == ID_CONTACT) { 
					// Passes the raw file name to UtilActivity under the key "selectedRingtone".
					// This branch does no file copy and no MediaStore work itself.
					Intent intent = new Intent(activity, UtilActivity.class);
					intent.putExtra("selectedRingtone", ringtone.getSongFileName());
					activity.startActivity(intent);
				}
			}
        });	
        
        settune.setOnClickListener(new OnClickListener(){
            public void onClick(View v) {
            	boolean showAdded = ShowInterinstitialAdUtiity.showAddIfNeededOnUserAction(sptNewAdPojo);
        		if(showAdded == false){
        			// The menu is anchored to the tapped settune icon.
        			mQuickAction.show(v);
        		}	
        	}
        });       
	}
    
    private void setupplaytune(View vi, int position) {
    	final ImageView playtune=(ImageView)vi.findViewById(R.id.playtune);
    	final Ringtone ringtone =  favouriteRingtones.get(position);
    	
    	// Restores the icon on rebind. The row matching the selected id shows pause and becomes
    	// imageViewSelected again, and every other row shows play. This applies only while a
    	// selection exists.
    	if(ringtoneSelected != null){
    		if (ringtone.getId().equals(ringtoneSelected.getId())){
    			playtune.setImageResource(R.drawable.pause_new);
    			imageViewSelected = playtune;
    		}else{
    			playtune.setImageResource(R.drawable.play_new);
    		}
    	}

        String fileName = "@raw/"+ringtone.getSongFileName();
        final int resourceId = activity.getResources().getIdentifier(fileName, null, activity.getPackageName());
        
        // Looked up once at bind time, and used only when no raw resource matches the file name.
        final Uri webUri = MastUtility.getRingtoneWebUriFromRingtone(ringtone.getId(), activity.getApplicationContext());
        
        playtune.setOnClickListener(new OnClickListener(){
        	public void onClick(View v) {
            	boolean showAdded = ShowInterinstitialAdUtiity.showAddIfNeededOnUserAction(sptNewAdPojo);
        		if(showAdded == false){
					try{
						// There are five cases. With no player yet, one is created from the raw
						// resource, or from webUri when resourceId is 0. It is set to loop and
						// started, and this row is recorded as the selection.
						if(mp == null){
							if(resourceId == 0){
								mp = MediaPlayer.create(activity.getApplicationContext(), webUri);
							}else{
								mp = MediaPlayer.create(activity.getApplicationContext(), resourceId);
							}					
							mp.setLooping(true);        	        	 
							mp.start();

							playtune.setImageResource(R.drawable.pause_new);
							ringtoneSelected = ringtone;
							imageViewSelected = playtune;					

						}else if(mp != null && !mp.isPlaying() && ringtone.getId().equals(ringtoneSelected.getId())){
        	        	   mp.start();
							playtune.setImageResource(R.drawable.pause_new); 
							
        				}else if(mp != null && !mp.isPlaying() && !ringtone.getId().equals(ringtoneSelected.getId())){
        					// Releasing before creating the new player means at most one player
        					// holds resources at a time.
        					mp.release();
        					if(resourceId == 0){
								mp = MediaPlayer.create(activity.getApplicationContext(), webUri);
							}else{
								mp = MediaPlayer.create(activity.getApplicationContext(), resourceId);
							} 
							mp.setLooping(true);        	        	 
							mp.start();
							
							imageViewSelected.setImageResource(R.drawable.play_new);
        					playtune.setImageResource(R.drawable.pause_new);
							
							ringtoneSelected = ringtone;
							imageViewSelected = playtune; 
        				}else if(mp != null && mp.isPlaying() && ringtone.getId().equals(ringtoneSelected.getId())){
        	        	   mp.pause();
							playtune.setImageResource(R.drawable.play_new);
        				}else if(mp != null && mp.isPlaying() && !ringtone.getId().equals(ringtoneSelected.getId())){
        					mp.release();
        					if(resourceId == 0){
								mp = MediaPlayer.create(activity.getApplicationContext(), webUri);
							}else{
								mp = MediaPlayer.create(activity.getApplicationContext(), resourceId);
							}	        					
							mp.setLooping(true);        	        	 
							mp.start();
							imageViewSelected.setImageResource(R.drawable.play_new);
        					playtune.setImageResource(R.drawable.pause_new);
							
							ringtoneSelected = ringtone;
							imageViewSelected = playtune;
        				}

					}
					catch (Exception e) {
						e.printStackTrace();
					}
        		}        	
        	}
        });             
	}
     
    /**
     * Called statically by the host when leaving. Releasing and nulling mp makes the next tap
     * build a fresh player. Clearing the selection means no row is matched as the playing one on
     * the next bind, and no row view of the screen that is left stays referenced.
     */
    public static void onBackPressed(){
        // Any error from release is ignored, and the selection fields below are cleared in either
        // case.
        try{
        	if(mp != null) { 
        		mp.release();   
        		mp = null;         		
            }
        }catch (Exception e) {
    
		}
    	ringtoneSelected = null;
    	imageViewSelected = null;
    }
}
