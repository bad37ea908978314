/*
 * Tests the headless in-app messaging helpers against stubbed services: FiamUtils mappings and
 * streams, turning Kotlin deferreds into futures, summing dropped-event counts, the foreground
 * cache path, and the campaign fetch. Each fetch wires a CampaignFetcher through ApiClient and
 * AbstractCallStub to a CampaignServiceChannel kept in the service field. After the fetch returns
 * or throws, a test reads the request that channel recorded and how many calls it cancelled. A
 * fixed clock at NOW makes every expiration an exact sum.
 */
package inappmessaging.headless;

import static java.util.concurrent.TimeUnit.DAYS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ads.AdErrors;
import ads.FailureListener;
import android.content.Context;
import app.AppInstance;
import campaigns.CampaignImpression;
import campaigns.CampaignServiceChannel;
import campaigns.CampaignsRequest;
import campaigns.CampaignsResponse;
import campaigns.ImpressionList;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import futures.SafeFuture;
import io.reactivex.Maybe;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Job;
import messaging.ApiClient;
import messaging.AppInfo;
import messaging.CampaignCacheClient;
import messaging.CampaignFetcher;
import messaging.InstanceIdClient;
import messaging.MessageStreamManager;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import rpc.RpcOptions;
import settings.StreamSettings;
import stubs.AbstractCallStub;
import triggers.CampaignResult;

@RunWith(RobolectricTestRunner.class)
public class HeadlessTest {

    /**
     * Every expiration is counted from this value, so a two-day cache gives 1_000_000 +
     * 172_800_000 = 173_800_000.
     */
    static final long NOW = 1_000_000L;
    static final StreamSettings.Clock CLOCK = () -> NOW;

    /**
     * Channel made by the latest fetch call, read after fetch returns or throws.
     */
    CampaignServiceChannel service;

    @Test
    public void fiamUtils() throws Exception {
        // Non-negative codes are expected to move up by one (0 to 1, 1000 to 1001), and -1 to give
        // 0.
        assertEquals(1, FiamUtils.mapStatusCode(0));
        assertEquals(2, FiamUtils.mapStatusCode(1));
        assertEquals(1001, FiamUtils.mapStatusCode(1000));
        assertEquals(0, FiamUtils.mapStatusCode(-1));
        // Names are pinned for these three codes; 1 must give UNRECOGNIZED rather than a named
        // value.
        assertEquals("KEM_UNKNOWN", FiamUtils.kemName(2));
        assertEquals("DHKEM_P521_HKDF_SHA512", FiamUtils.kemName(6));
        assertEquals("UNRECOGNIZED", FiamUtils.kemName(1));

        // Non-ASCII text makes the round trip fail unless openStream writes the JSON string in
        // UTF-8, the charset used to read it back.
        JSONObject json = new JSONObject().put("text", "مرحبا");
        InputStream stream = (InputStream) FiamUtils.INSTANCE_ONE.openStream(json);
        assertEquals(json.toString(), new String(stream.readAllBytes(), StandardCharsets.UTF_8));
        List<AdErrors> failures = new ArrayList<>();
        // The cast gives the method reference a target type; the first failure writeEmpty reports
        // must carry code 11.
        FiamUtils.INSTANCE_ONE.writeEmpty((FailureListener) failures::add);
        assertEquals(11, failures.get(0).code);
        // Null is expected even though a default is passed.
        assertNull(FiamUtils.INSTANCE_ONE.lookupValue("key", "default"));
    }

    /**
     * The cast picks the overload taking a parent Job over the one building an already completed
     * deferred from a value; a null parent leaves the deferred standalone.
     */
    static CompletableDeferred<Object> deferred() {
        return CompletableDeferredKt.CompletableDeferred((Job) null);
    }

    @Test
    public void asListenableFuture() throws Exception {
        CompletableDeferred<Object> value = deferred();
        SafeFuture<?> future = (SafeFuture<?>) FiamUtils.asListenableFuture(value, null, 1);
        // The third argument sets the completer tag: 1 gives this string, 0 gives
        // HeadlessCampaignTask.class.
        assertEquals("Deferred.asListenableFuture", future.completer.tag);
        // The future must follow the deferred, staying pending until complete is called.
        assertFalse(future.isDone());
        value.complete("done");
        assertEquals("done", future.get());

        CompletableDeferred<Object> failing = deferred();
        SafeFuture<?> failed = (SafeFuture<?>) FiamUtils.asListenableFuture(failing, null, 0);
        assertEquals(HeadlessCampaignTask.class, failed.completer.tag);
        IllegalStateException error = new IllegalStateException("failed");
        failing.completeExceptionally(error);
        // The ExecutionException must wrap the very same exception instance.
        assertSame(error, assertThrows(ExecutionException.class, failed::get).getCause());

        CompletableDeferred<Object> cancelling = deferred();
        SafeFuture<?> cancelled = (SafeFuture<?>) FiamUtils.asListenableFuture(cancelling, null, 0);
        // Cancelling with no cause must cancel the future, not fail it.
        cancelling.cancel((CancellationException) null);
        assertTrue(cancelled.isCancelled());
    }

    @Test
    public void executeRecordsDroppedEvents() {
        persistence.EventStore store = new persistence.EventStore();
        // Two runs on one store are summed per key and held as longs: a is 2 + 4 = 6, b stays 3.
        new HeadlessCampaignTask(store, Map.of("a", 2, "b", 3), 0).execute();
        new HeadlessCampaignTask(store, Map.of("a", 4), 0).execute();
        assertEquals(Map.of("a", 6L, "b", 3L), store.metricsRecorder.totals(LogEventDropped.Reason.INVALID_PAYLOD));
    }

    @SuppressWarnings("unchecked")
    static Maybe<CampaignResult> foreground(CampaignCacheClient cache, String event, CampaignResult input) {
        MessageStreamManager manager = new MessageStreamManager(cache, new StreamSettings(CLOCK), null);
        // The suppression covers this generic cast of apply's result.
        return (Maybe<CampaignResult>) new HeadlessCampaignTask(manager, event, 4).apply(input);
    }

    @Test
    public void foregroundLoadsCacheAndCompletesResult() {
        CampaignCacheClient cache = new CampaignCacheClient();
        CampaignResult input = new CampaignResult("trigger", false);
        // With an empty cache the incomplete result comes back complete, value kept, and cache
        // memory holds a response expiring at Long.MAX_VALUE.
        CampaignResult result = foreground(cache, "ON_FOREGROUND", input).blockingGet();
        assertTrue(result.isComplete());
        assertEquals("trigger", result.value);
        assertEquals(Long.MAX_VALUE, cache.memory.getExpirationMillis());

        CampaignsResponse expired = new CampaignsResponse();
        // One millisecond before NOW makes the cached response stale, so the stream completes with
        // no value.
        CampaignsResponse.setExpirationMillis(expired, NOW - 1);
        cache.memory = expired;
        foreground(cache, "ON_FOREGROUND", input).test().assertNoValues().assertComplete();

        CampaignResult complete = new CampaignResult("done", true);
        // A complete input, and an ON_APP_LAUNCH input, come back as the same instance.
        assertSame(complete, foreground(cache, "ON_FOREGROUND", complete).blockingGet());
        assertSame(input, foreground(cache, "ON_APP_LAUNCH", input).blockingGet());
    }

    CampaignsResponse fetch(long serviceCacheMillis, String applicationId) {
        Context context = RuntimeEnvironment.getApplication();
        // Kept in the field so the test can inspect this channel even when fetch throws.
        service = new CampaignServiceChannel(CLOCK, serviceCacheMillis);
        ApiClient api = new ApiClient(new AbstractCallStub(service, RpcOptions.DEFAULT));
        AppInstance app = new AppInstance(new AppInstance.Options(applicationId, "123"));
        CampaignFetcher fetcher = new CampaignFetcher(context, app, new InstanceIdClient(context), () -> api, CLOCK);
        MessageStreamManager manager = new MessageStreamManager(new CampaignCacheClient(), new StreamSettings(CLOCK), fetcher);
        ImpressionList impressions = new ImpressionList(List.of(new CampaignImpression("campaign-1", 5L)));
        // These AppInfo versions go to clientAppInfo, apart from the package versionName in client
        // signals.
        return (CampaignsResponse) new HeadlessCampaignTask(manager, impressions, 0).apply(new AppInfo("2.0", "20.1.0"));
    }

    @Test
    public void fetchSendsRequestAndKeepsExpirationInRange() {
        Context context = RuntimeEnvironment.getApplication();
        // This versionName is what clientSignals.appVersionName must report.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "1.4";
        assertEquals(NOW + DAYS.toMillis(2), fetch(DAYS.toMillis(2), "app-id").getExpirationMillis());
        CampaignsRequest request = service.lastRequest;
        assertEquals("app-id", request.applicationId);
        assertEquals("campaign-1", request.impressions.get(0).campaignId);
        assertEquals("35", request.clientSignals.sdkVersion);
        // Language and time zone follow the JVM defaults, in Locale.toString and zone ID form.
        assertEquals(Locale.getDefault().toString(), request.clientSignals.language);
        assertEquals(TimeZone.getDefault().getID(), request.clientSignals.timeZone);
        assertEquals("1.4", request.clientSignals.appVersionName);
        assertEquals("123", request.clientAppInfo.projectNumber);
        assertEquals("2.0", request.clientAppInfo.appVersion);
        assertEquals("20.1.0", request.clientAppInfo.sdkVersion);
        assertEquals("", CampaignsRequest.getDefaultInstance().applicationId);
    }

    @Test
    public void fetchReplacesExpirationOutOfRange() {
        // Thirty seconds and four days are both replaced by one day: 1_000_000 + 86_400_000 =
        // 87_400_000, while two days is kept.
        assertEquals(NOW + DAYS.toMillis(1), fetch(SECONDS.toMillis(30), "app-id").getExpirationMillis());
        assertEquals(NOW + DAYS.toMillis(1), fetch(DAYS.toMillis(4), "app-id").getExpirationMillis());
    }

    @Test
    public void refusedRequestIsCancelledAndThrown() {
        // The channel refuses an empty application id with IllegalArgumentException, which must
        // reach the caller as that type.
        assertThrows(IllegalArgumentException.class, () -> fetch(DAYS.toMillis(2), ""));
        // The refused call is cancelled once, and lastRequest stays null since the channel records
        // only answered requests.
        assertEquals(1, service.cancelledCalls);
        assertNull(service.lastRequest);
    }
}
