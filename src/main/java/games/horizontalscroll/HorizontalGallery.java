package games.horizontalscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import games.utils.HorizontalListView;

/**
 * The sideways-scrolling row of tool buttons. Setting the adapter again redraws every button, which
 * is how a new selection is shown.
 */
public class HorizontalGallery extends HorizontalListView {

	public HorizontalGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * A tap on a button calls listener.onItemClick with the button's view and its position.
	 */
	public void setCustomClickListner(final OnCustomListener listener) {
		setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				listener.onItemClick(view, position);
			}
		});
	}
}
