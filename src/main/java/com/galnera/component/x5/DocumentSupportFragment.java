/*
 * Shows a downloaded document in a TbsReaderView below a simple header, with a MultiStateLayout
 * root that moves through loading, content and error states. onViewCreated sets LOADING, reads the
 * URL from the arguments and observes the file path of a fragment-scoped PdfViewModel. A null file
 * sets ERROR; a file is opened on the main thread by openReader. openReader builds the header and
 * reader, or hands the URL to an external app and finishes the activity if the reader cannot
 * pre-open that extension. Tapping an error view retries through the same ViewModel, whose next
 * value reaches the existing observer.
 */
package com.galnera.component.x5;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import androidx.annotation.Nullable;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.base.BaseVBFragment;
import com.galnera.component.pdf.PdfViewModel;
import com.galnera.component.pdf.PdfViewModelFactory;
import com.galnera.databinding.FragmentDocumentSupportBinding;
import com.galnera.utils.DebugLog;
import com.galnera.utils.FileUtils;
import com.tencent.smtt.sdk.TbsReaderView;

import subscriber.ClickConsumer;

import java.io.File;

import rx.Completable;

public class DocumentSupportFragment extends BaseVBFragment<FragmentDocumentSupportBinding> {

    private static final String TAG = "DocumentSupportFragment";

    /**
     * Keys of the Bundle passed to TbsReaderView.openFile: the local file and the temp directory
     * under the app's files directory.
     */
    private static final String FILE_PATH_KEY = "filePath";
    private static final String TEMP_PATH_KEY = "tempPath";
    private static final String TBS_TEMP_DIR = "TbsReaderTemp";

    /**
     * The reader currently shown; openReader replaces it and onDestroyView stops it and clears it.
     */
    private TbsReaderView tbsReaderView;

    /**
     * Every callback action is logged, but only codes 12 and 19 change the layout state (to
     * CONTENT and ERROR); other codes leave it unchanged.
     */
    private final TbsReaderView.ReaderCallback readerCallback = new TbsReaderView.ReaderCallback() {
        @Override
        public void onCallBackAction(Integer integer, Object o, Object o1) {
            DebugLog.logInfo("DocumentSupportFragment", "integer : " + integer);
            DebugLog.logInfo("DocumentSupportFragment", "o : " + o);
            DebugLog.logInfo("DocumentSupportFragment", "o1 : " + o1);
            if (integer == 12) {
                getBinding().getRoot().setState(MultiStateLayout.State.CONTENT);
            } else if (integer == 19) {
                getBinding().getRoot().setState(MultiStateLayout.State.ERROR);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_document_support;
    }

    /**
     * args are the host activity's extras. "com.galnera.arg_string" holds the document URL and
     * "com.galnera.arg_title" holds the header title.
     */
    public static DocumentSupportFragment newInstance(Bundle args) {
        DocumentSupportFragment fragment = new DocumentSupportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupStateLayout();
        loadDocumentFromArguments();
    }

    private void setupStateLayout() {
        MultiStateLayout stateLayout = getBinding().getRoot();
        // LOADING is set before any load starts, so the screen stays in that state until the
        // ViewModel or reader reports.
        stateLayout.setState(MultiStateLayout.State.LOADING);
        // The listener is registered so that error views get their retry click handler when the
        // layout creates them.
        stateLayout.setOnStateViewCreatedListener(
                (contentView, state) -> onStateViewCreated(stateLayout, contentView, state));
    }

    private void loadDocumentFromArguments() {
        Bundle arguments = getArguments();
        // Without arguments nothing is fetched and the screen stays in LOADING.
        if (arguments == null) return;
        String url = arguments.getString("com.galnera.arg_string");
        fetchDocumentFile(url);
    }

    private void fetchDocumentFile(String url) {
        String fileName = com.blankj.utilcode.util.FileUtils.getFileName(url);
        File files = getContext().getFilesDir();
        if (files == null) return;
        File tempDir = new File(files, TBS_TEMP_DIR);
        // A failed mkdirs is only logged; loading continues regardless.
        if (!tempDir.exists()) {
            DebugLog.logInfo("DocumentSupportFragment", "mkdirs : " + tempDir.mkdirs());
        }
        // The provider is scoped to this fragment, so retryLoad gets this same instance. The URL
        // given to the factory only matters when the instance is first created.
        PdfViewModel viewModel = new ViewModelProvider(
                DocumentSupportFragment.this, new PdfViewModelFactory(url)
        ).get(PdfViewModel.class);
        // Bound to the view lifecycle, so no updates arrive after the view is destroyed; every new
        // value, including one from a retry, is handled here.
        viewModel.getPdfPath().observe(getViewLifecycleOwner(), new Observer<File>() {
            @Override
            public void onChanged(File file) {
                if (file == null) {
                    getBinding().getRoot().setState(MultiStateLayout.State.ERROR);
                } else {
                    DocumentSupportFragment.this.loadDocument(tempDir, file, fileName, url);
                }
            }
        });
    }

    private void loadDocument(File tempDir, File file, String fileName, String url) {
        // A completed Completable observed on the main thread posts openReader to the main thread.
        // accept is empty because a Completable emits no items.
        Completable.complete().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ClickConsumer<Object>() {
            @Override
            public void accept(Object o) {

            }

            @Override
            public void onCompleted() {
                DocumentSupportFragment.this.openReader(tempDir, file, fileName, url);
            }
        });
    }

    private void openReader(File tempDir, File file, String fileName, String url) {
        Context context = getContext();
        // Skips everything when the context is gone or its activity is no longer alive.
        if (!ActivityUtils.isActivityAlive(context)) return;

        Bundle param = new Bundle();
        param.putString(FILE_PATH_KEY, file.getAbsolutePath());
        param.putString(TEMP_PATH_KEY, tempDir.getAbsolutePath());

        // A previous reader is stopped and its container removed first, so a reload does not stack
        // a second header and reader.
        if (tbsReaderView != null) {
            tbsReaderView.onStop();
            View oldContainer = (View) tbsReaderView.getParent();
            if (oldContainer != null) {
                getBinding().getRoot().removeView(oldContainer);
            }
        }
        tbsReaderView = new TbsReaderView(context, readerCallback);
        String readerType = FileUtils.getFileExtension(fileName);
        // The reader is built and attached only when preOpen accepts the extension; otherwise
        // control falls through to the external-app path.
        if (tbsReaderView.preOpen(readerType, false)) {
            tbsReaderView.openFile(param);

            LinearLayout container = new LinearLayout(getContext());
            container.setOrientation(LinearLayout.VERTICAL);
            // The container fills the state layout in both directions.
            getBinding().getRoot().addView(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // The header spans the full width and is 46dp tall.
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(46));
            View header = View.inflate(getContext(), R.layout.simple_header_toolbar, null);
            // The header's back button closes the host activity.
            header.findViewById(R.id.fl_left).setOnClickListener(this::onBackClick);
            ((TextView) header.findViewById(R.id.tv_center)).setText(getArguments().getString("com.galnera.arg_title"));
            container.addView(header, params);

            // Zero height with weight 1 lets the reader take all the height left below the header.
            LinearLayout.LayoutParams readerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
            readerParams.weight = 1;
            container.addView(tbsReaderView, readerParams);
            return;
        }

        // 解析 PDF 失败，直接采用外部浏览器打开
        DocumentOpener.getInstance().openWithExternalApp(getActivity(), url);
        // The activity is closed after the hand-off so this unusable screen does not remain.
        getActivity().finish();
    }

    private void onBackClick(View view) {
        getActivity().finish();
    }

    private void retryLoad(MultiStateLayout stateLayout, View view) {
        // Retries only with a network connection; offline, it shows NETWORK_ERROR instead.
        if (NetworkUtils.isConnected()) {
            stateLayout.setState(MultiStateLayout.State.LOADING);
            Bundle arguments = getArguments();
            if (arguments == null) return;
            String url = arguments.getString("com.galnera.arg_string");
            PdfViewModel viewModel = new ViewModelProvider(DocumentSupportFragment.this, new PdfViewModelFactory(url)).get(PdfViewModel.class);
            // loadPdf makes the ViewModel load again; its result reaches the observer registered
            // in fetchDocumentFile.
            viewModel.loadPdf();
        } else {
            stateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    private void onStateViewCreated(MultiStateLayout stateLayout, View contentView, int state) {
        // Only the two error states get a tap-to-retry handler; other state views are left
        // unchanged.
        switch (state) {
            case MultiStateLayout.State.ERROR:
            case MultiStateLayout.State.NETWORK_ERROR:
                contentView.setOnClickListener(v -> DocumentSupportFragment.this.retryLoad(stateLayout, v));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // The reader is stopped and released before the view goes away; the next view creation
        // builds a new one.
        if (tbsReaderView != null) {
            tbsReaderView.onStop();
            tbsReaderView = null;
        }
        super.onDestroyView();
    }
}
