/*
 * Ignores its adapter argument and does nothing when clicked.
 */
package app.messages;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener{
    public NoOpClickListener (MessageAdapter adapter) {}
    @Override
    public void onClick(View v) {}
}
