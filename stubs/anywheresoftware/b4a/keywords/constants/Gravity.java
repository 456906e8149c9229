// Stand-in of the toolkit's runtime (not the toolkit's own code): Android's gravity values.
package anywheresoftware.b4a.keywords.constants;

public class Gravity {
	public static final int FILL = android.view.Gravity.FILL;
}
