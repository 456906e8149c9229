/*
 * Keeps key-value settings in a Properties file named settings.properties in the app's private
 * files folder. Every getter and setter first calls _loadsettings, which fills the shared static
 * _settings from the file once per process. Changes stay in memory until _savesettings writes the
 * whole set back.
 */
package dratevex.mosquito.repellent;

import anywheresoftware.b4a.BA;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * Code module that keeps the app's settings in a file in the app's private files folder. The file
 * is read on the first use after the process starts and written by _savesettings.
 */
public class statemanager {
/**
 * Null until the first load; every sub of the module shares this one cache for the whole process.
 */
public static Properties _settings = null;

public static String  _process_globals() throws Exception{
// a new process reads the settings file again on first use
_settings = null;
return "";
}
public static java.io.File  _settingsfile(BA _ba) throws Exception{
return new java.io.File(_ba.context.getFilesDir(),"settings.properties");
}
public static String  _loadsettings(BA _ba) throws Exception{
// Later calls return at once, so changes not yet saved are never replaced by the file's older
// values.
if (_settings != null) { 
return "";};
_settings = new Properties();
// no file yet means nothing was saved
if (_settingsfile(_ba).exists()) { 
try (FileInputStream _in = new FileInputStream(_settingsfile(_ba))) {
_settings.load(_in);
 }};
return "";
}
public static String  _getsetting(BA _ba,String _key) throws Exception{
return _getsetting2(_ba,_key,"");
}
public static String  _getsetting2(BA _ba,String _key,String _defaultvalue) throws Exception{
_loadsettings(_ba);
return _settings.getProperty(_key,_defaultvalue);
}
public static String  _setsetting(BA _ba,String _key,String _value) throws Exception{
_loadsettings(_ba);
// Held in memory only; it is lost with the process unless _savesettings runs.
_settings.setProperty(_key,_value);
return "";
}
public static String  _savesettings(BA _ba) throws Exception{
_loadsettings(_ba);
try (FileOutputStream _out = new FileOutputStream(_settingsfile(_ba))) {
// Writes every key held in memory and replaces the file's earlier content.
_settings.store(_out,null);
 };
return "";
}
}
