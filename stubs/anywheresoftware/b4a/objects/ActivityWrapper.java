// Stand-in of the toolkit's runtime (not the toolkit's own code): the activity's root view and its layouts.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;

public class ActivityWrapper extends ViewWrapper<BALayout> {
	private BA ba;

	public ActivityWrapper(BA ba, String eventName) {
		Initialize(ba, eventName);
	}

	/** Wraps the BA's root; a touch that no control takes raises EVENTNAME_touch(action, x, y). */
	@Override
	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		setView(ba, eventName, ba.vg);
		String touch = eventName.toLowerCase(BA.cul) + "_touch";
		if (ba.subExists(touch)) {
			ba.vg.setOnTouchListener((v, e) -> {
				ba.raiseEvent(v, touch, e.getAction(), e.getX(), e.getY());
				return true;
			});
		}
	}

	public void reinitializeForShell(BA ba, String eventName) {
		Initialize(ba, eventName);
	}

	/**
	 * Loads the layout FILE.txt of the assets: a line a view, its field in the activity (without the
	 * underscore) and the panel that holds it ("activity" for the root). Each field's wrapper makes its view.
	 */
	public void LoadLayout(String file, BA ba) throws Exception {
		// Views come from a plain-text list and get zero-size places, unlike B4A, which loads a
		// designer .bal layout with each view's place and properties.
		HashMap<String, ViewGroup> panels = new HashMap<>();
		panels.put("activity", object);
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(ba.context.getAssets().open(file + ".txt")))) {
			for (String line; (line = reader.readLine()) != null;) {
				if (line.isEmpty() || line.startsWith("#"))
					continue;
				String[] nameAndPanel = line.split(" ");
				ViewWrapper<?> view = (ViewWrapper<?>) ba.activity.getClass().getField("_" + nameAndPanel[0]).get(ba.activity);
				view.Initialize(ba, nameAndPanel[0]);
				panels.get(nameAndPanel[1]).addView(view.getObject(), new BALayout.LayoutParams(0, 0, 0, 0));
				if (view.getObject() instanceof ViewGroup)
					panels.put(nameAndPanel[0], (ViewGroup) view.getObject());
			}
		}
	}

	public void AddView(View view, int left, int top, int width, int height) {
		object.addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	public void Finish() {
		ba.activity.finish();
	}
}
