// Stand-in of the toolkit's runtime (not the toolkit's own code): facts about the application.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.BA;

public class B4AApplication {
	public static String getPackageName() {
		return BA.applicationContext.getPackageName();
	}

	/** The application's label in the manifest. */
	public static String getLabelName() {
		return BA.applicationContext.getApplicationInfo().loadLabel(BA.applicationContext.getPackageManager()).toString();
	}
}
