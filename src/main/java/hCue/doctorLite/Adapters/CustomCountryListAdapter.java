/*
 * Feeds a list of countries and their codes into an Android list widget, one row per entry of the
 * list given at construction. getView reuses rows handed back by the widget and keeps their two
 * text views in a holder stored as the row's tag. As a result, findViewById runs only when a row
 * is first inflated.
 */
package hCue.doctorLite.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hCue.doctorLite.DOA.CountryCodeDO;
import hCue.doctorLite.R;
import hCue.doctorLite.Utils.ApplicationConstants;

import java.util.ArrayList;

public class CustomCountryListAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	private ArrayList<CountryCodeDO> listData;

	public CustomCountryListAdapter(Context context, ArrayList<CountryCodeDO> listData) {
		this.listData = listData;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position itself serves as the id, so an id is not tied to a particular country.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {

			convertView = layoutInflater.inflate(R.layout.coutry_list_row, null);
			holder = new ViewHolder();

			holder.tvCountry = (TextView) convertView.findViewById(R.id.tvCountry);
			holder.tvCode = (TextView) convertView.findViewById(R.id.tvCode);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tvCountry.setText(listData.get(position).getCountryName().toString());
		// Concatenating with an empty string turns the code into text before it reaches setText.
		holder.tvCode.setText(""+listData.get(position).getCountrycode());
		holder.tvCode.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);
		holder.tvCountry.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);
		return convertView;
	}

	static class ViewHolder {
		TextView tvCode;
		TextView tvCountry;
	}
}
