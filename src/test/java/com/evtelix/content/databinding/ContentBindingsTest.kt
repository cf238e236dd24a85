/*
 * Robolectric checks on the content module's view bindings. One test inflates every listed binding
 * through its static inflate method under a Material theme and requires every public instance
 * field to be non-null. The other test sets playback speeds on a PlaybackSpeedView and checks the
 * labels it shows.
 */
package com.evtelix.content.databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.evtelix.content.players.media.video.PlaybackSpeedView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentBindingsTest {
    /**
     * Material Components widgets refuse to inflate unless the theme derives from a
     * MaterialComponents or AppCompat theme, so every layout is inflated in this wrapper.
     */
    private val context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(),
        com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar
    )

    /**
     * Listing a binding class in one of these groups is all it takes for the inflation test to
     * cover it.
     */
    private val epub = listOf(
        EpubReaderViewBinding::class.java, EpubListsMenuBinding::class.java, EpubListRvBinding::class.java,
        EpubListHighlightsRvBinding::class.java, EpubListBookmarksRvBinding::class.java, EpubSettingsBinding::class.java,
        EpubSeekBarBinding::class.java, EpubNavItemBinding::class.java, EpubHeaderItemBinding::class.java,
        EpubHeighlightItemBinding::class.java, EpubBookmarkItemBinding::class.java, SearchboxBookBinding::class.java,
        SearchcellBookBinding::class.java, SearchMoreBinding::class.java, MenuboxBookBinding::class.java,
        HighlightboxBookBinding::class.java, NoteboxBookBinding::class.java, SeekboxBookBinding::class.java,
        FontboxBookBinding::class.java, BookmarkcellBookBinding::class.java, HighlightcellBookBinding::class.java,
        NavpointcellBookBinding::class.java, LayoutEpubControllersBinding::class.java
    )
    private val pdf = listOf(
        PdfTopBarBinding::class.java, PdfLoadingBinding::class.java, EmbeddedPdfViewLayoutBinding::class.java,
        PanelBrightnessBinding::class.java, PanelDocFlowBinding::class.java, PanelOutlineBinding::class.java,
        PanelOutlineItemBinding::class.java, AnnotMenuBinding::class.java, AnnotSettingBinding::class.java,
        AnnotNoteBinding::class.java, AnnotLinkBinding::class.java, AnnotAttachFileBinding::class.java,
        InputDialogBinding::class.java, OutlineDialogBinding::class.java
    )
    private val media = listOf(
        NxVideoViewBinding::class.java, AudioControllerBinding::class.java, NotificationViewBinding::class.java,
        NotificationViewBigBinding::class.java, PlaybackSpeedBottomSheetBinding::class.java,
        PlaybackSpeedItemViewBinding::class.java
    )
    private val web = listOf(ContentExternalUrlBinding::class.java, ContentStreamingBinding::class.java)
    private val dialogs = listOf(ConfirmationDialogBinding::class.java)

    @Test
    fun everyLibraryLayoutInflatesWithAllItsBoundViews() {
        // The groups are only for readability, and each class is treated the same way.
        for (group in listOf(epub, pdf, media, web, dialogs)) {
            for (type in group) {
                // Boolean::class.javaPrimitiveType matches the primitive boolean parameter.
                // Boolean::class.java would name java.lang.Boolean, and getMethod would then throw
                // NoSuchMethodException.
                val inflate = type.getMethod(
                    "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
                )
                // bind() throws for a required view that is missing or of another class
                val binding = inflate.invoke(null, LayoutInflater.from(context), null, false) as ViewBinding
                // Class.fields returns only public fields, and the static ones are dropped,
                // leaving the bound view references. A view that is absent in some layout
                // configuration would fail here.
                for (field in type.fields.filter { !Modifier.isStatic(it.modifiers) }) {
                    // The message names the class and field, so a failure points at the exact
                    // missing view.
                    assertNotNull("${type.simpleName}.${field.name}", field.get(binding))
                }
            }
        }
    }

    @Test
    fun playbackSpeedLabelsFollowTheSpeedSteps() {
        val view = PlaybackSpeedView(context)
        // 1.5 is labelled "1.5x", while 2 is labelled "2x" without ".0", so the label drops a
        // trailing zero.
        view.setPlaybackSpeed(1.5f)
        assertEquals("1.5x", view.playbackSpeedLabel)
        view.setPlaybackSpeed(2f)
        assertEquals("2x", view.playbackSpeedLabel)
        // The getter returns the speed that was last set, not a rounded step.
        assertEquals(2f, view.playbackSpeed)
    }
}
