// Stand-in for android-transcoder's net.ypresto.androidtranscoder.format.MediaFormatStrategy
// (ypresto android-transcoder, not served by Maven Central): the output format chosen for a source.
package net.ypresto.androidtranscoder.format;

import android.media.MediaFormat;

/**
 * Lacks the library's createAudioOutputFormat.
 */
public interface MediaFormatStrategy {
    MediaFormat createVideoOutputFormat(MediaFormat inputFormat);
}
