/*
 * Binds a list of QueryBusCodeModel trips to rows of a list, one row per item, using the usual
 * view-holder reuse. getView reads each trip's fields and builds HTML snippets for the departure
 * time with a seat hint and for the route with start and end markers. It then turns these into
 * styled text with Html.fromHtml. The stop flag picks both the status text and the row background.
 * The list is held by reference, so the adapter shows whatever the caller's list holds at the time
 * getCount and getView run.
 */
package com.valdezo.app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.guizhou.app.R;
import com.valdezo.app.bean.QueryBusCodeModel;

import java.util.List;

public class QueryTripsAdapter extends BaseAdapter {
	private List<QueryBusCodeModel> data;
	private Context mContext;

	public QueryTripsAdapter(Context context, List<QueryBusCodeModel> data) {
		this.mContext = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// The view is inflated with a null parent, so it is not attached here; the ListView
			// attaches the returned view itself.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.query_trips_list_item, null);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.linearLayout);
			holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
			holder.tvMethods = (TextView) convertView.findViewById(R.id.tvMethods);
			holder.tvState = (TextView) convertView.findViewById(R.id.tvState);
			// The holder is stored as the tag so a recycled convertView can skip the findViewById
			// lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 发车时间
		String leaveTime = data.get(position).getLeaveTime();
		// 剩余座位数
		int remainSeats = -1;
		if (data.get(position) != null) {
			remainSeats = Integer.parseInt(data.get(position).getRemainSeats());
		}
		// 起点站点
		String startDepotName = data.get(position).getStartDepotName();
		// 起始站点
		String firstDepotName = data.get(position).getFirstDepotName();
		String qi = "";
		// If the boarding station is the route's first station, the marker is a plain 始. Otherwise
		// it is 过 wrapped in orange FONT markup, which only renders because the text later goes
		// through Html.fromHtml.
		if (startDepotName.equals(firstDepotName)) {
			qi = "始";
		} else {
			qi = "<FONT COLOR='#FFA500'>过</FONT>";
		}
		// 到达站
		String arrivalDepotName = data.get(position).getArrivalDepotName();
		// 终点站
		String endDepotName = data.get(position).getEndDepotName();
		String zong = "";
		// Same rule for the arrival side: 终 when the arrival station is the route's last stop,
		// otherwise orange 过.
		if (arrivalDepotName.equals(endDepotName)) {
			zong = "终";
		} else {
			zong = "<FONT COLOR='#FFA500'>过</FONT>";
		}

		// 车次标识
		String stopFlag = data.get(position).getStopFlag();
		String remainSeatsText = "";
		Resources resources = mContext.getResources();
		// Flags "2" and "1" replace the label with fixed status text and grey the row. Flag "0"
		// shows ￥ plus the full price on a white row. Any other value is shown raw and leaves the
		// background as it was, which on a recycled row is the previous item's colour.
		if ("2".equals(stopFlag)) {
			stopFlag = "已发车";
			holder.layout.setBackgroundColor(resources.getColor(R.color.gray));
		} else if ("1".equals(stopFlag)) {
			stopFlag = "订票时限";
			holder.layout.setBackgroundColor(resources.getColor(R.color.gray));
		} else if ("0".equals(stopFlag)) {
			stopFlag = "￥" + data.get(position).getFullPrice();
			holder.layout.setBackgroundColor(resources.getColor(R.color.white));
			// A value of -1 means no count was parsed, so no seat hint is added. Otherwise the
			// threshold is strictly above 5: 6 seats gives ">5张" and exactly 5 gives "<5张". The
			// "<" is escaped as &lt; so fromHtml does not read it as a tag.
			if (remainSeats == -1) {
				remainSeatsText = "";
			} else if (remainSeats > 5) {
				remainSeatsText = "\t\t\t\t\t<FONT COLOR='#FFA500'>>5张</FONT>";
			} else if (remainSeats <= 5) {
				remainSeatsText = "\t\t\t\t\t<FONT COLOR='#FFA500'>&lt;5张</FONT>";
			}
		}
		// The seat hint is empty unless the flag was "0", so rows that have departed or closed
		// show only the time.
		holder.tvTime.setText(Html.fromHtml(leaveTime + remainSeatsText));
		holder.tvMethods.setText(Html.fromHtml("<B>" + startDepotName + "</B>(" + qi + ")--->" + "<B>"
				+ arrivalDepotName + "</B>(" + zong + ")"));
		holder.tvState.setText(stopFlag);
		return convertView;
	}

	/**
	 * 视图组件类
	 * 
	 */
	class ViewHolder {
		private LinearLayout layout;
		private TextView tvTime;
		private TextView tvMethods;
		private TextView tvState;
	}
}
