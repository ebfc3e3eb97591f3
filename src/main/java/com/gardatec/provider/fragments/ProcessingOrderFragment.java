/*
 * Shows a provider's processing orders in a swipe-to-refresh list and passes every action to the
 * host activity through FragmentPassData. The host must implement that interface. It receives
 * onTabVisible(this) once the view exists, then pushes orders in through updateData, which also
 * clears the loading shimmer. Item taps either open ViewOrderActivity for a result, whose returned
 * HomeResponse goes back to the host, or ask the host to advance an order's status using
 * getUpdateStatus. The orders field must be the same list the adapter shows, because click
 * positions index into it and showProgress reads its size.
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
import com.gardatec.provider.util.CommonUtil;
import com.gardatec.provider.util.OrderStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProcessingOrderFragment extends Fragment {

    /**
     * Request code for ViewOrderActivity; onActivityResult never compares it, so every returned
     * result is handled the same way.
     */
    private static final int PROCESSING_ACTION_CODE = 103;
    String TAG = "ProcessingOrderFragment";

    private AdapterMaintainOrders adapterMaintainOrders;
    Bundle bundle;
    /**
     * Id of the most recently tapped order, overwritten on each view or process tap.
     */
    int order_id;
    /**
     * Starts empty and is replaced by each non-null list passed to updateData; adapter click
     * positions are looked up in this list.
     */
    private List<Orders> orders;

    /*interface*/
    FragmentPassData statusChangeInterface;

    /*Butterknife*/
    Unbinder unbinder;
    @BindView(R.id.sm_home_shimmer)
    ShimmerFrameLayout smHomeShimmer;
    @BindView(R.id.ll_layout_emptyRecord)
    LinearLayout llLayoutEmptyRecord;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;
    @BindView(R.id.sf_processingOrder)
    SwipeRefreshLayout sfProcessingOrder;
    @BindView(R.id.rv_processingOrders)
    RecyclerView rvProcessingOrders;
    OrderStatus processing_satus;

    /*Override methods*/
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement FragmentPassData, or attaching fails with a
            // ClassCastException carrying the context's description.
            statusChangeInterface = (FragmentPassData) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement StatusChangeInterface");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the adapter before onCreateView, so prepareForOrders can attach it as soon as the
        // views are bound.
        initialization();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_processing_order, container, false);
        // Views must be bound before viewInitialization, which starts the shimmer and sets up the
        // RecyclerView.
        unbinder = ButterKnife.bind(this, view);
        viewInitialization();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: " + requestCode + "," + resultCode + "," + data);
        // Acts only when the result carries an OrderList extra, and that extra must be a
        // HomeResponse or the cast throws.
        if (data != null) {
            Serializable serializableExtra = data.getSerializableExtra("OrderList");
            Log.d(TAG, "onActivityResult: " + serializableExtra);
            if (serializableExtra != null) {
                HomeResponse response = (HomeResponse) serializableExtra;
                Log.d(TAG, "onActivityResult: " + response);
                statusChangeInterface.onOrderListChange(response);
            }
        }
    }


    /*Initialization methods*/

    private void initialization() {
        bundle = new Bundle();
        orders = new ArrayList<>();
        // The adapter works in PROCESSING mode, and the callbacks below read orders from this
        // fragment's list rather than from the adapter.
        adapterMaintainOrders = new AdapterMaintainOrders(OrderStatus.PROCESSING);
        adapterMaintainOrders.setItemClickListener(new AdapterMaintainOrders.ItemClick() {
            @Override
            public void onViewOrder(int Position) {
                order_id = orders.get(Position).getOrderId();
                Intent intent = new Intent(getActivity(), ViewOrderActivity.class);
                // Because putExtras runs afterwards, the bundle's OrderStatus value
                // PROCESSING_ARRIVED replaces PROCESSING in the launched intent, and
                // OrderPerformAction arrives as true.
                intent.putExtra("OrderStatus", OrderStatus.PROCESSING);
                intent.putExtra("order_id", order_id);
                bundle.putBoolean("OrderPerformAction", true);
                bundle.putSerializable("OrderStatus", OrderStatus.PROCESSING_ARRIVED);
                intent.putExtras(bundle);
                startActivityForResult(intent, PROCESSING_ACTION_CODE);
            }

            @Override
            public void onProcessOrder(int Position) {
                if (orders != null) {
                    order_id = orders.get(Position).getOrderId();
                    int currentStatus = orders.get(Position).getOrderStatus();
                    // Asks the host to move the order to the next status from getUpdateStatus,
                    // with an empty reason. The full progress overlay stays until updateData or
                    // stopProgress hides it.
                    statusChangeInterface.onStatusChange(order_id, getUpdateStatus(currentStatus), "");
                    showProgress(true, false, null);
                }
            }

            @Override
            protected void onSizeChange(int Size) {
                super.onSizeChange(Size);
                int visibility = smHomeShimmer.getVisibility();
                Log.d(TAG, "onSizeChange: " + Size);
                Log.d(TAG, "onSizeChange: " + visibility);
                // An empty list shows the empty view through a non-null message, but not while the
                // first-load shimmer is still visible, so the loading placeholder is not cut
                // short.
                if (Size == 0 && visibility != View.VISIBLE) {
                    showProgress(false, false, "");
                }
            }

            @Override
            protected void orderReject(int Position) {
                super.orderReject(Position);
                // Skipped while detached; otherwise the order's getLatLong string and the host
                // activity are handed to CommonUtil.navigateRunningRide.
                if (getActivity() != null) {
                    /*getting lat, lng of the order*/
                    String latlng = orders.get(Position).getLatLong();
                    CommonUtil.navigateRunningRide(getActivity(), latlng);
                }
            }


        });
    }

    private void viewInitialization() {
        // Starts with the shimmer placeholder, which stays until updateData or stopProgress hides
        // it.
        showProgress(true, true, null);
        prepareForOrders();
        // The host gets the fragment instance only after the adapter is attached. Pull-to-refresh
        // only notifies the host, and the spinner stops the next time showProgress hides progress.
        statusChangeInterface.onTabVisible(this);
        sfProcessingOrder.setOnRefreshListener(() -> statusChangeInterface.onOrderRefreshed());
    }

    private void prepareForOrders() {
        rvProcessingOrders.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvProcessingOrders.setAdapter(adapterMaintainOrders);
    }


    /*method*/
    public void updateData(List<Orders> processOrders) {
        // A null list, or a call before onCreate has built the adapter, is ignored. The null msg
        // keeps the empty view hidden even when processOrders is empty.
        if (adapterMaintainOrders != null && processOrders != null) {
            orders = processOrders;
            adapterMaintainOrders.updateData(processOrders);
            showProgress(false, false, null);
        }
    }

    /**
     * Hides all progress views with a non-null message, so the empty view appears if orders is
     * empty.
     */
    public void stopProgress() {
        showProgress(false, false, "");
    }

    /*private method*/
    private void showProgress(boolean show, boolean isShimmer, String msg) {
        // With show true, it reveals either the shimmer or the full overlay and changes nothing
        // else. With show false, it needs all four views bound, hides everything and stops a
        // refresh spinner. After 100 ms it shows the empty view only when msg is non-null and
        // orders is empty. For example, stopProgress with no orders shows it, and updateData with
        // an empty list does not.
        Log.d(TAG, "showProgress: " + show);
        Log.d(TAG, "showProgress: " + isShimmer);
        Log.d(TAG, "showProgress: " + msg);
        if (show) {
            if (isShimmer) {
                smHomeShimmer.startShimmer();
                smHomeShimmer.setVisibility(View.VISIBLE);
            } else {
                rlProgressbarFull.setVisibility(View.VISIBLE);
            }
        } else {
            if (sfProcessingOrder != null) {
                if (smHomeShimmer != null && rlProgressbarFull != null && llLayoutEmptyRecord != null) {
                    smHomeShimmer.stopShimmer();
                    smHomeShimmer.setVisibility(View.GONE);
                    rlProgressbarFull.setVisibility(View.GONE);
                    llLayoutEmptyRecord.setVisibility(View.GONE);
                    if (sfProcessingOrder.isRefreshing()) {
                        sfProcessingOrder.setRefreshing(false);
                    }
                    // The delayed task runs on the thread that created the Handler, here the main
                    // thread. It reads orders when it runs, so a list set by updateData during the
                    // delay is counted.
                    new Handler().postDelayed(() -> {
                        llLayoutEmptyRecord.setVisibility((msg != null && orders.size() == 0) ? View.VISIBLE : View.GONE);
                    }, 100);
                }
            }
        }
    }

    /**
     * Advances one step: ONGOING_ORDER to ARRIVED_ORDER, ARRIVED_ORDER to
     * CHANGE_ORDER_START_PROCESSING, and CHANGE_ORDER_START_PROCESSING to CHANGE_ORDER_COMPLETED.
     * Any value outside the three cases maps to ONGOING_ORDER. For example, ARRIVED_ORDER returns
     * CHANGE_ORDER_START_PROCESSING.
     */
    private int getUpdateStatus(int currentStatus) {
        int nextStatus;
        switch (currentStatus) {
            case ChangeOrderStatus.ONGOING_ORDER:
                nextStatus = ChangeOrderStatus.ARRIVED_ORDER;
                break;
            case ChangeOrderStatus.ARRIVED_ORDER:
                nextStatus = ChangeOrderStatus.CHANGE_ORDER_START_PROCESSING;
                break;
            case ChangeOrderStatus.CHANGE_ORDER_START_PROCESSING:
                nextStatus = ChangeOrderStatus.CHANGE_ORDER_COMPLETED;
                break;
            default:
                nextStatus = ChangeOrderStatus.ONGOING_ORDER;
        }
        return nextStatus;
    }


}
