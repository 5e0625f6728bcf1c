/*
 * Holds the id, type, content, author id and duration shared by every message and used alone as
 * the parent of a reply. Message extends it and reads these protected fields directly;
 * getMessageType fills in TEXT when no type is stored.
 */
package io.ixvovel.mycrafty.data.model;

import androidx.annotation.Keep;

import com.google.firebase.database.IgnoreExtraProperties;

/**
 * Firebase mapping skips database properties that have no matching field here, so a full message
 * can be read into this smaller shape.
 */
@IgnoreExtraProperties
@Keep
public class ReducedMessage {

    protected String id;
    protected String messageType;
    protected String content;
    protected String authorId;
    protected long duration;

    public String getAuthorId() {
        return authorId;
    }

    public String getContent() {
        return content;
    }

    public long getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns TEXT for a null type, so callers comparing with equals never see null.
     */
    @Message.MessageType
    public String getMessageType() {
        return messageType == null ? Message.MessageType.TEXT : messageType;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessageType(@Message.MessageType String messageType) {
        this.messageType = messageType;
    }

    @Override
    public String toString() {
        return "ReducedMessage{" +
                "id='" + id + '\'' +
                ", messageType='" + messageType + '\'' +
                ", content='" + content + '\'' +
                ", authorId='" + authorId + '\'' +
                ", duration=" + duration +
                '}';
    }
}
