/*
 * Exercises background, texture and font downloads from the in-app stores against a local
 * StoreServer, reached by pointing the JVM's HTTP and HTTPS proxy properties at it and trusting
 * its trust store. setUp serves the stub store data and stores the package name the store lookups
 * use; tearDown stops the server and clears the proxy. download opens a store screen, waits for
 * its list to load in the background, downloads the first item, checks a second click is refused,
 * then hands RESULT_OK back to the opener. waitFor polls between looper steps and real sleeps.
 */
package appo.calligraphyart.calligraphylogo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import com.sun.net.httpserver.HttpsExchange;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import star.store.AppConstants;
import star.store.AppDataFetcher;
import star.store.AppItem;
import storeserver.StoreServer;

@RunWith(RobolectricTestRunner.class)
public class StoreDownloadTest {
	@Before
	public void setUp() throws Exception {
		// Port 0 lets the server pick a free port, which start returns for the proxy settings.
		proxy(StoreServer.start(0, new File("stubs/storedata")));
		// No exclusions by default; one test sets a list and tearDown resets it.
		AppConfig.excludedApps = new String[0];
		RuntimeEnvironment.getApplication().getSharedPreferences(PrefsKeys.PREFS_NAME, 0).edit()
				.putString("packagename", AppConstants.packageName).commit();
	}

	@After
	public void tearDown() {
		StoreServer.stop();
		AppConfig.excludedApps = new String[0];
		for (String scheme : new String[] {"http", "https"}) {
			System.clearProperty(scheme + ".proxyHost");
			System.clearProperty(scheme + ".proxyPort");
		}
	}

	static void proxy(int port) throws Exception {
		for (String scheme : new String[] {"http", "https"}) {
			System.setProperty(scheme + ".proxyHost", "127.0.0.1");
			System.setProperty(scheme + ".proxyPort", "" + port);
		}
		// The server's certificate is trusted through the JVM-wide trust store so HTTPS through
		// the proxy succeeds.
		System.setProperty("javax.net.ssl.trustStore", StoreServer.trustStore().getPath());
		System.setProperty("javax.net.ssl.trustStorePassword", "storeserver");
	}

	static void waitFor(Callable<Boolean> done) throws Exception {
		// Up to 300 rounds of 100 ms looper time plus a 30 ms real sleep; the final assert fails
		// the test if done never turned true.
		for (int i = 0; i < 300 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(30);
		}
		assertTrue(done.call());
	}

	static void waitToast(String start) throws Exception {
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith(start));
	}

	/** Opens the store screen from the button, downloads its first item into the folder, goes back. */
	static Activity download(Activity from, int button, int request, int list, String folder, String name) throws Exception {
		from.findViewById(button).performClick();
		IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
		// Each store is started for a result with its own request code: 5000 for backgrounds, 4000
		// for textures and fonts.
		assertEquals(request, started.requestCode);
		Class<? extends Activity> type = Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity store = Robolectric.buildActivity(type, started.intent).setup().get();
		AdapterView<?> items = (AdapterView<?>) store.findViewById(list);
		waitFor(() -> items.getAdapter() != null);
		assertEquals(name, ((AppItem) items.getAdapter().getItem(0)).name);
		items.performItemClick(null, 0, 0);
		// The first click downloads into folder and toasts success, leaving a non-empty file; a
		// second click on the same item only toasts that it is already there.
		waitToast("This Item Add");
		assertTrue(new File(folder, name).length() > 0);
		items.performItemClick(null, 0, 0);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("This Item Already Downloaded!"));
		store.onBackPressed();
		assertEquals(Activity.RESULT_OK, shadowOf(store).getResultCode());
		// The opener receives RESULT_OK as if back had returned, which triggers its list refresh.
		shadowOf(from).receiveResult(started.intent, Activity.RESULT_OK, null);
		return store;
	}

	@Test
	public void backgroundsDownloadIntoTheEditorList() throws Exception {
		StarCalliTextActivity editor = Robolectric.buildActivity(StarCalliTextActivity.class).setup().get();
		editor.findViewById(R.id.btn_bg).performClick();
		download(editor, R.id.moredownload, 5000, R.id.gridView1, AppConfig.bgPath, "bg101.jpg");
		waitFor(() -> editor.bgAdapter.getPathAt(0).equals("file://" + AppConfig.bgPath + "bg101.jpg"));
	}

	@Test
	public void texturesDownloadIntoTheEditorList() throws Exception {
		StarCalliTextActivity editor = Robolectric.buildActivity(StarCalliTextActivity.class).setup().get();
		editor.findViewById(R.id.btn_texture).performClick();
		download(editor, R.id.moredownload, 4000, R.id.gridView1, AppConfig.texturePath, "tx101.jpg");
		waitFor(() -> editor.textureAdapter.getPathAt(0).equals("file://" + AppConfig.texturePath + "tx101.jpg"));
	}

	@Test
	public void fontsDownloadIntoTheTextEditorGrid() throws Exception {
		Robolectric.buildActivity(StarCalliTextActivity.class).setup();
		StarCalliEditTextActivity english = Robolectric.buildActivity(StarCalliEditTextActivity.class).setup().get();
		waitFor(() -> english.fontAdapter != null);
		// bundled counts the fonts already present; the new font must appear at index bundled, and
		// clicking it sets selectedFontPath to its file.
		int bundled = english.fontAdapter.getCount();
		Activity store = download(english, R.id.FontDownloadBtn, 4000, R.id.listView1, AppConfig.fontPath, "Arvo-Bold.ttf");
		AdapterView<?> list = (AdapterView<?>) store.findViewById(R.id.listView1);
		// imageView2 is hidden on the row of the font just downloaded and shown on the next, not
		// yet downloaded row.
		assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.imageView2).getVisibility());
		assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.imageView2).getVisibility());
		waitFor(() -> english.fontAdapter.getCount() == bundled + 1);
		english.fontGrid.performItemClick(null, bundled, 0);
		assertEquals(AppConfig.fontPath + "Arvo-Bold.ttf", AppConfig.selectedFontPath);
	}

	@Test
	public void listSkipsExcludedAndMarksDownloadedNames() throws Exception {
		Robolectric.buildActivity(StarCalliTextActivity.class).setup();
		new File(AppConfig.bgPath, "bg102.jpg").createNewFile();
		// An empty bg102.jpg already in the folder counts as downloaded; excluding bg101.jpg
		// leaves two items, bg102 first.
		AppConfig.excludedApps = new String[] {"bg101.jpg"};
		StarCalliDownloadBGActivity store = Robolectric.buildActivity(StarCalliDownloadBGActivity.class).setup().get();
		waitFor(() -> store.adapter != null);
		assertEquals(2, store.items.size());
		assertEquals("bg102.jpg", store.items.get(0).name);
		// The rl overlay is hidden on the downloaded item and visible on the other.
		assertEquals(View.GONE, store.adapter.getView(0, null, store.gridView).findViewById(R.id.rl).getVisibility());
		assertEquals(View.VISIBLE, store.adapter.getView(1, null, store.gridView).findViewById(R.id.rl).getVisibility());
		store.gridView.performItemClick(null, 0, 0);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("This Item Already Downloaded!"));
	}

	@Test
	public void failuresListOrDownloadNothingAndARetryStartsClean() throws Exception {
		Robolectric.buildActivity(StarCalliTextActivity.class).setup();
		StoreServer.stop();
		Robolectric.buildActivity(StarCalliDownloadBGActivity.class).setup();
		// With the server stopped the list request fails and the store toasts that no data was
		// found.
		waitToast("Sorry! No Data Found!");

		boolean[] secure = {false};
		// Every request gets a 500 SOAP fault; fetchApps must return an empty list, and the flag
		// proves the request arrived over HTTPS.
		proxy(StoreServer.start(0, ex -> {
			secure[0] = ex instanceof HttpsExchange;
			byte[] body = ("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><s:Fault>"
					+ "<faultcode>s:Server</faultcode><faultstring>down</faultstring></s:Fault></s:Body></s:Envelope>").getBytes();
			ex.sendResponseHeaders(500, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		}));
		assertTrue(new AppDataFetcher().fetchApps(AppConstants.packageName, "BG", AppConstants.packageName).isEmpty());
		assertTrue(secure[0]);
		StoreServer.stop();

		proxy(StoreServer.start(0, new File("stubs/storedata")));
		StarCalliDownloadBGActivity store = Robolectric.buildActivity(StarCalliDownloadBGActivity.class).setup().get();
		// A target outside bgPath in a sibling BG folder, created so a write there would be
		// possible.
		File outside = new File(AppConfig.bgPath + "../BG/bg101.jpg");
		outside.getParentFile().mkdirs();
		File partial = new File(AppConfig.bgPath, "bg101.jpg");
		// A partial bg101.jpg shows that a successful download replaces the old file completely.
		Files.write(partial.toPath(), "partial".getBytes());
		String[] names = {"missing.jpg", "../BG/bg101.jpg", "bg101.jpg"};
		for (int n = 0; n < names.length; n++) {
			final int[] result = {-1};
			new FileDownloadTask(store, names[n], new DownloadCallback() {
				public void onFailure() { result[0] = 0; }
				public void onSuccess() { result[0] = 1; }
			}, AppConstants.bgFolder, AppConfig.bgPath, AppConstants.packageName).execute(new Void[0]);
			// The missing name and the path leaving bgPath must fail; only the plain name
			// succeeds.
			int expected = n < 2 ? 0 : 1;
			waitFor(() -> result[0] == expected);
		}
		assertFalse(new File(AppConfig.bgPath, "missing.jpg").exists());
		assertFalse(outside.exists());
		String served = "stubs/storedata/admin/apps/" + AppConstants.packageName + "/" + AppConstants.packageName + "/BG/bg101.jpg";
		// The failed names left no file, and bg101.jpg now holds exactly the served bytes.
		assertArrayEquals(Files.readAllBytes(new File(served).toPath()), Files.readAllBytes(partial.toPath()));

		// With no active network the store toasts the connect message instead of fetching.
		shadowOf((ConnectivityManager) store.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Robolectric.buildActivity(StarCalliDownloadBGActivity.class).setup();
		waitToast("Please Connect to Internet!");
	}
}
