package com.im.arabetyy;

/**
 * One row of the chat: the text, when it was sent, and whether the user sent it.
 */
public class ChatMessage {
    private long id;
    private boolean isMe;
    private String message;
    private String date;

    public void setId(long id) {
        this.id = id;
    }

    /**
     * True puts the row on the right in ChatAdapter. The default false puts it on the left, as
     * replies are.
     */
    public boolean isMe() {
        return isMe;
    }

    public void setMe(boolean isMe) {
        this.isMe = isMe;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
