/*
 * Plays one of three looping tone files picked in a spinner and toggled by a large button,
 * alongside a banner ad, two interstitial ads, a rating prompt and a five-language picker.
 * onCreate installs a BALayout and WaitForLayout polls until the layout has a width.
 * afterFirstLayout then builds the per-instance BA, runs process globals once and globals per
 * instance, and raises activity_create followed by activity_resume. Android callbacks become named
 * events raised through processBA and matched by name to the underscore-prefixed static methods
 * below, which reach views through mostCurrent. Players and timers are static and live for the
 * process, while views and ad wrappers belong to each instance; language and rated flag persist
 * through statemanager under keys prefixed by the app label.
 */
package dratevex.mosquito.repellent;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Main activity of the mosquito repellent app.
 * 
 * Plays one of three looping tones (21kHz, 22kHz, 23kHz) chosen in a spinner,
 * shows banner and interstitial ads, asks the user to rate the app and lets
 * the user pick the interface language.
 */
public class main extends Activity implements B4AActivity {
	/**
	 * Set in onCreate and onResume and cleared in onPause, so it is null while no instance is in
	 * the foreground. Every static event handler below dereferences it to reach views and
	 * activityBA.
	 */
	public static main mostCurrent;
	/**
	 * Guards initializeProcessGlobals so the process-wide players and timers are created once per
	 * process, even when the activity is recreated.
	 */
	private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and reused by every later instance; it
	 * dispatches events to the handler methods loaded from this class.
	 */
	public static BA processBA;
	/**
	 * Built only in afterFirstLayout, so it stays null from onCreate until the layout is measured;
	 * onResume relies on that to skip its resume message.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem and read in onCreateOptionsMenu; null means no items were
     * added and no menu is shown.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing, so it does not keep that
     * activity alive; the next onCreate finishes it if it still exists and is not the new
     * instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * True only for the first activity_create in the process and passed on as its FirstTime
     * argument; cleared right after, so recreated instances get false.
     */
    static boolean isFirst = true;
	
    /**
     * Caches whether an activity_keypress handler exists: null until the first key press, then
     * looked up once and reused.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    /**
     * Called when the activity is created.
     * Sets full screen mode, installs the layout and waits for it to be measured.
     */
@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first creation in the process builds the shared BA, loads this class's handlers and
        // records the display density used by the dip conversions. Later creations reuse it and
        // instead finish a leftover paused instance.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "dratevex.mosquito.repellent", "dratevex.mosquito.repellent.main");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Lets hooks registered with the BA see this lifecycle call; its return value is ignored
        // here, unlike the key and menu hooks.
        processBA.runHook("oncreate", this, null);
        // Window features must be requested before setContentView, so both window changes come
        // before the layout is installed.
        if (!includeTitle) {
        	getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        mostCurrent = this;
		// Drops the shared weak reference to the previous activity BA until afterFirstLayout
		// stores the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so WaitForLayout will run the first-layout work for this instance, even if an
		// earlier instance already set it.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the starter helper; the 5 ms layout poll is posted here only when that
        // call returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
	        BA.handler.postDelayed(wl, 5);

	}
	static boolean afterFirstLayout;
	/**
	 * Re-posts itself every 5 ms until the layout reports a nonzero width, then runs
	 * afterFirstLayout once. It does nothing if that has already happened or no instance is
	 * current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured pixel size into the layout params so the layout keeps these
			// dimensions once views are added.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs once per instance after the layout is measured, and returns at once if another instance
	 * has since become current. It builds activityBA and the activity wrapper, then runs process
	 * globals, globals and activity_create in that order, then raises resume.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "dratevex.mosquito.repellent", "dratevex.mosquito.repellent.main");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts the shared view id counter for the views this instance is about to create.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the SHELL event is raised once per process and CREATE on every creation,
        // and the activity wrapper is rebound before the normal sequence runs.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "dratevex.mosquito.repellent.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // This order is required: _activity_create uses the players and timers made by
        // _process_globals and the view wrappers made by _globals, and either one missing would
        // leave null fields.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create, so a recreated instance passes false and
		// _activity_create releases the old players before loading new ones.
		isFirst = false;
		// mostCurrent can change while activity_create runs, for example when a pause clears it;
		// resume is then not raised here and is left to onResume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks Android to rebuild the options menu so items added during activity_create appear.
        // The call goes through reflection because invalidateOptionsMenu exists only from API 11,
        // and failures are only printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
    
    @Override
    public void addMenuItem(B4AMenuItem item) {
		// Items accumulate in call order and become menu entries the next time onCreateOptionsMenu
		// runs.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists; reflection reaches ActionBar, and on failure the stack trace is
            // printed and the menu is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A hook that returns true takes over menu creation and the stored items are not added.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		// Returning false tells Android not to show a menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        // The call goes through reflection because setShowAsAction exists only from
				        // API 11.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul, and a click raises eventName_click with
			// the item title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // Only the action-bar home button is handled here; entries built in onCreateOptionsMenu report
    // clicks through their own listeners.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when a handler exists, so no dispatch happens otherwise.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises eventName_click with the clicked item's title as sender and always reports the click
	 * consumed.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}

    /**
     * Returns this activity's class object.
     */
    public static Class<?> getObject() {
		return main.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook returning true consumes the key first. With a keypress handler present, Back on
        // API 18 and later is answered true at once and handled on the next message-loop turn;
        // other keys are handled synchronously. Without a handler the default processing runs.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyCodes.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				if (hkSharedRunDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			hkSharedRunDirectly(kc);
		}
		
	}
	/**
	 * Raises activity_keypress. A null or true result consumes the key. A false result for Back
	 * finishes the activity, as in a second Back press within the exit window; a false result for
	 * any other key falls through to default handling.
	 */
	private boolean hkSharedRunDirectly(int keyCode) {
		Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
		if (res == null || res == true) {
            return true;
        }
        else if (keyCode == KeyCodes.KEYCODE_BACK) {
			finish();
			return true;
		}
        return false;
	}

    @Override 
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		// Same lookup-once pattern as onKeyDown: a true or null result from activity_keyup
		// consumes the key, otherwise the superclass handles it.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause that comes before afterFirstLayout finds no activity wrapper and raises nothing.
        if (_activity == null)
            return;
		// Closes any open message box before the pause event.
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // UserClosed is the finishing state, true when the activity is closing for good;
        // _activity_pause stops the tones only in that case.
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
		processBA.setActivityPaused(true);
        // Cleared so static handlers and pending ResumeMessages treat this instance as gone until
        // onResume sets it again.
        mostCurrent = null;
        // An instance that is not finishing is remembered so a later onCreate can finish it.
        if (!activityBA.activity.isFinishing()) {
            previousOne = new WeakReference<Activity>(this);
        }
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Forgets any remembered paused instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
            // Posted rather than raised directly so activity_resume runs after onResume returns;
            // ResumeMessage drops it if another instance became current meanwhile.
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
  
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the resumed activity weakly and raises activity_resume only if that activity is still
     * mostCurrent when the message runs.
     */
    private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
            if (mostCurrent == null || mostCurrent != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// Results go to the BA's result handling first, then hooks get the request and result
		// codes without the data.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises globals, which assigns fresh view wrappers and resets flags and localized strings for
	 * the new instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            // Any other value than PERMISSION_GRANTED is reported as false. One event is raised per
            // permission, so grantResults must be at least as long as permissions.
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }

/**
 * True from create or resume until the next pause, since only mostCurrent is checked.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
return vis;}
    public Common __c = null;
/**
 * Three looping tone players shared by the whole process. They are created in _process_globals,
 * loaded in _size, and released and reloaded when the activity is recreated.
 */
public static MediaPlayerWrapper _s21hz = null;
public static MediaPlayerWrapper _s22hz = null;
public static MediaPlayerWrapper _s23hz = null;
/**
 * timer1 pulses label1 every 800 ms, timer2 counts down the exit window each second, adtimer
 * retries the first interstitial, and adtimerfrombutton retries the second every second after an
 * image tap.
 */
public static Timer _timer1 = null;
public static Timer _timer2 = null;
public static Timer _adtimer = null;
public static Timer _adtimerfrombutton = null;
/**
 * True while the button is on; a spinner change then switches the playing tone at once. Reset to
 * false by _globals and _size.
 */
public static boolean _ison = false;
/**
 * Alternates on each timer1 tick to pick which of the two label1 animations runs next.
 */
public static boolean _cnd = false;
/**
 * True from the first Back press until timer2's countdown goes below zero; while true, the next
 * Back press exits.
 */
public static boolean _cndquite = false;
/**
 * Remaining timer2 ticks in the exit window, set to 3 by the first Back press.
 */
public static int _tmpsaffichage = 0;
/**
 * Prefix for the stored settings, giving keys such as label plus "Langue" and label plus "Rate".
 */
public static String _appname = "";
public static String _adunitid = "";
public static String _publisherid = "";
/**
 * Localized texts filled by _performlanguelogo; they stay empty until a language has been applied.
 */
public static String _msg_to_exit = "";
public static String _msg_propose_rate = "";
public static String _msg_rate_tnx = "";
public static String _title_rate = "";
public static String _txt_rate = "";
public static String _txt_cancel = "";
public static String _txt_selected_frequence = "";
public static String _txt_system_is_working = "";
public static String _txt_system_is_stopped = "";
/**
 * Decides whether _rateme shows the rating dialog; only a stored Rate of "1" sets it false.
 */
public static boolean _ratemsg = false;
/**
 * Per-instance view wrappers, replaced by _globals before activity_create loads the layout.
 */
public ButtonWrapper _button1 = null;
public ImageViewWrapper _imageview1 = null;
public LabelWrapper _label1 = null;
public LabelWrapper _label2 = null;
public LabelWrapper _label3 = null;
public SpinnerWrapper _spinner1 = null;
public PanelWrapper _panel1 = null;
public PanelWrapper _panel2 = null;
public Phone.PhoneVibrate _vibre = null;
/**
 * One banner and two interstitials; both interstitials raise mwadi events, so the mwadi handlers
 * cannot tell them apart.
 */
public AdViewWrapper _admob = null;
public AdViewWrapper.InterstitialAdWrapper _mwadinterstitial1 = null;
public AdViewWrapper.InterstitialAdWrapper _mwadinterstitial2 = null;
public ButtonWrapper _b_language_1 = null;
public ButtonWrapper _b_language_2 = null;
public ButtonWrapper _b_language_3 = null;
public ButtonWrapper _b_language_4 = null;
public ButtonWrapper _b_language_5 = null;
public PanelWrapper _panellangue = null;
public ButtonWrapper _blangue = null;
public statemanager _statemanager = null;
public starter _starter = null;

/**
 * Runs the process-globals routines of main, statemanager and starter once per process. The flag
 * is set before they run, so a failure is wrapped in RuntimeException and is not retried.
 */
public static void  initializeProcessGlobals() {
    
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        		main._process_globals();
statemanager._process_globals();
starter._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
/**
 * Loads the layout, releases the previous players on recreation, then _size builds the screen,
 * loads the tones and starts the timers and ads.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("AntiMoustiques",mostCurrent.activityBA);
// A recreated activity (a turned screen) gets new players from _size, so the old ones, which may
// still be playing, are released first.
if (!_firsttime) { 
_s21hz.Release();
_s22hz.Release();
_s23hz.Release();
 };
_size();
return "";
}
/**
 * Two-press exit. The first Back press closes the language picker, shows the hint and starts
 * timer2 with a count of 3; timer2 steps it to 2, 1, 0 and then -1, where it ends the window,
 * about four seconds at 1000 ms. Any other key is reported handled.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
boolean _handled = true;
if (_keycode==KeyCodes.KEYCODE_BACK) { 
// the first back press only shows a hint; a second one before timer2 runs out closes the activity
if (!_cndquite) { 
mostCurrent._panellangue.setVisible(false);
mostCurrent._blangue.setVisible(true);
Common.ToastMessageShow(BA.ObjectToCharSequence(_msg_to_exit),true);
_tmpsaffichage = (int) (3);
_cndquite = true;
_timer2.setEnabled(true);
 }else {
// Returning false also makes hkSharedRunDirectly call finish for Back.
_handled = false;
mostCurrent._activity.Finish();
 };
 };
return _handled;
}
/**
 * Saves the settings and pauses the label pulse and the banner. The tones are stopped only when
 * the user closed the activity, so a plain pause leaves them playing. _rateme then may ask for a
 * rating.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
statemanager._savesettings(mostCurrent.activityBA);
_timer1.setEnabled(false);
mostCurrent._admob.Pause();
if (_userclosed) { 
_s21hz.Stop();
_s22hz.Stop();
_s23hz.Stop();
 };
_rateme();
return "";
}
/**
 * Restarts the label pulse and the banner that _activity_pause stopped.
 */
public static String  _activity_resume() throws Exception{
_timer1.setEnabled(true);
mostCurrent._admob.Resume();
return "";
}
/**
 * A touch on the background collapses the language picker; most click handlers below start with
 * the same two lines.
 */
public static String  _activity_touch(int _action,float _x,float _y) throws Exception{
mostCurrent._panellangue.setVisible(false);
mostCurrent._blangue.setVisible(true);
return "";
}
/**
 * Banner events, named after the "Ad" prefix given in _size; they only log.
 */
public static String  _ad_adscreendismissed() throws Exception{
Common.Log("screen dismissed");
return "";
}
public static String  _ad_failedtoreceivead(String _errorcode) throws Exception{
Common.Log("failed: "+_errorcode);
return "";
}
public static String  _ad_receivead() throws Exception{
Common.Log("received");
return "";
}
/**
 * A first tick comes 10 s after _size starts adtimer. When the ad is not ready it reloads and
 * retries every 15 s; when it is shown the timer stops with its interval set back to 10 s.
 * Exceptions are logged, not thrown.
 */
public static String  _adtimer_tick() throws Exception{
try { 
// show the interstitial once it is loaded, otherwise keep loading and retry later
if (mostCurrent._mwadinterstitial1.getReady()) { 
_adtimer.setInterval((long) (10*1000));
mostCurrent._mwadinterstitial1.Show();
_adtimer.setEnabled(false);
 }else {
mostCurrent._mwadinterstitial1.LoadAd();
_adtimer.setInterval((long) (15*1000));
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);Common.Log(BA.ObjectToString(Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
/**
 * Ticks every second once an image tap enables it; it shows the second interstitial when ready,
 * otherwise reloads, and stops after showing.
 */
public static String  _adtimerfrombutton_tick() throws Exception{
try { 
if (mostCurrent._mwadinterstitial2.getReady()) { 
mostCurrent._mwadinterstitial2.Show();
_adtimerfrombutton.setEnabled(false);
 }else {
mostCurrent._mwadinterstitial2.LoadAd();
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);Common.Log(BA.ObjectToString(Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
/**
 * The five language buttons follow one pattern: vibrate 50 ms, close the picker, show the matching
 * flag, store the code (uk, fr, sp, gr or ar) under the Langue key, save, and apply it through
 * _performlanguelogo.
 */
public static String  _b_language_1_click() throws Exception{
Phone.PhoneVibrate.Vibrate(processBA,(long) (50));
mostCurrent._panellangue.setVisible(false);
mostCurrent._blangue.setVisible(true);
mostCurrent._blangue.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"uk.gif").getObject());
statemanager._setsetting(mostCurrent.activityBA,_appname+"Langue","uk");
statemanager._savesettings(mostCurrent.activityBA);
_performlanguelogo("uk");
return "";
}
public static String  _b_language_2_click() throws Exception{
Phone.PhoneVibrate.Vibrate(processBA,(long) (50));
mostCurrent._panellangue.setVisible(false);
mostCurrent._blangue.setVisible(true);
mostCurrent._blangue.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"fr.gif").getObject());
statemanager._setsetting(mostCurrent.activityBA,_appname+"Langue","fr");
statemanager._savesettings(mostCurrent.activityBA);
_performlanguelogo("fr");
return "";
}
public static String  _b_language_3_click() throws Exception{
Phone.PhoneVibrate.Vibrate(processBA,(long) (50));
mostCurrent._panellangue.setVisible(false);
mostCurrent._blangue.setVisible(true);
mostCurrent._blangue.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"sp.gif").getObject());
statemanager._setsetting(mostCurrent.activityBA,_appname+"Langue","sp");
statemanager._savesettings(mostCurrent.activityBA);
_performlanguelogo("sp");
return "";
}
public static String  _b_language_4_click() throws Exception{
Phone.PhoneVibrate.Vibrate(processBA,(long) (50));
mostCurrent._panellangue.setVisible(false);
mostCurrent._blangue.setVisible(true);
mostCurrent._blangue.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"gr.gif").getObject());
statemanager._setsetting(mostCurrent.activityBA,_appname+"Langue","gr");
statemanager._savesettings(mostCurrent.activityBA);
_performlanguelogo("gr");
return "";
}
public static String  _b_language_5_click() throws Exception{
Phone.PhoneVibrate.Vibrate(processBA,(long) (50));
mostCurrent._panellangue.setVisible(false);
mostCurrent._blangue.setVisible(true);
mostCurrent._blangue.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"ar.gif").getObject());
statemanager._setsetting(mostCurrent.activityBA,_appname+"Langue","ar");
statemanager._savesettings(mostCurrent.activityBA);
_performlanguelogo("ar");
return "";
}
/**
 * Opens the picker panel, which _size placed over the flag button, and hides that button until a
 * choice or any other tap.
 */
public static String  _blangue_click() throws Exception{
Phone.PhoneVibrate.Vibrate(processBA,(long) (50));
mostCurrent._panellangue.setVisible(true);
mostCurrent._blangue.setVisible(false);
return "";
}
/**
 * Toggles the tone. Turning it on plays the selected player and pauses the other two; turning it
 * off pauses all three. Pause rather than Stop keeps each player loaded, and the on.png or off.png
 * image follows the state.
 */
public static String  _button1_click() throws Exception{
mostCurrent._panellangue.setVisible(false);
mostCurrent._blangue.setVisible(true);
if (!_ison) { 
// play only the tone selected in the spinner
switch (BA.switchObjectToInt(mostCurrent._spinner1.getSelectedIndex(),0,1,2)) {
case 0: {
if (!_s21hz.IsPlaying()) { 
_s21hz.Play();};
if (_s22hz.IsPlaying()) { 
_s22hz.Pause();};
if (_s23hz.IsPlaying()) { 
_s23hz.Pause();};
 break; }
case 1: {
if (_s21hz.IsPlaying()) { 
_s21hz.Pause();};
if (!_s22hz.IsPlaying()) { 
_s22hz.Play();};
if (_s23hz.IsPlaying()) { 
_s23hz.Pause();};
 break; }
case 2: {
if (_s21hz.IsPlaying()) { 
_s21hz.Pause();};
if (_s22hz.IsPlaying()) { 
_s22hz.Pause();};
if (!_s23hz.IsPlaying()) { 
_s23hz.Play();};
 break; }
}
;
_ison = true;
mostCurrent._button1.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"on.png").getObject());
 }else if(_ison) { 
if (_s21hz.IsPlaying()) { 
_s21hz.Pause();};
if (_s22hz.IsPlaying()) { 
_s22hz.Pause();};
if (_s23hz.IsPlaying()) { 
_s23hz.Pause();};
_ison = false;
mostCurrent._button1.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"off.png").getObject());
 };
return "";
}
/**
 * Runs for every new instance before activity_create: fresh view and ad wrappers, flags reset, the
 * app label read for the setting keys, and all localized strings cleared.
 */
public static String  _globals() throws Exception{
mostCurrent._button1 = new ButtonWrapper();
mostCurrent._imageview1 = new ImageViewWrapper();
mostCurrent._label1 = new LabelWrapper();
mostCurrent._label2 = new LabelWrapper();
mostCurrent._label3 = new LabelWrapper();
mostCurrent._spinner1 = new SpinnerWrapper();
mostCurrent._panel1 = new PanelWrapper();
mostCurrent._panel2 = new PanelWrapper();
_ison = false;
_cnd = false;
_cndquite = false;
mostCurrent._vibre = new Phone.PhoneVibrate();
_tmpsaffichage = (int) (0);
mostCurrent._admob = new AdViewWrapper();
_appname = B4AApplication.getLabelName();
_adunitid = "<AD_UNIT_ID>";
_publisherid = "<PUBLISHER_ID>";
mostCurrent._mwadinterstitial1 = new AdViewWrapper.InterstitialAdWrapper();
mostCurrent._mwadinterstitial2 = new AdViewWrapper.InterstitialAdWrapper();
mostCurrent._b_language_1 = new ButtonWrapper();
mostCurrent._b_language_2 = new ButtonWrapper();
mostCurrent._b_language_3 = new ButtonWrapper();
mostCurrent._b_language_4 = new ButtonWrapper();
mostCurrent._b_language_5 = new ButtonWrapper();
mostCurrent._panellangue = new PanelWrapper();
mostCurrent._blangue = new ButtonWrapper();
_msg_to_exit = "";
_msg_propose_rate = "";
_msg_rate_tnx = "";
_title_rate = "";
_txt_rate = "";
_txt_cancel = "";
_txt_selected_frequence = "";
_txt_system_is_working = "";
_txt_system_is_stopped = "";
_ratemsg = false;
return "";
}
/**
 * Enables adtimerfrombutton so the second interstitial is shown on a later tick once it has
 * loaded.
 */
public static String  _imageview1_click() throws Exception{
Phone.PhoneVibrate.Vibrate(processBA,(long) (50));
_adtimerfrombutton.setEnabled(true);
mostCurrent._panellangue.setVisible(false);
mostCurrent._blangue.setVisible(true);
return "";
}
/**
 * Tapping the rating label also starts the interstitial timer through _imageview1_click, then
 * opens the store page for this package and stores Rate as "1" so _rateme stops asking. Any
 * exception is logged.
 */
public static String  _label1_click() throws Exception{
try { 
_imageview1_click();
// open the app's store page and remember that the user rated
String _marketurl = "market://details?id="+B4AApplication.getPackageName();
IntentWrapper _i = new IntentWrapper();
_i.Initialize(Intent.ACTION_VIEW,_marketurl);
Common.StartActivity(processBA,_i.getObject());
Common.ToastMessageShow(BA.ObjectToCharSequence(_msg_rate_tnx),true);
statemanager._setsetting(mostCurrent.activityBA,_appname+"Rate",BA.NumberToString(1));
statemanager._savesettings(mostCurrent.activityBA);
 } 
       catch (Exception e) {
			processBA.setLastException(e);Common.Log(BA.ObjectToString(Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
/**
 * Interstitial events shared by both interstitials through the mwadi prefix; they only log.
 */
public static String  _mwadi_adclosed() throws Exception{
Common.Log("ad closed");
return "";
}
public static String  _mwadi_adfailedtoload(String _errorcode) throws Exception{
Common.Log("failed to load ad: "+_errorcode);
return "";
}
public static String  _mwadi_adloaded() throws Exception{
Common.Log("ad loaded");
return "";
}
/**
 * Applies a language code to labels, localized strings, flag image and spinner entries. "uk",
 * "fr", "sp", "gr" and "ar" map to cases 0 to 4, and "" maps to case 5, which also stores "uk".
 * Any other code matches no case, so labels and strings stay as they were.
 */
public static String  _performlanguelogo(String _language) throws Exception{
try { 
// Starts as three empty strings, so an unmatched code still gives the spinner three blank entries.
String[] _tmp = new String[(int) (3)];
Arrays.fill(_tmp,"");
// an empty setting (nothing chosen yet) falls back to English and stores it
switch (BA.switchObjectToInt(_language,"uk","fr","sp","gr","ar","")) {
case 0: {
mostCurrent._label1.setText(BA.ObjectToCharSequence("Love .. or .. Rate .. or .. Support"));
mostCurrent._label2.setText(BA.ObjectToCharSequence("Select a Frequence"));
mostCurrent._label3.setText(BA.ObjectToCharSequence("developped by Nordwind team @All rights reserved."));
_tmp = new String[]{"21 KHz","22 KHz","23 KHz"};
_msg_to_exit = "Click One More Time, If You Want To Exit.";
_msg_propose_rate = "If you like this app and think it is useful then please Rate it to support us.";
_msg_rate_tnx = "Thanks for rating this app";
_title_rate = "Like this App?";
_txt_rate = "Rating";
_txt_cancel = "Cancel";
_txt_selected_frequence = "Selected Frequence";
_txt_system_is_working = "System is Working";
_txt_system_is_stopped = "System is Stopped";
 break; }
case 1: {
mostCurrent._label1.setText(BA.ObjectToCharSequence("Aimer .. ou .. Noter .. ou .. Soutienir"));
mostCurrent._label2.setText(BA.ObjectToCharSequence("Sélectionnez une fréquence"));
mostCurrent._label3.setText(BA.ObjectToCharSequence("développé par l'équipe Nordwind @ Tous droits réservés."));
_tmp = new String[]{"21 KHz","22 KHz","23 KHz"};
_msg_to_exit = "Cliquez une fois de plus, si vous voulez sortir.";
_msg_propose_rate = "Si vous aimez cette application et pensez qu'elle est utile, veuillez la noter pour nous soutenir.";
_msg_rate_tnx = "Merci d'avoir évalué cette application";
_title_rate = "Aimez-vous cette application?";
_txt_rate = "Évaluation";
_txt_cancel = "Annuler";
_txt_selected_frequence = "Fréquence sélectionnée";
_txt_system_is_working = "Le système fonctionne";
_txt_system_is_stopped = "Le système est arrêté";
 break; }
case 2: {
mostCurrent._label1.setText(BA.ObjectToCharSequence("como .. o .. nota .. o .. apoyo"));
mostCurrent._label2.setText(BA.ObjectToCharSequence("Seleccione una Frecuencia"));
mostCurrent._label3.setText(BA.ObjectToCharSequence("desarrollado por el equipo de Nordwind @ Todos los derechos reservados."));
_tmp = new String[]{"21 KHz","22 KHz","23 KHz"};
_msg_to_exit = "Haga clic en Una vez más, si desea salir.";
_msg_propose_rate = "Si te gusta esta aplicación y crees que es útil, califícala para que nos ayude.";
_msg_rate_tnx = "Gracias por calificar esta aplicación";
_title_rate = "Te gusta esta app?";
_txt_rate = "Clasificación";
_txt_cancel = "Cancelar";
_txt_selected_frequence = "Frecuencia seleccionada";
_txt_system_is_working = "El sistema está funcionando";
_txt_system_is_stopped = "El sistema se detuvo";
 break; }
case 3: {
mostCurrent._label1.setText(BA.ObjectToCharSequence("wie .. oder .. Anmerkung .. oder .. Unterstützung"));
mostCurrent._label2.setText(BA.ObjectToCharSequence("Wählen Sie eine Frequenz"));
mostCurrent._label3.setText(BA.ObjectToCharSequence("Entwickelt von Nordwind Team @Alle Rechte vorbehalten."));
_tmp = new String[]{"21 KHz","22 KHz","23 KHz"};
_msg_to_exit = "Klicken Sie noch einmal, wenn Sie beenden möchten.";
_msg_propose_rate = "Wenn Ihnen diese App gefällt und sie nützlich ist, dann bewerten Sie sie bitte, um uns zu unterstützen.";
_msg_rate_tnx = "Vielen Dank für die Bewertung dieser App";
_title_rate = "magst du diese App?";
_txt_rate = "Bewertung";
_txt_cancel = "Stornieren";
_txt_selected_frequence = "Ausgewählte Frequenz";
_txt_system_is_working = "System arbeitet";
_txt_system_is_stopped = "System ist gestoppt";
 break; }
case 4: {
mostCurrent._label1.setText(BA.ObjectToCharSequence("الحب .. أو .. معدل .. أو .. الدعم"));
mostCurrent._label2.setText(BA.ObjectToCharSequence("اختر التردد"));
mostCurrent._label3.setText(BA.ObjectToCharSequence("طور من قبل فريق Nordwind @ جميع الحقوق محفوظة."));
_tmp = new String[]{"٢١ كيلوهيرتز","٢٢ كيلوهيرتز","٢٣ كيلوهيرتز"};
_msg_to_exit = "انقر مرة أخرى ، إذا كنت تريد الخروج.";
_msg_propose_rate = "إذا كنت تحب هذا التطبيق وتعتقد أنه مفيد ، فالرجاء تقييمه لدعمنا.";
_msg_rate_tnx = "شكرا لتصنيف هذا التطبيق";
_title_rate = "هل أعجبك هذا التطبيق؟";
_txt_rate = "تقييم";
_txt_cancel = "إلغاء";
_txt_selected_frequence = "تردد محدد";
_txt_system_is_working = "النظام يعمل";
_txt_system_is_stopped = "النظام متوقف";
 break; }
case 5: {
mostCurrent._label1.setText(BA.ObjectToCharSequence("Love .. or .. Rate .. or .. Support"));
mostCurrent._label2.setText(BA.ObjectToCharSequence("Select a Frequence"));
mostCurrent._label3.setText(BA.ObjectToCharSequence("developped by Nordwind team @All rights reserved."));
_tmp = new String[]{"21 KHz","22 KHz","23 KHz"};
_msg_to_exit = "Click One More Time, If You Want To Exit.";
_msg_propose_rate = "If you like this app and think it is useful then please Rate it to support us.";
_msg_rate_tnx = "Thanks for rating this app";
_title_rate = "Like this App?";
_txt_rate = "Rating";
_txt_cancel = "Cancel";
_txt_selected_frequence = "Selected Frequence";
_txt_system_is_working = "System is Working";
_txt_system_is_stopped = "System is Stopped";
_language = "uk";
statemanager._setsetting(mostCurrent.activityBA,_appname+"Langue",_language);
statemanager._savesettings(mostCurrent.activityBA);
 break; }
}
;
// The flag asset is named after the code, for example "fr" loads "fr.gif"; case 5 first rewrites
// an empty code to "uk", so "uk.gif" is loaded.
mostCurrent._blangue.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),_language+".gif").getObject());
// The spinner is rebuilt in 21, 22, 23 order, which keeps index 0 to 2 matching the player order
// used by _button1_click and _spinner1_itemclick.
mostCurrent._spinner1.Clear();
mostCurrent._spinner1.AddAll(Common.ArrayToList(new String[]{_tmp[(int) (0)],_tmp[(int) (1)],_tmp[(int) (2)]}));
mostCurrent._label1.Invalidate();
mostCurrent._label2.Invalidate();
mostCurrent._label3.Invalidate();
 } 
       catch (Exception e) {
			processBA.setLastException(e);Common.Log(BA.ObjectToString(Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
/**
 * Creates the three players and four timers once per process; _size initializes them with files,
 * intervals and event names.
 */
public static String  _process_globals() throws Exception{
_s21hz = new MediaPlayerWrapper();
_s22hz = new MediaPlayerWrapper();
_s23hz = new MediaPlayerWrapper();
_timer1 = new Timer();
_timer2 = new Timer();
_adtimer = new Timer();
_adtimerfrombutton = new Timer();
return "";
}
/**
 * The stored Rate value picks the case: "0" gives case 0, "1" gives case 1, anything else the
 * default. Only "1" suppresses the dialog. A positive answer opens the store page and stores "1";
 * any other answer stores "0", so the dialog appears again on the next pause.
 */
public static String  _rateme() throws Exception{
int _res = 0;
// ask for a rating unless the stored "Rate" setting says the user already rated
switch (BA.switchObjectToInt(statemanager._getsetting2(mostCurrent.activityBA,_appname+"Rate",BA.NumberToString(0)),BA.NumberToString(0),BA.NumberToString(1))) {
case 0: {
_ratemsg = true;
 break; }
case 1: {
_ratemsg = false;
 break; }
default: {
_ratemsg = true;
 break; }
}
;
if (_ratemsg) { 
_res = Common.Msgbox2(BA.ObjectToCharSequence(_msg_propose_rate),BA.ObjectToCharSequence(_title_rate),_txt_rate,_txt_cancel,"",Common.LoadBitmap(File.getDirAssets(),"info.png").getObject(),mostCurrent.activityBA);
if (_res==DialogResponse.POSITIVE) { 
_ratemsg = true;
String _marketurl = "market://details?id="+B4AApplication.getPackageName();
IntentWrapper _i = new IntentWrapper();
_i.Initialize(Intent.ACTION_VIEW,_marketurl);
Common.StartActivity(processBA,_i.getObject());
Common.ToastMessageShow(BA.ObjectToCharSequence(_msg_rate_tnx),true);
statemanager._setsetting(mostCurrent.activityBA,_appname+"Rate",BA.NumberToString(1));
statemanager._savesettings(mostCurrent.activityBA);
 }else {
statemanager._setsetting(mostCurrent.activityBA,_appname+"Rate",BA.NumberToString(0));
statemanager._savesettings(mostCurrent.activityBA);
 };
 };
return "";
}
/**
 * Builds the screen and media state. Positions are chained, so the order matters: the flag button
 * sits under panel1, panel2 under the flag button, and the picker is sized from the flag button.
 * Most heights use percentages of width, so on a 1080 px wide screen panel1 is 216 px tall and the
 * flag button 194 by 108 px.
 */
public static String  _size() throws Exception{
_timer1.Initialize(processBA,"timer1",(long) (800));
_timer2.Initialize(processBA,"timer2",(long) (1000));
_ison = false;
// Each player is initialized, loaded from assets and set to loop before any button press can call
// Play.
_s21hz.Initialize();
_s22hz.Initialize();
_s23hz.Initialize();
_s21hz.Load(File.getDirAssets(),"frequence21Khertz.mp3");
_s22hz.Load(File.getDirAssets(),"frequence22Khertz.mp3");
_s23hz.Load(File.getDirAssets(),"frequence23Khertz.mp3");
_s21hz.setLooping(true);
_s22hz.setLooping(true);
_s23hz.setLooping(true);
mostCurrent._activity.setColor(Colors.White);
mostCurrent._activity.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"Background.jpg").getObject());
mostCurrent._panel1.setColor(Colors.ARGB((int) (170),(int) (255),(int) (255),(int) (255)));
mostCurrent._panel1.SetLayout(Common.PerXToCurrent((float) (0),mostCurrent.activityBA),Common.DipToCurrent((int) (65)),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerXToCurrent((float) (20),mostCurrent.activityBA));
mostCurrent._label1.setTextColor(Colors.ARGB((int) (255),(int) (0),(int) (128),(int) (0)));
mostCurrent._label1.SetLayout(Common.PerXToCurrent((float) (2),mostCurrent.activityBA),Common.PerXToCurrent((float) (2),mostCurrent.activityBA),Common.PerXToCurrent((float) (75),mostCurrent.activityBA),Common.PerXToCurrent((float) (14),mostCurrent.activityBA));
mostCurrent._imageview1.SetLayout(Common.PerXToCurrent((float) (80),mostCurrent.activityBA),Common.PerXToCurrent((float) (1),mostCurrent.activityBA),Common.PerXToCurrent((float) (18),mostCurrent.activityBA),Common.PerXToCurrent((float) (18),mostCurrent.activityBA));
mostCurrent._imageview1.setBitmap(Common.LoadBitmap(File.getDirAssets(),"ad.png").getObject());
// The flag button goes 5 dip below panel1's bottom edge, so panel1 must be laid out first.
mostCurrent._blangue.SetLayout(Common.PerXToCurrent((float) (41),mostCurrent.activityBA),(int) (mostCurrent._panel1.getTop()+mostCurrent._panel1.getHeight()+Common.DipToCurrent((int) (5))),Common.PerXToCurrent((float) (18),mostCurrent.activityBA),Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
// Applies the stored language; an empty setting takes the case that falls back to English and
// stores it.
_performlanguelogo(statemanager._getsetting(mostCurrent.activityBA,_appname+"Langue"));
mostCurrent._panel2.setColor(Colors.ARGB((int) (170),(int) (255),(int) (255),(int) (255)));
// panel2 starts 10 dip below the flag button, so its position depends on the flag button being
// placed first.
mostCurrent._panel2.SetLayout(Common.PerXToCurrent((float) (20),mostCurrent.activityBA),(int) (mostCurrent._blangue.getTop()+mostCurrent._blangue.getHeight()+Common.DipToCurrent((int) (10))),Common.PerXToCurrent((float) (60),mostCurrent.activityBA),Common.PerXToCurrent((float) (38),mostCurrent.activityBA));
mostCurrent._label2.setTextColor(Colors.Black);
mostCurrent._label2.SetLayout(Common.PerXToCurrent((float) (0),mostCurrent.activityBA),Common.PerXToCurrent((float) (0),mostCurrent.activityBA),Common.PerXToCurrent((float) (60),mostCurrent.activityBA),Common.PerXToCurrent((float) (16),mostCurrent.activityBA));
mostCurrent._spinner1.setTextColor(Colors.Black);
mostCurrent._spinner1.setTextSize((float) (15));
mostCurrent._spinner1.setDropdownBackgroundColor(Colors.White);
mostCurrent._spinner1.setDropdownTextColor(Colors.Black);
mostCurrent._spinner1.SetLayout(Common.PerXToCurrent((float) (13),mostCurrent.activityBA),Common.PerXToCurrent((float) (16),mostCurrent.activityBA),Common.PerXToCurrent((float) (34),mostCurrent.activityBA),Common.PerXToCurrent((float) (16),mostCurrent.activityBA));
mostCurrent._button1.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"off.png").getObject());
// A square button 60 percent of the width wide, its top at 55 percent of the height.
mostCurrent._button1.SetLayout(Common.PerXToCurrent((float) (20),mostCurrent.activityBA),Common.PerYToCurrent((float) (55),mostCurrent.activityBA),Common.PerXToCurrent((float) (60),mostCurrent.activityBA),Common.PerXToCurrent((float) (60),mostCurrent.activityBA));
mostCurrent._label3.setTextColor(Colors.Gray);
// The footer is pinned to the bottom: its top is 100 percent of the height minus its own height of
// 8 percent of the width.
mostCurrent._label3.SetLayout(Common.PerXToCurrent((float) (2),mostCurrent.activityBA),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-Common.PerXToCurrent((float) (8),mostCurrent.activityBA)),Common.PerXToCurrent((float) (96),mostCurrent.activityBA),Common.PerXToCurrent((float) (8),mostCurrent.activityBA));
_timer1.setEnabled(true);
// The first interstitial gets its first chance 10 s after the timer is enabled below.
_adtimer.Initialize(processBA,"adtimer",(long) (10*1000));
mostCurrent._mwadinterstitial1.Initialize(mostCurrent.activityBA,"mwadi",_adunitid);
mostCurrent._mwadinterstitial1.LoadAd();
mostCurrent._admob.Initialize(mostCurrent.activityBA,"Ad",_publisherid);
// The banner is 60 dip tall at 1 dip from the top, just above panel1, which starts at 65 dip.
mostCurrent._activity.AddView(mostCurrent._admob.getObject(),Common.PerXToCurrent((float) (0),mostCurrent.activityBA),Common.DipToCurrent((int) (1)),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.DipToCurrent((int) (60)));
mostCurrent._admob.LoadAd();
// Initialized here but enabled only by an image tap.
_adtimerfrombutton.Initialize(processBA,"ADTimerFromButton",(long) (1000));
mostCurrent._mwadinterstitial2.Initialize(mostCurrent.activityBA,"mwadi",_adunitid);
mostCurrent._mwadinterstitial2.LoadAd();
_adtimer.setEnabled(true);
// the language panel opens over the flag button and stacks the five flags vertically
mostCurrent._panellangue.SetLayout(mostCurrent._blangue.getLeft(),mostCurrent._blangue.getTop(),mostCurrent._blangue.getWidth(),mostCurrent._blangue.getHeight()*5);
mostCurrent._panellangue.BringToFront();
// The five flag buttons each take the flag button's size and stack inside the picker at tops of 0,
// 1, 2, 3 and 4 times its height; with a 108 px height that is 0, 108, 216, 324 and 432 px,
// filling the 540 px panel.
mostCurrent._b_language_1.SetLayout(Common.PerXToCurrent((float) (0),mostCurrent.activityBA),Common.PerXToCurrent((float) (0),mostCurrent.activityBA),mostCurrent._blangue.getWidth(),mostCurrent._blangue.getHeight());
mostCurrent._b_language_2.SetLayout(Common.PerXToCurrent((float) (0),mostCurrent.activityBA),mostCurrent._blangue.getHeight(),mostCurrent._blangue.getWidth(),mostCurrent._blangue.getHeight());
mostCurrent._b_language_3.SetLayout(Common.PerXToCurrent((float) (0),mostCurrent.activityBA),(int) (mostCurrent._blangue.getHeight()*2),mostCurrent._blangue.getWidth(),mostCurrent._blangue.getHeight());
mostCurrent._b_language_4.SetLayout(Common.PerXToCurrent((float) (0),mostCurrent.activityBA),(int) (mostCurrent._blangue.getHeight()*3),mostCurrent._blangue.getWidth(),mostCurrent._blangue.getHeight());
mostCurrent._b_language_5.SetLayout(Common.PerXToCurrent((float) (0),mostCurrent.activityBA),(int) (mostCurrent._blangue.getHeight()*4),mostCurrent._blangue.getWidth(),mostCurrent._blangue.getHeight());
mostCurrent._b_language_1.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"uk.gif").getObject());
mostCurrent._b_language_2.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"fr.gif").getObject());
mostCurrent._b_language_3.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"sp.gif").getObject());
mostCurrent._b_language_4.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"gr.gif").getObject());
mostCurrent._b_language_5.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"ar.gif").getObject());
mostCurrent._b_language_1.setGravity(Gravity.FILL);
mostCurrent._b_language_2.setGravity(Gravity.FILL);
mostCurrent._b_language_3.setGravity(Gravity.FILL);
mostCurrent._b_language_4.setGravity(Gravity.FILL);
mostCurrent._b_language_5.setGravity(Gravity.FILL);
// The picker starts hidden; only _blangue_click shows it.
mostCurrent._panellangue.setVisible(false);
return "";
}
/**
 * While the tone is on, a new selection switches the player right away and a toast reports the
 * frequency and that the system is working. While it is off only the toast appears, and the next
 * _button1_click reads the selected index.
 */
public static String  _spinner1_itemclick(int _position,Object _value) throws Exception{
mostCurrent._panellangue.setVisible(false);
mostCurrent._blangue.setVisible(true);
if (_ison) { 
switch (BA.switchObjectToInt(mostCurrent._spinner1.getSelectedIndex(),0,1,2)) {
case 0: {
if (!_s21hz.IsPlaying()) { 
_s21hz.Play();};
if (_s22hz.IsPlaying()) { 
_s22hz.Pause();};
if (_s23hz.IsPlaying()) { 
_s23hz.Pause();};
 break; }
case 1: {
if (_s21hz.IsPlaying()) { 
_s21hz.Pause();};
if (!_s22hz.IsPlaying()) { 
_s22hz.Play();};
if (_s23hz.IsPlaying()) { 
_s23hz.Pause();};
 break; }
case 2: {
if (_s21hz.IsPlaying()) { 
_s21hz.Pause();};
if (_s22hz.IsPlaying()) { 
_s22hz.Pause();};
if (!_s23hz.IsPlaying()) { 
_s23hz.Play();};
 break; }
}
;
Common.ToastMessageShow(BA.ObjectToCharSequence(_txt_selected_frequence+": "+BA.ObjectToString(_value)+"\n"+_txt_system_is_working),false);
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence(_txt_selected_frequence+": "+BA.ObjectToString(_value)+"\n"+_txt_system_is_stopped),false);
 };
return "";
}
public static String  _timer1_tick() throws Exception{
// pulses label1 between a larger green and a smaller red text
if (_cnd) { 
// Both animations last 600 ms, inside the 800 ms tick, so each completes before the next one
// starts; the size alternates between 15 and 13.
mostCurrent._label1.SetTextSizeAnimated((int) (600),(float) (15));
mostCurrent._label1.SetTextColorAnimated((int) (600),Colors.ARGB((int) (255),(int) (0),(int) (128),(int) (0)));
_cnd = false;
 }else {
mostCurrent._label1.SetTextSizeAnimated((int) (600),(float) (13));
mostCurrent._label1.SetTextColorAnimated((int) (600),Colors.Red);
_cnd = true;
 };
return "";
}
public static String  _timer2_tick() throws Exception{
// counts down the time in which a second back press exits
_tmpsaffichage = (int) (_tmpsaffichage-1);
if (_tmpsaffichage<0) { 
_cndquite = false;
_timer2.setEnabled(false);
 };
return "";
}
}
