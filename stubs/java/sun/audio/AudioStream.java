/*
 * Stand-in for the JDK 8 internal sun.audio.AudioStream (gone from JDK 17): reads a sound file
 * through javax.sound.sampled; a stream that is no sound file gives an IOException.
 */
package sun.audio;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

public class AudioStream extends FilterInputStream {

    private final AudioInputStream audio;

    public AudioStream(InputStream in) throws IOException {
        super(in);
        try {
            audio = AudioSystem.getAudioInputStream(new BufferedInputStream(in));
        } catch (UnsupportedAudioFileException e) {
            throw new IOException("could not create audio stream from input stream");
        }
    }

    public AudioData getData() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = audio.read(buffer)) > 0;) bytes.write(buffer, 0, n);
        return new AudioData(audio.getFormat(), bytes.toByteArray());
    }
}
