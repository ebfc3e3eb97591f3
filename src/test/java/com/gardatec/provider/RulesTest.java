package com.gardatec.provider;

import static com.gardatec.provider.OrderJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardatec.provider.activity.LoginSignUpActivity;
import com.gardatec.provider.activity.MainActivity;
import com.gardatec.provider.activity.SplashActivity;
import com.gardatec.provider.util.CommonUtil;
import com.gardatec.provider.util.OrderStatus;
import com.gardatec.provider.util.ValidateText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The shared rules the jobs rest on, each branch once, where no job test already takes it: order status codes, API
 * messages, money and time formats, payment and approval labels, status 5, field checks, the
 * first start's language, and the In process tab's next move per order status.
 */
public class RulesTest extends AppTest
{
	private final Application app = RuntimeEnvironment.getApplication();

	/** Codes 1 to 10 name their stages (FINISH has no code); any other code reads as a new order. */
	@Test
	public void orderStatusCodesMapToTheirStages()
	{
		OrderStatus[] byCode = {OrderStatus.NEW, OrderStatus.NEW, OrderStatus.ACCEPTED, OrderStatus.SCHEDULE_ACCEPTED,
				OrderStatus.REJECTED, OrderStatus.CANCEL, OrderStatus.PROCESSING, OrderStatus.PROCESSING_ARRIVED,
				OrderStatus.PROCESSING_START_WORK, OrderStatus.COMPLETED, OrderStatus.FAILED, OrderStatus.NEW};
		for (int code = 0; code < byCode.length; code++)
		{
			assertEquals("code " + code, byCode[code], CommonUtil.checkOrderStatus(code));
		}
	}

	/** Each message code shows its own text, 86 shares 87's; codes out of range, or no screen left, show nothing. */
	@Test
	public void apiMessagesFollowTheirCodes()
	{
		for (int code = 0; code <= 117; code++)
		{
			int id = app.getResources().getIdentifier("api_msg_" + (code == 86 ? 87 : code), "string", app.getPackageName());
			assertEquals("code " + code, app.getString(id), CommonUtil.getApiMsg(app, code));
		}
		assertEquals("", CommonUtil.getApiMsg(app, 118));
		assertEquals("", CommonUtil.getApiMsg(null, 4));
	}

	/**
	 * Amounts show US grouping, at most two decimals and the stored currency, whatever the screen's language; the
	 * package editor reads such a text back to the number. Chat times show the 12-hour clock, bad ones nothing.
	 */
	@Test
	public void amountsAndTimesAreFormattedAndReadBack()
	{
		MyApp.myPref.setCurrency("kr");
		String shown = CommonUtil.getValueWithCurrency(12345.678);
		assertEquals("12,345.68 kr", shown);
		assertEquals(12345.68, CommonUtil.getCurrencyValue(shown), 0);
		assertEquals(0.0, CommonUtil.getCurrencyValue("kr"), 0);

		assertEquals("2:05 PM", CommonUtil.getCurrentTime("2025-03-11 14:05:00"));
		assertEquals("", CommonUtil.getCurrentTime("11/03/2025 14:05"));
	}

	/** Payment types 1 cash, 2 card, 3 wallet, others cash; service and document status 1 to 3, others pending. */
	@Test
	public void paymentTypeAndApprovalStatusLabels()
	{
		assertEquals(app.getString(R.string.payType_cash), CommonUtil.getPaymentType(app, 1));
		assertEquals(app.getString(R.string.payType_card), CommonUtil.getPaymentType(app, 2));
		assertEquals(app.getString(R.string.payType_wallet), CommonUtil.getPaymentType(app, 3));
		assertEquals(app.getString(R.string.payType_cash), CommonUtil.getPaymentType(app, 0));

		assertEquals(app.getString(R.string.approved), CommonUtil.serviceStatus(app, 1));
		assertEquals(app.getString(R.string.blocked), CommonUtil.serviceStatus(app, 2));
		assertEquals(app.getString(R.string.rejected), CommonUtil.serviceStatus(app, 3));
		assertEquals(app.getString(R.string.pending), CommonUtil.serviceStatus(app, 0));
	}

	/** API status 5 logs out only when the caller asks for it; otherwise the screen stays and the session too. */
	@Test
	public void statusFiveLogsOutOnlyWhenAsked() throws Exception
	{
		logIn();
		Activity screen = start(new Intent(app, LoginSignUpActivity.class));
		assertFalse(CommonUtil.apiStatus(screen, 5, "", false));
		assertNull(shadowOf(app).getNextStartedActivity());
		assertTrue(MyApp.myPref.isProviderLogin());

		assertFalse(CommonUtil.apiStatus(screen, 5, "", true));
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
		assertFalse(MyApp.myPref.isProviderLogin());
	}

	/** An empty e-mail asks for one (a wrong one is the signup test's); a filled field is handed on as typed. */
	@Test
	public void fieldChecksAskForAnEmptyEmailAndKeepTheTypedText()
	{
		EditText email = new EditText(app);
		assertFalse(ValidateText.isValidEmail(email));
		assertEquals(app.getString(R.string.enter_email), String.valueOf(email.getError()));
		email.setText("demo@provider.test");
		assertTrue(ValidateText.isValidEmail(email));

		EditText name = new EditText(app);
		name.setText("  Somchai ");
		assertEquals("  Somchai ", ValidateText.getText(name, "empty"));
		assertNull(name.getError());
	}

	/** Hiding the keyboard when it is not shown leaves it hidden. */
	@Test
	public void hideKeyboardNeverOpensIt()
	{
		Activity screen = start(new Intent(app, LoginSignUpActivity.class));
		CommonUtil.hideKeyboard(screen);
		assertFalse(shadowOf(screen.getSystemService(InputMethodManager.class)).isSoftInputVisible());
	}

	/** With no language stored, the first screen is in Arabic, right to left, and "ar" is stored for the next. */
	@Test
	public void firstStartIsArabicRightToLeft()
	{
		Activity screen = start(new Intent(app, LoginSignUpActivity.class));
		Configuration shown = screen.getResources().getConfiguration();
		assertEquals("ar", shown.getLocales().get(0).getLanguage());
		assertEquals(View.LAYOUT_DIRECTION_RTL, shown.getLayoutDirection());
		assertEquals("ar", MyApp.myPref.getLanguageCodeWithDefaultValue("none"));
	}

	/**
	 * The In process tab: an order on the way (6) offers Arrived and Get Direction (Google navigation to the
	 * customer), one at work (8) Complete; a tap moves arrived (7) to at work (8) and at work to completed (9).
	 */
	@Test
	public void inProcessRowsOfferEachStatusItsNextMove() throws Exception
	{
		logIn();
		MyApp.myPref.setLanguageCode("en");
		MainActivity main = start(new Intent(app, MainActivity.class));
		RecyclerView processing = main.findViewById(R.id.rv_processingOrders);
		waitFor(() -> processing.getAdapter().getItemCount() == 3);

		View onTheWay = row(processing, "250007");
		assertEquals(main.getString(R.string.arrived), text(onTheWay, R.id.tv_order_process));
		TextView direction = onTheWay.findViewById(R.id.tv_order_reject);
		assertEquals(View.VISIBLE, direction.getVisibility());
		assertEquals(main.getString(R.string.get_direction), direction.getText().toString());
		direction.performClick();
		Intent navigation = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, navigation.getAction());
		assertEquals("google.navigation:q=13.7324,100.5785", navigation.getDataString());

		View atWork = row(processing, "250009");
		assertEquals(main.getString(R.string.complete), text(atWork, R.id.tv_order_process));
		assertEquals(View.GONE, atWork.findViewById(R.id.tv_order_reject).getVisibility());
		atWork.findViewById(R.id.tv_order_process).performClick();
		waitFor(() -> backend.store().order(1009).orderStatus == 9 && processing.getAdapter().getItemCount() == 2);

		row(processing, "250008").findViewById(R.id.tv_order_process).performClick();
		waitFor(() -> backend.store().order(1008).orderStatus == 8);
		assertEquals(6, backend.store().order(1007).orderStatus);
	}
}
