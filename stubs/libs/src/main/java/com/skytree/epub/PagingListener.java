/* Stand-in for the SkyEpub engine (com.skytree.epub), written from the app's calls; see BookControl. Told while the whole book is paged (global pagination). */
package com.skytree.epub;

import java.util.ArrayList;

public interface PagingListener {
    void onPagingStarted(int bookCode);

    void onPaged(PagingInformation pagingInformation);

    void onPagingFinished(int bookCode);

    int getNumberOfPagesForPagingInformation(PagingInformation pagingInformation);

    @SuppressWarnings("rawtypes")
    ArrayList getAnyPagingInformations(int bookCode, int numberOfChapters);

    PagingInformation getPagingInformation(PagingInformation pagingInformation);

    String getText(int bookCode, int chapterIndex);

    void onScanStarted(int bookCode);

    void onScanned(ItemRef itemRef);

    void onScanFinished(int bookCode);

    void onTextExtracted(int bookCode, int chapterIndex, String text);
}
