/*
 * Shows the names from the names string array in a list beside the avatars in
 * ChatActivity.personImgs. On a tap it starts ChatActivity with that row's name and position as
 * extras.
 */
package com.im.arabetyy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * The launcher: lists the people, and opens the chat with the one tapped.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Kept final so the click listener can index it by the tapped position.
        final String[] names = getResources().getStringArray(R.array.names);
        ListView list = findViewById(R.id.list);
        list.setAdapter(new CustomAdapter(this, names, ChatActivity.personImgs));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, ChatActivity.class);
                intent.putExtra("name", names[position]);
                // ChatActivity reads pos to choose the avatar; pos 2 shows R.drawable.three there.
                intent.putExtra("pos", position);
                startActivity(intent);
            }
        });
    }
}
