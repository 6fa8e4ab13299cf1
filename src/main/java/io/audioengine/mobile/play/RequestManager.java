/*
 * Turns request objects received through onNext into calls on the media player, and works out
 * which chapter to load for play, next and previous requests. Play, next and previous each look
 * the chapter up in the persistence engine first, and use it only if its status is DOWNLOADED.
 * Otherwise they fall back to a lookup in a playlist fetched from the audio engine service, whose
 * chapters carry that playlist's token. The last PlayRequest handled is kept in a field, and the
 * next and previous fallbacks reuse its license and content id, so they rely on a PlayRequest
 * having come first. Lookup failures and non-200 playlist responses are reported as PlaybackEvents
 * on the player's event bus, and the remaining methods forward to the player.
 */
package io.audioengine.mobile.play;

import android.content.Context;

import g.m;

import h.a.a_2;

import io.audioengine.mobile.AudioEngineService;
import io.audioengine.mobile.Chapter;
import io.audioengine.mobile.Content;
import io.audioengine.mobile.DownloadStatus;
import io.audioengine.mobile.PlaybackEvent;
import io.audioengine.mobile.Playlist;
import io.audioengine.mobile.PlaylistRequest;
import io.audioengine.mobile.persistence.PersistenceEngine;
import io.audioengine.mobile.util.FlattenTransform;

import java.util.ArrayList;
import java.util.List;

import rx.c.e_2;
import rx.f_2;

/**
 * Encapsulates the request servicing operations.
 */
class RequestManager implements f_2<Object> {

  private final Context context;
  private final AudioEngineService audioEngineService;
  private final PersistenceEngine persistenceEngine;
  private final FindawayMediaPlayer findawayMediaPlayer;

  /**
   * Most recent PlayRequest passed to onNext, and null until one arrives. The next and previous
   * streaming fallbacks build their playlist request from it rather than from the content
   * currently held by the player.
   */
  private PlayRequest playRequest;
  private FlattenTransform<Chapter> chapterListFlattener;

  RequestManager(Context context, AudioEngineService audioEngineService,
      PersistenceEngine persistenceEngine, FindawayMediaPlayer findawayMediaPlayer) {
    this.context = context;
    this.audioEngineService = audioEngineService;
    this.persistenceEngine = persistenceEngine;
    this.findawayMediaPlayer = findawayMediaPlayer;

    chapterListFlattener = new FlattenTransform<Chapter>();
  }

  @Override public void onCompleted() {
  }

  @Override public void onError(Throwable e) {
    a_2.d("ERROR! %s", e.getMessage());
  }

  /**
   * Dispatches on the runtime type of the request, and objects of any other type are ignored. A
   * PlayRequest pauses the player before it is stored and loaded. Next and previous work from
   * whatever content and chapter the player holds at the moment the request arrives.
   */
  @Override public void onNext(Object request) {
    a_2.a("Got task on BUS!");

    if (request instanceof PlayRequest) {
      findawayMediaPlayer.pause();
      playRequest = (PlayRequest) request;
      loadAndPlay(playRequest);
    } else if (request instanceof PauseRequest) {
      findawayMediaPlayer.pause();
    } else if (request instanceof StopRequest) {
      findawayMediaPlayer.stop();
    } else if (request instanceof ResumeRequest) {
      findawayMediaPlayer.resume();
    } else if (request instanceof SeekRequest) {
      findawayMediaPlayer.seekTo(((SeekRequest) request).position, true);
    } else if (request instanceof PlayNextRequest) {
      a_2.a("Request to play next chapter.");
      final Content content = findawayMediaPlayer.getContent();
      final Chapter chapter = findawayMediaPlayer.getChapter();
      loadAndPlayNext(content, chapter);
    } else if (request instanceof PlayPreviousRequest) {
      a_2.a("Request to play previous chapter.");
      final Content content = findawayMediaPlayer.getContent();
      final Chapter chapter = findawayMediaPlayer.getChapter();
      loadAndPlayPrevious(content, chapter);
    }
  }

  void loadAndPlayPrevious(final Content content, final Chapter currentChapter) {
    persistenceEngine.getChapters(content.id())
            .a(1)
            .f(new e_2<List<Chapter>, Chapter>() {
              @Override
              public Chapter call(List<Chapter> chapters) {
                // Example with persisted chapters [A, B, C]: current B gives index 1 and returns
                // A. Current A gives 0, and an absent chapter gives -1; both return null, so the
                // next stage tries streaming.
                int currentIndex = chapters.indexOf(currentChapter);
                if (currentIndex > 0 && currentIndex < chapters.size()) {
                  Chapter previousChapter = chapters.get(currentIndex - 1);
                  return previousChapter;
                }
                return null;
              }
            })
            // If chapter could not be found locally let's try to fetch it from the server.
            .f(new e_2<Chapter, Chapter>() {
              @Override
              public Chapter call(Chapter possiblePrevious) {
                // A locally found chapter is used only when fully downloaded. A null or
                // not-downloaded result goes to the playlist built from the stored playRequest.
                if (possiblePrevious != null && possiblePrevious.downloadStatus() == DownloadStatus.DOWNLOADED) {
                  a_2.a("Chapter is not null and is DOWNLOADED. Returning chapter");
                  return possiblePrevious;
                } else {
                  return streamingPreviousChapter(playRequest, currentChapter);
                }
              }
            })
            .a(new f_2<Chapter>() {
              @Override
              public void onCompleted() {
                a_2.b("Get chapter complete.");
              }

              @Override
              public void onError(Throwable e) {
                a_2.d("Exception getting chapters. %s", e.getMessage());
                sendEvent(new PlaybackEvent(null, PlaybackEvent.CHAPTER_NOT_FOUND, true, e.getMessage(),
                        content, currentChapter));
              }

              @Override
              public void onNext(Chapter chapter) {
                a_2.a("Seeking to 0.");
                // Position is set to 0 before the chapter is loaded, and unlike loadAndPlay no
                // start call follows.
                findawayMediaPlayer.seekTo(0L, false);
                a_2.a("Loading and playing chapter %s", chapter.friendlyName());
                findawayMediaPlayer.load(content, chapter);
              }
            });
  }

  void loadAndPlayNext(final Content content, final Chapter currentChapter) {
    persistenceEngine.getChapters(content.id())
            .a(1)
            .f(new e_2<List<Chapter>, Chapter>() {
              @Override
              public Chapter call(List<Chapter> chapters) {
                a_2.a("Got %s chapters from persistence engine.", chapters.size());
                int currentIndex = chapters.indexOf(currentChapter);
                a_2.a("Index of current chapter is %s", currentIndex);
                // The index must leave room for a following element. With [A, B, C], current B
                // (index 1) returns C. C (2, not below size - 1 = 2) or an absent chapter (-1)
                // returns null and falls through to streaming.
                if (currentIndex >= 0  && currentIndex < chapters.size() - 1) {
                  Chapter nextChapter = chapters.get(currentIndex + 1);
                  a_2.a("Returning %s", currentIndex+1);
                  return nextChapter;
                }
                a_2.a("Returning null.");
                return null;
              }
            })
            // If chapter could not be found locally let's try to fetch it from the server.
            .f(new e_2<Chapter, Chapter>() {
              @Override
              public Chapter call(Chapter possibleNext) {
                if (possibleNext != null && possibleNext.downloadStatus() == DownloadStatus.DOWNLOADED) {
                  a_2.a("Chapter is not null and is DOWNLOADED. Returning chapter");
                  return possibleNext;
                } else {
                  return streamingNextChapter(playRequest, currentChapter);
                }
              }
            })
            .a(new f_2<Chapter>() {
              @Override
              public void onCompleted() {
                a_2.b("Get chapter complete.");
              }

              @Override
              public void onError(Throwable e) {
                // An error whose message contains "Sequence contains no elements" is only logged
                // as next chapter not found, with no event sent. Any other error is reported as
                // CHAPTER_NOT_FOUND.
                if (e.getMessage() != null && e.getMessage().contains("Sequence contains no elements")) {
                  a_2.a("Next Chapter Not Found. %s", e.getMessage());
                } else {
                  a_2.d("Exception getting chapters. %s", e.getMessage());
                  sendEvent(new PlaybackEvent(null, PlaybackEvent.CHAPTER_NOT_FOUND, true, e.getMessage(),
                          content, currentChapter));
                }
              }

              @Override
              public void onNext(Chapter chapter) {
                a_2.a("Seeking to 0.");
                findawayMediaPlayer.seekTo(0L, false);
                a_2.a("Loading and playing chapter %s", chapter.friendlyName());
                findawayMediaPlayer.load(content, chapter);
              }
            });
  }

  void loadAndPlay(final PlayRequest playRequest) {
    final Content content = playRequest.content();
    final Chapter chapter = playRequest.chapter();

    // Looks up the exact part and chapter numbers from the request. A downloaded copy is used as
    // is, and anything else falls back to the matching entry in the streaming playlist.
    persistenceEngine.getChapter(content.id(), chapter.part(), chapter.chapter())
        .a(1)
        .f(new e_2<Chapter, Chapter>() {
          @Override public Chapter call(Chapter possibleChapter) {
            if (possibleChapter != null && possibleChapter.downloadStatus() == DownloadStatus.DOWNLOADED) {
              return possibleChapter;
            } else {
              return streamingChapter(playRequest);
            }
          }
        }).a(new f_2<Chapter>() {
      @Override public void onCompleted() {
        a_2.b("Get chapter complete.");
      }

      // The exception's message travels in the CHAPTER_NOT_FOUND event, along with the requested
      // content and chapter.
      @Override public void onError(Throwable e) {
        a_2.d("Exception getting chapters. %s", e.getMessage());
        e.printStackTrace();
        sendEvent(new PlaybackEvent(null, PlaybackEvent.CHAPTER_NOT_FOUND, true, e.getMessage(),
                content, chapter));
      }

      // Order here is load, then seek to the requested position, then start. The position is
      // converted with intValue before it is passed.
      @Override public void onNext(Chapter buildChapter) {
        a_2.a("Loading chapter %s", buildChapter);
        findawayMediaPlayer.load(content, buildChapter);
        findawayMediaPlayer.seekTo(playRequest.position().intValue(), false);
        findawayMediaPlayer.start();
      }
    });
  }

  Chapter streamingChapter(final PlayRequest playRequest) {
    return playlist(playRequest).f(new e_2<List<Chapter>, Chapter>() {
      @Override public Chapter call(List<Chapter> buildChapters) {
        a_2.a("Looking for %s in %s", playRequest.chapter(), buildChapters);
        // Returns the playlist entry equal to the requested chapter, which carries the playlist
        // token. When indexOf finds no match it yields -1, and get(-1) throws.
        return buildChapters.get(buildChapters.indexOf(playRequest.chapter()));
      }
    }).n().a();
  }

  Chapter streamingNextChapter(PlayRequest playRequest, final Chapter currentChapter) {
    return playlist(playRequest).f(new e_2<List<Chapter>, Chapter>() {
      @Override public Chapter call(List<Chapter> buildChapters) {
        a_2.a("Got %s chapters from API.", buildChapters.size());
        int currentIndex = buildChapters.indexOf(currentChapter);
        a_2.a("Index of current chapter is %s", currentIndex);
        // Same bounds as the persisted next lookup. A null result here is what the following
        // non-null test checks for.
        if (currentIndex >= 0  && currentIndex < buildChapters.size() - 1) {
          Chapter nextChapter = buildChapters.get(currentIndex + 1);
          a_2.a("Returning %s", currentIndex+1);
          return nextChapter;
        }
        a_2.a("Returning null.");
        return null;
      }
    }).d(new e_2<Chapter, Boolean>() {
      @Override public Boolean call(Chapter chapter) {
        return chapter != null;
      }
    }).n().a();
  }

  Chapter streamingPreviousChapter(PlayRequest playRequest, final Chapter currentChapter) {
    return playlist(playRequest).f(new e_2<List<Chapter>, Chapter>() {
      @Override public Chapter call(List<Chapter> buildChapters) {
        int currentIndex = buildChapters.indexOf(currentChapter);
        // Index 0 has no predecessor and -1 means the chapter is absent, so both give null, which
        // the following non-null test checks for.
        if (currentIndex > 0 && currentIndex < buildChapters.size()) {
          Chapter previousChapter = buildChapters.get(currentIndex - 1);
          a_2.a("Returning %s", currentIndex-1);
          return previousChapter;
        }
        a_2.a("Returning null.");
        return null;
      }
    }).d(new e_2<Chapter, Boolean>() {
      @Override public Boolean call(Chapter chapter) {
        return chapter != null;
      }
    }).n().a();
  }

  /**
   * Builds the playlist request from the given request's license and content id. It then turns the
   * HTTP response into a list of chapters stamped with the playlist's token.
   */
  rx.e_2<List<Chapter>> playlist(final PlayRequest options) {
    a_2.a("Streaming request %s", options);
    final PlaylistRequest playlistRequest = PlaylistRequest.builder()
        .license(options.license())
        .build();
    a_2.a("Sending playlist request %s", playlistRequest);
    return audioEngineService.playlist(options.content().id(), playlistRequest)
        .b(rx.g.a_2.c())
        .f(new e_2<m<Playlist>, Playlist>() {
          @Override public Playlist call(m<Playlist> response) {
            // Only status 200 yields a playlist. Any other status sends two events: first one
            // specific to the code (403 FORBIDDEN, 404 AUDIO_NOT_FOUND, 401 UNAUTHORIZED, anything
            // else HTTP_ERROR), then ERROR_RETRIEVING_PLAYLIST with the request's content and
            // chapter. The returned null is what the next non-null test catches.
            if(response.b() == 200) {
              return response.f();
            } else if (response.b() == 403) {
              a_2.d("Error getting playlist for streaming playback. %s - %s", response.b(), response.c());
              sendEvent(new PlaybackEvent(null, PlaybackEvent.FORBIDDEN, true, response.c()));
            } else if (response.b() == 404) {
              a_2.d("Error getting playlist for streaming playback. %s - %s", response.b(), response.c());
              sendEvent(new PlaybackEvent(null, PlaybackEvent.AUDIO_NOT_FOUND, true, response.c()));
            } else if (response.b() == 401) {
              a_2.d("Error getting playlist for streaming playback. %s - %s", response.b(), response.c());
              sendEvent(new PlaybackEvent(null, PlaybackEvent.UNAUTHORIZED, true, response.c()));
            } else {
              a_2.d("Error getting playlist for streaming playback. %s - %s", response.b(), response.c());
              sendEvent(new PlaybackEvent(null, PlaybackEvent.HTTP_ERROR, true, response.c()));
            }
            sendEvent(new PlaybackEvent(null, PlaybackEvent.ERROR_RETRIEVING_PLAYLIST, true, response.c(),
                    options.content(), options.chapter()));
            return null;
          }
        }).d(new e_2<Playlist, Boolean>() {
          @Override public Boolean call(Playlist buildPlaylist) {
            return buildPlaylist != null;
          }
        }).f(new e_2<Playlist, List<Chapter>>() {
          @Override public List<Chapter> call(Playlist buildPlaylist) {
            a_2.a("Adding token %s to chapters.", buildPlaylist.token());
            // Each chapter is rebuilt through toBuilder with the playlist token set, and collected
            // in playlist order into a new list.
            List<Chapter> chapters = new ArrayList<Chapter>();
            for (Chapter chapter : buildPlaylist.chapters()) {
              chapters.add(chapter.toBuilder().playlistToken(buildPlaylist.token()).build());
            }
            return chapters;
          }
        });
  }

  rx.e_2<PlaybackEvent> events() {
    return findawayMediaPlayer.events();
  }

  /**
   * Events go onto the player's own event bus, the same one returned by getEventBus.
   */
  void sendEvent(PlaybackEvent event) {
    findawayMediaPlayer.getEventBus().send(event);
  }

  Float getSpeed() {
    return findawayMediaPlayer.getSpeed();
  }

  void setSpeed(float speed) {
    a_2.a("Got request to set speed to %s", speed);
    findawayMediaPlayer.setSpeed(speed);
  }

  rx.e_2<PlayerState> getState() {
    return findawayMediaPlayer.getStateBus().toObserverable();
  }

  long getPosition() {
    return findawayMediaPlayer.getPosition();
  }

  PlayerEventBus getEventBus() {
    return findawayMediaPlayer.getEventBus();
  }

  @Deprecated
  String getCurrentContent() {
    // Returns null when the player holds no content.
    final Content content = findawayMediaPlayer.getContent();
    return content == null ? null : content.id();
  }

  Content getContent() {
    return findawayMediaPlayer.getContent();
  }

  @Deprecated
  Integer getCurrentPart() {
    // Null when the player holds no chapter, otherwise that chapter's part number.
    final Chapter chapter = findawayMediaPlayer.getChapter();
    return chapter == null ? null : chapter.part();
  }

  @Deprecated
  Integer getCurrentChapter() {
    // Null when the player holds no chapter, otherwise that chapter's chapter number.
    final Chapter chapter = findawayMediaPlayer.getChapter();
    return chapter == null ? null : chapter.chapter();
  }

  Chapter getChapter() {
    return findawayMediaPlayer.getChapter();
  }
}
