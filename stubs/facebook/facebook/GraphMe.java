// Stand-in for Facebook's Graph API, which can't be reached here: answers the app's "me" request for the test user.
package facebook;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;

/**
 * Graph's answer to "me" on this host: https://graph.facebook.com/.../me answers the test user; any other https
 * address fails as it does here anyway (no outside network). Plain http (the backend stand-in) is untouched.
 */
public class GraphMe extends HttpURLConnection
{
	public static void install()
	{
		try
		{
			URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler()
			{
				@Override
				protected URLConnection openConnection(URL url) throws IOException
				{
					if (!url.getHost().equals("graph.facebook.com") || !url.getPath().endsWith("/me"))
					{
						throw new UnknownHostException(url.getHost());
					}
					return new GraphMe(url);
				}
			});
		}
		catch (Error alreadySet)
		{
			// set by an earlier sandbox of this JVM; it answers the same
		}
	}

	GraphMe(URL url)
	{
		super(url);
	}

	@Override
	public int getResponseCode()
	{
		return 200;
	}

	@Override
	public InputStream getInputStream()
	{
		String me = "{\"id\":\"fb-8001\",\"name\":\"Fay Facebook\",\"email\":\"fay@provider.test\"}";
		return new ByteArrayInputStream(me.getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public void connect()
	{
	}

	@Override
	public void disconnect()
	{
	}

	@Override
	public boolean usingProxy()
	{
		return false;
	}
}
