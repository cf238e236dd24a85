/*
 * Wraps a ReaderView in a host RelativeLayout and, optionally, a SimpleReaderControlView, and
 * forwards open, navigation, search, annotation and save calls to the reader. Documents come from
 * a path, a stream, a byte array, a JetStream URL or an HTTP download. The download runs in an
 * AsyncTask that follows redirects and keeps the body in memory or writes it under the cache
 * directory before opening it. The class is its own ReaderListener: on a successful load it swaps
 * the layout's children for the reader and controls, and on a wrong password it reopens the last
 * path or data with the typed password. showControls decides whether the control view is built and
 * is checked before most calls to it.
 */
package com.seldavex.plugpdf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evtelix.content.R;
import com.evtelix.content.lrs.Logger;
import com.seldavex.plugpdf.core.CoordConverter;
import com.seldavex.plugpdf.core.PDFDocument;
import com.seldavex.plugpdf.core.PropertyManager;
import com.seldavex.plugpdf.core.ResourceManager;
import com.seldavex.plugpdf.core.annotation.AnnotEventListener;
import com.seldavex.plugpdf.core.annotation.AnnotToolEventListener;
import com.seldavex.plugpdf.core.viewer.BasePlugPDFDisplay.PageDisplayMode;
import com.seldavex.plugpdf.core.viewer.DocumentState.OPEN;
import com.seldavex.plugpdf.core.viewer.PageViewListener;
import com.seldavex.plugpdf.core.viewer.ReaderListener;
import com.seldavex.plugpdf.core.viewer.ReaderView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PdfReaderView implements ReaderListener{

	private ReaderView mReaderView = null;
	/**
	 * Null when showControls is false; methods that touch it check showControls first, except
	 * refreshLayout, which checks for null.
	 */
	private SimpleReaderControlView mControlView = null;
	private Activity mAct = null;
	/**
	 * Read by initReader, so the second constructor assigns it before calling initReader; the
	 * first constructor leaves it true.
	 */
	private boolean showControls = true;
	private boolean useProgressDialog = false;

    private ProgressDialog progressDialog;
    /**
     * Receives only onGoToPage, while mListener below receives onLoadFinish after the local
     * handling.
     */
    private ReaderListener readerListener = null;
	private SimpleDocumentReaderListener mListener;
    /**
     * When non-empty, replaces the HTTP code and message as the title of the download error
     * dialog.
     */
    private String errorMsg = null;
	private RelativeLayout relativeLayout = null;

	/**
	 * The last path or byte array opened, kept so a wrong-password callback can reopen the same
	 * source; each open method sets at most one of them.
	 */
	private String mFilePath = null;
	private byte[] mFileData = null;
	/**
	 * The running download task, cleared by stopDownload.
	 */
	private AsyncTask<Void, Void, byte[]> mOpenUrlTask = null;

	public PdfReaderView(Activity mAct, RelativeLayout rl, ReaderListener readerListener) {
		initReader(mAct, rl, readerListener);
	}

	public PdfReaderView(Activity mAct, RelativeLayout rl, ReaderListener readerListener, boolean showMenu, String errorMsg) {
        this.errorMsg = errorMsg;
        showControls = showMenu;
        initReader(mAct, rl, readerListener);
    }

    /**
     * Must be set before openUrl, since createProgressBar and showProgressBar both branch on it.
     */
    public void setUseProgressDialog(boolean useProgressDialog) {
        this.useProgressDialog = useProgressDialog;
    }

	/**
	 * Only the ReaderView is built here; it is not added to rl until onLoadFinish reports success.
	 */
	private void initReader(Activity mAct, RelativeLayout rl, ReaderListener readerListener){

		this.mAct = mAct;

		mReaderView = new ReaderView(mAct);
		mReaderView.setReaderListener(this);
		if(showControls){
			// Inflated without a parent and bound to the reader; it is attached to the layout only
			// in onLoadFinish.
			mControlView = (SimpleReaderControlView)SimpleReaderControlView.inflate(mAct, R.layout.simple_reader_control, null);
			mControlView.createUILayout(mReaderView);
			mControlView.show();
		}

		this.relativeLayout = rl;
        this.readerListener = readerListener;
	}

    /**
     * The fixed id set on the inflated view lets a later openUrl remove the old indicator before
     * adding a new one, and lets showProgressBar find it.
     */
    private void createProgressBar() {
        if(useProgressDialog) {
            this.progressDialog = createProgressDialog();
        } else {
            View progress = relativeLayout.findViewById(34242);
            if(progress != null) relativeLayout.removeView(progress);

            LayoutInflater inflater = LayoutInflater.from(mAct);
            View view = inflater.inflate(R.layout.pdf_loading, null);
            view.setId(34242);
            view.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            p.addRule(RelativeLayout.CENTER_IN_PARENT);
            this.relativeLayout.addView(view, p);
        }
    }

    private ProgressDialog createProgressDialog() {
        ProgressDialog dialog = new ProgressDialog(mAct);

        // The user cannot cancel it; only showProgressBar(false) cancels it, and Dialog.cancel
        // also runs the listener below, so stopDownload runs then.
        dialog.setCancelable(false);
        dialog.setTitle(mAct.getString(ResourceManager.getStringId(mAct, "text_notice")));
        dialog.setMessage(mAct.getString(ResourceManager.getStringId(mAct, "text_url_downloading")));
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                stopDownload();
            }
        });
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setProgress(0);

        return dialog;
    }

	/**
	 * Hiding the dialog cancels it rather than dismissing it, which triggers stopDownload; showing
	 * is skipped when the dialog is already up.
	 */
	private void showProgressBar(boolean show) {
	    if(useProgressDialog) {
	        if(!show && this.progressDialog != null) this.progressDialog.cancel();
	        else if(this.progressDialog != null && !this.progressDialog.isShowing()) this.progressDialog.show();
	    } else {
            View progress = relativeLayout.findViewById(34242);
            if(progress != null) progress.setVisibility(show ? View.VISIBLE : View.GONE);
        }
	}

	public void setListener(SimpleDocumentReaderListener l){
		this.mListener = l;
	}

	public void setPageViewListener(PageViewListener l){
		mReaderView.setPageViewListener(l);
	}

	public SimpleReaderControlView getView(){
		return mControlView;
	}

	public void setAnnotEventLisener(AnnotEventListener l){
		mReaderView.setAnnotEventListener(l);
	}

	public void setAnnotToolEventListener(AnnotToolEventListener l){
		mReaderView.setAnnotToolListener(l);
	}

	public ReaderView getReaderView(){
		return mReaderView;
	}

	public void openFile(String path, String passwd){
		this.mFilePath = path;
		this.mFileData = null;
		mReaderView.openFile(path, passwd);
	}

	public void openStream(FileInputStream fis, int offset, String passwd){
		this.mFilePath = null;
		this.mFileData = null;
		mReaderView.openStream(fis, offset, passwd);
	}

	/**
	 * Keeps a reference to the caller's array, not a copy, for a password retry.
	 */
	public void openData(byte[] pdfData, int size, String passwd){
		this.mFilePath = null;
		this.mFileData = pdfData;
		mReaderView.openData(pdfData, size, passwd);
	}

	public void openJetStreamUrl(String url, int size, String referer, String userID){
		this.mFilePath = null;
		this.mFileData = null;
		mReaderView.openJetStreamUrl(url, size, referer, userID);
	}

	public void openJetStreamUrl(String url, int size, String referer, String userID, String cookies){
		this.mFilePath = null;
		this.mFileData = null;
		mReaderView.openJetStreamUrl(url, size, referer, userID, cookies);
	}

	public void openUrl(final String url, final String passwd){
		openUrl(url, null, passwd, null, null);
	}

	/**
	 * Takes passwd before sAuth, unlike the five-argument form, and swaps them when delegating.
	 */
	public void openUrl(final String url, final String passwd, final String sAuth){
	    openUrl(url, sAuth, passwd, null, null);
	}

	/**
	 * Downloads url in the background and opens the result. Bodies up to 5 * 1024 * 1024 =
	 * 5,242,880 bytes are buffered and opened with openData; larger ones are written under the
	 * cache directory and opened with openFile. The indicator is shown in onPreExecute and hidden
	 * on finish or cancel.
	 */
	public void openUrl(final String url, final String sAuth, final String passwd, final String sBasic, final String userAgent){
		// Create the progress indicator; it is shown when the task starts
		createProgressBar();

		mOpenUrlTask = new AsyncTask<Void, Void, byte[]>(){

			// Kept as a field so onPostExecute can read the status of the last connection for the
			// error dialog.
			private HttpURLConnection httpConn = null;
			// Set on the background thread and read in onPostExecute to decide whether the result
			// bytes are a path or the PDF itself.
			private boolean useFileSystem = false;

			@Override
			protected byte[] doInBackground(Void... params) {
				byte[] resultByte = null;

				String mUrl = url;
				URL u = null;

				try {
					// Host of the first URL. Authorization and cookie headers go only to URLs on
					// this host, compared case-insensitively.
					String origHost = new URL(url).getHost();

					loop:
					while (true){
						// Each pass drops the previous connection before connecting to the next
						// URL.
						if(httpConn != null) httpConn.disconnect();
						u = new URL(mUrl);
		    			httpConn = (HttpURLConnection)u.openConnection();
		    			if(sAuth != null && origHost.equalsIgnoreCase(u.getHost())){
		    				httpConn.setRequestProperty("Authorization", sAuth);
		    			}

	    				if(sBasic != null && origHost.equalsIgnoreCase(u.getHost())){
	                		httpConn.setRequestProperty("cookie", sBasic);
	                	}

	                	if(userAgent != null){
	                		httpConn.setRequestProperty("User-Agent", userAgent);
	                	}

	                	httpConn.setDoInput(true);
		    			httpConn.setConnectTimeout(10000);
		    			httpConn.connect();

		    			int responseCode = httpConn.getResponseCode();
		    			String location = null;
		                // For a 3xx response with a Location header, mUrl becomes that location
		                // and the loop starts again; without the header the loop ends on the
		                // current URL.
		                if(responseCode >= 300 && responseCode < 400) {

		                    	location = httpConn.getHeaderField("Location");
			                    if(location != null){
			                    	System.out.println("redirected url: " + location);

			                        if(httpConn.getResponseCode() != HttpURLConnection.HTTP_OK){
			                        	mUrl = location;
			                        	continue loop;
			                        }
			                    }
		                }

	                	break loop;
					}

					// A fresh connection to the final URL is opened with the same headers; the
					// authorization and cookie values go only to the original host. Only
					// HTTP 200 proceeds; any other code ends with null and the error dialog.
					httpConn.disconnect();
					httpConn = (HttpURLConnection)u.openConnection();
					if(sAuth != null && origHost.equalsIgnoreCase(u.getHost())){
						httpConn.setRequestProperty("Authorization", sAuth);
					}

					 if(sBasic != null && origHost.equalsIgnoreCase(u.getHost())){
	            		 httpConn.setRequestProperty("cookie", sBasic);
	            	 }

					if(userAgent != null){
	           			httpConn.setRequestProperty("User-Agent", userAgent);
	           		}

					httpConn.setDoInput(true);
					httpConn.setConnectTimeout(10000);
					httpConn.connect();
					if(httpConn.getResponseCode() != HttpURLConnection.HTTP_OK){
						return null;
					}

					InputStream is = httpConn.getInputStream();
					final int totalLen = httpConn.getContentLength();

					// getContentLength returns -1 when the length is unknown. That is below the
					// limit, so such bodies are buffered in memory.
					if(totalLen > 5*1024*1024) useFileSystem = true;
					Logger.d("PlugPDF", "[DEBUG] download pdf file URL. (File length: "+httpConn.getContentLength()+")");

					// Example: for path /docs/report?id=7, getFile gives /docs/report?id=7, and
					// the query is cut to leave /docs/report. Since that lacks .pdf, the last
					// segment becomes report.pdf. A path already ending in .pdf keeps its
					// directories, so /docs/a.pdf maps to cacheDir/docs/a.pdf.
					String fName = u.getFile();
					if(!TextUtils.isEmpty(fName)) {
                        int pos = fName.lastIndexOf('?');
                        if(pos > -1) fName = fName.substring(0, pos);
                    }

					if(!fName.toLowerCase().endsWith(".pdf") && fName.contains("/")) {
                        fName = fName.substring(fName.lastIndexOf("/")+1, fName.length());
                        fName += ".pdf";
                    }

					File f = new File(mAct.getCacheDir(), fName);
					if(useFileSystem){

						// Directory parts or .. in the name could resolve outside the cache
						// directory; such names end the download through the catch below with a
						// null result.
						if(!isInsideDirectory(mAct.getCacheDir(), f)) {
							throw new IOException("Invalid file name: " + fName);
						}

						// A missing parent directory is created. When the parent exists, a file of
						// exactly the announced length is reused without reading the body, and its
						// path is returned as bytes.
						if(!f.getParentFile().exists() || !f.getParentFile().isDirectory()) {
							f.getParentFile().mkdirs();
						} else { 					
				 			//The specified file exist in cache.
			 				if(f.exists() && f.length() == totalLen) {			 					
			 					return f.getAbsolutePath().getBytes();
			 				}
		 					else f.delete();
						}
					}

					// Returns the path as bytes when writing to the file, otherwise the body
					// itself; null on any read or write error.
					resultByte = readFromStream(is, f.getAbsolutePath(), useFileSystem);

				}catch(Exception e){
					Logger.e("PlugPDF",  "[ERROR] URL open failed because, " + e.getLocalizedMessage());
				}finally{
					if(httpConn != null) httpConn.disconnect();
				}
				return resultByte;
			}

			@Override
			protected void onPostExecute(byte[] result) {
				// Runs on the UI thread once the background work returns, whether or not it
				// succeeded.
				showProgressBar(false);
				if(result == null){

				    // Example: a 404 with message Not Found gives the title HTTP ERROR 404, a line
				    // break, then Not Found. If no connection was made, the code stays -1 and the
				    // message null.
				    int code = -1; String msg = null;
				    if(httpConn != null){
				        try{
				            code = httpConn.getResponseCode();
				            msg = httpConn.getResponseMessage();
                        }catch (Exception ex){
				            Logger.e("PlugPDF", "[ERROR] ReaderView.openUrl ", ex);
                        }
				    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(mAct);
                    builder.setTitle(TextUtils.isEmpty(PdfReaderView.this.errorMsg) ? "HTTP ERROR " + code + "\r\n" + msg : PdfReaderView.this.errorMsg);
                    builder.setPositiveButton(R.string.text_ok, null);
                    builder.show();
				}else{
					// The path bytes were made with getBytes, so new String decodes them with the
					// same default charset.
					if(useFileSystem){
						PdfReaderView.this.openFile(new String(result), passwd);
					}else{
						PdfReaderView.this.openData(result, result.length, passwd);
					}
				}
			};

			@Override
			protected void onCancelled() {
				super.onCancelled();
				showProgressBar(false);
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				showProgressBar(true);
			}
		};

		mOpenUrlTask.execute();
	}

    /**
     * cancel(true) may interrupt the background read. onCancelled then hides the indicator, and
     * onPostExecute does not run.
     */
    public void stopDownload() {
        if(mOpenUrlTask != null) {
            mOpenUrlTask.cancel(true);
            mOpenUrlTask = null;
        }
    }

	/**
	 * Compares canonical paths, which resolve .. and symbolic links. The trailing separator keeps
	 * a sibling such as /data/cache2 from matching the base /data/cache.
	 */
	private static boolean isInsideDirectory(File dir, File file) throws IOException {
		String base = dir.getCanonicalPath();
		if(!base.endsWith(File.separator)) base += File.separator;
		return file.getCanonicalPath().startsWith(base);
	}

	/**
	 * Copies the stream in 1024-byte chunks into the temp file or a growable in-memory buffer. Any
	 * Throwable is printed and leaves the result null. The output stream is closed in every case;
	 * the input stream is not closed here, and the caller disconnects its connection.
	 */
	private byte[] readFromStream(InputStream inputStream, String tempFilePath,boolean bIsUseTempFile) {

		if(inputStream == null) return null;

		byte[] buffer = new byte[1024];
		byte[] resultByte = null;
		int readLen = 0;
		OutputStream bos = null;
		try{

			if(bIsUseTempFile){
				bos = new FileOutputStream(new File(tempFilePath));
			}else{
				bos = new ByteArrayOutputStream(2048);
			}

			while((readLen = inputStream.read(buffer)) != -1){
				bos.write(buffer, 0, readLen);
			}

			if(bIsUseTempFile){
				resultByte = tempFilePath.getBytes();
			}else{
				resultByte = ((ByteArrayOutputStream)bos).toByteArray();
			}

		}catch(Throwable e){
			e.printStackTrace(System.out);
		}finally{
			if(bos != null){
				try{
					bos.close();
				}catch(IOException e){
					e.printStackTrace(System.out);
				}
			}
		}

		return resultByte;
	}

	public void restoreReaderState(Object readerState){
		mReaderView.restoreSavedState(readerState);
	}

	public Object getReaderState(){
		return mReaderView.getState();
	}

	/**
	 * Without controls these state calls do nothing, so the Bundle gains no control entries.
	 */
	public void saveControlState(Bundle outState){
		if(showControls){
			mControlView.saveState(outState);
		}
	}

	public void restoreControlState(Bundle savedInstanceState){
		if(showControls){
			mControlView.restoreState(savedInstanceState);
		}
	}

	public void setTitle(String title){
		if(showControls){
			mControlView.setTitle(title);
		}
	}

	public void hidePanels(){
		if(showControls){
			mControlView.hidePanels();
		}
	}

	public PDFDocument getDocument(){
		return mReaderView.getDocument();
	}

	public void goToPage(int page){
		mReaderView.goToPage(page);
	}

	public int getPageIdx(){
		return mReaderView.getPageIdx();
	}

	public void search(String query, int initialPage){
		mReaderView.search(query, initialPage);
	}

	public void stopSearch(){
		mReaderView.stopSearch();
	}

	public void refreshLayout(){
		if (mReaderView != null) mReaderView.refreshLayout();
		if (mControlView != null) {
			mControlView.refreshLayout();
		}
	}

	public void enableAnnotationMenu(boolean enable){
		if(showControls){
			mControlView.showEditButton(enable);
		}
	}

	/**
	 * Feature flags go to the control view only when it exists, but always reach the reader.
	 */
	public void enableAnnotationFeature(String key, boolean enable){
		if(showControls){
			mControlView.enableAnnotFeature(key, enable);
		}
		mReaderView.enableAnnotFeature(key, enable);
	}

	/**
	 * Only the control view is told of the mode, so without controls the call does nothing; a mode
	 * with no case leaves the view unchanged.
	 */
	public void setPageDisplayMode(PageDisplayMode mode){
		if(!showControls) return;
		switch (mode) {
		case HORIZONTAL:
			mControlView.setHorizontalMode();
			break;
		case VERTICAL:
			mControlView.setVerticalMode();
			break;
		case CONTINUOS:
			mControlView.setContinuosMode();
			break;
		case BILATERAL_VERTICAL:
			mControlView.setBilateralVerticalMode();
			break;
		case BILATERAL_HORIZONTAL:
			mControlView.setBilateralHorizontalMode();
			break;
		case BILATERAL_REALISTIC:
			mControlView.setBilateralRealisticMode();
			break;
		case THUMBNAIL:
			mControlView.setThumbnailMode();
			break;
		case REALISTIC:
			mControlView.setRealisticMode();
			break;
		}
	}

	public void setDoubleTapZoomLevel(double level){
		PropertyManager.setDoubleTapZoomLevel(level);
	}

	public void flattenFormFields(boolean flatten){
		mReaderView.flattenFromFields(flatten);
	}

	public void flattenAnnots() {
		mReaderView.flattenAnnots();
	}

	public void save(){
		mReaderView.save();
	}

	public String saveAsFile(String fileName){
		return mReaderView.saveAsFile(fileName);
	}

	/**
	 * On success the host layout is emptied, which also removes the inline loading indicator, and
	 * then the reader and controls are added. The control view is initialised before it is
	 * attached, and CoordConverter is set up after the reader is in the layout, before the jump to
	 * the first page. mListener hears of every status after this handling.
	 */
	@Override
	public void onLoadFinish(final OPEN status) {
		if(status == OPEN.SUCCESS){
			if(showControls){
				mControlView.init(mAct);
			}
			relativeLayout.removeAllViews();
			relativeLayout.addView(mReaderView);
			if(showControls){
				relativeLayout.addView(mControlView);
			}
			CoordConverter.initCoordConverter(mAct, mReaderView);
			goToPage(0);
		}else if(status == OPEN.WRONG_PASSWD){
			// Only documents opened through openFile, openData or openUrl are reopened here, and
			// mFilePath is tried first. Stream and JetStream opens clear both fields.
			PasswordDialog passwdDlg = new PasswordDialog(mAct){
				@Override
				public void onInputtedPassword(String password) {
					if(mFilePath != null) mReaderView.openFile(mFilePath, password);
					else if(mFileData != null) mReaderView.openData(mFileData, mFileData.length, password);
				}
			};
			passwdDlg.show();
		}
		if(mListener != null){
			mListener.onLoadFinish(status);
		}
	}

	@Override
	public void onSearchFinish(boolean found) {
		if(found){
			if(mReaderView.getPageDisplayMode() == PageDisplayMode.THUMBNAIL){
				if(showControls){
					mControlView.setHorizontalMode();
				}
			}
		}
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

    /**
     * Updates the page counter on the controls, then forwards to the listener given at
     * construction.
     */
    @Override
    public void onGoToPage(int current, int total){
		if(showControls){
			mControlView.updatePageNumber(current, total);
		}

        if(readerListener != null) readerListener.onGoToPage(current, total);
	}

	@Override
	public void onSingleTapUp(MotionEvent e) {
		if(showControls){
			mControlView.toggleControlTabBar();
		}
	}

	@Override
	public void onDoubleTapUp(MotionEvent e) {
		//no implementation.
	}

	@Override
	public void onScroll(int x, int y) {
		if(showControls){
			mControlView.hideTopMenu();
		}
	}

	@Override
	public void onChangeZoom(double ratio) {
		//no implementation.
	}

	/**
	 * Mirrors a mode change made in the reader onto the control view, one branch per handled mode.
	 */
	@Override
	public void onChangeDisplayMode(PageDisplayMode mode, int currentPage) {
		if(showControls){
			if(mode == PageDisplayMode.HORIZONTAL){
				mControlView.setHorizontalMode();
			}else if(mode == PageDisplayMode.VERTICAL){
				mControlView.setVerticalMode();
			}else if(mode == PageDisplayMode.CONTINUOS){
				mControlView.setContinuosMode();
			}else if(mode == PageDisplayMode.BILATERAL_VERTICAL){
				mControlView.setBilateralVerticalMode();
			}else if(mode == PageDisplayMode.BILATERAL_HORIZONTAL){
				mControlView.setBilateralHorizontalMode();
			}else if(mode == PageDisplayMode.BILATERAL_REALISTIC){
				mControlView.setBilateralRealisticMode();
			}else if(mode == PageDisplayMode.THUMBNAIL){
				mControlView.setThumbnailMode();
			}
		}
	}

	public boolean setEncrypt(String uPw, String oPw, int permission){
		return mReaderView.setEncrypt(uPw, oPw, permission);
	}

	public String getPageText(int pageNo){
		return mReaderView.getPageText(pageNo);
	}

	/**
	 * With both saved sources cleared, a later wrong-password callback has nothing to reopen.
	 */
	public void clear(){
		mReaderView.clear();
		mFileData = null;
		mFilePath = null;
	}

}
