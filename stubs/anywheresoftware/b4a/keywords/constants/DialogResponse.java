// Stand-in of the toolkit's runtime (not the toolkit's own code): the answers of a message box, as Android's dialog buttons.
package anywheresoftware.b4a.keywords.constants;

import android.content.DialogInterface;

public class DialogResponse {
	/**
	 * Has no NEGATIVE, unlike B4A.
	 */
	public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE, CANCEL = DialogInterface.BUTTON_NEUTRAL;
}
