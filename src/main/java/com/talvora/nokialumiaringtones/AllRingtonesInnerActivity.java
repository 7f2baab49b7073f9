/*
 * Lists every ringtone and lets the user narrow the list by typing. onCreate loads the full list
 * into one AllSongsInnerActivityAdapter, and each text change swaps in a new adapter built from
 * the filtered list. Every adapter gets the one SPTNewAdPojo created here. Back presses pass
 * through that ad object first, and the adapters' shared player is released only when the activity
 * really closes.
 */
package com.talvora.nokialumiaringtones;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

import com.talvora.nokialumiaringtones.pojo.Ringtone;
import com.talvora.nokialumiaringtones.util.AdmobUtility;
import com.talvora.nokialumiaringtones.util.MusicTextLoader;
import com.soldarex.ringtone.addbaaji.AdvertisementUtil;

import full.banner.adbaaji.main.SPTNewAdPojo;
import full.banner.adbaaji.main.ShowInterinstitialAdUtiity;

import java.util.List;

/** All Ringtones activity, activity_allringtones_inner.xml */
public class AllRingtonesInnerActivity extends Activity{
	
	ListView list ;
    List<Ringtone> ringtoneList;
    EditText filterAllSongsEditText;
    AllSongsInnerActivityAdapter filteredAdapter;
	
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_allringtones_inner);
        AdmobUtility.setupAdmobAd(this);
		sptNewAdPojo = new SPTNewAdPojo(thisContext,true,true);
		sptNewAdPojo.loadAd();
        list=(ListView)findViewById(R.id.innerAllRingtoneList);  
        ringtoneList = MusicTextLoader.getAllRingtoneAsListForSettingRingtone();
        adapter=new AllSongsInnerActivityAdapter(this, ringtoneList,sptNewAdPojo);
        list.setAdapter(adapter);
        filterAllSongsEditText = (EditText) findViewById(R.id.filterAllSongsEditText);
        filterAllSongsEditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				// The query is read from the field rather than from s, and each keystroke builds a
				// new adapter. The adapter kept in the adapter field still holds the unfiltered
				// list.
				filteredRingtoneList = MusicTextLoader.getAllRingtonesAsListBasedOnFilter(filterAllSongsEditText.getText().toString());
				filteredAdapter=new AllSongsInnerActivityAdapter(AllRingtonesInnerActivity.this, 
								filteredRingtoneList,sptNewAdPojo);
				list.setAdapter(filteredAdapter);
			
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
				
			}
		});
        AdvertisementUtil.setupCrossPromotionAd(this); 
    }
    
    /**
     * Field initializers run when the activity object is constructed, before onCreate, so this is
     * already set when onCreate passes it to the ad object.
     */
    Context thisContext = this;
	AllSongsInnerActivityAdapter adapter;
	List<Ringtone> filteredRingtoneList;
    private SPTNewAdPojo sptNewAdPojo;
    @Override
    public void onBackPressed(){
    	// A false result from the ad object swallows the back press. Otherwise the activity
    	// finishes and the preview player is released, but only when no ad takes the action.
    	if(!sptNewAdPojo.onBackPressed()){
    		return;
    	}
    	if(!ShowInterinstitialAdUtiity.showAddIfNeededOnUserAction(sptNewAdPojo)){
			
			super.onBackPressed();
			AllSongsInnerActivityAdapter.onBackPressed();
		}     	
    }
}
