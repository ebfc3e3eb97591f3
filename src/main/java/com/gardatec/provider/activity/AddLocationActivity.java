/*
 * Searches places as the user types and turns a picked row into a result for the caller. Each text
 * change cancels the search held in placesCall, returns early on blank text or no connection, and
 * otherwise enqueues a query built from the encoded text, the stored provider coordinates and the
 * API key. The predictions from that query feed AdapterPlaces. A row tap comes back through
 * onClick(placeName, placeID), which shows the full-screen overlay, enqueues a place lookup and,
 * on a usable reply, finishes with RESULT_OK.
 */
package com.gardatec.provider.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.gardatec.provider.MyApp;
import com.gardatec.provider.R;
import com.gardatec.provider.adapters.AdapterPlaces;
import com.gardatec.provider.interfaces.RecyclerPlaceItemClick;
import com.gardatec.provider.models.place_id_model.Location;
import com.gardatec.provider.models.place_id_model.PlaceName;
import com.gardatec.provider.models.place_id_model.Result;
import com.gardatec.provider.models.place_model.PlacesModel;
import com.gardatec.provider.retrofit.ApiClient;
import com.gardatec.provider.util.CommonUtil;
import com.gardatec.provider.util.Constant;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Place picker for the provider's home location. The typed text is searched near the stored
 * provider location; the picked place is resolved to its coordinates and address and returned
 * under "lat_long" (LatLng) and "current_place".
 */
public class AddLocationActivity extends BaseActivity implements RecyclerPlaceItemClick
{
	private static final String TAG = "===AddLocation";
	@BindView(R.id.tv_toolbar_title)
	TextView tvToolbarTitle;
	@BindView(R.id.edt_search_location)
	EditText edtSearchLocation;
	@BindView(R.id.rv_places)
	RecyclerView rvPlaces;
	@BindView(R.id.rl_progressbar_full)
	RelativeLayout rlProgressbarFull;

	/**
	 * Created once in initialization and reused; each good search reply replaces its rows through
	 * updateData, and blank text passes null.
	 */
	private AdapterPlaces adapterPlaces;
	/**
	 * The search in flight; a newer text cancels it, so an older reply cannot replace newer rows.
	 */
	private Call<PlacesModel> placesCall;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_location);
		ButterKnife.bind(this);
		initialization();
	}

	private void initialization()
	{
		tvToolbarTitle.setText(getString(R.string.label_home_location));
		adapterPlaces = new AdapterPlaces(this);
		rvPlaces.setLayoutManager(new LinearLayoutManager(this));
		rvPlaces.setAdapter(adapterPlaces);

		// Every edit, including a paste or a deletion, starts a new search; the cancel at the top
		// of searchPlaces keeps only the latest call alive.
		edtSearchLocation.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				searchPlaces(s.toString());
			}
		});
		// The keyboard's search key reruns the same search and consumes the action; other actions
		// return false so their default handling still runs.
		edtSearchLocation.setOnEditorActionListener((v, actionId, event) ->
		{
			if (actionId == EditorInfo.IME_ACTION_SEARCH)
			{
				searchPlaces(edtSearchLocation.getText().toString());
				return true;
			}
			return false;
		});
	}

	private void searchPlaces(String text)
	{
		// Cancelling comes before the blank and offline checks, so even those cases stop the older
		// request and its reply cannot refill the list.
		if (placesCall != null)
		{
			placesCall.cancel();
		}
		// Whitespace-only text counts as blank: for example, "   " clears the rows and sends
		// nothing.
		if (TextUtils.isEmpty(text.trim()))
		{
			adapterPlaces.updateData(null);
			return;
		}
		// Offline, the previous rows stay on screen and only a snackbar is shown.
		if (!CommonUtil.isInternetConnected(AddLocationActivity.this))
		{
			CommonUtil.snackBarToast(tvToolbarTitle, getString(R.string.no_internet));
			return;
		}
		String input;
		try
		{
			// The text becomes a query parameter of the URL the map proxy fetches.
			input = URLEncoder.encode(text.trim(), "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			// Java requires every platform to support UTF-8, so this branch is not expected to
			// run; if it did, the trimmed text would be sent unencoded.
			input = text.trim();
		}
		// The call is stored before it is enqueued so that the next keystroke can cancel it.
		placesCall = ApiClient.getMapApiInterface().getPlaceData(CommonUtil.getPlaceQuery(input, MyApp.myPref.getProviderLatitude(),
				MyApp.myPref.getProviderLongitude(), getString(R.string.google_api_key)));
		placesCall.enqueue(new Callback<PlacesModel>()
		{
			@Override
			public void onResponse(Call<PlacesModel> call, Response<PlacesModel> response)
			{
				Log.d(TAG, "onResponse: places::" + response.body());
				PlacesModel placesModel = response.body();
				// A non-2xx status or an empty body leaves the old rows in place and shows the
				// generic failure message.
				if (response.isSuccessful() && placesModel != null)
				{
					adapterPlaces.updateData(placesModel.getPredictions());
				}
				else
				{
					CommonUtil.snackBarToast(tvToolbarTitle, getString(R.string.api_fail_error));
				}
			}

			@Override
			public void onFailure(Call<PlacesModel> call, Throwable t)
			{
				Log.d(TAG, "onFailure: places::" + t.getMessage());
				// A call cancelled by a newer keystroke also ends up here; that is expected, so no
				// error is shown for it.
				if (!call.isCanceled())
				{
					CommonUtil.snackBarToast(tvToolbarTitle, getString(R.string.api_fail_error));
				}
			}
		});
	}

	/**
	 * A row was picked: its place id is resolved to coordinates and the formatted address.
	 */
	@Override
	public void onClick(String placeName, String placeID)
	{
		// Checked before the overlay appears, so an offline tap leaves the list usable.
		if (!CommonUtil.isInternetConnected(AddLocationActivity.this))
		{
			CommonUtil.snackBarToast(tvToolbarTitle, getString(R.string.no_internet));
			return;
		}
		// Every reply path below hides the overlay again.
		loadingVisibility(true, "");
		Call<PlaceName> call = ApiClient.getMapApiInterface().getPlaceNameFormID(CommonUtil.getPlaceIDQuery(placeID, getString(R.string.google_api_key)));
		call.enqueue(new Callback<PlaceName>()
		{
			@Override
			public void onResponse(Call<PlaceName> call, Response<PlaceName> response)
			{
				Log.d(TAG, "onResponse: place::" + response.body());
				PlaceName place = response.body();
				// Any level of the reply may be missing, so each step down to the location is
				// null-checked; any gap falls to the error branch and the screen stays open.
				Result result = place != null ? place.getResult() : null;
				if (response.isSuccessful() && result != null && result.getGeometry() != null && result.getGeometry().getLocation() != null)
				{
					Location location = result.getGeometry().getLocation();
					String address = result.getFormattedAddress();
					loadingVisibility(false, "");
					Intent intent = new Intent();
					// LatLng is Parcelable, so the caller reads it back from the result intent
					// under Constant.LAT_LONG.
					intent.putExtra(Constant.LAT_LONG, new LatLng(location.getLat(), location.getLng()));
					// An empty formatted address falls back to the tapped row's text, so a reply
					// with a blank address returns the name the user saw.
					intent.putExtra(Constant.CURRENT_PLACE, TextUtils.isEmpty(address) ? placeName : address);
					setResult(RESULT_OK, intent);
					finish();
				}
				else
				{
					// On a bad reply the screen stays open so the user can pick another row.
					loadingVisibility(false, getString(R.string.api_fail_error));
				}
			}

			@Override
			public void onFailure(Call<PlaceName> call, Throwable t)
			{
				Log.d(TAG, "onFailure: place::" + t.getMessage());
				// Network errors are handled the same way as a bad reply.
				loadingVisibility(false, getString(R.string.api_fail_error));
			}
		});
	}

	@OnClick(R.id.iv_toolbar_back)
	public void onViewClicked(View view)
	{
		// The id check guards the one view bound to this handler, the toolbar back icon.
		if (view.getId() == R.id.iv_toolbar_back)
		{
			onBackPressed();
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
