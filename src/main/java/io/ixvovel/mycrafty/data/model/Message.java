/*
 * Models a chat message that is mapped to the Firebase database, passed between Android components
 * as a Parcel and written out as JSON with Gson, extending the id, type, content, author id and
 * duration kept by ReducedMessage. Fields marked @Exclude hold view state only: viewConfig is a
 * bit set filled by setOwn and setParent and read by getMessageBackground and getParentBackground
 * to pick drawables. File naming runs through isContentNotSet, which decides whether
 * getFileExtension and getFileNameInStorage derive a name from the type and id or take the stored
 * content. Equality, hashing and ordering rest on id alone.
 */
package io.ixvovel.mycrafty.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import io.ixvovel.mycrafty.utils.logging.Logger;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.firebase.database.Exclude;
import com.google.gson.Gson;

import de.mycrafty.mycrafty.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

@Keep
public class Message extends ReducedMessage implements Parcelable, Comparable<Message> {

    /**
     * The allowed messageType strings; SOURCE retention means the annotation only guides
     * compile-time checks, and nothing stops other strings from being stored.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MessageType {
        String TEXT = "TEXT";
        String IMAGE = "IMAGE";
        String AUDIO = "AUDIO";
        String VIDEO = "VIDEO";
        String DOCUMENT = "DOCUMENT";
        String CONTACT = "CONTACT";
        String LOCATION = "LOCATION";
        String STATUS = "STATUS";
        String TASK_CREATED = "TASK_CREATED";
        String TASK_COMPLETED = "TASK_COMPLETED";
        String TASK_CHANGED = "TASK_CHANGED";
    }

    public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            return new Message(source);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    public static final String THUMBNAIL_SUFFIX = "_thumb";

    /**
     * Content equal to this value, in any letter case, is treated the same as empty content by
     * isContentNotSet.
     */
    public static final String NOT_SET = "NOTSET";

    private static final String FILE_EXTENSION_JPG = "jpg";
    private static final String FILE_EXTENSION_MP3 = "mp3";
    private static final String FILE_EXTENSION_MP4 = "mp4";
    private static final String FILE_EXTENSION_PDF = "pdf";
    private static final String FILE_EXTENSION_VCS = "vcs";

    /**
     * Bit flags for viewConfig; PARENT_OWN is both bits set (value 3), so the four values cover
     * every mix of "has parent" and "own".
     */
    private static final int NOTHING = 0;
    private static final int HAS_PARENT = 1;
    private static final int OWN_MESSAGE = 1 << 1;
    private static final int PARENT_OWN = HAS_PARENT | OWN_MESSAGE;

    /**
     * Always ends in "_thumb.jpg", replacing any extension: "photo.png" gives "photo_thumb.jpg",
     * "photo" gives "photo_thumb.jpg", and ".hidden" (dot at index 0) is kept whole as
     * ".hidden_thumb.jpg".
     */
    @Exclude
    public static String getThumbnailNameInStorage(String name) {
        int lastIndexOf = name.lastIndexOf('.');
        return lastIndexOf > 0 ? name.substring(0, lastIndexOf) + THUMBNAIL_SUFFIX + "." + FILE_EXTENSION_JPG :
                name + THUMBNAIL_SUFFIX + "." + FILE_EXTENSION_JPG;
    }

    /**
     * The replied-to message in its smaller form; setting it also sets the HAS_PARENT bit in
     * viewConfig.
     */
    private ReducedMessage parent;

    private String projectId;
    private String author;

    /**
     * The copy constructor fills this in seconds, not milliseconds.
     */
    private long timestamp;

    private double latitude;
    private double longitude;

    private long fileSize;

    private boolean deleted;
    private long deletedTimestamp;
    private List<String> tags;

    private boolean processed;

    /**
     * Never stored; only setOwn and setParent change it, so a fresh message has 0 and gets the
     * foreign background.
     */
    @Exclude
    private int viewConfig;

    @Exclude
    private boolean selected;

    @Exclude
    private String parentAuthor;

    @Exclude
    private boolean isOwn;

    public Message() {
    }

    public Message(String id) {
        this.id = id;
    }

    /**
     * Copies the fields listed here, but stamps the copy with the current time in seconds instead
     * of the source timestamp; projectId, parent and processed are left unset. The tags list is
     * the same list object as the source's when it is non-null, so editing one edits both.
     */
    public Message(Message message) {
        this.setId(message.getId());
        this.setMessageType(message.getMessageType());
        this.setContent(message.getContent());
        this.setAuthor(message.getAuthor());
        this.setAuthorId(message.getAuthorId());
        this.setDuration(message.getDuration());
        this.setLatitude(message.getLatitude());
        this.setLongitude(message.getLongitude());
        this.setFileSize(message.getFileSize());
        this.setDeleted(message.isDeleted());
        this.setDeletedTimestamp(message.getDeletedTimestamp());
        this.setTimestamp(System.currentTimeMillis() / 1000L);
        this.setTags(message.getTags());
    }

    /**
     * Must read values in exactly the order writeToParcel writes them, or every later field is
     * read from the wrong bytes.
     */
    protected Message(Parcel in) {
        this.id = in.readString();
        this.projectId = in.readString();
        this.messageType = in.readString();
        this.content = in.readString();
        this.author = in.readString();
        this.authorId = in.readString();
        this.timestamp = in.readLong();
        this.duration = in.readLong();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.fileSize = in.readLong();
        this.deleted = in.readByte() != 0;
        this.deletedTimestamp = in.readLong();
        this.tags = in.createStringArrayList();
        this.processed = in.readByte() != 0;
    }

    /**
     * Two messages are equal when their ids match, whatever their content; two messages with null
     * ids also count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Message message = (Message) o;
        return Objects.equal(id, message.id);
    }

    public String getAuthor() {
        return author;
    }

    public long getDeletedTimestamp() {
        return deletedTimestamp;
    }

    /**
     * With no content set, the extension comes from the message type. An unlisted type such as
     * LOCATION or a TASK_ type is reported and then falls through to take the extension from
     * content. With content set, the part after the last dot of the content is returned, e.g.
     * "scan_abc.pdf" gives "pdf".
     */
    @Exclude
    public String getFileExtension() {
        if (isContentNotSet()) {
            switch (getMessageType()) {
                case MessageType.AUDIO:
                    return FILE_EXTENSION_MP3;
                case MessageType.CONTACT:
                    return FILE_EXTENSION_VCS;
                case MessageType.DOCUMENT:
                    return FILE_EXTENSION_PDF;
                case MessageType.IMAGE:
                    return FILE_EXTENSION_JPG;
                case MessageType.VIDEO:
                    return FILE_EXTENSION_MP4;
                case MessageType.STATUS:
                case MessageType.TEXT:
                    return "";
                default:
                    Logger.report(new UnsupportedOperationException("unknown message type: " + messageType));
            }
        }
        return FilenameUtils.getExtension(this.content);
    }

    /**
     * With no content set, AUDIO, IMAGE, VIDEO and DOCUMENT build the name from id and type, e.g.
     * id "m1" with AUDIO gives "m1.mp3", while every other type gives "". Otherwise the content
     * itself is the storage file name.
     */
    @Exclude
    public String getFileNameInStorage() {
        if (isContentNotSet()) {
            StringBuilder fileName = new StringBuilder();

            switch (getMessageType()) {
                case MessageType.AUDIO:
                case MessageType.IMAGE:
                case MessageType.VIDEO:
                case MessageType.DOCUMENT:
                    fileName.append(this.getId());
                    fileName.append(".");
                    fileName.append(getFileExtension());
                    break;
                default:
                    break;
            }

            return fileName.toString();
        }

        return this.getContent();
    }

    public long getFileSize() {
        return fileSize;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Switches on the whole viewConfig value, so an own reply (3) gets the own answer drawable,
     * not the plain own one.
     */
    @Exclude
    public int getMessageBackground() {

        switch (viewConfig) {
            case OWN_MESSAGE:
                return R.drawable.bg_chat_message_own;
            case HAS_PARENT:
                return R.drawable.bg_chat_message_answer_foreign;
            case PARENT_OWN:
                return R.drawable.bg_chat_message_answer_own;
            case NOTHING:
            default:
                return R.drawable.bg_chat_message_foreign;
        }
    }

    public ReducedMessage getParent() {
        return parent;
    }

    @Exclude
    public String getParentAuthor() {
        return parentAuthor;
    }

    /**
     * Tests only the OWN_MESSAGE bit, so the parent block follows the owner of this message, not
     * the owner of the parent.
     */
    @Exclude
    public int getParentBackground() {
        if ((viewConfig & OWN_MESSAGE) == OWN_MESSAGE) {
            return R.drawable.bg_chat_message_parent_own;
        } else {
            return R.drawable.bg_chat_message_parent_foreign;
        }
    }

    public boolean getProcessed() {
        return processed;
    }

    public String getProjectId() {
        return projectId;
    }

    /**
     * A null list yields a fresh empty list that is not stored, so adding to it does not change
     * the message.
     */
    public List<String> getTags() {
        if (tags == null) {
            return new ArrayList<>();
        }
        return tags;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * getMessageType falls back to TEXT when the type is null, so a missing type counts as not
     * downloadable.
     */
    @Exclude
    public boolean hasDownloadableContent() {
        return !isDeleted() && (getMessageType().equals(MessageType.IMAGE) ||
                getMessageType().equals(MessageType.AUDIO) ||
                getMessageType().equals(MessageType.VIDEO) ||
                getMessageType().equals(MessageType.DOCUMENT));
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Exclude
    public boolean isContentNotSet() {
        return TextUtils.isEmpty(this.content) || NOT_SET.equalsIgnoreCase(this.content);
    }

    public boolean isDeleted() {
        return deleted;
    }

    @Exclude
    public boolean isOwn() {
        return isOwn;
    }

    @Exclude
    public boolean isPdf() {
        return FILE_EXTENSION_PDF.equalsIgnoreCase(getFileExtension());
    }

    @Exclude
    public boolean isSelected() {
        return selected;
    }

    /**
     * A deleted message counts as a status line whatever its type.
     */
    @Exclude
    public boolean isStatus() {
        return this.deleted || getMessageType().equals(MessageType.TASK_CREATED)
                || getMessageType().equals(MessageType.TASK_CHANGED)
                || getMessageType().equals(MessageType.TASK_COMPLETED)
                || getMessageType().equals(MessageType.STATUS);
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * Puts the id before the extension so names stay unique: "report.pdf" with id "abc" gives
     * "report_abc.pdf", and a name with no dot or a leading dot such as "README" gives
     * "README_abc".
     */
    @Exclude
    public void setContentFromFile(String fileName) {
        int lastIndex = fileName.lastIndexOf('.');
        if (lastIndex <= 0) {
            this.content = fileName + "_" + getId();
        } else {
            this.content = fileName.substring(0, lastIndex) + "_" + getId() + fileName.substring(lastIndex);
        }
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setDeletedTimestamp(long deletedTimestamp) {
        this.deletedTimestamp = deletedTimestamp;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Checks run in order and the first match wins; "application/pdf" gives DOCUMENT by its
     * suffix, and a null or unmatched MIME type leaves the current type unchanged.
     */
    @Exclude
    public void setMessageTypeFromMimeType(String mimeType) {

        if (mimeType == null) {
            return;
        }

        if (mimeType.startsWith("image")) {
            this.messageType = MessageType.IMAGE;
        } else if (mimeType.startsWith("video")) {
            this.messageType = MessageType.VIDEO;
        } else if (mimeType.endsWith("pdf")) {
            this.messageType = MessageType.DOCUMENT;
        } else if (mimeType.startsWith("audio")) {
            this.messageType = MessageType.AUDIO;
        }
    }

    /**
     * Sets the OWN_MESSAGE bit first so the subtraction below always removes a bit that is present
     * and can never go negative or touch HAS_PARENT.
     */
    @Exclude
    public void setOwn(boolean isOwn) {
        this.isOwn = isOwn;
        this.viewConfig |= OWN_MESSAGE; // set bit
        if (!isOwn) {
            this.viewConfig -= OWN_MESSAGE; // remove bit if the message is not own
        }
    }

    /**
     * The bit is set even when parent is null, and nothing here clears it again.
     */
    public void setParent(ReducedMessage parent) {
        this.viewConfig |= HAS_PARENT; // set bit
        this.parent = parent;
    }

    @Exclude
    public void setParentAuhtor(String parentAuhtor) {
        this.parentAuthor = parentAuhtor;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String toJsonString() {
        return new Gson().toJson(this);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("id", id)
                .add("projectId", projectId)
                .add("messageType", messageType)
                .add("content", content)
                .add("author", author)
                .add("authorId", authorId)
                .add("timestamp", timestamp)
                .add("duration", duration)
                .add("latitude", latitude)
                .add("longitude", longitude)
                .add("fileSize", fileSize)
                .add("deleted", deleted)
                .add("deletedTimestamp", deletedTimestamp)
                .add("tags", tags)
                .add("processed", processed)
                .add("parent", parent != null ? parent.toString() : "null")
                .toString();
    }

    @Exclude
    public void toggleSelected() {
        this.selected = !this.selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parent, viewConfig, selected, parentAuthor and isOwn are not written, so a message read back
     * from a Parcel has none of them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.projectId);
        dest.writeString(this.messageType);
        dest.writeString(this.content);
        dest.writeString(this.author);
        dest.writeString(this.authorId);
        dest.writeLong(this.timestamp);
        dest.writeLong(this.duration);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeLong(this.fileSize);
        dest.writeByte(this.deleted ? (byte) 1 : (byte) 0);
        dest.writeLong(this.deletedTimestamp);
        dest.writeStringList(this.tags);
        dest.writeByte(this.processed ? (byte) 1 : (byte) 0);
    }

    /**
     * Orders by id as strings, with null ids placed before all others: null against "a" gives -1,
     * "a" against null gives 1, two nulls give 0.
     */
    @Override
    @Exclude
    public int compareTo(Message another) {
        if (getId() == null || another.getId() == null) {
            return getId() == null ? (another.getId() == null ? 0 : -1) : 1;
        }
        return getId().compareTo(another.getId());
    }
}
