/*
 * Robolectric tests of main. Before each test the process globals are reset, so main starts as it
 * would in a new process, and open builds the activity and lets 50 ms pass. The fake clock moves
 * only in idle and in the lifecycle calls, so timed behaviour, such as the first ad at 10 s or the
 * pulsing label, is checked to the millisecond. Helpers read views through main's wrapper fields
 * and check results through Robolectric's shadows.
 */
package dratevex.mosquito.repellent;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** main as the start opens it, one test a job; each test starts as a new process. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
	private ActivityController<main> controller;
	private main app;

	@Before
	public void newProcess() throws Exception {
		// With no process BA and isFirst set, main starts as a new process would.
		main.processBA = null;
		main.isFirst = true;
		main._process_globals();
		// Drops the cached settings, so the next read loads the file again.
		statemanager._process_globals();
		// Every media source reports 1000 ms and no preparation delay, so the tone players can
		// prepare.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ValueAnimator.setDurationScale(0); // animations off, as a device may set them: their frames would run the clock ahead
		open();
	}

	private void open() {
		controller = Robolectric.buildActivity(main.class).setup();
		app = controller.get();
		idle(50);
	}

	/**
	 * Moves the fake clock by ms and runs everything that falls due within it.
	 */
	private static void idle(long ms) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static View view(ViewWrapper<?> wrapper) {
		return (View) wrapper.getObject();
	}

	private static String text(ViewWrapper<?> label) {
		return ((TextView) view(label)).getText().toString();
	}

	/**
	 * Runs what the click posted for now, without moving the clock.
	 */
	private static void tap(ViewWrapper<?> wrapper) {
		view(wrapper).performClick();
		shadowOf(getMainLooper()).idle();
	}

	private List<Object> items() {
		Spinner spinner = (Spinner) view(app._spinner1);
		List<Object> items = new ArrayList<>();
		for (int i = 0; i < spinner.getCount(); i++)
			items.add(spinner.getItemAtPosition(i));
		return items;
	}

	private void pick(int position) {
		((Spinner) view(app._spinner1)).setSelection(position);
	}

	private static List<Boolean> tones() {
		return Arrays.asList(main._s21hz.IsPlaying(), main._s22hz.IsPlaying(), main._s23hz.IsPlaying());
	}

	/**
	 * Reads MediaPlayerWrapper's private player field, so a test can check the state of a player
	 * it no longer holds.
	 */
	private static MediaPlayer player(MediaPlayerWrapper tone) throws Exception {
		Field field = MediaPlayerWrapper.class.getDeclaredField("player");
		field.setAccessible(true);
		return (MediaPlayer) field.get(tone);
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast().toString();
	}

	/**
	 * Setting keys start with main._appname, as in _appname + "Langue".
	 */
	private String setting(String name) throws Exception {
		return statemanager._getsetting(app.activityBA, main._appname + name);
	}

	private void rated() throws Exception {
		// Set in memory only. With Rate at "1" a pause opens no rating dialog, so tests that pause
		// without answer call this first.
		statemanager._setsetting(app.activityBA, main._appname + "Rate", "1");
	}

	/** Answers the rating dialog that the next pause waits on. */
	private static void answer(int button) {
		// Posted, not run at once, because the pause blocks in the dialog; the click runs from the
		// looper while the pause waits.
		new Handler(getMainLooper()).post(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick());
	}

	private void back() {
		app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(getMainLooper()).idle();
	}

	/**
	 * Compares the asset's pixels with the button's background bitmap; a background that is not a
	 * BitmapDrawable throws.
	 */
	private static boolean shows(String asset, View button) throws Exception {
		return BitmapFactory.decodeStream(button.getContext().getAssets().open(asset))
				.sameAs(((BitmapDrawable) button.getBackground()).getBitmap());
	}

	/**
	 * The rating dialog is an AlertDialog, so a showing dialog of any other kind is taken as the
	 * ad page.
	 */
	private static Dialog adShown() {
		Dialog ad = ShadowDialog.getLatestDialog();
		return ad != null && ad.isShowing() && !(ad instanceof AlertDialog) ? ad : null;
	}

	private static void close(Dialog ad) {
		// Clicks each touchable Button labelled "Close", then runs what the dismissal posted.
		for (View close : ad.getWindow().getDecorView().getTouchables())
			if (close instanceof Button && ((Button) close).getText().toString().equals("Close"))
				close.performClick();
		shadowOf(getMainLooper()).idle();
	}

	/**
	 * The total milliseconds the shadow vibrator recorded.
	 */
	private static long vibrated(View view) {
		return shadowOf((Vibrator) view.getContext().getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
	}

	/**
	 * True when any line logged under the B4A tag equals line exactly.
	 */
	private static boolean logged(String line) {
		return ShadowLog.getLogsForTag("B4A").stream().anyMatch(item -> item.msg.equals(line));
	}

	@Test
	public void opensInEnglishOnFirstStart() throws Exception {
		assertEquals("Love .. or .. Rate .. or .. Support", text(app._label1));
		assertEquals("Select a Frequence", text(app._label2));
		assertEquals(Arrays.asList("21 KHz", "22 KHz", "23 KHz"), items());
		assertTrue(shows("off.png", view(app._button1)) && shows("uk.gif", view(app._blangue)));
		assertTrue(view(app._button1).isShown() && view(app._imageview1).isShown());
		assertFalse(view(app._panellangue).isShown());
		// The first start saves the language it chose.
		assertEquals("uk", setting("Langue"));
	}

	@Test
	public void buttonSwitchesTheToneOnAndOff() throws Exception {
		tap(app._button1);
		assertEquals(Arrays.asList(true, false, false), tones());
		assertTrue(shows("on.png", view(app._button1)));
		tap(app._button1);
		assertEquals(Arrays.asList(false, false, false), tones());
		assertTrue(shows("off.png", view(app._button1)));
	}

	@Test
	public void pickSwitchesTheToneOnlyWhenOn() {
		// Filling the spinner at start raises no pick, so no toast exists yet.
		assertEquals(null, ShadowToast.getLatestToast()); // filling the spinner is no pick
		tap(app._button1);
		pick(2);
		assertEquals(Arrays.asList(false, false, true), tones());
		// Position 2 switches the tone to 23 KHz while it plays.
		assertEquals("Selected Frequence: 23 KHz\nSystem is Working", toast());
		tap(app._button1);
		pick(1);
		// A pick while off changes the frequency and plays nothing.
		assertEquals(Arrays.asList(false, false, false), tones());
		assertEquals("Selected Frequence: 22 KHz\nSystem is Stopped", toast());
	}

	@Test
	public void flagPanelSwitchesAndKeepsTheLanguage() throws Exception {
		tap(app._blangue);
		assertEquals(50, vibrated(view(app._blangue)));
		assertTrue(view(app._panellangue).isShown() && !view(app._blangue).isShown());
		// A touch at x 1, y 300 on the root, outside the flag panel, closes it.
		app.layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 300, 0));
		assertTrue(!view(app._panellangue).isShown() && view(app._blangue).isShown());
		tap(app._blangue);
		tap(app._b_language_2);
		assertTrue(!view(app._panellangue).isShown() && shows("fr.gif", view(app._blangue)));
		assertEquals("Sélectionnez une fréquence", text(app._label2));
		assertEquals(Arrays.asList("21 KHz", "22 KHz", "23 KHz"), items());
		assertEquals("fr", setting("Langue"));
		// Rated, so the pause inside destroy opens no rating dialog.
		rated();
		controller.pause().stop().destroy();
		open();
		// The reopened activity shows the French text, so the language choice was kept.
		assertEquals("Aimer .. ou .. Noter .. ou .. Soutienir", text(app._label1));
	}

	@Test
	public void settingsSurviveANewProcess() throws Exception {
		statemanager._setsetting(app.activityBA, "key", "value");
		statemanager._savesettings(app.activityBA);
		// Drops the cache, so the next read comes from the saved file.
		statemanager._process_globals();
		assertEquals("value", statemanager._getsetting(app.activityBA, "key"));
		// A key never set reads as the empty default.
		assertEquals("", statemanager._getsetting(app.activityBA, "never set"));
	}

	@Test
	public void secondBackWithinTheWindowCloses() {
		back();
		assertEquals("Click One More Time, If You Want To Exit.", toast());
		// 5000 ms later the first back no longer counts, so the next back only warns again.
		idle(5000);
		// Cleared so that the check below sees a new toast.
		ShadowToast.reset();
		back();
		assertFalse(app.isFinishing());
		assertEquals("Click One More Time, If You Want To Exit.", toast());
		back();
		assertTrue(app.isFinishing());
	}

	@Test
	public void pauseAsksForARatingUntilRated() throws Exception {
		// The neutral button leaves Rate at "0", as the check below shows.
		answer(DialogInterface.BUTTON_NEUTRAL);
		controller.pause();
		AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Like this App?", shadowOf(asked).getTitle().toString());
		assertEquals("0", setting("Rate"));
		controller.resume();
		answer(DialogInterface.BUTTON_POSITIVE);
		controller.pause();
		// The positive answer comes from a new dialog, opens the store page and thanks the user.
		assertNotSame(asked, ShadowAlertDialog.getLatestAlertDialog());
		Intent store = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=dratevex.mosquito.repellent", store.getDataString());
		assertEquals("Thanks for rating this app", toast());
		asked = ShadowAlertDialog.getLatestAlertDialog();
		controller.resume();
		controller.pause();
		// Once rated, a pause opens no new dialog.
		assertSame(asked, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void labelOpensTheStoreAndTheSecondAd() throws Exception {
		tap(app._label1);
		assertEquals("market://details?id=dratevex.mosquito.repellent", shadowOf(app).getNextStartedActivity().getDataString());
		assertEquals("Thanks for rating this app", toast());
		assertEquals("1", setting("Rate"));
		// The second ad shows within 1000 ms of the tap.
		idle(1000);
		assertTrue(adShown() != null);
	}

	@Test
	public void adImageShowsTheSecondAdOnce() {
		tap(app._imageview1);
		assertEquals(50, vibrated(view(app._imageview1)));
		idle(1000);
		Dialog ad = adShown();
		// An ad once shown is no longer ready.
		assertFalse(app._mwadinterstitial2.getReady());
		close(ad);
		assertTrue(logged("ad closed"));
		idle(5000);
		// No new dialog 5 s after closing: the ad showed once.
		assertSame(ad, ShadowDialog.getLatestDialog());
	}

	@Test
	public void firstAdShowsTenSecondsAfterStartOnce() {
		// 9950 ms after setup, counting open's 50 ms, no ad yet; 200 ms more passes the 10 s mark.
		idle(9900);
		assertEquals(null, adShown());
		idle(200);
		Dialog ad = adShown();
		close(ad);
		idle(30000);
		assertSame(ad, ShadowDialog.getLatestDialog());
	}

	@Test
	public void firstAdNotReadyLoadsAgainAndRetriesAfterFifteenSeconds() {
		// Shown early, so no ad is ready at the 10 s mark and the first ad must load again.
		app._mwadinterstitial1.Show();
		close(adShown());
		// Now 10150 ms after setup: no ad, but one is loaded again.
		idle(10100);
		assertEquals(null, adShown());
		assertTrue(app._mwadinterstitial1.getReady());
		// At 24950 ms still none; the retry comes 15 s after the 10 s check.
		idle(14800);
		assertEquals(null, adShown());
		// At 25150 ms the retry has shown the ad.
		idle(200);
		assertTrue(adShown() != null);
	}

	@Test
	public void bannerIsAddedOnTopAndLoaded() {
		View banner = (View) app._admob.getObject();
		assertSame(app.layout, banner.getParent());
		// The banner sits 1 px from the top of the root.
		assertEquals(1, ((BALayout.LayoutParams) banner.getLayoutParams()).top);
		// Both log lines come from the banner's receive event and the interstitial's load event.
		assertTrue(banner.isShown() && logged("received") && logged("ad loaded"));
	}

	private void assertPulse(float size, int color) {
		TextView label = (TextView) view(app._label1);
		// Text size in sp within 0.01, as px over scaledDensity.
		assertEquals(size, label.getTextSize() / label.getResources().getDisplayMetrics().scaledDensity, 0.01);
		assertEquals(color, label.getCurrentTextColor());
	}

	@Test
	public void labelPulsesWhileInFront() throws Exception {
		// 1550 ms after setup the label is 13 sp and red; 800 ms later it is 15 sp and green.
		idle(1500);
		assertPulse(13, 0xFFFF0000);
		idle(800);
		assertPulse(15, 0xFF008000);
		rated();
		// While paused the label keeps its last size and colour for 2 s.
		controller.pause();
		idle(2000);
		assertPulse(15, 0xFF008000);
		controller.resume();
		idle(1500);
		// After resume the pulse runs again: red and 13 sp 1500 ms later.
		assertPulse(13, 0xFFFF0000);
	}

	@Test
	public void tonePlaysOnAPauseAndStopsOnClose() throws Exception {
		tap(app._button1);
		rated();
		MediaPlayer before = player(main._s21hz);
		controller.recreate(); // a turned screen: the new activity loads new players
		app = controller.get();
		idle(50);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(before).getState()); // released, not left playing out of reach
		tap(app._button1);
		controller.pause().stop();
		// Pause and stop leave the tone playing.
		assertEquals(Arrays.asList(true, false, false), tones());
		// Reading the file anew shows that the pause saved Rate.
		statemanager._process_globals();
		assertEquals("1", setting("Rate")); // saved by the pause
		controller.restart().resume();
		// Two back presses in a row finish the activity.
		back();
		back();
		controller.pause().stop().destroy();
		// Closing the activity stops every tone.
		assertEquals(Arrays.asList(false, false, false), tones());
	}
}
