/*
 * Stand-in for the JDK 8 internal sun.audio.AudioData (gone from JDK 17): the format and bytes
 * of one clip, read by AudioStream.
 */
package sun.audio;

import javax.sound.sampled.AudioFormat;

public class AudioData {

    final AudioFormat format;
    final byte[] bytes;

    AudioData(AudioFormat format, byte[] bytes) {
        this.format = format;
        this.bytes = bytes;
    }
}
