// A plain stand-in of an ad service (not the service, nor its library): no network and no ids; the
// banner is a blank "Ad" strip, and an interstitial "loads" at once and shows an "Ad" page with a
// Close button. Its events go through the BA as a real service's would.
package anywheresoftware.b4a.admobwrapper;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;

public class AdViewWrapper extends ObjectWrapper<TextView> {
	private BA ba;
	private String eventName;

	private static TextView placeholder(Context context) {
		TextView ad = new TextView(context);
		ad.setText("Ad");
		ad.setGravity(Gravity.CENTER);
		ad.setTextColor(0xFF000000);
		ad.setBackgroundColor(0xFFFFD54F);
		return ad;
	}

	public void Initialize(BA ba, String eventName, String publisherId) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		object = placeholder(ba.context);
	}

	/** Raises EVENTNAME_receivead. */
	public void LoadAd() {
		ba.raiseEventFromUI(this, eventName + "_receivead");
	}

	/** The blank banner neither refreshes nor loads in the background: nothing to pause. */
	public void Pause() {
	}

	public void Resume() {
	}

	public static class InterstitialAdWrapper {
		private BA ba;
		private String eventName;
		private boolean ready;

		public void Initialize(BA ba, String eventName, String adUnitId) {
			this.ba = ba;
			this.eventName = eventName.toLowerCase(BA.cul);
		}

		/** Makes one ad ready and raises EVENTNAME_adloaded. */
		public void LoadAd() {
			ready = true;
			ba.raiseEventFromUI(this, eventName + "_adloaded");
		}

		/** Whether an ad is loaded and not shown yet. */
		public boolean getReady() {
			return ready;
		}

		/** Shows the ad full screen; closing it raises EVENTNAME_adclosed. */
		public void Show() {
			ready = false;
			Dialog dialog = new Dialog(ba.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
			LinearLayout page = new LinearLayout(ba.context);
			page.setOrientation(LinearLayout.VERTICAL);
			page.addView(placeholder(ba.context), new LinearLayout.LayoutParams(-1, 0, 1));
			Button close = new Button(ba.context);
			close.setText("Close");
			close.setOnClickListener(v -> dialog.dismiss());
			page.addView(close);
			dialog.setOnDismissListener(d -> ba.raiseEvent(this, eventName + "_adclosed"));
			dialog.setContentView(page);
			dialog.show();
		}
	}
}
