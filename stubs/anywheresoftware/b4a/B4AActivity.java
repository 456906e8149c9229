// Stand-in of the toolkit's runtime (not the toolkit's own code): what an activity of the toolkit offers its runtime.
package anywheresoftware.b4a;

public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
