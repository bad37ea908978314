/*
 * Serves as a synchronization critical section that records buffered event counts as dropped, and
 * as an Rx function whose mode chooses what apply does. Mode 4 turns a campaign result into a
 * cache-refresh step, and any other mode fetches eligible campaigns from the server. The source
 * and extra fields are cast differently for each role, so the constructor arguments must match the
 * role that will run. The fetch builds a CampaignsRequest from app options, impressions and device
 * signals, makes a blocking unary RPC with a deadline, and keeps the returned expiration only
 * within a fixed window.
 */
package inappmessaging.headless;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.Functions;

import app.AppInstance;

import campaigns.CampaignImpression;
import campaigns.CampaignService;
import campaigns.CampaignsRequest;
import campaigns.CampaignsResponse;
import campaigns.ClientAppInfo;
import campaigns.ImpressionList;

import checks.Checks;

import common.ServicesNotAvailableException;
import common.ServicesRepairableException;

import completable.ErrorHandledStep;
import completable.FallbackStep;
import completable.SingleValue;

import com.google.common.util.concurrent.ListenableFuture;

import com.google.android.datatransport.Transformer;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import lambdas.BooleanFilter;

import logging.LogUtil;

import marshal.ProtoMarshallers;

import maybe.CallbackStep;
import maybe.CompletionStep;
import maybe.FilteredStep;
import maybe.MappedStep;
import maybe.ValueStep;

import messaging.ApiClient;
import messaging.AppInfo;
import messaging.CacheLoadHandler;
import messaging.CacheTask;
import messaging.CampaignCacheClient;
import messaging.CampaignDefaults;
import messaging.CampaignFetcher;
import messaging.InstanceIdClient;
import messaging.MessageStreamManager;
import messaging.ResultCombiner;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import persistence.EventStore;

import proto.ProtoMessage;

import io.reactivex.functions.Function;

import rpc.CallDeadline;
import rpc.RpcCall;
import rpc.RpcChannel;
import rpc.RpcMethod;
import rpc.RpcOptions;

import rx.MaybeStream;

import security.ProviderInstallerHelper;

import settings.StreamSettings;

import signals.ClientSignals;

import stubs.AbstractCallStub;
import stubs.Calls;

import support.FunctionHelpers;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import triggers.CampaignResult;

public final class HeadlessCampaignTask implements SynchronizationGuard.CriticalSection, Transformer, Function {
    /**
     * Selects the apply branch: 4 builds the foreground cache step, and every other value runs the
     * campaign fetch; execute ignores it.
     */
    public final int mode;
    /**
     * A MessageStreamManager when apply runs, an EventStore when execute runs.
     */
    public final Object source;
    /**
     * A trigger event String in mode 4, an ImpressionList for the fetch, or a map from event name
     * to count for execute.
     */
    public final Object extra;

    public HeadlessCampaignTask(Object source, Object extra, int mode) {
        this.mode = mode;
        this.source = source;
        this.extra = extra;
    }

    @Override
    public Object execute() {
        // Each map entry is reported once as dropped with reason INVALID_PAYLOD, passing the
        // entry's value and then its key; the map itself is not changed.
        EventStore manager = (EventStore) source;
        Map<String, Integer> smallEventsBuffer = (Map<String, Integer>) extra;
        Set<Map.Entry<String, Integer>> entries = smallEventsBuffer.entrySet();
        for (Map.Entry<String, Integer> entry : entries) {
            manager.metricsRecorder.recordDropped(entry.getValue(), LogEventDropped.Reason.INVALID_PAYLOD, entry.getKey());
        }
        return null;
    }

    @Override
    public Object apply(Object o) {
        try {
            switch (mode) {
                case 4: {
                    MessageStreamManager owner = (MessageStreamManager) source;
                    CampaignResult input = (CampaignResult) o;
                    String event = (String) extra;
                    // Only an incomplete result on the ON_FOREGROUND event reloads the cache; a
                    // complete result or any other event is passed through unchanged as a
                    // single-value step.
                    if (!input.isComplete()) {
                        if (event.equals("ON_FOREGROUND")) {
                            CampaignCacheClient b = owner.cacheClient;
                            StreamSettings settings = owner.settings;
                            // When load yields nothing, an empty default response is used instead,
                            // so the chain always has a value to map.
                            MaybeStream cached = b.load().orElse(MaybeStream.ofValue(CampaignDefaults.emptyResponse()));
                            CacheLoadHandler loadHandler = new CacheLoadHandler(b, settings);
                            Objects.requireNonNull(cached);
                            MappedStep loaded = new MappedStep<>(cached, loadHandler);
                            CacheTask cacheTask = new CacheTask(b, settings, 2);
                            CallbackStep withCallback = new CallbackStep<>(loaded, cacheTask);
                            CompletionStep completion = new CompletionStep<>(withCallback);
                            // The always-true predicate lets the error handler accept every error,
                            // and the fallback supplier provides a single false; FilteredStep then
                            // passes the boolean through BooleanFilter before ResultCombiner
                            // merges it with the original input.
                            Predicate errorFilter = Functions.alwaysTrue();
                            ErrorHandledStep handled = new ErrorHandledStep<>(completion, errorFilter);
                            Boolean defaultValue = Boolean.FALSE;
                            Objects.requireNonNull(defaultValue, "value is null");
                            SingleValue fallbackValue = new SingleValue<>(defaultValue);
                            FunctionHelpers.ConstantSupplier fallbackSupplier = new FunctionHelpers.ConstantSupplier<>(fallbackValue);
                            FallbackStep withFallback = new FallbackStep<>(handled, fallbackSupplier);
                            BooleanFilter filter = BooleanFilter.INSTANCE;
                            FilteredStep filtered = new FilteredStep<>(withFallback, filter);
                            ResultCombiner combiner = new ResultCombiner(input);
                            return new MappedStep<>(filtered, combiner);
                        }
                    }
                    return new ValueStep<>(input);
                }
                default: {
                    MessageStreamManager owner = (MessageStreamManager) source;
                    ImpressionList request = (ImpressionList) extra;
                    AppInfo appInfo = (AppInfo) o;
                    // For the fetch, extra holds the impressions to report and the function input
                    // supplies the app and SDK versions.
                    CampaignFetcher fetcher = owner.campaignFetcher;
                    Objects.requireNonNull(fetcher);
                    LogUtil.info("Fetching campaigns from service.");
                    InstanceIdClient firebaseInstanceIdClient = fetcher.instanceIdClient;
                    Objects.requireNonNull(firebaseInstanceIdClient);
                    // A failure to install the security provider is only printed, and the fetch
                    // goes on.
                    try {
                        ProviderInstallerHelper.install(firebaseInstanceIdClient.context);
                    } catch (ServicesNotAvailableException e) {
                        e.printStackTrace();
                    } catch (ServicesRepairableException e) {
                        e.printStackTrace();
                    }
                    ApiClient apiClient = fetcher.apiClientProvider.get();
                    ProtoMessage.MessageBuilder campaignsRequestBuilder = CampaignsRequest.newBuilder();
                    AppInstance firebaseApp = fetcher.firebaseApp;
                    // ensureActive is called before each read of the app's options, here for the
                    // application id and later for the project number.
                    firebaseApp.ensureActive();
                    String applicationId = firebaseApp.options.applicationId;
                    campaignsRequestBuilder.copyOnWrite();
                    CampaignsRequest.setApplicationId((CampaignsRequest) campaignsRequestBuilder.instance, applicationId);
                    List<CampaignImpression> impressions = request.getImpressions();
                    campaignsRequestBuilder.copyOnWrite();
                    CampaignsRequest.addAllImpressions((CampaignsRequest) campaignsRequestBuilder.instance, impressions);
                    CampaignsRequest campaignsRequest;
                    ProtoMessage.MessageBuilder deviceDataBuilder = ClientSignals.newBuilder();
                    // Device signals are the SDK_INT as a string, for example "33", the default
                    // locale such as en_US, and the default time zone id.
                    String sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
                    deviceDataBuilder.copyOnWrite();
                    ClientSignals.setSdkVersion((ClientSignals) deviceDataBuilder.instance, sdkVersion);
                    String language = Locale.getDefault().toString();
                    deviceDataBuilder.copyOnWrite();
                    ClientSignals.setLanguage((ClientSignals) deviceDataBuilder.instance, language);
                    String timeZone = TimeZone.getDefault().getID();
                    deviceDataBuilder.copyOnWrite();
                    ClientSignals.setTimeZone((ClientSignals) deviceDataBuilder.instance, timeZone);
                    String versionName = null;
                    // A missing package only logs the error; versionName then stays null and the
                    // field is left unset below, as it is for an empty name.
                    try {
                        PackageInfo pInfo = fetcher.context.getPackageManager().getPackageInfo(fetcher.context.getPackageName(), 0);
                        versionName = pInfo.versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.e("FIAM.Headless", "Error finding versionName : " + e.getMessage());
                    }
                    if (!TextUtils.isEmpty(versionName)) {
                        deviceDataBuilder.copyOnWrite();
                        ClientSignals.setAppVersionName((ClientSignals) deviceDataBuilder.instance, versionName);
                    }
                    ClientSignals deviceData = (ClientSignals) deviceDataBuilder.build();
                    campaignsRequestBuilder.copyOnWrite();
                    CampaignsRequest.setClientSignals((CampaignsRequest) campaignsRequestBuilder.instance, deviceData);
                    ProtoMessage.MessageBuilder appClientInfoBuilder = ClientAppInfo.newBuilder();
                    AppInstance firebaseApp2 = fetcher.firebaseApp;
                    firebaseApp2.ensureActive();
                    String projectNumber = firebaseApp2.options.projectNumber;
                    appClientInfoBuilder.copyOnWrite();
                    ClientAppInfo.setProjectNumber((ClientAppInfo) appClientInfoBuilder.instance, projectNumber);
                    String appVersion = appInfo.appVersion();
                    appClientInfoBuilder.copyOnWrite();
                    ClientAppInfo.setAppVersion((ClientAppInfo) appClientInfoBuilder.instance, appVersion);
                    String sdkVersion2 = appInfo.sdkInfo().version();
                    appClientInfoBuilder.copyOnWrite();
                    ClientAppInfo.setSdkVersion((ClientAppInfo) appClientInfoBuilder.instance, sdkVersion2);
                    ClientAppInfo appClientInfo = (ClientAppInfo) appClientInfoBuilder.build();
                    campaignsRequestBuilder.copyOnWrite();
                    CampaignsRequest.setClientAppInfo((CampaignsRequest) campaignsRequestBuilder.instance, appClientInfo);
                    campaignsRequest = (CampaignsRequest) campaignsRequestBuilder.build();

                    // Call options with a 30 second deadline
                    AbstractCallStub stub = apiClient.stub;
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    RpcChannel channel = stub.channel;
                    RpcOptions callOptions = stub.callOptions;
                    Objects.requireNonNull(callOptions);
                    CallDeadline.TimeSource timeSource = CallDeadline.SYSTEM_TIME_SOURCE;
                    Objects.requireNonNull(unit, "units");
                    // 30000 ms converts to 30,000,000,000 ns; only the deadline is changed in the
                    // options built from the stub's call options.
                    CallDeadline deadline = new CallDeadline(timeSource, unit.toNanos(30000L), true);
                    RpcOptions.Builder optionsBuilder = RpcOptions.toBuilder(callOptions);
                    optionsBuilder.deadline = deadline;
                    RpcOptions deadlineOptions = new RpcOptions(optionsBuilder, null);
                    Checks.notNull(channel, "channel");

                    RpcMethod<CampaignsRequest, CampaignsResponse> fetchEligibleCampaigns = CampaignService.fetchMethod;
                    // The method descriptor is built lazily and cached in
                    // CampaignService.fetchMethod; the second read inside the lock keeps two
                    // threads from each building and storing one.
                    if (fetchEligibleCampaigns == null) {
                        synchronized (CampaignService.class) {
                            fetchEligibleCampaigns = CampaignService.fetchMethod;
                            if (fetchEligibleCampaigns == null) {
                                RpcMethod.MethodType methodType = RpcMethod.MethodType.UNARY;
                                String fullMethodName = RpcMethod.fullMethodName("google.internal.firebase.inappmessaging.v1.sdkserving.InAppMessagingSdkServing",
                                        "FetchEligibleCampaigns");
                                CampaignsRequest defaultRequest = CampaignsRequest.getDefaultInstance();
                                ProtoMarshallers.MessageMarshaller requestMarshaller = new ProtoMarshallers.MessageMarshaller<>(defaultRequest, -1);
                                CampaignsResponse defaultResponse = CampaignsResponse.getDefaultInstance();
                                ProtoMarshallers.MessageMarshaller responseMarshaller = new ProtoMarshallers.MessageMarshaller<>(defaultResponse, -1);
                                fetchEligibleCampaigns = new RpcMethod<>(methodType, fullMethodName, requestMarshaller, responseMarshaller, null, false, false, true, null);
                                CampaignService.fetchMethod = fetchEligibleCampaigns;
                            }
                        }
                    }

                    // Blocking unary call, draining the call's callbacks on this thread
                    // This executor runs the call's callbacks on the current thread. The loop
                    // keeps draining until the response future is done.
                    Calls.BlockingExecutor executor = new Calls.BlockingExecutor();
                    // The blocking stub type and the draining executor go into the options for
                    // this one call, along with the deadline from above.
                    RpcOptions.Builder blockingBuilder = RpcOptions.toBuilder(deadlineOptions.withOption(Calls.stubTypeKey, Calls.StubType.BLOCKING));
                    blockingBuilder.executor = executor;
                    RpcCall call = channel.newCall(fetchEligibleCampaigns, new RpcOptions(blockingBuilder, null));
                    boolean interrupted = false;
                    Object response;
                    try {
                        ListenableFuture responseFuture = Calls.futureUnaryCall(call, campaignsRequest);
                        while (!responseFuture.isDone()) {
                            try {
                                executor.waitAndDrain();
                            } catch (InterruptedException e) {
                                interrupted = true;
                                call.cancel("Thread interrupted", e);
                            }
                        }
                        executor.shutdown();
                        // Any RuntimeException or Error from this block reaches the catch, which
                        // cancels the call before the error leaves.
                        response = Calls.getUnchecked(responseFuture);
                    } catch (RuntimeException | Error e) {
                        // cancelThrow always throws
                        Calls.cancelThrow(call, e);
                        // Never reached; it only lets the compiler see that response is assigned
                        // on every path that continues.
                        throw null;
                    } finally {
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                    }

                    // Keep the server's expiration only if it lies between one minute and three days from now
                    CampaignsResponse campaignsResponse = (CampaignsResponse) response;
                    // Example: with now = 1,000,000 ms the lower bound is 1,060,000 and the upper
                    // bound is 260,200,000, so an expiration of 1,030,000 fails the first test and
                    // is replaced by now + 86,400,000.
                    long expiration = campaignsResponse.getExpirationMillis();
                    long now = fetcher.clock.now();
                    if (expiration >= TimeUnit.MINUTES.toMillis(1L) + now) {
                        long latestExpiration = campaignsResponse.getExpirationMillis();
                        // The clock is read again for the upper bound and again for the default,
                        // so each comparison uses its own reading of the time.
                        long latestNow = fetcher.clock.now();
                        if (latestExpiration <= TimeUnit.DAYS.toMillis(3L) + latestNow) {
                            return campaignsResponse;
                        }
                    }
                    // An expiration that is too soon or too far off is replaced by one day from
                    // now, and the rest of the response is kept.
                    ProtoMessage.MessageBuilder responseBuilder = campaignsResponse.toBuilder();
                    long defaultNow = fetcher.clock.now();
                    long defaultExpiration = TimeUnit.DAYS.toMillis(1L) + defaultNow;
                    responseBuilder.copyOnWrite();
                    CampaignsResponse.setExpirationMillis((CampaignsResponse) responseBuilder.instance, defaultExpiration);
                    campaignsResponse = (CampaignsResponse) responseBuilder.build();
                    return campaignsResponse;
                }
            }
        } catch (Throwable throwable) {
            // Any throwable from either branch, checked or not, is rethrown as it is rather than
            // wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * The cast to the erased type parameter does no check at run time, so checked exceptions pass
     * through apply, which declares none; the RuntimeException return type only lets callers write
     * throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
