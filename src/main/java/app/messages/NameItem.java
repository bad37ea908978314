package app.messages;

/** A category as the home screen lists it. */
public class NameItem {
    public final String name;

    public NameItem(String name) {
        this.name = name;
    }
}
