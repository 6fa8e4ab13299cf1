/*
 * Wraps one object in the shared delegate field and lets each interface method cast it to the type
 * that method needs, so the constructor used decides which methods can run without a
 * ClassCastException. The wrapped objects and their work differ: loading and rejecting documents
 * for DocumentViewActivity, matching paths against rules with "**" wildcards, and reacting to DRM
 * results for ArticleReaderFragment. Others filter LibraryTabFragment lists, handle manifest load
 * callbacks that log as DashMediaSource, forward ContentInfo builder calls, pick security
 * providers and track BottomAppBar window insets. The static instance holds one process-wide
 * preferences-backed object built from the application context.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.animation.Animator;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContentInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.gson.reflect.TypeToken;
import com.solvirel.api.models.Document;
import com.solvirel.api.models.legacy.UserLegacy;
import com.solvirel.app.articles.ArticleReaderFragment;
import com.solvirel.app.library.LibraryTabFragment;
import com.solvirel.app.reader0.R;
import com.solvirel.app.viewer.DocumentViewActivity;

import java.io.IOException;
import java.io.StringWriter;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class FontFamilySpec implements DocumentLoadTask, PathMapping, p81, DrmResultObserver, ChipDelegateHolder, zx1, jw1, zn4, PageViewUuidProvider, cja, ofh, FontScaleControls, zz6, ViewBinding {
   public static final ReaderAnalytics defaultComparator = new ReaderAnalytics(11);
   /**
    * Shared by every instance built through the int constructor's default branch, where it follows
    * EntryHandlers.DEFAULT in the handler array.
    */
   public static final AlertTypeCompanion defaultFilter = new AlertTypeCompanion(29);
   /**
    * Set once by getInstance and never cleared.
    */
   public static FontFamilySpec instance;
   public static volatile FontFamilySpec volatileInstance;
   /**
    * Only state of an instance; each method casts it to its own expected type, so it must match
    * the constructor that produced this instance.
    */
   public Object delegate;

   /**
    * Variant 3 keeps the application context; any other variant wraps izf storage, calls b() on
    * it, then looks up the stored options JSON for the saved default account and tries to parse
    * it.
    */
   public FontFamilySpec(Context context, int variant) {
      switch (variant) {
         case 3 -> {
            this.delegate = context.getApplicationContext();
         }
         default -> {
            izf storage = izf.a(context);
            this.delegate = storage;
            storage.b();
            String accountId = storage.e("defaultGoogleSignInAccount");
            // TextUtils.isEmpty is true for both null and "", so either skips the options lookup.
            if (!TextUtils.isEmpty(accountId)) {
               String optionsJson = storage.e(izf.f("googleSignInOptions", accountId));
               if (optionsJson != null) {
                  try {
                     // The parsed options are not stored; a malformed entry throws JSONException,
                     // which is caught so construction still finishes.
                     GoogleSignInOptions.h(optionsJson);
                  } catch (JSONException ignored) {
                  }
               }
            }
         }
      }
   }

   /**
    * Rejects styleResId 0 through t9h.o before reading any attributes, then keeps only the shape
    * model built from resource ids at indices 5 and 6 as the delegate.
    */
   public static FontFamilySpec createFromStyleResource(int styleResId, Context context) {
      t9h.o("Cannot create a CalendarItemStyle with a styleResId of 0", styleResId != 0);
      TypedArray attributes = context.obtainStyledAttributes(styleResId, StyleableAttrs.MaterialCalendarItem);
      // Attribute indices run 0, 2, 1, 3 for left, top, right, bottom, which differs from the Rect
      // argument order, so keep each index paired with its side.
      int left = attributes.getDimensionPixelOffset(0, 0);
      int top = attributes.getDimensionPixelOffset(2, 0);
      int right = attributes.getDimensionPixelOffset(1, 0);
      int bottom = attributes.getDimensionPixelOffset(3, 0);
      Rect insets = new Rect(left, top, right, bottom);
      sci.a0(context, attributes, 4);
      sci.a0(context, attributes, 9);
      sci.a0(context, attributes, 7);
      attributes.getDimensionPixelSize(8, 0);
      ubf shapeModel = ubf.g(attributes.getResourceId(5, 0), context, attributes.getResourceId(6, 0)).a();
      // Recycled only after every read, because a recycled TypedArray must not be read again.
      attributes.recycle();
      t9h.p(insets.left);
      t9h.p(insets.top);
      t9h.p(insets.right);
      t9h.p(insets.bottom);
      // Uses the no-argument constructor, which leaves delegate null until the next line sets it.
      FontFamilySpec style = new FontFamilySpec();
      style.delegate = shapeModel;
      return style;
   }

   /**
    * Inflates without attaching to parent (false), leaving the caller to add the returned root;
    * getRoot later hands back this FrameLayout.
    */
   public static FontFamilySpec inflate(LayoutInflater inflater, ViewGroup parent) {
      View view = inflater.inflate(R.layout.frame_layout, parent, false);
      if (view != null) {
         FrameLayout layout = (FrameLayout) view;
         return new FontFamilySpec(layout);
      }
      // The return of null below is reached only if this call returns instead of throwing.
      BindingErrors.throwMissingView("rootView");
      return null;
   }

   /**
    * Creates the instance lazily with the application context through variant 0, so later calls
    * reuse it whatever Context they pass; the method lock and the inner block both lock the class
    * object.
    */
   public static synchronized FontFamilySpec getInstance(Context context) {
      Context applicationContext = context.getApplicationContext();
      FontFamilySpec current;
      synchronized (FontFamilySpec.class) {
         current = instance;
         if (current == null) {
            current = new FontFamilySpec(applicationContext, 0);
            instance = current;
         }
      }
      return current;
   }

   @Override
   public void onRenderResult(Object result) {
      Document3 loaded = (Document3) result;
      DocumentViewActivity activity = (DocumentViewActivity) this.delegate;
      activity.document = loaded;
      if (activity.isFinishing()) {
         return;
      }
      Document3 document = activity.document;
      if (document == null) {
         HashMap params = AnnotationQueryHelper.buildRenderFailureParams(activity.docId, 3, null);
         Object sink = Analytics.eventSink;
         AnalyticsEventHub.logEventWithParams("READER_RENDER_FAILED", params);
         activity.finish();
         return;
      }
      if ("pdf".equals(document.getFormat())) {
         Toast.makeText(activity, R.string.error_pdf_not_supported, 1).show();
         activity.finish();
         return;
      }
      Toast.makeText(activity, R.string.error_pdf_not_supported, 1).show();
      HashMap params = AnnotationQueryHelper.buildRenderFailureParams(activity.docId, 1, activity.document.getString("document_type"));
      Object sink = Analytics.eventSink;
      AnalyticsEventHub.logEventWithParams("READER_RENDER_FAILED", params);
      activity.finish();
   }

   @Override
   public Object doInBackground() {
      // Reads docId from the wrapped DocumentViewActivity and asks the shared DocumentRepository
      // instance to load it.
      return DocumentRepository.getInstance().loadDocument(((DocumentViewActivity) this.delegate).docId);
   }

   @Override
   public void onEvent(StatusEvent event) {
      // No event handling required
   }

   // Maps a path through the first rule whose pattern matches it; "**" spans any number of segments.
   @Override
   public Object apply(Object input) {
      // A rule is tried only when path and key agree on a leading slash; a null path skips every
      // rule and yields null.
      String path = (String) input;
      for (Object item : ((PathRuleSet) this.delegate).rules.entrySet()) {
         Map.Entry entry = (Map.Entry) item;
         String key = (String) entry.getKey();
         if (path != null && path.startsWith("/") == key.startsWith("/")) {
            String[] patternParts = SharedUtilityHost.splitPath(key);
            String[] pathParts = SharedUtilityHost.splitPath(path);
            // Both ranges use inclusive end indexes; starts move right and ends move left as
            // segments are consumed.
            int patternEnd = patternParts.length - 1;
            int pathEnd = pathParts.length - 1;
            int patternStart = 0;
            int pathStart = 0;
            match: while (true) {
               // First pass: match segments left to right until a "**" is reached; any failed
               // wildcard match drops this rule.
               if (patternStart <= patternEnd && pathStart <= pathEnd) {
                  String part = patternParts[patternStart];
                  if (!"**".equals(part)) {
                     if (!SharedUtilityHost.matchesWildcard(part, pathParts[pathStart])) {
                        break;
                     }
                     patternStart++;
                     pathStart++;
                     continue;
                  }
               }
               // Path segments remain, so an exhausted pattern fails; otherwise the pattern is
               // sitting on a "**".
               if (pathStart <= pathEnd) {
                  if (patternStart > patternEnd) {
                     break;
                  }
                  // Second pass: match segments from the right end until a "**" is reached. For
                  // pattern [a, **, b] and path [a, x, y, b] both passes consume a and b, leaving
                  // only the "**" to absorb x and y.
                  for (; patternStart <= patternEnd && pathStart <= pathEnd; patternEnd--, pathEnd--) {
                     String part = patternParts[patternEnd];
                     if (part.equals("**")) {
                        break;
                     }
                     if (!SharedUtilityHost.matchesWildcard(part, pathParts[pathEnd])) {
                        break match;
                     }
                  }
                  // The path is used up, so whatever pattern remains must be "**" alone.
                  if (pathStart > pathEnd) {
                     for (; patternStart <= patternEnd; patternStart++) {
                        if (!patternParts[patternStart].equals("**")) {
                           break match;
                        }
                     }
                  } else {
                     // The backward pass stopped on a "**", so patternEnd points at one and the
                     // scan for the next "**" always finds one at or before it.
                     while (patternStart != patternEnd && pathStart <= pathEnd) {
                        int next = patternStart + 1;
                        int nextWildcard = next;
                        while (true) {
                           if (nextWildcard > patternEnd) {
                              nextWildcard = -1;
                              break;
                           }
                           if (patternParts[nextWildcard].equals("**")) {
                              break;
                           }
                           nextWildcard++;
                        }
                        // Two adjacent "**" parts add nothing, so the first is skipped.
                        if (nextWildcard == next) {
                           patternStart = next;
                        } else {
                           // Finds the leftmost place in the rest of the path where the parts
                           // between two "**" match. For pattern [**, c, d, **] and path [x, c, d,
                           // y]: segmentLength is 2, remaining is 4, offset 0 fails on x, offset 1
                           // matches, so pathStart becomes 3.
                           int segmentLength = nextWildcard - patternStart - 1;
                           int remaining = pathEnd - pathStart + 1;
                           int offset = 0;
                           int foundAt;
                           search: while (true) {
                              if (offset > remaining - segmentLength) {
                                 foundAt = -1;
                                 break;
                              }
                              for (int index = 0; index < segmentLength; index++) {
                                 if (!SharedUtilityHost.matchesWildcard(patternParts[patternStart + index + 1], pathParts[pathStart + offset + index])) {
                                    offset++;
                                    continue search;
                                 }
                              }
                              foundAt = pathStart + offset;
                              break;
                           }
                           if (foundAt == -1) {
                              break match;
                           }
                           pathStart = foundAt + segmentLength;
                           patternStart = nextWildcard;
                        }
                     }
                     // Only "**" parts may be left once the middle segments are placed.
                     for (; patternStart <= patternEnd; patternStart++) {
                        if (!patternParts[patternStart].equals("**")) {
                           break match;
                        }
                     }
                  }
               } else if (patternStart > patternEnd) {
                  // Both sides are used up; the match still needs the same trailing-slash state on
                  // key and path.
                  if (key.endsWith("/") != path.endsWith("/")) {
                     break;
                  }
               } else if (patternStart != patternEnd || !patternParts[patternStart].equals("*") || !path.endsWith("/")) {
                  for (; patternStart <= patternEnd; patternStart++) {
                     if (!patternParts[patternStart].equals("**")) {
                        break match;
                     }
                  }
               }
               // A rule value of "*" returns the input path unchanged; any other value replaces
               // it.
               if ("*".equals(entry.getValue())) {
                  return path;
               }
               return (String) entry.getValue();
            }
         }
      }
      // Reached when no rule matches or the path is null.
      return null;
   }

   @Override
   public void onDrmResult(Object event) {
      DocumentEvent3 drmEvent = (DocumentEvent3) event;
      ArticleReaderFragment fragment = (ArticleReaderFragment) this.delegate;
      if (drmEvent instanceof DocumentLoadSuccess) {
         Logger.logDebugWithTag("ArticleReaderFragment", "DRM Success");
         fragment.sessionStore.setContent(((DocumentLoadSuccess) drmEvent).content, null);
         return;
      }
      if (drmEvent instanceof DrmFailureEvent) {
         DrmFailureEvent failure = (DrmFailureEvent) drmEvent;
         DrmError error = failure.error;
         if (error.showsDialog) {
            if (fragment.getActivity() != null) {
               Document3 document = failure.document;
               String title;
               String message;
               if (error == DrmError.MIN_CLIENT_VERSION) {
                  title = fragment.getString(R.string.out_of_date);
                  message = fragment.getString(R.string.book_min_client_version);
               } else if (error == DrmError.NO_ACCESS) {
                  title = fragment.getString(R.string.Unavailable);
                  message = DocumentUtils.getUnavailableMessage(fragment.requireContext(), document.accessLevel, document.getString("document_type"));
               } else if (error == DrmError.NO_DRM_OFFLINE_SECONDS) {
                  title = fragment.getString(R.string.ErrorDRMExpired);
                  message = BaseBuilder.errorMessageFor(document.getString("document_type"));
               } else {
                  title = BaseBuilder.errorMessageFor(document.getString("document_type"));
                  message = null;
               }

               ek builder = new ek(fragment.requireActivity());
               builder.setTitle(title);
               boolean empty = TextUtils.isEmpty(message);
               ak params = builder.a;
               // An empty or null message is left unset, so the dialog shows only the title.
               if (!empty) {
                  params.g = message;
               }

               // Updatable errors offer Update and Cancel; others offer only OK.
               if (error.updatable) {
                  builder.setPositiveButton(R.string.Update, new DialogClickHandler(0, fragment));
                  builder.setNegativeButton(R.string.Cancel, null);
               } else {
                  builder.setPositiveButton(R.string.OK, null);
               }

               params.o = new DrmDialogDismissListener(fragment);
               params.n = false;
               builder.a();
            }

            // Runs even when no activity was attached and no dialog appeared.
            fragment.sessionStore.setContent(null, null);
            return;
         }
         if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
         }
      }
   }

   @Override
   public co4 build() {
      // Builds the ContentInfo from the wrapped builder and wraps it; e, f and setExtras all
      // modify that same builder through ie4.
      return new co4(new jli(((ContentInfo.Builder) this.delegate).build()));
   }

   @Override
   public void d(eja loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
      // The released flag is not passed on; only the loadable and the two times reach r25.w.
      sic parsingLoadable = (sic) loadable;
      ((r25) this.delegate).w(parsingLoadable, elapsedRealtimeMs, loadDurationMs);
   }

   @Override
   public void e(Uri uri) {
      ie4.w((ContentInfo.Builder) this.delegate, uri);
   }

   @Override
   public void f(int flags) {
      ie4.v((ContentInfo.Builder) this.delegate, flags);
   }

   @Override
   public void g(eja loadable, long elapsedRealtimeMs, long loadDurationMs) {
      // Reports the completed load, then compares the new i25 with source.G. When d is set, a
      // result that is out of sync or stale is rejected and retried; otherwise it replaces
      // source.G and the method resolves timing before calling y(true).
      sic parsingLoadable = (sic) loadable;
      r25 source = (r25) this.delegate;
      Object idLock = bja.g;
      long loadTaskId = parsingLoadable.d;
      de5 dataSpec = parsingLoadable.e;
      uyf statsSource = parsingLoadable.v;
      Uri uri = statsSource.i;
      Map headers = statsSource.v;
      long bytesLoaded = statsSource.e;
      bja eventInfo = new bja(dataSpec, uri, headers, elapsedRealtimeMs, loadDurationMs, bytesLoaded);
      // The value -9223372036854775807L (Long.MIN_VALUE + 1) acts as a "not set" marker in this
      // method, as the checks on source.M and source.K show.
      source.q.A(eventInfo, parsingLoadable.i, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);
      i25 manifest = (i25) parsingLoadable.A;
      i25 previous = source.G;
      int oldPeriodCount;
      if (previous == null) {
         oldPeriodCount = 0;
      } else {
         oldPeriodCount = previous.m.size();
      }

      // Counts the leading entries of the old source.G whose b is below the new first entry's b.
      // With old values [0, 10, 20] and a new first value of 20, removedPeriods is 2.
      long newStartMs = manifest.b(0).b;
      int removedPeriods;
      for (removedPeriods = 0; removedPeriods < oldPeriodCount && source.G.b(removedPeriods).b < newStartMs; removedPeriods++) {
      }

      staleCheck: {
         if (manifest.d) {
            // Fewer entries in the new manifest than old survivors means it is out of sync and is
            // rejected.
            if (oldPeriodCount - removedPeriods > manifest.m.size()) {
               u60.K("DashMediaSource", "Loaded out of sync manifest");
            } else {
               long expiredTime = source.M;
               // Accepted when source.M is unset or h in milliseconds is past it; acceptance
               // resets the retry counter L.
               if (expiredTime == -9223372036854775807L || manifest.h * 1000L > expiredTime) {
                  source.L = 0;
                  break staleCheck;
               }
               u60.K("DashMediaSource", "Loaded stale dynamic manifest: " + manifest.h + ", " + source.M);
            }
            // L is compared before it is incremented, so the delay uses its old value: 0 ms first,
            // then 1000, 2000 and so on, capped at 5000. Once L reaches m.z's limit, source.C gets
            // a new r44 and source.G is not replaced.
            if (source.L++ < source.m.z(parsingLoadable.i)) {
               long delayMs = Math.min((source.L - 1) * 1000, 5000);
               source.D.postDelayed(source.v, delayMs);
               return;
            }
            source.C = new r44();
            return;
         }
      }

      source.G = manifest;
      boolean wasDynamic = source.H;
      // H stays true only while it was already true and the new manifest's d is also true.
      source.H = manifest.d & wasDynamic;
      source.I = elapsedRealtimeMs - loadDurationMs;
      source.J = elapsedRealtimeMs;
      source.N += removedPeriods;
      // The swap of E happens under source.t, and only when the loaded spec's a still equals E;
      // then E takes the manifest's k, or the loaded uri when k is null.
      synchronized (source.t) {
         if (parsingLoadable.e.a.equals(source.E)) {
            Uri location = source.G.k;
            source.E = location == null ? lk4.K(parsingLoadable.v.i) : location;
         }
      }

      i25 current = source.G;
      // Timing is resolved once: only for a manifest with d set while K is still unset; otherwise
      // y(true) runs directly.
      if (current.d && source.K == -9223372036854775807L) {
         bm7 timing = current.i;
         if (timing != null) {
            String scheme = timing.b;
            // Each scheme accepts both its 2014 and 2012 URN; an unknown scheme fails through x
            // with an IOException, and a missing timing element calls source.v().
            if (!Objects.equals(scheme, "urn:mpeg:dash:utc:direct:2014")
                  && !Objects.equals(scheme, "urn:mpeg:dash:utc:direct:2012")) {
               if (!Objects.equals(scheme, "urn:mpeg:dash:utc:http-iso:2014")
                     && !Objects.equals(scheme, "urn:mpeg:dash:utc:http-iso:2012")) {
                  if (!Objects.equals(scheme, "urn:mpeg:dash:utc:http-xsdate:2014")
                        && !Objects.equals(scheme, "urn:mpeg:dash:utc:http-xsdate:2012")) {
                     if (!Objects.equals(scheme, "urn:mpeg:dash:utc:ntp:2014")
                           && !Objects.equals(scheme, "urn:mpeg:dash:utc:ntp:2012")) {
                        source.x(new IOException("Unsupported UTC timing scheme"));
                        return;
                     }
                     source.v();
                     return;
                  }
                  // The xsdate and iso schemes start a load with their own parser and return
                  // without calling y; the direct scheme parses timing.c right away.
                  pla xsDateParser = new pla(12);
                  xd5 dataSource = source.z;
                  Uri timingUri = Uri.parse(timing.c);
                  Map noHeaders = Collections.EMPTY_MAP;
                  kzg.C(timingUri, "The uri must be set.");
                  de5 timingSpec = new de5(timingUri, 0L, 1, null, noHeaders, 0L, -1L, null, 1);
                  sic timingLoadable = new sic(dataSource, timingSpec, 5, xsDateParser);
                  q25 timingCallback = new q25(0, source);
                  source.A.K(timingLoadable, timingCallback, 1);
                  return;
               }
               p25 isoParser = new p25();
               xd5 dataSource = source.z;
               Uri timingUri = Uri.parse(timing.c);
               Map noHeaders = Collections.EMPTY_MAP;
               kzg.C(timingUri, "The uri must be set.");
               de5 timingSpec = new de5(timingUri, 0L, 1, null, noHeaders, 0L, -1L, null, 1);
               sic timingLoadable = new sic(dataSource, timingSpec, 5, isoParser);
               q25 timingCallback = new q25(0, source);
               source.A.K(timingLoadable, timingCallback, 1);
               return;
            }
            try {
               // K is the parsed value minus J, which was set from elapsedRealtimeMs above; a qic
               // parse error goes to x instead.
               source.K = dlh.b0(timing.c) - source.J;
               source.y(true);
            } catch (qic parseError) {
               source.x(parseError);
            }
            return;
         }
         source.v();
         return;
      }
      source.y(true);
   }

   @Override
   public UUID getPageViewUUID() {
      return ((ContextBoundHandler) this.delegate).pageViewTracker.getUuid();
   }

   @Override
   public View getRoot() {
      return (FrameLayout) this.delegate;
   }

   @Override
   public void h(Typeface typeface) {
      g54 helper = (g54) this.delegate;
      // l(false) runs only when t accepts the typeface.
      if (helper.t(typeface)) {
         helper.l(false);
      }
   }

   @Override
   public void i(xj4 result) {
      boolean success;
      // An e of 0 counts as success and calls j with k(); any other value goes to listener p, if
      // one is set.
      if (result.e == 0) {
         success = true;
      } else {
         success = false;
      }

      q81 client = (q81) this.delegate;
      if (success) {
         client.j(null, client.k());
         return;
      }
      o81 listener = client.p;
      if (listener != null) {
         listener.e(result);
      }
   }

   public void resetLibraryFilter() {
      // Clears both filtered lists before refreshing; filterLibrary calls this for a blank query.
      LibraryTabFragment fragment = (LibraryTabFragment) this.delegate;
      fragment.filteredDocuments.clear();
      fragment.searchResults.clear();
      fragment.refreshLibrary();
   }

   public String toJson(Object value) {
      // An IOException is swallowed, so the result is whatever text reached the writer before the
      // failure, possibly empty.
      StringWriter writer = new StringWriter();

      try {
         nj9 config = (nj9) this.delegate;
         wl9 jsonWriter = new wl9(writer, config.a, config.b, config.c, config.d);
         jsonWriter.h(value);
         jsonWriter.j();
         jsonWriter.b.flush();
      } catch (IOException ignored) {
      }

      return writer.toString();
   }

   public void updateLibrary(boolean invalidateMenu) {
      // Resets view mode, optionally invalidates the menu when attached, clears both filter lists,
      // gives the search module every pending document and passes the full document list to
      // moduleFactory before refreshing.
      LibraryTabFragment fragment = (LibraryTabFragment) this.delegate;
      fragment.viewMode = LibraryViewMode.DEFAULT;
      if (invalidateMenu) {
         Activity activity = fragment.getActivity();
         if (activity != null) {
            activity.invalidateOptionsMenu();
         }
      }

      fragment.filteredDocuments.clear();
      fragment.searchResults.clear();
      CarouselData searchModule = fragment.searchModule;
      if (searchModule != null) {
         searchModule.setDocuments((Document[]) fragment.pendingDocs.toArray(new Document[0]));
      }

      fragment.moduleFactory.update(fragment.documents);
      fragment.refreshLibrary();
   }

   @Override
   public void o(eja loadable, long elapsedRealtimeMs, long loadDurationMs, int retryCount) {
      sic parsingLoadable = (sic) loadable;
      r25 source = (r25) this.delegate;
      bja eventInfo;
      if (retryCount == 0) {
         Object idLock = bja.g;
         long loadTaskId = parsingLoadable.d;
         de5 dataSpec = parsingLoadable.e;
         eventInfo = new bja(elapsedRealtimeMs, dataSpec);
      } else {
         Object idLock = bja.g;
         long loadTaskId = parsingLoadable.d;
         de5 dataSpec = parsingLoadable.e;
         uyf statsSource = parsingLoadable.v;
         Uri uri = statsSource.i;
         Map headers = statsSource.v;
         long bytesLoaded = statsSource.e;
         eventInfo = new bja(dataSpec, uri, headers, elapsedRealtimeMs, loadDurationMs, bytesLoaded);
      }

      source.q.K(eventInfo, parsingLoadable.i, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L, retryCount);
   }

   @Override
   public void onError(Throwable error) {
      // Reports the failure as fatal under the ArticleReaderFragment tag and does not touch the
      // DRM result state.
      Logger.reportFatal(error, "ArticleReaderFragment", "Error checking DRM for article");
   }

   @Override
   public void onFailure(vv1 call, Throwable error) {
      ((ba4) this.delegate).completeExceptionally(error);
   }

   @Override
   public void onResponse(vv1 call, m2e response) {
      ((ba4) this.delegate).complete(response);
   }

   // Tries the preferred security providers in order and keeps the first failure as the cause.
   @Override
   public Object p(String algorithm) {
      try {
         String[] providerNames = {"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};
         ArrayList<Provider> providers = new ArrayList<>();
         for (int index = 0; index < 3; index++) {
            Provider provider = Security.getProvider(providerNames[index]);
            if (provider != null) {
               providers.add(provider);
            }
         }

         Exception firstFailure = null;
         for (Provider provider : providers) {
            try {
               return ((q07) this.delegate).e(algorithm, provider);
            } catch (Exception failure) {
               if (firstFailure == null) {
                  firstFailure = failure;
               }
            }
         }

         throw new GeneralSecurityException("No good Provider found.", firstFailure);
      } catch (Throwable thrown) {
         // Rethrows any failure, including the checked GeneralSecurityException, unchanged and
         // unwrapped.
         throw rethrowUnchecked(thrown);
      }
   }

   public void filterLibrary(String query) {
      // Loaded documents match on title or any author name; pending documents match on title,
      // publisher name or secondary subtitle. All checks ignore case, so "sea" matches the title
      // "Deep Sea".
      LibraryTabFragment fragment = (LibraryTabFragment) this.delegate;
      ArrayList searchResults = fragment.searchResults;
      ArrayList filteredDocuments = fragment.filteredDocuments;
      fragment.searchQuery = query;
      // The query is stored even when the query is blank and the filter is reset instead.
      if (!StringsKt.isBlank(query)) {
         filteredDocuments.clear();
         ArrayList documents = fragment.documents;
         ArrayList documentMatches = new ArrayList<>();
         Iterator iterator = documents.iterator();
         while (iterator.hasNext()) {
            Object item = iterator.next();
            Document document = (Document) item;
            String title = document.getTitle();
            matched: {
               // A null or non-matching title falls through to the author check; continue skips
               // the document unless some author matches.
               if (title == null || !StringsKt.contains(title, query, true)) {
                  UserLegacy[] authors = document.getAuthors();
                  if (authors != null) {
                     int length = authors.length;
                     for (int index = 0; index < length; index++) {
                        String name = authors[index].getName();
                        if (name != null && StringsKt.contains(name, query, true)) {
                           break matched;
                        }
                     }
                  }
                  continue;
               }
            }
            documentMatches.add(item);
         }

         // The two match lists are filled in turn, and the library refreshes only after both.
         filteredDocuments.addAll(documentMatches);
         searchResults.clear();
         ArrayList pendingDocs = fragment.pendingDocs;
         ArrayList pendingMatches = new ArrayList<>();
         for (Object item : pendingDocs) {
            Document document = (Document) item;
            String title = document.getTitle();
            if (title != null ? !StringsKt.contains(title, query, true) : true) {
               UserLegacy publisher = document.getPublisher();
               String name;
               boolean publisherMatches;
               if (publisher != null && (name = publisher.getName()) != null) {
                  publisherMatches = StringsKt.contains(name, query, true);
               } else {
                  publisherMatches = false;
               }

               // Secondary subtitle is checked only when neither title nor publisher matched.
               if (!publisherMatches) {
                  String secondarySubtitle = document.getSecondarySubtitle();
                  if (secondarySubtitle != null ? !StringsKt.contains(secondarySubtitle, query, true) : true) {
                     continue;
                  }
               }
            }
            pendingMatches.add(item);
         }

         searchResults.addAll(pendingMatches);
         fragment.refreshLibrary();
         return;
      }
      resetLibraryFilter();
   }

   @Override
   public void setExtras(Bundle extras) {
      ie4.x((ContentInfo.Builder) this.delegate, extras);
   }

   @Override
   public h2i t(View view, h2i insets, aja padding) {
      BottomAppBar bottomAppBar = (BottomAppBar) this.delegate;
      boolean rightInsetChanged = false;
      // O updates V with no change check; P and Q store b() and c() into a0 and W and record
      // whether either changed.
      if (bottomAppBar.O) {
         bottomAppBar.V = insets.a();
      }

      boolean leftInsetChanged = false;
      if (bottomAppBar.P) {
         if (bottomAppBar.a0 != insets.b()) {
            leftInsetChanged = true;
         }

         bottomAppBar.a0 = insets.b();
      }

      if (bottomAppBar.Q) {
         if (bottomAppBar.W != insets.c()) {
            rightInsetChanged = true;
         }

         bottomAppBar.W = insets.c();
      }

      // Only a change in a0 or W cancels both animators before l() and k() run; the insets are
      // returned unchanged.
      if (leftInsetChanged || rightInsetChanged) {
         Animator animator = bottomAppBar.v;
         if (animator != null) {
            animator.cancel();
         }

         animator = bottomAppBar.i;
         if (animator != null) {
            animator.cancel();
         }

         bottomAppBar.l();
         bottomAppBar.k();
      }

      return insets;
   }

   public synchronized void clearPreferences() {
      // Needs the izf delegate from the Context constructor's default branch; it holds both this
      // object's monitor and the storage lock while clearing.
      izf storage = (izf) this.delegate;
      ReentrantLock lock = storage.a;
      lock.lock();
      try {
         storage.b.edit().clear().apply();
      } finally {
         lock.unlock();
      }
   }

   @Override
   public w59 w(eja loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
      // Asks source.m.A for a retry delay; the unset marker selects l5c.Q, anything else becomes a
      // w59 carrying that delay. The event is reported as canceled when the chosen action's a() is
      // false.
      sic parsingLoadable = (sic) loadable;
      r25 source = (r25) this.delegate;
      Object idLock = bja.g;
      long loadTaskId = parsingLoadable.d;
      de5 dataSpec = parsingLoadable.e;
      uyf statsSource = parsingLoadable.v;
      Uri uri = statsSource.i;
      Map headers = statsSource.v;
      long bytesLoaded = statsSource.e;
      bja eventInfo = new bja(dataSpec, uri, headers, elapsedRealtimeMs, loadDurationMs, bytesLoaded);
      int dataType = parsingLoadable.i;
      o2b mediaLoadData = new o2b(dataType);
      i7j errorInfo = new i7j(errorCount, 5, eventInfo, mediaLoadData, error);
      long retryDelayMs = source.m.A(errorInfo);
      w59 action;
      if (retryDelayMs == -9223372036854775807L) {
         action = l5c.Q;
      } else {
         action = new w59(0, retryDelayMs, false);
      }

      boolean canceled = !action.a();
      source.q.F(eventInfo, dataType, error, canceled);
      return action;
   }

   public FontFamilySpec(int variant) {
      // Variant 27 wraps an empty HashSet; every other value wraps a CompositeEntryHandler with
      // DEFAULT first and defaultFilter second.
      switch (variant) {
         case 27 -> {
            this.delegate = new HashSet<>();
         }
         default -> {
            int version = HandlerConfig.version;
            EntryHandler[] handlers = {EntryHandlers.DEFAULT, defaultFilter};
            this.delegate = new CompositeEntryHandler(handlers);
         }
      }
   }

   public FontFamilySpec(q81 client) {
      // A null client fails here rather than later in i().
      Objects.requireNonNull(client);
      this.delegate = client;
   }

   public FontFamilySpec(Object value) {
      this.delegate = value;
   }

   public FontFamilySpec(JSONObject json) {
      // A null argument becomes a new empty JSONObject, so delegate is never null on this path.
      if (json != null) {
         this.delegate = json;
         return;
      }
      this.delegate = new JSONObject();
   }

   public FontFamilySpec(oi8 gson, TypeToken token) {
      this(gson.f(token));
   }

   public FontFamilySpec(ClipData clip, int source) {
      this.delegate = ie4.k(clip, source);
   }

   /**
    * Leaves delegate null; createFromStyleResource sets it right after construction.
    */
   public FontFamilySpec() {
   }

   /**
    * Generic erasure makes the cast a no-op, so the original throwable is thrown unchanged; the
    * return type lets callers write throw, and no normal return ever happens.
    */
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
