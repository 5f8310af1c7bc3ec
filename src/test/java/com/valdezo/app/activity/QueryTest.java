/*
 * Drives the order, complaint and trip-search screens and checks which rows each query returns for
 * the data the test server starts with. Date dialogs are handled by hand: the test takes the
 * intent a screen started for result, runs the dialog with it where needed, and passes the outcome
 * back with receiveResult.
 */
package com.valdezo.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Spinner;

import com.guizhou.app.R;
import com.valdezo.app.AppTest;
import com.valdezo.app.utils.TimeUtils;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

public class QueryTest extends AppTest {

	@Test
	public void myOrdersListsAllAndTheOrderQueryFilters() {
		MyOrderActivity orders = start(MyOrderActivity.class);
		// With no filter set, the seed data is expected to give three orders.
		assertEquals(3, rows(orders).size());
		topbar(orders, 2);
		QueryOrderActivity query = follow(orders, QueryOrderActivity.class);
		assertEquals(TimeUtils.DATE_FORMAT_DATE.format(new Date()), text(query, R.id.etStartDate));
		// DatePicker months count from zero, so 11 is December, and these two calls set the range
		// 2026-12-01 to 2026-12-31.
		pickDate(query, R.id.etStartDate, 2026, 11, 1);
		pickDate(query, R.id.etEndDate, 2026, 11, 31);
		// Cancelling the dialog with no data must leave the end date at 2026-12-31.
		click(query, R.id.etEndDate);
		shadowOf(query).receiveResult(shadowOf(query).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertEquals("2026-12-31", text(query, R.id.etEndDate));
		((Spinner) query.findViewById(R.id.etOrderState)).setSelection(1);
		topbar(query, 2);
		assertEquals(Arrays.asList("GZ001  贵阳  遵义  2026-12-05 08:30:00  待支付"), rows(follow(query, MyOrderActivity.class)));
		// Moving the start to 2026-12-10 drops that order; with the state filter cleared, one
		// other order is still expected.
		type(query, R.id.etStartDate, "2026-12-10");
		((Spinner) query.findViewById(R.id.etOrderState)).setSelection(0);
		topbar(query, 2);
		assertEquals(1, rows(follow(query, MyOrderActivity.class)).size());
		((Spinner) query.findViewById(R.id.etOrderType)).setSelection(1);
		topbar(query, 2);
		assertEquals(2, rows(follow(query, MyOrderActivity.class)).size());
	}

	/**
	 * Runs the dialog with the very intent the screen started, sets the picker and confirms. It
	 * then hands the dialog's result code and intent back, because Robolectric does not pass
	 * results between activities by itself.
	 */
	private static void pickDate(Activity query, int button, int year, int month, int day) {
		click(query, button);
		Intent request = shadowOf(query).getNextStartedActivityForResult().intent;
		DateSetDialogQueryOrderActivity dialog = start(DateSetDialogQueryOrderActivity.class, request);
		((DatePicker) dialog.findViewById(R.id.datePicker)).updateDate(year, month, day);
		click(dialog, R.id.btnConfirm);
		shadowOf(query).receiveResult(request, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
	}

	@Test
	public void orderQueryRefusesAStartAfterTheEnd() {
		// A start date later than the end date must be refused with a toast, and no screen may
		// open.
		QueryOrderActivity query = start(QueryOrderActivity.class);
		type(query, R.id.etStartDate, "2026-12-10");
		type(query, R.id.etEndDate, "2026-12-01");
		topbar(query, 2);
		assertEquals("起始日期不能大于截止日期!", toast());
		assertNull(opened(query));
	}

	@Test
	public void datePickerStopsAtTheEndDateAndBackReturnsTheGivenDate() {
		// departure_date is the day the dialog first shows; end_date is the latest day it may
		// return.
		Intent intent = new Intent().putExtra("departure_date", "2026-12-01").putExtra("end_date", "2026-12-10");
		DateSetDialogQueryOrderActivity dialog = start(DateSetDialogQueryOrderActivity.class, intent);
		dialog.onBackPressed();
		assertEquals("2026-12-01", shadowOf(dialog).getResultIntent().getStringExtra("departure_date"));
		dialog = start(DateSetDialogQueryOrderActivity.class, intent);
		((DatePicker) dialog.findViewById(R.id.datePicker)).updateDate(2027, 0, 1);
		click(dialog, R.id.btnConfirm);
		assertEquals("2026-12-10", shadowOf(dialog).getResultIntent().getStringExtra("departure_date"));
		assertTrue(dialog.isFinishing());
	}

	@Test
	public void complaintsListAllThenOnlyThoseWithTheTheme() {
		QuestionActivity all = start(QuestionActivity.class);
		assertEquals(3, rows(all).size());
		topbar(all, 2);
		QueryQuestionActivity query = follow(all, QueryQuestionActivity.class);
		// Only complaints whose theme contains this word are expected, which is two of the three.
		type(query, R.id.etQuestion, "退票");
		click(query, R.id.btnQuery);
		assertEquals(Arrays.asList("退票手续费  2026-11-20", "退票到账时间  2026-12-02"), rows(follow(query, QuestionActivity.class)));
		assertTrue(query.isFinishing());
		query = start(QueryQuestionActivity.class);
		// An empty theme is expected to list all three complaints again.
		click(query, R.id.btnQuery);
		assertEquals(3, rows(follow(query, QuestionActivity.class)).size());
	}

	@Test
	public void tripSearchShowsTheMatchingTripsThroughTheAdapter() {
		MainActivity main = start(MainActivity.class);
		click(main, R.id.etCpyd);
		TicketReservationActivity search = follow(main, TicketReservationActivity.class);
		type(search, R.id.etStartStation, "贵阳");
		type(search, R.id.etArriveStation, "遵义");
		click(search, R.id.btnDate);
		// The test answers this request with 2026-12-20 instead of running the dialog.
		Intent request = shadowOf(search).getNextStartedActivityForResult().intent;
		assertEquals(TimeUtils.DATE_FORMAT_DATE.format(new Date()), request.getStringExtra("departure_date"));
		shadowOf(search).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("departure_date", "2026-12-20"));
		click(search, R.id.btnQuery);
		ListView list = (ListView) search.findViewById(android.R.id.list);
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Passing null as the recycled view makes the adapter build each row fresh.
			View row = list.getAdapter().getView(i, null, list);
			// Any background color other than R.color.gray is recorded as white.
			int color = ((ColorDrawable) row.findViewById(R.id.linearLayout).getBackground()).getColor();
			shown.append(text(row, R.id.tvTime)).append('|').append(text(row, R.id.tvMethods)).append('|')
					.append(text(row, R.id.tvState)).append('|').append(color == search.getColor(R.color.gray) ? "grey" : "white").append('\n');
		}
		// Trips that have left or are past the booking limit are grey and show a state instead of
		// a fare. Bookable trips show the fare and a ticket-count mark after the time, and the
		// 16:00 trip marks both stations (过) instead of (始)/(终).
		assertEquals("2026-12-20 08:00:00|贵阳(始)--->遵义(终)|已发车|grey\n"
				+ "2026-12-20 10:00:00|贵阳(始)--->遵义(终)|订票时限|grey\n"
				+ "2026-12-20 13:30:00\t\t\t\t\t>5张|贵阳(始)--->遵义(终)|￥43.5|white\n"
				+ "2026-12-20 16:00:00\t\t\t\t\t<5张|贵阳(过)--->遵义(过)|￥48|white\n", shown.toString());
		// The same ListView is read again, so a search with no match must empty its adapter rather
		// than leave the old rows.
		type(search, R.id.etArriveStation, "凯里");
		click(search, R.id.btnQuery);
		assertEquals(0, list.getAdapter().getCount());
	}
}
