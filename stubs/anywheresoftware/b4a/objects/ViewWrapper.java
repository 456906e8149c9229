// Stand-in of the toolkit's runtime (not the toolkit's own code): a view of the layout, placed by its BALayout.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.ObjectWrapper;

public abstract class ViewWrapper<T extends View> extends ObjectWrapper<T> {
	/** The id of the newest view. */
	public static int lastId;

	/** Makes the view; its events are the module's subs named eventName_event. */
	public abstract void Initialize(BA ba, String eventName);

	/** Gives the view the next id, and raises EVENTNAME_click on a click when the module has that sub. */
	protected void setView(BA ba, String eventName, T view) {
		object = view;
		view.setId(++lastId);
		String click = eventName.toLowerCase(BA.cul) + "_click";
		if (ba.subExists(click))
			view.setOnClickListener(v -> ba.raiseEvent(view, click));
	}

	public void SetLayout(int left, int top, int width, int height) {
		object.setLayoutParams(new BALayout.LayoutParams(left, top, width, height));
	}

	private BALayout.LayoutParams layout() {
		return (BALayout.LayoutParams) object.getLayoutParams();
	}

	public int getLeft() {
		return layout().left;
	}

	public int getTop() {
		return layout().top;
	}

	public int getWidth() {
		return layout().width;
	}

	public int getHeight() {
		return layout().height;
	}

	public void setVisible(boolean visible) {
		object.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setColor(int color) {
		object.setBackgroundColor(color);
	}

	public void SetBackgroundImageNew(Bitmap bitmap) {
		object.setBackground(new BitmapDrawable(object.getResources(), bitmap));
	}

	public void BringToFront() {
		object.bringToFront();
	}

	public void Invalidate() {
		object.invalidate();
	}
}
