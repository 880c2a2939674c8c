/*
 * Adapts a list of strings for a drag-and-drop list view whose rows can be reordered. The backing
 * list is never reordered. mPosition instead maps each display row to an index in mLists, and both
 * view methods read through that map. onItemDrop moves one entry within the map.
 * notifyDataSetChanged resets the map to the identity order before refreshing, so it drops any
 * order built up by dragging.
 */
package js100.midetec.co.th.js100.PNCNews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import js100.midetec.co.th.js100.DragNDrop.DragNDropAdapter;
import js100.midetec.co.th.js100.DragNDrop.DragNDropListView;
import js100.midetec.co.th.js100.R;

public class NewsSortAdapter extends BaseAdapter implements DragNDropAdapter {
	private LayoutInflater mInflater;
	/**
	 * Entry r holds the mLists index shown at display row r. The array is sized to the list at the
	 * last setup call.
	 */
	private int[] mPosition;
	private List<String> mLists;

	public NewsSortAdapter(Context context, List<String> lists) {
		this.mLists = lists;
		this.mInflater = LayoutInflater.from(context);
		this.setup(this.mLists.size());
	}

	private void setup(int size) {
		this.mPosition = new int[size];

		for(int i = 0; i < size; ++i) {
			this.mPosition[i] = i;
		}

	}

	public int getDragHandler() {
		return R.id.handle;
	}

	public int getCount() {
		return this.mLists.size();
	}

	public String getItem(int position) {
		return this.mLists.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Display rows are translated through the map, so the rows appear in the dragged order.
		position = this.mPosition[position];
		NewsSortAdapter.ViewHolder holder;
		if (convertView == null) {
			convertView = this.mInflater.inflate(R.layout.item_news_sort, parent, false);
			holder = new NewsSortAdapter.ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (NewsSortAdapter.ViewHolder)convertView.getTag();
		}

		holder.txvNews.setText((CharSequence)this.mLists.get(position));
		return convertView;
	}

	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		position = this.mPosition[position];
		NewsSortAdapter.ViewHolder holder;
		if (convertView == null) {
			convertView = this.mInflater.inflate(R.layout.item_news_sort, parent, false);
			holder = new NewsSortAdapter.ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (NewsSortAdapter.ViewHolder)convertView.getTag();
		}

		holder.txvNews.setText((CharSequence)this.mLists.get(position));
		return convertView;
	}

	public void onItemDrag(DragNDropListView parent, View view, int position, long id) {
	}

	public void onItemDrop(DragNDropListView parent, View view, int startPosition, int endPosition, long id) {
		// Example: with the map at [0,1,2,3], dropping row 1 at row 3 saves 1 and shifts rows 2
		// and 3 up to give [0,2,3,3], then writes 1 into slot 3 to give [0,2,3,1]. An upward drag
		// shifts entries down instead, and equal positions leave the map unchanged.
		int movedIndex = this.mPosition[startPosition];
		int i;
		if(startPosition < endPosition) {
			for(i = startPosition; i < endPosition; ++i) {
				this.mPosition[i] = this.mPosition[i + 1];
			}
		} else if(endPosition < startPosition) {
			for(i = startPosition; i > endPosition; --i) {
				this.mPosition[i] = this.mPosition[i - 1];
			}
		}

		this.mPosition[endPosition] = movedIndex;
	}

	public void notifyDataSetChanged() {
		// The map is rebuilt to match the current list size before the views refresh.
		this.setup(this.mLists.size());
		super.notifyDataSetChanged();
	}

	public class ViewHolder {
		TextView txvNews;
		public ViewHolder(View view) {
			this.txvNews = (TextView)view.findViewById(R.id.txvNews);
		}
	}
}
