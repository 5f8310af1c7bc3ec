/*
 * Complaint list whose rows show theme and creation time, with QueryQuestionActivity opened from
 * the topbar.
 */
package com.valdezo.app.activity;

import com.guizhou.app.R;
import com.valdezo.app.config.Constants;

/**
 * 投诉建议：QueryQuestionActivity传来的主题即为查询条件
 *
 */
public class QuestionActivity extends QueryListActivity {

	public QuestionActivity() {
		super(R.layout.activity_question, QueryQuestionActivity.class, Constants.QUESTION_LIST_QUERY, "theme", "createTime");
	}
}
