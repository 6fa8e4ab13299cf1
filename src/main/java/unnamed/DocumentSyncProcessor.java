/*
 * Writes server documents into local stores and recurses into the documents each one links to. For
 * every non-null document, it merges the current user's review and reconciles contributions
 * against the stored set. It then saves the series collection, recurses into canonical, whole and
 * edition documents, and stores audiobook chapters, the publisher and the interests. Finally it
 * posts the document's server id from the main thread. Each store call returns its result through
 * CoroutineLauncher.runBlocking, so the steps run one after another on the calling thread.
 */
package unnamed;

import com.solvirel.api.models.Document;
import com.solvirel.api.models.legacy.AudiobookChapterLegacy;
import com.solvirel.api.models.legacy.CollectionLegacy;
import com.solvirel.api.models.legacy.ContributionLegacy;
import com.solvirel.api.models.legacy.ReviewLegacy;
import com.solvirel.api.models.legacy.UserLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class DocumentSyncProcessor {

   public final RoomDocumentStore reviewRepository;
   public final ContributionRepository contributionRepository;
   public final AudiobookRepository audiobookRepository;
   public final CollectionStore collectionStore;
   public final UserSyncController userRepository;
   public final InterestRepository interestRepository;

   public DocumentSyncProcessor(RoomDocumentStore reviewRepository, ContributionRepository contributionRepository, AudiobookRepository audiobookRepository, CollectionStore collectionStore, UserSyncController userRepository, InterestRepository interestRepository) {
      this.reviewRepository = reviewRepository;
      this.contributionRepository = contributionRepository;
      this.audiobookRepository = audiobookRepository;
      this.collectionStore = collectionStore;
      this.userRepository = userRepository;
      this.interestRepository = interestRepository;
   }

   public final void processDocuments(Document... documents) {
      // The whole array goes to DatabaseWorker before any per-document work; each recursive call
      // posts its own task for its nested documents.
      DatabaseWorker.postDatabaseTask(new RunnableTask(2, documents), null);
      Document[] allDocuments = documents;
      int documentCount = documents.length;

      for(int documentIndex = 0; documentIndex < documentCount; ++documentIndex) {
         Document document = allDocuments[documentIndex];
         // Null entries are skipped entirely, including the final event.
         if(document != null) {
            ReviewLegacy userReview = document.getCurrentUserReview();
            if(userReview != null) {
               int documentId = document.getServerId();
               RoomDocumentStore reviewVar = this.reviewRepository;
               // Looks up the stored review by the document's server id. If one exists, the four
               // server fields are copied onto it and it is saved. Otherwise the incoming review
               // is tagged with the document id and saved.
               ReviewLegacy localReview = (ReviewLegacy)CoroutineLauncher.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new FlowActionContinuation(reviewVar, documentId, null, 24));
               if(localReview != null) {
                  localReview.setRating(userReview.getRating());
                  localReview.setReviewText(userReview.getReviewText());
                  localReview.setPositiveVoteCount(userReview.getPositiveVoteCount());
                  localReview.setNegativeVoteCount(userReview.getNegativeVoteCount());
                  ((Number)CoroutineLauncher.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new ReviewDataBridgeCoroutine(reviewVar, localReview, null, 1))).longValue();
               } else {
                  userReview.setDocumentId(documentId);
                  ((Number)CoroutineLauncher.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new ReviewDataBridgeCoroutine(reviewVar, userReview, null, 1))).longValue();
               }
            }

            ContributionLegacy[] contributions = document.getContributions();
            if(contributions != null) {
               int serverId = document.getServerId();
               ContributionRepository contributionVar = this.contributionRepository;
               // Stored contributions are indexed by their own server id. Each incoming
               // contribution is saved as new or copied onto its stored match, and its key is then
               // removed, so the map ends with only the stored contributions absent from the
               // response. For example, with stored 5 and 7 and incoming 7 and 9: 9 is inserted, 7
               // is updated, and 5 is left.
               List storedContributions = (List)CoroutineLauncher.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new FlowActionContinuation(contributionVar, serverId, null, 9));
               HashMap storedByKey = new HashMap();
               if(storedContributions != null) {
                  Iterator storedIterator = storedContributions.iterator();

                  while(storedIterator.hasNext()) {
                     ContributionLegacy stored = (ContributionLegacy)storedIterator.next();
                     storedByKey.put(Integer.valueOf(stored.getServerId()), stored);
                  }
               }

               int contributionCount = contributions.length;

               for(int contributionIndex = 0; contributionIndex < contributionCount; ++contributionIndex) {
                  ContributionLegacy incoming = contributions[contributionIndex];
                  ContributionLegacy existing = (ContributionLegacy)storedByKey.get(Integer.valueOf(incoming.getServerId()));
                  if(existing == null) {
                     ((Number)CoroutineLauncher.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new ContributionDbCoroutine(contributionVar, incoming, null, 1))).longValue();
                  } else {
                     existing.setDocumentId(incoming.getDocumentId());
                     existing.setContributionType(incoming.getContributionType());
                     existing.setUser(incoming.getUser());
                     existing.setUserId(incoming.getUserId());
                     ((Number)CoroutineLauncher.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new ContributionDbCoroutine(contributionVar, existing, null, 1))).longValue();
                  }

                  // Each contribution's user is merged through processUsers as well.
                  UserLegacy oldUserModel = incoming.getUser();
                  if(oldUserModel != null) {
                     this.processUsers(oldUserModel);
                  }

                  storedByKey.remove(Integer.valueOf(incoming.getServerId()));
               }

               // The leftovers go to ContributionDbCoroutine with 0, rather than the 1 used for
               // both inserts and updates.
               Iterator entryIterator = storedByKey.entrySet().iterator();

               while(entryIterator.hasNext()) {
                  ContributionLegacy outdatedContribution = (ContributionLegacy)((Map.Entry)entryIterator.next()).getValue();
                  CoroutineLauncher.runBlocking(new ContributionDbCoroutine(contributionVar, outdatedContribution, null, 0));
               }
            }

            CollectionLegacy seriesCollection = document.getSeriesCollection();
            // collectionStore must be a CollectionRepository for this cast to succeed.
            if(seriesCollection != null) {
               ((CollectionRepository)this.collectionStore).save(seriesCollection);
            }

            Document canonicalDocument = document.getCanonicalDocument();
            // Linked documents go through full recursion, so the walk stops only where nested
            // documents link no further. Each level repeats every step, including its own database
            // task and event.
            if(canonicalDocument != null) {
               this.processDocuments(canonicalDocument);
            }

            Document wholeDocument = document.getWholeDocument();
            if(wholeDocument != null) {
               this.processDocuments(wholeDocument);
            }

            Document[] editions = document.getEditions();
            if(editions != null) {
               int editionsId = document.getServerId();
               // editions is copied for the recursive call. The id list built next requires every
               // edition to be non-null, even though the recursive call itself skips nulls.
               this.processDocuments(Arrays.copyOf(editions, editions.length));
               ArrayList serverIds = new ArrayList(editions.length);
               int editionCount = editions.length;

               for(int editionIndex = 0; editionIndex < editionCount; ++editionIndex) {
                  Document edition = editions[editionIndex];
                  serverIds.add(Integer.valueOf(edition.getServerId()));
               }

               // The event pairs this document's server id with its editions' ids, in array order.
               EventBus.getDefault().post(new IndexedItems(editionsId, serverIds));
            }

            AudiobookData audiobookData = document.getAudiobook();
            if(audiobookData != null) {
               AudiobookChapterLegacy[] chapters = audiobookData.getChapters();
               if(chapters != null) {
                  int chapterCount = chapters.length;

                  // Each chapter is stored by its own call, through AudiobookChapterCoroutine with
                  // 3.
                  for(int chapterIndex = 0; chapterIndex < chapterCount; ++chapterIndex) {
                     AudiobookChapterLegacy chapter = chapters[chapterIndex];
                     AudiobookRepository audiobookVar = this.audiobookRepository;
                     ((Number)CoroutineLauncher.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new AudiobookChapterCoroutine(audiobookVar, chapter, null, 3))).longValue();
                  }
               }
            }

            UserLegacy publisher = document.getPublisher();
            if(publisher != null) {
               this.processUsers(publisher);
            }

            Interest4[] interests = document.getInterests();
            if(interests != null) {
               InterestRepository interestVar = this.interestRepository;
               // The whole interests array goes to the store in a single call.
               CoroutineLauncher.runBlocking(new SuspendTaskLambda3(interestVar, interests, null, 5));
            }

            EventBus eventBus = EventBus.getDefault();
            ServerIdHolder serverIdHolder = new ServerIdHolder(document.getServerId());
            // This is posted only after every store step above has returned, so listeners receive
            // the id once this document's data has reached the stores.
            MainThreadPoster.post(new RunnableTask4(3, eventBus, serverIdHolder));
         }
      }
   }

   /**
    * Users are matched by server id. A stored user takes the incoming fields through
    * copyFieldsFrom and is then synced; an unknown user is synced as given. Every entry must be
    * non-null.
    */
   public final void processUsers(UserLegacy... users) {
      UserLegacy[] allUsers = users;
      int length = users.length;
      int userIndex = 0;

      while(userIndex < length) {
         UserLegacy userWithoutDetails = allUsers[userIndex];
         int userId = userWithoutDetails.getServerId();
         UserSyncController userStateMounter = this.userRepository;
         UserLegacy existingUserReference = (UserLegacy)CoroutineLauncher.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new MultiCaseSuspendLambda3(userStateMounter, userId, null, 4));
         if(existingUserReference != null) {
            existingUserReference.copyFieldsFrom(userWithoutDetails);
            userStateMounter.syncUser(existingUserReference);
         } else {
            userStateMounter.syncUser(userWithoutDetails);
         }

         ++userIndex;
      }
   }
}
