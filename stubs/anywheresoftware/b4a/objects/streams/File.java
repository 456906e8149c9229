// Stand-in of the toolkit's runtime (not the toolkit's own code): the app's folders.
package anywheresoftware.b4a.objects.streams;

public class File {
	/** Names the assets packed with the app. */
	public static String getDirAssets() {
		return "file:///android_asset";
	}
}
