/*
 * Shows the provider's services in a list and lets the provider open a service's packages, switch
 * a service on or off, remove it, or add services through a selection dialog. On creation it binds
 * views, builds the adapter and dialogs, and fetches the list from the server with the provider id
 * and access token read from preferences. The server list, a removal response and
 * addProviderServiceList all end in updateProvideServices, which sets providerServiceListItems
 * along with the adapter data so that adapter positions index into it. Each request shows the
 * full-screen progress overlay and hides it when its callback finishes.
 */
package com.gardatec.provider.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardatec.provider.MyApp;
import com.gardatec.provider.R;
import com.gardatec.provider.adapters.AdapterServiceProviding;
import com.gardatec.provider.custom_view.DialogSelectServices;
import com.gardatec.provider.custom_view.SimpleDialog;
import com.gardatec.provider.interfaces.SetServicesInterface;
import com.gardatec.provider.models.change_service_current_status.ServiceCurrentStatus;
import com.gardatec.provider.models.provider_services.ProviderServiceList;
import com.gardatec.provider.models.provider_services.ProviderServiceListItem;
import com.gardatec.provider.retrofit.ApiClient;
import com.gardatec.provider.util.CommonUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceProvideActivity extends BaseActivity implements SetServicesInterface {
    String TAG = "ServiceProvideActivity";

    @BindView(R.id.rv_serviceProviding)
    RecyclerView rvServiceProviding;
    @BindView(R.id.btn_add_service)
    Button btnAddService;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;

    private AdapterServiceProviding adapterServiceProviding;
    private DialogSelectServices dialogSelectServices;
    SetServicesInterface setServicesInterface;
    private SimpleDialog simpleDialog;
    /**
     * Current rows, set only in updateProvideServices; null until the first list arrives, so the
     * row callbacks below rely on a list having loaded.
     */
    private List<ProviderServiceListItem> providerServiceListItems;
    /**
     * Id of the service awaiting removal: set when a row's remove action fires and read later by
     * removeServiceApiCall once the dialog is confirmed.
     */
    private int ser_id;

    /**
     * Read once when the activity object is constructed, before onCreate runs, and sent with every
     * request this screen makes.
     */
    int provider_id = MyApp.myPref.getproviderId();
    String access_token = MyApp.myPref.getAccessToken();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_provide);
        // Binding has to come before initialization, which uses the bound toolbar title and
        // RecyclerView.
        ButterKnife.bind(this);
        initialization();
    }

    private void initialization() {
        tvToolbarTitle.setText(getString(R.string.service));
        adapterServiceProviding = new AdapterServiceProviding();
        dialogSelectServices = new DialogSelectServices(this, this);
        simpleDialog = new SimpleDialog(this);

        // Attaches the adapter and queues the first fetch; rows appear only once the response
        // callback hands the list to the adapter.
        setProvidingServicesList();

        adapterServiceProviding.setServiceProvideListener(new AdapterServiceProviding.ServiceProvidingInterface() {
            @Override
            public void viewServicePackages(int position) {
                Intent intent = new Intent(ServiceProvideActivity.this, ViewPackagesActivity.class);
                intent.putExtra("provider_ser_id", providerServiceListItems.get(position).getProviderServiceId());
                startActivity(intent);
            }

            @Override
            public void removeService(int position) {
                // Kept in the field rather than passed along, because the confirmation dialog's
                // listener gets no position; a second remove before confirming replaces the
                // pending id.
                ser_id = providerServiceListItems.get(position).getProviderServiceId();
                Log.d(TAG, "removeService: " + ser_id);
                showRemoveServiceDialog();
            }

            @Override
            public void serviceOnOff(int position, boolean isOn) {
                // A local ser_id that shadows the field, so toggling never disturbs a pending
                // removal; the switch maps to 1 for on and 0 for off.
                int ser_id = providerServiceListItems.get(position).getProviderServiceId();
                Log.d(TAG, "serviceOnOff: " + ser_id + " " + isOn);
                changeServiseCurrentStatusApiCall(ser_id, isOn ? 1 : 0);
            }
        });
    }

    /**
     * A toggle does not reload the list, so the adapter keeps the state the switch already shows,
     * unless the request fails to reach the server.
     */
    private void changeServiseCurrentStatusApiCall(int ser_id, int status) {
        // Offline, nothing is sent and the row's switch stays where the user put it.
        if (CommonUtil.isInternetConnected(ServiceProvideActivity.this)) {
            showProgressbar(true);
            Log.d(TAG, "changeServiseCurrentStatusApiCall: " + ser_id + " " + status);
            ApiClient.getApiInterface().serviceCurrentStatus(provider_id, access_token, ser_id, status)
                    .enqueue(new Callback<ServiceCurrentStatus>() {
                        @Override
                        public void onResponse(Call<ServiceCurrentStatus> call, Response<ServiceCurrentStatus> response) {
                            Log.d(TAG, "onResponse: " + response);

                            if (response.isSuccessful()) {
                                ServiceCurrentStatus body = response.body();
                                if (body != null) {
                                    Log.d(TAG, "body: " + body.toString());
                                    // This local status shadows the method's status parameter only
                                    // inside onResponse; onFailure below still sees the requested
                                    // value.
                                    int status = body.getStatus();
                                    String msg = CommonUtil.getApiMsg(ServiceProvideActivity.this, body.getMessageCode());

                                    // The result of apiStatus is ignored here, so the list is not
                                    // reloaded whether or not the server accepted the change.
                                    CommonUtil.apiStatus(ServiceProvideActivity.this, status, msg, true);
                                } else
                                    showToast(getString(R.string.api_fail_error));
                            } else
                                showToast(getString(R.string.api_fail_error));
                            // Reached from every onResponse branch, so the overlay is hidden
                            // whatever the response held.
                            showProgressbar(false);
                        }

                        @Override
                        public void onFailure(Call<ServiceCurrentStatus> call, Throwable t) {
                            Log.d(TAG, getString(R.string.onFailure) + t);
                            showProgressbar(false);
                            showToast(getString(R.string.api_fail_error));
                            // The server kept the old state, so the row's switch goes back to it.
                            for (ProviderServiceListItem item : providerServiceListItems)
                                if (item.getProviderServiceId() == ser_id) item.setCurrentStatus(1 - status);
                            adapterServiceProviding.notifyDataSetChanged();
                        }
                    });
        } else showToast(getString(R.string.no_internet));
    }

    private void setProvidingServicesList() {
        // LinearLayoutManager stacks the rows in a single vertical list.
        rvServiceProviding.setLayoutManager(new LinearLayoutManager(this));
        rvServiceProviding.setAdapter(adapterServiceProviding);
        getProviderServicesListApiCall();
    }

    private void getProviderServicesListApiCall() {
        // This fetch runs only from initialization, so when offline the list stays empty and no
        // retry is made.
        if (CommonUtil.isInternetConnected(ServiceProvideActivity.this)) {
            showProgressbar(true);
            ApiClient.getApiInterface().providerServiceList(provider_id, access_token)
                    .enqueue(new Callback<ProviderServiceList>() {
                        @Override
                        public void onResponse(Call<ProviderServiceList> call, Response<ProviderServiceList> response) {
                            Log.d(TAG, "onResponse: " + response);

                            if (response.isSuccessful()) {
                                ProviderServiceList body = response.body();
                                if (body != null) {

                                    int status = body.getStatus();
                                    String msg = CommonUtil.getApiMsg(ServiceProvideActivity.this, body.getMessageCode());

                                    // The rows are replaced only when apiStatus returns true for
                                    // the server's status.
                                    if (CommonUtil.apiStatus(ServiceProvideActivity.this, status, msg, true))
                                        updateProvideServices(body.getProviderServiceList());

                                } else
                                    showToast(getString(R.string.api_fail_error));
                            } else
                                showToast(getString(R.string.api_fail_error));
                            showProgressbar(false);
                        }

                        @Override
                        public void onFailure(Call<ProviderServiceList> call, Throwable t) {
                            showToast(getString(R.string.api_fail_error));
                            showProgressbar(false);
                        }
                    });
        } else
            CommonUtil.snackBarToast(tvToolbarTitle, getString(R.string.no_internet));
    }

    @OnClick({R.id.btn_add_service, R.id.iv_toolbar_back})
    public void onClick(View view) {
        // One handler for both bound clicks, chosen by view id; any other id matches no case and
        // does nothing.
        switch (view.getId()) {
            case R.id.btn_add_service:
                dialogSelectServices.showDialog(true);
                break;
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
        }
    }

    private void showRemoveServiceDialog() {
        // The same SimpleDialog is reconfigured on each call, so its listener acts on whichever
        // ser_id was stored last.
        simpleDialog.setTitle(getString(R.string.remove_service)).setPositiveButton(getString(R.string.rm_Yes))
                .setNegativeButton(getString(R.string.rm_No)).setListener((isPositive, inputText) -> {
            // Only the positive button acts; a negative choice does nothing in this listener.
            if (isPositive) {
                // Offline, no request is sent and only a message is shown; the dialog still
                // closes.
                if (CommonUtil.isInternetConnected(ServiceProvideActivity.this))
                    removeServiceApiCall();
                else showToast(getString(R.string.no_internet));
                simpleDialog.show(false);
            }
        }).setMessage(getString(R.string.rm_message)).show(true);
    }

    @Override
    public void addProviderServiceList(List<ProviderServiceListItem> providerInfo) {
        // SetServicesInterface entry; the list goes through the same null-checked update as the
        // server responses.
        updateProvideServices(providerInfo);
    }

    private void updateProvideServices(List<ProviderServiceListItem> providerInfo) {
        // A null list is ignored, leaving the old rows and providerServiceListItems as they were;
        // an empty list clears them.
        if (adapterServiceProviding != null)
            if (providerInfo != null) {
                this.providerServiceListItems = providerInfo;
                adapterServiceProviding.updateData(providerInfo);
            }
    }

    private void removeServiceApiCall() {
        // Has no connectivity check of its own, since showRemoveServiceDialog checks before
        // calling. On a success status the rows are replaced with the list the server returns
        // after removal.
        showProgressbar(true);
        ApiClient.getApiInterface().removeServiceResponse(provider_id, access_token, ser_id)
                .enqueue(new Callback<ProviderServiceList>() {
                    @Override
                    public void onResponse(Call<ProviderServiceList> call, Response<ProviderServiceList> response) {
                        Log.d(TAG, "onResponse: " + response);

                        if (response.isSuccessful()) {
                            ProviderServiceList body = response.body();
                            Log.d(TAG, "body: " + body);
                            if (body != null) {

                                int status = body.getStatus();
                                String msg = CommonUtil.getApiMsg(ServiceProvideActivity.this, body.getMessageCode());
                                if (CommonUtil.apiStatus(ServiceProvideActivity.this, status, msg, true))
                                    updateProvideServices(body.getProviderServiceList());

                            } else
                                showToast(getString(R.string.api_fail_error));
                        } else
                            showToast(getString(R.string.api_fail_error));
                        showProgressbar(false);
                    }

                    @Override
                    public void onFailure(Call<ProviderServiceList> call, Throwable t) {
                        // Unlike the toggle, a failed removal changes nothing locally, so the row
                        // stays as shown.
                        CommonUtil.snackBarToast(tvToolbarTitle, getString(R.string.api_fail_error));
                        showProgressbar(false);
                    }
                });
    }

    private void showProgressbar(boolean show) {
        // GONE rather than INVISIBLE, so the hidden overlay takes no layout space.
        rlProgressbarFull.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void showToast(String message) {
        // Every message on this screen is shown anchored on the toolbar title view.
        CommonUtil.snackBarToast(tvToolbarTitle, message);
    }
}
