package com.solvirel.app.download;

import models.DownloadItem;

/**
 * Unbuilt cases, kept out of every build like a twin: the member of OutOfStorageUtils
 * (com/solvirel/app/download/OutOfStorageUtils.java) that no file calls, moved here word for word;
 * its parameter type, models.DownloadItem, is in no file. It comes back when a download job calls it.
 */
class OutOfStorageUtilsUnbuiltCases {
    public static boolean hasEnoughStorageFor(DownloadItem downloadItem) {
        return checkEnoughStorage(downloadItem.getFileSize(), downloadItem.getDocumentId());
    }
}
