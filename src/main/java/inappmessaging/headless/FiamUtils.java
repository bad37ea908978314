/*
 * Shared helpers and singletons for the headless in-app messaging code. The callback interfaces
 * get fixed answers: event and task notifications are ignored, value lookups yield null, an empty
 * write is reported as a failure, and JSON is turned into an in-memory byte stream. The static
 * helpers stand alone and share no state. They translate integer codes, and they bridge a
 * coroutine Deferred to a Guava ListenableFuture through DeferredCompleter.
 */
package inappmessaging.headless;

import ads.AdErrors;
import ads.AdEvent;
import ads.AdsCallback;
import ads.AdsEncoding;
import ads.AdsListener;
import ads.FailureListener;
import ads.FirstFilter;
import ads.PairedFilter;
import ads.ParamsHandler;

import com.google.common.util.concurrent.ListenableFuture;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.JobSupport;

import futures.Completer;
import futures.SafeFuture;

import java.io.ByteArrayInputStream;

import org.json.JSONObject;

import resolver.ValueResolver;

import tasks.TaskListener;

public class FiamUtils implements AdsCallback, AdsListener, ValueResolver, TaskListener {
    @Override
    public void onEvent(AdEvent event) {

    }

    @Override
    public String lookupValue(String s, String s1) {
        return null;
    }

    @Override
    public void writeEmpty(Object fieldName) {
        // The argument must be a FailureListener or the cast throws ClassCastException; the
        // listener always receives error code 11 with no further details.
        FailureListener listener = (FailureListener) fieldName;
        listener.onFailure(AdErrors.create(11, null, null));
    }

    @Override
    public Object openStream(JSONObject jsonObj) {
        // The JSON text is encoded with AdsEncoding.charset, so readers of the stream must decode
        // it with that same charset.
        return new ByteArrayInputStream(jsonObj.toString().getBytes(AdsEncoding.charset));
    }

    /**
     * Maps 0 to 1, 1 to 2 and 1000 to 1001; any other code, negatives included, yields 0.
     */
    public static int mapStatusCode(int code) {
        return code != 0 ?
                (code != 1 ?
                    (code != 1000 ?
                        0 :
                        1001
                    ) :
                    2
                ) :
                1;
    }

    /**
     * Only ids 2 through 6 have names; 0, 1, 7 or any other id gives UNRECOGNIZED.
     */
    public static String kemName(int id) {
        String kemName;
        switch (id) {
            case 2: {
                kemName = "KEM_UNKNOWN";
                break;
            }
            case 3: {
                kemName = "DHKEM_X25519_HKDF_SHA256";
                break;
            }
            case 4: {
                kemName = "DHKEM_P256_HKDF_SHA256";
                break;
            }
            case 5: {
                kemName = "DHKEM_P384_HKDF_SHA384";
                break;
            }
            case 6: {
                kemName = "DHKEM_P521_HKDF_SHA512";
                break;
            }
            default: {
                kemName = "UNRECOGNIZED";
                break;
            }
        }
        return kemName;
    }

    public static ListenableFuture asListenableFuture(Deferred deferred, Object cancellationSignal, int i) {
        int mask = 1;

        // bit 0 set: the tag keeps its default value
        String tag;
        if ((i & mask) != 0) {
            tag = "Deferred.asListenableFuture";
        } else {
            tag = null;
        }
        // The future wraps the completer and is then stored back in it, so DeferredCompleter can
        // reach the future; the class tag stays unless the string tag replaces it.
        Completer completer = new Completer<>();
        SafeFuture future = new SafeFuture<>(completer);
        completer.future = future;
        completer.tag = HeadlessCampaignTask.class;
        try {
            DeferredCompleter handler = new DeferredCompleter(completer, deferred);
            ((JobSupport) deferred).invokeOnCompletion(false, true, handler);
            if (tag != null) {
                completer.tag = tag;
            }
        } catch (Exception e) {
            future.delegate.setException(e);
        }
        return future;
    }
    
    public static final FiamUtils INSTANCE_ONE = new FiamUtils();
    public static final FiamUtils INSTANCE_TWO = new FiamUtils();
    public static final ParamsHandler ZERO_PARAMS = new ParamsHandler(2);

    public static final FiamUtils INSTANCE_THREE = new FiamUtils();
    public static final PairedFilter PAIRED_FILTER = new PairedFilter(2);
    public static final FirstFilter FIRST_FILTER = new FirstFilter(1);
}
