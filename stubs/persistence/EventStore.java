package persistence;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import java.util.EnumMap;
import java.util.Map;
import java.util.TreeMap;

/** Stand-in for the transport runtime's event store; it keeps only the dropped-event metrics. */
public class EventStore {
    public final MetricsRecorder metricsRecorder = new MetricsRecorder();

    /** Counts dropped events per reason and key. */
    public static class MetricsRecorder {
        public final Map<LogEventDropped.Reason, Map<String, Long>> dropped = new EnumMap<>(LogEventDropped.Reason.class);

        public synchronized void recordDropped(long count, LogEventDropped.Reason reason, String key) {
            dropped.computeIfAbsent(reason, r -> new TreeMap<>()).merge(key, count, Long::sum);
        }

        /** The totals per key for reason. */
        public synchronized Map<String, Long> totals(LogEventDropped.Reason reason) {
            return new TreeMap<>(dropped.getOrDefault(reason, Map.of()));
        }
    }
}
