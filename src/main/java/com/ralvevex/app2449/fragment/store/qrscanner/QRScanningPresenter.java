/*
 * Stores the view passed in by the fragment and adds no behavior to the abstract base.
 */
package com.ralvevex.app2449.fragment.store.qrscanner;

public class QRScanningPresenter extends QRScanningContract.Presenter {

    private QRScanningContract.View mView;

    public QRScanningPresenter(QRScanningContract.View view) {
        mView = view;
    }
}
