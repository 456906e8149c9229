/*
 * Runs the app under Robolectric as an interactive session. A reader thread takes one command per
 * line from standard input, posts it to the main looper, and waits on printed until that command's
 * screen or the usage line is out. Meanwhile the test thread advances the looper's fake clock 10
 * ms for every 10 ms of real sleep, so the app's timers and the posted commands run at about real
 * speed. Commands act on the activity through controller and shown, and state follows its life (in
 * front, paused, closing, closed). print reports views, the open dialog, new toasts, started
 * activities, playing tones and new B4A log lines.
 */
package dratevex.mosquito.repellent;

import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import anywheresoftware.b4a.ObjectWrapper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: Android starts main; here Robolectric is its host. Reads one command a line and prints
 * what a person would see after each. The host's part only: the app runs as on a device.
 */
@RunWith(RobolectricTestRunner.class)
public class Host {
	/**
	 * Printed at the start and instead of a screen whenever a command fails.
	 */
	static final String USAGE = "commands: tap NAME | pick N | touch | back | wait SECONDS | home | return | open";
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Asset file name to its decoded bitmap; the insertion order keeps describe's matches in the
	 * order the assets were listed.
	 */
	private final Map<String, Bitmap> images = new LinkedHashMap<>();
	/**
	 * Null before the first open and again once the activity has finished, which lets open build a
	 * new one.
	 */
	private ActivityController<main> controller;
	private main shown;
	/**
	 * One of "in front", "paused", "closing" or "closed"; home and return check it before acting.
	 */
	private String state;
	/**
	 * One permit per printed screen or usage line; the reader takes one before each line it reads,
	 * so input never runs ahead of output.
	 */
	private final Semaphore printed = new Semaphore(0);
	private volatile boolean quit;
	/**
	 * The last toast printed, so each toast is printed once.
	 */
	private Toast toastSeen;
	/**
	 * How many B4A log lines are already printed.
	 */
	private int logsSeen;

	/**
	 * Runs the test through JUnit so the host can be started as a program; it exits with 0 on
	 * success and 1 on any failure.
	 */
	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Host.class);
		result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		// Every media source reports a length of 1000 ms and a preparation delay of 0 ms, so the
		// tone players can prepare and play.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ValueAnimator.setDurationScale(0); // animations off, as a device may set them: their frames would run the clock ahead
		// Decoded once, so that describe can name the asset a view shows by comparing pixels.
		for (String file : RuntimeEnvironment.getApplication().getAssets().list("")) {
			if (file.matches(".*\\.(png|gif|jpg)"))
				images.put(file, BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getAssets().open(file)));
		}
		System.out.println(USAGE);
		// Runs before the reader starts; the screen it prints releases the permit the reader waits
		// for first.
		command("open");
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
				printed.acquire();
				for (String line; (line = in.readLine()) != null;) {
					String typed = line.trim();
					// The command runs on the main looper, where the views live, not on the reader
					// thread.
					handler.post(() -> command(typed));
					// Waits until the command's screen or the usage line is printed.
					printed.acquire();
				}
				// The main loop sees quit, runs what is left and returns; if a modal dialog holds
				// the loop, the exit below ends the process after 3 seconds anyway.
				handler.post(() -> quit = true);
				Thread.sleep(3000);
			} catch (Exception e) {
				e.printStackTrace();
			}
			System.exit(0); // the input ended while the app waited in a modal dialog
		});
		// A daemon, so it never keeps the process alive once the test has returned.
		reader.setDaemon(true);
		reader.start();
		// Each pass sleeps 10 ms of real time and moves the fake clock by as much, so a delay of
		// 10 s in the app takes about 10 real seconds.
		while (!quit) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
		// Runs what is due after quit was set.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The first word picks the action and the rest is its argument. Any RuntimeException, such as
	 * an unknown word, a bad number, a wrong state or an unknown name, prints the usage line
	 * instead of a screen. An empty line splits to one empty word and falls to the default case.
	 */
	private void command(String line) {
		String[] words = line.split("\\s+", 2);
		String arg = words.length > 1 ? words[1] : "";
		try {
			switch (words[0]) {
			case "tap":
				tap(arg);
				break;
			// N is a spinner position counted from 0.
			case "pick":
				((Spinner) shown._spinner1.getObject()).setSelection(Integer.parseInt(arg));
				break;
			case "touch":
				View root = shown.layout;
				// A press and release at x 1 and halfway down the root; with a root 800 px high, y
				// is 400.
				for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
					root.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 1, root.getHeight() / 2, 0));
				break;
			// A back press is a key down and a key up.
			case "back":
				shown.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				shown.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
				break;
			case "wait":
				// Seconds may be fractional: "wait 1.5" runs everything due in the next 1500 ms at
				// once.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (Double.parseDouble(arg) * 1000)));
				break;
			case "home":
				// Home is only allowed from in front; any other state gives the usage line.
				if (!state.equals("in front"))
					throw new IllegalStateException(state);
				state = "paused";
				handler.post(this::print); // also shows a dialog that the pause waits on
				controller.pause().stop();
				// Returns so that no second print is posted, since one already is.
				return;
			case "return":
				if (!state.equals("paused"))
					throw new IllegalStateException(state);
				// Restart then resume, as an activity coming back to the front.
				controller.restart().resume();
				state = "in front";
				break;
			case "open":
				// With an activity already open, open does nothing but print.
				if (controller == null) {
					controller = Robolectric.buildActivity(main.class).setup();
					shown = controller.get();
					state = "in front";
					// Lets the work posted during setup run before the screen is printed.
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
				}
				break;
			default:
				throw new IllegalArgumentException();
			}
		} catch (RuntimeException e) {
			System.out.println(USAGE);
			printed.release();
			return;
		}
		handler.post(this::print);
	}

	/** Taps a button of the shown dialog by its text, or one of main's views by its field's name. */
	private void tap(String name) {
		// A visible Button of the showing dialog whose text equals name is tried first; only
		// otherwise is name taken as a field of main.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			for (TextView text : texts(dialog.getWindow().getDecorView(), new ArrayList<>())) {
				if (text instanceof Button && text.isShown() && text.getText().toString().equals(name)) {
					text.performClick();
					return;
				}
			}
		}
		// performClick gives false when the view has no click listener; that counts as an unknown
		// name.
		if (!view(name).performClick())
			throw new IllegalArgumentException(name);
	}

	private View view(String name) {
		try {
			// The view is the object of main's public field "_" + name; "tap button1" reads
			// _button1. A missing field becomes IllegalArgumentException, so the command prints
			// the usage line.
			return (View) ((ObjectWrapper<?>) main.class.getField("_" + name).get(shown)).getObject();
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(name);
		}
	}

	/**
	 * Depth-first, parent before children; Buttons are TextViews, so they are collected too.
	 */
	private static List<TextView> texts(View view, List<TextView> found) {
		if (view instanceof TextView)
			found.add((TextView) view);
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			texts(((ViewGroup) view).getChildAt(i), found);
		return found;
	}

	/** Prints the screen once the messages due now have run; closes the activity when it finished. */
	private void print() {
		// Reposting puts print behind the messages queued now; it repeats until none is due.
		if (!Looper.myQueue().isIdle()) {
			handler.post(this::print);
			return;
		}
		// The activity finished: controller is cleared so that later commands and open see no
		// activity.
		if (controller != null && shown.isFinishing()) {
			ActivityController<main> closing = controller;
			controller = null;
			state = "closing";
			// Posted before destroy, since destroy may wait in a dialog; that print then shows
			// "closing", or "closed" if destroy has returned.
			handler.post(this::print);
			closing.pause().stop().destroy();
			state = "closed";
			return;
		}
		StringBuilder out = new StringBuilder("-- main: ").append(state).append('\n');
		// Every public field of main typed as an ObjectWrapper is described by its name without
		// the leading underscore.
		for (Field field : main.class.getFields()) {
			// A destroyed activity's views are not described.
			if (!shown.isDestroyed() && ObjectWrapper.class.isAssignableFrom(field.getType()))
				out.append(describe(field.getName().substring(1)));
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			out.append("dialog:");
			for (TextView text : texts(dialog.getWindow().getDecorView(), new ArrayList<>())) {
				// Buttons print in brackets and other texts in quotes, as in: dialog: "Like this
				// App?" [Yes].
				if (text.isShown() && text.length() > 0)
					out.append(text instanceof Button ? " [" : " \"").append(text.getText()).append(text instanceof Button ? "]" : "\"");
			}
			out.append('\n');
		}
		// Only a toast not printed before; its line breaks print as " / ".
		if (ShadowToast.getLatestToast() != toastSeen) {
			toastSeen = ShadowToast.getLatestToast();
			out.append("toast: ").append(ShadowToast.getTextOfLatestToast().toString().replace("\n", " / ")).append('\n');
		}
		// Takes every started activity from the queue, so each is printed once.
		for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;)
			out.append("started: ").append(started.getAction()).append(' ').append(started.getData()).append('\n');
		out.append("tone:");
		String[] tones = {"21 kHz", "22 kHz", "23 kHz"};
		// The three tone players are static fields of main; the line reads, for example, "tone: 22
		// kHz", or "tone: none".
		boolean[] playing = {main._s21hz.IsPlaying(), main._s22hz.IsPlaying(), main._s23hz.IsPlaying()};
		for (int i = 0; i < 3; i++)
			out.append(playing[i] ? " " + tones[i] : "");
		out.append(playing[0] || playing[1] || playing[2] ? "\n" : " none\n");
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("B4A");
		// Prints only the B4A lines logged since the last print.
		for (; logsSeen < logs.size(); logsSeen++)
			out.append("log: ").append(logs.get(logsSeen).msg).append('\n');
		System.out.print(out);
		// Lets the reader read the next line.
		printed.release();
	}

	/**
	 * One line per view: visible or hidden, position and size in px, its text, the spinner's items
	 * and selection, and each asset whose pixels equal the view's image.
	 */
	private String describe(String name) {
		View view = view(name);
		StringBuilder out = new StringBuilder(name).append(view.isShown() ? ": shows" : ": hidden")
				.append(String.format(" at %d,%d %dx%d", view.getLeft(), view.getTop(), view.getWidth(), view.getHeight()));
		if (view instanceof TextView && ((TextView) view).length() > 0) {
			TextView text = (TextView) view;
			// Size in sp is px over scaledDensity (26 px at 2.0 gives 13.0sp); the colour prints
			// as eight hex digits, alpha first.
			out.append(String.format(" \"%s\" %.1fsp #%08X", text.getText(),
					text.getTextSize() / view.getResources().getDisplayMetrics().scaledDensity, text.getCurrentTextColor()));
		}
		if (view instanceof Spinner) {
			Spinner spinner = (Spinner) view;
			List<Object> items = new ArrayList<>();
			for (int i = 0; i < spinner.getCount(); i++)
				items.add(spinner.getItemAtPosition(i));
			out.append(" items ").append(items).append(" selected ").append(spinner.getSelectedItemPosition());
		}
		// An ImageView is matched by its drawable, any other view by its background.
		Drawable image = view instanceof ImageView ? ((ImageView) view).getDrawable() : view.getBackground();
		if (image instanceof BitmapDrawable) {
			Bitmap bitmap = ((BitmapDrawable) image).getBitmap();
			images.forEach((file, known) -> {
				if (known.sameAs(bitmap))
					out.append(" image ").append(file);
			});
		}
		return out.append('\n').toString();
	}
}
