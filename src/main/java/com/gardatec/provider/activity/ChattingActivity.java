/*
 * Shows one live chat thread between the signed-in provider and a customer, and sends new messages
 * into it. initialization reads both parties from the intent extras, falling back to stored
 * preferences for the provider. It builds the senderId and receiverId keys and attaches a listener
 * that rebuilds the shared messages list and redraws the adapter on every change. sendMessage
 * pushes the message into that thread, rewrites both parties' chat-list rows with the latest text
 * and time, then hands off to sendNotification, which posts a push only when the customer's token
 * is known. onDestroy detaches the thread listener.
 */
package com.gardatec.provider.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardatec.provider.MyApp;
import com.gardatec.provider.R;
import com.gardatec.provider.models.chat.ModelChatting;
import com.gardatec.provider.retrofit.ApiClient;
import com.gardatec.provider.util.ChatConstant;
import com.gardatec.provider.util.CommonUtil;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonObject;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One chat thread between this provider and a customer, kept in the realtime database under
 * chat/messages/p_PID_u_CID. Started from the order screen (customer id as int) and from a chat
 * notification (customer id as String, no provider extras), and from the chat history.
 */
public class ChattingActivity extends BaseActivity
{

	private static final String TAG = "ChattingActivity";

	private RecyclerView rvMessages;
	private EditText edtMessage;

	private String providerId, providerName;
	/**
	 * customerId goes through String.valueOf, so an int extra and a String extra with the same
	 * digits give the same key. customerFcmToken may start empty and be filled in later by
	 * readCustomerFcmToken.
	 */
	private String customerId, customerName, customerImage, customerServicesName, customerFcmToken;
	/**
	 * "p_PID" and "u_CID": the sender id of this side's messages and the keys of both users' rows.
	 */
	private String senderId, receiverId;

	/**
	 * Both are kept so onDestroy can detach exactly the listener attached in initialization.
	 */
	private DatabaseReference messagesReference;
	private ValueEventListener messagesListener;
	/**
	 * The adapter holds this same list instance, so the listener refills it in place; assigning a
	 * new list to this field would leave the adapter showing the old one.
	 */
	private final List<ModelChatting> messages = new ArrayList<>();
	private MessageAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chatting);
		initialization();
	}

	private void initialization()
	{
		Bundle extras = getIntent().getExtras();
		// keyDriverId is an int from the order screen and absent in a notification; keyChatWithId
		// is an int from the order screen and a String from a notification.
		Object driverId = extras.get(ChatConstant.KEY_DRIVER_ID);
		// String.valueOf on the boxed extra turns an int 42 into "42", the same text form as the
		// stored provider id used when the extra is absent.
		providerId = driverId == null ? String.valueOf(MyApp.myPref.getproviderId()) : String.valueOf(driverId);
		providerName = extras.getString(ChatConstant.KEY_DRIVER_NAME);
		if (providerName == null) providerName = MyApp.myPref.getproviderName();
		customerId = String.valueOf(extras.get(ChatConstant.KEY_CHAT_WITH_ID));
		customerName = extras.getString(ChatConstant.KEY_CHAT_WITH_NAME);
		customerImage = extras.getString(ChatConstant.KEY_CHAT_WITH_IMAGE);
		customerServicesName = extras.getString(ChatConstant.KEY_CHAT_WITH_SERVICES_NAME);
		customerFcmToken = extras.getString(ChatConstant.KEY_CHAT_WITH_FCM_TOKEN);

		// Example: providerId "42" and customerId "7" give PROVIDER_ID_CODE + "42" and
		// USER_ID_CODE + "7". These two keys name the thread, both chat-list rows and the token
		// lookup, so they must be set before any of those are built below.
		senderId = ChatConstant.PROVIDER_ID_CODE + providerId;
		receiverId = ChatConstant.USER_ID_CODE + customerId;

		// Chat notifications are posted under id 0.
		CommonUtil.removeSelectedNotification(this, 0);

		TextView tvToolbarTitle = findViewById(R.id.tv_toolbar_title);
		tvToolbarTitle.setText(customerName);
		findViewById(R.id.iv_toolbar_back).setOnClickListener(v -> finish());

		rvMessages = findViewById(R.id.rv_chat_messages);
		edtMessage = findViewById(R.id.edt_chat_message);
		Button btnSend = findViewById(R.id.btn_chat_send);
		btnSend.setOnClickListener(v -> sendMessage());

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		// Stacking from the end keeps a short thread pinned to the bottom, next to the input box.
		layoutManager.setStackFromEnd(true);
		rvMessages.setLayoutManager(layoutManager);
		adapter = new MessageAdapter(messages, senderId);
		rvMessages.setAdapter(adapter);

		DatabaseReference chatReference = FirebaseDatabase.getInstance().getReference().child(ChatConstant.CHAT);
		// The lookup is asynchronous, so a message sent before it returns still finds the token
		// empty, and sendNotification skips the push.
		if (TextUtils.isEmpty(customerFcmToken)) readCustomerFcmToken(chatReference);

		// The thread key is senderId, an underscore, then receiverId, with the provider's key
		// always first.
		messagesReference = chatReference.child(ChatConstant.MESSAGES).child(senderId + "_" + receiverId);
		// The listener fires once with the current contents and again after every change,
		// including this activity's own pushes; that is how a sent message appears in the list.
		messagesListener = messagesReference.addValueEventListener(new ValueEventListener()
		{
			@Override
			public void onDataChange(@NonNull DataSnapshot snapshot)
			{
				// Clearing first makes each callback a full rebuild, so repeated callbacks never
				// duplicate messages. Children arrive in key order, and push keys sort by creation
				// time, so the list reads oldest first.
				messages.clear();
				for (DataSnapshot child : snapshot.getChildren())
					messages.add(child.getValue(ModelChatting.class));
				adapter.notifyDataSetChanged();
				// Jumping to the last index keeps the newest message in view; the guard avoids
				// scrolling to index -1 on an empty thread.
				if (!messages.isEmpty()) rvMessages.scrollToPosition(messages.size() - 1);
			}

			@Override
			public void onCancelled(@NonNull DatabaseError error)
			{
				Log.d(TAG, "onCancelled: " + error.getMessage());
			}
		});
	}

	/**
	 * The notification starter may carry no token; the customer's own app stores it under
	 * chat/fcm_token/u_CID.
	 */
	private void readCustomerFcmToken(DatabaseReference chatReference)
	{
		// The path is FCM_TOKEN, then receiverId, then FCM_TOKEN again. A single-value listener
		// reads it once and does not stay attached.
		chatReference.child(ChatConstant.FCM_TOKEN).child(receiverId).child(ChatConstant.FCM_TOKEN)
				.addListenerForSingleValueEvent(new ValueEventListener()
				{
					@Override
					public void onDataChange(@NonNull DataSnapshot snapshot)
					{
						// A missing node leaves the field as it was; String.valueOf also accepts a
						// stored value that is not a String.
						if (snapshot.exists()) customerFcmToken = String.valueOf(snapshot.getValue());
					}

					@Override
					public void onCancelled(@NonNull DatabaseError error)
					{
						Log.d(TAG, "onCancelled: " + error.getMessage());
					}
				});
	}

	private void sendMessage()
	{
		String text = edtMessage.getText().toString().trim();
		// Text that is empty or only whitespace sends nothing and leaves the input box untouched.
		if (TextUtils.isEmpty(text)) return;
		edtMessage.setText("");

		// Locale.US keeps the digits of this fixed pattern in ASCII whatever the device language.
		// The same string goes into the message and into both chat-list rows.
		String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
		ModelChatting chat = new ModelChatting(text, senderId);
		chat.sender_name = providerName;
		chat.date = date;
		// push creates a child with a new unique key. The write is not awaited; the thread
		// listener shows the message once the database reports it.
		messagesReference.push().setValue(chat);

		// Each side's row names the other side.
		DatabaseReference usersReference = FirebaseDatabase.getInstance().getReference()
				.child(ChatConstant.CHAT).child(ChatConstant.USERS);
		// setValue replaces the whole row, so each send overwrites the previous last message and
		// time rather than adding to them.
		Map<String, Object> providerRow = new HashMap<>();
		providerRow.put(ChatConstant.USER_ID, receiverId);
		providerRow.put(ChatConstant.USER_NAME, customerName);
		providerRow.put(ChatConstant.USER_PROFILE, customerImage);
		providerRow.put(ChatConstant.USER_SERVICES_NAME, customerServicesName);
		providerRow.put(ChatConstant.USER_LAST_MESSAGE, text);
		providerRow.put(ChatConstant.USER_DATE_TIME, date);
		providerRow.put(ChatConstant.NEW_USER_FCM_TOKEN, customerFcmToken);
		// The provider's row lives under senderId and is keyed by receiverId, so it describes the
		// customer.
		usersReference.child(senderId).child(receiverId).setValue(providerRow);

		Map<String, Object> customerRow = new HashMap<>();
		customerRow.put(ChatConstant.USER_ID, senderId);
		customerRow.put(ChatConstant.USER_NAME, providerName);
		customerRow.put(ChatConstant.USER_PROFILE, MyApp.myPref.getProfileImage());
		customerRow.put(ChatConstant.USER_SERVICES_NAME, MyApp.myPref.getServiceList());
		customerRow.put(ChatConstant.USER_LAST_MESSAGE, text);
		customerRow.put(ChatConstant.USER_DATE_TIME, date);
		customerRow.put(ChatConstant.NEW_USER_FCM_TOKEN, MyApp.myPref.getFirebaseToken());
		// The mirror row under receiverId, keyed by senderId, carries this provider's name, image,
		// services and token from preferences.
		usersReference.child(receiverId).child(senderId).setValue(customerRow);

		// The push is sent without waiting for the database writes above to finish.
		sendNotification(text);
	}

	/**
	 * Sends the customer a chat push with the data keys a chat push carries (type "0").
	 */
	private void sendNotification(String text)
	{
		if (TextUtils.isEmpty(customerFcmToken))
		{
			Log.d(TAG, "sendNotification: no FCM token for " + receiverId);
			return;
		}
		// user_id carries the bare providerId, not senderId. Only a data block is built, addressed
		// with "to".
		JsonObject data = new JsonObject();
		data.addProperty("notification_type", "0");
		data.addProperty("title", providerName);
		data.addProperty("desc", text);
		data.addProperty("user_id", providerId);
		data.addProperty("user_img", MyApp.myPref.getProfileImage());
		data.addProperty("user_service_name", MyApp.myPref.getServiceList());
		data.addProperty("user_fcm_token", MyApp.myPref.getFirebaseToken());
		JsonObject notification = new JsonObject();
		notification.addProperty("to", customerFcmToken);
		notification.add("data", data);

		// OkHttp's create(String, MediaType) encodes the JSON text as UTF-8.
		RequestBody body = RequestBody.create(notification.toString(), MediaType.get("application/json; charset=utf-8"));
		// Both outcomes are only logged; a failed push is not retried, and the stored message
		// stays in place.
		ApiClient.getFirebaseInterface().callSendNotificationToChatWithUser(body).enqueue(new Callback<JSONObject>()
		{
			@Override
			public void onResponse(Call<JSONObject> call, Response<JSONObject> response)
			{
				Log.d(TAG, "sendNotification: " + response.code() + " " + response.body());
			}

			@Override
			public void onFailure(Call<JSONObject> call, Throwable t)
			{
				Log.d(TAG, "sendNotification: failed", t);
			}
		});
	}

	@Override
	protected void onDestroy()
	{
		// Removing the listener stops snapshot callbacks from touching the adapter after the
		// screen is gone. The null check covers the case where initialization never reached that
		// assignment.
		if (messagesReference != null) messagesReference.removeEventListener(messagesListener);
		super.onDestroy();
	}

	/**
	 * Own messages (sender id "p_PID") sit at the end side, the customer's at the start side.
	 */
	private static class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageHolder>
	{

		/**
		 * These are the two values returned by getItemViewType and handed back to
		 * onCreateViewHolder.
		 */
		private static final int TYPE_SENT = 1, TYPE_RECEIVED = 2;

		private final List<ModelChatting> messages;
		private final String senderId;

		MessageAdapter(List<ModelChatting> messages, String senderId)
		{
			this.messages = messages;
			this.senderId = senderId;
		}

		@Override
		public int getItemViewType(int position)
		{
			// Any sender_id that differs from this provider's key, including null, counts as
			// received.
			return senderId.equals(messages.get(position).sender_id) ? TYPE_SENT : TYPE_RECEIVED;
		}

		@NonNull
		@Override
		public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
		{
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_message, parent, false);
			MessageHolder holder = new MessageHolder(view);
			boolean sent = viewType == TYPE_SENT;
			// All side-dependent styling happens here because a holder's view type never changes,
			// so onBindViewHolder only fills in text.
			holder.llBubble.setLayoutParams(CommonUtil.getRlLayoutParams(holder.llBubble,
					sent ? RelativeLayout.ALIGN_PARENT_END : RelativeLayout.ALIGN_PARENT_START));
			// setMargins takes left/right, so the wide margin goes to the side away from the
			// bubble's edge for the current layout direction.
			boolean rtl = parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
			int wide = dp(parent, 64), narrow = dp(parent, 8);
			// Example: a sent bubble in a left-to-right layout gives wideLeft true, so 64 dp on
			// the left and 8 dp on the right. A received bubble in a right-to-left layout also
			// gives true, since its start side is now on the right.
			boolean wideLeft = sent != rtl;
			CommonUtil.setMargins(holder.llBubble, wideLeft ? wide : narrow, 0, wideLeft ? narrow : wide, 0);
			holder.llBubble.setBackgroundColor(ContextCompat.getColor(parent.getContext(), sent ? R.color.colorPrimary : R.color.white));
			holder.tvMessage.setTextColor(ContextCompat.getColor(parent.getContext(), sent ? R.color.white : R.color.colorText));
			holder.tvTime.setTextColor(ContextCompat.getColor(parent.getContext(), sent ? R.color.white : R.color.gray));
			return holder;
		}

		@Override
		public void onBindViewHolder(@NonNull MessageHolder holder, int position)
		{
			ModelChatting chat = messages.get(position);
			holder.tvMessage.setText(chat.message);
			// A message without a date shows an empty time instead of passing null to the
			// formatter.
			holder.tvTime.setText(chat.date == null ? "" : CommonUtil.getCurrentTime(chat.date));
		}

		@Override
		public int getItemCount()
		{
			return messages.size();
		}

		private static int dp(View view, int dp)
		{
			// Converts dp to pixels for this display; at density 2.0, 64 dp gives 128 px, and the
			// cast drops any fraction.
			return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, view.getResources().getDisplayMetrics());
		}

		static class MessageHolder extends RecyclerView.ViewHolder
		{
			final LinearLayout llBubble;
			final TextView tvMessage, tvTime;

			MessageHolder(View itemView)
			{
				super(itemView);
				llBubble = itemView.findViewById(R.id.ll_chat_bubble);
				tvMessage = itemView.findViewById(R.id.tv_chat_message);
				tvTime = itemView.findViewById(R.id.tv_chat_time);
			}
		}
	}
}
