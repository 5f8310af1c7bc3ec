/*
 * Date picker screen that receives a yyyy-MM-dd date, and optionally an upper bound, as extras and
 * returns the picked date under the same DEPARTURE_DATE key. A cancel result carrying the original
 * date is set before anything else, so leaving with back still hands the caller a usable date.
 * Confirm replaces it with RESULT_OK and the picker's date.
 */
package com.valdezo.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import com.guizhou.app.R;
import com.valdezo.app.config.Constants;
import com.valdezo.app.utils.TimeUtils;

import java.text.ParseException;
import java.util.Calendar;

/**
 * 选择日期：从departure_date开始，不晚于end_date，以departure_date返回；返回键带回原日期
 *
 */
public class DateSetDialogQueryOrderActivity extends BaseActivity implements View.OnClickListener {

	private DatePicker datePicker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_date_set_dialog);
		findViewByIds();
		setOnListeners();
	}

	@Override
	protected void findViewByIds() {
		datePicker = (DatePicker) findViewById(R.id.datePicker);
	}

	@Override
	protected void setOnListeners() {
		String date = getIntent().getStringExtra(Constants.DEPARTURE_DATE);
		String endDate = getIntent().getStringExtra(Constants.END_DATE);
		setResult(RESULT_CANCELED, new Intent().putExtra(Constants.DEPARTURE_DATE, date));
		try {
			// Without END_DATE the picker has no upper limit.
			if (endDate != null) {
				datePicker.setMaxDate(TimeUtils.DATE_FORMAT_DATE.parse(endDate).getTime());
			}
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(TimeUtils.DATE_FORMAT_DATE.parse(date));
			datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		findViewById(R.id.btnConfirm).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {// 确定
		Calendar calendar = Calendar.getInstance();
		// DatePicker months are zero-based like Calendar's, so they pass straight through; e.g.
		// month index 4 with day 9 formats as "-05-09".
		calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
		setResult(RESULT_OK, new Intent().putExtra(Constants.DEPARTURE_DATE, TimeUtils.DATE_FORMAT_DATE.format(calendar.getTime())));
		finish();
	}
}
