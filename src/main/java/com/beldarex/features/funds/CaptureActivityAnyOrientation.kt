/*
 * Runs the ZXing barcode capture screen inside the activity_capture layout, whose toolbar
 * navigation button leaves the scanner.
 */
package com.beldarex.features.funds

import android.os.Bundle
import android.view.View
import com.beldarex.exchange.R
import com.journeyapps.barcodescanner.CaptureActivity
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import kotlinx.android.synthetic.main.activity_capture.*

class CaptureActivityAnyOrientation : CaptureActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun initializeContent(): DecoratedBarcodeView {
        // CaptureActivity builds its content through this override; the returned
        // zxing_barcode_scanner view is the one it drives.
        setContentView(R.layout.activity_capture)
        return findViewById<View>(R.id.zxing_barcode_scanner) as DecoratedBarcodeView
    }
}
