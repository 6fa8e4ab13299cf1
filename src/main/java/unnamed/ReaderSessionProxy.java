/*
 * Editing wrapper around a ReaderSession message. Every mutator calls copyOnWrite from the base
 * wrapper and only then forwards its value to instance cast to ReaderSession. Methods that take a
 * builder call build() first and pass on the built object. getItems, getCount and getTitle only
 * read and skip copyOnWrite. getItems returns a read-only list, so list changes go through
 * setItemAt, addItem, removeItemAt and setItems.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReaderSessionProxy extends BaseWrapper2 {
  /**
   * This is the pattern for every setter and clear method here: copyOnWrite comes before the
   * forwarded call, and a new mutator that skipped it would write to instance directly.
   */
  public final void setHeader(SessionHeader value) {
    copyOnWrite();
    ((ReaderSession) instance).setHeader(value);
  }

  public final void setMode(SessionMode value) {
    copyOnWrite();
    ((ReaderSession) instance).setMode(value);
  }

  public final void setLong(long value) {
    copyOnWrite();
    ((ReaderSession) instance).setLong(value);
  }

  /**
   * Takes a builder rather than a finished value: build() runs here, and its result is cast to
   * SessionDetails before the forwarded call.
   */
  public final void setDetails(SessionDetailsBuilder builderForValue) {
    copyOnWrite();
    ((ReaderSession) instance).setDetails((SessionDetails) builderForValue.build());
  }

  public final void setName(String value) {
    copyOnWrite();
    ((ReaderSession) instance).setName(value);
  }

  public final void setSubtitle(String value) {
    copyOnWrite();
    ((ReaderSession) instance).setSubtitle(value);
  }

  public final void resetState() {
    copyOnWrite();
    ((ReaderSession) instance).resetState();
  }

  public final void setDescription(String value) {
    copyOnWrite();
    ((ReaderSession) instance).setDescription(value);
  }

  public final void clearDescription() {
    copyOnWrite();
    ((ReaderSession) instance).clearDescription();
  }

  public final void setItems(ArrayList value) {
    copyOnWrite();
    ((ReaderSession) instance).setItems(value);
  }

  public final void setCategory(String value) {
    copyOnWrite();
    ((ReaderSession) instance).setCategory(value);
  }

  public final void setKind(int value) {
    copyOnWrite();
    ((ReaderSession) instance).setKind(value);
  }

  public final void clearKind() {
    copyOnWrite();
    ((ReaderSession) instance).clearKind();
  }

  public final void setTags(List value) {
    copyOnWrite();
    ((ReaderSession) instance).setTags(value);
  }

  public final void setStartTime(long value) {
    copyOnWrite();
    ((ReaderSession) instance).setStartTime(value);
  }

  public final void setEndTime(long value) {
    copyOnWrite();
    ((ReaderSession) instance).setEndTime(value);
  }

  public final void setAuthor(String value) {
    copyOnWrite();
    ((ReaderSession) instance).setAuthor(value);
  }

  public final void setPublisher(String value) {
    copyOnWrite();
    ((ReaderSession) instance).setPublisher(value);
  }

  public final void setDuration(long value) {
    copyOnWrite();
    ((ReaderSession) instance).setDuration(value);
  }

  public final void setEnabled(boolean value) {
    copyOnWrite();
    ((ReaderSession) instance).setEnabled(value);
  }

  /**
   * Returns a read-only wrapper over the session's list: add, set or remove on it throws
   * UnsupportedOperationException, so changes must use the item mutators. There is no copyOnWrite
   * because nothing changes.
   */
  public final List getItems() {
    return Collections.unmodifiableList(((ReaderSession) instance).getItems());
  }

  /**
   * Pure read, so copyOnWrite is not called.
   */
  public final int getCount() {
    return ((ReaderSession) instance).getCount();
  }

  /**
   * index is passed on without a range check here, and the item is built from the builder before
   * the call.
   */
  public final void setItemAt(int index, SessionItemBuilder value) {
    copyOnWrite();
    ((ReaderSession) instance).setItemAt(index, (SessionItem) value.build());
  }

  public final void addItem(SessionItemBuilder value) {
    copyOnWrite();
    ((ReaderSession) instance).addItem((SessionItem) value.build());
  }

  /**
   * Like setItemAt, this leaves any range check on index to ReaderSession.
   */
  public final void removeItemAt(int index) {
    copyOnWrite();
    ((ReaderSession) instance).removeItemAt(index);
  }

  /**
   * Same builder handling as setDetails, with the result cast to SessionProgress.
   */
  public final void setProgress(SessionProgressBuilder builderForValue) {
    copyOnWrite();
    ((ReaderSession) instance).setProgress((SessionProgress) builderForValue.build());
  }

  public final void clearProgress() {
    copyOnWrite();
    ((ReaderSession) instance).clearProgress();
  }

  public final void setPosition(long value) {
    copyOnWrite();
    ((ReaderSession) instance).setPosition(value);
  }

  public final void clearPosition() {
    copyOnWrite();
    ((ReaderSession) instance).clearPosition();
  }

  public final void setVolume(long value) {
    copyOnWrite();
    ((ReaderSession) instance).setVolume(value);
  }

  /**
   * play and pause are handled as writes: each runs copyOnWrite before forwarding.
   */
  public final void play() {
    copyOnWrite();
    ((ReaderSession) instance).play();
  }

  public final void pause() {
    copyOnWrite();
    ((ReaderSession) instance).pause();
  }

  public final void sendDeviceModel() {
    String deviceModel = Build.MODEL;
    copyOnWrite();
    ((ReaderSession) instance).sendDeviceModel();
  }

  public final void setLanguage(String value) {
    copyOnWrite();
    ((ReaderSession) instance).setLanguage(value);
  }

  public final void setRate(int value) {
    copyOnWrite();
    ((ReaderSession) instance).setRate(value);
  }

  public final void setUri(String value) {
    copyOnWrite();
    ((ReaderSession) instance).setUri(value);
  }

  /**
   * Read only, like getCount.
   */
  public final String getTitle() {
    return ((ReaderSession) instance).getTitle();
  }

  public final void setArtist(String value) {
    copyOnWrite();
    ((ReaderSession) instance).setArtist(value);
  }

  public final void setAlbum(String value) {
    copyOnWrite();
    ((ReaderSession) instance).setAlbum(value);
  }

  public final void setBookmark(long value) {
    copyOnWrite();
    ((ReaderSession) instance).setBookmark(value);
  }

  public final void reset() {
    copyOnWrite();
    ((ReaderSession) instance).reset();
  }

  public final void setCover(String value) {
    copyOnWrite();
    ((ReaderSession) instance).setCover(value);
  }

  public final void setMuted(boolean value) {
    copyOnWrite();
    ((ReaderSession) instance).setMuted(value);
  }

  public final void setSource(String value) {
    copyOnWrite();
    ((ReaderSession) instance).setSource(value);
  }

  public final void setTimeout(long value) {
    copyOnWrite();
    ((ReaderSession) instance).setTimeout(value);
  }

  public final void setRepeatMode(int value) {
    copyOnWrite();
    ((ReaderSession) instance).setRepeatMode(value);
  }

  public final void clearAll() {
    copyOnWrite();
    ((ReaderSession) instance).clearAll();
  }

  public final void setSortOrder(int value) {
    copyOnWrite();
    ((ReaderSession) instance).setSortOrder(value);
  }

  /**
   * Wraps the given message. Every method casts instance to ReaderSession, so it must be one, or
   * the first call fails with ClassCastException.
   */
  public ReaderSessionProxy(BaseMessage message) {
    super(message);
  }
}
