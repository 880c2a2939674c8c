/*
 * Callback that hands each metadata item from a shoutcast stream over as one Metadata object.
 */
package js100.midetec.co.th.js100.Radio.shoutcast;

public interface ShoutcastMetadataListener {

    /**
     * Called every time a metadata is received from shoutcast stream.
     *
     * @param metadata    {@code Metadata} received
     */
    void onMetadataReceived(Metadata metadata);


}
