package ads;

/** Stand-in for the ads SDK's event type; no member of it is called. */
public class AdEvent {
}
