// Stand-in of the toolkit's runtime (not the toolkit's own code): an item of the activity's options menu.
package anywheresoftware.b4a;

import android.graphics.drawable.Drawable;

public class B4AMenuItem {
	public CharSequence title;
	public Drawable drawable;
	public boolean addToBar;
	public String eventName;
}
