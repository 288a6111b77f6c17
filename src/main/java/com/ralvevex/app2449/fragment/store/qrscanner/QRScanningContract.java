/*
 * Links an empty view interface with an empty abstract presenter for the QR scanning screen.
 */
package com.ralvevex.app2449.fragment.store.qrscanner;

import com.ralvevex.app2449.base.fragment.BasePresenter;

public interface QRScanningContract {

    interface View {

    }

    abstract class Presenter extends BasePresenter {

    }

}
