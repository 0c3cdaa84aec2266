/*
 * Shows the game's option screen from the preference XML and copies some choices into the running
 * game board. On creation it loads the sound flag and the card-view index from
 * MainUI.instance.gameBoard into the widgets when a game screen exists. It then attaches listeners
 * that update summaries or board fields. Tapping the background list opens NonConsumptionActivity
 * for a result instead of the list. onActivityResult then reads the stored background index from
 * the default shared preferences again to refresh that summary.
 */
package com.lemon.play.supertractor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.util.Log;

import com.huawei.iapdemo.activity.NonConsumptionActivity;

/**
 * Also acts as the shared click and change listener for the sound and card-view preferences, which
 * it tells apart by key.
 */
public class Settings extends PreferenceActivity implements OnPreferenceClickListener, OnPreferenceChangeListener{
	/**
	 * Both keys are set in onCreate and must match the keys in the preference XML, or
	 * findPreference returns null and the casts and listener setup fail.
	 */
	String voiceKey, depthFrequencyKey;
	CheckBoxPreference voicePreference;
	ListPreference depthPreference;
	CheckBoxPreference cardTipPreference;	
	CheckBoxPreference handPreference;
	ListPreference backgroundPreference;
	Intent launchIntent;
	
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(MMUApplication.getContext());	
		// A missing key counts as "0". Values outside 0 to 6 leave the summary as it was; for
		// example, a stored "3" selects R.string.bg3.
		String index=sp.getString("iBgIndex", "0"); 

		if(index=="0"||index.equals("0"))backgroundPreference.setSummary(R.string.bg0);
		else if (index=="1"||index.equals("1"))backgroundPreference.setSummary(R.string.bg1);
		else if (index=="2"||index.equals("2"))backgroundPreference.setSummary(R.string.bg2);
		else if (index=="3"||index.equals("3"))backgroundPreference.setSummary(R.string.bg3);
		else if (index=="4"||index.equals("4"))backgroundPreference.setSummary(R.string.bg4);
		else if (index=="5"||index.equals("5"))backgroundPreference.setSummary(R.string.bg5);
		else if (index=="6"||index.equals("6"))backgroundPreference.setSummary(R.string.bg6);
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findPreference call, because keys that are not yet inflated return
        // null.
        addPreferencesFromResource(R.xml.preference);
        voiceKey = "key_options_voice";
        depthFrequencyKey = "key_options_depth_frequency";

        voicePreference = (CheckBoxPreference)findPreference(voiceKey);
        handPreference=(CheckBoxPreference)findPreference("hand"); 
        depthPreference = (ListPreference)findPreference(depthFrequencyKey);

		// The widgets are overwritten from the board only when a game screen exists; otherwise
		// they keep their stored values. A soundOpened of 1 checks the box, and any other value
		// clears it.
		if (MainUI.instance != null)
		{
			if (MainUI.instance.gameBoard.soundOpened == 1)
				voicePreference.setChecked(true);
			else
				voicePreference.setChecked(false);
			
	        // The board's integer index becomes the list value as a string, so index 2 selects the
	        // entry whose value is "2".
	        depthPreference.setValue(Integer.toString(MainUI.instance.gameBoard.viewCardIndex));
	        // getEntry returns the label paired with the value just set, so the summary shows the
	        // name instead of the raw index.
	        depthPreference.setSummary(depthPreference.getEntry());
		}


        voicePreference.setOnPreferenceClickListener(this);
        depthPreference.setOnPreferenceClickListener(this);    
        voicePreference.setOnPreferenceChangeListener(this);
        depthPreference.setOnPreferenceChangeListener(this);       
        cardTipPreference = (CheckBoxPreference)findPreference("chupaitishi");  
        backgroundPreference = (ListPreference)findPreference("iBgIndex");  
        // The background summary starts as the label of the currently stored value.
        backgroundPreference.setSummary(backgroundPreference.getEntry());

        cardTipPreference.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
            	// Without a running MainUI the box only keeps its stored value, which MainUI reads back.
            	if (MainUI.instance == null)
            		return true;
            	// A CheckBoxPreference passes its new state as a Boolean, so the cast holds.
            	if ((Boolean)newValue)
            		MainUI.instance.gameBoard.cardTipShown = true;
            	else
            		MainUI.instance.gameBoard.cardTipShown = false;
				// Returning true lets the preference store the new state, so the box and the board
				// field stay in step.
				return true;
            			}              
             });
        
        handPreference.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
            	if (MainUI.instance == null)
            		return true;
            	if ((Boolean)newValue)
            		MainUI.instance.gameBoard.handMode = true;
            	else
            		MainUI.instance.gameBoard.handMode = false;
            	
            	// The flag is set first so that saveHandMode sees the new value.
            	MainUI.instance.gameBoard.saveHandMode();
				return true;
            			}              
             });
        
        depthPreference.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {

            	// A ListPreference passes the chosen entry value as a String. Only "0", "1" and
            	// "2" change the summary, but the value is stored in every case because the
            	// listener returns true.
            	String index = (String)newValue;          	
        		if(index=="0"||index.equals("0"))depthPreference.setSummary("大字(小屏用)");
        		else if (index=="1"||index.equals("1"))depthPreference.setSummary("厚重");
        		else if (index=="2"||index.equals("2"))depthPreference.setSummary("闪亮");
                   
				return true;
            			}              
             });
        
        backgroundPreference.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				// DialogPreference opens its dialog before calling this click listener, so the
				// list dialog is already showing here and is dismissed in favour of the purchase
				// screen.
				backgroundPreference.getDialog().dismiss();
				// Request code 0 sends the purchase screen's result back to onActivityResult,
				// which refreshes the background summary.
				launchIntent = new Intent(Settings.this, NonConsumptionActivity.class);
		    	startActivityForResult(launchIntent, 0);
		    	// Returning true marks the click as handled.
		    	return true;
			}            
        });
        
        backgroundPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {          
        		// These fixed labels set the summary right away. When the purchase screen returns,
        		// onActivityResult replaces them with the string resources for the stored index.
        		String index = (String)newValue;  	

        		if(index=="0"||index.equals("0"))
        			backgroundPreference.setSummary("经典草地绿");
        		else if (index=="1"||index.equals("1"))
        			backgroundPreference.setSummary("科技蓝");
        		else if (index=="2"||index.equals("2"))
        			backgroundPreference.setSummary("木纹");
        		else if (index=="3"||index.equals("3"))
        			backgroundPreference.setSummary("黑布");
        		else if (index=="4"||index.equals("4"))
        			backgroundPreference.setSummary("蓝石纹");
        		else if (index=="5"||index.equals("5"))
        			backgroundPreference.setSummary("唯美绿");
        		else if (index=="6"||index.equals("6"))
        			backgroundPreference.setSummary("炫彩");
				return true;
            			}              
             });
    }

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// Returning false for any key other than the two known ones rejects the change, so it is
		// not saved.
		Log.v("SystemSetting","preference is changed");
		Log.v("Key_SystemSetting", preference.getKey());
		if (preference.getKey().equals(voiceKey)){
			Log.v("SystemSetting","checkbox preference is changed");
			return true;
		}
		else if (preference.getKey().equals(depthFrequencyKey))
        {
        	Log.v("SystemSetting","list preference is changed");
        	return true;
        }
		else
			return false;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// Returning true for the two known keys marks the click as handled, and false leaves it to
		// default handling.
		Log.v("SystemSetting","preference is clicked");
		Log.v("Key_SystemSetting", preference.getKey());
		if (preference.getKey().equals(voiceKey)){
			Log.v("SystemSetting","checkbox preference is clicked");
			return true;
		}
		else if (preference.getKey().equals(depthFrequencyKey))
        {
        	Log.v("SystemSetting","list preference is clicked");
        	return true;
        }
		else 
			return false;
	}
}
