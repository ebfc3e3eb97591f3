/*
 * Drives the provider app's drawer screens end to end under Robolectric, mostly by logging in the
 * demo provider, opening MainActivity, tapping a drawer row and working the screen it starts. Each
 * test then checks both the UI and the in-memory BackendStore the tests read back. Screens started
 * for result are built from the recorded intent, and their results are handed back with
 * receiveResult. The helpers at the end find list rows by their visible text, look up services,
 * packages and uploaded documents in the store, and write small real JPEG files for the gallery
 * and camera paths.
 */
package com.gardatec.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.FileProvider;

import com.gardatec.provider.activity.AddLocationActivity;
import com.gardatec.provider.activity.AddPackageActivity;
import com.gardatec.provider.activity.BankDetailActivity;
import com.gardatec.provider.activity.DocumentActivity;
import com.gardatec.provider.activity.EditProfileActivity;
import com.gardatec.provider.activity.MainActivity;
import com.gardatec.provider.activity.ServiceProvideActivity;
import com.gardatec.provider.activity.ViewPackagesActivity;
import com.gardatec.provider.util.CommonUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;

import javax.imageio.ImageIO;

import backend.BackendStore;

/**
 * The provider's own jobs, each from MainActivity's drawer for the logged-in demo provider, against the backend
 * stand-in: services, packages, documents, profile, bank details, guide video and overlay permission, util.Test.
 */
@Config(qualifiers = "w411dp-h1600dp")
public class ProviderJobsTest extends AppTest
{
	@Test
	public void servicesListAddRemoveAndSwitch() throws Exception
	{
		ServiceProvideActivity screen = fromDrawer(R.id.ll_nav_service_pck, ServiceProvideActivity.class);
		// Both seeded services must be listed before any row can be found by its text with inRow.
		waitFor(() -> shows(screen, "Home Cleaning") && shows(screen, "Plumbing"));

		// The add dialog offers services not yet provided; picking one and submitting adds it, and
		// the store then holds a service with category id 3.
		click(screen.findViewById(R.id.btn_add_service));
		waitFor(() -> dialogShows("Electrical"));
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		click(withText(dialog, "Electrical"));
		click(dialog.findViewById(R.id.btn_selectServices_submit));
		waitFor(() -> shows(screen, "Electrical"));
		assertNotNull(service(3));

		// Removal goes through a confirm dialog, so the positive button of the latest dialog has
		// to be clicked before the row disappears.
		click(inRow(screen, "Plumbing", R.id.tv_serviceProviding_remove));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_simpleDialog_positive));
		waitFor(() -> !shows(screen, "Plumbing"));
		assertNull(service(2));

		// Turning the switch off is checked in the store, where currentStatus becomes 0.
		click(inRow(screen, "Home Cleaning", R.id.switch_serviceProviding));
		waitFor(() -> service(1).currentStatus == 0);
	}

	@Test
	public void packagesOfAServiceListAddEditRemoveAndSwitch() throws Exception
	{
		ViewPackagesActivity screen = packagesOf("Home Cleaning");
		waitFor(() -> shows(screen, "Studio clean") && shows(screen, "Add-ons"));

		click(screen.findViewById(R.id.btn_add_package));
		AddPackageActivity add = editor(screen);
		// The category spinner fills asynchronously, so the test waits for all 3 entries before
		// choosing position 1.
		waitFor(() -> ((Spinner) add.findViewById(R.id.spn_package_category)).getCount() == 3);
		((Spinner) add.findViewById(R.id.spn_package_category)).setSelection(1);
		type(add, R.id.edt_package_name, "Garden house clean");
		type(add, R.id.edt_package_description, "Clean of a house with a garden");
		type(add, R.id.edt_package_price, "1800.5");
		type(add, R.id.edt_package_max_quantity, "2");
		saved(screen, add, CommonUtil.getApiMsg(screen, 33));
		waitFor(() -> shows(screen, "Garden house clean"));
		BackendStore.Package added = pack("Garden house clean");
		// Category position 1 in the spinner is stored as category id 12, and the price keeps its
		// fraction (1800.5).
		assertEquals(12, added.categoryId);
		assertEquals(1800.5, added.packagePrice, 0);

		click(inRow(screen, "Studio clean", R.id.tv_package_edit));
		AddPackageActivity edit = editor(screen);
		// The editor opens prefilled from the row, with the stored price 450 shown without
		// decimals.
		assertEquals("450", ((EditText) edit.findViewById(R.id.edt_package_price)).getText().toString());
		type(edit, R.id.edt_package_price, "480");
		// Waiting for the categories again lets the save send the package's own category; the
		// assertion below shows it stays 11.
		waitFor(() -> ((Spinner) edit.findViewById(R.id.spn_package_category)).getCount() == 3);
		saved(screen, edit, CommonUtil.getApiMsg(screen, 34));
		// The list shows the new price through the same currency formatting the app uses, not as
		// the raw number.
		waitFor(() -> shows(screen, CommonUtil.getValueWithCurrency(480)));
		assertEquals(480, pack("Studio clean").packagePrice, 0);
		assertEquals(11, pack("Studio clean").categoryId);

		click(inRow(screen, "Window cleaning", R.id.tv_package_remove));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_simpleDialog_positive));
		waitFor(() -> !shows(screen, "Window cleaning"));
		assertNull(pack("Window cleaning"));

		// The package switch flips packageStatus in the store to 1.
		click(inRow(screen, "Oven cleaning", R.id.switch_package));
		waitFor(() -> pack("Oven cleaning").packageStatus == 1);
	}

	@Test
	public void documentPhotosFromTheGalleryAndTheCameraAreCompressedAndUploaded() throws Exception
	{
		DocumentActivity screen = fromDrawer(R.id.ll_nav_document, DocumentActivity.class);
		waitFor(() -> shows(screen, "Plumbing") && shows(screen, "Plumbing licence"));
		assertTrue(shows(screen, "Home Cleaning"));
		String done = screen.getString(R.string.doc_upload_successfully);

		// Tapping a document row opens the photo source bottom sheet, which must be expanded
		// before its buttons are used.
		click(inRow(screen, "Plumbing licence", R.id.ll_document_row));
		assertEquals(BottomSheetBehavior.STATE_EXPANDED,
				BottomSheetBehavior.from(screen.findViewById(R.id.bottom_sheet)).getState());
		click(screen.findViewById(R.id.btnPicSelectFromGallery));
		IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// A gallery answers with a content:// Uri, whose provider hands out a file descriptor.
		File file = new File(screen.getCacheDir(), "picked.jpg");
		// A real JPEG is needed so the app has an image it can decode and compress before
		// uploading.
		jpeg(new FileOutputStream(file));
		String authority = "com.wlf.hasa.provider.provider";
		// FileProvider is registered under the manifest's authority so that getUriForFile and the
		// app's content resolver can open the file.
		Robolectric.buildContentProvider(FileProvider.class)
				.create(screen.getPackageManager().resolveContentProvider(authority, PackageManager.GET_META_DATA));
		Uri picked = FileProvider.getUriForFile(screen, authority, file);
		shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
		waitFor(() -> shows(screen, done));
		// The gallery photo lands on service index 1, document 201, under the file name prefix
		// asserted here.
		assertUploaded(1, 201, "doc_1_2_201_");
		ImageView preview = inRow(screen, "Plumbing licence", R.id.iv_document);
		// The row's preview image and its pending status are set only after the upload succeeds.
		waitFor(() -> preview.getDrawable() != null);
		assertEquals(screen.getString(R.string.pending),
				((TextView) inRow(screen, "Plumbing licence", R.id.tv_document_status)).getText().toString());

		// The device's camera app writes the photo to the app's file behind the Uri it is given, then answers
		// RESULT_OK without data.
		ResolveInfo camera = new ResolveInfo();
		camera.activityInfo = new ActivityInfo();
		camera.activityInfo.packageName = "com.android.camera";
		camera.activityInfo.name = "com.android.camera.Camera";
		// Registering a camera activity gives the capture intent something to resolve to, so the
		// app goes on to start it.
		shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
		click(inRow(screen, "Police clearance certificate", R.id.ll_document_row));
		click(screen.findViewById(R.id.btnPicSelectFromCamera));
		IntentForResult shot = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
		Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The app's output Uri points into the FileProvider cache path, and its last segment is
		// the file name the camera writes to.
		assertEquals("content://com.wlf.hasa.provider.provider/cache/" + output.getLastPathSegment(), output.toString());
		jpeg(new FileOutputStream(new File(screen.getCacheDir(), output.getLastPathSegment())));
		// The camera answers with no data intent, so the app must read the photo from the Uri it
		// passed in EXTRA_OUTPUT.
		shadowOf(screen).receiveResult(shot.intent, Activity.RESULT_OK, null);
		// The camera path gives no message to wait for, so the test polls the store until the
		// document file name changes.
		waitFor(() -> uploaded(0, 102).startsWith("doc_1_1_102_"));
		assertUploaded(0, 102, "doc_1_1_102_");
	}

	@Test
	public void editProfileWithHomeLocationFromPlaceSearch() throws Exception
	{
		// A stored location with an empty longitude opens the screen all the same.
		MyApp.myPref.setlatLong("13.7314,");
		// The form opens with the stored name.
		EditProfileActivity screen = fromDrawer(R.id.ll_nav_profile, EditProfileActivity.class);
		assertEquals("Demo Provider", ((EditText) screen.findViewById(R.id.edt_main_editProfile_firstName)).getText().toString());
		type(screen, R.id.edt_main_editProfile_firstName, "Somchai Clean");
		type(screen, R.id.edt_main_editProfile_address, "Near the park gate");
		// Choosing female is stored as gender 2, and spinner position 3 as a service radius of 15
		// (both asserted below).
		click(screen.findViewById(R.id.rBtn_female));
		((Spinner) screen.findViewById(R.id.snp_editProfileServiceRadius)).setSelection(3);

		click(screen.findViewById(R.id.tv_main_editProfile_changePic));
		IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
		File picked = new File(screen.getCacheDir(), "me.jpg");
		jpeg(new FileOutputStream(picked));
		shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		// The picked photo, set as a plain bitmap (Picasso may first show the stored picture).
		ImageView picture = screen.findViewById(R.id.iv_editProfilePic);
		// Only an exact BitmapDrawable counts, which tells the picked photo apart from whatever
		// drawable the view showed first.
		waitFor(() -> picture.getDrawable() != null && picture.getDrawable().getClass() == BitmapDrawable.class);

		click(screen.findViewById(R.id.edt_main_editProfile_homeLocation));
		IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
		// The location picker is built from the intent it was started with, so it runs as the app
		// launched it.
		AddLocationActivity location = start(picker.intent);
		type(location, R.id.edt_search_location, "Lumphini Park");
		waitFor(() -> shows(location, "Lumphini Park, Rama IV Rd, Pathum Wan, Bangkok 10330"));
		click(withText(location.getWindow().getDecorView(), "Lumphini Park, Rama IV Rd, Pathum Wan, Bangkok 10330"));
		// Picking a suggestion finishes the picker; its result code and intent are then passed
		// back by hand.
		waitFor(location::isFinishing);
		shadowOf(screen).receiveResult(picker.intent, shadowOf(location).getResultCode(), shadowOf(location).getResultIntent());
		// The home location field shows the suggestion's address without its leading place name.
		assertEquals("Rama IV Rd, Pathum Wan, Bangkok 10330",
				((TextView) screen.findViewById(R.id.edt_main_editProfile_homeLocation)).getText().toString());

		click(screen.findViewById(R.id.btn_main_editProfile));
		waitFor(() -> shows(screen, screen.getString(R.string.update_profile_success)));
		BackendStore.Provider stored = backend.store().provider(1);
		assertEquals("Somchai Clean", stored.name);
		assertEquals(2, stored.gender);
		assertEquals(15, stored.serviceRadius);
		assertEquals("Near the park gate", stored.landmark);
		// The latitude stays 13.7314 while the longitude, empty before, is filled to 100.5414 by
		// the place search, as the saved latLong shows.
		assertEquals(13.7314, stored.lat, 1e-6);
		// The uploaded picture is stored under a name that starts "profile_1_" and ends ".jpg",
		// and the preference keeps a local path ending in that name.
		assertTrue(stored.profileImage, stored.profileImage.startsWith("profile_1_") && stored.profileImage.endsWith(".jpg"));
		assertTrue(MyApp.myPref.getProfileImage().endsWith("/files/" + stored.profileImage));
		assertEquals("Somchai Clean", MyApp.myPref.getproviderName());
		assertEquals(2, MyApp.myPref.getgender());
		assertEquals(15, MyApp.myPref.getserviceRadius());
		assertEquals("13.7314,100.5414", MyApp.myPref.getlatLong());
		assertEquals("Rama IV Rd, Pathum Wan, Bangkok 10330", MyApp.myPref.getaddress());
		assertEquals("Near the park gate", MyApp.myPref.getLandmarkAddress());
	}

	@Test
	public void bankDetailsFillTheFormAndSaveRefusingABadEmail() throws Exception
	{
		BankDetailActivity screen = fromDrawer(R.id.ll_nav_bank_detail, BankDetailActivity.class);
		EditText account = screen.findViewById(R.id.edt_account_num_bankDetails);
		// The form is filled from the server asynchronously, so the test waits for the account
		// number before typing over fields.
		waitFor(() -> account.getText().toString().equals("0123456789"));
		assertEquals("SICOTHBK", ((EditText) screen.findViewById(R.id.edt_swift_code_bankDetails)).getText().toString());

		type(screen, R.id.edt_bank_name_bankDetails, "Kasikornbank");
		// An address without an at sign is refused on the spot with the valid_email error on the
		// field.
		type(screen, R.id.edt_payment_email_bankDetails, "pay-at-provider.test");
		click(screen.findViewById(R.id.btn_submit_bankDetails));
		assertEquals(screen.getString(R.string.valid_email),
				String.valueOf(((EditText) screen.findViewById(R.id.edt_payment_email_bankDetails)).getError()));
		// After things settle, the stored bank name is unchanged, which proves nothing was sent
		// for the refused form.
		settle();
		assertEquals("Siam Commercial Bank", backend.store().provider(1).bank.bankName);

		// With a valid address the same form is sent, and both the bank name and the email reach
		// the store.
		type(screen, R.id.edt_payment_email_bankDetails, "pay@provider.test");
		click(screen.findViewById(R.id.btn_submit_bankDetails));
		waitFor(() -> shows(screen, screen.getString(R.string.update_bank_detail_success_msg)));
		assertEquals("Kasikornbank", backend.store().provider(1).bank.bankName);
		assertEquals("pay@provider.test", backend.store().provider(1).bank.paymentEmail);
	}

	@Test
	public void guideVideoAndOverlayPermissionIntents() throws Exception
	{
		MainActivity main = main();
		// MainActivity shows a dialog at start; its access button opens the overlay permission
		// settings for this package with request code 12345.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_Access));
		IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(12345, settings.requestCode);
		assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.intent.getAction());
		assertEquals("package:com.gardatec.provider", settings.intent.getDataString());

		click(main.findViewById(R.id.ll_nav_guide_video));
		// The guide video start is recorded on the application, not on the activity, so it is read
		// from the application's shadow.
		Intent video = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		assertEquals("com.google.android.youtube", video.getPackage());
		assertTrue(video.getDataString().startsWith("https://www.youtube.com/"));
	}

	@Test
	public void utilTestPrintsItsSample()
	{
		// The real System.out is kept and restored in finally, so a throwing main cannot leave
		// later tests printing into the buffer.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try
		{
			com.gardatec.provider.util.Test.main(new String[0]);
		}
		finally
		{
			System.setOut(out);
		}
		// Line separators are turned into newlines so the expected text matches on any platform.
		assertEquals("======> a bA(c12s.+3 (ABC!@.#$%^;'xyz. \n======>12.3..\n=>>0.0\n",
				printed.toString().replace(System.lineSeparator(), "\n"));
	}

	@Test
	public void emptyAccountNumberIsRefusedByTheBankScreen() throws Exception
	{
		BankDetailActivity bank = fromDrawer(R.id.ll_nav_bank_detail, BankDetailActivity.class);
		EditText account = bank.findViewById(R.id.edt_account_num_bankDetails);
		// Waiting for the loaded account number keeps the later load from refilling the field the
		// test clears.
		waitFor(() -> account.length() > 0);
		type(bank, R.id.edt_account_num_bankDetails, "");
		click(bank.findViewById(R.id.btn_submit_bankDetails));
		assertEquals(bank.getString(R.string.enter_account_num), String.valueOf(account.getError()));
		settle();
		// The stored account number is unchanged because the empty field stopped the request.
		assertEquals("0123456789", backend.store().provider(1).bank.accountNumber);
	}

	@Test
	public void packageEditorRefusesAnEmptyNameAndShowsTheStandInsRefusal() throws Exception
	{
		ViewPackagesActivity screen = packagesOf("Plumbing");
		waitFor(() -> shows(screen, "Leak repair"));
		click(screen.findViewById(R.id.btn_add_package));
		AddPackageActivity add = editor(screen);
		// Plumbing's package category spinner has 2 entries.
		waitFor(() -> ((Spinner) add.findViewById(R.id.spn_package_category)).getCount() == 2);
		// Saving with every field empty shows the package name error first.
		click(add.findViewById(R.id.btn_save_package));
		assertEquals(add.getString(R.string.enter_package_name),
				String.valueOf(((EditText) add.findViewById(R.id.edt_package_name)).getError()));
		type(add, R.id.edt_package_name, "Free check");
		type(add, R.id.edt_package_description, "Look at the pipes");
		// A price of 0 passes the form checks, but the server refuses it with message 39.
		type(add, R.id.edt_package_price, "0");
		type(add, R.id.edt_package_max_quantity, "1");
		click(add.findViewById(R.id.btn_save_package));
		waitFor(() -> shows(add, CommonUtil.getApiMsg(add, 39)));
		// After the refusal the editor stays open, and the service at index 1 still has its 3
		// packages.
		assertFalse(add.isFinishing());
		assertEquals(3, backend.store().provider(1).services.get(1).packages.size());
	}

	/**
	 * A package list the server refuses (the service is gone) says so and frees the screen; out of reach, a package's
	 * or a service's switch goes back with a message, and a package list that cannot load says so.
	 */
	@Test
	public void packageListAndSwitchesWhenTheServerRefusesOrIsOutOfReach() throws Exception
	{
		ServiceProvideActivity services = fromDrawer(R.id.ll_nav_service_pck, ServiceProvideActivity.class);
		waitFor(() -> shows(services, "Plumbing") && shows(services, "Home Cleaning"));
		// The service is removed only in the store, so the app still lists it and asks the server
		// for its packages.
		backend.store().provider(1).services.remove(service(2));
		ViewPackagesActivity refused = packagesFrom(services, "Plumbing");
		waitFor(() -> shows(refused, CommonUtil.getApiMsg(refused, 28)));
		// After the refusal, the full screen progress overlay is hidden.
		assertEquals(View.GONE, refused.findViewById(R.id.rl_progressbar_full).getVisibility());

		ViewPackagesActivity packages = packagesFrom(services, "Home Cleaning");
		waitFor(() -> shows(packages, "Oven cleaning"));
		// After this call, the switch and list requests below end with the api_fail_error message.
		unanswered().close();
		String failed = packages.getString(R.string.api_fail_error);
		click(inRow(packages, "Oven cleaning", R.id.switch_package));
		waitFor(() -> shows(packages, failed));
		// A failed package switch is turned back off.
		assertFalse(((SwitchCompat) inRow(packages, "Oven cleaning", R.id.switch_package)).isChecked());

		click(inRow(services, "Home Cleaning", R.id.switch_serviceProviding));
		waitFor(() -> shows(services, failed));
		// A failed service switch goes back to on.
		assertTrue(((SwitchCompat) inRow(services, "Home Cleaning", R.id.switch_serviceProviding)).isChecked());

		ViewPackagesActivity unloaded = packagesFrom(services, "Home Cleaning");
		waitFor(() -> shows(unloaded, failed));
	}

	@Test
	public void noNetworkLeavesTheServicesListEmptyWithAMessage() throws Exception
	{
		MainActivity main = main();
		// With no active network, the app shows no_internet instead of making a request.
		shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		click(main.findViewById(R.id.ll_nav_service_pck));
		ServiceProvideActivity screen = next(ServiceProvideActivity.class);
		waitFor(() -> shows(screen, screen.getString(R.string.no_internet)));
		// Settling first shows that no list arrives later.
		settle();
		assertFalse(shows(screen, "Home Cleaning"));
	}

	// ---- helpers ----

	private static Application app()
	{
		return RuntimeEnvironment.getApplication();
	}

	/** MainActivity for the logged-in demo provider, in English, with the permissions the jobs ask for granted. */
	private static MainActivity main() throws Exception
	{
		// English is set so the texts the tests look for match the app's strings.
		MyApp.myPref.setLanguageCode("en");
		logIn();
		// Storage and camera are granted up front so no runtime permission prompt stands in the
		// way of the gallery or camera paths.
		shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
		return start(new Intent(app(), MainActivity.class));
	}

	private static <T extends Activity> T fromDrawer(int row, Class<T> screen) throws Exception
	{
		// Each call starts a new MainActivity, logged in again.
		return open(main(), row, screen);
	}

	private static <T extends Activity> T open(MainActivity main, int row, Class<T> screen)
	{
		click(main.findViewById(row));
		// The screen returned is the next started activity of that class, built by the base test's
		// next helper.
		return next(screen);
	}

	/** The packages screen of a service, opened from its row in the drawer's services list. */
	private static ViewPackagesActivity packagesOf(String service) throws Exception
	{
		ServiceProvideActivity services = fromDrawer(R.id.ll_nav_service_pck, ServiceProvideActivity.class);
		waitFor(() -> shows(services, service));
		return packagesFrom(services, service);
	}

	private static ViewPackagesActivity packagesFrom(ServiceProvideActivity services, String service)
	{
		// The packages link is found inside the row that shows the service name.
		click(inRow(services, service, R.id.tv_serviceProviding_viewPackages));
		return next(ViewPackagesActivity.class);
	}

	/** The package editor ViewPackagesActivity started for result, built from that intent. */
	private static AddPackageActivity editor(ViewPackagesActivity screen)
	{
		IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
		// The editor is expected under PCK_CODE, the request code the list checks when the result
		// comes back.
		assertEquals(ViewPackagesActivity.PCK_CODE, started.requestCode);
		return start(started.intent);
	}

	/** Saves in the editor and hands its result back to the list as the system would. */
	private static void saved(ViewPackagesActivity screen, AddPackageActivity editor, String message)
	{
		click(editor.findViewById(R.id.btn_save_package));
		// The editor must finish with RESULT_OK; its result intent is then delivered to the list
		// with the editor's own intent as the request.
		waitFor(editor::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
		shadowOf(screen).receiveResult(editor.getIntent(), Activity.RESULT_OK, shadowOf(editor).getResultIntent());
		// The list shows the confirmation message only after it handles that result.
		waitFor(() -> shows(screen, message));
	}

	private static BackendStore.ProviderService service(int serviceCatId)
	{
		// Looks the service up by category id, returning null once it is removed, which is what
		// the assertNull checks rely on.
		for (BackendStore.ProviderService s : backend.store().provider(1).services)
			if (s.serviceCatId == serviceCatId) return s;
		return null;
	}

	private static BackendStore.Package pack(String name)
	{
		// Only the first service of provider 1 is searched, which is Home Cleaning in the tests
		// that use this; the match on the name is exact.
		for (BackendStore.Package p : backend.store().provider(1).services.get(0).packages)
			if (p.packageName.equals(name)) return p;
		return null;
	}

	/** Writes a small real JPEG, as a gallery or camera app would hand one over. */
	private static void jpeg(OutputStream out) throws Exception
	{
		// A 64 by 48 gradient: red is x times 4 (0 to 252), green is y times 5 (0 to 235), and
		// blue is fixed at 0x80, so the image is not blank.
		BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 64; x++) for (int y = 0; y < 48; y++) image.setRGB(x, y, (x * 4) << 16 | (y * 5) << 8 | 0x80);
		// The given stream is closed here, so callers can pass a fresh FileOutputStream inline.
		try (OutputStream stream = out)
		{
			// ImageIO.write returns false when no writer handles the format, so the assertion
			// catches a file that was never written.
			assertTrue(ImageIO.write(image, "jpg", stream));
		}
	}

	/** The file the stand-in holds for this document of the demo provider's service (by index). */
	private static String uploaded(int service, int documentId)
	{
		// Returns an empty name rather than null when the document is absent, so waitFor can call
		// startsWith while polling.
		for (BackendStore.UploadedDocument d : backend.store().provider(1).services.get(service).documents)
			if (d.documentId == documentId) return d.documentFile;
		return "";
	}

	/** The stand-in holds a new, non-empty JPEG for this document. */
	private static void assertUploaded(int service, int documentId, String prefix)
	{
		String file = uploaded(service, documentId);
		assertTrue(file, file.startsWith(prefix) && file.endsWith(".jpg"));
		// The name must also point to a file the store actually received with content.
		assertTrue(backend.store().files.get(file).bytes.length > 0);
	}

	private static boolean dialogShows(String text)
	{
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Searches only the most recent dialog's view tree.
		return dialog != null && withText(dialog.getWindow().getDecorView(), text) != null;
	}

	/** The view with this id in the row (of a list on the screen) that shows the text. */
	private static <V extends View> V inRow(Activity activity, String text, int id)
	{
		View view = withText(activity.getWindow().getDecorView(), text);
		// A missing row fails with its text rather than a null pointer.
		assertNotNull("no row shows " + text, view);
		while (view.findViewById(id) == null) view = (View) view.getParent();
		return view.findViewById(id);
	}

	private static View withText(View view, String text)
	{
		// Depth first in child order; the first TextView whose text equals the given string
		// exactly is returned.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				View found = withText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) return found;
			}
		return null;
	}
}
