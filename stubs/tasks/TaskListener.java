package tasks;

import org.json.JSONObject;

/** Stand-in for the SDK's task listener that opens a JSON payload as a stream. */
public interface TaskListener {
    Object openStream(JSONObject json);
}
