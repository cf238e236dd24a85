/*
 * Shows a PDF from a URL passed in the fragment arguments inside a PlugPDF reader view. onCreate
 * sets up the library before onCreateView builds the reader in the layout's container and opens
 * the address that serverUrl resolves. Once the document loads, the reader's background is
 * recolored, and on a configuration change the reader is hidden briefly and then re-fitted. The
 * companion builds the argument bundle whose keys onCreateView reads.
 */
package com.nornetor.alcon.ui.pdfview

import android.app.DownloadManager
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.evtelix.content.players.pdf.PdfUtils
import com.seldavex.plugpdf.PdfReaderView
import com.seldavex.plugpdf.SimpleDocumentReaderListener
import com.seldavex.plugpdf.core.viewer.BasePlugPDFDisplay
import com.seldavex.plugpdf.core.viewer.DocumentState
import com.nornetor.alcon.R
import com.nornetor.alcon.di.modules.serverUrl
import com.nornetor.alcon.ui.BaseFragment
import java.io.File

class PDFViewFragment : BaseFragment(), SimpleDocumentReaderListener {

    private var dm: DownloadManager? = null

    /**
     * Created in createPdfReaderView during onCreateView; onLoadFinish, onConfigurationChanged and
     * storeAndShare read it, so they rely on the view having been created first, since a lateinit
     * read before then throws.
     */
    private lateinit var pdfReaderView: PdfReaderView

    private lateinit var url: String
    private lateinit var name: String
    private var pdfLoading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fragment onCreate runs before onCreateView, so the library is set up before the reader
        // view is constructed there.
        PdfUtils.initializePlugPDFLib(activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val rootView = inflater.inflate(R.layout.fragment_pdf_viewer, container, false)
        val layout = rootView.findViewById<RelativeLayout>(R.id.pdf_view)

        // Initialize the PdfReaderView widget
        createPdfReaderView(layout)
        // A missing URL argument is passed to serverUrl as an empty string rather than failing
        // here.
        url = serverUrl(arguments?.getString(URL_ADDRESS) ?: "")
        name = arguments?.getString(TITLE_KEY) ?: ""
        // The reader must exist before this call, which is why createPdfReaderView runs first.
        pdfReaderView.openUrl(
            url,
            "",
            "",
            "",
            ""
        )
        return rootView
    }

    /**
     * Initialize PlugPDF widget.
     *
     * @param pdfView PdfView object is instance of RelativeLayout
     */
    private fun createPdfReaderView(pdfView: RelativeLayout) {
        pdfReaderView = PdfReaderView(activity, pdfView, null, false, "")
        pdfReaderView.setListener(this)
        // The same MINIMUM fit is applied again after each configuration change, so the page keeps
        // this fit when the screen size changes.
        pdfReaderView.readerView.setFitType(BasePlugPDFDisplay.FitType.MINIMUM)
    }

    override fun onLoadFinish(state: DocumentState.OPEN?) {
        pdfReaderView.readerView.plugPDFDisplay.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.primary_dark
            )
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (pdfReaderView.readerView != null) {
            // The reader stays hidden for 500 ms after the change, then is shown again and
            // re-fitted with the MINIMUM mode set at creation.
            pdfReaderView.readerView.visibility = View.INVISIBLE
            pdfReaderView.readerView.postDelayed({
                pdfReaderView.readerView.visibility = View.VISIBLE
                pdfReaderView.readerView.setFitType(BasePlugPDFDisplay.FitType.MINIMUM)
            }, 500)
        }
    }

    override fun showMenu(): Boolean {
        return false
    }

    private fun storeAndShare() {
        val directory = requireContext().cacheDir.toString()
        // Titles over 100 characters are cut to their first 100, so a 150-character title gives a
        // file name of 104 characters including ".pdf", stored in the app cache directory.
        val pdfName = if (name.length > 100) name.substring(0, 100) else name
        val file = File(directory, "$pdfName.pdf")
        val output = pdfReaderView.readerView.document.saveAsFile(file.absolutePath)
        Log.d("PDFViewFragment", "savedPath: $output")
    }

    companion object {

        const val URL_ADDRESS = "urlAddress"

        const val TITLE_KEY = "titleKey"
        /**
         * Stores both values under the same keys that onCreateView reads back.
         */
        fun getBundle(url: String, name: String): Bundle {
            return Bundle().apply {
                putString(URL_ADDRESS, url)
                putString(TITLE_KEY, name)
            }
        }
    }
}
