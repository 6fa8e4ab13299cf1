package com.norleno.audioengine.model;

import com.google.b.d.a_2;
import com.google.b.d.c_2;
import com.google.b.z;

import java.io.IOException;

/**
 * Reads errors key by key, starting from the defaults. A body with only error_number keeps
 * "Internal server error." as its message.
 */
public class AudioEngineErrorAdapter extends z<AudioEngineError> {
    private z<AudioEngineError> delegate;

    public AudioEngineErrorAdapter(final z<AudioEngineError> delegate) {
        this.delegate = delegate;
    }

    @Override
    public AudioEngineError read(final a_2 input) {
        final AudioEngineError audioEngineError = new AudioEngineError();
        input.c();
        while (input.e()) {
            final String name = input.g();
            // error_number fills the int code; the key named code goes to shortMessage.
            if (name.equals(AudioEngineError.ERROR_CODE_ATTR)) {
                audioEngineError.code = input.m();
            } else if (name.equals(AudioEngineError.MESSAGE_ATTR)) {
                audioEngineError.message = input.h();
            } else if (name.equals(AudioEngineError.SHORT_MESSAGE_ATTR)) {
                audioEngineError.shortMessage = input.h();
            } else {
                // Unknown keys go here and leave every field untouched.
                input.n();
            }
        }
        input.d();

        return audioEngineError;
    }

    @Override
    public void write(final c_2 output, final AudioEngineError audioEngineError) throws IOException {
        delegate.write(output, audioEngineError);
    }
}
