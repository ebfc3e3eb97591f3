/*
 * Loads the provider's order history once at creation and shows it in a list, with an empty-state
 * text and a full-screen progress overlay. callOrderHistoryApi stores the returned list both in
 * the adapter and in orderList. onViewOrder later reads orderList to find the clicked order's id,
 * and setEmptyView reads it to decide whether the empty text shows. loadingVisibility hides the
 * overlay and refreshes the empty state at the end of each request path.
 */
package com.gardatec.provider.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardatec.provider.MyApp;
import com.gardatec.provider.R;
import com.gardatec.provider.adapters.AdapterOrderHistory;
import com.gardatec.provider.models.order_history.OrderHistoryItem;
import com.gardatec.provider.models.order_history.OrderHistoryResponse;
import com.gardatec.provider.retrofit.ApiClient;
import com.gardatec.provider.util.CommonUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the provider's past orders. A row opens ViewOrderActivity for that order without actions.
 */
public class OrderHistoryActivity extends BaseActivity implements AdapterOrderHistory.ItemClickInterface
{
	private static final String TAG = "===OrderHistory";
	@BindView(R.id.tv_toolbar_title)
	TextView tvToolbarTitle;
	@BindView(R.id.rv_order_history)
	RecyclerView rvOrderHistory;
	@BindView(R.id.tv_order_history_empty)
	TextView tvOrderHistoryEmpty;
	@BindView(R.id.rl_progressbar_full)
	RelativeLayout rlProgressbarFull;

	private AdapterOrderHistory adapterOrderHistory;
	/**
	 * Null until a successful response; it stays null offline or after a failure, which leaves the
	 * empty text visible.
	 */
	private List<OrderHistoryItem> orderList;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_history);
		ButterKnife.bind(this);
		initialization();
	}

	private void initialization()
	{
		tvToolbarTitle.setText(getString(R.string.nav_order_history));
		// The adapter starts without data and is filled by updateData once the request succeeds;
		// this activity receives its row clicks through onViewOrder.
		adapterOrderHistory = new AdapterOrderHistory();
		adapterOrderHistory.setOrderClickListener(this);
		rvOrderHistory.setLayoutManager(new LinearLayoutManager(this));
		rvOrderHistory.setAdapter(adapterOrderHistory);

		callOrderHistoryApi();
	}

	private void callOrderHistoryApi()
	{
		if (CommonUtil.isInternetConnected(OrderHistoryActivity.this))
		{
			loadingVisibility(true, "");
			Call<OrderHistoryResponse> call = ApiClient.getApiInterface().orderHistoryResponse(MyApp.myPref.getproviderId(), MyApp.myPref.getAccessToken());
			call.enqueue(new Callback<OrderHistoryResponse>()
			{
				@Override
				public void onResponse(Call<OrderHistoryResponse> call, Response<OrderHistoryResponse> response)
				{
					Log.d(TAG, "onResponse: " + response.body());
					OrderHistoryResponse orderHistoryResponse = response.body();
					if (response.isSuccessful() && orderHistoryResponse != null)
					{
						int status = orderHistoryResponse.getStatus();
						String apiMsg = CommonUtil.getApiMsg(OrderHistoryActivity.this, orderHistoryResponse.getMessageCode());
						if (CommonUtil.apiStatus(OrderHistoryActivity.this, status, apiMsg, true))
						{
							orderList = orderHistoryResponse.getOrderList();
							// The list is stored and handed to the adapter before the overlay is
							// hidden, so the setEmptyView call inside loadingVisibility sees the
							// new data.
							adapterOrderHistory.updateData(orderList);
							loadingVisibility(false, "");
						}
						else
						{
							loadingVisibility(false, apiMsg);
						}
					}
					else
					{
						loadingVisibility(false, getString(R.string.api_fail_error));
					}
				}

				@Override
				public void onFailure(Call<OrderHistoryResponse> call, Throwable t)
				{
					Log.d(TAG, "onFailure: " + t.getMessage());
					loadingVisibility(false, getString(R.string.api_fail_error));
				}
			});
		}
		else
		{
			// When offline, no overlay is shown, so the empty state is refreshed here directly.
			setEmptyView();
			CommonUtil.snackBarToast(tvToolbarTitle, getString(R.string.no_internet));
		}
	}

	/**
	 * The detail screen loads the order itself; "OrderPerformAction" false hides its action buttons.
	 */
	@Override
	public void onViewOrder(int position)
	{
		// A click that arrives before the list loads, or with a position outside the list, is
		// ignored instead of indexing out of range.
		if (orderList == null || position < 0 || position >= orderList.size())
		{
			return;
		}
		Intent intent = new Intent(this, ViewOrderActivity.class);
		// Only the order id is passed, under the key "order_id".
		intent.putExtra("order_id", orderList.get(position).getOrderId());
		intent.putExtra("OrderPerformAction", false);
		startActivity(intent);
	}

	@OnClick(R.id.iv_toolbar_back)
	public void onClick(View view)
	{
		if (view.getId() == R.id.iv_toolbar_back)
		{
			onBackPressed();
		}
	}

	private void setEmptyView()
	{
		// Example: after a failed request orderList is null, so the text shows; once one order
		// loads, the text is hidden.
		tvOrderHistoryEmpty.setVisibility(orderList == null || orderList.isEmpty() ? View.VISIBLE : View.GONE);
	}

	/**
	 * Hiding also refreshes the empty-state text and shows a non-empty message in a snackbar.
	 */
	private void loadingVisibility(boolean show, String message)
	{
		rlProgressbarFull.setVisibility(show ? View.VISIBLE : View.GONE);
		if (!show)
		{
			setEmptyView();
			if (!TextUtils.isEmpty(message))
			{
				CommonUtil.snackBarToast(tvToolbarTitle, message);
			}
		}
	}
}
