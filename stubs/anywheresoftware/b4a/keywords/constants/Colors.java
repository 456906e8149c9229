// Stand-in of the toolkit's runtime (not the toolkit's own code): colours as ARGB ints.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Color;

public class Colors {
	public static final int White = Color.WHITE, Black = Color.BLACK, Gray = Color.GRAY, Red = Color.RED;

	public static int ARGB(int alpha, int red, int green, int blue) {
		return Color.argb(alpha, red, green, blue);
	}
}
