/*
 * Shows a preferences screen where the user picks an app language from a fixed list and a currency
 * from a list fetched from the server, then applies the choice. In onCreate, the "isTrue" extra
 * and the login check decide whether the screen is shown or skipped in favour of the splash
 * screen. When the screen opens, it starts the currency request and fills the language spinner at
 * once. The reply fills currencyList, which both setCurrency and updateSetting read. With isTrue
 * set, the button sends language, country and currency to the server and switches locale only
 * after a successful reply. Otherwise it switches locale at once and moves on to the splash
 * screen.
 */
package com.gardatec.provider.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardatec.provider.MyApp;
import com.gardatec.provider.R;
import com.gardatec.provider.models.BaseModel;
import com.gardatec.provider.models.countryAndCurrencyList.CountryAndCurrencyListPojo;
import com.gardatec.provider.models.countryAndCurrencyList.CurrencyListItem;
import com.gardatec.provider.retrofit.ApiClient;
import com.gardatec.provider.util.CommonUtil;
import com.gardatec.provider.util.LocalizationUtil;

import java.util.AbstractList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectLanguageAndCurrency extends BaseActivity {
    private static final String TAG = "SelectLanguageAndCurren";

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.spn_selectCountry)
    AppCompatSpinner spnSelectCountry;
    @BindView(R.id.spn_selectLanguage)
    AppCompatSpinner spnSelectLanguage;
    @BindView(R.id.spn_selectCurrency)
    AppCompatSpinner spnSelectCurrency;
    @BindView(R.id.rl_progressbar_full)
    RelativeLayout rlProgressbarFull;
    @BindView(R.id.btn_selectLanAndCountry)
    Button btnSelectLanAndCountry;
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    /**
     * Read once from the intent in onCreate. When set, the screen was opened from inside the app:
     * the back arrow stays visible, changes go to the server first, and success returns to
     * MainActivity. When unset, the screen behaves as a first-run step.
     */
    private boolean isTrue;

    /**
     * The two arrays are parallel: the spinner shows language[i] and updateSetting sends
     * language_code[i], so both must keep the same order and length.
     */
    private String[] language = {"Arabic", "English", "Sweden"};
    private String[] language_code = {"ar", "en", "sv"};
    /**
     * Stays null until getCountryAndLanguage gets an accepted reply. Currency spinner positions
     * index straight into this list.
     */
    List<CurrencyListItem> currencyList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_language);
        ButterKnife.bind(this);

        isTrue = getIntent().getBooleanExtra("isTrue", false);

        // The screen shows when asked for explicitly or when no provider is logged in. A logged-in
        // provider opening it without the extra goes straight to the splash screen.
        if (isTrue || !MyApp.myPref.isProviderLogin()) {
            initialization();
        } else {
            openSplashActivity();
        }
    }

    private void openSplashActivity() {
        Intent splashIntent = new Intent(this, SplashVideoActivity.class);
        // CLEAR_TOP together with finish() removes this screen, so Back does not return to it.
        splashIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(splashIntent);
        finish();
    }

    private void setLanguages(String[] data) {
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, data);
        spnSelectLanguage.setAdapter(arrayAdapter);
        final String languageCode = MyApp.myPref.getLanguageCode();

        // Preselects the stored language code. With no match (for example a stored "fr"), the
        // spinner keeps its first item, "Arabic".
        for (int i = 0; i < language_code.length; i++) {
            if (language_code[i].equals(languageCode)) {
                spnSelectLanguage.setSelection(i);
                break;
            }
        }
    }


    private void setCurrency() {
        if (currencyList != null) {
            // Builds each label on demand from currencyList, e.g. name "Euro" and symbol "€" give
            // "Euro €". toArray then copies the labels into the plain array the adapter takes.
            AbstractList<String> data = new AbstractList<String>() {
                @Override
                public String get(int position) {
                    return currencyList.get(position).getCurrencyName() + " " + currencyList.get(position).getCurrencySymbol();
                }

                @Override
                public int size() {
                    return currencyList.size();
                }
            };
            String[] datas = data.toArray(new String[0]);

            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, datas);
            spnSelectCurrency.setAdapter(arrayAdapter);
            final String currency = MyApp.myPref.getCurrency();
            Log.d(TAG, "setCurrency: " + currency);
            Log.d(TAG, "setCurrency:lenght " + datas.length);

            int position = 0;
            // Matching is by symbol, not name, against the stored currency. With no match, the
            // spinner stays on its first entry.
            for (int i = 0; i < currencyList.size(); i++) {
                String currencySymbol = currencyList.get(i).getCurrencySymbol();
                Log.d(TAG, "setCurrency:=> " + currencySymbol);
                if (currencySymbol.equals(currency)) {
                    position = i;
                    spnSelectCurrency.setSelection(position);
                    break;
                }
            }
        }
    }

    private void initialization() {
        // The request is asynchronous, so the currency spinner stays empty until the reply
        // arrives, while the language spinner is filled right away.
        getCountryAndLanguage();
        setLanguages(language);
        tvToolbarTitle.setText(getString(R.string.navPreference));
        // First-run layout: the back arrow is hidden, the title is centered and the button reads
        // "next".
        if (!isTrue) {
            ivToolbarBack.setVisibility(View.INVISIBLE);
            tvToolbarTitle.setGravity(Gravity.CENTER);
            btnSelectLanAndCountry.setText(getString(R.string.next));
        }
    }

    @OnClick({R.id.btn_selectLanAndCountry, R.id.iv_toolbar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_selectLanAndCountry:
                updateSetting();
                break;
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
        }
    }

    private void updateCountryAndLanguage(final String language, String currency) {
        if (CommonUtil.isInternetConnected(this)) {
            int prodiverId = MyApp.myPref.getproviderId();
            String accessToken = MyApp.myPref.getAccessToken();
            String country = MyApp.myPref.getCountryCode();
            showProgress(true, "");

            // Sends the provider id, access token and stored country code together with the chosen
            // language code and currency symbol.
            ApiClient.getApiInterface().updateCountryAndCurrency(prodiverId,
                    accessToken,
                    language,
                    country, currency).enqueue(new Callback<BaseModel>() {
                @Override
                public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                    String message = "";
                    if (response.isSuccessful()) {
                        BaseModel res = response.body();
                        if (res != null) {
                            int status = res.getStatus();
                            message = CommonUtil.getApiMsg(SelectLanguageAndCurrency.this, res.getMessageCode());
                            // The locale is switched only when apiStatus accepts the status. In
                            // every other case the screen stays open and the message is shown once
                            // the overlay is hidden.
                            if (CommonUtil.apiStatus(SelectLanguageAndCurrency.this, status, message, true)) {
                                setLocale(language);
                            } else {
                                message = CommonUtil.getApiMsg(SelectLanguageAndCurrency.this, res.getMessageCode());
                            }
                        }
                    } else {
                        message = getString(R.string.api_fail_error);
                    }
                    showProgress(false, message);
                }

                @Override
                public void onFailure(Call<BaseModel> call, Throwable t) {
                    showProgress(false, getString(R.string.api_fail_error));
                }
            });

        } else {
            showToast(getString(R.string.no_internet));
        }
    }

    private void updateSetting() {
        // A spinner with no items returns -1 here, which is why the currency branch below checks
        // for a non-negative position.
        int selectedItemPositionLanguage = spnSelectLanguage.getSelectedItemPosition();
        int selectedItemPositionCurrency = spnSelectCurrency.getSelectedItemPosition();
        // The default symbol is stored first. It remains only when the currency list was never
        // loaded or came empty (no selected position).
        String currency = "฿";
        MyApp.myPref.setCurrency("฿");
        if (currencyList != null && selectedItemPositionCurrency >= 0) {
            currency = currencyList.get(selectedItemPositionCurrency).getCurrencySymbol();
            MyApp.myPref.setCurrency(currency);
        }

        // Falls back to the first code, "ar", when the position is beyond the end of
        // language_code.
        String language = language_code[0];
        if (language_code.length > selectedItemPositionLanguage) {
            language = language_code[selectedItemPositionLanguage];
        }
        // With isTrue, the server is updated first and the locale changes from its reply.
        // Otherwise the locale changes immediately, without a request.
        if (isTrue)
            updateCountryAndLanguage(language, currency);
        else
            setLocale(language);
    }


    public void setLocale(String languageCode) {
        // The toast text is read through the Context returned by LocalizationUtil.setLocale, not
        // through this activity.
        Context context = LocalizationUtil.setLocale(this, languageCode);
        if (isTrue) {
            String msg = context.getResources().getString(R.string.update_preferences);
            Toast.makeText(this, "" + msg, Toast.LENGTH_SHORT).show();

            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TOP brings back an existing MainActivity in the task and drops the activities
            // above it. finish() closes this screen as well.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else
            openSplashActivity();
    }

    public void getCountryAndLanguage() {
        // The overlay is shown before the connectivity check. Offline, it is hidden with the toast.
        showProgress(true, "");
        if (CommonUtil.isInternetConnected(this)) {
            ApiClient.getApiInterface().getCountryAndCurrency().enqueue(new Callback<CountryAndCurrencyListPojo>() {
                @Override
                public void onResponse(Call<CountryAndCurrencyListPojo> call, Response<CountryAndCurrencyListPojo> response) {
                    Log.d(TAG, "onResponse: " + response);
                    String message = "";
                    if (response.isSuccessful()) {
                        CountryAndCurrencyListPojo res = response.body();
                        if (res != null) {
                            Log.d(TAG, "onResponse: " + res.toString());
                            int status = res.getStatus();
                            message = CommonUtil.getApiMsg(SelectLanguageAndCurrency.this, res.getMessageCode());
                            if (CommonUtil.apiStatus(SelectLanguageAndCurrency.this, status, message, true)) {
                                // The list must be stored before setCurrency runs, since
                                // setCurrency reads the field. Clearing the message means a
                                // successful load ends without a snackbar.
                                currencyList = res.getCurrencyList();
                                setCurrency();
                                message = "";
                            }
                        } else {
                            // A successful HTTP response with an empty body is treated the same as
                            // a failed call.
                            message = getString(R.string.api_fail_error);
                        }
                    } else {
                        message = getString(R.string.api_fail_error);
                    }
                    showProgress(false, message);
                }

                @Override
                public void onFailure(Call<CountryAndCurrencyListPojo> call, Throwable t) {
                    showProgress(false, getString(R.string.api_fail_error));
                }
            });
        } else {
            showProgress(false, getString(R.string.no_internet));
        }
    }

    /**
     * One overlay serves both requests. Hiding it with a non-empty message also shows that
     * message; an empty message hides it silently.
     */
    private void showProgress(boolean isShow, String errorMessage) {
        if (isShow) {
            rlProgressbarFull.setVisibility(View.VISIBLE);
        } else {
            rlProgressbarFull.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(errorMessage))
                showToast(errorMessage);
        }
    }

    private void showToast(String message) {
        // The message appears through CommonUtil.snackBarToast, anchored on the toolbar title
        // view.
        CommonUtil.snackBarToast(tvToolbarTitle, message);
    }
}
