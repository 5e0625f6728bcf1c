// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.internal;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Reads selected text aloud with the system text-to-speech engine. */
public final class TextToSpeechHelper {
    @Nullable private static TextToSpeech textToSpeech;

    private TextToSpeechHelper() {
    }

    public static void speak(@NonNull Context context, @NonNull String text) {
        stop();
        final TextToSpeech[] holder = new TextToSpeech[1];
        holder[0] = new TextToSpeech(context.getApplicationContext(), status -> {
            if (status == TextToSpeech.SUCCESS && holder[0] != null) {
                holder[0].speak(text, TextToSpeech.QUEUE_FLUSH, null, "PSPDFKit.TTS");
            }
        });
        textToSpeech = holder[0];
    }

    public static void stop() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
            textToSpeech = null;
        }
    }
}
