package org.soldavan.t4.util;

import java.io.Serializable;

/**
 * A typed message with an optional exception, shown by the message dialogs and kept in the
 * messages of a FileReference.
 */
public class Message implements Serializable {
    private MessageType type;
    private String description;
    private Exception throwable;

    public Message(MessageType type, String description) {
        this(type, description, null);
    }

    public Message(MessageType type, String description, Exception throwable) {
        this.type = type;
        this.description = description;
        this.throwable = throwable;
    }

    public MessageType getType() {
        return type;
    }

    public void setType(MessageType type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public Exception getThrowable() {
        return throwable;
    }
}
