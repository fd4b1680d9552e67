/*
 * Stand-in for the JDK 8 internal sun.audio.AudioPlayer (gone from JDK 17): plays a clip through
 * javax.sound.sampled. Where the machine has no sound output it prints why and returns.
 */
package sun.audio;

import java.io.InputStream;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;

public class AudioPlayer {

    public static final AudioPlayer player = new AudioPlayer();

    public void start(InputStream in) {
        AudioData data = ((AudioDataStream) in).data;
        try {
            final Clip clip = AudioSystem.getClip();
            clip.open(data.format, data.bytes, 0, data.bytes.length);
            clip.addLineListener(new LineListener() {
                public void update(LineEvent e) {
                    if (e.getType() == LineEvent.Type.STOP) clip.close();
                }
            });
            clip.start();
        } catch (Exception e) {
            System.out.println("No sound output: " + e);
        }
    }
}
