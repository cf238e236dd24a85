package com.nornetor.alcon.data.content

import android.app.Application
import com.nornetor.alcon.data.AppGraph
import com.nornetor.alcon.data.content.download.DownloadItem
import com.nornetor.alcon.ui.search.models.CourseItem
import kotlinx.coroutines.flow.first
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentRepositoryTest {

    @Test
    fun courseListCombinesServerCoursesWithDownloadsAndCompletionStatuses() = AppGraph.run(RuntimeEnvironment.getApplication()) {
        signIn("anna", "anna-pass")
        contentRepository.syncCoursesStatuses()
        downloadRepository.downloadContent(DownloadItem("T104"))

        val courses = contentRepository.getCourses(false).first { list -> list.any { (it as CourseItem).downloaded } }
            .map { it as CourseItem }
        // anna's courses on the server, in its order
        assertEquals(listOf("T100", "T101", "T103", "T104"), courses.map { it.id })
        // the downloaded video, launched from its file
        val downloaded = courses.single { it.downloaded }
        assertEquals("T104" to "VIDEO", downloaded.id to downloaded.contentType)
        assertTrue(File(downloaded.url).isFile)
        // T103 is completed on the server; T100 is only in progress
        assertEquals(listOf(0, 0, 100, 0), courses.map { it.progress })
    }
}
