// Stand-in of the toolkit's runtime (not the toolkit's own code): a spinner of text items.
package anywheresoftware.b4a.objects;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

import java.util.List;

/**
 * Shows text items through an ArrayAdapter, restyling each row with the colours and size set here.
 * It offers only part of the toolkit's Spinner, which also has Add, RemoveAt, SelectedItem and a
 * settable SelectedIndex.
 */
public class SpinnerWrapper extends ViewWrapper<Spinner> {
	private ArrayAdapter<Object> adapter;
	private int textColor = Color.BLACK, dropdownTextColor = Color.BLACK, dropdownBackgroundColor = Color.WHITE;
	private float textSize = 16;

	/** A user's pick of an item raises EVENTNAME_itemclick(position, value); filling the items raises nothing. */
	@Override
	public void Initialize(BA ba, String eventName) {
		String itemClick = eventName.toLowerCase(BA.cul) + "_itemclick";
		Spinner spinner = new Spinner(ba.context) {
			@Override
			public void setSelection(int position) {
				super.setSelection(position);
				ba.raiseEvent(this, itemClick, position, getItemAtPosition(position));
			}
		};
		adapter = new ArrayAdapter<Object>(ba.context, android.R.layout.simple_spinner_item) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				return style(super.getView(position, convertView, parent), textColor, Color.TRANSPARENT);
			}

			@Override
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				return style(super.getDropDownView(position, convertView, parent), dropdownTextColor, dropdownBackgroundColor);
			}
		};
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		setView(ba, eventName, spinner);
	}

	private View style(View item, int color, int background) {
		TextView text = (TextView) item;
		text.setTextColor(color);
		text.setTextSize(textSize);
		text.setBackgroundColor(background);
		return item;
	}

	public void Clear() {
		adapter.clear();
	}

	public void AddAll(List<?> items) {
		adapter.addAll(items);
	}

	public int getSelectedIndex() {
		return object.getSelectedItemPosition();
	}

	public void setTextColor(int color) {
		textColor = color;
		adapter.notifyDataSetChanged();
	}

	public void setTextSize(float size) {
		textSize = size;
		adapter.notifyDataSetChanged();
	}

	public void setDropdownBackgroundColor(int color) {
		dropdownBackgroundColor = color;
		adapter.notifyDataSetChanged();
	}

	public void setDropdownTextColor(int color) {
		dropdownTextColor = color;
		adapter.notifyDataSetChanged();
	}
}
