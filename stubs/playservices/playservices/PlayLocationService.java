// Stand-in for Google Play services' location service, which this host lacks (a Robolectric shadow of LocationServices).
package playservices;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;

/** The fused location client answers with the location manager's last GPS fix. */
@Implements(LocationServices.class)
public class PlayLocationService
{
	@Implementation
	public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity)
	{
		LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
				new Class<?>[] {FusedLocationProviderClient.class},
				(proxy, method, args) -> Tasks.forResult(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)));
	}
}
