/*
 * Feeds a list widget one row per font file name, each row showing the same text in that font. The
 * typeface is loaded from assets at fontPath joined directly to the entry with no separator added,
 * so fontPath must end with any separator it needs.
 */
package games.text.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvania.perfecteditor.smartcamera.R;

public class TextViewGalleryAdapter extends BaseAdapter {

	private Context context;

	String[] list;

	String text;

	String fontPath;

	public TextViewGalleryAdapter(Context context, String[] array, String text, String fontPath) {
		this.context = context;
		this.list = array;
		this.text = text;
		this.fontPath = fontPath;
	}

	public int getCount() {
		return list.length;
	}

	public Object getItem(int position) {
		// Returns the position itself, not the font name.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// convertView is not reused, so each call inflates a new row and loads a new typeface.
		RelativeLayout mLayout = (RelativeLayout) inflater.inflate(R.layout.adapter_text_view, null);
		TextView textView = (TextView) mLayout.findViewById(R.id.font_text_view);
		textView.setText(text);
		 
		Typeface tf = Typeface.createFromAsset(context.getAssets(), fontPath+list[position]);
		textView.setTypeface(tf);
		return mLayout;
	}
}
