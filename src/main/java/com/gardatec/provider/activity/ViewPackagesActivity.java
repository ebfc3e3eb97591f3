/*
 * Shows a provider service's packages, grouped by category, in a RecyclerView and lets the user
 * add, edit, remove or switch each one on and off. The list is fetched at start and again whenever
 * AddPackageActivity returns RESULT_OK for PCK_CODE. The adapter calls back into updatePackage,
 * removePackage and serviceOnOff, which open the editor, confirm and delete, or send a status
 * change. The remove and status calls reuse provider_id and access_token, which are read when the
 * list is fetched, so the fetch in initialization must run before them.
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
import com.gardatec.provider.adapters.AdapterPackages;
import com.gardatec.provider.custom_view.SimpleDialog;
import com.gardatec.provider.interfaces.RemovePackageInterface;
import com.gardatec.provider.interfaces.UpdatePackageInterface;
import com.gardatec.provider.models.changePackageStatus.ChangePackageStatusResponse;
import com.gardatec.provider.models.package_list.PackageListItem;
import com.gardatec.provider.models.package_list.PackageListResponse;
import com.gardatec.provider.models.package_list.PackagesItem;
import com.gardatec.provider.retrofit.ApiClient;
import com.gardatec.provider.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewPackagesActivity extends BaseActivity implements UpdatePackageInterface, RemovePackageInterface {

    @BindView(R.id.rv_packagesList)
    RecyclerView rvPackagesList;
    @BindView(R.id.btn_add_package)
    Button btnAddPackage;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;
    /**
     * Categories currently shown. Each PackageListItem holds a category name and its PackagesItem
     * entries. It is replaced, not merged, whenever the server sends a new list.
     */
    private List<PackageListItem> packageList;
    AdapterPackages adapterPackages;
    String TAG = "ViewPackagesActivity";
    SimpleDialog simpleDialog;
    /**
     * pacakgeId holds the package chosen for removal between the tap and the dialog's answer.
     * provider_id and access_token are set by getPackageListApiCall.
     */
    int provider_id, pro_ser_id, pacakgeId;
    String access_token;
    /**
     * Request code for AddPackageActivity. onActivityResult refreshes the list only when a result
     * comes back with this code.
     */
    public static final int PCK_CODE = 123;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_packages);
        ButterKnife.bind(this);
        initialization();
    }

    private void initialization() {
        // The service id is 0 when the intent carries no "provider_ser_id" extra. Every API call
        // in this class sends it.
        pro_ser_id = getIntent().getExtras().getInt("provider_ser_id", 0);
        rlProgressbarFull.setVisibility(visible(false));
        tvToolbarTitle.setText(getString(R.string.package_name));

        packageList = new ArrayList<>();
        // The adapter starts with an empty list and is filled later through updateData once the
        // fetch succeeds.
        adapterPackages = new AdapterPackages(packageList, this, pro_ser_id, this);

        simpleDialog = new SimpleDialog(this);

        rvPackagesList.setLayoutManager(new LinearLayoutManager(this));

        setPackagesList();

        // Loads the packages as soon as the screen is set up.
        getPackageListApiCall(pro_ser_id);

    }

    /**
     * Shows the full-screen progress overlay, reads the provider id and token from preferences and
     * asks the server for this service's packages. Every outcome hides the overlay again: no
     * connection, failed call, non-success HTTP code, empty body or a parsed response.
     */
    private void getPackageListApiCall(int pro_ser_id) {
        rlProgressbarFull.setVisibility(visible(true));
        provider_id = MyApp.myPref.getproviderId();
        access_token = MyApp.myPref.getAccessToken();

        if (CommonUtil.isInternetConnected(this))
            ApiClient.getApiInterface().
                    packageListResponse(provider_id, access_token, pro_ser_id)
                    .enqueue(new Callback<PackageListResponse>() {

                        @Override
                        public void onResponse(Call<PackageListResponse> call, Response<PackageListResponse> response) {
                            Log.d(TAG, "onResponse: " + response.body());

                            if (response.isSuccessful()) {
                                String msg = "";
                                PackageListResponse packageListResponse = response.body();
                                if (packageListResponse != null) {
                                    Log.d(TAG, "body : " + packageListResponse.toString());
                                    int status = packageListResponse.getStatus();
                                    // msg is cleared on success, so only a failed status check
                                    // passes the server's message to the snackbar.
                                    msg = CommonUtil.getApiMsg(ViewPackagesActivity.this, packageListResponse.getMessageCode());
                                    // A null list leaves packageList and the adapter as they
                                    // were and keeps msg for the snackbar.
                                    if (CommonUtil.apiStatus(ViewPackagesActivity.this, status, msg, true)
                                            && packageListResponse.getPackageList() != null) {

                                        // The old list is emptied before the field is pointed at
                                        // the server's list. That new list is then handed to the
                                        // adapter.
                                        if (packageList != null)
                                            packageList.clear();

                                        packageList = packageListResponse.getPackageList();
                                        adapterPackages.updateData(packageList);
                                        msg = "";
                                    }
                                    rlProgressbarFull.setVisibility(visible(false));

                                    CommonUtil.snackBarToast(tvToolbarTitle, msg);

                                } else {
                                    rlProgressbarFull.setVisibility(visible(false));
                                    CommonUtil.snackBarToast(tvToolbarTitle, getString(R.string.api_fail_error));
                                }

                            } else {
                                rlProgressbarFull.setVisibility(visible(false));
                                CommonUtil.snackBarToast(tvToolbarTitle, getString(R.string.api_fail_error));
                            }
                        }

                        @Override
                        public void onFailure(Call<PackageListResponse> call, Throwable t) {
                            rlProgressbarFull.setVisibility(visible(false));
                            Log.d(TAG, getString(R.string.onFailure) + t);
                            CommonUtil.snackBarToast(tvToolbarTitle, getString(R.string.api_fail_error));
                        }
                    });
        else {
            rlProgressbarFull.setVisibility(visible(false));
            CommonUtil.snackBarToast(tvToolbarTitle, getString(R.string.no_internet));
        }
    }

    /**
     * Attaches the adapter created in initialization. It must run after the adapter exists.
     */
    private void setPackagesList() {
        rvPackagesList.setLayoutManager(new LinearLayoutManager(this));
        rvPackagesList.setAdapter(adapterPackages);
    }

    @OnClick({R.id.iv_toolbar_back, R.id.btn_add_package})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
            case R.id.btn_add_package:
                // A null bundle opens the editor with only the service id, as a new package.
                openAddPackageActivity(null);
                break;
        }
    }


    @Override
    public void updatePackage(int position, PackagesItem packagesItem) {
        int packageId = packagesItem.getPackageId();
        Bundle extras = new Bundle();
        extras.putInt("provider_ser_id", pro_ser_id);
        extras.putInt("package_id", packageId);
        extras.putString("package_name", packagesItem.getPackageName());
        extras.putString("package_desc", packagesItem.getPackageDescription());
        extras.putString("package_price", CommonUtil.getValueWithCurrency(packagesItem.getPackagePrice()));
        extras.putInt("max_book_qua", packagesItem.getPackageMaxBookQuantity());
        extras.putString("cat_nm", packageList.get(position).getCategoryName());
        openAddPackageActivity(extras);
    }

    /**
     * Every launch carries "provider_ser_id", and any extras given are merged on top. Because of
     * the PCK_CODE request code, a RESULT_OK return triggers a refetch in onActivityResult.
     */
    private void openAddPackageActivity(Bundle extras) {
        Intent intent = new Intent(this, AddPackageActivity.class);
        intent.putExtra("provider_ser_id", pro_ser_id);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, PCK_CODE);
    }


    @Override
    public void removePackage(int position, PackagesItem packagesItem) {
        // The id is kept in a field because the delete runs later, from the dialog's listener.
        pacakgeId = packagesItem.getPackageId();
        showRemoveServiceDialog();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void showRemoveServiceDialog() {
        // The dialog instance is shared and reconfigured on each removal request.
        simpleDialog.setTitle(getString(R.string.remove_package))
                .setPositiveButton(getString(R.string.rm_Yes))
                .setNegativeButton(getString(R.string.rm_No))
                .setMessage(getString(R.string.rm_messagePackage))
                .setListener((isPositive, editTextMsg) -> {
                    if (isPositive) {
                        removePackageApiCall();
                    }
                    // The dialog is hidden after either answer. Only a positive answer sends the
                    // delete.
                    simpleDialog.show(false);
                })
                .show(true);
    }

    @Override
    public void serviceOnOff(int position, boolean checkReq, PackagesItem packagesItem) {
        int packageId = packagesItem.getPackageId();

        Log.d(TAG, "serviceOnOff: " + checkReq);
        serviceOnOffApiCall(packageId, checkReq);
    }

    /**
     * Deletes the package saved in pacakgeId. On success the server's reply carries the updated
     * list, which replaces the shown one without a separate fetch. This call shows no progress
     * overlay.
     */
    private void removePackageApiCall() {
        if (CommonUtil.isInternetConnected(this))
            ApiClient.getApiInterface().
                    removePackageResponse(provider_id, access_token, pro_ser_id, pacakgeId)
                    .enqueue(new Callback<PackageListResponse>() {

                        @Override
                        public void onResponse(Call<PackageListResponse> call, Response<PackageListResponse> response) {
                            Log.d(TAG, "onResponse: " + response);
                            if (response.isSuccessful()) {
                                PackageListResponse packageListResponse = response.body();

                                if (packageListResponse != null) {
                                    int status = packageListResponse.getStatus();
                                    String msg = CommonUtil.getApiMsg(getApplicationContext(), packageListResponse.getMessageCode());
                                    if (CommonUtil.apiStatus(ViewPackagesActivity.this, status, msg, true)) {

                                        packageList = packageListResponse.getPackageList();
                                        adapterPackages.updateData(packageList);
                                    } else {
                                        CommonUtil.snackBarToast(tvToolbarTitle, msg);
                                    }

                                }
                            } else
                                CommonUtil.snackBarToast(tvToolbarTitle, getString(R.string.api_fail_error));

                        }

                        @Override
                        public void onFailure(Call<PackageListResponse> call, Throwable t) {
                            CommonUtil.snackBarToast(tvToolbarTitle, getString(R.string.api_fail_error));
                        }
                    });
        else {
            CommonUtil.snackBarToast(tvToolbarTitle, getString(R.string.no_internet));
        }
    }


    /**
     * Sends the new on/off state for one package. A success neither refetches the list nor shows a
     * message. Only failures show a message, and one that fails to reach the server puts the
     * switch back.
     */
    private void serviceOnOffApiCall(int packageId, boolean checkReq) {
        if (CommonUtil.isInternetConnected(this))
            ApiClient.getApiInterface().
                    changePackageStatusResponse(provider_id, access_token, pro_ser_id, packageId, (checkReq) ? 1 : 0)
                    .enqueue(new Callback<ChangePackageStatusResponse>() {

                        @Override
                        public void onResponse(Call<ChangePackageStatusResponse> call, Response<ChangePackageStatusResponse> response) {
                            Log.d(TAG, "onResponse: " + response);
                            if (response.isSuccessful()) {
                                ChangePackageStatusResponse changePackageStatusResponse = response.body();

                                if (changePackageStatusResponse != null) {
                                    int status = changePackageStatusResponse.getStatus();
                                    String msg = CommonUtil.getApiMsg(ViewPackagesActivity.this, changePackageStatusResponse.getMessageCode());
                                    // Success needs no action here.
                                    if (CommonUtil.apiStatus(ViewPackagesActivity.this, status, msg, true)) {

                                    } else {
                                        CommonUtil.snackBarToast(tvToolbarTitle, msg);
                                    }

                                } else {
                                    CommonUtil.snackBarToast(tvToolbarTitle, getString(R.string.api_fail_error));
                                }
                            } else
                                CommonUtil.snackBarToast(tvToolbarTitle, getString(R.string.api_fail_error));

                        }

                        @Override
                        public void onFailure(Call<ChangePackageStatusResponse> call, Throwable t) {
                            CommonUtil.snackBarToast(tvToolbarTitle, getString(R.string.api_fail_error));
                            // The server kept the old state, so the package's switch goes back to it.
                            for (PackageListItem category : packageList)
                                for (PackagesItem item : category.getPackages())
                                    if (item.getPackageId() == packageId) item.setPackageStatus(checkReq ? 0 : 1);
                            adapterPackages.notifyDataSetChanged();
                        }
                    });
        else {
            CommonUtil.snackBarToast(tvToolbarTitle, getString(R.string.no_internet));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PCK_CODE) {
                if (data != null)
                    showToast(data.getStringExtra("message"));

                getPackageListApiCall(pro_ser_id);
            }
        }

    }

    private void showToast(String message) {
        CommonUtil.snackBarToast(tvToolbarTitle, message);
    }

    /**
     * Maps true to VISIBLE and false to GONE, so a hidden overlay also takes no layout space.
     */
    private int visible(boolean isVisible) {
        return isVisible ? View.VISIBLE : View.GONE;
    }

}
