package com.gardatec.provider;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.facebook.internal.FacebookInitProvider;
import com.gardatec.provider.activity.MainActivity;
import com.gardatec.provider.activity.ViewOrderActivity;
import com.gardatec.provider.models.auth_model.AuthModel;
import com.gardatec.provider.retrofit.ApiClient;
import com.gardatec.provider.retrofit.ApiInterface;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Runs the app as Android would on this host: the backend stand-in on 127.0.0.1, the manifest's content providers set
 * up before the app's screens run, and the screens each started activity leads to, built in turn.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest
{
	protected static BackendServer backend;

	@Before
	public void startHost() throws Exception
	{
		if (backend == null)
		{
			// Retrofit delivers its callbacks on the main thread when it runs on Android's VM, as the app expects.
			System.setProperty("java.vm.name", "Dalvik");
			backend = new BackendServer(0, BackendServer.defaultDataFile()).start().useInApp();
		}
		backend.reset();
		ReflectionHelpers.setStaticField(ApiClient.class, "apiInterface", null);
		// App statics outlive a test's activities in one run; a new run of the app starts without them.
		MainActivity.mMediaPlayer = null;
		ViewOrderActivity.isViewOrderOpen = false;
		FirebaseDatabase.getInstance().getReference().removeValue();
		Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.gardatec.provider.firebaseinitprovider");
		Robolectric.setupContentProvider(FacebookInitProvider.class, "com.gardatec.provider.FacebookInitProvider");
		Robolectric.setupContentProvider(PicassoProvider.class, "com.gardatec.provider.com.squareup.picasso");
		// Library statics outlive a test's app; a new run of the app starts without them. ButterKnife takes one click per
		// main-looper turn through a static flag.
		ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
		// Material queues each snackbar behind the one its static manager still holds from an earlier run.
		ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(getClass().getClassLoader(),
				"com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
		// The device's media and the user's answer to the location request (MainActivity asks at every start).
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// As on a device, a player asked to start before it is prepared goes to its error state and plays nothing.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(
				ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
	}

	@After
	public void stopHost()
	{
		FirebaseApp.clearInstancesForTest();
	}

	/**
	 * Points the app's API at a socket that takes requests and answers none: the app's requests wait until it is
	 * closed, then fail as a lost connection does (and later ones find no server).
	 */
	protected static ServerSocket unanswered() throws IOException
	{
		ServerSocket socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		ReflectionHelpers.setStaticField(ApiClient.class, "apiInterface", new Retrofit.Builder()
				.baseUrl("http://127.0.0.1:" + socket.getLocalPort() + "/").addConverterFactory(GsonConverterFactory.create())
				.build().create(ApiInterface.class));
		return socket;
	}

	/** Runs the main looper, letting the app's delays pass, until the condition holds (network replies included). */
	protected static void waitFor(BooleanSupplier condition)
	{
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		long end = System.currentTimeMillis() + 60000;
		while (System.currentTimeMillis() < end)
		{
			looper.idle();
			if (condition.getAsBoolean())
			{
				return;
			}
			looper.idleFor(Duration.ofMillis(100));
			try
			{
				Thread.sleep(10);
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
			}
		}
		fail("condition not reached in time");
	}

	/** Lets the app run its handlers, delays and network replies for a while. */
	protected static void settle()
	{
		long end = System.currentTimeMillis() + 600;
		waitFor(() -> System.currentTimeMillis() > end);
	}

	/** Starts an activity as the system would, from an intent the app sent. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T start(Intent intent)
	{
		try
		{
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
			return controller.get();
		}
		catch (ClassNotFoundException e)
		{
			throw new AssertionError(e);
		}
	}

	/** The next activity the app started (waiting for it), opened as the system would open it. */
	protected static <T extends Activity> T next(Class<T> expected)
	{
		Intent[] found = new Intent[1];
		waitFor(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		if (!found[0].getComponent().getClassName().equals(expected.getName()))
		{
			fail("expected " + expected.getSimpleName() + " but the app started " + found[0].getComponent().getClassName());
		}
		return start(found[0]);
	}

	/** Logs the demo provider in through the real API and stores the reply as the app's log-in does. */
	protected static void logIn() throws Exception
	{
		logIn("+66812345678", "demo1234");
	}

	/** As logIn(), for another provider of the data file. */
	protected static void logIn(String phone, String password) throws Exception
	{
		AuthModel reply = apiLogIn(phone, password);
		assertNotNull(reply);
		MyApp.myPref.setproviderId(reply.getProviderId());
		MyApp.myPref.setaccessToken(reply.getAccessToken());
		MyApp.myPref.setproviderName(reply.getProviderName());
		MyApp.myPref.setEmail(reply.getEmail());
		MyApp.myPref.setcontactNumber(reply.getContactNumber());
		MyApp.myPref.setloginType(reply.getLoginType());
		MyApp.myPref.setserviceRadius(reply.getServiceRadius());
		MyApp.myPref.setproviderCurrentStatus(reply.getProviderCurrentStatus());
	}

	/** The server's reply to a log-in, stored nowhere. */
	protected static AuthModel apiLogIn(String phone, String password) throws Exception
	{
		return ApiClient.getApiInterface().loginUser("email", "", phone, password, null, null, 1, "en", "0", "฿")
				.execute().body();
	}

	/** A tap, with the main looper run before and after (ButterKnife takes one tap per looper turn). */
	protected static void click(View view)
	{
		shadowOf(Looper.getMainLooper()).idle();
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void click(Activity activity, int id)
	{
		click(activity.findViewById(id));
	}

	/** Whether the screen shows the text in a visible view. */
	protected static boolean shows(Activity activity, String text)
	{
		return visibleTexts(activity).contains(text);
	}

	protected static String text(View parent, int id)
	{
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	protected static String text(Activity activity, int id)
	{
		return text(activity.getWindow().getDecorView(), id);
	}

	protected static void type(Activity activity, int id, String text)
	{
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** The texts a user sees on the screen, in layout order. */
	protected static List<String> visibleTexts(Activity activity)
	{
		List<String> texts = new ArrayList<>();
		collect(activity.getWindow().getDecorView(), texts);
		return texts;
	}

	private static void collect(View view, List<String> texts)
	{
		if (view.getVisibility() != View.VISIBLE)
		{
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
		{
			texts.add(((TextView) view).getText().toString());
		}
		else if (view instanceof Spinner && ((Spinner) view).getSelectedItem() != null)
		{
			texts.add(String.valueOf(((Spinner) view).getSelectedItem()));
		}
		if (view instanceof ViewGroup && !(view instanceof Spinner))
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
