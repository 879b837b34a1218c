package games.utils;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A list that lays its items out in one row and scrolls sideways. Every item of the adapter is
 * made at once and kept in a row inside the scroll view, and the row is made again whenever the
 * adapter is set or reports a change (notifyDataSetChanged).
 */
public class HorizontalListView extends HorizontalScrollView {

	private LinearLayout row;
	private ListAdapter adapter;
	private AdapterView.OnItemClickListener onItemClickListener;

	private final DataSetObserver dataSetObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillRow();
		}

		@Override
		public void onInvalidated() {
			fillRow();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER_VERTICAL);
		addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Setting the same adapter again makes the row again, so it shows the adapter's current state.
	 */
	public void setAdapter(ListAdapter listAdapter) {
		if (adapter != null)
			adapter.unregisterDataSetObserver(dataSetObserver);
		adapter = listAdapter;
		if (adapter != null)
			adapter.registerDataSetObserver(dataSetObserver);
		fillRow();
	}

	public ListAdapter getAdapter() {
		return adapter;
	}

	/**
	 * The listener gets the tapped item view and its position. There is no AdapterView here, so
	 * its parent argument is null.
	 */
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	private void fillRow() {
		row.removeAllViews();
		if (adapter == null)
			return;
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			View item = adapter.getView(position, null, row);
			// The listener is read at tap time, so one set after the adapter still gets the taps.
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onItemClickListener != null && adapter != null)
						onItemClickListener.onItemClick(null, v, position, adapter.getItemId(position));
				}
			});
			row.addView(item);
		}
	}
}
