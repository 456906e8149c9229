// Stand-in of the toolkit's runtime (not the toolkit's own code): the message box that is open, if any.
package anywheresoftware.b4a;

import android.app.Dialog;

public class Msgbox {
	/** True while the runtime, not the user, closes the message box. */
	public static boolean isDismissing;
	public static Dialog open;

	/** Closes the open message box; its modal call then returns the cancel answer. */
	public static void dismiss(boolean byRuntime) {
		isDismissing = byRuntime;
		if (open != null && open.isShowing())
			open.dismiss();
		open = null;
	}
}
