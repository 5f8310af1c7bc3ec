/*
 * Exercises the personal centre and the screens it opens against the stub server. The tests cover
 * tab and menu navigation, logout confirmation, loading, validating and saving personal data, the
 * common passenger list and password change. Each test gets fresh server data, so every test
 * starts with the member zhangsan and the password 123456.
 */
package com.valdezo.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.guizhou.app.R;
import com.valdezo.app.AppTest;
import com.valdezo.app.MyApplication;

import java.util.Arrays;

import org.junit.Test;

public class PersonalCenterTest extends AppTest {

	@Test
	public void appStartsAndEveryTabMenuEntryAndBackOpensItsScreen() {
		MainActivity main = start(MainActivity.class);
		click(main, R.id.etCenter);
		PersonalCenterActivity center = follow(main, PersonalCenterActivity.class);
		// tabs and screens pair by index, and each tab is clicked on both the home screen and the
		// centre.
		int[] tabs = { R.id.etHome, R.id.etCpyd, R.id.etMyOrder, R.id.etCenter };
		Class<?>[] screens = { MainActivity.class, TicketReservationActivity.class, MyOrderActivity.class, PersonalCenterActivity.class };
		for (int i = 0; i < tabs.length; i++) {
			click(main, tabs[i]);
			// No launch is expected from home's own tab. If one were recorded, the next
			// assertOpened on main would read it and fail.
			if (i > 0) {
				assertOpened(main, screens[i]);
			}
			click(center, tabs[i]);
			assertOpened(center, screens[i]);
		}
		// Positions 0, 2 and 4 open orders, password change and questions. Positions 1 and 3
		// depend on server data and are tested separately.
		int[] entries = { 0, 2, 4 };
		screens = new Class<?>[] { MyOrderActivity.class, ChangePasswordActivity.class, QuestionActivity.class };
		for (int i = 0; i < entries.length; i++) {
			item(center, entries[i]);
			assertOpened(center, screens[i]);
		}
		// Both the left topbar button and the back key return home by starting MainActivity, which
		// shows up as a new launch.
		topbar(center, 0);
		assertOpened(center, MainActivity.class);
		center.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertOpened(center, MainActivity.class);
	}

	@Test
	public void logoutAsksAndOnlyConfirmClearsTheUser() {
		// The user is set before start so the check after cancelling can show it unchanged.
		MyApplication.user = "zhangsan";
		PersonalCenterActivity center = start(PersonalCenterActivity.class);
		topbar(center, 2);
		// Cancelling must keep the user and open nothing. Only the positive button clears the
		// user, goes home and finishes the centre.
		dialogButton(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("zhangsan", MyApplication.user);
		assertNull(opened(center));
		topbar(center, 2);
		dialogButton(DialogInterface.BUTTON_POSITIVE);
		assertNull(MyApplication.user);
		assertOpened(center, MainActivity.class);
		assertTrue(center.isFinishing());
	}

	@Test
	public void personalDataIsFilledFromTheServerAndChangesAreStored() {
		PersonalCenterActivity center = start(PersonalCenterActivity.class);
		// Position 1 fetches the member before opening the detail screen, which receives the
		// fields as extras such as etIphone.
		item(center, 1);
		PersonalDetailActivity detail = follow(center, PersonalDetailActivity.class);
		assertEquals("zhangsan", text(detail, R.id.etUserName));
		assertEquals("550001", text(detail, R.id.etZipCode));
		// The ID card field is shown but cannot be edited.
		assertFalse(detail.findViewById(R.id.etIdCard).isEnabled());
		type(detail, R.id.etIphone, "13900000000");
		type(detail, R.id.etAddress, "遵义市红花岗区");
		click(detail, R.id.btnSubmit);
		assertEquals("修改成功", toast());
		assertTrue(detail.isFinishing());
		// Reopening proves the saved values round-tripped through the server, since the new extras
		// carry them.
		item(center, 1);
		Intent again = assertOpened(center, PersonalDetailActivity.class);
		assertEquals("13900000000", again.getStringExtra("etIphone"));
		assertEquals("遵义市红花岗区", again.getStringExtra("etAddress"));
		// Removing member from the stub data makes the fetch fail, which shows 网络错误 and opens no
		// screen.
		server.data.remove("member");
		item(center, 1);
		assertEquals("网络错误", toast());
		assertNull(opened(center));
	}

	@Test
	public void personalDataRefusesEmptyUserNameBadPostCodeAndBadEmail() throws Exception {
		PersonalCenterActivity center = start(PersonalCenterActivity.class);
		item(center, 1);
		PersonalDetailActivity detail = follow(center, PersonalDetailActivity.class);
		// A name of one space is refused as empty, so blank input counts as empty.
		type(detail, R.id.etUserName, " ");
		click(detail, R.id.btnSubmit);
		assertEquals("用户名不能为空！", toast());
		type(detail, R.id.etUserName, "lisi");
		// Five digits fail the zip code check.
		type(detail, R.id.etZipCode, "55000");
		click(detail, R.id.btnSubmit);
		assertEquals("邮政编码格式错误", toast());
		type(detail, R.id.etZipCode, "550002");
		// A domain without a dotted part fails the email check.
		type(detail, R.id.etEmail, "lisi@example");
		click(detail, R.id.btnSubmit);
		assertEquals("邮箱码格式错误", toast());
		assertFalse(detail.isFinishing());
		// None of the refused submits reached the server, because the stored name is still
		// zhangsan.
		assertEquals("zhangsan", server.data.getJSONObject("member").getString("userName"));
	}

	@Test
	public void commonPassengersOpenOnlyForAMemberWithRealNameAndIdCard() throws Exception {
		PersonalCenterActivity center = start(PersonalCenterActivity.class);
		item(center, 3);
		// The member's own row comes first, then each server passenger as name and ID number
		// separated by two spaces.
		CommonPassengersActivity passengers = follow(center, CommonPassengersActivity.class);
		assertEquals(Arrays.asList("张三  520102199001011234  本人", "李四  520102199202022345", "王五  520102199303033456"),
				rows(passengers));
		// Emptying the member's pid makes the entry open nothing.
		server.data.getJSONObject("member").put("pid", "");
		item(center, 3);
		assertNull(opened(center));
	}

	@Test
	public void passwordChangeChecksTheFieldsAndTheOldPassword() throws Exception {
		ChangePasswordActivity screen = start(ChangePasswordActivity.class);
		changePassword(screen, "123456", "", "");
		assertEquals("密码不能为空！", toast());
		changePassword(screen, "123456", "654321", "654320");
		assertEquals("两次输入的新密码不一致！", toast());
		// Both locally refused attempts sent nothing, so the stored password is untouched.
		assertEquals("123456", server.data.getString("password"));
		changePassword(screen, "111111", "654321", "654321");
		assertEquals("原密码错误", toast());
		changePassword(screen, "123456", "654321", "654321");
		assertEquals("密码修改成功", toast());
		assertTrue(screen.isFinishing());
		// A new screen is needed because the last one finished. The password is now 654321, so
		// 123456 is rejected as the old one.
		screen = start(ChangePasswordActivity.class);
		changePassword(screen, "123456", "777777", "777777");
		assertEquals("原密码错误", toast());
		changePassword(screen, "654321", "777777", "777777");
		assertEquals("密码修改成功", toast());
	}

	/**
	 * Fills all three fields and submits. Passing empty strings exercises the empty-field check.
	 */
	private static void changePassword(ChangePasswordActivity screen, String old, String now, String again) {
		type(screen, R.id.etOldPwd, old);
		type(screen, R.id.etNewPwd, now);
		type(screen, R.id.etConfirmPwd, again);
		click(screen, R.id.btnSubmit);
	}
}
