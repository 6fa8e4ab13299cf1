/*
 * Reads an AudioEngineError from a JSON object key by key, and leaves writing to the delegate
 * adapter supplied at construction.
 */
package com.norleno.audioengine.model;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;

import java.io.IOException;

public class AudioEngineErrorAdapter extends TypeAdapter<AudioEngineError> {
    private TypeAdapter<AudioEngineError> delegate;

    public AudioEngineErrorAdapter(final TypeAdapter<AudioEngineError> delegate) {
        this.delegate = delegate;
    }

    @Override
    public AudioEngineError read(final JsonReader input) throws IOException {
        // Defaults from the no-argument constructor survive for any key the JSON lacks.
        final AudioEngineError audioEngineError = new AudioEngineError();
        input.beginObject();
        while (input.hasNext()) {
            final String name = input.nextName();
            if (name.equals(AudioEngineError.ERROR_CODE_ATTR)) {
                // Gson's nextInt also accepts a quoted number such as "4011", but throws on a
                // fractional value or one outside int range.
                audioEngineError.code = input.nextInt();
            } else if (name.equals(AudioEngineError.MESSAGE_ATTR)) {
                audioEngineError.message = input.nextString();
            } else if (name.equals(AudioEngineError.SHORT_MESSAGE_ATTR)) {
                audioEngineError.shortMessage = input.nextString();
            } else {
                // Unknown keys are skipped together with their whole value, nested objects
                // included, so extra fields do not break parsing.
                input.skipValue();
            }
        }
        input.endObject();

        return audioEngineError;
    }

    @Override
    public void write(final JsonWriter output, final AudioEngineError audioEngineError) throws IOException {
        delegate.write(output, audioEngineError);
    }
}
