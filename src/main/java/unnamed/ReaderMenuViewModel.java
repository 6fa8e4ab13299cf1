/*
 * Backs the reader's overflow menu. The constructor stores repositories, trackers and action
 * handlers, derives _state from the initial state wrapper within the view model's scope, and
 * creates the helper that sendAction forwards events to. buildMenuItems maps each section in a set
 * to a menu item with a localized title, icon and enabled flag. Several titles and icons depend on
 * isPodcast, so that flag must be set before the call for the podcast variants to appear.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.CoroutineScope;

import android.content.res.Resources;

import com.solvirel.app.reader0.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import kotlin.coroutines.CoroutineContext;

public final class ReaderMenuViewModel extends ViewModel {
   public final Resources resources;
   public final CoroutineContext coroutineContext;
   public final StopAlternateSampleCase chapterRepository;
   public final StopAlternateSampleCase bookRepository;
   public final DocumentActionCase analyticsTracker;
   public final StopAlternateSampleCase libraryRepository;
   public final DocumentActionCase downloadTracker;
   public final AnnotationSaver openAboutAction;
   public final AnnotationSaver openTocAction;
   public final DependencyContainer readingPreferences;
   public final AnnotationSaver unlockAction;
   public final AnnotationSaver shareAction;
   public final AudioPlayerSink audioPlayerSink;
   public final AnnotationSaver followAction;
   public final AnnotationSaver saveAction;
   public final UseCaseHandler menuFactory;
   public final CaseToUnlockDocumentImpl networkMonitor;
   public final AnnotationBlockCoordinator clock;
   public final AnnotationSaver downloadAction;
   public final ScopedStateFlow _state;
   /**
    * Initial state source; field initializers run before the constructor body, so it exists when
    * the constructor derives _state from it.
    */
   public final StateFlowWrapper state = new StateFlowWrapper(new InitialStateFactory(3, null));
   public final FeatureHelper _actions;
   /**
    * Switches buildMenuItems to podcast wording and icons; false until set.
    */
   public boolean isPodcast;

   public ReaderMenuViewModel(Resources resources, CoroutineContext coroutineContext, StopAlternateSampleCase chapterRepository, StopAlternateSampleCase bookRepository, DocumentActionCase analyticsTracker, StopAlternateSampleCase libraryRepository, DocumentActionCase downloadTracker, AnnotationSaver openAboutAction, AnnotationSaver openTocAction, DependencyContainer readingPreferences, AnnotationSaver unlockAction, AnnotationSaver shareAction, AudioPlayerSink audioPlayerSink, AnnotationSaver followAction, AnnotationSaver saveAction, UseCaseHandler menuFactory, CaseToUnlockDocumentImpl networkMonitor, AnnotationBlockCoordinator clock, AnnotationSaver downloadAction) {
      super();
      this.resources = resources;
      this.coroutineContext = coroutineContext;
      this.chapterRepository = chapterRepository;
      this.bookRepository = bookRepository;
      this.analyticsTracker = analyticsTracker;
      this.libraryRepository = libraryRepository;
      this.downloadTracker = downloadTracker;
      this.openAboutAction = openAboutAction;
      this.openTocAction = openTocAction;
      this.readingPreferences = readingPreferences;
      this.unlockAction = unlockAction;
      this.shareAction = shareAction;
      this.audioPlayerSink = audioPlayerSink;
      this.followAction = followAction;
      this.saveAction = saveAction;
      this.menuFactory = menuFactory;
      this.networkMonitor = networkMonitor;
      this.clock = clock;
      this.downloadAction = downloadAction;
      // Starts the state flow in the view model's own coroutine scope.
      this._state = this.state.stateIn(ViewModelScopes.getViewModelScope(this));
      this._actions = new FeatureHelper(14);
   }

   public final void sendAction(CoroutineScope event) {
      // Hands the event to the action helper together with the MenuEventHandler singleton.
      this._actions.launchInScope(event, MenuEventHandler.INSTANCE);
   }

   /**
    * Returns items in the set's iteration order, so menu order follows the Set implementation; an
    * empty set gives an empty list. Placeholder sections add nothing, while a section of any
    * unhandled type calls ErrorReporter.fail and returns null instead of a list.
    */
   public final ArrayList buildMenuItems(Set menuSections) {
      Iterable sections = (Iterable)menuSections;
      Collection items = (Collection)(new ArrayList());
      Iterator iterator = sections.iterator();

      // The outer loop runs only once: when the iterator is exhausted, the list is returned.
      while(true) {
         while(iterator.hasNext()) {
            Object section = iterator.next();
            Object item;
            if (section instanceof ChaptersSection) {
               Resources res = this.resources;
               MenuItemType type = MenuItemType.CHAPTERS;
               String title = res.getString(R.string.chapters_title);
               // Chapters is always enabled.
               item = new SimpleMenuItem(type, title, true, R.drawable.toc_list_24);
            } else if (section instanceof UnlockSection) {
               Resources res = this.resources;
               MenuItemType type = MenuItemType.UNLOCK;
               String title = res.getString(R.string.menu_unlock_audiobook);
               item = new SimpleMenuItem(type, title, true, R.drawable.lock_open_24);
            } else if (section instanceof DownloadSection) {
               Resources res = this.resources;
               MenuItemType type = MenuItemType.TOGGLE_DOWNLOAD;
               // Podcasts show the "download to device" string, books the plain "download" string.
               String title = this.isPodcast ? res.getString(R.string.book_page_action_download_to_device) : res.getString(R.string.book_page_action_download);
               // The enabled state comes from the section, and the trailing false and 0.0F are
               // passed as the item's starting values.
               boolean enabled = ((DownloadSection)section).isEnabled;
               item = new ProgressMenuItem(type, title, enabled, R.drawable.download_24, false, 0.0F);
            } else if (section instanceof AboutSection) {
               Resources res = this.resources;
               MenuItemType type = MenuItemType.ABOUT;
               boolean aboutEpisode = ((AboutSection)section).isPodcast;
               boolean podcast = this.isPodcast;
               String title;
               // Four outcomes: the section flag plus podcast give "about this episode", the
               // section flag alone gives "about episode", podcast alone gives "about this
               // audiobook", and neither gives "about book".
               if (aboutEpisode) {
                  if (podcast) {
                     title = res.getString(R.string.menu_about_this_episode);
                  } else {
                     if (podcast) {
                        ErrorReporter.fail();
                        return null;
                     }

                     title = res.getString(R.string.menu_about_episode);
                  }
               } else if (podcast) {
                  title = res.getString(R.string.menu_about_this_audiobook);
               } else {
                  if (podcast) {
                     ErrorReporter.fail();
                     return null;
                  }

                  title = res.getString(R.string.menu_about_book);
               }

               int icon;
               // The icon depends only on the view model's flag, not on the section's.
               if (this.isPodcast) {
                  icon = R.drawable.copy_24;
               } else {
                  icon = R.drawable.books_24;
               }

               item = new SimpleMenuItem(type, title, true, icon);
            } else if (section instanceof BookmarksSection) {
               Resources res = this.resources;
               MenuItemType type = MenuItemType.BOOKMARKS;
               String title = res.getString(R.string.bookmarks);
               int icon;
               // Podcasts get the library icon, books the bookmark icon.
               if (this.isPodcast) {
                  icon = R.drawable.library_24;
               } else {
                  icon = R.drawable.bookmark_default_24;
               }

               item = new SimpleMenuItem(type, title, true, icon);
            } else if (section instanceof FollowSection) {
               Resources res = this.resources;
               String title = res.getString(R.string.follow_show);
               // Follow is always enabled and starts with the empty star icon.
               item = new SimpleMenuItem(MenuItemType.TOGGLE_FOLLOW, title, true, R.drawable.star_empty_24);
            } else if (section instanceof SaveSection) {
               Resources res = this.resources;
               String title;
               // Podcasts say "save to library", books say "add to library".
               if (this.isPodcast) {
                  title = res.getString(R.string.save_to_library);
               } else {
                  title = res.getString(R.string.add_to_library);
               }

               item = new SimpleMenuItem(MenuItemType.TOGGLE_SAVE, title, true, R.drawable.save_off_24);
            } else if (section instanceof ShareSection) {
               Resources res = this.resources;
               String title;
               // Only podcasts separate episode sharing from audiobook sharing; books use the
               // plain share string.
               if (this.isPodcast) {
                  if (((ShareSection)section).isEpisode) {
                     title = res.getString(R.string.share_this_episode);
                  } else {
                     if (((ShareSection)section).isEpisode) {
                        ErrorReporter.fail();
                        return null;
                     }

                     title = res.getString(R.string.share_this_audiobook);
                  }
               } else {
                  title = res.getString(R.string.share);
               }

               // Share is the only simple item whose enabled state comes from the section rather
               // than being fixed to true.
               item = new SimpleMenuItem(MenuItemType.SHARE, title, ((ShareSection)section).isEnabled, R.drawable.share_24);
            } else {
               // A placeholder section yields no item, but any other type not matched above aborts
               // the whole build.
               if (!(section instanceof PlaceholderSection)) {
                  ErrorReporter.fail();
                  return null;
               }

               item = null;
            }

            // Skips the null left by placeholder sections, so the list holds only real entries.
            if (item != null) {
               items.add(item);
            }
         }

         return (ArrayList)items;
      }
   }
}
