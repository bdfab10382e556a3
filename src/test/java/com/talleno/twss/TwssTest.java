/*
 * Robolectric tests that drive the app as a user would: each one starts the main screen, types a
 * phrase, sets Speak, presses Check and builds whichever answer screen the started intent names.
 * Assertions read shadows for toasts, spoken text, started intents, shown dialogs and log lines,
 * so they check only what the screens visibly do. Spoken text is read from the static engine on
 * MainActivity, which every open replaces.
 */
package com.talleno.twss;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings.Secure;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TwssTest {

	// types the phrase on the start screen, sets Speak and presses Check, as a user does
	private <T extends Activity> ActivityController<T> open(Class<T> screen, String phrase, boolean speak) {
		// Each call creates a fresh MainActivity, whose onCreate replaces MainActivity.repeatTTS,
		// so spoken() sees only speech made since the latest open.
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		((EditText) main.findViewById(R.id.phrase)).setText(phrase);
		((CheckBox) main.findViewById(R.id.speak)).setChecked(speak);
		main.findViewById(R.id.check).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// With -1 as the default, a missing extra fails both the 1 and the 0 check.
		assertEquals(speak ? 1 : 0, intent.getIntExtra("turnOnTts", -1));
		// setup() runs create, start and resume, so the screen's toast, speech and ad loading have
		// happened before it returns.
		return Robolectric.buildActivity(screen, intent).setup();
	}

	private String spoken() {
		return shadowOf(MainActivity.repeatTTS).getLastSpokenText();
	}

	private Intent click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Idling the main looper runs any work the button handler posted before the started
		// activity is read; a null result means the button started nothing.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void startOpensMainScreenWithSpeechEngine() {
		// Cleared first, so the not-null check proves that onCreate sets the engine and is not
		// just seeing one left by an earlier test.
		MainActivity.repeatTTS = null;
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		assertNotNull(MainActivity.repeatTTS);
		assertTrue(((CheckBox) main.findViewById(R.id.speak)).isChecked());
	}

	@Test
	public void fittingPhraseOpensYesScreenAndSpeaks() {
		open(TwssYesActivity.class, "That was HARD", true);
		assertEquals("That was HARD. That's What She Said", ShadowToast.getTextOfLatestToast());
		assertEquals("That was HARD. that's what she said", spoken());
	}

	@Test
	public void phraseWithoutWholeWordOpensNoScreenAndSpeaks() {
		// "hardly" holds hard, which fits above, only as a substring, so the whole-word split
		// sends it to the no screen.
		open(TwssNoActivity.class, "hardly", true);
		assertEquals("That's Not What She Said", ShadowToast.getTextOfLatestToast());
		assertEquals("hardly. that's not what she said", spoken());
	}

	@Test
	public void speechOffSpeaksOnNeitherScreen() {
		open(TwssYesActivity.class, "big", false);
		assertNull(spoken());
		// The second open makes a new engine, so this null covers the no screen on its own.
		open(TwssNoActivity.class, "small", false);
		assertNull(spoken());
	}

	@Test
	public void backButtonClosesEitherScreen() {
		for (Activity screen : new Activity[] {open(TwssYesActivity.class, "long", true).get(), open(TwssNoActivity.class, "short", true).get()}) {
			screen.findViewById(R.id.back).performClick();
			assertTrue(screen.isFinishing());
		}
	}

	@Test
	public void tweetSharesToTwitterOrOffersItsStorePage() {
		Activity yes = open(TwssYesActivity.class, "big", true).get();
		yes.findViewById(R.id.tweet).performClick();
		Intent share = shadowOf(yes).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals("com.twitter.android", share.getPackage());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("big. That's What She Said. #TWSS"));
		// without the Twitter app the share fails and the alert offers its store page
		shadowOf(yes.getApplication()).checkActivities(true);
		yes.findViewById(R.id.tweet).performClick();
		assertNull(shadowOf(yes).getNextStartedActivity());
		// Turned off again so the store intent sent from the alert is recorded rather than thrown.
		shadowOf(yes.getApplication()).checkActivities(false);
		assertEquals("market://details?id=com.twitter.android", click(AlertDialog.BUTTON_POSITIVE).getDataString());
	}

	@Test
	public void ratingPromptEverySecondResumeThenEveryFifth() {
		ActivityController<TwssYesActivity> yes = open(TwssYesActivity.class, "big", true);
		assertEquals(0, ShadowDialog.getShownDialogs().size());
		// The resume inside setup was the first and showed nothing; this second resume shows the
		// prompt.
		yes.pause().resume();
		assertEquals("Thanks for Downloading!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// dismissed without a button, it waits for its next turn
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		yes.pause().resume();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		// The fourth resume is the next even one and shows the second dialog, which No then
		// answers.
		yes.pause().resume();
		click(AlertDialog.BUTTON_NEGATIVE);
		// Resumes five to eight show nothing, and the fifth resume after No, the ninth overall,
		// shows the third dialog.
		for (int i = 1; i < 5; i++) {
			yes.pause().resume();
		}
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		yes.pause().resume();
		assertEquals(3, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void rateUsOpensStorePageAndEndsPrompts() {
		ActivityController<TwssYesActivity> yes = open(TwssYesActivity.class, "big", true);
		yes.pause().resume();
		// Rate Us opens the app's own store page, and the ten resumes that follow add no dialog.
		assertEquals("market://details?id=com.talleno.twss", click(AlertDialog.BUTTON_POSITIVE).getDataString());
		for (int i = 0; i < 10; i++) {
			yes.pause().resume();
		}
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void adsLoadAndAnalyticsRecordsOnBothScreens() {
		// A known ANDROID_ID lets the mobile-id view hit be matched exactly.
		Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Secure.ANDROID_ID, "id42");
		Activity yes = open(TwssYesActivity.class, "big", true).get();
		assertEquals("Ad", ((TextView) yes.findViewById(R.id.adViewYes)).getText().toString());
		yes.findViewById(R.id.tweet).performClick();
		Activity no = open(TwssNoActivity.class, "small", true).get();
		assertEquals("Ad", ((TextView) no.findViewById(R.id.adViewNo)).getText().toString());
		// Every tracker logs under the tag Tracker, so one joined string holds the hits from both
		// screens and from the tweet press.
		String hits = ShadowLog.getLogsForTag("Tracker").toString();
		assertTrue(hits, hits.contains("UA-00000000-0 view /HomeScreen"));
		assertTrue(hits, hits.contains("view Mobile IDid42"));
		assertTrue(hits, hits.contains("event PressTwitter/Button/clicked/1"));
	}
}
