// Stand-in of the toolkit's runtime (not the toolkit's own code): a panel, holding views at their own places.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<BALayout> {
	@Override
	public void Initialize(BA ba, String eventName) {
		setView(ba, eventName, new BALayout(ba.context));
	}
}
