/*
 * Checks a typed phrase against the twss_words string array and opens the yes or no answer screen,
 * passing the phrase and a speech flag as extras.
 */
package com.talleno.twss;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

public class MainActivity extends Activity {

	// the shared engine both answer screens speak through
	public static TextToSpeech repeatTTS;
	public static boolean rateUsFlag=true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		repeatTTS = new TextToSpeech(getApplicationContext(), null);
	}

	public void onCheckPressed(View v) {
		String phrase = ((EditText) findViewById(R.id.phrase)).getText().toString();
		List<String> twssWords = Arrays.asList(getResources().getStringArray(R.array.twss_words));
		boolean fits = false;
		// whole words only, case-insensitive
		for (String word : phrase.toLowerCase(Locale.US).split("\\W+")) {
			fits |= twssWords.contains(word);
		}
		Intent intent;
		if(fits){
			intent = new Intent(this, TwssYesActivity.class).putExtra("phrase", phrase);
		}
		else{
			// Only this branch builds the full answer sentence; the yes screen receives just the
			// bare phrase.
			intent = new Intent(this, TwssNoActivity.class).putExtra("answer", phrase+". that's not what she said");
		}
		intent.putExtra("turnOnTts", ((CheckBox) findViewById(R.id.speak)).isChecked() ? 1 : 0);
		startActivity(intent);
	}
}
