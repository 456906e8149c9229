// Stand-in of the toolkit's runtime (not the toolkit's own code): the language's keywords that the app calls.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.keywords.constants.DialogResponse;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

public class Common {
	public static float Density = 1;

	public static void Log(String text) {
		Log.i("B4A", text);
	}

	public static Exception LastException(BA ba) {
		return ba.processBA.lastException;
	}

	/** dir is File.getDirAssets(), the only folder this runtime names. */
	public static ObjectWrapper<Bitmap> LoadBitmap(String dir, String fileName) throws IOException {
		// dir is ignored and the file is always read from the assets, unlike B4A, which loads from
		// the folder given.
		try (InputStream in = BA.applicationContext.getAssets().open(fileName)) {
			return new ObjectWrapper<>(BitmapFactory.decodeStream(in));
		}
	}

	public static List<Object> ArrayToList(Object[] array) {
		return Arrays.asList(array);
	}

	/** Percent of the activity's width, in pixels. */
	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (percent / 100 * ba.vg.getLayoutParams().width);
	}

	/** Percent of the activity's height, in pixels. */
	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (percent / 100 * ba.vg.getLayoutParams().height);
	}

	public static int DipToCurrent(int dip) {
		// Density is a plain field that stays 1 unless set, unlike B4A, where it is the screen's
		// scale.
		return (int) (dip * Density);
	}

	/**
	 * Shows a dialog with a button for each non-empty text and waits for it to close, running the main
	 * thread's messages meanwhile. Gives the button pressed, or DialogResponse.CANCEL.
	 */
	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative,
			Bitmap icon, BA ba) throws Exception {
		int[] answer = {DialogResponse.CANCEL};
		DialogInterface.OnClickListener click = (dialog, which) -> answer[0] = which;
		AlertDialog.Builder builder = new AlertDialog.Builder(ba.context).setMessage(message).setTitle(title)
				.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
		if (positive.length() > 0)
			builder.setPositiveButton(positive, click);
		if (cancel.length() > 0)
			builder.setNeutralButton(cancel, click);
		if (negative.length() > 0)
			builder.setNegativeButton(negative, click);
		AlertDialog dialog = builder.create();
		Msgbox.open = dialog;
		dialog.show();
		Method next = MessageQueue.class.getDeclaredMethod("next");
		Method recycle = Message.class.getDeclaredMethod("recycleUnchecked");
		next.setAccessible(true);
		recycle.setAccessible(true);
		MessageQueue queue = Looper.myQueue();
		while (dialog.isShowing()) {
			Message msg = (Message) next.invoke(queue);
			msg.getTarget().dispatchMessage(msg);
			recycle.invoke(msg);
		}
		return answer[0];
	}

	/** Starts the intent from the current activity. */
	public static void StartActivity(BA ba, Intent intent) {
		// Only an intent is taken here, unlike B4A's StartActivity, which also takes an activity
		// module.
		ba.sharedProcessBA.activityBA.get().activity.startActivity(intent);
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}
}
