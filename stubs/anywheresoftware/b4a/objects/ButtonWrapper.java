// Stand-in of the toolkit's runtime (not the toolkit's own code): a button.
package anywheresoftware.b4a.objects;

import android.widget.Button;

import anywheresoftware.b4a.BA;

public class ButtonWrapper extends ViewWrapper<Button> {
	@Override
	public void Initialize(BA ba, String eventName) {
		setView(ba, eventName, new Button(ba.context));
	}

	public void setGravity(int gravity) {
		object.setGravity(gravity);
	}
}
