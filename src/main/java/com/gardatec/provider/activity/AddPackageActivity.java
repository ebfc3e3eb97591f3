/*
 * Creates a service package or edits an existing one. It pre-fills the form from the intent when a
 * package id is present, loads the service's categories into the spinner, validates the fields and
 * posts them. initialization reads the extras, then callCategoryListApi fills categoryList through
 * setCategories. save needs that list, because the chosen spinner position indexes into it to get
 * the category id. Both network calls show the full-screen overlay and hide it on every reply
 * path, and a successful save ends the screen.
 */
package com.gardatec.provider.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardatec.provider.MyApp;
import com.gardatec.provider.R;
import com.gardatec.provider.models.add_package_response.AddPackageResponse;
import com.gardatec.provider.models.category_list.CategoryListItem;
import com.gardatec.provider.models.category_list.CategoryListResponse;
import com.gardatec.provider.retrofit.ApiClient;
import com.gardatec.provider.util.CommonUtil;
import com.gardatec.provider.util.Constant;
import com.gardatec.provider.util.ValidateText;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds a package to a provider service, or edits the one ViewPackagesActivity passed in (a
 * non-zero "package_id"). Returns RESULT_OK with the server's message under "message".
 */
public class AddPackageActivity extends BaseActivity
{
	private static final String TAG = "===AddPackage";
	@BindView(R.id.tv_toolbar_title)
	TextView tvToolbarTitle;
	@BindView(R.id.spn_package_category)
	Spinner spnPackageCategory;
	@BindView(R.id.edt_package_name)
	EditText edtPackageName;
	@BindView(R.id.edt_package_description)
	EditText edtPackageDescription;
	@BindView(R.id.edt_package_price)
	EditText edtPackagePrice;
	@BindView(R.id.edt_package_max_quantity)
	EditText edtPackageMaxQuantity;
	@BindView(R.id.rl_progressbar_full)
	RelativeLayout rlProgressbarFull;

	/**
	 * packageId stays 0 when adding; the same request then creates a package.
	 */
	private int providerServiceId, packageId;
	/**
	 * The edited package's category name, preselected once the categories arrive.
	 */
	private String categoryName;
	/**
	 * Null until the categories arrive; save refuses to run while it is null or empty, which also
	 * covers an offline or failed load.
	 */
	private List<CategoryListItem> categoryList;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_package);
		ButterKnife.bind(this);
		initialization();
	}

	private void initialization()
	{
		Bundle bundle = getIntent().getExtras();
		if (bundle != null)
		{
			// With no extras at all, both ids stay 0, so the category request goes out for service
			// id 0.
			providerServiceId = bundle.getInt(Constant.PROVIDER_SERVICE_ID, 0);
			packageId = bundle.getInt(Constant.PACKAGE_ID, 0);
			if (packageId != 0)
			{
				edtPackageName.setText(bundle.getString(Constant.PACKAGE_NAME));
				edtPackageDescription.setText(bundle.getString(Constant.PACKAGE_DESCRIPTION));
				// The price arrives formatted with the currency, e.g. "1,234.5 $".
				String price = bundle.getString(Constant.PACKAGE_PRICE);
				if (price != null)
				{
					// getCurrencyValue yields a double from the formatted text; BigDecimal then
					// drops trailing zeros without scientific notation, so 100.0 shows as "100"
					// rather than "1E+2", and 1234.5 stays "1234.5".
					edtPackagePrice.setText(BigDecimal.valueOf(CommonUtil.getCurrencyValue(price)).stripTrailingZeros().toPlainString());
				}
				// A missing quantity shows as "0" rather than as an empty field.
				edtPackageMaxQuantity.setText(String.valueOf(bundle.getInt(Constant.MAX_BOOK_QUANTITY, 0)));
				// Matched by name, not by id, in setCategories.
				categoryName = bundle.getString(Constant.CATEGORY_NAME);
			}
		}
		// Runs after the extras are read, because packageId decides between the edit and the add
		// title.
		tvToolbarTitle.setText(getString(packageId != 0 ? R.string.edit_package_title : R.string.add_package));

		callCategoryListApi();
	}

	private void callCategoryListApi()
	{
		// Offline, the spinner stays empty and a later save refuses with the select-category
		// message.
		if (CommonUtil.isInternetConnected(AddPackageActivity.this))
		{
			loadingVisibility(true, "");
			Call<CategoryListResponse> call = ApiClient.getApiInterface().categoryListResponse(MyApp.myPref.getproviderId(), MyApp.myPref.getAccessToken(), providerServiceId);
			call.enqueue(new Callback<CategoryListResponse>()
			{
				@Override
				public void onResponse(Call<CategoryListResponse> call, Response<CategoryListResponse> response)
				{
					Log.d(TAG, "onResponse: category::" + response.body());
					CategoryListResponse categoryListResponse = response.body();
					if (response.isSuccessful() && categoryListResponse != null)
					{
						int status = categoryListResponse.getStatus();
						String apiMsg = CommonUtil.getApiMsg(AddPackageActivity.this, categoryListResponse.getMessageCode());
						// The spinner is filled only when apiStatus accepts the status; otherwise
						// the message mapped from the reply's code is shown.
						if (CommonUtil.apiStatus(AddPackageActivity.this, status, apiMsg, true))
						{
							setCategories(categoryListResponse.getCategoryList());
							loadingVisibility(false, "");
						}
						else
						{
							loadingVisibility(false, apiMsg);
						}
					}
					else
					{
						// HTTP errors and empty bodies share the generic failure text.
						loadingVisibility(false, getString(R.string.api_fail_error));
					}
				}

				@Override
				public void onFailure(Call<CategoryListResponse> call, Throwable t)
				{
					Log.d(TAG, "onFailure: category::" + t.getMessage());
					loadingVisibility(false, getString(R.string.api_fail_error));
				}
			});
		}
		else
		{
			CommonUtil.snackBarToast(tvToolbarTitle, getString(R.string.no_internet));
		}
	}

	/**
	 * Spinner entry i is category i, which save() relies on.
	 */
	private void setCategories(List<CategoryListItem> categories)
	{
		// A null list is replaced with an empty one so the index rule and save's isEmpty check
		// still hold.
		categoryList = categories != null ? categories : new ArrayList<>();
		List<String> names = new ArrayList<>();
		int selection = 0;
		for (int i = 0; i < categoryList.size(); i++)
		{
			String name = categoryList.get(i).getCategoryName();
			names.add(name);
			// When several names match, the last one wins, and when none matches, entry 0 stays
			// selected; for example, names [A, B, A] with categoryName A select index 2.
			if (name != null && name.equals(categoryName))
			{
				selection = i;
			}
		}
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
		arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spnPackageCategory.setAdapter(arrayAdapter);
		spnPackageCategory.setSelection(selection);
	}

	@OnClick({R.id.iv_toolbar_back, R.id.btn_save_package})
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.iv_toolbar_back:
				onBackPressed();
				break;
			case R.id.btn_save_package:
				save();
				break;
		}
	}

	/**
	 * Checks run in screen order and stop at the first problem.
	 */
	private void save()
	{
		// An empty list also covers a failed or offline category load, since the spinner then has
		// no entry that maps to an id.
		if (categoryList == null || categoryList.isEmpty())
		{
			CommonUtil.snackBarToast(tvToolbarTitle, getString(R.string.select_package_category));
			return;
		}
		// An empty result from ValidateText.getText stops the save; the message passed in is the
		// one for this field.
		String name = ValidateText.getText(edtPackageName, getString(R.string.enter_package_name));
		if (TextUtils.isEmpty(name))
		{
			return;
		}
		String description = ValidateText.getText(edtPackageDescription, getString(R.string.enter_package_description));
		if (TextUtils.isEmpty(description))
		{
			return;
		}
		String priceText = ValidateText.getText(edtPackagePrice, getString(R.string.enter_package_price));
		if (TextUtils.isEmpty(priceText))
		{
			return;
		}
		double price;
		try
		{
			// Parsed here so that text like "12.5.3" is flagged on the field instead of reaching
			// the server.
			price = Double.parseDouble(priceText.trim());
		}
		catch (NumberFormatException e)
		{
			edtPackagePrice.setError(getString(R.string.enter_package_price));
			return;
		}
		String quantityText = ValidateText.getText(edtPackageMaxQuantity, getString(R.string.enter_package_max_quantity));
		if (TextUtils.isEmpty(quantityText))
		{
			return;
		}
		int maxQuantity;
		try
		{
			// A whole number is required: "2.5", or a value beyond the int range, fails here and
			// marks the field.
			maxQuantity = Integer.parseInt(quantityText.trim());
		}
		catch (NumberFormatException e)
		{
			edtPackageMaxQuantity.setError(getString(R.string.enter_package_max_quantity));
			return;
		}
		// Uses the index rule from setCategories: the selected position picks the category whose
		// id is sent.
		int categoryId = categoryList.get(spnPackageCategory.getSelectedItemPosition()).getCategoryId();

		// Name and description are sent trimmed; for example, "  Deep clean " is posted as "Deep
		// clean".
		callAddPackageApi(categoryId, name.trim(), description.trim(), price, maxQuantity);
	}

	private void callAddPackageApi(int categoryId, String name, String description, double price, int maxQuantity)
	{
		if (CommonUtil.isInternetConnected(AddPackageActivity.this))
		{
			loadingVisibility(true, "");
			Call<AddPackageResponse> call = ApiClient.getApiInterface().addPackageResponse(MyApp.myPref.getproviderId(), MyApp.myPref.getAccessToken(),
					providerServiceId, categoryId, name, description, price, maxQuantity, packageId);
			call.enqueue(new Callback<AddPackageResponse>()
			{
				@Override
				public void onResponse(Call<AddPackageResponse> call, Response<AddPackageResponse> response)
				{
					Log.d(TAG, "onResponse: add::" + response.body());
					AddPackageResponse addPackageResponse = response.body();
					if (response.isSuccessful() && addPackageResponse != null)
					{
						int status = addPackageResponse.getStatus();
						String apiMsg = CommonUtil.getApiMsg(AddPackageActivity.this, addPackageResponse.getMessageCode());
						// A rejected status keeps the form filled so the user can correct it and
						// retry.
						if (CommonUtil.apiStatus(AddPackageActivity.this, status, apiMsg, true))
						{
							loadingVisibility(false, "");
							// ViewPackagesActivity shows the message and reloads its list.
							Intent intent = new Intent();
							intent.putExtra(Constant.MESSAGE, apiMsg);
							setResult(RESULT_OK, intent);
							finish();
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
				public void onFailure(Call<AddPackageResponse> call, Throwable t)
				{
					Log.d(TAG, "onFailure: add::" + t.getMessage());
					// A transport failure also keeps the form and its values.
					loadingVisibility(false, getString(R.string.api_fail_error));
				}
			});
		}
		else
		{
			CommonUtil.snackBarToast(tvToolbarTitle, getString(R.string.no_internet));
		}
	}

	/**
	 * Hiding with a non-empty message also shows it in a snackbar.
	 */
	private void loadingVisibility(boolean show, String message)
	{
		rlProgressbarFull.setVisibility(show ? View.VISIBLE : View.GONE);
		if (!show)
		{
			CommonUtil.snackBarToast(tvToolbarTitle, message);
		}
	}
}
