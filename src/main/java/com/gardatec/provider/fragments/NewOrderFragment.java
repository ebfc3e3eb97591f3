/*
 * Shows the provider's new orders in a list and lets the provider go online or offline and accept,
 * reject or open an order. The fragment does not change orders itself: accept, reject and
 * pull-to-refresh go to the host activity through FragmentPassData, and the host sends the
 * resulting list back through updateData or stopProgress. The online switch is set from the stored
 * provider status in updateProviderInfo, and each change of its checked state sends the new status
 * to the server. onCreate builds the adapter and order list before onCreateView binds the views,
 * so the adapter already exists whenever the host calls updateData. showProgress is the single
 * place that toggles the shimmer, the full-screen progress and the empty-record layout.
 */
package com.gardatec.provider.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.gardatec.provider.MyApp;
import com.gardatec.provider.R;
import com.gardatec.provider.activity.ViewOrderActivity;
import com.gardatec.provider.adapters.AdapterMaintainOrders;
import com.gardatec.provider.custom_view.SimpleDialog;
import com.gardatec.provider.interfaces.FragmentPassData;
import com.gardatec.provider.models.current_status.CurrentStatusResponse;
import com.gardatec.provider.models.home_response.HomeResponse;
import com.gardatec.provider.models.home_response.Orders;
import com.gardatec.provider.retrofit.ApiClient;
import com.gardatec.provider.util.ChangeOrderStatus;
import com.gardatec.provider.util.CommonUtil;
import com.gardatec.provider.util.OrderStatus;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewOrderFragment extends Fragment {

    /**
     * Host activity, cast in onAttach; every accept, reject, refresh and order-list change is
     * passed to it.
     */
    private FragmentPassData statusChangeInterface;
    @BindView(R.id.switch_storeStatus)
    SwitchCompat switchStoreStatus;
    @BindView(R.id.tv_storeStatus)
    TextView tvStoreStatus;
    @BindView(R.id.tv_providerName)
    TextView tv_providerName;
    @BindView(R.id.tv_service_distance)
    TextView tv_service_distance;

    @BindView(R.id.tv_servicesName)
    TextView tv_servicesName;
    @BindView(R.id.provider_profile_img)
    ImageView provider_profile_img;

    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rl_progressbar_full;

    @BindView(R.id.rv_newOrders)
    RecyclerView rvNewOrders;
    @BindView(R.id.sf_newOrder)
    SwipeRefreshLayout sfNewOrder;
    Unbinder unbinder;
    /**
     * Request code used when starting ViewOrderActivity for an order.
     */
    private static final int NEW_ORDER_ACTION_CODE = 101;


    @BindView(R.id.ll_layout_emptyRecord)
    LinearLayout llLayoutEmptyRecord;
    private Bundle bundle;
    private SimpleDialog simpleDialog;
    /**
     * Id of the order most recently passed to onProcessOrder.
     */
    int orderId;
    String TAG = "NewOrderFragment";
    OrderStatus orderStatus;

    @BindView(R.id.sm_home_shimmer)
    ShimmerFrameLayout smHomeShimmer;
    private AdapterMaintainOrders adapterMaintainOrders;
    /**
     * Adapter click callbacks index into this list by position, so it must hold the same orders
     * the adapter was last given.
     */
    private List<Orders> ordersList;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement FragmentPassData fails here at attach time instead of at
        // its first callback.
        try {
            statusChangeInterface = (FragmentPassData) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement StatusChangeInterface");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads profile details from preferences on each resume; this also re-sets the switch,
        // which sends a status request when the stored status differs from the switch.
        updateProviderInfo();// for updating  the profile details
    }

    /**
     * Runs from onCreate before any view exists, so it sets up only non-view state.
     */
    private void initialization() {
        bundle = new Bundle();
        ordersList = new ArrayList<>();
        simpleDialog = new SimpleDialog(getActivity());
        adapterMaintainOrders = new AdapterMaintainOrders(OrderStatus.NEW);
        adapterMaintainOrders.setItemClickListener(new AdapterMaintainOrders.ItemClick() {
            @Override
            protected void orderReject(int position) {
                super.orderReject(position);
                int orderId = ordersList.get(position).getOrderId();
                showRejectDialog(orderId);
            }

            @Override
            public void onViewOrder(int position) {
                int orderId = ordersList.get(position).getOrderId();
                Intent intent = new Intent(getActivity(), ViewOrderActivity.class);
                // The bundle field is reused across clicks, and because putExtras runs after
                // putExtra, the bundle's OrderStatus value NEW replaces the PROCESSING value put
                // on the intent.
                bundle.putBoolean("OrderPerformAction", true);
                bundle.putSerializable("OrderStatus", OrderStatus.NEW);
                intent.putExtra("order_id", orderId);
                intent.putExtra("OrderStatus", OrderStatus.PROCESSING);
                intent.putExtras(bundle);
                startActivityForResult(intent, NEW_ORDER_ACTION_CODE);
            }

            @Override
            public void onProcessOrder(int position) {

                orderId = ordersList.get(position).getOrderId();
                Log.d(TAG, "onProcessOrder: " + orderId);
                acceptOrder(orderId);
                showProgress(true, false, null);
            }

            @Override
            protected void onSizeChange(int size) {
                super.onSizeChange(size);
                int visibility = smHomeShimmer.getVisibility();

                // The adapter reported an empty list while the first-load shimmer is hidden, e.g.
                // after the last order was removed; a non-null type lets showProgress reveal the
                // empty-record layout.
                if (size == 0 && visibility != View.VISIBLE) {
                    showProgress(false, false, "");

                }
            }
        });
    }

    private void acceptOrder(int orderId) {

        Log.d(TAG, "acceptOrder: " + orderId);
        // The host makes the actual request; the full-screen progress stays until the host calls
        // updateData or stopProgress.
        statusChangeInterface.onStatusChange(orderId, ChangeOrderStatus.CHANGE_ORDER_ACCEPT, "");
        showProgress(true, false, null);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialization();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_new_order, container, false);
        unbinder = ButterKnife.bind(this, v);
        viewInitialization();
        return v;
    }

    private void viewInitialization() {
        // Shimmer stays until the host first delivers orders.
        showProgress(true, true, null);
        // The listener is attached here, before onResume calls updateProviderInfo, so the first
        // setChecked that changes the state already triggers a status request.
        changeStoreStatus();
        prepareForOrders();
        // Tells the host this fragment's views are ready, so it can push order data.
        statusChangeInterface.onTabVisible(this);
        tv_providerName.setText(MyApp.myPref.getproviderName());
        sfNewOrder.setOnRefreshListener(() -> {
            statusChangeInterface.onOrderRefreshed();
        });
    }


    private void prepareForOrders() {

        rvNewOrders.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvNewOrders.setAdapter(adapterMaintainOrders);
    }


    private void changeStoreStatus() {

        // Fires for user toggles and for setChecked calls in code alike.
        switchStoreStatus.setOnCheckedChangeListener((compoundButton, onCheck) -> changeStoreStatus(onCheck));
    }

    /**
     * The UI switches colours and text at once, before the server answers; preferences keep the
     * old status unless the request succeeds.
     */
    private void changeStoreStatus(boolean toStatus) {

        int providerId = MyApp.myPref.getproviderId();
        String accessToken = MyApp.myPref.getAccessToken();

        if (toStatus) {
            switchStoreStatus.setBackground(
                    switchStoreStatus.getResources().getDrawable(R.drawable.switch_bg_green_fill));
            switchStoreStatus.getTrackDrawable()
                    .setColorFilter(switchStoreStatus.getResources().getColor(R.color.colorAccept), PorterDuff.Mode.SRC_IN);
            tvStoreStatus.setText(getString(R.string.online));
            tvStoreStatus.setTextColor(tvStoreStatus.getResources().getColor(R.color.colorAccept));
            Log.d(TAG, "changeStoreStatus: " + providerId);
            // 1 means online and 0 offline; on success the same value is saved and later compared
            // in updateProviderInfo with currentStatus == 1.
            sendData(providerId, accessToken, 1);
        } else {

            switchStoreStatus.setBackground(
                    switchStoreStatus.getResources().getDrawable(R.drawable.switch_bg_gray_fill));
            switchStoreStatus.getTrackDrawable()
                    .setColorFilter(switchStoreStatus.getResources().getColor(R.color.colorMainBackground), PorterDuff.Mode.SRC_IN);
            tvStoreStatus.setText(getString(R.string.offline));
            tvStoreStatus.setTextColor(tvStoreStatus.getResources().getColor(R.color.colorReject));
            sendData(providerId, accessToken, 0);
        }
    }

    // change the current status by calling api

    private void sendData(int providerId, String accessToken, int statusCode) {

        if (CommonUtil.isInternetConnected(getActivity())) {

            Call<CurrentStatusResponse> call = ApiClient.getApiInterface()
                    .currentStatusResponse(providerId, accessToken, statusCode);

            call.enqueue(new Callback<CurrentStatusResponse>() {
                @Override
                public void onResponse(Call<CurrentStatusResponse> call, Response<CurrentStatusResponse> response) {

                    // The response can arrive after the fragment is detached, when getActivity and
                    // getString would not work.
                    if (isAdded() && getActivity() != null) {
                        Log.d(TAG, "onResponse: " + response);
                        if (response.isSuccessful()) {
                            CurrentStatusResponse currentStatusResponse = response.body();
                            if (currentStatusResponse != null) {
                                Log.d(TAG, "body : " + currentStatusResponse);
                                int status = currentStatusResponse.getStatus();
                                int messageCode = currentStatusResponse.getMessageCode();
                                String apiMsg = CommonUtil.getApiMsg(getActivity(), messageCode);
                                // Status 2 ends the callback with no preference update and no
                                // message.
                                if (status == 2) {
                                    return;
                                }
                                if (CommonUtil.apiStatus(getActivity(), status, apiMsg, true)) {
                                    // Only a status accepted by apiStatus stores the new value, so
                                    // after a failure the next resume sets the switch back to the
                                    // stored value.
                                    MyApp.myPref.setproviderCurrentStatus(statusCode);
                                } else {
                                    snackBarToastShow(apiMsg);
                                }
                            } else {
                                snackBarToastShow(getString(R.string.api_fail_error));
                            }
                        } else {
                            snackBarToastShow(getString(R.string.api_fail_error));
                        }
                    }
                }

                @Override
                public void onFailure(Call<CurrentStatusResponse> call, Throwable t) {

                    // getString needs the fragment attached, as in onResponse.
                    if (isAdded())
                        snackBarToastShow(getString(R.string.api_fail_error));
                }
            });

        } else {
            snackBarToastShow(getString(R.string.no_internet));
        }

    }

    private void snackBarToastShow(String msg) {
        // Guards against callbacks that arrive after detach; the snackbar is anchored on
        // tvStoreStatus.
        if (isAdded() && getActivity() != null) {
            CommonUtil.snackBarToast(tvStoreStatus, msg);
        }
    }

    public void updateData(List<Orders> orderList) {
        Log.d(TAG, "updateData: " + adapterMaintainOrders);
        // Calls before onCreate, when the adapter is still null, and null lists are ignored.
        if (adapterMaintainOrders != null && orderList != null) {
            this.ordersList = orderList;
            adapterMaintainOrders.updateData(orderList);
            showProgress(false, false, null);
            updateProviderInfo();
        }

    }

    public void stopProgress() {
        // Passes a non-null type so the empty-record layout shows if no orders remain.
        showProgress(false, false, "");
    }

    private void updateProviderInfo() {

        String url = MyApp.myPref.getProfileImage();
        String services = MyApp.myPref.getServiceList();
        int currentStatus = MyApp.myPref.getproviderCurrentStatus();
        // These views are null before onCreateView binds them, so nothing is touched then.
        if (tv_servicesName != null && provider_profile_img != null) {

            // A stored radius of 10 shows as "10 Km".
            tv_service_distance.setText(MyApp.myPref.getserviceRadius() + " Km");
            if (!TextUtils.isEmpty(url)) {
                // Height 0 in resize lets Picasso keep the aspect ratio at width 500; an empty URL
                // leaves the current image in place.
                Picasso.get().load(url).resize(500, 0).error(R.drawable.default_service_provider_img)
                        .placeholder(R.drawable.default_service_provider_img)
                        .into(provider_profile_img);
            }
            tv_servicesName.setText(services);

            // setChecked calls the listener only when the checked state actually changes.
            switchStoreStatus.setChecked(currentStatus == 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: " + requestCode + "," + resultCode + "," + data);

        // Request and result codes are not compared; any returned intent carrying an OrderList
        // extra is forwarded to the host.
        if (data != null) {
            Serializable orderListResponse = data.getSerializableExtra("OrderList");
            Log.d(TAG, "onActivityResult: " + orderListResponse);
            if (orderListResponse != null) {
                // An OrderList extra of any other Serializable type throws ClassCastException
                // here.
                HomeResponse homeResponse = (HomeResponse) orderListResponse;
                statusChangeInterface.onOrderListChange(homeResponse);
            }

        }
    }

    /**
     * show with isShimmerActive starts the skeleton shimmer, show without it shows the full-screen
     * progress; hiding clears all indicators and then decides the empty layout. A null type always
     * keeps the empty layout hidden, while any non-null type, even "", shows it when ordersList is
     * empty, e.g. stopProgress with zero orders shows it after 100 ms.
     */
    private void showProgress(boolean show, boolean isShimmerActive, String type) {

        Log.d(TAG, "showProgress: " + show);
        Log.d(TAG, "showProgress: " + isShimmerActive);
        Log.d(TAG, "showProgress: " + type);
        if (show) {
            if (isShimmerActive) {
                smHomeShimmer.startShimmer();
                smHomeShimmer.setVisibility(View.VISIBLE);
            } else {
                rl_progressbar_full.setVisibility(View.VISIBLE);

            }

        } else {

            // Skips hiding when the views are not bound, e.g. updateData arriving before
            // onCreateView.
            if (sfNewOrder != null && smHomeShimmer != null && rl_progressbar_full != null && llLayoutEmptyRecord != null) {

                sfNewOrder.setRefreshing(false);
                smHomeShimmer.stopShimmer();
                smHomeShimmer.setVisibility(View.GONE);
                rl_progressbar_full.setVisibility(View.GONE);
                llLayoutEmptyRecord.setVisibility(View.GONE);


                // ordersList size is read when the 100 ms delay ends, not when showProgress is
                // called.
                new Handler().postDelayed(() -> {

                    llLayoutEmptyRecord.setVisibility((type != null && ordersList.size() == 0) ?
                            View.VISIBLE : View.GONE);
                }, 100);


            }
        }
    }

    private void showRejectDialog(int orderId) {

        // The same dialog instance is reconfigured and reused for every rejection.
        simpleDialog.setTitle(getActivity().getString(R.string.reject_order))
                .setMessage(getString(R.string.sure_to_reject)).setPositiveButton(getString(R.string.ok))
                .setInputFiled(getString(R.string.enter_reason))
                .setButtonClickListener((isPositive, edtValue) -> {

                    // Cancel or an empty reason sends nothing, and the dialog closes either way.
                    if (!TextUtils.isEmpty(edtValue) && isPositive) {
                        rejectOrder(orderId, edtValue);
                    }
                    simpleDialog.show(false);

                }).setNegativeButton(getString(R.string.cancel))
                .show(true);

    }

    private void rejectOrder(int orderID, String reason) {

        Log.d(TAG, "rejectOrder: " + reason);
        // The host performs the rejection; progress stays until it calls updateData or
        // stopProgress.
        statusChangeInterface.onStatusChange(orderID, ChangeOrderStatus.CHANGE_ORDER_REJECT, reason);
        showProgress(true, false, null);
    }
}
