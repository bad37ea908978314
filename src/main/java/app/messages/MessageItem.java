package app.messages;

/** A message and its type, the title of the category it comes from. */
public class MessageItem {
    public final String text;
    public final String type;

    public MessageItem(String text, String type) {
        this.text = text;
        this.type = type;
    }
}
