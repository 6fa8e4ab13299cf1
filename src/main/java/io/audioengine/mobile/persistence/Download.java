/*
 * Downloads the chapters of one audio content request to local files and reports progress and
 * failures as DownloadEvents through the DownloadManager. start() fetches the content and playlist
 * on the caller's thread, then runs an RxJava chain on the IO scheduler: it stores the playlist
 * chapters, picks chapters by request type, drops those already downloaded, marks the rest QUEUED,
 * and downloads each in turn with a per-chapter OkHttp client. The response-body wrapper installed
 * by that client reports progress back through update(). pause() and cancel() set volatile flags
 * that the chain's filters and error handlers read, cancel the in-flight call, and reset queued
 * chapters.
 */
package io.audioengine.mobile.persistence;

import android.content.ContentValues;
import android.os.AsyncTask;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

import timber.log.Timber;

import io.audioengine.mobile.AudioEngineService;
import io.audioengine.mobile.Chapter;
import io.audioengine.mobile.Content;
import io.audioengine.mobile.ContentWrapper;
import io.audioengine.mobile.DownloadEvent;
import io.audioengine.mobile.DownloadStatus;
import io.audioengine.mobile.Playlist;
import io.audioengine.mobile.PlaylistRequest;
import io.audioengine.mobile.persistence.db.DatabaseHelper;
import io.audioengine.mobile.persistence.util.ProgressListener;
import io.audioengine.mobile.persistence.util.ProgressResponseBody;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.exceptions.Exceptions;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Downloads the audio chapters of a download request.
 */

public class Download implements ProgressListener {

  private final DownloadRequest downloadRequest;
  private final AudioEngineService audioEngineService;
  private final PersistenceEngine persistenceEngine;
  /**
   * Holds only the request's content id; it is the key for the persistence and event calls here,
   * while the fully fetched content is used just for the chapter-size update.
   */
  private final Content content;
  private final DownloadManager downloadManager;
  /**
   * The in-flight HTTP call for the current chapter; pause() and cancel() cancel it from another
   * thread, which makes the blocking execute or body read fail with an IOException.
   */
  private Call downloadCall;
  private BufferedSink sink;
  private Playlist playlist;
  /**
   * Written by pause(), cancel() and the error paths and read on the IO thread by the chain's
   * filters, hence volatile; once paused, cancelled or error is set, no later chapter passes the
   * filters.
   */
  private volatile boolean paused;
  private volatile boolean cancelled;
  private volatile boolean running;
  private volatile boolean error;
  private boolean finished;
  /**
   * Only part and chapter from the request, matched against playlist chapters with contains and
   * indexOf.
   */
  private Chapter startingChapter;
  private Response response;
  /**
   * After the filtering step, the chapters this download still has to fetch; contains(Chapter)
   * checks against it.
   */
  private List<Chapter> chapters;
  private Chapter currentChapter;
  private OkHttpClient client;

  /**
   * One builder reused for every chapter's client; getClient clears its interceptors before adding
   * a new one.
   */
  OkHttpClient.Builder okClientBuilder;

  /**
   * Last values computed by update(), each an integer from truncating division.
   */
  int chapterPercentage = 0;
  int contentPercentage = 0;

  Download(AudioEngineService audioEngineService, PersistenceEngine persistenceEngine,
      DownloadManager downloadManager, DownloadRequest request) {
    this.audioEngineService = audioEngineService;
    this.persistenceEngine = persistenceEngine;
    this.downloadManager = downloadManager;
    this.downloadRequest = request;
    this.startingChapter = Chapter.builder()
        .part(request.part())
        .chapter(request.chapter())
        .build();
    this.content = Content.builder()
        .id(request.contentId())
        .build();
    this.chapters = new ArrayList<>();
    this.okClientBuilder = new OkHttpClient.Builder();
    this.paused = false;
    this.cancelled = false;
    this.running = false;
    this.error = false;
    this.finished = false;
  }

  public DownloadRequest request() {
    return this.downloadRequest;
  }

  /**
   * Sets paused before cancelling the call so that the IOException the cancel causes in onNext, or
   * an error reaching onError, is treated as a pause and not reported as a failure. currentChapter
   * is null if no chapter has started yet.
   */
  void pause() {
    Timber.d("Calling cancel (pause) on download call.");
    this.paused = true;

    if (this.downloadCall != null) {
      this.downloadCall.cancel();
    }

    dequeueChapters();

    downloadManager.downloadPaused(downloadRequest, currentChapter);
  }

  /**
   * Same order as pause(): flag first, then call cancel and dequeue, then the manager is told,
   * with the id-only content instead of a chapter.
   */
  void cancel() {
    Timber.d("Calling cancel on download call.");
    this.cancelled = true;

    if (this.downloadCall != null) {
      this.downloadCall.cancel();
    }

    dequeueChapters();

    downloadManager.downloadCancelled(downloadRequest, content);
  }

  boolean isRunning() {
    return running;
  }

  boolean isPaused() {
    return paused;
  }

  boolean isCancelled() {
    return cancelled;
  }

  /**
   * Checks only the pending list set during start(); before that step has run the list is empty
   * and the result is false.
   */
  boolean contains(Chapter chapter) {
    return this.chapters.contains(chapter);
  }

  /**
   * Blocks the calling thread on the content request. A success returns the body's content; a
   * failure maps 403 to FORBIDDEN, 404 to AUDIO_NOT_FOUND, 401 to UNAUTHORIZED and any other code
   * to HTTP_ERROR, each thrown through Exceptions.propagate with the request id, response message
   * and id-only content and chapter built from the request.
   */
  private Content getContent(final DownloadRequest request) {
    retrofit2.Response<ContentWrapper> apiResponse =
        audioEngineService.content(request.contentId())
            .toBlocking()
            .single();

    if (apiResponse.isSuccessful()) {
      return apiResponse.body().content();
    } else {
      Timber.d("Request failed! %s - %s", apiResponse.code(), apiResponse.message());

      if (apiResponse.code() == 403) {
        throw Exceptions.propagate(
            new DownloadEvent(
                downloadRequest.id(),
                DownloadEvent.FORBIDDEN,
                true,
                apiResponse.message(),
                Content.builder()
                    .id(downloadRequest.contentId())
                    .build(),
                Chapter.builder()
                    .part(downloadRequest.part())
                    .chapter(downloadRequest.chapter())
                    .build()
            )
        );
      }

      if (apiResponse.code() == 404) {
        throw Exceptions.propagate(
            new DownloadEvent(
                downloadRequest.id(),
                DownloadEvent.AUDIO_NOT_FOUND,
                true,
                apiResponse.message(),
                Content.builder()
                    .id(downloadRequest.contentId())
                    .build(),
                Chapter.builder()
                    .part(downloadRequest.part())
                    .chapter(downloadRequest.chapter())
                    .build()
            )
        );
      }

      if (apiResponse.code() == 401) {
        throw Exceptions.propagate(
            new DownloadEvent(
                downloadRequest.id(),
                DownloadEvent.UNAUTHORIZED,
                true,
                apiResponse.message(),
                Content.builder()
                    .id(downloadRequest.contentId())
                    .build(),
                Chapter.builder()
                    .part(downloadRequest.part())
                    .chapter(downloadRequest.chapter())
                    .build()
            )
        );
      }
    }

    // Reached only for an unsuccessful response whose code is none of the three above, e.g. 500.
    Timber.d("Propagating error!");
    throw Exceptions.propagate(
        new DownloadEvent(
            downloadRequest.id(),
            DownloadEvent.HTTP_ERROR,
            true,
            apiResponse.message(),
            Content.builder()
                .id(downloadRequest.contentId())
                .build(),
            Chapter.builder()
                .part(downloadRequest.part())
                .chapter(downloadRequest.chapter())
                .build()
        )
    );
  }

  /**
   * Runs the two metadata requests on the caller's thread, then subscribes the download chain on
   * the IO scheduler and returns the manager's event stream for this request id at once, before
   * any chapter is fetched.
   */
  public Observable<DownloadEvent> start() {
    this.running = true;

    Timber.d("Download started. Getting chapters...");

    final Content updateContent;

    try {
      updateContent = getContent(downloadRequest);
      this.playlist = getPlaylist(downloadRequest);
    } catch (DownloadEvent downloadEvent) {
      downloadEvent.printStackTrace();
      downloadManager.send(downloadEvent);
      downloadManager.remove(downloadRequest);
      return Observable.just(downloadEvent);
    }

    // toList gathers the whole playlist into one list so each stage below sees all chapters at
    // once.
    Observable.from(playlist.chapters())
        .toList()
        .doOnNext(new Action1<List<Chapter>>() {
          @Override
          public void call(List<Chapter> chapters) {
            // The full playlist is stored before any selection, so every chapter exists in
            // persistence even when only some are downloaded; the size update runs on the
            // AsyncTask pool without holding up this chain.
            persistenceEngine.put(content, chapters);
            updateChapterSizes(updateContent);
          }
        })
        .filter(new Func1<List<Chapter>, Boolean>() {
          @Override
          public Boolean call(List<Chapter> chapters) {
            return !paused && !cancelled && !error;
          }
        })
        .map(new Func1<List<Chapter>, List<Chapter>>() {
          @Override
          public List<Chapter> call(List<Chapter> chapterList) {
            // A non-single request starting at the playlist's first chapter uses the list whole;
            // otherwise the start chapter must exist and createDownloadList trims the list.
            if (downloadAllFromFirst(downloadRequest, chapterList)) {
              Timber.d("The request is for all chapters.");
            } else {
              Timber.d("Request is for partial chapters. Creating list...");

              if (!chapterList.contains(startingChapter)) {
                Timber.w("Requested chapter does not exist in playlist!!");
                // Thrown inside map, so it reaches onError below rather than returning from
                // start().
                throw Exceptions.propagate(
                    new DownloadEvent(
                        downloadRequest.id(),
                        DownloadEvent.CHAPTER_NOT_FOUND,
                        true,
                        "Requested chapter not found.",
                        content,
                        startingChapter
                    )
                );
              }

              chapterList = createDownloadList(chapterList);
            }

            return chapterList;
          }
        })
        .filter(new Func1<List<Chapter>, Boolean>() {
          @Override
          public Boolean call(List<Chapter> chapters) {
            return !paused && !cancelled && !error;
          }
        })
        .map(new Func1<List<Chapter>, List<Chapter>>() {
          @Override
          public List<Chapter> call(List<Chapter> chapters) {
            Iterator<Chapter> chapterIterator = chapters.iterator();
            Timber.d("Filtering downloaded chapters out...");
            while (chapterIterator.hasNext()) {
              final Chapter chapter2 = chapterIterator.next();
              // Each chapter already DOWNLOADED is reported at full progress and removed; e.g. a
              // stored size of 4096 gives update(this, chapter, 4096, 4096, false), which sends
              // 100 percent but no completion.
              if (persistenceEngine.status(content, chapter2)
                  .toBlocking()
                  .single() == DownloadStatus.DOWNLOADED) {
                long chapterSize =
                    persistenceEngine.getSize(content.id(), chapter2.part(), chapter2.chapter());
                update(Download.this, chapter2, chapterSize, chapterSize, false);
                chapterIterator.remove();
              }
            }

            // Publishes the remaining chapters so contains(Chapter) reflects only what this
            // download still fetches.
            Download.this.chapters = chapters;
            return chapters;
          }
        })
        .filter(new Func1<List<Chapter>, Boolean>() {
          @Override
          public Boolean call(List<Chapter> chapters) {
            return !paused && !cancelled && !error;
          }
        })
        .flatMap(new Func1<List<Chapter>, Observable<Chapter>>() {
          @Override
          public Observable<Chapter> call(List<Chapter> chapters) {
            Timber.d("Flattening %s chapters.", chapters.size());
            Timber.d("Queuing %s chapters...", chapters.size());
            // Marks the remaining chapters QUEUED and refreshes key and playlist token before they
            // are emitted one by one.
            queueChapters(chapters);
            Timber.d("Updating token and key in persistence engine for chapters to be downloaded...");
            updateTokenAndKey(playlist);
            Timber.d("Updating chapter sizes in persistence engine...");
            return Observable.from(chapters);
          }
        })
        .filter(new Func1<Chapter, Boolean>() {
          @Override
          public Boolean call(Chapter chapter) {
            return !paused && !cancelled && !error;
          }
        })
        .subscribeOn(Schedulers.io())
        .subscribe(new Subscriber<Chapter>() {
          @Override
          public void onCompleted() {
            Timber.d("Get Chapter Complete.");
          }

          // Receives failures thrown by the stages above, such as CHAPTER_NOT_FOUND. A pause or
          // cancel is reported as that status and nothing else. Otherwise error is set and the
          // event is sent as is, or taken from the cause when Exceptions.propagate wrapped it, or
          // a new ERROR_DOWNLOADING_FILE event is built; then the request is removed and the
          // content's status reset.
          @Override
          public void onError(Throwable t) {
            Timber.e("Download Error! %s", t.getMessage());

            t.printStackTrace();

            if (paused) {
              Timber.d("Download was paused. Setting status...");
              downloadManager.downloadPaused(downloadRequest, currentChapter);
              return;
            }

            if (cancelled) {
              Timber.d("Download was cancelled. Setting status...");
              downloadManager.downloadCancelled(downloadRequest, content);
              return;
            }

            error = true;

            if (t instanceof DownloadEvent) {
              Timber.d("Is download event. Sending...");
              downloadManager.send((DownloadEvent) t);
            } else if (t.getCause() != null && t.getCause() instanceof DownloadEvent) {
              Timber.d("Cause Is download event. Sending...");
              downloadManager.send((DownloadEvent) t.getCause());
            } else {
              Timber.d("Creating new download event...");
              downloadManager.send(
                  new DownloadEvent(
                      downloadRequest.id(),
                      DownloadEvent.ERROR_DOWNLOADING_FILE,
                      true,
                      t.getMessage(),
                      content,
                      currentChapter));
            }

            downloadManager.remove(downloadRequest);
            persistenceEngine.resetDownloadStatus(Content.builder()
                .id(downloadRequest.contentId())
                .build());
          }

          // Downloads one chapter synchronously on the IO thread: reports the start, builds a
          // client whose interceptor carries this chapter for progress, executes the call and
          // writes the body to the chapter's file. On success the file URI is stored as the
          // chapter's path.
          @Override
          public void onNext(final Chapter chapter) {
            Download.this.currentChapter = chapter;

            Timber.d("Starting download of %s Status is %s", chapter,
                chapter.downloadStatus());
            downloadManager.downloadStarted(downloadRequest, chapter);

            Timber.d("Constructing request for %s", chapter.url());
            final Request request = new Request.Builder().url(chapter.url()).build();

            client = getClient(chapter);

            try {
              Timber.d("Getting output file...");
              File outputFile =
                  persistenceEngine.getChapterFile(content, chapter);
              Timber.d("Downloading to %s", outputFile.toURI().toString());
              // Stored before execute so pause() or cancel() on another thread can cancel this
              // exact call.
              downloadCall = client.newCall(request);
              response = downloadCall.execute();

              if (response.isSuccessful()) {
                Timber.d("Starting download of chapter %s", chapter);
                writeResponseToFile(response, outputFile);
                Timber.d("Done writing file.");

                ContentValues values = new ContentValues();
                values.put("path", outputFile.toURI().toString());
                persistenceEngine.update(content, chapter, values);
              } else {
                response.close();
                Timber.d("Sending error event and cancelling download.");
                downloadManager.send(new DownloadEvent(
                    downloadRequest.id(),
                    DownloadEvent.ERROR_DOWNLOADING_FILE,
                    true,
                    response.message(),
                    content,
                    chapter));
                downloadManager.downloadFailed(downloadRequest, chapter);
                persistenceEngine.resetDownloadStatus(Content.builder()
                    .id(downloadRequest.contentId())
                    .build());
                error = true;
              }
            } catch (IOException e) {
              Timber.w("Exception downloading file: %s", e.getMessage());
              if (paused) {
                return;
              }

              if (cancelled) {
                return;
              }

              Timber.d("Sending error event and cancelling download.");
              dequeueChapters();
              downloadManager.send(new DownloadEvent(
                  downloadRequest.id(),
                  DownloadEvent.ERROR_DOWNLOADING_FILE,
                  true,
                  e.getMessage(),
                  content,
                  chapter));
              downloadManager.downloadFailed(downloadRequest, chapter);
              persistenceEngine.resetDownloadStatus(Content.builder()
                  .id(downloadRequest.contentId())
                  .build());
              error = true;
            }
          }
        });

    return downloadManager.events(downloadRequest.id());
  }

  /**
   * Chapter percentage is bytes read over chapter length; content percentage is the content's
   * downloaded bytes plus bytes read, over total content size. A chapter length of zero or less,
   * or a content size of zero, gives 0. E.g. 512 of 2048 gives 25, and with 3000 of 10000
   * downloaded the content gives (3000 + 512) * 100 / 10000 = 35.
   */
  @Override
  public void update(Download download, Chapter chapter, long totalBytesRead,
      long contentLength, boolean done) {
    if (contentLength <= 0) {
      chapterPercentage = 0;
    } else {
      // Multiplies before dividing in long arithmetic; the int cast truncates, so 2047 of 2048
      // gives 99, not 100.
      chapterPercentage = (int) (totalBytesRead * 100 / contentLength);
    }

    if (persistenceEngine.getSize(content.id()) == 0) {
      contentPercentage = 0;
    } else {
      contentPercentage =
          (int) (((persistenceEngine.getDownloadedSize(
              content.id())
                  + totalBytesRead)
                  * 100)
                  / persistenceEngine.getSize(content.id()));
    }

    Timber.d("Sending chapter percentage %s and content percentage %s", chapterPercentage,
        contentPercentage);

    downloadManager.send(new DownloadEvent(download.request().id(), DownloadEvent
        .DOWNLOAD_PROGRESS_UPDATE,
        false, null, content, chapter, chapterPercentage, contentPercentage));

    // Only a call with done set reports completion; the calls for already-downloaded chapters pass
    // false.
    if (done) {
      Timber.d(
          "Download done. Calling compelte and updating playlist token...");
      downloadManager.downloadComplete(download, content,
          chapter);
    }
  }

  /**
   * Sets downloadStatus to QUEUED for exactly the given chapters in one persistence update.
   */
  private void queueChapters(List<Chapter> chapters) {
    ContentValues values = new ContentValues();
    values.put("downloadStatus", DownloadStatus.QUEUED.name());
    Timber.tag("STATUS").d("Setting %s chapters to QUEUED", chapters);
    persistenceEngine.update(content, chapters, values);
  }

  /**
   * Reads every stored chapter of the content, keeps only those still QUEUED and sets them back to
   * NOT_DOWNLOADED, so chapters with any other status keep it.
   */
  private void dequeueChapters() {
    ContentValues values = new ContentValues();
    values.put("downloadStatus",
        DownloadStatus.NOT_DOWNLOADED.name());

    List<Chapter> contentChapters = persistenceEngine.getChapters(content.id())
        .toBlocking()
        .single();

    Iterator<Chapter> iterator = contentChapters.iterator();

    while (iterator.hasNext()) {
      Chapter chapter = iterator.next();
      Timber.tag("STATUS").d("%s", chapter);
      if (chapter.downloadStatus() != DownloadStatus.QUEUED) {
        Timber.tag("STATUS").d("Removing.");
        iterator.remove();
      }
    }

    persistenceEngine.update(content, contentChapters, values);
  }

  /**
   * Create a list of chapters from the initial download request.
   */
  private ArrayList<Chapter> createDownloadList(List<Chapter> chapters) {
    // SINGLE keeps only the start chapter. Otherwise the start chapter goes to index 0 with later
    // chapters after it; TO_END skips chapters before the start, while TO_END_WRAP places them
    // after the later ones. E.g. A, B, C, D with start C: TO_END gives C, D; TO_END_WRAP adds A,
    // B, then C at 0 and D at 1, giving C, D, A, B.
    ArrayList<Chapter> downloadList = new ArrayList<>();

    if (downloadRequest.type() == DownloadType.SINGLE) {
      // indexOf cannot miss here, because start() already checked that the start chapter is in the
      // list.
      downloadList.add(0, chapters.get(chapters.indexOf(startingChapter)));
    } else {
      boolean found = false;
      int downloadPlace = 0;

      for (Chapter chapter : chapters) {
        if (isStartingChapter(chapter)) {
          downloadList.add(0, chapter);
          found = true;
          downloadPlace = 1;
        } else if ((downloadRequest.type() == DownloadType.TO_END && found)
            || downloadRequest.type() == DownloadType.TO_END_WRAP) {
          downloadList.add(downloadPlace, chapter);
          downloadPlace++;
        }
      }
    }

    return downloadList;
  }

  /**
   * Whether to download a list of all chapters, from the first chapter.
   */
  private boolean downloadAllFromFirst(DownloadRequest downloadRequest,
      List<Chapter> chapters) {
    // Reads the first element, so the list must be non-empty; any type other than SINGLE whose
    // requested part and chapter equal that first chapter's counts as all chapters.
    return downloadRequest.type() != DownloadType.SINGLE
        && downloadRequest.part().equals(chapters.get(0).part())
        && downloadRequest.chapter().equals(chapters.get(0).chapter());
  }

  /**
   * Whether the given chapter is our initial download request chapter.
   */
  private boolean isStartingChapter(Chapter chapter) {
    // Compares with equals on the chapter's values, so its part and chapter must be non-null.
    return chapter.part().equals(downloadRequest.part())
        && chapter.chapter().equals(downloadRequest.chapter());
  }

  boolean contains(String contentId) {
    for (Chapter chapter : chapters) {
      Timber.d("Checking %s for %s", chapter, contentId);
      if (downloadRequest.contentId().equals(contentId)) {
        return true;
      }
    }
    return false;
  }

  public String getId() {
    return downloadRequest.id();
  }

  /**
   * Blocks on the playlist call; any other runtime failure inside becomes an
   * ERROR_DOWNLOADING_FILE event with a null chapter.
   */
  Playlist getPlaylist(DownloadRequest request) throws DownloadEvent {
    Timber.d("Creating playlist request with %s and %s", request.contentId(),
        request.licenseId());
    PlaylistRequest playlistRequest =
        PlaylistRequest.builder().license(request.licenseId()).chunkSize(20480).build();

    Timber.d("Executing playlist request...");

    try {
      retrofit2.Response<Playlist> apiResponse =
          audioEngineService.playlist(request.contentId(), playlistRequest)
              .toBlocking()
              .single();
      // The failure-code mapping matches getContent, but these events are built from the request
      // parameter.
      if (apiResponse.isSuccessful()) {
        return apiResponse.body();
      } else {
        Timber.d("Request failed! %s - %s", apiResponse.code(), apiResponse.message());

        if (apiResponse.code() == 403) {
          throw Exceptions.propagate(
              new DownloadEvent(
                  request.id(),
                  DownloadEvent.FORBIDDEN,
                  true,
                  apiResponse.message(),
                  Content.builder()
                      .id(request.contentId())
                      .build(),
                  Chapter.builder()
                      .part(request.part())
                      .chapter(request.chapter())
                      .build()
              )
          );
        }

        if (apiResponse.code() == 404) {
          throw Exceptions.propagate(
              new DownloadEvent(
                  request.id(),
                  DownloadEvent.AUDIO_NOT_FOUND,
                  true,
                  apiResponse.message(),
                  Content.builder()
                      .id(request.contentId())
                      .build(),
                  Chapter.builder()
                      .part(request.part())
                      .chapter(request.chapter())
                      .build()
              )
          );
        }

        if (apiResponse.code() == 401) {
          throw Exceptions.propagate(
              new DownloadEvent(
                  request.id(),
                  DownloadEvent.UNAUTHORIZED,
                  true,
                  apiResponse.message(),
                  Content.builder()
                      .id(request.contentId())
                      .build(),
                  Chapter.builder()
                      .part(request.part())
                      .chapter(request.chapter())
                      .build()
              )
          );
        }
      }

      Timber.d("Propagating error!");
      throw Exceptions.propagate(
          new DownloadEvent(
              request.id(),
              DownloadEvent.HTTP_ERROR,
              true,
              apiResponse.message(),
              Content.builder()
                  .id(request.contentId())
                  .build(),
              Chapter.builder()
                  .part(request.part())
                  .chapter(request.chapter())
                  .build()
          )
      );
    } catch (RuntimeException e) {
      // The events thrown above are caught here too; when Exceptions.propagate wrapped one in a
      // RuntimeException, its cause is rethrown so the caller receives the DownloadEvent itself.
      if (e.getCause() instanceof DownloadEvent) {
        throw (DownloadEvent) e.getCause();
      }
      throw new DownloadEvent(request.id(), DownloadEvent.ERROR_DOWNLOADING_FILE, true,
          e.getMessage(), content,
          null);
    }
  }

  /**
   * Update content and chapter sizes including total and current file size.
   */
  private void updateChapterSizes(Content content) {
    // Runs on the AsyncTask thread pool so the chain does not wait for it.
    new ChapterSizeUpdater(persistenceEngine, content).executeOnExecutor(
        AsyncTask.THREAD_POOL_EXECUTOR);
  }

  /**
   * Update the database so that new audio tokens (and keys) are available to decrypt.
   */
  private void updateTokenAndKey(Playlist playlist) {
    // Covers every playlist chapter, not only those selected for this download, skipping any
    // already DOWNLOADED; each gets its own key and the playlist's token.
    for (Chapter chapter : playlist.chapters()) {
      if (persistenceEngine.status(content, chapter).toBlocking().single()
          != DownloadStatus.DOWNLOADED) {
        persistenceEngine.update(content, chapter,
            new DatabaseHelper.ChapterBuilder()
                .key(chapter.key())
                .playlistToken(playlist.token())
                .build());
      }
    }
  }

  /**
   * Streams the whole body into the file; finally closes both sink and response on success or
   * failure, and the IOException is rethrown so onNext's catch reports it.
   */
  private void writeResponseToFile(Response response, File out) throws IOException {
    sink = Okio.buffer(Okio.sink(out));
    Timber.d("Download response is %s. Size is %s", response.code(),
        response.body().contentLength());
    try {
      sink.writeAll(response.body().source());
    } catch (IOException e) {
      Timber.e("Exception writing file. %s", e.getMessage());
      throw e;
    } finally {
      sink.close();
      response.close();
    }
  }

  /**
   * Clearing first keeps a single progress interceptor on the shared builder; the interceptor
   * wraps each response body in ProgressResponseBody with this object as listener and the given
   * chapter, so progress for that chapter can reach update().
   */
  private OkHttpClient getClient(final Chapter chapter) {
    okClientBuilder.interceptors().clear();
    okClientBuilder.addInterceptor(new Interceptor() {
      @Override public Response intercept(Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        return originalResponse.newBuilder()
            .body(new ProgressResponseBody(originalResponse.body(), Download.this,
                Download.this, chapter))
            .build();
      }
    });
    return okClientBuilder.build();
  }
}
