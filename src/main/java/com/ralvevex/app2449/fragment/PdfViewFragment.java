/*
 * Downloads the PDF named in the fragment's arguments and shows it in a vertically swiped PDF
 * viewer, with a spinner in the brand colour until the outcome is known. onAttach takes the
 * request manager from the host activity, and onViewCreated needs it because that is where the
 * download starts. On success the response body is saved to a file that the viewer then loads. On
 * error, or when saving gives no path, the spinner is simply hidden. onResume applies the title
 * argument to the activity, and onDestroyView cancels the download subscription.
 */
package com.ralvevex.app2449.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.component.network.RequestManager;
import com.ralvevex.app2449.component.network.ResponseSubscriber;
import com.ralvevex.app2449.component.network.RetrofitException;
import com.ralvevex.app2449.util.CastHelper;
import com.ralvevex.app2449.util.ExternalFilePathUtils;
import com.ralvevex.app2449.util.Utils;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.joanzapata.pdfview.PDFView;

import java.io.File;

import okhttp3.ResponseBody;

import rx.Subscription;

import timber.log.Timber;

public class PdfViewFragment extends Fragment {

    public static final String TAG = "PdfViewFragment";
    public static final String BUSINESS_TERMS_OF_USE_PDF = "businessTermsOfUse.pdf";

    private static final String PDF_FILE_NAME_EXTRA = "PDF_FILE_NAME_EXTRA";
    private static final String TITLE_EXTRA = "TITLE_EXTRA";

    private MenuController mMenuController;
    private RequestManager mRequestManager;
    /**
     * Set in onViewCreated and unsubscribed in onDestroyView, so download callbacks stop reaching
     * this fragment's views once its view hierarchy is gone.
     */
    @Nullable private Subscription mDownloadFileSubscription;

    /**
     * Both values go into the arguments Bundle rather than fields, so they survive the fragment
     * being recreated by the system.
     */
    public static PdfViewFragment newInstance(String fileName, String title) {
        PdfViewFragment fragment = new PdfViewFragment();
        Bundle args = new Bundle();
        args.putString(PDF_FILE_NAME_EXTRA, fileName);
        args.putString(TITLE_EXTRA, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Timber.d("onAttach");
        // The host activity has to act as a MenuController, which supplies the request manager and
        // the brand colour used later.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
        mRequestManager = mMenuController.getRequestManager();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pdf_view, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        CircularProgressView progressView = (CircularProgressView) view.findViewById(R.id.progress_bar);
        progressView.setColor(mMenuController.getBrandColor());

        PDFView pdfView = (PDFView) view.findViewById(R.id.pdfView);

        String fileName = getArguments().getString(PDF_FILE_NAME_EXTRA);
        // The download restarts each time the view is created, and its result comes back through
        // the two callbacks below.
        mDownloadFileSubscription = mRequestManager.downloadFile(fileName, new ResponseSubscriber<ResponseBody>() {

            @Override
            public void onSuccess(ResponseBody responseBody) {
                String pdfPath = ExternalFilePathUtils.saveResponseToFile(getContext(), BUSINESS_TERMS_OF_USE_PDF, responseBody);
                // When saving gives no path, only the spinner is hidden and the viewer stays
                // empty.
                if (pdfPath == null) {
                    progressView.setVisibility(View.GONE);
                    return;
                }
                File pdfFile = new File(pdfPath);

                pdfView.fromFile(pdfFile)
                        .swipeVertical(true)
                        .load();

                progressView.setVisibility(View.GONE);
            }

            @Override
            public void onError(RetrofitException exception, @StringRes Integer errorMessageId, String errorMessage) {
                // No message is shown on failure; the spinner is just removed.
                progressView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Done on every resume rather than once, so the title is put back when the user returns to
        // this fragment.
        getActivity().setTitle(getArguments().getString(TITLE_EXTRA));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Utils.tryRxUnsubscribe(mDownloadFileSubscription);
    }
}
