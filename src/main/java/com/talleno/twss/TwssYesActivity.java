/*
 * Shows the positive result screen for a phrase taken from the launching intent, with a banner ad,
 * analytics tracking, a share-to-Twitter action and a recurring rating prompt. onCreate reads the
 * device ID and builds the tracker that onStart then reports with. Each resume toasts the phrase,
 * optionally speaks it through MainActivity's shared text-to-speech engine, and advances a rating
 * counter kept in default shared preferences under the keys count, isRated and isFirstTime. The
 * dialog's two buttons reset that counter, and choosing to rate stops all further prompts.
 */
package com.talleno.twss;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings.Secure;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class TwssYesActivity extends Activity {

	String phrase;
	private String android_id;
	public static boolean rateUsFlag=true;
	int turnOnTts;

	private GoogleAnalytics mGaInstance;
	private Tracker mGaTracker;

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
		EasyTracker.getTracker().trackView("Mobile ID"+android_id);//analytics
		// mGaTracker is built in onCreate, and onCreate always runs before onStart, so the tracker
		// exists here.
		mGaTracker.sendView("/HomeScreen");

	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_yes_twss);
		phrase = getIntent().getStringExtra("phrase"); 
		// The extra defaults to 1, so speech is on unless the caller sends another value.
		turnOnTts= getIntent().getIntExtra("turnOnTts", 1);
		android_id = Secure.getString(getContentResolver(), Secure.ANDROID_ID);

		//analytics
		mGaInstance = GoogleAnalytics.getInstance(this);
		mGaTracker = mGaInstance.getTracker(getResources().getString(R.string.ga_tracking_id));

		//ads
		AdView adView = findViewById(R.id.adViewYes);
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice(getResources().getString(R.string.test_device)).build();
		adView.loadAd(adRequest);

	}

	@Override
	protected void onResume() {
		Toast.makeText(TwssYesActivity.this, phrase+". That's What She Said", Toast.LENGTH_SHORT).show();
		if(turnOnTts==1){
			// QUEUE_FLUSH drops any speech still queued, so returning to this screen restarts the
			// phrase instead of stacking it.
			MainActivity.repeatTTS.speak(phrase+". that's what she said", TextToSpeech.QUEUE_FLUSH, null);
		}
		// Runs on every resume, including returns from the share or store screens, so each of
		// those also advances the rating counter.
		rateUsOnPlayStore();
		super.onResume();
	}

	public void onBackPressed(View v) {
		finish();
	}

	public void onTweetPressed(View v) {
		try{
			EasyTracker.getTracker().trackEvent("PressTwitter","Button", "clicked", 1L);//analytics
			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_TEXT,phrase+". That's What She Said. #TWSS  http://bit.ly/istwss");
			// Restricts the share to the Twitter app; if it is not installed, startActivity throws
			// and the catch below offers to install it.
			shareIntent.setPackage("com.twitter.android");


			startActivity(shareIntent);
		}
		catch (Exception e) {
			EasyTracker.getTracker().trackEvent("TwitterNotInstalled","Button", "clicked", 1L);//analytics
			new AlertDialog.Builder(this)
			.setTitle("Alert Message")
			.setMessage("You don't have twitter on your mobile.Do you want to install it?")
			.setPositiveButton("Yes", new DialogInterface.OnClickListener() { 
				public void onClick(DialogInterface dialog, int which) { 
					goToMarket();
				}
			})
			.setNegativeButton("No Thanks", new DialogInterface.OnClickListener() { 
				public void onClick(DialogInterface dialog, int which) { 

				}
			})
			.setIcon(android.R.drawable.ic_dialog_alert)
			.show();
		}
	}


	public void goToMarket() {   
		EasyTracker.getTracker().trackEvent("GoToMarket","Button", "clicked", 1L);//analytics
		Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.twitter.android"));
		myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// If nothing can open the store link, the failure is ignored and the user stays on this
		// screen.
		try{
			startActivity(myIntent);
		}
		catch (Exception e) {
		}
	}

	public void rateUsOnPlayStore(){
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		//true if app is rated by user
		boolean isRatedFlag=pref.getBoolean("isRated", false);
		boolean isFirstTimeToAlertDailog=pref.getBoolean("isFirstTime", true);
		// Prompt on every 5th resume, but on every 2nd until the user first picks "Not At This
		// Time". Example: on first use count goes from 0 to 1 with no dialog, then to 2 on the
		// next resume, and 2 % 2 == 0 shows it.
		int ratingCounterRatio=5;
		if(isFirstTimeToAlertDailog){
			ratingCounterRatio=2;
		}
		if(isRatedFlag!=true){
			MainActivity.rateUsFlag=false;
			int count=pref.getInt("count", 0);
			count++;	

			// show the rating dialog every ratingCounterRatio-th resume
			if(count%ratingCounterRatio==0){

				EasyTracker.getTracker().trackEvent("RatePopUp","Button", "clicked", 1L);//analytics
				// Stored here too, so a dialog dismissed without a button waits for its next turn.
				// The dialog buttons reset it to 0.
				pref.edit().putInt("count", count).apply();
				new AlertDialog.Builder(this)
				.setTitle("Thanks for Downloading!")
				.setMessage("Do you enjoy this app?\n\nPlease support us by taking a moment to leave a rating.")
				.setPositiveButton("Rate Us", new DialogInterface.OnClickListener() { 
					public void onClick(DialogInterface dialog, int which) { 
						rateUS();
					}
				})
				.setNegativeButton("Not At This Time", new DialogInterface.OnClickListener() { 
					public void onClick(DialogInterface dialog, int which) { 
						notRateThisTime();					
					} 
				})
				.setIcon(android.R.drawable.ic_dialog_alert)
				.show();


			}
			else{
				// Resumes that do not show the dialog just persist the incremented count.
				SharedPreferences.Editor editor=pref.edit();
				editor.putInt("count", count);
				editor.apply();
			}
		}
	}


	//when user rates on rating dailog box
	public void rateUS(){
		EasyTracker.getTracker().trackEvent("RateUsClicked","Button", "clicked", 1L);//analytics
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor=pref.edit();
		// isRated is set to true here, which makes rateUsOnPlayStore skip the counter from now on.
		editor.putInt("count", 0);
		editor.putBoolean("isRated", true);
		editor.apply();
		try{
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.talleno.twss")));
		}
		catch (Exception e) {
		}
	}

	//click on do not rate now
	public void notRateThisTime(){
		EasyTracker.getTracker().trackEvent("NotRateClicked","Button", "clicked", 1L);//analytics
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor=pref.edit();
		editor.putInt("count", 0);
		// Moves later prompts to every 5th resume: count restarts at 0, so resumes 1 to 4 show
		// nothing and the 5th shows the dialog.
		editor.putBoolean("isFirstTime", false);
		editor.apply();
	}
}
