/*
 * Gson factory that wraps Gson's own reflective adapter for a few model types in custom adapters,
 * so the custom code can delegate ordinary field handling. Returning null tells Gson this factory
 * does not handle the type, and Gson moves on to its other factories.
 */
package io.audioengine.model.util;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import io.audioengine.model.Account;
import io.audioengine.model.AccountAdapter;
import io.audioengine.model.AudioEngineErrorAdapter;
import io.audioengine.model.AudioEngineEvent;
import io.audioengine.model.Chapter;
import io.audioengine.model.Checkout;
import io.audioengine.model.CheckoutAdapter;
import io.audioengine.model.Content;
import io.audioengine.model.ContentAdapter;

/**
 * Supplies the custom adapters for Content, Account, Checkout and AudioEngineEvent;
 * returns null for every other type.
 */
public class AudioEngineTypeAdapterFactory implements TypeAdapterFactory {

    @SuppressWarnings("unchecked")
	@Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // getDelegateAdapter skips this factory, so the wrapped adapter is the one Gson would
        // otherwise pick and create is not re-entered for the same type.
        TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        // A Chapter delegate is fetched for every requested type, though only ContentAdapter
        // receives it.
        TypeAdapter<Chapter> delegateChapter = gson.getDelegateAdapter(this, new TypeToken<Chapter>() {
        });
        try{
            // Matching is on the exact raw class, so subclasses such as PlaybackEvent get null
            // here and fall back to other adapters.
            if(type.getRawType() == Content.class){
                return (TypeAdapter<T>) new ContentAdapter(delegate, delegateChapter);
            }else if(type.getRawType() == Account.class){
                return (TypeAdapter<T>) new AccountAdapter(delegate);
            }else if(type.getRawType() == Checkout.class){
                return (TypeAdapter<T>) new CheckoutAdapter(delegate);
            }else if(type.getRawType() == AudioEngineEvent.class){
                return (TypeAdapter<T>) new AudioEngineErrorAdapter(delegate);
            }
        }catch(Exception e) {
            // A failure while building an adapter is printed and the method then returns null,
            // leaving Gson to its default handling.
            e.printStackTrace();
        }
        return null;
    }


}
