/*
 * Gives Gson custom adapters for the Content, Account, Checkout and AudioEngineError models, each
 * built around the adapter Gson would otherwise use for that type so it can hand work back to it.
 * Every other type, Chapter included, gets null, which tells Gson this factory does not handle it
 * and leaves the choice to the next factory.
 */
package com.norleno.audioengine.model.util;

import com.norleno.audioengine.model.Account;
import com.norleno.audioengine.model.AccountAdapter;
import com.norleno.audioengine.model.AudioEngineError;
import com.norleno.audioengine.model.AudioEngineErrorAdapter;
import com.norleno.audioengine.model.Chapter;
import com.norleno.audioengine.model.Checkout;
import com.norleno.audioengine.model.CheckoutAdapter;
import com.norleno.audioengine.model.Content;
import com.norleno.audioengine.model.ContentAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class AudioEngineTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Fetched first so each custom adapter wraps the next matching adapter after this factory
        // rather than this factory itself.
        TypeAdapter adapter = gson.getDelegateAdapter(this, type);
        try {
            if (type.getRawType() == Content.class) {
                return (TypeAdapter<T>)new ContentAdapter(adapter);
            } else if( type.getRawType() == Account.class ) {
                return (TypeAdapter<T>)new AccountAdapter(adapter);
            } else if( type.getRawType() == Checkout.class ) {
                return (TypeAdapter<T>)new CheckoutAdapter(adapter);
            } else if( type.getRawType() == AudioEngineError.class ) {
                return (TypeAdapter<T>)new AudioEngineErrorAdapter(adapter);
            } else if( type.getRawType() == Chapter.class) {
                // chapters have no custom adapter
            }
        } catch(Exception e) {
            // A failure while building an adapter is printed and the method then returns null, so
            // Gson falls back to its default handling for that type.
            e.printStackTrace();
        }

        return null;
    }
}
