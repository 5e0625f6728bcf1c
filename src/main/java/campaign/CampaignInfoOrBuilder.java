/*
 * Read-only accessors shared by a protobuf lite campaign message and its builder: id, experimental
 * id, name, and start and end times in milliseconds, with a ByteString getter for each string.
 */
package campaign;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface CampaignInfoOrBuilder extends MessageLiteOrBuilder {

    String getCampaignId();

    ByteString
        getCampaignIdBytes();

    String getExperimentalCampaignId();

    ByteString
        getExperimentalCampaignIdBytes();

    String getCampaignName();

    ByteString
        getCampaignNameBytes();

    long getCampaignStartTimeMillis();

    long getCampaignEndTimeMillis();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
