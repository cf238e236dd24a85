/*
 * Builds and drives the reader's overlay UI around an EPUB page control: floating boxes for the
 * selection menu, highlight colors, notes and seek position, plus the top bar buttons, the lists
 * pager and the settings panel. Every floating box is a SkyBox added to the control through
 * addView and then sized and placed with ConstraintSet calls against its ConstraintLayout parent,
 * so a view must be added before it is sized or moved. A typical flow is showMenuBox on a
 * selection, then a highlight or note button that marks the selection and swaps to the highlight
 * or note box. A full-screen transparent outside view hides every box on tap. Shared flags such as
 * isBoxesShown, currentBoxFrame and brightnessChanged carry state between these steps, while the
 * control delegate does the marking, coloring, paging and brightness work.
 */
package com.evtelix.content.players.epub

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.evtelix.content.R
import com.evtelix.content.databinding.EpubReaderViewBinding
import com.evtelix.content.databinding.HighlightboxBookBinding
import com.evtelix.content.databinding.MenuboxBookBinding
import com.evtelix.content.databinding.NoteboxBookBinding
import com.evtelix.content.databinding.SeekboxBookBinding
import com.evtelix.content.players.epub.nx.SkyBox
import com.evtelix.content.players.epub.nx.SkyDrawable
import com.evtelix.content.players.epub.nx.adapters.EpuPageAdapter
import com.evtelix.content.players.epub.nx.adapters.EpubControlDelegate
import com.google.android.material.tabs.TabLayout
import com.skytree.epub.Highlight
import com.skytree.epub.PageInformation
import java.util.Locale
import kotlin.math.abs
import kotlin.math.min

/**
 * Constructing the manager builds the whole UI, since init blocks and property initializers run
 * top to bottom at construction; the delegate, binding and context must be ready when it is
 * created.
 */
class EpubUIElementsManager(private val nxReflowableControl: EpubControlDelegate, private val readerBinding: EpubReaderViewBinding, private val context: Context) {

    /**
     * Runs before the two manager properties below are created, so they see
     * isDoublePagedForLandscape already set; it is true only on tablets.
     */
    init {
        nxReflowableControl.isDoublePagedForLandscape = EpubUtils.isTablet(context)
    }

    /**
     * Created before the second init block, which needs it for makeSearchBox and, through the back
     * button, onSearchCancelPressed.
     */
    var epubSearchManager = EpubSearchManager(context, this, nxReflowableControl, readerBinding)
    /**
     * Also created before init(), which reaches fillThumbnailBox on it through recalcUI.
     */
    var epubCacheManager = EpubCacheDelegate(context, this, readerBinding, nxReflowableControl)
    private lateinit var outsideButton: View
    private lateinit var noteBox: SkyBox
    private lateinit var highlightBox: SkyBox
    private lateinit var menuBox: SkyBox
    private lateinit var seekBox: SkyBox
    private lateinit var highlightInMenuButton: Button
    private lateinit var noteInMenuButton: Button
    private lateinit var noteEditText: EditText
    /**
     * Frame of the last box placed by moveSkyBox, in parent pixels; the menu-driven
     * showHighlightBox reuses its left and top, so moveSkyBox must have run first.
     */
    private lateinit var currentBoxFrame: Rect
    var currentPageInformation: PageInformation? = null
    /**
     * Set when a box or panel opens and cleared by each hide method, without checking whether
     * another box is still open.
     */
    var isBoxesShown = false
    private lateinit var pagingView: View
    private var isControlsShown = false
    private var isPagesHidden = false
    /**
     * True after a brightness change in the settings panel that has not been saved; the back
     * button then reapplies the stored brightness.
     */
    private var brightnessChanged = false
    /**
     * Time in ms of the last bookmark toggle that went through, used for a 500 ms debounce.
     */
    private var timeBookmark: Long = 0
    private lateinit var seekLabel: TextView
    /**
     * Seek bar progress at the last seek box move; moveSeekBox skips updates until progress drifts
     * 10 or more from it.
     */
    private var lastSeekProgress = 0
    private lateinit var pageAdapter: EpuPageAdapter
    /**
     * Full display width, not the reader view's width; all box clamping below is measured against
     * it.
     */
    fun getWidth(): Int {
        return context.resources.displayMetrics.widthPixels
    }

    fun getHeight(): Int {
        return context.resources.displayMetrics.heightPixels
    }

    init {
        init()
    }

    /**
     * Order matters: makeBoxes creates the views that initControls, recalcUI and the listeners
     * reach, and recalcUI needs epubCacheManager, which the property initializers above have
     * already built.
     */
    private fun init() {
        makeControls()
        makeBoxes()
        initViewPager()
        recalcUI()
        initControls()
        initSettingView()
    }

    private fun initControls() {
        // Back closes both panels and any search; if brightness was changed without saving, it
        // reapplies the stored value: -1 when the system option is stored, else the stored level.
        readerBinding.backBtn.setOnClickListener {
            hideListBox()
            hideSettings()
            epubSearchManager.onSearchCancelPressed()
            if (brightnessChanged) {
                nxReflowableControl.setBrightness(if (EpubUtils.isUseSystemBrightness(context)) -1f else EpubUtils.getBrightnessValue(context))
            }
        }
        // Starts with back and save hidden and the main buttons shown.
        showBackButton(false, false)
        readerBinding.saveBtn.setOnClickListener {
            hideSettings()
            // Maps font seek bar progress onto a size: progress 0 gives 10, progress 100 gives 80
            // and progress 50 gives 45; showSettings applies the inverse mapping.
            val fontSize = (readerBinding.epubSettingsMenu.epubFont.progress * 0.7f + 10).toInt()
            nxReflowableControl.changeFont("", fontSize)
            EpubUtils.setFontSizeValue(context, fontSize)
            // Saves the brightness the control currently holds, whether it came from the seek bar
            // or from the system option.
            EpubUtils.setBrightnessValue(context, nxReflowableControl.currentBrightness)
            EpubUtils.useSystemBrightness(context, readerBinding.epubSettingsMenu.useSystemBrightness.isChecked)
            // Cleared so a later back press does not reapply the old value over the saved one.
            brightnessChanged = false
        }
        show(readerBinding.saveBtn, false)
    }

    private fun initViewPager() {
        pageAdapter = EpuPageAdapter(context, nxReflowableControl, this)
        // The limit equals the page count, so every list page stays alive while the user switches
        // tabs.
        readerBinding.epubListsMenu.epubListViewPager.offscreenPageLimit = pageAdapter.count
        readerBinding.epubListsMenu.epubListViewPager.adapter = pageAdapter
        readerBinding.epubListsMenu.epubListsTabLayout.setupWithViewPager(readerBinding.epubListsMenu.epubListViewPager)
        readerBinding.epubListsMenu.epubListsTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Refreshes the page for the tab that became selected; showListBox also refreshes
                // the current one on open.
                pageAdapter.updateAdapter(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    fun initSettingView() {
        // Checked sets -1, the same value the back button uses for the system option; unchecked
        // applies the seek bar level, e.g. progress 60 gives 0.6.
        readerBinding.epubSettingsMenu.useSystemBrightness.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked)
                nxReflowableControl.setBrightness(readerBinding.epubSettingsMenu.brightnessSeekBar.progress.toFloat() / 100)
            else nxReflowableControl.setBrightness(-1f);
            brightnessChanged = true
        }
        readerBinding.epubSettingsMenu.brightnessSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Fires for programmatic setProgress too, since fromUser is not checked;
                // showSettings sets the checkbox afterwards so the stored checkbox state wins.
                nxReflowableControl.setBrightness(progress.toFloat() / 100)
                brightnessChanged = true

                // Unchecking fires the checkbox listener, which sets brightness from the same
                // progress again.
                readerBinding.epubSettingsMenu.useSystemBrightness.isChecked = false
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })
    }

    /**
     * makeOutsideButton runs first because hideNoteBox, called at the end of makeNoteBox, hides
     * the outside button.
     */
    private fun makeBoxes() {
        makeOutsideButton()
        makeSeekBox()
        makeMenuBox()
        makeHighlightBox()
        makeNoteBox()
        epubSearchManager.makeSearchBox()
        makePagingView()
    }

    fun hideMenuBox() {
        // Only acts when the menu box is visible, so calling it with the box hidden leaves the
        // outside button untouched.
        if (menuBox.visibility == View.VISIBLE) {
            show(menuBox, false)
            isBoxesShown = false
            hideOutsideButton()
        }
    }

    /**
     * Closes every box and panel in turn, whether or not it is open, then shows the page info
     * views again.
     */
    fun hideBoxes() {
        hideHighlightBox()
        hideMenuBox()
        hideNoteBox()
        epubSearchManager.hideSearchBox()
        hideSettings()
        hideListBox()
        if (isPagesHidden) {
            showPages()
        }
        showPageInfoViews(true)
    }

    /**
     * Does nothing without a current highlight. The box shows the highlight's note and its date,
     * or a fresh date from EpubUtils.createDate when none is stored, takes the control's current
     * color and sits beside the highlight's start and end rects; rotation stays locked until
     * hideNoteBox.
     */
    fun showNoteBox() {
        if (nxReflowableControl.currentHighlight == null) {
            return
        }
        isBoxesShown = true
        showOutsideButton()
        val nh = nxReflowableControl.currentHighlight
        val startRect = nxReflowableControl.getStartRect(nh)
        val endRect = nxReflowableControl.getEndRect(nh)
        noteEditText.setText(nh?.note)
        val textView = noteBox.findViewById<TextView>(R.id.note_create_date)
        textView.text = if (nh?.datetime.isNullOrEmpty()) EpubUtils.createDate() else nh?.datetime
        noteBox.setBoxColor(nxReflowableControl.currentColor)
        val noteBoxBody = noteBox.findViewById<View>(R.id.body_noteBox)
        show(noteBoxBody, true)
        moveSkyBox(noteBox, startRect, endRect)
        show(noteBox)
        nxReflowableControl.lockRotation()
        showPageInfoViews(false)
    }

    /**
     * Reached from the menu box's highlight button after mark(); a highlight that already carries
     * a note opens the note box instead. Otherwise the box goes to the menu box's last frame and
     * copies its arrow, so it appears where the menu was.
     */
    private fun showHighlightBox() {
        val h = nxReflowableControl.currentHighlight
        if (h != null && h.isNote) {
            showNoteBox()
            return
        }
        showOutsideButton()
        setPosition(highlightBox, currentBoxFrame.left, currentBoxFrame.top)
        highlightBox.setArrowDirection(menuBox.arrowDirection)
        highlightBox.setArrowPosition(menuBox.arrowPosition)
        highlightBox.setArrowHeight(menuBox.arrowHeight)
        highlightBox.setBoxColor(ContextCompat.getColor(context, R.color.epub_highlight_menu_background))
        show(highlightBox)
        showPageInfoViews(false)
        isBoxesShown = true
    }

    /**
     * Places the box beside the given rects; unlike the private overload it never redirects to the
     * note box.
     */
    fun showHighlightBox(startRect: Rect, endRect: Rect, highlight: Highlight) {
        showOutsideButton()
        show(highlightBox)
        moveSkyBox(highlightBox, startRect, endRect)
        highlightBox.setBoxColor(ContextCompat.getColor(context, R.color.epub_highlight_menu_background))
        isBoxesShown = true
        showPageInfoViews(false)
    }

    /**
     * Both rects must be non-null; the !! throws otherwise.
     */
    fun showMenuBox(startRect: Rect?, endRect: Rect?) {
        epubCacheManager.hideThumbnailBox()
        showOutsideButton()
        show(menuBox)
        moveSkyBox(menuBox, startRect!!, endRect!!)
        showPageInfoViews(false)
        isBoxesShown = true
    }

    private fun makeOutsideButton() {
        outsideButton = View(context)
        // An id is needed because the ConstraintSet calls in setPosition address views by id.
        outsideButton.setId(9999)
        outsideButton.setBackgroundColor(Color.TRANSPARENT)
        // A tap anywhere outside a box closes all boxes and panels.
        outsideButton.setOnClickListener { hideBoxes() }
        addView(outsideButton)
        outsideButton.bringToFront()
        hideOutsideButton()
    }

    private fun showOutsideButton() {
        show(outsideButton)
        // Anchored at the parent's top left; its size is not set here.
        setPosition(outsideButton, 0, 0)
    }

    private fun hideOutsideButton() {
        show(outsideButton, false)
    }

    /**
     * Clones the parent's constraints, replaces this view's start and top links with parent
     * offsets x and y, sets the size and applies the result; v must already be a child of a
     * ConstraintLayout or the cast throws.
     */
    private fun setFrame(v: View, x: Int, y: Int, w: Int, h: Int) {
        val set = ConstraintSet()
        set.setForceId(false)
        val constraintLayout = v.parent as ConstraintLayout
        set.clone(constraintLayout)
        set.clear(v.id, ConstraintSet.START)
        set.clear(v.id, ConstraintSet.TOP)
        set.constrainWidth(v.id, w)
        set.constrainHeight(v.id, h)
        set.connect(v.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, x)
        set.connect(v.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, y)
        set.applyTo(constraintLayout)
    }

    /**
     * Example at a scale where dpToPx returns its input, screen 1000 by 2000, box 300 by 150: a
     * selection with top 400 leaves 346 above the margin, so the box goes at y 243. A selection
     * centered at x 950 gives x 800; its right edge 1100 passes 900, so x becomes 600 while the
     * arrow anchor stays at 950.
     */
    private fun moveSkyBox(box: SkyBox, startRect: Rect, endRect: Rect) {
        val marginX = dpToPx(54, context)
        val marginY = dpToPx(54, context)
        val lp = box.layoutParams as ConstraintLayout.LayoutParams
        val w = lp.width
        val h = lp.height
        var arrow = true
        var x: Int
        var y: Int
        val ax: Int
        // Above the selection if it fits, else below it, else near the top of the screen
        if (startRect.top - marginX > h) {
            y = startRect.top - h - dpToPx(7, context)
            x = startRect.left + startRect.width() / 2 - w / 2
            ax = startRect.left + startRect.width() / 2
        } else if (getHeight() - endRect.bottom - marginY > h) {
            y = endRect.bottom + dpToPx(7, context)
            x = endRect.left + endRect.width() / 2 - w / 2
            ax = endRect.left + endRect.width() / 2
            arrow = false
        } else {
            // Neither side fits: a fixed 67 offset from the top, with the arrow anchor still at
            // the start rect's center.
            y = dpToPx(67, context)
            x = startRect.left + startRect.width() / 2 - w / 2
            ax = startRect.left + startRect.width() / 2
        }
        // Keeps the box within the middle 80% of the screen width; on a 1000 px screen its right
        // edge ends by 900 and its left edge starts at 100 or later.
        if (x + w > getWidth() * 0.9) {
            x = (getWidth() * 0.9).toInt() - w
        } else if (x < getWidth() * 0.1) {
            x = (getWidth() * 0.1).toInt()
        }
        // Both the selection center ax and the clamped left edge x are passed, so the arrow anchor
        // is independent of the clamping.
        box.setArrowPosition(ax, x)
        box.setArrowDirection(arrow)
        setFrame(box, x, y, w, h)
        box.invalidate()
        // Records the frame for the private showHighlightBox.
        currentBoxFrame = Rect()
        currentBoxFrame.left = x
        currentBoxFrame.top = y
        currentBoxFrame.right = x + w
        currentBoxFrame.bottom = y + h
    }

    private fun makeMenuBox() {
        menuBox = SkyBox(context)
        menuBox.setId(200)
        menuBox.setBoxColor(Color.DKGRAY)
        menuBox.setArrowDirection(true)
        menuBox.setArrowHeight(dpToPx(15, context))
        val menuBoxBinding = MenuboxBookBinding.inflate(LayoutInflater.from(context))
        // 5 corner radius, black outline around a dark gray fill.
        val menuBoxBackgrnound = createBoxDrawable(dpToPx(5, context), Color.BLACK, Color.DKGRAY)
        menuBoxBinding.root.background = menuBoxBackgrnound
        menuBoxBinding.root.setLayoutParams(ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT))
        menuBox.getContentView().addView(menuBoxBinding.root)
        addView(menuBox)
        // Sized only after addView, since setSize reads the parent layout.
        setSize(menuBox, dpToPx(190, context), dpToPx(56, context))
        hideMenuBox()
        highlightInMenuButton = menuBoxBinding.highlightButtonMenuBox
        highlightInMenuButton.setOnClickListener {
            // mark() asks the control to mark the current selection before the highlight box opens
            // for it.
            mark()
            hideMenuBox()
            showHighlightBox()
        }
        noteInMenuButton = menuBoxBinding.noteButtonMenuBox
        noteInMenuButton.setOnClickListener {
            mark()
            hideMenuBox()
            // The note box is not opened while the control is paging.
            if (!nxReflowableControl.isPaging) {
                showNoteBox()
            }
        }
    }

    private fun makeHighlightBox() {
        highlightBox = SkyBox(context)
        highlightBox.setId(300)
        highlightBox.setArrowDirection(true)
        highlightBox.setArrowHeight(dpToPx(15, context))
        highlightBox.setElevation(10f)
        val highlightBoxBinding = HighlightboxBookBinding.inflate(LayoutInflater.from(context))
        highlightBoxBinding.root.setLayoutParams(ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT))
        highlightBoxBinding.highlightYellow.setOnClickListener { onYellowPressed() }
        highlightBoxBinding.highlightGreen.setOnClickListener { onGreenPressed() }
        highlightBoxBinding.highlightRed.setOnClickListener { onRedPressed() }
        highlightBoxBinding.highlightBlue.setOnClickListener { onBluePressed() }
        // Hides first, then deletes the control's current highlight.
        highlightBoxBinding.highlightDelete.setOnClickListener {
            hideHighlightBox()
            nxReflowableControl.deleteCurrentHighlight()
        }
        highlightBoxBinding.highlightNote.setOnClickListener {
            hideHighlightBox()
            if (!nxReflowableControl.isPaging) {
                showNoteBox()
            }
        }
        highlightBox.getContentView().addView(highlightBoxBinding.root)
        addView(highlightBox)
        setSize(highlightBox, dpToPx(225, context), dpToPx(60, context))
        // noteBox does not exist yet at this point, which is why hideHighlightBox checks
        // isInitialized.
        hideHighlightBox()
    }

    private fun createBoxDrawable(cornerRadious: Int, outlineColor: Int, boxColor: Int): SkyDrawable {
        // RoundRectShape takes eight radii, an x and y pair for each corner, all set to the same
        // value here.
        val cornerRadii = floatArrayOf(cornerRadious.toFloat(), cornerRadious.toFloat(), cornerRadious.toFloat(), cornerRadious.toFloat(), cornerRadious.toFloat(), cornerRadious.toFloat(), cornerRadious.toFloat(), cornerRadious.toFloat())
        // Null inset and inner radii give a solid rounded rectangle.
        val r = RoundRectShape(cornerRadii, null, null)
        return SkyDrawable(r, boxColor, outlineColor, 1)
    }

    private fun hideHighlightBox() {
        show(highlightBox, false)
        isBoxesShown = false
        // The outside button is shared with the note box, so it stays up while the note box is
        // visible.
        if (this::noteBox.isInitialized) {
            if (noteBox.visibility != View.VISIBLE) {
                hideOutsideButton()
            }
        }
    }

    /**
     * Each color handler takes a color by index 0 to 3 from EpubUtils.getColorByIndex, applies it
     * to the current highlight and returns it, so the note box buttons can tint the box with the
     * same color.
     */
    private fun onYellowPressed(): Int {
        val color = EpubUtils.getColorByIndex(context, 0)
        changeHighlightColor(nxReflowableControl.currentHighlight, color)
        return color
    }

    private fun onGreenPressed(): Int {
        val color = EpubUtils.getColorByIndex(context, 1)
        changeHighlightColor(nxReflowableControl.currentHighlight, color)
        return color
    }

    private fun onBluePressed(): Int {
        val color = EpubUtils.getColorByIndex(context, 2)
        changeHighlightColor(nxReflowableControl.currentHighlight, color)
        return color
    }

    private fun onRedPressed(): Int {
        val color = EpubUtils.getColorByIndex(context, 3)
        changeHighlightColor(nxReflowableControl.currentHighlight, color)
        return color
    }

    private fun updateNoteColor(color: Int) {
        noteBox.setBoxColor(color)
        noteBox.invalidate()
    }

    private fun mark() {
        nxReflowableControl.markSelection()
    }

    private fun makeNoteBox() {
        noteBox = SkyBox(context)
        noteBox.setId(500)
        noteBox.setArrowDirection(true)
        noteBox.setArrowHeight(dpToPx(15, context))
        noteBox.setElevation(10f)
        show(noteBox, false, invisible = true)
        val noteBoxBinding = NoteboxBookBinding.inflate(LayoutInflater.from(context))
        noteBoxBinding.root.setLayoutParams(ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT))
        noteBoxBinding.deleteNote.setOnClickListener {
            // Clearing the text before hiding makes hideNoteBox save an empty note, which sets
            // isNote to false on the highlight.
            noteEditText.text.clear()
            hideNoteBox()
        }
        noteBoxBinding.highlightYellow.setOnClickListener { updateNoteColor(onYellowPressed()) }
        noteBoxBinding.highlightGreen.setOnClickListener { updateNoteColor(onGreenPressed()) }
        noteBoxBinding.highlightRed.setOnClickListener { updateNoteColor(onRedPressed()) }
        noteBoxBinding.highlightBlue.setOnClickListener { updateNoteColor(onBluePressed()) }
        noteBox.getContentView().addView(noteBoxBinding.root)
        addView(noteBox)
        // The box width is 40% of the root's shorter side on tablets and 70% otherwise, e.g. 1000
        // gives 400 or 700; the height is fixed.
        val min = min(readerBinding.root.width, readerBinding.root.height)
        val noteSize = if (EpubUtils.isTablet(context)) (min * 0.4).toInt() else (min * 0.7).toInt()
        setSize(noteBox, noteSize, dpToPx(250, context))
        // Assigned before hideNoteBox, which clears its focus and uses its window token.
        noteEditText = noteBoxBinding.noteEditTextNoteBox
        hideNoteBox()
    }

    private fun hideNoteBox() {
        // Saving must happen while the box is still visible, since saveNoteBox returns early once
        // it is hidden.
        val h = nxReflowableControl.currentHighlight
        if (h != null) {
            if (noteBox.visibility == View.VISIBLE) {
                saveNoteBox()
            }
        }
        show(noteBox, false)
        dismissKeyboard()
        noteEditText.clearFocus()
        isBoxesShown = false
        hideOutsideButton()
        // Pairs with lockRotation in showNoteBox; runs on every call, whether the box was open or
        // not.
        nxReflowableControl.unlockRotation()
    }

    /**
     * isNote follows the text even when the note is unchanged, so empty text makes it false. An
     * unchanged note stops there; a new one also sets the note, the style value and, when the
     * highlight's color is 0, the control's current color, then goes to changeHighlightNote.
     */
    private fun saveNoteBox() {
        val h = nxReflowableControl.currentHighlight ?: return
        if (noteBox.visibility != View.VISIBLE) {
            return
        }
        val note = noteEditText.text.toString()
        h.isNote = note.length > 0
        if (h.note != null && h.note == note) {
            return
        }
        h.note = note
        h.style = 27
        if (h.color == 0) {
            h.color = nxReflowableControl.currentColor
        }
        nxReflowableControl.changeHighlightNote(h, note)
    }

    /**
     * Changes only the width and height constraints; position links stay as they were.
     */
    private fun setSize(v: View, w: Int, h: Int) {
        val set = ConstraintSet()
        set.setForceId(false)
        val constraintLayout = v.parent as ConstraintLayout
        set.clone(constraintLayout)
        set.constrainWidth(v.id, w)
        set.constrainHeight(v.id, h)
        set.applyTo(constraintLayout)
    }

    /**
     * Like setFrame but keeps the current size constraints.
     */
    private fun setPosition(v: View, x: Int, y: Int) {
        val set = ConstraintSet()
        set.setForceId(false)
        val constraintLayout = v.parent as ConstraintLayout
        set.clone(constraintLayout)
        set.clear(v.id, ConstraintSet.START)
        set.clear(v.id, ConstraintSet.TOP)
        set.connect(v.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, x)
        set.connect(v.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, y)
        set.applyTo(constraintLayout)
    }

    private fun isPortrait(): Boolean {
        return context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    /**
     * Uses the note field's window token, so it hides the keyboard the note box raised.
     */
    fun dismissKeyboard() {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(noteEditText.windowToken, 0)
    }

    /**
     * Always recolors the control's current highlight; the color also becomes the control's
     * current color, which showNoteBox and saveNoteBox read.
     */
    private fun changeHighlightColor(h: Highlight?, color: Int) {
        nxReflowableControl.setCurrentHighlightColor(color)
        nxReflowableControl.changeHighlightColor(nxReflowableControl.currentHighlight, color)
        hideHighlightBox()
    }

    /**
     * The check runs 100 ms later on a Handler bound to the calling thread's looper and reads
     * menuBox visibility as it is then; while the menu box is up, the thumbnail box state is left
     * alone.
     */
    fun toggleControls() {
        Handler().postDelayed({
            if (menuBox.visibility != View.VISIBLE) {
                isControlsShown = !isControlsShown
                if (isControlsShown) {
                    epubCacheManager.showThumbnailBox()
                } else epubCacheManager.hideThumbnailBox()
            }
        }, 100)
    }

    private fun makeControls() {
        // Each top button gets a touch listener built with that button and the control.
        readerBinding.listButtonBook.setOnTouchListener(EpubListeners.ImageButtonHighlighterOnTouchListener(readerBinding.listButtonBook, nxReflowableControl))
        readerBinding.fontButtonBook.setOnTouchListener(EpubListeners.ImageButtonHighlighterOnTouchListener(readerBinding.fontButtonBook, nxReflowableControl))
        readerBinding.searchButtonBook.setOnTouchListener(EpubListeners.ImageButtonHighlighterOnTouchListener(readerBinding.searchButtonBook, nxReflowableControl))
        readerBinding.closeBook.setOnTouchListener(EpubListeners.ImageButtonHighlighterOnTouchListener(readerBinding.closeBook, nxReflowableControl))

        // 1000 positions until pagination; enableControlAfterPagination resets the max under
        // global pagination.
        readerBinding.seekBarBook.setMax(999)
        readerBinding.seekBarBook.id = 999
        readerBinding.searchButtonBook.setOnClickListener {
            showBackButton()
            epubSearchManager.searchPressed()
        }
        readerBinding.seekBarBook.setBackgroundColor(Color.TRANSPARENT)
        readerBinding.seekBarBook.setOnSeekBarChangeListener(EpubSeekBarDelegate(this, nxReflowableControl))
        readerBinding.bookmarkButtonBook.setOnClickListener {
            // currentPageInformation must be set by now, since toggleBookmark dereferences it with
            // !!.
            toggleBookmark(currentPageInformation)
            checkBookmarkButtonState()
        }
        readerBinding.listButtonBook.setOnClickListener { showListBox() }
        readerBinding.fontButtonBook.setOnClickListener { showSettings() }
    }

    /**
     * Save appears only when both flags are true; the main buttons are shown exactly when back is
     * not.
     */
    fun showBackButton(show: Boolean = true, showSave: Boolean = false) {
        show(readerBinding.backBtn, show, true)
        show(readerBinding.saveBtn, show && showSave, true)
        showMainControls(!show)
    }

    private fun showMainControls(show: Boolean = true) {
        show(readerBinding.closeBook, show, true, invisible = true)
        show(readerBinding.listButtonBook, show, true, invisible = true)
        show(readerBinding.fontButtonBook, show, true, invisible = true)
        show(readerBinding.searchButtonBook, show, true, invisible = true)
        show(readerBinding.bookmarkButtonBook, show, true, invisible = true)
    }

    /**
     * Page labels are hidden and emptied, then shown again unless the layout is fixed; the right
     * label only in landscape with double pages for landscape.
     */
    fun recalcUI() {
        readerBinding.titleLabelBook.text = nxReflowableControl.title
        show(readerBinding.pageIndexLabelBook, false)
        show(readerBinding.rightIndexLabelBook, false)
        readerBinding.pageIndexLabelBook.text = ""
        readerBinding.rightIndexLabelBook.text = ""
        if (isPortrait()) {
            show(readerBinding.pageIndexLabelBook, !nxReflowableControl.isFixedLayout)
        } else {
            show(readerBinding.pageIndexLabelBook, !nxReflowableControl.isFixedLayout)
            if (nxReflowableControl.isDoublePagedForLandscape) {
                show(readerBinding.rightIndexLabelBook, !nxReflowableControl.isFixedLayout)
            }
        }
        epubCacheManager.fillThumbnailBox()
    }

    /**
     * Same visibility rules as recalcUI, plus the seek bar; passing false hides all of them.
     */
    private fun showPageInfoViews(show: Boolean) {
        show(readerBinding.seekBarBook, show && !nxReflowableControl.isFixedLayout)
        if (isPortrait()) {
            show(readerBinding.pageIndexLabelBook, show && !nxReflowableControl.isFixedLayout)
        } else {
            show(readerBinding.pageIndexLabelBook, show && !nxReflowableControl.isFixedLayout)
            if (nxReflowableControl.isDoublePagedForLandscape) {
                show(readerBinding.rightIndexLabelBook, show && !nxReflowableControl.isFixedLayout)
            }
        }
    }

    private fun makeSeekBox() {
        seekBox = SkyBox(context)
        seekBox.setId(100)
        seekBox.setBoxColor(Color.DKGRAY)
        seekBox.setArrowDirection(true)
        seekBox.setArrowHeight(dpToPx(25, context))
        val seekBoxBinding = SeekboxBookBinding.inflate(LayoutInflater.from(context))
        val seekBoxBackground = createBoxDrawable(dpToPx(5, context), Color.BLACK, Color.DKGRAY)
        seekBoxBinding.root.background = seekBoxBackground
        seekLabel = seekBoxBinding.seekLabelSeekBox
        seekBoxBinding.root.setLayoutParams(ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT))
        seekBox.getContentView().addView(seekBoxBinding.root)
        addView(seekBox)
        setSize(seekBox, dpToPx(300, context), dpToPx(65, context))
        hideSeekBox()
    }

    fun showSeekBox() {
        show(seekBox)
    }

    fun hideSeekBox() {
        show(seekBox, false)
    }

    /**
     * Moves the seek box over the seek bar thumb with the chapter title and page position; returns
     * early until progress moves 10 or more from the last move, e.g. 40 then 45 is skipped, 40
     * then 52 moves.
     */
    fun moveSeekBox(pi: PageInformation?) {
        val progress = readerBinding.seekBarBook.progress
        if (abs(lastSeekProgress - progress) < 10) {
            return
        }
        if (pi == null) {
            return
        }
        // In RTL books the chapter index is mirrored: 10 chapters and index 2 give 7. The title
        // comes from getChapterTitle on the mirrored index when the page info has a title, else
        // the fallback label with that index.
        val title: String = if (!nxReflowableControl.isRTL) {
            val tit = pi.chapterTitle
            if (tit != null && tit.isNotEmpty()) tit else context.resources.getString(R.string.epub_chapter) + " " + pi.chapterIndex
        } else {
            val index = nxReflowableControl.numberOfChapters - pi.chapterIndex - 1
            val chapterTitle = nxReflowableControl.getChapterTitle(index)
            val ppiTitle = pi.chapterTitle
            if (ppiTitle != null && ppiTitle.isNotEmpty()) chapterTitle else context.resources.getString(R.string.epub_chapter) + " " + index
        }
        val str = " " + title + " " + getPositionStringValue(pi)
        // Width is text width plus 100; if that reaches the screen width it becomes screen width
        // minus 100.
        var w = seekLabel.paint.measureText(str).toInt() + dpToPx(100, context)
        if (w >= getWidth()) {
            w = getWidth() - dpToPx(100, context)
        }
        val h = dpToPx(85, context)
        setSize(seekBox.findViewById<View>(R.id.body_seekBox), w, dpToPx(65, context))
        // The label is 100 narrower than the body, matching the amount added to the text width
        // above.
        setSize(seekLabel, w - dpToPx(100, context), dpToPx(65, context))
        seekLabel.text = str
        seekBox.setLayoutChanged(true)
        val location = IntArray(2)
        readerBinding.seekBarBook.getLocationInWindow(location)
        // Anchor x is the thumb center in window coordinates, shifted by thumbOffset and 5.
        val ax = location[0] + readerBinding.seekBarBook.thumb.bounds.centerX() + readerBinding.seekBarBook.thumbOffset - 5
        val ay = location[1] + readerBinding.seekBarBook.thumb.bounds.centerY()
        var x: Int
        // Overflow on the right pins the box so its right edge sits 8 short of the screen, since
        // lx + ax - 8 equals width - w - 8. Otherwise the box starts 50 left of the anchor.
        if (ax + w > getWidth()) {
            val lx = getWidth() - (ax + w)
            x = lx + ax - dpToPx(8, context)
        } else {
            x = ax - dpToPx(50, context)
        }
        // Puts the box's top edge one seek bar height plus the box height above the thumb center.
        val y = ay - (readerBinding.seekBarBook.height + h)
        setFrame(seekBox, x, y, w, h)
        seekBox.setArrowPosition(ax, x)
        lastSeekProgress = progress
        seekBox.invalidate()
    }

    /**
     * Clears the page labels through the -1 case and greys and disables search and font until
     * enableControlAfterPagination.
     */
    fun disableControlBeforePagination() {
        showPagingView()
        nxReflowableControl.pageIndexInChapter
        nxReflowableControl.numberOfPagesInChapter
        setIndexLabelsText(-1, -1)
        readerBinding.searchButtonBook.setColorFilter(Color.LTGRAY)
        readerBinding.fontButtonBook.setColorFilter(Color.LTGRAY)
        readerBinding.searchButtonBook.setEnabled(false)
        readerBinding.fontButtonBook.setEnabled(false)
        readerBinding.seekBarBook.setVisibility(View.INVISIBLE)
    }

    fun enableControlAfterPagination() {
        hidePagingView()
        // Book-wide index and count; setIndexLabelsText turns these into 1-based labels.
        setIndexLabelsText(nxReflowableControl.pageIndexInBook, nxReflowableControl.numberOfPagesInBook)
        readerBinding.searchButtonBook.clearColorFilter()
        readerBinding.fontButtonBook.clearColorFilter()
        readerBinding.searchButtonBook.setEnabled(true)
        readerBinding.fontButtonBook.setEnabled(true)
        showPageInfoViews(true)
        if (nxReflowableControl.isGlobalPagination) {
            // Under global pagination each seek bar step is one page, e.g. 250 pages give max 249.
            readerBinding.seekBarBook.setMax((nxReflowableControl.numberOfPagesInBook - 1))
            readerBinding.seekBarBook.progress = nxReflowableControl.pageIndexInBook
        }
    }

    private fun getLabelWidth(tv: TextView?): Int {
        // measure(0, 0) uses UNSPECIFIED specs, so the result is the text's natural size.
        tv!!.measure(0, 0)
        return tv.getMeasuredWidth()
    }

    fun getLabelHeight(tv: TextView): Int {
        tv.measure(0, 0)
        return tv.getMeasuredHeight()
    }

    fun setTitleValue(titleValue: String?) {
        readerBinding.titleLabelBook.text = titleValue
    }

    fun setAuthorValue(authorValue: String?) {}

    private fun makePagingView() {
        pagingView = View(context)
        // The drawable's third argument is 100 here; changePagingView rebuilds it with a caller
        // value and a red first color.
        pagingView.setBackground(EpubUiElements.DottedDrawable(Color.BLACK, Color.argb(240, 94, 61, 35), 100))
        addView(pagingView)
        hidePagingView()
    }

    private fun showPagingView() {
        showPageInfoViews(false)
        show(pagingView)
    }

    private fun hidePagingView() {
        show(pagingView, false)
        showPageInfoViews(true)
    }

    fun changePagingView(value: Int) {
        pagingView.setBackground(EpubUiElements.DottedDrawable(Color.RED, Color.argb(240, 94, 61, 35), value))
    }

    /**
     * Synchronized on this manager, with a 500 ms debounce between successful toggles.
     */
    @Synchronized
    fun toggleBookmark(pageInformation: PageInformation?): Boolean {
        // A fresh object holds the copied page fields for the lookup and insert, so the stored
        // bookmark is not the caller's object.
        val pi = PageInformation()
        pi.chapterIndex = (pageInformation!!.chapterIndex)
        pi.pagePositionInBook = (pageInformation.pagePositionInBook)
        pi.pagePositionInChapter = (pageInformation.pagePositionInChapter)
        pi.numberOfPagesInChapter = (pageInformation.numberOfPagesInChapter)
        pi.numberOfChaptersInBook = (pageInformation.numberOfChaptersInBook)
        pi.datetime = (pageInformation.datetime)
        if (System.currentTimeMillis() - timeBookmark < 500) {
            return false
        }
        isControlsShown = !isControlsShown
        val epubCacheManager = nxReflowableControl.epubCacheManager
        // When the cache reports the bookmark task state as false, nothing changes and the
        // debounce time is not updated.
        if (!epubCacheManager.checkBookmarkTaskState()) {
            return false
        }
        // An existing bookmark for the page is removed; otherwise the page is added.
        val b = epubCacheManager.isBookmarked(pi)
        if (b != null) {
            epubCacheManager.deleteFromBookmarksCache(b)
        } else {
            epubCacheManager.insertToBookmarksCache(pi)
        }
        timeBookmark = System.currentTimeMillis()
        return true
    }

    /**
     * Any -1 or a zero page count blanks both labels. Single pages: index 4 gives 5 and 6. Double
     * pages: index 3 of 10 gives 7 and 8 of 20. RTL single pages mirror: index 0 of 10 gives 10
     * and 9. Double paging is checked first, so RTL mirroring is not applied to it.
     */
    fun setIndexLabelsText(pageIndex: Int, numberOfPages: Int) {
        if (pageIndex == -1 || numberOfPages == -1 || numberOfPages == 0) {
            readerBinding.pageIndexLabelBook.text = ""
            readerBinding.rightIndexLabelBook.text = ""
            return
        }
        var pageNum = pageIndex + 1
        var endPageNum = pageIndex + 2
        var pages = numberOfPages
        if (nxReflowableControl.isDoublePaged) {
            pages = numberOfPages * 2
            pageNum = pageIndex * 2 + 1
            endPageNum = pageIndex * 2 + 2
        } else if (nxReflowableControl.isRTL) {
            pageNum = pages - pageNum + 1
            endPageNum = pages - endPageNum + 1
        }
        readerBinding.pageIndexLabelBook.text = context.getString(R.string.epub_pages, pageNum, pages)
        readerBinding.rightIndexLabelBook.text = context.getString(R.string.epub_pages, endPageNum, pages)
    }

    /**
     * Builds the position text for the seek box. Global pagination uses book-wide values, or -1
     * for both while paging; otherwise the page within the chapter. Double pages give 2 * index +
     * 1 over 2 * size, e.g. index 4 of 50 gives "  9/100 ", with no RTL mirroring; single pages
     * are 1-based and mirrored in RTL, e.g. index 0 of 120 gives 120.
     */
    private fun getPositionStringValue(pi: PageInformation): String {
        var index = 0
        val pip = pi.pagePositionInBook
        val numberOfChapters = pi.numberOfChaptersInBook
        val pipb = pi.numberOfPagesInChapter
        val isRTL = nxReflowableControl.isRTL
        val pi2 = pi.pageIndexInBook
        val pipInBook: Int
        val bookSize: Int
        if (nxReflowableControl.isGlobalPagination) {
            if (!nxReflowableControl.isPaging) {
                pipInBook = pi.pageIndexInBook
                bookSize = pi.numberOfPagesInBook
            } else {
                pipInBook = -1
                bookSize = -1
            }
        } else {
            pipInBook = pi.pageIndex
            bookSize = pi.numberOfPagesInChapter
        }
        if (nxReflowableControl.isDoublePaged) {
            index = 2 * pipInBook + 1
            return String.format(Locale.getDefault(), "%3d/%3d ", index, 2 * bookSize)
        }
        index = pipInBook + 1
        if (nxReflowableControl.isRTL) {
            index = bookSize - index + 1
        }
        return String.format(Locale.getDefault(), "%3d/%3d ", index, bookSize)
    }

    /**
     * Hides font, search and page info views and closes the list and settings panels before asking
     * the control to show its pages.
     */
    private fun showPages() {
        show(readerBinding.fontButtonBook, false)
        show(readerBinding.searchButtonBook, false)
        showPageInfoViews(false)
        show(readerBinding.pageIndexLabelBook, false)
        if (!isPortrait()) {
            if (nxReflowableControl.isDoublePagedForLandscape) {
                show(readerBinding.rightIndexLabelBook, false)
            }
        }
        hideListBox()
        hideSettings()
        nxReflowableControl.showPages()
    }

    fun hideListBox() {
        // Closing either panel also restores the main buttons through showBackButton(false,
        // false).
        show(readerBinding.epubListsMenu.root, false)
        isBoxesShown = false
        showBackButton(false, false)
    }

    private fun hideSettings() {
        isBoxesShown = false
        show(readerBinding.epubSettingsMenu.root, false)
        showBackButton(false, false)
    }

    private fun showListBox() {
        epubCacheManager.hideThumbnailBox()
        isBoxesShown = true
        show(readerBinding.epubListsMenu.root)
        // Refreshes the page the pager is on, since reopening the panel on the same tab fires no
        // tab selection.
        pageAdapter.updateAdapter(readerBinding.epubListsMenu.epubListViewPager.currentItem)
        showBackButton()
    }

    private fun showSettings() {
        epubCacheManager.hideThumbnailBox()
        isBoxesShown = true
        // Font controls are hidden for fixed layouts; brightness controls stay.
        show(readerBinding.epubSettingsMenu.fontContainer, !nxReflowableControl.isFixedLayout)
        show(readerBinding.epubSettingsMenu.settingsLabel, !nxReflowableControl.isFixedLayout)
        show(readerBinding.epubSettingsMenu.brightnessDivider, !nxReflowableControl.isFixedLayout)
        // Inverse of the save mapping: stored size 45 gives (45 - 10) / 70 * 100 = 50.
        val progress = ((EpubUtils.getFontSizeValue(context) - 10).toFloat() / 70 * 100).toInt()
        readerBinding.epubSettingsMenu.epubFont.setProgress(progress)
        // A changed brightness progress fires its listener and unchecks the system option, so the
        // checkbox is set from storage on the next line, after it.
        readerBinding.epubSettingsMenu.brightnessSeekBar.setProgress((EpubUtils.getBrightnessValue(context) * 100).toInt())
        readerBinding.epubSettingsMenu.useSystemBrightness.isChecked = EpubUtils.isUseSystemBrightness(context)
        show(readerBinding.epubSettingsMenu.root)
        showBackButton(showSave = true)
    }

    fun checkBookmarkButtonState() {
        // isBookmarked returns the bookmark or null; non-null switches the icon and tint.
        val bookmarked = nxReflowableControl.epubCacheManager.isBookmarked(currentPageInformation) != null
        readerBinding.bookmarkButtonBook.setImageResource(if (bookmarked) R.drawable.ic_bookmarked else R.drawable.ic_bookmark)
        readerBinding.bookmarkButtonBook.setColorFilter(ContextCompat.getColor(context, if (bookmarked) R.color.epub_bookmarked_color else R.color.white))
    }

    fun setMaxSeekBar(max: Int) {
        readerBinding.seekBarBook.setMax(max)
    }

    fun setSeekBarProgress(progress: Int) {
        readerBinding.seekBarBook.setProgress(progress)
    }

    fun addView(view: View) {
        // Every box reaches the control through here; setSize and setFrame then cast the view's
        // parent to ConstraintLayout.
        nxReflowableControl.addView(view)
    }
}
