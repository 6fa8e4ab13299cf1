/*
 * Runs one of two jobs against a shared DocFileLoader, chosen by mode. Mode 0 fetches an access
 * token for the loader's document, stores it on the loader and its reader, saves it through a
 * database task and, depending on the token, deletes cached files and reloads metadata. Any other
 * mode enqueues downloads for font packages and chapter files not yet on disk. Both jobs read and
 * write loader fields directly, so they act on whatever state the loader holds when run.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

public final class DocFileLoaderTask implements Runnable
{
	public final int mode;
	public final DocFileLoader loader;
	
	public DocFileLoaderTask(final DocFileLoader loader, final int mode) {
		this.mode = mode;
		this.loader = loader;
	}
	
	@Override
	public final void run() {
		switch (this.mode) {
			default: {
				final DownloadQueue downloadQueue = this.loader.helper;
				final Context context = this.loader.context;
				final int docId = this.loader.requestId;
				if (this.loader.fontPackages != null) {
					for (int length = this.loader.fontPackages.length, i = 0; i < length; ++i) {
						final String s = this.loader.fontPackages[i];
						// A null or blank package name skips the disk check and is still enqueued.
						if (!AnnotationMapper.isNullOrEmpty(s)) {
							final File fontFile = ResultUtils.fontFile(context, s);
							if (fontFile != null && fontFile.exists()) {
								continue;
							}
						}
						// Reached for blank names and for names whose font file is null or
						// missing.
						downloadQueue.enqueue(new DownloadRequest(s), null);
					}
				}
				final ArrayList<String> list = new ArrayList<String>();
				if (this.loader.chapters != null) {
					for (final ReferenceLocation referenceLocation : this.loader.chapters) {
						// fontPackagesConfig holds the token set in mode 0; under partial content
						// only preview chapters count, otherwise every chapter does. Example: four
						// chapters with only the first a preview give at most one candidate.
						if (!this.loader.fontPackagesConfig.isPartialContent() || (this.loader.fontPackagesConfig.isPartialContent() && referenceLocation.isPreviewChapter())) {
							final String filepath = referenceLocation.getFilepath();
							if (!AnnotationMapper.isNullOrEmpty(filepath)) {
								final File documentFile = ResultUtils.documentFile(docId, context, filepath);
								if (documentFile != null && documentFile.exists()) {
									continue;
								}
							}
							// As with fonts, a blank path is added without a disk check.
							list.add(referenceLocation.getFilepath());
						}
					}
				}
				// Resets the progress counter before each batch; the start event reports this
				// zero.
				this.loader.count = 0;
				final int size = list.size();
				if (size > 0) {
					// The start event is posted only with a fresh token, but the listener below is
					// attached either way.
					if (this.loader.hasFreshToken) {
						Logger.logDebugWithTag("DocFileLoader", "sending DownloadProgressEvent, docId = " + docId + ", progress = " + this.loader.count + ", max = " + size);
						org.greenrobot.eventbus.EventBus.getDefault().post(new DownloadProgressEvent(docId, 0));
					}
					// One listener, built with this task and the batch size, is shared by every
					// chapter request.
					final DownloadProgressListener downloadProgressListener = new DownloadProgressListener(this, size);
					for (int n = 0; n < size; ++n) {
						downloadQueue.enqueue(new DownloadRequest(this.loader.requestId, list.get(n), this.loader.hasFreshToken, this.loader.fontPackagesConfig, null), downloadProgressListener);
					}
				}
				return;
			}
			case 0: {
				final int docId = this.loader.requestId;
				final AccessToken accessToken = this.loader.reader.accessToken;
				final String issuedToken = (accessToken == null) ? null : accessToken.getAccessToken();
				// Logs only whether a token exists, masking its value.
				Logger.logDebugWithTag("DocFileLoader", "refreshToken, issuedToken = " + ((issuedToken == null) ? null : "***"));
				final ApiCall call = ApiUtils.get(DocumentRequestBuilder.accessToken(docId, issuedToken)).execute();
				if (call.success) {
					Logger.logDebugWithTag("DocFileLoader", "got access token");
					final AccessToken result = (AccessToken) call.result;
					// The new token, possibly null, replaces both the config read by the download
					// job and the reader's token.
					this.loader.fontPackagesConfig = result;
					this.loader.reader.accessToken = result;
					// With no token, isPartialDoc keeps its old value.
					if (result != null) {
						this.loader.reader.isPartialDoc = result.isPartialContent();
					}
					DatabaseWorker.postDatabaseTask(new DocumentTask(3, this.loader, result), null);
					final Context context = this.loader.context;
					if (result != null) {
						if (!result.tokenNotIssued()) {
							// Checked in order: a format change removes the whole document, a
							// partial-content change trims chapters, and otherwise metadata is
							// reloaded.
							if (result.formatIdChanged()) {
								Logger.logDebugWithTag("DocFileLoader", "format_id changed, delete everything");
								ResultUtils.removeDocument(context, docId, true);
							}
							else if (result.partialContentChanged()) {
								if (this.loader.chapters != null && this.loader.chapters.length != 0) {
									Logger.logDebugWithTag("DocFileLoader", "partial_content changed, delete last partial-content chapter to the end");
									// Walks backwards deleting each chapter file and stops after
									// deleting the last preview chapter. Example: chapters [P, P,
									// F, F] delete indices 3, 2, 1; with no preview chapter every
									// file is deleted.
									for (int j = this.loader.chapters.length - 1; j >= 0; --j) {
										final File documentFile2 = ResultUtils.documentFile(docId, context, this.loader.chapters[j].getFilepath());
										Logger.logDebugWithTag("DocFileLoader", "delete path " + this.loader.chapters[j].getFilepath());
										ResultUtils.safeDelete(documentFile2);
										if (this.loader.chapters[j].isPreviewChapter()) {
											break;
										}
									}
								}
								else {
									// With no chapter list the whole document is removed instead.
									Logger.logError("DocFileLoader", "partial_content changed, delete everything");
									ResultUtils.removeDocument(context, docId, true);
								}
								// Either kind of deletion flags auto loading and forces a metadata
								// reload.
								this.loader.autoLoadPending = true;
								this.loader.loadMetadata(true);
							}
							else {
								// Downloads with the current chapter list only if the table of
								// contents was already loaded, then clears tocLoaded before the
								// reload.
								if (this.loader.tocLoaded) {
									this.loader.autoLoadFontAndChapterFiles();
								}
								Logger.logDebugWithTag("DocFileLoader", "reload metadata");
								this.loader.tocLoaded = false;
								this.loader.loadMetadata(true);
							}
						}
						else {
							Logger.logDebugWithTag("DocFileLoader", "token not issued, delete everything");
							ResultUtils.removeDocument(context, docId, true);
						}
					}
					// hasFullContent is only ever set here, never cleared; a token issued with
					// conditions leaves it as it was.
					if (result == null || result.tokenNotIssued()) {
						DatabaseWorker.postDatabaseTask(new OfflineStateUpdater(docId, 0), null);
					}
					else if (!this.loader.hasFullContent && !result.tokenIssuedWithCondition()) {
						this.loader.hasFullContent = true;
					}
				}
				else {
					final FailureInformation failure = call.failure;
					// A failed call leaves loader state unchanged; a null failure logs an empty
					// reason.
					Logger.logError("DocFileLoader", "could not get access token; failure = " + ((null != failure) ? FailureInformation.reasonName(failure.reason) : ""));
				}
			}
		}
	}
}
