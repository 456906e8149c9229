// Stand-in of the toolkit's runtime (not the toolkit's own code): an intent.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.ObjectWrapper;

public class IntentWrapper extends ObjectWrapper<Intent> {
	public void Initialize(String action, String uri) {
		object = new Intent(action, Uri.parse(uri));
	}
}
