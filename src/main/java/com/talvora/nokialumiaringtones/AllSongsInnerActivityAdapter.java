/*
 * Backs each ringtone row with a title, a thumbnail and three buttons. One plays or pauses a
 * preview, one sets the tone as ringtone or notification or opens a contact screen, and one
 * toggles the favourite. Each button first asks ShowInterinstitialAdUtiity whether an ad takes the
 * tap, and does its own work only when it does not. The media player, the selected ringtone and
 * its play icon are static, so every adapter instance shares them, including the new ones built on
 * each filter change, until the static onBackPressed clears them. Setting a tone copies the raw
 * resource to a file, registers it in MediaStore, then makes it the system default.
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
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talvora.nokialumiaringtones.pojo.Ringtone;
import com.talvora.nokialumiaringtones.util.FavouriteUtility;
import com.talvora.nokialumiaringtones.util.FileSystemUtility;
import com.talvora.nokialumiaringtones.util.ImageUtil;
import com.talvora.nokialumiaringtones.util.UtilActivity;

import full.banner.adbaaji.main.SPTNewAdPojo;
import full.banner.adbaaji.main.ShowInterinstitialAdUtiity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

/** Adapter class to support Detailed Custom List View for ringtones List. */
public class AllSongsInnerActivityAdapter extends BaseAdapter {

    private Activity activity;
    List<Ringtone> ringtoneList; 
    private static LayoutInflater inflater=null;
    /**
     * mp, ringtoneSelected and imageViewSelected together describe the current preview: the
     * player, the ringtone it was created for, and the play button that shows the pause icon.
     */
    private static MediaPlayer mp = null;
    private static Ringtone ringtoneSelected;
    private static ImageView imageViewSelected;

	private SPTNewAdPojo sptNewAdPojo;

    public AllSongsInnerActivityAdapter(Activity act,  List<Ringtone> ringtoneList,SPTNewAdPojo sptNewAdPojo) {
        activity = act;
        this.ringtoneList = ringtoneList;
        this.sptNewAdPojo = sptNewAdPojo;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return ringtoneList.size();
    }

    public Object getItem(int position) {
        return ringtoneList.get(position);
    }

    /**
     * The id string must parse as a decimal long, or Long.parseLong throws NumberFormatException.
     * A null entry yields 0.
     */
    public long getItemId(int position) {
        long id = 0;
        Ringtone ringtone = ringtoneList.get(position);
        if(ringtone != null){
        	id = Long.parseLong(ringtone.getId());
        }
    	return id;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        // Recycled rows are reused as they are, so every view in the row is reset below, including
        // the listeners that bind the row to its new position.
        if(convertView==null){
            vi = inflater.inflate(R.layout.list_row, null);
        }
        TextView title = (TextView)vi.findViewById(R.id.title); 
        ImageView thumb_image=(ImageView)vi.findViewById(R.id.list_image); 
        Ringtone ringtone = ringtoneList.get(position);
        // Setting all values in listview
        title.setText(ringtone.getTitle());
        // The thumbnail is looked up by ringtone id, so a ringtone keeps it on every screen and filter.
        thumb_image.setImageResource(ImageUtil.getImageSmallIdFromId(ringtone.getId()));
        
        ImageView deleteTune = (ImageView)vi.findViewById(R.id.deleteTune);
        // The delete button is always hidden on this list.
        deleteTune.setVisibility(View.INVISIBLE);
        
        setupplaytune(vi, position);  
        setupsettune(vi, position);          
        setupaddfavvytune(vi, position);
        
        return vi;
    }
    
	/**
	 * The icon is set from the stored state when the row is bound. The click reads the state again
	 * instead of trusting the icon, so the toggle stays correct even if the favourite changed
	 * after binding.
	 */
	private void setupaddfavvytune(View vi, int position) {
		
		final ImageView addfavvytune = (ImageView)vi.findViewById(R.id.addfavvytune); 
        final Ringtone ringtone = ringtoneList.get(position);
        boolean isFavourite = FavouriteUtility.isFavouriteSong(ringtone.getId(), activity.getApplicationContext());
        if(isFavourite){
        	addfavvytune.setImageResource(R.drawable.ic_favourite1);
        }else{
        	addfavvytune.setImageResource(R.drawable.ic_favourite0);
        }
        addfavvytune.setOnClickListener(new View.OnClickListener() {
            
			public void onClick(View v) {
				if(ShowInterinstitialAdUtiity.showAddIfNeededOnUserAction(sptNewAdPojo)){	
					return;
				}
				boolean isFavourite = FavouriteUtility.isFavouriteSong(ringtone.getId(), activity.getApplicationContext());
				if(isFavourite){
					FavouriteUtility.removeFavouriteSong(ringtone.getId(), activity.getApplicationContext());
					addfavvytune.setImageResource(R.drawable.ic_favourite0);
		            Toast.makeText(activity.getApplicationContext(), "Successfully removed from Favourites", Toast.LENGTH_SHORT).show();
				}else{
		        	FavouriteUtility.addFavouriteSong(ringtone.getId(),activity.getApplicationContext());
		        	addfavvytune.setImageResource(R.drawable.ic_favourite1);
		            Toast.makeText(activity.getApplicationContext(), "Successfully added to Favourites", Toast.LENGTH_SHORT).show();
				}
				
				
			}
		});
	}

	/**
	 * Builds a fresh popup with three actions for each bound row. The chosen action id decides
	 * which branch of the listener below runs.
	 */
	private void setupsettune(View vi, int position) {
		
		final ImageView settune = (ImageView)vi.findViewById(R.id.settune); 
        final Ringtone ringtone = ringtoneList.get(position);
		// getIdentifier resolves "@raw/name" to the raw resource id and returns 0 when no such
		// resource exists.
		String fileName = "@raw/"+ringtone.getSongFileName();					
		final int resourceId =
				activity.getResources().getIdentifier(fileName, null, activity.getPackageName());
		final QuickAction mQuickAction 	= new QuickAction(vi.getContext(), QuickAction.HORIZONTAL);
		ActionItem ringtoneItem 			= new ActionItem(ID_RINGTONE, "Ringtone", activity.getResources().getDrawable(R.drawable.phoneringtone));
		ActionItem notificationItem 		= new ActionItem(ID_NOTIFICATION, "Notification", activity.getResources().getDrawable(R.drawable.notification));
		ActionItem contactItem		= new ActionItem(ID_CONTACT, "Contact", activity.getResources().getDrawable(R.drawable.contacts));
        
        //add action items into QuickAction
        mQuickAction.addActionItem(ringtoneItem);
        mQuickAction.addActionItem(notificationItem);
        mQuickAction.addActionItem(contactItem);
        
        //Set listener for action item clicked
        mQuickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {			
			 
			public void onItemClick(QuickAction source, int pos, int actionId) {				
				
				if(actionId == ID_RINGTONE){ //Ringtone item selected
		            // The whole raw resource is read into memory: the buffer is sized from
		            // available() and filled by a single read call.
		            byte[] buffer = null;
		            InputStream fIn = activity.getApplicationContext().getResources().
		                                  openRawResource(resourceId);
		            int size = 0;
		            
		            try {
		                size = fIn.available();
		                buffer = new byte[size];
		                fIn.read(buffer);
		                fIn.close();
		            } catch (IOException e) {
		               
		            }
		            File directory = FileSystemUtility.getDirectoryToSaveFile(activity.getApplicationContext());
		      
		      // The copy goes into a subfolder of the directory chosen by FileSystemUtility,
		      // created together with its parents on first use.
		      String path = directory.getPath()+"/alex_nokia_lumiaringtones/";
		      boolean fileExists = new File(path).exists();
				if(!fileExists){
					new File(path).mkdirs();
				}
		            FileOutputStream save;
		    		try {

		    			// The file is named after the trimmed title. Setting the same ringtone
		    			// again overwrites the earlier copy, and two titles that trim to the same
		    			// text share one file.
		    			save = new FileOutputStream(path+ringtone.getTitle().trim());							
						save.write(buffer);
		    			save.flush();
		    			save.close();
		    			
		    			// .nomedia keeps the media scanner from indexing this folder. The tone
		    			// still reaches MediaStore through the explicit insert below.
		    			File noMedia = new File(path, ".nomedia"); 
		    			noMedia.createNewFile();

		    		} catch (FileNotFoundException e) {
		    			Toast.makeText(activity.getApplicationContext(), ringtone.getTitle()+" could not be set as Ringtone", Toast.LENGTH_SHORT).show();
		    			return;
		    		} catch (IOException e) {
		    			Toast.makeText(activity.getApplicationContext(), ringtone.getTitle()+" could not be set as Ringtone", Toast.LENGTH_SHORT).show();
		    			return;
		    		}
		    		
		           
		            
		            File toneFile = new File(path, ringtone.getTitle().trim()); 
		                    
		                    ContentValues values = new ContentValues();
		                    // DATA points the MediaStore row at the copied file. The flags mark it
		                    // as ringtone and alarm, but not as notification or music.
		                    values.put(MediaStore.MediaColumns.DATA, toneFile.getAbsolutePath());
		                    values.put(MediaStore.MediaColumns.TITLE, ringtone.getTitle());
		                    values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/ogg");
		                    values.put(MediaStore.Audio.Media.ARTIST, ringtone.getTitle());
		                    values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		                    values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
		                    values.put(MediaStore.Audio.Media.IS_ALARM, true);
		                    values.put(MediaStore.Audio.Media.IS_MUSIC, false);
		                    
		                    //Insert it into the database
		                    Uri uri = MediaStore.Audio.Media.getContentUriForPath(toneFile.getParentFile().getAbsolutePath());
		                    
		                    // An earlier ringtone row for the same path is deleted first, so
		                    // repeated sets do not pile up duplicate rows for one file.
		                    activity.getContentResolver().delete(
		                    uri, MediaStore.MediaColumns.DATA + "=? AND "
		                    + MediaStore.Audio.Media.IS_RINGTONE +" = 1 " , new String[]{toneFile.getAbsolutePath()});
		                    
		                    Uri newUri = activity.getContentResolver().insert(uri, values);
		                    // A row that was not inserted, or any throwable while setting the
		                    // default, shows the failure toast instead of the success toast.
		                    try{
		                        if(newUri == null) throw new IllegalStateException("MediaStore insert failed");
		                        RingtoneManager.setActualDefaultRingtoneUri(
		                                  activity.getApplicationContext() , 
		                                  RingtoneManager.TYPE_RINGTONE,
		                                  newUri);
		                        Toast.makeText(activity.getApplicationContext(), ringtone.getTitle()+" Successfully Set as Ringtone", Toast.LENGTH_SHORT).show();
		                    }catch(Throwable t){
		                        Toast.makeText(activity.getApplicationContext(), ringtone.getTitle()+" could not be set as Ringtone", Toast.LENGTH_SHORT).show();
		                    }

		          
				}
				else if(actionId == ID_NOTIFICATION){ //Notification item selected
			           
		            // Same copy and register steps as the ringtone branch, with notification
		            // wording and flags. Both branches write to the same file name, so a tone set
		            // both ways shares one copy on disk.
		            byte[] buffer = null;
		            InputStream fIn = activity.getApplicationContext().getResources().
		                                  openRawResource(resourceId);
		            int size = 0;
		            
		            try {
		                size = fIn.available();
		                buffer = new byte[size];
		                fIn.read(buffer);
		                fIn.close();
		            } catch (IOException e) {
		               
		            }
		           
		            File directory = FileSystemUtility.getDirectoryToSaveFile(activity.getApplicationContext());
		      
		      String path = directory.getPath()+"/alex_nokia_lumiaringtones/";
		      boolean fileExists = new File(path).exists();
				if(!fileExists){
					new File(path).mkdirs();
				}
		            FileOutputStream save;
		    		try {

		    			save = new FileOutputStream(path+ringtone.getTitle().trim());							
						save.write(buffer);
		    			save.flush();
		    			save.close();
		    			
		    			File noMedia = new File(path, ".nomedia"); 
		    			noMedia.createNewFile();

		    		} catch (FileNotFoundException e) {
		    			Toast.makeText(activity.getApplicationContext(), ringtone.getTitle()+" could not be set as Notification", Toast.LENGTH_SHORT).show();
		    			return;
		    		} catch (IOException e) {
		    			Toast.makeText(activity.getApplicationContext(), ringtone.getTitle()+" could not be set as Notification", Toast.LENGTH_SHORT).show();
		    			return;
		    		}
		    		
		           
		            
		            File toneFile = new File(path, ringtone.getTitle().trim()); 
		                    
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
		                    // Only rows carrying the notification flag are deleted here, so a file
		                    // also set as ringtone keeps its ringtone row and can end up with one
		                    // row of each kind.
		                    activity.getContentResolver().delete(
		                    uri, MediaStore.MediaColumns.DATA + "=? AND "
		                    + MediaStore.Audio.Media.IS_NOTIFICATION +" = 1 " , new String[]{toneFile.getAbsolutePath()});
		                    
		                    Uri newUri = activity.getContentResolver().insert(uri, values);
		                    try{
		                        if(newUri == null) throw new IllegalStateException("MediaStore insert failed");
		                        // TYPE_NOTIFICATION replaces the default notification sound and
		                        // leaves the phone ringtone unchanged.
		                        RingtoneManager.setActualDefaultRingtoneUri(
		                                  activity.getApplicationContext() , 
		                                  RingtoneManager.TYPE_NOTIFICATION,
		                                  newUri);
		                        
		                        Toast.makeText(activity.getApplicationContext(), ringtone.getTitle()+" Successfully Set as Notification", Toast.LENGTH_SHORT).show();
		                    }catch(Throwable t){
		                        Toast.makeText(activity.getApplicationContext(), ringtone.getTitle()+" could not be set as Notification", Toast.LENGTH_SHORT).show();
		                    }
				}
				else if(actionId == ID_CONTACT){ //Contact item selected
		        	
		        	// The contact path hands the raw file name, not the resolved resource id, to
		        	// UtilActivity under the extra key selectedRingtone.
		        	Intent i = new Intent(activity,UtilActivity.class);  
					i.putExtra("selectedRingtone", ringtone.getSongFileName());
		        	activity.startActivity(i);  
		        	
		        }	
			}
        });
       
        // The popup opens anchored to the tapped button, and only when no ad takes the tap.
        settune.setOnClickListener(new View.OnClickListener() {
            
			public void onClick(View v) {
				if(ShowInterinstitialAdUtiity.showAddIfNeededOnUserAction(sptNewAdPojo)){	
					return;
				}
				mQuickAction.show(v);
				
			}
		});
	}
	
	public static final int CONTACT_CHOOSER_ACTIVITY_CODE=73729;
     /**
      * The action ids only need to differ from one another. They are matched against the actionId
      * that the popup passes back to the listener.
      */
     private static final int ID_RINGTONE		= 1;
	    private static final int ID_NOTIFICATION		= 2;
	    private static final int ID_CONTACT		=3;
	/**
	 * When rows are rebound or recycled, the row for the selected ringtone gets the pause icon
	 * again and becomes imageViewSelected. A later switch then resets the icon on the view that
	 * now shows that ringtone.
	 */
	private void setupplaytune(View vi, int position) {
		final ImageView playtune = (ImageView)vi.findViewById(R.id.playtune); 
        final Ringtone ringtone = ringtoneList.get(position);
        if(ringtoneSelected!=null){
        	if(ringtone.getId().equals(ringtoneSelected.getId())){
        		playtune.setImageResource(R.drawable.pause_new);
        		imageViewSelected = playtune;
        	}else{
        		playtune.setImageResource(R.drawable.play_new);
        	}
        }
		String fileName = "@raw/"+ringtone.getSongFileName();					
		final int resourceId =
				  activity.getResources().getIdentifier(fileName, null, activity.getPackageName());
		playtune.setOnClickListener(new View.OnClickListener() {           
			public void onClick(View v) {
				
				
				if(ShowInterinstitialAdUtiity.showAddIfNeededOnUserAction(sptNewAdPojo)){	
					return;
				}
				try {
				
					// There are five cases, decided by the player state and by whether the tapped
					// row is the selected one. With no player yet, a looping player is created and
					// the row is selected. The same row resumes or pauses. Another row releases
					// the old player, starts a new one and moves the pause icon. Example: tap A
					// and A plays; tap B and A's player is released, B plays and A's icon returns
					// to play; tap B again and B pauses.
					if(mp==null){
						mp = MediaPlayer.create(activity.getApplicationContext(), resourceId);
						mp.setLooping(true);
						mp.start();
						playtune.setImageResource(R.drawable.pause_new);
						ringtoneSelected = ringtone;
						imageViewSelected = playtune;
					}else if(mp!=null&& !mp.isPlaying()&&ringtone.getId().equals(ringtoneSelected.getId())){
						mp.start();
						playtune.setImageResource(R.drawable.pause_new);
					}else if(mp!=null && !mp.isPlaying()&&!ringtone.getId().equals(ringtoneSelected.getId())){
						// The old player is released before the new one is created, so only one
						// preview player is held in mp at a time.
						mp.release();
						mp = MediaPlayer.create(activity.getApplicationContext(), resourceId);
						mp.setLooping(true);
						mp.start();
						imageViewSelected.setImageResource(R.drawable.play_new);
						playtune.setImageResource(R.drawable.pause_new);
						ringtoneSelected = ringtone;
						imageViewSelected = playtune;
					}else if(mp!=null && mp.isPlaying()&&ringtone.getId().equals(ringtoneSelected.getId())){
						mp.pause();
						playtune.setImageResource(R.drawable.play_new);
					}else if(mp!=null && mp.isPlaying()&&!ringtone.getId().equals(ringtoneSelected.getId())){
						mp.release();
						mp = MediaPlayer.create(activity.getApplicationContext(), resourceId);
						mp.setLooping(true);
						mp.start();
						imageViewSelected.setImageResource(R.drawable.play_new);
						playtune.setImageResource(R.drawable.pause_new);
						ringtoneSelected = ringtone;
						imageViewSelected = playtune;
					}			
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Called when a screen using this adapter closes. It releases the shared player and nulls it,
	 * so the next play tap takes the create branch, and clears the selection so rebound rows stop
	 * showing pause. Errors from release are ignored.
	 */
	public static void onBackPressed(){
		try {
			if(mp!=null){
				mp.release();
				mp = null;
			}
		} catch (Exception e) {
		}
		ringtoneSelected = null;
	}

	
}
