/*
 * Immutable holder for one metadata block's stream, artist and title, exposed as public final
 * fields with no parsing or checks.
 */
package js100.midetec.co.th.js100.Radio.shoutcast;

/**
 * One metadata block of a shoutcast stream: the stream it came from and the artist and title it
 * names.
 */
public class Metadata {

    public final String audioStream;
    public final String artist;
    public final String title;

    public Metadata(String audioStream, String artist, String title) {
        this.audioStream = audioStream;
        this.artist = artist;
        this.title = title;
    }
}
