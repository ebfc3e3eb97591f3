/*
 * Shows the completed orders as a list in a tab and hands each action to the hosting activity
 * through FragmentPassData. onAttach requires the host to implement it, and onCreate creates the
 * shared bundle, the adapter and the item callbacks. onCreateView binds the views, starts a
 * shimmer and passes the fragment to onTabVisible. The host then supplies rows through updateData
 * or ends loading with stopProgress. Viewing an order opens ViewOrderActivity for a result whose
 * HomeResponse is passed back through onOrderListChange.
 */
package com.gardatec.provider.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.gardatec.provider.R;
import com.gardatec.provider.activity.ViewOrderActivity;
import com.gardatec.provider.adapters.AdapterMaintainOrders;
import com.gardatec.provider.interfaces.FragmentPassData;
import com.gardatec.provider.models.home_response.HomeResponse;
import com.gardatec.provider.models.home_response.Orders;
import com.gardatec.provider.util.ChangeOrderStatus;
import com.gardatec.provider.util.OrderStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CompletedOrderFragment extends Fragment {

    @BindView(R.id.sf_completedOrder)
    SwipeRefreshLayout sfCompletedOrder;
    @BindView(R.id.sm_home_shimmer)
    ShimmerFrameLayout smHomeShimmer;
    @BindView(R.id.rv_competedOrders)
    RecyclerView rvCompetedOrders;
    Unbinder unbinder;
    Bundle bundle;

    @BindView(R.id.ll_layout_emptyRecord)
    LinearLayout llLayoutEmptyRecord;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;

    /**
     * The host activity, cast in onAttach; all status changes, refreshes and returned lists go
     * through it.
     */
    private FragmentPassData statusChangeInterface;
    private AdapterMaintainOrders adapterMaintainOrders;
    private static final int COMPLETE_ACTION_CODE = 104;
    /**
     * Rows currently shown. It starts empty so the size check in showProgress works early, and
     * updateData replaces it with the list given to the adapter, so callback positions index it.
     */
    private List<Orders> orders;
    /**
     * Holds the id of the last order viewed or processed; each callback overwrites it before use.
     */
    int orderId;
    String TAG = "CompletedOrderFragment";


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement FragmentPassData fails at attach with a
            // ClassCastException naming the host.
            statusChangeInterface = (FragmentPassData) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement StatusChangeInterface");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is created before initialization because the onViewOrder callback writes into
        // it on every launch.
        bundle = new Bundle();
        initialization();
    }


    private void initialization() {
        orders = new ArrayList<>();
        // The adapter is built in onCreate so it exists before onCreateView attaches it to the
        // RecyclerView.
        adapterMaintainOrders = new AdapterMaintainOrders(OrderStatus.COMPLETED);
        adapterMaintainOrders.setItemClickListener(new AdapterMaintainOrders.ItemClick() {
            @Override
            public void onViewOrder(int position) {
                orderId = orders.get(position).getOrderId();
                Intent intent = new Intent(getActivity(), ViewOrderActivity.class);
                intent.putExtra("OrderStatus",OrderStatus.COMPLETED);
                intent.putExtra("order_id", orderId);
                bundle.putBoolean("OrderPerformAction", true);
                // The bundle repeats OrderStatus with the same value and adds OrderPerformAction;
                // putExtras merges it into the intent.
                bundle.putSerializable("OrderStatus", OrderStatus.COMPLETED);
                intent.putExtras(bundle);
                // Starting from the fragment routes the result to this fragment's
                // onActivityResult.
                startActivityForResult(intent, COMPLETE_ACTION_CODE);
            }

            @Override
            protected void onSizeChange(int size) {
                super.onSizeChange(size);

                int visibility = smHomeShimmer.getVisibility();
                Log.d(TAG, "onSizeChange: " + size);
                Log.d(TAG, "onSizeChange: " + visibility);
                if (size == 0 && visibility != View.VISIBLE) {
                    showProgress(false,false,"");
                }
            }

            @Override
            public void onProcessOrder(int position) {
                if (orders != null) {
                    orderId = orders.get(position).getOrderId();
                    // The host performs the CHANGE_ORDER_COMPLETED change; unlike the accepted
                    // tab, no progress view is shown here.
                    statusChangeInterface.onStatusChange(orderId, ChangeOrderStatus.CHANGE_ORDER_COMPLETED,"");
                }
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_completed_order, container, false);
        // Views must be bound before viewInitialization touches them.
        unbinder = ButterKnife.bind(this, view);
        viewInitialization();
        return view;
    }

    private void viewInitialization() {
        // The shimmer shows until updateData or stopProgress hides it.
        showProgress(true, true, null);
        prepareForOrders();
        statusChangeInterface.onTabVisible(this);
        // A swipe only notifies the host; the spinner is stopped in the hide branch of
        // showProgress.
        sfCompletedOrder.setOnRefreshListener(() -> statusChangeInterface.onOrderRefreshed());
    }

    private void prepareForOrders() {
        rvCompetedOrders.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvCompetedOrders.setAdapter(adapterMaintainOrders);
    }

    /**
     * Called to update list according to latest data.
     *
     * @param ordersDataList list of all orders cames in response.
     **/
    public void updateData(List<Orders> ordersDataList) {
        Log.d(TAG, "updateData: " + adapterMaintainOrders);
        // A null list leaves the list and the loading views unchanged.
        if (adapterMaintainOrders!=null && ordersDataList != null) {
            orders = ordersDataList;
            adapterMaintainOrders.updateData(orders);
            // A null message keeps the empty view hidden, even for zero rows; only onSizeChange or
            // stopProgress can show it.
            showProgress(false, false, null);
        }
    }

    public void stopProgress(){
        // The empty string lets the empty view appear when orders is empty.
        showProgress(false, false, "");
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: " + requestCode + "," + resultCode + "," + data);

        // A result with an OrderList extra is forwarded regardless of the request or result code;
        // a non-HomeResponse extra would throw at the cast.
        if (data != null) {
            Serializable serializableExtra = data.getSerializableExtra("OrderList");
            Log.d(TAG, "onActivityResult: " + serializableExtra);
            if (serializableExtra != null) {
                HomeResponse homeResponse = (HomeResponse) serializableExtra;
                Log.d(TAG, "onActivityResult: " + homeResponse);
                statusChangeInterface.onOrderListChange(homeResponse);
            }
        }
    }

    /**
     * isShow true shows the shimmer or, without isShimmerShow, the full-screen progress; false
     * hides both, the empty view and the swipe spinner.
     */
    private void showProgress(boolean isShow, boolean isShimmerShow, String msg) {
        Log.d(TAG, "showProgress: " + isShow);
        Log.d(TAG, "showProgress: " + isShimmerShow);
        Log.d(TAG, "showProgress: " + msg);
        // The show branch assumes the views are bound, since it has no null checks.
        if (isShow) {
            if (isShimmerShow) {
                smHomeShimmer.startShimmer();
                smHomeShimmer.setVisibility(View.VISIBLE);
            } else {
                rlProgressbarFull.setVisibility(View.VISIBLE);
            }
        } else {
            // When any bound view is null, as after unbind, hiding is skipped entirely.
            if(sfCompletedOrder !=null && smHomeShimmer !=null && rlProgressbarFull !=null && llLayoutEmptyRecord !=null) {
                smHomeShimmer.stopShimmer();
                smHomeShimmer.setVisibility(View.GONE);
                rlProgressbarFull.setVisibility(View.GONE);
                llLayoutEmptyRecord.setVisibility(View.GONE);

                if (sfCompletedOrder.isRefreshing()) {
                    sfCompletedOrder.setRefreshing(false);
                }
                // After 100 ms the empty view shows only for a non-null msg and a list that is
                // still empty, for example 0 orders after stopProgress.
                new Handler().postDelayed(() -> llLayoutEmptyRecord.setVisibility(msg != null && orders.size() == 0 ? View.VISIBLE : View.GONE), 100);
            }
        }
    }


}
