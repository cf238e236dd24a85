package com.nornetor.alcon.data.content.download

/**
 * Download snapshot per item.
 */
class DownloadStatus(
    val id: String,
    val progress: Int,
    val path: String?,
    private val downloadedBytes: Long,
    val isDownloading: Boolean
) {

    /**
     * Only id is compared, so statuses with different progress still match; a HashSet keeps only
     * the first status added per id.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val status = o as DownloadStatus
        return id == status.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * path and isDownloading are not printed.
     */
    override fun toString(): String {
        return "DownloadStatus{" +
                "mId='" + id + '\''.toString() +
                ", progress=" + progress +
                ", downloadedBytes=" + downloadedBytes +
                '}'.toString()
    }
}
