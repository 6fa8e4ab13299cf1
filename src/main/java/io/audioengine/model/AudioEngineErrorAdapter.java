/*
 * Reads an error object into an AudioEngineEvent key by key and hands writing to the wrapped
 * delegate, so reading and writing use different logic.
 */
package io.audioengine.model;

import com.google.gson.c.a_2;
import com.google.gson.c.c_2;
import com.google.gson.t;

import io.audioengine.mobile.AudioEngineEvent;

import java.io.IOException;

public class AudioEngineErrorAdapter extends t<AudioEngineEvent> {
    private t<AudioEngineEvent> delegate;

    public AudioEngineErrorAdapter(t<AudioEngineEvent> delegate) {
        this.delegate = delegate;
    }

    @Override
    public AudioEngineEvent read(a_2 in) throws IOException {
        // Keys absent from the input keep whatever this null-argument constructor sets.
        AudioEngineEvent obj = new AudioEngineEvent(null);
        in.c();

        while (in.e()) {
            String name = in.g();
            // The key error_number fills code, while the JSON key code fills shortMessage, not
            // code.
            if (name.equals("error_number")) {
                obj.code = in.m();
                continue;
            }
            if (name.equals("message")) {
                obj.message = in.h();
                continue;
            }
            if (name.equals("code")) {
                obj.shortMessage = in.h();
                continue;
            }
            // Any other key goes to in.n() and sets no field.
            in.n();
        }

        in.d();
        return obj;
    }

    @Override
    public void write(c_2 out, AudioEngineEvent value) throws IOException {
        // Output is whatever the delegate produces, not a mirror of read.
        delegate.write(out, value);
    }
}
