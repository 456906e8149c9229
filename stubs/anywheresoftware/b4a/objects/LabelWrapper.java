// Stand-in of the toolkit's runtime (not the toolkit's own code): a label.
package anywheresoftware.b4a.objects;

import android.animation.ObjectAnimator;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class LabelWrapper extends ViewWrapper<TextView> {
	@Override
	public void Initialize(BA ba, String eventName) {
		setView(ba, eventName, new TextView(ba.context));
	}

	public void setText(CharSequence text) {
		object.setText(text);
	}

	public void setTextColor(int color) {
		object.setTextColor(color);
	}

	/** Animates the text size, in sp, to textSize. */
	public void SetTextSizeAnimated(int duration, float textSize) {
		float size = object.getTextSize() / object.getResources().getDisplayMetrics().scaledDensity;
		ObjectAnimator.ofFloat(object, "textSize", size, textSize).setDuration(duration).start();
	}

	public void SetTextColorAnimated(int duration, int color) {
		ObjectAnimator.ofArgb(object, "textColor", object.getCurrentTextColor(), color).setDuration(duration).start();
	}
}
