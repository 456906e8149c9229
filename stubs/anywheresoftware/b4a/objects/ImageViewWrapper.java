// Stand-in of the toolkit's runtime (not the toolkit's own code): an image view.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
	@Override
	public void Initialize(BA ba, String eventName) {
		setView(ba, eventName, new ImageView(ba.context));
	}

	public void setBitmap(Bitmap bitmap) {
		object.setImageBitmap(bitmap);
	}
}
