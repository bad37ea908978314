package com.phras.phrasedecorated;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.messages.MessageAdapter;
import app.messages.MessageItem;

import java.util.ArrayList;

/**
 * Lists one category's messages. Extras: "type", the category's string-array id, and "position",
 * its place among the titles.
 */
public class MessageActivity extends Activity {

    /** Shows while a copy or share ad is on its way. */
    public static View loadingView;
    /** Copies and shares so far; an ad comes first at 0, 9, 18 and so on. */
    public static int copyClickCount = 0;
    public static int shareClickCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        loadingView = findViewById(R.id.loading);
        int type = getIntent().getIntExtra("type", R.array.love);
        String title = getResources().getStringArray(R.array.titles)[getIntent().getIntExtra("position", 0)];
        setTitle(title);
        ArrayList<MessageItem> messages = new ArrayList<>();
        for (String text : getResources().getStringArray(type)) {
            messages.add(new MessageItem(text, title));
        }
        RecyclerView recycler = findViewById(R.id.messageRecycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        y3.e_2 request = new y3.e_2(new y3.e_2.a_2());
        recycler.setAdapter(new MessageAdapter(this, messages, null, request, request, null));
    }
}
