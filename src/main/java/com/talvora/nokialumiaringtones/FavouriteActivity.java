/*
 * Shows the favourite ringtones through FavouriteActivityAdapter and stops preview playback when
 * the screen goes away. The layout and adapter are built in onCreate and again in every onResume,
 * so the list is rebuilt each time the screen returns to the front. The single SPTNewAdPojo from
 * onCreate is reused throughout. Back presses go through that ad object before the activity
 * closes.
 */
package com.talvora.nokialumiaringtones;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.talvora.nokialumiaringtones.util.AdmobUtility;
import com.soldarex.ringtone.addbaaji.AdvertisementUtil;
import com.startapp.android.publish.StartAppAd;

import full.banner.adbaaji.main.SPTNewAdPojo;
import full.banner.adbaaji.main.ShowInterinstitialAdUtiity;

/** Favourite activity, activity_favourite.xml */
public class FavouriteActivity extends Activity{
	
	ListView list ;
    
	
	/** Called when the activity is first created. */
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppAd.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID");
		setContentView(R.layout.activity_favourite);
		AdmobUtility.setupAdmobAd(this);
		sptNewAdPojo = new SPTNewAdPojo(thisContext,true,true);
		sptNewAdPojo.loadAd();
		list=(ListView)findViewById(R.id.favouriteRingtoneList);  
        adapter=new FavouriteActivityAdapter(this, sptNewAdPojo);
        list.setAdapter(adapter);
        AdvertisementUtil.setupCrossPromotionAd(this);	
        
	}
	
	@Override
    protected void onResume() {
		// On first start onResume runs right after onCreate, so the layout and adapter are set up
		// twice. Reusing sptNewAdPojo here relies on onCreate having run first.
		super.onResume();
		setContentView(R.layout.activity_favourite);
		AdmobUtility.setupAdmobAd(this);
		list=(ListView)findViewById(R.id.favouriteRingtoneList);  
        adapter=new FavouriteActivityAdapter(this, sptNewAdPojo);
        list.setAdapter(adapter);
        AdvertisementUtil.setupCrossPromotionAd(this);
       
    }
    
	FavouriteActivityAdapter adapter;
    
    private SPTNewAdPojo sptNewAdPojo;
    
    Context thisContext = this;
	
    @Override
    public void onBackPressed(){
    	if(!sptNewAdPojo.onBackPressed()){
    		return;
    	}
    	if(!ShowInterinstitialAdUtiity.showAddIfNeededOnUserAction(sptNewAdPojo)){
			
			super.onBackPressed();
			FavouriteActivityAdapter.onBackPressed();
		}     	
    }
    
    @Override
    protected void onDestroy(){
    	super.onDestroy();
    	// Releases the shared player on every path that destroys the activity, not only after the
    	// back button.
    	FavouriteActivityAdapter.onBackPressed();
    }
}
