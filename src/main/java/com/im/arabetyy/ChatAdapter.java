/*
 * Turns each ChatMessage into a chat_item row, reusing recycled rows. Each row is aligned right
 * for the user's messages and left otherwise, and shows the message text and its date string.
 */
package com.im.arabetyy;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Chat rows: the user's messages on the right, the replies on the left.
 */
public class ChatAdapter extends ArrayAdapter<ChatMessage> {
    public ChatAdapter(Context context, List<ChatMessage> messages) {
        // Layout id 0 is passed because getView below inflates chat_item itself.
        super(context, 0, messages);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout rowView = (LinearLayout) (convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.chat_item, parent, false));
        ChatMessage message = getItem(position);
        // Gravity is set on every call because a recycled row may still carry the other side's
        // alignment.
        rowView.setGravity(message.isMe() ? Gravity.RIGHT : Gravity.LEFT);
        ((TextView) rowView.findViewById(R.id.txtMessage)).setText(message.getMessage());
        ((TextView) rowView.findViewById(R.id.txtInfo)).setText(message.getDate());
        return rowView;
    }
}
