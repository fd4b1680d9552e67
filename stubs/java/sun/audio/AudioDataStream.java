/*
 * Stand-in for the JDK 8 internal sun.audio.AudioDataStream (gone from JDK 17): a stream over
 * one AudioData, for AudioPlayer.
 */
package sun.audio;

import java.io.ByteArrayInputStream;

public class AudioDataStream extends ByteArrayInputStream {

    final AudioData data;

    public AudioDataStream(AudioData data) {
        super(data.bytes);
        this.data = data;
    }
}
