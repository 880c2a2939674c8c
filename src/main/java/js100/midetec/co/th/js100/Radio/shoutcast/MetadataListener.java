/*
 * Callback for metadata read from a shoutcast stream, split into stream, artist and title.
 */
package js100.midetec.co.th.js100.Radio.shoutcast;

interface MetadataListener {
    /**
     * Called everytime a metadata is received from the shoutcast stream
     */
    void onMetadataReceived(String audioStream, String artist, String title);
}
