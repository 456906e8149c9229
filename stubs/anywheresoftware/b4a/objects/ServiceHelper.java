// Stand-in of the toolkit's runtime (not the toolkit's own code): starting the starter module with an activity.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		/**
		 * The app's starter is a code module with no service to wait for, so the activity need not be
		 * called back: true tells it to go on with its own work.
		 */
		public static boolean startFromActivity(BA processBA, Runnable whenStarted, boolean fromService) {
			return true;
		}
	}
}
