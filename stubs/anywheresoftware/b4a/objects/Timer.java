// Stand-in of the toolkit's runtime (not the toolkit's own code): a repeating timer on the main thread.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer implements Runnable {
	private BA ba;
	private String tick;
	private long interval;
	private boolean enabled;

	/** Raises EVENTNAME_tick every interval ms while enabled; starts disabled. */
	public void Initialize(BA ba, String eventName, long interval) {
		setEnabled(false);
		this.ba = ba;
		this.tick = eventName.toLowerCase(BA.cul) + "_tick";
		this.interval = interval;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		BA.handler.removeCallbacks(this);
		if (enabled)
			BA.handler.postDelayed(this, interval);
	}

	/** Takes effect from the next tick on. */
	public void setInterval(long interval) {
		this.interval = interval;
	}

	@Override
	public void run() {
		ba.raiseEvent(this, tick);
		if (enabled) {
			BA.handler.removeCallbacks(this);
			BA.handler.postDelayed(this, interval);
		}
	}
}
