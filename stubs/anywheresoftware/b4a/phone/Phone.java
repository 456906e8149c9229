// Stand-in of the toolkit's runtime (not the toolkit's own code): the phone's vibrator.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.os.Vibrator;

import anywheresoftware.b4a.BA;

public class Phone {
	public static class PhoneVibrate {
		public static void Vibrate(BA ba, long milliseconds) {
			((Vibrator) ba.context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(milliseconds);
		}
	}
}
