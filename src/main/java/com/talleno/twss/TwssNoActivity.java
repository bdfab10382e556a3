/*
 * Shows the negative result screen: it reads the answer text and a speech switch from the
 * launching intent, loads a banner ad, and on each resume shows a toast and, when enabled, speaks
 * the answer through the text-to-speech engine held statically by MainActivity.
 */
package com.talleno.twss;

import android.app.Activity;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class TwssNoActivity extends Activity {
	String answer;
	int turnOnTts;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_no_twss);
		answer = getIntent().getStringExtra("answer"); 
		// The extra defaults to 1, so speech is on unless the caller passes another value.
		turnOnTts= getIntent().getIntExtra("turnOnTts", 1);
		//ads
		AdView adView = findViewById(R.id.adViewNo);
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice(getResources().getString(R.string.test_device)).build();
		adView.loadAd(adRequest);
	}

	@Override
	protected void onResume() {
		Toast.makeText(TwssNoActivity.this, "That's Not What She Said", Toast.LENGTH_SHORT).show();
		if(turnOnTts==1){
			MainActivity.repeatTTS.speak(answer, TextToSpeech.QUEUE_FLUSH, null);
		}
		super.onResume();
	}

	public void onBackPressed(View v) {
		finish();
	}
}
