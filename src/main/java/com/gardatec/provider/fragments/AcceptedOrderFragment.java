/*
 * Shows the accepted orders as a list in a tab and sends every order action to the hosting
 * activity through FragmentPassData; the fragment loads no data itself. onAttach requires the host
 * to implement that interface, and onCreate builds the adapter and its click callbacks.
 * onCreateView binds the views, starts a shimmer and passes the fragment to the host's
 * onTabVisible. The host then pushes rows in through updateData or ends loading through
 * stopProgress. Opening an order starts ViewOrderActivity for a result, and any HomeResponse it
 * returns goes back to the host via onOrderListChange.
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

public class AcceptedOrderFragment extends Fragment {

    @BindView(R.id.sf_acceptedOrder)
    SwipeRefreshLayout sfAcceptedOrder;
    @BindView(R.id.ll_layout_emptyRecord)
    LinearLayout llLayoutEmptyRecord;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;
    @BindView(R.id.sm_home_shimmer)
    ShimmerFrameLayout smHomeShimmer;
    @BindView(R.id.rv_acceptedOrders)
    RecyclerView rvAcceptedOrders;

    Unbinder unbinder;

    /**
     * The host activity, cast in onAttach; status changes, refresh requests and returned order
     * lists all leave the fragment through it.
     */
    private FragmentPassData statusChangeInterface;

    /**
     * Request code used when launching ViewOrderActivity from onViewOrder.
     */
    private static final int ACCEPT_ACTION_CODE = 102;
    /**
     * Rows currently shown. It starts empty so the size check in showProgress works before the
     * first update, and updateData replaces it with the list handed to the adapter, so adapter
     * positions index this same list.
     */
    private List<Orders> acceptedOrders;
    private AdapterMaintainOrders adapterMaintainOrders;

    /**
     * One bundle reused for every onViewOrder launch; its keys are overwritten each time with the
     * same values.
     */
    Bundle bundle;
    String TAG = "AcceptedOrderFragment";


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement FragmentPassData fails here at attach time, with a
        // ClassCastException naming the host, rather than at its first callback.
        try {
            statusChangeInterface = (FragmentPassData) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement StatusChangeInterface");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter and its listener are created here, before onCreateView, so they already
        // exist when the view attaches them and survive when the view is recreated.
        initialization();
    }

    private void initialization() {
        bundle = new Bundle();
        acceptedOrders = new ArrayList<>();
        adapterMaintainOrders = new AdapterMaintainOrders(OrderStatus.ACCEPTED);
        adapterMaintainOrders.setItemClickListener(new AdapterMaintainOrders.ItemClick() {
            @Override
            public void onViewOrder(int position) {
                // The position is looked up in acceptedOrders, which holds only while the adapter
                // shows the list last passed to updateData.
                int orderId = acceptedOrders.get(position).getOrderId();
                Intent intent = new Intent(getActivity(), ViewOrderActivity.class);
                intent.putExtra("OrderStatus",OrderStatus.ACCEPTED);
                intent.putExtra("order_id", orderId);
                // The bundle repeats the OrderStatus key with the same value and adds
                // OrderPerformAction; putExtras merges it into the intent's extras.
                bundle.putBoolean("OrderPerformAction", true);
                bundle.putSerializable("OrderStatus", OrderStatus.ACCEPTED);
                intent.putExtras(bundle);
                // Launching from the fragment rather than the activity routes the result to this
                // fragment's onActivityResult.
                startActivityForResult(intent, ACCEPT_ACTION_CODE);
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
                if (acceptedOrders != null) {
                    int orderId = acceptedOrders.get(position).getOrderId();
                    Log.d(TAG, "order : " + orderId);
                    // The host performs the move to ONGOING_ORDER; the full-screen progress shown
                    // next stays until the host calls updateData or stopProgress.
                    statusChangeInterface.onStatusChange(orderId, ChangeOrderStatus.ONGOING_ORDER,"");
                    showProgress(true, false, null);
                }
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_accepted_order, container, false);
        // Binding must come before viewInitialization, which uses the bound views.
        unbinder = ButterKnife.bind(this, view);
        viewInitialization();
        return view;
    }

    private void viewInitialization() {
        // The shimmer stays visible until updateData or stopProgress hides it.
        showProgress(true, true, null);
        prepareForOrders();
        statusChangeInterface.onTabVisible(this);
        // A swipe only asks the host to refresh; the spinner stops in the hide branch of
        // showProgress on the next updateData or stopProgress.
        sfAcceptedOrder.setOnRefreshListener(() -> statusChangeInterface.onOrderRefreshed());
    }

    private void prepareForOrders() {
        rvAcceptedOrders.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvAcceptedOrders.setAdapter(adapterMaintainOrders);
    }

    /**
     * Called to update list according to latest data.
     *
     * @param acceptedOrdersDataList list of all orders cames in response.
     **/
    public void updateData(List<Orders> acceptedOrdersDataList) {
        Log.d(TAG, "updateData: " + adapterMaintainOrders);

        // A null list is ignored, so the current loading views stay as they are.
        if (adapterMaintainOrders!=null && acceptedOrdersDataList != null) {
            acceptedOrders = acceptedOrdersDataList;
            adapterMaintainOrders.updateData(acceptedOrders);
            // The message is null here, so the empty view stays hidden even for an empty list;
            // with zero rows it appears only through onSizeChange or stopProgress.
            showProgress(false, false, null);
        }
    }

    /**
     * Passing a non-null message lets the empty view appear when the list is empty.
     */
    public void stopProgress(){
        showProgress(false, false, "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: " + requestCode + "," + resultCode + "," + data);

        // Any result that carries an OrderList extra is forwarded, whatever the request or result
        // code; an extra of another Serializable type would throw ClassCastException at the cast.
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
     * isShow true shows the shimmer when isShimmerShow is set, otherwise the full-screen progress;
     * isShow false hides all loading views, and a non-null msg allows the empty view.
     */
    private void showProgress(boolean isShow, boolean isShimmerShow, String msg) {
        Log.d(TAG, "showProgress: " + isShow);
        Log.d(TAG, "showProgress: " + isShimmerShow);
        Log.d(TAG, "showProgress: " + msg);
        // The show branch does not check the views for null, so it relies on the views being
        // bound.
        if (isShow) {
            if (isShimmerShow) {
                smHomeShimmer.startShimmer();
                smHomeShimmer.setVisibility(View.VISIBLE);
            } else {
                rlProgressbarFull.setVisibility(View.VISIBLE);
            }
        } else {
            // The hide branch does nothing when any view is null, for example after unbind has
            // cleared the fields.
            if(sfAcceptedOrder !=null && smHomeShimmer !=null && rlProgressbarFull !=null && llLayoutEmptyRecord !=null) {
                smHomeShimmer.stopShimmer();
                smHomeShimmer.setVisibility(View.GONE);
                rlProgressbarFull.setVisibility(View.GONE);
                llLayoutEmptyRecord.setVisibility(View.GONE);
                if (sfAcceptedOrder.isRefreshing()) {
                    sfAcceptedOrder.setRefreshing(false);
                }

                // 100 ms later the empty view's state is decided from the list's size at that
                // moment: stopProgress with 0 orders shows it, while 3 orders, or a null msg,
                // leave it hidden.
                new Handler().postDelayed(() -> llLayoutEmptyRecord.setVisibility(msg != null && acceptedOrders.size() == 0 ? View.VISIBLE : View.GONE), 100);
            }
        }
    }

}
