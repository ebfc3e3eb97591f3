/*
 * Each showDialog(true) clears the list, shows the dialog and fetches the service categories from
 * the server into an inner adapter. The adapter stores each check box state on its item.
 * addServices collects the checked category ids, sends them in one request, and on success passes
 * the returned provider service list to the SetServicesInterface and closes the dialog. Both
 * requests go through showProgress and showMessage, which share the progress bar, the submit
 * button and a single message line. No request is made without a connection.
 */
package com.gardatec.provider.custom_view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardatec.provider.MyApp;
import com.gardatec.provider.R;
import com.gardatec.provider.interfaces.SetServicesInterface;
import com.gardatec.provider.models.get_Service_List.GetServiceList;
import com.gardatec.provider.models.get_Service_List.ServiceCategoryListItem;
import com.gardatec.provider.models.provider_services.ProviderServiceList;
import com.gardatec.provider.retrofit.ApiClient;
import com.gardatec.provider.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the service categories the provider can offer, each with a check box. Submit adds the
 * checked ones (their ids joined with commas) and hands the provider's new service list to the
 * SetServicesInterface given at construction.
 */
public class DialogSelectServices {

    /**
     * Used for string lookups, connectivity checks and inflating the view.
     */
    private final Activity activity;
    private final SetServicesInterface setServicesInterface;
    private final AlertDialog dialog;
    private final TextView tvMessage;
    private final ProgressBar pbProgress;
    private final Button btnSubmit;
    /**
     * One adapter serves the whole life of the dialog. addServices reads its list directly.
     */
    private final ServiceAdapter serviceAdapter = new ServiceAdapter();

    public DialogSelectServices(Activity activity, SetServicesInterface setServicesInterface) {
        this.activity = activity;
        this.setServicesInterface = setServicesInterface;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_select_services, null);
        RecyclerView rvServices = view.findViewById(R.id.rv_selectServices);
        tvMessage = view.findViewById(R.id.tv_selectServices_message);
        pbProgress = view.findViewById(R.id.pb_selectServices);
        btnSubmit = view.findViewById(R.id.btn_selectServices_submit);
        Button btnCancel = view.findViewById(R.id.btn_selectServices_cancel);
        dialog = new AlertDialog.Builder(activity).setView(view).create();

        rvServices.setLayoutManager(new LinearLayoutManager(activity));
        rvServices.setAdapter(serviceAdapter);
        btnCancel.setOnClickListener(v -> showDialog(false));
        btnSubmit.setOnClickListener(v -> addServices());
    }

    /**
     * Showing reloads the list of services from the server.
     */
    public void showDialog(boolean show) {
        if (show) {
            // Clears the list before showing, so choices from an earlier opening are not visible
            // while the new list loads.
            serviceAdapter.updateData(null);
            if (!dialog.isShowing()) {
                dialog.show();
            }
            // Runs even when the dialog is already open, so calling showDialog(true) again fetches
            // the list anew.
            loadServices();
        } else if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void loadServices() {
        // When offline, the list stays empty and only the message is shown.
        if (!CommonUtil.isInternetConnected(activity)) {
            showMessage(activity.getString(R.string.no_internet));
            return;
        }
        showProgress(true);
        // The provider id and access token come from the stored preferences in MyApp.myPref.
        ApiClient.getApiInterface().getServiceList(MyApp.myPref.getproviderId(), MyApp.myPref.getAccessToken())
                .enqueue(new Callback<GetServiceList>() {
                    @Override
                    public void onResponse(Call<GetServiceList> call, Response<GetServiceList> response) {
                        showProgress(false);
                        // Starts as the generic failure text and is replaced only when a body
                        // arrives. For example, an HTTP error shows api_fail_error. A successful
                        // status with an empty list shows select_services_none. A non-empty list
                        // sets msg to null, which hides the message line.
                        String msg = activity.getString(R.string.api_fail_error);
                        GetServiceList body = response.body();
                        if (response.isSuccessful() && body != null) {
                            msg = CommonUtil.getApiMsg(activity, body.getMessageCode());
                            // If apiStatus returns false, the server message from getApiMsg stays
                            // as the text shown.
                            if (CommonUtil.apiStatus(activity, body.getStatus(), msg, true)) {
                                serviceAdapter.updateData(body.getServiceCategoryList());
                                msg = serviceAdapter.getItemCount() == 0 ? activity.getString(R.string.select_services_none) : null;
                            }
                        }
                        showMessage(msg);
                    }

                    @Override
                    public void onFailure(Call<GetServiceList> call, Throwable t) {
                        // On a network failure, progress is hidden, the list stays as it was
                        // (empty after showDialog) and the generic error is shown.
                        showProgress(false);
                        showMessage(activity.getString(R.string.api_fail_error));
                    }
                });
    }

    private void addServices() {
        List<String> ids = new ArrayList<>();
        // Reads each item's stored check flag rather than the check box views, so rows scrolled
        // off screen still count.
        for (ServiceCategoryListItem item : serviceAdapter.services) {
            if (item.isChecked()) {
                // For example, checked category ids 3 and 7 are sent as "3,7".
                ids.add(String.valueOf(item.getServiceCatId()));
            }
        }
        // With nothing checked, no request is made and the dialog stays open.
        if (ids.isEmpty()) {
            showMessage(activity.getString(R.string.select_services_empty));
            return;
        }
        if (!CommonUtil.isInternetConnected(activity)) {
            showMessage(activity.getString(R.string.no_internet));
            return;
        }
        showProgress(true);
        ApiClient.getApiInterface().addService(MyApp.myPref.getproviderId(), MyApp.myPref.getAccessToken(), TextUtils.join(",", ids))
                .enqueue(new Callback<ProviderServiceList>() {
                    @Override
                    public void onResponse(Call<ProviderServiceList> call, Response<ProviderServiceList> response) {
                        showProgress(false);
                        String msg = activity.getString(R.string.api_fail_error);
                        ProviderServiceList body = response.body();
                        if (response.isSuccessful() && body != null) {
                            msg = CommonUtil.getApiMsg(activity, body.getMessageCode());
                            if (CommonUtil.apiStatus(activity, body.getStatus(), msg, true)) {
                                // The caller receives the list before the dialog closes. If the
                                // status check fails, the dialog stays open with its message so
                                // the user can submit again.
                                setServicesInterface.addProviderServiceList(body.getProviderServiceList());
                                showDialog(false);
                                return;
                            }
                        }
                        showMessage(msg);
                    }

                    @Override
                    public void onFailure(Call<ProviderServiceList> call, Throwable t) {
                        showProgress(false);
                        // The checked items are kept, so submitting again sends the same ids.
                        showMessage(activity.getString(R.string.api_fail_error));
                    }
                });
    }

    private void showProgress(boolean show) {
        pbProgress.setVisibility(show ? View.VISIBLE : View.GONE);
        // Submit is disabled during both requests, so it cannot be sent twice or while the list is
        // still loading. Cancel stays enabled.
        btnSubmit.setEnabled(!show);
        if (show) {
            // Clears any earlier message when a request starts.
            showMessage(null);
        }
    }

    /**
     * An empty message hides the message line.
     */
    private void showMessage(String message) {
        tvMessage.setText(message);
        tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    /**
     * A static nested class that owns its own list. The outer class reaches that private field
     * when collecting checked ids.
     */
    private static class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.ServiceHolder> {

        private List<ServiceCategoryListItem> services = new ArrayList<>();

        void updateData(List<ServiceCategoryListItem> services) {
            // Null is replaced by an empty list, so getItemCount and the loop in addServices never
            // see null.
            this.services = services != null ? services : new ArrayList<>();
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ServiceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_select_service, parent, false);
            return new ServiceHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ServiceHolder holder, int position) {
            ServiceCategoryListItem item = services.get(position);
            holder.cbService.setText(item.getServiceCatName());
            // Re-applies the stored flag on every bind, so a recycled box shows its own item's
            // state rather than that of its previous row.
            holder.cbService.setChecked(item.isChecked());
        }

        @Override
        public int getItemCount() {
            return services.size();
        }

        class ServiceHolder extends RecyclerView.ViewHolder {
            final CheckBox cbService;

            ServiceHolder(@NonNull View itemView) {
                super(itemView);
                cbService = itemView.findViewById(R.id.cb_selectService);
                // Uses a click listener rather than a checked-change listener, so the setChecked
                // call in onBindViewHolder never writes a flag back to an item.
                cbService.setOnClickListener(v -> {
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        // Stores the new state on the item found at the click-time position.
                        services.get(position).setChecked(cbService.isChecked());
                    }
                });
            }
        }
    }
}
