// Stand-in of the toolkit's runtime (not the toolkit's own code): Android's key codes.
package anywheresoftware.b4a.keywords.constants;

import android.view.KeyEvent;

public class KeyCodes {
	public static final int KEYCODE_BACK = KeyEvent.KEYCODE_BACK;
}
