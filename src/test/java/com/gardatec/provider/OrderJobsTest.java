package com.gardatec.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.gardatec.provider.activity.ChatHistoryActivity;
import com.gardatec.provider.activity.ChattingActivity;
import com.gardatec.provider.activity.MainActivity;
import com.gardatec.provider.activity.OrderHistoryActivity;
import com.gardatec.provider.activity.ViewOrderActivity;
import com.gardatec.provider.service.MyFireBaseMessageingService;
import com.gardatec.provider.util.CommonUtil;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.net.ServerSocket;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import backend.BackendStore;
import playservices.PlayLocationService;

/**
 * The order jobs, each from MainActivity as the app opens it for the logged-in demo
 * provider, with real clicks against the backend stand-in; then the error paths they rest on.
 */
public class OrderJobsTest extends AppTest
{
	private Application app;

	@Before
	public void prepare()
	{
		app = RuntimeEnvironment.getApplication();
	}

	/** homeResponse fills the four tabs; a pull to refresh shows the new state, the empty New tab included. */
	@Test
	public void liveOrdersFillTheFourTabsAndRefresh() throws Exception
	{
		MainActivity main = openMain();
		RecyclerView fresh = main.findViewById(R.id.rv_newOrders);
		RecyclerView accepted = main.findViewById(R.id.rv_acceptedOrders);
		RecyclerView processing = main.findViewById(R.id.rv_processingOrders);
		RecyclerView completed = main.findViewById(R.id.rv_competedOrders);
		waitFor(() -> completed.getAdapter().getItemCount() == 3);
		assertEquals(2, fresh.getAdapter().getItemCount());
		assertEquals(2, accepted.getAdapter().getItemCount());
		assertEquals(3, processing.getAdapter().getItemCount());
		assertEquals("Anong Srisuk", text(row(fresh, "250001"), R.id.tv_order_customerName));
		assertEquals("Erik Lindqvist", text(row(accepted, "250004"), R.id.tv_order_customerName));
		assertEquals(main.getString(R.string.start_work), text(row(processing, "250008"), R.id.tv_order_process));
		assertEquals("Malee Chaiyaporn", text(row(processing, "250008"), R.id.tv_order_customerName));

		// Both new orders are taken away on the server (cancelled by their customers); the user pulls to refresh.
		order(1001).orderStatus = 5;
		order(1002).orderStatus = 5;
		pullToRefresh(main.findViewById(R.id.sf_newOrder));
		waitFor(() -> fresh.getAdapter().getItemCount() == 0);
		View empty = page(fresh).findViewById(R.id.ll_layout_emptyRecord);
		waitFor(() -> empty.getVisibility() == View.VISIBLE);
	}

	/** The New tab's switch sends currentStatusResponse; the stand-in and MyPref hold the new status. */
	@Test
	public void onlineSwitchStoresTheStatus() throws Exception
	{
		MainActivity main = openMain();
		SwitchCompat online = main.findViewById(R.id.switch_storeStatus);
		TextView label = main.findViewById(R.id.tv_storeStatus);
		assertTrue(online.isChecked());
		online.performClick();
		waitFor(() -> provider().currentStatus == 0 && MyApp.myPref.getproviderCurrentStatus() == 0);
		assertEquals(main.getString(R.string.offline), label.getText().toString());
		online.performClick();
		waitFor(() -> provider().currentStatus == 1 && MyApp.myPref.getproviderCurrentStatus() == 1);
		assertEquals(main.getString(R.string.online), label.getText().toString());
	}

	/** A switch request that fails once the user has left the screen is dropped quietly. */
	@Test
	public void onlineSwitchFailingAfterTheScreenClosedIsDropped() throws Exception
	{
		logIn();
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
		RecyclerView fresh = main.get().findViewById(R.id.rv_newOrders);
		waitFor(() -> fresh.getAdapter().getItemCount() > 0);
		try (ServerSocket server = unanswered())
		{
			main.get().findViewById(R.id.switch_storeStatus).performClick();
			main.pause().stop().destroy();
		}
		settle();
		assertEquals(1, provider().currentStatus);
	}

	/** Accept on a New row sends status 2; Reject with a reason typed in SimpleDialog sends 4 and the reason. */
	@Test
	public void acceptAndRejectNewOrdersFromTheTab() throws Exception
	{
		MainActivity main = openMain();
		RecyclerView fresh = main.findViewById(R.id.rv_newOrders);
		RecyclerView accepted = main.findViewById(R.id.rv_acceptedOrders);
		row(fresh, "250001").findViewById(R.id.tv_order_process).performClick();
		waitFor(() -> order(1001).orderStatus == 2 && accepted.getAdapter().getItemCount() == 3);
		assertEquals("Anong Srisuk", text(row(accepted, "250001"), R.id.tv_order_customerName));

		row(fresh, "250002").findViewById(R.id.tv_order_reject).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		((EditText) dialog.findViewById(R.id.edt_simpleDialog_input)).setText("No plumber free that day");
		dialog.findViewById(R.id.btn_simpleDialog_positive).performClick();
		waitFor(() -> order(1002).orderStatus == 4 && fresh.getAdapter().getItemCount() == 0);
		assertEquals("No plumber free that day", order(1002).reason);
		assertFalse(dialog.isShowing());
	}

	/**
	 * Go to customer from the Accepted row (6); the order's detail requests the route through the map proxy
	 * and moves it on: arrived 7, start work 8, complete 9; an In process row moves another order (6 to 7).
	 */
	@Test
	public void runAnOrderToCompletion() throws Exception
	{
		MainActivity main = openMain();
		RecyclerView accepted = main.findViewById(R.id.rv_acceptedOrders);
		RecyclerView processing = main.findViewById(R.id.rv_processingOrders);
		RecyclerView completed = main.findViewById(R.id.rv_competedOrders);
		row(accepted, "250003").findViewById(R.id.tv_order_process).performClick();
		waitFor(() -> order(1003).orderStatus == 6 && processing.getAdapter().getItemCount() == 4);

		row(processing, "250007").findViewById(R.id.tv_order_process).performClick();
		waitFor(() -> order(1007).orderStatus == 7);

		ViewOrderActivity detail = view(processing, "250003");
		TextView positive = detail.findViewById(R.id.tv_viewOrderDetail_positive);
		waitFor(() -> detail.getString(R.string.arrived).equals(positive.getText().toString()));
		// The map is Google's renderer (never ready here); the route the proxy computed is decoded for it.
		waitFor(() -> ReflectionHelpers.getField(detail, "latLngs") != null);
		List<?> route = ReflectionHelpers.getField(detail, "latLngs");
		assertTrue(route.size() > 1);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_mapContainer).getVisibility());

		positive.performClick();
		waitFor(() -> order(1003).orderStatus == 7 && detail.getString(R.string.start_work).equals(positive.getText().toString()));
		positive.performClick();
		waitFor(() -> order(1003).orderStatus == 8 && detail.getString(R.string.order_Complete).equals(positive.getText().toString()));
		positive.performClick();
		waitFor(() -> order(1003).orderStatus == 9 && detail.getString(R.string.completed)
				.equals(((TextView) detail.findViewById(R.id.tv_viewOrderStatus)).getText().toString()));

		// Back on the list, the result the detail screen set moves the order to the Completed tab.
		shadowOf(main).receiveResult(detail.getIntent(), Activity.RESULT_OK, shadowOf(detail).getResultIntent());
		waitFor(() -> completed.getAdapter().getItemCount() == 4);
		assertEquals("Malee Chaiyaporn", text(row(completed, "250003"), R.id.tv_order_customerName));
	}

	/** ViewOrderActivity shows customer, items, totals, the status badge and the status's actions. */
	@Test
	public void orderDetailShowsTheOrder() throws Exception
	{
		MainActivity main = openMain();
		ViewOrderActivity detail = view(main.findViewById(R.id.rv_acceptedOrders), "250004");
		waitFor(() -> "Erik Lindqvist".equals(text(detail, R.id.tv_viewOrder_customerName)));
		assertEquals("+46701110004", text(detail, R.id.tv_viewOrderContact));
		assertEquals("Lumphini Park gate 2 ,Rama IV Rd, Pathum Wan, Bangkok 10330", text(detail, R.id.tv_customerDeliveryAddress));
		assertEquals("Booking ID: 250004", text(detail, R.id.tv_viewOrderBookingId));
		assertEquals(detail.getString(R.string.order_Accepted), text(detail, R.id.tv_viewOrderStatus));
		assertEquals("776 ฿", text(detail, R.id.tv_rideDetailTotalValue));
		assertEquals("56 ฿", text(detail, R.id.tv_viewOrderTax));
		assertEquals("WELCOME10", text(detail, R.id.tv_viewOrderPromocodeText));
		assertEquals("80 ฿", text(detail, R.id.tv_viewOrderPromocode));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.cl_schedule_order_layout).getVisibility());
		assertEquals("2025-03-11", text(detail, R.id.tv_schedule_date));
		// AdapterOrderedItems: one category row with its package line.
		RecyclerView items = detail.findViewById(R.id.rv_viewOrderItems);
		waitFor(() -> items.findViewHolderForAdapterPosition(0) != null);
		View category = items.findViewHolderForAdapterPosition(0).itemView;
		assertEquals("Tap installation", text(category, R.id.tv_orderedPackage_name));
		assertEquals("800 ฿", text(category, R.id.tv_orderedPackage_total));
		// The actions of an accepted order: go to the customer, no reject.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.cl_viewDetailButtons).getVisibility());
		assertEquals(detail.getString(R.string.goto_customer), text(detail, R.id.tv_viewOrderDetail_positive));
		assertEquals(View.GONE, detail.findViewById(R.id.tv_viewOrderDetail_negative).getVisibility());
	}

	/** On a completed order, collect the payment, then rate the customer (DialogRideRatingUtil, giveRating). */
	@Test
	public void collectPaymentAndRateTheCustomer() throws Exception
	{
		MainActivity main = openMain();
		ViewOrderActivity detail = view(main.findViewById(R.id.rv_competedOrders), "250010");
		TextView positive = detail.findViewById(R.id.tv_viewOrderDetail_positive);
		waitFor(() -> detail.getString(R.string.collect_payment).equals(positive.getText().toString()));
		positive.performClick();
		waitFor(() -> order(1010).orderPaymentStatus == 1 && detail.getString(R.string.review_user).equals(positive.getText().toString()));

		positive.performClick();
		Dialog rating = ShadowDialog.getLatestDialog();
		((RatingBar) rating.findViewById(R.id.rb_rideRating)).setRating(4);
		((EditText) rating.findViewById(R.id.edt_rideRating_review)).setText("Friendly and on time");
		rating.findViewById(R.id.btn_rideRating_submit).performClick();
		waitFor(() -> order(1010).providerRatingStatus == 1);
		assertEquals(4.0, order(1010).rating, 0.0);
		assertEquals("Friendly and on time", order(1010).ratingComment);
		assertFalse(rating.isShowing());
		waitFor(() -> detail.findViewById(R.id.cl_viewDetailButtons).getVisibility() == View.GONE);
	}

	/** The drawer's order history lists every order; a row opens that order, without actions. */
	@Test
	public void orderHistoryRowOpensItsOrder() throws Exception
	{
		MainActivity main = openMain();
		main.findViewById(R.id.ll_nav_earning_orders).performClick();
		OrderHistoryActivity history = next(OrderHistoryActivity.class);
		RecyclerView rows = history.findViewById(R.id.rv_order_history);
		waitFor(() -> rows.getAdapter().getItemCount() == 13);
		View rejected = row(rows, "250005");
		assertEquals("Nadia Rahman", text(rejected, R.id.tv_order_customerName));
		assertEquals(history.getString(R.string.rejected), text(rejected, R.id.tv_viewOrderStatus));
		rejected.performClick();
		ViewOrderActivity detail = next(ViewOrderActivity.class);
		waitFor(() -> "Nadia Rahman".equals(text(detail, R.id.tv_viewOrder_customerName)));
		assertEquals("Booking ID: 250005", text(detail, R.id.tv_viewOrderBookingId));
		assertEquals(detail.getString(R.string.rejected), text(detail, R.id.tv_viewOrderStatus));
		assertEquals(View.GONE, detail.findViewById(R.id.cl_viewDetailButtons).getVisibility());
	}

	/**
	 * The chat card of an order opens ChattingActivity; a sent message shows in the thread, is stored under
	 * chat/messages/p_1_u_3, is posted to FCM for the customer, and the drawer's chat history lists the conversation.
	 */
	@Test
	public void chatFromAnOrder() throws Exception
	{
		MainActivity main = openMain();
		ViewOrderActivity detail = view(main.findViewById(R.id.rv_acceptedOrders), "250003");
		waitFor(() -> "Malee Chaiyaporn".equals(text(detail, R.id.tv_viewOrder_customerName)));
		detail.findViewById(R.id.ll_viewOrderChat).performClick();
		ChattingActivity chat = next(ChattingActivity.class);
		assertEquals("Malee Chaiyaporn", text(chat, R.id.tv_toolbar_title));
		((EditText) chat.findViewById(R.id.edt_chat_message)).setText("I will be there at four");
		chat.findViewById(R.id.btn_chat_send).performClick();
		RecyclerView thread = chat.findViewById(R.id.rv_chat_messages);
		waitFor(() -> thread.findViewHolderForAdapterPosition(0) != null);
		assertEquals("I will be there at four", text(thread.findViewHolderForAdapterPosition(0).itemView, R.id.tv_chat_message));

		Map<?, ?> messages = (Map<?, ?>) database("chat", "messages", "p_1_u_3");
		assertEquals(1, messages.size());
		Map<?, ?> message = (Map<?, ?>) messages.values().iterator().next();
		assertEquals("I will be there at four", message.get("message"));
		assertEquals("p_1", message.get("sender_id"));

		waitFor(() -> backend.fcmMessages().size() == 1);
		JsonObject push = backend.fcmMessages().get(0);
		assertEquals("customer-fcm-token-3", push.get("to").getAsString());
		assertEquals("I will be there at four", push.getAsJsonObject("data").get("desc").getAsString());

		main.findViewById(R.id.ll_nav_live_chat).performClick();
		ChatHistoryActivity chats = next(ChatHistoryActivity.class);
		RecyclerView list = chats.findViewById(R.id.rv_chat_history);
		waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
		View conversation = list.findViewHolderForAdapterPosition(0).itemView;
		assertEquals("Malee Chaiyaporn", text(conversation, R.id.tv_chat_user_name));
		assertEquals("I will be there at four", text(conversation, R.id.tv_chat_last_message));
	}

	/**
	 * An order push posts its notification, broadcasts providerData so MainActivity refreshes and opens the
	 * order (ringing); the notification opens the order through MainActivity. A chat push's notification opens
	 * ChattingActivity.
	 */
	@Test
	public void pushMessagesNotifyAndOpenTheirScreens() throws Exception
	{
		MainActivity main = openMain();
		RecyclerView fresh = main.findViewById(R.id.rv_newOrders);
		// The ringer was silent when the screen started (the host's default) and is up when the order comes.
		((AudioManager) main.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
		order(1003).orderStatus = 1;
		MyFireBaseMessageingService service = Robolectric.setupService(MyFireBaseMessageingService.class);
		service.onMessageReceived(newOrderPush());

		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification posted = shadowOf(notifications).getNotification(1003);
		assertNotNull(posted);
		assertEquals("New order", shadowOf(posted).getContentTitle().toString());
		assertEquals("You have a new order request.", shadowOf(posted).getContentText().toString());
		// The service brings MainActivity up at once; the broadcast makes the running one refresh and open the order.
		assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		waitFor(() -> fresh.getAdapter().getItemCount() == 3);
		ViewOrderActivity detail = next(ViewOrderActivity.class);
		waitFor(() -> "Malee Chaiyaporn".equals(text(detail, R.id.tv_viewOrder_customerName)));
		assertEquals(detail.getString(R.string.accept), text(detail, R.id.tv_viewOrderDetail_positive));
		assertTrue(MainActivity.mMediaPlayer.isPlaying());

		// The notification's tap: MainActivity from the notification opens the order.
		Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
		assertTrue(tap.getBooleanExtra("fromNotification", false));
		start(tap);
		ViewOrderActivity fromTap = next(ViewOrderActivity.class);
		waitFor(() -> "Malee Chaiyaporn".equals(text(fromTap, R.id.tv_viewOrder_customerName)));

		service.onMessageReceived(new RemoteMessage.Builder("provider@fcm.googleapis.com")
				.addData("notification_type", "0").addData("title", "Malee Chaiyaporn").addData("desc", "Are you near?")
				.addData("user_id", "3").addData("user_img", "").addData("user_service_name", "Customer")
				.addData("user_fcm_token", "customer-fcm-token-3").build());
		Notification chatPosted = shadowOf(notifications).getNotification(0);
		assertEquals("Are you near?", shadowOf(chatPosted).getContentText().toString());
		Intent chatTap = shadowOf(chatPosted.contentIntent).getSavedIntent();
		assertEquals(ChattingActivity.class.getName(), chatTap.getComponent().getClassName());
		ChattingActivity chat = start(chatTap);
		assertEquals("Malee Chaiyaporn", text(chat, R.id.tv_toolbar_title));
	}

	/**
	 * At MainActivity's start FirebaseUpdateTokenUtil writes the FCM token under chat/fcm_token/p_1, and with
	 * the location permission granted the device's last fix is stored as the provider's lat/long.
	 */
	@Test
	@Config(shadows = PlayLocationService.class)
	public void tokenWrittenAtStart() throws Exception
	{
		Robolectric.setupService(MyFireBaseMessageingService.class).onNewToken("device-token-42");
		logIn();
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class));
		// The device's last GPS fix, in the location service the screen asks.
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(13.7377);
		here.setLongitude(100.5603);
		shadowOf((LocationManager) main.get().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
		main.setup();
		waitFor(() -> database("chat", "fcm_token", "p_1") != null);
		assertEquals("device-token-42", ((Map<?, ?>) database("chat", "fcm_token", "p_1")).get("fcm_token"));
		// The granted permission goes straight to the location request: no permission or settings screen opens.
		assertNull(shadowOf(app).getNextStartedActivity());
		waitFor(() -> MyApp.myPref.getProviderLatitude() != 0);
		assertEquals(13.7377f, MyApp.myPref.getProviderLatitude(), 0.0001f);
		assertEquals(100.5603f, MyApp.myPref.getProviderLongitude(), 0.0001f);
	}

	/**
	 * Error paths: an empty reject reason is not sent (the dialog's listener checks it); a move the stand-in refuses
	 * (the order was cancelled meanwhile) shows its message and refreshes the list; no network shows its message.
	 */
	@Test
	public void refusedAndUnsentOrderMoves() throws Exception
	{
		MainActivity main = openMain();
		RecyclerView fresh = main.findViewById(R.id.rv_newOrders);
		row(fresh, "250001").findViewById(R.id.tv_order_reject).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btn_simpleDialog_positive).performClick();
		settle();
		assertFalse(dialog.isShowing());
		// Nothing was sent: no progress overlay, no answer from the stand-in (it would refuse: reason required).
		assertEquals(View.GONE, page(fresh).findViewById(R.id.rl_progressbar_full).getVisibility());
		assertFalse(shows(main, CommonUtil.getApiMsg(main, BackendServer.REASON_REQUIRED)));
		assertEquals(1, order(1001).orderStatus);

		order(1001).orderStatus = 5;
		row(fresh, "250001").findViewById(R.id.tv_order_process).performClick();
		waitFor(() -> shows(main, CommonUtil.getApiMsg(main, BackendServer.BAD_ORDER_MOVE)));
		waitFor(() -> fresh.getAdapter().getItemCount() == 1);
		assertEquals(5, order(1001).orderStatus);

		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		row(fresh, "250002").findViewById(R.id.tv_order_process).performClick();
		waitFor(() -> shows(main, main.getString(R.string.no_internet)));
		assertEquals(1, order(1002).orderStatus);
	}

	// ---- helpers ----

	private MainActivity openMain() throws Exception
	{
		logIn();
		MyApp.myPref.setLanguageCode("en");
		MyApp.myPref.setCurrency("฿");
		MainActivity main = start(new Intent(app, MainActivity.class));
		RecyclerView fresh = main.findViewById(R.id.rv_newOrders);
		waitFor(() -> fresh.getAdapter().getItemCount() > 0);
		return main;
	}

	/** The push FCM delivers for the customer's new order 1003. */
	private static RemoteMessage newOrderPush()
	{
		return new RemoteMessage.Builder("provider@fcm.googleapis.com").addData("notification_type", "1")
				.addData("order_id", "1003").addData("order_status", "1").addData("title_code", "72")
				.addData("message_code", "73").build();
	}

	private static BackendStore.Order order(int orderId)
	{
		return backend.store().order(orderId);
	}

	private static BackendStore.Provider provider()
	{
		return backend.store().provider(1);
	}

	/** The user's pull: SwipeRefreshLayout hands its listener the refresh. */
	private static void pullToRefresh(SwipeRefreshLayout layout)
	{
		SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(layout, "mListener");
		layout.setRefreshing(true);
		listener.onRefresh();
	}

	/** The row of a list whose tv_order_id shows the order number, scrolled into view. */
	static View row(RecyclerView list, String orderNo)
	{
		for (int i = 0; i < list.getAdapter().getItemCount(); i++)
		{
			int position = i;
			list.scrollToPosition(position);
			waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
			View item = list.findViewHolderForAdapterPosition(position).itemView;
			if (orderNo.equals(text(item, R.id.tv_order_id)))
			{
				return item;
			}
		}
		throw new AssertionError("no row for order " + orderNo);
	}

	/** The order's detail screen, opened by the View button of its row. */
	private static ViewOrderActivity view(RecyclerView list, String orderNo)
	{
		row(list, orderNo).findViewById(R.id.tv_order_view).performClick();
		return next(ViewOrderActivity.class);
	}

	/** The tab page (a fragment's view in the ViewPager) holding a view. */
	private static View page(View view)
	{
		while (!(view.getParent() instanceof ViewPager))
		{
			view = (View) view.getParent();
		}
		return view;
	}

	/** A value of the realtime database stand-in, read as the app reads it. */
	private static Object database(String... path)
	{
		DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
		for (String key : path)
		{
			reference = reference.child(key);
		}
		Object[] value = new Object[1];
		boolean[] read = new boolean[1];
		reference.addListenerForSingleValueEvent(new ValueEventListener()
		{
			@Override
			public void onDataChange(DataSnapshot snapshot)
			{
				value[0] = snapshot.getValue();
				read[0] = true;
			}

			@Override
			public void onCancelled(DatabaseError error)
			{
			}
		});
		waitFor(() -> read[0]);
		return value[0];
	}
}
