/*
 * Keeps a live list of the provider's chat threads and opens a thread when a row is tapped. A
 * value listener on the provider's users node rebuilds chatList and fcmTokens on each change,
 * sorts the rows and refreshes the adapter, which holds the same list instance. A tap reaches
 * openChat, which finds the customer's push token, from the row if present or else by a one-time
 * read. Only then does startChatting build the ChattingActivity intent. The live listener stays
 * attached until onDestroy removes it.
 */
package com.gardatec.provider.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardatec.provider.MyApp;
import com.gardatec.provider.R;
import com.gardatec.provider.models.chat.ModelChatList;
import com.gardatec.provider.util.ChatConstant;
import com.gardatec.provider.util.CommonUtil;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The provider's conversations, one row per child of chat/users/p_PID in the realtime database,
 * newest first. A row opens its thread in ChattingActivity.
 */
public class ChatHistoryActivity extends BaseActivity
{

	private static final String TAG = "ChatHistoryActivity";

	private RecyclerView rvChatHistory;
	private TextView tvEmpty;

	private DatabaseReference usersReference;
	private ValueEventListener usersListener;
	/**
	 * Shared with ChatListAdapter by reference, so the rows cleared and refilled here are what the
	 * adapter shows after notifyDataSetChanged.
	 */
	private final List<ModelChatList> chatList = new ArrayList<>();
	/**
	 * The customer's FCM token stored in each row, by receiver id ("u_CID").
	 */
	private final Map<String, String> fcmTokens = new HashMap<>();
	private ChatListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_history);
		initialization();
	}

	private void initialization()
	{
		TextView tvToolbarTitle = findViewById(R.id.tv_toolbar_title);
		tvToolbarTitle.setText(getString(R.string.chat_history_title));
		findViewById(R.id.iv_toolbar_back).setOnClickListener(v -> finish());

		rvChatHistory = findViewById(R.id.rv_chat_history);
		tvEmpty = findViewById(R.id.tv_chat_history_empty);
		rvChatHistory.setLayoutManager(new LinearLayoutManager(this));
		adapter = new ChatListAdapter(chatList, this::openChat);
		rvChatHistory.setAdapter(adapter);

		// Built once at creation, so a later change to the stored provider id is not picked up
		// until the screen is recreated.
		usersReference = FirebaseDatabase.getInstance().getReference().child(ChatConstant.CHAT)
				.child(ChatConstant.USERS).child(ChatConstant.PROVIDER_ID_CODE + MyApp.myPref.getproviderId());
		// addValueEventListener returns the listener it was given, which is kept so that onDestroy
		// can remove exactly this one.
		usersListener = usersReference.addValueEventListener(new ValueEventListener()
		{
			@Override
			public void onDataChange(@NonNull DataSnapshot snapshot)
			{
				// Each snapshot holds the whole node, so the lists are rebuilt rather than merged;
				// both are cleared together to keep the tokens in step with the rows.
				chatList.clear();
				fcmTokens.clear();
				for (DataSnapshot row : snapshot.getChildren())
				{
					ModelChatList chat = new ModelChatList();
					chat.userId = text(row, ChatConstant.USER_ID);
					chat.userName = text(row, ChatConstant.USER_NAME);
					chat.userProfile = text(row, ChatConstant.USER_PROFILE);
					chat.userServicesName = text(row, ChatConstant.USER_SERVICES_NAME);
					chat.lastMsg = text(row, ChatConstant.USER_LAST_MESSAGE);
					chat.userDateTime = text(row, ChatConstant.USER_DATE_TIME);
					// A row without a stored time shows an empty time label instead of passing
					// null to getCurrentTime.
					chat.lastMsgTime = chat.userDateTime == null ? "" : CommonUtil.getCurrentTime(chat.userDateTime);
					// Keyed by the raw userId; two rows with the same id keep the later token, and
					// a null id is still a valid HashMap key.
					fcmTokens.put(chat.userId, text(row, ChatConstant.NEW_USER_FCM_TOKEN));
					chatList.add(chat);
				}
				// "yyyy-MM-dd HH:mm:ss" sorts as text; rows without a time go last.
				chatList.sort((a, b) -> (b.userDateTime == null ? "" : b.userDateTime).compareTo(a.userDateTime == null ? "" : a.userDateTime));
				adapter.notifyDataSetChanged();
				// The empty label follows the list on every update, including when all threads
				// disappear.
				tvEmpty.setVisibility(chatList.isEmpty() ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onCancelled(@NonNull DatabaseError error)
			{
				Log.d(TAG, "onCancelled: " + error.getMessage());
			}
		});
	}

	/**
	 * Converts any stored value with toString, so a number saved under a key reads as its decimal
	 * text; a missing child gives null.
	 */
	private static String text(DataSnapshot row, String key)
	{
		Object value = row.child(key).getValue();
		return value == null ? null : value.toString();
	}

	/**
	 * Takes the customer's token from the row, else from chat/fcm_token/u_CID, then opens the thread.
	 */
	private void openChat(ModelChatList chat)
	{
		// A null id becomes empty so the prefix handling below cannot throw.
		String userId = chat.userId == null ? "" : chat.userId;
		// Strips the USER_ID_CODE prefix to get the bare customer id, so USER_ID_CODE followed by
		// 42 gives 42; an id without the prefix is used as it is.
		String customerId = userId.startsWith(ChatConstant.USER_ID_CODE) ? userId.substring(ChatConstant.USER_ID_CODE.length()) : userId;
		// Looked up with the original id, the same key used when the map was filled.
		String token = fcmTokens.get(chat.userId);
		if (!TextUtils.isEmpty(token))
		{
			startChatting(chat, customerId, token);
			return;
		}
		// The fallback reads the token once and adds the prefix back to the stripped id, so both
		// forms of a stored id reach the same node.
		FirebaseDatabase.getInstance().getReference().child(ChatConstant.CHAT).child(ChatConstant.FCM_TOKEN)
				.child(ChatConstant.USER_ID_CODE + customerId).child(ChatConstant.FCM_TOKEN)
				.addListenerForSingleValueEvent(new ValueEventListener()
				{
					@Override
					public void onDataChange(@NonNull DataSnapshot snapshot)
					{
						// The chat opens even when no token exists, passing null; a stored value
						// that is not a string is turned into text.
						startChatting(chat, customerId, snapshot.exists() ? String.valueOf(snapshot.getValue()) : null);
					}

					@Override
					public void onCancelled(@NonNull DatabaseError error)
					{
						// On a read error, the tap does nothing beyond this log.
						Log.d(TAG, "onCancelled: " + error.getMessage());
					}
				});
	}

	private void startChatting(ModelChatList chat, String customerId, String token)
	{
		Intent chatIntent = new Intent(this, ChattingActivity.class);
		chatIntent.putExtra(ChatConstant.KEY_DRIVER_ID, MyApp.myPref.getproviderId());
		chatIntent.putExtra(ChatConstant.KEY_DRIVER_NAME, MyApp.myPref.getproviderName());
		// Marks that ChattingActivity was opened from this list; the provider's own id and name
		// travel under the driver keys.
		chatIntent.putExtra(ChatConstant.KEY_IS_FROM_CHAT_HISTORY, true);
		chatIntent.putExtra(ChatConstant.KEY_CHAT_WITH_FCM_TOKEN, token);
		chatIntent.putExtra(ChatConstant.KEY_CHAT_WITH_ID, customerId);
		chatIntent.putExtra(ChatConstant.KEY_CHAT_WITH_NAME, chat.userName);
		chatIntent.putExtra(ChatConstant.KEY_CHAT_WITH_IMAGE, chat.userProfile);
		chatIntent.putExtra(ChatConstant.KEY_CHAT_WITH_SERVICES_NAME, chat.userServicesName);
		startActivity(chatIntent);
	}

	@Override
	protected void onDestroy()
	{
		// Without this removal, the listener would keep firing into the destroyed screen's views.
		if (usersReference != null) usersReference.removeEventListener(usersListener);
		super.onDestroy();
	}

	private interface ChatClick
	{
		void onChatClick(ModelChatList chat);
	}

	/**
	 * Reads the activity's list directly, so once notified, the item count and the rows match the
	 * last rebuild.
	 */
	private static class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ChatHolder>
	{

		private final List<ModelChatList> chatList;
		private final ChatClick chatClick;

		ChatListAdapter(List<ModelChatList> chatList, ChatClick chatClick)
		{
			this.chatList = chatList;
			this.chatClick = chatClick;
		}

		@NonNull
		@Override
		public ChatHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
		{
			return new ChatHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_history, parent, false));
		}

		@Override
		public void onBindViewHolder(@NonNull ChatHolder holder, int position)
		{
			ModelChatList chat = chatList.get(position);
			holder.tvName.setText(chat.userName);
			holder.tvService.setText(chat.userServicesName);
			holder.tvLastMessage.setText(chat.lastMsg);
			holder.tvTime.setText(chat.lastMsgTime);
			// Picasso refuses an empty path.
			if (TextUtils.isEmpty(chat.userProfile))
				holder.ivUser.setImageResource(R.drawable.main_ic_user);
			else
				Picasso.get().load(chat.userProfile).placeholder(R.drawable.main_ic_user)
						.error(R.drawable.main_ic_user).into(holder.ivUser);
			// The listener is set again on each bind so that a recycled row opens the chat it now
			// shows.
			holder.itemView.setOnClickListener(v -> chatClick.onChatClick(chat));
		}

		@Override
		public int getItemCount()
		{
			return chatList.size();
		}

		/**
		 * Looks up the row's views once, when the holder is created, instead of on every bind.
		 */
		static class ChatHolder extends RecyclerView.ViewHolder
		{
			final ImageView ivUser;
			final TextView tvName, tvService, tvLastMessage, tvTime;

			ChatHolder(View itemView)
			{
				super(itemView);
				ivUser = itemView.findViewById(R.id.iv_chat_user);
				tvName = itemView.findViewById(R.id.tv_chat_user_name);
				tvService = itemView.findViewById(R.id.tv_chat_user_service);
				tvLastMessage = itemView.findViewById(R.id.tv_chat_last_message);
				tvTime = itemView.findViewById(R.id.tv_chat_last_time);
			}
		}
	}
}
