/*
 * Turns a failed response into an AudioEngineException by passing response.g() to the object that
 * retrofit.b returns for that class, then records the exception's code and message before
 * returning it.
 */
package io.audioengine.mobile.util;

import g.m;
import g.n;

import h.a.a_2;

import io.audioengine.mobile.AudioEngineException;

import java.io.IOException;
import java.lang.annotation.Annotation;

public class ErrorUtils {

    /**
     * IOException from the conversion reaches the caller, and a null conversion result fails at
     * the recording step when code is read.
     */
    public static AudioEngineException getAudioEngineException(final n retrofit,
                                                               final m response) throws IOException {
        AudioEngineException audioEngineException;

        a_2.a("Converting error body to NookError...", new Object[0]);

        // Convert the response's error body with the converter registered for AudioEngineException
        audioEngineException = (AudioEngineException) retrofit.b(
                AudioEngineException.class, new Annotation[0]).a(response.g());

        a_2.d("Got AudioEngineException. Code: %s. Message: %s.",
                audioEngineException.code, audioEngineException.message);
        return audioEngineException;
    }
}
